/*
 * Saves login log rows and counts them over a time window through Hibernate.
 */
package com.galnovan.app.login.dao;

import com.galnovan.app.login.model.SysUserLoginLog;

import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 用户登录日志DAO
 */
public class SysUserLoginLogDAO extends HibernateDaoSupport {

	public void addBoData(SysUserLoginLog model) {
		this.getHibernateTemplate().save(model);
	}

	/**
	 * 获取时间段内的登录次数
	 * 
	 * @param startDate 开始时间(含)
	 * @param endDate 结束时间(不含)
	 */
	public int getLoginCount(Date startDate, Date endDate) {
		List list = this.getHibernateTemplate().find(
				"select count(*) FROM SysUserLoginLog where logintime >= ? and logintime < ?",
				new Object[] { startDate, endDate });
		// count(*) always yields a single row, so its first element is the total. A window from
		// 9:00 to 10:00 counts a login at 9:00 but not one at 10:00.
		return ((Number) list.get(0)).intValue();
	}
}
