/*
 * Declares a Struts action that holds only a static SLF4J logger and adds no action methods beyond
 * those it inherits from ActionSupport.
 */
package com.galnovan.core.engine.iform.action;

import com.opensymphony.xwork2.ActionSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class IFormTriggerAction extends ActionSupport{
	//~ Static fields/initializers =============================================
	private static final Logger logger = LoggerFactory.getLogger(IFormTriggerAction.class);

}
