/*
 * Renders a confirmation panel whose wording comes from message resources and two string
 * properties of a form bean. The bean's name arrives as a Tiles attribute called actionForm.
 * Struts define tags then copy the bean's name and modMatchesText properties into page attributes,
 * which _jspService reads back as locals. Three fixed messages fill a heading and a column header,
 * and one of two messages with arguments fills the body, chosen by whether modMatchesText is
 * empty. initTagHandlers borrows the tag handlers for each request into a map, releaseTagHandlers
 * returns them in finally, and any tag that ends with SKIP_PAGE stops the rest of the output.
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _ConfirmWorkClassCreate extends HttpJspBase
    implements JspClassInformation
{

  public _ConfirmWorkClassCreate()
  {
  }

  /**
   * Returns the static array itself, the same object for every caller.
   */
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }

  /**
   * Handles one request with an 8192-character buffered writer and a session; each tag is set up,
   * run and checked for SKIP_PAGE before the next markup is written.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    // Taken before the try so the finally block returns these handlers on every path.
    HashMap _jspx_th = initTagHandlers(request);
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      _jspx_out = pageContext.getOut();
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text2);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text2);
      // useAttribute copies the Tiles attribute actionForm into a page attribute of the same name,
      // which findAttribute reads below; the define tags use its string value as a bean name.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String actionForm = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match, or null.
      actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
      _jspx_out.write(text2);
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_th.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("name");
      // Example: if actionForm is "myForm", the tag reads the name property of the bean stored as
      // myForm and stores it as page attribute name.
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("name");
      _jspx_th_bean_define_0.setType("java.lang.String");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String name = null;
      name = (java.lang.String) pageContext.findAttribute("name");
      _jspx_out.write(text1);
      // Reuses the define handler borrowed for the first tag, resetting every attribute it needs
      // before starting it again.
      DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_th.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("modMatchesText");
      _jspx_th_bean_define_1.setName(actionForm);
      _jspx_th_bean_define_1.setProperty("modMatchesText");
      _jspx_th_bean_define_1.setType("java.lang.String");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String modMatchesText = null;
      // A null here makes the length() call below throw, which the catch block passes to
      // handlePageException.
      modMatchesText = (java.lang.String) pageContext.findAttribute("modMatchesText");
      _jspx_out.write(text3);
      // Nested so that a helper returning true (SKIP_PAGE) skips all later output and only the
      // finally block runs.
      if (!_jspx_meth_bean_message_0(_jspx_th, pageContext)) {
        _jspx_out.write(text4);
        if (!_jspx_meth_bean_message_1(_jspx_th, pageContext)) {
          _jspx_out.write(text5);
          if (!_jspx_meth_bean_message_2(_jspx_th, pageContext)) {
            _jspx_out.write(text6);
            // Without matching members only the minimal message is shown
            if (modMatchesText.length() == 0){
              _jspx_out.write(text7);
              MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_1");
              _jspx_th_bean_message_1.setPageContext(pageContext);
              _jspx_th_bean_message_1.setParent(null);
              _jspx_th_bean_message_1.setKey("workclass.confirm.msg.min");
              // Example: with name "wc1" and an empty modMatchesText, the min message gets wc1 as
              // {0}; with modMatchesText "a, b" the members message gets wc1 as {0} and "a, b" as
              // {1}.
              _jspx_th_bean_message_1.setArg0(name);
              int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
              if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) return;
              _jspx_out.write(text8);
              }else{_jspx_out.write(text7);
              // Has its own handler and pool key; the members message takes the match text as its
              // second argument.
              MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_2");
              _jspx_th_bean_message_2.setPageContext(pageContext);
              _jspx_th_bean_message_2.setParent(null);
              _jspx_th_bean_message_2.setKey("workclass.confirm.msg.members");
              _jspx_th_bean_message_2.setArg0(name);
              _jspx_th_bean_message_2.setArg1(modMatchesText);
              int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
              if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) return;
              _jspx_out.write(text8);}
            // Written after either branch and closes the cell, row and table.
            _jspx_out.write(text9);
            }
          }
        }
    }
    catch (Throwable t)
    {
      // Failures other than a skip request drop the buffered, unflushed output and go to
      // handlePageException; a WsSkipPageException only prints its trace when tracing is on, and
      // other skips end quietly.
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including each early return after SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      releaseTagHandlers(request, _jspx_th);
    }
  }

  /**
   * Borrows five handlers, one per map key. The define handler is reused by both define tags, and
   * the handler under _jspx_th_bean_message_0 by all three heading helpers; the two body messages
   * get their own handlers and pool keys.
   */
  private HashMap initTagHandlers(HttpServletRequest request)
  {
    HashMap _jspx_th = new HashMap();
    _jspx_th.put("_jspx_th_tiles_useAttribute_0", 
        (UseAttributeTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", 
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th.put("_jspx_th_bean_define_0", 
        (DefineTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.bean.DefineTag_578942253", 
            "org.apache.struts.taglib.bean.DefineTag"));
    _jspx_th.put("_jspx_th_bean_message_0", 
        (MessageTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.bean.MessageTag_-1729453182", 
            "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th.put("_jspx_th_bean_message_1", 
        (MessageTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.bean.MessageTag_-233276937", 
            "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th.put("_jspx_th_bean_message_2", 
        (MessageTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.bean.MessageTag_1104509987", 
            "org.apache.struts.taglib.bean.MessageTag"));
    return _jspx_th;
  }

  /**
   * Returns each handler under the exact pool key used in initTagHandlers, so the two lists must
   * change together.
   */
  private void releaseTagHandlers(HttpServletRequest request, HashMap _jspx_th)
  {
    putTagHandler(request, 
        "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", 
        (UseAttributeTag) _jspx_th.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, 
        "org.apache.struts.taglib.bean.DefineTag_578942253", 
        (DefineTag) _jspx_th.get("_jspx_th_bean_define_0"));
    putTagHandler(request, 
        "org.apache.struts.taglib.bean.MessageTag_-1729453182", 
        (MessageTag) _jspx_th.get("_jspx_th_bean_message_0"));
    putTagHandler(request, 
        "org.apache.struts.taglib.bean.MessageTag_-233276937", 
        (MessageTag) _jspx_th.get("_jspx_th_bean_message_1"));
    putTagHandler(request, 
        "org.apache.struts.taglib.bean.MessageTag_1104509987", 
        (MessageTag) _jspx_th.get("_jspx_th_bean_message_2"));
  }

  /**
   * Writes the first heading message; true means the tag ended with SKIP_PAGE and the caller must
   * stop.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.confirm.msg1");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Reuses the message_0 handler with a new key, so the key has to be set on each use.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.confirm.msg2");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the column header opened by text5.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.confirm.msg3");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Tag library descriptor entries returned by getDependants, each a path followed by two
   * '^'-separated fields.
   */
  private static String[] dependants = new String[5];

  static
  {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;
  /**
   * Markup chunks written between tag outputs; text5 closes the first table and opens the header
   * cell for the third message, and text6 opens the body cell.
   */
  private static final char[] text1 = "\n"
      .toCharArray();
  private static final char[] text2 = "\n\n"
      .toCharArray();
  private static final char[] text3 = "\n\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\n\n  <tr valign=\"baseline\" >\n      <td class=\"wizard-step-text\" width=\"100%\" align=\"left\"> \n          "
      .toCharArray();
  private static final char[] text4 = "\n          "
      .toCharArray();
  private static final char[] text5 = "  \n\t  </td>\n  </tr>\n</table>\n\t  \n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\n   <tr> \n      <th class=\"column-head-name\" scope=\"col\">\n          "
      .toCharArray();
  private static final char[] text6 = "\n\t  </th>\n   </tr>\n   <tr> \n      <td class=\"table-text\"  valign=\"top\">\n      "
      .toCharArray();
  private static final char[] text7 = "\n\t        "
      .toCharArray();
  private static final char[] text8 = "\n\t  "
      .toCharArray();
  /**
   * Closes the body cell, row and second table.
   */
  private static final char[] text9 = "\n\t  </td>\n   </tr>\n   \n</table>\n"
      .toCharArray();

  static private ProtectedFunctionMapper _jspx_fnmap= null;
}
