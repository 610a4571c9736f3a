/*
 * Loads form template definitions from an XML file into a static list when the class is first
 * used, and looks them up by id. Each templateItem element becomes one IFromTemplateModel whose
 * text fields come from its child elements and whose constructor is found by reflection from the
 * className value. reload rebuilds the list from the file, and the accessor pair lets callers read
 * or replace the shared list directly.
 */
package com.galnovan.core.engine.iform.template;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.commons.ClassReflect;
import com.galnovan.core.engine.iform.template.model.IFromTemplateModel;

import java.io.File;
import java.lang.reflect.Constructor;
import java.net.URI;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 模版载入工厂
 * */
public class IFormTemplateFactory {

	/**
	 * Replaced as a whole by each load and by set_templateList; getTemplateModel tolerates it
	 * being null.
	 */
	private static List<IFromTemplateModel> _templateList = null;
	static{
		loadTemplateList();
	}
	
	/**
	 * 取得模版对象
	 */
	public static IFromTemplateModel getTemplateModel(String id){
		// Linear scan that returns the first model whose id equals the argument. It returns null
		// when nothing matches or the list is null, and skips null entries.
		IFromTemplateModel model = null;
		if (_templateList != null) {
			IFromTemplateModel temp = null;
			for (int i = 0; i < _templateList.size(); i++) {
				temp = _templateList.get(i);
				if (temp != null && temp.getId().equals(id)) {
					model = temp;
					break;
				}
			}
		}
		return model;
	}
	/**
	 * 刷新
	 */
	public static void reload(){
		loadTemplateList();
	}
	/**
	 * 加载配置文件
	 */
	private static void loadTemplateList() {
		// A new list is assigned before parsing, so after a failure below the field holds only the
		// items read before it.
		_templateList = new ArrayList<IFromTemplateModel>();
		Constructor cons;
		Class[] parameterTypes = new Class[0];
		String xml = "iform-templates-config.xml";
		// Takes the parent of the classpath root directory. For example, a root of
		// /app/WEB-INF/classes/ gives /app/WEB-INF, where the config file is then looked for.
		String web_inf_Path = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath()).getParent();
		web_inf_Path=web_inf_Path.replace("%20", " ");
		File file=new File(web_inf_Path+File.separator+ xml);
		SAXReader saxreader = new SAXReader();
		Document doc = DocumentFactory.getInstance().createDocument();
		try {
			// 禁止解析外部实体
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = saxreader.read(file);
			Iterator it = doc.getRootElement().elementIterator();
			// Only direct children of the root named templateItem are visited.
			it = doc.getRootElement().elementIterator("templateItem");
			int i = 0;
			while (it.hasNext()) {
				Element element = (Element) it.next();
				if (element.getName().equals("templateItem")) {
					Iterator iit = element.elementIterator();
					IFromTemplateModel templateModel = new IFromTemplateModel();
					// Child elements are matched by name; unknown names are ignored, and a
					// repeated name overwrites the earlier value.
					while (iit.hasNext()) {
						Element ielement = (Element) iit.next();
						//字段ID配置
						if (ielement.getName().equals("id")) {
							if (ielement.getText() != null) {
								try {
									templateModel.setId(ielement.getText());
								} catch (Exception e) {
									e.printStackTrace(System.err);
								}
							}
						}
						
						if (ielement.getName().equals("title")) {
							templateModel.setTitle(ielement.getText());
						}
						if (ielement.getName().equals("filename")) {
							templateModel.setFilename(ielement.getText());
						}
						if (ielement.getName().equals("perview")) {
							templateModel.setPerview(ielement.getText());
						}
                        if (ielement.getName().equals("memo")) {
                        	templateModel.setMemo(ielement.getText());
                        }
                        if (ielement.getName().equals("interface")) {
                        	templateModel.set_interface(ielement.getText());
                        }
                        if (ielement.getName().equals("className")) {
                        	templateModel.setClassName(ielement.getText());
                        }
					}					
					//ClassReflect
					try {
						// The empty parameter-type array selects the no-argument constructor of
						// the class named in className.
						cons= ClassReflect.getConstructor(templateModel.getClassName(), parameterTypes);
                        templateModel.setCons(cons);
					} catch (ClassNotFoundException ce) {
						System.err.println("ERROR:>>未定义的表单模板生成引擎配置！[" + templateModel.getClassName()+ "]");
						ce.printStackTrace(System.err);
					} catch (NoSuchMethodException ne) {
						System.err.println("ERROR:>>表单模板生成引擎配置！[" + templateModel.getClassName()+ "]构造方法不匹配!");
						ne.printStackTrace(System.err);
					} catch (Exception e) {
						e.printStackTrace(System.err);
					}
					// The model is added even when the constructor lookup failed, so a lookup by
					// id still finds it without setCons having been called.
					_templateList.add(templateModel);
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	/**
	 * @return the _templateList
	 */
	public static List<IFromTemplateModel> get_templateList() {
		return _templateList;
	}
	/**
	 * @param _templateList the _templateList to set
	 */
	public static void set_templateList(List<IFromTemplateModel> _templateList) {
		// The list passed in serves every lookup until the next reload replaces it.
		IFormTemplateFactory._templateList = _templateList;
	}
	
}
