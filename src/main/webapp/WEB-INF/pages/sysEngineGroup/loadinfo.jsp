<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>分组信息</title></head>
<body>
<h3>分组信息</h3>
<p>请在分组树中选择一个分组。</p>
<p><a href="<s:url action="sysEngineGroup_list"/>">返回分组列表</a></p>
</body>
</html>
