// Stand-in for the application server's console tag library: writes the page messages of the request: the console's and the Struts action errors.
package com.ibm.ws.console.taglib.common;

import com.ibm.ws.console.core.error.IBMErrorMessage;
import java.util.Iterator;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.tagext.TagSupport;
import org.apache.struts.Globals;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;
import org.apache.struts.util.RequestUtils;
import org.apache.struts.util.ResponseUtils;

public class ErrorsTag extends TagSupport {
    public static final String MESSAGES = "com.ibm.ws.messages.error";

    public int doStartTag() throws JspException {
        StringBuilder html = new StringBuilder();
        Object messages = pageContext.getRequest().getAttribute(MESSAGES);
        if (messages instanceof IBMErrorMessage[]) {
            for (IBMErrorMessage m : (IBMErrorMessage[]) messages) {
                line(html, m.getSeverity() == IBMErrorMessage.ERROR ? "validation-error" : "validation-warn-info", m.getMessage());
            }
        }
        Object errors = pageContext.getRequest().getAttribute(Globals.ERROR_KEY);
        if (errors instanceof ActionMessages) {
            for (Iterator it = ((ActionMessages) errors).get(); it.hasNext();) {
                ActionMessage m = (ActionMessage) it.next();
                String text = RequestUtils.message(pageContext, null, null, m.getKey(), m.getValues());
                line(html, "validation-error", text == null ? m.getKey() : text);
            }
        }
        Tags.write(pageContext, html.toString());
        return SKIP_BODY;
    }

    private static void line(StringBuilder html, String cssClass, String text) {
        html.append("<div class=\"").append(cssClass).append("\">").append(ResponseUtils.filter(text)).append("</div>\n");
    }
}
