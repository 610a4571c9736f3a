<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>编辑数据集</title></head>
<body>
<h3>编辑数据集</h3>
<s:if test="model != null && model.id != null">
<form id="form" onsubmit="return save()">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.groupid" value="<s:property value="model.groupid"/>"/>
	<input type="hidden" name="model.entitytype" value="<s:property value="model.entitytype"/>"/>
	<input type="hidden" name="model.createdate" value="<s:date name="model.createdate" format="yyyy-MM-dd'T'HH:mm:ss"/>"/>
	<p>所属分组：<s:property value="groupname"/></p>
	<p>表名：<input type="text" name="model.entityname" value="<s:property value="model.entityname"/>" readonly="readonly"/></p>
	<p>数据集名称：<input type="text" name="model.entitytitle" value="<s:property value="model.entitytitle"/>"/></p>
	<p>管理员：<input type="text" name="model.master" value="<s:property value="model.master"/>"/></p>
	<p>说明：<textarea name="model.descirption"><s:property value="model.descirption"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="model.id"/>">字段</a>
	<a href="sysEngineMetadataKey_showlist.action?metadataid=<s:property value="model.id"/>">键</a></p>
</s:if>
<s:else>
<p>没有找到该数据集。</p>
</s:else>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineMetadata_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { document.getElementById("msg").innerHTML = "已保存"; };
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
