package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.sm.workspace.WorkSpace;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.CheckboxTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Renders step 2a of the work class creation wizard: module, method and JMS EJB pickers, the two
 * match lists with Add and Remove buttons, and the custom pattern entry. It reads the wizard state
 * from the session and renders it.
 */
public final class _CreateWorkClassStep2a extends HttpJspBase implements JspClassInformation
{
  private static String _jspx_dependants[];

  private static String _jspx_classVersion = "unknown";

  private static boolean _jspx_isDebugClassFile = false;

  static
  {
    _jspx_dependants = new String[5];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  public String[] getDependants()
  {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Emits the page in a fixed order. Each tag handler comes from the per-request lookup map and is
   * fully reconfigured before each use, because one handler instance is shared by several tags.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter _jspx_out = null;
    // The map is filled before the try block, so the finally block can always hand the handlers
    // back, even if setup fails.
    HashMap _jspx_th_Map = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The 8192-byte buffer with autoflush lets the Throwable handler clear output that has not
      // been sent yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write("\n\n\n\n\n\n");
      out.write("\n\n\n\n\n\n\n\n\n\n");
      out.write("\n\n");
      // Every tag on this page returns at once on SKIP_PAGE from doEndTag,
      // which skips the rest of the output.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The attribute is read back after the tag runs, because the tag is what puts it into the
      // page scope.
      String actionForm = null;
      actionForm = (String)pageContext.findAttribute("actionForm");
      out.write("\n");
      // The same pooled handler is reused under the key "_0". The name and class are set again so
      // the previous use's values do not carry over.
      UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)_jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("formType");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      String formType = null;
      formType = (String)pageContext.findAttribute("formType");
      out.write("\n");
      UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)_jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("descImage");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      String descImage = null;
      descImage = (String)pageContext.findAttribute("descImage");
      // This script builds every navigation URL for CreateWorkClassStep2.do. Its separator rows
      // are skipped by comparing against the same dashed string as largeBorder below, so the two
      // must stay identical.
      out.write("\n\n\n<script language=\"JavaScript\">\nvar changing = false;\nvar selectedAvailableNodes; // array of currently selected available nodes \nvar selectedCurrentNodes; // array of currently selected member nodes \nvar availNodes;\nvar currentNodes;\nvar availField;\nvar outputField;\nvar inited = false;\nvar originalAvailField;\nvar originalOutputField;\nvar filterValue;\nvar originalNodes;  //this is an array of all the nodes originally in either box\n\n//removes leading and trailing whitespace from a string\nfunction trimString(string){\n                var s = string.replace(/^\\s+/g, \"\"); //remove leading whitespace\n                return s.replace(/\\s+$/g, \"\"); //remove leading whitespace;\n}\n\nfunction initVars(){\n\tif (inited){\n\t\treturn;\n\t}\n\t\n\t/*\n\tvar otherWindow = window.open();\n\tvar doc = otherWindow.document;\n\t\n\tfor (var i = 0; i < document.forms[0].elements.length; i++){\n\t\tvar elem = document.forms[0].elements[i];\n\t\tdoc.writeln(\"elements[\" + i + \"] type: \" + elem.type + \",  name: \" + elem.name + \"<BR>\");\n\t}\n\t*/\n\t\n\tchanging = false;\n\tselectedAvailableNodes = new Array(); //associative array of currently selected available nodes (keyed on Node Name)\n\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\toriginalNodes = new Array();\t\t\t\t\t\t\t\n\tavailNodes = document.forms[0].available;\n\tcurrentNodes = document.forms[0].selected;\n\tfilterValue = document.forms[0].filter;\n\n\tinited=true;\n}\n\t\nfunction webModNameChange() {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&ModChanged=true\";\t\n}\n\nfunction methodNameChange() {\n\tvar selectedMethod = document.forms[0].selectedMethod.value;\n\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?method=\" + encodeURIComponent(selectedMethod) + \"&MethodChanged=true\";\n}\n\nfunction jmsEJBNameChange() {\n\tvar selectedJMSEJB = document.forms[0].selectedJMSEJB.value;\n\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?jmsEJB=\" + encodeURIComponent(selectedJMSEJB) + \"&jmsEJBChanged=true\";\n}\n\nfunction enableFilterClicked() {\n\tvar enableFilter = document.forms[0].enableFilter.checked;\n\tvar selectedMethod = document.forms[0].selectedMethod.value;\n\t\n\tif (enableFilter) {\n\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?method=\" + encodeURIComponent(selectedMethod) + \"&enableFilterChecked=true\";\n\t} else {\n\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?method=\" + encodeURIComponent(selectedMethod) + \"&enableFilter=\" + encodeURIComponent(enableFilter);\n\t}\n\n}\n\nfunction addClicked(optionsToAdd) {\n\tif (optionsToAdd.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\t//var contextRoot = document.forms[0].contextRoot.value;\n\t\tvar contextRoot = selectedMod;\n\t\tvar optionsToAddString = \"\";\n\t\tfor(var x = 0; x < optionsToAdd.length; x++){\n\t\t\tif (optionsToAdd[x].value != \"-------------------------------------------\")\n\t\t\t\t//Expression - /<contextRoot>/match\n\t\t\t\toptionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\n\t\t}\n\t\tif (optionsToAddString.length != 0) {\n\t\t\toptionsToAddString=optionsToAddString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddClicked=true\" + \"&matchStringToAdd=\" + encodeURIComponent(optionsToAddString);\t\n\t\t}\n\t}\n}\n\nfunction removeClicked(optionsToRemove) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\t//var contextRoot = document.forms[0].contextRoot.value;\n\t\tvar contextRoot = selectedMod;\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\tif (optionsToRemove[x].value != \"-------------------------------------------\")\n\t\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\tif (optionsToRemoveString.length != 0) {\n\t\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&RemoveClicked=true\" + \"&matchStringToRemove=\" + encodeURIComponent(optionsToRemoveString);\n\t\t}\n\t}\n}\n\nfunction addFilterClicked() {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar contextRoot = document.forms[0].contextRoot.value;\n\tvar filterValueString = trimString(document.forms[0].filter.value);\n\tif (filterValueString.length > 0) {\n\t\tif (filterValueString.charAt(0) != \"/\")\n\t\t\tfilterValueString = \"/\" + filterValueString;\n\t\t//var newFilterValue = contextRoot + filterValueString;\n\t\t//window.location = encodeURI(\"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURI(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURI(newFilterValue));\n\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURIComponent(filterValueString);\n\t}\n}\n\nfunction addFilter2Clicked() {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar contextRoot = document.forms[0].contextRoot.value;\n\tvar filterValueString = trimString(document.forms[0].filter.value);\n\tvar filter2ValueString = trimString(document.forms[0].filter2.value);\t\n\tif (filterValueString.length > 0 && filter2ValueString.length > 0) {\t\t\n\t\t//var newFilterValue = contextRoot + filterValueString;\n\t\t//window.location = encodeURI(\"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURI(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURI(newFilterValue));\n\t\twindow.location = \"/ibm/console/CreateWorkClassStep2.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddFilter2=true\" + \"&newFilterValue=\" + encodeURIComponent(filterValueString) + \"&newFilter2Value=\" + encodeURIComponent(filter2ValueString);\n\t}\n}\n\n/*\nThis function sets the global selectedAvailableNodes array to correspond with the selected \nobjects in the box represented by \"nodeList\" (either currentNodes or availNodes)\n*/\nfunction setSelectedNodes(nodeList, selectObject){\n\tchanging = true;\n\tempty(nodeList);\n\tvar numSelected = 0;\t\n\tvar itemSelected;\n\tif (selectObject.selectedIndex != -1){\n\t\tvar index=0;\n\t\tvar str;\n\t\tfor (var x = 0; x < selectObject.options.length; x++) {\n\t\t\tif (selectObject.options[x].selected){\t\t\t\t\n\t\t\t\tnodeList[index++] = selectObject.options[x]; //copy a reference to this field into our list of selected Options\n\t\t\t\titemSelected = selectObject.options[x].value;\n\t\t\t\tnumSelected = numSelected + 1;\n\t\t\t}\t\t\t\t\n\t\t}\t\t\n\t}\t\n\tvar tempString=\"\";\n\tfirst = true;\n\tfor (var y = 0; y < nodeList.length; y++){\n\t\tif (!first){\n\t\t\ttempString += \"!\";\t\t\t\n\t\t}\n\t\ttempString += nodeList[y].value;\n\t\tfirst = false;\n\t}\t\n\n\tchanging = false;\n}\n\n\n//this function removes all elements from the array \"nodeList\"\nfunction empty(nodeList){\n\twhile (nodeList.length > 0){\n\t\tnodeList.pop();\n\t}\n}\n\n\n</script>\n\n");

	String pluginId = "";
	String pluginContextRoot = "";


	// The text after "pluginId=" becomes the plugin id. Only when that marker is absent is
	// "pluginContextRoot=" looked for, so a descImage holding both yields only the id. For
	// example, "x.gif?pluginId=abc" gives pluginId "abc".
	if (descImage != "") {
		int pluginIdIndex = descImage.indexOf("pluginId=");
		if (pluginIdIndex >= 0) {
			pluginId = descImage.substring(pluginIdIndex+"pluginId=".length());
			
			if(pluginIdIndex != 0) {
				String descImageSub = descImage.substring(0,pluginIdIndex);
			} else {
				String descImageSub = "";
			}

		} else {
			int contextRootIndex = descImage.indexOf("pluginContextRoot=");
			if (contextRootIndex >= 0){
				pluginContextRoot = descImage.substring(contextRootIndex+"pluginContextRoot=".length());
				if (contextRootIndex != 0){
					String descImageSub = descImage.substring(0,contextRootIndex);
				} else {
					String descImageSub = "";
				}
			}
		}
	}

      out.write("\n");
      // Both values default to "" when neither marker is found. The tag still runs with those
      // empty values.
      PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag)_jspx_th_Map.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
      _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n");
      // The helper returns true on SKIP_PAGE, and the page stops at that point.
      if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_th_Map, pageContext))
        return;
      out.write("\n\n");
      String name = "";
      String temp = "CreateWorkClassStep1Form.detail.";
      String groupIdKey = new StringBuffer().append(temp).append("membership").toString();

      out.write("\n\n");

// These session attributes are set earlier in the wizard. This page reads them and does not check
// whether they exist.
WorkClassCollectionForm wcForm = (WorkClassCollectionForm)session.getAttribute("WorkClassCollectionForm");

WorkClassDetailForm step2Form = (WorkClassDetailForm) session.getAttribute("CreateWorkClassStep2Form");

WorkSpace wpsWorkspace = (WorkSpace)session.getAttribute("workspace");
String requestType = (String)session.getAttribute("requestType");

	boolean messagingEnabled = true;
	Boolean messagingEnabledBool = null;
		
	messagingEnabledBool = (Boolean) session.getAttribute("isEJBModule");

	// A value of false hides the JMS EJB selector even when the request type is JMS.
	messagingEnabled = messagingEnabledBool.booleanValue();


    int scope = wcForm.getWCScope();
	String editVersion = wcForm.getEdition();


// The selected list is rebuilt from the step 2 form's module matches each time the page is shown.
// The scope and edition come from the collection form.
ArrayList selectedNodesList = (ArrayList)WorkClassConfigUtils.formatMatchesForDisplay(step2Form.getModMatches(), wcForm.getApplicationName(), wcForm.getEdition(), wpsWorkspace, step2Form.getType(), wcForm.getWCScope()) ;


Collection appNamesToShow = step2Form.getAppNamesToShow();
Collection modNamesToShow = step2Form.getModNamesToShow();
Collection methodNamesToShow = step2Form.getMethodNamesToShow();
Collection jmsEJBNamesToShow = step2Form.getJMSEJBNamesToShow();

// This must match the separator string in the script, because addClicked and removeClicked drop
// the rows that carry this value.
String largeBorder = "-------------------------------------------";


//adding border to available/selected matches list
ArrayList availNodesToShow = (ArrayList)step2Form.getMatchesToShow();
// The separator is appended as the last entry only when it is not already present, so showing the
// page again does not stack duplicates. The getMatchesToShow list is changed in place.
if (!selectedNodesList.contains(largeBorder)){
	selectedNodesList.add(selectedNodesList.size(),largeBorder);
}
if (!availNodesToShow.contains(largeBorder)){
	availNodesToShow.add(availNodesToShow.size(),largeBorder);
}		


String selectedApp = step2Form.getSelectedApp();
String selectedMod = step2Form.getSelectedMod();
String selectedMethod = step2Form.getSelectedMethod();
String selectedJMSEJB = step2Form.getSelectedJMSEJB();
String contextRoot = step2Form.getContextRoot();
String descName = step2Form.getName();

// The options tags below look these beans up by name in the page scope, so each name must match a
// setName call in the _jspx_meth_html_options helpers.
PageContext p = pageContext;
p.setAttribute("availableNodesBean", availNodesToShow);
p.setAttribute("selectedNodesBean", selectedNodesList);
p.setAttribute("appNamesBean", appNamesToShow);
p.setAttribute("modNamesBean", modNamesToShow);
p.setAttribute("methodNamesBean", methodNamesToShow);
p.setAttribute("jmsEJBNamesBean", jmsEJBNamesToShow);
p.setAttribute("contextRoot", contextRoot);


// Each handler calls initVars first so the script's globals are bound to the form before any other
// function uses them.
String availOnChange = "initVars(this); setSelectedNodes(selectedAvailableNodes, availNodes)";
String selectedOnChange = "initVars(this);setSelectedNodes(selectedCurrentNodes, currentNodes)";
String removeClicked = "initVars(this);removeClicked(selectedCurrentNodes)";
String addClicked = "initVars(this);addClicked(selectedAvailableNodes)";
String addFilterClicked = "initVars(this);addFilterClicked()";
String webModNameChange = "initVars(this);webModNameChange()";
String methodNameChange = "initVars(this);methodNameChange()";
String jmsEJBNameChange = "initVars(this);jmsEJBNameChange()";
String enableFilterClicked = "initVars(this);enableFilterClicked()";

boolean enableFilter = step2Form.getEnableFilter();

// IIOP and JMS patterns have two parts, so the filter button sends both text fields through
// addFilter2Clicked.
if (requestType.equals("IIOP") || requestType.equals("JMS") ) {
	addFilterClicked="initVars(this);addFilter2Clicked()";
}

String label = "";

      // The inner catch only logs the exception, so a failure partway through leaves the output
      // cut short instead of going to the error page. SkipPageException thrown inside is also
      // swallowed here.
      try {
      out.write("\n\n\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n\t\t\t<td class=\"table-text\">\n\t\t\t\t<table>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\" colspan=3>\n\t\t\t\t\t\t    ");

							// SOAP uses its own instruction key. Every other type shares one key,
							// with the request type passed as argument 0.
							if (requestType.equals("SOAP")){
						
      out.write("\n\t                        \t<label for=\"description\" title='");
      //  bean:message
      MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(pageContext);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey("workclass.detail.membershipinstruction.soap");
      _jspx_th_bean_message_0.setArg0(requestType);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("'>\n\t                        ");
 
							} else {
						
      out.write("\n                        \t    <label for=\"description\" title='");
      //  bean:message
      MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_1.setPageContext(pageContext);
      _jspx_th_bean_message_1.setParent(null);
      _jspx_th_bean_message_1.setKey("workclass.detail.membershipinstruction");
      _jspx_th_bean_message_1.setArg0(requestType);
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("'>\n                        \t");
 } 
      out.write("\n\t\t\t\t\t\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_1");
      _jspx_th_bean_message_2.setPageContext(pageContext);
      _jspx_th_bean_message_2.setParent(null);
      _jspx_th_bean_message_2.setKey("workclass.membership.description");
      _jspx_th_bean_message_2.setArg0(requestType);
      _jspx_th_bean_message_2.setArg1(selectedApp);
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n                            </label>\n                            <br><br>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\t\t\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_0(_jspx_th_Map, pageContext))
        return;
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t");
      //  html:select
      SelectTag _jspx_th_html_select_1 = (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_0");
      _jspx_th_html_select_1.setPageContext(pageContext);
      _jspx_th_html_select_1.setParent(null);
      _jspx_th_html_select_1.setSize("1");
      _jspx_th_html_select_1.setValue(selectedMod);
      _jspx_th_html_select_1.setProperty("NotUsed");
      _jspx_th_html_select_1.setStyleId("selectedMod");
      _jspx_th_html_select_1.setOnchange(webModNameChange);
      int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
      // This is standard body handling: push a body only for buffered evaluation, and repeat the
      // body while doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_1.setBodyContent((BodyContent)out);
          _jspx_th_html_select_1.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_html_options_0(_jspx_th_Map, _jspx_th_html_select_1, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_select_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t\n\t\t\t\t\t");
 // The JMS EJB picker is shown only for JMS when the session marks messaging as enabled.
 if (messagingEnabled && requestType.equals("JMS") ) {
      out.write("\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t");
      if (_jspx_meth_bean_message_1(_jspx_th_Map, pageContext))
        return;
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t");
      //  html:select
      SelectTag _jspx_th_html_select_2 = (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_0");
      _jspx_th_html_select_2.setPageContext(pageContext);
      _jspx_th_html_select_2.setParent(null);
      _jspx_th_html_select_2.setSize("1");
      _jspx_th_html_select_2.setValue(selectedJMSEJB);
      _jspx_th_html_select_2.setProperty("NotUsed");
      _jspx_th_html_select_2.setStyleId("selectedJMSEJB");
      _jspx_th_html_select_2.setOnchange(jmsEJBNameChange);
      int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
      if (_jspx_eval_html_select_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_2.setBodyContent((BodyContent)out);
          _jspx_th_html_select_2.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_html_options_1(_jspx_th_Map, _jspx_th_html_select_2, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_select_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_select_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t\t\n\t\t\t\t\t");
 // HTTP has no method selector. For other types, the label key is chosen from the request type.
 if (!requestType.equals("HTTP")){
      out.write("\n\t\t\t\t\t\t");

							label = WorkClassConfigUtils.getLabel("workclass.methodcall", requestType);
					
      out.write("\n\t\t\t\t\t<tr>\t\t\t\t\t\t\t\n\t\t\t\t\t\t<td class=\"table-text\">\t\t\t\t\t\t\n\t\t\t\t\t\t\t");
//  bean:message
      MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
      _jspx_th_bean_message_3.setPageContext(pageContext);
      _jspx_th_bean_message_3.setParent(null);
      _jspx_th_bean_message_3.setKey(label);
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t");
      //  html:select
      SelectTag _jspx_th_html_select_3 = (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_1");
      _jspx_th_html_select_3.setPageContext(pageContext);
      _jspx_th_html_select_3.setParent(null);
      _jspx_th_html_select_3.setSize("1");
      _jspx_th_html_select_3.setValue(selectedMethod);
      _jspx_th_html_select_3.setProperty("NotUsed");
      _jspx_th_html_select_3.setStyleId("selectedMethod");
      _jspx_th_html_select_3.setOnchange(methodNameChange);
      // The method select is disabled whenever the filter checkbox is unchecked.
      _jspx_th_html_select_3.setDisabled(!enableFilter);
      int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
      if (_jspx_eval_html_select_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_3.setBodyContent((BodyContent)out);
          _jspx_th_html_select_3.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_html_options_2(_jspx_th_Map, _jspx_th_html_select_3, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_select_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_select_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n");
 // The enable filter checkbox exists only for IIOP and JMS. Its change reloads step 2 with the
 // current method.
 if (requestType.equals("IIOP") || requestType.equals("JMS") ){ 
      out.write("\n\t\t\t\t\t\t\t");
      //  html:checkbox
      CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag)_jspx_th_Map.get("_jspx_th_html_checkbox_0");
      _jspx_th_html_checkbox_0.setPageContext(pageContext);
      _jspx_th_html_checkbox_0.setParent(null);
      _jspx_th_html_checkbox_0.setProperty("enableFilter");
      _jspx_th_html_checkbox_0.setValue("true");
      _jspx_th_html_checkbox_0.setStyleId("enableFilter");
      _jspx_th_html_checkbox_0.setOnchange(enableFilterClicked);
      _jspx_th_html_checkbox_0.doStartTag();
      if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t\t");
 
							label = WorkClassConfigUtils.getLabel("workclass.enablefilter", requestType);
						 	out.write("\n\t\t\t\t\t\t\t");
      //  bean:message
      MessageTag _jspx_th_bean_message_4 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
      _jspx_th_bean_message_4.setPageContext(pageContext);
      _jspx_th_bean_message_4.setParent(null);
      _jspx_th_bean_message_4.setKey(label);
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n");
 } 
      out.write("\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\n\t\t\t\t\t</tr>\t\t\t\t\t\t\t\n\t\t\t\t\t\t");
 } 
      out.write("\n\t\t\t\t</table>\n\t\t\t\t<br>\n\t\t\t\t<table>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t\t\t\t\t\t\t<center>\n\t\t\t\t\t\t\t\t\t");

		label = WorkClassConfigUtils.getLabel("workclass.details.availableMatches", requestType);

	
      out.write("\n\t\t\t\t\t    \t\t\t");
//  bean:message
      MessageTag _jspx_th_bean_message_5 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
      _jspx_th_bean_message_5.setPageContext(pageContext);
      _jspx_th_bean_message_5.setParent(null);
      _jspx_th_bean_message_5.setKey(label);
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(" \t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t</center>\n\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td>&nbsp;</td>\n\t\t\t\t\t\t<td valign=\"top\"> <span class=\"table-text\"><center>\n\t\t\t\t\t\t\t");
//  bean:message
      MessageTag _jspx_th_bean_message_6 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_6.setPageContext(pageContext);
      _jspx_th_bean_message_6.setParent(null);
      _jspx_th_bean_message_6.setKey("workclass.details.membersOf");
      _jspx_th_bean_message_6.setArg0(descName);
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t\t</center></span> \n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\"  class=\"table-text\" >\n\t\t\t\t\t\t\t");
      //  html:select
      SelectTag _jspx_th_html_select_4 = (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_2");
      _jspx_th_html_select_4.setPageContext(pageContext);
      _jspx_th_html_select_4.setParent(null);
      _jspx_th_html_select_4.setMultiple("true");
      _jspx_th_html_select_4.setSize("8");
      _jspx_th_html_select_4.setProperty("notUsed");
      _jspx_th_html_select_4.setStyleId("available");
      _jspx_th_html_select_4.setOnchange(availOnChange);
      int _jspx_eval_html_select_4 = _jspx_th_html_select_4.doStartTag();
      if (_jspx_eval_html_select_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_4.setBodyContent((BodyContent)out);
          _jspx_th_html_select_4.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_html_options_3(_jspx_th_Map, _jspx_th_html_select_4, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_select_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_select_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\t\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\t\n\t\t\t\t\t\t\t");
      //  html:button
      ButtonTag _jspx_th_html_button_0 = (ButtonTag)_jspx_th_Map.get("_jspx_th_html_button_0");
      _jspx_th_html_button_0.setPageContext(pageContext);
      _jspx_th_html_button_0.setParent(null);
      _jspx_th_html_button_0.setStyleClass("buttons");
      _jspx_th_html_button_0.setProperty("notUsed");
      _jspx_th_html_button_0.setOnclick(addClicked);
      _jspx_th_html_button_0.setStyleId("other");
      int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
      if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_button_0.setBodyContent((BodyContent)out);
          _jspx_th_html_button_0.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_bean_message_2(_jspx_th_Map, _jspx_th_html_button_0, pageContext))
            return;
          out.write(" \n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_button_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_button_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(" \n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t\t");
      //  html:button
      ButtonTag _jspx_th_html_button_1 = (ButtonTag)_jspx_th_Map.get("_jspx_th_html_button_0");
      _jspx_th_html_button_1.setPageContext(pageContext);
      _jspx_th_html_button_1.setParent(null);
      _jspx_th_html_button_1.setStyleClass("buttons");
      _jspx_th_html_button_1.setProperty("notUsed");
      _jspx_th_html_button_1.setOnclick(removeClicked);
      _jspx_th_html_button_1.setStyleId("other");
      int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
      if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_button_1.setBodyContent((BodyContent)out);
          _jspx_th_html_button_1.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_bean_message_3(_jspx_th_Map, _jspx_th_html_button_1, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_button_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_button_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_button_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td rowspan=\"2\" valign=\"top\"  class=\"table-text\">\n\t\t\t\t\t\t\t");
      //  html:select
      SelectTag _jspx_th_html_select_5 = (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_2");
      _jspx_th_html_select_5.setPageContext(pageContext);
      _jspx_th_html_select_5.setParent(null);
      _jspx_th_html_select_5.setMultiple("true");
      _jspx_th_html_select_5.setSize("8");
      _jspx_th_html_select_5.setProperty("notUsed");
      _jspx_th_html_select_5.setStyleId("selected");
      _jspx_th_html_select_5.setOnchange(selectedOnChange);
      int _jspx_eval_html_select_5 = _jspx_th_html_select_5.doStartTag();
      if (_jspx_eval_html_select_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_5.setBodyContent((BodyContent)out);
          _jspx_th_html_select_5.doInitBody();
        }
        do {
          out.write("\n\t\t\t\t\t\t\t\t");
          if (_jspx_meth_html_options_4(_jspx_th_Map, _jspx_th_html_select_5, pageContext))
            return;
          out.write("\n\t\t\t\t\t\t\t");
        } while (_jspx_th_html_select_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_select_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t</table>\n\t\t\t\t<table>\n");
 // SOAP has no custom pattern row, so the filter fields and Add Filter button are left out.
 if (!requestType.equals("SOAP")){

							label = WorkClassConfigUtils.getLabel("customPatternLabel", requestType);
						
      out.write("\n     \t\t\t\t<tr>\n\t\t\t\t\t\t<td>\n\t\t\t\t\t\t\t<table width=\"15%\">     \t\t\t\t\n\t\t\t\t\t\t\t\t<tr>\n\t\t\t\t    \t\t\t\t<td valign=\"bottom\">\n\t\t    \t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t    \t\t\t\t\t\t\t\t");
//  bean:message
      MessageTag _jspx_th_bean_message_7 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
      _jspx_th_bean_message_7.setPageContext(pageContext);
      _jspx_th_bean_message_7.setParent(null);
      _jspx_th_bean_message_7.setKey(label);
      _jspx_th_bean_message_7.doStartTag();
      if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("<br>\n\t\t\t\t                \t\t\t");
      if (_jspx_meth_html_text_0(_jspx_th_Map, pageContext))
        return;
      out.write("\n\t        \t\t\t        \t\t</span>\t\t\t\t\t\n            \t    \t\t\t\t</td>\n");
 // The second pattern field is shown only for IIOP and JMS, matching the addFilter2Clicked choice
 // made above.
 if (requestType.equals("IIOP") || requestType.equals("JMS")){

							label = WorkClassConfigUtils.getLabel("customPatternLabel2", requestType);
						
      out.write("\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t<td class=\"table-text\"><br />:</td>\n\t    \t\t\t\t\t\t\t<td valign=\"bottom\">\n\t\t    \t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t\t\t    \t\t\t\t\t\t");
//  bean:message
      MessageTag _jspx_th_bean_message_8 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
      _jspx_th_bean_message_8.setPageContext(pageContext);
      _jspx_th_bean_message_8.setParent(null);
      _jspx_th_bean_message_8.setKey(label);
      _jspx_th_bean_message_8.doStartTag();
      if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("<br>\n\t    \t\t            \t\t\t\t");
      if (_jspx_meth_html_text_1(_jspx_th_Map, pageContext))
        return;
      out.write("\n\t            \t\t\t    \t\t</span>\n\t\t\t            \t    \t</td>\n");
 } 
      out.write("\n\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t</table>\n\t\t\t\t\t\t</td>\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"25%\"><br>\n                \t\t\t");
      //  html:button
      ButtonTag _jspx_th_html_button_2 = (ButtonTag)_jspx_th_Map.get("_jspx_th_html_button_0");
      _jspx_th_html_button_2.setPageContext(pageContext);
      _jspx_th_html_button_2.setParent(null);
      _jspx_th_html_button_2.setStyleClass("buttons");
      _jspx_th_html_button_2.setProperty("notUsed");
      _jspx_th_html_button_2.setOnclick(addFilterClicked);
      _jspx_th_html_button_2.setStyleId("other");
      int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
      if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_button_2.setBodyContent((BodyContent)out);
          _jspx_th_html_button_2.doInitBody();
        }
        do {
          out.write("\n\t\t\t     \t\t\t\t");
          if (_jspx_meth_bean_message_4(_jspx_th_Map, _jspx_th_html_button_2, pageContext))
            return;
          out.write("\n            \t      \t\t");
        } while (_jspx_th_html_button_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_html_button_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      if (_jspx_th_html_button_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("\n \t\t\t\t    \t</td>\n\t\t\t    \t</tr>\n");
 } 
      out.write("\n    \t\t\t</table>\n\t\t\t\t<br />\n\t\t\t</td>\n    \t</tr>\n    \t");
//  html:hidden
      HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)_jspx_th_Map.get("_jspx_th_html_hidden_0");
      _jspx_th_html_hidden_0.setPageContext(pageContext);
      _jspx_th_html_hidden_0.setParent(null);
      _jspx_th_html_hidden_0.setProperty("currentContextRoot");
      _jspx_th_html_hidden_0.setStyleId("contextRoot");
      _jspx_th_html_hidden_0.setValue(contextRoot);
      _jspx_th_html_hidden_0.doStartTag();
      if (_jspx_th_html_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write("        \n      </table>\n ");
      }
      catch (Exception e)
      {
        System.out.println(new StringBuffer("Caught Exception").append(e.toString()).toString());
        e.printStackTrace();
      }

      return;
    }
    catch (Throwable e)
    {
      // SkipPageException is expected control flow, so it is not sent to the error page. Other
      // throwables clear the unsent buffer first, so the error page does not follow partial HTML.
      if (!(e instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(e);
      }
      else if (e instanceof WsSkipPageException) {
        ((WsSkipPageException)e).printStackTraceIfTraceEnabled();
      }
    }
    finally {
      // The page context is released, and then the handlers are returned. This runs on both normal
      // and early-return paths.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_Map);
    }
  }

  /**
   * Borrows one handler per pool key for this request. Several map keys are reused by more than
   * one tag on the page, which is safe only because the tags run one after another and never
   * overlap.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_Map = new HashMap();
    _jspx_th_Map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_Map.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
    _jspx_th_Map.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    _jspx_th_Map.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_Map.put("_jspx_th_bean_message_1", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_Map.put("_jspx_th_bean_message_2", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_Map.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_Map.put("_jspx_th_html_options_0", (OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
    _jspx_th_Map.put("_jspx_th_html_select_1", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1556003137", "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_Map.put("_jspx_th_html_checkbox_0", (CheckboxTag)getTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_2032758096", "org.apache.struts.taglib.html.CheckboxTag"));
    _jspx_th_Map.put("_jspx_th_html_select_2", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_Map.put("_jspx_th_html_button_0", (ButtonTag)getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
    _jspx_th_Map.put("_jspx_th_html_text_0", (TextTag)getTagHandler(request, "org.apache.struts.taglib.html.TextTag_2113771197", "org.apache.struts.taglib.html.TextTag"));
    _jspx_th_Map.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", "org.apache.struts.taglib.html.HiddenTag"));
    return _jspx_th_Map;
  }

  /**
   * Returns every handler under the same pool key it was borrowed with. Adding a handler in
   * initTaglibLookup needs a matching line here.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_Map)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_th_Map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)_jspx_th_Map.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_Map.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1556003137", (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_2032758096", (CheckboxTag)_jspx_th_Map.get("_jspx_th_html_checkbox_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1094436003", (SelectTag)_jspx_th_Map.get("_jspx_th_html_select_2"));
    putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag)_jspx_th_Map.get("_jspx_th_html_button_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_2113771197", (TextTag)_jspx_th_Map.get("_jspx_th_html_text_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", (HiddenTag)_jspx_th_Map.get("_jspx_th_html_hidden_0"));
  }

  /**
   * Runs the locale detection tag. Returns true when the page must stop.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_Map, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag)_jspx_th_Map.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the module label, using the pooled message handler stored under "_2".
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_Map, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("policy.Mod");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the enclosing select with the modNamesBean collection. The parent must be the select tag
   * so the options render inside it.
   */
  private boolean _jspx_meth_html_options_0(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_parent);
    _jspx_th_html_options_0.setName("modNamesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * The label key is fixed to the IIOP method call text, even though this row is shown only for
   * JMS.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_Map, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("workclass.methodcall.iiop");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the JMS EJB select from jmsEJBNamesBean.
   */
  private boolean _jspx_meth_html_options_1(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_parent);
    _jspx_th_html_options_0.setName("jmsEJBNamesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the method select from methodNamesBean.
   */
  private boolean _jspx_meth_html_options_2(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_parent);
    _jspx_th_html_options_0.setName("methodNamesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the available matches list, which ends with the separator row.
   */
  private boolean _jspx_meth_html_options_3(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_parent);
    _jspx_th_html_options_0.setName("availableNodesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * The button text comes from the message tag nested in the button body, so the parent is set to
   * the button.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_parent);
    _jspx_th_bean_message_2.setKey("workclass.button.add");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_parent);
    _jspx_th_bean_message_2.setKey("workclass.button.remove");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the member list from selectedNodesBean, which also ends with the separator.
   */
  private boolean _jspx_meth_html_options_4(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_Map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(pageContext);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_parent);
    _jspx_th_html_options_0.setName("selectedNodesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * The id "filter" is what addFilterClicked reads. Disabled is reset to false because the handler
   * is pooled.
   */
  private boolean _jspx_meth_html_text_0(HashMap _jspx_th_Map, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    TextTag _jspx_th_html_text_0 = (TextTag)_jspx_th_Map.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("filterField");
    _jspx_th_html_text_0.setStyleId("filter");
    _jspx_th_html_text_0.setStyle("width:125px");
    _jspx_th_html_text_0.setStyleId("filter");
    _jspx_th_html_text_0.setDisabled(false);
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Shares the text handler with the first field. The id "filter2" is what addFilter2Clicked
   * reads.
   */
  private boolean _jspx_meth_html_text_1(HashMap _jspx_th_Map, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    TextTag _jspx_th_html_text_0 = (TextTag)_jspx_th_Map.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("filterField2");
    _jspx_th_html_text_0.setStyleId("filter2");
    _jspx_th_html_text_0.setStyle("width:125px");
    _jspx_th_html_text_0.setStyleId("filter2");
    _jspx_th_html_text_0.setDisabled(false);
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_Map, JspTag _jspx_th_parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th_Map.get("_jspx_th_bean_message_2");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)_jspx_th_parent);
    _jspx_th_bean_message_2.setKey("workclass.button.addFilter");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
