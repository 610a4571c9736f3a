<%-- the edit page is the add page filled with the trigger --%>
<%@ include file="add.jsp" %>
