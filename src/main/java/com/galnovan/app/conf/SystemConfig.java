/*
 * Exposes the parsed server.xml sections as static fields, which ServerConfigParser fills when
 * this class is first initialized.
 */
package com.galnovan.app.conf;

/**
 * 系统配置，保存server.xml中读取的各配置段
 * 类第一次被使用时即读取server.xml，之后各字段不为null
 *
 */
public class SystemConfig {

	//平台服务配置
	public static IWorkServerConf _iworkServerConf;
	//文件存储配置
	public static FileServerConf _fileServerConf;
	//表单模板目录配置
	public static IFormConfig _iformConfig;
	//微信访问配置
	public static WeixinConf _weixinConf;

	static {
		try {
			ServerConfigParser.getInstance().parseXML();
		} catch (ConfigParserException e) {
			// On failure the fields stay null, and the problem is reported only on the console.
			System.out.println("==☆★==配置文件加载异常，请检查server.xml位置是否正确......[ERROR]");
			e.printStackTrace();
		}
	}
}
