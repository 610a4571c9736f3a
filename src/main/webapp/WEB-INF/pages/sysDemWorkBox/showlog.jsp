<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>操作日志</title></head>
<body>
<h3>操作日志(模型ID：<s:property value="demId"/>)</h3>
<s:property value="loadLogHTML" escapeHtml="false"/>
<s:if test="pager != null">
<p>共<s:property value="totalRecords"/>条 第<s:property value="pager.currentPage"/>/<s:property value="pager.totalPages"/>页
	<a href="sysDemWorkBox_showlog.action?demId=<s:property value="demId"/>&instanceId=<s:property value="instanceId"/>&curPage=<s:property value="pager.currentPage"/>&pagerMethod=first">首页</a>
	<a href="sysDemWorkBox_showlog.action?demId=<s:property value="demId"/>&instanceId=<s:property value="instanceId"/>&curPage=<s:property value="pager.currentPage"/>&pagerMethod=previous">上一页</a>
	<a href="sysDemWorkBox_showlog.action?demId=<s:property value="demId"/>&instanceId=<s:property value="instanceId"/>&curPage=<s:property value="pager.currentPage"/>&pagerMethod=next">下一页</a>
	<a href="sysDemWorkBox_showlog.action?demId=<s:property value="demId"/>&instanceId=<s:property value="instanceId"/>&curPage=<s:property value="pager.currentPage"/>&pagerMethod=last">末页</a></p>
</s:if>
<p><a href="sysDemWorkBox_openJQGridDataList.action?demId=<s:property value="demId"/>">返回数据列表</a></p>
<script type="text/javascript">
	function delLog(id) {
		if (confirm("确定删除该日志吗？")) {
			var xhr = new XMLHttpRequest();
			xhr.open("POST", "sysIformActionLog_dellogItem.action?dataid=" + id, true);
			xhr.onload = function() { location.reload(); };
			xhr.send();
		}
		return false;
	}
</script>
</body>
</html>
