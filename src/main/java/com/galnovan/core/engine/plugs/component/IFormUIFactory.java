/*
 * Keeps a static registry of form UI components read from iform-component.xml. The file sits in
 * the parent directory of the classpath root. Loading runs once when the class initialises, and
 * again on reloadComponent. Each load replaces three shared collections: the component models by
 * key, the models in file order, and the group names by first appearance. getUIInstance picks the
 * model matching the field's display type and builds the component through the constructor cached
 * at load time. When that is impossible, it returns IFormUIComponentNoneImpl.
 */
package com.galnovan.core.engine.plugs.component;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.commons.ClassReflect;
import com.galnovan.core.engine.iform.model.SysEngineIformMap;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.engine.runtime.tools.PushInfo;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class IFormUIFactory {
	/**
	 * Maps the component key to its model. With duplicate keys the later entry replaces the
	 * earlier one here, while the sorted list keeps both.
	 */
	private static Hashtable _componentList = null;
	private static List _componentSortList = null;
	/**
	 * Maps an Integer index to a group name in order of first appearance; for example, groups A,
	 * B, A give {0:A, 1:B}.
	 */
	private static HashMap _componentGroup = null;
	
	static{
		loadComponent();
	}
	
	
	/**
	 * 根据表单元素类型，使用其实现类构造实例
	 */
	public static UIComponentInterface getUIInstance(SysEngineMetadataMap metadataMap,SysEngineIformMap iformMap,String value) {
		
		if(_componentList==null){
			loadComponent();
		}
		
		// A null display type is swapped for the key "error" because Hashtable.get throws on a
		// null key.
		String displayType = iformMap.getDisplayType();
		if(displayType==null){
			displayType = "error";
		}
	
		ConfigComponentModel configComponentModel = (ConfigComponentModel)_componentList.get(displayType);
	
		
		if(configComponentModel!=null){
			Constructor cons = null;
			try {
				cons = configComponentModel.getCons();// 获取构造器
				// The constructor is null when the class or its constructor could not be found at
				// load time; that case falls through to the fallback component.
				if(cons!=null){
					// The argument order must match the parameter types used to find the
					// constructor during loading.
					Object[] params = {metadataMap, iformMap, value};				
					UIComponentInterface ui = (UIComponentInterface) cons.newInstance(params);
					return ui;
				}
			} catch (InstantiationException ie) {
				System.err.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
         + configComponentModel.getImplementsClass() + "]构造实例时出错!");
				ie.printStackTrace(System.err);
			} catch (IllegalAccessException le) {
				System.err.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
           + configComponentModel.getImplementsClass() + "]抛出IllegalAccessException!");
				le.printStackTrace(System.err);
			} catch (InvocationTargetException invoke) {
				System.err
						.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
								+ configComponentModel.getImplementsClass() + "]抛出InvocationTargetException!");
				invoke.printStackTrace(System.err);
			} catch (Exception e) {
				System.err.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
                + configComponentModel.getImplementsClass() + "]抛出Exception!");
				e.printStackTrace(System.err);
			}
		}
		
		// Reached when the key is unknown, the constructor is missing or construction threw; the
		// exception has already been logged.
		return new IFormUIComponentNoneImpl(metadataMap, iformMap, value);
	}
	
	
	/**
	 * Searches the file-ordered list for a matching key, so with duplicate keys it returns the
	 * first entry, whereas getUIInstance uses the last.
	 */
	public static ConfigComponentModel getUIComponentModel(String compKey) {
		List tempList = _componentSortList;
		ConfigComponentModel model = null;
		if(tempList!=null&&compKey!=null&&!"".equals(compKey)){
			for(int i=0;i<tempList.size();i++){
				ConfigComponentModel temp = (ConfigComponentModel) tempList.get(i);
				if(temp!=null&&temp.getKey().equals(compKey)){
					model = temp;
					break;
				}
			}
		}
		return model;
	}
	
	/**
	 * The component collections are rebuilt first, then clients are told through PushInfo that the
	 * components changed.
	 */
	public static void reloadComponent(){
		loadComponent();
		
		//推送服务端刷新信息到客户端，告诉组件发生了变化
		PushInfo.getInstance().push();
	}
	

	/**
	 * Returns the live static collection. A reload assigns new collections, so a reference taken
	 * earlier keeps the old contents.
	 */
	public static Hashtable getComponentList() {
		return _componentList;
	}


	public static List<ConfigComponentModel> getComponentSortList() {
		return _componentSortList;
	}

	public static HashMap getComponentGroupList() {
		return _componentGroup;
	}
	
	/**
	 * The fields are replaced with empty collections before parsing begins, so during a load they
	 * hold only the components read so far.
	 */
	private static void loadComponent() {
		_componentList = new Hashtable();
		_componentSortList = new ArrayList();
		
		_componentGroup = new HashMap();
		
		Class[] parameterTypes = { SysEngineMetadataMap.class,SysEngineIformMap.class, String.class };
		
		String xml = "iform-component.xml";
		// Uses the parent of the classpath root directory; for a root of /app/WEB-INF/classes/
		// that is /app/WEB-INF.
		String web_inf_Path = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath()).getParent();
		web_inf_Path = web_inf_Path.replace("%20", " ");
		File file = new File(web_inf_Path+File.separator+xml);
		SAXReader saxreader = new SAXReader();
		Document doc = DocumentFactory.getInstance().createDocument();
		try {
			// 禁止解析外部实体
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = saxreader.read(file);
			Iterator it = doc.getRootElement().elementIterator();
			Hashtable component = new Hashtable();
			// Only direct <component> children of the root are read.
			it = doc.getRootElement().elementIterator("component"); 
			int i=0;
			while (it.hasNext()) {
				Element element = (Element) it.next();
				if(element.getName().equals("component")){
					Iterator iit = element.elementIterator();
					ConfigComponentModel configComponentModel = new ConfigComponentModel();
					// Recognised child elements fill the model by name and others are ignored.
					// "setting" is true only when its text is exactly "true".
					while (iit.hasNext()) {
						Element ielement = (Element) iit.next();
						if(ielement.getName().equals("key")){
							configComponentModel.setKey(ielement.getText());
						}
						if(ielement.getName().equals("title")){
							configComponentModel.setTitle(ielement.getText());
						}
						if(ielement.getName().equals("icon")){
							configComponentModel.setIcon(ielement.getText());
						}
						if(ielement.getName().equals("interface-class")){
							configComponentModel.setInterfaceClass(ielement.getText());
						}
						if(ielement.getName().equals("implements-class")){
							configComponentModel.setImplementsClass(ielement.getText());
						}
						if(ielement.getName().equals("desc")){
							configComponentModel.setDesc(ielement.getText());
						}
						if(ielement.getName().equals("groupname")){
							configComponentModel.setGroupName(ielement.getText());
						}
						if(ielement.getName().equals("setting")){
							configComponentModel.setSetting("true".equals(ielement.getText()));
						}
					}
					Constructor cons = null;
					try {
						// Finds the constructor taking (metadata map, iform map, value). If lookup
						// fails, the error is logged and cons stays null, but the model is still
						// registered.
						cons = ClassReflect.getConstructor(configComponentModel.getImplementsClass(), parameterTypes);
					} catch (ClassNotFoundException ce) {
						System.err
								.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
      									+ configComponentModel.getImplementsClass() + "]没有找到!");
					} catch (NoSuchMethodException ne) {
						System.err
								.println("iwork ClassLoader>>在FormUIFactory中,定义的组件类["
			                     + configComponentModel.getImplementsClass() + "]构造方法不匹配!");
						ne.printStackTrace(System.err);
					} catch (Exception e) {
						e.printStackTrace(System.err);
					}
					
					configComponentModel.setCons(cons);
					if(cons==null){
						if(configComponentModel.getImplementsClass().equals("")){
						}else{
						}
					}
					_componentList.put(configComponentModel.getKey(),configComponentModel);
					
					_componentSortList.add(configComponentModel);
					if(!_componentGroup.containsValue(configComponentModel.getGroupName())){
						_componentGroup.put(new Integer(_componentGroup.size()), configComponentModel.getGroupName());
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}


	
}
