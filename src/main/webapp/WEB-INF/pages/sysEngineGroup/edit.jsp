<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>编辑模型分组</title></head>
<body>
<h3>编辑模型分组</h3>
<s:if test="model != null">
<form action="sysEngineGroup_save.action" method="post">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.parentid" value="<s:property value="model.parentid"/>"/>
	<input type="hidden" name="model.orderIndex" value="<s:property value="model.orderIndex"/>"/>
	<p>分组编号：<s:property value="model.id"/></p>
	<p>分组名称：<input type="text" name="model.groupname" value="<s:property value="model.groupname"/>"/></p>
	<p>分组标识：<input type="text" name="model.groupKey" value="<s:property value="model.groupKey"/>"/></p>
	<p>管理员：<input type="text" name="model.master" value="<s:property value="model.master"/>"/></p>
	<p>说明：<textarea name="model.groupmemo"><s:property value="model.groupmemo"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
</s:if>
<s:else>
<p>没有找到该分组。</p>
</s:else>
<p><a href="<s:url action="sysEngineGroup_list"/>">返回分组列表</a></p>
</body>
</html>
