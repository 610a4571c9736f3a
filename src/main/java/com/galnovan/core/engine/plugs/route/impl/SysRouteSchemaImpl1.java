/*
 * Route schema built from a user context and step route, which it hands to the base constructor;
 * both overridden lookups return null, so it supplies no route user and no extra design HTML.
 */
package com.galnovan.core.engine.plugs.route.impl;

import com.galnovan.core.engine.plugs.route.SysRouteSchemaAbst;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

public class SysRouteSchemaImpl1 extends SysRouteSchemaAbst {
	
	

	public SysRouteSchemaImpl1(UserContext uc, ProcessStepRoute psr) {
		super(uc, psr);
	}

	@Override
	public String getRouteUser(UserContext uc, ProcessStepRoute psr) {
		return null;
	}

	@Override
	public String getDesignHtmlPlus() {
		return null;
	}
}
