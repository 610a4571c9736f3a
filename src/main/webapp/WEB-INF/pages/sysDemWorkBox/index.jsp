<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据维护工作台</title></head>
<body>
<h3>数据维护工作台</h3>
<%-- sysDemWorkBox_mdmCenterTree：含主数据中心模型的分组及这些模型 --%>
<div id="tree"></div>
<script type="text/javascript">
	function render(nodes) {
		var ul = document.createElement("ul");
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i];
			var li = document.createElement("li");
			if (n.type == "dem") {
				var a = document.createElement("a");
				a.href = "sysDemWorkBox_openJQGridDataList.action?demId=" + n.id;
				a.appendChild(document.createTextNode(n.name));
				li.appendChild(a);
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
	xhr.open("POST", "sysDemWorkBox_mdmCenterTree.action?parentid=<s:property value="parentid"/>", true);
	xhr.onload = function() { document.getElementById("tree").appendChild(render(JSON.parse(xhr.responseText))); };
	xhr.send();
</script>
</body>
</html>
