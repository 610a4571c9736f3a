/*
 * A Struts2 interceptor that checks for login before an action runs. LoginAction and
 * ProcessDesignerAction always pass. Any other action runs only when the session's LOGINCONTEXT
 * exists and has a non-null uid. Otherwise putPerPath saves the requested address in the session
 * and the "login" result is returned.
 */
package com.galnovan.core.server.root;

import com.galnovan.app.login.action.LoginAction;
import com.galnovan.app.login.control.LoginContext;
import com.galnovan.process.definition.deployment.action.ProcessDesignerAction;
import com.opensymphony.xwork2.ActionContext;
import com.opensymphony.xwork2.ActionInvocation;
import com.opensymphony.xwork2.interceptor.Interceptor;

import java.util.Map;

import javax.servlet.http.HttpServletRequest;

import org.apache.log4j.Logger;
import org.apache.struts2.ServletActionContext;

/**
 * 用于检测用户登录信息的拦截器，判断当前是否有登录信息
 * 登录相关的action和流程设计器action直接放行，其余action需要用户登录后才会执行
 * @ClassName: IWorkLoginPreInterceptor
 */
public class IWorkLoginPreInterceptor implements Interceptor{
	private Logger logger = Logger.getLogger(IWorkLoginPreInterceptor.class);
	@Override
	public void destroy() {
		
	}

	@Override
	public void init() {
		
	}

	@Override
	public String intercept(ActionInvocation actionInvocation) throws Exception {
		Object action = actionInvocation.getAction();
		System.out.println(actionInvocation.getProxy().getActionName());
		//获取Action对象，通过Action来获取当前是哪个action
		if(action instanceof LoginAction||action instanceof ProcessDesignerAction){
			return actionInvocation.invoke();
		}else{
			Map session = actionInvocation.getInvocationContext().getSession();
			LoginContext loginContext = null;
			if(session.get("LOGINCONTEXT")==null){
				//没有登录信息
				this.putPerPath();//将本次访问链接记录进session，便于登录后返回继续执行
				return "login";//返回login到登录页面
			}else{//有登录信息
				loginContext = (LoginContext) session.get("LOGINCONTEXT");
				// A login context without a uid is treated the same as no login.
				if(loginContext.getUid()!=null){
					return actionInvocation.invoke();//正常执行
				}else{
					this.putPerPath();//将本次访问链接记录进session，便于登录后返回继续执行
					return "login";//错误登录
				}
			}		
		}
	}
	/**
	 * 将本次访问的链接记录下来
	 * @Title: putPerPath 
	 */
	private void putPerPath(){
		//将本次访问链接记录进session，便于登录后返回继续执行
		HttpServletRequest request = ServletActionContext.getRequest();
		// For example, URI /app/user_list.action with query page=2 gives
		// /app/user_list.action?page=2. With no query or an empty one, the URI is stored alone.
		String path = request.getRequestURI();
		String actionPath = path ;
		String queryInfo = request.getQueryString();
		if(queryInfo!=null&&!queryInfo.equals("")){
			actionPath += "?"+queryInfo;
		}
		// Each refused request overwrites PRE_PATH, so only the latest refused address is kept.
		ActionContext.getContext().getSession().put("PRE_PATH", actionPath);
		
	}
}
