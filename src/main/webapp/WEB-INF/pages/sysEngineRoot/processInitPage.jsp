<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>清除流程数据</title></head>
<body>
<h3>清除流程数据</h3>
<p>将清除全部流程实例数据，只有超级管理员可以执行。</p>
<input type="button" value="清除" onclick="clearProcess()"/>
<p id="msg"></p>
<p><a href="sysEngineRoot_dataInitPage.action">返回数据初始化</a></p>
<script type="text/javascript">
	function clearProcess() {
		if (!confirm("确定清除全部流程数据吗？")) return;
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineRoot_doClearProcess.action", true);
		xhr.onload = function() { document.getElementById("msg").innerHTML = xhr.responseText == "success" ? "已清除" : "未能清除"; };
		xhr.send();
	}
</script>
</body>
</html>
