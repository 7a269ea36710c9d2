/*
 * Renders the confirmation step of an install wizard as HTML: a summary of the application's name,
 * type, edition and edition description, then a table with one row per module. _jspService reads
 * the Tiles attribute "actionForm", which holds the attribute name of a form bean. It copies four
 * string properties of that bean into page variables through one reused Struts DefineTag, and
 * emits label text through the _jspx_meth_bean_message_N helpers, which all reconfigure one shared
 * MessageTag. Handlers come from _jspx_init_taglib_tables at the start of each request and go back
 * through _jspx_cleanup_taglib_tables in the finally block. Any tag that returns SKIP_PAGE ends
 * the response at that point.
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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Each request runs _jspService; the class keeps no per-request state in fields, only static
 * metadata and the fixed markup arrays below.
 */
public final class _InstallUnmanagedWizConfirm extends HttpJspBase implements JspClassInformation {


  public _InstallUnmanagedWizConfirm( ) {
  }


/**
  * Returns an array of dependants, which is used to determine
  * whether the JSP needs recompiling or not.
  */
public String[] getDependants() {
	   // Returns the shared static array itself, so a caller that writes into it changes what
	   // every later call sees.
	   return dependants;
}

/**
 * Each entry is a tag library descriptor path followed by "^"-separated fields; the five entries
 * are filled once by the static block.
 */
private static String[] dependants = new String[5];

static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
}

/**
* Returns the version of this JSP.
*/
public String getVersionInformation() {
		// Always "unknown", since classVersion is set only at its declaration.
		return classVersion;
}
private static String classVersion = new String("unknown");

/**
 * Returns whether this class was compiled as a debug class file.
 */
public boolean isDebugClassFile() {
		// Always false here, because nothing reassigns the field after its initializer.
		return isDebugClassFile;
}
private static boolean isDebugClassFile = false;

private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Output follows the order of the calls below, so moving a write or a tag call reorders the
   * page. Every tag handler must be configured with setPageContext, setParent and its attributes
   * before doStartTag, because the same instance serves several tags.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    // Built outside the try, so the finally block can always hand these handlers back, even when
    // page context creation fails.
    HashMap _jspx_tag_lookup = _jspx_init_taglib_tables(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments: no error page URL, a session is required, an 8192-character buffer and
      // autoflush on; the buffer lets the catch block discard partial output before error
      // handling.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);                                        
      out.write(TWO_NEWLINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(TWO_NEWLINES);                                                     
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(TWO_NEWLINES);

      // Exposes the Tiles attribute "actionForm" as a page attribute; its value is the attribute
      // name under which the wizard's form bean is stored, not the bean itself.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_tag_lookup.get("_jspx_th_tiles_useAttribute_0");

      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);

      _jspx_th_tiles_useAttribute_0.setName("actionForm");

      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");

      _jspx_th_tiles_useAttribute_0.doStartTag();

      // SKIP_PAGE means the tag asked that nothing more be rendered, so the method returns before
      // writing anything else; the finally block still runs.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }

      String actionForm = null;
      // findAttribute searches page, request, session and application scope in that order, and
      // yields null when no scope holds the name.
      actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
      out.write(TWO_NEWLINES);

      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tag_lookup.get("_jspx_th_bean_define_0");

      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);

      _jspx_th_bean_define_0.setId("appName");

      // The bean is looked up by the name held in actionForm, and property "name" is read from it,
      // so appName is that bean's name property, not the literal "actionForm".
      _jspx_th_bean_define_0.setName(actionForm);

      _jspx_th_bean_define_0.setProperty("name");

      _jspx_th_bean_define_0.setType("java.lang.String");

      _jspx_th_bean_define_0.doStartTag();

      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }

      String appName = null;
      appName = (java.lang.String) pageContext.findAttribute("appName");
      out.write(NEWLINE);

      // This is the same DefineTag instance as the one used for appName; the id, name, property
      // and type setters here overwrite the earlier settings before it runs again.
      DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_tag_lookup.get("_jspx_th_bean_define_0");

      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);

      _jspx_th_bean_define_1.setId("appType");

      _jspx_th_bean_define_1.setName(actionForm);

      _jspx_th_bean_define_1.setProperty("type");

      _jspx_th_bean_define_1.setType("java.lang.String");

      _jspx_th_bean_define_1.doStartTag();

      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }

      String appType = null;
      appType = (java.lang.String) pageContext.findAttribute("appType");
      out.write(NEWLINE);

      DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_tag_lookup.get("_jspx_th_bean_define_0");

      _jspx_th_bean_define_2.setPageContext(pageContext);
      _jspx_th_bean_define_2.setParent(null);

      _jspx_th_bean_define_2.setId("edition");

      _jspx_th_bean_define_2.setName(actionForm);

      _jspx_th_bean_define_2.setProperty("edition");

      _jspx_th_bean_define_2.setType("java.lang.String");

      _jspx_th_bean_define_2.doStartTag();

      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }

      String edition = null;
      edition = (java.lang.String) pageContext.findAttribute("edition");
      out.write(NEWLINE);

      DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_tag_lookup.get("_jspx_th_bean_define_0");

      _jspx_th_bean_define_3.setPageContext(pageContext);
      _jspx_th_bean_define_3.setParent(null);

      _jspx_th_bean_define_3.setId("editionDesc");

      _jspx_th_bean_define_3.setName(actionForm);

      _jspx_th_bean_define_3.setProperty("editionDesc");

      _jspx_th_bean_define_3.setType("java.lang.String");

      _jspx_th_bean_define_3.doStartTag();

      if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }

      String editionDesc = null;
      editionDesc = (java.lang.String) pageContext.findAttribute("editionDesc");
      // Opens the wizard step text table; the markup fragments below are only valid HTML when
      // written in exactly this sequence.
      out.write(WIZARD_STEP_TABLE_START);


      // Each helper writes one localized label and returns true on SKIP_PAGE, in which case
      // rendering stops immediately.
      if (_jspx_meth_bean_message_0(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(FRAMING_TABLE_HEADER_START);

      if (_jspx_meth_bean_message_1(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(FRAMING_HEADER_END_BODY_START);

      if (_jspx_meth_bean_message_2(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(EQUALS);
      // ResponseUtils.filter escapes HTML-sensitive characters so property values are shown as
      // text; each value is written after a label and "=".
      out.print(ResponseUtils.filter(appName));
      out.write(BREAK_LINE);

      if (_jspx_meth_bean_message_3(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(EQUALS);
      out.print(ResponseUtils.filter(appType));
      out.write(BREAK_LINE);

      if (_jspx_meth_bean_message_4(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(EQUALS);
      out.print(ResponseUtils.filter(edition));
      out.write(BREAK_LINE);

      if (_jspx_meth_bean_message_5(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(EQUALS);
      out.print(ResponseUtils.filter(editionDesc));
      // Closes the summary cell and opens the nested module table, whose four header labels
      // follow.
      out.write(NESTED_TABLE_START);

      if (_jspx_meth_bean_message_6(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(NESTED_HEADER_SEPARATOR_1);

      if (_jspx_meth_bean_message_7(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(NESTED_HEADER_SEPARATOR_2);

      if (_jspx_meth_bean_message_8(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(NESTED_HEADER_SEPARATOR_2);

      if (_jspx_meth_bean_message_9(_jspx_tag_lookup, pageContext)) {
        return;
      }

      out.write(NESTED_HEADER_END);



      
      // The form bean must be in session scope under the name read from actionForm; if it is
      // absent, the cast yields null and the next call throws, which the catch block passes to
      // handlePageException.
      InstallMiddlewareAppForm middlewareAppForm = (InstallMiddlewareAppForm)session.getAttribute(actionForm);
      // The four lists are read in parallel by index, so each must have at least as many entries
      // as moduleNames; an entry of moduleDepTargets must itself be an ArrayList.
      ArrayList moduleNames = middlewareAppForm.getAvailableModuleNames();
      ArrayList moduleContextRoot = middlewareAppForm.getAvailableModuleContextRoot();
      ArrayList moduleVirtualHosts = middlewareAppForm.getAvailableModuleVirtualHosts();
      ArrayList moduleDepTargets = middlewareAppForm.getAvailableModuleDeploymentTargets();
  
      // Accumulates the deployment target cell for the current module.
      String depString = "";
      
      // outer loop to go over each module
      for(int i = 0; i < moduleNames.size(); i++){
          
          // Reset for each module so one row's targets do not carry into the next.
          depString = "";
    out.write(ROW_START);
    out.print(ResponseUtils.filter(String.valueOf(moduleNames.get(i))));
    out.write(CELL_SEPARATOR);
    out.print(ResponseUtils.filter(String.valueOf(moduleContextRoot.get(i))));
    out.write(CELL_SEPARATOR);
    out.print(ResponseUtils.filter(String.valueOf(moduleVirtualHosts.get(i))));
    out.write(CELL_END);


                
                // The inner list is fetched again on every pass and for the loop test; an empty
                // list leaves depString as "" and yields an empty last cell.
                for(int j = 0; j < ((ArrayList)moduleDepTargets.get(i)).size(); j++){
                    // Each target is escaped and followed by ";<BR>", so targets [a, b] give
                    // "a;<BR>b;<BR>", one per line in the cell.
                    depString += ResponseUtils.filter(String.valueOf(((ArrayList)moduleDepTargets.get(i)).get(j))) + ";" + "<BR>";
                }
                
          
    out.write(LAST_CELL_START);
    // Printed without another filter call, because each piece was already escaped when appended
    // and the <BR> tags must stay as markup.
    out.print(depString);
    out.write(ROW_END);

          }
          
            // localized message for an empty table
            MessageResources messageResources = (MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            // With no modules, the loop above wrote no rows, so one row spanning five columns with
            // a localized message is written instead.
            if ( moduleNames.size() == 0 ) {
                // The message resources come from the servlet context attribute
                // "org.apache.struts.action.MESSAGE", looked up by the request locale and key
                // "Persistence.none".
                String empty_table = messageResources.getMessage(request.getLocale(), "Persistence.none");
                out.println("<tr class='table-row'>" + "<td colspan='5'>" + empty_table + "</td></tr>");
            }
               
      // Closes the nested table, its enclosing cell and row, and the outer framing table.
      out.write(TABLE_END);

    } catch (Throwable t) {
      // A SkipPageException only signals a deliberate stop, so the page is not treated as failed;
      // every other throwable discards buffered output and is passed to the page's error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // Clearing is only possible while output is still buffered; a zero buffer size means
        // content may already be committed.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      // Trace output for this subtype is left to printStackTraceIfTraceEnabled, which decides
      // whether anything is printed.
      if(t instanceof WsSkipPageException) { ((WsSkipPageException)t).printStackTraceIfTraceEnabled(); }
    } finally {
      // The factory is null only if the try failed before it was obtained, and then there is no
      // page context to release.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      // Runs on every path, including early SKIP_PAGE returns, so the handlers taken at the start
      // are always handed back.
      _jspx_cleanup_taglib_tables(request, _jspx_tag_lookup);
    }
  }


/**
 * Fixed markup fragments written verbatim by _jspService, kept as char arrays so JspWriter.write
 * can emit them without building strings per request.
 */
private static final char[] NEWLINE = "\r\n".toCharArray();
private static final char[] TWO_NEWLINES = "\r\n\r\n".toCharArray();
/**
 * Opens the wizard step text table and its single left-aligned cell, into which the description
 * message is written.
 */
private static final char[] WIZARD_STEP_TABLE_START = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"baseline\">\r\n        <td class=\"wizard-step-text\" width=\"100%\" align=\"left\">\r\n            ".toCharArray();
private static final char[] FRAMING_TABLE_HEADER_START = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\" class=\"framing-table\">\r\n    <tr>\r\n        <th class=\"column-head-name\" scope=\"col\">\r\n            ".toCharArray();
private static final char[] FRAMING_HEADER_END_BODY_START = "\r\n        </th>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"table-text\" valign=\"top\">\r\n            ".toCharArray();
private static final char[] EQUALS = "=".toCharArray();
private static final char[] BREAK_LINE = "\r\n            <br/>\r\n            ".toCharArray();
private static final char[] NESTED_TABLE_START = "\r\n            <br/>\r\n        </td>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"table-text\" valign=\"top\">\r\n\r\n            <table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\" class=\"framing-table\">\r\n            <tr>\r\n                <th class=\"column-head-name\" scope=\"col\">\r\n                    ".toCharArray();
private static final char[] NESTED_HEADER_SEPARATOR_1 = "\r\n                </th>\r\n                <th class=\"column-head-name\" scope=\"col\">\r\n                    ".toCharArray();
private static final char[] NESTED_HEADER_SEPARATOR_2 = "\r\n                </th>\r\n                <th class=\"column-head-name\" scope=\"col\" >\r\n                    ".toCharArray();
private static final char[] NESTED_HEADER_END = "\r\n                </th>\r\n            </tr>\r\n\r\n".toCharArray();
private static final char[] ROW_START = "\r\n\r\n            <tr class=\"table-row\">\r\n                <td class=\"collection-table-text\">".toCharArray();
private static final char[] CELL_SEPARATOR = "</td>\r\n                <td class=\"collection-table-text\">".toCharArray();
private static final char[] CELL_END = "</td>\r\n\r\n".toCharArray();
private static final char[] LAST_CELL_START = "\r\n\r\n                <td class=\"collection-table-text\">".toCharArray();
private static final char[] ROW_END = "</td>\r\n            </tr>\r\n\r\n".toCharArray();
private static final char[] TABLE_END = "\r\n\r\n            </table>\r\n        </td>\r\n    </tr>    \r\n</table>\r\n".toCharArray();

/**
 * Exactly three handler instances are obtained; every DefineTag and MessageTag use in this class
 * shares the one instance stored under its "_0" key.
 */
private HashMap _jspx_init_taglib_tables(HttpServletRequest request ) {
   HashMap _jspx_tag_lookup = new HashMap();
   // getTagHandler is given a lookup key and the handler class name; putTagHandler in the cleanup
   // method uses the same keys, so both places must change together.
   _jspx_tag_lookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
   _jspx_tag_lookup.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request,"org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
   _jspx_tag_lookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));

   return _jspx_tag_lookup;

}

/**
 * Returns each handler under the same key it was obtained with, taking the instances from the map
 * built for this request.
 */
private void _jspx_cleanup_taglib_tables(HttpServletRequest request, HashMap _jspx_tag_lookup) {
   putTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) _jspx_tag_lookup.get("_jspx_th_tiles_useAttribute_0"));
   putTagHandler(request,"org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag) _jspx_tag_lookup.get("_jspx_th_bean_define_0"));
   putTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0"));
}

  /**
   * Writes the message for key "middlewareapps.confirm.description" into the wizard step cell; the
   * local out is not used because the tag writes through the page context itself.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_0.setPageContext(pageContext);
   _jspx_th_bean_message_0.setParent(null);

   _jspx_th_bean_message_0.setKey("middlewareapps.confirm.description");

   _jspx_th_bean_message_0.doStartTag();

   // True means doEndTag returned SKIP_PAGE and the caller must stop rendering; false lets
   // rendering continue.
   return (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE);

  }

  /**
   * Same pattern as _jspx_meth_bean_message_0 with key "middlewareapps.confirm.summary"; it reuses
   * the single MessageTag, so the key must be set again before each run.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_1.setPageContext(pageContext);
   _jspx_th_bean_message_1.setParent(null);

   _jspx_th_bean_message_1.setKey("middlewareapps.confirm.summary");

   _jspx_th_bean_message_1.doStartTag();

   return (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_2(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_2.setPageContext(pageContext);
   _jspx_th_bean_message_2.setParent(null);

   _jspx_th_bean_message_2.setKey("middlewareapps.detail.name");

   _jspx_th_bean_message_2.doStartTag();

   return (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_3(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_3.setPageContext(pageContext);
   _jspx_th_bean_message_3.setParent(null);

   _jspx_th_bean_message_3.setKey("middlewareapps.detail.type");

   _jspx_th_bean_message_3.doStartTag();

   return (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_4(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_4.setPageContext(pageContext);
   _jspx_th_bean_message_4.setParent(null);

   _jspx_th_bean_message_4.setKey("middlewareapps.detail.edition");

   _jspx_th_bean_message_4.doStartTag();

   return (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_5(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_5.setPageContext(pageContext);
   _jspx_th_bean_message_5.setParent(null);

   _jspx_th_bean_message_5.setKey("middlewareapps.detail.editionDesc");

   _jspx_th_bean_message_5.doStartTag();

   return (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE);

  }

  /**
   * Emits the first nested table column header, under key "middlewareapps.deploy.moduleName";
   * helpers 6 to 9 write the four headers in column order.
   */
  private boolean _jspx_meth_bean_message_6(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_6.setPageContext(pageContext);
   _jspx_th_bean_message_6.setParent(null);

   _jspx_th_bean_message_6.setKey("middlewareapps.deploy.moduleName");

   _jspx_th_bean_message_6.doStartTag();

   return (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_7(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_7.setPageContext(pageContext);
   _jspx_th_bean_message_7.setParent(null);

   _jspx_th_bean_message_7.setKey("middlewareapps.unmanaged.contextRoot");

   _jspx_th_bean_message_7.doStartTag();

   return (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE);

  }

  private boolean _jspx_meth_bean_message_8(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_8.setPageContext(pageContext);
   _jspx_th_bean_message_8.setParent(null);

   _jspx_th_bean_message_8.setKey("middlewareapps.unmanaged.virtualHost");

   _jspx_th_bean_message_8.doStartTag();

   return (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE);

  }

  /**
   * Writes the last column header, under key "middlewareapps.unmanaged.deploymentTarget", which
   * labels the column filled from depString.
   */
  private boolean _jspx_meth_bean_message_9(HashMap _jspx_tag_lookup,PageContext pageContext) throws Throwable {
   JspWriter out = pageContext.getOut();
   MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tag_lookup.get("_jspx_th_bean_message_0");

   _jspx_th_bean_message_9.setPageContext(pageContext);
   _jspx_th_bean_message_9.setParent(null);

   _jspx_th_bean_message_9.setKey("middlewareapps.unmanaged.deploymentTarget");

   _jspx_th_bean_message_9.doStartTag();

   return (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE);

  }

}
