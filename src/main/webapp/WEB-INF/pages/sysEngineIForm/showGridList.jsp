<%@ include file="showList.jsp" %>
