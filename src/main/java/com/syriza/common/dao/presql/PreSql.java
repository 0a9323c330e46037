/*
 * Holds a parameterised SQL string and its parameter list, which subclass constructors fill
 * through the protected builders. table reads the @SqlEntity table name, idName finds the @Id
 * field, and values collects non-null instance field values in declaration order. byId and
 * byEntity combine these into a statement. join appends "column = ?" pieces and adds each value to
 * paramsList in the same pass, so the parameter order always matches the placeholders. A missing
 * annotation or a failed reflective read is thrown as a RuntimeException.
 */
package com.syriza.common.dao.presql;

import com.syriza.common.dao.annotation.Id;
import com.syriza.common.dao.annotation.SqlEntity;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 预编译sql与其参数列表.
 * 表名取自实体类的@SqlEntity注解, 列名即实体类自身非静态域的名字.
 */
public abstract class PreSql {

	protected String preSql;

	/**
	 * 参数, 与sql中?的顺序一致
	 */
	protected List<Object> paramsList = new ArrayList<Object>();

	public String getPreSql() {
		return preSql;
	}

	public List<Object> getParamsList() {
		return paramsList;
	}

	/**
	 * @return @SqlEntity注解的表名
	 */
	protected static String table(Class<?> clazz) {
		SqlEntity sqlEntity = clazz.getAnnotation(SqlEntity.class);
		if (sqlEntity == null)
			throw new RuntimeException(clazz.getName() + " has no @SqlEntity");
		return sqlEntity.table();
	}

	/**
	 * @return 含@Id注解的域名
	 */
	protected static String idName(Class<?> clazz) {
		// Only fields declared on the class itself are searched, so an @Id in a superclass is not
		// found.
		for (Field field : clazz.getDeclaredFields()) {
			if (field.isAnnotationPresent(Id.class))
				return field.getName();
		}
		throw new RuntimeException(clazz.getName() + " has no @Id");
	}

	/**
	 * @return 非空域的名字与值, 按声明顺序
	 */
	protected static Map<String, Object> values(Object entity) {
		Map<String, Object> values = new LinkedHashMap<String, Object>();
		try {
			for (Field field : entity.getClass().getDeclaredFields()) {
				// Static fields are skipped so constants never become columns.
				if (Modifier.isStatic(field.getModifiers()))
					continue;
				field.setAccessible(true);
				Object value = field.get(entity);
				// Null values are left out entirely, so a null field is neither a column nor a
				// condition.
				if (value != null)
					values.put(field.getName(), value);
			}
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		}
		return values;
	}

	/**
	 * 例如 "select * from t_user where id = ?"
	 */
	protected void byId(String head, Class<?> clazz, Object id) {
		preSql = head + table(clazz) + " where " + idName(clazz) + " = ?";
		paramsList.add(id);
	}

	/**
	 * 以实体的非空域为条件, 例如 "select * from t_user where name = ? and age = ?"
	 */
	protected void byEntity(String head, Object entity) {
		// With no non-null fields, join returns an empty string and the statement has no where
		// clause, e.g. "select count(*) from t_user".
		preSql = head + table(entity.getClass())
				+ join(values(entity), " where ", " and ");
	}

	/**
	 * 各域写作"a = ?", 其值依次加入参数列表
	 */
	protected String join(Map<String, Object> values, String prefix,
			String separator) {
		StringBuilder sb = new StringBuilder();
		for (Map.Entry<String, Object> entry : values.entrySet()) {
			sb.append(sb.length() == 0 ? prefix : separator)
					.append(entry.getKey()).append(" = ?");
			paramsList.add(entry.getValue());
		}
		return sb.toString();
	}
}
