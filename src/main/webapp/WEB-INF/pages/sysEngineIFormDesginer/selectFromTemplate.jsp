<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<s:set var="templates" value="templateList" scope="request"/>
<!DOCTYPE html>
<html>
<head><title>选择表单模板</title></head>
<body>
<h3>选择表单模板</h3>
<p>按模板重新生成时，原模板文件备份到历史目录。</p>
<%@ include file="templates.jspf" %>
<p><a href="sysEngineIFormDesginer_index.action?formid=<s:property value="formid"/>">返回</a></p>
</body>
</html>
