<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>操作日志明细</title></head>
<body>
<h3><s:if test="formIcon != null"><img src="<s:property value="formIcon"/>" border="0"/></s:if><s:property value="formTitle"/> 操作日志明细(日志ID：<s:property value="dataid"/>)</h3>
<table border="1">
	<tr><th>字段</th><th>字段名</th><th>原值</th><th>新值</th></tr>
	<s:iterator value="actionItemList">
	<tr>
		<td><s:property value="fieldTitle"/></td>
		<td><s:property value="fieldName"/></td>
		<td><s:property value="oldValue"/></td>
		<td><s:property value="newValue"/></td>
	</tr>
	</s:iterator>
</table>
<p><a href="javascript:history.back();">返回</a></p>
</body>
</html>
