<%-- search results are shown like the list of a group --%>
<%@ include file="showList.jsp" %>
