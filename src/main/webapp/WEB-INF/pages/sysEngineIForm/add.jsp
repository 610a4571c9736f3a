<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>新增表单</title></head>
<body>
<h3>新增表单</h3>
<form id="form" onsubmit="return save()">
	<p>所属分组：<s:property value="groupname"/></p>
	<input type="hidden" name="groupid" value="<s:property value="groupid"/>"/>
	<input type="hidden" name="model.metadataType" value="<s:property value="model.metadataType"/>"/>
	<input type="hidden" name="model.visitType" value="<s:property value="model.visitType"/>"/>
	<p>表单名称：<input type="text" name="model.iformTitle"/></p>
	<p>数据集：<select name="model.metadataid" id="metadataid"></select>（保存时按数据集的字段生成表单字段）</p>
	<p>管理员：<input type="text" name="model.master"/></p>
	<p>说明：<textarea name="model.memo"></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineIForm_index.action">返回表单模型</a></p>
<script type="text/javascript">
	function send(url, data, after) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { after(xhr.responseText); };
		xhr.send(data);
	}
	// 数据集下拉框取自 sysEngineMetadata_openjson 的数据集节点
	function addOptions(select, nodes) {
		for (var i = 0; i < nodes.length; i++) {
			if (nodes[i].type == "metadata") {
				select.options.add(new Option(nodes[i].name, nodes[i].id));
			}
			if (nodes[i].children) {
				addOptions(select, nodes[i].children);
			}
		}
	}
	send("sysEngineMetadata_openjson.action", "", function(text) {
		addOptions(document.getElementById("metadataid"), JSON.parse(text));
	});
	function save() {
		send("sysEngineIForm_save.action", new URLSearchParams(new FormData(document.getElementById("form"))).toString(), function(id) {
			if (id != "" && id != "0") {
				location.href = "sysEngineIFormMap_index.action?formid=" + id;
			} else {
				document.getElementById("msg").innerHTML = "保存失败";
			}
		});
		return false;
	}
</script>
</body>
</html>
