<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>皮肤设置</title></head>
<body>
<h3>皮肤设置</h3>
<form id="form" onsubmit="return save()">
	<table border="1">
		<tr><th></th><th>标识</th><th>名称</th><th>说明</th></tr>
		<s:iterator value="lookandfeel">
		<tr>
			<td><input type="radio" name="key" value="<s:property value="key"/>"/></td>
			<td><s:property value="key"/></td>
			<td><s:property value="title"/></td>
			<td><s:property value="desc"/></td>
		</tr>
		</s:iterator>
	</table>
	<p>用户账号(多个以逗号分隔)：<input type="text" name="userids" size="60"/></p>
	<input type="submit" value="设置"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineRoot_index.action">返回引擎工具</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineRoot_doLookandFeelSetting.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { document.getElementById("msg").innerHTML = xhr.responseText == "success" ? "已设置" : xhr.responseText; };
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
