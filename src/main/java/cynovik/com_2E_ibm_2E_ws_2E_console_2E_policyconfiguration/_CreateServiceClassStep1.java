/*
 * Renders the first page of the service-class creation wizard. It writes blank lines and then
 * inserts the Tiles definition "serviceclass.wizard.steps.properties.attributes" through one
 * InsertTag handler. That handler is borrowed from the request's pool before the try and handed
 * back in the finally block. Failures other than skip-page ones clear the buffered output and go
 * to the page context's exception handling.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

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

public final class _CreateServiceClassStep1 extends HttpJspBase
    implements JspClassInformation {

  /**
   * Four tag library descriptors are reported through getDependants, and the static block fills
   * each slot.
   */
  private static  String[] dependants = new String[4];

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  public _CreateServiceClassStep1( ) {
  }

  public String[] getDependants() {
    return dependants;
  }

  public String getVersionInformation() {
    return "unknown";
  }
  public boolean isDebugClassFile() {
    return false;
  }

  private static final char[] _html0 = "\n".toCharArray();

  private static final char[] _html1 = "\n\n".toCharArray();

  private static final char[] _html2 = "\n\n\n    ".toCharArray();

  private static final char[] _html3 = "\n\n    ".toCharArray();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    JspWriter out = null;
    JspWriter  _jspx_out = null;
    // The handler map is built before the try so that cleanupTaglibLookup in the finally block can
    // return the same InsertTag instance on every path.
    HashMap _jspx_tags = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html1);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html1);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html2);
      // The helper returns true only when the insert tag's doEndTag asked for SKIP_PAGE. The page
      // then returns without its closing newline, and the finally block still runs.
      if (_jspx_meth_tiles_insert_0(_jspx_tags, pageContext))
        return;
      out.write(_html0);
    } catch (Throwable t) {
      // Only errors that are not skip-page ones clear the unsent buffer and reach
      // handlePageException. A WsSkipPageException just prints its trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    else if(t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
         com.ibm.ws.jsp.runtime.WsSkipPageException ee = (com.ibm.ws.jsp.runtime.WsSkipPageException)t;
         ee.printStackTraceIfTraceEnabled();}

    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_tags);
    }
  }

  // Tag handlers are borrowed from the request's pool here and handed back in cleanupTaglibLookup.
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap _jspx_tags = new HashMap();
    _jspx_tags.put("org.apache.struts.taglib.tiles.InsertTag_1735468118",
        (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118",
        "org.apache.struts.taglib.tiles.InsertTag"));
    return _jspx_tags;
  }

  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_tags) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118",
        (InsertTag) _jspx_tags.get("org.apache.struts.taglib.tiles.InsertTag_1735468118"));
  }

  /**
   * Runs the insert tag's full lifecycle. If doStartTag returns anything but SKIP_BODY, the body
   * text is written and doAfterBody is called, and this repeats while it returns EVAL_BODY_AGAIN.
   * For example, a first doAfterBody result of SKIP_BODY writes the body exactly once.
   */
  private boolean _jspx_meth_tiles_insert_0(HashMap _jspx_tags, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_tags.get("org.apache.struts.taglib.tiles.InsertTag_1735468118");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setDefinition("serviceclass.wizard.steps.properties.attributes");
      // With flush false, output written so far is not flushed before the insert. It stays in the
      // 8192-character buffer, so the catch block can still clear it.
      _jspx_th_tiles_insert_0.setFlush(false);
      int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
      if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(_html3);
          int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag becomes a true result, which tells _jspService to stop writing.
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
      return false;
  }
}
