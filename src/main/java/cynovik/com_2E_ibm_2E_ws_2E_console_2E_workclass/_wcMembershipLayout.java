package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.sm.workspace.WorkSpace;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _wcMembershipLayout
  extends HttpJspBase
  implements JspClassInformation
{
  private static String[] _jspx_dependants;
  private static String _jspx_classVersion = new String( "unknown" );
  private static boolean _jspx_isDebugClassFile;
  
  static
  {
    _jspx_dependants = new String[ 6 ];
    _jspx_dependants[ 0 ] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[ 1 ] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[ 2 ] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[ 3 ] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[ 4 ] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[ 5 ] = "/secure/layouts/helpPortlet.jspf^0^Wed Dec 31 19:00:00 EST 1969";
  }
  
  private static final char[] text1 = "\n".toCharArray();
  private static final char[] text2 = "\n\n".toCharArray();
  private static final char[] text3 = "\n\n<script language=\"JavaScript\">\nvar changing = false;\nvar selectedAvailableNodes; // array of currently selected available nodes \nvar selectedCurrentNodes; // array of currently selected member nodes \nvar availNodes;\nvar currentNodes;\nvar availField;\nvar outputField;\nvar inited = false;\nvar originalAvailField;\nvar originalOutputField;\nvar filterValue;\nvar originalNodes;  //this is an array of all the nodes originally in either box\n\n//removes leading and trailing whitespace from a string\nfunction trimString(string){\n                var s = string.replace(/^\\s+/g, \"\"); //remove leading whitespace\n                return s.replace(/\\s+$/g, \"\"); //remove leading whitespace;\n}\n\nfunction initVars(){\n\tif (inited){\n\t\treturn;\n\t}\n\t\n\t/*\n\tvar otherWindow = window.open();\n\tvar doc = otherWindow.document;\n\t\n\tfor (var i = 0; i < document.forms[0].elements.length; i++){\n\t\tvar elem = document.forms[0].elements[i];\n\t\tdoc.writeln(\"elements[\" + i + \"] type: \" + elem.type + \",  name: \" + elem.name + \"<BR>\");\n\t}\n\t*/\n\t\n\tchanging = false;\n\tselectedAvailableNodes = new Array(); //associative array of currently selected available nodes (keyed on Node Name)\n\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\toriginalNodes = new Array();\t\t\t\t\t\t\t\n\tavailNodes = document.forms[0].available;\n\tcurrentNodes = document.forms[0].selected;\n\tfilterValue = document.forms[0].filter;\n\n\tinited=true;\n}\n\t\nfunction webModNameEditMembershipChange(wcName) {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\twindow.location = \"/ibm/console/WorkClassDetail.do?mod=\" + encodeURIComponent(selectedMod) + \"&ModEditMembershipChanged=true\"+ \"&wcName=\" + encodeURIComponent(wcName);\t\n}\n\nfunction methodNameEditMembershipChange(wcName) {\n\tvar selectedMethod = document.forms[0].selectedMethod.value;\n\twindow.location = \"/ibm/console/WorkClassDetail.do?method=\" + encodeURIComponent(selectedMethod) + \"&MethodEditMembershipChanged=true\"+ \"&wcName=\" + encodeURIComponent(wcName);\n}\n\nfunction jmsEJBNameEditMembershipChange(wcName) {\n\tvar selectedJMSEJB = document.forms[0].selectedJMSEJB.value;\n\twindow.location = \"/ibm/console/WorkClassDetail.do?jmsEJB=\" + encodeURIComponent(selectedJMSEJB) + \"&jmsEJBEditMembershipChanged=true\"+ \"&wcName=\" + encodeURIComponent(wcName);\n}\n\nfunction enableFilterClicked(wcName) {\n\tvar enableFilter = document.forms[0].enableFilter.checked;\n\tvar selectedMethod = document.forms[0].selectedMethod.value;\n\t\n\tif (enableFilter) {\n\t\twindow.location = \"/ibm/console/WorkClassDetail.do?method=\" + encodeURIComponent(selectedMethod) + \"&enableFilterChecked=true\" + \"&wcName=\" + encodeURIComponent(wcName);\n\t} else {\n\t\twindow.location = \"/ibm/console/WorkClassDetail.do?method=\" + encodeURIComponent(selectedMethod) + \"&enableFilter=\" + encodeURIComponent(enableFilter) + \"&wcName=\" + encodeURIComponent(wcName);\n\t}\n\n}\n\nfunction addEditMembershipClicked(optionsToAdd, wcName) {\n\tif (optionsToAdd.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\t//var contextRoot = document.forms[0].contextRoot.value;\n\t\tvar contextRoot = selectedMod;\n\t\tvar optionsToAddString = \"\";\n\t\tfor(var x = 0; x < optionsToAdd.length; x++){\n\t\t\tif (optionsToAdd[x].value != \"-------------------------------------------\")\n\t\t\t\t//Expression - /<contextRoot>/match\n\t\t\t\toptionsToAddString = optionsToAddString + \";;\" + optionsToAdd[x].value;\n\t\t}\n\t\tif (optionsToAddString.length != 0) {\n\t\t\toptionsToAddString=optionsToAddString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/WorkClassDetail.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddEditMembershipClicked=true\" + \"&matchStringToAdd=\" + encodeURIComponent(optionsToAddString)+ \"&wcName=\" + encodeURIComponent(wcName);\n\t\t}\n\t}\n}\n\nfunction removeEditMembershipClicked(optionsToRemove, wcName) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar selectedMod = document.forms[0].selectedMod.value;\n\t\t//var contextRoot = document.forms[0].contextRoot.value;\n\t\tvar contextRoot = selectedMod;\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\tif (optionsToRemove[x].value != \"-------------------------------------------\")\n\t\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\tif (optionsToRemoveString.length != 0) {\n\t\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\t\twindow.location = \"/ibm/console/WorkClassDetail.do?mod=\" + encodeURIComponent(selectedMod) + \"&RemoveEditMembershipClicked=true\" + \"&matchStringToRemove=\" + encodeURIComponent(optionsToRemoveString)+ \"&wcName=\" + encodeURIComponent(wcName);\n\t\t}\n\t}\n}\n\nfunction addFilterEditMembershipClicked(wcName) {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar contextRoot = document.forms[0].contextRoot.value;\n\tvar filterValueString = trimString(document.forms[0].filter.value);\n\tif (filterValueString.length > 0) {\n\t\tif (filterValueString.charAt(0) != \"/\")\n\t\t\tfilterValueString = \"/\" + filterValueString;\n\t\t//var newFilterValue = contextRoot + filterValueString;\n\t\t//window.location = encodeURI(\"/ibm/console/WorkClassDetail.do?mod=\" + encodeURI(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURI(newFilterValue));\n\t\twindow.location = \"/ibm/console/WorkClassDetail.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddFilterEditMembership=true\" + \"&newFilterValue=\" + encodeURIComponent(filterValueString)+ \"&wcName=\" + encodeURIComponent(wcName);\n\t}\n}\n\nfunction addFilter2EditMembershipClicked(wcName) {\n\tvar selectedMod = document.forms[0].selectedMod.value;\n\tvar contextRoot = document.forms[0].contextRoot.value;\n\tvar filterValueString = trimString(document.forms[0].filter.value);\n\tvar filter2ValueString = trimString(document.forms[0].filter2.value);\t\n\tif (filterValueString.length > 0 && filter2ValueString.length > 0) {\n\t\t//var newFilterValue = contextRoot + filterValueString;\n\t\t//window.location = encodeURI(\"/ibm/console/WorkClassDetail.do?mod=\" + encodeURI(selectedMod) + \"&AddFilter=true\" + \"&newFilterValue=\" + encodeURI(newFilterValue));\n\t\twindow.location = \"/ibm/console/WorkClassDetail.do?mod=\" + encodeURIComponent(selectedMod) + \"&AddFilter2EditMembership=true\" + \"&newFilterValue=\" + encodeURIComponent(filterValueString) + \"&wcName=\" + encodeURIComponent(wcName) + \"&newFilter2Value=\" + encodeURIComponent(filter2ValueString);\n\t}\n}\n\n\nfunction okEditMembershipClicked(wcName) {\n\twindow.location = \"/ibm/console/WorkClassDetail.do?&okEditMembershipClicked=true\"+ \"&wcName=\" + encodeURIComponent(wcName);\n}\n\nfunction cancelEditMembershipClicked(wcName) {\n\twindow.location = \"/ibm/console/WorkClassDetail.do?&cancelEditMembershipClicked=true\"+ \"&wcName=\" + encodeURIComponent(wcName);\n}\n\n/*\nThis function sets the global selectedAvailableNodes array to correspond with the selected \nobjects in the box represented by \"nodeList\" (either currentNodes or availNodes)\n*/\nfunction setSelectedNodes(nodeList, selectObject){\n\tchanging = true;\n\tempty(nodeList);\n\tvar numSelected = 0;\t\n\tvar itemSelected;\n\tif (selectObject.selectedIndex != -1){\n\t\tvar index=0;\n\t\tvar str;\n\t\tfor (var x = 0; x < selectObject.options.length; x++) {\n\t\t\tif (selectObject.options[x].selected){\t\t\t\t\n\t\t\t\tnodeList[index++] = selectObject.options[x]; //copy a reference to this field into our list of selected Options\n\t\t\t\titemSelected = selectObject.options[x].value;\n\t\t\t\tnumSelected = numSelected + 1;\n\t\t\t}\t\t\t\t\n\t\t}\t\t\n\t}\t\n\tvar tempString=\"\";\n\tfirst = true;\n\tfor (var y = 0; y < nodeList.length; y++){\n\t\tif (!first){\n\t\t\ttempString += \"!\";\t\t\t\n\t\t}\n\t\ttempString += nodeList[y].value;\n\t\tfirst = false;\n\t}\t\n\n\tchanging = false;\n}\n\n\n//this function removes all elements from the array \"nodeList\"\nfunction empty(nodeList){\n\twhile (nodeList.length > 0){\n\t\tnodeList.pop();\n\t}\n}\n\n\n</script>\n\n".toCharArray();
  private static final char[] text4 = "\n<HEAD>\n<script language=\"JavaScript\" src=\"".toCharArray();
  private static final char[] text5 = "/scripts/menu_functions.js\"></script>\n<script language=\"JavaScript\" src=\"".toCharArray();
  private static final char[] text6 = "/scripts/collectionform.js\"></script>\n\n".toCharArray();
  private static final char[] text7 = "\n\n\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\n\n</HEAD>\n\n<BODY CLASS=\"content\"  leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\n\n".toCharArray();
  private static final char[] text8 = "\n  \n<TABLE WIDTH=\"97%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\n\t<TR>\n    \t<TD CLASS=\"pageTitle\">".toCharArray();
  private static final char[] text9 = "\n        </TD>\n        <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
  private static final char[] text10 = "/secure/content.jsp\">".toCharArray();
  private static final char[] text11 = "</A>\n        </TD>        \n    </TR>\n</TABLE>\n\n".toCharArray();
  private static final char[] text12 = "\n\n<TABLE WIDTH=\"100%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\">\n  <TR>\n\t<TD valign=\"top\">\n\t  <TABLE WIDTH=\"97%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n\t\t  <TR>\n\t\t    <TH class=\"wpsPortletTitle\">".toCharArray();
  private static final char[] text13 = "</TH>\n\t\t    <TH class=\"wpsPortletTitleControls\">\n\t\t\t\t".toCharArray();
  private static final char[] text14 = "\n\t\t\t\t\t".toCharArray();
  private static final char[] text15 = "\n\t\t\t\t".toCharArray();
  private static final char[] text16 = "\t\n\t\t\t    <A href=\"javascript:showHidePortlet('wasUniPortlet')\">\n\t\t\t\t    <img id=\"wasUniPortletImg\" SRC=\"".toCharArray();
  private static final char[] text17 = "/images/title_minimize.gif\" alt=\"".toCharArray();
  private static final char[] text18 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n\t\t    \t</A>    \n\t\t\t    </TH>\n\t\t  </TR>\n  \n\t\t  <TBODY ID=\"wasUniPortlet\">\n\t\t  <TR>   \n\t\t\t  <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" >\n \t\t\t    <a name=\"important\"></a> \n\t\t\t    ".toCharArray();
  private static final char[] text19 = "\n  \n\t\t\t\t".toCharArray();
  private static final char[] text20 = "<!-- Begin Content-->".toCharArray();
  private static final char[] text21 = "\n\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n\t\t\t<td class=\"table-text\">\n\t\t\t\t<table>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\" colspan=3>\n\t\t\t\t\t\t    ".toCharArray();
  private static final char[] text22 = "\n\t                        \t<label for=\"description\" title='".toCharArray();
  private static final char[] text23 = "'>\n\t                        ".toCharArray();
  private static final char[] text24 = "\n                        \t    <label for=\"description\" title='".toCharArray();
  private static final char[] text25 = "'>\n                        \t".toCharArray();
  private static final char[] text26 = "\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text27 = "\n                            </label>\n                            <br><br>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\t\t\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text28 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text29 = "\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text30 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t\n\t\t\t\t\t".toCharArray();
  private static final char[] text31 = "\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td class=\"table-text\">\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text32 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t".toCharArray();
  private static final char[] text33 = "\t\t\t\t\t\n\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
  private static final char[] text34 = "\n\t\t\t\t\t<tr>\t\t\t\t\t\t\t\n\t\t\t\t\t\t<td class=\"table-text\">\t\t\t\t\t\t\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text35 = "\n\t\t\t\t\t\t\t\t\t\t<input type=checkbox name=\"enableFilter\" id=\"enableFilter\" onchange=\"".toCharArray();
  private static final char[] text36 = "\" checked />\n".toCharArray();
  private static final char[] text37 = "\" />\n".toCharArray();
  private static final char[] text38 = "\n\t\t\t\t\t\t</td>\t\t\t\t\t\t\t\n\t\t\t\t\t</tr>\t\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
  private static final char[] text39 = "\n\t\t\t\t</table>\t\t\t\t\n\t\t\t\t<br>\n\t\t\t\t<table>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\">\n\t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t\t\t\t\t\t\t<center>\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text40 = "\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text41 = " \t\t\t\n\t\t\t\t\t\t\t\t</center>\n\t\t\t\t\t\t\t</span>\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td>&nbsp;</td>\n\t\t\t\t\t\t<td valign=\"top\"> <span class=\"table-text\"><center>\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text42 = "\n\t\t\t\t\t\t\t</center></span> \n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t\t<tr>\n\t\t\t\t\t\t<td valign=\"top\"  class=\"table-text\" >\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text43 = "\n\t\t\t\t\t\t</td>\t\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\t\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text44 = " \n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text45 = " \n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text46 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t\t<td rowspan=\"2\" valign=\"top\"  class=\"table-text\">\n\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text47 = "\n\t\t\t\t\t\t</td>\n\t\t\t\t\t</tr>\n\t\t\t\t</table>\t\t\t\t\t\t\t\t\t\n\t\t\t\t<table>\n".toCharArray();
  private static final char[] text48 = "\n     \t\t\t\t<tr>\n\t\t\t\t\t\t<td>\n\t\t\t\t\t\t\t<table width=\"15%\">     \t\t\t\t\n\t\t\t\t\t\t\t\t<tr>\n\t\t\t\t    \t\t\t\t<td valign=\"bottom\">\n\t\t    \t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t    \t\t\t\t\t\t\t\t".toCharArray();
  private static final char[] text49 = "<br>\n\t\t\t\t                \t\t\t".toCharArray();
  private static final char[] text50 = "\n\t        \t\t\t        \t\t</span>\t\t\t\t\t\n            \t    \t\t\t\t</td>\n".toCharArray();
  private static final char[] text51 = "\t\t\t\t\t\n\t\t\t\t\t\t\t\t\t<td class=\"table-text\"><br />:</td>\n\t    \t\t\t\t\t\t\t<td valign=\"bottom\">\n\t\t    \t\t\t\t\t\t\t<span class=\"table-text\">\n\t\t\t\t    \t\t\t\t\t\t".toCharArray();
  private static final char[] text52 = "<br>\n\t    \t\t            \t\t\t\t".toCharArray();
  private static final char[] text53 = "\n\t            \t\t\t    \t\t</span>\n\t\t\t            \t    \t</td>\n".toCharArray();
  private static final char[] text54 = "\n\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t</table>\n\t\t\t\t\t\t</td>\n                        <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"25%\"><br>\n                \t\t\t".toCharArray();
  private static final char[] text55 = "\n\t\t\t     \t\t\t\t".toCharArray();
  private static final char[] text56 = "\n            \t      \t\t".toCharArray();
  private static final char[] text57 = "\n \t\t\t\t    \t</td>\n\t\t\t    \t</tr>\n".toCharArray();
  private static final char[] text58 = "\n    \t\t\t</table>\t\t\t\t\n\t\t\t\t<br />\n\t            <table width=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\n    \t          <tr>\n\t\t        \t<td class=\"wizard-button-section\"  ALIGN=\"center\">\n \t\t\t\t    \t".toCharArray();
  private static final char[] text59 = "\n   \t\t \t\t\t\t\t".toCharArray();
  private static final char[] text60 = " \n\t\t            \t".toCharArray();
  private static final char[] text61 = "   \n\t\t            \t&nbsp;\n \t\t\t\t    \t".toCharArray();
  private static final char[] text62 = "   \t\t            \t\n        \t\t    </td>\n        \t\t    \n\t\t\t\t  </tr>\n\t\t\t\t</table>\n\t\t\t</td>\n    \t</tr>\n\n    \t".toCharArray();
  private static final char[] text63 = "        \n      </table>\n\n\n\t\t\t</TD>\n\t\t</TR>\n\t</TBODY>     \n\t</TABLE>\n   </TD>\n   ".toCharArray();
  private static final char[] text64 = "<!--WSC Console: needed for Federation-->".toCharArray();
  private static final char[] text65 = "<!--CommandAssistance LI3509-->".toCharArray();
  private static final char[] text66 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 10;\n\t</script>\n".toCharArray();
  private static final char[] text67 = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 0;\n\t</script>\n".toCharArray();
  private static final char[] text68 = "\n\n\n   ".toCharArray();
  private static final char[] text69 = "<!-- CommandAssistance LI3509-59 start -->".toCharArray();
  private static final char[] text70 = "\n\t<script language=\"JavaScript\">\n\n   function loadCAWindow(username)\n   {\n      initializeCAWindowVar();\n      if (top.CAWindowHandle==null ||\n          top.CAWindowHandle.closed)\n      {\n         //alert(\"caWindow is null or closed\");\n         var windowName = \"wsadminCAWindow\" + username;\n         //alert(windowName);\n         top.CAWindowHandle = window.open('com.ibm.ws.console.core.commandassistance.forwardCmd.do?forwardName=console.commandassistance.main', windowName, 'resizable=yes,scrollbars=yes,width=700,height=350');\n         top.CAWindowHandle.focus();\n      }\n      else\n      {\n         //alert(\"caWindow exits - give focus and reload\");\n         top.CAWindowHandle.focus();\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n\n   function reloadCAWindow()\n   {\n      //alert(\"in reloadCAWindow()\");\n      if (top.CAWindowHandle!=null && !top.CAWindowHandle.closed)\n      {\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n   function initializeCAWindowVar() {\n      // Create it if it doesn't exist yet, read the value if it does\n      if (top.CAWindowVar == null) {\n         top.CAWindowVar = \"initialized\";\n         top.CAWindowHandle = null;\n      }\n   }\n\n\n\t</script>\n   ".toCharArray();
  private static final char[] text71 = "<!-- CommandAssistance LI3509-59 end -->".toCharArray();
  private static final char[] text72 = "\n\n         ".toCharArray();
  private static final char[] text73 = "\n\n      <TD valign=\"top\" WIDTH=\"".toCharArray();
  private static final char[] text74 = "\" >\n\n      ".toCharArray();
  private static final char[] text75 = "<!--WSC Console Federation-->".toCharArray();
  private static final char[] text76 = "\n     <div class=\"hpWidth\">\n     <div class=\"hpMinWidth\">\n     <div class=\"hpLayout\">\n     <div class=\"hpContainer\">\n      <DIV ID=\"wasHelpPortletPos\" style=\"".toCharArray();
  private static final char[] text77 = "\">\n      <TABLE WIDTH=\"90%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n      <TR>\n      \t".toCharArray();
  private static final char[] text78 = "\n      \t<TH class=\"wpsPortletFederationHelpTitle\">\n      \t".toCharArray();
  private static final char[] text79 = "\n        <TH class=\"wpsPortletTitle\">\n        ".toCharArray();
  private static final char[] text80 = "\n        ".toCharArray();
  private static final char[] text81 = "</TH>\n      \t".toCharArray();
  private static final char[] text82 = "\n        <TH class=\"wpsPortletTitleControlsFederation\">\n      \t".toCharArray();
  private static final char[] text83 = "\n        <TH class=\"wpsPortletTitleControls\">\n        ".toCharArray();
  private static final char[] text84 = "\n        <A href=\"javascript:showHidePortlet('wasHelpPortlet')\">\n        <img id=\"wasHelpPortletImg\" SRC=\"".toCharArray();
  private static final char[] text85 = "/images/".toCharArray();
  private static final char[] text86 = "\" alt=\"".toCharArray();
  private static final char[] text87 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n        </A>\n        </TH>\n      </TR>\n\n\n      <TBODY ID=\"wasHelpPortlet\" style=\"display:".toCharArray();
  private static final char[] text88 = "\">\n      <TR>\n      \t".toCharArray();
  private static final char[] text89 = "\n        <TD CLASS=\"wpsPortletAreaHelpFederation\" COLSPAN=\"2\" valign=\"top\">\n      \t".toCharArray();
  private static final char[] text90 = "\n      <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" valign=\"top\">\n        ".toCharArray();
  private static final char[] text91 = "\n\n\n      <div class=\"helpSectionTitles\">".toCharArray();
  private static final char[] text92 = "</div>\n\n      ".toCharArray();
  private static final char[] text93 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" ID=\"fieldHelpPortlet\">\n\t  ".toCharArray();
  private static final char[] text94 = "\n      <DIV CLASS=\"table-text-help-portlet\" ID=\"fieldHelpPortlet\">\n      ".toCharArray();
  private static final char[] text95 = "\n         ".toCharArray();
  private static final char[] text96 = "\n      </DIV>\n\n".toCharArray();
  private static final char[] text97 = "\n\n\n".toCharArray();
  private static final char[] text98 = "\n      <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
  private static final char[] text99 = "</div>\n      ".toCharArray();
  private static final char[] text100 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n\t  ".toCharArray();
  private static final char[] text101 = "\n      <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n      ".toCharArray();
  private static final char[] text102 = "\n\n\t   ".toCharArray();
  private static final char[] text103 = "\n\n      </DIV>\n".toCharArray();
  private static final char[] text104 = "\n<script language=\"JavaScript\">\n  var helpProdVersion = \"".toCharArray();
  private static final char[] text105 = "\";\n  var helpWASVersion = \"".toCharArray();
  private static final char[] text106 = "\";\n  var helpNewMehod = \"".toCharArray();
  private static final char[] text107 = "\";\n\n  if (!top.helpProdVersion) {\n       top.helpProdVersion = helpProdVersion;\n  }\n\n  if (helpNewMehod == \"true\") {\n     if (!top.helpWASVersion) {\n          top.helpWASVersion = helpWASVersion;\n     }\n  }\n</script>\n".toCharArray();
  private static final char[] text108 = "\n     <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
  private static final char[] text109 = "</div>\n        ".toCharArray();
  private static final char[] text110 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n        ".toCharArray();
  private static final char[] text111 = "\n          <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n        ".toCharArray();
  private static final char[] text112 = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=".toCharArray();
  private static final char[] text113 = "&product=".toCharArray();
  private static final char[] text114 = "&topic=".toCharArray();
  private static final char[] text115 = "\" target=\"_blank\">".toCharArray();
  private static final char[] text116 = "</a>\n        ".toCharArray();
  private static final char[] text117 = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=pix&product=".toCharArray();
  private static final char[] text118 = "\n          </DIV>\n        ".toCharArray();
  private static final char[] text119 = "\n      ".toCharArray();
  private static final char[] text120 = "\n        <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
  private static final char[] text121 = "\n        </div>\n\n        <DIV CLASS=\"table-text-help-portlet\">\n        <A href=\"#\" onClick=\"loadCAWindow('".toCharArray();
  private static final char[] text122 = "');return false;\">".toCharArray();
  private static final char[] text123 = "</A>\n        </DIV>\n        <script>\n           //alert(\"reloading caWindow\");\n           reloadCAWindow()\n        </script>\n\n      ".toCharArray();
  private static final char[] text124 = "\n\n              <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n              ".toCharArray();
  private static final char[] text125 = "\n              </div>\n      ".toCharArray();
  private static final char[] text126 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" NOWRAP>\n\t  ".toCharArray();
  private static final char[] text127 = "\n      <DIV CLASS=\"table-text-help-portlet\" NOWRAP>\n      ".toCharArray();
  private static final char[] text128 = "\n\n              <A target=\"taskHelpIFrame\" href=\"/ibm/console/secure/javascriptToURL.jsp?topic=".toCharArray();
  private static final char[] text129 = "&version=".toCharArray();
  private static final char[] text130 = "\" onclick=\"findTaskHelpLink('".toCharArray();
  private static final char[] text131 = "','".toCharArray();
  private static final char[] text132 = "')\"  CLASS=\"expand-task\">\n              <img id=\"taskHelpDivImg\" SRC=\"".toCharArray();
  private static final char[] text133 = "/images/arrow_collapsed.gif\" alt=\"".toCharArray();
  private static final char[] text134 = "\" border=\"0\" align=\"left\" tabindex=\"1\" />\n              ".toCharArray();
  private static final char[] text135 = "\n              </A>\n      </DIV>\n\n      <DIV id=\"taskHelpDiv\" style=\"height:1%\">\n            <IFRAME NAME=\"taskHelpIFrame\" ID=\"taskHelpIFrame\" SCROLLING=\"AUTO\" FRAMEBORDER=\"0\" width=\"100%\" SRC=\"".toCharArray();
  private static final char[] text136 = "/blank.html\"></IFRAME>\n      </DIV>\n\n            <script>\n            document.getElementById(\"taskHelpIFrame\").height=\"1%\";\n            </script>\n\n ".toCharArray();
  private static final char[] text137 = "\n\n\n\n      </TD>\n      </TR>\n\n      </TBODY>\n\n\n\n      </TABLE>\n\n      </DIV>\n     </div>\n     </div>\n     </div>\n     </div>\n\n\n    </TD>\n\n       ".toCharArray();
  private static final char[] text138 = "\n  </TR>\n\n ".toCharArray();
  private static final char[] text139 = "\n</table>\n".toCharArray();
  private static final char[] text140 = "<!--  end content -->".toCharArray();
  private static final char[] text141 = "\n\n\n\n\n".toCharArray();
  private static final char[] text142 = "\n</body>\n".toCharArray();
  
  private static ProtectedFunctionMapper _jspx_fnmap = null;
  
  // cached HttpServletRequest class for the reflective help token lookup
  static Class servletRequestClass;
  
  public String[] getDependants()
  {
    return _jspx_dependants;
  }
  
  // writes a value as the content of a single-quoted JavaScript string inside an HTML attribute
  private static String toScriptStringContent( String value )
  {
    // String.valueOf turns a null name into the four letters "null", so the escaped result is
    // never null and the onclick scripts below always get a literal.
    String s = String.valueOf( value );
    StringBuffer buf = new StringBuffer( s.length() );
    for( int i = 0; i < s.length(); i++ )
    {
      char c = s.charAt( i );
      // Only ASCII letters, digits, space, dot, hyphen and underscore pass through unchanged.
      // Quotes, backslashes, angle brackets and ampersands all take the escaped form, so the value
      // cannot end the single-quoted script string or the HTML attribute it sits in.
      if( ( c >= 'a' && c <= 'z' ) || ( c >= 'A' && c <= 'Z' ) || ( c >= '0' && c <= '9' ) || c == ' ' || c == '.' || c == '-' || c == '_' )
      {
        buf.append( c );
      }
      else
      {
        String hex = Integer.toHexString( c );
        buf.append( "\\u" );
        // Pads short hex strings with leading zeros so the escape is always exactly four digits. A
        // char never needs more than four, since its value is at most 0xFFFF.
        for( int j = hex.length(); j < 4; j++ )
          buf.append( '0' );
        buf.append( hex );
      }
    }
    return buf.toString();
  }
  
  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }
  
  public void _jspService( HttpServletRequest request, HttpServletResponse response )
    throws IOException, ServletException
  {
    JspFactory factory = null;
    
    PageContext context = null;
    
    JspWriter pageOut = null;
    
    HashMap tagMap = initTaglibLookup( request );
    
    try
    {
      factory = JspFactory.getDefaultFactory();
      
      response.setContentType( "text/html" );
      
      // Sets up the page context with a session and an 8192-character buffer that flushes
      // automatically. The buffer is what lets the catch block clear partial output before showing
      // the error page.
      context = factory.getPageContext( this, request, response, null, true, 8192, true );
      
      context.getServletContext();
      
      context.getServletConfig();
      
      HttpSession session = context.getSession();
      
      JspWriter out = context.getOut();
      
      pageOut = out;
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text2 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text2 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text1 );
      
      out.write( text2 );
      
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_0" );
      
      _jspx_th_tiles_useAttribute_0.setPageContext( context );
      
      _jspx_th_tiles_useAttribute_0.setParent( null );
      
      _jspx_th_tiles_useAttribute_0.setId( "contextType" );
      
      _jspx_th_tiles_useAttribute_0.setName( "contextType" );
      
      _jspx_th_tiles_useAttribute_0.setClassname( "java.lang.String" );
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      
      // Each nested block runs only while no tag has
      // asked to skip the rest of the page. That is why the whole page body is nested this deeply.
      if( _jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE )
      {
        
        String contextType = null;
        
        contextType = (String) context.findAttribute( "contextType" );
        
        out.write( text1 );
        
        // Copies the Tiles attribute into request scope so that pages included later can read
        // contextType.
        request.setAttribute( "contextType", contextType );
        
        out.write( text2 );
        
        UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
        
        _jspx_th_tiles_useAttribute_1.setPageContext( context );
        
        _jspx_th_tiles_useAttribute_1.setParent( null );
        
        _jspx_th_tiles_useAttribute_1.setName( "titleKey" );
        
        _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
        
        _jspx_th_tiles_useAttribute_1.doStartTag();
        
        if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
        {
          
          String titleKey = null;
          
          titleKey = (String) context.findAttribute( "titleKey" );
          
          out.write( text1 );
          
          // The same UseAttributeTag handler is reused for titleKey, descKey, actionHandler,
          // formAction and formType. Each use resets the page context, parent and name before
          // starting the tag again.
          _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
          
          _jspx_th_tiles_useAttribute_1.setPageContext( context );
          
          _jspx_th_tiles_useAttribute_1.setParent( null );
          
          _jspx_th_tiles_useAttribute_1.setName( "descKey" );
          
          _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
          
          _jspx_th_tiles_useAttribute_1.doStartTag();
          
          if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
          {
            
            String descKey = null;
            
            descKey = (String) context.findAttribute( "descKey" );
            
            out.write( text1 );
            
            _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
            
            _jspx_th_tiles_useAttribute_1.setPageContext( context );
            
            _jspx_th_tiles_useAttribute_1.setParent( null );
            
            _jspx_th_tiles_useAttribute_1.setName( "actionHandler" );
            
            _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
            
            _jspx_th_tiles_useAttribute_1.doStartTag();
            
            if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
            {
              
              String actionHandler = null;
              
              actionHandler = (String) context.findAttribute( "actionHandler" );
              
              out.write( text1 );
              
              _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
              
              _jspx_th_tiles_useAttribute_1.setPageContext( context );
              
              _jspx_th_tiles_useAttribute_1.setParent( null );
              
              _jspx_th_tiles_useAttribute_1.setName( "formAction" );
              
              _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
              
              _jspx_th_tiles_useAttribute_1.doStartTag();
              
              if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
              {
                
                String formAction = null;
                
                formAction = (String) context.findAttribute( "formAction" );
                
                out.write( text1 );
                
                _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
                
                _jspx_th_tiles_useAttribute_1.setPageContext( context );
                
                _jspx_th_tiles_useAttribute_1.setParent( null );
                
                _jspx_th_tiles_useAttribute_1.setName( "formType" );
                
                _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
                
                _jspx_th_tiles_useAttribute_1.doStartTag();
                
                if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
                {
                  
                  String formType = null;
                  
                  formType = (String) context.findAttribute( "formType" );
                  
                  out.write( text1 );
                  
                  _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" );
                  
                  _jspx_th_tiles_useAttribute_1.setPageContext( context );
                  
                  _jspx_th_tiles_useAttribute_1.setParent( null );
                  
                  _jspx_th_tiles_useAttribute_1.setName( "descImage" );
                  
                  _jspx_th_tiles_useAttribute_1.setClassname( "java.lang.String" );
                  
                  _jspx_th_tiles_useAttribute_1.doStartTag();
                  
                  if( _jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE )
                  {
                    
                    String descImage = null;
                    
                    descImage = (String) context.findAttribute( "descImage" );
                    
                    out.write( text1 );
                    
                    UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_2" );
                    
                    _jspx_th_tiles_useAttribute_2.setPageContext( context );
                    
                    _jspx_th_tiles_useAttribute_2.setParent( null );
                    
                    _jspx_th_tiles_useAttribute_2.setName( "helpTopic" );
                    
                    _jspx_th_tiles_useAttribute_2.setClassname( "java.lang.String" );
                    
                    // helpTopic is optional. With setIgnore(true), a missing Tiles attribute
                    // leaves helpTopic null instead of failing the page.
                    _jspx_th_tiles_useAttribute_2.setIgnore( true );
                    
                    _jspx_th_tiles_useAttribute_2.doStartTag();
                    
                    if( _jspx_th_tiles_useAttribute_2.doEndTag() != Tag.SKIP_PAGE )
                    {
                      
                      String helpTopic = null;
                      
                      helpTopic = (String) context.findAttribute( "helpTopic" );
                      
                      out.write( text2 );
                      
                      if( !_jspx_meth_ibmcommon_detectLocale_0( tagMap, context ) )
                      {
                        
                        out.write( text1 );
                        
                        if( !_jspx_meth_ibmcommon_setPluginInformation_0( tagMap, context ) )
                        {
                          
                          out.write( text3 );
                          
                          String pluginID = "";
                          
                          String ctxRoot = "";
                          
                          // descImage may carry "pluginId=" or "pluginContextRoot=" settings
                          if( descImage != "" )
                          {
                            
                            int offset = descImage.indexOf( "pluginId=" );
                            
                            if( offset >= 0 )
                            {
                              
                              // "pluginId=" is 9 characters, so whatever follows it up to the end
                              // of descImage becomes the plugin id. For example,
                              // "x.gifpluginId=com.a" gives "com.a".
                              pluginID = descImage.substring( offset + 9 );
                              
                              if( offset != 0 )
                              {
                                
                                descImage.substring( 0, offset );
                                
                              }
                              else
                              {
                                
                                String tmpDesc = "";
                                
                              }
                            }
                            else
                            {
                              
                              int offset1 = descImage.indexOf( "pluginContextRoot=" );
                              
                              if( offset1 >= 0 )
                              {
                                
                                // "pluginContextRoot=" is 18 characters, and the rest of descImage
                                // becomes the context root. This branch is only reached when no
                                // "pluginId=" marker is present.
                                ctxRoot = descImage.substring( offset1 + 18 );
                                
                                if( offset1 != 0 )
                                {
                                  
                                  descImage.substring( 0, offset1 );
                                  
                                }
                                else
                                {
                                  
                                  String tmpDesc = "";
                                  
                                }
                              }
                            }
                          }
                          
                          out.write( text1 );
                          
                          PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) tagMap.get( "_jspx_th_ibmcommon_setPluginInformation_0" );
                          
                          _jspx_th_ibmcommon_setPluginInformation_0.setPageContext( context );
                          
                          _jspx_th_ibmcommon_setPluginInformation_0.setParent( null );
                          
                          // Empty strings are passed when descImage carries no marker. The plugin
                          // information tag then gets an empty identifier and an empty context
                          // root.
                          _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier( pluginID );
                          
                          _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot( ctxRoot );
                          
                          _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
                          
                          if( _jspx_th_ibmcommon_setPluginInformation_0.doEndTag() != Tag.SKIP_PAGE )
                          {
                            
                            out.write( text1 );
                            
                            if( !_jspx_meth_ibmcommon_detectLocale_1( tagMap, context ) )
                            {
                              
                              out.write( text2 );
                              
                              String collectionType = null;
                              
                              String DETAIL_ENDER = "DetailForm";
                              
                              String CCOLLECTION_ENDER = "CollectionForm";
                              
                              String FORM_ENDER = "Form";
                              
                              String hints = "";
                              
                              String helpPluginId = "";
                              
                              String matchLabel = new StringBuffer( "CreateWorkClassStep1Form.detail." ).append( "membership" ).toString();
                              
                              // The help topic is chosen in a fixed order. An explicit helpTopic
                              // together with a plugin id comes first. After that comes a name
                              // taken from the form type, and if neither is available the topic is
                              // empty.
                              if( helpTopic != null && helpTopic.length() > 0 && pluginID != null && pluginID.length() > 0 )
                              {
                                
                                collectionType = helpTopic;
                                
                                helpPluginId = pluginID;
                                
                              }
                              else if( formType != null && formType.length() > 0 )
                              {
                                
                                // Only the simple class name after the last dot is used. A
                                // formType with no dot, or with a dot only at position 0, is kept
                                // whole.
                                int tmpInt5 = formType.lastIndexOf( '.' );
                                
                                if( tmpInt5 > 0 )
                                {
                                  
                                  String tmpStr4 = formType.substring( tmpInt5 + 1 );
                                  
                                  if( tmpStr4.endsWith( DETAIL_ENDER ) )
                                  {
                                    
                                    // Example: "x.y.WorkClassDetailForm" becomes
                                    // "WorkClassDetailForm", then "WorkClass", and the topic is
                                    // "WorkClass.detail".
                                    tmpStr4 = tmpStr4.substring( 0, tmpStr4.length() - DETAIL_ENDER.length() );
                                    
                                    collectionType = new StringBuffer( tmpStr4 ).append( ".detail" ).toString();
                                    
                                  }
                                  else if( tmpStr4.endsWith( CCOLLECTION_ENDER ) )
                                  {
                                    
                                    // Example: "a.WorkClassCollectionForm" gives the topic
                                    // "WorkClass.collection".
                                    tmpStr4 = tmpStr4.substring( 0, tmpStr4.length() - CCOLLECTION_ENDER.length() );
                                    
                                    collectionType = new StringBuffer( tmpStr4 ).append( ".collection" ).toString();
                                    
                                  }
                                  else if( tmpStr4.endsWith( FORM_ENDER ) )
                                  {
                                    
                                    // Checked after the two longer endings because both of them
                                    // also end in "Form". For example, "a.FooForm" gives "Foo".
                                    collectionType = tmpStr4.substring( 0, tmpStr4.length() - FORM_ENDER.length() );
                                    
                                  }
                                  else
                                  {
                                    
                                    collectionType = tmpStr4;
                                    
                                  }
                                }
                                else
                                {
                                  
                                  collectionType = formType;
                                  
                                }
                              }
                              else
                              {
                                
                                collectionType = "";
                                
                              }
                              
                              out.write( text2 );
                              
                              HtmlTag _jspx_th_html_html_0 = (HtmlTag) tagMap.get( "_jspx_th_html_html_0" );
                              
                              _jspx_th_html_html_0.setPageContext( context );
                              
                              _jspx_th_html_html_0.setParent( null );
                              
                              _jspx_th_html_html_0.setLocale( true );
                              
                              int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
                              
                              // The html tag's body, which is
                              // the rest of the page, is written only when the tag asks for its
                              // body to be evaluated.
                              if( _jspx_eval_html_html_0 != Tag.SKIP_BODY )
                              {
                                
                                do
                                {
                                  
                                  out.write( text4 );
                                  
                                  out.print( request.getContextPath() );
                                  
                                  out.write( text5 );
                                  
                                  out.print( request.getContextPath() );
                                  
                                  out.write( text6 );
                                  
                                  // The browser detection page is included with a flush, so its
                                  // output lands in order inside the head section.
                                  JspRuntimeLibrary.include( request, response, "/secure/layouts/browser_detection.jsp", out, true );
                                  
                                  out.write( text7 );
                                  
                                  // The form posts to the Tiles actionHandler attribute with ".do"
                                  // appended. A missing handler gives the action "null.do".
                                  String actionVal = new StringBuffer( String.valueOf( actionHandler ) ).append( ".do" ).toString();
                                  
                                  out.write( text2 );
                                  
                                  // The title is looked up in the Struts message resources for the
                                  // request's locale. The attribute must be present in the servlet
                                  // context, or the cast result is null and the lookup throws.
                                  String strTitle = ( (MessageResources) context.getServletContext().getAttribute( "org.apache.struts.action.MESSAGE" ) ).getMessage( request.getLocale(), titleKey );
                                  
                                  String[] breadCrumbNames, breadCrumbLinks;
                                  
                                  if( session.getAttribute( "bcnames" ) != null )
                                  {
                                    
                                    // When a breadcrumb trail is in the session, its first name
                                    // replaces the resource title. The code assumes the trail has
                                    // at least one entry.
                                    breadCrumbNames = ( (String[]) session.getAttribute( "bcnames" ) );
                                    
                                    strTitle = breadCrumbNames[ 0 ];
                                    
                                    breadCrumbLinks = ( (String[]) session.getAttribute( "bclinks" ) );
                                    
                                    int x = 0;
                                    
                                    // Finds the first empty link slot. A result of 0, meaning none
                                    // was found or slot 0 is empty, is moved to 1. Slot x is the
                                    // link that may be replaced by the referring page.
                                    for( int i = 0; i < breadCrumbLinks.length; i++ )
                                    {
                                      
                                      if( breadCrumbLinks[ i ].equals( "" ) )
                                      {
                                        
                                        x = i;
                                        
                                        break;
                                        
                                      }
                                    }
                                    
                                    String referer = request.getHeader( "Referer" );
                                    
                                    if( x == 0 )
                                    {
                                      
                                      x = 1;
                                      
                                    }
                                    // The stored link is replaced with the referrer only when the
                                    // referrer came through a forwardName URL and the stored link
                                    // is neither a forwardName nor an EditAction link. The session
                                    // then keeps the updated array.
                                    if( referer != null && referer.indexOf( "forwardName=" ) > 0 && breadCrumbLinks[ x ].indexOf( "forwardName=" ) < 0 && breadCrumbLinks[ x ].indexOf( "EditAction=true" ) < 0 )
                                    {
                                      
                                      breadCrumbLinks[ x ] = referer;
                                      
                                      session.setAttribute( "bclinks", breadCrumbLinks );
                                      
                                    }
                                  }
                                  
                                  out.write( text2 );
                                  
                                  FormTag _jspx_th_html_form_0 = (FormTag) tagMap.get( "_jspx_th_html_form_0" );
                                  
                                  _jspx_th_html_form_0.setPageContext( context );
                                  
                                  _jspx_th_html_form_0.setParent( (Tag) _jspx_th_html_html_0 );
                                  
                                  _jspx_th_html_form_0.setAction( actionVal );
                                  
                                  _jspx_th_html_form_0.setName( formAction );
                                  
                                  _jspx_th_html_form_0.setType( formType );
                                  
                                  int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
                                  
                                  if( _jspx_eval_html_form_0 != Tag.SKIP_BODY )
                                  {
                                    
                                    do
                                    {
                                      
                                      out.write( text8 );
                                      
                                      out.print( strTitle );
                                      
                                      out.write( text9 );
                                      
                                      out.print( request.getContextPath() );
                                      
                                      out.write( text10 );
                                      
                                      if( _jspx_meth_bean_message_0( tagMap, _jspx_th_html_form_0, context ) )
                                        return;
                                      
                                      out.write( text11 );
                                      
                                      WorkClassCollectionForm ccform = (WorkClassCollectionForm) session.getAttribute( "WorkClassCollectionForm" );
                                      
                                      WorkSpace workspace = (WorkSpace) session.getAttribute( "workspace" );
                                      
                                      String wcName = (String) request.getAttribute( "wcName" );
                                      
                                      WorkClassDetailForm wcbForm = WorkClassConfigUtils.getWorkClassDetailForm( wcName, ccform );
                                      
                                      String requestType = (String) session.getAttribute( "requestType" );
                                      
                                      // isEJBModule must be set in the session. If it is absent,
                                      // unboxing a null value throws before the form renders.
                                      boolean isEJBModule = ( (Boolean) session.getAttribute( "isEJBModule" ) ).booleanValue();
                                      
                                      // Current members are formatted for display from the detail
                                      // form's matches, using the application, edition, workspace,
                                      // type and scope from the collection form.
                                      ArrayList currentSelectedNodes = (ArrayList) WorkClassConfigUtils.formatMatchesForDisplay( wcbForm.getModMatches(), ccform.getApplicationName(), ccform.getEdition(), workspace, wcbForm.getType(), ccform.getWCScope() );
                                      
                                      Collection appNamesCollection = wcbForm.getAppNamesToShow();
                                      
                                      Collection modNamesCollection = wcbForm.getModNamesToShow();
                                      
                                      Collection methodNamesCollection = wcbForm.getMethodNamesToShow();
                                      
                                      Collection jmsEJBNamesCollection = wcbForm.getJMSEJBNamesToShow();
                                      
                                      ArrayList availableNodes = (ArrayList) wcbForm.getMatchesToShow();
                                      
                                      // A line of dashes is appended to each list at most once.
                                      // The client scripts skip any option with that exact value,
                                      // so the marker must match the JavaScript text character for
                                      // character.
                                      if( !currentSelectedNodes.contains( "-------------------------------------------" ) )
                                        
                                        currentSelectedNodes.add( currentSelectedNodes.size(), "-------------------------------------------" );
                                      
                                      if( !availableNodes.contains( "-------------------------------------------" ) )
                                        
                                        availableNodes.add( availableNodes.size(), "-------------------------------------------" );
                                      
                                      String selectedApp = wcbForm.getSelectedApp();
                                      
                                      String selectedMod = wcbForm.getSelectedMod();
                                      
                                      String selectedMethod = wcbForm.getSelectedMethod();
                                      
                                      String selectedJMSEJB = wcbForm.getSelectedJMSEJB();
                                      
                                      String contextRoot = wcbForm.getContextRoot();
                                      
                                      String workClassName = wcbForm.getName();
                                      
                                      // These page-scope names are what the options tags below
                                      // read their lists from. Renaming one here means renaming it
                                      // in the matching _jspx_meth_html_options_* method.
                                      context.setAttribute( "availableNodesBean", availableNodes );
                                      
                                      context.setAttribute( "selectedNodesBean", currentSelectedNodes );
                                      
                                      context.setAttribute( "appNamesBean", appNamesCollection );
                                      
                                      context.setAttribute( "modNamesBean", modNamesCollection );
                                      
                                      context.setAttribute( "methodNamesBean", methodNamesCollection );
                                      
                                      context.setAttribute( "jmsEJBNamesBean", jmsEJBNamesCollection );
                                      
                                      context.setAttribute( "contextRoot", contextRoot );
                                      
                                      String availMatchesOnChange = new StringBuffer( "initVars(this); setSelectedNodes(selectedAvailableNodes, availNodes)" ).toString();
                                      
                                      String currentMatchesOnChange = new StringBuffer( "initVars(this);setSelectedNodes(selectedCurrentNodes, currentNodes)" ).toString();
                                      
                                      // The work class name is put into every onclick and onchange
                                      // script as a single-quoted literal. Escaping it once here
                                      // stops quotes in the name from breaking those scripts.
                                      String wcNameLiteral = toScriptStringContent( wcName );
                                      
                                      String removeButtonClicked = new StringBuffer( "initVars(this);removeEditMembershipClicked(selectedCurrentNodes, '" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String addButtonClicked = new StringBuffer( "initVars(this);addEditMembershipClicked(selectedAvailableNodes, '" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String addFilterButtonClicked = new StringBuffer( "initVars(this);addFilterEditMembershipClicked('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String webModOnChangeScript = new StringBuffer( "initVars(this);webModNameEditMembershipChange('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String methodOnChangeScript = new StringBuffer( "initVars(this);methodNameEditMembershipChange('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String buttonOkClicked = new StringBuffer( "initVars(this);okEditMembershipClicked('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String buttonCancelClicked = new StringBuffer( "initVars(this);cancelEditMembershipClicked('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String jmsEJBOnChangeScript = new StringBuffer( "initVars(this);jmsEJBNameEditMembershipChange('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String enableFilterOnClick = new StringBuffer( "initVars(this);enableFilterClicked('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      boolean enableFilter = wcbForm.getEnableFilter();
                                      
                                      // IIOP and JMS requests use a second filter field. For
                                      // those, the add-filter button calls the two-field script,
                                      // which sends both values and only does so when both are
                                      // non-empty.
                                      if( requestType.equals( "IIOP" ) || requestType.equals( "JMS" ) )
                                        
                                        addFilterButtonClicked = new StringBuffer( "initVars(this);addFilter2EditMembershipClicked('" ).append( wcNameLiteral ).append( "')" ).toString();
                                      
                                      String helpTopic_detail = "";
                                      
                                      // Exceptions from here to the end of the form body are
                                      // printed and swallowed. The closing table and content
                                      // markers after the catch are therefore still written, but
                                      // the page can come out with a section missing.
                                      try
                                      {
                                        
                                        out.write( text12 );
                                        
                                        MessageTag _jspx_th_bean_message_1 = (MessageTag) tagMap.get( "_jspx_th_bean_message_1" );
                                        
                                        _jspx_th_bean_message_1.setPageContext( context );
                                        
                                        _jspx_th_bean_message_1.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_bean_message_1.setKey( titleKey );
                                        
                                        _jspx_th_bean_message_1.setArg0( wcName );
                                        
                                        _jspx_th_bean_message_1.doStartTag();
                                        
                                        // An ending value of SKIP_PAGE from any tag stops the
                                        // page straight away. The finally block still releases the
                                        // context and the handlers.
                                        if( _jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text13 );
                                        
                                        // The extra information icon appears only when both a help
                                        // topic and a plugin id were resolved above.
                                        if( !( collectionType.equals( "" ) ) && !helpPluginId.equals( "" ) )
                                        {
                                          
                                          out.write( text14 );
                                          
                                          // The handler stored under the first plugin information
                                          // key is reused, this time with the help plugin id and
                                          // an empty context root.
                                          PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_1 = (PluginInformationTag) tagMap.get( "_jspx_th_ibmcommon_setPluginInformation_0" );
                                          
                                          _jspx_th_ibmcommon_setPluginInformation_1.setPageContext( context );
                                          
                                          _jspx_th_ibmcommon_setPluginInformation_1.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_ibmcommon_setPluginInformation_1.setPluginIdentifier( helpPluginId );
                                          
                                          _jspx_th_ibmcommon_setPluginInformation_1.setPluginContextRoot( "" );
                                          
                                          _jspx_th_ibmcommon_setPluginInformation_1.doStartTag();
                                          
                                          if( _jspx_th_ibmcommon_setPluginInformation_1.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text14 );
                                          
                                          InfoTag _jspx_th_ibmcommon_info_0 = (InfoTag) tagMap.get( "_jspx_th_ibmcommon_info_0" );
                                          
                                          _jspx_th_ibmcommon_info_0.setPageContext( context );
                                          
                                          _jspx_th_ibmcommon_info_0.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_ibmcommon_info_0.setImage( "help.additional.information.image" );
                                          
                                          _jspx_th_ibmcommon_info_0.setTopic( collectionType );
                                          
                                          _jspx_th_ibmcommon_info_0.doStartTag();
                                          
                                          if( _jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text15 );
                                          
                                        }
                                        
                                        out.write( text16 );
                                        
                                        out.print( request.getContextPath() );
                                        
                                        out.write( text17 );
                                        
                                        if( _jspx_meth_bean_message_1( tagMap, _jspx_th_html_form_0, context ) )
                                          return;
                                        
                                        out.write( text18 );
                                        
                                        if( _jspx_meth_ibmcommon_errors_0( tagMap, _jspx_th_html_form_0, context ) )
                                          return;
                                        
                                        out.write( text19 );
                                        
                                        out.write( text2 );
                                        
                                        out.write( text20 );
                                        
                                        out.write( text21 );
                                        
                                        // SOAP requests get their own instruction message key. All
                                        // other request types share the general key. Both messages
                                        // receive the request type as argument 0.
                                        if( ( requestType.equals( "SOAP" ) ) )
                                        {
                                          
                                          out.write( text22 );
                                          
                                          MessageTag _jspx_th_bean_message_2 = (MessageTag) tagMap.get( "_jspx_th_bean_message_1" );
                                          
                                          _jspx_th_bean_message_2.setPageContext( context );
                                          
                                          _jspx_th_bean_message_2.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_bean_message_2.setKey( "workclass.detail.membershipinstruction.soap" );
                                          
                                          _jspx_th_bean_message_2.setArg0( requestType );
                                          
                                          _jspx_th_bean_message_2.doStartTag();
                                          
                                          if( _jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text23 );
                                          
                                        }
                                        else
                                        {
                                          
                                          out.write( text24 );
                                          
                                          MessageTag _jspx_th_bean_message_3 = (MessageTag) tagMap.get( "_jspx_th_bean_message_1" );
                                          
                                          _jspx_th_bean_message_3.setPageContext( context );
                                          
                                          _jspx_th_bean_message_3.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_bean_message_3.setKey( "workclass.detail.membershipinstruction" );
                                          
                                          _jspx_th_bean_message_3.setArg0( requestType );
                                          
                                          _jspx_th_bean_message_3.doStartTag();
                                          
                                          if( _jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text25 );
                                          
                                        }
                                        
                                        out.write( text26 );
                                        
                                        MessageTag _jspx_th_bean_message_4 = (MessageTag) tagMap.get( "_jspx_th_bean_message_2" );
                                        
                                        _jspx_th_bean_message_4.setPageContext( context );
                                        
                                        _jspx_th_bean_message_4.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_bean_message_4.setKey( "workclass.membership.description" );
                                        
                                        _jspx_th_bean_message_4.setArg0( requestType );
                                        
                                        _jspx_th_bean_message_4.setArg1( selectedApp );
                                        
                                        _jspx_th_bean_message_4.doStartTag();
                                        
                                        if( _jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text27 );
                                        
                                        if( _jspx_meth_bean_message_2( tagMap, _jspx_th_html_form_0, context ) )
                                          return;
                                        
                                        out.write( text28 );
                                        
                                        SelectTag _jspx_th_html_select_0 = (SelectTag) tagMap.get( "_jspx_th_html_select_0" );
                                        
                                        _jspx_th_html_select_0.setPageContext( context );
                                        
                                        _jspx_th_html_select_0.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        // Size 1 makes this a drop-down list. Its onchange reloads
                                        // the detail action with the chosen module and the escaped
                                        // work class name.
                                        _jspx_th_html_select_0.setSize( "1" );
                                        
                                        _jspx_th_html_select_0.setValue( selectedMod );
                                        
                                        // The property is a placeholder. The selected value comes
                                        // from setValue, and the client script reads the choice
                                        // through the styleId "selectedMod".
                                        _jspx_th_html_select_0.setProperty( "NotUsed" );
                                        
                                        _jspx_th_html_select_0.setStyleId( "selectedMod" );
                                        
                                        _jspx_th_html_select_0.setOnchange( webModOnChangeScript );
                                        
                                        int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                                        
                                        if( _jspx_eval_html_select_0 != Tag.SKIP_BODY )
                                        {
                                          
                                          // Apart from EVAL_BODY_INCLUDE, any other
                                          // value that evaluates the body gets a pushed body
                                          // buffer. That buffer must be popped again after the
                                          // loop so that out points back to the page writer.
                                          if( _jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_select_0.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_select_0.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text26 );
                                            
                                            if( _jspx_meth_html_options_0( tagMap, _jspx_th_html_select_0, context ) )
                                              return;
                                            
                                            out.write( text29 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text30 );
                                        
                                        // The JMS EJB chooser appears only for an EJB module
                                        // handling JMS requests. Its styleId "selectedJMSEJB" is
                                        // the field the client change script reads.
                                        if( isEJBModule && requestType.equals( "JMS" ) )
                                        {
                                          
                                          out.write( text31 );
                                          
                                          if( _jspx_meth_bean_message_3( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text28 );
                                          
                                          SelectTag _jspx_th_html_select_1 = (SelectTag) tagMap.get( "_jspx_th_html_select_0" );
                                          
                                          _jspx_th_html_select_1.setPageContext( context );
                                          
                                          _jspx_th_html_select_1.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_html_select_1.setSize( "1" );
                                          
                                          _jspx_th_html_select_1.setValue( selectedJMSEJB );
                                          
                                          _jspx_th_html_select_1.setProperty( "NotUsed" );
                                          
                                          _jspx_th_html_select_1.setStyleId( "selectedJMSEJB" );
                                          
                                          _jspx_th_html_select_1.setOnchange( jmsEJBOnChangeScript );
                                          
                                          int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
                                          
                                          if( _jspx_eval_html_select_1 != Tag.SKIP_BODY )
                                          {
                                            
                                            if( _jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.pushBody();
                                              
                                              _jspx_th_html_select_1.setBodyContent( (BodyContent) out );
                                              
                                              _jspx_th_html_select_1.doInitBody();
                                              
                                            }
                                            
                                            do
                                            {
                                              
                                              out.write( text26 );
                                              
                                              if( _jspx_meth_html_options_1( tagMap, _jspx_th_html_select_1, context ) )
                                                return;
                                              
                                              out.write( text29 );
                                              
                                              int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
                                              
                                              if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                                
                                                break;
                                              
                                            } while( true );
                                            
                                            if( _jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.popBody();
                                              
                                            }
                                            
                                          }
                                          
                                          if( _jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text32 );
                                          
                                        }
                                        
                                        out.write( text33 );
                                        
                                        // HTTP requests have no method chooser. Every other type
                                        // gets one, with its label key resolved for that request
                                        // type.
                                        if( !requestType.equals( "HTTP" ) )
                                        {
                                          
                                          out.write( text29 );
                                          
                                          String methodcallLabel = WorkClassConfigUtils.getLabel( "workclass.methodcall", requestType );
                                          
                                          out.write( text34 );
                                          
                                          MessageTag _jspx_th_bean_message_5 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                          
                                          _jspx_th_bean_message_5.setPageContext( context );
                                          
                                          _jspx_th_bean_message_5.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_bean_message_5.setKey( methodcallLabel );
                                          
                                          _jspx_th_bean_message_5.doStartTag();
                                          
                                          if( _jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text28 );
                                          
                                          SelectTag _jspx_th_html_select_2 = (SelectTag) tagMap.get( "_jspx_th_html_select_1" );
                                          
                                          _jspx_th_html_select_2.setPageContext( context );
                                          
                                          _jspx_th_html_select_2.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_html_select_2.setSize( "1" );
                                          
                                          _jspx_th_html_select_2.setValue( selectedMethod );
                                          
                                          _jspx_th_html_select_2.setProperty( "NotUsed" );
                                          
                                          _jspx_th_html_select_2.setStyleId( "selectedMethod" );
                                          
                                          _jspx_th_html_select_2.setOnchange( methodOnChangeScript );
                                          
                                          // The method list is disabled unless filtering is turned
                                          // on, so its value matters only when the filter checkbox
                                          // is checked.
                                          _jspx_th_html_select_2.setDisabled( !enableFilter );
                                          
                                          int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
                                          
                                          if( _jspx_eval_html_select_2 != Tag.SKIP_BODY )
                                          {
                                            
                                            if( _jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.pushBody();
                                              
                                              _jspx_th_html_select_2.setBodyContent( (BodyContent) out );
                                              
                                              _jspx_th_html_select_2.doInitBody();
                                              
                                            }
                                            
                                            do
                                            {
                                              
                                              out.write( text26 );
                                              
                                              if( _jspx_meth_html_options_2( tagMap, _jspx_th_html_select_2, context ) )
                                                return;
                                              
                                              out.write( text29 );
                                              
                                              int evalDoAfterBody = _jspx_th_html_select_2.doAfterBody();
                                              
                                              if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                                
                                                break;
                                              
                                            } while( true );
                                            
                                            if( _jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.popBody();
                                              
                                            }
                                            
                                          }
                                          
                                          if( _jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text1 );
                                          
                                          if( requestType.equals( "IIOP" ) || requestType.equals( "JMS" ) )
                                          {
                                            
                                            out.write( text1 );
                                            
                                            // The two branches differ only in the checked
                                            // attribute. Both wire onchange to the same script,
                                            // which reloads the page with the new filter state.
                                            if( ( enableFilter ) )
                                            {
                                              
                                              out.write( text35 );
                                              
                                              out.print( enableFilterOnClick );
                                              
                                              out.write( text36 );
                                              
                                            }
                                            else
                                            {
                                              
                                              out.write( text35 );
                                              
                                              out.print( enableFilterOnClick );
                                              
                                              out.write( text37 );
                                              
                                            }
                                            
                                            out.write( text29 );
                                            
                                            String enableFilterLabel = WorkClassConfigUtils.getLabel( "workclass.enablefilter", requestType );
                                            
                                            out.write( text29 );
                                            
                                            MessageTag _jspx_th_bean_message_6 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                            
                                            _jspx_th_bean_message_6.setPageContext( context );
                                            
                                            _jspx_th_bean_message_6.setParent( (Tag) _jspx_th_html_form_0 );
                                            
                                            _jspx_th_bean_message_6.setKey( enableFilterLabel );
                                            
                                            _jspx_th_bean_message_6.doStartTag();
                                            
                                            if( _jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE )
                                              return;
                                            
                                            out.write( text1 );
                                            
                                          }
                                          
                                          out.write( text38 );
                                          
                                        }
                                        
                                        out.write( text39 );
                                        
                                        String availableLabel = WorkClassConfigUtils.getLabel( "workclass.details.availableMatches", requestType );
                                        
                                        out.write( text40 );
                                        
                                        MessageTag _jspx_th_bean_message_7 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                        
                                        _jspx_th_bean_message_7.setPageContext( context );
                                        
                                        _jspx_th_bean_message_7.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_bean_message_7.setKey( availableLabel );
                                        
                                        _jspx_th_bean_message_7.doStartTag();
                                        
                                        if( _jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text41 );
                                        
                                        MessageTag _jspx_th_bean_message_8 = (MessageTag) tagMap.get( "_jspx_th_bean_message_1" );
                                        
                                        _jspx_th_bean_message_8.setPageContext( context );
                                        
                                        _jspx_th_bean_message_8.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_bean_message_8.setKey( "workclass.details.membersOf" );
                                        
                                        _jspx_th_bean_message_8.setArg0( workClassName );
                                        
                                        _jspx_th_bean_message_8.doStartTag();
                                        
                                        if( _jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text42 );
                                        
                                        SelectTag _jspx_th_html_select_3 = (SelectTag) tagMap.get( "_jspx_th_html_select_2" );
                                        
                                        _jspx_th_html_select_3.setPageContext( context );
                                        
                                        _jspx_th_html_select_3.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        // Both membership lists allow multiple selection and show
                                        // 8 rows. Their styleIds "available" and "selected" are
                                        // the names the client initVars function looks up in
                                        // forms[0].
                                        _jspx_th_html_select_3.setMultiple( "true" );
                                        
                                        _jspx_th_html_select_3.setSize( "8" );
                                        
                                        _jspx_th_html_select_3.setProperty( "notUsed" );
                                        
                                        _jspx_th_html_select_3.setStyleId( "available" );
                                        
                                        _jspx_th_html_select_3.setOnchange( availMatchesOnChange );
                                        
                                        int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
                                        
                                        if( _jspx_eval_html_select_3 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_select_3.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_select_3.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text26 );
                                            
                                            if( _jspx_meth_html_options_3( tagMap, _jspx_th_html_select_3, context ) )
                                              return;
                                            
                                            out.write( text29 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_select_3.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text43 );
                                        
                                        ButtonTag _jspx_th_html_button_0 = (ButtonTag) tagMap.get( "_jspx_th_html_button_0" );
                                        
                                        _jspx_th_html_button_0.setPageContext( context );
                                        
                                        _jspx_th_html_button_0.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_button_0.setStyleClass( "buttons" );
                                        
                                        _jspx_th_html_button_0.setProperty( "notUsed" );
                                        
                                        // The Add button sends the options selected in the
                                        // available list. The script does nothing when none is
                                        // selected, or when only the dashes marker is selected.
                                        _jspx_th_html_button_0.setOnclick( addButtonClicked );
                                        
                                        _jspx_th_html_button_0.setStyleId( "other" );
                                        
                                        int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                                        
                                        if( _jspx_eval_html_button_0 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_button_0.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_button_0.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text26 );
                                            
                                            if( _jspx_meth_bean_message_9( tagMap, _jspx_th_html_button_0, context ) )
                                              return;
                                            
                                            out.write( text44 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text45 );
                                        
                                        ButtonTag _jspx_th_html_button_1 = (ButtonTag) tagMap.get( "_jspx_th_html_button_0" );
                                        
                                        _jspx_th_html_button_1.setPageContext( context );
                                        
                                        _jspx_th_html_button_1.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_button_1.setStyleClass( "buttons" );
                                        
                                        _jspx_th_html_button_1.setProperty( "notUsed" );
                                        
                                        // The Remove button works the same way as Add, but sends
                                        // the options selected in the members list.
                                        _jspx_th_html_button_1.setOnclick( removeButtonClicked );
                                        
                                        _jspx_th_html_button_1.setStyleId( "other" );
                                        
                                        int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
                                        
                                        if( _jspx_eval_html_button_1 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_button_1.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_button_1.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text26 );
                                            
                                            if( _jspx_meth_bean_message_10( tagMap, _jspx_th_html_button_1, context ) )
                                              return;
                                            
                                            out.write( text29 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_button_1.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_button_1.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text46 );
                                        
                                        SelectTag _jspx_th_html_select_4 = (SelectTag) tagMap.get( "_jspx_th_html_select_2" );
                                        
                                        _jspx_th_html_select_4.setPageContext( context );
                                        
                                        _jspx_th_html_select_4.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_select_4.setMultiple( "true" );
                                        
                                        _jspx_th_html_select_4.setSize( "8" );
                                        
                                        _jspx_th_html_select_4.setProperty( "notUsed" );
                                        
                                        _jspx_th_html_select_4.setStyleId( "selected" );
                                        
                                        _jspx_th_html_select_4.setOnchange( currentMatchesOnChange );
                                        
                                        int _jspx_eval_html_select_4 = _jspx_th_html_select_4.doStartTag();
                                        
                                        if( _jspx_eval_html_select_4 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_select_4.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_select_4.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text26 );
                                            
                                            if( _jspx_meth_html_options_4( tagMap, _jspx_th_html_select_4, context ) )
                                              return;
                                            
                                            out.write( text29 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_select_4.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_select_4 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_select_4.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text47 );
                                        
                                        // SOAP has no custom pattern row. All other request types
                                        // get the filter field and the add-filter button, and IIOP
                                        // and JMS also get a second field.
                                        if( !requestType.equals( "SOAP" ) )
                                        {
                                          
                                          String customPatternLabel = WorkClassConfigUtils.getLabel( "customPatternLabel", requestType );
                                          
                                          out.write( text48 );
                                          
                                          MessageTag _jspx_th_bean_message_11 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                          
                                          _jspx_th_bean_message_11.setPageContext( context );
                                          
                                          _jspx_th_bean_message_11.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_bean_message_11.setKey( customPatternLabel );
                                          
                                          _jspx_th_bean_message_11.doStartTag();
                                          
                                          if( _jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text49 );
                                          
                                          // The text field's styleId "filter" must match
                                          // forms[0].filter in the client scripts. The add script
                                          // trims the value and adds a leading "/" if there is
                                          // none.
                                          if( _jspx_meth_html_text_0( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text50 );
                                          
                                          if( requestType.equals( "IIOP" ) || requestType.equals( "JMS" ) )
                                          {
                                            
                                            String customPatternLabel2 = WorkClassConfigUtils.getLabel( "customPatternLabel2", requestType );
                                            
                                            out.write( text51 );
                                            
                                            MessageTag _jspx_th_bean_message_12 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                            
                                            _jspx_th_bean_message_12.setPageContext( context );
                                            
                                            _jspx_th_bean_message_12.setParent( (Tag) _jspx_th_html_form_0 );
                                            
                                            _jspx_th_bean_message_12.setKey( customPatternLabel2 );
                                            
                                            _jspx_th_bean_message_12.doStartTag();
                                            
                                            if( _jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE )
                                              return;
                                            
                                            out.write( text52 );
                                            
                                            // "filter2" is the second value read by the two-field
                                            // add-filter script. It is only written for IIOP and
                                            // JMS requests.
                                            if( _jspx_meth_html_text_1( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text53 );
                                            
                                          }
                                          
                                          out.write( text54 );
                                          
                                          ButtonTag _jspx_th_html_button_2 = (ButtonTag) tagMap.get( "_jspx_th_html_button_0" );
                                          
                                          _jspx_th_html_button_2.setPageContext( context );
                                          
                                          _jspx_th_html_button_2.setParent( (Tag) _jspx_th_html_form_0 );
                                          
                                          _jspx_th_html_button_2.setStyleClass( "buttons" );
                                          
                                          _jspx_th_html_button_2.setProperty( "notUsed" );
                                          
                                          _jspx_th_html_button_2.setOnclick( addFilterButtonClicked );
                                          
                                          _jspx_th_html_button_2.setStyleId( "other" );
                                          
                                          int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
                                          
                                          if( _jspx_eval_html_button_2 != Tag.SKIP_BODY )
                                          {
                                            
                                            if( _jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.pushBody();
                                              
                                              _jspx_th_html_button_2.setBodyContent( (BodyContent) out );
                                              
                                              _jspx_th_html_button_2.doInitBody();
                                              
                                            }
                                            
                                            do
                                            {
                                              
                                              out.write( text55 );
                                              
                                              if( _jspx_meth_bean_message_6( tagMap, _jspx_th_html_button_2, context ) )
                                                return;
                                              
                                              out.write( text56 );
                                              
                                              int evalDoAfterBody = _jspx_th_html_button_2.doAfterBody();
                                              
                                              if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                                
                                                break;
                                              
                                            } while( true );
                                            
                                            if( _jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE )
                                            {
                                              
                                              out = context.popBody();
                                              
                                            }
                                            
                                          }
                                          
                                          if( _jspx_th_html_button_2.doEndTag() == Tag.SKIP_PAGE )
                                            return;
                                          
                                          out.write( text57 );
                                          
                                        }
                                        
                                        out.write( text58 );
                                        
                                        ButtonTag _jspx_th_html_button_3 = (ButtonTag) tagMap.get( "_jspx_th_html_button_0" );
                                        
                                        _jspx_th_html_button_3.setPageContext( context );
                                        
                                        _jspx_th_html_button_3.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_button_3.setStyleClass( "buttons" );
                                        
                                        _jspx_th_html_button_3.setProperty( "notUsed" );
                                        
                                        _jspx_th_html_button_3.setOnclick( buttonOkClicked );
                                        
                                        _jspx_th_html_button_3.setStyleId( "navigation" );
                                        
                                        int _jspx_eval_html_button_3 = _jspx_th_html_button_3.doStartTag();
                                        
                                        if( _jspx_eval_html_button_3 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_button_3.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_button_3.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text59 );
                                            
                                            if( _jspx_meth_bean_message_7( tagMap, _jspx_th_html_button_3, context ) )
                                              return;
                                            
                                            out.write( text60 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_button_3.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_button_3 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_button_3.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text61 );
                                        
                                        ButtonTag _jspx_th_html_button_4 = (ButtonTag) tagMap.get( "_jspx_th_html_button_0" );
                                        
                                        _jspx_th_html_button_4.setPageContext( context );
                                        
                                        _jspx_th_html_button_4.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_button_4.setStyleClass( "buttons" );
                                        
                                        _jspx_th_html_button_4.setProperty( "notUsed" );
                                        
                                        _jspx_th_html_button_4.setOnclick( buttonCancelClicked );
                                        
                                        _jspx_th_html_button_4.setStyleId( "navigation" );
                                        
                                        int _jspx_eval_html_button_4 = _jspx_th_html_button_4.doStartTag();
                                        
                                        if( _jspx_eval_html_button_4 != Tag.SKIP_BODY )
                                        {
                                          
                                          if( _jspx_eval_html_button_4 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.pushBody();
                                            
                                            _jspx_th_html_button_4.setBodyContent( (BodyContent) out );
                                            
                                            _jspx_th_html_button_4.doInitBody();
                                            
                                          }
                                          
                                          do
                                          {
                                            
                                            out.write( text59 );
                                            
                                            if( _jspx_meth_bean_message_8( tagMap, _jspx_th_html_button_4, context ) )
                                              return;
                                            
                                            out.write( text60 );
                                            
                                            int evalDoAfterBody = _jspx_th_html_button_4.doAfterBody();
                                            
                                            if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                              
                                              break;
                                            
                                          } while( true );
                                          
                                          if( _jspx_eval_html_button_4 != Tag.EVAL_BODY_INCLUDE )
                                          {
                                            
                                            out = context.popBody();
                                            
                                          }
                                          
                                        }
                                        
                                        if( _jspx_th_html_button_4.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text62 );
                                        
                                        HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) tagMap.get( "_jspx_th_html_hidden_0" );
                                        
                                        _jspx_th_html_hidden_0.setPageContext( context );
                                        
                                        _jspx_th_html_hidden_0.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_html_hidden_0.setProperty( "currentContextRoot" );
                                        
                                        // The hidden field's id "contextRoot" is read by the
                                        // add-filter scripts through forms[0].contextRoot, so it
                                        // must stay on the page.
                                        _jspx_th_html_hidden_0.setStyleId( "contextRoot" );
                                        
                                        _jspx_th_html_hidden_0.setValue( contextRoot );
                                        
                                        _jspx_th_html_hidden_0.doStartTag();
                                        
                                        if( _jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        out.write( text63 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text2 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text2 );
                                        
                                        out.write( text64 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text2 );
                                        
                                        out.write( text65 );
                                        
                                        out.write( text1 );
                                        
                                        out.write( text2 );
                                        
                                        // The handler stored under "_jspx_th_tiles_useAttribute_2"
                                        // is reused for the optional additionalInfo list. When the
                                        // list is missing, additionalInfo is null and the
                                        // suggested resources section is left out.
                                        UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_2" );
                                        
                                        _jspx_th_tiles_useAttribute_3.setPageContext( context );
                                        
                                        _jspx_th_tiles_useAttribute_3.setParent( (Tag) _jspx_th_html_form_0 );
                                        
                                        _jspx_th_tiles_useAttribute_3.setName( "additionalInfo" );
                                        
                                        _jspx_th_tiles_useAttribute_3.setClassname( "java.util.List" );
                                        
                                        _jspx_th_tiles_useAttribute_3.setIgnore( true );
                                        
                                        _jspx_th_tiles_useAttribute_3.doStartTag();
                                        
                                        if( _jspx_th_tiles_useAttribute_3.doEndTag() == Tag.SKIP_PAGE )
                                          return;
                                        
                                        List additionalInfo = null;
                                        
                                        additionalInfo = (List) context.findAttribute( "additionalInfo" );
                                        
                                        out.write( text1 );
                                        
                                        // A missing session flag counts as false. The
                                        // launched-task and portlet-compatible flags together pick
                                        // the federation style for each help portlet block below.
                                        Boolean launchedTask = (Boolean) request.getSession().getAttribute( "WscIscLaunchedTask" );
                                        
                                        if( launchedTask == null )
                                          
                                          launchedTask = new Boolean( false );
                                        
                                        Boolean portletCompatible = (Boolean) request.getSession().getAttribute( "portletCompatible" );
                                        
                                        if( portletCompatible == null )
                                        {
                                          
                                          portletCompatible = new Boolean( false );
                                          
                                        }
                                        
                                        // Writes the federationAdder script value as 10 when the
                                        // page is a launched, portlet-compatible task, and as 0
                                        // otherwise.
                                        if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                          out.write( text66 );
                                        else
                                          
                                          out.write( text67 );
                                        
                                        out.write( text68 );
                                        
                                        out.write( text69 );
                                        
                                        out.write( text70 );
                                        
                                        out.write( text71 );
                                        
                                        out.write( text72 );
                                        
                                        // The session must hold prefsBean, because getProperty is
                                        // called on it directly. Descriptions default to shown
                                        // when the preference has no value.
                                        UserPreferenceBean prefsBean = (UserPreferenceBean) session.getAttribute( "prefsBean" );
                                        
                                        Boolean showDescriptions = new Boolean( "true" );
                                        
                                        String bleh = prefsBean.getProperty( "System/workspace", "descriptionsShow", "true" );
                                        
                                        if( ( bleh != null ) && ( bleh.equals( "true" ) ) )
                                          showDescriptions = new Boolean( true );
                                        else
                                          
                                          showDescriptions = new Boolean( false );
                                        
                                        String whpState = "table-row-group";
                                        
                                        String imgName = "title_minimize.gif";
                                        
                                        if( ( launchedTask.booleanValue() ) )
                                        {
                                          
                                          imgName = "IRU_title_minimize.gif";
                                          
                                        }
                                        
                                        String whpHeight = "20%";
                                        
                                        // The saved portlet state from the session replaces the
                                        // default. "none" means collapsed: it switches to the
                                        // restore icon and shrinks the column to 1%. Any other
                                        // saved value is written out as the display style
                                        // unchanged.
                                        whpState = (String) session.getAttribute( "wasHelpPortlet" );
                                        
                                        if( whpState == null )
                                        {
                                          
                                          whpState = "table-row-group";
                                          
                                        }
                                        else if( whpState.equals( "none" ) )
                                        {
                                          
                                          imgName = "title_restore.gif";
                                          
                                          if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                            imgName = "IRU_title_restore.gif";
                                          
                                          whpHeight = "1%";
                                          
                                        }
                                        
                                        String whpPosition = "position:relative";
                                        
                                        // The extra top offset is used only for launched,
                                        // portlet-compatible tasks.
                                        if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                        {
                                          
                                          whpPosition = "position:relative;top:10";
                                          
                                        }
                                        
                                        if( ( showDescriptions.booleanValue() ) )
                                        {
                                          
                                          out.write( text73 );
                                          
                                          out.print( whpHeight );
                                          
                                          out.write( text74 );
                                          
                                          out.write( text75 );
                                          
                                          out.write( text76 );
                                          
                                          out.print( whpPosition );
                                          
                                          out.write( text77 );
                                          
                                          if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                          {
                                            
                                            out.write( text78 );
                                            
                                          }
                                          else
                                          {
                                            
                                            out.write( text79 );
                                            
                                          }
                                          
                                          out.write( text80 );
                                          
                                          if( _jspx_meth_bean_message_16( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text81 );
                                          
                                          if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                          {
                                            
                                            out.write( text82 );
                                            
                                          }
                                          else
                                          {
                                            
                                            out.write( text83 );
                                            
                                          }
                                          
                                          out.write( text84 );
                                          
                                          out.print( request.getContextPath() );
                                          
                                          out.write( text85 );
                                          
                                          out.print( imgName );
                                          
                                          out.write( text86 );
                                          
                                          if( _jspx_meth_bean_message_17( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text87 );
                                          
                                          out.print( whpState );
                                          
                                          out.write( text88 );
                                          
                                          if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                          {
                                            
                                            out.write( text89 );
                                            
                                          }
                                          else
                                          {
                                            
                                            out.write( text90 );
                                            
                                          }
                                          
                                          out.write( text91 );
                                          
                                          if( _jspx_meth_bean_message_18( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text92 );
                                          
                                          if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                          {
                                            
                                            out.write( text93 );
                                            
                                          }
                                          else
                                          {
                                            
                                            out.write( text94 );
                                            
                                          }
                                          
                                          out.write( text95 );
                                          
                                          if( _jspx_meth_bean_message_19( tagMap, _jspx_th_html_form_0, context ) )
                                            return;
                                          
                                          out.write( text96 );
                                          
                                          // Page help links are shown only when a field help topic
                                          // was set on the request.
                                          String fieldHelpLink = (String) request.getAttribute( "fieldHelp" );
                                          
                                          out.write( text97 );
                                          
                                          if( ( fieldHelpLink != null ) )
                                          {
                                            
                                            out.write( text98 );
                                            
                                            if( _jspx_meth_bean_message_20( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text99 );
                                            
                                            if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                            {
                                              
                                              out.write( text100 );
                                              
                                            }
                                            else
                                            {
                                              
                                              out.write( text101 );
                                              
                                            }
                                            
                                            out.write( text102 );
                                            
                                            InfoTag _jspx_th_ibmcommon_info_1 = (InfoTag) tagMap.get( "_jspx_th_ibmcommon_info_0" );
                                            
                                            _jspx_th_ibmcommon_info_1.setPageContext( context );
                                            
                                            _jspx_th_ibmcommon_info_1.setParent( (Tag) _jspx_th_html_form_0 );
                                            
                                            _jspx_th_ibmcommon_info_1.setImage( "wsc.field.help.page.link" );
                                            
                                            _jspx_th_ibmcommon_info_1.setTopic( fieldHelpLink );
                                            
                                            _jspx_th_ibmcommon_info_1.doStartTag();
                                            
                                            if( _jspx_th_ibmcommon_info_1.doEndTag() == Tag.SKIP_PAGE )
                                              return;
                                            
                                            out.write( text103 );
                                            
                                          }
                                          
                                          out.write( text2 );
                                          
                                          String helpWASVersion = null;
                                          
                                          boolean helpNewMethod = false;
                                          
                                          String helpProdVersion;
                                          
                                          // the help token manager is looked up by name; without it the product token is derived locally
                                          try
                                          {
                                            
                                            // The help token manager is loaded by name and called
                                            // through reflection. If the class is not present, the
                                            // ClassNotFoundException branch builds the product
                                            // token from the platform and the installed edition
                                            // instead.
                                            Class clazz = Class.forName( "com.ibm.ws.console.core.help.token.HelpTokenManager" );
                                            
                                            Object instance = clazz.getMethod( "getInstance" ).invoke( null );
                                            
                                            Class[] args = new Class[ 1 ];
                                            
                                            // The request class is cached in a static field after
                                            // the first lookup. Loading it at most once is enough,
                                            // because the class does not change.
                                            if( servletRequestClass == null )
                                            {
                                              
                                              try
                                              {
                                                
                                                servletRequestClass = Class.forName( "javax.servlet.http.HttpServletRequest" );
                                                
                                              }
                                              catch( ClassNotFoundException e )
                                              {
                                                
                                                throw new NoClassDefFoundError( e.getMessage() );
                                                
                                              }
                                            }
                                            args[ 0 ] = servletRequestClass;
                                            
                                            helpProdVersion = (String) clazz.getMethod( "getHelpToken", args ).invoke( instance, new Object[] { request });
                                            
                                            args = new Class[ 1 ];
                                            
                                            if( servletRequestClass == null )
                                            {
                                              
                                              try
                                              {
                                                
                                                servletRequestClass = Class.forName( "javax.servlet.http.HttpServletRequest" );
                                                
                                              }
                                              catch( ClassNotFoundException e )
                                              {
                                                
                                                throw new NoClassDefFoundError( e.getMessage() );
                                                
                                              }
                                            }
                                            args[ 0 ] = servletRequestClass;
                                            
                                            helpWASVersion = (String) clazz.getMethod( "getVersion", args ).invoke( instance, new Object[] { request });
                                            
                                            // This flag is set only after both reflective calls
                                            // succeed. It chooses the link form below that carries
                                            // the version parameter.
                                            helpNewMethod = true;
                                            
                                          }
                                          catch( ClassNotFoundException e )
                                          {
                                            
                                            // os.name is trimmed before comparison. OS/390 and
                                            // z/OS count as z/OS unless the system property
                                            // com.ibm.websphere.zos.forcedist is "true".
                                            String temp = System.getProperty( "os.name" ).trim();
                                            
                                            boolean iszOS = ( temp.equals( "OS/390" ) || temp.equals( "z/OS" ) ) ? true : false;
                                            
                                            if( ( iszOS ) )
                                            {
                                              
                                              String testProp = System.getProperty( "com.ibm.websphere.zos.forcedist" );
                                              
                                              if( testProp != null && testProp.equalsIgnoreCase( "true" ) )
                                              {
                                                
                                                iszOS = false;
                                                
                                              }
                                            }
                                            boolean isiSeries = ( temp.equals( "OS/400" ) ) ? true : false;
                                            
                                            WASProduct wasProduct = new WASProduct();
                                            
                                            String product = "was-";
                                            
                                            // Editions are checked in order: ND, then Express or
                                            // embedded Express, then Base. The first one present
                                            // wins. If none is present the token is just "was-"
                                            // plus the platform, for example "was-dist".
                                            if( wasProduct.productPresent( "ND" ) )
                                              product += "nd-";
                                            else if( wasProduct.productPresent( "EXPRESS" ) || wasProduct.productPresent( "embeddedEXPRESS" ) )
                                              product += "express-";
                                            else if( wasProduct.productPresent( "BASE" ) )
                                              product += "base-";
                                            
                                            // Example: with ND installed on a distributed
                                            // platform, helpProdVersion is "was-nd-dist".
                                            if( ( iszOS ) )
                                              helpProdVersion = product + "zos";
                                            else if( isiSeries )
                                              helpProdVersion = product + "iseries";
                                            else
                                              helpProdVersion = product + "dist";
                                            
                                          }
                                          
                                          // The versions are written into script variables. The
                                          // script stores them on the top window only if they are
                                          // not already set, so the first page loaded in a frame
                                          // set decides the values.
                                          out.write( text104 );
                                          
                                          out.print( helpProdVersion );
                                          
                                          out.write( text105 );
                                          
                                          out.print( helpWASVersion );
                                          
                                          out.write( text106 );
                                          
                                          out.print( helpNewMethod );
                                          
                                          out.write( text107 );
                                          
                                          if( ( additionalInfo != null ) )
                                          {
                                            
                                            out.write( text108 );
                                            
                                            if( _jspx_meth_bean_message_21( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text109 );
                                            
                                            // each entry is "messageKey:topic"
                                            for( Iterator iter = additionalInfo.iterator(); iter.hasNext(); )
                                            {
                                              
                                              String hint = (String) iter.next();
                                              
                                              // Each entry is split at the first colon into a
                                              // message key and a topic. Example: "a.b:topic1"
                                              // gives the key "a.b" and the link "topic1". An
                                              // entry without a colon gives the whole string as
                                              // the link and fails on the key substring.
                                              String hintLink = hint.substring( hint.indexOf( ":" ) + 1 );
                                              
                                              hint = hint.substring( 0, hint.indexOf( ":" ) );
                                              
                                              out.write( text80 );
                                              
                                              if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                              {
                                                
                                                out.write( text110 );
                                                
                                              }
                                              else
                                              {
                                                
                                                out.write( text111 );
                                                
                                              }
                                              
                                              out.write( text80 );
                                              
                                              // The link form follows whichever way the help token
                                              // was obtained. The reflective path adds the WAS
                                              // version. The fallback path uses a fixed version
                                              // value.
                                              if( ( helpNewMethod ) )
                                              {
                                                
                                                out.write( text112 );
                                                
                                                out.print( helpWASVersion );
                                                
                                                out.write( text113 );
                                                
                                                out.print( helpProdVersion );
                                                
                                                out.write( text114 );
                                                
                                                out.print( hintLink );
                                                
                                                out.write( text115 );
                                                
                                                MessageTag _jspx_th_bean_message_22 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                                
                                                _jspx_th_bean_message_22.setPageContext( context );
                                                
                                                _jspx_th_bean_message_22.setParent( (Tag) _jspx_th_html_form_0 );
                                                
                                                _jspx_th_bean_message_22.setKey( hint );
                                                
                                                _jspx_th_bean_message_22.doStartTag();
                                                
                                                if( _jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE )
                                                  return;
                                                
                                                out.write( text116 );
                                                
                                              }
                                              else
                                              {
                                                
                                                out.write( text117 );
                                                
                                                out.print( helpProdVersion );
                                                
                                                out.write( text114 );
                                                
                                                out.print( hintLink );
                                                
                                                out.write( text115 );
                                                
                                                MessageTag _jspx_th_bean_message_23 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
                                                
                                                _jspx_th_bean_message_23.setPageContext( context );
                                                
                                                _jspx_th_bean_message_23.setParent( (Tag) _jspx_th_html_form_0 );
                                                
                                                _jspx_th_bean_message_23.setKey( hint );
                                                
                                                _jspx_th_bean_message_23.doStartTag();
                                                
                                                if( _jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE )
                                                  return;
                                                
                                                out.write( text116 );
                                                
                                              }
                                              
                                              out.write( text118 );
                                              
                                            }
                                            
                                            out.write( text1 );
                                            
                                          }
                                          
                                          out.write( text2 );
                                          
                                          out.write( text119 );
                                          
                                          String strRidk = (String) request.getAttribute( "CmdAsstReqId" );
                                          
                                          // The command assistance link appears when it is forced
                                          // by request attribute, or when the session and request
                                          // id are recorded as instrumented. The request
                                          // attributes are removed afterwards so that later
                                          // includes do not show it again.
                                          if( ( "true".equals( (String) request.getAttribute( "CmdAsstForceLink" ) ) ) || ( strRidk != null && CommandAssistance.isRequestInstrumented( request.getSession().getId(), strRidk ) ) )
                                          {
                                            
                                            session.setAttribute( "lastCARequest", strRidk );
                                            
                                            User user = (User) session.getAttribute( "user" );
                                            
                                            String userId = user.getUserID();
                                            
                                            try
                                            {
                                              
                                              // If encoding fails, the raw id is kept and the
                                              // error is printed. The replacements below still run
                                              // in either case.
                                              userId = URLEncoder.encode( userId, "UTF-8" );
                                              
                                            }
                                            catch( Exception ex )
                                            {
                                              
                                              System.out.println( ex.toString() );
                                              
                                            }
                                            // URL encoding leaves '.' and '*' alone and turns
                                            // spaces into '+'. These are rewritten as %2E, %2A and
                                            // %20, and then every '%' becomes '_'. Example: "a.b
                                            // c" becomes "a_2Eb_20c". The result is used in a
                                            // window name, so it keeps only word characters.
                                            userId = userId.replace( ".", "%2E" );
                                            
                                            userId = userId.replace( "*", "%2A" );
                                            
                                            userId = userId.replace( "+", "%20" );
                                            
                                            userId = userId.replace( "%", "_" );
                                            
                                            out.write( text120 );
                                            
                                            if( _jspx_meth_bean_message_24( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text121 );
                                            
                                            out.print( userId );
                                            
                                            out.write( text122 );
                                            
                                            if( _jspx_meth_bean_message_25( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text123 );
                                            
                                            request.removeAttribute( "CmdAsstReqId" );
                                            
                                            request.removeAttribute( "CmdAsstForceLink" );
                                            
                                          }
                                          
                                          out.write( text119 );
                                          
                                          out.write( text1 );
                                          
                                          out.write( text2 );
                                          
                                          WASProduct wasProduct = new WASProduct();
                                          
                                          String wasVersion = null;
                                          
                                          // Any installation without Base is also reported as
                                          // "ND".
                                          if( wasProduct.productPresent( "ND" ) )
                                          {
                                            
                                            wasVersion = "ND";
                                            
                                          }
                                          else if( wasProduct.productPresent( "BASE" ) )
                                          {
                                            
                                            wasVersion = "BASE";
                                            
                                          }
                                          else
                                          {
                                            
                                            wasVersion = "ND";
                                            
                                          }
                                          
                                          Boolean extconn = new Boolean( "false" );
                                          
                                          session.setAttribute( "externalConnection", extconn );
                                          
                                          if( session.getAttribute( "externalConnection" ) != null )
                                          {
                                            
                                            extconn = (Boolean) session.getAttribute( "externalConnection" );
                                            
                                          }
                                          
                                          if( ( extconn.booleanValue() ) )
                                          {
                                            
                                            out.write( text124 );
                                            
                                            if( _jspx_meth_bean_message_26( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text125 );
                                            
                                            if( ( launchedTask.booleanValue() && portletCompatible.booleanValue() ) )
                                            {
                                              
                                              out.write( text126 );
                                              
                                            }
                                            else
                                            {
                                              
                                              out.write( text127 );
                                              
                                            }
                                            
                                            out.write( text128 );
                                            
                                            out.print( fieldHelpLink );
                                            
                                            out.write( text129 );
                                            
                                            out.print( wasVersion );
                                            
                                            out.write( text130 );
                                            
                                            out.print( fieldHelpLink );
                                            
                                            out.write( text131 );
                                            
                                            out.print( wasVersion );
                                            
                                            out.write( text132 );
                                            
                                            out.print( request.getContextPath() );
                                            
                                            out.write( text133 );
                                            
                                            if( _jspx_meth_bean_message_27( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text134 );
                                            
                                            if( _jspx_meth_bean_message_28( tagMap, _jspx_th_html_form_0, context ) )
                                              return;
                                            
                                            out.write( text135 );
                                            
                                            out.print( request.getContextPath() );
                                            
                                            out.write( text136 );
                                            
                                          }
                                          
                                          out.write( text137 );
                                          
                                        }
                                        
                                        out.write( text2 );
                                        
                                        out.write( text138 );
                                        
                                      }
                                      catch( Exception m )
                                      {
                                        
                                        System.out.println( new StringBuffer( "Caught Exception" ).append( m.toString() ).toString() );
                                        
                                        m.printStackTrace();
                                        
                                      }
                                      out.write( text139 );
                                      
                                      out.write( text140 );
                                      
                                      out.write( text141 );
                                      
                                      // The form body is written once unless the form tag returns
                                      // EVAL_BODY_AGAIN.
                                      int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
                                      
                                      if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                        
                                        break;
                                      
                                    } while( true );
                                    
                                  }
                                  
                                  if( _jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE )
                                    return;
                                  
                                  out.write( text142 );
                                  
                                  int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
                                  
                                  if( evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN )
                                    
                                    break;
                                  
                                } while( true );
                                
                              }
                              
                              if( _jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE )
                                return;
                              
                              out.write( text1 );
                              
                              return;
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
    }
    catch( Throwable t )
    {
      
      // SkipPageException means a tag asked for the rest of the page to be dropped. It is not an
      // error, so the buffer is kept and no error page is shown.
      if( !( t instanceof SkipPageException ) )
      {
        
        JspWriter out = pageOut;
        
        // Output still in the buffer is thrown away before the error page is rendered, so a
        // half-built page does not reach the client. If the buffer has already been flushed, only
        // the error handling remains.
        if( out != null && out.getBufferSize() != 0 ) out.clearBuffer();
        
        if( context != null ) context.handlePageException( t );
        
      }
      else if( t instanceof WsSkipPageException )
        
        ( (WsSkipPageException) t ).printStackTraceIfTraceEnabled();
    }
    finally
    {
      // The page context is released even on an early return or an exception. Without this, the
      // factory's pooled contexts would leak.
      if( factory != null ) factory.releasePageContext( context );
      
      // Handlers taken out in initTaglibLookup go back to the request here, after every path
      // through the page. The keys used here must match those used in initTaglibLookup exactly.
      cleanupTaglibLookup( request, tagMap );
    }
  }
  
  /**
   * Gets one handler per distinct tag configuration and keys it by its local variable name.
   * Several tag uses share one handler. For example, every Struts button here uses
   * "_jspx_th_html_button_0", and every options list uses "_jspx_th_html_options_0".
   */
  private HashMap initTaglibLookup( HttpServletRequest request )
  {
    HashMap tagMap = new HashMap();
    tagMap.put( "_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler( request,"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809","org.apache.struts.taglib.tiles.UseAttributeTag") );
    tagMap.put( "_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler( request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag") );
    tagMap.put( "_jspx_th_tiles_useAttribute_2", (UseAttributeTag) getTagHandler( request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168","org.apache.struts.taglib.tiles.UseAttributeTag") );
    tagMap.put( "_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler( request,"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119","com.ibm.ws.console.taglib.common.DetectLocaleTag") );
    tagMap.put( "_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag) getTagHandler( request,"com.ibm.ws.console.taglib.common.PluginInformationTag_721785107","com.ibm.ws.console.taglib.common.PluginInformationTag") );
    tagMap.put( "_jspx_th_html_html_0", (HtmlTag) getTagHandler( request,"org.apache.struts.taglib.html.HtmlTag_1070367944","org.apache.struts.taglib.html.HtmlTag") );
    tagMap.put( "_jspx_th_html_form_0", (FormTag) getTagHandler( request,"org.apache.struts.taglib.html.FormTag_388167000","org.apache.struts.taglib.html.FormTag") );
    tagMap.put( "_jspx_th_bean_message_0", (MessageTag) getTagHandler( request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag") );
    tagMap.put( "_jspx_th_bean_message_1", (MessageTag) getTagHandler( request,"org.apache.struts.taglib.bean.MessageTag_-233276937","org.apache.struts.taglib.bean.MessageTag") );
    tagMap.put( "_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler( request,"com.ibm.ws.console.taglib.common.InfoTag_369059331","com.ibm.ws.console.taglib.common.InfoTag") );
    tagMap.put( "_jspx_th_ibmcommon_errors_0", (ErrorsTag) getTagHandler( request,"com.ibm.ws.console.taglib.common.ErrorsTag_855270119","com.ibm.ws.console.taglib.common.ErrorsTag") );
    tagMap.put( "_jspx_th_bean_message_2", (MessageTag) getTagHandler( request,"org.apache.struts.taglib.bean.MessageTag_1104509987","org.apache.struts.taglib.bean.MessageTag") );
    tagMap.put( "_jspx_th_html_select_0", (SelectTag) getTagHandler( request,"org.apache.struts.taglib.html.SelectTag_1236227200","org.apache.struts.taglib.html.SelectTag") );
    tagMap.put( "_jspx_th_html_options_0", (OptionsTag) getTagHandler( request,"org.apache.struts.taglib.html.OptionsTag_-1593085907","org.apache.struts.taglib.html.OptionsTag") );
    tagMap.put( "_jspx_th_html_select_1", (SelectTag) getTagHandler( request,"org.apache.struts.taglib.html.SelectTag_1556003137","org.apache.struts.taglib.html.SelectTag") );
    tagMap.put( "_jspx_th_html_select_2", (SelectTag) getTagHandler( request,"org.apache.struts.taglib.html.SelectTag_1094436003","org.apache.struts.taglib.html.SelectTag") );
    tagMap.put( "_jspx_th_html_button_0", (ButtonTag) getTagHandler( request,"org.apache.struts.taglib.html.ButtonTag_690646808","org.apache.struts.taglib.html.ButtonTag") );
    tagMap.put( "_jspx_th_html_text_0", (TextTag) getTagHandler( request,"org.apache.struts.taglib.html.TextTag_2113771197","org.apache.struts.taglib.html.TextTag") );
    tagMap.put( "_jspx_th_html_hidden_0", (HiddenTag) getTagHandler( request,"org.apache.struts.taglib.html.HiddenTag_-1037958468","org.apache.struts.taglib.html.HiddenTag") );
    return tagMap;
  }
  
  /**
   * Returns each handler under the same request key it was obtained with, so it can be reused. The
   * key and map-name pairs must stay in step with initTaglibLookup.
   */
  private void cleanupTaglibLookup( HttpServletRequest request, HashMap tagMap )
  {
    putTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_1" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) tagMap.get( "_jspx_th_tiles_useAttribute_2" ) );
    
    putTagHandler( request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag) tagMap.get( "_jspx_th_ibmcommon_detectLocale_0" ) );
    
    putTagHandler( request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag) tagMap.get( "_jspx_th_ibmcommon_setPluginInformation_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (HtmlTag) tagMap.get( "_jspx_th_html_html_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag) tagMap.get( "_jspx_th_html_form_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) tagMap.get( "_jspx_th_bean_message_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag) tagMap.get( "_jspx_th_bean_message_1" ) );
    
    putTagHandler( request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag) tagMap.get( "_jspx_th_ibmcommon_info_0" ) );
    
    putTagHandler( request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag) tagMap.get( "_jspx_th_ibmcommon_errors_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_1104509987", (MessageTag) tagMap.get( "_jspx_th_bean_message_2" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.SelectTag_1236227200", (SelectTag) tagMap.get( "_jspx_th_html_select_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag) tagMap.get( "_jspx_th_html_options_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.SelectTag_1556003137", (SelectTag) tagMap.get( "_jspx_th_html_select_1" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.SelectTag_1094436003", (SelectTag) tagMap.get( "_jspx_th_html_select_2" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag) tagMap.get( "_jspx_th_html_button_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.TextTag_2113771197", (TextTag) tagMap.get( "_jspx_th_html_text_0" ) );
    
    putTagHandler( request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", (HiddenTag) tagMap.get( "_jspx_th_html_hidden_0" ) );
    
  }
  
  /**
   * Each _jspx_meth_* helper configures and runs one tag. It returns true when the tag's end
   * returns SKIP_PAGE, and the caller then returns from the page.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0( HashMap tagMap, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) tagMap.get( "_jspx_th_ibmcommon_detectLocale_0" );
    
    _jspx_th_ibmcommon_detectLocale_0.setPageContext( context );
    
    _jspx_th_ibmcommon_detectLocale_0.setParent( null );
    
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    
    if( _jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_ibmcommon_setPluginInformation_0( HashMap tagMap, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) tagMap.get( "_jspx_th_ibmcommon_setPluginInformation_0" );
    
    _jspx_th_ibmcommon_setPluginInformation_0.setPageContext( context );
    
    _jspx_th_ibmcommon_setPluginInformation_0.setParent( null );
    
    // The plugin identifier for this page is fixed to the workclass console plugin, with an empty
    // context root.
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier( "com.ibm.ws.console.workclass" );
    
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot( "" );
    
    _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
    
    if( _jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_ibmcommon_detectLocale_1( HashMap tagMap, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) tagMap.get( "_jspx_th_ibmcommon_detectLocale_0" );
    
    _jspx_th_ibmcommon_detectLocale_0.setPageContext( context );
    
    _jspx_th_ibmcommon_detectLocale_0.setParent( null );
    
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    
    if( _jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_0( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_0 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_0.setPageContext( context );
    
    _jspx_th_bean_message_0.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_0.setKey( "portal.close.page" );
    
    _jspx_th_bean_message_0.doStartTag();
    
    if( _jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_1( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_1 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_1.setPageContext( context );
    
    _jspx_th_bean_message_1.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_1.setKey( "wsc.expand.collapse.alt" );
    
    _jspx_th_bean_message_1.doStartTag();
    
    if( _jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_ibmcommon_errors_0( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    ErrorsTag _jspx_th_ibmcommon_errors_0 = (ErrorsTag) tagMap.get( "_jspx_th_ibmcommon_errors_0" );
    
    _jspx_th_ibmcommon_errors_0.setPageContext( context );
    
    _jspx_th_ibmcommon_errors_0.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_ibmcommon_errors_0.doStartTag();
    
    if( _jspx_th_ibmcommon_errors_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_2( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_2 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_2.setPageContext( context );
    
    _jspx_th_bean_message_2.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_2.setKey( "policy.Mod" );
    
    _jspx_th_bean_message_2.doStartTag();
    
    if( _jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  /**
   * The options tags all share one pooled handler and differ only in the page-scope bean name they
   * list. That name must match an attribute set in _jspService.
   */
  private boolean _jspx_meth_html_options_0( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) tagMap.get( "_jspx_th_html_options_0" );
    
    _jspx_th_html_options_0.setPageContext( context );
    
    _jspx_th_html_options_0.setParent( (Tag) _jspx_th_html_select_0 );
    
    _jspx_th_html_options_0.setName( "modNamesBean" );
    
    _jspx_th_html_options_0.doStartTag();
    
    if( _jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_3( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_3 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_3.setPageContext( context );
    
    _jspx_th_bean_message_3.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_3.setKey( "workclass.methodcall.iiop" );
    
    _jspx_th_bean_message_3.doStartTag();
    
    if( _jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_options_1( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_1, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) tagMap.get( "_jspx_th_html_options_0" );
    
    _jspx_th_html_options_0.setPageContext( context );
    
    _jspx_th_html_options_0.setParent( (Tag) _jspx_th_html_select_1 );
    
    _jspx_th_html_options_0.setName( "jmsEJBNamesBean" );
    
    _jspx_th_html_options_0.doStartTag();
    
    if( _jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_options_2( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_2, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) tagMap.get( "_jspx_th_html_options_0" );
    
    _jspx_th_html_options_0.setPageContext( context );
    
    _jspx_th_html_options_0.setParent( (Tag) _jspx_th_html_select_2 );
    
    _jspx_th_html_options_0.setName( "methodNamesBean" );
    
    _jspx_th_html_options_0.doStartTag();
    
    if( _jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_options_3( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_3, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) tagMap.get( "_jspx_th_html_options_0" );
    
    _jspx_th_html_options_0.setPageContext( context );
    
    _jspx_th_html_options_0.setParent( (Tag) _jspx_th_html_select_3 );
    
    _jspx_th_html_options_0.setName( "availableNodesBean" );
    
    _jspx_th_html_options_0.doStartTag();
    
    if( _jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_9( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_9 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_9.setPageContext( context );
    
    _jspx_th_bean_message_9.setParent( (Tag) _jspx_th_html_button_0 );
    
    _jspx_th_bean_message_9.setKey( "workclass.button.add" );
    
    _jspx_th_bean_message_9.doStartTag();
    
    if( _jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_10( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_1, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_10 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_10.setPageContext( context );
    
    _jspx_th_bean_message_10.setParent( (Tag) _jspx_th_html_button_1 );
    
    _jspx_th_bean_message_10.setKey( "workclass.button.remove" );
    
    _jspx_th_bean_message_10.doStartTag();
    
    if( _jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_options_4( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_select_4, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    OptionsTag _jspx_th_html_options_0 = (OptionsTag) tagMap.get( "_jspx_th_html_options_0" );
    
    _jspx_th_html_options_0.setPageContext( context );
    
    _jspx_th_html_options_0.setParent( (Tag) _jspx_th_html_select_4 );
    
    _jspx_th_html_options_0.setName( "selectedNodesBean" );
    
    _jspx_th_html_options_0.doStartTag();
    
    if( _jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_text_0( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    TextTag _jspx_th_html_text_0 = (TextTag) tagMap.get( "_jspx_th_html_text_0" );
    
    _jspx_th_html_text_0.setPageContext( context );
    
    _jspx_th_html_text_0.setParent( (Tag) _jspx_th_html_form_0 );
    
    // The style id is set twice to the same value, so the second call has no effect on the result.
    _jspx_th_html_text_0.setProperty( "filterField" );
    
    _jspx_th_html_text_0.setStyleId( "filter" );
    
    _jspx_th_html_text_0.setStyle( "width:125px" );
    
    // Filtering input stays enabled whatever the filter checkbox state is. Only the method chooser
    // depends on that state.
    _jspx_th_html_text_0.setStyleId( "filter" );
    
    _jspx_th_html_text_0.setDisabled( false );
    
    _jspx_th_html_text_0.doStartTag();
    
    if( _jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_html_text_1( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    TextTag _jspx_th_html_text_1 = (TextTag) tagMap.get( "_jspx_th_html_text_0" );
    
    _jspx_th_html_text_1.setPageContext( context );
    
    _jspx_th_html_text_1.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_html_text_1.setProperty( "filterField2" );
    
    _jspx_th_html_text_1.setStyleId( "filter2" );
    
    _jspx_th_html_text_1.setStyle( "width:125px" );
    
    _jspx_th_html_text_1.setStyleId( "filter2" );
    
    _jspx_th_html_text_1.setDisabled( false );
    
    _jspx_th_html_text_1.doStartTag();
    
    if( _jspx_th_html_text_1.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_6( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_2, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_6 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_6.setPageContext( context );
    
    _jspx_th_bean_message_6.setParent( (Tag) _jspx_th_html_button_2 );
    
    _jspx_th_bean_message_6.setKey( "workclass.button.addFilter" );
    
    _jspx_th_bean_message_6.doStartTag();
    
    if( _jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_7( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_3, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_7 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_7.setPageContext( context );
    
    _jspx_th_bean_message_7.setParent( (Tag) _jspx_th_html_button_3 );
    
    _jspx_th_bean_message_7.setKey( "button.ok" );
    
    _jspx_th_bean_message_7.doStartTag();
    
    if( _jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_8( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_button_4, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_8 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_8.setPageContext( context );
    
    _jspx_th_bean_message_8.setParent( (Tag) _jspx_th_html_button_4 );
    
    _jspx_th_bean_message_8.setKey( "button.cancel" );
    
    _jspx_th_bean_message_8.doStartTag();
    
    if( _jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_16( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_16 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_16.setPageContext( context );
    
    _jspx_th_bean_message_16.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_16.setKey( "wsc.field.help.label" );
    
    _jspx_th_bean_message_16.doStartTag();
    
    if( _jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_17( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_17 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_17.setPageContext( context );
    
    _jspx_th_bean_message_17.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_17.setKey( "wsc.expand.collapse.alt" );
    
    _jspx_th_bean_message_17.doStartTag();
    
    if( _jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_18( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_18 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_18.setPageContext( context );
    
    _jspx_th_bean_message_18.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_18.setKey( "wsc.field.help.label.field" );
    
    _jspx_th_bean_message_18.doStartTag();
    
    if( _jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_19( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_19 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_19.setPageContext( context );
    
    _jspx_th_bean_message_19.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_19.setKey( "wsc.field.help.noinfo" );
    
    _jspx_th_bean_message_19.doStartTag();
    
    if( _jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_20( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_20 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_20.setPageContext( context );
    
    _jspx_th_bean_message_20.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_20.setKey( "wsc.field.help.label.page" );
    
    _jspx_th_bean_message_20.doStartTag();
    
    if( _jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_21( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_21 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_21.setPageContext( context );
    
    _jspx_th_bean_message_21.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_21.setKey( "wsc.field.help.suggested.resources" );
    
    _jspx_th_bean_message_21.doStartTag();
    
    if( _jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_24( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_24 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_24.setPageContext( context );
    
    _jspx_th_bean_message_24.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_24.setKey( "commandassistance.link.header" );
    
    _jspx_th_bean_message_24.doStartTag();
    
    if( _jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_25( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_25 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_25.setPageContext( context );
    
    _jspx_th_bean_message_25.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_25.setKey( "commandassistance.link" );
    
    _jspx_th_bean_message_25.doStartTag();
    
    if( _jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_26( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_26 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_26.setPageContext( context );
    
    _jspx_th_bean_message_26.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_26.setKey( "wsc.field.help.label.tasks" );
    
    _jspx_th_bean_message_26.doStartTag();
    
    if( _jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_27( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_27 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_27.setPageContext( context );
    
    _jspx_th_bean_message_27.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_27.setKey( "wsc.expand.collapse.alt" );
    
    _jspx_th_bean_message_27.doStartTag();
    
    if( _jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
  
  private boolean _jspx_meth_bean_message_28( HashMap tagMap, javax.servlet.jsp.tagext.JspTag _jspx_th_html_form_0, PageContext context )
    throws Throwable
  {
    JspWriter out = context.getOut();
    
    MessageTag _jspx_th_bean_message_28 = (MessageTag) tagMap.get( "_jspx_th_bean_message_0" );
    
    _jspx_th_bean_message_28.setPageContext( context );
    
    _jspx_th_bean_message_28.setParent( (Tag) _jspx_th_html_form_0 );
    
    _jspx_th_bean_message_28.setKey( "wsc.field.help.tasks.link" );
    
    _jspx_th_bean_message_28.doStartTag();
    
    if( _jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE )
      
      return true;
    
    return false;
    
  }
}
