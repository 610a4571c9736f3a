<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单子表</title></head>
<body>
<p>子表 <s:property value="subForm.title"/> [<s:property value="subForm.subtablekey"/>] 已保存。</p>
<p><a href="sysEngineSubform_showListPage.action?formid=<s:property value="formid"/>">返回子表列表</a></p>
</body>
</html>
