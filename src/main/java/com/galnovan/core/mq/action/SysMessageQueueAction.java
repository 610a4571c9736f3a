/*
 * Web action over the message queue service. Each handler calls one service method and writes the
 * resulting text straight to the response. The handlers read type and sendContent from fields that
 * are filled through their setters beforehand.
 */
package com.galnovan.core.mq.action;

import com.galnovan.core.mq.service.SysMessageQueueService;
import com.galnovan.core.mq.util.MessageQueueUtil;
import com.galnovan.core.util.ResponseUtil;
import com.opensymphony.xwork2.ActionSupport;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class SysMessageQueueAction extends ActionSupport {
	private static final Logger logger = LoggerFactory.getLogger(SysMessageQueueAction.class);
	private SysMessageQueueService sysMsgQueueService;
	private String sendContent;
	private String type;
	
	public String showMornitorList(){
		// Sends one fixed test message through the producer, ignores the returned string and
		// selects the SUCCESS view.
		sysMsgQueueService.getList();
		return SUCCESS;
	}
	/**
	 * 获取当前人员的指定类型的消息
	 */
	public void showCurrentUserTip(){
		String msg="";
		// Without a type the service is not called, and an empty string is written.
		if(type!=null){
			msg=sysMsgQueueService.getCurrentUserMsgList(type);
		}
	    ResponseUtil.write(msg);
	}
	
	/**
	 * 获取当前人员的弹出窗口消息
	 */
	public void showCurrentWinMsg(){
		String msg="";
		msg=sysMsgQueueService.getCurrentUserMsgList(MessageQueueUtil.MSG_TYPE_SHOW_WIN);
	    ResponseUtil.write(msg);
	}
	
	
	public void sender(){
		sysMsgQueueService.sender(sendContent);
		// Writes "success" whenever the service call returns without throwing.
		ResponseUtil.write("success");
	}
	
	public void receiver(){
		String msg=sysMsgQueueService.receiver();
		ResponseUtil.write(msg);
	}
	
	
	
	
	public SysMessageQueueService getSysMsgQueueService() {
		return sysMsgQueueService;
	}
	public void setSysMsgQueueService(SysMessageQueueService sysMsgQueueService) {
		this.sysMsgQueueService = sysMsgQueueService;
	}
	public String getSendContent() {
		return sendContent;
	}
	public void setSendContent(String sendContent) {
		this.sendContent = sendContent;
	}
	public String getType() {
		return type;
	}
	public void setType(String type) {
		this.type = type;
	}
	
	
}
