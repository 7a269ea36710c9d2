// Stand-in for the application server's console: the breadcrumb trail of a session.
package com.ibm.ws.console.core.breadcrumbs;

import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;

public class BreadcrumbHelper {
    public static final String TRAIL = "com.ibm.ws.console.core.breadcrumbs.trail";

    public static void setBreadcrumbTrail(HttpServletRequest request, List trail) {
        request.getSession().setAttribute(TRAIL, new ArrayList(trail));
    }

    public static List getBreadcrumbTrail(HttpServletRequest request) {
        List trail = (List) request.getSession().getAttribute(TRAIL);
        return trail == null ? new ArrayList() : trail;
    }
}
