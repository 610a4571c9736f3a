/*
 * Saves two top-level groups and checks that their ids are the next two values of the ENGINE_GROUP
 * sequence. It then moves one down and back up, comparing ORDERINDEX, and removes both. idOf and
 * orderOf read single columns by group name and by id.
 */
package com.galnovan.core.engine.group.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;

public class SysEngineGroupActionTest extends GalnovanTestCase {

	private long idOf(String name) {
		return DBUtil.getLong("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPNAME='" + name + "'", "ID");
	}

	private long orderOf(long id) {
		return DBUtil.getLong("SELECT ORDERINDEX FROM SYS_ENGINE_GROUP WHERE ID=" + id, "ORDERINDEX");
	}

	public void testGroupsAreSavedFromTheSequenceMovedAndRemoved() throws Exception {
		login();
		String a = "ga" + System.nanoTime(), b = "gb" + System.nanoTime();
		// The next id is the sequence's current value plus one. The two saves take next and
		// next+1, which holds only if nothing else draws from the sequence meanwhile.
		int next = DBUtil.getInt("SELECT SEQUENCEVALUE FROM SYSSEQUENCE WHERE SEQUENCEKEY='ENGINE_GROUP'", "SEQUENCEVALUE") + 1;
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", a, "model.groupKey", "ka", "model.master", "ADMIN");
		assertEquals("/WEB-INF/pages/sysEngineGroup/save.jsp", page());
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", b, "model.groupKey", "kb", "model.master", "ADMIN");
		long ida = idOf(a), idb = idOf(b);
		assertEquals(next, ida);
		assertEquals(next + 1, idb);
		assertTrue(run("/sysEngineGroup_openjson.action").contains(a));

		run("/sysEngineGroup_loadgroupInfo.action", "id", String.valueOf(ida));
		assertTrue(page().startsWith("/WEB-INF/pages/sysEngineGroup/"));

		// moveDown puts a after b, and moveUp puts it back before b.
		assertEquals("success", run("/sysEngineGroup_moveDown.action", "id", String.valueOf(ida)));
		assertTrue(orderOf(ida) > orderOf(idb));
		assertEquals("success", run("/sysEngineGroup_moveUp.action", "id", String.valueOf(ida)));
		assertTrue(orderOf(ida) < orderOf(idb));

		assertEquals("success", run("/sysEngineGroup_remove.action", "id", String.valueOf(ida)));
		assertEquals("success", run("/sysEngineGroup_remove.action", "id", String.valueOf(idb)));
		// Removing a group that is already gone answers error.
		assertEquals("error", run("/sysEngineGroup_remove.action", "id", String.valueOf(ida)));
		assertFalse(run("/sysEngineGroup_openjson.action").contains(a));
	}
}
