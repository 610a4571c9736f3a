/*
 * Declares data access for SysPurGroup records: add, update, delete, fetch by id, fetch all,
 * count, fetch a range, query by two SQL strings and read the maximum id.
 */
package com.galnovan.core.security.purview.dao;

import com.galnovan.core.security.purview.model.SysPurGroup;

import java.util.List;

public interface ISysPurGroupDAO {
	
		public void addBoData(SysPurGroup model);
		
		public List getAll();
		
		public int getRows();
		
		public List queryBoDatas(String sql,String sql1);
		
		public List getBoDatas(int s1,int s2);
		
		public SysPurGroup getBoData(String id);
		
		public String getMaxID();
		
		public void updateBoData(SysPurGroup model);
		
		public void deleteBoData(SysPurGroup model);
	
}
