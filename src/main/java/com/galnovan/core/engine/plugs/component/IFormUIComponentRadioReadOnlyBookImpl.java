/*
 * Renders a radio-button form field whose choices come from the field's display enumeration. That
 * enumeration is either a |-separated list of value:label entries or a "sql>" descriptor that runs
 * a query. getModifyHtmlDefine falls back to the read view once a value is set, so this component
 * only offers editable radios while the value is empty. getReadHtmlDefine and getModifyHtmlDefine
 * build their markup through getRadioOfEdit. getMobileHtmlDefine builds a fieldset from the plain
 * list only, and parseToJson turns the same list format into a select column definition for a
 * grid.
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
 * Declares no fields of its own; every method reads the metadata model, form map model and current
 * value handed to the superclass constructor.
 */
public class IFormUIComponentRadioReadOnlyBookImpl extends IFormUIComponentAbst{
	public IFormUIComponentRadioReadOnlyBookImpl(
			SysEngineMetadataMap metadataMapModel,
			SysEngineIformMap iformMapModel, String value) {
		super(metadataMapModel, iformMapModel, value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		StringBuffer sb = new StringBuffer();
		StringBuffer radioData = new StringBuffer();
		radioData.append("<div data-role=\"fieldcontain\"> ").append("\n");
		radioData.append("<fieldset data-role=\"controlgroup\">  ").append("\n");
		String rowData = this.getIformMapModel().getDisplayEnum();
		String fieldisnull = "";
		String icon = "";
		// A missing or empty enumeration yields a fixed message string in place of any markup.
		if(rowData==null||rowData.length()==0)
			return "单选按钮组:没有给出参考值，请在表单域中配置参考值!";
		// Writes the empty string back into the shared form map model so later concatenation never
		// inserts the text "null".
		if(this.getIformMapModel().getHtmlInner()==null){
			this.getIformMapModel().setHtmlInner("");
		}
		if(this.getIformMapModel().getFieldNotnull()==1L||this.getMetadataMapModel().getFieldnotnull()==1L){
			       fieldisnull = " class='required'";
			icon = "<font style='color:red'>*</font>";
		}
		// Only a string of at least five characters beginning with "sql>" in any case skips the
		// list parsing; such a field gets an empty fieldset here because the mobile view does not
		// run queries.
		if(rowData.length()<5||!rowData.substring(0,4).toLowerCase().equals("sql>")){
			UtilString us = new UtilString(rowData);
			Vector v = us.split("|");
			
			for(int i=0;i<v.size();i++){
				String data = (String) v.get(i);
				data=data.trim();
				if(data.length()>0){
					String dataOfDisplay="";
					String dataOfValue="";
					// A leading colon is dropped, so ":A" is treated the same as "A".
					if(data.substring(0,1).equals(":")){
						data=data.substring(1);
					}
					// "1:Yes" gives value "1" and label "Yes"; "A" gives "A" for both; "1:a:b"
					// splits at the first colon into value "1" and label "a:b".
					if(data.indexOf(":")==-1){
						dataOfDisplay=data;
						dataOfValue=dataOfDisplay;
					}else{
						dataOfValue = data.substring(0,data.indexOf(":"));
						dataOfDisplay = data.substring(data.indexOf(":")+1);
					}
					// The entry whose value equals the field's current value gets checked; ids use
					// the position i in the split list, so skipped empty pieces leave gaps in the
					// numbering.
					if(!dataOfValue.equals(this.getValue())){//不等于
						radioData.append("<input type='radio' "+this.getIformMapModel().getHtmlInner()
								+" id='"+this.getIformMapModel().getFieldName()+i+"' name='"+this.getIformMapModel().getFieldName()+"' " +
								"value='"+dataOfValue+"' /><label id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\" for=\"" + this.getIformMapModel().getFieldName()+i+"\">" + dataOfDisplay + "</label>\n");
					}else{//等于
						radioData.append("<input type='radio' "+this.getIformMapModel().getHtmlInner()
								+" id='"+this.getIformMapModel().getFieldName()+i+"' name='"+this.getIformMapModel().getFieldName()+"' " +
								"value='"+dataOfValue+"' checked=\"checked\"/><label  id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\"  for=\"" + this.getIformMapModel().getFieldName()+i+"\">" + dataOfDisplay + "</label>\n");
					}
				}
			}
		}
		radioData.append("</fieldset>  ").append("\n");
		radioData.append("</div> ").append("\n");
		sb.append(radioData);
		return sb.toString();
	}
	

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		String value=this.getValue();
		// A stored value switches the field to the read view.
		if(value!=null && !"".equals(value)){
			return getReadHtmlDefine(params);
		}
		return getRadioOfEdit(this.getIformMapModel(),this.getValue(), true,params);
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		StringBuffer html = new StringBuffer();
		// The display:none copy holds named, enabled radios, so the form still carries the value
		// while the visible copy below is disabled.
		html.append("<div style='display:none' >" + getRadioOfEdit(this.getIformMapModel(),this.getValue(), true, params)+"</div>");
		html.append(getRadioOfEdit(this.getIformMapModel(),this.getValue(), false, params));
		return html.toString();
	}
	//获取值
	@Override
	public String getValueJavaScript(HashMap params) {
		// No value-reading script is emitted for this component.
		return "";
	}
	//校验必填
	@Override
	public String getValidateJavaScript(HashMap params) {
		// No required-field check script is emitted; the required class is set on the inputs only
		// in getRadioOfEdit's modify mode.
		return "";
	}
	/**
	 * With isModify true it emits named, enabled radios plus the required class and red marker;
	 * with false it emits disabled radios, each followed by a hidden input carrying its id and
	 * value, and only the selected entry's hidden input has a name.
	 */
	private String getRadioOfEdit(SysEngineIformMap model,String defaultValue, boolean isModify,HashMap params){
		StringBuffer sb = new StringBuffer();
		StringBuffer radioData = new StringBuffer();
		String rowData = model.getDisplayEnum();
		if(rowData==null)
			rowData ="";
		String fieldisnull = "";
		String icon = "";
		if(rowData.length()==0){
			return "单选按钮组:没有给出参考值，请在表单域中配置参考值!";
		}
		if(this.getIformMapModel().getHtmlInner()==null){
			this.getIformMapModel().setHtmlInner("");
		}
		// The required class and marker apply only to the editable form.
		if(isModify&&(this.getIformMapModel().getFieldNotnull()==1L||this.getMetadataMapModel().getFieldnotnull()==1L)){
			 fieldisnull = " class='required'";
			 icon = "<font style='color:red'>*</font>";
		}
		if(!rowData.equals("")){
			// Here any occurrence of "SQL>" in any case selects the query branch, unlike the
			// prefix test in the mobile view.
			if(rowData.toUpperCase().indexOf("SQL>")==-1){//传统形式
				
				UtilString us = new UtilString(rowData);
				Vector v = us.split("|");
				for(int i=0;i<v.size();i++){
					String data = (String) v.get(i);
					data =  data.trim();
					if(data.length()>0){
						if(data.substring(0,1).equals(":")){
							data = data.substring(1);
						}
						String dataOfDisplay="";
						String dataOfValue="";
						
						if(data.indexOf(":")==-1){
							dataOfDisplay=data;
							dataOfValue=dataOfDisplay;
						}else{
							dataOfValue = data.substring(0,data.indexOf(":"));
							dataOfDisplay = data.substring(data.indexOf(":")+1);
						}
						if(!dataOfValue.equals(defaultValue)){//默认不选转中
							if(isModify){
								radioData.append("<input type=radio " + model.getHtmlInner() + " id='"+model.getFieldName()+i+"' name='" + model.getFieldName() + "' value='" + dataOfValue + "' "+fieldisnull+"><label "
										+ " id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\" for=\"" + model.getFieldName()+i+"\">" + dataOfDisplay+"</label>&nbsp;\n");			
							}else{
								radioData.append("<input type=\"radio\"  disabled=\"disabled\"/><label>" + dataOfDisplay+"</label>");	
								radioData.append("<input type=\"hidden\"  id='"+model.getFieldName()+i+"' value='" + dataOfValue + "' >&nbsp;\n");
							}
						}else{//默认选中
							if(isModify){
								radioData.append("<input type=radio " + model.getHtmlInner() + "  id='"+model.getFieldName()+i+"' name='" + model.getFieldName()
										+ "' value='" + dataOfValue + "' checked=\"checked\"><label  id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\"  for=\"" + (model.getFieldName())
										+ i + "\">" + dataOfDisplay + "</label>&nbsp;\n");	
							}else{
								radioData.append("<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>");
								radioData.append("<input type=\"hidden\"  id='"+model.getFieldName()+i+"' name='" + model.getFieldName()
										+ "' value='" + dataOfValue + "' >" + dataOfDisplay + "</label>\n");
							}
						}
					}
				}
			}else{//SQL值参考
				// The descriptor must start with "sql"; substring(4) drops the "sql>" prefix, e.g.
				// "sql>ID:NAME|select ID,NAME from T where K='%DEPT%'".
				if(rowData.length()>3 && rowData.substring(0,3).toLowerCase().equals("sql")){//长度小于4则跳过
					UtilString us = new UtilString(rowData.substring(4));
					Vector v = us.split("|");
					// The first piece names the value column and the display column; without a
					// colon one column serves both.
					String key = (String) v.get(0);
					String displayField = "";
					String dataField = "";
					if(key.indexOf(":")>-1){
						dataField = key.substring(0,key.indexOf(":"));
						displayField = key.substring(key.indexOf(":")+1);
					}else{
						dataField = key;
						displayField = key;
					}
					String sql = (String)v.get(1);
					List<String> sqlParams = new ArrayList<String>();
					// Placeholders are substituted only in the text from the first WHERE onward,
					// and only when WHERE is not at position zero.
					if(sql.toUpperCase().indexOf("WHERE")>0){
						String sql1=sql.substring(0,sql.toUpperCase().indexOf("WHERE"));
						String sql2=sql.substring(sql.toUpperCase().indexOf("WHERE"));
						//用表单数据替换条件中的%字段名%占位符
						if(sql2.indexOf("%")>-1){
							// Matches either a quoted '%NAME%' including its quotes or a bare
							// %NAME%, so "K='%dept%'" becomes "K=?" with the form value bound as a
							// string.
							Pattern mpattern = Pattern.compile("'%([^%']*?)%'|%(.*?)%");
							Matcher mmatcher = mpattern.matcher(sql2);
							StringBuffer sqlBuf = new StringBuffer();
							while(mmatcher.find()){
								String temp = mmatcher.group();
								// Quotes and percent signs are stripped and the name upper-cased,
								// so form data keys must be upper-case to match.
								String fieldkey = temp.replace("%","" ).replace("'", "").toUpperCase();
								String dataValue = "";
								// Form data comes from the PROCESS_TASK_FORMDATA entry; a String[]
								// contributes only its first element.
								HashMap formdata = (HashMap) params.get("PROCESS_TASK_FORMDATA");
								// When the form has no value for the name, no replacement is made
								// and the placeholder text stays in the SQL unchanged.
								if(formdata!=null&&formdata.get(fieldkey)!=null){
									Object obj = formdata.get(fieldkey);
									if(obj!=null){
										if(obj instanceof String[]){
											String[] str= (String[])obj;
											dataValue = str[0];
										}else if(obj instanceof String){
											dataValue = obj.toString();
										}
									}
									
									// Each replaced placeholder adds one parameter in match order,
									// so parameter p+1 lines up with the p-th question mark.
									mmatcher.appendReplacement(sqlBuf, "?");
									sqlParams.add(dataValue);
								}
							}
							
							mmatcher.appendTail(sqlBuf);
							sql2 = sqlBuf.toString();
						}
						sql=sql1+sql2;
					}
					// The connection, statement and result set are closed together in the finally
					// block.
					Connection conn = DBUtil.open();
					Statement stmt = null;
					ResultSet rset = null;
					// Ids here count result rows, starting at zero.
					int i=0;
					try {
						PreparedStatement ps = conn.prepareStatement(sql);
						stmt = ps;
						for(int p=0;p<sqlParams.size();p++){
							ps.setString(p+1, sqlParams.get(p));
						}
						rset = ps.executeQuery();
						while(rset.next()){
								// Columns are read by the names from the descriptor; the raw value
								// is compared with the default while the escaped forms go into the
								// markup.
								String rawDataFieldValue = rset.getString(dataField);
								String dataFieldValue = escapeHtml(rawDataFieldValue);
								String displayFieldValue = escapeHtml(rset.getString(displayField));
								if(!rawDataFieldValue.equals(defaultValue)){//不等于
									if(isModify){
										radioData.append("<input type=radio " + model.getHtmlInner() + " id='"+model.getFieldName()+i+"' name='" + model.getFieldName() + "' value='" + dataFieldValue + "' "+fieldisnull+"><label "
												+ " id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\" for=\"" + model.getFieldName()+i+"\">" + displayFieldValue+"</label>&nbsp;\n");			
									}else{
										radioData.append("<input type=\"radio\"  disabled=\"disabled\"/><label>" + displayFieldValue+"</label>");	
										radioData.append("<input type=\"hidden\"  id='"+model.getFieldName()+i+"' value='" + dataFieldValue + "' >&nbsp;\n");
									}
								}else{//默认选中
									if(isModify){
										radioData.append("<input type=radio " + model.getHtmlInner() + "  id='"+model.getFieldName()+i+"' name='" + model.getFieldName()
												+ "' value='" + dataFieldValue + "' checked=\"checked\"><label  id=\"lbl_"+this.getIformMapModel().getFieldName()+i+"\"  for=\"" + (model.getFieldName())
												+ i + "\">" + displayFieldValue + "</label>&nbsp;\n");	
									}else{
										radioData.append("<label><input type=\"radio\"  disabled=\"disabled\" checked=\"checked\"/>");
										radioData.append("<input type=\"hidden\"  id='"+model.getFieldName()+i+"' name='" + model.getFieldName()
												+ "' value='" + dataFieldValue + "' >" + displayFieldValue + "</label>\n");
									}
								}
								i++;
						}
					} catch (Exception e) {
						// Errors are printed and swallowed, so radios appended before the failure
						// are still returned.
						e.printStackTrace();
					}finally{//关闭连接
						DBUtil.close(conn, stmt, rset);
					}
				}
			}
		}
		sb.append(radioData);
		// The red marker follows the whole group and is only non-empty when editing a required
		// field.
		sb.append(icon);
		return sb.toString();
	}
	/**
	 * @return 设计器配置信息
	 */
	@Override
	public String getSettingWeb() {
		//定义显示数据样例
		StringBuffer settingHtml = new StringBuffer();
		// Clicking the sample row inserts A|B|C|D into the designer's display editor.
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'A|B|C|D');\" style=\"cursor:pointer;cursor:hand;\" onmouseout=\"out_change(this,'#FFFFFF');\" onmouseover=\"over_change(this,'#EBF#F6');\">");
		settingHtml.append("<td width='100%' class='lightyellow'>可在参考值中输入A|B|C|D 其中A B C代表每个单选按钮的value值</td>");
		settingHtml.append("</tr>");
		return settingHtml.toString();
	}
	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		// No sub-form column script is provided for this component.
		return null;
	}
	/**
	 * 转成json对象
	 */
	@Override
	public Map<String, Object> parseToJson(String displayString,String columnModelType,Map<String, Object> rootMap) {
		// edittype is set to select even when displayString is empty, in which case editoptions is
		// left untouched.
		if(rootMap==null){
			rootMap= new HashMap<String,Object>();
		}
		rootMap.put("edittype", "select");
		if(displayString!=null && !"".equals(displayString)){
		Map<String, Object> editoptionsMap = null;
		Map<String, Object> valueMap = new HashMap<String, Object>();
		// An existing editoptions map is reused, so its other keys survive and only "value" is
		// replaced.
		if (rootMap.containsKey("editoptions")) {
			editoptionsMap = (Map<String, Object>) rootMap.get("editoptions");
		}else{
			editoptionsMap = new HashMap<String, Object>();
		}
		String rowData = displayString;
		// A blank key with a placeholder label always comes first, so the value map is never empty
		// and "value" is always put.
		valueMap.put("", "-空-");
		// Strings of three or more characters not starting with "sql" are parsed; "Y|N" yields Y
		// and N, while a one- or two-character string such as "A" adds only the blank entry.
		if (displayString.length() > 2 && !displayString.substring(0, 3).toLowerCase().equals("sql")) {
			UtilString us = new UtilString(rowData);
			Vector v = us.split("|");
			for (int i = 0; i < v.size(); i++) {
				String data = (String) v.get(i);
				data = data.trim();
				if (data.length() > 0) {
					String dataOfDisplay = "";
					String dataOfValue = "";
					if (data.substring(0, 1).equals(":")) {
						data = data.substring(1);
					}
					if (data.indexOf(":") == -1) {
						dataOfDisplay = data;
						dataOfValue = dataOfDisplay;
					} else {
						dataOfValue = data.substring(0, data.indexOf(":"));
						dataOfDisplay = data.substring(data.indexOf(":") + 1);
					}
					// A repeated value keeps the label of its last occurrence.
					valueMap.put(dataOfValue, dataOfDisplay);
				}

			}
		}
		if(valueMap!=null && !valueMap.isEmpty()){
			editoptionsMap.put("value",valueMap);
		}
		if(editoptionsMap!=null&&!editoptionsMap.isEmpty()){
			rootMap.put("editoptions", editoptionsMap);
		}
		}
		return rootMap;
	}
	
}
