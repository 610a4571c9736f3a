/*
 * Stores SysTransferModule records through the Hibernate template and reads them back, either per
 * transfer space in id order or by primary key. Deleting a whole space's modules goes through
 * DBUtil with a plain SQL statement on sys_transfer_module instead of through the template.
 */
package com.galnovan.core.engine.transfer.dao;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.transfer.model.SysTransferModule;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysTransferModuleDAO extends HibernateDaoSupport{
	private static final Log log = LogFactory.getLog(SysTransferModuleDAO.class);
 
	public static final String GROUPNAME = "groupname";
	public static final String PARENTID = "parentid";
	public static final String GROUPMEMO = "groupmemo";
	public static final String MASTER = "master";
	/**
	 * 保存
	 * 
	 * @param sysTransferModule
	 */
	public void save(SysTransferModule sysTransferModule) {

		try {
			
			getHibernateTemplate().save(sysTransferModule);
		} catch (RuntimeException re) {
			
			throw re;
		}
	}
	/**
	 * 更新
	 * 
	 * @param sysTransferModule
	 */
	public void update(SysTransferModule sysTransferModule) {

		try {
			
			getHibernateTemplate().update(sysTransferModule);

		} catch (RuntimeException re) {
			
			throw re;
		}
	}
	/**
	 * 删除
	 * 
	 * @param persistentInstance
	 */
	public void delete(SysTransferModule persistentInstance) {

		try {
			
			getHibernateTemplate().delete(persistentInstance);

		} catch (RuntimeException re) {
			
			log.error("delete failed", re);
			throw re;
		}
	}
	/**
	 * Removes every row whose tran_id column equals spaceId, with the id concatenated into the
	 * SQL. A null spaceId produces tran_id=null, and under SQL null comparison that matches no
	 * rows. Failures are logged and then rethrown.
	 */
	public void delete(Long spaceId){
		String sql = "delete from sys_transfer_module where tran_id=" + spaceId;
		try{
			DBUtil.executeUpdate(sql);
		}catch(RuntimeException re){
			log.error("delete failed", re);
			throw re;
		}
	}
	/**
	 * The space id is concatenated into the HQL against the tranId property, and results come back
	 * in ascending id order.
	 */
	public List<SysTransferModule> getSysTransferModuleList(Long spaceId) {
		
			String sql = "From SysTransferModule where tranId = "+spaceId+" order by id";
			
			List<SysTransferModule> list = (List) this.getHibernateTemplate().find(sql);
			
			return list;
			
	}
	/**
	 * Looks the record up by primary key. HibernateTemplate.get returns null when no row has that
	 * id rather than throwing.
	 */
	public SysTransferModule getSysTransferModuleModel(Long groupid) {
		SysTransferModule sysTransferModule = (SysTransferModule) getHibernateTemplate().get(SysTransferModule.class, groupid);
		return sysTransferModule;
	}
}
