package com.syriza.common.dao.enums;

/**
 * 排序方式: 顺序, 逆序
 */
public enum OrderType {
	/**
	 * PageTest expects these written as asc and desc, and a null order as desc.
	 */
	ASC, DESC
}
