package com.syriza.common.dao;

import com.syriza.common.dao.vo.Page;

import java.util.List;
import java.util.Map;

import org.springframework.jdbc.core.RowCallbackHandler;
import org.springframework.jdbc.core.RowMapper;
import org.springframework.jdbc.support.rowset.SqlRowSet;

/**
 * Persistence contract. Entity-based methods take the class or object the statement is derived
 * from. The others run caller SQL, with placeholders bound in list or array order.
 */
public interface BaseDao {

	// select
	// ============================================================================
	/**
	 * 根据id和class 获取对象
	 */
	public <T> T findById(Class<T> clazz, Number id);

	/**
	 * String-key variant. BaseDaoImpl returns null when no row matches, and only the first row
	 * when several do.
	 */
	public <T> T findById(Class<T> clazz, String id);

	/**
	 * <pre>
	 * 根据entity对象，查询列表。
	 * 	 * 
	 * @param entity
	 *            必须含有@SqlEntity注解,且注解属性table值必须一致
	 * @param page
	 *            分页对象，可以为null
	 * @return
	 */
	public <T> List<T> findByObject(Class<T> clazz, Object entity, Page page);

	/**
	 * <pre>
	 * 根据传入的sql查询
	 * 	 * 
	 * @param clazz
	 * 			class映射
	 * @param preSql
	 *            预编译sql
	 * @param paramList
	 * 			参数	
	 * @return
	 */
	public <T> List<T> findBySql(Class<T> clazz, String preSql,
			List<Object> paramList);

	/**
	 * <pre>
	 * 根据传入的sql查询
	 * 	 * 
	 * @param clazz
	 * 			class映射
	 * @param preSql
	 *            预编译sql
	 * @return
	 */
	public <T> List<T> findBySql(Class<T> clazz, String preSql);

	/**
	 * 获得总记录数
	 * 
	 * @param entity
	 *            必须含有@SqlEntity注解
	 * @return 总记录数
	 */
	public int count(Object entity);

	/**
	 * <pre>
	 * 根据id修改对象
	 * 	 * 
	 * @param updateEntity
	 *            必须含有@Id注解的注解，且注解属性table值必须一致
	 */
	public void updateById(Object updateEntity);

	// insert
	// ============================================================================
	/**
	 * 插入对象
	 * 
	 * @param entity
	 *            必须含有@SqlEntity注解
	 */
	public void insert(Object entity);

	/**
	 * 插入对象
	 *
	 * @param entity
	 *            必须含有@SqlEntity注解
	 */
	public long insertReturnId(Object entity);

	// delete
	// ============================================================================
	/**
	 * 根据id删除对象
	 */
	public <T> void deleteById(Class<T> clazz, Number id);

	/**
	 * String-key variant. BaseDaoImpl rejects a null id with NullPointerException and an empty id
	 * with RuntimeException before anything runs.
	 */
	public <T> void deleteById(Class<T> clazz, String id);

	/**
	 * <pre>
	 * 执行sql.
	 * 
	 * @param preSql
	 *            适用于insert update delete操作
	 * @param paramList
	 *            预编译的参数列表
	 */
	public void execute(String preSql, List<Object> paramList);

	/**
	 * Runs the SQL as given, with no bind parameters.
	 */
	public void execute(String preSql);

	/**
	 * <pre>
	 * 执行select查询
	 * 
	 * @param preSql
	 * @param paramList
	 * @param clazz
	 * @return
	 */
	public <T> List<T> executeQuery(Class<T> clazz, String preSql,
			List<Object> paramList);

	/**
	 * <pre>
	 * 执行select查询
	 * @param preSql
	 * @param paramList
	 * @return 返回map对象
	 */
	public Map<String, Object> findForMap(String preSql, List<Object> paramList);

	/**
	 * The methods from here on pass through to the JdbcTemplate methods of the same name.
	 * BaseDaoImpl wraps any failure in RuntimeException.
	 */
	public int queryForInt(String sql);

	public int queryForInt(String sql, Object[] args);

	public List queryForList(String sql, Class elementType);

	public List queryForList(String sql, Object[] args, Class elementType);

	public List query(String sql, Object[] args, RowMapper rowMapper);

	public void query(String sql, Object[] args, RowCallbackHandler rch);

	public void query(String sql, RowCallbackHandler rch);

	public List query(String sql, RowMapper rowMapper);

	public Object queryForObject(String sql, Object[] args, Class requiredType);

	public Object queryForObject(String sql, Class requiredType);

	public SqlRowSet queryForRowSet(String sql, Object[] args);

	public int update(String sql, Object[] args);

	public int update(String sql);

	public int[] batchUpdate(String[] sql);

}
