/*
 * Persistence contract for sequence records: add, update and delete by entity, lookup by id, full
 * and paged listing, a row count and the next padded id; SysSequenceDAO implements it.
 */
package com.galnovan.core.server.sequence.dao;

import com.galnovan.core.server.sequence.model.SysSequence;

import java.util.List;

public interface ISysSequenceDAO
{
	public void addBoData(SysSequence paramPd);

	public List getAll();

	public List getBoDatas(int pageSize, int startRow);

	public void updateBoData(SysSequence paramPd);

	public void deleteBoData(SysSequence paramPd);

	public SysSequence getBoData(String id);

	public String getMaxID();
	
	public int getRows();
}
