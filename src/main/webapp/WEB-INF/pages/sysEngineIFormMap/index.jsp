<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段</title></head>
<body>
<h3>表单字段：<s:property value="formTitle"/></h3>
<p><a href="sysEngineIFormMap_addMap.action?formid=<s:property value="formid"/>">新增字段</a>
	<a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a>
	<a href="sysEngineIFormMap_load.action?formid=<s:property value="formid"/>">字段表格</a>
	<a href="sysEngineIFormMap_tablist.action?formid=<s:property value="formid"/>">表单设置</a>
	<a href="sysEngineSubform_showListPage.action?formid=<s:property value="formid"/>">子表</a>
	<a href="sysEngineIFormDesginer_index.action?formid=<s:property value="formid"/>">模板</a></p>
<table border="1">
	<tr><th>排序</th><th>字段标题</th><th>字段名</th><th>显示类型</th><th>必填</th><th>默认值</th><th>宽</th><th>高</th><th>操作</th></tr>
	<s:iterator value="availableItems">
	<tr>
		<td><s:property value="mapindex"/></td>
		<td><s:property value="fieldTitle"/></td>
		<td><s:property value="fieldName"/></td>
		<td><s:property value="displayType"/></td>
		<td><s:if test="fieldNotnull == 1">是</s:if></td>
		<td><s:property value="fieldDefault"/></td>
		<td><s:property value="inputWidth"/></td>
		<td><s:property value="inputHeight"/></td>
		<td>
			<a href="sysEngineIFormMap_loadMapObject.action?id=<s:property value="id"/>&amp;formid=<s:property value="iformId"/>">设置</a>
			<a href="#" onclick="return move('moveFirst', <s:property value="id"/>)">置顶</a>
			<a href="#" onclick="return move('moveUp', <s:property value="id"/>)">上移</a>
			<a href="#" onclick="return move('moveDown', <s:property value="id"/>)">下移</a>
			<a href="#" onclick="return move('moveLast', <s:property value="id"/>)">置底</a>
			<a href="#" onclick="return removeItem(<s:property value="id"/>)">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineIForm_index.action">返回表单模型</a></p>
<script type="text/javascript">
	function call(url) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.onload = function() { location.reload(); };
		xhr.send();
	}
	function move(method, id) {
		call("sysEngineIFormMap_" + method + ".action?formid=<s:property value="formid"/>&mapid=" + id);
		return false;
	}
	function removeItem(id) {
		if (confirm("确定删除该字段吗？")) {
			call("sysEngineIFormMap_removeItem.action?ids=" + id);
		}
		return false;
	}
</script>
</body>
</html>
