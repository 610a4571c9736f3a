<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单列表</title></head>
<body>
<h3>表单列表</h3>
<s:if test="groupid != null">
<p><a href="sysEngineIForm_add.action?groupid=<s:property value="groupid"/>">新增表单</a></p>
</s:if>
<table border="1">
	<tr><th>ID</th><th>表单名称</th><th>数据集ID</th><th>管理员</th><th>修改日期</th><th>说明</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="iformTitle"/></td>
		<td><s:property value="metadataid"/></td>
		<td><s:property value="master"/></td>
		<td><s:date name="updatedate" format="yyyy-MM-dd HH:mm:ss"/></td>
		<td><s:property value="memo"/></td>
		<td>
			<a href="sysEngineIForm_loadFormBaseInfo.action?id=<s:property value="id"/>">基本信息</a>
			<a href="sysEngineIFormMap_index.action?formid=<s:property value="id"/>">字段</a>
			<a href="sysEngineSubform_showListPage.action?formid=<s:property value="id"/>">子表</a>
			<a href="sysEngineIFormDesginer_index.action?formid=<s:property value="id"/>">模板</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineIForm_index.action">返回表单模型</a></p>
</body>
</html>
