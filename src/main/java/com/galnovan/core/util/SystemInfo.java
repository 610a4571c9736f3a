/*
 * Reports counts from the database: active users whose date range covers today, deployed
 * processes, DEM engine definitions and active reports. Each count is one SQL query passed to
 * DBUtil.getInt, which reads the "num" column. The user count puts today's date into the SQL as a
 * literal in the form that suits the configured database type.
 */
package com.galnovan.core.util;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.db.JDBCDriver;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class SystemInfo {
	private static SystemInfo systemInfo = null;
	/**
	 * Synchronized lazy creation of one shared instance.
	 */
	public static synchronized SystemInfo getInstance(){
		if(systemInfo==null){
			systemInfo = new SystemInfo();
		}
		return systemInfo;
	}
	/**
	 * 获取有效用户的数量
	 * @return
	 */
	public int getSystemUserCount(){
		
		Date date = Calendar.getInstance().getTime();
        // The yyyy-MM-dd pattern drops the time of day, so only the date is compared.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String currentdate = sdf.format(date);
		// Counts users with USERSTATE 0 whose STARTDATE to ENDDATE range includes today, using the
		// same converted literal for both bounds.
		String sql="select count(*) as num FROM OrgUser where  USERSTATE = 0 and STARTDATE <="
				+convertShortDate(currentdate)+"and ENDDATE >="+convertShortDate(currentdate);
		int count =DBUtil.getInt(sql, "num");
		return count;
	}
	/**
	 * 获取流程发布的数量
	 * @return
	 */
	public int getProcessNum(){
		String sql = "select count(*) as num from process_def_deploy where status=1 ";	
		int processnum = DBUtil.getInt(sql, "num");
		return processnum;
	}
	/**
	 * 获取DEM引擎定义的数量
	 * @return
	 */
	public int getDemNum(){
		
		String sql = "select count(*) as num from sys_dem_engine";
		int demnum = DBUtil.getInt(sql, "num");
		
		return demnum;
	}
	/**
	 * 获取定义的报表的数量
	 * @return
	 */
	public int getReportNum(){
		
		String sql = "select count(*) as num from ireport_ge_baseinfo where status = 1";
		int reportnum = DBUtil.getInt(sql, "num");
		
		return reportnum;
	}
	/**
	 * 根据数据库的类型转换
	 * @param date
	 * @return
	 */
	private String convertShortDate(String date){
		// A null or blank date gives null.
		if(date==null||date.trim().length()==0){
			return null;
		}
		// Picks the literal by database type, ignoring case. For oracle the date is wrapped in
		// to_date. For mysql only the text before the first space is kept. Any other type gets the
		// date in plain quotes.
		String dbtype = JDBCDriver.getInstance().getDBType();
		if(dbtype.toLowerCase().equals("oracle")){
			return "to_date('"+date+"','YYYY-mm-dd')";
		}else if(dbtype.toLowerCase().equals("mysql")){
			if(date.indexOf(" ")>0){
				date = date.substring(0, date.indexOf(" "));
			}
			return "'"+date+"'";
		} else {
			return "'"+date+"'";
		}
	}
}
