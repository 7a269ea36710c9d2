/*
 * Renders the dynamic cluster collection page as HTML. It reads its settings from Tiles attributes
 * and narrows the column and preference lists through plugin-registry extensions chosen by the
 * request's context type. It then writes a Struts form holding the button bar, the select and
 * filter controls, a sortable header row, the quick-search script and controls, and one table row
 * per element of the iterated bean property. Tag handlers come from a per-request map that
 * initTaglibLookup fills and cleanupTaglibLookup empties in the finally block. The private message
 * helpers all reconfigure one shared MessageTag handler from that map. A single local, cellCount,
 * first counts header columns to size the filter cell, then is reset to count data rows for the
 * empty-table message.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_dynamiccluster;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.PreferenceSelector;
import com.ibm.ws.console.dynamiccluster.form.DynamicClusterDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.net.URLEncoder;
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
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _updatecollectionTableLayout extends HttpJspBase implements JspClassInformation {

	/**
	 * Seven dependency entries returned by getDependants: indexes 0 to 3 are tag library
	 * descriptors and 4 to 6 are included fragments. Each entry joins a path, a millisecond
	 * timestamp and a readable form of that timestamp with caret separators. The array length must
	 * match the highest index assigned in the static block below, or the block throws
	 * ArrayIndexOutOfBoundsException when the class loads.
	 */
	private static String[] _jspx_dependants = new String[7];

	/**
	 * Returned unchanged by getVersionInformation and never reassigned, so every caller sees
	 * "unknown".
	 */
	private static String jspVersion = new String("unknown");
	/**
	 * Constant false, reported through isDebugClassFile and never changed.
	 */
	private static boolean debugClassFile = false;

	static {
		// Fills the seven slots in order once, at class load. The three tag libraries plus
		// tiles.tld match the bean, html, logic and tiles handlers used in _jspService, and the
		// fragment paths are the pieces whose markup is inlined into the text constants below.
		_jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
		_jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
		_jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
		_jspx_dependants[3] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
		_jspx_dependants[4] = "/com.ibm.ws.console.dynamiccluster/filterSetup.jspf^1159559407000^Fri Sep 29 15:50:07 EDT 2006";
		_jspx_dependants[5] = "/com.ibm.ws.console.dynamiccluster/tableControlsLayout.jspf^1159559407000^Fri Sep 29 15:50:07 EDT 2006";
		_jspx_dependants[6] = "/com.ibm.ws.console.dynamiccluster/filterControlsLayout.jspf^1174586065000^Thu Mar 22 13:54:25 EDT 2007";
	}

	/**
	 * Returns the shared static array itself rather than a copy, so a caller that writes into it
	 * changes what every later caller sees.
	 */
	public String[] getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Always returns the jspVersion field, which stays "unknown".
	 */
	public String getVersionInformation() {
		return jspVersion;
	}

	/**
	 * Always false because debugClassFile is never assigned elsewhere.
	 */
	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * The _jsp_TextN arrays hold the fixed markup that _jspService writes between its dynamic
	 * values. Several short ones, Text1, Text2, Text30, Text31, Text34 and Text35, are written
	 * from many places, so editing one changes the whitespace or markup at every use. Many chunks
	 * end or begin in the middle of an attribute or a JavaScript string. The value printed between
	 * two chunks must therefore fit the quoting that the pair opens and closes.
	 */
	private static final char _jsp_Text1[] = "\r\n".toCharArray();

	private static final char _jsp_Text2[] = "\r\n\r\n".toCharArray();

	private static final char _jsp_Text3[] = "\r\n\r\n\r\n".toCharArray();

	/**
	 * An HTML comment sent to the browser, not a Java comment. _jspService writes it once, just
	 * before the extension lookup, so it appears in the page source.
	 */
	private static final char _jsp_Text4[] = ("<!-- gets all the collection items which matches with the contextType and\r\n"
			+ "     compatibilty criteria using plugin registry API -->").toCharArray();

	private static final char _jsp_Text5[] = "\r\n\r\n\r\n\r\n".toCharArray();

	private static final char _jsp_Text6[] = "\r\n\r\n        ".toCharArray();

	private static final char _jsp_Text7[] = "\n\n".toCharArray();

	private static final char _jsp_Text8[] = "\r\n\r\n\r\n        ".toCharArray();

	private static final char _jsp_Text9[] = "\r\n        ".toCharArray();

	private static final char _jsp_Text10[] = "\r\n            ".toCharArray();

	private static final char _jsp_Text11[] = "\r\n\r\n\r\n ".toCharArray();

	private static final char _jsp_Text12[] = "\r\n\r\n\r\n            ".toCharArray();

	/**
	 * Opens the button-section table. Text14 to Text20 follow only when showCheckBoxes is "true",
	 * and Text21 to Text26 always follow, ending with the close of this table. The nesting of
	 * table, tr and td tags only balances when both groups are written in that order.
	 */
	private static final char _jsp_Text13[] = ("        <table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n"
			+ "        <tr valign=\"top\">\n"
			+ "        <td class=\"function-button-section\"  nowrap>\n"
			+ "        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" ><tr>\n"
			+ "        ").toCharArray();

	private static final char _jsp_Text14[] = ("\n"
			+ "        <td>\n"
			+ "        <A id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('").toCharArray();

	private static final char _jsp_Text15[] = ("')\" tabindex=\"1\" CLASS=\"expand-task\">\n"
			+ "            <IMG id=\"selectAllImg\" align=\"top\" SRC=\"").toCharArray();

	/**
	 * Each image chunk begins right after the context path is printed. For a context path of
	 * "/ibm/console" this yields the image source "/ibm/console/images/wtable_select_all.gif",
	 * with the ALT text supplied by a message tag written next.
	 */
	private static final char _jsp_Text16[] = "/images/wtable_select_all.gif\" ALT='".toCharArray();

	private static final char _jsp_Text17[] = ("' BORDER=\"0\" ALIGN=\"texttop\"> \n"
			+ "        </A>\n"
			+ "        </td>\n"
			+ "        <td>\n"
			+ "        <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('").toCharArray();

	private static final char _jsp_Text18[] = ("')\" tabindex=\"1\" CLASS=\"expand-task\">\n"
			+ "            <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"").toCharArray();

	private static final char _jsp_Text19[] = "/images/wtable_deselect_all.gif\" ALT='".toCharArray();

	private static final char _jsp_Text20[] = ("' BORDER=\"0\" ALIGN=\"texttop\"> \n"
			+ "        </A>  \n"
			+ "        </td>\n"
			+ "        ").toCharArray();

	private static final char _jsp_Text21[] = ("\n"
			+ "\t\t<td>\n"
			+ "        <A HREF=\"javascript:showHideFilter()\" tabindex=\"1\" CLASS=\"expand-task\">\n"
			+ "            <IMG id=\"filterTableImg\" align=\"top\" SRC=\"").toCharArray();

	private static final char _jsp_Text22[] = "/images/wtable_filter_row_show.gif\" ALT='".toCharArray();

	private static final char _jsp_Text23[] = ("' BORDER=\"0\" ALIGN=\"texttop\"> \n"
			+ "        </A>\n"
			+ "        </td>\n"
			+ "        <td>\n"
			+ "        <A HREF=\"javascript:clearFilter('").toCharArray();

	private static final char _jsp_Text24[] = ("')\" tabindex=\"1\" CLASS=\"expand-task\">\n"
			+ "            <IMG  id=\"clearFilterImg\" align=\"top\" SRC=\"").toCharArray();

	private static final char _jsp_Text25[] = "/images/wtable_clear_filters.gif\" ALT='".toCharArray();

	private static final char _jsp_Text26[] = ("' BORDER=\"0\" ALIGN=\"texttop\"/> \n"
			+ "        </A>\n"
			+ "        </td>\n"
			+ "        </table></tr>\n"
			+ "        </td>        \n"
			+ "        </tr>\n"
			+ "        </table>\n"
			+ "\n").toCharArray();

	/**
	 * Opens the framing table and its header row. Text28 and Text29 wrap the optional checkbox
	 * header cell. Text32 then starts each column's header cell from inside the header loop.
	 */
	private static final char _jsp_Text27[] = ("\r\n\r\n\r\n"
			+ "                <TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\r\n"
			+ "\r\n"
			+ "                    <TR>\r\n"
			+ "                    ").toCharArray();

	private static final char _jsp_Text28[] = ("\r\n" + "                        <TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\r\n"
			+ "                            ").toCharArray();

	private static final char _jsp_Text29[] = ("\r\n" + "                        </TH>\r\n" + "                    ").toCharArray();

	private static final char _jsp_Text30[] = ("\r\n" + "\r\n" + "                        ").toCharArray();

	private static final char _jsp_Text31[] = ("\r\n" + "                    ").toCharArray();

	/**
	 * Ends inside the WIDTH attribute. The loop prints columnWidth, then Text33 switches to the ID
	 * attribute and the column field is printed, so a header cell reads WIDTH="<columnWidth>"
	 * ID="<column>".
	 */
	private static final char _jsp_Text32[] = ("\r\n"
			+ "\r\n"
			+ "\r\n"
			+ "\r\n"
			+ "                        <TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" WIDTH=\"").toCharArray();

	private static final char _jsp_Text33[] = "\" ID=\"".toCharArray();

	private static final char _jsp_Text34[] = ("\">\r\n" + "                    ").toCharArray();

	private static final char _jsp_Text35[] = ("\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text36[] = ("\r\n" + "                            <IMG SRC=\"").toCharArray();

	private static final char _jsp_Text37[] = ("/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\">\r\n"
			+ "                    ").toCharArray();

	private static final char _jsp_Text38[] = ("\r\n" + "                            <A HREF=\"").toCharArray();

	/**
	 * Together with Text40 this builds the sort link for the column that is already sorted:
	 * formAction + "?SortAction=true&col=" + column + "&order=" + next order. For formAction
	 * "list.do", column "name" and current order ASC, the link is
	 * list.do?SortAction=true&col=name&order=DSC.
	 */
	private static final char _jsp_Text39[] = "?SortAction=true&col=".toCharArray();

	private static final char _jsp_Text40[] = "&order=".toCharArray();

	private static final char _jsp_Text41[] = ("\r\n" + "                                <IMG SRC=\"").toCharArray();

	private static final char _jsp_Text42[] = "/images/".toCharArray();

	private static final char _jsp_Text43[] = "\" BORDER=\"0\" align=\"texttop\" ALT=\"".toCharArray();

	private static final char _jsp_Text44[] = ("\r\n" + "                            </A>\r\n" + "                    ").toCharArray();

	/**
	 * Used for a sortable column that is not the sorted one. The order is fixed to ASC here, so
	 * clicking any unsorted column always starts an ascending sort.
	 */
	private static final char _jsp_Text45[] = "&order=ASC\"><IMG SRC=\"".toCharArray();

	private static final char _jsp_Text46[] = "\" BORDER=\"0\"  align=\"texttop\"  ALT=\"".toCharArray();

	private static final char _jsp_Text47[] = ("\"></A>\r\n" + "                    ").toCharArray();

	private static final char _jsp_Text48[] = ("\r\n" + "                        <A HREF=\"").toCharArray();

	private static final char _jsp_Text49[] = "\"><IMG SRC=\"".toCharArray();

	private static final char _jsp_Text50[] = "/images/refresh.gif\"  ALT=\"".toCharArray();

	private static final char _jsp_Text51[] = ("\" align=\"texttop\" border=\"0\"/></A>\r\n" + "                    ").toCharArray();

	/**
	 * Opens the line shown under the filtered column's header. The quick-search label is written
	 * next, then Text53's ": ", then the escaped pattern.
	 */
	private static final char _jsp_Text52[] = ("\r\n" + "                                <HR SIZE=\"1\">").toCharArray();

	private static final char _jsp_Text53[] = ": ".toCharArray();

	private static final char _jsp_Text54[] = ("\r\n"
			+ "\r\n"
			+ "                     <Br>\r\n"
			+ "                     ").toCharArray();

	private static final char _jsp_Text55[] = ("\r\n" + "                    <img src=\"").toCharArray();

	private static final char _jsp_Text56[] = ("/images/blank20.gif\" align=\"texttop\" border=\"0\" width=\"9\" height=\"13\">\r\n"
			+ "\t\t\t    \t").toCharArray();

	private static final char _jsp_Text57[] = ("\r\n" + "\t\t\t\t\t\t").toCharArray();

	private static final char _jsp_Text58[] = ("\r\n" + "\t\t\t\t\t").toCharArray();

	private static final char _jsp_Text59[] = ("\r\n" + "                 ").toCharArray();

	/**
	 * Opens an HTML comment that Text63 closes. The plain submit input written between them, with
	 * the column name and the update label, reaches the browser only as commented-out text.
	 */
	private static final char _jsp_Text60[] = "<!--   ".toCharArray();

	private static final char _jsp_Text61[] = "<input type=\"submit\" name=".toCharArray();

	private static final char _jsp_Text62[] = " value=\"".toCharArray();

	private static final char _jsp_Text63[] = ("\" class=\"buttons\" id=\"navigation\"> -->\r\n" + "\r\n" + "                    ").toCharArray();

	private static final char _jsp_Text64[] = ("\r\n" + "\r\n" + "                        </TH>\r\n" + "\r\n" + "                        ").toCharArray();

	private static final char _jsp_Text65[] = ("\r\n" + "                    </TR>\r\n" + "\r\n" + "\r\n" + "            ").toCharArray();

	/**
	 * Opens the script block that declares the parallel filterOptions and filterText arrays. Both
	 * are sized by searchList.size(), printed between Text66, Text67 and Text68. Text69 to Text79
	 * then fill one pair of entries per search list entry.
	 */
	private static final char _jsp_Text66[] = ("\r\n"
			+ "<SCRIPT language=\"JavaScript\">\r\n"
			+ "\tvar filterOptions = new Array(").toCharArray();

	private static final char _jsp_Text67[] = (");\r\n" + "\tvar filterText = new Array(").toCharArray();

	private static final char _jsp_Text68[] = (");\r\n" + "\t\r\n" + "\t").toCharArray();

	private static final char _jsp_Text69[] = ("\r\n" + "\t\t\tfilterOptions[").toCharArray();

	private static final char _jsp_Text70[] = "]=new Array(".toCharArray();

	private static final char _jsp_Text71[] = (");\r\n" + "\t\t\tfilterOptions[").toCharArray();

	/**
	 * The literal "][0]=\"" writes slot 0 of filterOptions[i], which always holds the column name.
	 * The option keys therefore start at slot 1, while filterText starts at slot 0. This
	 * off-by-one is why the script's loop reads filterText[i][j] alongside filterOptions[i][j+1].
	 */
	private static final char _jsp_Text72[] = "][0]=\"".toCharArray();

	private static final char _jsp_Text73[] = ("\"\r\n" + "\t\t\tfilterText[").toCharArray();

	private static final char _jsp_Text74[] = (");\r\n" + "\t\t\t").toCharArray();

	private static final char _jsp_Text75[] = ("\r\n" + "\t\t\t\tfilterOptions[").toCharArray();

	private static final char _jsp_Text76[] = "][".toCharArray();

	private static final char _jsp_Text77[] = "]=\"".toCharArray();

	private static final char _jsp_Text78[] = ("\";\r\n" + "\t\t\t\tfilterText[").toCharArray();

	private static final char _jsp_Text79[] = ("\";\r\n" + "\t\t\t\t").toCharArray();

	/**
	 * Defines updateSearchPattern in the page script. It looks up the selected filter column in
	 * filterOptions. A row with only its column slot shows the free-text input; a row with options
	 * shows the select box, rebuilt with "*" first. Only the control being shown keeps the name
	 * searchPattern, so the form submits just one value. The loop bound is printed right after
	 * this chunk.
	 */
	private static final char _jsp_Text80[] = ("\r\n" + "\t\r\n" + "\t\r\n" + "\tfunction updateSearchPattern(){\r\n"
			+ "\t\tvar filterValue = document.getElementById(\"searchFilter\").value;\r\n"
			+ "\t\tvar searchPattern = document.getElementById(\"searchPattern\").value;\r\n"
			+ "\t\tfor (var i=0; i < ").toCharArray();

	/**
	 * The select branch preselects the option whose translated text equals the current
	 * searchPattern. This is why _jspService replaces an option key with its localized text before
	 * writing it. The chunk ends inside the filter cell's COLSPAN attribute, which _jspService
	 * fills with cellCount + 1.
	 */
	private static final char _jsp_Text81[] = ("; i++){\r\n" + "\t\t\tif(filterValue == filterOptions[i][0]){\r\n"
			+ "\t\t\t\tvar selectInput = document.getElementById(\"SelectBoxFilterInput\");\r\n"
			+ "\t\t\t\tvar textInput = document.getElementById(\"rawTextFilterInput\");\r\n"
			+ "\t\t\t\tvar selectBox = document.getElementById(\"searchPatternSelect\");\r\n"
			+ "\t\t\t\tvar textBox = document.getElementById(\"searchPattern\");\r\n"
			+ "\t\t\t\tif(filterOptions[i].length == 1){\r\n"
			+ "\t\t\t\t\tselectInput.style.display=\"none\";\r\n"
			+ "\t\t\t\t\ttextInput.style.display=\"\";\r\n"
			+ "\t\t\t\t\tselectBox.name=\"unused\";\r\n"
			+ "\t\t\t\t\ttextBox.name=\"searchPattern\";\r\n"
			+ "\t\t\t\t}\r\n"
			+ "\t\t\t\telse{\r\n"
			+ "\t\t\t\t\tselectInput.style.display=\"\";\r\n"
			+ "\t\t\t\t\ttextInput.style.display=\"none\";\r\n"
			+ "\t\t\t\t\ttextBox.name=\"unused\";\r\n"
			+ "\t\t\t\t\tselectBox.name=\"searchPattern\";\r\n"
			+ "\t\t\t\t\tselectBox.options.length=0;\r\n"
			+ "\t\t\t\t\tselectBox.options[0]=new Option(\"*\",\"*\");\r\n"
			+ "\t\t\t\t\tfor(var j=0; j < filterOptions[i].length-1; j++){\r\n"
			+ "\t\t\t\t\t\tselectBox.options[j+1]=new Option(filterText[i][j],filterOptions[i][j+1]);\r\n"
			+ "\t\t\t\t\t\tif(filterText[i][j] == searchPattern){\r\n"
			+ "\t\t\t\t\t\t\tselectBox.options[j+1].selected=\"True\";\r\n" + "\t\t\t\t\t\t}\r\n" + "\t\t\t\t\t}\r\n" + "\t\t\t\t}\r\n"
			+ "\t\t\t\treturn;\r\n" + "\t\t\t}\r\n" + "\t\t}\r\n" + "\t}\r\n" + "</SCRIPT>\r\n"
			+ "\r\n"
			+ "            <TBODY ID=\"filterControls\" STYLE=\"display:none\">\r\n"
			+ "            <TR  width=\"100%\">\r\n"
			+ "            <TD CLASS=\"column-filter-expanded\" COLSPAN=").toCharArray();

	private static final char _jsp_Text82[] = (">\r\n" + "            <BR>").toCharArray();

	private static final char _jsp_Text83[] = ("\r\n"
			+ "            <table width=\"10%\" border=\"0\">\r\n"
			+ "            <tr>\r\n"
			+ "            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n"
			+ "            <LABEL for=\"searchFilter\" title=\"").toCharArray();

	private static final char _jsp_Text84[] = "\">".toCharArray();

	/**
	 * The filter-column select calls updateSearchPattern on click and keypress, so changing the
	 * column swaps between the option list and the text box without a round trip.
	 */
	private static final char _jsp_Text85[] = ("</LABEL><br>\r\n"
			+ "                <select NAME=\"searchFilter\" ID=\"searchFilter\" onclick=\"updateSearchPattern()\" onkeypress=\"updateSearchPattern()\">\r\n            ")
					.toCharArray();

	private static final char _jsp_Text86[] = ("\r\n"
			+ "            \t\t\t\t<OPTION VALUE=\"").toCharArray();

	private static final char _jsp_Text87[] = "\" SELECTED=\"SELECTED\">".toCharArray();

	private static final char _jsp_Text88[] = ("</OPTION>\r\n" + "            ").toCharArray();

	/**
	 * Closes the column select and opens the cell holding both pattern inputs. The inputs sit in
	 * two tbody elements, SelectBoxFilterInput and rawTextFilterInput, whose display the script
	 * toggles by id.
	 */
	private static final char _jsp_Text89[] = ("\r\n"
			+ "\t\t</select>\r\n"
			+ "\r\n"
			+ "            </td>\r\n"
			+ "            <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n"
			+ "\r\n"
			+ "            <table>\r\n"
			+ "            <tbody id=\"SelectBoxFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\r\n"
			+ "            <LABEL for=\"searchPatternSelect\" title=\"").toCharArray();

	private static final char _jsp_Text90[] = ("</LABEL><br>\r\n" + "            <SELECT class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPatternSelect\" onclick=\"return onenter(event, this.form)\" onkeypress=\"return onenter(event, this.form)\">\r\n"
			+ "            </SELECT>\r\n" + "            </td><td CLASS=\"column-filter-expanded\">\r\n"
			+ "            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchActionSelect\" VALUE=\"").toCharArray();

	private static final char _jsp_Text91[] = ("\" CLASS=\"buttons-filter\">\r\n"
			+ "            </td></tr></tbody>\r\n"
			+ "            <tbody id=\"rawTextFilterInput\" ><tr><td CLASS=\"column-filter-expanded\">\r\n"
			+ "            <LABEL for=\"searchPattern\" title=\"").toCharArray();

	private static final char _jsp_Text92[] = ("</LABEL><br>\r\n" + "            <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchPattern\" VALUE=\"").toCharArray();

	private static final char _jsp_Text93[] = ("\" onclick=\"return onenter(event, this.form)\" onkeypress=\"return onenter(event, this.form)\">\r\n"
			+ "             </td><td CLASS=\"column-filter-expanded\">\r\n"
			+ "            <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchAction\" VALUE=\"").toCharArray();

	/**
	 * Closes the filter controls and adds a script that runs updateSearchPattern once on load. It
	 * then compares the printed filterDisplay value with "none", so an active pattern ("block")
	 * opens the filter row immediately through showHideFilter.
	 */
	private static final char _jsp_Text94[] = ("\" CLASS=\"buttons-filter\">\r\n" + "            </tr></td></tbody>\r\n" + "\t\t\t</table>\r\n"
			+ "            <br><BR>\r\n" + "            </td>\r\n" + "            </tr>\r\n" + "            </table>\r\n" + "\r\n" + "\r\n"
			+ "            </TD>\r\n" + "            </TR>\r\n" + "            </TBODY>\r\n" + "\r\n"
			+ "<SCRIPT language=\"JavaScript\">\r\n"
			+ "\tupdateSearchPattern();\r\n"
			+ "\tif(\"").toCharArray();

	private static final char _jsp_Text95[] = ("\" != \"none\"){\r\n" + "\t\tshowHideFilter();\r\n" + "\t}\r\n" + "</SCRIPT>\r\n").toCharArray();

	private static final char _jsp_Text96[] = ("\r\n" + "\r\n" + "            ").toCharArray();

	/**
	 * Opens one data row. Text98 to Text102 build the checkbox cell for a deletable item, and
	 * Text103 writes an empty placeholder cell for one that is not. Either way the columns stay
	 * aligned with the header's select cell.
	 */
	private static final char _jsp_Text97[] = ("\r\n" + "\r\n" + "\r\n" + "\r\n"
			+ "                    <TR CLASS=\"table-row\">\r\n" + "\r\n" + "                    ").toCharArray();

	private static final char _jsp_Text98[] = ("\r\n"
			+ "                        <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\r\n"
			+ "                            ").toCharArray();

	private static final char _jsp_Text99[] = ("\r\n" + "                            <LABEL class=\"collectionLabel\" for=\"").toCharArray();

	private static final char _jsp_Text100[] = "\" TITLE='".toCharArray();

	private static final char _jsp_Text101[] = ("'>\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text102[] = ("\r\n"
			+ "                            </LABEL>\r\n"
			+ "                         </TD>\r\n"
			+ "\r\n"
			+ "                        ").toCharArray();

	private static final char _jsp_Text103[] = ("\r\n"
			+ "                        <TD VALIGN=\"top\"  width=\"1%\" class=\"collection-table-text\" headers=\"selectCell\">\r\n"
			+ "                            &nbsp;\r\n"
			+ "                         </TD>\r\n"
			+ "                        ").toCharArray();

	private static final char _jsp_Text104[] = ("\r\n" + "\r\n" + "                        <TD NOWRAP VALIGN=\"top\"  class=\"collection-table-text\" headers=\"").toCharArray();

	private static final char _jsp_Text105[] = ("\">\r\n" + "\r\n" + "                       ").toCharArray();

	private static final char _jsp_Text106[] = "/".toCharArray();

	private static final char _jsp_Text107[] = ("\" ALIGN=\"texttop\"></IMG>&nbsp;\r\n" + "                        ").toCharArray();

	private static final char _jsp_Text108[] = ("\">\r\n" + "                        ").toCharArray();

	private static final char _jsp_Text109[] = ("\r\n" + "                            <A target=\"statuswindow\" href=\"").toCharArray();

	private static final char _jsp_Text110[] = "?text=true&type=".toCharArray();

	private static final char _jsp_Text111[] = "&status=".toCharArray();

	private static final char _jsp_Text112[] = ("\">\r\n" + "                            <IMG name=\"statusIcon\" onfocus='getObjectStatus(\"")
			.toCharArray();

	private static final char _jsp_Text113[] = "\",this)' onmouseover='getObjectStatus(\"".toCharArray();

	private static final char _jsp_Text114[] = "\",this)' border=\"0\" SRC=\"".toCharArray();

	private static final char _jsp_Text115[] = "?type=".toCharArray();

	private static final char _jsp_Text116[] = "\" ALT=\"".toCharArray();

	private static final char _jsp_Text117[] = "\" TITLE=\"".toCharArray();

	private static final char _jsp_Text118[] = ("\">\r\n" + "                            </A>\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text119[] = ("\r\n" + "                                ").toCharArray();

	private static final char _jsp_Text120[] = ("\">\r\n" + "                            </A>\r\n" + "                           ").toCharArray();

	/**
	 * Hidden input written just before an editable text field. Its name is the column plus "RefId"
	 * and its value is the row's refId, so the submitted form pairs each edited value with the row
	 * it belongs to.
	 */
	private static final char _jsp_Text121[] = ("\r\n" + "                            <input type=\"hidden\" name=\"").toCharArray();

	private static final char _jsp_Text122[] = "\" value=\"".toCharArray();

	private static final char _jsp_Text123[] = ("\"/>\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text124[] = ("\r\n" + "\r\n" + "\r\n" + "                       ").toCharArray();

	private static final char _jsp_Text125[] = ("\r\n" + "\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text126[] = ("\r\n" + "                          ").toCharArray();

	private static final char _jsp_Text127[] = ("\r\n" + "                     ").toCharArray();

	private static final char _jsp_Text128[] = ("\r\n" + "\r\n" + "\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text129[] = ("\r\n" + "                            </A>\r\n" + "                            ").toCharArray();

	private static final char _jsp_Text130[] = ("\r\n" + "                               ").toCharArray();

	private static final char _jsp_Text131[] = ("\r\n" + "                                 &nbsp;\r\n" + "                               ").toCharArray();

	private static final char _jsp_Text132[] = ("\r\n" + "\r\n" + "                        </TD>\r\n" + "\r\n" + "                        ").toCharArray();

	private static final char _jsp_Text133[] = ("\r\n" + "                    </TR>\r\n" + "                    ").toCharArray();

	/**
	 * Closes the data table and adds a hidden collectionFormAction input. _jspService prints
	 * formAction into its value, so the form submission carries the action the Tiles attribute
	 * supplied.
	 */
	private static final char _jsp_Text134[] = ("\r\n" + "\r\n" + "\r\n" + "\r\n" + "                </TABLE>\r\n" + "\r\n" + "\r\n"
			+ "               <input type=\"hidden\" name=\"collectionFormAction\" value=\"").toCharArray();

	private static final char _jsp_Text135[] = ("\"/>\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n").toCharArray();

	private static final char _jsp_Text136[] = ("\r\n" + "\r\n" + "    ").toCharArray();

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	/**
	 * Writes the whole page. Exceptions in the table body propagate like any other throwable.
	 * Throwables that escape go to the error page unless they are skip-page signals.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		// Starts as null so the catch and finally blocks can tell whether the factory, page
		// context and writers were ever obtained when an early step throws.
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		// Initialize all the tag handlers for this JSP.
		HashMap _jspx_th_map = initTaglibLookup(request);

		// The outer try covers everything after the handler map is built, so the finally block
		// always returns the handlers, even after a SKIP_PAGE return or an error.
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// The page context is created with "/error.jsp" as the error page, a session, an
			// 8192-character buffer and autoflush. Because the buffer is nonzero, the outer catch
			// can clear unsent output before forwarding a failure to the error page.
			pageContext = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
			ServletContext application = pageContext.getServletContext();
			// The returned ServletConfig is discarded; only the session, writer and servlet
			// context obtained around it are used below.
			pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the root writer. The inner catch pops pushed body writers until out is this
			// writer again, and the outer catch writes through it after an error.
			_jspx_out = out;

			// Blank lines left by page directives, written before any content. Removing them only
			// changes whitespace in the response.
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text2);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text2);
			out.write(_jsp_Text1);
			out.write(_jsp_Text1);
			out.write(_jsp_Text2);

			// Counts the header columns, then the rendered rows
			int cellCount = 0;
			// The inner try covers all tag work. On an exception it unwinds every body writer
			// pushed by an iterate or submit tag before rethrowing, so the outer handler sees the
			// root writer.
			try {
				out.write(_jsp_Text2);
				// One UseAttributeTag handler from the map is reconfigured for each attribute.
				// Each use sets the page context, parent, name and class, runs start and end, and
				// then reads the result with findAttribute, which searches page, request, session
				// and application scopes in that order. A SKIP_PAGE end result returns at once,
				// and the finally block still cleans up.
				UseAttributeTag iterationNameTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				iterationNameTag.setPageContext(pageContext);
				iterationNameTag.setParent(null);
				iterationNameTag.setName("iterationName");
				iterationNameTag.setClassname("java.lang.String");
				iterationNameTag.doStartTag();
				if (iterationNameTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String iterationName = (String) pageContext.findAttribute("iterationName");
				out.write(_jsp_Text1);
				UseAttributeTag iterationPropertyTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				iterationPropertyTag.setPageContext(pageContext);
				iterationPropertyTag.setParent(null);
				iterationPropertyTag.setName("iterationProperty");
				iterationPropertyTag.setClassname("java.lang.String");
				iterationPropertyTag.doStartTag();
				if (iterationPropertyTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String iterationProperty = (String) pageContext.findAttribute("iterationProperty");
				out.write(_jsp_Text1);
				UseAttributeTag showCheckBoxesTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				showCheckBoxesTag.setPageContext(pageContext);
				showCheckBoxesTag.setParent(null);
				showCheckBoxesTag.setName("showCheckBoxes");
				showCheckBoxesTag.setClassname("java.lang.String");
				showCheckBoxesTag.doStartTag();
				if (showCheckBoxesTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				// Must be non-null, because the checkbox branches call equals("true") on it. Any
				// value other than exactly "true" hides the select-all buttons, the select column
				// and the row checkboxes.
				String showCheckBoxes = (String) pageContext.findAttribute("showCheckBoxes");
				out.write(_jsp_Text1);
				UseAttributeTag sortIconLocationTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				sortIconLocationTag.setPageContext(pageContext);
				sortIconLocationTag.setParent(null);
				sortIconLocationTag.setName("sortIconLocation");
				sortIconLocationTag.setClassname("java.lang.String");
				sortIconLocationTag.doStartTag();
				if (sortIconLocationTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				// Compared case-insensitively in the header loop. With "right" the label is
				// printed before the sort icon, with "left" it is printed after. Any other value
				// prints no column label at all.
				String sortIconLocation = (String) pageContext.findAttribute("sortIconLocation");
				out.write(_jsp_Text1);
				UseAttributeTag columnWidthTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				columnWidthTag.setPageContext(pageContext);
				columnWidthTag.setParent(null);
				columnWidthTag.setName("columnWidth");
				columnWidthTag.setClassname("java.lang.String");
				columnWidthTag.doStartTag();
				if (columnWidthTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String columnWidth = (String) pageContext.findAttribute("columnWidth");
				out.write(_jsp_Text1);
				UseAttributeTag buttonsTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				buttonsTag.setPageContext(pageContext);
				buttonsTag.setParent(null);
				buttonsTag.setName("buttons");
				buttonsTag.setClassname("java.lang.String");
				buttonsTag.doStartTag();
				if (buttonsTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String buttons = (String) pageContext.findAttribute("buttons");
				out.write(_jsp_Text1);
				UseAttributeTag collectionListTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				collectionListTag.setPageContext(pageContext);
				collectionListTag.setParent(null);
				collectionListTag.setName("collectionList");
				collectionListTag.setClassname("java.util.List");
				collectionListTag.doStartTag();
				if (collectionListTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				// Must be non-null because its size is read when it is copied below. Its elements
				// are later cast to CollectionItem, so it must hold only that type.
				List collectionList = (List) pageContext.findAttribute("collectionList");
				out.write(_jsp_Text1);
				UseAttributeTag collectionPreferenceListTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				collectionPreferenceListTag.setPageContext(pageContext);
				collectionPreferenceListTag.setParent(null);
				collectionPreferenceListTag.setName("collectionPreferenceList");
				collectionPreferenceListTag.setClassname("java.util.List");
				collectionPreferenceListTag.doStartTag();
				if (collectionPreferenceListTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				List collectionPreferenceList = (List) pageContext.findAttribute("collectionPreferenceList");
				out.write(_jsp_Text1);
				UseAttributeTag parentTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				parentTag.setPageContext(pageContext);
				parentTag.setParent(null);
				parentTag.setName("parent");
				parentTag.setClassname("java.lang.String");
				parentTag.doStartTag();
				if (parentTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String parent = (String) pageContext.findAttribute("parent");
				out.write(_jsp_Text2);
				// Uses the second UseAttributeTag handler because this use also sets the scope to
				// "request"; the other attributes share the handler that never sets a scope.
				UseAttributeTag formActionTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_1");
				formActionTag.setPageContext(pageContext);
				formActionTag.setParent(null);
				formActionTag.setName("formAction");
				formActionTag.setClassname("java.lang.String");
				formActionTag.setScope("request");
				formActionTag.doStartTag();
				if (formActionTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String formAction = (String) pageContext.findAttribute("formAction");
				out.write(_jsp_Text1);
				UseAttributeTag formNameTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				formNameTag.setPageContext(pageContext);
				formNameTag.setParent(null);
				formNameTag.setName("formName");
				formNameTag.setClassname("java.lang.String");
				formNameTag.doStartTag();
				if (formNameTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String formName = (String) pageContext.findAttribute("formName");
				out.write(_jsp_Text1);
				UseAttributeTag formTypeTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				formTypeTag.setPageContext(pageContext);
				formTypeTag.setParent(null);
				formTypeTag.setName("formType");
				formTypeTag.setClassname("java.lang.String");
				formTypeTag.doStartTag();
				if (formTypeTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String formType = (String) pageContext.findAttribute("formType");
				out.write(_jsp_Text1);
				UseAttributeTag idColumnTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				idColumnTag.setPageContext(pageContext);
				idColumnTag.setParent(null);
				idColumnTag.setName("idColumn");
				idColumnTag.setClassname("java.lang.String");
				idColumnTag.doStartTag();
				if (idColumnTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String idColumn = (String) pageContext.findAttribute("idColumn");
				out.write(_jsp_Text1);
				UseAttributeTag statusTypeTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				statusTypeTag.setPageContext(pageContext);
				statusTypeTag.setParent(null);
				statusTypeTag.setName("statusType");
				statusTypeTag.setClassname("java.lang.String");
				statusTypeTag.doStartTag();
				if (statusTypeTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String statusType = (String) pageContext.findAttribute("statusType");
				out.write(_jsp_Text1);
				UseAttributeTag htmlFilterTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
				htmlFilterTag.setPageContext(pageContext);
				htmlFilterTag.setParent(null);
				htmlFilterTag.setName("htmlFilter");
				htmlFilterTag.setClassname("java.lang.String");
				htmlFilterTag.doStartTag();
				if (htmlFilterTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String htmlFilter = (String) pageContext.findAttribute("htmlFilter");
				out.write(_jsp_Text3);

				// The four define tags read properties of the bean named by iterationName: its
				// order, sorted column, context id and perspective. Only contextId is also
				// published to request scope, through setToScope.
				DefineTag orderTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
				orderTag.setPageContext(pageContext);
				orderTag.setParent(null);
				orderTag.setId("order");
				orderTag.setName(iterationName);
				orderTag.setProperty("order");
				orderTag.setType("java.lang.String");
				orderTag.doStartTag();
				if (orderTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				// Compared case-insensitively with "ASC" and "DSC" in the header loop, so it must
				// be non-null whenever a sortable column matches the sorted column.
				String order = (String) pageContext.findAttribute("order");
				out.write(_jsp_Text1);
				DefineTag sortedColumnTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1");
				sortedColumnTag.setPageContext(pageContext);
				sortedColumnTag.setParent(null);
				sortedColumnTag.setId("sortedColumn");
				sortedColumnTag.setName(iterationName);
				sortedColumnTag.setProperty("column");
				sortedColumnTag.doStartTag();
				if (sortedColumnTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				// Kept as Object. columnField.equals(sortedColumn) only matches when the property
				// is a String equal to the column field, so a property of any other type leaves
				// every column treated as unsorted.
				Object sortedColumn = pageContext.findAttribute("sortedColumn");
				out.write(_jsp_Text1);
				DefineTag contextIdTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_2");
				contextIdTag.setPageContext(pageContext);
				contextIdTag.setParent(null);
				contextIdTag.setId("contextId");
				contextIdTag.setName(iterationName);
				contextIdTag.setProperty("contextId");
				contextIdTag.setType("java.lang.String");
				contextIdTag.setToScope("request");
				contextIdTag.doStartTag();
				if (contextIdTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String contextId = (String) pageContext.findAttribute("contextId");
				out.write(_jsp_Text1);
				DefineTag perspectiveTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
				perspectiveTag.setPageContext(pageContext);
				perspectiveTag.setParent(null);
				perspectiveTag.setId("perspective");
				perspectiveTag.setName(iterationName);
				perspectiveTag.setProperty("perspective");
				perspectiveTag.setType("java.lang.String");
				perspectiveTag.doStartTag();
				if (perspectiveTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				String perspective = (String) pageContext.findAttribute("perspective");
				out.write(_jsp_Text2);
				out.write(_jsp_Text4);
				out.write(_jsp_Text2);

				// Struts message resources from the servlet context. Used later for the title of
				// editable text fields; the same lookup is repeated for filterMessages and
				// searchMessages.
				MessageResources messages = (MessageResources) pageContext.getServletContext()
						.getAttribute("org.apache.struts.action.MESSAGE");
				// The context type chooses which plugin extensions apply to both extension points
				// below. It comes from a request attribute set before this page runs.
				String contextType = (String) request.getAttribute("contextType");
				Properties props = null;
				// Falls back to UTF-8 when the response has no character encoding, because
				// URLEncoder.encode below requires a named charset.
				String encoding = response.getCharacterEncoding();
				if (encoding == null) {
					encoding = "UTF-8";
				}

				// Work on copies so the plugin selectors can replace the lists
				ArrayList collectionListExt = new ArrayList();
				// Copies keep the element order of the Tiles lists, and the originals are never
				// passed to the selectors.
				for (int i = 0; i < collectionList.size(); i++) {
					collectionListExt.add(collectionList.get(i));
				}
				ArrayList preferenceList = new ArrayList();
				for (int i = 0; i < collectionPreferenceList.size(); i++) {
					preferenceList.add(collectionPreferenceList.get(i));
				}

				// Queries two extension points, collection items and preferences, each filtered by
				// a ConfigurationElementSelector built from the same context type. Either result
				// may be null or empty, and each is checked before use.
				IPluginRegistry registry = IPluginRegistryFactory.getPluginRegistry();
				String collectionItemPoint = "com.ibm.websphere.wsc.collectionItem";
				ConfigurationElementSelector selector = new ConfigurationElementSelector(contextType, collectionItemPoint);
				IExtension[] extensions = registry.getExtensions(collectionItemPoint, selector);
				String preferencesPoint = "com.ibm.websphere.wsc.preferences";
				selector = new ConfigurationElementSelector(contextType, preferencesPoint);
				IExtension[] preferenceExtensions = registry.getExtensions(preferencesPoint, selector);
				// The properties are built only when at least one extension point returned
				// something. Node metadata is loaded first, unless contextId is null or
				// "nocontext", and the adaptive properties for formName are then added. When
				// neither point has extensions, props stays null.
				if (extensions != null && extensions.length > 0 || preferenceExtensions != null && preferenceExtensions.length > 0) {
					if (contextId != null && !contextId.equals("nocontext")) {
						props = ConfigFileHelper.getNodeMetadataProperties(contextId);
					}
					props = ConfigFileHelper.getAdditionalAdaptiveProperties(request, props, formName);
				}
				if (extensions != null && extensions.length > 0) {
					// When collection-item extensions exist, the selector's result replaces the
					// copied column list, so the columns shown can differ from the Tiles
					// attribute.
					collectionListExt = CollectionItemSelector.getCollectionItems(extensions, collectionListExt, props);
				}
				// Stored in page scope because both iterate tags below find the column list by the
				// name "collectionList_ext" rather than by reference.
				pageContext.setAttribute("collectionList_ext", collectionListExt);

				boolean isApplicationServer = false;
				// isApplicationServer is true only when the session holds this form and its server
				// type is exactly "APPLICATION_SERVER". It decides the default status servlet for
				// status cells.
				DynamicClusterDetailForm detailForm = (DynamicClusterDetailForm) session.getAttribute("DynamicClusterDetailForm");
				if (detailForm != null) {
					String serverType = detailForm.getServerType();
					if (serverType != null && serverType.equals("APPLICATION_SERVER")) {
						isApplicationServer = true;
					}
				}
				out.write(_jsp_Text5);
				// Filters the copied preference list the same way. These preferences are appended
				// to the session list that the preferences layout reads.
				if (preferenceExtensions != null && preferenceExtensions.length > 0) {
					preferenceList = PreferenceSelector.getPreferences(preferenceExtensions, preferenceList, props);
				}
				out.write(_jsp_Text3);
				out.write(_jsp_Text6);

				String filterEnabled = "true";
				String defaultFilter = "name";
				// Index 0 is the ascending icon, 1 the descending icon and 2 the unsorted icon,
				// chosen in the header loop by the current order and column.
				String[] sortIcons = { "Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif" };
				ServletContext servletContext = pageContext.getServletContext();
				MessageResources filterMessages = (MessageResources) servletContext.getAttribute("org.apache.struts.action.MESSAGE");
				String filterLabel = "";
				// Stays "none" unless a search pattern other than "*" is in effect. It decides
				// whether the header shows the active filter and whether the filter row opens on
				// load.
				String filterDisplay = "none";
				String searchFilter;
				// The request parameter wins over the session value. A missing value becomes "",
				// which the header loop then replaces with the first column's field.
				if (request.getParameter("searchFilter") != null) {
					searchFilter = request.getParameter("searchFilter");
				} else {
					searchFilter = (String) session.getAttribute("searchFilter");
				}
				if (searchFilter == null) {
					searchFilter = "";
				}
				String searchPatternKey = "searchPattern";
				List searchList = new ArrayList();
				// The session list is copied so later reads never touch the session object. When
				// the attribute is missing, the copy constructor throws, the exception is printed,
				// and searchList stays empty.
				try {
					searchList = new ArrayList((List) session.getAttribute("searchList"));
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Entries look like "labelKey:column[:option,option...]"; options are message keys
				boolean translatePattern = false;
				// translatePattern becomes true when the entry for the current filter column has
				// an options segment. For the entry "lbl:state:opt.a,opt.b" with searchFilter
				// "state", the split gives three parts and the pattern is treated as a message
				// key.
				for (int i = 0; i < searchList.size(); i++) {
					String[] parts = ((String) searchList.get(i)).split(":");
					if (parts.length > 2 && parts[1].equals(searchFilter)) {
						translatePattern = true;
					}
				}
				// Same precedence as the filter: request parameter, then session, then "*", the
				// match-all value that leaves the filter closed.
				String searchPattern = request.getParameter(searchPatternKey);
				if (searchPattern == null) {
					searchPattern = (String) session.getAttribute(searchPatternKey);
					if (searchPattern == null) {
						searchPattern = "*";
					}
				}
				// An option-based filter holds a message key, so it is replaced with its localized
				// text. The page script preselects the option whose text equals this value, and
				// "*" is left untouched.
				if (translatePattern && !searchPattern.equals("*")) {
					searchPattern = ((MessageResources) servletContext.getAttribute("org.apache.struts.action.MESSAGE"))
							.getMessage(request.getLocale(), searchPattern);
				}
				if (!searchPattern.equals("*")) {
					filterDisplay = "block";
				}
				out.write(_jsp_Text7);
				out.write(_jsp_Text8);

				// Removes the previous request's preference list so the block below always creates
				// a fresh one. The check-and-create runs inside synchronized(session), so requests
				// sharing a session do not interleave between the lookup and the store.
				session.removeAttribute("preferences");
				out.write(_jsp_Text9);
				ArrayList preferences;
				synchronized (session) {
					preferences = (ArrayList) pageContext.getAttribute("preferences", PageContext.SESSION_SCOPE);
					if (preferences == null) {
						preferences = new ArrayList();
						pageContext.setAttribute("preferences", preferences, PageContext.SESSION_SCOPE);
					}
				}
				out.write(_jsp_Text6);
				// Fills the session list in place. The preferences insert below reads it through
				// the tiles put that names the session bean "preferences".
				for (Object preference : preferenceList) {
					preferences.add(preference);
				}
				out.write(_jsp_Text6);

				// Inserts the preferences layout with its controller. Its body passes "parent" and
				// the session "preferences" bean, and the body repeats while doAfterBody asks for
				// another pass.
				InsertTag preferencesInsertTag = (InsertTag) _jspx_th_map.get("_jspx_th_tiles_insert_0");
				preferencesInsertTag.setPageContext(pageContext);
				preferencesInsertTag.setParent(null);
				preferencesInsertTag.setPage("/secure/layouts/PreferencesLayout.jsp");
				preferencesInsertTag.setControllerClass("com.ibm.ws.console.core.controller.PreferenceController");
				if (preferencesInsertTag.doStartTag() != Tag.SKIP_BODY) {
					do {
						out.write(_jsp_Text10);
						PutTag parentPutTag = (PutTag) _jspx_th_map.get("_jspx_th_tiles_put_0");
						parentPutTag.setPageContext(pageContext);
						parentPutTag.setParent(preferencesInsertTag);
						parentPutTag.setName("parent");
						parentPutTag.setValue(parent);
						parentPutTag.doStartTag();
						if (parentPutTag.doEndTag() == Tag.SKIP_PAGE)
							return;
						out.write(_jsp_Text10);
						// The helper returns true when its put tag ended with SKIP_PAGE; returning
						// here stops the page at the same point.
						if (_jspx_meth_tiles_put_0(_jspx_th_map, preferencesInsertTag, pageContext))
							return;
						out.write(_jsp_Text9);
					} while (preferencesInsertTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				}
				if (preferencesInsertTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				out.write(_jsp_Text11);

				// Everything from the button bar to the hidden collectionFormAction input is
				// written inside this form body. The form posts to collectionButton.do, and
				// formName doubles as its id for the page scripts.
				FormTag formTag = (FormTag) _jspx_th_map.get("_jspx_th_html_form_0");
				formTag.setPageContext(pageContext);
				formTag.setParent(null);
				formTag.setAction("collectionButton.do");
				formTag.setName(formName);
				formTag.setStyleId(formName);
				formTag.setType(formType);
				if (formTag.doStartTag() != Tag.SKIP_BODY) {
					do {
						out.write(_jsp_Text8);
						InsertTag buttonsInsertTag = (InsertTag) _jspx_th_map.get("_jspx_th_tiles_insert_1");
						buttonsInsertTag.setPageContext(pageContext);
						buttonsInsertTag.setParent(formTag);
						// Inserts the Tiles definition named by the buttons attribute. With flush
						// set, output written before the insert is sent first, so it is no longer
						// in the buffer the outer catch would clear.
						buttonsInsertTag.setDefinition(buttons);
						buttonsInsertTag.setFlush(true);
						buttonsInsertTag.doStartTag();
						if (buttonsInsertTag.doEndTag() == Tag.SKIP_PAGE)
							return;
						out.write(_jsp_Text12);
						out.write(_jsp_Text13);
						// The select-all and deselect-all links pass formName to the page script
						// so it can find this form's checkboxes.
						if (showCheckBoxes.equals("true")) {
							out.write(_jsp_Text14);
							out.print(formName);
							out.write(_jsp_Text15);
							out.print(request.getContextPath());
							out.write(_jsp_Text16);
							if (_jspx_meth_bean_message_0(_jspx_th_map, formTag, pageContext))
								return;
							out.write(_jsp_Text17);
							out.print(formName);
							out.write(_jsp_Text18);
							out.print(request.getContextPath());
							out.write(_jsp_Text19);
							if (_jspx_meth_bean_message_1(_jspx_th_map, formTag, pageContext))
								return;
							out.write(_jsp_Text20);
						}
						out.write(_jsp_Text21);
						out.print(request.getContextPath());
						out.write(_jsp_Text22);
						if (_jspx_meth_bean_message_2(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text23);
						out.print(formName);
						out.write(_jsp_Text24);
						out.print(request.getContextPath());
						out.write(_jsp_Text25);
						if (_jspx_meth_bean_message_3(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text26);
						out.write(_jsp_Text27);
						// The checkbox header cell appears under the same condition as the row
						// checkboxes, keeping the column counts of header and rows equal.
						if (showCheckBoxes.equals("true")) {
							out.write(_jsp_Text28);
							if (_jspx_meth_bean_message_4(_jspx_th_map, formTag, pageContext))
								return;
							out.write(_jsp_Text29);
						}
						out.write(_jsp_Text30);

						// Header row: one cell per collection item
						IterateTag headerIterateTag = (IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_0");
						headerIterateTag.setPageContext(pageContext);
						headerIterateTag.setParent(formTag);
						headerIterateTag.setId("cellItem");
						headerIterateTag.setName("collectionList_ext");
						headerIterateTag.setType("com.ibm.ws.console.core.item.CollectionItem");
						// When the tag asks for a buffered body, a body writer is pushed and must
						// be popped after the loop. With EVAL_BODY_INCLUDE the body writes
						// straight through. After each doAfterBody, cellItem is read again because
						// the tag publishes the next element under "cellItem".
						int headerEval = headerIterateTag.doStartTag();
						if (headerEval != Tag.SKIP_BODY) {
							if (headerEval != Tag.EVAL_BODY_INCLUDE) {
								out = pageContext.pushBody();
								headerIterateTag.setBodyContent((BodyContent) out);
								headerIterateTag.doInitBody();
							}
							CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
							int evalDoAfterBody;
							do {
								out.write(_jsp_Text31);
								String isSortable = cellItem.getIsSortable();
								String columnField = cellItem.getColumnField();
								String tooltip = cellItem.getTooltip();
								// The tooltip key also serves as the column label, localized for
								// the request's locale.
								String columnLabel = filterMessages.getMessage(request.getLocale(), tooltip);
								String editable = cellItem.getEditable();
								// Only the first column can become the default filter. With an
								// empty searchFilter and a first column "name", the filter is
								// "name", which later selects that option and marks its header.
								if (cellCount == 0 && searchFilter.equals("")) {
									searchFilter = columnField;
								}
								String hasRole = "yes";
								// With security on, hasRole is "yes" only if the user holds at
								// least one listed role; an empty role array leaves it "no". With
								// security off every column counts as allowed. Only editable
								// columns use the result.
								if (SecurityContext.isSecurityEnabled()) {
									String[] roles = cellItem.getRoles();
									hasRole = "no";
									for (int i = 0; i < roles.length; i++) {
										if (request.isUserInRole(roles[i])) {
											hasRole = "yes";
											break;
										}
									}
								}
								out.write(_jsp_Text32);
								out.print(columnWidth);
								out.write(_jsp_Text33);
								out.print(columnField);
								out.write(_jsp_Text34);
								if (sortIconLocation.equalsIgnoreCase("right")) {
									out.write(_jsp_Text35);
									out.print(columnLabel);
									out.write(_jsp_Text31);
								}
								// A non-sortable column gets a blank spacer image here and again
								// after the label, at the second isSortable check below, so it
								// takes up the space a sort icon would.
								if (isSortable.equals("false")) {
									out.write(_jsp_Text36);
									out.print(request.getContextPath());
									out.write(_jsp_Text37);
								}
								// The status column never gets a sort link, even when marked
								// sortable; it gets the refresh link further down instead.
								if (isSortable.equals("true") && !columnField.equals("status")) {
									// For the sorted column the link flips the order: ASC gives
									// DSC and anything else gives ASC. The icon is ascending for
									// ASC, descending for DSC, and omitted for any other value,
									// such as an empty order, while the link is still written.
									if (columnField.equals(sortedColumn)) {
										String nextOrder;
										if (order.equalsIgnoreCase("ASC")) {
											nextOrder = "DSC";
										} else {
											nextOrder = "ASC";
										}
										out.write(_jsp_Text38);
										out.print(formAction);
										out.write(_jsp_Text39);
										out.print(columnField);
										out.write(_jsp_Text40);
										out.print(nextOrder);
										out.write(_jsp_Text34);
										if (order.equalsIgnoreCase("ASC")) {
											out.write(_jsp_Text41);
											out.print(request.getContextPath());
											out.write(_jsp_Text42);
											out.print(sortIcons[0]);
											out.write(_jsp_Text43);
											if (_jspx_meth_bean_message_5(_jspx_th_map, headerIterateTag, pageContext))
												return;
											out.write(_jsp_Text34);
										} else if (order.equalsIgnoreCase("DSC")) {
											out.write(_jsp_Text41);
											out.print(request.getContextPath());
											out.write(_jsp_Text42);
											out.print(sortIcons[1]);
											out.write(_jsp_Text43);
											if (_jspx_meth_bean_message_6(_jspx_th_map, headerIterateTag, pageContext))
												return;
											out.write(_jsp_Text34);
										}
										out.write(_jsp_Text44);
									} else {
										out.write(_jsp_Text38);
										out.print(formAction);
										out.write(_jsp_Text39);
										out.print(columnField);
										out.write(_jsp_Text45);
										out.print(request.getContextPath());
										out.write(_jsp_Text42);
										out.print(sortIcons[2]);
										out.write(_jsp_Text46);
										if (_jspx_meth_bean_message_7(_jspx_th_map, headerIterateTag, pageContext))
											return;
										out.write(_jsp_Text47);
									}
								}
								// The "left" placement writes the label through a message tag
								// keyed by the tooltip, which gives the same localized text as
								// columnLabel.
								if (sortIconLocation.equalsIgnoreCase("left")) {
									out.write(_jsp_Text35);
									MessageTag labelMessageTag = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
									labelMessageTag.setPageContext(pageContext);
									labelMessageTag.setParent(headerIterateTag);
									labelMessageTag.setKey(cellItem.getTooltip());
									labelMessageTag.doStartTag();
									if (labelMessageTag.doEndTag() == Tag.SKIP_PAGE)
										return;
									out.write(_jsp_Text31);
								}
								if (isSortable.equals("false")) {
									out.write(_jsp_Text36);
									out.print(request.getContextPath());
									out.write(_jsp_Text37);
								}
								out.write(_jsp_Text31);
								// The status header links to the parent attribute with a refresh
								// image, letting the status icons be reloaded.
								if (columnField.equals("status")) {
									out.write(_jsp_Text48);
									out.print(parent);
									out.write(_jsp_Text49);
									out.print(request.getContextPath());
									out.write(_jsp_Text50);
									if (_jspx_meth_bean_message_8(_jspx_th_map, headerIterateTag, pageContext))
										return;
									out.write(_jsp_Text51);
								}
								// When a filter is active, the filtered column's header shows the
								// search label and the pattern. The pattern comes from the request
								// or session, so it is escaped before output.
								if (!filterDisplay.equals("none") && columnField.equals(searchFilter)) {
									out.write(_jsp_Text52);
									if (_jspx_meth_bean_message_9(_jspx_th_map, headerIterateTag, pageContext))
										return;
									out.write(_jsp_Text53);
									out.print(escapeHtml(searchPattern));
									out.write(_jsp_Text31);
								}
								// An editable column that the user may change gets an update
								// submit button named "update." plus the column field. For the
								// column "weight" the property is "update.weight", which tells the
								// form handler which column to save.
								if (editable.equalsIgnoreCase("true") && hasRole.equalsIgnoreCase("yes")) {
									out.write(_jsp_Text54);
									String updateProperty = "update." + columnField;
									out.write(_jsp_Text55);
									out.print(request.getContextPath());
									out.write(_jsp_Text56);
									SubmitTag updateSubmitTag = (SubmitTag) _jspx_th_map.get("_jspx_th_html_submit_0");
									updateSubmitTag.setPageContext(pageContext);
									updateSubmitTag.setParent(headerIterateTag);
									updateSubmitTag.setProperty(updateProperty);
									updateSubmitTag.setStyleClass("buttons");
									updateSubmitTag.setStyleId("functions");
									// Same body handling as the iterate tags: a buffered body
									// needs a pushed writer, popped after the loop, so the button
									// label lands inside the submit tag.
									int submitEval = updateSubmitTag.doStartTag();
									if (submitEval != Tag.SKIP_BODY) {
										if (submitEval != Tag.EVAL_BODY_INCLUDE) {
											out = pageContext.pushBody();
											updateSubmitTag.setBodyContent((BodyContent) out);
											updateSubmitTag.doInitBody();
										}
										do {
											out.write(_jsp_Text57);
											if (_jspx_meth_bean_message_10(_jspx_th_map, updateSubmitTag, pageContext))
												return;
											out.write(_jsp_Text58);
										} while (updateSubmitTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
										if (submitEval != Tag.EVAL_BODY_INCLUDE) {
											out = pageContext.popBody();
										}
									}
									if (updateSubmitTag.doEndTag() == Tag.SKIP_PAGE)
										return;
									out.write(_jsp_Text59);
									out.write(_jsp_Text60);
									out.write(_jsp_Text61);
									out.print(columnField);
									out.write(_jsp_Text62);
									if (_jspx_meth_bean_message_11(_jspx_th_map, headerIterateTag, pageContext))
										return;
									out.write(_jsp_Text63);
								}
								out.write(_jsp_Text64);
								// Counts one per header column. The filter cell's COLSPAN, written
								// after the loop, depends on this total.
								cellCount++;
								out.write(_jsp_Text30);
								evalDoAfterBody = headerIterateTag.doAfterBody();
								cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
							} while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
							if (headerEval != Tag.EVAL_BODY_INCLUDE) {
								out = pageContext.popBody();
							}
						}
						if (headerIterateTag.doEndTag() == Tag.SKIP_PAGE)
							return;
						out.write(_jsp_Text65);

						// Filter controls: script data for the search columns and their options
						MessageResources searchMessages = (MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE");
						// Emits the script arrays sized by searchList.size(). Each entry i gets
						// filterOptions[i] = [column, key1..keyN] and filterText[i] =
						// [text1..textN]. For "lbl:state:a,b" that gives ["state","a","b"] and
						// [text(a), text(b)]. An entry without a column gives column "", and one
						// without options gives a one-slot row.
						out.write(_jsp_Text66);
						out.print(searchList.size());
						out.write(_jsp_Text67);
						out.print(searchList.size());
						out.write(_jsp_Text68);
						for (int i = 0; i < searchList.size(); i++) {
							String[] parts = ((String) searchList.get(i)).split(":");
							String[] options = new String[0];
							if (parts.length > 2) {
								options = parts[2].split(",");
							}
							out.write(_jsp_Text69);
							out.print(i);
							out.write(_jsp_Text70);
							out.print(options.length + 1);
							out.write(_jsp_Text71);
							out.print(i);
							out.write(_jsp_Text72);
							out.print(parts.length > 1 ? parts[1] : "");
							out.write(_jsp_Text73);
							out.print(i);
							out.write(_jsp_Text70);
							out.print(options.length);
							out.write(_jsp_Text74);
							for (int j = 0; j < options.length; j++) {
								out.write(_jsp_Text75);
								out.print(i);
								out.write(_jsp_Text76);
								out.print(j + 1);
								out.write(_jsp_Text77);
								out.print(options[j]);
								out.write(_jsp_Text78);
								out.print(i);
								out.write(_jsp_Text76);
								out.print(j);
								out.write(_jsp_Text77);
								out.print(searchMessages.getMessage(request.getLocale(), options[j]));
								out.write(_jsp_Text79);
							}
						}
						out.write(_jsp_Text80);
						// The script loop runs over all search entries, and the filter cell spans
						// cellCount + 1 columns. For four header columns the span is 5; the extra
						// column is counted even when checkboxes are hidden.
						out.print(searchList.size());
						out.write(_jsp_Text81);
						out.print(cellCount + 1);
						out.write(_jsp_Text82);
						if (_jspx_meth_bean_message_12(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text83);
						if (_jspx_meth_bean_message_13(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text84);
						if (_jspx_meth_bean_message_14(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text85);

						// Only offer search columns that are shown in this table
						ArrayList columnNames = new ArrayList();
						// The first ':' ends a column name. For the value "abc:xyz" the name is
						// "abc", and a value without ':' is used whole.
						for (int i = 0; collectionListExt != null && i < collectionListExt.size(); i++) {
							String value = ((CollectionItem) collectionListExt.get(i)).getValue();
							String columnName;
							if (value.indexOf(':') != -1) {
								columnName = value.substring(0, value.indexOf(':'));
							} else {
								columnName = value;
							}
							columnNames.add(columnName);
						}
						// Search entries whose column is not shown are skipped. An entry with no
						// column part has a null filterColumn, which the list never contains, so
						// it is skipped too.
						for (String searchEntry : (List<String>) searchList) {
							String[] parts = searchEntry.split(":");
							String labelKey = parts[0];
							String filterColumn = null;
							if (parts.length > 1) {
								filterColumn = parts[1];
							}
							if (collectionListExt != null && !columnNames.contains(filterColumn)) {
								continue;
							}
							// The option matching the current filter is marked selected. When
							// searchFilter matches no offered column, no option is marked, and the
							// browser shows the first option.
							if (searchFilter.equals(filterColumn)) {
								out.write(_jsp_Text86);
								out.print(filterColumn);
								out.write(_jsp_Text87);
								MessageTag optionMessageTag = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
								optionMessageTag.setPageContext(pageContext);
								optionMessageTag.setParent(formTag);
								optionMessageTag.setKey(labelKey);
								optionMessageTag.doStartTag();
								if (optionMessageTag.doEndTag() == Tag.SKIP_PAGE)
									return;
								out.write(_jsp_Text88);
							} else {
								out.write(_jsp_Text86);
								out.print(filterColumn);
								out.write(_jsp_Text84);
								MessageTag optionMessageTag = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
								optionMessageTag.setPageContext(pageContext);
								optionMessageTag.setParent(formTag);
								optionMessageTag.setKey(labelKey);
								optionMessageTag.doStartTag();
								if (optionMessageTag.doEndTag() == Tag.SKIP_PAGE)
									return;
								out.write(_jsp_Text88);
							}
						}
						out.write(_jsp_Text89);
						if (_jspx_meth_bean_message_15(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text84);
						if (_jspx_meth_bean_message_16(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text90);
						if (_jspx_meth_bean_message_17(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text91);
						if (_jspx_meth_bean_message_18(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text84);
						if (_jspx_meth_bean_message_19(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text92);
						// The pattern is escaped because it is placed inside a quoted VALUE
						// attribute and may come from the request.
						out.print(escapeHtml(searchPattern));
						out.write(_jsp_Text93);
						if (_jspx_meth_bean_message_20(_jspx_th_map, formTag, pageContext))
							return;
						out.write(_jsp_Text94);
						// Printed into a script string literal and compared with "none", so only
						// the two values this page sets, "none" and "block", are written here.
						out.print(filterDisplay);
						out.write(_jsp_Text95);
						out.write(_jsp_Text12);
						// Resets the count so it now counts data rows. After the form closes, zero
						// means no rows were rendered and the empty message is written.
						cellCount = 0;
						out.write(_jsp_Text12);

						// Data rows
						IterateTag rowIterateTag = (IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_1");
						// Iterates the iterationProperty collection of the bean named
						// iterationName. Each element is exposed as "listcheckbox", which every
						// define, multibox, text and write tag in the row reads by that name.
						rowIterateTag.setPageContext(pageContext);
						rowIterateTag.setParent(formTag);
						rowIterateTag.setId("listcheckbox");
						rowIterateTag.setName(iterationName);
						rowIterateTag.setProperty(iterationProperty);
						int rowEval = rowIterateTag.doStartTag();
						if (rowEval != Tag.SKIP_BODY) {
							if (rowEval != Tag.EVAL_BODY_INCLUDE) {
								out = pageContext.pushBody();
								rowIterateTag.setBodyContent((BodyContent) out);
								rowIterateTag.doInitBody();
							}
							pageContext.findAttribute("listcheckbox");
							int evalDoAfterBody;
							do {
								out.write(_jsp_Text96);
								// Both defines reuse the same handler and read the row's
								// resourceUri and refId as Strings. They feed the checkbox, the
								// hidden RefId inputs and the link parameters.
								DefineTag resourceUriTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
								resourceUriTag.setPageContext(pageContext);
								resourceUriTag.setParent(rowIterateTag);
								resourceUriTag.setId("resourceUri");
								resourceUriTag.setName("listcheckbox");
								resourceUriTag.setProperty("resourceUri");
								resourceUriTag.setType("java.lang.String");
								resourceUriTag.doStartTag();
								if (resourceUriTag.doEndTag() == Tag.SKIP_PAGE)
									return;
								String resourceUri = (String) pageContext.findAttribute("resourceUri");
								out.write(_jsp_Text10);
								DefineTag refIdTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
								refIdTag.setPageContext(pageContext);
								refIdTag.setParent(rowIterateTag);
								refIdTag.setId("refId");
								refIdTag.setName("listcheckbox");
								refIdTag.setProperty("refId");
								refIdTag.setType("java.lang.String");
								refIdTag.doStartTag();
								if (refIdTag.doEndTag() == Tag.SKIP_PAGE)
									return;
								String refId = (String) pageContext.findAttribute("refId");
								out.write(_jsp_Text97);

								if (showCheckBoxes.equals("true")) {
									// A checkbox is written only for an item whose refId is
									// deletable. Otherwise a blank cell keeps the column in place.
									if (ConfigFileHelper.isDeleteable(refId)) {
										String resRef = resourceUri + "#" + refId;

										out.write(_jsp_Text98);

										// idColumn must be non-null. When it names a property,
										// that property's value becomes the checkbox value, id and
										// label text; when it is empty, the refId is used instead.
										if (!idColumn.equals("")) {

											out.write(_jsp_Text35);
											DefineTag selectIdTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
											selectIdTag.setPageContext(pageContext);
											selectIdTag.setParent(rowIterateTag);
											selectIdTag.setId("selectId");
											selectIdTag.setName("listcheckbox");
											selectIdTag.setProperty(idColumn);
											selectIdTag.setType("java.lang.String");
											selectIdTag.doStartTag();
											if (selectIdTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											String selectId = (String) pageContext.findAttribute("selectId");

											out.write(_jsp_Text99);
											out.print(selectId);
											out.write(_jsp_Text100);
											if (_jspx_meth_bean_message_21(_jspx_th_map, rowIterateTag, pageContext))
												return;
											out.write(_jsp_Text53);
											out.print(selectId);
											out.write(_jsp_Text101);
											// The multibox is checked when the row bean's
											// selectedObjectIds contains this value. checkChecks
											// runs on click and keypress to keep the page's
											// selection state in step.
											MultiboxTag multiboxTag = (MultiboxTag) _jspx_th_map.get("_jspx_th_html_multibox_0");
											multiboxTag.setPageContext(pageContext);
											multiboxTag.setParent(rowIterateTag);
											multiboxTag.setName("listcheckbox");
											multiboxTag.setProperty("selectedObjectIds");
											multiboxTag.setValue(selectId);
											multiboxTag.setOnclick("checkChecks(this)");
											multiboxTag.setOnkeypress("checkChecks(this)");
											multiboxTag.setStyleId(selectId);
											multiboxTag.doStartTag();
											if (multiboxTag.doEndTag() == Tag.SKIP_PAGE)
												return;

											out.write(_jsp_Text35);
										} else {

											out.write(_jsp_Text99);
											out.print(refId);
											out.write(_jsp_Text100);
											if (_jspx_meth_bean_message_22(_jspx_th_map, rowIterateTag, pageContext))
												return;
											out.write(_jsp_Text53);
											out.print(refId);
											out.write(_jsp_Text101);
											MultiboxTag multiboxTag = (MultiboxTag) _jspx_th_map.get("_jspx_th_html_multibox_0");
											multiboxTag.setPageContext(pageContext);
											multiboxTag.setParent(rowIterateTag);
											multiboxTag.setName("listcheckbox");
											multiboxTag.setProperty("selectedObjectIds");
											multiboxTag.setValue(refId);
											multiboxTag.setOnclick("checkChecks(this)");
											multiboxTag.setOnkeypress("checkChecks(this)");
											multiboxTag.setStyleId(refId);
											multiboxTag.doStartTag();
											if (multiboxTag.doEndTag() == Tag.SKIP_PAGE)
												return;

											out.write(_jsp_Text35);
										}

										out.write(_jsp_Text102);
									} else {
										out.write(_jsp_Text103);
									}
								}
								out.write(_jsp_Text30);

								// Reuses the header loop's iterate handler over the same column
								// list, now nested in the row iterate. This works only because the
								// header iteration has already ended.
								IterateTag cellIterateTag = (IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_0");
								cellIterateTag.setPageContext(pageContext);
								cellIterateTag.setParent(rowIterateTag);
								cellIterateTag.setId("cellItem");
								cellIterateTag.setName("collectionList_ext");
								cellIterateTag.setType("com.ibm.ws.console.core.item.CollectionItem");
								int cellEval = cellIterateTag.doStartTag();
								if (cellEval != Tag.SKIP_BODY) {
									if (cellEval != Tag.EVAL_BODY_INCLUDE) {
										out = pageContext.pushBody();
										cellIterateTag.setBodyContent((BodyContent) out);
										cellIterateTag.doInitBody();
									}
									CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
									int cellDoAfterBody;
									do {
										out.write(_jsp_Text31);
										String columnField = cellItem.getColumnField();
										// Name of the hidden input for an editable cell; the field
										// "name" gives "nameRefId".
										String columnRefId = columnField + "RefId";
										String editable = cellItem.getEditable();
										String hasRole = "yes";
										if (SecurityContext.isSecurityEnabled()) {
											String[] roles = cellItem.getRoles();
											hasRole = "no";
											for (int i = 0; i < roles.length; i++) {
												if (request.isUserInRole(roles[i])) {
													hasRole = "yes";
													break;
												}
											}
										}
										out.write(_jsp_Text104);
										out.print(columnField);
										out.write(_jsp_Text105);
										if (cellItem.getIcon() != null && cellItem.getIcon().length() > 0) {
											out.write(_jsp_Text36);
											out.print(request.getContextPath());
											out.write(_jsp_Text106);
											out.print(cellItem.getIcon());
											out.write(_jsp_Text107);
										}
										// The item's link gets four parameters, each starting with
										// '&', so the link must already contain a query string.
										// For the link "detail.do?x=1" the result starts
										// "detail.do?x=1&refId=". URLEncoder.encode rejects null,
										// so refId, contextId, resourceUri and perspective must
										// all be set when a link exists.
										if (cellItem.getLink().length() > 0) {
											String link = cellItem.getLink()
													+ "&refId=" + URLEncoder.encode(refId, encoding)
													+ "&contextId=" + URLEncoder.encode(contextId, encoding)
													+ "&resourceUri=" + URLEncoder.encode(resourceUri, encoding)
													+ "&perspective=" + URLEncoder.encode(perspective, encoding);
											out.write(_jsp_Text38);
											out.print(link);
											out.write(_jsp_Text108);
										}
										// The status servlet defaults to the middleware path,
										// switches to the application-server path when
										// isApplicationServer, and an item-specific servlet
										// overrides both.
										if (columnField.equalsIgnoreCase("status")) {
											String statusServlet = "/ibm/console/middlewareserverstatus";
											if (isApplicationServer) {
												statusServlet = "/ibm/console/status";
											}
											if (cellItem.getStatusServlet() != null) {
												statusServlet = cellItem.getStatusServlet();
											}
											// With a known status type, the Tiles attribute
											// statusCols lists row properties to pass on. For
											// statusCols ["name","node"] the parameters are
											// "&name=a&node=b", and each property value is cast to
											// String before encoding. The text URL adds
											// "text=true", and the icon URL does not.
											if (!statusType.equals("unknown")) {
												out.write(_jsp_Text35);
												UseAttributeTag statusColsTag = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
												statusColsTag.setPageContext(pageContext);
												statusColsTag.setParent(cellIterateTag);
												statusColsTag.setName("statusCols");
												statusColsTag.setClassname("java.util.List");
												statusColsTag.doStartTag();
												if (statusColsTag.doEndTag() == Tag.SKIP_PAGE)
													return;
												List statusCols = (List) pageContext.findAttribute("statusCols");
												out.write(_jsp_Text35);
												String statusParams = "";
												for (String statusCol : (List<String>) statusCols) {
													out.write(_jsp_Text119);
													DefineTag colvarTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1");
													colvarTag.setPageContext(pageContext);
													colvarTag.setParent(cellIterateTag);
													colvarTag.setId("colvar");
													colvarTag.setName("listcheckbox");
													colvarTag.setProperty(statusCol);
													colvarTag.doStartTag();
													if (colvarTag.doEndTag() == Tag.SKIP_PAGE)
														return;
													Object colvar = pageContext.findAttribute("colvar");
													out.write(_jsp_Text119);
													statusParams = statusParams + "&" + statusCol + "="
															+ URLEncoder.encode((String) colvar, encoding);
												}
												String statusTextUrl = statusServlet + "?text=true&type=" + statusType + statusParams;
												String statusIconUrl = statusServlet + "?type=" + statusType + statusParams;
												out.write(_jsp_Text109);
												out.print(statusTextUrl);
												out.write(_jsp_Text112);
												out.print(statusTextUrl);
												out.write(_jsp_Text113);
												out.print(statusTextUrl);
												out.write(_jsp_Text114);
												out.print(statusIconUrl);
												out.write(_jsp_Text116);
												if (_jspx_meth_bean_message_25(_jspx_th_map, cellIterateTag, pageContext))
													return;
												out.write(_jsp_Text117);
												if (_jspx_meth_bean_message_26(_jspx_th_map, cellIterateTag, pageContext))
													return;
												out.write(_jsp_Text120);
											} else {
												out.write(_jsp_Text35);
												DefineTag statusTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1");
												statusTag.setPageContext(pageContext);
												statusTag.setParent(cellIterateTag);
												statusTag.setId("status");
												statusTag.setName("listcheckbox");
												statusTag.setProperty("status");
												statusTag.doStartTag();
												if (statusTag.doEndTag() == Tag.SKIP_PAGE)
													return;
												Object status = pageContext.findAttribute("status");
												out.write(_jsp_Text109);
												out.print(statusServlet);
												out.write(_jsp_Text110);
												out.print(statusType);
												out.write(_jsp_Text111);
												out.print(status);
												out.write(_jsp_Text112);
												out.print(statusServlet);
												out.write(_jsp_Text110);
												out.print(statusType);
												out.write(_jsp_Text111);
												out.print(status);
												out.write(_jsp_Text113);
												out.print(statusServlet);
												out.write(_jsp_Text110);
												out.print(statusType);
												out.write(_jsp_Text111);
												out.print(status);
												out.write(_jsp_Text114);
												out.print(statusServlet);
												out.write(_jsp_Text115);
												out.print(statusType);
												out.write(_jsp_Text111);
												out.print(status);
												out.write(_jsp_Text116);
												if (_jspx_meth_bean_message_23(_jspx_th_map, cellIterateTag, pageContext))
													return;
												out.write(_jsp_Text117);
												if (_jspx_meth_bean_message_24(_jspx_th_map, cellIterateTag, pageContext))
													return;
												out.write(_jsp_Text118);
											}
											out.write(_jsp_Text3);
										} else if (editable.equalsIgnoreCase("true") && hasRole.equalsIgnoreCase("yes")) {
											out.write(_jsp_Text35);
											String tooltip = cellItem.getTooltip();
											out.write(_jsp_Text121);
											out.print(columnRefId);
											out.write(_jsp_Text122);
											out.print(refId);
											out.write(_jsp_Text123);
											TextTag textTag = (TextTag) _jspx_th_map.get("_jspx_th_html_text_0");
											textTag.setPageContext(pageContext);
											textTag.setParent(cellIterateTag);
											textTag.setProperty(columnField);
											textTag.setName("listcheckbox");
											textTag.setSize("10");
											textTag.setStyleClass("textEntry");
											textTag.setStyleId(columnField);
											textTag.setTitle(messages.getMessage(request.getLocale(), tooltip));
											textTag.doStartTag();
											if (textTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											out.write(_jsp_Text124);
										} else if (cellItem.getTranslate()) {
											out.write(_jsp_Text125);
											DefineTag propTag = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
											propTag.setPageContext(pageContext);
											propTag.setParent(cellIterateTag);
											propTag.setId("prop");
											propTag.setName("listcheckbox");
											propTag.setProperty(columnField);
											propTag.setType("java.lang.String");
											propTag.doStartTag();
											if (propTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											String prop = (String) pageContext.findAttribute("prop");
											out.write(_jsp_Text35);
											MessageTag propMessageTag = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
											propMessageTag.setPageContext(pageContext);
											propMessageTag.setParent(cellIterateTag);
											propMessageTag.setKey(prop);
											propMessageTag.doStartTag();
											if (propMessageTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											out.write(_jsp_Text1);
										} else if (htmlFilter.equalsIgnoreCase("false")) {
											out.write(_jsp_Text35);
											WriteTag writeTag = (WriteTag) _jspx_th_map.get("_jspx_th_bean_write_0");
											writeTag.setPageContext(pageContext);
											writeTag.setParent(cellIterateTag);
											writeTag.setFilter(false);
											writeTag.setName("listcheckbox");
											writeTag.setProperty(columnField);
											writeTag.doStartTag();
											if (writeTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											out.write(_jsp_Text126);
										} else {
											out.write(_jsp_Text35);
											WriteTag writeTag = (WriteTag) _jspx_th_map.get("_jspx_th_bean_write_1");
											writeTag.setPageContext(pageContext);
											writeTag.setParent(cellIterateTag);
											writeTag.setName("listcheckbox");
											writeTag.setProperty(columnField);
											writeTag.doStartTag();
											if (writeTag.doEndTag() == Tag.SKIP_PAGE)
												return;
											out.write(_jsp_Text127);
										}
										out.write(_jsp_Text128);
										// Closes the anchor when the cell had a link. Otherwise it
										// adds a non-breaking space, except for status cells,
										// whose anchor was already closed in its own branch.
										if (cellItem.getLink().length() > 0) {
											out.write(_jsp_Text129);
										} else {
											out.write(_jsp_Text130);
											if (!columnField.equalsIgnoreCase("status")) {
												out.write(_jsp_Text131);
											}
											out.write(_jsp_Text126);
										}
										out.write(_jsp_Text132);
										cellDoAfterBody = cellIterateTag.doAfterBody();
										cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
									} while (cellDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
									if (cellEval != Tag.EVAL_BODY_INCLUDE) {
										out = pageContext.popBody();
									}
								}
								if (cellIterateTag.doEndTag() == Tag.SKIP_PAGE)
									return;
								out.write(_jsp_Text133);
								// Counts one per data row; only its zero-or-not value is read
								// afterwards.
								cellCount++;
								out.write(_jsp_Text31);
								evalDoAfterBody = rowIterateTag.doAfterBody();
								pageContext.findAttribute("listcheckbox");
							} while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
							if (rowEval != Tag.EVAL_BODY_INCLUDE) {
								out = pageContext.popBody();
							}
						}
						if (rowIterateTag.doEndTag() == Tag.SKIP_PAGE)
							return;
						out.write(_jsp_Text134);
						out.print(formAction);
						out.write(_jsp_Text135);
					} while (formTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				}
				if (formTag.doEndTag() == Tag.SKIP_PAGE)
					return;
				out.write(_jsp_Text3);
			} catch (Exception e) {
				// Pops each body writer still pushed when an exception interrupted a loop, so the
				// rethrown error is handled with the root writer in place.
				while (out != _jspx_out) {
					out = pageContext.popBody();
				}
				throw e;
			}
			out.write(_jsp_Text136);
			// The empty-table message is looked up on every request, even though it is only
			// written when cellCount is still zero.
			String noneMessage = ((MessageResources) pageContext.getServletContext()
					.getAttribute("org.apache.struts.action.MESSAGE"))
					.getMessage(request.getLocale(), "Persistence.none");
			// An empty table ends with the none message.
			if (cellCount == 0) {
				// Written after the form and its empty framing table, as a separate one-row table
				// containing the localized message.
				out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'>");
				out.println("<tr class='table-row'><td>" + noneMessage + "</td></tr></table>");
			}
			out.write(_jsp_Text1);

		} catch (Throwable t) {
			// A SkipPageException ends the page quietly, and the trace for WsSkipPageException is
			// printed only when tracing is on. Any other throwable discards the buffered output
			// and goes to the error page through handlePageException.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else {
				if (t instanceof WsSkipPageException) {
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
			}
		} finally {
			// Runs for normal completion, SKIP_PAGE returns and errors alike. The page context is
			// released only if a factory was obtained, and the handlers are always handed back.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
			cleanupTaglibLookup(request, _jspx_th_map);
		}
	}

	// Escapes text for use in HTML content and attribute values.
	private static String escapeHtml(String text) {
		// Null stays null, and any character outside the five listed is copied unchanged. For a<b
		// & 'c' the result is a&lt;b &amp; &#39;c&#39;.
		if (text == null)
			return null;
		// Sized to the input length. Each replaced character adds up to five characters, and the
		// buffer grows as needed.
		StringBuffer escaped = new StringBuffer(text.length());
		for (int i = 0; i < text.length(); i++) {
			char c = text.charAt(i);
			switch (c) {
			case '<':
				escaped.append("&lt;");
				break;
			case '>':
				escaped.append("&gt;");
				break;
			case '&':
				escaped.append("&amp;");
				break;
			case '"':
				escaped.append("&quot;");
				break;
			case '\'':
				escaped.append("&#39;");
				break;
			default:
				escaped.append(c);
			}
		}
		return escaped.toString();
	}

	//
	//  Methods used to initialize taglib tag handlers.
	//  Load taglib tag handlers for this JSP
	//
	private HashMap initTaglibLookup(HttpServletRequest request) {
		// Fetches one handler per tag use pattern, each under a key made of the class name and a
		// numeric suffix. The same keys are passed back in cleanupTaglibLookup, so adding a
		// handler means adding matching entries in both methods. Each map key is the name
		// _jspService and the helpers use to look the handler up.
		HashMap _jspx_th_map = new HashMap();
		_jspx_th_map.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
		_jspx_th_map.put("_jspx_th_tiles_useAttribute_1", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.UseAttributeTag_1203140070", "org.apache.struts.taglib.tiles.UseAttributeTag"));
		_jspx_th_map.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
		_jspx_th_map.put("_jspx_th_bean_define_1", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
		_jspx_th_map.put("_jspx_th_bean_define_2", (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.DefineTag_-618533357", "org.apache.struts.taglib.bean.DefineTag"));
		_jspx_th_map.put("_jspx_th_tiles_insert_0", (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.InsertTag_-1335855670", "org.apache.struts.taglib.tiles.InsertTag"));
		_jspx_th_map.put("_jspx_th_tiles_put_0", (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
		_jspx_th_map.put("_jspx_th_tiles_put_1", (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
		_jspx_th_map.put("_jspx_th_html_form_0", (org.apache.struts.taglib.html.FormTag) getTagHandler(request,
				"org.apache.struts.taglib.html.FormTag_-1855744885", "org.apache.struts.taglib.html.FormTag"));
		_jspx_th_map.put("_jspx_th_tiles_insert_1", (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request,
				"org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
		_jspx_th_map.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
		_jspx_th_map.put("_jspx_th_logic_iterate_0", (org.apache.struts.taglib.logic.IterateTag) getTagHandler(request,
				"org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
		_jspx_th_map.put("_jspx_th_html_submit_0", (org.apache.struts.taglib.html.SubmitTag) getTagHandler(request,
				"org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
		_jspx_th_map.put("_jspx_th_logic_iterate_1", (org.apache.struts.taglib.logic.IterateTag) getTagHandler(request,
				"org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
		_jspx_th_map.put("_jspx_th_html_multibox_0", (org.apache.struts.taglib.html.MultiboxTag) getTagHandler(request,
				"org.apache.struts.taglib.html.MultiboxTag_-267639478", "org.apache.struts.taglib.html.MultiboxTag"));
		_jspx_th_map.put("_jspx_th_html_text_0", (org.apache.struts.taglib.html.TextTag) getTagHandler(request,
				"org.apache.struts.taglib.html.TextTag_540997881", "org.apache.struts.taglib.html.TextTag"));
		_jspx_th_map.put("_jspx_th_bean_write_0", (org.apache.struts.taglib.bean.WriteTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.WriteTag_-1933634721", "org.apache.struts.taglib.bean.WriteTag"));
		_jspx_th_map.put("_jspx_th_bean_write_1", (org.apache.struts.taglib.bean.WriteTag) getTagHandler(request,
				"org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
		return _jspx_th_map;
	}

	/**
	 * Hands every handler back under the key it was fetched with. It runs from the finally block,
	 * so handlers are returned however the page ends.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_map) {
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
				(org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1203140070",
				(org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_1"));
		putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
				(org.apache.struts.taglib.bean.DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
				(org.apache.struts.taglib.bean.DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1"));
		putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357",
				(org.apache.struts.taglib.bean.DefineTag) _jspx_th_map.get("_jspx_th_bean_define_2"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670",
				(org.apache.struts.taglib.tiles.InsertTag) _jspx_th_map.get("_jspx_th_tiles_insert_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
				(org.apache.struts.taglib.tiles.PutTag) _jspx_th_map.get("_jspx_th_tiles_put_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
				(org.apache.struts.taglib.tiles.PutTag) _jspx_th_map.get("_jspx_th_tiles_put_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885",
				(org.apache.struts.taglib.html.FormTag) _jspx_th_map.get("_jspx_th_html_form_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926",
				(org.apache.struts.taglib.tiles.InsertTag) _jspx_th_map.get("_jspx_th_tiles_insert_1"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
				(org.apache.struts.taglib.bean.MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0"));
		putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413",
				(org.apache.struts.taglib.logic.IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144",
				(org.apache.struts.taglib.html.SubmitTag) _jspx_th_map.get("_jspx_th_html_submit_0"));
		putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618",
				(org.apache.struts.taglib.logic.IterateTag) _jspx_th_map.get("_jspx_th_logic_iterate_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-267639478",
				(org.apache.struts.taglib.html.MultiboxTag) _jspx_th_map.get("_jspx_th_html_multibox_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextTag_540997881",
				(org.apache.struts.taglib.html.TextTag) _jspx_th_map.get("_jspx_th_html_text_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_-1933634721",
				(org.apache.struts.taglib.bean.WriteTag) _jspx_th_map.get("_jspx_th_bean_write_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802",
				(org.apache.struts.taglib.bean.WriteTag) _jspx_th_map.get("_jspx_th_bean_write_1"));
	}

	/**
	 * Puts the session bean "preferences" under the name "preferences" into the enclosing
	 * preferences insert. It returns true only when the put tag ended with SKIP_PAGE, and the
	 * caller then stops the page.
	 */
	private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_map, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_map
				.get("_jspx_th_tiles_put_1");
		_jspx_th_tiles_put_1.setPageContext(_jspx_page_context);
		_jspx_th_tiles_put_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put_1.setName("preferences");
		_jspx_th_tiles_put_1.setBeanName("preferences");
		_jspx_th_tiles_put_1.setBeanScope("session");
		_jspx_th_tiles_put_1.doStartTag();
		if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the localized "select.all.items" text as the select-all image's ALT text. It uses the
	 * shared message handler, so it must not run while another use of that handler is still open.
	 */
	private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("select.all.items");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "deselect.all.items" text as the deselect-all image's ALT text. Like the
	 * select-all helper, it is called only when checkboxes are shown.
	 */
	private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("deselect.all.items");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "show.filter" text for the filter-toggle image. This button appears whether or
	 * not checkboxes are shown.
	 */
	private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("show.filter");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "clear.filter.value" text for the clear-filter image, whose link passes the form
	 * name to clearFilter.
	 */
	private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("clear.filter.value");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "select.text" text inside the checkbox column's header cell, under the form tag.
	 */
	private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("select.text");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "sorted.ascending" text as the icon ALT on the sorted column when the order is
	 * ASC. The caller passes the header iterate tag as parent.
	 */
	private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("sorted.ascending");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "sorted.descending" text as the icon ALT when the sorted column's order is DSC.
	 */
	private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("sorted.descending");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "not.sorted" text as the icon ALT on each sortable column that is not the sorted
	 * one.
	 */
	private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("not.sorted");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "refresh.view" text as the ALT of the status column's refresh image.
	 */
	private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("refresh.view");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "quick.search.label" text before ": " and the active pattern, under the filtered
	 * column's header.
	 */
	private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("quick.search.label");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "button.update" text as the body of the update submit. It is the only helper
	 * whose parent is the submit tag, so the text becomes the button's label.
	 */
	private boolean _jspx_meth_bean_message_10(HashMap _jspx_th_map, JspTag _jspx_th_html_submit_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_0);
		_jspx_th_bean_message_0.setKey("button.update");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the same "button.update" text into the value of the commented-out input, so it never
	 * shows as a control.
	 */
	private boolean _jspx_meth_bean_message_11(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("button.update");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "quick.search.search.in.label" text after the line break that opens the filter
	 * cell.
	 */
	private boolean _jspx_meth_bean_message_12(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("quick.search.search.in.label");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "quick.search.filter.title" text into the title attribute of the filter-column
	 * label.
	 */
	private boolean _jspx_meth_bean_message_13(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("quick.search.filter.title");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "quick.search.label" text as the visible label of the filter-column select.
	 */
	private boolean _jspx_meth_bean_message_14(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("quick.search.label");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "quick.search.pattern.title" text into the title of the option-list pattern
	 * label.
	 */
	private boolean _jspx_meth_bean_message_15(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("quick.search.pattern.title");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "help.navigation.search.terms" text as the visible label above the option-list
	 * pattern select.
	 */
	private boolean _jspx_meth_bean_message_16(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("help.navigation.search.terms");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "wsc.collection.filter.go" text as the value of the submit button beside the
	 * option-list pattern.
	 */
	private boolean _jspx_meth_bean_message_17(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("wsc.collection.filter.go");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the same "quick.search.pattern.title" text for the free-text pattern label's title,
	 * used when the filter column has no options.
	 */
	private boolean _jspx_meth_bean_message_18(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("quick.search.pattern.title");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "help.navigation.search.terms" text as the free-text pattern label's visible
	 * text.
	 */
	private boolean _jspx_meth_bean_message_19(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("help.navigation.search.terms");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "wsc.collection.filter.go" text as the free-text submit's value. Both submits are
	 * named searchAction, and only the one in the visible tbody is in view.
	 */
	private boolean _jspx_meth_bean_message_20(HashMap _jspx_th_map, JspTag _jspx_th_html_form_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
		_jspx_th_bean_message_0.setKey("wsc.collection.filter.go");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "select.text" text into a checkbox label's TITLE when idColumn names a property.
	 * The title reads this text, ": " and the selected id.
	 */
	private boolean _jspx_meth_bean_message_21(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_1, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_1);
		_jspx_th_bean_message_0.setKey("select.text");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the same "select.text" text for the checkbox label when idColumn is empty, with the
	 * refId after ": ".
	 */
	private boolean _jspx_meth_bean_message_22(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_1, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_1);
		_jspx_th_bean_message_0.setKey("select.text");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "click.for.status" text as the status icon's ALT in the branch that prints the
	 * row's raw status value. The caller passes the nested cell iterate tag as parent.
	 */
	private boolean _jspx_meth_bean_message_23(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("click.for.status");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the same "click.for.status" text as that icon's TITLE, so the text appears both as
	 * the alternate text and as the hover hint.
	 */
	private boolean _jspx_meth_bean_message_24(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("click.for.status");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "click.for.status" text as the status icon's ALT in the branch that builds the
	 * URL from the statusCols properties.
	 */
	private boolean _jspx_meth_bean_message_25(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("click.for.status");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Writes the "click.for.status" text as the TITLE of that icon. Its end result is returned to
	 * the caller like every other helper, so SKIP_PAGE still stops the page from inside the nested
	 * loops.
	 */
	private boolean _jspx_meth_bean_message_26(HashMap _jspx_th_map, JspTag _jspx_th_logic_iterate_0, PageContext _jspx_page_context) throws Throwable {
		_jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_map
				.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_iterate_0);
		_jspx_th_bean_message_0.setKey("click.for.status");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		return false;
	}

}
