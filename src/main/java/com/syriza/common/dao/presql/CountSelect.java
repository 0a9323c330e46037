package com.syriza.common.dao.presql;

/**
 * select count(*) from 表, 非空域为查询条件
 */
public class CountSelect extends PreSql {

	/**
	 * An entity with no non-null fields gets no where clause, so every row is counted.
	 */
	public CountSelect(Object entity) {
		byEntity("select count(*) from ", entity);
	}
}
