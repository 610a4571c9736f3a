/*
 * Mutable paging state passed into a query and then given its total: pageNo and pageSize yield the
 * row offset, and totalCount, once set, yields the page count. Defaults are page 1 with 20 rows.
 */
package com.galnovan.core.engine.iform.util;

/**
 * 表格翻页参数：当前页、每页行数、排序，及查询后的总记录数
 */
public class Page {
	private int pageNo = 1;//当前页，从1开始
	private int pageSize = 20;//每页行数
	private String orderBy;//排序，如"字段名 desc"
	private int totalCount;//总记录数

	public Page() {
	}

	/**
	 * 当前页第一行的行号(从0开始)
	 * @return
	 */
	public int getFirst() {
		// Page 1 gives 0; page 3 with 20 rows gives 40.
		return (pageNo - 1) * pageSize;
	}

	/**
	 * 按总记录数计算的总页数
	 * @return
	 */
	public int getTotalPages() {
		// Ceiling division: 41 records at 20 per page gives (41 + 19) / 20 = 3, and 0 records
		// gives 0.
		return (totalCount + pageSize - 1) / pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public String getOrderBy() {
		return orderBy;
	}

	public void setOrderBy(String orderBy) {
		this.orderBy = orderBy;
	}

	public int getTotalCount() {
		return totalCount;
	}

	public void setTotalCount(int totalCount) {
		this.totalCount = totalCount;
	}
}
