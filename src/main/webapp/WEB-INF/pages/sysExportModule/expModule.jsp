<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模块导出结果</title></head>
<body>
<h3>模块导出结果</h3>
<s:if test="downloadFileName != null && downloadFileName.length() > 0">
	<p>导出文件：<a href="sysExportModule_download.action?downloadFileName=<s:property value="downloadFileName"/>"><s:property value="downloadFileName"/></a></p>
	<%-- 导出日志：服务写出的 <li> 条目 --%>
	<ul><s:property value="log" escapeHtml="false"/></ul>
</s:if>
<s:else>
	<p>没有导出任何模型（仅超级管理员可导出）。</p>
</s:else>
<p><a href="sysExportModule_index.action">返回</a></p>
</body>
</html>
