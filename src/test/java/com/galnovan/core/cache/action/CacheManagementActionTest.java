/*
 * Logs in, then checks three things. The cache list must include the group cache. Reloading a
 * known key forwards to the reload page, while an unknown key forwards to the error page. Three
 * admin pages must open, and the security index must expose the system title.
 */
package com.galnovan.core.cache.action;

import java.util.List;

import com.galnovan.GalnovanTestCase;
import com.galnovan.core.cache.CacheModel;

public class CacheManagementActionTest extends GalnovanTestCase {

	public void testCachesAreListedAndReloadedByKey() throws Exception {
		login();
		run("/cacheManagement_loadCacheList.action");
		boolean found = false;
		for (Object o : (List<?>) findValueAfterExecute("list")) {
			// The |= keeps found true once any listed cache model has the key.
			found |= "SysEngineGroupCache".equals(((CacheModel) o).getKey());
		}
		assertTrue(found);
		run("/cacheManagement_reloadCacheModel.action", "key", "SysEngineGroupCache");
		assertEquals("/WEB-INF/pages/cacheManagement/reloadCacheModel.jsp", page());
		run("/cacheManagement_reloadCacheModel.action", "key", "NoSuchCache");
		assertEquals("/WEB-INF/pages/cacheManagement/error.jsp", page());
	}

	public void testAdminPagesOpen() throws Exception {
		login();
		run("/sysSecurityManage_securityIndex.action");
		assertEquals("/WEB-INF/pages/sysSecurityManage/securityIndex.jsp", page());
		assertEquals("galnovan", findValueAfterExecute("systemTitle"));
		run("/sysSecurityManage_auditIndex.action");
		assertEquals("/WEB-INF/pages/sysSecurityManage/auditIndex.jsp", page());
		run("/sysGCfree_index.action");
		assertEquals("/WEB-INF/pages/sysGCfree/index.jsp", page());
	}
}
