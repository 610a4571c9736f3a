<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>视图</title></head>
<body>
<h3><s:if test="model.id == null">新增视图</s:if><s:else>编辑视图</s:else></h3>
<s:if test="model != null">
<form id="form" onsubmit="return save()">
	<s:if test="model.id != null"><input type="hidden" name="model.id" value="<s:property value="model.id"/>"/></s:if>
	<input type="hidden" name="model.groupid" value="<s:property value="model.groupid"/>"/>
	<p>所属分组：<s:property value="groupname"/></p>
	<p>视图名：<input type="text" name="model.viewName" value="<s:property value="model.viewName"/>"/></p>
	<p>标题：<input type="text" name="model.title" value="<s:property value="model.title"/>"/></p>
	<p>SELECT语句：<br/><textarea name="model.viewSql" rows="8" cols="80"><s:property value="model.viewSql"/></textarea></p>
	<p>管理员：<input type="text" name="model.manager" value="<s:property value="model.manager"/>"/></p>
	<p>说明：<textarea name="model.remark"><s:property value="model.remark"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
<p id="msg"></p>
</s:if>
<s:else>
<p>没有找到该视图。</p>
</s:else>
<p><a href="sysEngineDbview_index.action">返回数据库视图</a></p>
<script type="text/javascript">
	function save() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineDbview_save.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() {
			if (xhr.responseText == "success") {
				location.href = "sysEngineDbview_showList.action?groupid=" + document.getElementsByName("model.groupid")[0].value;
			} else {
				document.getElementById("msg").innerHTML = xhr.responseText;
			}
		};
		xhr.send(new URLSearchParams(new FormData(document.getElementById("form"))).toString());
		return false;
	}
</script>
</body>
</html>
