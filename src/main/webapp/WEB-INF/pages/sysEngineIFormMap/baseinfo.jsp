<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单属性</title></head>
<body>
<h3>表单属性</h3>
<s:if test="sysEngineIform == null">
<p>表单不存在。</p>
</s:if>
<s:else>
<form action="sysEngineIFormMap_saveBaseInfo.action" method="post">
	<input type="hidden" name="sysEngineIform.id" value="<s:property value="sysEngineIform.id"/>"/>
	<input type="hidden" name="sysEngineIform.groupid" value="<s:property value="sysEngineIform.groupid"/>"/>
	<input type="hidden" name="sysEngineIform.metadataid" value="<s:property value="sysEngineIform.metadataid"/>"/>
	<input type="hidden" name="sysEngineIform.metadataType" value="<s:property value="sysEngineIform.metadataType"/>"/>
	<input type="hidden" name="sysEngineIform.uuid" value="<s:property value="sysEngineIform.uuid"/>"/>
	<input type="hidden" name="sysEngineIform.createdate" value="<s:date name="sysEngineIform.createdate" format="yyyy-MM-dd'T'HH:mm:ss"/>"/>
	<s:if test="sysEngineIform.iformTemplate != null">
	<input type="hidden" name="sysEngineIform.iformTemplate" value="<s:property value="sysEngineIform.iformTemplate"/>"/>
	</s:if>
	<p>表单名称：<input type="text" name="sysEngineIform.iformTitle" value="<s:property value="sysEngineIform.iformTitle"/>"/></p>
	<p>访问类型：<input type="text" name="sysEngineIform.visitType" value="<s:property value="sysEngineIform.visitType"/>"/></p>
	<p>管理员：<input type="text" name="sysEngineIform.master" value="<s:property value="sysEngineIform.master"/>"/></p>
	<p>说明：<textarea name="sysEngineIform.memo"><s:property value="sysEngineIform.memo"/></textarea></p>
	<input type="submit" value="保存"/>
</form>
</s:else>
<p><a href="sysEngineIFormMap_index.action?formid=<s:property value="formid"/>">字段列表</a>
	<a href="sysEngineIFormMap_showframe.action?formid=<s:property value="formid"/>">字段树</a>
	<a href="sysEngineIFormMap_tablist.action?formid=<s:property value="formid"/>">表单设置</a></p>
</body>
</html>
