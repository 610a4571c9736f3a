/*
 * Manages data sets, each a metadata record tied to a physical table and placed in a group tree.
 * The tree methods recurse through groups in getSubTree, skip groups the current user fails the
 * security check on, and serialize plain maps to JSON with json-lib. createTableName derives a
 * free table name from the group key and the title via getInitials and ishaving. save creates the
 * table before storing the record, and delete drops the table before removing fields, keys and the
 * record. Database access goes through the four injected DAOs, which must be set through the
 * setters first.
 */
package com.galnovan.core.engine.metadata.service;

import com.galnovan.commons.util.UtilDate;
import com.galnovan.core.engine.constant.MetaDataConstants;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataKeyDAO;
import com.galnovan.core.engine.metadata.dao.SysEngineMetadataMapDAO;
import com.galnovan.core.engine.metadata.model.SysEngineMetadata;
import com.galnovan.core.engine.metadata.model.SysEngineMetadataMap;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.ibm.icu.text.Transliterator;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

/**
 * 数据集(存储模型)管理：数据集树、列表，建表、删表
 *
 */
public class SysEngineMetadataService {
	private SysEngineMetadataDAO sysEngineMetadataDAO;
	private SysEngineMetadataMapDAO sysEngineMetadataMapDAO;
	private SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO;
	private SysEngineGroupDAO sysEngineGroupDAO;

	/**
	 * 数据集树：分组及分组下的数据集
	 * @param parentid 上级分组
	 * @return
	 */
	public String getTreeJson(Long parentid) {
		// A null search key turns off filtering, and search never opens a group.
		return getTreeJson(parentid, null);
	}

	/**
	 * 数据集树，只列出名称或表名含searchkey的数据集，含有这些数据集的分组展开
	 * @param parentid
	 * @param searchkey
	 * @return
	 */
	public String getTreeJson(Long parentid, String searchkey) {
		// The result always has exactly two top nodes: the open root over the given parent's
		// subtree, then the unclassified node over group -1. The search key filters both.
		List<Map<String, Object>> root = new ArrayList<Map<String, Object>>();
		Map<String, Object> node = new HashMap<String, Object>();
		node.put("id", 999999);
		node.put("name", "存储模型");
		node.put("type", "group");
		node.put("open", true);
		node.put("icon", "iwork_img/page_white_wrench.png");
		node.put("children", getSubTree(parentid, searchkey, false));
		root.add(node);
		//未分类(导入的数据集分组为-1)
		node = new HashMap<String, Object>();
		node.put("id", -1);
		node.put("name", "未分类");
		node.put("type", "group");
		node.put("icon", "iwork_img/package.png");
		node.put("children", getSubTree(new Long(-1), searchkey, false));
		root.add(node);
		return JSONArray.fromObject(root).toString();
	}

	/**
	 * 分组下的子分组与数据集节点
	 * @param parentid 分组
	 * @param searchkey 为null时列出全部数据集
	 * @param withFields 是否在数据集下列出字段
	 * @return
	 */
	public List<Map<String, Object>> getSubTree(Long parentid, String searchkey, boolean withFields) {
		List<Map<String, Object>> items = new ArrayList<Map<String, Object>>();
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for (SysEngineGroup group : sysEngineGroupDAO.getSysEngineGroupList(parentid)) {
			// A group that fails the check is skipped together with its whole subtree, because the
			// recursion only runs after this test.
			if (!SecurityUtil.getInstance().checkUserSecurity(userid, group.getMaster())) {
				continue;
			}
			// Children are built first so that the open flag can depend on them. A group with no
			// matches is still listed, with an empty children list.
			List<Map<String, Object>> children = getSubTree(group.getId(), searchkey, withFields);
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", group.getId());
			item.put("name", group.getGroupname());
			item.put("type", "group");
			item.put("parentid", group.getParentid());
			item.put("icon", "iwork_img/package.png");
			item.put("children", children);
			for (Map<String, Object> child : children) {
				//检索时展开含有匹配数据集的分组
				if (searchkey != null && ("metadata".equals(child.get("type")) || child.containsKey("open"))) {
					item.put("open", true);
				}
			}
			items.add(item);
		}
		for (SysEngineMetadata model : sysEngineMetadataDAO.getDataList(parentid)) {
			// The match is a case-sensitive substring test on the table name joined with the
			// title.
			if (searchkey != null && !(model.getEntityname() + model.getEntitytitle()).contains(searchkey)) {
				continue;
			}
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("id", model.getId());
			// The label is the title followed by the table name in brackets, e.g. Orders and T_ORD
			// give Orders[T_ORD].
			item.put("name", model.getEntitytitle() + "[" + model.getEntityname() + "]");
			item.put("entityname", model.getEntityname());
			item.put("groupid", model.getGroupid());
			item.put("type", "metadata");
			item.put("icon", "iwork_img/table_gear.png");
			// When fields are not requested, the data set node has no children key at all.
			if (withFields) {
				List<Map<String, Object>> fields = new ArrayList<Map<String, Object>>();
				for (SysEngineMetadataMap map : sysEngineMetadataMapDAO.getDataList(model.getId())) {
					Map<String, Object> field = new HashMap<String, Object>();
					field.put("id", map.getId());
					field.put("name", map.getFieldtitle() + "[" + map.getFieldname() + "]");
					field.put("fieldname", map.getFieldname());
					field.put("metadataid", map.getMetadataid());
					field.put("entityname", model.getEntityname());
					field.put("type", "field");
					field.put("icon", "iwork_img/page_white_wrench.png");
					fields.add(field);
				}
				item.put("children", fields);
			}
			items.add(item);
		}
		return items;
	}

	/**
	 * 分组下的数据集列表
	 * @param groupid
	 * @return [{total:数量,rows:[...]}]
	 */
	public String getDataList(Long groupid) {
		List<SysEngineMetadata> list = sysEngineMetadataDAO.getDataList(groupid);
		List<Map<String, Object>> rows = new ArrayList<Map<String, Object>>();
		for (SysEngineMetadata model : list) {
			Map<String, Object> item = new HashMap<String, Object>();
			item.put("ID", model.getId());
			item.put("ENTITYNAME", model.getEntityname());
			item.put("ENTITYTITLE", model.getEntitytitle());
			item.put("MASTER", model.getMaster());
			item.put("DESCIRPTION", model.getDescirption());
			item.put("CREATEDATE", model.getCreatedate() == null ? "" : UtilDate.datetimeFormat(model.getCreatedate()));
			rows.add(item);
		}
		Map<String, Object> total = new HashMap<String, Object>();
		total.put("total", list.size());
		total.put("rows", rows);
		// fromObject on a map yields a one-element array that holds that object.
		return JSONArray.fromObject(total).toString();
	}

	public SysEngineMetadata getsysEngineMetadataModel(Long id) {
		return sysEngineMetadataDAO.getModel(id);
	}

	/**
	 * 按数据集名称生成表名：BD_[分组标识_]名称拼音首字母，与已有表重名时后缀序号
	 * @param groupid
	 * @param entitytitle
	 * @return
	 */
	public String createTableName(Long groupid, String entitytitle) {
		// E.g. group key hr and title 员工1 give the prefix followed by HR_YG1.
		StringBuffer name = new StringBuffer(MetaDataConstants.METADATA_TABLE_Prefix);
		SysEngineGroup group = sysEngineGroupDAO.getSysEngineGroupModel(groupid);
		// A blank or missing group key adds nothing, not even the underscore.
		if (group != null && group.getGroupKey() != null && group.getGroupKey().trim().length() > 0) {
			name.append(getInitials(group.getGroupKey())).append("_");
		}
		name.append(getInitials(entitytitle));
		String tablename = name.toString();
		// The suffix starts at 1 and is appended to the unsuffixed base each time. So a taken BASE
		// tries BASE1, then BASE2, and so on until ishaving reports a free name.
		for (int i = 1; ishaving(tablename); i++) {
			tablename = name.toString() + i;
		}
		return tablename;
	}

	/**
	 * 取名称的大写标识：字母数字原样，汉字取拼音首字母
	 * @param title
	 * @return
	 */
	public static String getInitials(String title) {
		Transliterator pinyin = Transliterator.getInstance("Han-Latin; Latin-ASCII");
		StringBuffer initials = new StringBuffer();
		for (char c : title.trim().toCharArray()) {
			// ASCII characters are kept only if they are letters, digits or underscore, so spaces
			// and punctuation vanish.
			if (c < 128) {
				if (Character.isLetterOrDigit(c) || c == '_') {
					initials.append(c);
				}
			} else {
				// Han-Latin gives pinyin with tone marks and Latin-ASCII strips the marks, so the
				// first letter of each syllable is kept. A character whose result does not start
				// with a letter is dropped.
				String latin = pinyin.transliterate(String.valueOf(c));
				if (latin.length() > 0 && Character.isLetter(latin.charAt(0))) {
					initials.append(latin.charAt(0));
				}
			}
		}
		// Upper-casing comes last, so ASCII letters and pinyin initials come out alike, e.g. ab员
		// gives ABY.
		return initials.toString().toUpperCase();
	}

	/**
	 * 保存数据集，先创建数据集表
	 * @param model
	 * @return 数据集ID，建表失败时为0
	 */
	public Long save(SysEngineMetadata model) {
		// Normalizing first makes the table and the record share the trimmed upper-case name that
		// ishaving checks. entityname must not be null.
		model.setEntityname(model.getEntityname().trim().toUpperCase());
		// If table creation fails, nothing is stored and 0 is returned.
		if (!sysEngineMetadataDAO.creatEntityTable(model.getEntityname())) {
			return new Long(0);
		}
		sysEngineMetadataDAO.save(model);
		return model.getId();
	}

	public Long update(SysEngineMetadata model) {
		sysEngineMetadataDAO.update(model);
		return model.getId();
	}

	/**
	 * 表是否已存在，或已被数据集使用
	 * @param entityname
	 * @return
	 */
	public boolean ishaving(String entityname) {
		// A name counts as taken if a physical table or a data set record already uses it. The
		// input is normalized the same way as in save.
		String name = entityname.trim().toUpperCase();
		return sysEngineMetadataDAO.ishavingTable(name) || sysEngineMetadataDAO.getModel(name) != null;
	}

	/**
	 * 删除数据集：删除其表、字段、键及数据集本身
	 * @param id
	 */
	public void delete(Long id) {
		SysEngineMetadata model = sysEngineMetadataDAO.getModel(id);
		// The table is dropped first. If the record is missing or the drop fails, the fields, keys
		// and record all stay.
		if (model != null && sysEngineMetadataDAO.removeTable(model.getEntityname())) {
			sysEngineMetadataMapDAO.delete(id);
			sysEngineMetadataKeyDAO.removeAll(id);
			sysEngineMetadataDAO.delete(model);
		}
	}

	public String getMaxID() {
		return sysEngineMetadataDAO.getMaxID();
	}

	/**
	 * 数据集上移一级：移到所在分组的上级分组
	 * @param id
	 */
	public void moveUp(int id) {
		SysEngineMetadata model = sysEngineMetadataDAO.getModel(new Long(id));
		if (model != null) {
			SysEngineGroup group = sysEngineGroupDAO.getSysEngineGroupModel(model.getGroupid());
			// The data set moves only when its group has a positive parent, e.g. a data set in
			// group 5 under parent 2 moves to group 2. A top-level or unknown group leaves it in
			// place.
			if (group != null && group.getParentid() != null && group.getParentid() > 0) {
				model.setGroupid(group.getParentid());
				sysEngineMetadataDAO.update(model);
			}
		}
	}

	public SysEngineMetadataDAO getSysEngineMetadataDAO() {
		return sysEngineMetadataDAO;
	}

	public void setSysEngineMetadataDAO(SysEngineMetadataDAO sysEngineMetadataDAO) {
		this.sysEngineMetadataDAO = sysEngineMetadataDAO;
	}

	public void setSysEngineMetadataMapDAO(SysEngineMetadataMapDAO sysEngineMetadataMapDAO) {
		this.sysEngineMetadataMapDAO = sysEngineMetadataMapDAO;
	}

	public void setSysEngineMetadataKeyDAO(SysEngineMetadataKeyDAO sysEngineMetadataKeyDAO) {
		this.sysEngineMetadataKeyDAO = sysEngineMetadataKeyDAO;
	}

	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}
}
