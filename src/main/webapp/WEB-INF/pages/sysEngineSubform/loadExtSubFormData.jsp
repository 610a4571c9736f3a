<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>扩展子表数据</title></head>
<body>
<h3>扩展子表数据</h3>
<p>节点：<s:property value="n_left"/></p>
</body>
</html>
