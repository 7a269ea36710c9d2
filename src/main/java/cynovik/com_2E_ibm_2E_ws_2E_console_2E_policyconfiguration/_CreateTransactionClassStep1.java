/*
 * Renders one wizard page by writing blank-line padding and then handing all visible content to a
 * Struts Tiles insert tag bound to the definition
 * "transactionclass.wizard.steps.properties.attributes". _jspService prepares a page context,
 * writes the padding and calls insertAttributes, which takes the tag through its start, body and
 * end callbacks. initTaglibLookup takes the single InsertTag handler before rendering, and
 * cleanupTaglibLookup gives it back in the finally block on every exit.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

public final class _CreateTransactionClassStep1 extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation
{

    /**
     * Tag library descriptors this page depends on, each a path and a modification stamp joined by
     * '^'; getDependants returns the array itself.
     */
    private static java.lang.String[] dependants = { "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006", "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006", "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006", "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006" };
    private static java.lang.String classVersion = new String("unknown");
    private static boolean debugClassFile = false;

    public java.lang.String[] getDependants()
    {
        return dependants;
    }

    public java.lang.String getVersionInformation()
    {
        return classVersion;
    }

    public boolean isDebugClassFile()
    {
        return debugClassFile;
    }

    public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response) throws java.io.IOException, javax.servlet.ServletException
    {
        javax.servlet.jsp.JspFactory jspFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.http.HttpSession session = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.jsp.JspWriter out = null;
        java.lang.Object page = null;
        javax.servlet.jsp.JspWriter _jspx_out = null;
        // Taken before the try, so the finally block can hand the handler back whatever happens
        // later.
        java.util.HashMap jspx_th_handlers = initTaglibLookup(request);
        try {
            jspFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // No error page, a session, an 8192-character buffer and auto-flush are requested.
            pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(twoNewlines);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(twoNewlines);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(threeNewlinesIndent);
            // True from insertAttributes means the end callback returned SKIP_PAGE, and the page
            // stops with no more output.
            if (!insertAttributes(jspx_th_handlers, pageContext)) {
                // The 0, 1 range writes just one newline from twoNewlines.
                out.write(twoNewlines, 0, 1);
                return;
            }
        } catch (java.lang.Throwable t) {
            // SkipPageException ends the request quietly instead of going to the error handler.
            if ((t instanceof javax.servlet.jsp.SkipPageException)) {
                if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException))
                    ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
                return;
            } else {
                javax.servlet.jsp.JspWriter tmp_out = _jspx_out;
                // Unsent buffered output is cleared so the error response does not begin with half
                // a page; a zero buffer size leaves nothing to clear.
                if (tmp_out != null && tmp_out.getBufferSize() != 0)
                    tmp_out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
                return;
            }
        } finally {
            if (jspFactory != null)
                jspFactory.releasePageContext(pageContext);
            // Reached after normal return, skip and error, so the handler always goes back.
            cleanupTaglibLookup(request, jspx_th_handlers);
        }
    }

    private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest request)
    {
        java.util.HashMap tagHandlers = new java.util.HashMap();
        // The handler comes from a fixed key plus its class name and is cast to InsertTag;
        // cleanupTaglibLookup returns it under the same key.
        tagHandlers.put("_jspx_th_tiles_insert_0", (org.apache.struts.taglib.tiles.InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", "org.apache.struts.taglib.tiles.InsertTag"));
        return tagHandlers;
    }

    private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest request, java.util.HashMap tagHandlers)
    {
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", (org.apache.struts.taglib.tiles.InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0"));
    }

    /**
     * Returns true only for SKIP_PAGE from doEndTag; Throwable is declared so tag failures are
     * caught in _jspService.
     */
    private boolean insertAttributes(java.util.HashMap jspx_th_handlers, javax.servlet.jsp.PageContext pageContext)
        throws java.lang.Throwable
    {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag)jspx_th_handlers.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        // Null parent: the tag is top-level.
        _jspx_th_tiles_insert_0.setParent(null);
        _jspx_th_tiles_insert_0.setDefinition("transactionclass.wizard.steps.properties.attributes");
        // With flush off, buffered output stays in the buffer until after the insert.
        _jspx_th_tiles_insert_0.setFlush(false);
        // A start result of SKIP_BODY skips the body; otherwise the body is written once and again while
        // doAfterBody returns EVAL_BODY_AGAIN.
        if (_jspx_th_tiles_insert_0.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do
                out.write(twoNewlinesIndent);
            while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // SKIP_PAGE: the rest of the page is not rendered
        if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return true;
        else
            return false;
    }

    /**
     * Whitespace pieces: threeNewlinesIndent goes out once before the insert, twoNewlinesIndent
     * once per body pass.
     */
    private static final char newline[] = "\n".toCharArray();
    private static final char twoNewlines[] = "\n\n".toCharArray();
    private static final char threeNewlinesIndent[] = "\n\n\n    ".toCharArray();
    private static final char twoNewlinesIndent[] = "\n\n    ".toCharArray();
    private static org.apache.jasper.runtime.ProtectedFunctionMapper functionMapper = null;

}
