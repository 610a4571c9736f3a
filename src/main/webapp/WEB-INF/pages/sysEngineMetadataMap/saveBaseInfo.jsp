<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集字段</title></head>
<body>
<p>已保存。</p>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>">返回字段列表</a></p>
</body>
</html>
