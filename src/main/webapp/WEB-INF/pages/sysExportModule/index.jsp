<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模块导出</title></head>
<body>
<h3>模块导出</h3>
<p><a href="sysTransfer_index.action">模块导入</a></p>
<%-- 模型树：sysExportModule_showTreeJson 按分组逐层返回下级分组及其数据维护、流程、报表模型，勾选后导出 --%>
<form action="sysExportModule_expModule.action" method="post" onsubmit="return collect();">
	<div id="tree"></div>
	<input type="hidden" name="explist" id="explist"/>
	<input type="submit" value="导出选中模型"/>
</form>
<script type="text/javascript">
	function load(id, parent) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysExportModule_showTreeJson.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			var nodes = JSON.parse(xhr.responseText);
			var ul = document.createElement("ul");
			for (var i = 0; i < nodes.length; i++) {
				var n = nodes[i];
				var li = document.createElement("li");
				if (n.type == "group") {
					var a = document.createElement("a");
					a.href = "javascript:void(0)";
					a.onclick = (function(gid, item) { return function() { if (!item.loaded) { item.loaded = true; load(gid, item); } }; })(n.id, li);
					a.appendChild(document.createTextNode(n.name));
					li.appendChild(a);
				} else {
					var box = document.createElement("input");
					box.type = "checkbox";
					box.className = "module";
					box.value = n.typeId + "|" + n.id;
					li.appendChild(box);
					li.appendChild(document.createTextNode(n.name + " [" + n.typeName + "]"));
				}
				ul.appendChild(li);
			}
			parent.appendChild(ul);
		};
		xhr.send(id == null ? "" : "id=" + id);
	}
	function collect() {
		var boxes = document.getElementsByClassName("module"), list = [];
		for (var i = 0; i < boxes.length; i++) {
			if (boxes[i].checked) {
				list.push(boxes[i].value);
			}
		}
		if (list.length == 0) {
			alert("请选择要导出的模型");
			return false;
		}
		document.getElementById("explist").value = list.join(",");
		return true;
	}
	load(null, document.getElementById("tree"));
</script>
</body>
</html>
