<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模块导入</title></head>
<body>
<h3>模块导入</h3>
<p><a href="sysTransfer_uploadModule.action">上传模块压缩包</a> <a href="sysExportModule_index.action">模块导出</a></p>
<%-- 传输空间树：sysTransfer_showTree 返回“未传输请求”“已传输请求”及其下的传输空间 --%>
<div id="tree"></div>
<script type="text/javascript">
	function render(nodes) {
		var ul = document.createElement("ul");
		for (var i = 0; i < nodes.length; i++) {
			var n = nodes[i];
			var li = document.createElement("li");
			li.appendChild(document.createTextNode(n.name + " "));
			if (n.type != "group") {
				var page = n.type == "未传输" ? "showTransferPage" : "showFinishTransferPage";
				var links = [["sysTransfer_" + page + ".action?spaceId=" + n.id, "打开"],
					["sysTransfer_showImpLog.action?spaceId=" + n.id, "导入日志"],
					["sysTransfer_delModule.action?spaceId=" + n.id, "删除"]];
				for (var j = 0; j < links.length; j++) {
					var a = document.createElement("a");
					a.href = links[j][0];
					a.appendChild(document.createTextNode(links[j][1] + " "));
					li.appendChild(a);
				}
			}
			if (n.children && n.children.length > 0) {
				li.appendChild(render(n.children));
			}
			ul.appendChild(li);
		}
		return ul;
	}
	var treeXhr = new XMLHttpRequest();
	treeXhr.open("POST", "sysTransfer_showTree.action", true);
	treeXhr.onload = function() { document.getElementById("tree").appendChild(render(JSON.parse(treeXhr.responseText))); };
	treeXhr.send();
</script>
</body>
</html>
