/*
 * Builds route-schema objects for process step routes from an XML config file read from the
 * directory above the classpath root. loadRoute parses each route-schema element into a
 * ConfigRouteModel and resolves its implementation's (UserContext, ProcessStepRoute) constructor.
 * It stores each model both in a table keyed by route key and in a list in file order.
 * getRouteInstance picks a model by the step route's schema and invokes the stored constructor,
 * while getRouteModel scans the list. Both collections are static; loadRoute assigns fresh ones
 * before filling them, and the setters let other code swap them.
 */
package com.galnovan.core.engine.plugs.route;

import com.galnovan.app.conf.ServerConfigParser;
import com.galnovan.commons.ClassReflect;
import com.galnovan.core.engine.plugs.route.impl.SysRouteSchemaNoneImpl;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.process.definition.step.model.ProcessStepRoute;

import java.io.File;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.DocumentFactory;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public class SysRouteFactory {
	// 路由map
	private static Hashtable<Object, ConfigRouteModel> _routeList = null;
	// 路由用List排序
	private static List _routeSortList = null;
	static {
		// Loads the routes once, when the class is first initialised.
		loadRoute();
	}

	/**
	 * 构造路由实例
	 */
	public static SysRouteSchemaInterface getRouteInstance(UserContext uc,
			ProcessStepRoute psr) {
		// loadRoute assigns a new table before anything can fail, so the table is null here only
		// after set_routeList(null).
		if (_routeList == null) {
			loadRoute();
		}
		if (null != psr.getRouteSchema()) {
			ConfigRouteModel configRouteModel = (ConfigRouteModel) _routeList
					.get(psr.getRouteSchema());
			if (null != configRouteModel) {
				Constructor cons = null;
				try {
					cons = configRouteModel.getCons();
					// cons is null when the class or its constructor could not be resolved during
					// loading; in that case the no-op route below is returned.
					if (cons != null) {
						// 参数
						Object[] params = { uc, psr };
						SysRouteSchemaInterface route = (SysRouteSchemaInterface) cons
								.newInstance(params);
						return route;
					}
				} catch (InstantiationException ie) {
					// Each construction failure is only logged, and control falls through to the
					// no-op route.
					System.err
							.println("iwork ClassLoader>>"
									+ "在SysRouteFactory中,定义的组件类["
									+ configRouteModel.getImplementsClass()
									+ "]构造实例时出错!");
					ie.printStackTrace(System.err);
				} catch (IllegalAccessException le) {
					System.err.println("iwork ClassLoader>>"
							+ "在SysRouteFactory中,定义的组件类["
							+ configRouteModel.getImplementsClass()
							+ "]抛出IllegalAccessException!");
					le.printStackTrace(System.err);
				} catch (InvocationTargetException invoke) {
					System.err.println("iwork ClassLoader>>"
							+ "在SysRouteFactory中,定义的组件类["
							+ configRouteModel.getImplementsClass()
							+ "]抛出InvocationTargetException!");
					invoke.printStackTrace(System.err);
				} catch (Exception e) {
					System.err.println("iwork ClassLoader>>"
							+ "在SysRouteFactory中,定义的组件类["
							+ configRouteModel.getImplementsClass()
							+ "]抛出Exception!");
					e.printStackTrace(System.err);
				}
			}
		}
		// Default for a missing schema, an unknown key, an unresolved constructor or a failed
		// construction.
		return new SysRouteSchemaNoneImpl();
	}

	/**
	 * 取得路由样式
	 */
	public static ConfigRouteModel getRouteModel(Long routeKey) {
		// Reads the static reference once, so the loop works on one list even if a reload or
		// setter replaces it meanwhile.
		List tempList = _routeSortList;
		ConfigRouteModel model = null;
		if (null != tempList) {
			if (null != routeKey && !"".equals(routeKey)) {
				// Linear scan in file order where the first equal key wins. With two entries keyed
				// 5, this returns the earlier one, while _routeList holds the later one.
				for (int i = 0; i < tempList.size(); i++) {
					ConfigRouteModel temp = (ConfigRouteModel) tempList.get(i);
					if (null != temp) {
						if (temp.getKey().equals(routeKey)) {
							model = temp;
							break;
						}
					}
				}
			}
		}
		return model;
	}

	/**
	 * 重新加载
	 */
	public static void reloadRoute() {
		loadRoute();
	}

	/**
	 * 读取xml文件
	 */
	private static void loadRoute() {
		_routeList = new Hashtable();
		_routeSortList = new ArrayList();
		// Every implementation class must declare a public constructor with exactly these
		// parameter types.
		Class[] parameterTypes = { UserContext.class, ProcessStepRoute.class };
		String xml = "kbpm-route-config.xml";
		// The file is read from the parent of the classpath root; for example, a root of
		// .../WEB-INF/classes/ gives .../WEB-INF.
		String web_inf_Path = new File(ServerConfigParser.class.getResource(
				"/").getPath()).getParent();
		// URL paths encode spaces as %20, and that is the only escape decoded here.
		web_inf_Path = web_inf_Path.replace("%20", " ");
		File file = new File(web_inf_Path + File.separator + xml);

		SAXReader saxreader = new SAXReader();
		Document doc = DocumentFactory.getInstance().createDocument();

		try {
			// 不解析外部实体
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			doc = saxreader.read(file);
			Iterator it = doc.getRootElement().elementIterator();
			Hashtable list = new Hashtable();
			// Only direct children of the root named route-schema are visited, in document order.
			it = doc.getRootElement().elementIterator("route-schema");
			int i = 0;
			while (it.hasNext()) {
				Element element = (Element) it.next();
				if (element.getName().equals("route-schema")) {
					Iterator iit = element.elementIterator();
					ConfigRouteModel configRouteModel = new ConfigRouteModel();
					while (iit.hasNext()) {
						Element ielement = (Element) iit.next();
						if (ielement.getName().equals("route-key")) {
							// An empty or non-numeric key makes the Long constructor throw; for
							// example, route-key text "abc" stores key 0.
							if (ielement.getText()!=null) {
								try {
									configRouteModel.setKey(new Long(ielement
											.getText()));
								} catch (Exception e) {
									e.printStackTrace(System.err);
									configRouteModel.setKey(new Long(0));
								}
							}
						}

						// Child tags are matched by exact name. Unknown tags are ignored, and a
						// repeated tag overwrites the earlier value.
						if (ielement.getName().equals("route-title")) {
							configRouteModel.setTitle(ielement.getText());
						}
						if (ielement.getName().equals("interface-class")) {
							configRouteModel.setInterfaceClass(ielement
									.getText());
						}
						if (ielement.getName().equals("implements-class")) {
							configRouteModel.setImplementsClass(ielement
									.getText());
						}
						if (ielement.getName().equals("desc")) {
							configRouteModel.setDesc(ielement.getText());
						}
					}
					// Resolution failures are only logged and leave cons null, but the model is
					// still registered below.
					Constructor cons = null;
					try {
						// 取得定义组件的构造方法，参数为UserContext和ProcessStepRoute
						cons = ClassReflect.getConstructor(configRouteModel
								.getImplementsClass(), parameterTypes);
					} catch (ClassNotFoundException ce) {
						System.err.println("ClassLoader>>" + "在SysRouteFactory中,定义的组件类["
								+ configRouteModel.getImplementsClass()
								+ "]没有找到!");
					} catch (NoSuchMethodException ne) {
						System.err.println("ClassLoader>>" + "在SysRouteFactory中,定义的组件类["
								+ configRouteModel.getImplementsClass()
								+ "]构造方法不匹配!");
						ne.printStackTrace(System.err);
					} catch (Exception e) {
						e.printStackTrace(System.err);
					}

					configRouteModel.setCons(cons);

					// A later entry with the same key replaces the earlier one in the table, while
					// the list keeps every entry.
					_routeList
							.put(configRouteModel.getKey(), configRouteModel);
					_routeSortList.add(configRouteModel);
				}
			}
		} catch (Exception e) {
			// A parse error ends loading. Entries added before it stay, so the collections may be
			// partial or empty.
			e.printStackTrace(System.err);
		}
	}

	/**
	 * These accessors expose the live static collections. A setter changes what both lookups use
	 * without reloading the file.
	 */
	public static Hashtable<Object, ConfigRouteModel> get_routeList() {
		return _routeList;
	}

	public static void set_routeList(Hashtable<Object, ConfigRouteModel> list) {
		_routeList = list;
	}

	public static List get_routeSortList() {
		return _routeSortList;
	}

	public static void set_routeSortList(List sortList) {
		_routeSortList = sortList;
	}
}
