<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据初始化</title></head>
<body>
<h3>数据初始化</h3>
<p>清除业务数据，只有超级管理员可以执行。</p>
<ul>
	<li><a href="sysEngineRoot_demInitPage.action">清除数据维护模型的数据</a></li>
	<li><a href="sysEngineRoot_processInitPage.action">清除流程数据</a></li>
</ul>
<p><a href="sysEngineRoot_index.action">返回引擎工具</a></p>
</body>
</html>
