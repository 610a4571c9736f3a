/*
 * Struts action for the data board page of a data engine. openJQGridDataList resolves the engine
 * by id or UUID and builds the search area, grid script, search script and toolbar for the view;
 * getDataFormJson then serves the grid rows of the same engine as JSON. Excel export and import,
 * the action log views and the MDM category tree are separate entry points that pass request data
 * to SysDemWorkBoxService or SysIformActionLogService. Methods returning a result name pick a
 * view. Void methods, and those returning null, produce their output by writing to the response
 * themselves.
 */
package com.galnovan.core.engine.dem.action;

import com.galnovan.commons.Pager;
import com.galnovan.commons.PagerService;
import com.galnovan.commons.util.CharUtil;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.service.SysDemEngineService;
import com.galnovan.core.engine.dem.service.SysDemWorkBoxService;
import com.galnovan.core.engine.iform.util.Page;
import com.galnovan.core.engine.log.model.SysIformActionLogItem;
import com.galnovan.core.engine.log.service.SysIformActionLogService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * @Description 数据看板流程
 * @ClassName SysDemWorkBoxAction
 */
public class SysDemWorkBoxAction extends ActionSupport {

    private static final Logger logger= LoggerFactory.getLogger(SysDemWorkBoxAction.class);

    private  SysDemWorkBoxService sysDemWorkBoxService;
    private SysDemEngineService sysDemEngineService;
    private PagerService pagerService;
    private SysIformActionLogService sysIformActionLogService;
    //提交参数
    private Long demId;//数据引擎id
    private String demUUID;//数据引擎链接地址
    private Long formid;
    private Long dataid;
    private Long instanceId;
    private Long type;
    private String removeList;
    private String loadLogHTML;//日志信息
    private String title;//看板名称
    private String tipsInfo;//提示信息
    private String nd;
    private String _search;
    private List<SysIformActionLogItem> actionItemList;

    /**
     * Created with the action so getDataFormJson and excelImpPage have a Page even when no page
     * parameters are bound.
     */
    protected Page page = new com.galnovan.core.engine.iform.util.Page();
    protected int totalPages;
    protected String pagerMethod;
    protected int curPage;
    protected int totalRecords;
    protected List<Map<String,Object>> dataRows=new ArrayList<Map<String,Object>>();
    private Pager pager;
    private Long subformid;
    private Long parentid;
    private String id;
    private String oper;
    private String content;
    private String searchArea;
    private String searchscript;
    private String toolbar;
    private String init_params;//初始化参数

    /**
     * Bound from the multipart upload. excelImpPage and doExcelImp both stop with "error" when it
     * is missing.
     */
    private File upFile;

    /**
     * 打开连接
     * @return
     */
    public String index(){
        return "success";
    }

    /**
     * 显示MDM分类树列表
     */
    public void mdmCenterTree(){
        String json="";
        // Parent id 0 is the root level of the tree and is used when no parentid is bound.
        if(this.parentid==null){
            this.parentid=new Long(0);
        }
        if(this.parentid==null){
            this.parentid=new Long(0);
        }
        // The service returns the tree level under parentid as JSON, and it is written unchanged.
        json=sysDemWorkBoxService.showMdmTreeJson(this.parentid);
        ResponseUtil.write(json);
    }
    public String openIformDataList(){
        //判断是否有写入权限
        boolean flag = true;//控制是否有写入权限
        // A missing or zero form id means no data list can be opened, so the error view is shown.
        if(formid==null||formid==0){
            flag=false;
        }
        setFormid(formid);
        if(flag){
            return "success";
        }

        return "error";
    }

    /**
     * 打开工作看板流程信息
     * @return
     */
    public String openJQGridDataList(){
        SysDemEngine model=null;
        // demId takes precedence. demUUID is used only when no numeric id was bound, and a match
        // then fills demId for the view.
        if(this.demId!=null){
            model=sysDemEngineService.getSysDemEngineDAO().getModel(this.demId);
        }else if(demUUID!=null){
            model=sysDemEngineService.getSysDemEngineDAO().getModel(this.demUUID);
            if(model!=null){
                this.demId=model.getId();
            }
        }
        if(model!=null){
            this.title=model.getTitle();
            //判断是否有写入权限
            boolean flag = sysDemWorkBoxService.checkDemSecurity(model.getId());
            // The engine's own form id replaces any bound formid before the search area and grid
            // script are built.
            formid=model.getFormid();
            // Read from ServletActionContext rather than from bound fields, so every parameter of
            // the link reaches the service.
            HttpServletRequest request = ServletActionContext.getRequest();
            String searcHtml=sysDemWorkBoxService.getSearchAreaList(model.getId(),formid,request.getParameterMap());
            String boxlist=sysDemWorkBoxService.getIformWorkBoxScript(model.getId(),formid,request.getParameterMap());
            this.searchscript=sysDemWorkBoxService.getSearchScript(model.getId());
            // The flag from checkDemSecurity is handed to the toolbar builder along with the
            // engine id.
            this.toolbar=sysDemWorkBoxService.showBoxToolBar(model.getId(),flag);
            // init_params is split on ";" and each part on "="; a part without exactly one "=" is
            // left as is. Only values that contain Chinese characters are URL-encoded as UTF-8:
            // for "dept=销售;y=1" only the text after "dept=" is encoded. The replace runs on the
            // whole string, so the same text anywhere else in it is encoded too.
            if(this.init_params!=null){
                boolean isChinese= CharUtil.isChinese( this.init_params);
                if(isChinese){
                    try {
                        StringBuffer encodestr=new StringBuffer();
                        String[] params=this.init_params.split(";");
                        for(String param:params){
                            String[] data=param.split("=");
                            if(data!=null&&data.length==2){
                                boolean ischinese= CharUtil.isChinese(data[1]);
                                if(ischinese){
                                    String encodeStr= URLEncoder.encode(data[1],"UTF-8");
                                    this.init_params=this.init_params.replace(data[1],encodeStr);
                                }
                            }
                        }
                    } catch (UnsupportedEncodingException e) {
                    }
                }
            }
            this.setSearchArea(searcHtml);
            this.setContent(boxlist);
            return "success";
        }
        this.tipsInfo="链接地址错误，请联系管理员";
        return "error";
    }


    /**
     * 导出EXCEL数据查询
     * @return
     */
    public String doExcelExp(){
        // Returning null tells Struts to render no result. The service is given the response to
        // write the export into, along with every request parameter.
        if(this.demId==null||this.formid==null){
            //参数提交错误
            return null;
        }
        HttpServletRequest request = ServletActionContext.getRequest();
        HttpServletResponse response=ServletActionContext.getResponse();
        Map params = request.getParameterMap();
        this.sysDemWorkBoxService.doExcelExp(this.demId,this.formid, params,response);
        return null;
    }
    /**
     * EXCEL导入页面
     * @return
     */
    public String excelImpPage(){
        // On missing input the client receives "error", while the method still returns the success
        // result.
        if(this.upFile==null||this.demId==null||this.formid==null){
            //参数提交错误
            this.tipsInfo="链接错误";
            ResponseUtil.write("error");
            return "success";
        }
        HttpServletRequest request = ServletActionContext.getRequest();
        Map params = request.getParameterMap();
        Page page = this.getPage();
        ResponseUtil.write("success");
        return "success";
    }
    /**
     * EXCEL导入
     */
    public void doExcelImp(){
        // The uploaded file must be bound together with demId and formid. The service imports the
        // file for that engine and form, and then "success" is written.
        if(this.upFile==null||this.demId==null||this.formid==null){
            //参数提交错误
            ResponseUtil.write("error");
            return;
        }

        this.sysDemWorkBoxService.doExcelImp(this.upFile,this.demId,this.formid);
        ResponseUtil.write("success");
    }
    public String showlog(){
        if(demId!=null){
            // The count is taken first so the pager knows the total. A curPage of 0, which is its
            // value when none is bound, means the first page.
            totalRecords=sysIformActionLogService.getSysIformActionLogDAO().getActionLogListCount(demId, instanceId);
            if(curPage==0)
                curPage = 1;
            pager = pagerService.getPager(curPage+"", pagerMethod, totalRecords);
            // If the pager reports page 0, the requested page is used instead. That page number
            // selects which slice of the log HTML is built, optionally narrowed to instanceId.
            if(pager.getCurrentPage()==0){
                pager.setCurrentPage(curPage);
            }
            loadLogHTML=sysIformActionLogService.showDemLog(demId,pager.getCurrentPage(), instanceId);
        }
        return "success";
    }
    public String showlogItem(){
        if(this.dataid!=null){
            // dataid names the log entry whose item list is shown.
            this.actionItemList=sysIformActionLogService.showDemLogItem(this.dataid);
        }
        return "success";
    }
    public void dellogItem(){
        // Deletes one log entry by dataid and writes no response.
        if(this.dataid!=null){
            sysIformActionLogService.deleteLogItem(dataid);
        }
    }

    public String getDataFormJson(){
        if(demId!=null){
            // An unknown demId gets an empty body; a request with no demId gets no body at all.
            SysDemEngine model=sysDemEngineService.getSysDemEngineDAO().getModel(this.demId);
            if(model==null){
                ResponseUtil.write("");
                return null;
            }
            formid=model.getFormid();
            HttpServletRequest request = ServletActionContext.getRequest();
            Map params = request.getParameterMap();
            Page page=this.getPage();
            // The grid rows come back as one JSON string, and its first and last characters are
            // cut off, so "[{r1},{r2}]" is written as "{r1},{r2}". A null or empty result is
            // written as an empty string.
            String json=sysDemWorkBoxService.getDataBoxJson(this.demId,formid, params,page,null);
            if(json!=null&&!json.equals("")){
                ResponseUtil.write(json.substring(1, json.length()-1));
            }else{
                ResponseUtil.write("");
            }
        }
        return null;
    }


    public Long getFormid() {
        return formid;
    }

    public void setFormid(Long formid) {
        this.formid = formid;
    }

    public Long getInstanceId() {
        return instanceId;
    }

    public void setInstanceId(Long instanceId) {
        this.instanceId = instanceId;
    }

    public Long getType() {
        return type;
    }

    public void setType(Long type) {
        this.type = type;
    }

    public String getRemoveList() {
        return removeList;
    }

    public void setRemoveList(String removeList) {
        this.removeList = removeList;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public Long getSubformid() {
        return subformid;
    }

    public void setSubformid(Long subformid) {
        this.subformid = subformid;
    }

    public String getOper() {
        return oper;
    }

    public void setOper(String oper) {
        this.oper = oper;
    }

    public Long getDataid() {
        return dataid;
    }

    public void setDataid(Long dataid) {
        this.dataid = dataid;
    }

    public Page getPage() {
        return page;
    }

    public void setPage(Page page) {
        this.page = page;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public int getCurPage() {
        return curPage;
    }

    public void setCurPage(int curPage) {
        this.curPage = curPage;
    }

    public int getTotalRecords() {
        return totalRecords;
    }

    public void setTotalRecords(int totalRecords) {
        this.totalRecords = totalRecords;
    }

    public List<Map<String, Object>> getDataRows() {
        return dataRows;
    }

    public void setDataRows(List<Map<String, Object>> dataRows) {
        this.dataRows = dataRows;
    }

    public String getSearchArea() {
        return searchArea;
    }

    public void setSearchArea(String searchArea) {
        this.searchArea = searchArea;
    }

    public void setSysDemWorkBoxService(SysDemWorkBoxService sysDemWorkBoxService) {
        this.sysDemWorkBoxService = sysDemWorkBoxService;
    }

    public Long getDemId() {
        return demId;
    }

    public void setDemId(Long demId) {
        this.demId = demId;
    }

    public SysDemWorkBoxService getSysDemWorkBoxService() {
        return sysDemWorkBoxService;
    }

    public void setSysDemEngineService(SysDemEngineService sysDemEngineService) {
        this.sysDemEngineService = sysDemEngineService;
    }

    public String getSearchscript() {
        return searchscript;
    }

    public void setSearchscript(String searchscript) {
        this.searchscript = searchscript;
    }

    public File getUpFile() {
        return upFile;
    }

    public void setUpFile(File upFile) {
        this.upFile = upFile;
    }

    public String getToolbar() {
        return toolbar;
    }

    public void setToolbar(String toolbar) {
        this.toolbar = toolbar;
    }

    public void setSysIformActionLogService(SysIformActionLogService sysIformActionLogService) {
        this.sysIformActionLogService = sysIformActionLogService;
    }

    public String getLoadLogHTML() {
        return loadLogHTML;
    }

    public void setLoadLogHTML(String loadLogHTML) {
        this.loadLogHTML = loadLogHTML;
    }

    public List<SysIformActionLogItem> getActionItemList() {
        return actionItemList;
    }

    public Pager getPager() {
        return pager;
    }

    public void setPager(Pager pager) {
        this.pager = pager;
    }

    public void setPagerService(PagerService pagerService) {
        this.pagerService = pagerService;
    }

    public String getPagerMethod() {
        return pagerMethod;
    }

    public void setPagerMethod(String pagerMethod) {
        this.pagerMethod = pagerMethod;
    }

    public void setDemUUID(String demUUID) {
        this.demUUID = demUUID;
    }

    public String getTipsInfo() {
        return tipsInfo;
    }

    public void setNd(String nd) {
        this.nd = nd;
    }

    public void set_search(String _search) {
        this._search = _search;
    }

    public Long getParentid() {
        return parentid;
    }

    public void setParentid(Long parentid) {
        this.parentid = parentid;
    }

    public String getInit_params() {
        return init_params;
    }

    public void setInit_params(String initParams) {
        init_params = initParams;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
