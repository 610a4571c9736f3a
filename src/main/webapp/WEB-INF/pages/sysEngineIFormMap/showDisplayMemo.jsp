<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单组件说明</title></head>
<body>
<h3>表单组件说明</h3>
<p>未注册的显示类型（如 TxtBox）使用缺省组件：编辑时为单行文本框。</p>
<table border="1" id="grid">
	<tr><th>分组</th><th>显示类型</th><th>名称</th><th>有设置项</th><th>说明</th></tr>
</table>
<script type="text/javascript">
	// 组件取自 sysEngineIFormMap_loadDisplayTypeTree
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "sysEngineIFormMap_loadDisplayTypeTree.action", true);
	xhr.onload = function() {
		var groups = JSON.parse(xhr.responseText);
		var grid = document.getElementById("grid");
		for (var i = 0; i < groups.length; i++) {
			for (var j = 0; j < groups[i].children.length; j++) {
				var c = groups[i].children[j];
				var cols = [groups[i].name, c.id, c.name, c.setting ? "是" : "", c.desc];
				var tr = grid.insertRow(-1);
				for (var k = 0; k < cols.length; k++) {
					tr.insertCell(-1).appendChild(document.createTextNode(cols[k] == null ? "" : cols[k]));
				}
			}
		}
	};
	xhr.send();
</script>
</body>
</html>
