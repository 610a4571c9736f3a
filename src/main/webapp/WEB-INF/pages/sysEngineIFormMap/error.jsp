<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段</title></head>
<body>
<p>字段不存在。</p>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">返回字段列表</a></p>
</body>
</html>
