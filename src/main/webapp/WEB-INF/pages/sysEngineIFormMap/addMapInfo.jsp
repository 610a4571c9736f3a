<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段</title></head>
<body>
<p>字段已保存。</p>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">字段列表</a>
	<a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a>
	<a href="sysEngineIFormMap_tablist.action?formid=<s:property value="formid"/>">表单设置</a></p>
</body>
</html>
