// Stand-in for the application server's console tag library: shared helpers of the tags.
package com.ibm.ws.console.taglib.common;

import java.io.IOException;
import java.io.UncheckedIOException;
import javax.servlet.jsp.JspException;
import javax.servlet.jsp.PageContext;
import org.apache.struts.util.RequestUtils;

class Tags {
    /** The message of a key in the page's locale, the key itself when the bundle lacks it. */
    static String message(PageContext pageContext, String key) throws JspException {
        String text = RequestUtils.message(pageContext, null, null, key);
        return text == null ? key : text;
    }

    static void write(PageContext pageContext, String text) {
        try {
            pageContext.getOut().write(text);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
