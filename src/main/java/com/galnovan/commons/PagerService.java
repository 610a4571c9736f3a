/*
 * Builds a Pager for a request by first jumping to the given page number and then applying at most
 * one paging action.
 */
package com.galnovan.commons;

/**
 * 分页服务：按当前页、翻页动作及总行数生成分页对象
 * @ClassName: PagerService
 */
public class PagerService {

	/**
	 * 取得分页对象
	 * @param currentPage 当前页号（为空时取第一页）
	 * @param pagerMethod 翻页动作：first、previous、next、last
	 * @param totalRows 总行数
	 * @return
	 */
	public Pager getPager(String currentPage, String pagerMethod, int totalRows) {
		Pager pager = new Pager(totalRows);
		if (currentPage != null && !currentPage.trim().equals("")) {
			// A page number that is not numeric throws NumberFormatException.
			pager.setCurrentPage(Integer.parseInt(currentPage.trim()));
		}
		// The action applies after the jump, so page 2 with next gives page 3 if it exists.
		// Unknown actions are ignored.
		if (pagerMethod != null) {
			if (pagerMethod.equals("first")) {
				pager.first();
			} else if (pagerMethod.equals("previous")) {
				pager.previous();
			} else if (pagerMethod.equals("next")) {
				pager.next();
			} else if (pagerMethod.equals("last")) {
				pager.last();
			}
		}
		return pager;
	}
}
