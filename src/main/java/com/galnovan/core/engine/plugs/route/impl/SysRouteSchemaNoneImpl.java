/*
 * Stateless route schema that implements the interface directly and returns null from both
 * methods, so selecting it yields no route user and no extra design HTML.
 */
package com.galnovan.core.engine.plugs.route.impl;

import com.galnovan.core.engine.plugs.route.SysRouteSchemaInterface;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

public class SysRouteSchemaNoneImpl implements SysRouteSchemaInterface {

	@Override
	public String getRouteUser(UserContext uc, ProcessStepRoute psr) {
		return null;
	}

	@Override
	public String getDesignHtmlPlus() {
		return null;
	}

}
