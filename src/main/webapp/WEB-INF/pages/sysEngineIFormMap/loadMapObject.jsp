<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段设置</title></head>
<body>
<h3>表单字段设置：<s:property value="model.fieldTitle"/> [<s:property value="model.fieldName"/>]</h3>
<p><s:property value="tipInfo"/></p>
<p>显示类型：<s:property value="model.displayType"/> <s:property value="displayTypeName"/></p>
<form action="sysEngineIFormMap_updateMapInfo.action" method="post">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.iformId" value="<s:property value="model.iformId"/>"/>
	<input type="hidden" name="model.fieldName" value="<s:property value="model.fieldName"/>"/>
	<input type="hidden" name="model.mapindex" value="<s:property value="model.mapindex"/>"/>
	<s:if test="model.mapType != null"><input type="hidden" name="model.mapType" value="<s:property value="model.mapType"/>"/></s:if>
	<p>字段标题：<input type="text" name="model.fieldTitle" value="<s:property value="model.fieldTitle"/>"/></p>
	<p>显示类型：<select name="model.displayType" id="displayType"></select>
		<a href="sysEngineIFormMap_showDisplayMemo.action" target="_blank">组件说明</a></p>
	<p>默认值：<input type="text" name="model.fieldDefault" value="<s:property value="model.fieldDefault"/>"/></p>
	<p>显示枚举值/组件设置：<textarea name="model.displayEnum"><s:property value="model.displayEnum"/></textarea></p>
	<p>输入框附加HTML：<input type="text" name="model.htmlInner" value="<s:property value="model.htmlInner"/>"/></p>
	<p>必填：<select name="model.fieldNotnull"><option value="0">否</option><option value="1"<s:if test="model.fieldNotnull == 1"> selected="selected"</s:if>>是</option></select></p>
	<p>输入框宽度：<input type="text" name="model.inputWidth" value="<s:property value="model.inputWidth"/>"/>
		高度：<input type="text" name="model.inputHeight" value="<s:property value="model.inputHeight"/>"/></p>
	<input type="submit" value="保存"/>
</form>
<p><a href="sysEngineIFormMap_backMap.action?model.id=<s:property value="model.id"/>&amp;model.iformId=<s:property value="model.iformId"/>&amp;formid=<s:property value="model.iformId"/>">上一个</a>
	<a href="sysEngineIFormMap_nextMap.action?model.id=<s:property value="model.id"/>&amp;model.iformId=<s:property value="model.iformId"/>&amp;formid=<s:property value="model.iformId"/>">下一个</a>
	<a href="sysEngineIFormMap_index.action?formid=<s:property value="model.iformId"/>">返回字段列表</a></p>
<script type="text/javascript">
	// 显示类型下拉框取自 sysEngineIFormMap_loadDisplayTypeTree（组件注册表，按分组）
	function loadDisplayTypes(selectId, current) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineIFormMap_loadDisplayTypeTree.action", true);
		xhr.onload = function() {
			var select = document.getElementById(selectId);
			var groups = JSON.parse(xhr.responseText);
			var found = false;
			for (var i = 0; i < groups.length; i++) {
				var og = document.createElement("optgroup");
				og.label = groups[i].name;
				for (var j = 0; j < groups[i].children.length; j++) {
					var c = groups[i].children[j];
					var o = new Option(c.name + " [" + c.id + "]", c.id);
					if (c.id == current) { o.selected = true; found = true; }
					og.appendChild(o);
				}
				select.appendChild(og);
			}
			if (!found && current != "") {
				var o = new Option(current + "（未注册，用缺省组件）", current);
				o.selected = true;
				select.insertBefore(o, select.firstChild);
			}
		};
		xhr.send();
	}
</script>
<script type="text/javascript">loadDisplayTypes("displayType", "<s:property value="model.displayType"/>");</script>
</body>
</html>
