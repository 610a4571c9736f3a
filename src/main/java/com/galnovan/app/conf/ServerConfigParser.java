/*
 * Reads server.xml from the directory above the classpath root and builds one config object per
 * section. It then publishes the four objects through the static fields of SystemConfig. All of
 * the iwork-server, file-server, iform and weixin sections must exist, or parsing stops with
 * ConfigParserException before any field is set. Relative directories in iwork-server and iform
 * are made absolute against the web root, which is the parent of that directory.
 */
package com.galnovan.app.conf;

import java.io.File;
import java.net.URL;

import org.dom4j.Element;
import org.dom4j.io.SAXReader;

/**
 * server.xml解析器，文件位于WEB-INF(classpath根目录的上级目录)下，
 * 解析结果写入SystemConfig
 *
 */
public class ServerConfigParser {

	private static ServerConfigParser instance = new ServerConfigParser();

	private ServerConfigParser() {
	}

	public static ServerConfigParser getInstance() {
		return instance;
	}

	/**
	 * 读取server.xml写入SystemConfig，只读取一次：
	 * 访问SystemConfig时其静态块已调用本方法读取过，此时直接返回
	 */
	public void parseXML() throws ConfigParserException {
		// _iworkServerConf is assigned last, so a non-null value means an earlier call reached the
		// end and all four fields are set.
		if (SystemConfig._iworkServerConf != null) {
			return;
		}
		URL classRoot = ServerConfigParser.class.getResource("/");
		String web_inf_Path;
		try {
			web_inf_Path = new File(classRoot.toURI()).getParent();
		} catch (Exception ex) {
			// When the URL cannot become a URI, the raw path is used and only encoded spaces are
			// decoded.
			web_inf_Path = new File(classRoot.getPath()).getParent().replace("%20", " ");
		}
		//Web根目录，配置中的相对路径以它为基准
		String webRoot = new File(web_inf_Path).getParent();
		// Example: classes under /app/WEB-INF/classes give the directory /app/WEB-INF, the file
		// /app/WEB-INF/server.xml and the web root /app.
		File file = new File(web_inf_Path + File.separator + "server.xml");
		Element root;
		try {
			SAXReader saxreader = new SAXReader();
			// 禁止解析外部实体
			saxreader.setFeature("http://xml.org/sax/features/external-general-entities", false);
			saxreader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
			root = saxreader.read(file).getRootElement();
		} catch (Exception e) {
			// Any read failure, including a missing file, is rethrown as ConfigParserException
			// with the file path.
			throw new ConfigParserException("server.xml[" + file.getPath() + "]读取失败:" + e.getMessage());
		}

		IWorkServerConf server = new IWorkServerConf();
		Element e = section(root, "iwork-server");
		server.setCacheTime(e.elementTextTrim("cache-time"));
		server.setTitle(e.elementTextTrim("title"));
		server.setShortTitle(e.elementTextTrim("short-title"));
		server.setJdbcEncrypt(e.elementTextTrim("jdbc-encrypt"));
		server.setPlatform(e.elementTextTrim("platform"));
		server.setDebug(e.elementTextTrim("debug"));
		server.setSrcPath(resolve(webRoot, e.elementTextTrim("src-path")));
		server.setGroupMode(e.elementTextTrim("group-mode"));
		server.setLoginURL(e.elementTextTrim("login-url"));
		server.setDefaultLocale(e.elementTextTrim("default-locale"));

		FileServerConf fileServer = new FileServerConf();
		e = section(root, "file-server");
		fileServer.setBigTxtFilePath(e.elementTextTrim("bigtxt-file-path"));
		fileServer.setPath(e.elementTextTrim("path"));
		fileServer.setFormFilePath(e.elementTextTrim("form-file-path"));

		IFormConfig iform = new IFormConfig();
		e = section(root, "iform");
		iform.setIs_diy_path(e.elementTextTrim("is-diy-path"));
		iform.setTemplate_home(resolve(webRoot, e.elementTextTrim("template-home")));
		iform.setTemplate_src(resolve(webRoot, e.elementTextTrim("template-src")));
		iform.setTemplate_history(resolve(webRoot, e.elementTextTrim("template-history")));

		WeixinConf weixin = new WeixinConf();
		e = section(root, "weixin");
		weixin.setUrl(e.elementTextTrim("url"));

		SystemConfig._fileServerConf = fileServer;
		SystemConfig._iformConfig = iform;
		SystemConfig._weixinConf = weixin;
		SystemConfig._iworkServerConf = server;
	}

	/**
	 * 取配置段，缺少时报告配置错误
	 */
	private Element section(Element root, String name) throws ConfigParserException {
		Element e = root.element(name);
		if (e == null) {
			throw new ConfigParserException("server.xml缺少<" + name + ">配置段");
		}
		return e;
	}

	/**
	 * 相对路径以Web根目录为基准转换为绝对路径
	 */
	private String resolve(String webRoot, String path) {
		// An absent element stays null, so the field stays null and its getter returns an empty
		// string.
		if (path == null) {
			return null;
		}
		File f = new File(path);
		// Absolute paths pass through unchanged. A template-home of WEB-INF/tpl with web root /app
		// becomes /app/WEB-INF/tpl.
		return f.isAbsolute() ? f.getPath() : new File(webRoot, path).getPath();
	}
}
