<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>系统序列号</title></head>
<body>
<p>已删除序列号 <s:property value="id"/>。</p>
<p><a href="<s:url action="sysSequence_list"/>">返回列表</a></p>
</body>
</html>
