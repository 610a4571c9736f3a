/*
 * Serves the data maintenance workbench for one model. It renders the search form, the toolbar and
 * a grid whose inline script pages by POST through JSON in the shape getDataBoxJson builds. It
 * exports filtered rows to .xls and imports rows from .xls. Records live in the table named by the
 * form's metadata entity, and each imported row also gets a SYS_INSTANCE_DATA instance and a form
 * binding. getSearchSql turns request parameters into a WHERE fragment on alias BOTABLE that the
 * grid and the export share. runTrigger fires the model's enabled triggers around loading and
 * saving. Collaborators are injected through setters.
 */
package com.galnovan.core.engine.dem.service;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.constant.SysConst;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.constant.EngineConstants;
import com.galnovan.core.engine.constant.TriggerEngineConstants;
import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.dem.model.SysDemTrigger;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.dao.IFormDataDAO;
import com.galnovan.core.engine.iform.dao.SysEngineFormBindDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.dao.SysInstanceDataDAO;
import com.galnovan.core.engine.iform.model.SysEngineFormBind;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysInstanceData;
import com.galnovan.core.engine.iform.model.SysInstanceDataId;
import com.galnovan.core.engine.iform.util.Page;
import com.galnovan.core.engine.log.constans.IFormLogConstant;
import com.galnovan.core.engine.log.model.SysIformActionLog;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;
import com.galnovan.core.engine.log.service.SysIformActionLogService;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.trigger.TriggerAPI;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.Cell;
import org.apache.poi.ss.usermodel.CellType;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.DateUtil;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 数据维护工作台：模型的数据列表(显示列、查询条件、分页)、查询区、工具栏、Excel导入导出。
 * 记录存放在表单所用数据集的表中，经SYS_ENGINE_FORM_BIND与表单、实例(SYS_INSTANCE_DATA)绑定
 */
public class SysDemWorkBoxService {
	private static final Log log = LogFactory.getLog(SysDemWorkBoxService.class);

	/** 数据列表默认每页行数 */
	private static final int DEFAULT_ROWS = 20;

	/** 查询条件允许的比较符 */
	private static final List<String> COMPARE_TYPES = Arrays.asList("=", ">", "<", ">=", "<=", "<>", "!=", "like");

	private SysDemEngineDAO sysDemEngineDAO;
	private SysDemDisplayDAO sysDemDisplayDAO;
	private SysDemSearchDAO sysDemSearchDAO;
	private SysDemTriggerService sysDemTriggerService;
	private SysEngineGroupDAO sysEngineGroupDAO;
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;
	private SysEngineSubformDAO sysEngineSubformDAO;
	private SysEngineMetadataDAO sysEngineMetadataDAO;
	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;
	private IFormDataDAO iformDataDAO;
	private SysEngineFormBindDAO iformBindDAO;
	private SysInstanceDataDAO instanceDataDAO;
	private SysIformActionLogService sysIformActionLogService;

	/**
	 * 主数据(MDM)分类树：含主数据模型(isMdmCenter=1)的分组及这些模型
	 * @param parentid 上级分组
	 * @return
	 */
	public String showMdmTreeJson(Long parentid) {
		// Unlike the other trees there is no synthetic root: the array holds the top-level groups
		// and models directly.
		return JSONArray.fromObject(getMdmSubTree(parentid)).toString();
	}

	/**
	 * Post-order: a group is kept only if its subtree ends up with at least one visible
	 * master-data model, so empty branches are pruned. Groups themselves are not checked against
	 * the user's rights here.
	 */
	private List<Map<String, Object>> getMdmSubTree(Long parentid) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (SysEngineGroup group : sysEngineGroupDAO.getSysEngineGroupList(parentid)) {
			List<Map<String, Object>> children = getMdmSubTree(group.getId());
			if (children.size() == 0) {
				continue;
			}
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", group.getId());
			item.put("name", group.getGroupname());
			item.put("type", "group");
			item.put("children", children);
			items.add(item);
		}
		// When the count reports none, the group's models are not read at all. Otherwise each
		// model is still filtered on isMdmCenter equal to SysConst.on and on the current user's
		// rights.
		if (sysDemEngineDAO.getMdmDataListSize(parentid) > 0) {
			String userid = UserContextUtil.getInstance().getCurrentUserId();
			for (SysDemEngine model : sysDemEngineDAO.getDataList(parentid)) {
				if (!SysConst.on.equals(model.getIsMdmCenter())
						|| !SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster())) {
					continue;
				}
				Map<String, Object> item = new HashMap<String, Object>();
				item.put("id", model.getId());
				item.put("name", model.getTitle());
				item.put("uuid", model.getUuid());
				item.put("type", "dem");
				items.add(item);
			}
		}
		return items;
	}

	/**
	 * 当前用户是否有权写入模型数据：超级管理员、模型未指定管理员或用户是模型管理员
	 * @param demId
	 * @return
	 */
	public boolean checkDemSecurity(Long demId) {
		// An unknown demId denies access; otherwise SecurityUtil checks the current user against
		// the model's master.
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		if (model == null) {
			return false;
		}
		return SecurityUtil.getInstance().checkUserSecurity(UserContextUtil.getInstance().getCurrentUserId(), model.getMaster());
	}

	/**
	 * 查询区：模型中"录入条件"的查询项，值取请求参数或默认值
	 * @param demId
	 * @param formid
	 * @param params 请求参数
	 * @return 查询表单HTML，没有录入条件时为空
	 */
	public String getSearchAreaList(Long demId, Long formid, Map params) {
		// Only conditions of kind "input" get a field here; "dynamic" ones are carried in the data
		// URL by getIformWorkBoxScript.
		List<SysDemSearch> list = sysDemSearchDAO.getSearchConditionList(demId, "input");
		if (list.size() == 0) {
			return "";
		}
		StringBuffer html = new StringBuffer();
		html.append("<form id=\"searchForm\" onsubmit=\"doSearch();return false;\">").append("\n");
		for (SysDemSearch model : list) {
			// A request value wins over the configured default even when it is empty, because only
			// a missing parameter falls back.
			String value = getParam(params, model.getFieldName());
			if (value == null) {
				value = model.getFieldDefault() == null ? "" : model.getFieldDefault();
			}
			html.append(escapeHtml(model.getFieldTitle())).append(": ");
			String displayEnum = model.getDisplayEnum() == null ? "" : model.getDisplayEnum().trim();
			// An enum containing "SQL>" in any case is not expanded here and falls through to a
			// plain text box, as an empty enum does.
			if (displayEnum.length() > 0 && displayEnum.toUpperCase().indexOf("SQL>") == -1) {
				//静态枚举"显示值:存储值|..."列为下拉框
				html.append("<select name=\"").append(model.getFieldName()).append("\"><option value=\"\"></option>");
				// Enum text "Yes:1|No:0" yields options 1 and 0 labelled Yes and No. "a:b:c" gives
				// value "b:c" and label "a". An item with no colon, or a colon at position 0, is
				// both value and label.
				for (String item : displayEnum.split("\\|")) {
					String display = item.trim();
					if (display.length() == 0) {
						continue;
					}
					String itemValue = display.indexOf(":") > 0 ? display.substring(display.indexOf(":") + 1) : display;
					display = display.indexOf(":") > 0 ? display.substring(0, display.indexOf(":")) : display;
					// The option equal to the current value is pre-selected. The leading empty
					// option submits "", which getSearchSql ignores.
					html.append("<option value=\"").append(escapeHtml(itemValue)).append("\"")
							.append(itemValue.equals(value) ? " selected" : "").append(">").append(escapeHtml(display)).append("</option>");
				}
				html.append("</select>").append("\n");
			} else {
				html.append("<input type=\"text\" name=\"").append(model.getFieldName()).append("\" value=\"")
						.append(escapeHtml(value)).append("\"/>").append("\n");
			}
		}
		html.append("<input type=\"submit\" value=\"查询\"/>").append("\n");
		html.append("</form>").append("\n");
		return html.toString();
	}

	/**
	 * 数据列表：按显示列画表头，脚本从getDataFormJson分页读取数据；
	 * 请求参数中"URL传参"条件的值带入数据地址
	 * @param demId
	 * @param formid
	 * @param params 请求参数
	 * @return 列表HTML及脚本
	 */
	public String getIformWorkBoxScript(Long demId, Long formid, Map params) {
		SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
		if (formModel == null) {
			return "表单不存在";
		}
		// These columns become gridColumns below, so the script shows the same keys that
		// getDataBoxJson puts in each row besides ID.
		List<SysDemDisplay> columns = getDisplayColumns(demId, formModel.getMetadataid());
		StringBuffer url = new StringBuffer("sysDemWorkBox_getDataFormJson.action?demId=").append(demId);
		// Conditions of kind "dynamic" are baked into the data URL from this page's own request,
		// URL-encoded as UTF-8, so every grid request re-applies them. Absent parameters are left
		// out.
		for (SysDemSearch model : sysDemSearchDAO.getSearchConditionList(demId, "dynamic")) {
			String value = getParam(params, model.getFieldName());
			if (value != null) {
				try {
					url.append("&").append(model.getFieldName()).append("=").append(URLEncoder.encode(value, "UTF-8"));
				} catch (Exception e) {
					// If encoding throws, only that parameter is left out and the error is logged.
					log.error(e);
				}
			}
		}
		StringBuffer html = new StringBuffer();
		html.append("<table id=\"dataGrid\" border=\"1\">").append("\n");
		html.append("<thead><tr><th>ID</th>");
		List<String> names = new ArrayList<String>();
		for (SysDemDisplay column : columns) {
			// A column with no configured width gets 100.
			html.append("<th width=\"").append(column.getWidth() == null ? 100 : column.getWidth()).append("\">")
					.append(escapeHtml(column.getTitle())).append("</th>");
			names.add(column.getFieldName());
		}
		html.append("</tr></thead>").append("\n");
		html.append("<tbody></tbody>").append("\n");
		html.append("</table>").append("\n");
		html.append("<div id=\"dataPager\"></div>").append("\n");
		html.append("<script type=\"text/javascript\">").append("\n");
		// The script reads each row's values by these names, so they must match the keys in the
		// JSON rows.
		html.append("var gridColumns = ").append(JSONArray.fromObject(names)).append(";\n");
		html.append("var gridUrl = \"").append(url).append("\";\n");
		html.append("var gridSearch = \"\";\n");
		html.append("function loadGrid(page) {\n");
		html.append("\tvar xhr = new XMLHttpRequest();\n");
		// A page-level initParams, when defined and non-empty, is added to every request after the
		// paging parameters and before the current search string.
		html.append("\tvar extra = (typeof initParams != \"undefined\" && initParams != \"\") ? \"&\" + initParams : \"\";\n");
		// The client always asks for DEFAULT_ROWS (20) rows, sent as page.pageNo and
		// page.pageSize.
		html.append("\txhr.open(\"POST\", gridUrl + \"&page.pageNo=\" + page + \"&page.pageSize=").append(DEFAULT_ROWS).append("\" + extra + gridSearch, true);\n");
		html.append("\txhr.onload = function() {\n");
		html.append("\t\tvar data = JSON.parse(xhr.responseText);\n");
		html.append("\t\tvar body = document.getElementById(\"dataGrid\").tBodies[0];\n");
		html.append("\t\tbody.innerHTML = \"\";\n");
		html.append("\t\tfor (var i = 0; i < data.rows.length; i++) {\n");
		html.append("\t\t\tvar tr = body.insertRow(-1);\n");
		// Cells are filled with text nodes, so values are shown literally and never parsed as
		// HTML.
		html.append("\t\t\ttr.insertCell(-1).appendChild(document.createTextNode(data.rows[i].ID));\n");
		html.append("\t\t\tfor (var j = 0; j < gridColumns.length; j++) {\n");
		html.append("\t\t\t\tvar v = data.rows[i][gridColumns[j]];\n");
		html.append("\t\t\t\ttr.insertCell(-1).appendChild(document.createTextNode(v == null ? \"\" : v));\n");
		html.append("\t\t\t}\n");
		html.append("\t\t}\n");
		html.append("\t\tvar pager = \"共\" + data.records + \"条 第\" + data.page + \"/\" + data.total + \"页 \";\n");
		// Previous and next links appear only when there is a neighbouring page, e.g. page 1 of 3
		// shows only the next link.
		html.append("\t\tif (data.page > 1) pager += \"<a href=\\\"#\\\" onclick=\\\"loadGrid(\" + (data.page - 1) + \");return false;\\\">上一页</a> \";\n");
		html.append("\t\tif (data.page < data.total) pager += \"<a href=\\\"#\\\" onclick=\\\"loadGrid(\" + (data.page + 1) + \");return false;\\\">下一页</a>\";\n");
		html.append("\t\tdocument.getElementById(\"dataPager\").innerHTML = pager;\n");
		html.append("\t};\n");
		html.append("\txhr.send();\n");
		html.append("}\n");
		// Page 1 is requested as soon as the script runs.
		html.append("loadGrid(1);\n");
		html.append("</script>").append("\n");
		return html.toString();
	}

	/**
	 * 查询脚本：收集查询区的值，重新读取数据列表的第一页
	 * @param demId
	 * @return
	 */
	public String getSearchScript(Long demId) {
		// Defines getSearchParams and doSearch. They rely on gridSearch and loadGrid from
		// getIformWorkBoxScript's script and on the searchForm from getSearchAreaList, so all
		// three outputs go on the same page.
		StringBuffer script = new StringBuffer();
		script.append("<script type=\"text/javascript\">").append("\n");
		script.append("function getSearchParams() {\n");
		script.append("\tvar form = document.getElementById(\"searchForm\");\n");
		script.append("\tvar q = \"\";\n");
		// Without a search form the search string stays empty, so doSearch just reloads page 1.
		script.append("\tif (form == null) return q;\n");
		script.append("\tfor (var i = 0; i < form.elements.length; i++) {\n");
		script.append("\t\tvar e = form.elements[i];\n");
		// Empty fields are left out, so field A holding "x" and a blank field B give "&A=x".
		script.append("\t\tif (e.name && e.value != \"\") q += \"&\" + e.name + \"=\" + encodeURIComponent(e.value);\n");
		script.append("\t}\n");
		script.append("\treturn q;\n");
		script.append("}\n");
		script.append("function doSearch() {\n");
		// The string is stored in gridSearch, so later paging keeps the filter until the next
		// search.
		script.append("\tgridSearch = getSearchParams();\n");
		script.append("\tloadGrid(1);\n");
		script.append("}\n");
		script.append("</script>").append("\n");
		return script.toString();
	}

	/**
	 * 工具栏：按模型设置显示导入(需写入权限)、导出、日志按钮
	 * @param demId
	 * @param flag 是否有写入权限
	 * @return
	 */
	public String showBoxToolBar(Long demId, boolean flag) {
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		StringBuffer html = new StringBuffer();
		if (model == null) {
			return "";
		}
		// Import needs both the caller's write flag and the model's isImp switch; the export and
		// log links depend only on the model.
		if (flag && SysConst.on.equals(model.getIsImp())) {
			html.append("<form action=\"sysDemWorkBox_doExcelImp.action\" method=\"post\" enctype=\"multipart/form-data\">")
					.append("<input type=\"hidden\" name=\"demId\" value=\"").append(demId).append("\"/>")
					.append("<input type=\"hidden\" name=\"formid\" value=\"").append(model.getFormid()).append("\"/>")
					.append("<input type=\"file\" name=\"upFile\"/><input type=\"submit\" value=\"导入Excel\"/></form>").append("\n");
		}
		if (SysConst.on.equals(model.getIsExp())) {
			// The current search form values are appended at click time, so the export follows
			// what the user has typed even before searching.
			html.append("<a href=\"#\" onclick=\"location.href='sysDemWorkBox_doExcelExp.action?demId=").append(demId)
					.append("&formid=").append(model.getFormid())
					.append("' + (typeof getSearchParams == 'function' ? getSearchParams() : '');return false;\">导出Excel</a>").append("\n");
		}
		if (SysConst.on.equals(model.getIsShowLog())) {
			html.append("<a href=\"sysDemWorkBox_showlog.action?demId=").append(demId).append("\">操作日志</a>").append("\n");
		}
		html.append("<a href=\"javascript:location.reload();\">刷新</a>").append("\n");
		return html.toString();
	}

	/**
	 * 按查询条件导出模型的全部数据(显示列)为Excel
	 * @param demId
	 * @param formid
	 * @param params 请求参数(查询条件的值)
	 * @param response
	 */
	public void doExcelExp(Long demId, Long formid, Map params, HttpServletResponse response) {
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
		// A missing model or form writes nothing to the response.
		if (model == null || formModel == null) {
			return;
		}
		List<SysDemDisplay> columns = getDisplayColumns(demId, formModel.getMetadataid());
		// Uses the same search fragment as the grid but no paging, ordered by ID.
		// getDataBoxAllList returns null on failure, and the row loop treats that as no data.
		List list = getDataBoxAllList(demId, formid, getSearchSql(demId, params) + " ORDER BY BOTABLE.ID", null);
		HSSFWorkbook book = new HSSFWorkbook();
		Sheet sheet = book.createSheet();
		Row row = sheet.createRow(0);
		// Row 0 holds the column titles; records follow from row 1, one row each, in list order.
		for (int i = 0; i < columns.size(); i++) {
			row.createCell(i).setCellValue(columns.get(i).getTitle());
		}
		for (int r = 0; list != null && r < list.size(); r++) {
			Map data = (Map) list.get(r);
			row = sheet.createRow(r + 1);
			for (int i = 0; i < columns.size(); i++) {
				Object value = data.get(columns.get(i).getFieldName());
				// Numbers become numeric cells. Everything else, dates included, is written as its
				// toString text.
				if (value instanceof Number) {
					row.createCell(i).setCellValue(((Number) value).doubleValue());
				} else {
					row.createCell(i).setCellValue(value == null ? "" : value.toString());
				}
			}
		}
		try {
			response.setContentType("application/vnd.ms-excel");
			// The title is URL-encoded in UTF-8 with "+" turned into "%20", so the title "Order
			// List" puts "Order%20List.xls" in the quoted filename.
			response.setHeader("Content-Disposition",
					"attachment; filename=\"" + URLEncoder.encode(model.getTitle(), "UTF-8").replace("+", "%20") + ".xls\"");
			OutputStream out = response.getOutputStream();
			book.write(out);
			out.flush();
			book.close();
		} catch (Exception e) {
			log.error("导出Excel失败", e);
		}
	}

	/**
	 * Excel导入：第一行为字段标题(或字段名)，其后每行新增一条记录，
	 * 逐行执行保存前、保存后触发器(保存前触发器返回false的行不导入)，模型开启日志时记录新增日志
	 * @param file Excel(xls)文件
	 * @param demId
	 * @param formid
	 */
	public void doExcelImp(File file, Long demId, Long formid) {
		SysDemEngine model = sysDemEngineDAO.getModel(demId);
		SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
		// The write check is repeated here, so import is refused without rights whatever the
		// caller checked. An unknown model or form also returns silently.
		if (model == null || formModel == null || !checkDemSecurity(demId)) {
			return;
		}
		SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(formModel.getMetadataid());
		if (metadata == null) {
			return;
		}
		// The dataset's own field list, without the synthetic ID that getQueryFields adds.
		List<SysEngineMetadataMap> fields = sysEngineMetadataMapDAO.getDataList(metadata.getId());
		DataFormatter formatter = new DataFormatter();
		// Only the binary .xls format is read, and only the first sheet; a sheet without row 0
		// imports nothing.
		try (InputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
			Sheet sheet = book.getSheetAt(0);
			Row header = sheet.getRow(0);
			if (header == null) {
				return;
			}
			// 列号 -> 字段
			Map<Integer, SysEngineMetadataMap> columnMap = new HashMap<Integer, SysEngineMetadataMap>();
			// Each header cell is matched against field titles exactly, or field names ignoring
			// case, and the first match wins, so a header "name" maps to field NAME. Unmatched
			// columns are ignored. Two columns naming the same field both map to it, and only one
			// value is kept.
			for (int i = 0; i < header.getLastCellNum(); i++) {
				String title = formatter.formatCellValue(header.getCell(i)).trim();
				for (SysEngineMetadataMap field : fields) {
					if (title.equals(field.getFieldtitle()) || title.equalsIgnoreCase(field.getFieldname())) {
						columnMap.put(i, field);
						break;
					}
				}
			}
			// getLastRowNum is an index, so the loop includes it; rows that are physically missing
			// are skipped.
			for (int r = 1; r <= sheet.getLastRowNum(); r++) {
				Row row = sheet.getRow(r);
				if (row == null) {
					continue;
				}
				HashMap hash = new HashMap();
				for (Map.Entry<Integer, SysEngineMetadataMap> entry : columnMap.entrySet()) {
					String value = getCellValue(row.getCell(entry.getKey()), entry.getValue(), formatter);
					// Blank cells are left out of the map, so the insert omits that column.
					if (value.length() > 0) {
						hash.put(entry.getValue().getFieldname(), value);
					}
				}
				// A row whose mapped cells are all blank is not imported.
				if (hash.size() > 0) {
					saveImpRow(model, formModel, metadata, fields, hash);
				}
			}
		} catch (Exception e) {
			// An exception at any row ends the whole import there; it is only logged, and the
			// caller gets no signal.
			log.error("导入Excel失败", e);
		}
	}

	/**
	 * 新增一条导入的记录：数据集表中插入一行，建立实例并与表单绑定
	 */
	private void saveImpRow(SysDemEngine model, SysEngineIform formModel, SysEngineMetadata metadata,
			List<SysEngineMetadataMap> fields, HashMap hash) throws Exception {
		// DEMID and FORMID are added to the row map so the before-save trigger receives them with
		// the cell values.
		hash.put("DEMID", model.getId());
		hash.put("FORMID", formModel.getId());
		// A before-save trigger that returns false drops only this row.
		if (!runTrigger(model.getId(), TriggerEngineConstants.DEM_TRIGGER_EVENT_FORM_SAVE_BEFOR, hash, model.getId())) {
			return;
		}
		// The instance id comes from getMaxID for the DEM instance type. The record id is
		// MAX(ID)+1 of the entity table, and a result of 0 is replaced by 1.
		Long instanceId = instanceDataDAO.getMaxID(EngineConstants.SYS_INSTANCE_TYPE_DEM);
		Long dataId = DBUtil.getLong("SELECT MAX(ID)+1 AS MAXID FROM " + metadata.getEntityname(), "MAXID");
		if (dataId.longValue() == 0) {
			dataId = new Long(1);
		}
		StringBuffer columns = new StringBuffer("ID");
		// The column list and the value list are built in step: ID first, then each field with a
		// non-empty value, in field-list order.
		StringBuffer values = new StringBuffer().append(dataId);
		List<SysIformActionLogItem> items = new ArrayList<SysIformActionLogItem>();
		for (SysEngineMetadataMap field : fields) {
			// A field named INSTANCEID takes the new instance id, whatever the spreadsheet held
			// for it.
			Object value = "INSTANCEID".equalsIgnoreCase(field.getFieldname()) ? instanceId : hash.get(field.getFieldname());
			if (value == null || value.toString().length() == 0) {
				continue;
			}
			columns.append(",").append(field.getFieldname());
			// Every value is quoted as text after escapeSql doubles backslashes and single quotes,
			// so O'Brien is written as 'O''Brien'.
			values.append(",'").append(escapeSql(value.toString())).append("'");
			// Each inserted field also becomes a log item with an empty old value; the items are
			// saved only when the model has logging on.
			SysIformActionLogItem item = new SysIformActionLogItem();
			item.setFieldName(field.getFieldname());
			item.setFieldTitle(field.getFieldtitle());
			item.setOldValue("");
			item.setNewValue(value.toString());
			items.add(item);
		}
		String sql = new StringBuilder("INSERT INTO ").append(metadata.getEntityname()).append(" (").append(columns)
				.append(") VALUES (").append(values).append(")").toString();
		// When create returns 0, the instance, binding, log entry and after-save trigger are all
		// skipped.
		if (iformDataDAO.create(sql) == 0) {
			return;
		}
		SysInstanceData instance = new SysInstanceData();
		SysInstanceDataId id = new SysInstanceDataId();
		id.setId(instanceId);
		id.setType(EngineConstants.SYS_INSTANCE_TYPE_DEM);
		instance.setId(id);
		// The instance row and the binding tie the new record to this form and dataset. The
		// binding is built from the instance id, form id, metadata id, record id and the DEM
		// instance type.
		instanceDataDAO.create(instance);
		iformBindDAO.save(new SysEngineFormBind(instanceId, formModel.getId(), metadata.getId(), dataId, EngineConstants.SYS_INSTANCE_TYPE_DEM));
		if (SysConst.on.equals(model.getIsLog())) {
			SysIformActionLog actionLog = new SysIformActionLog();
			actionLog.setLogType(IFormLogConstant.IFORM_LOG_TYPE_DEM);
			actionLog.setModelId(model.getId());
			actionLog.setInstanceId(instanceId);
			actionLog.setDataId(dataId);
			actionLog.setFormId(formModel.getId());
			actionLog.setFormName(formModel.getIformTitle());
			actionLog.setActionType(IFormLogConstant.IFORM_LOG_ACTION_TYPE_ADD);
			actionLog.setUserid(UserContextUtil.getInstance().getCurrentUserId());
			actionLog.setCreateDate(new Date());
			sysIformActionLogService.saveLog(actionLog, items);
		}
		// The after-save trigger sees the new INSTANCEID and DATAID and is keyed by the instance
		// id, unlike the before-save call, which is keyed by the model id. Its result is ignored.
		hash.put("INSTANCEID", instanceId);
		hash.put("DATAID", dataId);
		runTrigger(model.getId(), TriggerEngineConstants.DEM_TRIGGER_EVENT_FORM_SAVE_AFTER, hash, instanceId);
	}

	/**
	 * 单元格的值：日期单元格按字段类型格式化为日期或日期时间
	 */
	private String getCellValue(Cell cell, SysEngineMetadataMap field, DataFormatter formatter) {
		// A missing cell counts as blank, so its column is left out of the row.
		if (cell == null) {
			return "";
		}
		// Date-formatted numeric cells follow the field type: a datetime field gets "yyyy-MM-dd
		// HH:mm:ss" and any other field "yyyy-MM-dd", which drops the time. Other cells use
		// DataFormatter's displayed text, so a number shown as "1,234.50" arrives as that text.
		if (cell.getCellType() == CellType.NUMERIC && DateUtil.isCellDateFormatted(cell)) {
			if (EngineConstants.MAP_TYPE_DATETIME.equals(field.getFieldtype())) {
				return UtilDate.datetimeFormat(cell.getDateCellValue());
			}
			return UtilDate.dateFormat(cell.getDateCellValue());
		}
		return formatter.formatCellValue(cell).trim();
	}

	/**
	 * 数据列表JSON：[{page:当前页,total:总页数,records:总条数,rows:[{ID,INSTANCEID,显示列...}]}]，
	 * 读取前后执行表单数据加载触发器
	 * @param demId
	 * @param formid
	 * @param params 请求参数(查询条件的值)
	 * @param page 翻页参数(请求参数page.pageNo、page.pageSize、page.orderBy)，查询后记下总记录数
	 * @param sortname 附加的SQL条件(以AND开头)，可为null
	 * @return
	 */
	public String getDataBoxJson(Long demId, Long formid, Map params, Page page, String sortname) {
		SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
		if (formModel == null) {
			return "";
		}
		SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(formModel.getMetadataid());
		if (metadata == null) {
			return "";
		}
		List<SysEngineMetadataMap> fields = getQueryFields(metadata.getId());
		List<SysDemDisplay> columns = getDisplayColumns(demId, metadata.getId());
		// sortname is extra SQL appended to the WHERE fragment, not a sort order; ORDER BY comes
		// separately from page.orderBy.
		String where = getSearchSql(demId, params) + (sortname == null ? "" : " " + sortname);
		String order = " ORDER BY BOTABLE.ID";
		// page.orderBy is used only when its first word matches a queried field name ignoring
		// case: "amount desc" becomes " ORDER BY BOTABLE.AMOUNT DESC" for a field AMOUNT. Any
		// other second word gives ascending order, and an unknown field keeps ordering by ID.
		if (page.getOrderBy() != null) {
			String[] orderBy = page.getOrderBy().trim().split("\\s+");
			for (SysEngineMetadataMap field : fields) {
				if (field.getFieldname().equalsIgnoreCase(orderBy[0])) {
					order = " ORDER BY BOTABLE." + field.getFieldname() + (orderBy.length > 1 && "desc".equalsIgnoreCase(orderBy[1]) ? " DESC" : "");
				}
			}
		}
		// A page size below 1, such as 0, falls back to 20 rows.
		if (page.getPageSize() < 1) {
			page.setPageSize(DEFAULT_ROWS);
		}
		HashMap hash = new HashMap();
		hash.put("DEMID", demId);
		hash.put("FORMID", formid);
		// The load trigger runs before any query, keyed by demId. Its result is ignored, so it
		// cannot stop the load.
		runTrigger(demId, TriggerEngineConstants.DEM_TRIGGER_EVENT_FORM_LOAD, hash, demId);
		List list = new ArrayList();
		try {
			// The count comes first so the page number can be clamped: above getTotalPages it
			// drops to that value, and below 1 it rises to 1. If getTotalPages is 0, the page goes
			// to 0 and then back to 1.
			page.setTotalCount(iformDataDAO.getDataListSize(formModel, fields, metadata.getEntityname(), where, null));
			if (page.getPageNo() > page.getTotalPages()) {
				page.setPageNo(page.getTotalPages());
			}
			if (page.getPageNo() < 1) {
				page.setPageNo(1);
			}
			// Rows are fetched only when the count is positive, using where plus order, the page
			// size and page.getFirst().
			if (page.getTotalCount() > 0) {
				list = iformDataDAO.getDataList(formModel, fields, metadata.getEntityname(), where + order, null, page.getPageSize(), page.getFirst());
			}
		} catch (Exception e) {
			// A query failure is logged, and the JSON is still produced with an empty rows list.
			log.error("读取数据列表失败", e);
		}
		// The after-load trigger receives the full fetched rows under DATALIST, before they are
		// cut down to the display columns.
		hash.put("DATALIST", list);
		runTrigger(demId, TriggerEngineConstants.DEM_TRIGGER_EVENT_FORM_LOAD_AFTER, hash, demId);
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		for (Object obj : list) {
			Map data = (Map) obj;
			// LinkedHashMap keeps ID and INSTANCEID first, then the display columns in display
			// order; other dataset fields are not sent.
			Map<String, Object> item = new LinkedHashMap<String, Object>();
			item.put("ID", data.get("ID"));
			item.put("INSTANCEID", data.get("INSTANCEID"));
			for (SysDemDisplay column : columns) {
				item.put(column.getFieldName(), data.get(column.getFieldName()));
			}
			items.add(item);
		}
		Map<String, Object> result = new HashMap<String, Object>();
		result.put("page", page.getPageNo());
		result.put("total", page.getTotalPages());
		result.put("records", page.getTotalCount());
		result.put("rows", items);
		return JSONArray.fromObject(result).toString();
	}

	/**
	 * 模型的全部数据(不分页)
	 * @param demId
	 * @param formid
	 * @param sortname 附加的SQL条件(以AND开头)，可为null
	 * @param orderby 排序字段，可为null
	 * @return 每条记录一个HashMap(字段名-值，含ID、INSTANCEID)；表单或数据集不存在时为null
	 */
	public List getDataBoxAllList(Long demId, Long formid, String sortname, String orderby) {
		SysEngineIform formModel = sysEngineIFormDAO.getSysEngineIformModel(formid);
		if (formModel == null) {
			return null;
		}
		SysEngineMetadata metadata = sysEngineMetadataDAO.getModel(formModel.getMetadataid());
		if (metadata == null) {
			return null;
		}
		try {
			// Reads ID and all dataset fields without paging, with sortname passed as the WHERE
			// fragment; any failure returns null, the same as a missing form.
			return iformDataDAO.getAllDataList(formModel, getQueryFields(metadata.getId()), metadata.getEntityname(), sortname, orderby);
		} catch (Exception e) {
			log.error("读取数据失败", e);
			return null;
		}
	}

	/**
	 * 执行模型在事件上的触发器(启用状态)，结果记入触发器日志
	 * @return 触发器执行结果，没有触发器时为true
	 */
	private boolean runTrigger(Long demId, String eventType, HashMap hash, Long keyId) {
		SysDemTrigger trigger = sysDemTriggerService.getSysDemTriggerModel(demId, eventType);
		// A trigger counts as enabled unless its status is exactly 0, so a null status still runs.
		// With no trigger configured the event returns true.
		if (trigger == null || new Long(0).equals(trigger.getStatus())) {
			return true;
		}
		// Called with THREAD_TYPE_SYNC and the current user context. Its boolean result is what
		// lets a before-save trigger drop an imported row.
		return TriggerAPI.getInstance().excuteEvent(trigger, UserContextUtil.getInstance().getCurrentUserContext(),
				TriggerAPI.THREAD_TYPE_SYNC, hash, keyId);
	}

	/**
	 * 查询条件SQL：有值的条件按连接类型(AND/OR)连接，整体以" AND (...)"附加在数据查询上
	 */
	private String getSearchSql(Long demId, Map params) {
		StringBuffer sql = new StringBuffer();
		if (params == null) {
			return "";
		}
		// Every configured condition is considered here, input and dynamic alike, each reading the
		// request parameter named by its field.
		for (SysDemSearch model : sysDemSearchDAO.getSearchConditionList(demId)) {
			String value = getParam(params, model.getFieldName());
			// A missing compare type means "=". The type is trimmed and lower-cased, and anything
			// outside COMPARE_TYPES skips the condition.
			String compare = model.getCompareType() == null ? "=" : model.getCompareType().trim().toLowerCase();
			if (value == null || value.trim().equals("") || !COMPARE_TYPES.contains(compare)) {
				continue;
			}
			// Each condition after the first links to the previous one by its own join type. AND
			// and OR are not grouped, so SQL precedence applies: A AND B OR C reads as (A AND B)
			// OR C.
			if (sql.length() > 0) {
				sql.append("OR".equalsIgnoreCase(model.getJoinType()) ? " OR " : " AND ");
			}
			sql.append("BOTABLE.").append(model.getFieldName());
			if (compare.equals("like")) {
				// like wraps the value in % on both sides. Other operators compare against quoted
				// text, e.g. field AGE with ">=" and "18" gives BOTABLE.AGE >= '18'.
				sql.append(" LIKE '%").append(escapeSql(value.trim())).append("%'");
			} else {
				sql.append(" ").append(compare).append(" '").append(escapeSql(value.trim())).append("'");
			}
		}
		// e.g. " AND (BOTABLE.NAME LIKE '%li%' OR BOTABLE.CODE = 'A1')"; with no usable values the
		// result is "".
		return sql.length() == 0 ? "" : " AND (" + sql + ")";
	}

	/**
	 * 查询用的字段：ID及数据集的全部字段
	 */
	private List<SysEngineMetadataMap> getQueryFields(Long metadataid) {
		List<SysEngineMetadataMap> fields = new ArrayList<SysEngineMetadataMap>();
		// A synthetic numeric ID field goes first and any dataset field named ID is skipped, so ID
		// appears once however the dataset defines it.
		SysEngineMetadataMap idField = new SysEngineMetadataMap();
		idField.setFieldname("ID");
		idField.setFieldtitle("ID");
		idField.setFieldtype(EngineConstants.MAP_TYPE_NUMBER);
		fields.add(idField);
		for (SysEngineMetadataMap field : sysEngineMetadataMapDAO.getDataList(metadataid)) {
			if (!"ID".equalsIgnoreCase(field.getFieldname())) {
				fields.add(field);
			}
		}
		return fields;
	}

	/**
	 * 模型的显示列(显示的)；未设置显示列时为数据集的全部字段
	 */
	private List<SysDemDisplay> getDisplayColumns(Long demId, Long metadataid) {
		List<SysDemDisplay> columns = new ArrayList<SysDemDisplay>();
		for (SysDemDisplay column : sysDemDisplayDAO.getDataList(demId)) {
			// A null isDisplay counts as shown; only an explicit 0 hides a column.
			if (column.getIsDisplay() == null || !column.getIsDisplay().equals(new Long(0))) {
				columns.add(column);
			}
		}
		// When no configured column is shown, every dataset field is used, built from its title,
		// name, display width and index and flagged as displayed.
		if (columns.size() == 0) {
			for (SysEngineMetadataMap field : sysEngineMetadataMapDAO.getDataList(metadataid)) {
				columns.add(new SysDemDisplay(field.getFieldtitle(), field.getFieldname(), demId, new Long(1), field.getDisplaywidth(), field.getMapIndex()));
			}
		}
		return columns;
	}

	/**
	 * Servlet parameter maps hold String[] values, and only the first is used: ?a=1&a=2 gives "1",
	 * and an empty array gives null.
	 */
	private String getParam(Map params, String name) {
		if (params == null || name == null) {
			return null;
		}
		Object value = params.get(name);
		if (value instanceof String[]) {
			String[] values = (String[]) value;
			return values.length > 0 ? values[0] : null;
		}
		return value == null ? null : value.toString();
	}

	/**
	 * HTML转义(尖括号、&、引号)，null为空串
	 */
	private String escapeHtml(String value) {
		if (value == null) {
			return "";
		}
		// & is replaced first, so the entities added afterwards are not escaped twice.
		return value.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;").replace("'", "&#39;");
	}

	/**
	 * Doubles backslashes and single quotes; callers place the result between single quotes in the
	 * SQL.
	 */
	private String escapeSql(String value) {
		return value.replace("\\", "\\\\").replace("'", "''");
	}

	public SysEngineFormBindDAO getIformBindDAO() {
		return iformBindDAO;
	}

	public void setIformBindDAO(SysEngineFormBindDAO iformBindDAO) {
		this.iformBindDAO = iformBindDAO;
	}

	public IFormDataDAO getIformDataDAO() {
		return iformDataDAO;
	}

	public void setIformDataDAO(IFormDataDAO iformDataDAO) {
		this.iformDataDAO = iformDataDAO;
	}

	public SysInstanceDataDAO getInstanceDataDAO() {
		return instanceDataDAO;
	}

	public void setInstanceDataDAO(SysInstanceDataDAO instanceDataDAO) {
		this.instanceDataDAO = instanceDataDAO;
	}

	public SysEngineIFormDAO getSysEngineIFormDAO() {
		return sysEngineIFormDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public SysEngineIFormMapDAO getSysEngineIFormMapDAO() {
		return sysEngineIFormMapDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public SysEngineMetadataDAO getSysEngineMetadataDAO() {
		return sysEngineMetadataDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public SysEngineMetadataMapDAO getSysEngineMetadataMapDAO() {
		return sysEngineMetadataMapDAO;
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	public SysEngineSubformDAO getSysEngineSubformDAO() {
		return sysEngineSubformDAO;
	}

	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
		this.sysDemDisplayDAO = sysDemDisplayDAO;
	}

	public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
		this.sysDemSearchDAO = sysDemSearchDAO;
	}

	public void setSysDemTriggerService(SysDemTriggerService sysDemTriggerService) {
		this.sysDemTriggerService = sysDemTriggerService;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	public void setSysIformActionLogService(SysIformActionLogService sysIformActionLogService) {
		this.sysIformActionLogService = sysIformActionLogService;
	}
}
