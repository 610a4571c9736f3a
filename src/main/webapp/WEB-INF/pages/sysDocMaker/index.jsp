<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>系统实施文档</title></head>
<body>
<h3>系统实施文档</h3>
<form action="sysDocMaker_doMaker.action" method="post">
	<p><label><input type="checkbox" name="model.isProcess" value="1" checked/>流程模型</label></p>
	<p><label><input type="checkbox" name="model.isDem" value="1" checked/>数据维护模型(表单及字段)</label></p>
	<p><input type="submit" value="生成文档(.doc)"/></p>
</form>
</body>
</html>
