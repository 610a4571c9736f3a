/*
 * Saves, updates and reads SysGeProperty rows through the Hibernate template inherited from
 * HibernateDaoSupport.
 */
package com.galnovan.core.server.ge.dao;

import com.galnovan.core.server.ge.model.SysGeProperty;

import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 系统变量
 * 
 * 
 */
public class SysGePropertyDAO extends HibernateDaoSupport {
	
	public void save(SysGeProperty model){
		this.getHibernateTemplate().save(model);
	}
	
	public void update(SysGeProperty model){
		this.getHibernateTemplate().update(model);
	}

	
	public SysGeProperty getModel(String key){
		SysGeProperty model=null;
		StringBuffer html=new StringBuffer();
		html.append(" FROM SysGeProperty ");
		html.append(" where name=?");
		// The key is bound to the ? placeholder as a query parameter.
		List<SysGeProperty> list=(List) this.getHibernateTemplate().find(html.toString(), key);
		
		// No match yields null, and duplicates of a name yield only the first row returned.
		if(list!=null && list.size()>0){
			model=list.get(0);
		}
		return model;
	}
	
	
	
}
