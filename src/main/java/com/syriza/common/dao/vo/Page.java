package com.syriza.common.dao.vo;

import com.syriza.common.dao.enums.OrderType;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 分页, 排序数据对象<br/>
 *
 * 1. 不做分页: setPageNo(0)<br/>
 * 2. 默认: 每页20条数据;
 *
 */
public class Page {

    /**
     * 当前是第几页, 从1开始, 0表示不分页
     */
    private int pageNo = 0;

    /**
     * 每页多少条
     */
    private int pageSize = 20;

    /**
     * 排序域, 按添加顺序排列
     */
    private List<Order> orderList = new ArrayList<Order>();

    /**
     *
     * 注意: 默认不分页, 默认没有排序!!!
     *
     * 初始情况下: 1.不做分页; 2.没有指定排序;
     */
    public Page() {

    }

    /**
     *
     * @param pageNo
     *            当前页码
     *            默认每页显示20行, 无排序
     */
    public Page(int pageNo) {
        this.pageNo = pageNo;
    }

    public Page(int pageNo, int pageSize) {
        this.pageNo = pageNo;
        this.pageSize = pageSize;
    }

    /**
     *
     * @return true: 分页
     *         false: 不分页
     */
    public boolean isPage() {
        // Paging is on only when both values are positive; zero or negative in either turns it
        // off.
        if(pageNo <= 0) {
            return false;
        }
        if(pageSize <= 0) {
            return false;
        }
        return true;
    }

    /**
     *
     * @return true: 需要排序
     *         false: 不需要排序
     */
    public boolean isOrder() {
        if(orderList.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * 清除排序
     */
    public void clearOrder() {
        // A new list is assigned, so lists already returned by getOrderList keep their old
        // entries.
        this.orderList = new ArrayList<Order>();
    }

    /**
     * 添加排序标签
     *
     * @param orderName
     *            排序域
     * @param type
     *            顺序还是逆序, 为null时按逆序
     */
    public void addOrder(String orderName, OrderType type) {
        if(orderName == null) {
            return;
        }

        if(type == null) {
            type = OrderType.DESC;
        }
        // 移除相同的field
        removeOrder(orderName);
        Order order = new Order();
        order.setOrderName(orderName);
        order.setType(type);
        // Re-adding an existing field moves it to the end, giving it the lowest sort priority.
        this.orderList.add(order);
    }

    /**
     * 移除指定名字域的排序
     *
     * @param orderName
     *            排序名字
     */
    public void removeOrder(String orderName) {
        if (orderName == null) {
            return;
        }

        int i = 0;
        while ( i < orderList.size()) {
            Order order = orderList.get(i);
            if(orderName.equals(order.getOrderName())) {
                // Index stays put after removal because the next element shifts into slot i, so
                // every entry with this name is removed.
                orderList.remove(i);
            }
            else {
                i++;
            }
        }
    }

    /**
     * 转换为排序串
     *
     * 例如 1. id 逆序 2. templateName 顺序 结果为"id desc,templateName asc"
     */
    public String toOrderString() {
        StringBuilder sb = new StringBuilder();
        for(Order order : this.orderList) {
            sb.append(",").append(order.getOrderName()).append(" ");
            if(order.getType() == OrderType.DESC) {
                sb.append("desc");
            }
            else {
                sb.append("asc");
            }
        }
        String orderStr = sb.toString();
        // Strips the separator added before the first entry; an empty list yields an empty string.
        if(orderStr.startsWith(",")) {
            return orderStr.substring(1);
        }
        return orderStr;
    }

    /**
     *
     * @return 当前第几页, 当前为0表示不分页
     */
    public int getPageNo() {
        return pageNo;
    }

    /**
     *
     * @param pageNo
     *            当前第几页, 当前为0表示不分页
     */
    public void setPageNo(int pageNo) {
        this.pageNo = pageNo;
    }

    /**
     *
     * @return 每页条数
     */
    public int getPageSize() {
        return pageSize;
    }

    /**
     *
     * @param pageSize
     *            每页条数
     */
    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public List<Order> getOrderList() {
        // Returns the live list, so changes made through it affect isOrder and toOrderString.
        return orderList;
    }

}
