/*
 * Sends InvokeMessage objects to one configured JMS destination through Spring's JmsTemplate.
 */
package com.galnovan.core.mq;

import javax.jms.Destination;

import org.springframework.jms.core.JmsTemplate;

/**
 * 消息生产者，将消息发送到默认的消息队列，由InvokeMessageConsumer处理
 */
public class InvokeMessageProducer {
	private JmsTemplate jmsTemplate;
	private Destination destination;

	/**
	 * 发送消息
	 * @param invokeMessage 消息体
	 */
	public void send(InvokeMessage invokeMessage) {
		// convertAndSend uses the template's message converter, and with Spring's default
		// converter a Serializable body goes out as an object message. Both setters must have run
		// first.
		jmsTemplate.convertAndSend(destination, invokeMessage);
	}

	public void setJmsTemplate(JmsTemplate jmsTemplate) {
		this.jmsTemplate = jmsTemplate;
	}
	public void setDestination(Destination destination) {
		this.destination = destination;
	}
}
