/*
 * Stores and reads the client's browser type in the HTTP session of the current Struts2 request,
 * under a fixed attribute key, so the value lasts as long as that session does. The public
 * constants are the codes meant to be stored. Both methods need ServletActionContext to provide a
 * request on the current thread. Without one, setting returns false and reading returns an empty
 * string.
 */
package com.galnovan.core.util;

import com.galnovan.commons.util.ObjectUtil;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;

/**
 * 
 * 用于在一次应用请求之间保存和取得WEB浏览器的类型。
 * 
 */
public class WebBrowserUtil {
	
	private static WebBrowserUtil instance=null;
	
	/**
	 * Session attribute name that both the setter and the getter use.
	 */
	private static final String WEB_BROWSER_TYPE_KEY="WEB_BROWSER_TYPE_KEY";
	/**
	 * IE 浏览器代号
	 */
	public static final String WEB_BROWSER_TYPE_FOR_IE="IE";
	/**
	 * Chrome 浏览器代号
	 */
	public static final String WEB_BROWSER_TYPE_FOR_CHROME="Chrome";
	/**
	 * Opera 浏览器代号	
	 */
	public static final String WEB_BROWSER_TYPE_FOR_OPERA="Opera";
	/**
	 * Safari 浏览器代号
	 */
	public static final String WEB_BROWSER_TYPE_FOR_SAFARI="Safari";
	/**
	 * Firefox 浏览器代号
	 */
	public static final String WEB_BROWSER_TYPE_FOR_FIREFOX="firefox";
	
	private static Object lock = new Object();

    public static WebBrowserUtil getInstance() {
		if (instance == null) {
		    synchronized (lock) {
				if (instance == null) {
				    instance = new WebBrowserUtil();
				}
		    }
		}
		return instance;
    }
    
    /**
     * 设置Web浏览器信息。
     * @param webBrowserType 浏览器类型。
     * @return boolean 设置成功则返回true，否则返回false。
     */
    public boolean setWebBrowserType(String webBrowserType) {
    	boolean flag=false;
    	HttpServletRequest request = ServletActionContext.getRequest();
		if(request!=null) {
			// Under the Servlet API, getSession() creates a session if none exists, so whenever a
			// request is present the value is stored and true is returned.
			request.getSession().setAttribute(WEB_BROWSER_TYPE_KEY,webBrowserType);
			flag=true;
		}
		return flag;
    }
    /**
     * 取得Web浏览器的类型。
     * @return 返回浏览器的类型。具体参阅此类中的public常量。
     */
    public String getWebBrowserType() {
    	String webBrowserType="";
    	HttpServletRequest request = ServletActionContext.getRequest();
		if(request!=null) {
			Object obj=request.getSession().getAttribute(WEB_BROWSER_TYPE_KEY);
			// The attribute is missing until setWebBrowserType has run in this session;
			// ObjectUtil.getString turns whatever was stored into the returned string.
			webBrowserType=ObjectUtil.getString(obj);
		}
		return webBrowserType;
    }
}
