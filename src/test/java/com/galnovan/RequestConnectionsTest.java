package com.galnovan;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import javax.servlet.FilterChain;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;

import org.hibernate.SessionFactory;
import org.springframework.mock.web.MockFilterConfig;
import org.springframework.mock.web.MockHttpServletRequest;
import org.springframework.mock.web.MockHttpServletResponse;
import org.springframework.orm.hibernate3.support.OpenSessionInViewFilter;

import com.galnovan.core.db.JDBCDriver;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;

/**
 * One request that makes more Hibernate calls than the pool holds connections, with its sessions
 * held open to the end of the request as web.xml's OpenSessionInViewFilter (singleSession=false) does.
 */
public class RequestConnectionsTest extends GalnovanTestCase {

	public void testOneRequestMakesMoreHibernateCallsThanThePoolHolds() throws Exception {
		// Ten more calls than the pool's maximum. If each call kept its own connection until the
		// request ended, the pool would run dry before the loop finished.
		final int calls = Integer.parseInt(JDBCDriver.getInstance().getMaxSession()) + 10;
		final SysEngineGroupDAO dao = (SysEngineGroupDAO) applicationContext.getBean("sysEngineGroupDAO");
		MockFilterConfig config = new MockFilterConfig(servletContext, "openSessionInView");
		// With false, each DAO call gets its own session, kept open until the filter ends, as the
		// class comment describes.
		config.addInitParameter("singleSession", "false");
		final OpenSessionInViewFilter filter = new OpenSessionInViewFilter() {
			// the test's Spring context is not a web context: hand the filter the program's session factory
			@Override
			protected SessionFactory lookupSessionFactory() {
				return (SessionFactory) applicationContext.getBean("sessionFactory");
			}
		};
		filter.init(config);
		// An array so the inner class can count completed calls; it shows how far the loop got
		// before a failure.
		final int[] done = new int[1];
		// The request runs on its own thread so its thread-bound sessions stay off the test
		// thread, and so a stalled pool can be cut off.
		ExecutorService thread = Executors.newSingleThreadExecutor();
		Future<?> request = thread.submit(() -> {
			filter.doFilter(new MockHttpServletRequest(), new MockHttpServletResponse(), new FilterChain() {
				public void doFilter(ServletRequest req, ServletResponse res) {
					for (int i = 0; i < calls; i++) {
						dao.getMaxID();
						done[0]++;
					}
				}
			});
			return null;
		});
		try {
			// A wait on an exhausted pool would hang; the 60-second limit turns it into a
			// TimeoutException.
			request.get(60, TimeUnit.SECONDS);
		} finally {
			// shutdownNow interrupts a thread that is still stuck, so it does not outlive the
			// test.
			thread.shutdownNow();
		}
		assertEquals(calls, done[0]);
	}
}
