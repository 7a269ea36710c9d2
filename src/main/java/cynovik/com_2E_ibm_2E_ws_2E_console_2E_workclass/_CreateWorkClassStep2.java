/*
 * Renders a page whose only content, apart from line breaks, is a Tiles insert of the definition
 * workclass.wizard.steps.members.attributes. _jspService sets up a page context and takes an
 * InsertTag handler through initTaglibLookup. It then lets renderInsertTag drive that handler, and
 * in its finally block releases the context and returns the handler through cleanupTaglibLookup.
 * The handler map is local to one call, so each take is paired with its return within the same
 * request.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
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
import org.apache.struts.taglib.tiles.InsertTag;

public final class _CreateWorkClassStep2 extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Tag library descriptor entries reported by getDependants; the one static array is shared by
   * every instance and handed out directly.
   */
  private static String[] dependants = new String[4];
  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;

  private static final char[] NEWLINE = "\n".toCharArray();

  private static final char[] TWO_NEWLINES = "\n\n".toCharArray();

  private static final char[] THREE_NEWLINES_INDENT = "\n\n\n    ".toCharArray();

  private static final char[] TWO_NEWLINES_INDENT = "\n\n    ".toCharArray();

  private static ProtectedFunctionMapper functionMapper = null;
  public String[] getDependants()
  {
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
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    HttpSession session = null;
    Object page = this;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    Object exception = null;

    HashMap tagHandlerMap = initTaglibLookup(request);
    try
    {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments ask for session participation, an 8192-character buffer and autoflush, so
      // output stays buffered and the catch block can still discard it with clearBuffer.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();

      config = pageContext.getServletConfig();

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
      out.write(TWO_NEWLINES);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(THREE_NEWLINES_INDENT);
      // This is the last statement in the try block, so either return value of renderInsertTag
      // leads straight to the finally block; a throw from the tag goes to the catch below.
      if (!renderInsertTag(tagHandlerMap, pageContext)) return;
    }
    catch (Throwable localThrowable)
    {
      // A SkipPageException means a tag asked to stop the page, so it ends the request quietly:
      // the buffer is kept and no error handling runs.
      if ((localThrowable instanceof SkipPageException))
      {
        if ((localThrowable instanceof WsSkipPageException))
          ((WsSkipPageException)localThrowable).printStackTraceIfTraceEnabled();
        return;
      }

      // Discards output still in the buffer so error handling starts from an empty body; with a
      // zero-size buffer there is nothing to clear.
      if ((out != null) && (out.getBufferSize() != 0)) {
        out.clearBuffer();
      }
      // If the page context was never created, nothing further is done with the throwable.
      if (pageContext != null) pageContext.handlePageException(localThrowable);
    }
    finally
    {
      if (factory != null) factory.releasePageContext(pageContext);
      // The finally block also runs after a failure, so the handler is passed back to
      // putTagHandler whenever initTaglibLookup itself succeeded.
      cleanupTaglibLookup(request, tagHandlerMap);
    }
  }
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap tagHandlerMap = new HashMap();

    // The key given to getTagHandler must match the one used in cleanupTaglibLookup, or the
    // handler is returned under a different name.
    tagHandlerMap.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", "org.apache.struts.taglib.tiles.InsertTag"));

    return tagHandlerMap;
  }
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagHandlerMap) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", (InsertTag)tagHandlerMap.get("_jspx_th_tiles_insert_0"));
  }
  /**
   * Drives the insert tag through the classic tag life cycle. Returns true only when doEndTag
   * gives SKIP_PAGE.
   */
  private boolean renderInsertTag(HashMap tagHandlerMap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag)tagHandlerMap.get("_jspx_th_tiles_insert_0");
    // Every property is set before doStartTag; the tag has no enclosing tag, hence the null
    // parent.
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent(null);

    _jspx_th_tiles_insert_0.setDefinition("workclass.wizard.steps.members.attributes");

    _jspx_th_tiles_insert_0.setFlush(false);
    // A start result of SKIP_BODY skips the body loop entirely.
    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY)
    {
      do
      {
        // The tag body is only whitespace, written once per pass before doAfterBody decides
        // whether to repeat it.
        out.write(TWO_NEWLINES_INDENT);
        int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();

        // Only EVAL_BODY_AGAIN writes the body again; any other value ends the loop.
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break;
      }
      while (true);
    }
    // doEndTag runs whether or not the body was evaluated, and its result alone decides the return
    // value.
    _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doEndTag();
    if (_jspx_eval_tiles_insert_0 == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
