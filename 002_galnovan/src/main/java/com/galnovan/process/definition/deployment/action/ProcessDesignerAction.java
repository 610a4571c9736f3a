package com.galnovan.process.definition.deployment.action;

import com.opensymphony.xwork2.ActionSupport;

/**
 * 流程设计器Action，登录拦截器对其直接放行
 * @ClassName: ProcessDesignerAction
 */
public class ProcessDesignerAction extends ActionSupport {
}
