/*
 * Tracks paging over a known row count with a fixed page size of 10. Every page change goes
 * through setCurrentPage, which clamps the page number and recomputes startRow.
 */
package com.galnovan.commons;

/**
 * 分页对象：总行数、每页行数、当前页、总页数及当前页起始行
 * @ClassName: Pager
 */
public class Pager {
	private int totalRows; // 总行数
	private int pageSize = 10; // 每页显示的行数
	private int currentPage = 1; // 当前页号
	private int totalPages; // 总页数
	private int startRow; // 当前页在数据库中的起始行

	/**
	 * 按总行数计算总页数，当前页为第一页
	 * @param totalRows
	 */
	public Pager(int totalRows) {
		this.totalRows = totalRows;
		// This is ceiling division: 25 rows give (25 + 9) / 10 = 3 pages, and 0 rows give 0 pages.
		this.totalPages = (totalRows + pageSize - 1) / pageSize;
	}

	/**
	 * 第一页
	 */
	public void first() {
		setCurrentPage(1);
	}

	/**
	 * 上一页
	 */
	public void previous() {
		if (currentPage > 1) {
			setCurrentPage(currentPage - 1);
		}
	}

	/**
	 * 下一页
	 */
	public void next() {
		if (currentPage < totalPages) {
			setCurrentPage(currentPage + 1);
		}
	}

	/**
	 * 最后一页
	 */
	public void last() {
		setCurrentPage(totalPages);
	}

	public int getCurrentPage() {
		return currentPage;
	}

	/**
	 * 设置当前页，页号限定在1到总页数之间，并重算起始行
	 * @param currentPage
	 */
	public void setCurrentPage(int currentPage) {
		if (currentPage > totalPages) {
			currentPage = totalPages;
		}
		// The lower bound is checked last, so with 0 pages a request for page 3 ends at page 1
		// with startRow 0.
		if (currentPage < 1) {
			currentPage = 1;
		}
		this.currentPage = currentPage;
		this.startRow = (currentPage - 1) * pageSize;
	}

	public int getPageSize() {
		return pageSize;
	}

	public int getStartRow() {
		return startRow;
	}

	public int getTotalPages() {
		return totalPages;
	}

	public int getTotalRows() {
		return totalRows;
	}
}
