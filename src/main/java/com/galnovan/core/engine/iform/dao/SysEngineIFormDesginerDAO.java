/*
 * Provides form-model persistence for the designer side. save, update and delete go to the
 * database through HibernateTemplate and then put or remove the object in SysEngineIFormCache, the
 * same cache SysEngineIFormDAO uses. Lookup by id checks the cache first and falls back to the
 * database, but never stores the database result back. getMaxID produces the next id as a
 * zero-padded string.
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

public class SysEngineIFormDesginerDAO  extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineIFormDesginerDAO.class);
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
     * The cache is updated only after a successful save, keyed by the id the object then holds.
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
     * A failed delete is logged and rethrown, leaving the cache entry in place.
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
        
        // Uses the same padding as SysEngineIFormDAO.getMaxID: a next id of 7 becomes "0007", and
        // five-digit values stay as they are.
        return noStr;
    }
    
    /**
     * 根据组id 获取模型列表
     * @param groupid
     * @return
     */
    public List<SysEngineIform> getSysEngineIformList(Long groupid){
    	List<SysEngineIform> list=null;
            // Returns every form in the group ordered by id, with no metadata type filter.
            String sql = "From SysEngineIform where groupid = "+groupid+" order by id";
            list = (List) getHibernateTemplate().find(sql);
    	return list;
    }
    
    /**
     * 获取对象
     * @param id
     * @return
     */
    public SysEngineIform getSysEngineIformModel(Long id){
    	SysEngineIform model = null;
		// A model loaded from the database is not put into the cache here. Later calls for the
		// same id keep reading the database until save, update or SysEngineIFormDAO caches it.
		model = SysEngineIFormCache.getInstance().getModel(id);
		if(model==null){
			model = (SysEngineIform)getHibernateTemplate().get(SysEngineIform.class, id);
		}
    	return model;
    }

}
