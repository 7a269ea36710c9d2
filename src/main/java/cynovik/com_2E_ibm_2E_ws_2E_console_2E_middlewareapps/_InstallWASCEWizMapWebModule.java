/*
 * Renders an HTML fragment for a wizard step. The fragment is a one-row table: its header cell
 * shows a localized description message, and its body cell includes another JSP through a Tiles
 * insert that passes on the "actionForm" string attribute. _jspService borrows four tag handlers
 * into a map through initTaglibLookup, drives each through its start/end lifecycle in page order,
 * and hands them all back through cleanupTaglibLookup in its finally block. Any doEndTag returning
 * SKIP_PAGE ends output early. Other throwables clear the buffer and go to the page context's
 * error handling.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _InstallWASCEWizMapWebModule
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Five entries filled in the static block, each joining a tag library descriptor path and two
   * timestamp fields with '^'; getDependants hands the array itself to the runtime.
   */
  private static String[] dependants= new String[5];
  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;
  /**
  * @see com.ibm.ws.jsp.runtime.JspClassInformation#getDependants()
  */
  public String[] getDependants(){
    return dependants;
  }
  /**
  * @see com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
  */
  public String getVersionInformation(){
    return classVersion;
  }
  /**
  * @see com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
  */
  public boolean isDebugClassFile(){
    return debugClassFile;
  }



    /**
     * Fixed markup is held as char arrays so each JspWriter.write call sends it as is, without
     * converting a String on every request.
     */
    private static final char[] lineBreak = "\r\n".toCharArray();
    private static final char[] twoLineBreaks = "\r\n\r\n".toCharArray();
    /**
     * Opens the table and the instruction-text row that writeDescriptionMessage fills.
     */
    private static final char[] headerMarkup = ( "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\" class=\"instruction-text\">\r\n        " ).toCharArray();
    /**
     * Closes the message row and opens the nowrap cell that receives the included table.
     */
    private static final char[] cellMarkup = ( "\r\n    </tr>\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\"nowrap>\r\n           \r\n            " ).toCharArray();
    private static final char[] indentMarkup = ( "\r\n                " ).toCharArray();
    private static final char[] indentBreak = ( "\r\n            " ).toCharArray();
    /**
     * Closes cell, row and table; it is written only if no tag asked to skip the rest of the page.
     */
    private static final char[] footerMarkup = ("\r\n\t\t\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n").toCharArray();


  static {
    dependants[0] =
    	"/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] =
    	"/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] =
    	"/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] =
    	"/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] =
    	"/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  private static ProtectedFunctionMapper  functionMapper = null;

  /* _jspService method                                        */
  /* This method is invoked every time the JSP page is called. */
  /*   @param request     The request object passed in from the caller.          */
  /*   @param httpSvltRsp The response object that will allow the servlet         */
  /*                      to return data back to the client.                     */
  public void _jspService(HttpServletRequest request, HttpServletResponse  httpSvltRsp)
    throws IOException, ServletException {

    JspFactory           jspxFactory = null;
    PageContext          pageContext = null;
    JspWriter            newOut = null;

    // tag handlers are taken from the request's pool and returned to it in the finally block
    HashMap jspx_allow_pool = initTaglibLookup(request);
    try {
    jspxFactory = JspFactory.getDefaultFactory();
    httpSvltRsp.setContentType("text/html");  
    // Arguments ask for a session (created if absent), an 8192-character buffer and auto-flush
    // when that buffer fills.
    pageContext = jspxFactory.getPageContext(this, request, httpSvltRsp, null, true, 8192, true);
    
    javax.servlet.ServletContext application = pageContext.getServletContext();
    javax.servlet.ServletConfig config = pageContext.getServletConfig();
    javax.servlet.http.HttpSession session = pageContext.getSession();
    JspWriter out = pageContext.getOut();
    newOut = out;

      // These writes carry only line breaks; removing them changes the response's whitespace, not
      // its markup.
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( twoLineBreaks );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( lineBreak );
      out.write( twoLineBreaks );
      out.write( lineBreak );
      out.write( twoLineBreaks );

      // Each handler must be reset with setPageContext and setParent before doStartTag, because it
      // comes from a pool and may still hold state from an earlier request.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) jspx_allow_pool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      // Reads the Tiles attribute named "actionForm" and exposes it, typed as String, as a page
      // attribute for the lookup below.
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // Returning here still runs the finally block, so the page context is released and the
      // handlers go back to the pool.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;


        // findAttribute searches page, request, session and application scopes in turn; if none
        // holds the name, actionForm is null and that null is what the put tag passes on.
        String actionForm = (String)pageContext.findAttribute("actionForm"); 


      out.write( headerMarkup );

      // The message is written inside the header row; true means the message tag returned
      // SKIP_PAGE.
      if (writeDescriptionMessage(jspx_allow_pool,pageContext)) return;

      out.write( cellMarkup );

      InsertTag _jspx_th_tiles_insert_0 = (InsertTag) jspx_allow_pool.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.middlewareapps/wasceAppsCollectionTable.jsp");
      // With flush set, the writer's buffered content is flushed before the included page is
      // written, so the header markup precedes the table in the output.
      _jspx_th_tiles_insert_0.setFlush(true);
      int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
      // The body runs once and repeats only while doAfterBody returns EVAL_BODY_TAG; any other
      // value breaks the loop.
      if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write( indentMarkup );

      PutTag _jspx_th_tiles_put_0 = (PutTag) jspx_allow_pool.get("_jspx_th_tiles_put_0");
      _jspx_th_tiles_put_0.setPageContext(pageContext);
      // The put tag is parented to the insert so that it adds "actionForm" to that insert's
      // attributes; the included page then sees the value.
      _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
      _jspx_th_tiles_put_0.setName("actionForm");
      _jspx_th_tiles_put_0.setValue(actionForm);
      int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
      if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;

          out.write( indentBreak );
          int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_TAG)
            break;
        } while (true);
      }
      // The included page is rendered during this doEndTag, after the body has registered its
      // attribute.
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;


      out.write( footerMarkup );
    } catch (java.lang.Throwable _jspx_exception) {
              // SkipPageException marks a deliberate early stop, not an error, so nothing is
              // cleared or reported; the WebSphere subclass prints its trace only when tracing is
              // on.
              if (!(_jspx_exception instanceof SkipPageException)) {
                 // Buffered output is discarded first so that a half-written table is not sent
                 // ahead of the error handling.
                 if (newOut != null && newOut.getBufferSize() != 0)
                    newOut.clearBuffer();
                 if (pageContext != null)
                    pageContext.handlePageException(_jspx_exception);
              } else if (_jspx_exception instanceof WsSkipPageException) {
                 ((WsSkipPageException) _jspx_exception).printStackTraceIfTraceEnabled();
              }
    } finally {
                   // jspxFactory is null only if getDefaultFactory itself failed, in which case
                   // there is no page context to release.
                   if(jspxFactory!=null){
                     jspxFactory.releasePageContext(pageContext);
                   }                          
                   // Runs on every exit path, including the early returns and exceptions, so each
                   // borrowed handler is handed back.
                   cleanupTaglibLookup(request, jspx_allow_pool);
    }

  }

  /**
   * Each handler is fetched through getTagHandler under a pool key and its class name; the map
   * keys must match the names used in _jspService, writeDescriptionMessage and
   * cleanupTaglibLookup.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap jspx_allow_pool = new HashMap();
    jspx_allow_pool.put("_jspx_th_tiles_useAttribute_0",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        "org.apache.struts.taglib.tiles.UseAttributeTag"));
    jspx_allow_pool.put("_jspx_th_bean_message_0",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        "org.apache.struts.taglib.bean.MessageTag"));
    jspx_allow_pool.put("_jspx_th_tiles_insert_0",
        (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
        "org.apache.struts.taglib.tiles.InsertTag"));
    jspx_allow_pool.put("_jspx_th_tiles_put_0",
        (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
        "org.apache.struts.taglib.tiles.PutTag"));
    return jspx_allow_pool;
  }

  /**
   * Hands each handler back under the same pool key it was fetched with; a key that differs from
   * initTaglibLookup's would put the handler back under another key.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap jspx_allow_pool) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) jspx_allow_pool.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) jspx_allow_pool.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
        (InsertTag) jspx_allow_pool.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
        (PutTag) jspx_allow_pool.get("_jspx_th_tiles_put_0"));
  }

  /* tag handler for the bean:message tag; returns true when the rest of the page is to be skipped */
  private boolean writeDescriptionMessage(HashMap jspx_allow_pool,PageContext _jspxx_page_context) throws Throwable {

     // get the JSPWriter associated with this current pageContext
    JspWriter out = _jspxx_page_context.getOut();

    // The handler is looked up by the same map key that initTaglibLookup stored it under.
    MessageTag _jspx_th_bean_message_0 = (MessageTag) jspx_allow_pool.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(_jspxx_page_context);
      _jspx_th_bean_message_0.setParent(null);
      // The text comes from the message resources under this key; changing it requires a matching
      // resource entry.
      _jspx_th_bean_message_0.setKey("middlewareapps.wizard.steps.options.deploy.description");
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      // Returning true passes the skip request up, and _jspService then returns at once.
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    
    return false;
  }

}
