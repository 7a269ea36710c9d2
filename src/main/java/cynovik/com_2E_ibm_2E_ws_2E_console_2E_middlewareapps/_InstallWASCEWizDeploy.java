/*
 * Renders one wizard step as an HTML table. It writes fixed markup, copies the Tiles attribute
 * "actionForm" into a local, prints a localized description through a Struts bean message tag,
 * then inserts a layout page and hands actionForm to it with a nested put tag. initTaglibLookup
 * gathers the tag handlers into a HashMap before rendering, and cleanupTaglibLookup passes them
 * back to putTagHandler in finally. Every tag's doEndTag result is checked, and SKIP_PAGE ends
 * rendering at once. Other failures clear buffered output and go to handlePageException.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * This page creates the deploy options step for installing applications
 * in IBM WebSphere Application Server Community Edition.
 *
 */
public final class _InstallWASCEWizDeploy extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation
{
    /**
     * Each entry is a tag library descriptor path followed by '^'-separated stamp values;
     * getDependants returns this array.
     */
    private static java.lang.String[] _jspx_dependants;
    static
    {
        _jspx_dependants = new java.lang.String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    /**
     * Always "unknown", as reported by getVersionInformation.
     */
    private static java.lang.String _jspx_classFileVersion = new java.lang.String("unknown");

    /**
     * Boolean.valueOf("false") unboxes to false, so isDebugClassFile returns false.
     */
    private static boolean _jspx_classFileDebugInfo = Boolean.valueOf("false");

    /**
     * Stays null in this class.
     */
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Returns the shared static array itself, not a copy, so changes made by a caller affect every
     * instance.
     */
    public java.lang.String[] getDependants()
    {
        return _jspx_dependants;
    }

    public java.lang.String getVersionInformation()
    {
        return _jspx_classFileVersion;
    }

    public boolean isDebugClassFile()
    {
        return _jspx_classFileDebugInfo;
    }

    /**
     * Writes the page in a fixed order: header row, message text, a second row holding the
     * inserted layout, then the footer.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {

        JspFactory _jspFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        PageContext _jspx_page_context = null;

        // This runs before the try block, so finally does not run if building the handler map
        // throws.
        HashMap _jspx_th_lookup = initTaglibLookup(request);
        org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = null;
        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = null;
        int _jspx_eval_tiles_insert_0 = 0;
        java.lang.String actionForm = null;
        try
        {
            _jspFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Buffer of 8192 chars with autoflush, a session, and no error page URL.
            pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
    
            // These writes emit only line breaks around the page's directives.
            out.write(_jspx_nl);
    
            out.write(_jspx_nl);
    
            out.write(_jspx_nl);
    
            out.write(_jspx_nl);
            out.write(doublenewline);
            out.write(doublenewline);
            out.write(_jspx_nl);
            out.write(_jspx_nl);
            out.write(_jspx_nl);
            out.write(_jspx_nl);
            out.write(_jspx_nl);
            out.write(doublenewline);
            out.write(_jspx_nl);
            out.write(doublenewline);
    
    // Handlers come from the lookup map, not from new instances, so each one must be fully reset
    // (page context, parent, attributes) before use.
    _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setName("actionForm");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // Returning here still runs finally, which releases the page context and the handlers.
    if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // findAttribute searches page, request, session and application scopes in that order.
    actionForm = (java.lang.String) _jspx_page_context.findAttribute("actionForm");
    out.write(headerMarkup);

    // The message tag writes its text into the open instruction row; true means it asked to skip
    // the page.
    if (handleMessageTag(_jspx_th_lookup, _jspx_page_context))
        return;
    out.write(rowMarkup);
        
    _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_lookup.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
    _jspx_th_tiles_insert_0.setParent(null);
    _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.middlewareapps/deploymentPropertiesWASCEAppLayout.jsp");
    _jspx_th_tiles_insert_0.setFlush(true);
    // The body runs unless doStartTag returns SKIP_BODY, and it repeats while doAfterBody returns
    // EVAL_BODY_AGAIN.
    _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
    do {
        /* TagChild type IS PutTag */
        out.write(itemMarkup);
        
        _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_lookup.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(_jspx_page_context);
        // With the insert tag as parent, the put tag can pass its "actionForm" value to the
        // enclosing insert.
        _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
        _jspx_th_tiles_put_0.setName("actionForm");
        _jspx_th_tiles_put_0.setValue(actionForm);
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
        }
        /* TagChild type IS end of PutTag */
                out.write(rowEndMarkup);
            } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
        }
        // Because setFlush(true) was called, output written so far is flushed before the layout
        // page is included.
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
        }
        out.write(footerMarkup);
    }
    catch( Throwable t ) {
        // A skip-page exception is not treated as an error: it is at most traced, and the output
        // is left as is.
        if (t instanceof javax.servlet.jsp.SkipPageException) { 
            if ( t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException ) {
                ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        }    
        else 
        {
            // Clears unsent output so an error page is not mixed with partial markup; anything
            // already flushed, such as output before the insert, has reached the client.
            if (out != null && out.getBufferSize() != 0)
            {
                out.clearBuffer();
            }
            if (pageContext != null) pageContext.handlePageException(t);
        }

    }
    finally {
        // Runs on every exit, including early returns, and hands all four handlers back under the
        // keys used to fetch them.
        if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);        cleanupTaglibLookup(request, _jspx_th_lookup);
    }
}

/**
 * CR LF, two chars.
 */
private static final  char[] _jspx_nl = new char[] {'\r','\n'};
    private static final char[] doublenewline;
    static {
        // 2 + 2 = 4 chars, so doublenewline is "\r\n\r\n".
        doublenewline = new char[_jspx_nl.length + _jspx_nl.length];
        System.arraycopy(_jspx_nl, 0, doublenewline, 0, _jspx_nl.length);
        System.arraycopy(_jspx_nl, 0, doublenewline, _jspx_nl.length, _jspx_nl.length);
    }

/**
 * Opens the table and the first row, whose class is instruction-text; handleMessageTag fills this
 * row.
 */
private static final  char[] headerMarkup = "\r\n\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\" class=\"instruction-text\">\r\n        ".toCharArray();

/**
 * Closes the instruction row and opens the cell that receives the inserted layout.
 */
private static final  char[] rowMarkup = "\r\n    </tr>\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\"nowrap>\r\n            \r\n            ".toCharArray();

private static final  char[] itemMarkup = "\r\n                ".toCharArray();

private static final  char[] rowEndMarkup = "\r\n            ".toCharArray();

/**
 * Closes the cell, the row and the table.
 */
private static final  char[] footerMarkup = "\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();    
    /**
     * Maps each local handler name to the object getTagHandler returns for the request and its
     * class key; the message tag is included so handleMessageTag can find it by name.
     */
    private HashMap initTaglibLookup(HttpServletRequest request){
        HashMap _jspx_th_lookup = new HashMap();
        _jspx_th_lookup.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_th_lookup.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_th_lookup.put("_jspx_th_tiles_insert_0", (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
        _jspx_th_lookup.put("_jspx_th_tiles_put_0", (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
        return _jspx_th_lookup;
    }

    /**
     * Each class key must match the one used in initTaglibLookup, so a handler is given back under
     * the same key it was fetched with.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_lookup){
        //cleanup useAttribute tag
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0"));
        //cleanup message tag
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_jspx_th_lookup.get("_jspx_th_bean_message_0"));
        //cleanup insert tag
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_lookup.get("_jspx_th_tiles_insert_0"));
        //cleanup put tag
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (org.apache.struts.taglib.tiles.PutTag)_jspx_th_lookup.get("_jspx_th_tiles_put_0"));
    }

    /**
     * Writes the text for the given resource key and returns true only when doEndTag returns
     * SKIP_PAGE, so the caller can stop; the getOut result is discarded.
     */
    private boolean handleMessageTag(HashMap _jspx_th_lookup, PageContext _jspx_page_context) throws Throwable{
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("middlewareapps.wizard.steps.options.deploy.description");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

}
/**
 * This class was generated by the JSP Compiler
 */
