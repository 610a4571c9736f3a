<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>用户的权限组</title></head>
<body>
<h3>用户的权限组</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<p>用户账号：<input type="text" id="userid" value="<s:property value="userid"/>"/>
<input type="button" value="查看" onclick="show()"/></p>
<div id="groups"></div>
<script type="text/javascript">
	function show() {
		post("sysPurviewUser_showPurviewTreeByUserJson.action", "userid=" + encodeURIComponent(document.getElementById("userid").value), function(text) {
			drawTree(document.getElementById("groups"), JSON.parse(text));
		});
	}
	if (document.getElementById("userid").value != "") show();
</script>
</body>
</html>
