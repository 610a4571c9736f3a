/*
 * Renders a form field as an HTML drop-down and also describes it as a select column in a
 * map-based column definition. Options come from the field's display definition. That definition
 * is either a pipe-separated list of value:display entries or an "SQL>" definition naming a value
 * column, a display column and a query. The query runs through DBUtil, with %FIELD% markers in its
 * WHERE part bound from form data. Edit, mobile and read views all build their markup in
 * getComboxOfEdit, and parseToJson parses the same definition into a value-to-display map.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.UtilString;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IFormUIComponentComboxImpl extends IFormUIComponentAbst {

	public IFormUIComponentComboxImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value) {
		super(metadataMap,iformMap,value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		return this.getModifyHtmlDefine(params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		return getComboxOfEdit(getIformMapModel(),getValue(),params,true);
	}
	/**
	 * Read view: the select is rendered disabled and without a name, and browsers do not submit
	 * disabled controls, so this hidden input under the field name carries the escaped current
	 * value instead.
	 */
	@Override
	public String getReadHtmlDefine(HashMap params) {
		SysEngineIformMap iformMap = getIformMapModel();
		StringBuffer html = new StringBuffer();
		html.append(this.getComboxOfEdit(getIformMapModel(),getValue(),params,false));
		html.append("<input type=hidden name='").append(iformMap.getFieldName()).append("' value=\"").append(escapeHtml(getValue())).append("\">");
		return html.toString();
	}
	/**
	 * No client-side validation script is produced for this field type.
	 */
	@Override
	public String getValidateJavaScript(HashMap params) {
		return "";
	}
	

	/**
	 * @category 根据权限参数生成下拉框HTML
	 * @param model
	 * @param defaultValue
	 * @param params
	 * @param purview true为编辑，false为只读
	 * @return
	 */
	private String getComboxOfEdit(SysEngineIformMap model,String defaultValue,HashMap params,boolean purview){
		// The tag is built in sb while listed options collect in optionData, which is appended
		// last, giving the order: empty option, any unmatched current value, then the listed
		// options.
		StringBuffer sb = new StringBuffer();
		StringBuffer optionData = new StringBuffer();
		String defaultDisplay = defaultValue;
		String rowData = model.getDisplayEnum();
		String fieldisnull = "";
		String icon = "";
		int recordCount = 0;
		if(rowData == null){
			rowData = "";
		}
		if(model.getHtmlInner()==null){
			model.setHtmlInner("");
		}
		// Null not-null flags on both models are set to 0 so the comparison below can unbox; the
		// field counts as required when either flag is 1, which adds class=required in edit mode
		// and a red asterisk after the tag.
		if(getMetadataMapModel()!=null){
			if(getMetadataMapModel().getFieldnotnull()==null){
				getMetadataMapModel().setFieldnotnull(new Long("0"));
			}
			if(getIformMapModel().getFieldNotnull()==null){
				getIformMapModel().setFieldNotnull(new Long("0"));
			}
			if(getMetadataMapModel().getFieldnotnull()==1 || getIformMapModel().getFieldNotnull()==1){
				fieldisnull = " class=required ";
				icon = "<font color=red>*</font>";
			}
		}
		Long inputWidth = getIformMapModel().getInputWidth();
		if(inputWidth == null){
			inputWidth = 100L;
		}
		sb.append("<select  ");
		// The read-only tag gets disabled and a grey background but no name, id or htmlInner; the
		// edit tag gets htmlInner attributes, name and id equal to the field name, and the
		// required class.
		if(!purview){
			sb.append(" disabled=\"disabled\"");
			if(inputWidth==null&&inputWidth.equals(new Long(0l))){
				sb.append(" style=\"background:#efefef;width:").append(inputWidth).append("px\" ");
			}else{
				sb.append(" style=\"background:#efefef;\" ");
			}
			sb.append(">");
		}else{
			if(inputWidth==null&&inputWidth.equals(new Long(0l))){
				sb.append(" style=\"width:").append(inputWidth).append("px\" ");
			}
			sb.append(model.getHtmlInner())
				.append(" name='").append(model.getFieldName()).append("'  id='").append(model.getFieldName()).append("'")
				.append(fieldisnull).append(" >");
		}
		// The empty "-空-" option always comes first, so an unset value shows as blank.
		sb.append("<option value=''>-空-</option>\n");
		if(!rowData.equals("")){
			// Any definition containing "SQL>" in any letter case goes to the query branch;
			// everything else is a static list such as "1:A|2:B" or "A|B".
			if(rowData.toUpperCase().indexOf("SQL>")==-1){
				//静态参数处理
				UtilString us = new UtilString(rowData);
				List v = us.split("|");
				boolean isselect = false;
				for(int i=0;i<v.size();i++){
					String data = (String)v.get(i);
					data = data.trim();
					if(data.length()>0){
						// A leading colon is dropped; text before the first remaining colon is the
						// value and the rest the display, and without a colon both are the same.
						// Example: "1:A|2:B" with current value "2" gives 1/A and a selected 2/B,
						// and sets defaultDisplay to "B".
						if(data.substring(0,1).equals(":")){
							data = data.substring(1);
						}
						String dataOfDisplay = "";
						String dataOfValue = "";
						if(data.indexOf(":")==-1){
							dataOfDisplay = data;
							dataOfValue = dataOfDisplay;
						}else{
							dataOfValue = data.substring(0,data.indexOf(":"));
							dataOfDisplay = data.substring(data.indexOf(":")+1);
							if(dataOfValue.equals(defaultValue)){
								defaultDisplay = dataOfDisplay;
							}
						}
						if(!dataOfValue.equals(defaultValue)){
							if(purview){
								optionData.append("<option value='").append(dataOfValue).append("'>").append(dataOfDisplay).append("</option>\n");
							}else{
								optionData.append("<option value=''>-空-</option>\n");
							}
						}else{
							optionData.append("<option selected=\"selected\" value='").append(dataOfValue).append("' >").append(dataOfDisplay).append("</option>\n");
							isselect = true;
						}
						recordCount ++;
					}
				}
				// A non-empty current value matching no entry still gets its own option, with the
				// value itself as display text; e.g. "3" against "1:A|2:B" yields 3/3 placed
				// before 1/A and 2/B.
				if(!defaultValue.equals("")&&!isselect){
					sb.append("<option value=").append(defaultValue).append(">").append(defaultDisplay).append("</option>\n");
				}
				String tmp1 = optionData.toString();
				sb.append(tmp1);
				
			}else{
				//SQL处理
				if(rowData.length()>3&&rowData.substring(0, 3).toLowerCase().equals("sql")){
					String displayValue = "";
					UtilString us = new UtilString(rowData.substring(4));
					Vector v = us.split("|");
					String key = (String)v.get(0);
					String displayField = "";
					String dataField = "";
					// The key's part before ":" names the column used as option value, the part
					// after it the column shown; a key without a colon uses one column for both.
					if(key.indexOf(":")>-1){
						dataField = key.substring(0,key.indexOf(":"));
						displayField = key.substring(key.indexOf(":")+1);
					}else{
						dataField = key;
						displayField = key;
					}
					String sql  = (String)v.get(1);
					List<String> sqlParams = new ArrayList<String>();
					// Markers are replaced only from the first WHERE onward, and only when WHERE
					// is not at position 0; the head of the query is kept unchanged.
					if(sql.toUpperCase().indexOf("WHERE")>0){
						String sql1  = sql.substring(0,sql.toUpperCase().indexOf("WHERE"));
						String  sql2 = sql.substring(sql.toUpperCase().indexOf("WHERE"));
						if(sql2.indexOf("%")>-1){
							// 用表单数据替换条件中的%字段名%占位符
							Pattern mpattern=Pattern.compile("'%([^%']*?)%'|%(.*?)%");
							Matcher mmatcher=mpattern.matcher(sql2);
							StringBuffer sqlBuf = new StringBuffer();
							while(mmatcher.find()){
								String temp = mmatcher.group();
								String fieldkey = temp.replace("%", "").replace("'", "").toUpperCase();
								String dataValue = "";
								HashMap formdata = (HashMap) params.get("PROCESS_TASK_FORMDATA");
								if(formdata!=null&&formdata.get(fieldkey)!=null){
									Object obj = formdata.get(fieldkey);
									if(obj!=null){
										// A String array binds its first element; other value
										// types bind "".
										if(obj instanceof String[]){
											String[] str = (String[]) obj;
											dataValue = str[0];
										}else if(obj instanceof String){
											dataValue = obj.toString();
										}
									}
									mmatcher.appendReplacement(sqlBuf, "?");
									sqlParams.add(dataValue);
								}
							}
							mmatcher.appendTail(sqlBuf);
							sql2 = sqlBuf.toString();
						}
						sql  = sql1 + sql2;
					}
					Connection conn = DBUtil.open();
					Statement stmt = null;
					ResultSet rset = null;
					int i = 0;
					try{
						PreparedStatement ps = conn.prepareStatement(sql);
						stmt = ps;
						// Parameters are bound in match order, which is the order of the ? marks
						// left in sql.
						for(int p=0;p<sqlParams.size();p++){
							ps.setString(p+1, sqlParams.get(p));
						}
						rset = ps.executeQuery();
						// Each row becomes an option with escaped value and display text; a row
						// whose value equals the current value is marked selected.
						while(rset.next()){
							String testDateValue = rset.getString(dataField);
							if(testDateValue.equals(defaultValue)){
								displayValue = rset.getString(displayField);
								optionData.append("<option value=\"").append(escapeHtml(rset.getString(dataField))).append("\" selected >").append(escapeHtml(rset.getString(displayField))).append("</option>\n");
							}else{
								optionData.append("<option value=\"").append(escapeHtml(rset.getString(dataField))).append("\">").append(escapeHtml(rset.getString(displayField))).append("</option>\n");
							}
							i++;
							recordCount ++;
						}
					}catch(Exception e){
						// 查询失败时忽略，仅输出已取得的选项
					}finally{
						// Runs on success and failure alike, so the connection opened above is
						// released and options read before a failure are still appended below.
						DBUtil.close(conn,stmt,rset);
					}
					sb.append(optionData.toString());
				}
			}
		}
		sb.append("</select>").append(icon);
		return sb.toString();
	}
	
	@Override
	public String getSettingWeb() {
		StringBuffer settingHtml = new StringBuffer();
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'A|B|C|D');\"");
		
		settingHtml.append(" style=\"cursor:pointer;cursor:hand;\"");
		settingHtml.append(" onmouseout=\"out_change(this,'#FFFFFF');\"");
		settingHtml.append(" onmouseover=\"over_change(this,'#EBF#F6');\">");
		
		settingHtml.append("<td width='100%' class='lightyellow'>常量参考：显示值[:取值]|显示值[:取值] 可以写成1:A|2:B|3:C|4:D,也可以直接写成 A|B|C|D  </td>");
		settingHtml.append("</tr>");
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'SQL>COMPANYNAME:ID|select * from orgcompany');\"");
		settingHtml.append(" style=\"cursor:pointer;cursor:hand;\"");
		settingHtml.append(" onmouseout=\"out_change(this,'#FFFFFF');\"");
		settingHtml.append(" onmouseover=\"over_change(this,'#EBF#F6');\">");
		settingHtml.append("<td width='100%' class='lightyellow'>SQL数据：SQL>取值字段[:显示字段]|select … from 表名 例：SQL>COMPANYNAME:ID|select * from orgcompany <BR> COMPANYNAME代表下拉菜单的VALUE,ID为下拉菜单显示内容</td>");
		settingHtml.append("</tr>");
		
		return settingHtml.toString();
	}

	/**
	 * 转化到列表前，对列表组件数据处理javascript代码
	 */
	@Override
	public String getSubFormColumnModelScript(String columnModelType){
		return null;
	}

	@Override
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType, Map<String, Object> rootMap) {
		// Fills rootMap, created when null, with edittype "select" and, for a non-empty
		// definition, an editoptions map whose "value" entry maps option value to display text; an
		// existing editoptions map is reused, so its other keys are kept.
		if (rootMap == null) {
			rootMap = new HashMap<String, Object>();
		}
		rootMap.put("edittype", "select");// 数据类型转换
		if (displayString != null && !"".equals(displayString)) {
			Map<String, Object> editoptionsMap = null;
			// Insertion order keeps the empty option "" → "-空-" first and entries in definition
			// order; a repeated value overwrites its display text but keeps its first position.
			Map<String, Object> linkMap = new LinkedHashMap<String, Object>();
			if(rootMap.containsKey("editoptions")){
				editoptionsMap = (Map<String, Object>) rootMap.get("editoptions");
			}else{
				editoptionsMap = new HashMap<String, Object>();
			}
		
			linkMap.put("", "-空-");
			// This branch tests only whether the definition starts with "sql", unlike the "SQL>"
			// search in getComboxOfEdit; a definition of one or two characters such as "A" falls
			// to the SQL branch, fails its length test and leaves only the empty option.
			if (displayString.length() > 2
					&& !displayString.substring(0, 3).toLowerCase()
							.equals("sql")) {
				UtilString us = new UtilString(displayString);
				Vector v = us.split("|");
				for (int i = 0; i < v.size(); i++) {
					String data = (String) v.get(i);
					data = data.trim();
					if (data.length() > 0) {
						if (data.substring(0, 1).equals(":")) {
							data = data.substring(1);
						}
						String dataOfDisplay = "";
						String dataOfValue = "";
						if (data.indexOf(":") == -1) {
							dataOfDisplay = data;
							dataOfValue = dataOfDisplay;
						} else {
							dataOfValue = data.substring(0, data.indexOf(":"));
							dataOfDisplay = data.substring(data.indexOf(":") + 1);
						}
						linkMap.put(dataOfValue, dataOfDisplay);
					}
				}
			} else {
				// SQL处理
				if (displayString.length() > 3&& displayString.substring(0, 3).toLowerCase().equals("sql")) {
					String displayValue = "";
					UtilString us = new UtilString(displayString.substring(4));
					Vector v = us.split("|");
					String key = (String) v.get(0);
					String displayField = "";
					String dataField = "";
					if (key.indexOf(":") > -1) {
						dataField = key.substring(0, key.indexOf(":"));
						displayField = key.substring(key.indexOf(":") + 1);
					} else {
						dataField = key;
						displayField = key;
					}
					String sql = (String) v.get(1);
					List<String> sqlParams = new ArrayList<String>();
					if (sql.toUpperCase().indexOf("WHERE") > 0) {
						String sql1 = sql.substring(0, sql.toUpperCase().indexOf("WHERE"));
						String sql2 = sql.substring(sql.toUpperCase().indexOf("WHERE"));
						if (sql2.indexOf("%") > -1) {
							// 用表单数据替换条件中的%字段名%占位符
							Pattern mpattern = Pattern.compile("'%([^%']*?)%'|%(.*?)%");
							Matcher mmatcher = mpattern.matcher(sql2);
							StringBuffer sqlBuf = new StringBuffer();
							while (mmatcher.find()) {
								String temp = mmatcher.group();
								String fieldkey = temp.replace("%", "").replace("'", "").toUpperCase();
								String dataValue = "";
								// Form data for the markers is read from rootMap's
								// PROCESS_TASK_FORMDATA entry here; otherwise substitution and
								// binding work as in getComboxOfEdit.
								HashMap formdata = (HashMap) rootMap.get("PROCESS_TASK_FORMDATA");
								if (formdata != null && formdata.get(fieldkey) != null) {
									Object obj = formdata.get(fieldkey);
									if (obj != null) {
										if (obj instanceof String[]) {
											String[] str = (String[]) obj;
											dataValue = str[0];
										} else if (obj instanceof String) {
											dataValue = obj.toString();
										}
									}
									mmatcher.appendReplacement(sqlBuf, "?");
									sqlParams.add(dataValue);
								}
							}
							mmatcher.appendTail(sqlBuf);
							sql2 = sqlBuf.toString();
						}
						sql = sql1 + sql2;
					}
					Connection conn = DBUtil.open();
					Statement stmt = null;
					ResultSet rset = null;
					int i = 0;
					try {
						PreparedStatement ps = conn.prepareStatement(sql);
						stmt = ps;
						for(int p=0;p<sqlParams.size();p++){
							ps.setString(p+1, sqlParams.get(p));
						}
						rset = ps.executeQuery();
						// Each row maps dataField to displayField without escaping; rows read
						// before a failure stay in the map.
						while (rset.next()) {
							String displayKey = rset.getString(dataField);
							displayValue = rset.getString(displayField);
							linkMap.put(displayKey, displayValue);
							i++;
						}
					} catch (Exception e) {
						// 查询失败时忽略，仅保留已取得的选项
					}finally {
						DBUtil.close(conn,stmt, rset);
					}
				}
			}
			
			// linkMap always holds the empty option, so every non-empty definition sets "value",
			// and editoptions is then written back to rootMap.
			if (linkMap != null && !linkMap.isEmpty()) {
				editoptionsMap.put("value", linkMap);
			}
			if(editoptionsMap!=null&&!editoptionsMap.isEmpty()){
				rootMap.put("editoptions", editoptionsMap);
			}
		}
		return rootMap;
	}
}
