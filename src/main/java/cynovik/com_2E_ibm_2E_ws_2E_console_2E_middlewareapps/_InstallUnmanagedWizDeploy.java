/*
 * Renders one step of a deployment wizard as an HTML fragment. It reads the Tiles attribute
 * "actionForm" as a String and echoes it inside an HTML comment. It then opens a table whose first
 * row holds a localized description and whose second cell holds two inserted Tiles layouts, each
 * handed the same actionForm through a put tag. Tag handlers are borrowed into a map by
 * initTaglibLookup before rendering, used by _jspService and writeDescriptionMessage, and handed
 * back by cleanupTaglibLookup in the finally block, including after early returns.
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

public final class _InstallUnmanagedWizDeploy extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Five tag library descriptor entries, each a path followed by two more fields joined with '^';
   * getDependants returns this array itself.
   */
  private static String[] dependants;
  private static String classVersion = new String("unknown");

  private static boolean debugClassFile = false;
  /**
   * Fixed markup is kept as char arrays so that each request writes it with out.write without
   * building new strings.
   */
  private static final char[] LINE_BREAK;
  private static final char[] DOUBLE_LINE_BREAK;
  private static final char[] ACTION_FORM_COMMENT_START;
  private static final char[] TABLE_HEADER;
  private static final char[] TABLE_ROW_MIDDLE;
  private static final char[] INDENT_LINE;
  private static final char[] INDENT_SHORT_LINE;
  private static final char[] LAYOUT_BODY_SEPARATOR;
  private static final char[] TABLE_FOOTER;
  private static ProtectedFunctionMapper functionMapper = null;

  public String[] getDependants() {
    return dependants;
  }

  public String getVersionInformation() {
    return classVersion;
  }

  public boolean isDebugClassFile() {
    return debugClassFile;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null;

    // This runs before the try, so the finally block always has a map to hand back; if it throws,
    // the exception leaves the method before anything is written.
    HashMap _jspx_taglib_handlers = initTaglibLookup(request);
    Object page = null;

    Object _jspx_resourceInjector = null;
    int _jspx_eval_tiles_useAttribute_0 = 0;

    Object sequenceDropDown = null;
    Object next = null;
    try
    {
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html");

      // The arguments are the error page URL (none), session participation (true), an 8192-char
      // buffer and auto-flush (true); the buffer is what lets the catch block discard partial
      // output.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(DOUBLE_LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(DOUBLE_LINE_BREAK);

      out.write(LINE_BREAK);

      out.write(DOUBLE_LINE_BREAK);
      // The Tag lifecycle needs setPageContext and setParent before doStartTag, and the same order
      // holds for every handler below.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_taglib_handlers.get("_jspx_th_tiles_useAttribute_0");

      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);

      // Copies the Tiles attribute "actionForm" into page scope as a String, which is why
      // findAttribute below can read it.
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE means the tag asked to end the page, and the return still runs the finally
      // block.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        return;
      }

      // findAttribute searches page, request, session and application scopes in that order; if
      // nothing is found, the value is null and print writes the text "null".
      String actionForm = (String)pageContext.findAttribute("actionForm");
      out.write(DOUBLE_LINE_BREAK);

      out.write(ACTION_FORM_COMMENT_START);
      out.print(actionForm);
      // Closes the HTML comment and opens the table, leaving the first row open for the
      // description message.
      out.write(TABLE_HEADER);

      // A true result means the rest of the page is skipped
      if (writeDescriptionMessage(_jspx_taglib_handlers, pageContext)) {
        return;
      }
      // Closes the message row and opens the cell that holds both inserted layouts.
      out.write(TABLE_ROW_MIDDLE);

      InsertTag _jspx_th_tiles_insert_0 = (InsertTag)_jspx_taglib_handlers.get("_jspx_th_tiles_insert_0");

      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);

      // setFlush(true) asks the tag to flush the page's output before the inserted page writes its
      // own.
      _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.middlewareapps/deploymentPropertiesUnmanagedAppLayout.jsp");
      _jspx_th_tiles_insert_0.setFlush(true);
      int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();

      // Any value but SKIP_BODY runs the body at least once.
      if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
        do {
          out.write(INDENT_LINE);
          PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_taglib_handlers.get("_jspx_th_tiles_put_0");

          _jspx_th_tiles_put_0.setPageContext(pageContext);
          // With the insert tag as parent, the put adds "actionForm" to that insert's attributes
          // rather than to the page.
          _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);

          _jspx_th_tiles_put_0.setName("actionForm");
          _jspx_th_tiles_put_0.setValue(actionForm);
          _jspx_th_tiles_put_0.doStartTag();
          if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            return;
          }

          out.write(INDENT_SHORT_LINE);
          int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
          // Only EVAL_BODY_AGAIN repeats the body, and any other
          // ends the loop.
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          {
            break;
          }
        }
        while (true);
      if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        return;
      }

      out.write(LAYOUT_BODY_SEPARATOR);
      // The map holds one handler per tag type, so this is the same object as the first insert,
      // reused after its doEndTag has returned; the put at 189 likewise reuses the first put
      // handler.
      InsertTag _jspx_th_tiles_insert_1 = (InsertTag)_jspx_taglib_handlers.get("_jspx_th_tiles_insert_0");

      _jspx_th_tiles_insert_1.setPageContext(pageContext);
      _jspx_th_tiles_insert_1.setParent(null);

      _jspx_th_tiles_insert_1.setPage("/com.ibm.ws.console.middlewareapps/unmanagedAppsCollectionTable.jsp");
      _jspx_th_tiles_insert_1.setFlush(true);
      int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1.doStartTag();

      if (_jspx_eval_tiles_insert_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
        do {
          out.write(INDENT_LINE);
          PutTag _jspx_th_tiles_put_1 = (PutTag)_jspx_taglib_handlers.get("_jspx_th_tiles_put_0");

          _jspx_th_tiles_put_1.setPageContext(pageContext);
          _jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_1);

          _jspx_th_tiles_put_1.setName("actionForm");
          _jspx_th_tiles_put_1.setValue(actionForm);
          _jspx_th_tiles_put_1.doStartTag();
          if (_jspx_th_tiles_put_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
          {
            return;
          }

          out.write(INDENT_SHORT_LINE);
          int evalDoAfterBody = _jspx_th_tiles_insert_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          {
            break;
          }
        }
        while (true);
      if (_jspx_th_tiles_insert_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      {
        return;
      }

      // Closes the cell, row and table opened by TABLE_HEADER and TABLE_ROW_MIDDLE.
      out.write(TABLE_FOOTER);
    }
    catch (Throwable t) {
      // A SkipPageException ends the page quietly; for the WebSphere subtype, a stack trace is
      // printed only when tracing is enabled.
      if (!(t instanceof SkipPageException)) {
        if (out != null) {
          // Clearing is skipped when the writer is unbuffered; otherwise the partial fragment is
          // dropped before the error is handed to the page context.
          if (out.getBufferSize() != 0)
          {
            out.clearBuffer();
          }
        }
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after normal completion, after every SKIP_PAGE return and after an error, so the page
      // context is released and the handlers are returned in every case.
      if (factory != null) factory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglib_handlers);
    }
  }

  /**
   * Borrows one handler per tag type through getTagHandler, using a pool key and a class name, and
   * stores it under the local name the page reads later. The pool keys here must match those in
   * cleanupTaglibLookup.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_taglib_handlers = new HashMap();
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag");

    _jspx_taglib_handlers.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
    MessageTag _jspx_th_bean_message_0 = (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag");

    _jspx_taglib_handlers.put("_jspx_th_bean_message_0", _jspx_th_bean_message_0);
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag");

    _jspx_taglib_handlers.put("_jspx_th_tiles_insert_0", _jspx_th_tiles_insert_0);
    PutTag _jspx_th_tiles_put_0 = (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag");

    _jspx_taglib_handlers.put("_jspx_th_tiles_put_0", _jspx_th_tiles_put_0);
    return _jspx_taglib_handlers;
  }

  /**
   * Returns each borrowed handler under the same pool key it was fetched with; a handler left out
   * here would not be handed back.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taglib_handlers)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_taglib_handlers.get("_jspx_th_tiles_useAttribute_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_taglib_handlers.get("_jspx_th_bean_message_0"));

    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)_jspx_taglib_handlers.get("_jspx_th_tiles_insert_0"));

    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)_jspx_taglib_handlers.get("_jspx_th_tiles_put_0"));
  }

  /**
   * Writes the message resource for the wizard's deploy description into the table's first row. It
   * returns true only when the tag's doEndTag asks to skip the page, and _jspService then returns
   * at once.
   */
  private boolean writeDescriptionMessage(HashMap _jspx_taglib_handlers, PageContext pageContext)
    throws Throwable
  {
    // The result is discarded; the message tag writes through the page context it is given.
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_taglib_handlers.get("_jspx_th_bean_message_0");

    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);

    _jspx_th_bean_message_0.setKey("middlewareapps.wizard.steps.options.deploy.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Fills the descriptor list and the fixed markup once, when the class loads.
   */
  static
  {
    String evenDependants = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants = new String[5];

    dependants[0] = evenDependants;

    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";

    dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";

    // Lines end in CRLF in every markup block below.
    LINE_BREAK = "\r\n".toCharArray();

    DOUBLE_LINE_BREAK = "\r\n\r\n".toCharArray();
    // Opened here and closed by the " -->" at the start of TABLE_HEADER, with the actionForm value
    // printed between them.
    ACTION_FORM_COMMENT_START = "<!-- Action Form = ".toCharArray();

    TABLE_HEADER = " -->\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\" class=\"instruction-text\">\r\n        ".toCharArray();

    TABLE_ROW_MIDDLE = "\r\n    </tr>\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\"nowrap>\r\n\r\n            ".toCharArray();

    INDENT_LINE = "\r\n                ".toCharArray();

    INDENT_SHORT_LINE = "\r\n            ".toCharArray();

    // Written between the two inserted layouts, inside the same table cell.
    LAYOUT_BODY_SEPARATOR = " \r\n          \r\n            ".toCharArray();

    TABLE_FOOTER = " \r\n\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();
  }
}
