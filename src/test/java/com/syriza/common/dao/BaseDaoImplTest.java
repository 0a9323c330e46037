/*
 * JUnit tests that run BaseDaoImpl against an in-memory H2 database in MySQL mode, covering the
 * entity-based helpers and the Spring JdbcTemplate queries and updates. Before each test, setUp
 * creates t_user with four rows (alice 30, bob 25, carol 35, dave 25). After each test, tearDown
 * drops the table and closes the pool, so every test starts from the same data. Expected values
 * below are worked out from those four rows.
 */
package com.syriza.common.dao;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.syriza.common.dao.annotation.SqlEntity;
import com.syriza.common.dao.enums.OrderType;
import com.syriza.common.dao.example.User;
import com.syriza.common.dao.vo.Page;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.apache.commons.dbcp.BasicDataSource;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.SingleColumnRowMapper;

public class BaseDaoImplTest {

	private BasicDataSource dataSource;

	private BaseDaoImpl dao;

	@Before
	public void setUp() {
		dataSource = new BasicDataSource();
		dataSource.setDriverClassName("org.h2.Driver");
		dataSource.setUrl("jdbc:h2:mem:test;MODE=MySQL");
		dao = new BaseDaoImpl();
		dao.setDataSource(dataSource);
		// Both statements run as one batch; ids 1 to 4 are given explicitly so tests can look rows
		// up by id.
		dao.getJdbcTemplate().batchUpdate(new String[] {
				"create table t_user (id bigint auto_increment primary key, name varchar(50), age int)",
				"insert into t_user values (1, 'alice', 30), (2, 'bob', 25), (3, 'carol', 35), (4, 'dave', 25)" });
	}

	@After
	public void tearDown() throws SQLException {
		dao.getJdbcTemplate().execute("drop table t_user");
		dataSource.close();
	}

	private static List<Object> params(Object... params) {
		return Arrays.asList(params);
	}

	private static String names(List<User> users) {
		StringBuilder sb = new StringBuilder();
		for (User user : users)
			sb.append(user.getName()).append(' ');
		// trim drops the trailing space, so an empty list gives an empty string.
		return sb.toString().trim();
	}

	@Test
	public void findById() {
		assertEquals("alice", dao.findById(User.class, 1L).getName());
		// The String id "2" still finds bob.
		assertEquals("bob", dao.findById(User.class, "2").getName());
		// A missing id gives null rather than an exception.
		assertNull(dao.findById(User.class, 9L));
	}

	@Test
	public void findByObjectFiltersOrdersAndPages() {
		// Only age is non-null, so the filter is age = 25, which matches bob and dave.
		assertEquals("bob dave", names(dao.findByObject(User.class, new User(null, null, 25), null)));
		Page page = new Page(2, 2);
		page.addOrder("age", OrderType.ASC);
		page.addOrder("name", OrderType.DESC);
		// Sorted by age ascending and then name descending, the rows run dave, bob, alice, carol;
		// limit 2 offset 2 leaves alice and carol.
		assertEquals("alice carol", names(dao.findByObject(User.class, new User(), page)));
	}

	@Test
	public void count() {
		// Age 25 matches two rows; an all-null User adds no where clause, so all four rows count.
		assertEquals(2, dao.count(new User(null, null, 25)));
		assertEquals(4, dao.count(new User()));
	}

	@Test
	public void insertAndInsertReturnId() {
		// The given id 5 is written as is.
		dao.insert(new User(5L, "eve", 40));
		assertEquals("eve", dao.findById(User.class, 5L).getName());
		// The id is left null so the auto_increment column assigns it, and the returned key reads
		// the row back.
		long id = dao.insertReturnId(new User(null, "frank", 20));
		assertEquals("frank", dao.findById(User.class, id).getName());
	}

	@Test
	public void updateByIdChangesOnlyNonNullFields() {
		// The name is null, so only age is set; alice keeps her name and her age becomes 31.
		dao.updateById(new User(1L, null, 31));
		User user = dao.findById(User.class, 1L);
		assertEquals("alice", user.getName());
		assertEquals(Integer.valueOf(31), user.getAge());
	}

	@Test
	public void deleteById() {
		dao.deleteById(User.class, 1L);
		dao.deleteById(User.class, "2");
		// After ids 1 and 2 are deleted, only carol and dave remain.
		assertEquals("carol dave", names(dao.findBySql(User.class, "select * from t_user")));
		try {
			// A null Long id is expected to throw NullPointerException, and an empty String id a
			// RuntimeException with the message checked below.
			dao.deleteById(User.class, (Long) null);
			fail();
		} catch (NullPointerException e) {
		}
		try {
			dao.deleteById(User.class, "");
			fail();
		} catch (RuntimeException e) {
			assertEquals("id is emtpy", e.getMessage());
		}
	}

	@Test
	public void findBySql() {
		List<User> users = dao.findBySql(User.class, "select * from t_user where age = ? order by id", params(25));
		assertEquals("bob dave", names(users));
		assertEquals(Long.valueOf(2), users.get(0).getId());
		assertEquals(4, dao.findBySql(User.class, "select * from t_user").size());
	}

	@Test
	public void execute() {
		dao.execute("update t_user set age = ? where id = ?", params(50, 1));
		// With no parameter list, this removes bob; four rows minus one leaves a count of 3.
		dao.execute("delete from t_user where id = 2");
		assertEquals(Integer.valueOf(50), dao.findById(User.class, 1L).getAge());
		assertEquals(3, dao.count(new User()));
	}

	@Test
	public void findForMap() {
		// The single row comes back as a map read by its column name "name".
		assertEquals("alice", dao.findForMap("select name from t_user where id = ?", params(1)).get("name"));
	}

	@Test
	public void springQueries() {
		assertEquals(4, dao.queryForInt("select count(*) from t_user"));
		assertEquals(2, dao.queryForInt("select count(*) from t_user where age = ?", new Object[] { 25 }));
		assertEquals("bob", dao.queryForObject("select name from t_user where id = ?", new Object[] { 2 }, String.class));
		// max(age) over 30, 25, 35 and 25 is 35.
		assertEquals(35, dao.queryForObject("select max(age) from t_user", Integer.class));
		assertEquals(Arrays.asList("alice", "bob", "carol", "dave"), dao.queryForList("select name from t_user order by id", String.class));
		assertEquals(Arrays.asList("bob", "dave"), dao.queryForList("select name from t_user where age = ? order by id", new Object[] { 25 }, String.class));
		RowMapper<String> mapper = new SingleColumnRowMapper<String>(String.class);
		assertEquals(Arrays.asList("carol"), dao.query("select name from t_user where id = ?", new Object[] { 3 }, mapper));
		assertEquals(4, dao.query("select name from t_user", mapper).size());
		final List<String> names = new ArrayList<String>();
		// The handler collects names in call order, so the list reads dave then alice.
		RowCallbackHandler handler = new RowCallbackHandler() {
			public void processRow(ResultSet rs) throws SQLException {
				names.add(rs.getString("name"));
			}
		};
		dao.query("select name from t_user where id = ?", new Object[] { 4 }, handler);
		dao.query("select name from t_user where id = 1", handler);
		assertEquals(Arrays.asList("dave", "alice"), names);
		assertTrue(dao.queryForRowSet("select name from t_user where id = ?", new Object[] { 1 }).next());
	}

	@Test
	public void springUpdates() {
		// bob and dave go from 25 to 26, alice is deleted, then the batch removes bob by id and
		// dave by age, one row each, leaving only carol.
		assertEquals(2, dao.update("update t_user set age = ? where age = ?", new Object[] { 26, 25 }));
		assertEquals(1, dao.update("delete from t_user where id = 1"));
		int[] counts = dao.batchUpdate(new String[] { "delete from t_user where id = 2", "delete from t_user where age = 26" });
		assertEquals(2, counts[0] + counts[1]);
		assertEquals(1, dao.count(new User()));
	}

	@Test
	public void refusedSqlIsRuntimeException() {
		try {
			dao.findBySql(User.class, "select * from no_table");
			fail();
		} catch (RuntimeException e) {
			// The exact class is checked: the Spring DataAccessException is expected as the cause
			// of a plain RuntimeException.
			assertEquals(RuntimeException.class, e.getClass());
			assertTrue(e.getCause() instanceof DataAccessException);
		}
	}

	@SqlEntity(table = "t_user")
	public static class NoId {
		private String name;
	}

	@Test
	public void entityWithoutAnnotationsIsRefused() {
		try {
			// Object declares no fields and has no @SqlEntity, so table() fails with a message
			// naming java.lang.Object.
			dao.insert(new Object());
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("java.lang.Object"));
		}
		try {
			dao.findById(NoId.class, 1L);
			fail();
		} catch (RuntimeException e) {
			assertTrue(e.getMessage().contains("NoId"));
		}
	}
}
