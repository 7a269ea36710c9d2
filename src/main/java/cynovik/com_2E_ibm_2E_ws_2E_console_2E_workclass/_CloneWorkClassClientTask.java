/*
 * Renders an HTML fragment for choosing one entry from a list held by an AppInstallForm stored in
 * the session under CloneWorkClassClientTaskForm. _jspService writes fixed markup chunks from the
 * static char arrays, with three Struts message lookups and a Struts select between them; the
 * select's nested options tag lists the form's selected list. initTagHandlers borrows the tag
 * handlers for each request into a map, the helper methods fetch them from that map, and
 * releaseTagHandlers hands them back in the finally block. Each helper returns true when its tag
 * ends with SKIP_PAGE, and that stops all further output.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.console.appmanagement.form.AppInstallForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;

public final class _CloneWorkClassClientTask extends HttpJspBase
    implements JspClassInformation
{

  public _CloneWorkClassClientTask()
  {
  }

  /**
   * Returns the shared static array itself, so a caller that writes into it changes what every
   * later call sees.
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
   * Handles one request: builds a page context, writes the page top to bottom, then in finally
   * releases the page context and returns the borrowed tag handlers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Borrowed before the try so the finally block can hand the same map back even when the page
    // fails early.
    HashMap _jspx_th = initTagHandlers(request);
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character output buffer, and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      _jspx_out = pageContext.getOut();
      out = _jspx_out;
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text2);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text2);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text1);
      _jspx_out.write(text2);

      // If the session holds no such form, form is null and the next line throws; the catch block
      // below then passes that to handlePageException.
      AppInstallForm form = (AppInstallForm)request.getSession().getAttribute("CloneWorkClassClientTaskForm");
      String selectedItem = form.getSelectedItem();
      // Page-scope attribute that the options tag reads through setName("appEditionNames"), so the
      // two names must stay equal; Arrays.asList gives a fixed-size list backed by the form's
      // array.
      pageContext.setAttribute("appEditionNames", Arrays.asList(form.getSelectedList()));

      // text3 ends inside an open title attribute, so the first message's text becomes that
      // attribute's value, and text4 closes it.
      _jspx_out.write(text3);
      // Each helper returns true on SKIP_PAGE, and the nesting makes a true result skip every
      // later write and tag.
      if (!_jspx_meth_bean_message_0(_jspx_th, pageContext)) {
        _jspx_out.write(text4);
        if (!_jspx_meth_bean_message_1(_jspx_th, pageContext)) {
          _jspx_out.write(text5);
          if (!_jspx_meth_bean_message_2(_jspx_th, pageContext)) {
            _jspx_out.write(text6);
            SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_th.get("_jspx_th_html_select_0");
            _jspx_th_html_select_0.setPageContext(pageContext);
            _jspx_th_html_select_0.setParent(null);
            // An explicit value marks selectedItem as the chosen option, while the property gives
            // the name of the submitted field.
            _jspx_th_html_select_0.setSize("1");
            _jspx_th_html_select_0.setValue(selectedItem);
            _jspx_th_html_select_0.setProperty("selectedItem");
            _jspx_th_html_select_0.setStyleId("selectedAppEdition");
            int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
            if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              // The select body goes into a buffer unless the tag includes it directly
              if (_jspx_eval_html_select_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                _jspx_th_html_select_0.doInitBody();
              }
              // Repeats the body while the select returns EVAL_BODY_AGAIN; each pass writes the
              // options between two whitespace chunks.
              do {
                out.write(text7);
                // If the options tag ends with SKIP_PAGE the method returns at once, and the
                // finally block still releases the context and handlers.
                if (_jspx_meth_html_options_0(_jspx_th, _jspx_th_html_select_0, pageContext)) return;
                out.write(text8);
              } while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              // Pairs with the pushBody above and restores the outer writer, so later writes go to
              // the page again.
              if (_jspx_eval_html_select_0 != BodyTag.EVAL_BODY_INCLUDE) out = pageContext
                  .popBody();
            }
            if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(text9);
          }
        }
      }
    }
    catch (Throwable t)
    {
      // Any failure other than a skip request drops the unflushed buffer so partial markup is not
      // sent, then goes to handlePageException; a WsSkipPageException only prints its trace when
      // tracing is on, and other skips end quietly.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit path, including the early returns after SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      releaseTagHandlers(request, _jspx_th);
    }
  }

  /**
   * Borrows one handler per tag from getTagHandler, passing the request, a pool key and a class
   * name; the map keys are the names the rendering methods look up. One MessageTag serves all
   * three message helpers, one after another.
   */
  private HashMap initTagHandlers(HttpServletRequest request)
  {
    HashMap _jspx_th = new HashMap();
    _jspx_th.put("_jspx_th_bean_message_0", 
        (MessageTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.bean.MessageTag_-1729453182", 
            "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th.put("_jspx_th_html_select_0", 
        (SelectTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.html.SelectTag_-438385516", 
            "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th.put("_jspx_th_html_options_0", 
        (OptionsTag)getTagHandler(
            request, 
            "org.apache.struts.taglib.html.OptionsTag_-1593085907", 
            "org.apache.struts.taglib.html.OptionsTag"));
    return _jspx_th;
  }

  /**
   * Hands each borrowed handler back under the same pool key it was borrowed with, so a key
   * changed here must also change in initTagHandlers.
   */
  private void releaseTagHandlers(HttpServletRequest request, HashMap _jspx_th)
  {
    putTagHandler(request, 
        "org.apache.struts.taglib.bean.MessageTag_-1729453182", 
        (MessageTag) _jspx_th.get("_jspx_th_bean_message_0"));
    putTagHandler(request, 
        "org.apache.struts.taglib.html.SelectTag_-438385516", 
        (SelectTag) _jspx_th.get("_jspx_th_html_select_0"));
    putTagHandler(request, 
        "org.apache.struts.taglib.html.OptionsTag_-1593085907", 
        (OptionsTag) _jspx_th.get("_jspx_th_html_options_0"));
  }

  /**
   * Prints the message for its key from doStartTag; the start result is not used because the tag
   * has no body.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.installwizard.description");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Sets the key again before use, because every helper reuses the one shared MessageTag and it
   * still holds the previous key.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.installwizard.description");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Same steps as the helpers above but with the label key; its text is written just before the
   * select.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.installwizard.label");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Sets the select as parent to match the nesting in the page, and name points the tag at the
   * page attribute that holds the list.
   */
  private boolean _jspx_meth_html_options_0(HashMap _jspx_th, JspTag _jspx_th_html_select_0, PageContext pageContext)
      throws Throwable
  {
    JspWriter out = pageContext.getOut();
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_th.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    _jspx_th_html_options_0.setName("appEditionNames");
    int _jspx_eval_html_options_0 = _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Tag library descriptor entries returned by getDependants, each a path followed by two fields
   * after '^' separators.
   */
  private static String[] dependants = new String[4];

  static
  {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;
  /**
   * Fixed markup chunks written between tag outputs; their order in _jspService builds one table
   * around the description label and the select.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n\r\n".toCharArray();
  private static final char[] text3 = "\r\n\r\n\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n\t\t<tr>\r\n\t\t\t<td class=\"table-text\">\r\n\t\t\t\t<table>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"table-text\" colspan=3>\t\r\n                        \t<label for=\"description\" title='"
      .toCharArray();
  private static final char[] text4 = "'>\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] text5 = "\r\n                            </label>\r\n                            <br><br>\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\t\t\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t<td class=\"table-text\">\r\n\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] text6 = " <br />\r\n\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] text7 = "\r\n\t\t\t\t\t\t\t\t"
      .toCharArray();
  private static final char[] text8 = "\r\n\t\t\t\t\t\t\t"
      .toCharArray();
  /**
   * Closes the cell, rows and both tables opened by text3.
   */
  private static final char[] text9 = "\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t\t</table>\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\r\n"
      .toCharArray();

  static private ProtectedFunctionMapper _jspx_fnmap= null;
}
