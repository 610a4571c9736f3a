/*
 * Reads and writes the records that bind form data to process instances through Spring's
 * HibernateTemplate. save gives each record a new UUID string id before persisting it. Lookups
 * build HQL by concatenating their arguments into the query text, and single-record lookups return
 * the first row found or null. deleteFormBindList instead runs native SQL through DBUtil against
 * the sys_engine_form_bind table.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.commons.util.UUIDUtil;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.iform.model.SysEngineFormBind;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 表单数据与流程实例绑定中间表
 * 
 * 
 */
public class SysEngineFormBindDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineFormBindDAO.class);
	
    public void save(SysEngineFormBind sysEngineFormBind) throws Exception {
        try {
        	// The id is set on the caller's object before saving, so that object holds the new
        	// UUID afterwards.
        	String uuid = UUIDUtil.getUUID();
        	sysEngineFormBind.setId(uuid);
            getHibernateTemplate().save(sysEngineFormBind);
        } catch (RuntimeException re) {
            // Runtime exceptions are passed on unchanged.
            throw re;
        }
    }
    
    /**
     * 取得最大ID加1
     * @return
     */
    public Long getMaxID() {
    	// Returns 0 if the query yields no row and 1 when MAX is null because the table is empty.
    	// Otherwise it returns the parsed value; a largest id of 41 gives 42.
    	Long maxid = new Long(0);
        String sql = "SELECT MAX(id)+1 FROM SysEngineFormBind";

        String noStr = null;

        List ll = getHibernateTemplate().find(sql);

        Iterator itr = ll.iterator();
        if (itr.hasNext()) {
        	Object noint = (Object) itr.next();

            if (noint == null) {
                maxid = new Long(1);
            } else {
                maxid = Long.parseLong(noint.toString());
            }
        }
        return maxid;
    }
    
    public void update(SysEngineFormBind sysEngineFormBind){
        try {
            getHibernateTemplate().update(sysEngineFormBind);
        } catch (RuntimeException re) {
            throw re;
        }    	
    }
    
    public void delete(SysEngineFormBind sysEngineFormBind){
        try {
            getHibernateTemplate().delete(sysEngineFormBind);
        } catch (RuntimeException re) {
            // Failures are logged before being rethrown.
            log.error("delete failed", re);
            throw re;
        }    	
    }
    
    /**
     * 取得指定实体对象
     * @param metadataid
     * @param dataId
     * @param engineType
     * @return
     */
    public SysEngineFormBind getModel(Long metadataid ,Long dataId, Long engineType){
    	SysEngineFormBind model = null;
    	StringBuffer sql = new StringBuffer();
    	// Arguments are written into the HQL as text, so a null argument becomes the literal null
    	// in the condition.
    	sql.append("From SysEngineFormBind where metadataid=").append(metadataid)
    	.append(" and dataId=").append(dataId)
    	.append(" and engineType=").append(engineType);
    	// Only the first match is returned when several rows fit.
    	List<SysEngineFormBind> list = (List) getHibernateTemplate().find(sql.toString());
    	if(list!=null && list.size()>0){
    		model = list.get(0);
    	}
    	return model;
    }
    
    /**
     * 取得指定实体对象
     * @param formid
     * @param metadataid
     * @param instanceid
     * @param dataId
     * @param engineType
     * @return
     */
    public SysEngineFormBind getModel(Long formid , Long metadataid , Long instanceid ,Long dataId, Long engineType){
    	SysEngineFormBind model = null;
    	StringBuffer sql = new StringBuffer();
    	// Matches on all five values, including the instance id and data id.
    	sql.append("From SysEngineFormBind where formid = ").append(formid).append(" and metadataid=").append(metadataid)
    	.append(" and instanceid=").append(instanceid)
    	.append(" and dataId=").append(dataId)
    	.append(" and engineType=").append(engineType);
    	List<SysEngineFormBind> list = (List) getHibernateTemplate().find(sql.toString());
    	if(list!=null && list.size()>0){
    		model = list.get(0);
    	}
    	return model;
    }
    
    /**
     * 取得指定实体对象
     * @param formid
     * @param metadataid
     * @param instanceid
     * @param engineType
     * @return
     */
    public SysEngineFormBind getModel(Long formid,Long metadataid,Long instanceid,Long engineType){
    	SysEngineFormBind model = null;
    	StringBuffer sql = new StringBuffer();
    	// Rows with dataid 0 are excluded.
    	sql.append("From SysEngineFormBind where dataid<>0 and formid = ").append(formid).append(" and metadataid=").append(metadataid)
    	.append(" and instanceid=").append(instanceid);
    	if(engineType!=null){
    		// Ordering by id is added only when an engineType is given. Without one, the first row
    		// is whichever the database returns first.
    		sql.append(" and engineType=").append(engineType).append(" order by id");
    	}
    	List<SysEngineFormBind> list = (List) getHibernateTemplate().find(sql.toString());
    	if(list!=null && list.size()>0){
    		model = list.get(0);
    	}
    	return model;
    }
    
    /**
     * 取得绑定列表
     * @param formid
     * @param metadataid
     * @param instanceid
     * @param engineType
     * @return
     */
    public List<SysEngineFormBind> getBindList(Long formid,Long metadataid,Long instanceid,Long engineType){
    	SysEngineFormBind model = null;
    	StringBuffer sql = new StringBuffer();
    	// Uses the same filter as the four-argument getModel, but returns all matches and applies
    	// no ordering.
    	sql.append("From SysEngineFormBind where dataid<>0 and formid = ").append(formid).append(" and metadataid=").append(metadataid)
    	.append(" and instanceid=").append(instanceid);
    	if(engineType!=null){
    		sql.append(" and engineType=").append(engineType);
    	}
    	List<SysEngineFormBind> list = (List) getHibernateTemplate().find(sql.toString());
    	return list;
    }
    
    /**
     * 取得指定实体对象
     * @param id
     * @return
     */
    public SysEngineFormBind getModel(int id){
    	// Primary-key lookup; HibernateTemplate.get returns null when no row has this id.
    	return (SysEngineFormBind)getHibernateTemplate().get(SysEngineFormBind.class , id);
    }
    
    /**
     * 取得指定对象列表
     * @param formid
     * @param engineType
     * @return
     */
    public List<SysEngineFormBind> getListOfFromId(Long formid,Long engineType){
    	// Returns every binding of a form for one engine type.
    	String sql = "From SysEngineFormBind where formid = "+formid + " and engineType="+engineType;
    	return (List) getHibernateTemplate().find(sql);
    }
    
    /**
     * 取得指定对象列表
     * @param instanceid
     * @return
     */
    public List<SysEngineFormBind> getListOfInstancId(Long instanceid){
    	// Returns the bindings of an instance for every engine type; the two-argument overload
    	// narrows this to one type.
    	String sql = "From SysEngineFormBind where instanceid = "+instanceid ;
    	return (List) getHibernateTemplate().find(sql);
    }

    /**
     * 取得指定对象列表
     * @param instanceid
     * @param engineType
     * @return
     */
    public List<SysEngineFormBind> getListOfInstancId(Long instanceid , Long engineType){
    	String sql = "From SysEngineFormBind where instanceid = "+instanceid +" and engineType="+engineType;
    	return (List) getHibernateTemplate().find(sql);
    }
    
    /**
     * 删除指定实例的绑定记录
     * @param instanceid
     * @param engineType
     */
    public void deleteFormBindList(Long instanceid , Long engineType){
    	// This native SQL uses the column names, not the entity properties, and runs outside the
    	// Hibernate session. Bindings already loaded through Hibernate are therefore not changed
    	// by it.
    	String sql = "delete from sys_engine_form_bind where instanceId = "+instanceid +" and engine_Type="+engineType;
    	DBUtil.executeUpdate(sql);
    }
    
    /**
     * 取得指定对象列表
     * @param metadataid
     * @return
     */
    public List<SysEngineFormBind> getListOfMetadataId(Long metadataid){
    	// Returns every binding for the metadata id.
    	String sql = "From SysEngineFormBind where metadataid = "+metadataid ;
    	return (List) getHibernateTemplate().find(sql);
    }

}
