/*
 * Base for route schemas that keeps the user context and step route passed at construction.
 * getRouteUser returns an empty string unless a subclass overrides it.
 */
package com.galnovan.core.engine.plugs.route;

import com.galnovan.core.organization.context.UserContext;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

public abstract class SysRouteSchemaAbst implements SysRouteSchemaInterface{
	private UserContext uc;
	private ProcessStepRoute model;
	/**
	 * Subclasses need their own (UserContext, ProcessStepRoute) constructor so that
	 * SysRouteFactory can create them by reflection.
	 */
	public SysRouteSchemaAbst(UserContext uc,ProcessStepRoute model){
		this.setUc(uc);
		this.setModel(model);
	}

	@Override
	public String getRouteUser(UserContext uc,ProcessStepRoute psr) {
		return "";
	}
	public UserContext getUc() {
		return uc;
	}
	public void setUc(UserContext uc) {
		this.uc = uc;
	}
	public ProcessStepRoute getModel() {
		return model;
	}
	public void setModel(ProcessStepRoute model) {
		this.model = model;
	}
}
