/*
 * Contract for each configured route schema: resolve the routed user for a step route and supply
 * its designer HTML and script.
 */
package com.galnovan.core.engine.plugs.route;

import com.galnovan.core.organization.context.UserContext;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

public interface SysRouteSchemaInterface {
	/**
	 * 用户路由
	 */
	public String getRouteUser(UserContext uc,ProcessStepRoute psr);
	/**
	 * 路由设计节点的html+JS代码
	 * 动态生成线路插件的路由
	 */
	public String getDesignHtmlPlus();
}
