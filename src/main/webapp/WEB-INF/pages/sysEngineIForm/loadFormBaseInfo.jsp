<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单基本信息</title></head>
<body>
<h3>表单基本信息</h3>
<s:if test="model == null">
<p>表单不存在。</p>
</s:if>
<s:else>
<form id="form" onsubmit="return save()">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.groupid" value="<s:property value="model.groupid"/>"/>
	<input type="hidden" name="model.metadataid" value="<s:property value="model.metadataid"/>"/>
	<input type="hidden" name="model.metadataType" value="<s:property value="model.metadataType"/>"/>
	<input type="hidden" name="model.visitType" value="<s:property value="model.visitType"/>"/>
	<s:if test="model.iformTemplate != null">
	<input type="hidden" name="model.iformTemplate" value="<s:property value="model.iformTemplate"/>"/>
	</s:if>
	<input type="hidden" name="model.uuid" value="<s:property value="model.uuid"/>"/>
	<input type="hidden" name="model.createdate" value="<s:date name="model.createdate" format="yyyy-MM-dd'T'HH:mm:ss"/>"/>
	<p>所属分组：<s:property value="groupname"/></p>
	<p>数据集：<s:property value="metadataName"/> [<s:property value="tableName"/>]</p>
	<p>表单名称：<input type="text" name="model.iformTitle" value="<s:property value="model.iformTitle"/>"/></p>
	<p>管理员：<input type="text" name="model.master" value="<s:property value="model.master"/>"/></p>
	<p>模板文件：<s:property value="model.iformTemplate"/></p>
	<p>说明：<textarea name="model.memo"><s:property value="model.memo"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="model.id"/>">字段</a>
	<a href="sysEngineSubform_showListPage.action?formid=<s:property value="model.id"/>">子表</a>
	<a href="sysEngineIFormDesginer_index.action?formid=<s:property value="model.id"/>">模板</a>
	<a href="sysEngineIForm_loadFormStyle.action?id=<s:property value="model.id"/>">样式</a>
	<a href="sysEngineIForm_loadFormScript.action?id=<s:property value="model.id"/>">脚本</a></p>
</s:else>
<p><a href="sysEngineIForm_index.action">返回表单模型</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineIForm_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { document.getElementById("msg").innerHTML = xhr.responseText != "0" ? "已保存" : "保存失败"; };
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
