<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title><s:property value="title"/></title></head>
<body>
<h3><s:property value="title"/></h3>
<script type="text/javascript">
	// init_params("字段=值;字段=值")带入数据地址
	var initParams = "<s:property value="init_params" escapeHtml="false" escapeJavaScript="true"/>".replace(/;/g, "&");
</script>
<%-- toolbar、searchArea、content、searchscript 由 SysDemWorkBoxService 生成 --%>
<div id="toolbar"><s:property value="toolbar" escapeHtml="false"/></div>
<div id="searchArea"><s:property value="searchArea" escapeHtml="false"/></div>
<div id="content"><s:property value="content" escapeHtml="false"/></div>
<s:property value="searchscript" escapeHtml="false"/>
<p><a href="sysDemWorkBox_index.action">返回工作台</a></p>
</body>
</html>
