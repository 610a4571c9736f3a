<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据库视图</title></head>
<body>
<h3>数据库视图</h3>
<form action="sysEngineDbview_searchList.action" method="post">
	<input type="text" name="searchkey"/> <input type="submit" value="查询"/>
</form>
<div id="tree"></div>
<script type="text/javascript">
	// 按 sysEngineDbview_treeJson 返回的树列出分组与视图
	function render(nodes) {
		var ul = document.createElement("ul");
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i];
			var li = document.createElement("li");
			li.appendChild(document.createTextNode(n.name + " "));
			if (n.type == "group") {
				li.innerHTML += '<a href="sysEngineDbview_showList.action?groupid=' + n.id + '">视图列表</a> '
					+ '<a href="sysEngineDbview_add.action?groupid=' + n.id + '">新增视图</a>';
			} else {
				li.innerHTML += '<a href="sysEngineDbview_edit.action?id=' + n.id + '">编辑</a>';
			}
			if (n.children && n.children.length > 0) {
				li.appendChild(render(n.children));
			}
			ul.appendChild(li);
		}
		return ul;
	}
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "sysEngineDbview_treeJson.action", true);
	xhr.onload = function() { document.getElementById("tree").appendChild(render(JSON.parse(xhr.responseText))); };
	xhr.send();
</script>
</body>
</html>
