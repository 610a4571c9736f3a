<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>系统序列号</title></head>
<body>
<h3>系统序列号</h3>
<form action="sysSequence_save.action" method="post">
<s:if test="model != null">
	<p>ID：<input type="text" name="model.id" value="<s:property value="model.id"/>" readonly/></p>
	<p>关键词：<input type="text" name="model.sequencekey" value="<s:property value="model.sequencekey"/>"/></p>
	<p>当前值：<input type="text" name="model.sequencevalue" value="<s:property value="model.sequencevalue"/>"/></p>
	<p>描述：<input type="text" name="model.sequencedesc" value="<s:property value="model.sequencedesc"/>"/></p>
</s:if>
<s:else>
	<p>ID：<input type="text" name="model.id" value="<s:property value="id"/>" readonly/></p>
	<p>关键词：<input type="text" name="model.sequencekey"/></p>
	<p>当前值：<input type="text" name="model.sequencevalue" value="1"/></p>
	<p>描述：<input type="text" name="model.sequencedesc"/></p>
</s:else>
	<input type="submit" value="保存"/>
</form>
<p><a href="<s:url action="sysSequence_list"/>">返回列表</a></p>
</body>
</html>
