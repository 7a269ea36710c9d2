/*
 * Renders a table of list items inside a Struts form. _jspService reads Tiles attributes that
 * describe the list bean, the columns, the buttons and the form. It widens the column list through
 * plugin-registry extensions, then writes a select-all toolbar, one header row of sortable column
 * heads and one data row per element of the iterated property. Tag handlers are borrowed into a
 * per-request map by initTaglibLookup, reused across several tag uses, and handed back by
 * cleanupTaglibLookup in the finally block whatever way rendering ends. The small _jspx_meth_
 * helpers each render one fixed message key and report SKIP_PAGE so the caller can stop. A local
 * count tallies header cells, then data rows, and a zero row count adds an empty-table message at
 * the end.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_appmanagement_2E_appedition;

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
import java.util.Iterator;
import java.util.List;
import java.util.Properties;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * JSP page servlet whose only fields are static and read-only, so all per-request state lives in
 * locals of _jspService and in the tag handlers it borrows for that request.
 */
public final class _appCollectionTableLayout extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Six dependency entries reported by getDependants: four tag library descriptors and two
   * included fragments, each a path followed by two fields separated by ^ characters.
   */
  private static String[] _jspx_dependants = new String[6];

  /**
   * Runs once when the class loads; the filled array is then shared by every instance and every
   * request.
   */
  static
  {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    _jspx_dependants[4] = "/secure/layouts/filterSetup.jspf^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[5] = "/com.ibm.ws.console.appmanagement.appedition/tableControlsLayout.jspf^1186949346000^Sun Aug 12 16:09:06 EDT 2007";
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Returns the shared static array itself, not a copy, so a caller that writes into it changes
   * what every later call sees.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Always returns the fixed text "unknown", because _jspx_classVersion is never reassigned in
   * this class.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  private static String _jspx_classVersion = new String("unknown");

  /**
   * Always false, because _jspx_isDebugClassFile is never reassigned in this class.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  private static boolean _jspx_isDebugClassFile = false;

  /**
   * Handles one request in three layers. The outer try acquires the page context and sends
   * failures to error handling, the inner try does all rendering and unwinds pushed body writers
   * on failure, and the finally releases the context and returns the borrowed tag handlers on
   * every exit, including the early returns taken when a tag answers SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;

    // Keeps the top-level page writer apart from out, which is swapped for pushed BodyContent
    // inside iterate tags; error handling compares against it and clears its buffer.
    Object _jspx_out = null;
    // Borrowed before the try so that the finally block can always hand the same map back, even if
    // getting the page context fails.
    HashMap _jspx_inolib = initTaglibLookup(request);

    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: error page error.jsp, session required, an 8192-byte buffer and autoflush on;
      // the writer from this context becomes out for the page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
        "error.jsp", true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // The session is needed later for the search filter, the search pattern, the searchList
      // entries and the shared preferences list, which is why the page context is created with
      // session support.
      HttpSession session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      // These writes only reproduce blank lines of the page text in the emitted HTML and carry no
      // data.
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");
      out.write("\n");
      out.write("\n");
      out.write("\n\n");

      // counts the header columns first, then the data rows
      int count = 0;

      // Any exception thrown from here on is caught at the bottom, where pushed body writers are
      // popped before the exception is rethrown to the outer handler.
      try
      {
        out.write("\n\n");

        // All fourteen useAttribute uses share this one handler; each use resets page context,
        // parent, name and class before doStartTag, so no setting carries over from the previous
        // use. The tag copies the named Tiles attribute into a scripting variable that
        // findAttribute then reads.
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("iterationName");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        // SKIP_PAGE from any tag ends the page at once; the finally block still releases the page
        // context and hands back the handlers.
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String iterationName = null;
        // findAttribute searches page, request, session and application scope in that order, so
        // the value the tag just stored in page scope is the one returned.
        iterationName = (String)pageContext.findAttribute("iterationName");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("iterationProperty");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String iterationProperty = null;
        // Names the property of the iterationName bean whose elements become the data rows of the
        // table.
        iterationProperty = (String)pageContext.findAttribute("iterationProperty");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("showCheckBoxes");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String showCheckBoxes = null;
        // Only the exact text "true" shows the checkbox column and the select-all buttons; equals
        // is called on this value, so it must be non-null.
        showCheckBoxes = (String)pageContext.findAttribute("showCheckBoxes");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("sortIconLocation");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String sortIconLocation = null;
        // Compared case-insensitively with "right" and "left"; with any other value the header
        // cells get no column label text at all, only icons.
        sortIconLocation = (String)pageContext.findAttribute("sortIconLocation");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("columnWidth");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String columnWidth = null;
        // Printed unchanged into the WIDTH attribute of every column heading, so all extension
        // columns get the same width.
        columnWidth = (String)pageContext.findAttribute("columnWidth");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("buttons");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String buttons = null;
        // Used as a Tiles definition name for the insert at the top of the form, which supplies
        // the page's action buttons.
        buttons = (String)pageContext.findAttribute("buttons");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("collectionList");
        _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        List collectionList = null;
        // Copied into Items below by index, so it must be non-null; the table itself is drawn from
        // the extension-processed copy, not from this list.
        collectionList = (List)pageContext.findAttribute("collectionList");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("collectionPreferenceList");
        _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        List collectionPreferenceList = null;
        // Used twice: copied into preferences for the preferences selector, and appended element
        // by element to the session list that the preferences layout receives.
        collectionPreferenceList = (List)pageContext.findAttribute("collectionPreferenceList");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("parent");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String parent = null;
        // Serves both as the href of the refresh link in the status column heading and as the
        // parent value put into the preferences layout.
        parent = (String)pageContext.findAttribute("parent");

        out.write("\n\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("formAction");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String formAction = null;
        formAction = (String)pageContext.findAttribute("formAction");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("formName");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String formName = null;
        // Names the form bean; also passed to the page scripts iscSelectAll and iscDeselectAll so
        // the buttons act on this form.
        formName = (String)pageContext.findAttribute("formName");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("formType");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String formType = null;
        formType = (String)pageContext.findAttribute("formType");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("idColumn");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String idColumn = null;
        // Names the element property whose value becomes each checkbox value; the empty string
        // falls back to refId. equals is called on it, so it must be non-null.
        idColumn = (String)pageContext.findAttribute("idColumn");

        out.write("\n");

        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_inolib.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("statusType");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String statusType = null;
        statusType = (String)pageContext.findAttribute("statusType");

        out.write("\n\n");

        // Reads property order of the bean named iterationName as a String; later compared
        // case-insensitively with ASC and DSC to choose the shown icon and the next sort
        // direction.
        DefineTag _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
        _jspx_th_bean_define_0.setPageContext(pageContext);
        _jspx_th_bean_define_0.setParent(null);
        _jspx_th_bean_define_0.setId("order");
        _jspx_th_bean_define_0.setName(iterationName);
        _jspx_th_bean_define_0.setProperty("order");
        _jspx_th_bean_define_0.setType("java.lang.String");
        _jspx_th_bean_define_0.doStartTag();
        if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String order = null;
        order = (String)pageContext.findAttribute("order");

        out.write("\n");

        // No type is set, so sortedColumn stays an Object; columnName.equals(sortedColumn) still
        // matches when the bean returns a String with the same text.
        DefineTag _jspx_th_bean_define_1 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_1");
        _jspx_th_bean_define_1.setPageContext(pageContext);
        _jspx_th_bean_define_1.setParent(null);
        _jspx_th_bean_define_1.setId("sortedColumn");
        _jspx_th_bean_define_1.setName(iterationName);
        _jspx_th_bean_define_1.setProperty("column");
        _jspx_th_bean_define_1.doStartTag();
        if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        Object sortedColumn = null;
        sortedColumn = pageContext.findAttribute("sortedColumn");

        out.write("\n");

        // Reuses the define_0 handler with new id and property; perspective is later URL-encoded
        // into the cell link text.
        _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
        _jspx_th_bean_define_0.setPageContext(pageContext);
        _jspx_th_bean_define_0.setParent(null);
        _jspx_th_bean_define_0.setId("perspective");
        _jspx_th_bean_define_0.setName(iterationName);
        _jspx_th_bean_define_0.setProperty("perspective");
        _jspx_th_bean_define_0.setType("java.lang.String");
        _jspx_th_bean_define_0.doStartTag();
        if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String perspective = null;
        perspective = (String)pageContext.findAttribute("perspective");

        out.write(" \n\n\n");

        // Stored in request scope, so included pages such as the preferences layout and the
        // buttons definition can read contextId too, not only this page.
        DefineTag _jspx_th_bean_define_2 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_2");
        _jspx_th_bean_define_2.setPageContext(pageContext);
        _jspx_th_bean_define_2.setParent(null);
        _jspx_th_bean_define_2.setId("contextId");
        _jspx_th_bean_define_2.setName(iterationName);
        _jspx_th_bean_define_2.setProperty("contextId");
        _jspx_th_bean_define_2.setType("java.lang.String");
        _jspx_th_bean_define_2.setToScope("request");
        _jspx_th_bean_define_2.doStartTag();
        if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        String contextId = null;
        contextId = (String)pageContext.findAttribute("contextId");

        out.write(" \n\n");
        out.write("<!-- gets all the Collection items which matches with the contextType and \n     compatibilty criteria using plugin registry API -->");
        out.write("\n\n");

        // contextType selects which collection-item and preference extensions apply to this page.
        String contextType = (String)request.getAttribute("contextType");

        // Stays null unless node metadata is loaded below; both selectors receive it either way.
        Properties xrefMetaProps = null;

        // Shallow copies: the list objects are new but the elements are shared with the Tiles
        // attributes, so the selectors work on these lists instead of the attributes' own lists.
        ArrayList Items = new ArrayList();
        for (int i = 0; i < collectionList.size(); i++) {
          Items.add(collectionList.get(i));
        }

        ArrayList preferences = new ArrayList();

        for (int i = 0; i < collectionPreferenceList.size(); i++) {
          preferences.add(collectionPreferenceList.get(i));
        }

        // Both lookups use one registry and a ConfigurationElementSelector built from contextType
        // and the extension point id, so only extensions matching the current context come back.
        IPluginRegistry registry = IPluginRegistryFactory.getPluginRegistry();
        String CollectionItemExtensionPointId = "com.ibm.websphere.wsc.collectionItem";

        ConfigurationElementSelector selector = new ConfigurationElementSelector(contextType, CollectionItemExtensionPointId);

        IExtension[] extensions = registry.getExtensions(CollectionItemExtensionPointId, selector);
        String preferencesExtensionPointId = "com.ibm.websphere.wsc.preferences";
        ConfigurationElementSelector preferencesSelector = new ConfigurationElementSelector(contextType, preferencesExtensionPointId);

        IExtension[] prefsExtensions = registry.getExtensions(preferencesExtensionPointId, preferencesSelector);

        // Node metadata is loaded only when at least one extension of either kind exists and
        // contextId is a real id; null and the text nocontext both leave xrefMetaProps null.
        if (((extensions != null) && (extensions.length > 0)) || ((prefsExtensions != null) && (prefsExtensions.length > 0)))
        {
          if ((contextId != null) && (!"nocontext".equals(contextId)))
          {
            xrefMetaProps = ConfigFileHelper.getNodeMetadataProperties(contextId);
          }

        }

        if ((extensions != null) && (extensions.length > 0)) {
          // Items is replaced by whatever list the selector returns for these extensions, the
          // copied items and the metadata; with no extensions Items stays a plain copy of
          // collectionList.
          Items = CollectionItemSelector.getCollectionItems(extensions, Items, xrefMetaProps);
        }

        // Published in page scope as collectionList_ext; both iterate tags below take their
        // columns from this attribute, so headings and cells follow the same order.
        pageContext.setAttribute("collectionList_ext", Items);

        out.write("\n \n \n");

        if ((prefsExtensions != null) && (prefsExtensions.length > 0))
          PreferenceSelector.getPreferences(prefsExtensions, preferences, xrefMetaProps);

        out.write("\n\n");
        out.write("\n");

        String searchFilter;
        String true_literal = "true";
        String test_string2 = "name";

        // Index 0 is shown for ascending order, index 1 for descending order, and index 2 for a
        // sortable column that is not the sorted one.
        String[] imgSrc = { "Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif" };

        ServletContext servlet_context = pageContext.getServletContext();
        // Struts message resources stored under the standard servlet-context key; used to look up
        // column tooltips and to translate a matched search pattern.
        MessageResources resource = (MessageResources)servlet_context.getAttribute("org.apache.struts.action.MESSAGE");

        String default_filter = "";
        String searchFilterStyle = "none";

        // A searchFilter request parameter wins over the session value; when both are absent the
        // filter becomes empty, and the first header column then supplies it.
        if (request.getParameter("searchFilter") != null)
          searchFilter = request.getParameter("searchFilter");
        else {
          searchFilter = (String)session.getAttribute("searchFilter");
        }
        if (searchFilter == null) {
          searchFilter = "";
        }
        String searchPatternParaName = "searchPattern";

        List searchList = new ArrayList();

        // When the session holds no searchList, the ArrayList copy constructor throws
        // NullPointerException; it is caught and printed, searchList stays empty and found stays
        // false.
        try
        {
          searchList = new ArrayList(
            (List)session.getAttribute("searchList"));
        }
        catch (Exception e) {
          e.printStackTrace();
        }

        boolean found = false;

        // found becomes true when any entry, split on colons, has more than two parts and its
        // second part equals searchFilter; for example the entry x:name:y matches the filter name.
        for (int m = 0; m < searchList.size(); m++) {
          String filter = (String)searchList.get(m);

          String[] strs = filter.split(":");
          if ((strs.length > 2) && (searchFilter.equals(strs[1]))) {
            found = true;
          }
        }

        // Precedence for the pattern is request parameter, then session attribute, then the
        // wildcard *.
        String searchPattern = request.getParameter(searchPatternParaName);

        if (searchPattern == null) {
          searchPattern = (String)session.getAttribute(searchPatternParaName);
          if (searchPattern == null) {
            searchPattern = "*";
          }
        }

        // When the filter matched a searchList entry, a non-wildcard pattern is treated as a
        // message key and replaced by its localized text before display.
        if ((found) && (!searchPattern.equals("*"))) {
          searchPattern = ((MessageResources)servlet_context.getAttribute("org.apache.struts.action.MESSAGE")).getMessage(request.getLocale(), searchPattern);
        }

        // Any pattern other than * switches searchFilterStyle to block, which later adds the
        // quick-search label and the pattern under the heading of the filtered column.
        if (!searchPattern.equals("*"))
          searchFilterStyle = "block";

        out.write("\n\n");
        out.write("  \n\r\n");

        // Removing the session list first means the get-or-create below starts from an empty list
        // unless another request stores one in between, so entries are not appended twice across
        // renderings.
        session.removeAttribute("preferences");

        out.write("                   \n\r\n");

        ArrayList preferences_new;
        // The check and the store run under the session object's monitor so two requests locking
        // that object cannot each store a different new list.
        synchronized(session){
        preferences_new = (ArrayList)pageContext.getAttribute("preferences", PageContext.SESSION_SCOPE);
        if(preferences_new == null){
          preferences_new = new ArrayList();
          pageContext.setAttribute("preferences", preferences_new, PageContext.SESSION_SCOPE);
        }
        }

        out.write("\n           \n");

        Iterator preferenceItr = collectionPreferenceList.iterator();

        // Every entry of collectionPreferenceList is appended to the session list that
        // _jspx_meth_tiles_put_0 hands to the preferences layout.
        while (preferenceItr.hasNext()) {
          preferences_new.add(preferenceItr.next());
        }

        out.write("\n        \n");

        // Inserts PreferencesLayout with PreferenceController as its Tiles controller; the put
        // tags in the body must run inside this insert, their parent, so their values attach to
        // it.
        InsertTag _jspx_th_tiles_insert_0 = (InsertTag)_jspx_inolib.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        _jspx_th_tiles_insert_0.setParent(null);

        _jspx_th_tiles_insert_0.setPage("/secure/layouts/PreferencesLayout.jsp");

        _jspx_th_tiles_insert_0.setControllerClass("com.ibm.ws.console.core.controller.PreferenceController");

        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN; the collected put values are
        // used when doEndTag runs the insert.
        if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
          do
          {
            out.write("\n\t");

            // Puts parent as a plain value under the name parent for the preferences layout.
            PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_inolib.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            _jspx_th_tiles_put_0.setName("parent");
            _jspx_th_tiles_put_0.setValue(parent);
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write("\n\t");
            // The helper returns true only when its tag answered SKIP_PAGE, in which case
            // rendering stops here.
            if (_jspx_meth_tiles_put_0(_jspx_inolib, _jspx_th_tiles_insert_0, pageContext))
              return;
            out.write("\n");
          }
          while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }

        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        out.write("\n\n\n\n\n");

        // Opens the Struts form with formAction, formName and formType; the button insert, the
        // toolbar and the whole table are written inside its body, with the form handler as parent
        // of the nested tags.
        FormTag _jspx_th_html_form_0 = (FormTag)_jspx_inolib.get("_jspx_th_html_form_0");
        _jspx_th_html_form_0.setPageContext(pageContext);
        _jspx_th_html_form_0.setParent(null);
        _jspx_th_html_form_0.setAction(formAction);
        _jspx_th_html_form_0.setName(formName);
        _jspx_th_html_form_0.setType(formType);
        if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
          do {
            out.write("\n\n\t");

            InsertTag _jspx_th_tiles_insert_1 = (InsertTag)_jspx_inolib.get("_jspx_th_tiles_insert_1");
            _jspx_th_tiles_insert_1.setPageContext(pageContext);
            _jspx_th_tiles_insert_1.setParent(_jspx_th_html_form_0);
            // buttons names a Tiles definition rather than a page; flush true flushes the writer
            // before the definition is inserted.
            _jspx_th_tiles_insert_1.setDefinition(buttons);
            _jspx_th_tiles_insert_1.setFlush(true);
            _jspx_th_tiles_insert_1.doStartTag();
            if (_jspx_th_tiles_insert_1.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write("\n\n\t");
            out.write("\r\n\r\n<table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n\t<tr valign=\"top\">\n\t\t<td class=\"function-button-section\"  nowrap>\n");
            // Select-all and deselect-all buttons call page scripts with formName, and their
            // images come from the application's context path so they resolve under any deployment
            // path.
            if (showCheckBoxes.equals("true")) {
              out.write("\n\t\t<A id=selectAllButton\" HREF=\"javascript:iscSelectAll('");
              out.print( formName );
              out.write("')\" tabindex=\"1\" CLASS=\"expand-task\">\n\t\t\t<IMG id=\"selectAllImg\" align=\"top\" SRC=\"");
              out.print( request.getContextPath() );
              out.write("/images/wtable_select_all.gif\" ALT='");
              if (_jspx_meth_bean_message_0(_jspx_inolib, _jspx_th_html_form_0, pageContext))
                return;
              out.write("' BORDER=\"0\" ALIGN=\"texttop\"> \n\t\t</A>\n\t\t<A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('");
              out.print( formName );
              out.write("')\" tabindex=\"1\" CLASS=\"expand-task\">\n\t\t\t<IMG id=\"deselectAllImg\" align=\"top\" SRC=\"");
              out.print( request.getContextPath() );
              out.write("/images/wtable_deselect_all.gif\" ALT='");
              if (_jspx_meth_bean_message_1(_jspx_inolib, _jspx_th_html_form_0, pageContext))
                return;
              out.write("' BORDER=\"0\" ALIGN=\"texttop\"> \n\t\t</A>  \n");
            }
            out.write("\n                \n");
            out.write("\n\t\t</td>        \n\t</tr>\n</table>\n\n");
            // Starts the framing table and its header row; every heading written below goes into
            // this single TR.
            out.write("\n\n\t<TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\n   \n\t<TR>\n");

            // The checkbox heading is written only when the data rows will also carry a checkbox
            // cell, keeping headings and cells aligned.
            if (showCheckBoxes.equals(true_literal))
            {
              out.write("\n\t\t<TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\n\t\t\t");
              if (_jspx_meth_bean_message_2(_jspx_inolib, _jspx_th_html_form_0, pageContext))
                return;
              out.write("\n\t\t</TH>\n");
            }

            out.write("                    \n\n\t\t");

            // First pass over collectionList_ext builds the heading row, exposing each element as
            // cellItem of type CollectionItem.
            IterateTag _jspx_th_logic_iterate_0 = (IterateTag)_jspx_inolib.get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_0.setPageContext(pageContext);
            _jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
            _jspx_th_logic_iterate_0.setId("cellItem");
            _jspx_th_logic_iterate_0.setName("collectionList_ext");
            _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.CollectionItem");
            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
            // For a buffered result, anything but SKIP_BODY or EVAL_BODY_INCLUDE, output goes to a
            // pushed BodyContent, so out is swapped here and must be popped after the loop.
            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                _jspx_th_logic_iterate_0.doInitBody();
              }

              CollectionItem cellItem = null;
              // cellItem is read again after every doAfterBody, because the tag rebinds the
              // attribute to the next element before the next pass.
              cellItem = (CollectionItem)pageContext.findAttribute("cellItem");

              int evalDoAfterBody;
              do {
                out.write("\n\t\t");

                // getIsSortable returns text: "true" gives a sort link, "false" gives spacer
                // images, and any other value gives neither.
                String showThis = cellItem.getIsSortable();
                String columnName = cellItem.getColumnField();
                String columnLabel = cellItem.getTooltip();
                columnLabel = resource.getMessage(request.getLocale(), columnLabel);

                // Only for the first heading, and only when neither request nor session gave a
                // filter, the first column's field becomes the search filter; with columns name
                // then status, name is chosen.
                if ((count == 0) && (searchFilter.equals(""))) {
                  searchFilter = columnName;
                }

                out.write("\n                    \n\t\t<TH VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" NOWRAP  WIDTH=\"");
                out.print(columnWidth);
                out.write("\">\n\t\t");

                // Writing the label before the icon places the sort icon to the right of the label
                // text.
                if (sortIconLocation.equalsIgnoreCase("right")) {
                  out.write("\r\n\t\t\t\t");
                  // Inline message tag reusing the message_0 slot; the key is the item's tooltip,
                  // so the heading text is that localized message.
                  MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_inolib.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_0.setPageContext(pageContext);
                  _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_message_0.setKey(cellItem.getTooltip());
                  _jspx_th_bean_message_0.doStartTag();
                  if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t");
                }
                if (showThis.equals("false")) {
                  // Non-sortable columns get a blank spacer image here and another after the
                  // label, so their headings take up space like columns that show icons.
                  out.write("\n\t\t\t\t<IMG SRC=\"");
                  out.print( request.getContextPath() );
                  out.write("/images/blank20.gif\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\"> \n\t\t");
                }

                // Sort links point at formAction with SortAction=true, the column field and an
                // order; the status column never gets one, even when marked sortable.
                if ((showThis.equals("true")) && (!columnName.equals("status"))) {
                  // For the sorted column the link flips direction: order ASC in any case yields
                  // DSC, anything else yields ASC. The icon shows the current order, and an order
                  // that is neither ASC nor DSC leaves the link without an image.
                  if (columnName.equals(sortedColumn)) {
                    String nextOrder;
                    if (order.equalsIgnoreCase("ASC"))
                      nextOrder = "DSC";
                    else {
                      nextOrder = "ASC";
                    }

                    out.write("\n\t\t\t\t\t<A HREF=\"");
                    out.print(formAction);
                    out.write("?SortAction=true&col=");
                    out.print(columnName);
                    out.write("&order=");
                    out.print(nextOrder);
                    out.write("\">\n\t\t");

                    if (order.equalsIgnoreCase("ASC")) {
                      out.write("\n\t\t\t\t\t\t\t<IMG SRC=\"");
                      out.print( request.getContextPath() );
                      out.write("/images/");
                      out.print(imgSrc[0]);
                      out.write("\" BORDER=\"0\" align=\"texttop\"  ALT=\"");
                      if (_jspx_meth_bean_message_3(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                        return;
                      out.write("\"> \n\t\t");
                    } else if (order.equalsIgnoreCase("DSC")) {
                      out.write("\n\t\t\t\t\t\t\t<IMG SRC=\"");
                      out.print( request.getContextPath() );
                      out.write("/images/");
                      out.print(imgSrc[1]);
                      out.write("\" BORDER=\"0\"  align=\"texttop\"  ALT=\"");
                      if (_jspx_meth_bean_message_4(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                        return;
                      out.write("\">\n\t\t");
                    }
                    out.write("\n\t\t\t\t\t</A>\n\t\t");
                  }
                  else
                  {
                    // A sortable column that is not the sorted one always links with order=ASC and
                    // shows the neutral image imgSrc[2].
                    out.write("\n\t\t\t\t\t<A HREF=\"");
                    out.print(formAction);
                    out.write("?SortAction=true&col=");
                    out.print(columnName);
                    out.write("&order=ASC\">\n\t\t\t\t\t<IMG SRC=\"");
                    out.print( request.getContextPath() );
                    out.write("/images/");
                    out.print(imgSrc[2]);
                    out.write("\" BORDER=\"0\" align=\"texttop\"  ALT=\"");
                    if (_jspx_meth_bean_message_5(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                      return;
                    out.write("\"></A>\n\t\t");
                  }

                }

                // Writing the label after the icon places the sort icon to the left of the label
                // text.
                if (sortIconLocation.equalsIgnoreCase("left")) {
                  out.write("\n\t\t\t\t\t");
                  MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_inolib.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_0.setPageContext(pageContext);
                  _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_message_0.setKey(cellItem.getTooltip());
                  _jspx_th_bean_message_0.doStartTag();
                  if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write("\n\t\t");
                }

                if (showThis.equals("false")) {
                  out.write("\n\t\t\t\t\t<IMG SRC=\"");
                  out.print( request.getContextPath() );
                  out.write("/images/blank20.gif\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\"> \n\t\t");
                }
                out.write("\n\t\t");

                // The status heading gets a refresh image linking to parent instead of a sort
                // link.
                if (columnName.equals("status")) {
                  out.write("\n\t\t\t\t<A HREF=\"");
                  out.print(parent);
                  out.write("\"><IMG SRC=\"");
                  out.print( request.getContextPath() );
                  out.write("/images/refresh.gif\"  ALT=\"");
                  if (_jspx_meth_bean_message_6(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                    return;
                  out.write("\" align=\"texttop\" border=\"0\"/>\n\t\t\t\t</A>    \n\t\t");
                }

                // Only the heading whose field equals searchFilter, and only while a non-wildcard
                // pattern is active, shows the quick-search label and the pattern;
                // ResponseUtils.filter escapes HTML special characters in it.
                if ((!searchFilterStyle.equals("none")) && (columnName.equals(searchFilter))) {
                  out.write("\n\t\t\t\t\t<HR SIZE=\"1\">");
                  if (_jspx_meth_bean_message_7(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                    return;
                  out.write(": ");
                  out.print(ResponseUtils.filter(searchPattern));
                  out.write("\n\t\t");
                }
                out.write("\n                   \n\t\t</TH>\n                        \n\t\t");
                // Counts each heading so the first pass can tell its first column; the value is
                // reset before the data rows are counted.
                count++;
                out.write("  \n                                       \n\t\t");

                evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                cellItem = (CollectionItem)pageContext.findAttribute("cellItem");
              }
              while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
              }
            }

            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }

            out.write("\r\n\t\t\n\t</TR>                \n\n");
            // From here count tallies data rows only; zero after the table means the iterated
            // property had no elements, and the empty-table message is printed.
            count = 0;
            out.write("\n\n");
            out.write("\n               \n");

            // Iterates iterationProperty of the bean named iterationName, one TR per element,
            // bound as listcheckbox; with no type set, the element is read only by property name
            // through define tags.
            IterateTag _jspx_th_logic_iterate_1 = (IterateTag)_jspx_inolib.get("_jspx_th_logic_iterate_1");
            _jspx_th_logic_iterate_1.setPageContext(pageContext);
            _jspx_th_logic_iterate_1.setParent(_jspx_th_html_form_0);
            _jspx_th_logic_iterate_1.setId("listcheckbox");
            _jspx_th_logic_iterate_1.setName(iterationName);
            _jspx_th_logic_iterate_1.setProperty(iterationProperty);
            int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
            if (_jspx_eval_logic_iterate_1 != Tag.SKIP_BODY) {
              if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
                _jspx_th_logic_iterate_1.doInitBody();
              }
              pageContext.findAttribute("listcheckbox");

              int evalDoAfterBody;
              do {
                out.write("\n   \n");

                // Six defines copy resourceUri, refId, contextId, name, typeKey and type from the
                // current element, all through the define_0 handler, which is reset with the row
                // iterator as its parent each time.
                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("resourceUri");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("resourceUri");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                String resourceUri = null;
                resourceUri = (String)pageContext.findAttribute("resourceUri");

                out.write("\n");

                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("refId");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("refId");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                String refId = (String)pageContext.findAttribute("refId");

                out.write("\n");

                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("contextId");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("contextId");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                // Read into localContextId so the page-level contextId variable keeps the value
                // taken from the iterationName bean.
                String localContextId = (String)pageContext.findAttribute("contextId");

                out.write("\n");

                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("refName");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("name");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                String refName = (String)pageContext.findAttribute("refName");

                out.write("\n");

                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("typeKey");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("typeKey");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                String typeKey = (String)pageContext.findAttribute("typeKey");

                out.write("\r\n");

                _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_0.setId("type");
                _jspx_th_bean_define_0.setName("listcheckbox");
                _jspx_th_bean_define_0.setProperty("type");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                // type may be replaced below for two known typeKey values before it is used as a
                // message key.
                String type = (String)pageContext.findAttribute("type");

                out.write("            \r\n\n\t<TR CLASS=\"table-row\" BGCOLOR=\"#FFFFFF\">\r\n\r\n\t");

                // The checkbox cell exists only when the heading row also has the checkbox
                // heading.
                if (showCheckBoxes.equals("true")) {
                  // Only rows whose refId isDeleteable get a checkbox; the other rows get an empty
                  // cell so columns stay aligned with the headings.
                  if (ConfigFileHelper.isDeleteable(refId)) {
                    String resuri = resourceUri + "#" + refId;
                    out.write("\n\t\t\t<TD VALIGN=\"top\" CLASS=\"collection-table-text\" WIDTH=\"1%\" HEADERS=\"header1\">\r\n\t\t\t\n\t");
                    // With idColumn set, the checkbox value and the label title use that property
                    // of the element; otherwise both use refId.
                    if (!idColumn.equals("")) {
                      out.write("\n\t\t\t\t");

                      _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_0.setPageContext(pageContext);
                      _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                      _jspx_th_bean_define_0.setId("selectId");
                      _jspx_th_bean_define_0.setName("listcheckbox");
                      _jspx_th_bean_define_0.setProperty(idColumn);
                      _jspx_th_bean_define_0.setType("java.lang.String");
                      _jspx_th_bean_define_0.doStartTag();
                      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }

                      String selectId = null;
                      selectId = (String)pageContext.findAttribute("selectId");

                      out.write("\n\t\t\t\t<LABEL class=\"collectionLabel\" for=\"selectedObjectIds\" TITLE=\"");
                      if (_jspx_meth_bean_message_8(_jspx_inolib, _jspx_th_logic_iterate_1, pageContext))
                        return;
                      out.write(": ");
                      // ResponseUtils.filter escapes the id before it goes into the TITLE
                      // attribute.
                      out.print(ResponseUtils.filter(selectId));
                      out.write("\">\n\t\t\t\t");

                      // The multibox is checked when its value is among selectedObjectIds of the
                      // bean named listcheckbox; clicks and key presses call checkChecks on the
                      // form.
                      MultiboxTag _jspx_th_html_multibox_0 = (MultiboxTag)_jspx_inolib.get("_jspx_th_html_multibox_0");
                      _jspx_th_html_multibox_0.setPageContext(pageContext);
                      _jspx_th_html_multibox_0.setParent(_jspx_th_logic_iterate_1);
                      _jspx_th_html_multibox_0.setName("listcheckbox");
                      _jspx_th_html_multibox_0.setProperty("selectedObjectIds");
                      _jspx_th_html_multibox_0.setValue(selectId);
                      _jspx_th_html_multibox_0.setOnclick("checkChecks(this.form)");
                      _jspx_th_html_multibox_0.setOnkeypress("checkChecks(this.form)");
                      _jspx_th_html_multibox_0.setStyleId("aninput%=chkcounter%");
                      _jspx_th_html_multibox_0.doStartTag();
                      if (_jspx_th_html_multibox_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("        \n\t");
                    } else {
                      out.write("         \n\t\t\t\t<LABEL class=\"collectionLabel\" for=\"selectedObjectIds\" TITLE=\"");
                      if (_jspx_meth_bean_message_9(_jspx_inolib, _jspx_th_logic_iterate_1, pageContext))
                        return;
                      out.write(": ");
                      out.print(ResponseUtils.filter(refId));
                      out.write("\">\n\t\t\t\t");

                      MultiboxTag _jspx_th_html_multibox_0 = (MultiboxTag)_jspx_inolib.get("_jspx_th_html_multibox_0");
                      _jspx_th_html_multibox_0.setPageContext(pageContext);
                      _jspx_th_html_multibox_0.setParent(_jspx_th_logic_iterate_1);
                      _jspx_th_html_multibox_0.setName("listcheckbox");
                      _jspx_th_html_multibox_0.setProperty("selectedObjectIds");
                      _jspx_th_html_multibox_0.setValue(refId);
                      _jspx_th_html_multibox_0.setOnclick("checkChecks(this.form)");
                      _jspx_th_html_multibox_0.setOnkeypress("checkChecks(this.form)");
                      _jspx_th_html_multibox_0.setStyleId("aninput%=chkcounter%");
                      _jspx_th_html_multibox_0.doStartTag();
                      if (_jspx_th_html_multibox_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\n\t");
                    }
                    out.write("\r\n\t                        \r\n\t\t\t\t</LABEL>\r\n\t\t\t</TD>\n\t");
                  } else
                  {
                    out.write("\n\t\t\t<TD VALIGN=\"top\" CLASS=\"collection-table-text\" WIDTH=\"1%\" HEADERS=\"header1\"> &nbsp;</TD>\n\t");
                  }
                }

                out.write("\n\t\t");

                // The heading iterator's handler is reused for each row's cells, now nested under
                // the row iterator, giving one TD per column in the same order as the headings.
                _jspx_th_logic_iterate_0 = (IterateTag)_jspx_inolib.get("_jspx_th_logic_iterate_0");
                _jspx_th_logic_iterate_0.setPageContext(pageContext);
                _jspx_th_logic_iterate_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_logic_iterate_0.setId("cellItem");
                _jspx_th_logic_iterate_0.setName("collectionList_ext");
                _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.CollectionItem");
                _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                    _jspx_th_logic_iterate_0.doInitBody();
                  }

                  CollectionItem cellItem = null;
                  cellItem = (CollectionItem)pageContext.findAttribute("cellItem");

                  int evalDoAfterBody1;
                  do {
                    out.write("\n\t");

                    String itemField = cellItem.getColumnField();

                    out.write("\n\t\t\t<TD VALIGN=\"top\" CLASS=\"collection-table-text\" HEADERS=\"");
                    // HEADERS carries the column field name so each cell is tied to its column.
                    out.print(itemField);
                    out.write("\">\n\t");

                    // An icon is drawn only for a non-empty icon path, resolved under the
                    // application's context path.
                    if (cellItem.getIcon()!=null && cellItem.getIcon().length()>0)
                    {
                      out.write("             \n\t\t\t\t\t<IMG SRC=\"");
                      out.print( request.getContextPath() );
                      out.write("/");
                      out.print( cellItem.getIcon() );
                      out.write("\" ALIGN=\"BASELINE\"></IMG>&nbsp;\n\t");
                    }

                    // A non-null, non-empty link turns the cell content into a hyperlink to the
                    // item's detail page.
                    if (cellItem.getLink()!=null && cellItem.getLink().length()>0)
                    {
                      String cellItemURL = cellItem.getLink();

                      cellItemURL += "&refId="+refId+"&contextId="+localContextId+"&resourceUri="+URLEncoder.encode(resourceUri)+"&perspective="+URLEncoder.encode(perspective);

                      // The URL written is the item link plus &refId= and the element's name, plus
                      // &type= and typeKey when typeKey is non-empty; link detail?x=1, name app1
                      // and typeKey UNMANAGED give detail?x=1&refId=app1&type=UNMANAGED.
                      cellItemURL = cellItem.getLink() + "&refId=" + refName;
                      if (typeKey != null && !typeKey.equals("")) {
                        cellItemURL = cellItemURL + "&type=" + typeKey;
                      }

                      out.write("\n\t\t\t\t\t<A HREF=\"");
                      out.print( cellItemURL );
                      out.write("\">\t");
                      out.write("<!-- this is the hyper link to the detail collection page -->");
                      out.write("\n\t");
                    }

                    // In the type column the two tested typeKey values map to fixed message keys;
                    // any other typeKey keeps the element's own type property as the key. typeKey
                    // must be non-null here.
                    if (itemField.equalsIgnoreCase("type")) {
                      if (typeKey.equals("UNMANAGED")) {
                        type = "middlewareapps.type.unmanaged";
                      } else if (typeKey.equals("WASCE")) {
                        type = "middlewareapps.type.wasce";
                      }
                      out.write("\r\n\t\t\t\t\t");
                      MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_inolib.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_0.setPageContext(pageContext);
                      _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                      _jspx_th_bean_message_0.setKey(type);
                      _jspx_th_bean_message_0.doStartTag();
                      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("\r\n\t\t\t\t\t\r\n\t");
                    } else if (itemField.equalsIgnoreCase("status")) {
                      // The status column shows a status image and link built from the element's
                      // name, read through define_1 without a type and printed via its text form.
                      out.write(" \n\t\n\t\t\t\t\t");
                      _jspx_th_bean_define_1 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_1");
                      _jspx_th_bean_define_1.setPageContext(pageContext);
                      _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                      _jspx_th_bean_define_1.setId("name");
                      _jspx_th_bean_define_1.setName("listcheckbox");
                      _jspx_th_bean_define_1.setProperty("name");
                      _jspx_th_bean_define_1.doStartTag();
                      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }

                      Object name = pageContext.findAttribute("name");

                      out.write("\r\n\t\t\t\t\t<A target=\"statuswindow\" href=\"/admin/AppManagementStatus?text=true&name=");
                      out.print(name);
                      out.write("\">\r\n\t\t\t\t\t\t<IMG name=\"statusIcon\" border=\"0\" SRC=\"/admin/AppManagementStatus?name=");
                      out.print(name);
                      out.write("\" ALT=\"");
                      if (_jspx_meth_bean_message_10(_jspx_inolib, _jspx_th_logic_iterate_0, pageContext))
                        return;
                      out.write("\">\r\n\t\t\t\t\t</A>\n\t\n\t");
                    } else if (cellItem.getTranslate()) {
                      // For items marked translate, the property value is treated as a message key
                      // and shown localized.
                      out.write("\r\n\r\n\t\t\t\t    ");
                      _jspx_th_bean_define_0 = (DefineTag)_jspx_inolib.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_0.setPageContext(pageContext);
                      _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_0);
                      _jspx_th_bean_define_0.setId("prop");
                      _jspx_th_bean_define_0.setName("listcheckbox");
                      _jspx_th_bean_define_0.setProperty(itemField);
                      _jspx_th_bean_define_0.setType("java.lang.String");
                      _jspx_th_bean_define_0.doStartTag();
                      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }

                      String prop = (String)pageContext.findAttribute("prop");

                      out.write("\r\n\t\t\t\t    ");
                      MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_inolib.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_0.setPageContext(pageContext);
                      _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                      _jspx_th_bean_message_0.setKey(prop);
                      _jspx_th_bean_message_0.doStartTag();
                      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("   \r\n\t");
                    } else {
                      // Every other column writes the element's property named by the column
                      // field, followed by a non-breaking space.
                      out.write("\n\t\t\t\t\t");
                      WriteTag _jspx_th_bean_write_0 = (WriteTag)_jspx_inolib.get("_jspx_th_bean_write_0");
                      _jspx_th_bean_write_0.setPageContext(pageContext);
                      _jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                      _jspx_th_bean_write_0.setName("listcheckbox");
                      _jspx_th_bean_write_0.setProperty(itemField);
                      _jspx_th_bean_write_0.doStartTag();
                      if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write("&nbsp; \n\t");
                    }

                    out.write("\r\n\t\t\r\n\t");
                    // Closes the anchor under the same test that opened it, so every opened link
                    // is closed.
                    if (cellItem.getLink()!=null && cellItem.getLink().length()>0) {
                      out.write("\n\t\t\t\t\t</A>\n\t");
                    }
                    out.write("\n\t\t\t</TD>\n\t\t");

                    evalDoAfterBody1 = _jspx_th_logic_iterate_0.doAfterBody();
                    cellItem = (CollectionItem)pageContext.findAttribute("cellItem");
                  }
                  while (evalDoAfterBody1 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                  if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                }

                if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                }

                out.write("\n\t</TR>\n");
                out.write("<!-- ");
                out.write("</label> -->\n");
                // One increment per data row; the total decides whether the empty-table message
                // appears.
                count++;
                out.write("\n");

                // Advances the row iterator; listcheckbox is rebound to the next element before
                // the defines run again.
                evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                pageContext.findAttribute("listcheckbox");
              }
              while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
              }
            }

            if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }

            out.write("\n</TABLE> \n                \n");
          } while (_jspx_th_html_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }

        // The form's doEndTag writes the closing form markup after the table.
        if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

        out.write("\n                                                                \n\n");
      }
      catch (Exception e) {
        // Pops every pushed BodyContent until out is the page writer again, so the outer handler
        // clears the right buffer when the exception is rethrown.
        while (out != _jspx_out) {
          out = pageContext.popBody();
        }
        throw e;
      }

      out.write("\n\n    ");

      // The localized Persistence.none text is looked up on every request, even when it is not
      // printed.
      String errorMessage = ((MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE")).getMessage(request.getLocale(), "Persistence.none");

      // Zero data rows, including when the header had columns, replaces the empty table body with
      // a one-cell table holding the message.
      if (count == 0) {
        out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'><tr><td class='table-text'>"+errorMessage+"</td></tr></table>");
      }

      out.write("\n\n");
      return;
    }
    catch (Throwable t) {
      // SkipPageException ends the page quietly; anything else clears unflushed output and passes
      // the throwable to the page context, which uses the error page error.jsp.
      if (!(t instanceof SkipPageException)) {
        JspWriter writer = (JspWriter)_jspx_out;
        if ((writer != null) && (writer.getBufferSize() != 0)) {
          writer.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
        return;
      }
      // A WsSkipPageException may still print its stack trace, depending on its own trace setting.
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
      return;
    }
    finally {
      // Releases the page context only if the factory was obtained; the tag handlers are handed
      // back in every case, including early SKIP_PAGE returns.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);

      cleanupTaglibLookup(request, _jspx_inolib);
    }
  }

  /**
   * Borrows one handler per tag slot through getTagHandler, keyed by a fixed string and the
   * handler class name, into a map keyed by slot name. _jspService and the helpers look handlers
   * up by slot name; several tag uses share one slot, which works because each use resets the
   * handler and no two uses of a slot are active at once.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap tagLibLookup = new HashMap();
    tagLibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagLibLookup.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    tagLibLookup.put("_jspx_th_bean_define_1", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    tagLibLookup.put("_jspx_th_bean_define_2", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", "org.apache.struts.taglib.bean.DefineTag"));
    tagLibLookup.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", "org.apache.struts.taglib.tiles.InsertTag"));
    tagLibLookup.put("_jspx_th_tiles_put_0", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    tagLibLookup.put("_jspx_th_tiles_put_1", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
    tagLibLookup.put("_jspx_th_html_form_0", (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
    tagLibLookup.put("_jspx_th_tiles_insert_1", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
    tagLibLookup.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    tagLibLookup.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    tagLibLookup.put("_jspx_th_logic_iterate_1", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    tagLibLookup.put("_jspx_th_html_multibox_0", (MultiboxTag)getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", "org.apache.struts.taglib.html.MultiboxTag"));
    tagLibLookup.put("_jspx_th_bean_write_0", (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    return tagLibLookup;
  }

  /**
   * Hands each handler back under the same key string it was borrowed with; this method and
   * initTaglibLookup must list the same fourteen slots with matching keys, or handlers would be
   * returned under the wrong key.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagLibLookup) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)tagLibLookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)tagLibLookup.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)tagLibLookup.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", (DefineTag)tagLibLookup.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", (InsertTag)tagLibLookup.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)tagLibLookup.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", (PutTag)tagLibLookup.get("_jspx_th_tiles_put_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag)tagLibLookup.get("_jspx_th_html_form_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", (InsertTag)tagLibLookup.get("_jspx_th_tiles_insert_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)tagLibLookup.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)tagLibLookup.get("_jspx_th_logic_iterate_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", (MultiboxTag)tagLibLookup.get("_jspx_th_html_multibox_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)tagLibLookup.get("_jspx_th_bean_write_0"));
  }

  /**
   * Puts the session-scoped bean named preferences, the list filled just before the insert, into
   * the enclosing insert under the same name. Returns true only when doEndTag answers SKIP_PAGE,
   * so the caller returns.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap tagLibLookup, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    PutTag _jspx_th_tiles_put_1 = (PutTag)tagLibLookup.get("_jspx_th_tiles_put_1");
    _jspx_th_tiles_put_1.setPageContext(pageContext);
    _jspx_th_tiles_put_1.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_1.setName("preferences");
    _jspx_th_tiles_put_1.setBeanName("preferences");
    _jspx_th_tiles_put_1.setBeanScope("session");
    _jspx_th_tiles_put_1.doStartTag();
    if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized select.all.items text into the select-all image's ALT attribute, with the
   * form as parent; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(HashMap tagLibLookup, JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("select.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized deselect.all.items text into the deselect-all image's ALT attribute, with
   * the form as parent; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_1(HashMap tagLibLookup, JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("deselect.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized select.text heading of the checkbox column, with the form as parent;
   * returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_2(HashMap tagLibLookup, JspTag _jspx_th_html_form_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized sorted.ascending text into the ALT of the ascending icon of the sorted
   * column; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_3(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("sorted.ascending");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized sorted.descending text into the ALT of the descending icon of the sorted
   * column; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_4(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("sorted.descending");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized not.sorted text into the ALT of the neutral icon of a sortable column
   * that is not the sorted one; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_5(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("not.sorted");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized refresh.view text into the ALT of the refresh image in the status
   * heading; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_6(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("refresh.view");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized quick.search.label text that precedes the active search pattern under the
   * filtered heading; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_7(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("quick.search.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized select.text prefix of a checkbox label title when idColumn supplies the
   * value, with the row iterator as parent; returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_8(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_1, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_1);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the same select.text prefix for labels whose value is refId because idColumn is empty;
   * returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_9(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_1, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_1);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the localized click.for.status text into the ALT of the status image in a data row;
   * returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_10(HashMap tagLibLookup, JspTag _jspx_th_logic_iterate_0, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagLibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_0.setKey("click.for.status");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
