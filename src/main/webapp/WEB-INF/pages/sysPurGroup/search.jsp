<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>权限组查询</title></head>
<body>
<h3>权限组查询</h3>
<s:property value="tablist" escapeHtml="false"/>
<form action="sysPurGroup_search.action" method="post">
	<input type="text" name="searchkey" value="<s:property value="searchkey"/>"/>
	<input type="submit" value="查询"/>
	<a href="<s:url action="sysPurGroup_addItem"/>">新增权限组</a>
	<a href="openUnPurviewNavIndex.action">按对象授权</a>
</form>
<p>查询“<s:property value="searchkey"/>”的结果：</p>
<table border="1">
	<tr><th>编号</th><th>权限组名称</th><th>分类</th><th>说明</th><th>操作</th></tr>
	<s:iterator value="availableItems">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="groupname"/></td>
		<td><s:property value="category"/></td>
		<td><s:property value="groupdesc"/></td>
		<td>
			<a href="sysPurGroup_load.action?id=<s:property value="id"/>">编辑</a>
			<a href="sysPurGroup_moveUp.action?id=<s:property value="id"/>">上移</a>
			<a href="sysPurGroup_moveDown.action?id=<s:property value="id"/>">下移</a>
			<a href="openpurview_web.action?id=<s:property value="id"/>">授权</a>
			<a href="sysPurGroup_showPurviewOrgList.action?purviewid=<s:property value="id"/>">授权组织列表</a>
			<a href="#" onclick="return removeGroup(<s:property value="id"/>)">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<script type="text/javascript">
	function removeGroup(id) {
		if (!confirm("删除权限组及其全部授权？")) return false;
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysPurGroup_delete.action?id=" + id, true);
		xhr.onload = function() {
			if (xhr.responseText != "success") alert(xhr.responseText);
			location.reload();
		};
		xhr.send();
		return false;
	}
</script>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
