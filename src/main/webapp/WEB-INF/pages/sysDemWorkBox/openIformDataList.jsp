<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单数据</title></head>
<body>
<h3>表单数据(表单ID：<s:property value="formid"/>)</h3>
<p>请从<a href="sysDemWorkBox_index.action">数据维护工作台</a>选择使用该表单的数据维护模型。</p>
</body>
</html>
