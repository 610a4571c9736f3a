<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单模板</title></head>
<body>
<p><a href="sysEngineIFormDesginer_index.action?formid=<s:property value="id"/>">返回</a></p>
</body>
</html>
