<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>系统序列号</title></head>
<body>
<h3>系统序列号</h3>
<table border="1">
	<tr><th>ID</th><th>关键词</th><th>当前值</th><th>描述</th><th>操作</th></tr>
	<s:iterator value="availableItems">
	<tr>
		<td><s:property value="id"/></td>
		<td><s:property value="sequencekey"/></td>
		<td><s:property value="sequencevalue"/></td>
		<td><s:property value="sequencedesc"/></td>
		<td>
			<a href="<s:url action="sysSequence_load"><s:param name="id" value="id"/></s:url>">编辑</a>
			<a href="<s:url action="sysSequence_delete"><s:param name="id" value="id"/></s:url>">删除</a>
		</td>
	</tr>
	</s:iterator>
</table>
<p>
	共 <s:property value="totalRows"/> 条，第 <s:property value="currentPage"/> 页
	<a href="<s:url action="sysSequence_list"><s:param name="currentPage" value="currentPage"/><s:param name="pagerMethod">first</s:param></s:url>">首页</a>
	<a href="<s:url action="sysSequence_list"><s:param name="currentPage" value="currentPage"/><s:param name="pagerMethod">previous</s:param></s:url>">上一页</a>
	<a href="<s:url action="sysSequence_list"><s:param name="currentPage" value="currentPage"/><s:param name="pagerMethod">next</s:param></s:url>">下一页</a>
	<a href="<s:url action="sysSequence_list"><s:param name="currentPage" value="currentPage"/><s:param name="pagerMethod">last</s:param></s:url>">末页</a>
</p>
<h4>新增序列号（<a href="<s:url action="sysSequence_addItem"/>">取下一个ID</a>）</h4>
<form action="sysSequence_save.action" method="post">
	ID：<input type="text" name="model.id" required/>
	关键词：<input type="text" name="model.sequencekey"/>
	当前值：<input type="text" name="model.sequencevalue" value="1"/>
	描述：<input type="text" name="model.sequencedesc"/>
	<input type="submit" value="保存"/>
</form>
</body>
</html>
