/*
 * A thread that loops forever, sleeping 60 seconds and then running a fixed table of background
 * tasks by reflection. Each row holds a class name and a method name. runTask loads the class,
 * gets an object from its getInstance method, then calls the named public no-argument method on
 * it. Rows where either name is empty are skipped, so with the current all-empty table each pass
 * only prints the load message.
 */
package com.galnovan.core.server.root;

import com.galnovan.commons.util.UtilDate;

import java.lang.reflect.Method;

/**
 * 后台服务线程
 * @ClassName: BackgroundServiceThread
 */
@SuppressWarnings("unchecked")
public class BackgroundServiceThread extends Thread{
	@SuppressWarnings("static-access")
	@Override
	public void run() {
		 while(true){
			try {
				// A failed or interrupted sleep is only printed; the tasks still run on that pass.
				this.sleep(60000);
			} catch (Exception e) {
				e.printStackTrace();
			}
			runAllTask();
		 }
	 }
	
	public void destroy() {
		System.out.println("==☆★==正在初始化系统缓存......");
	}

	/**
	 * 依次执行全部的后台任务
	 */
	private void runAllTask(){
		System.out.println(UtilDate.getNowDatetime()+"  任务管理器执行加载......[OK]");
		String[][] lstTask = {
				{"",""},
				{"",""},
				{"",""}
		};
		if(lstTask==null)return;
		for (int i = 0; i < lstTask.length; i++) {
			if(!lstTask[i][0].equals("")&&!lstTask[i][1].equals("")){
				runTask(lstTask[i][0],lstTask[i][1]);
			}
		}
	}
	
	
	
	/**
	 * 根据类名和属性方法名反射执行方法
	 * @Title: runTask 
	 * @param sClass
	 * @param sMethod
	 */
	private void runTask(String sClass,String sMethod){
		try {
			Class<?>  targetClass = Class.forName(sClass);
			Method m;
			// getInstance is invoked with a null receiver, so it must be static; any failure is
			// caught and printed below.
			m = targetClass.getDeclaredMethod("getInstance", null);
			Object obj = m.invoke(null, null); 
			m = targetClass.getMethod(sMethod,null);
			m.invoke(obj, null);
		} catch (Exception e) {
			System.out.println("加载任务类："+sClass+"  任务属性："+sMethod+"时产生了异常："+e.getMessage());
			e.printStackTrace();
		}
		
	}
}
