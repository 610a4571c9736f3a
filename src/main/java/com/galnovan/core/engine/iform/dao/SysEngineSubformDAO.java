/*
 * Manages subform definitions through Hibernate with SysEngineSubformCache, and reads subform data
 * rows over plain JDBC via DBUtil. A data row lives in the business table named by entity. It is
 * tied to a form instance through SYS_ENGINE_FORM_BIND, joined on dataid and filtered by the
 * subform's id, its metadataid and the instance id. Columns come from the supplied field maps plus
 * ID, and each row is returned as a HashMap keyed by column name. Paging happens in Java by
 * skipping rows of the full result, and order-by text is accepted only when isOrderByClause
 * matches it against those columns.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.iform.cache.SysEngineSubformCache;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Provides CRUD operations for SysEngineSubform entities and sub form data queries.
 */
public class SysEngineSubformDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineSubformDAO.class);
	
	
	
	/**
	 * Reports whether the statement changed at least one row; zero rows affected gives false.
	 */
	public boolean updateSQL(String sql){
		boolean flag=false;
		
		int i=DBUtil.executeUpdate(sql);
		if (i>0){
			flag=true;
		}
		
		
		return flag;
	}
	
	/**
     * 根据实例ID 查询思 子表单数据
     * @param entity
     * @param iformMapList
     * @param instanceid
     * @return
	 * @throws Exception 
     */
	@SuppressWarnings({ "static-access", "unchecked", "unused" })
	public List getSubFormDataList(SysEngineIform subformModel ,List<SysEngineIformMap> iformMapList,String entity,Long instanceid,int pageSize,int startRow,String orderby) throws Exception{
      
		// Column names are gathered in colunmList in select order, with "ID" placed after the last
		// non-null map so each row's id is read back too.
		List datalist=new ArrayList();
		int count=iformMapList.size();
		int num=0;
		StringBuffer sql=new StringBuffer();
		String[] colunmList=new String[count+1];
		
		if (iformMapList!=null&&entity!=null){
			  sql.append("SELECT ");
			  for(int i=0;i<count;i++){
		   	       SysEngineIformMap mapModel=(SysEngineIformMap)iformMapList.get(i);
		   	      if (mapModel!=null){
		   	         sql.append("BOTABLE.").append(mapModel.getFieldName()).append(",");
		   		     colunmList[num]=mapModel.getFieldName();
		   		     num++;
		   	      }
			  }
			  colunmList[num]="ID";
			  //附带ID与实例ID 为回掉使用
			  sql.append("BOTABLE.ID,BINDTABLE.INSTANCEID").append(" FROM ").append(entity).append("  BOTABLE ,SYS_ENGINE_FORM_BIND  BINDTABLE ");
			  sql.append("WHERE BOTABLE.id = BINDTABLE.dataid  and BOTABLE.ID<>0 and  bindtable.formid = ").append(subformModel.getId()).append("  and  bindtable.metadataid = ").append(subformModel.getMetadataid());
			  sql.append(" and BINDTABLE.INSTANCEID = ").append(instanceid);
			  // Falls back to ordering by BOTABLE.ID when the order text is empty, is only a
			  // direction word, or names anything outside the selected columns. Otherwise it is
			  // prefixed per item by qualifyOrderBy.
			  if(orderby==null||orderby.equals("")||orderby.trim().equals("desc")||orderby.trim().equals("asc")||!isOrderByClause(orderby,colunmList)){
				  sql.append(" order by BOTABLE.ID");
			  }else{
				  sql.append(" order by ").append(qualifyOrderBy(orderby));
			  }
		}
		Connection conn = null;
	 	  Statement stmt = null;
	 	  ResultSet rs = null;
		
	 	  try {
				 sql.toString();
				conn=DBUtil.open();
				stmt=conn.createStatement();
				rs=stmt.executeQuery(sql.toString());
				
				  // number counts rows read and rowIndex counts rows kept. With startRow 20 and
				  // pageSize 10, rows 1 to 20 are skipped, rows 21 to 30 are kept, and reading
				  // stops at row 31. A pageSize of 0 returns an empty list.
				  int number=0;
				  int rowIndex=0;
				  while (rs.next()) { 
					  number++;
			   	      if (number>startRow) {
			   	    	  if (rowIndex==pageSize) {
                             break;
			   	    	  }
			   	    	rowIndex++;
				   	      HashMap hash=new HashMap();
				   	      for(int i=0;i<colunmList.length;i++){
					   	      try{
					   	         // SQL nulls become empty strings. A column that fails to read is
					   	         // printed and left out of that row's map without stopping the
					   	         // page. INSTANCEID is selected but not copied, since it is not in
					   	         // colunmList.
					   	         Object obj=rs.getObject(colunmList[i].trim());
					   	         if (obj==null){
					   	        	 obj="";
					   	         }
					   	     hash.put(colunmList[i],obj);
					   	      }catch(Exception e){
					   	    	 e.printStackTrace(System.err);
					   	      }
				   	      }
				   	      datalist.add(hash);
			   	      }
		           }
			} catch (Exception e) {
				// Query failures are logged and rethrown; the connection, statement and result set
				// are closed in finally in either case.
				log.error("getSubFormDataList failed", e);
				throw e;
			} finally{
				DBUtil.close(conn,stmt,rs);
			}
		return datalist;
	}
	
    /**
     * 根据实例ID 查询相对应得子表单数据
     * @param entity
     * @param iformMapList
     * @param instanceid
     * @return
     * @throws Exception 
     */
	@SuppressWarnings({ "static-access", "unchecked", "unused" })
	public HashMap getSubFormDataListItem(SysEngineIform subformModel ,List<SysEngineIformMap> iformMapList,String entity,Long instanceid,Long id) throws Exception{
    
	// Builds the same column list and join as getSubFormDataList, narrowed to one data id.
	List datalist=new ArrayList();
	int count=iformMapList.size();
	int num=0;
	StringBuffer sql=new StringBuffer();
	String[] colunmList=new String[count+1];
	
	if (iformMapList!=null&&entity!=null){
		  sql.append("SELECT ");
		  for(int i=0;i<count;i++){
	   	       SysEngineIformMap mapModel=(SysEngineIformMap)iformMapList.get(i);
	   	      if (mapModel!=null){
	   	         sql.append("BOTABLE.").append(mapModel.getFieldName()).append(",");
	   		     colunmList[num]=mapModel.getFieldName();
	   		     num++;
	   	      }
		  }
		  colunmList[num]="ID";
		  //附带ID与实例ID 为回掉使用
		  sql.append("BOTABLE.ID,BINDTABLE.INSTANCEID").append(" FROM ").append(entity).append("  BOTABLE ,SYS_ENGINE_FORM_BIND  BINDTABLE ");
		  sql.append("WHERE BOTABLE.id = BINDTABLE.dataid  and BOTABLE.ID<>0 and  bindtable.formid = ").append(subformModel.getId()).append("  and  bindtable.metadataid = ").append(subformModel.getMetadataid());
		  sql.append(" and BINDTABLE.INSTANCEID = ").append(instanceid);
		  sql.append(" AND BOTABLE.ID=")
		     .append(id).append(" order by BINDTABLE.INSTANCEID,BOTABLE.ID");
	}
	Connection conn = null;
 	  Statement stmt = null;
 	  ResultSet rs = null;
 	  HashMap hash=new HashMap();
 	  try {
			 sql.toString();
			conn=DBUtil.open();
			stmt=conn.createStatement();
			rs=stmt.executeQuery(sql.toString());
			
			  int number=0;
			  int rowIndex=0;
			  // Only the first matching row is read. If no row matches, or an error is printed,
			  // the empty or partly filled map is returned rather than null.
			  if (rs.next()) {
			   	    	
			   	      for(int i=0;i<colunmList.length;i++){
			    	      Object obj=rs.getObject(colunmList[i]);
			   	          if (obj==null){
			   	        	 obj="";
			   	           }
			   	               hash.put(colunmList[i],obj);
			   	      }
			   	      return hash;
			   	     }
	           
		} catch (Exception e) {
			e.printStackTrace(System.err);
		} finally{
			DBUtil.close(conn,stmt,rs);
		}
	return hash;
	    }

	/**
	 * Splits on commas, strips any existing BOTABLE. prefix regardless of case, and prefixes each
	 * item once. "name desc, BOTABLE.age" becomes "BOTABLE.name desc,BOTABLE.age".
	 */
	private static String qualifyOrderBy(String orderby){
		StringBuilder sb=new StringBuilder();
		for(String item:orderby.split(",")){
			String t=item.trim();
			if (t.toUpperCase().startsWith("BOTABLE.")){
				t=t.substring("BOTABLE.".length());
			}
			if (sb.length()>0){
				sb.append(",");
			}
			sb.append("BOTABLE.").append(t);
		}
		return sb.toString();
	}

	/**
	 * Each comma-separated item must be a known column, optionally prefixed with BOTABLE.,
	 * followed by at most one asc or desc word, with names compared case-insensitively. "name
	 * desc" passes when name is a column; "name desc nulls" fails with three words; an unknown
	 * column fails.
	 */
	private static boolean isOrderByClause(String orderby, String[] columns){
		for(String item:orderby.split(",")){
			String[] parts=item.trim().split("\\s+");
			if (parts.length<1||parts.length>2){
				return false;
			}
			String column=parts[0];
			if (column.toUpperCase().startsWith("BOTABLE.")){
				column=column.substring("BOTABLE.".length());
			}
			boolean known=false;
			for(String c:columns){
				if (c!=null&&c.trim().equalsIgnoreCase(column)){
					known=true;
					break;
				}
			}
			if (!known){
				return false;
			}
			if (parts.length==2&&!parts[1].equalsIgnoreCase("asc")&&!parts[1].equalsIgnoreCase("desc")){
				return false;
			}
		}
		return true;
	}

	/**
	 * 根据表单Key 查询表单上的 明细
	 * @param formId
	 * @param subformkey
	 * @return
	 */
    @SuppressWarnings("rawtypes")
	public List<SysEngineSubform> getSubFormListforFormKey(Long formId,String subformkey){
		// The local list starts as null, so the query runs on every call and nothing is cached;
		// the subtable key is bound as a parameter.
		List<SysEngineSubform> list=null;
		if (list==null){
			StringBuffer sql=new StringBuffer();
          sql.append("From SysEngineSubform");
          sql.append(" where ");
          sql.append("iformId").append(" = ").append(formId);
          sql.append(" and ");
          sql.append(" subtablekey = ?");
          sql.append(" order by ");
          sql.append("orderindex");
          
           list=(List) getHibernateTemplate().find(sql.toString(), subformkey);
		}
		return list;
	   }
   @SuppressWarnings({ "unused", "static-access", "unchecked" })
   public int getSubFormDataSize(SysEngineIform subformModel ,List<SysEngineIformMap> iformMapList,String entity,Long instanceid) throws Exception {
	   
		// Runs the same join and filters as the data query as a count(*) aliased NUM, read back
		// through DBUtil.getInt, so it gives the total that paging of getSubFormDataList works
		// through.
		int count=iformMapList.size();
		int num=0;
		int size=0;
		StringBuffer sql=new StringBuffer();
		String[] colunmList=new String[count+1];
		
		if (iformMapList!=null&&entity!=null){
			  sql.append("SELECT ");
			  colunmList[num]="ID";
			  sql.append("count(*) NUM").append(" FROM ").append(entity).append("  BOTABLE ,SYS_ENGINE_FORM_BIND  BINDTABLE ");
			  sql.append("WHERE BOTABLE.id = BINDTABLE.dataid and BOTABLE.ID<>0 and  bindtable.formid = ").append(subformModel.getId()).append("  and  bindtable.metadataid = ").append(subformModel.getMetadataid());
			  sql.append(" and BINDTABLE.INSTANCEID = ").append(instanceid);
		}
		sql.toString();
		
		
		size=DBUtil.getInt(sql.toString(), "NUM");
		
		return size;
   }
  


  /**
   * Definitions are cached by id while each form's list is evicted, so getDataList reloads it in
   * orderindex order on the next call.
   */
  public  void save(SysEngineSubform sysEngineSubform) {
	try {
		getHibernateTemplate().save(sysEngineSubform);
		SysEngineSubformCache.getInstance().putModel(sysEngineSubform.getId(), sysEngineSubform);
		SysEngineSubformCache.getInstance().removeList(sysEngineSubform.getIformId());
	} catch (RuntimeException re) {
		throw re;
	}
  }
  
  public  void update(SysEngineSubform sysEngineSubform) {
	try {
		getHibernateTemplate().update(sysEngineSubform);
		SysEngineSubformCache.getInstance().putModel(sysEngineSubform.getId(), sysEngineSubform);
		SysEngineSubformCache.getInstance().removeList(sysEngineSubform.getIformId());
	} catch (RuntimeException re) {
		throw re;
	}
  }
  
  /**
   * Removes the cached definition and that form's list after the Hibernate delete.
   */
  public  void delete(SysEngineSubform sysEngineSubform) {
	try {
		getHibernateTemplate().delete(sysEngineSubform);
		SysEngineSubformCache.getInstance().removeModel(sysEngineSubform.getId());
		SysEngineSubformCache.getInstance().removeList(sysEngineSubform.getIformId());
	} catch (RuntimeException re) {
		log.error("delete failed", re);
		throw re;
	}
  }
  
 
  
  /**
   * A cache miss loads the row through Hibernate without putting it into the cache.
   */
  public SysEngineSubform getModel(Long id) {
	  SysEngineSubform 	  model=SysEngineSubformCache.getInstance().getModel(id);
	  if (model==null)
		  model=(SysEngineSubform)getHibernateTemplate().get(SysEngineSubform.class, id);
	  return model;	  
  }
  
  /**
   * A null form id returns null without querying. Otherwise the key is bound as a parameter and
   * the first match is returned, in no set order.
   */
  public SysEngineSubform getModel(Long iformId,String subtablekey) {
	  String sql=new StringBuilder().append("From SysEngineSubform where iformId = ").append(iformId).append(" and subtablekey=?").toString();
	  SysEngineSubform model=null;
	  if (iformId!=null){
	  List<SysEngineSubform> list=(List) getHibernateTemplate().find(sql, subtablekey);
	  if (list!=null&&list.size()>0){
		  model=list.get(0);
	  }
	  }
	  return model;	  
}
  
  /**
   * Cached per form id. A miss queries rows ordered by orderindex and caches even an empty list.
   */
  public List<SysEngineSubform> getDataList(Long formid){
	  List<SysEngineSubform> list=SysEngineSubformCache.getInstance().getList(formid);
	  if (list==null){
	  StringBuffer sql=new StringBuffer();
      sql.append("From SysEngineSubform");
      sql.append(" where ");
      sql.append("iformId").append(" = ").append(formid);
      sql.append(" order by ");
      sql.append("orderindex");
      
      list=(List) getHibernateTemplate().find(sql.toString());
	 SysEngineSubformCache.getInstance().putList(formid, list);
	  }
	return list;
  }
  
  
  /**
   * Same numbering as the field-map DAO: highest id plus one, "1" for an empty table, padded to
   * four digits, so 9 gives "0009".
   */
  public String getMaxID(){
	  UtilDate.getNowdate();
      String sql="SELECT MAX(id)+1 FROM SysEngineSubform";
      List ll=this.getHibernateTemplate().find(sql);
      Iterator itr=ll.iterator();
      String noStr=null;
      if (itr.hasNext()){
    	  Object noint=itr.next();
    	  if (noint==null){
    		  noStr="1";
    	  }
    	  else{
        noStr=noint.toString();
    	  }
      }
      if (noStr.length()==1){
       noStr="000"+noStr;
      } else if (noStr.length()==2){
    	noStr="00"+noStr;
      }else if (noStr.length()==3){
    	 noStr="0"+noStr; 		  
      }
	return noStr;
}
 
}
