package com.galnovan.core.security.purview.action;

import java.lang.reflect.Field;
import java.util.Set;
import java.util.TreeSet;

import org.apache.commons.dbcp.BasicDataSource;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.map.ObjectMapper;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.pool.ConnectionPool;

/**
 * Permission-group tests: a group of one's own, in a category of one's own, and the checked nodes of the trees.
 */
public abstract class PurviewTestCase extends GalnovanTestCase {

	/** Logs in as ADMIN and saves a new group from the add form; returns its id. */
	protected String newGroup() throws Exception {
		login();
		// A unique name, because the id is read back by the name.
		String name = "t9g" + System.nanoTime();
		// The category is unique too, so the group's category tab lists only this run's groups.
		assertEquals("success", run("/sysPurGroup_save.action", "model.groupname", name, "model.category", "c" + name));
		return DBUtil.getString("SELECT ID FROM SYS_PUR_GROUP WHERE GROUPNAME='" + name + "'", "ID");
	}

	/** Makes a model group (parent of DEM models, processes, reports) through its action; returns its id. */
	protected String newEngineGroup() throws Exception {
		String key = "t9e" + System.nanoTime();
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key, "model.groupKey", key, "model.master", "ADMIN");
		return DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
	}

	/** The "type_id" of every checked node of a tree, at any depth (a browser's JSON.parse, which leaves strings alone). */
	protected static Set<String> checked(String json) throws Exception {
		return checked(new ObjectMapper().readTree(json));
	}

	private static Set<String> checked(JsonNode nodes) {
		Set<String> keys = new TreeSet<String>();
		for (JsonNode node : nodes) {
			// path gives a missing node when the key is absent, and asBoolean of a missing node is
			// false, so such nodes count as unchecked.
			if (node.path("checked").asBoolean()) {
				// For example "DIR_3"; the TreeSet sorts the keys, so their order in the tree does
				// not matter.
				keys.add(node.get("type").asText() + "_" + node.get("id").asText());
			}
			if (node.path("children").isArray()) {
				keys.addAll(checked(node.get("children")));
			}
		}
		return keys;
	}

	/** Connections of the program's JDBC pool now in use. */
	protected static int busyConnections() throws Exception {
		// The pool's data source sits in a private field; getNumActive counts the connections now
		// borrowed.
		Field field = ConnectionPool.class.getDeclaredField("dataSource");
		field.setAccessible(true);
		return ((BasicDataSource) field.get(ConnectionPool.getInstance())).getNumActive();
	}
}
