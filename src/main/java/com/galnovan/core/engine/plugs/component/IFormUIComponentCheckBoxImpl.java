/*
 * Renders a choice field as a group of HTML checkboxes in mobile, edit and read-only form, and
 * describes the same field to a grid column and a settings page. Each public render method hands
 * the form-mapping model and current value from the base class to a private builder. Every builder
 * reads the option definition from the display enum, or the field title when that is empty. A
 * definition starting with "sql" in any case names a value column and display column and runs a
 * query through DBUtil; any other definition is a pipe-separated list of "value:display" or plain
 * entries. An option is checked when its value equals any trimmed item of the comma-separated
 * current value.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.UtilString;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * Checkbox variant of the form component; the models and value it renders come from the base class
 * getters, and each render call rebuilds the markup from them.
 */
public class IFormUIComponentCheckBoxImpl extends IFormUIComponentAbst{

	/**
	 * The value is read by the builders as a comma-separated list of the option values to show as
	 * checked.
	 */
	public IFormUIComponentCheckBoxImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value){
		super(metadataMap,iformMap,value);
	}

	@Override
	public String getMobileHtmlDefine(HashMap params) {
		StringBuffer fieldHtml = new StringBuffer();
		// The params map is passed through but the builder does not read it.
		return getComboxOfMobile(this.getIformMapModel(),this.getValue(),params);
	}

	@Override
	public String getModifyHtmlDefine(HashMap params) {
		// Edit mode posts every checkbox under the field name, so a form submit sends one value
		// per ticked box.
		return getComboxOfEdit(this.getIformMapModel(),this.getValue(),params);
	}

	@Override
	public String getReadHtmlDefine(HashMap params) {
		// Read mode shows disabled checkboxes and posts the stored value through a hidden input
		// instead.
		return getComboxOfRead(this.getIformMapModel(),this.getValue(),params);
	}

	
	@Override
	public String getValidateJavaScript(HashMap params) {
		// Returns an empty string, so this component adds no validation script of its own.
		return "";
	}
	
	/**
	 * Wraps the options in a fieldset with data-role controlgroup; checkbox ids are
	 * "checkbox-h-<field>-<i>", where i is the index in the split list, so blank entries leave
	 * gaps in the numbering.
	 */
	private String getComboxOfMobile(SysEngineIformMap model,String defaultValue,HashMap params){
		StringBuffer sb = new StringBuffer();
		sb.append("<fieldset data-role=\"controlgroup\">").append("\n");
		StringBuffer optionData = new StringBuffer();
		String defaultDisplay = defaultValue;
		String rowData = model.getDisplayEnum();
		// An empty or null enum falls back to the field title, which is then parsed as the
		// definition.
		if(rowData==null || "".equals(rowData)){
			rowData = model.getFieldTitle();
		}
		String fieldisnull = "";
		String icon = "";
		int recordCount = 0;
		
		// With no definition at all, a configuration hint message is returned in place of markup.
		if(rowData.length()<1)return "列表:没有给出的参考值不正确或尚未配置，请在数据模型中配置此字段!";
		if(model.getHtmlInner()==null)model.setHtmlInner("");
		if(this.getMetadataMapModel() != null && (this.getMetadataMapModel().getFieldnotnull().longValue()==1L || this.getIformMapModel().getFieldNotnull().longValue()==1L)){
			fieldisnull = " class=required ";
			icon = "<font color=red>*</font>";
		}
		Long inputWidth = this.getIformMapModel().getInputWidth();
		if(inputWidth==null)inputWidth = new Long(100L);
		// Strings shorter than three characters, or not starting with "sql" case-insensitively,
		// are constants; for example "1:Red|2:Blue" takes this branch and "SQL>ID:NAME|select
		// id,name from t" takes the query branch.
		if(rowData.length()<3 || !rowData.substring(0,3).toLowerCase().equals("sql")){
			//常量
			UtilString us = new UtilString(rowData);
			List v = us.split("|");
			
			boolean isselect = false;
			for(int i=0;i<v.size();i++){
				String data = (String)v.get(i);
				data = data.trim();
				if(data.length()>0){
					// A leading colon is dropped, so ":A" is handled the same as "A".
					if(data.substring(0,1).equals(":")){
						data = data.substring(1);
					}
					String dataOfDisplay="";
					String dataOfValue ="";
					// "1:Red" gives value "1" and display "Red"; an entry without a colon such as
					// "Red" uses the same text for both.
					if(data.indexOf(":")==-1){
						dataOfDisplay = data;
						dataOfValue = dataOfDisplay;
					}else{
						dataOfValue = data.substring(0,data.indexOf(":"));
						dataOfDisplay = data.substring(data.indexOf(":")+1);
						if(dataOfValue.equals(defaultValue))defaultDisplay = dataOfDisplay;
					}
					boolean isCheck = false;
					// For a current value "1, 3" the items trim to "1" and "3", so those two
					// options are checked; null or empty checks nothing.
					if (defaultValue != null && !"".equals(defaultValue)) {
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
							}
						}
					}
					if (isCheck) {
						optionData.append("<input type=\"checkbox\"  name=\"")
						.append(model.getFieldName())
						.append("\" checked=\"checked\" ")
						.append(model.getHtmlInner()).append(" value=\"")
						.append(dataOfValue).append("\"  id=\"checkbox-h-").append(model.getFieldName()).append("-")
						.append(i).append("\"> \n");

						optionData.append("<label for=\"checkbox-h-").append(model.getFieldName()).append("-")
						.append(i).append("\">").append(dataOfDisplay)
						.append("</label>").append("\n");
					} else {
						optionData.append("<input type=\"checkbox\"  name=\"")
						.append(model.getFieldName())
						.append("\"")
						.append(model.getHtmlInner())
						.append("  value=\"").append(dataOfValue)
						.append("\"  id=\"checkbox-h-").append(model.getFieldName()).append("-").append(i)
						.append("\"> \n");
						
						optionData.append("<label for=\"checkbox-h-").append(model.getFieldName()).append("-")
						.append(i).append("\">").append(dataOfDisplay)
						.append("</label>").append("\n");
						isselect = true;
					}
					recordCount ++;				
				}	
			}
			String tmp1 = optionData.toString();
			sb.append(tmp1);
			
		}else{
			String displayValue="";
			// Skipping four characters drops "sql" and the one separator after it; from
			// "SQL>ID:NAME|select ..." this leaves "ID:NAME|select ...".
			UtilString us = new UtilString(rowData.substring(4));
			Vector v = us.split("|");
			// The first part names the result columns: the text before the colon is the value
			// column and the text after is the display column, so "ID:NAME" reads values from ID
			// and labels from NAME.
			String key = (String)v.get(0);
			String displayField = "";
			String dataField = "";
			if(key.indexOf(":")>-1){
				dataField = key.substring(0,key.indexOf(":"));
				displayField = key.substring(key.indexOf(":")+1);
			}else{
				dataField = key;
				displayField = key;
			}
			// Only the second pipe-separated part is used as the query, so any text after a
			// further "|" is not run.
			String sql = (String)v.get(1);
			if(sql.indexOf("WHERE")>0){
				String sql1 = sql.substring(0,sql.indexOf("WHERE"));
				String sql2 = sql.substring(sql.indexOf("WHERE"));
				sql = sql1+sql2;
			}
			// One connection is opened per render, and the finally block closes it with the
			// statement and result set whether or not the query fails.
			Connection conn=DBUtil.open();
			Statement stmt = null;
			ResultSet rset = null;
			int i = 0;
			try {
				stmt = conn.createStatement();
			    rset = DBUtil.executeQuery(conn,stmt,sql);
			    while (rset.next()){
			    	// The row counter starts at 1 and forms the "<field>-<i>" id that ties each
			    	// checkbox to its label.
			    	i++;
			    	String dataOfValue = rset.getString(dataField);
			    	String dataOfDisplay = rset.getString(displayField);
			    	boolean isCheck = false;
					if (defaultValue != null && !"".equals(defaultValue)) {
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
							}
						}
					}
					if (isCheck) {
						optionData.append("<input name=\"")
						.append(model.getFieldName())
						.append("\" id=\"")
						.append(model.getFieldName()).append("-")
						.append(i)
						.append("\" checked=\"checked\" ")
						.append(model.getHtmlInner())
						.append(" type=\"checkbox\" value=\"")
						.append(dataOfValue).append("\" /><label for=\"")
						.append(model.getFieldName()).append("-").append(i)
						.append("\" class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
					} else {
						optionData.append("<input name=\"")
						.append(model.getFieldName())
						.append("\" id=\"")
						.append(model.getFieldName()).append("-")
						.append(i)
						.append("\" type=\"checkbox\"  ")
						.append(model.getHtmlInner())
						.append("  value=\"").append(dataOfValue)
						.append(
								"\" style=\"vertical-align:middle;\" /><label for=\"")
						.append(model.getFieldName()).append("-").append(i)
						.append("\" class=\"checkboxLabel\" >").append(
								dataOfDisplay).append("</label>\n");
					}
		            recordCount ++;
			    }
			} catch (Exception e) {
				e.printStackTrace();
				
			}finally{
				DBUtil.close(conn, stmt, rset);
			}
			sb.append(optionData.toString());
		}
		
		sb.append("</fieldset>");
		return sb.toString();
	}
	
	/**
	 * Builds editable checkboxes inside a width-styled div; the required class goes only on the
	 * first option and the red asterisk follows the last.
	 */
	private String getComboxOfEdit(SysEngineIformMap model,String defaultValue,HashMap params){
		StringBuffer fieldHtml = new StringBuffer();
		StringBuffer sb = new StringBuffer();
		StringBuffer optionData = new StringBuffer();
		String defaultDisplay = defaultValue;
		String rowData = model.getDisplayEnum();
		String fieldisnull = "";
		String icon = "";
		int recordCount = 0;
		if(rowData==null || "".equals(rowData)){
			rowData = model.getFieldTitle();
		}
		if(rowData.length()<1)return "列表:没有给出的参考值不正确或尚未配置，请在数据模型中配置此字段!";
		if(model.getHtmlInner()==null)model.setHtmlInner("");
		// The field counts as required only when metadata is present and either the metadata or
		// the form mapping marks not-null with 1.
		if(this.getMetadataMapModel() != null && (this.getMetadataMapModel().getFieldnotnull().longValue()==1L || this.getIformMapModel().getFieldNotnull().longValue()==1L)){
			// Edit mode uses the object-form class value here, while read and mobile modes use the
			// plain word required.
			fieldisnull = " class={required:true} ";
			icon = "<font color=red>*</font>";
		}
		Long inputWidth = this.getIformMapModel().getInputWidth();
		// A missing width defaults to 100, giving style width:100px; a width of 0 leaves the div
		// without a style attribute.
		if(inputWidth==null)inputWidth = new Long(100L);
		sb.append("<div  ");
		if(inputWidth!=null && !inputWidth.equals(new Long(0))){
			sb.append(" style=\"width:").append(inputWidth).append("px\" ");
		}
		sb.append("  >");
		String innerHtml = this.getIformMapModel().getHtmlInner();
		if(innerHtml==null){
			this.getIformMapModel().setHtmlInner("");
			innerHtml = "";
		}
		// When the inner HTML contains " readonly " after index 1 or the word "disabled", both
		// words become "readonly onfocus='this.blur()'"; disabled controls are not submitted with
		// a form, while this keeps the values posted and drops focus on entry.
		if(innerHtml.toLowerCase().indexOf(" readonly ")>1 || innerHtml.toLowerCase().indexOf("disabled")>-1){
			innerHtml =innerHtml.replace("readonly", "readonly onfocus='this.blur()'").replace("disabled","readonly onfocus='this.blur()'"); 
		}
		if(rowData.length()<3 || !rowData.substring(0,3).toLowerCase().equals("sql")){
			//常量
			UtilString us = new UtilString(rowData);
			List v = us.split("|");
			
			boolean isselect = false;
			for(int i=0;i<v.size();i++){
				String data = (String)v.get(i);
				data = data.trim();
				if(data.length()>0){
					if(data.substring(0,1).equals(":")){
						data = data.substring(1);
					}
					String dataOfDisplay="";
					String dataOfValue ="";
					if(data.indexOf(":")==-1){
						dataOfDisplay = data;
						dataOfValue = dataOfDisplay;
					}else{
						dataOfValue = data.substring(0,data.indexOf(":"));
						dataOfDisplay = data.substring(data.indexOf(":")+1);
						if(dataOfValue.equals(defaultValue))defaultDisplay = dataOfDisplay;
					}
					boolean isCheck = false;
					if (defaultValue != null && !"".equals(defaultValue)) {
						// The loop stops at the first matching item, since one match is enough to
						// check the box.
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
								break;
							}
						}
					}
					if (isCheck) {
						optionData.append("<input ")
						.append(" name=\"")
						.append(model.getFieldName())
						.append("\" ").append(fieldisnull)
						.append(" id=\"").append(model.getFieldName())
						.append("-").append(i)
						.append("\" checked=\"checked\" ")
						.append(innerHtml)
						.append(" type=\"checkbox\" value=\"")
						.append(dataOfValue).append("\" /><label for=\"")
						.append(model.getFieldName()).append("-").append(i)
						.append("\" class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
					} else {
						optionData.append("<input ")
						.append(" name=\"").append(
								model.getFieldName()).append("\" ")
						.append(fieldisnull).append(" id=\"").append(
								model.getFieldName()).append("-").append(i)
						.append("\" type=\"checkbox\"  ").append(
								innerHtml).append("  value=\"").append(
								dataOfValue).append(
								"\" style=\"vertical-align:middle;\" /><label for=\"")
						.append(model.getFieldName()).append("-")
						.append(i).append("\" class=\"checkboxLabel\">")
						.append(dataOfDisplay).append("</label>\n");
						isselect = true;
					}
					// Clearing the class after the first non-blank option means only that checkbox
					// carries the required marker for the whole group.
					fieldisnull = "";
					recordCount ++;				
				}	
			}
			
		}else{
			String displayValue="";
			UtilString us = new UtilString(rowData.substring(4));
			Vector v = us.split("|");
			String key = (String)v.get(0);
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
			if(sql.indexOf("WHERE")>0){
				String sql1 = sql.substring(0,sql.indexOf("WHERE"));
				String sql2 = sql.substring(sql.indexOf("WHERE"));
				sql = sql1+sql2;
			}
			Connection conn=DBUtil.open();
			Statement stmt = null;
			ResultSet rset = null;
			int i = 0;
			try {
				stmt = conn.createStatement();
			    rset = DBUtil.executeQuery(conn,stmt,sql);
			    while (rset.next()){
			    	// Query rows get ids from 1 upward, unlike constants, whose ids follow the
			    	// list index from 0.
			    	i++;
			    	String dataOfValue = rset.getString(dataField);
			    	String dataOfDisplay = rset.getString(displayField);
			    	boolean isCheck = false;
					if (defaultValue != null && !"".equals(defaultValue)) {
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
							}
						}
					}
					if (isCheck) {
						optionData.append("<input ")
						.append(" name=\"")
						.append(model.getFieldName())
						.append("\" ").append(fieldisnull)
						.append(" id=\"").append(model.getFieldName())
						.append("-").append(i)
						.append("\" checked=\"checked\" ")
						.append(innerHtml)
						.append(" type=\"checkbox\" value=\"")
						.append(dataOfValue).append("\" /><label for=\"")
						.append(model.getFieldName()).append("-").append(i)
						.append("\" class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
					} else {
						optionData.append("<input ")
						.append(" name=\"")
						.append(model.getFieldName()).append("\"  ")
						.append(fieldisnull).append(" id=\"").append(
								model.getFieldName()).append("-").append(i)
						.append(
								"\" type=\"checkbox\"  ")
						.append(innerHtml).append("  value=\"").append(
								dataOfValue)
						.append(
								"\" style=\"vertical-align:middle;\" /><label for=\"")
						.append(model.getFieldName()).append("-")
						.append(i).append("\" class=\"checkboxLabel\" >").append(
								dataOfDisplay).append("</label>\n");
					}
					// Same single-carrier rule as the constant branch: only the first row's
					// checkbox gets the required class.
					fieldisnull = "";
		            recordCount ++;
			    }
			} catch (Exception e) {
				e.printStackTrace();
				
			}finally{
				DBUtil.close(conn, stmt, rset);
			}
		}
		// With two or more options the markup and asterisk go inside the width div; with zero or
		// one, the div opened in sb is dropped and the options and asterisk are returned bare.
		if(recordCount>1){
			sb.append(optionData.toString());
			sb.append(icon).append("</div>");
			fieldHtml.append(sb);
		}else{
			fieldHtml.append(optionData).append(icon);
		}
		return fieldHtml.toString();
	}
	
	/**
	 * Read-only checkboxes carry no name or id, so they submit nothing and their labels are not
	 * linked to them; the trailing hidden input supplies the field's value.
	 */
	private String getComboxOfRead(SysEngineIformMap model,String defaultValue,HashMap params){
		StringBuffer fieldHtml = new StringBuffer();
		StringBuffer sb = new StringBuffer();
		StringBuffer optionData = new StringBuffer();
		String defaultDisplay = defaultValue;
		String rowData = model.getDisplayEnum();
		String fieldisnull = "";
		String icon = "";
		int recordCount = 0;
		if(rowData==null || "".equals(rowData)){
			rowData = model.getFieldTitle();
		}
		if(rowData.length()<1)return "列表:没有给出的参考值不正确或尚未配置，请在数据模型中配置此字段!";
		if(model.getHtmlInner()==null)model.setHtmlInner("");
		if(this.getMetadataMapModel() !=null && (this.getMetadataMapModel().getFieldnotnull().longValue()==1L || this.getIformMapModel().getFieldNotnull().longValue()==1L)){
			// The required class is computed here, but only the red asterisk reaches the read-only
			// markup.
			fieldisnull = " class=required ";
			icon = "<font color=red>*</font>";
		}
		Long inputWidth = this.getIformMapModel().getInputWidth();
		if(inputWidth==null)inputWidth = new Long(100L);
		sb.append("<div  ");
		if(inputWidth!=null && !inputWidth.equals(new Long(0))){
			sb.append(" style=\"width:").append(inputWidth).append("px\" ");
		}
		sb.append("  >");
		if(rowData.length()<3 || !rowData.substring(0,3).toLowerCase().equals("sql")){
			//常量
			UtilString us = new UtilString(rowData);
			List v = us.split("|");
			
			boolean isselect = false;
			for(int i=0;i<v.size();i++){
				String data = (String)v.get(i);
				data = data.trim();
				if(data.length()>0){
					if(data.substring(0,1).equals(":")){
						data = data.substring(1);
					}
					String dataOfDisplay="";
					String dataOfValue ="";
					if(data.indexOf(":")==-1){
						dataOfDisplay = data;
						dataOfValue = dataOfDisplay;
					}else{
						dataOfValue = data.substring(0,data.indexOf(":"));
						dataOfDisplay = data.substring(data.indexOf(":")+1);
						if(dataOfValue.equals(defaultValue))defaultDisplay = dataOfDisplay;
					}
					boolean isCheck = false;
					if (defaultValue != null && !"".equals(defaultValue)) {
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
								break;
							}
						}
					}
					// Checked state follows the same comma-list match as edit mode, so the display
					// mirrors what was saved.
					if (isCheck) {
						optionData.append("<input  checked=\"checked\" disabled type=\"checkbox\" value=\"")
						.append(dataOfValue).append("\" /><label  class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
					} else {
						optionData.append("<input type=\"checkbox\"  disabled  value=\"").append(
								dataOfValue)
						.append("\" style=\"vertical-align:middle;\" /><label  class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
						isselect = true;
					}
					recordCount ++;				
				}	
			}
			
		}else{
			String displayValue="";
			UtilString us = new UtilString(rowData.substring(4));
			Vector v = us.split("|");
			String key = (String)v.get(0);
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
			if(sql.indexOf("WHERE")>0){
				String sql1 = sql.substring(0,sql.indexOf("WHERE"));
				String sql2 = sql.substring(sql.indexOf("WHERE"));
				sql = sql1+sql2;
			}
			Connection conn=DBUtil.open();
			Statement stmt = null;
			ResultSet rset = null;
			int i = 0;
			try {
				stmt = conn.createStatement();
			    rset = DBUtil.executeQuery(conn,stmt,sql);
			    while(rset.next()){
			    	i++;
			    	String dataOfValue = rset.getString(dataField);
			    	String dataOfDisplay = rset.getString(displayField);
			    	boolean isCheck = false;
					if (defaultValue != null && !"".equals(defaultValue)) {
						for (String item : defaultValue.split(",")) {
							if (item.trim().equals(dataOfValue)) {
								isCheck = true;
							}
						}
					}
					if (isCheck) {
						optionData.append("<input checked=\"checked\" disabled type=\"checkbox\" value=\"")
						.append(dataOfValue).append("\" /><label  class=\"checkboxLabel\">").append(
								dataOfDisplay).append("</label>\n");
					} else {
						optionData.append("<input  type=\"checkbox\" disabled value=\"").append(
								dataOfValue).append(
								"\" style=\"vertical-align:middle;\" /><label  class=\"checkboxLabel\" >").append(
								dataOfDisplay).append("</label>\n");
					}
		            recordCount ++;
			    }
			} catch (Exception e) {
				e.printStackTrace();
				
			}finally{
				DBUtil.close(conn, stmt, rset);
			}
		}
		// Same wrapping rule as edit mode: the width div is used only when more than one option
		// was produced.
		if(recordCount>1){
			sb.append(optionData.toString());
			sb.append(icon).append("</div>");
			fieldHtml.append(sb);
		}else{
			fieldHtml.append(optionData).append(icon);
		}
		// The hidden input posts the stored comma-separated value unchanged under the field name,
		// with escapeHtml applied so quotes in the value cannot end the attribute.
		fieldHtml.append("<input type=hidden name='").append(model.getFieldName()).append("' value=\"").append(escapeHtml(this.getValue())).append("\">");
		return fieldHtml.toString();
	}

	@Override
	public String getSettingWeb() {
		StringBuffer settingHtml = new StringBuffer();
		
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'A|B|C|D');\" style=\"cursor:pointer;cursor:hand;\" onmouseout=\"out_change(this,'#FFFFFF');\" onmouseover=\"over_change(this,'#EBF#F6');\">");
		settingHtml.append("<td width='100%' class='lightyellow'>常量参考：显示值[:取值]|显示值[:取值] 可以写成1:A|2:B|3:C|4:D,也可以直接写成 A|B|C|D  </td>");
		settingHtml.append("</tr>");
		
		settingHtml.append("<tr onclick=\"insertAtCaret(frmMain.displayEditor,'SQL>COMPANYNAME:ID|select * from orgcompany');\" style=\"cursor:pointer;cursor:hand;\" onmouseout=\"out_change(this,'#FFFFFF');\" onmouseover=\"over_change(this,'#EBF#F6');\">");
		settingHtml.append("<td width='100%' class='lightyellow'>SQL数据：SQL>取值字段[:显示字段]|select … from 表名 例：SQL>COMPANYNAME:ID|select * from orgcompany <BR> COMPANYNAME代表下拉菜单的VALUE,ID为下拉菜单显示内容</td>");
		settingHtml.append("</tr>");
		
		return settingHtml.toString();
	}

	@Override
	public Map<String, Object> parseToJson(String displayString,String columnModelType, Map<String, Object> rootMap) {
		if (rootMap == null){
			// A null root map is replaced by a new one, so callers always get a map back.
			rootMap = new HashMap<String, Object>();
		}
		rootMap.put("edittype", "select");
		if (displayString!=null && !"".equals(displayString) ){
			Map<String,Object> editoptionsMap = null;
			Map<String,Object> valueMap = new HashMap<String, Object>();
			//将列表属性内容取出
			if (rootMap.containsKey("editoptions")){
				// An existing editoptions map is reused, so other options already set on it are
				// kept alongside the value map.
				editoptionsMap = (Map<String, Object>) rootMap.get("editoptions");
			}else {
				editoptionsMap = new HashMap<String, Object>();
			}
			valueMap.put("","-空-"); //默认的空选项
			if (displayString.length()>2 && !displayString.substring(0,3).toLowerCase().equals("sql")){ //常量
				UtilString us = new UtilString(displayString);
				Vector v = us.split("|");
				
				for(int i=0;i<v.size();i++){
					String data = (String)v.get(i);
					data = data.trim();
					if(data.length()>0){
						if(data.substring(0,1).equals(":")){
							String s =data.substring(1);
						}
						String dataOfDisplay="";
						String dataOfValue ="";
						if(data.indexOf(":")==-1){
							dataOfDisplay = data;
							dataOfValue = dataOfDisplay;
						}else{
							dataOfValue = data.substring(0,data.indexOf(":"));
							dataOfDisplay = data.substring(data.indexOf(":")+1);
						}
						// A repeated value overwrites the earlier display text, and the HashMap
						// keeps no option order.
						valueMap.put(dataOfValue, dataOfDisplay);
					}	
				}
			}
			// The value map always holds at least the empty entry here, so it is always stored
			// under editoptions.
			if (valueMap!=null && !valueMap.isEmpty()){//将数据放好
				editoptionsMap.put("value", valueMap);
			}
			if (editoptionsMap!=null && !editoptionsMap.isEmpty()){//内容不空
				rootMap.put("editoptions", editoptionsMap);
			}
		}
		return rootMap;
	}
	
	@Override
	public String getSubFormColumnModelScript(String columnModelType) {
		// Returns null, so this component supplies no custom sub-form column script.
		return null;
	}

}
