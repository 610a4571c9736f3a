<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>清除数据维护模型的数据</title></head>
<body>
<h3>清除数据维护模型的数据</h3>
<table border="1">
	<tr><th>模型</th><th>UUID</th><th>数据条数</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="TITLE"/></td>
		<td><s:property value="UUID"/></td>
		<td><s:property value="SIZE"/></td>
		<td><a href="#" onclick="return clearDem(<s:property value="DEMID"/>)">清除</a></td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineRoot_dataInitPage.action">返回数据初始化</a></p>
<script type="text/javascript">
	function clearDem(demid) {
		if (confirm("确定清除该模型的全部数据吗？")) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", "sysEngineRoot_doClearDem.action?demid=" + demid, true);
			xhr.onload = function() {
				if (xhr.responseText != "success") alert("未能全部清除");
				location.reload();
			};
			xhr.send();
		}
		return false;
	}
</script>
</body>
</html>
