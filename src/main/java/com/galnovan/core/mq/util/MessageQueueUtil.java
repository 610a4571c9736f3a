/*
 * Lazily created singleton that routes short notices to users through JMS queues named
 * userid_type, for example "u1_showWin". The getMessage methods drain the current user's queue.
 * Tips for the user of the current request go into a list in that user's HTTP session instead.
 * With no current user context, methods fall back to the context for "ADMIN". The JMS template is
 * taken from the Spring bean "jmsTemplate" on a call that finds it unset.
 */
package com.galnovan.core.mq.util;

import com.galnovan.core.mq.InvokeMessage;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.util.SpringBeanUtil;
import com.opensymphony.xwork2.ActionContext;

import java.util.ArrayList;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

import org.apache.activemq.command.ActiveMQQueue;
import org.springframework.jms.core.JmsTemplate;

public class MessageQueueUtil {
	/**
	 * The type constants also serve as queue-name suffixes, and "tip" doubles as the session
	 * attribute key.
	 */
	public static String MSG_TYPE_TIP="tip";//弹出提醒消息
	public static String MSG_TYPE_SHOW_WIN="showWin";
	public static String MSG_TYPE_TRANS_TIP="trans_tip";//传递的数据
	public static String MSG_TYPE_ASYN="asynMsg";//需要异步执行
	
	public static String MSG_NAME_NOTICE="通知";
	public static String MSG_NAME_ERROR="错误";
	public static String MSG_NAME_REMIND="提醒";
	public static String MSG_NAME_WARNING="警告";
	
	private static MessageQueueUtil instance=null;
	private static JmsTemplate jmsTemplate;
	private static Object lock=new Object();
	public static MessageQueueUtil getInstance(){  
        if(instance==null){  
            synchronized (lock){  
                // The field is checked again under the lock, so threads racing on first use create
                // one instance.
                if(instance==null){  
                	instance=new MessageQueueUtil();  
                }  
            }  
        }  
        if(jmsTemplate==null){
        	SpringBeanUtil.getInstance();
        	jmsTemplate=(JmsTemplate)SpringBeanUtil.getBean("jmsTemplate");
        }
        return instance;  
	} 
	
	/**
	 * 发送默认名称的弹出提醒信息
	 */
	public void putAlertMsg(String msg){
		UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
		if(uc==null){
			uc=UserContextUtil.getInstance().getUserContext("ADMIN");
		}
		// With a current user the tip goes into that user's session. Under the ADMIN fallback
		// there is no current context, so the tip is queued under the fallback user's id.
		String userid=uc.get_userModel().getUserid();
		putAlertMsg(userid,msg);
		
	}
	
	public void putTransMsg(String msg){
		ActiveMQQueue msgQueue = new ActiveMQQueue();
		UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
		if(uc==null){
			uc=UserContextUtil.getInstance().getUserContext("ADMIN");
		}
		String userid=uc.get_userModel().getUserid();
		// The queue name is the user id plus "_trans_tip"; the message name holds the user id and
		// the operation holds the type.
		msgQueue.setPhysicalName(userid+"_"+MessageQueueUtil.MSG_TYPE_TRANS_TIP);  
		InvokeMessage invokeMessage=new InvokeMessage();
		invokeMessage.setName(userid);
		invokeMessage.setOperate(MessageQueueUtil.MSG_TYPE_TRANS_TIP);
		invokeMessage.setMsg(msg);
		jmsTemplate.convertAndSend(msgQueue, invokeMessage);
	}
	
	/**
	 *  发送提醒留向信息
	 * @param userid
	 * @param msg
	 */
	public void putAlertMsg(String userid,String msg){
		String targetUser=UserContextUtil.getInstance().getUserId(userid);
		// Nothing is sent or stored unless getUserId returns a value for the id.
		if(targetUser!=null){
			UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
			// If the target is not the current request's user, or there is no current context, the
			// tip is queued as "userid_tip" for that user to read later.
			if(uc==null||!userid.equals(uc.get_userModel().getUserid())){
				putAsynMsg(userid,MessageQueueUtil.MSG_TYPE_TIP,msg);
				return;
			}
			ActionContext actionContext=ActionContext.getContext();
			HttpServletRequest request=(HttpServletRequest)actionContext.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
			HttpSession httpSession=null;
			httpSession=request.getSession();
			Object obj=httpSession.getAttribute(MessageQueueUtil.MSG_TYPE_TIP);
			if(obj!=null){
				// Tips accumulate in arrival order until a tip read takes them and clears the
				// attribute.
				List list=(ArrayList)obj;
				list.add(msg);
				httpSession.setAttribute(MessageQueueUtil.MSG_TYPE_TIP, list);
			}else{
				List list=new ArrayList();
				list.add(msg);
				httpSession.setAttribute(MessageQueueUtil.MSG_TYPE_TIP, list);
			}
		}
	}
	
	/**
	 * 添加数据到异步执行队列当中
	 */
	public void putAsynMsg(String userid,String type,String msg){
		String targetUser=UserContextUtil.getInstance().getUserId(userid);
		if(targetUser!=null){
			ActiveMQQueue msgQueue=new ActiveMQQueue();
			msgQueue.setPhysicalName(userid+"_"+type);
			InvokeMessage invokeMessage=new InvokeMessage();
			invokeMessage.setName(userid);
			invokeMessage.setOperate(type);
			invokeMessage.setMsg(msg);
			jmsTemplate.convertAndSend(msgQueue, invokeMessage);
		}
	}
	
	/**
	 * 添加到弹出提醒窗口当中
	 * @param userid
	 * @param title
	 * @param msg
	 */
	public void putTipWinMsg(String userid,String title,String msg){
		if(title==null){
			title=MessageQueueUtil.MSG_NAME_REMIND;
		}
		String targetUser=UserContextUtil.getInstance().getUserId(userid);
		if(targetUser!=null){
			ActiveMQQueue msgQueue = new ActiveMQQueue();
			// Uses the "userid_showWin" queue, which showCurrentWinMsg drains for that user.
			msgQueue.setPhysicalName(userid+"_"+MSG_TYPE_SHOW_WIN);  
			InvokeMessage invokeMessage=new InvokeMessage();
			invokeMessage.setName(userid);
			invokeMessage.setOperate(MSG_TYPE_SHOW_WIN);
			invokeMessage.setMsg(msg);
			jmsTemplate.convertAndSend(msgQueue, invokeMessage);
		}
	}
	
	public List<InvokeMessage> getMessageForCurrentUser(String type){
		String msg="";
		UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
		if(uc==null){
			uc=UserContextUtil.getInstance().getUserContext("ADMIN");
		}
		String targetUser=uc.get_userModel().getUserid();
		ActiveMQQueue msgQueue = new ActiveMQQueue();
		msgQueue.setPhysicalName(targetUser+"_"+type);  
		List<InvokeMessage> list=new ArrayList();
		// The 10 ms timeout on the shared template lets the loop end soon after the queue empties;
		// every message received is removed from the queue.
		jmsTemplate.setReceiveTimeout(10);
		// The loop runs until a receive returns null, so three queued messages yield a list of
		// three and an empty queue yields an empty list.
		while(true){
			InvokeMessage invokeMessage=(InvokeMessage)jmsTemplate.receiveAndConvert(msgQueue);
			if(invokeMessage!=null){
				list.add(invokeMessage);
			}else{
				break;
			}
		}
		return list;
	}
	
	public String getMessageForCurrentUserStr(String type){
		StringBuffer msg=new StringBuffer();
		// type must be non-null, because equals is called on it.
		if(!type.equals(MSG_TYPE_TIP)){
			UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
			if(uc==null){
				uc=UserContextUtil.getInstance().getUserContext("ADMIN");
			}
			String targetUser=uc.get_userModel().getUserid();
			ActiveMQQueue msgQueue = new ActiveMQQueue();
			msgQueue.setPhysicalName(targetUser+"_"+type);  
			List<InvokeMessage> list=new ArrayList();
			jmsTemplate.setReceiveTimeout(10);
			while(true){
				InvokeMessage invokeMessage=(InvokeMessage)jmsTemplate.receiveAndConvert(msgQueue);
				if(invokeMessage!=null){
					// This branch joins messages with no separator, whereas the tip branch ends
					// each with a newline.
					msg.append(invokeMessage.getMsg());
				}else{
					break;
				}
			}
		}else{
			ActionContext actionContext=ActionContext.getContext();
			HttpServletRequest request=(HttpServletRequest)actionContext.get("com.opensymphony.xwork2.dispatcher.HttpServletRequest");
			HttpSession httpSession=null;
			httpSession=request.getSession();
			Object obj=httpSession.getAttribute(MSG_TYPE_TIP);
			if(obj!=null){
				List<String> list=(ArrayList<String>)obj;
				for(String item:list){
				   msg.append(item).append("\n");
				}
			}
			// The attribute is cleared even when it was absent, and queued tips are then appended
			// after the session ones.
			httpSession.setAttribute(MSG_TYPE_TIP, null);
			for(InvokeMessage item:getMessageForCurrentUser(MSG_TYPE_TIP)){
				msg.append(item.getMsg()).append("\n");
			}
		}
		
		return msg.toString();
	}
	
}
