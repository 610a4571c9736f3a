/*
 * Serializable model of one form record: title, metadata link and type, visit type, group, dates,
 * master-table text, JS, CSS, template, memo and two UUIDs. The class offers three constructors:
 * an empty one, one that sets only the id, and one that fills most fields in one call. The
 * accessors store and return values as given, with no validation, trimming or defaults, so any
 * field can be null. The two Long constants hold the numeric codes for the data-form and
 * process-form kinds named in the Javadoc above.
 */
package com.galnovan.core.engine.iform.model;

import java.io.Serializable;
import java.util.Date;

/**
 * 零里程表单基础model
 * <p>
 * 一个工作流程可能会产生的数据模型关系:<br>
 * 1.流程模型-〉有哪些环节环节表单 2.流程实例2.1模型-〉流程实例(SYS_ENGINE_INSTANCE)
 * 2.2流程实例-〉环节实例(SYS_ENGINE_WORK_ITEM) 2.3环节实例(SYS_ENGINE_WORK_ITEM) 执行表单(具体数据)
 * 3.工作数据:这个地方专指：环节表单实例、与数据模型无关的完整表单、档案模型数据
 * <p>
 * 零里程表单主要是存储 工作流程中可能用到的数据模型添加、编辑、删除、查看等设置。 由于工作流所贯穿的表数据模型关系，这里存储着特定工作流的表单运行的主表信息。
 * 数据模型相关关系如：流程模型2.0、档案模型、数据模型
 *
 */
public class SysEngineIform implements Serializable {
	/**
	 * 表单类型定义
	 * <p>
	 * processform:流程表单
	 * dataform:数据表单
	 * <p>
	 */
	
	public static String DATABASE_ENTITY="SYS_ENGINE_IFORM";
	/**
	 * Data form is 0. new Long builds a distinct object, so compare against these with equals: ==
	 * with another Long of value 0 can be false.
	 */
	public static final Long IFORM_METADATA_TYPE_DATAFORM=new Long(0);
	/**
	 * Process form is 1; the same equals rule applies.
	 */
	public static final Long IFORM_METADATA_TYPE_PROCESSFORM=new Long(1);
	
	/**
	 * Primary key, set by both id-taking constructors or by setId.
	 */
	private Long id;
	private String iformTitle;//模型名称
	private Long metadataid;//数据模型管理表主键
	private String metadataType;//元数据类型：process workflow data 禁止使用process work等关键字
	private Long visitType;//访问类型
	private Long groupid;//表单分组
	private Date createdate;//创建日期
	private Date updatedate;//修改日期
	private String master;//主表信息
	private String iformJs;//表单js定义
	private String iformCss;//表单css定义
	private String iformTemplate;//表单模板定义
	private String memo;//表单说明
	/**
	 * Set by the full constructor or by setUuid.
	 */
	private String uuid;
	/**
	 * Set only through setMetadataUUID; no constructor assigns it.
	 */
	private String metadataUUID;
	/**
	 * Leaves every field null, for filling through the setters.
	 */
	public SysEngineIform() {
		
	}

	/**
	 * Sets only the id; every other field stays null.
	 */
	public SysEngineIform(Long id,SysEngineSubform sysEngineSubform) {
		this.id=id;
	}
	/**
	 * Copies each listed value into its field. memo and metadataUUID stay null until their setters
	 * are called.
	 */
	public SysEngineIform(Long id, SysEngineSubform subTable, Long sysId, String iformTitle,
			Long metadataid, String metadataType, Long visitType, Long groupid,
			Date createdate, Date updatedate, String master, String iformJs,
			String iformCss,  String iformTemplate,
			String uuid) {
		super();
		this.id = id;
		this.iformTitle = iformTitle;
		this.metadataid = metadataid;
		this.metadataType = metadataType;
		this.visitType = visitType;
		this.groupid = groupid;
		this.createdate = createdate;
		this.updatedate = updatedate;
		this.master = master;
		this.iformJs = iformJs;
		this.iformCss = iformCss;
		this.iformTemplate = iformTemplate;
		this.uuid=uuid;
	}

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getIformTitle() {
		return iformTitle;
	}

	public void setIformTitle(String iformTitle) {
		this.iformTitle = iformTitle;
	}

	public Long getMetadataid() {
		return metadataid;
	}

	/**
	 * The parameter name differs in case only; the value goes straight into metadataid.
	 */
	public void setMetadataid(Long metaDataid) {
		this.metadataid = metaDataid;
	}

	public String getMetadataType() {
		return metadataType;
	}

	public void setMetadataType(String metaDataType) {
		this.metadataType = metaDataType;
	}

	public Long getVisitType() {
		return visitType;
	}

	public void setVisitType(Long visitType) {
		this.visitType = visitType;
	}

	public Long getGroupid() {
		return groupid;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public Date getCreatedate() {
		return createdate;
	}

	public void setCreatedate(Date createdate) {
		this.createdate = createdate;
	}

	public Date getUpdatedate() {
		return updatedate;
	}

	public void setUpdatedate(Date updatedate) {
		this.updatedate = updatedate;
	}

	public String getMaster() {
		return master;
	}

	public void setMaster(String master) {
		this.master = master;
	}

	public String getIformJs() {
		return iformJs;
	}

	public void setIformJs(String iformJs) {
		this.iformJs = iformJs;
	}

	public String getIformCss() {
		return iformCss;
	}

	public void setIformCss(String iformCss) {
		this.iformCss = iformCss;
	}



	public String getIformTemplate() {
		return iformTemplate;
	}

	public void setIformTemplate(String iformTemplate) {
		this.iformTemplate = iformTemplate;
	}

	public String getMemo() {
		return memo;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public String getUuid() {
		return uuid;
	}

	public void setUuid(String uuid) {
		this.uuid = uuid;
	}

	public String getMetadataUUID() {
		return metadataUUID;
	}

	public void setMetadataUUID(String metadataUUID) {
		this.metadataUUID = metadataUUID;
	}

}
