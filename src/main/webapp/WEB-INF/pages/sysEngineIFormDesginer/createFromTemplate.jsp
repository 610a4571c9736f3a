<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单模板</title></head>
<body>
<p>已按模板生成表单模板。</p>
<p><a href="sysEngineIFormDesginer_loadIndex.action?formid=<s:property value="formid"/>&amp;metadataid=<s:property value="metadataid"/>&amp;formType=<s:property value="formType"/>">编辑模板</a>
	<a href="sysEngineIFormDesginer_index.action?formid=<s:property value="formid"/>">返回</a></p>
</body>
</html>
