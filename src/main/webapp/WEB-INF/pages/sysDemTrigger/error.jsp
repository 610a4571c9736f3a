<%@ page contentType="text/html; charset=UTF-8" pageEncoding="UTF-8" %>
<!DOCTYPE html>
<html>
<head><title>触发器</title></head>
<body>
<p>参数错误：缺少数据维护模型ID(demId)。</p>
</body>
</html>
