<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单组件</title></head>
<body>
<p><a href="sysEngineIFormComponents_txtfield.action">返回表单组件</a></p>
</body>
</html>
