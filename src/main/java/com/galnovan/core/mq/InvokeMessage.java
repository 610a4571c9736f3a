/*
 * A serializable message body sent through the JMS queue, carrying a name, an operation type and
 * text content.
 */
package com.galnovan.core.mq;

import java.io.Serializable;

/**
 * 消息队列中传递的消息体
 */
public class InvokeMessage implements Serializable {
	/**
	 * A fixed version id keeps sender and receiver compatible while the fields stay the same.
	 */
	private static final long serialVersionUID = 1L;
	//消息名称（通常为目标用户）
	private String name;
	//操作类型
	private String operate;
	//消息内容
	private String msg;

	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
	}
	public String getOperate() {
		return operate;
	}
	public void setOperate(String operate) {
		this.operate = operate;
	}
	public String getMsg() {
		return msg;
	}
	public void setMsg(String msg) {
		this.msg = msg;
	}
}
