<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据维护模型</title></head>
<body>
<h3><s:if test="model.id == null">新增数据维护模型</s:if><s:else>编辑数据维护模型</s:else></h3>
<s:if test="model != null">
<form id="form" onsubmit="return save()">
	<s:if test="model.id != null"><input type="hidden" name="model.id" value="<s:property value="model.id"/>"/></s:if>
	<s:if test="model.uuid != null"><input type="hidden" name="model.uuid" value="<s:property value="model.uuid"/>"/></s:if>
	<s:if test="model.type != null"><input type="hidden" name="model.type" value="<s:property value="model.type"/>"/></s:if>
	<s:if test="model.rowcount != null"><input type="hidden" name="model.rowcount" value="<s:property value="model.rowcount"/>"/></s:if>
	<input type="hidden" name="model.groupId" value="<s:property value="model.groupId"/>"/>
	<p>所属分组：<s:property value="groupName"/></p>
	<p>名称：<input type="text" name="model.title" value="<s:property value="model.title"/>"/></p>
	<p>表单ID：<input type="text" name="model.formid" value="<s:property value="model.formid"/>"/> <s:property value="formName"/></p>
	<p>管理员(账号，逗号分隔)：<input type="text" name="model.master" value="<s:property value="model.master"/>"/></p>
	<p>说明：<textarea name="model.memo"><s:property value="model.memo"/></textarea></p>
	<p>允许新增：<select name="model.isAdd"><option value="1">是</option><option value="0" <s:if test="model.isAdd == 0">selected</s:if>>否</option></select>
		允许删除：<select name="model.isDel"><option value="1">是</option><option value="0" <s:if test="model.isDel == 0">selected</s:if>>否</option></select></p>
	<p>Excel导入：<select name="model.isImp"><option value="0">否</option><option value="1" <s:if test="model.isImp == 1">selected</s:if>>是</option></select>
		Excel导出：<select name="model.isExp"><option value="0">否</option><option value="1" <s:if test="model.isExp == 1">selected</s:if>>是</option></select></p>
	<p>记录操作日志：<select name="model.isLog"><option value="0">否</option><option value="1" <s:if test="model.isLog == 1">selected</s:if>>是</option></select>
		显示操作日志：<select name="model.isShowLog"><option value="0">否</option><option value="1" <s:if test="model.isShowLog == 1">selected</s:if>>是</option></select></p>
	<p>主数据：<select name="model.isMdm"><option value="0">否</option><option value="1" <s:if test="model.isMdm == 1">selected</s:if>>是</option></select>
		主数据中心：<select name="model.isMdmCenter"><option value="0">否</option><option value="1" <s:if test="model.isMdmCenter == 1">selected</s:if>>是</option></select></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
</s:if>
<s:else>
<p>没有找到该模型。</p>
</s:else>
<p><a href="sysDemEngine_index.action">返回模型管理</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysDemEngine_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			if (xhr.responseText == "success") {
				location.href = "sysDemEngine_showList.action?groupid=" + document.getElementsByName("model.groupId")[0].value;
			} else {
				document.getElementById("msg").innerHTML = "保存失败";
			}
		};
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
