/*
 * Saves transfer log entries through Hibernate and lists them for one transfer space, optionally
 * narrowed to one module.
 */
package com.galnovan.core.engine.transfer.dao;

import com.galnovan.core.engine.transfer.model.SysTransferLog;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysTransferLogDAO extends HibernateDaoSupport{
	private static final Log log = LogFactory.getLog(SysTransferLogDAO.class);
	public void save(SysTransferLog sysTransferLog)
	{
		try {
			getHibernateTemplate().save(sysTransferLog);
		} catch (RuntimeException re) {
			
			throw re;
		}
	}
	/**
	 * The HQL is built by appending the ids as literals, and the space id is compared against
	 * tranId. A null spaceId runs no query and returns null, not an empty list. A null moduleId
	 * only drops the module filter. Example: spaceId 5 and moduleId 9 give From SysTransferLog
	 * where tranId=5 and moduleId=9 order by id.
	 */
	public List<SysTransferLog> getList(Long spaceId,Long moduleId){
		List<SysTransferLog> list = null;
		StringBuffer sql = null;
		if (spaceId != null){
			sql = new StringBuffer();
			sql.append("From SysTransferLog where tranId=").append(spaceId);
			if (moduleId != null){
				sql.append(" and moduleId=").append(moduleId);
			}
			sql.append(" order by id");
			list = (List) this.getHibernateTemplate().find(sql.toString());
		}
		return list;
	}
}
