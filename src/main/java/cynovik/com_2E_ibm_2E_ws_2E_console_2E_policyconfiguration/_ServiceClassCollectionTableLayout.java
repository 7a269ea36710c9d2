package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.PreferenceSelector;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

public final class _ServiceClassCollectionTableLayout
    extends HttpJspBase
    implements JspClassInformation
{

/**
 * Each entry joins, with '^' between them, a resource path the page depends on, a number and a
 * text timestamp. The last three entries name the included layout fragments and carry 0 as their
 * number.
 */
private static String _jspx_dependants[] = new String[7];
/**
 * Returned unchanged by getVersionInformation; nothing in the class assigns it again.
 */
private static String _jspx_classVersion = new String("unknown");
/**
 * Returned by isDebugClassFile; nothing in the class sets it, so it stays false.
 */
private static boolean _jspx_isDebugClassFile = false;

static {
	_jspx_dependants [0] = "/WEB-INF/struts-bean.tld" + '^' + "1142547765000" + '^' + "Thu Mar 16 17:22:45 EST 2006";
	_jspx_dependants [1] = "/WEB-INF/struts-html.tld" + '^' + "1142547765000" + '^' + "Thu Mar 16 17:22:45 EST 2006";
	_jspx_dependants [2] = "/WEB-INF/struts-logic.tld" + '^' + "1142547765000" + '^' + "Thu Mar 16 17:22:45 EST 2006";
	_jspx_dependants [3] = "/WEB-INF/tiles.tld" + '^' + "1142547765000" + '^' + "Thu Mar 16 17:22:45 EST 2006";
	_jspx_dependants [4] = "/secure/layouts/filterSetup.jspf" + '^' +  "0"+ '^' + "Wed Dec 31 19:00:00 EST 1969";
	_jspx_dependants [5] = "/secure/layouts/tableControlsLayout.jspf" + '^' +  "0"+ '^' + "Wed Dec 31 19:00:00 EST 1969";
	_jspx_dependants [6] = "/secure/layouts/filterControlsLayout.jspf" + '^' +  "0"+ '^' + "Wed Dec 31 19:00:00 EST 1969";
}


	/**
	 * Returns the shared static array itself, not a copy, so a caller that writes into it changes
	 * what every later call sees.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	public String getVersionInformation() {
		return _jspx_classVersion;
	}


	public boolean isDebugClassFile()
	{
		return _jspx_isDebugClassFile;
	}

    /**
     * Fixed markup fragments that out.write sends as they are, in a fixed order between the
     * dynamic values. Many fragments end in the middle of an attribute and the next print supplies
     * its value. For example, _jsp_string16 ends inside iscSelectAll(' and formName is printed
     * next.
     */
    static private final char _jsp_string1 [] ="\n".toCharArray();
    static private final char _jsp_string2 [] ="\n\n".toCharArray();
    static private final char _jsp_string3 [] =" \n".toCharArray();
    static private final char _jsp_string4 [] =" \n\n\n".toCharArray();
    static private final char _jsp_string5 [] ="<!-- gets all the collection items which matches with the contextType and\n     compatibilty criteria using plugin registry API -->".toCharArray();
    static private final char _jsp_string6 [] ="\n \n \n \n".toCharArray();
    static private final char _jsp_string7 [] ="\n\n\n".toCharArray();
    static private final char _jsp_string8 [] ="\n            \n".toCharArray();
    static private final char _jsp_string9 [] ="            \n".toCharArray();
    static private final char _jsp_string10 [] ="                   \n".toCharArray();
    static private final char _jsp_string11 [] ="\n    ".toCharArray();
    static private final char _jsp_string12 [] ="\n\n\n\n".toCharArray();
    static private final char _jsp_string13 [] ="\n\n       ".toCharArray();
    static private final char _jsp_string14 [] ="\n       ".toCharArray();
    /**
     * Outer table of the toolbar. The select-all and deselect-all cells that follow are written
     * only when showCheckBoxes is "true", while the show-filter and clear-filter cells are always
     * written.
     */
    static private final char _jsp_string15 [] ="        <table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n        <tr valign=\"top\">\n        <td class=\"function-button-section\"  nowrap>\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" ><tr>\n        ".toCharArray();
    /**
     * The select-all and deselect-all links pass formName to the script functions, and formName is
     * also the form's element id. The image sources are built from the request's context path.
     */
    static private final char _jsp_string16 [] ="\n        <td>\n        <A id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
    static private final char _jsp_string17 [] ="')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
    static private final char _jsp_string18 [] ="/images/wtable_select_all.gif\" ALT='".toCharArray();
    static private final char _jsp_string19 [] ="' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
    static private final char _jsp_string20 [] ="')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
    static private final char _jsp_string21 [] ="/images/wtable_deselect_all.gif\" ALT='".toCharArray();
    static private final char _jsp_string22 [] ="' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>  \n        </td>\n        ".toCharArray();
    /**
     * The show-filter link toggles the filter row through showHideFilter. The clear-filter link
     * that follows receives formName like the selection links do.
     */
    static private final char _jsp_string23 [] ="\n\t\t<td>\n        <A HREF=\"javascript:showHideFilter()\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"filterTableImg\" align=\"top\" SRC=\"".toCharArray();
    static private final char _jsp_string24 [] ="/images/wtable_filter_row_show.gif\" ALT='".toCharArray();
    static private final char _jsp_string25 [] ="' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A HREF=\"javascript:clearFilter('".toCharArray();
    static private final char _jsp_string26 [] ="')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG  id=\"clearFilterImg\" align=\"top\" SRC=\"".toCharArray();
    static private final char _jsp_string27 [] ="/images/wtable_clear_filters.gif\" ALT='".toCharArray();
    static private final char _jsp_string28 [] ="' BORDER=\"0\" ALIGN=\"texttop\"/> \n        </A>\n        </td>\n        </table></tr>\n        </td>        \n        </tr>\n        </table>\n\n".toCharArray();
    /**
     * Opens the list table and its header row. Every header cell comes from the first pass over
     * collectionList, and the checkbox column header comes first when showCheckBoxes is "true".
     */
    static private final char _jsp_string29 [] ="\n\n       <TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\n              <TR>\n              ".toCharArray();
    static private final char _jsp_string30 [] ="\n                     <TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\n                        ".toCharArray();
    static private final char _jsp_string31 [] ="\n                     </TH>\n              ".toCharArray();
    static private final char _jsp_string32 [] ="\n\n\n                     ".toCharArray();
    static private final char _jsp_string33 [] ="\n                     ".toCharArray();
    /**
     * Each header cell gets its width from the column field (30%, 10% or 25%), printed between
     * this fragment and _jsp_string35.
     */
    static private final char _jsp_string34 [] ="\n\n                     <TH VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" NOWRAP  WIDTH=\"".toCharArray();
    static private final char _jsp_string35 [] ="\">\n                     ".toCharArray();
    static private final char _jsp_string36 [] ="\n                            ".toCharArray();
    static private final char _jsp_string37 [] ="\n                            <IMG SRC=\"".toCharArray();
    static private final char _jsp_string38 [] ="/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\">       \n                     ".toCharArray();
    static private final char _jsp_string39 [] ="\n                            <A HREF=\"".toCharArray();
    /**
     * Together with _jsp_string39, _jsp_string41 and the printed formAction, column field and
     * direction, this builds a sort link. For example, formAction /svc.do, column name and
     * direction DSC give /svc.do?SortAction=true&col=name&order=DSC.
     */
    static private final char _jsp_string40 [] ="?SortAction=true&col=".toCharArray();
    static private final char _jsp_string41 [] ="&order=".toCharArray();
    static private final char _jsp_string42 [] ="\">\n              ".toCharArray();
    static private final char _jsp_string43 [] ="\n                                <IMG SRC=\"".toCharArray();
    static private final char _jsp_string44 [] ="/images/".toCharArray();
    static private final char _jsp_string45 [] ="\" BORDER=\"0\" align=\"texttop\" ALT=\"".toCharArray();
    static private final char _jsp_string46 [] ="\n                            </A>\n              ".toCharArray();
    /**
     * Used for sortable columns that are not the sorted one: their link always asks for ascending
     * order and carries the neutral icon images[2].
     */
    static private final char _jsp_string47 [] ="&order=ASC\">\n                             <IMG SRC=\"".toCharArray();
    static private final char _jsp_string48 [] ="\" BORDER=\"0\"  align=\"texttop\"  ALT=\"".toCharArray();
    static private final char _jsp_string49 [] ="\">\n                            </A>\n              ".toCharArray();
    static private final char _jsp_string50 [] ="\n              ".toCharArray();
    static private final char _jsp_string51 [] ="/images/blank20.gif\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\"> \n              ".toCharArray();
    /**
     * Starts the refresh link of the status column. The printed parent attribute is its href, and
     * the refresh image follows inside the link.
     */
    static private final char _jsp_string52 [] ="\n                  <A HREF=\"".toCharArray();
    static private final char _jsp_string53 [] ="\"><IMG SRC=\"".toCharArray();
    static private final char _jsp_string54 [] ="/images/refresh.gif\"  ALT=\"".toCharArray();
    static private final char _jsp_string55 [] ="\" align=\"texttop\" border=\"0\"/></A>\n              ".toCharArray();
    /**
     * Caption written under the header of the filtered column: a rule, the quick-search label, a
     * colon, then the escaped filter pattern.
     */
    static private final char _jsp_string56 [] ="\n                          <HR SIZE=\"1\">".toCharArray();
    static private final char _jsp_string57 [] =": ".toCharArray();
    static private final char _jsp_string58 [] ="\n              </TH>\n              ".toCharArray();
    static private final char _jsp_string59 [] ="\n              </TR>\n              ".toCharArray();
    /**
     * Starts a script block whose two arrays are sized with searchList.size(). The loop in
     * _jspService then fills filterOptions[x] with the column id at index 0 followed by the raw
     * filter values, and filterText[x] with their translated labels.
     */
    static private final char _jsp_string60 [] ="\n<SCRIPT language=\"JavaScript\">\n\tvar filterOptions = new Array(".toCharArray();
    static private final char _jsp_string61 [] =");\n\tvar filterText = new Array(".toCharArray();
    static private final char _jsp_string62 [] =");\n\t\n\t".toCharArray();
    static private final char _jsp_string63 [] ="\n\t\t\tfilterOptions[".toCharArray();
    static private final char _jsp_string64 [] ="]=new Array(".toCharArray();
    static private final char _jsp_string65 [] =");\n\t\t\tfilterOptions[".toCharArray();
    static private final char _jsp_string66 [] ="][0]=\"".toCharArray();
    static private final char _jsp_string67 [] ="\"\n\t\t\tfilterText[".toCharArray();
    static private final char _jsp_string68 [] =");\n\t\t\t".toCharArray();
    static private final char _jsp_string69 [] ="\n\t\t\t\tfilterOptions[".toCharArray();
    static private final char _jsp_string70 [] ="][".toCharArray();
    static private final char _jsp_string71 [] ="]=\"".toCharArray();
    static private final char _jsp_string72 [] ="\";\n\t\t\t\tfilterText[".toCharArray();
    static private final char _jsp_string73 [] ="\";\n\t\t\t\t".toCharArray();
    /**
     * The script's updateSearchPattern finds the chosen filter column in filterOptions. With no
     * value list (length 1) it shows the free-text box and gives it the field name searchPattern.
     * Otherwise it shows the select box under that name, renames the text box, and rebuilds the
     * options with "*" first and each raw value labelled by its translated text. It preselects the
     * option whose text equals the text box value.
     */
    static private final char _jsp_string74 [] ="\n\t\n\t\n\tfunction updateSearchPattern(){\n\t\tvar filterValue = document.getElementById(\"searchFilter\").value;\n\t\tvar searchPattern = document.getElementById(\"searchPattern\").value;\n\t\tfor (var i=0; i < ".toCharArray();
    static private final char _jsp_string75 [] ="; i++){\n\t\t\tif(filterValue == filterOptions[i][0]){\n\t\t\t\tvar selectInput = document.getElementById(\"SelectBoxFilterInput\");\n\t\t\t\tvar textInput = document.getElementById(\"rawTextFilterInput\");\n\t\t\t\tvar selectBox = document.getElementById(\"searchPatternSelect\");\n\t\t\t\tvar textBox = document.getElementById(\"searchPattern\");\n\t\t\t\tif(filterOptions[i].length == 1){\n\t\t\t\t\tselectInput.style.display=\"none\";\n\t\t\t\t\ttextInput.style.display=\"\";\n\t\t\t\t\tselectBox.name=\"unused\";\n\t\t\t\t\ttextBox.name=\"searchPattern\";\n\t\t\t\t}\n\t\t\t\telse{\n\t\t\t\t\tselectInput.style.display=\"\";\n\t\t\t\t\ttextInput.style.display=\"none\";\n\t\t\t\t\ttextBox.name=\"unused\";\n\t\t\t\t\tselectBox.name=\"searchPattern\";\n\t\t\t\t\tselectBox.options.length=0;\n\t\t\t\t\tselectBox.options[0]=new Option(\"*\",\"*\");\n\t\t\t\t\tfor(var j=0; j < filterOptions[i].length-1; j++){\n\t\t\t\t\t\tselectBox.options[j+1]=new Option(filterText[i][j],filterOptions[i][j+1]);\n\t\t\t\t\t\tif(filterText[i][j] == searchPattern){\n\t\t\t\t\t\t\tselectBox.options[j+1].selected=\"True\";\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t\treturn;\n\t\t\t}\n\t\t}\n\t}\n</SCRIPT>\n\n            <TBODY ID=\"filterControls\" STYLE=\"display:none\">\n            <TR  width=\"100%\">\n            <TD CLASS=\"column-filter-expanded\" COLSPAN=".toCharArray();
    static private final char _jsp_string76 [] =">\n            <BR>".toCharArray();
    static private final char _jsp_string77 [] ="\n            <table width=\"10%\" border=\"0\">\n            <tr>\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\n            <LABEL for=\"searchFilter\" title=\"".toCharArray();
    static private final char _jsp_string78 [] ="\">".toCharArray();
    static private final char _jsp_string79 [] ="</LABEL><br>\n                <select NAME=\"searchFilter\" ID=\"searchFilter\" onchange=\"updateSearchPattern()\">\n            ".toCharArray();
    /**
     * One option per offered filter column: the column id is the option value, and the message for
     * the entry's title key is its text. _jsp_string81 marks the active column SELECTED, while
     * _jsp_string78 closes the tag without it.
     */
    static private final char _jsp_string80 [] ="\n            \t\t\t\t<OPTION VALUE=\"".toCharArray();
    static private final char _jsp_string81 [] ="\" SELECTED=\"SELECTED\">".toCharArray();
    static private final char _jsp_string82 [] ="</OPTION>\n            ".toCharArray();
    /**
     * Two alternative inputs share the field name searchPattern: a select box for columns with a
     * value list and a text box for free text. The script renames whichever one is hidden to
     * "unused", so only one of them is submitted.
     */
    static private final char _jsp_string83 [] ="\n\t\t</select>\n            \n            </td>\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\n            \n            <table>\n            <tbody id=\"SelectBoxFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\n            <LABEL for=\"searchPatternSelect\" title=\"".toCharArray();
    static private final char _jsp_string84 [] ="</LABEL><br>\n            <SELECT class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPatternSelect\" onkeypress=\"return onenter(event, this.form)\">\n            </SELECT>\n            </td><td CLASS=\"column-filter-expanded\">\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchActionSelect\" VALUE=\"".toCharArray();
    static private final char _jsp_string85 [] ="\" CLASS=\"buttons-filter\">\n            </td></tr></tbody>\n            <tbody id=\"rawTextFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\n            <LABEL for=\"searchPattern\" title=\"".toCharArray();
    static private final char _jsp_string86 [] ="</LABEL><br>\n            <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPattern\" VALUE=\"".toCharArray();
    static private final char _jsp_string87 [] ="\" onkeypress=\"return onenter(event, this.form)\">\n             </td><td CLASS=\"column-filter-expanded\">\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchAction\" VALUE=\"".toCharArray();
    /**
     * Closes the filter markup, then at load runs updateSearchPattern so the right input shows for
     * the preselected column. It opens the filter row unless the value printed next is "none".
     */
    static private final char _jsp_string88 [] ="\" CLASS=\"buttons-filter\">\n            </tr></td></tbody>\n\t\t\t</table>\n            <br><BR>            \n            </td>\n            </tr>\n            </table>\n                                    \n\n            </TD> \n            </TR>\n            </TBODY>\n            \n<SCRIPT language=\"JavaScript\">\n\tupdateSearchPattern();\n\tif(\"".toCharArray();
    static private final char _jsp_string89 [] ="\" != \"none\"){\n\t\tshowHideFilter();\n\t}\n</SCRIPT>\n".toCharArray();
    static private final char _jsp_string90 [] ="\n                    \n               \n                  ".toCharArray();
    static private final char _jsp_string91 [] ="\n      \n                  ".toCharArray();
    static private final char _jsp_string92 [] ="\n                  ".toCharArray();
    static private final char _jsp_string93 [] ="\n                  \n                     \n                                   <TR CLASS=\"table-row\">                                        \n                                   ".toCharArray();
    /**
     * Opens an HTML comment. It is always followed by one of _jsp_string95, 100, 107 or 112, each
     * ending with -->, so that markup reaches the browser commented out.
     */
    static private final char _jsp_string94 [] ="<!-- ".toCharArray();
    static private final char _jsp_string95 [] ="<TR BGCOLOR=\"#FFFFFF\">-->\n                                   ".toCharArray();
    /**
     * Checkbox cell tied to the selectCell header through its headers attribute. The label that
     * follows wraps the checkbox and takes the same id as its for target and title.
     */
    static private final char _jsp_string96 [] ="\n                                          <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\n\t\t\t\n\t\t\t                            ".toCharArray();
    static private final char _jsp_string97 [] ="\n\t\t\t\t\t                      <label for=\"".toCharArray();
    static private final char _jsp_string98 [] ="\" class=\"collectionLabel\" title=\"".toCharArray();
    static private final char _jsp_string99 [] ="\">\n                                          ".toCharArray();
    static private final char _jsp_string100 [] ="<TD VALIGN=\"top\" CLASS=\"table-text\" WIDTH=\"1%\" HEADERS=\"header1\">-->\n                                   ".toCharArray();
    static private final char _jsp_string101 [] ="\n                                                           ".toCharArray();
    static private final char _jsp_string102 [] ="            \n                                              ".toCharArray();
    static private final char _jsp_string103 [] ="                                          \n                                                           ".toCharArray();
    static private final char _jsp_string104 [] ="\n                                           ".toCharArray();
    static private final char _jsp_string105 [] ="\n                                           </label>\n                                         </TD>\n                             ".toCharArray();
    static private final char _jsp_string106 [] ="\n                    \n                                          <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\"> &nbsp;</TD>                    \n                                          ".toCharArray();
    static private final char _jsp_string107 [] ="<TD VALIGN=\"top\" CLASS=\"table-text\" WIDTH=\"1%\" HEADERS=\"header1\"> &nbsp;</TD>-->\n                                   ".toCharArray();
    static private final char _jsp_string108 [] ="\n                                          ".toCharArray();
    static private final char _jsp_string109 [] ="\n                                   ".toCharArray();
    static private final char _jsp_string110 [] ="\n                                ".toCharArray();
    /**
     * Data cell whose headers attribute receives the column field, printed next, followed by
     * _jsp_string99 to close the tag.
     */
    static private final char _jsp_string111 [] ="\n\n                                          <TD VALIGN=\"top\"  class=\"collection-table-text\" headers=\"".toCharArray();
    static private final char _jsp_string112 [] ="<TD VALIGN=\"top\" CLASS=\"table-text\" HEADERS=\"header2\">-->\n                                   ".toCharArray();
    static private final char _jsp_string113 [] ="                     \n                                                 <IMG SRC=\"".toCharArray();
    static private final char _jsp_string114 [] ="/".toCharArray();
    static private final char _jsp_string115 [] ="\" ALIGN=\"BASELINE\"></IMG>&nbsp;\n                                   ".toCharArray();
    static private final char _jsp_string116 [] ="\n                                                 <A HREF=\"".toCharArray();
    static private final char _jsp_string117 [] ="\">\n                                    ".toCharArray();
    static private final char _jsp_string118 [] =" ".toCharArray();
    static private final char _jsp_string119 [] ="\n                                                  ".toCharArray();
    static private final char _jsp_string120 [] ="\n                                                    ".toCharArray();
    static private final char _jsp_string121 [] ="\n                                        \t\t\t".toCharArray();
    static private final char _jsp_string122 [] ="&nbsp;                            \n                                                 ".toCharArray();
    static private final char _jsp_string123 [] =" &nbsp;".toCharArray();
    static private final char _jsp_string124 [] ="\n                                              ".toCharArray();
    static private final char _jsp_string125 [] ="\n                                     ".toCharArray();
    static private final char _jsp_string126 [] ="&nbsp;\n                                   ".toCharArray();
    static private final char _jsp_string127 [] ="\n                                     \n                                                 \n                                                 ".toCharArray();
    static private final char _jsp_string128 [] ="\n                                                 </A>\n       ".toCharArray();
    static private final char _jsp_string129 [] ="\n                                          </TD>\n                                          ".toCharArray();
    static private final char _jsp_string130 [] ="\n                                   </TR>\n                                        ".toCharArray();
    static private final char _jsp_string131 [] ="\n \n\n                            </TABLE> \n                  \n".toCharArray();
    static private final char _jsp_string132 [] ="\n                                                                \n\n".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;


/**
 * Builds the whole response for one request. Every tag follows the same steps: set page context
 * and parent, set its attributes, call doStartTag and doEndTag, and return at once when doEndTag
 * yields SKIP_PAGE. Even after such a return, the finally block releases the page context and
 * hands the handlers back.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Fetched before the try, so the finally block hands back the same map even when
    // getPageContext or anything after it fails.
    HashMap taglibs = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The page context names error.jsp as the error page, joins a session, and buffers 8192
      // characters with auto flush. The outer catch relies on this buffer to discard partial
      // output before the error page is shown.
      pageContext = _jspxFactory.getPageContext(this, request, response,
			"error.jsp", true, 8192, true);
      application = pageContext.getServletContext();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page's own writer. Iteration tags later replace out with pushed
      // BodyContent writers, and both catch blocks compare against or restore this reference.
      _jspx_out = out;
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);

  // Struts keeps its default MessageResources under this servlet-context key. This instance
  // resolves the goal interval keys inside rows and the empty-table message at the end, always in
  // the request's locale.
  MessageResources messages = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE"); 
  Locale locale = request.getLocale();
  // Counts the rows written by the row iteration. It stays 0 when the iterated property yields no
  // elements, and that selects the empty-table message after the form.
  int rowNumber = 0;

        	// This inner try lets a failure in any tag body first pop every pushed BodyContent, so
        	// out is back to the page writer before the exception reaches the outer handler.
        	try{

      out.write(_jsp_string2);

      // Tiles useAttribute copies the named tile attribute into page scope, and findAttribute then
      // reads it into a local. Every attribute read shares this one handler, which works because
      // each use ends before the next is configured.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("iterationName");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String iterationName = (String) pageContext.findAttribute("iterationName");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("iterationProperty");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      String iterationProperty = (String) pageContext.findAttribute("iterationProperty");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("showCheckBoxes");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      String showCheckBoxes = (String) pageContext.findAttribute("showCheckBoxes");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_3.setParent(null);
      _jspx_th_tiles_useAttribute_3.setName("sortIconLocation");
      _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_3.doStartTag();
      if (_jspx_th_tiles_useAttribute_3.doEndTag() == Tag.SKIP_PAGE)
        return;
      String sortIconLocation = (String) pageContext.findAttribute("sortIconLocation");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_4 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_4.setParent(null);
      _jspx_th_tiles_useAttribute_4.setName("columnWidth");
      _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_4.doStartTag();
      if (_jspx_th_tiles_useAttribute_4.doEndTag() == Tag.SKIP_PAGE)
        return;
      String columnWidth = (String) pageContext.findAttribute("columnWidth");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_5 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_5.setParent(null);
      _jspx_th_tiles_useAttribute_5.setName("buttons");
      _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_5.doStartTag();
      if (_jspx_th_tiles_useAttribute_5.doEndTag() == Tag.SKIP_PAGE)
        return;
      String buttons = (String) pageContext.findAttribute("buttons");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_6 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_6.setParent(null);
      _jspx_th_tiles_useAttribute_6.setName("collectionList");
      // collectionList and collectionPreferenceList are read as java.util.List. The header and
      // cell loops later iterate the same object again, found through its attribute name
      // collectionList.
      _jspx_th_tiles_useAttribute_6.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_6.doStartTag();
      if (_jspx_th_tiles_useAttribute_6.doEndTag() == Tag.SKIP_PAGE)
        return;
      List collectionList = (List) pageContext.findAttribute("collectionList");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_7 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_7.setParent(null);
      _jspx_th_tiles_useAttribute_7.setName("collectionPreferenceList");
      _jspx_th_tiles_useAttribute_7.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_7.doStartTag();
      if (_jspx_th_tiles_useAttribute_7.doEndTag() == Tag.SKIP_PAGE)
        return;
      List collectionPreferenceList = (List) pageContext.findAttribute("collectionPreferenceList");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_8 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_8.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_8.setParent(null);
      _jspx_th_tiles_useAttribute_8.setName("parent");
      _jspx_th_tiles_useAttribute_8.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_8.doStartTag();
      if (_jspx_th_tiles_useAttribute_8.doEndTag() == Tag.SKIP_PAGE)
        return;
      String parent = (String) pageContext.findAttribute("parent");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_9 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_9.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_9.setParent(null);
      _jspx_th_tiles_useAttribute_9.setName("formAction");
      _jspx_th_tiles_useAttribute_9.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_9.doStartTag();
      if (_jspx_th_tiles_useAttribute_9.doEndTag() == Tag.SKIP_PAGE)
        return;
      String formAction = (String) pageContext.findAttribute("formAction");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_10 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_10.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_10.setParent(null);
      _jspx_th_tiles_useAttribute_10.setName("formName");
      _jspx_th_tiles_useAttribute_10.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_10.doStartTag();
      if (_jspx_th_tiles_useAttribute_10.doEndTag() == Tag.SKIP_PAGE)
        return;
      String formName = (String) pageContext.findAttribute("formName");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_11 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_11.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_11.setParent(null);
      _jspx_th_tiles_useAttribute_11.setName("formType");
      _jspx_th_tiles_useAttribute_11.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_11.doStartTag();
      if (_jspx_th_tiles_useAttribute_11.doEndTag() == Tag.SKIP_PAGE)
        return;
      String formType = (String) pageContext.findAttribute("formType");
      out.write(_jsp_string1);

      UseAttributeTag _jspx_th_tiles_useAttribute_12 = (UseAttributeTag) taglibs.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_12.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_12.setParent(null);
      _jspx_th_tiles_useAttribute_12.setName("idColumn");
      _jspx_th_tiles_useAttribute_12.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_12.doStartTag();
      if (_jspx_th_tiles_useAttribute_12.doEndTag() == Tag.SKIP_PAGE)
        return;
      String idColumn = (String) pageContext.findAttribute("idColumn");
      out.write(_jsp_string2);

      // bean:define reads property order of the form bean named by iterationName and exposes it as
      // a String. The header loop uses it to pick the icon of the sorted column and the direction
      // its link requests.
      DefineTag _jspx_th_bean_define_0 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("order");
      _jspx_th_bean_define_0.setName(iterationName);
      _jspx_th_bean_define_0.setProperty("order");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String order = (String) pageContext.findAttribute("order");
      out.write(_jsp_string1);

      // Uses its own handler, and setType is never called on it, so sortedColumn stays a plain
      // Object. columnField.equals(sortedColumn) is then true only when the value is a String with
      // the same characters.
      DefineTag _jspx_th_bean_define_1 = (DefineTag) taglibs.get("_jspx_th_bean_define_1");
      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("sortedColumn");
      _jspx_th_bean_define_1.setName(iterationName);
      _jspx_th_bean_define_1.setProperty("column");
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      Object sortedColumn = pageContext.findAttribute("sortedColumn");
      out.write(_jsp_string1);

      DefineTag _jspx_th_bean_define_2 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_2.setPageContext(pageContext);
      _jspx_th_bean_define_2.setParent(null);
      // contextId and perspective are appended to every row link. A contextId of "nocontext" also
      // stops node metadata from being loaded below.
      _jspx_th_bean_define_2.setId("contextId");
      _jspx_th_bean_define_2.setName(iterationName);
      _jspx_th_bean_define_2.setProperty("contextId");
      _jspx_th_bean_define_2.setType("java.lang.String");
      _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
        return;
      String contextId = (String) pageContext.findAttribute("contextId");
      out.write(_jsp_string3);

      DefineTag _jspx_th_bean_define_3 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_3.setPageContext(pageContext);
      _jspx_th_bean_define_3.setParent(null);
      _jspx_th_bean_define_3.setId("perspective");
      _jspx_th_bean_define_3.setName(iterationName);
      _jspx_th_bean_define_3.setProperty("perspective");
      _jspx_th_bean_define_3.setType("java.lang.String");
      _jspx_th_bean_define_3.doStartTag();
      if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE)
        return;
      String perspective = (String) pageContext.findAttribute("perspective");
      out.write(_jsp_string4);

out.write(_jsp_string5);

out.write(_jsp_string2);

	// contextType comes from a request attribute rather than a tile attribute. It scopes both
	// ConfigurationElementSelector lookups below.
	String contextType = (String)request.getAttribute("contextType");
 	Properties metaDataProps = null;
 	int i=0;
 	IPluginRegistry reg = null;
 	ArrayList collectionListFor_ext = new ArrayList();
 
 	// Both lists are copied element by element, so the extension selectors below receive new
 	// ArrayLists instead of the tile's own List objects.
 	for (i=0;i<collectionList.size();i++){
 		Object item = collectionList.get(i);
 		collectionListFor_ext.add(item);
 	}
 	ArrayList cpl = new ArrayList();
 	for (i=0;i<collectionPreferenceList.size();i++){
 		Object item = collectionPreferenceList.get(i);
 		cpl.add(item);
 	}
 	// Two lookups follow, one per extension point name, each filtered by a selector built from
 	// contextType and that name. A null or empty result counts as no extensions in the tests
 	// below.
 	reg = IPluginRegistryFactory.getPluginRegistry();
 	
 	ConfigurationElementSelector collectionItemSelector = null;
 	ConfigurationElementSelector preferencesSelector = null;
 	IExtension[] collectionItems= null;
 	IExtension[] preferenceExtensions = null;
 	String colExtensionPoint ="com.ibm.websphere.wsc.collectionItem";
 	
 	collectionItemSelector = new ConfigurationElementSelector(
 	contextType ,colExtensionPoint);
 	
 	collectionItems = reg.getExtensions(colExtensionPoint,
 	collectionItemSelector);
 	String extensionPoint = "com.ibm.websphere.wsc.preferences";
 
 	preferencesSelector = new ConfigurationElementSelector(contextType,extensionPoint);
 	preferenceExtensions = reg.getExtensions(extensionPoint,preferencesSelector);
 	
 	
 	// Because && binds tighter than ||, this reads as (collection items found) or (preference
 	// extensions found). Metadata is loaded only then, so a page with no extensions leaves
 	// metaDataProps null.
 	if(collectionItems != null && collectionItems.length>0 || preferenceExtensions != null && preferenceExtensions.length  > 0){
 			// Node metadata is loaded only for a real context. For a null contextId or
 			// "nocontext", metaDataProps is still null when passed to
 			// getAdditionalAdaptiveProperties, whose result replaces it and feeds both selectors.
 			if(contextId != null && !contextId.equals("nocontext")){
 				metaDataProps = ConfigFileHelper.getNodeMetadataProperties(contextId);
 			}
 			metaDataProps = ConfigFileHelper.getAdditionalAdaptiveProperties(
 				request, metaDataProps,formName);
 	}
 	
	// When collection-item extensions exist, getCollectionItems receives the copied column list
	// and metaDataProps, and its result replaces collectionListFor_ext. Otherwise the plain copy
	// stays.
	if(collectionItems != null && collectionItems.length>0){
			collectionListFor_ext = CollectionItemSelector.getCollectionItems(collectionItems, collectionListFor_ext, metaDataProps);
	}
	// Published in page scope as collectionList_ext. Within this page the list is read again only
	// to build the set of column ids that may be offered as filters.
	pageContext.setAttribute("collectionList_ext",collectionListFor_ext);

out.write(_jsp_string6);

	// Preference extensions work on the copy cpl with the same metaDataProps. The preferences put
	// into the session further down are taken from collectionPreferenceList itself.
	if(preferenceExtensions != null && preferenceExtensions.length  > 0){
	PreferenceSelector.getPreferences(preferenceExtensions,cpl,metaDataProps );
}

out.write(_jsp_string7);
out.write(_jsp_string7);

 		String showFilter = "true";
 		String sortActionName = "name";
 		// Sort icon names by index: 0 for ascending, 1 for descending, 2 for a sortable column
 		// that is not the sorted one.
 		String[] images = {"Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif"};
 	
 		ServletContext scontext = pageContext.getServletContext(); 
		MessageResources messages2 = (MessageResources)scontext.getAttribute("org.apache.struts.action.MESSAGE");
 		String errorString = "";
 		String defaultFilterResult = "none";
 		// A filter column chosen in this request wins. Without the parameter, the value remembered
 		// in the session is used, and it is null when neither exists.
 		String searchFilter;
 		if(request.getParameter("searchFilter") != null){
 			searchFilter = request.getParameter("searchFilter");
 		}
 		else{
 			searchFilter = (String)session.getAttribute("searchFilter");
 		}
 		
		String searchPatternString = "searchPattern";
		// Entries have the form titleKey:columnId[:value1,value2,...]
 		List searchList = new ArrayList();
 		// ArrayList's copy constructor throws NullPointerException when the session holds no
 		// searchList. The catch then prints the trace and searchList stays empty, so no filter
 		// options or script entries are produced.
 		try{
 			searchList = new ArrayList((List)session.getAttribute("searchList"));
 		}
 		catch(Exception e){
 			e.printStackTrace();
 		}
		
		// translate becomes true when the active filter column has a value list, that is, an entry
		// with at least three colon-separated parts whose second part equals searchFilter. For
		// example, "k:status:A,B" matches when searchFilter is "status".
		boolean translate = false;
		for(int x = 0; x < searchList.size(); x++){
			String tokens[] = ((String)searchList.get(x)).split(":");
			// searchFilter may be null when there is no request parameter and no session value;
			// it then matches no entry.
			if(tokens.length > 2 && tokens[1].equals(searchFilter)){
				translate = true;
			}
		}
		
 		// The pattern follows the same precedence as searchFilter, request parameter first, then
 		// session, and falls back to "*", which means no filter.
 		String searchPatternValue = request.getParameter(searchPatternString);

 		if(searchPatternValue == null){
 			searchPatternValue = (String)session.getAttribute(searchPatternString);
 			if(searchPatternValue == null){
 				searchPatternValue = "*";
 			}
 		}
 		// For a value-list column, a raw value such as "A" is replaced by the message for key "A".
 		// The script compares each filterText label with the text box value, so this lets it
 		// preselect the matching option.
 		if(translate && !searchPatternValue.equals("*")){
 			searchPatternValue = ((MessageResources)scontext.getAttribute("org.apache.struts.action.MESSAGE")).getMessage(request.getLocale(),searchPatternValue);
 		}

		// Any pattern other than "*" marks the filter as active. "block" makes the closing script
		// open the filter row and makes the filtered column's header show the pattern.
		if(!searchPatternValue.equals("*")){
			defaultFilterResult = "block";
		}

out.write(_jsp_string2);
out.write(_jsp_string8);
out.write(_jsp_string9);

	// Dropping the attribute first means the lookup below starts from an empty session slot. The
	// list then holds only the preferences of this request, not those appended on earlier ones.
	session.removeAttribute("preferences");

out.write(_jsp_string10);

	ArrayList preferences;
	// Locking the session makes the check and the create one step for any code that synchronizes
	// on the same session object. A request that enters after another has stored a list picks that
	// list up instead of replacing it.
	synchronized (session) {
		preferences = (ArrayList)pageContext.getAttribute("preferences",PageContext.SESSION_SCOPE);
		if (preferences == null) {
			preferences = new ArrayList();
			pageContext.setAttribute("preferences", preferences, PageContext.SESSION_SCOPE);
		}
	}

out.write(_jsp_string1);

 	// Each preference from the tile attribute is appended to the session list. The preferences
 	// tile inserted next reads this list through the session bean named preferences.
 	for(Iterator it=collectionPreferenceList.iterator();it.hasNext();){
		preferences.add(it.next());
	}

out.write(_jsp_string2);

      // The preferences layout is inserted before the form, with PreferenceController as its
      // controller. Its body supplies the parent and preferences attributes, and the body repeats
      // only while doAfterBody returns EVAL_BODY_AGAIN.
      InsertTag _jspx_th_tiles_insert_0 = (InsertTag) taglibs.get("_jspx_th_tiles_insert_0");
      _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      _jspx_th_tiles_insert_0.setPage("/secure/layouts/PreferencesLayout.jsp");
      _jspx_th_tiles_insert_0.setControllerClass("com.ibm.ws.console.core.controller.PreferenceController");
      int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
      if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
        do {
          out.write(_jsp_string11);
          PutTag _jspx_th_tiles_put_0 = (PutTag) taglibs.get("_jspx_th_tiles_put_0");
          _jspx_th_tiles_put_0.setPageContext(pageContext);
          _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
          _jspx_th_tiles_put_0.setName("parent");
          _jspx_th_tiles_put_0.setValue(parent);
          _jspx_th_tiles_put_0.doStartTag();
          if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string11);
          if (_jspx_meth_tiles_put_0(taglibs, _jspx_th_tiles_insert_0, pageContext))
            return;
          out.write(_jsp_string1);
          int tagEvalResult = _jspx_th_tiles_insert_0.doAfterBody();
          if (tagEvalResult != IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_string12);
      // The Struts form wraps everything after the preferences tile. Action, bean name and bean
      // type come from tile attributes, and formName doubles as the form's element id, which the
      // toolbar script calls receive as their argument.
      FormTag _jspx_th_html_form_0 = (FormTag) taglibs.get("_jspx_th_html_form_0");
      _jspx_th_html_form_0.setPageContext(pageContext);
      _jspx_th_html_form_0.setParent(null);
      _jspx_th_html_form_0.setAction(formAction);
      _jspx_th_html_form_0.setName(formName);
      _jspx_th_html_form_0.setStyleId(formName);
      _jspx_th_html_form_0.setType(formType);
      int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
      if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
        do {
          out.write(_jsp_string13);
          InsertTag _jspx_th_tiles_insert_1 = (InsertTag) taglibs.get("_jspx_th_tiles_insert_1");
          _jspx_th_tiles_insert_1.setPageContext(pageContext);
          _jspx_th_tiles_insert_1.setParent(_jspx_th_html_form_0);
          // buttons names a Tiles definition, not a page. Flush is set so the current output is
          // flushed before the definition is included.
          _jspx_th_tiles_insert_1.setDefinition(buttons);
          _jspx_th_tiles_insert_1.setFlush(true);
          _jspx_th_tiles_insert_1.doStartTag();
          if (_jspx_th_tiles_insert_1.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string14);
          out.write(_jsp_string15);
          // showCheckBoxes is dereferenced directly, so the attribute must be present. Only the
          // exact string "true" enables the selection buttons, the checkbox header and the per-row
          // checkbox cells.
          if ( showCheckBoxes.equals("true")) {
          out.write(_jsp_string16);
          out.print(formName);
          out.write(_jsp_string17);
          out.print(request.getContextPath());
          out.write(_jsp_string18);
          if (_jspx_meth_bean_message_0(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string19);
          out.print(formName);
          out.write(_jsp_string20);
          out.print(request.getContextPath());
          out.write(_jsp_string21);
          if (_jspx_meth_bean_message_1(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string22);
          }
          out.write(_jsp_string23);
          out.print(request.getContextPath());
          out.write(_jsp_string24);
          if (_jspx_meth_bean_message_2(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string25);
          out.print(formName);
          out.write(_jsp_string26);
          out.print(request.getContextPath());
          out.write(_jsp_string27);
          if (_jspx_meth_bean_message_3(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string28);
          out.write(_jsp_string29);
          // Writes the narrow header over the checkbox column under the same test each row uses
          // for its checkbox cell, so header and cells stay in step.
          if ( showCheckBoxes.equals("true") ) { 
          out.write(_jsp_string30);
          if (_jspx_meth_bean_message_4(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string31);
          }
          out.write(_jsp_string32);
          // First pass over the column items: one header cell per CollectionItem, each exposed in
          // page scope as cellItem.
          IterateTag _jspx_th_logic_iterate_0 = (IterateTag) taglibs.get("_jspx_th_logic_iterate_0");
          _jspx_th_logic_iterate_0.setPageContext(pageContext);
          _jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
          _jspx_th_logic_iterate_0.setId("cellItem");
          _jspx_th_logic_iterate_0.setName("collectionList");
          _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.CollectionItem");
          int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
          // SKIP_BODY, which an empty list yields, writes no header cells. Any other result except
          // EVAL_BODY_INCLUDE sends the body into a pushed BodyContent, and doInitBody runs before
          // the first pass.
          if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
              _jspx_th_logic_iterate_0.doInitBody();
            }
            // The local only mirrors the scoped cellItem, so it is read again after each
            // doAfterBody, once the tag has exposed the next element.
            CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
            do {
                out.write(_jsp_string33);

                String IsSortable = cellItem.getIsSortable();
                String columnField = cellItem.getColumnField();
                String width;
                // Header widths, compared without regard to case: "description" gets 30%,
                // "importance" 10%, and any other column 25%.
                if ( columnField.equalsIgnoreCase("description") ) {
                  width = "30%";
                }
                else if (columnField.equalsIgnoreCase("importance")) {
                  width = "10%";
                }
                else {
                  width = "25%";
                }

                out.write(_jsp_string34);
                out.print(width);
                out.write(_jsp_string35);
                 // With "right" the tooltip text precedes the sort link (the icon sits to its
                 // right). With "left" it follows the sort link. With any other value no tooltip
                 // text is written.
                 if ( sortIconLocation.equalsIgnoreCase("right") ) { 
                out.write(_jsp_string36);
                MessageTag _jspx_th_bean_message_tooltip_0 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
                _jspx_th_bean_message_tooltip_0.setPageContext(pageContext);
                _jspx_th_bean_message_tooltip_0.setParent(_jspx_th_logic_iterate_0);
                _jspx_th_bean_message_tooltip_0.setKey(cellItem.getTooltip());
                _jspx_th_bean_message_tooltip_0.doStartTag();
                if (_jspx_th_bean_message_tooltip_0.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string33);
                 } 
                 // A non-sortable column gets a blank spacer image here, whatever sortIconLocation
                 // says, and a second one after the sort section.
                 if ( IsSortable.equals("false") ) {  
                out.write(_jsp_string37);
                out.print(request.getContextPath());
                out.write(_jsp_string38);
                 } 
                 // Every sortable column gets a link. Only the currently sorted column shows its
                 // direction and links to the reverse; all other sortable columns link with
                 // order=ASC and the neutral icon.
                 if ( IsSortable.equals("true") ) {  
                     if ( columnField.equals(sortedColumn) ) {
                          // The link requests the opposite direction. Order "ASC" (in any case)
                          // requests DSC, and any other order value, including one that is neither
                          // ASC nor DSC, requests ASC.
                          String sortDir;   
                          if ( order.equalsIgnoreCase("ASC") ) {
                              sortDir = "DSC";
                          }
                          else {
                              sortDir = "ASC";
                          }
                out.write(_jsp_string39);
                out.print(formAction);
                out.write(_jsp_string40);
                out.print(columnField);
                out.write(_jsp_string41);
                out.print(sortDir);
                out.write(_jsp_string42);
                          // The icon shows the current order, not the requested one. When order is
                          // neither ASC nor DSC, the link is written with no icon inside it.
                          if ( order.equalsIgnoreCase("ASC")) {
                out.write(_jsp_string43);
                out.print(request.getContextPath());
                out.write(_jsp_string44);
                out.print(images[0]);
                out.write(_jsp_string45);
                if (_jspx_meth_bean_message_5(taglibs, _jspx_th_logic_iterate_0, pageContext))
                  return;
                out.write(_jsp_string42);
                          } 
                          else {
                              if ( order.equalsIgnoreCase("DSC")) {
                out.write(_jsp_string43);
                out.print(request.getContextPath());
                out.write(_jsp_string44);
                out.print(images[1]);
                out.write(_jsp_string45);
                if (_jspx_meth_bean_message_6(taglibs, _jspx_th_logic_iterate_0, pageContext))
                  return;
                out.write(_jsp_string42);
                              }
                          }
                out.write(_jsp_string46);
                     } 
                     else {
                // Unsorted sortable column. For example, column name gives href
                // formAction?SortAction=true&col=name&order=ASC with images[2] and the not-sorted
                // text as ALT.
                out.write(_jsp_string39);
                out.print(formAction);
                out.write(_jsp_string40);
                out.print(columnField);
                out.write(_jsp_string47);
                out.print(request.getContextPath());
                out.write(_jsp_string44);
                out.print(images[2]);
                out.write(_jsp_string48);
                if (_jspx_meth_bean_message_7(taglibs, _jspx_th_logic_iterate_0, pageContext))
                  return;
                out.write(_jsp_string49);
                     }
                 } 
                     // With "left", the tooltip text follows the sort section. It uses the handler
                     // shared by plain message keys, which has already finished its earlier use.
                     if ( sortIconLocation.equalsIgnoreCase("left") ) { 
                out.write(_jsp_string36);
                MessageTag _jspx_th_bean_message_tooltip_1 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
                _jspx_th_bean_message_tooltip_1.setPageContext(pageContext);
                _jspx_th_bean_message_tooltip_1.setParent(_jspx_th_logic_iterate_0);
                _jspx_th_bean_message_tooltip_1.setKey(cellItem.getTooltip());
                _jspx_th_bean_message_tooltip_1.doStartTag();
                if (_jspx_th_bean_message_tooltip_1.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string50);
                     } 
                     if(IsSortable.equals("false"))  {  
                out.write(_jsp_string37);
                out.print(request.getContextPath());
                out.write(_jsp_string51);
                     } 
                out.write(_jsp_string50);
                 // Only the column whose field is exactly "status" gets a refresh link, and its
                 // href is the printed parent tile attribute.
                 if(columnField.equals("status")) {  
                out.write(_jsp_string52);
                out.print( parent);
                out.write(_jsp_string53);
                out.print(request.getContextPath());
                out.write(_jsp_string54);
                if (_jspx_meth_bean_message_8(taglibs, _jspx_th_logic_iterate_0, pageContext))
                  return;
                out.write(_jsp_string55);
                 } 
                 // The active filter is shown only under the header of the filtered column.
                 // searchPatternValue passes through ResponseUtils.filter, so HTML special
                 // characters in it are escaped.
                 if(!defaultFilterResult.equals("none") && columnField.equals(searchFilter)) { 
                out.write(_jsp_string56);
                if (_jspx_meth_bean_message_9(taglibs, _jspx_th_logic_iterate_0, pageContext))
                  return;
                out.write(_jsp_string57);
                out.print(ResponseUtils.filter(searchPatternValue));
                out.write(_jsp_string50);
                 } 
                out.write(_jsp_string58);
                // doAfterBody decides whether another column follows. EVAL_BODY_AGAIN loops, and
                // anything else ends the header row.
                int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              // Restores the writer that was active before the loop pushed its BodyContent.
              // Without this, all later output would go into the tag's body buffer.
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string59);
// Reads the same servlet-context resources as messages. Here they supply the translated labels of
// the script's filter values.
MessageResources messages3  = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE"); 

out.write(_jsp_string60);
out.print(searchList.size());
out.write(_jsp_string61);
out.print(searchList.size());
out.write(_jsp_string62);

		// Each searchList entry becomes one script row. For "k:status:A,B" at x=0, the code writes
		// filterOptions[0]=new Array(3), filterOptions[0][0]="status" and filterText[0]=new
		// Array(2). It then writes filterOptions[0][1]="A" with filterText[0][0] set to the
		// message for key A, and likewise for B.
		for(int x = 0; x < searchList.size(); x++){
			String tokens[] = ((String)searchList.get(x)).split(":");	
			String translators[] = new String[0];
			if(tokens.length > 2){
				translators = tokens[2].split(",");
			}

out.write(_jsp_string63);
out.print(x);
out.write(_jsp_string64);
out.print(translators.length+1);
out.write(_jsp_string65);
out.print(x);
out.write(_jsp_string66);
// An entry without a colon has no column id, so its slot 0 gets an empty string. Having no values,
// it is treated by the script as a free-text column.
out.print(tokens.length > 1 ? tokens[1] : "");
out.write(_jsp_string67);
out.print(x);
out.write(_jsp_string64);
out.print(translators.length);
out.write(_jsp_string68);

			for(int y = 0; y < translators.length; y++){
	
out.write(_jsp_string69);
out.print(x);
out.write(_jsp_string70);
out.print(y+1);
out.write(_jsp_string71);
out.print(translators[y]);
out.write(_jsp_string72);
out.print(x);
out.write(_jsp_string70);
out.print(y);
out.write(_jsp_string71);
out.print(messages3.getMessage(request.getLocale(),translators[y]));
out.write(_jsp_string73);

			}
		}

out.write(_jsp_string74);
out.print(searchList.size());
out.write(_jsp_string75);
out.print(rowNumber+1);
out.write(_jsp_string76);
          // The filter cell opens with the search-in label before the table holding the column
          // select box and the pattern inputs.
          if (_jspx_meth_bean_message_10(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string77);
          if (_jspx_meth_bean_message_11(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string78);
          if (_jspx_meth_bean_message_12(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string79);
          // list collects the column ids that may be offered as filters: the part of each
          // extension-filtered item's value before the first colon. For example, "name:x" gives
          // "name", while a value without a colon is used whole.
          ArrayList list = new ArrayList();
		
				for(int x = 0; collectionListFor_ext != null && x < collectionListFor_ext.size(); x++){
					String headerID;
					String val = ((CollectionItem)collectionListFor_ext.get(x)).getValue();
					if(val.indexOf(':') != -1){
						headerID = val.substring(0,val.indexOf(':'));
					}
					else{
						headerID = val;
					}
					list.add(headerID);
				}
				
			// An option is written only for an entry whose column id is in that list. When
			// collectionListFor_ext is null, every entry is offered. An entry with no column id is
			// skipped unless the list holds null. The option matching searchFilter is marked
			// SELECTED.
			for(Iterator option=searchList.iterator(); option.hasNext(); ){
				String tokens[] = ((String)option.next()).split(":");	
				String headerTitle = tokens[0];
				String headerIDValue = null;
				if(tokens.length > 1){
					headerIDValue = tokens[1];
				}
				if(collectionListFor_ext == null || list.contains(headerIDValue)){
					if(headerIDValue != null && headerIDValue.equals(searchFilter)){
out.write(_jsp_string80);
out.print(headerIDValue);
out.write(_jsp_string81);
          // Both option branches label the option with the message for the entry's title key. They
          // differ only in the SELECTED attribute written before it.
          MessageTag _jspx_th_bean_message_option_0 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
          _jspx_th_bean_message_option_0.setPageContext(pageContext);
          _jspx_th_bean_message_option_0.setParent(_jspx_th_html_form_0);
          _jspx_th_bean_message_option_0.setKey(headerTitle);
          _jspx_th_bean_message_option_0.doStartTag();
          if (_jspx_th_bean_message_option_0.doEndTag() == Tag.SKIP_PAGE)
            return;
out.write(_jsp_string82);

					}
					else{

out.write(_jsp_string80);
out.print(headerIDValue);
out.write(_jsp_string78);
          MessageTag _jspx_th_bean_message_option_1 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
          _jspx_th_bean_message_option_1.setPageContext(pageContext);
          _jspx_th_bean_message_option_1.setParent(_jspx_th_html_form_0);
          _jspx_th_bean_message_option_1.setKey(headerTitle);
          _jspx_th_bean_message_option_1.doStartTag();
          if (_jspx_th_bean_message_option_1.doEndTag() == Tag.SKIP_PAGE)
            return;
out.write(_jsp_string82);

					}
				}
			}

out.write(_jsp_string83);
          if (_jspx_meth_bean_message_13(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string78);
          if (_jspx_meth_bean_message_14(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string84);
          if (_jspx_meth_bean_message_15(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string85);
          if (_jspx_meth_bean_message_16(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string78);
          if (_jspx_meth_bean_message_17(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string86);
          // The text box starts with the current pattern, translated for value-list columns and
          // escaped by ResponseUtils.filter. It shows "*" when no pattern is active.
          out.print(ResponseUtils.filter(searchPatternValue));
          out.write(_jsp_string87);
          if (_jspx_meth_bean_message_18(taglibs, _jspx_th_html_form_0, pageContext))
            return;
          out.write(_jsp_string88);
          // Printed into the closing script, where any value other than "none" opens the filter
          // row on load.
          out.print( defaultFilterResult );
          out.write(_jsp_string89);
out.write(_jsp_string90);
          // Second pass, over the rows: iterates the property named by iterationProperty of the
          // form bean named by iterationName and exposes each element as listcheckbox.
          IterateTag _jspx_th_logic_iterate_1 = (IterateTag) taglibs.get("_jspx_th_logic_iterate_1");
          _jspx_th_logic_iterate_1.setPageContext(pageContext);
          _jspx_th_logic_iterate_1.setParent(_jspx_th_html_form_0);
          _jspx_th_logic_iterate_1.setId("listcheckbox");
          _jspx_th_logic_iterate_1.setName(iterationName);
          _jspx_th_logic_iterate_1.setProperty(iterationProperty);
          int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
          if (_jspx_eval_logic_iterate_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
              _jspx_th_logic_iterate_1.doInitBody();
            }
            do {
                out.write(_jsp_string91);
                DefineTag _jspx_th_bean_define_4 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_4.setPageContext(pageContext);
                _jspx_th_bean_define_4.setParent(_jspx_th_logic_iterate_1);
                // resourceUri is read from the form bean, not from the row, so every row link
                // carries the same resource URI. refId comes from the row.
                _jspx_th_bean_define_4.setId("resourceUri");
                _jspx_th_bean_define_4.setName(iterationName);
                _jspx_th_bean_define_4.setProperty("resourceUri");
                _jspx_th_bean_define_4.setType("java.lang.String");
                _jspx_th_bean_define_4.doStartTag();
                if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE)
                  return;
                String resourceUri = (String) pageContext.findAttribute("resourceUri");
                out.write(_jsp_string92);
                DefineTag _jspx_th_bean_define_5 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_5.setPageContext(pageContext);
                _jspx_th_bean_define_5.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_5.setId("refId");
                _jspx_th_bean_define_5.setName("listcheckbox");
                _jspx_th_bean_define_5.setProperty("refId");
                _jspx_th_bean_define_5.setType("java.lang.String");
                _jspx_th_bean_define_5.doStartTag();
                if (_jspx_th_bean_define_5.doEndTag() == Tag.SKIP_PAGE)
                  return;
                String refId = (String) pageContext.findAttribute("refId");
                out.write(_jsp_string93);
                out.write(_jsp_string94);
                out.write(_jsp_string95);
                 if (showCheckBoxes.equals("true")) {  
              // Only rows whose refId isDeleteable get the label and checkbox. Other rows get an
              // empty cell, so the columns stay aligned under the checkbox header.
              if (ConfigFileHelper.isDeleteable(refId)) {
	              String htmlID = resourceUri + "#" + refId;

                out.write(_jsp_string96);
                DefineTag _jspx_th_bean_define_6 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_6.setPageContext(pageContext);
                _jspx_th_bean_define_6.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_bean_define_6.setId("selectId");
                _jspx_th_bean_define_6.setName("listcheckbox");
                // selectId is the row property named by idColumn. It serves as the label's for
                // target, its title, and the checkbox value and element id, so the label points at
                // its checkbox.
                _jspx_th_bean_define_6.setProperty(idColumn);
                _jspx_th_bean_define_6.setType("java.lang.String");
                _jspx_th_bean_define_6.doStartTag();
                if (_jspx_th_bean_define_6.doEndTag() == Tag.SKIP_PAGE)
                  return;
                String selectId = (String) pageContext.findAttribute("selectId");
                out.write(_jsp_string97);
                out.print(selectId);
                out.write(_jsp_string98);
                out.print(selectId);
                out.write(_jsp_string99);
                out.write(_jsp_string94);
                out.write(_jsp_string100);
                 // With an idColumn, the checkbox value is selectId. With an empty idColumn it
                 // falls back to refId, which then serves as both value and element id. Both forms
                 // bind to selectedObjectIds and call checkChecks on click and key press.
                 if ( !idColumn.equals("") ) {  
                out.write(_jsp_string101);
                MultiboxTag _jspx_th_html_multibox_0 = (MultiboxTag) taglibs.get("_jspx_th_html_multibox_0");
                _jspx_th_html_multibox_0.setPageContext(pageContext);
                _jspx_th_html_multibox_0.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_html_multibox_0.setName("listcheckbox");
                _jspx_th_html_multibox_0.setProperty("selectedObjectIds");
                _jspx_th_html_multibox_0.setValue(selectId);
                _jspx_th_html_multibox_0.setOnclick("checkChecks(this)");
                _jspx_th_html_multibox_0.setOnkeypress("checkChecks(this)");
                _jspx_th_html_multibox_0.setStyleId(selectId);
                _jspx_th_html_multibox_0.doStartTag();
                if (_jspx_th_html_multibox_0.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string102);
                    }
                  else {
                out.write(_jsp_string103);
                MultiboxTag _jspx_th_html_multibox_1 = (MultiboxTag) taglibs.get("_jspx_th_html_multibox_0");
                _jspx_th_html_multibox_1.setPageContext(pageContext);
                _jspx_th_html_multibox_1.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_html_multibox_1.setName("listcheckbox");
                _jspx_th_html_multibox_1.setProperty("selectedObjectIds");
                _jspx_th_html_multibox_1.setValue(refId);
                _jspx_th_html_multibox_1.setOnclick("checkChecks(this)");
                _jspx_th_html_multibox_1.setOnkeypress("checkChecks(this)");
                _jspx_th_html_multibox_1.setStyleId(refId);
                _jspx_th_html_multibox_1.doStartTag();
                if (_jspx_th_html_multibox_1.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string104);
                  } 
                out.write(_jsp_string105);
              }
              else {
                out.write(_jsp_string106);
                out.write(_jsp_string94);
                out.write(_jsp_string107);
              }
              } 
                out.write(_jsp_string108);
                // Third iteration, nested in each row: it walks collectionList again in header
                // order, one cell per column. It reuses the header loop's handler, which has
                // already ended; the row loop keeps a separate handler because this loop runs
                // inside it.
                IterateTag _jspx_th_logic_iterate_2 = (IterateTag) taglibs.get("_jspx_th_logic_iterate_0");
                _jspx_th_logic_iterate_2.setPageContext(pageContext);
                _jspx_th_logic_iterate_2.setParent(_jspx_th_logic_iterate_1);
                _jspx_th_logic_iterate_2.setId("cellItem");
                _jspx_th_logic_iterate_2.setName("collectionList");
                _jspx_th_logic_iterate_2.setType("com.ibm.ws.console.core.item.CollectionItem");
                int _jspx_eval_logic_iterate_2 = _jspx_th_logic_iterate_2.doStartTag();
                if (_jspx_eval_logic_iterate_2 != Tag.SKIP_BODY) {
                  if (_jspx_eval_logic_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_logic_iterate_2.setBodyContent((BodyContent)out);
                    _jspx_th_logic_iterate_2.doInitBody();
                  }
                  CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                  do {
                      out.write(_jsp_string109);
                      String columnField = cellItem.getColumnField();
                      out.write(_jsp_string110);
                      // The goal and importance values are read for every cell, whatever its
                      // column. Only the goalString and importance branches below use them.
                      DefineTag _jspx_th_bean_define_7 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_7.setPageContext(pageContext);
                      _jspx_th_bean_define_7.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_7.setId("goalType");
                      _jspx_th_bean_define_7.setName("listcheckbox");
                      _jspx_th_bean_define_7.setProperty("goalType");
                      _jspx_th_bean_define_7.setType("java.lang.String");
                      _jspx_th_bean_define_7.doStartTag();
                      if (_jspx_th_bean_define_7.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String goalType = (String) pageContext.findAttribute("goalType");
                      out.write(_jsp_string109);
                      DefineTag _jspx_th_bean_define_8 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_8.setPageContext(pageContext);
                      _jspx_th_bean_define_8.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_8.setId("goalValueString");
                      _jspx_th_bean_define_8.setName("listcheckbox");
                      _jspx_th_bean_define_8.setProperty("goalValueString");
                      _jspx_th_bean_define_8.setType("java.lang.String");
                      _jspx_th_bean_define_8.doStartTag();
                      if (_jspx_th_bean_define_8.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String goalValueString = (String) pageContext.findAttribute("goalValueString");
                      out.write(_jsp_string109);
                      DefineTag _jspx_th_bean_define_9 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_9.setPageContext(pageContext);
                      _jspx_th_bean_define_9.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_9.setId("goalPercentString");
                      _jspx_th_bean_define_9.setName("listcheckbox");
                      _jspx_th_bean_define_9.setProperty("goalPercentString");
                      _jspx_th_bean_define_9.setType("java.lang.String");
                      _jspx_th_bean_define_9.doStartTag();
                      if (_jspx_th_bean_define_9.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String goalPercentString = (String) pageContext.findAttribute("goalPercentString");
                      out.write(_jsp_string109);
                      DefineTag _jspx_th_bean_define_10 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_10.setPageContext(pageContext);
                      _jspx_th_bean_define_10.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_10.setId("goalIntervalString");
                      _jspx_th_bean_define_10.setName("listcheckbox");
                      // goalIntervalString comes from the row property timeInterval. It is treated
                      // as a message key and translated before being passed as a message argument.
                      _jspx_th_bean_define_10.setProperty("timeInterval");
                      _jspx_th_bean_define_10.setType("java.lang.String");
                      _jspx_th_bean_define_10.doStartTag();
                      if (_jspx_th_bean_define_10.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String goalIntervalString = (String) pageContext.findAttribute("goalIntervalString");
                      out.write(_jsp_string109);
                      DefineTag _jspx_th_bean_define_11 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_11.setPageContext(pageContext);
                      _jspx_th_bean_define_11.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_11.setId("importance");
                      _jspx_th_bean_define_11.setName("listcheckbox");
                      _jspx_th_bean_define_11.setProperty("importance");
                      _jspx_th_bean_define_11.setType("java.lang.String");
                      _jspx_th_bean_define_11.doStartTag();
                      if (_jspx_th_bean_define_11.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String importance = (String) pageContext.findAttribute("importance");
                      out.write(_jsp_string111);
                      out.print(columnField);
                      out.write(_jsp_string99);
                      out.write(_jsp_string94);
                      out.write(_jsp_string112);
                       // An icon is written relative to the context path. For example, context
                       // /console and icon images/x.gif give /console/images/x.gif.
                       if (cellItem.getIcon().length() > 0) {  
                      out.write(_jsp_string113);
                      out.print(request.getContextPath());
                      out.write(_jsp_string114);
                      out.print(cellItem.getIcon());
                      out.write(_jsp_string115);
                       }  
                       if (cellItem.getLink().length() >0) {  
	      // The item's link gets the row's refId and contextId as they are, plus URL-encoded
	      // resourceUri and perspective. For example, link edit.do?x=1, refId r1, contextId c1,
	      // resourceUri "a b.xml" and perspective tab give
	      // edit.do?x=1&refId=r1&contextId=c1&resourceUri=a+b.xml&perspective=tab.
	      String url = new StringBuffer(cellItem.getLink())
               .append("&refId=").append(refId)
               .append("&contextId=").append(contextId)
               .append("&resourceUri=").append(URLEncoder.encode(resourceUri,"UTF-8"))
               .append("&perspective=").append(URLEncoder.encode(perspective,"UTF-8"))
 							.toString();

                      out.write(_jsp_string116);
                      out.print(url);
                      out.write(_jsp_string117);
                       } 
                       // goalString cells render by goal type, compared without regard to case. An
                       // unknown type falls back to writing the column property as it is, followed
                       // by a non-breaking space.
                       if (columnField.equalsIgnoreCase("goalString")) {  
                           if (goalType.equalsIgnoreCase("GOAL_TYPE_DISCRETIONARY")) {
                      out.write(_jsp_string118);
                      if (_jspx_meth_bean_message_19(taglibs, _jspx_th_logic_iterate_2, pageContext))
                        return;
                      out.write(_jsp_string118);
                           }
                           else if (goalType.equalsIgnoreCase("GOAL_TYPE_AVG_RESPONSE_TIME")) {
                               // Average response time uses argument 0 for the goal value and
                               // argument 1 for the translated interval. Messages with arguments
                               // use handlers _jspx_th_bean_message_1 or 2, so the handler for
                               // plain keys never has an argument set.
                               String showString = messages.getMessage(locale,goalIntervalString);
                               String goal = goalValueString;
                      out.write(_jsp_string119);
                      MessageTag _jspx_th_bean_message_avg = (MessageTag) taglibs.get("_jspx_th_bean_message_1");
                      _jspx_th_bean_message_avg.setPageContext(pageContext);
                      _jspx_th_bean_message_avg.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_avg.setKey("goalstring.avgresponse");
                      _jspx_th_bean_message_avg.setArg1(showString);
                      _jspx_th_bean_message_avg.setArg0(goal);
                      _jspx_th_bean_message_avg.doStartTag();
                      if (_jspx_th_bean_message_avg.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string119);
                           } 
                           else if (goalType.equalsIgnoreCase("GOAL_TYPE_PCT_RESPONSE_TIME")) {
                                // Percentile goals take three arguments: 0 the percent, 1 the goal
                                // value, 2 the translated interval. The only message with a third
                                // argument has a handler of its own.
                                String showString = messages.getMessage(locale,goalIntervalString);
                      out.write(_jsp_string118);
                      MessageTag _jspx_th_bean_message_pct = (MessageTag) taglibs.get("_jspx_th_bean_message_2");
                      _jspx_th_bean_message_pct.setPageContext(pageContext);
                      _jspx_th_bean_message_pct.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_pct.setKey("goalstring.pctresponse");
                      _jspx_th_bean_message_pct.setArg2(showString);
                      _jspx_th_bean_message_pct.setArg1(goalValueString);
                      _jspx_th_bean_message_pct.setArg0(goalPercentString);
                      _jspx_th_bean_message_pct.doStartTag();
                      if (_jspx_th_bean_message_pct.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string120);
                           } 
                           else if (goalType.equalsIgnoreCase("GOAL_TYPE_QUEUETIME")) {
                               // Queue-time and completion-time goals use the same two arguments
                               // as average response time, goal value then interval. Unlike the
                               // other goal branches, they write nothing after the message.
                               String showString = messages.getMessage(locale,goalIntervalString);
                      out.write(_jsp_string118);
                      MessageTag _jspx_th_bean_message_queue = (MessageTag) taglibs.get("_jspx_th_bean_message_1");
                      _jspx_th_bean_message_queue.setPageContext(pageContext);
                      _jspx_th_bean_message_queue.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_queue.setKey("goalstring.queuetime");
                      _jspx_th_bean_message_queue.setArg1(showString);
                      _jspx_th_bean_message_queue.setArg0(goalValueString);
                      _jspx_th_bean_message_queue.doStartTag();
                      if (_jspx_th_bean_message_queue.doEndTag() == Tag.SKIP_PAGE)
                        return;
                           }
                           else if (goalType.equalsIgnoreCase("GOAL_TYPE_COMPLETIONTIME")) {
                               String showString = messages.getMessage(locale,goalIntervalString);
                      out.write(_jsp_string118);
                      MessageTag _jspx_th_bean_message_completion = (MessageTag) taglibs.get("_jspx_th_bean_message_1");
                      _jspx_th_bean_message_completion.setPageContext(pageContext);
                      _jspx_th_bean_message_completion.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_completion.setKey("goalstring.completiontime");
                      _jspx_th_bean_message_completion.setArg1(showString);
                      _jspx_th_bean_message_completion.setArg0(goalValueString);
                      _jspx_th_bean_message_completion.doStartTag();
                      if (_jspx_th_bean_message_completion.doEndTag() == Tag.SKIP_PAGE)
                        return;
                           }
                           else { 
                      out.write(_jsp_string121);
                      WriteTag _jspx_th_bean_write_0 = (WriteTag) taglibs.get("_jspx_th_bean_write_0");
                      _jspx_th_bean_write_0.setPageContext(pageContext);
                      _jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_write_0.setName("listcheckbox");
                      _jspx_th_bean_write_0.setProperty( columnField);
                      _jspx_th_bean_write_0.doStartTag();
                      if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string122);
                           }
                      }
                      else if (columnField.equalsIgnoreCase("importance")) {
                           // IMPORTANCE_NONE is preceded by a blank and a non-breaking space; any
                           // other value only by the blank. In both cases the importance value
                           // itself is used as the message key.
                           if (importance.equalsIgnoreCase("IMPORTANCE_NONE")) { 
                      out.write(_jsp_string123);
                           }
                           else { 
                      out.write(_jsp_string118);
                           } 
                      MessageTag _jspx_th_bean_message_importance = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_importance.setPageContext(pageContext);
                      _jspx_th_bean_message_importance.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_importance.setKey(importance);
                      _jspx_th_bean_message_importance.doStartTag();
                      if (_jspx_th_bean_message_importance.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string118);
                      }
                      else if (cellItem.getTranslate()) { 
                      out.write(_jsp_string124);
                      DefineTag _jspx_th_bean_define_12 = (DefineTag) taglibs.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_12.setPageContext(pageContext);
                      _jspx_th_bean_define_12.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_define_12.setId("prop");
                      _jspx_th_bean_define_12.setName("listcheckbox");
                      _jspx_th_bean_define_12.setProperty( columnField);
                      _jspx_th_bean_define_12.setType("java.lang.String");
                      _jspx_th_bean_define_12.doStartTag();
                      if (_jspx_th_bean_define_12.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      String prop = (String) pageContext.findAttribute("prop");
                      out.write(_jsp_string124);
                      MessageTag _jspx_th_bean_message_prop = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_prop.setPageContext(pageContext);
                      _jspx_th_bean_message_prop.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_message_prop.setKey(prop);
                      _jspx_th_bean_message_prop.doStartTag();
                      if (_jspx_th_bean_message_prop.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string125);
                      }
                      else { 
                      out.write(_jsp_string125);
                      WriteTag _jspx_th_bean_write_1 = (WriteTag) taglibs.get("_jspx_th_bean_write_0");
                      _jspx_th_bean_write_1.setPageContext(pageContext);
                      _jspx_th_bean_write_1.setParent(_jspx_th_logic_iterate_2);
                      _jspx_th_bean_write_1.setName("listcheckbox");
                      _jspx_th_bean_write_1.setProperty( columnField);
                      _jspx_th_bean_write_1.doStartTag();
                      if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      out.write(_jsp_string126);
                      }
                      out.write(_jsp_string127);
                       // Closes the anchor opened above under the same test, so <A> and </A> stay
                       // paired in each cell.
                       if (cellItem.getLink().length() > 0) { 
                      out.write(_jsp_string128);
                      }
                      out.write(_jsp_string129);
                      int evalDoAfterBody = _jspx_th_logic_iterate_2.doAfterBody();
                      cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                      if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                        break;
                  } while (true);
                  if (_jspx_eval_logic_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                }
                if (_jspx_th_logic_iterate_2.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string130);
                // Counted only after the row's cells are complete. The final count decides whether
                // the empty-table message appears after the form.
                rowNumber++; 
                out.write(_jsp_string109);
                int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
                  break;
            } while (true);
            if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
              // Restores the writer in use before the row loop pushed its BodyContent, so the
              // table's closing markup reaches the enclosing writer.
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string131);
          // The form body normally runs once. Looping again would need the form tag to return
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
          if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(_jsp_string132);
		}
		catch(Exception e){
			// Pops every BodyContent still pushed by an iteration that was cut short, so out is
			// again the page writer when the outer handler clears the buffer.
			while (out != _jspx_out)
				out = pageContext.popBody();
			throw e;
		}

      out.write(_jsp_string2);

	// The message for key Persistence.none, in the request's locale, is used as the only cell of
	// the empty-table notice.
	String fN = messages.getMessage(request.getLocale(),"Persistence.none"); 

	// Shown when no row was rendered.
	if(rowNumber == 0){
		out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'><tr><td class='table-text'>" + fN + "</td></tr></table>");
	}

      out.write(_jsp_string2);
    } catch (Throwable t) {
      // A SkipPageException stops the page on purpose and is not treated as an error: nothing is
      // cleared, and a WsSkipPageException only prints its trace when tracing is enabled. Any
      // other Throwable discards the buffered partial output and goes to handlePageException,
      // which uses error.jsp.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else{
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs after normal completion, early returns and errors alike, so the page context is
      // released and every handler is handed back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup (request, taglibs);
    }
  }
	

  /**
   * Fetches one handler per key through getTagHandler, passing a lookup string and the handler's
   * class name. cleanupTaglibLookup hands each back under the same lookup string, so a key added
   * here must also be added there.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap taglibs = new HashMap();
    // This useAttribute handler serves every tile attribute read in _jspService.
    taglibs.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)
      getTagHandler(request,
      "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    // Serves every typed String define: order, contextId, perspective, and the per-row and
    // per-cell values.
    taglibs.put("_jspx_th_bean_define_0", (DefineTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    // Used only for sortedColumn, the one define whose type is never set.
    taglibs.put("_jspx_th_bean_define_1", (DefineTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    taglibs.put("_jspx_th_tiles_insert_0", (InsertTag)
      getTagHandler(request,
      "org.apache.struts.taglib.tiles.InsertTag_-1335855670", "org.apache.struts.taglib.tiles.InsertTag"));
    taglibs.put("_jspx_th_tiles_put_0", (PutTag)
      getTagHandler(request,
      "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    // Used only by _jspx_meth_tiles_put_0 for the session-bean preferences put, while
    // _jspx_th_tiles_put_0 carries the parent value.
    taglibs.put("_jspx_th_tiles_put_1", (PutTag)
      getTagHandler(request,
      "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
    taglibs.put("_jspx_th_html_form_0", (FormTag)
      getTagHandler(request,
      "org.apache.struts.taglib.html.FormTag_-1855744885", "org.apache.struts.taglib.html.FormTag"));
    taglibs.put("_jspx_th_tiles_insert_1", (InsertTag)
      getTagHandler(request,
      "org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
    // Serves every message that has a key and no arguments, including tooltips, options and
    // importance labels.
    taglibs.put("_jspx_th_bean_message_0", (MessageTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    // Serves both the header loop and the nested cell loop. Their uses never overlap, because the
    // header loop ends before the rows start.
    taglibs.put("_jspx_th_logic_iterate_0", (IterateTag)
      getTagHandler(request,
      "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    // Kept separate from the column-loop handler because the cell loop runs inside each pass of
    // this row loop.
    taglibs.put("_jspx_th_logic_iterate_1", (IterateTag)
      getTagHandler(request,
      "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    taglibs.put("_jspx_th_html_multibox_0", (MultiboxTag)
      getTagHandler(request,
      "org.apache.struts.taglib.html.MultiboxTag_-267639478", "org.apache.struts.taglib.html.MultiboxTag"));
    // Used for goal messages with two arguments: average response, queue time and completion time.
    taglibs.put("_jspx_th_bean_message_1", (MessageTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.MessageTag_1104509987", "org.apache.struts.taglib.bean.MessageTag"));
    // Used only for the percentile goal message, the one message that sets a third argument.
    taglibs.put("_jspx_th_bean_message_2", (MessageTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.MessageTag_-183694088", "org.apache.struts.taglib.bean.MessageTag"));
    taglibs.put("_jspx_th_bean_write_0", (WriteTag)
      getTagHandler(request,
      "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    return taglibs;
  }

  /**
   * Hands every handler back under the lookup string it was fetched with. It runs in the finally
   * block of _jspService, so handlers return after both successful and failed requests.
   */
  private void cleanupTaglibLookup(HttpServletRequest request,
                                   HashMap taglibs)
  {
    putTagHandler (request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)
        taglibs.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler (request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)
        taglibs.get("_jspx_th_bean_define_0"));
    putTagHandler (request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)
        taglibs.get("_jspx_th_bean_define_1"));
    putTagHandler (request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", (InsertTag)
        taglibs.get("_jspx_th_tiles_insert_0"));
    putTagHandler (request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)
        taglibs.get("_jspx_th_tiles_put_0"));
    putTagHandler (request, "org.apache.struts.taglib.tiles.PutTag_468612770", (PutTag)
        taglibs.get("_jspx_th_tiles_put_1"));
    putTagHandler (request, "org.apache.struts.taglib.html.FormTag_-1855744885", (FormTag)
        taglibs.get("_jspx_th_html_form_0"));
    putTagHandler (request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", (InsertTag)
        taglibs.get("_jspx_th_tiles_insert_1"));
    putTagHandler (request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)
        taglibs.get("_jspx_th_bean_message_0"));
    putTagHandler (request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)
        taglibs.get("_jspx_th_logic_iterate_0"));
    putTagHandler (request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)
        taglibs.get("_jspx_th_logic_iterate_1"));
    putTagHandler (request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", (MultiboxTag)
        taglibs.get("_jspx_th_html_multibox_0"));
    putTagHandler (request, "org.apache.struts.taglib.bean.MessageTag_1104509987", (MessageTag)
        taglibs.get("_jspx_th_bean_message_1"));
    putTagHandler (request, "org.apache.struts.taglib.bean.MessageTag_-183694088", (MessageTag)
        taglibs.get("_jspx_th_bean_message_2"));
    putTagHandler (request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)
        taglibs.get("_jspx_th_bean_write_0"));
  }


      /**
       * Puts the preferences attribute into the enclosing insert, taken from the session bean
       * named preferences that _jspService rebuilt just before. It returns true when the page must
       * stop.
       */
      private boolean _jspx_meth_tiles_put_0(HashMap taglibs, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_page_context)
              throws Throwable {
        PutTag _jspx_th_tiles_put_1 = (PutTag) taglibs.get("_jspx_th_tiles_put_1");
        _jspx_th_tiles_put_1.setPageContext(_jspx_page_context);
        _jspx_th_tiles_put_1.setParent((Tag) _jspx_th_tiles_insert_0);
        _jspx_th_tiles_put_1.setName("preferences");
        _jspx_th_tiles_put_1.setBeanName("preferences");
        _jspx_th_tiles_put_1.setBeanScope("session");
        _jspx_th_tiles_put_1.doStartTag();
        if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the select-all text as the ALT of the select-all image. It is shown only with
       * checkboxes enabled.
       */
      private boolean _jspx_meth_bean_message_0(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_0.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_0.setKey("select.all.items");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the deselect-all text as the ALT of the deselect-all image, under the same checkbox
       * condition as select-all.
       */
      private boolean _jspx_meth_bean_message_1(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_1 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_1.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_1.setKey("deselect.all.items");
        _jspx_th_bean_message_1.doStartTag();
        if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT text of the image that shows and hides the filter row. It is always
       * written.
       */
      private boolean _jspx_meth_bean_message_2(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_2 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_2.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_2.setKey("show.filter");
        _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT text of the clear-filter image, whose link passes formName to clearFilter.
       */
      private boolean _jspx_meth_bean_message_3(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_3 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_3.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_3.setKey("clear.filter.value");
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the header text of the checkbox column, inside the cell with id selectCell that the
       * row checkbox cells point to.
       */
      private boolean _jspx_meth_bean_message_4(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_4 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_4.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_4.setKey("select.text");
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT of the ascending icon, used only when the sorted column's order is ASC in
       * any case.
       */
      private boolean _jspx_meth_bean_message_5(HashMap taglibs, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_5 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_5.setParent((Tag) _jspx_th_logic_iterate_0);
        _jspx_th_bean_message_5.setKey("sorted.ascending");
        _jspx_th_bean_message_5.doStartTag();
        if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT of the descending icon, used only when the sorted column's order is DSC in
       * any case.
       */
      private boolean _jspx_meth_bean_message_6(HashMap taglibs, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_6 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_6.setParent((Tag) _jspx_th_logic_iterate_0);
        _jspx_th_bean_message_6.setKey("sorted.descending");
        _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT of the neutral icon shown on sortable columns other than the sorted one.
       */
      private boolean _jspx_meth_bean_message_7(HashMap taglibs, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_7 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_7.setParent((Tag) _jspx_th_logic_iterate_0);
        _jspx_th_bean_message_7.setKey("not.sorted");
        _jspx_th_bean_message_7.doStartTag();
        if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the ALT of the refresh image in the status column's header.
       */
      private boolean _jspx_meth_bean_message_8(HashMap taglibs, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_8 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_8.setParent((Tag) _jspx_th_logic_iterate_0);
        _jspx_th_bean_message_8.setKey("refresh.view");
        _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the label placed before the active pattern under the filtered column's header.
       */
      private boolean _jspx_meth_bean_message_9(HashMap taglibs, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_9 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_9.setParent((Tag) _jspx_th_logic_iterate_0);
        _jspx_th_bean_message_9.setKey("quick.search.label");
        _jspx_th_bean_message_9.doStartTag();
        if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the text that opens the filter cell, before the table holding the column select box
       * and pattern inputs.
       */
      private boolean _jspx_meth_bean_message_10(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_10 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_10.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_10.setKey("quick.search.search.in.label");
        _jspx_th_bean_message_10.doStartTag();
        if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the title attribute of the label for the column select box searchFilter.
       */
      private boolean _jspx_meth_bean_message_11(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_11 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_11.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_11.setKey("quick.search.filter.title");
        _jspx_th_bean_message_11.doStartTag();
        if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the visible text of that label. It uses the same key as the caption under the
       * filtered header.
       */
      private boolean _jspx_meth_bean_message_12(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_12 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_12.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_12.setKey("quick.search.label");
        _jspx_th_bean_message_12.doStartTag();
        if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the title attribute of the label for the value select box used by value-list
       * columns.
       */
      private boolean _jspx_meth_bean_message_13(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_13 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_13.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_13.setKey("quick.search.pattern.title");
        _jspx_th_bean_message_13.doStartTag();
        if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the visible text of the value select box's label.
       */
      private boolean _jspx_meth_bean_message_14(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_14 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_14.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_14.setKey("help.navigation.search.terms");
        _jspx_th_bean_message_14.doStartTag();
        if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the value of the submit button next to the value select box. Its name is
       * searchAction, the same as the text box's button.
       */
      private boolean _jspx_meth_bean_message_15(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_15 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_15.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_15.setKey("wsc.collection.filter.go");
        _jspx_th_bean_message_15.doStartTag();
        if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the title attribute of the label for the free-text pattern box. It uses the same
       * key as the select box's title.
       */
      private boolean _jspx_meth_bean_message_16(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_16 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_16.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_16.setKey("quick.search.pattern.title");
        _jspx_th_bean_message_16.doStartTag();
        if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the visible text of the free-text box's label.
       */
      private boolean _jspx_meth_bean_message_17(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_17 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_17.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_17.setKey("help.navigation.search.terms");
        _jspx_th_bean_message_17.doStartTag();
        if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the value of the submit button next to the free-text box, with the same key as the
       * select box's button.
       */
      private boolean _jspx_meth_bean_message_18(HashMap taglibs, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_18 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_18.setParent((Tag) _jspx_th_html_form_0);
        _jspx_th_bean_message_18.setKey("wsc.collection.filter.go");
        _jspx_th_bean_message_18.doStartTag();
        if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }


      /**
       * Writes the fixed text shown in goalString cells whose goal type is GOAL_TYPE_DISCRETIONARY
       * in any case. This text takes no arguments.
       */
      private boolean _jspx_meth_bean_message_19(HashMap taglibs, JspTag _jspx_th_logic_iterate_2, PageContext _jspx_page_context)
              throws Throwable {
        MessageTag _jspx_th_bean_message_19 = (MessageTag) taglibs.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_19.setParent((Tag) _jspx_th_logic_iterate_2);
        _jspx_th_bean_message_19.setKey("goalstring.discretionary");
        _jspx_th_bean_message_19.doStartTag();
        if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
      }
}
