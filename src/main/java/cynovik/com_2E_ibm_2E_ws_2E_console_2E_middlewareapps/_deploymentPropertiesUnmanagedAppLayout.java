/*
 * Renders one panel of an install wizard for an unmanaged middleware application, reading its data
 * from the InstallMiddlewareAppForm held in the session and from a Tiles attribute that names the
 * form bean. _jspService writes fixed markup fragments kept in static char arrays, interleaved
 * with Struts and Tiles tag handlers that print localized messages, text fields, selects and
 * buttons. Handlers come from a per-request map that initTaglibLookup fills and
 * cleanupTaglibLookup hands back, and several tag uses share one handler. The embedded script
 * turns each button press or filter change into a GET to InstallUnmanagedWizDeploy.do, carrying
 * the user's choices as query parameters.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.InstallMiddlewareAppForm;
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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Renders the deployment-properties panel of the unmanaged-application install wizard: the module
 * name, context root and virtual host fields, the target filter, and two multi-select lists
 * (available and current deployment targets) with Add, Remove and Add Module buttons. The inline
 * script posts each user action back to InstallUnmanagedWizDeploy.do as query parameters instead
 * of submitting the form.
 */
public final class _deploymentPropertiesUnmanagedAppLayout
    extends HttpJspBase
    implements JspClassInformation
{

    /**
     * Tag library descriptors this page depends on, as path^timestamp^date. getDependants hands
     * back this shared array itself, not a copy.
     */
    private static String[] _jspx_dependants = new String[5];
    /**
     * Holds "unknown" once the static block has run, and getVersionInformation returns it. Nothing
     * else in this class assigns it.
     */
    private static String _jspx_classVersion;
    /**
     * Set to false in the static block and reported unchanged by isDebugClassFile. Nothing else in
     * this class assigns it.
     */
    private static boolean _jspx_isDebugClassFile;
    /**
     * Line-break fragments. The run of writes of these two arrays at the start of _jspService puts
     * only blank lines ahead of the action-form comment, so adding or dropping one of those writes
     * changes whitespace in the output and nothing else.
     */
    private static final char[] _jsp_string1 = "\r\n".toCharArray();
    private static final char[] _jsp_string2 = "\r\n\r\n".toCharArray();
    /**
     * Opens an HTML comment around the action form name, and _jsp_string4 closes it. Because
     * out.print writes the text null for a null String, the comment still appears when the Tiles
     * attribute is absent, reading "Action Form = null".
     */
    private static final char[] _jsp_string3 = "<!-- Action Form = ".toCharArray();
    private static final char[] _jsp_string4 = " -->\r\n\r\n".toCharArray();
    /**
     * Client-side script. Targets are joined with ";;" and the leading pair is cut off. Example:
     * selected values "s1", separator, "c1" build ";;s1;;c1", which is sent as "s1;;c1". The
     * separator row is skipped. Choosing "Name" in the filter only reveals the name box, while the
     * other filter values reload the page with AddFilter.
     */
    private static final char[] _jsp_string5 = "\r\n\r\n<script language=\"JavaScript\">\r\nvar changing = false;\r\nvar selectedAvailableTargets; // Array of Currently Selected Available Targets\r\nvar selectedCurrentTargets; // Array of Currently Selected Deployment Targets\r\nvar selectedModuleGroups;\r\nvar selectedVirtualGroups;\r\nvar selectedContextRootGroups;\r\nvar selectedDeploymentTargetGroups;\r\nvar availTargets;\r\nvar currentTargets;\r\nvar inited = false;\r\nvar filterValue;\r\nvar originalTargets;  // Array of All Targets Available Initially\r\n\r\nfunction initVars() {\r\n    if (inited) {\r\n        return;\r\n    }\r\n\r\n    changing = false;\r\n    selectedAvailableTargets = new Array(); // Currently Selected Available Targets\r\n    selectedCurrentTargets = new Array(); // Currently Selected Deployment Targets\r\n    selectedModuleGroups = new Array();\r\n    selectedVirtualGroups = new Array();\r\n    selectedContextRootGroups = new Array();\r\n    selectedDeploymentTargetGroups = new Array();\r\n    \r\n    originalTargets = new Array();\r\n    availTargets = document.forms[0].availableTargets;\r\n    currentTargets = document.forms[0].currentTargets;\r\n    filterValue = document.forms[0].filter;\r\n    inited = true;\r\n}\r\n\r\nfunction addClicked(optionsToAdd) {\r\n    if (optionsToAdd.length > 0) {\r\n        var optionsToAddString = \"\";\r\n\r\n        for (var x = 0; x < optionsToAdd.length; x++) {\r\n            if (optionsToAdd[x].value != \"----------------------------------------\") {\r\n                optionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToAddString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToAddString = optionsToAddString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToAdd=\" + encodeURIComponent(optionsToAddString);\r\n                        \r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction removeClicked(optionsToRemove) {\r\n    if (optionsToRemove.length > 0) {\r\n        var optionsToRemoveString = \"\";\r\n\r\n        for (var x = 0; x < optionsToRemove.length; x++) {\r\n            if (optionsToRemove[x].value != \"----------------------------------------\") {\r\n                optionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToRemoveString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToRemoveString = optionsToRemoveString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?RemoveClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToRemove=\" + encodeURIComponent(optionsToRemoveString);\r\n        }\r\n    }\r\n}\r\n\r\nfunction filterTargets() {\r\n    var filterValueString = trimString(document.forms[0].filter.value);\r\n\r\n\tif (filterValueString.length > 0) {\r\n\t    if (filterValueString == \"Name\") {\r\n            var nameFilterCell = document.getElementById(\"NameFilterCell\");\r\n            nameFilterCell.style.display = \"block\";\r\n        } else {\r\n            window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddFilter=true\" + \"&NewFilterValue=\" + encodeURIComponent(filterValueString);\r\n        }\r\n\t}\r\n}\r\n\r\nfunction nameFilterClicked() {\r\n    window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddNameFilter=true\"\r\n        + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n        // + \"&moduleToAdd=\" + encodeURI(moduleName)\r\n        // + \"&contextRootToAdd=\" + encodeURI(contextRoot)\r\n        // + \"&virtualHostToAdd=\" + encodeURI(selectedVirtualHost));\r\n}\r\n\r\n/**\r\n    Set the Global selectedTargets Arrays to correspond with the\r\n    Selected Objects in the Box represented by 'targetList' (either currentTargets or availTargets)\r\n**/\r\nfunction setSelectedTargets(targetsList, selectedTargets) {\r\n    changing = true;\r\n    empty(targetsList);\r\n\r\n    var numSelected = 0;\t\r\n    var itemSelected;\r\n\r\n    if (selectedTargets.selectedIndex != -1) {\r\n        var index = 0;\r\n        var str;\r\n\r\n        for (var x = 0; x < selectedTargets.options.length; x++) {\r\n            if (selectedTargets.options[x].selected) {\r\n                targetsList[index++] = selectedTargets.options[x]; // Copy a Reference to this Field into List of Selected Targets\r\n                itemSelected = selectedTargets.options[x].value;\r\n                numSelected = numSelected + 1;\r\n            }\r\n        }\r\n    }\r\n\r\n    var tempString = \"\";\r\n    first = true;\r\n    for (var y = 0; y < targetsList.length; y++) {\r\n        if (!first) {\r\n            tempString += \"!\";\r\n        }\r\n\r\n        tempString += targetsList[y].value;\r\n        first = false;\r\n    }\r\n\r\n    changing = false;\r\n}\r\n\r\n/**\r\n    Removes all Elements from the 'targetsList' Array\r\n**/\r\nfunction empty(targetsList) {\r\n    while (targetsList.length > 0) {\r\n        targetsList.pop();\r\n    }\r\n}\r\n\r\n/**\r\n    Removes Leading and Trailing Whitespace from a String\r\n**/\r\nfunction trimString(string) {\r\n    var s = string.replace(/^\\s + /g, \"\"); // Remove Leading Whitespace\r\n    return s.replace(/\\s + $/g, \"\"); // Remove Leading Whitespace\r\n}\r\n\r\n/**\r\n   Add the modules to the list of modules \r\n**/\r\nfunction addModuleClicked() {\r\n\tvar moduleName = document.forms[0].moduleName.value;\r\n    var contextRoot = document.forms[0].contextRoot.value;\r\n    var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n    var currentTargets = document.forms[0].currentTargets;\r\n    var targets =\"\";\r\n    \r\n    var defaultName = \"\";\r\n    var defaultcontextRoot = \"/\";\r\n    var defaultVirtualHost = \"default_host\";\r\n            \r\n    for (var x = 0; x < currentTargets.length; x++) {\r\n        if (currentTargets[x].value != \"----------------------------------------\") {\r\n            targets = targets + \";;\" + currentTargets[x].value;\r\n        }\r\n    }\r\n\r\n\tif ((moduleName != \"\") && (availTargets.length !=0)) {\r\n    \twindow.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddModuleClicked=true\" \r\n    \t+ \"&moduleToAdd=\" + encodeURIComponent(moduleName) \r\n    \t+ \"&contextRootToAdd=\" + encodeURIComponent(contextRoot) \r\n    \t+ \"&virtualHostToAdd=\" + encodeURIComponent(selectedVirtualHost)\r\n    \t+ \"&deploymentTargetsToAdd=\" + encodeURIComponent(targets);\r\n\t}\r\n}\r\n\r\nfunction removeModuleClicked() {\r\n}\r\n\r\nfunction catchEnter(e) {\r\n    if (window.event) {\r\n    // IE\r\n        keycode = e.keyCode;\r\n    } else if (e.which) {\r\n    // Firefox\r\n        keycode = e.which;\r\n    }\r\n\r\n    // if (!e) var e = window.event;\r\n    // if (e.keyCode) code = e.keyCode;\r\n    // else if (e.which) code = e.which.keyCode;\r\n\r\n    if (keycode == 13) {\r\n        // window.location = encodeURI(\"/ibm/console/InstallUnmanagedWizDeploy.do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURI(document.forms[0].nameFilter.value));\r\n        window.location = \"/ibm/console/InstallUnmanagedWizDeploy.do?AddNameFilter=true\"\r\n            + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n            // + \"&moduleToAdd=\" + encodeURI(moduleName)\r\n            // + \"&contextRootToAdd=\" + encodeURI(contextRoot)\r\n            // + \"&virtualHostToAdd=\" + encodeURI(selectedVirtualHost));\r\n\r\n        return false;\r\n    } else {\r\n        return true;\r\n    }\r\n}\r\n</script>\r\n\r\n"
        .toCharArray();
    /**
     * Starts the outer table and the module name row, and ends inside a single-quoted title
     * attribute. The description message written right after it becomes the label's tooltip, and
     * _jsp_string7 then closes the quote.
     */
    private static final char[] _jsp_string6 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"moduleName\" title='"
        .toCharArray();
    /**
     * Closes the title and opens the alt text of the required-field marker image. The module name,
     * context root and virtual host rows all use it, each following it with the
     * information.required message so the marker has the same alt text in every row.
     */
    private static final char[] _jsp_string7 = "'>\r\n                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='"
        .toCharArray();
    /**
     * Closes the alt attribute and the image tag. The label's visible text is written right after
     * it, still inside the label element.
     */
    private static final char[] _jsp_string8 = "'>\r\n                    ".toCharArray();
    /**
     * Closes the label and the required-field span and adds a line break, so the text field
     * written next sits under its label rather than beside it.
     */
    private static final char[] _jsp_string9 = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n            "
        .toCharArray();
    /**
     * Ends the module name row and opens the context root row, again stopping inside a
     * single-quoted title for the next description message. The label's for value contextRoot
     * matches the styleId that _jspx_meth_html_text_1 gives the field.
     */
    private static final char[] _jsp_string10 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"contextRoot\" title='"
        .toCharArray();
    /**
     * Ends the context root row and opens the virtual host row. Its label's for value is
     * virtualHost, the styleId set on the virtual host select, so clicking the label focuses that
     * select.
     */
    private static final char[] _jsp_string11 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\">\r\n            <span class=\"requiredField\">\r\n                <label for=\"virtualHost\" title='"
        .toCharArray();
    /**
     * Does the same job as _jsp_string9 with one more blank line. It comes before the virtual host
     * select rather than before a text field.
     */
    private static final char[] _jsp_string12 = "\r\n                </label>\r\n            </span>\r\n            <br/>\r\n\r\n            "
        .toCharArray();
    /**
     * Indentation written inside the select, iterator and option bodies. These three fragments
     * only add whitespace around each option's text.
     */
    private static final char[] _jsp_string13 = "\r\n            ".toCharArray();
    private static final char[] _jsp_string14 = "\r\n                ".toCharArray();
    private static final char[] _jsp_string15 = "\r\n                    ".toCharArray();
    /**
     * Ends the virtual host row and opens the deployment targets row with a nested table. Its
     * first cell holds the required targets label, whose single-quoted title is left open for the
     * deploymentTargets description message.
     */
    private static final char[] _jsp_string16 = "\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n           \r\n            <table border=\"0\" cellspacing=\"0\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <span class=\"requiredField\">\r\n                            <label for=\"deploymentTargets\" title='"
        .toCharArray();
    /**
     * Has the same role as _jsp_string7 with deeper indentation. Only the required marker of the
     * targets label in the nested table uses it.
     */
    private static final char[] _jsp_string17 = "'>\r\n                                <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='"
        .toCharArray();
    private static final char[] _jsp_string18 = "'>\r\n                                ".toCharArray();
    /**
     * Closes the targets label and its row, then starts the filter label row, leaving the title
     * open for the filter description message.
     */
    private static final char[] _jsp_string19 = "\r\n                            </label>\r\n                        </span>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"filter\" title='"
        .toCharArray();
    private static final char[] _jsp_string20 = "'>\r\n                            ".toCharArray();
    /**
     * Ends the filter label with a colon and opens the filter select, stopping inside its
     * double-quoted onchange attribute. The handler string printed next must not contain a double
     * quote, because _jsp_string22 is what closes the attribute.
     */
    private static final char[] _jsp_string21 = ":\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <select name=\"filter\" id=\"filter\" onchange=\""
        .toCharArray();
    /**
     * Closes the onchange attribute and the select's opening tag, so the option fragments that
     * follow land inside the select.
     */
    private static final char[] _jsp_string22 = "\">\r\n                            ".toCharArray();
    /**
     * Selected and unselected variants of the None option, of which _jspService writes one per
     * render. The value None is what filterTargets sends as NewFilterValue when the user switches
     * back to it.
     */
    private static final char[] _jsp_string23 = "\r\n                                <option selected value=\"None\">".toCharArray();
    private static final char[] _jsp_string24 = "</option>\r\n                            ".toCharArray();
    private static final char[] _jsp_string25 = "\r\n                                <option value=\"None\">".toCharArray();
    private static final char[] _jsp_string26 = "\r\n\r\n                            ".toCharArray();
    /**
     * The option values Clusters, Servers and Name are compared verbatim with the form's filter
     * type to pick each variant. filterTargets sends Clusters or Servers back in an AddFilter
     * reload, while Name only reveals the name box on the client.
     */
    private static final char[] _jsp_string27 = "\r\n                                <option selected value=\"Clusters\">".toCharArray();
    private static final char[] _jsp_string28 = "\r\n                                <option value=\"Clusters\">".toCharArray();
    private static final char[] _jsp_string29 = "\r\n                                <option selected value=\"Servers\">".toCharArray();
    private static final char[] _jsp_string30 = "\r\n                                <option value=\"Servers\">".toCharArray();
    private static final char[] _jsp_string31 = "\r\n                                <option selected value=\"Name\">".toCharArray();
    private static final char[] _jsp_string32 = "\r\n                                <option value=\"Name\">".toCharArray();
    /**
     * Closes the filter select and its cell. The name-filter cell follows in the same row of the
     * nested table.
     */
    private static final char[] _jsp_string33 = "\r\n                        </select>\r\n                    </td>\r\n                    "
        .toCharArray();
    /**
     * Opens the cell that filterTargets finds by the id NameFilterCell, stopping inside its style
     * attribute so the display value computed in _jspService can be printed there.
     */
    private static final char[] _jsp_string34 = "\r\n                    <td class=\"table-text\" id=\"NameFilterCell\" style=\"".toCharArray();
    /**
     * Closes the style attribute and opens the name filter label, whose title is double-quoted,
     * unlike the single-quoted titles used by the other labels.
     */
    private static final char[] _jsp_string35 = "\">\r\n\t\t\t\t\t\t<label for=\"nameFilter\" title=\"".toCharArray();
    private static final char[] _jsp_string36 = "\">\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_string37 = "\r\n\t\t\t\t\t\t\t".toCharArray();
    private static final char[] _jsp_string38 = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
    /**
     * Closes the name filter label, the filter row and the nested table, then opens a three-column
     * table for the available list, the Add and Remove buttons, and the current list.
     */
    private static final char[] _jsp_string39 = "\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</td>\r\n                </tr>\r\n\t\t\t</table>\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        "
        .toCharArray();
    private static final char[] _jsp_string40 = "\r\n                            ".toCharArray();
    private static final char[] _jsp_string41 = "\r\n                        ".toCharArray();
    /**
     * Ends the available-list cell and opens the centered middle cell, 30 percent wide, that holds
     * the Add and Remove buttons.
     */
    private static final char[] _jsp_string42 = "\r\n                    </td>\r\n                    <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\r\n                        "
        .toCharArray();
    /**
     * Puts a line break between the Add and Remove buttons so they stack in the middle cell.
     */
    private static final char[] _jsp_string43 = "\r\n                        <br/>\r\n                        ".toCharArray();
    /**
     * Ends the button cell and opens the right-hand cell for the current targets list.
     */
    private static final char[] _jsp_string44 = "\r\n                    </td>\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        "
        .toCharArray();
    /**
     * Closes the row of lists and opens a new row whose first cell holds the Add Module button.
     */
    private static final char[] _jsp_string45 = "\r\n                    </td>\r\n                </tr>\r\n                \r\n\t\t   \t\t<tr valign=\"top\">\r\n   \t\t\t\t\t<td class=\"table-text\" valign=\"top\">\r\n   \t\t\t\t\t\t"
        .toCharArray();
    private static final char[] _jsp_string46 = "\r\n                        \t".toCharArray();
    private static final char[] _jsp_string47 = "\r\n                      \t".toCharArray();
    /**
     * Closes the Add Module cell and every table left open above, up to the outer table started by
     * _jsp_string6, so the panel's markup is balanced only when this fragment is written.
     */
    private static final char[] _jsp_string48 = "\r\n   \t\t\t\t\t</td>\r\n\t\t   \t\t</tr>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n</table>\r\n"
        .toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap;

    /**
     * Runs once when the class loads. The dependants array is filled in place, so every instance
     * and every caller of getDependants sees these same five entries.
     */
    static
    {
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
        _jspx_classVersion = new String("unknown");
        _jspx_isDebugClassFile = false;
        _jspx_fnmap = null;
    }

    /**
     * Lets the runtime compare the listed descriptor timestamps to decide whether the page is out
     * of date.
     */
    public String[] getDependants()
    {
        return _jspx_dependants;
    }

    /**
     * Returns the "unknown" string assigned in the static block.
     */
    public String getVersionInformation()
    {
        return _jspx_classVersion;
    }

    /**
     * Returns false, the only value the static block gives this flag.
     */
    public boolean isDebugClassFile()
    {
        return _jspx_isDebugClassFile;
    }

    /**
     * Serves one request. It needs a session holding an InstallMiddlewareAppForm under
     * InstallUnmanagedWizDeployForm, with non-null current and available target lists, and a Tiles
     * actionForm attribute naming a bean with a virtualHostList property. The writes follow the
     * order of the HTML, because most fragments end inside a tag or attribute that the next write
     * completes, so reordering two calls breaks the markup.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        // Declared outside the try block so the catch and finally blocks can test whether the
        // factory, page context and writer were ever obtained before an error struck.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter _jspx_out = null;
        // The lookup map is built before the try block so the finally block can always return the
        // handlers, even when setup fails.
        HashMap _jspx_th_map = initTaglibLookup(request);

        try
        {
            _jspxFactory = JspFactory.getDefaultFactory();
            // The content type is set before the page context and its writer exist, so it is
            // already in place when the first byte is written.
            response.setContentType("text/html");
            // Output is buffered in 8192 characters with autoflush on. If an error happens after
            // the buffer has flushed once, the catch block can discard only the unflushed part.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // The session comes from the page context, which was asked for one by the true
            // needsSession argument. The form lookup further down reads from it.
            HttpSession session = pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // _jspx_out keeps the top-level writer. The local out is replaced by pushBody and
            // restored by popBody around tag bodies, so the catch block uses _jspx_out to reach
            // the page's own buffer whichever body was open when the error struck.
            _jspx_out = out;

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
            out.write(_jsp_string2);

            // The Tiles attribute must be exposed before the findAttribute call at 182. A
            // SKIP_PAGE from this tag ends the response with nothing more written.
            UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
            // Every handler use follows the same order: page context and parent first, then
            // attributes, then doStartTag and doEndTag. A null parent marks the tag as top-level.
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("actionForm");
            // The classname makes the tag expose actionForm as a String, which is the type the
            // findAttribute result is cast to next.
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }

            // The action form's name is printed into an HTML comment and is also used as the bean
            // name the virtual-host iterator reads virtualHostList from.
            String actionForm = (String) pageContext.findAttribute("actionForm");
            // The action-form comment and the whole client script are written before any form
            // field. The script's functions therefore exist by the time the browser can fire a
            // handler that calls them.
            out.write(_jsp_string2);
            out.write(_jsp_string3);
            out.print(actionForm);
            out.write(_jsp_string4);
            out.write(_jsp_string5);

            // The handler strings call functions defined in the script above. initVars reads
            // document.forms[0].availableTargets, currentTargets and filter, so the styleIds set
            // on the selects and the filter select id must keep those names.
            String onchangeAvailable = "initVars(this);setSelectedTargets(selectedAvailableTargets,availTargets)";
            String onchangeCurrent = "initVars(this);setSelectedTargets(selectedCurrentTargets,currentTargets)";
            String onclickRemove = "initVars(this);removeClicked(selectedCurrentTargets)";
            String onclickAdd = "initVars(this);addClicked(selectedAvailableTargets)";
            String onchangeFilter = "initVars(this);filterTargets()";
            String onclickAddModule = "initVars(this);addModuleClicked()";
            // The name-filter button reads only nameFilter from the form, so it needs no initVars
            // call.
            String onclickNameFilter = "nameFilterClicked()";

            // The wizard form is read from the session under this fixed key, not from the Tiles
            // "actionForm" attribute. If the attribute is absent, the NPE on the next line goes to
            // the catch block and on to handlePageException.
            InstallMiddlewareAppForm form = (InstallMiddlewareAppForm) session.getAttribute("InstallUnmanagedWizDeployForm");
            // Both lists are taken from the form and used in place. If the form returns a null
            // list, the contains call below throws a NullPointerException, which the catch block
            // hands to the page context.
            ArrayList currentTargets = form.getCurrentTargets();
            ArrayList availableTargets = form.getAvailableTargets();
            // Both target lists end with a separator entry
            if (!currentTargets.contains("----------------------------------------")) {
                // The contains check means a list that already holds the separator is left alone,
                // so re-rendering with the same list never shows a second separator row. The add
                // goes into whatever list the form returned.
                currentTargets.add(currentTargets.size(), "----------------------------------------");
            }
            // Same separator rule for the available list. The separator string must match,
            // character for character, the one the script compares against; otherwise the script
            // would send the separator row as a target name.
            if (!availableTargets.contains("----------------------------------------")) {
                availableTargets.add(availableTargets.size(), "----------------------------------------");
            }
            // These page attributes are what the options tags look up by name ("availableTargets"
            // at 980, "currentTargets" at 1013). Renaming either side breaks the lists silently.
            pageContext.setAttribute("availableTargets", availableTargets);
            pageContext.setAttribute("currentTargets", currentTargets);

            // May be null. It is read only when the filter type is Name, as the check below shows.
            String nameFilter = form.getNameFilter();
            // Default is hidden. filterTargets() in the script can reveal the cell on the client
            // without a round trip.
            String style = "display:none";
            // Stays empty unless the Name branch below sets it. It is passed to the name box as
            // its explicit value, so this default leaves the box blank.
            String nameFilterValue = "";
            String filterType;
            // A null filter type becomes "" so the equals calls below and at 369 to 411 never see
            // null.
            if (form.getFilterType() != null) {
                filterType = form.getFilterType();
            } else {
                filterType = "";
            }
            // The name-filter box is shown, and prefilled, only when the filter type is "Name" and
            // a name filter is set. In every other case it renders hidden and empty, even if the
            // form still holds an old name filter.
            if (nameFilter != null && filterType.equals("Name")) {
                style = "display:block";
                nameFilterValue = nameFilter;
            }

            // Each labelled field is written as: fragment, description message for the title,
            // fragment, required message for the marker's alt, fragment, label message, fragment,
            // field. For the module name that is _jsp_string6, message 0, _jsp_string7, message 1,
            // _jsp_string8, message 2, _jsp_string9, then the moduleName text field.
            out.write(_jsp_string6);
            if (_jspx_meth_bean_message_0(_jspx_th_map, pageContext)) {
                // Each helper returns true when its tag asked to skip the rest of the page.
                // Returning here still runs the finally block, so the page context and handlers
                // are released.
                return;
            }
            out.write(_jsp_string7);
            if (_jspx_meth_bean_message_1(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string8);
            if (_jspx_meth_bean_message_2(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string9);
            // The module name field shows the form bean's moduleName property. addClicked,
            // removeClicked and addModuleClicked all read it back by that name from the first form
            // on the page.
            if (_jspx_meth_html_text_0(_jspx_th_map, pageContext)) {
                return;
            }
            // The context root row repeats the module name pattern, with messages 3, 4 and 5 and
            // the contextRoot text field.
            out.write(_jsp_string10);
            if (_jspx_meth_bean_message_3(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string7);
            if (_jspx_meth_bean_message_4(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string8);
            if (_jspx_meth_bean_message_5(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string9);
            if (_jspx_meth_html_text_1(_jspx_th_map, pageContext)) {
                return;
            }
            // The virtual host row uses messages 6, 7 and 8, but its field is a select rather than
            // a text field, so _jsp_string12 comes before it instead of _jsp_string9.
            out.write(_jsp_string11);
            if (_jspx_meth_bean_message_6(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string7);
            if (_jspx_meth_bean_message_7(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string8);
            if (_jspx_meth_bean_message_8(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string12);

            // The select is named after its property, selectedVirtualHost, which is the name the
            // script reads for every reload URL that carries the host. The styleId only sets the
            // HTML id that the label points at.
            SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_th_map.get("_jspx_th_html_select_0");
            _jspx_th_html_select_0.setPageContext(pageContext);
            _jspx_th_html_select_0.setParent(null);
            _jspx_th_html_select_0.setProperty("selectedVirtualHost");
            _jspx_th_html_select_0.setStyleId("virtualHost");
            // Body handling pattern: a tag returning anything other than SKIP_BODY or
            // EVAL_BODY_INCLUDE gets a pushed BodyContent, and the matching popBody after the loop
            // restores "out". The pushes and pops must stay paired and nested, or later writes go
            // to the wrong buffer.
            int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
            if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                    _jspx_th_html_select_0.doInitBody();
                }
                // The do-while runs the body at least once and repeats it only while the select's
                // doAfterBody asks for another pass.
                do {
                    out.write(_jsp_string13);
                    // The iterator is nested in the select, so the option tags have the chain
                    // option, iterator, select as their enclosing tags.
                    IterateTag _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_0");
                    _jspx_th_logic_iterate_0.setPageContext(pageContext);
                    _jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_0);
                    // The id virtualHost is the page attribute name under which the iterator
                    // publishes each element, and the findAttribute calls below read it by that
                    // name.
                    _jspx_th_logic_iterate_0.setId("virtualHost");
                    // Iterates the virtualHostList property of the bean named by the Tiles
                    // "actionForm" attribute. A null actionForm leaves the iterator without a bean
                    // name.
                    _jspx_th_logic_iterate_0.setName(actionForm);
                    _jspx_th_logic_iterate_0.setProperty("virtualHostList");
                    // If the iterator returns SKIP_BODY, no option is written and the select ends
                    // up with no entries, but its end tag still runs.
                    int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                    if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                        if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
                            _jspx_th_logic_iterate_0.doInitBody();
                        }
                        // The iterator puts the current element under "virtualHost" before each
                        // pass, so the variable is read here for the first pass and read again
                        // after every doAfterBody for the next one.
                        String virtualHost = (String) pageContext.findAttribute("virtualHost");
                        // Holds the iterator's answer from doAfterBody. It is tested only after
                        // virtualHost has been read again, so the next pass starts with the new
                        // element.
                        int evalDoAfterBody;
                        do {
                            out.write(_jsp_string14);
                            // The same OptionTag handler is fetched and set up again on every
                            // pass. Each option's value therefore comes only from the setValue
                            // call made in that pass.
                            OptionTag _jspx_th_html_option_0 = (OptionTag) _jspx_th_map.get("_jspx_th_html_option_0");
                            _jspx_th_html_option_0.setPageContext(pageContext);
                            _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
                            // Each host name is both the option's value and its visible text, and
                            // the select preselects whichever equals selectedVirtualHost.
                            _jspx_th_html_option_0.setValue(virtualHost);
                            int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                            if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                                    _jspx_th_html_option_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string15);
                                    // The option's visible text is the host name itself, not a
                                    // message key. A null element prints as the text null.
                                    out.print(virtualHost);
                                    out.write(_jsp_string14);
                                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(_jsp_string13);
                            // Asks the iterator whether another element remains. EVAL_BODY_AGAIN
                            // repeats the loop for the next host, while any other answer ends it.
                            evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                            // Reading it again after doAfterBody keeps the local variable in step
                            // with the iterator's current element. Dropping this line would repeat
                            // the first host.
                            virtualHost = (String) pageContext.findAttribute("virtualHost");
                        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                        // Pops only when a body was pushed for the iterator, which keeps the
                        // number of pops equal to the number of pushes.
                        if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    // The iterator's doEndTag runs whether or not its body did, so an empty host
                    // list still ends the tag normally.
                    if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string13);
                } while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            // The select's end tag runs after every option in its body has been written, so a
            // SKIP_PAGE here stops the page with the option list already written.
            if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }

            // Starts the deployment targets area. Messages 9, 10 and 11 fill the title, marker alt
            // and label, and messages 12 and 13 fill the filter label's title and text.
            out.write(_jsp_string16);
            if (_jspx_meth_bean_message_9(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string17);
            if (_jspx_meth_bean_message_10(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string18);
            if (_jspx_meth_bean_message_11(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string19);
            if (_jspx_meth_bean_message_12(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string20);
            if (_jspx_meth_bean_message_13(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string21);
            // Prints initVars(this);filterTargets() into the onchange attribute, so every change
            // of the filter select runs the script's filter logic.
            out.print(onchangeFilter);
            out.write(_jsp_string22);

            // Exactly one option gets the "selected" attribute when the filter type is "", "None",
            // "Clusters", "Servers" or "Name". For any other value none is marked, and the browser
            // shows the first option, "None".
            if (!filterType.equals("") && !filterType.equals("None")) {
                // Worked case: with filter type Servers, which is neither empty nor None, None is
                // written unselected here. Clusters is unselected too, Servers is selected and
                // Name is unselected, so exactly one option carries selected.
                out.write(_jsp_string25);
                if (_jspx_meth_bean_message_15(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            } else {
                // An empty or None filter type marks None as selected, so a form that has never
                // had a filter type opens on None.
                out.write(_jsp_string23);
                if (_jspx_meth_bean_message_14(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            }
            out.write(_jsp_string26);
            // Each remaining option compares the filter type exactly. equals is case-sensitive, so
            // a type of servers marks no option at all.
            if (filterType.equals("Clusters")) {
                out.write(_jsp_string27);
                if (_jspx_meth_bean_message_16(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            } else {
                out.write(_jsp_string28);
                if (_jspx_meth_bean_message_17(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            }
            out.write(_jsp_string26);
            if (filterType.equals("Servers")) {
                out.write(_jsp_string29);
                if (_jspx_meth_bean_message_18(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            } else {
                out.write(_jsp_string30);
                if (_jspx_meth_bean_message_19(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            }
            out.write(_jsp_string26);
            // With Name chosen, the name-filter cell below is also shown, as long as the form
            // holds a name filter, so the visible box matches the selected option.
            if (filterType.equals("Name")) {
                out.write(_jsp_string31);
                if (_jspx_meth_bean_message_20(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            } else {
                out.write(_jsp_string32);
                if (_jspx_meth_bean_message_21(_jspx_th_map, pageContext)) {
                    return;
                }
                out.write(_jsp_string24);
            }
            // _jsp_string33 closes the filter select and its cell, and _jsp_string34 opens the
            // name-filter cell in the same row.
            out.write(_jsp_string33);
            out.write(_jsp_string34);
            // Prints display:none or display:block, chosen earlier from the filter type and the
            // name filter.
            out.print(style);
            out.write(_jsp_string35);
            // Message 22 becomes the title of the name-filter label, inside the double quotes
            // opened by _jsp_string35.
            if (_jspx_meth_bean_message_22(_jspx_th_map, pageContext)) {
                return;
            }
            out.write(_jsp_string36);

            // This reuses the handler stored under "_jspx_th_html_text_1". The explicit value
            // overrides whatever the nameFilter property holds, so the box is empty unless the
            // Name filter is active.
            TextTag _jspx_th_html_text_2 = (TextTag) _jspx_th_map.get("_jspx_th_html_text_1");
            _jspx_th_html_text_2.setPageContext(pageContext);
            _jspx_th_html_text_2.setParent(null);
            _jspx_th_html_text_2.setProperty("nameFilter");
            // The name box is narrower, at size 10, than the required fields at size 25. It uses
            // the plain textEntry class instead of textEntryRequired.
            _jspx_th_html_text_2.setSize("10");
            _jspx_th_html_text_2.setStyleClass("textEntry");
            _jspx_th_html_text_2.setStyleId("nameFilter");
            _jspx_th_html_text_2.setValue(nameFilterValue);
            // Pressing Enter in the name box triggers the same AddNameFilter reload as the Go
            // button, and returning false stops the key's default form submit.
            _jspx_th_html_text_2.setOnkeydown("return catchEnter(event)");
            _jspx_th_html_text_2.doStartTag();
            if (_jspx_th_html_text_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string37);

            // The Go button beside the name box runs nameFilterClicked, which sends only
            // NewNameFilterValue. A module name, context root or host that was typed but not yet
            // sent is not in that URL.
            ButtonTag _jspx_th_html_button_0 = (ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
            _jspx_th_html_button_0.setPageContext(pageContext);
            _jspx_th_html_button_0.setParent(null);
            _jspx_th_html_button_0.setProperty("notUsed");
            _jspx_th_html_button_0.setStyleClass("buttons");
            _jspx_th_html_button_0.setStyleId("other");
            _jspx_th_html_button_0.setOnclick(onclickNameFilter);
            int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                    _jspx_th_html_button_0.doInitBody();
                }
                do {
                    out.write(_jsp_string38);
                    // The button's label message gets the button as its parent and is written
                    // inside the button's body, into whichever writer the button pushed.
                    if (_jspx_meth_bean_message_23(_jspx_th_map, _jspx_th_html_button_0, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string37);
                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Closes the name filter cell, its row and the nested table, then opens the
            // three-column list table.
            out.write(_jsp_string39);

            // The available targets list. Its options come from the availableTargets page
            // attribute set earlier, which already ends with the separator.
            SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_th_map.get("_jspx_th_html_select_1");
            _jspx_th_html_select_1.setPageContext(pageContext);
            _jspx_th_html_select_1.setParent(null);
            // Both target lists are multi-select with 8 visible rows. Their property "notUsed"
            // means the selection is never bound back to the form on submit; the script sends
            // selections in the URL instead.
            _jspx_th_html_select_1.setMultiple("true");
            _jspx_th_html_select_1.setSize("8");
            _jspx_th_html_select_1.setProperty("notUsed");
            _jspx_th_html_select_1.setStyleId("availableTargets");
            // onchange refreshes selectedAvailableTargets from the options the user has
            // highlighted. The Add button then reads that array.
            _jspx_th_html_select_1.setOnchange(onchangeAvailable);
            int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
            if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_select_1.setBodyContent((BodyContent) out);
                    _jspx_th_html_select_1.doInitBody();
                }
                do {
                    out.write(_jsp_string40);
                    // The enclosing select is passed as parent, and one option is written per
                    // element of the available list.
                    if (_jspx_meth_html_options_0(_jspx_th_map, _jspx_th_html_select_1, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string41);
                } while (_jspx_th_html_select_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Opens the middle cell, where the Add and Remove buttons are written next.
            out.write(_jsp_string42);

            // All four buttons share one handler from the map, and both target selects share
            // another. A reused handler keeps any attribute set by an earlier use, so each use
            // must set every attribute it depends on again. Today every use sets the same set of
            // attributes.
            ButtonTag _jspx_th_html_button_1 = (ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
            _jspx_th_html_button_1.setPageContext(pageContext);
            _jspx_th_html_button_1.setParent(null);
            _jspx_th_html_button_1.setStyleClass("buttons");
            _jspx_th_html_button_1.setProperty("notUsed");
            // The Add button runs addClicked on the highlighted available targets. It sends them
            // as TargetsToAdd, together with the module name, context root and virtual host, so
            // those typed values survive the reload.
            _jspx_th_html_button_1.setOnclick(onclickAdd);
            _jspx_th_html_button_1.setStyleId("other");
            int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
            if (_jspx_eval_html_button_1 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_button_1.setBodyContent((BodyContent) out);
                    _jspx_th_html_button_1.doInitBody();
                }
                do {
                    out.write(_jsp_string40);
                    if (_jspx_meth_bean_message_24(_jspx_th_map, _jspx_th_html_button_1, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string41);
                } while (_jspx_th_html_button_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_button_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Writes the line break from _jsp_string43 between the Add and Remove buttons.
            out.write(_jsp_string43);

            ButtonTag _jspx_th_html_button_2 = (ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
            _jspx_th_html_button_2.setPageContext(pageContext);
            _jspx_th_html_button_2.setParent(null);
            _jspx_th_html_button_2.setStyleClass("buttons");
            _jspx_th_html_button_2.setProperty("notUsed");
            // The Remove button, on the same handler as Add, sends the highlighted current targets
            // as TargetsToRemove. If only the separator row is highlighted, the joined string
            // stays empty and no reload happens.
            _jspx_th_html_button_2.setOnclick(onclickRemove);
            _jspx_th_html_button_2.setStyleId("other");
            int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
            if (_jspx_eval_html_button_2 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_button_2.setBodyContent((BodyContent) out);
                    _jspx_th_html_button_2.doInitBody();
                }
                do {
                    out.write(_jsp_string40);
                    if (_jspx_meth_bean_message_25(_jspx_th_map, _jspx_th_html_button_2, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string41);
                } while (_jspx_th_html_button_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_button_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Opens the right-hand cell for the current targets list.
            out.write(_jsp_string44);

            // The same SelectTag handler as the available list. Only styleId and onchange differ,
            // and both are set again here.
            SelectTag _jspx_th_html_select_2 = (SelectTag) _jspx_th_map.get("_jspx_th_html_select_1");
            _jspx_th_html_select_2.setPageContext(pageContext);
            _jspx_th_html_select_2.setParent(null);
            _jspx_th_html_select_2.setMultiple("true");
            _jspx_th_html_select_2.setSize("8");
            _jspx_th_html_select_2.setProperty("notUsed");
            _jspx_th_html_select_2.setStyleId("currentTargets");
            // onchange refreshes selectedCurrentTargets from the highlighted rows, and the Remove
            // button reads that array.
            _jspx_th_html_select_2.setOnchange(onchangeCurrent);
            int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
            if (_jspx_eval_html_select_2 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_select_2.setBodyContent((BodyContent) out);
                    _jspx_th_html_select_2.doInitBody();
                }
                do {
                    out.write(_jsp_string40);
                    if (_jspx_meth_html_options_1(_jspx_th_map, _jspx_th_html_select_2, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string41);
                } while (_jspx_th_html_select_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Closes the row of lists and starts the Add Module row.
            out.write(_jsp_string45);

            ButtonTag _jspx_th_html_button_3 = (ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
            _jspx_th_html_button_3.setPageContext(pageContext);
            _jspx_th_html_button_3.setParent(null);
            _jspx_th_html_button_3.setStyleClass("buttons");
            _jspx_th_html_button_3.setProperty("notUsed");
            // addModuleClicked sends every current target except the separator, not just the
            // highlighted ones, and keeps the leading pair. For example, targets c1 and c2 become
            // ";;c1;;c2" in deploymentTargetsToAdd.
            _jspx_th_html_button_3.setOnclick(onclickAddModule);
            _jspx_th_html_button_3.setStyleId("other");
            int _jspx_eval_html_button_3 = _jspx_th_html_button_3.doStartTag();
            if (_jspx_eval_html_button_3 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_button_3.setBodyContent((BodyContent) out);
                    _jspx_th_html_button_3.doInitBody();
                }
                do {
                    out.write(_jsp_string46);
                    if (_jspx_meth_bean_message_26(_jspx_th_map, _jspx_th_html_button_3, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string47);
                } while (_jspx_th_html_button_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            // The closing markup is written only when the last button tag does not skip the page.
            if (_jspx_th_html_button_3.doEndTag() != Tag.SKIP_PAGE) {
                out.write(_jsp_string48);
            }
        }
        catch (Throwable t)
        {
            // SkipPageException is an intentional stop and is not reported. Only the WebSphere
            // subtype gets a stack trace when tracing is on. Every other Throwable clears pending
            // output and goes to the error handling of the page context, unless the page context
            // was never created.
            if (!(t instanceof SkipPageException))
            {
                // Clears what is still buffered so error output does not follow half a page. A
                // zero buffer size means there is nothing to clear.
                if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                    _jspx_out.clearBuffer();

                // The throwable is passed on only if the page context exists. This page context
                // was created with a null error page URL.
                if (pageContext != null)
                    pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException)
            {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        }
        finally
        {
            // The page context is released only if the factory was obtained, but the handlers are
            // always returned.
            if (_jspxFactory != null)
                _jspxFactory.releasePageContext(pageContext);
            // Runs on every exit path, including the early returns on SKIP_PAGE and a caught
            // exception, so each handler fetched at the start goes back under its request key.
            cleanupTaglibLookup(request, _jspx_th_map);
        }
    }

    /**
     * Fetches one handler per tag kind for this request. Every key used by _jspService and the
     * helper methods must be put here, or map.get returns null and the first setter throws.
     */
    private HashMap initTaglibLookup(HttpServletRequest request)
    {
        // A fresh map is built per request. Ten entries cover every tag on the page: uses of one
        // kind share an entry, and no two uses of one entry are open at the same time.
        HashMap _jspx_map = new HashMap();
        _jspx_map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_map.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_map.put("_jspx_th_html_text_0", (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", "org.apache.struts.taglib.html.TextTag"));
        _jspx_map.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", "org.apache.struts.taglib.html.SelectTag"));
        _jspx_map.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
        _jspx_map.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
        // The context root field does not use this entry, since it shares _jspx_th_html_text_0
        // with the module name. This entry serves only the name filter box.
        _jspx_map.put("_jspx_th_html_text_1", (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_1302135045", "org.apache.struts.taglib.html.TextTag"));
        // One ButtonTag serves the Go, Add, Remove and Add Module buttons in turn.
        _jspx_map.put("_jspx_th_html_button_0", (ButtonTag) getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
        // Serves both target lists. The virtual host select has its own entry above, because its
        // body holds the iterator.
        _jspx_map.put("_jspx_th_html_select_1", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", "org.apache.struts.taglib.html.SelectTag"));
        // Serves the options tags of both the available and current lists.
        _jspx_map.put("_jspx_th_html_options_0", (OptionsTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
        return _jspx_map;
    }

    /**
     * Returns each handler under the same request key it was fetched with in initTaglibLookup. The
     * two key lists must stay in step.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_map)
    {
        // Uses the same ten request keys as initTaglibLookup. A handler left out here would not be
        // put back for the request.
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) _jspx_map.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_map.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (TextTag) _jspx_map.get("_jspx_th_html_text_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", (SelectTag) _jspx_map.get("_jspx_th_html_select_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag) _jspx_map.get("_jspx_th_logic_iterate_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) _jspx_map.get("_jspx_th_html_option_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.TextTag_1302135045", (TextTag) _jspx_map.get("_jspx_th_html_text_1"));
        putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag) _jspx_map.get("_jspx_th_html_button_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", (SelectTag) _jspx_map.get("_jspx_th_html_select_1"));
        putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag) _jspx_map.get("_jspx_th_html_options_0"));
    }

    /**
     * All message helpers share the single MessageTag handler under "_jspx_th_bean_message_0".
     * Each call sets the key again before rendering, so the order of calls decides which text
     * appears where.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.moduleName.description");
        _jspx_th_bean_message.doStartTag();
        // Returns true only when the message tag's end asks to skip the page. Every caller then
        // returns from _jspService at once.
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Alt text for the required-field marker. The same key is used for each of the four required
     * fields.
     */
    private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("information.required");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The visible text of the module name label, written after the marker image and before the
     * label closes.
     */
    private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.moduleName");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The module name and context root fields share the TextTag handler "_jspx_th_html_text_0".
     * Both uses set property, size, class and id, so nothing carries over between them.
     */
    private boolean _jspx_meth_html_text_0(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        TextTag _jspx_th_html_text = (TextTag) _jspx_th_map.get("_jspx_th_html_text_0");
        _jspx_th_html_text.setPageContext(pageContext);
        _jspx_th_html_text.setParent(null);
        // The field shows the form's current moduleName and submits under that name. The script
        // reads it from document.forms[0] by the same name.
        _jspx_th_html_text.setProperty("moduleName");
        _jspx_th_html_text.setSize("25");
        _jspx_th_html_text.setStyleClass("textEntryRequired");
        _jspx_th_html_text.setStyleId("moduleName");
        _jspx_th_html_text.doStartTag();
        return _jspx_th_html_text.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The title of the context root label, written into the quote left open by _jsp_string10.
     */
    private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.contextRoot.description");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("information.required");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.contextRoot");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The context root field, written after _jsp_string9 in the context root row.
     */
    private boolean _jspx_meth_html_text_1(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        TextTag _jspx_th_html_text = (TextTag) _jspx_th_map.get("_jspx_th_html_text_0");
        _jspx_th_html_text.setPageContext(pageContext);
        _jspx_th_html_text.setParent(null);
        // The field's value comes from the form's contextRoot property, and the script reads it by
        // that name when it builds the Add, Remove and Add Module URLs.
        _jspx_th_html_text.setProperty("contextRoot");
        _jspx_th_html_text.setSize("25");
        _jspx_th_html_text.setStyleClass("textEntryRequired");
        _jspx_th_html_text.setStyleId("contextRoot");
        _jspx_th_html_text.doStartTag();
        return _jspx_th_html_text.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The title of the virtual host label. The next two helpers supply its marker alt and its
     * label text.
     */
    private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.virtualHost.description");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("information.required");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.virtualHost");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The title of the deployment targets label in the nested table, written into the quote left
     * open by _jsp_string16.
     */
    private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.deploymentTargets.description");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_10(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("information.required");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_11(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.deploymentTargets");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The title of the filter label, written into the single-quoted title that _jsp_string19
     * leaves open.
     */
    private boolean _jspx_meth_bean_message_12(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.description");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The filter label's text. _jsp_string21 adds the colon after it and closes the label.
     */
    private boolean _jspx_meth_bean_message_13(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Text for the "None" filter option. Helpers 14 and 15 render the same key, once for the
     * selected form and once for the unselected form of the option. The same holds for the pairs
     * 16/17, 18/19 and 20/21.
     */
    private boolean _jspx_meth_bean_message_14(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.none");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used when the filter type is anything other than empty or None, for example Clusters, so
     * None appears unmarked.
     */
    private boolean _jspx_meth_bean_message_15(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.none");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used only when the filter type is exactly Clusters, inside the option fragment that carries
     * selected.
     */
    private boolean _jspx_meth_bean_message_16(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.clusters");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used for every filter type other than Clusters, including empty and unrecognised values.
     */
    private boolean _jspx_meth_bean_message_17(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.clusters");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used only when the filter type is exactly Servers, inside the selected option fragment.
     */
    private boolean _jspx_meth_bean_message_18(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.servers");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used for every filter type other than Servers.
     */
    private boolean _jspx_meth_bean_message_19(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.servers");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used when Name is the active filter. The name box is then shown as well, if the form holds a
     * name filter.
     */
    private boolean _jspx_meth_bean_message_20(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.name");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Used for every filter type other than Name. The name box is then hidden, whatever name
     * filter the form holds.
     */
    private boolean _jspx_meth_bean_message_21(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.name");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The title of the name-filter label, inside the double quotes opened by _jsp_string35.
     */
    private boolean _jspx_meth_bean_message_22(HashMap _jspx_th_map, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent(null);
        _jspx_th_bean_message.setKey("middlewareapps.deploy.filter.name.description");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Helpers that take a parent pass the enclosing button or select tag as the message or options
     * tag's parent.
     */
    private boolean _jspx_meth_bean_message_23(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        // The parent is cast to Tag. The only caller passes the Go button's ButtonTag.
        _jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message.setKey("middlewareapps.button.go");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The available and current lists share the OptionsTag handler. Only the name of the page
     * attribute differs, and each call sets it again.
     */
    private boolean _jspx_meth_html_options_0(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        OptionsTag _jspx_th_html_options = (OptionsTag) _jspx_th_map.get("_jspx_th_html_options_0");
        _jspx_th_html_options.setPageContext(pageContext);
        // The enclosing select is passed as parent, and the options are written inside that
        // select's body.
        _jspx_th_html_options.setParent((Tag) _jspx_th_parent);
        _jspx_th_html_options.setName("availableTargets");
        _jspx_th_html_options.doStartTag();
        return _jspx_th_html_options.doEndTag() == Tag.SKIP_PAGE;
    }

    private boolean _jspx_meth_bean_message_24(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
        // The label of the Add button in the middle cell.
        _jspx_th_bean_message.setKey("workclass.button.add");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * The label of the Remove button, rendered under Add after the line break.
     */
    private boolean _jspx_meth_bean_message_25(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message.setKey("workclass.button.remove");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Reads the "currentTargets" page attribute set in _jspService, which already holds the
     * trailing separator.
     */
    private boolean _jspx_meth_html_options_1(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        OptionsTag _jspx_th_html_options = (OptionsTag) _jspx_th_map.get("_jspx_th_html_options_0");
        _jspx_th_html_options.setPageContext(pageContext);
        _jspx_th_html_options.setParent((Tag) _jspx_th_parent);
        _jspx_th_html_options.setName("currentTargets");
        _jspx_th_html_options.doStartTag();
        return _jspx_th_html_options.doEndTag() == Tag.SKIP_PAGE;
    }

    /**
     * Label for the Add Module button, whose onclick runs addModuleClicked. That script reloads
     * only when a module name is entered and the available list is not empty.
     */
    private boolean _jspx_meth_bean_message_26(HashMap _jspx_th_map, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable
    {
        pageContext.getOut();
        MessageTag _jspx_th_bean_message = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message.setPageContext(pageContext);
        _jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
        _jspx_th_bean_message.setKey("button.apply");
        _jspx_th_bean_message.doStartTag();
        return _jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE;
    }
}
