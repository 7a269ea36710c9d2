// Stand-in for the application server's console login: a new session is logged in as the request's user (or
// "admin" when the request has none) with its preferences (the font size multiplier 1), its config workspace and the
// cell context of that workspace.
package com.ibm.ws.console.launch;

import com.ibm.websphere.management.AdminServiceFactory;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.sm.workspace.WorkSpaceException;
import com.ibm.ws.sm.workspace.WorkSpaceManagerFactory;
import java.io.IOException;
import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpSession;

public class ConsoleLoginFilter implements Filter {
    public void init(FilterConfig config) {
    }

    public void doFilter(ServletRequest req, ServletResponse resp, FilterChain chain) throws IOException, ServletException {
        HttpServletRequest request = (HttpServletRequest) req;
        HttpSession session = request.getSession();
        // Logs in without a login page, unlike the server's console, which first asks for a user
        // id.
        if (session.getAttribute("user") == null) {
            String user = request.getRemoteUser() != null ? request.getRemoteUser() : "admin";
            try {
                WorkSpace workSpace = WorkSpaceManagerFactory.getManager().getWorkSpace(session.getId());
                session.setAttribute("workspace", workSpace);
                session.setAttribute("currentCellContext",
                        workSpace.findContext("cells/" + AdminServiceFactory.getAdminService().getCellName()));
            } catch (WorkSpaceException e) {
                throw new ServletException("cannot open the workspace of " + user, e);
            }
            session.setAttribute("prefsBean", new UserPreferenceBean());
            session.setAttribute("multiplier", Double.valueOf(1));
            session.setAttribute("user", new User(user));
        }
        chain.doFilter(req, resp);
    }

    public void destroy() {
    }
}
