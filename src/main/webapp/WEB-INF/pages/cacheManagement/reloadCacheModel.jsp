<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>缓存管理</title></head>
<body>
<p>缓存 <s:property value="key"/> 已刷新。</p>
<p><a href="<s:url action="cacheManagement_loadCacheList"/>">返回缓存列表</a></p>
</body>
</html>
