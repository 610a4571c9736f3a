<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>分组信息</title></head>
<body>
<h3>分组信息</h3>
<p>分组编号：<s:property value="id"/></p>
<p>
	<a href="<s:url action="sysEngineGroup_edit"><s:param name="id" value="id"/></s:url>">编辑分组</a>
	<a href="<s:url action="sysEngineGroup_add"><s:param name="parentid" value="id"/></s:url>">新增子分组</a>
</p>
<p><a href="<s:url action="sysEngineGroup_list"/>">返回分组列表</a></p>
</body>
</html>
