/*
 * Stores the field-mapping rows of a form through Hibernate and keeps SysEngineIFormMapCache in
 * step with every write. Saves and updates put the row into the cache and drop that form's cached
 * list. Deletes drop the row and then clear the whole cache. Reads try the cache first and query
 * only on a miss, caching what they find. Rows of a form are ordered by mapindex; the neighbour
 * lookups and updateIndex move through that order, and resetMapIndex rebuilds it from the ids
 * whenever an index is missing or two indexes are equal.
 */
package com.galnovan.core.engine.iform.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.iform.cache.SysEngineIFormMapCache;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.hibernate.Session;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * Provides CRUD operations for SysEngineIformMap entities.
 */

@SuppressWarnings("rawtypes")
public class SysEngineIFormMapDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineIFormMapDAO.class);


  /**
   * The single-row cache entry is refreshed and the form's cached list is evicted, so the next
   * getDataList reloads the list in mapindex order and includes this row.
   */
  public  void save(SysEngineIformMap sysEngineIformMap) {
	try {
		getHibernateTemplate().save(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().putModel(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().removeList(sysEngineIformMap.getIformId());
	} catch (RuntimeException re) {
		throw re;
	}
  }
  public  void update(SysEngineIformMap sysEngineIformMap) {
	try {
		getHibernateTemplate().update(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().putModel(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().removeList(sysEngineIformMap.getIformId());
	} catch (RuntimeException re) {
		throw re;
	}
  }
  
  /**
   * Unlike save and update, this clears every cached entry rather than one form's list, after
   * removing the deleted row.
   */
  public  void delete(SysEngineIformMap sysEngineIformMap) {
	try {
		getHibernateTemplate().delete(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().removeModel(sysEngineIformMap);
		SysEngineIFormMapCache.getInstance().removeAll();
	} catch (RuntimeException re) {
		log.error("delete failed", re);
		throw re;
	}
  }
  
  /**
   * Works over the list fetched by getDataList, so rows whose field name is 'ID' are not deleted.
   * Each delete clears the cache, but the loop keeps walking the list it already holds.
   */
  public void deleteFormMap(Long formid){
	  List<SysEngineIformMap> list=getDataList(formid);
	  for(int i=0;i<list.size();i++){
		  SysEngineIformMap iformMap=list.get(i);
		  delete(iformMap);
	  }
  }
 
  /**
   * Cache lookup is keyed by form id and field name. On a miss the field name is bound as a query
   * parameter and the first matching row is taken and cached. The result is null when nothing
   * matches.
   */
  public SysEngineIformMap getModel(Long formid,String fieldName) {
	  SysEngineIformMap model=SysEngineIFormMapCache.getInstance().getModel(formid, fieldName);
		if (model==null) {
		  StringBuffer sql=new StringBuffer();
		  sql.append("From SysEngineIformMap");
		  sql.append(" where ");
		  sql.append("iformId").append(" = ").append(formid);
		  sql.append(" and ");
		  sql.append("fieldName").append(" = ?");
    	  
    	  List<SysEngineIformMap> list=(List) getHibernateTemplate().find(sql.toString(), fieldName);
    	  if (list!=null){
    		  Iterator<SysEngineIformMap> itr=list.iterator();
    		  if (itr.hasNext()){
    			  model=itr.next();
    		  }
    	  }
    	  if (model!=null)
    	    SysEngineIFormMapCache.getInstance().putModel(model);
		}  
     return model;
  }
  
  
	
  /**
   * Always loads through Hibernate get instead of reading the cache, then caches the row it finds.
   */
  public SysEngineIformMap getModel(Long id) {
	 SysEngineIformMap model=null;
     StringBuffer sql=new StringBuffer();
     sql.append("From SysEngineIformMap");
     sql.append(" where ").append("id").append(" = ").append(id);
     model=(SysEngineIformMap)getHibernateTemplate().get(SysEngineIformMap.class, id);
	 if (model!=null) SysEngineIFormMapCache.getInstance().putModel(model);
     return model;
  }	
	
  /**
   * A cache miss runs the query and caches the result even when it is empty, so later calls for
   * the same form return the cached list without querying.
   */
  public List<SysEngineIformMap> getDataList(Long formid){
	  List<SysEngineIformMap> list=SysEngineIFormMapCache.getInstance().getList(formid);
		if (list==null){
		StringBuffer sql=new StringBuffer();
       sql.append("From SysEngineIformMap");
       sql.append(" where ");
       sql.append("iformId").append(" = ").append(formid);
       sql.append(" and ");
       // Leaves out the row for the ID column, so list screens, deleteFormMap and resetMapIndex
       // never touch it.
       sql.append("fieldName<>'ID'");
       sql.append(" order by ");
       sql.append("mapindex");
       
       list=(List) getHibernateTemplate().find(sql.toString());
		    SysEngineIFormMapCache.getInstance().putList(formid, list);
		}
	return list;
   }
  /**
   * Returns the row just before the given one in mapindex order. For indexes 3, 5 and 8, starting
   * at 8 the query takes rows below 8 sorted descending, so the first row, index 5, is returned;
   * starting at 3 the result is null.
   */
  public SysEngineIformMap getBackMapModel(Long formid,Long id){
	    SysEngineIformMap backModel=null;
		SysEngineIformMap model=getModel(id);
		if (model!=null){
		if (model.getMapindex()!=null){	
		   StringBuffer sql=new StringBuffer();
		   sql.append("From SysEngineIformMap");
          sql.append(" where ");
          sql.append("iformId").append(" = ").append(formid);
          sql.append(" and ");
          sql.append("mapindex").append("<").append(model.getMapindex());
          sql.append(" order by ");
          sql.append("mapindex desc");
    	  
    	  List<SysEngineIformMap> list=(List) getHibernateTemplate().find(sql.toString());
     	   if (list!=null&(list.size()>0)){
          backModel=list.get(0);
     	   }
		} else{
			// A row without an index triggers a rebuild of the form's order; the method recurses
			// only if the reloaded row now has an index, which stops it from looping.
			resetMapIndex(formid);
			SysEngineIformMap resetModel=getModel(id);
			if (resetModel!=null&&resetModel.getMapindex()!=null)
				backModel=getBackMapModel(formid, id);
		}
		}
	  return backModel;
  }
  
  /**
   * Mirror of getBackMapModel: takes the smallest mapindex above the given row's, so for indexes
   * 3, 5 and 8, starting at 3 gives 5 and starting at 8 gives null.
   */
  public SysEngineIformMap getNextMapModel(Long formid,Long id){
	    SysEngineIformMap nextModel=null;
		SysEngineIformMap model=getModel(id);
		if (model!=null){
		if (model.getMapindex()!=null){	
		   StringBuffer sql=new StringBuffer();
		   sql.append("From SysEngineIformMap");
     	   sql.append(" where ");
     	   sql.append("iformId").append(" = ").append(formid);
     	   sql.append(" and ");
     	   sql.append("mapindex").append(">").append(model.getMapindex());
     	   sql.append(" order by ");
     	   sql.append("mapindex");
          
    	  
    	  List<SysEngineIformMap> list=(List) getHibernateTemplate().find(sql.toString());
      	   if (list!=null&(list.size()>0)){
           nextModel=list.get(0);
      	   }
		} else{
			resetMapIndex(formid);
			SysEngineIformMap resetModel=getModel(id);
			if (resetModel!=null&&resetModel.getMapindex()!=null)
				nextModel=getNextMapModel(formid, id);
		}
		}
	  return nextModel;
   }
   /**
    * Reads the highest id plus one from the table; an empty table yields a null aggregate, which
    * becomes "1".
    */
   public String getMaxID(){
	  UtilDate.getNowdate();
      String sql="SELECT MAX(id)+1 FROM SysEngineIformMap";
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
      // Left-pads to four digits: 7 becomes "0007", 42 becomes "0042", and 12345 stays as it is.
      if (noStr.length()==1){
       noStr="000"+noStr;
      } else if (noStr.length()==2){
    	noStr="00"+noStr;
      }else if (noStr.length()==3){
    	 noStr="0"+noStr; 		  
      }
	return noStr;
}
  /**
   * True on a cache hit or when the query finds at least one row; in the second case the first row
   * is also cached for later lookups.
   */
  public boolean isHaving(Long formid,String fieldName){
	  boolean flag=false;
    SysEngineIformMap model=SysEngineIFormMapCache.getInstance().getModel(formid, fieldName);
	  if (model==null){
	  StringBuffer sql=new StringBuffer();
	  sql.append("From SysEngineIformMap");
	  sql.append(" where iformId =").append(formid);
	  sql.append(" and ");
	  sql.append(" fieldName = ?");
	 
	  List list=getHibernateTemplate().find(sql.toString(), fieldName);
	  if (list.size()>0){
		  flag=true;
		  Iterator<SysEngineIformMap> itr=list.iterator();
		  if (itr.hasNext()){
			  model=itr.next();
		  }
		  SysEngineIFormMapCache.getInstance().putModel(model);
	  }
	  }else{
		  flag=true;
	  }
	  return flag;
  }

  /**
   * Moves one row within its form by swapping mapindex values with another row. "up" and "down"
   * swap with the nearest neighbour; "first" and "last" swap with the farthest row in that
   * direction. Any other type leaves the id query in place and picks no partner, so nothing
   * changes.
   */
  public void updateIndex(Long formid,Long id,String type){
		int index=0;
		SysEngineIformMap snd1 = null;
		SysEngineIformMap snd2 = null;
		Long temp=new Long(0);
		String sql = "FROM SysEngineIformMap WHERE ID =" + id;
		List downlist = this.getHibernateTemplate().find(sql);
		if (downlist != null && downlist.size() > 0) {
			snd1 = (SysEngineIformMap) downlist.get(0);
		}
		if (snd1 == null) {
			return;
		}
        if (snd1.getMapindex()==null){
        	resetMapIndex(formid);
        }
		if (type.equals("up") || type.equals("first")) {
			sql = "FROM SysEngineIformMap WHERE iformId=" + formid+" and mapindex <"+snd1.getMapindex();
			sql+=" order by mapindex desc";
		} else if (type.equals("down") || type.equals("last")) {
			sql = "FROM SysEngineIformMap WHERE iformId=" + formid+" and mapindex >"+snd1.getMapindex();
			sql+=" order by mapindex";
		}
		List uplist = this.getHibernateTemplate().find(sql);
		if (uplist != null && uplist.size() > 0) {
			if (type.equals("up") || type.equals("down")) {
				snd2 = (SysEngineIformMap) uplist.get(0);
			} else if (type.equals("first") || type.equals("last")) {
				// The lists are sorted away from the moving row, so their last element is the
				// extreme. With indexes 1 to 4 and the row at 3, "first" gets [2, 1] and swaps
				// with 1, giving the moved row index 1 and the other row index 3.
				snd2 = (SysEngineIformMap) uplist.get(uplist.size() - 1);
			}

		}
		if (snd1 != null && snd2 != null) {
			// Both rows go through update, so each swap also refreshes the cache.
			if (!Objects.equals(snd1.getMapindex(), snd2.getMapindex())) {
				temp=snd1.getMapindex();
				snd1.setMapindex(snd2.getMapindex());
				update(snd1);
				
				snd2.setMapindex(temp);
				update(snd2);
				} else {//表单排序索引有排序错误
				// Equal indexes cannot be swapped into a new order, so the form's indexes are
				// rebuilt instead.
				resetMapIndex(formid);
			}
		} 
  }
  
  /**
   * Sets each row's mapindex to its id. Since ids are distinct, the rebuilt indexes are distinct
   * and ordered by id. The ID row is not included because of getDataList's filter.
   */
  private void resetMapIndex(Long formid){
	  List<SysEngineIformMap> list=getDataList(formid);
	  for(int i=0;i<list.size();i++){
		  SysEngineIformMap model=(SysEngineIformMap)list.get(i);
		  model.setMapindex(model.getId());
		  update(model);
	  }	  
  }
  
  /**
   * 查询表单不存在的Map集合
   * @param formid 
   */
  public List<SysEngineIformMap> getDeletedIformMap(Long formid){
	  
	  List<SysEngineIformMap> list=null;

	  StringBuffer sql=new StringBuffer();
	  // Native SQL that selects this form's map rows whose field name is not among the field names
	  // of the metadata map linked to the form, excluding maptype 0.
	  sql.append("select a.* from sys_engine_iform_map a ");
	  sql.append(" where a.iform_id=").append(formid).append(" and ");
	  sql.append(" a.field_name not in (");
	  sql.append(" select c.fieldname from sys_engine_iform b,sys_engine_metadata_map c where b.metadataid=c.metadataid and b.id=").append(formid);
	  sql.append(" )");
	  
	  sql.append(" and a.maptype!=0");
	  
	  Session session=getSession();
	  try{
		  
		  // The rows are mapped back to entities with addEntity. The session is handed back in
		  // finally; if the query throws, the stack trace is printed and the method returns null.
		  list= session.createSQLQuery(sql.toString()).addEntity(SysEngineIformMap.class).list();
	  }catch(Exception e){
		  e.printStackTrace();
	  }finally{
		  releaseSession(session);
	  }
	  return list;
  
  }
}
