/*
 * Stores and shows which permission groups are granted a navigation object, keyed by navigation
 * type and ID. setPurviewList replaces the object's grants. showGroupTreeJson passes the currently
 * granted group IDs to the group service, which builds the checked tree.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.security.purview.dao.SysPurviewSchemaDAO;
import com.galnovan.core.security.purview.model.Syspurviewschema;

import java.util.ArrayList;
import java.util.List;

/**
 * 导航授权服务(按导航对象授予权限组)
 * <br/>导航对象类型为SYS、DIR、NODE或OPERA，授权保存在syspurviewschema
 */
public class SysPurviewNavService {
	private SysPurviewSchemaDAO sysPurviewSchemaDAO;
	private SysPurGroupService sysPurGroupService;

	/**
	 * 保存授予导航对象的权限组(替换原有的权限组)
	 * 
	 * @param purviewIds 以逗号分隔的权限组ID
	 * @param navType 导航对象类型
	 * @param navId 导航对象ID
	 */
	public void setPurviewList(String purviewIds, String navType, Long navId) {
		// Existing grants are removed first, so an all-blank ID list leaves the object with no
		// groups.
		sysPurviewSchemaDAO.removePurViewList(navType, navId);
		for (String purviewId : purviewIds.split(",")) {
			if (!"".equals(purviewId.trim())) {
				Syspurviewschema model = new Syspurviewschema();
				model.setPurviewid(Long.valueOf(purviewId.trim()));
				model.setNavtype(navType);
				model.setNavid(navId);
				sysPurviewSchemaDAO.addPurviewSchema(model);
			}
		}
	}

	/**
	 * 按分类列出权限组，勾选授予导航对象的权限组
	 * 
	 * @param navType 导航对象类型
	 * @param navId 导航对象ID
	 */
	public String showGroupTreeJson(String navType, Long navId) {
		List<Long> checkedList = new ArrayList<Long>();
		// Unless both type and ID are given, nothing is looked up and the group tree comes back
		// with nothing checked.
		if (navType != null && navId != null) {
			for (Syspurviewschema model : sysPurviewSchemaDAO.getPurViewList(navType, navId)) {
				checkedList.add(model.getPurviewid());
			}
		}
		return sysPurGroupService.getGroupTreeJson(checkedList);
	}

	public void setSysPurviewSchemaDAO(SysPurviewSchemaDAO sysPurviewSchemaDAO) {
		this.sysPurviewSchemaDAO = sysPurviewSchemaDAO;
	}

	public void setSysPurGroupService(SysPurGroupService sysPurGroupService) {
		this.sysPurGroupService = sysPurGroupService;
	}
}
