/*
 * Drives the login action through the shared test base. A protected action visited before login is
 * sent to the login page and its path is remembered. Login then redirects back to that path under
 * a new session id. Wrong or empty credentials stay on the login page with errors. A logged-in
 * user counts as online until the session listener sees the session destroyed.
 */
package com.galnovan.app.login.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.app.login.control.LoginContext;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.session.SessionListener;
import com.galnovan.core.session.UserOnlineManage;

import javax.servlet.http.HttpSessionEvent;

public class LoginActionTest extends GalnovanTestCase {

	public void testLoginReturnsToTheActionAskedForBeforeIt() throws Exception {
		// Not logged in yet, so the request is turned to the login page and the asked-for path is
		// stored under PRE_PATH.
		run("/sysSequence_list.action");
		assertEquals("/WEB-INF/pages/login/index.jsp", page());
		assertEquals("/sysSequence_list.action", request.getSession().getAttribute("PRE_PATH"));
		String before = request.getSession().getId();

		run("/login_login.action", "userid", "ADMIN", "password", "admin");
		// The redirect target is the PRE_PATH value stored by the first request.
		assertEquals("/sysSequence_list.action", response.getRedirectedUrl());
		// the session from before the login is not the one that is logged in
		assertFalse(before.equals(request.getSession().getId()));
		assertEquals("ADMIN", ((LoginContext) request.getSession().getAttribute("LOGINCONTEXT")).getUid());
		assertEquals("ADMIN", ((UserContext) request.getSession().getAttribute("USER_CONTEXT")).get_userModel().getUserid());
		run("/sysSequence_list.action");
		assertEquals("/WEB-INF/pages/sysSequence/list.jsp", page());
	}

	public void testWrongPasswordOrEmptyFieldStaysOnTheLoginPage() throws Exception {
		run("/login_login.action", "userid", "ADMIN", "password", "wrong");
		assertEquals("/WEB-INF/pages/login/index.jsp", page());
		run("/login_login.action", "userid", "ADMIN", "password", "");
		assertEquals("/WEB-INF/pages/login/index.jsp", page());
		// The error check covers only the last run, the one with the empty password.
		assertFalse(((java.util.Collection<?>) findValueAfterExecute("actionErrors")).isEmpty());
		assertNull(request.getSession().getAttribute("LOGINCONTEXT"));
	}

	/**
	 * Scans the online list on each call and is true as soon as any entry's user id matches.
	 */
	private boolean online(String userid) {
		for (UserContext uc : UserOnlineManage.getInstance().getOnLineList()) {
			if (uc.get_userModel().getUserid().equals(userid)) {
				return true;
			}
		}
		return false;
	}

	public void testLoggedInUserIsOnlineUntilTheSessionEnds() throws Exception {
		login();
		assertTrue(online("ADMIN"));
		// Calls the listener directly, as the container would when the session ends.
		new SessionListener().sessionDestroyed(new HttpSessionEvent(request.getSession()));
		assertFalse(online("ADMIN"));
	}
}
