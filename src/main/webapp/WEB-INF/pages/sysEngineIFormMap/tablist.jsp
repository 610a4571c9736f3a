<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单设置</title></head>
<body>
<h3>表单设置</h3>
<ul>
	<li><a href="sysEngineIFormMap_baseinfo.action?formid=<s:property value="formid"/>">表单属性</a></li>
	<li><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">字段列表</a></li>
	<li><a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a></li>
	<li><a href="sysEngineIFormMap_load.action?formid=<s:property value="formid"/>">字段表格</a></li>
	<li><a href="sysEngineSubform_showListPage.action?formid=<s:property value="formid"/>">子表</a></li>
	<li><a href="sysEngineIFormDesginer_index.action?formid=<s:property value="formid"/>">模板</a></li>
	<li><a href="sysEngineIForm_loadFormStyle.action?id=<s:property value="formid"/>">样式</a></li>
	<li><a href="sysEngineIForm_loadFormScript.action?id=<s:property value="formid"/>">脚本</a></li>
</ul>
</body>
</html>
