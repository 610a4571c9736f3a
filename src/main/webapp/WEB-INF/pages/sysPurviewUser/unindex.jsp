<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>按用户授权</title></head>
<body>
<h3>按用户授权</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<p>公司：<s:property value="companyname"/></p>
<s:property value="tablist" escapeHtml="false"/>
<p>选择对象：<span id="current">(未选择)</span></p>
<table style="width:100%"><tr style="vertical-align:top">
	<td style="width:50%"><div id="objects"></div></td>
	<td><div id="groups"></div><input type="button" value="保存" onclick="save()"/> <span id="msg"></span></td>
</tr></table>
<script type="text/javascript">
	var current = null;
	var loader = jsonLoader("sysPurviewUser_showTreeJson.action", function(n) {
		return (n ? "id=" + n.id + "&nodeType=" + n.type + "&" : "");
	});
	loader(null, function(nodes) { drawTree(document.getElementById("objects"), nodes, loader, select); });
	function select(n) {
		if (n.type != "user") return;
		current = n;
		document.getElementById("current").textContent = n.name + " [" + n.type + "_" + n.id + "]";
		post("sysPurviewUser_showPurviewTreeByUserJson.action", "userid=" + encodeURIComponent(n.id), function(text) {
			drawTree(document.getElementById("groups"), JSON.parse(text));
		});
	}
	function save() {
		if (current == null) return;
		var ids = joinField(checkedNodes(document.getElementById("groups"), "purview"), "id");
		post("sysPurviewUser_setPuviewUser.action", "userid=" + encodeURIComponent(current.id) + "&purviewIds=" + ids, function(text) {
			document.getElementById("msg").textContent = text == "success" ? "已保存" : text;
		});
	}
</script>
</body>
</html>
