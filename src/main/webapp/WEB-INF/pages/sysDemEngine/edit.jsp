<%-- the edit page is the add page filled with the model --%>
<%@ include file="add.jsp" %>
