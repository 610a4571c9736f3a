/*
 * Designer-side service that generates, loads and saves form template files, keeping a "mobile"
 * subdirectory for formType 2. createFromTemplate builds a template engine by reflection from
 * IFormTemplateFactory and feeds it the form record, its map rows and its subforms. It then stores
 * the generated HTML through saveFormTemplate. Each save renames the record's template to title
 * plus ".flt" and persists that name. It copies any existing file to a timestamped history file,
 * overwrites the target and, in debug mode, also writes the content to the source directory. Every
 * file path is checked with isInside against its base directory.
 */
package com.galnovan.core.engine.iform.service;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.commons.util.UtilFile;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDesginerDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormMapDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.engine.iform.template.IFormTemplateFactory;
import com.galnovan.core.engine.iform.template.IFormTemplateInterface;
import com.galnovan.core.engine.iform.template.model.IFromTemplateModel;

import java.io.BufferedWriter;
import java.io.File;
import java.io.FileWriter;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.Date;
import java.util.List;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

/**
 * 表单设计器业务类
 *
 */
public class SysEngineIFormDesginerService{

	private static final Log log = LogFactory.getLog(SysEngineIFormDesginerService.class);
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineIFormDesginerDAO sysEngineIFormDesginerDAO;
	private SysEngineIFormMapDAO sysEngineIFormMapDAO;
	private SysEngineSubformDAO sysEngineSubformDAO;
	
	/**
	 * Only a null template name counts as missing, so an empty string still gives true. A missing
	 * record gives false.
	 */
	public boolean isHavingTemplate(Long formId){
		boolean flag = false;
		SysEngineIform model = this.sysEngineIFormDAO.getSysEngineIformModel(formId);
		if(model!=null&&model.getIformTemplate()!=null){
			flag  = true;
		}
		return flag;
	}
	
	
	/**
	 * Returns "ok" or "error". "error" comes when templateId has no model, the model has no
	 * constructor, instantiation throws, or the save throws a RuntimeException.
	 */
	public String createFromTemplate(Long formId , String templateId , Long formType){
		IFromTemplateModel itm = IFormTemplateFactory.getTemplateModel(templateId);
		String templateHtml ="";
		IFormTemplateInterface templateEngine =null;
		if (itm != null) {
			Constructor cons = null;
			try {
				cons = itm.getCons();
				if(cons!=null){
					Object[] params = {};
					// The empty argument array means the engine class is created through its
					// no-argument constructor.
					templateEngine = (IFormTemplateInterface) cons.newInstance(params);
				}
			} catch (Exception e) {
				e.printStackTrace(System.err);
			}
		}
		if(templateEngine!=null){
			SysEngineIform sysEngineIform = this.sysEngineIFormDAO.getSysEngineIformModel(formId);
			List<SysEngineIformMap> formMaplist = this.sysEngineIFormMapDAO.getDataList(formId);
			List<SysEngineSubform> subformList = this.sysEngineSubformDAO.getDataList(formId);
			templateHtml = templateEngine.createTemplate(sysEngineIform, formMaplist, subformList);
			try {
				// saveFormTemplate turns write failures into a RuntimeException, which is logged
				// here and reported as "error".
				saveFormTemplate(formId, templateHtml, formType);
			} catch (RuntimeException e) {
				log.error("模版文件创建失败", e);
				return "error";
			}
			return "ok";
		}else{
			return "error";
		}
	}
	
	/**
	 * 初始化设计模板
	 * @param formid
	 * @return
	 */
	public String initIFormDesignerPage(long formid , Long formType){
		 String html = "";
		 String is_diy_path = SystemConfig._iformConfig.getIs_diy_path();
		 String template_path ="";
		 String mobile_template_path = "";
		 if(is_diy_path!=null&&"true".equals(is_diy_path)){
			String  template_home = SystemConfig._iformConfig.getTemplate_home();
		 	template_path=template_home;
		 }else{
		     File f = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath());
		     String webapp_path = f.getParent();
		     // The default base is templates/user_templates under the parent of the classpath
		     // root. Backups instead go to the sibling templates/history folder.
		     template_path = webapp_path+File.separator+"templates"+File.separator+"user_templates";
		 }
		 // A null formType, or any value other than 2, reads from the base directory. Only 2 reads
		 // from its mobile subdirectory.
		 if(formType!=null&&formType.equals(new Long(2))){
		     mobile_template_path = template_path+File.separator+"mobile";
			 SysEngineIform sysEngineIform= sysEngineIFormDAO.getSysEngineIformModel( Long.valueOf(formid));
			 if(sysEngineIform.getIformTemplate()!=null&&!sysEngineIform.getIformTemplate().equals("")){
				//文件
				 String file_path = mobile_template_path+File.separator+sysEngineIform.getIformTemplate();
				 if(!isInside(mobile_template_path, file_path)){
					 log.error("模版文件路径错误");
					 return "" ;
				 }
				 html = FileUtil.readFile(file_path);
			 }else{
				return "" ;
			 }
			
		 }else{
			 SysEngineIform sysEngineIform= sysEngineIFormDAO.getSysEngineIformModel( Long.valueOf(formid));
			 if(sysEngineIform.getIformTemplate()!=null&&!sysEngineIform.getIformTemplate().equals("")){
				//文件
				 String file_path = template_path+File.separator+sysEngineIform.getIformTemplate();
				 if(!isInside(template_path, file_path)){
					 log.error("模版文件路径错误");
					 return "" ;
				 }
				 html = FileUtil.readFile(file_path);
			 }else{
				return "" ;
			 }
		 }
		 return html;
	}
	
	
	/**
	 * 保存表单模板，默认为PC端模板
	 * @param formid
	 * @param templateValue
	 */
	public void saveFormTemplate(Long formid , String templateValue){
		// The two-argument form saves with formType 1, which writes to the base directory and not
		// to mobile.
		saveFormTemplate(formid , templateValue , new Long(1));
	}
	
	/**
	 * 保存表单模板
	 * @param formid
	 * @param templateValue
	 */
	public void saveFormTemplate(Long formid , String templateValue , Long formType){
		SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(formid);
		String is_diy_path = SystemConfig._iformConfig.getIs_diy_path();
		String template_path = "";
		 if(is_diy_path!=null&&"true".equals(is_diy_path)){
			String  template_home = SystemConfig._iformConfig.getTemplate_home();
		 	template_path=template_home;
		 }else{
		     File f = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath());
		      template_path = f.getParent()+File.separator+"templates"+File.separator+"user_templates";
		 }
		 // formType is dereferenced here, so callers must pass a non-null value.
		 if(formType.equals(new Long(2))){
			 template_path = template_path+File.separator+"mobile";
		 }
		 File dirFile=null;
		 try{
		 	dirFile = new File(template_path);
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
		//文件
			sysEngineIform.setIformTemplate(sysEngineIform.getIformTitle()+".flt");
			sysEngineIFormDAO.update(sysEngineIform);
		 String file_path = template_path+File.separator+sysEngineIform.getIformTemplate();
		 if(!isInside(template_path, file_path)){
			 log.error("模版文件创建失败");
			 return;
		 }
			try{
				File f = new File(file_path);
				// A backup is made only when a file with this name already exists. A first save
				// skips straight to writing.
				if (f.exists()) {
				       //备份原始模板文件
				       /**
					    * 初始化相关历史路径，以及文件夹
					    */
					   try{
						   
						    StringBuffer history_path = new StringBuffer();
						    if(is_diy_path!=null&&"true".equals(is_diy_path)){
						    	// The target file object f is already built, so reusing
						    	// template_path for the history directory does not change where
						    	// the template is written.
						    	template_path = SystemConfig._iformConfig.getTemplate_history();
						    	history_path.append(template_path);
						    }else{
						    	history_path.append(new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath()).getParent());
							    history_path.append(File.separator).append("templates").append(File.separator).append("history");
						    }
						    if(formType.equals(new Long(2))){
						    	history_path.append(File.separator).append("mobile");
						    }
						    try{
						 	dirFile = new File(history_path.toString());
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
						    String history_dir = history_path.toString();
						    // The backup name is the title, an underscore, the current epoch
						    // milliseconds and ".flt", for example Leave_<millis>.flt. Repeated
						    // saves therefore keep separate copies.
						    history_path.append(File.separator).append(sysEngineIform.getIformTitle()).append("_").append(new Date().getTime()).append(".flt");
						    // A title that escapes the history directory, or any exception during
						    // backup, is only printed. The overwrite below still runs.
						    if(isInside(history_dir, history_path.toString())){
						    	File bf = new File(history_path.toString());
						    	bf.createNewFile();
						    	UtilFile.copyFile(f, bf);
						    }else{
						    	System.out.println("历史文件备份失败!");
						    }
						    
					   }catch(Exception e){
						   e.printStackTrace(System.err);
						   System.out.println("历史文件备份失败!");
					   }
				} else {
				       System.out.println("文件不存在，正在创建...");
				       boolean newFile = f.createNewFile();//创建新文件
	     		       if(newFile){
	     		         System.out.println("文件创建成功!");
	     		       }else{
	     		         System.out.println("文件创建失败!");
	     		       }
				}
				// FileWriter replaces the previous content. Any failure here becomes a
				// RuntimeException, which is what createFromTemplate catches.
				BufferedWriter output = new BufferedWriter(new FileWriter(f));
				output.write(templateValue);
				output.close();
			}catch (Exception e) {
				log.error("模版文件创建失败");
				throw new RuntimeException("模版文件创建失败", e);
			}
			 // The debug flag must equal "on" exactly. The copy uses the same file name just
			 // stored on the record.
			 if(SystemConfig._iworkServerConf.getDebug().equals("on")){
			/**
			 * 调试模式下同步写入开发环境源码目录
			 */
			 copyFormTemplateToSrc(sysEngineIform.getIformTemplate() , templateValue  , formType);
		}
	}
	/**
	 * 保存表单模版
	 * @param filename
	 * @param content
	 * @return
	 */
	private boolean copyFormTemplateToSrc(String filename , String content){
		return copyFormTemplateToSrc(filename, content, new Long(1));
	}
	/**
	 * The target is template_src when is_diy_path is "true", otherwise
	 * srcPath/WEB-INF/templates/user_templates. It writes only if that directory already exists
	 * and never creates it. Returns true only when FileUtil.writeFile did not throw.
	 */
	private boolean copyFormTemplateToSrc(String filename , String content , Long formType){
		boolean flag = false ; 
		String templateSrc = "";
		 String is_diy_path = SystemConfig._iformConfig.getIs_diy_path();
		 if(is_diy_path!=null&&"true".equals(is_diy_path)){
		     templateSrc = SystemConfig._iformConfig.getTemplate_src();
		 }else{
			 templateSrc = SystemConfig._iworkServerConf.getSrcPath() + File.separator + "WEB-INF" + File.separator + "templates"+ File.separator + "user_templates";
		 }
		//文件夹
		 File dirFile=null;
		 try{
		 	dirFile = new File(templateSrc);
		 }catch(Exception e){
		 	log.error("platform.src.path 目录地址错误");
		 	return false;
		 }
		
	 	if (dirFile.isDirectory()) {
	 		String file_path = templateSrc+File.separator+filename;
	 		// The same containment rule as the main save applies, so a title with ".." segments is
	 		// not written into the source tree.
	 		if(!isInside(templateSrc, file_path)){
	 			log.error("向开发环境目录创建文件失败");
	 			return false;
	 		}
			try{
				FileUtil.writeFile(file_path, content);
				flag = true;
			}catch (Exception e) {
				log.error("向开发环境目录创建文件失败");
			}
		}
		return flag;
	}
	
	/**
	 * Same check as in the component service: dir /t with path /t/../x.flt canonicalizes to
	 * /x.flt, which does not start with "/t/", so the result is false.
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


	public SysEngineIFormMapDAO getSysEngineIFormMapDAO() {
		return sysEngineIFormMapDAO;
	}


	public void setSysEngineIFormMapDAO(SysEngineIFormMapDAO sysEngineIFormMapDAO) {
		this.sysEngineIFormMapDAO = sysEngineIFormMapDAO;
	}


	public SysEngineSubformDAO getSysEngineSubformDAO() {
		return sysEngineSubformDAO;
	}


	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}
}
