package com.galnovan.core.server.email.tools;

/**
 * 邮件接收
 * 
 * 
 */
public class ReceiveMail {

	
}
