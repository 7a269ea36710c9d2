/*
 * Renders one step of a wizard form as an HTML table with three rows: a required name field, a
 * required edition field and an optional edition description field, each with a localized label
 * and tooltip. The two required rows also carry a marker image. A Tiles attribute "actionForm"
 * gives the name of a form bean, and bean:define reads that bean's "edition" property; when the
 * property is empty the edition box is prefilled with "1.0.0". initTaglibLookup fetches the tag
 * handlers into a per-request map before rendering, _jspService and the _jspx_meth helpers
 * configure and run them, and cleanupTaglibLookup hands them back in the finally block. Whenever a
 * tag's doEndTag returns SKIP_PAGE, rendering stops at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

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

/**
 * Servlet for the page, and the source of class information through getDependants,
 * getVersionInformation and isDebugClassFile, which return the static fields below unchanged.
 */
public final class _InstallUnmanagedWizGeneral extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Five tag library descriptor entries, filled by the static block; each holds a descriptor path
   * followed by caret-separated values, and getDependants returns this same array, not a copy.
   */
  private static java.lang.String[] dependants = new java.lang.String[5];
  private static java.lang.String classVersion = new String("unknown");
  /**
   * Always false here, because nothing in the class assigns it.
   */
  private static boolean debugClassFile = false;
  /**
   * Never assigned in this class, so it stays null.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;


  public java.lang.String[] getDependants() {
    return dependants;
  }

  public java.lang.String getVersionInformation() {
    return classVersion;
  }

  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }

  public boolean isDebugClassFile(){
     return debugClassFile;
   }

  public _InstallUnmanagedWizGeneral() {}

  /**
   * Builds the handler map, opens a page context, writes the table while interleaving literal
   * markup with tag output, and always hands the handlers back in finally, even after an early
   * return or an exception.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    javax.servlet.jsp.JspWriter out = null;

      JspFactory _jspFactory = null;

      // Built before the try so that finally can pass the same map to cleanupTaglibLookup; an
      // exception thrown here escapes before any page context exists.
      HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap = this.initTaglibLookup(request);

    try {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments mean no error page URL, a session is required, an 8192-byte output buffer is
      // used and the buffer flushes automatically when full.
      pageContext = _jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // These three return values are discarded and nothing below reads them.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Kept apart from out so the catch block still reaches the writer the page context handed
      // out.
      _jspx_out = out;
      // Each CR LF pair writes one blank line into the response ahead of the table.
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_TagLookupMap.get("_jspx_th_tiles_useAttribute_0");
      // Publishes the Tiles attribute "actionForm" as a String page attribute; a SKIP_PAGE result
      // ends the request with no further output.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

        return;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match.
      String actionForm = (String) pageContext.findAttribute("actionForm");
      out.write('\r');
      out.write('\n');
      // bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_TagLookupMap.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("edition");
      // The bean name comes from actionForm at run time; for example, if actionForm is "wizForm",
      // edition is read from that bean's "edition" property.
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("edition");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

        return;
      String edition = (String) pageContext.findAttribute("edition");
      out.write('\r');
      out.write('\n');
      // Prefill used only when the form bean reports an empty edition.
      String TMP_EDITION = "1.0.0";
      // Each label's title attribute is closed around the text the next helper writes, so the
      // quote characters in these literals must stay paired with the helper calls.
      out.write("\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"name\" title='");
      if (_jspx_meth_bean_message_0(_jspx_TagLookupMap, pageContext))
        return;
      out.write("'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='");
      if (_jspx_meth_bean_message_1(_jspx_TagLookupMap, pageContext))
        return;
      out.write("'>\r\n                    ");
      if (_jspx_meth_bean_message_2(_jspx_TagLookupMap, pageContext))
        return;
      out.write("\r\n                </label>\r\n            </span>\r\n            <br/>\r\n            ");
      if (_jspx_meth_html_text_0(_jspx_TagLookupMap, pageContext))
        return;
      out.write("\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"edition\" title='");
      if (_jspx_meth_bean_message_3(_jspx_TagLookupMap, pageContext))
        return;
      out.write("'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='");
      if (_jspx_meth_bean_message_4(_jspx_TagLookupMap, pageContext))
        return;
      out.write("'>\r\n                    ");
      if (_jspx_meth_bean_message_5(_jspx_TagLookupMap, pageContext))
        return;
      out.write("\r\n                </label>\r\n            </span>\r\n            <br/>\r\n\r\n            ");
      // Chooses how the edition box is filled: an empty edition gets the inline tag with value
      // "1.0.0", so the user sees 1.0.0; any other edition, such as "2.1", goes to a helper that
      // sets no value, so the box shows the bean's property instead.
      if (edition.equals("")) {
        out.write("\r\n\t\t\t\t");
        out.write("\r\n            \t");
        //  html:text
        org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag) _jspx_TagLookupMap.get("_jspx_th_html_text_1");
        _jspx_th_html_text_1.setPageContext(pageContext);
        _jspx_th_html_text_1.setParent(null);
        _jspx_th_html_text_1.setProperty("edition");
        _jspx_th_html_text_1.setSize("25");
        _jspx_th_html_text_1.setStyleClass("textEntryRequired");
        _jspx_th_html_text_1.setStyleId("edition");
        // An explicit value takes the place of the form property's own value in the rendered
        // input.
        _jspx_th_html_text_1.setValue(TMP_EDITION);
        _jspx_th_html_text_1.doStartTag();
        if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        out.write("\r\n            ");
} else{
        out.write("\r\n\t\t\t\t");
        // Configures the same property, size, style class and id as the inline branch, but sets no
        // value.
        if (_jspx_meth_html_text_1(_jspx_TagLookupMap, pageContext))
          return;
        out.write("            \t            \r\n            ");
}
        out.write("\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <label for=\"editionDesc\" title='");
      if (_jspx_meth_bean_message_6(_jspx_TagLookupMap, pageContext))
        return;
      out.write("'>\r\n                ");
      if (_jspx_meth_bean_message_7(_jspx_TagLookupMap, pageContext))
        return;
      out.write("\r\n            </label>\r\n            <br/>\r\n            ");
      if (_jspx_meth_html_text_2(_jspx_TagLookupMap, pageContext))
        return;
      out.write("\r\n        </td>\r\n    </tr>\r\n</table>\r\n");
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Drops unflushed partial HTML so that error handling does not append to a half-written
        // table; the size check avoids clearBuffer on an unbuffered writer, where it throws
        // IOException.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // Passes the throwable to the page context; without a page context the throwable is
        // dropped here.
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // A skip request ends the page quietly, and the stack trace is printed only when the
        // runtime's skip exception reports that tracing is on.
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
        ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
        return;
      }
    } finally {
      // Runs after the early returns above as well, so every acquired page context is released.
      if (_jspFactory != null) _jspFactory.releasePageContext(pageContext);
        // Runs even when the factory was never obtained, so the handlers fetched before the try
        // are always handed back.
        cleanupTaglibLookup(request, _jspx_TagLookupMap);
    }
  }

    /**
     * Fetches five handlers, one per map key; each call passes a pool key made of the tag class
     * name plus a suffix, and also the class name on its own.
     */
    private HashMap <String, javax.servlet.jsp.tagext.JspTag> initTaglibLookup(HttpServletRequest request) {
      HashMap <String, javax.servlet.jsp.tagext.JspTag> lookup = new HashMap <String, javax.servlet.jsp.tagext.JspTag> ();
      lookup.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
      lookup.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
      lookup.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
      lookup.put("_jspx_th_html_text_0", (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", "org.apache.struts.taglib.html.TextTag"));
      lookup.put("_jspx_th_html_text_1", (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", "org.apache.struts.taglib.html.TextTag"));
      return lookup;
    }

    /**
     * Must use the same pool keys and map keys as initTaglibLookup; if a key is added there and
     * not here, that handler is never handed back.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap <String, javax.servlet.jsp.tagext.JspTag> lookup) {
      putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag) lookup.get("_jspx_th_tiles_useAttribute_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag) lookup.get("_jspx_th_bean_define_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) lookup.get("_jspx_th_bean_message_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (org.apache.struts.taglib.html.TextTag) lookup.get("_jspx_th_html_text_0"));
      putTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", (org.apache.struts.taglib.html.TextTag) lookup.get("_jspx_th_html_text_1"));
    }

  /**
   * Each helper follows the same contract: it configures one handler, runs doStartTag and
   * doEndTag, and returns true only when doEndTag asks to skip the page, so the caller returns.
   */
  private boolean _jspx_meth_bean_message_0(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    // The writer fetched here is not used; the tag writes through the page context set on it.
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    // Message key for the name label's tooltip.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.name.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Reads the handler stored under the "_0" key, like every later message helper, so that one
   * handler is reconfigured for each message in turn and the key set here replaces the previous
   * one.
   */
  private boolean _jspx_meth_bean_message_1(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    // Same key as message helper 4; the text goes into the marker image's alt attribute.
    _jspx_th_bean_message_1.setKey("information.required");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the visible text of the name label.
   */
  private boolean _jspx_meth_bean_message_2(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("middlewareapps.detail.name");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Input bound to the form's "name" property with no explicit value, so it shows whatever the
   * bean holds.
   */
  private boolean _jspx_meth_html_text_0(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) _jspx_TagLookupMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(_jspx_page_context);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("name");
    _jspx_th_html_text_0.setSize("25");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.setStyleId("name");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Tooltip text for the edition label.
   */
  private boolean _jspx_meth_bean_message_3(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("middlewareapps.detail.edition.description");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Alt text for the edition row's marker image.
   */
  private boolean _jspx_meth_bean_message_4(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("information.required");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible text of the edition label.
   */
  private boolean _jspx_meth_bean_message_5(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent(null);
    _jspx_th_bean_message_5.setKey("middlewareapps.detail.edition");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Reads the handler stored under the "_jspx_th_html_text_0" key, the same one the name field
   * used, so every setter it needs is applied again here before the tag runs.
   */
  private boolean _jspx_meth_html_text_1(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag) _jspx_TagLookupMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_1.setPageContext(_jspx_page_context);
    _jspx_th_html_text_1.setParent(null);
    _jspx_th_html_text_1.setProperty("edition");
    _jspx_th_html_text_1.setSize("25");
    _jspx_th_html_text_1.setStyleClass("textEntryRequired");
    _jspx_th_html_text_1.setStyleId("edition");
    _jspx_th_html_text_1.doStartTag();
    if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Tooltip for the description label, whose row has no marker image.
   */
  private boolean _jspx_meth_bean_message_6(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent(null);
    _jspx_th_bean_message_6.setKey("middlewareapps.detail.editionDesc.description");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible text of the description label.
   */
  private boolean _jspx_meth_bean_message_7(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_TagLookupMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent(null);
    _jspx_th_bean_message_7.setKey("middlewareapps.detail.editionDesc");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Uses style class "textEntry" rather than "textEntryRequired", which matches the description
   * row having no required marker.
   */
  private boolean _jspx_meth_html_text_2(HashMap <String, javax.servlet.jsp.tagext.JspTag> _jspx_TagLookupMap, PageContext _jspx_page_context)
          throws Throwable {
    _jspx_page_context.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_2 = (org.apache.struts.taglib.html.TextTag) _jspx_TagLookupMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_2.setPageContext(_jspx_page_context);
    _jspx_th_html_text_2.setParent(null);
    _jspx_th_html_text_2.setProperty("editionDesc");
    _jspx_th_html_text_2.setSize("25");
    _jspx_th_html_text_2.setStyleClass("textEntry");
    _jspx_th_html_text_2.setStyleId("editionDesc");
    _jspx_th_html_text_2.doStartTag();
    if (_jspx_th_html_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }
}
