<%@ include file="loadMapObject.jsp" %>
