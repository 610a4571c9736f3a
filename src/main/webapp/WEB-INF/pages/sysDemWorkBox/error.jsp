<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据维护工作台</title></head>
<body>
<p><s:if test="tipsInfo != null"><s:property value="tipsInfo"/></s:if><s:else>参数错误</s:else></p>
<p><a href="sysDemWorkBox_index.action">返回工作台</a></p>
</body>
</html>
