/*
 * Persists form models through HibernateTemplate and keeps SysEngineIFormCache in step. save and
 * update put the object into the cache after the database call returns, and delete removes its id
 * from it. Lookup by id reads the cache first, loads from the database on a miss and stores what
 * it got. Lookup by uuid and the list, search and count queries go straight to the database.
 * getMaxID turns the next numeric id into a string padded with zeros to at least four digits.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.iform.cache.SysEngineIFormCache;
import com.galnovan.core.engine.iform.model.SysEngineIform;

import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysEngineIFormDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineIFormDAO.class);
    //property constants
	public static final String SYS_ID = "sysId";
	public static final String IFROM_TITLE = "ifromTitle";
	public static final String METADATAID = "metadataid";
	public static final String METADATA_TYPE = "metadataType";
	public static final String VISIT_TYPE = "visitType";
	public static final String GROUPID = "groupid";
	public static final String MASTER = "master";
	public static final String IFROM_JS = "ifromJs";
	public static final String IFROM_CSS = "ifromCss";
	public static final String IFORM_TEMPLATE = "iformTemplate";

    
    /**
     * The cache is written only after save returns, so a failed save leaves the cache unchanged.
     * The cache key uses the id the object holds after save.
     */
    public void save(SysEngineIform sysEngineIform) 
    {
        try {
            getHibernateTemplate().save(sysEngineIform);
            //放入缓存
            SysEngineIFormCache.getInstance().putModel(sysEngineIform.getId(), sysEngineIform);
        } catch (RuntimeException re) {
            throw re;
        }
    }
    public void update(SysEngineIform sysEngineIform){
        try {
            getHibernateTemplate().update(sysEngineIform);
            //放入缓存
            SysEngineIFormCache.getInstance().putModel(sysEngineIform.getId(), sysEngineIform);
        } catch (RuntimeException re) {
            throw re;
        }    }
    
    /**
     * If delete throws, the cache entry stays in place and the failure is logged and rethrown.
     */
    public void delete(SysEngineIform sysEngineIform){
        try {
            getHibernateTemplate().delete(sysEngineIform);
            //移出缓存
            SysEngineIFormCache.getInstance().removeModel(sysEngineIform.getId());
        } catch (RuntimeException re) {
            log.error("delete failed", re);
            throw re;
        }    }

    /**
     * 获取模型总数
     * @return
     */
    public int getModelCount(){
    	// Counts by loading every form model and taking the list size.
    	String sql = "From SysEngineIform";
    	List list =getHibernateTemplate().find(sql);
    	return list.size();
    }
    
    /**
     * 取得最大ID加1
     * @return
     */
    public String getMaxID() 
    {
        UtilDate.getNowdate();
        String sql = "SELECT MAX(ID)+1 FROM "+SysEngineIform.DATABASE_ENTITY;

        String noStr = null;

        List ll = getHibernateTemplate().find(sql);

        Iterator itr = ll.iterator();
        if (itr.hasNext()) 
        {
        	Object noint = (Object) itr.next();

            if (noint == null) {
                noStr = "1";
            } else {
                noStr = noint.toString();
            }
        }

        //转换成4位数，前面补0
        if (noStr.length()==1)
        	noStr = "000"+noStr;
        else if(noStr.length()==2)
        	noStr = "00"+noStr;
        else if(noStr.length()==3)
        	noStr = "0"+noStr;
        
        // Padding example: a largest id of 6 gives "7" and then "0007", and 41 gives "0042".
        // Values of four or more digits are returned as they are.
        return noStr;
    }
    
    /**
     * 根据组id 获取模型列表
     * @param groupid
     * @return
     */
    public List<SysEngineIform> getSysEngineIformList(Long groupid){
    	List list=null;
    		// Passing null as metadataType makes the two-argument overload skip the type filter.
    		list=getSysEngineIformList(groupid , null);
    	return list;
    }
    
    /**
     * 根据关键字检索表单模型
     * @param searchkey
     * @return
     */
    public List<SysEngineIform> searchIformList(String searchkey){
    	List list=null;
    	// A null searchkey returns null, not an empty list.
    	if(searchkey!=null){
            String sql = "From SysEngineIform where iformTitle like ? or master like ?  or memo like ?  order by id";
            // The key is wrapped in % for a substring match on title, master and memo, so "abc"
            // becomes "%abc%". A % or _ typed in the key also acts as a LIKE wildcard.
            String like = "%"+searchkey+"%";
            list = getHibernateTemplate().find(sql, new Object[]{like, like, like});
    	}
    	return list;
    }
    
    
    /**
     * 根据组id 获取模型列表
     * @param groupid
     * @param metadataType
     * @return
     */
    public List<SysEngineIform> getSysEngineIformList(Long groupid,String metadataType){
    	List list=null;
    	if(metadataType!=null){
            // groupid is written into the query text, while metadataType is bound as a parameter.
            String sql = "From SysEngineIform where groupid = "+groupid+"  and metadataType = ? order by id";
            list = getHibernateTemplate().find(sql, metadataType);
    	}else{
            String sql = "From SysEngineIform where groupid = "+groupid+" order by id";
            list = getHibernateTemplate().find(sql);
    	}
    	return list;
    }
    
    /**
     * 根据组id 获取模型数量
     * @param groupid
     * @param metadataType
     * @return
     */
    public int getSysEngineIformListSize(Long groupid,String metadataType){
    	int size = 0;
    	if(metadataType!=null){
            String sql = "From SysEngineIform where groupid = "+groupid+"  and metadataType = ? order by id";
            // Counts by loading the matching rows and taking the size.
            size = getHibernateTemplate().find(sql, metadataType).size();;
    	}else{
            String sql = "From SysEngineIform where groupid = "+groupid+" order by id";
            size = getHibernateTemplate().find(sql).size();
    	}
    	return size;
    }
    
    /**
     * 获取对象
     * @param id
     * @return
     */
    public SysEngineIform getSysEngineIformModel(Long id){
    	SysEngineIform model = null;
    	// A null id returns null without touching the cache or the database.
    	if(id!=null){
    		model = SysEngineIFormCache.getInstance().getModel(id);
    		if(model==null){
    			model = (SysEngineIform)getHibernateTemplate().get(SysEngineIform.class, id);
    			// The database result is passed to putModel whether or not a row was found.
    			SysEngineIFormCache.getInstance().putModel(id, model);
    		}
    	}
    	return model;
    }
    /**
     * 获取对象
     * @param uuid
     * @return
     */
    public SysEngineIform getSysEngineIformModel(String uuid){
    	SysEngineIform model = null;
    	// Bypasses the cache and returns the first form with this uuid, or null.
    	String sql = "From SysEngineIform where uuid = ?";
    	List<SysEngineIform> list =(List) getHibernateTemplate().find(sql, uuid);
    	if(list!=null&&list.size()>0){
    		model = list.get(0);
    	}
    	return model;
    }
}
