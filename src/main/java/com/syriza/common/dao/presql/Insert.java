/*
 * Builds an insert of the entity's non-null instance fields, taking the column list and the values
 * from the same ordered map so that each "?" lines up with its column.
 */
package com.syriza.common.dao.presql;

import java.util.Map;

import org.apache.commons.lang.StringUtils;

/**
 * insert into 表 (a, b) values (?, ?), 只含非空域
 */
public class Insert extends PreSql {

	public Insert(Object entity) {
		Map<String, Object> values = values(entity);
		preSql = "insert into " + table(entity.getClass()) + " ("
				+ StringUtils.join(values.keySet(), ", ") + ") values ("
				+ StringUtils.repeat("?", ", ", values.size()) + ")";
		paramsList.addAll(values.values());
	}
}
