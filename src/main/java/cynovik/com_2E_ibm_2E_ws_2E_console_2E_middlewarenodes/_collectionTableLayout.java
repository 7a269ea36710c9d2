/*
 * Renders one collection table page: it reads tile attributes that describe the table, merges in
 * columns and preferences contributed by plugin-registry extensions, and writes a Struts form
 * containing a toolbar, a sortable header row, filter controls and one row per collection element.
 * _jspService runs from top to bottom. Bean properties and tile values are pulled into locals, and
 * the merged column list is stored in page scope as collectionList_ext for both iterate tags.
 * Filter state comes from request parameters and falls back to session attributes. Tag handlers
 * come from a per-request map built by initTaglibLookup and are handed back by
 * cleanupTaglibLookup, and each _jspx_meth helper drives one tag and reports whether the page must
 * stop. columnCount first counts header columns, then is reset and counts body rows, and a row
 * count of zero makes the page write an empty-table message.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewarenodes;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.PreferenceSelector;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.util.MessageResources;

public final class _collectionTableLayout extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation
{
  /**
   * Seven resource paths: four taglib descriptors and three included fragments, each joined to
   * further markers with "^". getDependants returns this same array, so a caller that writes into
   * it changes what every later call sees.
   */
  private static String[] _jspx_dependants = new String[7];
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;

  static {
    // The static initializer fills every slot, so the array is complete before any instance method
    // can return it.
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[4] = "/com.ibm.ws.console.middlewarenodes/filterSetup.jspf^1157949521000^Mon Sep 11 00:38:41 EDT 2006";
    _jspx_dependants[5] = "/com.ibm.ws.console.middlewarenodes/tableControlsLayout.jspf^1157949521000^Mon Sep 11 00:38:41 EDT 2006";
    _jspx_dependants[6] = "/com.ibm.ws.console.middlewarenodes/filterControlsLayout.jspf^1174578795000^Thu Mar 22 11:53:15 EDT 2007";
  }

  /**
   * Returns the shared static array itself, not a copy.
   */
  public java.lang.String[] getDependants()
  {
    return _jspx_dependants;
  }
  /**
   * Always reports the fixed string "unknown" set on the static field.
   */
  public java.lang.String getVersionInformation()
  {
    return _jspx_classVersion;
  }
  /**
   * Always false, because nothing in this class assigns the flag after its declaration.
   */
  public boolean isDebugClassFile()
  {
    return _jspx_isDebugClassFile;
  }

  /**
   * Static markup fragments follow, and _jspService writes them with out.write in page order.
   * Several of them are written from more than one place, among them this single newline, the
   * "/images/" piece and the short tab-indented pieces. Editing one of them changes every spot
   * that writes it.
   */
  private static final char _jspx_html_0[] = "\n".toCharArray();
  private static final char _jspx__html_0[] = "\n\n".toCharArray();
  private static final char _jspx_html_1[] = "\n\n        \n".toCharArray();
  private static final char _jspx_html_2[] = " \n".toCharArray();
  private static final char _jspx_html_3[] = " \n\n".toCharArray();
  /**
   * This fragment is an HTML comment that is sent in the response body. It is not a Java comment.
   */
  private static final char _jspx__collectionList_ext_0[] = "<!-- gets all the collection items which matches with the contextType and \n     compatibilty criteria using plugin registry API -->".toCharArray();
  private static final char _jspx__collectionList_ext_1[] = "\n \n \n ".toCharArray();
  private static final char _jspx__collectionPreferenceList_e_0[] = "\n\n \n".toCharArray();
  private static final char _jspx__collectionPreferenceList_e_1[] = "\n\n        ".toCharArray();
  private static final char _jspx_logic_iterate_0_html_0[] = "  \n            \n            \n        ".toCharArray();
  private static final char _jspx__logic_iterate_0_tiles_ins_0[] = "                   \n        ".toCharArray();
  private static final char _jspx__logic_iterate_0_bean_defin_0[] = "\n           \n        ".toCharArray();
  private static final char _jspx_logic_iterate_1_html_0[] = "\n        \n        ".toCharArray();
  private static final char _jspx__logic_iterate_1_bean_defin_0[] = "\n            ".toCharArray();
  private static final char _jspx__logic_iterate_1_html_0[] = "\n        ".toCharArray();
  private static final char _jspx__logic_iterate_1_logic_iter_0[] = "\n\n\n\n".toCharArray();
  private static final char _jspx_html__jsp_form_0[] = "\n\n           \n        \n        \n\n            ".toCharArray();
  /**
   * Opens the toolbar table. The select-all and deselect-all links written after it appear only
   * when showCheckBoxes is "true". The filter toggle and the clear-filter links are always
   * written.
   */
  private static final char _jspx_logic_iterate_2_form_html_0[] = "        <table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n        <tr valign=\"top\">\n        <td class=\"function-button-section\"  nowrap>\n        ".toCharArray();
  private static final char _jspx__jsp__logic_iterate_2_form_html_0[] = "\n        <A id=selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
  private static final char _jspx__form_html__bean_messag_0[] = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char _jspx__logic_iterate_2_form_html_1[] = "/images/wtable_select_all.gif\" ALT='".toCharArray();
  private static final char _jspx__form_html_0[] = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
  private static final char _jspx__logic_iterate_2_form_html_2[] = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char _jspx__form_html__bean_messag_1[] = "/images/wtable_deselect_all.gif\" ALT='".toCharArray();
  private static final char _jspx_html_5[] = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>  \n        ".toCharArray();
  private static final char _jspx__jsp__jsp__form_html__bean_messag_0[] = "\n        <A HREF=\"javascript:showHideFilter()\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"filterTableImg\" align=\"top\" SRC=\"".toCharArray();
  /**
   * Shared by the filter toggle and the sort icons: the image source is the context path, then
   * "/images/", then an image name. For example, context path "/c" and filterDisplay
   * "wtable_filter_row_hide" give "/c/images/wtable_filter_row_hide.gif".
   */
  private static final char _jspx_logic_iterate_3_jsp_use_0[] = "/images/".toCharArray();
  private static final char _jspx__bean_messag_0[] = ".gif\" ALT='".toCharArray();
  private static final char _jspx__logic_iterate_3_form_html_0[] = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        <A HREF=\"javascript:clearFilter('".toCharArray();
  private static final char _jspx__form_html__bean_messag_2[] = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"clearFilterImg\" align=\"top\" SRC=\"".toCharArray();
  private static final char _jspx__form_html__bean_messag_3[] = "/images/wtable_clear_filters.gif\" ALT='".toCharArray();
  private static final char _jspx__jsp__form_html__bean_messag_0[] = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>       \n        </td>        \n        </tr>\n        </table>\n\n".toCharArray();
  private static final char _jspx_html__jsp__jsp__bean_messag_0[] = "  \n\n\n\t\t\t\t<TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\n                   \n\t\t\t\t\t<TR>\n                    ".toCharArray();
  private static final char _jspx__jsp__bean_messag_0[] = "\n\t\t\t\t\t\t<TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\n                            ".toCharArray();
  private static final char _jspx__hez_0[] = "\n                        </TH>\n                    ".toCharArray();
  private static final char _jspx__hez_1[] = "                    \n\n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__hez_2[] = "\n\t\t\t\t\t".toCharArray();
  /**
   * Opens one header cell. Its WIDTH comes from columnWidth and its ID from the column field, and
   * each body cell names that same ID in its headers attribute.
   */
  private static final char _jspx__h_0[] = "\n                    \n                        <TH VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" NOWRAP  WIDTH=\"".toCharArray();
  private static final char _jspx__hez_3[] = "\" ID=\"".toCharArray();
  private static final char _jspx__jsp__jsp__hez_0[] = "\">                    \n\t\t\t\t\t".toCharArray();
  private static final char _jspx_logic_equal_0_h_0[] = "\n\t\t\t\t\t\t    ".toCharArray();
  private static final char _jspx__logic_equal_0_h_0[] = "\n\t\t\t\t\t\t\t<IMG SRC=\"".toCharArray();
  private static final char _jspx__jsp__logic_equal_0_h_0[] = "/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\">\n\t\t\t\t\t".toCharArray();
  private static final char _jspx__logic_equal_0_h_1[] = "\n\t\t\t\t\t\t\t<A HREF=\"".toCharArray();
  /**
   * Completes a sort link as formAction + "?SortAction=true&col=" + field + "&order=" + next
   * order. For example, "list.do?SortAction=true&col=name&order=DSC" is written when the name
   * column is currently sorted ascending.
   */
  private static final char _jspx__jsp__jsp__bean_messag_1[] = "?SortAction=true&col=".toCharArray();
  private static final char _jspx__logic_equal_0_h_2[] = "&order=".toCharArray();
  private static final char _jspx__h_1[] = "\">\n\t\t\t\t\t".toCharArray();
  private static final char _jspx__logic_equal_1_h_0[] = "\n\t\t\t\t\t\t\t\t<IMG SRC=\"".toCharArray();
  private static final char _jspx__jsp__logic_equal_1_h_0[] = "\" BORDER=\"0\"  align=\"texttop\" ALT=\"".toCharArray();
  private static final char _jspx__f_0[] = "\n                                <IMG SRC=\"".toCharArray();
  private static final char _jspx__jsp__bean_messag_2[] = "\n                            </A>\n\t\t\t\t\t".toCharArray();
  /**
   * Used for a sortable column that is not the sorted one: its link always asks for ascending
   * order first.
   */
  private static final char _jspx__h_2[] = "&order=ASC\"><IMG SRC=\"".toCharArray();
  private static final char _jspx__bean_messag_2[] = "\" BORDER=\"0\" WIDTH=\"9\" align=\"texttop\" HEIGHT=\"13\" ALT=\"".toCharArray();
  private static final char _jspx__bean_messag_3[] = "\"></A>\n\t\t\t\t\t".toCharArray();
  private static final char _jspx__jsp__bean__jsp_0[] = "\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__f_1[] = "/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\"> \n\t\t\t\t\t".toCharArray();
  private static final char _jspx__jsp__bean_messag_3[] = "\n                    ".toCharArray();
  private static final char _jspx__logic_equal_3_h_0[] = "\n                        <A HREF=\"".toCharArray();
  private static final char _jspx__f_2[] = "\"><IMG SRC=\"".toCharArray();
  private static final char _jspx__jsp__logic_equal_3_h_0[] = "/images/refresh.gif\"  ALT=\"".toCharArray();
  private static final char _jspx_logic_present_4_f_0[] = "\" align=\"texttop\" border=\"0\"/></A>    \n                    ".toCharArray();
  private static final char _jspx__f_3[] = "\n                                <HR SIZE=\"1\">".toCharArray();
  private static final char _jspx__jsp__jsp__jsp_0[] = ": ".toCharArray();
  private static final char _jspx__h__jsp_0[] = "\n                   \n\t\t\t\t\t\t</TH>\n                        \n                        ".toCharArray();
  private static final char _jspx_logic_iterate_4_h_0[] = "  \n                                       \n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__hez_5[] = "\n\t\t\t\t\t</TR>\n    \n                    \n            ".toCharArray();
  /**
   * Opens a script block that declares filterOptions and filterText. Each gets one slot per
   * searchList entry, and the sizes are printed between this fragment and the next.
   */
  private static final char _jspx__ez_0[] = "\r\n<SCRIPT language=\"JavaScript\">\r\n\tvar filterOptions = new Array(".toCharArray();
  private static final char _jspx__ez__jsp_0[] = ");\r\n\tvar filterText = new Array(".toCharArray();
  private static final char _jspx__ez__jsp__jsp__bean_messag_0[] = ");\r\n\t".toCharArray();
  private static final char _jspx__bean_messa_0[] = "\r\n\t\t\tfilterOptions[".toCharArray();
  private static final char _jspx__bean_messa__bean_messag_0[] = "]=new Array(".toCharArray();
  private static final char _jspx_logic_iterate_5_1_bean_mess_0[] = ");\r\n\t\t\tfilterOptions[".toCharArray();
  private static final char _jspx__jsp__bean_messag_4[] = "][0]=\"".toCharArray();
  private static final char _jspx__bean_messag_4[] = "\"\r\n\t\t\tfilterText[".toCharArray();
  private static final char _jspx__bean_messag_5[] = ");\r\n\t\t\t".toCharArray();
  private static final char _jspx__ez__bean_messag_0[] = "\r\n\t\t\t\tfilterOptions[".toCharArray();
  private static final char _jspx__f_5[] = "][".toCharArray();
  private static final char _jspx__bean_messag_6[] = "]=\"".toCharArray();
  private static final char _jspx_logic_iterate_5_2_bean_mess_0[] = "\";\r\n\t\t\t\tfilterText[".toCharArray();
  private static final char _jspx__bean_messag_7[] = "\";\r\n\t\t\t\t".toCharArray();
  private static final char _jspx__ez__ez_0[] = "\r\n\t\r\n\t\r\n\tfunction updateSearchPattern(){\r\n\t\tvar filterValue = document.getElementById(\"searchFilter\").value;\r\n\t\tfor (var i=0; i < ".toCharArray();
  /**
   * Holds updateSearchPattern, which finds the filterOptions row whose slot 0 equals the chosen
   * search column. A one-slot row shows the free-text input. Otherwise the select is refilled with
   * "*" plus every enumerated value, and the hidden control is renamed "unused" so only one field
   * posts as searchPattern. The fragment ends inside the STYLE attribute of the filter TBODY.
   */
  private static final char _jspx_logic_iterate_6_ez_0[] = "; i++){\r\n\t\t\tif(filterValue == filterOptions[i][0]){\r\n\t\t\t\tvar selectInput = document.getElementById(\"SelectBoxFilterInput\");\r\n\t\t\t\tvar textInput = document.getElementById(\"rawTextFilterInput\");\r\n\t\t\t\tvar selectBox = document.getElementById(\"searchPatternSelect\");\r\n\t\t\t\tvar textBox = document.getElementById(\"searchPattern\");\r\n\t\t\t\tif(filterOptions[i].length == 1){\r\n\t\t\t\t\tselectInput.style.display=\"none\";\r\n\t\t\t\t\ttextInput.style.display=\"\";\r\n\t\t\t\t\tselectBox.name=\"unused\";\r\n\t\t\t\t\ttextBox.name=\"searchPattern\";\r\n\t\t\t\t}\r\n\t\t\t\telse{\r\n\t\t\t\t\tselectInput.style.display=\"\";\r\n\t\t\t\t\ttextInput.style.display=\"none\";\r\n\t\t\t\t\ttextBox.name=\"unused\";\r\n\t\t\t\t\tselectBox.name=\"searchPattern\";\r\n\t\t\t\t\tselectBox.options.length=0;\r\n\t\t\t\t\tselectBox.options[0]=new Option(\"*\",\"*\");\r\n\t\t\t\t\tfor(var j=0; j < filterOptions[i].length-1; j++){\r\n\t\t\t\t\t\tselectBox.options[j+1]=new Option(filterText[i][j],filterOptions[i][j+1]);\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t}\r\n</SCRIPT>\r\n\r\n            <TBODY ID=\"filterControls\" STYLE=\"display:".toCharArray();
  /**
   * The filter cell spans the whole table, and its COLSPAN value is printed right after this
   * fragment.
   */
  private static final char _jspx__ez__ez__bean_messag_0[] = "\">\r\n            <TR  width=\"100%\">\r\n            <TD CLASS=\"column-filter-expanded\" COLSPAN=".toCharArray();
  private static final char _jspx_logic_iterate_7_ez__jsp_0[] = ">\r\n            <BR>".toCharArray();
  private static final char _jspx__ez__ez__ez_1[] = "\r\n            <table width=\"10%\" border=\"0\">\r\n            <tr>\r\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            <LABEL for=\"searchFilter\">".toCharArray();
  private static final char _jspx_logic_iterate_8_bean_mess_0[] = "</LABEL><br>\r\n                <select NAME=\"searchFilter\" ID=\"searchFilter\" onclick=\"updateSearchPattern()\" onkeypress=\"updateSearchPattern()\">\r\n            ".toCharArray();
  private static final char _jspx__n_r_0[] = "\r\n            \t\t\t\t<OPTION VALUE=\"".toCharArray();
  private static final char _jspx__bean_messag_8[] = "\" SELECTED=\"SELECTED\">".toCharArray();
  private static final char _jspx_logic_iterate_9_jsp__jsp__bean_messag_0[] = "</OPTION>\r\n            ".toCharArray();
  private static final char _jspx__bean_messag_9[] = "\">".toCharArray();
  private static final char _jspx__n_r_1[] = "\r\n\t\t</select>\r\n\r\n            </td>\r\n            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            <LABEL for=\"searchPattern\">".toCharArray();
  /**
   * Two input variants are written side by side: a select inside SelectBoxFilterInput and a text
   * field inside rawTextFilterInput. Both start out named searchPattern until the script renames
   * one of them.
   */
  private static final char _jspx__ercenter[] = "</LABEL><br>\r\n\r\n            <table>\r\n            <tbody id=\"SelectBoxFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\r\n            <SELECT class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPatternSelect\" onclick=\"return onenter(event, this.form)\" onkeypress=\"return onenter(event, this.form)\">\r\n            </SELECT>\r\n            </td><td CLASS=\"column-filter-expanded\">\r\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchActionSelect\" VALUE=\"".toCharArray();
  private static final char _jspx__n[] = "\" CLASS=\"buttons-filter\">\r\n            </td></tr></tbody>\r\n            <tbody id=\"rawTextFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\r\n            <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPattern\" VALUE=\"*\" onclick=\"return onenter(event, this.form)\" onkeypress=\"return onenter(event, this.form)\">\r\n             </td><td CLASS=\"column-filter-expanded\">\r\n            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchAction\" VALUE=\"".toCharArray();
  /**
   * Calls updateSearchPattern once, after both controls exist, so the right input is visible and
   * named before the user touches the column selector.
   */
  private static final char _jspx__bean_messag_10[] = "\" CLASS=\"buttons-filter\">\r\n            </tr></td></tbody>\r\n\t\t\t</table>\r\n            <br><BR>\r\n            </td>\r\n            </tr>\r\n            </table>\r\n\r\n\r\n            </TD>\r\n            </TR>\r\n            </TBODY>\r\n\r\n<SCRIPT language=\"JavaScript\">\r\n\tupdateSearchPattern();\r\n</SCRIPT>\r\n".toCharArray();
  private static final char _jspx_logic_iterate_10_h_0[] = "  \n    \n             \n            ".toCharArray();
  private static final char _jspx__hez_6[] = "\n            \n               \n\t\t    ".toCharArray();
  private static final char _jspx__bean_messag_11[] = "\n                    \n\t\t    ".toCharArray();
  private static final char _jspx__bean_messag_12[] = "\n\t\t    ".toCharArray();
  /**
   * Each element of the row iteration opens one table row with this fragment.
   */
  private static final char _jspx_logic_iterate_13_logic_iter_0[] = "\n\n\t\t                        \n                                        \n\t\t\t\t\t<TR CLASS=\"table-row\">\n                    \n\t\t\t\t\t".toCharArray();
  /**
   * Leading checkbox cell; its headers value "selectCell" matches the id of the select column
   * header.
   */
  private static final char _jspx_tiles_useAttribute_19_h_0[] = "\n\t\t\t\t\t\t<TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\n                            ".toCharArray();
  private static final char _jspx__ercen_0[] = "\n                            ".toCharArray();
  private static final char _jspx__ercen_1[] = "\n                            <LABEL class=\"collectionLabel\" for=\"".toCharArray();
  private static final char _jspx__ercen_2[] = "\" TITLE='".toCharArray();
  private static final char _jspx__bean_messag_13[] = "'>\n                            ".toCharArray();
  private static final char _jspx__e_0[] = "\t\t\t \n                            <LABEL class=\"collectionLabel\" for=\"".toCharArray();
  private static final char _jspx__bean_messag_14[] = "\n                            </LABEL>\t\t\t\t\t\t\n                         </TD>\n\t\t\t\t\t    \n\t\t\t\t\t    ".toCharArray();
  private static final char _jspx__jsp_0[] = "                    \n                                        \n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__e__jsp_0[] = "\n                    \n\t\t\t\t\t\t<TD VALIGN=\"top\"  class=\"collection-table-text\" headers=\"".toCharArray();
  private static final char _jspx__e__e_0[] = "\">\n                       \n                       ".toCharArray();
  private static final char _jspx_logic_present_22_ez__jsp_0[] = "    \t\t   \n\t\t\t\t\t\t\t<IMG SRC=\"".toCharArray();
  private static final char _jspx_logic_present_22_ez__e_0[] = "/".toCharArray();
  private static final char _jspx_logic_present_22_e_0[] = "\" ALIGN=\"texttop\"></IMG>&nbsp;\n\t\t\t\t\t    ".toCharArray();
  private static final char _jspx__e__ez_0[] = "\">\n\t\t\t\t        ".toCharArray();
  /**
   * Status link for the case where statusType is "unknown". The statusType and the row's status
   * value are appended directly as query parameters to the console status path. text=true is used
   * for the link and the popup lookups, and it is left out for the image source.
   */
  private static final char _jspx__p_0[] = "\n                            <A target=\"statuswindow\" href=\"/ibm/console/status?text=true&type=".toCharArray();
  private static final char _jspx__jsp__p_0[] = "&status=".toCharArray();
  private static final char _jspx__e_1[] = "\">\n                            <IMG name=\"statusIcon\" onfocus='getObjectStatus(\"/ibm/console/status?text=true&type=".toCharArray();
  private static final char _jspx__e__bean_messag_0[] = "\",this)' onmouseover='getObjectStatus(\"/ibm/console/status?text=true&type=".toCharArray();
  private static final char _jspx__bean_messa_2[] = "\",this)' border=\"0\" SRC=\"/ibm/console/status?type=".toCharArray();
  private static final char _jspx_logic_present_22_e_1[] = "\" ALT=\"".toCharArray();
  private static final char _jspx_logic_present_22_e__jsp__jsp_0[] = "\" TITLE=\"".toCharArray();
  private static final char _jspx_logic_present_22_e__jsp__ez_0[] = "\">\n                            </A>\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_logic_present_23_e_0[] = "\n\t\t\t\t\t\t\t\t".toCharArray();
  /**
   * Status link variant whose full URL is built in Java from statusCols. One URL fills href,
   * onfocus and onmouseover, and a second URL, without text=true, fills the image source.
   */
  private static final char _jspx_logic_present_23_e__jsp_0[] = "\n                                \n                            <A target=\"statuswindow\" href=\"".toCharArray();
  private static final char _jspx__e__ercenter_0[] = "\">\n                            <IMG name=\"statusIcon\" onfocus='getObjectStatus(\"".toCharArray();
  private static final char _jspx__bean_messag_15[] = "\",this)' onmouseover='getObjectStatus(\"".toCharArray();
  private static final char _jspx__bean_messa_3[] = "\",this)' border=\"0\" SRC=\"".toCharArray();
  private static final char _jspx_logic_present_23_e__jsp__jsp_0[] = "\">\n                            </A>\n                           ".toCharArray();
  private static final char _jspx__hez_7[] = "\n\t\t\t\t\t\t\n\n".toCharArray();
  private static final char _jspx__hez_8[] = "\n\n                            ".toCharArray();
  /**
   * A non-breaking space follows every bean:write value, so a row whose property is blank still
   * leaves content in its cell.
   */
  private static final char _jspx_bean_write_24_hez_0[] = "&nbsp;\n\t\t\t\t\t ".toCharArray();
  private static final char _jspx__hez__jsp_0[] = "\n\t\t\t\t\t  \n\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__hez__jsp__bean_messag_0[] = "\n\t\t\t\t\t\t\t</A>\n                          \t".toCharArray();
  private static final char _jspx__e__jsp_1[] = "\n                            \n\t\t\t\t\t\t</TD>\n                        \n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx__hez__e_0[] = "\n\t\t\t\t\t</TR>\n                    ".toCharArray();
  /**
   * Closes the list table. Any empty-table message is written after this fragment.
   */
  private static final char _jspx__logic_iterate_14_hez__jsp_0[] = "\n                    \n                    \n\n\t\t\t\t</TABLE> \n                                 \n\n\n                  \n                    \n".toCharArray();
  private static final char _jspx__logic_iterate_14_bean_defi_0[] = "\n                                                                \n\n".toCharArray();
  private static final char _jspx_h__e_0[] = "\n\n    ".toCharArray();

  private static ProtectedFunctionMapper _jspx_fnmap = null;


  /**
   * Renders the whole page for one request. A tag that returns SKIP_PAGE from doEndTag, or a
   * helper that returns true, ends the method with a plain return. The finally block still
   * releases the page context and hands the tag handlers back.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
  
    // The map is built before the try, so the finally block can return the same handlers even when
    // rendering fails early.
    HashMap _jspx_th_ = initTaglibLookup(request);
    java.lang.String wxHelpUri = "";
    // First counts header cells during the column iteration. After a reset it counts body rows
    // during the row iteration. The filter row's COLSPAN reads it at the first stage and the
    // empty-table check reads it at the second.
    int columnCount = 0;

    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments, in order: error page "/error.jsp", session participation on, an 8192-character
      // buffer and autoflush on. The buffer lets the error path clear partial output before the
      // error page runs, as long as nothing has been flushed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			"/error.jsp", true, 8192, true);
      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // These writes emit only newline characters and carry no markup.
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx__html_0);
      out.write(_jspx_html_0);
      out.write(_jspx_html_0);
      out.write(_jspx__html_0);
      // An exception inside this block goes to the error page like any other.
      try {
      out.write(_jspx__html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      // Every tiles:useAttribute in this page shares one handler instance from the map. Each use
      // therefore sets the page context, parent, name and classname again before doStartTag, and a
      // setting skipped at one use would carry over from the use before it.
      _jspx_th_tiles_0.setPageContext(pageContext);
      _jspx_th_tiles_0.setParent(null);
      _jspx_th_tiles_0.setName("iterationName");
      _jspx_th_tiles_0.setClassname("java.lang.String");
      // The tag copies the named tile attribute into page scope. findAttribute then reads it back
      // by the same name, searching page, request, session and application scope in that order.
      int _jspx_eval_tiles_0 = _jspx_th_tiles_0.doStartTag();
      if (_jspx_th_tiles_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_4 = null;
      _jspx_page_context_4 = pageContext.findAttribute("iterationName");
      // iterationName names the form bean whose order, column, contextId and perspective
      // properties are read below, and whose iterationProperty supplies the table rows.
      java.lang.String iterationName = (java.lang.String) _jspx_page_context_4;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_1.setPageContext(pageContext);
      _jspx_th_tiles_1.setParent(null);
      _jspx_th_tiles_1.setName("iterationProperty");
      _jspx_th_tiles_1.setClassname("java.lang.String");
      int _jspx_eval_tiles_1 = _jspx_th_tiles_1.doStartTag();
      if (_jspx_th_tiles_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_5 = null;
      _jspx_page_context_5 = pageContext.findAttribute("iterationProperty");
      // iterationProperty is the property of that bean that the row iteration walks, with one
      // table row per element.
      java.lang.String iterationProperty = (java.lang.String) _jspx_page_context_5;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_2 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_2.setPageContext(pageContext);
      _jspx_th_tiles_2.setParent(null);
      _jspx_th_tiles_2.setName("showCheckBoxes");
      _jspx_th_tiles_2.setClassname("java.lang.String");
      int _jspx_eval_tiles_2 = _jspx_th_tiles_2.doStartTag();
      if (_jspx_th_tiles_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_6 = null;
      _jspx_page_context_6 = pageContext.findAttribute("showCheckBoxes");
      // Compared with "true" using equals, so any other text, "TRUE" included, leaves out the
      // checkbox column, the select header and the select-all buttons.
      java.lang.String showCheckBoxes = (java.lang.String) _jspx_page_context_6;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_3 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_3.setPageContext(pageContext);
      _jspx_th_tiles_3.setParent(null);
      _jspx_th_tiles_3.setName("sortIconLocation");
      _jspx_th_tiles_3.setClassname("java.lang.String");
      int _jspx_eval_tiles_3 = _jspx_th_tiles_3.doStartTag();
      if (_jspx_th_tiles_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_7 = null;
      _jspx_page_context_7 = pageContext.findAttribute("sortIconLocation");
      // Compared with "right" and "left", ignoring case. For "right" the header text comes before
      // the sort icon, for "left" it comes after, and for any other value no header text is
      // printed.
      java.lang.String sortIconLocation = (java.lang.String) _jspx_page_context_7;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_4 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_4.setPageContext(pageContext);
      _jspx_th_tiles_4.setParent(null);
      _jspx_th_tiles_4.setName("columnWidth");
      _jspx_th_tiles_4.setClassname("java.lang.String");
      int _jspx_eval_tiles_4 = _jspx_th_tiles_4.doStartTag();
      if (_jspx_th_tiles_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_8 = null;
      _jspx_page_context_8 = pageContext.findAttribute("columnWidth");
      // Printed verbatim into every header cell's WIDTH attribute, so all columns get the same
      // width.
      java.lang.String columnWidth = (java.lang.String) _jspx_page_context_8;
      out.write(_jspx__html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_5 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_5.setPageContext(pageContext);
      _jspx_th_tiles_5.setParent(null);
      _jspx_th_tiles_5.setName("collectionList");
      _jspx_th_tiles_5.setClassname("java.util.List");
      int _jspx_eval_tiles_5 = _jspx_th_tiles_5.doStartTag();
      if (_jspx_th_tiles_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_9 = null;
      _jspx_page_context_9 = pageContext.findAttribute("collectionList");
      // Column descriptors from the tile. Both iterations later treat each element as a
      // CollectionItem, which gives it field, sortability, tooltip key, icon, link and translate
      // flag.
      java.util.List collectionList = (java.util.List) _jspx_page_context_9;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_6 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_6.setPageContext(pageContext);
      _jspx_th_tiles_6.setParent(null);
      _jspx_th_tiles_6.setName("collectionPreferenceList");
      _jspx_th_tiles_6.setClassname("java.util.List");
      int _jspx_eval_tiles_6 = _jspx_th_tiles_6.doStartTag();
      if (_jspx_th_tiles_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_10 = null;
      _jspx_page_context_10 = pageContext.findAttribute("collectionPreferenceList");
      // Preference entries from the tile. After any extension merge they are pushed into the
      // session list that the preferences layout receives.
      java.util.List collectionPreferenceList = (java.util.List) _jspx_page_context_10;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_7 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_7.setPageContext(pageContext);
      _jspx_th_tiles_7.setParent(null);
      _jspx_th_tiles_7.setName("parent");
      _jspx_th_tiles_7.setClassname("java.lang.String");
      int _jspx_eval_tiles_7 = _jspx_th_tiles_7.doStartTag();
      if (_jspx_th_tiles_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_11 = null;
      _jspx_page_context_11 = pageContext.findAttribute("parent");
      // Passed to the preferences layout as its "parent" attribute, and also used as the href of
      // the refresh link in the status column header.
      java.lang.String parent = (java.lang.String) _jspx_page_context_11;
      out.write(_jspx__html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_8 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_8.setPageContext(pageContext);
      _jspx_th_tiles_8.setParent(null);
      _jspx_th_tiles_8.setName("formAction");
      _jspx_th_tiles_8.setClassname("java.lang.String");
      int _jspx_eval_tiles_8 = _jspx_th_tiles_8.doStartTag();
      if (_jspx_th_tiles_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_12 = null;
      _jspx_page_context_12 = pageContext.findAttribute("formAction");
      // Serves as the form action and as the base URL of every sort link.
      java.lang.String formAction = (java.lang.String) _jspx_page_context_12;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_9 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_9.setPageContext(pageContext);
      _jspx_th_tiles_9.setParent(null);
      _jspx_th_tiles_9.setName("formName");
      _jspx_th_tiles_9.setClassname("java.lang.String");
      int _jspx_eval_tiles_9 = _jspx_th_tiles_9.doStartTag();
      if (_jspx_th_tiles_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_13 = null;
      _jspx_page_context_13 = pageContext.findAttribute("formName");
      // Used as the form bean name, as the form's element id, and as the argument of the
      // select-all, deselect-all and clear-filter script calls.
      java.lang.String formName = (java.lang.String) _jspx_page_context_13;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_10 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_10.setPageContext(pageContext);
      _jspx_th_tiles_10.setParent(null);
      _jspx_th_tiles_10.setName("formType");
      _jspx_th_tiles_10.setClassname("java.lang.String");
      int _jspx_eval_tiles_10 = _jspx_th_tiles_10.doStartTag();
      if (_jspx_th_tiles_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_14 = null;
      _jspx_page_context_14 = pageContext.findAttribute("formType");
      java.lang.String formType = (java.lang.String) _jspx_page_context_14;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_11 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_11.setPageContext(pageContext);
      _jspx_th_tiles_11.setParent(null);
      _jspx_th_tiles_11.setName("idColumn");
      _jspx_th_tiles_11.setClassname("java.lang.String");
      int _jspx_eval_tiles_11 = _jspx_th_tiles_11.doStartTag();
      if (_jspx_th_tiles_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_15 = null;
      _jspx_page_context_15 = pageContext.findAttribute("idColumn");
      // An empty string makes each checkbox take the row's refId. Any other value names the row
      // property that supplies the checkbox value and id.
      java.lang.String idColumn = (java.lang.String) _jspx_page_context_15;
      out.write(_jspx_html_0);
      //  tiles:useAttribute
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_12 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_12.setPageContext(pageContext);
      _jspx_th_tiles_12.setParent(null);
      _jspx_th_tiles_12.setName("statusType");
      _jspx_th_tiles_12.setClassname("java.lang.String");
      int _jspx_eval_tiles_12 = _jspx_th_tiles_12.doStartTag();
      if (_jspx_th_tiles_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object _jspx_page_context_16 = null;
      _jspx_page_context_16 = pageContext.findAttribute("statusType");
      // The value "unknown" makes status cells use the row's own status property. Any other value
      // builds the status URL from the statusCols tile list instead.
      java.lang.String statusType = (java.lang.String) _jspx_page_context_16;
      out.write(_jspx_html_1);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
      // Reads iterationName's "order" property as a String into page scope. The sort toggle turns
      // "ASC" (any case) into "DSC" and any other value into "ASC".
      _jspx_th_bean_0.setPageContext(pageContext);
      _jspx_th_bean_0.setParent(null);
      _jspx_th_bean_0.setId("order");
      _jspx_th_bean_0.setName(iterationName);
      _jspx_th_bean_0.setProperty("order");
      _jspx_th_bean_0.setType("java.lang.String");
      int _jspx_eval_bean_0 = _jspx_th_bean_0.doStartTag();
      if (_jspx_th_bean_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String order = null;
      java.lang.Object _jspx_page_context_17 = null;
      _jspx_page_context_17 = pageContext.findAttribute("order");
      order = (java.lang.String) _jspx_page_context_17;
      out.write(_jspx_html_0);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_1");
      // No type is set here. The _jspx_th_bean_define_1 handler is only ever used untyped, so
      // sortedColumn stays an Object. name.equals(sortedColumn) matches only when it is a String
      // with the same text.
      _jspx_th_bean_1.setPageContext(pageContext);
      _jspx_th_bean_1.setParent(null);
      _jspx_th_bean_1.setId("sortedColumn");
      _jspx_th_bean_1.setName(iterationName);
      _jspx_th_bean_1.setProperty("column");
      int _jspx_eval_bean_1 = _jspx_th_bean_1.doStartTag();
      if (_jspx_th_bean_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.Object sortedColumn = null;
      java.lang.Object _jspx_page_context_18 = null;
      _jspx_page_context_18 = pageContext.findAttribute("sortedColumn");
      sortedColumn = _jspx_page_context_18;
      out.write(_jspx_html_0);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_2");
      _jspx_th_bean_2.setPageContext(pageContext);
      _jspx_th_bean_2.setParent(null);
      _jspx_th_bean_2.setId("contextId");
      _jspx_th_bean_2.setName(iterationName);
      _jspx_th_bean_2.setProperty("contextId");
      _jspx_th_bean_2.setType("java.lang.String");
      // Stored in request scope rather than page scope, so the value stays visible to other
      // resources that handle the same request.
      _jspx_th_bean_2.setToScope("request");
      int _jspx_eval_bean_2 = _jspx_th_bean_2.doStartTag();
      if (_jspx_th_bean_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String contextId = null;
      java.lang.Object _jspx_page_context_19 = null;
      _jspx_page_context_19 = pageContext.findAttribute("contextId");
      contextId = (java.lang.String) _jspx_page_context_19;
      out.write(_jspx_html_2);
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
      _jspx_th_bean_3.setPageContext(pageContext);
      _jspx_th_bean_3.setParent(null);
      _jspx_th_bean_3.setId("perspective");
      _jspx_th_bean_3.setName(iterationName);
      _jspx_th_bean_3.setProperty("perspective");
      _jspx_th_bean_3.setType("java.lang.String");
      int _jspx_eval_bean_3 = _jspx_th_bean_3.doStartTag();
      if (_jspx_th_bean_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String perspective = null;
      java.lang.Object _jspx_page_context_20 = null;
      _jspx_page_context_20 = pageContext.findAttribute("perspective");
      perspective = (java.lang.String) _jspx_page_context_20;
      out.write(_jspx_html_3);
      out.write(_jspx__collectionList_ext_0);
      out.write(_jspx__html_0);
      // Read from a request attribute, not a parameter. It is handed to both
      // ConfigurationElementSelector instances, which pick extensions for this context type.
      java.lang.String contextType = (String) request.getAttribute("contextType");
      java.util.Properties properties = null;
      
      ArrayList ext_collectionList = new ArrayList();
      // Both tile lists are copied element by element into new ArrayLists. The extension merge,
      // the page attribute and the preference push then work on these page-local lists instead of
      // the list objects the tile attributes supplied.
      for (int count=0; count<collectionList.size(); count++)
      {
          ext_collectionList.add(collectionList.get(count));
      }
      
      ArrayList ext_collectionPreferenceList = new ArrayList();
      for (int count=0; count<collectionPreferenceList.size(); count++)
      {
          ext_collectionPreferenceList.add(collectionPreferenceList.get(count));
      }
      
      // Queries the plugin registry twice, once for collection-item extensions and once for
      // preference extensions. Each query is filtered by a selector built from contextType and
      // that extension point id.
      IPluginRegistry registry = IPluginRegistryFactory.getPluginRegistry();
      String extensionPointId = "com.ibm.websphere.wsc.collectionItem";
      ConfigurationElementSelector selector = new ConfigurationElementSelector(contextType, extensionPointId);
      IExtension[] extensions = registry.getExtensions(extensionPointId, selector);
      
      String preferenceExtensionPointId = "com.ibm.websphere.wsc.preferences";		
      ConfigurationElementSelector preferenceSelector = new ConfigurationElementSelector(contextType, preferenceExtensionPointId);
      IExtension[] preferenceExtensions = registry.getExtensions(preferenceExtensionPointId, preferenceSelector);
      
      // Node metadata properties are loaded only when at least one extension of either kind was
      // found and contextId names a real context. A null contextId, "nocontext", or no extensions
      // at all leave properties null, and the selectors below receive that null.
      if (((extensions != null && extensions.length > 0) || (preferenceExtensions != null && preferenceExtensions.length > 0)) &&
              contextId != null && !contextId.equals("nocontext")) 
      {
          properties = ConfigFileHelper.getNodeMetadataProperties(contextId);
      }
      
      // The column list is replaced by the selector's result only when collection-item extensions
      // exist. Otherwise the copy of the tile list is used as it is.
      if (extensions != null && extensions.length>0)
      {
        ext_collectionList = CollectionItemSelector.getCollectionItems(extensions, ext_collectionList, properties);
      }
                 
      // Both iterate tags look the column list up by this page-scope name, so it must be set
      // before either iteration runs. The header row and every body row therefore use the same
      // merged list.
      pageContext.setAttribute("collectionList_ext", ext_collectionList);
     
      //encoding for the URLEncoder.encode
      String encoding = response.getCharacterEncoding();
      if ( encoding == null )
      {
    		  encoding = "UTF-8";
      }
      out.write(_jspx__collectionList_ext_1);
      
      //preferences
      
      if (preferenceExtensions != null && preferenceExtensions.length > 0) {
			// Preference extensions, when present, replace the preference list the same way
			// collection-item extensions replaced the column list.
			ext_collectionPreferenceList = PreferenceSelector.getPreferences(
					preferenceExtensions, ext_collectionPreferenceList, properties);
      }

      out.write(_jspx__collectionPreferenceList_e_0);
      out.write(_jspx__collectionPreferenceList_e_1);
  
    String columnsSortable = "true";
    String sortColumnId = "name";
    // Icon file names indexed by sort state: 0 ascending, 1 descending, 2 not sorted.
    String [] sortedOrders= {"Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif"};
    ServletContext sc = pageContext.getServletContext();
    // Struts message resources taken from the servlet context. They translate each column's
    // tooltip key into the header text used when the sort icon is placed on the right.
    MessageResources resources = (MessageResources) sc.getAttribute("org.apache.struts.action.MESSAGE");
    String filterText = "";
    // filterDisplay is the toggle image name and showFilterTable is the CSS display value of the
    // filter row. Both start in the collapsed state, "..._show" and "none".
    String filterDisplay = "wtable_filter_row_show";
    String showFilterTable = "none";
    
    String searchFilter;
    // The column to search in comes from the request parameter first, then the session attribute,
    // and finally "". An empty value is later replaced by the first column's field during the
    // header pass.
    if (request.getParameter("searchFilter") != null)
		searchFilter = request.getParameter("searchFilter");
    else
    	searchFilter = (String) session.getAttribute("searchFilter");
    if (searchFilter == null)
    	searchFilter = "";
      
    // The name of the parameter and session attribute that hold the search text, not the search
    // text itself.
    String searchPattern = "searchPattern";
    List searchList = new ArrayList();
    // searchList is read from the session and copied. When the attribute is absent, the ArrayList
    // constructor throws, the stack trace is printed and the empty list stays. Entries are strings
    // of the form key:column or key:column:v1,v2.
    try {
    	searchList = new ArrayList( (List) session.getAttribute("searchList") );
    }
    catch (Exception e){
    	e.printStackTrace();
    }
    boolean searchEnum=false;
    // Sets searchEnum when the selected column's entry carries a third part listing enumerated
    // values. With searchFilter "col", the entry "k:col:v1,v2" splits into three parts and sets
    // the flag, while "k:col" gives only two parts and does not.
    for ( int i=0; i<searchList.size(); i++ ){
    	String pair = (String) searchList.get(i);
    	String[] pairarray = pair.split(":");
    	if ( pairarray.length>2 && searchFilter.equals(pairarray[1]) ){
    		searchEnum=true;
    	}
    }
    
    // The pattern comes from a non-empty request parameter, otherwise from a non-empty session
    // attribute, otherwise it is "*". An empty string falls through exactly like null.
    String pattern = request.getParameter(searchPattern);
    if (pattern == null || pattern.equals(""))
    {
      pattern = (String) session.getAttribute(searchPattern);
      if (pattern == null || pattern.equals(""))
      {
        pattern="*";
      }
    }
    // For an enumerated column, the pattern is a message key, so it is translated for the request
    // locale before it is shown under the header. "*" is never translated.
    if (searchEnum && !pattern.equals("*")){
    	MessageResources messageResources = ( MessageResources ) sc.getAttribute("org.apache.struts.action.MESSAGE");
    	pattern = messageResources.getMessage(request.getLocale(), pattern); 
    }
    // Any pattern other than "*" opens the filter row ("block") and switches the toggle image to
    // its hide variant. "*" keeps the row collapsed.
    if (!pattern.equals("*"))
    {
      showFilterTable="block";
      filterDisplay = "wtable_filter_row_hide";
    }
   out.write(_jspx__html_0);
   out.write(_jspx_logic_iterate_0_html_0);
   // Drops any "preferences" list left in the session by an earlier request before this page
   // builds its own.
   session.removeAttribute("preferences");
   out.write(_jspx__logic_iterate_0_tiles_ins_0);
   java.util.ArrayList preferences = null;
   // Because the attribute was just removed, this normally creates and stores a fresh list. The
   // lookup and the store happen under the session's monitor, so other code synchronizing on the
   // same session object cannot interleave between them.
   synchronized (session) {
      preferences = (java.util.ArrayList) pageContext.getAttribute("preferences", javax.servlet.jsp.PageContext.SESSION_SCOPE);
      if (preferences == null){
        preferences = new java.util.ArrayList();
        pageContext.setAttribute("preferences", preferences, javax.servlet.jsp.PageContext.SESSION_SCOPE);
      }
    }
   out.write(_jspx__logic_iterate_0_bean_defin_0);
   
      // Adds every merged preference item to the session list. The tiles:put in
      // _jspx_meth_tiles_put_0 passes this list by its session-scope name, so the list must be
      // filled before the insert tag below runs.
      for(Iterator colIter = ext_collectionPreferenceList.iterator(); colIter.hasNext();){
          preferences.add(colIter.next());
      }

   out.write(_jspx_logic_iterate_1_html_0);
   //  tiles:insert
   org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_16 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_.get("_jspx_th_tiles_insert_0");
   // Inserts the preferences layout with PreferenceController as its controller. The tag body
   // passes "parent" and the session preferences list as attributes.
   _jspx_th_tiles_16.setPageContext(pageContext);
   _jspx_th_tiles_16.setParent(null);
   _jspx_th_tiles_16.setPage("/secure/layouts/PreferencesLayout.jsp");
   _jspx_th_tiles_16.setControllerClass("com.ibm.ws.console.core.controller.PreferenceController");
   int _jspx_eval_tiles_16 = _jspx_th_tiles_16.doStartTag();
   // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
   if (_jspx_eval_tiles_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
     do {
       out.write(_jspx__logic_iterate_1_bean_defin_0);
       //  tiles:put
       org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_13 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_.get("_jspx_th_tiles_put_0");
       _jspx_th_tiles_13.setPageContext(pageContext);
       // The put tag is given the insert tag as its parent, so the attribute it defines goes to
       // that enclosing insert.
       _jspx_th_tiles_13.setParent(_jspx_th_tiles_16);
       _jspx_th_tiles_13.setName("parent");
       _jspx_th_tiles_13.setValue(parent);
       int _jspx_eval_tiles_13 = _jspx_th_tiles_13.doStartTag();
       if (_jspx_th_tiles_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
         return;
       out.write(_jspx__logic_iterate_1_bean_defin_0);
       // A true result means a nested tag returned SKIP_PAGE, and the page stops at once.
       if ( _jspx_meth_tiles_put_0(_jspx_th_,_jspx_th_tiles_16,pageContext))
         return;
       out.write(_jspx__logic_iterate_1_html_0);
     } while (_jspx_th_tiles_16.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
   }
   if (_jspx_th_tiles_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
     return;
   out.write(_jspx__logic_iterate_1_logic_iter_0);
   //  html:form
   org.apache.struts.taglib.html.FormTag _jspx_th_html_1 = (org.apache.struts.taglib.html.FormTag) _jspx_th_.get("_jspx_th_html_form_0");
   _jspx_th_html_1.setPageContext(pageContext);
   _jspx_th_html_1.setParent(null);
   // The form name doubles as the element id, and the toolbar script calls receive the same name
   // as their argument.
   _jspx_th_html_1.setAction(formAction);
   _jspx_th_html_1.setName(formName);
   _jspx_th_html_1.setStyleId(formName);
   _jspx_th_html_1.setType(formType);
   int _jspx_eval_html_1 = _jspx_th_html_1.doStartTag();
   if (_jspx_eval_html_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
     do {
       out.write(_jspx_html__jsp_form_0);
       out.write(_jspx_logic_iterate_2_form_html_0);
       if (showCheckBoxes.equals("true")) {
         out.write(_jspx__jsp__logic_iterate_2_form_html_0);
         out.print(formName);
         out.write(_jspx__form_html__bean_messag_0);
         out.print(request.getContextPath());
         out.write(_jspx__logic_iterate_2_form_html_1);
         if ( _jspx_meth_bean_message_0(_jspx_th_,_jspx_th_html_1,pageContext))
           return;
         out.write(_jspx__form_html_0);
         out.print(formName);
         out.write(_jspx__logic_iterate_2_form_html_2);
         out.print(request.getContextPath());
         out.write(_jspx__form_html__bean_messag_1);
         if ( _jspx_meth_bean_message_1(_jspx_th_,_jspx_th_html_1,pageContext))
           return;
         out.write(_jspx_html_5);
       }
       out.write(_jspx__jsp__jsp__form_html__bean_messag_0);
       out.print(request.getContextPath());
       out.write(_jspx_logic_iterate_3_jsp_use_0);
       // Chooses the show or hide toggle image, depending on whether a filter pattern is active.
       out.print(filterDisplay);
       out.write(_jspx__bean_messag_0);
       if ( _jspx_meth_bean_message_2(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__logic_iterate_3_form_html_0);
       out.print(formName);
       out.write(_jspx__form_html__bean_messag_2);
       out.print(request.getContextPath());
       out.write(_jspx__form_html__bean_messag_3);
       if ( _jspx_meth_bean_message_3(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__jsp__form_html__bean_messag_0);
       out.write(_jspx_html__jsp__jsp__bean_messag_0);
       // The select column header appears only with checkboxes, which matches the checkbox cell
       // each row gets under the same condition.
       if (showCheckBoxes.equals("true")) {
         out.write(_jspx__jsp__bean_messag_0);
         if ( _jspx_meth_bean_message_4(_jspx_th_,_jspx_th_html_1,pageContext))
           return;
         out.write(_jspx__hez_0);
       }
       out.write(_jspx__hez_1);
       //  logic:iterate
       org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_0 = (org.apache.struts.taglib.logic.IterateTag) _jspx_th_.get("_jspx_th_logic_iterate_0");
       // Header pass over collectionList_ext: each CollectionItem becomes one TH and adds one to
       // columnCount.
       _jspx_th_logic_0.setPageContext(pageContext);
       _jspx_th_logic_0.setParent(_jspx_th_html_1);
       _jspx_th_logic_0.setId("cellItem");
       _jspx_th_logic_0.setName("collectionList_ext");
       _jspx_th_logic_0.setType("com.ibm.ws.console.core.item.CollectionItem");
       int _jspx_eval_logic_0 = _jspx_th_logic_0.doStartTag();
       if (_jspx_eval_logic_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
         // When the tag asks for a buffered body, out is replaced by a BodyContent until popBody
         // after the loop. The catch further down pops any buffers left behind when an exception
         // interrupts the loop.
         if (_jspx_eval_logic_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
           out = pageContext.pushBody();
           ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_0).setBodyContent(((javax.servlet.jsp.tagext.BodyContent)out));
           ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_0).doInitBody();
         }
         // The iterate tag exposes the current element under "cellItem", so the local is read here
         // and read again after each doAfterBody to move to the next column.
         com.ibm.ws.console.core.item.CollectionItem cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
         do {
           out.write(_jspx__hez_2);
           // isSortable is a string. Only "true" produces a sort link and only "false" produces
           // the blank spacer images, so any other value produces neither.
           String sortable = cellItem.getIsSortable();
           String name = cellItem.getColumnField();
           String header = cellItem.getTooltip();
           String translatableHeader = resources.getMessage(request.getLocale(), header);
           // With no column chosen yet, the first column's field becomes the search column, which
           // the filter selector and the header pattern label then use.
           if (columnCount == 0 && searchFilter.equals(""))
           {
             searchFilter = name;
           }
           out.write(_jspx__h_0);
           out.print(columnWidth);
           out.write(_jspx__hez_3);
           out.print(name);
           out.write(_jspx__jsp__jsp__hez_0);
           if (sortIconLocation.equalsIgnoreCase("right")) {
             out.write(_jspx_logic_equal_0_h_0);
             out.print(translatableHeader);
             out.write(_jspx__hez_2);
           }
           if (sortable.equals("false")) {
             out.write(_jspx__logic_equal_0_h_0);
             out.print(request.getContextPath());
             out.write(_jspx__jsp__logic_equal_0_h_0);
           }
           // A column named "status" never gets a sort link, even when it is marked sortable.
           if (sortable.equals("true") && !name.equals("status")) {
             String otherOrder;
             // On the currently sorted column the link flips the order. For example, order "asc"
             // gives otherOrder "DSC", and "DSC" or any other value gives "ASC".
             if (name.equals(sortedColumn)) {
               if (order.equalsIgnoreCase("ASC"))
                otherOrder="DSC";
               else 
                otherOrder="ASC";
               out.write(_jspx__logic_equal_0_h_1);
               out.print(formAction);
               out.write(_jspx__jsp__jsp__bean_messag_1);
               out.print(name);
               out.write(_jspx__logic_equal_0_h_2);
               out.print(otherOrder);
               out.write(_jspx__h_1);
               // The icon follows the current order: ASC uses sortedOrders[0] and DSC uses
               // sortedOrders[1]. Any other order value leaves the link with no icon.
               if (order.equalsIgnoreCase("ASC")) {
                 out.write(_jspx__logic_equal_1_h_0);
                 out.print(request.getContextPath());
                 out.write(_jspx_logic_iterate_3_jsp_use_0);
                 out.print(sortedOrders[0]);
                 out.write(_jspx__jsp__logic_equal_1_h_0);
                 if ( _jspx_meth_bean_message_5(_jspx_th_,_jspx_th_logic_0,pageContext))
                   return;
                 out.write(_jspx__h_1);
               }
               else if (order.equalsIgnoreCase("DSC")) {
                 out.write(_jspx__f_0);
                 out.print(request.getContextPath());
                 out.write(_jspx_logic_iterate_3_jsp_use_0);
                 out.print(sortedOrders[1]);
                 out.write(_jspx__jsp__logic_equal_1_h_0);
                 if ( _jspx_meth_bean_message_6(_jspx_th_,_jspx_th_logic_0,pageContext))
                   return;
                 out.write(_jspx__h_1);
               }
               out.write(_jspx__jsp__bean_messag_2);
             }
             else {
               // A sortable column that is not sorted gets a link asking for ascending order and
               // the not-sorted icon, sortedOrders[2].
               out.write(_jspx__logic_equal_0_h_1);
               out.print(formAction);
               out.write(_jspx__jsp__jsp__bean_messag_1);
               out.print(name);
               out.write(_jspx__h_2);
               out.print(request.getContextPath());
               out.write(_jspx_logic_iterate_3_jsp_use_0);
               out.print(sortedOrders[2]);
               out.write(_jspx__bean_messag_2);
               if ( _jspx_meth_bean_message_7(_jspx_th_,_jspx_th_logic_0,pageContext))
                 return;
               out.write(_jspx__bean_messag_3);
             }
           }
           // Left placement writes the text through bean:message with the tooltip key. The right
           // placement uses the resources lookup made earlier for the same key instead.
           if (sortIconLocation.equalsIgnoreCase("left")) {
             out.write(_jspx__jsp__bean__jsp_0);
             //  bean:message
             org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
             _jspx_th_bean_4.setPageContext(pageContext);
             _jspx_th_bean_4.setParent(_jspx_th_logic_0);
             _jspx_th_bean_4.setKey(cellItem.getTooltip());
             int _jspx_eval_bean_4 = _jspx_th_bean_4.doStartTag();
             if (_jspx_th_bean_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
               return;
             out.write(_jspx__hez_2);
           }
           // Unsortable columns get a blank spacer on both sides of their text, one before it and
           // one after it.
           if (sortable.equals("false")) {
             out.write(_jspx__logic_equal_0_h_0);
             out.print(request.getContextPath());
             out.write(_jspx__f_1);
           }
           out.write(_jspx__jsp__bean_messag_3);
           // The status header adds a refresh link that points at parent.
           if (name.equals("status")) {
             out.write(_jspx__logic_equal_3_h_0);
             out.print(parent);
             out.write(_jspx__f_2);
             out.print(request.getContextPath());
             out.write(_jspx__jsp__logic_equal_3_h_0);
             if ( _jspx_meth_bean_message_8(_jspx_th_,_jspx_th_logic_0,pageContext))
               return;
             out.write(_jspx_logic_present_4_f_0);
           }
           // While the filter row is open, the searched column's header shows the quick-search
           // label and the escaped pattern. For example, the pattern a<b is shown as a&lt;b.
           if (!showFilterTable.equals("none") && name.equals(searchFilter)) {
             out.write(_jspx__f_3);
             if ( _jspx_meth_bean_message_9(_jspx_th_,_jspx_th_logic_0,pageContext))
               return;
             out.write(_jspx__jsp__jsp__jsp_0);
             out.print(escapeHtml(pattern));
             out.write(_jspx__jsp__bean_messag_3);
           }
           out.write(_jspx__h__jsp_0);
           columnCount++;
           out.write(_jspx_logic_iterate_4_h_0);
           int evalDoAfterBody = _jspx_th_logic_0.doAfterBody();
           // Reads the next element that doAfterBody exposed under "cellItem" before deciding
           // whether to loop again.
           cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
           if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
         } while (true);
         if (_jspx_eval_logic_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
           out = pageContext.popBody();
       }
       if (_jspx_th_logic_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
         return;
       out.write(_jspx__hez_5);
       // The same Struts message resources, this time read through the application object. They
       // translate the enumerated filter values.
       MessageResources msgRes = (MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE");
       out.write(_jspx__ez_0);
       // Both script arrays get searchList.size() slots, and the same count later bounds the loop
       // in updateSearchPattern.
       out.print(searchList.size());
       out.write(_jspx__ez__jsp_0);
       out.print(searchList.size());
       out.write(_jspx__ez__jsp__jsp__bean_messag_0);
       // For the entry "k:col:v1,v2" at index 0, the output is filterOptions[0]=new Array(3),
       // filterOptions[0][0]="col" and filterText[0]=new Array(2). Then filterOptions[0][1]="v1"
       // and filterText[0][0] is v1's message, and filterOptions[0][2]="v2" and filterText[0][1]
       // is v2's message. An entry without a third part yields one-slot arrays, which the script
       // treats as free text.
       for (int i=0; i<searchList.size(); i++ ){
         String pairstring = (String) searchList.get(i);
         String[] pairarray = pairstring.split(":");
         String[] pairtextarray = new String[0];
         if ( pairarray.length>2 )
           pairtextarray = pairarray[2].split(",");
         out.write(_jspx__bean_messa_0);
         out.print(i);
         out.write(_jspx__bean_messa__bean_messag_0);
         out.print(pairtextarray.length+1);
         out.write(_jspx_logic_iterate_5_1_bean_mess_0);
         out.print(i);
         out.write(_jspx__jsp__bean_messag_4);
         // An entry with no column part gets "" in slot 0, so updateSearchPattern never matches
         // it.
         out.print(pairarray.length>1 ? pairarray[1] : "");
         out.write(_jspx__bean_messag_4);
         out.print(i);
         out.write(_jspx__bean_messa__bean_messag_0);
         out.print(pairtextarray.length);
         out.write(_jspx__bean_messag_5);
         for (int j=0; j<pairtextarray.length; j++){
           out.write(_jspx__ez__bean_messag_0);
           out.print(i);
           out.write(_jspx__f_5);
           out.print(j+1);
           out.write(_jspx__bean_messag_6);
           out.print(pairtextarray[j]);
           out.write(_jspx_logic_iterate_5_2_bean_mess_0);
           out.print(i);
           out.write(_jspx__f_5);
           out.print(j);
           out.write(_jspx__bean_messag_6);
           out.print(msgRes.getMessage(request.getLocale(), pairtextarray[j]));
           out.write(_jspx__bean_messag_7);
         }
       }
       out.write(_jspx__ez__ez_0);
       out.print(searchList.size());
       out.write(_jspx_logic_iterate_6_ez_0);
       out.print(showFilterTable);
       out.write(_jspx__ez__ez__bean_messag_0);
       // The filter cell spans every header column plus one, even when the checkbox column is left
       // out. With three columns, COLSPAN is 4.
       out.print(columnCount+1);
       out.write(_jspx_logic_iterate_7_ez__jsp_0);
       if ( _jspx_meth_bean_message_10(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__ez__ez__ez_1);
       if ( _jspx_meth_bean_message_11(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx_logic_iterate_8_bean_mess_0);
       // Writes one option per searchList entry. The value is the column part and the label is the
       // message for the key part. The option is marked SELECTED when its column equals
       // searchFilter, and an entry with no column part is never selected.
       for (Iterator s = searchList.iterator(); s.hasNext(); ){
         String pairstring = (String) s.next();
         String[] pairarray = pairstring.split(":");
         String searchAttribute = pairarray[0];
         String searchAttributeValue=null;
         if (pairarray.length>1)
           searchAttributeValue = pairarray[1];
         if(searchFilter.equals(searchAttributeValue)){ 
           out.write(_jspx__n_r_0);
           out.print(searchAttributeValue);
           out.write(_jspx__bean_messag_8);
           //  bean:message
           org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
           // The shared message handler gets its key from the entry's first part at each option,
           // so the label comes from the message lookup, not from the raw key.
           _jspx_th_bean_message_2.setPageContext(pageContext);
           _jspx_th_bean_message_2.setParent(_jspx_th_html_1);
           _jspx_th_bean_message_2.setKey(searchAttribute);
           int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
           if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
             return;
           out.write(_jspx_logic_iterate_9_jsp__jsp__bean_messag_0);
         }
         else{
           out.write(_jspx__n_r_0);
           out.print(searchAttributeValue);
           out.write(_jspx__bean_messag_9);
           //  bean:message
           org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
           _jspx_th_bean_message_3.setPageContext(pageContext);
           _jspx_th_bean_message_3.setParent(_jspx_th_html_1);
           _jspx_th_bean_message_3.setKey(searchAttribute);
           int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
           if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
             return;
           out.write(_jspx_logic_iterate_9_jsp__jsp__bean_messag_0);
         }
       }
       out.write(_jspx__n_r_1);
       if ( _jspx_meth_bean_message_12(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__ercenter);
       if ( _jspx_meth_bean_message_13(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__n);
       if ( _jspx_meth_bean_message_14(_jspx_th_,_jspx_th_html_1,pageContext))
         return;
       out.write(_jspx__bean_messag_10);
       out.write(_jspx_logic_iterate_10_h_0);
       // columnCount now restarts at zero and counts body rows for the empty-table check.
       columnCount=0;
       out.write(_jspx__hez_6);
       //  logic:iterate
       org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_5 = (org.apache.struts.taglib.logic.IterateTag) _jspx_th_.get("_jspx_th_logic_iterate_1");
       // Row pass: walks bean iterationName's property iterationProperty and exposes each element
       // as "listcheckbox". This handler is separate from the one the column iterations use, which
       // lets the column iteration run nested inside it.
       _jspx_th_logic_5.setPageContext(pageContext);
       _jspx_th_logic_5.setParent(_jspx_th_html_1);
       _jspx_th_logic_5.setId("listcheckbox");
       _jspx_th_logic_5.setName(iterationName);
       _jspx_th_logic_5.setProperty(iterationProperty);
       int _jspx_eval_logic_5 = _jspx_th_logic_5.doStartTag();
       if (_jspx_eval_logic_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
         if (_jspx_eval_logic_5 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
           out = pageContext.pushBody();
           ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_5).setBodyContent(((javax.servlet.jsp.tagext.BodyContent)out));
           ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_5).doInitBody();
         }
         java.lang.Object listcheckbox = pageContext.findAttribute("listcheckbox");
         do {
           out.write(_jspx__bean_messag_11);
           //  bean:define
           org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_13 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
           // Each row's resourceUri and refId are read as Strings through the shared define_0
           // handler. Both later go into the row's link parameters.
           _jspx_th_bean_13.setPageContext(pageContext);
           _jspx_th_bean_13.setParent(_jspx_th_logic_5);
           _jspx_th_bean_13.setId("resourceUri");
           _jspx_th_bean_13.setName("listcheckbox");
           _jspx_th_bean_13.setProperty("resourceUri");
           _jspx_th_bean_13.setType("java.lang.String");
           int _jspx_eval_bean_13 = _jspx_th_bean_13.doStartTag();
           if (_jspx_th_bean_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
             return;
           java.lang.String resourceUri = null;
           java.lang.Object _jspx_page_context_21 = null;
           _jspx_page_context_21 = pageContext.findAttribute("resourceUri");
           resourceUri = (java.lang.String) _jspx_page_context_21;
           out.write(_jspx__bean_messag_12);
           //  bean:define
           org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_14 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
           _jspx_th_bean_14.setPageContext(pageContext);
           _jspx_th_bean_14.setParent(_jspx_th_logic_5);
           _jspx_th_bean_14.setId("refId");
           _jspx_th_bean_14.setName("listcheckbox");
           _jspx_th_bean_14.setProperty("refId");
           _jspx_th_bean_14.setType("java.lang.String");
           int _jspx_eval_bean_14 = _jspx_th_bean_14.doStartTag();
           if (_jspx_th_bean_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
             return;
           java.lang.String refId = null;
           java.lang.Object _jspx_page_context_22 = null;
           _jspx_page_context_22 = pageContext.findAttribute("refId");
           refId = (java.lang.String) _jspx_page_context_22;
           out.write(_jspx_logic_iterate_13_logic_iter_0);
           if (showCheckBoxes.equals("true")) {
             if (ConfigFileHelper.isDeleteable(refId))
             {
              wxHelpUri = resourceUri+"#"+refId;
             }
             out.write(_jspx_tiles_useAttribute_19_h_0);
             // A non-empty idColumn makes the checkbox value and id come from that row property,
             // and the checkbox's LABEL points at the same id.
             if (!(idColumn.equals(""))) {
                out.write(_jspx__ercen_0);
                //  bean:define
                org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_29 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
                _jspx_th_bean_29.setPageContext(pageContext);
                _jspx_th_bean_29.setParent(_jspx_th_logic_5);
                _jspx_th_bean_29.setId("selectId");
                _jspx_th_bean_29.setName("listcheckbox");
                _jspx_th_bean_29.setProperty(idColumn);
                _jspx_th_bean_29.setType("java.lang.String");
                int _jspx_eval_bean_29 = _jspx_th_bean_29.doStartTag();
                if (_jspx_th_bean_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                java.lang.String selectId = null;
                java.lang.Object _jspx_page_context_35 = null;
                _jspx_page_context_35 = pageContext.findAttribute("selectId");
                selectId = (java.lang.String) _jspx_page_context_35;
                out.write(_jspx__ercen_1);
                out.print(selectId);
                out.write(_jspx__ercen_2);
                if ( _jspx_meth_bean_message_15(_jspx_th_,_jspx_th_logic_5,pageContext))
                  return;
                out.write(_jspx__jsp__jsp__jsp_0);
                out.print(selectId);
                out.write(_jspx__bean_messag_13);
                //  html:multibox
                org.apache.struts.taglib.html.MultiboxTag _jspx_th_html_16 = (org.apache.struts.taglib.html.MultiboxTag) _jspx_th_.get("_jspx_th_html_multibox_0");
                // The multibox value and styleId are both selectId, so the LABEL's for attribute
                // finds the checkbox. Struts marks it checked when that value appears among
                // listcheckbox's selectedObjectIds, and checkChecks runs on click and on keypress.
                _jspx_th_html_16.setPageContext(pageContext);
                _jspx_th_html_16.setParent(_jspx_th_logic_5);
                _jspx_th_html_16.setName("listcheckbox");
                _jspx_th_html_16.setProperty("selectedObjectIds");
                _jspx_th_html_16.setValue(selectId);
                _jspx_th_html_16.setOnclick("checkChecks(this)");
                _jspx_th_html_16.setOnkeypress("checkChecks(this)");
                _jspx_th_html_16.setStyleId(selectId);
                int _jspx_eval_html_16 = _jspx_th_html_16.doStartTag();
                if (_jspx_th_html_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                out.write(_jspx__ercen_0);
             }
             else {
                out.write(_jspx__e_0);
                out.print(refId);
                out.write(_jspx__ercen_2);
                if ( _jspx_meth_bean_message_16(_jspx_th_,_jspx_th_logic_5,pageContext))
                  return;
                out.write(_jspx__jsp__jsp__jsp_0);
                out.print(refId);
                out.write(_jspx__bean_messag_13);
                //  html:multibox
                org.apache.struts.taglib.html.MultiboxTag _jspx_th_html_17 = (org.apache.struts.taglib.html.MultiboxTag) _jspx_th_.get("_jspx_th_html_multibox_0");
                // Same checkbox as the idColumn branch, except that refId supplies the value, the
                // id and the label target.
                _jspx_th_html_17.setPageContext(pageContext);
                _jspx_th_html_17.setParent(_jspx_th_logic_5);
                _jspx_th_html_17.setName("listcheckbox");
                _jspx_th_html_17.setProperty("selectedObjectIds");
                _jspx_th_html_17.setValue(refId);
                _jspx_th_html_17.setOnclick("checkChecks(this)");
                _jspx_th_html_17.setOnkeypress("checkChecks(this)");
                _jspx_th_html_17.setStyleId(refId);
                int _jspx_eval_html_17 = _jspx_th_html_17.doStartTag();
                if (_jspx_th_html_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                out.write(_jspx__ercen_0);
             }
             out.write(_jspx__bean_messag_14);
           }
           out.write(_jspx__jsp_0);
           //  logic:iterate
           org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_6 = (org.apache.struts.taglib.logic.IterateTag) _jspx_th_.get("_jspx_th_logic_iterate_0");
           // Reuses the header pass's IterateTag handler. This works because that pass finished
           // with doEndTag before the row iteration began. The page context is set again for each
           // row.
           _jspx_th_logic_6.setPageContext(pageContext);
           _jspx_th_logic_6.setParent(_jspx_th_logic_5);
           _jspx_th_logic_6.setId("cellItem");
           _jspx_th_logic_6.setName("collectionList_ext");
           _jspx_th_logic_6.setType("com.ibm.ws.console.core.item.CollectionItem");
           int _jspx_eval_logic_6 = _jspx_th_logic_6.doStartTag();
           if (_jspx_eval_logic_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
             if (_jspx_eval_logic_6 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
               out = pageContext.pushBody();
               ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_6).setBodyContent(((javax.servlet.jsp.tagext.BodyContent)out));
               ((javax.servlet.jsp.tagext.BodyTag) _jspx_th_logic_6).doInitBody();
             }
             com.ibm.ws.console.core.item.CollectionItem cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
             do {
               out.write(_jspx__hez_2);
               String name = cellItem.getColumnField();
               // The headers attribute names the column field, which matches the ID given to that
               // column's header cell.
               out.write(_jspx__e__jsp_0);
               out.print(name);
               out.write(_jspx__e__e_0);
               // A non-empty icon is shown from the context path plus "/" plus the icon path. A
               // null or empty icon writes nothing.
               if ((cellItem.getIcon() != null) && (cellItem.getIcon().length()>0)) {
                  out.write(_jspx_logic_present_22_ez__jsp_0);
                  out.print(request.getContextPath());
                  out.write(_jspx_logic_present_22_ez__e_0);
                  out.print(cellItem.getIcon());
                  out.write(_jspx_logic_present_22_e_0);
               }
               if (cellItem.getLink().length()>0) {
                  // Appends refId, contextId, resourceUri and perspective, each URL-encoded with
                  // the response charset, to the column's link. For example, refId "cells/n1" is
                  // sent as "cells%2Fn1".
                  String link = cellItem.getLink() +
                      "&refId=" + URLEncoder.encode(refId, encoding) +
                      "&contextId=" + URLEncoder.encode(contextId, encoding) +
                      "&resourceUri=" + URLEncoder.encode(resourceUri, encoding) +
                      "&perspective=" + URLEncoder.encode(perspective, encoding); 
                  out.write(_jspx__logic_equal_0_h_1);
                  out.print(link);
                  out.write(_jspx__e__ez_0);
               }
               if (name.equalsIgnoreCase("status")) {
                 // Every statusType other than "unknown" builds its URL from statusCols. "unknown"
                 // falls to the branch that prints the row's status property directly.
                 if (!statusType.equals("unknown")) {
                  out.write(_jspx__ercen_0);
                  //  tiles:useAttribute
                  org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_43 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_.get("_jspx_th_tiles_useAttribute_0");
                  // statusCols lists the row properties that identify the object whose status is
                  // shown.
                  _jspx_th_tiles_43.setPageContext(pageContext);
                  _jspx_th_tiles_43.setParent(_jspx_th_logic_6);
                  _jspx_th_tiles_43.setName("statusCols");
                  _jspx_th_tiles_43.setClassname("java.util.List");
                  int _jspx_eval_tiles_43 = _jspx_th_tiles_43.doStartTag();
                  if (_jspx_th_tiles_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  java.lang.Object _jspx_page_context_47 = null;
                  _jspx_page_context_47 = pageContext.findAttribute("statusCols");
                  java.util.List statusCols = (java.util.List) _jspx_page_context_47;
                  out.write(_jspx__jsp__bean__jsp_0);
                  String statusCols1 = "";
                  // Each listed property becomes a query pair. With statusCols [node, server] and
                  // row values "n1" and "s 1", statusCols1 becomes "&node=n1&server=s+1", and it
                  // is appended after the type parameter.
                  for (Iterator statusIter=statusCols.iterator(); statusIter.hasNext();){
                    String colName = (String) statusIter.next();
                    out.write(_jspx_logic_present_23_e_0);
                    //  bean:define
                    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_48 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_1");
                    // The untyped define_1 handler reads the row property as an Object. It is cast
                    // to String when it is encoded below.
                    _jspx_th_bean_48.setPageContext(pageContext);
                    _jspx_th_bean_48.setParent(_jspx_th_logic_6);
                    _jspx_th_bean_48.setId("colvar");
                    _jspx_th_bean_48.setName("listcheckbox");
                    _jspx_th_bean_48.setProperty(colName);
                    int _jspx_eval_bean_48 = _jspx_th_bean_48.doStartTag();
                    if (_jspx_th_bean_48.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    java.lang.Object colvar = null;
                    java.lang.Object _jspx_page_context_50 = null;
                    _jspx_page_context_50 = pageContext.findAttribute("colvar");
                    colvar = _jspx_page_context_50;
                    out.write(_jspx_logic_present_23_e_0);
                    statusCols1 += "&" + colName + "=";
                    statusCols1 += URLEncoder.encode((String) colvar, "UTF-8");
                  }
                  
                  // Two URLs are built from the same query tail: the link URL asks for text and
                  // the image URL does not, and the image URL fills the SRC of the status icon.
                  String statusURL = "/ibm/console/status?text=true&type="+statusType + statusCols1;
                  String statusImgURL = "/ibm/console/status?type="+statusType + statusCols1;
                  
                  out.write(_jspx_logic_present_23_e__jsp_0);
                  out.print(statusURL);
                  out.write(_jspx__e__ercenter_0);
                  out.print(statusURL);
                  out.write(_jspx__bean_messag_15);
                  out.print(statusURL);
                  out.write(_jspx__bean_messa_3);
                  out.print(statusImgURL);
                  out.write(_jspx_logic_present_22_e_1);
                  // ALT and TITLE both use the click.for.status message.
                  if (  _jspx_meth_bean_message_19(_jspx_th_,_jspx_th_logic_6,pageContext))
                      return;
                  out.write(_jspx_logic_present_22_e__jsp__jsp_0);
                  if ( _jspx_meth_bean_message_20(_jspx_th_,_jspx_th_logic_6,pageContext))
                    return;
                  out.write(_jspx_logic_present_23_e__jsp__jsp_0);
                 }
                 else 
                 {
                  out.write(_jspx__ercen_0);
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_63 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_1");
                  // Reads the row's own status property and prints it unencoded into the link, the
                  // two popup lookups and the image source, each time after the statusType
                  // parameter.
                  _jspx_th_bean_63.setPageContext(pageContext);
                  _jspx_th_bean_63.setParent(_jspx_th_logic_6);
                  _jspx_th_bean_63.setId("status");
                  _jspx_th_bean_63.setName("listcheckbox");
                  _jspx_th_bean_63.setProperty("status");
                  int _jspx_eval_bean_63 = _jspx_th_bean_63.doStartTag();
                  if (_jspx_th_bean_63.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  java.lang.Object status = null;
                  java.lang.Object _jspx_page_context_63 = null;
                  _jspx_page_context_63 = pageContext.findAttribute("status");
                  status = _jspx_page_context_63;
                  out.write(_jspx__p_0);
                  out.print(statusType);
                  out.write(_jspx__jsp__p_0);
                  out.print(status);
                  out.write(_jspx__e_1);
                  out.print(statusType);
                  out.write(_jspx__jsp__p_0);
                  out.print(status);
                  out.write(_jspx__e__bean_messag_0);
                  out.print(statusType);
                  out.write(_jspx__jsp__p_0);
                  out.print(status);
                  out.write(_jspx__bean_messa_2);
                  out.print(statusType);
                  out.write(_jspx__jsp__p_0);
                  out.print(status);
                  out.write(_jspx_logic_present_22_e_1);
                  if ( _jspx_meth_bean_message_17(_jspx_th_,_jspx_th_logic_6,pageContext))
                    return;
                  out.write(_jspx_logic_present_22_e__jsp__jsp_0);
                  if ( _jspx_meth_bean_message_18(_jspx_th_,_jspx_th_logic_6,pageContext))
                    return;
                  out.write(_jspx_logic_present_22_e__jsp__ez_0);
                 }
                 out.write(_jspx__hez_7);
               }
               else if (cellItem.getTranslate()) {
                 out.write(_jspx__hez_8);
                 //  bean:define
                 org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_90 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_.get("_jspx_th_bean_define_0");
                 _jspx_th_bean_90.setPageContext(pageContext);
                 _jspx_th_bean_90.setParent(_jspx_th_logic_6);
                 _jspx_th_bean_90.setId("prop");
                 _jspx_th_bean_90.setName("listcheckbox");
                 _jspx_th_bean_90.setProperty(name);
                 _jspx_th_bean_90.setType("java.lang.String");
                 int _jspx_eval_bean_90 = _jspx_th_bean_90.doStartTag();
                 if (_jspx_th_bean_90.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                   return;
                 java.lang.String prop = null;
                 java.lang.Object _jspx_page_context_68 = null;
                 _jspx_page_context_68 = pageContext.findAttribute("prop");
                 prop = (java.lang.String) _jspx_page_context_68;
                 out.write(_jspx__ercen_0);
                 //  bean:message
                 org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_91 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
                 _jspx_th_bean_91.setPageContext(pageContext);
                 _jspx_th_bean_91.setParent(_jspx_th_logic_6);
                 _jspx_th_bean_91.setKey(prop);
                 int _jspx_eval_bean_91 = _jspx_th_bean_91.doStartTag();
                 if (_jspx_th_bean_91.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                   return;
                 out.write(_jspx_html_0);
               }
               else {
                out.write(_jspx__ercen_0);
                //  bean:write
                org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_31 = (org.apache.struts.taglib.bean.WriteTag) _jspx_th_.get("_jspx_th_bean_write_0");
                _jspx_th_bean_31.setPageContext(pageContext);
                _jspx_th_bean_31.setParent(_jspx_th_logic_6);
                _jspx_th_bean_31.setName("listcheckbox");
                _jspx_th_bean_31.setProperty(name);
                int _jspx_eval_bean_31 = _jspx_th_bean_31.doStartTag();
                if (_jspx_th_bean_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                  return;
                out.write(_jspx_bean_write_24_hez_0);
               }
               out.write(_jspx__hez__jsp_0);
               // Closes the anchor only when the link branch above opened one.
               if (cellItem.getLink().length()>0) {
                 out.write(_jspx__hez__jsp__bean_messag_0);
               }
               out.write(_jspx__e__jsp_1);
               int evalDoAfterBody = _jspx_th_logic_6.doAfterBody();
               cellItem = (com.ibm.ws.console.core.item.CollectionItem) pageContext.findAttribute("cellItem");
               if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
             } while (true);
             if (_jspx_eval_logic_6 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
               out = pageContext.popBody();
           }
           if (_jspx_th_logic_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
             return;
           out.write(_jspx__hez__e_0);
           // Adds one per body row. After the loop this is the row count the empty-table check
           // reads.
           columnCount++;
           out.write(_jspx__jsp__bean_messag_3);
           int evalDoAfterBody = _jspx_th_logic_5.doAfterBody();
           // Reads the next row exposed under "listcheckbox" before deciding whether to loop
           // again.
           listcheckbox = pageContext.findAttribute("listcheckbox");
           if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
         } while (true);
         if (_jspx_eval_logic_5 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
           out = pageContext.popBody();
       }
       if (_jspx_th_logic_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
         return;
       out.write(_jspx__logic_iterate_14_hez__jsp_0);
     } while (_jspx_th_html_1.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
   }
   if (_jspx_th_html_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
     return;
   out.write(_jspx__logic_iterate_14_bean_defi_0);
      } catch (Exception e) {
        // Pops every pushed BodyContent until out is the page writer again, so the outer handler
        // clears and uses the page's own writer.
        while (out != _jspx_out)
          out = pageContext.popBody();
        throw e;
      }
      out.write(_jspx_h__e_0);
             // The Persistence.none message is looked up on every request, but it is written only
             // when the row iteration produced no rows.
             MessageResources messageResources = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
             String key="Persistence.none";
   
             String localizedMessage = messageResources.getMessage(request.getLocale(), key);
        
            // With no rows, a one-cell table with the localized Persistence.none text is written.
            if(columnCount == 0){

                out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'>");
                out.println("<tr class='table-row'><td>"+localizedMessage+"</td></tr></table>");
            
            }
    
        out.write(_jspx_html_0);
      } catch (java.lang.Throwable t) {
        // Any throwable except SkipPageException clears the unflushed buffer and goes to
        // handlePageException, which uses the error page set in getPageContext. A skip exception
        // only prints its trace when tracing is enabled.
        if (!(t instanceof javax.servlet.jsp.SkipPageException)){
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        } else {
          if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
            ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
          }
        }
      }
      finally {
        // Runs on every exit, including the early returns after SKIP_PAGE. Each handler goes back
        // under the key it was taken from.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        cleanupTaglibLookup(request, _jspx_th_);
      }
  }

  // Escapes text for safe output inside HTML markup
  private static String escapeHtml(String text)
  {
    // Null input gives null back, not an empty string.
    if (text == null)
      return null;
    // The buffer starts at the input length and grows as entities are added. For example, a<b&"c'
    // becomes a&lt;b&amp;&quot;c&#39;.
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '&': buf.append("&amp;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }

  /**
   * Takes one handler per entry from getTagHandler, keyed by request and handler key. Every tag of
   * a given kind then shares that instance, which each use must reconfigure fully before
   * doStartTag.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) 
  {
    HashMap _jspx_th_ = new HashMap(); 
    // The only useAttribute entry: the thirteen tiles:useAttribute uses for the page's own inputs,
    // and statusCols in the status column, all go through this one handler.
    _jspx_th_.put("_jspx_th_tiles_useAttribute_0",(org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_.put("_jspx_th_bean_define_0",(org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    _jspx_th_.put("_jspx_th_bean_define_1",(org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    _jspx_th_.put("_jspx_th_bean_define_2",(org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", "org.apache.struts.taglib.bean.DefineTag"));
    _jspx_th_.put("_jspx_th_tiles_insert_0",(org.apache.struts.taglib.tiles.InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", "org.apache.struts.taglib.tiles.InsertTag"));
    _jspx_th_.put("_jspx_th_tiles_put_0",(org.apache.struts.taglib.tiles.PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    _jspx_th_.put("_jspx_th_tiles_put_1",(org.apache.struts.taglib.tiles.PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
    _jspx_th_.put("_jspx_th_html_form_0",(org.apache.struts.taglib.html.FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", "org.apache.struts.taglib.html.FormTag"));
    _jspx_th_.put("_jspx_th_bean_message_0",(org.apache.struts.taglib.bean.MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_.put("_jspx_th_logic_iterate_0",(org.apache.struts.taglib.logic.IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    _jspx_th_.put("_jspx_th_logic_iterate_1",(org.apache.struts.taglib.logic.IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    _jspx_th_.put("_jspx_th_html_multibox_0",(org.apache.struts.taglib.html.MultiboxTag)getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", "org.apache.struts.taglib.html.MultiboxTag"));
    _jspx_th_.put("_jspx_th_bean_write_0",(org.apache.struts.taglib.bean.WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    return _jspx_th_;
  }

  /**
   * Returns each handler under exactly the key initTaglibLookup used. A key that differs between
   * the two methods would leave a handler taken out but never returned under its own key.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_) 
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag)_jspx_th_.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (org.apache.struts.taglib.bean.DefineTag)_jspx_th_.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", (org.apache.struts.taglib.bean.DefineTag)_jspx_th_.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", (org.apache.struts.taglib.tiles.InsertTag)_jspx_th_.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (org.apache.struts.taglib.tiles.PutTag)_jspx_th_.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", (org.apache.struts.taglib.tiles.PutTag)_jspx_th_.get("_jspx_th_tiles_put_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", (org.apache.struts.taglib.html.FormTag)_jspx_th_.get("_jspx_th_html_form_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_jspx_th_.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (org.apache.struts.taglib.logic.IterateTag)_jspx_th_.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (org.apache.struts.taglib.logic.IterateTag)_jspx_th_.get("_jspx_th_logic_iterate_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478", (org.apache.struts.taglib.html.MultiboxTag)_jspx_th_.get("_jspx_th_html_multibox_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (org.apache.struts.taglib.bean.WriteTag)_jspx_th_.get("_jspx_th_bean_write_0"));
  }

  /**
   * Adds the "preferences" attribute to the enclosing insert tag, taking the bean of that name
   * from session scope. It returns true only when the tag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  tiles:put
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_17 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_.get("_jspx_th_tiles_put_1");
    _jspx_th_tiles_17.setPageContext(pageContext);
    _jspx_th_tiles_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_tiles_17.setName("preferences");
    _jspx_th_tiles_17.setBeanName("preferences");
    _jspx_th_tiles_17.setBeanScope("session");
    int _jspx_eval_tiles_17 = _jspx_th_tiles_17.doStartTag();
    if (_jspx_th_tiles_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the select.all.items message used as the select-all image's ALT text. It returns true
   * when rendering must stop.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_5.setPageContext(pageContext);
    _jspx_th_bean_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_5.setKey("select.all.items");
    int _jspx_eval_bean_5 = _jspx_th_bean_5.doStartTag();
    if (_jspx_th_bean_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the deselect.all.items message for the deselect-all image's ALT text.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_6.setPageContext(pageContext);
    _jspx_th_bean_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_6.setKey("deselect.all.items");
    int _jspx_eval_bean_6 = _jspx_th_bean_6.doStartTag();
    if (_jspx_th_bean_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the show.filter message for the filter toggle image, whether the filter row is open or
   * closed.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_7.setPageContext(pageContext);
    _jspx_th_bean_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_7.setKey("show.filter");
    int _jspx_eval_bean_7 = _jspx_th_bean_7.doStartTag();
    if (_jspx_th_bean_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the clear.filter.value message for the clear-filter image's ALT text.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_8.setPageContext(pageContext);
    _jspx_th_bean_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_8.setKey("clear.filter.value");
    int _jspx_eval_bean_8 = _jspx_th_bean_8.doStartTag();
    if (_jspx_th_bean_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the select.text message inside the select column header cell.
   */
  private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_11.setPageContext(pageContext);
    _jspx_th_bean_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_11.setKey("select.text");
    int _jspx_eval_bean_11 = _jspx_th_bean_11.doStartTag();
    if (_jspx_th_bean_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes sorted.ascending as the ALT text of the ascending icon on the currently sorted column.
   */
  private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_18.setPageContext(pageContext);
    _jspx_th_bean_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_18.setKey("sorted.ascending");
    int _jspx_eval_bean_18 = _jspx_th_bean_18.doStartTag();
    if (_jspx_th_bean_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes sorted.descending as the ALT text of the descending icon on the currently sorted
   * column.
   */
  private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_19.setPageContext(pageContext);
    _jspx_th_bean_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_19.setKey("sorted.descending");
    int _jspx_eval_bean_19 = _jspx_th_bean_19.doStartTag();
    if (_jspx_th_bean_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes not.sorted as the ALT text of the icon on sortable columns that are not currently
   * sorted.
   */
  private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_20.setPageContext(pageContext);
    _jspx_th_bean_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_20.setKey("not.sorted");
    int _jspx_eval_bean_20 = _jspx_th_bean_20.doStartTag();
    if (_jspx_th_bean_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes refresh.view as the ALT text of the refresh image in the status column header.
   */
  private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_21.setPageContext(pageContext);
    _jspx_th_bean_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_21.setKey("refresh.view");
    int _jspx_eval_bean_21 = _jspx_th_bean_21.doStartTag();
    if (_jspx_th_bean_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes quick.search.label before the escaped pattern under the searched column's header.
   */
  private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_22.setPageContext(pageContext);
    _jspx_th_bean_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_22.setKey("quick.search.label");
    int _jspx_eval_bean_22 = _jspx_th_bean_22.doStartTag();
    if (_jspx_th_bean_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes quick.search.search.in.label at the top of the filter row, before the column selector.
   */
  private boolean _jspx_meth_bean_message_10(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_23.setPageContext(pageContext);
    _jspx_th_bean_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_23.setKey("quick.search.search.in.label");
    int _jspx_eval_bean_23 = _jspx_th_bean_23.doStartTag();
    if (_jspx_th_bean_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes quick.search.label again, this time as the label of the column selector.
   */
  private boolean _jspx_meth_bean_message_11(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_24.setPageContext(pageContext);
    _jspx_th_bean_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_24.setKey("quick.search.label");
    int _jspx_eval_bean_24 = _jspx_th_bean_24.doStartTag();
    if (_jspx_th_bean_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes help.navigation.search.terms as the label of the search pattern input.
   */
  private boolean _jspx_meth_bean_message_12(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_25 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_25.setPageContext(pageContext);
    _jspx_th_bean_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_25.setKey("help.navigation.search.terms");
    int _jspx_eval_bean_25 = _jspx_th_bean_25.doStartTag();
    if (_jspx_th_bean_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes wsc.collection.filter.go as the button text beside the select variant of the pattern
   * input.
   */
  private boolean _jspx_meth_bean_message_13(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_26.setPageContext(pageContext);
    _jspx_th_bean_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_26.setKey("wsc.collection.filter.go");
    int _jspx_eval_bean_26 = _jspx_th_bean_26.doStartTag();
    if (_jspx_th_bean_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Same key as the previous helper, used for the button beside the free-text variant of the
   * pattern input.
   */
  private boolean _jspx_meth_bean_message_14(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_27 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_27.setPageContext(pageContext);
    _jspx_th_bean_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_27.setKey("wsc.collection.filter.go");
    int _jspx_eval_bean_27 = _jspx_th_bean_27.doStartTag();
    if (_jspx_th_bean_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes select.text as the checkbox label's TITLE in the idColumn branch.
   */
  private boolean _jspx_meth_bean_message_15(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_32 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_32.setPageContext(pageContext);
    _jspx_th_bean_32.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_32.setKey("select.text");
    int _jspx_eval_bean_32 = _jspx_th_bean_32.doStartTag();
    if (_jspx_th_bean_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes select.text as the checkbox label's TITLE in the refId branch.
   */
  private boolean _jspx_meth_bean_message_16(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_33.setPageContext(pageContext);
    _jspx_th_bean_33.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_33.setKey("select.text");
    int _jspx_eval_bean_33 = _jspx_th_bean_33.doStartTag();
    if (_jspx_th_bean_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes click.for.status as the ALT text of the status image built from the row's status
   * property.
   */
  private boolean _jspx_meth_bean_message_17(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_64 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_64.setPageContext(pageContext);
    _jspx_th_bean_64.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_64.setKey("click.for.status");
    int _jspx_eval_bean_64 = _jspx_th_bean_64.doStartTag();
    if (_jspx_th_bean_64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes click.for.status as the TITLE of the status image built from the row's status property.
   */
  private boolean _jspx_meth_bean_message_18(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_65 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_65.setPageContext(pageContext);
    _jspx_th_bean_65.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_65.setKey("click.for.status");
    int _jspx_eval_bean_65 = _jspx_th_bean_65.doStartTag();
    if (_jspx_th_bean_65.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes click.for.status as the ALT text of the status image built from statusCols.
   */
  private boolean _jspx_meth_bean_message_19(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_92 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_92.setPageContext(pageContext);
    _jspx_th_bean_92.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_92.setKey("click.for.status");
    int _jspx_eval_bean_92 = _jspx_th_bean_92.doStartTag();
    if (_jspx_th_bean_92.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes click.for.status as the TITLE of the status image built from statusCols.
   */
  private boolean _jspx_meth_bean_message_20(HashMap _jspx_th_, JspTag _jspx_parent, PageContext pageContext)
          throws Throwable {
    JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_93 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_.get("_jspx_th_bean_message_0");
    _jspx_th_bean_93.setPageContext(pageContext);
    _jspx_th_bean_93.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_93.setKey("click.for.status");
    int _jspx_eval_bean_93 = _jspx_th_bean_93.doStartTag();
    if (_jspx_th_bean_93.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }


}
