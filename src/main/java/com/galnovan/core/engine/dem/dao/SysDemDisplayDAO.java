/*
 * Hibernate data access for the display items of a data-management model, with save, update and
 * delete mirroring each change into SysDemDisplayCache after the database call returns.
 * getDataList orders items by orderIndex. updateOrderIndex moves an item by swapping its
 * orderIndex with a single neighbour chosen by direction. When the item has no orderIndex, every
 * item of the model is first renumbered with its own id through update, so the cache is refreshed
 * for those items as well.
 */
package com.galnovan.core.engine.dem.dao;

import com.galnovan.core.engine.dem.cache.SysDemDisplayCache;
import com.galnovan.core.engine.dem.model.SysDemDisplay;

import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

public class SysDemDisplayDAO extends HibernateDaoSupport {
	private static final Log log = LogFactory.getLog(SysDemDisplayDAO.class);

	/**
	 * 根据数据管理模型查询显示项列表
	 * 
	 * @param demId
	 * @return
	 */
	public List<SysDemDisplay> getDataList(Long demId) {
		List<SysDemDisplay> list = null;
		// The demId is concatenated into the HQL, and items come back in ascending orderIndex.
		String sql = "From SysDemDisplay where demId = " + demId
				+ " order by orderIndex";
		list = (List) this.getHibernateTemplate().find(sql);
		return list;
	}

	public SysDemDisplay getModel(Long id) {
		List<SysDemDisplay> list = null;
		String sql = "From SysDemDisplay where id = " + id;
		list = (List) this.getHibernateTemplate().find(sql);
		// Only the first match is returned, and null when nothing matches.
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	
	public SysDemDisplay getModel(Long demId, String fieldName) {
		List<SysDemDisplay> list = null;
		String sql = "From SysDemDisplay where demId = " + demId
				+ " and fieldName = ?";
		// fieldName is bound as a positional parameter, while demId is concatenated; only the
		// first row is returned.
		list = (List) this.getHibernateTemplate().find(sql, fieldName);
		if (list != null && list.size() > 0) {
			return list.get(0);
		} else {
			return null;
		}
	}

	public void save(SysDemDisplay sysDemDisplay) {
		try {
			
			this.getHibernateTemplate().save(sysDemDisplay);
			// Hibernate's save assigns the identifier, so the cache key uses the generated id. An
			// exception skips the cache put and is rethrown unchanged.
			SysDemDisplayCache.getInstance().putModel(sysDemDisplay.getId(), sysDemDisplay);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void update(SysDemDisplay sysDmeEngine) {
		try {
			this.getHibernateTemplate().update(sysDmeEngine);
			SysDemDisplayCache.getInstance().putModel(sysDmeEngine.getId(), sysDmeEngine);
		} catch (RuntimeException re) {
			throw re;
		}
	}

	public void delete(SysDemDisplay sysDmeEngine) {
		try {
			this.getHibernateTemplate().delete(sysDmeEngine);
			// The cache entry is removed only after the delete succeeds; a failure is logged and
			// rethrown.
			SysDemDisplayCache.getInstance().removeModel(sysDmeEngine.getId());
		} catch (RuntimeException re) {
			log.error("delete failed", re);
			throw re;
		}
	}


	/**
	 * 更新显示项排序位置
	 * @param type 方向(up/down/top/bottom)
	 * @param demId 模型id
	 * @param id 显示项id
	 */
	public void updateOrderIndex(String type, Long demId, Long id) {
		SysDemDisplay snd1 = null;
		SysDemDisplay snd2 = null;
		Long temp = new Long(0);
		String sql = "";
		snd1 = getModel(id);
		if(snd1.getOrderIndex()==null){
			// After renumbering, reload the item so snd1 carries its new orderIndex.
			resetMapIndex(demId);
			snd1 = getModel(id);
		}
		// up takes the nearest smaller index, down the nearest larger, top the smallest and bottom
		// the largest. With indexes 10, 20 and 30, moving the item at 30 up swaps it with 20, and
		// moving it to the top swaps it with 10, so the old first item becomes last.
		if (type.equals("up")) {
			sql = " FROM SysDemDisplay WHERE  demId = " + demId
					+ "  and orderIndex < "+snd1.getOrderIndex()+" order by orderIndex desc";
		} else if (type.equals("down")) {
			sql = " FROM SysDemDisplay WHERE  demId = " + demId
					+ "  and orderIndex > "+snd1.getOrderIndex()+" order by orderIndex asc";
		} else if (type.equals("top")) {
			sql = " FROM SysDemDisplay WHERE  demId = " + demId
					+ "  and orderIndex < "+snd1.getOrderIndex()+" order by orderIndex asc";
		} else if (type.equals("bottom")) {
			sql = " FROM SysDemDisplay WHERE  demId = " + demId
					+ "  and orderIndex > "+snd1.getOrderIndex()+" order by orderIndex desc";
		}
		List<SysDemDisplay> list = (List) this.getHibernateTemplate().find(sql);
		// An item already at the edge finds no neighbour, so snd2 stays null and nothing changes.
		if (list != null && list.size() > 0) {
			snd2 = list.get(0);
		}

		if (snd1 != null && snd2 != null) {
			if (snd1.getOrderIndex() == snd2.getOrderIndex()) {

			} else {
				// temp keeps snd1's original index so both sides of the swap can be written.
				temp = snd1.getOrderIndex();
				snd1.setOrderIndex(snd2.getOrderIndex());
				// These writes go straight through the template, not through update, so
				// SysDemDisplayCache is not rewritten for the two swapped items.
				this.getHibernateTemplate().update(snd1);

				snd2.setOrderIndex(temp);
				this.getHibernateTemplate().update(snd2);
			}
		}
	}

	// 排序号为空时，以id作为排序号重置该模型下所有显示项
	private void resetMapIndex(Long demId){
		List<SysDemDisplay> list = this.getDataList(demId);
		SysDemDisplay model = null;
		// Each item's id becomes its orderIndex, so ids 5 and 9 become indexes 5 and 9. Because
		// ids are distinct, the indexes are distinct too.
		for (int i = 0; i < list.size(); i++) {
			model = list.get(i);
			model.setOrderIndex(model.getId());
			update(model);
		}
	}
}
