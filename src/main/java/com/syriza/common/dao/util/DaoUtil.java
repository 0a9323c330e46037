/*
 * Maps result-set rows to beans with Spring's BeanPropertyRowMapper, caching one mapper per class
 * in a concurrent map.
 */
package com.syriza.common.dao.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class DaoUtil {

	/**
	 * 每个类一个映射器, 不必每行重新解析属性
	 */
	private static final Map<Class<?>, BeanPropertyRowMapper<?>> MAPPERS = new ConcurrentHashMap<Class<?>, BeanPropertyRowMapper<?>>();

	/**
	 * 把当前行映射为clazz的新对象(列名对应同名属性, 不分大小写), 加入list
	 */
	@SuppressWarnings("unchecked")
	public static <T> void getRSObject(ResultSet rs, Class<T> clazz,
			List<T> list) throws SQLException {
		BeanPropertyRowMapper<T> mapper = (BeanPropertyRowMapper<T>) MAPPERS.get(clazz);
		// Two threads may both build a mapper for a new class; the later put replaces the earlier
		// one for the same class.
		if (mapper == null) {
			mapper = new BeanPropertyRowMapper<T>(clazz);
			MAPPERS.put(clazz, mapper);
		}
		// The list's current size is passed as the row number.
		list.add(mapper.mapRow(rs, list.size()));
	}
}
