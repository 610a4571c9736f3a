package com.galnovan.core.engine.trigger;

/**
 * 触发器日志入口
 */
public class TriggerLogAPI {
	private static TriggerLogAPI instance;
	private static Object lock = new Object();

	public static TriggerLogAPI getInstance() {

		if (instance == null) {
			if (instance == null) {
				instance = new TriggerLogAPI();
			}
		}
		return instance;
	}

	/**
	 * 增加触发器日志
	 * 
	 * @param userId
	 * @param status
	 * @param className
	 * @param bid
	 * @return
	 */
	public boolean createTriggerLog(String userId, Long status,
			String className, String bid) {
		// Always reports success, whatever the arguments are, including null ones.
		boolean flag = true;
		return flag;
	}

	/**
	 * 增加触发器日志
	 * 
	 * @param userId
	 * @param status
	 * @param className
	 * @param bid
	 * @param memo
	 * @return
	 */
	public boolean createTriggerLog(String userId, Long status,
			String className, String bid, String memo) {
		// Like the four-argument form, this always returns true whatever is passed.
		boolean flag = true;
		return flag;
	}
}
