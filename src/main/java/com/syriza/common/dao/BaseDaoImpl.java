/*
 * Runs every database call of the DAO through Spring's JdbcTemplate and records each one as a Cat
 * transaction of type "SQL" named by the statement text. The entity-based methods build their SQL
 * and parameter list from Select, CountSelect, Insert, Update or Delete, then pass them to
 * executeQuery or execute, which bind parameters by position. The raw-SQL methods wrap the
 * matching JdbcTemplate call in the same steps: open the transaction, attach parameters and
 * events, run, set the status, and complete it in finally. Any failure is marked on the
 * transaction and rethrown wrapped in a RuntimeException.
 */
package com.syriza.common.dao;

import com.dianping.cat.Cat;
import com.dianping.cat.message.Message;
import com.dianping.cat.message.Transaction;
import com.syriza.common.dao.presql.CountSelect;
import com.syriza.common.dao.presql.Delete;
import com.syriza.common.dao.presql.Insert;
import com.syriza.common.dao.presql.Select;
import com.syriza.common.dao.presql.Update;
import com.syriza.common.dao.util.DaoLog;
import com.syriza.common.dao.util.DaoUtil;
import com.syriza.common.dao.vo.Page;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.sql.DataSource;

import org.apache.commons.dbcp.BasicDataSource;
import org.apache.commons.lang.StringUtils;
import org.springframework.dao.DataAccessException;
import org.springframework.jdbc.core.JdbcTemplate;
import org.springframework.jdbc.core.PreparedStatementCallback;
import org.springframework.jdbc.core.PreparedStatementCreator;
import org.springframework.jdbc.core.PreparedStatementSetter;
import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.core.support.JdbcDaoSupport;
import org.springframework.jdbc.support.GeneratedKeyHolder;
import org.springframework.jdbc.support.KeyHolder;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * Extends JdbcDaoSupport, so every method gets its JdbcTemplate from the DataSource or template
 * injected into this bean; that must be set before the first call, and a single instance serves
 * all callers because the methods keep no state between calls.
 */
public class BaseDaoImpl extends JdbcDaoSupport implements BaseDao {

	// select
	// ============================================================================
	/**
	 * 根据id和class 获取对象
	 */
	public <T> T findById(Class<T> clazz, Number id) {
		// Select builds the id lookup for the class; its SQL and parameters go through
		// executeQuery, so this lookup is logged and bound like any other query.
		Select select = new Select(clazz, id);
		List<T> list = executeQuery(clazz, select.getPreSql(),
				select.getParamsList());
		// Only the first row is used: no row gives null, and any further rows are ignored without
		// an error.
		if (list == null || list.size() == 0)
			return null;
		return list.get(0);
	}

	@Override
	public Map<String, Object> findForMap(String preSql, List<Object> paramList) {
		// Stays null only until queryForMap succeeds; on failure the method throws instead of
		// returning it.
		Map<String, Object> map = null;
		// The transaction is opened before the try, so the finally block can always complete it,
		// whether the call succeeds or throws.
		Transaction t = Cat.newTransaction("SQL", preSql);
		try {
			// Parameters are recorded as one comma-joined string, e.g. [5, "abc"] becomes "5,abc".
			t.addData("Value", StringUtils.join(paramList, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			// The statement type is the text before the first space, e.g. "SELECT * FROM t" logs
			// "select"; SQL with no space makes substring throw, which the catch wraps, so the
			// query never runs, and SQL that begins with a space logs an empty type.
			String sqlCommandType = preSql.substring(0, preSql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			// The database URL event is logged only when the pool is a commons-dbcp
			// BasicDataSource; any other DataSource type skips it.
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// queryForMap needs exactly one row; zero or several rows raise a Spring exception,
			// which the catch below wraps.
			map = jdbcTemplate.queryForMap(preSql, paramList.toArray());
			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			// DataAccessException is already unchecked, but every failure is still wrapped, so
			// callers see a RuntimeException whose cause holds the original error.
			throw new RuntimeException(e);
		} finally {
			// Completing in finally closes the Cat transaction on both paths, after its status has
			// been set in the try or the catch.
			t.complete();
		}

	    return map;
	}

	/**
	 * Same as the Number overload except that Select receives a String id; again only the first
	 * row counts and none gives null.
	 */
	public <T> T findById(Class<T> clazz, String id) {
		Select select = new Select(clazz, id);
		List<T> list = executeQuery(clazz, select.getPreSql(),
				select.getParamsList());
		if (list == null || list.size() == 0)
			return null;
		return list.get(0);
	}

	@Override
	public <T> List<T> findByObject(Class<T> clazz, Object entity, Page page) {
		// Select is built from the entity's values and the optional page, and the resulting SQL
		// and parameters go straight to executeQuery.
		Select select = new Select(entity, page);
		return executeQuery(clazz, select.getPreSql(), select.getParamsList());
	}

	@Override
	public <T> List<T> findBySql(Class<T> clazz, String preSql,
			List<Object> paramList) {
		return executeQuery(clazz, preSql, paramList);
	}

	@Override
	public <T> List<T> findBySql(Class<T> clazz, String preSql) {
		// An empty list leaves the binding loop in executeQuery with nothing to do and logs an
		// empty "Value" string.
		List<Object> paramList = new ArrayList<Object>();
		return executeQuery(clazz, preSql, paramList);
	}

	@Override
	public int count(Object entity) {
		int count = 0;
		// CountSelect is built before the Cat transaction opens, so a failure while it builds the
		// SQL is not recorded there.
		CountSelect countSelect = new CountSelect(entity);
		Object[] args = countSelect.getParamsList().toArray();

		// The same args array is used both for the logged "Value" and as the bind arguments, so
		// the logged values match what was sent.
		String presql = countSelect.getPreSql();
		Transaction t = Cat.newTransaction("SQL", presql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = presql.substring(0, presql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// queryForInt reads the single numeric column of the count query; the result is
			// returned only if no exception was thrown.
			count = jdbcTemplate.queryForInt(presql, args);
			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}

		return count;
	}

	@Override
	public void updateById(Object updateEntity) {
		// Update builds the SQL from the entity's id and fields; it runs through execute, which
		// does not report how many rows changed.
		Update update = new Update(updateEntity);
		execute(update.getPreSql(), update.getParamsList());
	}

	@Override
	public void insert(Object entity) {
		// Goes through execute like updateById; use insertReturnId when the generated key is
		// needed.
		Insert insert = new Insert(entity);
		execute(insert.getPreSql(), insert.getParamsList());
	}

	@Override
	public long insertReturnId(Object obj) {

		// The SQL and parameters are copied into final locals so the anonymous
		// PreparedStatementCreator below can read them.
		Insert insert = new Insert(obj);
		final String sql = insert.getPreSql();
		final List<Object> paramList = insert.getParamsList();

		KeyHolder holder = new GeneratedKeyHolder();

		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(paramList, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// The PreparedStatementCreator form is used so the statement can be prepared to return
			// generated keys, which the holder collects after the update.
			jdbcTemplate.update(new PreparedStatementCreator() {

				public PreparedStatement createPreparedStatement(Connection con)
						throws SQLException {
					// RETURN_GENERATED_KEYS asks the driver for the keys created by the insert;
					// without it the holder would receive no key.
					PreparedStatement ps = con.prepareStatement(sql,
							Statement.RETURN_GENERATED_KEYS);
					// JDBC parameters are 1-based, so list index i binds to position i + 1, e.g.
					// [a, b] binds a to 1 and b to 2.
					for (int i = 0; i < paramList.size(); i++) {
						ps.setObject(i + 1, paramList.get(i));
					}
					return ps;
				}
			}, holder);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}

		// The key is read after the transaction completes, so an error here is not marked on it;
		// getKey gives null when no key came back, making longValue throw, and it raises a Spring
		// exception when the row returned several key columns.
		return holder.getKey().longValue();
	}

	// delete
	// ============================================================================
	@Override
	public <T> void deleteById(Class<T> clazz, Number id) {
		// A null id is rejected before Delete is built, so no statement runs.
		if (id == null)
			throw new NullPointerException("id is null");

		Delete delete = new Delete(clazz, id);
		execute(delete.getPreSql(), delete.getParamsList());
	}

	@Override
	public <T> void deleteById(Class<T> clazz, final String id) {
		if (id == null)
			throw new NullPointerException("id is null");
		// The String overload also rejects an empty id before any Delete SQL is built.
		if ("".equals(id))
			throw new RuntimeException("id is emtpy");

		Delete delete = new Delete(clazz, id);
		execute(delete.getPreSql(), delete.getParamsList());
	}

	// ////////////////////////////////////////////////////////////////////
	// /////////////////////////执行sql////////////////////////
	// ////////////////////////////////////////////////////////////////////
	@Override
 public <T> List<T> executeQuery(final Class<T> clazz, String preSql,
			final List<Object> paramList) {
		// The sql and parameter print happens only after the query succeeds, because the catch
		// below rethrows and skips the print.
		final DaoLog log = new DaoLog();// 打印sql与参数
		final List<T> list = new ArrayList<T>();
		Transaction t = Cat.newTransaction("SQL", preSql);
		try {
			t.addData("Value", StringUtils.join(paramList, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = preSql.substring(0, preSql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// PreparedStatementSetter binds the parameters and RowCallbackHandler handles each
			// row, so rows are consumed one by one rather than mapped by Spring.
			jdbcTemplate.query(preSql, new PreparedStatementSetter() {
				@Override
				public void setValues(PreparedStatement ps) throws SQLException {
					// Binds by position, as in insertReturnId; the list size must match the
					// placeholders in preSql or the driver fails, and the catch wraps that error.
					for (int i = 0; i < paramList.size(); i++) {
						ps.setObject(i + 1, paramList.get(i));
					}
				}
			}, new RowCallbackHandler() {
				@Override
				public void processRow(ResultSet rs) throws SQLException {
					// list is handed only to DaoUtil.getRSObject together with the target class,
					// so whatever it adds for each row is what this method returns.
					DaoUtil.getRSObject(rs, clazz, list);
				}
			});

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}

		// Never reached on failure; an empty result still prints and returns the empty list, never
		// null.
		log.println(preSql, paramList);
		return list;
	}

	@Override
	public void execute(final String presql, final List<Object> paramList) {
		final DaoLog log = new DaoLog();// 打印sql与参数
		Transaction t = Cat.newTransaction("SQL", presql);
		try {
			t.addData("Value", StringUtils.join(paramList, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = presql.substring(0, presql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// PreparedStatementCallback gives direct access to the statement, so any statement
			// type, such as INSERT, UPDATE or DELETE, runs the same way.
			jdbcTemplate.execute(presql,
					new PreparedStatementCallback<Object>() {
						@Override
						public Object doInPreparedStatement(PreparedStatement ps)
								throws SQLException, DataAccessException {
							for (int i = 0; i < paramList.size(); i++) {
								ps.setObject(i + 1, paramList.get(i));
							}
							// The boolean from execute only tells whether a result set came back;
							// it is discarded, so callers get no row count from this method.
							return ps.execute();
						}
					});

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		

		// Printed only on success, as in executeQuery.
		log.println(presql, paramList);
	}

	@Override
	public void execute(final String sql) {
		// With no parameters, no "Value" data is attached; the statement runs as plain SQL through
		// JdbcTemplate.execute.
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			jdbcTemplate.execute(sql);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
	}

	@Override
	public int queryForInt(String sql) {
		int result = 0;

		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			// An empty "Value" marks that no parameters were bound.
			t.addData("Value", "");
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.queryForInt(sql);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public int queryForInt(String sql, Object[] args) {
		int result = 0;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.queryForInt(sql, args);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public List queryForList(String sql, Class elementType) {
		List result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			// The element Class itself is attached as data, in place of parameter values, since
			// this overload has none.
			t.addData("elementType", elementType);
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// Each row's single column is converted to elementType; rows with several columns make
			// Spring throw.
			result = jdbcTemplate.queryForList(sql, elementType);
			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public List queryForList(String sql, Object[] args, Class elementType) {
		List result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("elementType", elementType);
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.queryForList(sql, args, elementType);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public List query(String sql, Object[] args, RowMapper rowMapper) {
		List result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// The caller's RowMapper runs for each row inside the transaction, so its time counts
			// toward the recorded duration and its exceptions are wrapped like SQL errors.
			result = jdbcTemplate.query(sql, args, rowMapper);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;

	}

	@Override
	public void query(String sql, Object[] args, RowCallbackHandler rch) {

		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// The handler consumes rows while the transaction is still open, so its own failures
			// also mark the transaction and are rethrown wrapped.
			jdbcTemplate.query(sql, args, rch);
			
			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
	}

	@Override
	public void query(String sql, RowCallbackHandler rch) {
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// Same as the overload with args, but the SQL runs without bind parameters.
			jdbcTemplate.query(sql, rch);
			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
	}

	@Override
	public List query(String sql, RowMapper rowMapper) {
		List result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.query(sql, rowMapper);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public Object queryForObject(String sql, Object[] args, Class requiredType) {
		Object result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("RequiredType", requiredType);
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// queryForObject needs exactly one row with one column; no row or several rows raise a
			// Spring exception, which is wrapped here.
			result = jdbcTemplate.queryForObject(sql, args, requiredType);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public Object queryForObject(String sql, Class requiredType) {
		Object result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("RequiredType", requiredType);
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.queryForObject(sql, requiredType);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public SqlRowSet queryForRowSet(String sql, Object[] args) {
		SqlRowSet result = null;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// The row set Spring returns is disconnected, so it can be read after the connection
			// has been released.
			result = jdbcTemplate.queryForRowSet(sql, args);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public int update(String sql, Object[] args) {
		int result = 0;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			t.addData("Value", StringUtils.join(args, ","));
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// Returns the affected row count, unlike execute, which drops it.
			result = jdbcTemplate.update(sql, args);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public int update(String sql) {
		int result = 0;
		Transaction t = Cat.newTransaction("SQL", sql);
		try {
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			String sqlCommandType = sql.substring(0, sql.indexOf(" "));
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			result = jdbcTemplate.update(sql);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

	@Override
	public int[] batchUpdate(String[] sql) {
		int[] result = null;
		// The transaction name joins all statements with ";", e.g. {"A", "B"} becomes "A;B".
		Transaction t = Cat.newTransaction("SQL", StringUtils.join(sql,";"));
		try {
			JdbcTemplate jdbcTemplate = getJdbcTemplate();
			//write in catLog
			DataSource ds = jdbcTemplate.getDataSource();
			// A fixed label is used because a batch has no single first word to take as the
			// statement type.
			String sqlCommandType = "batchUpdate";
			Cat.logEvent("SQL.Method", sqlCommandType.toLowerCase());
			if (ds instanceof BasicDataSource) {
				Cat.logEvent("SQL.Database",((BasicDataSource)ds).getUrl());
			}
			// Returns one update count per statement in array order; a failure partway through is
			// wrapped like any other error.
			result = jdbcTemplate.batchUpdate(sql);

			t.setStatus(Message.SUCCESS);
		} catch (Exception e) {
			t.setStatus(e);
			throw new RuntimeException(e);
		} finally {
			t.complete();
		}
		return result;
	}

}
