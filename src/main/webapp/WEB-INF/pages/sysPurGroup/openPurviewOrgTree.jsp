<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>组织权限管理</title></head>
<body>
<h3>组织权限管理</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<p>已授予的组织：<s:property value="purviewList"/></p>
<div id="tree"></div>
<form action="sysPurGroup_setPurviewOrg.action" method="post" onsubmit="return fill()">
	<input type="hidden" name="purviewid" value="<s:property value="purviewid"/>"/>
	<input type="hidden" id="nodelist" name="nodelist"/>
	<input type="submit" value="保存"/>
</form>
<p><a href="sysPurGroup_showPurviewOrgList.action?purviewid=<s:property value="purviewid"/>">授权组织列表</a></p>
<script type="text/javascript">
	var purviewid = "<s:property value="purviewid"/>";
	var loader = jsonLoader("sysPurGroup_openOrgJsonTree.action", function(n) {
		return "purviewid=" + purviewid + "&pid=" + (n ? n.id : 0);
	});
	loader(null, function(nodes) { drawTree(document.getElementById("tree"), nodes, loader); });
	function fill() {
		document.getElementById("nodelist").value = joinKeys(checkedNodes(document.getElementById("tree")));
		return true;
	}
</script>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
