/*
 * Renders the left-hand tab navigation for the permission pages as an HTML table. There are two
 * tab sets. One set is for a single purview, whose links carry its id. The other, "un" set has
 * fixed links. Each set is described by parallel arrays (keys, labels, icons, URLs) that are read
 * by the same index i. All four arrays of a set must keep the same order and length, or a tab will
 * show the wrong label or link, or an index will run past the end.
 */
package com.galnovan.core.security.purview.tools;

public class PurviewWebTools {
	
	public static final String PURVIEW_TAB_NAV="nav_tab";
	public static final String PURVIEW_TAB_OPERA="opera_tab";
	public static final String PURVIEW_TAB_PROCESS="process_tab";
	public static final String PURVIEW_TAB_DEM="dem_tab";
	public static final String PURVIEW_TAB_REPORT="report_tab";
	public static final String PURVIEW_TAB_ROLE="role_tab";
	public static final String PURVIEW_TAB_DEPT="dept_tab";
	public static final String PURVIEW_TAB_USER="user_tab";
	public static final String PURVIEW_TAB_MOBLIE="moblie_tab";
	
	/**
	 * Tab order on the page follows this array; index i here selects the matching entry in
	 * purview_tabname, purview_tabimg and purview_taburl.
	 */
	public static final String[] purview_keylist={
			PURVIEW_TAB_NAV,
			PURVIEW_TAB_OPERA,
			PURVIEW_TAB_PROCESS,
			PURVIEW_TAB_DEM,
			PURVIEW_TAB_REPORT,
			PURVIEW_TAB_ROLE,
			PURVIEW_TAB_DEPT,
			PURVIEW_TAB_USER,
			PURVIEW_TAB_MOBLIE
	};
	
	/**
	 * Display labels of the tabs, in the same order as purview_keylist.
	 */
	public static final String[] purview_tabname={"导航权限管理",
												 "操作权限管理",
												 "流程权限管理",
												 "数据维护权限管理",
												 "报表权限管理",
												 "角色权限管理",
												 "部门权限管理",
												 "用户权限管理",
												  "移动端导航权限管理"
	};
	
	public static final String[] purview_tabimg={
		 "iwork_img/km/icon-nav.png",
		 "iwork_img/domain.gif",
		 "iwork_img/icon/AIM.png",
		 "iwork_img/icon/AIM.png",
		 "iwork_img/icon/AIM.png",
		 "iwork_img/man3.gif",
		 "iwork_img/organization.gif",
		 "iwork_img/user_business_boss.png",
		 "iwork_img/user_business_boss.png"
	};
	
	/**
	 * Each URL ends with its query parameter name ("id=" or "purviewid=") so the purview id can be
	 * appended directly.
	 */
	public static final String[] purview_taburl={
		"openpurview_web.action?id=",
		"openpurviewToOperation_web.action?id=",
		"openPurviewProcessIndex.action?purviewid=",
		"openPurviewDemIndex.action?purviewid=",
		"openPurviewReportIndex.action?purviewid=",
		 "openpurviewToRole_web.action?id=",
		 "openPurviewDeptIndex.action?purviewid=",
		 "openPurviewUserIndex.action?purviewid=",
		 "sys_openpurview_moblieNav.action?id="
	};
	
	
	/**
	 * Emits one dd/a element per tab. The tab whose key equals tabkey gets class "selected"; a
	 * null or unknown tabkey selects none. The id is appended as text, so purviewId 12 on the
	 * report tab gives "openPurviewReportIndex.action?purviewid=12", and a null id appends the
	 * word "null".
	 */
	public static String getPurviewTabHtml(Long purviewId,String tabkey)
	{
		StringBuffer html = new StringBuffer();
		html.append("<table cellspacing=\"0\" cellpadding=\"0\" style=\"width:100%;\" >").append("\n");
		html.append("\t      <tr>").append("\n");
		html.append("\t\t    <td class=\"left-nav\">").append("\n");
		html.append("\t\t\t   <dl class=\"demos-nav\">").append("\n");
		for(int i=0;i<purview_keylist.length;i++)
		{
			if(purview_keylist[i].equals(tabkey))
			{
				html.append("<dd><a  class=\"selected\"  href=\"").append(purview_taburl[i]).append(purviewId).append("\" >").append(purview_tabname[i]).append("<img style=\"width:12px;\" src=\"").append(purview_tabimg[i]).append("\" border=\"0\"/></a></dd>").append("\n");
			}
			else
			{
				html.append("<dd><a  href=\"").append(purview_taburl[i]).append(purviewId).append("\" >").append(purview_tabname[i]).append("<img style=\"width:12px;\" src=\"").append(purview_tabimg[i]).append("\" border=\"0\"/></a></dd>").append("\n");
			}
		}
		html.append("\t\t\t   </dl>").append("\n");
		html.append("\t\t  </td>").append("\n");
		html.append("\t    </tr>").append("\n");
		html.append(" </table>").append("\n");
		return html.toString();
	}
	
	
	/**
	 * These keys hold the same strings as the matching PURVIEW_TAB_ constants, so one tab key
	 * value selects the corresponding tab in either set.
	 */
	public static final String UN_PURVIEW_TAB_NAV="nav_tab";
	public static final String UN_PURVIEW_TAB_PROCESS="process_tab";
	public static final String UN_PURVIEW_TAB_ROLE="role_tab";
	public static final String UN_PURVIEW_TAB_DEPT="dept_tab";
	public static final String UN_PURVIEW_TAB_USER="user_tab";
	public static final String[] un_purview_keylist={
        UN_PURVIEW_TAB_NAV,
        UN_PURVIEW_TAB_PROCESS,
        UN_PURVIEW_TAB_ROLE,
        UN_PURVIEW_TAB_DEPT,
        UN_PURVIEW_TAB_USER
	};
	public static final String[] un_purview_tabname={
		"按导航授权","按流程授权","按角色授权","按部门授权","按用户授权"
	};
	public static final String[] un_purview_tabimg={
		 "iwork_img/km/icon-nav.png",
		 "iwork_img/icon/AIM.png",
		 "iwork_img/man3.gif",
		 "iwork_img/organization.gif",
		 "iwork_img/user_business_boss.png"
	};
	/**
	 * These URLs take no id, so getUnPurviewTabHtml appends nothing after them.
	 */
	public static final String[] un_purview_taburl={
		    "openUnPurviewNavIndex.action",
			"openUnPurviewProcessIndex.action",
			"openUnPurviewRoleIndex.action",
			"openUnPurviewDeptIndex.action",
			"openUnPurviewUserIndex.action"
	};
	
	/**
	 * Same markup as getPurviewTabHtml, but built from the five "un" arrays with no id. The tab
	 * whose key equals tabkey is marked "selected".
	 */
	public static String getUnPurviewTabHtml(String tabkey){
		StringBuffer html = new StringBuffer();
		html.append("<table cellspacing=\"0\" cellpadding=\"0\" style=\"width:100%;\" >").append("\n");
		html.append("\t      <tr>").append("\n");
		html.append("\t\t    <td class=\"left-nav\">").append("\n");
		html.append("\t\t\t   <dl class=\"demos-nav\">").append("\n");
		for(int i=0;i < un_purview_keylist.length;i++){
			if(un_purview_keylist[i].equals(tabkey)){
				html.append("<dd><a  class=\"selected\"  href=\"").append(un_purview_taburl[i]).append("\" >").append(un_purview_tabname[i]).append("<img style=\"width:12px;\" src=\"").append(un_purview_tabimg[i]).append("\" border=\"0\"/></a></dd>").append("\n");
			}else{
				html.append("<dd><a  href=\"").append(un_purview_taburl[i]).append("\" >").append(un_purview_tabname[i]).append("<img style=\"width:12px;\" src=\"").append(un_purview_tabimg[i]).append("\" border=\"0\"/></a></dd>").append("\n");
			}
		}
		html.append("\t\t\t   </dl>").append("\n");
		html.append("\t\t  </td>").append("\n");
		html.append("\t    </tr>").append("\n");
		html.append(" </table>").append("\n");
		return html.toString();
	}
}
