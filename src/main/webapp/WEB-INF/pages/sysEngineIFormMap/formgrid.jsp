<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段表格</title></head>
<body>
<h3>表单字段表格</h3>
<table border="1" id="grid">
	<tr><th>ID</th><th>排序</th><th>字段标题</th><th>字段名</th><th>显示类型</th><th>组件</th><th>必填</th><th>宽</th><th>高</th></tr>
</table>
<div id="fromdata" style="display:none"><s:property value="fromdata"/></div>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">字段列表</a>
	<a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a>
	<a href="sysEngineIFormMap_tablist.action?formid=<s:property value="formid"/>">表单设置</a></p>
<script type="text/javascript">
	// fromdata 为去掉外层方括号的字段JSON
	var rows = JSON.parse("[" + document.getElementById("fromdata").textContent + "]");
	var grid = document.getElementById("grid");
	for (var i = 0; i < rows.length; i++) {
		var r = rows[i];
		var cols = [r.id, r.mapindex, r.fieldTitle, r.fieldName, r.displayType, r.displayTypeName, r.fieldNotnull == 1 ? "是" : "", r.inputWidth, r.inputHeight];
		var tr = grid.insertRow(-1);
		for (var j = 0; j < cols.length; j++) {
			tr.insertCell(-1).appendChild(document.createTextNode(cols[j] == null ? "" : cols[j]));
		}
	}
</script>
</body>
</html>
