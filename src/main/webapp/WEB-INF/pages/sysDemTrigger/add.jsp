<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>触发器</title></head>
<body>
<h3><s:if test="model.id == null">新增触发器</s:if><s:else>编辑触发器</s:else></h3>
<s:if test="model != null">
<form id="form" onsubmit="return save()">
	<s:if test="model.id != null"><input type="hidden" name="model.id" value="<s:property value="model.id"/>"/></s:if>
	<input type="hidden" name="model.demId" value="<s:property value="model.demId"/>"/>
	<input type="hidden" name="model.triggerType" value="0"/>
	<p>事件：<select name="model.eventType" id="eventType">
		<s:iterator value="trigerTypeList">
		<option value="<s:property value="key"/>"><s:property value="value"/></option>
		</s:iterator>
	</select></p>
	<p>实现类(继承 com.galnovan.core.engine.dem.trigger.DemTriggerEvent)：<input type="text" name="model.eventParam" size="60" value="<s:property value="model.eventParam"/>"/></p>
	<p>说明：<textarea name="model.eventMemo"><s:property value="model.eventMemo"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
</s:if>
<p><a href="sysDemTrigger_load.action?demId=<s:property value="demId"/>">返回触发器</a></p>
<script type="text/javascript">
	if (document.getElementById("eventType") && "<s:property value="model.eventType" escapeHtml="false" escapeJavaScript="true"/>" != "") {
		document.getElementById("eventType").value = "<s:property value="model.eventType" escapeHtml="false" escapeJavaScript="true"/>";
	}
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysDemTrigger_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { location.href = "sysDemTrigger_load.action?demId=<s:property value="demId"/>"; };
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
