<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>列表显示列</title></head>
<body>
<h3>列表显示列(模型ID：<s:property value="demId"/>)</h3>
<p><a href="sysDemDisplay_add.action?demId=<s:property value="demId"/>">添加显示列</a>
	<a href="#" onclick="return delSelected()">删除选中</a></p>
<table id="grid" border="1">
	<thead><tr><th></th><th>ID</th><th>标题</th><th>字段名</th><th>宽度</th><th>显示</th><th>操作</th></tr></thead>
	<tbody></tbody>
</table>
<p><a href="sysDemEngine_edit.action?id=<s:property value="demId"/>">返回模型</a></p>
<script type="text/javascript">
	var demId = "<s:property value="demId"/>";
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
		post("sysDemDisplay_" + method + ".action?demId=" + demId + "&id=" + id, load);
	}
	function load() {
		post("sysDemDisplay_showJson.action?demId=" + demId, function(text) {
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
				cell(tr, row.TITLE);
				cell(tr, row.FIELD_NAME);
				cell(tr, row.WIDTH);
				cell(tr, row.IS_DISPLAY == 0 ? "否" : "是");
				var td = tr.insertCell(-1);
				(function(id) {
					link(td, "设置", function() { location.href = "sysDemDisplay_edit.action?demId=" + demId + "&id=" + id; });
					link(td, "上移", function() { move("moveUp", id); });
					link(td, "下移", function() { move("moveDown", id); });
					link(td, "置顶", function() { move("moveTop", id); });
					link(td, "置底", function() { move("moveBottom", id); });
				})(row.ID);
			}
		});
	}
	function delSelected() {
		var ids = [];
		var boxes = document.getElementById("grid").getElementsByTagName("input");
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].checked) ids.push(boxes[i].value);
		}
		if (ids.length > 0 && confirm("确定删除选中的显示列吗？")) {
			post("sysDemDisplay_del.action?ids=" + ids.join(","), load);
		}
		return false;
	}
	load();
</script>
</body>
</html>
