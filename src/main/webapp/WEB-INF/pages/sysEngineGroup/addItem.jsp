<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增模型分组</title></head>
<body>
<h3>新增模型分组</h3>
<p>新分组编号：<s:property value="id"/></p>
<form action="sysEngineGroup_save.action" method="post">
	<input type="hidden" name="model.parentid" value="0"/>
	<p>分组名称：<input type="text" name="model.groupname"/></p>
	<p>分组标识：<input type="text" name="model.groupKey"/></p>
	<p>管理员：<input type="text" name="model.master"/></p>
	<p>说明：<textarea name="model.groupmemo"></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p><a href="<s:url action="sysEngineGroup_list"/>">返回分组列表</a></p>
</body>
</html>
