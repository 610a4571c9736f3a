/*
 * Struts2 action for the group tree that receives id, parentid and model from the request through
 * its setters and hands the work to SysEngineGroupService. Page actions return SUCCESS or another
 * result name for the framework to render. The JSON, delete and move actions write text straight
 * to the response through ResponseUtil and render no view. Reads for the form pages go through the
 * service's DAO, which answers from the group cache first.
 */
package com.galnovan.core.engine.group.action;

import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.group.service.SysEngineGroupService;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.core.util.SequenceUtil;
import com.opensymphony.xwork2.ActionSupport;

import org.apache.struts2.ServletActionContext;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysEngineGroupAction extends ActionSupport {
	private static final Logger logger = LoggerFactory.getLogger(SysEngineGroupAction.class);
	private SysEngineGroupService sysEngineGroupService;
	/**
	 * Arrives as text and is parsed with Long.parseLong or Long.valueOf in edit, remove, moveUp
	 * and moveDown, so non-numeric text throws NumberFormatException.
	 */
	protected String id;
	private SysEngineGroup model;
	protected Long parentid;
	protected String parentname;
	public String list() throws Exception{
		return SUCCESS;
	}
	/**
	 * 新增页面
	 * @return
	 */
	public String add(){
		this.model = new SysEngineGroup();
		// parentid must name an existing group, because the loaded group is read for its name
		// without a null check. Its name fills the form and its id presets the new model's
		// parentid.
		if(this.parentid!=null){
			SysEngineGroup temp = this.sysEngineGroupService.getSysEngineGroupDAO().getSysEngineGroupModel(this.parentid);
			this.parentname = temp.getGroupname();
			this.model.setParentid(parentid);
		}
		return SUCCESS;
	}
	/**
	 * 编辑页面
	 * @return
	 */
	public String edit(){
		if (id!=null) {
			this.model = this.sysEngineGroupService.getSysEngineGroupDAO().getSysEngineGroupModel(Long.parseLong(id));
			
		}
		return SUCCESS;
	}
	/**
	 * 分组信息页面
	 * @return
	 */
	public String loadgroupInfo(){
		if(id!=null){
			return SUCCESS;
		}
		// A missing id selects the separate "loadinfo" result instead of SUCCESS.
		return "loadinfo";
	}
	/**
	 * 构建树形JSON数据
	 * @return
	 * @throws Exception
	 */
	public String openjson() throws Exception{
		String json = "";
		// A missing parentid becomes 0, which the DAO treats as the top level when it reorders
		// groups.
		if(this.parentid==null){
			this.parentid = new Long(0);
		}
		if(this.parentid==null) this.parentid = new Long(0);
		ServletActionContext.getRequest();
		json = this.sysEngineGroupService.getTreeJson(this.parentid);
		 // Returning null after writing the JSON tells Struts not to render a result page.
		 ResponseUtil.write(json);
		 return null;
	}
	/**
	 * 获取新的分组编号
	 * @return
	 * @throws Exception
	 */
	public String addItem() throws Exception{
		// The id field carries the next number string from the service, and model is cleared so
		// the form opens blank.
		this.id = this.sysEngineGroupService.getMaxID();
		this.model = null;
		return SUCCESS;
	}
	/**
	 * 保存分组
	 * @return
	 * @throws Exception
	 */
	public String save() throws Exception{
		SysEngineGroup sysEngineGroup = this.getModel();
		if(sysEngineGroup!=null){
			if(sysEngineGroup.getId()==null){
				// A new group takes the next "ENGINE_GROUP" sequence number as both its id and its
				// order index, so sequence 12 yields id 12 and orderIndex 12. This matches
				// resetMapIndex, which also orders groups by id.
				int no = SequenceUtil.getInstance().getSequenceIndex("ENGINE_GROUP");
				sysEngineGroup.setId(new Long(no));
				sysEngineGroup.setOrderIndex(new Long(no));
				this.sysEngineGroupService.save(sysEngineGroup);
			}else{
				this.sysEngineGroupService.update(sysEngineGroup);
			}
			this.setModel(null);
		}
		return SUCCESS;
	}
	/**
	 * 删除分组
	 * @throws Exception
	 */
	public void remove() throws Exception {
		if (id!=null){
			// The service returns a message string, which is written to the response as-is.
			String msg = this.sysEngineGroupService.delete(Long.valueOf(id));
			 ResponseUtil.write(msg);
		}
	}
	/**
	 * 移动上移
	 */
	public void moveUp(){
		if(this.id!=null){
			// "success" is written once the service call returns without throwing, and nothing is
			// written when id is absent.
			this.sysEngineGroupService.moveUp(Long.parseLong(this.id));
			ResponseUtil.write("success");
		}
	}
	/**
	 * 移动下移
	 */
	public void moveDown(){
		if(this.id!=null){
			this.sysEngineGroupService.moveDown(Long.parseLong(this.id));
			ResponseUtil.write("success");
		}
	}
	
	/**
	 * spring注入代码
	 * @return
	 */
	public SysEngineGroupService getSysEngineGroupService() {
		return sysEngineGroupService;
	}

	/**
	 * Injection point for the service that every action method uses.
	 */
	public void setSysEngineGroupService(
			SysEngineGroupService sysEngineGroupService) {
		this.sysEngineGroupService = sysEngineGroupService;
	}


	public SysEngineGroup getModel() {
		return model;
	}
	public void setModel(SysEngineGroup model) {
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
	public String getParentname() {
		return parentname;
	}
	public void setParentname(String parentname) {
		this.parentname = parentname;
	}
	
	
}
