/*
 * Renders one page of a work-class creation wizard. It writes a few blank lines of template text
 * and then hands all visible content to a Tiles insert of the definition
 * workclass.wizard.steps.properties.attributes. _jspService sets up a page context and writer,
 * runs the insert through _jspx_meth_tiles_insert_0, and returns early if that tag asks to skip
 * the rest of the page. The single tag handler is borrowed per request by initTaglibLookup and
 * handed back by cleanupTaglibLookup in the finally block, whether the page completes, skips or
 * fails.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

public final class _CreateWorkClassStep1 extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Tag library descriptors this page depends on, reported through getDependants; each entry is a
   * path followed by further caret-separated fields.
   */
  private static java.lang.String[] _jspx_dependants = new java.lang.String[4];

  static {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  public _CreateWorkClassStep1( ) {
  }

  /**
   * Returns the shared static array itself, not a copy, so a caller that changes it changes it for
   * every instance.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  public java.lang.String getVersionInformation() {
           return "unknown"; 
  }
  public boolean isDebugClassFile() {
           return false;      
  }
  /**
   * Order matters here: the page context must exist before the writer is taken, and the Tiles
   * insert runs last so its output follows the template text. When the insert helper returns true,
   * the method returns at once and the trailing newline is not written.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse  response)
throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    java.util.HashMap _jspx_taglibMap = initTaglibLookup(request);
    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Asks for a session, an 8192-byte output buffer and autoflush; no error page is named, so
      // failures reach handlePageException in the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
  			null, true, 8192, true);
 pageContext.getServletContext();
 pageContext.getServletConfig();
 pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      /* ****** Output Stage ********** */
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      // A true result means the insert tag's doEndTag returned SKIP_PAGE.
      if (_jspx_meth_tiles_insert_0(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string1);
    }
    catch (java.lang.Throwable t) {
      // A SkipPageException is a deliberate stop, not an error, so it is not passed on; only the
      // WebSphere subtype gets a chance to print its stack trace.
      if (t instanceof javax.servlet.jsp.SkipPageException) {
          if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)) {
              ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
          }
      }
      else {
        // Any other failure first discards buffered output that has not been sent, so a partial
        // page is not mixed into the error response, and then goes to the page context.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    }
    finally {
      // Releasing the context and returning the handler happen here so they run on success, skip
      // and error alike.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglibMap);
    }
  }

  private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest request) {
    java.util.HashMap _jspx_taglibMap = new java.util.HashMap();
    // Borrows an InsertTag from the base class pool and stores it under the key the helper method
    // uses to look it up.
    _jspx_taglibMap.put("_jspx_th_tiles_insert_0", (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", "org.apache.struts.taglib.tiles.InsertTag"));
    return _jspx_taglibMap;
  }

  private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest request, java.util.HashMap _jspx_taglibMap) {
    // Returns the handler taken in initTaglibLookup to the same pool key, so the pool gets back
    // exactly what was borrowed.
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", (org.apache.struts.taglib.tiles.InsertTag)_jspx_taglibMap.get("_jspx_th_tiles_insert_0"));
  }

  /**
   * Drives the tag lifecycle: set context and parent, set attributes, doStartTag, loop over the
   * body if asked, then doEndTag. Returns true only when doEndTag yields SKIP_PAGE, which tells
   * _jspService to stop.
   */
  private boolean _jspx_meth_tiles_insert_0(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taglibMap.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent(null);
    _jspx_th_tiles_insert_0.setDefinition("workclass.wizard.steps.properties.attributes");
    _jspx_th_tiles_insert_0.setFlush(false);
    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    // The body, which is whitespace only, is written on each pass; the loop repeats only while
    // doAfterBody returns EVAL_BODY_AGAIN.
    if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(_jsp_string4);
        int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Template text written by _jspService and by the insert body; all four pieces are whitespace
   * only.
   */
  private final static char _jsp_string1[] = "\n".toCharArray();
  private final static char _jsp_string2[] = "\n\n".toCharArray();
  private final static char _jsp_string3[] = "\n\n\n    ".toCharArray();
  private final static char _jsp_string4[] = "\n\n    ".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
