/*
 * Writes and reads the audit trail of form data actions through one injected DAO. saveLog stores
 * the header before its items because each item takes the header's id afterwards; showDemLog
 * renders one page of headers as an HTML table with view and delete links; deleteLogItem removes
 * the items and then the header. Form name and user id pass through escapeHtml before they go into
 * the markup.
 */
package com.galnovan.core.engine.log.service;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.log.constans.IFormLogConstant;
import com.galnovan.core.engine.log.dao.SysIformActionLogDAO;
import com.galnovan.core.engine.log.model.SysIformActionLog;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;

import java.util.List;

/**
 * 表单操作日志：记录、分页列出、查看明细、删除
 */
public class SysIformActionLogService {

	/** 每页日志条数，与分页对象Pager的每页行数一致 */
	private static final int PAGE_SIZE = 10;

	private SysIformActionLogDAO sysIformActionLogDAO;

	/**
	 * 记录一次表单操作及其字段明细
	 * @param model 日志
	 * @param itemList 字段明细
	 */
	public void saveLog(SysIformActionLog model, List<SysIformActionLogItem> itemList) {
		// Saving first lets model.getId() return the id the save assigned; each item is then
		// stamped with it and all are stored in one call. itemList must not be null.
		sysIformActionLogDAO.save(model);
		for (SysIformActionLogItem item : itemList) {
			item.setLogid(model.getId());
		}
		sysIformActionLogDAO.saveItemList(itemList);
	}

	/**
	 * 模型(及实例)的操作日志，按页列出
	 * @param modelId 模型ID
	 * @param currentPage 当前页，从1开始
	 * @param instanceId 实例ID，为空时列出模型的全部日志
	 * @return 日志表格HTML
	 */
	public String showDemLog(Long modelId, int currentPage, Long instanceId) {
		// Pages below 2, including 0 and negatives, map to offset 0; page 3 gives offset 20.
		int firstResult = (currentPage > 1 ? currentPage - 1 : 0) * PAGE_SIZE;
		List<SysIformActionLog> list = sysIformActionLogDAO.getActionLogList(modelId, instanceId, firstResult, PAGE_SIZE);
		StringBuffer html = new StringBuffer();
		html.append("<table border=\"1\">").append("\n");
		html.append("<tr><th>操作</th><th>表单</th><th>实例ID</th><th>记录ID</th><th>操作人</th><th>时间</th><th>明细</th></tr>").append("\n");
		for (SysIformActionLog model : list) {
			html.append("<tr>");
			// Icon and label both come from actionType, so an unknown value shows the pencil icon
			// with the update label.
			html.append("<td><img src=\"").append(getLogTypeIcon(model.getActionType())).append("\" border=\"0\"/>")
					.append(getActionTypeName(model.getActionType())).append("</td>");
			html.append("<td>").append(escapeHtml(model.getFormName())).append("</td>");
			html.append("<td>").append(model.getInstanceId() == null ? "" : model.getInstanceId()).append("</td>");
			html.append("<td>").append(model.getDataId() == null ? "" : model.getDataId()).append("</td>");
			html.append("<td>").append(escapeHtml(model.getUserid())).append("</td>");
			html.append("<td>").append(model.getCreateDate() == null ? "" : UtilDate.datetimeFormat(model.getCreateDate())).append("</td>");
			// The view link passes the log id as dataid, and the delete link passes the same id to
			// a page-side delLog function.
			html.append("<td><a href=\"sysIformActionLog_showlogItem.action?dataid=").append(model.getId()).append("\">查看</a> ");
			html.append("<a href=\"#\" onclick=\"return delLog(").append(model.getId()).append(")\">删除</a></td>");
			html.append("</tr>").append("\n");
		}
		// An empty page still yields a complete table, with one row spanning all seven columns.
		if (list.size() == 0) {
			html.append("<tr><td colspan=\"7\">没有操作日志</td></tr>").append("\n");
		}
		html.append("</table>").append("\n");
		return html.toString();
	}

	/**
	 * 操作类型的图标
	 * @param actionType 见IFormLogConstant
	 * @return 图标路径
	 */
	public String getLogTypeIcon(String actionType) {
		// Any value other than ADD and DEL, including null, gets the pencil icon.
		if (IFormLogConstant.IFORM_LOG_ACTION_TYPE_ADD.equals(actionType)) {
			return "iwork_img/add.png";
		} else if (IFormLogConstant.IFORM_LOG_ACTION_TYPE_DEL.equals(actionType)) {
			return "iwork_img/delete.png";
		}
		return "iwork_img/pencil.png";
	}

	private String getActionTypeName(String actionType) {
		if (IFormLogConstant.IFORM_LOG_ACTION_TYPE_ADD.equals(actionType)) {
			return "新增";
		} else if (IFormLogConstant.IFORM_LOG_ACTION_TYPE_DEL.equals(actionType)) {
			return "删除";
		}
		return "修改";
	}

	/**
	 * 日志的字段明细
	 * @param logid 日志ID
	 * @return
	 */
	public List<SysIformActionLogItem> showDemLogItem(Long logid) {
		return sysIformActionLogDAO.getActionLogItemList(logid);
	}

	/**
	 * 删除日志及其字段明细
	 * @param logid 日志ID
	 */
	public void deleteLogItem(Long logid) {
		// Items are deleted one at a time before the header; if the header is already gone, the
		// method still returns normally.
		for (SysIformActionLogItem item : sysIformActionLogDAO.getActionLogItemList(logid)) {
			sysIformActionLogDAO.deleteLogItem(item);
		}
		SysIformActionLog model = sysIformActionLogDAO.getActionLogModel(logid);
		if (model != null) {
			sysIformActionLogDAO.deleteLog(model);
		}
	}

	/**
	 * HTML转义(尖括号、&、引号)，null为空串
	 */
	private String escapeHtml(String value) {
		if (value == null) {
			return "";
		}
		// & is replaced first so that entities added by later replacements are not escaped again,
		// e.g. < becomes &lt; and not &amp;lt;.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	public SysIformActionLogDAO getSysIformActionLogDAO() {
		return sysIformActionLogDAO;
	}

	public void setSysIformActionLogDAO(SysIformActionLogDAO sysIformActionLogDAO) {
		this.sysIformActionLogDAO = sysIformActionLogDAO;
	}
}
