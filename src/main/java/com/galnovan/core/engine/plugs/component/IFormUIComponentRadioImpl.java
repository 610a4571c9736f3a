/*
 * Renders a radio-button form field from its configured display enumeration as mobile, editable
 * and read-only HTML, and as a select-editor option map for grid columns. The enumeration is
 * either a "|"-separated list of value:display entries or, for the edit and read views, a "sql>"
 * string naming value and display columns plus a query whose %KEY% placeholders are bound from the
 * PROCESS_TASK_FORMDATA map in params. Each HTML path first sets a null htmlInner to "" and a null
 * fieldNotnull to 0 on the shared iform model, so later calls see those values. An option is
 * rendered checked when its value equals the field's current value.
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
import java.util.List;
import java.util.Map;
import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * <b>功能说明：</b>单选按钮组
 *         displayEnum 格式 Value1 : Display1 | Value2 : Display2
 */
public class IFormUIComponentRadioImpl extends IFormUIComponentAbst{

	public IFormUIComponentRadioImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value){
		super(metadataMap, iformMap, value);
	}

	/**
	 * Builds the mobile markup: the options sit inside data-role fieldcontain and controlgroup
	 * wrappers, and only the static list form is parsed here.
	 */
	public String getMobileHtmlDefine(HashMap params) {
		StringBuffer sb=new StringBuffer();
		String rowData = "";
		StringBuffer radioData=new StringBuffer();
		radioData.append("<div data-role=\"fieldcontain\"> ").append("\n");
		radioData.append("<fieldset data-role=\"controlgroup\">  ").append("\n");
		rowData = this.getIformMapModel().getDisplayEnum();
		if (rowData == null)
			rowData = "";
		String fieldisnull = "";
		String icon = "";
		// An empty or missing enumeration returns a configuration hint in place of markup, so
		// callers get text rather than an empty group.
		if (rowData.length() == 0)
			return "单选按钮组:没有给出参考值，请在表单域中配置参考值!";
		if (this.getIformMapModel().getHtmlInner() == null)
			this.getIformMapModel().setHtmlInner("");
		if (this.getIformMapModel().getFieldNotnull() == null)
			this.getIformMapModel().setFieldNotnull(new Long(0));
		// The required class is added when either the form mapping or the metadata marks the field
		// not-null; the Long from getFieldNotnull is unboxed for the comparison.
		if(this.getIformMapModel().getFieldNotnull()==1L||this.getMetadataMapModel().getFieldnotnull()==1L){
			fieldisnull = " class='required'";
			icon = "<font style='color:red'>*</font>";
		}
		// Only strings that do not begin with "sql>" (any case) are parsed; a query string leaves
		// the fieldset empty here.
		if (rowData.length() < 5
				|| !rowData.substring(0, 4).toLowerCase().equals("sql>")) {
			UtilString us = new UtilString(rowData);
			Vector v = us.split("|");
			for (int i = 0; i < v.size(); i++) {
				String data = (String) v.get(i);
				data = data.trim();
				/* 把空的数据过滤掉 */
				if (data.length() <= 0) {
					continue;
				}
				String dataOfValue, dataOfDisplay;
				// A leading colon is dropped, so ":A:Apple" is treated as "A:Apple". The split
				// uses the first colon only: "1:Male" gives value "1" and display "Male", "a:b:c"
				// gives value "a" and display "b:c", and "A" with no colon is both value and
				// display.
				if (data.substring(0, 1).equals(":")) {
					data = data.substring(1);
				}
				if (data.indexOf(":") == -1)
					dataOfDisplay = dataOfValue = data;
				else {
					dataOfValue = data.substring(0, data.indexOf(":"));// value
					dataOfDisplay = data.substring(data.indexOf(":") + 1);// Display
				}
				// Ids are the field name plus the segment index i. Because i also counts skipped
				// blank segments, ids can skip numbers: for "A||B" the ids end in 0 and 2. Label
				// ids add the "lbl_" prefix to the same id.
				if (!dataOfValue.equals(getValue()))
					radioData.append(
							"<input type='radio' "
									+ this.getIformMapModel().getHtmlInner()
									+ " id='"
									+ this.getIformMapModel().getFieldName() + i
									+ "' name='"
									+ this.getIformMapModel().getFieldName()
									+ "' value='" + dataOfValue + "' "+fieldisnull+" />").append("<label id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\" for=\"" + this.getIformMapModel().getFieldName() + i + "\">" + dataOfDisplay + "</label>\n");
				else
					radioData
							.append(
									"<input type='radio' "
											+ this.getIformMapModel().getHtmlInner()
											+ " id='"
											+ this.getIformMapModel().getFieldName() + i
											+ "' name='"
											+ this.getIformMapModel().getFieldName()
											+ "' value='" + dataOfValue + "' "+"checked=\"checked\""+
											"/>")
							.append("<label  id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\"  for=\"" + this.getIformMapModel().getFieldName() + i + "\">" + dataOfDisplay + "</label>\n");				
			}
		}
		radioData.append("</fieldset>  ").append("\n");
		radioData.append("</div> ").append("\n");
		sb.append(radioData);
		return sb.toString();
	}

	public String getModifyHtmlDefine(HashMap params) {
		return getRadioOfEdit(this.getIformMapModel(), this.getValue(), true,params);
	}

	/**
	 * The radios come out disabled, and browsers do not submit disabled inputs, so the hidden
	 * input carries the current value, escaped by escapeHtml, under the field name.
	 */
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer html=new StringBuffer();
		html.append(getRadioOfRead(this.getIformMapModel(), this.getValue(), false,params));
		html.append("<input type=\"hidden\"  id='").append(this.getIformMapModel().getFieldName()).append("' name='")
		.append(this.getIformMapModel().getFieldName()).append("' value='").append(escapeHtml(this.getValue())).append("' >");
		return html.toString();
	}

	public String getValueJavaScript(HashMap params) {
		return "";
	}

	public String getValidateJavaScript(HashMap params) {
		return "";
	}

	/**
	 * Shared by the edit path. With isModify true it emits named, selectable radios and enables
	 * the required class and red asterisk. With false it emits disabled radios without names. The
	 * asterisk (icon) is appended after all options.
	 */
	private String getRadioOfEdit(SysEngineIformMap model, String defaultValue,
			boolean isModify,HashMap params) {
		StringBuffer sb=new StringBuffer();
		String rowData = "";
		StringBuffer radioData=new StringBuffer();
		rowData = model.getDisplayEnum();
		if (rowData == null)
			rowData = "";
		String fieldisnull = "";
		String icon = "";
		if (rowData.length() == 0)
			return "单选按钮组:没有给出参考值，请在表单域中配置参考值!";
		if (this.getIformMapModel().getHtmlInner() == null)
			this.getIformMapModel().setHtmlInner("");
		if (this.getIformMapModel().getFieldNotnull() == null)
			this.getIformMapModel().setFieldNotnull(new Long(0));
		if(isModify&&(this.getIformMapModel().getFieldNotnull()==1||this.getMetadataMapModel().getFieldnotnull()==1)){
			fieldisnull = " class='required'";
			icon = "<font style='color:red'>*</font>";
		}
		if (!rowData.equals("")) {
			String s = rowData;
			// A static list is assumed unless "SQL>" appears anywhere in the string, in any case.
			// The query branch additionally requires the string to start with "sql". A string that
			// contains "SQL>" later on matches neither branch and yields only the icon.
			if (s.toUpperCase().indexOf("SQL>") == -1) {
				UtilString us = new UtilString(rowData);
				Vector v = us.split("|");
				for (int i = 0; i < v.size(); i++) {
					String data = (String) v.get(i);
					data = data.trim();
					/* 把空的数据过滤掉 */
					if (data.length() <= 0) {
						continue;
					}
					String dataOfValue, dataOfDisplay;
					if (data.substring(0, 1).equals(":")) {
						data = data.substring(1);
					}
					if (data.indexOf(":") == -1)
						dataOfDisplay = dataOfValue = data;
					else {
						dataOfValue = data.substring(0, data.indexOf(":"));// value
						dataOfDisplay = data.substring(data.indexOf(":") + 1);// Display
					}
					if (!dataOfValue.equals(defaultValue)) {
						if (isModify){
							radioData
									.append(
											"<input type=radio "
													+ model.getHtmlInner()
													+ " id='"
													+ model.getFieldName()
													+ i
													+ "' name='"
													+ model.getFieldName()
													+ "' value='"
													+ dataOfValue
													+ "' "
													+ fieldisnull
													+ ">")
									.append("<label  id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\" for=\""
											+ model.getFieldName() + i + "\">"
											+ dataOfDisplay + "</label>&nbsp;\n");
						}else
							radioData
									.append(
											"<input type=\"radio\"  disabled=\"disabled\"/>")
									.append("<label>"+ dataOfDisplay + "</label>&nbsp;\n");
					} else {
						if (isModify){
							radioData
									.append(
											"<input type=radio "
													+ model.getHtmlInner()
													+ "  id='"
													+ model.getFieldName()
													+ i
													+ "' name='"
													+ model.getFieldName()
													+ "' value='"
													+ dataOfValue
													+ "' checked=\"checked\">")
									.append("<label  id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\"  for=\""
											+ model.getFieldName() + i + "\">"
											+ dataOfDisplay + "</label>&nbsp;\n");
						}else
							radioData
									.append(
											"<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>")
									.append(dataOfDisplay
											+ "</label>\n");
					}
				}
			} else if (s.length() > 3
					&& s.substring(0, 3).toLowerCase().equals("sql")) { // 如果是SQL语句
				// substring(4) skips the "sql>" prefix. Segment 0 names the columns and segment 1
				// is the query, e.g. "sql>ID:NAME|select ID,NAME from T where K=%K%" reads column
				// ID as the value and NAME as the label.
				UtilString us = new UtilString(rowData.substring(4));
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
				// Placeholders are searched only from the first WHERE onward. indexOf must be
				// above 0, so a query starting with WHERE is left untouched.
				if (sql.toUpperCase().indexOf("WHERE") > 0) {
					String sql1 = sql.substring(0, sql.toUpperCase().indexOf("WHERE"));
					String sql2 = sql.substring(sql.toUpperCase().indexOf("WHERE"));
					if (sql2.indexOf("%") > -1) {
						// The first alternative matches a quoted '%X%' so its quotes are consumed
						// and replaced together with the placeholder by a bare "?". The second
						// matches an unquoted %X%. The key is stripped of % and quotes and
						// upper-cased: "'%dept%'" looks up "DEPT".
						Pattern mpattern = Pattern.compile("'%([^%']*?)%'|%(.*?)%");
						Matcher mmatcher = mpattern.matcher(sql2);
						StringBuffer sqlBuf = new StringBuffer();
						while (mmatcher.find()) {
							String temp = mmatcher.group();
							String fieldkey = temp.replace("%", "").replace("'", "").toUpperCase();
							String dataValue = "";
							HashMap formdata = (HashMap)params.get("PROCESS_TASK_FORMDATA");
							// A placeholder is replaced only when the form data holds a non-null
							// entry for its key; otherwise no replacement is recorded and
							// appendTail copies it through unchanged. A String[] binds its first
							// element, a String binds itself, and any other type binds "".
							if(formdata!=null&&formdata.get(fieldkey)!=null){
								Object obj = formdata.get(fieldkey);
								if(obj!=null){
									if(obj instanceof String[]){
										String[] str = (String[])obj;
										dataValue=str[0];
									}else if(obj instanceof String){
										dataValue = obj.toString();
									}
								}
								// Parameters are added in match order, matching the order of the
								// "?" marks: "A=%X% and B='%Y%'" with X=["5"] and Y="k" becomes
								// "A=? and B=?" bound to "5","k".
								mmatcher.appendReplacement(sqlBuf, "?");
								sqlParams.add(dataValue);
							}
						}
						mmatcher.appendTail(sqlBuf);
						sql2 = sqlBuf.toString();
					}
					sql = sql1 + sql2;
				}
				// The connection is opened outside the try, and finally closes it along with
				// whatever statement and result set were assigned, either of which may still be
				// null.
				Connection conn = DBUtil.open();
				Statement stmt = null;
				ResultSet rset = null;
				int i = 0;
				try {
					PreparedStatement ps = conn.prepareStatement(sql);
					// The prepared statement is kept in stmt so the finally block can close it.
					stmt = ps;
					for(int p=0;p<sqlParams.size();p++){
						ps.setString(p+1, sqlParams.get(p));
					}
					rset = ps.executeQuery();
					while (rset.next()) {
						// Columns are read by the names from segment 0, so the query must return
						// columns labelled exactly that way.
						String dataFieldValue = rset.getString(dataField);
						String displayFieldValue = rset.getString(displayField);
						if (!dataFieldValue.equals(defaultValue)) {
							if (isModify){
								radioData
										.append("<input type=radio ")
										.append(model.getHtmlInner())
										.append(" id='")
										.append(model.getFieldName()+ i)
										.append("' name='")
										.append(model.getFieldName())
										.append("' value='")
										.append(dataFieldValue)
										.append("' ").append(fieldisnull)
										.append(
												">")
										.append("<label  id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\"")
										.append(
												" for=\""+model.getFieldName()+ i + "\">")
										.append(
												displayFieldValue
														+ "</label>&nbsp;\n");
							}else
								radioData
										.append(
												"<input type=\"radio\"  disabled=\"disabled\"/>")
										.append("<label>"+displayFieldValue
												+ "</label>&nbsp;\n");
						} else {
							if (isModify){
								radioData
										.append("<input type=radio ")
										.append(model.getHtmlInner())
										.append("  id='")
										.append(model.getFieldName()+i).append(
												"' name='").append(
												model.getFieldName()).append(
												"' value='").append(
												dataFieldValue).append(
												"' checked=\"checked\">")
										.append("<label  id=\"lbl_"+ this.getIformMapModel().getFieldName() + i + "\" ").append(
												" for=\""+model.getFieldName()+ i + "\">").append(displayFieldValue).append(
												"</label>&nbsp;\n");
							}else
								radioData
										.append(
												"<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>")
										.append(displayFieldValue
												+ "</label>\n");
						}
						// Counts rows so each selectable radio gets a distinct id suffix.
						i++;
					}
				} catch (Exception e) {
					// Any failure while preparing, binding or reading returns the options built so
					// far plus the icon; finally still runs and closes the resources.
					return sb.append(radioData).append(icon).toString();
				} finally {
					DBUtil.close(conn, stmt, rset);
				}
			}
		}
		return sb.append(radioData).append(icon).toString();
	}

	/**
	 * Same enumeration and query handling as the edit path, but it always emits disabled radios.
	 * The checked option's label wraps its input. isModify only gates the required marker, and the
	 * read view passes false, so no asterisk is added.
	 */
	private String getRadioOfRead(SysEngineIformMap model, String defaultValue,
			boolean isModify,HashMap params) {
		StringBuffer sb=new StringBuffer();
		String rowData = "";
		StringBuffer radioData=new StringBuffer();
		rowData = model.getDisplayEnum();
		if (rowData == null)
			rowData = "";
		String fieldisnull = "";
		String icon = "";
		if (rowData.length() == 0)
			return "单选按钮组:没有给出参考值，请在表单域中配置参考值!";
		if (this.getIformMapModel().getHtmlInner() == null)
			this.getIformMapModel().setHtmlInner("");
		if (this.getIformMapModel().getFieldNotnull() == null)
			this.getIformMapModel().setFieldNotnull(new Long(0));
		if(isModify&&(this.getIformMapModel().getFieldNotnull()==1||this.getMetadataMapModel().getFieldnotnull()==1)){
			fieldisnull = " class='required'";
			icon = "<font style='color:red'>*</font>";
		}
		if (!rowData.equals("")) {
			String s = rowData;
			if (s.toUpperCase().indexOf("SQL>") == -1) {
				UtilString us = new UtilString(rowData);
				Vector v = us.split("|");
				for (int i = 0; i < v.size(); i++) {
					String data = (String) v.get(i);
					data = data.trim();
					/* 把空的数据过滤掉 */
					if (data.length() <= 0) {
						continue;
					}
					String dataOfValue, dataOfDisplay;
					if (data.substring(0, 1).equals(":")) {
						data = data.substring(1);
					}
					if (data.indexOf(":") == -1)
						dataOfDisplay = dataOfValue = data;
					else {
						dataOfValue = data.substring(0, data.indexOf(":"));// value
						dataOfDisplay = data.substring(data.indexOf(":") + 1);// Display
					}
					if (!dataOfValue.equals(defaultValue))
						radioData
								.append(
										"<input type=\"radio\"  disabled=\"disabled\"/>")
								.append("<label>"+ dataOfDisplay + "</label>&nbsp;\n");
					else
						radioData
								.append(
										"<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>")
								.append(dataOfDisplay
										+ "</label>\n");
				}
			} else if (s.length() > 3
					&& s.substring(0, 3).toLowerCase().equals("sql")) { // 如果是SQL语句
				// The same "sql>" layout as the edit path: segment 0 names the value and display
				// columns, and segment 1 is the query.
				UtilString us = new UtilString(rowData.substring(4));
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
						// Same placeholder rule as the edit path: quoted or bare %KEY% after WHERE
						// becomes "?" when PROCESS_TASK_FORMDATA has the upper-cased key.
						Pattern mpattern = Pattern.compile("'%([^%']*?)%'|%(.*?)%");
						Matcher mmatcher = mpattern.matcher(sql2);
						StringBuffer sqlBuf = new StringBuffer();
						while (mmatcher.find()) {
							String temp = mmatcher.group();
							String fieldkey = temp.replace("%", "").replace("'", "").toUpperCase();
							String dataValue = "";
							HashMap formdata = (HashMap)params.get("PROCESS_TASK_FORMDATA");
							if(formdata!=null&&formdata.get(fieldkey)!=null){
								Object obj = formdata.get(fieldkey);
								if(obj!=null){
									if(obj instanceof String[]){
										String[] str = (String[])obj;
										dataValue=str[0];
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
					// Each row becomes one disabled radio, checked when its value column equals
					// the current value.
					rset = ps.executeQuery();
					while (rset.next()) {
						String dataFieldValue = rset.getString(dataField);
						String displayFieldValue = rset.getString(displayField);
						if (!dataFieldValue.equals(defaultValue))
							radioData
									.append(
											"<input type=\"radio\"  disabled=\"disabled\"/>")
									.append("<label>"+displayFieldValue
											+ "</label>&nbsp;\n");
						else
							radioData
									.append(
											"<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>")
									.append(displayFieldValue
											+ "</label>\n");
						i++;
					}
				} catch (Exception e) {
					return sb.append(radioData).append(icon).toString();
				} finally {
					DBUtil.close(conn, stmt, rset);
				}
			}
		}
		return sb.append(radioData).append(icon).toString();

	}

	/**
	 * Returns a help row for the form designer. Clicking it calls the page's insertAtCaret to put
	 * the sample "A|B|C|D" into frmMain.displayEditor, where each letter is one radio value.
	 */
	public String getSettingWeb() {
		StringBuffer settingHtml=new StringBuffer();
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'A|B|C|D');\" style=\"cursor:pointer;cursor:hand;\" onmouseout=\"out_change(this,'#FFFFFF');\" onmouseover=\"over_change(this,'#EBF#F6');\">");
		settingHtml.append("<td width='100%' class='lightyellow'>可在参考值中输入A|B|C|D 其中A B C代表每个单选按钮的value值</td>");
		settingHtml.append("</tr>");
		return settingHtml.toString();
	}

	public String getSubFormColumnModelScript(String columnModelType) {
		return null;
	}

	/**
	 * Describes the column for a grid as a select editor. Existing editoptions are reused, so
	 * their other keys survive and only "value" is set. An empty or null displayString returns
	 * with edittype alone.
	 */
	public Map<String, Object> parseToJson(String displayString,
			String columnModelType, Map<String, Object> rootMap) {
		if (rootMap == null) {
			rootMap = new HashMap<String, Object>();
		}
		rootMap.put("edittype", "select");
		if (displayString == null || "".equals(displayString)) {
			return rootMap;
		}
		Map<String, Object> editoptionsMap = null;
		Map<String, Object> valueMap = new HashMap<String, Object>();
		if (rootMap.containsKey("editoptions")) {
			editoptionsMap = (Map<String, Object>) rootMap.get("editoptions");
		} else {
			editoptionsMap = new HashMap<String, Object>();
		}
		// The blank key maps to "-空-" so the grid select always offers an empty choice.
		valueMap.put("", "-空-");
		// Only strings longer than two characters that do not start with "sql" are parsed. Shorter
		// strings such as "A", and query strings, keep only the blank choice.
		if (displayString.length() > 2
				&& !displayString.substring(0, 3).toLowerCase().equals("sql")) {
			UtilString us = new UtilString(displayString);
			Vector v = us.split("|");
			for (int i = 0; i < v.size(); i++) {
				String data = (String) v.get(i);
				data = data.trim();
				/* 把空的数据过滤掉 */
				if (data.length() <= 0) {
					continue;
				}
				String dataOfValue, dataOfDisplay;
				if (data.substring(0, 1).equals(":")) {
					data = data.substring(1);
				}
				if (data.indexOf(":") == -1)
					dataOfDisplay = dataOfValue = data;
				else {
					dataOfValue = data.substring(0, data.indexOf(":"));// value
					dataOfDisplay = data.substring(data.indexOf(":") + 1);// Display
				}
				// Parsed like the HTML paths; "1:Yes|0:No" yields {"":"-空-","1":"Yes","0":"No"}. A
				// repeated value keeps the display text of the later entry.
				valueMap.put(dataOfValue, dataOfDisplay);
			}
		}
		// valueMap always holds the blank entry here, so "value" is always written into
		// editoptions.
		if (valueMap != null && !valueMap.isEmpty()) {
			editoptionsMap.put("value", valueMap);
		}
		if (editoptionsMap != null && !editoptionsMap.isEmpty()) {
			rootMap.put("editoptions", editoptionsMap);
		}

		return rootMap;
	}

}
