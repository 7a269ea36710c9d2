/*
 * Renders a vertical layout for a Struts Tiles definition. _jspService reads the tile attributes
 * modifyCSS, list, helpTopic, pluginId, breadcrumbTitle, breadcrumbTileDefinition and
 * enableTableTags into locals. It then writes a style block, an optional help link and a script
 * include, and inserts each tile named in list inside a fixUp div, moving a tile whose name
 * contains "paging" to the end. Tag handlers come from a per-request map that initTaglibLookup
 * builds first and cleanupTaglibLookup hands back in the finally block. The fixed markup between
 * dynamic parts sits in static char arrays filled once when the class loads.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.breadcrumbs.BreadcrumbHelper;
import com.ibm.ws.console.core.breadcrumbs.impl.BreadcrumbImpl;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.struts.util.MessageResources;

public final class _vboxStyleLayout extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation  
{
  // JSPX
  private static String[] _jspx_dependants = new String[3];
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  
  /**
   * The text fields are fixed markup fragments set in the static block at the end of the class;
   * the order in which _jspService writes them decides the final HTML.
   */
  private static final char text1[];
  
  private static final char text2[];
  
  private static final char text3[];
  
  private static final char text4[];
  
  private static final char text5[];
  
  private static final char text6[];
  
  private static final char text7[];
  
  private static final char text8[];
  
  private static final char text9[];
  
  private static final char text10[];
  
  private static final char text11[];
  
  private static final char text12[];
  
  private static final char text13[];
  
  private static final char text14[];
  
  private static final char text15[];
  
  private static final char text16[];
  
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
  static {
    _jspx_dependants[0] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[1] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[2] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }

  /**
   * Returns the shared static array itself, so a caller that changes an element changes what every
   * later call sees.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }

  public java.lang.String getVersionInformation() {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Writes the page in one pass: each tile attribute is exposed through a tag handler and then
   * read back from scope, and plain-Java decisions select which fixed fragments are written. Every
   * early return on SKIP_PAGE still passes through the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Built before the try so the finally block always has the map from which to return the
    // handlers.
    HashMap _jspx_th_TagLibMap = initTaglibLookup(request);
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is used, an 8192-character output buffer, and
      // autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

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
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      // One UseAttributeTag instance from the map serves every String attribute in turn
      // (modifyCSS, helpTopic, pluginId, breadcrumbTitle and the rest), and its setters reset it
      // each time. setIgnore(true) lets a missing tile attribute pass without error, and the
      // lookup that follows then yields null.
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("modifyCSS");
      _jspx_th_tiles_useAttribute_0.setName("modifyCSS");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE stops rendering at once; handlers and the page context are still released in the
      // finally block.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String modifyCSS = null;
      // findAttribute searches the page, request, session and application scopes in that order, so
      // it finds the value the tag just exposed.
      modifyCSS = (String) pageContext.findAttribute("modifyCSS");
      out.write(text1);

// IE gets extra fixUp styles when modifyCSS is set.
 boolean isIE=false;
 // A missing User-Agent header counts as not IE; otherwise any header containing "MSIE" counts as
 // IE.
 String userAgent = request.getHeader("User-Agent");
 if ((userAgent != null) && (userAgent.indexOf("MSIE") != -1)) {
  isIE=true;
 }	

      out.write(text3);
// The extra rules go inside the .fixUp rule that text3 opens and text5 closes, and only for IE
// with modifyCSS equal to "true" ignoring case. "TRUE" qualifies; "yes" or an absent attribute
// does not.
if (isIE && (modifyCSS != null) && ("true".equalsIgnoreCase(modifyCSS))) {
      out.write(text4);
}
      out.write(text5);
      out.write(text1);
      // The list attribute uses a second handler instance, and unlike the String attributes it
      // does not set ignore.
      _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_1");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setId("list");
      _jspx_th_tiles_useAttribute_1.setName("list");
      _jspx_th_tiles_useAttribute_1.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      List _jspx_th_list = null;
      _jspx_th_list = (List) pageContext.findAttribute("list");
      out.write(text1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("helpTopic");
      _jspx_th_tiles_useAttribute_0.setName("helpTopic");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String helpTopic = null;
      helpTopic = (String) pageContext.findAttribute("helpTopic");
      out.write(text1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("pluginId");
      _jspx_th_tiles_useAttribute_0.setName("pluginId");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String pluginId = null;
      pluginId = (String) pageContext.findAttribute("pluginId");
      out.write(text2);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("breadcrumbTitle");
      _jspx_th_tiles_useAttribute_0.setName("breadcrumbTitle");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String breadcrumbTitle = null;
      breadcrumbTitle = (String) pageContext.findAttribute("breadcrumbTitle");
      out.write(text1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("breadcrumbTileDefinition");
      _jspx_th_tiles_useAttribute_0.setName("breadcrumbTileDefinition");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String breadcrumbTileDefinition = null;
      breadcrumbTileDefinition = (String) pageContext.findAttribute("breadcrumbTileDefinition");
      out.write(text2);
      // Writes an HTML comment into the response that describes the enableTableTags option.
      out.write(text6);
      out.write(text1);
      _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("enableTableTags");
      _jspx_th_tiles_useAttribute_0.setName("enableTableTags");
      _jspx_th_tiles_useAttribute_0.setIgnore(true);
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String enableTableTags = null;
      enableTableTags = (String) pageContext.findAttribute("enableTableTags");
      out.write(text1);

        // Defaulting to "false" lets the later equals("true") checks run on a non-null value when
        // the attribute is absent.
        if (enableTableTags == null) {
          enableTableTags="false";
        }

        boolean showHelp = false;        
        // Help is shown only when helpTopic and pluginId are both non-null and non-empty. For
        // example, helpTopic "x" with pluginId "" leaves showHelp false.
        if (!(null==helpTopic || helpTopic.equals("")) && !(null==pluginId || pluginId.equals(""))) {
          showHelp=true;
        }      

      out.write(text7);

if (showHelp){

      // text8 opens a right-aligned table cell. The plugin information tag is given pluginId and
      // an empty context root, then the info tag renders the link with the label key and
      // helpTopic, and text10 closes the cell, table and div.
      out.write(text8);
      com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (com.ibm.ws.console.taglib.common.PluginInformationTag)_jspx_th_TagLibMap.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot("");
      _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(text9);
      com.ibm.ws.console.taglib.common.InfoTag _jspx_th_ibmcommon_info_0 = (com.ibm.ws.console.taglib.common.InfoTag)_jspx_th_TagLibMap.get("_jspx_th_ibmcommon_info_0");
      _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_info_0.setParent(null);
      _jspx_th_ibmcommon_info_0.setLabel("wsc.field.help.page.link");
      _jspx_th_ibmcommon_info_0.setTopic(helpTopic);
      _jspx_th_ibmcommon_info_0.doStartTag();
      if (_jspx_th_ibmcommon_info_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(text10);
}
      out.write(text1);
      out.write(text1);
 // Includes the browser detection page with flush enabled, writing into the same output stream.
 org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp" , out, true);
      out.write(text11);
      // The context path falls between text11 and text12 to form the script src. With context path
      // "/admin" the result is src="/admin/com.ibm.ws.console.xdcore/scripts/menu_functions.js".
      out.print(request.getContextPath());
      out.write(text12);
 
        // A breadcrumb is set only when both the title and the definition attributes are present.
        if (breadcrumbTitle!=null && breadcrumbTileDefinition!=null) {

          MessageResources resources = (MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE");
          // The title is a message key resolved for the request's locale. The link is the context
          // path plus the definition, e.g. "/admin" + "/x.do" gives "/admin/x.do".
          String r1 = resources.getMessage(request.getLocale(), breadcrumbTitle);
          String r2 = request.getContextPath() + breadcrumbTileDefinition;
		  
          // Any non-null xd_bc_reset value in the session suppresses the trail; otherwise the
          // request gets a trail holding just this one breadcrumb.
          String reset = (String) session.getAttribute("xd_bc_reset");
          if (reset == null) { 
            BreadcrumbImpl bc = new BreadcrumbImpl(r1,r2,r1+r2,r1+r2);
            List<BreadcrumbImpl> bcTrail = new ArrayList();
            bcTrail.add(bc);

            BreadcrumbHelper.setBreadcrumbTrail(request, bcTrail);
          }
		
        }
        
      out.write(text2);
// Compared case-sensitively, unlike modifyCSS; the closing table uses the same test, so the
// opening and closing tags are always written as a pair.
if (enableTableTags.equals("true")){
      out.write(text13);
}
 
          // the paging tile is held back and inserted after all other tiles
          String pagingTile = "";
          // Each list entry is cast to String. Names containing "paging" anywhere are held back,
          // and only the last such name is kept. For ["a","paging1","b","paging2"] the inserts are
          // a, b, then paging2.
          for (Iterator tileIter = _jspx_th_list.iterator(); tileIter.hasNext();){
            String tileName = (String) tileIter.next();
            if (tileName.indexOf("paging") > -1){
              pagingTile = tileName;
            } else {
      out.write(text14);
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setName(tileName);
      // Flush is set, so buffered output is written out before the tile content goes in.
      _jspx_th_tiles_insert_0.setFlush(true);
      _jspx_th_tiles_insert_0.doStartTag();
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(text1);
}}
// The empty string marks that no paging tile was seen; otherwise the held tile goes in after all
// the others.
if (!pagingTile.equals("")){
      out.write(text14);
      //  tiles:insert
      org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_TagLibMap.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setName(pagingTile);
      _jspx_th_tiles_insert_0.setFlush(true);
      _jspx_th_tiles_insert_0.doStartTag();
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(text1);
}
      out.write(text1);
if (enableTableTags.equals("true")){
      out.write(text15);
}
      out.write(text16);
    } catch (Throwable t) {
      // Any other failure clears the buffered output, if any, and goes to the page context's
      // exception handling. A skip-page exception ends the page quietly, and a WsSkipPageException
      // only prints its stack trace when tracing is on.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on every exit path, including the early SKIP_PAGE returns: the page context is
      // released and each borrowed handler is returned.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_TagLibMap);
    }
  }
  /**
   * Gets one handler for each of the five tag uses through getTagHandler, keyed by class name plus
   * a fixed suffix, and stores them under the local names that _jspService looks up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap _jspx_tagLib_lookup = new HashMap();
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = 
      (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(
        request,
        "org.apache.struts.taglib.tiles.UseAttributeTag_334957568",
        "org.apache.struts.taglib.tiles.UseAttributeTag");
    _jspx_tagLib_lookup.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = 
      (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(
        request,
        "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
        "org.apache.struts.taglib.tiles.UseAttributeTag");
    _jspx_tagLib_lookup.put("_jspx_th_tiles_useAttribute_1", _jspx_th_tiles_useAttribute_1);
    com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = 
      (com.ibm.ws.console.taglib.common.PluginInformationTag)getTagHandler(
        request,
        "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
        "com.ibm.ws.console.taglib.common.PluginInformationTag");
    _jspx_tagLib_lookup.put("_jspx_th_ibmcommon_setPluginInformation_0", _jspx_th_ibmcommon_setPluginInformation_0);
    com.ibm.ws.console.taglib.common.InfoTag _jspx_th_ibmcommon_info_0 = 
      (com.ibm.ws.console.taglib.common.InfoTag)getTagHandler(
        request,
        "com.ibm.ws.console.taglib.common.InfoTag_371473308",
        "com.ibm.ws.console.taglib.common.InfoTag");
    _jspx_tagLib_lookup.put("_jspx_th_ibmcommon_info_0", _jspx_th_ibmcommon_info_0);
    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = 
      (org.apache.struts.taglib.tiles.InsertTag)getTagHandler(
        request,
        "org.apache.struts.taglib.tiles.InsertTag_-768982846",
        "org.apache.struts.taglib.tiles.InsertTag");
    _jspx_tagLib_lookup.put("_jspx_th_tiles_insert_0", _jspx_th_tiles_insert_0);
    return _jspx_tagLib_lookup;
  }
  /**
   * Returns each handler through putTagHandler under the same key initTaglibLookup used to get it,
   * so the two methods' keys must stay in step.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_tagLib_lookup) {
    putTagHandler(
      request,
      "org.apache.struts.taglib.tiles.UseAttributeTag_334957568",
      (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_tagLib_lookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(
      request,
      "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
      (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_tagLib_lookup.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(
      request,
      "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
      (com.ibm.ws.console.taglib.common.PluginInformationTag)_jspx_tagLib_lookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(
      request,
      "com.ibm.ws.console.taglib.common.InfoTag_371473308",
      (com.ibm.ws.console.taglib.common.InfoTag)_jspx_tagLib_lookup.get("_jspx_th_ibmcommon_info_0"));
    putTagHandler(
      request,
      "org.apache.struts.taglib.tiles.InsertTag_-768982846",
      (org.apache.struts.taglib.tiles.InsertTag)_jspx_tagLib_lookup.get("_jspx_th_tiles_insert_0"));
  }
  static {
    // text1 is one line break, text2 two, and text14 is a line break plus indent placed before
    // each inserted tile.
    text1 = "\r\n".toCharArray();
    text2 = "\r\n\r\n".toCharArray();
    text3 = "\r\n<style>\r\n.fixUp {\r\n  padding: 0.75em;\r\n".toCharArray();
    text4 = "\r\n  overflow: hidden;\r\n  width: 100%\r\n".toCharArray();
    text5 = "\r\n}\r\n</style>\r\n".toCharArray();
    text6 = "<!-- [OPTIONAL, Default value: false] Includes a table html tag around the entire set of tiles. -->"
      .toCharArray();
    text7 = "\r\n<div class=\"fixUp\">\r\n".toCharArray();
    text8 = "\r\n\t<div align=\"right\">\r\n\t\t<table>\r\n\t\t\t<tr><td class=\"table-text\" align=\"right\" valign=\"top\">\r\n\t\t\t\t"
      .toCharArray();
    text9 = "\r\n\t\t\t\t".toCharArray();
    text10 = "\r\n\t\t\t</td></tr>\r\n\t\t</table>\r\n\t</div>\r\n"
      .toCharArray();
    text11 = "\r\n<script language=\"JavaScript\" src=\"".toCharArray();
    // Ends the src attribute begun by text11 and declares two empty script globals, showString and
    // isDom.
    text12 = "/com.ibm.ws.console.xdcore/scripts/menu_functions.js\"></script> \r\n\r\n<script language=\"JavaScript\">\r\n\tshowString = \"\"\r\n\tisDom = \"\"\r\n</script>\r\n   \t\t"
      .toCharArray();
    text13 = "\r\n<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\r\n"
      .toCharArray();
    text14 = "\r\n    ".toCharArray();
    text15 = "\r\n</table>\r\n".toCharArray();
    text16 = "\r\n</div>".toCharArray();
  }
}
