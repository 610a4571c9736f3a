<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>上传模块压缩包</title></head>
<body>
<h3>上传模块压缩包</h3>
<%-- 只接受 .zip：Filename 带上所选文件名，服务按其扩展名判断；结果 {flag:true} 或 {flag:false} --%>
<form action="sysTransfer_doUploadModule.action" method="post" enctype="multipart/form-data"
	onsubmit="document.getElementById('Filename').value = document.getElementById('impModule').value.replace(/^.*[\\\/]/, ''); return true;">
	标题：<input type="text" name="title"/><br/>
	说明：<input type="text" name="memo"/><br/>
	压缩包(.zip)：<input type="file" name="impModule" id="impModule" accept=".zip"/><br/>
	<input type="hidden" name="Filename" id="Filename"/>
	<input type="submit" value="上传"/>
</form>
<p><a href="sysTransfer_index.action">返回</a></p>
</body>
</html>
