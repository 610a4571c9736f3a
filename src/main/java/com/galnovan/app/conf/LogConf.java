/*
 * Holds log settings as strings: two log file names and a runtime-server switch. Each getter maps
 * null to a default, so readers never receive null.
 */
package com.galnovan.app.conf;

/**
 * 系统日志，错误日志配置
 *
 */
public class LogConf extends Config {

	 private String runtimeFileName;  //运行日志
	 private String errorFileName;    //错误日志
	 private String runtimeServer;

	 
	/**
	 * A null runtimeServer reads as "off", while the null file names read as empty strings.
	 */
	public String getRuntimeServer() {
		return this.runtimeServer==null?"off":this.runtimeServer;
	}
	public void setRuntimeServer(String runtimeServer) {
		this.runtimeServer = runtimeServer;
	}
	public String getErrorFileName() {
		return errorFileName==null?"":errorFileName;
	}
	public void setErrorFileName(String errorFileName) {
		this.errorFileName = errorFileName;
	}
	public String getRuntimeFileName() {
		return runtimeFileName==null?"":runtimeFileName;
	}
	public void setRuntimeFileName(String runtimeFileName) {
		this.runtimeFileName = runtimeFileName;
	}
	 
}
