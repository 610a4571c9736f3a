/*
 * Builds the form-designer tree as JSON from nested groups and their forms, and manages form
 * records with their stylesheet and script text. The two tree variants start at getTreeJson, which
 * puts the permitted groups under a fixed root node and adds a fixed uncategorized node. Each
 * group then recurses through getSubTreeJson, which adds that group's child groups first and then
 * its forms. The search variant also escapes names, highlights matches and passes an isOpen flag
 * upward so matching branches start expanded. Stylesheet and script text live in a BigTxtUtil
 * store keyed by kind ("iformCss" or "iformJs") and form id. getModel, save, update and delete
 * keep the record and that text in step.
 */
package com.galnovan.core.engine.iform.service;

import com.galnovan.app.conf.SystemConfig;
import com.galnovan.commons.util.FileUtil;
import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.engine.iform.dao.SysEngineIFormDAO;
import com.galnovan.core.engine.iform.dao.SysEngineSubformDAO;
import com.galnovan.core.engine.iform.model.SysEngineIform;
import com.galnovan.core.engine.iform.model.SysEngineSubform;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.util.BigTxtUtil;
import com.galnovan.plugs.dictionary.model.SysDictionaryBaseinfo;
import com.galnovan.plugs.dictionary.service.SysDictionaryDesignService;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import net.sf.json.JSONArray;

import org.apache.commons.logging.Log;
import org.apache.commons.logging.LogFactory;

public class SysEngineIFormService {
	private final static Log log = LogFactory.getLog(SysEngineIFormService.class);
	private SysEngineIFormDAO sysEngineIFormDAO;
	private SysEngineGroupDAO sysEngineGroupDAO;
	private SysEngineSubformDAO sysEngineSubformDAO;
	private SysEngineIFormMapService sysEngineIFormMapService;
	private SysDictionaryDesignService sysDictionaryDesignService;
	
	/**
	 * Returns a JSON array of exactly two nodes: root 999999, whose children are the permitted
	 * groups at parentid, and uncategorized -1, which has no "children" key. A group holding forms
	 * gets a count suffix: a group "HR" with 3 direct forms (filtered by showtype when it is
	 * given) is named "HR(3)".
	 */
	public String getTreeJson(Long parentid,Long showtype){
		StringBuffer jsonHtml = new StringBuffer();
		JSONArray json = null;
		List<Map<String,Object>> root = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();

		//添加表单分类目录
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(parentid); 
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for(int i =0;i<list.size();i++){
			SysEngineGroup model = list.get(i);
			//判断当前用户是否有该分类目录的权限
			boolean flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			// A group that fails the check is dropped together with its whole subtree, because the
			// recursion only runs inside this branch.
			if(flag){
				Map<String,Object> item = new HashMap<String,Object>();
				//判断当前目录是否有表单
				int count = 0;
				// A non-null showtype is passed as its decimal string to the filtering DAO
				// overload. A null showtype means no type filter.
				if(showtype!=null){
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId(),String.valueOf(showtype)).size();
				}else{
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId()).size();
				}
				if(count>0){
					item.put("name", model.getGroupname()+"("+count+")");
				}else{
					item.put("name", model.getGroupname());
				}
				item.put("id", model.getId());
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				item.put("icon","iwork_img/package.png");
				// The whole subtree is built eagerly here, one recursive call per permitted group.
				item.put("children", getSubTreeJson(model.getId(),showtype));
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		// The fixed root node is open by default, so the first level of groups is visible at once.
		Map<String,Object> node = new HashMap<String,Object>();
		node.put("id", 999999);
		node.put("name", "表单模型");
		node.put("iconOpen","iwork_img/page_white_wrench.png");
		node.put("iconClose","iwork_img/page_white_wrench.png");
		node.put("open", true);
		node.put("children", items);
		node.put("master", "");
		node.put("type", "group");
		root.add(node);
		//添加未分类目录
		node = new HashMap<String,Object>();
		node.put("id", -1);
		node.put("name", "未分类");
		node.put("iconOpen","iwork_img/package_add.png");
		node.put("iconClose","iwork_img/package_delete.png");
		node.put("icon","iwork_img/package.png");
		node.put("master", "");
		node.put("type", "group");
		root.add(node);
		// JSONArray.fromObject serializes the nested maps and lists recursively, so every child
		// list becomes a nested JSON array.
		json = JSONArray.fromObject(root);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}
	
	/**
	 * Returns the permitted child groups of parentid, each with its own recursive children,
	 * followed by the forms filed directly under parentid. Recursion stops at groups with no child
	 * groups. Each group's forms are queried twice: once by the parent for the count and once by
	 * the group's own call for the form nodes.
	 */
	public List<Map<String,Object>> getSubTreeJson(Long parentid,Long showtype){
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(parentid); 
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for(int i =0;i<list.size();i++){
			SysEngineGroup model = list.get(i);
			//判断当前用户是否有该分类目录的权限
			boolean flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			if(flag){
				Map<String,Object> item = new HashMap<String,Object>();
				//判断当前目录是否有表单
				int count = 0;
				if(showtype!=null){
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId(),String.valueOf(showtype)).size();
				}else{
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId()).size();
				}
				if(count>0){
					item.put("name", model.getGroupname()+"("+count+")");
				}else{
					item.put("name", model.getGroupname());
				}
				item.put("id", model.getId());
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				item.put("icon","iwork_img/package.png");
				item.put("children", getSubTreeJson(model.getId(),showtype));
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		List<SysEngineIform> formlist = null;
		if(showtype!=null){
			formlist = sysEngineIFormDAO.getSysEngineIformList(parentid,String.valueOf(showtype));
		}else{
			formlist = sysEngineIFormDAO.getSysEngineIformList(parentid);
		}
		// Both branches return the same list. With no forms it holds only the child groups, or
		// nothing.
		if(formlist!=null&&formlist.size()>0){
			for(int index = 0;index<formlist.size();index++){
				SysEngineIform sysEngineIform = (SysEngineIform)formlist.get(index);
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("id", sysEngineIform.getId());
				item.put("name", sysEngineIform.getIformTitle());
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				// A null metadata type is written back into the loaded form as "2" and shows the
				// relationship icon. "0" and "1" get their own icons, and any other value falls
				// back to nondynamic.gif.
				if(sysEngineIform.getMetadataType()==null){
					sysEngineIform.setMetadataType("2");
				}
				if(sysEngineIform.getMetadataType().equals("0")){
					item.put("icon","iwork_img/table_gear.png");
				}else if(sysEngineIform.getMetadataType().equals("1")){
					item.put("icon","iwork_img/table_go.png");
				}else if(sysEngineIform.getMetadataType().equals("2")){
					item.put("icon","iwork_img/table_relationship.png");
				}else{
					item.put("icon","iwork_img/nondynamic.gif");
				}
				item.put("type", "iform");
				item.put("groupid", sysEngineIform.getGroupid());
				item.put("master", sysEngineIform.getMaster());
				items.add(item);
			}
			return items;
		}else{
			return items;
		}
	}
	
	/**
	 * Same tree shape as the plain getTreeJson, but names are HTML-escaped, occurrences of
	 * searchkey are wrapped in a highlight span, and a group whose name or subtree matches gets
	 * "open" true. searchkey must not be null, because String.contains throws NullPointerException
	 * on a null argument.
	 */
	public String getTreeJson(Long parentid,Long showtype,String searchkey){
		Map<String,Object> node = new HashMap<String,Object>();
		boolean isOpen =false;
		StringBuffer jsonHtml = new StringBuffer();
		JSONArray json = null;
		List<Map<String,Object>> root = new ArrayList<Map<String,Object>>();
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();

		//添加表单分类目录
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(parentid); 
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for(int i =0;i<list.size();i++){
			SysEngineGroup model = list.get(i);
			//判断当前用户是否有该分类目录的权限
			boolean flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			if(flag){
				Map<String,Object> item = new HashMap<String,Object>();
				//判断当前目录是否有表单
				int count = 0;
				if(showtype!=null){
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId(),String.valueOf(showtype)).size();
				}else{
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId()).size();
				}
				if(count>0){
					// Highlighting depends on groupmemo being non-null. A group without a memo is
					// only escaped, even when its name contains the key.
					if(model!=null&&model.getGroupmemo()!=null){
						boolean ifContains = model.getGroupname().contains(searchkey);
						if(ifContains){
							item.put("name", highlight(model.getGroupname(), searchkey)+"("+count+")");
						}else{
							item.put("name", escapeHtml(model.getGroupname())+"("+count+")");
						}
					}else{
						item.put("name", escapeHtml(model.getGroupname())+"("+count+")");
					}
				}else{
					if(model!=null&&model.getGroupmemo()!=null){
						boolean ifContains = model.getGroupname().contains(searchkey);
						if(ifContains){
							item.put("name", highlight(model.getGroupname(), searchkey));
						}else{
							item.put("name", escapeHtml(model.getGroupname()));
						}
					}else{
						item.put("name", escapeHtml(model.getGroupname()));
					}
				}
				item.put("id", model.getId());
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				item.put("icon","iwork_img/package.png");
				// childMap carries two entries: "tree", the child list, and "isOpen", whether that
				// subtree asked to be expanded.
				HashMap<String,Object> childMap = getSubTreeJson(model.getId(),showtype,searchkey);
				boolean childIsOpen = Boolean.valueOf(childMap.get("isOpen").toString());
				// An open subtree always opens this group. A group's own name match only counts
				// while no earlier sibling has set isOpen. Example with key "ab": sibling A "abc"
				// is checked, matches and gets open. Sibling B "abx" is then skipped, so B stays
				// closed unless its own subtree is open.
				if(childIsOpen){
					isOpen = childIsOpen;
					item.put("open", true);
				}else{
					//只要有一个是展开的，就全部展开
					if(!isOpen){
						isOpen = model.getGroupname().contains(searchkey);
						if(isOpen){
							item.put("open", true);
						}
					}
				}
				item.put("children", childMap.get("tree"));
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		node = new HashMap<String,Object>();
		node.put("id", 999999);
		node.put("name", "表单模型");
		node.put("iconOpen","iwork_img/page_white_wrench.png");
		node.put("iconClose","iwork_img/page_white_wrench.png");
		node.put("open", true);
		node.put("children", items);
		node.put("master", "");
		node.put("type", "group");
		root.add(node);
		//添加未分类目录
		node = new HashMap<String,Object>();
		node.put("id", -1);
		node.put("name", "未分类");
		node.put("iconOpen","iwork_img/package_add.png");
		node.put("iconClose","iwork_img/package_delete.png");
		node.put("icon","iwork_img/package.png");
		node.put("master", "");
		node.put("type", "group");
		root.add(node);
		json = JSONArray.fromObject(root);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}
	
	/**
	 * Returns a map with "tree" (child groups, then forms) and "isOpen". isOpen becomes true when
	 * a permitted child group has an open subtree, when a child group's name matches under the
	 * first-match rule, or when any form title here contains the key. The caller uses isOpen to
	 * decide whether to expand this group. This group's own name is checked by the caller, not
	 * here.
	 */
	public HashMap<String,Object> getSubTreeJson(Long parentid,Long showtype,String searchkey){
		HashMap<String,Object> hash = new HashMap<String,Object>();
		boolean isOpen =false;
		List<Map<String,Object>> items = new ArrayList<Map<String,Object>>();
		List<SysEngineGroup> list = sysEngineGroupDAO.getSysEngineGroupList(parentid); 
		String userid = UserContextUtil.getInstance().getCurrentUserId();
		for(int i =0;i<list.size();i++){
			SysEngineGroup model = list.get(i);
			//判断当前用户是否有该分类目录的权限
			boolean flag = SecurityUtil.getInstance().checkUserSecurity(userid, model.getMaster());
			if(flag){
				Map<String,Object> item = new HashMap<String,Object>();
				//判断当前目录是否有表单
				int count = 0;
				if(showtype!=null){
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId(),String.valueOf(showtype)).size();
				}else{
					count = sysEngineIFormDAO.getSysEngineIformList(model.getId()).size();
				}
				if(count>0){
					if(model!=null&&model.getGroupmemo()!=null){
						boolean ifContains = model.getGroupname().contains(searchkey);
						if(ifContains){
							item.put("name", highlight(model.getGroupname(), searchkey)+"("+count+")");
						}else{
							item.put("name", escapeHtml(model.getGroupname())+"("+count+")");
						}
					}else{
						item.put("name", escapeHtml(model.getGroupname())+"("+count+")");
					}
				}else{
					if(model!=null&&model.getGroupmemo()!=null){
						boolean ifContains = model.getGroupname().contains(searchkey);
						if(ifContains){
							item.put("name", highlight(model.getGroupname(), searchkey));
						}else{
							item.put("name", escapeHtml(model.getGroupname()));
						}
					}else{
						item.put("name", escapeHtml(model.getGroupname()));
					}
				}
				item.put("id", model.getId());
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				item.put("icon","iwork_img/package.png");
				HashMap<String,Object> childMap = getSubTreeJson(model.getId(),showtype,searchkey);
				// isOpen is stored as a Boolean, so the toString round-trip always yields "true"
				// or "false".
				boolean childIsOpen = Boolean.valueOf(childMap.get("isOpen").toString());
				if(childIsOpen){
					//只要有一个是展开的，就全部展开
					isOpen = childIsOpen;
					item.put("open", true);
				}else{
					//只要有一个是展开的，就全部展开
					if(!isOpen){
						isOpen = model.getGroupname().contains(searchkey);
						if(isOpen){
							item.put("open", true);
						}
					}
				}
				item.put("children", childMap.get("tree"));
				item.put("id", model.getId());
				item.put("master", model.getMaster());
				item.put("type", "group");
				item.put("parentid", model.getParentid());
				item.put("groupmemo", model.getGroupmemo());
				items.add(item);
			}
		}
		List<SysEngineIform> formlist = null;
		if(showtype!=null){
			formlist = sysEngineIFormDAO.getSysEngineIformList(parentid,String.valueOf(showtype));
		}else{
			formlist = sysEngineIFormDAO.getSysEngineIformList(parentid);
		}
		if(formlist!=null&&formlist.size()>0){
			for(int index = 0;index<formlist.size();index++){
				SysEngineIform sysEngineIform = (SysEngineIform)formlist.get(index);
				Map<String,Object> item = new HashMap<String,Object>();
				item.put("id", sysEngineIform.getId());
				// A form with a null title keeps a null name with no escaping. Otherwise a
				// matching title is highlighted and any other title is escaped.
				if(sysEngineIform!=null&&sysEngineIform.getIformTitle()!=null){
					boolean ifContains = sysEngineIform.getIformTitle().contains(searchkey);
					if(ifContains){
						item.put("name", highlight(sysEngineIform.getIformTitle(), searchkey));
					}else{
						item.put("name", escapeHtml(sysEngineIform.getIformTitle()));
					}
				}else{
					item.put("name", sysEngineIform.getIformTitle());
				}
				item.put("iconOpen","iwork_img/package_add.png");
				item.put("iconClose","iwork_img/package_delete.png");
				if(sysEngineIform.getMetadataType()==null){
					sysEngineIform.setMetadataType("2");
				}
				if(sysEngineIform.getMetadataType().equals("0")){
					item.put("icon","iwork_img/table_gear.png");
				}else if(sysEngineIform.getMetadataType().equals("1")){
					item.put("icon","iwork_img/table_go.png");
				}else if(sysEngineIform.getMetadataType().equals("2")){
					item.put("icon","iwork_img/table_relationship.png");
				}else{
					item.put("icon","iwork_img/nondynamic.gif");
				}
				item.put("type", "iform");
				item.put("groupid", sysEngineIform.getGroupid());
				item.put("master", sysEngineIform.getMaster());
				items.add(item);
				//只要有一个是展开的，就全部展开
				if(!isOpen){
					if(sysEngineIform!=null&&sysEngineIform.getIformTitle()!=null){
						isOpen = sysEngineIform.getIformTitle().contains(searchkey);
					}
				}
			}
		}
		hash.put("tree", items);
		hash.put("isOpen", isOpen);
		return hash;
	}
	
	/**
	 * Escapes the text between matches and wraps each non-overlapping match in a yellow bold span,
	 * resuming the scan just after each match. Example: text "a<b a" with key "a" gives span(a) +
	 * "&lt;b " + span(a), and the trailing empty tail is appended as "". A null or empty key
	 * returns the whole text escaped, with no spans.
	 */
	private static String highlight(String text, String key){
		if(text==null){
			return null;
		}
		StringBuilder sb = new StringBuilder();
		int from = 0;
		if(key!=null&&key.length()>0){
			int pos;
			while((pos = text.indexOf(key, from))>=0){
				sb.append(escapeHtml(text.substring(from, pos)));
				sb.append("<span style='background-color:yellow;font-weight:bold;'>").append(escapeHtml(key)).append("</span>");
				from = pos+key.length();
			}
		}
		sb.append(escapeHtml(text.substring(from)));
		return sb.toString();
	}
	
	/**
	 * "&" is replaced first so the ampersands in entities made by later replacements are not
	 * escaped again. Example: "<a&b>" becomes "&lt;a&amp;b&gt;". Null returns null.
	 */
	private static String escapeHtml(String text){
		if(text==null){
			return null;
		}
		return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;")
				.replace("\"", "&quot;").replace("'", "&#39;");
	}
	
	/**
	 * 获取表单样式
	 * @param id
	 * @return
	 */
	public String getFormStyle(Long id){
		// Returns "" when no form record exists for id. Otherwise it returns whatever the store
		// holds under "iformCss" for that id.
		String style = "";
		SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(id);
		if(sysEngineIform!=null){
			style = BigTxtUtil.getInstance().getText("iformCss", id.toString());
		}
		return style;
	};
	
	/**
	 * 保存表单样式
	 * @param id
	 * @param iformCss
	 */
	public void saveFormStyle(Long id,String iformCss){
		// getModel also reads the stored css and script, which this method does not use. Only the
		// record's existence matters here.
		SysEngineIform sysEngineIform = this.getModel(id);
		if(sysEngineIform!=null){
			BigTxtUtil.getInstance().saveText("iformCss", id.toString(), iformCss);
		}
		// This debug copy sits outside the record check, so with debug "on" the file is written
		// even when no form with this id exists.
		if(SystemConfig._iworkServerConf.getDebug().equals("on")){
			SystemConfig._iworkServerConf.getSrcPath();
			String filePath = SystemConfig._fileServerConf.getBigTxtFilePath();
			File floderFile = new File(filePath);
			if(!floderFile.isDirectory()){
				floderFile.mkdirs();
			}
			// The directory is checked again after mkdirs, so writing is skipped if the base
			// folder could not be created.
			if(floderFile.isDirectory()){
				filePath = filePath+File.separator+"iformCss"+File.separator;
				//保存成功之后写一份到文件中
				FileUtil.delFile(filePath+id.toString());
				FileUtil.writeFile(filePath+id.toString(), iformCss);
			}
		}
	}
	
	/**
	 * 获取脚本
	 * @param id
	 * @return
	 */
	public String getFormScript(Long id){
		// Unlike getFormStyle, no record is loaded. Any non-null id is looked up directly in the
		// store, and a null id yields "".
		String script = "";
		if(id!=null){
			script = BigTxtUtil.getInstance().getText("iformJs", id.toString());
		}
		return script;
	}
	
	/**
	 * 保存表单脚本
	 * @param id
	 * @param iformJs
	 */
	public void saveFormScript(Long id,String iformJs){
		SysEngineIform sysEngineIform = this.getModel(id);
		if(sysEngineIform!=null){
			// Rewriting "</script>" as "<\/script>" keeps the text from closing an enclosing HTML
			// script block. In JavaScript both spell the same string. The test is indexOf > 0, so
			// the rewrite only runs when the first occurrence lies past the first character, and
			// then replaces every occurrence.
			if(iformJs!=null&&iformJs.indexOf("</script>")>0){
				iformJs = iformJs.replace("</script>", "<\\/script>");
			}
			BigTxtUtil.getInstance().saveText("iformJs", id.toString(), iformJs);
			// Unlike saveFormStyle, the debug copy is only written when the record exists.
			if(SystemConfig._iworkServerConf.getDebug().equals("on")){
				SystemConfig._iworkServerConf.getSrcPath();
				String filePath = SystemConfig._fileServerConf.getBigTxtFilePath();
				File floderFile = new File(filePath+File.separator);
				if(!floderFile.isDirectory()){
					floderFile.mkdirs();
				}
				if(floderFile.isDirectory()){
					//保存成功之后写一份到文件中
					filePath = filePath+File.separator+"iformJs"+File.separator;
					FileUtil.delFile(filePath+id.toString());
					FileUtil.writeFile(filePath+id.toString(), iformJs);
				}
			}
		}
	}
	
	/**
	 * Returns null when no record exists. Otherwise it fills the record's css and script from the
	 * text store, which costs two extra lookups per call.
	 */
	public SysEngineIform getModel(Long id) {
		SysEngineIform model = sysEngineIFormDAO.getSysEngineIformModel(id);
		if(model!=null){
			model.setIformCss(getFormStyle(id));
			model.setIformJs(getFormScript(id));
		}
		return model;
	}

	/**
	 * Assigns a random UUID when the uuid is null or empty. The DAO save is expected to fill in
	 * the id, and the form-to-entity mapping rows are created only when both metadataid and id are
	 * set afterwards.
	 */
	public Long save(SysEngineIform sysEngineIform) {
		if(sysEngineIform.getUuid()==null||"".equals(sysEngineIform.getUuid())){
			sysEngineIform.setUuid(UUID.randomUUID().toString());
		}
		sysEngineIFormDAO.save(sysEngineIform);
		if(sysEngineIform.getMetadataid()!=null&&sysEngineIform.getId()!=null){
			//自动创建实体对应关系数据
			sysEngineIFormMapService.initFormMapList(sysEngineIform.getMetadataid(), sysEngineIform.getId());
		}
		if(sysEngineIform!=null){
			return sysEngineIform.getId();
		}else{
			return new Long(0);
		}
	}

	/**
	 * Updates only when a record with this id already exists (checked through getModel). Otherwise
	 * nothing is written, but the id is still returned. A missing uuid is assigned before that
	 * check, so the argument changes either way. A null argument returns 0.
	 */
	public Long update(SysEngineIform sysEngineIform) {
		if(sysEngineIform!=null){
			if(sysEngineIform.getUuid()==null||"".equals(sysEngineIform.getUuid())){
				sysEngineIform.setUuid(UUID.randomUUID().toString());
			}
			if(getModel(sysEngineIform.getId())!=null){
				sysEngineIFormDAO.update(sysEngineIform);
			}
		}
		if(sysEngineIform!=null){
			return sysEngineIform.getId();
		}else{
			return new Long(0);
		}
	}

	/**
	 * Does nothing when no record exists. Otherwise it removes the dependent data first (mapping
	 * rows, subforms one by one, dictionary entries tied to the form id), then the form record,
	 * and finally its script and css text.
	 */
	public void delete(Long id) {
		SysEngineIform sysEngineIform = sysEngineIFormDAO.getSysEngineIformModel(id);
		if(sysEngineIform!=null){
			//删除所有与表单相关的表单实体对应关系数据
			sysEngineIFormMapService.getSysEngineIFormMapDAO().deleteFormMap(id);
			//删除所有与表单相关的从表数据
			List<SysEngineSubform> list = sysEngineSubformDAO.getDataList(id);
			for(int i =0;i<list.size();i++){
				SysEngineSubform subform = list.get(i);
				sysEngineSubformDAO.delete(subform);
			}
			//删除表单关联的数据字典数据
			List<SysDictionaryBaseinfo> dictionaryList = sysDictionaryDesignService.getDirBaseInfoList(sysEngineIform.getId());
			// getDirBaseInfoList must return a list rather than null, because the enhanced for
			// loop throws on null.
			for(SysDictionaryBaseinfo sdbi:dictionaryList){
				sysDictionaryDesignService.delDic(sdbi.getId());
			}
			//删除表单本身数据
			sysEngineIFormDAO.delete(sysEngineIform);
			BigTxtUtil.getInstance().removeText("iformJs", id.toString());
			BigTxtUtil.getInstance().removeText("iformCss", id.toString());
		}
	}
	
	/**
	 * These accessors are the setter-injection points. Each collaborator stays null until its
	 * setter is called, and every public method above dereferences at least one of them.
	 */
	public SysEngineIFormDAO getSysEngineIFormDAO() {
		return sysEngineIFormDAO;
	}

	public void setSysEngineIFormDAO(SysEngineIFormDAO sysEngineIFormDAO) {
		this.sysEngineIFormDAO = sysEngineIFormDAO;
	}

	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	public SysEngineSubformDAO getSysEngineSubformDAO() {
		return sysEngineSubformDAO;
	}

	public void setSysEngineSubformDAO(SysEngineSubformDAO sysEngineSubformDAO) {
		this.sysEngineSubformDAO = sysEngineSubformDAO;
	}

	public SysEngineIFormMapService getSysEngineIFormMapService() {
		return sysEngineIFormMapService;
	}

	public void setSysEngineIFormMapService(SysEngineIFormMapService sysEngineIFormMapService) {
		this.sysEngineIFormMapService = sysEngineIFormMapService;
	}

	public SysDictionaryDesignService getSysDictionaryDesignService() {
		return sysDictionaryDesignService;
	}

	public void setSysDictionaryDesignService(
			SysDictionaryDesignService sysDictionaryDesignService) {
		this.sysDictionaryDesignService = sysDictionaryDesignService;
	}
	
}
