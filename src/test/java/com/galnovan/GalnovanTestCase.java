package com.galnovan;

import java.io.File;

import javax.servlet.ServletException;

import org.apache.struts2.StrutsSpringTestCase;

import com.opensymphony.xwork2.ActionContext;
import org.springframework.core.io.DefaultResourceLoader;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.mock.web.MockPageContext;
import org.springframework.mock.web.MockServletContext;

/**
 * Runs the program's actions through its own struts.xml and applicationContext.xml, one browser session a test.
 */
public abstract class GalnovanTestCase extends StrutsSpringTestCase {

	/** The exploded war the tests run in: the parent of WEB-INF. */
	protected static final File WEBROOT = new File(GalnovanTestCase.class.getResource("/").getPath()).getParentFile().getParentFile();

	/** The servlet context serves the exploded war, so getRealPath works as in the container. */
	@Override
	protected void initServletMockObjects() {
		// The parent sets up request and response first; only the servlet context is replaced
		// afterwards.
		super.initServletMockObjects();
		// For example, "/" resolves to webroot/WEB-INF/classes, and two parents up gives webroot,
		// so getRealPath resolves against the war.
		servletContext = new MockServletContext("file:" + WEBROOT.getPath(), new DefaultResourceLoader());
		// The page context holds the servlet context, so it is rebuilt after the context is
		// replaced.
		pageContext = new MockPageContext(servletContext, request, response);
	}

	/** Calls an action with the given name/value pairs, keeping the session; returns what it wrote. */
	protected String run(String uri, String... params) throws Exception {
		// The request object is kept so the session survives between calls. Only its parameters,
		// the response and the old value stack are reset.
		request.removeAllParameters();
		response = new MockHttpServletResponse();
		request.removeAttribute("struts.valueStack");
		// each call is a new request: no action state carries over
		ActionContext.setContext(null);
		// Parameters come as name/value pairs. A trailing name without a value is ignored.
		// setParameter replaces, so a name given twice keeps its later value.
		for (int i = 0; i + 1 < params.length; i += 2) {
			request.setParameter(params[i], params[i + 1]);
		}
		try {
			return executeAction(uri);
		} catch (ServletException e) {
			// a redirect is not an error to the browser
			if (response.getRedirectedUrl() == null) {
				throw e;
			}
			// After a redirect the body is returned; the target is read from
			// response.getRedirectedUrl().
			return response.getContentAsString();
		}
	}

	/** Logs in as the seeded administrator. */
	protected void login() throws Exception {
		run("/login_login.action", "userid", "ADMIN", "password", "admin");
		assertNotNull(request.getSession().getAttribute("LOGINCONTEXT"));
	}

	/** The JSP the last action forwarded to. */
	protected String page() {
		return response.getForwardedUrl();
	}
}
