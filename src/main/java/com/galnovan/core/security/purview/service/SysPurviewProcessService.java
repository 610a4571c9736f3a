/*
 * Maintains the links between purview groups and process definitions, stored as SysPurviewProcess
 * records keyed by the string actdefid, and builds the JSON trees used to edit them. setPurview
 * reconciles one purview's processes against a comma-separated list, saving new ids and deleting
 * dropped ones. setPurviewList instead replaces all purview links of one process in a
 * remove-then-insert pass. showProcessTree walks engine groups from root id 0, keeps groups whose
 * master passes checkUserSecurity for the current user, and lists each group's deployed processes,
 * marking those linked to a given purview. showGroupTreeJson lists purview groups by category and
 * marks those linked to a given process.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.security.purview.dao.SysPurGroupDAO;
import com.galnovan.core.security.purview.dao.SysPurviewProcessDAO;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewProcess;
import com.galnovan.process.definition.deployment.dao.ProcessDeploymentDAO;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

public class SysPurviewProcessService {
	
	
	private SysPurviewProcessDAO sysPurviewProcessDAO;
	private SysEngineGroupDAO sysEngineGroupDAO;
	private ProcessDeploymentDAO processDeploymentDAO;
	private SysPurGroupDAO sysPurGroupDAO;
	
	
	
	/**
	 * 获得当前用户可用的流程列表
	 * @return 当前用户有权限的流程列表，无权限组时为null
	 */
	public List<String> getCurrUserProcessList(){
		List securityList = null;
		List list =new ArrayList();
		UserContext currentUser = UserContextUtil.getInstance().getCurrentUserContext();
		list = SecurityUtil.getInstance().getUserPurviewAllList(currentUser);
		if(list.size()>0){
			securityList = sysPurviewProcessDAO.getPurviewProcessList(list);
		}
		return securityList;
	}
	
	
	/**
	 * 添加权限对象流程
	 * @param purviewId   权限Id
	 * @param processList       可用的流程列表
	 */
	public void setPurview(Long purviewId,String processList){
		boolean flag =false;
		String userid =UserContextUtil.getInstance().getCurrentUserId();
			//添加差集
			String[] list =processList.split(","); 
			if(list!=null&&list.length>0){
				// Read once before any save, so records added by the first loop are never
				// candidates for deletion in the second.
				List<SysPurviewProcess> srclist =sysPurviewProcessDAO.getPurviewProcessList(purviewId);//原记录
				for(String processId :list){
					boolean isAdd =true;
					if (!"".equals(processId)) {
						for (SysPurviewProcess spp : srclist) {
							if (processId.equals(spp.getActdefid())) {
								isAdd = false;
								break;
							} else {
								isAdd = true;
							}
						}
						// Worked case: stored {a,b} and processList "b,c" saves c here, and the
						// second loop deletes a, leaving {b,c}.
						if (isAdd) {
							SysPurviewProcess spp = new SysPurviewProcess();
							spp.setActdefid(processId);
							spp.setPurviewId(purviewId);
							spp.setCreateuser(userid);
							spp.setCreatetime(new Date());
							sysPurviewProcessDAO.save(spp);
						}
					}
				} 
				//原记录中减差集
				for(SysPurviewProcess spp :srclist){
					boolean isDel =true;
					for(String processId :list){
						if (!"".equals(processId)) {
							if(processId.equals(spp.getActdefid())){
								isDel =false;
								break;
							}
						}
					} 
					if(isDel){
						sysPurviewProcessDAO.delete(spp);
					}
				}
				
			}
	}
	

	/**
	 * Unlike setPurview this does not compare against stored records: every link of actdefid is
	 * removed, then each non-empty entry is saved, so the stored set becomes exactly the given
	 * list. "" clears all links and returns true, while "," returns false without removing
	 * anything.
	 */
	public boolean setPurviewList(String actdefid,String purviewIds){
		boolean flag =false;
		String userid =UserContextUtil.getInstance().getCurrentUserId();
			//清除原记录后重新添加
			String[] list =purviewIds.split(","); 
			if(list!=null&&list.length>0){
				// Removal runs before any parsing, so a non-numeric entry makes Long.parseLong
				// throw after the old links were removed and earlier entries were saved.
				sysPurviewProcessDAO.removePurviewList(actdefid);
				for(String purviewId :list){
					if (!"".equals(purviewId)) {
						SysPurviewProcess model = new SysPurviewProcess();
						model.setActdefid(actdefid);
						model.setPurviewId(Long.parseLong(purviewId));
						model.setCreateuser(userid);
						model.setCreatetime(new Date());
						sysPurviewProcessDAO.save(model);
					}
				} 
				flag =true;
			}
		return flag;
	}
	
	
	/**
	 * Returns a JSON array string of the visible top-level groups; with a null purviewId no
	 * process node is marked checked.
	 */
	public String showProcessTree(Long purviewId){
		StringBuffer jsonHtml =new StringBuffer();
		List items = new ArrayList();
		List list =sysEngineGroupDAO.getSysEngineGroupList(new Long(0));
		List purviewlist =null;
		if(purviewId!=null){
			purviewlist =sysPurviewProcessDAO.getPurviewProcessList(purviewId);
		}
		String userid =UserContextUtil.getInstance().getCurrentUserId();
		for(int i=0;i<list.size();i++){
			SysEngineGroup model =(SysEngineGroup)list.get(i);
			// A group that fails checkUserSecurity is skipped with its entire subtree, because
			// children are built only for groups that pass.
			boolean flag =SecurityUtil.getInstance().checkUserSecurity(userid,model.getMaster());
			if(flag){
			Map item =new HashMap();
				item.put("id", model.getId());
				item.put("name", model.getGroupname());
				item.put("children", getSubChildren(model.getId(),purviewlist));
				item.put("iconOpen", "iwork_img/package_add.png");
				item.put("iconClose", "iwork_img/package_delete.png");
				item.put("icon", "iwork_img/package.png");
				item.put("type", "group");
			items.add(item);
			}
		}
		JSONArray json =JSONArray.fromObject(items);
		jsonHtml.append(json); 
		return jsonHtml.toString();
	}
	
	
	/**
	 * Builds one level: visible subgroups with their recursive children first, then the processes
	 * that getDeployRunListbyGroupId returns for parentGroupId; a null id yields an empty list.
	 */
	private List getSubChildren(Long parentGroupId,List<SysPurviewProcess> purviewlist){
		List items =new ArrayList();
		if(parentGroupId!=null){
			List list =sysEngineGroupDAO.getSysEngineGroupList(parentGroupId);
			String userid =UserContextUtil.getInstance().getCurrentUserId();
			for(int i=0;i<list.size();i++){
				SysEngineGroup model =(SysEngineGroup)list.get(i);
				boolean flag =SecurityUtil.getInstance().checkUserSecurity(userid,model.getMaster());
				if(flag){
				Map item =new HashMap();
					item.put("id", model.getId());
					item.put("name", model.getGroupname());
					item.put("children", getSubChildren(model.getId(),purviewlist));
					item.put("iconOpen", "iwork_img/package_add.png");
					item.put("iconClose", "iwork_img/package_delete.png");
					item.put("icon", "iwork_img/package.png");
					item.put("type", "group");
				items.add(item);
				}
			}
			List<ProcessDefDeploy> processDefList =processDeploymentDAO.getDeployRunListbyGroupId(parentGroupId);
			for(ProcessDefDeploy model :processDefList){
				Map item =new HashMap();
					item.put("id", model.getId());
					item.put("name", model.getTitle());
					// Links are matched by actDefId, not by the node id; the node also carries
					// actDefId and processKey for the caller to use.
					if (checkProcess(purviewlist,model.getActDefId())) {
						item.put("checked", true);
					}
					item.put("icon", "iwork_img/icon/AIM.png");
					item.put("type", "process");
					item.put("actDefId", model.getActDefId());
					item.put("processKey", model.getPrcKey());
				items.add(item);
			}
			return items;
		}else{
			return items;
		}
	}
	
	
	/**
	 * Linear scan for a link with this actdefid; a null list, or a record whose actdefid is null,
	 * never matches.
	 */
	private boolean checkProcess(List<SysPurviewProcess> purviewlist,String actDefId){
		boolean flag =false;
		if(purviewlist!=null){
			for(SysPurviewProcess model :purviewlist){
				if(model.getActdefid()!=null){
					if(model.getActdefid().equals(actDefId)){
						flag =true;
						break;
					}
				}
			}
		}
		return flag;
	}
	
	/*****************************************************************************************
	 * 分组
	 ******************************************************************************************/
	public String showGroupTreeJson(String actDefId){
		StringBuffer html =new StringBuffer();
		List rows =new ArrayList();
		List purviewList =null;
		if(actDefId!=null){
			purviewList =sysPurviewProcessDAO.getProcessPurviewList(actDefId);
		}
		List<String> list =sysPurGroupDAO.getCategoryList();
		int count=0;
		for(String category :list){
			HashMap hash =new HashMap();
			count =count+1;
			hash.put("id", count+"_category");
			hash.put("type", "category");
			hash.put("open", true);
			hash.put("name",category);
			// The category JSON string is parsed back into an array so the children nest as
			// objects rather than as one quoted string.
			hash.put("children",JSONArray.fromObject(getCategoryJson(category,purviewList)));
			rows.add(hash);
		}
		JSONArray json =JSONArray.fromObject(rows);
		html.append(json); 
		return html.toString();
	}

	private String getCategoryJson(String categoryname,List<SysPurviewProcess> purviewList) {
		StringBuffer html = new StringBuffer();
			List rows =new ArrayList();
			List<SysPurGroup> list =sysPurGroupDAO.getSysPurGroupByCategory(categoryname);
			for(SysPurGroup model :list){
				HashMap hash =new HashMap();
				hash.put("id",model.getId());
				hash.put("name",model.getGroupname());
				if(isCheckPurview(purviewList,model.getId())){
					hash.put("checked",true);
				}
				hash.put("type", "purview");
				hash.put("icon","iwork_img/shield.png");
				rows.add(hash);
			}
			JSONArray json =JSONArray.fromObject(rows);
			html.append(json);
		return html.toString();
	}
	/**
	 * True when any link carries this purviewId; a null list gives false.
	 */
	private boolean isCheckPurview(List<SysPurviewProcess> purviewList, Long purviewId) {
		boolean flag =false;
		if(purviewList==null){
			return flag;
		}
		for(SysPurviewProcess model :purviewList){
			if(model.getPurviewId().equals(purviewId)){
				flag =true;
			}
		}
		return flag;
	}
	
	
	
	public SysPurviewProcessDAO getSysPurviewProcessDAO() {
		return sysPurviewProcessDAO;
	}
	public void setSysPurviewProcessDAO(SysPurviewProcessDAO sysPurviewProcessDAO) {
		this.sysPurviewProcessDAO = sysPurviewProcessDAO;
	}
	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}
	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}
	public ProcessDeploymentDAO getProcessDeploymentDAO() {
		return processDeploymentDAO;
	}
	public void setProcessDeploymentDAO(ProcessDeploymentDAO processDeploymentDAO) {
		this.processDeploymentDAO = processDeploymentDAO;
	}


	public SysPurGroupDAO getSysPurGroupDAO() {
		return sysPurGroupDAO;
	}


	public void setSysPurGroupDAO(SysPurGroupDAO sysPurGroupDAO) {
		this.sysPurGroupDAO = sysPurGroupDAO;
	}
}
