/*
 * Handles the login form, the home page and logout as Struts action methods; Struts fills userid
 * and password before login runs. The result names LOGIN, SUCCESS and redirect choose the next
 * page. On success, login replaces the session contents with a LoginContext and the user's
 * UserContext, registers the session and the online user, writes a login log and sets
 * redirectPath.
 */
package com.galnovan.app.login.action;

import com.galnovan.app.constant.AppContextConstant;
import com.galnovan.app.login.control.LoginContext;
import com.galnovan.app.login.service.LoginService;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.model.OrgUser;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.session.MobileSessionContextFactry;
import com.galnovan.core.session.UserOnlineManage;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionSupport;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.struts2.ServletActionContext;
import org.apache.struts2.dispatcher.SessionMap;

/**
 * 登录、首页与注销
 * <br/>登录拦截器对本action直接放行
 */
public class LoginAction extends ActionSupport {
	private static final long serialVersionUID = 1L;
	//登录账号
	private String userid;
	//登录口令
	private String password;
	//当前用户姓名，首页显示
	private String username;
	//登录或注销后跳转的地址
	private String redirectPath;

	private LoginService loginService;

	/**
	 * 登录页
	 */
	public String index() {
		return SUCCESS;
	}

	/**
	 * 校验账号口令，成功后将登录信息和用户上下文放入session，
	 * 跳转到登录前访问的地址(PRE_PATH)或首页
	 */
	public String login() {
		// A blank account or an empty password returns to the login page without calling the
		// service. Only the account is trimmed, not the password.
		if (userid == null || userid.trim().length() == 0 || password == null || password.length() == 0) {
			addActionError("请输入账号和口令");
			return LOGIN;
		}
		OrgUser user = loginService.checkLogin(userid.trim(), password);
		if (user == null) {
			addActionError("账号或口令错误");
			return LOGIN;
		}
		HttpServletRequest request = ServletActionContext.getRequest();
		UserContext uc = UserContextUtil.getInstance().getUserContext(user.getUserid());
		Map<String, Object> session = ActionContext.getContext().getSession();
		// PRE_PATH is taken out before the session is invalidated, because invalidating drops it
		// along with every other attribute.
		redirectPath = (String) session.remove("PRE_PATH");
		((SessionMap<String, Object>) session).invalidate();
		// These puts run after invalidate, so they go into a fresh session rather than the one
		// used before login.
		session.put(AppContextConstant.LOGIN_CONTEXT_INFO, new LoginContext(user.getUserid()));
		session.put(AppContextConstant.USER_CONTEXT, uc);
		MobileSessionContextFactry.getInstance().addSession(request.getSession());
		UserOnlineManage.getInstance().register(uc);
		loginService.addLoginLog(user.getUserid(), request.getRemoteAddr());
		// With no saved PRE_PATH, a context path of /app gives /app/login_home.action.
		if (redirectPath == null) {
			redirectPath = request.getContextPath() + "/login_home.action";
		}
		return "redirect";
	}

	/**
	 * 首页，未登录时返回登录页
	 */
	public String home() {
		UserContext uc = UserContextUtil.getInstance().getCurrentUserContext();
		if (uc == null) {
			return LOGIN;
		}
		username = uc.get_userModel().getUsername();
		return SUCCESS;
	}

	/**
	 * 注销：销毁session(由SessionListener移出在线列表)，返回登录页
	 */
	public String logout() {
		((SessionMap<String, Object>) ActionContext.getContext().getSession()).invalidate();
		redirectPath = ServletActionContext.getRequest().getContextPath() + "/login_index.action";
		return "redirect";
	}

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public void setPassword(String password) {
		this.password = password;
	}

	public String getUsername() {
		return username;
	}

	public String getRedirectPath() {
		return redirectPath;
	}

	public void setLoginService(LoginService loginService) {
		this.loginService = loginService;
	}
}
