/*
 * Struts action for the triggers of a data engine. add and edit prepare a trigger model and the
 * map of trigger types for a form view, and load fetches the triggers of one engine for a list
 * view. save and remove write the change through SysDemTriggerService and then answer "ok" as
 * UTF-8 text. State lives only in the bound fields, so each request sets demId, id or model before
 * the method runs.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.core.engine.dem.model.SysDemTrigger;
import com.galnovan.core.engine.dem.service.SysDemTriggerService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.List;
import java.util.Map;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 数据引擎触发器
 * @ClassName SysDemTriggerAction
 */
public class SysDemTriggerAction extends ActionSupport {

    private static final Logger logger= LoggerFactory.getLogger(SysDemTriggerAction.class);

    private SysDemTriggerService sysDemTriggerService;
    private String stepToolbar;
    private SysDemTrigger model;
    private Long demId;
    private Long pageindex;
    private Long id;
    private String edittype;
    private List<SysDemTrigger> modelList;
    /**
     * Filled from initTriggerTypeList by add and edit so the form can offer the type choices.
     */
    private Map trigerTypeList;//触发器类型

    public String add(){
        // A new trigger needs its engine. Without demId the error result is returned and nothing
        // is prepared.
        if(this.demId!=null){
            this.setTrigerTypeList(sysDemTriggerService.initTriggerTypeList());
            this.setModel(sysDemTriggerService.initStepTriggerModel(this.demId));
            return "success";
        }
        return "error";
    }
    public String load(){
        // demId is passed to the service as bound, including when it is null.
        List<SysDemTrigger> triggerTmpList=sysDemTriggerService.getSysDemTriggerList(this.demId);
        this.setModelList(triggerTmpList);
        return "success";
    }
    public String edit(){
        if(this.demId!=null){
            this.setTrigerTypeList(sysDemTriggerService.initTriggerTypeList());
            // An id selects an existing trigger to edit. Without one, the same blank model that
            // add builds is created for demId.
            if(this.id!=null){
                this.setModel(sysDemTriggerService.getSysDemTriggerModel(this.id));
            }else{
                this.setModel(sysDemTriggerService.initStepTriggerModel(this.demId));
            }
            return "success";
        }
        return "error";
    }
    public void save(){
        // model must be bound from the request. The trigger is saved only when it carries a demId,
        // yet "ok" is written in both cases.
        SysDemTrigger model=this.getModel();
        if(model.getDemId()!=null){
            sysDemTriggerService.saveTriggerItem(model);
        }
        ResponseUtil.writeTextUTF8("ok");
    }
    public void remove(){
        // Deletion uses the trigger id alone, and "ok" is written whether or not an id was given.
        if(this.id!=null){
            sysDemTriggerService.deleteItem(this.id);
        }
        ResponseUtil.writeTextUTF8("ok");
    }
    public SysDemTriggerService getSysDemTriggerService() {
        return sysDemTriggerService;
    }

    public void setSysDemTriggerService(SysDemTriggerService sysDemTriggerService) {
        this.sysDemTriggerService = sysDemTriggerService;
    }

    public String getStepToolbar() {
        return stepToolbar;
    }

    public void setStepToolbar(String stepToolbar) {
        this.stepToolbar = stepToolbar;
    }

    public SysDemTrigger getModel() {
        return model;
    }

    public void setModel(SysDemTrigger model) {
        this.model = model;
    }

    public Long getPageindex() {
        return pageindex;
    }

    public void setPageindex(Long pageindex) {
        this.pageindex = pageindex;
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getEdittype() {
        return edittype;
    }

    public void setEdittype(String edittype) {
        this.edittype = edittype;
    }

    public List<SysDemTrigger> getModelList() {
        return modelList;
    }

    public void setModelList(List<SysDemTrigger> modelList) {
        this.modelList = modelList;
    }

    public Map getTrigerTypeList() {
        return trigerTypeList;
    }

    public void setTrigerTypeList(Map trigerTypeList) {
        this.trigerTypeList = trigerTypeList;
    }

    public Long getDemId() {
        return demId;
    }

    public void setDemId(Long demId) {
        this.demId = demId;
    }
}
