<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集字段</title></head>
<body>
<s:if test="model != null && model.id != null">
<p>字段 <s:property value="model.fieldname"/> 已保存。</p>
</s:if>
<s:else>
<p>字段未能保存（数据表的列未能增加）。</p>
</s:else>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>">返回字段列表</a></p>
</body>
</html>
