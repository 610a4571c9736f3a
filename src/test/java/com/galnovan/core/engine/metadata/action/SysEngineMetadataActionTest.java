/*
 * Creates a group and a data set through the actions, then checks the real table in
 * INFORMATION_SCHEMA for the current database. newDataSet returns {group id, metadata id, table
 * name}, and every test uses those three values in that order. The first test covers the table's
 * creation, retitling and drop. The second covers fields that add, widen, import and drop columns.
 * The third covers primary, unique and plain keys.
 */
package com.galnovan.core.engine.metadata.action;

import java.io.File;
import java.io.FileOutputStream;

import org.apache.poi.hssf.usermodel.HSSFRow;
import org.apache.poi.hssf.usermodel.HSSFSheet;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.db.DBUtil;
import com.galnovan.core.engine.metadata.service.SysEngineMetadataMapService;

/**
 * Data sets, their fields and keys: each change shows in the MariaDB table behind the data set.
 */
public class SysEngineMetadataActionTest extends GalnovanTestCase {

	/**
	 * Counts the rows of a table plus an optional WHERE clause, for example "T WHERE X=1".
	 */
	static int count(String from) {
		return DBUtil.getInt("SELECT COUNT(*) AS C FROM " + from, "C");
	}

	/**
	 * Counts the table's columns whose names match a LIKE pattern, so "%" counts all of them. The
	 * table name is compared in upper case.
	 */
	static int columns(String table, String column) {
		return count("INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA=DATABASE() AND UPPER(TABLE_NAME)='" + table
				+ "' AND COLUMN_NAME LIKE '" + column + "'");
	}

	/** Makes a group and a data set in it through the actions; returns {groupid, metadataid, table}. */
	String[] newDataSet() throws Exception {
		login();
		// A group key unique to this run: "t" plus the nanosecond clock in base 36. It also ends
		// up in the table name.
		String key = "t" + Long.toString(System.nanoTime(), 36);
		run("/sysEngineGroup_save.action", "model.parentid", "0", "model.groupname", key, "model.groupKey", key, "model.master", "ADMIN");
		String group = DBUtil.getString("SELECT ID FROM SYS_ENGINE_GROUP WHERE GROUPKEY='" + key + "'", "ID");
		String table = run("/sysEngineMetadata_createTableName.action", "groupid", group, "entitytitle", "客户信息");
		// The table name is BD_, then the upper-cased group key, then _KHXX, which comes from the
		// title "客户信息".
		assertEquals("BD_" + key.toUpperCase() + "_KHXX", table);
		// Before the save the name is free.
		assertEquals("nohave", run("/sysEngineMetadata_ishaving.action", "entityname", table));
		// The save creates the table and returns the new metadata id.
		String id = run("/sysEngineMetadata_save.action", "model.groupid", group, "model.entityname", table,
				"model.entitytitle", "客户信息", "model.master", "ADMIN", "model.entitytype", "0");
		return new String[] { group, id, table };
	}

	public void testDataSetTableIsCreatedEditedAndRemoved() throws Exception {
		String[] ds = newDataSet();
		assertEquals("HAVING", run("/sysEngineMetadata_ishaving.action", "entityname", ds[2]));
		// A new table starts with an ID column.
		assertEquals(1, columns(ds[2], "ID"));
		assertTrue(run("/sysEngineMetadata_openjson.action").contains(ds[2]));
		// Saving with an existing id returns that id and updates the title instead of creating a
		// second data set.
		assertEquals(ds[1], run("/sysEngineMetadata_save.action", "model.id", ds[1], "model.groupid", ds[0],
				"model.entityname", ds[2], "model.entitytitle", "客户", "model.master", "ADMIN", "model.entitytype", "0"));
		assertEquals("客户", DBUtil.getString("SELECT ENTITYTITLE FROM SYS_ENGINE_METADATA WHERE ID=" + ds[1], "ENTITYTITLE"));
		assertEquals("success", run("/sysEngineMetadata_remove.action", "id", ds[1]));
		// Removing the data set drops its table, so no columns remain.
		assertEquals(0, columns(ds[2], "%"));
		assertEquals("nohave", run("/sysEngineMetadata_ishaving.action", "entityname", ds[2]));
	}

	public void testFieldsAddChangeAndDropColumns() throws Exception {
		String[] ds = newDataSet();
		// The suggested field name is built from the title: "联系电话" gives LXDH.
		assertEquals("LXDH", run("/sysEngineMetadataMap_createFieldName.action", "metadataid", ds[1], "metaMapTitle", "联系电话"));
		// A field name given in lower case becomes the column KHMC.
		assertEquals("success", run("/sysEngineMetadataMap_update.action", "metadataid", ds[1], "model.fieldtitle", "客户名称",
				"model.fieldname", "khmc", "model.fieldtype", "字符", "model.fieldLength", "64", "model.fieldnotnull", "0"));
		assertEquals(1, columns(ds[2], "KHMC"));
		String field = DBUtil.getString("SELECT ID FROM SYS_ENGINE_METADATA_MAP WHERE METADATAID=" + ds[1] + " AND FIELDNAME='KHMC'", "ID");
		// Updating the same field with length 128 widens the column, and the next query reads the
		// new width back.
		assertEquals("success", run("/sysEngineMetadataMap_update.action", "metadataid", ds[1], "model.id", field, "model.fieldtitle", "客户名称",
				"model.fieldname", "KHMC", "model.fieldtype", "字符", "model.fieldLength", "128", "model.fieldnotnull", "0"));
		assertEquals(128, DBUtil.getInt("SELECT CHARACTER_MAXIMUM_LENGTH AS L FROM INFORMATION_SCHEMA.COLUMNS WHERE TABLE_SCHEMA=DATABASE()"
				+ " AND UPPER(TABLE_NAME)='" + ds[2] + "' AND COLUMN_NAME='KHMC'", "L"));
		assertTrue(run("/sysEngineMetadataMap_showMapTreeJson.action", "metadataid", ds[1]).contains("KHMC"));

		File xls = File.createTempFile("fields", ".xls");
		HSSFWorkbook book = new HSSFWorkbook();
		HSSFSheet sheet = book.createSheet();
		// A header row, then a new numeric field JE and a second copy of the existing KHMC field.
		String[][] rows = { { "标题", "字段", "类型", "长度", "非空", "默认值" }, { "金额", "JE", "数值", "12,2", "0", "" },
				{ "客户名称", "KHMC", "字符", "64", "0", "" } };
		for (int i = 0; i < rows.length; i++) {
			HSSFRow row = sheet.createRow(i);
			for (int j = 0; j < rows[i].length; j++) {
				row.createCell(j).setCellValue(rows[i][j]);
			}
		}
		FileOutputStream out = new FileOutputStream(xls);
		book.write(out);
		out.close();
		((SysEngineMetadataMapService) applicationContext.getBean("sysEngineMetadataMapService")).doExcelImp(xls, Long.valueOf(ds[1]));
		assertEquals(1, columns(ds[2], "JE"));
		// The KHMC already present must not be added twice.
		assertEquals(1, count("SYS_ENGINE_METADATA_MAP WHERE METADATAID=" + ds[1] + " AND FIELDNAME='KHMC'"));

		// Removing a field drops its column.
		run("/sysEngineMetadataMap_remove.action", "id", field);
		assertEquals(0, columns(ds[2], "KHMC"));
		run("/sysEngineMetadata_remove.action", "id", ds[1]);
	}

	public void testKeysAreCreatedAndRemoved() throws Exception {
		String[] ds = newDataSet();
		run("/sysEngineMetadataMap_update.action", "metadataid", ds[1], "model.fieldtitle", "名称", "model.fieldname", "MC",
				"model.fieldtype", "字符", "model.fieldLength", "64", "model.fieldnotnull", "0");
		// Prefix for counting rows of a named index on the data set's table; each row is one
		// column of that index.
		String index = "INFORMATION_SCHEMA.STATISTICS WHERE TABLE_SCHEMA=DATABASE() AND UPPER(TABLE_NAME)='" + ds[2] + "' AND INDEX_NAME=";
		// Each entry holds a key name, a key type and the key's fields.
		for (String[] key : new String[][] { { "PK_T", "primarykey", "ID,MC" }, { "UQ_MC", "unique", "MC" }, { "IX_MC", "index", "MC" } }) {
			assertEquals("success", run("/sysEngineMetadataKey_save.action", "model.metadataid", ds[1], "model.keyName", key[0],
					"model.keyType", key[1], "model.keyField", key[2]));
		}
		// The primary key over ID and MC gives two rows under the name PRIMARY, the name MySQL
		// gives every primary key, whatever keyName was saved.
		assertEquals(2, count(index + "'PRIMARY'"));
		assertEquals(1, count(index + "'UQ_MC'"));
		assertEquals(1, count(index + "'IX_MC'"));
		String key = DBUtil.getString("SELECT ID FROM SYS_ENGINE_METADATA_KEY WHERE KEYNAME='IX_MC' AND METADATAID=" + ds[1], "ID");
		// Removing the key record drops its index.
		assertEquals("success", run("/sysEngineMetadataKey_remove.action", "id", key));
		assertEquals(0, count(index + "'IX_MC'"));
		run("/sysEngineMetadata_remove.action", "id", ds[1]);
	}
}
