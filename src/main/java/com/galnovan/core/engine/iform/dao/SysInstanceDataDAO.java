/*
 * Stores workflow instance data rows keyed by a composite id of instance id and engine type, using
 * Hibernate for most work and raw SQL for one delete and for id allocation. getMaxID gets the next
 * instance id from SequenceUtil. When the sequence reports 1, it takes the highest stored id plus
 * one for the type and writes that value to the instanceDataId row of syssequence.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.iform.model.SysInstanceData;
import com.galnovan.core.engine.iform.model.SysInstanceDataId;
import com.galnovan.core.util.SequenceUtil;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 工作流实例数据DAO.
 */
public class SysInstanceDataDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysInstanceDataDAO.class);

	// 联合主键 实例ID+ENGINETYPE
	public Long create(SysInstanceData sysInstanceData){
		// Saves only when the composite id is set and returns its instance-id part; without an id
		// nothing is saved and null is returned.
		Long instanceid=null;
		if (sysInstanceData.getId()!=null){
			try {
				getHibernateTemplate().save(sysInstanceData);
				instanceid=sysInstanceData.getId().getId();
			} catch (RuntimeException re) {
				throw re;
			}
		}
		return instanceid;
	}
	
	  public  void update(SysInstanceData sysInstanceData) {
		    try {
			  getHibernateTemplate().update(sysInstanceData);
			} catch (RuntimeException re) {
			  throw re;
			}
		  }
	  public  void delete(SysInstanceData sysInstanceData){
        	try {
        		getHibernateTemplate().delete(sysInstanceData);
        		
        	} catch (RuntimeException re) {
        		log.error("delete failed", re);
        		throw re;
        	}
        	
	  }
	  public void delete(Long instanceid,Long engineType){
		 // Deletes directly in the database, bypassing the Hibernate session, by instance id and
		 // type.
		 String sql="DELETE FROM sys_instance_data where id="+instanceid+" and type="+engineType; 
		 DBUtil.executeUpdate(sql);
	  }
	  public SysInstanceData getModel(Long id,Long engineType){
		  SysInstanceData model=null;
		  SysInstanceDataId dataid=new SysInstanceDataId();
		  dataid.setId(id);
		  dataid.setType(engineType);
		  // Matches both parts of the composite id and returns the first row, or null when there
		  // is none.
		  String sql="From SysInstanceData where id.id = "+id+" and id.type="+engineType;
		  List<SysInstanceData> list=(List) getHibernateTemplate().find(sql);
		  if (list!=null&&list.size()>0){
			 model=list.get(0);  
		  }
		  return model;
	  }
	
	  public Long  getMaxID(Long engineType) {
		
	          int id=SequenceUtil.getInstance().getSequenceIndex("instanceDataId");
		 // A sequence value of 1 makes the id come from the highest stored id plus one for this
		 // type, and that value is written back to syssequence. Any other value is returned
		 // unchanged.
		 if (id==1){//如果缓存中当前序列为1则从数据库里面查询
		      UtilDate.getNowdate();
		      String sql="select max(id)+1 as maxid from sys_instance_data where type="+engineType;
		      id=DBUtil.getInt(sql, "maxid");
		      
		      //向数据中更新查询的最大值
		      StringBuffer sql2=new StringBuffer();
		     	sql2.append("update syssequence set sequenceValue= ");
				sql2.append(id).append(" where sequencekey = '").append("instanceDataId").append("' ");
				
			  DBUtil.executeUpdate(sql2.toString());
		 }
		 
   	  return new Long(id);
   	  
   	}


	
}
