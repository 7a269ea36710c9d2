/*
 * Renders an HTML page that shows a list of tiles as Dojo tabs, where each tab loads its content
 * only when it is selected. _jspService reads five Tiles attributes into locals, then writes the
 * static fragments below in order, printing request-specific values between them. It first emits a
 * JavaScript map, tileDefinition, from tab index to tile attribute. It then emits one ContentPane
 * per list entry, walking the same list in the same order so that pane "tabN" matches
 * tileDefinition[N]. Tag handlers are borrowed per request in initTaglibLookup and handed back in
 * cleanupTaglibLookup from the finally block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _xdOperationsTabLayout extends HttpJspBase implements JspClassInformation
{
  /**
   * Tag library descriptors the page depends on, one per taglib used; each entry joins a
   * descriptor path and its timestamps with '^'. getDependants exposes this array.
   */
  private static String[] _jspx_dependants = new String[5];
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  /**
   * Fixed page fragments that _jspService writes in sequence. Many are cut mid-attribute or
   * mid-script and only become valid markup once the value printed right after them is inserted,
   * such as the context path, tabContainerName or an index.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  private static final char[] _jsp_string10;
  private static final char[] _jsp_string11;
  private static final char[] _jsp_string12;
  private static final char[] _jsp_string13;
  private static final char[] _jsp_string14;
  private static final char[] _jsp_string15;
  private static final char[] _jsp_string16;
  private static final char[] _jsp_string17;
  private static final char[] _jsp_string18;
  private static final char[] _jsp_string19;
  private static final char[] _jsp_string20;
  private static final char[] _jsp_string21;
  private static final char[] _jsp_string22;
  private static final char[] _jsp_string23;
  private static final char[] _jsp_string24;
  private static final char[] _jsp_string25;
  private static final char[] _jsp_string26;
  private static final char[] _jsp_string27;
  private static final char[] _jsp_string28;
  private static final char[] _jsp_string29;
  private static final char[] _jsp_string30;
  private static final char[] _jsp_string31;
  private static final char[] _jsp_string32;
  private static final char[] _jsp_string33;
  private static final char[] _jsp_string34;
  private static ProtectedFunctionMapper _jspx_fnmap;

  /**
   * Builds every fragment once per class load. Converting them to char arrays lets them go
   * straight to JspWriter.write(char[]).
   */
  static
  {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    _jspx_classVersion = new String("unknown");
    _jspx_isDebugClassFile = false;
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n\r\n".toCharArray();
    // Ends with src=" so that the context path printed next completes the script URL; _jsp_string4
    // then closes that URL and opens the next one.
    _jsp_string3 = "\r\n\r\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"".toCharArray();
    _jsp_string4 = "/com.ibm.ws.console.taskmanagement/collectiontable.js\"></script>\r\n<script type=\"text/javascript\" language=\"JavaScript\" src=\"".toCharArray();
    _jsp_string5 = "/scripts/menu_functions.js\"></script>\r\n\r\n<script type=\"text/javascript\">\r\n".toCharArray();
    _jsp_string6 = "<!-- unsetting global event handlers that get set in menu_fuction.js  -->".toCharArray();
    _jsp_string7 = "\r\ndocument.onclick = \"\";\r\ndocument.onmouseover = \"\";\r\ndocument.onmouseout = \"\";\r\ndocument.onmouseup = \"\";\r\nwindow.onload = \"\";\r\nwindow.onscroll=\"\";\r\nwindow.onresize = \"\";\r\n</script>\r\n\r\n\r\n".toCharArray();
    // Ends inside the searchIds array, and _jsp_string9 begins with TabContainer, so the printed
    // name is suffixed: a tabContainerName of "ops" yields ["opsTabContainer"], matching the div
    // id written later.
    _jsp_string8 = "\r\n<script type=\"text/javascript\">\r\n\tif (itsmsie == 0)\r\n\t\tdocument.all = false;\r\n\tvar djConfig = { isDebug: false, parseWidgets: false, searchIds: [\"".toCharArray();
    _jsp_string9 = "TabContainer\"]};\r\n</script>\r\n<script type=\"text/javascript\" src=\"".toCharArray();
    _jsp_string10 = "/com.ibm.ws.console.dojo/dojo.js\"></script>\r\n<script type=\"text/javascript\">\r\n\tdojo.require(\"dojo.widget.TabContainer\");\r\n\tdojo.require(\"dojo.widget.ContentPane\");\r\n\tdojo.require(\"dojo.event.*\");\r\n</script>\r\n".toCharArray();
    _jsp_string11 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string12 = "\r\n\r\n<script>\r\n//Bug 9143: need to change variable name b/c it is being used in other layouts.\r\nvar tileDefinition = new Object();\r\n".toCharArray();
    _jsp_string13 = "\r\n\t//alert(\"xdOperationsTabLayout.jsp:attribute: ".toCharArray();
    _jsp_string14 = "\");\r\n    tileDefinition['".toCharArray();
    _jsp_string15 = "'] = '".toCharArray();
    _jsp_string16 = "';   \r\n".toCharArray();
    _jsp_string17 = "\r\n\r\nvar jsIndex = ".toCharArray();
    _jsp_string18 = ";\r\n\r\nfunction switchTab () {\r\n\t//alert('switchTab');\r\n\tvar tabContainer = dojo.widget.byId(\"".toCharArray();
    // Client-side switchTab: it blanks the previously shown pane and takes the new index from
    // widgetId.substring(3), since "tab" is three characters, so "tab2" gives "2". It then looks
    // up tileDefinition["2"] and builds the pane's URL.
    _jsp_string19 = "TabContainer\");\r\n\tvar prevTab = dojo.widget.byId(\"tab\" + jsIndex);\r\n\tif (prevTab) {\r\n\t\t//alert('found previous tab');\r\n\t\tprevTab.setContent(\"<p></p>\");\r\n\t}\t\t\r\n\tvar selectedTab = tabContainer.selectedChildWidget;\r\n\tvar refId = selectedTab.widgetId;\r\n\tvar index = refId.substring(3);\r\n\tjsIndex = index;\r\n\tvar attr = tileDefinition[index];\r\n\t\r\n\tvar url = \"".toCharArray();
    // Used twice. In switchTab it is followed by _jsp_string21 and scopeChanged. In setTabContent
    // it is followed directly by _jsp_string24, so the first load of a tab sends no scopeChanged
    // parameter.
    _jsp_string20 = "/com.ibm.ws.console.xdoperations/insertTileLayout.jsp?attr=\" + attr + \"&contextType=".toCharArray();
    _jsp_string21 = "&scopeChanged=".toCharArray();
    _jsp_string22 = "\";\r\n\t//alert('xdOperationsTabLayout:switchTab:url: '+url);\r\n\tselectedTab.setUrl(url);\r\n\r\n}\r\n\r\nfunction setTabContent () {\r\n\t//alert('setTabContent');\r\n\r\n\t//load stability icon\r\n\tvar icon = dojo.byId(\"stabilityIcon\");\r\n\tif (icon) {\r\n\t\t//alert('found icon');\r\n\t\ticon.src = \"opsstability\";\r\n\t}\r\n\tvar tabContainer = dojo.widget.byId(\"".toCharArray();
    _jsp_string23 = "TabContainer\");\r\n\tif (tabContainer) {\r\n\t\t//alert('found tab container');\r\n\t\tvar selectedTab = tabContainer.selectedChildWidget;\r\n\t\tif (selectedTab) {\r\n\t\t\tvar refId = selectedTab.widgetId;\r\n\t\t\tvar index = refId.substring(3);\r\n\t\t\tvar attr = tileDefinition[index];\r\n\r\n\t\t\tvar url = \"".toCharArray();
    // init runs through dojo.addOnLoad: it loads the initially selected tab, then connects the
    // container's selectChild to switchTab. disconnectEvents removes that link on unload.
    _jsp_string24 = "\";\r\n\t\t\t//alert('xdOperationsTabLayout:url: '+url);\r\n\t\t\ttry {\r\n\t\t\t\tselectedTab.setUrl(url);\r\n\t\t\t} catch (e) {}\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction init() {\r\n\tvar tabContainer = dojo.widget.byId(\"".toCharArray();
    _jsp_string25 = "TabContainer\");\r\n\tif (tabContainer) {\r\n\t\tsetTabContent();\r\n\t\tdojo.event.connect(tabContainer, \"selectChild\", \"switchTab\");\r\n\t}\r\n}\r\n\r\nfunction disconnectEvents() {\r\n\tvar tabContainer = dojo.widget.byId(\"".toCharArray();
    _jsp_string26 = "TabContainer\");\r\n\tif (tabContainer) {\r\n\t\tdojo.event.disconnect(tabContainer, \"selectChild\", \"switchTab\");\r\n\t}\r\n}\r\n\r\ndojo.addOnLoad(init);\r\ndojo.addOnUnload(disconnectEvents);\r\n\r\n</script>\r\n\r\n\r\n<div id=\"".toCharArray();
    // selectedChild is completed with "tab" plus defaultTabIndex, which picks the tab that is
    // shown first.
    _jsp_string27 = "TabContainer\" dojoType=\"TabContainer\" style=\"width: 100%;\" doLayout=\"false\" selectedChild=\"tab".toCharArray();
    _jsp_string28 = "\">\r\n\t".toCharArray();
    _jsp_string29 = "\r\n\t\t<div id=\"tab".toCharArray();
    // Each pane gets the same "tab"+rowIdx as both id and widgetId, which the substring(3) parsing
    // in the script relies on.
    _jsp_string30 = "\" style=\"display: none; overflow: auto;\" widgetId=\"tab".toCharArray();
    _jsp_string31 = "\" dojoType=\"ContentPane\" label=\"".toCharArray();
    // preload and refreshOnShow are false, so a pane fetches content only through the setUrl calls
    // in switchTab and setTabContent. loadingMessage receives the localized please-wait text.
    _jsp_string32 = "\" scriptSeparation=\"false\" parseContent=\"false\" cacheContent=\"false\" adjustPaths=\"false\" preload=\"false\" executeScripts=\"true\" refreshOnShow=\"false\" loadingMessage=\"".toCharArray();
    _jsp_string33 = "\" extractContent=\"false\">\r\n\t\t</div>\r\n\t".toCharArray();
    _jsp_string34 = "\r\n\t\t\t\r\n</div>\r\n\r\n".toCharArray();
    _jspx_fnmap = null;
  }

  /**
   * Returns the static array itself rather than a copy.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Serves one request. Each Tiles attribute is read inside its own nested if, so a tag ending
   * with SKIP_PAGE stops all further output at that point.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

    JspFactory jspFactory = null;
    PageContext pageContext = null;
    JspWriter jspWriter = null;
    // Handlers are fetched before the try so the finally block can always hand them back.
    HashMap tagHandlers = initTaglibLookup(request);

	try {
	    jspFactory = JspFactory.getDefaultFactory();
	    response.setContentType("text/html");
	    // Requests a session, an 8192-character buffer and autoflush, with no error page. The
	    // buffer is what clearBuffer discards in the outer catch.
	    pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
	    ServletContext servletContext = pageContext.getServletContext();
	    pageContext.getServletConfig();
	    pageContext.getSession();
	    JspWriter out = pageContext.getOut();
	    jspWriter = out;
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string2);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string1);
	    out.write(_jsp_string2);

	    // With id "list", the tag puts the Tiles attribute "list" into page scope, which is why
	    // findAttribute("list") can read it right after.
	    UseAttributeTag listTag = (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_0");
	    listTag.setPageContext(pageContext);
	    listTag.setParent(null);
	    listTag.setId("list");
	    listTag.setName("list");
	    listTag.setClassname("java.util.List");
	    listTag.doStartTag();
	    if (listTag.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	      List list = (List) pageContext.findAttribute("list");
	      out.write(_jsp_string1);

	      UseAttributeTag defaultSelectedTabTag = (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_1");
	      defaultSelectedTabTag.setPageContext(pageContext);
	      defaultSelectedTabTag.setParent(null);
	      defaultSelectedTabTag.setName("defaultSelectedTab");
	      defaultSelectedTabTag.setClassname("java.lang.String");
	      defaultSelectedTabTag.doStartTag();
	      if (defaultSelectedTabTag.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	        String defaultSelectedTab = (String) pageContext.findAttribute("defaultSelectedTab");
	        out.write(_jsp_string1);

	        // Reuses the same handler instance as defaultSelectedTabTag. Each use sets name and
	        // class name again before doStartTag, so the earlier settings are overwritten.
	        UseAttributeTag tabContainerNameTag = (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_1");
	        tabContainerNameTag.setPageContext(pageContext);
	        tabContainerNameTag.setParent(null);
	        tabContainerNameTag.setName("tabContainerName");
	        tabContainerNameTag.setClassname("java.lang.String");
	        tabContainerNameTag.doStartTag();
	        if (tabContainerNameTag.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	          String tabContainerName = (String) pageContext.findAttribute("tabContainerName");
	          out.write(_jsp_string1);

	          UseAttributeTag hideDojoScriptsTag = (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_2");
	          hideDojoScriptsTag.setPageContext(pageContext);
	          hideDojoScriptsTag.setParent(null);
	          hideDojoScriptsTag.setName("hideDojoScripts");
	          hideDojoScriptsTag.setIgnore(true);
	          hideDojoScriptsTag.setClassname("java.lang.String");
	          hideDojoScriptsTag.doStartTag();
	          if (hideDojoScriptsTag.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	            String hideDojoScripts = (String) pageContext.findAttribute("hideDojoScripts");
	            out.write(_jsp_string1);

	            UseAttributeTag contextTypeTag = (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_2");
	            contextTypeTag.setPageContext(pageContext);
	            contextTypeTag.setParent(null);
	            contextTypeTag.setName("contextType");
	            contextTypeTag.setIgnore(true);
	            contextTypeTag.setClassname("java.lang.String");
	            contextTypeTag.doStartTag();
	            if (contextTypeTag.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	              String contextType = (String) pageContext.findAttribute("contextType");
	              out.write(_jsp_string2);
	              // Both includes flush first, so their output lands after everything written so
	              // far and before the script tags.
	              JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
	              out.write(_jsp_string1);
	              JspRuntimeLibrary.include(request, response, "/com.ibm.ws.console.xdcore/styles/customDojoStyles.jsp", out, true);
	              out.write(_jsp_string3);
	              out.print(request.getContextPath());
	              out.write(_jsp_string4);
	              out.print(request.getContextPath());
	              out.write(_jsp_string5);
	              out.write(_jsp_string6);
	              out.write(_jsp_string7);
	              try {
	                String message = ((MessageResources) servletContext.getAttribute("org.apache.struts.action.MESSAGE"))
	                    .getMessage(request.getLocale(), "trace.tree.pleaseWaitLabel");
	                message.replaceAll("'", "\\\\'");
	                request.setAttribute("contextType", contextType);

	                //retrieve the scopeChanged attribute from the request.
	                String scopeChanged = (String) request.getAttribute("scopeChanged");
	                // A tab chosen through the session replaces the Tiles default only when it
	                // equals one of the list's labels. The session attribute is removed whether or
	                // not it matched, so it affects just this one rendering.
	                String customDefaultSelectedTab = (String) request.getSession().getAttribute("customDefaultSelectedTab");
	                //a custom value was set, use it if it is one of the content tabs.
	                if (customDefaultSelectedTab != null) {
	                  for (PropertyItem tempPropItem : (List<PropertyItem>) list) {
	                    if (tempPropItem.getLabel().equals(customDefaultSelectedTab)) {
	                      defaultSelectedTab = customDefaultSelectedTab;
	                    }
	                  }
	                  request.getSession().removeAttribute("customDefaultSelectedTab");
	                }

	                // Defaulting to "false" keeps the equals call below from ever seeing null and
	                // means the Dojo scripts are written unless the attribute says "true".
	                if (hideDojoScripts == null) {
	                  hideDojoScripts = "false";
	                }

	                out.write(_jsp_string2);
	                // The helper returns true when the locale tag asks to skip the page. In that
	                // case nothing else is written, and control falls out of the nested ifs
	                // without output.
	                if (!_jspx_meth_ibmcommon_detectLocale_0(tagHandlers, pageContext)) {
	                  out.write(_jsp_string2);
	                  //need to load the dojo js file before dojo.addOnLoad() is called.
	                  if (!hideDojoScripts.equals("true")) {
	                    out.write(_jsp_string8);
	                    out.print(tabContainerName);
	                    out.write(_jsp_string9);
	                    out.print(request.getContextPath());
	                    out.write(_jsp_string10);
	                  }
	                  out.write(_jsp_string11);
	                  // Stays 0 when no label matches or defaultSelectedTab is null, because
	                  // key.equals(null) is false. With an empty list it also stays 0, and the
	                  // container still names tab0 as selected.
	                  int defaultTabIndex = 0;
	                  out.write(_jsp_string12);
	                  int tileDefIndex = 0;
	                  // Writes one tileDefinition entry per item, indexed by position. Example:
	                  // labels A and B with attributes /x.jsp and /y.jsp and default B give
	                  // tileDefinition['0']='/x.jsp', tileDefinition['1']='/y.jsp' and
	                  // defaultTabIndex 1. If labels repeat, the last match wins.
	                  for (PropertyItem pi : (List<PropertyItem>) list) {
	                    String key = pi.getLabel();
	                    String value = pi.getAttribute();
	                    //If the defaultTab was passed, store the index.
	                    if (key.equals(defaultSelectedTab)) {
	                      defaultTabIndex = tileDefIndex;
	                    }
	                    out.write(_jsp_string13);
	                    out.print(value);
	                    out.write(_jsp_string14);
	                    out.print(tileDefIndex++);
	                    out.write(_jsp_string15);
	                    out.print(value);
	                    out.write(_jsp_string16);
	                  }
	                  // jsIndex starts at the default tab, so the first switchTab call blanks the
	                  // tab that was shown on load.
	                  out.write(_jsp_string17);
	                  out.print(defaultTabIndex);
	                  out.write(_jsp_string18);
	                  out.print(tabContainerName);
	                  out.write(_jsp_string19);
	                  out.print(request.getContextPath());
	                  out.write(_jsp_string20);
	                  out.print(contextType);
	                  out.write(_jsp_string21);
	                  out.print(scopeChanged);
	                  out.write(_jsp_string22);
	                  out.print(tabContainerName);
	                  out.write(_jsp_string23);
	                  out.print(request.getContextPath());
	                  out.write(_jsp_string20);
	                  out.print(contextType);
	                  out.write(_jsp_string24);
	                  out.print(tabContainerName);
	                  out.write(_jsp_string25);
	                  out.print(tabContainerName);
	                  out.write(_jsp_string26);
	                  out.print(tabContainerName);
	                  out.write(_jsp_string27);
	                  out.print(defaultTabIndex);
	                  out.write(_jsp_string28);

	                  // rowIdx counts exactly as tileDefIndex did over the same list, keeping pane
	                  // ids and tileDefinition keys aligned. The list must not change between the
	                  // two loops.
	                  int rowIdx = 0;
	                  for (PropertyItem p : (List<PropertyItem>) list) {
	                    String key = p.getLabel();
	                    p.getAttribute();
	                    out.write(_jsp_string29);
	                    out.print(rowIdx);
	                    out.write(_jsp_string30);
	                    out.print(rowIdx);
	                    out.write(_jsp_string31);
	                    // The message tag writes the localized text for the item's label key into
	                    // the label attribute. If it ends with SKIP_PAGE, the method returns with
	                    // the pane's markup left open.
	                    MessageTag messageTag = (MessageTag) tagHandlers.get("_jspx_th_bean_message_0");
	                    messageTag.setPageContext(pageContext);
	                    messageTag.setParent(null);
	                    messageTag.setKey(key);
	                    messageTag.doStartTag();
	                    if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	                      return;
	                    }
	                    out.write(_jsp_string32);
	                    out.print(message);
	                    out.write(_jsp_string33);
	                    rowIdx++;
	                  }
	                  out.write(_jsp_string34);
	                  // Returns after the closing div; the finally block still releases the page
	                  // context and the handlers.
	                  return;
	                }
	              } catch (Exception e) {
	                e.printStackTrace();
	                return;
	              }
	            }
	          }
	        }
	      }
	    }
    } catch (Throwable t) {
		// Errors other than skip-page drop any unflushed buffered output and are passed to
		// handlePageException. A skip-page exception just ends the page, and the WebSphere variant
		// prints its trace only when tracing is enabled.
		if (!(t instanceof SkipPageException)) {
			if (jspWriter != null && jspWriter.getBufferSize() != 0) {
				jspWriter.clearBuffer();
			}
			if (pageContext != null) {
				pageContext.handlePageException(t);
			}
			return;
		}
		if (t instanceof WsSkipPageException) {
			((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		}
	    return;
    } finally {
		// The page context is released only if the factory was obtained. The handlers are returned
		// in every case, including after a return or an exception.
		if (jspFactory != null) {
			jspFactory.releasePageContext(pageContext);
		}
		cleanupTaglibLookup(request, tagHandlers);
    }
  }

  /**
   * Fetches one handler per tag use through the inherited getTagHandler, using a pool key and a
   * class name. It maps each handler to the local name that _jspService and the detectLocale
   * helper look up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap tagHandlers = new HashMap<>();
    tagHandlers.put("_jspx_th_tiles_useAttribute_0",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
        "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagHandlers.put("_jspx_th_tiles_useAttribute_1",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagHandlers.put("_jspx_th_tiles_useAttribute_2",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
        "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagHandlers.put("_jspx_th_ibmcommon_detectLocale_0",
        (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
        "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    tagHandlers.put("_jspx_th_bean_message_0",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        "org.apache.struts.taglib.bean.MessageTag"));
    return tagHandlers;
  }

  /**
   * Returns each handler under the same pool key it was fetched with; these key pairs must stay in
   * step with initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagHandlers)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
        (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
        (UseAttributeTag) tagHandlers.get("_jspx_th_tiles_useAttribute_2"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
        (DetectLocaleTag) tagHandlers.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) tagHandlers.get("_jspx_th_bean_message_0"));
  }

  /**
   * Runs the locale-detection tag with no parent and no attributes. It returns true when the tag's
   * end asks to skip the rest of the page, and false otherwise.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap tagHandlers, PageContext pageContext) throws Throwable
  {
    pageContext.getOut();
    DetectLocaleTag detectLocaleTag = (DetectLocaleTag) tagHandlers.get("_jspx_th_ibmcommon_detectLocale_0");
    detectLocaleTag.setPageContext(pageContext);
    detectLocaleTag.setParent(null);
    detectLocaleTag.doStartTag();
    if (detectLocaleTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
