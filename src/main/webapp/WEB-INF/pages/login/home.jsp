<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>首页</title></head>
<body>
<p>当前用户：<s:property value="username"/> <a href="<%=request.getContextPath()%>/login_logout.action">注销</a></p>
<ul>
	<li><a href="<%=request.getContextPath()%>/sysSequence_list.action">系统序列号</a></li>
	<li><a href="<%=request.getContextPath()%>/cacheManagement_loadCacheList.action">缓存管理</a></li>
	<li><a href="<%=request.getContextPath()%>/sysSecurityManage_securityIndex.action">安全管理</a></li>
	<li><a href="<%=request.getContextPath()%>/sysGCfree_index.action">内存回收</a></li>
	<li><a href="<%=request.getContextPath()%>/sysEngineGroup_list.action">模型分组</a></li>
</ul>
</body>
</html>
