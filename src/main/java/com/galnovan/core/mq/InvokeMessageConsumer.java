/*
 * Handles an invoke message by pausing for 100 milliseconds and then printing its name, operation
 * and text to standard output.
 */
package com.galnovan.core.mq;

/**
 * 消息处理方法
 */
public class InvokeMessageConsumer {
	
    public void printMyOut(InvokeMessage invokeMessage) {  
    	System.out.println("等待1秒再处理");
		try {
			Thread.sleep(1*100);
		} catch (InterruptedException e) {
			e.printStackTrace();
		}
		//TODO 这里只实现了最基本的情况，对于现实环境没有任何业务处理、发送邮件、产生待办....
		System.out.println("执行业务操作["+invokeMessage.getName()+"],["+invokeMessage.getOperate()+"],["+invokeMessage.getMsg()+"]");
		
    }  
	
}
