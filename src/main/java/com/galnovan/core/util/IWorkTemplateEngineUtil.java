/*
 * Renders a FreeMarker template to a string using a Configuration built from the Spring bean named
 * freemarderConfig, through a lazily created shared instance. process appends .ftl to names
 * lacking it, loads the template, renders the root map into a buffer and returns the text. A
 * missing template or a rendering error returns a fixed HTML notice instead of throwing.
 */
package com.galnovan.core.util;

import freemarker.template.Configuration;
import freemarker.template.Template;
import freemarker.template.TemplateException;

import java.io.BufferedWriter;
import java.io.IOException;
import java.io.StringReader;
import java.io.StringWriter;
import java.util.Map;

import org.springframework.web.servlet.view.freemarker.FreeMarkerConfigurer;

/**
 * 模板引擎：FreeMarker
 * @ClassName: IWorkTemplateEngineUtil
 */
public class IWorkTemplateEngineUtil {

	private static IWorkTemplateEngineUtil instance;
	private static Object lock = new Object();
	public static IWorkTemplateEngineUtil getInstance(){
		if(instance==null){
			synchronized (lock) {
				if(instance==null){
					instance = new IWorkTemplateEngineUtil();
				}
			}
		}
		return instance;
	}
	
	public String process(String templateName,Map root,String type){
		String content = null;
		SpringBeanUtil.getInstance();
		FreeMarkerConfigurer freemarderConfig = (FreeMarkerConfigurer) SpringBeanUtil.getBean("freemarderConfig");
		try { 
			StringWriter stringWriter = new StringWriter();
			// A new Configuration is created on every call, so templates are loaded afresh each
			// time.
			Configuration freemarkerCfg = freemarderConfig.createConfiguration();
			Template template = null;
			try {
				// A name containing ".ftl" anywhere is left as is; "form" becomes "form.ftl".
				if(templateName.indexOf(".ftl")<0)
					templateName = templateName+".ftl";
				template = freemarkerCfg.getTemplate(templateName);
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
			// Load failures are printed and swallowed above, so a null template means the template
			// could not be found or parsed.
			if(template==null){
				return "<h3>未发现定义的名称为【templateName】的表单模版</h3>";
			}
			BufferedWriter writer = new BufferedWriter(stringWriter);
			template.setEncoding("GBK");
			template.process(root, writer);
            StringReader in = new StringReader(stringWriter.toString());
            writer.flush();
            writer.close();
            // The buffer is read after flush and close so that all buffered output is included.
            content = stringWriter.toString();
            
		} catch (IOException e) {
			content="<div class=\"tips\">模板与参数项匹配异常，请检查模板与参数项是否对应</div>";
		} catch (TemplateException e) {
			content="<div class=\"tips\">模板与参数项匹配异常，请检查模板与参数项是否对应</div>";
			e.printStackTrace();
		}
		return content;
	}

}
