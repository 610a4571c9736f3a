<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>视图列表</title></head>
<body>
<h3>视图列表</h3>
<s:if test="groupid != null">
<p><a href="sysEngineDbview_add.action?groupid=<s:property value="groupid"/>">新增视图</a></p>
</s:if>
<table border="1">
	<tr><th>ID</th><th>视图名</th><th>标题</th><th>管理员</th><th>说明</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="viewName"/></td>
		<td><s:property value="title"/></td>
		<td><s:property value="manager"/></td>
		<td><s:property value="remark"/></td>
		<td><a href="sysEngineDbview_edit.action?id=<s:property value="id"/>">编辑</a>
			<a href="#" onclick="return removeView(<s:property value="id"/>)">删除</a></td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineDbview_index.action">返回数据库视图</a></p>
<script type="text/javascript">
	function removeView(id) {
		if (confirm("确定删除该视图吗？")) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", "sysEngineDbview_remove.action?id=" + id, true);
			xhr.onload = function() {
				if (xhr.responseText != "success") alert(xhr.responseText);
				location.reload();
			};
			xhr.send();
		}
		return false;
	}
</script>
</body>
</html>
