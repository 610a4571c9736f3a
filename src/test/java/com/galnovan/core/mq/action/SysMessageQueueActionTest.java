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
		System.setOut(new PrintStream(seen, true, "UTF-8"));
		try {
			run("/sysMessageQueue_showMornitorList.action");
			assertEquals("/WEB-INF/pages/sysMessageQueue/showMornitorList.jsp", page());
			for (int i = 0; i < 50 && !seen.toString("UTF-8").contains("执行业务操作"); i++) {
				Thread.sleep(100);
			}
		} finally {
			System.setOut(out);
		}
		assertTrue(seen.toString("UTF-8").contains("执行业务操作"));
	}

	public void testSentMessageComesBackAndAnEmptyQueueAnswersAtOnce() throws Exception {
		login();
		long start = System.currentTimeMillis();
		assertEquals("", run("/sysMessageQueue_receiver.action"));
		assertTrue(System.currentTimeMillis() - start < 5000);
		assertEquals("success", run("/sysMessageQueue_sender.action", "sendContent", "hello-queue"));
		assertEquals("hello-queue", run("/sysMessageQueue_receiver.action"));
	}

	public void testQueuedWindowMessagesReachOnlyTheirUser() throws Exception {
		login();
		run("/sysMessageQueue_showCurrentWinMsg.action");
		MessageQueueUtil.getInstance().putTipWinMsg("ADMIN", null, "win-for-admin");
		MessageQueueUtil.getInstance().putTipWinMsg("NOSUCHUSER", null, "win-for-nobody");
		String msg = run("/sysMessageQueue_showCurrentWinMsg.action");
		assertTrue(msg.contains("win-for-admin"));
		assertFalse(msg.contains("win-for-nobody"));
		assertEquals("", run("/sysMessageQueue_showCurrentWinMsg.action"));
	}

	public void testBackgroundTasksStartWithTheProgram() {
		assertTrue(((Thread) SpringBeanUtil.getBean("backgroundServiceThread")).isAlive());
	}
}
