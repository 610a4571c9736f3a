<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>导入模型</title></head>
<body>
<h3>导入模型</h3>
<%-- 导入传输空间中的模型；勾选“覆盖”时已存在的模型按导入内容更新 --%>
<form action="sysTransfer_impModule.action" method="post">
	传输空间ID：<input type="text" name="spaceId" value="<s:property value="spaceId"/>"/><br/>
	<label><input type="checkbox" name="isCover" value="cover"/>覆盖已存在的模型</label><br/>
	<input type="submit" value="导入"/>
</form>
</body>
</html>
