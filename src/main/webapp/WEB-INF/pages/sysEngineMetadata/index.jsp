<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>存储模型</title></head>
<body>
<h3>存储模型</h3>
<form action="sysEngineMetadata_searchList.action" method="post">
	<input type="text" name="searchkey"/> <input type="submit" value="查询"/>
</form>
<div id="tree"></div>
<script type="text/javascript">
	// 按 sysEngineMetadata_openjson 返回的树列出分组与数据集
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
			li.appendChild(document.createTextNode(n.name + " "));
			if (n.type == "group") {
				li.innerHTML += '<a href="sysEngineMetadata_showList.action?groupid=' + n.id + '">数据集列表</a> '
					+ '<a href="sysEngineMetadata_add.action?groupid=' + n.id + '">新增数据集</a>';
			} else {
				li.innerHTML += '<a href="sysEngineMetadata_editShow.action?id=' + n.id + '">编辑</a> '
					+ '<a href="sysEngineMetadataMap_index.action?metadataid=' + n.id + '">字段</a> '
					+ '<a href="sysEngineMetadataKey_showlist.action?metadataid=' + n.id + '">键</a> '
					+ '<a href="#" onclick="return removeItem(' + n.id + ')">删除</a>';
			}
			if (n.children && n.children.length > 0) {
				li.appendChild(render(n.children));
			}
			ul.appendChild(li);
		}
		return ul;
	}
	function removeItem(id) {
		if (confirm("删除数据集将同时删除其数据表，确定吗？")) {
			call("sysEngineMetadata_remove.action?id=" + id, function() { load(); });
		}
		return false;
	}
	function load() {
		call("sysEngineMetadata_openjson.action", function(text) {
			var tree = document.getElementById("tree");
			tree.innerHTML = "";
			tree.appendChild(render(JSON.parse(text)));
		});
	}
	load();
</script>
</body>
</html>
