/*
 * Renders an HTML table of three form fields: a required name, a required edition and an optional
 * edition description, each with a localized tooltip and label. _jspService writes fixed markup
 * from the static char arrays. Between those writes it runs Struts and Tiles tag handlers that
 * look up messages and render inputs bound to the form bean named by the Tiles attribute
 * actionForm. Handlers are borrowed for each request into a map by initTaglibLookup, shared by the
 * private helper methods, and handed back by cleanupTaglibLookup in a finally block. Any handler
 * can end the page early by reporting SKIP_PAGE, and _jspService then returns at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * Page servlet whose _jspService the container calls once per request; the JspClassInformation
 * methods report the static dependants, version text and debug flag.
 */
public final class _InstallWASCEWizGeneral extends HttpJspBase implements JspClassInformation {

    /**
     * Tag library descriptors the page depends on, one per entry, each joining a path and two time
     * fields with '^'; the array size of 5 must match the entries filled in the static block.
     */
    private static String [] dependants = new String [5];
    private static String classVersion = "unknown";

    static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
}



    /**
     * Returns the static array itself, not a copy, so a caller that writes into it changes what
     * every later call sees.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
	return classVersion;
    }

    
    private static boolean debugClassFile = false;
    
    public boolean isDebugClassFile() {
        return debugClassFile;
    }



  /**
   * Fixed markup written between tag outputs. text3, text7 and text12 each end inside a label's
   * title attribute, and the next message's output fills it before text4 or text13 closes it with
   * a quote.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n\r\n".toCharArray();
  private static final char[] text3 = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"name\" title='".toCharArray();
  /**
   * Closes the label's title, then opens the required-marker image; its alt text comes from the
   * information.required message and is closed by text5. text4 and text5 serve both required rows.
   */
  private static final char[] text4 = "'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='".toCharArray();
  private static final char[] text5 = "'>\r\n                    ".toCharArray();
  private static final char[] text6 = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n            ".toCharArray();
  private static final char[] text7 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"edition\" title='".toCharArray();
  private static final char[] text8 = "\r\n            ".toCharArray();
  private static final char[] text9 = "\r\n            \t".toCharArray();
  private static final char[] text10 = "\r\n\t\t\t\t".toCharArray();
  private static final char[] text11 = "            \t            \r\n            ".toCharArray();
  private static final char[] text12 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <label for=\"editionDesc\" title='".toCharArray();
  private static final char[] text13 = "'>\r\n                ".toCharArray();
  private static final char[] text14 = "\r\n            </label>\r\n            <br/>\r\n            ".toCharArray();
  private static final char[] text15 = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();



    private static ProtectedFunctionMapper functionMap = null;


  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;

		// Borrowed before the try so that the finally block can hand the same handlers back on
		// every exit, including the early returns on SKIP_PAGE.
		java.util.HashMap taglibs = initTaglibLookup(request);

		JspWriter out = null;

    
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");


      // Arguments: no error page URL, a session required, an 8192-character buffer and auto-flush.
      // The buffer is what lets the catch block discard partial output before error handling.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

                  pageContext.getServletContext();
                  pageContext.getServletConfig();
                  pageContext.getSession();
                  out = pageContext.getOut();


      _jspx_out = out;
        // Leading line breaks only; they reach the client ahead of the table.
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
        out.write(text1);
        out.write(text1);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      // Exposes the Tiles attribute actionForm as a String; its value is the name of the form bean
      // whose properties the rest of the page reads and binds.
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE from any tag ends the request here; the finally block still releases the page
      // context and returns the handlers to the pool.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return;
      java.lang.String _jspx_tiles_attribute0 = null;
      _jspx_tiles_attribute0 = (java.lang.String)pageContext.findAttribute("actionForm");
      out.write(text1);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag)taglibs.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("edition");
      // Reads property edition of the bean named by actionForm and publishes it as the page
      // attribute edition, read back below to choose which edition input to render.
      _jspx_th_bean_define_0.setName(_jspx_tiles_attribute0);
      _jspx_th_bean_define_0.setProperty("edition");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return;
      java.lang.String edition = null;
      edition = (java.lang.String)pageContext.findAttribute("edition");
      out.write(text1);
      // Fallback shown in the edition field only when the form's edition is the empty string.
      String defaultEdition = new String("1.0.0");
      out.write(text3);
      // Each helper configures one pooled handler and returns true only on SKIP_PAGE. The calls
      // follow the order of the markup, so moving one call moves its output.
      if (nameDescriptionMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text4);
      if (requiredMessageFirst(taglibs, pageContext)) { return; } //  bean:message
      out.write(text5);
      if (nameMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text6);
      if (nameText(taglibs, pageContext)) { return; } //  html:text
      out.write(text7);
      if (editionDescriptionMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text4);
      if (requiredMessageSecond(taglibs, pageContext)) { return; } //  bean:message
      out.write(text5);
      if (editionMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text6);
      // No edition defined yet: prefill the field with the default edition
      if (edition.equals(""))
      {

            out.write(text8);
        out.write(text9);
        //  html:text
        org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag)taglibs.get("_jspx_th_html_text_1");
        // Uses the separate html_text_1 handler because this input gets an explicit value;
        // html_text_0, which three helpers reuse, is never given one.
        _jspx_th_html_text_1.setPageContext(pageContext);
        _jspx_th_html_text_1.setParent(null);
        _jspx_th_html_text_1.setProperty("edition");
        _jspx_th_html_text_1.setSize("25");
        _jspx_th_html_text_1.setStyleClass("textEntryRequired");
        _jspx_th_html_text_1.setStyleId("edition");
        // Overrides the empty form value, so for an edition of "" the input shows 1.0.0 instead of
        // a blank box.
        _jspx_th_html_text_1.setValue(defaultEdition);
        _jspx_th_html_text_1.doStartTag();
        if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return;
        out.write(text8);
      }
      else
      {

				out.write(text10);
        // Non-empty edition: the field shows the form bean's own edition value.
        if (editionText(taglibs, pageContext)) { return; } //  html:text
        out.write(text11);
      }
      // Both branches rejoin here for the optional description row, which has no required-marker
      // span or image.
      out.write(text12);
      if (editionDescDescriptionMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text13);
      if (editionDescMessage(taglibs, pageContext)) { return; } //  bean:message
      out.write(text14);
      if (editionDescText(taglibs, pageContext)) { return; } //  html:text
      out.write(text15);
      } catch (Throwable t) {
      // A SkipPageException is an intended stop and is not reported; any other Throwable discards
      // buffered output and is passed to the page context's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means output went straight to the client and cannot be cleared.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else  if(t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    } finally {
      // Runs on every exit from the try, normal, early or exceptional, before the handlers go back
      // to the pool.
      if (factory != null) factory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, taglibs);
		}
  }
 
	// Tag handlers are taken from the request's pool here and handed back in cleanupTaglibLookup
	private java.util.HashMap initTaglibLookup(HttpServletRequest request) {
		java.util.HashMap taglibs = new java.util.HashMap();

		// Each pool key joins a handler class with a fixed suffix. cleanupTaglibLookup must use
		// the same keys and map names, or a handler would be returned under the wrong key. One
		// MessageTag serves all eight messages.
		taglibs.put("_jspx_th_tiles_useAttribute_0", getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
		taglibs.put("_jspx_th_bean_define_0", getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
		taglibs.put("_jspx_th_bean_message_0", getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
		taglibs.put("_jspx_th_html_text_0", getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", "org.apache.struts.taglib.html.TextTag"));
		taglibs.put("_jspx_th_html_text_1", getTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", "org.apache.struts.taglib.html.TextTag"));

		return taglibs;
	}

	/**
	 * Hands each borrowed handler back to the request's pool under the key it was taken with; it
	 * is called once per request, from the finally block of _jspService.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, java.util.HashMap taglibs) {
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)taglibs.get("_jspx_th_tiles_useAttribute_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag)taglibs.get("_jspx_th_bean_define_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)taglibs.get("_jspx_th_bean_message_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (org.apache.struts.taglib.html.TextTag)taglibs.get("_jspx_th_html_text_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", (org.apache.struts.taglib.html.TextTag)taglibs.get("_jspx_th_html_text_1"));
	}
  
  
  /**
   * Renders the tooltip text for the name label. Every message helper resets page context, parent
   * and key on the single shared MessageTag, because the previous helper left its own key set.
   */
  private boolean nameDescriptionMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_8.setPageContext(pageContext);
    _jspx_th_bean_message_8.setParent(null);
    _jspx_th_bean_message_8.setKey("middlewareapps.detail.name.description");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the alt text of the first required-marker image; it differs from requiredMessageSecond
   * only in where its output lands.
   */
  private boolean requiredMessageFirst(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_9.setPageContext(pageContext);
    _jspx_th_bean_message_9.setParent(null);
    _jspx_th_bean_message_9.setKey("information.required");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the visible text of the name label, just after the required-marker image.
   */
  private boolean nameMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_10.setPageContext(pageContext);
    _jspx_th_bean_message_10.setParent(null);
    _jspx_th_bean_message_10.setKey("middlewareapps.detail.name");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the required name input bound to the form's name property. It shares html_text_0 with
   * editionText and editionDescText, so property, size, style class and style id are all set again
   * on each call.
   */
  private boolean nameText(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_2 = (org.apache.struts.taglib.html.TextTag) taglibs.get("_jspx_th_html_text_0");
    _jspx_th_html_text_2.setPageContext(pageContext);
    _jspx_th_html_text_2.setParent(null);
    _jspx_th_html_text_2.setProperty("name");
    _jspx_th_html_text_2.setSize("25");
    _jspx_th_html_text_2.setStyleClass("textEntryRequired");
    _jspx_th_html_text_2.setStyleId("name");
    _jspx_th_html_text_2.doStartTag();
    if (_jspx_th_html_text_2.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the tooltip text for the edition label, written into the title attribute left open by
   * text7.
   */
  private boolean editionDescriptionMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_11.setPageContext(pageContext);
    _jspx_th_bean_message_11.setParent(null);
    _jspx_th_bean_message_11.setKey("middlewareapps.detail.edition.description");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the alt text of the second required-marker image, in the edition row.
   */
  private boolean requiredMessageSecond(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_12.setPageContext(pageContext);
    _jspx_th_bean_message_12.setParent(null);
    _jspx_th_bean_message_12.setKey("information.required");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the visible text of the edition label.
   */
  private boolean editionMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("middlewareapps.detail.edition");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the edition input with no explicit value, so it shows the form bean's edition;
   * _jspService calls it only when that value is not empty.
   */
  private boolean editionText(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) taglibs.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("edition");
    _jspx_th_html_text_0.setSize("25");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.setStyleId("edition");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the tooltip for the description label, written into the title attribute left open by
   * text12.
   */
  private boolean editionDescDescriptionMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_13.setPageContext(pageContext);
    _jspx_th_bean_message_13.setParent(null);
    _jspx_th_bean_message_13.setKey("middlewareapps.detail.editionDesc.description");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the visible text of the description label, between text13 and text14.
   */
  private boolean editionDescMessage(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) taglibs.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("middlewareapps.detail.editionDesc");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }
  /**
   * Renders the optional description input. Its style class is textEntry, not textEntryRequired,
   * matching a row whose label carries no required marker.
   */
  private boolean editionDescText(java.util.HashMap taglibs, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_4 = (org.apache.struts.taglib.html.TextTag) taglibs.get("_jspx_th_html_text_0");
    _jspx_th_html_text_4.setPageContext(pageContext);
    _jspx_th_html_text_4.setParent(null);
    _jspx_th_html_text_4.setProperty("editionDesc");
    _jspx_th_html_text_4.setSize("25");
    _jspx_th_html_text_4.setStyleClass("textEntry");
    _jspx_th_html_text_4.setStyleId("editionDesc");
    _jspx_th_html_text_4.doStartTag();
    if (_jspx_th_html_text_4.doEndTag() == javax.servlet.jsp.tagext.BodyTag.SKIP_PAGE) return true;
  return false;
  }

		  
}
