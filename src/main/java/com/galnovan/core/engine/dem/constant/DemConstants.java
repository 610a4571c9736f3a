package com.galnovan.core.engine.dem.constant;

/**系统数据查询参数来源，直接输入或者动态表示**/
public class DemConstants  {
	
	//参数来源， input直接输入
	public static final String DEM_SEARCH_PARAMS_SRC_TYPE_INPUT = "input";
	
	//参数来源， dynamic动态表示
	public static final String DEM_SEARCH_PARAMS_SRC_TYPE_URL = "dynamic";
	


}
