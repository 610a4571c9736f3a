<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增表单字段</title></head>
<body>
<h3>新增表单字段</h3>
<form action="sysEngineIFormMap_addMapInfo.action" method="post">
	<input type="hidden" name="model.iformId" value="<s:property value="model.iformId"/>"/>
	<p>字段名：<input type="text" name="model.fieldName"/></p>
	<p>字段标题：<input type="text" name="model.fieldTitle"/></p>
	<p>显示类型：<select name="model.displayType" id="displayType"></select></p>
	<p>默认值：<input type="text" name="model.fieldDefault"/></p>
	<p>显示枚举值/组件设置：<textarea name="model.displayEnum"></textarea></p>
	<p>输入框附加HTML：<input type="text" name="model.htmlInner"/></p>
	<p>必填：<select name="model.fieldNotnull"><option value="0">否</option><option value="1">是</option></select></p>
	<p>输入框宽度：<input type="text" name="model.inputWidth" value="0"/> 高度：<input type="text" name="model.inputHeight" value="0"/></p>
	<input type="submit" value="保存"/>
</form>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="model.iformId"/>">返回字段列表</a></p>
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
<script type="text/javascript">loadDisplayTypes("displayType", "TxtBox");</script>
</body>
</html>
