<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>消息队列监控</title></head>
<body>
<h3>消息队列监控</h3>
<p>已通过消息生产者发送一条测试消息（由 InvokeMessageConsumer 处理）。</p>
<h4>向当前用户的提醒队列发送消息</h4>
<form action="sysMessageQueue_sender.action" method="post">
	内容：<input type="text" name="sendContent"/>
	<input type="submit" value="发送"/>
</form>
<h4>接收消息</h4>
<p><a href="<s:url action="sysMessageQueue_receiver"/>">从当前用户的提醒队列取一条消息</a></p>
<p><a href="<s:url action="sysMessageQueue_showCurrentWinMsg"/>">当前用户的弹出窗口消息</a></p>
<form action="sysMessageQueue_showCurrentUserTip.action" method="post">
	消息类型：<select name="type">
		<option value="tip">tip（提醒）</option>
		<option value="showWin">showWin（弹出窗口）</option>
		<option value="trans_tip">trans_tip（传递数据）</option>
		<option value="asynMsg">asynMsg（异步执行）</option>
	</select>
	<input type="submit" value="取当前用户的消息"/>
</form>
</body>
</html>
