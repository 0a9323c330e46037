package com.syriza.common.dao.util;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.List;

import org.springframework.jdbc.core.BeanPropertyRowMapper;

public class DaoUtil {

	/**
	 * 把当前行映射为clazz的新对象(列名对应同名属性, 不分大小写), 加入list
	 */
	public static <T> void getRSObject(ResultSet rs, Class<T> clazz,
			List<T> list) throws SQLException {
		list.add(new BeanPropertyRowMapper<T>(clazz).mapRow(rs, list.size()));
	}
}
