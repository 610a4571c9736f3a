/*
 * Keeps data set fields and their table columns in step: each add, change or delete runs the
 * column change through the DAO first and touches the field record only when that succeeds.
 * createFieldName supplies column names when none is given, and doExcelImp feeds the rows of an
 * .xls sheet through the same save path, collecting the names that fail. getTreeJson hands tree
 * building to SysEngineMetadataService.
 */
package com.galnovan.core.engine.metadata.service;

import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.util.List;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;
import org.apache.poi.hssf.usermodel.HSSFWorkbook;
import org.apache.poi.ss.usermodel.DataFormatter;
import org.apache.poi.ss.usermodel.Row;
import org.apache.poi.ss.usermodel.Sheet;

/**
 * 数据集字段管理：增加、修改、删除字段时同步增加、修改、删除数据集表的列
 *
 */
public class SysEngineMetadataMapService {
	private static final Log log = LogFactory.getLog(SysEngineMetadataMapService.class);
	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;
	private SysEngineMetadataService sysEngineMetadataService;

	/**
	 * 增加字段：先在数据集表中增加列，成功后保存字段
	 * @param model
	 * @return 成功时为"success"
	 */
	public String save(SysEngineMetadataMap model) {
		// Success is signalled only by the exact text "success"; any other text is returned
		// unchanged as the error, and no record is saved.
		String msg = sysEngineMetadataMapDAO.addColumn(model);
		if ("success".equals(msg)) {
			sysEngineMetadataMapDAO.save(model);
		}
		return msg;
	}

	/**
	 * 修改字段：先修改数据集表的列，成功后保存字段
	 * @param model
	 * @return 成功时为"success"
	 */
	public String update(SysEngineMetadataMap model) {
		// Same contract as save: a failed column change leaves the stored field as it was.
		String msg = sysEngineMetadataMapDAO.modifyColumn(model);
		if ("success".equals(msg)) {
			sysEngineMetadataMapDAO.update(model);
		}
		return msg;
	}

	public List<SysEngineMetadataMap> getMapList(Long metadataid) {
		return sysEngineMetadataMapDAO.getDataList(metadataid);
	}

	/**
	 * 按字段标题生成列名：标题的拼音首字母，与数据集中已有字段重名时后缀序号
	 * @param metadataid
	 * @param title
	 * @return
	 */
	public String createFieldName(Long metadataid, String title) {
		String name = SysEngineMetadataService.getInitials(title);
		String fieldname = name;
		// ID is always skipped, as are names already used in this data set: if X and X1 are taken
		// the result is X2, and initials of ID start at ID1.
		for (int i = 1; fieldname.equals("ID") || loadMapItem(metadataid, fieldname) != null; i++) {
			fieldname = name + i;
		}
		return fieldname;
	}

	public SysEngineMetadataMap loadMapItem(Long id) {
		return sysEngineMetadataMapDAO.getModel(id);
	}

	public SysEngineMetadataMap loadMapItem(Long metadataid, String fieldName) {
		return sysEngineMetadataMapDAO.getModel(metadataid, fieldName);
	}

	public String getMaxID() {
		return sysEngineMetadataMapDAO.getMaxID();
	}

	/**
	 * 删除字段：删除数据集表的列及字段
	 * @param ids 字段ID，多个以逗号分隔
	 */
	public void delete(String ids) {
		// Blank entries are skipped, so "3,,5," deletes 3 and 5; an entry that is not a number
		// throws NumberFormatException and stops the loop.
		for (String id : ids.split(",")) {
			if (id.trim().length() == 0) {
				continue;
			}
			SysEngineMetadataMap model = sysEngineMetadataMapDAO.getModel(Long.valueOf(id.trim()));
			// A field record is deleted only after its column drop succeeds; unknown ids and
			// failed drops are passed over silently.
			if (model != null && sysEngineMetadataMapDAO.removeColumn(model)) {
				sysEngineMetadataMapDAO.delete(model);
			}
		}
	}

	/**
	 * 字段树：分组、数据集及其字段
	 * @param parentid
	 * @return
	 */
	public String getTreeJson(Long parentid) {
		return JSONArray.fromObject(sysEngineMetadataService.getSubTree(parentid, null, true)).toString();
	}

	/**
	 * 从Excel(.xls)导入字段：第一个工作表，首行为标题行，
	 * 各列依次为字段标题、字段名、字段类型、长度、是否必填(1/是)、默认值；字段名为空时按标题生成，已有的字段跳过
	 * @param file
	 * @param metadataid
	 * @return 全部导入成功时为"success"，否则为导入失败的字段
	 */
	public String doExcelImp(File file, Long metadataid) {
		StringBuffer fail = new StringBuffer();
		DataFormatter formatter = new DataFormatter();
		// try-with-resources closes the workbook and the stream, also when a row throws.
		try (InputStream in = new FileInputStream(file); HSSFWorkbook book = new HSSFWorkbook(in)) {
			Sheet sheet = book.getSheetAt(0);
			// Row 0 is the header, so reading starts at 1 and runs through getLastRowNum
			// inclusive; missing rows and rows with a blank title are skipped.
			for (int i = 1; i <= sheet.getLastRowNum(); i++) {
				Row row = sheet.getRow(i);
				if (row == null || formatter.formatCellValue(row.getCell(0)).trim().length() == 0) {
					continue;
				}
				SysEngineMetadataMap model = new SysEngineMetadataMap();
				model.setMetadataid(metadataid);
				model.setFieldtitle(formatter.formatCellValue(row.getCell(0)).trim());
				// The name is uppercased before the duplicate check. A blank name is generated
				// from the title, while a given name already in the data set skips the row without
				// counting as a failure.
				String fieldname = formatter.formatCellValue(row.getCell(1)).trim().toUpperCase();
				if (fieldname.length() == 0) {
					fieldname = createFieldName(metadataid, model.getFieldtitle());
				} else if (loadMapItem(metadataid, fieldname) != null) {
					continue;
				}
				model.setFieldname(fieldname);
				model.setFieldtype(formatter.formatCellValue(row.getCell(2)).trim());
				model.setFieldLength(formatter.formatCellValue(row.getCell(3)).trim());
				String notnull = formatter.formatCellValue(row.getCell(4)).trim();
				model.setFieldnotnull(new Long("1".equals(notnull) || "是".equals(notnull) ? 1 : 0));
				model.setFielddefault(formatter.formatCellValue(row.getCell(5)).trim());
				model.setDisplaytype("TxtBox");
				// getMaxID is called again for every row, so each field takes the DAO's value at
				// the time it is imported.
				model.setMapIndex(Long.valueOf(getMaxID()));
				// Failed names are collected with spaces, e.g. "error:A B", and the remaining rows
				// are still imported.
				if (!"success".equals(save(model))) {
					fail.append(fieldname).append(" ");
				}
			}
		} catch (Exception e) {
			// Any exception ends the import; fields saved before it stay saved, and the message is
			// returned with an error: prefix.
			log.error("导入Excel字段失败", e);
			return "error:" + e.getMessage();
		}
		return fail.length() == 0 ? "success" : "error:" + fail.toString().trim();
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	public void setSysEngineMetadataService(SysEngineMetadataService sysEngineMetadataService) {
		this.sysEngineMetadataService = sysEngineMetadataService;
	}
}
