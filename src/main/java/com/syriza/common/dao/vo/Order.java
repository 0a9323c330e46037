/*
 * Holds one sort criterion (field name plus direction), which Page.addOrder creates after removing
 * any same-named entry and Page.toOrderString renders as "name desc" or "name asc".
 */
package com.syriza.common.dao.vo;

import com.syriza.common.dao.enums.OrderType;

/**
 * 指定排序
 */
public class Order {

    /**
     * 排序域
     */
    private String orderName;

    /**
     * 顺序还是逆序
     */
    private OrderType type;

    /**
     * 排序域
     *
     * @return
     */
    public String getOrderName() {
        return orderName;
    }

    /**
     * 排序域
     *
     * @param orderName
     */
    public void setOrderName(String orderName) {
        this.orderName = orderName;
    }

    /**
     * 顺序还是逆序
     *
     * @return
     */
    public OrderType getType() {
        return type;
    }

    /**
     * 顺序还是逆序
     *
     * @param type
     */
    public void setType(OrderType type) {
        // Null is accepted here; Page.toOrderString writes "asc" for any type other than
        // OrderType.DESC, null included.
        this.type = type;
    }

}
