<% response.sendRedirect(request.getContextPath() + "/login_home.action"); %>
