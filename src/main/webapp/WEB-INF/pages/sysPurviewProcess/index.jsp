<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>流程权限管理</title></head>
<body>
<h3>流程权限管理</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<s:property value="tablist" escapeHtml="false"/>
<div id="tree"></div>
<input type="button" value="保存" onclick="save()"/> <span id="msg"></span>
<script type="text/javascript">
	var purviewid = "<s:property value="purviewid"/>";
	var loader = jsonLoader("sysPurviewProcess_showTreeJson.action", function(n) {
		return "purviewid=" + purviewid;
	});
	loader(null, function(nodes) { drawTree(document.getElementById("tree"), nodes, loader); });
	function save() {
		var values = joinField(checkedNodes(document.getElementById("tree"), "process"), "actDefId");
		post("sysPurviewProcess_setProcessPuview.action", "purviewid=" + purviewid + "&processList=" + encodeURIComponent(values), function(text) {
			document.getElementById("msg").textContent = text == "success" ? "已保存" : text;
		});
	}
</script>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
