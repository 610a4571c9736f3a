/*
 * Runs the built-in workflow, workflow-step, dem and supervise triggers named in a
 * BaseTriggerModel. The class is loaded by reflection, built with a (UserContext, HashMap)
 * constructor and run through TriggerEventInterface.execute. Each attempt on a non-null model is
 * timed and its outcome written by a SysTriggerLogService. That service is pulled from Spring into
 * a static field shared by all instances.
 */
package com.galnovan.core.engine.trigger;

import com.galnovan.commons.ClassReflect;
import com.galnovan.core.engine.dem.trigger.DemTriggerEvent;
import com.galnovan.core.engine.trigger.interceptor.TriggerEventInterface;
import com.galnovan.core.engine.trigger.model.BaseTriggerModel;
import com.galnovan.core.engine.trigger.service.SysTriggerLogService;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.util.SpringBeanUtil;
import com.galnovan.process.runtime.pvm.trigger.ProcessStepSuperviseTriggerEvent;
import com.galnovan.process.runtime.pvm.trigger.ProcessStepTriggerEvent;
import com.galnovan.process.runtime.pvm.trigger.ProcessTriggerEvent;

import java.lang.reflect.Constructor;
import java.util.HashMap;

/**
 * 内置触发事件入口
 */
public class TriggerAPI {

	public static final String THREAD_TYPE_ASYNC = "asynchronous";// 异步线程
	public static final String THREAD_TYPE_SYNC = "synchronous";// 同步线程
	private static TriggerAPI instance;
	private static SysTriggerLogService sysTriggerLogService;
	private static Object lock = new Object();

	public static TriggerAPI getInstance() {
		// A missing log service forces a new instance, whose constructor retries the Spring
		// lookup.
		if (instance == null || sysTriggerLogService == null) {
			instance = new TriggerAPI();
		}
		return instance;
	}

	public TriggerAPI() {
		if (sysTriggerLogService == null) {
			sysTriggerLogService = (SysTriggerLogService) SpringBeanUtil
					.getBean("sysTriggerLogService");
		}
	}

	/**
	 * 执行统一监控事件
	 * 
	 * @param model
	 *            监控model实例
	 * @param uc
	 *            当前用户上下文
	 * @return 执行是否成功
	 */
	public boolean excuteEvent(BaseTriggerModel model,
			UserContext uc, String threadType,
			HashMap hash,Long keyId) {
		boolean flag = true;
		long time1 = System.currentTimeMillis();
		if (model != null) {
			try {
				Constructor cons = getConstructor(model);
				// A missing constructor marks failure but still reaches the log call below.
				if (cons == null) {
					flag = false;
				}
				if (cons != null) {
					Object []initargets = new Object[]{uc, hash};					
					Object o = null;
					// The trigger type picks the base class the new object is cast to; a class
					// that does not match raises ClassCastException and ends as false.
					if(model.getTiggerType().equals("wfEvent")){
						o = (ProcessTriggerEvent) cons
						.newInstance(initargets);
					}
					else if(model.getTiggerType().equals("wfsEvent")){
						o = (ProcessStepTriggerEvent) cons
						.newInstance(initargets);
					}
					else if(model.getTiggerType().equals("demEvent")){
						o = (DemTriggerEvent) cons
						.newInstance(initargets);
					}
					else if(model.getTiggerType().equals("superviseEvent")){
						o = (ProcessStepSuperviseTriggerEvent) cons
						.newInstance(initargets);
					}
					// Any other type, e.g. "routeEvent", leaves o null, so flag stays true and
					// success is logged without executing anything.
					if (o != null) {
						if (((TriggerEventInterface) o)
								.execute()) {
							flag = true;
						} else {
							flag = false;
						}
					}
				}
			} catch (Exception e) {
				// Exceptions from construction, casting or execute are all folded into a false
				// result.
				flag = false;
			}
			long time2 = System.currentTimeMillis();
			// Elapsed milliseconds, e.g. 1000 to 1040 gives 40, are logged with the model's type,
			// event type and class name.
			sysTriggerLogService.saveTriggerLog(model.getTiggerType(), model.getEventType(), model.getClassName(), flag, (time2-time1), keyId);
		}
		return flag;
	}

	public Constructor getConstructor(BaseTriggerModel model) {
		Constructor cons = null;
		Class[] parameterTypes = new Class[] { UserContext.class,HashMap.class };
		if (model != null) {
			try {
				cons = ClassReflect.getConstructor(model.getClassName(),
						parameterTypes);
			} catch (ClassNotFoundException ce) {
				// Lookup problems go to stderr and leave the constructor null.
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
