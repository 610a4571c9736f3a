<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单组件</title></head>
<body>
<h3>表单组件</h3>
<table border="1">
	<tr><th>显示类型</th><th>名称</th><th>分组</th><th>实现类</th><th>有设置项</th><th>说明</th></tr>
	<s:iterator value="displayTypeList">
	<tr>
		<td><s:property value="key"/></td>
		<td><s:property value="title"/></td>
		<td><s:property value="groupName"/></td>
		<td><s:property value="implementsClass"/></td>
		<td><s:if test="setting">是</s:if></td>
		<td><s:property value="desc"/></td>
	</tr>
	</s:iterator>
</table>
</body>
</html>
