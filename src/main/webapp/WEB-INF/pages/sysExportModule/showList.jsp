<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>导出模型</title></head>
<body>
<h3>导出模型</h3>
<%-- 按“类型|ID”逗号分隔填写：dem|数据维护模型ID, process|流程ID, report|报表ID --%>
<form action="sysExportModule_expModule.action" method="post">
	导出列表：<input type="text" name="explist" size="80" value="<s:property value="explist"/>"/>
	<input type="submit" value="导出"/>
</form>
<p><a href="sysExportModule_index.action">返回模型树</a></p>
</body>
</html>
