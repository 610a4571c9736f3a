<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模型分组</title></head>
<body>
<h3>模型分组</h3>
<p><a href="<s:url action="sysEngineGroup_add"/>">新增顶级分组</a></p>
<div id="tree"></div>
<script type="text/javascript">
	// 按 sysEngineGroup_openjson 返回的分组树逐级列出分组
	function call(url, after) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.onload = function() { after(xhr.responseText); };
		xhr.send();
	}
	function render(nodes) {
		var ul = document.createElement("ul");
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i];
			var li = document.createElement("li");
			li.appendChild(document.createTextNode(n.name + " (" + n.id + ") "));
			li.innerHTML += '<a href="sysEngineGroup_edit.action?id=' + n.id + '">编辑</a> '
				+ '<a href="sysEngineGroup_add.action?parentid=' + n.id + '">新增子分组</a> '
				+ '<a href="#" onclick="return act(\'moveUp\',' + n.id + ')">上移</a> '
				+ '<a href="#" onclick="return act(\'moveDown\',' + n.id + ')">下移</a> '
				+ '<a href="#" onclick="return act(\'remove\',' + n.id + ')">删除</a>';
			if (n.children && n.children.length > 0) {
				li.appendChild(render(n.children));
			}
			ul.appendChild(li);
		}
		return ul;
	}
	function act(method, id) {
		call("sysEngineGroup_" + method + ".action?id=" + id, function(msg) {
			if (msg != "success") alert(msg);
			load();
		});
		return false;
	}
	function load() {
		call("sysEngineGroup_openjson.action", function(text) {
			var tree = document.getElementById("tree");
			tree.innerHTML = "";
			tree.appendChild(render(JSON.parse(text)));
		});
	}
	load();
</script>
</body>
</html>
