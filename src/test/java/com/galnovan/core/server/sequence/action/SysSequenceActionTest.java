package com.galnovan.core.server.sequence.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.server.sequence.model.SysSequence;

public class SysSequenceActionTest extends GalnovanTestCase {

	public void testSequenceRowsAreListedSavedLoadedAndDeleted() throws Exception {
		login();
		run("/sysSequence_addItem.action");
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
}
