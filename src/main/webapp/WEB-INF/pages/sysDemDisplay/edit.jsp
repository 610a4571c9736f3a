<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>设置显示列</title></head>
<body>
<h3>设置显示列</h3>
<s:if test="model != null">
<form id="form" onsubmit="return save()">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.demId" value="<s:property value="model.demId"/>"/>
	<input type="hidden" name="model.fieldName" value="<s:property value="model.fieldName"/>"/>
	<s:if test="model.orderIndex != null"><input type="hidden" name="model.orderIndex" value="<s:property value="model.orderIndex"/>"/></s:if>
	<p>字段名：<s:property value="model.fieldName"/></p>
	<p>标题：<input type="text" name="model.title" value="<s:property value="model.title"/>"/></p>
	<p>宽度：<input type="text" name="model.width" value="<s:property value="model.width"/>"/></p>
	<p>显示：<select name="model.isDisplay"><option value="1">是</option><option value="0" <s:if test="model.isDisplay == 0">selected</s:if>>否</option></select></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
</s:if>
<s:else>
<p>没有找到该显示列。</p>
</s:else>
<p><a href="sysDemDisplay_index.action?demId=<s:property value="demId"/>">返回显示列</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysDemDisplay_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			if (xhr.responseText == "success") {
				location.href = "sysDemDisplay_index.action?demId=<s:property value="demId"/>";
			} else {
				document.getElementById("msg").innerHTML = "保存失败";
			}
		};
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
