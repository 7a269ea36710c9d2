/*
 * Renders a Dojo TabContainer with one ContentPane per PropertyItem in the Tiles list attribute
 * tabList, preselecting the pane whose label equals the defaultSelectedTab attribute. _jspService
 * writes the static char arrays in a fixed order and prints dynamic values between them: the
 * context path, tab labels, and tab attributes and types. The client script it emits maps each
 * label to its attribute and context type, so selecting a tab loads insertTileLayout.jsp into that
 * pane. Before the panes it sets a breadcrumb for the selected tab and adds workspace-change
 * warnings to the request's error messages. Tag handlers come from a per-request map that
 * initTaglibLookup builds and cleanupTaglibLookup hands back in finally.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.breadcrumbs.BreadcrumbHelper;
import com.ibm.ws.console.core.breadcrumbs.impl.BreadcrumbImpl;
import com.ibm.ws.console.core.error.IBMErrorMessage;
import com.ibm.ws.console.core.error.IBMErrorMessages;
import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.core.utils.ConsoleUtils;
import com.ibm.ws.console.core.utils.StatusUtils;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.GetBreadcrumbsTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Vector;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _xdOperationsTabs extends HttpJspBase implements JspClassInformation {
    /**
     * Returned by getDependants; each entry names a tag library descriptor this page uses,
     * followed by further fields after a caret.
     */
    private static String[] dependants;

    private static String classVersion;

    private static boolean debugClassFile = false;

    /**
     * Consecutive pieces of the page markup and script. Where a piece stops inside a quoted value,
     * _jspService prints a dynamic value before writing the next piece. For example,
     * djConfigScript ends with src=" and dojoScripts starts with the rest of the path, with the
     * context path printed between them.
     */
    private static final char[] newline, metaTag, styleBlock, blankLines, fixUpDivStart, djConfigScript, dojoScripts, svgChartScript, helperScriptStart, ifLabelStart, attrAssign, ifLabelEnd, helperScriptMiddle, prevTabStart, prevTabCheck,
            prevTabEnd, setContentStart, setContentEnd, helperScriptEnd;

    public String[] getDependants() {
        return dependants;
    }

    public String getVersionInformation() {
        return classVersion;
    }

    public boolean isDebugClassFile() {
        return debugClassFile;
    }

    static {
        dependants = new String[5];
        dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
        dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    static {
        classVersion = new String("unknown");
    }

    static {
        newline = "\r\n".toCharArray();
    }

    static {
        metaTag = "\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n\r\n".toCharArray();
    }

    static {
        styleBlock = "\r\n\r\n<style>\r\n.fixUp { padding: 0.75em; }\r\n</style>\r\n\r\n".toCharArray();
    }

    static {
        blankLines = "\r\n\r\n".toCharArray();
    }

    static {
        fixUpDivStart = "\r\n\r\n<div class=\"fixUp\">\r\n\r\n".toCharArray();
    }

    static {
        djConfigScript = "\r\n\r\n<script type=\"text/javascript\">\r\n\tvar djConfig = { isDebug: false, parseWidgets: false, searchIds: [\"mainTabContainer\"]};\r\n</script>\r\n<script type=\"text/javascript\" src=\""
                .toCharArray();
    }

    static {
        dojoScripts = "/com.ibm.ws.console.dojo/dojo.js\"></script>\r\n<script type=\"text/javascript\">\r\n\tdojo.require(\"dojo.widget.TabContainer\");\r\n\tdojo.require(\"dojo.widget.ContentPane\");\r\n\tdojo.require(\"dojo.event.*\");\r\n</script>\r\n\r\n<script type=\"text/javascript\" language=\"JavaScript\"\r\n\tsrc=\""
                .toCharArray();
    }

    static {
        svgChartScript = "/com.ibm.ws.console.xdoperations/svgchart.js\"></script>\r\n\r\n".toCharArray();
    }

    static {
        // Defines reloadChart and disconnectTabs, then opens the body of getAttrIndex. The
        // per-label if statements are appended after it, and helperScriptMiddle closes the
        // function.
        helperScriptStart = "\r\n\r\n<script>\r\nthis.reloadChart = function (refId) {\r\n\tif (dojo.widget.byId(refId) && dojo.widget.byId(refId).scriptScope.reload)\r\n\t\tdojo.widget.byId(refId).scriptScope.reload();\r\n}\r\n\r\nthis.disconnectTabs = function () {\r\n\tvar reportingTab = dojo.widget.byId(\"nav.reporting\");\r\n\tif (reportingTab) {\r\n\t\tif (reportingTab.scriptScope)\r\n\t\t\treportingTab.scriptScope.disconnect();\r\n\t}\r\n}\r\n\r\n//Bug 9143: begin added functions to switch tabs manually\r\nfunction getAttrIndex(jsLabel) {\r\n  var attr = \"\";\r\n  "
                .toCharArray();
    }

    static {
        // ifLabelStart, attrAssign and ifLabelEnd together make one JavaScript test. For the map
        // entry nav.a to x they produce: if (jsLabel == "nav.a") { attr = "x"; }. A label with no
        // entry leaves attr as the empty string.
        ifLabelStart = " if (jsLabel == \"".toCharArray();
    }

    static {
        attrAssign = "\") {\r\n\t         attr = \"".toCharArray();
    }

    static {
        ifLabelEnd = "\";\r\n\t      }\r\n     ".toCharArray();
    }

    static {
        // Closes getAttrIndex and opens setMainTabContent. Its first step calls disconnectTabs,
        // and the per-tab blanking statements are written right after it.
        helperScriptMiddle = "\r\n\r\n  return attr;\r\n}\r\n\r\nfunction setMainTabContent () {\r\n\t//alert('xdOperationsTabs:setMainTabContent');\r\n\tdisconnectTabs();\r\n\t"
                .toCharArray();
    }

    static {
        // prevTabStart, prevTabCheck and prevTabEnd wrap one tab label twice. The resulting script
        // replaces that pane's content with an empty paragraph unless the label is
        // "nav.xd.summmary".
        prevTabStart = "\t\tvar prevTab = dojo.widget.byId(\"".toCharArray();
    }

    static {
        prevTabCheck = "\");\r\n\t\t\t//Double table entry issue\r\n\t\t\tif (prevTab && \"".toCharArray();
    }

    static {
        prevTabEnd = "\" != \"nav.xd.summmary\") { \r\n\t\t\t\tprevTab.setContent(\"<p></p>\"); \r\n\t\t\t}"
                .toCharArray();
    }

    static {
        // Ends just after var url = " so the context path can be printed before setContentEnd. A
        // URL is only built when getAttrIndex finds a non-empty context type for the selected
        // tab's widgetId plus "contextType".
        setContentStart = "\r\n\r\n\tvar mainTabContainer = dojo.widget.byId(\"mainTabContainer\");\r\n\tif (mainTabContainer) {\r\n   \t\tvar selectedTab = mainTabContainer.selectedChildWidget;\r\n   \t\tif (selectedTab && selectedTab.widgetId != \"nav.xd.summmary\") {\r\n\t\t\tvar refId = selectedTab.widgetId;\r\n\t\t\t//alert('xdOperationsTabs:found selected tab: ['+refId+']');\r\n\t\t\tvar attr = getAttrIndex(refId);\r\n\t\t\tvar contextType = getAttrIndex(refId+\"contextType\");\r\n\t\t\t\r\n\t\t\t//alert('xdOperationsTabs:attr: ['+attr+']');\r\n\t\t\t//alert('xdOperationsTabs:contextType: ['+contextType+']');\r\n\t\t\tif (contextType != \"\") {\r\n\t\t\t\tvar url = \""
                .toCharArray();
    }

    static {
        // Completes the URL with attr, contextType and scopeChanged=true and loads it into the
        // selected pane with setUrl. Exceptions thrown by setUrl are swallowed in the browser.
        setContentEnd = "/com.ibm.ws.console.xdoperations/insertTileLayout.jsp?attr=\" + attr + \"&contextType=\" + contextType + \"&scopeChanged=true\";\r\n\t\t\t\t//alert('xdOperationsTabs:url: ['+url+']');\r\n\t\t\t\ttry {\r\n\t\t\t\t\tif (refId != \"nav.xd.summmary\") {\r\n\t\t\t\t\t\t//alert('xdOperationsTabs:setting up new tab:['+refId+']');\r\n\t\t\t\t\t\t//alert('xdOperationsTabs:setting up new tab:['+url+']');\r\n\t\t\t\t\t\tselectedTab.setUrl(url);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t    //alert('xdOperationsTabs:skip reloading of tab:['+refId+']');\r\n\t\t\t\t\t}\r\n\t\t\t\t} catch (e) {}\r\n\t\t\t}\r\n   \t\t}\r\n   \t\t"
                .toCharArray();
    }

    static {
        // buildUpEvents connects the container's selectChild to setMainTabContent when the
        // container exists, and otherwise calls setMainTabContent directly. tearDownEvents removes
        // that connection. Both are registered through dojo.addOnLoad and dojo.addOnUnload.
        helperScriptEnd = "\r\n\t\t//dojo.event.disconnect(mainTabContainer, \"selectChild\", \"setMainTabContent\");\r\n\t}\r\n}\r\n\r\n\r\nfunction buildUpEvents() {\r\n\t//alert('xdOperationsTabs:buildUpEvents');\r\n\tvar mainTabContainer = dojo.widget.byId(\"mainTabContainer\");\r\n\tif (mainTabContainer) {\r\n\t\t//alert('xdOperationsTabs:connection to mainTabConainter');\r\n\t\t//load first tab when XD tab is selected\r\n\t\tdojo.event.connect(mainTabContainer, \"selectChild\", \"setMainTabContent\");\r\n\t\t//alert('xdOperationsTabs:connection to mainTabConainter done');\r\n\t} else {\r\n\t    //alert('xdOperationsTabs:already connected to mainTabContainer');\r\n\t\tsetMainTabContent();\r\n\t\t//alert('xdOperationsTabs:already connected to mainTabContainer done');\r\n\t}\t\t\r\n}\r\n\r\nfunction tearDownEvents() {\r\n\tvar tabContainer = dojo.widget.byId(\"mainTabContainer\");\r\n\tif (tabContainer) {\r\n\t\tdojo.event.disconnect(tabContainer, \"selectChild\", \"setMainTabContent\");\r\n\t}\r\n}\r\n\r\ndojo.addOnLoad(buildUpEvents);\r\ndojo.addOnUnload(tearDownEvents);\r\n//Bug 9143: end added functions to switch tabs manually\r\n</script>\r\n\r\n"
                .toCharArray();
    }

    /**
     * Set once per servlet instance when it is constructed, not once per request. Only its value
     * at that time decides whether the node sync message is added.
     */
    private boolean isDmgr = StatusUtils.isND();
    private static final char[] _jsp_string20; // "\r\n\r\n<div id=\"mainTabContainer\" ... selectedChild=\""
    private static final char[] _jsp_string21; // "\">\r\n\t"
    private static final char[] _jsp_string22; // "\r\n\t"
    private static final char[] _jsp_string23; // "\r\n\t\r\n\t\t<div id=\""
    private static final char[] _jsp_string24; // "\" style=\"display: none; overflow: auto;\" widgetId=\""
    private static final char[] _jsp_string25; // "\" dojoType=\"ContentPane\" label=\""
    private static final char[] _jsp_string26; // "\" scriptSeparation=\"false\" executeScripts=\"true\" refreshOnShow=\"false\" loadingMessage=\""
    private static final char[] _jsp_string27; // "\" adjustPaths=\"false\" cacheContent=\"false\">\r\n\t\t    "
    private static final char[] _jsp_string28; // "\r\n\t\t\t\t"
    private static final char[] _jsp_string29; // "\r\n\t\t\t"
    private static final char[] _jsp_string30; // "\r\n\t\t</div>\r\n\t"
    private static final char[] _jsp_string31; // "\r\n\t\t\t\r\n</div>\r\n"
    private static final char[] _jsp_string32; // "\r\n\r\n</div> "
    private static final char[] _jsp_string33; // "<!--the fixUp div -->"

    static {
        // Each tab pane below uses its label as both the div id and the Dojo widgetId. This is why
        // the emitted script can find panes with dojo.widget.byId(label), and why selectedChild
        // must hold a label.
        _jsp_string20 = "\r\n\r\n<div id=\"mainTabContainer\" dojoType=\"TabContainer\" style=\"width: 100%;\" doLayout=\"false\" selectedChild=\""
                .toCharArray();
    }

    static {
        _jsp_string21 = "\">\r\n\t".toCharArray();
    }

    static {
        _jsp_string22 = "\r\n\t".toCharArray();
    }

    static {
        _jsp_string23 = "\r\n\t\r\n\t\t<div id=\"".toCharArray();
    }

    static {
        _jsp_string24 = "\" style=\"display: none; overflow: auto;\" widgetId=\"".toCharArray();
    }

    static {
        _jsp_string25 = "\" dojoType=\"ContentPane\" label=\"".toCharArray();
    }

    static {
        // Followed by the localized please-wait text, which becomes the pane's loadingMessage
        // attribute.
        _jsp_string26 = "\" scriptSeparation=\"false\" executeScripts=\"true\" refreshOnShow=\"false\" loadingMessage=\"".toCharArray();
    }

    static {
        _jsp_string27 = "\" adjustPaths=\"false\" cacheContent=\"false\">\r\n\t\t    ".toCharArray();
    }

    static {
        _jsp_string28 = "\r\n\t\t\t\t".toCharArray();
    }

    static {
        _jsp_string29 = "\r\n\t\t\t".toCharArray();
    }

    static {
        _jsp_string30 = "\r\n\t\t</div>\r\n\t".toCharArray();
    }

    static {
        _jsp_string31 = "\r\n\t\t\t\r\n</div>\r\n".toCharArray();
    }

    static {
        _jsp_string32 = "\r\n\r\n</div> ".toCharArray();
    }

    static {
        _jsp_string33 = "<!--the fixUp div -->".toCharArray();
    }

    private static ProtectedFunctionMapper functionMapper = null;

    /**
     * Renders the whole page in one pass. Any early return caused by a tag's SKIP_PAGE result
     * still reaches the finally block, which releases the page context and returns the tag
     * handlers.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;

        JspWriter _jspx_out = null;
        // Built before the try block so that the finally block can always pass the same map to
        // cleanupTaglibLookup.
        HashMap _jspx_taghandlermap = initTaglibLookup(request);

        try {
            factory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on. Output past the buffer size is therefore sent to the
            // client before the page finishes.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(metaTag);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            out.write(newline);
            // Returns true when the locale tag asks to skip the rest of the page, so rendering
            // stops here.
            if (doDetectLocale0(_jspx_taghandlermap, pageContext)) {
                return;
            }

            out.write(styleBlock);
            // UseAttributeTag exposes the Tiles attribute under its own name, so the findAttribute
            // call below can read it. tabList must be non-null and hold PropertyItem objects;
            // otherwise the loops further down throw and the outer catch takes over.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("tabList");
            _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
            int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            List tabList = null;
            tabList = (List) pageContext.findAttribute("tabList");
            out.write(newline);
            // Fetches the same handler instance used just above. Name and class name are therefore
            // set again before doStartTag runs.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0_0.setParent(null);
            _jspx_th_tiles_useAttribute_0_0.setName("defaultSelectedTab");
            _jspx_th_tiles_useAttribute_0_0.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_0_0 = _jspx_th_tiles_useAttribute_0_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Must be non-null, because the tab loops call equals on it for every item.
            String selectedTab = null;
            selectedTab = (String) pageContext.findAttribute("defaultSelectedTab");
            out.write(blankLines);

            // The include flushes first, so everything written so far is committed. From here on,
            // clearBuffer in the outer catch can no longer take this output back.
            JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
            out.write(newline);
            JspRuntimeLibrary.include(request, response, "/com.ibm.ws.console.xdcore/styles/customDojoStyles.jsp", out, true);

            out.write(fixUpDivStart);
            if (doDetectLocale1(_jspx_taghandlermap, pageContext)) {
                return;
            }
            out.write(newline);
            com.ibm.ws.console.taglib.common.GetBreadcrumbsTag _jspx_th_ibmcommon_getBreadcrumbs_0 = (com.ibm.ws.console.taglib.common.GetBreadcrumbsTag) _jspx_taghandlermap
                    .get("_jspx_th_ibmcommon_getBreadcrumbs_0");
            _jspx_th_ibmcommon_getBreadcrumbs_0.setPageContext(pageContext);
            _jspx_th_ibmcommon_getBreadcrumbs_0.setParent(null);
            _jspx_th_ibmcommon_getBreadcrumbs_0.setName("bc");
            int _jspx_eval_ibmcommon_getBreadcrumbs_0 = _jspx_th_ibmcommon_getBreadcrumbs_0.doStartTag();
            if (_jspx_th_ibmcommon_getBreadcrumbs_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            List bc = null;
            bc = (List) pageContext.findAttribute("bc");

            // =============== dojo imports ===============
            out.write(djConfigScript);
            // Gives the script an absolute src under the application. For a context path of
            // /console, the script is loaded from /console/com.ibm.ws.console.dojo/dojo.js.
            out.print(request.getContextPath());
            out.write(dojoScripts);
            out.print(request.getContextPath());
            out.write(svgChartScript);

            // Set while the page renders and removed near the end. The removal runs only on the
            // normal path, so an early return or an exception leaves the attribute in the session.
            session.setAttribute("xd_bc_reset", "xdops");

            // The Struts message resources stored in application scope. They supply the breadcrumb
            // label here and the please-wait text later, both resolved with the request locale.
            MessageResources resources = ((MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE"));
            String bcObj = null;
            String bcLabel = null;
            // Maps each tab label to its attribute and each label + "contextType" to its type
            java.util.HashMap tabLabels = new java.util.HashMap();

            // Builds the data for getAttrIndex. An item labeled nav.a with attribute x and type t
            // adds nav.a mapped to x and nav.acontextType mapped to t. A later item with the same
            // label overwrites the earlier entries.
            for (Iterator iterator = tabList.iterator(); iterator.hasNext();) {
                PropertyItem propertyItem = (PropertyItem) iterator.next();
                String label = propertyItem.getLabel();

                String attrLabel = propertyItem.getAttribute();
                tabLabels.put(label, attrLabel);

                String type = propertyItem.getType();
                tabLabels.put(label + "contextType", type);

                String paneName = propertyItem.getRequired();

                // Records the Required value and the localized label of the matching tab for the
                // breadcrumb. If no label matches, bcObj and bcLabel stay null.
                if (selectedTab.equals(label)) {
                    bcObj = paneName;
                    bcLabel = resources.getMessage(request.getLocale(), label);
                }
            }

            out.write(helperScriptStart);
            // Iterates the HashMap, so the if statements do not come out in tab order. Order does
            // not matter because each key appears only once.
            for (java.util.Iterator j = tabLabels.keySet().iterator(); j.hasNext();) {
                String jsLabel = (String) j.next();
                out.write(ifLabelStart);
                out.print(jsLabel);
                out.write(attrAssign);
                out.print((String) tabLabels.get(jsLabel));
                out.write(ifLabelEnd);
            }

            out.write(helperScriptMiddle);

            // Runs in list order and writes one blanking block per tab. The blocks go into
            // setMainTabContent, so they run in the browser each time a tab is selected.
            for (Iterator iterator = tabList.iterator(); iterator.hasNext();) {
                PropertyItem propertyItem = (PropertyItem) iterator.next();
                String label = propertyItem.getLabel();
                // Place dummy content for each tab
                out.write(prevTabStart);
                out.print(label);
                out.write(prevTabCheck);
                out.print(label);
                out.write(prevTabEnd);
            }

            // Place content for selected tab
            out.write(setContentStart);
            out.print(request.getContextPath());
            out.write(setContentEnd);
            // With context path /console and bcObj paneX, this gives
            // /console/com.ibm.ws.console.xdoperations.forwardCmd.do?forwardName=paneX&WSC=true.
            String bcIntUrl = request.getContextPath() + "/com.ibm.ws.console.xdoperations.forwardCmd.do?forwardName=" + bcObj + "&WSC=true";
            BreadcrumbImpl bcImpl = new BreadcrumbImpl(bcLabel,
                    bcIntUrl,
                    bcLabel + bcIntUrl,
                    bcLabel + bcIntUrl);
            // Hands BreadcrumbHelper a list holding only the selected tab's breadcrumb. The third
            // and fourth constructor arguments are both the label followed by the URL.
            List tempbcList = new ArrayList();
            tempbcList.add(bcImpl);
            BreadcrumbHelper.setBreadcrumbTrail(request, tempbcList);

            // Place default content after event handler
            out.write(helperScriptEnd);

            // Content panes for each tab
            out.write(blankLines);
            // Failures from here through the pane loop are caught below and printed. The page then
            // still writes its closing markup.
            try {
                String pleaseWaitLbl = resources.getMessage(request.getLocale(), "trace.tree.pleaseWaitLabel");
                pleaseWaitLbl.replaceAll("'", "\\\\'");

                out.write(blankLines);
                WorkSpace ws = (WorkSpace) session.getAttribute("workspace");
                UserPreferenceBean pref = (UserPreferenceBean) session.getAttribute("prefsBean");
                // Change warnings are built only when the session workspace has modified entries.
                if (ws != null && ws.getModifiedList().size() > 0) {
                    // Read from the forward attribute, which the container sets only when this
                    // page was reached through a forward, else from the request URI.
                    String requestFile = (String) request.getAttribute("javax.servlet.forward.request_uri");
                    if (requestFile == null) {
                        requestFile = request.getRequestURI();
                    }
                    // No change messages on the sync and logoff pages
                    if (requestFile.indexOf("syncworkspace.do") == -1 && requestFile.indexOf("logoff.do") == -1) {
                        // Get resources required
                        Locale locale = (Locale) session.getAttribute(org.apache.struts.Globals.LOCALE_KEY);
                        MessageResources resource = ((MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE"));
                        // Only the presence of the session attribute counts; its value is never
                        // read.
                        int noWriteAccess = 0;
                        if (request.getSession().getAttribute("com.ibm.ws.console.core.ConfigFileHelper.noOverwrite") != null) {
                            // User has no write access
                            noWriteAccess = 1;
                        }
                        // Only users who may change the configuration and have write access get the messages
                        if ((!SecurityContext.isSecurityEnabled() || request.isUserInRole("administrator") || request.isUserInRole("adminsecuritymanager")
                                || request.isUserInRole("configurator")) && noWriteAccess == 0) {
                            // Resolved with the Struts session locale, not the request locale used
                            // for the labels above.
                            IBMErrorMessage saveMsg = IBMErrorMessages.createWarningMessage(locale, resource, "warning.config.changes.made", null);

                            IBMErrorMessage syncMsg = null;
                            // Defaults to "false" when the preference is absent. pref comes from
                            // the session and is read only in this branch.
                            if (pref.getProperty("System/workspace", "syncWithNodes", "false").equalsIgnoreCase("true")) {
                                syncMsg = IBMErrorMessages.createMessage(locale, resource, "warning.preferences.nodesync.disabled", null);
                            } else {
                                syncMsg = IBMErrorMessages.createMessage(locale, resource, "warning.preferences.nodesync.enabled", null);
                            }

                            IBMErrorMessage restartMessage = null;

                            if (ConsoleUtils.requiresServerRestart(ws.getModifiedList())) {
                                restartMessage = IBMErrorMessages.createWarningMessage(locale, resource, "info.restart.server", null);
                            }

                            // Existing messages from earlier processing are kept and appended
                            // after the new ones.
                            Object messages = request.getAttribute("com.ibm.ws.messages.error");
                            // Ignore request messages that are not of the expected type
                            if (messages == null || !(messages instanceof IBMErrorMessage[])) {
                                messages = new IBMErrorMessage[0];
                            }
                            IBMErrorMessage[] requestMessages = (IBMErrorMessage[]) messages;
                            // The resulting order is: save warning, then the sync message on a
                            // deployment manager, then the restart notice if needed, then the
                            // earlier messages. For example, with a restart needed and two earlier
                            // messages on a deployment manager, the array has five entries.
                            List listMessages = new Vector();
                            listMessages.add(saveMsg);

                            if (isDmgr) {
                                listMessages.add(syncMsg);
                            }
                            if (restartMessage != null)
                                listMessages.add(restartMessage);

                            listMessages.addAll(Arrays.asList(requestMessages));
                            requestMessages = (IBMErrorMessage[]) listMessages.toArray(new IBMErrorMessage[listMessages.size()]);
                            request.setAttribute("com.ibm.ws.messages.error", requestMessages);
                        }
                    }
                }

                out.write(blankLines);
                // Runs after the merged message array has been stored in the request.
                if (doErrors0(_jspx_taghandlermap, pageContext)) {
                    return;
                }
                out.write(blankLines);
                if (doInsert0(_jspx_taghandlermap, pageContext)) {
                    return;
                }
                out.write(_jsp_string20);
                out.print(selectedTab);
                out.write(_jsp_string21);
                // Counts panes as the loop runs; nothing in this page reads the count.
                int tabIndex = 0;
                out.write(_jsp_string22);
                for (Iterator iterator = tabList.iterator(); iterator.hasNext();) {
                    PropertyItem prop = (PropertyItem) iterator.next();
                    String propLabel = prop.getLabel();
                    String propPaneName = prop.getAttribute();

                    // Sets contextType for the selected tab before its tile is inserted later in
                    // the same iteration. An empty type leaves any existing attribute unchanged.
                    if (selectedTab.equals(propLabel)) {
                        String contextType = prop.getType();
                        if (!contextType.equals("")) {
                            request.setAttribute("contextType", prop.getType());
                        }

                    }
                    tabIndex++;

                    out.write(_jsp_string23);
                    out.print(propLabel);
                    out.write(_jsp_string24);
                    out.print(propLabel);
                    out.write(_jsp_string25);
                    // The same MessageTag instance is reused in every iteration. Its key is reset
                    // to the current label, so each pane label is the localized text for that key.
                    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_0.setPageContext(pageContext);
                    _jspx_th_bean_message_0.setParent(null);
                    _jspx_th_bean_message_0.setKey(propLabel);
                    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string26);
                    out.print(pleaseWaitLbl);
                    out.write(_jsp_string27);
                    // Content is inserted inline only for the selected tab and for
                    // "nav.xd.summmary", and only when the attribute is neither empty nor a single
                    // space. For tabs A (selected), nav.xd.summmary and C, pane C stays empty
                    // until the client script loads it with setUrl.
                    if ((selectedTab.equals(propLabel) || propLabel.equals("nav.xd.summmary")) && !propPaneName.equals(" ") && !propPaneName.equals("")) {
                        out.write(_jsp_string28);

                        // This is the same InsertTag instance that doInsert0 uses, so name and
                        // flush are set again on every use.
                        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap
                                .get("_jspx_th_tiles_insert_0");
                        _jspx_th_tiles_insert_0.setPageContext(pageContext);
                        _jspx_th_tiles_insert_0.setParent(null);
                        _jspx_th_tiles_insert_0.setName(propPaneName);
                        _jspx_th_tiles_insert_0.setFlush(true);
                        int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
                        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }

                        out.write(_jsp_string29);
                    }
                    out.write(_jsp_string30);
                }
                out.write(_jsp_string31);
            } catch (Exception e) {
                e.printStackTrace();
            }
            out.write(newline);
            session.removeAttribute("xd_bc_reset");
            out.write(_jsp_string32);
            out.write(_jsp_string33);
            out.write(newline);
        } catch (Throwable t) {
            // A skip-page signal ends rendering without error handling. The Ws variant prints its
            // stack trace only when tracing is enabled.
            if (t instanceof SkipPageException) {
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                }
                return;
            }
            // Discards only output still in the buffer; anything already flushed stays with the
            // client. The page context then handles the error.
            if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
                _jspx_out.clearBuffer();
            }
            if (pageContext != null) {
                pageContext.handlePageException(t);
            }

        } finally {

            // Runs on every exit path: normal end, early return, or exception.
            if (factory != null) {
                factory.releasePageContext(pageContext);
            }
            cleanupTaglibLookup(request, _jspx_taghandlermap);
        }
    }

    /**
     * Gets one handler per tag type from getTagHandler and maps it to the key the page uses. Every
     * use of a tag type within this request shares that one instance, which is why each use sets
     * all of its properties again.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_taghandlermap = new HashMap();
        _jspx_taghandlermap.put("_jspx_th_ibmcommon_detectLocale_0",
                (DetectLocaleTag) getTagHandler(
 						request, 
 						"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
 						"com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        _jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_0",
                (UseAttributeTag) getTagHandler(
 						request, 
 						"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
 						"org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_taghandlermap.put("_jspx_th_ibmcommon_getBreadcrumbs_0",
                (GetBreadcrumbsTag) getTagHandler(
 						request, 
 						"com.ibm.ws.console.taglib.common.GetBreadcrumbsTag_855270119",
 						"com.ibm.ws.console.taglib.common.GetBreadcrumbsTag"));
        _jspx_taghandlermap.put("_jspx_th_ibmcommon_errors_0",
                (ErrorsTag) getTagHandler(
 						request, 
 						"com.ibm.ws.console.taglib.common.ErrorsTag_855270119",
 						"com.ibm.ws.console.taglib.common.ErrorsTag"));
        _jspx_taghandlermap.put("_jspx_th_tiles_insert_0",
                (InsertTag) getTagHandler(
 						request, 
 						"org.apache.struts.taglib.tiles.InsertTag_-768982846",
 						"org.apache.struts.taglib.tiles.InsertTag"));
        _jspx_taghandlermap.put("_jspx_th_bean_message_0",
                (MessageTag) getTagHandler(
 						request, 
 						"org.apache.struts.taglib.bean.MessageTag_-1729453182",
 						"org.apache.struts.taglib.bean.MessageTag"));
        return _jspx_taghandlermap;
    }

    /**
     * Hands each handler back through putTagHandler under the same pool key it was fetched with.
     * The keys must match the ones in initTaglibLookup.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taghandlermap) {
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taghandlermap
                .get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.GetBreadcrumbsTag_855270119", (com.ibm.ws.console.taglib.common.GetBreadcrumbsTag) _jspx_taghandlermap
                .get("_jspx_th_ibmcommon_getBreadcrumbs_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (com.ibm.ws.console.taglib.common.ErrorsTag) _jspx_taghandlermap
                .get("_jspx_th_ibmcommon_errors_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-768982846", (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0"));
    }

    /**
     * Runs the shared DetectLocaleTag. Returns true when doEndTag answers SKIP_PAGE, telling the
     * caller to stop rendering.
     */
    private boolean doDetectLocale0(HashMap _jspx_taghandlermap, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taghandlermap.get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(_jspx_page_context);
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Does the same as doDetectLocale0 with the same handler instance, at the point just after the
     * fixUp div opens.
     */
    private boolean doDetectLocale1(HashMap _jspx_taghandlermap, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taghandlermap.get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(_jspx_page_context);
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Runs the ErrorsTag once. Returns true when the page must stop.
     */
    private boolean doErrors0(HashMap _jspx_taghandlermap, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        com.ibm.ws.console.taglib.common.ErrorsTag _jspx_th_ibmcommon_errors_0 = (com.ibm.ws.console.taglib.common.ErrorsTag) _jspx_taghandlermap.get("_jspx_th_ibmcommon_errors_0");
        _jspx_th_ibmcommon_errors_0.setPageContext(_jspx_page_context);
        _jspx_th_ibmcommon_errors_0.setParent(null);
        int _jspx_eval_ibmcommon_errors_0 = _jspx_th_ibmcommon_errors_0.doStartTag();
        if (_jspx_th_ibmcommon_errors_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Inserts the tile named operations.chart.status.messages, flushing first. Returns true when
     * the page must stop.
     */
    private boolean doInsert0(HashMap _jspx_taghandlermap, PageContext _jspx_page_context) throws Throwable {
        JspWriter out = _jspx_page_context.getOut();
        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(_jspx_page_context);
        _jspx_th_tiles_insert_0.setParent(null);
        _jspx_th_tiles_insert_0.setName("operations.chart.status.messages");
        _jspx_th_tiles_insert_0.setFlush(true);
        int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

}
