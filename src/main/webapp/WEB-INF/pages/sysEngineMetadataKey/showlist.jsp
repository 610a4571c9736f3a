<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集的键</title></head>
<body>
<h3>数据集的键</h3>
<p><a href="sysEngineMetadataKey_add.action?metadataid=<s:property value="metadataid"/>">新增键</a></p>
<table border="1">
	<tr><th>键名</th><th>类型</th><th>字段</th><th>操作</th></tr>
	<s:iterator value="list">
	<tr>
		<td><s:property value="keyName"/></td>
		<td><s:property value="keyType"/></td>
		<td><s:property value="keyField"/></td>
		<td><a href="#" onclick="return removeKey(<s:property value="id"/>)">删除</a></td>
	</tr>
	</s:iterator>
</table>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>">返回字段列表</a></p>
<script type="text/javascript">
	function removeKey(id) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineMetadataKey_remove.action?id=" + id, true);
		xhr.onload = function() {
			if (xhr.responseText != "success") alert("删除失败");
			location.reload();
		};
		xhr.send();
		return false;
	}
</script>
</body>
</html>
