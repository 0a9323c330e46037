/*
 * Builds an update that sets every non-null field except the id; the id is removed from the set
 * list and bound last, after the set parameters.
 */
package com.syriza.common.dao.presql;

import java.util.Map;

/**
 * update 表 set a = ?, b = ? where id = ?, 只改id以外的非空域
 */
public class Update extends PreSql {

	public Update(Object entity) {
		Map<String, Object> values = values(entity);
		String idName = idName(entity.getClass());
		Object id = values.remove(idName);
		preSql = "update " + table(entity.getClass())
				+ join(values, " set ", ", ") + " where " + idName + " = ?";
		paramsList.add(id);
	}
}
