/*
 * Struts action behind the process designer. It lists running processes, deploys new BPMN XML,
 * returns a deployed definition's XML or PNG diagram, and replaces a deployment's XML in place.
 * Request parameters arrive through the setters before a method runs, and every method first
 * returns LOGIN when there is no user context. Deploying and replacing also require a super
 * manager and non-null xml. Those methods write JSON or plain text straight to the response and
 * return null, so Struts renders no result page. All of the work is delegated to
 * ProcessDeploymentService.
 */
package com.galnovan.process.definition.deployment.action;

import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.util.ResponseUtil;
import com.galnovan.process.definition.deployment.model.ProcessDefDeploy;
import com.galnovan.process.definition.deployment.service.ProcessDeploymentService;
import com.opensymphony.xwork2.ActionSupport;

import java.io.InputStream;
import java.io.OutputStream;
import java.util.HashMap;
import java.util.List;

import javax.servlet.http.HttpServletResponse;

import net.sf.json.JSONObject;

import org.activiti.engine.impl.util.IoUtil;
import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * 流程设计器Action，登录拦截器对其直接放行，各方法自行检查登录：
 * 部署、替换流程描述文件须超级管理员，查看须已登录
 * @ClassName: ProcessDesignerAction
 */
public class ProcessDesignerAction extends ActionSupport {
	private static Logger logger = Logger.getLogger(ProcessDesignerAction.class);
	private ProcessDeploymentService processDeploymentService;
	// 运行中的流程
	private List<ProcessDefDeploy> list;
	/**
	 * Request parameters, filled by Struts through the setters. id and xml serve saveXml, actDefId
	 * serves showXml and showPic, and groupid, title, memo and xml serve deploy.
	 */
	private Long id;
	private Long groupid;
	private String title;
	private String memo;
	private String actDefId;
	// 流程描述文件(BPMN XML)
	private String xml;

	/**
	 * 流程部署页面：运行中的流程列表
	 * 
	 * @return
	 */
	public String index() {
		if (UserContextUtil.getInstance().getCurrentUserContext() == null) {
			return LOGIN;
		}
		// Fills list for the view with deployments whose status is STATUS_RUN, in id order. list
		// stays null until index runs.
		list = processDeploymentService.getProcessDeploymentDAO().getActiveProcessList();
		return SUCCESS;
	}

	/**
	 * 部署流程描述文件，写出{flag, id, actDefId}
	 * 
	 * @return
	 */
	public String deploy() {
		if (UserContextUtil.getInstance().getCurrentUserContext() == null) {
			return LOGIN;
		}
		HashMap<String, Object> result = new HashMap<String, Object>();
		// flag starts false so that a rejected request still gets an answer. For example, a caller
		// who is not a super manager receives {"flag":false}.
		result.put("flag", false);
		// A non-super-manager caller or a missing xml skips the deploy without any error. The new
		// record has no id, so the service inserts it rather than updating.
		if (SecurityUtil.isSuperManager() && xml != null) {
			ProcessDefDeploy deploy = new ProcessDefDeploy();
			deploy.setGroupid(groupid);
			deploy.setTitle(title);
			deploy.setMemo(memo);
			deploy.setUploader(UserContextUtil.getInstance().getCurrentUserId());
			deploy.setStatus(ProcessDefDeploy.STATUS_RUN);
			try {
				// The service fills in actDefId and prcKey, and Hibernate's save assigns the id.
				// The lines below copy these into the reply.
				processDeploymentService.reDeployProcessDescXML(xml, deploy);
				result.put("flag", true);
				result.put("id", deploy.getId());
				result.put("actDefId", deploy.getActDefId());
			} catch (Exception e) {
				// Deploy or save errors are logged and their message is returned as msg, with flag
				// left false.
				logger.error("流程部署失败", e);
				result.put("msg", e.getMessage());
			}
		}
		ResponseUtil.write(JSONObject.fromObject(result).toString());
		// Returning null tells Struts the response has already been written.
		return null;
	}

	/**
	 * 写出流程描述文件
	 * 
	 * @return
	 */
	public String showXml() {
		if (UserContextUtil.getInstance().getCurrentUserContext() == null) {
			return LOGIN;
		}
		// actDefId is passed through unchecked, so an unknown id fails inside the service with an
		// Activiti exception.
		ResponseUtil.writeTextUTF8(processDeploymentService.showProcessDescXML(actDefId));
		return null;
	}

	/**
	 * 替换流程(id)的描述文件，写出success或error
	 * 
	 * @return
	 */
	public String saveXml() {
		if (UserContextUtil.getInstance().getCurrentUserContext() == null) {
			return LOGIN;
		}
		boolean flag = false;
		// All three are required: super manager, xml and id. Otherwise the reply is error.
		if (SecurityUtil.isSuperManager() && xml != null && id != null) {
			// The record is loaded only to supply its process key, which the new XML must still
			// define. The service reloads the record by id.
			ProcessDefDeploy deploy = processDeploymentService.getProcessDeploymentDAO().getProcessDefDeployModel(id);
			if (deploy != null) {
				try {
					// false comes back when the XML has no process with that key or the record has
					// vanished.
					flag = processDeploymentService.saveProcessDescXML(xml, id, deploy.getPrcKey());
				} catch (Exception e) {
					// Exceptions, for example from unparsable XML, are logged and answered with
					// error, just like a false result.
					logger.error("流程描述文件替换失败", e);
				}
			}
		}
		ResponseUtil.write(flag ? "success" : "error");
		return null;
	}

	/**
	 * 写出流程图(PNG)
	 * 
	 * @return
	 * @throws Exception
	 */
	public String showPic() throws Exception {
		if (UserContextUtil.getInstance().getCurrentUserContext() == null) {
			return LOGIN;
		}
		// Fetched before the try, so a failure here leaves nothing to close and propagates to
		// Struts.
		InputStream in = processDeploymentService.getPicStream(actDefId);
		try {
			HttpServletResponse response = ServletActionContext.getResponse();
			response.setContentType("image/png");
			OutputStream out = response.getOutputStream();
			// The whole diagram is read into memory before writing. The finally closes the input
			// stream even if writing fails.
			out.write(IoUtil.readInputStream(in, actDefId));
			out.flush();
		} finally {
			IoUtil.closeSilently(in);
		}
		return null;
	}

	public void setProcessDeploymentService(ProcessDeploymentService processDeploymentService) {
		this.processDeploymentService = processDeploymentService;
	}

	public List<ProcessDefDeploy> getList() {
		return list;
	}

	public void setId(Long id) {
		this.id = id;
	}

	public void setGroupid(Long groupid) {
		this.groupid = groupid;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setMemo(String memo) {
		this.memo = memo;
	}

	public void setActDefId(String actDefId) {
		this.actDefId = actDefId;
	}

	public void setXml(String xml) {
		this.xml = xml;
	}
}
