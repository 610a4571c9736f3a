<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集字段</title></head>
<body>
<h3>字段：<s:property value="metaTitle"/></h3>
<p><a href="sysEngineMetadataMap_editMetaDataMap.action?metadataid=<s:property value="metadataid"/>">新增字段</a>
	<a href="sysEngineMetadataMap_excelImpPage.action?metadataid=<s:property value="metadataid"/>">从Excel导入字段</a>
	<a href="sysEngineMetadataKey_showlist.action?metadataid=<s:property value="metadataid"/>">键</a></p>
<table border="1">
	<tr><th>字段标题</th><th>字段名</th><th>类型</th><th>长度</th><th>必填</th><th>显示类型</th><th>默认值</th><th>操作</th></tr>
	<s:iterator value="availableItems">
	<tr>
		<td><s:property value="fieldtitle"/></td>
		<td><s:property value="fieldname"/></td>
		<td><s:property value="fieldtype"/></td>
		<td><s:property value="fieldLength"/></td>
		<td><s:if test="fieldnotnull == 1">是</s:if></td>
		<td><s:property value="displaytype"/></td>
		<td><s:property value="fielddefault"/></td>
		<td>
			<a href="sysEngineMetadataMap_editMetaDataMap.action?id=<s:property value="id"/>">编辑</a>
			<a href="sysEngineMetadataMap_remove.action?id=<s:property value="id"/>&amp;metadataid=<s:property value="metadataid"/>" onclick="return confirm('删除字段将同时删除数据表中的列，确定吗？')">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
</body>
</html>
