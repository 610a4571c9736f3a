/*
 * Handles SysTransferSpace persistence through the Hibernate template. It also provides a helper
 * that proposes the next id as one more than the current maximum.
 */
package com.galnovan.core.engine.transfer.dao;

import com.galnovan.commons.util.ObjectUtil;
import com.galnovan.core.engine.transfer.model.SysTransferSpace;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysTransferSpaceDAO extends HibernateDaoSupport{
	private static final Log log = LogFactory.getLog(SysTransferSpaceDAO.class);
	/**
	 * COALESCE makes an empty table yield 0+1 = 1, and existing ids 1 to 7 yield 8. The single
	 * aggregate value is turned into a string by ObjectUtil.getString and then parsed, so id stays
	 * null only if the query returns no row.
	 */
	public Long getMaxID() {
		Long id=null;
		String sql = "SELECT COALESCE(MAX(id),0)+1 FROM SysTransferSpace";
		String noStr=null;
		List ll =  this.getHibernateTemplate().find(sql);
		Iterator itr = ll.iterator();
		if (itr.hasNext()) {
			Object noint=itr.next();
			String tmp=ObjectUtil.getString(noint);
			id=Long.parseLong(tmp);
		}
		return id;
	}
	
	/**
	 * Matches status exactly through one bound positional parameter and orders by id. The two
	 * status constants on SysTransferSpace are the values this compares against.
	 */
	public List<SysTransferSpace> getSpaceList(String status){
		String sql = "From SysTransferSpace where status=? order by id";
		List<SysTransferSpace> list = (List) this.getHibernateTemplate().find(sql, status);
		return list;
	}
	public SysTransferSpace getSpaceModel(Long spaceId){
		return (SysTransferSpace)this.getHibernateTemplate().get(SysTransferSpace.class, spaceId);
	}
	public void save(SysTransferSpace model){
		this.getHibernateTemplate().save(model);
	}
	public void delete(SysTransferSpace model){
		this.getHibernateTemplate().delete(model);
	}
	public void update(SysTransferSpace model){
		this.getHibernateTemplate().update(model);
	}
}
