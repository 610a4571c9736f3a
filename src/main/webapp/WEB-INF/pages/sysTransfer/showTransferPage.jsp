<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>模型传输</title></head>
<body>
<h3>模型传输</h3>
<%@ include file="modules.jspf" %>
<%-- 导入：结果为“成功导入了N个模型! ”或“未发现传输模型!” --%>
<form action="sysTransfer_impModule.action" method="post">
	<input type="hidden" name="spaceId" value="<s:property value="spaceId"/>"/>
	<label><input type="checkbox" name="isCover" value="cover"/>覆盖已存在的模型</label>
	<input type="submit" value="导入"/>
</form>
<p><a href="sysTransfer_showImpLog.action?spaceId=<s:property value="spaceId"/>">导入日志</a> <a href="sysTransfer_index.action">返回</a></p>
</body>
</html>
