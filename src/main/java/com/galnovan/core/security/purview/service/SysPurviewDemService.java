/*
 * Maintains the links between purview groups and dem entities, stored as SysPurviewDem records,
 * and builds the JSON trees used to edit them. The two setters take a comma-separated id list and
 * reconcile it against the stored records, saving ids that are new and deleting records whose id
 * is absent. showDemTree walks engine groups from the root id 0 and keeps only groups whose master
 * passes checkUserSecurity for the current user. Each kept group lists its dem entries, and those
 * already linked to the given purview are marked checked. showGroupTreeJson lists purview groups
 * by category and marks those linked to a given dem.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.security.purview.dao.SysPurGroupDAO;
import com.galnovan.core.security.purview.dao.SysPurviewDemDAO;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewDem;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

public class SysPurviewDemService {
	
	private SysDemEngineDAO sysDemEngineDAO;
	private SysPurviewDemDAO sysPurviewDemDAO;
	private SysEngineGroupDAO sysEngineGroupDAO;
	private SysPurGroupDAO sysPurGroupDAO;
	
	
	
	/**
	 * 获得当前用户可用的entity实体列表
	 * @return 当前用户有权限的实体列表，无权限组时为null
	 */
	public List<String> getCurrUserDemList(){
		List securityList = null;
		List list =new ArrayList();
		UserContext currentUser = UserContextUtil.getInstance().getCurrentUserContext();
		// The current user's purview ids from SecurityUtil feed a single DAO query that returns
		// the dem entries linked to any of them.
		list = SecurityUtil.getInstance().getUserPurviewAllList(currentUser);
		if(list.size()>0){
			securityList = sysPurviewDemDAO.getPurviewDemList(list);
		}
		return securityList;
	}
	
	
	/**
	 * 添加权限对象实体
	 * @param purviewId   权限Id
	 * @param demIds        可用的实体列表
	 */
	public void setPurview(Long purviewId,String demIds){
		boolean flag =false;
		String userid =UserContextUtil.getInstance().getCurrentUserId();
			//添加差集
			String[] list =demIds.split(","); 
			if(list!=null&&list.length>0){
				// Read once before any save, so records added by the first loop are never
				// candidates for deletion in the second.
				List<SysPurviewDem> srclist =sysPurviewDemDAO.getPurviewDemList(purviewId);//原记录
				for(String demId :list){
					boolean isAdd =true;
					if (!"".equals(demId.trim())) {
						for (SysPurviewDem srcModel : srclist) {
							// Each non-blank entry is parsed untrimmed with Long.parseLong, so it
							// must be digits only; otherwise NumberFormatException is thrown after
							// earlier entries have already been passed to save.
							if (srcModel.getDemId().equals(Long.parseLong(demId))) {
								isAdd = false;
								break;
							} else {
								isAdd = true;
							}
						}
						// Worked case: stored {1,2} and demIds "2,3" saves a link for 3 here, and
						// the second loop deletes the one for 1, leaving {2,3}.
						if (isAdd) {
							SysPurviewDem spp = new SysPurviewDem();
							spp.setDemId(Long.parseLong(demId));
							spp.setPurviewId(purviewId);
							spp.setCreateuser(userid);
							spp.setCreatetime(new Date());
							sysPurviewDemDAO.save(spp);
						}
					}
				} 
				//原记录中减差集
				for(SysPurviewDem srcModel :srclist){
					boolean isDel =true;
					for(String demId :list){
						if (!"".equals(demId.trim())) {
							if(srcModel.getDemId().equals(Long.parseLong(demId))){
								isDel =false;
								break;
							}
						}
					} 
					if(isDel){
						sysPurviewDemDAO.delete(srcModel);
					}
				}
				
			}
	}
	
	/**
	 * Same reconciliation seen from one dem, matching stored records on purviewId instead of
	 * demId. It returns false only when splitting leaves no elements, as with ","; "" still gives
	 * one blank element and clears every link of the dem.
	 */
	public boolean setPurviewList(Long demId,String purviewIds){
		boolean flag =false;
		String userid =UserContextUtil.getInstance().getCurrentUserId();
			//添加差集
			String[] list =purviewIds.split(","); 
			if(list!=null&&list.length>0){
				List<SysPurviewDem> srclist =sysPurviewDemDAO.getDemPurviewList(demId);//原记录
				for(String purviewId :list){
					boolean isAdd =true;
					if (!"".equals(purviewId.trim())) {
						for (SysPurviewDem model : srclist) {
							if (model.getPurviewId().equals(Long.parseLong(purviewId))) {
								isAdd = false;
								break;
							} else {
								isAdd = true;
							}
						}
						if (isAdd) {
							SysPurviewDem model = new SysPurviewDem();
							model.setDemId(demId);
							model.setPurviewId(Long.parseLong(purviewId));
							model.setCreateuser(userid);
							model.setCreatetime(new Date());
							sysPurviewDemDAO.save(model);
						}
					}
				} 
				//原记录中减差集
				for(SysPurviewDem model :srclist){
					boolean isDel =true;
					for(String purviewId :list){
						if (!"".equals(purviewId.trim())) {
							if(model.getPurviewId().equals(Long.parseLong(purviewId))){
								isDel =false;
								break;
							}
						}
					} 
					if(isDel){
						sysPurviewDemDAO.delete(model);
					}
				}
				flag =true;
			}
		return flag;
	}

	
	/**
	 * Returns a JSON array string of the visible top-level groups; with a null purviewId no dem
	 * node is marked checked.
	 */
	public String showDemTree(Long purviewId){
		StringBuffer jsonHtml =new StringBuffer();
		List items = new ArrayList();
		List list =sysEngineGroupDAO.getSysEngineGroupList(new Long(0));
		List purviewlist =null;
		if(purviewId!=null){
			purviewlist =sysPurviewDemDAO.getPurviewDemList(purviewId);
		}
		String userid =UserContextUtil.getInstance().getCurrentUserId();
		for(int i=0;i<list.size();i++){
			SysEngineGroup model =(SysEngineGroup)list.get(i);
			// A group that fails checkUserSecurity is dropped together with its whole subtree,
			// because children are built only for groups that pass.
			boolean flag =SecurityUtil.getInstance().checkUserSecurity(userid,model.getMaster());
			if(flag){
			Map item =new HashMap();
				item.put("id", model.getId());
				item.put("name", model.getGroupname());
				// Recursion passes the same purview list down, so checked marks apply at every
				// depth.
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
	 * Builds one level: visible subgroups first, each with its own recursive children, then the
	 * dem entries directly in parentGroupId; recursion stops at groups with no subgroups, and a
	 * null id yields an empty list.
	 */
	private List getSubChildren(Long parentGroupId,List<SysPurviewDem> purviewlist){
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
			List<SysDemEngine> demlist =sysDemEngineDAO.getDataList(parentGroupId);
			for(SysDemEngine model :demlist){
				Map item =new HashMap();
					item.put("id", model.getId());
					item.put("name", model.getTitle());
					// Unlinked dems omit the checked key rather than carrying false.
					if (checkDem(purviewlist,model.getId())) {
						item.put("checked", true);
					}
					item.put("icon", "iwork_img/icon/dem.png");
					item.put("type", "dem");
					item.put("master", model.getMaster());
				items.add(item);
			}
			return items;
		}else{
			return items;
		}
	}
	
	
	/**
	 * Linear scan for a stored link with this demId; records with a null demId never match, and a
	 * null list means nothing is checked.
	 */
	private boolean checkDem(List<SysPurviewDem> purviewlist,Long demId){
		boolean flag =false;
		if(purviewlist!=null){
			for(SysPurviewDem model :purviewlist){
				if(model.getDemId()!=null){
					if(model.getDemId().equals(demId)){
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
	public String showGroupTreeJson(Long demId){
		StringBuffer html =new StringBuffer();
		List rows =new ArrayList();
		List purviewList =null;
		if(demId!=null){
			purviewList =sysPurviewDemDAO.getDemPurviewList(demId);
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
			// getCategoryJson returns a JSON string, and JSONArray.fromObject parses it back so
			// the children nest as objects rather than as one quoted string.
			hash.put("children",JSONArray.fromObject(getCategoryJson(category,purviewList)));
			rows.add(hash);
		}
		JSONArray json =JSONArray.fromObject(rows);
		html.append(json); 
		return html.toString();
	}

	private String getCategoryJson(String categoryname,List<SysPurviewDem> purviewList) {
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
				hash.put("icon","iwork_img/icon/dem.png");
				rows.add(hash);
			}
			JSONArray json =JSONArray.fromObject(rows);
			html.append(json);
		return html.toString();
	}
	/**
	 * True when any stored link carries this purviewId; a null list gives false.
	 */
	private boolean isCheckPurview(List<SysPurviewDem> purviewList, Long purviewId) {
		boolean flag =false;
		if(purviewList==null){
			return flag;
		}
		for(SysPurviewDem model :purviewList){
			if(model.getPurviewId().equals(purviewId)){
				flag =true;
			}
		}
		return flag;
	}
	
	
	public SysPurviewDemDAO getSysPurviewDemDAO() {
		return sysPurviewDemDAO;
	}
	public void setSysPurviewDemDAO(SysPurviewDemDAO sysPurviewDemDAO) {
		this.sysPurviewDemDAO = sysPurviewDemDAO;
	}
	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}
	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}


	public SysPurGroupDAO getSysPurGroupDAO() {
		return sysPurGroupDAO;
	}


	public void setSysPurGroupDAO(SysPurGroupDAO sysPurGroupDAO) {
		this.sysPurGroupDAO = sysPurGroupDAO;
	}


	public SysDemEngineDAO getSysDemEngineDAO() {
		return sysDemEngineDAO;
	}


	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}
	
}
