<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>用户初始化</title></head>
<body>
<h3>用户初始化</h3>
<ul>
	<li><a href="sysEngineRoot_lookandfeelIndex.action">设置用户皮肤</a></li>
</ul>
<p><a href="sysEngineRoot_index.action">返回引擎工具</a></p>
</body>
</html>
