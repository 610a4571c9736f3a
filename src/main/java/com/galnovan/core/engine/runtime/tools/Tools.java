/*
 * Checks the running system against the limits held by the CheckInfo singleton: the number of
 * active users, the number of deployed models of three kinds, and the licence date window. Each
 * check returns true when the system is within its limit and false otherwise. On failure it prints
 * a framed console notice through printtipinfo. Counts come from count(*) queries run through
 * DBUtil, and the user query builds its date literals per database type with convertShortDate. The
 * methods share no instance state, so they can be called in any order.
 */
package com.galnovan.core.engine.runtime.tools;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.db.JDBCDriver;
import com.galnovan.core.engine.runtime.CheckInfo;

import java.sql.Connection;
import java.sql.SQLException;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class Tools {
		
	/**
	 * 判断用户数是否超出许可限制
	 */
	public boolean isUserCount(){
		boolean isrun = true;
		int count = 0;
		count = getSystemUserCount();
		int usernum = CheckInfo.getInstance().getUsernum();
		// The comparison is strict, so a count equal to the limit passes: 50 active users against
		// a limit of 50 returns true, while 51 returns false.
		if(count>usernum){
			isrun =false;
			printtipinfo("系统用户超出许可限制，额定活跃用户个数为："+usernum+" 实际用户数为："+count);
		}else{
			isrun = true;
		}
		return isrun;
	}
	/**
	 * 获得系统用户数
	 */
	public int getSystemUserCount(){
		// Today is formatted as year-month-day text so it can be embedded as a date literal for
		// both bounds of the user validity range.
		Date date = Calendar.getInstance().getTime();
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		String currentdate = sdf.format(date);
		// Only OrgUser rows with USERSTATE 0 whose start and end dates enclose today are counted.
		String sql="select count(*) as num FROM OrgUser where  USERSTATE = 0 and STARTDATE <="+convertShortDate(currentdate)+"and ENDDATE >="+convertShortDate(currentdate);
		int count =DBUtil.getInt(sql,"num");	
		return count;
	}
	/**
	 * 判断模型数是否超出限制
	 */
	public boolean isModelCount()
	{
		boolean isrun = true;
		// One connection serves all three count queries, and each return path closes it first;
		// close failures are swallowed.
		Connection conn = DBUtil.open();
		String sql = "select count(*) as num from process_def_deploy where status=1 ";
		int processnum = DBUtil.getInt(conn,sql,"num");
		// The checks run in a fixed order: processes, then data-maintenance models, then reports.
		// The first limit exceeded returns false at once, and the later counts are never queried.
		if(processnum>CheckInfo.getInstance().getProcessnum()){
			isrun = false;
			try {
				conn.close();
			} catch (SQLException e) {
				
			}
			printtipinfo("系统的流程超出许可限制，额定许可数为："+CheckInfo.getInstance().getProcessnum()+" 实际模型数为："+processnum);
			return isrun;
		}
		//判断oa数据维护类模型
		sql = "select count(*) as num from sys_dem_engine";
		int demnum =  DBUtil.getInt(conn,sql,"num");
		if(demnum>CheckInfo.getInstance().getDemnum()){
			isrun = false;
			try {
				conn.close();
			} catch (SQLException e) {
				
			}
			printtipinfo("系统数据维护模型超出许可限制，额定许可数为："+CheckInfo.getInstance().getDemnum()+" 实际模型数为："+demnum);
			return isrun;
		}
		// Only report definitions with status 1 count toward the report limit.
		sql = "select count(*) as num from ireport_ge_baseinfo where status = 1";
		int reportnum = DBUtil.getInt(conn,sql,"num");
		if(reportnum>CheckInfo.getInstance().getReportnum()){
			isrun = false;
			try {
				conn.close();
			} catch (SQLException e) {
			
			}
			printtipinfo("系统报表模型超出许可限制，额定许可数为："+CheckInfo.getInstance().getReportnum()+" 实际模型数为："+reportnum);
			return isrun;
		}
		try {
			conn.close();
		} catch (SQLException e) {
			
		}
		return isrun;
	}
	/**
	 * 判断是否过期
	 */
	public boolean isDate(){
		boolean isrun = true;
		String s = CheckInfo.getInstance().getStartdate();
		String e = CheckInfo.getInstance().getEnddate();
		// If either date is null, the whole check is skipped and the method returns true. If both
		// are the literal text "null", the licence is treated as unlimited. If only one of them is
		// "null", parsing fails and the result is false.
		if(s!=null&&e!=null){
			if("null".equals(s)&&"null".equals(e)){
				isrun = true;
			}else{
				SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");  
				Date s_date,e_date,c_date;
				try {
					s_date = sdf.parse(s);
					e_date = sdf.parse(e);
					c_date = Calendar.getInstance().getTime();
					if(s_date!=null&&e_date!=null){
						// Parsed dates fall at midnight at the start of their day, so the check
						// fails from the first moment of the end date onward and passes from the
						// first moment of the start date.
						if(s_date.getTime()>c_date.getTime()||e_date.getTime()<c_date.getTime()){
							isrun = false;
						}
					}else{
						isrun = false;
					}
				} catch (ParseException e1) {
					isrun = false;
				}
			}	
		}
		if(!isrun){
			printtipinfo("系统许可发放的许可已经过期系统自动关闭");
		}
		return isrun;
	}
	
    private String convertShortDate(String date) {
		// Null or blank input yields null, which would then be concatenated into the SQL as the
		// text "null".
		if (date == null || date.trim().length() == 0) {
			return null;
		}
		String dbtype = JDBCDriver.getInstance().getDBType();
		// Oracle gets a to_date call. MySQL drops any time part after the first space, so "d t"
		// becomes 'd'. Every other type is simply quoted.
		if (dbtype.toLowerCase().equals("oracle")) {
			return new StringBuilder("to_date('").append(date)
					.append("','YYYY-mm-dd')").toString();
		} else if (dbtype.toLowerCase().equals("mysql")) {
			if(date.indexOf(" ")>0){
				date = date.substring(0, date.indexOf(" "));
			}
			return new StringBuilder("'").append(date).append("'").toString();
		} else {
			return new StringBuilder("'").append(date).append("'").toString();
		}
	}
    
    /**
     * Writes four lines to standard output, with the message wrapped between arrow markers.
     * Nothing is logged or returned.
     */
    public void printtipinfo(String tips){
    	System.out.println("##########>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>###########");
    	System.out.println("###########------------------------系统提示-------------------###########");
    	System.out.println(">>>>>>>>>>>>>>"+tips+"<<<<<<<<<<<<<<");
    	System.out.println("###########>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>###########");
    }
}
