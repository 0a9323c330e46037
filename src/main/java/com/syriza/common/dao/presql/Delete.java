/*
 * Builds "delete from table where idColumn = ?" with the given id as its only parameter.
 */
package com.syriza.common.dao.presql;

/**
 * delete from 表 where id = ?
 */
public class Delete extends PreSql {

	public Delete(Class<?> clazz, Number id) {
		byId("delete from ", clazz, id);
	}

	public Delete(Class<?> clazz, String id) {
		byId("delete from ", clazz, id);
	}
}
