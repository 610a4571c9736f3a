/*
 * Stores which mobile navigation systems and nodes each purview group may see, as
 * SysPurviewMoblienav rows in Sys_Purview_Moblienav. setPurViewModel replaces a group's whole
 * assignment. It deletes the group's rows, then saves one row per "TYPE_id" entry through
 * addPurviewSchema, which logs each save. Finally it writes one summary log naming the group and
 * every entry. getPurViewList reads back a group's rows of one navigation type through HQL. The
 * navigation and group DAOs come from Spring on first use.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.app.log.util.LogUtil;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewMoblienav;
import com.galnovan.core.util.SpringBeanUtil;
import com.galnovan.plugs.moblie.dao.SysMobileNavSystemDao;
import com.galnovan.plugs.moblie.dao.SysMoblieNavNodeDao;
import com.galnovan.plugs.moblie.model.SysMoblieNavNode;
import com.galnovan.plugs.moblie.model.Sysmoblienavsystem;

import java.sql.Connection;
import java.util.List;

import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysPurviewMoblieNavDao extends HibernateDaoSupport{
	private SysMobileNavSystemDao sysMobileNavSystemDao;
	private SysMoblieNavNodeDao sysMoblieNavNodeDao;
	private SysPurGroupDAO groupdao;
	
	
	/***
	 * 根据导航类型和授权组id得到移动导航权限列表
	 * @param navType
	 * @param purviewid
	 * @return 
	 */
	public List getPurViewList(String navType,String purviewid) {
		List list = null;
		// If either argument is empty, the method returns null rather than an empty list.
		// purviewid must parse as a Long.
		if(!"".equals(navType)&&!"".equals(purviewid)){
			String sql = "From "+SysPurviewMoblienav.class.getSimpleName()+" WHERE purviewid=? AND navtype=?";
			list = (List) getHibernateTemplate().find(sql, new Object[] { Long.valueOf(purviewid), navType });
		}
		return list;
	}
	
	// 给授权组分配移动导航权限
    public boolean setPurViewModel(String purviewid, String[] schemalist) {
    	boolean flag=false;
		int successCount = 0;
		Connection conn = DBUtil.open();
		// Existing rows are removed first, so the call replaces the group's assignment instead of
		// adding to it.
		DBUtil.executeUpdate(conn,
				"delete from Sys_Purview_Moblienav where purviewid ="+Long.parseLong(purviewid));
		DBUtil.close(conn, null, null);
		for (int i = 0; i < schemalist.length; i++) {
			String temp = schemalist[i].trim();
			String type = "";
			String id="";
			// Splits each entry at the first underscore, so "NODE_42" gives type "NODE" and navid
			// 42. Entries with no underscore are skipped and not counted.
			int num =temp.indexOf("_");
			if(num>=0){
				type=temp.substring(0, num);
				id=temp.substring(num+1);
				
				SysPurviewMoblienav model = new SysPurviewMoblienav();
				model.setPurviewid(Long.parseLong(purviewid));
				model.setNavid(Long.parseLong(id));
				model.setNavtype(type);
                // addPurviewSchema returns true whenever it returns, so the count tracks entries
                // that had an underscore and saved without an exception.
                if(this.addPurviewSchema(model)){
                	successCount++;
                }
			}
		}
		StringBuffer log = new StringBuffer();
		if(sysMobileNavSystemDao==null){
			sysMobileNavSystemDao = (SysMobileNavSystemDao) SpringBeanUtil
		     .getBean("sysMobileNavSystemDao");
		}
		if (groupdao == null) {// 从Spring容器获取DAO
			groupdao = (SysPurGroupDAO) SpringBeanUtil
					.getBean("sysPurGroupDAO");
		}
		if(sysMoblieNavNodeDao==null){
			sysMoblieNavNodeDao = (SysMoblieNavNodeDao) SpringBeanUtil
		     .getBean("sysMoblieNavNodeDao");
		}
		
		SysPurGroup spg = groupdao.getBoData(Long.parseLong(purviewid));
		String purgroupTitle="";
		if(spg!=null){
			purgroupTitle=spg.getGroupname();
			log.append("[").append(purgroupTitle).append("]");
			log.append("--->");
		}
		// A second pass over the entries builds the summary log. An entry containing "SYS_" is
		// read as a system id from the text after the first underscore. Otherwise, an entry
		// containing "NODE_" is read as a node id from the text after that marker. Each name is
		// followed by a backslash.
		for (String id : schemalist) {
			if(id.indexOf("SYS_")>-1){
				String sysid = id.substring(id.indexOf("_")+1,id.length());
				Sysmoblienavsystem system = sysMobileNavSystemDao.getData(Long.valueOf(sysid));
				log.append(system.getSysName()).append("\\");
			}else if(id.indexOf("NODE_")>-1){
				String nodeid = id.substring(id.indexOf("NODE_")+"NODE_".length(),id.length());
				SysMoblieNavNode system = sysMoblieNavNodeDao.getBodata(Long.parseLong(nodeid));
				log.append(system.getNodeName()).append("\\");
			}
			
		}
		LogUtil.getInstance().addLog(Long.parseLong(purviewid),"", log.toString());
		
		// Returns true only when every entry was saved. For example, three entries with one
		// lacking an underscore return false, though the other two stay saved.
		if(successCount==schemalist.length){
			flag = true;
		}
		return flag;
	}
    
    public boolean addPurviewSchema(SysPurviewMoblienav model){
    	   getHibernateTemplate().save(model);
    	   if(sysMobileNavSystemDao==null){
    		    sysMobileNavSystemDao = (SysMobileNavSystemDao) SpringBeanUtil
    		     .getBean("sysMobileNavSystemDao");
    	   }
    	   
    	   if (groupdao == null) {// 从Spring容器获取DAO
   			groupdao = (SysPurGroupDAO) SpringBeanUtil
   					.getBean("sysPurGroupDAO");
   		    }
    	   if(sysMoblieNavNodeDao==null){
   			sysMoblieNavNodeDao = (SysMoblieNavNodeDao) SpringBeanUtil
   		     .getBean("sysMoblieNavNodeDao");
   		}
    	   StringBuffer log = new StringBuffer();
    	   SysPurGroup spg = groupdao.getBoData( model.getPurviewid());
    	   String purgroupTitle="";
   		 if(spg!=null){
   			purgroupTitle=spg.getGroupname();
   			log.append("[").append(purgroupTitle).append("]");
   			log.append("--->");
   		 }
   		 String type=model.getNavtype();
    	 // Only the exact types "SYS" and "NODE" add an entry name; any other type logs just the
    	 // group part.
    	 if(type.equals("SYS")){
    	   Sysmoblienavsystem system = sysMobileNavSystemDao.getData(model.getNavid());
      	   log.append(system.getSysName()).append("\\");
    	 }else if(type.equals("NODE")){
    		 SysMoblieNavNode system = sysMoblieNavNodeDao.getBodata(model.getNavid());
      	     log.append(system.getNodeName()).append("\\");
    	 }
    	LogUtil.getInstance().addLog(model.getId(), "", log.toString());
    	return true;
    }

}
