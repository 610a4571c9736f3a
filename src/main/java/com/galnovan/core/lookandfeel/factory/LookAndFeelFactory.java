/*
 * Loads skin definitions from lookandfeel.xml in the parent directory of the classpath root, and
 * creates a skin's implementation class through a cached constructor taking a UserContext, a Map
 * and the key. The static initializer loads once and reloadRoute loads again; each load replaces
 * both the key-indexed table and the file-ordered list with new objects. getInstance looks skins
 * up in the table, while getModel scans the list. The setters replace either collection on its
 * own, so afterwards the two can differ.
 */
package com.galnovan.core.lookandfeel.factory;

import com.galnovan.commons.ClassReflect;
import com.galnovan.core.lookandfeel.interceptor.LookAndFeelInterface;
import com.galnovan.core.lookandfeel.model.LookAndFeel;
import com.galnovan.core.organization.context.UserContext;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 配置工厂，类似Route工厂。
 * 
 *
 */
public class LookAndFeelFactory {
	/**
	 * Keyed by the text of each schema's key element; a later schema with the same key overwrites
	 * the earlier one here.
	 */
	private static Hashtable<Object,LookAndFeel> _List=null;
	
	/**
	 * Holds every loaded schema in document order, duplicates included.
	 */
	private static List<LookAndFeel> _SortList=null;
	static{
		loadList();
	}
	/**
	 * 根据key获得外观配置，并直接创建相应的实现类
	 * @param uc
	 * @param params
	 * @param key
	 * @return LookAndFeelInterface
	 */
	public static LookAndFeelInterface getInstance(UserContext uc,Map params,String key){
		LookAndFeelInterface lafi = null;
		// Reloads only when the table has been cleared, for example by set_List(null).
		if(_List==null){
			loadList();
		}
		// Checked before lookup because Hashtable.get throws on a null key.
		if(key==null){
			return null;
		}
		Constructor cons = null;
		LookAndFeel lookandfeel = _List.get(key);
		if (lookandfeel != null) {
			try {
				cons = lookandfeel.getCons();
				// Null when the implementation class or its constructor couldn't be found during
				// loading.
				if (cons == null) {
					return null;
				}
				// Argument order must match parameterTypes in loadList.
				Object[] object = { uc, params, key };
				lafi = (LookAndFeelInterface) cons.newInstance(object);
			} catch (InstantiationException ie) {
				System.err
						.println("iwork ClassLoader>>在SysRouteFactory中,定义的组件类["
								+ lookandfeel.getImplementsclass() + "]构造实例时出错!");
				ie.printStackTrace(System.err);
				return null; // 中断执行
			} catch (IllegalAccessException le) {
				System.err.println("iwork ClassLoader>>在SysRouteFactory中,定义的组件类["
						+ lookandfeel.getImplementsclass() + "]抛出IllegalAccessException!");
				le.printStackTrace(System.err);
				return null; // 中断执行
			} catch (InvocationTargetException invoke) {
				System.err
						.println("iwork ClassLoader>>在SysRouteFactory中,定义的组件类["
								+ lookandfeel.getImplementsclass()
								+ "]抛出InvocationTargetException!");
				invoke.printStackTrace(System.err);
				return null; // 中断执行
			} catch (Exception e) {
				System.err.println("iwork ClassLoader>>在SysRouteFactory中,定义的组件类["
						+ lookandfeel.getImplementsclass() + "]抛出Exception!");
				e.printStackTrace(System.err);
				return null; // 中断执行
			}
		}
		return lafi;
	}
	
	public static LookAndFeel getModel(String skinsKey){
		// Reads the field once, so a reload that swaps in a new list doesn't change the list
		// during this loop.
		List tempList = _SortList;
		LookAndFeel model=null;
		if(tempList==null||skinsKey==null||"".equals(skinsKey)){
			return model;
		}
		for (int i = 0; i < tempList.size(); i++) {// 循环外观集合
			LookAndFeel temp = (LookAndFeel) tempList.get(i);
			if(temp!=null){
				// The first match in file order wins, so with duplicate keys getModel returns the
				// first schema while getInstance uses the last one.
				if(temp.getKey().equals(skinsKey)){
					model=temp;
					break;
				}
			}
		}
		return model;
	}
	
	/**
	 * 重新加载外观配置
	 */
	public static void reloadRoute(){
		loadList();
	}
	
	/**
	 * 完成对lookandfeel.xml的解析，并存入_List
	 */
	private static void loadList(){
		// New collections replace the old ones before parsing, so a failed parse leaves them empty
		// or partly filled rather than holding the previous skins.
		_List=new Hashtable<Object,LookAndFeel>();
		_SortList=new ArrayList<LookAndFeel>();
		Class[] parameterTypes = { UserContext.class, Map.class, String.class }; // 构造参数类
		String xml="lookandfeel.xml";
		// Takes the parent of the classpath root directory, for example "/app/WEB-INF/classes/"
		// gives "/app/WEB-INF".
		String web_inf_Path=new java.io.File(java.net.URI.create(com.galnovan.app.conf.ServerConfigParser.class.getResource("/").toString()).getPath()).getParent();
		web_inf_Path=web_inf_Path.replace("%20"," ");
		java.io.File file=new java.io.File(web_inf_Path+java.io.File.separator+xml);
		
		SAXReader saxreader=new SAXReader();
		// 禁止解析外部实体
		try {
			// External entities are switched off; if the parser rejects a feature, the error is
			// only logged and reading continues.
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
		Document doc = DocumentFactory.getInstance().createDocument();
		try {
			doc=saxreader.read(file);
			Iterator it=doc.getRootElement().elementIterator();
			Element ele=null;
			Hashtable h=new Hashtable();
			Iterator iit=null;
			// Only direct children named skins-schema are visited; other root children are
			// ignored.
			it=doc.getRootElement().elementIterator("skins-schema");
			int i=0;
			while(it.hasNext()){
				ele=(Element) it.next();
				if(ele.getName().equals("skins-schema")){
					iit=ele.elementIterator();
					// Each schema gets a new model; unknown child elements are ignored, and
					// purview text is stored through setImg.
					LookAndFeel lookAndFeel=new LookAndFeel();
					while(iit.hasNext()){
						Element ielement=(Element)iit.next();
						if(ielement.getName().equals("key")){
							if(ielement.getText()!=null){
								try{
									lookAndFeel.setKey(ielement.getText());
								}catch(Exception e){
									e.printStackTrace(System.err);
								}
							}
						}
						if(ielement.getName().equals("title")){
							lookAndFeel.setTitle(ielement.getText());
						}
						if(ielement.getName().equals("interface-class")){
							lookAndFeel.set_interface(ielement.getText());
						}
						if(ielement.getName().equals("implements-class")){
							lookAndFeel.setImplementsclass(ielement.getText());
						}
						if(ielement.getName().equals("desc")){
							lookAndFeel.setDesc(ielement.getText());
						}
						if(ielement.getName().equals("purview")){
							lookAndFeel.setImg(ielement.getText());
						}
						if(ielement.getName().equals("welcome")){
							lookAndFeel.setWelcome(ielement.getText());
						}
						if(ielement.getName().equals("desc")){
							lookAndFeel.setDesc(ielement.getText());
						}
					}
					// On any lookup failure cons stays null and the schema is still registered, so
					// getModel finds it but getInstance returns null for it.
					Constructor cons = null;
					try{
						cons = ClassReflect.getConstructor(lookAndFeel.getImplementsclass(),parameterTypes); 
					}catch(ClassNotFoundException ce){
						System.err.println("ClassLoader>>在SysRouteFactory中,定义的组件类[" + lookAndFeel.getImplementsclass() + "]没有找到!");
					}catch(NoSuchMethodException ne){
						System.err.println("ClassLoader>>在SysRouteFactory中,定义的组件类[" + lookAndFeel.getImplementsclass() + "]构造方法不匹配!");
						ne.printStackTrace(System.err);
					}catch(Exception e){
						e.printStackTrace(System.err);
					}
					lookAndFeel.setCons(cons);
					// Hashtable rejects a null key, so a schema without a key element throws here,
					// and the outer catch ends the load with only the earlier schemas kept.
					_List.put(lookAndFeel.getKey(), lookAndFeel);
					_SortList.add(lookAndFeel);
				}
			}
			
		} catch (Exception e) {
			e.printStackTrace(System.err);
		}
	}
	
	/**
	 * Get the List
	 * @return
	 */
	public static Hashtable<Object, LookAndFeel> get_List() {
		// Returns the live table itself, so changes made by callers affect later lookups.
		return _List;
	}
	/**
	 * Set the list
	 * @param list
	 */
	public static void set_List(Hashtable<Object, LookAndFeel> list) {
		_List = list;
	}
	/**
	 * Get the sortList
	 * @return
	 */
	public static List<LookAndFeel> get_SortList() {
		return _SortList;
	}
	/**
	 * Set the sorlist
	 * @param sortList
	 */
	public static void set_SortList(List sortList) {
		// Accepts a raw List; getModel casts each element to LookAndFeel when it reads it.
		_SortList=sortList;
	}
}
