package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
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
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Renders the deployment-properties layout section: deployment targets with filter, Add and Remove
 * buttons, module name, context root, virtual host and an apply button. Which parts appear depends
 * on the form's type key and on whether it lists any available module names.
 */
public final class _commonDeploymentPropertiesLayout extends HttpJspBase implements JspClassInformation
{
	/**
	 * Taglib descriptors this page depends on, as reported by getDependants(); the array is filled
	 * once in the static block below.
	 */
	private static String[] _jspx_dependants = new String[5];
	private static String _jspx_classVersion = new String("unknown");
	private static boolean _jspx_isDebugClassFile = false;

	static {
		_jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
		_jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
		_jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
		_jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
		_jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
	}

	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
  private static final char _jsp_string3[] = "<!-- Action Form = ".toCharArray();
  private static final char _jsp_string4[] = " -->\r\n \r\n".toCharArray();
  private static final char _jsp_string5[] = "<!-- commonDeploymentPropertiesLayout page! -->".toCharArray();
  private static final char _jsp_string6[] = "<!-- This page is dealing with Deployment targets, module name/weburi, context root, virtual hosts. -->".toCharArray();
  private static final char _jsp_string7[] = "\r\n\r\n<script language=\"JavaScript\">\r\nvar changing = false;\r\nvar selectedAvailableTargets; // Array of Currently Selected Available Targets\r\nvar selectedCurrentTargets; // Array of Currently Selected Deployment Targets\r\nvar selectedModuleGroups;\r\nvar selectedVirtualGroups;\r\nvar selectedContextRootGroups;\r\nvar selectedDeploymentTargetGroups;\r\nvar availTargets;\r\nvar currentTargets;\r\nvar inited = false;\r\nvar filterValue;\r\nvar originalTargets; // Array of All Targets Available Initially\r\n\r\nfunction initVars() {\r\n    if (inited) {\r\n        return;\r\n    }\r\n\r\n    changing = false;\r\n    selectedAvailableTargets = new Array(); // Currently Selected Available Targets\r\n    selectedCurrentTargets = new Array(); // Currently Selected Deployment Targets\r\n    selectedModuleGroups = new Array();\r\n    selectedVirtualGroups = new Array();\r\n    selectedContextRootGroups = new Array();\r\n    selectedDeploymentTargetGroups = new Array();\r\n    \r\n    originalTargets = new Array();\r\n    availTargets = document.forms[0].availableTargets;\r\n    currentTargets = document.forms[0].currentTargets;\r\n    filterValue = document.forms[0].filter;\r\n    inited = true;\r\n}\r\n\r\nfunction addClicked(optionsToAdd) {\r\n    if (optionsToAdd.length > 0) {\r\n        var optionsToAddString = \"\";\r\n\r\n        for (var x = 0; x < optionsToAdd.length; x++) {\r\n            if (optionsToAdd[x].value != \"----------------------------------------\") {\r\n                optionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToAddString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToAddString = optionsToAddString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string8[] = ".do?AddClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToAdd=\" + encodeURIComponent(optionsToAddString);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction addClicked2(optionsToAdd) {\r\n    if (optionsToAdd.length > 0) {\r\n        var optionsToAddString = \"\";\r\n\r\n        for (var x = 0; x < optionsToAdd.length; x++) {\r\n            if (optionsToAdd[x].value != \"----------------------------------------\") {\r\n                optionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToAddString.length != 0) {\r\n            //var moduleName = document.forms[0].moduleName.value;\r\n            //var contextRoot = document.forms[0].contextRoot.value;\r\n            //var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToAddString = optionsToAddString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string9[] = ".do?AddClicked=true\" + \"&TargetsToAdd=\" + encodeURIComponent(optionsToAddString);\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction removeClicked(optionsToRemove) {\r\n    if (optionsToRemove.length > 0) {\r\n        var optionsToRemoveString = \"\";\r\n\r\n        for (var x = 0; x < optionsToRemove.length; x++) {\r\n            if (optionsToRemove[x].value != \"----------------------------------------\") {\r\n                optionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToRemoveString.length != 0) {\r\n            var moduleName = document.forms[0].moduleName.value;\r\n            var contextRoot = document.forms[0].contextRoot.value;\r\n            var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToRemoveString = optionsToRemoveString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string10[] = ".do?RemoveClicked=true\" + \"&moduleName=\" + encodeURIComponent(moduleName) + \"&contextRoot=\" + encodeURIComponent(contextRoot) + \"&selectedVirtualHost=\" + encodeURIComponent(selectedVirtualHost) + \"&TargetsToRemove=\" + encodeURIComponent(optionsToRemoveString);\r\n        }\r\n    }\r\n}\r\n\r\nfunction removeClicked2(optionsToRemove) {\r\n    if (optionsToRemove.length > 0) {\r\n        var optionsToRemoveString = \"\";\r\n\r\n        for (var x = 0; x < optionsToRemove.length; x++) {\r\n            if (optionsToRemove[x].value != \"----------------------------------------\") {\r\n                optionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\r\n            }\r\n        }\r\n\r\n        if (optionsToRemoveString.length != 0) {\r\n            //var moduleName = document.forms[0].moduleName.value;\r\n            //var contextRoot = document.forms[0].contextRoot.value;\r\n            //var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n\r\n            optionsToRemoveString = optionsToRemoveString.substring(2); // Remove the 1st 2 \";;\"\r\n            window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string11[] = ".do?RemoveClicked=true\" + \"&TargetsToRemove=\" + encodeURIComponent(optionsToRemoveString);\r\n        }\r\n    }\r\n}\r\n\r\nfunction filterTargets() {\r\n    var filterValueString = trimString(document.forms[0].filter.value);\r\n\r\n\tif (filterValueString.length > 0) {\r\n\t    if (filterValueString == \"Name\") {\r\n            var nameFilterCell = document.getElementById(\"NameFilterCell\");\r\n            nameFilterCell.style.display = \"block\";\r\n        } else {\r\n            window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string12[] = ".do?AddFilter=true\" + \"&NewFilterValue=\" + encodeURIComponent(filterValueString);\r\n        }\r\n\t}\r\n}\r\n\r\nfunction nameFilterClicked() {\r\n    window.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string13[] = ".do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n}\r\n\r\n/**\r\n    Set the Global selectedTargets Arrays to correspond with the\r\n    Selected Objects in the Box represented by 'targetList' (either currentTargets or availTargets)\r\n**/\r\nfunction setSelectedTargets(targetsList, selectedTargets) {\r\n    changing = true;\r\n    empty(targetsList);\r\n\r\n    var numSelected = 0;\t\r\n    var itemSelected;\r\n\r\n    if (selectedTargets.selectedIndex != -1) {\r\n        var index = 0;\r\n        var str;\r\n\r\n        for (var x = 0; x < selectedTargets.options.length; x++) {\r\n            if (selectedTargets.options[x].selected) {\r\n                targetsList[index++] = selectedTargets.options[x]; // Copy a Reference to this Field into List of Selected Targets\r\n                itemSelected = selectedTargets.options[x].value;\r\n                numSelected = numSelected + 1;\r\n            }\r\n        }\r\n    }\r\n\r\n    var tempString = \"\";\r\n    first = true;\r\n    for (var y = 0; y < targetsList.length; y++) {\r\n        if (!first) {\r\n            tempString += \"!\";\r\n        }\r\n\r\n        tempString += targetsList[y].value;\r\n        first = false;\r\n    }\r\n\r\n    changing = false;\r\n}\r\n\r\n/**\r\n    Removes all Elements from the 'targetsList' Array\r\n**/\r\nfunction empty(targetsList) {\r\n    while (targetsList.length > 0) {\r\n        targetsList.pop();\r\n    }\r\n}\r\n\r\n/**\r\n    Removes Leading and Trailing Whitespace from a String\r\n**/\r\nfunction trimString(string) {\r\n    var s = string.replace(/^\\s + /g, \"\"); // Remove Leading Whitespace\r\n    return s.replace(/\\s + $/g, \"\"); // Remove Leading Whitespace\r\n}\r\n\r\n/**\r\n   Add the modules to the list of modules \r\n**/\r\nfunction addModuleClicked() {\r\n\tvar moduleName = document.forms[0].moduleName.value;\r\n    var contextRoot = document.forms[0].contextRoot.value;\r\n    var selectedVirtualHost = document.forms[0].selectedVirtualHost.value;\r\n    var currentTargets = document.forms[0].currentTargets;\r\n    var selectedModule = document.forms[0].selectedModule.value;\r\n\r\n    var targets = \"\";\r\n    var defaultName = \"\";\r\n    var defaultcontextRoot = \"/\";\r\n    var defaultVirtualHost = \"default_host\";\r\n            \r\n    for (var x = 0; x < currentTargets.length; x++) {\r\n        if (currentTargets[x].value != \"----------------------------------------\") {\r\n            targets = targets + \";;\" + currentTargets[x].value;\r\n        }\r\n    }\r\n\r\n\tif ((moduleName != \"\") && (availTargets.length !=0)) {\r\n    \twindow.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string14[] = ".do?AddModuleClicked=true\"\r\n    \t+ \"&moduleToAdd=\" + encodeURIComponent(moduleName)\r\n    \t+ \"&selectedModule=\" + encodeURIComponent(selectedModule)\r\n    \t+ \"&contextRootToAdd=\" + encodeURIComponent(contextRoot)\r\n    \t+ \"&virtualHostToAdd=\" + encodeURIComponent(selectedVirtualHost)\r\n    \t+ \"&deploymentTargetsToAdd=\" + encodeURIComponent(targets);\r\n\t}\r\n}\r\n\r\nfunction removeModuleClicked() {}\r\n\r\nfunction catchEnter(e) {\r\n\tif (!e) var e = window.event;\r\n\tif (e.keyCode) code = e.keyCode;\r\n\telse if (e.which) code = e.which.keyCode;\r\n\r\n\tif (code == 13) {\r\n\t\twindow.location = \"/ibm/console/".toCharArray();
  private static final char _jsp_string15[] = ".do?AddNameFilter=true\" + \"&NewNameFilterValue=\" + encodeURIComponent(document.forms[0].nameFilter.value);\r\n\t\treturn false;\r\n\t}\r\n}\r\n</script>\r\n\r\n".toCharArray();
  private static final char _jsp_string16[] = "\r\n\r\n<input type=\"hidden\" name=\"selectedModule\" value=\"".toCharArray();
  private static final char _jsp_string17[] = "\">\r\n\r\n".toCharArray();
  private static final char _jsp_string18[] = "\r\n\r\n<H2>".toCharArray();
  private static final char _jsp_string19[] = "</H2>\t\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t<tr valign=\"top\">\r\n\t\t<td class=\"table-text\" nowrap>\r\n\t\t\t<table border=\"0\" cellspacing=\"0\">\r\n                \r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"filter\" title='".toCharArray();
  private static final char _jsp_string20[] = "'>\r\n                            ".toCharArray();
  private static final char _jsp_string21[] = ":\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <select name=\"filter\" id=\"filter\" onchange=\"".toCharArray();
  private static final char _jsp_string22[] = "\">\r\n                            ".toCharArray();
  private static final char _jsp_string23[] = "\r\n                                <option selected value=\"None\">".toCharArray();
  private static final char _jsp_string24[] = "</option>\r\n                            ".toCharArray();
  private static final char _jsp_string25[] = "\r\n                                <option value=\"None\">".toCharArray();
  private static final char _jsp_string26[] = "\r\n\r\n                            ".toCharArray();
  private static final char _jsp_string27[] = "\r\n                                <option selected value=\"Clusters\">".toCharArray();
  private static final char _jsp_string28[] = "\r\n                                <option value=\"Clusters\">".toCharArray();
  private static final char _jsp_string29[] = "\r\n                                <option selected value=\"Servers\">".toCharArray();
  private static final char _jsp_string30[] = "\r\n                                <option value=\"Servers\">".toCharArray();
  private static final char _jsp_string31[] = "\r\n                                <option selected value=\"Name\">".toCharArray();
  private static final char _jsp_string32[] = "\r\n                                <option value=\"Name\">".toCharArray();
  private static final char _jsp_string33[] = "\r\n                        </select>\r\n                    </td>\r\n                    ".toCharArray();
  private static final char _jsp_string34[] = "\r\n                    <td class=\"table-text\" id=\"NameFilterCell\" style=\"".toCharArray();
  private static final char _jsp_string35[] = "\">\r\n\t\t\t\t\t\t<label for=\"nameFilter\" title=\"".toCharArray();
  private static final char _jsp_string36[] = "\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string37[] = "\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string38[] = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jsp_string39[] = "\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t\r\n                </tr>\r\n\t\t\t</table>\r\n\t\t\t\r\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        ".toCharArray();
  private static final char _jsp_string40[] = "\r\n                            ".toCharArray();
  private static final char _jsp_string41[] = "\r\n                        ".toCharArray();
  private static final char _jsp_string42[] = "\r\n                    </td>\r\n                    <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\r\n                        ".toCharArray();
  private static final char _jsp_string43[] = "\r\n                        <br/>\r\n                        ".toCharArray();
  private static final char _jsp_string44[] = "\r\n                    </td>\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        ".toCharArray();
  private static final char _jsp_string45[] = "\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n</table>\r\n<br>\r\n<br>\r\n".toCharArray();
  private static final char _jsp_string46[] = "\r\n<H2>".toCharArray();
  private static final char _jsp_string47[] = "</H2>\r\n".toCharArray();
  private static final char _jsp_string48[] = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t<tr valign=\"top\">\r\n\t\t<td class=\"table-text\" nowrap>\r\n\t\t\t<table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n\r\n\t\t\t".toCharArray();
  private static final char _jsp_string49[] = "\r\n\t\t\t\t<tr valign=\"top\">\r\n\t\t\t        <td class=\"table-text\">\r\n\t\t\t            <span class=\"requiredField\">\r\n\t\t\t                <label for=\"moduleName\" title='".toCharArray();
  private static final char _jsp_string50[] = "'>\r\n\t\t\t                    <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='".toCharArray();
  private static final char _jsp_string51[] = "'>\r\n\t\t\t                    ".toCharArray();
  private static final char _jsp_string52[] = "\r\n\t\t\t                </label>\r\n\t\t\t            </span>\r\n\t\t\t            <br/>\r\n\t\t\t            ".toCharArray();
  private static final char _jsp_string53[] = "\r\n\t\t\t            ".toCharArray();
  private static final char _jsp_string54[] = "\r\n\t\t\t                ".toCharArray();
  private static final char _jsp_string55[] = "\r\n\t\t\t        </td>\r\n\t\t    \t</tr>\r\n\t\t\t    <tr valign=\"top\">\r\n\t\t\t        <td class=\"table-text\">\r\n\t\t\t            <span class=\"requiredField\">\r\n\t\t\t                <label for=\"contextRoot\" title='".toCharArray();
  private static final char _jsp_string56[] = "\r\n\t\t\t        </td>\r\n\t\t\t    </tr>\r\n\t\t\t".toCharArray();
  private static final char _jsp_string57[] = "\r\n\t\t\t\t<tr valign=\"top\">\r\n\t\t\t\t\t<td class=\"table-text\">\r\n\t\t\t            <span class=\"requiredField\">\r\n\t\t\t                <label for=\"moduleName\" title='".toCharArray();
  private static final char _jsp_string58[] = "\r\n\t\t            </td>\r\n\t\t    \t</tr>\r\n\t\t\t    <tr valign=\"top\">\r\n\t\t\t        <td class=\"table-text\">\r\n\t\t\t            <span class=\"requiredField\">\r\n\t\t\t                <label for=\"contextRoot\" title='".toCharArray();
  private static final char _jsp_string59[] = "\r\n\t\t\t                        \r\n\t\t\t        </td>\r\n\t\t\t    </tr>\r\n\t\t\t".toCharArray();
  private static final char _jsp_string60[] = "\r\n\r\n\t\t\t    <tr valign=\"top\">\r\n\t\t\t        <td class=\"table-text\">\r\n\t\t\t            <span class=\"requiredField\">\r\n\t\t\t                <label for=\"virtualHost\" title='".toCharArray();
  private static final char _jsp_string61[] = "\r\n\t\t\t                </label>\r\n\t\t\t            </span>\r\n\t\t\t            <br/>\r\n\t\t\t\r\n\t\t\t            ".toCharArray();
  private static final char _jsp_string62[] = "\r\n\t\t\t                    ".toCharArray();
  private static final char _jsp_string63[] = "\r\n\t\t\t        </td>\r\n\t\t\t    </tr>\r\n    \t\t\t\r\n            </table>\r\n        </td>\r\n    </tr>\r\n</table>\r\n\r\n".toCharArray();
  private static final char _jsp_string64[] = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t<tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <span class=\"requiredField\">\r\n                            <label for=\"deploymentTargets\" title='".toCharArray();
  private static final char _jsp_string65[] = "'>\r\n                                <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt='".toCharArray();
  private static final char _jsp_string66[] = "'>\r\n                                ".toCharArray();
  private static final char _jsp_string67[] = "\r\n                            </label>\r\n                        </span>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"filter\" title='".toCharArray();
  private static final char _jsp_string68[] = "\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t</td>\r\n                </tr>\r\n\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        ".toCharArray();
  private static final char _jsp_string69[] = "\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n        </td>\r\n    </tr>\r\n</table>\r\n".toCharArray();
  private static final char _jsp_string70[] = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"3\" width=\"100%\" summary=\"List Table\">\r\n\t<tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"top\">\r\n                    <td class=\"table-text\" valign=\"top\">\r\n                        ".toCharArray();


    private static ProtectedFunctionMapper _jspx_fnmap = null;



    /**
     * Takes one handler per tag kind from the request-scoped pool. Each handler is reused for
     * every tag of that kind on the page, so every use must set again each attribute it relies on.
     * cleanupTaglibLookup must return each entry under the same pool key it was taken from.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {

		// Look up the tag handlers used by this page
		HashMap tagMap = new HashMap();
  		tagMap.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag"));
		tagMap.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag)getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag"));
		tagMap.put("_jspx_th_html_text_0", (org.apache.struts.taglib.html.TextTag)getTagHandler(request,"org.apache.struts.taglib.html.TextTag_1302135045","org.apache.struts.taglib.html.TextTag"));
		tagMap.put("_jspx_th_html_button_0", (org.apache.struts.taglib.html.ButtonTag)getTagHandler(request,"org.apache.struts.taglib.html.ButtonTag_690646808","org.apache.struts.taglib.html.ButtonTag"));
		tagMap.put("_jspx_th_html_select_0", (org.apache.struts.taglib.html.SelectTag)getTagHandler(request,"org.apache.struts.taglib.html.SelectTag_1094436003","org.apache.struts.taglib.html.SelectTag"));
		tagMap.put("_jspx_th_html_options_0", (org.apache.struts.taglib.html.OptionsTag)getTagHandler(request,"org.apache.struts.taglib.html.OptionsTag_-1593085907","org.apache.struts.taglib.html.OptionsTag"));
		tagMap.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag)getTagHandler(request,"org.apache.struts.taglib.bean.DefineTag_578942253","org.apache.struts.taglib.bean.DefineTag"));
		// Both text handlers are needed. Handler _1 is only ever given setReadonly(true), and
		// handler _2 is never given a readonly setting. An editable field must therefore stay on
		// _2, because a handler that was set readonly keeps that setting between uses.
		tagMap.put("_jspx_th_html_text_1", (org.apache.struts.taglib.html.TextTag)getTagHandler(request,"org.apache.struts.taglib.html.TextTag_2116180311","org.apache.struts.taglib.html.TextTag"));
		tagMap.put("_jspx_th_html_text_2", (org.apache.struts.taglib.html.TextTag)getTagHandler(request,"org.apache.struts.taglib.html.TextTag_526663888","org.apache.struts.taglib.html.TextTag"));
		tagMap.put("_jspx_th_html_select_1", (org.apache.struts.taglib.html.SelectTag)getTagHandler(request,"org.apache.struts.taglib.html.SelectTag_-871470570","org.apache.struts.taglib.html.SelectTag"));
		tagMap.put("_jspx_th_logic_iterate_0", (org.apache.struts.taglib.logic.IterateTag)getTagHandler(request,"org.apache.struts.taglib.logic.IterateTag_-2086863618","org.apache.struts.taglib.logic.IterateTag"));
		tagMap.put("_jspx_th_html_option_0", (org.apache.struts.taglib.html.OptionTag)getTagHandler(request,"org.apache.struts.taglib.html.OptionTag_1752640809","org.apache.struts.taglib.html.OptionTag"));
        return tagMap;
	}

	/**
	 * Runs from the finally block of _jspService, so the handlers go back to the pool even after
	 * an exception or an early return on SKIP_PAGE. The key strings must match initTaglibLookup
	 * exactly.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagMap){
			// Put the tag handlers back on the request
			putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",(org.apache.struts.taglib.tiles.UseAttributeTag)tagMap.get("_jspx_th_tiles_useAttribute_0"));
			putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",(org.apache.struts.taglib.bean.MessageTag)tagMap.get("_jspx_th_bean_message_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.TextTag_1302135045",(org.apache.struts.taglib.html.TextTag)tagMap.get("_jspx_th_html_text_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808",(org.apache.struts.taglib.html.ButtonTag)tagMap.get("_jspx_th_html_button_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003",(org.apache.struts.taglib.html.SelectTag)tagMap.get("_jspx_th_html_select_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907",(org.apache.struts.taglib.html.OptionsTag)tagMap.get("_jspx_th_html_options_0"));
			putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",(org.apache.struts.taglib.bean.DefineTag)tagMap.get("_jspx_th_bean_define_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.TextTag_2116180311",(org.apache.struts.taglib.html.TextTag)tagMap.get("_jspx_th_html_text_1"));
			putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888",(org.apache.struts.taglib.html.TextTag)tagMap.get("_jspx_th_html_text_2"));
			putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570",(org.apache.struts.taglib.html.SelectTag)tagMap.get("_jspx_th_html_select_1"));
			putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618",(org.apache.struts.taglib.logic.IterateTag)tagMap.get("_jspx_th_logic_iterate_0"));
			putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809",(org.apache.struts.taglib.html.OptionTag)tagMap.get("_jspx_th_html_option_0"));
	}

    // Escapes characters that are special inside an HTML attribute value
    private static String escapeHtmlAttribute(String value) {
        // Capacity starts at the input length. That is exact when nothing is escaped, and the
        // builder grows when entities are added.
        StringBuilder escaped = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); i++) {
            char c = value.charAt(i);
            switch (c) {
                case '&': escaped.append("&amp;"); break;
                case '<': escaped.append("&lt;"); break;
                case '>': escaped.append("&gt;"); break;
                case '"': escaped.append("&quot;"); break;
                case '\'': escaped.append("&#39;"); break;
                default: escaped.append(c);
            }
        }
        return escaped.toString();
    }


    /**
     * Writes the whole page into a buffered writer of 8192 characters that flushes automatically.
     * The session must hold a MiddlewareAppsDetailForm under the name taken from the tiles
     * attribute actionForm, and that form's type key must not be null.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
    {
              JspFactory _jspxFactory = null;
              PageContext pageContext = null;
              HttpSession session = null;
              JspWriter out = null;
              JspWriter _jspx_out = null;

              // The map is built before the try block because the finally block hands it back to
              // the pool.
              HashMap _jspx_taglib_Lookup_handlerMap = initTaglibLookup(request);

              UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
              TextTag _jspx_th_html_text_0 = null;
              ButtonTag _jspx_th_html_button_0 = null;
              SelectTag _jspx_th_html_select_0 = null;
              DefineTag _jspx_th_bean_define_0 = null;
              SelectTag _jspx_th_html_select_1 = null;
              IterateTag _jspx_th_logic_iterate_0 = null;
              OptionTag _jspx_th_html_option_0 = null;

              String actionForm = null;
              String actionHandler = null;

              try {
                int _jspx_eval_html_button_0 = 0;
                int _jspx_eval_html_select_0 = 0;
                int _jspx_eval_html_select_1 = 0;
                int _jspx_eval_html_option_0 = 0;

                _jspxFactory = JspFactory.getDefaultFactory();
                response.setContentType("text/html");
                // The arguments are: no error page, a session is required, an 8192-character
                // buffer, and auto-flush on.
                pageContext = _jspxFactory.getPageContext(this, request, response,
          			null, true, 8192, true);
                pageContext.getServletContext();
                pageContext.getServletConfig();
                session = pageContext.getSession();
                out = pageContext.getOut();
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
                out.write(_jsp_string1);
                out.write(_jsp_string2);

                // This layout is to define the targets the app/module gets deployed
 			_jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_tiles_useAttribute_0");
                  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                  _jspx_th_tiles_useAttribute_0.setParent(null);
                  _jspx_th_tiles_useAttribute_0.setName("actionForm");
                  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                  _jspx_th_tiles_useAttribute_0.doStartTag();
                  // The rest of the page runs only when
                  // SKIP_PAGE is not returned, and this block and the one opened after the second
                  // useAttribute both close together just before the catch.
                  if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
                  // actionForm serves as the session attribute name of the form and as the bean
                  // name for define and iterate. It is also echoed into an HTML comment.
                  actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
                out.write(_jsp_string1);
 			_jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_tiles_useAttribute_0");
                  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                  _jspx_th_tiles_useAttribute_0.setParent(null);
                  _jspx_th_tiles_useAttribute_0.setName("actionHandler");
                  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                  _jspx_th_tiles_useAttribute_0.doStartTag();
                  if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
                  // actionHandler becomes the action path prefix in every client-side navigation
                  // URL written below, in the form /ibm/console/<actionHandler>.do?...
                  actionHandler = (java.lang.String) pageContext.findAttribute("actionHandler");
                out.write(_jsp_string2);
                out.write(_jsp_string3);
                out.print(actionForm);
                out.write(_jsp_string4);
                out.write(_jsp_string5);
                out.write(_jsp_string2);
                out.write(_jsp_string6);
                out.write(_jsp_string1);
                out.write(_jsp_string2);
                out.write(_jsp_string2);

        // The form is read from the session, not from the request. Later steps change its target
        // lists, and those changes remain on the session object.
        MiddlewareAppsDetailForm theForm = (MiddlewareAppsDetailForm) session.getAttribute(actionForm);
        String typeKey = theForm.getTypeKey();
        boolean isWASCE = false;
            
        // isWASCE and the repeated typeKey comparisons below test the same condition. Changing the
        // key literal means changing every comparison, or the sections will no longer line up.
        if (typeKey.equals("middlewareapps.type.wasce")) {
            isWASCE = true;
        }

                // The script is split into pieces so that actionHandler can be inserted into each
                // navigation URL. The print calls must stay in this order, one between each pair
                // of script pieces.
                out.write(_jsp_string7);
                out.print(actionHandler);
                out.write(_jsp_string8);
                out.print(actionHandler);
                out.write(_jsp_string9);
                out.print(actionHandler);
                out.write(_jsp_string10);
                out.print(actionHandler);
                out.write(_jsp_string11);
                out.print(actionHandler);
                out.write(_jsp_string12);
                out.print(actionHandler);
                out.write(_jsp_string13);
                out.print(actionHandler);
                out.write(_jsp_string14);
                out.print(actionHandler);
                out.write(_jsp_string15);

        // Every handler calls initVars first. It records the form's list elements once, which the
        // selection and add or remove functions rely on.
        String availableTargetsExtraAttribute = "initVars(this);setSelectedTargets(selectedAvailableTargets,availTargets)";
        String currentTargetsExtraAttribute = "initVars(this);setSelectedTargets(selectedCurrentTargets,currentTargets)";
        String addOnclickValue ="";
        String removeOnclickValue ="";

        // WASCE forms with no available module names use the "2" handlers, which send only the
        // target list. The other handlers also send moduleName, contextRoot and
        // selectedVirtualHost, which they read from form fields that exist only when the module
        // section is rendered.
        if (typeKey.equals("middlewareapps.type.wasce") && theForm.getAvailableModuleNames().size() == 0) {
            addOnclickValue = "initVars(this);addClicked2(selectedAvailableTargets)";
            removeOnclickValue = "initVars(this);removeClicked2(selectedCurrentTargets)";
        } else {
            addOnclickValue = "initVars(this);addClicked(selectedAvailableTargets)";
            removeOnclickValue = "initVars(this);removeClicked(selectedCurrentTargets)";
        }
        
        String filterValue = "initVars(this);filterTargets()";
        String addModuleOnclickValue = "initVars(this);addModuleClicked()";
        String nameFilter = "nameFilterClicked()";

        ArrayList currentTargetsArray = theForm.getCurrentTargets();
        ArrayList availableTargetsArray = theForm.getAvailableTargets();

        // A dashed separator entry is kept at the end of both lists. The client-side scripts
        // ignore it when they build add, remove or module requests. The contains check stops the
        // separator being added again on each render, because these lists belong to the form in
        // the session.
        if (!currentTargetsArray.contains("----------------------------------------")) {
            // Adding at index size() puts the separator last, the same as a plain add.
            currentTargetsArray.add(currentTargetsArray.size(), "----------------------------------------");
        }

        if (!availableTargetsArray.contains("----------------------------------------")) {
            availableTargetsArray.add(availableTargetsArray.size(), "----------------------------------------");
        }

        // The options tags find these lists by page-attribute name ("availableTargets" and
        // "currentTargets"). The names must match the setName values in the options methods.
        pageContext.setAttribute("availableTargets", availableTargetsArray);
        pageContext.setAttribute("currentTargets", currentTargetsArray);

        // The name-filter cell is hidden by default. It is shown only when the filter type is
        // "Name" and a name filter value exists, and that value then pre-fills the text box.
        String filterTypeNameStyle = "display:none";

        String nameFilterValue = "";
        String filterTypeValue = "";
        String filter = theForm.getNameFilter();

        // A null filter type is treated as an empty string, which selects the "None" option below.
        if (theForm.getFilterType() != null) {
            filterTypeValue = theForm.getFilterType();
        }

        if (filter != null && filterTypeValue.equals("Name")) {
            filterTypeNameStyle = "display:block";
            nameFilterValue = filter;
        }

        String selectedModule = "";

        if (theForm.getSelectedModule() != null) {
            selectedModule = theForm.getSelectedModule();
        }

                // selectedModule is escaped because it comes from form state and is placed inside
                // an attribute value. An absent value becomes an empty string.
                out.write(_jsp_string16);
                out.print(escapeHtmlAttribute(selectedModule));
                out.write(_jsp_string17);

        // WASCE section: the target picker is rendered here, before the module fields. Non-WASCE
        // types render the same picker later, after the module fields, with a required-field
        // label.
        if (isWASCE) {

                out.write(_jsp_string18);
                // Each helper returns true when the message tag returned SKIP_PAGE. Rendering then
                // stops immediately, and only the finally block still runs.
                if (_jspx_meth_bean_message_0(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string19);
                if (_jspx_meth_bean_message_1(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string20);
                if (_jspx_meth_bean_message_2(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string21);
                out.print(filterValue);
                out.write(_jsp_string22);
                // Exactly one filter option is marked selected. Both an empty filter type and
                // "None" select the None option.
                if (filterTypeValue.equals("") || filterTypeValue.equals("None")) {
                out.write(_jsp_string23);
                if (_jspx_meth_bean_message_3(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string25);
                if (_jspx_meth_bean_message_4(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Clusters")) {
                out.write(_jsp_string27);
                if (_jspx_meth_bean_message_5(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string28);
                if (_jspx_meth_bean_message_6(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Servers")) {
                out.write(_jsp_string29);
                if (_jspx_meth_bean_message_7(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string30);
                if (_jspx_meth_bean_message_8(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Name")) {
                out.write(_jsp_string31);
                if (_jspx_meth_bean_message_9(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string32);
                if (_jspx_meth_bean_message_10(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string33);
                out.write(_jsp_string34);
                out.print(filterTypeNameStyle);
                out.write(_jsp_string35);
                if (_jspx_meth_bean_message_11(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string36);
 			// Name filter box. Pressing Enter (key code 13) in it triggers the name-filter request
 			// through catchEnter, the same request the Go button sends.
 			_jspx_th_html_text_0 = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_0");
                              _jspx_th_html_text_0.setPageContext(pageContext);
                              _jspx_th_html_text_0.setParent(null);
                              _jspx_th_html_text_0.setProperty("nameFilter");
                              _jspx_th_html_text_0.setSize("10");
                              _jspx_th_html_text_0.setStyleClass("textEntry");
                              _jspx_th_html_text_0.setStyleId("nameFilter");
                              _jspx_th_html_text_0.setValue(nameFilterValue);
                              _jspx_th_html_text_0.setOnkeydown("return catchEnter(event);");
                              _jspx_th_html_text_0.doStartTag();
                              if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string37);
 // One button handler serves the Go, Add, Remove and apply buttons. Each use sets property, style
 // class, style id and onclick again, so none of these values carries over from the previous
 // button.
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_th_html_button_0.setOnclick(nameFilter);
                  // doStartTag results follow the JSP tag protocol: SKIP_BODY skips the body, EVAL_BODY_INCLUDE writes the
                  // body straight through, and any other value buffers the body through pushBody.
                  // The matching popBody runs only in the buffered case.
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string38);
                if (_jspx_meth_bean_message_12(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string37);
                // EVAL_BODY_AGAIN repeats the body. Any other value ends the loop.
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string39);
 			// Multi-select list with 8 visible rows. Its property "notUsed" only satisfies the
 			// select tag; the options come from the availableTargets page attribute, and onchange
 			// records the selected entries in a client-side array.
 			_jspx_th_html_select_0 = (SelectTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_select_0");
                              _jspx_th_html_select_0.setPageContext(pageContext);
                              _jspx_th_html_select_0.setParent(null);
                              _jspx_th_html_select_0.setMultiple("true");
                              _jspx_th_html_select_0.setSize("8");
                              _jspx_th_html_select_0.setProperty("notUsed");
                              _jspx_th_html_select_0.setStyleId("availableTargets");
                              _jspx_th_html_select_0.setOnchange(availableTargetsExtraAttribute);
                              _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                              _jspx_th_html_select_0.doInitBody();
                              }
                              do {
                        out.write(_jsp_string40);
                        if (_jspx_meth_html_options_0(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_select_0, pageContext)) {
                          return;
                        }
                        out.write(_jsp_string41);
                              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                              } while (true);
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string42);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  // The add handler was chosen earlier according to the WASCE or module-names
                  // case.
                  _jspx_th_html_button_0.setOnclick(addOnclickValue);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string40);
                if (_jspx_meth_bean_message_13(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string43);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setOnclick(removeOnclickValue);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string40);
                if (_jspx_meth_bean_message_14(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string44);
 			_jspx_th_html_select_0 = (SelectTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_select_0");
                              _jspx_th_html_select_0.setPageContext(pageContext);
                              _jspx_th_html_select_0.setParent(null);
                              _jspx_th_html_select_0.setMultiple("true");
                              _jspx_th_html_select_0.setSize("8");
                              _jspx_th_html_select_0.setProperty("notUsed");
                              // The same select handler is reused for the current-targets list.
                              // Only the style id, onchange and options source differ from the
                              // available-targets list.
                              _jspx_th_html_select_0.setStyleId("currentTargets");
                              _jspx_th_html_select_0.setOnchange(currentTargetsExtraAttribute);
                              _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                              _jspx_th_html_select_0.doInitBody();
                              }
                              do {
                        out.write(_jsp_string40);
                        if (_jspx_meth_html_options_1(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_select_0, pageContext)) {
                          return;
                        }
                        out.write(_jsp_string41);
                              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                              } while (true);
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string45);

        }

                out.write(_jsp_string2);
                // The module section and the apply button are omitted for WASCE forms with no
                // available module names. This matches the use of the "2" client handlers, which
                // do not read the module fields.
                if (!(isWASCE && theForm.getAvailableModuleNames().size() == 0)) {
                out.write(_jsp_string2);

        if (isWASCE) {

                out.write(_jsp_string46);
                if (_jspx_meth_bean_message_15(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string47);

        }

                out.write(_jsp_string48);
                // Non-WASCE types: the module name is editable unless the application type has no
                // modules, and the context root is editable. WASCE types get read-only module name
                // and context root fields.
                if (!typeKey.equals("middlewareapps.type.wasce")) {
                out.write(_jsp_string49);
                if (_jspx_meth_bean_message_16(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string50);
                if (_jspx_meth_bean_message_17(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_18(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string52);
 			// The define tag puts the form's typeKey into a page attribute, and that value is
 			// passed to getAppType.
 			_jspx_th_bean_define_0 = (DefineTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_define_0");
                              _jspx_th_bean_define_0.setPageContext(pageContext);
                              _jspx_th_bean_define_0.setParent(null);
                              _jspx_th_bean_define_0.setId("typeKey");
                              _jspx_th_bean_define_0.setName(actionForm);
                              _jspx_th_bean_define_0.setProperty("typeKey");
                              _jspx_th_bean_define_0.setType("java.lang.String");
                              _jspx_th_bean_define_0.doStartTag();
                              if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                              String typeKeyValue = (java.lang.String) pageContext.findAttribute("typeKey");
                out.write(_jsp_string53);

            String type = MiddlewareAppsUtil.getAppType(typeKeyValue);
                        
            // Types without modules show the module name read-only through handler _1. All others
            // get the editable field through handler _2.
            if (MiddlewareAppsUtil.NoModulesAppTypes.contains(type)) {

                out.write(_jsp_string54);
                if (_jspx_meth_html_text_0(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string53);

            } else {

                out.write(_jsp_string54);
                if (_jspx_meth_html_text_1(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string53);

            }

                out.write(_jsp_string55);
                if (_jspx_meth_bean_message_19(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string50);
                if (_jspx_meth_bean_message_20(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_21(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string52);
                if (_jspx_meth_html_text_2(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string56);
                } else {
                out.write(_jsp_string57);
                if (_jspx_meth_bean_message_22(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_23(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string52);
                if (_jspx_meth_html_text_3(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string58);
                if (_jspx_meth_bean_message_24(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_25(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string52);
                if (_jspx_meth_html_text_4(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string59);
                }
                out.write(_jsp_string60);
                if (_jspx_meth_bean_message_26(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string50);
                if (_jspx_meth_bean_message_27(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_28(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string61);
 			// The virtual-host select is bound to selectedVirtualHost, so the form value decides
 			// which option is marked selected.
 			_jspx_th_html_select_1 = (SelectTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_select_1");
                              _jspx_th_html_select_1.setPageContext(pageContext);
                              _jspx_th_html_select_1.setParent(null);
                              _jspx_th_html_select_1.setProperty("selectedVirtualHost");
                              _jspx_th_html_select_1.setStyleId("virtualHost");
                              _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
                              if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_select_1.setBodyContent((BodyContent) out);
                              _jspx_th_html_select_1.doInitBody();
                              }
                              do {
                        out.write(_jsp_string53);
 			// Iterates the form's virtualHostList. Each element is exposed under "virtualHost" and
 			// must be a String, because it is cast for the option value and its label.
 			_jspx_th_logic_iterate_0 = (IterateTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_logic_iterate_0");
                              _jspx_th_logic_iterate_0.setPageContext(pageContext);
                              _jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_1);
                              _jspx_th_logic_iterate_0.setId("virtualHost");
                              _jspx_th_logic_iterate_0.setName(actionForm);
                              _jspx_th_logic_iterate_0.setProperty("virtualHostList");
                              int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                              if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
                              _jspx_th_logic_iterate_0.doInitBody();
                              }
                              // The current element is read once before the first pass and again
                              // after each doAfterBody. The iterate tag moves to the next element
                              // during doAfterBody, so reading it earlier would repeat the
                              // previous host.
                              Object virtualHost = pageContext.findAttribute("virtualHost");
                              do {
                              out.write(_jsp_string54);
 			_jspx_th_html_option_0 = (OptionTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_option_0");
                              _jspx_th_html_option_0.setPageContext(pageContext);
                              _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
                              // The same string serves as the submitted value and as the visible
                              // label.
                              _jspx_th_html_option_0.setValue((java.lang.String) virtualHost);
                              _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                              if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                              _jspx_th_html_option_0.doInitBody();
                              }
                              do {
                        out.write(_jsp_string62);
                        out.print((java.lang.String) virtualHost);
                        out.write(_jsp_string54);
                        int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                              } while (true);
                              if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                        out.write(_jsp_string53);
                              int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                              virtualHost = pageContext.findAttribute("virtualHost");
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                              } while (true);
                              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                        out.write(_jsp_string53);
                        int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                          break;
                              } while (true);
                              if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string63);

        }

                out.write(_jsp_string2);
                // Non-WASCE types: the target picker comes after the module fields, headed by a
                // required deployment-targets label.
                if (!typeKey.equals("middlewareapps.type.wasce")) {
                out.write(_jsp_string64);
                if (_jspx_meth_bean_message_29(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string65);
                if (_jspx_meth_bean_message_30(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string66);
                if (_jspx_meth_bean_message_31(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string67);
                if (_jspx_meth_bean_message_32(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string20);
                if (_jspx_meth_bean_message_33(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string21);
                out.print(filterValue);
                out.write(_jsp_string22);
                if (filterTypeValue.equals("") || filterTypeValue.equals("None")) {
                out.write(_jsp_string23);
                if (_jspx_meth_bean_message_34(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string25);
                if (_jspx_meth_bean_message_35(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Clusters")) {
                out.write(_jsp_string27);
                if (_jspx_meth_bean_message_36(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string28);
                if (_jspx_meth_bean_message_37(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Servers")) {
                out.write(_jsp_string29);
                if (_jspx_meth_bean_message_38(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string30);
                if (_jspx_meth_bean_message_39(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string26);
                if (filterTypeValue.equals("Name")) {
                out.write(_jsp_string31);
                if (_jspx_meth_bean_message_40(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                } else {
                out.write(_jsp_string32);
                if (_jspx_meth_bean_message_41(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string24);
                }
                out.write(_jsp_string33);
                out.write(_jsp_string34);
                out.print(filterTypeNameStyle);
                out.write(_jsp_string35);
                if (_jspx_meth_bean_message_42(_jspx_taglib_Lookup_handlerMap, pageContext)) {
                  return;
                }
                out.write(_jsp_string36);
 			_jspx_th_html_text_0 = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_0");
                              _jspx_th_html_text_0.setPageContext(pageContext);
                              _jspx_th_html_text_0.setParent(null);
                              _jspx_th_html_text_0.setProperty("nameFilter");
                              _jspx_th_html_text_0.setSize("10");
                              _jspx_th_html_text_0.setStyleClass("textEntry");
                              _jspx_th_html_text_0.setStyleId("nameFilter");
                              _jspx_th_html_text_0.setValue(nameFilterValue);
                              _jspx_th_html_text_0.setOnkeydown("return catchEnter(event);");
                              _jspx_th_html_text_0.doStartTag();
                              if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string37);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_th_html_button_0.setOnclick(nameFilter);
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string38);
                if (_jspx_meth_bean_message_43(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string37);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string68);
 			_jspx_th_html_select_0 = (SelectTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_select_0");
                              _jspx_th_html_select_0.setPageContext(pageContext);
                              _jspx_th_html_select_0.setParent(null);
                              _jspx_th_html_select_0.setMultiple("true");
                              _jspx_th_html_select_0.setSize("8");
                              _jspx_th_html_select_0.setProperty("notUsed");
                              _jspx_th_html_select_0.setStyleId("availableTargets");
                              _jspx_th_html_select_0.setOnchange(availableTargetsExtraAttribute);
                              _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                              _jspx_th_html_select_0.doInitBody();
                              }
                              do {
                        out.write(_jsp_string40);
                        if (_jspx_meth_html_options_2(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_select_0, pageContext)) {
                          return;
                        }
                        out.write(_jsp_string41);
                              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                              } while (true);
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string42);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setOnclick(addOnclickValue);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string40);
                if (_jspx_meth_bean_message_44(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string43);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setOnclick(removeOnclickValue);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string40);
                if (_jspx_meth_bean_message_45(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string44);
 			_jspx_th_html_select_0 = (SelectTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_select_0");
                              _jspx_th_html_select_0.setPageContext(pageContext);
                              _jspx_th_html_select_0.setParent(null);
                              _jspx_th_html_select_0.setMultiple("true");
                              _jspx_th_html_select_0.setSize("8");
                              _jspx_th_html_select_0.setProperty("notUsed");
                              _jspx_th_html_select_0.setStyleId("currentTargets");
                              _jspx_th_html_select_0.setOnchange(currentTargetsExtraAttribute);
                              _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.pushBody();
                              _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                              _jspx_th_html_select_0.doInitBody();
                              }
                              do {
                        out.write(_jsp_string40);
                        if (_jspx_meth_html_options_3(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_select_0, pageContext)) {
                          return;
                        }
                        out.write(_jsp_string41);
                              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                              } while (true);
                              if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = pageContext.popBody();
                              }
                              }
                              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                              }
                out.write(_jsp_string69);
                }
                out.write(_jsp_string2);
                // The apply button calls addModuleClicked. The client-side check sends the request
                // only when the module name is not empty and the available-targets list is not
                // empty.
                if (!(isWASCE && theForm.getAvailableModuleNames().size() == 0)) {
                out.write(_jsp_string70);
 _jspx_th_html_button_0 = (ButtonTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(null);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  _jspx_th_html_button_0.setOnclick(addModuleOnclickValue);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_button_0.doInitBody();
                  }
                  do {
                out.write(_jsp_string40);
                if (_jspx_meth_bean_message_46(_jspx_taglib_Lookup_handlerMap, _jspx_th_html_button_0, pageContext)) {
                  return;
                }
                out.write(_jsp_string41);
                int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
                  } while (true);
                  if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                  }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                  return;
                  }
                out.write(_jsp_string69);
                }
                out.write(_jsp_string1);
            } }           } catch( Throwable t ) {
                      // A SkipPageException ends the page quietly. Any other error discards the
                      // unsent buffered output before the page context handles it, so no
                      // half-built HTML is sent ahead of the error handling.
                      if( !(t instanceof SkipPageException )) {
                          out = _jspx_out;
                          // A buffer size of 0 would mean the output is not buffered, and then
                          // there is nothing to clear.
                          if( out != null && out.getBufferSize() != 0 )
                              out.clearBuffer();
                          if (pageContext != null) pageContext.handlePageException( t );
                      }
                      else if( t instanceof WsSkipPageException) {
                          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                      }
                  } finally {
                      // The page context is released and the pooled tag handlers are returned on
                      // every path, including the early returns on SKIP_PAGE.
                      if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
          			cleanupTaglibLookup(request, _jspx_taglib_Lookup_handlerMap);
                  }
             }
  
    /**
     * Each message helper reuses the single pooled message handler, setting only the key and the
     * parent. It returns true when the tag returned SKIP_PAGE, and the caller must then return at
     * once.
     */
    private boolean _jspx_meth_bean_message_0( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.detail.deploy.targets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_1( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_2( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_3( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.none");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_4( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.none");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_5( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.clusters");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_6( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.clusters");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_7( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.servers");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_8( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.servers");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_9( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_10( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_11( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * The parent is set to the enclosing button so the message is written into that button's body.
     */
    private boolean _jspx_meth_bean_message_12( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("middlewareapps.button.go");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Fills the enclosing select from the page attribute "availableTargets", which _jspService set
     * before rendering began.
     */
    private boolean _jspx_meth_html_options_0( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_select_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
       			OptionsTag localTag = (OptionsTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_options_0");
    	      // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent((Tag) _jspx_th_html_select_0);
          localTag.setName("availableTargets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_13( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("workclass.button.add");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_14( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("workclass.button.remove");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Fills the enclosing select from the page attribute "currentTargets".
     */
    private boolean _jspx_meth_html_options_1( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_select_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
       			OptionsTag localTag = (OptionsTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_options_0");
    	      // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent((Tag) _jspx_th_html_select_0);
          localTag.setName("currentTargets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_15( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.detail.deploy.name");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_16( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.moduleName.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_17( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("information.required");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_18( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.moduleName");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Read-only module name field on handler _1. It is used when the application type has no
     * modules.
     */
    private boolean _jspx_meth_html_text_0( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		TextTag localTag = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_1");
       		 // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent(null);
          localTag.setProperty("moduleName");
          localTag.setSize("25");
          localTag.setStyleClass("textEntryRequired");
          localTag.setStyleId("moduleName");
          localTag.setReadonly(true);
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Editable module name field on handler _2, which is never set readonly.
     */
    private boolean _jspx_meth_html_text_1( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		TextTag localTag = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_2");
       		 // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent(null);
          localTag.setProperty("moduleName");
          localTag.setSize("25");
          localTag.setStyleClass("textEntryRequired");
          localTag.setStyleId("moduleName");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_19( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.contextRoot.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_20( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("information.required");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_21( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.contextRoot");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Editable context root field for non-WASCE types, on handler _2.
     */
    private boolean _jspx_meth_html_text_2( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		TextTag localTag = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_2");
       		 // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent(null);
          localTag.setProperty("contextRoot");
          localTag.setSize("25");
          localTag.setStyleClass("textEntryRequired");
          localTag.setStyleId("contextRoot");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_22( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.moduleName.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_23( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.moduleName");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Read-only module name field for WASCE types.
     */
    private boolean _jspx_meth_html_text_3( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		TextTag localTag = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_1");
       		 // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent(null);
          localTag.setProperty("moduleName");
          localTag.setSize("25");
          localTag.setStyleClass("textEntryRequired");
          localTag.setStyleId("moduleName");
          localTag.setReadonly(true);
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_24( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.contextRoot.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_25( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.contextRoot");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Read-only context root field for WASCE types, on handler _1.
     */
    private boolean _jspx_meth_html_text_4( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		TextTag localTag = (TextTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_text_1");
       		 // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent(null);
          localTag.setProperty("contextRoot");
          localTag.setSize("25");
          localTag.setStyleClass("textEntryRequired");
          localTag.setStyleId("contextRoot");
          localTag.setReadonly(true);
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_26( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.virtualHost.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_27( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("information.required");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_28( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.virtualHost");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_29( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.deploymentTargets.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_30( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("information.required");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_31( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.deploymentTargets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_32( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_33( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_34( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.none");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_35( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.none");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_36( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.clusters");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_37( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.clusters");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_38( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.servers");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_39( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.servers");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_40( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_41( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_42( HashMap _jspx_taglib_Lookup_handlerMap, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent(null);
    		localTag.setKey("middlewareapps.deploy.filter.name.description");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_43( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("middlewareapps.button.go");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_html_options_2( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_select_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
       			OptionsTag localTag = (OptionsTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_options_0");
    	      // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent((Tag) _jspx_th_html_select_0);
          localTag.setName("availableTargets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_44( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("workclass.button.add");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_bean_message_45( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("workclass.button.remove");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    private boolean _jspx_meth_html_options_3( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_select_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
       			OptionsTag localTag = (OptionsTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_html_options_0");
    	      // Set the Struts Html Tag parent
        		localTag.setPageContext(pageContext);
    			localTag.setParent((Tag) _jspx_th_html_select_0);
          localTag.setName("currentTargets");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

    /**
     * Label for the apply button, whose onclick sends the module, context root, virtual host and
     * current targets.
     */
    private boolean _jspx_meth_bean_message_46( HashMap _jspx_taglib_Lookup_handlerMap, JspTag _jspx_th_html_button_0, PageContext pageContext)
          throws Throwable
      {
        pageContext.getOut();
    		MessageTag localTag = (MessageTag) _jspx_taglib_Lookup_handlerMap.get("_jspx_th_bean_message_0");
    		localTag.setPageContext(pageContext);
    		localTag.setParent((Tag) _jspx_th_html_button_0);
    		localTag.setKey("button.apply");
          localTag.doStartTag();
          if (localTag.doEndTag() == Tag.SKIP_PAGE) {
              return true;
          }
          return false;
      }

}
