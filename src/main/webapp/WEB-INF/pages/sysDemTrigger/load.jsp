<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>触发器</title></head>
<body>
<h3>触发器(模型ID：<s:property value="demId"/>)</h3>
<p><a href="sysDemTrigger_add.action?demId=<s:property value="demId"/>">新增触发器</a></p>
<table border="1">
	<tr><th>ID</th><th>事件</th><th>实现类</th><th>说明</th><th>状态</th><th>操作</th></tr>
	<s:iterator value="modelList">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="eventTypeName"/></td>
		<td><s:property value="eventParam"/></td>
		<td><s:property value="eventMemo"/></td>
		<td><s:if test="status == 1">启用</s:if><s:else>停用</s:else></td>
		<td><a href="sysDemTrigger_edit.action?demId=<s:property value="demId"/>&id=<s:property value="id"/>">编辑</a>
			<a href="#" onclick="return removeTrigger(<s:property value="id"/>)">删除</a></td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysDemEngine_edit.action?id=<s:property value="demId"/>">返回模型</a></p>
<script type="text/javascript">
	function removeTrigger(id) {
		if (confirm("确定删除该触发器吗？")) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", "sysDemTrigger_remove.action?id=" + id, true);
			xhr.onload = function() { location.reload(); };
			xhr.send();
		}
		return false;
	}
</script>
</body>
</html>
