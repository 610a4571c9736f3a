<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据维护模型</title></head>
<body>
<h3>数据维护模型</h3>
<form action="sysDemEngine_doSearch.action" method="post">
	<input type="text" name="searchkey"/> <input type="submit" value="查询"/>
</form>
<%@ include file="tree.jspf" %>
<p><a href="sysDemEngine_index.action">模型管理</a></p>
</body>
</html>
