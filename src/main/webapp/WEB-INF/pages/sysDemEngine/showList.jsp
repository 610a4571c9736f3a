<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模型列表</title></head>
<body>
<h3>模型列表(分组ID：<s:property value="groupid"/>)</h3>
<%@ include file="list.jspf" %>
<p><a href="sysDemEngine_index.action?groupid=<s:property value="groupid"/>">返回模型管理</a></p>
</body>
</html>
