/*
 * Struts2 action for metadata entity definitions kept in groups: a tree as JSON, list and search
 * views, edit-form preparation, table-name generation, save, an existence check, delete and
 * reordering. Methods that return void or null write their answer straight to the response through
 * ResponseUtil. The others return a result name, and showtype picks between the default view and
 * showGridList. On insert in group mode, save also creates three hidden, required field
 * definitions for the new entity.
 */
package com.galnovan.core.engine.metadata.action;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.group.service.SysEngineGroupService;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataMapService;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataService;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Date;
import java.util.List;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineMetadataAction extends ActionSupport {

	private static final Logger logger = LoggerFactory.getLogger(SysEngineMetadataAction.class);

	private SysEngineMetadataService sysEngineMetadataService;
	private SysEngineMetadataMapService sysEngineMetadataMapService;
	private SysEngineGroupService sysEngineGroupService;
	/**
	 * Record id kept as text; null or "0" means a new record in add and editShow.
	 */
	protected String id;
	protected String entityname;
	protected String groupname;
	protected String entitytitle;
	protected String searchkey;
	protected Long groupid;
	private SysEngineMetadata model;
	protected Long parentid;
	/**
	 * 0, which is also the default when absent, picks the SUCCESS view; any other value picks
	 * showGridList.
	 */
	protected Long showtype;

	/**
	 * Filled by showList or searchList; stays null when their filter parameter is missing.
	 */
	List<SysEngineMetadata> list;

	public String index() throws Exception {
		groupid = this.getGroupid();
		return SUCCESS;
	}

	/**
	 * A missing parentid is treated as the root, 0, and a non-empty searchkey switches to the
	 * filtered tree.
	 */
	public void openjson() throws Exception {
		String json = "";
		if (parentid == null) {
			parentid = new Long(0);
		}
		if (parentid == null) {
			parentid = new Long(0);
		}
		if (searchkey != null && !"".equals(searchkey)) {
			json = sysEngineMetadataService.getTreeJson(parentid, searchkey);
		} else {
			json = sysEngineMetadataService.getTreeJson(parentid);
		}
		ResponseUtil.write(json);
	}

	public String showList() {
		if (showtype == null) {
			showtype = new Long(0);
		}
		// Without a groupid the list stays null, but a view is still chosen.
		if (groupid != null) {
			list = sysEngineMetadataService.getSysEngineMetadataDAO().getDataList(groupid);
		}
		if (showtype.equals(new Long(0))) {
			return SUCCESS;
		} else {
			return "showGridList";
		}
	}

	/**
	 * Writes the service's JSON with its outer brackets removed: the first character and
	 * everything from the last ']' are dropped, so "[{a},{b}]" becomes "{a},{b}". The string must
	 * start with '[' and contain ']'; with no ']' lastIndexOf gives -1 and substring throws.
	 */
	public String load() {
		if (groupid != null && !groupid.equals("")) {
			String str = sysEngineMetadataService.getDataList(groupid);
			str = str.substring(1, str.lastIndexOf("]"));
			ResponseUtil.write(str);
		}
		return null;
	}

	public String searchList() {
		if (showtype == null) {
			showtype = new Long(0);
		}
		// Only a null searchkey skips the search; an empty string is still passed to the DAO.
		if (searchkey != null) {
			list = sysEngineMetadataService.getSysEngineMetadataDAO().searchList(searchkey);
		}
		if (showtype.equals(new Long(0))) {
			return SUCCESS;
		} else {
			return "showGridList";
		}
	}

	/**
	 * A new record takes its group name from the request groupid and starts with entitytype 0. An
	 * existing record must have a numeric id, and its group name is looked up from the record's
	 * own groupid.
	 */
	public String add() throws Exception {
		if (id == null || id.equals("0")) {
			if (groupid != null) {
				SysEngineGroup groupModel = sysEngineMetadataService.getSysEngineGroupDAO()
						.getSysEngineGroupModel(groupid);
				if (groupModel != null) {
					groupname = groupModel.getGroupname();
				}
			}
			model = new SysEngineMetadata();
			model.setEntitytype(new Long(0));
			model.setEntitytype(new Long(0));
		} else {
			model = sysEngineMetadataService.getsysEngineMetadataModel(Long.parseLong(id));
			if (model != null) {
				SysEngineGroup groupModel = sysEngineMetadataService.getSysEngineGroupDAO()
						.getSysEngineGroupModel(model.getGroupid());
				if (groupModel != null) {
					groupname = groupModel.getGroupname();
				}
			}
		}
		return SUCCESS;
	}

	/**
	 * Responds only when both title and group are present; if the service throws, the stack trace
	 * is printed and nothing is written.
	 */
	public void createTableName() {
		if (entitytitle != null && groupid != null) {
			try {
				String	tablename = sysEngineMetadataService.createTableName(groupid, entitytitle);
				ResponseUtil.write(tablename);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	/**
	 * Unlike add, a new record gets the current user id as master and no group name is filled in.
	 */
	public String editShow() throws Exception {
		if (id == null || id.equals("0")) {
			model = new SysEngineMetadata();
			String user = UserContextUtil.getInstance().getCurrentUserId();
			model.setMaster(user);
			model.setEntitytype(new Long(0));
		} else {
			model = sysEngineMetadataService.getsysEngineMetadataModel(Long.parseLong(id));
			SysEngineGroup groupModel = sysEngineMetadataService.getSysEngineGroupDAO()
					.getSysEngineGroupModel(model.getGroupid());
			if (groupModel != null) {
				groupname = groupModel.getGroupname();
			}
		}
		return SUCCESS;
	}


	/**
	 * Writes the id returned by update or save as text, or 0 when no model was bound, and returns
	 * null so no result view runs.
	 */
	public String save() {
		// This local Long shadows the String id field inside this method.
		Long id = new Long(0);
		SysEngineMetadata sysEngineMetadata = this.getModel();
		if (sysEngineMetadata != null) {
			// The request groupid is used only when the bound model carries none.
			if (sysEngineMetadata.getGroupid() == null) {
				sysEngineMetadata.setGroupid(this.getGroupid());
			}

			// The creation date is set once on first save, while the update date is refreshed on
			// every save.
			if (sysEngineMetadata.getCreatedate() == null) {
				sysEngineMetadata.setCreatedate(new Date());
			}
			sysEngineMetadata.setUpdatadate(new Date());
			if (sysEngineMetadata != null) {
				// A non-null, nonzero id means update; null or 0 means insert.
				if (sysEngineMetadata.getId() != null && sysEngineMetadata.getId() != 0) {
					id = sysEngineMetadataService.update(sysEngineMetadata);
				} else {
					id = sysEngineMetadataService.save(sysEngineMetadata);

					// In group mode, only an insert adds hidden, required fields INSTANCEID
					// (numeric, length 10), COMPANYNO and COMPANYNAME (strings, length 64, with
					// placeholder defaults). Their metadataid is read from the model after save,
					// so it depends on that save having set the model's id.
					if (SystemConfig._iworkServerConf.getGroupMode().equals("on")) {
						SysEngineMetadataMap sysEngineMetadataMap = new SysEngineMetadataMap();
						sysEngineMetadataMap.setMetadataid(sysEngineMetadata.getId());
						sysEngineMetadataMap.setFieldtitle("实例ID");
						sysEngineMetadataMap.setFieldname("INSTANCEID");
						sysEngineMetadataMap.setFieldtype("数值");
						sysEngineMetadataMap.setFieldLength("10");
						sysEngineMetadataMap.setFieldnotnull(new Long(1));
						sysEngineMetadataMap.setDisplaytype("Hidden");
						sysEngineMetadataMapService.save(sysEngineMetadataMap);

						// A new map object for each field, so each save call stores a separate
						// definition.
						sysEngineMetadataMap = new SysEngineMetadataMap();
						sysEngineMetadataMap.setMetadataid(sysEngineMetadata.getId());
						sysEngineMetadataMap.setFieldtitle("公司编号");
						sysEngineMetadataMap.setFieldname("COMPANYNO");
						sysEngineMetadataMap.setFieldtype("字符");
						sysEngineMetadataMap.setFieldLength("64");
						sysEngineMetadataMap.setFielddefault("%companyno%");
						sysEngineMetadataMap.setDisplaytype("Hidden");
						sysEngineMetadataMap.setFieldnotnull(new Long(1));
						sysEngineMetadataMapService.save(sysEngineMetadataMap);

						sysEngineMetadataMap = new SysEngineMetadataMap();
						sysEngineMetadataMap.setMetadataid(sysEngineMetadata.getId());
						sysEngineMetadataMap.setFieldtitle("公司名称");
						sysEngineMetadataMap.setFieldname("COMPANYNAME");
						sysEngineMetadataMap.setFieldtype("字符");
						sysEngineMetadataMap.setFieldLength("64");
						sysEngineMetadataMap.setFieldnotnull(new Long(1));
						sysEngineMetadataMap.setFielddefault("%companyname%");
						sysEngineMetadataMap.setDisplaytype("Hidden");
						sysEngineMetadataMapService.save(sysEngineMetadataMap);
					}
				}
			}
			ResponseUtil.write(id.toString());

		}
		return null;
	}
	
	
	/**
	 * Writes the marker HAVING when the service reports the entity name as present, otherwise
	 * nohave.
	 */
	public String ishaving(){
		boolean flag = sysEngineMetadataService.ishaving(entityname);
		String str = "";
		if(flag){
			str = "HAVING";
		}else{
			str = "nohave";
		}
		ResponseUtil.write(str);
		return null;
		
	}

	/**
	 * id must be non-null here. An empty id or "0" skips the delete, but success is written either
	 * way.
	 */
	public void remove() throws Exception {

		id = this.getId();
		if (!id.equals("") && !id.equals("0")) {
			sysEngineMetadataService.delete(Long.valueOf(id));
		}
		ResponseUtil.write("success");
	}
	/**
	 * An empty id is replaced by the service's max id; the id must then parse as an int, so it is
	 * limited to int range.
	 */
	public String moveUp() throws Exception{
		if("".equals(id)){
			id = sysEngineMetadataService.getMaxID();
		}
		sysEngineMetadataService.moveUp(Integer.parseInt(id));
		return SUCCESS;
	}

	public SysEngineMetadata getModel() {
		return model;
	}

	public void setModel(SysEngineMetadata model) {
		this.model = model;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public Long getParentid() {
		return parentid;
	}

	public void setParentid(Long parentid) {
		this.parentid = parentid;
	}

	public SysEngineMetadataService getSysEngineMetadataService() {
		return sysEngineMetadataService;
	}

	public void setSysEngineMetadataService(SysEngineMetadataService sysEngineMetadataService) {
		this.sysEngineMetadataService = sysEngineMetadataService;
	}

	public SysEngineGroupService getSysEngineGroupService() {
		return sysEngineGroupService;
	}

	public void setSysEngineGroupService(SysEngineGroupService sysEngineGroupService) {
		this.sysEngineGroupService = sysEngineGroupService;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public String getEntityname() {
		return entityname;
	}

	public void setEntityname(String entityname) {
		this.entityname = entityname;
	}

	public List<SysEngineMetadata> getList() {
		return list;
	}

	public void setList(List<SysEngineMetadata> list) {
		this.list = list;
	}

	public String getEntitytitle() {
		return entitytitle;
	}

	public void setEntitytitle(String entitytitle) {
		this.entitytitle = entitytitle;
	}

	public Long getShowtype() {
		return showtype;
	}

	public void setShowtype(Long showtype) {
		this.showtype = showtype;
	}

	public String getSearchkey() {
		return searchkey;
	}

	public void setSearchkey(String searchkey) {
		this.searchkey = searchkey;
	}

	public String getGroupname() {
		return groupname;
	}

	public void setGroupname(String groupname) {
		this.groupname = groupname;
	}

	public SysEngineMetadataMapService getSysEngineMetadataMapService() {
		return sysEngineMetadataMapService;
	}

	public void setSysEngineMetadataMapService(SysEngineMetadataMapService sysEngineMetadataMapService) {
		this.sysEngineMetadataMapService = sysEngineMetadataMapService;
	}

}
