<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>登录</title></head>
<body>
<h2>登录</h2>
<s:actionerror/>
<form action="<%=request.getContextPath()%>/login_login.action" method="post">
	<p>账号：<input type="text" name="userid" value="<s:property value="userid"/>"/></p>
	<p>口令：<input type="password" name="password"/></p>
	<p><input type="submit" value="登录"/></p>
</form>
</body>
</html>
