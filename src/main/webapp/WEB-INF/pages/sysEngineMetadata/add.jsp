<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增数据集</title></head>
<body>
<h3>新增数据集</h3>
<form id="form" onsubmit="return save()">
	<p>所属分组：<s:property value="groupname"/></p>
	<input type="hidden" name="groupid" value="<s:property value="groupid"/>"/>
	<input type="hidden" name="model.entitytype" value="<s:property value="model.entitytype"/>"/>
	<p>数据集名称：<input type="text" name="model.entitytitle" id="entitytitle"/>
		<input type="button" value="生成表名" onclick="createTableName()"/></p>
	<p>表名：<input type="text" name="model.entityname" id="entityname"/>
		<input type="button" value="检查是否已存在" onclick="checkName()"/> <span id="having"></span></p>
	<p>管理员：<input type="text" name="model.master"/></p>
	<p>说明：<textarea name="model.descirption"></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
<script type="text/javascript">
	function send(url, data, after) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { after(xhr.responseText); };
		xhr.send(data);
	}
	function createTableName() {
		send("sysEngineMetadata_createTableName.action", "groupid=<s:property value="groupid"/>&entitytitle="
			+ encodeURIComponent(document.getElementById("entitytitle").value), function(text) {
			document.getElementById("entityname").value = text;
		});
	}
	function checkName() {
		send("sysEngineMetadata_ishaving.action", "entityname=" + encodeURIComponent(document.getElementById("entityname").value), function(text) {
			document.getElementById("having").innerHTML = text == "HAVING" ? "已存在" : "可以使用";
		});
	}
	function save() {
		send("sysEngineMetadata_save.action", new URLSearchParams(new FormData(document.getElementById("form"))).toString(), function(id) {
			if (id != "" && id != "0") {
				location.href = "sysEngineMetadataMap_index.action?metadataid=" + id;
			} else {
				document.getElementById("msg").innerHTML = "保存失败：数据表未能创建";
			}
		});
		return false;
	}
</script>
</body>
</html>
