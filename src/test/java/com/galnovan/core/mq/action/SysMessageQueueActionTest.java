/*
 * Checks the message-queue actions: the monitor page starting a message that a consumer handles, a
 * send and receive round trip, per-user window and typed messages queued through MessageQueueUtil,
 * and the background thread. Delivery is asynchronous, so the tests poll and gather answers, up to
 * 50 times.
 */
package com.galnovan.core.mq.action;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.mq.util.MessageQueueUtil;
import com.galnovan.core.util.SpringBeanUtil;

public class SysMessageQueueActionTest extends GalnovanTestCase {

	public void testMonitorPageSendsAMessageThatTheConsumerHandles() throws Exception {
		login();
		PrintStream out = System.out;
		ByteArrayOutputStream seen = new ByteArrayOutputStream();
		// The consumer reports by printing, so System.out is captured. Autoflush puts its text in
		// the buffer at once.
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			run("/sysMessageQueue_showMornitorList.action");
			assertEquals("/WEB-INF/pages/sysMessageQueue/showMornitorList.jsp", page());
			// This waits at most 50 × 100 ms = 5 s for the consumer's marker text.
			for (int i = 0; i < 50 && !seen.toString("UTF-8").contains("执行业务操作"); i++) {
				Thread.sleep(100);
			}
		} finally {
			// Restored in finally, so later tests print normally even after a failure.
			System.setOut(out);
		}
		assertTrue(seen.toString("UTF-8").contains("执行业务操作"));
	}

	public void testSentMessageComesBackAndAnEmptyQueueAnswersAtOnce() throws Exception {
		login();
		long start = System.currentTimeMillis();
		// An empty queue answers "" at once instead of blocking, which the under-5 s check
		// confirms.
		assertEquals("", run("/sysMessageQueue_receiver.action"));
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertEquals("success", run("/sysMessageQueue_sender.action", "sendContent", "hello-queue"));
		assertEquals("hello-queue", run("/sysMessageQueue_receiver.action"));
	}

	public void testQueuedWindowMessagesReachOnlyTheirUser() throws Exception {
		login();
		run("/sysMessageQueue_showCurrentWinMsg.action");
		MessageQueueUtil.getInstance().putTipWinMsg("ADMIN", null, "win-for-admin");
		MessageQueueUtil.getInstance().putTipWinMsg("ZHANGSAN", null, "win-for-zhangsan");
		String msg = poll("win-for-admin");
		assertTrue(msg.contains("win-for-admin"));
		assertFalse(msg.contains("win-for-zhangsan"));
		// A window message, once delivered, is not delivered again.
		assertEquals("", run("/sysMessageQueue_showCurrentWinMsg.action"));
		// ZHANGSAN's message is still waiting after ADMIN's polls.
		run("/login_login.action", "userid", "ZHANGSAN", "password", "zhangsan");
		assertTrue(poll("win-for-zhangsan").contains("win-for-zhangsan"));
	}

	public void testQueuedMessagesOfAGivenTypeComeBackOnce() throws Exception {
		login();
		MessageQueueUtil.getInstance().putAsynMsg("ADMIN", MessageQueueUtil.MSG_TYPE_ASYN, "asyn-for-admin");
		String all = "";
		for (int i = 0; i < 50 && !all.contains("asyn-for-admin"); i++) {
			all += run("/sysMessageQueue_showCurrentUserTip.action", "type", MessageQueueUtil.MSG_TYPE_ASYN);
		}
		assertTrue(all.contains("asyn-for-admin"));
		// Once it has been read, nothing of that type is left.
		assertEquals("", run("/sysMessageQueue_showCurrentUserTip.action", "type", MessageQueueUtil.MSG_TYPE_ASYN));
	}

	/** What a page polling for window messages collects until the expected one has arrived (or 50 polls). */
	private String poll(String expected) throws Exception {
		String all = "";
		for (int i = 0; i < 50 && !all.contains(expected); i++) {
			all += run("/sysMessageQueue_showCurrentWinMsg.action");
		}
		return all;
	}

	public void testBackgroundTasksStartWithTheProgram() {
		// The bean is a thread that is already running once the program has started.
		assertTrue(((Thread) SpringBeanUtil.getBean("backgroundServiceThread")).isAlive());
	}
}
