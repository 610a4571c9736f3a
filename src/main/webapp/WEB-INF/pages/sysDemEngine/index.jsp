<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据维护模型管理</title></head>
<body>
<h3>数据维护模型管理</h3>
<%-- btn：新增(仅在许可的模型数未用完时)、刷新 --%>
<div id="toolbar"><s:property value="btn" escapeHtml="false"/></div>
<form action="sysDemEngine_doSearch.action" method="post">
	<input type="text" name="searchkey"/> <input type="submit" value="查询"/>
</form>
<p>新增模型的分组ID：<input type="text" id="groupid" value="<s:property value="groupid"/>"/></p>
<%@ include file="tree.jspf" %>
<script type="text/javascript">
	function addDem() {
		var groupid = document.getElementById("groupid").value;
		if (groupid == "") {
			alert("请填写分组ID");
			return;
		}
		location.href = "sysDemEngine_add.action?groupid=" + encodeURIComponent(groupid);
	}
</script>
</body>
</html>
