/*
 * Writes a row of four form inputs labelled from the message keys button.apply, button.ok,
 * button.reset and button.cancel, after reading the Tiles attribute labelext into a local. When
 * security is enabled, the inputs are written only if the user holds the administrator,
 * configurator or deployer role; other users get blank lines only. The inputs are plain HTML
 * pieces from fixed strings, with each label written between them by one MessageTag handler that
 * all four label methods reuse. Handlers are fetched into a map per request and handed back in
 * finally.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _spConfigButtonLayout extends HttpJspBase 
                    implements JspClassInformation
 {

  /**
   * Tag library descriptors this page depends on; each entry is a path followed by two
   * '^'-separated fields.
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
   * Returns the shared static array itself, not a copy.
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
   * Handles one request in fixed order: whitespace, the Tiles attribute, the role check, then the
   * four inputs. The finally block releases the page context and returns the handlers even after
   * the early return for users without a role.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    HashMap _jspx_taglibs_lookup = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session is required, and an 8192-character buffer with autoflush.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      String labelext = null;

      // Whitespace only: ten single and three double newlines, 16 line breaks in all.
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
      out.write(_jsp_string2);
//  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibs_lookup.get("_jspx_th_tiles_useAttribute_0");
      // The shared handler is set up as a top-level tag with no parent, attribute name labelext
      // and declared type String.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("labelext");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE ends the page before any button is written.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds what useAttribute stored, or null if no scope holds labelext.
      labelext = (String) pageContext.findAttribute("labelext");
      out.write(_jsp_string3);

    // When security is off, every user sees the inputs. When it is on, the role checks stop at the
    // first match, and a user with none of the three roles returns here after the whitespace;
    // finally still runs.
    if (SecurityContext.isSecurityEnabled())
    {
       javax.servlet.http.HttpServletRequest fServletRequest = request;
       if (!(   fServletRequest.isUserInRole("administrator") 
             || fServletRequest.isUserInRole("configurator")  
             || fServletRequest.isUserInRole("deployer") ) )
       { 
         return;
       } 
    }

      // Each input's value attribute is opened by the preceding string and closed by the next,
      // with the label written in between. For example, a label of Apply gives <input
      // type="submit" name="apply" value="Apply" class="buttons" id="navigation">.
      out.write(_jsp_string4);
      // A true result means a label tag asked for SKIP_PAGE, and the page stops before the
      // remaining inputs.
      if (_jspx_meth_bean_message_0(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string5);
      if (_jspx_meth_bean_message_1(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string6);
      if (_jspx_meth_bean_message_2(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string7);
      if (_jspx_meth_bean_message_3(_jspx_taglibs_lookup, pageContext))
        return;
      out.write(_jsp_string8);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof WsSkipPageException) 
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglibs_lookup);
    }
  }
  
  /**
   * Fetches one UseAttributeTag and one MessageTag per request; the MessageTag key string is the
   * same one the match-rule button page uses.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
      HashMap _lookup =  new  HashMap();
      _lookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
      _lookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
      return _lookup;
  }
  
  /**
   * Returns both handlers under the same keys used in initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _taglibLookup) {
      putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)_taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_taglibLookup.get("_jspx_th_bean_message_0"));
  }

  /**
   * Label for the input named apply, from key button.apply, written as a top-level tag with no
   * parent.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("button.apply");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the input named save, taken from key button.ok.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("button.ok");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the reset input, from key button.reset.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("button.reset");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the cancel input, from key button.cancel; it is the last tag run on the page.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_taglibs_lookup, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibs_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("button.cancel");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Whitespace pieces that keep the page text's line layout.
   */
  private static final char _jsp_string1[] = "\n".toCharArray();
  private static final char _jsp_string2[] = "\n\n".toCharArray();
  /**
   * Holds a carriage return between two newlines.
   */
  private static final char _jsp_string3[] = "\n\r\n".toCharArray();
  private static final char _jsp_string4[] = "\n   <input type=\"submit\" name=\"apply\" value=\"".toCharArray();
  private static final char _jsp_string5[] = "\" class=\"buttons\" id=\"navigation\">\n   <input type=\"submit\" name=\"save\" value=\"".toCharArray();
  private static final char _jsp_string6[] = "\" class=\"buttons\" id=\"navigation\">\n   <input type=\"reset\" name=\"reset\" value=\"".toCharArray();
  /**
   * Struts treats a request that carries a parameter with this name as cancelled and skips form
   * validation for it.
   */
  private static final char _jsp_string7[] = "\" class=\"buttons\" id=\"navigation\">\n   <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
  /**
   * Closes the value attribute and the tag of the last input.
   */
  private static final char _jsp_string8[] = "\" class=\"buttons\" id=\"navigation\">\n".toCharArray();

}
