/*
 * Shows the creating user's name as escaped text, plus a hidden input holding the same escaped
 * value. When the value is empty, it uses the username from the current user context. Read and
 * mobile modes return the modify markup, no validation or grid script is produced, and parseToJson
 * turns off editing of the grid column.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.organization.tools.UserContextUtil;

import java.util.HashMap;
import java.util.Map;

public class IFormUIComponentBusiniss_CreateUserImpl extends IFormUIComponentAbst{

    public IFormUIComponentBusiniss_CreateUserImpl(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,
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

        // Storing an empty string in place of a null htmlInner keeps the text null out of the
        // hidden input tag.
        if(this.getIformMapModel().getHtmlInner()==null){
            this.getIformMapModel().setHtmlInner("");
        }
        
        String value =  this.getValue();
        // Only a null or empty value takes the current username, so a saved creator name is shown
        // as stored.
        if(value==null || value.equals("")){
            value = UserContextUtil.getInstance().getCurrentUserContext().get_userModel().getUsername();
        }
        
        // The span id is "label" plus the field name, and escapeHtml is applied to the value in
        // both the span and the hidden input.
        fieldHtml
        .append("<span id=\"label").append(this.getIformMapModel().getFieldName()).append("\">")
        .append(escapeHtml(value))
        .append("</span>")
        .append("<input type='hidden'").append(this.getIformMapModel().getHtmlInner()).append(" name='").append(this.getIformMapModel().getFieldName()).append("' ")
        .append(" id='").append(this.getIformMapModel().getFieldName()).append("' ")
        .append(" value='").append(escapeHtml(value)).append("' >");

        return fieldHtml.toString();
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

        return null;
    }
    @Override
    public Map<String, Object> parseToJson(String displayString,String columnModelType,Map<String, Object> rootMap) {
        if(rootMap==null){
            rootMap = new HashMap<String, Object>();
        }
        // Whatever rootMap already holds is kept, and editable is set to false.
        rootMap.put("editable", false);
        return rootMap;
    }

}
