<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>存储模型</title></head>
<body>
<p>数据集已移到上级分组。</p>
<p><a href="sysEngineMetadata_index.action">返回存储模型</a></p>
</body>
</html>
