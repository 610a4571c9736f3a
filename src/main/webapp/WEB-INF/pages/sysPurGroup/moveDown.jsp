<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>权限组下移</title></head>
<body>
<h3>权限组下移</h3>
<p>权限组 <s:property value="id"/> 已调整顺序。</p>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
