/*
 * Runtime constants: one process-wide Timer, two millisecond intervals of eight hours and one
 * second, the licence file name, and edition codes matched by index to display names.
 */
package com.galnovan.core.engine.runtime;

import java.util.Timer;

public class Constants {
	public final static Timer timer = new Timer();
	public final static int CHECK_LENGTH = 1000*60*60*8;
	public final static int START_LENGTH = 1000*1;
	public final static String licenceName = "licence.key";
	public final static int[] versionType = {1,2,3,4};
	public final static String[] versionName = {"企业版","标准版","开发版","评估版"};
	public final static String noversionName = "未授权版本";
	
}
