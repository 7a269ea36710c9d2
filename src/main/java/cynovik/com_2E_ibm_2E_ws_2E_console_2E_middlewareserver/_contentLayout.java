/*
 * Renders the console's middleware-server content page as a JSP page class: _jspService reads
 * Tiles attributes, inserts a description header and a vbox body list, and adds a collapsible help
 * side panel. Before any HTML is written, it may prepend warning messages about unsaved workspace
 * changes to the request's error-message array, where later-rendered pages can show them. Tag
 * handlers are borrowed once per request into a HashMap by initTaglibLookup and handed back in the
 * finally block by cleanupTaglibLookup. The private helper methods share that map and the page
 * context, and each returns true when a tag asks for the rest of the page to be skipped.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareserver;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.utils.ConsoleUtils;
import com.ibm.ws.console.core.utils.StatusUtils;
import com.ibm.ws.console.middlewareserver.MiddlewareServerUtils;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Page class whose _jspService writes HTML through the page context's JspWriter. Most static
 * markup comes from the char[] constants filled in the second static block. Tag handlers are never
 * created here; they come from the pool behind getTagHandler and are returned through
 * putTagHandler, so one instance per handler key serves every use on the page within a request.
 */
public final class _contentLayout extends HttpJspBase implements JspClassInformation {
    /**
     * Paths of the tag libraries and the included fragment this page depends on, filled by the
     * first static block and handed out by getDependants.
     */
    private static String[] _jspx_dependants;

    /**
     * Fixed metadata reported through JspClassInformation: the version string is "unknown" and the
     * debug flag is false.
     */
    private static String _jspx_classVersion = new String("unknown");

    private static boolean _jspx_classDebug = false;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes what every
     * later caller sees.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_classDebug;
    }

    /**
     * Evaluated once for each page instance when it is constructed, not once per request. When
     * true, the node-synchronisation message is added to the change warnings built in _jspService.
     */
    private boolean isDmgr = StatusUtils.isND();

    static {
        // Five entries, one for each of the four tag library descriptors and the help-portlet
        // fragment; each entry holds a path followed by fields separated by '^'.
        _jspx_dependants = new String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[3] = "/WEB-INF/tiles.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[4] = "/secure/layouts/helpPortlet.jspf^0^Wed Dec 31 19:00:00 EST 1969";
    }

    /**
     * Request flow: borrow tag handlers, read the Tiles attributes, split plugin data out of
     * descImage, detect the locale, and maybe add workspace warnings. It then renders the html tag
     * body: the head and scripts, the description header, the vbox list, and the help panel when
     * descriptions are shown. Every early return caused by a SKIP_PAGE result still runs the
     * finally block, which releases the page context and returns the handlers.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // Filled before the try block so the finally block can always hand the same handlers back,
        // even when the page fails early.
        HashMap tagLookup = initTaglibLookup(request);

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // No error page, a session is required, an 8192-character buffer, and autoflush on;
            // the session obtained here is used without a null check later.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Kept aside so the catch block can clear the buffer of the top-level writer even if
            // out has been swapped.
            _jspx_out = out;
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__BLANK_LINE);

            // Locals that receive the Tiles attributes passed in by the enclosing layout
            // definition; they stay null when an optional attribute is absent.
            String descTitle = null;
            String descImage = null;
            String descText = null;
            List contentList = null;
            String bcHandler = null;
            String helpTopic = null;
            String bcRenderer = null;

            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);
            out.write(__LINE_BREAK);

            // The same useAttribute_0 handler serves descTitle, descImage, descText and
            // contentList in turn. Every property is set again before each doStartTag, because the
            // handler keeps its state from the previous use.
            UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("descTitle");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            // useAttribute copies the Tiles attribute into a page-scope variable, so findAttribute
            // returns it under the same name.
            descTitle = (String) pageContext.findAttribute("descTitle");
            out.write(__LINE_BREAK);

            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("descImage");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            descImage = (String) pageContext.findAttribute("descImage");

            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("descText");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            descText = (String) pageContext.findAttribute("descText");

            // contentList must be placed in page scope here, before insertVboxLayout runs, because
            // putList looks up the bean "contentList" in page scope.
            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("contentList");
            _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            contentList = (List) pageContext.findAttribute("contentList");

            // useAttribute_1 sets ignore to true, so a missing bcHandler, helpTopic or bcRenderer
            // attribute leaves the variable null instead of raising an error; the same handler is
            // used later for the optional additionalInfo.
            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_1");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("bcHandler");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.setIgnore(true);
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            bcHandler = (String) pageContext.findAttribute("bcHandler");

            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_1");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("helpTopic");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.setIgnore(true);
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            helpTopic = (String) pageContext.findAttribute("helpTopic");

            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_1");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("bcRenderer");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.setIgnore(true);
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__BLANK_LINES);
            bcRenderer = (String) pageContext.findAttribute("bcRenderer");

            String contextType;
            // contextType uses its own handler, useAttribute_2, which also sets an id; unlike the
            // optional attributes it is read without ignore, so the attribute is expected to
            // exist.
            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagLookup
                    .get("_jspx_th_tiles_useAttribute_2");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setId("contextType");
            _jspx_th_tiles_useAttribute_0
                    .setName("contextType");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            contextType = (String) pageContext.findAttribute("contextType");
            // Copied into request scope so pages included or inserted later in this request can
            // read contextType without the Tiles context.
            request.setAttribute("contextType", contextType);
            out.write(__BLANK_LINES);

            // descImage may carry a trailing pluginId= or pluginContextRoot= suffix
            String pluginId = "";
            String pluginContextRoot = "";
            if (descImage != "") {
                // Example: "img.gifpluginId=abc" gives i = 7, so pluginId = substring(16) = "abc"
                // and descImage = "img.gif". The offset 9 is the length of "pluginId=". If the
                // marker starts the string, descImage becomes empty.
                int i = descImage.indexOf("pluginId=");
                if (i >= 0) {
                    pluginId = descImage.substring(i + 9);
                    if (i != 0) {
                        descImage = descImage.substring(0, i);
                    }
                    else {
                        descImage = "";
                    }
                }
                else {
                    i = descImage.indexOf("pluginContextRoot=");
                    if (i >= 0) {
                        // The offset 18 is the length of "pluginContextRoot="; for example,
                        // "pluginContextRoot=/x" leaves descImage empty and pluginContextRoot
                        // "/x".
                        pluginContextRoot = descImage.substring(i + 18);
                        if (i != 0) {
                            descImage = descImage.substring(0, i);
                        }
                        else {
                            descImage = "";
                        }
                    }
                }
            }
            out.write(__LINE_BREAK);

            // Publishes the plugin identifier and context root to the page, where an empty string
            // means that part was absent. This must run before the descLayout insert, which
            // receives the stripped descImage.
            PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) tagLookup
                    .get("_jspx_th_ibmcommon_setPluginInformation_0");
            _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
            _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
            _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
            _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
            _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
            if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__LINE_BREAK);
            out.write(__BLANK_LINE);

            // Runs the locale-detection tag ahead of the message lookups below, which read the
            // Struts locale from the session; a true result means the tag asked to skip the page.
            if (detectLocale(tagLookup, pageContext))
                return;

            out.write(__BLANK_LINES);

            // Both session attributes may be null; workSpace is checked, but uPref is used only
            // inside a try block that falls back on any exception.
            WorkSpace workSpace = (WorkSpace) session.getAttribute("workspace");
            UserPreferenceBean uPref = (UserPreferenceBean) session.getAttribute("prefsBean");

            // Change warnings are built only when the workspace has unsaved modifications. When
            // the forwarded URI (else the request URI) is the sync or logoff action, the empty
            // statement skips them.
            if (workSpace != null && workSpace.getModifiedList().size() > 0) {

                // For a forwarded request, the original URI is kept in this standard servlet
                // attribute; the current request URI is used only when no forward took place.
                String forward = (String) request.getAttribute("javax.servlet.forward.request_uri");
                if (forward == null) {
                    forward = request.getRequestURI();
                }
                // Saving or logging off makes the change warning moot, so when either action name
                // appears anywhere in the URI nothing is added.
                if (forward.indexOf("syncworkspace.do") != -1 || forward.indexOf("logoff.do") != -1)
                    ;
                else {

                    // Locale and message resources come from the standard Struts keys; either may
                    // be null, and they are passed to IBMErrorMessages unchanged.
                    Locale locale = (Locale) session
                            .getAttribute("org.apache.struts.action.LOCALE");
                    MessageResources messages = (MessageResources) application
                            .getAttribute("org.apache.struts.action.MESSAGE");

                    // only warn non-secure or configuration-role users, and only when no-overwrite is not set
                    boolean isDmgrSyncOff = false;
                    // Any non-null value of this session attribute suppresses the warnings,
                    // whatever the value is.
                    if (request.getSession().getAttribute("com.ibm.ws.console.core.ConfigFileHelper.noOverwrite") != null) {
                        isDmgrSyncOff = true;
                    }
                    // Warnings go to every user when security is off, and otherwise only to users
                    // in one of the four configuration roles; monitor-only users see none.
                    if ((!SecurityContext.isSecurityEnabled()
                            || request.isUserInRole("administrator")
                            || request.isUserInRole("adminsecuritymanager")
                            || request.isUserInRole("configurator")
                            || request.isUserInRole("deployer"))
                            && !isDmgrSyncOff) {

                        // Main warning that the configuration has unsaved changes; it is always
                        // the first element of the merged array.
                        IBMErrorMessage msg = IBMErrorMessages.createWarningMessage(locale, messages,
                                "warning.config.changes.made", null);

                        IBMErrorMessage msg2 = null;

                        IBMErrorMessage msg3 = null;

                        // The message key depends on the syncWithNodes preference, which defaults
                        // to "false" and is compared ignoring case: "true" selects the disabled
                        // key, any other value selects the enabled key.
                        try {
                            if (uPref.getProperty("System/workspace", "syncWithNodes", "false")
                                    .equalsIgnoreCase("true")) {
                                msg2 = IBMErrorMessages.createMessage(locale, messages,
                                        "warning.preferences.nodesync.disabled", null);
                            } else {
                                msg2 = IBMErrorMessages.createMessage(locale, messages,
                                        "warning.preferences.nodesync.enabled", null);
                            }
                        } catch (Exception e) {
                            // Any failure in reading the preference, including a missing prefs
                            // bean in the session, falls back to the enabled key.
                            msg2 = IBMErrorMessages.createMessage(locale, messages,
                                    "warning.preferences.nodesync.enabled", null);
                        }

                        // Adds the restart notice only when the modified documents include ones
                        // that need a server restart; otherwise msg3 stays null and is left out of
                        // the list.
                        if (ConsoleUtils.requiresServerRestart(workSpace.getModifiedList())) {

                            msg3 = IBMErrorMessages.createWarningMessage(locale, messages,
                                    "info.restart.server", null);
                        }

                        // Messages already set by earlier processing are kept; anything under this
                        // key that is not an IBMErrorMessage array is ignored and replaced.
                        Object object = request.getAttribute("com.ibm.ws.messages.error");
                        IBMErrorMessage[] msg4 = { };
                        if (object != null && object instanceof IBMErrorMessage[]) {
                            msg4 = (IBMErrorMessage[]) object;
                        }

                        // Order of the merged array: change warning, node-sync message (deployment
                        // manager only), restart notice (if any), then the existing messages. For
                        // example, on a deployment manager with a restart needed and two prior
                        // messages, the result has five entries.
                        List messages2add = new Vector();

                        messages2add.add(msg);
                        if (isDmgr) {
                            messages2add.add(msg2);
                        }
                        if (msg3 != null) {
                            messages2add.add(msg3);
                        }
                        messages2add.addAll(Arrays.asList(msg4));

                        // Replaces the request attribute with the merged array, so pages rendered
                        // later in this request show the warnings ahead of the earlier messages.
                        request.setAttribute("com.ibm.ws.messages.error", (IBMErrorMessage[]) messages2add
                                .toArray(new IBMErrorMessage[messages2add.size()]));
                    }
                }
            }

            out.write(__BLANK_LINE);

            // Struts html tag with locale set to true, so the lang attribute follows the session
            // locale; the whole visible page is rendered inside its body loop.
            HtmlTag _jspx_th_html_html_0 = (HtmlTag) tagLookup
                    .get("_jspx_th_html_html_0");
            _jspx_th_html_html_0.setPageContext(pageContext);
            _jspx_th_html_html_0.setParent(null);
            _jspx_th_html_html_0.setLocale(true);
            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            // The body loop repeats only while doAfterBody returns EVAL_BODY_AGAIN; the html tag
            // normally returns SKIP_BODY, so the body runs once.
            if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
                do {
                    out.write(__HEAD_START);
                    // The included pages are written into the same writer, and the final true
                    // flushes the buffer before each include.
                    JspRuntimeLibrary.include(request, response,
                            "/secure/layouts/browser_detection.jsp", out, true);
                    out.write(__MENU_SCRIPT_PREFIX);
                    // Context path prefix for the menu script URL, so the script resolves under
                    // whatever path the console is deployed at.
                    out.print(request.getContextPath());
                    out.write(__MENU_SCRIPT_SUFFIX);
                    JspRuntimeLibrary.include(request, response,
                            "/secure/layouts/content_accessibility.jsp", out, true);
                    out.write(__BLANK_LINE);

                    // The page title and description are looked up from the middleware server type
                    // stored in the session, not from the descTitle and descText Tiles attributes.
                    String serverType = (String) session.getAttribute(MiddlewareServerUtils.SERVERTYPE_KEY);
                    Locale locale = (Locale) session.getAttribute("org.apache.struts.action.LOCALE");
                    MessageResources messages = (MessageResources) application
                            .getAttribute("org.apache.struts.action.MESSAGE");
                    String title = MiddlewareServerUtils.getDisplayNameKey(serverType, locale, messages);
                    String descDesc = MiddlewareServerUtils.getDescriptionKey(serverType, locale, messages);

                    out.write(__INDENT_AFTER_BLANK);
                    // Inserts descLayout.jsp as a nested Tiles page; the put tags inside its body
                    // supply its attributes before doEndTag renders it.
                    InsertTag _jspx_th_tiles_insert_0 = (InsertTag) tagLookup
                            .get("_jspx_th_tiles_insert_0");
                    _jspx_th_tiles_insert_0.setPageContext(pageContext);
                    _jspx_th_tiles_insert_0.setParent(_jspx_th_html_html_0);
                    _jspx_th_tiles_insert_0.setPage("/secure/layouts/descLayout.jsp");
                    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
                    if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
                        do {
                            out.write(__INDENT_8);
                            // All six puts reuse the single put_0 handler, and each resets name
                            // and value. The parent must be the insert tag, because a put
                            // registers its value with the enclosing insert.
                            PutTag _jspx_th_tiles_put_0 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_0.setPageContext(pageContext);
                            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_0.setName("descTitle");
                            // title comes from the server-type lookup above, not from the
                            // descTitle attribute.
                            _jspx_th_tiles_put_0.setValue(title);
                            _jspx_th_tiles_put_0.doStartTag();
                            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_8);
                            PutTag _jspx_th_tiles_put_1 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_1.setPageContext(pageContext);
                            _jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_1.setName("descImage");
                            // Passes the image name with any pluginId= or pluginContextRoot=
                            // suffix already removed.
                            _jspx_th_tiles_put_1.setValue(descImage);
                            _jspx_th_tiles_put_1.doStartTag();
                            if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_8);
                            PutTag _jspx_th_tiles_put_2 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_2.setPageContext(pageContext);
                            _jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_2.setName("descText");
                            // descDesc comes from the server-type lookup above, not from the
                            // descText attribute.
                            _jspx_th_tiles_put_2.setValue(descDesc);
                            _jspx_th_tiles_put_2.doStartTag();
                            if (_jspx_th_tiles_put_2.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_8);
                            PutTag _jspx_th_tiles_put_3 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_3.setPageContext(pageContext);
                            _jspx_th_tiles_put_3.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_3.setName("bcHandler");
                            // The three optional values below may be null when the enclosing
                            // definition did not supply them.
                            _jspx_th_tiles_put_3.setValue(bcHandler);
                            _jspx_th_tiles_put_3.doStartTag();
                            if (_jspx_th_tiles_put_3.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_8);
                            PutTag _jspx_th_tiles_put_4 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_4.setPageContext(pageContext);
                            _jspx_th_tiles_put_4.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_4.setName("bcRenderer");
                            _jspx_th_tiles_put_4.setValue(bcRenderer);
                            _jspx_th_tiles_put_4.doStartTag();
                            if (_jspx_th_tiles_put_4.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_8);
                            PutTag _jspx_th_tiles_put_5 = (PutTag) tagLookup
                                    .get("_jspx_th_tiles_put_0");
                            _jspx_th_tiles_put_5.setPageContext(pageContext);
                            _jspx_th_tiles_put_5.setParent(_jspx_th_tiles_insert_0);
                            _jspx_th_tiles_put_5.setName("helpTopic");
                            _jspx_th_tiles_put_5.setValue(helpTopic);
                            _jspx_th_tiles_put_5.doStartTag();
                            if (_jspx_th_tiles_put_5.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__INDENT_4);
                            // Leaves the insert body loop unless the insert tag asks for another
                            // pass.
                            int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                    }
                    // The description header is rendered at this point; SKIP_PAGE from it ends the
                    // page.
                    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    // Opens the layout table cell that holds the vbox list of content tiles.
                    out.write(__LAYOUT_TABLE_START);
                    // Delegates to a helper that inserts vboxLayout.jsp with the page-scoped
                    // contentList as its list attribute.
                    if (insertVboxLayout(tagLookup, _jspx_th_html_html_0, pageContext))
                        return;
                    out.write(__LAYOUT_TABLE_END);
                    out.write(__TD_CLOSE_TAIL);
                    out.write(__NEWLINE);
                    out.write(__NEWLINE);
                    out.write(__NEWLINE);
                    out.write(__NEWLINE);
                    out.write(__NEWLINES_2);
                    out.write(__NEWLINE);
                    out.write(__NEWLINES_2);
                    // Fixed HTML comment markers written to the output around the federation and
                    // command-assistance sections.
                    out.write(__FEDERATION_COMMENT);
                    out.write(__NEWLINE);
                    out.write(__NEWLINES_2);
                    out.write(__COMMAND_ASSISTANCE_COMMENT);
                    out.write(__NEWLINE);
                    out.write(__NEWLINES_2);

                    List additionalInfo;
                    // Optional list of extra help links; with ignore set to true it is null when
                    // the attribute is absent, which hides the suggested-resources section.
                    UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagLookup
                            .get("_jspx_th_tiles_useAttribute_1");
                    _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
                    _jspx_th_tiles_useAttribute_1.setParent(_jspx_th_html_html_0);
                    _jspx_th_tiles_useAttribute_1.setName("additionalInfo");
                    _jspx_th_tiles_useAttribute_1.setClassname("java.util.List");
                    _jspx_th_tiles_useAttribute_1.setIgnore(true);
                    _jspx_th_tiles_useAttribute_1.doStartTag();
                    if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    additionalInfo = (List) pageContext.findAttribute("additionalInfo");
                    out.write(__NEWLINE);

                    // Both session flags default to false when absent; together they select the
                    // federation styling used throughout the help panel.
                    Boolean isTaskLaunch = (Boolean) request.getSession().getAttribute("WscIscLaunchedTask");
                    if (isTaskLaunch == null) {
                        isTaskLaunch = new Boolean(false);
                    }
                    Boolean portletCompatible = (Boolean) request.getSession().getAttribute("portletCompatible");
                    if (portletCompatible == null) {
                        portletCompatible = new Boolean(false);
                    }

                    // Emits a script variable federationAdder of 10 in federation mode and 0
                    // otherwise, for the browser scripts to use.
                    if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                        out.write(__FEDERATION_ADDER_10);
                    } else {
                        out.write(__FEDERATION_ADDER_0);
                    }
                    out.write(__NEWLINES_3_INDENT);
                    // Client-side functions that open or reload the command-assistance window;
                    // that window is named per user, which is why the link below passes an encoded
                    // user id.
                    out.write(__COMMAND_ASSISTANCE_START);
                    out.write(__COMMAND_ASSISTANCE_SCRIPT);
                    out.write(__COMMAND_ASSISTANCE_END);
                    out.write(__NEWLINES_INDENT_9);
                    // Read again from the session without a null check; unlike the earlier guarded
                    // read, a missing prefs bean here fails the page through the outer catch.
                    UserPreferenceBean prefsBean = (UserPreferenceBean) session.getAttribute("prefsBean");

                    // Only the exact string "true" (case-sensitive) shows the help panel; the
                    // preference defaults to "true" when unset.
                    Boolean descriptionsDisplay = new Boolean("true");
                    String descriptionsToDisplay = prefsBean.getProperty("System/workspace",
                            "descriptionsShow", "true");
                    if (descriptionsToDisplay != null && descriptionsToDisplay.equals("true"))
                        descriptionsDisplay = new Boolean("true");
                    else
                        descriptionsDisplay = new Boolean("false");

                    // Session value used as the CSS display of the help body: null means shown
                    // ("table-row-group"), "none" means collapsed, and any other value is written
                    // through unchanged.
                    String isPortletDisplayed = (String) session.getAttribute("wasHelpPortlet");

                    // The task-launch icon variant needs only isTaskLaunch, while the task-launch
                    // restore icon below needs both flags.
                    String titleControl = "title_minimize.gif";
                    if (isTaskLaunch.booleanValue()) {
                        titleControl = "IRU_title_minimize.gif";
                    }
                    // The help column takes 20% of the width when open and shrinks to 1% when the
                    // session says it is collapsed.
                    String taskWidth = "20%";
                    if (isPortletDisplayed == null) {
                        isPortletDisplayed = "table-row-group";
                    } else if (isPortletDisplayed.equals("none")) {
                        titleControl = "title_restore.gif";
                        if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                            titleControl = "IRU_title_restore.gif";
                        }

                        taskWidth = "1%";
                    }

                    // In federation mode the help panel is shifted down by 10 through the inline
                    // style.
                    String indentPosition = "position:relative";
                    if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                        indentPosition = "position:relative;top:10";
                    }

                    // Everything up to the end of this block forms the help side panel; with
                    // descriptions off, none of it is written and the page closes right after the
                    // layout cell.
                    if (descriptionsDisplay.booleanValue()) {
                        out.write(__TD_WIDTH_START);
                        out.print(taskWidth);
                        out.write(__TD_WIDTH_END);

                        out.write(__FEDERATION_HELP_COMMENT);
                        out.write(__HELP_PORTLET_DIVS_START);
                        out.print(indentPosition);
                        out.write(__HELP_PORTLET_TABLE_START);

                        if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                            out.write(__FEDERATION_HELP_TITLE_OPEN);
                        } else {
                            out.write(__PORTLET_TITLE_OPEN);
                        }
                        out.write(__INDENT_8_PLAIN);
                        // Help portlet heading text from the resource key wsc.field.help.label.
                        if (helpLabelMessage(tagLookup, _jspx_th_html_html_0, pageContext))
                            return;
                        out.write(__TH_CLOSE_TD_OPEN);

                        if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                            out.write(__FEDERATION_TITLE_CONTROLS_OPEN);
                        } else {
                            out.write(__TITLE_CONTROLS_OPEN);
                        }
                        // The toggle link calls showHidePortlet on the wasHelpPortlet body, and
                        // the icon chosen above reflects its current state.
                        out.write(__HELP_IMAGE_LINK_START);
                        out.print(request.getContextPath());
                        out.write(__IMAGES_PATH);
                        out.print(titleControl);
                        out.write(__ALT_ATTRIBUTE_START);
                        if (expandCollapseMessage(tagLookup, _jspx_th_html_html_0,
                                pageContext))
                            return;
                        // Writes the display value so the help body starts open or collapsed to
                        // match the session state.
                        out.write(__HELP_IMAGE_END_TBODY_START);
                        out.print(isPortletDisplayed);
                        out.write(__TBODY_ROW_TD_OPEN);

                        if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                            out.write(__FEDERATION_AREA_OPEN);
                        } else {
                            out.write(__PORTLET_AREA_OPEN);
                        }
                        out.write(__SECTION_TITLE_DIV_START);
                        // Field-help section heading, followed by the default no-information text
                        // that the browser can replace with help for the focused field.
                        if (fieldHelpLabelMessage(tagLookup, _jspx_th_html_html_0,
                                pageContext))
                            return;
                        out.write(__SECTION_TITLE_DIV_END);

                        if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                            out.write(__FEDERATION_TEXT_DIV_OPEN);
                        } else {
                            out.write(__TEXT_HELP_DIV_OPEN);
                        }
                        out.write(__INDENT_9);
                        if (noInfoMessage(tagLookup, _jspx_th_html_html_0, pageContext))
                            return;
                        out.write(__TEXT_DIV_CLOSE);
                        // Request attribute naming the page's help topic; the page-help link is
                        // rendered only when it is present.
                        String fieldHelp = (String) request.getAttribute("fieldHelp");
                        out.write(__NEWLINES_3);
                        if (fieldHelp != null) {
                            out.write(__SECTION_TITLE_MARGIN_DIV_START);
                            if (pageHelpLabelMessage(tagLookup, _jspx_th_html_html_0,
                                    pageContext))
                                return;
                            out.write(__SECTION_TITLE_DIV_END_2);
                            if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                                out.write(__FEDERATION_PAGE_LINK_DIV_OPEN);
                            } else {
                                out.write(__PAGE_LINK_DIV_OPEN);
                            }
                            out.write(__NEWLINES_TAB);
                            // Info tag renders the page-help link for the topic in fieldHelp,
                            // using the image key wsc.field.help.page.link.
                            InfoTag _jspx_th_ibmcommon_info_0 = (InfoTag) tagLookup
                                    .get("_jspx_th_ibmcommon_info_0");
                            _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
                            _jspx_th_ibmcommon_info_0.setParent(_jspx_th_html_html_0);
                            _jspx_th_ibmcommon_info_0.setImage("wsc.field.help.page.link");
                            _jspx_th_ibmcommon_info_0.setTopic(fieldHelp);
                            _jspx_th_ibmcommon_info_0.doStartTag();
                            if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(__DIV_CLOSE_NEWLINE);
                        }
                        out.write(__NEWLINES_2);

                        // Resolves the help product token and version. If the help token manager
                        // class can be loaded, both come from it and newMethod becomes true.
                        // Otherwise the token is built from the OS and the installed product,
                        // version stays null, and newMethod stays false.
                        String WASProdversion;
                        String version = null;
                        boolean newMethod = false;
                        try {
                            // Found by name at run time, so the page still works where that class
                            // is absent; only ClassNotFoundException is caught here, and any other
                            // reflection failure goes to the outer catch.
                            Class tokmanClass = Class.forName("com.ibm.ws.console.core.help.token.HelpTokenManager");
                            Class partypes[] = {
                                    Class.forName("javax.servlet.http.HttpServletRequest")
                            };
                            // invoke(null) calls getInstance as a static method; getHelpToken and
                            // getVersion are then called on that instance with the request as
                            // their only argument.
                            Object obj = tokmanClass.getMethod("getInstance").invoke(null);
                            WASProdversion = (String) tokmanClass.getMethod("getHelpToken", partypes)
                                    .invoke(obj, new Object[] {
                                        request
                                    });
                            version = (String) tokmanClass.getMethod("getVersion", partypes).invoke(
                                    obj, new Object[] {
                                        request
                                    });
                            newMethod = true;
                        } catch (ClassNotFoundException e) {
                            // z/OS counts as such unless the system property
                            // com.ibm.websphere.zos.forcedist is true, in which case the
                            // distributed suffix is used.
                            String platform = System.getProperty("os.name").trim();
                            boolean isZOS = (platform.equals("OS/390") || platform.equals("z/OS"))
                                    && !Boolean.getBoolean("com.ibm.websphere.zos.forcedist");
                            boolean isiSeries = (platform.equals("OS/400"));
                            // The prefix reflects the first product found, in the order ND,
                            // EXPRESS or embeddedEXPRESS, then BASE. For example, ND on Linux
                            // gives "was-nd-dist", BASE on OS/400 gives "was-base-iseries", and no
                            // match gives "was-dist".
                            WASProduct pobj = new WASProduct();
                            String prefix = "was-";
                            if (pobj.productPresent("ND"))
                                prefix += "nd-";
                            else if (pobj.productPresent("EXPRESS")
                                    || pobj.productPresent("embeddedEXPRESS"))
                                prefix += "express-";
                            else if (pobj.productPresent("BASE"))
                                prefix += "base-";

                            if (isZOS) {
                                WASProdversion = prefix + "zos";
                            } else if (isiSeries) {
                                WASProdversion = prefix + "iseries";
                            } else {
                                WASProdversion = prefix + "dist";
                            }
                        }

                        // Writes the token, version and newMethod into script variables; the
                        // script copies them to the top window only when the top window has no
                        // value yet.
                        out.write(__HELP_PROD_VERSION_SCRIPT_START);
                        out.print(WASProdversion);
                        out.write(__HELP_WAS_VERSION_SCRIPT_PART);
                        out.print(version);
                        out.write(__HELP_NEW_METHOD_SCRIPT_PART);
                        out.print(newMethod);
                        out.write(__HELP_SCRIPT_END);

                        // Suggested-resources section; it is written only when the optional
                        // additionalInfo attribute was supplied.
                        if (additionalInfo != null) {
                            out.write(__SECTION_TITLE_MARGIN_DIV_START_2);
                            if (suggestedResourcesMessage(tagLookup,
                                    _jspx_th_html_html_0, pageContext))
                                return;
                            out.write(__SECTION_TITLE_DIV_END_3);

                            // each entry is "messageKey:helpTopic"
                            for (String s : (List<String>) additionalInfo) {
                                // Each entry must contain a colon, because indexOf returns -1
                                // otherwise and substring throws. The split is at the first colon,
                                // so "res.key:topic:a" gives key "res.key" and topic "topic:a".
                                String indexText = s.substring(0, s.indexOf(":"));
                                String addInfoTopic = s.substring(s.indexOf(":") + 1);
                                out.write(__INDENT_8_PLAIN);

                                if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                                    out.write(__FEDERATION_PAGE_LINK_DIV_OPEN_2);
                                } else {
                                    out.write(__PAGE_LINK_DIV_OPEN_2);
                                }

                                out.write(__INDENT_8_PLAIN);

                                // With newMethod true the link carries version, product and topic
                                // parameters; otherwise the version is fixed at pix and only
                                // product and topic follow. Both variants label the link with the
                                // message key from the entry.
                                if (newMethod) {
                                    out.write(__HELP_LINK_VERSION_START);
                                    out.print(version);
                                    out.write(__PRODUCT_PARAM);
                                    out.print(WASProdversion);
                                    out.write(__TOPIC_PARAM);
                                    out.print(addInfoTopic);
                                    out.write(__TARGET_BLANK_END);
                                    MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                                            .get("_jspx_th_bean_message_0");
                                    _jspx_th_bean_message_0.setPageContext(pageContext);
                                    _jspx_th_bean_message_0.setParent(_jspx_th_html_html_0);
                                    _jspx_th_bean_message_0.setKey(indexText);
                                    _jspx_th_bean_message_0.doStartTag();
                                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                        return;
                                    out.write(__LINK_CLOSE);
                                } else {
                                    out.write(__PIX_HELP_LINK_START);
                                    out
                                            .print(WASProdversion);

                                    out.write(__TOPIC_PARAM);
                                    out.print(addInfoTopic);
                                    out.write(__TARGET_BLANK_END);
                                    MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                                            .get("_jspx_th_bean_message_0");
                                    _jspx_th_bean_message_0.setPageContext(pageContext);
                                    _jspx_th_bean_message_0.setParent(_jspx_th_html_html_0);
                                    _jspx_th_bean_message_0.setKey(indexText);
                                    _jspx_th_bean_message_0.doStartTag();
                                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                        return;
                                    out.write(__LINK_CLOSE);
                                }
                                out.write(__PAGE_DIV_CLOSE);
                            }
                            out.write(__NEWLINE);
                        }
                        out.write(__NEWLINES_2);
                        out.write(__INDENT_6);

                        // Command-assistance request id set earlier in the request; it is compared
                        // with the session id to decide whether to offer the link.
                        String helpLaunchedParam = (String) request.getAttribute("CmdAsstReqId");
                        // Since && binds tighter than ||, this reads: force link is "true", OR (an
                        // id exists AND that request was instrumented for this session).
                        if ("true".equals((String) request.getAttribute("CmdAsstForceLink"))
                                || helpLaunchedParam != null
                                && CommandAssistance.isRequestInstrumented(request.getSession().getId(),
                                        helpLaunchedParam)) {
                            // Remembers the request id in the session; when the link is only
                            // forced and no id exists, null is stored.
                            session.setAttribute("lastCARequest", helpLaunchedParam);
                            // Requires a User object in the session; its id names the per-user
                            // command-assistance window.
                            String userId = ((User) session.getAttribute("user")).getUserID();

                            // If encoding fails, the error is printed and the raw user id is used
                            // for the steps below.
                            try {
                                userId = URLEncoder.encode(userId, "UTF-8");
                            } catch (Exception e) {
                                System.out.println(e.toString());
                            }
                            // The order matters: "%" is replaced last, so every escape produced
                            // before it becomes "_" plus the hex digits. For example, "a.b c"
                            // encodes to "a.b+c", then becomes "a%2Eb%20c", and finally
                            // "a_2Eb_20c", which is a string made of word characters.
                            userId = userId.replace(".", "%2E");
                            userId = userId.replace("*", "%2A");
                            userId = userId.replace("+", "%20");
                            userId = userId.replace("%", "_");

                            out.write(__CA_SECTION_TITLE_DIV_START);
                            if (caLinkHeaderMessage(tagLookup, _jspx_th_html_html_0,
                                    pageContext))
                                return;
                            out.write(__CA_LINK_START);
                            out.print(userId);
                            out.write(__CA_LINK_END);
                            if (caLinkMessage(tagLookup, _jspx_th_html_html_0, pageContext))
                                return;
                            out.write(__CA_LINK_CLOSE_SCRIPT);

                            // Removed after use, so the link is rendered at most once for these
                            // attributes within this request.
                            request.removeAttribute("CmdAsstReqId");
                            request.removeAttribute("CmdAsstForceLink");
                        }

                        out.write(__INDENT_6);
                        out.write(__NEWLINE);
                        out.write(__NEWLINES_2);

                        // Product name for the task help link: ND when ND is present, BASE when
                        // only BASE is found, and ND in every other case.
                        WASProduct wp = new WASProduct();
                        String product = "";
                        if (wp.productPresent("ND"))
                            product = "ND";
                        else if (wp.productPresent("BASE"))
                            product = "BASE";
                        else
                            product = "ND";

                        Boolean externalConnection = new Boolean("false");
                        session.setAttribute("externalConnection", externalConnection);
                        if (session.getAttribute("externalConnection") != null) {
                            externalConnection = (Boolean) session.getAttribute("externalConnection");
                        }

                        // Task-help section: a link that loads the fieldHelp topic for the chosen
                        // product into an iframe, with expand and collapse text from resource
                        // keys.
                        if (externalConnection.booleanValue()) {

                            out.write(__EXTERNAL_SECTION_TITLE_DIV_START);
                            if (tasksLabelMessage(tagLookup, _jspx_th_html_html_0,
                                    pageContext))
                                return;
                            out.write(__EXTERNAL_SECTION_TITLE_DIV_END);

                            if (isTaskLaunch.booleanValue() && portletCompatible.booleanValue()) {
                                out.write(__NOWRAP_TEXT_DIV_FEDERATION_OPEN);
                            } else {
                                out.write(__NOWRAP_TEXT_DIV_OPEN);
                            }

                            // fieldHelp is printed as is, so a null fieldHelp appears as the text
                            // "null" in both the href and the onclick arguments.
                            out.write(__TASK_HELP_LINK_START);

                            out.print(fieldHelp);

                            out.write(__VERSION_PARAM);
                            out.print(product);

                            out.write(__FIND_TASK_HELP_START);

                            out.print(fieldHelp);

                            out.write(__ARG_SEPARATOR);
                            out.print(product);
                            out.write(__TASK_HELP_IMG_START);
                            out.print(request.getContextPath());
                            out.write(__ARROW_COLLAPSED_ALT);
                            if (taskExpandCollapseMessage(tagLookup, _jspx_th_html_html_0,
                                    pageContext))
                                return;
                            out.write(__TASK_HELP_IMG_END);
                            if (tasksLinkMessage(tagLookup, _jspx_th_html_html_0, pageContext))
                                return;
                            out.write(__TASK_HELP_IFRAME_START);
                            out.print(request.getContextPath());
                            out.write(__TASK_HELP_IFRAME_END);
                        }

                        // Closes the help table and the nested container divs opened by
                        // __HELP_PORTLET_DIVS_START, and the help column cell.
                        out.write(__LAYOUT_CLOSE);
                    } //descriptionsDisplay true
                    out.write(__NEWLINES_2);
                    out.write(__PAGE_END);
                    // Same single-pass loop control as the insert tag, applied to the html tag
                    // body.
                    int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            // The html tag's end writes its closing markup; SKIP_PAGE from it returns without the
            // final line break.
            if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(__BLANK_LINE);
        } catch (Throwable t) {
            // A skip-page exception is a normal early end of the page, not an error, so it returns
            // quietly; the finally block still releases the page context and the handlers.
            if (t instanceof SkipPageException) {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                }
                return;
            }
            // Discards buffered output that was not yet sent before the error is forwarded, so
            // partial HTML is not mixed with the error response; if the buffer was already
            // flushed, that part has already gone to the client.
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
                out.clearBuffer();
            if (pageContext != null)
                pageContext.handlePageException(t);
        } finally {
            // Runs on every exit path, including early returns, so the page context is released
            // and every borrowed tag handler goes back to the pool.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, tagLookup);
        }
    }

    /**
     * Static markup pieces written with out.write(char[]); they are converted to arrays once in
     * the second static block rather than on each request.
     */
    private static final char[] __LINE_BREAK;

    private static final char[] __BLANK_LINE;

    private static final char[] __BLANK_LINES;

    private static final char[] __HEAD_START;

    private static final char[] __MENU_SCRIPT_PREFIX;

    private static final char[] __MENU_SCRIPT_SUFFIX;

    private static final char[] __INDENT_AFTER_BLANK;

    private static final char[] __INDENT_8;

    private static final char[] __INDENT_4;

    private static final char[] __LAYOUT_TABLE_START;

    private static final char[] __LAYOUT_TABLE_END;

    private static final char[] __TD_CLOSE_TAIL;

    private static final char[] __NEWLINE;

    private static final char[] __NEWLINES_2;

    private static final char[] __FEDERATION_COMMENT;

    private static final char[] __COMMAND_ASSISTANCE_COMMENT;

    private static final char[] __FEDERATION_ADDER_10;

    private static final char[] __FEDERATION_ADDER_0;

    private static final char[] __NEWLINES_3_INDENT;

    private static final char[] __COMMAND_ASSISTANCE_START;

    private static final char[] __COMMAND_ASSISTANCE_SCRIPT;

    private static final char[] __COMMAND_ASSISTANCE_END;

    private static final char[] __NEWLINES_INDENT_9;

    private static final char[] __TD_WIDTH_START;

    private static final char[] __TD_WIDTH_END;

    private static final char[] __FEDERATION_HELP_COMMENT;

    private static final char[] __HELP_PORTLET_DIVS_START;

    private static final char[] __HELP_PORTLET_TABLE_START;

    private static final char[] __FEDERATION_HELP_TITLE_OPEN;

    private static final char[] __PORTLET_TITLE_OPEN;

    private static final char[] __INDENT_8_PLAIN;

    private static final char[] __TH_CLOSE_TD_OPEN;

    private static final char[] __FEDERATION_TITLE_CONTROLS_OPEN;

    private static final char[] __TITLE_CONTROLS_OPEN;

    private static final char[] __HELP_IMAGE_LINK_START;

    private static final char[] __IMAGES_PATH;

    private static final char[] __ALT_ATTRIBUTE_START;

    private static final char[] __HELP_IMAGE_END_TBODY_START;

    private static final char[] __TBODY_ROW_TD_OPEN;

    private static final char[] __FEDERATION_AREA_OPEN;

    private static final char[] __PORTLET_AREA_OPEN;

    private static final char[] __SECTION_TITLE_DIV_START;

    private static final char[] __SECTION_TITLE_DIV_END;

    private static final char[] __FEDERATION_TEXT_DIV_OPEN;

    private static final char[] __TEXT_HELP_DIV_OPEN;

    private static final char[] __INDENT_9;

    private static final char[] __TEXT_DIV_CLOSE;

    private static final char[] __NEWLINES_3;

    private static final char[] __SECTION_TITLE_MARGIN_DIV_START;

    private static final char[] __SECTION_TITLE_DIV_END_2;

    private static final char[] __FEDERATION_PAGE_LINK_DIV_OPEN;

    private static final char[] __PAGE_LINK_DIV_OPEN;

    private static final char[] __NEWLINES_TAB;

    private static final char[] __DIV_CLOSE_NEWLINE;

    private static final char[] __HELP_PROD_VERSION_SCRIPT_START;

    private static final char[] __HELP_WAS_VERSION_SCRIPT_PART;

    private static final char[] __HELP_NEW_METHOD_SCRIPT_PART;

    private static final char[] __HELP_SCRIPT_END;

    private static final char[] __SECTION_TITLE_MARGIN_DIV_START_2;

    private static final char[] __SECTION_TITLE_DIV_END_3;

    private static final char[] __FEDERATION_PAGE_LINK_DIV_OPEN_2;

    private static final char[] __PAGE_LINK_DIV_OPEN_2;

    private static final char[] __HELP_LINK_VERSION_START;

    private static final char[] __PRODUCT_PARAM;

    private static final char[] __TOPIC_PARAM;

    private static final char[] __TARGET_BLANK_END;

    private static final char[] __LINK_CLOSE;

    private static final char[] __PIX_HELP_LINK_START;

    private static final char[] __PAGE_DIV_CLOSE;

    private static final char[] __INDENT_6;

    private static final char[] __CA_SECTION_TITLE_DIV_START;

    private static final char[] __CA_LINK_START;

    private static final char[] __CA_LINK_END;

    private static final char[] __CA_LINK_CLOSE_SCRIPT;

    private static final char[] __EXTERNAL_SECTION_TITLE_DIV_START;

    private static final char[] __EXTERNAL_SECTION_TITLE_DIV_END;

    private static final char[] __NOWRAP_TEXT_DIV_FEDERATION_OPEN;

    private static final char[] __NOWRAP_TEXT_DIV_OPEN;

    private static final char[] __TASK_HELP_LINK_START;

    private static final char[] __VERSION_PARAM;

    private static final char[] __FIND_TASK_HELP_START;

    private static final char[] __ARG_SEPARATOR;

    private static final char[] __TASK_HELP_IMG_START;

    private static final char[] __ARROW_COLLAPSED_ALT;

    private static final char[] __TASK_HELP_IMG_END;

    private static final char[] __TASK_HELP_IFRAME_START;

    private static final char[] __TASK_HELP_IFRAME_END;

    private static final char[] __LAYOUT_CLOSE;

    private static final char[] __PAGE_END;

    /**
     * No EL function mapping is used by this page, so it is set to null.
     */
    private static ProtectedFunctionMapper fnMap;

    static {
        // Each array is filled from a literal in the order _jspService writes them. Fragments that
        // end mid-attribute, such as a src or alt value, are completed by the out.print or tag
        // call that follows them.
        __LINE_BREAK = "\r\n".toCharArray();
        __BLANK_LINE = "\r\n\r\n".toCharArray();
        __BLANK_LINES = "\r\n\r\n\r\n".toCharArray();
        __HEAD_START = "\r\n<HEAD>\r\n\r\n".toCharArray();
        __MENU_SCRIPT_PREFIX = "\r\n\r\n\r\n<script language=\"JavaScript\" src=\"".toCharArray();
        __MENU_SCRIPT_SUFFIX = "/scripts/menu_functions.js\"></script>\r\n\r\n\r\n</HEAD>\r\n\r\n\r\n<body class=\"content\" leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n"
                .toCharArray();
        __INDENT_AFTER_BLANK = "\r\n\r\n    ".toCharArray();
        __INDENT_8 = "\r\n        ".toCharArray();
        __INDENT_4 = "\r\n    ".toCharArray();
        __LAYOUT_TABLE_START = "\r\n\r\n<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" WIDTH=\"100%\" SUMMARY=\"List layout table\">\r\n\r\n\t<TBODY>\r\n\t\t<TR>\r\n\t\t\t<TD CLASS=\"layout-manager\" id=\"notabs\">\r\n\r\n    "
                .toCharArray();
        __LAYOUT_TABLE_END = "\r\n\r\n                        </TD>\r\n               </TR>\r\n        </TBODY>\r\n</TABLE>\r\n\r\n\r\n"
                .toCharArray();
        __TD_CLOSE_TAIL = "\r\n\r\n  </td>\r\n </tr>\r\n  </TBODY>\r\n </table>\r\n </TD>\r\n\r\n        "
                .toCharArray();
        __NEWLINE = "\n".toCharArray();
        __NEWLINES_2 = "\n\n".toCharArray();
        __FEDERATION_COMMENT = "<!--WSC Console: needed for Federation-->".toCharArray();
        __COMMAND_ASSISTANCE_COMMENT = "<!--CommandAssistance LI3509-->".toCharArray();
        __FEDERATION_ADDER_10 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 10;\n\t</script>\n"
                .toCharArray();
        __FEDERATION_ADDER_0 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 0;\n\t</script>\n"
                .toCharArray();
        __NEWLINES_3_INDENT = "\n\n\n   ".toCharArray();
        __COMMAND_ASSISTANCE_START = "<!-- CommandAssistance LI3509-59 start -->".toCharArray();
        // Defines loadCAWindow, which opens or refocuses a per-user window stored on the top
        // frame; reloadCAWindow, which refreshes that window if open; and initializeCAWindowVar,
        // which sets up the top-frame variables the first time.
        __COMMAND_ASSISTANCE_SCRIPT = "\n\t<script language=\"JavaScript\">\n\n   function loadCAWindow(username)\n   {\n      initializeCAWindowVar();\n      if (top.CAWindowHandle==null ||\n          top.CAWindowHandle.closed)\n      {\n         //alert(\"caWindow is null or closed\");\n         var windowName = \"wsadminCAWindow\" + username;\n         //alert(windowName);\n         top.CAWindowHandle = window.open('com.ibm.ws.console.core.commandassistance.forwardCmd.do?forwardName=console.commandassistance.main', windowName, 'resizable=yes,scrollbars=yes,width=700,height=350');\n         top.CAWindowHandle.focus();\n      }\n      else\n      {\n         //alert(\"caWindow exits - give focus and reload\");\n         top.CAWindowHandle.focus();\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n\n   function reloadCAWindow()\n   {\n      //alert(\"in reloadCAWindow()\");\n      if (top.CAWindowHandle!=null && !top.CAWindowHandle.closed)\n      {\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n   function initializeCAWindowVar() {\n      // Create it if it doesn't exist yet, read the value if it does\n      if (top.CAWindowVar == null) {\n         top.CAWindowVar = \"initialized\";\n         top.CAWindowHandle = null;\n      }\n   }\n\n\n\t</script>\n   "
                .toCharArray();
        __COMMAND_ASSISTANCE_END = "<!-- CommandAssistance LI3509-59 end -->".toCharArray();
        __NEWLINES_INDENT_9 = "\n\n         ".toCharArray();
        __TD_WIDTH_START = "\n\n      <TD valign=\"top\" WIDTH=\"".toCharArray();
        __TD_WIDTH_END = "\" >\n\n      ".toCharArray();
        __FEDERATION_HELP_COMMENT = "<!--WSC Console Federation-->".toCharArray();
        __HELP_PORTLET_DIVS_START = "\n     <div class=\"hpWidth\">\n     <div class=\"hpMinWidth\">\n     <div class=\"hpLayout\">\n     <div class=\"hpContainer\">\n      <DIV ID=\"wasHelpPortletPos\" style=\""
                .toCharArray();
        __HELP_PORTLET_TABLE_START = "\">\n      <TABLE WIDTH=\"90%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n      <TR>\n      \t"
                .toCharArray();
        __FEDERATION_HELP_TITLE_OPEN = "\n      \t<TH class=\"wpsPortletFederationHelpTitle\">\n      \t"
                .toCharArray();
        __PORTLET_TITLE_OPEN = "\n        <TH class=\"wpsPortletTitle\">\n        ".toCharArray();
        __INDENT_8_PLAIN = "\n        ".toCharArray();
        __TH_CLOSE_TD_OPEN = "</TH>\n      \t".toCharArray();
        __FEDERATION_TITLE_CONTROLS_OPEN = "\n        <TH class=\"wpsPortletTitleControlsFederation\">\n      \t"
                .toCharArray();
        __TITLE_CONTROLS_OPEN = "\n        <TH class=\"wpsPortletTitleControls\">\n        ".toCharArray();
        __HELP_IMAGE_LINK_START = "\n        <A href=\"javascript:showHidePortlet('wasHelpPortlet')\">\n        <img id=\"wasHelpPortletImg\" SRC=\""
                .toCharArray();
        __IMAGES_PATH = "/images/".toCharArray();
        __ALT_ATTRIBUTE_START = "\" alt=\"".toCharArray();
        __HELP_IMAGE_END_TBODY_START = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n        </A>\n        </TH>\n      </TR>\n\n\n      <TBODY ID=\"wasHelpPortlet\" style=\"display:"
                .toCharArray();
        __TBODY_ROW_TD_OPEN = "\">\n      <TR>\n      \t".toCharArray();
        __FEDERATION_AREA_OPEN = "\n        <TD CLASS=\"wpsPortletAreaHelpFederation\" COLSPAN=\"2\" valign=\"top\">\n      \t"
                .toCharArray();
        __PORTLET_AREA_OPEN = "\n      <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" valign=\"top\">\n        "
                .toCharArray();
        __SECTION_TITLE_DIV_START = "\n\n\n      <div class=\"helpSectionTitles\">".toCharArray();
        __SECTION_TITLE_DIV_END = "</div>\n\n      ".toCharArray();
        __FEDERATION_TEXT_DIV_OPEN = "\n\t   <DIV CLASS=\"table-textHelpFederation\" ID=\"fieldHelpPortlet\">\n\t  "
                .toCharArray();
        __TEXT_HELP_DIV_OPEN = "\n      <DIV CLASS=\"table-text-help-portlet\" ID=\"fieldHelpPortlet\">\n      "
                .toCharArray();
        __INDENT_9 = "\n         ".toCharArray();
        __TEXT_DIV_CLOSE = "\n      </DIV>\n\n".toCharArray();
        __NEWLINES_3 = "\n\n\n".toCharArray();
        __SECTION_TITLE_MARGIN_DIV_START = "\n      <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        __SECTION_TITLE_DIV_END_2 = "</div>\n      ".toCharArray();
        __FEDERATION_PAGE_LINK_DIV_OPEN = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n\t  "
                .toCharArray();
        __PAGE_LINK_DIV_OPEN = "\n      <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n      "
                .toCharArray();
        __NEWLINES_TAB = "\n\n\t   ".toCharArray();
        __DIV_CLOSE_NEWLINE = "\n\n      </DIV>\n".toCharArray();
        __HELP_PROD_VERSION_SCRIPT_START = "\n<script language=\"JavaScript\">\n  var helpProdVersion = \""
                .toCharArray();
        __HELP_WAS_VERSION_SCRIPT_PART = "\";\n  var helpWASVersion = \"".toCharArray();
        __HELP_NEW_METHOD_SCRIPT_PART = "\";\n  var helpNewMehod = \"".toCharArray();
        // The helpNewMehod spelling is used consistently in the earlier fragment and here, so the
        // script's comparison with "true" matches the value printed for newMethod.
        __HELP_SCRIPT_END = "\";\n\n  if (!top.helpProdVersion) {\n       top.helpProdVersion = helpProdVersion;\n  }\n\n  if (helpNewMehod == \"true\") {\n     if (!top.helpWASVersion) {\n          top.helpWASVersion = helpWASVersion;\n     }\n  }\n</script>\n"
                .toCharArray();
        __SECTION_TITLE_MARGIN_DIV_START_2 = "\n     <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        __SECTION_TITLE_DIV_END_3 = "</div>\n        ".toCharArray();
        __FEDERATION_PAGE_LINK_DIV_OPEN_2 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n        "
                .toCharArray();
        __PAGE_LINK_DIV_OPEN_2 = "\n          <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n        "
                .toCharArray();
        __HELP_LINK_VERSION_START = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version="
                .toCharArray();
        __PRODUCT_PARAM = "&product=".toCharArray();
        __TOPIC_PARAM = "&topic=".toCharArray();
        __TARGET_BLANK_END = "\" target=\"_blank\">".toCharArray();
        __LINK_CLOSE = "</a>\n        ".toCharArray();
        __PIX_HELP_LINK_START = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=pix&product="
                .toCharArray();
        __PAGE_DIV_CLOSE = "\n          </DIV>\n        ".toCharArray();
        __INDENT_6 = "\n      ".toCharArray();
        __CA_SECTION_TITLE_DIV_START = "\n        <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           "
                .toCharArray();
        __CA_LINK_START = "\n        </div>\n\n        <DIV CLASS=\"table-text-help-portlet\">\n        <A href=\"#\" onClick=\"loadCAWindow('"
                .toCharArray();
        __CA_LINK_END = "');return false;\">".toCharArray();
        __CA_LINK_CLOSE_SCRIPT = "</A>\n        </DIV>\n        <script>\n           //alert(\"reloading caWindow\");\n           reloadCAWindow()\n        </script>\n\n      "
                .toCharArray();
        __EXTERNAL_SECTION_TITLE_DIV_START = "\n\n              <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n              "
                .toCharArray();
        __EXTERNAL_SECTION_TITLE_DIV_END = "\n              </div>\n      ".toCharArray();
        __NOWRAP_TEXT_DIV_FEDERATION_OPEN = "\n\t   <DIV CLASS=\"table-textHelpFederation\" NOWRAP>\n\t  "
                .toCharArray();
        __NOWRAP_TEXT_DIV_OPEN = "\n      <DIV CLASS=\"table-text-help-portlet\" NOWRAP>\n      "
                .toCharArray();
        __TASK_HELP_LINK_START = "\n\n              <A target=\"taskHelpIFrame\" href=\"/ibm/console/secure/javascriptToURL.jsp?topic="
                .toCharArray();
        __VERSION_PARAM = "&version=".toCharArray();
        __FIND_TASK_HELP_START = "\" onclick=\"findTaskHelpLink('".toCharArray();
        __ARG_SEPARATOR = "','".toCharArray();
        __TASK_HELP_IMG_START = "')\"  CLASS=\"expand-task\">\n              <img id=\"taskHelpDivImg\" SRC=\""
                .toCharArray();
        __ARROW_COLLAPSED_ALT = "/images/arrow_collapsed.gif\" alt=\"".toCharArray();
        __TASK_HELP_IMG_END = "\" border=\"0\" align=\"left\" tabindex=\"1\" />\n              "
                .toCharArray();
        __TASK_HELP_IFRAME_START = "\n              </A>\n      </DIV>\n\n      <DIV id=\"taskHelpDiv\" style=\"height:1%\">\n            <IFRAME NAME=\"taskHelpIFrame\" ID=\"taskHelpIFrame\" SCROLLING=\"AUTO\" FRAMEBORDER=\"0\" width=\"100%\" SRC=\""
                .toCharArray();
        // Starts the task-help iframe on a blank page at 1% height, so it takes almost no space
        // until a task link loads content into it.
        __TASK_HELP_IFRAME_END = "/blank.html\"></IFRAME>\n      </DIV>\n\n            <script>\n            document.getElementById(\"taskHelpIFrame\").height=\"1%\";\n            </script>\n\n "
                .toCharArray();
        __LAYOUT_CLOSE = "\n\n\n\n      </TD>\n      </TR>\n\n      </TBODY>\n\n\n\n      </TABLE>\n\n      </DIV>\n     </div>\n     </div>\n     </div>\n     </div>\n\n\n    </TD>\n\n       "
                .toCharArray();
        __PAGE_END = "\r\n\r\n</TR>\r\n</TABLE>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n</body>\r\n"
                .toCharArray();
        fnMap = null;
    }

    /**
     * Borrows one handler for each pooled key; the keys put in the map are the names _jspService
     * and the helpers look up. The second argument to getTagHandler is the pool key and the third
     * the handler class. Any handler added here also needs a matching entry in
     * cleanupTaglibLookup.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap tagLookup = new HashMap();
        tagLookup.put("_jspx_th_tiles_useAttribute_0",
                (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                        "org.apache.struts.taglib.tiles.UseAttributeTag"));
        tagLookup.put("_jspx_th_tiles_useAttribute_1",
                (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                        "org.apache.struts.taglib.tiles.UseAttributeTag"));
        tagLookup.put("_jspx_th_tiles_useAttribute_2",
                (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
                        "org.apache.struts.taglib.tiles.UseAttributeTag"));
        tagLookup.put("_jspx_th_ibmcommon_setPluginInformation_0",
                (PluginInformationTag) getTagHandler(request,
                        "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
                        "com.ibm.ws.console.taglib.common.PluginInformationTag"));
        tagLookup.put("_jspx_th_ibmcommon_detectLocale_0",
                (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
                        "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        tagLookup.put("_jspx_th_html_html_0",
                (HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944",
                        "org.apache.struts.taglib.html.HtmlTag"));
        tagLookup.put("_jspx_th_tiles_insert_0",
                (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-141451699",
                        "org.apache.struts.taglib.tiles.InsertTag"));
        tagLookup.put("_jspx_th_tiles_put_0",
                (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
                        "org.apache.struts.taglib.tiles.PutTag"));
        tagLookup.put("_jspx_th_tiles_insert_1",
                (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                        "org.apache.struts.taglib.tiles.InsertTag"));
        tagLookup.put("_jspx_th_tiles_put_1",
                (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
                        "org.apache.struts.taglib.tiles.PutTag"));
        tagLookup.put("_jspx_th_bean_message_0",
                (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                        "org.apache.struts.taglib.bean.MessageTag"));
        tagLookup.put("_jspx_th_ibmcommon_info_0",
                (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
                        "com.ibm.ws.console.taglib.common.InfoTag"));
        return tagLookup;
    }

    /**
     * Returns each handler under the same pool key it was borrowed with; a key mismatch with
     * initTaglibLookup would leave one pool short and overfill another.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagLookup) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
                (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_2"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
                (PluginInformationTag) tagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
                (DetectLocaleTag) tagLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944",
                (HtmlTag) tagLookup.get("_jspx_th_html_html_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-141451699",
                (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
                (PutTag) tagLookup.get("_jspx_th_tiles_put_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                (InsertTag) tagLookup.get("_jspx_th_tiles_insert_1"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
                (PutTag) tagLookup.get("_jspx_th_tiles_put_1"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                (MessageTag) tagLookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
                (InfoTag) tagLookup.get("_jspx_th_ibmcommon_info_0"));
    }

    /**
     * Runs the locale-detection tag with no parent and no body; returns true when its end tag asks
     * to skip the rest of the page.
     */
    private boolean detectLocale(HashMap tagLookup, PageContext pageContext)
            throws Throwable {
        DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) tagLookup
                .get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Inserts vboxLayout.jsp under the given parent and fills its list attribute through putList;
     * returns true when either the put or the insert end tag asks to skip the page.
     */
    private boolean insertVboxLayout(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        InsertTag _jspx_th_tiles_insert_1 = (InsertTag) tagLookup
                .get("_jspx_th_tiles_insert_1");
        _jspx_th_tiles_insert_1.setPageContext(pageContext);
        _jspx_th_tiles_insert_1.setParent((Tag) parent);
        _jspx_th_tiles_insert_1.setPage("/secure/layouts/vboxLayout.jsp");
        // Flush is set, so the buffered output is flushed before the vbox page is inserted.
        _jspx_th_tiles_insert_1.setFlush(true);
        int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1.doStartTag();
        if (_jspx_eval_tiles_insert_1 != Tag.SKIP_BODY) {
            do {
                out.write(__INDENT_8);
                if (putList(tagLookup, _jspx_th_tiles_insert_1, pageContext))
                    return true;
                out.write(__INDENT_4);
                int evalDoAfterBody = _jspx_th_tiles_insert_1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_tiles_insert_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes the page-scoped contentList bean to the enclosing insert as its list attribute. The
     * bean must already be in page scope, which the useAttribute call for contentList in
     * _jspService ensures.
     */
    private boolean putList(HashMap tagLookup, JspTag _jspx_th_tiles_insert_1,
            PageContext pageContext) throws Throwable {
        PutTag _jspx_th_tiles_put_1 = (PutTag) tagLookup
                .get("_jspx_th_tiles_put_1");
        _jspx_th_tiles_put_1.setPageContext(pageContext);
        _jspx_th_tiles_put_1.setParent((Tag) _jspx_th_tiles_insert_1);
        _jspx_th_tiles_put_1.setName("list");
        _jspx_th_tiles_put_1.setBeanName("contentList");
        _jspx_th_tiles_put_1.setBeanScope("page");
        _jspx_th_tiles_put_1.doStartTag();
        if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the text for wsc.field.help.label through the shared MessageTag handler; this and the
     * message helpers below differ only in the resource key, and each returns true when the tag
     * asks to skip the page.
     */
    private boolean helpLabelMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Alt text for the help portlet toggle icon, written inside the attribute that
     * __ALT_ATTRIBUTE_START opens.
     */
    private boolean expandCollapseMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Heading for the field-help section of the help panel.
     */
    private boolean fieldHelpLabelMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.field");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Default field-help text, written inside the fieldHelpPortlet div until the browser replaces
     * it.
     */
    private boolean noInfoMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.noinfo");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Heading above the page-help link, rendered only when fieldHelp is set.
     */
    private boolean pageHelpLabelMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.page");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Heading of the suggested-resources list built from additionalInfo.
     */
    private boolean suggestedResourcesMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.suggested.resources");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Heading of the command-assistance section.
     */
    private boolean caLinkHeaderMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link.header");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Text of the link that calls loadCAWindow with the encoded user id.
     */
    private boolean caLinkMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Heading of the task-help section.
     */
    private boolean tasksLabelMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.tasks");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Alt text for the task-help arrow icon; it reuses the same key as the portlet toggle.
     */
    private boolean taskExpandCollapseMessage(HashMap tagLookup, JspTag parent,
            PageContext pageContext) throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Text of the task-help link that loads the topic into the task-help iframe.
     */
    private boolean tasksLinkMessage(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) tagLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.tasks.link");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

}
