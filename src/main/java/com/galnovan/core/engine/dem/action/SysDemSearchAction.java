/*
 * Struts action for editing the search conditions of a data engine. Request parameters are bound
 * into the fields through the setters, and each method calls SysDemSearchService with them.
 * Results go back to a view through fields such as condition, formid and displayTypeName, or are
 * written straight to the response through ResponseUtil. The id field is read as an engine id by
 * index and load and as a search item id by loadMapInfo, and add overwrites it with demId. The
 * move methods reorder the item named by searchMapid within one demId and formid pair.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.dem.service.SysDemSearchService;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 数据引擎查询条件
 * @ClassName SysDemSearchAction
 */
public class SysDemSearchAction extends ActionSupport {

    private static final Logger logger= LoggerFactory.getLogger(SysDemSearchAction.class);

    private SysDemSearchService sysDemSearchService;
    /**
     * Bound from the request for updateMapInfo and add, and replaced by the loaded item in
     * loadMapInfo so the view can show it.
     */
    private SysDemSearch model;
    private SysDemSearch iformSearchMap;
    private String condition;
    private String fieldName;
    private String displayTypeName;
    private String datajson;
    private String ids;

    private Long demId;
    private Long formid;
    private Long id;
    private Long searchMapid;

    public String index(){
        // Without an id the view opens with condition and formid unset. With one, both the
        // condition text and the engine's form id are looked up under that same id.
        if(id!=null){
            setCondition(this.sysDemSearchService.getConditionStr(id));
            SysDemEngine model=this.sysDemSearchService.getSysDemEngineDAO().getModel(this.id);
            if(model!=null){
                this.formid=model.getFormid();
            }
        }
        return "success";
    }
    public void remove(){
        // ids is passed to the service as one string, unchanged. The response is "success" even
        // when ids is null and nothing was deleted.
        if(this.getIds()!=null){
            this.sysDemSearchService.delete(this.getIds());
        }
        ResponseUtil.write("success");
    }

    public void load(){
        // Nothing is written when id is null. The service text is expected to start with an
        // opening bracket and to contain a closing one: "[{a},{b}]" is written as "{a},{b}".
        if(this.id!=null){
            this.setDatajson("");
            String datajson=this.sysDemSearchService.loadDataJson(this.id);
            ResponseUtil.write(datajson.substring(1, datajson.lastIndexOf("]")));
        }
    }
    public void updateMapInfo(){
        if(this.model!=null){
            this.sysDemSearchService.update(this.model);
        }
        ResponseUtil.write("success");
    }

    /**
     * 显示会画面
     * @return
     */
    public String loadMapInfo(){
        if(this.getId()!=null){
            this.model=this.sysDemSearchService.loadFormSearchModel(this.id);
            if(this.model!=null){
                // displayType is used as a component key. displayTypeName keeps its previous value
                // when the factory returns no component for that key.
                String compKey=this.model.getDisplayType();
                ConfigComponentModel ccm= IFormUIFactory.getUIComponentModel(compKey);
                if(ccm!=null){
                    this.displayTypeName=ccm.getTitle();
                }
            }
        }
        return "success";
    }
    public String add(){
        SysDemSearch dataModel=this.getModel();
        if(dataModel!=null){
            String fieldstr=this.getFieldName();
            // fieldName arrives as formId|fieldName. The indexOf > 0 test skips values that have
            // no bar or an empty form id part. For "12|title" the form id is "12" and the stored
            // field name is "title".
            if(fieldstr!=null&&fieldstr.indexOf("|")>0){
                String formId=fieldstr.substring(0,fieldstr.indexOf("|"));
                String fieldname=fieldstr.substring(fieldstr.indexOf("|")+1);
                dataModel.setFieldName(fieldname);
                dataModel.setDemId(this.demId);
                // Every item added here starts with these fixed source and display types, whatever
                // the bound model carried.
                dataModel.setSrcType("input");
                dataModel.setDisplayType("TxtBox");
                this.id=this.demId;//增加完成后返回的内容
                // new Long throws NumberFormatException when the part before the bar is not a
                // number, and in that case the service is not called.
                this.sysDemSearchService.addItem(dataModel, new Long(formId));
            }
        }
        return "success";
    }
    public void moveUp(){
        Long id=this.getSearchMapid();
        // Each move method writes "ok" only when both demId and formid are bound; otherwise no
        // response body is written. searchMapid is passed on even when it is null.
        if(this.formid!=null&&this.demId!=null){
            sysDemSearchService.moveUp(this.demId,this.formid,id);
            ResponseUtil.write("ok");
        }
    }
    public void moveDown(){
        Long id=this.getSearchMapid();
        if(this.formid!=null&&this.demId!=null){
            sysDemSearchService.moveDown(this.demId,this.formid,id);
            ResponseUtil.write("ok");
        }
    }
    public void moveLast(){
        Long id=this.getSearchMapid();
        if(this.formid!=null&&this.demId!=null){
            sysDemSearchService.moveLast(this.demId,this.formid,id);
            ResponseUtil.write("ok");
        }
    }
    public void moveFirst(){
        Long id=this.getSearchMapid();
        if(this.formid!=null&&this.demId!=null){
            sysDemSearchService.moveFirst(this.demId,this.formid,id);
            ResponseUtil.write("ok");
        }
    }
    public Long getSearchMapid() {
        return searchMapid;
    }

    public void setSearchMapid(Long searchMapid) {
        this.searchMapid = searchMapid;
    }

    public Long getFormid() {
        return formid;
    }

    public void setFormid(Long formid) {
        this.formid = formid;
    }

    public String getCondition() {
        return condition;
    }

    public void setCondition(String condition) {
        this.condition = condition;
    }

    public SysDemSearch getModel() {
        return model;
    }

    public void setModel(SysDemSearch model) {
        this.model = model;
    }

    public String getFieldName() {
        return fieldName;
    }

    public void setFieldName(String fieldName) {
        this.fieldName = fieldName;
    }

    public String getDatajson() {
        return datajson;
    }

    public void setDatajson(String datajson) {
        this.datajson = datajson;
    }

    public String getIds() {
        return ids;
    }

    public void setIds(String ids) {
        this.ids = ids;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public SysDemSearch getIformSearchMap() {
        return iformSearchMap;
    }

    public void setIformSearchMap(SysDemSearch iformSearchMap) {
        this.iformSearchMap = iformSearchMap;
    }

    public String getDisplayTypeName() {
        return displayTypeName;
    }

    public void setDisplayTypeName(String displayTypeName) {
        this.displayTypeName = displayTypeName;
    }

    public SysDemSearchService getSysDemSearchService() {
        return sysDemSearchService;
    }

    public void setSysDemSearchService(SysDemSearchService sysDemSearchService) {
        this.sysDemSearchService = sysDemSearchService;
    }

    public Long getDemId() {
        return demId;
    }

    public void setDemId(Long demId) {
        this.demId = demId;
    }
}
