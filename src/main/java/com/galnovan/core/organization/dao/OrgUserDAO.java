/*
 * Reads users through Hibernate: one user by account, the extra role mappings of an account, and
 * today's count of active users.
 */
package com.galnovan.core.organization.dao;

import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.organization.model.OrgUserMap;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 组织用户DAO
 */
public class OrgUserDAO extends HibernateDaoSupport {

	/**
	 * 按用户账号获取用户
	 * 
	 * @param userid
	 * @return 没有该账号时返回null
	 */
	public OrgUser getUserModel(String userid) {
		// The positional parameter binds the account. If several rows match, the first one
		// returned is used.
		List list = this.getHibernateTemplate().find("FROM OrgUser where userid = ?", userid);
		if (list.size() == 0) {
			return null;
		}
		return (OrgUser) list.get(0);
	}

	/**
	 * 获取用户兼任的其它角色
	 * 
	 * @param userid
	 */
	public List<OrgUserMap> getUserMapList(String userid) {
		return (List<OrgUserMap>) this.getHibernateTemplate().find("FROM OrgUserMap where userid = ?", userid);
	}

	/**
	 * 获取活跃用户数：状态有效且当天在账号有效期内
	 */
	public int getActiveUserCount() {
		// The time fields are zeroed to get local midnight today, so a start or end stored as
		// today's date at midnight still matches.
		Calendar calendar = Calendar.getInstance();
		calendar.set(Calendar.HOUR_OF_DAY, 0);
		calendar.set(Calendar.MINUTE, 0);
		calendar.set(Calendar.SECOND, 0);
		calendar.set(Calendar.MILLISECOND, 0);
		Date today = calendar.getTime();
		// Both bounds are inclusive, so rows with a null start or end date never match. Only
		// userstate 0 is counted.
		List list = this.getHibernateTemplate().find(
				"select count(*) FROM OrgUser where userstate = 0 and startdate <= ? and enddate >= ?",
				new Object[] { today, today });
		// count(*) comes back as a single Number row, so it is read through Number and narrowed to
		// int.
		return ((Number) list.get(0)).intValue();
	}
}
