<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集字段</title></head>
<body>
<h3>数据集字段</h3>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>">字段列表</a>
	<a href="sysEngineMetadataKey_showlist.action?metadataid=<s:property value="metadataid"/>">键</a>
	<a href="sysEngineMetadataMap_excelImpPage.action?metadataid=<s:property value="metadataid"/>">从Excel导入字段</a></p>
<iframe src="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>" width="100%" height="600"></iframe>
</body>
</html>
