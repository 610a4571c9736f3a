<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>组织权限管理</title></head>
<body>
<h3>组织权限管理</h3>
<s:if test="info != null && info != ''">
<p><s:property value="info"/></p>
</s:if>
<s:else>
<p>已保存权限组 <s:property value="purviewid"/> 授予的组织。</p>
</s:else>
<p><a href="sysPurGroup_openPurviewOrgTree.action?id=<s:property value="purviewid"/>">返回组织授权</a></p>
<p><a href="sysPurGroup_showPurviewOrgList.action?purviewid=<s:property value="purviewid"/>">授权组织列表</a></p>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
