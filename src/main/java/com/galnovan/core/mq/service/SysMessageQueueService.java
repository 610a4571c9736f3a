/*
 * Sends and collects per-user messages over JMS. Each queue's physical name is a user id plus a
 * type suffix, so every user has one queue per message type. Tips are also kept as a list in the
 * HTTP session, which is merged with the queued tips and then cleared. The template and producer
 * must be injected through their setters before any send or receive.
 */
package com.galnovan.core.mq.service;

import com.galnovan.core.mq.InvokeMessage;
import com.galnovan.core.mq.InvokeMessageProducer;
import com.galnovan.core.mq.util.MessageQueueUtil;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.List;

import javax.jms.Queue;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.activemq.command.ActiveMQQueue;
import org.apache.activemq.spring.ActiveMQConnectionFactory;
import org.springframework.jms.core.JmsTemplate;

public class SysMessageQueueService {
	private JmsTemplate jmsTemplate;
	private InvokeMessageProducer invokeMessageProducer;
	private ActiveMQConnectionFactory jmsConnectionFactory;
	private Queue destination;
	private Queue err_queue;
	
	/**
	 * 通过消息生产者发送一条测试消息
	 * @return
	 */
	public String getList(){
		InvokeMessage invokeMessage=new InvokeMessage();
		invokeMessage.setMsg("消息");
		invokeMessage.setName("名称");
		invokeMessage.setOperate("操作");
		invokeMessageProducer.send(invokeMessage);
		return "";
	}
	
	
	/**
	 * 获取当前用户指定类型的消息
	 * @param type
	 * @return
	 */
	public String getCurrentUserMsgList(String type){
		StringBuffer msg=new StringBuffer();
		// Any type other than "tip", including null, reads only the user's queue; only "tip" also
		// reads the session list.
		if(type==null||!type.equals(MessageQueueUtil.MSG_TYPE_TIP)){
			List<InvokeMessage> list=MessageQueueUtil.getInstance().getMessageForCurrentUser(type);
			for(InvokeMessage model:list){
				msg.append(model.getMsg()).append("\n");
			}
		}else{
			ActionContext actionContext=ActionContext.getContext();
			HttpServletRequest request=(HttpServletRequest)actionContext.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
			HttpSession httpSession=null;
			httpSession=request.getSession();
			Object obj=httpSession.getAttribute(MessageQueueUtil.MSG_TYPE_TIP);
			if(obj!=null){
				List<String> list=(ArrayList<String>)obj;
				for(String item:list){
				   msg.append(item).append("\n");
				}
				// Clearing the attribute makes each session tip appear once; a second call shows
				// only tips added since.
				httpSession.setAttribute(MessageQueueUtil.MSG_TYPE_TIP, null);
			}
			// Queued messages follow the session ones, one per line, so a session list ["a"] and a
			// queued "b" give "a\nb\n".
			for(InvokeMessage model:MessageQueueUtil.getInstance().getMessageForCurrentUser(type)){
				msg.append(model.getMsg()).append("\n");
			}
		}
		return msg.toString();
	}
	
	/**
	 * 手动发送消息测试消息
	 * @return
	 */
	public String sender(String sendContent){
		ActiveMQQueue test = new ActiveMQQueue();
		String targetUser=UserContextUtil.getInstance().getCurrentUserId();
		// For user "u1" this sends to "u1_tip", the same queue that receiver reads.
		test.setPhysicalName(targetUser+"_tip");  
		InvokeMessage invokeMessage=new InvokeMessage();
		invokeMessage.setMsg(sendContent);
		invokeMessage.setName("名称");
		invokeMessage.setOperate("操作");
		jmsTemplate.convertAndSend(test,invokeMessage);
		return "";
	}
	
	public String receiver(){
		String msg="";
		String targetUser=UserContextUtil.getInstance().getCurrentUserId();
		// The timeout is set on the injected template itself, so later receives through it also
		// wait 100 ms until it is changed.
		jmsTemplate.setReceiveTimeout(100);
		ActiveMQQueue test = new ActiveMQQueue();
		test.setPhysicalName(targetUser+"_tip");  
		InvokeMessage invokeMessage=(InvokeMessage)jmsTemplate.receiveAndConvert(test);
		// At most one message is read. If none arrives in time the result is empty, and a message
		// without text yields the fixed placeholder.
		if(invokeMessage!=null){
			msg=invokeMessage.getMsg();
			if(msg==null){
				msg="无数据";
			}
		}
		return msg;
	}
	
	
	
	public JmsTemplate getJmsTemplate() {
		return jmsTemplate;
	}
	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}
	public InvokeMessageProducer getInvokeMessageProducer() {
		return invokeMessageProducer;
	}
	public void setInvokeMessageProducer(
			InvokeMessageProducer invokeMessageProducer) {
		this.invokeMessageProducer = invokeMessageProducer;
	}
	public Queue getErr_queue() {
		return err_queue;
	}
	public void setErr_queue(Queue err_queue) {
		this.err_queue = err_queue;
	} 


	public ActiveMQConnectionFactory getJmsConnectionFactory() {
		return jmsConnectionFactory;
	}


	public void setJmsConnectionFactory(
			ActiveMQConnectionFactory jmsConnectionFactory) {
		this.jmsConnectionFactory = jmsConnectionFactory;
	}


	public Queue getDestination() {
		return destination;
	}


	public void setDestination(Queue destination) {
		this.destination = destination;
	}

}
