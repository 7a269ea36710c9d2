// Stand-in for the application server's console tag library: adds the page to the session's breadcrumb trail and, when asked, writes the trail.
package com.ibm.ws.console.taglib.common;

import com.ibm.ws.console.core.breadcrumbs.BreadcrumbHelper;
import com.ibm.ws.console.core.breadcrumbs.impl.BreadcrumbImpl;
import java.util.ArrayList;
import java.util.List;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import org.apache.struts.util.ResponseUtils;

public class BreadcrumbTag extends TagSupport {
    private String title;
    private String handler;
    private String renderer;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setHandler(String handler) {
        this.handler = handler;
    }

    public void setRenderer(String renderer) {
        this.renderer = renderer;
    }

    /** The trail keeps the entries before this page's id (same id: cut there), then this page. */
    public int doStartTag() throws JspException {
        HttpServletRequest request = (HttpServletRequest) pageContext.getRequest();
        List trail = new ArrayList();
        for (Object o : BreadcrumbHelper.getBreadcrumbTrail(request)) {
            if (String.valueOf(getId()).equals(((BreadcrumbImpl) o).getId())) break;
            trail.add(o);
        }
        trail.add(new BreadcrumbImpl(Tags.message(pageContext, title), handler, getId(), getId()));
        BreadcrumbHelper.setBreadcrumbTrail(request, trail);
        if ("true".equals(renderer)) {
            StringBuilder html = new StringBuilder();
            for (Object o : trail) {
                BreadcrumbImpl b = (BreadcrumbImpl) o;
                if (html.length() > 0) html.append(" &gt; ");
                html.append("<a href=\"").append(ResponseUtils.filter(String.valueOf(b.getUrl()))).append("\">")
                        .append(ResponseUtils.filter(b.getTitle())).append("</a>");
            }
            Tags.write(pageContext, html.toString());
        }
        return SKIP_BODY;
    }
}
