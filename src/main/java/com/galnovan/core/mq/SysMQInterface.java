package com.galnovan.core.mq;

/**
 * 消息对列统一接口
 *
 */
public interface SysMQInterface {

	/**
	 * 添加消息执行队列，排队执行
	 * @param invoke 消息体
	 * @return true-表示接收成功;
	 */
	public boolean putMessage(Object invoke);
	
	/**
	 * 获取指定的消息
	 * @return 
	 */
	public Object getMessage(String key);
	
	/**
	 * 判断队列长度
	 * @return 队列长度
	 */
	public int showMessageSize();
	
	/**
	 * 删除指定编号的消息
	 * @param key 消息代号
	 * @return
	 */
	public boolean removeMessage(String key);
	
	/**
	 * 删除所有消息
	 * @return
	 */
	public boolean removeAll();
}
