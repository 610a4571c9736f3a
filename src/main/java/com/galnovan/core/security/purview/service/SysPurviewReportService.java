/*
 * Manages the links between permission entries ("purviews") and reports, and builds the JSON trees
 * a page uses to edit them. The two setters take a comma-separated id list and make the stored
 * links match it: they add the missing links and delete the ones not listed. The tree methods work
 * from one side or the other. showReportTree walks engine groups recursively and ticks reports
 * already linked to a purview. showGroupTreeJson lists purview groups by category and ticks those
 * already linked to a report. Every method reads its data through the injected DAOs and the
 * current user from UserContextUtil.
 */
package com.galnovan.core.security.purview.service;

import com.galnovan.core.engine.group.dao.SysEngineGroupDAO;
import com.galnovan.core.engine.group.model.SysEngineGroup;
import com.galnovan.core.organization.context.UserContext;
import com.galnovan.core.organization.tools.UserContextUtil;
import com.galnovan.core.security.SecurityUtil;
import com.galnovan.core.security.purview.dao.SysPurGroupDAO;
import com.galnovan.core.security.purview.dao.SysPurviewReportDAO;
import com.galnovan.core.security.purview.model.SysPurGroup;
import com.galnovan.core.security.purview.model.SysPurviewReport;
import com.galnovan.ireport.designer.dao.IReportDesignDAO;
import com.galnovan.ireport.designer.model.IreportGeBaseinfo;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.sf.json.JSONArray;

public class SysPurviewReportService {
	
	/**
	 * The four DAO fields are filled only through the setters at the end of the class, so each
	 * must be set before any method that uses it runs.
	 */
	private IReportDesignDAO iReportDesignDAO;
	
	private SysPurviewReportDAO sysPurviewReportDAO;
	
	private SysEngineGroupDAO sysEngineGroupDAO;
	
	private SysPurGroupDAO sysPurGroupDAO;
	
	

	/**
	 * Returns the report links for every purview the current user holds. If SecurityUtil returns
	 * an empty list, the DAO is not queried and the result is null rather than an empty list.
	 */
	public List<Long> getCurrUserReportList()
	{
		List securityList=null;
		List list=new ArrayList();
		UserContext uc=UserContextUtil.getInstance().getCurrentUserContext();
		list=SecurityUtil.getInstance().getUserPurviewAllList(uc);
		if(list.size()>0)
		{
			securityList=sysPurviewReportDAO.getPurviewReportList(list);
		}
		return securityList;
	}
	
	/**
	 * Makes the stored links for purviewId match exactly the report ids in ireportIds. The
	 * comparison is done as text against getIreportId()+"". For example, stored reports {3,5} and
	 * input "5,7" save 7, delete 3 and keep 5.
	 */
	public void setPurview(Long purviewId,String ireportIds)
	{
		boolean flag=false;
		String userid=UserContextUtil.getInstance().getCurrentUserId();
		// String.split drops trailing empty strings, so "," gives a zero-length array and nothing
		// changes. An empty string gives [""], which is skipped in both loops, so every stored
		// link for the purview is deleted.
		String[] list=ireportIds.split(",");
		if(list!=null&&list.length>0)
		{
			// srclist is read once before any save, so reports added in the first loop are never
			// candidates for deletion in the second.
			List<SysPurviewReport> srclist=sysPurviewReportDAO.getPurviewReportList(purviewId);
			for(String ireportId:list)
			{
				if(!"".equals(ireportId))
				{
					boolean isAdd=true;
					for(SysPurviewReport spp:srclist)
					{
						if(!ireportId.equals(spp.getIreportId()+""))
						{
							continue;
						}
						isAdd=false;
						break;
					}
					if(isAdd)
					{
						SysPurviewReport spp=new SysPurviewReport();
						// Long.parseLong throws NumberFormatException for any token that is not a
						// plain number, including one with spaces around it.
						spp.setIreportId(Long.parseLong(ireportId));
						spp.setPurviewId(purviewId);
						spp.setCreateuser(userid);
						spp.setCreatetime(new Date());
						sysPurviewReportDAO.save(spp);
					}
				}
			}
			// Second pass: remove any stored link whose report id is not among the non-empty
			// tokens of the input.
			for(SysPurviewReport spr:srclist)
			{
				boolean isDel=true;
				for(String ireportId:list)
				{
					if(!"".equals(ireportId))
					{
						if(ireportId.equals(spr.getIreportId()+""))
						{
							isDel=false;
							break;
						}
					}
				}
				if(isDel)
				{
					sysPurviewReportDAO.delete(spr);
				}
			}
		}
		
	}
	
	/**
	 * Mirror of setPurview keyed by report. It makes the purviews linked to ireportId match
	 * purviewIds. It returns true whenever the split yields at least one token, and false only for
	 * input made of commas alone, such as ",".
	 */
	public boolean setPurviewList(Long ireportId,String purviewIds)
	{
		boolean flag=false;
		String userid=UserContextUtil.getInstance().getCurrentUserId();
		String[] list=purviewIds.split(",");
		if(list!=null&&list.length>0)
		{
			List<SysPurviewReport> srclist=sysPurviewReportDAO.getReportPurviewList(ireportId);
			for(String purviewId:list)
			{
				if(!"".equals(purviewId))
				{
					boolean isAdd=true;
					for(SysPurviewReport spp:srclist)
					{
						if(!purviewId.equals(spp.getPurviewId()+""))
						{
							continue;
						}
						isAdd=false;
						break;
					}
					if(isAdd)
					{
						SysPurviewReport model=new SysPurviewReport();
						model.setIreportId(ireportId);
						model.setPurviewId(Long.parseLong(purviewId));
						model.setCreateuser(userid);
						model.setCreatetime(new Date());
						sysPurviewReportDAO.save(model);
					}
				}
			}
			for(SysPurviewReport spr:srclist)
			{
				boolean isDel=true;
				for(String purviewId:list)
				{
					if(!"".equals(purviewId))
					{
						if(purviewId.equals(spr.getPurviewId()+""))
						{
							isDel=false;
							break;
						}
					}
				}
				if(isDel)
				{
					sysPurviewReportDAO.delete(spr);
				}
			}
			// Reached after both the add and delete passes, even if neither changed anything.
			flag=true;
			
		}
		return flag;
	}
	
	/**
	 * Builds the report tree for the purview editor as a JSON array string. It starts from the
	 * groups listed under parent id 0, keeps only those that checkUserSecurity allows for the
	 * current user, and recurses into each. With a null purviewId, purviewlist stays null and no
	 * report is ticked.
	 */
	public String showReportTree(Long purviewId)
	{
		StringBuffer jsonHtml=new StringBuffer();
		List items=new ArrayList();
		List list=sysEngineGroupDAO.getSysEngineGroupList(new Long(0));
		List purviewlist=null;
		if(purviewId!=null)
		{
			purviewlist=sysPurviewReportDAO.getPurviewReportList(purviewId);
		}
		String userid=UserContextUtil.getInstance().getCurrentUserId();
		for(int i=0;i<list.size();i++)
		{
			SysEngineGroup model=(SysEngineGroup) list.get(i);
			boolean flag=SecurityUtil.getInstance().checkUserSecurity(userid,model.getMaster());
			if(flag)
			{
				Map item=new HashMap();
				item.put("id", model.getId());
				item.put("name", model.getGroupname());
				item.put("children",this.getSubChildren(model.getId(),purviewlist));
				item.put("iconOpen", "iwork_img/package_add.png");
				item.put("iconClose", "iwork_img/package_delete.png");
				item.put("icon", "iwork_img/package.png");
				item.put("type", "group");
				items.add(item);
			}
			
		}
		JSONArray json=JSONArray.fromObject(items);
		jsonHtml.append(json);
		return jsonHtml.toString();
	}
	
	/**
	 * Returns the children of one group. Child groups come first, filtered by the same security
	 * check and expanded recursively. Reports stored in the group follow. Reports are not filtered
	 * here, but each carries its master value. A null parentGroupId yields an empty list.
	 */
	private List getSubChildren(Long parentGroupId,List<SysPurviewReport> purviewlist)
	{
		List items=new ArrayList();
		if(parentGroupId!=null)
		{
			List list=sysEngineGroupDAO.getSysEngineGroupList(parentGroupId);
			String userid=UserContextUtil.getInstance().getCurrentUserId();
			for(int i=0;i<list.size();i++)
			{
				SysEngineGroup model=(SysEngineGroup) list.get(i);
				boolean flag=SecurityUtil.getInstance().checkUserSecurity(userid,model.getMaster());
				if(flag)
				{
					Map item=new HashMap();
					item.put("id", model.getId());
					item.put("name", model.getGroupname());
					item.put("children",this.getSubChildren(model.getId(),purviewlist));
					item.put("iconOpen", "iwork_img/package_add.png");
					item.put("iconClose", "iwork_img/package_delete.png");
					item.put("icon", "iwork_img/package.png");
					item.put("type", "group");
					items.add(item);
				}
				
			}
			
			List<IreportGeBaseinfo> reportlist=iReportDesignDAO.getList(parentGroupId);
			for(IreportGeBaseinfo model:reportlist)
			{
				Map item=new HashMap();
				item.put("id", model.getId());
				item.put("name", model.getRpName());
				// A report is marked "checked" only when purviewlist holds a link with the same
				// report id. Otherwise the key is left out entirely.
				if(checkReport(purviewlist,model.getId()))
				{
					item.put("checked", true);
				}
				item.put("icon", "iwork_img/table.png");
				item.put("type", "dem");
				item.put("master", model.getMaster());
				items.add(item);
			}
			return items;
		}
		else
		{
			return items;
		}
		
	}
	
	/**
	 * Linear scan that stops at the first matching report id. It is false for a null list, and
	 * links with a null report id are skipped.
	 */
	private boolean checkReport(List<SysPurviewReport> purviewlist,Long ireportId)
	{
		boolean flag=false;
		if(purviewlist!=null)
		{
			for(SysPurviewReport model:purviewlist)
			{
				if(model.getIreportId()!=null)
				{
					if(model.getIreportId().equals(ireportId))
					{
						flag=true;
						break;
					}
				}
			}
		}
		return flag;
	}
	
	
	
	
	/**
	 * Builds the purview tree for one report. Each category from sysPurGroupDAO becomes a node
	 * whose id is its 1-based position plus "_category", so the second category gets "2_category".
	 * Its children are the purview groups in that category, ticked when already linked to
	 * ireportId.
	 */
	public String showGroupTreeJson(Long ireportId)
	{
		StringBuffer html = new StringBuffer();
		List rows = new ArrayList();
		List purviewList=null;
		if(ireportId!=null)
		{
			purviewList=sysPurviewReportDAO.getReportPurviewList(ireportId);
		}
		List<String> list=sysPurGroupDAO.getCategoryList();
		int count=0;
		for(String category:list)
		{
			HashMap hash = new HashMap();
			count++;
			hash.put("id", new StringBuilder(String.valueOf(count)).append("_category").toString());	
			hash.put("type", "category");
			hash.put("open", true);
			hash.put("name", category);
			// getCategoryJson returns JSON text, and JSONArray.fromObject parses it back into an
			// array here. The children are therefore nested as a real array, not as a quoted
			// string.
			hash.put("children", JSONArray.fromObject(this.getCategoryJson(category,purviewList)));
			rows.add(hash);	
		}
		JSONArray json = JSONArray.fromObject(rows);
		html.append(json);
		return html.toString();
	}
	
	
	/**
	 * Serialises the purview groups of one category. Each group is marked "checked" when
	 * isCheckPurview finds it among the report's links.
	 */
	private String getCategoryJson(String categoryname,List<SysPurviewReport> purviewList)
	{
		StringBuffer html = new StringBuffer();
		List rows = new ArrayList();
		List<SysPurGroup> list=sysPurGroupDAO.getSysPurGroupByCategory(categoryname);
		for(SysPurGroup model:list)
		{
			HashMap hash = new HashMap();
			hash.put("id", model.getId());	
			hash.put("name", model.getGroupname());
			if(this.isCheckPurview(purviewList, model.getId()))
			{
				hash.put("checked", true);
			}
			hash.put("type", "purview");
			hash.put("icon", "iwork_img/shield.png");
			rows.add(hash);
		}
		JSONArray json = JSONArray.fromObject(rows);
		html.append(json);
		return html.toString();
	}
	
	
	
	/**
	 * Scans the whole list without stopping early. It is true if any link's purview id equals
	 * purviewId, and false for a null list.
	 */
	private boolean isCheckPurview(List<SysPurviewReport> purviewList,Long purviewId)
	{
		boolean flag=false;
		if(purviewList==null) return flag;
		for(SysPurviewReport spbm:purviewList)
		{
			if(spbm.getPurviewId().equals(purviewId))
			{
				flag=true;
			}
		}
		return flag;
	}
	
	
	public SysPurviewReportDAO getSysPurviewReportDAO() {
		return sysPurviewReportDAO;
	}

	public void setSysPurviewReportDAO(SysPurviewReportDAO sysPurviewReportDAO) {
		this.sysPurviewReportDAO = sysPurviewReportDAO;
	}

	public SysEngineGroupDAO getSysEngineGroupDAO() {
		return sysEngineGroupDAO;
	}

	public void setSysEngineGroupDAO(SysEngineGroupDAO sysEngineGroupDAO) {
		this.sysEngineGroupDAO = sysEngineGroupDAO;
	}

	public SysPurGroupDAO getSysPurGroupDAO() {
		return sysPurGroupDAO;
	}

	public void setSysPurGroupDAO(SysPurGroupDAO sysPurGroupDAO) {
		this.sysPurGroupDAO = sysPurGroupDAO;
	}

	public IReportDesignDAO getiReportDesignDAO() {
		return iReportDesignDAO;
	}

	public void setiReportDesignDAO(IReportDesignDAO iReportDesignDAO) {
		this.iReportDesignDAO = iReportDesignDAO;
	}

	

	
}
