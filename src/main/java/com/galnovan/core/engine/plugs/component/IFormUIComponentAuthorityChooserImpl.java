/*
 * Renders a form field for picking authority targets and reuses the same picker inside sub-form
 * grid cells. The stored value is a JSON string. getModifyHtmlDefine emits three controls: a
 * hidden input holding that JSON, a read-only box showing a summary built by valueToDisplayValue,
 * and a button that hands the hidden input to the client function authority_chooser. Mobile and
 * read modes return the same markup. For grids, getSubFormColumnModelScript emits a named
 * JavaScript function, and parseToJson points editoptions.dataInit at that name, so both calls
 * must receive the same columnModelType.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.commons.util.JsonUtil;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.util.WrapScriptUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONObject;

public class IFormUIComponentAuthorityChooserImpl extends IFormUIComponentAbst{

    public IFormUIComponentAuthorityChooserImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,
            String value) {
        super(metadataMap,iformMap,value);
    }
    @Override
    public String getMobileHtmlDefine(HashMap params) {
        return getModifyHtmlDefine(params);
    }
    @Override
    public String getModifyHtmlDefine(HashMap params) {
        StringBuffer fieldHtml = new StringBuffer();

        SysEngineIformMap model = this.getIformMapModel();
        
        // A null or zero configured width falls back to 100 pixels: a width of 0 renders as
        // width:100px, while 250 stays 250px.
        Long inputWidth = model.getInputWidth();
        if(inputWidth==null || inputWidth.equals(new Long(0))){
            inputWidth = new Long(100);
        }
        // The hidden input uses the field name as both name and id and keeps the raw JSON. The
        // visible box gets the id fieldName_displayCol, and the button passes the hidden element
        // itself to authority_chooser.
        fieldHtml.append("<input type='hidden' ")
                .append(" name='").append(this.getIformMapModel().getFieldName()).append("' ")
                .append(" id='").append(model.getFieldName()).append("' value='")
                .append(escapeHtml(this.getValue())).append("' >")
                .append("<input type=text  style=\"width:").append(inputWidth).append("px\" ")
                .append(" readonly id='").append(this.getIformMapModel().getFieldName()).append("_displayCol' ")
                .append(" value='").append(escapeHtml(this.valueToDisplayValue(this.getValue()))).append("'/>")
                .append("<input type='button' value='选择权限' onclick=\"authority_chooser(")
                .append("document.getElementById('").append(this.getIformMapModel().getFieldName()).append("')")
                .append(");\"")
                .append(" />");

        return fieldHtml.toString();
    }
    /**
     * Walks DEPT, USER, ROLE and GROUP in that fixed order and appends each entry's name after its
     * category label and a pipe, followed by a comma. For example,
     * {"USER":[{"name":"B"}],"DEPT":[{"name":"A"}]} yields "部门|A,人员|B", because the order of keys
     * in the input has no effect.
     */
    private String valueToDisplayValue(String value){
        JSONObject json = JsonUtil.strToJson(value);
        StringBuffer sb = new StringBuffer();
        // When parsing yields null, the summary is the empty string.
        if(json!=null){
            if(json.containsKey("DEPT")){
                List<HashMap<String,String>> dept = (List)json.get("DEPT");
                if(dept!=null && dept.size()>0){
                    for(int i=0;i<dept.size();i++){
                        Map map = dept.get(i);
                        sb.append("部门|").append(map.get("name")).append(",");
                    }
                }
            }
            if(json.containsKey("USER")){
                List user = (List)json.get("USER");
                if(user!=null && user.size()>0){
                    for(int i=0;i<user.size();i++){
                        Map map = (Map)user.get(i);
                        sb.append("人员|").append(map.get("name")).append(",");
                    }
                }
            }
            if(json.containsKey("ROLE")){
                List role = (List)json.get("ROLE");
                if(role!=null && role.size()>0){
                    for(int i=0;i<role.size();i++){
                        Map map = (Map)role.get(i);
                        sb.append("角色|").append(map.get("name")).append(",");
                    }
                }
            }
            if(json.containsKey("GROUP")){
                List group = (List)json.get("GROUP");
                if(group!=null && group.size()>0){
                    for(int i=0;i<group.size();i++){
                        Map map = (Map)group.get(i);
                        sb.append("团队|").append(map.get("name")).append(",");
                    }
                }
            }
            // Every appended piece ends with a comma, so cutting at the last comma removes only
            // the trailing separator. The length check skips the cut for an empty summary, where
            // lastIndexOf returns -1.
            String s = sb.toString();
            if(s.length()>0){
                s = s.substring(0,s.lastIndexOf(","));
            }
            
            return s;
        }else{
            return "";
        }
    }
    @Override
    public String getReadHtmlDefine(HashMap params) {
        return this.getModifyHtmlDefine(params);
    }
    @Override
    public String getValidateJavaScript(HashMap params) {
        return "";

    }
    @Override
    public String getSubFormColumnModelScript(String columnModelType) {
        StringBuffer s = new StringBuffer();
        s.append("function ").append(WrapScriptUtil.wrapFunctionName(columnModelType)).append("(element){").append("\n");
        s.append("\t").append("$(element).click(").append("\n");
        s.append("\t\t").append("function(){").append("\n");
        s.append("\t\t\t").append("authority_chooser(element);").append("\n");
        s.append("\t\t").append("}").append("\n");
        s.append("\t").append(");").append("\n");
        s.append("}").append("\n");
        return s.toString();
    }
    @Override
    public Map<String, Object> parseToJson(String displayString,String columnModelType,Map<String, Object> rootMap) {
        if(rootMap==null){
            rootMap = new HashMap<String, Object>();
        }

        Map<String,Object> editoptionsMap = null;
        
        //加入editoptions
        if(rootMap.containsKey("editoptions")){
            editoptionsMap = (Map)rootMap.get("editoptions");
        }else{
            editoptionsMap = new HashMap<String, Object>();
        }
        
        editoptionsMap.put("dataInit", WrapScriptUtil.wrapFunctionName(columnModelType));
        rootMap.put("editoptions", editoptionsMap);
        
        return rootMap;
    }

}
