/*
 * Keeps the mobile session registry and the online-user list in step with the servlet session
 * lifecycle. A new session is added to the registry only when it already holds a LOGINCONTEXT
 * attribute; a destroyed session holding USER_CONTEXT is removed from the registry and its user
 * dropped from UserOnlineManage.
 */
package com.galnovan.core.session;

import com.galnovan.core.organization.context.UserContext;

import javax.servlet.http.HttpSession;
import javax.servlet.http.HttpSessionEvent;
import javax.servlet.http.HttpSessionListener;

public class SessionListener implements HttpSessionListener {

	private MobileSessionContextFactry sessionContextFactry = MobileSessionContextFactry.getInstance();
	
	@Override
	public void sessionCreated(HttpSessionEvent httpSessionEvent) {
		Object userContext = httpSessionEvent.getSession().getAttribute("LOGINCONTEXT");
		if(userContext!=null){
			sessionContextFactry.addSession(httpSessionEvent.getSession());
		}
	}

	@Override
	public void sessionDestroyed(HttpSessionEvent httpSessionEvent) {
		HttpSession session = httpSessionEvent.getSession();
		// The cast requires USER_CONTEXT to hold a UserContext; any other type throws
		// ClassCastException.
		UserContext userContext = (UserContext) session.getAttribute("USER_CONTEXT");
		if (userContext != null) {
			sessionContextFactry.DelSession(session);
			UserOnlineManage.getInstance().remove(userContext);
		}
	}

}
