<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>服务器监控</title></head>
<body>
<h3>组织用户</h3>
<div id="orgUserInfo"><s:property value="orgUserInfo" escapeHtml="false"/></div>
<h3>流程待办（近15天，[日期, 数量]）</h3>
<pre id="processTaskInfo"><s:property value="processTaskInfo"/></pre>
<h3>用户登录（近15天，[日期, 次数]）</h3>
<pre id="loginInfo"><s:property value="loginInfo"/></pre>
<h3>引擎模型</h3>
<div id="engineModelInfo"><s:property value="engineModelInfo" escapeHtml="false"/></div>
</body>
</html>
