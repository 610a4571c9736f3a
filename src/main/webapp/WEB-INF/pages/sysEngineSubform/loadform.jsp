<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>子表数据</title></head>
<body>
<h3>子表数据：<s:property value="subForm.title"/> [<s:property value="subForm.subtablekey"/>]</h3>
<s:if test="subForm == null">
<p>子表不存在。</p>
</s:if>
<s:else>
<form onsubmit="return load()">
	实例ID：<input type="text" id="instanceId"/> 页：<input type="text" id="pageNo" value="1" size="3"/>
	<input type="submit" value="查询"/>
</form>
<p id="info"></p>
<table border="1" id="grid"></table>
<p><a href="sysEngineSubform_showListPage.action?formid=<s:property value="subForm.iformId"/>">返回子表列表</a></p>
<script type="text/javascript">
	// 数据取自 sysEngineSubform_loadSubFormData：{page,total,records,rows}
	function load() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineSubform_loadSubFormData.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			var grid = document.getElementById("grid");
			grid.innerHTML = "";
			if (xhr.responseText == "") return;
			var data = JSON.parse(xhr.responseText);
			document.getElementById("info").innerHTML = "共 " + data.records + " 行，第 " + data.page + "/" + data.total + " 页";
			for (var i = 0; i < data.rows.length; i++) {
				var tr = grid.insertRow(-1);
				for (var k in data.rows[i]) {
					tr.insertCell(-1).appendChild(document.createTextNode(k + "=" + data.rows[i][k]));
				}
			}
		};
		xhr.send("subformid=<s:property value="subForm.id"/>&subformkey=<s:property value="subForm.subtablekey"/>"
			+ "&instanceId=" + document.getElementById("instanceId").value + "&page.pageNo=" + document.getElementById("pageNo").value);
		return false;
	}
</script>
</s:else>
</body>
</html>
