<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>从Excel导入数据</title></head>
<body>
<h3>从Excel导入数据</h3>
<p>Excel文件(.xls)的第一个工作表，首行为字段标题(或字段名)，其后每行导入为一条记录。</p>
<form action="sysDemWorkBox_doExcelImp.action" method="post" enctype="multipart/form-data">
	<input type="hidden" name="demId" value="<s:property value="demId"/>"/>
	<input type="hidden" name="formid" value="<s:property value="formid"/>"/>
	<input type="file" name="upFile" accept=".xls"/>
	<input type="submit" value="导入"/>
</form>
<p><a href="sysDemWorkBox_openJQGridDataList.action?demId=<s:property value="demId"/>">返回数据列表</a></p>
</body>
</html>
