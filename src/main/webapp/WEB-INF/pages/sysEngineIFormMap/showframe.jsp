<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单字段树</title></head>
<body>
<h3>表单字段树</h3>
<div id="tree"></div>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">字段列表</a>
	<a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a>
	<a href="sysEngineIFormMap_tablist.action?formid=<s:property value="formid"/>">表单设置</a></p>
<script type="text/javascript">
	// 按 sysEngineIFormMap_treeJson 返回的树列出表单的字段
	function render(nodes) {
		var ul = document.createElement("ul");
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i];
			var li = document.createElement("li");
			if (n.type == "map") {
				var a = document.createElement("a");
				a.href = "sysEngineIFormMap_loadMapObject.action?formid=<s:property value="formid"/>&id=" + n.id;
				a.appendChild(document.createTextNode(n.name));
				li.appendChild(a);
				li.appendChild(document.createTextNode(" " + n.displayType));
			} else {
				li.appendChild(document.createTextNode(n.name));
			}
			if (n.children && n.children.length > 0) {
				li.appendChild(render(n.children));
			}
			ul.appendChild(li);
		}
		return ul;
	}
	var xhr = new XMLHttpRequest();
	xhr.open("POST", "sysEngineIFormMap_treeJson.action?formid=<s:property value="formid"/>", true);
	xhr.onload = function() { document.getElementById("tree").appendChild(render(JSON.parse(xhr.responseText))); };
	xhr.send();
</script>
</body>
</html>
