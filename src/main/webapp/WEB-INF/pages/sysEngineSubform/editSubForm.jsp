<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>表单子表</title></head>
<body>
<h3><s:if test="subForm.id == null">新增子表</s:if><s:else>编辑子表</s:else></h3>
<s:if test="subForm == null">
<p>子表不存在。</p>
</s:if>
<s:else>
<form action="sysEngineSubform_save.action" method="post">
	<s:if test="subForm.id != null">
	<input type="hidden" name="subForm.id" value="<s:property value="subForm.id"/>"/>
	<input type="hidden" name="subForm.orderindex" value="<s:property value="subForm.orderindex"/>"/>
	</s:if>
	<input type="hidden" name="subForm.iformId" id="iformId" value="<s:property value="subForm.iformId"/>"/>
	<p>子表标题：<input type="text" name="subForm.title" id="title" value="<s:property value="subForm.title"/>"/></p>
	<p>子表key：<input type="text" name="subForm.subtablekey" id="subtablekey" value="<s:property value="subForm.subtablekey"/>"/>
		<input type="button" value="按标题生成" onclick="createKey()"/>（模板中以 &#36;{子表key} 引用）</p>
	<p>作子表的表单：<select name="subForm.subformid" id="subformid"></select>
		<s:if test="title != null">当前：<s:property value="title"/></s:if></p>
	<p>类型：<input type="text" name="subForm.type" value="<s:property value="subForm.type"/>"/></p>
	<p>高度：<input type="text" name="subForm.height" value="<s:property value="subForm.height"/>"/>
		宽度：<input type="text" name="subForm.gridwidth" value="<s:property value="subForm.gridwidth"/>"/>
		固定行数：<input type="text" name="subForm.fixedrow" value="<s:property value="subForm.fixedrow"/>"/></p>
	<p>数据字典：<select name="subForm.dictionaryId"><option value="">无</option>
		<s:iterator value="dictionaryList"><option value="<s:property value="id"/>"<s:if test="id == subForm.dictionaryId"> selected="selected"</s:if>><s:property value="dicName"/></option></s:iterator>
	</select></p>
	<p>排序列：<input type="text" name="subForm.orderColumn" value="<s:property value="subForm.orderColumn"/>"/>
		<select name="subForm.orderType"><option value="asc">升序</option><option value="desc"<s:if test="subForm.orderType == 'desc'"> selected="selected"</s:if>>降序</option></select></p>
	<p>
		<s:iterator value="#{'autowidth':'自适应宽度','isResize':'可调大小','excelImp':'Excel导入','excelExp':'Excel导出','isCopy':'复制父项','isAdd':'可添加行','isDel':'可删除行','isSave':'保存父项'}">
		<s:property value="value"/>：<select name="subForm.<s:property value="key"/>"><option value="0">否</option><option value="1"<s:if test="subForm[key] == 1"> selected="selected"</s:if>>是</option></select>
		</s:iterator>
	</p>
	<input type="submit" value="保存"/>
</form>
</s:else>
<p><a href="sysEngineSubform_showListPage.action?formid=<s:property value="formid"/>">返回子表列表</a></p>
<script type="text/javascript">
	function send(url, data, after) {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", url, true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { after(xhr.responseText); };
		xhr.send(data);
	}
	function createKey() {
		send("sysEngineSubform_showSubFormKey.action", "formid=" + document.getElementById("iformId").value
			+ "&title=" + encodeURIComponent(document.getElementById("title").value), function(text) {
			document.getElementById("subtablekey").value = text;
		});
	}
	// 子表表单下拉框取自 sysEngineIForm_openjson 的表单节点
	function addOptions(select, nodes, current) {
		for (var i = 0; i < nodes.length; i++) {
			if (nodes[i].type == "iform" && nodes[i].id != document.getElementById("iformId").value) {
				var o = new Option(nodes[i].name, nodes[i].id);
				o.selected = nodes[i].id == current;
				select.options.add(o);
			}
			if (nodes[i].children) {
				addOptions(select, nodes[i].children, current);
			}
		}
	}
	if (document.getElementById("subformid")) {
		send("sysEngineIForm_openjson.action", "", function(text) {
			addOptions(document.getElementById("subformid"), JSON.parse(text), "<s:property value="subForm.subformid"/>");
		});
	}
</script>
</body>
</html>
