<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>导入日志</title></head>
<body>
<h3>导入日志：<s:property value="spacemodel.title"/></h3>
<table border="1">
	<tr><th>时间</th><th>模型</th><th>结果</th><th>操作人</th><th>模块ID</th></tr>
	<s:iterator value="loglist">
	<tr>
		<td><s:date name="tranDate" format="yyyy-MM-dd HH:mm:ss"/></td>
		<td><s:property value="title"/></td>
		<td><s:property value="status"/></td>
		<td><s:property value="oprUser"/></td>
		<td><s:property value="moduleId"/></td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysTransfer_index.action">返回</a></p>
</body>
</html>
