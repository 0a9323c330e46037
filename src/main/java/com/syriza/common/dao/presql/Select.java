/*
 * Builds select-by-id or select-by-example statements; the example form may append an order by
 * clause and a limit/offset pair.
 */
package com.syriza.common.dao.presql;

import com.syriza.common.dao.vo.Page;

/**
 * select * from 表
 */
public class Select extends PreSql {

	public Select(Class<?> clazz, Number id) {
		byId("select * from ", clazz, id);
	}

	public Select(Class<?> clazz, String id) {
		byId("select * from ", clazz, id);
	}

	/**
	 * @param entity
	 *            非空域为查询条件
	 * @param page
	 *            排序与分页, 可以为null
	 */
	public Select(Object entity, Page page) {
		byEntity("select * from ", entity);
		if (page == null)
			return;
		if (page.isOrder())
			preSql += " order by " + page.toOrderString();
		if (page.isPage()) {
			preSql += " limit ? offset ?";
			paramsList.add(page.getPageSize());
			// Offset is (pageNo - 1) * pageSize; page 2 of size 2 gives limit 2 offset 2.
			paramsList.add((page.getPageNo() - 1) * page.getPageSize());
		}
	}
}
