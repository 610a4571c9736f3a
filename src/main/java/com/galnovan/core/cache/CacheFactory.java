/*
 * Reads cache-config.xml from the parent of the classpath root directory. For each cache-schema
 * element it records the key, title and implementing class in a CacheModel, together with that
 * class's no-argument constructor. Models are kept both in a hashtable keyed by cache key and in a
 * list in file order. The static initializer loads them, and reloadCache rebuilds both
 * collections. getCacheInstance builds a new CacheObject from the stored constructor on every
 * call, and getCacheModel scans the ordered list.
 */
package com.galnovan.core.cache;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.commons.ClassReflect;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.net.URI;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * 缓存对象工厂类
 */
public class CacheFactory {
	/**
	 * log
	 */
	private static Logger logger = Logger.getLogger(CacheFactory.class);
	private static Hashtable<Object, CacheModel> _cacheList = null;
	/**
	 * Models in configuration order, searched linearly by getCacheModel.
	 */
	private static List _cacheSortList = null;

	static {
		loadCache();
	}

	public static CacheObject getCacheInstance(String key) {
		// loadCache assigns the map before it parses, so this only reloads if the field has been
		// cleared.
		if (_cacheList == null) {
			loadCache();
		}
		if (key != null) {
			CacheModel cacheModel = (CacheModel) _cacheList.get(key);
			if (cacheModel != null) {
				Constructor cons = null;
				try {
					cons = cacheModel.getCons();
					// A null constructor means the class could not be resolved or had no matching
					// constructor when the file was loaded, so no object is made.
					if(cons == null) return null;
					// A fresh object on every call; the factory keeps no instances, so a shared
					// instance such as BigTxtCache must manage its own singleton.
					CacheObject cache = (CacheObject) cons.newInstance();
					return cache;
				} catch (InstantiationException ie) {
					// Every construction failure is printed to stderr and logged, and the caller
					// gets null.
					System.err
							.println("iwork ClassLoader>>"
									+ "在CacheFactory中,定义的组件类["
									+ cacheModel.getCacheName() + "]构造实例时出错!");
					ie.printStackTrace(System.err);
					logger.error(ie);
					return null;
				} catch (IllegalAccessException le) {
					System.err.println("iwork ClassLoader>>" + "在CacheFactory中,定义的组件类["
							+ cacheModel.getCacheName() + "]抛出IllegalAccessException!");
					le.printStackTrace(System.err);
					logger.error(le);
					return null;
				} catch (InvocationTargetException invoke) {
					System.err.println("iwork ClassLoader>>"
							+ "在CacheFactory中,定义的组件类["
							+ cacheModel.getCacheName() + "]抛出InvocationTargetException!");
					invoke.printStackTrace(System.err);
					logger.error(invoke);
					return null;
				} catch (Exception e) {
					System.err.println("iwork ClassLoader>>" + "在CacheFactory中,定义的组件类["
							+ cacheModel.getCacheName() + "]抛出Exception!");
					e.printStackTrace(System.err);
					logger.error(e);
					return null;
				}
			}
		}
		return null;
	}

	/**
	 * 根据缓存关键字获取缓存模型对象
	 */
	public static CacheModel getCacheModel(String cacheKey) {
		// Reads the field into a local, so a reload that assigns a new list cannot swap it during
		// the loop.
		List tempList = _cacheSortList;
		CacheModel model = null;
		if ((tempList == null) || (cacheKey == null) || "".equals(cacheKey)) {
			return model;
		}
		for (int i = 0; i < tempList.size(); i++) {
			CacheModel temp = (CacheModel) tempList.get(i);
			// The first match in file order wins. If two schemas share a key, this returns the
			// first one, while the hashtable, overwritten on put, holds the last.
			if ((temp != null) && (temp.getKey().equals(cacheKey))) {
				model = temp;
				break;
			}
		}
		return model;
	}

	/**
	 * 重新加载缓存配置参数
	 */
	public static void reloadCache() {
		// Both static collections are replaced with new empty ones before parsing, so concurrent
		// readers may see an empty or partly filled set until loading ends.
		loadCache();
	}

	/**
	 * 从cache-config文件加载缓存实例
	 * 
	 */
	private static void loadCache() {
		// cache实例
		_cacheList = new Hashtable();
		// 缓存cache模型顺序列表
		_cacheSortList = new ArrayList();
		// 构造方法参数
		Class[] parameterTypes = new Class[0];
		/*************************读取规则XML配置文件处理开始**************************/
		String xml = "cache-config.xml";
        
		// Takes the classpath root URL, turns it into a file path and moves one directory up; the
		// config file is read from there.
		String web_inf_Path = new File(URI.create(ServerConfigParser.class.getResource("/").toString()).getPath()).getParent();
		//空格转换
		web_inf_Path = web_inf_Path.replace("%20", " ");
		File file = new File(web_inf_Path + File.separator +xml);
		SAXReader saxreader = new SAXReader();
		Document doc = DocumentFactory.getInstance().createDocument();
		try {
			// 禁止加载外部实体
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			saxreader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
			doc = saxreader.read(file);
			Iterator it = doc.getRootElement().elementIterator();
			//迭代逐行读取文件
			Map<String, String> oMap = new Hashtable<String, String>(); // 用以保存对象名称的中英文对照
			// 迭代从某一部分开始读起
			it = doc.getRootElement().elementIterator("cache-schema");
			int i = 0;
			// 入口、规则库计数器
			while (it.hasNext()) {
				Element element = (Element) it.next();
				// 读取对象的属性及对象名称
				if (element.getName().equals("cache-schema")) {
					Iterator iit = element.elementIterator();
					// 二级类
					CacheModel cacheModel = new CacheModel();
					// Child elements may appear in any order; a repeated element overwrites the
					// earlier value.
					while (iit.hasNext()) {
						Element ielement = (Element) iit.next();
						// 对象的英文名称
						if (ielement.getName().equals("cache-key")
								&& ielement.getText() != null) {
							try {
								 cacheModel.setKey(ielement.getText());
							} catch (Exception e) {
								e.printStackTrace(System.err);
								logger.error(e);
								cacheModel.setKey("");
							}
						}
						// 对象的文字说明
						if (ielement.getName().equals("cache-title")) {
							cacheModel.setCacheName(ielement.getText());
						}
						// 对象对应的类java类名
						if (ielement.getName().equals("implements-class")) {
							cacheModel.setClassName(ielement.getText());
						}
					}
					Constructor cons = null;
					try {
						// 根据配置参数获取类构造实现类
						cons = ClassReflect.getConstructor(cacheModel.getClassName(),parameterTypes);
					} catch (ClassNotFoundException ce) {
						System.err.println("ClassLoader>>" + "在CacheFactory中,定义的组件类["
								+ cacheModel.getClassName() + "]没有找到!");
						logger.error(ce);
					} catch (NoSuchMethodException ne) {
						System.err.println("ClassLoader>>" + "在CacheFactory中,定义的组件类["
								+ cacheModel.getClassName() + "]构造方法不匹配!");
						ne.printStackTrace(System.err);
						logger.error(ne);
					} catch (Exception e) {
						e.printStackTrace(System.err);
						logger.error(e);
					}
					// 设置构造对象
					cacheModel.setCons(cons);
					// 缓存模型实例
					_cacheList.put(cacheModel.getKey(), cacheModel);
					// 缓存模型顺序实例
					_cacheSortList.add(cacheModel);
				}
			}
			
		} catch (Exception e) {
			// A parse or I/O error ends loading here. Models registered before the error stay in
			// the collections; otherwise both stay empty.
			e.printStackTrace(System.err);
		}
	}

	public static List get_cacheSortList() {
		// Returns the live list itself, so changes a caller makes to it affect getCacheModel.
		return _cacheSortList;
	}

	public static void set_cacheSortList(List _cacheSortList) {
		// Replacing the list changes what getCacheModel searches, but leaves the hashtable used by
		// getCacheInstance as it was.
		CacheFactory._cacheSortList = _cacheSortList;
	}
}
