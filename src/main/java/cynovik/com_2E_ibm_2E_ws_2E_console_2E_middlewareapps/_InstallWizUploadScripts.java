package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FileTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Renders the script upload step: an instruction row and two labelled file inputs, one for the
 * setup script and one for the clean-up script.
 */
public final class _InstallWizUploadScripts extends HttpJspBase
    implements JspClassInformation {

  private static java.lang.String[] _jspx_dependants;

  private static java.lang.String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;

  static {
    _jspx_dependants = new java.lang.String[5];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  } //end of method.

  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  } //end of method.

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  } //end of method.

  /**
   * Writes the page in a fixed order. Any tag whose end returns SKIP_PAGE stops the page at that
   * point, and the finally block still returns the pooled handlers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException {
    JspFactory _jspFactory = null;
    PageContext pageContext = null;
    
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    // Taken before the try so the finally block always has a map to give back. If this call
    // throws, nothing is returned to the pool and no page context exists yet.
    HashMap _jspx_tagLookup = initTaglibLookup(request);
    try {
      _jspFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, session required, an 8192-char buffer with auto-flush. The buffer is
      // what lets the catch block discard a partly written page.
      pageContext = _jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text2);

      // This is a top-level use, so the parent is null. The handler is the pooled instance, so
      // every attribute it needs must be set again here.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_tagLookup
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String actionForm = null;
      actionForm = (java.lang.String) _jspx_page_context.findAttribute("actionForm");
      out.write(text3);
      // Each helper returns true only when its tag asked to skip the rest of the page. The return
      // then skips text4 onward but still runs the finally block.
      if (_jspx_meth_bean_message_0(_jspx_tagLookup, pageContext)) {return;}
      // text4 ends inside a label's title attribute, so the next message fills the tooltip. text5
      // then closes the attribute, the same key is written again as the visible label text, and
      // text6 adds ":<br/>".
      out.write(text4);
      if (_jspx_meth_bean_message_1(_jspx_tagLookup, pageContext)) {return;}
      out.write(text5);
      if (_jspx_meth_bean_message_2(_jspx_tagLookup, pageContext)) {return;}
      out.write(text6);
      // The input's style id "setupScript" must match for="setupScript" in text4, or the label
      // stops pointing at the input. The same applies to "cleanUpScript" in text7.
      if (_jspx_meth_html_file_0(_jspx_tagLookup, pageContext)) {return;}
      out.write(text7);
      if (_jspx_meth_bean_message_3(_jspx_tagLookup, pageContext)) {return;}
      out.write(text5);
      if (_jspx_meth_bean_message_4(_jspx_tagLookup, pageContext)) {return;}
      out.write(text6);
      if (_jspx_meth_html_file_1(_jspx_tagLookup, pageContext)) {return;}
      out.write(text8);
      
    } catch (Throwable t) {
      // SkipPageException is a deliberate stop, not an error. Only other throwables clear the
      // unflushed buffer and go to the page's error handling.
      if (!(t instanceof SkipPageException)) {
        out = _jspx_out;
        // A zero buffer size means output went straight through and there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null)
          _jspx_page_context.handlePageException(t);
      } else {
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }//end if
    } finally {
      // This is null only when getDefaultFactory was never reached or threw; then there is no page
      // context to release.
      if (_jspFactory != null)
        _jspFactory.releasePageContext(_jspx_page_context);
      cleanupTaglibLookup(request, _jspx_tagLookup);
    }//end try
  }//end of method

  // Tag handlers are taken from the request's pool once and shared by every use of the same tag type.
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap _jspx_tagLookup = new HashMap();
    _jspx_tagLookup.put("_jspx_th_tiles_useAttribute_0",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_tagLookup.put("_jspx_th_bean_message_0",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
            "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_tagLookup.put("_jspx_th_html_file_0",
        (FileTag) getTagHandler(request, "org.apache.struts.taglib.html.FileTag_526663888",
            "org.apache.struts.taglib.html.FileTag"));
    return _jspx_tagLookup;
  } //end of method.

  /**
   * The keys must match those in initTaglibLookup exactly, or a handler is not returned to the
   * pool it came from.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_tagLookup) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) _jspx_tagLookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.FileTag_526663888",
        (FileTag) _jspx_tagLookup.get("_jspx_th_html_file_0"));
  } //end of method.

  private boolean _jspx_meth_bean_message_0(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // Every message on this page uses this one handler instance, so the key set here replaces the
    // previous message's key. An attribute set in one use and left unset in another would carry
    // over.
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.wizard.steps.upload.scripts.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  private boolean _jspx_meth_bean_message_1(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // This writes the setup key into the label's title.
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("middlewareapps.scripts.setup");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  private boolean _jspx_meth_bean_message_2(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    // This writes the same key as the title, this time as the visible label text.
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("middlewareapps.scripts.setup");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  /**
   * Both file inputs share one FileTag instance, so each use sets the same four attributes. The
   * property names the form-bean field the uploaded file binds to.
   */
  private boolean _jspx_meth_html_file_0(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    FileTag _jspx_th_html_file_0 = (FileTag) _jspx_tagLookup.get("_jspx_th_html_file_0");
    _jspx_th_html_file_0.setPageContext(pageContext);
    _jspx_th_html_file_0.setParent(null);
    _jspx_th_html_file_0.setProperty("setupScriptFile");
    _jspx_th_html_file_0.setStyleId("setupScript");
    // Visible width of the input, in characters.
    _jspx_th_html_file_0.setSize("30");
    _jspx_th_html_file_0.setStyleClass("fileUpload");
    _jspx_th_html_file_0.doStartTag();
    if (_jspx_th_html_file_0.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  private boolean _jspx_meth_bean_message_3(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("middlewareapps.scripts.clean");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  private boolean _jspx_meth_bean_message_4(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("middlewareapps.scripts.clean");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  /**
   * Uses the same shared handler as the setup input; binds to cleanUpScriptFile and is labelled by
   * cleanUpScript.
   */
  private boolean _jspx_meth_html_file_1(HashMap _jspx_tagLookup, PageContext pageContext)
      throws Throwable {
    pageContext.getOut();
    FileTag _jspx_th_html_file_1 = (FileTag) _jspx_tagLookup.get("_jspx_th_html_file_0");
    _jspx_th_html_file_1.setPageContext(pageContext);
    _jspx_th_html_file_1.setParent(null);
    _jspx_th_html_file_1.setProperty("cleanUpScriptFile");
    _jspx_th_html_file_1.setStyleId("cleanUpScript");
    _jspx_th_html_file_1.setSize("30");
    _jspx_th_html_file_1.setStyleClass("fileUpload");
    _jspx_th_html_file_1.doStartTag();
    if (_jspx_th_html_file_1.doEndTag() == Tag.SKIP_PAGE) {return true;}
    return false;
  } //end of method.

  private static final char[] text1 = "\r\n".toCharArray();

  private static final char[] text2 = "\r\n\r\n".toCharArray();

  private static final char[] text3 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\" class=\"instruction-text\">\r\n        "
      .toCharArray();

  private static final char[] text4 = "\r\n    </tr>\r\n    <tr><td>&nbsp;&nbsp;&nbsp;</td></tr>\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"3\" cellpadding=\"3\">\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"setupScript\" title=\""
      .toCharArray();

  private static final char[] text5 = "\">\r\n                            ".toCharArray();

  private static final char[] text6 = ":<br/>\r\n                            ".toCharArray();

  private static final char[] text7 = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"cleanUpScript\" title=\""
      .toCharArray();

  private static final char[] text8 = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n"
      .toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;

} //end of class
