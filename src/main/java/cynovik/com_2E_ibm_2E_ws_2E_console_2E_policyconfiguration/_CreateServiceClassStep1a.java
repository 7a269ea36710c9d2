/*
 * Renders an HTML property table whose rows come from a list of PropertyItem objects supplied as
 * Tiles attributes. _jspService reads those attributes, derives plugin settings from descImage and
 * decides whether the viewer may edit. It then walks the list once. In the read-only section each
 * visible item becomes a layout include or a label and value, followed by a cancel button. In the
 * edit section a hidden action field comes first, then one field layout per item chosen by its
 * type. Tag handlers come from a per-request map that initTaglibLookup builds and
 * cleanupTaglibLookup hands back in the finally block, and one handler instance per tag kind is
 * reset and reused for every tag of that kind.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtil;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtilFactory;
import com.ibm.ws.xd.util.XD;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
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
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Serves the page through _jspService. The three JspClassInformation methods only report static
 * data (the descriptor list, the version text and the debug flag), so every instance answers the
 * same way.
 */
public final class _CreateServiceClassStep1a extends HttpJspBase
  implements JspClassInformation
{

  /**
   * Holds the five tag library descriptor entries that the static block fills in. getDependants
   * returns this array itself rather than a copy, so a change a caller makes to an element is seen
   * by every later caller and every instance.
   */
  private static String dependants[];
  public String[] getDependants()
  {
    return dependants;
  }
  public String getVersionInformation()
  {
    return classVersion;
  }
  /**
   * Set once to "unknown" and not reassigned anywhere in this class, so getVersionInformation
   * reports that text for every instance.
   */
  private static String classVersion = new String("unknown");
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }
  /**
   * Stays false because nothing in this class assigns it again; isDebugClassFile returns it
   * unchanged.
   */
  private static boolean debugClassFile = false;
  /**
   * The jspText arrays hold the fixed markup of the page, which _jspService writes unchanged
   * between tag calls. Several are shared by many places, for example jspText1, jspText3 and
   * jspText9, so editing one changes every spot that writes it. Where a piece lands in the page is
   * decided by the order of the writes, not by the array's number.
   */
  private static final char jspText1[] = "\n".toCharArray();
  /**
   * Defines an empty myOnChange script function in the page. Both Select branches pass the text
   * "myOnChange()" as their onChange value (tilesPut9 and tilesPut28), so this script must stay in
   * the page for that call to resolve in the browser.
   */
  private static final char jspText2[] = "\n\n\n<SCRIPT type=\"text/javascript\">\n\nfunction myOnChange() \n{\n}\n\n\n</SCRIPT>\n\n".toCharArray();
  private static final char jspText3[] = "\n\n".toCharArray();
  private static final char jspText4[] = "\n\n\n".toCharArray();
  /**
   * Opens the read-only property table. It is written only when the view is read-only, and the
   * matching close tags are in jspText26, which is written after the cancel button.
   */
  private static final char jspText5[] = "\n\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" \tsummary=\"property table\">\n        \n        <tbody>\n        \n        ".toCharArray();
  private static final char jspText6[] = "\n  \n".toCharArray();
  /**
   * Starts a table row for a read-only item that passed the visibility check; jspText23 closes the
   * row once the item's cell content has been written.
   */
  private static final char jspText7[] = "\n\n           \n        <tr valign=\"top\">\n            ".toCharArray();
  private static final char jspText8[] = "\n                    ".toCharArray();
  private static final char jspText9[] = "\n                        ".toCharArray();
  private static final char jspText10[] = "\n\n            ".toCharArray();
  private static final char jspText11[] = "\n\n                ".toCharArray();
  private static final char jspText12[] = "\n                    \n\n                    ".toCharArray();
  private static final char jspText13[] = "\n                    \n                    ".toCharArray();
  private static final char jspText14[] = "\n\n                    ".toCharArray();
  private static final char jspText15[] = "\n        \t\t    ".toCharArray();
  private static final char jspText16[] = "\n                ".toCharArray();
  /**
   * Begins a read-only password cell. The description message is written between jspText17 and
   * jspText18 and so fills the label's title attribute; the label message sits between jspText18
   * and jspText19. jspText19 then writes a fixed run of asterisks in place of any value, so no
   * form property is read for password rows.
   */
  private static final char jspText17[] = "\n                \n          <td class=\"table-text\" scope=\"row\" nowrap>\n          <label  for=\"{attributeName}\" title='".toCharArray();
  private static final char jspText18[] = "'>\n          \t".toCharArray();
  private static final char jspText19[] = "\n          </label>\n      \t  <br>\n      \t  ******</td>\n          \n                ".toCharArray();
  /**
   * Begins a plain read-only cell with the same title and label layout as the password cell.
   * jspText21 closes the label, the bean write tag then inserts the form property value, and
   * jspText22 closes the cell.
   */
  private static final char jspText20[] = "\n\n          <td class=\"table-text\" scope=\"row\" nowrap>\n          <label  for=\"{attributeName}\" title='".toCharArray();
  private static final char jspText21[] = "\n          </label><br>".toCharArray();
  private static final char jspText22[] = "</td>\n                    \n          ".toCharArray();
  private static final char jspText23[] = "\n\n        </tr>\n        \n        ".toCharArray();
  private static final char jspText24[] = "  \n        \n        ".toCharArray();
  /**
   * Writes the opening of a submit button named org.apache.struts.taglib.html.CANCEL. The page
   * leaves its value attribute open: beanMessage writes the button.back message next, and
   * jspText26 closes the quote, the row and the table.
   */
  private static final char jspText25[] = "\n        \n        <tr>\n          <th class=\"button-section\">\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
  private static final char jspText26[] = "\" class=\"buttons\" id=\"navigation\">\n          </th>\n        </tr>\n        \n        </tbody>\n     </table>\n ".toCharArray();
  /**
   * Opens the editable property table; jspText45 closes it after the iterate loop of the edit
   * section.
   */
  private static final char jspText27[] = "\n\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" \tsummary=\"property table\">\n\n        <tbody>\n        \n        ".toCharArray();
  private static final char jspText28[] = "\n        \n        \n".toCharArray();
  /**
   * Starts a row for each item in the edit section that passed the visibility check. The item's
   * field layout, chosen by its type, follows it.
   */
  private static final char jspText29[] = "\n\n        <tr valign=\"top\">    \n \n                ".toCharArray();
  private static final char jspText30[] = "\n \n                 ".toCharArray();
  private static final char jspText31[] = "\n\t\t\t                    ".toCharArray();
  private static final char jspText32[] = "\n\t\t\t                        ".toCharArray();
  private static final char jspText33[] = "\n\t\t                        \t".toCharArray();
  private static final char jspText34[] = "             \t\t\n\t\t               \t".toCharArray();
  private static final char jspText35[] = "\n\t\t\t\t\t\t   ".toCharArray();
  private static final char jspText36[] = "\n\t\t                        ".toCharArray();
  private static final char jspText37[] = "\n\t\t                    ".toCharArray();
  private static final char jspText38[] = "\n\t\t                ".toCharArray();
  private static final char jspText39[] = "\n\t\t                \n    \n                ".toCharArray();
  private static final char jspText40[] = "\n        \n                ".toCharArray();
  private static final char jspText41[] = "\n                \n                ".toCharArray();
  private static final char jspText42[] = "\n                \n\n                ".toCharArray();
  private static final char jspText43[] = "\n\t\t              ".toCharArray();
  private static final char jspText44[] = "    \n\n        </tr>\n\n        ".toCharArray();
  private static final char jspText45[] = "\n        \n        </tbody>\n</table> \n\n".toCharArray();
  private static final char jspText46[] = "\n\n<br>\n\n\n".toCharArray();
  /**
   * Fills dependants when the class loads. The array size of five must match the number of entries
   * written here, or the last slots stay null or the assignment fails with an index error.
   */
  static
  {
    dependants = new String[ 5 ];
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  /**
   * Renders the page for one request. The page context and writer are set up first, and the five
   * Tiles attributes are read before anything uses them. Either the read-only or the edit section
   * runs, never both. Every exit path, including the early returns taken when a tag ends with
   * SKIP_PAGE, passes through the finally block, which releases the page context and hands the tag
   * handlers back.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    javax.servlet.jsp.JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Builds the handler map before the try block. If building it throws, the exception leaves the
    // method before the try starts, so the finally block does not run and cleanupTaglibLookup is
    // never called with a partly built map.
    HashMap _jspx_th_map = initTaglibLookup(request);
    // A single variable holds the one UseAttributeTag instance from the map. The instance is
    // reconfigured for each of the five attributes below, so each use must set page context,
    // parent, name and class name again before doStartTag.
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a page context that joins the HTTP session, buffers 8192 characters of output and
      // flushes automatically when the buffer fills. No error page URL is given; errors reach
      // handlePageException in the catch block instead.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the page context was asked to join a session, this session is the one later steps
      // read currentCellContext from and write the valueVector and descVector option lists into.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the outermost writer. The iterate loops may replace out with a pushed body-content
      // writer, and the catch block uses this saved writer to clear the real page buffer rather
      // than a nested one.
      _jspx_out = out;
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText2);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText3);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText1);
      out.write(jspText4);
      // The Tiles useAttribute tag exposes the named attribute of the current tile in the page
      // context, where findAttribute reads it back. attributeList is the first of five attributes
      // read this way, all with the same handler instance.
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("attributeList");
      _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // The same test after every doEndTag stops
      // rendering and leaves the finally block to clean up.
      if(_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // This local copy of the list is not what the iterate tags walk; they look up
      // "attributeList" by name on their own, so the attribute name set here and in setName in the
      // iterate tags must stay the same.
      List attributeList = (List)pageContext.findAttribute("attributeList");
      out.write(jspText1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if(_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // actionForm names the form bean. It is passed to every layout as the "bean" value and used
      // as the bean name in the read-only bean write tag.
      String actionForm = null;
      actionForm = (String)pageContext.findAttribute("actionForm");
      out.write(jspText1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formType");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_2 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if(_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // formType is expected to hold a class name; only the part after its last dot is used, to
      // build the label prefix below.
      String formType = null;
      formType = (String)pageContext.findAttribute("formType");
      out.write(jspText1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("readOnlyView");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_3 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if(_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // readOnlyView set to "yes" in any letter case forces the read-only section, whatever the
      // user's roles.
      String readOnlyView = null;
      readOnlyView = (String)pageContext.findAttribute("readOnlyView");
      out.write(jspText1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("descImage");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_4 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if(_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      // descImage is scanned below for a pluginId= or pluginContextRoot= marker, and the text
      // after the marker becomes a plugin setting.
      String descImage = null;
      descImage = (String)pageContext.findAttribute("descImage");
      out.write(jspText3);
      // Both values default to empty strings and are handed to the plugin information tag even
      // when descImage has neither marker. units receives the text after pluginContextRoot=.
      String pluginIdentifier = "";
      String units = "";
      if(descImage != "")
      {
        // Example: for "img.gif?pluginId=abc", i is 8 and pluginIdentifier becomes "abc", because
        // 9 is the length of "pluginId=". When both markers are present, pluginId wins, since
        // pluginContextRoot= is only searched when pluginId= is absent.
        int i = descImage.indexOf("pluginId=");
        String temp = "";
        if(i >= 0)
        {
          pluginIdentifier = descImage.substring(i + 9);
          if(i != 0)
            temp = descImage.substring(0, i);
          else
            temp = "";
        } else
        {
          // 18 is the length of "pluginContextRoot=". For "x?pluginContextRoot=/ctx", i is 2 and
          // units becomes "/ctx". When neither marker is found, both values stay empty.
          i = descImage.indexOf("pluginContextRoot=");
          if(i >= 0)
          {
            units = descImage.substring(i + 18);
            if(i != 0)
              temp = descImage.substring(0, i);
            else
              temp = "";
          }
        }
      }
      out.write(jspText1);
      // The plugin information tag receives both values, each possibly empty, before the locale
      // tag runs. Like every other tag call, it stops the page if its end tag returns SKIP_PAGE.
      PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag)_jspx_th_map.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginIdentifier);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(units);
      int _jspx_eval_ibmcommon_setPluginInformation_0 = _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if(_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      out.write(jspText1);
      // When the locale tag ends with SKIP_PAGE, detectLocale returns true and the whole block
      // below is skipped. The try block then ends with nothing more written, and the finally block
      // still releases the page context and the handlers.
      boolean _jspx_eval_ibmcommon_detectLocale_0 = detectLocale(_jspx_th_map, pageContext);
      if(!_jspx_eval_ibmcommon_detectLocale_0)
      {
        out.write(jspText3);
        // isReadOnly is only ever set to "yes" or "no", so exactly one of the two sections below
        // runs. Examples: readOnlyView "YES" gives "yes" whatever the roles; security disabled
        // gives "no"; security enabled with the configurator role gives "no"; security enabled
        // with neither administrator nor configurator gives "yes".
        String isReadOnly = "no";
        if(readOnlyView != null && readOnlyView.equalsIgnoreCase("yes"))
          isReadOnly = "yes";
        else
        if(SecurityContext.isSecurityEnabled())
        {
          isReadOnly = "yes";
          if(request.isUserInRole("administrator"))
            isReadOnly = "no";
          else
          if(request.isUserInRole("configurator"))
            isReadOnly = "no";
        }
        out.write(jspText3);
        // One product object serves every row's productPresent check in both sections.
        WASProduct wsProd = new WASProduct();
        out.write(jspText3);
        String backAction = "";
        String cancelAction = "";
        String BEAN_SUFFIX = "DetailForm";
        String BEAN_REFERENCE = "";
        // The label prefix comes from the simple class name without a DetailForm ending. For
        // "a.b.ServiceClassDetailForm", period is 3, className is "ServiceClassDetailForm" and
        // BEAN_REFERENCE is "ServiceClass"; for "a.b.Foo" it is "Foo". A name with no dot, or
        // whose only dot is at index 0, leaves BEAN_REFERENCE empty.
        int period = formType.lastIndexOf('.');
        if(period > 0)
        {
          String className = formType.substring(period + 1);
          if(className.endsWith("DetailForm"))
            BEAN_REFERENCE = className.substring(0, className.length() - "DetailForm".length());
          else
            BEAN_REFERENCE = className;
        }
        // Example: "ServiceClass" gives the prefix "ServiceClass.detail."; an empty reference
        // gives ".detail.".
        String BEAN_LABEL_REFERENCE = BEAN_REFERENCE + ".detail.";
        out.write(jspText3);
        // Read-only section: each visible item shows its label and value, or a layout set to
        // read-only, and the table ends with a cancel button.
        if(isReadOnly.equalsIgnoreCase("yes"))
        {
          out.write(jspText5);
          // Configures the single IterateTag instance to walk the collection named attributeList
          // and expose each element under the id "item" as a PropertyItem. The edit section reuses
          // the same instance, so every property is set again there.
          org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0 = (org.apache.struts.taglib.logic.IterateTag)_jspx_th_map.get("_jspx_th_logic_iterate_0");
          _jspx_th_logic_iterate_0.setPageContext(pageContext);
          _jspx_th_logic_iterate_0.setParent(null);
          _jspx_th_logic_iterate_0.setId("item");
          _jspx_th_logic_iterate_0.setName("attributeList");
          _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
          int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
          // A start result of SKIP_BODY means the list is empty and no rows are written. A
          // result of EVAL_BODY_INCLUDE writes directly to the page. Any other result buffers the body, and that
          // buffer must be popped after the loop.
          if(_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            Object item = null;
            if(_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.pushBody();
              _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
              _jspx_th_logic_iterate_0.doInitBody();
            }
            // Reads the first element before the loop. After each doAfterBody call the loop reads
            // "item" again, because the iterate tag moves the next element into that attribute.
            item = (PropertyItem)pageContext.findAttribute("item");
            do
            {
              out.write(jspText6);
              // A blank or single-space attribute name takes the item's own label. Any other name
              // is joined to the prefix, so attribute "goalType" with prefix
              // "ServiceClass.detail." gives "ServiceClass.detail.goalType".
              String name = ((PropertyItem) (item)).getAttribute();
              String label;
              if(name.equals(" ") || name.equals(""))
                label = ((PropertyItem) (item)).getLabel();
              else
                label = BEAN_LABEL_REFERENCE + name;
              // Visibility of the row. A null or empty icon keeps isBase true. "ND" with that
              // product present asks whether the current cell is standalone: a standalone cell
              // hides the row, any other cell shows it. "PME" with that product present shows the
              // row. Any other icon, or either of those two with the product absent, hides it.
              boolean isBase = true;
              String flavorIndicator = ((PropertyItem) (item)).getIcon();
              if(flavorIndicator != null && (flavorIndicator == null || !flavorIndicator.equals("")))
                if(flavorIndicator.equals("ND") && wsProd.productPresent(flavorIndicator))
                {
                  WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                  // The cell context comes from the session attribute currentCellContext and is
                  // passed as is to isStandAloneCell.
                  RepositoryContext rcontext = (RepositoryContext)session.getAttribute("currentCellContext");
                  try
                  {
                    boolean isStandAlone = util.isStandAloneCell(rcontext);
                    if(isStandAlone)
                      isBase = false;
                    else
                      isBase = true;
                  }
                  catch(Exception e)
                  {
                    // A failed check is printed to standard output and treated like a standalone
                    // cell, so the row is hidden instead of the page failing.
                    System.out.println("exception in util.isStandAloneCell " + e.toString());
                    isBase = false;
                  }
                } else
                if(flavorIndicator.equals("PME") && wsProd.productPresent(flavorIndicator))
                  isBase = true;
                else
                  isBase = false;
              // Only visible items write row markup; jspText24 after this block is written for
              // every item, visible or not.
              if(isBase)
              {
                out.write(jspText7);
                // Read-only types are tested as an else-if chain, case-insensitively, so the first
                // match decides: Custom, jsp, Select, DynamicSelect, Password, and otherwise a
                // plain label with the bean value.
                if(((PropertyItem) (item)).getType().equalsIgnoreCase("Custom"))
                {
                  out.write(jspText8);
                  // Every insert in the page uses the single InsertTag instance from the map, so
                  // page, flush and parent are set again each time. The put tags below name this
                  // insert as their parent, which is how their values reach it, so the parent must
                  // be set before they start.
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_1 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_1.setPageContext(pageContext);
                  _jspx_th_tiles_insert_1.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_tiles_insert_1.setPage("/secure/layouts/customLayout.jsp");
                  _jspx_th_tiles_insert_1.setFlush(false);
                  // A start result of SKIP_BODY skips every put tag, and the insert's end tag then
                  // runs without those values.
                  int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_1.doStartTag();
                  if(_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      // The Custom layout receives label, desc, bean, readOnly "true", jspPage,
                      // units "", property, isRequired and size "30". Each put reuses the one
                      // PutTag instance, reset with new name, value and parent.
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_1 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_1.setPageContext(pageContext);
                      _jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_1.setName("label");
                      _jspx_th_tiles_put_1.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_1.doStartTag();
                      if(_jspx_th_tiles_put_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_2 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_2.setPageContext(pageContext);
                      _jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_2.setName("desc");
                      _jspx_th_tiles_put_2.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_1 = _jspx_th_tiles_put_2.doStartTag();
                      if(_jspx_th_tiles_put_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_3 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_3.setPageContext(pageContext);
                      _jspx_th_tiles_put_3.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_3.setName("bean");
                      // The bean value is the form bean name read from the actionForm attribute,
                      // not the bean object itself.
                      _jspx_th_tiles_put_3.setValue(actionForm);
                      int _jspx_eval_tiles_put_2 = _jspx_th_tiles_put_3.doStartTag();
                      if(_jspx_th_tiles_put_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut0 adds readOnly "true" to this insert; a true result means its end
                      // tag returned SKIP_PAGE, and the page stops at once.
                      boolean _jspx_eval_tiles_put_3 = tilesPut0(_jspx_th_map, _jspx_th_tiles_insert_1, pageContext);
                      if(_jspx_eval_tiles_put_3)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_5 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_5.setPageContext(pageContext);
                      _jspx_th_tiles_put_5.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_5.setName("jspPage");
                      // For Custom items the item's units field carries a page path, passed as
                      // jspPage, while the separate units value is set to an empty string by
                      // tilesPut1.
                      _jspx_th_tiles_put_5.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_4 = _jspx_th_tiles_put_5.doStartTag();
                      if(_jspx_th_tiles_put_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut1 supplies the empty units value. The helper's boolean follows the
                      // same stop rule as the inline puts.
                      boolean _jspx_eval_tiles_put_5 = tilesPut1(_jspx_th_map, _jspx_th_tiles_insert_1, pageContext);
                      if(_jspx_eval_tiles_put_5)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_7 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_7.setPageContext(pageContext);
                      _jspx_th_tiles_put_7.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_7.setName("property");
                      _jspx_th_tiles_put_7.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_6 = _jspx_th_tiles_put_7.doStartTag();
                      if(_jspx_th_tiles_put_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_8 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_8.setPageContext(pageContext);
                      _jspx_th_tiles_put_8.setParent(_jspx_th_tiles_insert_1);
                      _jspx_th_tiles_put_8.setName("isRequired");
                      _jspx_th_tiles_put_8.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_7 = _jspx_th_tiles_put_8.doStartTag();
                      if(_jspx_th_tiles_put_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut2 adds size "30"; it is the last value set before the body ends
                      // and the insert's after-body test runs.
                      boolean _jspx_eval_tiles_put_8 = tilesPut2(_jspx_th_map, _jspx_th_tiles_insert_1, pageContext);
                      if(_jspx_eval_tiles_put_8)
                        return;
                      out.write(jspText8);
                      // An after-body result of EVAL_BODY_AGAIN repeats the insert body. Any
                      // other result ends the loop.
                      int evalDoAfterBody = _jspx_th_tiles_insert_1.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  // The insert's end tag is where Tiles processes the layout page with the values
                  // collected by the puts; if it answers SKIP_PAGE, the page stops.
                  if(_jspx_th_tiles_insert_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText10);
                } else
                if(((PropertyItem) (item)).getType().equalsIgnoreCase("jsp"))
                {
                  // For items of type jsp, the item's own page is included directly, with the same
                  // set of values as the Custom layout.
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_2 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_2.setPageContext(pageContext);
                  _jspx_th_tiles_insert_2.setParent(_jspx_th_logic_iterate_0);
                  // The included page path comes from the item's getUnits, so a jsp item must
                  // carry a valid page path in that field.
                  _jspx_th_tiles_insert_2.setPage(((PropertyItem) (item)).getUnits());
                  _jspx_th_tiles_insert_2.setFlush(false);
                  int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_2.doStartTag();
                  if(_jspx_eval_tiles_insert_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_9 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_9.setPageContext(pageContext);
                      _jspx_th_tiles_put_9.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_9.setName("label");
                      _jspx_th_tiles_put_9.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_9 = _jspx_th_tiles_put_9.doStartTag();
                      if(_jspx_th_tiles_put_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_10 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_10.setPageContext(pageContext);
                      _jspx_th_tiles_put_10.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_10.setName("desc");
                      _jspx_th_tiles_put_10.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_10 = _jspx_th_tiles_put_10.doStartTag();
                      if(_jspx_th_tiles_put_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_11 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_11.setPageContext(pageContext);
                      _jspx_th_tiles_put_11.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_11.setName("bean");
                      _jspx_th_tiles_put_11.setValue(actionForm);
                      int _jspx_eval_tiles_put_11 = _jspx_th_tiles_put_11.doStartTag();
                      if(_jspx_th_tiles_put_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut3 adds readOnly "true" for this insert, marking the included page
                      // as display-only.
                      boolean _jspx_eval_tiles_put_12 = tilesPut3(_jspx_th_map, _jspx_th_tiles_insert_2, pageContext);
                      if(_jspx_eval_tiles_put_12)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_14 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_14.setPageContext(pageContext);
                      _jspx_th_tiles_put_14.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_14.setName("jspPage");
                      _jspx_th_tiles_put_14.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_13 = _jspx_th_tiles_put_14.doStartTag();
                      if(_jspx_th_tiles_put_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut4 sets units to an empty string, because the item's units field
                      // already served as the page path.
                      boolean _jspx_eval_tiles_put_14 = tilesPut4(_jspx_th_map, _jspx_th_tiles_insert_2, pageContext);
                      if(_jspx_eval_tiles_put_14)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_16 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_16.setPageContext(pageContext);
                      _jspx_th_tiles_put_16.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_16.setName("property");
                      _jspx_th_tiles_put_16.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_15 = _jspx_th_tiles_put_16.doStartTag();
                      if(_jspx_th_tiles_put_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_17 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_17.setPageContext(pageContext);
                      _jspx_th_tiles_put_17.setParent(_jspx_th_tiles_insert_2);
                      _jspx_th_tiles_put_17.setName("isRequired");
                      _jspx_th_tiles_put_17.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_16 = _jspx_th_tiles_put_17.doStartTag();
                      if(_jspx_th_tiles_put_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut5 adds size "30", matching the Custom branch.
                      boolean _jspx_eval_tiles_put_17 = tilesPut5(_jspx_th_map, _jspx_th_tiles_insert_2, pageContext);
                      if(_jspx_eval_tiles_put_17)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_2.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText11);
                } else
                if(((PropertyItem) (item)).getType().equalsIgnoreCase("Select"))
                {
                  // Read-only Select: the option lists are rebuilt from the item's text each time.
                  // Old vectors are removed first, and any exception from the removal is ignored
                  // so the row still renders.
                  try
                  {
                    session.removeAttribute("valueVector");
                    session.removeAttribute("descVector");
                  }
                  catch(Exception e) { }
                  // Descriptions are split on either ';' or ','. StringTokenizer skips empty
                  // tokens, so "High;Low,,Medium" gives the three entries High, Low and Medium.
                  StringTokenizer st_enum_desc = new StringTokenizer(((PropertyItem) (item)).getEnumDesc(), ";,");
                  Vector descVector = new Vector();
                  String tok_desc;
                  for(; st_enum_desc.hasMoreTokens(); descVector.addElement(tok_desc))
                    tok_desc = st_enum_desc.nextToken();

                  // Values use the same two delimiters. Only values are filtered (for goalType);
                  // descriptions are kept as split.
                  StringTokenizer st_enum_val = new StringTokenizer(((PropertyItem) (item)).getEnumValues(), ";,");
                  Vector valueVector = new Vector();
                  String tok_val;
                  while(st_enum_val.hasMoreTokens())
                  {
                    tok_val = st_enum_val.nextToken();
                    // queue-time and completion-time goals are only offered when CG is enabled
                    if(((PropertyItem) (item)).getAttribute().equals("goalType") && !XD.isEnabledCG() && (tok_val.equals("GOAL_TYPE_QUEUETIME") || tok_val.equals("GOAL_TYPE_COMPLETIONTIME")))
                      continue;
                    valueVector.addElement(tok_val);
                  }

                  // The vectors are stored under fixed session names and also passed to the layout
                  // as puts. Each select-like row replaces the previous row's vectors, so the
                  // session always holds the lists of the row rendered last.
                  session.setAttribute("descVector", descVector);
                  session.setAttribute("valueVector", valueVector);
                  out.write(jspText12);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_3 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_3.setPageContext(pageContext);
                  _jspx_th_tiles_insert_3.setParent(_jspx_th_logic_iterate_0);
                  // This layout receives an onChange value, set by tilesPut9, that calls the
                  // myOnChange script written near the top of the page.
                  _jspx_th_tiles_insert_3.setPage("/com.ibm.ws.console.policyconfiguration/submitLayoutWithOnChange.jsp");
                  _jspx_th_tiles_insert_3.setFlush(false);
                  int _jspx_eval_tiles_insert_2 = _jspx_th_tiles_insert_3.doStartTag();
                  if(_jspx_eval_tiles_insert_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_18 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_18.setPageContext(pageContext);
                      _jspx_th_tiles_put_18.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_18.setName("label");
                      _jspx_th_tiles_put_18.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_18 = _jspx_th_tiles_put_18.doStartTag();
                      if(_jspx_th_tiles_put_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_19 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_19.setPageContext(pageContext);
                      _jspx_th_tiles_put_19.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_19.setName("isRequired");
                      _jspx_th_tiles_put_19.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_19 = _jspx_th_tiles_put_19.doStartTag();
                      if(_jspx_th_tiles_put_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut6 forces readOnly "true" for this Select, unlike the edit-section
                      // Select, which passes the item's own readOnly flag.
                      boolean _jspx_eval_tiles_put_20 = tilesPut6(_jspx_th_map, _jspx_th_tiles_insert_3, pageContext);
                      if(_jspx_eval_tiles_put_20)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_22 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_22.setPageContext(pageContext);
                      _jspx_th_tiles_put_22.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_22.setName("valueVector");
                      // The vectors are passed as objects; the layout receives the same Vector
                      // instances that were stored in the session.
                      _jspx_th_tiles_put_22.setValue(valueVector);
                      int _jspx_eval_tiles_put_21 = _jspx_th_tiles_put_22.doStartTag();
                      if(_jspx_th_tiles_put_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_23 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_23.setPageContext(pageContext);
                      _jspx_th_tiles_put_23.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_23.setName("descVector");
                      _jspx_th_tiles_put_23.setValue(descVector);
                      int _jspx_eval_tiles_put_22 = _jspx_th_tiles_put_23.doStartTag();
                      if(_jspx_th_tiles_put_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut7 then tilesPut8 add size "30" and an empty units; each may stop
                      // the page on SKIP_PAGE.
                      boolean _jspx_eval_tiles_put_23 = tilesPut7(_jspx_th_map, _jspx_th_tiles_insert_3, pageContext);
                      if(_jspx_eval_tiles_put_23)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_24 = tilesPut8(_jspx_th_map, _jspx_th_tiles_insert_3, pageContext);
                      if(_jspx_eval_tiles_put_24)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_26 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_26.setPageContext(pageContext);
                      _jspx_th_tiles_put_26.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_26.setName("property");
                      _jspx_th_tiles_put_26.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_25 = _jspx_th_tiles_put_26.doStartTag();
                      if(_jspx_th_tiles_put_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_27 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_27.setPageContext(pageContext);
                      _jspx_th_tiles_put_27.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_27.setName("desc");
                      _jspx_th_tiles_put_27.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_26 = _jspx_th_tiles_put_27.doStartTag();
                      if(_jspx_th_tiles_put_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_28 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_28.setPageContext(pageContext);
                      _jspx_th_tiles_put_28.setParent(_jspx_th_tiles_insert_3);
                      _jspx_th_tiles_put_28.setName("bean");
                      _jspx_th_tiles_put_28.setValue(actionForm);
                      int _jspx_eval_tiles_put_27 = _jspx_th_tiles_put_28.doStartTag();
                      if(_jspx_th_tiles_put_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut9 adds onChange "myOnChange()" last, after the property, desc and
                      // bean values.
                      boolean _jspx_eval_tiles_put_28 = tilesPut9(_jspx_th_map, _jspx_th_tiles_insert_3, pageContext);
                      if(_jspx_eval_tiles_put_28)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_3.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText13);
                } else
                if(((PropertyItem) (item)).getType().equalsIgnoreCase("DynamicSelect"))
                {
                  // DynamicSelect: nothing is parsed here. The item's enum strings are the names
                  // of session attributes that already hold the vectors, and those vectors are
                  // copied under the fixed names.
                  try
                  {
                    session.removeAttribute("valueVector");
                    session.removeAttribute("descVector");
                  }
                  catch(Exception e) { }
                  String enumValString = ((PropertyItem) (item)).getEnumValues();
                  String enumDescString = ((PropertyItem) (item)).getEnumDesc();
                  // If no session attribute has the given name, the value is null, and
                  // setAttribute with null acts like removeAttribute under the servlet rules, so
                  // the fixed names end up unset.
                  Vector valueVector = (Vector)session.getAttribute(enumValString);
                  Vector descVector = (Vector)session.getAttribute(enumDescString);
                  session.setAttribute("descVector", descVector);
                  session.setAttribute("valueVector", valueVector);
                  out.write(jspText14);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_4 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_4.setPageContext(pageContext);
                  _jspx_th_tiles_insert_4.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_tiles_insert_4.setPage("/secure/layouts/dynamicSelectionLayout.jsp");
                  _jspx_th_tiles_insert_4.setFlush(false);
                  int _jspx_eval_tiles_insert_3 = _jspx_th_tiles_insert_4.doStartTag();
                  if(_jspx_eval_tiles_insert_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_29 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_29.setPageContext(pageContext);
                      _jspx_th_tiles_put_29.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_29.setName("property");
                      _jspx_th_tiles_put_29.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_29 = _jspx_th_tiles_put_29.doStartTag();
                      if(_jspx_th_tiles_put_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut10 forces readOnly "true"; tilesPut11 and tilesPut12 below add
                      // size "30" and an empty units.
                      boolean _jspx_eval_tiles_put_30 = tilesPut10(_jspx_th_map, _jspx_th_tiles_insert_4, pageContext);
                      if(_jspx_eval_tiles_put_30)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_32 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_32.setPageContext(pageContext);
                      _jspx_th_tiles_put_32.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_32.setName("isRequired");
                      _jspx_th_tiles_put_32.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_31 = _jspx_th_tiles_put_32.doStartTag();
                      if(_jspx_th_tiles_put_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_33 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_33.setPageContext(pageContext);
                      _jspx_th_tiles_put_33.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_33.setName("label");
                      _jspx_th_tiles_put_33.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_33 = _jspx_th_tiles_put_33.doStartTag();
                      if(_jspx_th_tiles_put_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_34 = tilesPut11(_jspx_th_map, _jspx_th_tiles_insert_4, pageContext);
                      if(_jspx_eval_tiles_put_34)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_35 = tilesPut12(_jspx_th_map, _jspx_th_tiles_insert_4, pageContext);
                      if(_jspx_eval_tiles_put_35)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_37 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_37.setPageContext(pageContext);
                      _jspx_th_tiles_put_37.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_37.setName("desc");
                      _jspx_th_tiles_put_37.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_36 = _jspx_th_tiles_put_37.doStartTag();
                      if(_jspx_th_tiles_put_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_38 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_38.setPageContext(pageContext);
                      _jspx_th_tiles_put_38.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_38.setName("bean");
                      _jspx_th_tiles_put_38.setValue(actionForm);
                      int _jspx_eval_tiles_put_37 = _jspx_th_tiles_put_38.doStartTag();
                      if(_jspx_th_tiles_put_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_39 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_39.setPageContext(pageContext);
                      _jspx_th_tiles_put_39.setParent(_jspx_th_tiles_insert_4);
                      _jspx_th_tiles_put_39.setName("multiSelect");
                      // multiSelect comes straight from the item and is the last value this layout
                      // receives.
                      _jspx_th_tiles_put_39.setValue(((PropertyItem) (item)).isMultiSelect());
                      int _jspx_eval_tiles_put_38 = _jspx_th_tiles_put_39.doStartTag();
                      if(_jspx_th_tiles_put_39.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText15);
                      int evalDoAfterBody = _jspx_th_tiles_insert_4.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                } else
                if(((PropertyItem) (item)).getType().equalsIgnoreCase("Password"))
                {
                  // Password rows are never shown with a value: the description and label messages
                  // fill the label, and fixed asterisks follow.
                  out.write(jspText17);
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_0.setPageContext(pageContext);
                  _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                  // The MessageTag looks up the item's description as a message key; the single
                  // handler is reused with a new key for the label just after.
                  _jspx_th_bean_message_0.setKey(((PropertyItem) (item)).getDescription());
                  int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
                  if(_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText18);
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_1.setPageContext(pageContext);
                  _jspx_th_bean_message_1.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_message_1.setKey(((PropertyItem) (item)).getLabel());
                  int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
                  if(_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText19);
                } else
                {
                  // Any other read-only type, including Text and unknown types, shows the label
                  // and then the form property named by the item's attribute.
                  out.write(jspText20);
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_2.setPageContext(pageContext);
                  _jspx_th_bean_message_2.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_message_2.setKey(((PropertyItem) (item)).getDescription());
                  int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
                  if(_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText18);
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0");
                  _jspx_th_bean_message_3.setPageContext(pageContext);
                  _jspx_th_bean_message_3.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_message_3.setKey(((PropertyItem) (item)).getLabel());
                  int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
                  if(_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText21);
                  org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_1 = (org.apache.struts.taglib.bean.WriteTag)_jspx_th_map.get("_jspx_th_bean_write_0");
                  _jspx_th_bean_write_1.setPageContext(pageContext);
                  _jspx_th_bean_write_1.setParent(_jspx_th_logic_iterate_0);
                  _jspx_th_bean_write_1.setProperty(((PropertyItem) (item)).getAttribute());
                  // The bean write tag reads the property named by the item's attribute from the
                  // bean whose name is in actionForm, so that bean must be reachable under that
                  // name.
                  _jspx_th_bean_write_1.setName(actionForm);
                  int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
                  if(_jspx_th_bean_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText22);
                }
                out.write(jspText23);
              }
              out.write(jspText24);
              // doAfterBody moves the iterate tag to the next element; any result other than
              // EVAL_BODY_AGAIN ends the loop after this item.
              int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
              item = (PropertyItem)pageContext.findAttribute("item");
              if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while(true);
            // Pops the body writer only when one was pushed before the loop, keeping pushBody and
            // popBody paired and restoring out to the enclosing writer.
            if(_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = pageContext.popBody();
          }
          // The iterate end tag runs even for an empty list, after which the cancel button is
          // written.
          if(_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          out.write(jspText25);
          // beanMessage writes the button.back message into the button's open value attribute; a
          // true result means SKIP_PAGE and the page stops.
          boolean _jspx_eval_bean_message_4 = beanMessage(_jspx_th_map, pageContext);
          if(_jspx_eval_bean_message_4)
            return;
          out.write(jspText26);
        }
        out.write(jspText3);
        // Edit section: a hidden action field, then one field layout per visible item, chosen by
        // type.
        if(isReadOnly.equalsIgnoreCase("no"))
        {
          out.write(jspText3);
          // htmlHidden writes the hidden field for the form's action property before the table
          // opens.
          boolean _jspx_eval_html_hidden_0 = htmlHidden(_jspx_th_map, pageContext);
          if(_jspx_eval_html_hidden_0)
            return;
          out.write(jspText27);
          // Reuses the same IterateTag instance as the read-only section under the same map key.
          // Only one of the two sections runs per request, and the instance is reset here in any
          // case.
          org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_1 = (org.apache.struts.taglib.logic.IterateTag)_jspx_th_map.get("_jspx_th_logic_iterate_0");
          _jspx_th_logic_iterate_1.setPageContext(pageContext);
          _jspx_th_logic_iterate_1.setParent(null);
          _jspx_th_logic_iterate_1.setId("item");
          _jspx_th_logic_iterate_1.setName("attributeList");
          _jspx_th_logic_iterate_1.setType("com.ibm.ws.console.core.item.PropertyItem");
          int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
          if(_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
          {
            Object item = null;
            if(_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            {
              out = pageContext.pushBody();
              _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
              _jspx_th_logic_iterate_1.doInitBody();
            }
            // Same first-element read as in the read-only loop: the element is fetched again after
            // every doAfterBody call.
            item = (PropertyItem)pageContext.findAttribute("item");
            do
            {
              out.write(jspText28);
              String name = ((PropertyItem) (item)).getAttribute();
              String label;
              if(name.equals(" ") || name.equals(""))
                label = ((PropertyItem) (item)).getLabel();
              else
                label = BEAN_LABEL_REFERENCE + name;
              // Same visibility rule as in the read-only loop: a null or empty icon shows the row,
              // "ND" depends on the standalone check, "PME" needs the product present, and any
              // other icon hides it.
              boolean isBase = true;
              String flavorIndicator = ((PropertyItem) (item)).getIcon();
              if(flavorIndicator != null && (flavorIndicator == null || !flavorIndicator.equals("")))
                if(flavorIndicator.equals("ND") && wsProd.productPresent(flavorIndicator))
                {
                  WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                  RepositoryContext rcontext = (RepositoryContext)session.getAttribute("currentCellContext");
                  try
                  {
                    boolean isStandAlone = util.isStandAloneCell(rcontext);
                    if(isStandAlone)
                      isBase = false;
                    else
                      isBase = true;
                  }
                  catch(Exception e)
                  {
                    System.out.println("exception in util.isStandAloneCell " + e.toString());
                    isBase = false;
                  }
                } else
                if(flavorIndicator.equals("PME") && wsProd.productPresent(flavorIndicator))
                  isBase = true;
                else
                  isBase = false;
              if(isBase)
              {
                out.write(jspText29);
                // These three item values are read once per row and passed to the layouts.
                // readOnly here is the item's own flag, separate from the page-wide isReadOnly
                // decision.
                String required = ((PropertyItem) (item)).getRequired();
                String type = ((PropertyItem) (item)).getType();
                String readOnly = ((PropertyItem) (item)).getReadOnly();
                out.write(jspText30);
                // In this section each type has its own separate if, not an else-if chain. Types
                // are compared case-insensitively against different words, so at most one field is
                // written per item, while the whitespace markup between the tests is written for
                // every item. An unknown type gets row markup with no field.
                if(type.equalsIgnoreCase("Text"))
                {
                  // Text items split three ways: goalValue gets a layout with option vectors and
                  // size 15, goalPercent gets a three-wide field with the units "percent.sign",
                  // and any other attribute gets a plain text field.
                  if(((PropertyItem) (item)).getAttribute().equalsIgnoreCase("goalValue"))
                  {
                    try
                    {
                      session.removeAttribute("valueVector");
                      session.removeAttribute("descVector");
                    }
                    catch(Exception e) { }
                    // goalValue splits both lists on ',' only; unlike the Select branches, no
                    // value is filtered out.
                    StringTokenizer st_enum_desc = new StringTokenizer(((PropertyItem) (item)).getEnumDesc(), ",");
                    Vector descVector = new Vector();
                    String tok_desc;
                    for(; st_enum_desc.hasMoreTokens(); descVector.addElement(tok_desc))
                      tok_desc = st_enum_desc.nextToken();

                    StringTokenizer st_enum_val = new StringTokenizer(((PropertyItem) (item)).getEnumValues(), ",");
                    Vector valueVector = new Vector();
                    String tok_val;
                    for(; st_enum_val.hasMoreTokens(); valueVector.addElement(tok_val))
                      tok_val = st_enum_val.nextToken();

                    // The vectors are stored in the session under the fixed names and also handed
                    // to the goalValue layout as puts.
                    session.setAttribute("descVector", descVector);
                    session.setAttribute("valueVector", valueVector);
                    out.write(jspText31);
                    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_5 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                    _jspx_th_tiles_insert_5.setPageContext(pageContext);
                    _jspx_th_tiles_insert_5.setParent(_jspx_th_logic_iterate_1);
                    _jspx_th_tiles_insert_5.setPage("/com.ibm.ws.console.policyconfiguration/goalValueTextFieldLayout.jsp");
                    _jspx_th_tiles_insert_5.setFlush(false);
                    int _jspx_eval_tiles_insert_4 = _jspx_th_tiles_insert_5.doStartTag();
                    if(_jspx_eval_tiles_insert_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                      do
                      {
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_40 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_40.setPageContext(pageContext);
                        _jspx_th_tiles_put_40.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_40.setName("property");
                        _jspx_th_tiles_put_40.setValue(((PropertyItem) (item)).getAttribute());
                        int _jspx_eval_tiles_put_40 = _jspx_th_tiles_put_40.doStartTag();
                        if(_jspx_th_tiles_put_40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_41 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_41.setPageContext(pageContext);
                        _jspx_th_tiles_put_41.setParent(_jspx_th_tiles_insert_5);
                        // The text, text area, checkbox, password and radio layouts receive the
                        // item's flag as "isReadOnly", while the edit Select and DynamicSelect
                        // layouts receive it as "readOnly".
                        _jspx_th_tiles_put_41.setName("isReadOnly");
                        _jspx_th_tiles_put_41.setValue(readOnly);
                        int _jspx_eval_tiles_put_41 = _jspx_th_tiles_put_41.doStartTag();
                        if(_jspx_th_tiles_put_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_42 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_42.setPageContext(pageContext);
                        _jspx_th_tiles_put_42.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_42.setName("isRequired");
                        _jspx_th_tiles_put_42.setValue(required);
                        int _jspx_eval_tiles_put_42 = _jspx_th_tiles_put_42.doStartTag();
                        if(_jspx_th_tiles_put_42.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_43 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_43.setPageContext(pageContext);
                        _jspx_th_tiles_put_43.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_43.setName("label");
                        _jspx_th_tiles_put_43.setValue(((PropertyItem) (item)).getLabel());
                        int _jspx_eval_tiles_put_43 = _jspx_th_tiles_put_43.doStartTag();
                        if(_jspx_th_tiles_put_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        // tilesPut13 sets size "15" for the goalValue field.
                        boolean _jspx_eval_tiles_put_44 = tilesPut13(_jspx_th_map, _jspx_th_tiles_insert_5, pageContext);
                        if(_jspx_eval_tiles_put_44)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_46 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_46.setPageContext(pageContext);
                        _jspx_th_tiles_put_46.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_46.setName("units");
                        _jspx_th_tiles_put_46.setValue(((PropertyItem) (item)).getUnits());
                        int _jspx_eval_tiles_put_45 = _jspx_th_tiles_put_46.doStartTag();
                        if(_jspx_th_tiles_put_46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_47 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_47.setPageContext(pageContext);
                        _jspx_th_tiles_put_47.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_47.setName("desc");
                        _jspx_th_tiles_put_47.setValue(((PropertyItem) (item)).getDescription());
                        int _jspx_eval_tiles_put_47 = _jspx_th_tiles_put_47.doStartTag();
                        if(_jspx_th_tiles_put_47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_48 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_48.setPageContext(pageContext);
                        _jspx_th_tiles_put_48.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_48.setName("bean");
                        _jspx_th_tiles_put_48.setValue(actionForm);
                        int _jspx_eval_tiles_put_48 = _jspx_th_tiles_put_48.doStartTag();
                        if(_jspx_th_tiles_put_48.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText32);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_49 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_49.setPageContext(pageContext);
                        _jspx_th_tiles_put_49.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_49.setName("valueVector");
                        // The option values go in as the Vector object; descVector follows with
                        // its own put.
                        _jspx_th_tiles_put_49.setValue(valueVector);
                        int _jspx_eval_tiles_put_49 = _jspx_th_tiles_put_49.doStartTag();
                        if(_jspx_th_tiles_put_49.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText33);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_50 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_50.setPageContext(pageContext);
                        _jspx_th_tiles_put_50.setParent(_jspx_th_tiles_insert_5);
                        _jspx_th_tiles_put_50.setName("descVector");
                        _jspx_th_tiles_put_50.setValue(descVector);
                        int _jspx_eval_tiles_put_50 = _jspx_th_tiles_put_50.doStartTag();
                        if(_jspx_th_tiles_put_50.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText31);
                        int evalDoAfterBody = _jspx_th_tiles_insert_5.doAfterBody();
                        if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while(true);
                    }
                    if(_jspx_th_tiles_insert_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    out.write(jspText34);
                  } else
                  if(((PropertyItem) (item)).getAttribute().equalsIgnoreCase("goalPercent"))
                  {
                    // goalPercent uses the shared text field layout with fixed size and units
                    // instead of values from the item.
                    out.write(jspText35);
                    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_6 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                    _jspx_th_tiles_insert_6.setPageContext(pageContext);
                    _jspx_th_tiles_insert_6.setParent(_jspx_th_logic_iterate_1);
                    _jspx_th_tiles_insert_6.setPage("/secure/layouts/textFieldLayout.jsp");
                    _jspx_th_tiles_insert_6.setFlush(false);
                    int _jspx_eval_tiles_insert_5 = _jspx_th_tiles_insert_6.doStartTag();
                    if(_jspx_eval_tiles_insert_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                      do
                      {
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_51 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_51.setPageContext(pageContext);
                        _jspx_th_tiles_put_51.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_51.setName("property");
                        _jspx_th_tiles_put_51.setValue(((PropertyItem) (item)).getAttribute());
                        int _jspx_eval_tiles_put_51 = _jspx_th_tiles_put_51.doStartTag();
                        if(_jspx_th_tiles_put_51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_52 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_52.setPageContext(pageContext);
                        _jspx_th_tiles_put_52.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_52.setName("isReadOnly");
                        _jspx_th_tiles_put_52.setValue(readOnly);
                        int _jspx_eval_tiles_put_52 = _jspx_th_tiles_put_52.doStartTag();
                        if(_jspx_th_tiles_put_52.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_53 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_53.setPageContext(pageContext);
                        _jspx_th_tiles_put_53.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_53.setName("isRequired");
                        _jspx_th_tiles_put_53.setValue(required);
                        int _jspx_eval_tiles_put_53 = _jspx_th_tiles_put_53.doStartTag();
                        if(_jspx_th_tiles_put_53.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_54 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_54.setPageContext(pageContext);
                        _jspx_th_tiles_put_54.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_54.setName("label");
                        _jspx_th_tiles_put_54.setValue(((PropertyItem) (item)).getLabel());
                        int _jspx_eval_tiles_put_54 = _jspx_th_tiles_put_54.doStartTag();
                        if(_jspx_th_tiles_put_54.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        // tilesPut14 sets size "3", and tilesPut15 sets units to "percent.sign" in
                        // place of the item's units.
                        boolean _jspx_eval_tiles_put_55 = tilesPut14(_jspx_th_map, _jspx_th_tiles_insert_6, pageContext);
                        if(_jspx_eval_tiles_put_55)
                          return;
                        out.write(jspText36);
                        boolean _jspx_eval_tiles_put_56 = tilesPut15(_jspx_th_map, _jspx_th_tiles_insert_6, pageContext);
                        if(_jspx_eval_tiles_put_56)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_58 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_58.setPageContext(pageContext);
                        _jspx_th_tiles_put_58.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_58.setName("desc");
                        _jspx_th_tiles_put_58.setValue(((PropertyItem) (item)).getDescription());
                        int _jspx_eval_tiles_put_57 = _jspx_th_tiles_put_58.doStartTag();
                        if(_jspx_th_tiles_put_58.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_59 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_59.setPageContext(pageContext);
                        _jspx_th_tiles_put_59.setParent(_jspx_th_tiles_insert_6);
                        _jspx_th_tiles_put_59.setName("bean");
                        _jspx_th_tiles_put_59.setValue(actionForm);
                        int _jspx_eval_tiles_put_59 = _jspx_th_tiles_put_59.doStartTag();
                        if(_jspx_th_tiles_put_59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText37);
                        int evalDoAfterBody = _jspx_th_tiles_insert_6.doAfterBody();
                        if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while(true);
                    }
                    if(_jspx_th_tiles_insert_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    out.write(jspText38);
                  } else
                  {
                    // Any other Text attribute uses the same text field layout, with size "30" and
                    // the item's own units.
                    out.write(jspText35);
                    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_7 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                    _jspx_th_tiles_insert_7.setPageContext(pageContext);
                    _jspx_th_tiles_insert_7.setParent(_jspx_th_logic_iterate_1);
                    _jspx_th_tiles_insert_7.setPage("/secure/layouts/textFieldLayout.jsp");
                    _jspx_th_tiles_insert_7.setFlush(false);
                    int _jspx_eval_tiles_insert_6 = _jspx_th_tiles_insert_7.doStartTag();
                    if(_jspx_eval_tiles_insert_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                    {
                      do
                      {
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_60 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_60.setPageContext(pageContext);
                        _jspx_th_tiles_put_60.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_60.setName("property");
                        _jspx_th_tiles_put_60.setValue(((PropertyItem) (item)).getAttribute());
                        int _jspx_eval_tiles_put_60 = _jspx_th_tiles_put_60.doStartTag();
                        if(_jspx_th_tiles_put_60.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_61 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_61.setPageContext(pageContext);
                        _jspx_th_tiles_put_61.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_61.setName("isReadOnly");
                        _jspx_th_tiles_put_61.setValue(readOnly);
                        int _jspx_eval_tiles_put_61 = _jspx_th_tiles_put_61.doStartTag();
                        if(_jspx_th_tiles_put_61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_62 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_62.setPageContext(pageContext);
                        _jspx_th_tiles_put_62.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_62.setName("isRequired");
                        _jspx_th_tiles_put_62.setValue(required);
                        int _jspx_eval_tiles_put_62 = _jspx_th_tiles_put_62.doStartTag();
                        if(_jspx_th_tiles_put_62.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_63 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_63.setPageContext(pageContext);
                        _jspx_th_tiles_put_63.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_63.setName("label");
                        _jspx_th_tiles_put_63.setValue(((PropertyItem) (item)).getLabel());
                        int _jspx_eval_tiles_put_63 = _jspx_th_tiles_put_63.doStartTag();
                        if(_jspx_th_tiles_put_63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        // tilesPut16 adds size "30"; units then come from the item.
                        boolean _jspx_eval_tiles_put_64 = tilesPut16(_jspx_th_map, _jspx_th_tiles_insert_7, pageContext);
                        if(_jspx_eval_tiles_put_64)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_66 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_66.setPageContext(pageContext);
                        _jspx_th_tiles_put_66.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_66.setName("units");
                        _jspx_th_tiles_put_66.setValue(((PropertyItem) (item)).getUnits());
                        int _jspx_eval_tiles_put_65 = _jspx_th_tiles_put_66.doStartTag();
                        if(_jspx_th_tiles_put_66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_67 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_67.setPageContext(pageContext);
                        _jspx_th_tiles_put_67.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_67.setName("desc");
                        _jspx_th_tiles_put_67.setValue(((PropertyItem) (item)).getDescription());
                        int _jspx_eval_tiles_put_67 = _jspx_th_tiles_put_67.doStartTag();
                        if(_jspx_th_tiles_put_67.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText36);
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_68 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_68.setPageContext(pageContext);
                        _jspx_th_tiles_put_68.setParent(_jspx_th_tiles_insert_7);
                        _jspx_th_tiles_put_68.setName("bean");
                        _jspx_th_tiles_put_68.setValue(actionForm);
                        int _jspx_eval_tiles_put_68 = _jspx_th_tiles_put_68.doStartTag();
                        if(_jspx_th_tiles_put_68.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                          return;
                        out.write(jspText37);
                        int evalDoAfterBody = _jspx_th_tiles_insert_7.doAfterBody();
                        if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                      } while(true);
                    }
                    if(_jspx_th_tiles_insert_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    out.write(jspText38);
                  }
                }
                // jspText39 is written for every item whatever its type, between the Text test and
                // the TextArea test.
                out.write(jspText39);
                // TextArea items use the text area layout, with size "5" from tilesPut17 and the
                // item's units.
                if(type.equalsIgnoreCase("TextArea"))
                {
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_8 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_8.setPageContext(pageContext);
                  _jspx_th_tiles_insert_8.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_8.setPage("/secure/layouts/textAreaLayout.jsp");
                  _jspx_th_tiles_insert_8.setFlush(false);
                  int _jspx_eval_tiles_insert_7 = _jspx_th_tiles_insert_8.doStartTag();
                  if(_jspx_eval_tiles_insert_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_69 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_69.setPageContext(pageContext);
                      _jspx_th_tiles_put_69.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_69.setName("property");
                      _jspx_th_tiles_put_69.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_69 = _jspx_th_tiles_put_69.doStartTag();
                      if(_jspx_th_tiles_put_69.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_70 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_70.setPageContext(pageContext);
                      _jspx_th_tiles_put_70.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_70.setName("isReadOnly");
                      _jspx_th_tiles_put_70.setValue(readOnly);
                      int _jspx_eval_tiles_put_70 = _jspx_th_tiles_put_70.doStartTag();
                      if(_jspx_th_tiles_put_70.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_71 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_71.setPageContext(pageContext);
                      _jspx_th_tiles_put_71.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_71.setName("isRequired");
                      _jspx_th_tiles_put_71.setValue(required);
                      int _jspx_eval_tiles_put_71 = _jspx_th_tiles_put_71.doStartTag();
                      if(_jspx_th_tiles_put_71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_72 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_72.setPageContext(pageContext);
                      _jspx_th_tiles_put_72.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_72.setName("label");
                      _jspx_th_tiles_put_72.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_72 = _jspx_th_tiles_put_72.doStartTag();
                      if(_jspx_th_tiles_put_72.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_73 = tilesPut17(_jspx_th_map, _jspx_th_tiles_insert_8, pageContext);
                      if(_jspx_eval_tiles_put_73)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_75 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_75.setPageContext(pageContext);
                      _jspx_th_tiles_put_75.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_75.setName("units");
                      _jspx_th_tiles_put_75.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_74 = _jspx_th_tiles_put_75.doStartTag();
                      if(_jspx_th_tiles_put_75.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_76 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_76.setPageContext(pageContext);
                      _jspx_th_tiles_put_76.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_76.setName("desc");
                      _jspx_th_tiles_put_76.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_76 = _jspx_th_tiles_put_76.doStartTag();
                      if(_jspx_th_tiles_put_76.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_77 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_77.setPageContext(pageContext);
                      _jspx_th_tiles_put_77.setParent(_jspx_th_tiles_insert_8);
                      _jspx_th_tiles_put_77.setName("bean");
                      _jspx_th_tiles_put_77.setValue(actionForm);
                      int _jspx_eval_tiles_put_77 = _jspx_th_tiles_put_77.doStartTag();
                      if(_jspx_th_tiles_put_77.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_8.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText40);
                // The test word is lowercase "checkbox", but the comparison ignores case, so
                // "CheckBox" also matches.
                if(type.equalsIgnoreCase("checkbox"))
                {
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_9 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_9.setPageContext(pageContext);
                  _jspx_th_tiles_insert_9.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_9.setPage("/secure/layouts/checkBoxLayout.jsp");
                  _jspx_th_tiles_insert_9.setFlush(false);
                  int _jspx_eval_tiles_insert_8 = _jspx_th_tiles_insert_9.doStartTag();
                  if(_jspx_eval_tiles_insert_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_78 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_78.setPageContext(pageContext);
                      _jspx_th_tiles_put_78.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_78.setName("property");
                      _jspx_th_tiles_put_78.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_78 = _jspx_th_tiles_put_78.doStartTag();
                      if(_jspx_th_tiles_put_78.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_79 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_79.setPageContext(pageContext);
                      _jspx_th_tiles_put_79.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_79.setName("isReadOnly");
                      _jspx_th_tiles_put_79.setValue(readOnly);
                      int _jspx_eval_tiles_put_79 = _jspx_th_tiles_put_79.doStartTag();
                      if(_jspx_th_tiles_put_79.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_80 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_80.setPageContext(pageContext);
                      _jspx_th_tiles_put_80.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_80.setName("isRequired");
                      _jspx_th_tiles_put_80.setValue(required);
                      int _jspx_eval_tiles_put_80 = _jspx_th_tiles_put_80.doStartTag();
                      if(_jspx_th_tiles_put_80.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_81 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_81.setPageContext(pageContext);
                      _jspx_th_tiles_put_81.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_81.setName("label");
                      _jspx_th_tiles_put_81.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_81 = _jspx_th_tiles_put_81.doStartTag();
                      if(_jspx_th_tiles_put_81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut18 adds size "30" to the checkbox layout.
                      boolean _jspx_eval_tiles_put_82 = tilesPut18(_jspx_th_map, _jspx_th_tiles_insert_9, pageContext);
                      if(_jspx_eval_tiles_put_82)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_84 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_84.setPageContext(pageContext);
                      _jspx_th_tiles_put_84.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_84.setName("units");
                      _jspx_th_tiles_put_84.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_83 = _jspx_th_tiles_put_84.doStartTag();
                      if(_jspx_th_tiles_put_84.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_85 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_85.setPageContext(pageContext);
                      _jspx_th_tiles_put_85.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_85.setName("desc");
                      _jspx_th_tiles_put_85.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_85 = _jspx_th_tiles_put_85.doStartTag();
                      if(_jspx_th_tiles_put_85.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_86 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_86.setPageContext(pageContext);
                      _jspx_th_tiles_put_86.setParent(_jspx_th_tiles_insert_9);
                      _jspx_th_tiles_put_86.setName("bean");
                      _jspx_th_tiles_put_86.setValue(actionForm);
                      int _jspx_eval_tiles_put_86 = _jspx_th_tiles_put_86.doStartTag();
                      if(_jspx_th_tiles_put_86.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_9.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText40);
                // Editable password fields use the password layout with the same values as a text
                // field: property, isReadOnly, isRequired, label, size "30", units, desc and bean.
                if(type.equalsIgnoreCase("Password"))
                {
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_10 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_10.setPageContext(pageContext);
                  _jspx_th_tiles_insert_10.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_10.setPage("/secure/layouts/passwordLayout.jsp");
                  _jspx_th_tiles_insert_10.setFlush(false);
                  int _jspx_eval_tiles_insert_9 = _jspx_th_tiles_insert_10.doStartTag();
                  if(_jspx_eval_tiles_insert_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_87 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_87.setPageContext(pageContext);
                      _jspx_th_tiles_put_87.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_87.setName("property");
                      _jspx_th_tiles_put_87.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_87 = _jspx_th_tiles_put_87.doStartTag();
                      if(_jspx_th_tiles_put_87.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_88 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_88.setPageContext(pageContext);
                      _jspx_th_tiles_put_88.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_88.setName("isReadOnly");
                      _jspx_th_tiles_put_88.setValue(readOnly);
                      int _jspx_eval_tiles_put_88 = _jspx_th_tiles_put_88.doStartTag();
                      if(_jspx_th_tiles_put_88.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_89 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_89.setPageContext(pageContext);
                      _jspx_th_tiles_put_89.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_89.setName("isRequired");
                      _jspx_th_tiles_put_89.setValue(required);
                      int _jspx_eval_tiles_put_89 = _jspx_th_tiles_put_89.doStartTag();
                      if(_jspx_th_tiles_put_89.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_90 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_90.setPageContext(pageContext);
                      _jspx_th_tiles_put_90.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_90.setName("label");
                      _jspx_th_tiles_put_90.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_90 = _jspx_th_tiles_put_90.doStartTag();
                      if(_jspx_th_tiles_put_90.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut19 adds size "30" to the password layout.
                      boolean _jspx_eval_tiles_put_91 = tilesPut19(_jspx_th_map, _jspx_th_tiles_insert_10, pageContext);
                      if(_jspx_eval_tiles_put_91)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_93 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_93.setPageContext(pageContext);
                      _jspx_th_tiles_put_93.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_93.setName("units");
                      _jspx_th_tiles_put_93.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_92 = _jspx_th_tiles_put_93.doStartTag();
                      if(_jspx_th_tiles_put_93.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_94 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_94.setPageContext(pageContext);
                      _jspx_th_tiles_put_94.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_94.setName("desc");
                      _jspx_th_tiles_put_94.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_94 = _jspx_th_tiles_put_94.doStartTag();
                      if(_jspx_th_tiles_put_94.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_95 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_95.setPageContext(pageContext);
                      _jspx_th_tiles_put_95.setParent(_jspx_th_tiles_insert_10);
                      _jspx_th_tiles_put_95.setName("bean");
                      _jspx_th_tiles_put_95.setValue(actionForm);
                      int _jspx_eval_tiles_put_95 = _jspx_th_tiles_put_95.doStartTag();
                      if(_jspx_th_tiles_put_95.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_10.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText41);
                // Custom items in edit mode get readOnly "false" from tilesPut20, where the
                // read-only section passes "true".
                if(type.equalsIgnoreCase("Custom"))
                {
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_11 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_11.setPageContext(pageContext);
                  _jspx_th_tiles_insert_11.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_11.setPage("/secure/layouts/customLayout.jsp");
                  _jspx_th_tiles_insert_11.setFlush(false);
                  int _jspx_eval_tiles_insert_10 = _jspx_th_tiles_insert_11.doStartTag();
                  if(_jspx_eval_tiles_insert_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_96 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_96.setPageContext(pageContext);
                      _jspx_th_tiles_put_96.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_96.setName("label");
                      _jspx_th_tiles_put_96.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_96 = _jspx_th_tiles_put_96.doStartTag();
                      if(_jspx_th_tiles_put_96.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_97 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_97.setPageContext(pageContext);
                      _jspx_th_tiles_put_97.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_97.setName("desc");
                      _jspx_th_tiles_put_97.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_97 = _jspx_th_tiles_put_97.doStartTag();
                      if(_jspx_th_tiles_put_97.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_98 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_98.setPageContext(pageContext);
                      _jspx_th_tiles_put_98.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_98.setName("bean");
                      _jspx_th_tiles_put_98.setValue(actionForm);
                      int _jspx_eval_tiles_put_98 = _jspx_th_tiles_put_98.doStartTag();
                      if(_jspx_th_tiles_put_98.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut20 then tilesPut21 (size "30") and tilesPut22 (empty units) follow
                      // the label, desc and bean values.
                      boolean _jspx_eval_tiles_put_99 = tilesPut20(_jspx_th_map, _jspx_th_tiles_insert_11, pageContext);
                      if(_jspx_eval_tiles_put_99)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_101 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_101.setPageContext(pageContext);
                      _jspx_th_tiles_put_101.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_101.setName("jspPage");
                      _jspx_th_tiles_put_101.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_100 = _jspx_th_tiles_put_101.doStartTag();
                      if(_jspx_th_tiles_put_101.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_102 = tilesPut21(_jspx_th_map, _jspx_th_tiles_insert_11, pageContext);
                      if(_jspx_eval_tiles_put_102)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_103 = tilesPut22(_jspx_th_map, _jspx_th_tiles_insert_11, pageContext);
                      if(_jspx_eval_tiles_put_103)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_105 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_105.setPageContext(pageContext);
                      _jspx_th_tiles_put_105.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_105.setName("property");
                      _jspx_th_tiles_put_105.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_104 = _jspx_th_tiles_put_105.doStartTag();
                      if(_jspx_th_tiles_put_105.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_106 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_106.setPageContext(pageContext);
                      _jspx_th_tiles_put_106.setParent(_jspx_th_tiles_insert_11);
                      _jspx_th_tiles_put_106.setName("isRequired");
                      _jspx_th_tiles_put_106.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_105 = _jspx_th_tiles_put_106.doStartTag();
                      if(_jspx_th_tiles_put_106.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_11.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText41);
                // jsp items include the page named by the item's units field, as in the read-only
                // section, but with readOnly "false".
                if(type.equalsIgnoreCase("jsp"))
                {
                  out.write(jspText8);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_12 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_12.setPageContext(pageContext);
                  _jspx_th_tiles_insert_12.setParent(_jspx_th_logic_iterate_1);
                  // The page path comes from getUnits and is also passed as jspPage below.
                  _jspx_th_tiles_insert_12.setPage(((PropertyItem) (item)).getUnits());
                  _jspx_th_tiles_insert_12.setFlush(false);
                  int _jspx_eval_tiles_insert_11 = _jspx_th_tiles_insert_12.doStartTag();
                  if(_jspx_eval_tiles_insert_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_107 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_107.setPageContext(pageContext);
                      _jspx_th_tiles_put_107.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_107.setName("label");
                      _jspx_th_tiles_put_107.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_107 = _jspx_th_tiles_put_107.doStartTag();
                      if(_jspx_th_tiles_put_107.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_108 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_108.setPageContext(pageContext);
                      _jspx_th_tiles_put_108.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_108.setName("desc");
                      _jspx_th_tiles_put_108.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_108 = _jspx_th_tiles_put_108.doStartTag();
                      if(_jspx_th_tiles_put_108.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_109 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_109.setPageContext(pageContext);
                      _jspx_th_tiles_put_109.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_109.setName("bean");
                      _jspx_th_tiles_put_109.setValue(actionForm);
                      int _jspx_eval_tiles_put_109 = _jspx_th_tiles_put_109.doStartTag();
                      if(_jspx_th_tiles_put_109.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_110 = tilesPut23(_jspx_th_map, _jspx_th_tiles_insert_12, pageContext);
                      if(_jspx_eval_tiles_put_110)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_112 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_112.setPageContext(pageContext);
                      _jspx_th_tiles_put_112.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_112.setName("jspPage");
                      _jspx_th_tiles_put_112.setValue(((PropertyItem) (item)).getUnits());
                      int _jspx_eval_tiles_put_111 = _jspx_th_tiles_put_112.doStartTag();
                      if(_jspx_th_tiles_put_112.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_113 = tilesPut24(_jspx_th_map, _jspx_th_tiles_insert_12, pageContext);
                      if(_jspx_eval_tiles_put_113)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_114 = tilesPut25(_jspx_th_map, _jspx_th_tiles_insert_12, pageContext);
                      if(_jspx_eval_tiles_put_114)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_116 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_116.setPageContext(pageContext);
                      _jspx_th_tiles_put_116.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_116.setName("property");
                      _jspx_th_tiles_put_116.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_115 = _jspx_th_tiles_put_116.doStartTag();
                      if(_jspx_th_tiles_put_116.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_117 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_117.setPageContext(pageContext);
                      _jspx_th_tiles_put_117.setParent(_jspx_th_tiles_insert_12);
                      _jspx_th_tiles_put_117.setName("isRequired");
                      _jspx_th_tiles_put_117.setValue(((PropertyItem) (item)).getRequired());
                      int _jspx_eval_tiles_put_116 = _jspx_th_tiles_put_117.doStartTag();
                      if(_jspx_th_tiles_put_117.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText8);
                      int evalDoAfterBody = _jspx_th_tiles_insert_12.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText40);
                // Editable Select: same rebuild of the option vectors as in the read-only section,
                // but split on ',' only.
                if(type.equalsIgnoreCase("Select"))
                {
                  try
                  {
                    session.removeAttribute("valueVector");
                    session.removeAttribute("descVector");
                  }
                  catch(Exception e) { }
                  // With ',' as the only delimiter, "A;B,C" gives the two entries "A;B" and "C",
                  // where the read-only Select would give three.
                  StringTokenizer st_enum_desc = new StringTokenizer(((PropertyItem) (item)).getEnumDesc(), ",");
                  Vector descVector = new Vector();
                  String tok_desc;
                  for(; st_enum_desc.hasMoreTokens(); descVector.addElement(tok_desc))
                    tok_desc = st_enum_desc.nextToken();

                  StringTokenizer st_enum_val = new StringTokenizer(((PropertyItem) (item)).getEnumValues(), ",");
                  Vector valueVector = new Vector();
                  String tok_val;
                  while(st_enum_val.hasMoreTokens())
                  {
                    tok_val = st_enum_val.nextToken();
                    // queue-time and completion-time goals are only offered when CG is enabled
                    if(((PropertyItem) (item)).getAttribute().equals("goalType") && !XD.isEnabledCG() && (tok_val.equals("GOAL_TYPE_QUEUETIME") || tok_val.equals("GOAL_TYPE_COMPLETIONTIME")))
                      continue;
                    valueVector.addElement(tok_val);
                  }

                  session.setAttribute("descVector", descVector);
                  session.setAttribute("valueVector", valueVector);
                  out.write(jspText13);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_13 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_13.setPageContext(pageContext);
                  _jspx_th_tiles_insert_13.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_13.setPage("/com.ibm.ws.console.policyconfiguration/submitLayoutWithOnChange.jsp");
                  _jspx_th_tiles_insert_13.setFlush(false);
                  int _jspx_eval_tiles_insert_12 = _jspx_th_tiles_insert_13.doStartTag();
                  if(_jspx_eval_tiles_insert_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_118 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_118.setPageContext(pageContext);
                      _jspx_th_tiles_put_118.setParent(_jspx_th_tiles_insert_13);
                      _jspx_th_tiles_put_118.setName("property");
                      _jspx_th_tiles_put_118.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_118 = _jspx_th_tiles_put_118.doStartTag();
                      if(_jspx_th_tiles_put_118.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_119 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_119.setPageContext(pageContext);
                      _jspx_th_tiles_put_119.setParent(_jspx_th_tiles_insert_13);
                      // The item's own readOnly flag is passed under the name "readOnly", so an
                      // item can still show its select as read-only in edit mode.
                      _jspx_th_tiles_put_119.setName("readOnly");
                      _jspx_th_tiles_put_119.setValue(readOnly);
                      int _jspx_eval_tiles_put_119 = _jspx_th_tiles_put_119.doStartTag();
                      if(_jspx_th_tiles_put_119.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_120 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_120.setPageContext(pageContext);
                      _jspx_th_tiles_put_120.setParent(_jspx_th_tiles_insert_13);
                      _jspx_th_tiles_put_120.setName("isRequired");
                      _jspx_th_tiles_put_120.setValue(required);
                      int _jspx_eval_tiles_put_120 = _jspx_th_tiles_put_120.doStartTag();
                      if(_jspx_th_tiles_put_120.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_121 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_121.setPageContext(pageContext);
                      _jspx_th_tiles_put_121.setParent(_jspx_th_tiles_insert_13);
                      _jspx_th_tiles_put_121.setName("label");
                      _jspx_th_tiles_put_121.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_121 = _jspx_th_tiles_put_121.doStartTag();
                      if(_jspx_th_tiles_put_121.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut26 and tilesPut27 add size "30" and an empty units, and tilesPut28
                      // later adds onChange "myOnChange()".
                      boolean _jspx_eval_tiles_put_122 = tilesPut26(_jspx_th_map, _jspx_th_tiles_insert_13, pageContext);
                      if(_jspx_eval_tiles_put_122)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_123 = tilesPut27(_jspx_th_map, _jspx_th_tiles_insert_13, pageContext);
                      if(_jspx_eval_tiles_put_123)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_125 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_125.setPageContext(pageContext);
                      _jspx_th_tiles_put_125.setParent(_jspx_th_tiles_insert_13);
                      _jspx_th_tiles_put_125.setName("desc");
                      _jspx_th_tiles_put_125.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_124 = _jspx_th_tiles_put_125.doStartTag();
                      if(_jspx_th_tiles_put_125.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_126 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_126.setPageContext(pageContext);
                      _jspx_th_tiles_put_126.setParent(_jspx_th_tiles_insert_13);
                      _jspx_th_tiles_put_126.setName("bean");
                      _jspx_th_tiles_put_126.setValue(actionForm);
                      int _jspx_eval_tiles_put_126 = _jspx_th_tiles_put_126.doStartTag();
                      if(_jspx_th_tiles_put_126.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_127 = tilesPut28(_jspx_th_map, _jspx_th_tiles_insert_13, pageContext);
                      if(_jspx_eval_tiles_put_127)
                        return;
                      out.write(jspText15);
                      int evalDoAfterBody = _jspx_th_tiles_insert_13.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText41);
                // Editable DynamicSelect copies pre-built vectors from the session attributes the
                // item names, exactly as in the read-only section.
                if(type.equalsIgnoreCase("DynamicSelect"))
                {
                  try
                  {
                    session.removeAttribute("valueVector");
                    session.removeAttribute("descVector");
                  }
                  catch(Exception e) { }
                  String enumValString = ((PropertyItem) (item)).getEnumValues();
                  String enumDescString = ((PropertyItem) (item)).getEnumDesc();
                  // Missing session attributes give null here, which clears the fixed names when
                  // stored.
                  Vector valueVector = (Vector)session.getAttribute(enumValString);
                  Vector descVector = (Vector)session.getAttribute(enumDescString);
                  session.setAttribute("descVector", descVector);
                  session.setAttribute("valueVector", valueVector);
                  out.write(jspText14);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_14 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_14.setPageContext(pageContext);
                  _jspx_th_tiles_insert_14.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_14.setPage("/secure/layouts/dynamicSelectionLayout.jsp");
                  _jspx_th_tiles_insert_14.setFlush(false);
                  int _jspx_eval_tiles_insert_13 = _jspx_th_tiles_insert_14.doStartTag();
                  if(_jspx_eval_tiles_insert_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_128 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_128.setPageContext(pageContext);
                      _jspx_th_tiles_put_128.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_128.setName("property");
                      _jspx_th_tiles_put_128.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_128 = _jspx_th_tiles_put_128.doStartTag();
                      if(_jspx_th_tiles_put_128.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_129 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_129.setPageContext(pageContext);
                      _jspx_th_tiles_put_129.setParent(_jspx_th_tiles_insert_14);
                      // Passes the item's readOnly flag under "readOnly", as the editable Select
                      // does.
                      _jspx_th_tiles_put_129.setName("readOnly");
                      _jspx_th_tiles_put_129.setValue(readOnly);
                      int _jspx_eval_tiles_put_129 = _jspx_th_tiles_put_129.doStartTag();
                      if(_jspx_th_tiles_put_129.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_130 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_130.setPageContext(pageContext);
                      _jspx_th_tiles_put_130.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_130.setName("isRequired");
                      _jspx_th_tiles_put_130.setValue(required);
                      int _jspx_eval_tiles_put_130 = _jspx_th_tiles_put_130.doStartTag();
                      if(_jspx_th_tiles_put_130.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_131 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_131.setPageContext(pageContext);
                      _jspx_th_tiles_put_131.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_131.setName("label");
                      _jspx_th_tiles_put_131.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_131 = _jspx_th_tiles_put_131.doStartTag();
                      if(_jspx_th_tiles_put_131.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_132 = tilesPut29(_jspx_th_map, _jspx_th_tiles_insert_14, pageContext);
                      if(_jspx_eval_tiles_put_132)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_133 = tilesPut30(_jspx_th_map, _jspx_th_tiles_insert_14, pageContext);
                      if(_jspx_eval_tiles_put_133)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_135 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_135.setPageContext(pageContext);
                      _jspx_th_tiles_put_135.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_135.setName("desc");
                      _jspx_th_tiles_put_135.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_134 = _jspx_th_tiles_put_135.doStartTag();
                      if(_jspx_th_tiles_put_135.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_136 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_136.setPageContext(pageContext);
                      _jspx_th_tiles_put_136.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_136.setName("bean");
                      _jspx_th_tiles_put_136.setValue(actionForm);
                      int _jspx_eval_tiles_put_136 = _jspx_th_tiles_put_136.doStartTag();
                      if(_jspx_th_tiles_put_136.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_137 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_137.setPageContext(pageContext);
                      _jspx_th_tiles_put_137.setParent(_jspx_th_tiles_insert_14);
                      _jspx_th_tiles_put_137.setName("multiSelect");
                      // multiSelect is passed from the item, as in the read-only DynamicSelect.
                      _jspx_th_tiles_put_137.setValue(((PropertyItem) (item)).isMultiSelect());
                      int _jspx_eval_tiles_put_137 = _jspx_th_tiles_put_137.doStartTag();
                      if(_jspx_th_tiles_put_137.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText15);
                      int evalDoAfterBody = _jspx_th_tiles_insert_14.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                out.write(jspText42);
                // Radio items split both lists on ',' with no filtering and hand them to the radio
                // button layout.
                if(type.equalsIgnoreCase("Radio"))
                {
                  try
                  {
                    session.removeAttribute("valueVector");
                    session.removeAttribute("descVector");
                  }
                  catch(Exception e) { }
                  // Empty tokens are skipped here too, so "a,,b" gives two descriptions.
                  StringTokenizer st_enum_desc = new StringTokenizer(((PropertyItem) (item)).getEnumDesc(), ",");
                  Vector descVector = new Vector();
                  String tok_desc;
                  for(; st_enum_desc.hasMoreTokens(); descVector.addElement(tok_desc))
                    tok_desc = st_enum_desc.nextToken();

                  StringTokenizer st_enum_val = new StringTokenizer(((PropertyItem) (item)).getEnumValues(), ",");
                  Vector valueVector = new Vector();
                  String tok_val;
                  for(; st_enum_val.hasMoreTokens(); valueVector.addElement(tok_val))
                    tok_val = st_enum_val.nextToken();

                  session.setAttribute("descVector", descVector);
                  session.setAttribute("valueVector", valueVector);
                  out.write(jspText13);
                  org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_15 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0");
                  _jspx_th_tiles_insert_15.setPageContext(pageContext);
                  _jspx_th_tiles_insert_15.setParent(_jspx_th_logic_iterate_1);
                  _jspx_th_tiles_insert_15.setPage("/secure/layouts/radioButtonLayout.jsp");
                  _jspx_th_tiles_insert_15.setFlush(false);
                  int _jspx_eval_tiles_insert_14 = _jspx_th_tiles_insert_15.doStartTag();
                  if(_jspx_eval_tiles_insert_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
                  {
                    do
                    {
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_138 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_138.setPageContext(pageContext);
                      _jspx_th_tiles_put_138.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_138.setName("property");
                      _jspx_th_tiles_put_138.setValue(((PropertyItem) (item)).getAttribute());
                      int _jspx_eval_tiles_put_138 = _jspx_th_tiles_put_138.doStartTag();
                      if(_jspx_th_tiles_put_138.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_139 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_139.setPageContext(pageContext);
                      _jspx_th_tiles_put_139.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_139.setName("isReadOnly");
                      _jspx_th_tiles_put_139.setValue(readOnly);
                      int _jspx_eval_tiles_put_139 = _jspx_th_tiles_put_139.doStartTag();
                      if(_jspx_th_tiles_put_139.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_140 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_140.setPageContext(pageContext);
                      _jspx_th_tiles_put_140.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_140.setName("isRequired");
                      _jspx_th_tiles_put_140.setValue(required);
                      int _jspx_eval_tiles_put_140 = _jspx_th_tiles_put_140.doStartTag();
                      if(_jspx_th_tiles_put_140.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_141 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_141.setPageContext(pageContext);
                      _jspx_th_tiles_put_141.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_141.setName("label");
                      _jspx_th_tiles_put_141.setValue(((PropertyItem) (item)).getLabel());
                      int _jspx_eval_tiles_put_141 = _jspx_th_tiles_put_141.doStartTag();
                      if(_jspx_th_tiles_put_141.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      // tilesPut31 and tilesPut32 add size "30" and an empty units.
                      boolean _jspx_eval_tiles_put_142 = tilesPut31(_jspx_th_map, _jspx_th_tiles_insert_15, pageContext);
                      if(_jspx_eval_tiles_put_142)
                        return;
                      out.write(jspText9);
                      boolean _jspx_eval_tiles_put_143 = tilesPut32(_jspx_th_map, _jspx_th_tiles_insert_15, pageContext);
                      if(_jspx_eval_tiles_put_143)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_145 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_145.setPageContext(pageContext);
                      _jspx_th_tiles_put_145.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_145.setName("desc");
                      _jspx_th_tiles_put_145.setValue(((PropertyItem) (item)).getDescription());
                      int _jspx_eval_tiles_put_144 = _jspx_th_tiles_put_145.doStartTag();
                      if(_jspx_th_tiles_put_145.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText9);
                      org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_146 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0");
                      _jspx_th_tiles_put_146.setPageContext(pageContext);
                      _jspx_th_tiles_put_146.setParent(_jspx_th_tiles_insert_15);
                      _jspx_th_tiles_put_146.setName("bean");
                      _jspx_th_tiles_put_146.setValue(actionForm);
                      int _jspx_eval_tiles_put_146 = _jspx_th_tiles_put_146.doStartTag();
                      if(_jspx_th_tiles_put_146.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      out.write(jspText43);
                      int evalDoAfterBody = _jspx_th_tiles_insert_15.doAfterBody();
                      if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while(true);
                  }
                  if(_jspx_th_tiles_insert_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  out.write(jspText16);
                }
                // jspText4 ends the visible row's field area; the closing row markup in jspText44
                // follows for every item.
                out.write(jspText4);
              }
              out.write(jspText44);
              int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
              // The next element is read before the loop test so that the next pass works on it.
              item = (PropertyItem)pageContext.findAttribute("item");
              if(evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while(true);
            // Matches the pushBody done before this loop, restoring the enclosing writer.
            if(_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = pageContext.popBody();
          }
          // The iterate end tag runs even when the list was empty.
          if(_jspx_th_logic_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // Closes the editable table opened by jspText27.
          out.write(jspText45);
        }
        // jspText46 follows whichever section ran.
        out.write(jspText46);
        // Every tag call above returns early when its end tag reports SKIP_PAGE, so reaching
        // this return means the whole page was written.
        return;
      }
    }
    catch(Throwable t)
    {
      // Every throwable lands here, including a SkipPageException from a tag or included page. A
      // skip-page exception counts as a normal stop: the buffer is kept and no error handling
      // runs, and a WsSkipPageException is only asked to print its trace through
      // printStackTraceIfTraceEnabled. Any other throwable clears pending output and goes to the
      // page context's error handling.
      if(!(t instanceof SkipPageException))
      {
        // out may still be a pushed body writer at the moment of the throw, so the saved outermost
        // writer is restored before its buffer is cleared.
        out = _jspx_out;
        // An unbuffered writer reports a buffer size of 0 and is left alone; otherwise output not
        // yet sent is dropped before the error page logic runs.
        if(out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // pageContext is still null when the failure came before or during getPageContext; the
        // throwable then goes no further, though the finally block still runs.
        if(pageContext != null)
          pageContext.handlePageException(t);
      } else
      if(t instanceof WsSkipPageException)
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
    finally
    {
      // The page context is released only when a factory was obtained, since a page context cannot
      // exist without one.
      if(factory != null)
        factory.releasePageContext(pageContext);
      // Runs on every exit path, including early returns and exceptions, so the handlers taken by
      // initTaglibLookup are always handed back under their keys.
      cleanupTaglibLookup(request, _jspx_th_map);
    }
  }

  /**
   * Builds the per-request handler map: one handler per tag kind, fetched with getTagHandler under
   * a fixed key and stored under the local name _jspService uses. Every tag of a kind shares that
   * one instance, so callers must set all its properties before each use.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_map = new HashMap();
    // The second argument is the lookup key and the third the handler class; cleanupTaglibLookup
    // must use exactly the same key strings, or a handler is returned under a different key than
    // it was taken from.
    _jspx_th_map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_map.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
    _jspx_th_map.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    _jspx_th_map.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    _jspx_th_map.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    _jspx_th_map.put("_jspx_th_tiles_put_0", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    _jspx_th_map.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_map.put("_jspx_th_bean_write_0", (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    _jspx_th_map.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", "org.apache.struts.taglib.html.HiddenTag"));
    // The map is local to one request, so concurrent requests never share handler instances
    // through it.
    return _jspx_th_map;
  }

  /**
   * Hands each handler from the map back with putTagHandler under the key it was fetched with; the
   * nine calls mirror the nine entries in initTaglibLookup one for one.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_map)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)_jspx_th_map.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_map.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)_jspx_th_map.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)_jspx_th_map.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)_jspx_th_map.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_map.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)_jspx_th_map.get("_jspx_th_bean_write_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", (HiddenTag)_jspx_th_map.get("_jspx_th_html_hidden_0"));
  }

  /**
   * Runs the locale tag with no body. It returns true when the page must stop because the end tag
   * returned SKIP_PAGE.
   */
  private boolean detectLocale(HashMap _jspx_th_ibmcommon_detectLocale_nobody, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    // Uses the map entry stored by initTaglibLookup; the map parameter is the same map _jspService
    // holds.
    com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag)_jspx_th_ibmcommon_detectLocale_nobody.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    // doStartTag's result is not needed, because this tag has no body; only the end result decides
    // whether the page goes on.
    if(_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "true" on the Custom layout insert of the read-only section. Like every put
   * helper here, it reuses the single PutTag from the map and returns true only when the end tag
   * answers SKIP_PAGE, which makes the caller return at once.
   */
  private boolean tilesPut0(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_1, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_4 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_4.setPageContext(pageContext);
    _jspx_th_tiles_put_4.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_4.setName("readOnly");
    _jspx_th_tiles_put_4.setValue("true");
    int _jspx_eval_tiles_put_3 = _jspx_th_tiles_put_4.doStartTag();
    if(_jspx_th_tiles_put_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets units to an empty string for the read-only Custom insert, because that item's units field
   * is used as jspPage instead.
   */
  private boolean tilesPut1(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_1, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_6 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_6.setPageContext(pageContext);
    _jspx_th_tiles_put_6.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_6.setName("units");
    _jspx_th_tiles_put_6.setValue("");
    int _jspx_eval_tiles_put_5 = _jspx_th_tiles_put_6.doStartTag();
    if(_jspx_th_tiles_put_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the read-only Custom insert; the value is passed as text, as with every put
   * helper.
   */
  private boolean tilesPut2(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_1, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_8 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_8.setPageContext(pageContext);
    _jspx_th_tiles_put_8.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_8.setName("size");
    _jspx_th_tiles_put_8.setValue("30");
    int _jspx_eval_tiles_put_7 = _jspx_th_tiles_put_8.doStartTag();
    if(_jspx_th_tiles_put_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "true" for the read-only jsp insert, whose page path comes from the item.
   */
  private boolean tilesPut3(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_2, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_13 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_13.setPageContext(pageContext);
    _jspx_th_tiles_put_13.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_2);
    _jspx_th_tiles_put_13.setName("readOnly");
    _jspx_th_tiles_put_13.setValue("true");
    int _jspx_eval_tiles_put_12 = _jspx_th_tiles_put_13.doStartTag();
    if(_jspx_th_tiles_put_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the read-only jsp insert, whose real units field is the page
   * path.
   */
  private boolean tilesPut4(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_2, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_15 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_15.setPageContext(pageContext);
    _jspx_th_tiles_put_15.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_2);
    _jspx_th_tiles_put_15.setName("units");
    _jspx_th_tiles_put_15.setValue("");
    int _jspx_eval_tiles_put_14 = _jspx_th_tiles_put_15.doStartTag();
    if(_jspx_th_tiles_put_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the read-only jsp insert; a true result stops the page.
   */
  private boolean tilesPut5(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_2, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_17 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_17.setPageContext(pageContext);
    _jspx_th_tiles_put_17.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_2);
    _jspx_th_tiles_put_17.setName("size");
    _jspx_th_tiles_put_17.setValue("30");
    int _jspx_eval_tiles_put_16 = _jspx_th_tiles_put_17.doStartTag();
    if(_jspx_th_tiles_put_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "true" for the read-only Select layout, so the select is shown without editing
   * whatever the item's own flag says.
   */
  private boolean tilesPut6(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_3, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_20 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_20.setPageContext(pageContext);
    _jspx_th_tiles_put_20.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_3);
    _jspx_th_tiles_put_20.setName("readOnly");
    _jspx_th_tiles_put_20.setValue("true");
    int _jspx_eval_tiles_put_19 = _jspx_th_tiles_put_20.doStartTag();
    if(_jspx_th_tiles_put_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the read-only Select layout.
   */
  private boolean tilesPut7(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_3, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_23 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_23.setPageContext(pageContext);
    _jspx_th_tiles_put_23.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_3);
    _jspx_th_tiles_put_23.setName("size");
    _jspx_th_tiles_put_23.setValue("30");
    int _jspx_eval_tiles_put_22 = _jspx_th_tiles_put_23.doStartTag();
    if(_jspx_th_tiles_put_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the read-only Select layout.
   */
  private boolean tilesPut8(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_3, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_25 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_25.setPageContext(pageContext);
    _jspx_th_tiles_put_25.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_3);
    _jspx_th_tiles_put_25.setName("units");
    _jspx_th_tiles_put_25.setValue("");
    int _jspx_eval_tiles_put_24 = _jspx_th_tiles_put_25.doStartTag();
    if(_jspx_th_tiles_put_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets onChange to "myOnChange()" for the read-only Select layout; the script that defines that
   * function is written by jspText2.
   */
  private boolean tilesPut9(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_3, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_27 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_27.setPageContext(pageContext);
    _jspx_th_tiles_put_27.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_3);
    _jspx_th_tiles_put_27.setName("onChange");
    _jspx_th_tiles_put_27.setValue("myOnChange()");
    int _jspx_eval_tiles_put_26 = _jspx_th_tiles_put_27.doStartTag();
    if(_jspx_th_tiles_put_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "true" for the read-only DynamicSelect layout.
   */
  private boolean tilesPut10(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_4, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_31 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_31.setPageContext(pageContext);
    _jspx_th_tiles_put_31.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_4);
    _jspx_th_tiles_put_31.setName("readOnly");
    _jspx_th_tiles_put_31.setValue("true");
    int _jspx_eval_tiles_put_30 = _jspx_th_tiles_put_31.doStartTag();
    if(_jspx_th_tiles_put_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the read-only DynamicSelect layout.
   */
  private boolean tilesPut11(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_4, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_34 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_34.setPageContext(pageContext);
    _jspx_th_tiles_put_34.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_4);
    _jspx_th_tiles_put_34.setName("size");
    _jspx_th_tiles_put_34.setValue("30");
    int _jspx_eval_tiles_put_33 = _jspx_th_tiles_put_34.doStartTag();
    if(_jspx_th_tiles_put_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the read-only DynamicSelect layout; after it, _jspService adds
   * desc, bean and multiSelect.
   */
  private boolean tilesPut12(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_4, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_36 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_36.setPageContext(pageContext);
    _jspx_th_tiles_put_36.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_4);
    _jspx_th_tiles_put_36.setName("units");
    _jspx_th_tiles_put_36.setValue("");
    int _jspx_eval_tiles_put_35 = _jspx_th_tiles_put_36.doStartTag();
    if(_jspx_th_tiles_put_36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Writes the button.back message into the cancel button's value attribute, with no parent tag.
   * It returns true only when the message tag's end answers SKIP_PAGE.
   */
  private boolean beanMessage(HashMap _jspx_th_bean_message_key_nobody, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_bean_message_key_nobody.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("button.back");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if(_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Writes the hidden field for the form's action property at the start of the edit section, with
   * no parent tag; true means SKIP_PAGE.
   */
  private boolean htmlHidden(HashMap _jspx_th_html_hidden_property_nobody, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.html.HiddenTag _jspx_th_html_hidden_0 = (org.apache.struts.taglib.html.HiddenTag)_jspx_th_html_hidden_property_nobody.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_0.setPageContext(pageContext);
    _jspx_th_html_hidden_0.setParent(null);
    _jspx_th_html_hidden_0.setProperty("action");
    int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
    if(_jspx_th_html_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "15" for the goalValue text field layout, narrower than the "30" most fields get.
   */
  private boolean tilesPut13(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_5, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_43 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_43.setPageContext(pageContext);
    _jspx_th_tiles_put_43.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_5);
    _jspx_th_tiles_put_43.setName("size");
    _jspx_th_tiles_put_43.setValue("15");
    int _jspx_eval_tiles_put_42 = _jspx_th_tiles_put_43.doStartTag();
    if(_jspx_th_tiles_put_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "3" for the goalPercent field.
   */
  private boolean tilesPut14(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_6, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_59 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_59.setPageContext(pageContext);
    _jspx_th_tiles_put_59.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_6);
    _jspx_th_tiles_put_59.setName("size");
    _jspx_th_tiles_put_59.setValue("3");
    int _jspx_eval_tiles_put_58 = _jspx_th_tiles_put_59.doStartTag();
    if(_jspx_th_tiles_put_59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets units to "percent.sign" for the goalPercent field, replacing the item's own units value.
   */
  private boolean tilesPut15(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_6, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_61 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_61.setPageContext(pageContext);
    _jspx_th_tiles_put_61.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_6);
    _jspx_th_tiles_put_61.setName("units");
    _jspx_th_tiles_put_61.setValue("percent.sign");
    int _jspx_eval_tiles_put_60 = _jspx_th_tiles_put_61.doStartTag();
    if(_jspx_th_tiles_put_61.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the plain text field used by Text attributes other than goalValue and
   * goalPercent.
   */
  private boolean tilesPut16(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_7, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_65 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_65.setPageContext(pageContext);
    _jspx_th_tiles_put_65.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_7);
    _jspx_th_tiles_put_65.setName("size");
    _jspx_th_tiles_put_65.setValue("30");
    int _jspx_eval_tiles_put_64 = _jspx_th_tiles_put_65.doStartTag();
    if(_jspx_th_tiles_put_65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "5" for the text area layout.
   */
  private boolean tilesPut17(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_8, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_74 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_74.setPageContext(pageContext);
    _jspx_th_tiles_put_74.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_8);
    _jspx_th_tiles_put_74.setName("size");
    _jspx_th_tiles_put_74.setValue("5");
    int _jspx_eval_tiles_put_73 = _jspx_th_tiles_put_74.doStartTag();
    if(_jspx_th_tiles_put_74.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the checkbox layout.
   */
  private boolean tilesPut18(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_9, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_83 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_83.setPageContext(pageContext);
    _jspx_th_tiles_put_83.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_9);
    _jspx_th_tiles_put_83.setName("size");
    _jspx_th_tiles_put_83.setValue("30");
    int _jspx_eval_tiles_put_82 = _jspx_th_tiles_put_83.doStartTag();
    if(_jspx_th_tiles_put_83.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the editable password layout.
   */
  private boolean tilesPut19(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_10, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_92 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_92.setPageContext(pageContext);
    _jspx_th_tiles_put_92.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_10);
    _jspx_th_tiles_put_92.setName("size");
    _jspx_th_tiles_put_92.setValue("30");
    int _jspx_eval_tiles_put_91 = _jspx_th_tiles_put_92.doStartTag();
    if(_jspx_th_tiles_put_92.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "false" for the Custom layout in the edit section, the opposite of tilesPut0.
   */
  private boolean tilesPut20(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_11, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_99 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_99.setPageContext(pageContext);
    _jspx_th_tiles_put_99.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_11);
    _jspx_th_tiles_put_99.setName("readOnly");
    _jspx_th_tiles_put_99.setValue("false");
    int _jspx_eval_tiles_put_98 = _jspx_th_tiles_put_99.doStartTag();
    if(_jspx_th_tiles_put_99.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the editable Custom layout.
   */
  private boolean tilesPut21(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_11, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_102 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_102.setPageContext(pageContext);
    _jspx_th_tiles_put_102.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_11);
    _jspx_th_tiles_put_102.setName("size");
    _jspx_th_tiles_put_102.setValue("30");
    int _jspx_eval_tiles_put_101 = _jspx_th_tiles_put_102.doStartTag();
    if(_jspx_th_tiles_put_102.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the editable Custom layout, whose item units field goes to
   * jspPage.
   */
  private boolean tilesPut22(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_11, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_104 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_104.setPageContext(pageContext);
    _jspx_th_tiles_put_104.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_11);
    _jspx_th_tiles_put_104.setName("units");
    _jspx_th_tiles_put_104.setValue("");
    int _jspx_eval_tiles_put_103 = _jspx_th_tiles_put_104.doStartTag();
    if(_jspx_th_tiles_put_104.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets readOnly "false" for the item page included by the editable jsp branch.
   */
  private boolean tilesPut23(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_12, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_111 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_111.setPageContext(pageContext);
    _jspx_th_tiles_put_111.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_12);
    _jspx_th_tiles_put_111.setName("readOnly");
    _jspx_th_tiles_put_111.setValue("false");
    int _jspx_eval_tiles_put_110 = _jspx_th_tiles_put_111.doStartTag();
    if(_jspx_th_tiles_put_111.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the editable jsp include.
   */
  private boolean tilesPut24(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_12, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_114 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_114.setPageContext(pageContext);
    _jspx_th_tiles_put_114.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_12);
    _jspx_th_tiles_put_114.setName("size");
    _jspx_th_tiles_put_114.setValue("30");
    int _jspx_eval_tiles_put_113 = _jspx_th_tiles_put_114.doStartTag();
    if(_jspx_th_tiles_put_114.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the editable jsp include.
   */
  private boolean tilesPut25(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_12, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_116 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_116.setPageContext(pageContext);
    _jspx_th_tiles_put_116.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_12);
    _jspx_th_tiles_put_116.setName("units");
    _jspx_th_tiles_put_116.setValue("");
    int _jspx_eval_tiles_put_115 = _jspx_th_tiles_put_116.doStartTag();
    if(_jspx_th_tiles_put_116.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the editable Select layout.
   */
  private boolean tilesPut26(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_13, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_123 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_123.setPageContext(pageContext);
    _jspx_th_tiles_put_123.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_13);
    _jspx_th_tiles_put_123.setName("size");
    _jspx_th_tiles_put_123.setValue("30");
    int _jspx_eval_tiles_put_122 = _jspx_th_tiles_put_123.doStartTag();
    if(_jspx_th_tiles_put_123.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the editable Select layout.
   */
  private boolean tilesPut27(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_13, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_125 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_125.setPageContext(pageContext);
    _jspx_th_tiles_put_125.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_13);
    _jspx_th_tiles_put_125.setName("units");
    _jspx_th_tiles_put_125.setValue("");
    int _jspx_eval_tiles_put_124 = _jspx_th_tiles_put_125.doStartTag();
    if(_jspx_th_tiles_put_125.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets onChange to "myOnChange()" for the editable Select layout, the same call the read-only
   * Select passes.
   */
  private boolean tilesPut28(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_13, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_128 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_128.setPageContext(pageContext);
    _jspx_th_tiles_put_128.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_13);
    _jspx_th_tiles_put_128.setName("onChange");
    _jspx_th_tiles_put_128.setValue("myOnChange()");
    int _jspx_eval_tiles_put_127 = _jspx_th_tiles_put_128.doStartTag();
    if(_jspx_th_tiles_put_128.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the editable DynamicSelect layout.
   */
  private boolean tilesPut29(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_14, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_133 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_133.setPageContext(pageContext);
    _jspx_th_tiles_put_133.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_14);
    _jspx_th_tiles_put_133.setName("size");
    _jspx_th_tiles_put_133.setValue("30");
    int _jspx_eval_tiles_put_132 = _jspx_th_tiles_put_133.doStartTag();
    if(_jspx_th_tiles_put_133.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the editable DynamicSelect layout, before desc, bean and
   * multiSelect are added.
   */
  private boolean tilesPut30(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_14, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_135 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_135.setPageContext(pageContext);
    _jspx_th_tiles_put_135.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_14);
    _jspx_th_tiles_put_135.setName("units");
    _jspx_th_tiles_put_135.setValue("");
    int _jspx_eval_tiles_put_134 = _jspx_th_tiles_put_135.doStartTag();
    if(_jspx_th_tiles_put_135.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets size "30" for the radio button layout.
   */
  private boolean tilesPut31(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_15, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_141 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_141.setPageContext(pageContext);
    _jspx_th_tiles_put_141.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_15);
    _jspx_th_tiles_put_141.setName("size");
    _jspx_th_tiles_put_141.setValue("30");
    int _jspx_eval_tiles_put_140 = _jspx_th_tiles_put_141.doStartTag();
    if(_jspx_th_tiles_put_141.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  /**
   * Sets an empty units value for the radio button layout; it is the last helper used by the edit
   * section.
   */
  private boolean tilesPut32(HashMap _jspx_th_tagPool_tiles_put_value_name_nobody, JspTag _jspx_th_tiles_insert_15, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_143 = (org.apache.struts.taglib.tiles.PutTag)_jspx_th_tagPool_tiles_put_value_name_nobody.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_143.setPageContext(pageContext);
    _jspx_th_tiles_put_143.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_tiles_insert_15);
    _jspx_th_tiles_put_143.setName("units");
    _jspx_th_tiles_put_143.setValue("");
    int _jspx_eval_tiles_put_142 = _jspx_th_tiles_put_143.doStartTag();
    if(_jspx_th_tiles_put_143.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    else
      return false;
  }

  private static ProtectedFunctionMapper functionMapper = null;

}
