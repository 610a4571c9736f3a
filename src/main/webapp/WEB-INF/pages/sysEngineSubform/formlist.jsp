<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单子表表格</title></head>
<body>
<h3>表单子表</h3>
<table border="1" id="grid">
	<tr><th>ID</th><th>排序</th><th>子表标题</th><th>子表key</th><th>子表表单</th><th>类型</th></tr>
</table>
<div id="subform_list" style="display:none"><s:property value="subform_list"/></div>
<p><a href="sysEngineSubform_showListPage.action?formid=<s:property value="formid"/>">子表列表</a></p>
<script type="text/javascript">
	// subform_list 为去掉外层方括号的子表JSON
	var rows = JSON.parse("[" + document.getElementById("subform_list").textContent + "]");
	var grid = document.getElementById("grid");
	for (var i = 0; i < rows.length; i++) {
		var r = rows[i];
		var cols = [r.id, r.orderindex, r.title, r.subtablekey, r.subformTitle + " (" + r.subformid + ")", r.type];
		var tr = grid.insertRow(-1);
		for (var j = 0; j < cols.length; j++) {
			tr.insertCell(-1).appendChild(document.createTextNode(cols[j] == null ? "" : cols[j]));
		}
	}
</script>
</body>
</html>
