/*
 * Covers the sequence table through its actions, and the numbers SequenceUtil hands out, both
 * under parallel calls and for a key with no row yet.
 */
package com.galnovan.core.server.sequence.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.server.sequence.model.SysSequence;
import com.galnovan.core.util.SequenceUtil;

import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

public class SysSequenceActionTest extends GalnovanTestCase {

	public void testSequenceRowsAreListedSavedLoadedAndDeleted() throws Exception {
		login();
		run("/sysSequence_addItem.action");
		// The id that addItem prepares is passed back as model.id, so save and the later load and
		// delete all address the same row.
		String id = (String) findValueAfterExecute("id");
		assertEquals("保存成功！", run("/sysSequence_save.action", "model.id", id, "model.sequencekey", "TESTKEY",
				"model.sequencevalue", "5", "model.sequencedesc", "test"));
		assertEquals(5, DBUtil.getInt("SELECT SEQUENCEVALUE FROM SYSSEQUENCE WHERE SEQUENCEKEY='TESTKEY'", "SEQUENCEVALUE"));

		run("/sysSequence_list.action", "currentPage", "1", "pagerMethod", "last");
		assertEquals("/WEB-INF/pages/sysSequence/list.jsp", page());
		run("/sysSequence_load.action", "id", id);
		assertEquals("TESTKEY", ((SysSequence) findValueAfterExecute("model")).getSequencekey());

		run("/sysSequence_delete.action", "id", id);
		assertEquals(0, DBUtil.getInt("SELECT COUNT(*) AS C FROM SYSSEQUENCE WHERE SEQUENCEKEY='TESTKEY'", "C"));
	}

	public void testNumbersTakenAtOnceAreAllDifferent() throws Exception {
		ExecutorService pool = Executors.newFixedThreadPool(8);
		Set<Future<Integer>> calls = new HashSet<Future<Integer>>();
		// Forty requests on eight threads ask for one key; only forty distinct numbers pass, so no
		// two callers may get the same value.
		for (int i = 0; i < 40; i++) {
			calls.add(pool.submit(() -> SequenceUtil.getInstance().getSequenceIndex("ENGINE_IFORM_SUBFORM")));
		}
		Set<Integer> numbers = new HashSet<Integer>();
		for (Future<Integer> call : calls) {
			numbers.add(call.get(60, TimeUnit.SECONDS));
		}
		pool.shutdown();
		assertEquals(40, numbers.size());
	}

	public void testAKeyNotYetStoredStartsAtOne() throws Exception {
		try {
			// A key with no stored row starts at 1 and counts up; the row is deleted in finally so
			// the next run starts at 1 again.
			assertEquals(1, SequenceUtil.getInstance().getSequenceIndex("TESTNEWKEY"));
			assertEquals(2, SequenceUtil.getInstance().getSequenceIndex("TESTNEWKEY"));
		} finally {
			DBUtil.executeUpdate("DELETE FROM SYSSEQUENCE WHERE SEQUENCEKEY='TESTNEWKEY'");
		}
	}
}
