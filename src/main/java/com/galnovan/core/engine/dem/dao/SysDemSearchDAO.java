/*
 * Reads and writes SysDemSearch rows through Spring's HibernateTemplate. The HQL strings take the
 * demId value appended as text and bind string filters as ? parameters. The list queries sort by
 * orderindex, and updateOrderIndex depends on that column. It first repairs a null orderindex by
 * renumbering the demId's rows to their ids, then swaps orderindex with one neighbour chosen by
 * the move type. getMaxID derives a zero-padded next id from the current maximum.
 */
package com.galnovan.core.engine.dem.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.dem.model.SysDemSearch;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysDemSearchDAO extends HibernateDaoSupport{

	private static final Log log = LogFactory.getLog(SysDemSearchDAO.class);
	
	@SuppressWarnings("unchecked")
	public List<SysDemSearch> getSearchConditionList(ArrayList demIds){
		StringBuffer sql = new StringBuffer("FROM SysDemSearch WHERE ");
		for(int i=0;i<demIds.size();i++){
			Long formid = (Long) demIds.get(i);
			sql.append(" demId =").append(formid);
			if(i+1<demIds.size()){
				sql.append(" or");
			}
		}
		if(demIds.size()==0){
			sql.append(" 1=1 ");
		}
		sql.append(" order by orderindex");
		List list = getHibernateTemplate().find(sql.toString());
		return list;
	}

	/**
	 * Passing a null srcType adds no filter, so this returns every row of the demId.
	 */
	public List<SysDemSearch> getSearchConditionList(Long demId){
		return getSearchConditionList(demId,null);
	}

	
	@SuppressWarnings("unchecked")
	public List<SysDemSearch> getSearchConditionList(Long demId,String srcType){
		StringBuffer sql = new StringBuffer();
		sql.append("FROM SysDemSearch WHERE demId = ").append(demId);
		if(srcType!=null){
			// The value input also matches rows whose srcType is null, so unset rows count as
			// input; any other value matches only exactly.
			if(srcType.equals("input")){
				sql.append(" and (srcType=? or srcType is null)");
			}else{
				sql.append(" and srcType=? ");
			}
		}
		sql.append(" order by orderindex");
		List list;
		// The ? placeholder exists only when srcType is non-null, so the bound-parameter form must
		// be chosen under that same condition.
		if(srcType!=null){
			list = getHibernateTemplate().find(sql.toString(), srcType);
		}else{
			list = getHibernateTemplate().find(sql.toString());
		}
		return list;
	}
	
	public void add(SysDemSearch sysDemSearch){
		try {
			getHibernateTemplate().save(sysDemSearch);
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void update(SysDemSearch sysEngineFormSearch){
		try {
			getHibernateTemplate().update(sysEngineFormSearch );
		} catch (RuntimeException re) {
			throw re;
		}
	}
	
	public void delete(SysDemSearch sysEngineFormSearch){
		try {
			getHibernateTemplate().delete(sysEngineFormSearch);
		} catch (RuntimeException re) {
			// Unlike add and update, a failure here is logged before it is rethrown.
			log.error("delete failed", re);
			throw re;
		}
	}

	public SysDemSearch getModel(Long id){
		SysDemSearch model = (SysDemSearch)getHibernateTemplate().get(SysDemSearch.class, id);
		return model;
	}

	@SuppressWarnings("unchecked")
	public SysDemSearch getModel(Long demId,String fieldName){
		List<SysDemSearch> list = null;
		String sql = new StringBuilder("From SysDemSearch").append(" where demId = ").append(demId).append(" and fieldName=?").toString();
		list =(List) getHibernateTemplate().find(sql, fieldName);
		if(list!=null&&list.size()>0){
			return list.get(0);
		}
		return null;
	}
	
	@SuppressWarnings("unchecked")
	public List<SysDemSearch> getList(Long demId,String fieldName){
		List<SysDemSearch> list = null;
		String sql = new StringBuilder("From SysDemSearch").append(" where demId = ").append(demId).append(" and fieldName=?").toString();
		list =(List) getHibernateTemplate().find(sql, fieldName);
		return list;
	}
	
	
	/**
	 * MAX(id)+1 is null on an empty table, which becomes 1. Results shorter than four digits are
	 * left-padded with zeros, so 7 gives 0007 and 123 gives 0123, while 12345 is returned
	 * unchanged.
	 */
	public String getMaxID(){
		UtilDate.getNowdate();
		String sql="SELECT MAX(id)+1 FROM SysDemSearch";
		String noStr = null;
		Object noint;
		List ll = getHibernateTemplate().find(sql);
		Iterator itr = ll.iterator();
		if(itr.hasNext()){
			noint = itr.next();
			if(noint==null){
				noStr="1";
			}else{
				noStr=noint.toString();
			}
		}
		if(noStr.length()==1){
			noStr="000"+noStr;
		}else if(noStr.length()==2){
			noStr="00"+noStr;
		}else if(noStr.length()==3){
			noStr="0"+noStr;
		}
		return noStr;
	}

	@SuppressWarnings("unchecked")
	public void updateOrderIndex(String type, Long demId, Long id) {
		SysDemSearch snd1 = null;
		SysDemSearch snd2 = null;
		Long temp = new Long(0);
		snd1 = getModel(id);
		// A null orderindex cannot be compared, so the whole demId is renumbered first and the row
		// is reloaded to pick up its new value.
		if(snd1.getOrderindex()==null){
			resetMapIndex(demId);
			snd1 = getModel(id);
		}
		String sql = "";
		if (type.equals("up")) {
			sql = new StringBuilder(" FROM SysDemSearch")
					.append(" where ").append(" demId = ").append(demId)
					.append("  and orderindex < ").append(snd1.getOrderindex())
					.append(" order by orderindex desc").toString();
		} else if (type.equals("down")) {
			sql = new StringBuilder(" FROM SysDemSearch")
					.append(" where ").append(" demId = ").append(demId)
					.append("  and orderindex > ").append(snd1.getOrderindex())
					.append(" order by orderindex asc").toString();
		} else if (type.equals("top")) {
			sql = new StringBuilder(" FROM SysDemSearch")
					.append(" where ").append(" demId = ").append(demId)
					.append("  and orderindex < ").append(snd1.getOrderindex())
					.append(" order by orderindex asc").toString();
		} else if (type.equals("bottom")) {
			sql = new StringBuilder(" FROM SysDemSearch")
					.append(" where ").append(" demId = ").append(demId)
					.append("  and orderindex > ").append(snd1.getOrderindex())
					.append(" order by orderindex desc").toString();
		}

		List<SysDemSearch> list = (List) getHibernateTemplate().find(sql);

		if (list != null && list.size() > 0) {
			snd2 = list.get(0);
		}

		if (snd1 != null && snd2 != null
				&& snd1.getOrderindex() != snd2.getOrderindex()) {
			temp = snd1.getOrderindex();
			snd1.setOrderindex(snd2.getOrderindex());
			getHibernateTemplate().update(snd1);
			snd2.setOrderindex(temp);
			getHibernateTemplate().update(snd2);
		}
	}
	
	/**
	 * Sets each row's orderindex to its own id, which gives distinct values because ids are
	 * distinct, and saves each row through update.
	 */
	private void resetMapIndex(Long demId) {
		List<SysDemSearch> list = getSearchConditionList(demId, null);
		for (int i = 0; i < list.size(); i++) {
			SysDemSearch model = (SysDemSearch) list.get(i);
			model.setOrderindex(model.getId());
			update(model);
		}
	}
	
}
