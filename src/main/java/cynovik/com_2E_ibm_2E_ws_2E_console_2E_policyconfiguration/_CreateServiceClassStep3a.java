/*
 * Renders a page of a service class wizard that lists transport chain names in a multi-select box
 * with add, remove and modify buttons, whose JavaScript sends the browser back to
 * CreateServiceClassStep3.do with the chosen names. _jspService writes fixed HTML and script
 * chunks in order, reads the descImage tile attribute and splits plugin settings off it, then
 * takes the wizard form from the session and publishes its chain names, plus a default name, as
 * the page bean selectedNodesBean that the options tag lists. Tag handlers are fetched into a
 * per-request map by initTaglibLookup, driven by the _jspx_meth_ helpers in output order, and
 * handed back by cleanupTaglibLookup in the finally block. Each helper returns true when its tag
 * ends the page, and every caller then returns at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.CreateServiceClassStep1Form;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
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
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

    /**
     * Servlet for the page; every field is static, so each request works only with its own locals
     * and the handler map built for it.
     */
    public final class _CreateServiceClassStep3a extends HttpJspBase
      implements JspClassInformation {

    /**
     * Paths of the five tag library descriptors the page uses, returned by getDependants; each
     * entry appends '^'-separated fields to the path.
     */
    private static String[] _jspx_dependants = new String[5];
    static {
      _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
      _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
      _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
     }

    public String[] getDependants() {
       return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    private static String _jspx_classVersion = new String("unknown");

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    private static boolean _jspx_isDebugClassFile = false;
      
    /**
     * Fixed text chunks written between tag outputs. Their numbers do not give the output order;
     * the sequence of write calls does, and some chunks, such as _jsp_string1, _jsp_string10 and
     * _jsp_string13, are written more than once.
     */
    private static final char _jsp_string1[] = "\n".toCharArray();
    private static final char _jsp_string4[] = "\n\n\n".toCharArray();
    private static final char _jsp_string13[] = "\n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t<br>\n\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string6[] = "'>\n            \t".toCharArray();
    private static final char _jsp_string10[] = "\n\t\t\t\t\t\t".toCharArray();
    /**
     * Opens the outer table and stops inside a label's title attribute, which the first message
     * fills; _jsp_string6 closes that attribute, so the second message becomes the visible label
     * text.
     */
    private static final char _jsp_string5[] = "\n\n\n\n\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\t\t<tr>\n    \t\t<td class=\"table-text\" valign=\"top\">\n    \t\t\t<label title='".toCharArray();
    /**
     * Opens an HTML comment; _jsp_string16 starts with the closing -->, so whatever is written
     * between the two reaches the browser inside the comment and is not displayed.
     */
    private static final char _jsp_string15[] = "<!--".toCharArray();
    private static final char _jsp_string16[] = "-->\n\t\t\t\t\t\t\n\t\t\t\t\t</td>\t\t\n\t\t\t\t</tr>\n\t\t\t</table>\n\t\t</tr>\n\n        \n\t</table>\n\n ".toCharArray();
    /**
     * Ends inside the table cell that holds the select list, which _jspx_meth_html_select_0 writes
     * next.
     */
    private static final char _jsp_string8[] = " \n\t\t\t\t\t\t</span>\n\t\t\t\t\t</td>\n\t\t\t\t\t\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t<td align=\"center\" rowspan=2 valign=\"top\" class=\"table-text\" width=\"35%\">\n\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string14[] = "\n\t\t\t\t\t\t\t ".toCharArray();
    private static final char _jsp_string9[] = "\n\t\t\t\t\t\t\t".toCharArray();
    /**
     * initVars binds currentNodes to the first field named notUsed of the first form on the page, so
     * the select written by _jspx_meth_html_select_0 must stay ahead of the notUsed buttons.
     * removeClicked joins the selected values with ";;" and drops the leading pair: values "a" and
     * "b" give ";;a;;b", then "a;;b". modifyClicked navigates only when exactly one option is
     * selected. addClicked ignores its argument.
     */
    private static final char _jsp_string3[] = "\n\n<script language=\"JavaScript\">\nvar changing = false;\nvar selectedCurrentNodes; // array of currently selected member nodes \nvar currentNodes;\nvar outputField;\nvar inited = false;\nvar originalOutputField;\nvar originalNodes;  //this is an array of all the nodes originally in either box\n\n\nfunction addClicked(optionsToAdd) {\n\twindow.location = \"/ibm/console/CreateServiceClassStep3.do?&AddClicked=true\";\t\n}\n\nfunction removeClicked(optionsToRemove) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\twindow.location = \"/ibm/console/CreateServiceClassStep3.do?&RemoveClicked=true\" + \"&StringToRemove=\" + encodeURIComponent(optionsToRemoveString);\t\n\t}\n}\n\nfunction modifyClicked(optionsToModify) {\n\tif (optionsToModify.length == 1) {\n\t\tvar optionsToModifyString = optionsToModify[0].value;\n\t\twindow.location = \"/ibm/console/CreateServiceClassStep3.do?&ModifyClicked=true\" + \"&StringToModify=\" + encodeURIComponent(optionsToModifyString);\t\n\t}\n}\n\nfunction initVars(){\n\tif (inited){\n\t\treturn;\n\t}\n\t\n\tchanging = false;\n\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\toriginalNodes = new Array();\t\t\t\t\t\t\t\n\tcurrentNodes = document.forms[0].notUsed[0];\n\t\n\tinited=true;\n}\n\n/*\nThis function sets the global selectedAvailableNodes array to correspond with the selected \nobjects in the box represented by \"nodeList\" (either currentNodes or availNodes)\n*/\nfunction setSelectedNodes(nodeList, selectObject){\n\tchanging = true;\n\tempty(nodeList);\n\tvar numSelected = 0;\t\n\tvar itemSelected;\n\tif (selectObject.selectedIndex != -1){\n\t\tvar index=0;\n\t\tvar str;\n\t\tfor (var x = 0; x < selectObject.options.length; x++) {\n\t\t\tif (selectObject.options[x].selected){\t\t\t\t\n\t\t\t\tnodeList[index++] = selectObject.options[x]; //copy a reference to this field into our list of selected Options\n\t\t\t\titemSelected = selectObject.options[x].value;\n\t\t\t\tnumSelected = numSelected + 1;\n\t\t\t}\t\t\t\t\n\t\t}\t\t\n\t}\t\n\tvar tempString=\"\";\n\tfirst = true;\n\tfor (var y = 0; y < nodeList.length; y++){\n\t\tif (!first){\n\t\t\ttempString += \"!\";\t\t\t\n\t\t}\n\t\ttempString += nodeList[y].value;\n\t\tfirst = false;\n\t}\t\n\n\tchanging = false;\n\n}\n\n//this function removes all elements from the array \"nodeList\"\nfunction empty(nodeList){\n\twhile (nodeList.length > 0){\n\t\tnodeList.pop();\n\t}\n}\n\n\n//optionsList: options array from a select object which will be emptied, and repopulated according to \"stringValue\"\n//stringValue: \"!\" tokenized string of values which correspond to the nodes which will be placed in \"optionsList\"\nfunction setOptionsList(optionsList, stringValue){\n\toptionsList.length = 0;\n\tvar tokens = stringValue.split(\"!\");\n\tfor (var a = 0; a < tokens.length; a++){\n\t\tif (tokens[a].length > 0)\n\t\t\toptionsList[optionsList.length] = new Option(tokens[a], tokens[a], false, false);\t\t\t\n\t}\n}\n\n</script>\n\n\n".toCharArray();
    private static final char _jsp_string7[] = "\n            \t</label>\n    \t\t<br>\n\t    \t<br>\n    \t\t</td>\n        </tr>\n        <tr>\n\t\t\t<td class=\"table-text\">\n\t\t\t<table>\n\t\t\t\t<tr>\n\t\t\t\t\t<td align=\"center\" valign=\"top\" colspan=1>\n\t\t\t\t\t\t<span class=\"table-text\"> ".toCharArray();
    /**
     * Closes the list cell and opens the centred column that holds the buttons.
     */
    private static final char _jsp_string11[] = "\n\t\t\t\t\t</td>\n                    <td class=\"table-text\" align=\"center\" valign=\"middle\" cellpadding=\"10\" width=\"30%\">\n\t\t\t\t\t\t".toCharArray();
    private static final char _jsp_string2[] = "\n\n".toCharArray();
    private static final char _jsp_string12[] = " \n\t\t\t\t\t\t".toCharArray();


    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Writes the page in output order. The form lookup and the default-name step run outside the
     * inner try, so a failure there goes to the outer catch and the error page, while an Exception
     * in the tag section from _jsp_string5 on is only printed and the response ends where it
     * stopped.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

     JspFactory _jspxFactory = null;
     javax.servlet.jsp.PageContext pageContext = null;
     javax.servlet.jsp.JspWriter topOut = null;
     HttpSession session = null;
     javax.servlet.jsp.PageContext _jspx_page_context = null;

      // The handlers are taken before the try so that the finally block can return them even when
      // page setup fails.
      HashMap _jspx_th_map = initTaglibLookup(request);

    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Error page /error.jsp, session required, 8192-character buffer, auto-flush on. The buffer
      // lets the outer catch discard output written so far before the error page is shown.
      pageContext = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
	  _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // The session is needed below to read the wizard form; passing true for the session flag
      // makes the page context supply one.
      session = pageContext.getSession();
      javax.servlet.jsp.JspWriter out = pageContext.getOut();
      topOut = out;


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
      out.write(_jsp_string1);

String descImage;

      out.write(_jsp_string2);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("descImage");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      // useAttribute copies the tile attribute descImage into page scope as a String, which
      // findAttribute reads back just below.
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE from any tag ends the request here; the return still runs the finally block, so
      // handlers are handed back.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      // findAttribute searches page, request, session and application scope in that order and
      // returns null when no scope holds the name.
      descImage = (java.lang.String) pageContext.findAttribute("descImage");
      // Writes the client script with the list and button handlers; it must be in the page before
      // the select and buttons that call it.
      out.write(_jsp_string3);
       
// Splits plugin settings off descImage. When pluginId= is present, everything after its 9
// characters becomes pluginId and descImage keeps only the text before it, or becomes empty when
// the marker starts the string; pluginContextRoot= is looked for only when pluginId= is absent.
// Example: "pic.gifpluginId=abc" gives pluginId "abc" and descImage "pic.gif".
String pluginId=""; 
String pluginContextRoot="";
if(descImage != "") {
	int first = descImage.indexOf("pluginId=");
	
	if(first >=0) {
	pluginId = descImage.substring(first+9);
	if(first!=0){   
		descImage = descImage.substring(0, first);
	}else{
	         descImage = "";
	}
	
	}else {
  	
		// The marker is 18 characters long. Example: "pluginContextRoot=/ctx" has it at index 0,
		// so pluginContextRoot becomes "/ctx" and descImage becomes empty.
		int firstURL = descImage.indexOf("pluginContextRoot=");
		if(firstURL >=0) {
	    
       pluginContextRoot = descImage.substring(firstURL+18);		     
 	   	if(firstURL!=0){   
	    	  descImage = descImage.substring(0, firstURL);
		}else{
	          descImage = "";
		}
     }
	
	}	
}

      out.write(_jsp_string1);
      //  ibmcommon:setPluginInformation
      com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (com.ibm.ws.console.taglib.common.PluginInformationTag)_jspx_th_map.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      // Both values stay empty strings when descImage carried neither marker.
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
      _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_string1);
      // Runs the locale tag; a true result means that tag ended the page.
      if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string1);

String transportChainRef = "";

String detailKey = "CreateServiceClassStep1Form.detail." + "membership";

      out.write(_jsp_string4);

// Precondition: the session holds the form under CreateServiceClassStep3Form. If it is absent, the
// getTCNames call throws a NullPointerException outside the inner try, and the outer catch sends
// the request to the error page.
CreateServiceClassStep1Form createServiceStep3Form = (CreateServiceClassStep1Form) session.getAttribute("CreateServiceClassStep3Form");

Collection transportChainNodes = (Collection)createServiceStep3Form.getTCNames();

// transportChainNodesTemp refers to the same collection object as transportChainNodes, so the add
// below changes the collection that getTCNames returned rather than a separate list.
Collection transportChainNodesTemp = transportChainNodes;
// Adds the default chain name for this service class, once: the step is shown again after each
// add or remove. A form name of "Gold" adds "Default_TC_Gold".
if (!transportChainNodesTemp.contains("Default_TC_" + createServiceStep3Form.getName()))
transportChainNodesTemp.add("Default_TC_" + createServiceStep3Form.getName());
transportChainNodes = transportChainNodesTemp;

// refId fills {0} of the serviceclass.details.membersOf message written below.
String refId = createServiceStep3Form.getRefId();

  // The options tag is given this same bean name and lists each element of the collection as an
  // option, so the two names must stay equal.
  String selectedNodesBeanName="selectedNodesBean";


 //Our java beans that hold the currently selected nodes
 pageContext.setAttribute(selectedNodesBeanName, transportChainNodes);

      // Exceptions in the tag section are printed to standard output and end the response without
      // the error page; an Error or other Throwable that is not an Exception still reaches the
      // outer catch.
      try {
      out.write(_jsp_string5);
      // This message fills the title attribute that _jsp_string5 leaves open.
      if (_jspx_meth_bean_message_0(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string6);
      if (_jspx_meth_bean_message_1(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string7);
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_map.get("_jspx_th_bean_message_1");
      // The handler stored under _jspx_th_bean_message_1 is used only here; the two earlier
      // messages both ran on the _jspx_th_bean_message_0 handler, one after the other.
      _jspx_th_bean_message_2.setPageContext(pageContext);
      _jspx_th_bean_message_2.setParent(null);
      _jspx_th_bean_message_2.setKey("serviceclass.details.membersOf");
      // Struts substitutes this value for {0} in the message text.
      _jspx_th_bean_message_2.setArg0(refId);
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_string8);
      // Writes the list of chain names, with options taken from selectedNodesBean.
      if (_jspx_meth_html_select_0(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string11);
      // Add button; _jsp_string13 after it and after the remove button puts two line breaks
      // between the buttons.
      if (_jspx_meth_html_button_0(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string13);
      if (_jspx_meth_html_button_1(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string13);
      // The modify button is written between the <!-- of _jsp_string15 and the --> that opens
      // _jsp_string16, so its markup sits inside an HTML comment and the browser does not display
      // it.
      out.write(_jsp_string15);
      if (_jspx_meth_html_button_2(_jspx_th_map, _jspx_page_context))
        return;
      out.write(_jsp_string16);
      } catch (Exception e) {
        System.out.println("Caught Exception");
        e.printStackTrace();
        return;
      }
    } catch (Throwable t) {
     // A SkipPageException means a tag asked to stop the page, so it is not treated as an error.
     // Any other Throwable first clears the buffered output, so the error page does not follow
     // half-written HTML, then goes to handlePageException, which passes it to /error.jsp.
     if (!(t instanceof SkipPageException)){
       javax.servlet.jsp.JspWriter out = topOut;
       if (out != null && out.getBufferSize() != 0)
         out.clearBuffer();
       if (pageContext != null) pageContext.handlePageException(t);
     } else {
       if (t instanceof WsSkipPageException) {
         WsSkipPageException jpte = (WsSkipPageException)t;
         jpte.printStackTraceIfTraceEnabled();
       }
     }
   } finally {
     // Releasing the page context and returning the handlers happen on every exit, including the
     // early returns for SKIP_PAGE.
     if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
     cleanupTaglibLookup(request, _jspx_th_map);
   }
  }
  /**
   * Builds the per-request map from a fixed key per tag to a handler obtained through
   * getTagHandler under a class-specific name, nine entries in all. Helpers look their handler up
   * by key, and some tags share one entry: both bean_message_0 and bean_message_1 run on
   * _jspx_th_bean_message_0, as do the three button labels.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_map = new HashMap(); 
    _jspx_th_map.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_map.put("_jspx_th_ibmcommon_setPluginInformation_0", (com.ibm.ws.console.taglib.common.PluginInformationTag) getTagHandler(request,"com.ibm.ws.console.taglib.common.PluginInformationTag_721785107","com.ibm.ws.console.taglib.common.PluginInformationTag"));
    _jspx_th_map.put("_jspx_th_ibmcommon_detectLocale_0", (com.ibm.ws.console.taglib.common.DetectLocaleTag) getTagHandler(request,"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119","com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    _jspx_th_map.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_map.put("_jspx_th_bean_message_1", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-233276937","org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_map.put("_jspx_th_html_select_0", (org.apache.struts.taglib.html.SelectTag) getTagHandler(request,"org.apache.struts.taglib.html.SelectTag_1990491390","org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_map.put("_jspx_th_html_options_0", (org.apache.struts.taglib.html.OptionsTag) getTagHandler(request,"org.apache.struts.taglib.html.OptionsTag_-1593085907","org.apache.struts.taglib.html.OptionsTag"));
    _jspx_th_map.put("_jspx_th_html_button_0", (org.apache.struts.taglib.html.ButtonTag) getTagHandler(request,"org.apache.struts.taglib.html.ButtonTag_690646808","org.apache.struts.taglib.html.ButtonTag"));
    _jspx_th_map.put("_jspx_th_html_button_1", (org.apache.struts.taglib.html.ButtonTag) getTagHandler(request,"org.apache.struts.taglib.html.ButtonTag_2049004587","org.apache.struts.taglib.html.ButtonTag"));
    return _jspx_th_map;
  }
  /**
   * Hands each handler back through putTagHandler under the same name it was fetched with in
   * initTaglibLookup; the two name lists must stay in step whenever a tag entry is added or
   * removed.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap handlers)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)handlers.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)handlers.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)handlers.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)handlers.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag)handlers.get("_jspx_th_bean_message_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1990491390", (SelectTag)handlers.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag)handlers.get("_jspx_th_html_options_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag)handlers.get("_jspx_th_html_button_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_2049004587", (ButtonTag)handlers.get("_jspx_th_html_button_1"));
  }
  /**
   * Each _jspx_meth_ helper follows one pattern: fetch its handler from the map, set page context,
   * parent and attributes, run doStartTag and doEndTag, and return true only when doEndTag returns
   * SKIP_PAGE. The locale tag sets no attributes and has no parent.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  ibmcommon:detectLocale
    com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_th_map.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(_jspx_page_context);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Its text lands in the label's title attribute, so it shows as the label's tooltip rather than
   * in the body text.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.wizard.membershipinstruction");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Runs on the same handler entry as _jspx_meth_bean_message_0; that tag has ended before this
   * one starts, and the key is set again before doStartTag, so the new key is the one written.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("serviceclass.detail.membershipdescription");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Nested in the select, with the select handler as parent. With only a name set, the Struts
   * options tag treats the page bean selectedNodesBean itself as the collection, using each
   * element as both value and label; an empty collection writes no options.
   */
  private boolean _jspx_meth_html_options_0(HashMap _jspx_th_map, JspTag _jspx_th_html_select_0, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  html:options
    org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag) _jspx_th_map.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(_jspx_page_context);
    _jspx_th_html_options_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    _jspx_th_html_options_0.setName("selectedNodesBean");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }


  /**
   * Multi-select list ten rows tall, named notUsed; each change reruns initVars and copies the
   * selected options into selectedCurrentNodes. When doStartTag asks for buffering, body output
   * goes to a pushed BodyContent until popBody, and the body repeats while doAfterBody returns
   * EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_html_select_0(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  html:select
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag) _jspx_th_map.get("_jspx_th_html_select_0");
    _jspx_th_html_select_0.setPageContext(_jspx_page_context);
    _jspx_th_html_select_0.setParent(null);
    _jspx_th_html_select_0.setMultiple("true");
    _jspx_th_html_select_0.setSize("10");
    _jspx_th_html_select_0.setProperty("notUsed");
    _jspx_th_html_select_0.setOnchange("initVars();setSelectedNodes(selectedCurrentNodes, currentNodes)");
    _jspx_th_html_select_0.setStyle("width:200px;");
    int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    // On SKIP_BODY the options tag never runs and only doEndTag follows.
    if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
      // a buffered body goes into its own body content
      if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_select_0.setBodyContent((BodyContent) out);
        _jspx_th_html_select_0.doInitBody();
      }
      do {
        out.write(_jsp_string9);
        if (_jspx_meth_html_options_0(_jspx_th_map, _jspx_th_html_select_0, _jspx_page_context))
          return true;
        out.write(_jsp_string10);
        int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
        // Any other result from doAfterBody ends the body loop; the select writes its closing
        // markup in doEndTag.
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody restores the writer that was current before pushBody, so it runs only on the path
      // that pushed a body.
      if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the add button, written into the button's body; it runs on the handler stored under
   * _jspx_th_bean_message_0, like the other button labels.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_map, JspTag _jspx_th_html_button_0, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_0);
    _jspx_th_bean_message_2.setKey("serviceclass.button.add");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Add button with style class buttons and id other; its label comes from
   * _jspx_meth_bean_message_2 through the same body loop as the select.
   */
  private boolean _jspx_meth_html_button_0(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
    _jspx_th_html_button_0.setPageContext(_jspx_page_context);
    _jspx_th_html_button_0.setParent(null);
    _jspx_th_html_button_0.setStyleClass("buttons");
    _jspx_th_html_button_0.setProperty("notUsed");
    _jspx_th_html_button_0.setOnclick("initVars();addClicked(selectedCurrentNodes)");
    _jspx_th_html_button_0.setStyleId("other");
    int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
    if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_button_0.setBodyContent((BodyContent) out);
        _jspx_th_html_button_0.doInitBody();
      }
      do {
        out.write(_jsp_string9);
        if (_jspx_meth_bean_message_2(_jspx_th_map, _jspx_th_html_button_0, _jspx_page_context))
          return true;
        out.write(_jsp_string12);
        int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the remove button, again on the _jspx_th_bean_message_0 handler, whose earlier uses
   * have all ended.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_map, JspTag _jspx_th_html_button_1, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_1);
    _jspx_th_bean_message_3.setKey("serviceclass.button.remove");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Remove button; it runs on the handler stored under _jspx_th_html_button_0, which the add
   * button has finished with, and passes the selected options to removeClicked.
   */
  private boolean _jspx_meth_html_button_1(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_1 = (org.apache.struts.taglib.html.ButtonTag) _jspx_th_map.get("_jspx_th_html_button_0");
    _jspx_th_html_button_1.setPageContext(_jspx_page_context);
    _jspx_th_html_button_1.setParent(null);
    _jspx_th_html_button_1.setStyleClass("buttons");
    _jspx_th_html_button_1.setProperty("notUsed");
    _jspx_th_html_button_1.setOnclick("initVars();removeClicked(selectedCurrentNodes)");
    _jspx_th_html_button_1.setStyleId("other");
    int _jspx_eval_html_button_1 = _jspx_th_html_button_1.doStartTag();
    if (_jspx_eval_html_button_1 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_button_1.setBodyContent((BodyContent) out);
        _jspx_th_html_button_1.doInitBody();
      }
      do {
        out.write(_jsp_string14);
        if (_jspx_meth_bean_message_3(_jspx_th_map, _jspx_th_html_button_1, _jspx_page_context))
          return true;
        out.write(_jsp_string10);
        int evalDoAfterBody = _jspx_th_html_button_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_button_1 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_html_button_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Label for the modify button; since the button sits inside the HTML comment, the browser shows
   * neither the button nor this text.
   */
  private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_map, JspTag _jspx_th_html_button_2, PageContext _jspx_page_context)
    throws Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_button_2);
    _jspx_th_bean_message_4.setKey("serviceclass.button.modify");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Modify button; it runs on the handler stored under _jspx_th_html_button_1, as the map holds no
   * entry for a third button, and it sets no style id here. Its click passes the selected options
   * to modifyClicked.
   */
  private boolean _jspx_meth_html_button_2(HashMap _jspx_th_map, PageContext _jspx_page_context)
    throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    //  html:button
    org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_2 = (org.apache.struts.taglib.html.ButtonTag) _jspx_th_map.get("_jspx_th_html_button_1");
    _jspx_th_html_button_2.setPageContext(_jspx_page_context);
    _jspx_th_html_button_2.setParent(null);
    _jspx_th_html_button_2.setStyleClass("buttons");
    _jspx_th_html_button_2.setProperty("notUsed");
    _jspx_th_html_button_2.setOnclick("initVars();modifyClicked(selectedCurrentNodes)");
    int _jspx_eval_html_button_2 = _jspx_th_html_button_2.doStartTag();
    if (_jspx_eval_html_button_2 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_html_button_2.setBodyContent((BodyContent) out);
        _jspx_th_html_button_2.doInitBody();
      }
      do {
        out.write(_jsp_string14);
        if (_jspx_meth_bean_message_4(_jspx_th_map, _jspx_th_html_button_2, _jspx_page_context))
          return true;
        out.write(_jsp_string10);
        int evalDoAfterBody = _jspx_th_html_button_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_button_2 != Tag.EVAL_BODY_INCLUDE)
        _jspx_page_context.popBody();
    }
    if (_jspx_th_html_button_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

}
