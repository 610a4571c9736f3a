<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>从Excel导入字段</title></head>
<body>
<h3>从Excel导入字段</h3>
<p>Excel文件(.xls)的第一个工作表，首行为标题行，各列依次为：字段标题、字段名(可空，按标题生成)、类型(字符/数值/日期/日期时间/文本)、长度、必填(1或是)、默认值。已有的字段跳过。</p>
<form action="sysEngineMetadataMap_doImpExcel.action" method="post" enctype="multipart/form-data">
	<input type="hidden" name="metadataid" value="<s:property value="metadataid"/>"/>
	<input type="file" name="upFile" accept=".xls"/>
	<input type="submit" value="导入"/>
</form>
<p><a href="sysEngineMetadataMap_index.action?metadataid=<s:property value="metadataid"/>">返回字段列表</a></p>
</body>
</html>
