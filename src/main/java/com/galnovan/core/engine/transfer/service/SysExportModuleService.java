/*
 * Exports designer models chosen by a super manager into a folder of JSON ".module" files, packs
 * the folder with ZipUtils and streams the archive back over HTTP. expModule is the entry point:
 * it parses "type|id" items and calls expDemModule, expProcessModule or expReportModule, which in
 * turn call loadFormModule, loadMetadata, loadDirectory and loadDemModule. Those loaders share
 * instance lists that each export resets, so one export must finish before another starts on the
 * same instance. putLog collects every step as HTML list items in expLog for getExpLog.
 * showTreeJson and getTreeJson build the group trees from which the user picks models, and
 * download returns the archive named by expModule.
 */
package com.galnovan.core.engine.transfer.service;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.Base64;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.commons.util.UtilDate;
import com.galnovan.commons.util.ZipUtils;
import com.galnovan.core.cache.service.CacheManagementService;
import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.dem.model.SysDemTrigger;
import com.galnovan.core.engine.dem.service.SysDemEngineService;
import com.galnovan.core.engine.dem.service.SysDemTriggerService;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataKeyDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataKey;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.transfer.dao.SysTransferLogDAO;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.util.BigTxtUtil;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.ireport.designer.model.IreportFormShowfield;
import com.galnovan.ireport.designer.model.IreportGeBaseinfo;
import com.galnovan.ireport.designer.model.IreportGeCondition;
import com.galnovan.ireport.designer.model.IreportGeDataScope;
import com.galnovan.ireport.designer.model.IreportGeGroup;
import com.galnovan.ireport.designer.model.IreportGeOrderby;
import com.galnovan.ireport.designer.model.IreportGeStatistics;
import com.galnovan.ireport.designer.service.IReportDesignConditionService;
import com.galnovan.ireport.designer.service.IReportDesignFormFieldService;
import com.galnovan.ireport.designer.service.IReportDesignGroupService;
import com.galnovan.ireport.designer.service.IReportDesignOrderService;
import com.galnovan.ireport.designer.service.IReportDesignScopeService;
import com.galnovan.ireport.designer.service.IReportDesignService;
import com.galnovan.ireport.designer.service.IReportDesignStatisticsService;
import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;
import com.galnovan.plugs.dictionary.model.SysDictionaryCondition;
import com.galnovan.plugs.dictionary.model.SysDictionaryShowfield;
import com.galnovan.plugs.dictionary.service.SysDictionaryRuntimeService;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;
import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;
import com.galnovan.process.definition.flow.model.ProcessDefActionset;
import com.galnovan.process.definition.flow.model.ProcessDefMap;
import com.galnovan.process.definition.flow.model.ProcessDefParam;
import com.galnovan.process.definition.flow.model.ProcessDefTrigger;
import com.galnovan.process.definition.step.model.ProcessStepDefbutton;
import com.galnovan.process.definition.step.model.ProcessStepForm;
import com.galnovan.process.definition.step.model.ProcessStepFormMap;
import com.galnovan.process.definition.step.model.ProcessStepJstrigger;
import com.galnovan.process.definition.step.model.ProcessStepManualJump;
import com.galnovan.process.definition.step.model.ProcessStepMap;
import com.galnovan.process.definition.step.model.ProcessStepOffline;
import com.galnovan.process.definition.step.model.ProcessStepRoute;
import com.galnovan.process.definition.step.model.ProcessStepSummary;
import com.galnovan.process.definition.step.model.ProcessStepSupervise;
import com.galnovan.process.definition.step.model.ProcessStepSysjump;
import com.galnovan.process.definition.step.model.ProcessStepTrigger;
import com.galnovan.process.runtime.service.ProcessRuntimeExcuteService;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.net.URI;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONArray;

import org.activiti.engine.ProcessEngine;
import org.activiti.engine.RepositoryService;
import org.activiti.engine.impl.RepositoryServiceImpl;
import org.activiti.engine.impl.persistence.entity.ProcessDefinitionEntity;
import org.activiti.engine.impl.pvm.process.ActivityImpl;
import org.apache.log4j.Logger;

public class SysExportModuleService {

	private static Logger logger = Logger.getLogger(SysExportModuleService.class);
	private SysTransferLogDAO sysTransferLogDAO;
	private SysEngineIFormDAO sysEngineIFormDAO;// 表单定义
	private SysDictionaryRuntimeService sysDictionaryRuntimeService;// 字典
	private SysEngineSubformDAO sysEngineSubformDAO;// 主表子表关系表
	private SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO;// 实体索引
	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;// 实体属性
	private SysEngineMetadataDAO sysEngineMetadataDAO;// 实体定义定义
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;// 表单属性
	private SysEngineGroupDAO sysEngineGroupDAO;// 分组
	private SysDemDisplayDAO sysDemDisplayDAO;
	private SysDemSearchDAO sysDemSearchDAO;
	private SysDemEngineService sysDemEngineService;
	private SysDemTriggerService sysDemTriggerService;
	private ProcessRuntimeExcuteService processRuntimeExcuteService;
	private ProcessDeploymentService processDeploymentService;
	private IReportDesignService iReportDesignService;
	private IReportDesignConditionService iReportDesignConditionService;
	private IReportDesignGroupService iReportDesignGroupService;
	private IReportDesignScopeService iReportDesignScopeService;
	private IReportDesignStatisticsService iReportDesignStatisticsService;
	private IReportDesignOrderService iReportDesignOrderService;
	private IReportDesignFormFieldService iReportDesignFormFieldService;
	private CacheManagementService cacheManagementService;
	private ProcessEngine processEngine;

	/**
	 * Per-module accumulators: each expXxxModule clears the ones it uses, the loaders fill them,
	 * and the module file is then written from them.
	 */
	private List<HashMap> metadatalist = new ArrayList<HashMap>();// 实体
	private List<HashMap> formlist = new ArrayList<HashMap>();// 表单
	/**
	 * Form ids whose form, subforms and metadata were already added during the current process
	 * export, so a form bound to several steps is written once.
	 */
	private List<Long> loadformList = new ArrayList<Long>();// 表单
	/**
	 * Group ids already added to grouplist in the current expModule call; together with grouplist
	 * it keeps each group at most once in GroupList.module.
	 */
	private List<Long> loadGroupList = new ArrayList<Long>();// 分组
	private List<HashMap> demlist = new ArrayList<HashMap>();// 数据维护
	private List<HashMap> processlist = new ArrayList<HashMap>();
	private List<HashMap> grouplist = new ArrayList<HashMap>();// 分组模型List
	/**
	 * Export log as "<li>" items, reset by expModule and read through getExpLog, so it holds only
	 * the latest export.
	 */
	private StringBuffer expLog = new StringBuffer();
	private UserContext me;

	/**
	 * 返回可导出的模型树JSON
	 * 
	 * @param groupId
	 * @return
	 */
	public String showTreeJson(Long groupId) {
		// A null group id becomes 0, which makes the method list only top-level groups and skip
		// the model lists below.
		if (groupId == null) {
			groupId = new Long(0);
		}
		StringBuffer jsonHtml = new StringBuffer();
		Map<String, Object> item = null;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Only the direct children of groupId are read here; each is kept only if
		// checkUserSecurity passes for the current user and the group's master.
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(groupId);
		boolean flag;
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for (int i = 0; i < list.size(); i++) {
			SysEngineGroup model = list.get(i);
			flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			if (flag) {
				item = new HashMap<String, Object>();
				item.put("id", model.getId());
				item.put("name", model.getGroupname());
				item.put("isParent", true);
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("iconOpen", "iwork_img/package_add.png");
				item.put("iconClose", "iwork_img/package_delete.png");
				item.put("icon", "iwork_img/package.png");
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		// Models hang only under real groups, so data-maintenance, process and report entries are
		// added only when groupId is not 0.
		if (groupId.longValue() != 0L) {
			List<SysDemEngine> dmeList = sysDemEngineService.getSysDemEngineDAO().getDataList(groupId);
			for (int index = 0; index < dmeList.size(); index++) {
				SysDemEngine model = dmeList.get(index);
				item = new HashMap<String, Object>();
				item.put("id", model.getId());
				item.put("name", model.getTitle());
				item.put("iconOpen", "iwork_img/icon/dem.png");
				item.put("iconClose", "iwork_img/icon/dem.png");
				item.put("icon", "iwork_img/icon/dem.png");
				item.put("typeName", "数据维护");
				item.put("typeId", "dem");
				item.put("uuid", model.getUuid());
				item.put("groupid", model.getGroupId());
				item.put("master", model.getMaster());
				items.add(item);
			}
			// Process entries carry the Activiti definition id in "uuid", which is the key that
			// expProcessModule later uses.
			List<ProcessDefDeploy> processList = processDeploymentService.getProcessDeploymentDAO().getDeployRunListbyGroupId(groupId);
			for (ProcessDefDeploy deploy : processList) {
				item = new HashMap<String, Object>();
				item.put("id", deploy.getId());
				item.put("name", deploy.getTitle());
				item.put("iconOpen", "iwork_img/icon/dem.png");
				item.put("iconClose", "iwork_img/icon/dem.png");
				item.put("icon", "iwork_img/aol.png");
				item.put("typeName", "流程模型");
				item.put("typeId", "process");
				item.put("uuid", deploy.getActDefId());
				item.put("groupid", deploy.getGroupid());
				item.put("master", deploy.getUploader());
				items.add(item);
			}
			List<IreportGeBaseinfo> reportList = iReportDesignService.getIReportDesignDAO().getList(groupId);
			for (IreportGeBaseinfo igbi : reportList) {
				item = new HashMap<String, Object>();
				item.put("id", igbi.getId());
				item.put("name", igbi.getRpName());
				item.put("icon","iwork_img/report_magnify.png");
				item.put("typeName", "报表模型");
				item.put("typeId", "report");
				item.put("uuid", igbi.getUuid());
				item.put("groupid", igbi.getGroupid());
				item.put("master", igbi.getMaster());
				items.add(item);
			}
		}

		// The group and model maps are serialized together as one flat JSON array, groups first,
		// for one level of a lazily loaded tree.
		JSONArray json = JSONArray.fromObject(items);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}

	/**
	 * 返回可导出的模型树JSON
	 * 
	 * @param groupId
	 * @return
	 */
	public String getTreeJson(Long groupId) {
		StringBuffer jsonHtml = new StringBuffer();
		Map<String, Object> item = null;
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		// Builds the whole group tree at once by recursing into each permitted group; with no
		// models included, it shows groups only.
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(groupId);
		boolean flag;
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for (int i = 0; i < list.size(); i++) {
			SysEngineGroup model = list.get(i);
			flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			if (flag) {
				item = new HashMap<String, Object>();
				item.put("id", model.getId());
				item.put("name", model.getGroupname());
				// "children" holds the JSON string returned by the recursive call for this group,
				// so recursion ends at groups with no child groups.
				item.put("children", getTreeJson(model.getId()));
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("iconOpen", "iwork_img/package_add.png");
				item.put("iconClose", "iwork_img/package_delete.png");
				item.put("icon", "iwork_img/package.png");
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		JSONArray json = JSONArray.fromObject(items);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}

	/**
	 * 导出模块 expList;模型ID集合
	 * 
	 * @return
	 */
	public String expModule(String expList) {
		// Shared state from an earlier export is cleared first, so the log, the group list and
		// GroupList.module cover only this call.
		expLog.setLength(0);
		loadGroupList.clear();
		grouplist.clear();
		boolean isSecurity = false;
		// Only a super manager may export; anyone else gets an empty string and nothing is
		// written.
		isSecurity = SecurityUtil.isSuperManager();
		if (!isSecurity) {
			return "";
		}
		UserContext currentUser = UserContextUtil.getInstance()
				.getCurrentUserContext();
		// 模块目录
		String root_Path = new StringBuilder(
				new File(new File(URI.create(ServerConfigParser.class.getResource("/").toString())
						.getPath()).getParent()).getParent())
				.append(File.separator).append("iwork_module")
				.append(File.separator).append("exp").append(File.separator)
				.toString();
		// 目录名称
		StringBuffer radomFolderName = new StringBuffer("exp_");
		// The export folder sits two directory levels above the classpath root, under
		// iwork_module/exp, and is named "exp_" plus the user id plus the current time; user "u1"
		// gives "exp_u1_" followed by the yyyy_MM_dd_HH_mm_ss stamp.
		radomFolderName
				.append(currentUser.get_userModel().getUserid())
				.append("_")
				.append(UtilDate.getNowFormatTime("yyyy_MM_dd_HH_mm_ss"));
		String folderPath = new StringBuilder(root_Path).append(
				radomFolderName.toString()).toString();
		// 文件目录
		if (expList != null) {
			// expList is a comma-separated list of "type|id" items; for "process|42" type is
			// "process" and id is "42".
			String[] list = expList.split(",");
			for (String item : list) {
				String tmp = item.trim();
				// indexOf("|") > 0 also drops items that start with "|", such as "|5", since their
				// type would be empty.
				if (!tmp.equals("") && tmp.indexOf("|") > 0) {
					String type = tmp.substring(0, tmp.indexOf("|"));
					String id = tmp.substring(tmp.indexOf("|") + 1);
					// Data-maintenance items: load the engine by numeric id, record its group
					// once, then export it by uuid; any exception only logs this item and the loop
					// goes on.
					if (type.equals("dem")) {
						// 开始导出模型
						try {
							Long demId = Long.parseLong(id);
							SysDemEngine sysDemEngine = sysDemEngineService
									.getSysDemEngineDAO().getModel(demId);
							// 获取分组信息
							Long groupid = sysDemEngine.getGroupId();
							// Each owning group is fetched and added to grouplist once per export;
							// a group id that is not found is not remembered, so it is queried
							// again for the next item.
							if (!loadGroupList.contains(groupid)) {// 如果需要导出的模型所属组没有加载过，则加载该组模型
								SysEngineGroup group = sysEngineGroupDAO
										.getSysEngineGroupModel(groupid);
								if (group != null) {
									HashMap groupHash = new HashMap();
									groupHash.put("GROUP_BASEINFO", group);
									grouplist.add(groupHash);
									loadGroupList.add(groupid);
								}
							}
							if (sysDemEngine != null) {
								String info = new StringBuilder(
										"开始导出[")
										.append(sysDemEngine.getTitle())
										.append("]的仅存储模型...").toString();
								this.putLog(info);
								// Without a uuid the engine cannot be exported, so only the start
								// and end lines are logged.
								if (sysDemEngine.getUuid() != null) {
									this.expDemModule(sysDemEngine.getUuid(),
											sysDemEngine.getTitle(), folderPath);
								}
								this.putLog(new StringBuilder(
										"[").append(sysDemEngine.getTitle())
								.append("]导入完毕").toString());
							} else {
								this.putLog(new StringBuilder(
										"未发现数据维护ID为:").append(demId).append(
								"数据维护模型").toString());
							}
						} catch (Exception e) {
							this.putLog(new StringBuilder("[类型：").append(type)
									.append("][ID：").append(id).append("]的模型导入异常")
									.toString());
							e.printStackTrace(System.err);
						}
					} else if (type.equals("process")) {
						try {
							// Process items use the deployment's numeric id for the lookup, but
							// the export itself is keyed by the Activiti definition id.
							Long proDefId = Long.parseLong(id);
							ProcessDefDeploy processDefDeploy = processDeploymentService
									.getProcessDeploymentDAO()
									.getProcessDefDeployModel(proDefId);
							if (processDefDeploy != null) {
								// 获取分组信息
								Long groupid = processDefDeploy.getGroupid();
								if (!loadGroupList.contains(groupid)) {// 如果需要导出的模型所属组没有加载过，则加载该组模型
									SysEngineGroup group = sysEngineGroupDAO
											.getSysEngineGroupModel(groupid);
									if (group != null) {
										HashMap groupHash = new HashMap();
										groupHash.put("GROUP_BASEINFO", group);
										grouplist.add(groupHash);
										loadGroupList.add(groupid);
									}
								}
								String info = new StringBuilder(
										"开始导出[")
										.append(processDefDeploy.getTitle())
										.append("]的流程模型...").toString();
								this.putLog(info);
								if (processDefDeploy.getActDefId() != null) {
									this
											.expProcessModule(processDefDeploy
													.getActDefId(),
													processDefDeploy.getTitle(),
													folderPath);
								}
								this.putLog(new StringBuilder(
										"[").append(
												processDefDeploy.getTitle())
												.append("]导入完毕").toString());
							} else {
								this.putLog(new StringBuilder("未发现ID为:")
										.append(proDefId).append("流程模型")
										.toString());
							}
						} catch (Exception e) {
							this.putLog(new StringBuilder("[类型：").append(type)
									.append("][ID：").append(id).append("]的模型导入异常")
									.toString());
							e.printStackTrace(System.err);
						}
					} else if (type.equals("report")) {
						// Report items parse their id outside any try, so a non-numeric id here
						// ends the whole expModule call with the exception, and no packing takes
						// place.
						Long reportId = Long.parseLong(id);
						IreportGeBaseinfo baseinfo = iReportDesignService
								.getIReportDesignDAO().getModel(reportId);
						if (baseinfo != null) {
							// 获取分组信息
							Long groupid = baseinfo.getGroupid();
							if (!loadGroupList.contains(groupid)) {// 如果需要导出的模型所属组没有加载过，则加载该组模型
								SysEngineGroup group = sysEngineGroupDAO
										.getSysEngineGroupModel(groupid);
								if (group != null) {
									HashMap groupHash = new HashMap();
									groupHash.put("GROUP_BASEINFO", group);
									grouplist.add(groupHash);
									loadGroupList.add(groupid);
									this.putLog(new StringBuilder(
											"[导出分组模型：").append(
													group.getGroupname()).append(
											"]").toString());
								}
							}
							// The report branch logs the group it adds, and it logs nothing when
							// the report id is not found.
							this.expReportModule(baseinfo, folderPath);
						}

					}

					// GroupList.module is written again after each accepted item, whatever its
					// type, so the file on disk ends up with every group gathered so far.
					this.expGroupModule(folderPath);
				}
			}
			// Packing runs whenever expList is not null, even if no item produced a file.
			this.putLog("全部模型导出完毕!");
			this.putLog("开始打包!");
			try {
				// A failure while packing is only logged; the archive name is still returned.
				ZipUtils.compress(folderPath);
				this.putLog("打包完毕!");
				// After a successful pack the cache of the whole application is cleared, not just
				// entries for the exported models.
				cacheManagementService.clearAllCache();
			} catch (Exception e) {
				this.putLog("打包是出现异常，打包失败!");
				e.printStackTrace(System.err);
			}
		}
		// The returned name is the folder name with ".zip" appended; download resolves it under
		// the same iwork_module/exp root.
		return radomFolderName + ".zip";
	}

	/**
	 * 导出仅存储模块
	 * 
	 * @param uuid
	 * @param title
	 * @param foldorPath
	 */
	private void expDemModule(String uuid, String title, String foldorPath) {
		// One engine is written per file, so the three lists are emptied before this engine's
		// form, metadata and engine are gathered.
		metadatalist.clear();
		formlist.clear();
		demlist.clear();
		HashMap hash = new HashMap();
		hash.put("TITLE", title);
		hash.put("OWNER", UserContextUtil.getInstance().getCurrentUserId());
		hash.put("DATETIME", UtilDate.getNowDatetime());
		hash.put("MODULE_ENGINE_TYPE", "DEM");
		hash.put("MODULE_ENGINE_UUID", uuid);
		// The header keys TITLE, OWNER, DATETIME, MODULE_ENGINE_TYPE and MODULE_ENGINE_UUID are
		// written even when the engine or its form is not found; the three lists are then empty.
		SysDemEngine sde = sysDemEngineService.getSysDemEngineDAO().getModel(uuid);
		if (sde != null) {
			Long formid = sde.getFormid();
			SysEngineIform sei = sysEngineIFormDAO.getSysEngineIformModel(formid);
			if (sei != null) {
				// The template file of the main form is copied into the export folder next to the
				// module file, but the templates of subforms are not copied here.
				if (sei.getIformTemplate() != null) {
					this.copyFormTemplate(sei.getIformTemplate(), foldorPath);
				}
				// Metadata goes in first: the main form's entity, then each subform's entity.
				// Forms follow, subforms before the main form.
				SysEngineMetadata sem = sysEngineMetadataDAO.getModel(sei.getMetadataid());
				HashMap metadataHash = this.loadMetadata(sem);
				if (metadataHash != null) {
					metadatalist.add(metadataHash);
				}
				// Subform rows of the main form; each resolves to a form whose metadata and form
				// model are exported like the main one.
				List<SysEngineSubform> subformList = sysEngineSubformDAO.getDataList(sei.getId());
				for (SysEngineSubform subform : subformList) {
					Long subformid = subform.getSubformid();
					SysEngineIform subformModel = sysEngineIFormDAO.getSysEngineIformModel(subformid);
					if (subformModel != null) {
						SysEngineMetadata sub_sem = sysEngineMetadataDAO.getModel(subformModel.getMetadataid());
						HashMap sub_metadataHash = this.loadMetadata(sub_sem);
						if (sub_metadataHash != null) {
							metadatalist.add(sub_metadataHash);
						}
						// The subform records its entity by name, so its form entry refers to its
						// metadata by entityname and not by database id.
						subformModel.setMetadataUUID(sub_sem.getEntityname());
						HashMap formHash = this.loadFormModule(subformModel);
						if (formHash != null) {
							formlist.add(formHash);
						}
					}
				}
				sei.setMetadataUUID(sem.getEntityname());
				HashMap formHash = this.loadFormModule(sei);
				if (formHash != null) {
					formlist.add(formHash);
				}
				// 导出仅存储模型
				sde.setFormUUID(sei.getUuid());
				// The engine records the main form's uuid before loadDemModule puts it into the
				// DEM list.
				HashMap demHash = this.loadDemModule(sde);
				if (demHash != null) {
					demlist.add(demHash);
				}
			}
		}
		// The header map is wrapped in a one-element JSON array and saved as "<title>_DEM.module";
		// the title is used as given in the file name.
		hash.put("METADATA", metadatalist);
		hash.put("FORM", formlist);
		hash.put("DEM", demlist);
		JSONArray json = JSONArray.fromObject(hash);
		StringBuffer jsonHtml = new StringBuffer();
		jsonHtml.append(json);
		String filePath = new StringBuilder(foldorPath).append(File.separator)
				.append(title).append("_DEM.module").toString();
		FileUtil.writeFile(filePath, jsonHtml.toString());
	}

	private void expProcessModule(String actDefId, String title,
			String foldorPath) {
		// loadformList is reset together with the other lists, so forms are deduplicated only
		// within one process and not across the process items of one expModule call.
		metadatalist.clear();
		formlist.clear();
		loadformList.clear();
		processlist.clear();
		HashMap hash = new HashMap();
		UserContextUtil.getInstance().getCurrentUserContext();
		hash.put("TITLE", title);
		hash.put("OWNER", UserContextUtil.getInstance().getCurrentUserId());
		hash.put("DATETIME", UtilDate.getNowDatetime());
		hash.put("MODULE_ENGINE_TYPE", "PROCESS");
		hash.put("MODULE_ENGINE_UUID", actDefId);

		HashMap process = new HashMap();
		// 部署信息（ ProcessDefDeploy ）
		ProcessDefDeploy pdd = processRuntimeExcuteService
				.getProcessDeploymentService().getProcessDeploymentDAO()
				.getDeployModelByActDefId(actDefId);
		// An unknown definition id logs an INFO line and returns before anything is written for
		// this item.
		if (pdd == null) {
			this.putLog(new StringBuilder("[INFO]未发现流程ID为:").append(actDefId)
					.append("流程模型").toString());
			return;
		}
		process.put("PROCESS_DEPLOY", pdd);
		this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
				.append("】流程模型装载成功").toString());
		// 流程属性设置（ ProcessDefMap ）
		ProcessDefMap processDefMap = processRuntimeExcuteService
				.getProcessDefMapService().getProcessDefMapModel(pdd.getId(),
						pdd.getActDefId());
		// Every optional section stores its key with a null value when nothing is found, so the
		// exported map always has the key.
		if (processDefMap != null) {
			process.put("PROCESS_DEF_MAP", processDefMap);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程属性设置模型装载成功").toString());
		} else {
			process.put("PROCESS_DEF_MAP", null);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程属性设置模型未设置!").toString());
		}
		// 流程动作设置（ ProcessDefActionset ）
		List<ProcessDefActionset> actionList = processRuntimeExcuteService
				.getProcessDefActionService().getProcessDefActionDao().getList(
						pdd.getId(), actDefId);
		if (actionList != null) {
			process.put("PROCESS_ACTION", actionList);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程动作设置模型装载成功").toString());
		} else {
			process.put("PROCESS_ACTION", null);
		}
		// 流程变量设置（ ProcessDefParam ）
		List<ProcessDefParam> defParamList = processRuntimeExcuteService
				.getProcessDefParamService().getProcessDefParamDAO().getList(
						actDefId, pdd.getId());
		if (defParamList != null) {
			process.put("PROCESS_DEF_PARAM", defParamList);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程变量设置模型装载成功").toString());
		} else {
			process.put("PROCESS_DEF_PARAM", null);
			this.putLog(new StringBuilder("[INFO]【").append(pdd.getTitle())
					.append("】流程变量设置模型未设置").toString());
		}
		// 流程触发器设置（ ProcessDefTrigger ）
		List<ProcessDefTrigger> defTriggerList = processRuntimeExcuteService
				.getProcessDefTriggerService().getDefTriggerList(actDefId,
						pdd.getId());
		if (defTriggerList != null) {
			process.put("PROCESS_DEF_TRIGGER", defTriggerList);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程触发器模型装载成功").toString());
		} else {
			process.put("PROCESS_DEF_TRIGGER", null);
			this.putLog(new StringBuilder("[INFO]【").append(pdd.getTitle())
					.append("】流程变量设置模型未设置").toString());
		}
		// 流程todo摘要（ ProcessStepSummary ）
		List<ProcessStepSummary> processSummarylist = processDeploymentService
				.getProcessStepSummaryService().getProcessStepSummaryDAO()
				.getList(pdd.getId(), actDefId);
		if (processSummarylist != null) {
			process.put("PROCESS_DEF_SUMMARY", processSummarylist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(pdd.getTitle())
					.append("】流程摘要模型装载成功").toString());
		} else {
			process.put("PROCESS_DEF_SUMMARY", null);
			this.putLog(new StringBuilder("[INFO]【").append(pdd.getTitle())
					.append("】流程摘要模型未设置").toString());
		}
		// 流程节点数据层
		List processStepList = new ArrayList();
		try {
			// Steps come from the deployed Activiti definition; the cast needs
			// RepositoryServiceImpl, and each ActivityImpl is one node whose id keys all step
			// settings below.
			RepositoryService rps = processEngine.getRepositoryService();
			ProcessDefinitionEntity pde = (ProcessDefinitionEntity) ((RepositoryServiceImpl) rps)
					.getDeployedProcessDefinition(actDefId);
			List<ActivityImpl> step_list = pde.getActivities();
			processRuntimeExcuteService
					.getProcessStepMapService().getProcessStepMapDAO()
					.getProcessStepMapList(pdd.getId(), actDefId);
			// One stepSetMap is built per activity, in the order the definition lists them, and
			// added to PROCESS_STEP_LIST.
			for (ActivityImpl ai : step_list) {
				// 节点属性（ processStepMap ）
				ProcessStepMap psm = processRuntimeExcuteService
						.getProcessStepMapService().getProcessStepMapDAO()
						.getProcessStepMapModel(null, actDefId, ai.getId());
				// The step attribute model is looked up without a deployment id, by definition id
				// and activity id only.
				HashMap stepSetMap = new HashMap();
				if (psm != null) {
					stepSetMap.put("PROCESS_STEP_MAP", psm);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点属性模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_MAP", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点属性模型未设置!")
							.toString());
				}

				// 节点路由设置（ processStepRoute ）
				List<ProcessStepRoute> stepRouteList = processDeploymentService
						.getProcessStepRouteService().getRouteList(actDefId,
								pdd.getId(), ai.getId());
				if (stepRouteList != null) {
					for (ProcessStepRoute route : stepRouteList) {
						// The configured route model is cleared before export, and the non-empty
						// purview and parameter strings are stored Base64 encoded.
						route.setConfigRouteModel(null);
						if (route.getRoutePurview() != null
								&& !route.getRoutePurview().equals("")) {
							route.setRoutePurview(Base64.encode(route
									.getRoutePurview().getBytes()));
						}
						if (route.getRouteParam() != null
								&& !route.getRouteParam().equals("")) {
							route.setRouteParam(Base64.encode(route
									.getRouteParam().getBytes()));
						}
					}
					stepSetMap.put("PROCESS_STEP_ROUTE", stepRouteList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点路由设置模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_ROUTE", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点路由设置模型未设置!")
							.toString());
				}
				// 人工跳转设置（ ProcessStepManualJump ）
				List<ProcessStepManualJump> stemMJList = processDeploymentService
						.getProcessStepManualJumpService()
						.getProcessStepManualJumpList(actDefId, pdd.getId(),
								ai.getId());
				// Free-text fields in jumps, buttons, script triggers, step forms and dictionaries
				// are Base64 encoded before serialization, and empty or null values are left as
				// they are.
				if (stemMJList != null) {
					for (ProcessStepManualJump psmj : stemMJList) {
						if (psmj.getMsgUsers() != null
								&& !psmj.getMsgUsers().equals("")) {
							psmj.setMsgUsers(Base64.encodeBase64(psmj
									.getMsgUsers()));
						}
					}
					stepSetMap.put("PROCESS_STEP_MJ", stemMJList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点人工跳转模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_MJ", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点人工跳转模型未设置!")
							.toString());
				}
				// 系统跳转设置（ ProcessStepSysjump ）
				List<ProcessStepSysjump> stemSJList = processDeploymentService
						.getProcessStepSysjumpService()
						.getProcessStepSysjumpList(actDefId, pdd.getId(),
								ai.getId());
				if (stemSJList != null) {
					for (ProcessStepSysjump pssj : stemSJList) {
						if (pssj.getSjExpression() != null
								&& !pssj.getSjExpression().equals("")) {
							pssj.setSjExpression(Base64.encodeBase64(pssj
									.getSjExpression()));
						}
						if (pssj.getSjPurview() != null
								&& !pssj.getSjPurview().equals("")) {
							pssj.setSjPurview(Base64.encodeBase64(pssj
									.getSjPurview()));
						}
					}
					stepSetMap.put("PROCESS_STEP_SJ", stemSJList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点系统跳转模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_SJ", null);
				}
				// 线下任务设置（ ProcessStepOffline ）
				List<ProcessStepOffline> offlineList = processDeploymentService
						.getProcessStepOffLineService()
						.getProcessStepOffLineDAO().getProcessStepList(
								actDefId, ai.getId());
				if (offlineList != null) {
					stepSetMap.put("PROCESS_STEP_OFFLINE", offlineList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点线下任务模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_OFFLINE", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点线下任务模型未设置!")
							.toString());
				}
				//流程按钮DIY
				List<ProcessStepDefbutton> diybtnlist = processDeploymentService.getProcessStepDIYBtnService()
															.getList(actDefId, ai.getId(), pdd.getId());
				// Custom buttons store their script and permission Base64 encoded; a null list
				// stores a null value under PROCESS_STEP_DIYBTN.
				if(diybtnlist != null){
					for(ProcessStepDefbutton btn:diybtnlist){
						if(btn.getButtonScript() != null && !btn.getButtonScript().equals("")){
							btn.setButtonScript(Base64.encodeBase64(btn.getButtonScript()));
						}
						
						if(btn.getPermission() != null && !btn.getPermission().equals("")){
							btn.setPermission(Base64.encodeBase64(btn.getPermission()));
						}
					}
					stepSetMap.put("PROCESS_STEP_DIYBTN", diybtnlist);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点自定义按钮模型装载成功")
							.toString());
				}
				else{
					stepSetMap.put("PROCESS_STEP_DIYBTN", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点自定义按钮模型未设置!")
							.toString());
				}
				// 触发器设置（ ProcessStepTrigger ）
				List<ProcessStepTrigger> steptriggerlist = processDeploymentService
						.getProcessStepTriggerService()
						.getProcessStepTriggerList(actDefId, pdd.getId(),
								ai.getId());
				if (steptriggerlist != null) {
					stepSetMap.put("PROCESS_STEP_TRIGGER", steptriggerlist);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点触发器模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_TRIGGER", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点触发器模型未设置!")
							.toString());
				}
				// 脚本触发器设置（ ProcessStepJstrigger ）
				ProcessStepJstrigger jsTriggerModel = processDeploymentService
						.getProcessStepScriptTriggerService().getModel(actDefId,
								ai.getId(), pdd.getId());
				// The script trigger is a single model per step; each of its init, save and
				// transition scripts is encoded only when non-empty.
				if (jsTriggerModel != null) {
					if (jsTriggerModel.getInitJs() != null
							&& !jsTriggerModel.getInitJs().equals("")) {
						jsTriggerModel.setInitJs(Base64
								.encodeBase64(jsTriggerModel.getInitJs()));
					}
					if (jsTriggerModel.getSaveJs() != null
							&& !jsTriggerModel.getSaveJs().equals("")) {
						jsTriggerModel.setSaveJs(Base64
								.encodeBase64(jsTriggerModel.getSaveJs()));
					}
					if (jsTriggerModel.getTranJs() != null
							&& !jsTriggerModel.getTranJs().equals("")) {
						jsTriggerModel.setTranJs(Base64
								.encodeBase64(jsTriggerModel.getTranJs()));
					}
					stepSetMap.put("PROCESS_STEP_JSTRIGGER", jsTriggerModel);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点脚本触发器模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_JSTRIGGER", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点脚本触发器模型未设置")
							.toString());
				}
				// 摘要设置（ ProcessStepSummary ）
				List<ProcessStepSummary> summryList = processDeploymentService
						.getProcessStepSummaryService()
						.getProcessStepSummaryDAO().getList(pdd.getId(),
								actDefId, ai.getId());
				if (summryList != null) {
					stepSetMap.put("PROCESS_STEP_SUMMARY", summryList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点摘要设置模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_SUMMARY", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点摘要设置模型未设置")
							.toString());
				}
				// 督办设置（ ProcessStepSupervise ）
				List<ProcessStepSupervise> superviseList = processDeploymentService
						.getProcessStepSuperviseService()
						.getProcessStepSuperviseList(actDefId, pdd.getId(),
								ai.getId());
				if (superviseList != null) {
					stepSetMap.put("PROCESS_STEP_SUPERVISE", superviseList);
					this.putLog(new StringBuilder("[SUCCESS]【").append(
							pdd.getTitle()).append("】流程节点督办设置模型装载成功")
							.toString());
				} else {
					stepSetMap.put("PROCESS_STEP_SUPERVISE", null);
					this.putLog(new StringBuilder("[INFO]【").append(
							pdd.getTitle()).append("】流程节点督办设置模型未设置")
							.toString());
				}
				// 表单设置（ ProcessStepForm ）
				List<ProcessStepForm> stepFormList = processDeploymentService
						.getProcessStepFormService().getProcessStepFormList(
								actDefId, pdd.getId(), ai.getId());
				// list gathers one map per step form binding and becomes PROCESS_STEP_IFORM for
				// this activity.
				List list = new ArrayList();
				boolean isaddStack;
				for (ProcessStepForm stepForm : stepFormList) {
					HashMap processStepForm = new HashMap();
					// Bind type 0 is a bound designer form: its form maps, template, metadata and
					// subforms are exported. Bind type 1 keeps only the binding and its purview. A
					// binding with any other type or no type adds an empty map.
					if (stepForm.getBindType() != null
							&& new Long(0).equals(stepForm.getBindType())) {
						// 表单属性设置（ ProcessStepFormMap ）
						List<ProcessStepFormMap> listStepFormMapList = processDeploymentService
								.getProcessStepFormMapService()
								.getProcessStepFormMapDAO().getFormMapModelList(
										pdd.getId(), actDefId, ai.getId(),
										stepForm.getId());
						// Each form map records the uuid of the form it points to in its
						// tans_formUUID field, while its numeric formId stays in place.
						for (ProcessStepFormMap psfm : listStepFormMapList) {
							SysEngineIform sei = sysEngineIFormDAO
									.getSysEngineIformModel(psfm.getFormId());
							if (sei != null) {
								psfm.setTans_formUUID(sei.getUuid());
							}

						}
						if (listStepFormMapList != null
								&& listStepFormMapList.size() > 0) {
							processStepForm.put("PROCESS_STEP_IFORM_MAP",
									listStepFormMapList);
						} else {
							processStepForm.put("PROCESS_STEP_IFORM_MAP", null);
						}
						this.putLog(new StringBuilder("[SUCCESS]【").append(
								stepForm.getFormname()).append("】流程节点表单模型装载成功")
								.toString());
						Long formid = stepForm.getFormid();
						// isaddStack is true when this form id was already exported for an earlier
						// step, in which case only the binding is written.
						isaddStack = true;
						if (!loadformList.contains(formid)) {
							isaddStack = false;
						}

						SysEngineIform sei = sysEngineIFormDAO.getSysEngineIformModel(formid);
						if (sei != null) {
							if (sei.getIformTemplate() != null) {// 获取表单模板名称
								this.copyFormTemplate(sei.getIformTemplate(),foldorPath);
								this.putLog(new StringBuilder("[SUCCESS]【").append(sei.getIformTemplate()).append("】表单模版文件导出成功").toString());
							}
							stepForm.setFormUUID(sei.getUuid());
							if (stepForm.getFormPurview() != null && !stepForm.getFormPurview().equals("")) {
								stepForm.setFormPurview(Base64.encodeBase64(stepForm.getFormPurview()));
							}
							processStepForm.put("PROCESS_STEP_IFORM_ITEM", stepForm);
							// Unlike expDemModule, subform templates are copied here as well as
							// the main template.
							if (!isaddStack) {
								SysEngineMetadata sem = sysEngineMetadataDAO.getModel(sei.getMetadataid());
								HashMap metadataHash = this.loadMetadata(sem);
								if (metadataHash != null) {
									metadatalist.add(metadataHash);
								}
								List<SysEngineSubform> subformList = sysEngineSubformDAO.getDataList(sei.getId());
								for (SysEngineSubform subform : subformList) {
									Long subformid = subform.getSubformid();
									SysEngineIform subformModel = sysEngineIFormDAO.getSysEngineIformModel(subformid);
									if (subformModel != null) {
										SysEngineMetadata sub_sem = sysEngineMetadataDAO.getModel(subformModel.getMetadataid());
										HashMap sub_metadataHash = this.loadMetadata(sub_sem);// 装载子表单存储模型
										if (sub_metadataHash != null) {
											metadatalist.add(sub_metadataHash);
										}
										if (subformModel.getIformTemplate() != null) {// 获取表单模板名称
											this.copyFormTemplate(subformModel.getIformTemplate(),foldorPath);
											this.putLog(new StringBuilder("[SUCCESS]【").append(subformModel.getIformTemplate()).append("】表单模版文件导出成功").toString());
										}
										subformModel.setMetadataUUID(sub_sem.getEntityname());
										HashMap formHash = this.loadFormModule(subformModel);
										if (formHash != null) {
											formlist.add(formHash);
										}
									}
								}
								//装载主表单信息
								sei.setMetadataUUID(sem.getEntityname());
								HashMap formHash = this.loadFormModule(sei);
								if (formHash != null) {
									formlist.add(formHash);
								}
								// The form id is remembered only after its metadata, subforms and
								// main form have been added.
								loadformList.add(formid);// 加入
							}
						}
					} else if (stepForm.getBindType() != null
							&& new Long(1).equals(stepForm.getBindType())) {
						if (stepForm.getFormPurview() != null
								&& !stepForm.getFormPurview().equals("")) {
							stepForm.setFormPurview(Base64.encodeBase64(stepForm
									.getFormPurview()));
						}
						processStepForm.put("PROCESS_STEP_IFORM_ITEM", stepForm);
						processStepForm.put("PROCESS_STEP_IFORM_MAP", null);
					}
					// Every binding adds one map to list, whatever its bind type.
					list.add(processStepForm);
				}
				// 表单设置结束
				stepSetMap.put("PROCESS_STEP_IFORM", list);
				// 节点模型组装完毕。。。
				processStepList.add(stepSetMap);
			}
		} catch (Exception rt) {
			// Any failure while reading the steps is logged and rethrown unchecked; inside
			// expModule it is caught by the process branch and no file for this process is
			// written.
			logger.error(rt.getMessage(), rt);
			throw new RuntimeException(rt);
		}
		// The process list always has a single entry here, because processlist is cleared at the
		// start of each process export.
		process.put("PROCESS_STEP_LIST", processStepList);
		processlist.add(process);
		hash.put("METADATA", metadatalist);
		hash.put("FORM", formlist);
		hash.put("PROCESS", processlist);
		JSONArray json = JSONArray.fromObject(hash);
		StringBuffer jsonHtml = new StringBuffer();
		jsonHtml.append(json);
		// 装载流程描述文件
		String xmlDesc = processDeploymentService
				.showProcessDescXML(actDefId);
		// The definition XML is saved as the Base64 encoding of the definition id plus ".xml"; the
		// id's bytes use the platform default charset.
		String xmlFilePath = new StringBuilder(foldorPath).append(
				File.separator).append(Base64.encode(actDefId.getBytes()))
				.append(".xml").toString();
		FileUtil.writeFile(xmlFilePath, xmlDesc);
		//写入模型文件
		String filePath = new StringBuilder(foldorPath).append(
				File.separator).append(title).append("_PROCESS.module")
				.toString();
		// The module file "<title>_PROCESS.module" is written after the XML file, so a failure
		// while writing the XML stops it being created.
		FileUtil.writeFile(filePath, jsonHtml.toString());
		
	}

	/**
	 * 报表模型导出
	 * 
	 * @param model
	 * @param foldorPath
	 */
	@SuppressWarnings("unchecked")
	private void expReportModule(IreportGeBaseinfo model, String foldorPath) {
		// Reports do not use the shared lists: one map holds the base info and each child list,
		// keyed by REPORT_* names, and it is written straight to "<rpName>_REPORT.module".
		HashMap hash = new HashMap();
		UserContextUtil.getInstance().getCurrentUserContext();
		hash.put("TITLE", model.getRpName());
		hash.put("OWNER", UserContextUtil.getInstance().getCurrentUserId());
		hash.put("DATETIME", UtilDate.getNowDatetime());
		hash.put("MODULE_ENGINE_TYPE", "REPORT");
		hash.put("MODULE_ENGINE_UUID", model.getUuid());
		hash.put("REPORT_BASEINFO", model);
		this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
				.append("】报表模型装载成功").toString());
		// 查询条件
		List<IreportGeCondition> conditionlist = iReportDesignConditionService
				.getIReportDesignConditionDAO().getList(model.getId());
		// A null child list leaves its REPORT_* key out of the map, unlike the process export,
		// which stores an explicit null.
		if (conditionlist != null) {
			hash.put("REPORT_CONDITION", conditionlist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
					.append("】报表查询条件模型装载成功").toString());
		}
		// 显示字段
		List<IreportFormShowfield> idfflist = iReportDesignFormFieldService
				.getIReportDesignFormFieldDAO().getList(model.getId());
		if (idfflist != null) {
			hash.put("REPORT_SHOWFIELD", idfflist);
		}
		this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
				.append("】报表显示字段模型装载成功").toString());
		// 分组设置
		List<IreportGeGroup> igglist = iReportDesignGroupService.getIReportDesignGroupDAO().getList(model.getId());
		if (igglist != null) {
			hash.put("REPORT_GROUP", igglist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
					.append("】报表显示字段模型装载成功").toString());
		}
		// 数据范围
		List<IreportGeDataScope> igdslist = iReportDesignScopeService
				.getIReportDesignScopeDAO().getList(model.getId());
		if (igdslist != null) {
			hash.put("REPORT_DATASCOPE", igdslist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
					.append("】报表数据范围模型装载成功").toString());
		}
		// 统计操作
		List<IreportGeStatistics> igslist = iReportDesignStatisticsService
				.getIReportDesignStatisticsDAO().getList(model.getId());
		if (igslist != null) {
			hash.put("REPORT_STATISTICS", igslist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
					.append("】报表模型STATISTICS装载成功").toString());
		}
		// 排序
		List<IreportGeOrderby> orderlist = iReportDesignOrderService
				.getIReportDesignOrderDAO().getList(model.getId());
		if (orderlist != null) {
			hash.put("REPORT_ORDERBY", orderlist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(model.getRpName())
					.append("】报表模型排序模型装载成功").toString());
		}
		
		JSONArray json = JSONArray.fromObject(hash);
		StringBuffer jsonHtml = new StringBuffer();
		jsonHtml.append(json);
		String filePath = new StringBuilder(foldorPath).append(
				File.separator).append(model.getRpName()).append("_REPORT.module")
				.toString();
		FileUtil.writeFile(filePath, jsonHtml.toString());
	}
	/**
	 *导出分组 
	 * @param foldorPath
	 */
	private void expGroupModule(String foldorPath){
		// The whole grouplist is serialized each time, and GroupList.module is overwritten in the
		// export folder.
		JSONArray json = JSONArray.fromObject(grouplist);
		StringBuffer jsonHtml = new StringBuffer();
		jsonHtml.append(json);
		String filePath = new StringBuilder(foldorPath).append(
				File.separator).append("GroupList").append(".module").toString();
		FileUtil.writeFile(filePath, jsonHtml.toString());
	}

	/**
	 * 日志记录
	 * 
	 * @param info
	 */
	private void putLog(String info) {
		// Each message goes both to the HTML log returned by getExpLog and to the log4j info
		// level.
		expLog.append("<li>").append(info).append("</li>");
		logger.info(info);
	}

	/**
	 * 复制表单模板
	 * 
	 * @param templageName模板名称
	 * @param targetPath模板目标路径
	 */
	private void copyFormTemplate(String templageName, String targetPath) {
		// When is_diy_path is "true", templates are read from the configured template home;
		// otherwise from templates/user_templates one level above the classpath root.
		String isdiy = SystemConfig._iformConfig.getIs_diy_path();
		String templatePath = "";
		if (isdiy != null && isdiy.equals("true")) {
			templatePath = new StringBuilder(SystemConfig._iformConfig
					.getTemplate_home()).append(File.separator).append(
					templageName).toString();
		} else {
			templatePath = new StringBuilder(new File(URI.create(ServerConfigParser.class
					.getResource("/").toString()).getPath()).getParent())
					.append(File.separator).append("templates").append(
							File.separator).append("user_templates").append(
							File.separator).append(templageName).toString();
		}
		File file = new File(templatePath);
		File targetDir = new File(targetPath);
		// A template file that does not exist is skipped with no log entry; the caller logs
		// success anyway.
		if (file.exists()) {
			if(!targetDir.exists()){
				// mkdir creates only the last level of targetPath, so the export root above it
				// must already exist for the copy to work.
				targetDir.mkdir();
			}
			FileUtil.copyFile(file, new File(new StringBuilder(targetPath)
					.append(File.separator).append(templageName).toString()));
		}
	}

	/**
	 * 获取实体的导出模型
	 * 
	 * @param sem
	 * @return
	 */
	public HashMap loadMetadata(SysEngineMetadata sem) {
		// Never returns null: a null entity gives an empty map, so callers' null checks always
		// pass and an empty entry is added to metadatalist.
		HashMap hash = new HashMap();
		if (sem != null) {
			hash.put("METADATA_BASEINFO", sem);
			this.putLog(new StringBuilder("[SUCCESS]【").append(sem.getEntitytitle())
					.append(sem.getEntityname()).append("】存储模型基本信息装载成功")
					.toString());
			// The field rows and key rows are copied into new lists so that the map holds
			// METADATA_BASEINFO, METADATA_MAP and METADATA_KEY.
			List<SysEngineMetadataMap> list = sysEngineMetadataMapDAO.getDataList(sem.getId());
			List metadataMaplist = new ArrayList();
			for (SysEngineMetadataMap map : list) {
				metadataMaplist.add(map);
			}
			hash.put("METADATA_MAP", metadataMaplist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(
					sem.getEntitytitle()).append(sem.getEntityname()).append(
					"】存储模型字段属性装载成功").toString());
			List metadataKeylist = new ArrayList();
			List<SysEngineMetadataKey> keylist = sysEngineMetadataKeyDAO
					.getKeyList(sem.getId());
			for (SysEngineMetadataKey semk : keylist) {
				metadataKeylist.add(semk);
			}
			hash.put("METADATA_KEY", metadataKeylist);
			this.putLog(new StringBuilder("[SUCCESS]【").append(
					sem.getEntitytitle()).append("】【").append(
					sem.getEntityname()).append("】存储模型导出成功").toString());
			return hash;
		}
		return hash;
	}

	/**
	 * 获取表单的导出模型
	 * 
	 * @param sei
	 * @return
	 */
	public HashMap loadFormModule(SysEngineIform sei) {
		// Returns an empty map for a null form; otherwise the map holds IFORM_BASEINFO, IFORM_MAP,
		// IFORM_DIRECTORY, and IFORM_SUBFORM when subform rows are found.
		HashMap hash = new HashMap();
		if (sei != null) {
			// A non-empty script field marks that the script text is kept in BigTxtUtil under
			// "iformJs" and the form id; that full text replaces the field and is then Base64
			// encoded. CSS works the same way under "iformCss".
			if (sei.getIformJs() != null && !sei.getIformJs().equals("")) {
				String js = BigTxtUtil.getInstance().getText("iformJs",
						sei.getId() + "");
				sei.setIformJs(js);
				sei.setIformJs(Base64.encode(sei.getIformJs().getBytes()));
			}
			if (sei.getIformCss() != null && !sei.getIformCss().equals("")) {
				String css = BigTxtUtil.getInstance().getText("iformCss",
						sei.getId() + "");
				sei.setIformCss(css);
				sei.setIformCss(Base64.encode(sei.getIformCss().getBytes()));
			}
			hash.put("IFORM_BASEINFO", sei);
			List<SysEngineIformMap> list = sysEngineIFormMapDAO
					.getDataList(sei.getId());
			if (list != null) {
				for (SysEngineIformMap map : list) {
					if (map == null)
						continue;
					// The inner HTML and display enumeration of each field are Base64 encoded in
					// place; null entries in the list are skipped.
					if (map.getHtmlInner() != null
							&& !"".equals(map.getHtmlInner())) {
						map.setHtmlInner(Base64.encode(map.getHtmlInner()
								.getBytes()));
					}
					if (map.getDisplayEnum() != null
							&& !"".equals(map.getDisplayEnum())) {
						map.setDisplayEnum(Base64.encode(map.getDisplayEnum()
								.getBytes()));
					}
				}
				hash.put("IFORM_MAP", list);
			} else {
				hash.put("IFORM_MAP", null);
			}
			List<SysEngineSubform> subformlist = sysEngineSubformDAO
					.getDataList(sei.getId());
			if (subformlist != null) {
				for (SysEngineSubform subform : subformlist) {
					// Each subform row gains the uuid of its subform and, when a dictionary is
					// attached and found, the dictionary's uuid as well.
					if (subform.getSubformid() != null) {
						SysEngineIform subformInfo = sysEngineIFormDAO
								.getSysEngineIformModel(subform.getSubformid());
						if (subformInfo != null) {
							subform.setSubFormUUID(subformInfo.getUuid());
							if (subform.getDictionaryId() != null) {
								SysDictionaryBaseinfo sdbi = sysDictionaryRuntimeService
										.getSysDictionaryBaseInfoDAO()
										.getModel(subform.getDictionaryId());
								if (sdbi != null) {
									subform.setDirectoryUUID(sdbi.getUuid());
								}
							}
						}
					}
				}
				hash.put("IFORM_SUBFORM", subformlist);
			}
			// The dictionaries of this form are exported inside its form entry, not as separate
			// module entries.
			List directoryList = this.loadDirectory(sei);// 字典定义导出
			if (directoryList != null) {
				hash.put("IFORM_DIRECTORY", directoryList);
			} else {
				hash.put("IFORM_DIRECTORY", null);
			}
			this.putLog(new StringBuilder("[SUCCESS]【").append(sei.getIformTitle())
					.append("】表单模型导出成功").toString());
		}
		return hash;
	}

	/**
	 * 数据字典装载
	 * 
	 * @param sei
	 * @return
	 */
	public List loadDirectory(SysEngineIform sei) {
		// Returns a list with one map per dictionary of the form; a null form gives an empty list,
		// and a form with no dictionaries still logs a success line.
		List dirlist = new ArrayList();
		if (sei != null) {
			//写入字典
			List<SysDictionaryBaseinfo> list = sysDictionaryRuntimeService.getSysDictionaryBaseInfoDAO()
									.getList(sei.getId());
			for (SysDictionaryBaseinfo sdbi : list) {
				HashMap hash = new HashMap();
				sdbi.setFormUUID(sei.getUuid());
				// Each dictionary is tagged with the owning form's uuid, and its data-source SQL
				// is stored Base64 encoded when it is non-empty.
				if (sdbi.getDsSql() != null && !"".equals(sdbi.getDsSql())) {
					sdbi.setDsSql(Base64.encodeBase64(sdbi.getDsSql()));
				}

				hash.put("IFORM_DIRECTORY_BASEINFO", sdbi);
				List<SysDictionaryCondition> conditionList = sysDictionaryRuntimeService
						.getSysDictionaryConditionDAO().getList(sdbi.getId());
				if (conditionList != null) {
					hash.put("IFORM_DIRECTORY_CONDITION", conditionList);
				} else {
					hash.put("IFORM_DIRECTORY_CONDITION", null);
				}
				List<SysDictionaryShowfield> showFieldlist = sysDictionaryRuntimeService
						.getSysDictionaryShowfieldDAO().getList(sdbi.getId());
				if (showFieldlist != null) {
					hash.put("IFORM_DIRECTORY_SHOWFIELD", showFieldlist);
				} else {
					hash.put("IFORM_DIRECTORY_SHOWFIELD", null);
				}
				dirlist.add(hash);
			}
			this.putLog(new StringBuilder("[SUCCESS]【").append(sei.getIformTitle())
					.append("】数据字典模型导出成功").toString());
			return dirlist;
		}
		return dirlist;
	}

	/**
	 * 获取数据维护导出模型
	 * 
	 * @param sde
	 * @return
	 */
	public HashMap loadDemModule(SysDemEngine sde) {
		// Returns an empty map for a null engine; otherwise it has DEM_ENGINE plus the display,
		// search and trigger lists, each stored as null when missing.
		HashMap hash = new HashMap();
		if (sde != null) {
			hash.put("DEM_ENGINE", sde);
			List<SysDemDisplay> demDisplayList = sysDemDisplayDAO.getDataList(sde.getId());
			if (demDisplayList != null) {
				hash.put("DEM_DISPLAY", demDisplayList);
			} else {
				hash.put("DEM_DISPLAY", null);
			}
			List<SysDemSearch> searchList = sysDemSearchDAO.getSearchConditionList(sde.getId());
			if (searchList != null) {
				hash.put("DEM_SEARCH", searchList);
			} else {
				hash.put("DEM_SEARCH", null);
			}
			List<SysDemTrigger> triggerList = sysDemTriggerService.getSysDemTriggerList(sde.getId());
			if (triggerList != null) {
				hash.put("DEM_TRIGGER", triggerList);
			} else {
				hash.put("DEM_TRIGGER", null);
			}
			this.putLog(new StringBuilder("[SUCCESS]【").append(sde.getTitle()).append("】数据维护模型导出成功").toString());
		}
		return hash;
	}

	/**
	 * Sends a file from the same iwork_module/exp root that expModule uses, normally the archive
	 * name it returned.
	 */
	public void download(String fileName, HttpServletResponse response) {
		String root_Path = new StringBuilder(
				new File(new File(URI.create(ServerConfigParser.class.getResource("/").toString())
						.getPath()).getParent()).getParent())
				.append(File.separator).append("iwork_module")
				.append(File.separator).append("exp").append(File.separator)
				.toString();

		String filePath = new StringBuilder(root_Path).append(fileName)
				.toString();
		File file = new File(filePath);
		// only plain file names inside the export directory may be downloaded
		boolean plainName = fileName == null || (fileName.indexOf("..") < 0
				&& fileName.indexOf('/') < 0 && fileName.indexOf('\\') < 0);

		BufferedInputStream bis = null;
		BufferedOutputStream bos = null;
		// The file is sent only when the name has no "..", "/" or "\\" and the file exists; for
		// example "a/../b.zip" is refused.
		if (plainName && file.exists()) {
			try {
				String disposition = new StringBuilder("attachment;filename=")
						.append(URLEncoder.encode(fileName, "UTF-8")).toString();
				response.setContentType("application/octet-stream;charset=UTF-8");
				response.setHeader("Content-disposition", disposition);
				bos = new BufferedOutputStream(response.getOutputStream());
				// The file is copied to the response in 2048-byte chunks until read returns -1;
				// the name in the header is URL-encoded as UTF-8.
				byte[] buff = new byte[2048];
				int bytesRead;
				bis = new BufferedInputStream(new FileInputStream(file));
				while (-1 != (bytesRead = bis.read(buff, 0, buff.length))) {
					bos.write(buff, 0, bytesRead);
				}
				bos.flush();
				bos.close();
			} catch (Exception e) {
				e.printStackTrace();
			}

		} else {
			// A refused or missing file gets a script alert written through ResponseUtil in place
			// of the file.
			ResponseUtil.write("<script>alert('文件未设置');</script>");
		}
	}

	/**
	 * The setters below are injection points for the DAOs and services used by the export methods,
	 * and each must be set before those methods run.
	 */
	public void setSysTransferLogDAO(SysTransferLogDAO sysTransferLogDAO) {
		this.sysTransferLogDAO = sysTransferLogDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

	public void setSysEngineMetadataMapDAO(
			SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}

	public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
		this.sysDemDisplayDAO = sysDemDisplayDAO;
	}

	public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
		this.sysDemSearchDAO = sysDemSearchDAO;
	}

	public void setSysDemEngineService(SysDemEngineService sysDemEngineService) {
		this.sysDemEngineService = sysDemEngineService;
	}

	public void setSysDemTriggerService(SysDemTriggerService sysDemTriggerService) {
		this.sysDemTriggerService = sysDemTriggerService;
	}

	public void setSysEngineMetadataKeyDAO(
			SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO) {
		this.sysEngineMetadataKeyDAO = sysEngineMetadataKeyDAO;
	}

	public void setSysDictionaryRuntimeService(
			SysDictionaryRuntimeService sysDictionaryRuntimeService) {
		this.sysDictionaryRuntimeService = sysDictionaryRuntimeService;
	}

	public void setProcessRuntimeExcuteService(
			ProcessRuntimeExcuteService processRuntimeExcuteService) {
		this.processRuntimeExcuteService = processRuntimeExcuteService;
	}

	public void setProcessDeploymentService(
			ProcessDeploymentService processDeploymentService) {
		this.processDeploymentService = processDeploymentService;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	/**
	 * Returns the live log buffer, which the next expModule call resets.
	 */
	public StringBuffer getExpLog() {
		return expLog;
	}

	public void setiReportDesignService(
			IReportDesignService iReportDesignService) {
		this.iReportDesignService = iReportDesignService;
	}

	public void setiReportDesignConditionService(
			IReportDesignConditionService iReportDesignConditionService) {
		this.iReportDesignConditionService = iReportDesignConditionService;
	}

	public void setiReportDesignGroupService(
			IReportDesignGroupService iReportDesignGroupService) {
		this.iReportDesignGroupService = iReportDesignGroupService;
	}

	public void setiReportDesignScopeService(
			IReportDesignScopeService iReportDesignScopeService) {
		this.iReportDesignScopeService = iReportDesignScopeService;
	}

	public void setiReportDesignStatisticsService(
			IReportDesignStatisticsService iReportDesignStatisticsService) {
		this.iReportDesignStatisticsService = iReportDesignStatisticsService;
	}

	public void setiReportDesignOrderService(
			IReportDesignOrderService iReportDesignOrderService) {
		this.iReportDesignOrderService = iReportDesignOrderService;
	}

	public void setiReportDesignFormFieldService(
			IReportDesignFormFieldService iReportDesignFormFieldService) {
		this.iReportDesignFormFieldService = iReportDesignFormFieldService;
	}

	public ProcessEngine getProcessEngine() {
		return processEngine;
	}

	public void setProcessEngine(ProcessEngine processEngine) {
		this.processEngine = processEngine;
	}

	public CacheManagementService getCacheManagementService() {
		return cacheManagementService;
	}

	public void setCacheManagementService(
			CacheManagementService cacheManagementService) {
		this.cacheManagementService = cacheManagementService;
	}

}
