/*
 * Imports packaged designer models from an uploaded zip into the database. uploadModule stores the
 * archive, saveTransferSpace records it as a space, getModuleList unzips it on first request and
 * registers each .module file as a module row, and impModule replays every eligible module. Each
 * module file is a JSON array whose objects carry named sections (metadata, forms, process,
 * data-engine or report definitions), and the imp* methods walk those sections top-down, matching
 * each record to an existing row by a key such as a UUID, actDefId or field name. The isUpdate
 * flag passed through every call decides whether matches are overwritten or left alone. New rows
 * get their ids cleared and are re-linked to locally assigned parent ids, and progress is written
 * as log rows through addImpLog.
 */
package com.galnovan.core.engine.transfer.service;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.Base64;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.commons.util.UtilDate;
import com.galnovan.commons.util.UtilFile;
import com.galnovan.commons.util.ZipUtils;
import com.galnovan.core.engine.dem.dao.SysDemDisplayDAO;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.dem.dao.SysDemSearchDAO;
import com.galnovan.core.engine.dem.model.SysDemDisplay;
import com.galnovan.core.engine.dem.model.SysDemEngine;
import com.galnovan.core.engine.dem.model.SysDemSearch;
import com.galnovan.core.engine.dem.model.SysDemTrigger;
import com.galnovan.core.engine.dem.service.SysDemTriggerService;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.service.SysEngineIFormService;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataKey;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataKeyService;
import com.galnovan.core.engine.transfer.dao.SysTransferLogDAO;
import com.galnovan.core.engine.transfer.dao.SysTransferModuleDAO;
import com.galnovan.core.engine.transfer.dao.SysTransferSpaceDAO;
import com.galnovan.core.engine.transfer.model.SysTransferLog;
import com.galnovan.core.engine.transfer.model.SysTransferModule;
import com.galnovan.core.engine.transfer.model.SysTransferSpace;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.util.SequenceUtil;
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

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;
import net.sf.json.JSONObject;
import net.sf.json.JSONSerializer;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.struts2.ServletActionContext;
import org.codehaus.jackson.map.ObjectMapper;

/**
 * Keeps no per-import state in fields; everything one import needs travels through method
 * parameters, and every collaborator field is assigned only by its setter.
 */
public class SysTransferService {

  /**
   * Used only in impProcessInfo, to record a step-import failure before it is rethrown.
   */
  private static final Log log = LogFactory.getLog(SysTransferService.class);

  /**
   * Space rows stand for one uploaded archive: impKey holds its file name and status picks its
   * tree group. Module rows stand for one .module file inside it, with tranCode holding that
   * file's path. Log rows record each import action through addImpLog.
   */
  private SysTransferSpaceDAO sysTransferSpaceDAO;

  private SysTransferModuleDAO sysTransferModuleDAO;

  private SysTransferLogDAO sysTransferLogDAO;

  private SysEngineIFormService sysEngineIFormService;

  private SysEngineIFormDAO sysEngineIFormDAO;

  private SysDictionaryRuntimeService sysDictionaryRuntimeService;

  private SysEngineSubformDAO sysEngineSubformDAO;

  private SysEngineMetadataKeyService sysEngineMetadataKeyService;

  private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;

  private SysEngineMetadataDAO sysEngineMetadataDAO;

  private SysEngineIFormMapDAO sysEngineIFormMapDAO;

  private SysDemDisplayDAO sysDemDisplayDAO;

  private SysDemSearchDAO sysDemSearchDAO;

  private SysDemEngineDAO sysDemEngineDAO;

  private SysDemTriggerService sysDemTriggerService;

  private ProcessDeploymentService processDeploymentService;

  private IReportDesignService iReportDesignService;

  private IReportDesignConditionService iReportDesignConditionService;

  private IReportDesignGroupService iReportDesignGroupService;

  private IReportDesignScopeService iReportDesignScopeService;

  private IReportDesignStatisticsService iReportDesignStatisticsService;

  private IReportDesignOrderService iReportDesignOrderService;

  private IReportDesignFormFieldService iReportDesignFormFieldService;

  /**
   * 上传模块
   * 
   * @param title
   * @param upfile
   * @param filename
   */
  public String uploadModule(String title, File upfile, String filename) {
    // The method answers with a file name, or an empty string when nothing was stored.
    boolean flag = false;
    if (upfile != null) {
      // The extension check lowercases before comparing, so "pack.ZIP" passes while "pack.rar" or
      // a name with no extension returns an empty string, which callers treat as rejection.
      String ext = FileUtil.getFileExt(filename);
      if (ext == null || ext.equals("")) {
        return "";
      } else {
        if (!ext.toLowerCase().equals("zip")) {
          return "";
        }
      }
      // Resolves the classpath root to a filesystem path and climbs two parents: for
      // /srv/app/WEB-INF/classes/ the base becomes /srv/app, and the upload folder is that base
      // plus the module and imp subfolders. delSpaceModule and doJarAnalyzeList rebuild this same
      // path by hand, so all three must change together.
      String webRootPath = URI.create(ServerConfigParser.class.getResource("/").toString()).getPath();
      String root_Path = new File(
          new File(webRootPath).getParent()).getParent()
          + File.separator + "iwork_module" + File.separator + "imp"
          + File.separator;
      // 存入目标文件的文件名称按当前时间生成
      StringBuffer radomFolderName = new StringBuffer("imp");
      // The stored name is "imp_" plus the current time in the yyyy_MM_dd_HH_mm_ss pattern plus
      // ".zip". It has one-second resolution, and only the bare name, not the full path, is
      // returned so it can be saved as the space's impKey.
      radomFolderName.append("_").append(
          UtilDate.getNowFormatTime("yyyy_MM_dd_HH_mm_ss"));
      String fileName = radomFolderName.toString() + ".zip";
      String filePath = root_Path + fileName;
      // If any step inside this try block throws, control still reaches the return below and the
      // caller still receives fileName.
      try {
        File file = new File(filePath);
        File parent = file.getParentFile();
        // 如果父级目录不存在
        if (parent != null && !parent.exists()) {
          parent.mkdirs();
          System.out.println("目录创建成功");
        }
        // An existing file of the same name is kept and the upload is copied onto it below.
        if (file.exists()) {
          System.out.println("文件存在");
        } else {
          System.out.println("文件不存在，正在创建...");
          boolean newFile = file.createNewFile();
          if (newFile) {
            System.out.println("文件创建成功！");
          } else {
            System.out.println("文件创建失败！");
          }

        }
        // Copies the uploaded temporary file into the imp folder; the copy is what
        // doJarAnalyzeList later decompresses.
        UtilFile.copyFile(upfile, file);
      } catch (Exception e) {

      }
      return fileName;
    } else {
      return "";
    }
  }

  /**
   * 保存模块空间
   * 
   * @param title
   * @param filePath
   * @param memo
   */
  public void saveTransferSpace(String title, String filePath, String memo) {
    // Requires a current user context; the importer's user id stored here is what delSpaceModule
    // compares against to allow non-administrators to delete.
    UserContext uc = UserContextUtil.getInstance().getCurrentUserContext();
    SysTransferSpace space = new SysTransferSpace();
    // The id comes from getMaxID rather than a sequence; whatever that DAO returns is used as-is
    // for the new space.
    Long id = this.sysTransferSpaceDAO.getMaxID();
    space.setId(id);
    space.setImpDate(new Date());
    space.setImpUser(uc.get_userModel().getUserid());
    space.setTitle(title);
    space.setMemo(memo);
    // delSpaceModule and doJarAnalyzeList both resolve impKey against the imp folder, so filePath
    // must be the bare name returned by uploadModule, not a full path.
    space.setImpKey(filePath);
    // The status string "未传输" puts the space under the first group built by showTree;
    // finishTransfer later changes it to "已传输".
    space.setStatus("未传输");
    space.setSource("手工导入");
    this.sysTransferSpaceDAO.save(space);
  }

  /**
   * Returns false when no space has this id; impModule calls it once at least one module was
   * counted, moving the space to the second tree group.
   */
  public boolean finishTransfer(Long spaceId) {
    boolean flag = false;
    SysTransferSpace sts = this.sysTransferSpaceDAO.getSpaceModel(spaceId);
    if (sts != null) {
      sts.setStatus("已传输");
      this.sysTransferSpaceDAO.update(sts);
      flag = true;
    }
    return flag;
  }

  /**
   * Returns false for a null id, an unknown space, or a caller who is neither a super manager nor
   * the space's importer; only when all checks pass are the archive and rows removed.
   */
  public boolean delSpaceModule(Long spaceId) {
    boolean flag = false;
    if (spaceId != null) {
      boolean isSecurity = false;
      SysTransferSpace spaceModel = this.sysTransferSpaceDAO
          .getSpaceModel(spaceId);
      if (spaceModel != null) {
        SecurityUtil.getInstance();
        if (SecurityUtil.isSuperManager()) {
          isSecurity = true;
        } else {
          String currentUserId = UserContextUtil.getInstance()
              .getCurrentUserId();
          // A space whose impUser is null can only be deleted by a super manager, because the
          // equality test needs a non-null stored id.
          if (spaceModel.getImpUser() != null
              && spaceModel.getImpUser().equals(currentUserId)) {
            isSecurity = true;
          }
        }
        if (isSecurity) {
          // Same base-path derivation as uploadModule, so impKey resolves to the archive that was
          // uploaded.
          String webRootPath = URI.create(ServerConfigParser.class.getResource("/").toString())
              .getPath();
          String root_Path = new File(new File(webRootPath).getParent())
              .getParent()
              + File.separator
              + "iwork_module"
              + File.separator
              + "imp"
              + File.separator;
          // Only the archive named by impKey is deleted here; the folder that doJarAnalyzeList
          // extracted beside it is not passed to delFile.
          FileUtil.delFile(root_Path + File.separator + spaceModel.getImpKey());
          // The space row goes first, then every module row registered under the same spaceId.
          this.sysTransferSpaceDAO.delete(spaceModel);
          this.sysTransferModuleDAO.delete(spaceId);
          flag = true;
        }
      }
    }
    return flag;
  }

  /**
   * Imports every eligible module of a space and returns a message with the count, or a not-found
   * message when none were imported.
   */
  public String impModule(Long spaceId, boolean isForceImp) {
    String msg = "";
    int count = 0;
    if (spaceId != null) {
      // isUpdate starts equal to isForceImp and is only ever set to true inside the force branch,
      // so it carries the same value as isForceImp for every module.
      boolean isUpdate = isForceImp;
      // Reads the module rows already registered for this space; a space whose archive was never
      // analysed by getModuleList has none, so nothing is imported.
      List<SysTransferModule> list = this.sysTransferModuleDAO
          .getSysTransferModuleList(spaceId);
      Iterator<SysTransferModule> iterator = list.iterator();
      while (iterator.hasNext()) {
        SysTransferModule model = iterator.next();
        // Modules without a type are skipped and not counted; transferModuleType sets a type only
        // when the file names an engine type.
        if (model.getType() != null) {
          // A null status or "模型已存在" is skipped unless forced; statuses "未导入模型" and "模型文件异常" fall
          // through and are imported. Example: statuses "未导入模型", "模型已存在" and null with isForceImp
          // false give a count of 1.
          if (model.getStatus() == null
              || (model.getStatus().equals("模型已存在"))) {
            if (!isForceImp) {
              continue;
            } else {
              isUpdate = true;
            }
          }
          // The counter rises before the type dispatch, so a module whose type is none of PROCESS,
          // DEM or REPORT is still counted though nothing is imported for it.
          count++;
          if (model.getType().equals("PROCESS")) {
            // 流程导入
            impProcessModule(model, isUpdate);
          } else if (model.getType().equals("DEM")) {
            // 数据库引擎导入
            impDemModule(model, isUpdate);
          } else if (model.getType().equals("REPORT")) {
            // 报表模块导入
            impReportModule(model, isUpdate);
          }
        }
      }
    }
    // Only a non-zero count marks the space as transferred; an empty or fully skipped space keeps
    // its status.
    if (count > 0) {
      msg = "成功导入了" + count + "个模型! ";
      this.finishTransfer(spaceId);
    } else {
      msg = "未发现传输模型!";
    }
    return msg;
  }

  /**
   * 导入报表
   * 
   * @param model
   * @param isUpdate
   */
  private void impReportModule(SysTransferModule model, boolean isUpdate) {
    if (model != null) {
      ServletActionContext.getServletContext().getRealPath("");
      // tranCode is the absolute path of the .module file, as stored by doJarAnalyzeList.
      String pathFileName = model.getTranCode();
      File file = new File(pathFileName);
      StringBuffer json = new StringBuffer();
      // Lines are joined with no separator, as in readPathFile; a missing file leaves the buffer
      // empty.
      if (file.exists()) {
        try {
          FileReader fr = new FileReader(file);
          BufferedReader in = new BufferedReader(fr);
          String data = in.readLine();
          while (data != null) {
            json.append(data);
            data = in.readLine();
          }
        } catch (Exception e) {

        }
      }
      // 解析json
      JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(json.toString());
      Iterator iterator = jsonArray.iterator();
      while (iterator.hasNext()) {
        JSONObject jsonObject = (JSONObject) iterator.next();

        /** 获取基本信息表的json **/
        JSONArray baseInfo = JSONArray.fromObject(jsonObject
            .get("REPORT_BASEINFO"));
        IreportGeBaseinfo igbi = null;
        if (baseInfo != null) {
          Iterator metadataIter = baseInfo.iterator();
          while (metadataIter.hasNext()) {
            JSONObject metadataObj = (JSONObject) metadataIter.next();
            igbi = (IreportGeBaseinfo) JSONObject.toBean(metadataObj,
                IreportGeBaseinfo.class);
            if (igbi != null) {
              String uuid = igbi.getUuid();
              // The match key is the report UUID, the same key transferModuleType uses to mark a
              // REPORT module as existing.
              IreportGeBaseinfo oldbaseinfo = this.iReportDesignService
                  .getIReportDesignDAO().getModel(uuid);
              // A new report gets its id cleared for the DAO and is placed in group -1, the group
              // id that every new root model in this class receives.
              if (oldbaseinfo == null) {
                // 创建
                igbi.setId(null);
                igbi.setGroupid(new Long(-1));
                this.iReportDesignService.getIReportDesignDAO()
                    .addModel(igbi);
              } else {
                // 更新
                if (isUpdate) {
                  igbi.setId(oldbaseinfo.getId());
                  igbi.setGroupid(oldbaseinfo.getGroupid());
                  this.iReportDesignService.getIReportDesignDAO().updateModel(
                      igbi);
                }
              }

              /** 获取条件表信息的json **/
              List<IreportGeCondition> conditions = this.iReportDesignConditionService
                  .getIReportDesignConditionDAO().getList(igbi.getId());
              if (conditions != null && conditions.size() > 0) {
                if (isUpdate) {
                  for (IreportGeCondition condition : conditions) {
                    this.iReportDesignConditionService
                        .getIReportDesignConditionDAO().del(condition);
                  }
                } else {
                  continue;
                }
              }

              // Each imported child has its id cleared and is re-pointed at igbi.getId(), so ids
              // carried in the file never reach the database.
              JSONArray conditionJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_CONDITION"));
              Iterator conditionList = conditionJSON.iterator();
              while (conditionList.hasNext()) {
                JSONObject conditionItemObj = (JSONObject) conditionList
                    .next();
                IreportGeCondition igc = (IreportGeCondition) JSONObject
                    .toBean(conditionItemObj, IreportGeCondition.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignConditionService
                      .getIReportDesignConditionDAO().addModel(igc);
                }
              }

              /** 分组的json **/
              List<IreportGeGroup> groups = this.iReportDesignGroupService
                  .getIReportDesignGroupDAO().getList(igbi.getId());
              if (groups != null && groups.size() > 0) {
                if (isUpdate) {
                  for (IreportGeGroup group : groups) {
                    this.iReportDesignGroupService
                        .getIReportDesignGroupDAO().del(group);
                  }
                } else {
                  continue;
                }
              }

              // Group rows follow the same clear-id and re-link steps as conditions.
              JSONArray groupsJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_GROUP"));
              Iterator groupList = groupsJSON.iterator();
              while (groupList.hasNext()) {
                JSONObject groupObj = (JSONObject) groupList.next();
                IreportGeGroup igc = (IreportGeGroup) JSONObject.toBean(
                    groupObj, IreportGeGroup.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignGroupService.getIReportDesignGroupDAO()
                      .addModel(igc);
                }
              }

              /** 显示字段的json **/
              List<IreportFormShowfield> showFields = this.iReportDesignFormFieldService
                  .getIReportDesignFormFieldDAO().getList(igbi.getId());
              if (showFields != null && showFields.size() > 0) {
                if (isUpdate) {
                  for (IreportFormShowfield showField : showFields) {
                    this.iReportDesignFormFieldService
                        .getIReportDesignFormFieldDAO().del(showField);
                  }
                } else {
                  continue;
                }
              }

              JSONArray showFieldJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_SHOWFIELD"));
              Iterator showFieldList = showFieldJSON.iterator();
              while (showFieldList.hasNext()) {
                JSONObject showFieldObj = (JSONObject) showFieldList.next();
                IreportFormShowfield igc = (IreportFormShowfield) JSONObject
                    .toBean(showFieldObj, IreportFormShowfield.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignFormFieldService
                      .getIReportDesignFormFieldDAO().addModel(igc);
                }
              }

              /** 排序字段的json **/
              List<IreportGeOrderby> orderbys = this.iReportDesignOrderService
                  .getIReportDesignOrderDAO().getList(igbi.getId());
              if (orderbys != null && orderbys.size() > 0) {
                if (isUpdate) {
                  for (IreportGeOrderby orderby : orderbys) {
                    this.iReportDesignOrderService
                        .getIReportDesignOrderDAO().del(orderby);
                  }
                } else {
                  continue;
                }
              }

              JSONArray orderbyJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_ORDERBY"));
              Iterator orderbyList = orderbyJSON.iterator();
              while (orderbyList.hasNext()) {
                JSONObject orderbyObj = (JSONObject) orderbyList.next();
                IreportGeOrderby igc = (IreportGeOrderby) JSONObject.toBean(
                    orderbyObj, IreportGeOrderby.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignOrderService
                      .getIReportDesignOrderDAO().addModel(igc);
                }
              }

              /** 可选操作字段的json **/
              List<IreportGeStatistics> statisticsItems = this.iReportDesignStatisticsService
                  .getIReportDesignStatisticsDAO().getList(igbi.getId());
              if (statisticsItems != null && statisticsItems.size() > 0) {
                if (isUpdate) {
                  for (IreportGeStatistics statisticsItem : statisticsItems) {
                    this.iReportDesignStatisticsService
                        .getIReportDesignStatisticsDAO().del(statisticsItem);
                  }
                } else {
                  continue;
                }
              }

              JSONArray statisticsJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_STATISTICS"));
              Iterator statisticsList = statisticsJSON.iterator();
              while (statisticsList.hasNext()) {
                JSONObject statisticsObj = (JSONObject) statisticsList
                    .next();
                IreportGeStatistics igc = (IreportGeStatistics) JSONObject
                    .toBean(statisticsObj, IreportGeStatistics.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignStatisticsService
                      .getIReportDesignStatisticsDAO().addModel(igc);
                }
              }

              /** 数据范围json **/
              List<IreportGeDataScope> datascopes = this.iReportDesignScopeService
                  .getIReportDesignScopeDAO().getList(igbi.getId());
              if (datascopes != null && datascopes.size() > 0) {
                if (isUpdate) {
                  for (IreportGeDataScope datascope : datascopes) {
                    this.iReportDesignScopeService
                        .getIReportDesignScopeDAO().del(datascope);
                  }
                } else {
                  continue;
                }
              }

              JSONArray datascopeJSON = JSONArray.fromObject(jsonObject
                  .get("REPORT_DATASCOPE"));
              Iterator datascopeList = datascopeJSON.iterator();
              while (datascopeList.hasNext()) {
                JSONObject datascopeObj = (JSONObject) datascopeList.next();
                IreportGeDataScope igc = (IreportGeDataScope) JSONObject
                    .toBean(datascopeObj, IreportGeDataScope.class);

                if (igc != null) {
                  igc.setId(null);
                  igc.setIreportId(igbi.getId());
                  this.iReportDesignScopeService.getIReportDesignScopeDAO()
                      .addModel(igc);
                }
              }

            }
          }
        }
      }
      // The done status is written after every bundle; an exception earlier leaves the module row
      // in its previous status.
      model.setStatus("导入完毕");
      this.sysTransferModuleDAO.update(model);
    }
  }

  /**
   * 导入数据库引擎模块
   * 
   * @param model
   * @param isUpdate
   */
  private void impDemModule(SysTransferModule model, boolean isUpdate) {
    if (model != null) {
      ServletActionContext.getServletContext().getRealPath("");
      String pathFileName = model.getTranCode();
      File file = new File(pathFileName);
      StringBuffer json = new StringBuffer();
      if (file.exists()) {
        try {
          FileReader fr = new FileReader(file);
          BufferedReader in = new BufferedReader(fr);
          String data = in.readLine();
          while (data != null) {
            json.append(data);
            data = in.readLine();
          }
        } catch (Exception e) {

        }
      }
      /** 获取数据库引擎管理的json **/
      JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(json.toString());
      Iterator iterator = jsonArray.iterator();
      while (iterator.hasNext()) {
        JSONObject jsonObject = (JSONObject) iterator.next();

        /** 获取存储模型信息表的json **/
        JSONArray metadatalist = JSONArray.fromObject(jsonObject
            .get("METADATA"));
        // Order matters: impFormInfo keeps only forms whose metadataUUID resolves to a stored
        // model, and impDemInfo keeps only engines whose formUUID resolves to a stored form, so
        // each section depends on the one before it.
        this.impMetadataInfo(model, metadatalist, isUpdate);

        /** 获取表单设计模型json **/
        JSONArray formList = JSONArray.fromObject(jsonObject.get("FORM"));
        this.impFormInfo(model, formList, isUpdate);

        /** 数据引擎json **/
        JSONArray demList = JSONArray.fromObject(jsonObject.get("DEM"));
        // impDemInfo takes no module, so the engine section writes no import log rows.
        this.impDemInfo(demList, isUpdate);
      }
      model.setStatus("导入完毕");
      this.sysTransferModuleDAO.update(model);
    }
  }

  /**
   * 导入流程管理模块
   * 
   * @param model
   * @param isUpdate
   */
  private void impProcessModule(SysTransferModule model, boolean isUpdate) {
    if (model != null) {
      // An empty read, including a missing file, returns before any status change, so the module
      // keeps its previous status and remains eligible for a later import.
      String json = this.readPathFile(model.getTranCode());
      if (json.equals("")) {
        return;
      }
      JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(json);
      Iterator iterator = jsonArray.iterator();
      while (iterator.hasNext()) {
        JSONObject jsonObject = (JSONObject) iterator.next();
        // 导入模型属性
        JSONArray metadatalist = JSONArray.fromObject(jsonObject
            .get("METADATA"));
        /** 获取存储模型信息表的json **/
        this.impMetadataInfo(model, metadatalist, isUpdate);
        /** 获取表单设计模型json **/
        JSONArray formList = JSONArray.fromObject(jsonObject.get("FORM"));
        // Forms must exist before PROCESS, because step forms bound by reference resolve their
        // formUUID against stored forms.
        this.impFormInfo(model, formList, isUpdate);

        /** 流程json **/
        JSONArray processList = JSONArray.fromObject(jsonObject
            .get("PROCESS"));
        this.impProcessInfo(model, processList, isUpdate);

      }
      model.setStatus("导入完毕");
      this.sysTransferModuleDAO.update(model);
    }
  }

  /**
   * 导入流程json
   * 
   * @param model
   *          传输模块基本信息表
   * @param jsonArray
   *          流程Json
   */
  private void impProcessInfo(SysTransferModule model, JSONArray jsonArray,
      boolean isUpdate) {
    Iterator processIter = jsonArray.iterator();
    while (processIter.hasNext()) {
      JSONObject process = (JSONObject) processIter.next();
      /** 流程部署表导入 **/
      JSONObject jsonDeploy = (JSONObject) process.get("PROCESS_DEPLOY");
      ProcessDefDeploy processDefDeploy = (ProcessDefDeploy) JSONObject
          .toBean(jsonDeploy, ProcessDefDeploy.class);
      if (processDefDeploy != null) {
        ProcessDefDeploy tempDeploy = this.processDeploymentService
            .getProcessDeploymentDAO().getDeployModelByActDefId(
                processDefDeploy.getActDefId());
        if (tempDeploy != null) {
          if (isUpdate) {
            // The update keeps the stored id, group and actDefId so the rows already linked to
            // this deployment stay valid.
            processDefDeploy.setId(tempDeploy.getId());
            processDefDeploy.setGroupid(tempDeploy.getGroupid());
            processDefDeploy.setActDefId(tempDeploy.getActDefId());
            this.processDeploymentService.getProcessDeploymentDAO().update(
                processDefDeploy);
            this.addImpLog(model.getTranId(), model.getId(),
                processDefDeploy.getTitle(), "部署模型更新成功");
            // The description XML sits beside the module file and is named by the Base64 form of
            // actDefId's bytes plus ".xml"; for a module at /imp/x/p.module the XML is /imp/x/
            // followed by that encoded name.
            String xmlpath = new File(model.getTranCode()).getParent();
            String actDefId = processDefDeploy.getActDefId();
            try {
              xmlpath = new String(xmlpath + File.separator
                  + new String(Base64.encode(actDefId.getBytes()))
                  + ".xml");
              // An absent or empty XML file skips the description step but keeps the deployment
              // update already made.
              String xml = this.readPathFile(xmlpath);
              if (xml != null && !xml.equals("")) {
                // An existing deployment has its description saved against the stored id and
                // process key; any exception in this block stops only the XML step.
                this.processDeploymentService.saveProcessDescXML(xml,
                    tempDeploy.getId(), tempDeploy.getPrcKey());
                this.addImpLog(model.getTranId(), model.getId(),
                    processDefDeploy.getTitle(), "流程模型描述文件更新成功!");
              }
            } catch (Exception e) {

            }
          }
        } else {
          // A new deployment has its id cleared and group set to -1 before save.
          processDefDeploy.setId(null);
          processDefDeploy.setGroupid(new Long(-1));
          this.processDeploymentService.getProcessDeploymentDAO().save(
              processDefDeploy);
          this.addImpLog(model.getTranId(), model.getId(),
              processDefDeploy.getTitle(), "部署模型添加成功");
          String xmlpath = new File(model.getTranCode()).getParent();
          String actDefId = processDefDeploy.getActDefId();
          try {
            xmlpath = new String(xmlpath + File.separator
                + new String(Base64.encode(actDefId.getBytes()))
                + ".xml");
            String xml = this.readPathFile(xmlpath);
            if (xml != null && !xml.equals("")) {
              // A new deployment has its description deployed through reDeployProcessDescXML with
              // the just-saved deployment object.
              this.processDeploymentService.reDeployProcessDescXML(xml,
                  processDefDeploy);
              this.addImpLog(model.getTranId(), model.getId(),
                  processDefDeploy.getTitle(), "流程模型描述文件部署成功");
            }
          } catch (Exception e) {

          }

        }
        /** PROCESS_DEF_MAP流程模型配置表，流程部分属性的配置 **/
        Long prcDefId = processDefDeploy.getId();
        String actDefId = processDefDeploy.getActDefId();

        // A JSON null under PROCESS_DEF_MAP is a null-object and skips the attribute-map step.
        JSONObject jsonDefMap = process.getJSONObject("PROCESS_DEF_MAP");
        if (!jsonDefMap.isNullObject()) {
          ProcessDefMap processDefMap = (ProcessDefMap) JSONObject.toBean(
              jsonDefMap, ProcessDefMap.class);
          ProcessDefMap tempDefMap = this.processDeploymentService
              .getProcessDefMapService().getProcessDefMapModel(prcDefId,
                  actDefId);
          if (tempDefMap != null) {
            // The stored id is copied even without isUpdate; the row is saved only with isUpdate.
            processDefMap.setId(tempDefMap.getId());

            if (isUpdate) {
              this.processDeploymentService.getProcessDefMapService()
                  .saveDefMap(processDefMap);
              this.addImpLog(model.getTranId(), model.getId(),
                  processDefDeploy.getTitle(), "流程模型属性设置更新成功");
            }
          } else {
            // A new attribute map is bound to the deployment's ids before saving.
            if (processDefMap != null) {
              processDefMap.setId(null);
              processDefMap.setActDefId(processDefDeploy.getActDefId());
              processDefMap.setPrcDefId(processDefDeploy.getId());
              this.processDeploymentService.getProcessDefMapService()
                  .saveDefMap(processDefMap);
              this.addImpLog(model.getTranId(), model.getId(),
                  processDefDeploy.getTitle(), "流程模型属性设置添加成功");
            }
          }
        }

        /** PROCESS_ACTION流程操作设置表 **/
        JSONArray defActionJSONArray = process
            .getJSONArray("PROCESS_ACTION");
        if (defActionJSONArray != null) {
          this.impProcessDefAction(model, processDefDeploy,
              defActionJSONArray, isUpdate);
        }

        /** 全局变量定义表 **/
        JSONArray defParamsJSONArray = process
            .getJSONArray("PROCESS_DEF_PARAM");
        if (defParamsJSONArray != null) {
          this.impProcessDefParams(model, processDefDeploy,
              defParamsJSONArray, isUpdate);

        }

        /**
         * PROCESS_DEF_TRIGGER 流程定义触发器设置
         */

        JSONArray defTriggerJSONArray = process
            .getJSONArray("PROCESS_DEF_TRIGGER");
        if (defTriggerJSONArray != null) {
          this.impProcessDefTrigger(model, processDefDeploy,
              defTriggerJSONArray, isUpdate);
        }

        /** PROCESS_STEP_LIST 流程步骤定义Json */
        try {
          JSONArray processStepJSONArray = process
              .getJSONArray("PROCESS_STEP_LIST");
          if (processStepJSONArray != null) {
            this.impProcessStepList(model, processDefDeploy,
                processStepJSONArray, isUpdate);
          }
        } catch (Exception e) {
          log.error("流程步骤导入失败", e);
          throw new RuntimeException(e);
        }
      }
    }
  }

  /**
   * 导入流程步骤定义Json
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepJSONArray
   * @param isUpdate
   */
  private void impProcessStepList(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, JSONArray processStepJSONArray,
      boolean isUpdate) {
    Iterator iterator = processStepJSONArray.iterator();
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        /** PROCESS_STEP_MAP 节点定义 */
        JSONObject stepMapJsonObj = jsonObj.getJSONObject("PROCESS_STEP_MAP");
        if (stepMapJsonObj != null) {
          ProcessStepMap processStepMap = (ProcessStepMap) JSONObject.toBean(
              stepMapJsonObj, ProcessStepMap.class);
          if (processStepMap != null) {
            // The existing step is matched by deployment id, actDefId and the step's actStepId.
            ProcessStepMap tempStepMap = this.processDeploymentService
                .getProcessStepMapService().getProcessDefMapModel(
                    processDefDeploy.getId(),
                    processDefDeploy.getActDefId(),
                    processStepMap.getActStepId());
            if (tempStepMap != null) {
              // Both branches bind the step map to the deployment's ids; later helpers read
              // actDefId and prcDefId from processStepMap, so this binding must come first.
              processStepMap.setId(tempStepMap.getId());
              processStepMap.setActDefId(processDefDeploy.getActDefId());
              processStepMap.setPrcDefId(processDefDeploy.getId());
              // Without isUpdate an existing step map stays as stored; its children are still
              // offered to the helpers below, each of which decides on its own.
              if (isUpdate) {
                this.processDeploymentService.getProcessStepMapService()
                    .saveStepDefMap(processStepMap);

                this.addImpLog(model.getTranId(), model.getId(),
                    processDefDeploy.getTitle() + "["
                        + processStepMap.getStepTitle() + "]",
                    "节点模型属性设置更新成功");
              }
            } else {
              processStepMap.setId(null);
              processStepMap.setActDefId(processDefDeploy.getActDefId());
              processStepMap.setPrcDefId(processDefDeploy.getId());
              this.processDeploymentService.getProcessStepMapService()
                  .saveStepDefMap(processStepMap);
              this.addImpLog(model.getTranId(), model.getId(),
                  processDefDeploy.getTitle() + "["
                      + processStepMap.getStepTitle() + "]",
                  "节点模型属性设置添加成功");
            }
            /** PROCESS_STEP_ROUTE 节点路由策略表 */
            JSONArray stepRouteJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_ROUTE");
            // Routes, manual jumps, system jumps, offline tasks, page triggers, supervision,
            // summaries and custom buttons all arrive as arrays.
            if (stepRouteJSONArray != null) {

              this.impProcessStepRoute(model, processDefDeploy,
                  processStepMap, stepRouteJSONArray, isUpdate);
            }

            /** PROCESS_STEP_MJ 人工跳转策略 */
            JSONArray stepMJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_MJ");
            if (stepMJSONArray != null) {
              this.impProcessStepMJ(model, processDefDeploy,
                  processStepMap, stepMJSONArray, isUpdate);
            }

            /** PROCESS_STEP_SJ 系统跳转策略表 */
            JSONArray stepSJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_SJ");
            if (stepSJSONArray != null) {
              this.impProcessStepSJ(model, processDefDeploy,
                  processStepMap, stepSJSONArray, isUpdate);
            }

            /** PROCESS_STEP_OFFLINE 线下任务策略表 */
            JSONArray stepOffLineJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_OFFLINE");
            if (stepOffLineJSONArray != null) {
              this.impProcessStepOffLine(model, processDefDeploy,
                  processStepMap, stepOffLineJSONArray, isUpdate);
            }

            /** PROCESS_STEP_TRIGGER 页面扩展 */
            JSONArray stepTriggerJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_TRIGGER");
            if (stepTriggerJSONArray != null) {
              this.impProcessStepTrigger(model, processDefDeploy,
                  processStepMap, stepTriggerJSONArray, isUpdate);
            }

            /** PROCESS_STEP_JSTRIGGER 脚本触发器 */
            JSONObject stepJSTriggerJsonObj = jsonObj
                .getJSONObject("PROCESS_STEP_JSTRIGGER");
            // The script trigger arrives as a single object, one per step.
            if (stepJSTriggerJsonObj != null) {
              this.impProcessStepJSTrigger(model, processDefDeploy,
                  processStepMap, stepJSTriggerJsonObj, isUpdate);
            }

            /** PROCESS_STEP_SUPERVISE 任务定时督办 */
            JSONArray stepSuperviseJsonObj = jsonObj
                .getJSONArray("PROCESS_STEP_SUPERVISE");
            if (stepSuperviseJsonObj != null) {
              this.impProcessStepSuperise(model, processDefDeploy,
                  processStepMap, stepSuperviseJsonObj, isUpdate);
            }
            /** PROCESS_STEP_SUMMARY 干预节点 */
            JSONArray stepSummaryJsonObj = jsonObj
                .getJSONArray("PROCESS_STEP_SUMMARY");
            if (stepSummaryJsonObj != null) {
              this.impProcessStepSummary(model, processDefDeploy,
                  processStepMap, stepSummaryJsonObj, isUpdate);
            }

            /** PROCESS_STEP_DIYBTN 节点自定义按钮表 */
            JSONArray defDiyButtonJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_DIYBTN");
            // The step's custom buttons go through impProcessStepDiyButton.
            if (defDiyButtonJSONArray != null) {
              this.impProcessStepDiyButton(model, processDefDeploy,
                  processStepMap, defDiyButtonJSONArray, isUpdate);
            }
            /** PROCESS_STEP_IFORM 节点表单策略表 */

            JSONArray stepFormJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_IFORM");
            // Step forms come last, because referenced forms resolve against forms imported
            // earlier in impProcessModule.
            if (stepFormJSONArray != null) {
              this.impProcessStepForm(model, processDefDeploy,
                  processStepMap, stepFormJSONArray, isUpdate);

            }

          }

        }
      }
    }
  }

  /**
   * 导入节点表单json
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepFormJSONArray
   * @param isUpdate
   */
  private void impProcessStepForm(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepFormJSONArray, boolean isUpdate) {

    Iterator iterator = stepFormJSONArray.iterator();
    // Existing rows for this step with isUpdate are all removed first; without isUpdate the method
    // returns before the log below is written.
    List<ProcessStepForm> list = this.processDeploymentService
        .getProcessStepFormService().getProcessStepFormList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepFormService()
            .removeList(processDefDeploy.getActDefId(),
                processDefDeploy.getId(), processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      // Each array element wraps the binding under PROCESS_STEP_IFORM_ITEM and, for referenced
      // forms, its field mappings under PROCESS_STEP_IFORM_MAP.
      JSONObject stepFromObj = jsonObj
          .getJSONObject("PROCESS_STEP_IFORM_ITEM");
      if (stepFromObj != null) {
        ProcessStepForm processStepForm = (ProcessStepForm) JSONObject
            .toBean(stepFromObj, ProcessStepForm.class);
        if (processStepForm != null) {

          /** 表单操作权限 */
          if (processStepForm.getFormPurview() != null
              && !processStepForm.getFormPurview().equals("")) {
            // The purview is Base64-decoded; if decode throws, purview stays empty and that empty
            // string is stored.
            String purview = "";
            try {
              purview = new String(Base64.decode(processStepForm
                  .getFormPurview()));
            } catch (UnsupportedEncodingException e1) {
              e1.printStackTrace();
            }
            processStepForm.setFormPurview(purview);
          }

          /** 根据绑定类型，判断是引用表单，还是自定义表单 */

          if (processStepForm.getBindType() != null
              && new Long(0).equals(processStepForm.getBindType())) {
            // 表示引用表单
            JSONArray stepFormMapJSONArray = jsonObj
                .getJSONArray("PROCESS_STEP_IFORM_MAP");
            // 引用的步骤表单映射

            if (processStepForm.getFormUUID() != null) {
              // The referenced form is resolved by UUID to its local id; a form not present
              // locally means the entry is not saved at all.
              SysEngineIform iform = this.sysEngineIFormDAO
                  .getSysEngineIformModel(processStepForm.getFormUUID());
              if (iform != null) {
                processStepForm.setId(null);
                processStepForm.setFormid(iform.getId());
                // These ids come from processStepMap, which impProcessStepList already bound to
                // the deployment.
                processStepForm.setActDefId(processStepMap.getActDefId());
                processStepForm.setPrcDefId(processStepMap.getPrcDefId());
                processDeploymentService.getProcessStepFormService()
                    .saveStepForm(processStepForm);

                if (stepFormMapJSONArray != null) {
                  // Mappings are looked up with the step form's id, which is read after
                  // saveStepForm, so this lookup must follow the save.
                  List<ProcessStepFormMap> formMapList = processDeploymentService
                      .getProcessStepFormMapService()
                      .getProcessStepFormMapDAO().getFormMapModelList(
                          processDefDeploy.getId(),
                          processDefDeploy.getActDefId(),
                          processStepMap.getActStepId(),
                          processStepForm.getId());
                  // Any existing mappings for this binding are deleted before insertion,
                  // regardless of isUpdate.
                  if (formMapList != null && formMapList.size() > 0) {
                    this.processDeploymentService
                        .getProcessStepFormMapService()
                        .getProcessStepFormMapDAO().delete(
                            processDefDeploy.getId(),
                            processDefDeploy.getActDefId(),
                            processStepMap.getActStepId(),
                            processStepForm.getId());
                  }
                  Iterator fromMapiterator = stepFormMapJSONArray
                      .iterator();
                  while (fromMapiterator.hasNext()) {
                    JSONObject fromMapjsonObj = (JSONObject) fromMapiterator
                        .next();
                    if (fromMapjsonObj != null) {
                      ProcessStepFormMap processStepFormMap = (ProcessStepFormMap) JSONObject
                          .toBean(fromMapjsonObj,
                              ProcessStepFormMap.class);
                      // Each mapping names its form by tans_formUUID, which is resolved to a local
                      // form id; an unresolved UUID skips that mapping.
                      String formUUID = processStepFormMap
                          .getTans_formUUID();
                      SysEngineIform mapformItem = this.sysEngineIFormDAO
                          .getSysEngineIformModel(formUUID);
                      if (processStepFormMap != null && mapformItem != null) {
                        processStepFormMap.setFormId(mapformItem.getId());
                        processStepFormMap.setStepFormId(processStepForm
                            .getId());
                        processStepFormMap.setActDefId(processStepMap
                            .getActDefId());
                        processStepFormMap.setPrcDefId(processStepMap
                            .getPrcDefId());
                        this.processDeploymentService
                            .getProcessStepFormMapService()
                            .getProcessStepFormMapDAO().save(
                                processStepFormMap);
                      }
                    }
                  }
                }
              }
            }

          } else if (processStepForm.getBindType() != null
              && new Long(1).equals(processStepForm.getBindType())) {

            /**
             * 自定义表单
             */
            processStepForm.setId(null);
            processStepForm.setActDefId(processDefDeploy.getActDefId());
            processStepForm.setPrcDefId(processDefDeploy.getId());
            processDeploymentService.getProcessStepFormService().saveStepForm(
                processStepForm);
          }
        }
      }
    }
    // One log row per call, written after the loop even when no entry was saved.
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点节点表单设置添加成功");
  }

  /**
   * 导入节点自定义按钮模型json
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepDIYBtnJSONArray
   * @param isUpdate
   */
  private void impProcessStepDIYBtn(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepDIYBtnJSONArray, boolean isUpdate) {
    Iterator iterator = stepDIYBtnJSONArray.iterator();
    // The list lookup takes (actDefId, actStepId, prcDefId) while removeList takes (actDefId,
    // prcDefId, actStepId); keep each call's order when editing.
    List<ProcessStepDefbutton> list = this.processDeploymentService
        .getProcessStepDIYBtnService().getList(
            processDefDeploy.getActDefId(), processStepMap.getActStepId(),
            processDefDeploy.getId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        processDeploymentService.getProcessStepDIYBtnService().removeList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepDefbutton processStepDefbutton = (ProcessStepDefbutton) JSONObject
            .toBean(jsonObj, ProcessStepDefbutton.class);
        if (processStepDefbutton != null) {
          // The decoded value is set inside the try, so on a decode exception the encoded text is
          // kept as it was.
          if (processStepDefbutton.getButtonScript() != null
              && !processStepDefbutton.getButtonScript().equals("")) {
            String button = "";
            try {
              button = new String(Base64.decode(processStepDefbutton
                  .getButtonScript()));
              processStepDefbutton.setButtonScript(button);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          if (processStepDefbutton.getPermission() != null
              && !processStepDefbutton.getPermission().equals("")) {
            String permissio = "";
            try {
              permissio = new String(Base64.decode(processStepDefbutton
                  .getPermission()));
              processStepDefbutton.setPermission(permissio);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          // Ids from the file are dropped and the button is re-bound to the deployment; this model
          // names its deployment field proDefId.
          processStepDefbutton.setId(null);
          processStepDefbutton.setActDefId(processDefDeploy.getActDefId());
          processStepDefbutton.setProDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepDIYBtnService().save(
              processStepDefbutton);

        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点自定义按钮模型添加成功");
  }

  /**
   * 导入节点督办模型json
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepJSONArray
   * @param isUpdate
   */
  private void impProcessStepSuperise(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepJSONArray, boolean isUpdate) {
    Iterator iterator = stepJSONArray.iterator();
    if (stepJSONArray != null) {
      // Rows for this deployment and step are removed only with isUpdate; otherwise any existing
      // row ends the method.
      List<ProcessStepSupervise> psslist = this.processDeploymentService
          .getProcessStepSuperviseService()
          .getProcessStepSuperviseList(processDefDeploy.getActDefId(),
              processDefDeploy.getId(), processStepMap.getActStepId());
      if (psslist != null && psslist.size() > 0) {
        if (isUpdate) {
          this.processDeploymentService.getProcessStepSuperviseService()
              .removeList(processDefDeploy.getActDefId(),
                  processDefDeploy.getId(), processStepMap.getActStepId());
        } else {
          return;
        }
      }
      while (iterator.hasNext()) {
        JSONObject jsonObj = (JSONObject) iterator.next();
        if (jsonObj != null) {
          ProcessStepSupervise pss = (ProcessStepSupervise) JSONObject
              .toBean(jsonObj, ProcessStepSupervise.class);
          // Each row is re-bound to the deployment's ids with its file id cleared.
          pss.setId(null);
          pss.setActDefId(processDefDeploy.getActDefId());
          pss.setPrcDefId(processDefDeploy.getId());
          if (pss != null) {
            this.processDeploymentService.getProcessStepSuperviseService()
                .save(pss);
          }
        }
      }
    }
  }

  /**
   * 导入节点干预
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepJSONArray
   * @param isUpdate
   */
  private void impProcessStepSummary(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepJSONArray, boolean isUpdate) {
    Iterator iterator = stepJSONArray.iterator();
    if (stepJSONArray != null) {
      // The DAO list takes (prcDefId, actDefId, actStepId) while removeList takes (actDefId,
      // prcDefId, actStepId).
      List<ProcessStepSummary> psslist = this.processDeploymentService
          .getProcessStepSummaryService().getProcessStepSummaryDAO()
          .getList(processDefDeploy.getId(), processDefDeploy.getActDefId(),
              processStepMap.getActStepId());
      if (psslist != null && psslist.size() > 0) {
        if (isUpdate) {
          this.processDeploymentService.getProcessStepSummaryService()
              .removeList(processDefDeploy.getActDefId(),
                  processDefDeploy.getId(), processStepMap.getActStepId());
        } else {
          return;
        }
      }
      while (iterator.hasNext()) {
        JSONObject jsonObj = (JSONObject) iterator.next();
        if (jsonObj != null) {
          ProcessStepSummary pss = (ProcessStepSummary) JSONObject.toBean(
              jsonObj, ProcessStepSummary.class);
          pss.setId(null);
          pss.setActDefId(processDefDeploy.getActDefId());
          pss.setPrcDefId(processDefDeploy.getId());
          if (pss != null) {
            this.processDeploymentService.getProcessStepSummaryService()
                .getProcessStepSummaryDAO().save(pss);
          }
        }
      }
    }
  }

  /**
   * 导流程干预
   * 
   * @param model
   * @param processDefDeploy
   * @param stepJSONArray
   * @param isUpdate
   */
  private void impProcessSummary(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, JSONArray stepJSONArray,
      boolean isUpdate) {
    Iterator iterator = stepJSONArray.iterator();
    if (stepJSONArray != null) {
      List<ProcessStepSummary> psslist = this.processDeploymentService
          .getProcessStepSummaryService().getProcessStepSummaryDAO()
          .getList(processDefDeploy.getId(), processDefDeploy.getActDefId());
      if (psslist != null && psslist.size() > 0) {
        if (isUpdate) {
          this.processDeploymentService.getProcessStepSummaryService()
              .removeList(processDefDeploy.getActDefId(),
                  processDefDeploy.getId());
        } else {
          return;
        }
      }
      while (iterator.hasNext()) {
        JSONObject jsonObj = (JSONObject) iterator.next();
        if (jsonObj != null) {
          ProcessStepSummary pss = (ProcessStepSummary) JSONObject.toBean(
              jsonObj, ProcessStepSummary.class);
          pss.setId(null);
          pss.setActDefId(processDefDeploy.getActDefId());
          pss.setPrcDefId(processDefDeploy.getId());
          if (pss != null) {
            this.processDeploymentService.getProcessStepSummaryService()
                .getProcessStepSummaryDAO().save(pss);
          }
        }
      }
    }
  }

  /**
   * 导入脚本触发器
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param jsonObj
   * @param isUpdate
   */
  private void impProcessStepJSTrigger(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONObject jsonObj, boolean isUpdate) {
    if (jsonObj != null) {
      ProcessStepJstrigger processStepJstrigger = (ProcessStepJstrigger) JSONObject
          .toBean(jsonObj, ProcessStepJstrigger.class);
      if (processStepJstrigger != null) {
        // 初始化脚本事件
        if (processStepJstrigger.getInitJs() != null
            && !processStepJstrigger.getInitJs().equals("")) {
          String initjs = "";
          try {
            initjs = new String(Base64.decode(processStepJstrigger
                .getInitJs()));
            processStepJstrigger.setInitJs(initjs);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }

        // 保存前事件
        if (processStepJstrigger.getSaveJs() != null
            && !processStepJstrigger.getSaveJs().equals("")) {
          String savejs = "";
          try {
            savejs = new String(Base64.decode(processStepJstrigger
                .getSaveJs()));
            processStepJstrigger.setSaveJs(savejs);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }

        // 提交后事件
        if (processStepJstrigger.getTranJs() != null
            && !processStepJstrigger.getTranJs().equals("")) {
          String tranjs = "";
          try {
            tranjs = new String(Base64.decode(processStepJstrigger
                .getTranJs()));
            processStepJstrigger.setTranJs(tranjs);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
        }

        // The existing trigger is matched by actDefId, actStepId and deployment id, so each step
        // has at most this one row to update.
        ProcessStepJstrigger temp = this.processDeploymentService
            .getProcessStepScriptTriggerService().getModel(
                processDefDeploy.getActDefId(),
                processStepMap.getActStepId(), processDefDeploy.getId());
        if (temp != null) {
          // An existing trigger without isUpdate is left as stored and no log row is written.
          if (isUpdate) {
            processStepJstrigger.setId(temp.getId());
            processStepJstrigger.setActDefId(processDefDeploy.getActDefId());
            processStepJstrigger.setPrcDefId(processDefDeploy.getId());
            this.processDeploymentService.getProcessStepScriptTriggerService()
                .update(processStepJstrigger);
            this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
                .getTitle(), "节点脚本触发器设置模型更新成功");
          }
        } else {
          // A new trigger has its id cleared and is bound to the deployment before save.
          processStepJstrigger.setId(null);
          processStepJstrigger.setActDefId(processDefDeploy.getActDefId());
          processStepJstrigger.setPrcDefId(processDefDeploy.getId());
          this.processDeploymentService.getProcessStepScriptTriggerService()
              .save(processStepJstrigger);
          this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
              .getTitle(), "节点脚本触发器设置模型添加成功");
        }

      }
    }
  }

  /**
   * 导入节点页面扩展
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepTriggerJSONArray
   * @param isUpdate
   */
  private void impProcessStepTrigger(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepTriggerJSONArray, boolean isUpdate) {
    Iterator iterator = stepTriggerJSONArray.iterator();
    List<ProcessStepTrigger> list = this.processDeploymentService
        .getProcessStepTriggerService().getProcessStepTriggerList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepTriggerService()
            .removeList(processDefDeploy.getActDefId(),
                processDefDeploy.getId(), processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepTrigger processStepTrigger = (ProcessStepTrigger) JSONObject
            .toBean(jsonObj, ProcessStepTrigger.class);
        if (processStepTrigger != null) {
          processStepTrigger.setId(null);
          processStepTrigger.setActDefId(processDefDeploy.getActDefId());
          processStepTrigger.setPrcDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepTriggerService()
              .saveTriggerItem(processStepTrigger);

        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点触发器设置模型添加成功");
  }

  /**
   * 导入节点线下任务策略模型
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepOffLineJSONArray
   * @param isUpdate
   */
  private void impProcessStepOffLine(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepOffLineJSONArray, boolean isUpdate) {
    Iterator iterator = stepOffLineJSONArray.iterator();
    // The existence check uses only actDefId and actStepId, while removeList also passes the
    // deployment id.
    List<ProcessStepOffline> list = this.processDeploymentService
        .getProcessStepOffLineService().getProcessStepOffLineDAO()
        .getProcessStepList(processDefDeploy.getActDefId(),
            processStepMap.getActStepId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepOffLineService().removeList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepOffline processStepOffline = (ProcessStepOffline) JSONObject
            .toBean(jsonObj, ProcessStepOffline.class);
        if (processStepOffline != null) {
          processStepOffline.setId(null);
          processStepOffline.setActDefId(processDefDeploy.getActDefId());
          processStepOffline.setPrcDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepOffLineService().save(
              processStepOffline);
        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点线下任务设置模型添加成功");
  }

  /**
   * 导入节点系统跳转模型
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepSJSONArray
   * @param isUpdate
   */
  private void impProcessStepSJ(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepSJSONArray, boolean isUpdate) {
    Iterator iterator = stepSJSONArray.iterator();
    List<ProcessStepSysjump> list = this.processDeploymentService
        .getProcessStepSysjumpService().getProcessStepSysjumpList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());

    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepSysjumpService()
            .removeList(processDefDeploy.getActDefId(),
                processDefDeploy.getId(), processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepSysjump processStepSysjump = (ProcessStepSysjump) JSONObject
            .toBean(jsonObj, ProcessStepSysjump.class);
        if (processStepSysjump != null) {
          // Only non-empty values are decoded; on a decode exception the encoded text stays, since
          // the setter is inside the try.
          if (processStepSysjump.getSjExpression() != null
              && !processStepSysjump.getSjExpression().equals("")) {
            String expression = "";
            try {
              expression = new String(Base64.decode(processStepSysjump
                  .getSjExpression()));
              processStepSysjump.setSjExpression(expression);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          if (processStepSysjump.getSjPurview() != null
              && !processStepSysjump.getSjPurview().equals("")) {
            String purview = "";
            try {
              purview = new String(Base64.decode(processStepSysjump
                  .getSjPurview()));
              processStepSysjump.setSjPurview(purview);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          processStepSysjump.setId(null);
          processStepSysjump.setActDefId(processDefDeploy.getActDefId());
          processStepSysjump.setPrcDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepSysjumpService()
              .saveSystemJumpItem(processStepSysjump);

        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点系统跳转设置模型添加成功");
  }

  /**
   * 导入节点人工跳转模型
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepMJSONArray
   * @param isUpdate
   */
  private void impProcessStepMJ(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepMJSONArray, boolean isUpdate) {
    Iterator iterator = stepMJSONArray.iterator();
    List<ProcessStepManualJump> list = this.processDeploymentService
        .getProcessStepManualJumpService().getProcessStepManualJumpDAO()
        .getProcessStepManualJumpList(processDefDeploy.getActDefId(),
            processDefDeploy.getId(), processStepMap.getActStepId());

    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepManualJumpService()
            .removeList(processDefDeploy.getActDefId(),
                processDefDeploy.getId(), processStepMap.getActStepId());
      } else {
        return;
      }
    }

    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepManualJump processStepManualJump = (ProcessStepManualJump) JSONObject
            .toBean(jsonObj, ProcessStepManualJump.class);
        if (processStepManualJump != null) {
          if (processStepManualJump.getMsgUsers() != null
              && !processStepManualJump.getMsgUsers().equals("")) {
            String msgUsers = "";
            try {
              msgUsers = new String(Base64.decode(processStepManualJump
                  .getMsgUsers()));
              processStepManualJump.setMsgUsers(msgUsers);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          processStepManualJump.setId(null);
          processStepManualJump.setActDefId(processDefDeploy.getActDefId());
          processStepManualJump.setPrcDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepManualJumpService()
              .saveManualJumpItem(processStepManualJump);

        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点人工跳转设置模型添加成功");
  }

  /**
   * 导入节点路由策略模型
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param stepRouteJSONArray
   * @param isUpdate
   */
  private void impProcessStepRoute(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray stepRouteJSONArray, boolean isUpdate) {
    Iterator iterator = stepRouteJSONArray.iterator();
    List<ProcessStepRoute> list = this.processDeploymentService
        .getProcessStepRouteService().getRouteList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepRouteService().removeList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        // Jackson's default settings reject properties the bean does not declare; any parse
        // exception leaves processStepRoute null and that route is skipped.
        ObjectMapper om = new ObjectMapper();
        ProcessStepRoute processStepRoute = null;
        try {
          processStepRoute = om.readValue(jsonObj.toString(),
              ProcessStepRoute.class);
        } catch (Exception e) {
        }
        if (processStepRoute != null) {
          // Both the route purview and route parameter are Base64-decoded when non-empty.
          if (processStepRoute.getRoutePurview() != null
              && !processStepRoute.getRoutePurview().equals("")) {
            String purview = "";
            try {
              purview = new String(Base64.decode(processStepRoute
                  .getRoutePurview()));
              processStepRoute.setRoutePurview(purview);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          if (processStepRoute.getRouteParam() != null
              && !processStepRoute.getRouteParam().equals("")) {
            String param = "";
            try {
              param = new String(Base64.decode(processStepRoute
                  .getRouteParam()));
              processStepRoute.setRouteParam(param);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }
          processStepRoute.setId(null);
          processStepRoute.setActDefId(processDefDeploy.getActDefId());
          processStepRoute.setPrcDefId(processDefDeploy.getId());
          processDeploymentService.getProcessStepRouteService().saveStepRoute(
              processStepRoute);

        }
      }
    }
    this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
        .getTitle(), "节点模型路由策略设置成功");

  }

  /**
   * 导入流程节点自定义按钮
   * 
   * @param model
   * @param processDefDeploy
   * @param processStepMap
   * @param defDiyButtonJSONArray
   * @param isUpdate
   */
  private void impProcessStepDiyButton(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, ProcessStepMap processStepMap,
      JSONArray defDiyButtonJSONArray, boolean isUpdate) {
    boolean isAction = false;
    Iterator iterator = defDiyButtonJSONArray.iterator();
    // Reads actDefId from processStepMap, which equals the deployment's after impProcessStepList
    // bound it.
    List<ProcessStepDefbutton> list = this.processDeploymentService
        .getProcessStepDIYBtnService().getList(
            processStepMap.getActDefId(), processStepMap.getActStepId(),
            processDefDeploy.getId());
    if (list != null && list.size() > 0) {
      if (isUpdate) {
        this.processDeploymentService.getProcessStepDIYBtnService().removeList(
            processDefDeploy.getActDefId(), processDefDeploy.getId(),
            processStepMap.getActStepId());
      } else {
        return;
      }
    }
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessStepDefbutton processStepDefbutton = (ProcessStepDefbutton) JSONObject
            .toBean(jsonObj, ProcessStepDefbutton.class);
        if (processStepDefbutton != null) {
          // The id from the file is dropped and the button is re-bound to this deployment before
          // its script is decoded and saved.
          processStepDefbutton.setId(null);
          processStepDefbutton.setActDefId(processDefDeploy.getActDefId());
          processStepDefbutton.setProDefId(processDefDeploy.getId());
          String params = "";
          try {
            params = new String(Base64.decode(processStepDefbutton
                .getButtonScript()));
            processStepDefbutton.setButtonScript(params);
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          processDeploymentService.getProcessStepDIYBtnService().save(
              processStepDefbutton);

        }
      }
    }
    if (isAction) {
      this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
          .getTitle(), "流程自定义按钮设置成功");
    }
  }

  /**
   * 导入流程触发器
   * 
   * @param model
   * @param processDefDeploy
   * @param defTriggerJSONArray
   * @param isUpdate
   */
  private void impProcessDefTrigger(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, JSONArray defTriggerJSONArray,
      boolean isUpdate) {
    boolean isAction = false;
    Iterator iterator = defTriggerJSONArray.iterator();
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessDefTrigger processDefTrigger = (ProcessDefTrigger) JSONObject
            .toBean(jsonObj, ProcessDefTrigger.class);
        if (processDefTrigger != null) {
          // The match key is (actDefId, deployment id, event type), so one trigger per event type
          // per deployment.
          ProcessDefTrigger temp = this.processDeploymentService
              .getProcessDefTriggerService().getProcessTriggerModel(
                  processDefDeploy.getActDefId(), processDefDeploy.getId(),
                  processDefTrigger.getEventType());
          if (temp == null) {
            processDefTrigger.setId(null);
            processDefTrigger.setActDefId(processDefDeploy.getActDefId());
            processDefTrigger.setPrcDefId(processDefDeploy.getId());
            processDeploymentService.getProcessDefTriggerService().save(
                processDefTrigger);
            isAction = true;
          } else {
            processDefTrigger.setId(temp.getId());
            processDefTrigger.setActDefId(processDefDeploy.getActDefId());
            processDefTrigger.setPrcDefId(processDefDeploy.getId());
            if (isUpdate) {
              processDeploymentService.getProcessDefTriggerService().save(
                  processDefTrigger);
              isAction = true;
            } else {
              // Without isUpdate the first existing trigger ends the loop, so entries after it are
              // not examined even if they would be new. Example: [new, existing, new] inserts only
              // the first.
              break;
            }
          }
        }
      }
    }
    // A log row is written only if at least one trigger was saved.
    if (isAction) {
      this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
          .getTitle(), "流程触发器设置成功");
    }
  }

  /**
   * 导入流程参数
   * 
   * @param model
   * @param processDefDeploy
   * @param defParamsJSONArray
   * @param isUpdate
   */
  private void impProcessDefParams(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, JSONArray defParamsJSONArray,
      boolean isUpdate) {
    Iterator iterator = defParamsJSONArray.iterator();
    boolean isAction = false;
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        ProcessDefParam processDefParam = (ProcessDefParam) JSONObject
            .toBean(jsonObj, ProcessDefParam.class);
        if (processDefParam != null) {
          // The key is (actDefId, deployment id, paramType, paramName); the same name under a
          // different type counts as a different variable.
          ProcessDefParam temp = this.processDeploymentService
              .getProcessDefParamService().getProcessDefParamDAO().getModel(
                  processDefDeploy.getActDefId(), processDefDeploy.getId(),
                  processDefParam.getParamType(),
                  processDefParam.getParamName());
          if (temp == null) {
            processDefParam.setId(null);
            processDefParam.setActDefId(processDefDeploy.getActDefId());
            processDefParam.setPrcDefId(processDefDeploy.getId());
            this.processDeploymentService.getProcessDefParamService().save(
                processDefParam);
            isAction = true;
          } else {
            processDefParam.setId(temp.getId());
            processDefParam.setActDefId(processDefDeploy.getActDefId());
            processDefParam.setPrcDefId(processDefDeploy.getId());

            if (isUpdate) {
              this.processDeploymentService.getProcessDefParamService().save(
                  processDefParam);
              isAction = true;
            } else {
              // As with triggers, the first existing variable without isUpdate stops the loop for
              // the remaining entries.
              break;
            }
          }
        }
      }
    }
    if (isAction) {

      this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
          .getTitle(), "流程全局变量设置成功");
    }
  }

  /**
   * 导入流程操作设置
   * 
   * @param model
   * @param processDefDeploy
   * @param defActionJSONArray
   * @param isUpdate
   */
  private void impProcessDefAction(SysTransferModule model,
      ProcessDefDeploy processDefDeploy, JSONArray defActionJSONArray,
      boolean isUpdate) {
    Iterator actionIter = defActionJSONArray.iterator();
    boolean isAction = false;
    while (actionIter.hasNext()) {
      JSONObject actionJSON = (JSONObject) actionIter.next();
      if (actionJSON != null) {
        ProcessDefActionset processDefActionset = (ProcessDefActionset) JSONObject
            .toBean(actionJSON, ProcessDefActionset.class);
        if (processDefActionset != null) {
          // The key is (deployment id, actDefId, settingType), so at most one row per setting
          // type.
          ProcessDefActionset temActionSet = this.processDeploymentService
              .getProcessDefActionService().getProcessDefActionDao()
              .getModel(processDefDeploy.getId(),
                  processDefDeploy.getActDefId(),
                  processDefActionset.getSettingType());
          if (temActionSet == null) {
            processDefActionset.setId(null);
            processDefActionset.setActDefId(processDefDeploy.getActDefId());
            processDefActionset.setPrcDefId(processDefDeploy.getId());
            this.processDeploymentService.getProcessDefActionService().save(
                processDefActionset);
            isAction = true;
          } else {
            processDefActionset.setId(temActionSet.getId());
            processDefActionset.setActDefId(processDefDeploy.getActDefId());
            processDefActionset.setPrcDefId(processDefDeploy.getId());
            if (isUpdate) {
              this.processDeploymentService.getProcessDefActionService()
                  .update(processDefActionset);
              isAction = true;
            } else {
              // Without isUpdate, reaching an existing setting ends the loop for the rest.
              break;
            }
          }
        }
      }
    }
    if (isAction) {
      this.addImpLog(model.getTranId(), model.getId(), processDefDeploy
          .getTitle(), "流程全局变量设置成功");
    }
  }

  /**
   * 导入存储模型json
   * 
   * @param model
   *          传输模块基本信息表
   * @param jsonArray
   *          存储模型json
   */
  private void impMetadataInfo(SysTransferModule model, JSONArray jsonArray,
      boolean isUpdate) {
    Iterator metadataIter = jsonArray.iterator();
    while (metadataIter.hasNext()) {
      JSONObject metadataObj = (JSONObject) metadataIter.next();
      // Each record carries METADATA_BASEINFO for the model plus METADATA_MAP fields and
      // METADATA_KEY keys.
      JSONObject metadataBaseInfo = (JSONObject) metadataObj
          .get("METADATA_BASEINFO");
      JSONArray metadataMap = JSONArray.fromObject(metadataObj
          .get("METADATA_MAP"));
      JSONArray metadataKey = JSONArray.fromObject(metadataObj
          .get("METADATA_KEY"));
      SysEngineMetadata metadata = (SysEngineMetadata) JSONObject.toBean(
          metadataBaseInfo, SysEngineMetadata.class);
      if (metadata != null) {

        SysEngineMetadata mdTemp = sysEngineMetadataDAO.getModel(metadata
            .getEntityname());
        if (mdTemp == null) {
          // The physical table is created first; only when creation reports true is the model row
          // saved and its fields and keys imported, so a failed create leaves no model row and no
          // log.
          boolean iscreateEntity = sysEngineMetadataDAO
              .creatEntityTable(metadata.getEntityname());
          if (iscreateEntity) {
            metadata.setId(null);
            metadata.setGroupid(new Long(-1));
            sysEngineMetadataDAO.save(metadata);
            // Fields and keys of a brand-new model are imported with isUpdate false, since nothing
            // exists yet to overwrite.
            this.impMetadataMap(model, metadata, metadataMap, false);
            this.impMetadataKey(model, metadata, metadataKey, false);
            this.addImpLog(model.getTranId(), model.getId(), metadata
                .getEntityname(), "存储模型创建成功");
          }
        } else {
          // 先更新到实体(metadata)表，然后再更新字段表
          if (isUpdate) {
            // Only title, description, master and update date are copied onto the stored row; its
            // id, group and entity name stay as stored.
            mdTemp.setEntitytitle(metadata.getEntitytitle());
            mdTemp.setDescirption(metadata.getDescirption());
            mdTemp.setMaster(metadata.getMaster());
            mdTemp.setUpdatadate(new Date());
            sysEngineMetadataDAO.update(mdTemp);

            // Fields and keys are imported against the stored model, so their metadata id is the
            // local one.
            this.impMetadataMap(model, mdTemp, metadataMap, isUpdate);
            this.impMetadataKey(model, mdTemp, metadataKey, isUpdate);

            this.addImpLog(model.getTranId(), model.getId(), metadata
                .getEntityname(), "存储模型更新成功");
          } else {
            this.addImpLog(model.getTranId(), model.getId(), metadata
                .getEntityname(), "存储模型已存在");
          }

        }

      }
    }
  }

  /**
   * 导入表单模型json
   * 
   * @param transferModule
   * @param jsonArray
   */
  private void impFormInfo(SysTransferModule transferModule,
      JSONArray jsonArray, boolean isUpdate) {
    Iterator formIter = jsonArray.iterator();
    while (formIter.hasNext()) {
      JSONObject formJsonObj = (JSONObject) formIter.next();
      JSONObject baseinfoJsonObj = (JSONObject) formJsonObj
          .get("IFORM_BASEINFO");
      // IFORM_MAP and IFORM_SUBFORM are cast directly to JSONArray, while IFORM_DIRECTORY is read
      // only when present.
      JSONArray formMapJsonList = (JSONArray) formJsonObj
          .get("IFORM_MAP");

      JSONArray directoryJsonList = null;
      if (formJsonObj.get("IFORM_DIRECTORY") != null) {
        directoryJsonList = (JSONArray) formJsonObj
            .get("IFORM_DIRECTORY");
      }
      JSONArray subFormJsonList = (JSONArray) formJsonObj
          .get("IFORM_SUBFORM");

      SysEngineIform sysEngineIform = (SysEngineIform) JSONObject.toBean(
          baseinfoJsonObj, SysEngineIform.class);
      // A form without a metadataUUID, or whose model is not stored locally, is skipped with no
      // log.
      if (sysEngineIform != null && sysEngineIform.getMetadataUUID() != null) {

        SysEngineMetadata metadata = this.sysEngineMetadataDAO
            .getModel(sysEngineIform.getMetadataUUID());
        if (metadata != null) {
          sysEngineIform.setId(null);
          // Group -1 applies only to new forms; an existing form gets its stored group back below.
          sysEngineIform.setGroupid(new Long(-1));
          sysEngineIform.setMetadataid(metadata.getId());

          // Form JS and CSS are Base64 in the file; on a decode exception the encoded text stays,
          // since the setter is inside the try.
          if (sysEngineIform.getIformJs() != null
              && !"".equals(sysEngineIform.getIformJs())) {
            String param = "";
            try {
              param = new String(Base64.decode(sysEngineIform.getIformJs()));
              sysEngineIform.setIformJs(param);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }

          if (sysEngineIform.getIformCss() != null
              && !"".equals(sysEngineIform.getIformCss())) {
            String param = "";
            try {
              param = new String(Base64.decode(sysEngineIform.getIformCss()));
              sysEngineIform.setIformCss(param);
            } catch (UnsupportedEncodingException e) {
              e.printStackTrace();
            }
          }

          // 表单已存在时是否覆盖
          SysEngineIform model = this.sysEngineIFormDAO
              .getSysEngineIformModel(sysEngineIform.getUuid());
          // A stored form with the same UUID keeps its id and group; without isUpdate its row is
          // not written.
          if (model != null) {
            // 如果表单已经存在，则判断是否设置为覆盖
            sysEngineIform.setId(model.getId());
            sysEngineIform.setGroupid(model.getGroupid());
            if (isUpdate) {
              this.sysEngineIFormDAO.update(sysEngineIform);
              this.addImpLog(transferModule.getTranId(), transferModule.getId(),
                  model.getIformTitle(), "表单设置模型更新成功");
            } else {
              this.addImpLog(transferModule.getTranId(), transferModule.getId(),
                  model.getIformTitle(), "表单设置模型已存在");
            }

          } else {
            // New forms draw their id from the ENGINE_IFORM sequence instead of relying on the
            // DAO, so later steps can use the id right away.
            sysEngineIform.setId(new Long(SequenceUtil.getInstance().getSequenceIndex("ENGINE_IFORM")));
            this.sysEngineIFormDAO.save(sysEngineIform);
            this.addImpLog(transferModule.getTranId(), transferModule.getId(),
                sysEngineIform.getIformTitle(), "表单设置模型创建成功");
          }
          // Scripts and styles are saved for new forms and for updates only; an existing form left
          // alone keeps its stored script and style.
          if (model == null || isUpdate) {
            this.sysEngineIFormService.saveFormScript(sysEngineIform.getId(),
                sysEngineIform.getIformJs());
            this.sysEngineIFormService.saveFormStyle(sysEngineIform.getId(),
                sysEngineIform.getIformCss());
          }
          // 导入模版
          if (sysEngineIform.getIformTemplate() != null) {
            String impfile = transferModule.getTranCode();
            String moduleFolder = new File(impfile).getParent();
            // The template file is expected beside the module file; for a template name "a.html"
            // and module folder /imp/x the path is /imp/x/a.html.
            String path = moduleFolder + File.separator
                + sysEngineIform.getIformTemplate();
            //设置表单模版
            if (isWithinFolder(new File(moduleFolder + File.separator),
                new File(path))) {
              this.setupFormTemplate(transferModule, path, sysEngineIform
                  .getIformTemplate());
            } else {
              this.addImpLog(transferModule.getTranId(), transferModule.getId(),
                  sysEngineIform.getIformTemplate(), "表单模版未找到");
            }
          }

          // 导入formmap
          if (formMapJsonList != null) {
            this.impFormMapInfo(transferModule, sysEngineIform, formMapJsonList,
                isUpdate);
          }

          // 导入directory
          if (directoryJsonList != null) {
            this.impDirectoryInfo(transferModule, sysEngineIform,
                directoryJsonList, isUpdate);
          }

          // 导入表单之间的关系
          if (subFormJsonList != null) {
            this.impSubFromInfo(transferModule, sysEngineIform, subFormJsonList,
                isUpdate);
          }
          // This log row is written for every form that reached this point, whether it was
          // created, updated or left alone.
          this.addImpLog(transferModule.getTranId(), transferModule.getId(),
              sysEngineIform.getIformTitle(), "表单创建成功");

        }

      }
    }
  }

  /**
   * 导入数据库引擎json
   * 
   * @param jsonArray
   * @param isUpdate
   */
  private void impDemInfo(JSONArray jsonArray, boolean isUpdate) {
    Iterator demIter = jsonArray.iterator();
    while (demIter.hasNext()) {
      JSONObject demIterObj = (JSONObject) demIter.next();
      if (demIterObj != null) {

        // These getters read the four sections directly from each record.
        JSONObject demEngineObj = demIterObj.getJSONObject("DEM_ENGINE");
        JSONArray demDisplayJSONArray = demIterObj.getJSONArray("DEM_DISPLAY");
        JSONArray demSearchJSONArray = demIterObj.getJSONArray("DEM_SEARCH");
        JSONArray demTriggerJSONArray = demIterObj.getJSONArray("DEM_TRIGGER");
        SysDemEngine sysDemEngine = (SysDemEngine) JSONObject.toBean(
            demEngineObj, SysDemEngine.class);
        // An engine without formUUID, or whose form is not stored locally, is skipped along with
        // all its children.
        if (sysDemEngine != null && sysDemEngine.getFormUUID() != null) {
          /** 获取表单id **/
          sysDemEngine.setGroupId(new Long(-1));
          SysEngineIform sysEngineIform = sysEngineIFormDAO
              .getSysEngineIformModel(sysDemEngine.getFormUUID());
          if (sysEngineIform != null) {

            /** 保存引擎数据模型json **/
            sysDemEngine.setId(null); // 置为空
            // The engine is bound to the local form id, not any id from the file.
            sysDemEngine.setFormid(sysEngineIform.getId());
            SysDemEngine tempDemEngine = this.sysDemEngineDAO
                .getModel(sysDemEngine.getUuid());
            if (tempDemEngine != null) {
              // 已经存在
              if (isUpdate) {
                // An update keeps the stored id and group; without isUpdate the stored engine row
                // is left as it is.
                sysDemEngine.setId(tempDemEngine.getId()); // 更新
                sysDemEngine.setGroupId(tempDemEngine.getGroupId());
                this.sysDemEngineDAO.update(sysDemEngine);
              }
            } else {
              this.sysDemEngineDAO.save(sysDemEngine);
            }

            /** 保存引擎显示数据json **/
            if (demDisplayJSONArray != null) {
              Iterator demDisplayJSONList = demDisplayJSONArray.iterator();

              while (demDisplayJSONList.hasNext()) {
                JSONObject displayObj = (JSONObject) demDisplayJSONList.next();
                if (displayObj != null) {
                  SysDemDisplay sysDemDisplay = (SysDemDisplay) JSONObject
                      .toBean(displayObj, SysDemDisplay.class);
                  if (sysDemDisplay != null) {
                    // Display fields are matched by (engine id, field name); an existing one is
                    // written only with isUpdate.
                    SysDemDisplay tempDemDisplay = this.sysDemDisplayDAO
                        .getModel(sysDemEngine.getId(), sysDemDisplay
                            .getFieldName());
                    if (tempDemDisplay != null) {
                      if (isUpdate) {
                        sysDemDisplay.setId(tempDemDisplay.getId());
                        sysDemDisplay.setDemId(sysDemEngine.getId());
                        sysDemDisplayDAO.update(sysDemDisplay);
                      }
                    } else {
                      sysDemDisplay.setId(null);
                      sysDemDisplay.setDemId(sysDemEngine.getId());
                      sysDemDisplayDAO.save(sysDemDisplay);
                    }
                  }
                }
              }

            }

            /** 引擎查询条件显示json **/
            if (demSearchJSONArray != null) {
              Iterator demSearchJSONList = demSearchJSONArray.iterator();
              while (demSearchJSONList.hasNext()) {
                JSONObject searchObj = (JSONObject) demSearchJSONList.next();
                if (searchObj != null) {
                  SysDemSearch sysDemSearch = (SysDemSearch) JSONObject
                      .toBean(searchObj, SysDemSearch.class);
                  if (sysDemSearch != null) {
                    // Search fields use the same (engine id, field name) key; new ones go through
                    // add rather than save.
                    SysDemSearch tempDemSearch = this.sysDemSearchDAO
                        .getModel(sysDemEngine.getId(), sysDemSearch
                            .getFieldName());
                    if (tempDemSearch != null) {
                      if (isUpdate) {
                        sysDemSearch.setId(tempDemSearch.getId());
                        sysDemSearch.setDemId(sysDemEngine.getId());
                        sysDemSearchDAO.update(sysDemSearch);
                      }
                    } else {
                      sysDemSearch.setId(null);
                      sysDemSearch.setDemId(sysDemEngine.getId());
                      sysDemSearchDAO.add(sysDemSearch);
                    }
                  }
                }
              }
            }

            /** 引擎触发器json **/
            if (demTriggerJSONArray != null) {
              Iterator demTriggerJSONList = demTriggerJSONArray.iterator();
              while (demTriggerJSONList.hasNext()) {
                JSONObject triggerObj = (JSONObject) demTriggerJSONList.next();
                if (triggerObj != null) {
                  SysDemTrigger sysDemTrigger = (SysDemTrigger) JSONObject
                      .toBean(triggerObj, SysDemTrigger.class);
                  if (sysDemTrigger != null) {
                    // Triggers are matched by (engine id, event type) and an existing trigger is
                    // updated whether or not isUpdate is set.
                    SysDemTrigger tempDemTrigger = this.sysDemTriggerService
                        .getSysDemTriggerModel(sysDemEngine.getId(),
                            sysDemTrigger.getEventType());
                    if (tempDemTrigger != null) {
                      sysDemTrigger.setId(tempDemTrigger.getId());
                      sysDemTrigger.setDemId(sysDemEngine.getId());
                      this.sysDemTriggerService.getSysDemTriggerDAO().update(
                          sysDemTrigger);
                    } else {
                      sysDemTrigger.setId(null);
                      sysDemTrigger.setDemId(sysDemEngine.getId());
                      this.sysDemTriggerService.getSysDemTriggerDAO().save(
                          sysDemTrigger);
                    }
                  }
                }
              }
            }

          }
        }
      }
    }
  }

  /**
   * Imports a form's field mappings, matched by field name within the form; display enumerations
   * and inner HTML are Base64-decoded.
   */
  public void impFormMapInfo(SysTransferModule model,
      SysEngineIform sysEngineIform, JSONArray jsonArray, boolean isUpdate) {
    if (jsonArray != null) {
      Iterator formMapIter = jsonArray.iterator();
      while (formMapIter.hasNext()) {
        JSONObject mapJsonObj = (JSONObject) formMapIter.next();
        // Entries are ignored while the form has no id, since the mapping key needs it.
        if (mapJsonObj != null && sysEngineIform.getId() != null) {
          // 表单域映射
          SysEngineIformMap sysEngineIformMap = (SysEngineIformMap) JSONObject
              .toBean(mapJsonObj, SysEngineIformMap.class);
          // The id from the file is dropped and the mapping is bound to the local form.
          sysEngineIformMap.setId(null);
          sysEngineIformMap.setIformId(sysEngineIform.getId());
          SysEngineIformMap temp = this.sysEngineIFormMapDAO.getModel(
              sysEngineIform.getId(), sysEngineIformMap.getFieldName());
          // An existing mapping keeps its stored id; its decoded values are written only with
          // isUpdate.
          if (temp != null) {
            // 如果存在，则在附加入id
            sysEngineIformMap.setId(temp.getId());

            // This branch decodes the enumeration from its bytes and catches any exception, while
            // the insert branch below decodes the string directly.
            if (sysEngineIformMap.getDisplayEnum() != null
                && !"".equals(sysEngineIformMap.getDisplayEnum())) {
              String param = "";
              try {
                param = new String(Base64.decode(sysEngineIformMap
                    .getDisplayEnum().getBytes()));
                sysEngineIformMap.setDisplayEnum(param);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }

            if (sysEngineIformMap.getHtmlInner() != null
                && !"".equals(sysEngineIformMap.getHtmlInner())) {
              String param = "";
              try {
                param = new String(Base64.decode(sysEngineIformMap
                    .getHtmlInner()));
                sysEngineIformMap.setHtmlInner(param);
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }
            }

            if (isUpdate) {
              this.sysEngineIFormMapDAO.update(sysEngineIformMap);
              this.addImpLog(model.getTranId(), model.getId(), sysEngineIform
                  .getIformTitle()
                  + "[" + sysEngineIformMap.getFieldTitle() + "]", "表单域模型更新成功");
            }

          } else {
            if (sysEngineIformMap.getDisplayEnum() != null
                && !"".equals(sysEngineIformMap.getDisplayEnum())) {
              String param = "";
              try {
                param = new String(Base64.decode(sysEngineIformMap
                    .getDisplayEnum()));
                sysEngineIformMap.setDisplayEnum(param);
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }
            }
            if (sysEngineIformMap.getHtmlInner() != null
                && !"".equals(sysEngineIformMap.getHtmlInner())) {
              String param = "";
              try {
                param = new String(Base64.decode(sysEngineIformMap
                    .getHtmlInner()));
                sysEngineIformMap.setHtmlInner(param);
              } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
              }
            }
            // A non-null mapType is re-wrapped as a new Long of the same value before save.
            if (sysEngineIformMap.getMapType() != null
                && !"".equals(sysEngineIformMap.getMapType())) {
              Long param = 1L;
              try {
                param = new Long(sysEngineIformMap.getMapType().longValue());
                sysEngineIformMap.setMapType(param);
              } catch (Exception e) {
                e.printStackTrace();
              }
            }
            // New mappings are saved and logged unconditionally.
            sysEngineIFormMapDAO.save(sysEngineIformMap);
            this.addImpLog(model.getTranId(), model.getId(), sysEngineIform
                .getIformTitle()
                + "[" + sysEngineIformMap.getFieldTitle() + "]", "表单域模型添加成功");
          }
        }
      }
    }
  }

  /**
   * 导入表单间模型json
   * 
   * @param sysTransferModule
   * @param sysEngineIform
   * @param jsonArray
   * @param isUpdate
   */
  public void impSubFromInfo(SysTransferModule sysTransferModule,
      SysEngineIform sysEngineIform, JSONArray jsonArray, boolean isUpdate) {
    Iterator subFormIter = jsonArray.iterator();
    while (subFormIter.hasNext()) {
      JSONObject subFormJsonObj = (JSONObject) subFormIter.next();
      if (subFormJsonObj != null) {
        SysEngineSubform sysEngineSubform = (SysEngineSubform) JSONObject
            .toBean(subFormJsonObj, SysEngineSubform.class);
        // Each link drops its file id and is attached to the parent form's local id.
        sysEngineSubform.setId(null);
        sysEngineSubform.setIformId(sysEngineIform.getId());

        String subFormUUID = sysEngineSubform.getSubFormUUID();
        // A sub-form UUID that is not stored locally leaves subformid as read from the file.
        if (subFormUUID != null) {
          SysEngineIform subform = this.sysEngineIFormDAO
              .getSysEngineIformModel(subFormUUID);
          if (subform != null) {
            sysEngineSubform.setSubformid(subform.getId());
          }
        }
        // When a dictionary id is set, the dictionary is looked up by its directory UUID and, if
        // found, that UUID is written back as is.
        if (sysEngineSubform.getDictionaryId() != null) {
          SysDictionaryBaseinfo model = this.sysDictionaryRuntimeService
              .getSysDictionaryBaseInfoDAO().getModel(
                  sysEngineSubform.getDirectoryUUID());
          if (model != null) {
            sysEngineSubform.setDirectoryUUID(model.getUuid());
          }
        }
        // The key is (parent form id, subtablekey); the stored id is copied and the row is written
        // only with isUpdate.
        SysEngineSubform tempSubForm = this.sysEngineSubformDAO.getModel(
            sysEngineIform.getId(), sysEngineSubform.getSubtablekey());
        if (tempSubForm != null) {
          sysEngineSubform.setId(tempSubForm.getId());
          if (isUpdate) {
            this.sysEngineSubformDAO.update(sysEngineSubform);
            this.addImpLog(sysTransferModule.getTranId(), sysTransferModule
                .getId(),
                sysEngineIform.getIformTitle() + "["
                    + sysEngineSubform.getTitle() + "]", "子表模型更新成功");
          }
        } else {
          this.sysEngineSubformDAO.save(sysEngineSubform);
          this.addImpLog(sysTransferModule.getTranId(), sysTransferModule
              .getId(),
              sysEngineIform.getIformTitle() + "["
                  + sysEngineSubform.getTitle() + "]", "子表模型创建成功");
        }
      }
    }
  }

  /**
   * 导入数据字典模型json
   * 
   * @param model
   * @param sysEngineIform
   * @param jsonArray
   * @param isUpdate
   */
  public void impDirectoryInfo(SysTransferModule model,
      SysEngineIform sysEngineIform, JSONArray jsonArray, boolean isUpdate) {
    Iterator dirIter = jsonArray.iterator();
    while (dirIter.hasNext()) {
      JSONObject dirJsonObj = (JSONObject) dirIter.next();
      JSONObject baseinfo = (JSONObject) dirJsonObj
          .get("IFORM_DIRECTORY_BASEINFO");
      // Condition and display-field lists are cast directly to JSONArray and may be absent.
      JSONArray conditionJsonList = (JSONArray) dirJsonObj
          .get("IFORM_DIRECTORY_CONDITION");
      JSONArray showFieldJsonList = (JSONArray) dirJsonObj
          .get("IFORM_DIRECTORY_SHOWFIELD");
      if (baseinfo != null) {
        SysDictionaryBaseinfo sysDictionaryBaseinfo = (SysDictionaryBaseinfo) JSONObject
            .toBean(baseinfo, SysDictionaryBaseinfo.class);
        // A base-info record that does not convert to a bean is skipped with its conditions and
        // display fields.
        if (sysDictionaryBaseinfo == null)
          continue;
        sysDictionaryBaseinfo.setId(null);
        // The dictionary's group id is set to the owning form's id, so dictionaries are grouped by
        // form.
        sysDictionaryBaseinfo.setGroupid(sysEngineIform.getId());

        if (sysDictionaryBaseinfo.getDsSql() != null
            && !"".equals(sysDictionaryBaseinfo.getDsSql())) {
          // The data-source SQL is Base64 in the file; on a decode exception an empty string is
          // stored, because the setter runs after the try.
          String param = "";
          try {
            param = new String(Base64.decode(sysDictionaryBaseinfo.getDsSql()));
          } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
          }
          sysDictionaryBaseinfo.setDsSql(param);
        }
        SysDictionaryBaseinfo tempBaseInfo = this.sysDictionaryRuntimeService
            .getSysDictionaryBaseInfoDAO().getModel(
                sysDictionaryBaseinfo.getUuid());
        // An existing dictionary takes the stored id and is updated only with isUpdate; a new one
        // is added.
        if (tempBaseInfo != null) {
          // 字典存在 更新字典
          if (isUpdate) {
            sysDictionaryBaseinfo.setId(tempBaseInfo.getId());
            this.sysDictionaryRuntimeService.getSysDictionaryBaseInfoDAO()
                .updateModel(sysDictionaryBaseinfo);
            this.addImpLog(model.getTranId(), model.getId(),
                sysDictionaryBaseinfo.getDicName(), "数据字典模型更新成功");
          }
        } else {
          this.sysDictionaryRuntimeService.getSysDictionaryBaseInfoDAO()
              .addModel(sysDictionaryBaseinfo);
          this.addImpLog(model.getTranId(), model.getId(),
              sysDictionaryBaseinfo.getDicName(), "数据字典模型创建成功");
        }

        // 创建条件模型
        if (conditionJsonList != null) {

          Iterator conditionList = JSONArray.fromObject(conditionJsonList)
              .iterator();
          while (conditionList.hasNext()) {
            JSONObject condition = (JSONObject) conditionList.next();
            SysDictionaryCondition sysDictionaryCondition = (SysDictionaryCondition) JSONObject
                .toBean(condition, SysDictionaryCondition.class);
            if (sysDictionaryCondition != null) {
              // Conditions are matched by (dictionary id, field name) using the id set on the
              // base-info bean above.
              SysDictionaryCondition tempCondition = this.sysDictionaryRuntimeService
                  .getSysDictionaryConditionDAO().getModel(
                      sysDictionaryBaseinfo.getId(),
                      sysDictionaryCondition.getFieldName());
              if (tempCondition != null) {
                sysDictionaryCondition.setId(tempCondition.getId());
                sysDictionaryCondition.setDictionaryId(sysDictionaryBaseinfo
                    .getId());
                if (isUpdate) {
                  this.sysDictionaryRuntimeService
                      .getSysDictionaryConditionDAO()
                      .updateModel(sysDictionaryCondition);
                }
              } else {
                sysDictionaryCondition.setId(null); // 重置id
                sysDictionaryCondition.setDictionaryId(sysDictionaryBaseinfo
                    .getId());
                this.sysDictionaryRuntimeService.getSysDictionaryConditionDAO()
                    .addModel(sysDictionaryCondition);
              }
            }
          }
        }

        // 创建显示字段模型
        if (showFieldJsonList != null) {
          Iterator showFieldList = JSONArray.fromObject(showFieldJsonList)
              .iterator();
          while (showFieldList.hasNext()) {
            JSONObject showfield = (JSONObject) showFieldList.next();
            SysDictionaryShowfield sysDictionaryShowfield = (SysDictionaryShowfield) JSONObject
                .toBean(showfield, SysDictionaryShowfield.class);
            if (sysDictionaryShowfield != null) {
              // Display fields use the same (dictionary id, field name) key and the same
              // update-only-with-isUpdate rule.
              SysDictionaryShowfield tempShowfield = this.sysDictionaryRuntimeService
                  .getSysDictionaryShowfieldDAO().getModel(
                      sysDictionaryBaseinfo.getId(),
                      sysDictionaryShowfield.getFieldName());
              if (tempShowfield != null) {
                sysDictionaryShowfield.setId(tempShowfield.getId());
                sysDictionaryShowfield.setDictionaryId(sysDictionaryBaseinfo
                    .getId());
                if (isUpdate) {
                  this.sysDictionaryRuntimeService
                      .getSysDictionaryShowfieldDAO().updateModel(
                          sysDictionaryShowfield);
                }
              } else {
                sysDictionaryShowfield.setId(null); // 重置主键id
                sysDictionaryShowfield.setDictionaryId(sysDictionaryBaseinfo
                    .getId()); // 数据字典ID
                this.sysDictionaryRuntimeService.getSysDictionaryShowfieldDAO()
                    .addModel(sysDictionaryShowfield);
              }
            }
          }
        }
      }
    }
  }

  /**
   * 导入存储模型字段
   * 
   * @param model
   * @param metadata 存储模型
   * @param jsonArray 字段Json
   * @param isUpdate 是否覆盖已有数据
   */
  private void impMetadataMap(SysTransferModule model,
      SysEngineMetadata metadata, JSONArray jsonArray, boolean isUpdate) {
    Iterator metadataMapIter = jsonArray.iterator();
    while (metadataMapIter.hasNext()) {
      JSONObject metadataMapObj = (JSONObject) metadataMapIter.next();
      if (metadataMapObj != null) {
        SysEngineMetadataMap metadataMap = (SysEngineMetadataMap) JSONObject
            .toBean(metadataMapObj, SysEngineMetadataMap.class);
        if (metadataMap != null) {
          // The existing field is matched by (model id, field name).
          SysEngineMetadataMap tempMetadataMap = sysEngineMetadataMapDAO
              .getModel(metadata.getId(), metadataMap.getFieldname());
          if (tempMetadataMap != null) {
            // 字段已存在
            boolean isdiffrent = isUpdate;
            boolean isMidifyTable = false;

            // Every non-null incoming attribute is copied onto the stored field; null attributes
            // keep their stored values. Without isUpdate these copies are never persisted.
            if (metadataMap.getFieldLength() != null) {
              // Only length and type decide whether the column changes. Example: stored length 50,
              // incoming 100 marks a change; an incoming null length is not compared.
              isMidifyTable = isMidifyTable || !metadataMap.getFieldLength().equals(tempMetadataMap.getFieldLength());
              tempMetadataMap.setFieldLength(metadataMap.getFieldLength());
            }
            if (metadataMap.getFieldtype() != null) {
              isMidifyTable = isMidifyTable || !metadataMap.getFieldtype().equals(tempMetadataMap.getFieldtype());
              tempMetadataMap.setFieldtype(metadataMap.getFieldtype());
            }
            if (metadataMap.getFieldtitle() != null) {
              tempMetadataMap.setFieldtitle(metadataMap.getFieldtitle());
            }
            if (metadataMap.getFielddefault() != null) {
              tempMetadataMap.setFielddefault(metadataMap.getFielddefault());
            }
            if (metadataMap.getDisplayenum() != null) {
              tempMetadataMap.setDisplayenum(metadataMap.getDisplayenum());
            }
            if (metadataMap.getDisplaytype() != null) {
              tempMetadataMap.setDisplaytype(metadataMap.getDisplaytype());
            }
            if (metadataMap.getDisplaywidth() != null) {
              tempMetadataMap.setDisplaywidth(metadataMap.getDisplaywidth());
            }
            if (metadataMap.getHtmlInner() != null) {
              tempMetadataMap.setHtmlInner(metadataMap.getHtmlInner());
            }
            if (metadataMap.getInputheight() != null) {
              tempMetadataMap.setInputheight(metadataMap.getInputheight());
            }
            if (metadataMap.getInputwidth() != null) {
              tempMetadataMap.setInputwidth(metadataMap.getInputwidth());
            }
            if (metadataMap.getMaptype() != null) {
              tempMetadataMap.setMaptype(metadataMap.getMaptype());
            }
            if (metadataMap.getParam1() != null) {
              tempMetadataMap.setParam1(metadataMap.getParam1());
            }
            if (metadataMap.getParam2() != null) {
              tempMetadataMap.setParam2(metadataMap.getParam2());
            }
            if (metadataMap.getParam3() != null) {
              tempMetadataMap.setParam3(metadataMap.getParam3());
            }
            if (metadataMap.getParam4() != null) {
              tempMetadataMap.setParam4(metadataMap.getParam4());
            }
            if (metadataMap.getParam5() != null) {
              tempMetadataMap.setParam5(metadataMap.getParam5());
            }
            if (isdiffrent) {
              String status = "success";
              // modifyColumn runs only when length or type changed; when it throws, its message is
              // logged and status stays "success", so the field row below is still updated.
              if (isMidifyTable) {
                try {
                  status = sysEngineMetadataMapDAO.modifyColumn(tempMetadataMap);
                } catch (Exception e) {
                  this.addImpLog(model.getTranId(), model.getId(), metadata
                      .getEntityname()
                      + "[" + metadataMap.getFieldname() + "]", e.getMessage());
                }
              }
              // Any status other than "success" from modifyColumn leaves the field row unchanged.
              if (status.equals("success")) {
                // 修改
                this.sysEngineMetadataMapDAO.update(tempMetadataMap);
                this.addImpLog(model.getTranId(), model.getId(), metadata
                    .getEntityname()
                    + "[" + metadataMap.getFieldname() + "]", "更新成功");
              }
            }

          }
          // 增加字段
          else {
            metadataMap.setId(null);
            metadataMap.setMetadataid(metadata.getId());

            String status = "success";
            // A field named "ID" gets a row but no addColumn call; every other new field needs
            // addColumn to return "success" before its row is saved.
            if (!metadataMap.getFieldname().equals("ID")) {
              status = sysEngineMetadataMapDAO.addColumn(metadataMap);
            }
            if (status.equals("success")) {
              this.sysEngineMetadataMapDAO.save(metadataMap);
            }
            // This log row is written whether or not the column was added and the row saved.
            this.addImpLog(model.getTranId(), model.getId(), metadata
                .getEntityname()
                + "[" + metadataMap.getFieldname() + "]", "添加成功");
          }
        }
      }
    }
  }

  /**
   * 导入存储模型key
   * 
   * @param model
   * @param metadata
   * @param jsonArray
   * @param isUpdate
   */
  private void impMetadataKey(SysTransferModule model,
      SysEngineMetadata metadata, JSONArray jsonArray, boolean isUpdate) {
    Iterator metadataKeyIter = jsonArray.iterator();
    while (metadataKeyIter.hasNext()) {
      JSONObject metadataKeypObj = (JSONObject) metadataKeyIter.next();
      if (metadataKeypObj != null) {
        SysEngineMetadataKey metadataKey = (SysEngineMetadataKey) JSONObject
            .toBean(metadataKeypObj, SysEngineMetadataKey.class);
        if (metadataKey != null) {
          // The existing key is matched by (model id, key name).
          SysEngineMetadataKey tempMetadataKey = this.sysEngineMetadataKeyService
              .getSysEngineMetadataKeyDAO().getModel(metadata.getId(),
                  metadataKey.getKeyName());
          if (tempMetadataKey != null) {
            metadataKey.setMetadataid(metadata.getId());
            if (isUpdate) {
              // With isUpdate the old key is removed and the imported key added in its place.
              this.sysEngineMetadataKeyService.remove(tempMetadataKey.getId());
              this.sysEngineMetadataKeyService.addKey(metadataKey);
              this.addImpLog(model.getTranId(), model.getId(), metadata
                  .getEntityname()
                  + "[" + metadataKey.getKeyField() + "]", "更新成功");
            }
          } else {
            // New keys drop their file id and are bound to the local model.
            metadataKey.setId(null);
            metadataKey.setMetadataid(metadata.getId());
            this.sysEngineMetadataKeyService.addKey(metadataKey);

            this.addImpLog(model.getTranId(), model.getId(), metadata
                .getEntityname()
                + "[" + metadataKey.getKeyField() + "]", "添加成功");
          }
        }
      }
    }
  }

  /**
   * 展示树状图
   * 
   * @return
   */
  public String showTree() {
    StringBuffer jsonHtml = new StringBuffer();

    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    Map<String, Object> item = new HashMap<String, Object>();
    item.put("id", "transfer_active");
    item.put("name", "未传输请求");
    item.put("children", this.getSubChildren("未传输"));

    item.put("open", true);
    item.put("iconOpen", "iwork_img/km/treeimg/ftv2folderopen02.gif");
    item.put("iconClose", "iwork_img/km/treeimg/ftv2link01.gif");
    item.put("icon", "iwork_img/package.png");
    item.put("type", "group");
    items.add(item);

    item = new HashMap<String, Object>();
    item.put("id", "transfer_finish");
    item.put("name", "已传输请求");
    item.put("children", this.getSubChildren("已传输"));
    item.put("iconOpen", "iwork_img/km/treeimg/ftv2folderopen02.gif");
    item.put("iconClose", "iwork_img/km/treeimg/ftv2link01.gif");
    item.put("icon", "iwork_img/package.png");
    item.put("type", "group");
    items.add(item);
    // The result is the JSON text of the two-element node list, with each group's children from
    // getSubChildren.
    JSONArray json = JSONArray.fromObject(items);

    jsonHtml.append(json);
    return jsonHtml.toString();
  }

  /**
   * 获取传输空间子层
   * 
   * @param status
   * @return
   */
  private List<Map<String, Object>> getSubChildren(String status) {
    List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
    List<SysTransferSpace> list = this.sysTransferSpaceDAO.getSpaceList(status);
    for (int i = 0; i < list.size(); i++) {
      SysTransferSpace model = list.get(i);
      Map<String, Object> item = new HashMap<String, Object>();
      item.put("id", model.getId());
      item.put("name", model.getTitle());
      item.put("icon", "iwork_img/icon/component.gif");
      item.put("type", status);
      items.add(item);
    }
    return items;
  }

  /**
   * Joins the file's lines with no line separators; a missing file or a read error yields an empty
   * string, which impProcessModule treats as nothing to import.
   */
  private String readPathFile(String filePath) {
    File file = new File(filePath);
    StringBuffer json = new StringBuffer();
    if (file.exists()) {
      try {
        FileReader fr = new FileReader(file);
        BufferedReader in = new BufferedReader(fr);
        String data = in.readLine();
        while (data != null) {
          json.append(data);
          data = in.readLine();
        }
      } catch (Exception e) {

      }
    }
    return json.toString();
  }

  /**
   * Returns the module rows of a space, analysing the archive the first time, when no rows exist
   * yet; returns null for a null id.
   */
  public List<SysTransferModule> getModuleList(Long spaceId) {
    List<SysTransferModule> list = null;
    if (spaceId != null) {
      list = this.sysTransferModuleDAO.getSysTransferModuleList(spaceId);
      if (list == null || list.size() == 0) {
        // doJarAnalyzeList saves the rows it builds, so later calls take the branch above and the
        // archive is not analysed again.
        list = this.doJarAnalyzeList(spaceId);
      }
    }
    return list;
  }

  /**
   * 添加导入日志
   * 
   * @param spaceId
   * @param moduleId
   * @param title
   * @param status
   */
  private void addImpLog(Long spaceId, Long moduleId, String title,
      String status) {
    SysTransferLog log = new SysTransferLog();
    log.setType(new Long(0));
    log.setTitle(title);
    log.setTranDate(new Date());
    log.setModuleId(moduleId);
    log.setTranId(spaceId);
    log.setStatus(status);
    log.setOprUser(UserContextUtil.getInstance().getCurrentUserId());
    this.sysTransferLogDAO.save(log);
  }

  /**
   * 解压导入的压缩包并将结果存入模型列表
   * 
   * @param spaceId
   */
  private List doJarAnalyzeList(Long spaceId) {
    List<SysTransferModule> list = null;
    SysTransferSpace model = this.sysTransferSpaceDAO.getSpaceModel(spaceId);
    if (model != null) {
      String webRootPath = URI.create(ServerConfigParser.class.getResource("/").toString()).getPath();
      String root_Path = new File(
          new File(webRootPath).getParent()).getParent()
          + File.separator + "iwork_module" + File.separator + "imp"
          + File.separator;
      try {
        String srcFilePath = root_Path + model.getImpKey();
        // The extraction folder is the archive name minus ".zip": imp_x.zip extracts into imp_x.
        String targetFoldar = root_Path
            + model.getImpKey().replace(".zip", "");
        ZipUtils.decompress(srcFilePath, targetFoldar);
        String ext = FileUtil.getFileExt(model.getImpKey());
        // Replacing ".zip" with a separator gives the extraction folder path with a trailing
        // separator.
        String path = srcFilePath.replace("." + ext, File.separator);
        File[] filelist = new File(path).listFiles();
        // 获取文件列表
        if (filelist != null && filelist.length > 0
            && filelist[0].isDirectory()) {
          File[] moduleList = filelist[0].listFiles();
          if (moduleList != null) {
            list = new ArrayList<SysTransferModule>();
            for (int j = 0; j < moduleList.length; j++) {
              File file = moduleList[j];
              String name = file.getName();
              if (name != null) {
                String fileExt = FileUtil.getFileExt(name);
                String fileName = FileUtil.trimType(name);
                // Only files with the extension "module" become rows; other files are ignored.
                if (fileExt.equals("module")) {
                  SysTransferModule stm = new SysTransferModule();
                  stm.setTitle(fileName);
                  // transferModuleType sets the type and status from the file's content before the
                  // row is saved.
                  this.transferModuleType(file, stm);
                  stm.setTranId(spaceId);
                  stm.setTranDate(new Date());
                  stm.setOprUser(UserContextUtil.getInstance()
                      .getCurrentUserId());
                  // The full path of the file is stored in tranCode; every imp* method reads the
                  // module file and its neighbours from it.
                  stm.setTranCode(file.getPath());
                  this.sysTransferModuleDAO.save(stm);
                  list.add(stm);
                }
              }
            }
          }
        }
      } catch (Exception e) {
        // An exception anywhere here is printed and whatever list was built so far is returned.
        e.printStackTrace();
      }
    }
    return list;
  }

  /**
   * 识别模块类型并设置模块状态
   * 
   * @param file
   * @param model
   * @return
   */
  private String transferModuleType(File file, SysTransferModule model) {
    StringBuffer json = new StringBuffer();
    if (file.exists()) {
      try {
        FileReader fr = new FileReader(file);
        BufferedReader in = new BufferedReader(fr);
        String data = in.readLine();
        while (data != null) {
          json.append(data);
          data = in.readLine();
        }
      } catch (Exception e) {

      }
    }
    // The content must parse to a JSON array; each object is examined and the last one with a type
    // decides the final type and status.
    JSONArray jsonArray = (JSONArray) JSONSerializer.toJSON(json.toString());
    Iterator iterator = jsonArray.iterator();
    String type = null;
    while (iterator.hasNext()) {
      JSONObject jsonObj = (JSONObject) iterator.next();
      if (jsonObj != null) {
        try {
          Object typeObj = jsonObj.get("MODULE_ENGINE_TYPE");
          if (typeObj != null) {
            type = typeObj.toString();
            model.setType(type);
            String uuid = "";
            Object uuidObj = jsonObj.get("MODULE_ENGINE_UUID");
            if (uuidObj != null) {
              uuid = uuidObj.toString();
            } else {
              model.setStatus("模型文件异常");
              // A type without a UUID marks the file as faulty and moves on, leaving the type set.
              continue;
            }
            // Each type is checked against its own store: PROCESS by actDefId, DEM by engine UUID,
            // REPORT by report UUID.
            if (type != null && type.equals("PROCESS")) {
              ProcessDefDeploy defDeploy = this.processDeploymentService
                  .getProcessDeploymentDAO().getDeployModelByActDefId(uuid);
              if (defDeploy != null) {
                // "模型已存在" here makes impModule skip the module unless forced.
                model.setStatus("模型已存在");
              } else {
                model.setStatus("未导入模型");
              }
            } else if (type != null && type.equals("DEM")) {

              SysDemEngine demModel = this.sysDemEngineDAO.getModel(uuid);
              if (demModel != null) {
                model.setStatus("模型已存在");
              } else {
                model.setStatus("未导入模型");
              }
            } else if (type != null && type.equals("REPORT")) {
              IreportGeBaseinfo report = this.iReportDesignService
                  .getIReportDesignDAO().getModel(uuid);
              if (report != null) {
                model.setStatus("模型已存在");
              } else {
                model.setStatus("未导入模型");
              }
            }
          } else {
            // An object without an engine type, or any exception while checking, marks the status
            // "模型文件异常", which impModule still imports when a type was set.
            model.setStatus("模型文件异常");
          }
        } catch (Exception e) {
          model.setStatus("模型文件异常");
        }

      }
    }
    return type;
  }

  /**
   *设置表单模版
   * @param model
   * @param impTemplatePath
   * @param templateName
   */
  private void setupFormTemplate(SysTransferModule model, String impTemplatePath,
      String templateName) {
    String templatePath = "";
    String templateHome = "";
    // With is_diy_path "true" the configured template home is used; otherwise it is the classpath
    // root's parent plus templates/user_templates.
    String isdiy = SystemConfig._iformConfig.getIs_diy_path();
    if (isdiy != null && isdiy.equals("true")){
      templateHome = SystemConfig._iformConfig.getTemplate_home();
    }else{
      // 表单模版拷贝
      templateHome = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath())
        .getParent()
        + File.separator
        + "templates"
        + File.separator
        + "user_templates";
    }
    templatePath = templateHome + File.separator + templateName;
    File file = new File(impTemplatePath);
    File targetPath = new File(templatePath);
    // A template name that resolves outside the template home is logged as not found and nothing
    // is copied.
    if (!isWithinFolder(new File(templateHome + File.separator), targetPath)) {
      this.addImpLog(model.getTranId(), model.getId(), templateName,
          "表单模版未找到");
      return;
    }
    if (file.exists()) {
      // An existing target file is left untouched and logged as skipped.
      if (!targetPath.exists()) {
        try {
          targetPath.createNewFile();
          FileUtil.copyFile(file, targetPath);
        } catch (IOException e) {
          e.printStackTrace();
        }
        this.addImpLog(model.getTranId(), model.getId(), templateName,
            "表单模版安装成功");
      } else {
        this.addImpLog(model.getTranId(), model.getId(), templateName,
        "表单模版已存在，安装跳过");
      }
    } else {
      this.addImpLog(model.getTranId(), model.getId(), templateName,
          "表单模版未找到");
    }
  }

  /**
   * Compares canonical paths, so ".." segments and links are resolved first. Example: folder /a/b
   * and target /a/b/../c/x give /a/c/x, which fails; /a/bc/x also fails because the prefix is
   * "/a/b/" with the trailing separator.
   */
  private boolean isWithinFolder(File folder, File target) {
    try {
      String base = folder.getCanonicalPath();
      String path = target.getCanonicalPath();
      String prefix = base.endsWith(File.separator) ? base : base
          + File.separator;
      return path.startsWith(prefix);
    } catch (IOException e) {
      // A path that cannot be resolved counts as outside.
      return false;
    }
  }

  /**
   * Every collaborator field is assigned only through these setters, so each must be set before an
   * import method runs.
   */
  public SysTransferSpaceDAO getSysTransferSpaceDAO() {
    return sysTransferSpaceDAO;
  }

  public void setSysTransferSpaceDAO(
      SysTransferSpaceDAO sysTransferSpaceDAO) {
    this.sysTransferSpaceDAO = sysTransferSpaceDAO;
  }

  public SysTransferModuleDAO getSysTransferModuleDAO() {
    return sysTransferModuleDAO;
  }

  public void setSysTransferModuleDAO(
      SysTransferModuleDAO sysTransferModuleDAO) {
    this.sysTransferModuleDAO = sysTransferModuleDAO;
  }

  public SysTransferLogDAO getSysTransferLogDAO() {
    return sysTransferLogDAO;
  }

  public void setSysTransferLogDAO(SysTransferLogDAO sysTransferLogDAO) {
    this.sysTransferLogDAO = sysTransferLogDAO;
  }

  public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
    this.sysEngineIFormDAO = sysEngineIFormDAO;
  }

  public void setSysDictionaryRuntimeService(
      SysDictionaryRuntimeService sysDictionaryRuntimeService) {
    this.sysDictionaryRuntimeService = sysDictionaryRuntimeService;
  }

  public void setSysEngineSubformDAO(
      SysEngineSubformDAO sysEngineSubformDAO) {
    this.sysEngineSubformDAO = sysEngineSubformDAO;
  }

  public void setSysEngineMetadataMapDAO(
      SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
    this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
  }

  public void setSysEngineMetadataDAO(
      SysEngineMetadataDAO sysEngineMetadataDAO) {
    this.sysEngineMetadataDAO = sysEngineMetadataDAO;
  }

  public void setSysEngineIFormMapDAO(
      SysEngineIFormMapDAO sysEngineIFormMapDAO) {
    this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
  }

  public void setSysDemDisplayDAO(SysDemDisplayDAO sysDemDisplayDAO) {
    this.sysDemDisplayDAO = sysDemDisplayDAO;
  }

  public void setSysDemSearchDAO(SysDemSearchDAO sysDemSearchDAO) {
    this.sysDemSearchDAO = sysDemSearchDAO;
  }

  public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
    this.sysDemEngineDAO = sysDemEngineDAO;
  }

  public void setSysDemTriggerService(
      SysDemTriggerService sysDemTriggerService) {
    this.sysDemTriggerService = sysDemTriggerService;
  }

  public void setSysEngineMetadataKeyService(
      SysEngineMetadataKeyService sysEngineMetadataKeyService) {
    this.sysEngineMetadataKeyService = sysEngineMetadataKeyService;
  }

  public void setProcessDeploymentService(
      ProcessDeploymentService processDeploymentService) {
    this.processDeploymentService = processDeploymentService;
  }

  public IReportDesignService getiReportDesignService() {
    return iReportDesignService;
  }

  public void setiReportDesignService(
      IReportDesignService iReportDesignService) {
    this.iReportDesignService = iReportDesignService;
  }

  public IReportDesignConditionService getiReportDesignConditionService() {
    return iReportDesignConditionService;
  }

  public void setiReportDesignConditionService(
      IReportDesignConditionService iReportDesignConditionService) {
    this.iReportDesignConditionService = iReportDesignConditionService;
  }

  public IReportDesignGroupService getiReportDesignGroupService() {
    return iReportDesignGroupService;
  }

  public void setiReportDesignGroupService(
      IReportDesignGroupService iReportDesignGroupService) {
    this.iReportDesignGroupService = iReportDesignGroupService;
  }

  public IReportDesignScopeService getiReportDesignScopeService() {
    return iReportDesignScopeService;
  }

  public void setiReportDesignScopeService(
      IReportDesignScopeService iReportDesignScopeService) {
    this.iReportDesignScopeService = iReportDesignScopeService;
  }

  public IReportDesignStatisticsService getiReportDesignStatisticsService() {
    return iReportDesignStatisticsService;
  }

  public void setiReportDesignStatisticsService(
      IReportDesignStatisticsService iReportDesignStatisticsService) {
    this.iReportDesignStatisticsService = iReportDesignStatisticsService;
  }

  public IReportDesignOrderService getiReportDesignOrderService() {
    return iReportDesignOrderService;
  }

  public void setiReportDesignOrderService(
      IReportDesignOrderService iReportDesignOrderService) {
    this.iReportDesignOrderService = iReportDesignOrderService;
  }

  public IReportDesignFormFieldService getiReportDesignFormFieldService() {
    return iReportDesignFormFieldService;
  }

  public void setiReportDesignFormFieldService(
      IReportDesignFormFieldService iReportDesignFormFieldService) {
    this.iReportDesignFormFieldService = iReportDesignFormFieldService;
  }

  public void setSysEngineIFormService(
      SysEngineIFormService sysEngineIFormService) {
    this.sysEngineIFormService = sysEngineIFormService;
  }

}
