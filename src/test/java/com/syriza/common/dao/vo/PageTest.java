/*
 * Checks that Page keeps orders in insertion order and when paging is on.
 */
package com.syriza.common.dao.vo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syriza.common.dao.enums.OrderType;

import org.junit.Test;

public class PageTest {

	@Test
	public void ordersKeepTheirOrder() {
		Page page = new Page();
		// A null order type is expected to render as desc.
		page.addOrder("id", null);
		page.addOrder("name", OrderType.ASC);
		page.addOrder("age", OrderType.ASC);
		assertEquals("id desc,name asc,age asc", page.toOrderString());
		// Re-adding id moves it to the end with its new direction, and removing name drops it.
		page.addOrder("id", OrderType.ASC);
		page.removeOrder("name");
		assertEquals("age asc,id asc", page.toOrderString());
	}

	@Test
	public void pageZeroIsNoPaging() {
		// An argument of 0 turns paging off.
		assertFalse(new Page(0).isPage());
		assertTrue(new Page(1).isPage());
	}
}
