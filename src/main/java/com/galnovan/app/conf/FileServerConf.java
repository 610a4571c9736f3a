/*
 * Holds the three storage directories read from the file-server section of server.xml.
 * ServerConfigParser fills them through the setters without resolving them, and each getter turns
 * an unset value into an empty string.
 */
package com.galnovan.app.conf;

/**
 * 文件存储配置(server.xml中的file-server段)，路径为相对Web根目录的路径
 *
 */
public class FileServerConf extends Config {

	//大文本存储目录
	private String bigTxtFilePath;
	//文档生成目录
	private String path;
	//表单附件目录
	private String formFilePath;

	public String getBigTxtFilePath() {
		return bigTxtFilePath == null ? "" : bigTxtFilePath;
	}

	public void setBigTxtFilePath(String bigTxtFilePath) {
		this.bigTxtFilePath = bigTxtFilePath;
	}

	public String getPath() {
		return path == null ? "" : path;
	}

	public void setPath(String path) {
		this.path = path;
	}

	public String getFormFilePath() {
		return formFilePath == null ? "" : formFilePath;
	}

	public void setFormFilePath(String formFilePath) {
		this.formFilePath = formFilePath;
	}
}
