/*
 * Struts2 action for moving modules between systems through transfer spaces. An uploaded package
 * file is stored and recorded as a space. The space's modules can then be listed, imported with or
 * without overwriting, inspected in the import log, or deleted. The page methods fill spacemodel,
 * list or loglist for the view when spaceId is given and always return "success". The AJAX methods
 * write a short text or JSON reply with ResponseUtil and render no view. All state lives in
 * per-request fields bound through the setters.
 */
package com.galnovan.core.engine.transfer.action;

import com.galnovan.core.engine.transfer.model.SysTransferLog;
import com.galnovan.core.engine.transfer.model.SysTransferModule;
import com.galnovan.core.engine.transfer.model.SysTransferSpace;
import com.galnovan.core.engine.transfer.service.SysTransferService;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.io.File;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 功能：功能界面Action
 */
public class SysTransferAction extends ActionSupport {
    private static final Logger logger = LoggerFactory.getLogger(SysTransferAction.class);
	
	private SysTransferService sysTransferService;
	
	private SysTransferSpace spacemodel;
	private List<SysTransferModule> list;
	private List<SysTransferLog> loglist;
	private Long spaceId;
	private Long moduleId;
	private String scriptData;
	
	private String title;
	private String memo;
	private String infoList;
	private File impModule;
	/**
	 * Client-side name of the uploaded file, bound by setFilename and passed to the service
	 * alongside the file itself.
	 */
	private String Filename;
	
	private String isCover;//>>重复导入是否覆盖
	
	public String index(){
		return "success";
	}
	
	public String showTransferPage(){
		// Without a spaceId, spacemodel and list stay null and the page renders empty.
		if(spaceId!=null){
			spacemodel = sysTransferService.getSysTransferSpaceDAO().getSpaceModel(spaceId);
			list = sysTransferService.getModuleList(spaceId);
		}
		return "success";
	}
	
	public String showFinishTransferPage(){
		if(spaceId!=null){
			spacemodel = sysTransferService.getSysTransferSpaceDAO().getSpaceModel(spaceId);
			// Unlike showTransferPage, this reads the module list straight from the DAO instead of
			// through getModuleList.
			list = sysTransferService.getSysTransferModuleDAO().getSysTransferModuleList(spaceId);
		}
		return "success";
	}
	
	public String uploadModule(){
		return "success";
	}
	
	public String showDlg(){
		
		return "success";
	}
	
	public String doUploadModule() {
		// Both the file and the title are required; if either is missing, nothing is written back.
		if(impModule!=null&&title!=null){
			String filePath = sysTransferService.uploadModule(title,impModule,Filename);
			// An empty path means the upload did not produce a file, so no space is saved and the
			// reply is {flag:false}. The space record is created only after a successful upload.
			if(!filePath.equals("")){
				sysTransferService.saveTransferSpace(title,filePath,memo);
				ResponseUtil.write("{flag:true}");
			}else{
				ResponseUtil.write("{flag:false}");
			}
		}
		// Returning null tells Struts that the response was already written and no result should
		// be rendered.
		return null;
	}
	
	public void impModule(){
		String msg = "";
		if(spaceId!=null){
			boolean flag = false;
            // Only the exact value "cover" enables overwriting; null or any other value imports
            // without overwrite.
            if (isCover != null && isCover.equals("cover")) {
                flag = true;
            }
			msg = sysTransferService.impModule(spaceId,flag);
		}else{
			// A missing spaceId returns "error" without calling the service.
			msg = "error";
		}
		ResponseUtil.write(msg);
	}
	
	public String showImpLog(){
		if(spaceId!=null){
			spacemodel = sysTransferService.getSysTransferSpaceDAO().getSpaceModel(spaceId);
			// moduleId may be null and is passed on unchanged, so the log query receives the space
			// alone.
			loglist = sysTransferService.getSysTransferLogDAO().getList(spaceId,moduleId);
		}
		return "success";
	}
	//删除
	public void delModule(){
		String msg = "";
		// spaceId is passed even when null; the boolean result becomes a plain "success" or
		// "error" reply.
		boolean flag = sysTransferService.delSpaceModule(spaceId);
		if(flag){
			msg = "success";
		}else{
			msg = "error";
		}
		ResponseUtil.write(msg);
	}
	
	//树
	public void showTree(){
		// Writes the service's tree JSON directly; this method returns void, so no view follows.
		String json = sysTransferService.showTree();
		ResponseUtil.write(json);
	}
	
	
	public SysTransferService getSysTransferService() {
		return sysTransferService;
	}



	public void setSysTransferService(SysTransferService sysTransferService) {
		this.sysTransferService = sysTransferService;
	}



	public SysTransferSpace getSpacemodel() {
		return spacemodel;
	}

	public Long getSpaceId() {
		return spaceId;
	}

	public void setSpaceId(Long spaceId) {
		this.spaceId = spaceId;
	}

	public List<SysTransferModule> getList() {
		return list;
	}

	public void setList(List<SysTransferModule> list) {
		this.list = list;
	}

	public String getInfoList() {
		return infoList;
	}

	public File getImpModule() {
		return impModule;
	}

	public void setImpModule(File impModule) {
		this.impModule = impModule;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setScriptData(String scriptData) {
		this.scriptData = scriptData;
	}

	public void setFilename(String filename) {
		Filename = filename;
	}

	public List<SysTransferLog> getLoglist() {
		return loglist;
	}

	public void setModuleId(Long moduleId) {
		this.moduleId = moduleId;
	}

    public String getIsCover() {
        return isCover;
    }

    public void setIsCover(String isCover) {
        this.isCover = isCover;
    }

}
