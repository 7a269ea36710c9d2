/*
 * Renders the heading block of a page for moving a service class. It also keeps the console's
 * session breadcrumb trail in step with the user's navigation. One call to _jspService does all
 * the work: it reads Tiles attributes and form bean properties, saves or restores the form's
 * context in the session, takes plugin data out of an image attribute and derives a help page id.
 * It then updates three parallel 15-slot breadcrumb arrays and writes the title, instruction text
 * and help link. Tag handlers come from a per-request map that initTaglibLookup builds and
 * cleanupTaglibLookup hands back, so both methods must use the same keys.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.core.form.AbstractDetailForm;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.regex.Pattern;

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

/**
 * Keeps no per-request state in fields; every value for a request lives in locals of _jspService,
 * and the static fields are only read after class setup.
 */
public final class _TransactionClassMoveTitle extends HttpJspBase
        implements JspClassInformation {

    /**
     * Tag library descriptors the page depends on, reported through getDependants. Each of the
     * five entries is a descriptor path followed by two further fields, separated by ^.
     */
    private static String[] dependants = new String[5];
    /**
     * Fixed text returned by getVersionInformation; nothing in this class changes it.
     */
    private static String classVersion = new String("unknown");
    /**
     * Reported by isDebugClassFile; always false here.
     */
    private static boolean isDebugClass = false;

    static {
        dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }

    /**
     * Returns the static array itself, shared by every caller, rather than a copy.
     */
    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return isDebugClass;
    }

    /**
     * Runs the whole page in order: tag setup, context bookkeeping, help id, breadcrumb update,
     * then output. Any tag whose doEndTag returns SKIP_PAGE makes the method return at once. Any
     * other Throwable goes to the page's error handling. The finally block always releases the
     * page context and returns pooled handlers.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response) throws IOException,
            ServletException {

        // Declared before the try so that the catch and finally blocks can still reach the
        // factory, context and writer when setup fails part way.
        JspFactory jspxFactory = null;
        PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        JspWriter out = null;
        // Handlers are borrowed before the try begins; the finally block passes this same map to
        // cleanupTaglibLookup so every borrowed handler goes back to the pool.
        HashMap tagHandlerLookup = initTaglibLookup(request);
        JspWriter _jspx_out = null;
        PageContext _jspx_page_context = null;

        try {
            jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");

            // Arguments are: no error page URL, a session is required, an 8192-char buffer, and
            // autoflush on. The session obtained here holds all context and breadcrumb state used
            // below.
            pageContext = jspxFactory.getPageContext(this, request, response, null, true, 8192,
                    true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // These writes reproduce blank template text between directives and carry no data, but
            // they keep the markup spacing of the response.
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(THREE_NEWLINES);
            out.write(TWO_NEWLINES);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(FOUR_NEWLINES);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
            // All eight tiles:useAttribute blocks reuse the one pooled handler stored under key
            // _0. Each block resets the page context, parent, name and classname before its
            // start/end pair, so nothing from the previous attribute carries over.
            _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("objectTypeImage");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String objectTypeImage = null;
            // The tag publishes the Tiles attribute under its own name; findAttribute searches
            // page, request, session and application scope in that order and yields null when none
            // holds it.
            objectTypeImage = (java.lang.String) pageContext.findAttribute("objectTypeImage");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
            _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_1.setParent(null);
            _jspx_th_tiles_useAttribute_1.setName("collectionLink");
            _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_1.doStartTag();
            if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String collectionLink = null;
            // collectionLink and includeLink are read into locals like the others, but none of the
            // logic below depends on them.
            collectionLink = (java.lang.String) pageContext.findAttribute("collectionLink");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_2 = null;
            _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_2.setParent(null);
            _jspx_th_tiles_useAttribute_2.setName("includeLink");
            _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_2.doStartTag();
            if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String includeLink = null;
            includeLink = (java.lang.String) pageContext.findAttribute("includeLink");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_3 = null;
            _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_3.setParent(null);
            _jspx_th_tiles_useAttribute_3.setName("titleKey");
            _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_3.doStartTag();
            if (_jspx_th_tiles_useAttribute_3.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String titleKey = null;
            // titleKey is fetched here, but the heading text later comes from the fixed key
            // serviceclass.move.title.
            titleKey = (java.lang.String) pageContext.findAttribute("titleKey");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_4 = null;
            _jspx_th_tiles_useAttribute_4 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_4.setParent(null);
            _jspx_th_tiles_useAttribute_4.setName("instanceDetails");
            _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_4.doStartTag();
            if (_jspx_th_tiles_useAttribute_4.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String instanceDetails = null;
            // instanceDetails is not display text. It is the name of a form bean property whose
            // value later becomes the breadcrumb description.
            instanceDetails = (java.lang.String) pageContext.findAttribute("instanceDetails");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_5 = null;
            _jspx_th_tiles_useAttribute_5 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_5.setParent(null);
            _jspx_th_tiles_useAttribute_5.setName("instanceDescription");
            _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_5.doStartTag();
            if (_jspx_th_tiles_useAttribute_5.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String instanceDescription = null;
            // instanceDescription is a message key; the bean:message tag near the end prints its
            // localized text as the instruction paragraph.
            instanceDescription = (java.lang.String) pageContext.findAttribute("instanceDescription");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_6 = null;
            _jspx_th_tiles_useAttribute_6 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_6.setParent(null);
            _jspx_th_tiles_useAttribute_6.setName("formName");
            _jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_6.doStartTag();
            if (_jspx_th_tiles_useAttribute_6.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String formName = null;
            // formName names the form bean that every bean:define below reads. It is also the
            // source of pageId, and the help-id code calls methods on it without a null check, so
            // this attribute must be present.
            formName = (java.lang.String) pageContext.findAttribute("formName");
            out.write(NEWLINE);

            // Tag: tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_7 = null;
            _jspx_th_tiles_useAttribute_7 = (UseAttributeTag) tagHandlerLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_7.setParent(null);
            _jspx_th_tiles_useAttribute_7.setName("displayName");
            _jspx_th_tiles_useAttribute_7.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_7.doStartTag();
            if (_jspx_th_tiles_useAttribute_7.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.String displayName = null;
            // displayName is used as a message key; its localized text is the fallback breadcrumb
            // description when the form's description is empty.
            displayName = (java.lang.String) pageContext.findAttribute("displayName");
            out.write(NEWLINE);

            // Tag: bean:define
            DefineTag _jspx_th_bean_define_0 = null;
            // Reuses pooled define handler _0, resetting id, name and property each time. The
            // perspective bean is fetched from the form's perspective property.
            _jspx_th_bean_define_0 = (DefineTag) tagHandlerLookup
                    .get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_0.setPageContext(pageContext);
            _jspx_th_bean_define_0.setParent(null);
            _jspx_th_bean_define_0.setId("perspective");
            _jspx_th_bean_define_0.setName(formName != null ? formName.toString() : null);
            _jspx_th_bean_define_0.setProperty("perspective");
            _jspx_th_bean_define_0.doStartTag();
            if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.Object perspective = null;
            perspective = pageContext.findAttribute("perspective");
            out.write(TWO_NEWLINES);

            // Tag: bean:define
            DefineTag _jspx_th_bean_define_1 = null;
            // Same pooled handler, now reading the form's action property. That value decides
            // below whether the page counts as a New or Add step in the breadcrumb trail.
            _jspx_th_bean_define_1 = (DefineTag) tagHandlerLookup
                    .get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_1.setPageContext(pageContext);
            _jspx_th_bean_define_1.setParent(null);
            _jspx_th_bean_define_1.setId("newapply");
            _jspx_th_bean_define_1.setName(formName != null ? formName.toString() : null);
            _jspx_th_bean_define_1.setProperty("action");
            _jspx_th_bean_define_1.doStartTag();
            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.Object newapply = null;
            newapply = pageContext.findAttribute("newapply");
            out.write(NEWLINE);
            java.lang.String action = null;
            // Concatenating with an empty string turns a missing action into the text null, which
            // matches neither New nor Add, so such a request takes the search or page-id branches
            // later.
            action = "" + newapply;
            out.write(TWO_NEWLINES);

            // Tag: bean:define
            DefineTag _jspx_th_bean_define_2 = null;
            // Uses its own pooled handler, on which no property is ever set, so this define
            // exposes the form bean itself rather than one of its properties.
            _jspx_th_bean_define_2 = (DefineTag) tagHandlerLookup
                    .get("_jspx_th_bean_define_1");
            _jspx_th_bean_define_2.setPageContext(pageContext);
            _jspx_th_bean_define_2.setParent(null);
            _jspx_th_bean_define_2.setId("cntxt");
            _jspx_th_bean_define_2.setName(formName != null ? formName.toString() : null);
            _jspx_th_bean_define_2.doStartTag();
            if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.Object cntxt = null;
            cntxt = pageContext.findAttribute("cntxt");
            out.write(NEWLINE);

            // identify context
            java.lang.String contextId = "";
            // All five values start as empty strings, so a failure in the block below leaves
            // non-null defaults rather than nulls.
            java.lang.String sessionRefId = "";
            java.lang.String sessionResourceUri = "";
            java.lang.String contextRefId = "";
            java.lang.String contextResourceUri = "";
            // Any exception here, for instance when cntxt is null or not an AbstractDetailForm, is
            // swallowed. In that case contextId is still the empty string, which is not null, so
            // the first branch below then stores empty context, ref and resource values in the
            // session.
            try {
                AbstractDetailForm asdform = (AbstractDetailForm) cntxt;
                contextId = asdform.getContextId();
                contextRefId = asdform.getRefId();
                sessionRefId = (java.lang.String) session.getAttribute("theref");
                contextResourceUri = asdform.getResourceUri();
                sessionResourceUri = (java.lang.String) session.getAttribute("theresource");
            } catch (Exception e) {
            }
            // A non-null context id from the form wins and is saved with its ref id and resource
            // URI. A null id means the form carries none, so all three are restored from the
            // session. In the first branch, sessionRefId and sessionResourceUri still hold the
            // values the session had before this request, and the Referer rewriting below uses
            // those older values.
            if (contextId != null) {
                session.setAttribute("thecontext", contextId);
                session.setAttribute("theref", contextRefId);
                session.setAttribute("theresource", contextResourceUri);
            } else {
                contextId = (java.lang.String) session.getAttribute("thecontext");
                sessionRefId = (java.lang.String) session.getAttribute("theref");
                sessionResourceUri = (java.lang.String) session.getAttribute("theresource");
            }

            out.write(IMPORTANT_ANCHOR);
            // Each helper returns true when its tag's doEndTag asks to skip the rest of the page,
            // so the service method stops writing output at that point.
            if (invokeDetectLocaleTag(tagHandlerLookup, pageContext))
                return;
            out.write(NEWLINE);
            if (invokeErrorsTag(tagHandlerLookup, pageContext))
                return;
            out.write(TITLE_ANCHOR);
            java.lang.String pluginId = "";
            java.lang.String pluginContextRoot = "";
            boolean pluginFound = false;
            // Splits plugin data off the end of the image attribute. pluginId= is checked first,
            // and pluginContextRoot= only when no pluginId= is present. For example,
            // icon.gifpluginId=abc has index 8, so pluginId becomes abc and objectTypeImage
            // becomes icon.gif. A marker at position 0 leaves the image empty.
            if (objectTypeImage != "") {
                int index = objectTypeImage.indexOf("pluginId=");
                if (index >= 0) {
                    // The offset of 9 is the length of pluginId=, so the substring starts just
                    // after the equals sign and runs to the end of the attribute.
                    pluginId = objectTypeImage.substring(index + 9);
                    pluginFound = true;
                    if (index != 0) {
                        objectTypeImage = objectTypeImage.substring(0, index);
                    }
                    else
                        objectTypeImage = "";
                } else {
                    index = objectTypeImage.indexOf("pluginContextRoot=");
                    if (index >= 0) {
                        // The offset of 18 is the length of pluginContextRoot=, so only the value
                        // after the marker is kept.
                        pluginContextRoot = objectTypeImage.substring(index + 18);
                        pluginFound = true;
                        if (index != 0) {
                            objectTypeImage = objectTypeImage.substring(0, index);
                        } else
                            objectTypeImage = "";
                    }
                }
            }
            // Plugin information is set only when a marker was found. The value that was not found
            // stays the empty string, never null, so both setters receive a string.
            if (pluginFound) {
                out.write(NEWLINE);

                // Tag: ibmcommon:setPluginInformation
                PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = null;
                _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) tagHandlerLookup
                        .get("_jspx_th_ibmcommon_setPluginInformation_0");
                _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
                _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
                _jspx_th_ibmcommon_setPluginInformation_0
                        .setPluginIdentifier(pluginId != null ? pluginId.toString() : null);
                _jspx_th_ibmcommon_setPluginInformation_0
                        .setPluginContextRoot(pluginContextRoot != null ? pluginContextRoot
                                .toString() : null);
                _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
                if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                out.write(NEWLINE);
            }
            out.write(TWO_NEWLINES);

            // help page id derived from the form name
            java.lang.String localeLanguage = "";
            // Builds the help page id from the form name. For example,
            // com.x.ServiceClassDetailForm has its last dot at index > 0, giving
            // ServiceClassDetailForm, then ServiceClass after the suffix is stripped, so the id is
            // ServiceClass.move. A name with no dot such as FooDetailForm gives Foo.move. Any
            // other name is used unchanged.
            java.lang.String helpName = "DetailForm";
            java.lang.String instructionSuffix = "";
            java.lang.String pageId;
            // Only a dot after position 0 counts. A name starting with a dot, or with no dot at
            // all, falls through to the suffix test on the whole name.
            int helpNameLoc = formName.lastIndexOf('.');
            if (helpNameLoc > 0) {
                java.lang.String helpClassName = formName.substring(helpNameLoc + 1);
                if (helpClassName.endsWith(helpName)) {
                    helpClassName = helpClassName.substring(0, helpClassName.length()
                            - helpName.length());
                }
                pageId = helpClassName + ".move";
            } else if (formName.endsWith(helpName)) {
                java.lang.String helpClassName = formName.substring(0, formName.length()
                        - helpName.length());
                pageId = helpClassName + ".move";
            } else {
                pageId = formName;
            }

            out.write(INDENT_BEFORE_TITLE);

    // ===============================================================
    // init controls
    // ================================================================

            MessageResources resources =
                    (MessageResources) application
                    .getAttribute("org.apache.struts.action.MESSAGE");
            // The message resources are read from the Struts application attribute that holds the
            // default bundle. Every lookup below uses the request's locale.
            java.lang.String titleMsg = resources.getMessage(request.getLocale(),
                    "serviceclass.move.title");
            // now we have a title

            java.lang.String newButton = resources.getMessage(request.getLocale(), "button.new");
            java.lang.String addButton = resources.getMessage(request.getLocale(), "button.add");
            // displayName serves as the key here, so the fallback description is whatever text the
            // bundle maps to that attribute value.
            java.lang.String defaultDescription = resources.getMessage(request.getLocale(),
                    displayName);
            java.lang.String description = "";

            out.write(INDENT_BEFORE_BUTTONS);
            out.write(INDENT_8);

            // Tag: bean:define
            DefineTag _jspx_th_bean_define_3 = null;
            // Reads the form property named by instanceDetails into a bean called description; the
            // pooled define handler _0 is reset again for this fourth use.
            _jspx_th_bean_define_3 = (DefineTag) tagHandlerLookup
                    .get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_3.setPageContext(pageContext);
            _jspx_th_bean_define_3.setParent(null);
            _jspx_th_bean_define_3.setId("description");
            _jspx_th_bean_define_3.setName(formName != null ? formName.toString() : null);
            _jspx_th_bean_define_3
                    .setProperty(instanceDetails != null ? instanceDetails.toString() : null);
            _jspx_th_bean_define_3.doStartTag();
            if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE)
                return;
            java.lang.Object description3 = null;
            description3 = pageContext.findAttribute("description");
            out.write(INDENT_8);
            // Concatenation turns an absent value into the text null. So only a property that
            // holds an empty string falls back to defaultDescription below.
            description = "" + description3;

            out.write(INDENT_8);

            if (description.equals("")) {
                out.write(INDENT_8);
                description = defaultDescription;
            }
            out.write(INDENT_BEFORE_NAV);
            java.lang.String editAction = "";
            java.lang.String tmpStr = "";
            java.lang.String referUrlParms = "";
            java.lang.String requestUrlParms = "";
            java.lang.String refUrlBase = "";
            java.lang.String tmp2 = "";

            // Starts as the bare request URI and gains the query string further down when one
            // exists. The browse, search and show markers are looked for in this URL.
            String myappUrl = request.getRequestURI();
            // Holds the HTTP method, not a URL; it is only compared with get to decide whether a
            // New or Add step renames the breadcrumb.
            String this_url = request.getMethod();
            String refUrl;
            // Without a Referer header, the text badURL stands in for the referring page. That
            // text holds none of the URL markers tested later, so it never becomes a breadcrumb
            // link.
            if (request.getHeader("Referer") == null)
                refUrl = "badURL";
            else
                refUrl = request.getHeader("Referer");
            Pattern qmark = Pattern.compile("\\?");
            // Only amper is used, to split the referring query string into its name=value pieces.
            Pattern amper = Pattern.compile("&");
            // Splits the referring URL at its first ?; without a ?, both the base and the
            // parameter string stay empty.
            int uriParms = refUrl.indexOf("?");
            if (uriParms > -1) {
                requestUrlParms = refUrl.substring(uriParms + 1);
                refUrlBase = refUrl.substring(0, uriParms);
            }
            // Rewrites the referring URL's query so it carries the current context. Pieces keep
            // their order: the first one is assigned and later ones are appended after &. For
            // example, a.do?contextId=old&perspective=p1, with contextId c1 and request parameter
            // perspective p2, becomes a.do?contextId=c1&perspective=p2.
            if (refUrl.indexOf("contextId") > -1) {
                String[] urlAmper = amper.split(requestUrlParms);
                int numParms = urlAmper.length;
                for (int i = 0; i < numParms; i++) {
                    if (urlAmper[i].indexOf("contextId") > -1) {
                        String currentContextId = "contextId" + "=" + contextId;
                        // A null contextId keeps the referrer's original piece, so the rewrite
                        // never inserts contextId=null.
                        if (contextId != null) {
                            if (i == 0) {
                                referUrlParms = currentContextId;
                            } else {
                                referUrlParms += "&" + currentContextId;
                            }
                        } else {
                            if (i == 0) {
                                referUrlParms = urlAmper[i];
                            } else {
                                referUrlParms += "&" + urlAmper[i];
                            }
                        }
                    } else if (urlAmper[i].indexOf("refId") > -1) {
                        String currentRefId = "refId" + "=" + sessionRefId;
                        // The ref id comes from the value the session held before this request
                        // (see the context block above), not from the form.
                        if (sessionRefId != null) {
                            if (i == 0) {
                                referUrlParms = currentRefId;
                            } else {
                                referUrlParms += "&" + currentRefId;
                            }
                        } else {
                            if (i == 0) {
                                referUrlParms = urlAmper[i];
                            } else {
                                referUrlParms += "&" + urlAmper[i];
                            }
                        }
                    } else if (urlAmper[i].indexOf("perspective") > -1) {
                        String currentPerspective = "perspective" + "="
                                + request.getParameter("perspective");
                        // The perspective value is taken from the current request's parameters,
                        // and the original piece is kept when the request has none.
                        if (request.getParameter("perspective") != null) {
                            if (i == 0) {
                                referUrlParms = currentPerspective;
                            } else {
                                referUrlParms += "&" + currentPerspective;
                            }
                        } else {
                            if (i == 0) {
                                referUrlParms = urlAmper[i];
                            } else {
                                referUrlParms += "&" + urlAmper[i];
                            }
                        }
                    } else if (urlAmper[i].indexOf("resourceUri") > -1) {
                        String currentresourceUri = "resourceUri" + "=" + sessionResourceUri;
                        // Unlike the other cases, the test here is on the request's resourceUri
                        // parameter, but the value inserted is sessionResourceUri.
                        if (request.getParameter("resourceUri") != null) {
                            if (i == 0) {
                                referUrlParms = currentresourceUri;
                            } else {
                                referUrlParms += "&" + currentresourceUri;
                            }
                        } else {
                            if (i == 0) {
                                referUrlParms = urlAmper[i];
                            } else {
                                referUrlParms += "&" + urlAmper[i];
                            }
                        }
                    } else {
                        // Pieces that mention none of the four names pass through as they are.
                        if (i == 0) {
                            referUrlParms = urlAmper[i];
                        } else {
                            referUrlParms += "&" + urlAmper[i];
                        }
                    }
                }
                // The rebuilt referrer replaces refUrl, so every marker test and every breadcrumb
                // link below uses the rewritten form.
                refUrl = refUrlBase + "?" + referUrlParms;
            }
    // designate the EditAction button parms
            String requestString = request.getQueryString();
            // editAction is built only when this request has a query string; otherwise it stays
            // empty and never matches a marker. String concatenation writes any missing request
            // parameter as the literal text null.
            if (requestString != null) {
                String resuri = "&resourceUri" + "=" + request.getParameter("resourceUri");
                String theuri = "&contextId" + "=" + contextId;
                String thepers = "&perspective" + "=" + request.getParameter("perspective");
                String therefId = "&refId" + "=" + request.getParameter("refId");
                myappUrl = request.getRequestURI() + "?" + request.getQueryString();
                // When the referrer is already a .do? action, the EditAction link points at this
                // page's own URI. Otherwise the flags are appended to the referrer after a further
                // ?.
                if (refUrl.indexOf(".do?") > -1) {
                    editAction = request.getRequestURI() + "?" + "EditAction" + "=true" + therefId
                            + theuri + resuri + thepers;
                } else {
                    editAction = refUrl + "?" + "EditAction" + "=true" + therefId + theuri + resuri
                            + thepers;
                }
            }
    // designate the urls with navigational text
            int offNav = refUrl.indexOf("/ibm/console/secure/navigator.jsp");
            int offBan = refUrl.indexOf("/ibm/console/secure/banner.jsp");
            @SuppressWarnings("unused")
            int offLog = refUrl.indexOf("/ibm/console/secure/logon.do");
            int offLogf = refUrl.indexOf("/ibm/console/secure/logoff.do");
            int offClus = refUrl.indexOf("ClusterTopology.content.main");
            int offStat = refUrl.indexOf("status.jsp");
            if (offStat == -1) {
                offStat = refUrl.indexOf("statusTray.do");
            }
            int offEvents = refUrl.indexOf("events.content.main");
            if (offEvents == -1) {
                offEvents = refUrl.indexOf("configproblems.content.main");
            }
            int offEventColl = refUrl.indexOf("eventCollection.do");
            if (offEventColl == -1) {
                offEventColl = refUrl.indexOf("configProbCollection.do");
            }
            // These markers are searched in the current page's URL rather than the referrer. They
            // drive the search and show branch of the breadcrumb logic.
            int offTable = myappUrl.indexOf("browseServersAction=");
            int offTab = myappUrl.indexOf("browseNodesAction=");
            int offSearch = myappUrl.indexOf("quickSearchState=");
            int offShow = myappUrl.indexOf("show=");
            int offScopeShow = myappUrl.indexOf("scopeShow=");

    // pop or push?
            int tcount = 0;
            int xcount = 0;
            java.lang.String prev = "push";
            // stackDepth must match the length of the session arrays; every loop below indexes
            // slots 0 to 14 on that basis.
            int stackDepth = 15;
            java.lang.String blankLinks[] = { "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", };
            java.lang.String blankNames[] = { "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", };
            java.lang.String blankPageIds[] = { "", "", "", "", "", "", "", "", "", "", "", "", "",
                    "", "", };
            // Arriving from the navigator, banner, logoff or cluster topology page starts a fresh
            // trail. All three arrays become 15 empty strings and the saved context, ref and
            // resource are cleared.
            if (offNav > -1 || offBan > -1 || offLogf > -1 || offClus > -1) {
                session.setAttribute("bcnames", blankNames);
                session.setAttribute("bclinks", blankLinks);
                session.setAttribute("bcpageid", blankPageIds);
                // And also get rid of the context and ref
                session.setAttribute("thecontext", "");
                session.setAttribute("theref", "");
                session.setAttribute("theresource", "");
                session.removeAttribute("goodpriorpage");
            }

            // All three arrays must already be in the session with at least 15 non-null entries.
            // Nothing here creates them except the reset branch above.
            java.lang.String breadLinks[] = (java.lang.String[]) session.getAttribute("bclinks");
            java.lang.String breadNames[] = (java.lang.String[]) session.getAttribute("bcnames");
            java.lang.String breadPageIds[] = (java.lang.String[]) session.getAttribute("bcpageid");
            // depth of the stack is the first empty name; stays 0 when none is empty
            for (int i = 0; i < stackDepth; i++) {
                // For example, names {Servers, Move, empty, ...} give tcount 2. A full trail of 15
                // names also leaves tcount at 0.
                if (breadNames[i].equals("")) {
                    tcount = i;
                    break;
                }
            }
            // A New step that follows another New step replaces it. The slot holding the earlier
            // New becomes xcount, and names and page ids are cleared from there up, along with
            // links above it. For example, names {Servers, Move, New} give tcount 3 and xcount 2.
            if (action.equalsIgnoreCase("New")) {
                if (tcount > 0 && breadNames[tcount - 1].equals(newButton)) {
                    prev = "pop";
                    xcount = tcount - 1;
                    for (int j = xcount; j < stackDepth; j++) {
                        breadNames[j] = "";
                        breadPageIds[j] = "";
                        // The link at xcount itself is kept, because the pop case below may
                        // refresh it rather than lose it.
                        if (xcount != j) {
                            breadLinks[j] = "";
                        }
                    }
                }
                // On a non-GET request, the slot is named with the localized button label instead
                // of the form's description.
                if (!this_url.equalsIgnoreCase("get")) {
                    description = newButton;
                }
            } else if (action.equalsIgnoreCase("Add")) {
                // Same rule as New, using the localized Add label, so repeated Add steps do not
                // stack up.
                if (tcount > 0 && breadNames[tcount - 1].equals(addButton)) {
                    prev = "pop";
                    xcount = tcount - 1;
                    for (int j = xcount; j < stackDepth; j++) {
                        breadNames[j] = "";
                        breadPageIds[j] = "";
                        if (xcount != j) {
                            breadLinks[j] = "";
                        }
                    }
                }
                if (!this_url.equalsIgnoreCase("get")) {
                    description = addButton;
                }

            } else if ((offSearch > 0) || (offShow > 0) || (offScopeShow > 0)) {
                if ((offTable < 0) && (offTab < 0)) {
                    prev = "pop";
                    if (tcount > 0) {
                        // With an empty trail there is no top slot, so xcount stays 0. The
                        // pop-case refresh below then does nothing, because tcount minus xcount is
                        // 0.
                        xcount = tcount - 1;
                    } else {
                        xcount = tcount;
                    }
                }
            } else {
                for (int i = 0; i < tcount; i++) {
    // first check to see if the current pageId is in the stack. If so
    // we are going back to a prior page.
                    if ((pageId.equals(breadPageIds[i]))) {
                        // The page is already at slot i, so the trail is cut back to it. The link
                        // at slot i is kept, and everything above that slot is cleared.
                        xcount = i;
                        for (int j = xcount; j < stackDepth; j++) {
                            breadNames[j] = "";
                            breadPageIds[j] = "";
                            if (xcount != j) {
                                breadLinks[j] = "";
                            }
                        }
                        prev = "pop";
                        break;
                    }
                }
            }
            if (!(prev.equals("pop"))) {
    // if we are here then the depth of the stack was from 0
    // to stackDepth -1
                xcount = tcount;
                // A slot's link is recorded one step late: the Referer of this page is the URL of
                // the page in the slot below. So with xcount 2, slot 1 gets its link now.
                if (xcount >= 1) {
                    // The previous link is replaced only when it holds none of the seven action
                    // markers, so a link that is already usable is never overwritten.
                    if ((breadLinks[xcount - 1].indexOf(".do?EditAction=true") < 0)
                            && (breadLinks[xcount - 1].indexOf(".do?forwardName=") < 0)
                            && (breadLinks[xcount - 1].indexOf(".do?action=") < 0)
                            && (breadLinks[xcount - 1].indexOf(".do?perspective=") < 0)
                            && (breadLinks[xcount - 1].indexOf("scopeShow=") < 0)
                            && (breadLinks[xcount - 1].indexOf("quickSearchState=") < 0)
                            && (breadLinks[xcount - 1].indexOf("show=") < 0)) {
                        if ((refUrl.indexOf(".do?EditAction=true") > -1)
                                || (refUrl.indexOf(".do?forwardName=") > -1)
                                || (refUrl.indexOf(".do?action=") > -1)
                                || (refUrl.indexOf(".do?perspective=") > -1)
                                || (refUrl.indexOf("scopeShow=") > -1)
                                || (refUrl.indexOf("quickSearchState=") > -1)
                                || (refUrl.indexOf("show=") > -1)) {
                            // The referrer is preferred. editAction is the second choice, and
                            // badURL marks a slot that has no usable link.
                            breadLinks[xcount - 1] = refUrl;
                        } else if ((editAction.indexOf(".do?EditAction=true") > -1)
                                || (editAction.indexOf(".do?forwardName=") > -1)
                                || (editAction.indexOf(".do?action=") > -1)
                                || (editAction.indexOf(".do?perspective=") > -1)
                                || (editAction.indexOf("scopeShow=") > -1)
                                || (editAction.indexOf("quickSearchState=") > -1)
                                || (editAction.indexOf("show=") > -1)) {
                            breadLinks[xcount - 1] = editAction;
                        } else
                            breadLinks[xcount - 1] = "badURL";
                    }
                } else {
                    // With an empty trail, this page goes into slot 0, and that same slot's link
                    // is the one checked and set.
                    if ((breadLinks[xcount].indexOf(".do?EditAction=true") < 0)
                            && (breadLinks[xcount].indexOf(".do?forwardName=") < 0)
                            && (breadLinks[xcount].indexOf(".do?action=") < 0)
                            && (breadLinks[xcount].indexOf(".do?perspective=") < 0)
                            && (breadLinks[xcount].indexOf("scopeShow=") < 0)
                            && (breadLinks[xcount].indexOf("quickSearchState=") < 0)
                            && (breadLinks[xcount].indexOf("show=") < 0)) {
                        if ((refUrl.indexOf(".do?EditAction=true") > -1)
                                || (refUrl.indexOf(".do?forwardName=") > -1)
                                || (refUrl.indexOf(".do?action=") > -1)
                                || (refUrl.indexOf(".do?perspective=") > -1)
                                || (refUrl.indexOf("scopeShow=") > -1)
                                || (refUrl.indexOf("quickSearchState=") > -1)
                                || (refUrl.indexOf("show=") > -1)) {
                            breadLinks[xcount] = refUrl;
                        } else if ((editAction.indexOf(".do?EditAction=true") > -1)
                                || (editAction.indexOf(".do?forwardName=") > -1)
                                || (editAction.indexOf(".do?action=") > -1)
                                || (editAction.indexOf(".do?perspective=") > -1)
                                || (editAction.indexOf("scopeShow=") > -1)
                                || (editAction.indexOf("quickSearchState=") > -1)
                                || (editAction.indexOf("show=") > -1)) {
                            breadLinks[xcount] = editAction;
                        } else
                            breadLinks[xcount] = "badURL";
                    }
                }
    // before we exit the push case, lets check for recursion
                for (int iD = 0; iD < xcount; iD++) {
                    // A link that appears again higher up the trail means the user has come back
                    // to an earlier page. The trail is then cut to just after the first
                    // occurrence, and this page takes slot iD+1.
                    java.lang.String c_path = breadLinks[iD];
                    for (int iF = iD + 1; iF < stackDepth; iF++) {
                        if (breadLinks[iF].equals(c_path)) {
                            for (int j = iD + 1; j < stackDepth; j++) {
                                breadNames[j] = "";
                                breadPageIds[j] = "";
                                // As with the other cuts, the link of the slot this page will take
                                // is kept while the names and page ids above it are cleared.
                                if ((iD + 1) != j) {
                                    breadLinks[j] = "";
                                }
                            }
                            prev = "pop";
                            xcount = iD + 1;
                            break;
                        }
                    }
                    // Only the first duplicate found is acted on; the outer loop stops once a cut
                    // has been made.
                    if (prev.equals("pop"))
                        break;
                }
            } else {
                // After a pop of exactly one level, the kept link at xcount is refreshed with the
                // same marker rules as the push case. A deeper jump leaves that link alone.
                if ((tcount - xcount) == 1) {
                    if ((breadLinks[xcount].indexOf(".do?EditAction=true") < 0)
                            && (breadLinks[xcount].indexOf(".do?forwardName=") < 0)
                            && (breadLinks[xcount].indexOf(".do?action=") < 0)
                            && (breadLinks[xcount].indexOf(".do?perspective=") < 0)
                            && (breadLinks[xcount].indexOf("scopeShow=") < 0)
                            && (breadLinks[xcount].indexOf("quickSearchState=") < 0)
                            && (breadLinks[xcount].indexOf("show=") < 0)) {
                        if ((refUrl.indexOf(".do?EditAction=true") > -1)
                                || (refUrl.indexOf(".do?forwardName=") > -1)
                                || (refUrl.indexOf(".do?action=") > -1)
                                || (refUrl.indexOf(".do?perspective=") > -1)
                                || (refUrl.indexOf("scopeShow=") > -1)
                                || (refUrl.indexOf("quickSearchState=") > -1)
                                || (refUrl.indexOf("show=") > -1)) {
                            breadLinks[xcount] = refUrl;
                        } else if ((editAction.indexOf(".do?EditAction=true") > -1)
                                || (editAction.indexOf(".do?forwardName=") > -1)
                                || (editAction.indexOf(".do?action=") > -1)
                                || (editAction.indexOf(".do?perspective=") > -1)
                                || (editAction.indexOf("scopeShow=") > -1)
                                || (editAction.indexOf("quickSearchState=") > -1)
                                || (editAction.indexOf("show=") > -1)) {
                            breadLinks[xcount] = editAction;
                        } else
                            breadLinks[xcount] = "badURL";
                    }
                }
            }
            out.write(INDENT_AFTER_NAV);

            // From status or event pages the arrays are stored as they are, and no name or page id
            // is written into slot xcount.
            if ((offEvents > -1) || (offStat > -1) || (offEventColl > -1)) {
                session.setAttribute("bcnames", breadNames);
                session.setAttribute("bclinks", breadLinks);
                session.setAttribute("bcpageid", breadPageIds);
            } else {
                // Otherwise this page claims slot xcount with its description and help page id.
                // Its link will be filled in when the next page reads this one as its Referer.
                breadNames[xcount] = description;
                breadPageIds[xcount] = pageId;
                session.setAttribute("bcnames", breadNames);
                session.setAttribute("bclinks", breadLinks);
                session.setAttribute("bcpageid", breadPageIds);
            }
            out.write(BREAD_CRUMB_START);
            // println adds a line separator after the localized title inside the heading element.
            out.println(titleMsg);
            out.write(BREAD_CRUMB_END);

            // Tag: bean:message
            MessageTag _jspx_th_bean_message_0 = null;
            // Prints the localized text for the instanceDescription key inside the instruction
            // paragraph opened by BREAD_CRUMB_END.
            _jspx_th_bean_message_0 = (MessageTag) tagHandlerLookup
                    .get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_0.setPageContext(pageContext);
            _jspx_th_bean_message_0.setParent(null);
            _jspx_th_bean_message_0
                    .setKey(instanceDescription != null ? instanceDescription.toString() : null);
            _jspx_th_bean_message_0.doStartTag();
            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(INDENT_6);

            // Tag: ibmcommon:info
            InfoTag _jspx_th_ibmcommon_info_0 = null;
            _jspx_th_ibmcommon_info_0 = (InfoTag) tagHandlerLookup
                    .get("_jspx_th_ibmcommon_info_0");
            _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
            _jspx_th_ibmcommon_info_0.setParent(null);
            _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image");
            // The help link's topic is the pageId derived from the form name, such as
            // ServiceClass.move.
            _jspx_th_ibmcommon_info_0.setTopic(pageId != null ? pageId.toString() : null);
            _jspx_th_ibmcommon_info_0.doStartTag();
            if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                return;
            out.write(INSTRUCTION_END);

    // drop the cached trace option maps from the session
            if (session.getAttribute("traceOptionValuesMap") != null) {
                // Both trace maps are removed together, but only when the values map is present.
                session.removeAttribute("traceOptionValuesMap");
                session.removeAttribute("traceGroupsMap");
            }

            out.write(MAIN_ANCHOR);
        } catch (Throwable t) {
            // A plain SkipPageException ends the page quietly. A WsSkipPageException logs its
            // stack trace only when tracing is on. Anything else is reported through the page
            // context.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // Buffered output is discarded first so the error output does not follow a
                // half-written page; an unbuffered writer cannot be cleared.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // The factory is null only when getDefaultFactory was never reached, and then there is
            // no context to release.
            if (jspxFactory != null)
                jspxFactory.releasePageContext(_jspx_page_context);
            // Runs even after an early SKIP_PAGE return, so every borrowed handler goes back to
            // the pool.
            cleanupTaglibLookup(request, tagHandlerLookup);
        }
    }

    // Tag handler pool
    private HashMap initTaglibLookup(HttpServletRequest request) {

        // Borrows one handler per key through getTagHandler. The second argument is the pool key,
        // and the third names the class used to obtain a handler. The map's keys are the names
        // _jspService looks up, and each handler here may serve several tags in turn.
        HashMap lookup = new HashMap();
        lookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                "org.apache.struts.taglib.tiles.UseAttributeTag"));
        lookup.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request,
                "org.apache.struts.taglib.bean.DefineTag_328496748",
                "org.apache.struts.taglib.bean.DefineTag"));
        lookup.put("_jspx_th_bean_define_1", (DefineTag) getTagHandler(request,
                "org.apache.struts.taglib.bean.DefineTag_-2073355832",
                "org.apache.struts.taglib.bean.DefineTag"));
        lookup.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request,
                "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
                "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        lookup.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag) getTagHandler(request,
                "com.ibm.ws.console.taglib.common.ErrorsTag_855270119",
                "com.ibm.ws.console.taglib.common.ErrorsTag"));
        lookup.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag) getTagHandler(
                request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
                "com.ibm.ws.console.taglib.common.PluginInformationTag"));
        lookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request,
                "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                "org.apache.struts.taglib.bean.MessageTag"));
        lookup.put("_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler(request,
                "com.ibm.ws.console.taglib.common.InfoTag_369059331",
                "com.ibm.ws.console.taglib.common.InfoTag"));
        return lookup;
    }

    /**
     * Returns each handler under the same pool key it was borrowed with. A key that does not match
     * initTaglibLookup exactly would leave that handler out of the pool.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap lookup) {

        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                (UseAttributeTag) lookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
                (DefineTag) lookup.get("_jspx_th_bean_define_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832",
                (DefineTag) lookup.get("_jspx_th_bean_define_1"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
                (DetectLocaleTag) lookup.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119",
                (ErrorsTag) lookup.get("_jspx_th_ibmcommon_errors_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
                (PluginInformationTag) lookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                (MessageTag) lookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
                (InfoTag) lookup.get("_jspx_th_ibmcommon_info_0"));
    }

    /**
     * Template text kept as char arrays and written with JspWriter.write(char[]), so no String is
     * converted on each request.
     */
    private static final char[] NEWLINE = "\n".toCharArray();

    private static final char[] THREE_NEWLINES = "\n\n\n".toCharArray();

    private static final char[] TWO_NEWLINES = "\n\n".toCharArray();

    private static final char[] FOUR_NEWLINES = "\n\n\n\n".toCharArray();

    /**
     * Writes the important anchor, which the locale and error tags follow.
     */
    private static final char[] IMPORTANT_ANCHOR = "\n\n\n    \n    \n<a name=\"important\"></a>\n"
            .toCharArray();

    private static final char[] TITLE_ANCHOR = "\n\n<a name=\"title\"></a>\n\n".toCharArray();

    private static final char[] INDENT_BEFORE_TITLE = "\n\n\n\n\n        ".toCharArray();

    private static final char[] INDENT_BEFORE_BUTTONS = "\n\n\n        ".toCharArray();

    private static final char[] INDENT_8 = "\n\n        ".toCharArray();

    private static final char[] INDENT_BEFORE_NAV = "\n\n\n\n\n\n        ".toCharArray();

    private static final char[] INDENT_AFTER_NAV = "\n\n\n\n        ".toCharArray();

    /**
     * Opens the bread-crumb heading into which the localized title is printed.
     */
    private static final char[] BREAD_CRUMB_START = "\n\n\n       <H1 id=\"bread-crumb\">\n\n        "
            .toCharArray();

    /**
     * Closes the heading and opens the instruction-text paragraph that INSTRUCTION_END later
     * closes.
     */
    private static final char[] BREAD_CRUMB_END = "\n\n\n        </H1>\n\n\n\n\n\n   <p class=\"instruction-text\">\n      "
            .toCharArray();

    private static final char[] INDENT_6 = "\n      ".toCharArray();

    private static final char[] INSTRUCTION_END = "\n   </p>\n\n\n\n\n".toCharArray();

    private static final char[] MAIN_ANCHOR = "\n\n\n\n<a name=\"main\"></a>\n\n".toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;

    /**
     * Sets up and runs the detectLocale tag with no parent. It returns true only when the tag's
     * end asks to skip the page, and the caller then returns at once.
     */
    private boolean invokeDetectLocaleTag(HashMap tagHandlerLookup, PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        // Tag: ibmcommon:detectLocale
        DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = null;
        _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) tagHandlerLookup
                .get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Same pattern for the errors tag, which runs right after detectLocale and before the title
     * anchor is written.
     */
    private boolean invokeErrorsTag(HashMap tagHandlerLookup, PageContext pageContext)
            throws Throwable {
        JspWriter out = pageContext.getOut();
        // Tag: ibmcommon:errors
        ErrorsTag _jspx_th_ibmcommon_errors_0 = null;
        _jspx_th_ibmcommon_errors_0 = (ErrorsTag) tagHandlerLookup
                .get("_jspx_th_ibmcommon_errors_0");
        _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_errors_0.setParent(null);
        _jspx_th_ibmcommon_errors_0.doStartTag();
        if (_jspx_th_ibmcommon_errors_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }
}
