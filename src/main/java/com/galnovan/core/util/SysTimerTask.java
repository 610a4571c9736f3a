/*
 * A TimerTask whose run method does nothing when it is scheduled.
 */
package com.galnovan.core.util;

import java.util.TimerTask;

/**
 * SYS定时任务
 */
public class SysTimerTask extends TimerTask {

	@Override
	public void run() {
	}

}
