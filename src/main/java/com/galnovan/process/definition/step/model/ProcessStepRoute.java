/*
 * Holds one routing rule for a workflow step: how the next handler is chosen, which configured
 * routing scheme applies, and that scheme's parameter and scope strings. Besides these stored
 * values it carries the scheme's ConfigRouteModel. ProcessStepRouteService.getRouteList attaches
 * that model after loading, by asking SysRouteFactory for the model that matches routeSchema.
 */
package com.galnovan.process.definition.step.model;

import com.galnovan.core.engine.plugs.route.ConfigRouteModel;

import java.io.Serializable;

import org.codehaus.jackson.annotate.JsonIgnore;

/**
 * 流程节点路由策略
 */
public class ProcessStepRoute implements Serializable {
	private Long id;
	private String actDefId;//流程定义ID(Activiti)
	private Long prcDefId;//流程部署ID(ProcessDefDeploy)
	private String actStepId;//节点ID(Activiti)
	private Long routeType;//路由类型：0由办理人选择，1固定办理人
	/**
	 * This key is passed to SysRouteFactory.getRouteModel when routes are listed. Changing it on
	 * an already loaded route does not refresh configRouteModel.
	 */
	private Long routeSchema;//路由方案(kbpm-route-config.xml中的route-key)
	private String routeParam;//路由参数
	private String routePurview;//路由范围
	private ConfigRouteModel configRouteModel;//路由方案配置(按routeSchema取自SysRouteFactory，不存储；导入时Jackson不读)

	public Long getId() {
		return id;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public String getActDefId() {
		return actDefId;
	}

	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}

	public Long getPrcDefId() {
		return prcDefId;
	}

	public void setPrcDefId(Long prcDefId) {
		this.prcDefId = prcDefId;
	}

	public String getActStepId() {
		return actStepId;
	}

	public void setActStepId(String actStepId) {
		this.actStepId = actStepId;
	}

	public Long getRouteType() {
		return routeType;
	}

	public void setRouteType(Long routeType) {
		this.routeType = routeType;
	}

	public Long getRouteSchema() {
		return routeSchema;
	}

	public void setRouteSchema(Long routeSchema) {
		this.routeSchema = routeSchema;
	}

	public String getRouteParam() {
		return routeParam;
	}

	public void setRouteParam(String routeParam) {
		this.routeParam = routeParam;
	}

	public String getRoutePurview() {
		return routePurview;
	}

	public void setRoutePurview(String routePurview) {
		this.routePurview = routePurview;
	}

	@JsonIgnore
	public ConfigRouteModel getConfigRouteModel() {
		return configRouteModel;
	}

	@JsonIgnore
	public void setConfigRouteModel(ConfigRouteModel configRouteModel) {
		this.configRouteModel = configRouteModel;
	}
}
