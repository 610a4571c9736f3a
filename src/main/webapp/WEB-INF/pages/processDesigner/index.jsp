<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>流程部署</title></head>
<body>
<h3>运行中的流程</h3>
<table border="1">
	<tr><th>ID</th><th>流程名称</th><th>分组</th><th>流程KEY</th><th>流程定义ID</th><th>部署人</th><th>说明</th><th></th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="title"/></td>
		<td><s:property value="groupid"/></td>
		<td><s:property value="prcKey"/></td>
		<td><s:property value="actDefId"/></td>
		<td><s:property value="uploader"/></td>
		<td><s:property value="memo"/></td>
		<td>
			<a href="processDesigner_showXml.action?actDefId=<s:property value="actDefId"/>">描述文件</a>
			<a href="processDesigner_showPic.action?actDefId=<s:property value="actDefId"/>">流程图</a>
		</td>
	</tr>
	</s:iterator>
</table>
<h3>部署流程</h3>
<form action="processDesigner_deploy.action" method="post">
	分组ID：<input type="text" name="groupid"/><br/>
	流程名称：<input type="text" name="title"/><br/>
	说明：<input type="text" name="memo"/><br/>
	流程描述文件(BPMN XML)：<br/><textarea name="xml" rows="15" cols="100"></textarea><br/>
	<input type="submit" value="部署"/>
</form>
<h3>替换流程描述文件</h3>
<form action="processDesigner_saveXml.action" method="post">
	流程ID：<input type="text" name="id"/><br/>
	流程描述文件(BPMN XML，流程KEY不变)：<br/><textarea name="xml" rows="15" cols="100"></textarea><br/>
	<input type="submit" value="替换"/>
</form>
</body>
</html>
