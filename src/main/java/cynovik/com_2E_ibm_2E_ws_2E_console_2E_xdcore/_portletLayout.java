/*
 * Renders one portlet-style HTML box: a table whose header shows a label, an optional refresh link
 * and an expand/collapse control, and whose body pulls in another Tiles page or definition.
 * _jspService reads seven Tiles attributes into local strings, fills in defaults for three
 * optional ones, then writes the fixed markup held in the static char arrays, interleaved with
 * those values and with Struts message lookups. Tag handlers come from a per-request map that
 * initTaglibLookup builds before rendering and cleanupTaglibLookup hands back in the finally
 * block. The private boolean helpers each run one message tag and report whether the page must
 * stop.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _portletLayout
    extends HttpJspBase
    implements JspClassInformation
{
  
    /**
     * Tag library descriptors this page depends on; each entry is a path followed by
     * caret-separated fields, filled once in the static block below.
     */
    private static String[] dependants = new String[5];
  
    //  Info for versioning/dependancy support
    static
    {
        // Five entries fill the five slots allocated above; adding a descriptor means enlarging
        // the array as well, or this block throws ArrayIndexOutOfBoundsException during class
        // initialization.
        dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
      
    }
    /**
     * Reported unchanged by getVersionInformation; nothing in this class ever reassigns it.
     */
    private static String classVersion = new String("unknown");
    private static boolean isDebugClassFile = false;
  
  
  
    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later caller sees.
     */
    public String[] getDependants()
    {
        return dependants;
    }
  
    /**
     * Always returns the fixed classVersion value.
     */
    public String getVersionInformation()
    {
        return classVersion;
    }
  
    /**
     * Always false here, because the static flag is never set anywhere in this class.
     */
    public boolean isDebugClassFile()
    {
        return isDebugClassFile;
    }


  /**
   * Static markup fragments, converted to char arrays once at class load so each request writes
   * them without rebuilding strings; several are reused at more than one point, for example text10
   * closes an attribute value and opens the title or alt attribute.
   */
  private static final char [] text1;
  private static final char [] text2;
  private static final char [] text3;
  private static final char [] text4;
  private static final char [] text5;
  private static final char [] text6;
  private static final char [] text7;
  private static final char [] text8;
  private static final char [] text9;
  private static final char [] text10;
  private static final char [] text11;
  private static final char [] text12;
  private static final char [] text13;
  private static final char [] text14;
  private static final char [] text15;
  private static final char [] text16;
  private static final char [] text17;
  private static final char [] text18;
  private static final char [] text19;
  private static final char [] text20;
  private static final char [] text21;
  private static final char [] text22;
  private static final char [] text23;
  private static final char [] text24;
  private static final char [] text25;
  private static final char [] text26;
  private static final char [] text27;
  private static final char [] text28;
  private static final char [] text29;
  private static final char [] text30;
  private static final char [] text31;
  /**
   * Set to null in the static block and not read by _jspService.
   */
  private static ProtectedFunctionMapper fnmap;
  

  static {
        // text1 and text2 are bare line breaks that reproduce the page's blank lines; text3 to
        // text7 are HTML comments written just before the attribute each one describes.
        text1 = "\r\n".toCharArray();
        text2 = "\r\n\r\n".toCharArray();
        text3 = "<!-- label for drop down menu -->".toCharArray();
        text4 = "<!-- label description for drop down menu -->".toCharArray();
        text5 = "<!-- [OPTIONAL] Type of tile defintion { \"name\", \"page\" } -->".toCharArray();
        text6 = "<!-- [OPTIONAL] Is the label attribute a nls key or not { \"true\", \"false\" } -->".toCharArray();
        text7 = "<!-- [OPTIONAL] Fieldset around rule text and description -->".toCharArray();
        // text8 to text31 build the portlet table; each fragment ends where a dynamic value or a
        // tag's output must be inserted, so their order must match the write calls in _jspService.
        text8 = "\r\n\r\n<table width=\"40%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\" class=\"wasPortlet\">\r\n  <tr>\r\n    <th class=\"wpsPortletTitle\">\r\n    ".toCharArray();
        text9 = "\r\n      <label for=\"".toCharArray();
        text10 = "\" title=\"".toCharArray();
        text11 = "\">\r\n\t        ".toCharArray();
        text12 = "\r\n      </label>\r\n    ".toCharArray();
        text13 = "\">\r\n      \t".toCharArray();
        text14 = "\r\n\t</th>\r\n    <th class=\"wpsPortletTitleControls\">\r\n          ".toCharArray();
        text15 = "\r\n          \t\t".toCharArray();
        text16 = "\r\n\t\t          <a href=\"javascript:switchTab()\">\r\n\t\t              <img src=\"/ibm/console/images/refresh.gif\" alt=\"".toCharArray();
        text17 = "\" align=\"texttop\" border=\"0\"/></a>\r\n\t\t          </a>\r\n\t\t        ".toCharArray();
        text18 = "\r\n\t\t          <a href=\"/ibm/console/".toCharArray();
        text19 = "\">\r\n\t\t              <img src=\"/ibm/console/images/refresh.gif\" alt=\"".toCharArray();
        text20 = "\" align=\"texttop\" border=\"0\"/></a>\r\n\t\t          </a>\t\t        \r\n\t\t        ".toCharArray();
        text21 = "\r\n          ".toCharArray();
        text22 = "\r\n          <a href=\"javascript:showHidePortlet('".toCharArray();
        text23 = "')\">\r\n              <img id=\"".toCharArray();
        text24 = "Img\" SRC=\"/ibm/console/images/title_minimize.gif\" alt=\"".toCharArray();
        text25 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n          </a>\r\n    </th>\r\n  </tr>\r\n  \r\n  <tbody id=\"".toCharArray();
        text26 = "\">\r\n  <tr>\r\n    <td class=\"wpsPortletArea\" colspan=\"3\">\r\n    ".toCharArray();
        text27 = "\r\n      \t".toCharArray();
        text28 = "    \r\n    ".toCharArray();
        text29 = "\r\n       \t".toCharArray();
        text30 = "\r\n    ".toCharArray();
        text31 = "\r\n\t</td>\r\n  </tr>\r\n  </tbody>\r\n</table>  ".toCharArray();
        fnmap = null;
  }

  /**
   * Writes the whole box in one pass: attributes are read first, because every later branch
   * depends on them, then header, controls and body are written in document order; any tag whose
   * doEndTag returns SKIP_PAGE ends the method at once, leaving the remaining markup unwritten.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    
    
    JspWriter _origJspWriter = null;
    javax.servlet.jsp.JspWriter out = null;


    // Built before the try so that the finally block can always return these handlers, even when
    // rendering fails early.
    HashMap _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments mean no error page, a session is required, an 8192-character buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      
      ServletContext application = pageContext.getServletContext();
      ServletConfig config = pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      // Kept so that the catch block can fall back to the writer the page started with.
      _origJspWriter = out;

      // Leading line breaks from the page source; they reach the client ahead of the table, so
      // removing them changes only whitespace.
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
      out.write(text2);
      out.write(text3);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
      // The same handler instance from the map serves the label, desc and tiledefinition reads in
      // turn; each use resets id, name and class name before doStartTag, so every property must be
      // set again on each use.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("label");
      _jspx_th_tiles_useAttribute_0.setName("label");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // The tag stores the attribute where findAttribute can reach it; the local variable is
      // filled only after the tag has completed.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String label = null;
      
      // findAttribute searches page, request, session and application scopes in that order and
      // returns null when none holds the name.
      label = (String) pageContext.findAttribute("label");
      
      // End tiles_useAttribute_0
      
      out.write(text2);
      out.write(text4);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
      // label, desc and tiledefinition never call setIgnore(true), unlike the four optional
      // attributes that follow.
      _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setId("desc");
      _jspx_th_tiles_useAttribute_1.setName("desc");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String desc = null;
      
      desc = (String) pageContext.findAttribute("desc");
      
      // End tiles_useAttribute_1
      
      out.write(text2);
      out.write(text4);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_2 = null;
      _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setId("tiledefinition");
      _jspx_th_tiles_useAttribute_2.setName("tiledefinition");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_2 = _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String tiledefinition = null;
      
      tiledefinition = (String) pageContext.findAttribute("tiledefinition");
      
      // End tiles_useAttribute_2
      
      out.write(text2);
      out.write(text5);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_3 = null;
      // The optional attributes use the second useAttribute handler; setIgnore(true) is only ever
      // set on this one, so the three required reads above are not affected by it.
      _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_3.setParent(null);
      _jspx_th_tiles_useAttribute_3.setId("tileDefinitionType");
      _jspx_th_tiles_useAttribute_3.setName("tileDefinitionType");
      // With ignore on, an absent tileDefinitionType simply leaves the local null, and the default
      // below supplies "name".
      _jspx_th_tiles_useAttribute_3.setIgnore(true);
      _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_3 = _jspx_th_tiles_useAttribute_3.doStartTag();
      if (_jspx_th_tiles_useAttribute_3.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String tileDefinitionType = null;
      
      tileDefinitionType = (String) pageContext.findAttribute("tileDefinitionType");
      
      // End tiles_useAttribute_3
      
      out.write(text2);
      out.write(text6);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_4 = null;
      _jspx_th_tiles_useAttribute_4 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_4.setParent(null);
      _jspx_th_tiles_useAttribute_4.setId("isLabelNLSKey");
      _jspx_th_tiles_useAttribute_4.setName("isLabelNLSKey");
      _jspx_th_tiles_useAttribute_4.setIgnore(true);
      _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_4 = _jspx_th_tiles_useAttribute_4.doStartTag();
      if (_jspx_th_tiles_useAttribute_4.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String isLabelNLSKey = null;
      
      isLabelNLSKey = (String) pageContext.findAttribute("isLabelNLSKey");
      
      // End tiles_useAttribute_4
      
      out.write(text2);
      out.write(text7);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_5 = null;
      _jspx_th_tiles_useAttribute_5 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_5.setParent(null);
      _jspx_th_tiles_useAttribute_5.setId("refreshLink");
      _jspx_th_tiles_useAttribute_5.setName("refreshLink");
      _jspx_th_tiles_useAttribute_5.setIgnore(true);
      _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_5 = _jspx_th_tiles_useAttribute_5.doStartTag();
      if (_jspx_th_tiles_useAttribute_5.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String refreshLink = null;
      
      // refreshLink gets no default; a null value just suppresses the refresh control later.
      refreshLink = (String) pageContext.findAttribute("refreshLink");
      
      // End tiles_useAttribute_5
      
      out.write(text2);
      out.write(text7);
      out.write(text1);
      UseAttributeTag _jspx_th_tiles_useAttribute_6 = null;
      _jspx_th_tiles_useAttribute_6 = (UseAttributeTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_6.setParent(null);
      _jspx_th_tiles_useAttribute_6.setId("isSubTab");
      _jspx_th_tiles_useAttribute_6.setName("isSubTab");
      _jspx_th_tiles_useAttribute_6.setIgnore(true);
      _jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_6 = _jspx_th_tiles_useAttribute_6.doStartTag();
      if (_jspx_th_tiles_useAttribute_6.doEndTag() == BodyTag.SKIP_PAGE) {
        return;
      }
      
      String isSubTab = null;
      
      isSubTab = (String) pageContext.findAttribute("isSubTab");
      
      // End tiles_useAttribute_6
      
      out.write(text2);

// Defaults for the optional attributes: isSubTab becomes "false", isLabelNLSKey "true" and
// tileDefinitionType "name"; without them the equals calls below would throw NullPointerException
// on a null.
if(isSubTab == null) {
	isSubTab = "false";
}

if(isLabelNLSKey == null) {
	isLabelNLSKey = "true";
}

if(tileDefinitionType == null) {
	tileDefinitionType = "name";
}

      out.write(text8);
      // The comparison is exact and case-sensitive, so "TRUE" or "yes" takes the else branch and
      // the label is printed literally.
      if ((isLabelNLSKey.equals("true"))) {
        out.write(text9);
        out.print(label);
        out.write(text10);
        // In the key branch, label becomes the label's for attribute, desc is looked up as the
        // message key for the title, and label is looked up again as the key for the visible text.
        MessageTag _jspx_th_bean_message_1 = null;
        _jspx_th_bean_message_1 = (MessageTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_1.setPageContext(pageContext);
        _jspx_th_bean_message_1.setParent(null);
        _jspx_th_bean_message_1.setKey(desc);
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == BodyTag.SKIP_PAGE) {
          return;
        }
        out.write(text11);
        // Reuses the same message handler as the title lookup; only the key is changed between the
        // two runs.
        MessageTag _jspx_th_bean_message_2 = null;
        _jspx_th_bean_message_2 = (MessageTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_2.setPageContext(pageContext);
        _jspx_th_bean_message_2.setParent(null);
        _jspx_th_bean_message_2.setKey(label);
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == BodyTag.SKIP_PAGE) {
          return;
        }
        out.write(text12);
      } else {
        out.write(text9);
        out.print(label);
        out.write(text10);
        out.print(label);
        out.write(text13);
        out.print(label);
        out.write(text12);
      }
      out.write(text14);
      // The link shows only when refreshLink is non-null, not empty and not a single space; for
      // example a value of two spaces still passes and produces a link.
      if (refreshLink != null && !refreshLink.equals("") && !refreshLink.equals(" ")) {
        out.write(text15);
        // For a sub-tab the link calls the client-side switchTab function and ignores
        // refreshLink's value; otherwise refreshLink is appended to the page's base path as the
        // href.
        if ((isSubTab.equals("true"))) {
          out.write(text16);
          // Each helper writes the refresh message; a true return means a tag asked to skip the
          // rest of the page, so rendering stops here.
          if (refreshMessage(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
          out.write(text10);
          if (refreshMessage1(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
          out.write(text17);
        } else {
          // refreshLink is printed without any escaping, just as label and tiledefinition are
          // elsewhere.
          out.write(text18);
          out.print(refreshLink);
          out.write(text19);
          if (refreshMessage2(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
          out.write(text10);
          if (refreshMessage3(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
          out.write(text20);
        }
        out.write(text21);
      }
      // label and tiledefinition are concatenated into one identifier; for label "a" and
      // tiledefinition "b" the link calls showHidePortlet('ab'), the image id is "abImg" and the
      // tbody id is "ab"; a null value prints as the text "null".
      out.write(text22);
      out.print(label);
      out.print(tiledefinition);
      out.write(text23);
      out.print(label);
      out.print(tiledefinition);
      out.write(text24);
      // Both alt and title of the minimize image come from the same message key, via two separate
      // helper calls.
      if (expandCollapseMessage(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
      out.write(text10);
      if (expandCollapseMessage2(_jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute, pageContext)) return;
      out.write(text25);
      // This tbody id must equal the string passed to showHidePortlet above, since that call is
      // given the same concatenation.
      out.print(label);
      out.print(tiledefinition);
      out.write(text26);
      // Only the exact value "page" inserts tiledefinition as a page path with flush off; every
      // other value, including the default "name", inserts it as a Tiles definition name with
      // flush on.
      if ((tileDefinitionType.equals("page"))) {
        out.write(text27);
        InsertTag _jspx_th_tiles_insert_1 = null;
        // Page insertion uses its own handler entry, separate from the one for definition-name
        // insertion.
        _jspx_th_tiles_insert_1 = (InsertTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_1.setPageContext(pageContext);
        _jspx_th_tiles_insert_1.setParent(null);
        _jspx_th_tiles_insert_1.setPage(tiledefinition);
        _jspx_th_tiles_insert_1.setFlush(false);
        int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1.doStartTag();
        if (_jspx_th_tiles_insert_1.doEndTag() == BodyTag.SKIP_PAGE) {
          return;
        }
        out.write(text28);
      } else {
        out.write(text29);
        InsertTag _jspx_th_tiles_insert_2 = null;
        // The second insert handler is set up with setName instead of setPage, so tiledefinition
        // is resolved as a definition name rather than a path.
        _jspx_th_tiles_insert_2 = (InsertTag) _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute.get("_jspx_th_tiles_insert_1");
        _jspx_th_tiles_insert_2.setPageContext(pageContext);
        _jspx_th_tiles_insert_2.setParent(null);
        _jspx_th_tiles_insert_2.setName(tiledefinition);
        _jspx_th_tiles_insert_2.setFlush(true);
        int _jspx_eval_tiles_insert_2 = _jspx_th_tiles_insert_2.doStartTag();
        if (_jspx_th_tiles_insert_2.doEndTag() == BodyTag.SKIP_PAGE) {
          return;
        }
        out.write(text30);
      }
      out.write(text31);
    } catch (Throwable t) {
      // For a real failure the buffered partial output is discarded before the page context
      // reports the error; out may still be null if the failure came before the writer was
      // obtained, hence the checks.
      if (!(t instanceof SkipPageException)) {
        out = _origJspWriter;
        // A buffer size of zero means unbuffered output, where there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
      	// A skip request is not an error: rendering has already stopped, and only the container's
      	// skip exception gets its stack trace printed when tracing is on.
      	if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on success, skip and failure alike, releasing the page context and handing every
      // handler back under the keys it was fetched with.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_tiles_useAttribute__tagPool_tiles_useAttribute);
    }
  }
  /**
   * Fetches five handlers through getTagHandler, each under its own request key, and stores them
   * in a map under the short names that _jspService and the helpers look up; those names must
   * match exactly, or the lookup returns null and the next setter call throws
   * NullPointerException.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap result = new HashMap();
    String key = null;
    key = "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809";
    // The two UseAttributeTag entries share a class but have different keys, so they are separate
    // handlers.
    UseAttributeTag value1 = (UseAttributeTag)getTagHandler(request, key, "org.apache.struts.taglib.tiles.UseAttributeTag");
    result.put("_jspx_th_tiles_useAttribute_0", value1);
    key = "org.apache.struts.taglib.tiles.UseAttributeTag_334957568";
    UseAttributeTag value2 = (UseAttributeTag)getTagHandler(request, key, "org.apache.struts.taglib.tiles.UseAttributeTag");
    result.put("_jspx_th_tiles_useAttribute_1", value2);
    key = "org.apache.struts.taglib.bean.MessageTag_-1729453182";
    MessageTag value3 = (MessageTag)getTagHandler(request, key, "org.apache.struts.taglib.bean.MessageTag");
    result.put("_jspx_th_bean_message_0", value3);
    key = "org.apache.struts.taglib.tiles.InsertTag_1266030022";
    InsertTag value4 = (InsertTag)getTagHandler(request, key, "org.apache.struts.taglib.tiles.InsertTag");
    result.put("_jspx_th_tiles_insert_0", value4);
    key = "org.apache.struts.taglib.tiles.InsertTag_-768982846";
    InsertTag value5 = (InsertTag)getTagHandler(request, key, "org.apache.struts.taglib.tiles.InsertTag");
    result.put("_jspx_th_tiles_insert_1", value5);
    return result;
  }
  /**
   * Mirrors initTaglibLookup key for key; a handler added there must also be returned here under
   * the same key.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap result) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag)result.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_334957568", (UseAttributeTag)result.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)result.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1266030022", (InsertTag)result.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-768982846", (InsertTag)result.get("_jspx_th_tiles_insert_1"));
  }

	/**
	 * Runs the shared message handler with key "refresh" for the sub-tab image's alt text; returns
	 * true only when doEndTag returns SKIP_PAGE, which the caller turns into an immediate return.
	 */
	private boolean refreshMessage(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_3 = null;
		_jspx_th_bean_message_3 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_3.setPageContext(pageContext);
		_jspx_th_bean_message_3.setParent(null);
		_jspx_th_bean_message_3.setKey("refresh");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Same lookup as refreshMessage, used for the sub-tab image's title attribute.
	 */
	private boolean refreshMessage1(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_4 = null;
		_jspx_th_bean_message_4 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_4.setPageContext(pageContext);
		_jspx_th_bean_message_4.setParent(null);
		_jspx_th_bean_message_4.setKey("refresh");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Same "refresh" lookup for the alt text of the non-sub-tab link.
	 */
	private boolean refreshMessage2(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_5 = null;
		_jspx_th_bean_message_5 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_5.setPageContext(pageContext);
		_jspx_th_bean_message_5.setParent(null);
		_jspx_th_bean_message_5.setKey("refresh");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Same "refresh" lookup for the title of the non-sub-tab link.
	 */
	private boolean refreshMessage3(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_6 = null;
		_jspx_th_bean_message_6 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_6.setPageContext(pageContext);
		_jspx_th_bean_message_6.setParent(null);
		_jspx_th_bean_message_6.setKey("refresh");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Looks up "wsc.expand.collapse.alt" for the minimize image's alt text; true signals that the
	 * page must stop.
	 */
	private boolean expandCollapseMessage(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_7 = null;
		_jspx_th_bean_message_7 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_7.setPageContext(pageContext);
		_jspx_th_bean_message_7.setParent(null);
		_jspx_th_bean_message_7.setKey("wsc.expand.collapse.alt");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Same expand/collapse lookup, supplying the minimize image's title attribute.
	 */
	private boolean expandCollapseMessage2(HashMap _jspx_th_bean_message__tagPool_bean_message, PageContext pageContext) throws Throwable {
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_8 = null;
		_jspx_th_bean_message_8 = (MessageTag) _jspx_th_bean_message__tagPool_bean_message.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_8.setPageContext(pageContext);
		_jspx_th_bean_message_8.setParent(null);
		_jspx_th_bean_message_8.setKey("wsc.expand.collapse.alt");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == BodyTag.SKIP_PAGE) {
			return true;
		}
		return false;
	}
}
