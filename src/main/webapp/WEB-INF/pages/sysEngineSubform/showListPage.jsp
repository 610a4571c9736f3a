<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单子表</title></head>
<body>
<h3>表单子表</h3>
<p><a href="sysEngineSubform_addsubform.action?formid=<s:property value="formid"/>">新增子表</a>
	<a href="sysEngineSubform_load.action?formid=<s:property value="formid"/>">子表表格</a></p>
<table border="1">
	<tr><th>排序</th><th>子表标题</th><th>子表key</th><th>子表表单ID</th><th>类型</th><th>操作</th></tr>
	<s:iterator value="sublist">
	<tr>
		<td><s:property value="orderindex"/></td>
		<td><s:property value="title"/></td>
		<td><s:property value="subtablekey"/></td>
		<td><s:property value="subformid"/></td>
		<td><s:property value="type"/></td>
		<td>
			<a href="sysEngineSubform_editSubForm.action?formid=<s:property value="iformId"/>&amp;id=<s:property value="id"/>">编辑</a>
			<a href="sysEngineSubform_subformedit.action?subformid=<s:property value="id"/>">子表数据</a>
			<a href="sysEngineSubform_remove.action?formid=<s:property value="iformId"/>&amp;id=<s:property value="id"/>" onclick="return confirm('确定删除该子表吗？')">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">返回表单字段</a></p>
</body>
</html>
