/*
 * Renders one Tiles layout fragment: a Struts form holding a filterable, sortable HTML table of
 * collection items, with a preferences panel above it. `_jspService` first reads tile attributes
 * and properties of the bean named by `iterationName`. It then lets plugin-registry extensions,
 * chosen by the request's `contextType`, replace the column list and the preference list. The
 * columns are stored in page scope as `collectionList_ext` and walked twice: once for the header
 * row, then once per row for each item of the iterated property. Tag handlers come from a
 * per-request pool that `initTaglibLookup` builds and `cleanupTaglibLookup` returns in the finally
 * block. The `writeMessage` helpers each print one localized message and report whether the page
 * must stop.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.PreferenceSelector;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.logic.NotEmptyTag;
import org.apache.struts.taglib.logic.PresentTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Page servlet for the collection-table layout. It extends the JSP runtime base class, so the
 * container calls `_jspService` once per request. All per-request state lives in locals of that
 * method and in the pooled tag handlers, never in instance fields. The static arrays below are
 * shared read-only by all requests.
 */
@SuppressWarnings(value = "unchecked")
public final class _customFilterCollectionTableLayout
    extends HttpJspBase
    implements JspClassInformation {
  
  /**
   * Dependency list returned by `getDependants`: paths of the tag library descriptors and included
   * fragments this page was built from, each joined to further '^'-separated fields.
   */
  private static String[] dependants_;
  static {
  // Six entries: four tag library descriptors and two included `.jspf` fragments, filled once in
  // this static block.
  dependants_ = new String[6];
  
  dependants_[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants_[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants_[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants_[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants_[4] = "/secure/layouts/filterSetup.jspf^0^Wed Dec 31 19:00:00 EST 1969";
  dependants_[5] = "/com.ibm.ws.console.xdcore/filterControlsLayout.jspf^1189485552000^Tue Sep 11 00:39:12 EDT 2007";
  } 
  /**
   * Version string reported through `getVersionInformation`; it is fixed at "unknown" and nothing
   * in the class changes it.
   */
  private static java.lang.String classVersion_ = new String("unknown");
  /**
   * Constant false, reported by `isDebugClassFile`.
   */
  private static final boolean debugClassFile_ = false;
  
  /**
   * Returns the shared static array itself, so a caller that writes into it changes the list for
   * every later caller.
   */
  public String[] getDependants() 
  {
      return dependants_;
  }
  
  
  /**
   * Copies the static version string into a local and returns it; the value is always "unknown".
   */
  public String getVersionInformation()
  {
      java.lang.String versionInformation_ = classVersion_;
    return versionInformation_;
  }
    
  
  /**
   * Reports the fixed debug flag to the JSP runtime; always false here.
   */
  public boolean isDebugClassFile()
  {
      return debugClassFile_;
  }
    
  /**
   * Static template text follows. Each chunk is a char array that `out.write` emits unchanged, so
   * all markup between Java fragments lives in these constants, and their order of use in
   * `_jspService` decides the HTML produced.
   */
  private static final char[] _jsp_1_ = "\r\n".toCharArray();
  private static final char[] _jsp_2_ = "\r\n\r\n".toCharArray();
  /**
   * HTML comment sent to the browser, documenting the `includeTR` tile attribute that later wraps
   * the preferences panel and the table in an extra row and cell.
   */
  private static final char[] _jsp_3_ = "<!-- [OPTIONAL, Default value: false] Include a row and column html tag around the paging layout -->".toCharArray();
  /**
   * HTML comment written just before the extension lookup that picks the columns.
   */
  private static final char[] _jsp_4_ = "<!-- gets all the collection items which matches with the contextType and\r\n     compatibilty criteria using plugin registry API -->".toCharArray();
  private static final char[] _jsp_5_ = "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jsp_6_ = "\r\n\r\n\t    ".toCharArray();
  private static final char[] _jsp_7_ = "\n\n".toCharArray();
  private static final char[] _jsp_8_ = "\r\n\r\n        ".toCharArray();
  private static final char[] _jsp_9_ = "\r\n        ".toCharArray();
  private static final char[] _jsp_10_ = "\r\n\t\t\t<tr><td>\r\n\t\t".toCharArray();
  private static final char[] _jsp_11_ = "\r\n            ".toCharArray();
  private static final char[] _jsp_12_ = "\r\n</td></tr>\r\n".toCharArray();
  private static final char[] _jsp_13_ = "\r\n\t<tr><td>\r\n".toCharArray();
  private static final char[] _jsp_14_ = "\r\n ".toCharArray();
  private static final char[] _jsp_15_ = "\r\n\t\t".toCharArray();
  /**
   * Opens the full-width framing table and its header row; written once, after the button and
   * table-control tiles inside the form.
   */
  private static final char[] _jsp_16_ = "\r\n\r\n                <TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\r\n                    <TR>\r\n                    ".toCharArray();
  /**
   * Header cell for the checkbox column, written only when `showCheckBoxes` is "true". Its id
   * `selectCell` is what each row's checkbox cell names in its `headers` attribute.
   */
  private static final char[] _jsp_17_ = "\r\n                        <TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\r\n                            ".toCharArray();
  private static final char[] _jsp_18_ = "\r\n                        </TH>\r\n                    ".toCharArray();
  private static final char[] _jsp_19_ = "\r\n\r\n                        ".toCharArray();
  private static final char[] _jsp_20_ = "\r\n                    ".toCharArray();
  /**
   * Header cell with NOWRAP, used when the bean's `wrapColumnNames` is "false"; `_jsp_24_` is the
   * same cell without NOWRAP. Both continue with the width value, then `_jsp_22_` and the column
   * field as the cell ID.
   */
  private static final char[] _jsp_21_ = "\r\n                        <TH VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" NOWRAP  WIDTH=\"".toCharArray();
  private static final char[] _jsp_22_ = "\" ID=\"".toCharArray();
  private static final char[] _jsp_23_ = "\">\r\n                    ".toCharArray();
  private static final char[] _jsp_24_ = "\r\n                         <TH VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" WIDTH=\"".toCharArray();
  private static final char[] _jsp_25_ = "\r\n                            ".toCharArray();
  private static final char[] _jsp_26_ = "\r\n                            <IMG SRC=\"".toCharArray();
  private static final char[] _jsp_27_ = "/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\" ALT=\"\" title=\"\">\r\n                    ".toCharArray();
  /**
   * Start of a sort link; it is followed by the context path, '/', the form action, `_jsp_30_`,
   * the column field and an order value.
   */
  private static final char[] _jsp_28_ = "\r\n                            <A HREF=\"".toCharArray();
  private static final char[] _jsp_29_ = "/".toCharArray();
  /**
   * Query that asks the form action to sort by the column named right after `col=`.
   */
  private static final char[] _jsp_30_ = "?SortAction=true&col=".toCharArray();
  private static final char[] _jsp_31_ = "&order=".toCharArray();
  private static final char[] _jsp_32_ = "\r\n                                <IMG SRC=\"".toCharArray();
  private static final char[] _jsp_33_ = "/images/".toCharArray();
  private static final char[] _jsp_34_ = "\" BORDER=\"0\" align=\"texttop\" ALT=\"".toCharArray();
  private static final char[] _jsp_35_ = "\" title=\"".toCharArray();
  private static final char[] _jsp_36_ = "\"></A>\r\n                    ".toCharArray();
  private static final char[] _jsp_37_ = "\r\n                    \t\t\t</A>\r\n                    ".toCharArray();
  /**
   * Closes a sort link that always requests ascending order and starts its icon; used for sortable
   * columns that are not the currently sorted one.
   */
  private static final char[] _jsp_38_ = "&order=ASC\"><IMG SRC=\"".toCharArray();
  private static final char[] _jsp_39_ = "\r\n                        \t\t\r\n                        \t\t".toCharArray();
  /**
   * Refresh link for status-like columns on sub tabs. It calls the page's `switchTab()` script
   * instead of loading a URL.
   */
  private static final char[] _jsp_40_ = "\r\n                        \t\t\t<A HREF=\"javascript:switchTab()\">\r\n                        \t\t\t\t<IMG SRC=\"".toCharArray();
  private static final char[] _jsp_41_ = "/images/refresh.gif\"  \r\n                        \t\t\t\t\t title=\"".toCharArray();
  private static final char[] _jsp_42_ = "\"\r\n                        \t\t\t\t\t ALT=\"".toCharArray();
  private static final char[] _jsp_43_ = "\" \r\n                        \t\t\t\t\t align=\"texttop\" \r\n                        \t\t\t\t\t border=\"0\"/>\r\n                        \t\t\t</A>\r\n                        \t\t".toCharArray();
  /**
   * Refresh link for status-like columns outside sub tabs; the href is built from the context path
   * and the `parent` tile attribute.
   */
  private static final char[] _jsp_44_ = "\r\n\t\t\t\t\t\t\t        <A HREF=\"".toCharArray();
  private static final char[] _jsp_45_ = "\">\r\n\t\t\t\t\t\t\t\t        <IMG SRC=\"".toCharArray();
  private static final char[] _jsp_46_ = "/images/refresh.gif\"  \r\n\t\t\t\t\t\t\t\t        \t title=\"".toCharArray();
  private static final char[] _jsp_47_ = "\"\r\n\t\t\t\t\t\t\t\t        \t ALT=\"".toCharArray();
  private static final char[] _jsp_48_ = "\" \r\n\t\t\t\t\t\t\t\t        \t align=\"texttop\" \r\n\t\t\t\t\t\t\t\t        \t border=\"0\"/>\r\n\t\t\t\t\t\t\t\t    </A>\r\n\t\t\t\t\t\t\t    ".toCharArray();
  /**
   * Rule line written in the header of the column the quick search applies to, followed by the
   * search label, `_jsp_50_` and the escaped search pattern.
   */
  private static final char[] _jsp_49_ = "\r\n                                <HR SIZE=\"1\">".toCharArray();
  private static final char[] _jsp_50_ = ": ".toCharArray();
  private static final char[] _jsp_51_ = "\r\n\r\n                        </TH>\r\n\r\n                        ".toCharArray();
  private static final char[] _jsp_52_ = "\r\n                    </TR>\r\n\r\n\r\n\t        ".toCharArray();
  /**
   * Ends the header row, emits a client-side `selectFilters` script, and opens the filter TBODY.
   * The Java code then writes the `filter` definition name as the TBODY ID and `scrollableHeight`
   * as its CSS display value.
   */
  private static final char[] _jsp_53_ = "\r\n\r\n<SCRIPT language=\"JavaScript\">\r\nfunction selectFilters() {\r\n    \r\n    var serverTypesChoicesBox    = document.getElementById(\"searchFilter\"); \r\n    var searchPattern = document.getElementById(\"searchPattern\").value;\r\n    var selectedNodeFilter = document.getElementByID(\"selectedNodeFilter\").value;\r\n    var selectedClusterFilter = document.getElementByID(\"selectedClusterFilter\").value;\r\n    var selectedStatusFilter = document.getElementByID(\"selectedStatusFilter\").value;\r\n    var selectedTypeFilters = document.getElementById(\"typeFilter\").value;\r\n   \t\r\n    var serverTypesChoicesFilter = \"\";\r\n    var serverTypesChoicesOpts   = serverTypesChoicesBox.options;\r\n    for (var n=0; n<serverTypesChoicesOpts.length; n++) {\r\n        if (serverTypesChoicesOpts[n].selected) {\r\n            if (serverTypesChoicesFilter.length == 0)\r\n                serverTypesChoicesFilter = serverTypesChoicesOpts[n].value;\r\n            else \r\n                serverTypesChoicesFilter = serverTypesChoicesFilter + ':' + serverTypesChoicesOpts[n].value;\r\n        }\r\n    }\r\n \r\n    \r\n  }\r\n\r\n</script>\r\n\r\n\r\n        <TBODY ID=\"".toCharArray();
  private static final char[] _jsp_54_ = "\" STYLE=\"display:".toCharArray();
  /**
   * Filter cell; the COLSPAN value written right after it is the header column count plus one.
   */
  private static final char[] _jsp_55_ = "\">\r\n        <TR  width=\"100%\">\r\n            <TD CLASS=\"column-filter-expanded\" COLSPAN=".toCharArray();
  private static final char[] _jsp_56_ = ">\r\n              ".toCharArray();
  private static final char[] _jsp_57_ = "\r\n            </TD> \r\n        </TR>\r\n        </TBODY>".toCharArray();
  private static final char[] _jsp_58_ = "\r\n\r\n            ".toCharArray();
  private static final char[] _jsp_59_ = "\r\n\r\n\r\n            ".toCharArray();
  /**
   * Hidden input written at the top of each row: the field name is the row's `refId` and the value
   * is its encoded context id. `_jsp_62_` then opens the row's TR.
   */
  private static final char[] _jsp_60_ = "\r\n\r\n\r\n                     <input type=\"hidden\" name=\"".toCharArray();
  private static final char[] _jsp_61_ = "\" value=\"".toCharArray();
  private static final char[] _jsp_62_ = "\"/>\r\n\r\n\r\n\r\n\r\n                    <TR CLASS=\"table-row\">\r\n\r\n                    ".toCharArray();
  /**
   * Empty checkbox cell for rows that may not be selected, so every row keeps the same number of
   * cells as the header.
   */
  private static final char[] _jsp_63_ = "\r\n                         <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\r\n                            &nbsp;\r\n                         </TD>\r\n\r\n                         ".toCharArray();
  private static final char[] _jsp_64_ = "\r\n                        <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\r\n                            ".toCharArray();
  private static final char[] _jsp_65_ = "\r\n                            <LABEL class=\"collectionLabel\" for=\"".toCharArray();
  private static final char[] _jsp_66_ = "\" TITLE='".toCharArray();
  private static final char[] _jsp_67_ = " ".toCharArray();
  private static final char[] _jsp_68_ = "'>\r\n                            ".toCharArray();
  private static final char[] _jsp_69_ = "\r\n                            </LABEL>\r\n                         </TD>\r\n\r\n                        ".toCharArray();
  private static final char[] _jsp_70_ = "\r\n\r\n                        <TD VALIGN=\"top\" nowrap class=\"collection-table-text\" headers=\"".toCharArray();
  private static final char[] _jsp_71_ = "\">\r\n\r\n                       ".toCharArray();
  private static final char[] _jsp_72_ = "\" ALIGN=\"texttop\" alt=\"\" title=\"\"></IMG>&nbsp;\r\n                        ".toCharArray();
  private static final char[] _jsp_73_ = "\r\n           \t\t\t\t".toCharArray();
  private static final char[] _jsp_74_ = "\r\n                        \t".toCharArray();
  private static final char[] _jsp_75_ = "\r\n                        ".toCharArray();
  private static final char[] _jsp_76_ = "\">\r\n                        ".toCharArray();
  /**
   * Status link opened in the `statuswindow` target; `_jsp_78_`, `_jsp_79_` and `_jsp_83_` are the
   * query pieces used when the status type is "unknown".
   */
  private static final char[] _jsp_77_ = "\r\n                            <A target=\"statuswindow\" href=\"".toCharArray();
  private static final char[] _jsp_78_ = "?text=true&type=".toCharArray();
  private static final char[] _jsp_79_ = "&status=".toCharArray();
  /**
   * Status icon whose focus and mouse-over handlers both pass the text URL to `getObjectStatus`;
   * `_jsp_82_` then starts its SRC with the icon URL.
   */
  private static final char[] _jsp_80_ = "\">\r\n                            <IMG name=\"statusIcon\" onfocus='getObjectStatus(\"".toCharArray();
  private static final char[] _jsp_81_ = "\",this)' onmouseover='getObjectStatus(\"".toCharArray();
  private static final char[] _jsp_82_ = "\",this)' border=\"0\" SRC=\"".toCharArray();
  private static final char[] _jsp_83_ = "?type=".toCharArray();
  private static final char[] _jsp_84_ = "\" ALT=\"".toCharArray();
  private static final char[] _jsp_85_ = "\" TITLE=\"".toCharArray();
  private static final char[] _jsp_86_ = "\">\r\n                            </A>\r\n                            ".toCharArray();
  private static final char[] _jsp_87_ = "\r\n                                ".toCharArray();
  private static final char[] _jsp_88_ = "\">\r\n                            </A>\r\n                           ".toCharArray();
  private static final char[] _jsp_89_ = "\r\n\t\t\t\t\t\t\r\n".toCharArray();
  private static final char[] _jsp_90_ = "\r\n\t\t\t\t\t\t\t".toCharArray();
  /**
   * Image tag shared by the state and stability cells. The Java code writes a localized message
   * before the `Img` suffix, so the element id is built from the translated text.
   */
  private static final char[] _jsp_91_ = "\r\n\r\n\t\t\t\t\t\t\t<img id=\"".toCharArray();
  private static final char[] _jsp_92_ = "Img\"\r\n\t\t\t\t\t\t\t    title=\"".toCharArray();
  private static final char[] _jsp_93_ = "\"\r\n\t\t\t\t\t\t\t\tsrc=\"".toCharArray();
  private static final char[] _jsp_94_ = "\"\r\n\t\t\t\t\t\t\t\talt=\"".toCharArray();
  private static final char[] _jsp_95_ = "\" \r\n\t\t\t\t\t\t\t\tborder=\"0\" \r\n\t\t\t\t\t\t\t\talign=\"texttop\" \r\n\t\t\t\t\t\t\t\ttabindex=\"1\">\r\n\r\n".toCharArray();
  private static final char[] _jsp_96_ = "Img\" \r\n\t\t\t\t\t\t\t\ttitle=\"".toCharArray();
  private static final char[] _jsp_97_ = "\" \r\n\t\t\t\t\t\t\t\tsrc=\"".toCharArray();
  private static final char[] _jsp_98_ = "\r\n                                  ".toCharArray();
  private static final char[] _jsp_99_ = "\r\n\r\n                                    ".toCharArray();
  private static final char[] _jsp_100_ = "\r\n\r\n\r\n                           ".toCharArray();
  private static final char[] _jsp_101_ = "\r\n\r\n                            ".toCharArray();
  private static final char[] _jsp_102_ = "\r\n                          ".toCharArray();
  private static final char[] _jsp_103_ = "\r\n                     ".toCharArray();
  private static final char[] _jsp_104_ = "\r\n\r\n\r\n                            ".toCharArray();
  private static final char[] _jsp_105_ = "\r\n                            </A>\r\n                            ".toCharArray();
  private static final char[] _jsp_106_ = "\r\n                               ".toCharArray();
  private static final char[] _jsp_107_ = "\r\n                                 &nbsp;\r\n                               ".toCharArray();
  private static final char[] _jsp_108_ = "\r\n\r\n                        </TD>\r\n\r\n                        ".toCharArray();
  private static final char[] _jsp_109_ = "\r\n                    </TR>\r\n                    ".toCharArray();
  /**
   * Closes the table and adds the hidden `collectionFormAction` field; its value is the
   * `formAction` tile attribute, written just after this chunk.
   */
  private static final char[] _jsp_110_ = "\r\n\r\n\r\n                </TABLE>\r\n\r\n               <input type=\"hidden\" name=\"collectionFormAction\" value=\"".toCharArray();
  private static final char[] _jsp_111_ = "\"/>\r\n\r\n".toCharArray();
  private static final char[] _jsp_112_ = "\r\n\r\n    ".toCharArray();

  
/**
 * Builds the whole response in one pass over several stages. Stages: read tile attributes, resolve
 * extension columns and preferences, derive search state, insert the preferences layout, then
 * write the form with header row, filter row and data rows. Any tag returning SKIP_PAGE ends the
 * method at once. The finally block still releases the page context and returns the pooled
 * handlers. The "nothing to show" table at the end runs only when the inner try finishes without
 * such an early return.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    // The tag pool is fetched before the try block, so `cleanupTaglibLookup` in the finally block
    // always has a map to return, even when page setup fails.
    HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0 = initTaglibLookup(request);

    UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
    UseAttributeTag _jspx_th_tiles_useAttribute_2 = null;
    DefineTag _jspx_th_bean_define_0 = null;
    DefineTag _jspx_th_bean_define_1 = null;
    DefineTag _jspx_th_bean_define_2 = null;
    try {
      // Error page "/error.jsp", a session, an 8192-character buffer and autoflush are requested
      // here. `handlePageException` in the outer catch relies on this setup.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
                "/error.jsp", true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      // Whitespace that stood between directives in the page source; it reaches the output as
      // plain line breaks.
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_2_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_2_);
      out.write(_jsp_1_);
      out.write(_jsp_1_);
      out.write(_jsp_2_);
      // Each `useAttribute` block follows one pattern: fetch a pooled handler, point it at this
      // page, set the tile attribute name and class, run it, then read the variable it exposed
      // back through `findAttribute`. The same handler instance is reused for many attributes.
      // Values set on an earlier use stay on it unless set again, which is why some blocks fetch
      // the handler under a different key.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("iterationName");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE from any tag ends rendering here. The finally block still releases the page
      // context and returns the pooled handlers.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String iterationName = (java.lang.String) _jspx_page_context
          .findAttribute("iterationName");
      out.write(_jsp_1_);
      // Fetched under the `_0` key although stored in the `_1` variable, so this is the same
      // handler instance as the previous block. It has no ignore flag set.
      _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("iterationProperty");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String iterationProperty = (java.lang.String) _jspx_page_context
          .findAttribute("iterationProperty");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("showCheckBoxes");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String showCheckBoxes = (java.lang.String) _jspx_page_context
          .findAttribute("showCheckBoxes");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("sortIconLocation");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String sortIconLocation = (java.lang.String) _jspx_page_context
          .findAttribute("sortIconLocation");
      out.write(_jsp_1_);
      // `columnWidth` uses the `_1` handler with `setIgnore(true)`, so a missing tile attribute
      // gives null here instead of a failure. The width is then derived further down.
      _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_1.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("columnWidth");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.setIgnore(true);
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String columnWidth = (java.lang.String) _jspx_page_context
          .findAttribute("columnWidth");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("buttons");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String buttons = (java.lang.String) _jspx_page_context
          .findAttribute("buttons");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      // Default column list; the extension lookup below may replace it before the header row is
      // built.
      _jspx_th_tiles_useAttribute_0.setName("collectionList");
      _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.util.List collectionList = (java.util.List) _jspx_page_context
          .findAttribute("collectionList");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("collectionPreferenceList");
      _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.util.List collectionPreferenceList = (java.util.List) _jspx_page_context
          .findAttribute("collectionPreferenceList");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("parent");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String parent = (java.lang.String) _jspx_page_context
          .findAttribute("parent");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("tableControls");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String tableControls = (java.lang.String) _jspx_page_context
          .findAttribute("tableControls");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("filter");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String filter = (java.lang.String) _jspx_page_context
          .findAttribute("filter");
      out.write(_jsp_2_);
      // `preferenceAction` and `formAction` use the `_2` handler, the only one given request
      // scope. The tiles tag therefore also places these two values into request scope.
      _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_2");
      _jspx_th_tiles_useAttribute_2.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("preferenceAction");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.setScope("request");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String preferenceAction = (java.lang.String) _jspx_page_context
          .findAttribute("preferenceAction");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_2");
      _jspx_th_tiles_useAttribute_2.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("formAction");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.setScope("request");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String formAction = (java.lang.String) _jspx_page_context
          .findAttribute("formAction");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formName");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String formName = (java.lang.String) _jspx_page_context
          .findAttribute("formName");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formType");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String formType = (java.lang.String) _jspx_page_context
          .findAttribute("formType");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("idColumn");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String idColumn = (java.lang.String) _jspx_page_context
          .findAttribute("idColumn");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("statusType");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String statusType = (java.lang.String) _jspx_page_context
          .findAttribute("statusType");
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("htmlFilter");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String htmlFilter = (java.lang.String) _jspx_page_context
          .findAttribute("htmlFilter");
      out.write(_jsp_1_);
      // `isSubTab` is optional like `columnWidth`: the ignoring handler yields null when the
      // attribute is absent, and null is later turned into "false".
      _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_1.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("isSubTab");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.setIgnore(true);
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String isSubTab = (java.lang.String) _jspx_page_context
          .findAttribute("isSubTab");
      out.write(_jsp_2_);
      out.write(_jsp_3_);
      out.write(_jsp_1_);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("includeTR");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      // `includeTR` has no ignore flag, but a null result is still mapped to "false" below before
      // any `equals` call.
      java.lang.String includeTR = (java.lang.String) _jspx_page_context
          .findAttribute("includeTR");
      out.write(_jsp_2_);
      // The `bean:define` blocks read properties of the bean whose attribute name is held in
      // `iterationName`: sort order, sorted column, context id, perspective and the
      // column-wrapping switch.
      _jspx_th_bean_define_0 = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("order");
      _jspx_th_bean_define_0.setName(iterationName);
      _jspx_th_bean_define_0.setProperty("order");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String order = (java.lang.String) _jspx_page_context
          .findAttribute("order");
      out.write(_jsp_1_);
      _jspx_th_bean_define_1 = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_bean_define_1");
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      // No type is set for `sortedColumn`, so it is kept as Object. The header loop compares it
      // with each column field through `String.equals`, which matches only when it is a String of
      // equal content.
      _jspx_th_bean_define_1.setId("sortedColumn");
      _jspx_th_bean_define_1.setName(iterationName);
      _jspx_th_bean_define_1.setProperty("column");
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.Object sortedColumn = _jspx_page_context
          .findAttribute("sortedColumn");
      out.write(_jsp_1_);
      _jspx_th_bean_define_2 = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_bean_define_2");
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("contextId");
      _jspx_th_bean_define_2.setName(iterationName);
      _jspx_th_bean_define_2.setProperty("contextId");
      _jspx_th_bean_define_2.setType("java.lang.String");
      // `contextId` is also copied into request scope. Included tiles can read it, and rows whose
      // own context id cannot be encoded fall back to it.
      _jspx_th_bean_define_2.setToScope("request");
      _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String contextId = (java.lang.String) _jspx_page_context
          .findAttribute("contextId");
      out.write(_jsp_1_);
      _jspx_th_bean_define_0 = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("perspective");
      _jspx_th_bean_define_0.setName(iterationName);
      _jspx_th_bean_define_0.setProperty("perspective");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String perspective = (java.lang.String) _jspx_page_context
          .findAttribute("perspective");
      out.write(_jsp_1_);
      _jspx_th_bean_define_0 = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("wrapColumnNames");
      _jspx_th_bean_define_0.setName(iterationName);
      _jspx_th_bean_define_0.setProperty("wrapColumnNames");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      java.lang.String wrapColumnNames = (java.lang.String) _jspx_page_context
          .findAttribute("wrapColumnNames");
      out.write(_jsp_2_);
      out.write(_jsp_4_);
      out.write(_jsp_2_);
      // Defaults: an empty or null `filter` uses the `custom.filter.main` definition, and missing
      // `isSubTab` or `includeTR` count as "false". Later plain `equals` calls therefore never see
      // null for these three.
      if (filter == null || filter.equals("")) {
        filter = "custom.filter.main";
      }
      if (isSubTab == null) {
        isSubTab = "false";
      }
      if (includeTR == null) {
        includeTR = "false";
      }
      // `columnNumber` has two uses. It counts header columns for the filter COLSPAN, and after a
      // reset it counts data rows for the checkbox labels and the empty-table check.
      int columnNumber = 0;
      try {
      // Struts message bundle from application scope. The four labels read here prefix the cell,
      // node, cluster and server names in the context-id column.
      MessageResources messages = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
      String cell = messages.getMessage(request.getLocale(), "label.cell");
      String node = messages.getMessage(request.getLocale(), "label.node");
      String cluster = messages.getMessage(request.getLocale(), "label.cluster");
      String server = messages.getMessage(request.getLocale(), "label.server");
      // Character set used by every `URLEncoder.encode` call in the rows; UTF-8 is used when the
      // response has none.
      String encoding = response.getCharacterEncoding();
      if (encoding == null) {
        encoding = "UTF-8";
      }
      // Context type set in request scope by earlier processing. The two registry selectors use it
      // to keep only matching extensions.
      String contextType = (java.lang.String) request.getAttribute("contextType");
      Properties nmdProps = null;
      // Both lists are copied into new ArrayLists before the selectors get them. A `size()` on a
      // null tile attribute would throw here and be caught by the outer handler.
      ArrayList collectionSelectedList = new ArrayList();  
      for(int i=0;i < collectionList.size();i++){
        collectionSelectedList.add(collectionList.get(i));
      } 
      ArrayList prefSelectedList = new ArrayList();  
      for(int i=0;i < collectionPreferenceList.size();i++){
        prefSelectedList.add(collectionPreferenceList.get(i));
      }        
      // Looks up extensions at two extension points: collection items (table columns) and
      // preferences.
      IPluginRegistry registry = IPluginRegistryFactory.getPluginRegistry();     
      String extPointId = "com.ibm.websphere.wsc.collectionItem";
      ConfigurationElementSelector selector = new ConfigurationElementSelector(contextType,extPointId);
      IExtension[] allExtensions = registry.getExtensions(extPointId, selector);
      String prefExtPointId = "com.ibm.websphere.wsc.preferences";
      ConfigurationElementSelector selectorPref = new ConfigurationElementSelector(contextType,prefExtPointId);
      IExtension[] prefExtensions = registry.getExtensions(prefExtPointId, selectorPref);

      // Node metadata properties are read only when at least one extension point returned
      // something. With neither present, `nmdProps` stays null and neither selector runs.
      if ((allExtensions != null && allExtensions.length > 0) || (prefExtensions != null && prefExtensions.length > 0)){
      	// The node metadata lookup is skipped for a null context id or the literal "nocontext".
      	if (contextId != null && !contextId.equals("nocontext"))
        	nmdProps = ConfigFileHelper.getNodeMetadataProperties(contextId);      
         	
      	// Runs whenever the outer condition holds, not only after the node lookup above. It
      	// receives the current `nmdProps`, which may still be null, along with the request and
      	// form name.
      	nmdProps = ConfigFileHelper.getAdditionalAdaptiveProperties(request, nmdProps, formName);
      }                   
      // Collection-item extensions, when present, produce the final column list from the copied
      // defaults, the properties, the request and the form name.
      if(allExtensions!=null && allExtensions.length>0){              
      	collectionSelectedList = CollectionItemSelector.getCollectionItems(allExtensions, collectionSelectedList, nmdProps,request,formName);
      }
      // set the list of collection items for the column iterators
      pageContext.setAttribute("collectionList_ext",collectionSelectedList); 	
      // Without an explicit width, columns share 99 percent evenly. Example: four columns give
      // 99/4 = 24.75, written as "24.75%". The division is in double, so an empty list yields
      // "Infinity%" rather than an exception.
      if (columnWidth == null) {
        columnWidth = new Double(((double) 99 / collectionSelectedList.size())).toString()+"%";
      }
      out.write(_jsp_5_);
      
      // Preference extensions may replace the copied preference list, using the same node
      // properties as the columns.
      if(prefExtensions!=null && prefExtensions.length>0){
          prefSelectedList = PreferenceSelector.getPreferences(prefExtensions, prefSelectedList, nmdProps);   
      }
      out.write(_jsp_5_);
      out.write(_jsp_6_);
      String trueString = "true";
      String nameHash = "name";
      // Sort icon files: index 0 for ascending, 1 for descending, 2 for unsorted columns.
      String arrows[] = { "Sort_ascend2.gif", "Sort_desc2.gif",
                          "Sort_none.gif" };
      ServletContext servletContext = pageContext.getServletContext();
      // Bundle used to localize each column's tooltip key for header text when the sort icon sits
      // on the right.
      MessageResources tooltipMessages = (MessageResources) servletContext
            .getAttribute("org.apache.struts.action.MESSAGE");
      String tooltipText = "";
      // "none" hides the filter TBODY. It becomes "block" once a search pattern other than "*" is
      // active, which also shows the search label in the filtered column's header.
      String scrollableHeight = "none";
      
      // The search column comes from the request parameter, then the session, then an empty
      // string. An empty string is replaced by the first column's field while the header row is
      // written.
      String searchFilter = null;
      if (request.getParameter("searchFilter") != null)
          searchFilter =  request.getParameter("searchFilter"); 
      else
          searchFilter = (String) session.getAttribute("searchFilter");   
      if (searchFilter == null)
          searchFilter = "";
      
      String searchPatternStr = "searchPattern";
      List<String> searchPatternList = new ArrayList<String>();
      // Session list of search definitions. If the attribute is missing, the ArrayList constructor
      // throws on null; the exception is printed and the list stays empty, so `isKey` stays false.
      try {
    	  searchPatternList = new ArrayList<String>((List)session.getAttribute("searchList"));
      }
      catch (Exception e){
    	  e.printStackTrace();
      }
      boolean isKey = false;
      // Each entry is split on ':'. When its second token equals the current search column and it
      // has at least three tokens, the pattern counts as a message key. Example: "a:name:b" with
      // `searchFilter` "name" sets `isKey`.
      for (int i=0;i<searchPatternList.size();i++) {
    	  String[] tokens = (searchPatternList.get(i)).split(":");
    	  if (tokens.length > 1 && searchFilter.equals(tokens[1])) {
    		  if (tokens.length > 2)
    			  isKey = true;
    	  }
      }
      // Pattern order: request parameter, then session, then "*", which means no search is active.
      String searchPattern = request.getParameter(searchPatternStr);
      if (searchPattern == null) {
    	  searchPattern = (String) session.getAttribute(searchPatternStr);
    	  if (searchPattern == null){
              searchPattern = "*";
    	  }
          
      }
    
      // A key-type pattern is replaced by its localized message before display. The wildcard is
      // never looked up.
      if (isKey && !searchPattern.equals("*")) {
    	 searchPattern = ((MessageResources) servletContext.getAttribute("org.apache.struts.action.MESSAGE"))
    	     .getMessage(request.getLocale(), searchPattern);
      }
      if (!searchPattern.equals("*")) {
          scrollableHeight = "block";
      }
      out.write(_jsp_7_);
      out.write(_jsp_8_);
      // The session preference list is dropped at the start of every request, so preferences from
      // earlier pages do not pile up.
      session.removeAttribute("preferences");   
      out.write(_jsp_9_);
      
      ArrayList preferences = null;
      // Gets or creates the session's preference list while holding the session lock. Since the
      // attribute was just removed, the lookup normally finds nothing and a new empty list is
      // stored.
      synchronized(session)
      {
        preferences = (ArrayList) pageContext.getAttribute("preferences", PageContext.SESSION_SCOPE);
        if(preferences == null)
        {
            preferences = new ArrayList();
            pageContext.setAttribute("preferences", preferences, PageContext.SESSION_SCOPE);
        }            
      }
    
      out.write(_jsp_8_);

      // The list is filled after it is stored in the session. The preferences layout reads this
      // same object through the session bean in `putPreferences`.
      for (Object preferenceObject : prefSelectedList) {
        preferences.add(preferenceObject);      
      }      
              
      // The optional wrapper row: `_jsp_10_` here and `_jsp_12_` after the insert enclose the
      // preferences panel. The form gets its own wrapper pair further down.
      if (includeTR.equals("true")) {
      out.write(_jsp_10_);
      }
      out.write(_jsp_9_);
      // Inserts the preferences layout page with its controller class. The nested puts pass the
      // parent, the preference form action, and the session preference list.
      InsertTag _jspx_th_tiles_insert_0_local = (InsertTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0_local.setPageContext(_jspx_page_context);
      _jspx_th_tiles_insert_0_local.setParent(null);
      _jspx_th_tiles_insert_0_local.setPage("/com.ibm.ws.console.xdcore/customPreferencesLayout.jsp");
      _jspx_th_tiles_insert_0_local.setControllerClass("com.ibm.ws.console.xdcore.controller.XDPreferenceController");
      int _jspx_eval_tiles_insert_0_local = _jspx_th_tiles_insert_0_local.doStartTag();
      // Body loop of the insert tag. Each pass registers the three puts again, and the loop
      // repeats while `doAfterBody` asks to evaluate the body once more.
      if (_jspx_eval_tiles_insert_0_local != Tag.SKIP_BODY) {
        do {
          out.write(_jsp_11_);
          PutTag _jspx_th_tiles_put_0_local = (PutTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_put_0");
          _jspx_th_tiles_put_0_local.setPageContext(_jspx_page_context);
          _jspx_th_tiles_put_0_local.setParent(_jspx_th_tiles_insert_0_local);
          _jspx_th_tiles_put_0_local.setName("parent");
          _jspx_th_tiles_put_0_local.setValue(parent);
          _jspx_th_tiles_put_0_local.doStartTag();
          if (_jspx_th_tiles_put_0_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_11_);
          PutTag _jspx_th_tiles_put_1_local = (PutTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_put_0");
          _jspx_th_tiles_put_1_local.setPageContext(_jspx_page_context);
          _jspx_th_tiles_put_1_local.setParent(_jspx_th_tiles_insert_0_local);
          _jspx_th_tiles_put_1_local.setName("formAction");
          _jspx_th_tiles_put_1_local.setValue(preferenceAction);
          _jspx_th_tiles_put_1_local.doStartTag();
          if (_jspx_th_tiles_put_1_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_11_);
          // Passes the session-scoped `preferences` bean to the inserted layout. A true result
          // means the page must stop.
          if (putPreferences(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_tiles_insert_0_local, _jspx_page_context))
            return;
          out.write(_jsp_9_);
        } while (_jspx_th_tiles_insert_0_local.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_tiles_insert_0_local.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_1_);
      if (includeTR.equals("true")) {
      out.write(_jsp_12_);
      }
      if (includeTR.equals("true")) {
      out.write(_jsp_13_);
      }
      out.write(_jsp_14_);
      // Struts form posting to `collectionButton.do`. The form name also serves as its HTML id,
      // and the form bean type comes from the `formType` attribute.
      FormTag _jspx_th_html_form_0_local = (FormTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_html_form_0");
      _jspx_th_html_form_0_local.setPageContext(_jspx_page_context);
      _jspx_th_html_form_0_local.setParent(null);
      _jspx_th_html_form_0_local.setAction("collectionButton.do");
      _jspx_th_html_form_0_local.setName(formName);
      _jspx_th_html_form_0_local.setStyleId(formName);
      _jspx_th_html_form_0_local.setType(formType);
      int _jspx_eval_html_form_0_local = _jspx_th_html_form_0_local.doStartTag();
      if (_jspx_eval_html_form_0_local != Tag.SKIP_BODY) {
        do {
          out.write(_jsp_8_);
          // Button bar tile, named by the `buttons` attribute and flushed before the table markup
          // follows.
          InsertTag _jspx_th_tiles_insert_1_local = (InsertTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_insert_1");
          _jspx_th_tiles_insert_1_local.setPageContext(_jspx_page_context);
          _jspx_th_tiles_insert_1_local.setParent(_jspx_th_html_form_0_local);
          _jspx_th_tiles_insert_1_local.setDefinition(buttons);
          _jspx_th_tiles_insert_1_local.setFlush(true);
          _jspx_th_tiles_insert_1_local.doStartTag();
          if (_jspx_th_tiles_insert_1_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_15_);
          // Table-controls tile from the `tableControls` attribute, reusing the `insert_1` handler
          // with a new definition name.
          InsertTag _jspx_th_tiles_insert_3_local = (InsertTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_insert_1");
          _jspx_th_tiles_insert_3_local.setPageContext(_jspx_page_context);
          _jspx_th_tiles_insert_3_local.setParent(_jspx_th_html_form_0_local);
          _jspx_th_tiles_insert_3_local.setDefinition(tableControls);
          _jspx_th_tiles_insert_3_local.setFlush(true);
          _jspx_th_tiles_insert_3_local.doStartTag();
          if (_jspx_th_tiles_insert_3_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_16_);
          // Checkbox column header, shown only when `showCheckBoxes` is exactly "true".
          if (showCheckBoxes.equals("true")) {
          out.write(_jsp_17_);
          if (writeMessage0(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_html_form_0_local, _jspx_page_context))
            return;
          out.write(_jsp_18_);
          }
          out.write(_jsp_19_);
          // column headers
          IterateTag _jspx_th_logic_iterate_1_local = (IterateTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_logic_iterate_0");
          _jspx_th_logic_iterate_1_local.setPageContext(_jspx_page_context);
          _jspx_th_logic_iterate_1_local.setParent(_jspx_th_html_form_0_local);
          _jspx_th_logic_iterate_1_local.setId("cellItem");
          _jspx_th_logic_iterate_1_local.setName("collectionList_ext");
          _jspx_th_logic_iterate_1_local.setType("com.ibm.ws.console.core.item.CollectionItem");
          // A result other than EVAL_BODY_INCLUDE means the iterate tag wants a buffered body.
          // Output is then redirected into a pushed body until the matching `popBody` after the
          // loop.
          int _jspx_eval_logic_iterate_1_local = _jspx_th_logic_iterate_1_local.doStartTag();
          if (_jspx_eval_logic_iterate_1_local != Tag.SKIP_BODY) {
            if (_jspx_eval_logic_iterate_1_local != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_logic_iterate_1_local.setBodyContent((BodyContent) out);
              _jspx_th_logic_iterate_1_local.doInitBody();
            }
            // The iterate tag exposes each column item as the page attribute `cellItem`; it is
            // read again after every `doAfterBody` to advance to the next item.
            CollectionItem cellItem = (CollectionItem) _jspx_page_context
                .findAttribute("cellItem");
            int evalDoAfterBody;
            do {
              out.write(_jsp_20_);
              String isSortable = cellItem.getIsSortable();
              String columnField = cellItem.getColumnField();
              String propertyTooltipText = cellItem.getTooltip();
              // Header text is the localized tooltip key, looked up for the request locale.
              String messageExternalizedText = tooltipMessages.getMessage(request.getLocale(),
                propertyTooltipText);
              // With no search column chosen, the first column becomes the default. This happens
              // only on the first pass, while `columnNumber` is 0.
              if (columnNumber == 0 && searchFilter.equals("")) {
                 searchFilter = columnField;
              }
              out.write(_jsp_20_);
              // The two header variants differ only in NOWRAP. Both write the computed width and
              // use the column field as the cell ID that data cells reference in `headers`.
              if (wrapColumnNames.equalsIgnoreCase("false")) {
              out.write(_jsp_21_);
              out.print(columnWidth);
              out.write(_jsp_22_);
              out.print(columnField);
              out.write(_jsp_23_);
              } else {
              out.write(_jsp_24_);
              out.print(columnWidth);
              out.write(_jsp_22_);
              out.print(columnField);
              out.write(_jsp_23_);
              }
              out.write(_jsp_20_);
              // Right-side icon layout: the localized title comes before the sort icon. The
              // left-side layout writes it after the icon instead.
              if (sortIconLocation.equalsIgnoreCase("right")) {
              out.write(_jsp_25_);
              out.print(messageExternalizedText);
              out.write(_jsp_20_);
              }
              // Non-sortable columns get a blank spacer image so their titles line up with
              // sortable ones.
              if (isSortable.equals("false")) {
              out.write(_jsp_26_);
              out.print(request.getContextPath());
              out.write(_jsp_27_);
              }
              // Sort links are built for sortable columns except status, stability and state,
              // which show a refresh link instead.
              if (isSortable.equals("true")
                  && !(columnField.equals("status")
                      || columnField.equals("stability") || columnField
                      .equals("state"))) {
                // For the currently sorted column the link reverses the order. "ASC" (any case)
                // leads to "DSC", and any other value leads to "ASC". Example: order "asc" gives a
                // link with `order=DSC` and the ascending icon.
                if (columnField.equals(sortedColumn)) {
                String changeOrder = null;
                if (order.equalsIgnoreCase("ASC")) {
                	changeOrder = "DSC";
                } else {
                	changeOrder = "ASC";
                }
                out.write(_jsp_28_);
                out.print(request.getContextPath());
                out.write(_jsp_29_);
                out.print(formAction);
                out.write(_jsp_30_);
                out.print(columnField);
                out.write(_jsp_31_);
                out.print(changeOrder);
                out.write(_jsp_23_);
                // The icon shows the current order. A value that is neither ASC nor DSC writes
                // only the closing anchor, so the header has a link with no icon.
                if (order.equalsIgnoreCase("ASC")) {
                out.write(_jsp_32_);
                out.print(request.getContextPath());
                out.write(_jsp_33_);
                out.print(arrows[0]);
                out.write(_jsp_34_);
                if (writeMessage1(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_35_);
                if (writeMessage2(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_36_);
                } else if (order.equalsIgnoreCase("DSC")) {
                out.write(_jsp_32_);
                out.print(request.getContextPath());
                out.write(_jsp_33_);
                out.print(arrows[1]);
                out.write(_jsp_34_);
                if (writeMessage3(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_35_);
                if (writeMessage4(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_36_);
                } else {
                  out.write(_jsp_37_);
                }
                } else {
                // Columns not currently sorted always link with `order=ASC` and show the unsorted
                // icon.
                out.write(_jsp_28_);
                out.print(request.getContextPath());
                out.write(_jsp_29_);
                out.print(formAction);
                out.write(_jsp_30_);
                out.print(columnField);
                out.write(_jsp_38_);
                out.print(request.getContextPath());
                out.write(_jsp_33_);
                out.print(arrows[2]);
                out.write(_jsp_34_);
                if (writeMessage5(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_35_);
                if (writeMessage6(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                  return;
                out.write(_jsp_36_);
              }
              }
              // Left-side icon layout: the title is written after the icon through a message tag
              // keyed by the tooltip.
              if (sortIconLocation.equalsIgnoreCase("left")) {
              out.write(_jsp_25_);
              MessageTag _jspx_th_bean_message_main_6_local = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
                  .get("_jspx_th_bean_message_0");
              _jspx_th_bean_message_main_6_local.setPageContext(_jspx_page_context);
              _jspx_th_bean_message_main_6_local.setParent(_jspx_th_logic_iterate_1_local);
              _jspx_th_bean_message_main_6_local.setKey(cellItem.getTooltip());
              _jspx_th_bean_message_main_6_local.doStartTag();
              if (_jspx_th_bean_message_main_6_local.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_20_);
              }
              // This spacer check repeats the one above, so a non-sortable column gets a spacer on
              // each side of its title.
              if (isSortable.equals("false")) {
              out.write(_jsp_26_);
              out.print(request.getContextPath());
              out.write(_jsp_27_);
              }
              out.write(_jsp_20_);
               // Status-like columns (status, stability, cpuUtil, state) get a refresh icon. Sub
               // tabs refresh through script; other pages link back to the `parent` path.
               if (columnField.equals("status")
                              || columnField.equals("stability")
                              || columnField.equals("cpuUtil")
                              || columnField.equals("state")) {
              out.write(_jsp_39_);
              if (isSubTab.equals("true")) {
              out.write(_jsp_40_);
              out.print(request.getContextPath());
              out.write(_jsp_41_);
              if (writeMessage7(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                return;
              out.write(_jsp_42_);
              if (writeMessage8(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                return;
              out.write(_jsp_43_);
              } else {
              out.write(_jsp_44_);
              out.print(request.getContextPath());
              out.write(_jsp_29_);
              out.print(parent);
              out.write(_jsp_45_);
              out.print(request.getContextPath());
              out.write(_jsp_46_);
              if (writeMessage9(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                return;
              out.write(_jsp_47_);
              if (writeMessage10(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                return;
              out.write(_jsp_48_);
              }
              }
              // Marks the header of the searched column with the search label and the current
              // pattern, but only while a search is active. `ResponseUtils.filter` escapes the
              // pattern before it reaches the HTML.
              if (!scrollableHeight.equals("none") && columnField.equals(searchFilter)) {
              out.write(_jsp_49_);
              if (writeMessage11(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_1_local, _jspx_page_context))
                return;
              out.write(_jsp_50_);
              out.print(ResponseUtils.filter(searchPattern));
              out.write(_jsp_20_);
              }
              out.write(_jsp_51_);
              // Counts header columns; after the loop the total feeds the filter row's COLSPAN.
              columnNumber++;
              out.write(_jsp_19_);
              // `doAfterBody` moves the iterate tag to the next item and rebinds `cellItem`, so
              // the local is refreshed before the loop condition is checked.
              evalDoAfterBody = _jspx_th_logic_iterate_1_local.doAfterBody();
              cellItem = (CollectionItem) _jspx_page_context
                  .findAttribute("cellItem");
            } while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
            // Restores the page writer when the body was buffered. The buffered content goes back
            // to the iterate tag, which writes it in `doEndTag`.
            if (_jspx_eval_logic_iterate_1_local != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_logic_iterate_1_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_52_);
          MessageResources filterMessages = (MessageResources) application
              .getAttribute("org.apache.struts.action.MESSAGE");
          // The filter TBODY uses the `filter` definition name as its ID and the
          // `scrollableHeight` value as its display style. An active search therefore shows it
          // expanded.
          out.write(_jsp_53_);
          out.print(filter);
          out.write(_jsp_54_);
          out.print(scrollableHeight);
          out.write(_jsp_55_);
          // Spans every header column plus one. Example: four columns give COLSPAN=5.
          out.print(columnNumber + 1);
          out.write(_jsp_56_);
          // Inserts the filter tile, named by `filter`, into the expanded cell, reusing the
          // `insert_1` handler with a new definition.
          InsertTag filterInsert = (InsertTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_insert_1");
          filterInsert.setPageContext(_jspx_page_context);
          filterInsert.setParent(_jspx_th_html_form_0_local);
          filterInsert.setDefinition(filter);
          filterInsert.setFlush(true);
          filterInsert.doStartTag();
          if (filterInsert.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_57_);
          out.write(_jsp_58_);
          // Reset so `columnNumber` now counts data rows. After the loop it tells the empty-table
          // check whether any row was written.
          columnNumber = 0;
          out.write(_jsp_59_);
          // table rows
          IterateTag _jspx_th_logic_iterate_2_local = (IterateTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0
          .get("_jspx_th_logic_iterate_1");
          _jspx_th_logic_iterate_2_local.setPageContext(_jspx_page_context);
          _jspx_th_logic_iterate_2_local.setParent(_jspx_th_html_form_0_local);
          _jspx_th_logic_iterate_2_local.setId("listcheckbox");
          // Rows come from the property `iterationProperty` of the bean named `iterationName`.
          // Each element is exposed as the page attribute `listcheckbox`, which all nested tags in
          // the row read by name.
          _jspx_th_logic_iterate_2_local.setName(iterationName);
          _jspx_th_logic_iterate_2_local.setProperty(iterationProperty);
          // Same buffered-body handling as the header loop. Every `pushBody` here must be matched
          // by the `popBody` after the loop.
          int _jspx_eval_logic_iterate_2_local = _jspx_th_logic_iterate_2_local.doStartTag();
          if (_jspx_eval_logic_iterate_2_local != Tag.SKIP_BODY) {
            if (_jspx_eval_logic_iterate_2_local != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_logic_iterate_2_local.setBodyContent((BodyContent) out);
              _jspx_th_logic_iterate_2_local.doInitBody();
            }
            _jspx_page_context.findAttribute("listcheckbox");
            int rowDoAfterBody;
            do {
              out.write(_jsp_58_);
              // Reads the row's `resourceUri` and `refId` as strings; both are URL-encoded into
              // each link later in the row.
              DefineTag resourceUriDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
              resourceUriDefine.setPageContext(_jspx_page_context);
              resourceUriDefine.setParent(_jspx_th_logic_iterate_2_local);
              resourceUriDefine.setId("resourceUri");
              resourceUriDefine.setName("listcheckbox");
              resourceUriDefine.setProperty("resourceUri");
              resourceUriDefine.setType("java.lang.String");
              resourceUriDefine.doStartTag();
              if (resourceUriDefine.doEndTag() == Tag.SKIP_PAGE)
                return;
              String resourceUri = (String) _jspx_page_context.findAttribute("resourceUri");
              out.write(_jsp_11_);
              DefineTag refIdDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
              refIdDefine.setPageContext(_jspx_page_context);
              refIdDefine.setParent(_jspx_th_logic_iterate_2_local);
              refIdDefine.setId("refId");
              refIdDefine.setName("listcheckbox");
              refIdDefine.setProperty("refId");
              refIdDefine.setType("java.lang.String");
              refIdDefine.doStartTag();
              if (refIdDefine.doEndTag() == Tag.SKIP_PAGE)
                return;
              String refId = (String) _jspx_page_context.findAttribute("refId");
              out.write(_jsp_11_);
              // Stays null unless the row bean has a non-empty `contextId`; null makes the
              // encoder's result fall back to the page-level context id.
              String rowContextId = null;
              out.write(_jsp_11_);
              // The `notEmpty` body runs at most once here. It copies the row's context id into
              // request scope as `contextId_new` and from there into `rowContextId`.
              NotEmptyTag contextIdNotEmpty = (NotEmptyTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_logic_notEmpty_0");
              contextIdNotEmpty.setPageContext(_jspx_page_context);
              contextIdNotEmpty.setParent(_jspx_th_logic_iterate_2_local);
              contextIdNotEmpty.setName("listcheckbox");
              contextIdNotEmpty.setProperty("contextId");
              if (contextIdNotEmpty.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write(_jsp_11_);
                  DefineTag contextIdDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_2");
                  contextIdDefine.setPageContext(_jspx_page_context);
                  contextIdDefine.setParent(contextIdNotEmpty);
                  contextIdDefine.setId("contextId_new");
                  contextIdDefine.setName("listcheckbox");
                  contextIdDefine.setProperty("contextId");
                  contextIdDefine.setType("java.lang.String");
                  contextIdDefine.setToScope("request");
                  contextIdDefine.doStartTag();
                  if (contextIdDefine.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  String contextIdNew = (String) _jspx_page_context.findAttribute("contextId_new");
                  out.write(_jsp_11_);
                  rowContextId = contextIdNew;
                  out.write(_jsp_11_);
                } while (contextIdNotEmpty.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (contextIdNotEmpty.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_11_);
              // Same pattern for `builtIn`. A row whose `builtIn` is "true" (any case) never gets
              // a checkbox.
              String builtIn = null;
              out.write(_jsp_11_);
              NotEmptyTag builtInNotEmpty = (NotEmptyTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_logic_notEmpty_0");
              builtInNotEmpty.setPageContext(_jspx_page_context);
              builtInNotEmpty.setParent(_jspx_th_logic_iterate_2_local);
              builtInNotEmpty.setName("listcheckbox");
              builtInNotEmpty.setProperty("builtIn");
              if (builtInNotEmpty.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write(_jsp_11_);
                  DefineTag builtInDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_2");
                  builtInDefine.setPageContext(_jspx_page_context);
                  builtInDefine.setParent(builtInNotEmpty);
                  builtInDefine.setId("builtIn_new");
                  builtInDefine.setName("listcheckbox");
                  builtInDefine.setProperty("builtIn");
                  builtInDefine.setType("java.lang.String");
                  builtInDefine.setToScope("request");
                  builtInDefine.doStartTag();
                  if (builtInDefine.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  String builtInNew = (String) _jspx_page_context.findAttribute("builtIn_new");
                  out.write(_jsp_11_);
                  builtIn = builtInNew;
                  out.write(_jsp_11_);
                } while (builtInNotEmpty.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
              }
              if (builtInNotEmpty.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_58_);
              // If the helper returns null, the page-level `contextId` read from the iteration
              // bean is used. That fallback value goes into the hidden field and into every link
              // of the row.
              String encodedContextId = ConfigFileHelper.encodeContextUri(rowContextId);
              if (encodedContextId == null) {
                encodedContextId = contextId;
              }
              // Hidden field per row, pairing its `refId` with its encoded context id.
              out.write(_jsp_60_);
              out.print(refId);
              out.write(_jsp_61_);
              out.print(encodedContextId);
              out.write(_jsp_62_);
              if (showCheckBoxes.equals("true")) {
                // A checkbox is offered only for rows that the helper reports deletable and that
                // are not built in. Other rows get the empty cell, which keeps the column aligned.
                if (ConfigFileHelper.isDeleteable(refId) && (builtIn == null || !builtIn.equalsIgnoreCase("true"))) {
                  new StringBuffer(String.valueOf(resourceUri)).append("#").append(refId).toString();
                  out.write(_jsp_64_);
                  // When `idColumn` names a property, the checkbox value and element id come from
                  // that property; otherwise `refId` is used for both.
                  if (!idColumn.equals("")) {
                    out.write(_jsp_25_);
                    DefineTag selectIdDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
                    selectIdDefine.setPageContext(_jspx_page_context);
                    selectIdDefine.setParent(_jspx_th_logic_iterate_2_local);
                    selectIdDefine.setId("selectId");
                    selectIdDefine.setName("listcheckbox");
                    selectIdDefine.setProperty(idColumn);
                    selectIdDefine.setType("java.lang.String");
                    selectIdDefine.doStartTag();
                    if (selectIdDefine.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    String selectId = (String) _jspx_page_context.findAttribute("selectId");
                    out.write(_jsp_65_);
                    out.print(selectId);
                    out.write(_jsp_66_);
                    if (writeMessage12(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_2_local, _jspx_page_context))
                      return;
                    out.write(_jsp_67_);
                    // Label title is the "select row" text plus a one-based row number. Example:
                    // the third row, with `columnNumber` 2, shows "... 3".
                    out.print(columnNumber + 1);
                    out.write(_jsp_68_);
                    // Multibox bound to the `selectedObjectIds` property of the row bean. It is
                    // checked when that property already contains this value, and the
                    // `checkChecks` script runs on click and keypress.
                    MultiboxTag selectMultibox = (MultiboxTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_html_multibox_0");
                    selectMultibox.setPageContext(_jspx_page_context);
                    selectMultibox.setParent(_jspx_th_logic_iterate_2_local);
                    selectMultibox.setName("listcheckbox");
                    selectMultibox.setProperty("selectedObjectIds");
                    selectMultibox.setValue(selectId);
                    selectMultibox.setOnclick("checkChecks(this)");
                    selectMultibox.setOnkeypress("checkChecks(this)");
                    selectMultibox.setStyleId(selectId);
                    selectMultibox.doStartTag();
                    if (selectMultibox.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_25_);
                  } else {
                    out.write(_jsp_65_);
                    out.print(refId);
                    out.write(_jsp_66_);
                    if (writeMessage13(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, _jspx_th_logic_iterate_2_local, _jspx_page_context))
                      return;
                    out.write(_jsp_67_);
                    out.print(columnNumber + 1);
                    out.write(_jsp_68_);
                    MultiboxTag refIdMultibox = (MultiboxTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_html_multibox_0");
                    refIdMultibox.setPageContext(_jspx_page_context);
                    refIdMultibox.setParent(_jspx_th_logic_iterate_2_local);
                    refIdMultibox.setName("listcheckbox");
                    refIdMultibox.setProperty("selectedObjectIds");
                    refIdMultibox.setValue(refId);
                    refIdMultibox.setOnclick("checkChecks(this)");
                    refIdMultibox.setOnkeypress("checkChecks(this)");
                    refIdMultibox.setStyleId(refId);
                    refIdMultibox.doStartTag();
                    if (refIdMultibox.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_25_);
                  }
                  out.write(_jsp_69_);
                } else {
                  out.write(_jsp_63_);
                }
                out.write(_jsp_19_);
              }
              out.write(_jsp_19_);
              // Inner loop over the same column list as the header, so each row has one cell per
              // header column. It reuses the `iterate_0` handler, now parented to the row
              // iterator.
              IterateTag cellIterate = (IterateTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_logic_iterate_0");
              cellIterate.setPageContext(_jspx_page_context);
              cellIterate.setParent(_jspx_th_logic_iterate_2_local);
              cellIterate.setId("cellItem");
              cellIterate.setName("collectionList_ext");
              cellIterate.setType("com.ibm.ws.console.core.item.CollectionItem");
              int cellIterateStart = cellIterate.doStartTag();
              if (cellIterateStart != Tag.SKIP_BODY) {
                if (cellIterateStart != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  cellIterate.setBodyContent((BodyContent) out);
                  cellIterate.doInitBody();
                }
                CollectionItem cellItem = (CollectionItem) _jspx_page_context.findAttribute("cellItem");
                int cellDoAfterBody;
                do {
                  out.write(_jsp_20_);
                  // The cell's `headers` attribute names the header cell with the same column
                  // field.
                  String columnField = cellItem.getColumnField();
                  out.write(_jsp_70_);
                  out.print(columnField);
                  out.write(_jsp_71_);
                  // Optional icon path from the column item, written before the value with the
                  // context path and a '/' prefix.
                  if (cellItem.getIcon() != null && cellItem.getIcon().length() > 0) {
                    out.write(_jsp_26_);
                    out.print(request.getContextPath());
                    out.write(_jsp_29_);
                    out.print(cellItem.getIcon());
                    out.write(_jsp_72_);
                  }
                  // Links are on by default. A row bean with a present `link` property overrides
                  // this with its Boolean value for this cell.
                  Boolean isLink = new Boolean(true);
                  out.write(_jsp_73_);
                  PresentTag linkPresent = (PresentTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_logic_present_0");
                  linkPresent.setPageContext(_jspx_page_context);
                  linkPresent.setParent(cellIterate);
                  linkPresent.setName("listcheckbox");
                  linkPresent.setProperty("link");
                  if (linkPresent.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write(_jsp_74_);
                      DefineTag linkDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
                      linkDefine.setPageContext(_jspx_page_context);
                      linkDefine.setParent(linkPresent);
                      linkDefine.setId("tempIsLink");
                      linkDefine.setName("listcheckbox");
                      linkDefine.setProperty("link");
                      linkDefine.setType("java.lang.Boolean");
                      linkDefine.doStartTag();
                      if (linkDefine.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      Boolean tempIsLink = (Boolean) _jspx_page_context.findAttribute("tempIsLink");
                      out.write(_jsp_75_);
                      isLink = tempIsLink;
                      out.write(_jsp_75_);
                    } while (linkPresent.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                  }
                  if (linkPresent.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_19_);
                  // The cell becomes a link when the column has a non-empty link and the row
                  // allows it. Row values are appended, URL-encoded with the response encoding.
                  // Example: refId "a b" is appended as "&refId=a+b".
                  if (cellItem.getLink().length() > 0 && isLink) {
                    String linkHref = cellItem.getLink()
                        + "&refId=" + URLEncoder.encode(refId, encoding)
                        + "&contextId=" + URLEncoder.encode(encodedContextId, encoding)
                        + "&resourceUri=" + URLEncoder.encode(resourceUri, encoding)
                        + "&perspective=" + URLEncoder.encode(perspective, encoding);
                    out.write(_jsp_28_);
                    out.print(linkHref);
                    out.write(_jsp_76_);
                  }
                  // Status cells go to the column's status servlet, or to "/ibm/console/status"
                  // when the column names none.
                  if (columnField.equalsIgnoreCase("status")) {
                    String statusServlet = "/ibm/console/status";
                    if (cellItem.getStatusServlet() != null) {
                      statusServlet = cellItem.getStatusServlet();
                    }
                    // For a known status type, the query is built from the row properties listed
                    // in the `statusCols` tile attribute. For "unknown", the row's single `status`
                    // property is passed instead.
                    if (!statusType.equals("unknown")) {
                      out.write(_jsp_25_);
                      UseAttributeTag statusColsAttribute = (UseAttributeTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_tiles_useAttribute_0");
                      statusColsAttribute.setPageContext(_jspx_page_context);
                      statusColsAttribute.setParent(cellIterate);
                      statusColsAttribute.setName("statusCols");
                      statusColsAttribute.setClassname("java.util.List");
                      statusColsAttribute.doStartTag();
                      if (statusColsAttribute.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      List statusCols = (List) _jspx_page_context.findAttribute("statusCols");
                      out.write(_jsp_25_);
                      String statusParams = "";
                      // Appends "&name=value" for each listed column, URL-encoding the value.
                      // Example: columns "name" and "node" with values "s1" and "n1" give
                      // "&name=s1&node=n1". The cast to String means each listed property must be
                      // a String.
                      for (String statusCol : (List<String>) statusCols) {
                        out.write(_jsp_87_);
                        DefineTag colvarDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_1");
                        colvarDefine.setPageContext(_jspx_page_context);
                        colvarDefine.setParent(cellIterate);
                        colvarDefine.setId("colvar");
                        colvarDefine.setName("listcheckbox");
                        colvarDefine.setProperty(statusCol);
                        colvarDefine.doStartTag();
                        if (colvarDefine.doEndTag() == Tag.SKIP_PAGE)
                          return;
                        Object colvar = _jspx_page_context.findAttribute("colvar");
                        out.write(_jsp_87_);
                        statusParams = statusParams + "&" + statusCol + "="
                            + URLEncoder.encode((String) colvar, encoding);
                      }
                      // The text URL adds `text=true` and is used for the link and the script
                      // handlers; the icon URL omits it and becomes the image source.
                      String statusTextUrl = statusServlet + "?text=true&type=" + statusType + statusParams;
                      String statusIconUrl = statusServlet + "?type=" + statusType + statusParams;
                      out.write(_jsp_77_);
                      out.print(statusTextUrl);
                      out.write(_jsp_80_);
                      out.print(statusTextUrl);
                      out.write(_jsp_81_);
                      out.print(statusTextUrl);
                      out.write(_jsp_82_);
                      out.print(statusIconUrl);
                      out.write(_jsp_84_);
                      if (writeMessage16(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, cellIterate, _jspx_page_context))
                        return;
                      out.write(_jsp_85_);
                      if (writeMessage17(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, cellIterate, _jspx_page_context))
                        return;
                      out.write(_jsp_88_);
                    } else {
                      out.write(_jsp_25_);
                      DefineTag statusDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_1");
                      statusDefine.setPageContext(_jspx_page_context);
                      statusDefine.setParent(cellIterate);
                      statusDefine.setId("status");
                      statusDefine.setName("listcheckbox");
                      statusDefine.setProperty("status");
                      statusDefine.doStartTag();
                      if (statusDefine.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      // Raw status value, printed unescaped into every URL of the fallback link
                      // and icon.
                      Object status = _jspx_page_context.findAttribute("status");
                      out.write(_jsp_77_);
                      out.print(statusServlet);
                      out.write(_jsp_78_);
                      out.print(statusType);
                      out.write(_jsp_79_);
                      out.print(status);
                      out.write(_jsp_80_);
                      out.print(statusServlet);
                      out.write(_jsp_78_);
                      out.print(statusType);
                      out.write(_jsp_79_);
                      out.print(status);
                      out.write(_jsp_81_);
                      out.print(statusServlet);
                      out.write(_jsp_78_);
                      out.print(statusType);
                      out.write(_jsp_79_);
                      out.print(status);
                      out.write(_jsp_82_);
                      out.print(statusServlet);
                      out.write(_jsp_83_);
                      out.print(statusType);
                      out.write(_jsp_79_);
                      out.print(status);
                      out.write(_jsp_84_);
                      if (writeMessage14(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, cellIterate, _jspx_page_context))
                        return;
                      out.write(_jsp_85_);
                      if (writeMessage15(_jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0, cellIterate, _jspx_page_context))
                        return;
                      out.write(_jsp_86_);
                    }
                    out.write(_jsp_89_);
                  } else if (columnField.equalsIgnoreCase("state")) {
                    String stateText = "";
                    out.write(_jsp_90_);
                    DefineTag stateDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
                    stateDefine.setPageContext(_jspx_page_context);
                    stateDefine.setParent(cellIterate);
                    stateDefine.setId("state");
                    stateDefine.setName("listcheckbox");
                    stateDefine.setProperty("state");
                    stateDefine.setType("java.lang.String");
                    stateDefine.doStartTag();
                    if (stateDefine.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    String state = (String) _jspx_page_context.findAttribute("state");
                    out.write(_jsp_90_);
                    String stateImage;
                    // Maps the state key to an image; anything unmatched shows the unknown image.
                    // Starting and partially started share the same image.
                    if (state.equals("ops.started")) {
                      stateImage = "/images/running.gif";
                    } else if (state.equals("ops.starting")) {
                      stateImage = "/images/part_start.gif";
                    } else if (state.equals("ops.stopping")) {
                      stateImage = "/images/part_stop.gif";
                    } else if (state.equals("ops.stopped")) {
                      stateImage = "/images/stop.gif";
                    } else if (state.equals("ops.partialstart")) {
                      stateImage = "/images/part_start.gif";
                    } else {
                      stateImage = "/images/unknown.gif";
                    }
                    // The state key is localized three times: for the image id prefix, the title
                    // and the alt text.
                    out.write(_jsp_91_);
                    MessageTag stateIdMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stateIdMessage.setPageContext(_jspx_page_context);
                    stateIdMessage.setParent(cellIterate);
                    stateIdMessage.setKey(state);
                    stateIdMessage.doStartTag();
                    if (stateIdMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_92_);
                    MessageTag stateTitleMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stateTitleMessage.setPageContext(_jspx_page_context);
                    stateTitleMessage.setParent(cellIterate);
                    stateTitleMessage.setKey(state);
                    stateTitleMessage.doStartTag();
                    if (stateTitleMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_93_);
                    out.print(request.getContextPath() + stateImage);
                    out.write(_jsp_94_);
                    MessageTag stateAltMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stateAltMessage.setPageContext(_jspx_page_context);
                    stateAltMessage.setParent(cellIterate);
                    stateAltMessage.setKey(state);
                    stateAltMessage.doStartTag();
                    if (stateAltMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_95_);
                  } else if (columnField.equalsIgnoreCase("stability")) {
                    String stabilityText = "";
                    out.write(_jsp_90_);
                    DefineTag stabilityDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
                    stabilityDefine.setPageContext(_jspx_page_context);
                    stabilityDefine.setParent(cellIterate);
                    stabilityDefine.setId("stability");
                    stabilityDefine.setName("listcheckbox");
                    stabilityDefine.setProperty("stability");
                    stabilityDefine.setType("java.lang.String");
                    stabilityDefine.doStartTag();
                    if (stabilityDefine.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    String stability = (String) _jspx_page_context.findAttribute("stability");
                    out.write(_jsp_90_);
                    String stabilityImage;
                    // Stability keys map to images under the operations module path, with the
                    // unknown image as the default.
                    if (stability.equals("resource.stability.stable")) {
                      stabilityImage = "/com.ibm.ws.console.xdoperations/images/stable.gif";
                    } else if (stability.equals("resource.stability.questionable")) {
                      stabilityImage = "/com.ibm.ws.console.xdoperations/images/questionable.gif";
                    } else if (stability.equals("resource.stability.unstable")) {
                      stabilityImage = "/com.ibm.ws.console.xdoperations/images/unstable.gif";
                    } else {
                      stabilityImage = "/com.ibm.ws.console.xdoperations/images/unknown.gif";
                    }
                    out.write(_jsp_91_);
                    MessageTag stabilityIdMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stabilityIdMessage.setPageContext(_jspx_page_context);
                    stabilityIdMessage.setParent(cellIterate);
                    stabilityIdMessage.setKey(stability);
                    stabilityIdMessage.doStartTag();
                    if (stabilityIdMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_96_);
                    MessageTag stabilityTitleMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stabilityTitleMessage.setPageContext(_jspx_page_context);
                    stabilityTitleMessage.setParent(cellIterate);
                    stabilityTitleMessage.setKey(stability);
                    stabilityTitleMessage.doStartTag();
                    if (stabilityTitleMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_97_);
                    out.print(request.getContextPath() + stabilityImage);
                    out.write(_jsp_94_);
                    MessageTag stabilityAltMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    stabilityAltMessage.setPageContext(_jspx_page_context);
                    stabilityAltMessage.setParent(cellIterate);
                    stabilityAltMessage.setKey(stability);
                    stabilityAltMessage.doStartTag();
                    if (stabilityAltMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_95_);
                  } else if (columnField.equalsIgnoreCase("contextId")) {
                    out.write(_jsp_98_);
                    // build a "node=...,server=..." style label from the context id segments
                    String cellName = null;
                    String nodeName = null;
                    String clusterName = null;
                    String serverName = null;
                    // Walks a ':'-separated context id in marker/value pairs. Example:
                    // "cells:c1:nodes:n1:servers:s1" sets the cell, node and server names. A
                    // marker with no following segment makes `nextToken` throw.
                    StringTokenizer tokenizer = new StringTokenizer(encodedContextId, ":");
                    while (tokenizer.hasMoreElements()) {
                      String token = tokenizer.nextToken();
                      // `continue` moves straight to the next marker after consuming its value.
                      // For "servers" the loop reaches the same point by falling through.
                      if (token.equals("cells")) {
                        cellName = tokenizer.nextToken();
                        continue;
                      }
                      if (token.equals("nodes")) {
                        nodeName = tokenizer.nextToken();
                        continue;
                      }
                      if (token.equals("clusters")) {
                        clusterName = tokenizer.nextToken();
                        continue;
                      }
                      if (token.equals("servers")) {
                        serverName = tokenizer.nextToken();
                      }
                    }
                    String contextLabel;
                    // The most specific level wins: server (shown with its node), then node, then
                    // cluster, then cell. Labels use the localized prefixes. Example:
                    // "Node=n1,Server=s1".
                    if (serverName != null) {
                      contextLabel = node + "=" + nodeName + "," + server + "=" + serverName;
                    } else if (nodeName != null) {
                      contextLabel = node + "=" + nodeName;
                    } else if (clusterName != null) {
                      contextLabel = cluster + "=" + clusterName;
                    } else {
                      contextLabel = cell + "=" + cellName;
                    }
                    out.write(_jsp_99_);
                    out.print(contextLabel);
                    out.write(_jsp_100_);
                  } else if (cellItem.getTranslate()) {
                    // Translated columns use the row's property value as a message key and print
                    // its localized text.
                    out.write(_jsp_101_);
                    DefineTag propDefine = (DefineTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_define_0");
                    propDefine.setPageContext(_jspx_page_context);
                    propDefine.setParent(cellIterate);
                    propDefine.setId("prop");
                    propDefine.setName("listcheckbox");
                    propDefine.setProperty(columnField);
                    propDefine.setType("java.lang.String");
                    propDefine.doStartTag();
                    if (propDefine.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    String prop = (String) _jspx_page_context.findAttribute("prop");
                    out.write(_jsp_25_);
                    MessageTag propMessage = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_message_0");
                    propMessage.setPageContext(_jspx_page_context);
                    propMessage.setParent(cellIterate);
                    propMessage.setKey(prop);
                    propMessage.doStartTag();
                    if (propMessage.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_1_);
                  } else if (htmlFilter.equalsIgnoreCase("false")) {
                    // With `htmlFilter` "false", the property is written raw, so markup in the
                    // value reaches the page unescaped.
                    out.write(_jsp_25_);
                    WriteTag unfilteredWrite = (WriteTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_write_0");
                    unfilteredWrite.setPageContext(_jspx_page_context);
                    unfilteredWrite.setParent(cellIterate);
                    unfilteredWrite.setFilter(false);
                    unfilteredWrite.setName("listcheckbox");
                    unfilteredWrite.setProperty(columnField);
                    unfilteredWrite.doStartTag();
                    if (unfilteredWrite.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_102_);
                  } else {
                    // Default path: the property is written through `bean:write` with its default
                    // filtering, which escapes HTML characters.
                    out.write(_jsp_25_);
                    WriteTag filteredWrite = (WriteTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0.get("_jspx_th_bean_write_1");
                    filteredWrite.setPageContext(_jspx_page_context);
                    filteredWrite.setParent(cellIterate);
                    filteredWrite.setName("listcheckbox");
                    filteredWrite.setProperty(columnField);
                    filteredWrite.doStartTag();
                    if (filteredWrite.doEndTag() == Tag.SKIP_PAGE)
                      return;
                    out.write(_jsp_103_);
                  }
                  out.write(_jsp_104_);
                  // Closes the anchor only when one was opened above, using the same condition.
                  if (cellItem.getLink().length() > 0 && isLink) {
                    out.write(_jsp_105_);
                  } else {
                    out.write(_jsp_106_);
                    // Status and stability cells get no &nbsp; filler, because their icons already
                    // fill the cell.
                    if (!columnField.equalsIgnoreCase("status") && !columnField.equals("stability")) {
                      out.write(_jsp_107_);
                    }
                    out.write(_jsp_102_);
                  }
                  out.write(_jsp_108_);
                  // Advances the inner column iterator and rebinds `cellItem` for the next cell of
                  // this row.
                  cellDoAfterBody = cellIterate.doAfterBody();
                  cellItem = (CollectionItem) _jspx_page_context.findAttribute("cellItem");
                } while (cellDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
                if (cellIterateStart != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (cellIterate.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_109_);
              // One more data row written; this count drives the row numbers in labels and the
              // empty-table check.
              columnNumber++;
              out.write(_jsp_20_);
              // Advances to the next row bean, which nested tags reach through the `listcheckbox`
              // page attribute.
              rowDoAfterBody = _jspx_th_logic_iterate_2_local.doAfterBody();
              _jspx_page_context.findAttribute("listcheckbox");
            } while (rowDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_logic_iterate_2_local != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_logic_iterate_2_local.doEndTag() == Tag.SKIP_PAGE)
            return;
          // Closes the table and records the form action in the hidden `collectionFormAction`
          // field.
          out.write(_jsp_110_);
          out.print(formAction);
          out.write(_jsp_111_);
        } while (_jspx_th_html_form_0_local.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
      }
      // The form body loop ends here. SKIP_PAGE from the form's end tag skips the closing wrapper
      // and the empty-table message.
      if (_jspx_th_html_form_0_local.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_1_);
      // Closes the wrapper row opened by `_jsp_13_` before the form.
      if (includeTR.equals("true")) {
      out.write(_jsp_12_);
      }
      out.write(_jsp_2_);
      } catch (Exception e) {
        // On any exception inside the table, pushed body writers are popped until `out` is the
        // page writer again. The rethrown exception then reaches the outer handler with the writer
        // state consistent.
        while (out != _jspx_out)
          out = _jspx_page_context.popBody();
        throw e;
      }
      out.write(_jsp_112_);
      // Message shown when no rows were written, read from the application bundle for the request
      // locale.
      String noneMessage = ((MessageResources) pageContext.getServletContext()
          .getAttribute("org.apache.struts.action.MESSAGE"))
          .getMessage(request.getLocale(), "Persistence.none");
      // A zero row count prints a one-cell table holding the localized "Persistence.none" text.
      if (columnNumber == 0) {
        if (includeTR.equals("true")) {
          out.println("<tr><td>");
        }
        // Wrapped in its own row and cell when `includeTR` is "true", matching the rest of the
        // layout.
        out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'>");
        out.println("<tr class='table-row'><td>" + noneMessage + "</td></tr></table>");
        if (includeTR.equals("true")) {
          out.println("</td></tr>");
        }
      }
      out.write(_jsp_1_);
    } catch (Throwable t) {
      // Any failure other than a skip-page signal clears buffered output and goes to the error
      // page set up in `getPageContext`. A skip-page signal ends quietly, with a trace only for
      // the runtime's own subclass when tracing is on.
      if (!(t instanceof SkipPageException)) {
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
          _jspx_out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
        return;
      }
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released and the pooled handlers are returned on every path, including
      // early returns and failures.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
      cleanupTaglibLookup(request, _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0);
    }
  }

  /**
   * Builds the per-request map from local keys to tag handler instances, asking the base class for
   * each under a class-qualified key. The same keys are used in `cleanupTaglibLookup`, so each
   * handler goes back where it came from. Every handler key used in `_jspService` and the helpers
   * must appear here, or the cast of a missing entry leads to a null handler.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap tagLookup = new HashMap();
    tagLookup.put("_jspx_th_tiles_useAttribute_0",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagLookup.put("_jspx_th_tiles_useAttribute_1",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagLookup.put("_jspx_th_tiles_useAttribute_2",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1203140070",
            "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagLookup.put("_jspx_th_bean_define_0",
        (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
            "org.apache.struts.taglib.bean.DefineTag"));
    tagLookup.put("_jspx_th_bean_define_1",
        (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
            "org.apache.struts.taglib.bean.DefineTag"));
    tagLookup.put("_jspx_th_bean_define_2",
        (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357",
            "org.apache.struts.taglib.bean.DefineTag"));
    tagLookup.put("_jspx_th_tiles_insert_0",
        (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670",
            "org.apache.struts.taglib.tiles.InsertTag"));
    tagLookup.put("_jspx_th_tiles_put_0",
        (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
            "org.apache.struts.taglib.tiles.PutTag"));
    tagLookup.put("_jspx_th_tiles_put_1",
        (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
            "org.apache.struts.taglib.tiles.PutTag"));
    tagLookup.put("_jspx_th_html_form_0",
        (FormTag) getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885",
            "org.apache.struts.taglib.html.FormTag"));
    tagLookup.put("_jspx_th_tiles_insert_1",
        (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926",
            "org.apache.struts.taglib.tiles.InsertTag"));
    tagLookup.put("_jspx_th_bean_message_0",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
            "org.apache.struts.taglib.bean.MessageTag"));
    tagLookup.put("_jspx_th_logic_iterate_0",
        (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413",
            "org.apache.struts.taglib.logic.IterateTag"));
    tagLookup.put("_jspx_th_logic_iterate_1",
        (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618",
            "org.apache.struts.taglib.logic.IterateTag"));
    tagLookup.put("_jspx_th_logic_notEmpty_0",
        (NotEmptyTag) getTagHandler(request, "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618",
            "org.apache.struts.taglib.logic.NotEmptyTag"));
    tagLookup.put("_jspx_th_html_multibox_0",
        (MultiboxTag) getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478",
            "org.apache.struts.taglib.html.MultiboxTag"));
    tagLookup.put("_jspx_th_logic_present_0",
        (PresentTag) getTagHandler(request, "org.apache.struts.taglib.logic.PresentTag_-2086863618",
            "org.apache.struts.taglib.logic.PresentTag"));
    tagLookup.put("_jspx_th_bean_write_0",
        (WriteTag) getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_-1933634721",
            "org.apache.struts.taglib.bean.WriteTag"));
    tagLookup.put("_jspx_th_bean_write_1",
        (WriteTag) getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802",
            "org.apache.struts.taglib.bean.WriteTag"));
    return tagLookup;
  }

  /**
   * Hands every handler from the map back to the base class under the key it was fetched with. It
   * runs from the finally block of `_jspService` once per request.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagLookup)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
        (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1203140070",
        (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_2"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
        (DefineTag) tagLookup.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
        (DefineTag) tagLookup.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357",
        (DefineTag) tagLookup.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670",
        (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
        (PutTag) tagLookup.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
        (PutTag) tagLookup.get("_jspx_th_tiles_put_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885",
        (FormTag) tagLookup.get("_jspx_th_html_form_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926",
        (InsertTag) tagLookup.get("_jspx_th_tiles_insert_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) tagLookup.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413",
        (IterateTag) tagLookup.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618",
        (IterateTag) tagLookup.get("_jspx_th_logic_iterate_1"));
    putTagHandler(request, "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618",
        (NotEmptyTag) tagLookup.get("_jspx_th_logic_notEmpty_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478",
        (MultiboxTag) tagLookup.get("_jspx_th_html_multibox_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.PresentTag_-2086863618",
        (PresentTag) tagLookup.get("_jspx_th_logic_present_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_-1933634721",
        (WriteTag) tagLookup.get("_jspx_th_bean_write_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802",
        (WriteTag) tagLookup.get("_jspx_th_bean_write_1"));
  }

	  /**
	   * Adds the session-scoped `preferences` list as the `preferences` attribute of the enclosing
	   * insert tag. The `put_1` handler is used so the bean settings do not mix with the
	   * value-based puts. Returns true when the page must stop.
	   */
	  private boolean putPreferences(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_tiles_insert_0_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    PutTag putTag = (PutTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_tiles_put_1");
	    putTag.setPageContext(_jspx_page_context);
	    putTag.setParent((Tag) _jspx_th_tiles_insert_0_local);
	    putTag.setName("preferences");
	    putTag.setBeanName("preferences");
	    putTag.setBeanScope("session");
	    putTag.doStartTag();
	    if (putTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }

	  /**
	   * Prints the localized `select.text` label in the checkbox header, with the form tag as
	   * parent. Like every `writeMessage` helper, it returns true only when the message tag's end
	   * asks to skip the rest of the page.
	   */
	  private boolean writeMessage0(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_html_form_0_local, PageContext
	          _jspx_page_context)
	          throws Throwable
	{
	  _jspx_page_context.getOut();
	  MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	          .get("_jspx_th_bean_message_0");
	  messageTag.setPageContext(_jspx_page_context);
	  messageTag.setParent((Tag) _jspx_th_html_form_0_local);
	  messageTag.setKey("select.text");
	  messageTag.doStartTag();
	  if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	  return false;

	}
	  
	  /**
	   * Alt text for the ascending sort icon, from the `sorted.ascending` key, with the header
	   * iterator as parent.
	   */
	  private boolean writeMessage1(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("sorted.ascending");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Title text for the ascending sort icon; the same key as `writeMessage1`, written into the
	   * title attribute.
	   */
	  private boolean writeMessage2(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("sorted.ascending");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Alt text for the descending sort icon, from the `sorted.descending` key.
	   */
	  private boolean writeMessage3(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("sorted.descending");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Title text for the descending sort icon; the same key as `writeMessage3`.
	   */
	  private boolean writeMessage4(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context)
	throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("sorted.descending");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Alt text for the unsorted icon on columns that can be sorted, from the `not.sorted` key.
	   */
	  private boolean writeMessage5(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("not.sorted");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Title text for the unsorted icon; the same key as `writeMessage5`.
	   */
	  private boolean writeMessage6(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_1_local, PageContext _jspx_page_context)
	throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_1_local);
	    messageTag.setKey("not.sorted");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;

	  }
	  
	  /**
	   * Title of the script-driven refresh icon used on sub tabs, from the `refresh.view` key. The
	   * parent passed in is the header iterator.
	   */
	  private boolean writeMessage7(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("refresh.view");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;
	    return false;
	  }
	  
	  /**
	   * Alt text of the script-driven refresh icon; the same `refresh.view` key.
	   */
	  private boolean writeMessage8(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("refresh.view");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	
	  /**
	   * Title of the refresh icon that links back to the `parent` page outside sub tabs.
	   */
	  private boolean writeMessage9(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("refresh.view");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Alt text of that link-based refresh icon; the same `refresh.view` key.
	   */
	  private boolean writeMessage10(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("refresh.view");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Label printed before the active search pattern in the searched column's header, from the
	   * `quick.search.label` key.
	   */
	  private boolean writeMessage11(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("quick.search.label");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Start of a row checkbox's label title when the value comes from `idColumn`; the caller
	   * appends a space and the row number.
	   */
	  private boolean writeMessage12(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context)
	            throws Throwable {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("select.row.text");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Same `select.row.text` label for the case where the checkbox value is the row's `refId`.
	   */
	  private boolean writeMessage13(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("select.row.text");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Alt text of the status icon in the fallback form that passes a single `status` value; key
	   * `click.for.status`.
	   */
	  private boolean writeMessage14(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("click.for.status");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Title text of that fallback status icon; the same key as `writeMessage14`.
	   */
	  private boolean writeMessage15(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("click.for.status");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Alt text of the status icon whose URL carries the `statusCols` values; key
	   * `click.for.status`, with the row's cell iterator as parent.
	   */
	  private boolean writeMessage16(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("click.for.status");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
	  
	  /**
	   * Title text of that column-parameter status icon. It is the last piece written before the
	   * anchor closes.
	   */
	  private boolean writeMessage17(HashMap _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local,JspTag _jspx_th_logic_iterate_2_local, PageContext _jspx_page_context) throws Throwable
	  {
	    _jspx_page_context.getOut();
	    MessageTag messageTag = (MessageTag) _jspx_pageFactoryTagPool_jspx_th_tiles_useAttribute_0_local
	            .get("_jspx_th_bean_message_0");
	    messageTag.setPageContext(_jspx_page_context);
	    messageTag.setParent((Tag) _jspx_th_logic_iterate_2_local);
	    messageTag.setKey("click.for.status");
	    messageTag.doStartTag();
	    if (messageTag.doEndTag() == Tag.SKIP_PAGE) return true;

	    return false;
	  }
}
