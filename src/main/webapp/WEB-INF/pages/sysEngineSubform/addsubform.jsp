<%@ include file="editSubForm.jsp" %>
