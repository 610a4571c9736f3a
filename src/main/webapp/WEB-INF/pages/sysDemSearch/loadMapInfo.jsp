<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>设置查询条件</title></head>
<body>
<h3>设置查询条件</h3>
<s:if test="model != null">
<form id="form" onsubmit="return save()">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<p>字段：<s:property value="model.entityName"/>.<s:property value="model.fieldName"/></p>
	<p>标题：<input type="text" name="model.fieldTitle" value="<s:property value="model.fieldTitle"/>"/></p>
	<p>连接：<select name="model.joinType"><option value="AND">并且</option><option value="OR" <s:if test="model.joinType == 'OR'">selected</s:if>>或者</option></select></p>
	<p>比较：<select name="model.compareType" id="compareType">
		<option value="=">=</option><option value="&gt;">&gt;</option><option value="&lt;">&lt;</option>
		<option value="&gt;=">&gt;=</option><option value="&lt;=">&lt;=</option><option value="&lt;&gt;">&lt;&gt;</option>
		<option value="like">包含</option>
	</select></p>
	<p>取值：<select name="model.srcType"><option value="input">录入条件</option><option value="dynamic" <s:if test="model.srcType == 'dynamic'">selected</s:if>>URL传参</option></select></p>
	<p>显示类型：<input type="text" name="model.displayType" value="<s:property value="model.displayType"/>"/> <s:property value="displayTypeName"/></p>
	<p>枚举(显示值:存储值|...)：<input type="text" name="model.displayEnum" value="<s:property value="model.displayEnum"/>"/></p>
	<p>默认值：<input type="text" name="model.fieldDefault" value="<s:property value="model.fieldDefault"/>"/></p>
	<p>宽度：<input type="text" name="model.inputWidth" value="<s:property value="model.inputWidth"/>"/>
		高度：<input type="text" name="model.inputHeight" value="<s:property value="model.inputHeight"/>"/></p>
	<p>可为空：<select name="model.isnull"><option value="0">是</option><option value="1" <s:if test="model.isnull == 1">selected</s:if>>否</option></select></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysDemSearch_index.action?id=<s:property value="model.demId"/>">返回查询条件</a></p>
</s:if>
<s:else>
<p>没有找到该查询条件。</p>
</s:else>
<script type="text/javascript">
	if (document.getElementById("compareType")) {
		document.getElementById("compareType").value = "<s:property value="model.compareType" escapeHtml="false" escapeJavaScript="true"/>";
	}
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysDemSearch_updateMapInfo.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			document.getElementById("msg").innerHTML = xhr.responseText == "success" ? "已保存" : "保存失败";
		};
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
