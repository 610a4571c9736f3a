/*
 * Renders a FreeMarker template, chosen by name, against a data map and returns the output as a
 * string. The configurer bean is fetched from Spring on first use unless it was set through the
 * setter. Each render builds a fresh Configuration from it, using GB2312 encoding. Failures are
 * not thrown; they are sent to the ADMIN user as tip-window messages through MessageQueueUtil.
 */
package com.galnovan.core.util;

import com.galnovan.core.mq.util.MessageQueueUtil;

import freemarker.template.Configuration;
import freemarker.template.Template;

import java.io.BufferedWriter;
import java.io.StringWriter;
import java.util.Map;

import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * 模板处理
 * 
 */

public class TemplateUtil {

    private static TemplateUtil instance=null;
    
    private FreeMarkerConfigurer mailfreemarderConfig;
    
    private static Object lock = new Object();

    public static TemplateUtil getInstance() {
	if (instance == null) {
	    synchronized (lock) {
		if (instance == null) {
		    instance = new TemplateUtil();
		}
	    }
	}
	return instance;
    }
	/**
	 * Returns "" if the template cannot be loaded. If processing fails, it returns whatever text
	 * reached the StringWriter before the error, which may be nothing.
	 */
	public String getBuildContent(String templateName, Map root) {
		StringWriter stringWriter = new StringWriter();

		 if(mailfreemarderConfig==null){
		     SpringBeanUtil beanUtil = SpringBeanUtil.getInstance();
		     mailfreemarderConfig = (FreeMarkerConfigurer) beanUtil.getBean("mailfreemarderConfig");
		 }
		try {
			// A new Configuration is built on every call.
			Configuration cfg = mailfreemarderConfig.createConfiguration();
			cfg.setDefaultEncoding("GB2312");
			
			Template template = null;
			try{
				template = cfg.getTemplate(templateName);
				template.setEncoding("GB2312");
			}catch(Exception e){
				e.printStackTrace(System.err);
			}
			if(template==null){
				MessageQueueUtil.getInstance().putTipWinMsg("ADMIN", "系统异常", "<h3>未发现定义的名称为【"+templateName+"】的表单模版</h3>");
				return "";
			}
			BufferedWriter writer = new BufferedWriter(stringWriter);
			template.getRootTreeNode();
			template.process(root, writer);
			// Flushing moves the buffered text into stringWriter before it is read.
			writer.flush();
			writer.close();
		} catch (Exception e) {
			e.printStackTrace();
			MessageQueueUtil.getInstance().putTipWinMsg("ADMIN", "系统异常", "数据异常，请联系管理员!<br>["+e.getMessage()+"]");
		}
		
		return stringWriter.toString();
	}

	public void setMailfreemarderConfig(FreeMarkerConfigurer mailfreemarderConfig) {
	    this.mailfreemarderConfig = mailfreemarderConfig;
	}
}
