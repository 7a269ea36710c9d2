/*
 * Renders a filter form from a list of property items that the enclosing layout supplies, as
 * either a read-only panel or an editable filter panel. Inputs arrive as tile attributes and
 * form-bean properties. The item list is narrowed and grouped through the plug-in form extensions
 * registered for the request's context type, and the grouped result is stored in page scope as
 * "attributeList_ext". An iterate loop then walks that list: items with a category id open or
 * close fieldset groups, and the other items become fields handed to a Tiles layout page chosen by
 * type. Tag handlers are borrowed from a per-request pool at the start and returned in a finally
 * block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore.filterLayouts;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * All fields of the class are static, so concurrent requests share only the template text and the
 * dependency list. Every piece of per-request state is a local of _jspService or lives in the tag
 * handler map that method builds. Any new state added to this page must follow that pattern to
 * stay request-local.
 */
public final class _multiFilterLayout
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Lists the tag library descriptors the page depends on. Each entry is a descriptor path
   * followed by stamp fields separated by '^'. The static block below fills the array once at
   * class load, and getDependants returns it to callers. The entry count must match the size
   * allocated in the static block.
   */
  private static final String[] _jspx_dependants;
  /**
   * Constant answer for isDebugClassFile. Being static final, it is fixed when the class loads and
   * cannot be switched per request.
   */
  private static final boolean _jspx_debugClassFile = false;
  /**
   * The _jspx_html_ arrays hold the fixed markup that sits between dynamic parts. They are
   * converted to char arrays once at class load, so each request writes them without building
   * strings. Many of them, such as 0001, 0010 and 0018, are written at dozens of points, so
   * editing one array changes every place that writes it, not only the nearest one. Markup that
   * must differ in one spot needs a new array of its own.
   */
  private static final char[] _jspx_html_0001 = "\r\n".toCharArray();
  private static final char[] _jspx_html_0002 = "\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_0003 = "\r\n\r\n\r\n".toCharArray();
  private static final char[] _jspx_html_0004 = "\r\n   \r\n".toCharArray();
  /**
   * Opens an HTML comment. Together with the closing text at the start of _jspx_html_0007, it
   * wraps the anchor and the general-properties heading, so the browser receives that heading in
   * the response but does not display it.
   */
  private static final char[] _jspx_html_0005 = "<!-- ".toCharArray();
  /**
   * Anchor and heading start, written right after the comment opener. The heading text comes from
   * the message key config.general.properties, which is written between this chunk and
   * _jspx_html_0007.
   */
  private static final char[] _jspx_html_0006 = "<a name=\"general\"></a>\r\n    <h2>".toCharArray();
  private static final char[] _jspx_html_0007 = "</H2>  -->\r\n    <br>".toCharArray();
  private static final char[] _jspx_html_0008 = "\r\n    \r\n\r\n\r\n\r\n".toCharArray();
  /**
   * Starts the outer properties table of the read-only panel. Its tbody stays open through the
   * whole item loop and is closed only by _jspx_html_0042, after the back button row.
   */
  private static final char[] _jspx_html_0009 = "\r\n\r\n      \r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n\r\n    <tbody>\r\n    ".toCharArray();
  private static final char[] _jspx_html_0010 = "\r\n\r\n    ".toCharArray();
  private static final char[] _jspx_html_0011 = "\r\n    \r\n        ".toCharArray();
  /**
   * Closes one category group: the inner table, fieldset, cell and row opened by _jspx_html_0013
   * or _jspx_html_0044. The loop writes it when a header item shows that the previous group has
   * ended, so groups follow one another and never nest.
   */
  private static final char[] _jspx_html_0012 = "\r\n           \r\n        </TABLE>\r\n        </FIELDSET>\r\n        </TD>\r\n        </TR>\r\n        \r\n        ".toCharArray();
  /**
   * Opens a category group in the read-only panel: a row, a cell with class
   * column-filter-expanded, a fieldset and the start of its legend. The legend text is the message
   * whose key is the category id, written right after this chunk.
   */
  private static final char[] _jspx_html_0013 = "\r\n\r\n        <TR>\r\n        <TD CLASS=\"column-filter-expanded\">\r\n        \r\n        <FIELDSET>\r\n        <LEGEND>\r\n          ".toCharArray();
  /**
   * Ends the legend and starts the group's inner table. The table id attribute is completed by
   * printing the raw category id right after this chunk, so element ids in the page equal the
   * category ids in the item list.
   */
  private static final char[] _jspx_html_0014 = "\r\n        </LEGEND>                        \r\n                                \r\n        <table class=\"categorizedField\" id=\"".toCharArray();
  /**
   * Finishes the inner table tag begun in _jspx_html_0014. The rows for this category's fields
   * follow it, until the next header item or the end of the loop closes the group.
   */
  private static final char[] _jspx_html_0015 = "\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Category Table\" >\r\n\r\n        \r\n        \r\n\r\n    ".toCharArray();
  private static final char[] _jspx_html_0016 = "\r\n\r\n           \r\n    <tr valign=\"top\">\r\n            ".toCharArray();
  private static final char[] _jspx_html_0017 = "\r\n                    \r\n        ".toCharArray();
  private static final char[] _jspx_html_0018 = "\r\n        ".toCharArray();
  private static final char[] _jspx_html_0019 = "\r\n\r\n                ".toCharArray();
  private static final char[] _jspx_html_0020 = "\r\n\r\n                    ".toCharArray();
  private static final char[] _jspx_html_0021 = "\r\n\r\n        ".toCharArray();
  private static final char[] _jspx_html_0022 = "\r\n                    ".toCharArray();
  private static final char[] _jspx_html_0023 = "\r\n          ".toCharArray();
  private static final char[] _jspx_html_0024 = "\r\n      \t  ".toCharArray();
  private static final char[] _jspx_html_0025 = "\r\n      \t".toCharArray();
  /**
   * Starts the read-only Password cell. The label's for attribute is completed by the item's
   * attribute name, printed right after this chunk. The label text is the message keyed by the
   * item label.
   */
  private static final char[] _jspx_html_0026 = "\r\n                                  \r\n        <td class=\"column-filter-expanded\"  scope=\"row\" nowrap>\r\n            <label  for=\"".toCharArray();
  private static final char[] _jspx_html_0027 = "\">\r\n            ".toCharArray();
  /**
   * Continues the Password cell after the label. The div id is completed by printing the attribute
   * name again, so the label's for value and the div id are the same string.
   */
  private static final char[] _jspx_html_0028 = "\r\n            </label>\r\n            <BR>\r\n            <DIV CLASS=\"readOnlyElement\" ID=\"".toCharArray();
  /**
   * The div holds fixed asterisks. For a Password item in the read-only panel, the property value
   * itself is never written to the response.
   */
  private static final char[] _jspx_html_0029 = "\">\r\n                **********\r\n            </DIV>\r\n        </td>\r\n\r\n                    ".toCharArray();
  private static final char[] _jspx_html_0030 = "\r\n                    \r\n                    \r\n        ".toCharArray();
  private static final char[] _jspx_html_0031 = "\r\n        \r\n          \r\n  ".toCharArray();
  /**
   * Opens an HTML comment around a second table cell for plain text fields in the read-only panel.
   * That cell, with its label, message and bean value, is sent in the response but not displayed.
   * _jspx_html_0035 closes the comment.
   */
  private static final char[] _jspx_html_0032 = "<!--      ".toCharArray();
  /**
   * Starts the cell inside that HTML comment. The label's for attribute is completed by the
   * attribute name printed next.
   */
  private static final char[] _jspx_html_0033 = "<td class=\"table-text\"  scope=\"row\">\r\n            <label  for=\"".toCharArray();
  private static final char[] _jspx_html_0034 = "\r\n            </label>\r\n            <BR>\r\n            <P CLASS=\"readOnlyElement\" ID=\"".toCharArray();
  /**
   * Closes the paragraph, the cell and the HTML comment that _jspx_html_0032 opened.
   */
  private static final char[] _jspx_html_0035 = "\r\n            &nbsp;\r\n            </P>\r\n        </td>    -->\r\n\r\n                    ".toCharArray();
  private static final char[] _jspx_html_0036 = "\r\n                    \r\n                    ".toCharArray();
  private static final char[] _jspx_html_0037 = "\r\n        \r\n    </tr>\r\n\r\n        ".toCharArray();
  private static final char[] _jspx_html_0038 = "\r\n        \r\n    ".toCharArray();
  private static final char[] _jspx_html_0039 = "\r\n    \r\n    ".toCharArray();
  /**
   * Closes the last category group after the loop ends. It is written only when category is
   * non-empty, which means a non-general group is still open at that point.
   */
  private static final char[] _jspx_html_0040 = "\r\n       \r\n    </TABLE>\r\n    </FIELDSET>\r\n    </TD>\r\n    </TR>\r\n    \r\n    ".toCharArray();
  /**
   * Starts the button row of the read-only panel. The submit button uses the Struts cancel
   * parameter as its name, so Struts treats a submission through it as cancelled. The button label
   * comes from the key button.back, written right after this chunk.
   */
  private static final char[] _jspx_html_0041 = "\r\n\r\n    <tr>\r\n        <td class=\"navigation-button-section\" VALIGN=\"top\">\r\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
  /**
   * Finishes the back button, then closes the tbody and the table opened by _jspx_html_0009.
   */
  private static final char[] _jspx_html_0042 = "\" class=\"buttons\" id=\"navigation\">\r\n        </td>\r\n    </tr>\r\n\r\n    </tbody>\r\n\r\n</table>\r\n\r\n\r\n".toCharArray();
  /**
   * Starts the outer table of the editable filter panel. It plays the same role for that panel as
   * _jspx_html_0009 plays for the read-only panel.
   */
  private static final char[] _jspx_html_0043 = "\r\n    \r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n    <tbody>\r\n    \r\n    ".toCharArray();
  /**
   * Opens a category group in the filter panel. It matches _jspx_html_0013 except that the cell
   * class is table-text instead of column-filter-expanded.
   */
  private static final char[] _jspx_html_0044 = "\r\n\r\n        <TR>\r\n        <TD CLASS=\"table-text\">\r\n        \r\n        <FIELDSET>\r\n        <LEGEND>\r\n          ".toCharArray();
  /**
   * Starts a field row in the filter panel with one cell. Every layout inserted for the field is
   * given includeTD "false", and its output goes into this cell.
   */
  private static final char[] _jspx_html_0045 = "\r\n\r\n        \r\n    <tr valign=\"top\">\r\n        <td class=\"column-filter-expanded\"  scope=\"row\" nowrap>\r\n                ".toCharArray();
  private static final char[] _jspx_html_0046 = "\r\n \r\n                ".toCharArray();
  private static final char[] _jspx_html_0047 = "\r\n                ".toCharArray();
  private static final char[] _jspx_html_0048 = "\r\n                \r\n                ".toCharArray();
  private static final char[] _jspx_html_0049 = "\r\n   \r\n                ".toCharArray();
  private static final char[] _jspx_html_0050 = "\r\n        \r\n                ".toCharArray();
  private static final char[] _jspx_html_0051 = "\r\n\r\n \r\n\r\n".toCharArray();
  private static final char[] _jspx_html_0052 = " \r\n\r\n".toCharArray();
  /**
   * Closes the field cell and row of the filter panel. The loop writes it once for each field
   * item, after the showIcon check.
   */
  private static final char[] _jspx_html_0053 = "\r\n   \r\n\r\n        </td>\r\n    </tr>\r\n\r\n    ".toCharArray();
  /**
   * Starts the row that holds the filter submit button named customSearchAction. The button label
   * comes from the key wsc.collection.filter.go, written right after this chunk.
   */
  private static final char[] _jspx_html_0054 = "\r\n\r\n    <tr>\r\n        <td class=\"column-filter-expanded\" nowrap>\r\n\t\t\t<input type=\"submit\" name=\"customSearchAction\" id=\"customSearchAction\" value=\"".toCharArray();
  /**
   * Closes the filter button row and the filter panel's table.
   */
  private static final char[] _jspx_html_0055 = "\" class=\"buttons-filter\">\r\n        </td>\r\n    </tr>\r\n\r\n    </tbody>\r\n</table>\r\n\r\n".toCharArray();
  /**
   * Ends the block that is written only when the category list is non-empty. It follows whichever
   * of the two panels ran.
   */
  private static final char[] _jspx_html_0056 = "\r\n\r\n<br>\r\n".toCharArray();
  /**
   * No function mapper is set. The field is null and nothing in this class assigns it.
   */
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  /**
   * Fills _jspx_dependants once at class load, so the array is complete before any request can
   * reach getDependants.
   */
  static
  {
    // Sized for exactly the five descriptor entries assigned below. Adding a tag library entry
    // requires raising this size too, or the extra assignment throws
    // ArrayIndexOutOfBoundsException during class initialization.
    _jspx_dependants = new String[5];
    
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }
  
  /**
   * Version string reported by getVersionInformation. It is fixed at "unknown", and nothing in
   * this class changes it.
   */
  private static String _jsp_version = "unknown";
  
  /**
   * Returns the static array itself, not a copy. A caller that writes into the returned array
   * changes what every later call, from any request, sees.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Returns _jsp_version unchanged.
   */
  public String getVersionInformation()
  {
    return _jsp_version;
  }
  
  /**
   * Returns the constant _jspx_debugClassFile, which is false.
   */
  public boolean isDebugClassFile()
  {
    return _jspx_debugClassFile;
  }
  
  /**
   * Serves one request in this order: borrow pooled tag handlers, create the page context and
   * writer, read the tile and bean inputs, build the grouped item list, then write one of the two
   * panels. Whenever a tag's doEndTag returns SKIP_PAGE, the method ends with a plain return. The
   * finally block still runs on every path, including early returns and exceptions, so the page
   * context is released and the handlers go back to the pool.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Stays null until it is assigned inside try. The finally block then releases a page context
    // only if a factory was actually obtained.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    
    // The current writer. pushBody inside an iterate loop switches it to a BodyContent buffer, and
    // popBody switches it back. All writes go through this variable, so output lands in whichever
    // writer is current at that moment.
    Object out = null;
    // the page's own writer, kept for clearing on error while a body content may be pushed
    Object _jspx_out = null;
    
    // Called before try so the map is always assigned when the finally block passes it to
    // cleanupTaglibLookup. Every later tag use fetches its handler from this map.
    HashMap _jspx_inited = initTaglibLookup(request);
    try
    {
      // The container's default factory. It creates the page context here and releases it in the
      // finally block.
      _jspxFactory = JspFactory.getDefaultFactory();
      // The content type is set before the page context creates its writer, so every chunk written
      // below goes out as text/html.
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on. With auto-flush, output beyond 8192 characters is sent to the client early,
      // so clearBuffer in the catch block can discard only what is still in the buffer, not what
      // has already been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // The session is required later. The select, Dynamicselect and Radio branches replace
      // valueVector and descVector in it, and the ND icon check reads currentCellContext from it.
      // Since getPageContext was asked for a session, this value is not null.
      HttpSession session = pageContext.getSession();
      
      // getOut returns the writer that the page context created with the buffer settings given
      // above.
      out = pageContext.getOut();
      _jspx_out = out;
      
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0002);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0002);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0001);
      ((JspWriter)out).write(_jspx_html_0002);
      
      // a doEndTag() result of SKIP_PAGE ends the rest of the page
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0");
      // Every tile attribute read below reuses the single UseAttributeTag object from the pool
      // map. Page context, parent, name and class name are therefore set again before each
      // doStartTag; otherwise settings left over from the previous use would apply.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
      // Copies the tile attribute readOnlyView into a page-scoped variable declared as
      // java.lang.String.
      _jspx_th_tiles_useAttribute_0.setName("readOnlyView");_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // A doEndTag() result of SKIP_PAGE skips this whole nested block. The page then ends
      // with only the output written so far, and no error is raised.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        String readOnlyView = null;
        // findAttribute searches page, request, session and application scopes in that order, so
        // the page-scoped copy made by the tag is found first. A missing value yields null, which
        // the showStockPanels test handles.
        readOnlyView = (String)pageContext.findAttribute("readOnlyView");
        ((JspWriter)out).write(_jspx_html_0001);
        
        // The same handler object as the previous read, fetched again under the same map key.
        UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);_jspx_th_tiles_useAttribute_1.setParent(null);
        // attributeList is declared as java.util.List. The copy loop later calls size() on it
        // without a null check, so the attribute must be present and non-null.
        _jspx_th_tiles_useAttribute_1.setName("attributeList");_jspx_th_tiles_useAttribute_1.setClassname("java.util.List");
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        {
          List attributeList = null;
          // The source list for all items. It is copied into attrList before any filtering, and
          // this list itself is never changed here.
          attributeList = (List)pageContext.findAttribute("attributeList");
          ((JspWriter)out).write(_jspx_html_0001);
          
          UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0");
          _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);_jspx_th_tiles_useAttribute_2.setParent(null);
          _jspx_th_tiles_useAttribute_2.setName("formAction");_jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
          _jspx_th_tiles_useAttribute_2.doStartTag();
          if (_jspx_th_tiles_useAttribute_2.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            String formAction = null;
            // formAction is read from the tile attributes in the same way as the other inputs.
            formAction = (String)pageContext.findAttribute("formAction");
            ((JspWriter)out).write(_jspx_html_0001);
            
            UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);_jspx_th_tiles_useAttribute_3.setParent(null);
            // formName is the name of the form bean. Both DefineTags below read properties from
            // the bean with this name, and every inserted layout receives this name as bean or
            // formBean.
            _jspx_th_tiles_useAttribute_3.setName("formName");_jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_3.doStartTag();
            if (_jspx_th_tiles_useAttribute_3.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            {
              String formName = null;
              formName = (String)pageContext.findAttribute("formName");
              ((JspWriter)out).write(_jspx_html_0001);
              
              UseAttributeTag _jspx_th_tiles_useAttribute_4 = (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0");
              _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);_jspx_th_tiles_useAttribute_4.setParent(null);
              // formType holds a class name. Its last segment becomes the message bundle prefix
              // computed further down.
              _jspx_th_tiles_useAttribute_4.setName("formType");_jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
              _jspx_th_tiles_useAttribute_4.doStartTag();
              if (_jspx_th_tiles_useAttribute_4.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
              {
                String formType = null;
                // Must be non-null, because lastIndexOf is called on it without a check. A null
                // value throws, and the exception lands in the catch block at the end of the
                // method.
                formType = (String)pageContext.findAttribute("formType");
                ((JspWriter)out).write(_jspx_html_0003);
                
                // One pooled DefineTag object serves both bean reads. Each read names the bean by
                // formName and one of its properties, and stores the result under the given id.
                DefineTag _jspx_th_bean_define_0 = (DefineTag)_jspx_inited.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);_jspx_th_bean_define_0.setParent(null);
                // Reads the contextId property of the form bean and stores it in page scope under
                // the id contextId.
                _jspx_th_bean_define_0.setId("contextId");_jspx_th_bean_define_0.setName(formName);_jspx_th_bean_define_0.setProperty("contextId");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                {
                  Object contextId = null;
                  // Kept as Object. It is cast to String only when it is passed to
                  // getNodeMetadataProperties.
                  contextId = pageContext.findAttribute("contextId");
                  ((JspWriter)out).write(_jspx_html_0001);
                  
                  DefineTag _jspx_th_bean_define_1 = (DefineTag)_jspx_inited.get("_jspx_th_bean_define_0");
                  _jspx_th_bean_define_1.setPageContext(pageContext);_jspx_th_bean_define_1.setParent(null);
                  // Reads the perspective property of the same bean. The value is later cast to
                  // String for both FieldSelector calls.
                  _jspx_th_bean_define_1.setId("perspective");_jspx_th_bean_define_1.setName(formName);_jspx_th_bean_define_1.setProperty("perspective");
                  _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  {
                    Object perspective = null;
                    perspective = pageContext.findAttribute("perspective");
                    ((JspWriter)out).write(_jspx_html_0003);
                    
                    // The context type comes from the request attributes, not from the tile. It
                    // selects which form extensions apply. A value that is not a String makes this
                    // cast throw.
                    String contextType = (String)request.getAttribute("contextType");
                    // Stays null unless matching extensions exist and contextId passes both checks
                    // below. When it stays null, null is what getAdditionalAdaptiveProperties
                    // receives.
                    Properties contextProps = null;
                    
                    // Working copy of the tile's list, so FieldSelector is given a separate list.
                    // Example: a source list with three items gives a new ArrayList holding the
                    // same three items in the same order.
                    ArrayList attrList = new ArrayList();
                    for (int cnt = 0; cnt < attributeList.size(); cnt++) {
                      attrList.add(attributeList.get(cnt));
                    }
                    // Registry of plug-in extensions, queried once per request.
                    IPluginRegistry pluginRegistry = IPluginRegistryFactory.getPluginRegistry();
                    // Extension point id for form extensions. Both the registry query and the
                    // selector use this same string.
                    String extensionPoint = "com.ibm.websphere.wsc.form";
                    // The selector limits the result to extensions whose configuration matches
                    // contextType at this extension point.
                    IExtension[] extensions = pluginRegistry.getExtensions(extensionPoint, new ConfigurationElementSelector(contextType, extensionPoint));
                    // With no matching extensions, attrList stays the plain copy, getFields is not
                    // called, and no node metadata is loaded.
                    if ((extensions != null) && (extensions.length > 0))
                    {
                      // Both conditions must hold before node metadata is read. A null contextId
                      // skips the load, and contextProps stays null.
                      if ((contextId != null) && (contextId != "nocontext")) {
                        contextProps = ConfigFileHelper.getNodeMetadataProperties((String)contextId);
                      }
                      // Replaces attrList with the result of getFields. That call receives the
                      // extensions, the current list, the extra properties built from the request,
                      // the node metadata and formName, and the perspective string.
                      attrList = FieldSelector.getFields(extensions, attrList, ConfigFileHelper.getAdditionalAdaptiveProperties(request, contextProps, formName), (String)perspective);
                    }
                    // Runs whether or not extensions were found, so the extensions argument here
                    // may be null or empty. Its result is the grouped list that both iterate loops
                    // walk, and its size decides whether any panel is written.
                    ArrayList catList = FieldSelector.getCategories(extensions, attrList, (String)perspective);
                    // Stored in page scope under attributeList_ext, because both iterate tags
                    // locate their collection by that name.
                    pageContext.setAttribute("attributeList_ext", catList);
                    ((JspWriter)out).write(_jspx_html_0003);
                    
                    // Selects the panel: "yes" picks the read-only panel and "no" picks the filter
                    // panel. Example: readOnlyView "YES" gives "yes" because the test ignores
                    // case, while readOnlyView null or "no" gives "no".
                    String showStockPanels = "no";
                    if ((readOnlyView != null) && (readOnlyView.equalsIgnoreCase("yes"))) {
                      showStockPanels = "yes";
                    }
                    else if (SecurityContext.isSecurityEnabled()) {
                      // The security branch also sets "no". So whenever readOnlyView is not "yes",
                      // the result is "no", whether or not security is enabled.
                      showStockPanels = "no";
                    }
                    ((JspWriter)out).write(_jspx_html_0002);
                    
                    // Created once per request and reused for every item's icon check inside the
                    // loop.
                    WASProduct wasProd = new WASProduct();
                    
                    ((JspWriter)out).write(_jspx_html_0002);
                    
                    String jsp_col = "";
                    String jsp_att = "";
                    // Suffix removed from the last segment of formType when the bundle prefix is
                    // built.
                    String trimSuffix = "DetailForm";
                    String baseBundle = "";
                    
                    // Example: for formType "a.b.ServerDetailForm", the last dot comes right
                    // before "ServerDetailForm", so baseBundle is set to that segment.
                    int lastDot = formType.lastIndexOf('.');
                    // The test is greater than zero. A name with no dot, or with its only dot as
                    // the first character, leaves baseBundle empty, and fullBundle then becomes
                    // ".detail.".
                    if (lastDot > 0)
                    {
                      baseBundle = formType.substring(lastDot + 1);
                      if (baseBundle.endsWith(trimSuffix)) {
                        // Continuing the example, removing the ten-character suffix from
                        // "ServerDetailForm" gives "Server". A segment without the suffix, such as
                        // "ServerForm", is kept whole.
                        baseBundle = baseBundle.substring(0, baseBundle.length() - trimSuffix.length());
                      }
                    }
                    // Example: baseBundle "Server" gives "Server.detail.". Each field's attribute
                    // name is appended to this prefix to build its display name.
                    String fullBundle = baseBundle + ".detail.";
                    
                    ((JspWriter)out).write(_jspx_html_0002);
                    // An empty category list writes neither panel, neither heading and no buttons,
                    // only the surrounding whitespace chunks.
                    if (catList.size() > 0)
                    {
                      ((JspWriter)out).write(_jspx_html_0004);
                      ((JspWriter)out).write(_jspx_html_0005);
                      ((JspWriter)out).write(_jspx_html_0006);
                      
                      // Heading text for general properties. The heading sits inside the HTML
                      // comment opened by _jspx_html_0005, so the text is resolved but not
                      // displayed.
                      MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(null);
                      _jspx_th_bean_message_0.setKey("config.general.properties");
                      _jspx_th_bean_message_0.doStartTag();
                      // A SKIP_PAGE result returns at once. The finally block still releases the
                      // page context and returns the pooled handlers.
                      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      ((JspWriter)out).write(_jspx_html_0007);
                      
                      MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_1.setPageContext(pageContext);_jspx_th_bean_message_1.setParent(null);
                      // Description message written after the comment closes, so unlike the
                      // heading it is displayed.
                      _jspx_th_bean_message_1.setKey("filter.label.desc");
                      _jspx_th_bean_message_1.doStartTag();
                      if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      ((JspWriter)out).write(_jspx_html_0008);
                      
                      // Read-only panel. Each field is rendered through a layout with readOnly
                      // fixed to "true", except Password items, which show asterisks instead of a
                      // value.
                      if (showStockPanels.equalsIgnoreCase("yes"))
                      {
                        ((JspWriter)out).write(_jspx_html_0009);
                        // Id of the currently open category group; empty means no non-general
                        // group is open. It decides when a header closes the previous group and
                        // whether the final close after the loop is written.
                        String category = "";
                        // Counts the fields rendered so far in this panel. A "general" header
                        // closes a group only when this count is non-zero.
                        int firstCat = 0;
                        ((JspWriter)out).write(_jspx_html_0010);
                        
                        // The single pooled iterate object walks attributeList_ext and exposes
                        // each element as the page attribute item, declared as PropertyItem. Its
                        // parent is null because it is a top-level tag.
                        IterateTag _jspx_th_logic_iterate_0 = (IterateTag)_jspx_inited.get("_jspx_th_logic_iterate_0");
                        _jspx_th_logic_iterate_0.setPageContext(pageContext);_jspx_th_logic_iterate_0.setParent(null);
                        _jspx_th_logic_iterate_0.setId("item");_jspx_th_logic_iterate_0.setName("attributeList_ext");_jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
                        int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                        // doStartTag() returns SKIP_BODY for an empty list, and then no rows
                        // render. EVAL_BODY_INCLUDE writes straight to the page. Any other
                        // value buffers the body, which requires the pushBody here and the
                        // matching popBody after the loop.
                        if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                        {
                          if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                          {
                            out = pageContext.pushBody();
                            _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                            _jspx_th_logic_iterate_0.doInitBody();
                          }
                          // Read after doStartTag and doInitBody, because those calls publish the
                          // first element under the name item.
                          PropertyItem item = (PropertyItem)pageContext.findAttribute("item");
                          int evalDoAfterBody;
                          do
                          {
                            ((JspWriter)out).write(_jspx_html_0010);
                            
                            // A non-null category id marks a header item rather than a field.
                            // Headers open or close groups and never render an input.
                            if (item.getCategoryId() != null)
                            {
                              ((JspWriter)out).write(_jspx_html_0011);
                              // Closes the open group when this header names a different category
                              // while one is open, or when it is "general" and fields have already
                              // rendered. Example: header A, fields, header B: at A nothing closes
                              // because category is empty; at B, category is "A", which differs
                              // and is non-empty, so A's group is closed before B opens.
                              if (((!category.equals(item.getCategoryId())) && (!category.equals(""))) || ((item.getCategoryId().equalsIgnoreCase("general")) && (firstCat != 0)))
                              {
                                ((JspWriter)out).write(_jspx_html_0012);
                              }
                              // Only non-general headers open a group. Fields that follow a
                              // general header are written outside any fieldset.
                              if (!item.getCategoryId().equalsIgnoreCase("general"))
                              {
                                // Remembered so the next header can tell whether it starts a
                                // different group.
                                category = item.getCategoryId();
                                ((JspWriter)out).write(_jspx_html_0013);
                                
                                MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                                _jspx_th_bean_message_2.setPageContext(pageContext);_jspx_th_bean_message_2.setParent(_jspx_th_logic_iterate_0);
                                // The category id serves as the message key for the legend. It is
                                // also printed raw right after the legend as the inner table's id.
                                _jspx_th_bean_message_2.setKey(item.getCategoryId());
                                _jspx_th_bean_message_2.doStartTag();
                                if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  return;
                                }
                                ((JspWriter)out).write(_jspx_html_0014);
                                ((JspWriter)out).print(item.getCategoryId());
                                ((JspWriter)out).write(_jspx_html_0015);
                              }
                              else
                              {
                                // Reset to empty: no group is open now. A following non-general
                                // header therefore closes nothing on the first clause, and the
                                // final close after the loop is skipped unless another group
                                // opens.
                                category = "";
                              }
                            }
                            else
                            {
                              ((JspWriter)out).write(_jspx_html_0003);
                              
                              // Field item. getAttribute must return non-null, because equals is
                              // called on the result.
                              jsp_att = item.getAttribute();
                              String displayName;
                              // A blank or single-space attribute falls back to the item label.
                              // Otherwise the name is the bundle prefix plus the attribute; for
                              // example "Server.detail." plus "port" gives "Server.detail.port".
                              if ((jsp_att.equals(" ")) || (jsp_att.equals(""))) {
                                displayName = item.getLabel();
                              } else {
                                displayName = fullBundle + jsp_att;
                              }
                              // The icon value decides whether the field row is written at all.
                              String icon = item.getIcon();
                              
                              // The default of true covers a null or empty icon, so such items
                              // always render.
                              boolean showIcon = true;
                              // Only a non-empty icon enters the checks below. Each check either
                              // keeps showIcon true or sets it to false.
                              if ((icon != null) && ((icon == null) || (!icon.equals(""))))
                              {
                                // For icon "ND", the row shows only if productPresent confirms it
                                // and the current cell is not standalone.
                                if ((icon.equals("ND")) && (wasProd.productPresent(icon)))
                                {
                                  // Workspace query helper used for the standalone-cell test.
                                  WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                                  // The cell context comes from the session attribute
                                  // currentCellContext. The cast throws if some other type is
                                  // stored under that name.
                                  RepositoryContext wrkspcCntx = (RepositoryContext)session.getAttribute("currentCellContext");
                                  
                                  try
                                  {
                                    // Example: a standalone cell sets showIcon to false and hides
                                    // the row; any other cell shows it.
                                    if (util.isStandAloneCell(wrkspcCntx)) {
                                      showIcon = false;
                                    } else {
                                      showIcon = true;
                                    }
                                  }
                                  catch (Exception e)
                                  {
                                    // The failure is printed to standard output and the row is
                                    // hidden, so one failed check hides a field instead of
                                    // stopping the whole page.
                                    System.out.println("exception in util.isStandAloneCell " + e.toString());
                                    showIcon = false;
                                  }
                                }
                                else if ((icon.equals("PME")) && (wasProd.productPresent(icon))) {
                                  // "PME" with the product present shows the row.
                                  showIcon = true;
                                } else {
                                  // Any other non-empty icon hides the row, and so do "ND" or
                                  // "PME" when productPresent returns false.
                                  showIcon = false;
                                }
                              }
                              else
                              {
                                // Path for a null or empty icon; showIcon stays true.
                                String iconDesc = "BASE";
                              }
                              
                              // A hidden field writes nothing for this item, and in this panel
                              // firstCat is not advanced for it.
                              if (showIcon)
                              {
                                ((JspWriter)out).write(_jspx_html_0016);
                                
                                // Types are compared ignoring case and tried in order; the first
                                // match wins, and anything unmatched falls through to a plain text
                                // field. getType must be non-null.
                                if (item.getType().equalsIgnoreCase("Custom"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  // One pooled InsertTag object serves every layout insert on the
                                  // page. Its parent here is the iterate tag, and page and flush
                                  // are set again for each use because the object keeps the
                                  // previous settings.
                                  InsertTag _jspx_th_tiles_insert_0 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                  // Fixed layout page for Custom items. flush false means the
                                  // insert does not flush the writer before including.
                                  _jspx_th_tiles_insert_0.setPage("/secure/layouts/customLayout.jsp");_jspx_th_tiles_insert_0.setFlush(false);
                                  // The puts run only when doStartTag lets the body run. The
                                  // layout itself is included in doEndTag, after all the puts have
                                  // registered their values.
                                  if (_jspx_th_tiles_insert_0.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      // Each put registers one named value with the insert it
                                      // finds through its parent. The same pooled PutTag object is
                                      // reconfigured for every put, and setParent must point at
                                      // the current insert, or the value would not reach that
                                      // insert.
                                      PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                      // The item label is passed as label.
                                      _jspx_th_tiles_put_0.setName("label");_jspx_th_tiles_put_0.setValue(item.getLabel());
                                      _jspx_th_tiles_put_0.doStartTag();
                                      if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_1 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_1.setPageContext(pageContext);_jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_0);
                                      // The item description is passed as desc.
                                      _jspx_th_tiles_put_1.setName("desc");_jspx_th_tiles_put_1.setValue(item.getDescription());
                                      _jspx_th_tiles_put_1.doStartTag();
                                      if (_jspx_th_tiles_put_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_2 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_2.setPageContext(pageContext);_jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_0);
                                      // formName is passed as bean, the name under which the
                                      // layout can find the form bean.
                                      _jspx_th_tiles_put_2.setName("bean");_jspx_th_tiles_put_2.setValue(formName);
                                      _jspx_th_tiles_put_2.doStartTag();
                                      if (_jspx_th_tiles_put_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_3 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_3.setPageContext(pageContext);_jspx_th_tiles_put_3.setParent(_jspx_th_tiles_insert_0);
                                      // In this panel readOnly is always "true". The filter panel
                                      // passes the item's own readOnly value instead.
                                      _jspx_th_tiles_put_3.setName("readOnly");_jspx_th_tiles_put_3.setValue("true");
                                      _jspx_th_tiles_put_3.doStartTag();
                                      if (_jspx_th_tiles_put_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_4 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_4.setPageContext(pageContext);_jspx_th_tiles_put_4.setParent(_jspx_th_tiles_insert_0);
                                      // For Custom items the units value is passed as jspPage,
                                      // while units itself is passed empty below.
                                      _jspx_th_tiles_put_4.setName("jspPage");_jspx_th_tiles_put_4.setValue(item.getUnits());
                                      _jspx_th_tiles_put_4.doStartTag();
                                      if (_jspx_th_tiles_put_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_5 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_5.setPageContext(pageContext);_jspx_th_tiles_put_5.setParent(_jspx_th_tiles_insert_0);
                                      // Empty units, because the item's units value has already
                                      // gone out as jspPage.
                                      _jspx_th_tiles_put_5.setName("units");_jspx_th_tiles_put_5.setValue("");
                                      _jspx_th_tiles_put_5.doStartTag();
                                      if (_jspx_th_tiles_put_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_6 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_6.setPageContext(pageContext);_jspx_th_tiles_put_6.setParent(_jspx_th_tiles_insert_0);
                                      // The item's attribute name is passed as property.
                                      _jspx_th_tiles_put_6.setName("property");_jspx_th_tiles_put_6.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_6.doStartTag();
                                      if (_jspx_th_tiles_put_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_7 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_7.setPageContext(pageContext);_jspx_th_tiles_put_7.setParent(_jspx_th_tiles_insert_0);
                                      // The item's required flag is passed unchanged as
                                      // isRequired.
                                      _jspx_th_tiles_put_7.setName("isRequired");_jspx_th_tiles_put_7.setValue(item.getRequired());
                                      _jspx_th_tiles_put_7.doStartTag();
                                      if (_jspx_th_tiles_put_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_8 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_8.setPageContext(pageContext);_jspx_th_tiles_put_8.setParent(_jspx_th_tiles_insert_0);
                                      // Width hint "30" is passed as size.
                                      _jspx_th_tiles_put_8.setName("size");_jspx_th_tiles_put_8.setValue("30");
                                      _jspx_th_tiles_put_8.doStartTag();
                                      if (_jspx_th_tiles_put_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_9 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_9.setPageContext(pageContext);_jspx_th_tiles_put_9.setParent(_jspx_th_tiles_insert_0);
                                      // includeTD is passed as "false".
                                      _jspx_th_tiles_put_9.setName("includeTD");_jspx_th_tiles_put_9.setValue("false");
                                      _jspx_th_tiles_put_9.doStartTag();
                                      if (_jspx_th_tiles_put_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  // The insert's doEndTag includes the layout with all registered
                                  // values. A SKIP_PAGE result ends the page in the same way as
                                  // every other tag.
                                  if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0019);
                                }
                                else if (item.getType().equalsIgnoreCase("jsp"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  // The same pooled insert object. Each branch finishes its insert
                                  // with doEndTag before any later item reuses the object.
                                  InsertTag _jspx_th_tiles_insert_1 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_1.setPageContext(pageContext);_jspx_th_tiles_insert_1.setParent(_jspx_th_logic_iterate_0);
                                  // For jsp items, the units value is the page to include, so it
                                  // must hold a page path. The same value is also passed below as
                                  // jspPage.
                                  _jspx_th_tiles_insert_1.setPage(item.getUnits());_jspx_th_tiles_insert_1.setFlush(false);
                                  if (_jspx_th_tiles_insert_1.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_10 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_10.setPageContext(pageContext);_jspx_th_tiles_put_10.setParent(_jspx_th_tiles_insert_1);
                                      // From here on, the jsp branch passes the same values as the
                                      // Custom branch, differing only in the included page.
                                      _jspx_th_tiles_put_10.setName("label");_jspx_th_tiles_put_10.setValue(item.getLabel());
                                      _jspx_th_tiles_put_10.doStartTag();
                                      if (_jspx_th_tiles_put_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_11 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_11.setPageContext(pageContext);_jspx_th_tiles_put_11.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_11.setName("desc");_jspx_th_tiles_put_11.setValue(item.getDescription());
                                      _jspx_th_tiles_put_11.doStartTag();
                                      if (_jspx_th_tiles_put_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_12 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_12.setPageContext(pageContext);_jspx_th_tiles_put_12.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_12.setName("bean");_jspx_th_tiles_put_12.setValue(formName);
                                      _jspx_th_tiles_put_12.doStartTag();
                                      if (_jspx_th_tiles_put_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_13 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_13.setPageContext(pageContext);_jspx_th_tiles_put_13.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_13.setName("readOnly");_jspx_th_tiles_put_13.setValue("true");
                                      _jspx_th_tiles_put_13.doStartTag();
                                      if (_jspx_th_tiles_put_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_14 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_14.setPageContext(pageContext);_jspx_th_tiles_put_14.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_14.setName("jspPage");_jspx_th_tiles_put_14.setValue(item.getUnits());
                                      _jspx_th_tiles_put_14.doStartTag();
                                      if (_jspx_th_tiles_put_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_15 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_15.setPageContext(pageContext);_jspx_th_tiles_put_15.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_15.setName("units");_jspx_th_tiles_put_15.setValue("");
                                      _jspx_th_tiles_put_15.doStartTag();
                                      if (_jspx_th_tiles_put_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_16 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_16.setPageContext(pageContext);_jspx_th_tiles_put_16.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_16.setName("property");_jspx_th_tiles_put_16.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_16.doStartTag();
                                      if (_jspx_th_tiles_put_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_17 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_17.setPageContext(pageContext);_jspx_th_tiles_put_17.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_17.setName("isRequired");_jspx_th_tiles_put_17.setValue(item.getRequired());
                                      _jspx_th_tiles_put_17.doStartTag();
                                      if (_jspx_th_tiles_put_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_18 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_18.setPageContext(pageContext);_jspx_th_tiles_put_18.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_18.setName("size");_jspx_th_tiles_put_18.setValue("30");
                                      _jspx_th_tiles_put_18.doStartTag();
                                      if (_jspx_th_tiles_put_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_19 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_19.setPageContext(pageContext);_jspx_th_tiles_put_19.setParent(_jspx_th_tiles_insert_1);
                                      _jspx_th_tiles_put_19.setName("includeTD");_jspx_th_tiles_put_19.setValue("false");
                                      _jspx_th_tiles_put_19.doStartTag();
                                      if (_jspx_th_tiles_put_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0019);
                                }
                                else if (item.getType().equalsIgnoreCase("select"))
                                {
                                  try
                                  {
                                    // Clears vectors left in the session by an earlier item. The
                                    // empty catch ignores any failure here, such as the
                                    // IllegalStateException an invalidated session throws.
                                    session.removeAttribute("valueVector");
                                    session.removeAttribute("descVector");
                                  }
                                  catch (Exception noSuchExc) {}
                                  
                                  // Splits on either ';' or ','. Example: "Low;Medium,High" gives
                                  // three entries. Consecutive delimiters produce no empty token,
                                  // so "a,,b" gives two entries. A null enumDesc makes the
                                  // tokenizer throw.
                                  StringTokenizer descToken = new StringTokenizer(item.getEnumDesc(), ";,");
                                  Vector descVector = new Vector();
                                  while (descToken.hasMoreTokens()) {
                                    descVector.addElement(descToken.nextToken());
                                  }
                                  // Values are split the same way. Entry n of valueVector pairs by
                                  // position with entry n of descVector.
                                  StringTokenizer valueToken = new StringTokenizer(item.getEnumValues(), ";,");
                                  Vector valueVector = new Vector();
                                  while (valueToken.hasMoreTokens()) {
                                    valueVector.addElement(valueToken.nextToken());
                                  }
                                  // Stored in the session under fixed names, and also passed to
                                  // the layout as puts below. The next select, Dynamicselect or
                                  // Radio item replaces them.
                                  session.setAttribute("descVector", descVector);
                                  session.setAttribute("valueVector", valueVector);
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_2 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_2.setPageContext(pageContext);_jspx_th_tiles_insert_2.setParent(_jspx_th_logic_iterate_0);
                                  // select items are rendered through the submit layout page.
                                  _jspx_th_tiles_insert_2.setPage("/secure/layouts/submitLayout.jsp");_jspx_th_tiles_insert_2.setFlush(false);
                                  if (_jspx_th_tiles_insert_2.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_20 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_20.setPageContext(pageContext);_jspx_th_tiles_put_20.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_20.setName("label");_jspx_th_tiles_put_20.setValue(item.getLabel());
                                      _jspx_th_tiles_put_20.doStartTag();
                                      if (_jspx_th_tiles_put_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_21 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_21.setPageContext(pageContext);_jspx_th_tiles_put_21.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_21.setName("isRequired");_jspx_th_tiles_put_21.setValue(item.getRequired());
                                      _jspx_th_tiles_put_21.doStartTag();
                                      if (_jspx_th_tiles_put_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_22 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_22.setPageContext(pageContext);_jspx_th_tiles_put_22.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_22.setName("readOnly");_jspx_th_tiles_put_22.setValue("true");
                                      _jspx_th_tiles_put_22.doStartTag();
                                      if (_jspx_th_tiles_put_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_23 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_23.setPageContext(pageContext);_jspx_th_tiles_put_23.setParent(_jspx_th_tiles_insert_2);
                                      // The Vector object itself is passed as valueVector, not a
                                      // string form of it.
                                      _jspx_th_tiles_put_23.setName("valueVector");_jspx_th_tiles_put_23.setValue(valueVector);
                                      _jspx_th_tiles_put_23.doStartTag();
                                      if (_jspx_th_tiles_put_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_24 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_24.setPageContext(pageContext);_jspx_th_tiles_put_24.setParent(_jspx_th_tiles_insert_2);
                                      // descVector is passed as an object in the same way.
                                      _jspx_th_tiles_put_24.setName("descVector");_jspx_th_tiles_put_24.setValue(descVector);
                                      _jspx_th_tiles_put_24.doStartTag();
                                      if (_jspx_th_tiles_put_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_25 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_25.setPageContext(pageContext);_jspx_th_tiles_put_25.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_25.setName("units");_jspx_th_tiles_put_25.setValue("");
                                      _jspx_th_tiles_put_25.doStartTag();
                                      if (_jspx_th_tiles_put_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_26 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_26.setPageContext(pageContext);_jspx_th_tiles_put_26.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_26.setName("property");_jspx_th_tiles_put_26.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_26.doStartTag();
                                      if (_jspx_th_tiles_put_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_27 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_27.setPageContext(pageContext);_jspx_th_tiles_put_27.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_27.setName("desc");_jspx_th_tiles_put_27.setValue(item.getDescription());
                                      _jspx_th_tiles_put_27.doStartTag();
                                      if (_jspx_th_tiles_put_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_28 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_28.setPageContext(pageContext);_jspx_th_tiles_put_28.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_28.setName("bean");_jspx_th_tiles_put_28.setValue(formName);
                                      _jspx_th_tiles_put_28.doStartTag();
                                      if (_jspx_th_tiles_put_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_29 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_29.setPageContext(pageContext);_jspx_th_tiles_put_29.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_29.setName("size");_jspx_th_tiles_put_29.setValue("30");
                                      _jspx_th_tiles_put_29.doStartTag();
                                      if (_jspx_th_tiles_put_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_30 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_30.setPageContext(pageContext);_jspx_th_tiles_put_30.setParent(_jspx_th_tiles_insert_2);
                                      _jspx_th_tiles_put_30.setName("includeTD");_jspx_th_tiles_put_30.setValue("false");
                                      _jspx_th_tiles_put_30.doStartTag();
                                      if (_jspx_th_tiles_put_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0020);
                                }
                                else if (item.getType().equalsIgnoreCase("Dynamicselect"))
                                {
                                  try
                                  {
                                    session.removeAttribute("valueVector");
                                    session.removeAttribute("descVector");
                                  }
                                  catch (Exception noSuchExc) {}
                                  
                                  // For Dynamicselect, enumValues and enumDesc are session
                                  // attribute names whose Vectors were stored elsewhere. Example:
                                  // enumValues "serverList" reads the session attribute
                                  // serverList. A missing name gives null, and passing null to
                                  // setAttribute removes the attribute, as the servlet API
                                  // defines.
                                  Vector valueVector = (Vector)session.getAttribute(item.getEnumValues());
                                  
                                  // Copied under the fixed name descVector. The cast throws if the
                                  // named attribute holds something other than a Vector.
                                  session.setAttribute("descVector", (Vector)session.getAttribute(item.getEnumDesc()));
                                  session.setAttribute("valueVector", valueVector);
                                  
                                  ((JspWriter)out).write(_jspx_html_0021);
                                  
                                  InsertTag _jspx_th_tiles_insert_3 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_3.setPageContext(pageContext);_jspx_th_tiles_insert_3.setParent(_jspx_th_logic_iterate_0);
                                  // dynamicSelectionLayout receives no vectors as puts; the only
                                  // copies are the session attributes set just above.
                                  _jspx_th_tiles_insert_3.setPage("/secure/layouts/dynamicSelectionLayout.jsp");_jspx_th_tiles_insert_3.setFlush(false);
                                  if (_jspx_th_tiles_insert_3.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_31 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_31.setPageContext(pageContext);_jspx_th_tiles_put_31.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_31.setName("property");_jspx_th_tiles_put_31.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_31.doStartTag();
                                      if (_jspx_th_tiles_put_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_32 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_32.setPageContext(pageContext);_jspx_th_tiles_put_32.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_32.setName("readOnly");_jspx_th_tiles_put_32.setValue("true");
                                      _jspx_th_tiles_put_32.doStartTag();
                                      if (_jspx_th_tiles_put_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_33 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_33.setPageContext(pageContext);_jspx_th_tiles_put_33.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_33.setName("isRequired");_jspx_th_tiles_put_33.setValue(item.getRequired());
                                      _jspx_th_tiles_put_33.doStartTag();
                                      if (_jspx_th_tiles_put_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_34 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_34.setPageContext(pageContext);_jspx_th_tiles_put_34.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_34.setName("label");_jspx_th_tiles_put_34.setValue(item.getLabel());
                                      _jspx_th_tiles_put_34.doStartTag();
                                      if (_jspx_th_tiles_put_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_35 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_35.setPageContext(pageContext);_jspx_th_tiles_put_35.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_35.setName("size");_jspx_th_tiles_put_35.setValue("30");
                                      _jspx_th_tiles_put_35.doStartTag();
                                      if (_jspx_th_tiles_put_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_36 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_36.setPageContext(pageContext);_jspx_th_tiles_put_36.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_36.setName("units");_jspx_th_tiles_put_36.setValue("");
                                      _jspx_th_tiles_put_36.doStartTag();
                                      if (_jspx_th_tiles_put_36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_37 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_37.setPageContext(pageContext);_jspx_th_tiles_put_37.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_37.setName("desc");_jspx_th_tiles_put_37.setValue(item.getDescription());
                                      _jspx_th_tiles_put_37.doStartTag();
                                      if (_jspx_th_tiles_put_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_38 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_38.setPageContext(pageContext);_jspx_th_tiles_put_38.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_38.setName("bean");_jspx_th_tiles_put_38.setValue(formName);
                                      _jspx_th_tiles_put_38.doStartTag();
                                      if (_jspx_th_tiles_put_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_39 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_39.setPageContext(pageContext);_jspx_th_tiles_put_39.setParent(_jspx_th_tiles_insert_3);
                                      // The item's multiSelect flag is passed unchanged as
                                      // multiSelect.
                                      _jspx_th_tiles_put_39.setName("multiSelect");_jspx_th_tiles_put_39.setValue(item.isMultiSelect());
                                      _jspx_th_tiles_put_39.doStartTag();
                                      if (_jspx_th_tiles_put_39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_40 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_40.setPageContext(pageContext);_jspx_th_tiles_put_40.setParent(_jspx_th_tiles_insert_3);
                                      _jspx_th_tiles_put_40.setName("includeTD");_jspx_th_tiles_put_40.setValue("false");
                                      _jspx_th_tiles_put_40.doStartTag();
                                      if (_jspx_th_tiles_put_40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0022);
                                }
                                else if (item.getType().equalsIgnoreCase("CustomDynamicSelect"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0018);
                                  
                                  InsertTag _jspx_th_tiles_insert_4 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_4.setPageContext(pageContext);_jspx_th_tiles_insert_4.setParent(_jspx_th_logic_iterate_0);
                                  // CustomDynamicSelect items include a layout page from outside
                                  // /secure/layouts. That page receives the form bean name as
                                  // formBean rather than bean.
                                  _jspx_th_tiles_insert_4.setPage("/com.ibm.ws.console.xdcore/selectDynamicLayout.jsp");_jspx_th_tiles_insert_4.setFlush(false);
                                  if (_jspx_th_tiles_insert_4.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0023);
                                      
                                      PutTag _jspx_th_tiles_put_41 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_41.setPageContext(pageContext);_jspx_th_tiles_put_41.setParent(_jspx_th_tiles_insert_4);
                                      // formName is passed under the name formBean.
                                      _jspx_th_tiles_put_41.setName("formBean");_jspx_th_tiles_put_41.setValue(formName);
                                      _jspx_th_tiles_put_41.doStartTag();
                                      if (_jspx_th_tiles_put_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_42 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_42.setPageContext(pageContext);_jspx_th_tiles_put_42.setParent(_jspx_th_tiles_insert_4);
                                      _jspx_th_tiles_put_42.setName("label");_jspx_th_tiles_put_42.setValue(item.getLabel());
                                      _jspx_th_tiles_put_42.doStartTag();
                                      if (_jspx_th_tiles_put_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_43 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_43.setPageContext(pageContext);_jspx_th_tiles_put_43.setParent(_jspx_th_tiles_insert_4);
                                      _jspx_th_tiles_put_43.setName("desc");_jspx_th_tiles_put_43.setValue(item.getDescription());
                                      _jspx_th_tiles_put_43.doStartTag();
                                      if (_jspx_th_tiles_put_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_44 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_44.setPageContext(pageContext);_jspx_th_tiles_put_44.setParent(_jspx_th_tiles_insert_4);
                                      _jspx_th_tiles_put_44.setName("property");_jspx_th_tiles_put_44.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_44.doStartTag();
                                      if (_jspx_th_tiles_put_44.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_45 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_45.setPageContext(pageContext);_jspx_th_tiles_put_45.setParent(_jspx_th_tiles_insert_4);
                                      // The units value is passed as listProperty.
                                      _jspx_th_tiles_put_45.setName("listProperty");_jspx_th_tiles_put_45.setValue(item.getUnits());
                                      _jspx_th_tiles_put_45.doStartTag();
                                      if (_jspx_th_tiles_put_45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0023);
                                      
                                      PutTag _jspx_th_tiles_put_46 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_46.setPageContext(pageContext);_jspx_th_tiles_put_46.setParent(_jspx_th_tiles_insert_4);
                                      _jspx_th_tiles_put_46.setName("multiSelect");_jspx_th_tiles_put_46.setValue(item.isMultiSelect());
                                      _jspx_th_tiles_put_46.doStartTag();
                                      if (_jspx_th_tiles_put_46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_47 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_47.setPageContext(pageContext);_jspx_th_tiles_put_47.setParent(_jspx_th_tiles_insert_4);
                                      _jspx_th_tiles_put_47.setName("includeTD");_jspx_th_tiles_put_47.setValue("false");
                                      _jspx_th_tiles_put_47.doStartTag();
                                      if (_jspx_th_tiles_put_47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_48 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_48.setPageContext(pageContext);_jspx_th_tiles_put_48.setParent(_jspx_th_tiles_insert_4);
                                      // The item legend is passed as translateList.
                                      _jspx_th_tiles_put_48.setName("translateList");_jspx_th_tiles_put_48.setValue(item.getLegend());
                                      _jspx_th_tiles_put_48.doStartTag();
                                      if (_jspx_th_tiles_put_48.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0025);
                                    }
                                    while (_jspx_th_tiles_insert_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0022);
                                }
                                else if (item.getType().equalsIgnoreCase("Password"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0026);
                                  ((JspWriter)out).print(item.getAttribute());
                                  ((JspWriter)out).write(_jspx_html_0027);
                                  
                                  // The label text is the message keyed by the item label. The
                                  // layouts, by contrast, receive the label string itself.
                                  MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                                  _jspx_th_bean_message_3.setPageContext(pageContext);_jspx_th_bean_message_3.setParent(_jspx_th_logic_iterate_0);
                                  _jspx_th_bean_message_3.setKey(item.getLabel());
                                  _jspx_th_bean_message_3.doStartTag();
                                  if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0028);
                                  ((JspWriter)out).print(item.getAttribute());
                                  ((JspWriter)out).write(_jspx_html_0029);
                                }
                                else
                                {
                                  ((JspWriter)out).write(_jspx_html_0030);
                                  
                                  // Any type not matched above falls back to the text field
                                  // layout.
                                  InsertTag _jspx_th_tiles_insert_5 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_5.setPageContext(pageContext);_jspx_th_tiles_insert_5.setParent(_jspx_th_logic_iterate_0);
                                  _jspx_th_tiles_insert_5.setPage("/secure/layouts/textFieldLayout.jsp");_jspx_th_tiles_insert_5.setFlush(false);
                                  if (_jspx_th_tiles_insert_5.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_49 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_49.setPageContext(pageContext);_jspx_th_tiles_put_49.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_49.setName("property");_jspx_th_tiles_put_49.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_49.doStartTag();
                                      if (_jspx_th_tiles_put_49.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_50 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_50.setPageContext(pageContext);_jspx_th_tiles_put_50.setParent(_jspx_th_tiles_insert_5);
                                      // isReadOnly is fixed at "true" here and not taken from the
                                      // item.
                                      _jspx_th_tiles_put_50.setName("isReadOnly");_jspx_th_tiles_put_50.setValue("true");
                                      _jspx_th_tiles_put_50.doStartTag();
                                      if (_jspx_th_tiles_put_50.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_51 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_51.setPageContext(pageContext);_jspx_th_tiles_put_51.setParent(_jspx_th_tiles_insert_5);
                                      // isRequired is fixed at "false" here, unlike the other
                                      // read-only branches, which pass the item's flag.
                                      _jspx_th_tiles_put_51.setName("isRequired");_jspx_th_tiles_put_51.setValue("false");
                                      _jspx_th_tiles_put_51.doStartTag();
                                      if (_jspx_th_tiles_put_51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_52 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_52.setPageContext(pageContext);_jspx_th_tiles_put_52.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_52.setName("label");_jspx_th_tiles_put_52.setValue(item.getLabel());
                                      _jspx_th_tiles_put_52.doStartTag();
                                      if (_jspx_th_tiles_put_52.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_53 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_53.setPageContext(pageContext);_jspx_th_tiles_put_53.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_53.setName("size");_jspx_th_tiles_put_53.setValue("30");
                                      _jspx_th_tiles_put_53.doStartTag();
                                      if (_jspx_th_tiles_put_53.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_54 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_54.setPageContext(pageContext);_jspx_th_tiles_put_54.setParent(_jspx_th_tiles_insert_5);
                                      // In this branch units comes from the item, unlike Custom
                                      // and jsp items, which pass it empty.
                                      _jspx_th_tiles_put_54.setName("units");_jspx_th_tiles_put_54.setValue(item.getUnits());
                                      _jspx_th_tiles_put_54.doStartTag();
                                      if (_jspx_th_tiles_put_54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_55 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_55.setPageContext(pageContext);_jspx_th_tiles_put_55.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_55.setName("desc");_jspx_th_tiles_put_55.setValue(item.getDescription());
                                      _jspx_th_tiles_put_55.doStartTag();
                                      if (_jspx_th_tiles_put_55.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_56 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_56.setPageContext(pageContext);_jspx_th_tiles_put_56.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_56.setName("bean");_jspx_th_tiles_put_56.setValue(formName);
                                      _jspx_th_tiles_put_56.doStartTag();
                                      if (_jspx_th_tiles_put_56.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_57 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_57.setPageContext(pageContext);_jspx_th_tiles_put_57.setParent(_jspx_th_tiles_insert_5);
                                      _jspx_th_tiles_put_57.setName("includeTD");_jspx_th_tiles_put_57.setValue("false");
                                      _jspx_th_tiles_put_57.doStartTag();
                                      if (_jspx_th_tiles_put_57.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0031);
                                  ((JspWriter)out).write(_jspx_html_0032);
                                  ((JspWriter)out).write(_jspx_html_0033);
                                  ((JspWriter)out).print(item.getAttribute());
                                  ((JspWriter)out).write(_jspx_html_0027);
                                  
                                  // Message for the cell inside the HTML comment. It is still
                                  // resolved and written, so a SKIP_PAGE result here ends the page
                                  // like any visible tag.
                                  MessageTag _jspx_th_bean_message_4 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                                  _jspx_th_bean_message_4.setPageContext(pageContext);_jspx_th_bean_message_4.setParent(_jspx_th_logic_iterate_0);
                                  _jspx_th_bean_message_4.setKey(item.getLabel());
                                  _jspx_th_bean_message_4.doStartTag();
                                  if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0034);
                                  ((JspWriter)out).print(item.getAttribute());
                                  ((JspWriter)out).write(_jspx_html_0027);
                                  
                                  WriteTag _jspx_th_bean_write_0 = (WriteTag)_jspx_inited.get("_jspx_th_bean_write_0");
                                  _jspx_th_bean_write_0.setPageContext(pageContext);_jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                                  // Writes the form bean's property named by the item attribute
                                  // into the commented-out cell, looking up the bean by formName.
                                  _jspx_th_bean_write_0.setProperty(item.getAttribute());_jspx_th_bean_write_0.setName(formName);
                                  _jspx_th_bean_write_0.doStartTag();
                                  if (_jspx_th_bean_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0035);
                                }
                                ((JspWriter)out).write(_jspx_html_0036);
                                // In this panel only fields that were shown advance firstCat.
                                firstCat++;
                                ((JspWriter)out).write(_jspx_html_0037);
                              }
                              ((JspWriter)out).write(_jspx_html_0038);
                            }
                            ((JspWriter)out).write(_jspx_html_0010);
                            
                            // doAfterBody moves to the next element and publishes it under item,
                            // so the local must be read again. Without the next line, every pass
                            // would render the first element.
                            evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                            item = (PropertyItem)pageContext.findAttribute("item");
                          }
                          while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          // Restores the page writer only when a body buffer was pushed, under the
                          // same condition that guarded pushBody.
                          if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                          }
                        }
                        // Ends the iterate tag. A SKIP_PAGE result returns like every other tag.
                        if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        ((JspWriter)out).write(_jspx_html_0039);
                        // Closes the last open group. Example: with headers A then B, A's group is
                        // closed when B arrives and B's is closed here. If the last header was
                        // general, category is empty and nothing is written.
                        if (!category.equals("")) {
                          ((JspWriter)out).write(_jspx_html_0040);
                        }
                        ((JspWriter)out).write(_jspx_html_0041);
                        
                        MessageTag _jspx_th_bean_message_5 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                        _jspx_th_bean_message_5.setPageContext(pageContext);_jspx_th_bean_message_5.setParent(null);
                        // The back button label comes from the key button.back.
                        _jspx_th_bean_message_5.setKey("button.back");
                        _jspx_th_bean_message_5.doStartTag();
                        if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        ((JspWriter)out).write(_jspx_html_0042);
                      }
                      ((JspWriter)out).write(_jspx_html_0002);
                      
                      // Filter panel. showStockPanels holds only "yes" or "no", so exactly one of
                      // the two panels runs.
                      if (showStockPanels.equalsIgnoreCase("no"))
                      {
                        ((JspWriter)out).write(_jspx_html_0043);
                        
                        // Same state as in the read-only panel, declared again in its own block.
                        String category = "";
                        // In this panel every field item advances firstCat, whether it was shown
                        // or not.
                        int firstCat = 0;
                        ((JspWriter)out).write(_jspx_html_0010);
                        
                        // The same pooled iterate object. The read-only loop never runs in the
                        // same request as this one, so the two loops never share it at the same
                        // time.
                        IterateTag _jspx_th_logic_iterate_1 = (IterateTag)_jspx_inited.get("_jspx_th_logic_iterate_0");
                        _jspx_th_logic_iterate_1.setPageContext(pageContext);_jspx_th_logic_iterate_1.setParent(null);
                        _jspx_th_logic_iterate_1.setId("item");_jspx_th_logic_iterate_1.setName("attributeList_ext");_jspx_th_logic_iterate_1.setType("com.ibm.ws.console.core.item.PropertyItem");
                        int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
                        if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                        {
                          if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                          {
                            out = pageContext.pushBody();
                            _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
                            _jspx_th_logic_iterate_1.doInitBody();
                          }
                          // The first element, read after doStartTag and doInitBody have published
                          // it.
                          PropertyItem item = (PropertyItem)pageContext.findAttribute("item");
                          int evalDoAfterBody;
                          do
                          {
                            ((JspWriter)out).write(_jspx_html_0010);
                            
                            if (item.getCategoryId() != null)
                            {
                              ((JspWriter)out).write(_jspx_html_0011);
                              // Same closing rule as in the read-only panel. Note that firstCat
                              // here also counts hidden fields.
                              if (((!category.equals(item.getCategoryId())) && (!category.equals(""))) || ((item.getCategoryId().equalsIgnoreCase("general")) && (firstCat != 0)))
                              {
                                ((JspWriter)out).write(_jspx_html_0012);
                              }
                              if (!item.getCategoryId().equalsIgnoreCase("general"))
                              {
                                category = item.getCategoryId();
                                ((JspWriter)out).write(_jspx_html_0044);
                                
                                // Legend message keyed by the category id. Its parent is this
                                // panel's iterate handler.
                                MessageTag _jspx_th_bean_message_6 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                                _jspx_th_bean_message_6.setPageContext(pageContext);_jspx_th_bean_message_6.setParent(_jspx_th_logic_iterate_1);
                                _jspx_th_bean_message_6.setKey(item.getCategoryId());
                                _jspx_th_bean_message_6.doStartTag();
                                if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                  return;
                                }
                                ((JspWriter)out).write(_jspx_html_0014);
                                ((JspWriter)out).print(item.getCategoryId());
                                ((JspWriter)out).write(_jspx_html_0015);
                              }
                              else
                              {
                                // No open group now, so the final close after the loop is skipped
                                // unless a later header opens one.
                                category = "";
                              }
                            }
                            else
                            {
                              ((JspWriter)out).write(_jspx_html_0003);
                              
                              // Same display-name derivation as in the read-only panel, again
                              // requiring a non-null attribute.
                              jsp_att = item.getAttribute();
                              String displayName;
                              if ((jsp_att.equals(" ")) || (jsp_att.equals(""))) {
                                displayName = item.getLabel();
                              } else {
                                displayName = fullBundle + jsp_att;
                              }
                              String icon = item.getIcon();
                              
                              boolean showIcon = true;
                              if ((icon != null) && ((icon == null) || (!icon.equals(""))))
                              {
                                // Same icon rule as in the read-only panel: "ND" depends on the
                                // product and cell checks, "PME" on the product, and any other
                                // non-empty icon hides the row.
                                if ((icon.equals("ND")) && (wasProd.productPresent(icon)))
                                {
                                  WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                                  RepositoryContext wrkspcCntx = (RepositoryContext)session.getAttribute("currentCellContext");
                                  
                                  try
                                  {
                                    if (util.isStandAloneCell(wrkspcCntx)) {
                                      showIcon = false;
                                    } else {
                                      showIcon = true;
                                    }
                                  }
                                  catch (Exception e)
                                  {
                                    // The failure is printed and the row is hidden, as in the
                                    // read-only panel.
                                    System.out.println("exception in util.isStandAloneCell " + e.toString());
                                    showIcon = false;
                                  }
                                }
                                else if ((icon.equals("PME")) && (wasProd.productPresent(icon))) {
                                  showIcon = true;
                                } else {
                                  showIcon = false;
                                }
                              }
                              else
                              {
                                String iconDesc = "BASE";
                              }
                              
                              // Shown fields open a row and a cell, then render by type.
                              if (showIcon)
                              {
                                ((JspWriter)out).write(_jspx_html_0045);
                                
                                // Read once per item. isRequired and readOnly are passed to the
                                // layouts as the item provides them, so each field decides for
                                // itself whether it is editable.
                                String isRequired = item.getRequired();
                                String dataType = item.getType();
                                String readOnly = item.getReadOnly();
                                
                                ((JspWriter)out).write(_jspx_html_0046);
                                
                                // The type checks below are separate ifs, not else-if. Because the
                                // type names are distinct, at most one matches; an unmatched type
                                // writes only the separators between the checks.
                                if (dataType.equalsIgnoreCase("Text"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_6 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_6.setPageContext(pageContext);_jspx_th_tiles_insert_6.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_6.setPage("/secure/layouts/textFieldLayout.jsp");_jspx_th_tiles_insert_6.setFlush(false);
                                  if (_jspx_th_tiles_insert_6.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_58 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_58.setPageContext(pageContext);_jspx_th_tiles_put_58.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_58.setName("property");_jspx_th_tiles_put_58.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_58.doStartTag();
                                      if (_jspx_th_tiles_put_58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_59 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_59.setPageContext(pageContext);_jspx_th_tiles_put_59.setParent(_jspx_th_tiles_insert_6);
                                      // readOnly comes from the item here, unlike the fixed "true"
                                      // used in the read-only panel.
                                      _jspx_th_tiles_put_59.setName("isReadOnly");_jspx_th_tiles_put_59.setValue(readOnly);
                                      _jspx_th_tiles_put_59.doStartTag();
                                      if (_jspx_th_tiles_put_59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_60 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_60.setPageContext(pageContext);_jspx_th_tiles_put_60.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_60.setName("isRequired");_jspx_th_tiles_put_60.setValue(isRequired);
                                      _jspx_th_tiles_put_60.doStartTag();
                                      if (_jspx_th_tiles_put_60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_61 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_61.setPageContext(pageContext);_jspx_th_tiles_put_61.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_61.setName("label");_jspx_th_tiles_put_61.setValue(item.getLabel());
                                      _jspx_th_tiles_put_61.doStartTag();
                                      if (_jspx_th_tiles_put_61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_62 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_62.setPageContext(pageContext);_jspx_th_tiles_put_62.setParent(_jspx_th_tiles_insert_6);
                                      // Text fields get size "30".
                                      _jspx_th_tiles_put_62.setName("size");_jspx_th_tiles_put_62.setValue("30");
                                      _jspx_th_tiles_put_62.doStartTag();
                                      if (_jspx_th_tiles_put_62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_63 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_63.setPageContext(pageContext);_jspx_th_tiles_put_63.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_63.setName("units");_jspx_th_tiles_put_63.setValue(item.getUnits());
                                      _jspx_th_tiles_put_63.doStartTag();
                                      if (_jspx_th_tiles_put_63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_64 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_64.setPageContext(pageContext);_jspx_th_tiles_put_64.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_64.setName("desc");_jspx_th_tiles_put_64.setValue(item.getDescription());
                                      _jspx_th_tiles_put_64.doStartTag();
                                      if (_jspx_th_tiles_put_64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_65 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_65.setPageContext(pageContext);_jspx_th_tiles_put_65.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_65.setName("bean");_jspx_th_tiles_put_65.setValue(formName);
                                      _jspx_th_tiles_put_65.doStartTag();
                                      if (_jspx_th_tiles_put_65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_66 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_66.setPageContext(pageContext);_jspx_th_tiles_put_66.setParent(_jspx_th_tiles_insert_6);
                                      _jspx_th_tiles_put_66.setName("includeTD");_jspx_th_tiles_put_66.setValue("false");
                                      _jspx_th_tiles_put_66.doStartTag();
                                      if (_jspx_th_tiles_put_66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                // TextMedium uses the same text layout; only the size differs.
                                if (dataType.equalsIgnoreCase("TextMedium"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_7 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_7.setPageContext(pageContext);_jspx_th_tiles_insert_7.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_7.setPage("/secure/layouts/textFieldLayout.jsp");_jspx_th_tiles_insert_7.setFlush(false);
                                  if (_jspx_th_tiles_insert_7.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_67 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_67.setPageContext(pageContext);_jspx_th_tiles_put_67.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_67.setName("property");_jspx_th_tiles_put_67.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_67.doStartTag();
                                      if (_jspx_th_tiles_put_67.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_68 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_68.setPageContext(pageContext);_jspx_th_tiles_put_68.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_68.setName("isReadOnly");_jspx_th_tiles_put_68.setValue(readOnly);
                                      _jspx_th_tiles_put_68.doStartTag();
                                      if (_jspx_th_tiles_put_68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_69 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_69.setPageContext(pageContext);_jspx_th_tiles_put_69.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_69.setName("isRequired");_jspx_th_tiles_put_69.setValue(isRequired);
                                      _jspx_th_tiles_put_69.doStartTag();
                                      if (_jspx_th_tiles_put_69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_70 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_70.setPageContext(pageContext);_jspx_th_tiles_put_70.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_70.setName("label");_jspx_th_tiles_put_70.setValue(item.getLabel());
                                      _jspx_th_tiles_put_70.doStartTag();
                                      if (_jspx_th_tiles_put_70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_71 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_71.setPageContext(pageContext);_jspx_th_tiles_put_71.setParent(_jspx_th_tiles_insert_7);
                                      // Example of the only difference among the three text types:
                                      // Text gets "30", TextMedium "60" and TextLong "90".
                                      _jspx_th_tiles_put_71.setName("size");_jspx_th_tiles_put_71.setValue("60");
                                      _jspx_th_tiles_put_71.doStartTag();
                                      if (_jspx_th_tiles_put_71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_72 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_72.setPageContext(pageContext);_jspx_th_tiles_put_72.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_72.setName("units");_jspx_th_tiles_put_72.setValue(item.getUnits());
                                      _jspx_th_tiles_put_72.doStartTag();
                                      if (_jspx_th_tiles_put_72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_73 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_73.setPageContext(pageContext);_jspx_th_tiles_put_73.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_73.setName("desc");_jspx_th_tiles_put_73.setValue(item.getDescription());
                                      _jspx_th_tiles_put_73.doStartTag();
                                      if (_jspx_th_tiles_put_73.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_74 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_74.setPageContext(pageContext);_jspx_th_tiles_put_74.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_74.setName("bean");_jspx_th_tiles_put_74.setValue(formName);
                                      _jspx_th_tiles_put_74.doStartTag();
                                      if (_jspx_th_tiles_put_74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_75 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_75.setPageContext(pageContext);_jspx_th_tiles_put_75.setParent(_jspx_th_tiles_insert_7);
                                      _jspx_th_tiles_put_75.setName("includeTD");_jspx_th_tiles_put_75.setValue("false");
                                      _jspx_th_tiles_put_75.doStartTag();
                                      if (_jspx_th_tiles_put_75.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                // TextLong uses the same text layout with the widest size.
                                if (dataType.equalsIgnoreCase("TextLong"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_8 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_8.setPageContext(pageContext);_jspx_th_tiles_insert_8.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_8.setPage("/secure/layouts/textFieldLayout.jsp");_jspx_th_tiles_insert_8.setFlush(false);
                                  if (_jspx_th_tiles_insert_8.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_76 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_76.setPageContext(pageContext);_jspx_th_tiles_put_76.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_76.setName("property");_jspx_th_tiles_put_76.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_76.doStartTag();
                                      if (_jspx_th_tiles_put_76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_77 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_77.setPageContext(pageContext);_jspx_th_tiles_put_77.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_77.setName("isReadOnly");_jspx_th_tiles_put_77.setValue(readOnly);
                                      _jspx_th_tiles_put_77.doStartTag();
                                      if (_jspx_th_tiles_put_77.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_78 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_78.setPageContext(pageContext);_jspx_th_tiles_put_78.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_78.setName("isRequired");_jspx_th_tiles_put_78.setValue(isRequired);
                                      _jspx_th_tiles_put_78.doStartTag();
                                      if (_jspx_th_tiles_put_78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_79 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_79.setPageContext(pageContext);_jspx_th_tiles_put_79.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_79.setName("label");_jspx_th_tiles_put_79.setValue(item.getLabel());
                                      _jspx_th_tiles_put_79.doStartTag();
                                      if (_jspx_th_tiles_put_79.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_80 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_80.setPageContext(pageContext);_jspx_th_tiles_put_80.setParent(_jspx_th_tiles_insert_8);
                                      // Size "90" for TextLong.
                                      _jspx_th_tiles_put_80.setName("size");_jspx_th_tiles_put_80.setValue("90");
                                      _jspx_th_tiles_put_80.doStartTag();
                                      if (_jspx_th_tiles_put_80.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_81 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_81.setPageContext(pageContext);_jspx_th_tiles_put_81.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_81.setName("units");_jspx_th_tiles_put_81.setValue(item.getUnits());
                                      _jspx_th_tiles_put_81.doStartTag();
                                      if (_jspx_th_tiles_put_81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_82 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_82.setPageContext(pageContext);_jspx_th_tiles_put_82.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_82.setName("desc");_jspx_th_tiles_put_82.setValue(item.getDescription());
                                      _jspx_th_tiles_put_82.doStartTag();
                                      if (_jspx_th_tiles_put_82.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_83 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_83.setPageContext(pageContext);_jspx_th_tiles_put_83.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_83.setName("bean");_jspx_th_tiles_put_83.setValue(formName);
                                      _jspx_th_tiles_put_83.doStartTag();
                                      if (_jspx_th_tiles_put_83.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_84 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_84.setPageContext(pageContext);_jspx_th_tiles_put_84.setParent(_jspx_th_tiles_insert_8);
                                      _jspx_th_tiles_put_84.setName("includeTD");_jspx_th_tiles_put_84.setValue("false");
                                      _jspx_th_tiles_put_84.doStartTag();
                                      if (_jspx_th_tiles_put_84.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0049);
                                // TextArea items use the text area layout.
                                if (dataType.equalsIgnoreCase("TextArea"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_9 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_9.setPageContext(pageContext);_jspx_th_tiles_insert_9.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_9.setPage("/secure/layouts/textAreaLayout.jsp");_jspx_th_tiles_insert_9.setFlush(false);
                                  if (_jspx_th_tiles_insert_9.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_85 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_85.setPageContext(pageContext);_jspx_th_tiles_put_85.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_85.setName("property");_jspx_th_tiles_put_85.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_85.doStartTag();
                                      if (_jspx_th_tiles_put_85.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_86 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_86.setPageContext(pageContext);_jspx_th_tiles_put_86.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_86.setName("isReadOnly");_jspx_th_tiles_put_86.setValue(readOnly);
                                      _jspx_th_tiles_put_86.doStartTag();
                                      if (_jspx_th_tiles_put_86.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_87 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_87.setPageContext(pageContext);_jspx_th_tiles_put_87.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_87.setName("isRequired");_jspx_th_tiles_put_87.setValue(isRequired);
                                      _jspx_th_tiles_put_87.doStartTag();
                                      if (_jspx_th_tiles_put_87.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_88 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_88.setPageContext(pageContext);_jspx_th_tiles_put_88.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_88.setName("label");_jspx_th_tiles_put_88.setValue(item.getLabel());
                                      _jspx_th_tiles_put_88.doStartTag();
                                      if (_jspx_th_tiles_put_88.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_89 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_89.setPageContext(pageContext);_jspx_th_tiles_put_89.setParent(_jspx_th_tiles_insert_9);
                                      // size "5" for TextArea, in contrast to the widths given to
                                      // the text field types.
                                      _jspx_th_tiles_put_89.setName("size");_jspx_th_tiles_put_89.setValue("5");
                                      _jspx_th_tiles_put_89.doStartTag();
                                      if (_jspx_th_tiles_put_89.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_90 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_90.setPageContext(pageContext);_jspx_th_tiles_put_90.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_90.setName("units");_jspx_th_tiles_put_90.setValue(item.getUnits());
                                      _jspx_th_tiles_put_90.doStartTag();
                                      if (_jspx_th_tiles_put_90.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_91 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_91.setPageContext(pageContext);_jspx_th_tiles_put_91.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_91.setName("desc");_jspx_th_tiles_put_91.setValue(item.getDescription());
                                      _jspx_th_tiles_put_91.doStartTag();
                                      if (_jspx_th_tiles_put_91.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_92 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_92.setPageContext(pageContext);_jspx_th_tiles_put_92.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_92.setName("bean");_jspx_th_tiles_put_92.setValue(formName);
                                      _jspx_th_tiles_put_92.doStartTag();
                                      if (_jspx_th_tiles_put_92.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_93 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_93.setPageContext(pageContext);_jspx_th_tiles_put_93.setParent(_jspx_th_tiles_insert_9);
                                      _jspx_th_tiles_put_93.setName("includeTD");_jspx_th_tiles_put_93.setValue("false");
                                      _jspx_th_tiles_put_93.doStartTag();
                                      if (_jspx_th_tiles_put_93.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0050);
                                
                                // checkbox items use the check box layout, with the same set of
                                // values as the text types.
                                if (dataType.equalsIgnoreCase("checkbox"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_10 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_10.setPageContext(pageContext);_jspx_th_tiles_insert_10.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_10.setPage("/secure/layouts/checkBoxLayout.jsp");_jspx_th_tiles_insert_10.setFlush(false);
                                  if (_jspx_th_tiles_insert_10.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_94 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_94.setPageContext(pageContext);_jspx_th_tiles_put_94.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_94.setName("property");_jspx_th_tiles_put_94.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_94.doStartTag();
                                      if (_jspx_th_tiles_put_94.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_95 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_95.setPageContext(pageContext);_jspx_th_tiles_put_95.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_95.setName("isReadOnly");_jspx_th_tiles_put_95.setValue(readOnly);
                                      _jspx_th_tiles_put_95.doStartTag();
                                      if (_jspx_th_tiles_put_95.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_96 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_96.setPageContext(pageContext);_jspx_th_tiles_put_96.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_96.setName("isRequired");_jspx_th_tiles_put_96.setValue(isRequired);
                                      _jspx_th_tiles_put_96.doStartTag();
                                      if (_jspx_th_tiles_put_96.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_97 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_97.setPageContext(pageContext);_jspx_th_tiles_put_97.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_97.setName("label");_jspx_th_tiles_put_97.setValue(item.getLabel());
                                      _jspx_th_tiles_put_97.doStartTag();
                                      if (_jspx_th_tiles_put_97.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_98 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_98.setPageContext(pageContext);_jspx_th_tiles_put_98.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_98.setName("size");_jspx_th_tiles_put_98.setValue("30");
                                      _jspx_th_tiles_put_98.doStartTag();
                                      if (_jspx_th_tiles_put_98.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_99 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_99.setPageContext(pageContext);_jspx_th_tiles_put_99.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_99.setName("units");_jspx_th_tiles_put_99.setValue(item.getUnits());
                                      _jspx_th_tiles_put_99.doStartTag();
                                      if (_jspx_th_tiles_put_99.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_100 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_100.setPageContext(pageContext);_jspx_th_tiles_put_100.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_100.setName("desc");_jspx_th_tiles_put_100.setValue(item.getDescription());
                                      _jspx_th_tiles_put_100.doStartTag();
                                      if (_jspx_th_tiles_put_100.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_101 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_101.setPageContext(pageContext);_jspx_th_tiles_put_101.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_101.setName("bean");_jspx_th_tiles_put_101.setValue(formName);
                                      _jspx_th_tiles_put_101.doStartTag();
                                      if (_jspx_th_tiles_put_101.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_102 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_102.setPageContext(pageContext);_jspx_th_tiles_put_102.setParent(_jspx_th_tiles_insert_10);
                                      _jspx_th_tiles_put_102.setName("includeTD");_jspx_th_tiles_put_102.setValue("false");
                                      _jspx_th_tiles_put_102.doStartTag();
                                      if (_jspx_th_tiles_put_102.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0050);
                                
                                // Password in this panel includes the password layout, not the
                                // asterisk cell used by the read-only panel.
                                if (dataType.equalsIgnoreCase("Password"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_11 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_11.setPageContext(pageContext);_jspx_th_tiles_insert_11.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_11.setPage("/secure/layouts/passwordLayout.jsp");_jspx_th_tiles_insert_11.setFlush(false);
                                  if (_jspx_th_tiles_insert_11.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_103 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_103.setPageContext(pageContext);_jspx_th_tiles_put_103.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_103.setName("property");_jspx_th_tiles_put_103.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_103.doStartTag();
                                      if (_jspx_th_tiles_put_103.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_104 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_104.setPageContext(pageContext);_jspx_th_tiles_put_104.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_104.setName("isReadOnly");_jspx_th_tiles_put_104.setValue(readOnly);
                                      _jspx_th_tiles_put_104.doStartTag();
                                      if (_jspx_th_tiles_put_104.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_105 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_105.setPageContext(pageContext);_jspx_th_tiles_put_105.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_105.setName("isRequired");_jspx_th_tiles_put_105.setValue(isRequired);
                                      _jspx_th_tiles_put_105.doStartTag();
                                      if (_jspx_th_tiles_put_105.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_106 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_106.setPageContext(pageContext);_jspx_th_tiles_put_106.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_106.setName("label");_jspx_th_tiles_put_106.setValue(item.getLabel());
                                      _jspx_th_tiles_put_106.doStartTag();
                                      if (_jspx_th_tiles_put_106.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_107 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_107.setPageContext(pageContext);_jspx_th_tiles_put_107.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_107.setName("size");_jspx_th_tiles_put_107.setValue("30");
                                      _jspx_th_tiles_put_107.doStartTag();
                                      if (_jspx_th_tiles_put_107.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_108 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_108.setPageContext(pageContext);_jspx_th_tiles_put_108.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_108.setName("units");_jspx_th_tiles_put_108.setValue(item.getUnits());
                                      _jspx_th_tiles_put_108.doStartTag();
                                      if (_jspx_th_tiles_put_108.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_109 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_109.setPageContext(pageContext);_jspx_th_tiles_put_109.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_109.setName("desc");_jspx_th_tiles_put_109.setValue(item.getDescription());
                                      _jspx_th_tiles_put_109.doStartTag();
                                      if (_jspx_th_tiles_put_109.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_110 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_110.setPageContext(pageContext);_jspx_th_tiles_put_110.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_110.setName("bean");_jspx_th_tiles_put_110.setValue(formName);
                                      _jspx_th_tiles_put_110.doStartTag();
                                      if (_jspx_th_tiles_put_110.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_111 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_111.setPageContext(pageContext);_jspx_th_tiles_put_111.setParent(_jspx_th_tiles_insert_11);
                                      _jspx_th_tiles_put_111.setName("includeTD");_jspx_th_tiles_put_111.setValue("false");
                                      _jspx_th_tiles_put_111.doStartTag();
                                      if (_jspx_th_tiles_put_111.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                // Custom items in this panel pass the same values as in the
                                // read-only panel, except readOnly.
                                if (dataType.equalsIgnoreCase("Custom"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_12 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_12.setPageContext(pageContext);_jspx_th_tiles_insert_12.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_12.setPage("/secure/layouts/customLayout.jsp");_jspx_th_tiles_insert_12.setFlush(false);
                                  if (_jspx_th_tiles_insert_12.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_112 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_112.setPageContext(pageContext);_jspx_th_tiles_put_112.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_112.setName("label");_jspx_th_tiles_put_112.setValue(item.getLabel());
                                      _jspx_th_tiles_put_112.doStartTag();
                                      if (_jspx_th_tiles_put_112.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_113 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_113.setPageContext(pageContext);_jspx_th_tiles_put_113.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_113.setName("desc");_jspx_th_tiles_put_113.setValue(item.getDescription());
                                      _jspx_th_tiles_put_113.doStartTag();
                                      if (_jspx_th_tiles_put_113.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_114 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_114.setPageContext(pageContext);_jspx_th_tiles_put_114.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_114.setName("bean");_jspx_th_tiles_put_114.setValue(formName);
                                      _jspx_th_tiles_put_114.doStartTag();
                                      if (_jspx_th_tiles_put_114.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_115 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_115.setPageContext(pageContext);_jspx_th_tiles_put_115.setParent(_jspx_th_tiles_insert_12);
                                      // readOnly comes from the item, where the read-only panel
                                      // fixes it at "true".
                                      _jspx_th_tiles_put_115.setName("readOnly");_jspx_th_tiles_put_115.setValue(readOnly);
                                      _jspx_th_tiles_put_115.doStartTag();
                                      if (_jspx_th_tiles_put_115.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_116 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_116.setPageContext(pageContext);_jspx_th_tiles_put_116.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_116.setName("jspPage");_jspx_th_tiles_put_116.setValue(item.getUnits());
                                      _jspx_th_tiles_put_116.doStartTag();
                                      if (_jspx_th_tiles_put_116.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_117 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_117.setPageContext(pageContext);_jspx_th_tiles_put_117.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_117.setName("size");_jspx_th_tiles_put_117.setValue("30");
                                      _jspx_th_tiles_put_117.doStartTag();
                                      if (_jspx_th_tiles_put_117.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_118 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_118.setPageContext(pageContext);_jspx_th_tiles_put_118.setParent(_jspx_th_tiles_insert_12);
                                      // Empty units, because the item's units value is passed as
                                      // jspPage.
                                      _jspx_th_tiles_put_118.setName("units");_jspx_th_tiles_put_118.setValue("");
                                      _jspx_th_tiles_put_118.doStartTag();
                                      if (_jspx_th_tiles_put_118.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_119 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_119.setPageContext(pageContext);_jspx_th_tiles_put_119.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_119.setName("property");_jspx_th_tiles_put_119.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_119.doStartTag();
                                      if (_jspx_th_tiles_put_119.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_120 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_120.setPageContext(pageContext);_jspx_th_tiles_put_120.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_120.setName("isRequired");_jspx_th_tiles_put_120.setValue(item.getRequired());
                                      _jspx_th_tiles_put_120.doStartTag();
                                      if (_jspx_th_tiles_put_120.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_121 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_121.setPageContext(pageContext);_jspx_th_tiles_put_121.setParent(_jspx_th_tiles_insert_12);
                                      _jspx_th_tiles_put_121.setName("includeTD");_jspx_th_tiles_put_121.setValue("false");
                                      _jspx_th_tiles_put_121.doStartTag();
                                      if (_jspx_th_tiles_put_121.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                // jsp items include the page named by the item's units value.
                                if (dataType.equalsIgnoreCase("jsp"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_13 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_13.setPageContext(pageContext);_jspx_th_tiles_insert_13.setParent(_jspx_th_logic_iterate_1);
                                  // units must hold a page path, since it is the page the insert
                                  // includes.
                                  _jspx_th_tiles_insert_13.setPage(item.getUnits());_jspx_th_tiles_insert_13.setFlush(false);
                                  if (_jspx_th_tiles_insert_13.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_122 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_122.setPageContext(pageContext);_jspx_th_tiles_put_122.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_122.setName("label");_jspx_th_tiles_put_122.setValue(item.getLabel());
                                      _jspx_th_tiles_put_122.doStartTag();
                                      if (_jspx_th_tiles_put_122.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_123 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_123.setPageContext(pageContext);_jspx_th_tiles_put_123.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_123.setName("desc");_jspx_th_tiles_put_123.setValue(item.getDescription());
                                      _jspx_th_tiles_put_123.doStartTag();
                                      if (_jspx_th_tiles_put_123.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_124 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_124.setPageContext(pageContext);_jspx_th_tiles_put_124.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_124.setName("bean");_jspx_th_tiles_put_124.setValue(formName);
                                      _jspx_th_tiles_put_124.doStartTag();
                                      if (_jspx_th_tiles_put_124.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_125 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_125.setPageContext(pageContext);_jspx_th_tiles_put_125.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_125.setName("readOnly");_jspx_th_tiles_put_125.setValue(readOnly);
                                      _jspx_th_tiles_put_125.doStartTag();
                                      if (_jspx_th_tiles_put_125.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_126 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_126.setPageContext(pageContext);_jspx_th_tiles_put_126.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_126.setName("jspPage");_jspx_th_tiles_put_126.setValue(item.getUnits());
                                      _jspx_th_tiles_put_126.doStartTag();
                                      if (_jspx_th_tiles_put_126.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_127 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_127.setPageContext(pageContext);_jspx_th_tiles_put_127.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_127.setName("size");_jspx_th_tiles_put_127.setValue("30");
                                      _jspx_th_tiles_put_127.doStartTag();
                                      if (_jspx_th_tiles_put_127.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_128 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_128.setPageContext(pageContext);_jspx_th_tiles_put_128.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_128.setName("units");_jspx_th_tiles_put_128.setValue("");
                                      _jspx_th_tiles_put_128.doStartTag();
                                      if (_jspx_th_tiles_put_128.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_129 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_129.setPageContext(pageContext);_jspx_th_tiles_put_129.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_129.setName("property");_jspx_th_tiles_put_129.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_129.doStartTag();
                                      if (_jspx_th_tiles_put_129.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_130 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_130.setPageContext(pageContext);_jspx_th_tiles_put_130.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_130.setName("isRequired");_jspx_th_tiles_put_130.setValue(item.getRequired());
                                      _jspx_th_tiles_put_130.doStartTag();
                                      if (_jspx_th_tiles_put_130.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_131 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_131.setPageContext(pageContext);_jspx_th_tiles_put_131.setParent(_jspx_th_tiles_insert_13);
                                      _jspx_th_tiles_put_131.setName("includeTD");_jspx_th_tiles_put_131.setValue("false");
                                      _jspx_th_tiles_put_131.doStartTag();
                                      if (_jspx_th_tiles_put_131.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0050);
                                // select items in this panel rebuild the session vectors as in the
                                // read-only panel, but tokenize differently.
                                if (dataType.equalsIgnoreCase("select"))
                                {
                                  try
                                  {
                                    session.removeAttribute("valueVector");
                                    session.removeAttribute("descVector");
                                  }
                                  catch (Exception noSuchExc) {}
                                  
                                  // Splits on ',' only, unlike the read-only panel's ";,".
                                  // Example: "Low;Medium,High" gives two entries here,
                                  // "Low;Medium" and "High".
                                  StringTokenizer descToken = new StringTokenizer(item.getEnumDesc(), ",");
                                  Vector descVector = new Vector();
                                  while (descToken.hasMoreTokens()) {
                                    descVector.addElement(descToken.nextToken());
                                  }
                                  // Values are split the same way and pair by position with the
                                  // descriptions.
                                  StringTokenizer valueToken = new StringTokenizer(item.getEnumValues(), ",");
                                  Vector valueVector = new Vector();
                                  while (valueToken.hasMoreTokens()) {
                                    valueVector.addElement(valueToken.nextToken());
                                  }
                                  session.setAttribute("descVector", descVector);
                                  session.setAttribute("valueVector", valueVector);
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_14 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_14.setPageContext(pageContext);_jspx_th_tiles_insert_14.setParent(_jspx_th_logic_iterate_1);
                                  // Submit layout. Here the vectors are not passed as puts; only
                                  // the session copies set just above carry them.
                                  _jspx_th_tiles_insert_14.setPage("/secure/layouts/submitLayout.jsp");_jspx_th_tiles_insert_14.setFlush(false);
                                  if (_jspx_th_tiles_insert_14.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_132 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_132.setPageContext(pageContext);_jspx_th_tiles_put_132.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_132.setName("property");_jspx_th_tiles_put_132.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_132.doStartTag();
                                      if (_jspx_th_tiles_put_132.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_133 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_133.setPageContext(pageContext);_jspx_th_tiles_put_133.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_133.setName("readOnly");_jspx_th_tiles_put_133.setValue(readOnly);
                                      _jspx_th_tiles_put_133.doStartTag();
                                      if (_jspx_th_tiles_put_133.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_134 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_134.setPageContext(pageContext);_jspx_th_tiles_put_134.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_134.setName("isRequired");_jspx_th_tiles_put_134.setValue(isRequired);
                                      _jspx_th_tiles_put_134.doStartTag();
                                      if (_jspx_th_tiles_put_134.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_135 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_135.setPageContext(pageContext);_jspx_th_tiles_put_135.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_135.setName("label");_jspx_th_tiles_put_135.setValue(item.getLabel());
                                      _jspx_th_tiles_put_135.doStartTag();
                                      if (_jspx_th_tiles_put_135.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_136 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_136.setPageContext(pageContext);_jspx_th_tiles_put_136.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_136.setName("size");_jspx_th_tiles_put_136.setValue("30");
                                      _jspx_th_tiles_put_136.doStartTag();
                                      if (_jspx_th_tiles_put_136.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_137 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_137.setPageContext(pageContext);_jspx_th_tiles_put_137.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_137.setName("units");_jspx_th_tiles_put_137.setValue("");
                                      _jspx_th_tiles_put_137.doStartTag();
                                      if (_jspx_th_tiles_put_137.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_138 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_138.setPageContext(pageContext);_jspx_th_tiles_put_138.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_138.setName("desc");_jspx_th_tiles_put_138.setValue(item.getDescription());
                                      _jspx_th_tiles_put_138.doStartTag();
                                      if (_jspx_th_tiles_put_138.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_139 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_139.setPageContext(pageContext);_jspx_th_tiles_put_139.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_139.setName("bean");_jspx_th_tiles_put_139.setValue(formName);
                                      _jspx_th_tiles_put_139.doStartTag();
                                      if (_jspx_th_tiles_put_139.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_140 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_140.setPageContext(pageContext);_jspx_th_tiles_put_140.setParent(_jspx_th_tiles_insert_14);
                                      _jspx_th_tiles_put_140.setName("includeTD");_jspx_th_tiles_put_140.setValue("false");
                                      _jspx_th_tiles_put_140.doStartTag();
                                      if (_jspx_th_tiles_put_140.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                if (dataType.equalsIgnoreCase("Dynamicselect"))
                                {
                                  try
                                  {
                                    session.removeAttribute("valueVector");
                                    session.removeAttribute("descVector");
                                  }
                                  catch (Exception noSuchExc) {}
                                  
                                  // Dynamicselect here copies named session Vectors exactly as in
                                  // the read-only panel.
                                  Vector valueVector = (Vector)session.getAttribute(item.getEnumValues());
                                  session.setAttribute("descVector", (Vector)session.getAttribute(item.getEnumDesc()));
                                  session.setAttribute("valueVector", valueVector);
                                  ((JspWriter)out).write(_jspx_html_0021);
                                  
                                  InsertTag _jspx_th_tiles_insert_15 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_15.setPageContext(pageContext);_jspx_th_tiles_insert_15.setParent(_jspx_th_logic_iterate_1);
                                  _jspx_th_tiles_insert_15.setPage("/secure/layouts/dynamicSelectionLayout.jsp");_jspx_th_tiles_insert_15.setFlush(false);
                                  if (_jspx_th_tiles_insert_15.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_141 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_141.setPageContext(pageContext);_jspx_th_tiles_put_141.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_141.setName("property");_jspx_th_tiles_put_141.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_141.doStartTag();
                                      if (_jspx_th_tiles_put_141.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_142 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_142.setPageContext(pageContext);_jspx_th_tiles_put_142.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_142.setName("readOnly");_jspx_th_tiles_put_142.setValue(readOnly);
                                      _jspx_th_tiles_put_142.doStartTag();
                                      if (_jspx_th_tiles_put_142.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_143 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_143.setPageContext(pageContext);_jspx_th_tiles_put_143.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_143.setName("isRequired");_jspx_th_tiles_put_143.setValue(isRequired);
                                      _jspx_th_tiles_put_143.doStartTag();
                                      if (_jspx_th_tiles_put_143.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_144 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_144.setPageContext(pageContext);_jspx_th_tiles_put_144.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_144.setName("label");_jspx_th_tiles_put_144.setValue(item.getLabel());
                                      _jspx_th_tiles_put_144.doStartTag();
                                      if (_jspx_th_tiles_put_144.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_145 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_145.setPageContext(pageContext);_jspx_th_tiles_put_145.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_145.setName("size");_jspx_th_tiles_put_145.setValue("30");
                                      _jspx_th_tiles_put_145.doStartTag();
                                      if (_jspx_th_tiles_put_145.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_146 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_146.setPageContext(pageContext);_jspx_th_tiles_put_146.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_146.setName("units");_jspx_th_tiles_put_146.setValue("");
                                      _jspx_th_tiles_put_146.doStartTag();
                                      if (_jspx_th_tiles_put_146.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_147 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_147.setPageContext(pageContext);_jspx_th_tiles_put_147.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_147.setName("desc");_jspx_th_tiles_put_147.setValue(item.getDescription());
                                      _jspx_th_tiles_put_147.doStartTag();
                                      if (_jspx_th_tiles_put_147.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_148 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_148.setPageContext(pageContext);_jspx_th_tiles_put_148.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_148.setName("bean");_jspx_th_tiles_put_148.setValue(formName);
                                      _jspx_th_tiles_put_148.doStartTag();
                                      if (_jspx_th_tiles_put_148.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_149 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_149.setPageContext(pageContext);_jspx_th_tiles_put_149.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_149.setName("multiSelect");_jspx_th_tiles_put_149.setValue(item.isMultiSelect());
                                      _jspx_th_tiles_put_149.doStartTag();
                                      if (_jspx_th_tiles_put_149.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_150 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_150.setPageContext(pageContext);_jspx_th_tiles_put_150.setParent(_jspx_th_tiles_insert_15);
                                      _jspx_th_tiles_put_150.setName("includeTD");_jspx_th_tiles_put_150.setValue("false");
                                      _jspx_th_tiles_put_150.doStartTag();
                                      if (_jspx_th_tiles_put_150.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0048);
                                // Tests item.getType(), which holds the same value as dataType.
                                if (item.getType().equalsIgnoreCase("CustomDynamicSelect"))
                                {
                                  ((JspWriter)out).write(_jspx_html_0018);
                                  
                                  InsertTag _jspx_th_tiles_insert_16 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_16.setPageContext(pageContext);_jspx_th_tiles_insert_16.setParent(_jspx_th_logic_iterate_1);
                                  // The same layout page as the read-only CustomDynamicSelect
                                  // branch, with the same puts.
                                  _jspx_th_tiles_insert_16.setPage("/com.ibm.ws.console.xdcore/selectDynamicLayout.jsp");_jspx_th_tiles_insert_16.setFlush(false);
                                  if (_jspx_th_tiles_insert_16.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0023);
                                      
                                      PutTag _jspx_th_tiles_put_151 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_151.setPageContext(pageContext);_jspx_th_tiles_put_151.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_151.setName("formBean");_jspx_th_tiles_put_151.setValue(formName);
                                      _jspx_th_tiles_put_151.doStartTag();
                                      if (_jspx_th_tiles_put_151.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_152 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_152.setPageContext(pageContext);_jspx_th_tiles_put_152.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_152.setName("label");_jspx_th_tiles_put_152.setValue(item.getLabel());
                                      _jspx_th_tiles_put_152.doStartTag();
                                      if (_jspx_th_tiles_put_152.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_153 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_153.setPageContext(pageContext);_jspx_th_tiles_put_153.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_153.setName("desc");_jspx_th_tiles_put_153.setValue(item.getDescription());
                                      _jspx_th_tiles_put_153.doStartTag();
                                      if (_jspx_th_tiles_put_153.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_154 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_154.setPageContext(pageContext);_jspx_th_tiles_put_154.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_154.setName("property");_jspx_th_tiles_put_154.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_154.doStartTag();
                                      if (_jspx_th_tiles_put_154.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_155 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_155.setPageContext(pageContext);_jspx_th_tiles_put_155.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_155.setName("listProperty");_jspx_th_tiles_put_155.setValue(item.getUnits());
                                      _jspx_th_tiles_put_155.doStartTag();
                                      if (_jspx_th_tiles_put_155.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0023);
                                      
                                      PutTag _jspx_th_tiles_put_156 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_156.setPageContext(pageContext);_jspx_th_tiles_put_156.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_156.setName("multiSelect");_jspx_th_tiles_put_156.setValue(item.isMultiSelect());
                                      _jspx_th_tiles_put_156.doStartTag();
                                      if (_jspx_th_tiles_put_156.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0024);
                                      
                                      PutTag _jspx_th_tiles_put_157 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_157.setPageContext(pageContext);_jspx_th_tiles_put_157.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_157.setName("includeTD");_jspx_th_tiles_put_157.setValue("false");
                                      _jspx_th_tiles_put_157.doStartTag();
                                      if (_jspx_th_tiles_put_157.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0023);
                                      
                                      PutTag _jspx_th_tiles_put_158 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_158.setPageContext(pageContext);_jspx_th_tiles_put_158.setParent(_jspx_th_tiles_insert_16);
                                      _jspx_th_tiles_put_158.setName("translateList");_jspx_th_tiles_put_158.setValue(item.getLegend());
                                      _jspx_th_tiles_put_158.doStartTag();
                                      if (_jspx_th_tiles_put_158.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0025);
                                    }
                                    while (_jspx_th_tiles_insert_16.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0019);
                                // Radio appears only in this panel. Its strings are split on ','
                                // like select, and the vectors go into the session.
                                if (dataType.equalsIgnoreCase("Radio"))
                                {
                                  try
                                  {
                                    session.removeAttribute("valueVector");
                                    session.removeAttribute("descVector");
                                  }
                                  catch (Exception noSuchExc) {}
                                  
                                  StringTokenizer descToken = new StringTokenizer(item.getEnumDesc(), ",");
                                  Vector descVector = new Vector();
                                  while (descToken.hasMoreTokens()) {
                                    descVector.addElement(descToken.nextToken());
                                  }
                                  StringTokenizer valueToken = new StringTokenizer(item.getEnumValues(), ",");
                                  Vector valueVector = new Vector();
                                  while (valueToken.hasMoreTokens()) {
                                    valueVector.addElement(valueToken.nextToken());
                                  }
                                  session.setAttribute("descVector", descVector);
                                  session.setAttribute("valueVector", valueVector);
                                  ((JspWriter)out).write(_jspx_html_0017);
                                  
                                  InsertTag _jspx_th_tiles_insert_17 = (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0");
                                  _jspx_th_tiles_insert_17.setPageContext(pageContext);_jspx_th_tiles_insert_17.setParent(_jspx_th_logic_iterate_1);
                                  // Radio items use the radio button layout.
                                  _jspx_th_tiles_insert_17.setPage("/secure/layouts/radioButtonLayout.jsp");_jspx_th_tiles_insert_17.setFlush(false);
                                  if (_jspx_th_tiles_insert_17.doStartTag() != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do
                                    {
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_159 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_159.setPageContext(pageContext);_jspx_th_tiles_put_159.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_159.setName("property");_jspx_th_tiles_put_159.setValue(item.getAttribute());
                                      _jspx_th_tiles_put_159.doStartTag();
                                      if (_jspx_th_tiles_put_159.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_160 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_160.setPageContext(pageContext);_jspx_th_tiles_put_160.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_160.setName("isReadOnly");_jspx_th_tiles_put_160.setValue(readOnly);
                                      _jspx_th_tiles_put_160.doStartTag();
                                      if (_jspx_th_tiles_put_160.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_161 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_161.setPageContext(pageContext);_jspx_th_tiles_put_161.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_161.setName("isRequired");_jspx_th_tiles_put_161.setValue(isRequired);
                                      _jspx_th_tiles_put_161.doStartTag();
                                      if (_jspx_th_tiles_put_161.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_162 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_162.setPageContext(pageContext);_jspx_th_tiles_put_162.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_162.setName("label");_jspx_th_tiles_put_162.setValue(item.getLabel());
                                      _jspx_th_tiles_put_162.doStartTag();
                                      if (_jspx_th_tiles_put_162.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_163 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_163.setPageContext(pageContext);_jspx_th_tiles_put_163.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_163.setName("size");_jspx_th_tiles_put_163.setValue("30");
                                      _jspx_th_tiles_put_163.doStartTag();
                                      if (_jspx_th_tiles_put_163.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_164 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_164.setPageContext(pageContext);_jspx_th_tiles_put_164.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_164.setName("units");_jspx_th_tiles_put_164.setValue("");
                                      _jspx_th_tiles_put_164.doStartTag();
                                      if (_jspx_th_tiles_put_164.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_165 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_165.setPageContext(pageContext);_jspx_th_tiles_put_165.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_165.setName("desc");_jspx_th_tiles_put_165.setValue(item.getDescription());
                                      _jspx_th_tiles_put_165.doStartTag();
                                      if (_jspx_th_tiles_put_165.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_166 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_166.setPageContext(pageContext);_jspx_th_tiles_put_166.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_166.setName("bean");_jspx_th_tiles_put_166.setValue(formName);
                                      _jspx_th_tiles_put_166.doStartTag();
                                      if (_jspx_th_tiles_put_166.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                      
                                      PutTag _jspx_th_tiles_put_167 = (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0");
                                      _jspx_th_tiles_put_167.setPageContext(pageContext);_jspx_th_tiles_put_167.setParent(_jspx_th_tiles_insert_17);
                                      _jspx_th_tiles_put_167.setName("includeTD");_jspx_th_tiles_put_167.setValue("false");
                                      _jspx_th_tiles_put_167.doStartTag();
                                      if (_jspx_th_tiles_put_167.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                      }
                                      ((JspWriter)out).write(_jspx_html_0018);
                                    }
                                    while (_jspx_th_tiles_insert_17.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                  }
                                  if (_jspx_th_tiles_insert_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                  }
                                  ((JspWriter)out).write(_jspx_html_0047);
                                }
                                ((JspWriter)out).write(_jspx_html_0051);
                              }
                              ((JspWriter)out).write(_jspx_html_0052);
                              // Here every field item is counted, including hidden ones, so a
                              // later general header can close a group even if no row was shown.
                              firstCat++;
                              ((JspWriter)out).write(_jspx_html_0053);
                            }
                            ((JspWriter)out).write(_jspx_html_0010);
                            
                            // Re-read for the same reason as in the read-only loop.
                            evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                            item = (PropertyItem)pageContext.findAttribute("item");
                          }
                          while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                          // Pops only what was pushed.
                          if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                          }
                        }
                        if (_jspx_th_logic_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        ((JspWriter)out).write(_jspx_html_0039);
                        // Final group close, under the same rule as in the read-only panel.
                        if (!category.equals("")) {
                          ((JspWriter)out).write(_jspx_html_0040);
                        }
                        ((JspWriter)out).write(_jspx_html_0054);
                        
                        MessageTag _jspx_th_bean_message_7 = (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0");
                        _jspx_th_bean_message_7.setPageContext(pageContext);_jspx_th_bean_message_7.setParent(null);
                        // The Go button label comes from the key wsc.collection.filter.go.
                        _jspx_th_bean_message_7.setKey("wsc.collection.filter.go");
                        _jspx_th_bean_message_7.doStartTag();
                        if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                          return;
                        }
                        ((JspWriter)out).write(_jspx_html_0055);
                      }
                      ((JspWriter)out).write(_jspx_html_0056);
                    }
                    ((JspWriter)out).write(_jspx_html_0002);
                    // Normal end of the page. The finally block still releases resources.
                    return;
                  }
                }
              }
            }
          }
        }
      }
    }
    catch (Throwable t)
    {
      // SkipPageException means a tag stopped the page on purpose, so it is not treated as an
      // error. Any other Throwable is reported.
      if (!(t instanceof SkipPageException))
      {
        // A buffer size of zero means the writer is unbuffered and holds nothing to clear.
        if ((_jspx_out != null) && (((JspWriter)_jspx_out).getBufferSize() != 0)) {
          ((JspWriter)_jspx_out).clearBuffer();
        }
        if (pageContext != null) {
          // pageContext is null if the failure happened before getPageContext returned, and then
          // there is nothing to report through.
          pageContext.handlePageException(t);
        }
      }
      else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally
    {
      // Release happens only if the factory was obtained.
      if (_jspxFactory != null) {
        _jspxFactory.releasePageContext(pageContext);
      }
      // Returns the handlers to the request pool on every path: normal end, early SKIP_PAGE return
      // or exception.
      cleanupTaglibLookup(request, _jspx_inited);
    }
  }
  
  /**
   * Builds the map from local names to pooled handler objects, one per tag class. Every use of a
   * tag type in _jspService fetches this same object through these keys, which is why each use
   * sets all of its properties again.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_inited = new HashMap();
    // The pool key is the tag class name with a suffix. cleanupTaglibLookup must use the identical
    // string so the handler returns to the slot it came from.
    _jspx_inited.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    
    _jspx_inited.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    
    _jspx_inited.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    
    _jspx_inited.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    
    _jspx_inited.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    
    _jspx_inited.put("_jspx_th_tiles_put_0", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    
    _jspx_inited.put("_jspx_th_bean_write_0", (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    
    return _jspx_inited;
  }
  
  /**
   * Hands each handler back under the key it was taken with in initTaglibLookup. Each key here
   * must stay identical to its counterpart there.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_inited)
  {
    // Same key as the one used when this handler was fetched.
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_inited.get("_jspx_th_tiles_useAttribute_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)_jspx_inited.get("_jspx_th_bean_define_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_inited.get("_jspx_th_bean_message_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)_jspx_inited.get("_jspx_th_logic_iterate_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)_jspx_inited.get("_jspx_th_tiles_insert_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)_jspx_inited.get("_jspx_th_tiles_put_0"));
    
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)_jspx_inited.get("_jspx_th_bean_write_0"));
  }
}
