/*
 * Reads and writes the HTML template file of a form whose record comes from the form DAO. Both
 * public methods pick the same template directory: a configured home when the diy flag is the
 * string "true", otherwise a "templates" folder beside the classpath root. They then join that
 * directory with the template file name stored on the form. Before any read or write, isInside
 * checks that the joined path stays inside the directory. The DAO must be set through its setter
 * before either method runs.
 */
package com.galnovan.core.engine.iform.service;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDesginerDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.net.URI;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysEngineIFormComponentsService{

	private static final Log log = LogFactory.getLog(SysEngineIFormComponentsService.class);
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineIFormDesginerDAO sysEngineIFormDesginerDAO;
	/**
	 * 初始化设计模板
	 * @param formid
	 * @return
	 */
	public String initIFormDesignerPage(long formid){
		 String html = "";
		 String is_diy_path = SystemConfig._iformConfig.getIs_diy_path();
		 String template_path ="";
		 // Only the exact string "true" selects the configured home; any other value, including
		 // null, falls back to the classpath-derived folder.
		 if(is_diy_path!=null&&"true".equals(is_diy_path)){
			String  template_home = SystemConfig._iformConfig.getTemplate_home();
		 	template_path=template_home;
		 }else{
		     // The classpath root URL becomes a file path and its parent is taken, so a root of
		     // .../WEB-INF/classes gives .../WEB-INF/templates.
		     File f = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath());
		     String webapp_path = f.getParent();
		     template_path = webapp_path+File.separator+"templates";
		 }
		 SysEngineIform sysEngineIform= sysEngineIFormDAO.getSysEngineIformModel( Long.valueOf(formid));
		 // A null or empty template name means no template has been saved for this form, so an
		 // empty string is returned without touching the disk.
		 if(sysEngineIform.getIformTemplate()!=null&&!sysEngineIform.getIformTemplate().equals("")){
			//文件
			 String file_path = template_path+File.separator+sysEngineIform.getIformTemplate();
			 // A stored name such as "../x.html" resolves outside the directory and yields an
			 // empty result.
			 if(!isInside(template_path, file_path)){
				 log.error("模版文件路径错误");
				 return "";
			 }
			 html = FileUtil.readFile(file_path);
		 }else{
			return "";
		 }
		 return html;
	}
	
	/**
	 * 保存表单模板
	 * @param formid
	 * @param templateValue
	 */
	public void saveFormTemplate(Long formid , String templateValue){
		
		SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(formid);
		String is_diy_path = SystemConfig._iformConfig.getIs_diy_path();
		String template_path = "";
		 if(is_diy_path!=null&&"true".equals(is_diy_path)){
			String  template_home = SystemConfig._iformConfig.getTemplate_home();
		 	template_path=template_home;
		 }else{
		     File f = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath());
		     String webapp_path = f.getParent();
		      template_path = webapp_path+File.separator+"templates";
		 }
		 File dirFile=null;
		 try{
		 	dirFile = new File(template_path);
		 	// A missing directory is created with its parents; a failure is only printed, and the
		 	// write in writeFile then fails and is caught there.
		 	if (!dirFile.exists() && !dirFile.isDirectory()) {
		 		boolean creadok = dirFile.mkdirs();
		 		if(creadok){
		 			System.out.println(" ok:创建文件夹成功！ " );
		 		}else{
		 			System.out.println(" err:创建文件夹失败！ " );
		 		}
		 	}
		 }catch(Exception e){
		 	e.printStackTrace();
		 	System.out.println(e);
		 }
		 // The first save names the file after the form title, so "Leave" becomes "Leave.html".
		 // The name is stored through the DAO so that initIFormDesignerPage later reads the same
		 // file.
		 if(sysEngineIform.getIformTemplate()==null||sysEngineIform.getIformTemplate().equals("")){
			sysEngineIform.setIformTemplate(sysEngineIform.getIformTitle()+".html");
			sysEngineIFormDAO.update(sysEngineIform);
		 }
		//文件
		 String file_path = template_path+File.separator+sysEngineIform.getIformTemplate();
		StringBuffer html = new StringBuffer();
		html.append("<html>").append("\n");
		html.append("	<head>").append("\n");
		// The default stylesheet link is added only when the submitted body does not already
		// mention formstyle.css.
		if(templateValue.indexOf("formstyle.css")<0){
			html.append("<link  type=\"text/css\" href=\"iwork_css/formstyle.css\" rel=\"stylesheet\">").append("\n");
		}
		String htmljs = sysEngineIform.getIformJs();
		if(htmljs!=null){
			// Stored script text that already contains a script tag is inserted unchanged, while
			// bare code is wrapped in one. The CSS below follows the same rule with style tags.
			if(htmljs.indexOf("<script")>-1){
				html.append(htmljs);
			}else{
				html.append("	<script>").append("\n");
				html.append(htmljs);
				html.append("	</script>").append("\n");
			}
		}
		String htmlcss = sysEngineIform.getIformCss();
		if(htmlcss!=null){
			if(htmlcss.indexOf("<style")>-1){
				html.append(htmlcss);
			}else{
				html.append("	<style  type=\"text/css\">").append("\n");
				html.append(htmlcss);
				html.append("	</style>").append("\n");
			}
		}
		html.append("	</head>").append("\n");
		html.append("	<body>").append("\n");
		html.append(templateValue).append("\n");
		html.append("	</body>").append("\n");
		html.append("	</head>").append("\n");
		html.append("</html>").append("\n");
		// The containment check runs here, after the page is built; a rejected path logs an error
		// and nothing is written.
		if(!isInside(template_path, file_path)){
			log.error("模版文件路径错误");
			return;
		}
		writeFile(file_path, html.toString());
	}
	/**
	 * Both paths are canonicalized, which resolves ".." segments. The base gets a trailing
	 * separator so that a base of /t does not accept /tx/a.html. Any IOException counts as
	 * outside.
	 */
	private static boolean isInside(String dir, String path){
		try{
			String base = new File(dir + File.separator).getCanonicalPath();
			String target = new File(path).getCanonicalPath();
			if(!base.endsWith(File.separator)){
				base = base + File.separator;
			}
			return target.startsWith(base);
		}catch(IOException e){
			return false;
		}
	}
	/**
	 * Creates the file if it is absent, then FileWriter truncates and overwrites it. Returns true
	 * only when the write completed and false on any exception.
	 */
	private boolean writeFile(String path , String content){
		boolean flag = false;
		try{
			File f = new File(path);
			if (f.exists()) {
			       System.out.println("文件存在");
			} else {
			       System.out.println("文件不存在，正在创建...");
			       boolean newFile = f.createNewFile();//创建新文件
     		       if(newFile){
     		         System.out.println("文件创建成功!");
     		       }else{
     		         System.out.println("文件创建失败!");
     		       }
			}
			BufferedWriter output = new BufferedWriter(new FileWriter(f));
			output.write(content);
			output.close();
			flag = true;
  			}catch (Exception e) {
  			e.printStackTrace();
  		}
		return flag;
	}
	public SysEngineIFormDAO getSysEngineIFormDAO() {
		return sysEngineIFormDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public SysEngineIFormDesginerDAO getSysEngineIFormDesginerDAO() {
		return sysEngineIFormDesginerDAO;
	}

	public void setSysEngineIFormDesginerDAO(
			SysEngineIFormDesginerDAO sysEngineIFormDesginerDAO) {
		this.sysEngineIFormDesginerDAO = sysEngineIFormDesginerDAO;
	}
}
