<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集列表</title></head>
<body>
<h3>数据集列表</h3>
<s:if test="groupid != null">
<p><a href="sysEngineMetadata_add.action?groupid=<s:property value="groupid"/>">新增数据集</a></p>
</s:if>
<table border="1">
	<tr><th>ID</th><th>表名</th><th>名称</th><th>管理员</th><th>创建日期</th><th>说明</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="entityname"/></td>
		<td><s:property value="entitytitle"/></td>
		<td><s:property value="master"/></td>
		<td><s:date name="createdate" format="yyyy-MM-dd HH:mm:ss"/></td>
		<td><s:property value="descirption"/></td>
		<td>
			<a href="sysEngineMetadata_editShow.action?id=<s:property value="id"/>">编辑</a>
			<a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="id"/>">字段</a>
			<a href="sysEngineMetadataKey_showlist.action?metadataid=<s:property value="id"/>">键</a>
			<a href="#" onclick="return removeItem(<s:property value="id"/>)">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
<script type="text/javascript">
	function removeItem(id) {
		if (confirm("删除数据集将同时删除其数据表，确定吗？")) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", "sysEngineMetadata_remove.action?id=" + id, true);
			xhr.onload = function() { location.reload(); };
			xhr.send();
		}
		return false;
	}
</script>
</body>
</html>
