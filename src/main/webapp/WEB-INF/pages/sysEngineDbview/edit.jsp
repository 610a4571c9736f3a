<%-- the edit page is the add page filled with the view --%>
<%@ include file="add.jsp" %>
