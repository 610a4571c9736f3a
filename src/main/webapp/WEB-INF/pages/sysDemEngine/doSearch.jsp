<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>查询数据维护模型</title></head>
<body>
<h3>查询数据维护模型：<s:property value="searchkey"/></h3>
<form action="sysDemEngine_doSearch.action" method="post">
	<input type="text" name="searchkey" value="<s:property value="searchkey"/>"/> <input type="submit" value="查询"/>
</form>
<%@ include file="list.jspf" %>
<p><a href="sysDemEngine_index.action">返回模型管理</a></p>
</body>
</html>
