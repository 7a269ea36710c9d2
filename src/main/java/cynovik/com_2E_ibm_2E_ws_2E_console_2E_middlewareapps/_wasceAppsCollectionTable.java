/*
 * Renders an HTML table of application modules held in a session form: one row per module, showing
 * its name, its context root and a drop-down of virtual hosts. _jspService drives the work. It
 * reads the Tiles attribute "actionForm" to learn the session key of the form, writes three header
 * cells from message-resource keys, then walks the form's parallel module-name and context-root
 * lists. Four tag handlers are fetched into a per-request map before the try block, set up by the
 * get_ helpers just before each use, and handed back through putTagHandler in the finally block. A
 * tag returning SKIP_PAGE stops output at once; other throwables go to the page context's error
 * handling.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.form.MiddlewareWASCEAppModulesCollectionForm;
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
import javax.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Extends HttpJspBase, so the container calls _jspService for each request. The three getters
 * below satisfy JspClassInformation by returning the static fields set in the static block.
 */
public final class _wasceAppsCollectionTable extends HttpJspBase implements JspClassInformation {

    /**
     * Tag library descriptor entries the page depends on, filled once in the static block and
     * returned as-is by getDependants.
     */
    private static String[] dependants;

    private static String classVersion;

    private static boolean debugClassFile;

    private static ProtectedFunctionMapper functionMapper;

    static {
        // Five entries, one each for the bean, html, common, logic and tiles descriptors used by
        // the tag handlers below.
        _wasceAppsCollectionTable.dependants = new String[5];
        _wasceAppsCollectionTable.dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _wasceAppsCollectionTable.dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _wasceAppsCollectionTable.dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        _wasceAppsCollectionTable.dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _wasceAppsCollectionTable.dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
        _wasceAppsCollectionTable.classVersion = new String("unknown");
        _wasceAppsCollectionTable.debugClassFile = false;
        _wasceAppsCollectionTable.functionMapper = null;
    }

    /**
     * The chunk arrays hold the fixed markup and whitespace written between dynamic values.
     * JspWriter.write(char[]) emits them as they are, with no per-request conversion.
     */
    private static final char[] chunk1 = "\r\n".toCharArray();

    private static final char[] chunk2 = "\r\n\r\n".toCharArray();

    private static final char[] chunk3 = "\r\n\r\n\r\n".toCharArray();

    /**
     * Opens the outer layout table and the framing table, then starts the first header cell.
     * renderMessage0 fills that cell, and chunk5 to chunk7 close and open the cells around the
     * other two header messages.
     */
    private static final char[] chunk4 = "\r\n\r\n\r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"List table\">\r\n\t<tr> \r\n    \t<td>           \r\n\t\t\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\r\n\t        \t<tr> \r\n\t        \t\t<th class=\"column-head-name\" scope=\"col\" >\r\n\t\t        \t\t".toCharArray();

    private static final char[] chunk5 = "\r\n\t\t          \t</th> \r\n\t\t          \t<th class=\"column-head-name\" scope=\"col\" >\r\n\t\t            \t".toCharArray();

    private static final char[] chunk6 = "\r\n\t\t          \t</th>\r\n\t\t          \t<th class=\"column-head-name\" scope=\"col\" >\r\n\t\t            \t".toCharArray();

    private static final char[] chunk7 = "\r\n\t\t          \t</th>\t\t          \t\r\n\t        \t</tr>\r\n\r\n\t\t\t\t".toCharArray();

    /**
     * chunk8, chunk9 and chunk10 open a row and the name and context-root cells. The third cell is
     * left open for the label and select.
     */
    private static final char[] chunk8 = "\r\n\t\t\t\t<tr class=\"table-row\"> \r\n\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t<td CLASS=\"collection-table-text\">".toCharArray();

    private static final char[] chunk9 = "</td>\r\n\t\t\t\t\t<td CLASS=\"collection-table-text\">".toCharArray();

    private static final char[] chunk10 = "</td>\r\n\t\t\t\t\t<td CLASS=\"collection-table-text\">\t\t".toCharArray();

    /**
     * An HTML comment sent to the browser as part of the output, not a Java comment.
     */
    private static final char[] chunk11 = "<!-- virtual host -->".toCharArray();

    /**
     * chunk12 and chunk13 bracket the label's title attribute, so renderMessage3 must write its
     * text between these two writes.
     */
    private static final char[] chunk12 = "\r\n\t\t\t\t\t\t<label for=\"virtualHost\" title=\"".toCharArray();

    private static final char[] chunk13 = "\">\r\n\t\t\t\t\t\t".toCharArray();

    private static final char[] chunk14 = "\r\n\t\t\t\t\t\t\t".toCharArray();

    private static final char[] chunk15 = "\r\n\t\t\t\t\t\t\t       ".toCharArray();

    /**
     * chunk16, chunk17 and chunk18 form one option element; the loop below writes each host once
     * as the value and once as the visible text.
     */
    private static final char[] chunk16 = "\r\n\t\t\t\t\t\t\t           <option value=\"".toCharArray();

    private static final char[] chunk17 = "\">\r\n\t\t\t\t\t\t\t               ".toCharArray();

    private static final char[] chunk18 = "\r\n\t\t\t\t\t\t\t           </option>\r\n\t\t\t\t\t\t\t       ".toCharArray();

    private static final char[] chunk19 = "\r\n\t\t\t\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</td>\r\n\t\r\n\t\t\t\t".toCharArray();

    private static final char[] chunk20 = "\r\n\t\t\t\t\t".toCharArray();

    private static final char[] chunk21 = "\r\n\t\t\t\t</tr>\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();

    /**
     * Closes the framing table, its cell and row, and the outer table.
     */
    private static final char[] chunk22 = "\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t\t\t\t\r\n\t      </table>\r\n\t    </td>\r\n\t  </tr>\r\n</table>\r\n".toCharArray();

    /**
     * Returns the static array itself, so every caller shares the same instance.
     */
    public String[] getDependants() {
        return _wasceAppsCollectionTable.dependants;
    }

    public String getVersionInformation() {
        return _wasceAppsCollectionTable.classVersion;
    }

    public boolean isDebugClassFile() {
        return _wasceAppsCollectionTable.debugClassFile;
    }

    /**
     * Renders the page. On SKIP_PAGE the method returns at once and writes nothing more.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory factory = null;
        PageContext context = null;
        JspWriter out = null;
        JspWriter jspxOut = null;
        HttpSession session = null;
        // Built before the try so the finally block can return the handlers. If this call throws,
        // the method exits before the try and no cleanup runs.
        HashMap taglibLookup = initTaglibLookup(request);
        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // autoflush on.
            context = factory.getPageContext(this, request, response, null, true, 8192, true);
            context.getServletContext();
            context.getServletConfig();
            session = context.getSession();
            out = context.getOut();
            jspxOut = out;
            // These runs of line breaks are the whitespace around directives at the top of the
            // page source; they carry no content.
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk2);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk2);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk1);
            out.write(_wasceAppsCollectionTable.chunk3);
            // Tiles useAttribute copies the current tile attribute "actionForm" into page scope as
            // a String. The findAttribute call below depends on this running first.
            final UseAttributeTag _jspx_th_tiles_useAttribute_0 = this.get_jspx_th_tiles_useAttribute_0(taglibLookup, context);
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            // findAttribute searches the page, request, session and application scopes in that
            // order, so the value set just above is found in page scope.
            final String actionFormName = (String)context.findAttribute("actionForm");
            jspxOut.write(_wasceAppsCollectionTable.chunk3);
            // The form is stored in the session under the name from the tile attribute. If it is
            // absent, form is null, the getter call below throws, and the catch block hands the
            // error to handlePageException.
            final InstallMiddlewareAppForm form = (InstallMiddlewareAppForm)session.getAttribute(actionFormName);
            final MiddlewareWASCEAppModulesCollectionForm modulesForm = (MiddlewareWASCEAppModulesCollectionForm)request.getSession().getAttribute("MiddlewareAppsCollectionForm");
            final ArrayList moduleDeploymentTargets = form.getAvailableModuleDeploymentTargets();
            String deploymentTargets = "";
            for (int i = 0; i < moduleDeploymentTargets.size(); ++i) {
                deploymentTargets = deploymentTargets + moduleDeploymentTargets.get(i) + ";" + "<BR>";
            }
            out.write(_wasceAppsCollectionTable.chunk4);
            // Each renderMessage call writes one localized header through the shared MessageTag
            // handler and returns true only when that tag asks to skip the rest of the page.
            if (this.renderMessage0(taglibLookup, context)) {
                return;
            }
            out.write(_wasceAppsCollectionTable.chunk5);
            if (this.renderMessage1(taglibLookup, context)) {
                return;
            }
            out.write(_wasceAppsCollectionTable.chunk6);
            if (this.renderMessage2(taglibLookup, context)) {
                return;
            }
            out.write(_wasceAppsCollectionTable.chunk7);
            // The two lists are read in parallel by index: moduleContextRoot needs at least as
            // many entries as moduleNames, or get(j) throws and the page goes to error handling.
            final ArrayList moduleNames = form.getAvailableModuleNames();
            final ArrayList moduleContextRoot = form.getAvailableModuleContextRoot();
            for (int j = 0; j < moduleNames.size(); ++j) {
                out.write(_wasceAppsCollectionTable.chunk8);
                // ResponseUtils.filter escapes HTML special characters such as <, >, & and the
                // double quote. String.valueOf turns a null entry into the text "null" before
                // filtering.
                out.print(ResponseUtils.filter(String.valueOf(moduleNames.get(j))));
                out.write(_wasceAppsCollectionTable.chunk9);
                out.print(ResponseUtils.filter(String.valueOf(moduleContextRoot.get(j))));
                out.write(_wasceAppsCollectionTable.chunk10);
                out.write(_wasceAppsCollectionTable.chunk11);
                out.write(_wasceAppsCollectionTable.chunk12);
                // Runs once per module row, writing the virtual-host message as the label title;
                // the same handler is reconfigured each time.
                if (this.renderMessage3(taglibLookup, context)) {
                    return;
                }
                out.write(_wasceAppsCollectionTable.chunk13);
                out.write(_wasceAppsCollectionTable.chunk14);
                // The same SelectTag instance is reset on every row with the property
                // "selectedVirtualHost".
                final SelectTag _jspx_th_html_select_0 = this.get_jspx_th_html_select_0(taglibLookup, context);
                final int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                // SKIP_BODY skips the body. EVAL_BODY_BUFFERED means the body is buffered, so out
                // is switched to a BodyContent that must be popped again below.
                if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        // Until the matching popBody, writes go into the select tag's BodyContent
                        // buffer instead of the page writer, so the tag can use the option markup.
                        out = context.pushBody();
                        _jspx_th_html_select_0.setBodyContent((BodyContent)out);
                        _jspx_th_html_select_0.doInitBody();
                    }
                    // The body repeats while doAfterBody returns EVAL_BODY_AGAIN.
                    do {
                        out.write(_wasceAppsCollectionTable.chunk15);
                        // The iterate tag is given the select as its parent and the form's session
                        // name, so it walks the "virtualHostList" property of the bean found under
                        // actionFormName.
                        final IterateTag _jspx_th_logic_iterate_0 = this.get_jspx_th_logic_iterate_0(taglibLookup, _jspx_th_html_select_0, actionFormName, context);
                        final int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                        if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                out = context.pushBody();
                                _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                                _jspx_th_logic_iterate_0.doInitBody();
                            }
                            // IterateTag's doStartTag exposes the first element as "virtualHost".
                            // With a list of "a" and "b", the body writes option a; doAfterBody
                            // then exposes "b" and returns EVAL_BODY_AGAIN; the body writes option
                            // b; finally doAfterBody returns SKIP_BODY. An empty list makes
                            // doStartTag return SKIP_BODY, so no options are written.
                            Object virtualHost = context.findAttribute("virtualHost");
                            do {
                                out.write(_wasceAppsCollectionTable.chunk16);
                                // The element is cast to String, so a non-String entry in the list
                                // throws ClassCastException, which the catch block handles.
                                out.print(ResponseUtils.filter((String)virtualHost));
                                out.write(_wasceAppsCollectionTable.chunk17);
                                out.print(ResponseUtils.filter((String)virtualHost));
                                out.write(_wasceAppsCollectionTable.chunk18);
                                final int _jspx_eval_logic_iterate_2 = _jspx_th_logic_iterate_0.doAfterBody();
                                // Re-read after doAfterBody, because that call is where the tag
                                // moves "virtualHost" to the next element.
                                virtualHost = context.findAttribute("virtualHost");
                                if (_jspx_eval_logic_iterate_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                    break;
                                }
                            } while (true);
                            // Each popBody must pair with the pushBody above; it restores the
                            // enclosing writer, which is the select's buffer here.
                            if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                out = context.popBody();
                            }
                        }
                        // A SKIP_PAGE result ends the whole page, even in the middle of a row.
                        if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_wasceAppsCollectionTable.chunk14);
                        // The select body runs again only while the select tag returns
                        // EVAL_BODY_AGAIN; otherwise the loop ends and its buffer is popped.
                        final int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                            break;
                        }
                    } while (true);
                    // Restores the page writer so that chunk19 and later writes reach the response
                    // directly.
                    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                        out = context.popBody();
                    }
                }
                if (_jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_wasceAppsCollectionTable.chunk19);
            }
            out.write(_wasceAppsCollectionTable.chunk20);
            out.write(_wasceAppsCollectionTable.chunk21);
            // Struts stores the default message resources in the servlet context under this key.
            final MessageResources resources = (MessageResources)context.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            // With no modules, one row spanning five columns shows the localized
            // "Persistence.none" text in place of module rows.
            if (moduleNames.size() == 0) {
                final String nothing = resources.getMessage(request.getLocale(), "Persistence.none");
                out.println("<tr class='table-row'><td colspan='5'>" + nothing + "</td></tr>");
            }
            out.write(_wasceAppsCollectionTable.chunk22);
        }
        catch (Throwable t) {
            // A SkipPageException ends the page quietly; the WebSphere subtype may log its stack
            // trace if tracing is enabled.
            if (t instanceof SkipPageException) {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
                return;
            }
            // out may still point at a pushed BodyContent if the throwable came from inside a tag
            // body, so it is reset to the page writer first.
            out = jspxOut;
            // Clears output still in the buffer so the error handling starts from empty; output
            // that autoflush has already sent cannot be cleared.
            if (out != null && out.getBufferSize() != 0) {
                out.clearBuffer();
            }
            if (context != null) {
                context.handlePageException(t);
            }
        }
        finally {
            if (factory != null) {
                // Releases the page context obtained from the same factory at the start, whatever
                // way the method exits.
                factory.releasePageContext(context);
            }
            // Runs even after an early return on SKIP_PAGE, so the borrowed handlers are always
            // handed back.
            this.cleanupTaglibLookup(request, taglibLookup);
        }
    }

    /**
     * Fetches four handler instances through getTagHandler, each under a key string and a class
     * name. Only one MessageTag is fetched, so all four messages share it.
     */
    private HashMap initTaglibLookup(final HttpServletRequest request) {
        final HashMap<String, Object> taglibLookup = new HashMap<String, Object>();
        taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        taglibLookup.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1752640809", "org.apache.struts.taglib.html.SelectTag"));
        taglibLookup.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
        return taglibLookup;
    }

    /**
     * Hands each handler back under the same key it was fetched with in initTaglibLookup; the two
     * methods must list the same entries.
     */
    private void cleanupTaglibLookup(final HttpServletRequest request, final HashMap taglibLookup) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)taglibLookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1752640809", (SelectTag)taglibLookup.get("_jspx_th_html_select_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0"));
    }

    /**
     * Configures the shared tiles handler for the page's only useAttribute use: attribute
     * "actionForm", exposed as java.lang.String, with no parent tag.
     */
    private UseAttributeTag get_jspx_th_tiles_useAttribute_0(final HashMap taglibLookup, final PageContext pageContext) {
        final UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setName("actionForm");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        return _jspx_th_tiles_useAttribute_0;
    }

    /**
     * Points the shared MessageTag at the display-name header key.
     */
    private MessageTag get_jspx_th_bean_message_0(final HashMap taglibLookup, final PageContext pageContext) {
        final MessageTag _jspx_th_bean_message_0 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey("middlewareapps.wasce.displayName");
        return _jspx_th_bean_message_0;
    }

    /**
     * doEndTag does the writing for a Struts message tag. Any throwable propagates to
     * _jspService's catch block, and a true return tells the caller to stop.
     */
    private boolean renderMessage0(HashMap taglibLookup, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = this.get_jspx_th_bean_message_0(taglibLookup, pageContext);
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Reuses the same handler stored under "_jspx_th_bean_message_0" and only changes its key. The
     * message calls must therefore run one after another, never overlap.
     */
    private MessageTag get_jspx_th_bean_message_1(final HashMap taglibLookup, final PageContext pageContext) {
        final MessageTag _jspx_th_bean_message_1 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_1.setPageContext(pageContext);
        _jspx_th_bean_message_1.setParent(null);
        _jspx_th_bean_message_1.setKey("middlewareapps.wasce.contextRoot");
        return _jspx_th_bean_message_1;
    }

    /**
     * Same sequence as renderMessage0, for the context-root header.
     */
    private boolean renderMessage1(HashMap taglibLookup, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_1 = this.get_jspx_th_bean_message_1(taglibLookup, pageContext);
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Sets the virtual-host key on the shared handler, for the third header cell.
     */
    private MessageTag get_jspx_th_bean_message_2(final HashMap taglibLookup, final PageContext pageContext) {
        final MessageTag _jspx_th_bean_message_2 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_2.setPageContext(pageContext);
        _jspx_th_bean_message_2.setParent(null);
        _jspx_th_bean_message_2.setKey("middlewareapps.wasce.virtualHost");
        return _jspx_th_bean_message_2;
    }

    /**
     * Same sequence as renderMessage0, for the third header cell.
     */
    private boolean renderMessage2(HashMap taglibLookup, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_2 = this.get_jspx_th_bean_message_2(taglibLookup, pageContext);
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Uses the same key as the third header; this one supplies the label title on each module row.
     */
    private MessageTag get_jspx_th_bean_message_3(final HashMap taglibLookup, final PageContext pageContext) {
        final MessageTag _jspx_th_bean_message_3 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_3.setPageContext(pageContext);
        _jspx_th_bean_message_3.setParent(null);
        _jspx_th_bean_message_3.setKey("middlewareapps.wasce.virtualHost");
        return _jspx_th_bean_message_3;
    }

    /**
     * Called once per module inside the row loop, so the handler is reconfigured on every
     * iteration.
     */
    private boolean renderMessage3(HashMap taglibLookup, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message_3 = this.get_jspx_th_bean_message_3(taglibLookup, pageContext);
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Binds the select to the form property "selectedVirtualHost"; it has no parent tag.
     */
    private SelectTag get_jspx_th_html_select_0(final HashMap taglibLookup, final PageContext pageContext) {
        final SelectTag _jspx_th_html_select_0 = (SelectTag)taglibLookup.get("_jspx_th_html_select_0");
        _jspx_th_html_select_0.setPageContext(pageContext);
        _jspx_th_html_select_0.setParent(null);
        _jspx_th_html_select_0.setProperty("selectedVirtualHost");
        return _jspx_th_html_select_0;
    }

    /**
     * The id "virtualHost" is the attribute name the loop in _jspService reads on each pass.
     */
    private IterateTag get_jspx_th_logic_iterate_0(final HashMap taglibLookup, final SelectTag parent, final String name, final PageContext pageContext) {
        final IterateTag _jspx_th_logic_iterate_0 = (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0");
        _jspx_th_logic_iterate_0.setPageContext(pageContext);
        _jspx_th_logic_iterate_0.setParent(parent);
        _jspx_th_logic_iterate_0.setId("virtualHost");
        _jspx_th_logic_iterate_0.setName(name);
        _jspx_th_logic_iterate_0.setProperty("virtualHostList");
        return _jspx_th_logic_iterate_0;
    }
}
