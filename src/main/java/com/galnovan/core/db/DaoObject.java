package com.galnovan.core.db;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Hashtable;

/**
 * 
 * 数据库接口类
 * 用于介绍数据库的一些基本操作的数据库接口类
 * 除了通用长库方法，该类也包含实体自己的特惠数据库操作方法
 * 如：添加，修改数据库操作的方法
 * 
 */
public abstract class DaoObject {

	/**
	 * Padded with spaces so they can be appended right after a column name.
	 */
	public final static String SORT_DESC = " DESC "; // 降序
	public final static String SORT_ASC = " ASC "; // 升序

	/**
	 * 添加记录对象
	 * 
	 * @param ObjectModel
	 *            接口对象数据模型
	 * @return 操作结果错误代码
	 */
	public abstract int create(ObjectModel abstractModel);

	/**
	 * 更改记录对象
	 * 
	 * @param ObjectModel
	 *            接口对象数据模型
	 * @return 操作结果错误代码
	 */
	public abstract int store(ObjectModel abstractModel);

	/**
	 * 获取实体数据表中的一条记录
	 * 
	 * @param rid
	 *            记录ID
	 * @return 记录数据
	 */
	public abstract Hashtable getInstance(String rid, String isEncode);

	/**
	 * 记录集转实体数据模型的抽象方法
	 * 
	 * @param ResultSet
	 *            记录集ResultSet
	 * @return ObjectModel
	 */
	public abstract ObjectModel record2Model(ResultSet recordset);

	/**
	 * 打开数据库连接
	 * 
	 * @return 数据库连接对象
	 */
	public Connection open() {
		return DBPoolsManager.getInstance().getConnection();
	}

	/**
	 * 关闭记录集
	 * 
	 * @param ResultSet
	 */
	public void close(ResultSet rset) {
		DBUtil.close(rset);
	}

	/**
	 * 关闭Statement和记录集
	 * 
	 * @param Statement
	 * @param ResultSet
	 */
	public void close(Statement st, ResultSet rset) {
		DBUtil.close(st, rset);
	}

	/**
	 * 关闭数据库连接
	 * 
	 * @param Connection
	 * @param Statement
	 * @param ResultSet
	 */
	public void close(Connection conn, Statement st, ResultSet rset) {
		DBUtil.close(conn, st, rset);
	}

	/**
	 * 删除数据表中一条记录的操作方法
	 * 
	 * @param int
	 * @return
	 */
	public int remove(int rid) {
		StringBuffer sql = new StringBuffer();
		// The table name is appended as is, so setEntityName must be called before any of these
		// SQL methods.
		sql.append("DELETE FROM ").append(getEntityName()).append(" WHERE ID=")
				.append(Integer.toString(rid));
		return DBUtil.executeUpdate(sql.toString());
	}

	/**
	 * 按照记录ID获得一条记录的操作
	 * 
	 * @param Connection
	 * @param Statement
	 * @param int
	 * @return
	 */
	public ResultSet getRecord(Connection conn, Statement st, int rid) {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ").append(getEntityName()).append(" WHERE ID=").append(Integer.toString(rid));
		return DBUtil.executeQuery(conn, st, sql.toString());
	}

	/**
	 * 按照任意条件进行查询的查询方法
	 * 
	 * @param Connection
	 * @param Statement
	 * @param String
	 * @param String
	 * @return
	 */
	public ResultSet getRecord(Connection conn, Statement st, String sortname, String sorttype) {
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT * FROM ").append(getEntityName());

		// The unfiltered SELECT goes through the sorting overload, so the same sort rules apply.
		return getRecord(conn, st, sql.toString(), sortname, sorttype);
	}

	/**
	 * 按照任意条件进行查询的查询方法
	 * 
	 * @param Connection
	 * @param Statement
	 * @param String
	 * @param String
	 * @param String
	 * @return
	 */
	public ResultSet getRecord(Connection conn, Statement st, String sql, String sortname, String sorttype) {
		// Only "ASC" in any case, after trimming, gives ascending order; null or any other value
		// gives DESC.
		if (sorttype != null && sorttype.trim().equalsIgnoreCase(SORT_ASC.trim())) {
			sorttype = SORT_ASC;
		} else {
			sorttype = SORT_DESC;
		}
		StringBuffer sqlbufer = new StringBuffer();
		sqlbufer.append(sql);
		// An empty, null or non-matching sort name adds no ORDER BY, and the rows come back in
		// database order.
		if (sortname != null && !sortname.equals("") && isColumnList(sortname)) {
			sqlbufer.append(" ORDER BY ").append(sortname).append(sorttype);
		}

		return DBUtil.executeQuery(conn, st, sqlbufer.toString());
	}

	/**
	 * 判断排序字段是否为以逗号分隔的列名（可带表别名）
	 * 
	 * @param String
	 * @return
	 */
	private static boolean isColumnList(String sortname) {
		// Accepts plain or dotted identifiers separated by commas, e.g. "t.name, id", but rejects
		// "name desc" because a space separates two identifiers without a comma.
		return sortname.matches("\\s*[A-Za-z_][A-Za-z0-9_$.]*\\s*(,\\s*[A-Za-z_][A-Za-z0-9_$.]*\\s*)*");
	}

	/**
	 * 取得实体数据表中ID的最大值
	 * 
	 * @return 最大ID
	 */
	public int getMaxId() {
		int maxid = 0;
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT MAX(ID)AS MX FROM ").append(getEntityName());
		Connection conn = open();
		Statement st = null;
		ResultSet rset = null;

		try {
			st = conn.createStatement();
			rset = DBUtil.executeQuery(conn, st, sql.toString());
			// MAX on an empty table yields SQL NULL, which getInt reads as 0, so an empty table
			// returns 0.
			if (rset.next()) {
				maxid = rset.getInt("MX");
			}
		} catch (SQLException e) {
			e.printStackTrace(System.err);
			// On SQL failure the error status is returned in place of an ID, and the finally block
			// still closes everything.
			return DBUtil.SQL_EXECUTE_STATUS_ERROR;
		} finally {
			close(conn, st, rset);
		}
		return maxid;
	}

	public void setEntityName(String entity) {
		_entity = entity;
	}

	public String getEntityName() {
		return _entity;
	}

	private String _entity;

}
