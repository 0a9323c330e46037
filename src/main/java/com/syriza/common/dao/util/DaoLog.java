/*
 * Prints a statement, its parameters and the milliseconds elapsed since this logger was created.
 */
package com.syriza.common.dao.util;

import java.util.List;

/**
 * 打印sql, 参数与耗时
 */
public class DaoLog {

	private final long start = System.currentTimeMillis();

	public void println(String sql, List<Object> params) {
		System.out.println(sql + " " + params + " "
				+ (System.currentTimeMillis() - start) + "ms");
	}
}
