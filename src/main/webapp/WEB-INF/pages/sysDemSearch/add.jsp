<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>添加查询条件</title></head>
<body>
<h3>添加查询条件</h3>
<p>已添加字段 <s:property value="fieldName"/> 为查询条件。</p>
<p><a href="sysDemSearch_index.action?id=<s:property value="id"/>">返回查询条件</a></p>
</body>
</html>
