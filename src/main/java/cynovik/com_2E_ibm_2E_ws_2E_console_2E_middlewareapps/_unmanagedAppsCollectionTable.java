/*
 * Renders, for one HTTP request, an HTML table of the modules of a middleware application held in
 * an install form: a button bar, select-all and deselect-all links, a header row, and one row per
 * module with a checkbox, name, context root, virtual host and deployment targets. _jspService
 * writes the fixed markup fragments held in the static char arrays in order, interleaved with
 * request values and with Struts tag output from the _jspx_meth helpers. Tag handlers are borrowed
 * per request by initTaglibLookup, shared by every use of the same tag class, and handed back by
 * cleanupTaglibLookup in the finally block. A helper that returns true means a tag asked to skip
 * the rest of the page, and the caller stops writing at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareUnmanagedAppModulesCollectionForm;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.CheckboxTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _unmanagedAppsCollectionTable extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {

  /**
   * Tag library descriptor paths this page depends on, each joined with timestamp text by "^";
   * getDependants returns this array itself, so callers share it.
   */
  private static java.lang.String _jspx_dependants[];

  /**
   * Version string reported by getVersionInformation; the static block sets it to "unknown".
   */
  private static java.lang.String _jspx_classVersion;

  /**
   * Reported by isDebugClassFile; the static block sets it to false.
   */
  private static boolean _jspx_isDebugClassFile;

  /**
   * Fixed page text, split into fragments that are written between dynamic values; each is turned
   * into a char array once at class load so every request writes the same arrays without
   * rebuilding strings.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string3[] = "\r\n\r\n\r\n".toCharArray();
  private static final char _jsp_string4[] = "\r\n\r\n\r\n\r\n\r\n".toCharArray();
  /**
   * Opens the outer layout table and the button-bar header cell into which the two submit buttons
   * are written.
   */
  private static final char _jsp_string5[] = "\r\n\r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"List table\">\r\n  <tr> \r\n     <td>           \r\n\t      <table class=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List table\">\r\n\t        <tr>\r\n\t          <th valign=\"top\" class=\"function-button-section\">        \r\n\t            ".toCharArray();
  private static final char _jsp_string6[] = "\r\n\t              ".toCharArray();
  private static final char _jsp_string7[] = "\r\n\t            ".toCharArray();
  private static final char _jsp_string8[] = "      \r\n\t            ".toCharArray();
  /**
   * Ends inside the first argument of the iscSelectAll call, so the form name printed next becomes
   * a quoted script argument; the second argument names the checkbox id used on every row.
   */
  private static final char _jsp_string9[] = "\r\n\t          </th>\r\n\t        </tr>\r\n\t      </table>\r\n\t      <table class=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\r\n\t        <tr valign=\"top\">\r\n\t          <td class=\"function-button-section\"  nowrap>\r\n\t            <a id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
  private static final char _jsp_string10[] = "','moduleMember')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n\t              <img id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char _jsp_string11[] = "/images/wtable_select_all.gif\" ALT=\"".toCharArray();
  private static final char _jsp_string12[] = "\" BORDER=\"0\" ALIGN=\"texttop\"> \r\n\t            </a>\r\n            <a id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
  private static final char _jsp_string13[] = "','moduleMember')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n              <img id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char _jsp_string14[] = "/images/wtable_deselect_all.gif\" ALT=\"".toCharArray();
  /**
   * Ends inside the first header cell; the five header cells filled after it match the five cells
   * of each module row and the colspan of the empty-list row.
   */
  private static final char _jsp_string15[] = "\" BORDER=\"0\" ALIGN=\"texttop\"> \r\n            </a>         \r\n\t          </td>        \r\n\t        </tr>\r\n\t      </table>\r\n\t      <table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\r\n\t        <tr> \r\n\t          <th class=\"column-head-name\" scope=\"col\" width=\"1%\" >\r\n\t            ".toCharArray();
  private static final char _jsp_string16[] = "\r\n\t          </th>\r\n\t          <th class=\"column-head-name\" scope=\"col\" >\r\n\t            ".toCharArray();
  private static final char _jsp_string17[] = "\r\n\t          </th>\r\n\t          \r\n\t          <th class=\"column-head-name\" scope=\"col\" >\r\n\t            ".toCharArray();
  private static final char _jsp_string18[] = "\r\n\t          </th>\r\n\t        </tr>\r\n\r\n".toCharArray();
  /**
   * Opens one module row; the checkbox is written inside the label, and the later fragments close
   * each cell around the name, context root and virtual host values.
   */
  private static final char _jsp_string19[] = "\r\n\r\n\r\n<tr class=\"table-row\"> \r\n   <td CLASS=\"collection-table-text\" width=\"1%\">\r\n      <label class=\"collectionLabel\">\r\n         ".toCharArray();
  private static final char _jsp_string20[] = "\r\n      </label>\r\n   </td>\r\n   <td CLASS=\"collection-table-text\">".toCharArray();
  private static final char _jsp_string21[] = "</td>\r\n   <td CLASS=\"collection-table-text\">".toCharArray();
  private static final char _jsp_string22[] = "</td>\r\n ".toCharArray();
  private static final char _jsp_string23[] = "\r\n   <td CLASS=\"collection-table-text\">".toCharArray();
  private static final char _jsp_string24[] = "</td>\r\n</tr>\r\n   \r\n".toCharArray();
  /**
   * Closes the framing table and the two outer layout levels opened by the first table fragment.
   */
  private static final char _jsp_string25[] = "\r\n\r\n\r\n\r\n\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n".toCharArray();

  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

  static
  {
    // Five descriptors are listed: struts-bean, struts-html, ibmcommon, struts-logic and tiles.
    _jspx_dependants = new java.lang.String[5];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    _jspx_classVersion = new java.lang.String("unknown");
    _jspx_isDebugClassFile = false;
  }

  public java.lang.String[] getDependants()
  {
    return (_jspx_dependants);
  }

  public java.lang.String getVersionInformation()
  {
    return (_jspx_classVersion);
  }

  public boolean isDebugClassFile()
  {
    return (_jspx_isDebugClassFile);
  }

  /**
   * Writes the whole page in document order; any exception other than a skip request is passed to
   * the page context's error handling after unflushed output is discarded, and tag handlers are
   * always returned in the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
    {
      JspFactory _jspxFactory = null;
      javax.servlet.jsp.PageContext pageContext = null;
      HttpSession session = null;
      javax.servlet.jsp.JspWriter _jspx_out = null;
      // Taken before the try so the finally block can return the same handlers even when page
      // setup fails.
      HashMap _jspx_th_bindings = initTaglibLookup(request);

      try
      {
        _jspxFactory = JspFactory.getDefaultFactory();
        response.setContentType( "text/html" );
        // Arguments: this servlet, no error page URL, a session is required, an 8192-byte output
        // buffer and automatic flushing.
        pageContext = _jspxFactory.getPageContext(this,request, response, null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        javax.servlet.jsp.JspWriter out = pageContext.getOut();
        _jspx_out = out;

        // These writes emit only line breaks left between the page's directives, so they add blank
        // lines to the output and nothing else.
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
        out.write(_jsp_string3);

        // The tiles useAttribute tag exposes the tile attribute "actionForm"; its value is the
        // name of the session attribute that holds the install form.
        UseAttributeTag tagHandler0 = (UseAttributeTag) _jspx_th_bindings.get( "_jspx_th_tiles_useAttribute_0" );
        tagHandler0.setPageContext( pageContext );
        tagHandler0.setParent(null);
        tagHandler0.setName("actionForm");
        tagHandler0.setClassname("java.lang.String");
        tagHandler0.doStartTag();
        // SKIP_PAGE ends the response here; the finally block still releases the page context and
        // returns the handlers.
        if( tagHandler0.doEndTag() == Tag.SKIP_PAGE )
          return;

        java.lang.String scopeVariableName0 = null;
        // findAttribute searches page, request, session and application scope in that order and
        // returns null if no scope has the name.
        scopeVariableName0 = (java.lang.String) pageContext.findAttribute("actionForm");
        out.write(_jsp_string4);

  // The session must hold an InstallMiddlewareAppForm under the name from the tile; a missing form
  // surfaces as an exception when its lists are read, which the catch block hands to the page's
  // error handling.
  InstallMiddlewareAppForm form = 
            (InstallMiddlewareAppForm) session.getAttribute(scopeVariableName0);
  MiddlewareUnmanagedAppModulesCollectionForm detailForm = 
            (MiddlewareUnmanagedAppModulesCollectionForm) request.getSession().getAttribute("MiddlewareAppsCollectionForm"); 

        out.write(_jsp_string5);
        // The two submit buttons go into the button-bar header cell; either helper returning true
        // stops the page.
        if (_jspx_meth_html_submit_0(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string8);
        if (_jspx_meth_html_submit_1(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string9);
// The form name is passed to the select-all script together with the checkbox id, and the context
// path prefixes the image URL.
out.print(scopeVariableName0);
        out.write(_jsp_string10);
out.print(request.getContextPath());
        out.write(_jsp_string11);
        // The message text is written straight into the image's ALT attribute.
        if (_jspx_meth_bean_message_2(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string12);
out.print(scopeVariableName0);
        out.write(_jsp_string13);
out.print(request.getContextPath());
        out.write(_jsp_string14);
        if (_jspx_meth_bean_message_3(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string15);
        if (_jspx_meth_bean_message_4(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string16);
        if (_jspx_meth_bean_message_5(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string17);
        if (_jspx_meth_bean_message_6(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string16);
        if (_jspx_meth_bean_message_7(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string16);
        if (_jspx_meth_bean_message_8(_jspx_th_bindings, pageContext))
          return;
        out.write(_jsp_string18);
 

    // Four parallel lists indexed by module position; the name list drives the loop, so each other
    // list needs at least as many entries, and each entry of the targets list must itself be an
    // ArrayList of that module's targets.
    ArrayList unmanagedmoduleNames = form.getAvailableModuleNames();
    ArrayList unmanagedcontextRoots = form.getAvailableModuleContextRoot();
  ArrayList unmanagedvirtualhosts = form.getAvailableModuleVirtualHosts();
  ArrayList unmanagedDeployementTargets = form.getAvailableModuleDeploymentTargets();  
    // Rows appear in list order, and i is also the checkbox value, so a selection maps back to
    // list positions.
    for ( int i=0 ; i<unmanagedmoduleNames.size() ; i++ ) {
        // Reset for each module so targets never carry over from the previous row.
        String deploymentTargets = "";

        out.write(_jsp_string19);

        // The same checkbox handler instance serves every row; each property is set again before
        // each use.
        CheckboxTag tagHandler1 = (CheckboxTag) _jspx_th_bindings.get( "_jspx_th_html_checkbox_0" );
        tagHandler1.setPageContext( pageContext );
        tagHandler1.setParent(null);
        tagHandler1.setProperty("checkBoxes");
        tagHandler1.setStyleId("moduleMember");
        // The value is the row index as text, so checking the first and third rows submits
        // checkBoxes values "0" and "2".
        tagHandler1.setValue(Integer.toString(i));
        tagHandler1.setStyleId("moduleMember");
        // Clicking or pressing a key on a checkbox calls checkChecks with that checkbox.
        tagHandler1.setOnclick("checkChecks(this)");
        tagHandler1.setOnkeypress("checkChecks(this)");
        tagHandler1.doStartTag();
        if( tagHandler1.doEndTag() == Tag.SKIP_PAGE )
          return;
        out.write(_jsp_string20);
// Each cell value goes through htmlEscape, so markup characters in names, roots or hosts show as
// text, and a null entry shows as "null".
out.print(htmlEscape(unmanagedmoduleNames.get(i)));
        out.write(_jsp_string21);
out.print(htmlEscape(unmanagedcontextRoots.get(i)));
        out.write(_jsp_string21);
out.print(htmlEscape(unmanagedvirtualhosts.get(i)));
        out.write(_jsp_string22);
 

          // one line per deployment target of the module
          for ( int j=0 ; j<((ArrayList)unmanagedDeployementTargets.get(i)).size(); j++ ){ 
                // Each target is escaped on its own before the literal ";" and "<BR>" are
                // appended, because the joined string is printed without further escaping. Targets
                // ["a&b", "c"] give "a&amp;b;<BR>c;<BR>". An empty inner list leaves the cell
                // empty.
                deploymentTargets = "" + deploymentTargets 
                  + htmlEscape(((ArrayList)unmanagedDeployementTargets.get(i)).get(j)) 
                  + ";" 
                  + "<BR>";
          }

        out.write(_jsp_string23);
// Printed as is, since each target was escaped when the string was built and the line breaks must
// stay markup.
out.print(deploymentTargets);
        out.write(_jsp_string24);

    } //end for
     // Struts keeps the application MessageResources in the servlet context under the key
     // "org.apache.struts.action.MESSAGE"; it is read here only for the empty-list text.
     javax.servlet.ServletContext servletContext = pageContext.getServletContext();
    MessageResources messageResources = 
        (MessageResources)servletContext.getAttribute("org.apache.struts.action.MESSAGE");

    // With no modules, one row spanning all five columns shows the "Persistence.none" message in
    // the request's locale instead of an empty table body.
    if (unmanagedmoduleNames.size() == 0)
       {
        String message = messageResources.getMessage(request.getLocale(), "Persistence.none");
        out.println("<tr class='table-row'><td colspan='5'>" + message + "</td></tr>");
        }

        out.write(_jsp_string25);

      }
      catch( Throwable t )
      {
        // SkipPageException is a normal request to stop, not an error, so it bypasses the error
        // handling.
        if (!(t instanceof SkipPageException)){
          JspWriter writer = _jspx_out;
          // Discarding unflushed output keeps a half-written table out of the error response; a
          // zero-size buffer has nothing to clear.
          if( writer != null && writer.getBufferSize() != 0 )
            writer.clearBuffer();
          if( pageContext != null )
            pageContext.handlePageException( t );
        }
        // WsSkipPageException still gets its stack trace printed when tracing is enabled.
        if (t instanceof WsSkipPageException){
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
      finally
      {
        // Releasing the page context ends its use for this request; it is skipped if the factory
        // was never obtained.
        if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
        // Must use the map from initTaglibLookup so each borrowed handler is returned under the
        // key it came from.
        cleanupTaglibLookup( request, _jspx_th_bindings );       }
    }

    /**
     * Turns any value into text that can go inside element content or a quoted attribute value by
     * replacing the five markup characters. A null value becomes the four characters "null"
     * through String.valueOf. For example, say "x<y" becomes say &quot;x&lt;y&quot;. The buffer
     * starts at the input length and grows as entities are added.
     */
    private static String htmlEscape( Object value )
    {
        String text = String.valueOf(value);
        StringBuffer sb = new StringBuffer(text.length());
        for (int k = 0; k < text.length(); k++) {
            char c = text.charAt(k);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                // The apostrophe is replaced too, so the result also fits inside single-quoted
                // attribute values.
                case '\'': sb.append("&#39;"); break;
                default: sb.append(c);
            }
        }
        return sb.toString();
    }

    /**
     * Borrows one handler per tag class through getTagHandler and stores it under the name the
     * rendering code looks up; every use of a tag class on this page shares that single instance,
     * which works because the uses run one after another.
     */
    private HashMap initTaglibLookup( HttpServletRequest request )
    {
        HashMap map = new HashMap();
        map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        map.put("_jspx_th_html_submit_0", (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
        map.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        map.put("_jspx_th_html_checkbox_0", (CheckboxTag) getTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_-824547814", "org.apache.struts.taglib.html.CheckboxTag"));
        return map;
    }

     /**
      * Hands each handler back through putTagHandler under the same request key string used to
      * borrow it, so the two key lists must stay in step.
      */
     private void cleanupTaglibLookup( HttpServletRequest request,
                                       HashMap map )
     {
         putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
         putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag) map.get("_jspx_th_html_submit_0"));
         putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) map.get("_jspx_th_bean_message_0"));
         putTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_-824547814", (CheckboxTag) map.get("_jspx_th_html_checkbox_0"));
     }

    /**
     * Writes the "button.new" message as the body of the first submit button; the parent is the
     * submit tag so the text lands in that tag's body content. Returns true when the page must be
     * skipped.
     */
    private boolean _jspx_meth_bean_message_0( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext pageContext )
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag tagHandler3 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler3.setPageContext( pageContext );
        tagHandler3.setParent((javax.servlet.jsp.tagext.Tag)parent);
        tagHandler3.setKey("button.new");
        tagHandler3.doStartTag();
        if( tagHandler3.doEndTag() == Tag.SKIP_PAGE )
          return true;
        return false;
    }

    /**
     * Renders the first submit button for property "installAction" with its label from the
     * "button.new" message; returns true when the tag or its body asked to skip the page.
     */
    private boolean _jspx_meth_html_submit_0( HashMap _jspx_th_bindings,
                                              javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // html:submit
        org.apache.struts.taglib.html.SubmitTag tagHandler2 = (SubmitTag) _jspx_th_bindings.get( "_jspx_th_html_submit_0" );
        tagHandler2.setPageContext( pageContext );
        tagHandler2.setParent(null);
        tagHandler2.setProperty("installAction");
        tagHandler2.setStyleId("other");
        tagHandler2.setStyleClass("buttons");
        int doStartTagResult2 = tagHandler2.doStartTag();
        // SKIP_BODY means no label is written; EVAL_BODY_INCLUDE writes the body straight to the
        // page writer; any other start result buffers the body in a BodyContent handed to the tag.
        if( doStartTagResult2 != Tag.SKIP_BODY )
        {
            if( doStartTagResult2 != Tag.EVAL_BODY_INCLUDE )
            {
                out = pageContext.pushBody();
                tagHandler2.setBodyContent( (BodyContent)out );
                tagHandler2.doInitBody();
            }
            // The body is written once and again for as long as doAfterBody asks for another pass.
            do
            {
                out.write(_jsp_string6);
                if( _jspx_meth_bean_message_0(_jspx_th_bindings, tagHandler2, pageContext)  ) return true;
                     out.write(_jsp_string7);
             } while( tagHandler2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
             // The pushed body writer is popped only when one was pushed, restoring the outer
             // writer before doEndTag.
             if( doStartTagResult2 != Tag.EVAL_BODY_INCLUDE )
               out = pageContext.popBody();
        }
        if( tagHandler2.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the "button.remove" message as the body of the second submit button, with that submit
     * tag as parent.
     */
    private boolean _jspx_meth_bean_message_1( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.tagext.JspTag parent, javax.servlet.jsp.PageContext pageContext )
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag tagHandler5 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler5.setPageContext( pageContext );
        tagHandler5.setParent((javax.servlet.jsp.tagext.Tag)parent);
        tagHandler5.setKey("button.remove");
        tagHandler5.doStartTag();
        if( tagHandler5.doEndTag() == Tag.SKIP_PAGE )
          return true;
        return false;
    }

    /**
     * Renders the second submit button with the same property, style id and style class as the
     * first, labelled from "button.remove"; the body handling is the same as in the first button
     * helper.
     */
    private boolean _jspx_meth_html_submit_1( HashMap _jspx_th_bindings,
                                              javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // html:submit
        org.apache.struts.taglib.html.SubmitTag tagHandler4 = (SubmitTag) _jspx_th_bindings.get( "_jspx_th_html_submit_0" );
        tagHandler4.setPageContext( pageContext );
        tagHandler4.setParent(null);
        tagHandler4.setProperty("installAction");
        tagHandler4.setStyleId("other");
        tagHandler4.setStyleClass("buttons");
        int doStartTagResult4 = tagHandler4.doStartTag();
        if( doStartTagResult4 != Tag.SKIP_BODY )
        {
            if( doStartTagResult4 != Tag.EVAL_BODY_INCLUDE )
            {
                out = pageContext.pushBody();
                tagHandler4.setBodyContent( (BodyContent)out );
                tagHandler4.doInitBody();
            }
            do
            {
                out.write(_jsp_string6);
                if( _jspx_meth_bean_message_1(_jspx_th_bindings, tagHandler4, pageContext)  ) return true;
                     out.write(_jsp_string7);
             } while( tagHandler4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN );
             if( doStartTagResult4 != Tag.EVAL_BODY_INCLUDE )
               out = pageContext.popBody();
        }
        if( tagHandler4.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the "select.all.items" message, used as the ALT text of the select-all image; it has
     * no parent tag.
     */
    private boolean _jspx_meth_bean_message_2( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler6 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler6.setPageContext( pageContext );
        tagHandler6.setParent(null);
        tagHandler6.setKey("select.all.items");
        tagHandler6.doStartTag();
        if( tagHandler6.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the "deselect.all.items" message for the ALT text of the deselect-all image.
     */
    private boolean _jspx_meth_bean_message_3( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler7 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler7.setPageContext( pageContext );
        tagHandler7.setParent(null);
        tagHandler7.setKey("deselect.all.items");
        tagHandler7.doStartTag();
        if( tagHandler7.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the "select.text" message into the narrow header cell above the checkbox column.
     */
    private boolean _jspx_meth_bean_message_4( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler8 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler8.setPageContext( pageContext );
        tagHandler8.setParent(null);
        tagHandler8.setKey("select.text");
        tagHandler8.doStartTag();
        if( tagHandler8.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the header text of the module name column from
     * "middlewareapps.unmanaged.displayName".
     */
    private boolean _jspx_meth_bean_message_5( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler9 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler9.setPageContext( pageContext );
        tagHandler9.setParent(null);
        tagHandler9.setKey("middlewareapps.unmanaged.displayName");
        tagHandler9.doStartTag();
        if( tagHandler9.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the header text of the context root column from
     * "middlewareapps.unmanaged.contextRoot".
     */
    private boolean _jspx_meth_bean_message_6( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler10 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler10.setPageContext( pageContext );
        tagHandler10.setParent(null);
        tagHandler10.setKey("middlewareapps.unmanaged.contextRoot");
        tagHandler10.doStartTag();
        if( tagHandler10.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the header text of the virtual host column from
     * "middlewareapps.unmanaged.virtualHost".
     */
    private boolean _jspx_meth_bean_message_7( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler11 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler11.setPageContext( pageContext );
        tagHandler11.setParent(null);
        tagHandler11.setKey("middlewareapps.unmanaged.virtualHost");
        tagHandler11.doStartTag();
        if( tagHandler11.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

    /**
     * Writes the header text of the deployment target column, the last of the five header cells,
     * from "middlewareapps.unmanaged.deploymentTarget".
     */
    private boolean _jspx_meth_bean_message_8( HashMap _jspx_th_bindings,
                                               javax.servlet.jsp.PageContext pageContext ) 
    throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // bean:message
        org.apache.struts.taglib.bean.MessageTag tagHandler12 = (MessageTag) _jspx_th_bindings.get( "_jspx_th_bean_message_0" );
        tagHandler12.setPageContext( pageContext );
        tagHandler12.setParent(null);
        tagHandler12.setKey("middlewareapps.unmanaged.deploymentTarget");
        tagHandler12.doStartTag();
        if( tagHandler12.doEndTag() == Tag.SKIP_PAGE )
                return true;
        return false;
    }

  }
