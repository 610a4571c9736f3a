/*
 * Reads, saves and deletes SysTriggerLog rows through Hibernate. On save, a row without an id is
 * given one taken from the highest stored id plus one. The result is also checked against a static
 * last-issued value under a shared lock.
 */
package com.galnovan.core.engine.trigger.dao;

import com.galnovan.core.engine.trigger.model.SysTriggerLog;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysTriggerLogDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysTriggerLogDAO.class);
	private static final Object ID_LOCK = new Object();
	private static long lastId = 0;

	public SysTriggerLog getSysTriggerLogModel(Long id) {
		// A null id is looked up as 0 instead of being passed to Hibernate.
		if (id == null) {
			id = new Long(0);
		}
		return (SysTriggerLog) getHibernateTemplate().get(
				SysTriggerLog.class, id);
	}

	public void save(SysTriggerLog model) {
		try {
			if (model != null) {
				if (model.getId() == null) {
					synchronized (ID_LOCK) {
						long next = this.getMaxID().longValue();
						// If the table query lags behind ids already issued in this JVM, e.g. it
						// returns 5 while lastId is 7, the next id becomes 8.
						if (next <= lastId) {
							next = lastId + 1;
						}
						lastId = next;
						model.setId(new Long(next));
					}
				}
				getHibernateTemplate().save(model);
			}
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public Long getMaxID(){
		Long maxid = new Long(0);		
	    // This is HQL over the mapped entity; on an empty table MAX is null, which is turned into
	    // 1.
	    String sql = "SELECT MAX(id)+1 FROM SysTriggerLog"; 
	    String noStr = null;
	    List ll = getHibernateTemplate().find(sql);
	    Iterator itr=ll.iterator();
	    if(itr.hasNext()){
	        Object noint=itr.next();
	        
	        if(noint==null){	        	
	        	maxid = new Long(1);
	            
	        }else{	        	
	        	maxid=Long.parseLong(noint.toString());
	        }
	    }
		return maxid;		
	}

	public boolean delete(SysTriggerLog model){
		boolean flag=true;
		try{
		getHibernateTemplate().delete(model);
		}catch (RuntimeException re) {
			flag=false;
	        log.error("delete failed", re);           
	        // The error is logged and then rethrown, so a failed delete reaches the caller as the
	        // exception.
	        throw re;
	    }
		return flag;
	}
}
