<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title><s:property value="systemTitle"/> - 安全管理</title></head>
<body>
<h2><s:property value="systemTitle"/></h2>
<h3>安全管理</h3>
</body>
</html>
