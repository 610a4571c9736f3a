<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>添加显示列</title></head>
<body>
<h3>添加显示列(模型ID：<s:property value="demId"/>)</h3>
<%-- fieldslist：已设为显示列的字段名(带引号) --%>
<s:iterator value="fieldslist"><input type="hidden" class="chosen" value="<s:property/>"/></s:iterator>
<form id="form" onsubmit="return quickAdd()">
	<div id="fields"></div>
	<input type="submit" value="添加"/>
</form>
<p><a href="sysDemDisplay_index.action?demId=<s:property value="demId"/>">返回显示列</a></p>
<script type="text/javascript">
	var demId = "<s:property value="demId"/>";
	var chosen = {};
	var hidden = document.getElementsByClassName("chosen");
	for (var i = 0; i < hidden.length; i++) {
		chosen[hidden[i].value.replace(/'/g, "")] = true;
	}
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "sysDemDisplay_getFieldTreeJson.action?demId=" + demId, true);
	xhr.onload = function() {
		var fields = JSON.parse(xhr.responseText);
		var div = document.getElementById("fields");
		for (var i = 0; i < fields.length; i++) {
			var label = document.createElement("label");
			var box = document.createElement("input");
			box.type = "checkbox";
			box.name = "fieldName";
			box.value = fields[i].fieldname;
			if (chosen[fields[i].fieldname]) {
				box.checked = true;
				box.disabled = true;
			}
			label.appendChild(box);
			label.appendChild(document.createTextNode(fields[i].name + "[" + fields[i].fieldname + "]"));
			div.appendChild(label);
			div.appendChild(document.createElement("br"));
		}
	};
	xhr.send();
	function quickAdd() {
		var names = [];
		var boxes = document.getElementsByName("fieldName");
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].checked && !boxes[i].disabled) names.push(boxes[i].value);
		}
		var post = new XMLHttpRequest();
		post.open("POST", "sysDemDisplay_quickAdd.action", true);
		post.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		post.onload = function() { location.href = "sysDemDisplay_index.action?demId=" + demId; };
		post.send("demId=" + demId + "&fieldNames=" + encodeURIComponent(names.join(",")));
		return false;
	}
</script>
</body>
</html>
