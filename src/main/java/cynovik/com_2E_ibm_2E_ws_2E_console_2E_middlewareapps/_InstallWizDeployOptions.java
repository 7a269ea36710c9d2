/*
 * Renders one HTML fragment. It reads a Tiles attribute named actionForm and echoes it inside an
 * HTML comment. It then writes a table whose first row holds the message for a deploy-options
 * description key, and whose second row inserts a deployment-properties layout page, passing
 * actionForm on as a Tiles put. _jspService drives each request: initTaglibLookup fills a
 * per-request map with one handler per tag, the tag code pulls its handlers from that map by
 * variable name, and cleanupTaglibLookup hands them back in the finally block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

public final class _InstallWizDeployOptions extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  public String[] getDependants() {
    return _InstallWizDeployOptions._jsp_dependants;
  }

  public String getVersionInformation() {
    return _InstallWizDeployOptions._jsp_version;
  }

  public boolean isDebugClassFile() {
    return _InstallWizDeployOptions._jspx_debug;
  }

  /**
   * Five tag library descriptor entries, each a path followed by '^'-separated fields.
   * getDependants returns this same array reference, not a copy.
   */
  private static String[] _jsp_dependants;
  static {
    _jsp_dependants = new String[5];
    (_InstallWizDeployOptions._jsp_dependants)[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    (_InstallWizDeployOptions._jsp_dependants)[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    (_InstallWizDeployOptions._jsp_dependants)[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    (_InstallWizDeployOptions._jsp_dependants)[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    (_InstallWizDeployOptions._jsp_dependants)[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }

  /**
   * The version reported by getVersionInformation is the literal "unknown", and isDebugClassFile
   * always reports false.
   */
  private static String _jsp_version = new String("unknown");
  private static boolean _jspx_debug = false;

  /**
   * Fixed markup between tag calls is kept as char arrays and written with write(char[]), so no
   * per-request String is built.
   */
  private static final char[] _jsp_string1;
  static {
    _jsp_string1 = "\r\n".toCharArray();
  }

  private static final char[] _jsp_string2;
  static {
    _jsp_string2 = "\r\n\r\n".toCharArray();
  }

  private static final char[] _jsp_string3;
  static {
    _jsp_string3 = "<!-- Action Form = ".toCharArray();
  }

  private static final char[] _jsp_string4;
  static {
    _jsp_string4 = " -->\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\" class=\"instruction-text\">\r\n        "
        .toCharArray();
  }

  private static final char[] _jsp_string5;
  static {
    _jsp_string5 = "\r\n    </tr>\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\"nowrap>\r\n\r\n            "
        .toCharArray();
  }

  private static final char[] _jsp_string6;
  static {
    _jsp_string6 = "\r\n                ".toCharArray();
  }

  private static final char[] _jsp_string7;
  static {
    _jsp_string7 = "\r\n            ".toCharArray();
  }

  private static final char[] _jsp_string8;
  static {
    _jsp_string8 = "\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();
  }

  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap_0 = null;

  public void _jspService(javax.servlet.http.HttpServletRequest request,
      javax.servlet.http.HttpServletResponse response) throws java.io.IOException,
      javax.servlet.ServletException {

    javax.servlet.jsp.JspFactory factory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;

    // Initialize the tag library lookup table for this JSP
    java.util.HashMap _jspx_th_table = initTaglibLookup(request);

    javax.servlet.jsp.tagext.TagSupport _jspx_th = null;
    Object _jspx_ret = null;
    int _jspx_n = 0;
    javax.servlet.jsp.tagext.Tag _jspx_th_ = null;
    try {
      factory = javax.servlet.jsp.JspFactory.getDefaultFactory();

      response.setContentType("text/html");
      // Requests a page context that has a session, an 8192-character buffer and autoflush on, so
      // a full buffer is flushed rather than raising an overflow.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept so that the catch block can clear its buffer even if out were
      // reassigned.
      _jspx_out = out;

      // Only line breaks are written before the first tag, so the leading output is whitespace.
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string2);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string2);
      out.write(_InstallWizDeployOptions._jsp_string1);
      out.write(_InstallWizDeployOptions._jsp_string2);

      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 =
          (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_table.get("_jspx_th_tiles_useAttribute_0");
      // The handler has no parent and is told to expose the Tiles attribute actionForm as a String
      // under the same name.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // A SKIP_PAGE end result stops rendering here, and the finally block still releases the
      // context and returns the handlers.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      java.lang.String actionForm = null;
      // findAttribute searches page, request, session and application scope in that order. If the
      // attribute is absent it yields null, and print then writes the text "null" inside the HTML
      // comment.
      actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
      out.write(_InstallWizDeployOptions._jsp_string2);
      out.write(_InstallWizDeployOptions._jsp_string3);

      out.print(actionForm);
      out.write(_InstallWizDeployOptions._jsp_string4);

      // The helper returns true only when the message tag's end asks to skip the rest of the page.
      if (_jspx_meth_bean_message_0(_jspx_th_table, pageContext))
        return;
      out.write(_InstallWizDeployOptions._jsp_string5);

      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 =
          (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_table.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      // Flush is set to true, so output already buffered is flushed before the layout page is
      // inserted.
      _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.middlewareapps/deploymentPropertiesLayout.jsp");
      _jspx_th_tiles_insert_0.setFlush(true);
      int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
      // The body runs unless doStartTag returns SKIP_BODY. In that case the insert goes straight
      // to its end tag with no put registered.
      if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(_InstallWizDeployOptions._jsp_string6);

          //  tiles:put
          org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 =
              (org.apache.struts.taglib.tiles.PutTag) _jspx_th_table.get("_jspx_th_tiles_put_0");
          _jspx_th_tiles_put_0.setPageContext(pageContext);
          // Making the insert tag the parent is how the put value reaches the enclosing insert
          // rather than standing alone.
          _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
          _jspx_th_tiles_put_0.setName("actionForm");
          // This can be null when no actionForm attribute was found.
          _jspx_th_tiles_put_0.setValue(actionForm);
          int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
          if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_InstallWizDeployOptions._jsp_string7);

          // The body repeats only on EVAL_BODY_AGAIN. Each pass reconfigures the same put handler
          // taken from the map.
          int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The insert's end tag runs after the body loop. A SKIP_PAGE result here also leaves the
      // closing table markup unwritten.
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(_InstallWizDeployOptions._jsp_string8);

    } catch (Throwable t) {
      // SkipPageException is treated as a normal early stop. Any other Throwable first discards
      // unflushed output, so a partial page is not mixed with the error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // The check covers failures that happen before getPageContext returns, when there is no
        // context to report through.
        if (pageContext != null)
          pageContext.handlePageException(t);
      } else {
        // The skip path only traces when the runtime's own subclass is thrown, then returns
        // without an error.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
          ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
        return;
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // released once per request.
      if (factory != null)
        factory.releasePageContext(pageContext);

      cleanupTaglibLookup(request, _jspx_th_table);
    }
  }

  /**
   * Builds the map that _jspService and the message helper read. Keys are the tag variable names
   * used in the lookups, and each value comes from getTagHandler with a per-tag key and the
   * handler class name. The same four keys must appear in cleanupTaglibLookup.
   */
  private java.util.HashMap initTaglibLookup(
      final javax.servlet.http.HttpServletRequest request) {
    java.util.HashMap table = new java.util.HashMap();
    table.put("_jspx_th_tiles_useAttribute_0",
        (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,
            "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    table.put("_jspx_th_bean_message_0",
        (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,
            "org.apache.struts.taglib.bean.MessageTag_-1729453182",
            "org.apache.struts.taglib.bean.MessageTag"));
    table.put("_jspx_th_tiles_insert_0",
        (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request,
            "org.apache.struts.taglib.tiles.InsertTag_-83863534",
            "org.apache.struts.taglib.tiles.InsertTag"));
    table.put("_jspx_th_tiles_put_0",
        (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request,
            "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    return table;
  }

  /**
   * Hands each handler back through putTagHandler under the key that fetched it. It runs from
   * finally even when rendering stopped early, so handlers are returned on every exit path.
   */
  private void cleanupTaglibLookup(final javax.servlet.http.HttpServletRequest request,
      java.util.HashMap table) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (org.apache.struts.taglib.tiles.UseAttributeTag) table.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (org.apache.struts.taglib.bean.MessageTag) table.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
        (org.apache.struts.taglib.tiles.InsertTag) table.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
        (org.apache.struts.taglib.tiles.PutTag) table.get("_jspx_th_tiles_put_0"));
  }

  /**
   * Renders the description message into the current page writer. It returns true when the caller
   * must stop rendering, and false when it should go on.
   */
  private boolean _jspx_meth_bean_message_0(java.util.HashMap _jspx_th_table,
      javax.servlet.jsp.PageContext pageContext) throws Throwable {
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 =
        (org.apache.struts.taglib.bean.MessageTag) _jspx_th_table.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // The text comes from the message resources for this key; the page holds no literal
    // description.
    _jspx_th_bean_message_0.setKey("middlewareapps.wizard.steps.options.deploy.description");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

}
