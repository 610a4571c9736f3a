<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<%@ page import="com.galnovan.core.engine.iform.template.IFormTemplateFactory" %>
<% request.setAttribute("templates", IFormTemplateFactory.get_templateList()); %>
<!DOCTYPE html>
<html>
<head><title>表单模板</title></head>
<body>
<h3>表单模板</h3>
<p>表单还没有模板，请选择一个模板生成：</p>
<%@ include file="templates.jspf" %>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">返回表单字段</a></p>
</body>
</html>
