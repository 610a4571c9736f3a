<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>查询条件</title></head>
<body>
<h3>查询条件(模型ID：<s:property value="id"/>)</h3>
<%-- condition：表单及子表单字段的下拉框(name=fieldName，值为"表单ID|字段名") --%>
<form action="sysDemSearch_add.action" method="post">
	<input type="hidden" name="demId" value="<s:property value="id"/>"/>
	<s:property value="condition" escapeHtml="false"/>
	连接：<select name="model.joinType"><option value="AND">并且</option><option value="OR">或者</option></select>
	<input type="submit" value="添加条件"/>
</form>
<p><a href="#" onclick="return removeSelected()">删除选中</a></p>
<table id="grid" border="1">
	<thead><tr><th></th><th>ID</th><th>连接</th><th>取值</th><th>条件</th><th>显示类型</th><th>枚举</th><th>可为空</th><th>操作</th></tr></thead>
	<tbody></tbody>
</table>
<p><a href="sysDemEngine_edit.action?id=<s:property value="id"/>">返回模型</a></p>
<script type="text/javascript">
	var demId = "<s:property value="id"/>";
	var formid = "<s:property value="formid"/>";
	function post(url, callback) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.onload = function() { callback(xhr.responseText); };
		xhr.send();
	}
	function cell(tr, text) {
		tr.insertCell(-1).appendChild(document.createTextNode(text == null ? "" : text));
	}
	function link(td, text, onclick) {
		var a = document.createElement("a");
		a.href = "#";
		a.onclick = function() { onclick(); return false; };
		a.appendChild(document.createTextNode(text));
		td.appendChild(a);
		td.appendChild(document.createTextNode(" "));
	}
	function move(method, id) {
		post("sysDemSearch_" + method + ".action?demId=" + demId + "&formid=" + formid + "&searchMapid=" + id, load);
	}
	function load() {
		post("sysDemSearch_load.action?id=" + demId, function(text) {
			var data = JSON.parse(text);
			var body = document.getElementById("grid").tBodies[0];
			body.innerHTML = "";
			for (var i = 0; i < data.rows.length; i++) {
				var row = data.rows[i];
				var tr = body.insertRow(-1);
				var box = document.createElement("input");
				box.type = "checkbox";
				box.value = row.ID;
				tr.insertCell(-1).appendChild(box);
				cell(tr, row.ID);
				cell(tr, row.JOINTYPE);
				cell(tr, row.SRC_TYPE);
				cell(tr, row.CONDITION);
				cell(tr, row.DISPLAY_TYPE);
				cell(tr, row.DISPLAY_ENUM);
				cell(tr, row.ISNULL);
				var td = tr.insertCell(-1);
				(function(id) {
					link(td, "设置", function() { location.href = "sysDemSearch_loadMapInfo.action?id=" + id; });
					link(td, "上移", function() { move("moveUp", id); });
					link(td, "下移", function() { move("moveDown", id); });
					link(td, "置顶", function() { move("moveFirst", id); });
					link(td, "置底", function() { move("moveLast", id); });
				})(row.ID);
			}
		});
	}
	function removeSelected() {
		var ids = [];
		var boxes = document.getElementById("grid").getElementsByTagName("input");
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].checked) ids.push(boxes[i].value);
		}
		if (ids.length > 0 && confirm("确定删除选中的查询条件吗？")) {
			post("sysDemSearch_remove.action?ids=" + ids.join(","), load);
		}
		return false;
	}
	load();
</script>
</body>
</html>
