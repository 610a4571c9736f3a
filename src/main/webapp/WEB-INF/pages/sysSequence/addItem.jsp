<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增系统序列号</title></head>
<body>
<h3>新增系统序列号</h3>
<form action="sysSequence_save.action" method="post">
	<p>ID：<input type="text" name="model.id" value="<s:property value="id"/>" readonly/></p>
	<p>关键词：<input type="text" name="model.sequencekey"/></p>
	<p>当前值：<input type="text" name="model.sequencevalue" value="1"/></p>
	<p>描述：<input type="text" name="model.sequencedesc"/></p>
	<input type="submit" value="保存"/>
</form>
<p><a href="<s:url action="sysSequence_list"/>">返回列表</a></p>
</body>
</html>
