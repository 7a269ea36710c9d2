/*
 * Renders a row of four match-rule buttons (add, delete, up, down). A script block defines one
 * click function per button, and each function sends the browser to MatchRuleCollection.do with a
 * flag naming that action. Each button is drawn by a Struts html:button tag whose label body comes
 * from a nested bean:message. _jspService writes the output in order and calls one method per
 * button, and each button method calls its own label method. One ButtonTag and one MessageTag
 * handler are fetched into a map once per request, reused for all four buttons, and handed back in
 * finally.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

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
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;

public final class _matchruleButtonLayout extends HttpJspBase 
                    implements JspClassInformation
 {

  /**
   * Tag library descriptors this page depends on, filled in by the static block below; each entry
   * is a descriptor path followed by two more fields, split by '^'.
   */
  private static String [] _jspx_dependants = new String[4];
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  static {
      _jspx_dependants[0]="/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[1]="/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[2]="/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[3]="/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }


  /**
   * Hands back the shared static array itself, not a copy, so any change a caller makes shows up
   * in every later call.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
   return (_jspx_classVersion);
  }

  public boolean isDebugClassFile() {
   return (_jspx_isDebugClassFile);
  }

  /**
   * Handles one request in fixed order: content type, page context, leading whitespace, script,
   * then the four buttons. The finally block always releases the page context and returns the tag
   * handlers, whether the page ends normally, by SKIP_PAGE or by an exception.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Taken before the try so the finally block can always hand these same handlers back through
    // cleanupTaglibLookup.
    HashMap _jspx_taglibs_lookup = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, a session is required, an 8192-character buffer and autoflush on. Once
      // more than 8192 characters are written the buffer flushes, so the error path below can only
      // clear what has not yet gone out.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These writes emit only whitespace: ten single and two double newlines, 14 line breaks in
      // all, before the script block.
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
      // The four function names in this script must match the onclick values set in the button
      // methods; renaming only one side leaves that button calling an undefined function.
      out.write(_jsp_string3);
      // Each button method returns true only when a tag's doEndTag asked for SKIP_PAGE; returning
      // here skips the remaining buttons, but finally still runs.
      if (_jspx_meth_html_button_0(_jspx_taglibs_lookup, pageContext))
        return;
      // A newline and a tab separate consecutive buttons.
      out.write(_jsp_string6);
      if (_jspx_meth_html_button_1(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string6);
      if (_jspx_meth_html_button_2(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string6);
      if (_jspx_meth_html_button_3(_jspx_taglibs_lookup, pageContext))
        return;
    } catch (Throwable t) {
      // Any failure other than a skip first discards unflushed output, so partial page text is not
      // mixed with the error output, and then hands the throwable to the page context.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        // A skip is an intended stop, not an error, so it is not rethrown; only the platform's own
        // skip subclass is asked to print its stack trace, and only when tracing is enabled.
        if (t instanceof WsSkipPageException) 
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglibs_lookup);
    }
  }
  
  /**
   * Builds the per-request map from local names to handlers obtained through getTagHandler. Only
   * one ButtonTag and one MessageTag are fetched, and every button and label method reuses them.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
      HashMap _lookup =  new  HashMap();
      _lookup.put("_jspx_th_html_button_0", (ButtonTag) getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
      _lookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
      return _lookup;
  }
  
  /**
   * Returns both handlers through putTagHandler. The key strings here must equal those used in
   * initTaglibLookup, or a handler is put back under a key it was never fetched by.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _taglibLookup) {
     putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (org.apache.struts.taglib.html.ButtonTag)_taglibLookup.get("_jspx_th_html_button_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_taglibLookup.get("_jspx_th_bean_message_0"));
  }

  /**
   * Writes the add button's label with key workclass.matchrule.button.add, the same name as the
   * query flag in addMatchRuleClicked. The button is the parent tag, and the text goes to
   * pageContext.getOut(), which is the button's BodyContent while the button buffers its body.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_taglibs_lookup, JspTag _jspx_th_html_button_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_button_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.button.add");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // SKIP_PAGE propagates up as a true result so the page stops.
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Draws the add button. Every attribute is set afresh on the shared ButtonTag because the same
   * object serves all four buttons, so this overwrites the values left by the previous button.
   */
  private boolean _jspx_meth_html_button_0(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibs_lookup.get("_jspx_th_html_button_0");
    _jspx_th_html_button_0.setPageContext(pageContext);
    _jspx_th_html_button_0.setParent(null);
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setProperty("notUsed");
    // Must name a function defined in the script written by _jspService.
    _jspx_th_html_button_0.setOnclick("addMatchRuleClicked()");
    _jspx_th_html_button_0.setStyleId("other");
    int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    // SKIP_BODY leaves the button with no label body. EVAL_BODY_INCLUDE writes the body straight
    // to the current writer. Any other result buffers the body in a BodyContent that is handed to
    // the tag before doInitBody.
    if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE){
        out = pageContext.pushBody();
        _jspx_th_html_button_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_0.doInitBody();
      }
      // Runs at least once and repeats only while doAfterBody returns EVAL_BODY_AGAIN. Each pass
      // writes a newline and two tabs, then the label, then a space, a newline and a tab.
      do {
        out.write(_jsp_string4);
        // A true result means the label's tag asked for SKIP_PAGE, and the button's own doEndTag
        // is not reached.
        if (_jspx_meth_bean_message_0(_jspx_taglibs_lookup, _jspx_th_html_button_0, pageContext))
          return true;
        out.write(_jsp_string5);
      } while (_jspx_th_html_button_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      // Pairs with the pushBody above and restores the writer that was current before the button,
      // so later output does not go into the button's buffer.
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    // Only SKIP_PAGE stops the caller; any other end result lets the next button be drawn.
    if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Same as the add label but with key workclass.matchrule.button.delete; the parameter carries
   * the first button's name but receives whichever ButtonTag is passed in.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_taglibs_lookup, JspTag _jspx_th_html_button_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_button_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.button.delete");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Draws the delete button exactly as the add button is drawn; only the onclick function and the
   * label method differ.
   */
  private boolean _jspx_meth_html_button_1(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibs_lookup.get("_jspx_th_html_button_0");
    _jspx_th_html_button_0.setPageContext(pageContext);
    _jspx_th_html_button_0.setParent(null);
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setProperty("notUsed");
    // Pairs with deleteMatchRuleClicked in the script.
    _jspx_th_html_button_0.setOnclick("deleteMatchRuleClicked()");
    _jspx_th_html_button_0.setStyleId("other");
    int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE){
        out = pageContext.pushBody();
        _jspx_th_html_button_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_0.doInitBody();
      }
      do {
        out.write(_jsp_string4);
        if (_jspx_meth_bean_message_1(_jspx_taglibs_lookup, _jspx_th_html_button_0, pageContext))
          return true;
        out.write(_jsp_string5);
      } while (_jspx_th_html_button_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the up button, key workclass.matchrule.button.up, through the same shared
   * MessageTag.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_taglibs_lookup, JspTag _jspx_th_html_button_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_button_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.button.up");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Up button, built the same way as the other three.
   */
  private boolean _jspx_meth_html_button_2(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibs_lookup.get("_jspx_th_html_button_0");
    _jspx_th_html_button_0.setPageContext(pageContext);
    _jspx_th_html_button_0.setParent(null);
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setProperty("notUsed");
    // Pairs with upMatchRuleClicked in the script.
    _jspx_th_html_button_0.setOnclick("upMatchRuleClicked()");
    _jspx_th_html_button_0.setStyleId("other");
    int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE){
        out = pageContext.pushBody();
        _jspx_th_html_button_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_0.doInitBody();
      }
      do {
        out.write(_jsp_string4);
        if (_jspx_meth_bean_message_2(_jspx_taglibs_lookup, _jspx_th_html_button_0, pageContext))
          return true;
        out.write(_jsp_string5);
      } while (_jspx_th_html_button_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the down button, key workclass.matchrule.button.down.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_taglibs_lookup, JspTag _jspx_th_html_button_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_button_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.button.down");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Down button, the last one written before _jspService ends.
   */
  private boolean _jspx_meth_html_button_3(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibs_lookup.get("_jspx_th_html_button_0");
    _jspx_th_html_button_0.setPageContext(pageContext);
    _jspx_th_html_button_0.setParent(null);
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setProperty("notUsed");
    // Pairs with downMatchRuleClicked in the script.
    _jspx_th_html_button_0.setOnclick("downMatchRuleClicked()");
    _jspx_th_html_button_0.setStyleId("other");
    int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE){
        out = pageContext.pushBody();
        _jspx_th_html_button_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)out);
        _jspx_th_html_button_0.doInitBody();
      }
      do {
        out.write(_jsp_string4);
        if (_jspx_meth_bean_message_3(_jspx_taglibs_lookup, _jspx_th_html_button_0, pageContext))
          return true;
        out.write(_jsp_string5);
      } while (_jspx_th_html_button_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.popBody();
      }
    }
    if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Whitespace pieces written between tags to keep the line layout of the page text.
   */
  private static final char _jsp_string1[] = "\n".toCharArray();
  private static final char _jsp_string2[] = "\n\n".toCharArray();
  /**
   * Each function sets window.location to MatchRuleCollection.do with one query flag set to true,
   * and the flag name equals that button's label key; for example, clicking delete leads to
   * workclass.matchrule.button.delete=true.
   */
  private static final char _jsp_string3[] = "\n\n<script language=\"JavaScript\">\nfunction addMatchRuleClicked() {\n\twindow.location = \"/ibm/console/MatchRuleCollection.do?workclass.matchrule.button.add=true\";\n}\nfunction deleteMatchRuleClicked() {\n\twindow.location = \"/ibm/console/MatchRuleCollection.do?workclass.matchrule.button.delete=true\";\n}\nfunction upMatchRuleClicked() {\n\twindow.location = \"/ibm/console/MatchRuleCollection.do?workclass.matchrule.button.up=true\";\n}\nfunction downMatchRuleClicked() {\n\twindow.location = \"/ibm/console/MatchRuleCollection.do?workclass.matchrule.button.down=true\";\n}\n</script>\n\t".toCharArray();
  /**
   * Written before each button label, inside the button body.
   */
  private static final char _jsp_string4[] = "\n\t\t".toCharArray();
  /**
   * Written after each button label, inside the button body.
   */
  private static final char _jsp_string5[] = " \n\t".toCharArray();
  private static final char _jsp_string6[] = "\n\t".toCharArray();

}
