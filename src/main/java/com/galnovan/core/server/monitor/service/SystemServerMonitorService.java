/*
 * Builds HTML tables and JSON text for a server monitor page from user, department, login, task
 * and licensed model counts. The two daily monitors return JSON arrays of fifteen pairs of a date
 * label and a count. They read each count from ServerMonitorCache under type ProcessTask or
 * Logininfo, and on a miss they query it and store it. The other two methods assemble tables
 * styled with the infoTb, infoTitle and infoData classes. Collaborators arrive through setters.
 */
package com.galnovan.core.server.monitor.service;

import com.galnovan.app.login.service.LoginService;
import com.galnovan.core.engine.dem.dao.SysDemEngineDAO;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.runtime.CheckInfo;
import com.galnovan.core.server.monitor.cache.ServerMonitorCache;
import com.galnovan.ireport.designer.service.IReportDesignService;
import com.galnovan.commons.util.UtilDate;
import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import net.sf.json.JSONArray;

import org.activiti.engine.TaskService;

/**
 * 系统服务器监控Service
 * 
 * 
 */
public class SystemServerMonitorService {
	private LoginService loginService;
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineMetadataDAO sysEngineMetadataDAO;
	private SysDemEngineDAO sysDemEngineDAO;
	private ProcessDeploymentService processDeploymentService;
	private IReportDesignService iReportDesignService;
	/**
	 * 通过HTML方式展示监控组织用户信息
	 * 
	 * @return
	 */
	public String showOrgUserInfo() {
		int activeUserCount = loginService.getOrgUserDAO().getActiveUserCount();
		// The department count is the size of the full list that getAll returns, so every
		// department is loaded just to count them.
		int deptNum = loginService.getOrgDepartmentDAO().getAll().size();
		StringBuffer html = new StringBuffer();
		html.append("<table width=\"100%\" class=\"infoTb\">");
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("活跃用户数:")
				.append("</td>");
		html.append("<td class=\"infoData\">").append(activeUserCount).append(
				"</td>");
		html.append("<td class=\"infoTitle\">").append("人").append("</td>");
		html.append("</tr>");
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("部门总数:")
				.append("</td>");
		html.append("<td class=\"infoData\">").append(deptNum).append("</td>");
		html.append("<td class=\"infoTitle\">").append("个").append("</td>");
		html.append("</tr>");
		html.append("</table>");
		return html.toString();
	}

	/**
	 * 流程待办监控
	 * 
	 * @return
	 */
	public String showProcessTaskMonitor() {
		StringBuffer html = new StringBuffer();
		List<String[]> list = new ArrayList<String[]>();
		// A null task service leaves the list empty, so an empty JSON array is returned.
		TaskService taskService = processDeploymentService.getTaskService();
		if (taskService != null) {
			Calendar calendar = Calendar.getInstance();
			// Steps back 15 days from now, and each pass then covers the next 24 hours, ending at
			// the current moment. Run at 14:30 on day 20, the windows go from day 5 14:30 to day 6
			// 14:30, up to day 19 14:30 to day 20 14:30.
			calendar.add(Calendar.DATE, -15);
			for (int i = 0; i < 15; i++) {
				String[] item = new String[2];
				Date aferDate = calendar.getTime();
				calendar.add(Calendar.DATE, 1);
				Date dueDate = calendar.getTime();
				// Each window is labelled by UtilDate.dateFormat of its end, and that label is
				// also the cache key.
				item[0] = UtilDate.dateFormat(dueDate);
				String num = ServerMonitorCache.getInstance().getParam(
						"ProcessTask", item[0]);
				// A cached count is reused unless the window end equals a newly read current time.
				// Otherwise the Activiti task query counts tasks created between the window
				// bounds, and the count is cached under the label.
				if (num != null
						&& !dueDate
								.equals(Calendar.getInstance().getTime())) {
					item[1] = num;
				} else {
					Long count = taskService
							.createTaskQuery().taskCreatedAfter(aferDate)
							.taskCreatedBefore(dueDate).count();
					item[1] = count + "";
					ServerMonitorCache.getInstance().putParam("ProcessTask",
							item[0], item[1]);
				}
				list.add(item);
			}
		}
		JSONArray json = JSONArray.fromObject(list);
		html.append(json);
		return html.toString();
	}

	/**
	 * 登陆监控
	 * 
	 * @return
	 */
	public String showLoginInfo() {
		StringBuffer html = new StringBuffer();
		List<String[]> list = new ArrayList<String[]>();
		Calendar calendar = Calendar.getInstance();
		// Setting AM_PM 0, HOUR 0 and MINUTE 0 moves the time to today's midnight hour, while
		// seconds and milliseconds keep their current values.
		calendar.set(Calendar.AM_PM, 0);
		calendar.set(Calendar.HOUR, 00);
		calendar.set(Calendar.MINUTE, 00);
		// Going back 14 days and running 15 one-day windows ends with today. Run on day 20, the
		// first window is day 6 to day 7 and the last is day 20 to day 21.
		calendar.add(Calendar.DATE, -14);
		for (int i = 0; i < 15; i++) {
			String[] item = new String[2];
			Date aferDate = calendar.getTime();
			calendar.add(Calendar.DATE, 1);
			Date dueDate = calendar.getTime();
			// Unlike the task monitor, these windows are labelled by their start.
			item[0] = UtilDate.dateFormat(aferDate);
			String num = ServerMonitorCache.getInstance().getParam(
					"Logininfo", item[0]);
			// Any cached count is reused, today's included, so a day is only queried while the
			// cache holds no entry for it.
			if (num != null) {
				item[1] = num;
			} else {
				int count = loginService
						.getSysUserLoginLogDAO().getLoginCount(
								aferDate, dueDate);
				item[1] = count + "";
				ServerMonitorCache.getInstance().putParam("Logininfo", item[0],
						item[1]);
			}
			list.add(item);
		}
		JSONArray json = JSONArray.fromObject(list);
		html.append(json);
		return html.toString();
	}
	
	/**
	 * 引擎模型监控
	 * @return
	 */
	public String showEngineModelMonitor(){
		StringBuffer html=new StringBuffer();
		html.append("<table width=\"100%\" class=\"infoTb\">");
		html.append("<tr>");
		html.append("<th style=\"width:200px\">标题</td>");
		html.append("<th >许可数量</td>");
		html.append("<th>已使用数量</td>");
		html.append("<th>可使用数量</td>");
		html.append("</tr>");
		
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("【数据管理模型】").append("</td>\n");
		// Licensed totals come from CheckInfo, and used counts come from the matching DAO or
		// service.
		int demCount=CheckInfo.getInstance().getDemnum();
		int demFinishCountd=sysDemEngineDAO.getModelCount();
		html.append("<td class=\"infoData\">").append(demCount).append("个</td>\n");
		html.append("<td class=\"infoData\">").append(demFinishCountd).append("个</td>\n");
		// Available is licensed minus used, and only exactly zero gets the full class and marker.
		// With 10 licensed and 10 used, the cell shows 0 marked full. With 10 licensed and 12
		// used, it shows -2 with no marker.
		int demunNum=demCount-demFinishCountd;
		if(demunNum==0){
			 html.append("<td class=\"infoData full\">").append("0").append("个【已满】</td>\n");
		}else{
			 html.append("<td class=\"infoData\">").append(demunNum).append("个</td>\n");
		}
		html.append("</tr>");
		
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("【流程模型】").append("</td>\n");
		int processNum=CheckInfo.getInstance().getProcessnum();
		// Used process models are the active deployments, and the whole list is loaded to take its
		// size.
		int count=this.processDeploymentService.getProcessDeploymentDAO().getActiveProcessList().size();
		html.append("<td class=\"infoData\">").append(processNum).append("个</td>\n");
		html.append("<td class=\"infoData\">").append(count).append("个</td>\n");
		int processUnNum=processNum-count;
		if(processUnNum==0){
			 html.append("<td class=\"infoData full\">").append("0").append("个【已满】</td>\n");
		}else{
			 html.append("<td class=\"infoData\">").append(processUnNum).append("个</td>\n");
		}
		html.append("</tr>");
		
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("【报表模型】").append("</td>\n");
		int reportNum=CheckInfo.getInstance().getReportnum();
		int reNum=this.iReportDesignService.getIReportDesignDAO().getAllListSize();
		html.append("<td class=\"infoData\">").append(reportNum).append("个</td>\n");
		html.append("<td class=\"infoData\">").append(reNum).append("个</td>\n");
		int reportUnNum=reportNum-reNum;
		if(reportUnNum==0){
			 html.append("<td class=\"infoData full\">").append("0").append("个【已满】</td>\n");
		}else{
			 html.append("<td class=\"infoData\">").append(reportUnNum).append("个</td>\n");
		}
		html.append("</tr>");
		
		html.append("<tr>");
		html.append("<td class=\"infoTitle\">").append("【用户数】").append("</td>\n");
		int userCount=CheckInfo.getInstance().getUsernum();	
		// Uses the same active user count as showOrgUserInfo.
		int count1=loginService.getOrgUserDAO().getActiveUserCount();
		html.append("<td class=\"infoData\">").append(userCount).append("个</td>\n");
		html.append("<td class=\"infoData\">").append(count1).append("个</td>\n");
		int userUnNum=userCount-count1;
		if(userUnNum==0){
			 html.append("<td class=\"infoData full\">").append("0").append("个【已满】</td>\n");
		}else{
			 html.append("<td class=\"infoData \">").append(userUnNum).append("个</td>\n");
		}
		html.append("</tr>");
		
		html.append("<tr >");
		html.append("<td class=\"infoTitle\">").append("【许可机构/许可有效期】").append("</td>\n");		
		// Company name and end date are joined with a slash in one cell that spans the last three
		// columns.
		html.append("<td class=\"infoData\" style=\"text-align:left\" colspan=\"3\">")
		    .append(CheckInfo.getInstance().getCompanyname()).append("/")
		    .append(CheckInfo.getInstance().getEnddate())
		    .append("</td>\n");
		html.append("</tr>");
		html.append("</table>");
		return html.toString();
	}

	/**
	 * The methods above dereference these collaborators without null checks, so each one must be
	 * set before any method that uses it is called.
	 */
	public void setLoginService(LoginService loginService) {
		this.loginService = loginService;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public void setSysEngineMetadataDAO(
			SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	
	public void setSysDemEngineDAO(SysDemEngineDAO sysDemEngineDAO) {
		this.sysDemEngineDAO = sysDemEngineDAO;
	}

	public void setProcessDeploymentService(
			ProcessDeploymentService processDeploymentService) {
		this.processDeploymentService = processDeploymentService;
	}

	public IReportDesignService getiReportDesignService() {
		return iReportDesignService;
	}

	public void setiReportDesignService(IReportDesignService iReportDesignService) {
		this.iReportDesignService = iReportDesignService;
	}

	
	

	
}
