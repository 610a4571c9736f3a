<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>数据集字段</title></head>
<body>
<h3><s:if test="model == null">新增字段</s:if><s:else>编辑字段</s:else></h3>
<form action="sysEngineMetadataMap_save.action" method="post">
	<s:if test="model != null">
	<input type="hidden" name="model.id" value="<s:property value="model.id"/>"/>
	<input type="hidden" name="model.metadataid" value="<s:property value="model.metadataid"/>"/>
	<input type="hidden" name="metadataid" value="<s:property value="model.metadataid"/>"/>
	<input type="hidden" name="model.mapIndex" value="<s:property value="model.mapIndex"/>"/>
	<input type="hidden" name="model.maptype" value="<s:property value="model.maptype"/>"/>
	<input type="hidden" name="model.param1" value="<s:property value="model.param1"/>"/>
	<input type="hidden" name="model.param2" value="<s:property value="model.param2"/>"/>
	<input type="hidden" name="model.param3" value="<s:property value="model.param3"/>"/>
	<input type="hidden" name="model.param4" value="<s:property value="model.param4"/>"/>
	<input type="hidden" name="model.param5" value="<s:property value="model.param5"/>"/>
	<p>字段名：<input type="text" name="model.fieldname" value="<s:property value="model.fieldname"/>" readonly="readonly"/></p>
	</s:if>
	<s:else>
	<input type="hidden" name="metadataid" id="metadataid" value="<s:property value="metadataid"/>"/>
	</s:else>
	<p>字段标题：<input type="text" name="model.fieldtitle" id="fieldtitle" value="<s:property value="model.fieldtitle"/>"/></p>
	<s:if test="model == null">
	<p>字段名：<input type="text" name="model.fieldname" id="fieldname"/>
		<input type="button" value="生成字段名" onclick="createFieldName()"/></p>
	</s:if>
	<p>类型：<s:select name="model.fieldtype" list="{'字符','数值','日期','日期时间','文本'}" theme="simple"/></p>
	<p>长度：<input type="text" name="model.fieldLength" value="<s:property value="model.fieldLength"/>"/>（数值可写“总长,小数位”）</p>
	<p>必填：<select name="model.fieldnotnull"><option value="0">否</option><option value="1"<s:if test="model.fieldnotnull == 1"> selected="selected"</s:if>>是</option></select></p>
	<p>显示类型：<input type="text" name="model.displaytype" value="<s:property value="model.displaytype"/>"/></p>
	<p>默认值：<input type="text" name="model.fielddefault" value="<s:property value="model.fielddefault"/>"/></p>
	<p>显示枚举值：<input type="text" name="model.displayenum" value="<s:property value="model.displayenum"/>"/></p>
	<p>列表显示宽度：<input type="text" name="model.displaywidth" value="<s:property value="model.displaywidth"/>"/></p>
	<p>输入框宽度：<input type="text" name="model.inputwidth" value="<s:property value="model.inputwidth"/>"/>
		高度：<input type="text" name="model.inputheight" value="<s:property value="model.inputheight"/>"/></p>
	<p>输入框附加HTML：<input type="text" name="model.htmlInner" value="<s:property value="model.htmlInner"/>"/></p>
	<input type="submit" value="保存"/>
</form>
<script type="text/javascript">
	function createFieldName() {
		var xhr = new XMLHttpRequest();
		xhr.open("POST", "sysEngineMetadataMap_createFieldName.action", true);
		xhr.setRequestHeader("Content-Type", "application/x-www-form-urlencoded");
		xhr.onload = function() { document.getElementById("fieldname").value = xhr.responseText; };
		xhr.send("metadataid=" + document.getElementById("metadataid").value
			+ "&metaMapTitle=" + encodeURIComponent(document.getElementById("fieldtitle").value));
	}
</script>
</body>
</html>
