/*
 * Package-private holder for one network interface's MAC text and host name; both setters ignore
 * null, keeping the earlier value.
 */
package com.galnovan.core.engine.runtime;

class LocalMacModel {
	private String macAdress;
	private String hostName;
	public String getMacAdress() {
		return macAdress;
	}
	public void setMacAdress(String macAdress) {
		if(macAdress != null){
			this.macAdress = macAdress;
		}
	}
	public String getHostName() {
		return hostName;
	}
	public void setHostName(String hostName) {
		if(hostName != null){
			this.hostName = hostName;
		}
	}
}
