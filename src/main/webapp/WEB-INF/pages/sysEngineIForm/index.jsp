<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单模型</title></head>
<body>
<h3>表单模型</h3>
<form action="sysEngineIForm_dosearch.action" method="post">
	<input type="hidden" name="showtype" value="1"/>
	<input type="text" name="searchkey"/> <input type="submit" value="查询"/>
</form>
<div id="tree"></div>
<script type="text/javascript">
	// 按 sysEngineIForm_openjson 返回的树列出分组与表单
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
			li.innerHTML = n.name + " ";
			if (n.type == "group") {
				li.innerHTML += '<a href="sysEngineIForm_showList.action?showtype=0&groupid=' + n.id + '">表单列表</a> '
					+ '<a href="sysEngineIForm_add.action?groupid=' + n.id + '">新增表单</a>';
			} else {
				li.innerHTML += '<a href="sysEngineIForm_loadFormBaseInfo.action?id=' + n.id + '">基本信息</a> '
					+ '<a href="sysEngineIFormMap_index.action?formid=' + n.id + '">字段</a> '
					+ '<a href="sysEngineSubform_showListPage.action?formid=' + n.id + '">子表</a> '
					+ '<a href="sysEngineIFormDesginer_index.action?formid=' + n.id + '">模板</a> '
					+ '<a href="sysEngineIForm_loadFormStyle.action?id=' + n.id + '">样式</a> '
					+ '<a href="sysEngineIForm_loadFormScript.action?id=' + n.id + '">脚本</a> '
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
		if (confirm("删除表单将同时删除其字段、子表、数据字典、脚本和样式，确定吗？")) {
			call("sysEngineIForm_remove.action?id=" + id, function() { load(); });
		}
		return false;
	}
	function load() {
		call("sysEngineIForm_openjson.action", function(text) {
			var tree = document.getElementById("tree");
			tree.innerHTML = "";
			tree.appendChild(render(JSON.parse(text)));
		});
	}
	load();
</script>
</body>
</html>
