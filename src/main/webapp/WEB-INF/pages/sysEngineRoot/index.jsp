<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>引擎工具</title></head>
<body>
<h3>引擎工具</h3>
<ul>
	<li><a href="sysEngineRoot_lookandfeelIndex.action">皮肤设置</a></li>
	<li><a href="sysEngineRoot_dataInitPage.action">数据初始化</a></li>
	<li><a href="sysEngineRoot_userInitPage.action">用户初始化</a></li>
	<li><a href="sysEngineMetadata_index.action">存储模型</a></li>
	<li><a href="sysEngineDbview_index.action">数据库视图</a></li>
</ul>
</body>
</html>
