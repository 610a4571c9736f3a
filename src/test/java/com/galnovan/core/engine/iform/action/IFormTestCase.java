package com.galnovan.core.engine.iform.action;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;

/**
 * A form is built on a data set: makes a group, a data set "客户信息" with fields and forms on it through the actions,
 * and removes the forms, the data set and the group after the test.
 */
public abstract class IFormTestCase extends GalnovanTestCase {
	/**
	 * Set by newForm; tearDown cleans up only when group is set.
	 */
	protected String group, groupname, metadata, table;


	static int count(String from) {
		return DBUtil.getInt("SELECT COUNT(*) AS C FROM " + from, "C");
	}

	/** Logs in and makes the group and the data set with the fields given as "NAME:标题"; returns the id of a form on it. */
	protected String newForm(String title, String... fields) throws Exception {
		login();
		// The base-36 name serves as both group name and group key, so the group can be found by
		// key.
		groupname = "f" + Long.toString(System.nanoTime(), 36);
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", groupname, "model.groupKey", groupname,
				"model.master", "ADMIN");
		group = DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + groupname + "'", "ID");
		table = run("/sysEngineMetadata_createTableName.action", "groupid", group, "entitytitle", "客户信息");
		metadata = run("/sysEngineMetadata_save.action", "model.groupid", group, "model.entityname", table,
				"model.entitytitle", "客户信息", "model.master", "ADMIN", "model.entitytype", "0");
		for (String field : fields) {
			// Each field is "NAME:标题"; a field without a colon fails at f[1].
			String[] f = field.split(":");
			run("/sysEngineMetadataMap_update.action", "metadataid", metadata, "model.fieldname", f[0], "model.fieldtitle", f[1],
					"model.fieldtype", "字符", "model.fieldLength", "64", "model.fieldnotnull", "0");
		}
		return saveForm(title);
	}

	/** Saves a new form on the data set; returns its id. */
	protected String saveForm(String title) throws Exception {
		return run("/sysEngineIForm_save.action", "model.groupid", group, "model.iformTitle", title,
				"model.metadataid", metadata, "model.metadataType", "0", "model.master", "ADMIN");
	}

	/** The id of a form's field map. */
	protected String mapId(String form, String field) {
		return DBUtil.getString("SELECT ID FROM SYS_ENGINE_IFORM_MAP WHERE IFORM_ID=" + form + " AND FIELD_NAME='" + field + "'", "ID");
	}

	@Override
	protected void tearDown() throws Exception {
		if (group != null) {
			// Logs in again because a test may have switched to another user.
			login();
			// GROUP_CONCAT gives null when the group has no forms. Forms go first, then the data
			// set, then the group.
			String forms = DBUtil.getString("SELECT GROUP_CONCAT(ID) AS IDS FROM SYS_ENGINE_IFORM WHERE GROUPID=" + group, "IDS");
			for (String form : forms == null ? new String[0] : forms.split(",")) {
				run("/sysEngineIForm_remove.action", "id", form);
			}
			run("/sysEngineMetadata_remove.action", "id", metadata);
			run("/sysEngineGroup_remove.action", "id", group);
		}
		super.tearDown();
	}
}
