<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<%@ taglib prefix="s" uri="/struts-tags" %>
<!DOCTYPE html>
<html>
<head><title>授权组织列表</title></head>
<body>
<h3>授权组织列表</h3>
<p>权限组 <s:property value="purviewid"/> 授予的部门和用户：</p>
<iframe src="sysPurGroup_getPurviewOrgGridData.action?purviewid=<s:property value="purviewid"/>" style="width:100%;height:300px;border:0"></iframe>
<p><a href="sysPurGroup_openPurviewOrgTree.action?id=<s:property value="purviewid"/>">修改组织授权</a></p>
<p><a href="<s:url action="sysPurGroup_list"/>">返回权限组列表</a></p>
</body>
</html>
