<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单模板</title></head>
<body>
<h3>表单模板</h3>
<ul>
	<li><a href="sysEngineIFormDesginer_loadIndex.action?formid=<s:property value="formid"/>&amp;metadataid=<s:property value="metadataid"/>&amp;formType=1">编辑PC端模板</a></li>
	<li><a href="sysEngineIFormDesginer_loadIndex.action?formid=<s:property value="formid"/>&amp;metadataid=<s:property value="metadataid"/>&amp;formType=2">编辑移动端模板</a></li>
	<li><a href="sysEngineIFormDesginer_selectFromTemplate.action?formid=<s:property value="formid"/>&amp;metadataid=<s:property value="metadataid"/>">按模板重新生成</a></li>
</ul>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">返回表单字段</a></p>
</body>
</html>
