<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>角色权限管理</title></head>
<body>
<h3>角色权限管理</h3>
<%@ include file="/WEB-INF/pages/sysPurGroup/tree.jspf" %>
<s:property value="tablist" escapeHtml="false"/>
<p>勾选授予本权限组的角色。</p>
<div id="tree"></div>
<input type="button" value="保存" onclick="save()"/> <span id="msg"></span>
<p><a href="sysPurGroup_openPurviewOrgTree.action?id=<s:property value="purviewid"/>">按组织(部门、用户)授权</a></p>
<script type="text/javascript">
	var purviewid = "<s:property value="purviewid"/>";
	post("sysPurGroup_openRolePurviewTree.action", "purviewid=" + purviewid, function(text) {
		drawTree(document.getElementById("tree"), JSON.parse(text));
	});
	function save() {
		var roles = joinField(checkedNodes(document.getElementById("tree"), "role"), "id");
		post("sysPurGroup_setPurviewRole.action", "purviewid=" + purviewid + "&navigation=" + roles, function(text) {
			document.getElementById("msg").textContent = text == "success" ? "已保存" : text;
		});
	}
</script>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
