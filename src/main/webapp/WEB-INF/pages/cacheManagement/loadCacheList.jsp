<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>缓存管理</title></head>
<body>
<h3>缓存管理</h3>
<table border="1">
	<tr><th>缓存关键字</th><th>缓存名称</th><th>实现类</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="key"/></td>
		<td><s:property value="cacheName"/></td>
		<td><s:property value="className"/></td>
		<td><a href="<s:url action="cacheManagement_reloadCacheModel"><s:param name="key" value="key"/></s:url>">刷新</a></td>
	</tr>
	</s:iterator>
</table>
</body>
</html>
