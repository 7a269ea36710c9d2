/*
 * Renders a page that is only blank lines around a Tiles insert of the
 * "transactionclass.wizard.steps.members.attributes" definition. _jspService sets up the page
 * context and writer, writes the fixed newline arrays, then hands the insert to
 * _jspx_meth_tiles_insert_0. That method drives the InsertTag handler held in the per-request map
 * that initTaglibLookup builds. cleanupTaglibLookup runs in the finally block, so the handler is
 * handed back whether rendering finishes, skips or fails.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.tiles.InsertTag;

public final class _CreateTransactionClassStep2 extends HttpJspBase implements JspClassInformation
{
    /**
     * Each entry is a tag library descriptor path, a numeric timestamp and the same time as text,
     * joined by '^'; getDependants returns this array itself.
     */
    private static String[] _jspx_dependants = new String[4];

    static
    {
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }

    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;

    private static final char[] NEWLINE = "\n".toCharArray();
    /**
     * Fixed text chunks written verbatim; _jspx_psc2 is the body text of the insert tag.
     */
    private static final char[] _jspx_psc0 = "\n\n".toCharArray();
    private static final char[] _jspx_psc1 = "\n\n\n    ".toCharArray();
    private static final char[] _jspx_psc2 = "\n\n    ".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // The map is built before the try, so if getTagHandler throws here the finally block never
        // runs and nothing is handed back.
        HashMap _jspx_taghandlermap = initTaglibLookup(request);

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // No error page, session required, an 8192-char buffer and autoflush; because the
            // buffer is nonzero, the catch below can clear unflushed output.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(_jspx_psc0);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(_jspx_psc0);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(_jspx_psc1);
            // True means the insert's doEndTag asked to skip the rest of the page, so the trailing
            // newline is not written.
            if (_jspx_meth_tiles_insert_0(_jspx_taghandlermap, pageContext))
                return;
            out.write(NEWLINE);
        } catch (Throwable t) {
    		// A real failure discards buffered output and goes to handlePageException; a skip
    		// counts as a normal end and is only traced when it is the runtime's
    		// WsSkipPageException.
    		if (!(t instanceof SkipPageException)){
    			if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                	_jspx_out.clearBuffer();
    			if (pageContext != null) pageContext.handlePageException(t);
    		}
            else{
            	if(t instanceof WsSkipPageException)
                	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
		} finally {
            // This runs on every exit, including the early return after a skipped page.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_taghandlermap);
        }
    }

    private HashMap initTaglibLookup(final HttpServletRequest request) {
        HashMap _jspx_taghandlermap = new HashMap();
        {
            // The getTagHandler key is the class name plus a numeric suffix; cleanupTaglibLookup
            // passes the same key to putTagHandler, and the map key is the one the render method
            // looks up.
            InsertTag tag = (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", "org.apache.struts.taglib.tiles.InsertTag");
            _jspx_taghandlermap.put("_jspx_th_tiles_insert_0", tag);
        }
        return _jspx_taghandlermap;
    }

    private void cleanupTaglibLookup(final HttpServletRequest request, final HashMap taghandlermap) {
        {
            InsertTag tag = (InsertTag) taghandlermap.get("_jspx_th_tiles_insert_0");
            putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", tag);
        }
    }

    /**
     * Returns true only when doEndTag answers SKIP_PAGE. Any doStartTag result but SKIP_BODY writes the
     * body straight to the page writer, and repeats it while doAfterBody answers EVAL_BODY_AGAIN.
     */
    private boolean _jspx_meth_tiles_insert_0(HashMap _jspx_taghandlermap, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();

        InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_0");
        // A null parent marks the insert as top-level; the definition and flush=false must be set
        // before doStartTag uses them.
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        _jspx_th_tiles_insert_0.setParent(null);

        _jspx_th_tiles_insert_0.setDefinition("transactionclass.wizard.steps.members.attributes");
        _jspx_th_tiles_insert_0.setFlush(false);
        int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
                out.write(_jspx_psc2);
            } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

            return true;
        return false;
    }
}
