/*
 * Runs a receive-type process trigger whose implementing class is named in a BaseTriggerModel. The
 * class is loaded by reflection and built with a (UserContext, HashMap) constructor. It is then
 * called for either execute or getNextUserId. Each execute attempt on a non-null model is timed
 * and logged through a SysTriggerLogService. That service is fetched from Spring once and kept in
 * a static field shared by every instance.
 */
package com.galnovan.core.engine.trigger;

import com.galnovan.commons.ClassReflect;
import com.galnovan.core.engine.trigger.interceptor.TriggerReceiveEventInterface;
import com.galnovan.core.engine.trigger.model.BaseTriggerModel;
import com.galnovan.core.engine.trigger.service.SysTriggerLogService;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.util.SpringBeanUtil;
import com.galnovan.process.runtime.pvm.trigger.ProcessStepReceiveTriggerEvent;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 流程节点消息接受触发事件入口
 */
public class ReceiveTriggerAPI {

	public static final String THREAD_TYPE_ASYNC = "asynchronous";// 异步线程
	public static final String THREAD_TYPE_SYNC = "synchronous";// 同步线程
	private static ReceiveTriggerAPI instance;
	private static SysTriggerLogService sysTriggerLogService;
	private static Object lock = new Object();

	public static ReceiveTriggerAPI getInstance() {
		// A new instance is built whenever the shared log service is still null, so each call
		// retries the Spring lookup until it succeeds.
		if (instance == null || sysTriggerLogService == null) {
			instance = new ReceiveTriggerAPI();
		}
		return instance;
	}

	public ReceiveTriggerAPI() {
		// The service field is static, so the bean lookup runs only while no earlier construction
		// has stored it.
		if (sysTriggerLogService == null) {
			sysTriggerLogService = (SysTriggerLogService) SpringBeanUtil
					.getBean("sysTriggerLogService");
		}
	}

	/**
	 * 执行统一监控事件
	 * 
	 * @param model
	 *            触发器model实例
	 * @param uc
	 *            当前用户上下文
	 * @return 执行是否成功
	 */
	public boolean excuteEvent(BaseTriggerModel model,
			UserContext uc, String threadType,
			HashMap hash,Long keyId) {
		// The flag starts true, so a non-null model whose type is not "receiveEvent" is logged and
		// reported as success without running anything; a null model returns true and writes no
		// log.
		boolean flag = true;
		long time1 = System.currentTimeMillis();
		if (model != null) {
			try {
				Constructor cons = getConstructor(model);
				if (cons != null) {
					Object[] initargets = new Object[]{uc, hash};					
					ProcessStepReceiveTriggerEvent event = null;
					// Only "receiveEvent" models are instantiated; a class that is not a
					// ProcessStepReceiveTriggerEvent or TriggerReceiveEventInterface fails a cast,
					// which the catch below turns into false.
					if(model.getTiggerType().equals("receiveEvent")){
						event = (ProcessStepReceiveTriggerEvent) cons
								.newInstance(initargets);
					}
					if (event != null) {
						if (((TriggerReceiveEventInterface) event)
								.execute()) {
							flag = true;
						} else {
							flag = false;
						}
					}
				} else {
					flag = false;
				}
			} catch (Exception e) {
				// Any failure, whether reflection, a cast, a null trigger type or an exception
				// from execute, counts as unsuccessful.
				flag = false;
			}
			long time2 = System.currentTimeMillis();
			// Duration is wall-clock milliseconds, e.g. start 1000 and end 1250 log 250; this runs
			// for every non-null model, failures included.
			sysTriggerLogService.saveTriggerLog(model.getTiggerType(), model.getEventType(), model.getClassName(), flag, (time2-time1), keyId);
		}
		return flag;
	}
	
	/**
	 * 获取下一步办理人
	 * 
	 * @param model
	 *            触发器model实例
	 * @param uc
	 *            当前用户上下文
	 * @return 下一步办理人ID
	 */
	public String getNextUserEvent(BaseTriggerModel model,
			UserContext uc, String threadType,
			HashMap hash,Long keyId) {
		// The empty string comes back for a null model, a missing constructor, a non-receive type
		// or any exception; unlike excuteEvent, nothing is logged here.
		String nextUserId = "";
		if (model != null) {
			try {
				Constructor cons = getConstructor(model);
				if (cons != null) {
					Object[] initargets = new Object[]{uc, hash};					
					ProcessStepReceiveTriggerEvent event = null;
					if(model.getTiggerType().equals("receiveEvent")){
						event = (ProcessStepReceiveTriggerEvent) cons
								.newInstance(initargets);
					}
					if (event != null) {
						nextUserId = ((TriggerReceiveEventInterface) event).getNextUserId();
					}
				}
			} catch (Exception e) {
			}
		}
		return nextUserId;
	}

	public Constructor getConstructor(BaseTriggerModel model) {
		Constructor cons = null;
		// The target class must declare a constructor taking exactly (UserContext, HashMap),
		// matching the argument array built by both callers.
		Class[] parameterTypes = new Class[] { UserContext.class,HashMap.class };
		if (model != null) {
			try {
				cons = ClassReflect.getConstructor(model.getClassName(),
						parameterTypes);
			} catch (ClassNotFoundException ce) {
				// Lookup errors are printed to stderr and null is returned, which callers treat as
				// failure or as no next user.
				ce.printStackTrace(System.err);
			} catch (NoSuchMethodException ne) {
				ne.printStackTrace(System.err);
			} catch (Exception ee) {
				ee.printStackTrace(System.err);
			}
		}
		return cons;
	}

}
