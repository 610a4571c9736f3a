<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集列表</title></head>
<body>
<h3>数据集列表</h3>
<table border="1" id="grid">
	<tr><th>ID</th><th>表名</th><th>名称</th><th>管理员</th><th>创建日期</th><th>说明</th></tr>
	<%-- 查询结果（searchList）直接列出，分组的数据由下面的脚本取 --%>
	<s:if test="searchkey != null"><s:iterator value="list">
	<tr><td><s:property value="id"/></td><td><s:property value="entityname"/></td><td><s:property value="entitytitle"/></td>
		<td><s:property value="master"/></td><td><s:date name="createdate" format="yyyy-MM-dd HH:mm:ss"/></td><td><s:property value="descirption"/></td></tr>
	</s:iterator></s:if>
</table>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
<s:if test="searchkey == null">
<script type="text/javascript">
	// 表格数据取自 sysEngineMetadata_load（{total, rows}）
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "sysEngineMetadata_load.action?groupid=<s:property value="groupid"/>", true);
	xhr.onload = function() {
		if (xhr.responseText == "") return;
		var rows = JSON.parse(xhr.responseText).rows;
		var grid = document.getElementById("grid");
		for (var i = 0; i < rows.length; i++) {
			var tr = grid.insertRow(-1);
			var cols = [rows[i].ID, rows[i].ENTITYNAME, rows[i].ENTITYTITLE, rows[i].MASTER, rows[i].CREATEDATE, rows[i].DESCIRPTION];
			for (var j = 0; j < cols.length; j++) {
				tr.insertCell(-1).appendChild(document.createTextNode(cols[j] == null ? "" : cols[j]));
			}
		}
	};
	xhr.send();
</script>
</s:if>
</body>
</html>
