/*
 * Stores sequence records with Spring's HibernateTemplate and hands out per-key counter values
 * over plain JDBC through DBUtil. getSequence adds one to the SEQUENCEVALUE row for a key and
 * reads it back, creating the row when it is missing. Whoever opened the connection owns the
 * transaction: a connection opened here is committed or rolled back and closed here, while a
 * passed-in one is left for the caller to commit.
 */
package com.galnovan.core.server.sequence.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.server.sequence.model.SysSequence;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Iterator;
import java.util.List;

import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysSequenceDAO extends HibernateDaoSupport implements
		ISysSequenceDAO {
	public void addBoData(SysSequence model) {
		getHibernateTemplate().save(model);
	}

	public void deleteBoData(SysSequence model) {
		getHibernateTemplate().delete(model);
	}

	public List getAll() {
		String sql = "FROM " + SysSequence.DATABASE_ENTITY ;
		return this.getHibernateTemplate().find(sql);
	}

	public int getRows() {
		// Loads every entity just to count them, so the cost grows with the table size.
		String sql = "FROM " + SysSequence.DATABASE_ENTITY ;
		List list=this.getHibernateTemplate().find(sql);
		return list.size();
	}

	public SysSequence getBoData(String id) {
		if (id == null) {
			// A null id is swapped for "0" so the Hibernate get is never called with null.
			id = "0";
		}
		return (SysSequence) this.getHibernateTemplate().get(SysSequence.class, id);
	}

	public String getMaxID() {
		String currDate = UtilDate.getNowdate();// 当前时间

		// 通过HQL语句获得序列号表的下一个ID
		String sql = "SELECT MAX(ID)+1 as ID FROM "
				+ SysSequence.DATABASE_ENTITY;
		String noStr = null;
		// HQL查询
		List ll = this.getHibernateTemplate().find(sql);
		Iterator itr = ll.iterator();
		if (itr.hasNext()) {
			Object noint = itr.next();
			if (noint == null) {
				noStr = "1";
			} else {
				noStr = noint.toString();
			}
		}
		// 不足4位时左侧补0
		if (noStr.length() == 1) {
			noStr = "000" + noStr;
		} else if (noStr.length() == 2) {
			noStr = "00" + noStr;
		} else if (noStr.length() == 3) {
			noStr = "0" + noStr;
		}
		return noStr;
	}

	/**
	 * 
	 * 获取key值对应的下一个序列号
	 * @param sequenceKey  序列号key值。用于表示业务数据类型。
	 * @return
	 */
	
	public String getSequence(String sequenceKey) {
		return this.getSequence(null, sequenceKey);
	}

	/**
	 * 获取序列号:需要在单个事务中提交
	 * 
	 * @param conn
	 * @param sequenceKey
	 * @return
	 */
	
	public String getSequence(Connection conn, String sequenceKey) {
		// Stays "1" when the key's row had to be created on this call.
		String sequenceno = "1";
		boolean isTransaction = false;
		String sql = "select * FROM " + SysSequence.DATABASE_ENTITY
				+ " WHERE SEQUENCEKEY='" + escapeSql(sequenceKey) + "' ORDER BY ID";
		// No connection given: one is opened with auto-commit off, and isTransaction false makes
		// this method commit, roll back and close it itself.
		if (conn == null) {
			conn = DBUtil.open();
			try {
				conn.setAutoCommit(false);
				isTransaction = false;
			} catch (SQLException e) {
				e.printStackTrace();
			}
		} else {
			// Caller's connection: no commit, rollback or close happens here, so several calls can
			// share one transaction.
			isTransaction = true;
		}
		try {
			// 先执行更新以锁定该行，再读取更新后的值
			String updateSQL = "update " + SysSequence.DATABASE_ENTITY
					+ " set SEQUENCEVALUE=SEQUENCEVALUE+1 where  SEQUENCEKEY='"
					+ escapeSql(sequenceKey) + "'";
			int flag = DBUtil.executeUpdate(conn, updateSQL);
			int index = DBUtil.getInt(conn, sql, "SEQUENCEVALUE");
			// A new row takes its id from the counter stored under key "SysSequence", drawn
			// recursively on the same connection; that key's own row instead uses MAX(ID)+1, at
			// least 1. Example: key "order" missing, the "SysSequence" counter moves to 12, and
			// row 12 is inserted with value 1.
			if (index == 0) {// 如果不存在，表明序列号还未初始化，插入新纪录
				String selfid = "SysSequence".equals(sequenceKey)
						? String.valueOf(Math.max(1, DBUtil.getInt(conn,
								"SELECT MAX(ID)+1 AS ID FROM " + SysSequence.DATABASE_ENTITY, "ID")))
						: getSequence(conn, "SysSequence");
				DBUtil.executeUpdate(conn, "insert into "
						+ SysSequence.DATABASE_ENTITY
						+ "(ID,SEQUENCEKEY,SEQUENCEVALUE,SEQUENCEDESC)VALUES("
						+ selfid + ",'" + escapeSql(sequenceKey) + "',1,'')");
				index++;
			} else {
				sequenceno = index + "";
				if (flag < 0) {
					System.out.println("KEY值为【" + sequenceKey + "】的序列号提取失败！ ");
				}
			}
			if (!isTransaction)
				conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (!isTransaction) {
				try {
					conn.rollback();
				} catch (SQLException ex) {
					ex.printStackTrace();
				}
			}
			// After a rollback of its own connection, the failure still reaches the caller as a
			// RuntimeException.
			throw new RuntimeException(e);
		} finally {
			if (!isTransaction)
				DBUtil.close(conn, null, null);
		}
		return sequenceno;
	}

	
	
	/**
	 * Reads the current value without incrementing it, through DBUtil's own connection rather than
	 * a passed-in one.
	 */
	public int getCurrSequence(String sequenceKey){
		int sequenceno = 0;
		String sql = "select SEQUENCEVALUE FROM " + SysSequence.DATABASE_ENTITY
		+ " WHERE SEQUENCEKEY='" + escapeSql(sequenceKey) + "'";
		sequenceno = DBUtil.getInt(sql, "SEQUENCEVALUE");
		
		return sequenceno;
	}

	// 转义单引号，防止key值拼入SQL字符串字面量时被注入
	private static String escapeSql(String value) {
		return value == null ? null : value.replace("'", "''");
	}
	

	public void updateBoData(SysSequence pd) {
		this.getHibernateTemplate().update(pd);
	}

	public List getBoDatas(int pageSize, int startRow) throws HibernateException {
		// Copied into final locals so the anonymous callback can capture them.
		final int pageSize1 = pageSize;
		final int startRow1 = startRow;
		return (List) this.getHibernateTemplate().executeFind(
				new HibernateCallback() {
					public List doInHibernate(Session session)
							throws HibernateException, SQLException {
						Query query = session.createQuery("FROM "
								+ SysSequence.DATABASE_ENTITY + " ORDER BY ID");
						// startRow is a zero-based offset and pageSize the maximum row count; the
						// ORDER BY ID keeps pages stable between requests.
						query.setFirstResult(startRow1);
						query.setMaxResults(pageSize1);
						return query.list();
					}
		});
	}

}
