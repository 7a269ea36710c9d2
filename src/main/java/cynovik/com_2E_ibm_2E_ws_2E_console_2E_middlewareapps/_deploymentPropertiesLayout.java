package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
import com.ibm.ws.console.middlewareapps.util.MiddlewareAppsUtil;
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
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;

public final class _deploymentPropertiesLayout extends HttpJspBase
        implements JspClassInformation {
    private static String[] _jspx_dependants;

    private static String _jspx_classVersion;

    private static boolean _jspx_isDebugClassFile;

    private static final char[] _jsp_string1;

    private static final char[] _jsp_string2;

    private static final char[] _jsp_string3;

    private static final char[] _jsp_string4;

    private static final char[] _jsp_string5;

    private static final char[] _jsp_string6;

    private static final char[] _jsp_string7;

    private static final char[] _jsp_string8;

    private static final char[] _jsp_string9;

    private static final char[] _jsp_string10;

    private static final char[] _jsp_string11;

    private static final char[] _jsp_string12;

    private static final char[] _jsp_string13;

    private static final char[] _jsp_string14;

    private static final char[] _jsp_string15;

    private static final char[] _jsp_string16;

    private static final char[] _jsp_string17;

    private static final char[] _jsp_string18;

    private static final char[] _jsp_string19;

    private static final char[] _jsp_string20;

    private static final char[] _jsp_string21;

    private static final char[] _jsp_string22;

    private static final char[] _jsp_string23;

    private static final char[] _jsp_string24;

    private static final char[] _jsp_string25;

    private static final char[] _jsp_string26;

    private static final char[] _jsp_string27;

    private static final char[] _jsp_string28;

    private static final char[] _jsp_string29;

    private static final char[] _jsp_string30;

    private static final char[] _jsp_string31;

    private static final char[] _jsp_string32;

    private static final char[] _jsp_string33;

    private static final char[] _jsp_string34;

    private static final char[] _jsp_string35;

    private static final char[] _jsp_string36;

    private static final char[] _jsp_string37;

    private static final char[] _jsp_string38;

    private static final char[] _jsp_string39;

    private static final char[] _jsp_string40;

    private static final char[] _jsp_string41;

    private static final char[] _jsp_string42;

    private static final char[] _jsp_string43;

    private static final char[] _jsp_string44;

    private static final char[] _jsp_string45;

    private static final char[] _jsp_string46;

    private static final char[] _jsp_string47;

    private static final char[] _jsp_string48;

    private static final char[] _jsp_string49;

    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // Each entry holds a descriptor path, then a millisecond timestamp and a readable time,
        // separated by "^".
        _jspx_dependants = new String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
        _jspx_classVersion = new String("unknown");
        _jspx_isDebugClassFile = false;
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        _jsp_string3 = "<!-- Action Form = ".toCharArray();
        _jsp_string4 = " -->\r\n\r\n".toCharArray();
        _jsp_string5 = "\r\n\r\n<script language=\"JavaScript\">\r\nvar changing = false;\r\nvar selectedAvailableTargets; // Array of Currently Selected Available Targets\r\nvar selectedCurrentTargets; // Array of Currently Selected Deployment Targets\r\nvar availTargets;\r\nvar currentTargets;\r\nvar inited = false;\r\nvar filterValue;\r\nvar originalTargets;  // Array of All Targets Available Initially\r\n\r\nfunction initVars() {\r\n    if (inited) {\r\n        return;\r\n    }\r\n\r\n    changing = false;\r\n    selectedAvailableTargets = new Array(); // Currently Selected Available Targets\r\n    selectedCurrentTargets = new Array(); // Currently Selected Deployment Targets\r\n    originalTargets = new Array();\r\n    availTargets = document.forms[0].availableTargets;\r\n    currentTargets = document.forms[0].currentTargets;\r\n    filterValue = document.forms[0].filter;\r\n\r\n    inited = true;\r\n}\r\n\r\nfunction addClicked(optionsToAdd) {\r\n    if (optionsToAdd.length > 0) {\r\n        var optionsToAddString = \"\";\r\n\r\n        for (var x = 0; x < optionsToAdd.length; x++) {\r\n            if (optionsToAdd[x].value != \"----------------------------------------\") {\r\n                optionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToAddString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToAddString = optionsToAddString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallWizDeployOptions.do?AddClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToAdd=\" + encodeURIComponent(optionsToAddString);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction removeClicked(optionsToRemove) {\r\n    if (optionsToRemove.length > 0) {\r\n        var optionsToRemoveString = \"\";\r\n\r\n        for (var x = 0; x < optionsToRemove.length; x++) {\r\n            if (optionsToRemove[x].value != \"----------------------------------------\") {\r\n                optionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToRemoveString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToRemoveString = optionsToRemoveString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallWizDeployOptions.do?RemoveClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToRemove=\" + encodeURIComponent(optionsToRemoveString);\r\n        }\r\n    }\r\n}\r\n\r\nfunction filterTargets() {\r\n    var filterValueString = trimString(document.forms[0].filter.value);\r\n\r\n\tif (filterValueString.length > 0) {\r\n\t    if (filterValueString == \"Name\") {\r\n            var nameFilterCell = document.getElementById(\"NameFilterCell\");\r\n            nameFilterCell.style.display = \"block\";\r\n        } else {\r\n            window.location = \"/ibm/console/InstallWizDeployOptions.do?AddFilter=true\" + \"&NewFilterValue=\" + encodeURIComponent(filterValueString);\r\n        }\r\n\t}\r\n}\r\n\r\nfunction nameFilterClicked() {\r\n    window.location = \"/ibm/console/InstallWizDeployOptions.do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n}\r\n\r\n/**\r\n    Set the Global selectedTargets Arrays to correspond with the\r\n    Selected Objects in the Box represented by 'targetList' (either currentTargets or availTargets)\r\n**/\r\nfunction setSelectedTargets(targetsList, selectedTargets) {\r\n    changing = true;\r\n    empty(targetsList);\r\n\r\n    var numSelected = 0;\t\r\n    var itemSelected;\r\n\r\n    if (selectedTargets.selectedIndex != -1) {\r\n        var index = 0;\r\n        var str;\r\n\r\n        for (var x = 0; x < selectedTargets.options.length; x++) {\r\n            if (selectedTargets.options[x].selected) {\r\n                targetsList[index++] = selectedTargets.options[x]; // Copy a Reference to this Field into List of Selected Targets\r\n                itemSelected = selectedTargets.options[x].value;\r\n                numSelected = numSelected + 1;\r\n            }\r\n        }\r\n    }\r\n\r\n    var tempString = \"\";\r\n    first = true;\r\n    for (var y = 0; y < targetsList.length; y++) {\r\n        if (!first) {\r\n            tempString += \"!\";\r\n        }\r\n\r\n        tempString += targetsList[y].value;\r\n        first = false;\r\n    }\r\n\r\n    changing = false;\r\n}\r\n\r\n/**\r\n    Removes all Elements from the 'targetsList' Array\r\n**/\r\nfunction empty(targetsList) {\r\n    while (targetsList.length > 0) {\r\n        targetsList.pop();\r\n    }\r\n}\r\n\r\n/**\r\n    Removes Leading and Trailing Whitespace from a String\r\n**/\r\nfunction trimString(string) {\r\n    var s = string.replace(/^\\s + /g, \"\"); // Remove Leading Whitespace\r\n    return s.replace(/\\s + $/g, \"\"); // Remove Leading Whitespace\r\n}\r\n\r\nfunction catchEnter(e) {\r\n\tif (!e) var e = window.event;\r\n\tif (e.keyCode) code = e.keyCode;\r\n\telse if (e.which) code = e.which.keyCode;\r\n\r\n\tif (code == 13) {\r\n\t\twindow.location = \"/ibm/console/InstallWizDeployOptions.do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n\t\treturn false;\r\n\t}\r\n}\r\n</script>\r\n\r\n"
                .toCharArray();
        _jsp_string6 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t"
                .toCharArray();
        _jsp_string7 = "\r\n\t".toCharArray();
        _jsp_string8 = "\r\n\t<input type=\"hidden\" name=\"moduleName\" value=\"module1\"/>\r\n    "
                .toCharArray();
        _jsp_string9 = "\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"moduleName\" title='"
                .toCharArray();
        _jsp_string10 = "'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='"
                .toCharArray();
        _jsp_string11 = "'>\r\n                    "
                .toCharArray();
        _jsp_string12 = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n            "
                .toCharArray();
        _jsp_string13 = "\r\n        </td>\r\n    </tr>\r\n    "
                .toCharArray();
        _jsp_string14 = "\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"contextRoot\" title='"
                .toCharArray();
        _jsp_string15 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"virtualHost\" title='"
                .toCharArray();
        _jsp_string16 = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n\r\n            "
                .toCharArray();
        _jsp_string17 = "\r\n            ".toCharArray();
        _jsp_string18 = "\r\n                "
                .toCharArray();
        _jsp_string19 = "\r\n                    "
                .toCharArray();
        _jsp_string20 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n\r\n            <table border=\"0\" cellspacing=\"0\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <span class=\"requiredField\">\r\n                            <label for=\"deploymentTargets\" title='"
                .toCharArray();
        _jsp_string21 = "'>\r\n                                <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='"
                .toCharArray();
        _jsp_string22 = "'>\r\n                                "
                .toCharArray();
        _jsp_string23 = "\r\n                            </label>\r\n                        </span>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"filter\" title='"
                .toCharArray();
        _jsp_string24 = "'>\r\n                            "
                .toCharArray();
        _jsp_string25 = ":\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <select name=\"filter\" id=\"filter\" onchange=\""
                .toCharArray();
        _jsp_string26 = "\">\r\n                            "
                .toCharArray();
        _jsp_string27 = "\r\n                                <option selected value=\"None\">"
                .toCharArray();
        _jsp_string28 = "</option>\r\n                            "
                .toCharArray();
        _jsp_string29 = "\r\n                                <option value=\"None\">"
                .toCharArray();
        _jsp_string30 = "\r\n\r\n                            "
                .toCharArray();
        _jsp_string31 = "\r\n                                <option selected value=\"Clusters\">"
                .toCharArray();
        _jsp_string32 = "\r\n                                <option value=\"Clusters\">"
                .toCharArray();
        _jsp_string33 = "\r\n                                <option selected value=\"Servers\">"
                .toCharArray();
        _jsp_string34 = "\r\n                                <option value=\"Servers\">"
                .toCharArray();
        _jsp_string35 = "\r\n                                <option selected value=\"Name\">"
                .toCharArray();
        _jsp_string36 = "\r\n                                <option value=\"Name\">"
                .toCharArray();
        _jsp_string37 = "\r\n                        </select>\r\n                    </td>\r\n                    "
                .toCharArray();
        _jsp_string38 = "\r\n                    <td class=\"table-text\" id=\"NameFilterCell\" style=\""
                .toCharArray();
        _jsp_string39 = "\">\r\n\t\t\t\t\t\t<label for=\"nameFilter\" title=\""
                .toCharArray();
        _jsp_string40 = "\">\r\n\t\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string41 = "\r\n\t\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string42 = "\r\n\t\t\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string43 = "\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</td>\r\n                </tr>\r\n\t\t\t</table>\r\n\t\t\r\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        <label title=\""
                .toCharArray();
        _jsp_string44 = "\r\n                                "
                .toCharArray();
        _jsp_string45 = "\r\n                            "
                .toCharArray();
        _jsp_string46 = "\r\n                        </label>\r\n                    </td>\r\n                    <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\r\n                        <label title=\""
                .toCharArray();
        _jsp_string47 = "\r\n                        </label>\r\n                        <br/>\r\n                        <label title=\""
                .toCharArray();
        _jsp_string48 = "\r\n                        </label>\r\n                    </td>\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        <label title=\""
                .toCharArray();
        _jsp_string49 = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n"
                .toCharArray();
        _jspx_fnmap = null;
    }

    public _deploymentPropertiesLayout() {
    }

    /**
     * Lists the tag library descriptors this page depends on, each with a timestamp, so the
     * container can tell when the page is out of date.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Returns the fixed string "unknown" set in the static block.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        Object vout = null;
        javax.servlet.jsp.JspWriter out = null;
        HttpSession session = null;
        HashMap _jspx_taglibLookup = initTaglibLookup(request);
        javax.servlet.jsp.PageContext _jspx_page_context = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // The 8192-character buffer with autoflush is what lets the catch block clear partial
            // output before the error page is shown, as long as nothing has been flushed yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                null, true, 8192, true);
            _jspx_page_context = pageContext;
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            vout = out;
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
            out.write(_jsp_string2);
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            // Reads the tiles attribute "actionForm" into page scope. Its value is then used as a
            // bean name by the define and iterate tags, so the whole page depends on it naming a
            // form bean in scope.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
            _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(_jspx_page_context);
            _jspx_th_tiles_useAttribute_0
                    .setParent((javax.servlet.jsp.tagext.Tag) null);
            _jspx_th_tiles_useAttribute_0.setName("actionForm");
            _jspx_th_tiles_useAttribute_0
                    .setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            // A SKIP_PAGE result from any tag's doEndTag ends rendering at once. The finally block
            // still releases the page context and returns the tag handlers.
            if ((_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)) {
                return;
            }
            java.lang.String actionForm = null;
            actionForm = (java.lang.String) _jspx_page_context
                    .findAttribute("actionForm");
            out.write(_jsp_string2);
            out.write(_jsp_string3);
            out.print(actionForm);
            out.write(_jsp_string4);
            out.write(_jsp_string5);

    // These strings become client-side event handlers. Each one except the name filter handler
    // calls initVars first so the script's globals are bound to the form before use. initVars
    // returns at once after its first run.
    String availableOnchange = "initVars(this);setSelectedTargets(selectedAvailableTargets,availTargets)";
    String currentOnchange = "initVars(this);setSelectedTargets(selectedCurrentTargets,currentTargets)";
    String removeOnclick = "initVars(this);removeClicked(selectedCurrentTargets)";
    String addOnclick = "initVars(this);addClicked(selectedAvailableTargets)";
    String filterOnchange = "initVars(this);filterTargets()";
    String nameFilterOnclick = "nameFilterClicked()";

    // The form is read from the session under "InstallMiddlewareAppForm", so the target lists,
    // filter type and name filter shown here reflect whatever an earlier request stored there.
    InstallMiddlewareAppForm form = (InstallMiddlewareAppForm) session.getAttribute("InstallMiddlewareAppForm");

    ArrayList currentTargets = form.getCurrentTargets();
    ArrayList availableTargets = form.getAvailableTargets();

    // Both target lists get a trailing dash-line entry so each multi-select always has at least
    // one option. The contains check keeps repeated renders from adding a second copy, since these
    // lists come from the session form and outlive the request. The page script skips any option
    // with this exact value when it builds the add and remove requests, so the string here and in
    // the script must stay identical.
    if (!currentTargets.contains("----------------------------------------")) {
        currentTargets.add(currentTargets.size(), "----------------------------------------");
    }
    // Same rule as for the current targets: at most one dash-line entry, always appended last. For
    // example, ["s1","s2"] becomes ["s1","s2",dashes], and a later render leaves it at three
    // entries.
    if (!availableTargets.contains("----------------------------------------")) {
        availableTargets.add(availableTargets.size(), "----------------------------------------");
    }

    // The options tags below look these lists up by page-scope attribute name ("availableTargets",
    // "currentTargets"), so these names must match the setName calls in the options helpers.
    _jspx_page_context.setAttribute("availableTargets", availableTargets);
    _jspx_page_context.setAttribute("currentTargets", currentTargets);

    String nameFilter = form.getNameFilter();
    String nameFilterStyle = "display:none";
    String nameFilterValue = "";

    String filterType;

    // A missing filter type becomes the empty string so the equals checks below need no null
    // guard. Empty and "None" both select the "None" option.
    if (form.getFilterType() != null) {
        filterType = form.getFilterType();
    } else {
    	filterType = "";
    }
    // The name filter cell is shown, and its text prefilled, only when the filter type is exactly
    // "Name" and a name filter is stored. Otherwise it renders hidden with an empty value.
    if (nameFilter != null && filterType.equals("Name")) {
        nameFilterStyle = "display:block";
        nameFilterValue = nameFilter;
    }

    out.write(_jsp_string6);
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = null;
    _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taglibLookup
            .get("_jspx_th_bean_define_0");
    _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_1.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_bean_define_1.setId("typeKey");
    _jspx_th_bean_define_1.setName(actionForm);
    _jspx_th_bean_define_1.setProperty("typeKey");
    _jspx_th_bean_define_1.setType("java.lang.String");
    _jspx_th_bean_define_1.doStartTag();
    if ((_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)) {
        return;
    }
    java.lang.String typeKey = null;
    typeKey = (java.lang.String) _jspx_page_context
            .findAttribute("typeKey");
    out.write(_jsp_string7);

    // The type key comes from the bean defined just above out of the tiles-supplied action form
    // name. If that form lacks a typeKey property the define tag fails before this point.
    String typeKeyValue = typeKey;
    String type = MiddlewareAppsUtil.getAppType(typeKeyValue);
    // App types in NoModulesAppTypes get a fixed hidden moduleName field instead of an editable
    // one. The page script still reads document.forms[0].moduleName, so a field with that name
    // must be written on both branches.
    if (MiddlewareAppsUtil.NoModulesAppTypes.contains(type)) {

    out.write(_jsp_string8);

    } else {
    out.write(_jsp_string9);

    // begin moduleName.description text
    if (_jspx_meth_bean_message_0(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   moduleName.description text

    out.write(_jsp_string10);

    // begin information.required text
    if (_jspx_meth_bean_message_1(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   information.required text

    out.write(_jsp_string11);

    // begin moduleName text
    if (_jspx_meth_bean_message_2(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   moduleName text

    out.write(_jsp_string12);

    // begin moduleName html-text
    if (_jspx_meth_html_text_0(_jspx_taglibLookup,
            _jspx_page_context))
       return;
    // end:   moduleName html-text

    out.write(_jsp_string13);

    }

    out.write(_jsp_string14);

    // begin contextRoot.description text
    if (_jspx_meth_bean_message_3(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   contextRoot.description text

    out.write(_jsp_string10);

    // begin information.required text
    if (_jspx_meth_bean_message_4(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   information.required text

    out.write(_jsp_string11);

    // begin contextRoot text
    if (_jspx_meth_bean_message_5(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   contextRoot text

    out.write(_jsp_string12);

    // begin contextRoot html-text
    if (_jspx_meth_html_text_1(_jspx_taglibLookup,
            _jspx_page_context))
       return;
    // end:   contextRoot html-text

    out.write(_jsp_string15);

    // begin virtualHost.description text
    if (_jspx_meth_bean_message_6(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   virtualHost.description text

    out.write(_jsp_string10);

    // begin information.required text
    if (_jspx_meth_bean_message_7(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   information.required text

    out.write(_jsp_string11);

    // begin virtualHost text
    if (_jspx_meth_bean_message_8(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   virtualHost text

    out.write(_jsp_string16);

    // begin virtualHost html:select
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_1 = null;
    _jspx_th_html_select_1 = (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup
            .get("_jspx_th_html_select_0");
    _jspx_th_html_select_1.setPageContext(_jspx_page_context);
    _jspx_th_html_select_1.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_html_select_1.setProperty("selectedVirtualHost");
    _jspx_th_html_select_1.setStyleId("virtualHost");
    int _jspx_eval_html_select_1 = _jspx_th_html_select_1
            .doStartTag();
    // Standard body-tag protocol: the body runs unless SKIP_BODY. For buffered bodies, out is
    // switched to a pushed BodyContent and must be popped afterwards, or later writes would go
    // into the tag body instead of the response.
    if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_select_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_select_1.doInitBody();
        }
        // The body repeats while doAfterBody returns EVAL_BODY_AGAIN, once per pass the select tag
        // asks for.
        do {
            out.write(_jsp_string17);

            // begin Iterate Virtual Host
            org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0 = null;
            _jspx_th_logic_iterate_0 = (org.apache.struts.taglib.logic.IterateTag) _jspx_taglibLookup
                    .get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_0.setPageContext(_jspx_page_context);
            _jspx_th_logic_iterate_0
                    .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_1);
            _jspx_th_logic_iterate_0.setId("virtualHost");
            _jspx_th_logic_iterate_0.setName(actionForm);
            _jspx_th_logic_iterate_0.setProperty("virtualHostList");
            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0
                    .doStartTag();
            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.pushBody();
                    _jspx_th_logic_iterate_0
                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                    _jspx_th_logic_iterate_0.doInitBody();
                }
                // The iterate tag exposes the current virtual host under the page attribute
                // "virtualHost". It is fetched again after each doAfterBody because the tag
                // replaces the value for every item.
                java.lang.Object virtualHost = null;
                virtualHost = _jspx_page_context
                        .findAttribute("virtualHost");
                do {
                    out.write(_jsp_string18);
                    // begin html:option
                    org.apache.struts.taglib.html.OptionTag _jspx_th_html_option_0 = null;
                    _jspx_th_html_option_0 = (org.apache.struts.taglib.html.OptionTag) _jspx_taglibLookup
                            .get("_jspx_th_html_option_0");
                    _jspx_th_html_option_0.setPageContext(_jspx_page_context);
                    _jspx_th_html_option_0
                            .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
                    // Each virtual host is used as both the option value and its visible text. The
                    // cast to String assumes virtualHostList holds strings.
                    _jspx_th_html_option_0.setValue((java.lang.String) virtualHost);
                    int _jspx_eval_html_option_0 = _jspx_th_html_option_0
                            .doStartTag();
                    if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                        if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = _jspx_page_context.pushBody();
                            _jspx_th_html_option_0
                                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                            _jspx_th_html_option_0.doInitBody();
                        }
                        do {
                            out.write(_jsp_string19);
                            out
                                    .print((java.lang.String) virtualHost);
                            out.write(_jsp_string18);
                            int evalDoAfterBody = _jspx_th_html_option_0
                                    .doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                                break;
                        } while (true);
                        if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
                            out = _jspx_page_context.popBody();
                    }
                    if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    // end:   html:option
                    out.write(_jsp_string17);
                    int evalDoAfterBody = _jspx_th_logic_iterate_0
                            .doAfterBody();
                    // When iteration ends, the last lookup still runs before leaving so the
                    // variable matches the tag's final state.
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        virtualHost = _jspx_page_context
                                .findAttribute("virtualHost");
                        break;
                    }
                    virtualHost = _jspx_page_context
                            .findAttribute("virtualHost");
                } while (true);
                // The pop mirrors the push above. It is skipped for EVAL_BODY_INCLUDE because no
                // body was pushed in that case.
                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = _jspx_page_context.popBody();
                }
            }
            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // end:   Iterate Virtual Host
            out.write(_jsp_string17);
            int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   virtualHost html:select
    out.write(_jsp_string20);

    // begin deploymentTargets.description text
    if (_jspx_meth_bean_message_9(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   deploymentTargets.description text

    out.write(_jsp_string21);

    // begin information.required text
    if (_jspx_meth_bean_message_10(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   information.required text

    out.write(_jsp_string22);

    // begin deploymentTargets text
    if (_jspx_meth_bean_message_11(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   deploymentTargets text

    out.write(_jsp_string23);

    // begin filter.description text
    if (_jspx_meth_bean_message_12(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   filter.description text

    out.write(_jsp_string24);

    // begin filter text
    if (_jspx_meth_bean_message_13(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   filter text

    out.write(_jsp_string25);
    out.print(filterOnchange);
    out.write(_jsp_string26);
    // Exactly one filter option is marked selected. "None" is selected when the filter type is
    // empty or "None". Each other option is selected only on an exact, case-sensitive match of its
    // value.
    if (!filterType
            .equals("")
            && !filterType.equals("None")) {

            out.write(_jsp_string29);

            // begin filter.none text
            if (_jspx_meth_bean_message_15(_jspx_taglibLookup,
                    _jspx_page_context))
                return;
            // end:   filter.none text

            out.write(_jsp_string28);
    } else {

        out.write(_jsp_string27);

        // begin filter.none text
        if (_jspx_meth_bean_message_14(_jspx_taglibLookup,
                _jspx_page_context))
            return;
        // end:   filter.none text

        out.write(_jsp_string28);
    }

    out.write(_jsp_string30);
    // The option values written here ("Clusters", "Servers", "Name") are what the page script
    // sends back as the new filter value. The "Name" value only reveals the name cell and sends no
    // request.
    if (filterType.equals("Clusters")) {

            out.write(_jsp_string31);

            // begin filter.clusters text
            if (_jspx_meth_bean_message_16(_jspx_taglibLookup,
                    _jspx_page_context))
                return;
            // end:   filter.clusters text

            out.write(_jsp_string28);
    } else {

        out.write(_jsp_string32);

        // begin filter.clusters text
        if (_jspx_meth_bean_message_17(_jspx_taglibLookup,
                _jspx_page_context))
            return;
        // end:   filter.clusters text

        out.write(_jsp_string28);
    }

    out.write(_jsp_string30);
    if (filterType.equals("Servers")) {

            out.write(_jsp_string33);

            // begin filter.servers text
            if (_jspx_meth_bean_message_18(_jspx_taglibLookup,
                    _jspx_page_context))
                return;
            // end:   filter.servers text

            out.write(_jsp_string28);
    } else {

        out.write(_jsp_string34);

        // begin filter.servers text
        if (_jspx_meth_bean_message_19(_jspx_taglibLookup,
                _jspx_page_context))
            return;
        // end:   filter.servers text

        out.write(_jsp_string28);
    }

    out.write(_jsp_string30);
    if (filterType.equals("Name")) {

            out.write(_jsp_string35);

            // begin filter.name text
            if (_jspx_meth_bean_message_20(_jspx_taglibLookup,
                    _jspx_page_context))
                return;
            // end:   filter.name text

            out.write(_jsp_string28);
    } else {

        out.write(_jsp_string36);

        // begin filter.name text
        if (_jspx_meth_bean_message_21(_jspx_taglibLookup,
                _jspx_page_context))
            return;
        // end:   filter.name text

        out.write(_jsp_string28);
    }

    out.write(_jsp_string37);
    out.write(_jsp_string38);
    out.print(nameFilterStyle);
    out.write(_jsp_string39);

    // begin filter.name.description text
    if (_jspx_meth_bean_message_22(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   filter.name.description text

    out.write(_jsp_string40);

    // begin nameFilter html-text
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_2 = null;
    _jspx_th_html_text_2 = (org.apache.struts.taglib.html.TextTag) _jspx_taglibLookup
            .get("_jspx_th_html_text_1");
    _jspx_th_html_text_2.setPageContext(_jspx_page_context);
    _jspx_th_html_text_2.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_html_text_2.setProperty("nameFilter");
    _jspx_th_html_text_2.setSize("10");
    _jspx_th_html_text_2.setStyleClass("textEntry");
    _jspx_th_html_text_2.setStyleId("nameFilter");
    _jspx_th_html_text_2.setValue(nameFilterValue);
    // Enter in the name field is caught client-side and sent as a name-filter request instead of a
    // form submit. catchEnter returns false only for key code 13.
    _jspx_th_html_text_2.setOnkeydown("return catchEnter(event);");
    _jspx_th_html_text_2.doStartTag();
    if (_jspx_th_html_text_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   nameFilter html-text
    out.write(_jsp_string41);

    // begin "Go" button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_1 = null;
    _jspx_th_html_button_1 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibLookup
            .get("_jspx_th_html_button_0");
    _jspx_th_html_button_1.setPageContext(_jspx_page_context);
    _jspx_th_html_button_1.setParent((javax.servlet.jsp.tagext.Tag) null);
    // The buttons and list boxes bind to the "notUsed" property. Their actions run entirely
    // through the onclick and onchange script, which navigates by URL instead of posting the form.
    _jspx_th_html_button_1.setProperty("notUsed");
    _jspx_th_html_button_1.setStyleClass("buttons");
    _jspx_th_html_button_1.setStyleId("other");
    _jspx_th_html_button_1.setOnclick(nameFilterOnclick);
    int _jspx_eval_html_button_1 = _jspx_th_html_button_1
            .doStartTag();
    if (_jspx_eval_html_button_1 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_button_1
                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_button_1.doInitBody();
        }
        do {
            out.write(_jsp_string42);

            // begin button
            if (_jspx_meth_bean_message_23(_jspx_taglibLookup,
                    _jspx_th_html_button_1, _jspx_page_context))
                return;
            // end:   button
            out.write(_jsp_string41);
            int evalDoAfterBody = _jspx_th_html_button_1
                    .doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_button_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   "Go" button
    out.write(_jsp_string43);

    // begin available description text
    if (_jspx_meth_bean_message_24(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   available description text

    out.write(_jsp_string26);
    // begin availableTargets html:select
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_3 = null;
    _jspx_th_html_select_3 = (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup
            .get("_jspx_th_html_select_1");
    _jspx_th_html_select_3.setPageContext(_jspx_page_context);
    _jspx_th_html_select_3.setParent((javax.servlet.jsp.tagext.Tag) null);
    // Both target boxes allow multiple selection with eight visible rows. setSelectedTargets
    // copies every selected option into the script's global array, which add and remove then send
    // joined with ";;".
    _jspx_th_html_select_3.setMultiple("true");
    _jspx_th_html_select_3.setSize("8");
    _jspx_th_html_select_3.setProperty("notUsed");
    _jspx_th_html_select_3.setStyleId("availableTargets");
    _jspx_th_html_select_3.setOnchange(availableOnchange);
    int _jspx_eval_html_select_3 = _jspx_th_html_select_3
            .doStartTag();
    if (_jspx_eval_html_select_3 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_select_3
                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_select_3.doInitBody();
        }
        do {
            out.write(_jsp_string44);

            // begin available options html:options
            if (_jspx_meth_html_options_0(_jspx_taglibLookup,
                    _jspx_th_html_select_3, _jspx_page_context))
                return;
            // end:   available options html:options
            out.write(_jsp_string45);
            int evalDoAfterBody = _jspx_th_html_select_3
                    .doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   availableTargets html:select
    out.write(_jsp_string46);

    // begin add description text
    if (_jspx_meth_bean_message_25(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   add description text

    out.write(_jsp_string26);

    // begin "Add" button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_2 = null;
    _jspx_th_html_button_2 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibLookup
            .get("_jspx_th_html_button_0");
    _jspx_th_html_button_2.setPageContext(_jspx_page_context);
    _jspx_th_html_button_2.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_html_button_2.setStyleClass("buttons");
    _jspx_th_html_button_2.setProperty("notUsed");
    _jspx_th_html_button_2.setOnclick(addOnclick);
    _jspx_th_html_button_2.setStyleId("other");
    int _jspx_eval_html_button_2 = _jspx_th_html_button_2
            .doStartTag();
    if (_jspx_eval_html_button_2 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_button_2
                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_button_2.doInitBody();
        }
        do {
            out.write(_jsp_string44);

            // begin button
            if (_jspx_meth_bean_message_26(_jspx_taglibLookup,
                    _jspx_th_html_button_2, _jspx_page_context))
                return;
            // end:   button
            out.write(_jsp_string45);
            int evalDoAfterBody = _jspx_th_html_button_2
                    .doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_button_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   "Add" button
    out.write(_jsp_string47);

    // begin remove description text
    if (_jspx_meth_bean_message_27(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   remove description text

    out.write(_jsp_string26);

    // begin "Remove" button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_3 = null;
    _jspx_th_html_button_3 = (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibLookup
            .get("_jspx_th_html_button_0");
    _jspx_th_html_button_3.setPageContext(_jspx_page_context);
    _jspx_th_html_button_3.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_html_button_3.setStyleClass("buttons");
    _jspx_th_html_button_3.setProperty("notUsed");
    _jspx_th_html_button_3.setOnclick(removeOnclick);
    _jspx_th_html_button_3.setStyleId("other");
    int _jspx_eval_html_button_3 = _jspx_th_html_button_3
            .doStartTag();
    if (_jspx_eval_html_button_3 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_button_3
                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_button_3.doInitBody();
        }
        do {
            out.write(_jsp_string44);

            // begin button
            if (_jspx_meth_bean_message_28(_jspx_taglibLookup,
                    _jspx_th_html_button_3, _jspx_page_context))
                return;
            // end:   button
            out.write(_jsp_string45);
            int evalDoAfterBody = _jspx_th_html_button_3
                    .doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_button_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   "Remove" button
    out.write(_jsp_string48);

    // begin current description text
    if (_jspx_meth_bean_message_29(_jspx_taglibLookup,
            _jspx_page_context))
        return;
    // end:   current description text

    out.write(_jsp_string26);
    // begin currentTargets html:select
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_4 = null;
    _jspx_th_html_select_4 = (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup
            .get("_jspx_th_html_select_1");
    _jspx_th_html_select_4.setPageContext(_jspx_page_context);
    _jspx_th_html_select_4.setParent((javax.servlet.jsp.tagext.Tag) null);
    _jspx_th_html_select_4.setMultiple("true");
    _jspx_th_html_select_4.setSize("8");
    _jspx_th_html_select_4.setProperty("notUsed");
    _jspx_th_html_select_4.setStyleId("currentTargets");
    _jspx_th_html_select_4.setOnchange(currentOnchange);
    int _jspx_eval_html_select_4 = _jspx_th_html_select_4
            .doStartTag();
    if (_jspx_eval_html_select_4 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            _jspx_th_html_select_4
                    .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            _jspx_th_html_select_4.doInitBody();
        }
        do {
            out.write(_jsp_string44);

            // begin current options html:options
            if (_jspx_meth_html_options_1(_jspx_taglibLookup,
                    _jspx_th_html_select_4, _jspx_page_context))
                return;
            // end:   current options html:options
            out.write(_jsp_string45);
            int evalDoAfterBody = _jspx_th_html_select_4
                    .doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
        } while (true);
        if (_jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
        }
    }
    if (_jspx_th_html_select_4.doEndTag() == Tag.SKIP_PAGE) {
        return;
    }
    // end:   currentTargets html:select
    out.write(_jsp_string49);
    return;

        } catch (Throwable t) {
            // SkipPageException is a normal early stop and is not reported as an error. Any other
            // throwable discards buffered output and goes to the page's error handling.
            if (!(t instanceof SkipPageException)) {
                out = (javax.servlet.jsp.JspWriter) vout;
                if ((out != null) && (out.getBufferSize() != 0))
                    out.clearBuffer();
                if (pageContext != null)
                    pageContext.handlePageException(t);
            } else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Always runs, so the page context is released and the pooled tag handlers go back to
            // the request even after an error or an early return.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_taglibLookup);
        }
    }

    /**
     * Fetches one handler per tag kind and attribute set for this request, keyed by the names used
     * in the service method. Handlers with the same key are reused one after another, never nested
     * at the same time.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_taglibLookup = new HashMap();
        _jspx_taglibLookup.put("_jspx_th_tiles_useAttribute_0",
            (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
                request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_taglibLookup.put("_jspx_th_bean_define_0",
            (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request,
                "org.apache.struts.taglib.bean.DefineTag_578942253",
                "org.apache.struts.taglib.bean.DefineTag"));
        _jspx_taglibLookup.put("_jspx_th_bean_message_0",
            (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,
                "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_taglibLookup.put("_jspx_th_html_text_0",
            (org.apache.struts.taglib.html.TextTag) getTagHandler(request,
                "org.apache.struts.taglib.html.TextTag_526663888",
                "org.apache.struts.taglib.html.TextTag"));
        _jspx_taglibLookup.put("_jspx_th_html_select_0",
            (org.apache.struts.taglib.html.SelectTag) getTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_-871470570",
                "org.apache.struts.taglib.html.SelectTag"));
        _jspx_taglibLookup.put("_jspx_th_logic_iterate_0",
            (org.apache.struts.taglib.logic.IterateTag) getTagHandler(request,
                "org.apache.struts.taglib.logic.IterateTag_-2086863618",
                "org.apache.struts.taglib.logic.IterateTag"));
        _jspx_taglibLookup.put("_jspx_th_html_option_0",
            (org.apache.struts.taglib.html.OptionTag) getTagHandler(request,
                "org.apache.struts.taglib.html.OptionTag_1752640809",
                "org.apache.struts.taglib.html.OptionTag"));
        _jspx_taglibLookup.put("_jspx_th_html_text_1",
            (org.apache.struts.taglib.html.TextTag) getTagHandler(request,
                "org.apache.struts.taglib.html.TextTag_1302135045",
                "org.apache.struts.taglib.html.TextTag"));
        _jspx_taglibLookup.put("_jspx_th_html_button_0",
            (org.apache.struts.taglib.html.ButtonTag) getTagHandler(request,
                "org.apache.struts.taglib.html.ButtonTag_690646808",
                "org.apache.struts.taglib.html.ButtonTag"));
        _jspx_taglibLookup.put("_jspx_th_html_select_1",
            (org.apache.struts.taglib.html.SelectTag) getTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_1094436003",
                "org.apache.struts.taglib.html.SelectTag"));
        _jspx_taglibLookup.put("_jspx_th_html_options_0",
            (org.apache.struts.taglib.html.OptionsTag) getTagHandler(request,
                "org.apache.struts.taglib.html.OptionsTag_-1593085907",
                "org.apache.struts.taglib.html.OptionsTag"));
        return _jspx_taglibLookup;
    }

    /**
     * Returns each handler under the same key it was fetched with. A key added to initTaglibLookup
     * must also be added here, or that handler is not handed back.
     */
    private void cleanupTaglibLookup(HttpServletRequest request,
            HashMap _jspx_taglibLookup) {
        putTagHandler(request,
            "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
            (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup
                    .get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.bean.DefineTag_578942253",
            (org.apache.struts.taglib.bean.DefineTag) _jspx_taglibLookup
                    .get("_jspx_th_bean_define_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.bean.MessageTag_-1729453182",
            (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                    .get("_jspx_th_bean_message_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.TextTag_526663888",
            (org.apache.struts.taglib.html.TextTag) _jspx_taglibLookup
                    .get("_jspx_th_html_text_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.SelectTag_-871470570",
            (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup
                    .get("_jspx_th_html_select_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.logic.IterateTag_-2086863618",
            (org.apache.struts.taglib.logic.IterateTag) _jspx_taglibLookup
                    .get("_jspx_th_logic_iterate_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.OptionTag_1752640809",
            (org.apache.struts.taglib.html.OptionTag) _jspx_taglibLookup
                    .get("_jspx_th_html_option_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.TextTag_1302135045",
            (org.apache.struts.taglib.html.TextTag) _jspx_taglibLookup
                    .get("_jspx_th_html_text_1"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.ButtonTag_690646808",
            (org.apache.struts.taglib.html.ButtonTag) _jspx_taglibLookup
                    .get("_jspx_th_html_button_0"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.SelectTag_1094436003",
            (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup
                    .get("_jspx_th_html_select_1"));
        putTagHandler(request,
            "org.apache.struts.taglib.html.OptionsTag_-1593085907",
            (org.apache.struts.taglib.html.OptionsTag) _jspx_taglibLookup
                    .get("_jspx_th_html_options_0"));
    }

    /**
     * Writes the message for the given resource key. Returns true when the tag asks to skip the
     * rest of the page, and the caller then returns at once. All the message helpers below follow
     * this pattern and differ only in key and parent.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.moduleName.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_1(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("information.required");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_2(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.moduleName");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    /**
     * Renders the required moduleName text input bound to the form property of the same name. The
     * style id must stay "moduleName" because the label's for attribute points at it.
     */
    private boolean _jspx_meth_html_text_0(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) _jspx_taglibLookup
                .get("_jspx_th_html_text_0");
        _jspx_th_html_text_0.setPageContext(_jspx_page_context);
        _jspx_th_html_text_0.setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_html_text_0.setProperty("moduleName");
        _jspx_th_html_text_0.setSize("25");
        _jspx_th_html_text_0.setStyleClass("textEntryRequired");
        _jspx_th_html_text_0.setStyleId("moduleName");
        _jspx_th_html_text_0.doStartTag();
        if ((_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_3(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.contextRoot.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_4(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("information.required");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_5(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.contextRoot");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    /**
     * Reuses the same TextTag handler as the moduleName input. This is sound only because that
     * input's tag has already ended when this runs.
     */
    private boolean _jspx_meth_html_text_1(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.html.TextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.html.TextTag) _jspx_taglibLookup
                .get("_jspx_th_html_text_0");
        _jspx_th_html_text_1.setPageContext(_jspx_page_context);
        _jspx_th_html_text_1.setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_html_text_1.setProperty("contextRoot");
        _jspx_th_html_text_1.setSize("25");
        _jspx_th_html_text_1.setStyleClass("textEntryRequired");
        _jspx_th_html_text_1.setStyleId("contextRoot");
        _jspx_th_html_text_1.doStartTag();
        if ((_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_6(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.virtualHost.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_7(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("information.required");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_8(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("middlewareapps.deploy.virtualHost");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_9(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_10(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("information.required");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_11(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_12(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_13(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0.setKey("middlewareapps.deploy.filter");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_14(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.none");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_15(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.none");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_16(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.clusters");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_17(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.clusters");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_18(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.servers");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_19(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.servers");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_20(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.name");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_21(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.name");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_22(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.filter.name.description");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    /**
     * The parent is the enclosing button tag, so the message text is written into that button's
     * body.
     */
    private boolean _jspx_meth_bean_message_23(HashMap _jspx_taglibLookup,
            JspTag _jspx_th_html_button_1,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_1);
        _jspx_th_bean_message_0.setKey("middlewareapps.button.go");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_24(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets.available");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    /**
     * Builds the available options from the page attribute set before rendering. The list always
     * ends with the dash-line entry.
     */
    private boolean _jspx_meth_html_options_0(HashMap _jspx_taglibLookup,
            JspTag _jspx_th_html_select_3,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag) _jspx_taglibLookup
                .get("_jspx_th_html_options_0");
        _jspx_th_html_options_0.setPageContext(_jspx_page_context);
        _jspx_th_html_options_0
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_3);
        _jspx_th_html_options_0.setName("availableTargets");
        _jspx_th_html_options_0.doStartTag();
        if ((_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_25(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets.add");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_26(HashMap _jspx_taglibLookup,
            JspTag _jspx_th_html_button_2,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_2);
        _jspx_th_bean_message_0.setKey("workclass.button.add");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_27(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets.remove");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_28(HashMap _jspx_taglibLookup,
            JspTag _jspx_th_html_button_3,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_3);
        _jspx_th_bean_message_0.setKey("workclass.button.remove");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_29(HashMap _jspx_taglibLookup,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibLookup
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0
                .setParent((javax.servlet.jsp.tagext.Tag) null);
        _jspx_th_bean_message_0
                .setKey("middlewareapps.deploy.deploymentTargets.current");
        _jspx_th_bean_message_0.doStartTag();
        if ((_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }

    /**
     * Reuses the options handler for the current list. It reads the page attribute
     * "currentTargets", which must already be set at that point.
     */
    private boolean _jspx_meth_html_options_1(HashMap _jspx_taglibLookup,
            JspTag _jspx_th_html_select_4,
            PageContext _jspx_page_context) throws Throwable {
        _jspx_page_context.getOut();
        org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_1 = (org.apache.struts.taglib.html.OptionsTag) _jspx_taglibLookup
                .get("_jspx_th_html_options_0");
        _jspx_th_html_options_1.setPageContext(_jspx_page_context);
        _jspx_th_html_options_1
                .setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_4);
        _jspx_th_html_options_1.setName("currentTargets");
        _jspx_th_html_options_1.doStartTag();
        if ((_jspx_th_html_options_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE))
            return true;
        return false;
    }
}
