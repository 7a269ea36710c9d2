// Stand-in for the application server's compiled-JSP page base class.
package com.ibm.ws.jsp.runtime;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

/** Jasper's page base plus the per-request tag handler lookup the compiled pages use. */
public abstract class HttpJspBase extends org.apache.jasper.runtime.HttpJspBase {

    /** A new handler of the named class for this request; the page hands it back through putTagHandler. */
    protected JspTag getTagHandler(HttpServletRequest request, String poolKey, String className) {
        try {
            return (JspTag) Class.forName(className, true, getClass().getClassLoader()).getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("tag handler " + className, e);
        }
    }

    /** Releases a handler at the end of the request. */
    protected void putTagHandler(HttpServletRequest request, String poolKey, JspTag handler) {
        if (handler instanceof Tag) ((Tag) handler).release();
    }
}
