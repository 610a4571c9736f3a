<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>编辑表单模板</title></head>
<body>
<h3>编辑表单模板（<s:if test="formType == 2">移动端</s:if><s:else>PC端</s:else>）</h3>
<p>字段以 &#36;{字段名}、子表以 &#36;{子表key} 表示。</p>
<form action="sysEngineIFormDesginer_save.action" method="post">
	<input type="hidden" name="formid" value="<s:property value="formid"/>"/>
	<input type="hidden" name="metadataid" value="<s:property value="metadataid"/>"/>
	<input type="hidden" name="formType" value="<s:property value="formType"/>"/>
	<textarea name="htmlEditor" rows="30" cols="120"><s:property value="iformPage"/></textarea>
	<p><input type="submit" value="保存"/></p>
</form>
<p><a href="sysEngineIFormDesginer_index.action?formid=<s:property value="formid"/>">返回</a></p>
</body>
</html>
