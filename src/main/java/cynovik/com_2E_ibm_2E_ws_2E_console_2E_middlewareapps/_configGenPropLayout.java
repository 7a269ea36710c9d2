/*
 * Renders the general-properties section of a console detail form as HTML, either as a read-only
 * table or as an editable form with buttons. _jspService reads its inputs from Tiles attributes,
 * the form bean and request attributes. It filters the supplied property list through
 * plugin-registry form extensions into categorized PropertyItem rows stored under the page
 * attribute attributeList_ext, then iterates those rows and hands each field to a layout page
 * chosen by the item's type. Whether the read-only loop or the editable loop runs is decided once
 * per request from readOnlyView, global security and the caller's roles. Tag handlers come from
 * initTaglibLookup at the start of each request, are reused by every tag of the same kind with all
 * setters applied again before each use, and are handed back by cleanupTaglibLookup in the finally
 * block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.FieldSelector;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtil;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtilFactory;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.logic.NotEmptyTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * JSP page class for the general-properties layout: it extends HttpJspBase for the servlet life
 * cycle and handler pooling (getTagHandler and putTagHandler), and implements JspClassInformation
 * so the container can ask for its dependants, version string and debug flag. Apart from the
 * static constants it keeps no fields, so all per-request state lives in locals of _jspService and
 * in the page, request and session scopes it writes to.
 */
public final class _configGenPropLayout extends HttpJspBase implements JspClassInformation {

    /**
     * Holds one entry per tag library descriptor the page depends on, each in the form
     * path^stamp^text; the array size must match the number of assignments in the static block
     * below, currently five.
     */
    private static String[] _jspx_dependants = new String[5];
    /**
     * Reported unchanged by getVersionInformation; nothing in this class ever changes it.
     */
    private static String _jspx_classVersion = new String("unknown");
    /**
     * Returned by isDebugClassFile; stays false for the whole life of the class.
     */
    private static boolean _jspx_isDebugClassFile = false;

  static {
    // Fills indexes 0 to 4 once at class load; adding another tag library here also means growing
    // the array declared above, or the extra assignment throws ArrayIndexOutOfBoundsException
    // during class initialization.
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }

/**
 * 
 * <!-- configGenPropLayout page! -->
 * <!-- this page is dealing with the general properties, such as Application Name, Application Type, Application Edition, Edition Description. -->
 * 
 */ 

    private static final char[] _jsp_string1 = "\r\n".toCharArray();
    /**
     * These char arrays, like _jsp_string1 above them, are markup fragments that _jspService
     * writes verbatim in a fixed order. Several are shared by many call sites (_jsp_string28 is
     * written between every pair of tile puts), so editing one changes every place that writes it,
     * and the HTML only stays balanced if opening and closing fragments keep matching.
     */
    private static final char[] _jsp_string2 = "\r\n\r\n".toCharArray();
    private static final char[] _jsp_string3 = "  ".toCharArray();
    private static final char[] _jsp_string4 = "\r\n                                                                                      \r\n".toCharArray();
    /**
     * An HTML comment sent to the browser, not a Java comment; it shows up in the page source of
     * every response that reaches this point.
     */
    private static final char[] _jsp_string5 = "<!-- configGenPropLayout page! -->".toCharArray();
    private static final char[] _jsp_string6 = "<!-- this page is dealing with the general properties, such as Application Name, Application Type, Application Edition, Edition Description. -->".toCharArray();
    private static final char[] _jsp_string7 = "\r\n\r\n\r\n".toCharArray();
    private static final char[] _jsp_string8 = "\r\n\r\n ".toCharArray();
    private static final char[] _jsp_string9 = "<!-- General! -->".toCharArray();
    /**
     * Emits the named anchor general ahead of the section heading, so links elsewhere on the page
     * can jump to this section.
     */
    private static final char[] _jsp_string10 = "\r\n <a name=\"general\"></a>\r\n   \r\n   \r\n   \r\n   ".toCharArray();
    private static final char[] _jsp_string11 = "\r\n              <h2>".toCharArray();
    private static final char[] _jsp_string12 = "</H2>  \r\n   ".toCharArray();
    private static final char[] _jsp_string13 = "    \r\n              <h2>".toCharArray();
    private static final char[] _jsp_string14 = "         \r\n   \r\n\t".toCharArray();
    private static final char[] _jsp_string15 = "\r\n    ".toCharArray();
    private static final char[] _jsp_string16 = "\r\n    \r\n\r\n".toCharArray();
    /**
     * Opens the outer table of the read-only view; _jsp_string45 closes it after the iterate loop,
     * so both must be written on that path to keep the table balanced.
     */
    private static final char[] _jsp_string17 = "\r\n\r\n<table class=\"framing-table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n\r\n    <tbody>\r\n    \r\n    ".toCharArray();
    private static final char[] _jsp_string18 = "\r\n\r\n\r\n    ".toCharArray();
    private static final char[] _jsp_string19 = "\r\n\r\n    ".toCharArray();
    private static final char[] _jsp_string20 = "\r\n    \r\n        ".toCharArray();
    /**
     * Closes a category's inner table, fieldset, cell and row; it must be written only after
     * _jsp_string22 to _jsp_string24 have opened them.
     */
    private static final char[] _jsp_string21 = "\r\n           \r\n        </TABLE>\r\n        </FIELDSET>\r\n        </TD>\r\n        </TR>\r\n        \r\n        ".toCharArray();
    /**
     * Together with _jsp_string23 and _jsp_string24 this opens a category row: a fieldset whose
     * legend is the localized category name, followed by an inner table whose id attribute is
     * filled in between the two fragments.
     */
    private static final char[] _jsp_string22 = "\r\n\r\n        <TR>\r\n        <TD CLASS=\"table-text\">\r\n        \r\n        <FIELDSET>\r\n        <LEGEND>\r\n          ".toCharArray();
    private static final char[] _jsp_string23 = "\r\n        </LEGEND>                        \r\n                                \r\n        <table class=\"categorizedField\" id=\"".toCharArray();
    private static final char[] _jsp_string24 = "\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Category Table\" >\r\n\r\n        \r\n        \r\n\r\n    ".toCharArray();
    private static final char[] _jsp_string25 = "\r\n    \r\n\r\n\r\n\r\n\r\n    ".toCharArray();
    private static final char[] _jsp_string26 = "\r\n    \r\n\r\n    <tr valign=\"top\">\r\n                ".toCharArray();
    private static final char[] _jsp_string27 = "\r\n                        \r\n        ".toCharArray();
    private static final char[] _jsp_string28 = "\r\n        ".toCharArray();
    private static final char[] _jsp_string29 = "\r\n\r\n                ".toCharArray();
    private static final char[] _jsp_string30 = "\r\n\r\n                    ".toCharArray();
    private static final char[] _jsp_string31 = "\r\n\r\n                        ".toCharArray();
    /**
     * Begins the read-only password cell: the label's for attribute and the DIV id are both filled
     * with the item's attribute name by out.print between these fragments.
     */
    private static final char[] _jsp_string32 = "\r\n                                  \r\n        <td class=\"table-text\"  scope=\"row\" nowrap>\r\n            <label  for=\"".toCharArray();
    private static final char[] _jsp_string33 = "\">\r\n            ".toCharArray();
    private static final char[] _jsp_string34 = "\r\n            </label>\r\n            <BR>\r\n            <DIV CLASS=\"readOnlyElement\" ID=\"".toCharArray();
    /**
     * The password value itself is never written; the cell always shows a fixed row of asterisks
     * in its place.
     */
    private static final char[] _jsp_string35 = "\">\r\n                **********\r\n            </DIV>\r\n        </td>\r\n        \r\n        ".toCharArray();
    private static final char[] _jsp_string36 = "\r\n    \r\n        \r\n        ".toCharArray();
    private static final char[] _jsp_string37 = "\r\n        \r\n\r\n                    ".toCharArray();
    private static final char[] _jsp_string38 = "\r\n                    \r\n                    ".toCharArray();
    private static final char[] _jsp_string39 = "\r\n\r\n              \r\n\r\n\r\n    </tr>\r\n\r\n            ".toCharArray();
    private static final char[] _jsp_string40 = " \r\n            \r\n    ".toCharArray();
    private static final char[] _jsp_string41 = "\r\n    \r\n    ".toCharArray();
    private static final char[] _jsp_string42 = "\r\n       \r\n    </TABLE>\r\n    </FIELDSET>\r\n    </TD>\r\n    </TR>\r\n    \r\n    ".toCharArray();
    /**
     * A submit input with this name is the one the Struts request processing treats as a cancel,
     * so it skips form validation; the read-only Back button reuses that name.
     */
    private static final char[] _jsp_string43 = "\r\n    <tr>\r\n        <td class=\"navigation-button-section\" VALIGN=\"top\">\r\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
    private static final char[] _jsp_string44 = "\" class=\"buttons\" id=\"navigation\">\r\n        </td>\r\n    </tr>\r\n    ".toCharArray();
    private static final char[] _jsp_string45 = "\r\n\r\n    </tbody>\r\n\r\n</table>\r\n\r\n".toCharArray();
    private static final char[] _jsp_string46 = "\r\n    \r\n    \r\n    \r\n    \r\n    \r\n    \r\n    \r\n    \r\n    \r\n    ".toCharArray();
    private static final char[] _jsp_string47 = "\r\n    \r\n".toCharArray();
    /**
     * Opens the outer table of the editable view; _jsp_string68 closes it at the end of that
     * branch.
     */
    private static final char[] _jsp_string48 = "\r\n<table class=\"framing-table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n    <tbody>\r\n             ".toCharArray();
    private static final char[] _jsp_string49 = "\r\n            \r\n    ".toCharArray();
    private static final char[] _jsp_string50 = "\r\n    \r\n           \r\n\r\n           \r\n            <tr valign=\"top\">\r\n           \r\n           \r\n                    ".toCharArray();
    private static final char[] _jsp_string51 = "\r\n     \r\n                    ".toCharArray();
    private static final char[] _jsp_string52 = "\r\n                    ".toCharArray();
    private static final char[] _jsp_string53 = "\r\n       \r\n                    ".toCharArray();
    private static final char[] _jsp_string54 = "\r\n            \r\n                    ".toCharArray();
    private static final char[] _jsp_string55 = "\r\n                    \r\n\r\n                    ".toCharArray();
    private static final char[] _jsp_string56 = "    \r\n    \r\n\r\n             ".toCharArray();
    private static final char[] _jsp_string57 = "\r\n             \r\n             </TR>\r\n             \r\n\r\n    ".toCharArray();
    private static final char[] _jsp_string58 = "\r\n    \r\n\r\n    <tr>\r\n        <td class=\"navigation-button-section\" nowrap VALIGN=\"top\">\r\n        \r\n            ".toCharArray();
    /**
     * The Apply button submits under the parameter name apply, the OK button under save (see
     * _jsp_string62), and the Reset button is a plain HTML reset input that never reaches the
     * server.
     */
    private static final char[] _jsp_string59 = "\r\n\r\n            <input type=\"submit\" name=\"apply\" value=\"".toCharArray();
    private static final char[] _jsp_string60 = "\" class=\"buttons\" id=\"navigation\">\r\n            ".toCharArray();
    private static final char[] _jsp_string61 = "\r\n            \r\n            ".toCharArray();
    private static final char[] _jsp_string62 = " \r\n            \r\n            <input type=\"submit\" name=\"save\" value=\"".toCharArray();
    private static final char[] _jsp_string63 = "\" class=\"buttons\" id=\"navigation\">\r\n            \r\n            ".toCharArray();
    private static final char[] _jsp_string64 = "\r\n            \r\n            <input type=\"reset\" name=\"reset\" value=\"".toCharArray();
    private static final char[] _jsp_string65 = "\" class=\"buttons\" id=\"navigation\">\r\n            \r\n            \r\n            ".toCharArray();
    private static final char[] _jsp_string66 = "\r\n            \r\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
    private static final char[] _jsp_string67 = "\r\n            \r\n        </td>\r\n    </tr>\r\n    \r\n    ".toCharArray();
    private static final char[] _jsp_string68 = "\r\n\r\n    </tbody>\r\n</table>\r\n\r\n".toCharArray();
    private static final char[] _jsp_string69 = "\r\n    \r\n<br>\r\n\r\n".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Returns the static array itself rather than a copy, so any change a caller makes to it is
     * seen by every later caller in the same class loader.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Builds the whole response in one pass: reads layout inputs, computes the category list and
     * the view mode, then writes either the read-only or the editable table. Any Throwable is
     * caught at the end; tag handlers are always returned in the finally block, even on an early
     * return caused by SKIP_PAGE.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
	throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    // Taken before the try block so that the finally block can always pass the same map to
    // cleanupTaglibLookup, including when getPageContext fails.
    HashMap tagLookup = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context that takes part in the HTTP session, has an 8192-character output
      // buffer and flushes automatically when the buffer fills; the null argument means no error
      // page is configured, so failures go to handlePageException without a forward target.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                      null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace only; these writes reproduce line breaks of the page source and have no effect
      // on how the HTML renders.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string4);

      // Required inputs use handler _jspx_th_tiles_useAttribute_0 and never call setIgnore, while
      // optional ones further down use handler _1 with setIgnore(true). Because a reused handler
      // keeps earlier setter values, keeping the two configurations on separate instances stops
      // the ignore flag from leaking into the required lookups.
      UseAttributeTag useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("readOnlyView");
      useAttributeTag.setClassname("java.lang.String");
      // The tag copies the Tiles attribute of this name into page scope, which is why
      // findAttribute below can read it back by the same name. Without ignore set, a missing
      // attribute makes the tag throw, and the outer catch passes that to handlePageException.
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String readOnlyView = (String) pageContext.findAttribute("readOnlyView");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("attributeList");
      useAttributeTag.setClassname("java.util.List");
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	// Must hold the candidate property items; it is read only by index in the copy loop further
	// down, so a null list would fail with a NullPointerException there.
	List attributeList = (List) pageContext.findAttribute("attributeList");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("formAction");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	// formAction and formFocus are fetched here but not read by any later code in this method.
	String formAction = (String) pageContext.findAttribute("formAction");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("formName");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	// formName names the form bean in page-visible scope; it is passed to the not-empty and define
	// tags and to every layout as the bean put, so all field layouts bind to the same bean.
	String formName = (String) pageContext.findAttribute("formName");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("formType");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	// formType must be non-null, because its last dot is searched below to build formTypePrefix.
	String formType = (String) pageContext.findAttribute("formType");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("formFocus");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String formFocus = (String) pageContext.findAttribute("formFocus");
      out.write(_jsp_string1);

      // Optional inputs: with setIgnore(true) an absent attribute is skipped instead of raising an
      // error, so each of these variables may be null and every later test checks for null before
      // comparing with yes.
      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showButtons");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showButtons = (String) pageContext.findAttribute("showButtons");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showOkButton");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showOkButton = (String) pageContext.findAttribute("showOkButton");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showApplyButton");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showApplyButton = (String) pageContext.findAttribute("showApplyButton");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showCancelButton");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showCancelButton = (String) pageContext.findAttribute("showCancelButton");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showResetButton");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showResetButton = (String) pageContext.findAttribute("showResetButton");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("showBackButton");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showBackButton = (String) pageContext.findAttribute("showBackButton");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      // Controls the section heading: null means a heading is shown, an empty value or yes (any
      // case) also shows it, and any other value suppresses it.
      useAttributeTag.setName("showGenPropsHeading");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String showGenPropsHeading = (String) pageContext.findAttribute("showGenPropsHeading");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      // When set, only this role unlocks editing once security is enabled; when null, the
      // administrator and configurator roles are checked instead.
      useAttributeTag.setName("requiredRole");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String requiredRole = (String) pageContext.findAttribute("requiredRole");
      out.write(_jsp_string1);

      useAttributeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
      useAttributeTag.setPageContext(pageContext);
      useAttributeTag.setParent(null);
      useAttributeTag.setName("onReset");
      useAttributeTag.setClassname("java.lang.String");
      useAttributeTag.setIgnore(true);
      useAttributeTag.doStartTag();
      if (useAttributeTag.doEndTag() == Tag.SKIP_PAGE)
        return;
	String onReset = (String) pageContext.findAttribute("onReset");
      out.write(_jsp_string2);
      out.write(_jsp_string5);
      out.write(_jsp_string1);
      out.write(_jsp_string6);
      out.write(_jsp_string2);
       // Stays null unless the form bean has a non-empty contextId property, in which case the
       // not-empty body below copies it in; a null value later skips loading node metadata.
       String contextId = null; 
      out.write(_jsp_string1);

// The body runs only when the bean named formName has a non-empty contextId property; the do/while
// repeats it only if the tag's doAfterBody asks, which keeps the standard body-tag protocol.
NotEmptyTag _jspx_th_logic_notEmpty_0 = (NotEmptyTag) tagLookup.get("_jspx_th_logic_notEmpty_0");
_jspx_th_logic_notEmpty_0.setPageContext( pageContext );
_jspx_th_logic_notEmpty_0.setParent( null );
_jspx_th_logic_notEmpty_0.setName(formName);
_jspx_th_logic_notEmpty_0.setProperty("contextId");
if (_jspx_th_logic_notEmpty_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string1);
//  bean:define
DefineTag _jspx_th_bean_define_0 = (DefineTag) tagLookup.get("_jspx_th_bean_define_0");
_jspx_th_bean_define_0.setPageContext( pageContext );
_jspx_th_bean_define_0.setParent( _jspx_th_logic_notEmpty_0 );
_jspx_th_bean_define_0.setId("contextId_new");
_jspx_th_bean_define_0.setName(formName);
_jspx_th_bean_define_0.setProperty("contextId");
_jspx_th_bean_define_0.setType("java.lang.String");
_jspx_th_bean_define_0.doStartTag();
if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
  return;
String contextId_new = (String) pageContext.findAttribute("contextId_new");
      out.write(_jsp_string1);
       contextId = contextId_new; 
      out.write(_jsp_string1);
} while (_jspx_th_logic_notEmpty_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_logic_notEmpty_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string2);
//  bean:define
DefineTag _jspx_th_bean_define_1 = (DefineTag) tagLookup.get("_jspx_th_bean_define_1");
_jspx_th_bean_define_1.setPageContext( pageContext );
_jspx_th_bean_define_1.setParent( null );
_jspx_th_bean_define_1.setId("perspective");
_jspx_th_bean_define_1.setName(formName);
_jspx_th_bean_define_1.setProperty("perspective");
_jspx_th_bean_define_1.doStartTag();
if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
  return;
Object perspective = pageContext.findAttribute("perspective");
      out.write(_jsp_string7);

// Read from the request, not the form bean; the selector below uses it together with the extension
// point id to choose which form extensions apply.
String contextType = (String) request.getAttribute("contextType");
Properties props = null;
// sList starts as an element-by-element copy of the Tiles list and is the only list handed to
// FieldSelector, so the Tiles attribute list itself is not passed on.
ArrayList sList = new ArrayList();
for (int i=0;i<attributeList.size();i++){
	sList.add(attributeList.get(i));
}
IPluginRegistry pluginRegistry = IPluginRegistryFactory.getPluginRegistry();
String point = "com.ibm.websphere.wsc.form";
// Looks up every extension registered at the form extension point that the
// ConfigurationElementSelector accepts for this context type.
IExtension[] extensions = pluginRegistry.getExtensions(point, new ConfigurationElementSelector(contextType,point));
			// Field filtering only happens when at least one extension matched; with none, sList
			// stays the full copy and goes straight to getCategories.
			if ((extensions != null) && (extensions.length > 0)) {	
						//Run through all the fields and parse for the correct perspective
				if (contextId != null && !contextId.equals("nocontext")) {
					props = ConfigFileHelper.getNodeMetadataProperties(contextId);
				}
				// Replaces sList with the fields chosen by FieldSelector for the given extensions,
				// adaptive properties and perspective; categories are then built from this
				// filtered list.
				sList = FieldSelector.getFields(extensions,
								sList,
								ConfigFileHelper.getAdditionalAdaptiveProperties(request,props,formName),
								((String)perspective));
			}
			// Called whether or not extensions were found. Its result must be non-null, since
			// size() is called on it below, and it is stored under attributeList_ext, the name
			// both iterate loops read their items from.
			ArrayList categories = FieldSelector.getCategories(extensions,
							sList,
							((String)perspective));
		pageContext.setAttribute("attributeList_ext",categories);
      out.write(_jsp_string7);
      
	// freshView is yes for the read-only table and no for the editable form. For example,
	// readOnlyView yes always gives yes; with security off and readOnlyView absent it stays no;
	// with security on, a user in the configurator role and no requiredRole gives no, while a user
	// in no listed role gives yes.
	String freshView = "no";
	if (null!=readOnlyView && readOnlyView.equalsIgnoreCase("yes")) {
		freshView="yes";
	} else if (SecurityContext.isSecurityEnabled()) {
		freshView="yes"; //now we start checking for roles.
		if (null!=requiredRole) {
			//we explicitly set a role to check, lets check it.
			if (request.isUserInRole(requiredRole)) {
				//he's in the role
				freshView="no";
			}
		} else {
			if (request.isUserInRole("administrator")) {
				//he's admin role, and we did not set a specific role
				freshView="no";
			} else if (request.isUserInRole("configurator")) {
				//he's in configurator role
				freshView="no";
			}
		}
	}
      out.write(_jsp_string2);
  // One product object serves the whole request; productPresent is asked about each field's
  // license option inside the loops.
  WASProduct wasproduct = new WASProduct();
      out.write(_jsp_string2);
// A field's icon value is compared against these two option strings to decide whether the field is
// shown at all.
String licenseNDOption = "ND";
String licensePMEOption = "PME";
String formTypePrefix = "";
String beanName = "";
final String DetailFormSuffix = "DetailForm";
// take the full formType name, remove the DetailForm part, and use the ending as the properties prefix
int begIndex = formType.lastIndexOf('.');
if (begIndex > 0) {
	String tail = formType.substring(begIndex+1);
	if (tail.endsWith(DetailFormSuffix))
		beanName = tail.substring(0,tail.length()-DetailFormSuffix.length());
	else beanName = tail;
}
formTypePrefix = beanName + ".detail.";
      out.write(_jsp_string7);
	  // When no categories or fields survived filtering, the section writes nothing but a trailing
	  // line break: no heading, no table and no buttons.
	  if (categories.size() > 0) {
      out.write(_jsp_string8);
      out.write(_jsp_string9);
      out.write(_jsp_string10);
      
	// Both heading helpers emit the same message key; the branch only decides whether a heading is
	// written at all when the attribute is present.
	if (null!=showGenPropsHeading) {
		if (showGenPropsHeading.equalsIgnoreCase("") || showGenPropsHeading.equalsIgnoreCase("yes")) { 
      out.write(_jsp_string11);
      if (_jspx_meth_bean_message_0(tagLookup, pageContext))
        return;
      out.write(_jsp_string12);
      }  
	} else { 
      out.write(_jsp_string13);
      if (_jspx_meth_bean_message_1(tagLookup, pageContext))
        return;
      out.write(_jsp_string12);
      } 
      out.write(_jsp_string14);
      
		  if (onReset == null) {
			onReset = "";
		  }
      out.write(_jsp_string15);
      
	// The two view branches are separate ifs on the same variable; since freshView is only ever
	// set to yes or no, exactly one of them runs per request.
	if (freshView.equalsIgnoreCase("yes")){
				//Show Fields
      out.write(_jsp_string16);
      out.write(_jsp_string1);
      out.write(_jsp_string17);
      
			// i counts the fields actually displayed so far, and currentGroup holds the id of the
			// category fieldset that is currently open, or the empty string when none is open.
			int i = 0;
			String currentGroup = "";
			
      out.write(_jsp_string18);
      
		// Iterates attributeList_ext from page scope, exposing each element as the page attribute
		// item typed as PropertyItem; the same iterate handler is reused by the editable branch,
		// which never runs in the same request.
		IterateTag _jspx_th_logic_iterate_0 = (IterateTag) tagLookup.get("_jspx_th_logic_iterate_0");
		_jspx_th_logic_iterate_0.setPageContext( pageContext );
		_jspx_th_logic_iterate_0.setParent( null );
		_jspx_th_logic_iterate_0.setId("item");
		_jspx_th_logic_iterate_0.setName("attributeList_ext");
		_jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
		int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
		if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
			// When the tag asks for a buffered body, out is swapped for a BodyContent, so
			// everything written inside the loop goes into the tag's buffer until popBody restores
			// the page writer after the loop.
			if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				_jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
				_jspx_th_logic_iterate_0.doInitBody();
			}
			// item is read once before the first pass and again after every doAfterBody, because
			// the tag replaces the page attribute with the next element on each step.
			PropertyItem item = (PropertyItem) pageContext.findAttribute("item");
			int evalDoAfterBody;
			do {
			
      out.write(_jsp_string19);
      
				// Items with a category id are category markers that open or close fieldsets; only
				// items without one are real fields rendered by a layout.
				if (item.getCategoryId() != null) {
			
      out.write(_jsp_string20);
      
					//Deal with categories if they exist
					if ((!currentGroup.equals(item.getCategoryId()) && (!currentGroup.equals(""))) || ((item.getCategoryId().equalsIgnoreCase("general")) && (i != 0)) ) {
			
      out.write(_jsp_string21);
      
					}
					// Only non-general categories get a fieldset with a legend; general rows are
					// written straight into the outer table without a frame.
					if (!item.getCategoryId().equalsIgnoreCase("general")) {
						currentGroup = item.getCategoryId();
			
      out.write(_jsp_string22);
//  bean:message
MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext( pageContext );
_jspx_th_bean_message_0.setParent( _jspx_th_logic_iterate_0);
// The category id is used as a resource-bundle key, so every category id needs a matching message
// for its legend text.
_jspx_th_bean_message_0.setKey(item.getCategoryId());
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
  return;
}
      out.write(_jsp_string23);
      // The raw category id also becomes the inner table's id attribute in the HTML.
      out.print(item.getCategoryId());
      out.write(_jsp_string24);
      
					} else {
     					   // Clearing currentGroup means no fieldset is open, so the after-loop
     					   // check will not write closing tags for a general section.
     					   currentGroup="";
					}
    				} else {	
				
      out.write(_jsp_string25);
      
	// forwardName is built here from the attribute name: attribute name under prefix
	// Application.detail. gives Application.detail.name, while an empty attribute or a single
	// space falls back to the item's label.
	String forwardName = item.getAttribute();
	if ( !forwardName.equals(" ") && !forwardName.equals("") ) {
					forwardName = formTypePrefix + forwardName;
	} else {
					forwardName = item.getLabel();
	}

        // Fields whose icon is null or empty are always shown. Icon ND is shown only when that
        // product is present and the current cell is not standalone; icon PME is shown when that
        // product is present; any other icon, or a listed icon whose product is absent, hides the
        // field.
        String licenseOption = item.getIcon();
        int doDisplay = 1;
	if (licenseOption != null && (licenseOption == null || !licenseOption.equals("") ) ) {
              if (licenseOption.equals(licenseNDOption) && wasproduct.productPresent(licenseOption)) {
 		WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                // The standalone check uses the cell context kept in the session under
                // currentCellContext; the lookup happens once per field that carries the ND
                // option.
                RepositoryContext context = (RepositoryContext) session.getAttribute("currentCellContext");
                try {
                 	if (util.isStandAloneCell(context))
                               	doDisplay = 0;
                        else doDisplay = 1;
		} catch (Exception e) {
			// A failure while checking for a standalone cell is printed to standard output and
			// treated as hidden, so an error never shows the field.
			System.out.println("exception in util.isStandAloneCell " + e.toString());
			doDisplay = 0;
		} 
              }
	      else if (licenseOption.equals(licensePMEOption) && wasproduct.productPresent(licenseOption)) {
                doDisplay = 1;
	      }
              else doDisplay=0;
        } else doDisplay = 1;

	// Hidden fields write no row and do not increase i, so they also do not count toward the
	// closing rule for a general category.
	if (doDisplay != 0) {	
      out.write(_jsp_string26);
      
	// The read-only view picks exactly one renderer per field through a case-insensitive else-if
	// chain; any type not listed, such as Text or checkbox, falls through to the read-only text
	// field at the end.
	if (item.getType().equalsIgnoreCase("Custom")) {
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Custom fields are rendered by a fixed custom layout; the page the field really needs travels in
// the jspPage put, taken from the item's units value.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/customLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
// Every put fetches the same PutTag instance and sets page context, parent, name and value again,
// because the handler keeps values from its previous use; leaving out a setter would carry the
// last field's value over.
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_0(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("jspPage");
// For Custom and jsp items the units value holds a page path, not a unit label; the separate units
// put is sent as an empty string by the helper that follows.
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_1(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_2(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("legend");
_jspx_th_tiles_put_0.setValue(item.getLegend());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
// If the insert tag asks to skip the rest of the page, the method returns at once; the finally
// block still releases the page context and returns the handlers.
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string29);
      
	}  else if (item.getType().equalsIgnoreCase("jsp")) {
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// The included layout page for a jsp item is the item's units value itself, so that value must be
// a page path the Tiles insert tag can resolve.
_jspx_th_tiles_insert_0.setPage(item.getUnits());
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_3(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("jspPage");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_4(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_5(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string30);
      
	} else if (item.getType().equalsIgnoreCase("select")) {
		
			//remove old values	
			try {
				// The option vectors live in the session under fixed names shared by every select,
				// dynamic select and radio field, so old ones are removed before this field's
				// values are stored.
				session.removeAttribute("valueVector");
				session.removeAttribute("descVector");
			} catch (Exception e) {
			}

			// Splits on both semicolons and commas, and empty tokens are dropped. For example,
			// enumDesc Low;Medium,High gives three descriptions; descriptions and values pair up
			// only by position, so the two strings need the same number of tokens.
			StringTokenizer tokenStr = new StringTokenizer(item.getEnumDesc(),";,");
			Vector v = new Vector();

			while (tokenStr.hasMoreTokens()) {
				v.addElement(tokenStr.nextToken());
			}
		
			StringTokenizer tokenStrValue = new StringTokenizer(item.getEnumValues(),";,");
			Vector vv = new Vector();

			while (tokenStrValue.hasMoreTokens()) {
				vv.addElement(tokenStrValue.nextToken()); 
			}
			// The same vectors are also passed to the layout as puts, so the layout can read them
			// either from the session or from its Tiles attributes.
			session.setAttribute("descVector",v);
			session.setAttribute("valueVector",vv);
			
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/submitLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_6(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("valueVector");
_jspx_th_tiles_put_0.setValue(vv);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("descVector");
_jspx_th_tiles_put_0.setValue(v);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_7(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string31);
      
	} else if (item.getType().equalsIgnoreCase("Dynamicselect")) {
		
			//remove old values	
			try {
				session.removeAttribute("valueVector");
				session.removeAttribute("descVector");
			} catch (Exception e) {
			}

			// For a dynamic select, enumValues and enumDesc hold the names of session attributes
			// that already contain the option vectors; if either is absent, the corresponding
			// session attribute is set from a null value.
			Vector vv = (Vector)session.getAttribute(item.getEnumValues());
			session.setAttribute("descVector",((Vector)session.getAttribute(item.getEnumDesc())));
			session.setAttribute("valueVector",vv);
			
      out.write(_jsp_string20);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/dynamicSelectionLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_8(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_9(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("multiSelect");
// Passes the item's multi-select flag to the dynamic selection layout; the plain select layouts
// never receive this attribute.
_jspx_th_tiles_put_0.setValue(item.isMultiSelect());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string30);
      
	} else if (item.getType().equalsIgnoreCase("Password")) {
      // Password fields bypass the layout pages in the read-only view and write their markup here,
      // so no layout is ever given the password property to render.
      out.write(_jsp_string32);
      out.print(item.getAttribute());
      out.write(_jsp_string33);
//  bean:message
MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext( pageContext );
_jspx_th_bean_message_0.setParent( _jspx_th_logic_iterate_0);
// The label is used as a message key here, while the layout-based branches pass the label on as a
// put.
_jspx_th_bean_message_0.setKey(item.getLabel());
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
  return;
}
      out.write(_jsp_string34);
      out.print(item.getAttribute());
      out.write(_jsp_string35);
      
	} else {
      // Default read-only renderer for every type not matched above; its helpers fix isReadOnly to
      // true and isRequired to false, whatever the item says.
      out.write(_jsp_string36);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_10(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_11(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_12(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string37);
      
        }
      out.write(_jsp_string38);
      
		// Counted only inside the display check, so i is the number of rows actually shown so far.
		i++;
      out.write(_jsp_string39);
			}
      out.write(_jsp_string40);
      }
      out.write(_jsp_string19);
      
		  // Asks the tag whether another element remains, then reads the new item; the loop ends
		  // when doAfterBody returns anything other than EVAL_BODY_AGAIN.
		  evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
		  item = (PropertyItem) pageContext.findAttribute("item");
		} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
			// Restores the page writer only when pushBody was called before the loop, keeping the
			// push and pop in pairs.
			if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE)
		  return;
      out.write(_jsp_string41);
      
			// A category fieldset still open after the last item is closed here so the outer table
			// stays well formed.
			if (!currentGroup.equals("")) {
      out.write(_jsp_string42);
      
			}
      out.write(_jsp_string19);
      
		// Unlike showButtons, this test is case-sensitive, so only the exact value yes adds the
		// Back button.
		if ((null!=showBackButton) && showBackButton.equals("yes")) {
      out.write(_jsp_string43);
      if (_jspx_meth_bean_message_2(tagLookup, pageContext))
        return;
      out.write(_jsp_string44);
      
		}
      out.write(_jsp_string45);
      out.write(_jsp_string19);
       } 
      out.write(_jsp_string46);
      
	// Editable view: a hidden action field, the same category and license logic as the read-only
	// loop, a renderer per type, and the optional button row.
	if (freshView.equalsIgnoreCase("no")) {
      out.write(_jsp_string47);
      out.write(_jsp_string1);
      // Writes a hidden input named action whose value comes from the action property of the bean
      // bound to the enclosing form.
      if (_jspx_meth_html_hidden_0(tagLookup, pageContext))
        return;
      out.write(_jsp_string48);
      
			int rowParity = categories.size() % 2;
			int i = 0;
			String currentGroup = "";
		
      out.write(_jsp_string49);
      
		// The same iterate handler as the read-only loop is set up again from scratch; reusing it
		// works because only one of the two loops runs in a request.
		IterateTag _jspx_th_logic_iterate_0 = (IterateTag) tagLookup.get("_jspx_th_logic_iterate_0");
		_jspx_th_logic_iterate_0.setPageContext( pageContext );
		_jspx_th_logic_iterate_0.setParent( null );
		_jspx_th_logic_iterate_0.setId("item");
		_jspx_th_logic_iterate_0.setName("attributeList_ext");
		_jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
		int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
		if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
			if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				_jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
				_jspx_th_logic_iterate_0.doInitBody();
			}
			PropertyItem item = (PropertyItem) pageContext.findAttribute("item");
			int evalDoAfterBody;
			do {
			
      out.write(_jsp_string19);
      
				// Category markers follow exactly the same opening and closing rules as in the
				// read-only loop.
				if (item.getCategoryId() != null) {
			
      out.write(_jsp_string20);
      
					//Deal with categories if they exist
					if ((!currentGroup.equals(item.getCategoryId()) && (!currentGroup.equals(""))) || ((item.getCategoryId().equalsIgnoreCase("general")) && (i != 0)) ) {
			
      out.write(_jsp_string21);
      
					}
					if (!item.getCategoryId().equalsIgnoreCase("general")) {
						currentGroup = item.getCategoryId();
			
      out.write(_jsp_string22);
//  bean:message
MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext( pageContext );
_jspx_th_bean_message_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_bean_message_0.setKey(item.getCategoryId());
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
  return;
}
      out.write(_jsp_string23);
      out.print(item.getCategoryId());
      out.write(_jsp_string24);
      
					} else {
     					   currentGroup="";
					}	
				} else {	
				
      out.write(_jsp_string41);
      
	String forwardName = item.getAttribute();
	if ( !forwardName.equals(" ") && !forwardName.equals("") ) {
					forwardName = formTypePrefix + forwardName;
	} else {
					forwardName = item.getLabel();
	}

        String licenseOption = item.getIcon();
        int doDisplay = 1;
	// The same license rule as the read-only loop decides whether this editable field gets a row.
	if (licenseOption != null && (licenseOption == null || !licenseOption.equals("") )  ) {
              if (licenseOption.equals(licenseNDOption) && wasproduct.productPresent(licenseOption)) {
 		WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                RepositoryContext context = (RepositoryContext) session.getAttribute("currentCellContext");
                try {
                 	if (util.isStandAloneCell(context))
                               	doDisplay = 0;
                        else doDisplay = 1;
		} catch (Exception e) {
			System.out.println("exception in util.isStandAloneCell " + e.toString());
			doDisplay = 0;
		} 
              }
	      else if (licenseOption.equals(licensePMEOption) && wasproduct.productPresent(licenseOption)) {
                doDisplay = 1;
	      }
              else doDisplay=0;
        } else doDisplay = 1;
    
		if (doDisplay != 0) {	
					
      out.write(_jsp_string50);
      
					// Read once per field and passed to the layouts as isRequired, isReadOnly or
					// readOnly, so editable fields follow the item's own flags rather than fixed
					// values.
					String required = item.getRequired();
					String type = item.getType();
					String Rstr = item.getReadOnly();
					
      out.write(_jsp_string51);
      
						// Type checks here are separate ifs rather than an else-if chain; the type
						// names are all different, so at most one layout renders, and an unknown
						// type produces an empty row, not the text-field fallback used in the
						// read-only view.
						if (type.equalsIgnoreCase("Text")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Text, TextMedium and TextLong all use the same text-field layout and differ only in the size
// put: 30, 60 and 90 respectively.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_13(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						} 
      out.write(_jsp_string38);
      
						if (type.equalsIgnoreCase("TextMedium")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_14(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string38);
      
		 				if (type.equalsIgnoreCase("TextLong")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_15(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string53);
      
						if (type.equalsIgnoreCase("TextArea")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Text areas use their own layout with a size of 5, which sets the visible height rather than a
// width in characters.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/textAreaLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_16(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						} 
      out.write(_jsp_string54);
      
						if (type.equalsIgnoreCase("checkbox")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Checkboxes receive the same puts as text fields, including a size of 30.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/checkBoxLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_17(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string54);
      
						if (type.equalsIgnoreCase("Password")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Editable password fields go through the password layout with the item's read-only and required
// flags, unlike the read-only view which writes masked text directly.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/passwordLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_18(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string38);
      
						if (type.equalsIgnoreCase("Custom")) {
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// Same custom layout as the read-only branch, but readOnly carries the item's own flag instead of
// the constant true.
_jspx_th_tiles_insert_0.setPage("/secure/layouts/customLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("readOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("jspPage");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_19(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_20(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("legend");
_jspx_th_tiles_put_0.setValue(item.getLegend());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string38);
      
						if (type.equalsIgnoreCase("jsp")) {	
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
// The layout page again comes from the item's units value; readOnly follows the item rather than
// being forced to true.
_jspx_th_tiles_insert_0.setPage(item.getUnits());
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("readOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("jspPage");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_21(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_22(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(item.getRequired());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string54);
      
						if (type.equalsIgnoreCase("select")) {	
						
							//remove old values	
							try {
								session.removeAttribute("valueVector");
								session.removeAttribute("descVector");
							} catch (Exception e) {
							} // don't need to do anything if not there

							// The editable select splits only on commas, while the read-only
							// branch also splits on semicolons. For example, a;b,c gives two
							// entries here (a;b and c) but three in the read-only view.
							StringTokenizer tokenStr = new StringTokenizer(item.getEnumDesc(),",");
							Vector v = new Vector();

							while (tokenStr.hasMoreTokens()) {
								v.addElement(tokenStr.nextToken());
							}
		
							StringTokenizer tokenStrValue = new StringTokenizer(item.getEnumValues(),",");
							Vector vv = new Vector();

							while (tokenStrValue.hasMoreTokens()) {
								vv.addElement(tokenStrValue.nextToken()); 
							}
							session.setAttribute("descVector",v);
							session.setAttribute("valueVector",vv);
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/submitLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("readOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_23(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string38);
      
						if (type.equalsIgnoreCase("Dynamicselect")) {		
							//remove old values	
							try {
								session.removeAttribute("valueVector");
								session.removeAttribute("descVector");
							} catch (Exception e) {} // don't need to do anything if not there

							// Same session lookup by attribute name as the read-only dynamic
							// select; the vectors must already have been placed in the session
							// before this page runs.
							Vector vv = (Vector)session.getAttribute(item.getEnumValues());
							session.setAttribute("descVector",((Vector)session.getAttribute(item.getEnumDesc())));
							session.setAttribute("valueVector",vv);
							
      out.write(_jsp_string20);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/dynamicSelectionLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("readOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_24(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("units");
_jspx_th_tiles_put_0.setValue(item.getUnits());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("multiSelect");
_jspx_th_tiles_put_0.setValue(item.isMultiSelect());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						}
      out.write(_jsp_string55);
      
						// Radio options are built the same way as an editable select,
						// comma-separated and paired by position, then shown through the
						// radio-button layout.
						if (type.equalsIgnoreCase("Radio")) {				
							
							//remove old values	
							try {
								session.removeAttribute("valueVector");
								session.removeAttribute("descVector");
							} catch (Exception e) {} // don't need to do anything if not there

							StringTokenizer tokenStr = new StringTokenizer(item.getEnumDesc(),",");
							Vector v = new Vector();

							while (tokenStr.hasMoreTokens()) {
								v.addElement(tokenStr.nextToken());
							}
		
							StringTokenizer tokenStrValue = new StringTokenizer(item.getEnumValues(),",");
							Vector vv = new Vector();

							while (tokenStrValue.hasMoreTokens()) {
								vv.addElement(tokenStrValue.nextToken()); 
							}
							session.setAttribute("descVector",v);
							session.setAttribute("valueVector",vv);
							
      out.write(_jsp_string27);
//  tiles:insert
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext( pageContext );
_jspx_th_tiles_insert_0.setParent( _jspx_th_logic_iterate_0);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/radioButtonLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
do {
      out.write(_jsp_string28);
PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("property");
_jspx_th_tiles_put_0.setValue(item.getAttribute());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isRequired");
_jspx_th_tiles_put_0.setValue(required);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("label");
_jspx_th_tiles_put_0.setValue(item.getLabel());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_25(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
      if (_jspx_meth_tiles_put_26(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("desc");
_jspx_th_tiles_put_0.setValue(item.getDescription());
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("bean");
_jspx_th_tiles_put_0.setValue(formName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
_jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext( pageContext );
_jspx_th_tiles_put_0.setParent( _jspx_th_tiles_insert_0 );
_jspx_th_tiles_put_0.setName("isReadOnly");
_jspx_th_tiles_put_0.setValue(Rstr);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string28);
 } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN); }
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
  return;
      out.write(_jsp_string52);
      
						} 
      out.write(_jsp_string20);
      
					} 
      out.write(_jsp_string56);
      
					// Counts only displayed editable fields, which is what lets a later general
					// marker close the fieldset opened before it.
					i++;
      out.write(_jsp_string57);
 				}
      out.write(_jsp_string19);
      
		  evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
		  item = (PropertyItem) pageContext.findAttribute("item");
		} while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
			if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE)
		  return;
      out.write(_jsp_string41);
      
			if (!currentGroup.equals("")) {
      out.write(_jsp_string42);
      
			}
      out.write(_jsp_string41);
      
		// The whole button row depends on showButtons (any case); each button inside it then needs
		// its own attribute to equal yes exactly.
		if ((null!=showButtons) && showButtons.equalsIgnoreCase("yes")) {
      out.write(_jsp_string58);
      
				if ((null!=showApplyButton) && showApplyButton.equals("yes")) {
      out.write(_jsp_string59);
      if (_jspx_meth_bean_message_3(tagLookup, pageContext))
        return;
      out.write(_jsp_string60);
      
				}
      out.write(_jsp_string61);
      
				if ((null!=showOkButton) && showOkButton.equals("yes")) {
      out.write(_jsp_string62);
      if (_jspx_meth_bean_message_4(tagLookup, pageContext))
        return;
      out.write(_jsp_string63);
      
				}
      out.write(_jsp_string61);
      
				if ((null!=showResetButton) && showResetButton.equals("yes")) {
      out.write(_jsp_string64);
      if (_jspx_meth_bean_message_5(tagLookup, pageContext))
        return;
      out.write(_jsp_string65);
      
				}
      out.write(_jsp_string61);
      
				if ((null!=showCancelButton) && showCancelButton.equals("yes")) {
      out.write(_jsp_string66);
      if (_jspx_meth_bean_message_6(tagLookup, pageContext))
        return;
      out.write(_jsp_string60);
      
				}
      out.write(_jsp_string67);
      
		}
      out.write(_jsp_string68);
      out.write(_jsp_string15);
      
	}
      // Written only when at least one category exists, after whichever view branch ran.
      out.write(_jsp_string69);
      
	} //if there are any properties to show
      out.write(_jsp_string1);

    } catch (Throwable t) {
      // A SkipPageException ends the page quietly; any other Throwable discards the buffered
      // output when a buffer exists and is handed to handlePageException. A WsSkipPageException
      // only prints its stack trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
	if ( _jspx_out != null && _jspx_out.getBufferSize() != 0 )
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if ( t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context is
      // always released and the tag handlers always returned.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, tagLookup);
    }
  }

    /**
     * Fetches one handler per tag kind for this request. The second string in each call is the
     * pool key that cleanupTaglibLookup must pass back to putTagHandler; the map key is the name
     * the rest of the class uses to look the handler up.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap tagLookup = new HashMap();
	// Both useAttribute entries hold the same handler class under different pool keys, so required
	// and optional lookups each get their own instance.
	tagLookup.put("_jspx_th_tiles_useAttribute_0",
		(org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
		    "org.apache.struts.taglib.tiles.UseAttributeTag"));
	tagLookup.put("_jspx_th_tiles_useAttribute_1",
		(org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
		    "org.apache.struts.taglib.tiles.UseAttributeTag"));
	tagLookup.put("_jspx_th_logic_notEmpty_0",
		(org.apache.struts.taglib.logic.NotEmptyTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618",
		    "org.apache.struts.taglib.logic.NotEmptyTag"));
	tagLookup.put("_jspx_th_bean_define_0",
		(org.apache.struts.taglib.bean.DefineTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.bean.DefineTag_578942253",
		    "org.apache.struts.taglib.bean.DefineTag"));
	tagLookup.put("_jspx_th_bean_define_1",
		(org.apache.struts.taglib.bean.DefineTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.bean.DefineTag_328496748",
		    "org.apache.struts.taglib.bean.DefineTag"));
	tagLookup.put("_jspx_th_bean_message_0",
		(org.apache.struts.taglib.bean.MessageTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.bean.MessageTag_-1729453182",
		    "org.apache.struts.taglib.bean.MessageTag"));
	tagLookup.put("_jspx_th_logic_iterate_0",
		(org.apache.struts.taglib.logic.IterateTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.logic.IterateTag_-28576413",
		    "org.apache.struts.taglib.logic.IterateTag"));
	tagLookup.put("_jspx_th_tiles_insert_0",
		(org.apache.struts.taglib.tiles.InsertTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.tiles.InsertTag_-83863534",
		    "org.apache.struts.taglib.tiles.InsertTag"));
	tagLookup.put("_jspx_th_tiles_put_0",
		(org.apache.struts.taglib.tiles.PutTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.tiles.PutTag_-754542801",
		    "org.apache.struts.taglib.tiles.PutTag"));
	tagLookup.put("_jspx_th_html_hidden_0",
		(org.apache.struts.taglib.html.HiddenTag) getTagHandler(
		   request,
		    "org.apache.struts.taglib.html.HiddenTag_1466602845",
		    "org.apache.struts.taglib.html.HiddenTag"));
  
// The map is local to one request, so concurrent requests never share handler instances through
// it.
return tagLookup;
  }

    /**
     * Returns each handler under the same pool key it was fetched with; a key that differs from
     * the one in initTaglibLookup would break that pairing.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagLookup) {
	putTagHandler(request,
	 "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)tagLookup.get("_jspx_th_tiles_useAttribute_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (org.apache.struts.taglib.tiles.UseAttributeTag)tagLookup.get("_jspx_th_tiles_useAttribute_1"));
	putTagHandler(request,
	 "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618", (org.apache.struts.taglib.logic.NotEmptyTag)tagLookup.get("_jspx_th_logic_notEmpty_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag)tagLookup.get("_jspx_th_bean_define_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.bean.DefineTag_328496748", (org.apache.struts.taglib.bean.DefineTag)tagLookup.get("_jspx_th_bean_define_1"));
	putTagHandler(request,
	 "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)tagLookup.get("_jspx_th_bean_message_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.logic.IterateTag_-28576413", (org.apache.struts.taglib.logic.IterateTag)tagLookup.get("_jspx_th_logic_iterate_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.tiles.InsertTag_-83863534", (org.apache.struts.taglib.tiles.InsertTag)tagLookup.get("_jspx_th_tiles_insert_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.tiles.PutTag_-754542801", (org.apache.struts.taglib.tiles.PutTag)tagLookup.get("_jspx_th_tiles_put_0"));
	putTagHandler(request,
	 "org.apache.struts.taglib.html.HiddenTag_1466602845", (org.apache.struts.taglib.html.HiddenTag)tagLookup.get("_jspx_th_html_hidden_0"));
  
  }


	/**
	 * Writes the localized general-properties heading; called when showGenPropsHeading is empty or
	 * yes. Returns true when the tag asks to skip the page, and the caller then returns
	 * immediately.
	 */
	private boolean _jspx_meth_bean_message_0(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("config.general.properties");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Same heading as the previous helper; this one is used when showGenPropsHeading is absent, so
	 * a page that sets no attribute still gets a heading.
	 */
	private boolean _jspx_meth_bean_message_1(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("config.general.properties");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Passes readOnly true to the read-only Custom layout; the return value tells the caller
	 * whether to stop the page.
	 */
	private boolean _jspx_meth_tiles_put_0(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("readOnly");
		_jspx_th_tiles_put_0.setValue("true");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Sends an empty units value to the read-only Custom layout, since that item's units already
	 * went out as the jspPage put.
	 */
	private boolean _jspx_meth_tiles_put_1(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("units");
		_jspx_th_tiles_put_0.setValue("");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the read-only Custom layout.
	 */
	private boolean _jspx_meth_tiles_put_2(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * readOnly true for the read-only jsp-type layout, whose page path came from the item's units
	 * value.
	 */
	private boolean _jspx_meth_tiles_put_3(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("readOnly");
		_jspx_th_tiles_put_0.setValue("true");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Empty units for the read-only jsp-type layout, for the same reason as the Custom case.
	 */
	private boolean _jspx_meth_tiles_put_4(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("units");
		_jspx_th_tiles_put_0.setValue("");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the read-only jsp-type layout.
	 */
	private boolean _jspx_meth_tiles_put_5(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * readOnly true for the read-only select layout, whose option vectors were just stored in the
	 * session.
	 */
	private boolean _jspx_meth_tiles_put_6(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("readOnly");
		_jspx_th_tiles_put_0.setValue("true");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the read-only select layout.
	 */
	private boolean _jspx_meth_tiles_put_7(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * readOnly true for the read-only dynamic selection layout.
	 */
	private boolean _jspx_meth_tiles_put_8(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("readOnly");
		_jspx_th_tiles_put_0.setValue("true");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the read-only dynamic selection layout.
	 */
	private boolean _jspx_meth_tiles_put_9(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Forces isReadOnly true on the default read-only text field, whatever the item's own
	 * read-only flag says.
	 */
	private boolean _jspx_meth_tiles_put_10(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("isReadOnly");
		_jspx_th_tiles_put_0.setValue("true");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Forces isRequired false on the default read-only text field.
	 */
	private boolean _jspx_meth_tiles_put_11(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("isRequired");
		_jspx_th_tiles_put_0.setValue("false");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the default read-only text field.
	 */
	private boolean _jspx_meth_tiles_put_12(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Writes the localized Back label as the value of the cancel-named submit button in the
	 * read-only view.
	 */
	private boolean _jspx_meth_bean_message_2(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("button.back");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Called only in the editable view, before the outer table opens; returns true when the hidden
	 * tag asks to skip the page.
	 */
	private boolean _jspx_meth_html_hidden_0(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) tagLookup.get("_jspx_th_html_hidden_0");
		_jspx_th_html_hidden_0.setPageContext(pageContext);
		_jspx_th_html_hidden_0.setParent(null);
		_jspx_th_html_hidden_0.setProperty("action");
		_jspx_th_html_hidden_0.doStartTag();
		if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable Text type.
	 */
	private boolean _jspx_meth_tiles_put_13(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 60 for the editable TextMedium type.
	 */
	private boolean _jspx_meth_tiles_put_14(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("60");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 90 for the editable TextLong type.
	 */
	private boolean _jspx_meth_tiles_put_15(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("90");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 5 for the editable TextArea layout.
	 */
	private boolean _jspx_meth_tiles_put_16(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("5");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable checkbox layout.
	 */
	private boolean _jspx_meth_tiles_put_17(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable password layout.
	 */
	private boolean _jspx_meth_tiles_put_18(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable Custom layout.
	 */
	private boolean _jspx_meth_tiles_put_19(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Empty units for the editable Custom layout, because the item's units went out as jspPage.
	 */
	private boolean _jspx_meth_tiles_put_20(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("units");
		_jspx_th_tiles_put_0.setValue("");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable jsp-type layout.
	 */
	private boolean _jspx_meth_tiles_put_21(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Empty units for the editable jsp-type layout.
	 */
	private boolean _jspx_meth_tiles_put_22(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("units");
		_jspx_th_tiles_put_0.setValue("");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable select layout.
	 */
	private boolean _jspx_meth_tiles_put_23(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable dynamic selection layout.
	 */
	private boolean _jspx_meth_tiles_put_24(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Size 30 for the editable radio-button layout.
	 */
	private boolean _jspx_meth_tiles_put_25(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("size");
		_jspx_th_tiles_put_0.setValue("30");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Empty units for the radio-button layout; unlike the select layouts, radio items never pass
	 * the item's units value.
	 */
	private boolean _jspx_meth_tiles_put_26(HashMap tagLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext);
		_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_0.setName("units");
		_jspx_th_tiles_put_0.setValue("");
		_jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Localized label for the Apply submit button, written only when showApplyButton is exactly
	 * yes.
	 */
	private boolean _jspx_meth_bean_message_3(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("button.apply");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Localized label for the OK button, which submits under the name save.
	 */
	private boolean _jspx_meth_bean_message_4(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("button.ok");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Localized label for the HTML reset input, which restores the form's initial values in the
	 * browser without submitting.
	 */
	private boolean _jspx_meth_bean_message_5(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("button.reset");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Localized label for the cancel-named submit button in the editable view's button row.
	 */
	private boolean _jspx_meth_bean_message_6(HashMap tagLookup, PageContext pageContext)
		throws Throwable
	{
		pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("button.cancel");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

}
