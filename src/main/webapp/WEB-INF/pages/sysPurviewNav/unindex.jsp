<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>按导航授权</title></head>
<body>
<h3>按导航授权</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<s:property value="tablist" escapeHtml="false"/>
<p>选择对象：<span id="current">(未选择)</span></p>
<table style="width:100%"><tr style="vertical-align:top">
	<td style="width:50%"><div id="objects"></div><p>导航操作：</p><div id="operations"></div>
<script type="text/javascript">
	var operaLoader = jsonLoader("sysPurGroup_loadPurviewOperationJSON.action", function(n) {
		return n ? "id=" + n.id + "&nodeType=" + n.type : "";
	});
</script></td>
	<td><div id="groups"></div><input type="button" value="保存" onclick="save()"/> <span id="msg"></span></td>
</tr></table>
<script type="text/javascript">
	var current = null;
	var loader = jsonLoader("sysPurGroup_loadPurviewJSON.action", function(n) {
		return n ? "id=" + n.id + "&nodeType=" + n.type : "";
	});
	loader(null, function(nodes) { drawTree(document.getElementById("objects"), nodes, loader, select); });
	function select(n) {
		if (n.nocheck) return;
		current = n;
		document.getElementById("current").textContent = n.name + " [" + n.type + "_" + n.id + "]";
		post("sysPurviewNav_showPurviewTreeJson.action", "navType=" + n.type + "&navId=" + n.id, function(text) {
			drawTree(document.getElementById("groups"), JSON.parse(text));
		});
	}
	function save() {
		if (current == null) return;
		var ids = joinField(checkedNodes(document.getElementById("groups"), "purview"), "id");
		post("sysPurviewNav_setPuviewNav.action", "navType=" + current.type + "&navId=" + current.id + "&purviewIds=" + ids, function(text) {
			document.getElementById("msg").textContent = text == "success" ? "已保存" : text;
		});
	}
</script>
<script type="text/javascript">
	operaLoader(null, function(nodes) { drawTree(document.getElementById("operations"), nodes, operaLoader, function(n) { if (n.type == "OPERA") select(n); }); });
</script>
</body>
</html>
