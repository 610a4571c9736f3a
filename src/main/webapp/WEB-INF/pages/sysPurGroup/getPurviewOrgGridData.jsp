<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>授权组织数据</title></head>
<body>
<h3>授权组织数据</h3>
<table border="1" id="grid">
	<tr><th>编号</th><th>类型</th><th>组织</th><th>名称</th><th>权限组</th></tr>
</table>
<script type="text/javascript">
	var rows = [<%= request.getAttribute("PurviewOrgGridData") %>];
	var table = document.getElementById("grid");
	for (var i = 0; i < rows.length; i++) {
		var tr = table.insertRow(-1);
		var cells = [rows[i].id, rows[i].ptype == "dept" ? "部门" : "用户", rows[i].orgid, rows[i].orgname, rows[i].groupname];
		for (var j = 0; j < cells.length; j++) tr.insertCell(-1).textContent = cells[j];
	}
</script>
</body>
</html>
