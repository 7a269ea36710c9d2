// Stand-in for the application server's console tag library: a link to the help topic of a page or field.
package com.ibm.ws.console.taglib.common;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import org.apache.struts.util.ResponseUtils;

public class InfoTag extends TagSupport {
    private String topic;
    private String image;
    private String label;

    public void setTopic(String topic) {
        this.topic = topic;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public int doStartTag() throws JspException {
        String context = ((HttpServletRequest) pageContext.getRequest()).getContextPath();
        StringBuilder html = new StringBuilder("<a href=\"").append(context).append("/help/")
                .append(ResponseUtils.filter(String.valueOf(topic))).append(".html\" target=\"WAS_help\">");
        if (image != null) {
            html.append("<img src=\"").append(context).append(ResponseUtils.filter(Tags.message(pageContext, image)))
                    .append("\" alt=\"\">");
        }
        if (label != null) html.append(ResponseUtils.filter(Tags.message(pageContext, label)));
        Tags.write(pageContext, html.append("</a>").toString());
        return SKIP_BODY;
    }
}
