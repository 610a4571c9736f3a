/*
 * Drives the form-map actions on a new three-field form, then checks each result in
 * SYS_ENGINE_IFORM_MAP or in the values the action leaves behind. The helpers newForm, mapId, run,
 * findValueAfterExecute, count and page are inherited. The first test lists the fields and loads
 * one of them. It then turns that field into a list with options, reloads it, removes a field and
 * adds it back. The second test steps forward and back through the fields and reorders them, and
 * each new order is read back through order.
 */
package com.galnovan.core.engine.iform.action;

import java.util.List;

import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.plugs.component.ConfigComponentModel;
import com.galnovan.core.engine.plugs.component.IFormUIFactory;

/**
 * A form's field maps: listed, set to a display type of the component registry, stepped through, reordered and removed.
 */
public class SysEngineIFormMapActionTest extends IFormTestCase {

	/**
	 * Joins the form's field names in MAPINDEX order, so one string comparison checks the whole
	 * order; a fresh form here gives "KHMC,LXDH,BZ".
	 */
	private String order(String form) {
		return DBUtil.getString("SELECT GROUP_CONCAT(FIELD_NAME ORDER BY MAPINDEX) AS F FROM SYS_ENGINE_IFORM_MAP WHERE IFORM_ID=" + form, "F");
	}

	public void testMapsAreListedSetAndRemoved() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称", "LXDH:联系电话", "BZ:备注");
		String lxdh = mapId(form, "LXDH");
		assertTrue(run("/sysEngineIFormMap_treeJson.action", "formid", form).contains("联系电话(LXDH)"));
		run("/sysEngineIFormMap_index.action", "formid", form);
		// The index page offers one available item per field, so three for this form.
		assertEquals(3, ((List) findValueAfterExecute("availableItems")).size());
		assertTrue(run("/sysEngineIFormMap_loadMapInfo.action", "id", lxdh).matches("\\{.*\"fieldName\":\"LXDH\".*\\}"));
		String types = run("/sysEngineIFormMap_loadDisplayTypeTree.action");
		// Every component of the registry's sort list must appear in the display-type tree as a
		// node whose id is its key.
		for (ConfigComponentModel c : IFormUIFactory.getComponentSortList()) {
			assertTrue(c.getKey(), types.contains("\"id\":\"" + c.getKey() + "\""));
		}

		// The stored MAPINDEX is read and passed back unchanged, so the update changes the title,
		// display type, options, not-null flag and width without moving the field.
		run("/sysEngineIFormMap_updateMapInfo.action", "model.id", lxdh, "model.iformId", form, "model.fieldName", "LXDH", "model.mapindex",
				DBUtil.getString("SELECT MAPINDEX FROM SYS_ENGINE_IFORM_MAP WHERE ID=" + lxdh, "MAPINDEX"), "model.fieldTitle", "电话",
				"model.displayType", "Combox", "model.displayEnum", "1:手机|2:座机", "model.fieldNotnull", "1", "model.inputWidth", "200");
		assertEquals(1, count("SYS_ENGINE_IFORM_MAP WHERE ID=" + lxdh + " AND DISPLAY_TYPE='Combox' AND FIELD_TITLE='电话' AND FIELD_NOTNULL=1"));
		run("/sysEngineIFormMap_loadMapObject.action", "formid", form, "fieldName", "LXDH");
		// After the update, the field's display type Combox is reported under the name "列表".
		assertEquals("列表", findValueAfterExecute("displayTypeName"));
		run("/sysEngineIFormMap_load.action", "formid", form);
		assertTrue(((String) findValueAfterExecute("fromdata")).matches("\\{.*\"displayTypeName\":\"列表\".*\\}"));
		// No map has id 0, so the action goes to the error page instead of loading an object.
		run("/sysEngineIFormMap_loadMapObject.action", "id", "0");
		assertEquals("/WEB-INF/pages/sysEngineIFormMap/error.jsp", page());

		// Without ids the remove action returns an empty body and deletes nothing.
		assertEquals("", run("/sysEngineIFormMap_removeItem.action"));
		// The ids parameter is a comma-separated list and is accepted with a trailing comma.
		assertEquals("success", run("/sysEngineIFormMap_removeItem.action", "ids", mapId(form, "BZ") + ","));
		assertEquals("KHMC,LXDH", order(form));
		// The field added back goes to the end of the order, after the two that stayed.
		run("/sysEngineIFormMap_addMapInfo.action", "model.iformId", form, "model.fieldName", "BZ", "model.fieldTitle", "备注",
				"model.displayType", "TxtBox");
		assertEquals("KHMC,LXDH,BZ", order(form));
	}

	public void testStepsAndMovesFollowTheMapOrder() throws Exception {
		String form = newForm("客户登记", "KHMC:客户名称", "LXDH:联系电话", "BZ:备注");
		String khmc = mapId(form, "KHMC"), lxdh = mapId(form, "LXDH"), bz = mapId(form, "BZ");
		// nextMap loads the field that follows the given one, so from KHMC it loads LXDH.
		run("/sysEngineIFormMap_nextMap.action", "model.iformId", form, "model.id", khmc);
		assertEquals("LXDH", findValueAfterExecute("model.fieldName"));
		run("/sysEngineIFormMap_backMap.action", "model.iformId", form, "model.id", lxdh);
		assertEquals("KHMC", findValueAfterExecute("model.fieldName"));
		// BZ is the last field, so nextMap sets a tip instead of moving on; backMap does the same
		// at the first field.
		run("/sysEngineIFormMap_nextMap.action", "model.iformId", form, "model.id", bz);
		assertEquals("已经到末尾了", findValueAfterExecute("tipInfo"));
		run("/sysEngineIFormMap_backMap.action", "model.iformId", form, "model.id", khmc);
		assertEquals("已经到第一个了", findValueAfterExecute("tipInfo"));

		// moveUp swaps BZ with the field before it: KHMC,LXDH,BZ becomes KHMC,BZ,LXDH.
		assertEquals("ok", run("/sysEngineIFormMap_moveUp.action", "formid", form, "mapid", bz));
		assertEquals("KHMC,BZ,LXDH", order(form));
		// moveDown swaps KHMC with the field after it, which is BZ, giving BZ,KHMC,LXDH.
		run("/sysEngineIFormMap_moveDown.action", "formid", form, "mapid", khmc);
		assertEquals("BZ,KHMC,LXDH", order(form));
		// BZ is already first, so moving it up leaves the order unchanged.
		run("/sysEngineIFormMap_moveUp.action", "formid", form, "mapid", bz);
		assertEquals("BZ,KHMC,LXDH", order(form));
		// moveLast puts BZ at the end; only the first and last places are checked.
		run("/sysEngineIFormMap_moveLast.action", "formid", form, "mapid", bz);
		assertEquals("LXDH", order(form).split(",")[0]);
		assertEquals("BZ", order(form).split(",")[2]);
		run("/sysEngineIFormMap_moveFirst.action", "formid", form, "mapid", bz);
		assertEquals("BZ", order(form).split(",")[0]);
		// An empty mapid still gets "ok".
		assertEquals("ok", run("/sysEngineIFormMap_moveUp.action", "formid", form, "mapid", ""));
	}
}
