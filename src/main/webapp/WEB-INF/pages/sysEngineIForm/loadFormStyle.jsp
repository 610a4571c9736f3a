<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单样式</title></head>
<body>
<h3>表单样式</h3>
<form id="form" onsubmit="return save()">
	<input type="hidden" name="id" value="<s:property value="id"/>"/>
	<textarea name="formCss" rows="20" cols="100"><s:property value="formCss"/></textarea>
	<p><input type="submit" value="保存"/> <span id="msg"></span></p>
</form>
<p><a href="sysEngineIForm_loadFormBaseInfo.action?id=<s:property value="id"/>">返回基本信息</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineIForm_saveFormCss.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { document.getElementById("msg").innerHTML = xhr.responseText == "success" ? "已保存" : "保存失败"; };
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
