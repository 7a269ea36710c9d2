/*
 * Renders a Tiles layout fragment that shows rules as an HTML table, with one row per element of
 * the bean's viewContents property, an optional checkbox column, a cell for each configured
 * column, and an embedded rule editor in the rule column. _jspService first reads more than twenty
 * Tiles attributes into locals. It then merges plugin-registry extension items into the page
 * attribute collectionList_ext and resolves the search filter from the request or the session.
 * After that it writes the caption, header row, filter script and controls, the rule rows, and
 * finally a trailing action editor, in that order. Tag handlers come from initTaglibLookup at the
 * start of each request and are handed back by cleanupTaglibLookup in finally. A SKIP_PAGE result
 * from any doEndTag, whether seen directly or through a _jspx_meth helper returning true, returns
 * from _jspService at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Properties;

import javax.servlet.ServletContext;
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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ErrorsTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Requests arrive in _jspService. The class also implements JspClassInformation, so the container
 * can ask for the dependant list, a version string and a debug flag through the three getters
 * below, each of which returns a static field.
 */
public final class _ruleLayout extends HttpJspBase
    implements JspClassInformation {

/**
 *  Get the list of files that this class file depends upon
 */
public String[] getDependants(){
  // Returns the shared static array itself rather than a copy, so any caller that writes into it
  // changes what every later call sees.
  return dependants;
}

/**
 *  Get the version info of the class.
 */
public String getVersionInformation(){
  return classVersion;
}

/**
 *  Get the class file debug information status
 */
public boolean isDebugClassFile() {
 return debugClassFile;
}
/**
 * Holds eight entries: five tag library descriptors and three layout fragments. Each entry is a
 * path followed by two '^'-separated stamp fields, and getDependants reports them so the container
 * can tell which files this page depends on.
 */
private static String[] dependants = new String[8];
static {
  dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  dependants[5] = "/secure/layouts/filterSetup.jspf^0^Wed Dec 31 19:00:00 EST 1969";
  dependants[6] = "/secure/layouts/tableControlsLayout.jspf^0^Wed Dec 31 19:00:00 EST 1969";
  dependants[7] = "/secure/layouts/filterControlsLayout.jspf^0^Wed Dec 31 19:00:00 EST 1969";
}
 /**
  * Reported by getVersionInformation. It never changes after class initialisation.
  */
 private static String classVersion = new String("unknown");
 /**
  * Reported by isDebugClassFile. It stays false because nothing in this class assigns it again.
  */
 private static boolean debugClassFile = false;

  /**
   * The textN arrays hold the fixed markup and script written between the dynamic values, and
   * _jspService writes them strictly in numeric story order. Many of them end with an open
   * attribute quote, so the value printed right after must fit inside it. Editing one piece
   * without its neighbours breaks the HTML structure.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n\r\n".toCharArray();
  private static final char[] text3 = "<!-- helpfile.txt key for rule quick help -->".toCharArray();
  private static final char[] text4 = "<!-- Webui plugin id -->".toCharArray();
  private static final char[] text5 = "<!-- \"true\" if you do not want the rule action displaying. -->".toCharArray();
  private static final char[] text6 = "<!-- \"true\" value will not display the actions associated with the rules.\r\n   Known uses:\r\n-->".toCharArray();
  private static final char[] text7 = "<!-- Form attribute used to set and get the rule. -->".toCharArray();
  private static final char[] text8 = "<!-- Context of action \r\n  Known uses:\r\n  (1) \"service\" policy\r\n  (2) \"routing\" policy\r\n  (3) \"odr.service\" policy\r\n  (4) \"odr.routing\" policy\r\n  \r\n  Potential future uses:\r\n  (5) \"job\" policy \r\n  (6) \"health\" policy\r\n  (7) \"sip\" policy\r\n-->".toCharArray();
  private static final char[] text9 = "<!-- Template to follow for action layout\r\n   Valid templates:\r\n   (1) service\r\n   (2) routing\r\n   \r\n   Template allows us to not have unique message keys per reusable component.  Some\r\n   labels are global and always apply to either service or routing.  If completely\r\n   new set of labels are desired just add a new valid value for tempalte similar to\r\n   the ruleActionContext.\r\n   \r\n   Labels that need to be unique will use the ruleActionContext instead of the template.\r\n-->".toCharArray();
  private static final char[] text10 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected transaction class.\r\n   (2) Hold selected action type: permit, reject, redirect, permitsticky\r\n-->".toCharArray();
  private static final char[] text11 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold list of available transaction classes.\r\n   (2) Hold list of available action types: permit, reject, redirect, permitsticky\r\n-->".toCharArray();
  private static final char[] text12 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected GSC\r\n   (2) Hold selected application edition\r\n-->".toCharArray();
  private static final char[] text13 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold available list of GSCs.\r\n   (2) Hold available list of application editions.\r\n-->".toCharArray();
  private static final char[] text14 = "<!-- [OPTIONAL] Fieldset around rule text and description -->".toCharArray();
  /**
   * Both script functions copy a row index into the element with id rowindex. That element is the
   * hidden field that _jspx_meth_html_hidden_0 writes with styleId rowindex, so the two must keep
   * the same id.
   */
  private static final char[] text15 = "\r\n\r\n<script language=\"JavaScript\">\r\nfunction setRowIndex(rowindex) {\r\n    document.getElementById(\"rowindex\").value = rowindex;\r\n}\r\nfunction setCustomRowIndex(rowindex) {\r\n    document.getElementById(\"rowindex\").value = rowindex;\r\n}\r\n\r\n</script>\r\n\r\n".toCharArray();
  private static final char[] text16 = "<!-- gets all the collection items which matches with the contextType and\r\n     compatibilty criteria using plugin registry API -->".toCharArray();
  private static final char[] text17 = "\r\n\r\n\r\n<TR><TD>\r\n\r\n<body class=\"content\" class=\"table-row\">\r\n\t<table><tr><td class=\"table-text\">\r\n    <label for=\"ruleset\" TITLE='".toCharArray();
  private static final char[] text18 = "'>\r\n       ".toCharArray();
  private static final char[] text19 = "\r\n    </label>\r\n    </td></tr></table>\r\n\r\n    ".toCharArray();
  private static final char[] text20 = "\n\n".toCharArray();
  private static final char[] text21 = "\r\n    ".toCharArray();
  private static final char[] text22 = "       \r\n    <table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\r\n\t  ".toCharArray();
  /**
   * Opens an HTML comment. The page writes it twice: once before the button table, closed by
   * text38, and once before the filter script and controls, closed by text76. Whatever is printed
   * between each pair sits inside a comment in the page source.
   */
  private static final char[] text23 = "<!-- ".toCharArray();
  private static final char[] text24 = "        <table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n        <tr valign=\"top\">\n        <td class=\"function-button-section\"  nowrap>\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" ><tr>\n        ".toCharArray();
  private static final char[] text25 = "\n        <td>\n        <A id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
  private static final char[] text26 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char[] text27 = "/images/wtable_select_all.gif\" ALT='".toCharArray();
  private static final char[] text28 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
  private static final char[] text29 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char[] text30 = "/images/wtable_deselect_all.gif\" ALT='".toCharArray();
  private static final char[] text31 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>  \n        </td>\n        ".toCharArray();
  private static final char[] text32 = "\n\t\t<td>\n        <A HREF=\"javascript:showHideFilter()\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"filterTableImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char[] text33 = "/images/wtable_filter_row_show.gif\" ALT='".toCharArray();
  private static final char[] text34 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A HREF=\"javascript:clearFilter('".toCharArray();
  private static final char[] text35 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG  id=\"clearFilterImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char[] text36 = "/images/wtable_clear_filters.gif\" ALT='".toCharArray();
  private static final char[] text37 = "' BORDER=\"0\" ALIGN=\"texttop\"/> \n        </A>\n        </td>\n        </table></tr>\n        </td>        \n        </tr>\n        </table>\n\n".toCharArray();
  private static final char[] text38 = " -->\r\n      <tr>\r\n".toCharArray();
  private static final char[] text39 = "\r\n       <th nowrap valign=\"top\" class=\"column-head-name\" scope=\"col\" id=\"selectCell\" width=\"1%\">\r\n        ".toCharArray();
  private static final char[] text40 = "\r\n       </th>\r\n".toCharArray();
  private static final char[] text41 = "\r\n       ".toCharArray();
  private static final char[] text42 = "\r\n\t    <th valign=\"top\" class=\"column-head-name\" scope=\"col\" nowrap  id=\"".toCharArray();
  private static final char[] text43 = "\">\r\n         ".toCharArray();
  private static final char[] text44 = "\r\n        </th>\r\n         ".toCharArray();
  private static final char[] text45 = "\r\n      </tr>\r\n\r\n\t  ".toCharArray();
  private static final char[] text46 = "\n<SCRIPT language=\"JavaScript\">\n\tvar filterOptions = new Array(".toCharArray();
  private static final char[] text47 = ");\n\tvar filterText = new Array(".toCharArray();
  private static final char[] text48 = ");\n\t\n\t".toCharArray();
  private static final char[] text49 = "\n\t\t\tfilterOptions[".toCharArray();
  private static final char[] text50 = "]=new Array(".toCharArray();
  private static final char[] text51 = ");\n\t\t\tfilterOptions[".toCharArray();
  private static final char[] text52 = "][0]=\"".toCharArray();
  private static final char[] text53 = "\"\n\t\t\tfilterText[".toCharArray();
  private static final char[] text54 = ");\n\t\t\t".toCharArray();
  private static final char[] text55 = "\n\t\t\t\tfilterOptions[".toCharArray();
  private static final char[] text56 = "][".toCharArray();
  private static final char[] text57 = "]=\"".toCharArray();
  private static final char[] text58 = "\";\n\t\t\t\tfilterText[".toCharArray();
  private static final char[] text59 = "\";\n\t\t\t\t".toCharArray();
  /**
   * Starts the browser-side updateSearchPattern function. It reads the chosen filter value and
   * loops up to a bound that _jspService prints right after this piece, equal to the number of
   * searchList entries. It looks for the filterOptions row whose first slot equals that value.
   */
  private static final char[] text60 = "\n\t\n\t\n\tfunction updateSearchPattern(){\n\t\tvar filterValue = document.getElementById(\"searchFilter\").value;\n\t\tvar searchPattern = document.getElementById(\"searchPattern\").value;\n\t\tfor (var i=0; i < ".toCharArray();
  /**
   * A filterOptions row of length 1 means the filter has no fixed choices, so the free-text box is
   * shown. Otherwise the select box is rebuilt with "*" first and one option per choice. The two
   * controls swap their name attributes so that only the visible one submits as searchPattern.
   * This piece ends with an open COLSPAN attribute that takes the column count printed next.
   */
  private static final char[] text61 = "; i++){\n\t\t\tif(filterValue == filterOptions[i][0]){\n\t\t\t\tvar selectInput = document.getElementById(\"SelectBoxFilterInput\");\n\t\t\t\tvar textInput = document.getElementById(\"rawTextFilterInput\");\n\t\t\t\tvar selectBox = document.getElementById(\"searchPatternSelect\");\n\t\t\t\tvar textBox = document.getElementById(\"searchPattern\");\n\t\t\t\tif(filterOptions[i].length == 1){\n\t\t\t\t\tselectInput.style.display=\"none\";\n\t\t\t\t\ttextInput.style.display=\"\";\n\t\t\t\t\tselectBox.name=\"unused\";\n\t\t\t\t\ttextBox.name=\"searchPattern\";\n\t\t\t\t}\n\t\t\t\telse{\n\t\t\t\t\tselectInput.style.display=\"\";\n\t\t\t\t\ttextInput.style.display=\"none\";\n\t\t\t\t\ttextBox.name=\"unused\";\n\t\t\t\t\tselectBox.name=\"searchPattern\";\n\t\t\t\t\tselectBox.options.length=0;\n\t\t\t\t\tselectBox.options[0]=new Option(\"*\",\"*\");\n\t\t\t\t\tfor(var j=0; j < filterOptions[i].length-1; j++){\n\t\t\t\t\t\tselectBox.options[j+1]=new Option(filterText[i][j],filterOptions[i][j+1]);\n\t\t\t\t\t\tif(filterText[i][j] == searchPattern){\n\t\t\t\t\t\t\tselectBox.options[j+1].selected=\"True\";\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t\treturn;\n\t\t\t}\n\t\t}\n\t}\n</SCRIPT>\n\n            <TBODY ID=\"filterControls\" STYLE=\"display:none\">\n            <TR  width=\"100%\">\n            <TD CLASS=\"column-filter-expanded\" COLSPAN=".toCharArray();
  private static final char[] text62 = ">\n            <BR>".toCharArray();
  private static final char[] text63 = "\n            <table width=\"10%\" border=\"0\">\n            <tr>\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\n            <LABEL for=\"searchFilter\" title=\"".toCharArray();
  private static final char[] text64 = "\">".toCharArray();
  private static final char[] text65 = "</LABEL><br>\n                <select NAME=\"searchFilter\" ID=\"searchFilter\" onchange=\"updateSearchPattern()\">\n            ".toCharArray();
  private static final char[] text66 = "\n            \t\t\t\t<OPTION VALUE=\"".toCharArray();
  private static final char[] text67 = "\" SELECTED=\"SELECTED\">".toCharArray();
  private static final char[] text68 = "</OPTION>\n            ".toCharArray();
  private static final char[] text69 = "\n\t\t</select>\n            \n            </td>\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\n            \n            <table>\n            <tbody id=\"SelectBoxFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\n            <LABEL for=\"searchPatternSelect\" title=\"".toCharArray();
  private static final char[] text70 = "</LABEL><br>\n            <SELECT class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPatternSelect\" onkeypress=\"return onenter(event, this.form)\">\n            </SELECT>\n            </td><td CLASS=\"column-filter-expanded\">\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchActionSelect\" VALUE=\"".toCharArray();
  private static final char[] text71 = "\" CLASS=\"buttons-filter\">\n            </td></tr></tbody>\n            <tbody id=\"rawTextFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\n            <LABEL for=\"searchPattern\" title=\"".toCharArray();
  private static final char[] text72 = "</LABEL><br>\n            <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPattern\" VALUE=\"".toCharArray();
  private static final char[] text73 = "\" onkeypress=\"return onenter(event, this.form)\">\n             </td><td CLASS=\"column-filter-expanded\">\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchAction\" VALUE=\"".toCharArray();
  /**
   * The trailing script calls updateSearchPattern once the page loads. It compares a quoted value,
   * printed next, with "none" and opens the filter panel when they differ; _jspService prints the
   * display variable there.
   */
  private static final char[] text74 = "\" CLASS=\"buttons-filter\">\n            </tr></td></tbody>\n\t\t\t</table>\n            <br><BR>            \n            </td>\n            </tr>\n            </table>\n                                    \n\n            </TD> \n            </TR>\n            </TBODY>\n            \n<SCRIPT language=\"JavaScript\">\n\tupdateSearchPattern();\n\tif(\"".toCharArray();
  private static final char[] text75 = "\" != \"none\"){\n\t\tshowHideFilter();\n\t}\n</SCRIPT>\n".toCharArray();
  private static final char[] text76 = " -->\r\n".toCharArray();
  private static final char[] text77 = "\r\n\r\n      ".toCharArray();
  private static final char[] text78 = "\r\n       <tr class=\"table-row\">\r\n\t\t<input type=\"hidden\" name=\"formAction\" value=\"".toCharArray();
  private static final char[] text79 = "\"/>\r\n\t\t".toCharArray();
  private static final char[] text80 = "\r\n        ".toCharArray();
  private static final char[] text81 = "\r\n           <td valign=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\r\n            <label class=\"collectionLabel\" for=\"".toCharArray();
  private static final char[] text82 = "\" TITLE='".toCharArray();
  private static final char[] text83 = ": ".toCharArray();
  private static final char[] text84 = "'>\r\n             ".toCharArray();
  private static final char[] text85 = "\r\n            </label>\r\n           </td>\r\n        ".toCharArray();
  private static final char[] text86 = "\r\n           <td valign=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">&nbsp;</td>\r\n        ".toCharArray();
  private static final char[] text87 = "\r\n\r\n           ".toCharArray();
  private static final char[] text88 = "\r\n           ".toCharArray();
  private static final char[] text89 = "\r\n              \r\n            <TD VALIGN=\"top\" name=\"listcheckbox\" class=\"collection-table-text\" width=\"".toCharArray();
  private static final char[] text90 = "\" headers=\"".toCharArray();
  private static final char[] text91 = "\">\r\n             ".toCharArray();
  private static final char[] text92 = "\r\n                     <IMG SRC=\"".toCharArray();
  private static final char[] text93 = "/".toCharArray();
  private static final char[] text94 = "\" ALIGN=\"texttop\" alt=\"\" title=\"\"></IMG>&nbsp;\r\n             ".toCharArray();
  private static final char[] text95 = "\r\n\t\t\t         ".toCharArray();
  private static final char[] text96 = "\r\n\t\t\t ".toCharArray();
  private static final char[] text97 = "\r\n\t\t\t \t     ".toCharArray();
  private static final char[] text98 = "\r\n\t\t\t\t\t ".toCharArray();
  private static final char[] text99 = "\r\n\t\t     ".toCharArray();
  private static final char[] text100 = "\r\n         \t\t".toCharArray();
  private static final char[] text101 = "\r\n                   ".toCharArray();
  private static final char[] text102 = "\r\n\t\t\t       ".toCharArray();
  private static final char[] text103 = "\r\n\t    \t\t   ".toCharArray();
  private static final char[] text104 = "\r\n\t\t       \t   ".toCharArray();
  private static final char[] text105 = "\r\n\t\t       \t ".toCharArray();
  private static final char[] text106 = "<!--   ".toCharArray();
  private static final char[] text107 = " -->\r\n\t\t       \t ".toCharArray();
  private static final char[] text108 = "\t\t\t\t\t\t\t\t\r\n\t\t\t".toCharArray();
  private static final char[] text109 = "\r\n           </td>\r\n          ".toCharArray();
  private static final char[] text110 = "\r\n         </tr>\r\n         ".toCharArray();
  private static final char[] text111 = "\r\n\r\n        <input type=\"hidden\" name=\"collectionFormAction\" value=\"".toCharArray();
  private static final char[] text112 = "\"/>\r\n\t    ".toCharArray();
  private static final char[] text113 = "\r\n       </table>\r\n                \r\n       ".toCharArray();
  private static final char[] text114 = "\r\n\t   ".toCharArray();
  private static final char[] text115 = "\r\n\t\t".toCharArray();
  private static final char[] text116 = "\r\n\t\r\n       <input type=\"hidden\" name=\"collectionFormAction\" value=\"".toCharArray();
  private static final char[] text117 = "\"/>\r\n</body>\r\n\r\n".toCharArray();
  private static final char[] text118 = "\r\n</TD></TR>".toCharArray();


  private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

  /**
   * Builds the whole response in a single pass. Locals read from Tiles attributes early on are
   * used again much later, for example quickHelpTopic and rule are forwarded to the embedded
   * editors. Moving a read below its first use would leave the local null at that point.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;


    // The handler map is built before the try so that it already exists when the finally block
    // hands every handler back through cleanupTaglibLookup.
    HashMap _jspx_taghandlermap = initTaglibLookup(request);
    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Uses no error page URL, requests a session, and asks for an 8192-character buffer with
      // autoflush on. Because the buffer is present, the outer catch can clear output that has not
      // been sent yet before handling an error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer. While an iterate tag buffers its body, out points at a
      // BodyContent, and both catch blocks compare against or restore this original writer.
      _jspx_out = out;
      // Writes only the line breaks that stand between the top-level declarations of the layout.
      // Nothing dynamic happens before the first tag use below.
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      // Counts the header columns written by the first iterate loop. The filter panel later uses
      // itemCount + 1 as its COLSPAN so that it spans the checkbox cell as well.
      int itemCount = 0;
      // The inner try exists so that, on any Exception, buffered body writers pushed by iterate
      // tags are popped before the exception is rethrown to the outer handler.
      try {
        out.write(text2);
        out.write(text3);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_0_1 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0_1.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0_1.setParent(null);
        _jspx_th_tiles_useAttribute_0_1.setName("quickHelpTopic");
        _jspx_th_tiles_useAttribute_0_1.setClassname("java.lang.String");
        // With ignore set, Tiles does not fail when the attribute is missing. findAttribute then
        // finds no page-scoped quickHelpTopic unless some other scope holds one, and the local can
        // end up null.
        _jspx_th_tiles_useAttribute_0_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_0_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_0_1.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String quickHelpTopic = null;
        quickHelpTopic = (java.lang.String) pageContext.findAttribute("quickHelpTopic");
        out.write(text2);
        out.write(text4);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_0_2 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0_2.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0_2.setParent(null);
        _jspx_th_tiles_useAttribute_0_2.setName("quickPluginId");
        _jspx_th_tiles_useAttribute_0_2.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0_2.setIgnore(true);
        _jspx_th_tiles_useAttribute_0_2.doStartTag();
        if (_jspx_th_tiles_useAttribute_0_2.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String quickPluginId = null;
        quickPluginId = (java.lang.String) pageContext.findAttribute("quickPluginId");
        out.write(text2);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_1 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        // The handler under _jspx_th_tiles_useAttribute_1 never has ignore set. That makes
        // actionForm and the later attributes read through this key required ones, in contrast to
        // the optional ones read through _jspx_th_tiles_useAttribute_0.
        _jspx_th_tiles_useAttribute_1_1.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_1.setParent(null);
        _jspx_th_tiles_useAttribute_1_1.setName("actionForm");
        _jspx_th_tiles_useAttribute_1_1.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_1.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String actionForm = null;
        // The name must contain "Form", because baseForm is cut from it with indexOf("Form"). A
        // name without it gives an index of -1, and the substring call then throws.
        actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
        out.write(text2);
        out.write(text5);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_2 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_2.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_2.setParent(null);
        _jspx_th_tiles_useAttribute_1_2.setName("hideRuleAction");
        _jspx_th_tiles_useAttribute_1_2.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_2.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_2.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String hideRuleAction = null;
        hideRuleAction = (java.lang.String) pageContext.findAttribute("hideRuleAction");
        out.write(text2);
        out.write(text6);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_3 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_3.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_3.setParent(null);
        _jspx_th_tiles_useAttribute_1_3.setName("hideRuleAction");
        _jspx_th_tiles_useAttribute_1_3.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_3.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_3.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String hideRuleAction2 = null;
        hideRuleAction2 = (java.lang.String) pageContext.findAttribute("hideRuleAction");
        out.write(text2);
        out.write(text7);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_4 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_4.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_4.setParent(null);
        _jspx_th_tiles_useAttribute_1_4.setName("rule");
        _jspx_th_tiles_useAttribute_1_4.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_4.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_4.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String rule = null;
        rule = (java.lang.String) pageContext.findAttribute("rule");
        out.write(text2);
        out.write(text8);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_5 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_5.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_5.setParent(null);
        _jspx_th_tiles_useAttribute_1_5.setName("ruleActionContext");
        _jspx_th_tiles_useAttribute_1_5.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_5.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_5.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String ruleActionContext = null;
        ruleActionContext = (java.lang.String) pageContext.findAttribute("ruleActionContext");
        out.write(text2);
        out.write(text9);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_6 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_6.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_6.setParent(null);
        _jspx_th_tiles_useAttribute_1_6.setName("template");
        _jspx_th_tiles_useAttribute_1_6.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_6.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_6.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String template = null;
        template = (java.lang.String) pageContext.findAttribute("template");
        out.write(text2);
        out.write(text10);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_7 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_7.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_7.setParent(null);
        _jspx_th_tiles_useAttribute_1_7.setName("actionItem0");
        _jspx_th_tiles_useAttribute_1_7.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_7.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_7.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String actionItem0 = null;
        actionItem0 = (java.lang.String) pageContext.findAttribute("actionItem0");
        out.write(text2);
        out.write(text11);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_8 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_8.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_8.setParent(null);
        _jspx_th_tiles_useAttribute_1_8.setName("actionListItem0");
        _jspx_th_tiles_useAttribute_1_8.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_8.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_8.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String actionListItem0 = null;
        actionListItem0 = (java.lang.String) pageContext.findAttribute("actionListItem0");
        out.write(text2);
        out.write(text12);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_9 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_9.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_9.setParent(null);
        _jspx_th_tiles_useAttribute_1_9.setName("actionItem1");
        _jspx_th_tiles_useAttribute_1_9.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_9.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_9.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String actionItem1 = null;
        actionItem1 = (java.lang.String) pageContext.findAttribute("actionItem1");
        out.write(text2);
        out.write(text13);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_10 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_10.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_10.setParent(null);
        _jspx_th_tiles_useAttribute_1_10.setName("actionListItem1");
        _jspx_th_tiles_useAttribute_1_10.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_10.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_10.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String actionListItem1 = null;
        actionListItem1 = (java.lang.String) pageContext.findAttribute("actionListItem1");
        out.write(text2);
        out.write(text14);
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_0_3 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0_3.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0_3.setParent(null);
        _jspx_th_tiles_useAttribute_0_3.setName("ruleCaption");
        _jspx_th_tiles_useAttribute_0_3.setIgnore(true);
        _jspx_th_tiles_useAttribute_0_3.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0_3.doStartTag();
        if (_jspx_th_tiles_useAttribute_0_3.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String ruleCaption = null;
        ruleCaption = (java.lang.String) pageContext.findAttribute("ruleCaption");
        out.write(text2);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_11 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_11.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_11.setParent(null);
        _jspx_th_tiles_useAttribute_1_11.setName("iterationName");
        _jspx_th_tiles_useAttribute_1_11.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_11.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_11.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String iterationName = null;
        // Names the bean that the bean:define tags and the rule-row iterate read from, looking in
        // any scope. Its order, column and viewContents properties are read through it.
        iterationName = (java.lang.String) pageContext.findAttribute("iterationName");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_12 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_12.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_12.setParent(null);
        _jspx_th_tiles_useAttribute_1_12.setName("iterationProperty");
        _jspx_th_tiles_useAttribute_1_12.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_12.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_12.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String iterationProperty = null;
        iterationProperty = (java.lang.String) pageContext.findAttribute("iterationProperty");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_13 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_13.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_13.setParent(null);
        _jspx_th_tiles_useAttribute_1_13.setName("showCheckBoxes");
        _jspx_th_tiles_useAttribute_1_13.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_13.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_13.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String showCheckBoxes = null;
        // Compared with "true" using equals in several places. The value must be present and
        // spelled exactly "true" for the select column, the select-all buttons and the per-row
        // checkboxes to appear.
        showCheckBoxes = (java.lang.String) pageContext.findAttribute("showCheckBoxes");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_14 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_14.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_14.setParent(null);
        _jspx_th_tiles_useAttribute_1_14.setName("sortIconLocation");
        _jspx_th_tiles_useAttribute_1_14.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_14.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_14.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String sortIconLocation = null;
        sortIconLocation = (java.lang.String) pageContext.findAttribute("sortIconLocation");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_15 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_15.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_15.setParent(null);
        _jspx_th_tiles_useAttribute_1_15.setName("columnWidth");
        _jspx_th_tiles_useAttribute_1_15.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_15.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_15.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String columnWidth = null;
        columnWidth = (java.lang.String) pageContext.findAttribute("columnWidth");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_16 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_16.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_16.setParent(null);
        _jspx_th_tiles_useAttribute_1_16.setName("buttons");
        _jspx_th_tiles_useAttribute_1_16.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_16.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_16.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String buttons = null;
        // Holds a Tiles definition name that the tiles:insert below renders above the table.
        buttons = (java.lang.String) pageContext.findAttribute("buttons");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_17 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_17.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_17.setParent(null);
        _jspx_th_tiles_useAttribute_1_17.setName("collectionList");
        _jspx_th_tiles_useAttribute_1_17.setClassname("java.util.List");
        _jspx_th_tiles_useAttribute_1_17.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_17.doEndTag() == Tag.SKIP_PAGE) return;
        java.util.List collectionList = null;
        // The list of column items. It is copied element by element into cItems before the
        // extension items are merged in.
        collectionList = (java.util.List) pageContext.findAttribute("collectionList");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_18 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_18.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_18.setParent(null);
        _jspx_th_tiles_useAttribute_1_18.setName("collectionPreferenceList");
        _jspx_th_tiles_useAttribute_1_18.setClassname("java.util.List");
        _jspx_th_tiles_useAttribute_1_18.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_18.doEndTag() == Tag.SKIP_PAGE) return;
        java.util.List collectionPreferenceList = null;
        collectionPreferenceList = (java.util.List) pageContext.findAttribute("collectionPreferenceList");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_19 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_19.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_19.setParent(null);
        _jspx_th_tiles_useAttribute_1_19.setName("parent");
        _jspx_th_tiles_useAttribute_1_19.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_19.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_19.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String parent = null;
        parent = (java.lang.String) pageContext.findAttribute("parent");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_20 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_20.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_20.setParent(null);
        _jspx_th_tiles_useAttribute_1_20.setName("formName");
        _jspx_th_tiles_useAttribute_1_20.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_20.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_20.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String formName = null;
        // Used as the form name in the select-all, deselect-all and clear-filter script calls, as
        // the key for the adaptive properties lookup, and as the actionForm value handed to both
        // embedded editors.
        formName = (java.lang.String) pageContext.findAttribute("formName");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_21 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_21.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_21.setParent(null);
        _jspx_th_tiles_useAttribute_1_21.setName("formType");
        _jspx_th_tiles_useAttribute_1_21.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_21.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_21.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String formType = null;
        formType = (java.lang.String) pageContext.findAttribute("formType");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_22 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_22.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_22.setParent(null);
        _jspx_th_tiles_useAttribute_1_22.setName("detailFormType");
        _jspx_th_tiles_useAttribute_1_22.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_22.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_22.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String detailFormType = null;
        detailFormType = (java.lang.String) pageContext.findAttribute("detailFormType");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_23 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_23.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_23.setParent(null);
        _jspx_th_tiles_useAttribute_1_23.setName("idColumn");
        _jspx_th_tiles_useAttribute_1_23.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_23.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_23.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String idColumn = null;
        idColumn = (java.lang.String) pageContext.findAttribute("idColumn");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_1_24 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1");
        _jspx_th_tiles_useAttribute_1_24.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1_24.setParent(null);
        _jspx_th_tiles_useAttribute_1_24.setName("statusType");
        _jspx_th_tiles_useAttribute_1_24.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1_24.doStartTag();
        if (_jspx_th_tiles_useAttribute_1_24.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String statusType = null;
        statusType = (java.lang.String) pageContext.findAttribute("statusType");
        out.write(text1);
        //  tiles:useAttribute
        UseAttributeTag _jspx_th_tiles_useAttribute_0_4 = (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0_4.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0_4.setParent(null);
        _jspx_th_tiles_useAttribute_0_4.setName("ruleDetailForm");
        _jspx_th_tiles_useAttribute_0_4.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_0_4.setIgnore(true);
        _jspx_th_tiles_useAttribute_0_4.doStartTag();
        if (_jspx_th_tiles_useAttribute_0_4.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String ruleDetailForm = null;
        // Optional, because ignore is set. The value is forwarded unchanged to both the rule
        // editor and the action editor as ruleDetailForm.
        ruleDetailForm = (java.lang.String) pageContext.findAttribute("ruleDetailForm");
        out.write(text15);
        out.write(text16);
        out.write(text2);

    // Read from the request rather than from Tiles. It selects which plugin extensions for the
    // collection-item extension point apply to this page.
    String contextType = (String)request.getAttribute("contextType");
    Properties additionalContextProperties = null;
    // Copying into a fresh list lets CollectionItemSelector work on cItems without passing it the
    // list object that came from the Tiles attribute.
    ArrayList cItems = new ArrayList();
    for (int counter = 0; counter < collectionList.size(); counter++) {
        cItems.add(collectionList.get(counter));
    }
    IPluginRegistry pluginRegistry = IPluginRegistryFactory.getPluginRegistry();
    String pluginPointName = "com.ibm.websphere.wsc.collectionItem";
    ConfigurationElementSelector contextTypeSelector = new ConfigurationElementSelector(contextType, pluginPointName);
    // Asks the registry for the extensions of the collection-item point that match contextType. An
    // empty or null result leaves cItems as the plain copy of collectionList.
    IExtension[] pluginExtensions = pluginRegistry.getExtensions(pluginPointName, contextTypeSelector);
    pluginPointName = "com.ibm.websphere.wsc.preferences";
    new ConfigurationElementSelector(contextType, pluginPointName);
    pluginRegistry.getExtensions(pluginPointName, contextTypeSelector);

    if (pluginExtensions != null && pluginExtensions.length > 0) {
        // Adaptive properties are fetched only when there are extensions. getCollectionItems in
        // the next block takes them as its third argument, so this lookup has to run before the
        // merge.
        additionalContextProperties = ConfigFileHelper.getAdditionalAdaptiveProperties(request, additionalContextProperties, formName);
    }
    if (pluginExtensions != null && pluginExtensions.length > 0) {
        // Replaces cItems with the merged list. That result is what both iterate loops display and
        // what the filter option list checks names against.
        cItems = CollectionItemSelector.getCollectionItems(pluginExtensions, cItems, additionalContextProperties);
    }

    // Both the header loop and the per-row cell loop iterate this page attribute by name. Because
    // they read the same list, every row gets one cell per header column, in the same order.
    pageContext.setAttribute("collectionList_ext", cItems);
    // Keeps the part of actionForm before the first "Form". For example, "routingPolicyForm" gives
    // "routingPolicy". The result is written as the value of the formAction and
    // collectionFormAction hidden fields.
    String baseForm = actionForm.substring(0,actionForm.indexOf("Form"));

    // if the ruleCaption is null, use our default title.
    if (ruleCaption == null) {
        ruleCaption = "rule.rules";
    }

    // For the default caption this gives "rule.rules.desc". The first bean:message below uses it
    // as the label's title and the second uses ruleCaption as the visible label text.
    String captionDesc = ruleCaption + ".desc";
        out.write(text2);
        //  bean:define
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
        _jspx_th_bean_define_0_1.setPageContext(pageContext);
        _jspx_th_bean_define_0_1.setParent(null);
        _jspx_th_bean_define_0_1.setId("order");
        // Exposes the order property of the iteration bean as a page variable named order, typed
        // as String.
        _jspx_th_bean_define_0_1.setName(iterationName);
        _jspx_th_bean_define_0_1.setProperty("order");
        _jspx_th_bean_define_0_1.setType("java.lang.String");
        _jspx_th_bean_define_0_1.doStartTag();
        if (_jspx_th_bean_define_0_1.doEndTag() == Tag.SKIP_PAGE) return;
        java.lang.String order = null;
        order = (java.lang.String) pageContext.findAttribute("order");
        out.write(text1);
        //  bean:define
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_1");
        _jspx_th_bean_define_1_1.setPageContext(pageContext);
        _jspx_th_bean_define_1_1.setParent(null);
        _jspx_th_bean_define_1_1.setId("sortedColumn");
        _jspx_th_bean_define_1_1.setName(iterationName);
        _jspx_th_bean_define_1_1.setProperty("column");
        _jspx_th_bean_define_1_1.doStartTag();
        if (_jspx_th_bean_define_1_1.doEndTag() == Tag.SKIP_PAGE) return;
        pageContext.findAttribute("sortedColumn");
        out.write(text17);
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0_1.setPageContext(pageContext);
        _jspx_th_bean_message_0_1.setParent(null);
        // Both message tags write localized text straight into the output at the position of the
        // open TITLE attribute and the label body in the surrounding markup pieces.
        _jspx_th_bean_message_0_1.setKey(captionDesc);
        _jspx_th_bean_message_0_1.doStartTag();
        if (_jspx_th_bean_message_0_1.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(text18);
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0_2.setPageContext(pageContext);
        _jspx_th_bean_message_0_2.setParent(null);
        _jspx_th_bean_message_0_2.setKey(ruleCaption);
        _jspx_th_bean_message_0_2.doStartTag();
        if (_jspx_th_bean_message_0_2.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(text19);

        java.lang.String nameKey = "name";
        String[] sortArrowImageLink = {"Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif"};

        ServletContext app = pageContext.getServletContext();
        // Struts stores its default message resources in the servlet context under this key. The
        // resources turn search-pattern keys into locale text, and they also turn column tooltips
        // into header text.
        MessageResources messages = (MessageResources) app.getAttribute("org.apache.struts.action.MESSAGE");

        String searchFilter = "";
        String display ="none";
        String searchFilterName = "searchFilter";
        // The request parameter wins over the session value. If both are missing, no filter is
        // chosen.
        if(request.getParameter(searchFilterName) != null){
        	searchFilter = request.getParameter(searchFilterName);
        }
        else{
        	searchFilter = (String) session.getAttribute(searchFilterName);
        }
        if(searchFilter == null){
        	// Normalising to an empty string lets the equals calls below run without a null check.
        	searchFilter = "";
        }
        String searchPatternName = "searchPattern";
        List <String> searchList = new ArrayList<String>();
        try {
        	// The session list is copied so that iterating it below does not touch the session's
        	// own list. When the attribute is absent, the copy constructor throws on null, the
        	// catch prints the trace, and searchList stays empty, which yields no filter options.
        	searchList = new ArrayList<String>( (List)session.getAttribute("searchList"));
        }catch(Exception e){
        	e.printStackTrace();
        }
        boolean labelSelect = false;
        for (int i = 0; i < searchList.size(); i++){
        	// Each searchList entry is colon-separated as label key, filter value, and an optional
        	// comma list of choices.
        	String[] parse = searchList.get(i).split(":");
        	// Sets labelSelect only for an entry that has a choice list and whose filter value
        	// matches the chosen one. For example, with searchFilter "status" and the entry
        	// "filter.status:status:on,off", parse has three parts and parse[1] matches. An entry
        	// with only two parts never sets it.
        	if(parse.length > 2 && searchFilter.equals(parse[1])){
        		labelSelect = true;
        	}
        }
        // Pattern resolution mirrors the filter: request parameter first, then session, then "*".
        // "*" means no pattern, and neither the translation nor the open-panel switch below
        // applies to it.
        String searchPattern = request.getParameter(searchPatternName);
        if(searchPattern == null){
        	searchPattern = (String) session.getAttribute(searchPatternName);
        	if(searchPattern == null){
        		searchPattern = "*";
        	}
        }
        if(labelSelect && !searchPattern.equals("*")){
        	// For a filter with fixed choices, the stored pattern is a message key. It is
        	// translated here because the browser script preselects the option whose filterText
        	// equals searchPattern, and filterText holds translated texts. For example, key "on"
        	// becomes the locale text for "on" in both places.
        	searchPattern = messages.getMessage(request.getLocale(), searchPattern);
        }
        if(!searchPattern.equals("*")){
        	// Any real pattern switches display to "block". The trailing script compares display
        	// with "none" and opens the filter panel when they differ.
        	display="block";
        }
    
        out.write(text20);
        out.write(text21);
        //  tiles:insert
        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0_1 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0_1.setPageContext(pageContext);
        _jspx_th_tiles_insert_0_1.setParent(null);
        // The buttons attribute is used as a Tiles definition name. With flush set, buffered
        // output is flushed before the inserted content is written.
        _jspx_th_tiles_insert_0_1.setDefinition(buttons);
        _jspx_th_tiles_insert_0_1.setFlush(true);
        _jspx_th_tiles_insert_0_1.doStartTag();
        if (_jspx_th_tiles_insert_0_1.doEndTag() == Tag.SKIP_PAGE) return;
        out.write(text21);
        // Writes the hidden rowindex field with an empty value. The setRowIndex and
        // setCustomRowIndex script functions fill it in the browser.
        if (_jspx_meth_html_hidden_0(_jspx_taghandlermap, pageContext))
            return;
        out.write(text22);
        out.write(text23);
        out.write(text24);
        // The select-all and deselect-all buttons pass formName to the script functions and build
        // image paths from the context path. They appear only when checkboxes are shown.
        if (showCheckBoxes.equals("true")) {
                out.write(text25);
                out.print(formName);
                out.write(text26);
                out.print(request.getContextPath());
                out.write(text27);
                // Each helper returns true when its tag asked to skip the rest of the page. The
                // caller then returns at once, and finally still hands back the handlers.
                if (_jspx_meth_bean_message_0(_jspx_taghandlermap, pageContext))
                    return;
                out.write(text28);
                out.print(formName);
                out.write(text29);
                out.print(request.getContextPath());
                out.write(text30);
                if (_jspx_meth_bean_message_1(_jspx_taghandlermap, pageContext))
                    return;
                out.write(text31);
        }
        out.write(text32);
        out.print(request.getContextPath());
        out.write(text33);
        if (_jspx_meth_bean_message_2(_jspx_taghandlermap, pageContext))
            return;
        out.write(text34);
        out.print(formName);
        out.write(text35);
        out.print(request.getContextPath());
        out.write(text36);
        if (_jspx_meth_bean_message_3(_jspx_taghandlermap, pageContext))
            return;
        out.write(text37);
        out.write(text38);
        // The header gets its select column cell only when checkboxes are shown. The per-row code
        // below checks the same flag.
        if (showCheckBoxes.equals("true")) {
                out.write(text39);
                if (_jspx_meth_bean_message_4(_jspx_taghandlermap, pageContext))
                    return;
                out.write(text40);
            }
        out.write(text41);
            //  logic:iterate
            org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0_1 = (org.apache.struts.taglib.logic.IterateTag) _jspx_taghandlermap.get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_0_1.setPageContext(pageContext);
            _jspx_th_logic_iterate_0_1.setParent(null);
            _jspx_th_logic_iterate_0_1.setId("cellItem");
            _jspx_th_logic_iterate_0_1.setName("collectionList_ext");
            // A header cell is written for each CollectionItem in collectionList_ext. Its id is
            // the item's column field, which the row cells later repeat in their headers attribute
            // to tie each cell to its header.
            _jspx_th_logic_iterate_0_1.setType("com.ibm.ws.console.core.item.CollectionItem");
            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0_1.doStartTag();
            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                com.ibm.ws.console.core.item.CollectionItem cellItem = null;
                // When the iterate tag asks for its body to be buffered, output goes to a pushed
                // BodyContent until popBody below. EVAL_BODY_INCLUDE writes straight through
                // instead.
                if (_jspx_eval_logic_iterate_0 != BodyTag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_logic_iterate_0_1.setBodyContent((BodyContent) out);
                    _jspx_th_logic_iterate_0_1.doInitBody();
                }
                cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
                do {
                    out.write(text1);
                    java.lang.String name2 = cellItem.getColumnField();
                    java.lang.String property2 = cellItem.getTooltip();
                    // The tooltip field is a message key. It is translated with the request
                    // locale, and the translated text becomes the visible header text.
                    java.lang.String propValue2 = messages.getMessage(request.getLocale(), property2);
                    out.write(text42);
                    out.print(name2);
                    out.write(text43);
                    out.print(propValue2);
                    out.write(text44);
                    itemCount++;
                    out.write(text41);
                    int evalDoAfterBody = _jspx_th_logic_iterate_0_1.doAfterBody();
                    // The iterate tag exposes the next element under cellItem during doAfterBody,
                    // so the local must be re-read before the next pass. Otherwise every column
                    // would show the first item.
                    cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                if (_jspx_eval_logic_iterate_0 != BodyTag.EVAL_BODY_INCLUDE)
                    out = pageContext.popBody();
            }
            if (_jspx_th_logic_iterate_0_1.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(text45);
            out.write(text23);
        // Looks up the same message resources as messages, using the same context key. This copy
        // translates the filter choice keys in the script arrays.
        MessageResources servApp = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");

        out.write(text46);
        out.print(searchList.size());
        out.write(text47);
        out.print(searchList.size());
        out.write(text48);
        // For each searchList entry, i, emits filterOptions[i] holding the filter value followed
        // by its raw choices, and filterText[i] holding the translated choices. For example,
        // "filter.status:status:on,off" gives filterOptions[i] = new Array(3) with [0]="status",
        // [1]="on", [2]="off", and filterText[i] = new Array(2) with the texts for "on" and "off".
        for (int i = 0; i < searchList.size(); i++){
        	String[] parse = searchList.get(i).split(":");
        	String[] pieces = {};
        	// With no third part, pieces stays empty. filterOptions[i] then has length 1, which
        	// the browser script reads as meaning the filter takes free text.
        	if(parse.length > 2)
        		pieces = parse[2].split(",");
        	out.write(text49);
        	out.print(i);
        	out.write(text50);
        	out.print(pieces.length + 1);
        	out.write(text51);
        	out.print(i);
        	out.write(text52);
        	// An entry without a colon gets an empty filter value rather than an index error.
        	out.print(parse.length > 1 ? parse[1] : "");
        	out.write(text53);
        	out.print(i);
        	out.write(text50);
        	out.print(pieces.length);
        	out.write(text54);
        	
        	for(int j = 0; j < pieces.length; j++){
        		out.write(text55);
        		out.print(i);
        		out.write(text56);
        		out.print(j+1);
        		out.write(text57);
        		out.print(pieces[j]);
        		out.write(text58);
        		out.print(i);
        		out.write(text56);
        		out.print(j);
        		out.write(text57);
        		// The choice value goes into filterOptions at j+1, after the filter value in slot
        		// 0, while its translation goes into filterText at j. The script relies on this
        		// one-slot offset when it pairs texts with values.
        		out.print(servApp.getMessage(request.getLocale(), pieces[j]));
        		out.write(text59);
        	}
        }
        out.write(text60);
        out.print(searchList.size());
        out.write(text61);
        // COLSPAN counts the header columns plus one for the select column. With three column
        // items this prints 4.
        out.print(itemCount + 1);
        out.write(text62);
        if (_jspx_meth_bean_message_5(_jspx_taghandlermap, pageContext))
            return;
        out.write(text63);
        if (_jspx_meth_bean_message_6(_jspx_taghandlermap, pageContext))
            return;
        out.write(text64);
        if (_jspx_meth_bean_message_7(_jspx_taghandlermap, pageContext))
            return;
        out.write(text65);
        ArrayList<String> names = new ArrayList<String>();
        // Collects the filter name of each displayed column item, taken from the text before the
        // first ':' in its value. For example, "status:asc" gives "status" and "name" gives
        // "name".
        for(int i = 0; cItems != null && i < cItems.size(); i++){
        	CollectionItem currentColItem = (CollectionItem) cItems.get(i);
        	java.lang.String act = currentColItem.getValue();
        	java.lang.String name;
        	if(act.indexOf(':') != -1){
        		name = act.substring(0, act.indexOf(':'));
        	}
        	else{
        		name = act;
        	}
        	names.add(name);
        }
     	for (String filterString : searchList){
        	String[] parse = filterString.split(":");
        	// Entry key parse[0] is the message key for the option label, and parse[1] is the
        	// option value. An entry with no colon has a null value.
        	String key = parse[0];
        	String value = null;
        	if(parse.length > 1)
        		value = parse[1];
        	
        	// Lists only filters that match a displayed column name. The check on cItems being
        	// null lets every entry through when there is no item list. An entry with a null value
        	// fails contains unless some name is null.
        	if( cItems == null || names.contains(value)){
     			// The option matching the resolved searchFilter is marked SELECTED. Because
     			// searchFilter is never null here, entries with a null value always take the plain
     			// branch.
     			if (searchFilter.equals(value)){
           			out.write(text66);
           			out.print(value);
           			out.write(text67);
           			//  bean:message
           			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
           			_jspx_th_bean_message_0_3.setPageContext(pageContext);
           			_jspx_th_bean_message_0_3.setParent(null);
           			_jspx_th_bean_message_0_3.setKey(key);
           			_jspx_th_bean_message_0_3.doStartTag();
           			if (_jspx_th_bean_message_0_3.doEndTag() == Tag.SKIP_PAGE) return;
           			out.write(text68);
           		}
        		else{
        			out.write(text66);
        			out.print(value);
        			out.write(text64);
        			//  bean:message
        			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        			_jspx_th_bean_message_0_4.setPageContext(pageContext);
        			_jspx_th_bean_message_0_4.setParent(null);
        			_jspx_th_bean_message_0_4.setKey(key);
        			_jspx_th_bean_message_0_4.doStartTag();
        			if (_jspx_th_bean_message_0_4.doEndTag() == Tag.SKIP_PAGE) return;
        			out.write(text68);
        		}
        	}
        }
        out.write(text69);
        if (_jspx_meth_bean_message_8(_jspx_taghandlermap, pageContext))
            return;
        out.write(text64);
        if (_jspx_meth_bean_message_9(_jspx_taghandlermap, pageContext))
            return;
        out.write(text70);
        if (_jspx_meth_bean_message_10(_jspx_taghandlermap, pageContext))
            return;
        out.write(text71);
        if (_jspx_meth_bean_message_11(_jspx_taghandlermap, pageContext))
            return;
        out.write(text64);
        if (_jspx_meth_bean_message_12(_jspx_taghandlermap, pageContext))
            return;
        out.write(text72);
        // The pattern is escaped because it is printed inside a double-quoted VALUE attribute. It
        // comes from the request, the session or a translated message, and any of these may hold
        // quotes or angle brackets.
        out.print(escapeHtml(searchPattern));
        out.write(text73);
        if (_jspx_meth_bean_message_13(_jspx_taghandlermap, pageContext))
            return;
        out.write(text74);
        out.print(display);
        out.write(text75);
        out.write(text76);

    // counter starts at 1 and is printed as the priority of each row. rowIndex starts at 0, is
    // passed to the rule editor, and after the loop equals the number of rows.
    int counter = 1;
    int rowIndex = 0;
            out.write(text77);
            //  logic:iterate
            org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_1_1 = (org.apache.struts.taglib.logic.IterateTag) _jspx_taghandlermap.get("_jspx_th_logic_iterate_1");
            _jspx_th_logic_iterate_1_1.setPageContext(pageContext);
            _jspx_th_logic_iterate_1_1.setParent(null);
            _jspx_th_logic_iterate_1_1.setId("listcheckbox");
            _jspx_th_logic_iterate_1_1.setName(iterationName);
            // Iterates the viewContents property of the bean named by iterationName and exposes
            // each element as listcheckbox. This loop uses a different handler from the column
            // loops, because a column loop runs nested inside it.
            _jspx_th_logic_iterate_1_1.setProperty("viewContents");
            int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1_1.doStartTag();
            if (_jspx_eval_logic_iterate_1 != Tag.SKIP_BODY) {
                java.lang.Object listcheckbox = null;
                if (_jspx_eval_logic_iterate_1 != BodyTag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_logic_iterate_1_1.setBodyContent((BodyContent) out);
                    _jspx_th_logic_iterate_1_1.doInitBody();
                }
                listcheckbox = pageContext.findAttribute("listcheckbox");
                do {
                    out.write(text41);
                        //  bean:define
                        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                        _jspx_th_bean_define_0_2.setPageContext(pageContext);
                        _jspx_th_bean_define_0_2.setParent(_jspx_th_logic_iterate_1_1);
                        _jspx_th_bean_define_0_2.setId("refId");
                        _jspx_th_bean_define_0_2.setName("listcheckbox");
                        _jspx_th_bean_define_0_2.setProperty("refId");
                        _jspx_th_bean_define_0_2.setType("java.lang.String");
                        _jspx_th_bean_define_0_2.doStartTag();
                        if (_jspx_th_bean_define_0_2.doEndTag() == Tag.SKIP_PAGE) return;
                    java.lang.String refId = null;
                    // refId identifies the row. It is used as the checkbox id and value, as the
                    // error property, in the session key and as the refId given to the rule
                    // editor.
                    refId = (java.lang.String) pageContext.findAttribute("refId");
                    out.write(text78);
                    // Writes a formAction hidden field carrying baseForm in every row, before the
                    // row's hidden refId field.
                    out.print(baseForm);
                    out.write(text79);
                    if (_jspx_meth_html_hidden_1(_jspx_taghandlermap, _jspx_th_logic_iterate_1_1, pageContext))
                        return;
                    out.write(text80);
                    if (showCheckBoxes.equals("true")) {
                    out.write(text81);
                    // The label's for attribute and the multibox's styleId both use refId, which
                    // ties the label to its checkbox.
                    out.print(refId);
                    out.write(text82);
                        if (_jspx_meth_bean_message_14(_jspx_taghandlermap, _jspx_th_logic_iterate_1_1, pageContext))
                            return;
                    out.write(text83);
                    out.print(refId);
                    out.write(text84);
                        //  html:multibox
                        org.apache.struts.taglib.html.MultiboxTag _jspx_th_html_multibox_0_1 = (org.apache.struts.taglib.html.MultiboxTag) _jspx_taghandlermap.get("_jspx_th_html_multibox_0");
                        _jspx_th_html_multibox_0_1.setPageContext(pageContext);
                        _jspx_th_html_multibox_0_1.setParent(_jspx_th_logic_iterate_1_1);
                        _jspx_th_html_multibox_0_1.setName("listcheckbox");
                        _jspx_th_html_multibox_0_1.setProperty("selectedObjectIds");
                        // Struts renders the checkbox checked when refId appears in the
                        // selectedObjectIds property of the listcheckbox bean. Clicking it or
                        // pressing a key calls the checkChecks script.
                        _jspx_th_html_multibox_0_1.setValue(refId);
                        _jspx_th_html_multibox_0_1.setOnclick("checkChecks(this.form)");
                        _jspx_th_html_multibox_0_1.setOnkeypress("checkChecks(this.form)");
                        _jspx_th_html_multibox_0_1.setStyleId(refId);
                        _jspx_th_html_multibox_0_1.doStartTag();
                        if (_jspx_th_html_multibox_0_1.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text85);
                } else {
                // Without checkboxes, each row starts with a blank narrow cell in place of the
                // checkbox cell.
                out.write(text86);
                }
                    out.write(text87);
                        //  logic:iterate
                        org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0_2 = (org.apache.struts.taglib.logic.IterateTag) _jspx_taghandlermap.get("_jspx_th_logic_iterate_0");
                        _jspx_th_logic_iterate_0_2.setPageContext(pageContext);
                        _jspx_th_logic_iterate_0_2.setParent(_jspx_th_logic_iterate_1_1);
                        _jspx_th_logic_iterate_0_2.setId("cellItem");
                        _jspx_th_logic_iterate_0_2.setName("collectionList_ext");
                        _jspx_th_logic_iterate_0_2.setType("com.ibm.ws.console.core.item.CollectionItem");
                        int _jspx_eval_logic_iterate_0_1 = _jspx_th_logic_iterate_0_2.doStartTag();
                        if (_jspx_eval_logic_iterate_0_1 != Tag.SKIP_BODY) {
                            com.ibm.ws.console.core.item.CollectionItem cellItem = null;
                            if (_jspx_eval_logic_iterate_0_1 != BodyTag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_logic_iterate_0_2.setBodyContent((BodyContent) out);
                                _jspx_th_logic_iterate_0_2.doInitBody();
                            }
                            cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
                            do {
                                out.write(text88);
                                java.lang.String name = cellItem.getColumnField();
                                // Every cell is 1% wide except the rule column, so the rule column
                                // takes most of the table width.
                                java.lang.String widthString = "1%";
                                // hard-coded width for the rule column
                                if(name.equalsIgnoreCase("rule")) {
                                    widthString = "50%";
                                }
                                
                                out.write(text89);
                                out.print(widthString);
                                out.write(text90);
                                out.print(name);
                                out.write(text91);
                                // The branches are tried in order. An icon wins over everything,
                                // so an item that has both an icon and the column name "rule"
                                // shows only the icon and no editor. Columns with any other name
                                // and no icon get an empty cell.
                                if (cellItem.getIcon() != null && cellItem.getIcon().length() > 0) {
                                    out.write(text92);
                                    out.print(request.getContextPath());
                                    out.write(text93);
                                    out.print(cellItem.getIcon());
                                    out.write(text94);
                                } else if (name.equalsIgnoreCase("priority")) {
                                    out.write(text95);
                                    // Priority is the 1-based row position rather than a stored
                                    // value. For example, the third row prints 3.
                                    out.print(counter);
                                    out.write(text96);
                                } else if (name.equalsIgnoreCase("rule")) {
                                    out.write(text97);
                                    //  html:errors
                                    org.apache.struts.taglib.html.ErrorsTag _jspx_th_html_errors_0_1 = (org.apache.struts.taglib.html.ErrorsTag) _jspx_taghandlermap.get("_jspx_th_html_errors_0");
                                    _jspx_th_html_errors_0_1.setPageContext(pageContext);
                                    _jspx_th_html_errors_0_1.setParent(_jspx_th_logic_iterate_0_2);
                                    // Shows only the Struts errors stored under this row's refId,
                                    // so a validation message appears next to the rule it belongs
                                    // to.
                                    _jspx_th_html_errors_0_1.setProperty(refId);
                                    _jspx_th_html_errors_0_1.doStartTag();
                                    if (_jspx_th_html_errors_0_1.doEndTag() == Tag.SKIP_PAGE) return;
                                    out.write(text98);
                                        //  bean:define
                                        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0");
                                        _jspx_th_bean_define_0_3.setPageContext(pageContext);
                                        _jspx_th_bean_define_0_3.setParent(_jspx_th_logic_iterate_0_2);
                                        _jspx_th_bean_define_0_3.setId("matchExpression");
                                        _jspx_th_bean_define_0_3.setName("listcheckbox");
                                        _jspx_th_bean_define_0_3.setProperty("matchExpression");
                                        _jspx_th_bean_define_0_3.setType("java.lang.String");
                                        _jspx_th_bean_define_0_3.doStartTag();
                                        if (_jspx_th_bean_define_0_3.doEndTag() == Tag.SKIP_PAGE) return;
                                    java.lang.String matchExpression = null;
                                    matchExpression = (java.lang.String) pageContext.findAttribute("matchExpression");
                                    out.write(text99);
                                    if (matchExpression.equals("")) {
                                        }
                                    // Captures this row's 0-based index as a string for the
                                    // editor's rowindex. For example, the first row passes "0".
                                    java.lang.String myrowindex = new StringBuffer(String.valueOf(rowIndex)).toString();
                                    // Stores the row object in the session under "Rule_" plus
                                    // refId, so refId "r1" is stored under "Rule_r1". The
                                    // attribute is overwritten on each render and is never removed
                                    // here.
                                    request.getSession().setAttribute("Rule_" + refId, listcheckbox);
                                    out.write(text100);
                                    //  tiles:insert
                                    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_1_1 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_1");
                                    _jspx_th_tiles_insert_1_1.setPageContext(pageContext);
                                    _jspx_th_tiles_insert_1_1.setParent(_jspx_th_logic_iterate_0_2);
                                    // Embeds the rule editor page inside the rule cell. The puts
                                    // below give it both this page's attributes and per-row
                                    // values. With flush off, output is not flushed before the
                                    // insert.
                                    _jspx_th_tiles_insert_1_1.setPage("/com.ibm.ws.console.xdcore/ruleEditLayout.jsp");
                                    _jspx_th_tiles_insert_1_1.setFlush(false);
                                    int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1_1.doStartTag();
                                    if (_jspx_eval_tiles_insert_1 != Tag.SKIP_BODY) {
                                        do {
                                            out.write(text101);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_1.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_1.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_1.setName("quickHelpTopic");
                                                // Each put hands a value to the inserted page under
                                                // a name. The values of this block come from the
                                                // locals read at the top of the page.
                                                _jspx_th_tiles_put_0_1.setValue(quickHelpTopic);
                                                _jspx_th_tiles_put_0_1.doStartTag();
                                                if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text101);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_2 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_2.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_2.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_2.setName("quickPluginId");
                                                _jspx_th_tiles_put_0_2.setValue(quickPluginId);
                                                _jspx_th_tiles_put_0_2.doStartTag();
                                                if (_jspx_th_tiles_put_0_2.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text102);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_3 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_3.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_3.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_3.setName("actionForm");
                                                _jspx_th_tiles_put_0_3.setValue(actionForm);
                                                _jspx_th_tiles_put_0_3.doStartTag();
                                                if (_jspx_th_tiles_put_0_3.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text103);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_4 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_4.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_4.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_4.setName("detailFormType");
                                                _jspx_th_tiles_put_0_4.setValue(detailFormType);
                                                _jspx_th_tiles_put_0_4.doStartTag();
                                                if (_jspx_th_tiles_put_0_4.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text102);
                                            // The helper methods put fixed values: the matchrule
                                            // label and description keys, hideValidate and
                                            // hideRuleAction as "false", and sipAction as "sip".
                                            // This page's own hideRuleAction attribute is
                                            // therefore not forwarded to the row editor.
                                            if (_jspx_meth_tiles_put_0(_jspx_taghandlermap, _jspx_th_tiles_insert_1_1, pageContext))
                                                return;
                                            out.write(text103);
                                            if (_jspx_meth_tiles_put_1(_jspx_taghandlermap, _jspx_th_tiles_insert_1_1, pageContext))
                                                return;
                                            out.write(text102);
                                            if (_jspx_meth_tiles_put_2(_jspx_taghandlermap, _jspx_th_tiles_insert_1_1, pageContext))
                                                return;
                                            out.write(text102);
                                            if (_jspx_meth_tiles_put_3(_jspx_taghandlermap, _jspx_th_tiles_insert_1_1, pageContext))
                                                return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_9 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_9.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_9.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_9.setName("rule");
                                                _jspx_th_tiles_put_0_9.setValue(rule);
                                                _jspx_th_tiles_put_0_9.doStartTag();
                                                if (_jspx_th_tiles_put_0_9.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_10 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_10.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_10.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_10.setName("rowindex");
                                                // Gives the editor the row's 0-based index and its
                                                // refId, so each embedded editor knows which row it
                                                // edits.
                                                _jspx_th_tiles_put_0_10.setValue(myrowindex);
                                                _jspx_th_tiles_put_0_10.doStartTag();
                                                if (_jspx_th_tiles_put_0_10.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_11 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_11.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_11.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_11.setName("refId");
                                                _jspx_th_tiles_put_0_11.setValue(refId);
                                                _jspx_th_tiles_put_0_11.doStartTag();
                                                if (_jspx_th_tiles_put_0_11.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_12 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_12.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_12.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_12.setName("ruleActionContext");
                                                _jspx_th_tiles_put_0_12.setValue(ruleActionContext);
                                                _jspx_th_tiles_put_0_12.doStartTag();
                                                if (_jspx_th_tiles_put_0_12.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_13 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_13.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_13.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_13.setName("template");
                                                _jspx_th_tiles_put_0_13.setValue(template);
                                                _jspx_th_tiles_put_0_13.doStartTag();
                                                if (_jspx_th_tiles_put_0_13.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_14 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_14.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_14.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_14.setName("actionItem0");
                                                _jspx_th_tiles_put_0_14.setValue(actionItem0);
                                                _jspx_th_tiles_put_0_14.doStartTag();
                                                if (_jspx_th_tiles_put_0_14.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_15 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_15.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_15.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_15.setName("actionListItem0");
                                                _jspx_th_tiles_put_0_15.setValue(actionListItem0);
                                                _jspx_th_tiles_put_0_15.doStartTag();
                                                if (_jspx_th_tiles_put_0_15.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_16 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_16.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_16.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_16.setName("actionItem1");
                                                _jspx_th_tiles_put_0_16.setValue(actionItem1);
                                                _jspx_th_tiles_put_0_16.doStartTag();
                                                if (_jspx_th_tiles_put_0_16.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_17 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_17.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_17.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_17.setName("actionListItem1");
                                                _jspx_th_tiles_put_0_17.setValue(actionListItem1);
                                                _jspx_th_tiles_put_0_17.doStartTag();
                                                if (_jspx_th_tiles_put_0_17.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_18 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_18.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_18.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_18.setName("ruleDetailForm");
                                                _jspx_th_tiles_put_0_18.setValue(ruleDetailForm);
                                                _jspx_th_tiles_put_0_18.doStartTag();
                                                if (_jspx_th_tiles_put_0_18.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text104);
                                            if (_jspx_meth_tiles_put_4(_jspx_taghandlermap, _jspx_th_tiles_insert_1_1, pageContext))
                                                return;
                                            out.write(text105);
                                            // The comment markers around this put affect only the
                                            // markup. The put still runs and passes formName under
                                            // the name actionForm, which the earlier put already
                                            // used.
                                            out.write(text106);
                                                //  tiles:put
                                                org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_20 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                                                _jspx_th_tiles_put_0_20.setPageContext(pageContext);
                                                _jspx_th_tiles_put_0_20.setParent(_jspx_th_tiles_insert_1_1);
                                                _jspx_th_tiles_put_0_20.setName("actionForm");
                                                _jspx_th_tiles_put_0_20.setValue(formName);
                                                _jspx_th_tiles_put_0_20.doStartTag();
                                                if (_jspx_th_tiles_put_0_20.doEndTag() == Tag.SKIP_PAGE) return;
                                            out.write(text107);
                                            // Repeats the insert body only if the insert tag asks
                                            // for it again. Otherwise the loop ends and doEndTag
                                            // renders the page with the collected attributes.
                                            int evalDoAfterBody = _jspx_th_tiles_insert_1_1.doAfterBody();
                                            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                                break;
                                        } while (true);
                                    }
                                    if (_jspx_th_tiles_insert_1_1.doEndTag() == Tag.SKIP_PAGE) return;
                                    out.write(text108);
                                }
                                out.write(text109);
                                int evalDoAfterBody = _jspx_th_logic_iterate_0_2.doAfterBody();
                                cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                            if (_jspx_eval_logic_iterate_0_1 != BodyTag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if (_jspx_th_logic_iterate_0_2.doEndTag() == Tag.SKIP_PAGE) return;
                        out.write(text110);
                        // Both counters advance once per listed row, after all its cells are
                        // written. That keeps priority and rowIndex in step: priority equals
                        // rowIndex plus one.
                        rowIndex++;
                    counter++;
                    out.write(text80);
                    int evalDoAfterBody = _jspx_th_logic_iterate_1_1.doAfterBody();
                    listcheckbox = pageContext.findAttribute("listcheckbox");
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
                if (_jspx_eval_logic_iterate_1 != BodyTag.EVAL_BODY_INCLUDE)
                    out = pageContext.popBody();
            }
            if (_jspx_th_logic_iterate_1_1.doEndTag() == Tag.SKIP_PAGE) return;
            // Writes a collectionFormAction hidden field with baseForm once the rows are finished.
            // The same field is written again after the action editor further down.
            out.write(text111);
            out.print(baseForm);
            out.write(text112);

            // A zero rowIndex means viewContents gave no rows. A single row with the
            // Persistence.none message is printed instead, with a fixed colspan of 3.
            if(rowIndex == 0) {
    	    	String noPoliciesLabel = 
    		    	((MessageResources)pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE")).getMessage(
    				request.getLocale(), "Persistence.none");
    	        out.println("<tr class='table-row'><td colspan='3'>"+noPoliciesLabel+"</td></tr>");	    	
            }
            out.write(text113);
        // Prefixes the attribute name with "default", so for example "actionType" becomes
        // "defaultactionType". A null actionItem0 gives "defaultnull". The prefixed name goes to
        // the action editor in place of actionItem0.
        java.lang.String temp_actionItem0 = "default" + actionItem0;

            out.write(text41);
        // Taken after the loop, so it equals the number of rows. With two rows, the action editor
        // receives "2", one past the last row index.
        java.lang.String myrowindex = new StringBuffer(String.valueOf(rowIndex)).toString();

            out.write(text41);
            // Writes a hidden refId field with an empty value and the id refId. The action editor
            // is also given an empty refId.
            if (_jspx_meth_html_hidden_2(_jspx_taghandlermap, pageContext))
                return;
            out.write(text114);
            //  tiles:insert
            org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_1_2 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_1");
            _jspx_th_tiles_insert_1_2.setPageContext(pageContext);
            _jspx_th_tiles_insert_1_2.setParent(null);
            // Inserts the action editor once, below the table, with the same attribute names as
            // the row editor except that the refId is empty and actionItem0 is the prefixed name.
            _jspx_th_tiles_insert_1_2.setPage("/com.ibm.ws.console.xdcore/ruleActionLayout.jsp");
            _jspx_th_tiles_insert_1_2.setFlush(false);
            int _jspx_eval_tiles_insert_1_1 = _jspx_th_tiles_insert_1_2.doStartTag();
            if (_jspx_eval_tiles_insert_1_1 != Tag.SKIP_BODY) {
                do {
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_21 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_21.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_21.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_21.setName("actionForm");
                        _jspx_th_tiles_put_0_21.setValue(formName);
                        _jspx_th_tiles_put_0_21.doStartTag();
                        if (_jspx_th_tiles_put_0_21.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                    if (_jspx_meth_tiles_put_5(_jspx_taghandlermap, _jspx_th_tiles_insert_1_2, pageContext))
                        return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_23 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_23.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_23.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_23.setName("rowindex");
                        _jspx_th_tiles_put_0_23.setValue(myrowindex);
                        _jspx_th_tiles_put_0_23.doStartTag();
                        if (_jspx_th_tiles_put_0_23.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_24 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_24.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_24.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_24.setName("ruleActionContext");
                        _jspx_th_tiles_put_0_24.setValue(ruleActionContext);
                        _jspx_th_tiles_put_0_24.doStartTag();
                        if (_jspx_th_tiles_put_0_24.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_25 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_25.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_25.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_25.setName("template");
                        _jspx_th_tiles_put_0_25.setValue(template);
                        _jspx_th_tiles_put_0_25.doStartTag();
                        if (_jspx_th_tiles_put_0_25.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_26 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_26.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_26.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_26.setName("actionItem0");
                        _jspx_th_tiles_put_0_26.setValue(temp_actionItem0);
                        _jspx_th_tiles_put_0_26.doStartTag();
                        if (_jspx_th_tiles_put_0_26.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_27 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_27.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_27.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_27.setName("actionListItem0");
                        _jspx_th_tiles_put_0_27.setValue(actionListItem0);
                        _jspx_th_tiles_put_0_27.doStartTag();
                        if (_jspx_th_tiles_put_0_27.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_28 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_28.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_28.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_28.setName("actionItem1");
                        _jspx_th_tiles_put_0_28.setValue(actionItem1);
                        _jspx_th_tiles_put_0_28.doStartTag();
                        if (_jspx_th_tiles_put_0_28.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_29 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_29.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_29.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_29.setName("actionListItem1");
                        _jspx_th_tiles_put_0_29.setValue(actionListItem1);
                        _jspx_th_tiles_put_0_29.doStartTag();
                        if (_jspx_th_tiles_put_0_29.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text115);
                        //  tiles:put
                        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_30 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0_30.setPageContext(pageContext);
                        _jspx_th_tiles_put_0_30.setParent(_jspx_th_tiles_insert_1_2);
                        _jspx_th_tiles_put_0_30.setName("ruleDetailForm");
                        _jspx_th_tiles_put_0_30.setValue(ruleDetailForm);
                        _jspx_th_tiles_put_0_30.doStartTag();
                        if (_jspx_th_tiles_put_0_30.doEndTag() == Tag.SKIP_PAGE) return;
                    out.write(text114);
                    int evalDoAfterBody = _jspx_th_tiles_insert_1_2.doAfterBody();
                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                } while (true);
            }
            if (_jspx_th_tiles_insert_1_2.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(text116);
            out.print(baseForm);
            out.write(text117);
      } catch (Exception e) {
        // Pops any BodyContent left pushed by an iterate tag that was interrupted, so that out is
        // the page writer again before the exception moves on.
        while (out != _jspx_out) {
          out = pageContext.popBody();
        }
        throw e;
      }
      // The closing cell and row markup is written only when the body finished normally. An early
      // return or an exception skips it.
      out.write(text118);
    }
    catch (Throwable t) {
      // Any failure other than a skip clears unsent buffered output and passes the throwable to
      // the page context's error handling. A plain SkipPageException ends the page quietly.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException){
        ((WsSkipPageException)(Object)t).printStackTraceIfTraceEnabled();
      }
    }
    finally {
      // Releasing the page context and returning the handlers run on every exit path, including
      // the early returns after SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);

 		cleanupTaglibLookup(request, _jspx_taghandlermap);
    }
  }

  // Escapes text for use inside an HTML attribute value.
  private static String escapeHtml(String value) {
    // Replaces the five characters that can end or break a quoted attribute with entities. Null
    // comes back unchanged, and out.print then writes the text "null".
    if (value == null) return null;
    // The buffer starts at the input length and grows when entities are added. For example, 'a"b'
    // becomes 'a&quot;b', which is 8 characters.
    StringBuffer escaped = new StringBuffer(value.length());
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
 * Fills a per-request map that links each tag position key to a handler instance taken from
 * getTagHandler under a class-specific key. Tags that share a position key share one instance, so
 * they must not be active at the same time.
 */
private HashMap initTaglibLookup(HttpServletRequest request){
    HashMap _jspx_taghandlermap = new HashMap();
_jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
_jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
_jspx_taghandlermap.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
_jspx_taghandlermap.put("_jspx_th_bean_define_1", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
_jspx_taghandlermap.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
_jspx_taghandlermap.put("_jspx_th_tiles_insert_0", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
_jspx_taghandlermap.put("_jspx_th_html_hidden_0", (HiddenTag) getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", "org.apache.struts.taglib.html.HiddenTag"));
_jspx_taghandlermap.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
_jspx_taghandlermap.put("_jspx_th_logic_iterate_1", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
_jspx_taghandlermap.put("_jspx_th_html_hidden_1", (HiddenTag) getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1593085907", "org.apache.struts.taglib.html.HiddenTag"));
_jspx_taghandlermap.put("_jspx_th_html_multibox_0", (MultiboxTag) getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", "org.apache.struts.taglib.html.MultiboxTag"));
_jspx_taghandlermap.put("_jspx_th_html_errors_0", (ErrorsTag) getTagHandler(request, "org.apache.struts.taglib.html.ErrorsTag_-1483853193", "org.apache.struts.taglib.html.ErrorsTag"));
_jspx_taghandlermap.put("_jspx_th_tiles_insert_1", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
_jspx_taghandlermap.put("_jspx_th_tiles_put_0", (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    return _jspx_taghandlermap;
}

/**
 * Passes every handler from the map back to putTagHandler under the same key it was obtained with.
 * Every key added in initTaglibLookup has a matching line here, so any new handler needs an entry
 * in both places.
 */
private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taghandlermap){
putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0"));
putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) _jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_1"));
putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_0"));
putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag) _jspx_taghandlermap.get("_jspx_th_bean_define_1"));
putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0"));
putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", (InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_0"));
putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1037958468", (HiddenTag) _jspx_taghandlermap.get("_jspx_th_html_hidden_0"));
putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag) _jspx_taghandlermap.get("_jspx_th_logic_iterate_0"));
putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag) _jspx_taghandlermap.get("_jspx_th_logic_iterate_1"));
putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1593085907", (HiddenTag) _jspx_taghandlermap.get("_jspx_th_html_hidden_1"));
putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", (MultiboxTag) _jspx_taghandlermap.get("_jspx_th_html_multibox_0"));
putTagHandler(request, "org.apache.struts.taglib.html.ErrorsTag_-1483853193", (ErrorsTag) _jspx_taghandlermap.get("_jspx_th_html_errors_0"));
putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag) _jspx_taghandlermap.get("_jspx_th_tiles_insert_1"));
putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0"));
}

  /**
   * Writes the hidden rowindex field with an empty value. It returns true, meaning stop the page,
   * only when the tag's doEndTag returns SKIP_PAGE.
   */
  private boolean _jspx_meth_html_hidden_0(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  html:hidden
    org.apache.struts.taglib.html.HiddenTag _jspx_th_html_hidden_0 = (org.apache.struts.taglib.html.HiddenTag) _jspx_taghandlermap.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_0.setParent(null);
    _jspx_th_html_hidden_0.setProperty("rowindex");
    _jspx_th_html_hidden_0.setStyleId("rowindex");
    _jspx_th_html_hidden_0.setValue("");
    _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized select.all.items text into the ALT attribute of the select-all image.
   * Like every helper below, it reports SKIP_PAGE by returning true.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("select.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized deselect.all.items text into the ALT attribute of the deselect-all image.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("deselect.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized show.filter text into the ALT attribute of the filter toggle image.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("show.filter");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized clear.filter.value text into the ALT attribute of the clear-filter image.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("clear.filter.value");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized select.text as the header of the checkbox column. It is called only when
   * checkboxes are shown.
   */
  private boolean _jspx_meth_bean_message_4(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized quick.search.search.in.label text right after the line break at the top
   * of the filter panel.
   */
  private boolean _jspx_meth_bean_message_5(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("quick.search.search.in.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized quick.search.filter.title text as the title of the label for the filter
   * select box.
   */
  private boolean _jspx_meth_bean_message_6(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("quick.search.filter.title");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized quick.search.label text as the visible text of that label.
   */
  private boolean _jspx_meth_bean_message_7(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("quick.search.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized quick.search.pattern.title text as the title of the label for the choice
   * select box.
   */
  private boolean _jspx_meth_bean_message_8(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("quick.search.pattern.title");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized help.navigation.search.terms text as the visible label for the choice
   * select box.
   */
  private boolean _jspx_meth_bean_message_9(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("help.navigation.search.terms");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized wsc.collection.filter.go text as the VALUE of the submit button beside
   * the choice select box.
   */
  private boolean _jspx_meth_bean_message_10(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("wsc.collection.filter.go");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the same pattern title key as _jspx_meth_bean_message_8, this time for the label of the
   * free-text pattern box.
   */
  private boolean _jspx_meth_bean_message_11(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("quick.search.pattern.title");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the same search-terms key as _jspx_meth_bean_message_9, as the visible label of the
   * free-text pattern box.
   */
  private boolean _jspx_meth_bean_message_12(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("help.navigation.search.terms");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the same go key as _jspx_meth_bean_message_10, as the VALUE of the submit button beside
   * the free-text box.
   */
  private boolean _jspx_meth_bean_message_13(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("wsc.collection.filter.go");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes a hidden field carrying the refId property of the current row bean. The outer iterate
   * tag is its parent, so Struts resolves listcheckbox inside that loop.
   */
  private boolean _jspx_meth_html_hidden_1(HashMap _jspx_taghandlermap, JspTag _jspx_th_logic_iterate_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  html:hidden
    org.apache.struts.taglib.html.HiddenTag _jspx_th_html_hidden_1 = (org.apache.struts.taglib.html.HiddenTag) _jspx_taghandlermap.get("_jspx_th_html_hidden_1");
    _jspx_th_html_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_1.setParent((Tag) _jspx_th_logic_iterate_1);
    _jspx_th_html_hidden_1.setName("listcheckbox");
    _jspx_th_html_hidden_1.setProperty("refId");
    _jspx_th_html_hidden_1.doStartTag();
    if (_jspx_th_html_hidden_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the localized select.text at the start of each row checkbox's TITLE, before the ": "
   * and the refId that follow.
   */
  private boolean _jspx_meth_bean_message_14(HashMap _jspx_taghandlermap, JspTag _jspx_th_logic_iterate_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_logic_iterate_1);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts the fixed message key rule.edit.matchrule.label under the name label for the rule editor.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("label");
    _jspx_th_tiles_put_0_1.setValue("rule.edit.matchrule.label");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts the fixed key rule.edit.matchrule.label.desc under the name desc, next to the label key.
   */
  private boolean _jspx_meth_tiles_put_1(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("desc");
    _jspx_th_tiles_put_0_1.setValue("rule.edit.matchrule.label.desc");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts the literal "false" under hideValidate for every row editor.
   */
  private boolean _jspx_meth_tiles_put_2(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("hideValidate");
    _jspx_th_tiles_put_0_1.setValue("false");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts the literal "false" under hideRuleAction for every row editor, whatever this page
   * received under that name.
   */
  private boolean _jspx_meth_tiles_put_3(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("hideRuleAction");
    _jspx_th_tiles_put_0_1.setValue("false");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts the literal "sip" under sipAction for every row editor.
   */
  private boolean _jspx_meth_tiles_put_4(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("sipAction");
    _jspx_th_tiles_put_0_1.setValue("sip");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Reuses the handler from the rowindex helper, which works because that use ended long before.
   * It resets property, styleId and value so nothing from the rowindex use carries over.
   */
  private boolean _jspx_meth_html_hidden_2(HashMap _jspx_taghandlermap, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  html:hidden
    org.apache.struts.taglib.html.HiddenTag _jspx_th_html_hidden_2 = (org.apache.struts.taglib.html.HiddenTag) _jspx_taghandlermap.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_2.setParent(null);
    _jspx_th_html_hidden_2.setProperty("refId");
    _jspx_th_html_hidden_2.setStyleId("refId");
    _jspx_th_html_hidden_2.setValue("");
    _jspx_th_html_hidden_2.doStartTag();
    if (_jspx_th_html_hidden_2.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Puts an empty string under refId for the action editor below the table, so that editor has no
   * row reference.
   */
  private boolean _jspx_meth_tiles_put_5(HashMap _jspx_taghandlermap, JspTag _jspx_th_tiles_insert_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    _jspx_page_context.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_1.setPageContext(_jspx_page_context);
    _jspx_th_tiles_put_0_1.setParent((Tag) _jspx_th_tiles_insert_1);
    _jspx_th_tiles_put_0_1.setName("refId");
    _jspx_th_tiles_put_0_1.setValue("");
    _jspx_th_tiles_put_0_1.doStartTag();
    if (_jspx_th_tiles_put_0_1.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }
}
