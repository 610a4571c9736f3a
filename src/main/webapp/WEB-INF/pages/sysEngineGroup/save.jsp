<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模型分组</title></head>
<body>
<p>分组已保存。</p>
<p><a href="<s:url action="sysEngineGroup_list"/>">返回分组列表</a></p>
</body>
</html>
