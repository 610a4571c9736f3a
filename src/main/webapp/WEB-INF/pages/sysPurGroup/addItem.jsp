<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增权限组</title></head>
<body>
<h3>新增权限组</h3>
<form action="sysPurGroup_save.action" method="post">
	<p>权限组名称：<input type="text" name="model.groupname"/></p>
	<p>分类：
	<s:if test="servicelist != null && servicelist.size() > 0">
		<select name="model.category">
			<s:iterator value="servicelist">
			<option value="<s:property value="serviceName"/>" <s:if test="serviceName == model.category">selected="selected"</s:if>><s:property value="serviceName"/></option>
			</s:iterator>
		</select>
	</s:if>
	<s:else>
		<input type="text" name="model.category" value="<s:property value="model.category"/>"/>
	</s:else>
	</p>
	<p>说明：<textarea name="model.groupdesc"></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
