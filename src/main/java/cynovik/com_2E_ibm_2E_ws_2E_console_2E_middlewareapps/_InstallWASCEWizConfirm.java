/*
 * Renders the confirmation step of a middleware-application install wizard as HTML. It reads an
 * action-form name from a Tiles attribute, pulls the application name, type, edition and edition
 * description from that form bean, and prints them as label=value lines. It then lists each module
 * with its context root, virtual host and the combined deployment targets, or shows a single
 * deployment-target line when there are no module names. Struts tag handlers are borrowed for the
 * request in initTaglibLookup, reused for every tag of a kind, and handed back by
 * cleanupTaglibLookup in the finally block. A tag that returns SKIP_PAGE ends rendering at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Implements JspClassInformation so the JSP runtime can read the dependency list, version text and
 * debug flag through the three getters below.
 */
public final class _InstallWASCEWizConfirm extends HttpJspBase implements JspClassInformation
{
  // Attributes
  private static String[] dependants;
  /**
   * Fixed values that nothing in this class changes; getVersionInformation and isDebugClassFile
   * just report them.
   */
  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;

  // Static initializations...
  static
  {
    // just initializing the list of dependencies...
    dependants = new String[5];
    // Each entry is a tag-library descriptor path under /WEB-INF followed by caret-separated
    // fields. Only the bean and tiles tags are run by this class; no handler is fetched for the
    // html, logic or ibmcommon libraries.
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  
  /**
   * Returns the shared static array itself, so a caller that writes into it changes what later
   * calls see.
   */
  public String[] getDependants() {
    return dependants;
  }
  
  public String getVersionInformation() {
    return classVersion;
  }
  
  public boolean isDebugClassFile() {
    return debugClassFile;
  }
  
  /**
   * The staticText fields are fixed HTML fragments that _jspService writes in order between
   * dynamic values. They are held as char arrays so they pass straight to JspWriter.write(char[]).
   */
  private static final char[] staticText1;
  static
  {
    // A single line break; the opening run of writes in _jspService emits only such breaks before
    // any markup.
    staticText1 = "\r\n".toCharArray();
  }
  
  private static final char[] staticText2;
  static
  {
    staticText2 = "\r\n\r\n".toCharArray();
  }
  
  private static final char[] staticText3;
  static
  {
    staticText3 = "\r\n\r\n\r\n".toCharArray();
  }
  
  private static final char[] staticText4;
  static
  {
    // Opens the step-text table and leaves its cell open, so the description message written next
    // lands inside it; staticText5 closes it.
    staticText4 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"baseline\">\r\n        <td class=\"wizard-step-text\" width=\"100%\" align=\"left\">\r\n            "
       .toCharArray();
  }
  
  //
  // Static text
  //
  private static final char[] staticText5;
  static
  {
    // Closes the step-text table and opens the framing table, leaving a header cell open for the
    // summary message. That framing table stays open until staticText26.
    staticText5 = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\" class=\"framing-table\">\r\n    <tr>\r\n        <th class=\"column-head-name\" scope=\"col\">\r\n            "
       .toCharArray();
  }
  
  //
  // Static text
  //
  private static final char[] staticText6;
  static
  {
    // Opens the first body cell, which receives the name, type, edition and edition-description
    // lines.
    staticText6 = "\r\n        </th>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"table-text\" valign=\"top\">\r\n            "
       .toCharArray();
  }
  
  /**
   * Separates a label from its value. If the message for middlewareapps.detail.name read Name and
   * appName were shop, the line prints as Name=shop.
   */
  private static final char[] staticText7 = "=".toCharArray();
  
  private static final char[] staticText8;
  static
  {
    // Line break between detail lines; after the last one staticText9 is written instead, which
    // also closes the cell and row.
    staticText8 = "\r\n            <br/>\r\n            ".toCharArray();
  }
  
  private static final char[] staticText9;
  static
  {
    // Ends the detail cell and its row, so the module section that follows starts a fresh row of
    // the framing table.
    staticText9 = "\r\n            <br/>\r\n               \r\n        </td>\r\n    </tr>\r\n"
       .toCharArray();
  }
  
  private static final char[] staticText10;
  static
  {
    // Opens a row holding a nested four-column table. The header cells are filled by messages 6 to
    // 9, with staticText11 to 13 between them.
    staticText10 = "   \r\n\t    <tr>\r\n\t        <td class=\"table-text\" valign=\"top\">\r\n\t\r\n\t            <table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\" class=\"framing-table\">\r\n\t            <tr>\r\n\t                \r\n\t                <th class=\"column-head-name\" scope=\"col\" >\r\n\t\t\t        \t"
       .toCharArray();
  }
  
  private static final char[] staticText11;
  static
  {
    staticText11 = "\r\n\t\t\t       \t</th>\r\n\t                \r\n\t                <th class=\"column-head-name\" scope=\"col\">\r\n\t                    "
       .toCharArray();
  }
  
  private static final char[] staticText12;
  static
  {
    staticText12 = "\r\n\t                </th>\r\n\t                <th class=\"column-head-name\" scope=\"col\" >\r\n\t                    "
       .toCharArray();
  }
  
  private static final char[] staticText13;
  static
  {
    staticText13 = "\r\n\t                </th>\r\n\t                <th class=\"column-head-name\" scope=\"col\" >\r\n\t            \t"
       .toCharArray();
  }
  
  private static final char[] staticText14;
  static
  {
    // Closes the nested table's header row; module rows follow it.
    staticText14 = "\r\n\t           \t\t</th>\r\n\t            </tr>\r\n\t\r\n\t".toCharArray();
  }
  
  private static final char[] staticText15;
  static
  {
    // Starts a module row and its first cell. staticText16 closes one cell and opens the next, so
    // writing it twice yields three value cells.
    staticText15 = "\r\n\t\r\n\t            <tr class=\"table-row\">\r\n\t                <td class=\"collection-table-text\">"
       .toCharArray();
  }
  
  private static final char[] staticText16;
  static
  {
    staticText16 = "</td>\r\n\t                <td class=\"collection-table-text\">".toCharArray();
  }
  
  private static final char[] staticText17;
  static
  {
    // Closes a cell; used after the virtual-host cell and again after the targets cell.
    staticText17 = "</td>\r\n\t                ".toCharArray();
  }
  
  private static final char[] staticText18;
  static
  {
    // Empty placeholder cell written when there are no deployment targets, which keeps the row at
    // four cells to match the header.
    staticText18 = "\r\n\t                <td> </td>\r\n\t                ".toCharArray();
  }
  
  private static final char[] staticText19;
  static
  {
    // Opens the fourth cell, which receives the combined deployment-target string.
    staticText19 = "\r\n\t                <td class=\"collection-table-text\">".toCharArray();
  }
  
  private static final char[] staticText20;
  static
  {
    staticText20 = "\r\n\t            </tr>    \r\n\t\r\n\t".toCharArray();
  }
  
  private static final char[] staticText21;
  static
  {
    // Closes the nested module table and the outer row that holds it.
    staticText21 = "\r\n\t\r\n\t            </table>\r\n\t        </td>\r\n\t    </tr>\r\n".toCharArray();
  }
  
  private static final char[] staticText22;
  static
  {
    // Opens the single-cell row used when there are no module names.
    staticText22 = "\r\n\t<tr>\r\n\t\t<td class=\"table-text\" valign=\"top\">\r\n\t\t\t".toCharArray();
  }
  
  private static final char[] staticText23;
  static
  {
    staticText23 = "\r\n       \t    ".toCharArray();
  }
  
  private static final char[] staticText24;
  static
  {
    // The equals sign here joins the deployment-target label to its value, matching staticText7 in
    // the detail lines.
    staticText24 = "=\r\n            ".toCharArray();
  }
  
  private static final char[] staticText25;
  static
  {
    staticText25 = "   \r\n        </td>\r\n    </tr>\r\n\r\n".toCharArray();
  }
  
  private static final char[] staticText26;
  static
  {
    // Closes the framing table; both branches reach this write.
    staticText26 = "\r\n</table>\r\n".toCharArray();
  }
  
  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;
  
public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {

      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      HttpSession session = null;
      JspWriter out = null;
      JspWriter _jspx_out = null;
      // Handlers are fetched before the try so the finally block can hand them back even when
      // rendering fails or stops early. If this call itself throws, there is nothing to clean up.
      HashMap _jspx_taghandlermap = initTaglibLookup(request);

      try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, the page joins a session, output is buffered to 8192 characters and
      // flushed automatically. Only output still in that buffer can be discarded by clearBuffer in
      // the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response, 
          /*errorPageURL*/null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Because the page context joined a session, this session is available for fetching the form
      // bean below.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

  out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
    out.write(staticText2);
    out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
    out.write(staticText2);
    out.write(staticText1);
  out.write(staticText1);
  out.write(staticText1);
    out.write(staticText2);

String actionFormName = null;
                    // The handler comes from the per-request map; page context and parent must be
                    // set on it before doStartTag.
                    UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
                    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                    _jspx_th_tiles_useAttribute_0.setParent(null);
                    _jspx_th_tiles_useAttribute_0.setName("actionForm");
                    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                    _jspx_th_tiles_useAttribute_0.doStartTag();
                    if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      return;
                    }
                    // findAttribute searches page, request, session and application scopes in that
                    // order, so the value placed by the tag is found first.
                    actionFormName = 
                        (String) pageContext.findAttribute("actionForm");
      
  out.write(staticText3);
  
	String appName = null; 
		
                    // The same DefineTag instance serves all four defines here. Each use resets
                    // page context, parent, id, name, property and type; a setter left out of a
                    // later block would keep the previous define's value.
                    DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                    _jspx_th_bean_define_0.setPageContext(pageContext);
                    _jspx_th_bean_define_0.setParent(null);
                    _jspx_th_bean_define_0.setId("appName");
                    // The bean is looked up by the name from the Tiles attribute, and its name
                    // property is stored under id appName.
                    _jspx_th_bean_define_0.setName(actionFormName);
                    _jspx_th_bean_define_0.setProperty("name");
                    _jspx_th_bean_define_0.setType("java.lang.String");
                    _jspx_th_bean_define_0.doStartTag();
                    if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      return;
                    }
                    appName = 
                        (String) pageContext.findAttribute("appName");
    
  out.write(staticText1);
  
	String appType = null; 
		
                    // Reuses the handler stored under the first define's key; the later setters
                    // switch it to the type property.
                    DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                    _jspx_th_bean_define_1.setPageContext(pageContext);
                    _jspx_th_bean_define_1.setParent(null);
                    _jspx_th_bean_define_1.setId("appType");
                    _jspx_th_bean_define_1.setName(actionFormName);
                    _jspx_th_bean_define_1.setProperty("type");
                    _jspx_th_bean_define_1.setType("java.lang.String");
                    _jspx_th_bean_define_1.doStartTag();
                    if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      return;
                    }
                    appType = 
                        (String) pageContext.findAttribute("appType");
    
  out.write(staticText1);
  
 	String edition = null; 
		
                    DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                    _jspx_th_bean_define_2.setPageContext(pageContext);
                    _jspx_th_bean_define_2.setParent(null);
                    _jspx_th_bean_define_2.setId("edition");
                    _jspx_th_bean_define_2.setName(actionFormName);
                    _jspx_th_bean_define_2.setProperty("edition");
                    _jspx_th_bean_define_2.setType("java.lang.String");
                    _jspx_th_bean_define_2.doStartTag();
                    if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      return;
                    }
                    edition = 
                        (String) pageContext.findAttribute("edition");
       
  out.write(staticText1);
  
  String editionDesc = null; 
		
                    DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                    _jspx_th_bean_define_3.setPageContext(pageContext);
                    _jspx_th_bean_define_3.setParent(null);
                    _jspx_th_bean_define_3.setId("editionDesc");
                    _jspx_th_bean_define_3.setName(actionFormName);
                    _jspx_th_bean_define_3.setProperty("editionDesc");
                    _jspx_th_bean_define_3.setType("java.lang.String");
                    _jspx_th_bean_define_3.doStartTag();
                    if (_jspx_th_bean_define_3.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      return;
                    }
                    editionDesc = 
                        (String) pageContext.findAttribute("editionDesc");

  out.write(staticText1);
  
  	// Get related data from action form.
  	InstallMiddlewareAppForm theForm =  (InstallMiddlewareAppForm)session.getAttribute(actionFormName);
  	
  	// Module names, context roots and virtual hosts are read by a shared index below, so the other
  	// two lists must hold at least as many entries as the names list.
  	ArrayList availableModuleNames = theForm.getAvailableModuleNames();
  	ArrayList availableModuleContextRoot = theForm.getAvailableModuleContextRoot();
  	ArrayList availableModuleVirtualHosts = theForm.getAvailableModuleVirtualHosts();
  	// The deployment targets are flattened into one string for all modules rather than kept per
  	// module.
  	ArrayList templateDeploymentTargets = theForm.getAvailableModuleDeploymentTargets();
  	String availableModuleDeploymentTargets = "";
  	
  	for (int i = 0; i < templateDeploymentTargets.size(); i++) {
		// Each target is escaped on its own and then ";<BR>" is appended, so the markup survives
		// while the entries are escaped. For example, ["a", "b<c"] gives "a;<BR>b&lt;c;<BR>". An
		// empty list leaves the string as "", which drives the empty-cell choice below. For this
		// reason the result is printed without a second escape.
		availableModuleDeploymentTargets = availableModuleDeploymentTargets + escapeHtml(templateDeploymentTargets.get(i))+ ";"+ "<BR>";
	}
  	
  out.write(staticText4);
  // Each doMessage call writes a localized label. When it returns true the page stops here, and
  // the finally block still releases the page context and returns the handlers.
  if (doMessage0(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText5);
  if (doMessage1(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText6);
  if (doMessage2(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText7);
  // Form values are escaped before printing, while the labels come from message resources through
  // MessageTag. A null name prints as the text null.
  out.print( escapeHtml(appName) );
  out.write(staticText8);
  if (doMessage3(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText7);
  out.print( escapeHtml(appType) );
  out.write(staticText8);
  if (doMessage4(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText7);
  out.print( escapeHtml(edition) );
  out.write(staticText8);
  if (doMessage5(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText7);
  out.print( escapeHtml(editionDesc) );
  // staticText9 replaces the usual line break after the last detail line.
  out.write(staticText9);
	
	// Display module information for WASCE.
	if(availableModuleNames !=null && !availableModuleNames.isEmpty() && availableModuleNames.size() != 0) {
  out.write(staticText10);
  if (doMessage6(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText11);
  if (doMessage7(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText12);
  if (doMessage8(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText13);
  if (doMessage9(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText14);
  
		// One table row per module name; the context root and virtual host at the same index fill
		// the second and third cells.
		for (int i = 0; i < availableModuleNames.size(); i++ ) {
		
  out.write(staticText15);
  out.print( escapeHtml(availableModuleNames.get(i)) );
  out.write(staticText16);
  out.print( escapeHtml(availableModuleContextRoot.get(i)));
  out.write(staticText16);
  out.print( escapeHtml(availableModuleVirtualHosts.get(i)));
  out.write(staticText17);
  
				// The tested string is the same for every row, so either all rows get the empty
				// cell or all rows show the full list of targets.
				if(availableModuleDeploymentTargets.equals("")) {
				
  out.write(staticText18);
  
				} else {
				
  out.write(staticText19);
  out.print( availableModuleDeploymentTargets );
  out.write(staticText17);
  
				}
				
  out.write(staticText20);
  
		} // End for loop
		
		// The message resources are read from the servlet-context attribute Struts uses for its
		// default bundle.
		MessageResources messages = (MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");		
		if (availableModuleNames.size()==0)
                    {
                        String nonstr = messages.getMessage(request.getLocale(),"Persistence.none");
                        out.println("<tr class='table-row'><td colspan='5'>" + nonstr + "</td></tr>");
                    }
  // Closes the nested module table and its enclosing row.
  out.write(staticText21);
  	} else {			
  out.write(staticText22);
  out.write(staticText23);
  // Uses the same message key as the fourth column heading, so this line carries the same label.
  if (doMessage10(_jspx_taghandlermap, pageContext)) { return; }
  out.write(staticText24);
  // With an empty target list this prints nothing after the equals sign.
  out.print( availableModuleDeploymentTargets );
  out.write(staticText25);
}
	
  out.write(staticText26);
    } catch( Throwable t ) {
      // For errors other than a skip request, the unflushed buffer is cleared so partial markup is
      // not sent, and the page context handles the exception. A skip request ends the page
      // quietly, with a trace only for WsSkipPageException.
      if( !(t instanceof SkipPageException)) {
          out = _jspx_out;
          if( out != null && out.getBufferSize() != 0 )
            out.clearBuffer();
          if( pageContext != null ) pageContext.handlePageException( t );
      } else if( t instanceof WsSkipPageException ) {
          ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // The page context is released only if the factory was obtained; otherwise there is nothing
      // to release.
      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
      // Runs on every exit path, including early returns after SKIP_PAGE, so the borrowed handlers
      // go back to the pool.
      cleanupTaglibLookup(request, _jspx_taghandlermap);
    }
  }
  
  /**
   * Replaces the five HTML-special characters with entities and copies every other character as
   * is. For example, a<b & "c" becomes a&lt;b &amp; &quot;c&quot;. A null value becomes the text
   * "null" through String.valueOf. The buffer starts at the input length and grows when entities
   * are added.
   */
  private static String escapeHtml(Object value)
  {
    String s = String.valueOf(value);
    StringBuffer sb = new StringBuffer(s.length());
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '<': sb.append("&lt;"); break;
        case '>': sb.append("&gt;"); break;
        case '&': sb.append("&amp;"); break;
        case '"': sb.append("&quot;"); break;
        case '\'': sb.append("&#39;"); break;
        default: sb.append(c);
      }
    }
    return sb.toString();
  }
  
  /**
   * Borrows one handler per tag class through getTagHandler, keyed by the long identifier strings.
   * The map keys are the names _jspService and the doMessage methods look up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    
    HashMap h = new HashMap();
    h.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    h.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    h.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    return h;
  }
  
  /**
   * Returns each handler under the same identifier it was borrowed with; the keys here must match
   * initTaglibLookup exactly.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibs)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag) taglibs.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) taglibs.get("_jspx_th_bean_message_0"));
  }
  
  /**
   * Writes the confirm description text into the open step-text cell. Like the other doMessage
   * methods, it returns true only when the tag end reports SKIP_PAGE.
   */
  private boolean doMessage0( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_0.setPageContext(_jspxPage);
                    _jspx_th_bean_message_0.setParent(null);
                    // The key is looked up in the Struts message resources and the text is written
                    // to the page.
                    _jspx_th_bean_message_0.setKey("middlewareapps.confirm.description");
                    _jspx_th_bean_message_0.doStartTag();
                    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the summary heading into the framing table's header cell.
   */
  private boolean doMessage1( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_1.setPageContext(_jspxPage);
                    _jspx_th_bean_message_1.setParent(null);
                    _jspx_th_bean_message_1.setKey("middlewareapps.confirm.summary");
                    _jspx_th_bean_message_1.doStartTag();
                    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the label for the application name line, followed in _jspService by the equals sign and
   * the escaped name.
   */
  private boolean doMessage2( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_2.setPageContext(_jspxPage);
                    _jspx_th_bean_message_2.setParent(null);
                    _jspx_th_bean_message_2.setKey("middlewareapps.detail.name");
                    _jspx_th_bean_message_2.doStartTag();
                    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the label for the application type line.
   */
  private boolean doMessage3( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_3.setPageContext(_jspxPage);
                    _jspx_th_bean_message_3.setParent(null);
                    _jspx_th_bean_message_3.setKey("middlewareapps.detail.type");
                    _jspx_th_bean_message_3.doStartTag();
                    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the label for the edition line.
   */
  private boolean doMessage4( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_4.setPageContext(_jspxPage);
                    _jspx_th_bean_message_4.setParent(null);
                    _jspx_th_bean_message_4.setKey("middlewareapps.detail.edition");
                    _jspx_th_bean_message_4.doStartTag();
                    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the label for the edition description line, the last detail line before the cell
   * closes.
   */
  private boolean doMessage5( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_5.setPageContext(_jspxPage);
                    _jspx_th_bean_message_5.setParent(null);
                    _jspx_th_bean_message_5.setKey("middlewareapps.detail.editionDesc");
                    _jspx_th_bean_message_5.doStartTag();
                    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the first column heading of the module table, above the module names.
   */
  private boolean doMessage6( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_6.setPageContext(_jspxPage);
                    _jspx_th_bean_message_6.setParent(null);
                    _jspx_th_bean_message_6.setKey("middlewareapps.wasce.displayName");
                    _jspx_th_bean_message_6.doStartTag();
                    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the heading for the context-root column.
   */
  private boolean doMessage7( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_7.setPageContext(_jspxPage);
                    _jspx_th_bean_message_7.setParent(null);
                    _jspx_th_bean_message_7.setKey("middlewareapps.wasce.contextRoot");
                    _jspx_th_bean_message_7.doStartTag();
                    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the heading for the virtual-host column.
   */
  private boolean doMessage8( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_8.setPageContext(_jspxPage);
                    _jspx_th_bean_message_8.setParent(null);
                    _jspx_th_bean_message_8.setKey("middlewareapps.wasce.virtualHost");
                    _jspx_th_bean_message_8.doStartTag();
                    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the heading for the deployment-target column.
   */
  private boolean doMessage9( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_9.setPageContext(_jspxPage);
                    _jspx_th_bean_message_9.setParent(null);
                    _jspx_th_bean_message_9.setKey("middlewareapps.wasce.deploymentTarget");
                    _jspx_th_bean_message_9.doStartTag();
                    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }
  /**
   * Writes the label for the deployment-target line in the branch without module names.
   */
  private boolean doMessage10( HashMap _jspx_taghandlermap, PageContext _jspxPage ) throws Throwable
  {
    JspWriter out = _jspxPage.getOut();
                    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_10.setPageContext(_jspxPage);
                    _jspx_th_bean_message_10.setParent(null);
                    // Same key as doMessage9, so the single-line view and the table heading share
                    // one message.
                    _jspx_th_bean_message_10.setKey("middlewareapps.wasce.deploymentTarget");
                    _jspx_th_bean_message_10.doStartTag();
                    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext
                        .Tag.SKIP_PAGE) {
                      
                      return true;
                    }
                    return false;
  }

}
