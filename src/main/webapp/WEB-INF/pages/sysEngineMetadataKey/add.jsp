<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增键</title></head>
<body>
<h3>新增键</h3>
<form id="form" onsubmit="return save()">
	<input type="hidden" name="model.metadataid" value="<s:property value="metadataid"/>"/>
	<p>键名：<input type="text" name="model.keyName"/></p>
	<p>类型：<select name="model.keyType"><option value="primarykey">主键</option><option value="unique">唯一键</option><option value="index">索引</option></select></p>
	<p>字段：<label><input type="checkbox" name="model.keyField" value="ID"/>ID</label>
	<s:iterator value="fieldlist">
		<label><input type="checkbox" name="model.keyField" value="<s:property value="fieldname"/>"/><s:property value="fieldtitle"/>(<s:property value="fieldname"/>)</label>
	</s:iterator></p>
	<p>主键将取代数据表现有的主键。</p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineMetadataKey_showlist.action?metadataid=<s:property value="metadataid"/>">返回键列表</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineMetadataKey_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			if (xhr.responseText == "success") {
				location.href = "sysEngineMetadataKey_showlist.action?metadataid=<s:property value="metadataid"/>";
			} else {
				document.getElementById("msg").innerHTML = "保存失败：" + xhr.responseText;
			}
		};
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
