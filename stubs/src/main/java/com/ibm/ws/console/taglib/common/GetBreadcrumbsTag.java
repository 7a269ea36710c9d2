// Stand-in for the application server's console tag library: puts the session's breadcrumb trail in a page attribute.
package com.ibm.ws.console.taglib.common;

import com.ibm.ws.console.core.breadcrumbs.BreadcrumbHelper;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.TagSupport;

public class GetBreadcrumbsTag extends TagSupport {
    private String name;

    public void setName(String name) {
        this.name = name;
    }

    public int doStartTag() {
        pageContext.setAttribute(name, BreadcrumbHelper.getBreadcrumbTrail((HttpServletRequest) pageContext.getRequest()));
        return SKIP_BODY;
    }
}
