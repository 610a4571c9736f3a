/*
 * Hibernate DAO for permission groups: paging, lookups by category and keyword, and upkeep of
 * orderindex as the display order. A new group gets the current maximum orderindex plus one, and
 * updateIndex moves a group by swapping orderindex values with its nearest neighbour in the same
 * category. Most list queries sort by orderindex and then id, so ties keep a stable order.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.core.security.purview.model.SysPurGroup;

import java.util.List;

import org.hibernate.Session;
import org.springframework.orm.hibernate3.HibernateCallback;
import org.springframework.orm.hibernate3.support.HibernateDaoSupport;

/**
 * 权限组DAO
 */
public class SysPurGroupDAO extends HibernateDaoSupport implements ISysPurGroupDAO {

	/**
	 * 新增权限组，排在所有权限组之后
	 * 
	 * @param model
	 */
	public void addBoData(SysPurGroup model) {
		// max over an empty table is null, so the first group gets orderindex 1; with a maximum of
		// 5, the new group gets 6.
		List list = this.getHibernateTemplate().find("select max(orderindex) FROM SysPurGroup");
		Long max = (Long) list.get(0);
		model.setOrderindex(max == null ? 1 : max + 1);
		this.getHibernateTemplate().save(model);
	}

	public List getAll() {
		return this.getHibernateTemplate().find("FROM SysPurGroup order by orderindex, id");
	}

	public int getRows() {
		List list = this.getHibernateTemplate().find("select count(*) FROM SysPurGroup");
		// The count is read through Number rather than a fixed boxed type, so the cast works
		// whichever numeric type the query returns.
		return ((Number) list.get(0)).intValue();
	}

	/**
	 * 按条件查询权限组
	 * 
	 * @param sql 查询条件(HQL的where部分)
	 * @param sql1 排序(HQL的order by部分)
	 */
	public List queryBoDatas(String sql, String sql1) {
		// Both arguments are pasted into the HQL as written, so each must be a valid fragment, for
		// example sql "category = 'A'" with sql1 "orderindex".
		return this.getHibernateTemplate().find("FROM SysPurGroup where " + sql + " order by " + sql1);
	}

	/**
	 * 分页获取权限组
	 * 
	 * @param s1 起始行(从0起)
	 * @param s2 每页行数
	 */
	public List getBoDatas(final int s1, final int s2) {
		return this.getHibernateTemplate().execute(new HibernateCallback<List>() {
			public List doInHibernate(Session session) {
				// Offset and limit apply after sorting; s1 = 20 with s2 = 10 gives the 21st to
				// 30th groups in display order.
				return session.createQuery("FROM SysPurGroup order by orderindex, id")
						.setFirstResult(s1).setMaxResults(s2).list();
			}
		});
	}

	public SysPurGroup getBoData(String id) {
		// A non-numeric id throws NumberFormatException.
		return getBoData(Long.valueOf(id));
	}

	public SysPurGroup getBoData(Long id) {
		return (SysPurGroup) this.getHibernateTemplate().get(SysPurGroup.class, id);
	}

	/**
	 * 获得新权限组的编号(当前最大ID+1)
	 */
	public String getMaxID() {
		List list = this.getHibernateTemplate().find("select max(id) FROM SysPurGroup");
		Long max = (Long) list.get(0);
		// An empty table gives "1"; otherwise the result is the maximum plus one, so 12 gives
		// "13".
		return String.valueOf(max == null ? 1 : max + 1);
	}

	public void updateBoData(SysPurGroup model) {
		this.getHibernateTemplate().update(model);
	}

	public void deleteBoData(SysPurGroup model) {
		this.getHibernateTemplate().delete(model);
	}

	/**
	 * 获取全部权限组分类
	 */
	public List<String> getCategoryList() {
		return (List<String>) this.getHibernateTemplate().find(
				"select distinct category FROM SysPurGroup where category is not null order by category");
	}

	/**
	 * 获取分类下的权限组，按排序号
	 * 
	 * @param category 分类名称，为空时获取全部权限组
	 */
	public List<SysPurGroup> getSysPurGroupByCategory(String category) {
		// A null or empty category falls back to every group, not only to the groups that have no
		// category.
		if (category == null || category.length() == 0) {
			return (List<SysPurGroup>) getAll();
		}
		return (List<SysPurGroup>) this.getHibernateTemplate().find(
				"FROM SysPurGroup where category = ? order by orderindex, id", category);
	}

	/**
	 * 按名称、分类或说明模糊查询权限组
	 * 
	 * @param searchkey
	 */
	public List<SysPurGroup> search(String searchkey) {
		// A null or blank key becomes "%%", which matches every row where at least one of the
		// three columns is non-null.
		String key = "%" + (searchkey == null ? "" : searchkey.trim()) + "%";
		return (List<SysPurGroup>) this.getHibernateTemplate().find(
				"FROM SysPurGroup where groupname like ? or category like ? or groupdesc like ? order by orderindex, id",
				new Object[] { key, key, key });
	}

	/**
	 * 与同分类中相邻的权限组交换排序号
	 * 
	 * @param id 权限组ID
	 * @param type up:与前一个交换；down:与后一个交换
	 */
	public void updateIndex(Long id, String type) {
		SysPurGroup model = getBoData(id);
		if (model == null) {
			return;
		}
		String hql;
		// Any type other than "up", null included, moves the group down.
		if ("up".equals(type)) {
			hql = "FROM SysPurGroup where category = ? and orderindex < ? order by orderindex desc";
		} else {
			hql = "FROM SysPurGroup where category = ? and orderindex > ? order by orderindex";
		}
		// Neighbours are searched only within the same category; a group with a null category
		// finds none, because category = null is never true in SQL, so it stays where it is.
		List list = this.getHibernateTemplate().find(hql, new Object[] { model.getCategory(), model.getOrderindex() });
		// No neighbour means the group is already first or last, and nothing changes; orderindex 4
		// moving up past a neighbour at 2 ends at 2, with the neighbour at 4.
		if (list.size() > 0) {
			SysPurGroup other = (SysPurGroup) list.get(0);
			Long temp = model.getOrderindex();
			model.setOrderindex(other.getOrderindex());
			other.setOrderindex(temp);
			updateBoData(model);
			updateBoData(other);
		}
	}
}
