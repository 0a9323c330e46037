/*
 * Runnable walk-through of the DAO. It creates t_user, inserts two users with explicit ids and one
 * with a generated id, then reads, pages, counts, updates and deletes, printing each result
 * through User.toString. DB_CLOSE_DELAY=-1 keeps the in-memory database alive between connections
 * until the JVM exits.
 */
package com.syriza.common.dao.example;

import com.syriza.common.dao.BaseDaoImpl;
import com.syriza.common.dao.enums.OrderType;
import com.syriza.common.dao.vo.Page;

import org.apache.commons.dbcp.BasicDataSource;

/**
 * 用法示例: H2内存库(MySQL模式)代替调用方交给BaseDaoImpl的MySQL数据源
 */
public class Example {

	public static void main(String[] args) throws Exception {
		BasicDataSource dataSource = new BasicDataSource();
		dataSource.setDriverClassName("org.h2.Driver");
		dataSource.setUrl("jdbc:h2:mem:example;MODE=MySQL;DB_CLOSE_DELAY=-1");
		BaseDaoImpl dao = new BaseDaoImpl();
		dao.setDataSource(dataSource);
		dao.execute("create table t_user (id bigint auto_increment primary key, name varchar(50), age int)");

		dao.insert(new User(1L, "alice", 30));
		dao.insert(new User(2L, "bob", 25));
		// carol's id is left null so the auto_increment column assigns it, and the returned key is
		// used for the lookup below.
		long id = dao.insertReturnId(new User(null, "carol", 35));
		System.out.println("insertReturnId: " + id);
		System.out.println("findById: " + dao.findById(User.class, id));

		Page page = new Page(1, 2);
		page.addOrder("age", OrderType.ASC);
		System.out.println("findByObject: " + dao.findByObject(User.class, new User(), page));
		System.out.println("count: " + dao.count(new User()));

		// Only age changes; the null name is left out of the update, so alice keeps her name.
		dao.updateById(new User(1L, null, 31));
		System.out.println("after updateById: " + dao.findById(User.class, 1L));
		dao.deleteById(User.class, 2L);
		// A null page adds no ordering or paging, so every remaining row is listed.
		System.out.println("after deleteById: " + dao.findByObject(User.class, new User(), null));
		dataSource.close();
	}
}
