/*
 * Renders the install-options part of a wizard form as an HTML table with a required name field, a
 * required edition field and an optional edition-description field, using Struts bean, html and
 * Tiles tag handlers. _jspService writes fixed markup fragments between tag calls: a Tiles
 * attribute names a form bean, a bean:define reads that bean's edition property, and whether that
 * edition is empty picks which edition text field is drawn. Each label, message and field comes
 * from a small private method that configures a handler taken from a per-request map and reports
 * whether that tag asked to skip the page. initTaglibLookup fills the map before any output and
 * cleanupTaglibLookup hands the handlers back in the finally block, so handlers are only used
 * between those two calls.
 */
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * JspClassInformation is satisfied by getDependants, isDebugClassFile and getVersionInformation
 * below.
 */
public final class _InstallWizInstallOptions extends HttpJspBase
    implements JspClassInformation  {

  /**
   * Each entry starts with the path of a tag library descriptor under /WEB-INF that this page
   * uses, followed by further fields separated by "^".
   */
  private static String[] dependants = new String[5];
  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  /**
   * Returns the shared static array itself, not a copy, so a caller that writes into it changes
   * what every later call sees.
   */
  public java.lang.String[] getDependants() {
    return dependants;
  }
  /**
   * A single CRLF; the run of writes of this and _html17_ at the start of _jspService emits only
   * blank lines before the table.
   */
  private final static char[] _html10_ = "\r\n".toCharArray();
  private final static char[] _html17_ = "\r\n\r\n".toCharArray();
  /**
   * Ends inside an open title=' attribute; the description message written next becomes the
   * attribute value and _html4_ closes it, so the write order in _jspService must not change.
   */
  private final static char[] _html1_ = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"name\" title='".toCharArray();
  /**
   * Closes a title attribute and opens the alt attribute of the required-field icon, which the
   * information.required message fills; the name row and the edition row both use it.
   */
  private final static char[] _html4_ = "'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='".toCharArray();
  private final static char[] _html5_ = "'>\r\n                    ".toCharArray();
  private final static char[] _html7_ = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n            ".toCharArray();
  /**
   * Closes the name row and opens the edition row up to its label's title attribute.
   */
  private final static char[] _html22_ = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"edition\" title='".toCharArray();
  private final static char[] _html15_ = "'>\r\n                ".toCharArray();
  private final static char[] _html10_a_ = "\r\n            ".toCharArray();
  /**
   * Same as _html7_ except for one extra blank line; it is written just before the edition branch.
   */
  private final static char[] _html8_ = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n\r\n            ".toCharArray();
  private final static char[] _html9_ = "\r\n\t            ".toCharArray();
  /**
   * Closes the last row and the table; it is written only if every tag before it finished without
   * skipping the page.
   */
  private final static char[] _html10_b_ = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();
  private final static char[] _html10_c_ = "\r\n            \t".toCharArray();
  private final static char[] _html12_ = "\r\n\t\t\t\t".toCharArray();

  public boolean isDebugClassFile() {return false;}

  public java.lang.String getVersionInformation(){
    return "unknown";
  }

  /**
   * Each nested if goes on only when the previous helper returned false, so a tag that returns
   * SKIP_PAGE cuts off all later markup, including the closing table tags.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		    throws IOException, ServletException {
    JspFactory factory = null;
    JspWriter out = null;
    PageContext pageContext = null;
	// Built before the try so the finally block always has the map to hand back; a failure inside
	// initTaglibLookup itself escapes before that block is entered.
	HashMap tagHandlerMap = initTaglibLookup (request);
	JspWriter _jspx_out = null;
try {
		factory = JspFactory.getDefaultFactory();
      // Set before getPageContext, which creates the writer for the response.
      response.setContentType("text/html");

	// No error page URL, a session is required, an 8192-character buffer and auto flush on; the
	// buffer is what lets the catch block discard output that was written before a failure.
	pageContext = factory.getPageContext(this, request, response,
			null, true, 8192, true);

			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
		// Kept for the catch block, which restores out from this copy before clearing the buffer.
		_jspx_out = out;

      out.write(_html10_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html17_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html17_);
      out.write(_html10_);
      out.write(_html10_);
      out.write(_html17_);
      // Exposes the Tiles attribute actionForm as a String; after the end tag the value is read
      // back with findAttribute, which searches page, request, session and application scope in
      // that order.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) tagHandlerMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        String actionForm = null;
        actionForm = (String) pageContext.findAttribute("actionForm");
      out.write(_html10_);
      // The name is the value read from actionForm, so that attribute holds the name of a form
      // bean; for example, if actionForm is "myForm", the edition property of myForm is published
      // as the attribute edition.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) tagHandlerMap.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("edition");
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("edition");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        String edition = null;
        edition = (String) pageContext.findAttribute("edition");
      out.write(_html10_);

	// Edition offered when the form has none yet.
	String defaultEdition = "1.0.0";

      // Opens the name row; each helper below writes its message or field into the markup left
      // open by the fragment just before it.
      out.write(_html1_);
      // A helper returns true only when its tag's doEndTag gave SKIP_PAGE; false lets the nesting
      // go on to the next fragment.
      if (!(nameDescriptionMessage(tagHandlerMap, pageContext))) {
      out.write(_html4_);
      if (!(requiredMessageName(tagHandlerMap, pageContext))) {
      out.write(_html5_);
      if (!(nameMessage(tagHandlerMap, pageContext))) {
      out.write(_html7_);
      if (!(nameText(tagHandlerMap, pageContext))) {
      out.write(_html22_);
      if (!(editionDescriptionMessage(tagHandlerMap, pageContext))) {
      out.write(_html4_);
      if (!(requiredMessageEdition(tagHandlerMap, pageContext))) {
      out.write(_html5_);
      if (!(editionMessage(tagHandlerMap, pageContext))) {
      out.write(_html8_);


	// Chooses the edition field: when the form's edition is "", a field prefilled with
	// defaultEdition ("1.0.0") is drawn; for any other value, such as "2.1", editionText draws a
	// field with no explicit value.
	if (edition.equals(""))
	{
      out.write(_html9_);
      out.write(_html10_c_);
      // Uses its own handler, _jspx_th_html_text_1, so the value set below stays on that handler
      // and is not carried into _jspx_th_html_text_0, which nameText, editionText and
      // editionDescText reuse without calling setValue.
      org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_1");
      _jspx_th_html_text_1.setPageContext(pageContext);
      _jspx_th_html_text_1.setParent(null);
      _jspx_th_html_text_1.setProperty("edition");
      _jspx_th_html_text_1.setSize("25");
      _jspx_th_html_text_1.setStyleClass("textEntryRequired");
      _jspx_th_html_text_1.setStyleId("edition");
      _jspx_th_html_text_1.setValue(defaultEdition);
      _jspx_th_html_text_1.doStartTag();
      // The return ends the page at this point; the finally block still releases the page context
      // and hands the handlers back.
      if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
      }
      out.write(_html10_a_);
	} else {
      out.write(_html12_);
      // Unlike the nested ifs, a true result (SKIP_PAGE) is tested directly and leads to an
      // immediate return.
      if (editionText(tagHandlerMap, pageContext)) {
      return;
      }
      // _html13_ is declared at the end of the class, but all static fields are set when the class
      // is initialised, before any request reaches this method.
      out.write(_html13_);
	}

      // Closes the edition row and opens the edition-description label up to its title attribute;
      // this row has no required-field span or icon.
      out.write(_html14_);
      if (!(editionDescDescriptionMessage(tagHandlerMap, pageContext))) {
      out.write(_html15_);
      if (!(editionDescMessage(tagHandlerMap, pageContext))) {
      out.write(_html16_);
      // The edition-description field uses style class textEntry where the name and edition fields
      // use textEntryRequired.
      if (!(editionDescText(tagHandlerMap, pageContext))) {
      out.write(_html10_b_);
}
}
}
}
}
}
}
}
}
}
}
}
} catch (Throwable t) {
			// A SkipPageException is how a tag stops the page and is not reported; any other
			// throwable discards buffered output and is passed to handlePageException.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				// out is null if the failure came before getOut, and a buffer size of 0 means the
				// writer has no buffer to clear.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else {
                // This subclass prints its stack trace only when tracing is enabled; other skip
                // exceptions are ignored silently.
                if ( t instanceof WsSkipPageException )
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();				
    }
  } finally {
    // Releases the page context only if the factory was obtained.
    if (factory != null) factory.releasePageContext(pageContext);
    // Runs on every exit, including the early returns in the edition branches.
    cleanupTaglibLookup(request, tagHandlerMap);
  }
  }
  /* Fetches the tag handlers used by this page for the current request.
   */ 
  private HashMap initTaglibLookup (HttpServletRequest request) {
    // Map keys are the handler variable names; the helpers and _jspService cast entries by these
    // keys, so a key renamed here must be renamed at every get. Five handlers are fetched: one
    // useAttribute, one define, one message and two text handlers.
    HashMap tagHandlerMap = new HashMap();
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag");
    tagHandlerMap.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag");
    tagHandlerMap.put("_jspx_th_bean_define_0", _jspx_th_bean_define_0);
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag");
    tagHandlerMap.put("_jspx_th_bean_message_0", _jspx_th_bean_message_0);
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", "org.apache.struts.taglib.html.TextTag");
    tagHandlerMap.put("_jspx_th_html_text_0", _jspx_th_html_text_0);
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", "org.apache.struts.taglib.html.TextTag");
    tagHandlerMap.put("_jspx_th_html_text_1", _jspx_th_html_text_1);
    return tagHandlerMap;
  }
  /* Hands the tag handlers back once the request is done.
   */ 
  private void cleanupTaglibLookup (HttpServletRequest request, HashMap tagHandlerMap) {
    // Each handler goes back under the same key string it was fetched with in initTaglibLookup, so
    // the two lists must stay in step.
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag) tagHandlerMap.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag) tagHandlerMap.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_923621698", (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_1"));
  }
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean nameDescriptionMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    // The one MessageTag handler is shared by six helpers, so each call sets page context, parent
    // and key again before doStartTag; the key set here replaces whatever key the previous helper
    // left.
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.name.description");
    _jspx_th_bean_message_0.doStartTag();
    // Returns true only for SKIP_PAGE, which tells _jspService to stop writing.
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean requiredMessageName (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Same key as requiredMessageEdition; its text fills the alt attribute of the required-field
    // icon in the name row.
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean nameMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Writes the visible label text of the name field, between _html5_ and _html7_.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.html.TextTag */
  private boolean nameText (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    // TextTag handler _jspx_th_html_text_0 is shared with editionText and editionDescText; each
    // call sets property, size, style class and style id again, so no setting carries over from
    // another field.
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("name");
    _jspx_th_html_text_0.setSize("25");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.setStyleId("name");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.html.TextTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean editionDescriptionMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Fills the title attribute of the edition label opened by _html22_.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.edition.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean requiredMessageEdition (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Fills the alt attribute of the required-field icon in the edition row.
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean editionMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Writes the visible label text of the edition field before _html8_.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.edition");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.html.TextTag */
  private boolean editionText (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    // Same settings as _jspx_th_html_text_1 in _jspService except that no value is set, so the
    // field shows whatever the tag reads for property edition.
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("edition");
    _jspx_th_html_text_0.setSize("25");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.setStyleId("edition");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.html.TextTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean editionDescDescriptionMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Fills the title attribute of the edition-description label opened by _html14_.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.editionDesc.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.bean.MessageTag */
  private boolean editionDescMessage (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    // Writes the label text of the edition-description field between _html15_ and _html16_.
    _jspx_th_bean_message_0.setKey("middlewareapps.detail.editionDesc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.bean.MessageTag */
  /* Start Of Tag org.apache.struts.taglib.html.TextTag */
  private boolean editionDescText (HashMap tagHandlerMap, PageContext pageContext)throws Throwable {
     pageContext.getOut();
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) tagHandlerMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    // The only field here that is not marked as required.
    _jspx_th_html_text_0.setProperty("editionDesc");
    _jspx_th_html_text_0.setSize("25");
    _jspx_th_html_text_0.setStyleClass("textEntry");
    _jspx_th_html_text_0.setStyleId("editionDesc");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { return true;}
    return false;
  }
  /* End Of Tag org.apache.struts.taglib.html.TextTag */
  private static final char[] _html13_ = "            \t            \r\n            ".toCharArray();
  /**
   * Closes the edition-description label with no span to close, since that row has no
   * required-field span.
   */
  private static final char[] _html16_ = "\r\n            </label>\r\n            <br/>\r\n            ".toCharArray();
  /**
   * Written after whichever edition branch ran and before the edition-description messages.
   */
  private static final char[] _html14_ = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr>\r\n        <td class=\"table-text\">\r\n            <label for=\"editionDesc\" title='".toCharArray();
}
