/*
 * Serializable session value that holds only the account that logged in; LoginAction stores it
 * after a successful login.
 */
package com.galnovan.app.login.control;

import java.io.Serializable;

/**
 * 登录信息，登录成功后保存在session的LOGINCONTEXT中
 */
public class LoginContext implements Serializable {
	private static final long serialVersionUID = 1L;
	//登录账号
	private String uid;

	public LoginContext(String uid) {
		this.uid = uid;
	}

	public String getUid() {
		return uid;
	}
}
