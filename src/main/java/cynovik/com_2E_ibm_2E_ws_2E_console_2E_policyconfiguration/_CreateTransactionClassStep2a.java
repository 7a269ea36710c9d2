/*
 * Renders an HTML page for choosing which URIs belong to a transaction class. The page has
 * application and module drop-downs, an "available" and a "selected" multi-select list, add and
 * remove buttons, a filter field, and a hidden context-root field. Each request takes the lists
 * and current choices from a form bean stored in the session under
 * "CreateTransactionClassStep2Form". It puts those lists into page scope, and Struts options tags
 * read them back by name. The embedded script turns clicks into reloads of
 * CreateTransactionClassStep2.do with query parameters. Tag handlers come from a per-request map
 * built by initTaglibLookup and are handed back by cleanupTaglibLookup in the finally block. Every
 * helper returns true when its tag asks to skip the rest of the page, and the caller then returns
 * at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.TransactionClassDetailForm;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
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
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * The container calls _jspService once per request. Apart from the statics and the handler map,
 * the class holds no per-request state, so concurrent requests share only the static fields. The
 * three JspClassInformation methods just return those static fields.
 */
public final class _CreateTransactionClassStep2a
    extends HttpJspBase
    implements JspClassInformation{

    /**
     * Tag library descriptor entries this page depends on, reported through getDependants. Each
     * entry is a descriptor path followed by further fields, joined with '^'.
     */
    private static String [] _jspx_dependants;
    static 
    {
        // The array is sized to exactly the five entries below, so adding a library means raising
        // this size as well.
        _jspx_dependants = new String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }
    private static String _jspx_classVersion = new String("unknown");
    /**
     * Returns the static array itself rather than a copy, so a caller that writes into it changes
     * what every instance reports.
     */
    public String [] getDependants() { return _jspx_dependants; }
    public String getVersionInformation() { return _jspx_classVersion; }

    /**
     * Reported unchanged by isDebugClassFile.
     */
    private static boolean _jspx_isDebugClassFile = false;
    public boolean isDebugClassFile() { return _jspx_isDebugClassFile; }


	/**
	 * Client script written once near the top of the page. initVars binds the globals to the first
	 * form's fields "available", "selected" and "filter" on its first call only, and every event
	 * handler calls it first. addClicked and removeClicked join the chosen option values with ";;"
	 * and skip the dashed separator. For example, contextRoot "/shop" with "/a", the separator and
	 * "/b" chosen gives ";;/shop/a;;/shop/b", and after substring(2) that becomes
	 * "/shop/a;;/shop/b". Adds are prefixed with contextRoot, removes are not. If only the
	 * separator is chosen, no navigation happens.
	 */
	private static final char[] _jsp_string3 = "\n\n\n<script language=\"JavaScript\">\nvar changing = false;\nvar selectedAvailableNodes; // array of currently selected available nodes \nvar selectedCurrentNodes; // array of currently selected member nodes \nvar availNodes;\nvar currentNodes;\nvar availField;\nvar outputField;\nvar inited = false;\nvar originalAvailField;\nvar originalOutputField;\nvar filterValue;\nvar originalNodes;  //this is an array of all the nodes originally in either box\n\n//removes leading and trailing whitespace from a string\nfunction trimString(string){\n                var s = string.replace(/^\\s+/g, \"\"); //remove leading whitespace\n                return s.replace(/\\s+$/g, \"\"); //remove leading whitespace;\n}\n\nfunction initVars(){\n\tif (inited){\n\t\treturn;\n\t}\n\t\n\t/*\n\tvar otherWindow = window.open();\n\tvar doc = otherWindow.document;\n\t\n\tfor (var i = 0; i < document.forms[0].elements.length; i++){\n\t\tvar elem = document.forms[0].elements[i];\n\t\tdoc.writeln(\"elements[\" + i + \"] type: \" + elem.type + \",  name: \" + elem.name + \"<BR>\");\n\t}\n\t*/\n\t\n\tchanging = false;\n\tselectedAvailableNodes = new Array(); //associative array of currently selected available nodes (keyed on Node Name)\n\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\toriginalNodes = new Array();\t\t\t\t\t\t\t\n\tavailNodes = document.forms[0].available;\n\tcurrentNodes = document.forms[0].selected;\n\tfilterValue = document.forms[0].filter;\n\n\tinited=true;\n}\n\n\nfunction appNameChange() {\n\t//When the app name changes we need to reset the WebModName lists\n\tvar selectedApp = document.forms[0].selectedApp.value;\n\twindow.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&AppChanged=true\";\n}\n\t\nfunction webModNameChange() {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar selectedApp = document.forms[0].selectedApp.value;\n\twindow.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&mod=\" + encodeURIComponent(selectedMod) + \"&ModChanged=true\";\t\n}\n\nfunction addClicked(optionsToAdd) {\n\tif (optionsToAdd.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\tvar selectedApp = document.forms[0].selectedApp.value;\n\t\tvar contextRoot = document.forms[0].contextRoot.value;\n\t\tvar optionsToAddString = \"\";\n\t\tfor(var x = 0; x < optionsToAdd.length; x++){\n\t\t\tif (optionsToAdd[x].value != \"-------------------------------------------\")\n\t\t\t\toptionsToAddString = optionsToAddString + \";;\" + contextRoot + optionsToAdd[x].value;\n\t\t}\n\t\tif (optionsToAddString.length != 0) {\n\t\t\toptionsToAddString=optionsToAddString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&mod=\" + encodeURIComponent(selectedMod) + \"&AddClicked=true\" + \"&uriStringToAdd=\" + encodeURIComponent(optionsToAddString);\t\n\t\t}\n\t}\n}\n\nfunction removeClicked(optionsToRemove) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\tvar selectedApp = document.forms[0].selectedApp.value;\n\t\tvar contextRoot = document.forms[0].contextRoot.value;\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\tif (optionsToRemove[x].value != \"-------------------------------------------\")\n\t\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\tif (optionsToRemoveString.length != 0) {\n\t\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&mod=\" + encodeURIComponent(selectedMod) + \"&RemoveClicked=true\" + \"&uriStringToRemove=\" + encodeURIComponent(optionsToRemoveString);\n\t\t}\n\t}\n}\n\nfunction addFilterClicked() {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar selectedApp = document.forms[0].selectedApp.value;\n\tvar contextRoot = document.forms[0].contextRoot.value;\n\tvar filterValueString = trimString(document.forms[0].filter.value);\n\tif (filterValueString.length > 0) {\n\t\tif (filterValueString.charAt(0) != \"/\")\n\t\t\tfilterValueString = \"/\" + filterValueString;\n\t\tvar newFilterValue = contextRoot + filterValueString;\n\t\twindow.location = \"/ibm/console/CreateTransactionClassStep2.do?appName=\" + encodeURIComponent(selectedApp) + \"&mod=\" + encodeURIComponent(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURIComponent(newFilterValue);\n\t}\n}\n\n\n/*\nThis function sets the global selectedAvailableNodes array to correspond with the selected \nobjects in the box represented by \"nodeList\" (either currentNodes or availNodes)\n*/\nfunction setSelectedNodes(nodeList, selectObject){\n\tchanging = true;\n\tempty(nodeList);\n\tvar numSelected = 0;\t\n\tvar itemSelected;\n\tif (selectObject.selectedIndex != -1){\n\t\tvar index=0;\n\t\tvar str;\n\t\tfor (var x = 0; x < selectObject.options.length; x++) {\n\t\t\tif (selectObject.options[x].selected){\t\t\t\t\n\t\t\t\tnodeList[index++] = selectObject.options[x]; //copy a reference to this field into our list of selected Options\n\t\t\t\titemSelected = selectObject.options[x].value;\n\t\t\t\tnumSelected = numSelected + 1;\n\t\t\t}\t\t\t\t\n\t\t}\t\t\n\t}\t\n\tvar tempString=\"\";\n\tfirst = true;\n\tfor (var y = 0; y < nodeList.length; y++){\n\t\tif (!first){\n\t\t\ttempString += \"!\";\t\t\t\n\t\t}\n\t\ttempString += nodeList[y].value;\n\t\tfirst = false;\n\t}\t\n\n\tchanging = false;\n}\n\n\n//this function removes all elements from the array \"nodeList\"\nfunction empty(nodeList){\n\twhile (nodeList.length > 0){\n\t\tnodeList.pop();\n\t}\n}\n\n\n</script>\n\n".toCharArray();
	/**
	 * These static char arrays are the fixed markup written between tag outputs. Their numeric
	 * suffixes do not follow page order, so match each one by where _jspService or a helper writes
	 * it.
	 */
	private static final char[] _jsp_string17 = " \n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Closes the outer framing table once the hidden context-root field has been written.
	 */
	private static final char[] _jsp_string26 = "\n        \n      </table>\n\n ".toCharArray();
	/**
	 * Opens the framing table and ends inside a single-quoted title attribute. The message written
	 * next supplies the attribute text, and the following chunk closes the quote.
	 */
	private static final char[] _jsp_string5 = "\n\n\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n\t\t\t<td class=\"table-text\">\n\t\t\t\t<table>\n\t\t\t\t\t\t<tr>\n\t\t\t\t\t\t\t<td class=\"table-text\" colspan=3>\t\n                                <label for=\"description\" title='".toCharArray();
	private static final char[] _jsp_string13 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t\t<br>\n\t\t\t\t<table>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\"><span class=\"table-text\"><center>\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string11 = "\n\t\t\t\t\t\t\t&nbsp;&nbsp; \n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string8 = " \n\t\t\t\t\t\t\t<br>\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string12 = " &nbsp;&nbsp;\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string1 = "\n".toCharArray();
	private static final char[] _jsp_string19 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td rowspan=\"2\" valign=\"top\"  class=\"table-text\">\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Closes the title attribute opened by the previous chunk, then starts the label body.
	 */
	private static final char[] _jsp_string6 = "'>\n\t\t\t\t\t\t\t\t   ".toCharArray();
	private static final char[] _jsp_string15 = "\n\t\t\t\t\t\t\t</center></span> \n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\"  class=\"table-text\" >\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string23 = "\n\t\t\t     \t\t\t\t".toCharArray();
	/**
	 * Closes the label and opens the cell where the application label and drop-down are written.
	 */
	private static final char[] _jsp_string7 = "\n                                </label>\n                                <br><br>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t</tr>\t\t\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t&nbsp;".toCharArray();
	/**
	 * Closes the nested tables of the list area before the hidden field is written.
	 */
	private static final char[] _jsp_string25 = "   \n \t\t\t\t    \t</td>\n\t\t\t    \t</tr>\n    \t\t\t</table>\n\t      \t\t<br>\n\t\t\t    </td>\n    \t\t</tr>\n\t\t\n\t    \t".toCharArray();
	private static final char[] _jsp_string2 = "\n\n".toCharArray();
	private static final char[] _jsp_string4 = "\n\n\n".toCharArray();
	private static final char[] _jsp_string9 = "\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string24 = " \n            \t      \t\t".toCharArray();
	/**
	 * Opens the middle column that holds the add and remove buttons.
	 */
	private static final char[] _jsp_string16 = "\n\t\t\t\t\t\t</td>\t\n\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\t\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string10 = "\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] _jsp_string20 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n     \t\t\t\t<tr>\n\t    \t\t\t\t<td valign=\"bottom\">\n\t\t    \t\t\t\t<span class=\"table-text\">".toCharArray();
	/**
	 * Closes the filter label span and opens the cell for the add-filter button.
	 */
	private static final char[] _jsp_string22 = "</span>\n            \t    \t</td>\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\"><br>\n                \t\t\t".toCharArray();
	private static final char[] _jsp_string14 = " \n\t\t\t\t\t\t\t</center></span>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td>&nbsp;</td>\n\t\t\t\t\t\t<td valign=\"top\"> <span class=\"table-text\"><center>\n\t\t\t\t\t\t\t".toCharArray();
	/**
	 * Line break between the filter label and the filter text field.
	 */
	private static final char[] _jsp_string21 = "<br>\n                \t\t\t".toCharArray();
	private static final char[] _jsp_string18 = " \n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t\t".toCharArray();

    /**
     * Nothing in this class assigns it, so it stays null.
     */
    private static ProtectedFunctionMapper _jspx_fnmap= null;
    /**
     * Writes the page top to bottom and returns early whenever a tag's doEndTag returns SKIP_PAGE.
     * The finally block still releases the page context and returns the tag handlers, even on
     * those early returns.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
        // These start as null so the catch and finally blocks can test whether setup got far
        // enough to assign them.
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        // Keeps the writer that existed before any pushBody. The error path restores it, because
        // out may still point at a tag's body buffer when an exception escapes.
        JspWriter _jspx_out = null;

        // initialize the taglib locator for this request
        HashMap<String, Tag> _jspx_th_taglibLookup = initTaglibLookup(request);


        // Declared Jsp tags

	UseAttributeTag _jspx_th_tiles_useAttribute_0=null;
	// Each _jspx_eval_ variable holds a doStartTag result. Only the select variable is read, to
	// choose how its body is handled.
	int _jspx_eval_tiles_useAttribute_0=0;

	PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0=null;
	int _jspx_eval_ibmcommon_setPluginInformation_0=0;

	// One select handler variable serves both the application and module drop-downs. It holds the
	// same map instance, reconfigured for each use.
	SelectTag _jspx_th_html_select_0=null;
	int _jspx_eval_html_select_0=0;

	MessageTag _jspx_th_bean_message_1=null;
	int _jspx_eval_bean_message_1=0;

	MessageTag _jspx_th_bean_message_2=null;
	int _jspx_eval_bean_message_2=0;

	HiddenTag _jspx_th_html_hidden_0=null;
	int _jspx_eval_html_hidden_0=0;

		
		// Outer guard for the whole render. Any Throwable that is not a SkipPageException is
		// passed to the page's error handling.
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			// Sets the content type before the page context hands out the writer.
			response.setContentType("text/html");
			// Per JspFactory.getPageContext, the arguments are: error page "/error.jsp", a session
			// is needed, an 8192-character buffer, and autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
			"/error.jsp", true, 8192, true);
			// Both results are discarded.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			// Because the page context was asked for a session, this is the session that holds the
			// form bean read further down.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
 

		// Newlines from the page source. They reach the response ahead of the script.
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
		out.write(_jsp_string1);
		out.write(_jsp_string1);
		out.write(_jsp_string2);

// The Tiles useAttribute tag copies the tile attribute "actionForm" into page scope. The same
// handler is then reused for "formType" and "descImage". Each use sets the page context and parent
// again and runs doEndTag before the next setup, because the handler keeps the name and classname
// from its last use.
_jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("actionForm");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
// SKIP_PAGE from any tag ends rendering here. The finally block still runs, so handlers go back
// and the page context is released.
if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE){
	return;
}
String actionForm = null;
// findAttribute searches page, request, session and application scope in that order, and yields
// null when the name is absent.
actionForm = (String) pageContext.findAttribute("actionForm");

		out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("formType");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE){
	return;
}
String formType = null;
formType = (String) pageContext.findAttribute("formType");

		out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("descImage");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE){
	return;
}
String descImage = null;
descImage = (String) pageContext.findAttribute("descImage");

		// The client script is written before any form control, so its functions exist by the time
		// the onchange and onclick handlers can fire.
		out.write(_jsp_string3);

// Both default to empty strings, so the plugin tag receives empty values when descImage names no
// plugin.
String pluginId = "";

String pluginContextRoot =  "";

/**
 * If necessary, pull out the pluginId and pluginContextRoot from the
 * content that was supplied to the tile definition.
 */
if (descImage != ""){  // Pull out pluginId and context root from content

String contentStr = descImage;

   int charLoc;

   charLoc = contentStr.indexOf("pluginId=");

   if (charLoc>=0)   {

       int lenStr = "pluginId=".length();

       pluginId = contentStr.substring((charLoc+lenStr) );

       // A key at index 0 leaves nothing before it, so contentStr becomes empty rather than
       // calling substring(0, 0).
       if (charLoc !=0){ contentStr = contentStr.substring(0, charLoc); }

       else contentStr="";

   }

   else {

       // Same extraction for the context root. With "pluginContextRoot=" at index 0, the whole
       // remainder becomes the root.
       charLoc = contentStr.indexOf("pluginContextRoot=");

       if (charLoc>=0)   {

               int lenStr = "pluginContextRoot=".length();

               pluginContextRoot = contentStr.substring((charLoc+lenStr) );

           if (charLoc !=0){ contentStr = contentStr.substring(0, charLoc); }

           else contentStr="";

       }

   }

}

		out.write(_jsp_string1);

/**
 * Set the plugin id and the plugin context root.
 */

_jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) _jspx_th_taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
// Passes the values parsed above. Any tags below that depend on the plugin settings rely on this
// tag having run first.
_jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
_jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
_jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
_jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
_jspx_eval_ibmcommon_setPluginInformation_0 = _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == Tag.SKIP_PAGE){
	return;
}

		out.write(_jsp_string1);
		// Locale detection runs before any message tag below writes text.
		if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string1);

String empty = "";

String membershipInstruction = "CreateTransactionClassStep1Form.detail." + "membership";

		out.write(_jsp_string4);

/**

 * Get the main form bean for the .jsp

 */

TransactionClassDetailForm cForm = (TransactionClassDetailForm) session.getAttribute("CreateTransactionClassStep2Form"); 

// The session form bean supplies everything the lists need, and the page does not check it for
// null. The two ArrayList casts require the getters to return ArrayList instances, otherwise a
// ClassCastException goes to the outer catch.
ArrayList selectedNodes = (ArrayList) cForm.getSelectedURIs();

Collection appNames = cForm.getAppNamesToShow();

Collection webModNames = cForm.getWebModNamesToShow();

ArrayList availableNodes = (ArrayList) cForm.getUrisToShow();

// Must equal the literal the client script skips in addClicked and removeClicked. If the two
// differ, the separator line would be sent as a URI.
String separatorString = "-------------------------------------------";

//Add ----- separators to the collections, if not already there

if (!(selectedNodes.contains(separatorString)))

	selectedNodes.add(selectedNodes.size(), separatorString);

// Each list gets the separator at its end only when no element already equals it, so rendering a
// list that already holds one does not add a second.
if (!(availableNodes.contains(separatorString)))

	availableNodes.add(availableNodes.size(), separatorString);

// These values preselect the two drop-downs, fill the heading message arguments, and set the
// hidden context-root field.
String selectedApp = cForm.getSelectedApp();

String selectedMod = cForm.getSelectedMod();

String contextRoot = cForm.getContextRoot();

String refId = cForm.getRefId();

// make the lists available to the options tags

pageContext.setAttribute("availableNodesBean", availableNodes);

// The attribute names must match those the options helpers pass to setName: appNamesBean,
// webModNamesBean, availableNodesBean and selectedNodesBean.
pageContext.setAttribute("selectedNodesBean", selectedNodes);

pageContext.setAttribute("appNamesBean", appNames);

pageContext.setAttribute("webModNamesBean", webModNames);

pageContext.setAttribute("contextRoot", contextRoot);

// Inner guard around the form markup. An Exception here is printed and swallowed, so the response
// simply ends where the failure happened instead of going to the error page. Errors that are not
// Exceptions still reach the outer catch.
try {                                                                             

		out.write(_jsp_string5);
		// Writes the title text inside the attribute opened by the chunk just before it.
		if (_jspx_meth_bean_message_0(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string6);
		// Label body text.
		if (_jspx_meth_bean_message_1(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string7);
		// Label shown before the application drop-down.
		if (_jspx_meth_bean_message_2(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string8);

// Application drop-down: a single row with its value set to selectedApp, so the matching option is
// shown as chosen. On change, the script calls initVars and then appNameChange, which reloads the
// step with AppChanged=true.
_jspx_th_html_select_0 = (SelectTag)_jspx_th_taglibLookup.get("_jspx_th_html_select_0");
_jspx_th_html_select_0.setPageContext(pageContext);
_jspx_th_html_select_0.setParent(null);
_jspx_th_html_select_0.setSize("1");
_jspx_th_html_select_0.setValue(selectedApp);
_jspx_th_html_select_0.setProperty("NotUsed");
_jspx_th_html_select_0.setStyleId("selectedApp");
_jspx_th_html_select_0.setOnchange("initVars();appNameChange()");
_jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
// Body protocol used by every select and button here. SKIP_BODY skips the loop. EVAL_BODY_INCLUDE
// writes straight to out. Any other result buffers the body: pushBody creates a BodyContent for
// the tag, and the matching popBody restores out afterwards. Without that popBody, later markup
// would land in the tag's buffer.
if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
	if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
		out = pageContext.pushBody();
		_jspx_th_html_select_0.setBodyContent((BodyContent) out);
		_jspx_th_html_select_0.doInitBody();
	}
do {

		out.write(_jsp_string9);
		// Fills the drop-down from appNamesBean. The helper's true result means SKIP_PAGE.
		if (_jspx_meth_html_options_0(_jspx_th_taglibLookup, _jspx_th_html_select_0, pageContext)) {
	return;
}

		out.write(_jsp_string10);
} while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.popBody();
}
}
if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
	return;
}

		out.write(_jsp_string11);
		// Label shown before the module drop-down.
		if (_jspx_meth_bean_message_3(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string12);

// Reuses the same select handler for the module drop-down. All six properties set for the
// application drop-down are set again here, so none of its earlier values carry over.
_jspx_th_html_select_0 = (SelectTag)_jspx_th_taglibLookup.get("_jspx_th_html_select_0");
_jspx_th_html_select_0.setPageContext(pageContext);
_jspx_th_html_select_0.setParent(null);
_jspx_th_html_select_0.setSize("1");
_jspx_th_html_select_0.setValue(selectedMod);
_jspx_th_html_select_0.setProperty("NotUsed");
_jspx_th_html_select_0.setStyleId("selectedMod");
// On change, the script reloads with both the application and the module plus ModChanged=true.
_jspx_th_html_select_0.setOnchange("initVars();webModNameChange()");
_jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
	if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
		out = pageContext.pushBody();
		_jspx_th_html_select_0.setBodyContent((BodyContent) out);
		_jspx_th_html_select_0.doInitBody();
	}
do {

		out.write(_jsp_string9);
		// Module options come from webModNamesBean.
		if (_jspx_meth_html_options_1(_jspx_th_taglibLookup, _jspx_th_html_select_0, pageContext)) {
	return;
}

		out.write(_jsp_string10);
} while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
	out = pageContext.popBody();
}
}
if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
	return;
}

		out.write(_jsp_string13);

// Heading over the available list. Struts substitutes selectedApp for {0} and selectedMod for {1}
// in the message.
_jspx_th_bean_message_1 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_1");
_jspx_th_bean_message_1.setPageContext(pageContext);
_jspx_th_bean_message_1.setParent(null);
_jspx_th_bean_message_1.setKey("transactionclass.details.availableURIs");
_jspx_th_bean_message_1.setArg0(selectedApp);
_jspx_th_bean_message_1.setArg1(selectedMod);
_jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE){
	return;
}

		out.write(_jsp_string14);

// Heading over the member list, with refId as {0}.
_jspx_th_bean_message_2 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_2");
_jspx_th_bean_message_2.setPageContext(pageContext);
_jspx_th_bean_message_2.setParent(null);
_jspx_th_bean_message_2.setKey("transactionclass.details.membersOf");
_jspx_th_bean_message_2.setArg0(refId);
_jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE){
	return;
}

		out.write(_jsp_string15);
		// Available-URI list with eight rows and multiple choice.
		if (_jspx_meth_html_select_0(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string16);
		// Add button, which sends the options chosen in the available list.
		if (_jspx_meth_html_button_0(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string18);
		// Remove button, which sends the options chosen in the member list.
		if (_jspx_meth_html_button_1(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string19);
		// Member list with twelve rows.
		if (_jspx_meth_html_select_1(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string20);
		// Filter label, followed by the text field and the add-filter button.
		if (_jspx_meth_bean_message_6(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string21);
		if (_jspx_meth_html_text_0(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string22);
		if (_jspx_meth_html_button_2(_jspx_th_taglibLookup, pageContext)) {
	return;
}

		out.write(_jsp_string25);

// The client script reads this field as document.forms[0].contextRoot through its id, and prefixes
// its value to added URIs and filters. Its form property is currentContextRoot.
_jspx_th_html_hidden_0 = (HiddenTag)_jspx_th_taglibLookup.get("_jspx_th_html_hidden_0");
_jspx_th_html_hidden_0.setPageContext(pageContext);
_jspx_th_html_hidden_0.setParent(null);
_jspx_th_html_hidden_0.setProperty("currentContextRoot");
_jspx_th_html_hidden_0.setStyleId("contextRoot");
_jspx_th_html_hidden_0.setValue(contextRoot);
_jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE){
	return;
}

		out.write(_jsp_string26);

} catch (Exception e) {
	// Prints the exception and stops rendering the form. No error page is shown for these.
	System.out.println("Caught Exception"+e.toString());
	e.printStackTrace(); 
}
 
		} catch (Throwable t) {
			// A SkipPageException is a normal early end, so it is not reported. For anything else,
			// the original writer is restored and any buffered output is cleared, so the error
			// page is not mixed with partial markup. The throwable then goes to
			// handlePageException, which uses the error page given above.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else if (t instanceof WsSkipPageException)
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
		} finally {
			// Runs on every path, including the early returns, so the page context is released and
			// every handler in the map is returned.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
			cleanupTaglibLookup(request, _jspx_th_taglibLookup);
		}
	}

	//lookup map of Tag Handlers
	private HashMap<String, Tag> initTaglibLookup(HttpServletRequest request) {
		// The only place handlers are obtained. Each key used with get elsewhere must be put here,
		// or the setPageContext that follows throws NullPointerException. Several helpers share
		// one key, for example the message handler key or the button handler key, which works
		// because each use finishes before the next starts. A tag nested inside another therefore
		// needs a key of its own, as the messages inside buttons have.
		HashMap<String, Tag> _jspx_th_taglibLookup = new HashMap<String, Tag>(); 

		_jspx_th_taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
		_jspx_th_taglibLookup.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
		_jspx_th_taglibLookup.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
		_jspx_th_taglibLookup.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", "org.apache.struts.taglib.html.SelectTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_options_0", (OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
		_jspx_th_taglibLookup.put("_jspx_th_bean_message_1", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", "org.apache.struts.taglib.bean.MessageTag"));
		_jspx_th_taglibLookup.put("_jspx_th_bean_message_2", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_select_1", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", "org.apache.struts.taglib.html.SelectTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_button_0", (ButtonTag)getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_text_0", (TextTag)getTagHandler(request, "org.apache.struts.taglib.html.TextTag_2113771197", "org.apache.struts.taglib.html.TextTag"));
		_jspx_th_taglibLookup.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", "org.apache.struts.taglib.html.HiddenTag"));
		return _jspx_th_taglibLookup;
	}
	// cleanup map of Tag Handlers
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap<String, Tag> _jspx_th_taglibLookup) {
		// Each handler goes back under the same pool key it was obtained with in initTaglibLookup,
		// so the two key lists have to change together.
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)_jspx_th_taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", (SelectTag)_jspx_th_taglibLookup.get("_jspx_th_html_select_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag)_jspx_th_taglibLookup.get("_jspx_th_html_options_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_1"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_2"));
		putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", (SelectTag)_jspx_th_taglibLookup.get("_jspx_th_html_select_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag)_jspx_th_taglibLookup.get("_jspx_th_html_button_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextTag_2113771197", (TextTag)_jspx_th_taglibLookup.get("_jspx_th_html_text_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", (HiddenTag)_jspx_th_taglibLookup.get("_jspx_th_html_hidden_0"));
	}
/**
 * Runs the locale detection tag. Returns true only when its doEndTag returns SKIP_PAGE.
 */
private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  ibmcommon:detectLocale
	DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) _jspx_th_taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0");
	_jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
	_jspx_th_ibmcommon_detectLocale_0.setParent(null);
	int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
	if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Writes the text that fills the label's title attribute.
 */
private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_0.setPageContext(pageContext);
	_jspx_th_bean_message_0.setParent(null);
	_jspx_th_bean_message_0.setKey("transactionclass.detail.membershipinstruction");
	int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
	if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Takes its handler from the shared message key, not from the key named after this method, and
 * reconfigures it with the description key.
 */
private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_1.setPageContext(pageContext);
	_jspx_th_bean_message_1.setParent(null);
	_jspx_th_bean_message_1.setKey("transactionclass.membership.description");
	int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
	if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Writes the application label, reusing the shared message handler.
 */
private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_2.setPageContext(pageContext);
	_jspx_th_bean_message_2.setParent(null);
	_jspx_th_bean_message_2.setKey("policy.App");
	int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
	if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Writes the application options inside the drop-down. The enclosing select handler is passed in
 * and set as parent. Returns true on SKIP_PAGE so the caller stops.
 */
private boolean _jspx_meth_html_options_0(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_select_0, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:options
	OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_th_taglibLookup.get("_jspx_th_html_options_0");
	_jspx_th_html_options_0.setPageContext(pageContext);
	_jspx_th_html_options_0.setParent((Tag) _jspx_th_html_select_0);
	// Options are built from the collection found under this page attribute name.
	_jspx_th_html_options_0.setName("appNamesBean");
	int _jspx_eval_html_options_0 = _jspx_th_html_options_0.doStartTag();
	if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Writes the module label, reusing the shared message handler.
 */
private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_3.setPageContext(pageContext);
	_jspx_th_bean_message_3.setParent(null);
	_jspx_th_bean_message_3.setKey("policy.Mod");
	int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
	if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Same options handler as for applications, now reading webModNamesBean.
 */
private boolean _jspx_meth_html_options_1(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_select_0, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:options
	OptionsTag _jspx_th_html_options_1 = (OptionsTag) _jspx_th_taglibLookup.get("_jspx_th_html_options_0");
	_jspx_th_html_options_1.setPageContext(pageContext);
	_jspx_th_html_options_1.setParent((Tag) _jspx_th_html_select_0);
	_jspx_th_html_options_1.setName("webModNamesBean");
	int _jspx_eval_html_options_1 = _jspx_th_html_options_1.doStartTag();
	if (_jspx_th_html_options_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Fills the available list, with the select handler from the caller as its parent.
 */
private boolean _jspx_meth_html_options_2(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_select_1, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:options
	OptionsTag _jspx_th_html_options_2 = (OptionsTag) _jspx_th_taglibLookup.get("_jspx_th_html_options_0");
	_jspx_th_html_options_2.setPageContext(pageContext);
	_jspx_th_html_options_2.setParent((Tag) _jspx_th_html_select_1);
	_jspx_th_html_options_2.setName("availableNodesBean");
	int _jspx_eval_html_options_2 = _jspx_th_html_options_2.doStartTag();
	if (_jspx_th_html_options_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Available list. Its id "available" is what initVars binds to availNodes. On change,
 * setSelectedNodes empties selectedAvailableNodes and then copies in a reference to each chosen
 * option, which the add button sends.
 */
private boolean _jspx_meth_html_select_0(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:select
	SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_th_taglibLookup.get("_jspx_th_html_select_1");
	_jspx_th_html_select_1.setPageContext(pageContext);
	_jspx_th_html_select_1.setParent(null);
	_jspx_th_html_select_1.setMultiple("true");
	_jspx_th_html_select_1.setSize("8");
	_jspx_th_html_select_1.setProperty("notUsed");
	_jspx_th_html_select_1.setStyleId("available");
	_jspx_th_html_select_1.setOnchange("initVars();setSelectedNodes(selectedAvailableNodes, availNodes)");
	int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
	if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
		if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.pushBody();
			_jspx_th_html_select_1.setBodyContent((BodyContent) out);
			_jspx_th_html_select_1.doInitBody();
		}
		do {

			out.write(_jsp_string9);
			// A true result from the nested options tag is passed straight up, so _jspService
			// returns.
			if (_jspx_meth_html_options_2(_jspx_th_taglibLookup, _jspx_th_html_select_1, pageContext)) {
				return true;
			}
			out.write(_jsp_string10);
		} while (_jspx_th_html_select_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
		}
	}
	if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Button caption. It uses the shared message key, because the button itself holds the button key.
 */
private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_button_0, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_4.setPageContext(pageContext);
	_jspx_th_bean_message_4.setParent((Tag) _jspx_th_html_button_0);
	_jspx_th_bean_message_4.setKey("transactionclass.button.add");
	int _jspx_eval_bean_message_3 = _jspx_th_bean_message_4.doStartTag();
	if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Add button. Clicking it sends what selectedAvailableNodes last recorded, and nothing is sent
 * when that is empty.
 */
private boolean _jspx_meth_html_button_0(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:button
	ButtonTag _jspx_th_html_button_1 = (ButtonTag) _jspx_th_taglibLookup.get("_jspx_th_html_button_0");
	_jspx_th_html_button_1.setPageContext(pageContext);
	_jspx_th_html_button_1.setParent(null);
	_jspx_th_html_button_1.setStyleClass("buttons");
	_jspx_th_html_button_1.setProperty("notUsed");
	_jspx_th_html_button_1.setOnclick("initVars();addClicked(selectedAvailableNodes)");
	_jspx_th_html_button_1.setStyleId("other");
	int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
	if (_jspx_eval_html_button_1 != Tag.SKIP_BODY) {
		if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.pushBody();
			_jspx_th_html_button_1.setBodyContent((BodyContent) out);
			_jspx_th_html_button_1.doInitBody();
		}
		do {

			out.write(_jsp_string9);
			if (_jspx_meth_bean_message_4(_jspx_th_taglibLookup, _jspx_th_html_button_1, pageContext)) {
				return true;
			}
			out.write(_jsp_string17);
		} while (_jspx_th_html_button_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
		}
	}
	if (_jspx_th_html_button_1.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Caption for the remove button.
 */
private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_button_1, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_5.setPageContext(pageContext);
	_jspx_th_bean_message_5.setParent((Tag) _jspx_th_html_button_1);
	_jspx_th_bean_message_5.setKey("transactionclass.button.remove");
	int _jspx_eval_bean_message_4 = _jspx_th_bean_message_5.doStartTag();
	if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Remove button. It uses the same button handler as the add button, with a new onclick. Values go
 * to uriStringToRemove without the context-root prefix.
 */
private boolean _jspx_meth_html_button_1(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:button
	ButtonTag _jspx_th_html_button_2 = (ButtonTag) _jspx_th_taglibLookup.get("_jspx_th_html_button_0");
	_jspx_th_html_button_2.setPageContext(pageContext);
	_jspx_th_html_button_2.setParent(null);
	_jspx_th_html_button_2.setStyleClass("buttons");
	_jspx_th_html_button_2.setProperty("notUsed");
	_jspx_th_html_button_2.setOnclick("initVars();removeClicked(selectedCurrentNodes)");
	_jspx_th_html_button_2.setStyleId("other");
	int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
	if (_jspx_eval_html_button_2 != Tag.SKIP_BODY) {
		if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.pushBody();
			_jspx_th_html_button_2.setBodyContent((BodyContent) out);
			_jspx_th_html_button_2.doInitBody();
		}
		do {

			out.write(_jsp_string9);
			if (_jspx_meth_bean_message_5(_jspx_th_taglibLookup, _jspx_th_html_button_2, pageContext)) {
				return true;
			}
			out.write(_jsp_string10);
		} while (_jspx_th_html_button_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
		}
	}
	if (_jspx_th_html_button_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Member list options are read from selectedNodesBean.
 */
private boolean _jspx_meth_html_options_3(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_select_2, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:options
	OptionsTag _jspx_th_html_options_4 = (OptionsTag) _jspx_th_taglibLookup.get("_jspx_th_html_options_0");
	_jspx_th_html_options_4.setPageContext(pageContext);
	_jspx_th_html_options_4.setParent((Tag) _jspx_th_html_select_2);
	_jspx_th_html_options_4.setName("selectedNodesBean");
	int _jspx_eval_html_options_4 = _jspx_th_html_options_4.doStartTag();
	if (_jspx_th_html_options_4.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Member list. It reuses the available list's select handler with twelve rows and id "selected",
 * which initVars binds to currentNodes for the remove button.
 */
private boolean _jspx_meth_html_select_1(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:select
	SelectTag _jspx_th_html_select_2 = (SelectTag) _jspx_th_taglibLookup.get("_jspx_th_html_select_1");
	_jspx_th_html_select_2.setPageContext(pageContext);
	_jspx_th_html_select_2.setParent(null);
	_jspx_th_html_select_2.setMultiple("true");
	_jspx_th_html_select_2.setSize("12");
	_jspx_th_html_select_2.setProperty("notUsed");
	_jspx_th_html_select_2.setStyleId("selected");
	_jspx_th_html_select_2.setOnchange("initVars();setSelectedNodes(selectedCurrentNodes, currentNodes)");
	int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
	if (_jspx_eval_html_select_2 != Tag.SKIP_BODY) {
		if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.pushBody();
			_jspx_th_html_select_2.setBodyContent((BodyContent) out);
			_jspx_th_html_select_2.doInitBody();
		}
		do {

			out.write(_jsp_string9);
			if (_jspx_meth_html_options_3(_jspx_th_taglibLookup, _jspx_th_html_select_2, pageContext)) {
				return true;
			}
			out.write(_jsp_string10);
		} while (_jspx_th_html_select_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
		}
	}
	if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Writes the filter label.
 */
private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_Filter = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_Filter.setPageContext(pageContext);
	_jspx_th_bean_message_Filter.setParent(null);
	_jspx_th_bean_message_Filter.setKey("filterFieldLabel");
	int _jspx_eval_bean_message_5 = _jspx_th_bean_message_Filter.doStartTag();
	if (_jspx_th_bean_message_Filter.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Filter field with id "filter". addFilterClicked trims it and adds a leading "/" when missing,
 * then prefixes contextRoot. For example, "  orders " with contextRoot "/shop" is sent as
 * "/shop/orders". An empty field after trimming sends nothing.
 */
private boolean _jspx_meth_html_text_0(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:text
	TextTag _jspx_th_html_text_0 = (TextTag) _jspx_th_taglibLookup.get("_jspx_th_html_text_0");
	_jspx_th_html_text_0.setPageContext(pageContext);
	_jspx_th_html_text_0.setParent(null);
	_jspx_th_html_text_0.setProperty("filterField");
	_jspx_th_html_text_0.setStyleId("filter");
	_jspx_th_html_text_0.setStyle("width:200px");
	_jspx_th_html_text_0.setStyleId("filter");
	_jspx_th_html_text_0.setDisabled(false);
	int _jspx_eval_html_text_0 = _jspx_th_html_text_0.doStartTag();
	if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Caption for the add-filter button.
 */
private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_button_2, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  bean:message
	MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message_7.setPageContext(pageContext);
	_jspx_th_bean_message_7.setParent((Tag) _jspx_th_html_button_2);
	_jspx_th_bean_message_7.setKey("transactionclass.button.addFilter");
	int _jspx_eval_bean_message_6 = _jspx_th_bean_message_7.doStartTag();
	if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}

/**
 * Add-filter button. Its body is written with its own whitespace chunks around the caption.
 */
private boolean _jspx_meth_html_button_2(HashMap _jspx_th_taglibLookup, PageContext pageContext)
		throws Throwable {
        JspWriter out = pageContext.getOut();
	//  html:button
	ButtonTag _jspx_th_html_button_3 = (ButtonTag) _jspx_th_taglibLookup.get("_jspx_th_html_button_0");
	_jspx_th_html_button_3.setPageContext(pageContext);
	_jspx_th_html_button_3.setParent(null);
	_jspx_th_html_button_3.setStyleClass("buttons");
	_jspx_th_html_button_3.setProperty("notUsed");
	_jspx_th_html_button_3.setOnclick("initVars();addFilterClicked()");
	_jspx_th_html_button_3.setStyleId("other");
	int _jspx_eval_html_button_3 = _jspx_th_html_button_3.doStartTag();
	if (_jspx_eval_html_button_3 != Tag.SKIP_BODY) {
		if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.pushBody();
			_jspx_th_html_button_3.setBodyContent((BodyContent) out);
			_jspx_th_html_button_3.doInitBody();
		}
		do {

			out.write(_jsp_string23);
			if (_jspx_meth_bean_message_7(_jspx_th_taglibLookup, _jspx_th_html_button_3, pageContext)) {
				return true;
			}
			out.write(_jsp_string24);
		} while (_jspx_th_html_button_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		if (_jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE) {
			out = pageContext.popBody();
		}
	}
	if (_jspx_th_html_button_3.doEndTag() == Tag.SKIP_PAGE)
		return true;
	return false;
}
}
