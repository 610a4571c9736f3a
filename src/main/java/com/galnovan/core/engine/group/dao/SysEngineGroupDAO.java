/*
 * Hibernate DAO for groups that keeps SysEngineGroupCache in step with every write. save and
 * update store the group in the cache and drop its parent's cached list, while delete drops both
 * entries. Reads for a single group or a parent's children check the cache first and fill it on a
 * miss. getMaxID builds a zero-padded next number, and updateIndex reorders top-level groups by
 * swapping order indexes, falling back to renumbering them by id.
 */
package com.galnovan.core.engine.group.dao;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.group.cache.SysEngineGroupCache;
import com.galnovan.core.engine.group.model.SysEngineGroup;

import java.util.Iterator;
import java.util.List;
import java.util.Objects;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysEngineGroupDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysEngineGroupDAO.class);
	// property constants
		public static final String GROUPNAME = "groupname";
		public static final String PARENTID = "parentid";
		public static final String GROUPMEMO = "groupmemo";
		public static final String MASTER = "master";
		
		public void save(SysEngineGroup sysEngineGroup) {
			try {
				getHibernateTemplate().save(sysEngineGroup);
				// Dropping the parent's list makes the next getSysEngineGroupList reload it with
				// the new group included.
				SysEngineGroupCache.getInstance().putModel(sysEngineGroup.getId(), sysEngineGroup);
				SysEngineGroupCache.getInstance().removeList(sysEngineGroup.getParentid());
			} catch (RuntimeException re) {
				throw re;
			}
		}

		public void update(SysEngineGroup sysEngineGroup) {
			try {
				getHibernateTemplate().update(sysEngineGroup);
				SysEngineGroupCache.getInstance().removeList(sysEngineGroup.getParentid());
				SysEngineGroupCache.getInstance().putModel(sysEngineGroup.getId(), sysEngineGroup);
			} catch (RuntimeException re) {
				throw re;
			}
		}

		public void delete(SysEngineGroup sysEngineGroup) {
			try {
				getHibernateTemplate().delete(sysEngineGroup);
				SysEngineGroupCache.getInstance().removeModel(sysEngineGroup.getId());
				SysEngineGroupCache.getInstance().removeList(sysEngineGroup.getParentid());
			} catch (RuntimeException re) {
				log.error("delete failed", re);
				throw re;
			}
		}
		/**
		 * 获得当前信息的最大ID
		 * @return
		 */
		public String getMaxID(){
			UtilDate.getNowdate();
			// The query adds one to the highest ID. An empty table yields null, which becomes "1".
			// Results shorter than four digits are left-padded with zeros, so 7 becomes "0007", 42
			// becomes "0042", and 12345 is kept as-is.
			String sql = "SELECT MAX(ID)+1 FROM "
					+ SysEngineGroup.DATABASE_ENTITY;
			String noStr = null;
			List ll = this.getHibernateTemplate().find(sql);
			Iterator itr = ll.iterator();
			if (itr.hasNext()) {
				Object noint = (Object) itr.next();
				if (noint == null)
					noStr = "1";
				else
					noStr = (noint).toString();
			}
			if (noStr.length() == 1)
				noStr = "000" + noStr;
			else if (noStr.length() == 2)
				noStr = "00" + noStr;
			else if (noStr.length() == 3)
				noStr = "0" + noStr;
			return noStr;
		}
		/**
		 * 查询具体模块信息的模型列表
		 * @param parentid
		 * @return
		 */
		public List<SysEngineGroup> getSysEngineGroupList(Long parentid){
			List<SysEngineGroup> list = SysEngineGroupCache.getInstance().getList(parentid);
			if(list==null){
				// The HQL is built by string concatenation and sorted by orderIndex. The loaded
				// list is cached even when empty, so an empty parent is also answered from the
				// cache afterwards.
				String sql = "From SysEngineGroup where parentid = " + parentid + " order by orderIndex";
				list = (List) this.getHibernateTemplate().find(sql);
				SysEngineGroupCache.getInstance().putList(parentid, list);
			}
			return list;
		}
		public SysEngineGroup getSysEngineGroupModel(Long groupid){
			SysEngineGroup model = SysEngineGroupCache.getInstance().getModel(groupid);
			if(model==null){
				model = (SysEngineGroup) getHibernateTemplate().get(SysEngineGroup.class, groupid);
				// The row loaded from the database is cached under the requested id for later
				// calls.
				SysEngineGroupCache.getInstance().putModel(groupid, model);
			}
			return model;
		}
		/**
		 * 更新节点顺序
		 * @param id
		 * @param type
		 */
		public void updateIndex(Long id,String type){
			// "up" and "down" swap with the nearest top-level sibling, while "first" and "last"
			// swap with the farthest. For orderIndex 5, the "up" candidates below 5 in descending
			// order might be [4,2,1]: "up" picks 4 and "first" picks 1. After the swap the moved
			// group holds that index and the other group holds 5.
			int index =0;
			SysEngineGroup snd1 = null;
			SysEngineGroup snd2 = null;
			Long temp = new Long(0);
			String sql = "FROM SysEngineGroup WHERE ID ="
					+ id;
			List downlist = getHibernateTemplate().find(sql);
			if (downlist != null && downlist.size() > 0) {
				snd1 = (SysEngineGroup) downlist.get(0);
			}
			if(snd1.getOrderIndex()==null){
				// A group with no order index makes every top-level group renumber by id first.
				this.resetMapIndex(new Long(0));
			}
			if (type.equals("up") || type.equals("first")) {
				sql = "FROM SysEngineGroup WHERE parentid=0 and orderIndex <"
						+ snd1.getOrderIndex() + " order by orderIndex desc";
			} else if (type.equals("down") || type.equals("last")) {
				sql = "FROM SysEngineGroup WHERE parentid=0 and orderIndex >"
						+ snd1.getOrderIndex() + " order by orderIndex";
			}
			// For a type other than the four handled values, sql still holds the ID query, snd2
			// stays null, and nothing is swapped.
			List uplist = getHibernateTemplate().find(sql);
			if (uplist != null && uplist.size() > 0) {
				if (type.equals("up") || type.equals("down")) {
					snd2 = (SysEngineGroup) uplist.get(0);
				} else if (type.equals("first") || type.equals("last")) {
					snd2 = (SysEngineGroup) uplist.get(uplist.size() - 1);
				}
			}
			if (snd1 != null && snd2 != null) {
				// Equal indexes cannot be reordered by swapping, so the top level is renumbered by
				// id instead, and a later move then works on distinct values.
				if(!Objects.equals(snd1.getOrderIndex(), snd2.getOrderIndex())){
					temp = snd1.getOrderIndex();
					snd1.setOrderIndex(snd2.getOrderIndex());
					// Each update also refreshes the cached model and drops the cached list for
					// its parent.
					update(snd1);
					snd2.setOrderIndex(temp);
					update(snd2);
				}else{
					this.resetMapIndex(new Long(0));
				}
			}
		}
		/**
		 * 按ID重置顶级分组的排序
		 * @param groupid
		 */
		private void resetMapIndex(Long groupid){
			// Sets every top-level group's orderIndex to its own id, so ids 3 and 7 get order 3
			// and 7 and the display order becomes id order.
			List<SysEngineGroup> list = this.getSysEngineGroupList(new Long(0));
			for(int i=0;i<list.size();i++){
				SysEngineGroup model = list.get(i); 
				model.setOrderIndex(model.getId());
				this.update(model);
			}
		}
}
