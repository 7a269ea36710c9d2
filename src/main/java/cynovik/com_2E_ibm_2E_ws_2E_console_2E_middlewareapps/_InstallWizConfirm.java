/*
 * Renders an HTML confirmation summary of an install request: it reads nine string properties and
 * a list of deployment targets from a form bean, and writes each one after its localized label.
 * _jspService gets one handler per tag type from initTaglibLookup and reads the bean name from the
 * actionForm attribute. It defines each property into a page variable with one reused DefineTag.
 * It then calls the message methods in order, and they all share one MessageTag. The targets are
 * written through an IterateTag. Each message method returns true to stop all later output, and
 * the handlers go back through cleanupTaglibLookup in the finally block.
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.ResponseUtils;

/**
 * Implements JspClassInformation only through three getters over static fields, so every instance
 * reports the same dependants, version and debug flag.
 */
public final class _InstallWizConfirm extends HttpJspBase
    implements JspClassInformation {
    /**
     * Filled once in the static block below; each entry is a caret-separated string whose first
     * field is a tag library descriptor path under /WEB-INF.
     */
    private static String[] dependants = new String[5];

    /**
     * Assigned only here, so getVersionInformation reports this same value on every call.
     */
    private static String classVersion = new String("unknown");
    private static boolean isDebugClassFile = false;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later call sees.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    /**
     * Always false, since the field is never reassigned after its declaration.
     */
    public boolean isDebugClassFile() {
        return isDebugClassFile;
    }


static {

   // Entries are set at class load, before any request is served; only the first caret-separated
   // field of each is a path, and the rest are kept as they stand.
   dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";

   dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";

   dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";

   dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";

   dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";

}

  /**
   * The markup fragments below are converted to char arrays once at class load and written with
   * JspWriter.write(char[]); their write order opens and closes two nested tables.
   */
  private final static char    newline[] = "\r\n".toCharArray();

  private final static char    doubleNewline[] = "\r\n\r\n".toCharArray();

  /**
   * Opens a one-cell table whose cell receives the description message; headerStart must follow it
   * to close that cell and table.
   */
  private final static char    pageStart[] = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"baseline\">\r\n        <td class=\"wizard-step-text\" width=\"100%\" align=\"left\">\r\n            ".toCharArray();

  /**
   * Closes the description table and opens the framing table with a column header cell, which the
   * summary message then fills.
   */
  private final static char    headerStart[] = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\" class=\"framing-table\">\r\n    <tr>\r\n        <th class=\"column-head-name\" scope=\"col\">\r\n            ".toCharArray();

  /**
   * Ends the header row and opens the single body cell that holds every label=value line.
   */
  private final static char    columnEnd[] = "\r\n        </th>\r\n    </tr>\r\n    <tr>\r\n        <td class=\"table-text\" valign=\"top\">\r\n            ".toCharArray();

  /**
   * Written between a label and its value, so a field renders as label=value.
   */
  private final static char    equalsSign[] = "=".toCharArray();

  /**
   * Ends one single-valued field with an HTML line break; all nine single-valued fields use it.
   */
  private final static char    afterValue[] = "\r\n            <br/>\r\n            ".toCharArray();

  /**
   * Used in place of equalsSign before the deployment targets, so the list that follows starts on
   * its own source line.
   */
  private final static char    equalsIndent[] = "=\r\n            ".toCharArray();

  /**
   * Each target is wrapped in itemIndent before and itemEnd after, giving one indented,
   * semicolon-terminated line per target.
   */
  private final static char    itemIndent[] = "\r\n                ".toCharArray();

  private final static char    itemEnd[] = ";\r\n            ".toCharArray();

  /**
   * Closes the body cell, row and framing table; it is written only when every message before it
   * finished without asking to skip the page.
   */
  private final static char    pageEnd[] = "\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();


  private static ProtectedFunctionMapper protectedFunctionMapper= null;

  /**
   * Builds the page in one pass. Every step after the description message sits inside the if of
   * the message before it, so the first message method that returns true ends all further output.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter out = null, _jspx_out = null;
    // Called before the try block, so if fetching a handler throws, the finally block does not run
    // and no handlers are returned.
    HashMap _jspx_taglib_lookup = initTaglibLookup(request);


    // Set to 1 when the name label asks to skip the page and to 0 otherwise; only read inside the
    // try.
    int _jspx_eval_bean_message_3 = 0;

    try { 
      factory = JspFactory.getDefaultFactory();

      response.setContentType("text/html");

      // Arguments mean no error page, a session required, an 8192 buffer size and autoflush on;
      // the catch block clears that buffer only when its size is non-zero.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page's own writer, because out is replaced by a BodyContent during iteration and
      // the catch block must restore the original.
      _jspx_out = out;
 // These writes emit only line breaks before the first markup; only their count changes the
 // response.
 out.write(newline);

 out.write(newline);

 out.write(newline);

 out.write(newline);

    out.write(doubleNewline);

 out.write(newline);

 out.write(newline);

 out.write(newline);

 out.write(newline);

 out.write(newline);

    out.write(doubleNewline);

 out.write(newline);

    out.write(doubleNewline);

      // tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_taglib_lookup.get("_jspx_th_tiles_useAttribute_0");
        // Tiles useAttribute copies the tile attribute actionForm into a page variable; its value
        // is then passed as the bean name to every DefineTag and to the IterateTag below.
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("actionForm");
        String __name_0_0 = "actionForm";
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0.doStartTag();
        // A SKIP_PAGE from doEndTag returns at once; the finally block still releases the page
        // context and returns the handlers.
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        java.lang.String actionForm = null;
        // findAttribute searches page, request, session and application scopes in that order; if
        // none holds the name, actionForm stays null.
        actionForm= (java.lang.String) pageContext.findAttribute(__name_0_0);
 out.write(doubleNewline);

            // The same DefineTag handler, stored under _jspx_th_bean_define_0, is reused for all
            // nine defines. Each use sets id, property, type and name again, so a new define must
            // set every attribute it needs or it inherits the previous one's.
            DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_0.setPageContext(pageContext);
            _jspx_th_bean_define_0.setParent(null);

            _jspx_th_bean_define_0.setId("appName");

            _jspx_th_bean_define_0.setProperty("name");

            _jspx_th_bean_define_0.setType("java.lang.String");

            // The name is the bean name held in actionForm, not a literal; property name is read
            // from that bean and stored under the id appName.
            _jspx_th_bean_define_0.setName(actionForm);
              _jspx_th_bean_define_0.doStartTag();
              if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String appName = null;
            // Read back after doEndTag, so the local holds whatever DefineTag just stored under
            // appName; the id and this key must match or the local stays null.
            appName= (java.lang.String) pageContext.findAttribute("appName");
 out.write(newline);

            // Same handler as the first define under a new local name; its earlier id and property
            // are overwritten here.
            DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_1.setPageContext(pageContext);
            _jspx_th_bean_define_1.setParent(null);

            _jspx_th_bean_define_1.setId("appType");

            _jspx_th_bean_define_1.setProperty("type");

            _jspx_th_bean_define_1.setType("java.lang.String");

            _jspx_th_bean_define_1.setName(actionForm);
              _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String appType = null;
            appType= (java.lang.String) pageContext.findAttribute("appType");
 out.write(newline);

            DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_2.setPageContext(pageContext);
            _jspx_th_bean_define_2.setParent(null);

            _jspx_th_bean_define_2.setId("edition");

            _jspx_th_bean_define_2.setProperty("edition");

            _jspx_th_bean_define_2.setType("java.lang.String");

            _jspx_th_bean_define_2.setName(actionForm);
              _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String edition = null;
            edition= (java.lang.String) pageContext.findAttribute("edition");
 out.write(newline);

            DefineTag _jspx_th_bean_define_3 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_3.setPageContext(pageContext);
            _jspx_th_bean_define_3.setParent(null);

            _jspx_th_bean_define_3.setId("editionDesc");

            _jspx_th_bean_define_3.setProperty("editionDesc");

            _jspx_th_bean_define_3.setType("java.lang.String");

            _jspx_th_bean_define_3.setName(actionForm);
              _jspx_th_bean_define_3.doStartTag();
              if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String editionDesc = null;
            editionDesc= (java.lang.String) pageContext.findAttribute("editionDesc");
 out.write(newline);

            DefineTag _jspx_th_bean_define_4 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_4.setPageContext(pageContext);
            _jspx_th_bean_define_4.setParent(null);

            _jspx_th_bean_define_4.setId("setupScript");

            _jspx_th_bean_define_4.setProperty("setupScript");

            _jspx_th_bean_define_4.setType("java.lang.String");

            _jspx_th_bean_define_4.setName(actionForm);
              _jspx_th_bean_define_4.doStartTag();
              if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String setupScript = null;
            setupScript= (java.lang.String) pageContext.findAttribute("setupScript");
 out.write(newline);

            DefineTag _jspx_th_bean_define_5 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_5.setPageContext(pageContext);
            _jspx_th_bean_define_5.setParent(null);

            _jspx_th_bean_define_5.setId("cleanUpScript");

            _jspx_th_bean_define_5.setProperty("cleanUpScript");

            _jspx_th_bean_define_5.setType("java.lang.String");

            _jspx_th_bean_define_5.setName(actionForm);
              _jspx_th_bean_define_5.doStartTag();
              if (_jspx_th_bean_define_5.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String cleanUpScript = null;
            cleanUpScript= (java.lang.String) pageContext.findAttribute("cleanUpScript");
 out.write(newline);

            DefineTag _jspx_th_bean_define_6 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_6.setPageContext(pageContext);
            _jspx_th_bean_define_6.setParent(null);

            _jspx_th_bean_define_6.setId("moduleName");

            _jspx_th_bean_define_6.setProperty("moduleName");

            _jspx_th_bean_define_6.setType("java.lang.String");

            _jspx_th_bean_define_6.setName(actionForm);
              _jspx_th_bean_define_6.doStartTag();
              if (_jspx_th_bean_define_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String moduleName = null;
            moduleName= (java.lang.String) pageContext.findAttribute("moduleName");
 out.write(newline);

            DefineTag _jspx_th_bean_define_7 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_7.setPageContext(pageContext);
            _jspx_th_bean_define_7.setParent(null);

            _jspx_th_bean_define_7.setId("contextRoot");

            _jspx_th_bean_define_7.setProperty("contextRoot");

            _jspx_th_bean_define_7.setType("java.lang.String");

            _jspx_th_bean_define_7.setName(actionForm);
              _jspx_th_bean_define_7.doStartTag();
              if (_jspx_th_bean_define_7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String contextRoot = null;
            contextRoot= (java.lang.String) pageContext.findAttribute("contextRoot");
 out.write(newline);

            DefineTag _jspx_th_bean_define_8 = (DefineTag) _jspx_taglib_lookup.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_8.setPageContext(pageContext);
            _jspx_th_bean_define_8.setParent(null);

            _jspx_th_bean_define_8.setId("virtualHost");

            _jspx_th_bean_define_8.setProperty("virtualHost");

            _jspx_th_bean_define_8.setType("java.lang.String");

            _jspx_th_bean_define_8.setName(actionForm);
              _jspx_th_bean_define_8.doStartTag();
              if (_jspx_th_bean_define_8.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
            java.lang.String virtualHost = null;
            // virtualHost is the last of the nine defined values; all nine are read before any
            // table markup, so a define that asks to skip ends the page before the tables start.
            virtualHost= (java.lang.String) pageContext.findAttribute("virtualHost");
 // Opens the description table; the description text itself is written by the message tag inside
 // descriptionMessage.
 out.write(pageStart);


    // Every later step is nested in this if, so a true result here or from any later message
    // method skips the rest of the page, pageEnd included, and control falls through to finally.
    if (!descriptionMessage(_jspx_taglib_lookup, pageContext)) {
 out.write(headerStart);


    boolean _jspx_eval_bean_message_1 = summaryMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_1) {
 out.write(columnEnd);


    // Stored as an int but tested like the boolean results below: 0 means the label was written
    // and the page goes on.
    _jspx_eval_bean_message_3 = nameMessage(_jspx_taglib_lookup, pageContext) ? 1 : 0;

    if (_jspx_eval_bean_message_3 == 0) {
 // Example: if the label resolves to Name and appName is a<b, the cell gets Name=a&lt;b and then
 // <br/>, because ResponseUtils.filter escapes HTML-special characters in the bean value.
 out.write(equalsSign);
 out.print(ResponseUtils.filter(appName));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_4 = typeMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_4) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(appType));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_5 = editionMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_5) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(edition));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_6 = editionDescMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_6) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(editionDesc));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_7 = setupScriptMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_7) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(setupScript));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_8 = cleanUpScriptMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_8) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(cleanUpScript));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_9 = moduleNameMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_9) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(moduleName));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_10 = contextRootMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_10) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(contextRoot));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_11 = virtualHostMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_11) {
 out.write(equalsSign);
 out.print(ResponseUtils.filter(virtualHost));
 out.write(afterValue);


    boolean _jspx_eval_bean_message_12 = deploymentTargetsMessage(_jspx_taglib_lookup, pageContext);

    if (!_jspx_eval_bean_message_12) {
 // Example: for targets t1 and t2, the cell gets the label and =, then t1; and t2; each on its own
 // indented line.
 out.write(equalsIndent);


            // Walks the deploymentTargets property of the same form bean and exposes each element
            // as the attribute deploymentTarget.
            IterateTag _jspx_th_logic_iterate_0 = (IterateTag) _jspx_taglib_lookup.get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_0.setPageContext(pageContext);
            _jspx_th_logic_iterate_0.setParent(null);

            _jspx_th_logic_iterate_0.setId("deploymentTarget");

            _jspx_th_logic_iterate_0.setName(actionForm);

            _jspx_th_logic_iterate_0.setProperty("deploymentTargets");
            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
            // With SKIP_BODY the body never runs, so nothing is written between equalsIndent and
            // pageEnd.
            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
              // For any result other than EVAL_BODY_INCLUDE, output goes into a pushed
              // BodyContent, so out points at that buffer until popBody restores the enclosing
              // writer.
              if (_jspx_eval_logic_iterate_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
                _jspx_th_logic_iterate_0.doInitBody();
              }
      // Read before the first pass; doStartTag has already placed the first element under this
      // name.
      Object deploymentTarget = pageContext.findAttribute("deploymentTarget");

      do {
 out.write(itemIndent);
 // The cast requires every element to be a String; any other type throws ClassCastException, which
 // the catch block passes to handlePageException.
 out.print(ResponseUtils.filter((java.lang.String) deploymentTarget));
 out.write(itemEnd);
  // doAfterBody moves to the next element, and the attribute is read again right after; any result
  // other than EVAL_BODY_AGAIN ends the loop.
  int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
            deploymentTarget = pageContext.findAttribute("deploymentTarget");
            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
              break;
      } while (true);
              // Popped under the same condition it was pushed, which keeps push and pop paired on
              // the normal path.
              if (_jspx_eval_logic_iterate_0 != BodyTag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
              }
            }
            // Runs whether or not the body ran, and lets the tag stop the page after the list.
            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
 out.write(pageEnd);

    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    }
    } catch (Throwable t) {
      // A SkipPageException is not treated as an error: nothing is cleared and no page exception
      // handling runs.
      if (!(t instanceof SkipPageException)){
        // Restores the page writer, since out may still be an iteration's BodyContent when the
        // throw happened.
        out = _jspx_out;
        // Clears buffered output that has not yet been sent, so error handling starts from an
        // empty buffer; a zero-size buffer has nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        // When pageContext is null, as when getPageContext itself failed, the throwable is not
        // passed on anywhere.
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Released only if the factory was obtained; cleanupTaglibLookup then runs even after an
      // exception has been handled.
      if (factory != null) factory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglib_lookup);
    }
  }

  /**
   * Fetches one handler per tag type through getTagHandler with a per-class key and stores it
   * under a fixed lookup name; _jspService and the message methods reuse these four instances for
   * every use of their tag.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap lookup = new HashMap();
    lookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    lookup.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    lookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    lookup.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    return lookup;
  }

  /**
   * Mirrors initTaglibLookup key by key and hands each of the four handlers back with
   * putTagHandler; each pool key and lookup name here must match the pairs in initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap lookup) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) lookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag) lookup.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) lookup.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag) lookup.get("_jspx_th_logic_iterate_0"));
  }

/**
 * Writes the text for the description key through the shared MessageTag and returns true only when
 * doEndTag answers SKIP_PAGE; the caller treats true as the signal to write nothing more.
 */
private boolean descriptionMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    // The writer returned here is not kept; the message tag writes through the page context it is
    // given.
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_0.setPageContext(pageContext);
  _jspx_th_bean_message_0.setParent(null);
  _jspx_th_bean_message_0.setKey("middlewareapps.confirm.description");
  _jspx_th_bean_message_0.doStartTag();
  if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Same pattern as descriptionMessage on the one shared MessageTag; setKey replaces the previous
 * key before each doStartTag, so the order of calls in _jspService decides which text appears
 * where.
 */
private boolean summaryMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_1.setPageContext(pageContext);
  _jspx_th_bean_message_1.setParent(null);
  _jspx_th_bean_message_1.setKey("middlewareapps.confirm.summary");
  _jspx_th_bean_message_1.doStartTag();
  if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before appName; _jspService turns its result into an int instead of keeping the
 * boolean.
 */
private boolean nameMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_3.setPageContext(pageContext);
  _jspx_th_bean_message_3.setParent(null);
  _jspx_th_bean_message_3.setKey("middlewareapps.detail.name");
  _jspx_th_bean_message_3.doStartTag();
  if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before appType; a true result skips edition and every field after it.
 */
private boolean typeMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_4.setPageContext(pageContext);
  _jspx_th_bean_message_4.setParent(null);
  _jspx_th_bean_message_4.setKey("middlewareapps.detail.type");
  _jspx_th_bean_message_4.doStartTag();
  if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before edition; the handler still holds the type key from the previous call until
 * setKey replaces it.
 */
private boolean editionMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_5.setPageContext(pageContext);
  _jspx_th_bean_message_5.setParent(null);
  _jspx_th_bean_message_5.setKey("middlewareapps.detail.edition");
  _jspx_th_bean_message_5.doStartTag();
  if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before editionDesc, the fourth field in the body cell.
 */
private boolean editionDescMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_6.setPageContext(pageContext);
  _jspx_th_bean_message_6.setParent(null);
  _jspx_th_bean_message_6.setKey("middlewareapps.detail.editionDesc");
  _jspx_th_bean_message_6.doStartTag();
  if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before setupScript; the keys change here from the detail group to the scripts
 * group.
 */
private boolean setupScriptMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_7.setPageContext(pageContext);
  _jspx_th_bean_message_7.setParent(null);
  _jspx_th_bean_message_7.setKey("middlewareapps.scripts.setup");
  _jspx_th_bean_message_7.doStartTag();
  if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before cleanUpScript, the last of the two script fields.
 */
private boolean cleanUpScriptMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_8.setPageContext(pageContext);
  _jspx_th_bean_message_8.setParent(null);
  _jspx_th_bean_message_8.setKey("middlewareapps.scripts.clean");
  _jspx_th_bean_message_8.doStartTag();
  if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before moduleName, the first field that uses a deploy-group key.
 */
private boolean moduleNameMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_9.setPageContext(pageContext);
  _jspx_th_bean_message_9.setParent(null);
  _jspx_th_bean_message_9.setKey("middlewareapps.deploy.moduleName");
  _jspx_th_bean_message_9.doStartTag();
  if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before contextRoot.
 */
private boolean contextRootMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_10.setPageContext(pageContext);
  _jspx_th_bean_message_10.setParent(null);
  _jspx_th_bean_message_10.setKey("middlewareapps.deploy.contextRoot");
  _jspx_th_bean_message_10.doStartTag();
  if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before virtualHost, the last single-valued field.
 */
private boolean virtualHostMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_11.setPageContext(pageContext);
  _jspx_th_bean_message_11.setParent(null);
  _jspx_th_bean_message_11.setKey("middlewareapps.deploy.virtualHost");
  _jspx_th_bean_message_11.doStartTag();
  if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}


/**
 * Label written before the deployment target list; a false result here leads to equalsIndent and
 * the iteration rather than a single filtered value.
 */
private boolean deploymentTargetsMessage(HashMap _jspx_taglib_lookup, PageContext pageContext)
  throws Throwable {
    pageContext.getOut();
// bean:message
  MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_taglib_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_12.setPageContext(pageContext);
  _jspx_th_bean_message_12.setParent(null);
  _jspx_th_bean_message_12.setKey("middlewareapps.deploy.deploymentTargets");
  _jspx_th_bean_message_12.doStartTag();
  if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
     return true;
  }
  return false;
}
}
