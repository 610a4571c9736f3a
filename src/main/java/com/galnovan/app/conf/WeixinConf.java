/*
 * Holds the url value of the weixin section; an unset value reads as an empty string.
 */
package com.galnovan.app.conf;

/**
 * 微信(移动端)访问配置(server.xml中的weixin段)
 *
 */
public class WeixinConf extends Config {

	//外部访问地址前缀
	private String url;

	public String getUrl() {
		return url == null ? "" : url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
