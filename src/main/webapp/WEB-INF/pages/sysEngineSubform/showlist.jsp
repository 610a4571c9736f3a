<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单子表</title></head>
<body>
<h3>表单子表</h3>
<iframe src="sysEngineSubform_load.action?formid=<s:property value="formid"/>" width="100%" height="400"></iframe>
</body>
</html>
