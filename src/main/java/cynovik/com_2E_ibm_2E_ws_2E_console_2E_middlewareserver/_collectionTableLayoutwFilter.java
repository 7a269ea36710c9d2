/*
 * Renders a server collection page: a table of servers with a filter panel, a sortable header row,
 * and one row per server with status icons, links and action menus. _jspService reads Tiles
 * attributes and form bean properties. It merges in columns and preferences found through the
 * plugin registry, then writes everything inside one Struts form. Tag handlers come from a
 * per-request map built by initTaglibLookup and are handed back by cleanupTaglibLookup in the
 * finally block, so each tag use resets its page context and parent before setting attributes. The
 * header pass counts columns in itemIndex, which sizes the filter row; the row pass reuses it to
 * count rows, and zero rows adds a no-persistence message.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareserver;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.core.selector.CollectionItemSelector;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.PreferenceSelector;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.xd.middlewareserver.commands.MiddlewareServerAdminUtils;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Properties;
import java.util.SortedMap;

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
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Extending HttpJspBase makes the container call _jspService once per request. JspClassInformation
 * exposes the dependants, version text and debug flag held in the static fields below. The class
 * declares no instance fields, so all per-request state lives in locals, the page context and the
 * request and session. One instance can therefore serve concurrent requests.
 */
public final class _collectionTableLayoutwFilter
        extends HttpJspBase
        implements JspClassInformation {

    /**
     * Paths of the tag library descriptors and included fragments this page depends on. Each entry
     * joins the path and two further fields with a caret. getDependants returns this same array
     * object, so any change a caller makes to it is seen by every later caller.
     */
    private static String[] _jspx_dependants;
    /**
     * Version text reported through getVersionInformation; set once in the static block and never
     * changed afterwards.
     */
    private static String _jspx_classVersion;
    /**
     * Reported through isDebugClassFile; the static block sets it to false and nothing changes it.
     */
    private static boolean _jspx_isDebugClassFile;
    static {
        // The array is sized for exactly the eight entries filled below, so adding a dependant
        // means enlarging it in the same step.
        _jspx_dependants = new String[8];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[5] = "/secure/layouts/filterSetup.jspf^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[6] = "/secure/layouts/tableControlsLayout.jspf^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[7] = "/com.ibm.ws.console.middlewareserver/filterControlsLayout.jspf^1200593667000^Thu Jan 17 13:14:27 EST 2008";
        // new String gives a distinct String object holding the text unknown;
        // getVersionInformation hands out that object as is.
        _jspx_classVersion = new String("unknown");
        _jspx_isDebugClassFile= false;
    }
    /**
     * Returns the shared dependants array itself, not a copy.
     */
    public java.lang.String[] getDependants() {
        return _jspx_dependants;
    }
    /**
     * Returns the version text set in the static block.
     */
    public java.lang.String getVersionInformation() {
        return _jspx_classVersion;
    }
    /**
     * Returns the debug flag set in the static block, false as this class stands.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    /**
     * Fixed template fragments that _jspService writes verbatim between the dynamic values it
     * prints. They are built once as char arrays in the static block below, so each request only
     * copies them to the writer. Many fragments end inside an attribute, such as an open SRC, HREF
     * or TITLE quote. They rely on the next print and the following fragment to close the markup,
     * so the order of writes in _jspService must stay as it is.
     */
    private static final char[] _jsp_string1;
    private static final char[] _jsp_string2;
    private static final char[] _jsp_string3;
    private static final char[] _jsp_string4;
    private static final char[] _jsp_string5;
    private static final char[] _jsp_string6;
    private static final char[] _jsp_string7;
    private static final char[] _jsp_string8;
    private static final char[] _jsp_string9;
    private static final char[] _jsp_string10;
    private static final char[] _jsp_string11;
    private static final char[] _jsp_string12;
    private static final char[] _jsp_string13;
    private static final char[] _jsp_string14;
    private static final char[] _jsp_string15;
    private static final char[] _jsp_string16;
    private static final char[] _jsp_string17;
    private static final char[] _jsp_string18;
    private static final char[] _jsp_string19;
    private static final char[] _jsp_string20;
    private static final char[] _jsp_string21;
    private static final char[] _jsp_string22;
    private static final char[] _jsp_string23;
    private static final char[] _jsp_string24;
    private static final char[] _jsp_string25;
    private static final char[] _jsp_string26;
    private static final char[] _jsp_string27;
    private static final char[] _jsp_string28;
    private static final char[] _jsp_string29;
    private static final char[] _jsp_string30;
    private static final char[] _jsp_string31;
    private static final char[] _jsp_string32;
    private static final char[] _jsp_string33;
    private static final char[] _jsp_string34;
    private static final char[] _jsp_string35;
    private static final char[] _jsp_string36;
    private static final char[] _jsp_string37;
    private static final char[] _jsp_string38;
    private static final char[] _jsp_string39;
    private static final char[] _jsp_string40;
    private static final char[] _jsp_string41;
    private static final char[] _jsp_string42;
    private static final char[] _jsp_string43;
    private static final char[] _jsp_string44;
    private static final char[] _jsp_string45;
    private static final char[] _jsp_string46;
    private static final char[] _jsp_string47;
    private static final char[] _jsp_string48;
    private static final char[] _jsp_string49;
    private static final char[] _jsp_string50;
    private static final char[] _jsp_string51;
    private static final char[] _jsp_string52;
    private static final char[] _jsp_string53;
    private static final char[] _jsp_string54;
    private static final char[] _jsp_string55;
    private static final char[] _jsp_string56;
    private static final char[] _jsp_string57;
    private static final char[] _jsp_string58;
    private static final char[] _jsp_string59;
    private static final char[] _jsp_string60;
    private static final char[] _jsp_string61;
    private static final char[] _jsp_string62;
    private static final char[] _jsp_string63;
    private static final char[] _jsp_string64;
    private static final char[] _jsp_string65;
    private static final char[] _jsp_string66;
    private static final char[] _jsp_string67;
    private static final char[] _jsp_string68;
    private static final char[] _jsp_string69;
    private static final char[] _jsp_string70;
    private static final char[] _jsp_string71;
    private static final char[] _jsp_string72;
    private static final char[] _jsp_string73;
    private static final char[] _jsp_string74;
    private static final char[] _jsp_string75;
    private static final char[] _jsp_string76;
    private static final char[] _jsp_string77;
    private static final char[] _jsp_string78;
    private static final char[] _jsp_string79;
    private static final char[] _jsp_string80;
    private static final char[] _jsp_string81;
    private static final char[] _jsp_string82;
    private static final char[] _jsp_string83;
    private static final char[] _jsp_string84;
    private static final char[] _jsp_string85;
    private static final char[] _jsp_string86;
    private static final char[] _jsp_string87;
    private static final char[] _jsp_string88;
    private static final char[] _jsp_string89;
    private static final char[] _jsp_string90;
    private static final char[] _jsp_string91;
    private static final char[] _jsp_string92;
    private static final char[] _jsp_string93;
    private static final char[] _jsp_string94;
    private static final char[] _jsp_string95;
    private static final char[] _jsp_string96;
    private static final char[] _jsp_string97;
    private static final char[] _jsp_string98;
    private static final char[] _jsp_string99;
    private static final char[] _jsp_string100;
    private static final char[] _jsp_string101;
    private static final char[] _jsp_string102;
    private static final char[] _jsp_string103;
    private static final char[] _jsp_string104;
    private static final char[] _jsp_string105;
    private static final char[] _jsp_string106;
    private static final char[] _jsp_string107;
    private static final char[] _jsp_string108;
    private static final char[] _jsp_string109;
    private static final char[] _jsp_string110;
    private static final char[] _jsp_string111;
    private static final char[] _jsp_string112;
    private static final char[] _jsp_string113;
    private static final char[] _jsp_string114;
    private static final char[] _jsp_string115;
    private static final char[] _jsp_string116;
    private static final char[] _jsp_string117;
    private static final char[] _jsp_string118;
    private static final char[] _jsp_string119;
    private static final char[] _jsp_string120;
    private static final char[] _jsp_string121;
    private static final char[] _jsp_string122;
    private static final char[] _jsp_string123;
    private static final char[] _jsp_string124;
    private static final char[] _jsp_string125;
    private static final char[] _jsp_string126;
    private static final char[] _jsp_string127;
    private static final char[] _jsp_string128;
    private static final char[] _jsp_string129;
    private static final char[] _jsp_string130;
    private static final char[] _jsp_string131;
    private static final char[] _jsp_string132;
    private static final char[] _jsp_string133;
    private static final char[] _jsp_string134;
    private static final char[] _jsp_string135;
    /**
     * No expression-language functions are mapped; the static block sets this to null and nothing
     * reads it here.
     */
    private static ProtectedFunctionMapper _jspx_fnmap;
    static {
        // The short fragments made only of line breaks, tabs and spaces carry the layout
        // indentation; writing them changes only whitespace in the output.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        _jsp_string3 = "\r\n\r\n\r\n\r\n".toCharArray();
        _jsp_string4 = "<!-- ".toCharArray();
        _jsp_string5 = "  -->\r\n\r\n\r\n".toCharArray();
        // Script that runs only when the page already defines a showWaitButtons array. In that
        // case it appends the two middlewareserver submit and mode button ids to it; otherwise it
        // does nothing.
        _jsp_string6 = "\r\n\r\n<script language=\"Javascript\">\r\n\r\n  if (typeof showWaitButtons != \"undefined\"){\r\n\t  var addWaitButtons = [\"middlewareserver.button.submitAction\",\"middlewareserver.button.modeAction\"];\r\n\t  showWaitButtons = showWaitButtons.concat(addWaitButtons);\r\n\t\r\n  }\r\n\r\n</script>\r\n\r\n".toCharArray();
        // An HTML comment sent to the browser as is; it describes the plugin-registry lookup that
        // follows in _jspService.
        _jsp_string7 = "<!-- gets all the Collection items which matches with the contextType and\r\n     compatibilty criteria using plugin registry API -->".toCharArray();
        _jsp_string8 = "\r\n\r\n\r\n ".toCharArray();
        _jsp_string9 = "\r\n\r\n            ".toCharArray();
        _jsp_string10 = "\n\n".toCharArray();
        _jsp_string11 = "\r\n\r\n\r\n\r\n\r\n\r\n        ".toCharArray();
        _jsp_string12 = "\r\n        ".toCharArray();
        _jsp_string13 = "\r\n\r\n        ".toCharArray();
        _jsp_string14 = "\r\n            ".toCharArray();
        _jsp_string15 = "\r\n\r\n\t\t\t\t".toCharArray();
        _jsp_string16 = "\r\n\t\t\t\t\r\n\t\t\t\t".toCharArray();
        // Opens the button-section table that holds the select, deselect, filter toggle and
        // clear-filter links; _jsp_string30 closes it.
        _jsp_string17 = "        <table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\n        <tr valign=\"top\">\n        <td class=\"function-button-section\"  nowrap>\n        <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" ><tr>\n        ".toCharArray();
        // The select-all link passes the form name, printed right after this fragment, to
        // iscSelectAll. The image source then starts with the context path printed after
        // _jsp_string19.
        _jsp_string18 = "\n        <td>\n        <A id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
        _jsp_string19 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
        _jsp_string20 = "/images/wtable_select_all.gif\" ALT='".toCharArray();
        _jsp_string21 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
        _jsp_string22 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
        _jsp_string23 = "/images/wtable_deselect_all.gif\" ALT='".toCharArray();
        _jsp_string24 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>  \n        </td>\n        ".toCharArray();
        // The filter toggle link calls showHideFilter with no arguments and is written whether or
        // not checkboxes are shown.
        _jsp_string25 = "\n\t\t<td>\n        <A HREF=\"javascript:showHideFilter()\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG id=\"filterTableImg\" align=\"top\" SRC=\"".toCharArray();
        _jsp_string26 = "/images/wtable_filter_row_show.gif\" ALT='".toCharArray();
        // The clear-filter link passes the form name, printed between this fragment and
        // _jsp_string28, to clearFilter.
        _jsp_string27 = "' BORDER=\"0\" ALIGN=\"texttop\"> \n        </A>\n        </td>\n        <td>\n        <A HREF=\"javascript:clearFilter('".toCharArray();
        _jsp_string28 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\n            <IMG  id=\"clearFilterImg\" align=\"top\" SRC=\"".toCharArray();
        _jsp_string29 = "/images/wtable_clear_filters.gif\" ALT='".toCharArray();
        _jsp_string30 = "' BORDER=\"0\" ALIGN=\"texttop\"/> \n        </A>\n        </td>\n        </table></tr>\n        </td>        \n        </tr>\n        </table>\n\n".toCharArray();
        // Opens the framing table and the header row; the checkbox header cell, if any, and one TH
        // per column follow before _jsp_string60 ends the row.
        _jsp_string31 = "\r\n\r\n\r\n\t\t\t\t<TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List table\" CLASS=\"framing-table\">\r\n\r\n\t\t\t\t\t<TR>\r\n                    ".toCharArray();
        _jsp_string32 = "\r\n\t\t\t\t\t\t<TH NOWRAP VALIGN=\"TOP\" CLASS=\"column-head-name\" SCOPE=\"col\" id=\"selectCell\" WIDTH=\"1%\">\r\n                        ".toCharArray();
        _jsp_string33 = "\r\n                        </TH>\r\n                    ".toCharArray();
        _jsp_string34 = "\r\n\r\n\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string35 = "\r\n\t\t\t\t\t".toCharArray();
        // Each header cell's WIDTH is completed by the columnWidth Tiles attribute, so every
        // column gets the same width text.
        _jsp_string36 = "\r\n\t\t\t\t\t\t<TH VALIGN=\"MIDDLE\" CLASS=\"column-head-name\" SCOPE=\"col\" NOWRAP  WIDTH=\"".toCharArray();
        _jsp_string37 = "\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string38 = "\r\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string39 = "\r\n\t\t\t\t\t\t\t<IMG SRC=\"".toCharArray();
        // A 9 by 13 blank image used as a spacer in headers of unsortable columns, in place of a
        // sort icon.
        _jsp_string40 = "/images/blank20.gif\" align=\"texttop\" BORDER=\"0\" WIDTH=\"9\" HEIGHT=\"13\" alt=\"\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string41 = "\r\n\t\t\t\t\t\t\t<A HREF=\"".toCharArray();
        // Together with _jsp_string41 and _jsp_string43 this builds a sort link of the form
        // formAction?SortAction=true&col=<field>&order=<order>, for example col=name&order=DSC.
        _jsp_string42 = "?SortAction=true&col=".toCharArray();
        _jsp_string43 = "&order=".toCharArray();
        _jsp_string44 = "\r\n                                <IMG SRC=\"".toCharArray();
        _jsp_string45 = "/images/".toCharArray();
        _jsp_string46 = "\" align=\"texttop\" BORDER=\"0\"  ALT=\"".toCharArray();
        _jsp_string47 = "\"></A>\r\n\t\t\t\t\t".toCharArray();
        _jsp_string48 = "\" align=\"texttop\" BORDER=\"0\" ALT=\"".toCharArray();
        _jsp_string49 = "\r\n                            </A>\r\n\t\t\t\t\t".toCharArray();
        // Closes a sort link whose order is fixed to ASC and opens its image; used for sortable
        // columns that are not the current sort column.
        _jsp_string50 = "&order=ASC\">\r\n                            <IMG SRC=\"".toCharArray();
        _jsp_string51 = "\r\n                    ".toCharArray();
        _jsp_string52 = "\r\n                        <A HREF=\"".toCharArray();
        _jsp_string53 = "\"><IMG SRC=\"".toCharArray();
        // The refresh image on status and maintStatus headers; its link target is the parent Tiles
        // attribute printed before _jsp_string53.
        _jsp_string54 = "/images/refresh.gif\"  ALT=\"".toCharArray();
        _jsp_string55 = "\" align=\"texttop\" border=\"0\"/></A>\r\n                    ".toCharArray();
        // A rule followed by the quick-search label and pattern, written under the header of the
        // column being searched.
        _jsp_string56 = "\r\n                                <HR SIZE=\"1\">".toCharArray();
        _jsp_string57 = ": ".toCharArray();
        _jsp_string58 = "\r\n\t\t\t\t\t\t</TH>\r\n\r\n                        ".toCharArray();
        _jsp_string59 = "\r\n\r\n\t\t\t\t\t\t".toCharArray();
        // Ends the header row and opens the table row that will hold the filter panel.
        _jsp_string60 = "\r\n\r\n\t\t\t\t\t</TR>\r\n\r\n\r\n\t\t\t<tr>\r\n            ".toCharArray();
        _jsp_string61 = "\r\n\r\n\r\n".toCharArray();
        // Defines a selectFilters script function, which joins the values of the selected
        // searchFilter options with colons. It then opens the filter TBODY, whose display style is
        // completed with wsmDisplayFilter, either none or block.
        _jsp_string62 = "\r\n\r\n<SCRIPT language=\"JavaScript\">\r\nfunction selectFilters() {\r\n    \r\n    var serverTypesChoicesBox    = document.getElementById(\"searchFilter\"); \r\n    var searchPattern = document.getElementById(\"searchPattern\").value;\r\n    var selectedNodeFilter = document.getElementByID(\"selectedNodeFilter\").value;\r\n    var selectedClusterFilter = document.getElementByID(\"selectedClusterFilter\").value;\r\n    var selectedStatusFilter = document.getElementByID(\"selectedStatusFilter\").value;\r\n    var selectedTypeFilters = document.getElementById(\"typeFilter\").value;\r\n   \t\r\n    var serverTypesChoicesFilter = \"\";\r\n    var serverTypesChoicesOpts   = serverTypesChoicesBox.options;\r\n    for (var n=0; n<serverTypesChoicesOpts.length; n++) {\r\n        if (serverTypesChoicesOpts[n].selected) {\r\n            if (serverTypesChoicesFilter.length == 0)\r\n                serverTypesChoicesFilter = serverTypesChoicesOpts[n].value;\r\n            else \r\n                serverTypesChoicesFilter = serverTypesChoicesFilter + ':' + serverTypesChoicesOpts[n].value;\r\n        }\r\n    }\r\n \r\n    \r\n  }\r\n\r\n</script>\r\n\r\n        <TBODY ID=\"filterControls\" STYLE=\"display:".toCharArray();
        // COLSPAN is completed with itemIndex + 1 after the header pass, so the filter cell spans
        // every data column plus one for the checkbox column.
        _jsp_string63 = "\">\r\n        <TR  width=\"100%\">\r\n            <TD CLASS=\"column-filter-expanded\" COLSPAN=".toCharArray();
        _jsp_string64 = ">\r\n            <table width=\"10%\" border=\"0\">\r\n            \t<tr>\r\n            \t\t<td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n\t\t                <b> ".toCharArray();
        // Opens the server type row; the LABEL title and text come from two message helpers, and
        // the multi-select follows after _jsp_string67.
        _jsp_string65 = " </b>\r\n\t\t            </td>\r\n                </tr>\r\n                <tr>\r\n                        <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n                          <b> <LABEL for=\"typeFilter\" title=\"".toCharArray();
        _jsp_string66 = "\">\r\n                          \t\t".toCharArray();
        _jsp_string67 = "</LABEL></b>\r\n                        </td>\r\n                        \r\n                        <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n                            <BR> \r\n                              ".toCharArray();
        _jsp_string68 = "\r\n                  \t\t\t\t ".toCharArray();
        _jsp_string69 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
        _jsp_string70 = "\r\n\t\t\t\t\t\t\t\t\t     <LABEL for=\"".toCharArray();
        _jsp_string71 = "\"> ".toCharArray();
        _jsp_string72 = " </LABEL>\r\n\t\t\t\t\t\t\t\t\t     ".toCharArray();
        _jsp_string73 = "\r\n\t\t\t\t\t\t\t\t   ".toCharArray();
        _jsp_string74 = "\r\n\t\t\t\t\t\t\t\t         <LABEL for=\"".toCharArray();
        _jsp_string75 = " </LABEL>\r\n       \t\t\t\t\t\t\t\t\t ".toCharArray();
        _jsp_string76 = "\r\n\t\t\t\t\t\t\t\t ".toCharArray();
        _jsp_string77 = "\r\n\t\t\t                ".toCharArray();
        // Name filter row: LABEL title and text come from two message helpers, and _jsp_string80
        // then opens a text input named searchPattern.
        _jsp_string78 = "  \r\n                            </LABEL>\r\n                        </td>\r\n\r\n                 </tr>\r\n              \r\n                    <tr>\r\n                        <br>\r\n                       \t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t<b><LABEL for=\"searchNamePattern\" title=\"".toCharArray();
        _jsp_string79 = "\">".toCharArray();
        // The VALUE written after this fragment goes through ResponseUtils.filter, so quote
        // characters in a stored pattern cannot end the attribute early. Pressing a key in the
        // field calls onenter with the form.
        _jsp_string80 = "</LABEL></b>\r\n            \t\t\t</td>\r\n            \t\t\t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"searchPattern\" ID=\"searchNamePattern\" VALUE=\"".toCharArray();
        _jsp_string81 = "\" onkeypress=\"return onenter(event, this.form)\">\r\n               \t\t\t</td>\r\n\r\n\t\t\t        </tr>\r\n\t\t\t        <tr>\r\n\t\t\t            <br>\r\n                    \t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t<b><LABEL for=\"selectedNodeFilter\" title=\"".toCharArray();
        // Node filter input, named and identified selectedNodeFilter; its VALUE is the escaped
        // session bean property read in _jspService.
        _jsp_string82 = "</LABEL></b>\r\n            \t\t\t</td>\r\n            \t\t\t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"selectedNodeFilter\" ID=\"selectedNodeFilter\" VALUE=\"".toCharArray();
        _jsp_string83 = "\" onkeypress=\"return onenter(event, this.form)\">\r\n               \t\t\t</td>\r\n\r\n\t\t\t        </tr>\r\n\t\t\t        <tr>\r\n\t\t\t            <br>\r\n                    \t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t<b><LABEL for=\"selectedClusterFilter\" title=\"".toCharArray();
        // Cluster filter input, named and identified selectedClusterFilter, filled the same way as
        // the node field.
        _jsp_string84 = "</LABEL></b>\r\n            \t\t\t</td>\r\n            \t\t\t <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t\t <INPUT TYPE=\"text\" class=\"textEntry\" NAME=\"selectedClusterFilter\" ID=\"selectedClusterFilter\" VALUE=\"".toCharArray();
        _jsp_string85 = "\" onkeypress=\"return onenter(event, this.form)\">\r\n               \t\t\t</td>\r\n\r\n\t\t\t        </tr>\r\n\t\t\t        <tr>\r\n\t\t\t            <br>\r\n                        <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n                            <b><LABEL for=\"selectedStatusFilter\" title=\"".toCharArray();
        // Opens the status cell; the single-line status select is written after this fragment.
        _jsp_string86 = "</LABEL></b>\r\n                        </td>\r\n                        <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n                            ".toCharArray();
        _jsp_string87 = "\r\n\t\t\t\t\t\t\t\t\t    <LABEL for=\"".toCharArray();
        _jsp_string88 = "\r\n \t \t\t\t\t\t\t\t\t\t   <LABEL for=\"".toCharArray();
        // After the status row, a submit input named searchAction whose VALUE is the filter-go
        // message; _jsp_string90 closes the filter table and TBODY.
        _jsp_string89 = "                         \r\n                        \r\n                              </td>\r\n                      \r\n                    </tr>\r\n\r\n\t\t\t        \r\n\t\t\t        <tr>\r\n\t\t\t            <br>\r\n\t\t\t\t        <td NOWRAP CLASS=\"column-filter-expanded\" align=\"left\" valign=\"top\">\r\n            \t\t\t  <INPUT TYPE=\"submit\" NAME=\"searchAction\" ID=\"searchActionSelect\" VALUE=\"".toCharArray();
        _jsp_string90 = "\" CLASS=\"buttons-filter\">\r\n\t\t\t            </td>\r\n\t\t\t        </tr>\r\n\t\t\t\t</table>\r\n            </TD> \r\n        </TR>\r\n        </TBODY>\r\n\r\n\r\n".toCharArray();
        _jsp_string91 = "\r\n\t\t\t</tr>\r\n\r\n\r\n            ".toCharArray();
        _jsp_string92 = "\r\n\r\n\r\n\t\t\t\t\t".toCharArray();
        _jsp_string93 = "\r\n\r\n\t\t\t\t\t<TR CLASS=\"table-row\">\r\n\t\t\t\t\t".toCharArray();
        // Opens the checkbox cell and its label; the TITLE is completed with the select-row
        // message, a space and the one-based row number.
        _jsp_string94 = "\r\n\t\t\t\t\t\t<TD VALIGN=\"top\"  WIDTH=\"1%\" HEADERS=\"header1\" class=\"collection-table-text\">\r\n                        <label class=\"collectionLabel\" for=\"selectedObjectIds\" TITLE=\"".toCharArray();
        _jsp_string95 = " ".toCharArray();
        _jsp_string96 = "\">\r\n                        ".toCharArray();
        _jsp_string97 = "\r\n                        </LABEL>\r\n\t\t\t\t\t\t</TD>\r\n\t\t\t\t\t".toCharArray();
        _jsp_string98 = "\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string99 = "\r\n\t\t\t\t\t\t<TD NOWRAP VALIGN=\"top\"  HEADERS=\"header2\" class=\"collection-table-text\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string100 = "    \t\t\r\n\t\t\t\t\t\t\t<IMG SRC=\"".toCharArray();
        _jsp_string101 = "/".toCharArray();
        // Closes an icon image written before the cell text; the SRC is context path, slash and
        // the column item's icon.
        _jsp_string102 = "\" ALIGN=\"BASELINE\"></IMG>&nbsp;\r\n\t\t\t\t\t".toCharArray();
        _jsp_string103 = "</A>\r\n\t\t\t\t\t".toCharArray();
        _jsp_string104 = "\r\n                    \t\t".toCharArray();
        _jsp_string105 = "\r\n                   \t\t\t".toCharArray();
        _jsp_string106 = "\r\n\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
        // Status cell markup. An anchor opens the text status URL in a window named statuswindow,
        // and the image inside calls getObjectStatus with that same URL on focus and on mouseover.
        // The image SRC is the image status URL.
        _jsp_string107 = "\r\n                     \t\t\t<A target=\"statuswindow\" href=\"".toCharArray();
        _jsp_string108 = "\">\r\n                    \t\t\t<IMG name=\"statusIcon\" border=\"0\" onfocus='getObjectStatus(\"".toCharArray();
        _jsp_string109 = "\",this)' onmouseover='getObjectStatus(\"".toCharArray();
        _jsp_string110 = "\",this)' SRC=\"".toCharArray();
        _jsp_string111 = "\" ALT=\"".toCharArray();
        _jsp_string112 = "\" TITLE=\"".toCharArray();
        // _jsp_string113, _jsp_string114 and _jsp_string116 all close the status anchor; they
        // differ only in trailing whitespace.
        _jsp_string113 = "\">\r\n                    \t\t\t</A>\r\n                  \t\t".toCharArray();
        _jsp_string114 = "\">\r\n                    \t\t\t</A>\r\n                    ".toCharArray();
        _jsp_string115 = "\r\n                    \t\t\t<A target=\"statuswindow\" href=\"".toCharArray();
        _jsp_string116 = "\">\r\n                    \t\t\t</A>\r\n                  ".toCharArray();
        _jsp_string117 = "\r\n              \t".toCharArray();
        // Maintenance status variant of the same anchor and image markup, with its own
        // indentation.
        _jsp_string118 = "\r\n                     \t\t<A target=\"statuswindow\" href=\"".toCharArray();
        _jsp_string119 = "\">\r\n                    \t\t<IMG name=\"statusIcon\" border=\"0\" onfocus='getObjectStatus(\"".toCharArray();
        _jsp_string120 = "\">\r\n                    \t\t</A>\r\n                     ".toCharArray();
        _jsp_string121 = "\r\n                        \t".toCharArray();
        _jsp_string122 = "\r\n                ".toCharArray();
        // Opens a select named action_ followed by the escaped row refId, so each row submits its
        // chosen action under its own parameter name.
        _jsp_string123 = "\r\n                            \t<select name=\"action_".toCharArray();
        _jsp_string124 = "\">\r\n                ".toCharArray();
        _jsp_string125 = "\r\n                                    \t<option value=\"".toCharArray();
        _jsp_string126 = "\">\r\n                                    \t\t".toCharArray();
        _jsp_string127 = "\r\n                                    \t</option>\r\n                ".toCharArray();
        // Closes that select's opening tag as DISABLED; used when the row has no actions, so the
        // select is written with no options.
        _jsp_string128 = "\" DISABLED>\r\n                ".toCharArray();
        _jsp_string129 = "\r\n                            </select>\r\n                ".toCharArray();
        _jsp_string130 = "\r\n                          ".toCharArray();
        _jsp_string131 = "&nbsp;\r\n\t\t\t\t\t".toCharArray();
        _jsp_string132 = "\r\n\t\t\t\t\t\t</TD>\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string133 = "\r\n\t\t\t\t\t</TR>\r\n                    ".toCharArray();
        // Closes the framing table and adds a hidden collectionFormAction field; its value is the
        // formAction Tiles attribute.
        _jsp_string134 = "\r\n\r\n\r\n\t\t\t\t</TABLE>\r\n\r\n                <input type=\"hidden\" name=\"collectionFormAction\" value=\"".toCharArray();
        _jsp_string135 = "\"/>\r\n\r\n\r\n".toCharArray();
        _jspx_fnmap = null;
    }


    /**
     * Writes the whole page for one request, in this order. First it reads Tiles attributes and
     * bean properties and resolves plugin-contributed columns and preferences. It then works out
     * the quick-search state and inserts the preferences layout. Inside the form it writes
     * buttons, the header row, the filter panel and the data rows, and it ends with the
     * empty-table message. When any tag's doEndTag returns SKIP_PAGE, the method returns at once,
     * and the finally block still releases the page context and hands the tag handlers back.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse  response)
                throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // Built before the try so the finally block can hand every handler back even when
        // getPageContext or a tag throws.
        HashMap _jspx_th_HashMap_1 = initTaglibLookup(request);
        // Locals for the handlers taken from that map. Each one is fetched from the map right
        // before use, and one handler object is often reused for several tags in turn, so every
        // use sets all attributes it needs again.
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
        UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
        UseAttributeTag _jspx_th_tiles_useAttribute_2 = null;
        DefineTag _jspx_th_bean_define_0 = null;
        DefineTag _jspx_th_bean_define_1 = null;
        DefineTag _jspx_th_bean_define_2 = null;
        InsertTag _jspx_th_tiles_insert_0 = null;
        PutTag _jspx_th_tiles_put_0 = null;
        FormTag _jspx_th_html_form_0 = null;
        InsertTag _jspx_th_tiles_insert_1 = null;
        MessageTag _jspx_th_bean_message_0 = null;
        IterateTag _jspx_th_logic_iterate_0 = null;
        DefineTag _jspx_th_bean_define_3 = null;
        DefineTag _jspx_th_bean_define_4 = null;
        SelectTag _jspx_th_html_select_0 = null;
        IterateTag _jspx_th_logic_iterate_1 = null;
        OptionTag _jspx_th_html_option_0 = null;
        SelectTag _jspx_th_html_select_1 = null;
        MultiboxTag _jspx_th_html_multibox_0 = null;
        WriteTag _jspx_th_bean_write_0 = null;
        WriteTag _jspx_th_bean_write_1 = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Creates the page context with /error.jsp as error page, a session, an 8192-character
            // buffer and autoflush on. The buffer is what lets the outer catch clear partial
            // output before the error is handled.
            pageContext = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            ServletContext application = pageContext.getServletContext();
            pageContext.getServletConfig();
            // A session always exists here because the page context was requested with a session,
            // so the session reads and writes below need no null check.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the page-level writer. pushBody later swaps out for body-content
            // writers, and both catch blocks use this reference to get back to it.
            _jspx_out = out;
            // These writes emit only line breaks kept from the page layout; they do not change the
            // rendered page.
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
            out.write(_jsp_string3);
            out.write(_jsp_string2);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            out.write(_jsp_string1);
            out.write(_jsp_string3);
            // Localized text for accessibility.needs, read from the Struts message resources in
            // application scope with the request locale. It is printed as ALT and TITLE of every
            // status icon. It is looked up once here rather than per row.
            String accessibilityNeeded = ((MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE"))
                    .getMessage(request.getLocale(), "accessibility.needs");
            out.write(_jsp_string2);
            // Holds two counts in turn. During the header pass it counts columns: index 0 marks
            // the first column for the default search filter, and the final count sets the filter
            // COLSPAN. Before the row pass it is reset to 0 and then counts rows. The check after
            // the form tests that row count.
            int itemIndex = 0;

            // The inner try lets the catch below pop any pushed body writers before the exception
            // reaches the outer handler.
            try {
                out.write(_jsp_string2);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("iterationName");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                // SKIP_PAGE from doEndTag ends rendering at once: the method returns and only the
                // finally block runs. The same check follows every tag in this method.
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Name of the form bean that holds the sort state, filter values and row list. The
                // bean:define and logic:iterate tags below look that bean up by this name.
                String iterationName = (String) pageContext.findAttribute("iterationName");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("iterationProperty");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Property of that bean that the row iteration walks; each element becomes one
                // table row, exposed as listcheckbox.
                String iterationProperty = (String) pageContext.findAttribute("iterationProperty");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("showCheckBoxes");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Compared with the exact text true to decide on the selection column. Inside the
                // form it can be forced to false by the hide.check.boxes request attribute.
                String showCheckBoxes = (String) pageContext.findAttribute("showCheckBoxes");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_1");
                _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_1.setParent(null);
                _jspx_th_tiles_useAttribute_1.setName("useRefId");
                _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
                // Ignore is set because useRefId is optional. When it is absent useRefId stays
                // null and the row checkboxes submit the context id. When it is present with any
                // value they submit refId instead.
                _jspx_th_tiles_useAttribute_1.setIgnore(true);
                _jspx_th_tiles_useAttribute_1.doStartTag();
                if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String useRefId = (String) pageContext.findAttribute("useRefId");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("sortIconLocation");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Compared with left and right, ignoring case. right writes the column label
                // before the sort icon, and left writes it after. Any other value writes no label
                // at all.
                String sortIconLocation = (String) pageContext.findAttribute("sortIconLocation");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("columnWidth");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Printed unchanged into the WIDTH of every header cell.
                String columnWidth = (String) pageContext.findAttribute("columnWidth");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("buttons");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Name of the Tiles definition inserted at the top of the form as the button bar.
                String buttons = (String) pageContext.findAttribute("buttons");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("collectionList");
                _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Column descriptors for the table, read as a java.util.List. They are copied
                // below and may then be replaced by the result of the plugin selector.
                List collectionList = (List) pageContext.findAttribute("collectionList");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("collectionPreferenceList");
                _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Preference entries for the page; copied below, possibly replaced through the
                // plugin registry, then handed to the preferences layout through the session.
                List collectionPreferenceList = (List) pageContext.findAttribute("collectionPreferenceList");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("parent");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Printed as the href of the refresh link on status columns and put as the parent
                // attribute of the preferences layout.
                String parent = (String) pageContext.findAttribute("parent");
                out.write(_jsp_string2);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_2");
                _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_2.setParent(null);
                _jspx_th_tiles_useAttribute_2.setName("formAction");
                _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
                // formAction is stored in request scope rather than page scope, so pages included
                // later in this request can read it. findAttribute still finds it, because it
                // searches page, request, session and application in that order.
                _jspx_th_tiles_useAttribute_2.setScope("request");
                _jspx_th_tiles_useAttribute_2.doStartTag();
                if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Used as the base of every sort link and as the value of the hidden
                // collectionFormAction field.
                String formAction = (String) pageContext.findAttribute("formAction");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formName");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Used as the form's bean name and element id, and passed to the select, deselect
                // and clear-filter scripts and to the plugin property and item selectors.
                String formName = (String) pageContext.findAttribute("formName");
                out.write(_jsp_string1);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formType");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Class name of the form bean, passed to html:form as its type.
                String formType = (String) pageContext.findAttribute("formType");
                out.write(_jsp_string2);
                // _jsp_string4 opens an HTML comment and _jsp_string5 closes it, so nothing
                // written between them shows on the page. The serverType tag here writes nothing,
                // and its page-scope value is looked up without being kept in a local.
                out.write(_jsp_string4);
                //  tiles:useAttribute
                _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_1");
                _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_1.setParent(null);
                _jspx_th_tiles_useAttribute_1.setName("serverType");
                _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_1.setIgnore(true);
                _jspx_th_tiles_useAttribute_1.doStartTag();
                if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                pageContext.findAttribute("serverType");
                out.write(_jsp_string5);
                //  bean:define
                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(null);
                _jspx_th_bean_define_0.setId("order");
                _jspx_th_bean_define_0.setName(iterationName);
                _jspx_th_bean_define_0.setProperty("order");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String order = (String) pageContext.findAttribute("order");
                out.write(_jsp_string1);
                //  bean:define
                _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                _jspx_th_bean_define_1.setPageContext(pageContext);
                _jspx_th_bean_define_1.setParent(null);
                _jspx_th_bean_define_1.setId("sortedColumn");
                _jspx_th_bean_define_1.setName(iterationName);
                _jspx_th_bean_define_1.setProperty("column");
                _jspx_th_bean_define_1.doStartTag();
                if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                Object sortedColumn = pageContext.findAttribute("sortedColumn");
                out.write(_jsp_string1);
                //  bean:define
                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                _jspx_th_bean_define_0.setPageContext(pageContext);
                _jspx_th_bean_define_0.setParent(null);
                _jspx_th_bean_define_0.setId("perspective");
                _jspx_th_bean_define_0.setName(iterationName);
                _jspx_th_bean_define_0.setProperty("perspective");
                _jspx_th_bean_define_0.setType("java.lang.String");
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Appended URL-encoded to every cell link as the perspective parameter.
                String perspective = (String) pageContext.findAttribute("perspective");
                out.write(_jsp_string1);
                //  bean:define
                _jspx_th_bean_define_2 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_2");
                _jspx_th_bean_define_2.setPageContext(pageContext);
                _jspx_th_bean_define_2.setParent(null);
                _jspx_th_bean_define_2.setId("contextId");
                _jspx_th_bean_define_2.setName(iterationName);
                _jspx_th_bean_define_2.setProperty("contextId");
                _jspx_th_bean_define_2.setType("java.lang.String");
                // toScope request puts contextId in request scope, where pages included in this
                // request can read it. The row loop later defines a page-scope contextId, and
                // findAttribute checks page scope first, so page-scope reads after that point see
                // the row value.
                _jspx_th_bean_define_2.setToScope("request");
                _jspx_th_bean_define_2.doStartTag();
                if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String contextId = (String) pageContext.findAttribute("contextId");
                out.write(_jsp_string6);
                out.write(_jsp_string7);
                out.write(_jsp_string2);

                // Request attribute that selects which plugin extensions apply to this page; it is
                // passed to both ConfigurationElementSelector instances below.
                String contextType = (String) request.getAttribute("contextType");
                Properties properties = null;
                // Character encoding for every URLEncoder call on this page; UTF-8 is used when
                // the response reports none.
                String pageEncoding = response.getCharacterEncoding();
                if (pageEncoding == null) {
                    pageEncoding = "UTF-8";
                }
                // Copies the column list element by element into a new ArrayList. The selector
                // below then receives the copy, not the list held in the Tiles attribute.
                ArrayList collectionItems = new ArrayList();
                for (int i = 0; i < collectionList.size(); i++) {
                    collectionItems.add(collectionList.get(i));
                }
                // Same copy for the preference entries, so PreferenceSelector works on a local
                // ArrayList.
                ArrayList preferenceItems = new ArrayList();
                for (int i = 0; i < collectionPreferenceList.size(); i++) {
                    preferenceItems.add(collectionPreferenceList.get(i));
                }
                // Asks the plugin registry for extensions of the collection item and preference
                // extension points. Each lookup is filtered through a ConfigurationElementSelector
                // built from contextType, and either result may be null or empty.
                IPluginRegistry pluginRegistry = IPluginRegistryFactory.getPluginRegistry();
                String collectionItemExtensionId = "com.ibm.websphere.wsc.collectionItem";
                ConfigurationElementSelector selector = new ConfigurationElementSelector(contextType, collectionItemExtensionId);
                IExtension[] collectionExtensions = pluginRegistry.getExtensions(collectionItemExtensionId, selector);
                String preferenceExtensionId = "com.ibm.websphere.wsc.preferences";
                selector = new ConfigurationElementSelector(contextType, preferenceExtensionId);
                IExtension[] preferenceExtensions = pluginRegistry.getExtensions(preferenceExtensionId, selector);
                // Properties are loaded only when at least one lookup returned extensions. Node
                // metadata is read only for a real context id, meaning one that is non-null and
                // not the literal nocontext. getAdditionalAdaptiveProperties runs in both cases
                // and receives null when no metadata was read.
                if (collectionExtensions != null && collectionExtensions.length > 0
                        || preferenceExtensions != null && preferenceExtensions.length > 0) {
                    if (contextId != null && !contextId.equals("nocontext")) {
                        properties = ConfigFileHelper.getNodeMetadataProperties(contextId);
                    }
                    properties = ConfigFileHelper.getAdditionalAdaptiveProperties(request, properties, formName);
                }
                // The selector's result replaces the column list. Without collection extensions
                // the copied list is kept as is.
                if (collectionExtensions != null && collectionExtensions.length > 0) {
                    collectionItems = CollectionItemSelector.getCollectionItems(collectionExtensions, collectionItems, properties, request, formName);
                }
                // Stored in page scope as collectionList_ext. The header pass and the cell pass
                // both iterate that name, so it must be set before the form is written.
                pageContext.setAttribute("collectionList_ext", collectionItems);
                out.write(_jsp_string8);
                // The preference list is replaced only when preference extensions exist; otherwise
                // the copied entries are used.
                if (preferenceExtensions != null && preferenceExtensions.length > 0) {
                    preferenceItems = PreferenceSelector.getPreferences(preferenceExtensions, preferenceItems, properties);
                }
                out.write(_jsp_string2);
                out.write(_jsp_string9);

                String checkedValue = "true";
                String defaultSearchFilter = "name";
                // Icon file names used by index: 0 for ascending, 1 for descending, 2 for an
                // unsorted sortable column.
                String[] sortIcons = {"Sort_ascend2.gif", "Sort_desc2.gif", "Sort_none.gif"};
                // Message resources used to look up each column tooltip during the header pass.
                MessageResources resources = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                String emptyValue = "";
                // none hides the filter panel TBODY. It becomes block when a search pattern other
                // than * is active, and that also shows the quick-search label under the searched
                // column.
                String wsmDisplayFilter = "none";
                String wsmSearchFilter;
                // The column being searched. The request parameter wins, then the session value,
                // then the empty string. An empty value is replaced by the first column's field
                // during the header pass.
                if (request.getParameter("searchFilter") != null) {
                    wsmSearchFilter = request.getParameter("searchFilter");
                } else {
                    wsmSearchFilter = (String) session.getAttribute("searchFilter");
                }
                if (wsmSearchFilter == null) {
                    wsmSearchFilter = "";
                }
                String wsmSearchParameter = "searchPattern";
                List wsmSearchList = new ArrayList();
                // Copies the session's searchList. When that attribute is absent, the copy
                // constructor throws, the exception is printed, and the list stays empty, so no
                // saved entry can match.
                try {
                    wsmSearchList = new ArrayList((List) session.getAttribute("searchList"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                boolean wsmSearchFilterValFound = false;
                // check whether the current search filter has a saved entry with extra fields
                for (int i = 0; i < wsmSearchList.size(); i++) {
                    // Entries are colon-separated text. An entry such as a:status:b splits into
                    // three parts and matches when the current filter is status. Entries with two
                    // or fewer parts never match.
                    String[] test = ((String) wsmSearchList.get(i)).split(":");
                    if (test.length > 2 && wsmSearchFilter.equals(test[1])) {
                        wsmSearchFilterValFound = true;
                    }
                }
                // The request parameter searchPattern wins, then the session value. When both are
                // null the pattern is *, which matches everything.
                String wsmSearchPattern = request.getParameter(wsmSearchParameter);
                if (wsmSearchPattern == null) {
                    wsmSearchPattern = (String) session.getAttribute(wsmSearchParameter);
                    if (wsmSearchPattern == null) {
                        wsmSearchPattern = "*";
                    }
                }
                // When a saved entry with extra fields matched, the pattern is treated as a
                // message key and replaced by its localized text for the request locale. The *
                // pattern is never looked up.
                if (wsmSearchFilterValFound && !wsmSearchPattern.equals("*")) {
                    MessageResources wsmResources1 = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                    wsmSearchPattern = wsmResources1.getMessage(request.getLocale(), wsmSearchPattern);
                }
                // Any active pattern, translated or not, makes the filter panel visible.
                if (!wsmSearchPattern.equals("*")) {
                    wsmDisplayFilter = "block";
                }
                out.write(_jsp_string10);
                out.write(_jsp_string11);
                // Removes the session's preferences list before it is rebuilt, so entries from an
                // earlier request do not pile up in it.
                session.removeAttribute("preferences");
                out.write(_jsp_string12);

                ArrayList preferences = null;
                // The get-or-create runs under the session's monitor, so two requests of one
                // session cannot each install their own list at the same moment. After the removal
                // above, this normally creates a new empty list in session scope.
                synchronized (session) {
                    preferences = (ArrayList) pageContext.getAttribute("preferences", PageContext.SESSION_SCOPE);
                    if (preferences == null) {
                        preferences = new ArrayList();
                        pageContext.setAttribute("preferences", preferences, PageContext.SESSION_SCOPE);
                    }
                }
                out.write(_jsp_string13);

                // add each preference to the session list
                for (Iterator iter = preferenceItems.iterator(); iter.hasNext();) {
                    // The list filled here is the same object the preferences layout reads through
                    // the session bean named preferences.
                    preferences.add(iter.next());
                }
                out.write(_jsp_string13);
                //  tiles:insert
                _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_insert_0");
                _jspx_th_tiles_insert_0.setPageContext(pageContext);
                _jspx_th_tiles_insert_0.setParent(null);
                _jspx_th_tiles_insert_0.setPage("/secure/layouts/PreferencesLayout.jsp");
                _jspx_th_tiles_insert_0.setControllerClass("com.ibm.ws.console.core.controller.PreferenceController");
                if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string14);
                        //  tiles:put
                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_0.setPageContext(pageContext);
                        _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                        _jspx_th_tiles_put_0.setName("parent");
                        // Passes the parent Tiles attribute on to the preferences layout under the
                        // same name.
                        _jspx_th_tiles_put_0.setValue(parent);
                        _jspx_th_tiles_put_0.doStartTag();
                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string14);
                        // Puts the session-scope preferences list filled above. A true result
                        // means that put tag asked to skip the page.
                        if (_jspx_meth_tiles_put_0(_jspx_th_HashMap_1, _jspx_th_tiles_insert_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string12);
                    } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string3);
                //  html:form
                _jspx_th_html_form_0 = (FormTag) _jspx_th_HashMap_1.get("_jspx_th_html_form_0");
                _jspx_th_html_form_0.setPageContext(pageContext);
                _jspx_th_html_form_0.setParent(null);
                _jspx_th_html_form_0.setAction("collectionButton.do");
                _jspx_th_html_form_0.setName(formName);
                _jspx_th_html_form_0.setStyleId(formName);
                _jspx_th_html_form_0.setType(formType);
                if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string15);
                        //  tiles:insert
                        _jspx_th_tiles_insert_1 = (InsertTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_insert_1");
                        _jspx_th_tiles_insert_1.setPageContext(pageContext);
                        _jspx_th_tiles_insert_1.setParent(_jspx_th_html_form_0);
                        // The buttons Tiles attribute names the definition to insert. flush true
                        // flushes the output written so far before the insertion.
                        _jspx_th_tiles_insert_1.setDefinition(buttons);
                        _jspx_th_tiles_insert_1.setFlush(true);
                        _jspx_th_tiles_insert_1.doStartTag();
                        if (_jspx_th_tiles_insert_1.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string16);

                        // A request attribute of exactly true overrides the Tiles setting and
                        // hides the checkbox column, the select and deselect links and the row
                        // checkboxes. Any other value leaves showCheckBoxes unchanged.
                        String hideCB = (String) request.getAttribute("hide.check.boxes");
                        if (hideCB != null && hideCB.equals("true")) {
                            showCheckBoxes = "false";
                        }
                        out.write(_jsp_string9);
                        out.write(_jsp_string17);
                        // The select-all and deselect-all links are written only with checkboxes,
                        // since they act on those boxes.
                        if (showCheckBoxes.equals("true")) {
                            out.write(_jsp_string18);
                            out.print(formName);
                            out.write(_jsp_string19);
                            out.print(request.getContextPath());
                            out.write(_jsp_string20);
                            if (_jspx_meth_bean_message_0(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                                return;
                            }
                            out.write(_jsp_string21);
                            out.print(formName);
                            out.write(_jsp_string22);
                            out.print(request.getContextPath());
                            out.write(_jsp_string23);
                            if (_jspx_meth_bean_message_1(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                                return;
                            }
                            out.write(_jsp_string24);
                        }
                        // The filter toggle and clear-filter links come next and are written in
                        // every case.
                        out.write(_jsp_string25);
                        out.print(request.getContextPath());
                        out.write(_jsp_string26);
                        if (_jspx_meth_bean_message_2(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string27);
                        out.print(formName);
                        out.write(_jsp_string28);
                        out.print(request.getContextPath());
                        out.write(_jsp_string29);
                        if (_jspx_meth_bean_message_3(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string30);
                        out.write(_jsp_string31);
                        // The narrow header cell above the checkboxes, labelled with the
                        // select.text message.
                        if (showCheckBoxes.equals("true")) {
                            out.write(_jsp_string32);
                            if (_jspx_meth_bean_message_4(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                                return;
                            }
                            out.write(_jsp_string33);
                        }
                        out.write(_jsp_string34);
                        //  logic:iterate
                        _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_HashMap_1.get("_jspx_th_logic_iterate_0");
                        _jspx_th_logic_iterate_0.setPageContext(pageContext);
                        _jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
                        _jspx_th_logic_iterate_0.setId("cellItem");
                        _jspx_th_logic_iterate_0.setName("collectionList_ext");
                        _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.CollectionItem");
                        int i_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                        if (i_iterate_0 != Tag.SKIP_BODY) {
                            if (i_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
                                _jspx_th_logic_iterate_0.doInitBody();
                            }
                            CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                            do {
                                out.write(_jsp_string35);
                                // isSortable is compared with the exact texts true and false. Any
                                // other value gets neither a sort link nor a spacer.
                                String isSortable = cellItem.getIsSortable();
                                String columnField = cellItem.getColumnField();
                                String tooltip = cellItem.getTooltip();
                                String tooltipMsg = resources.getMessage(request.getLocale(), tooltip);
                                // default the search filter to the first column
                                if (itemIndex == 0 && wsmSearchFilter.equals("")) {
                                    wsmSearchFilter = columnField;
                                }
                                // Each header cell opens with the shared columnWidth, after which
                                // the label, the sort control, the refresh link and the
                                // quick-search note are added as their conditions allow.
                                out.write(_jsp_string36);
                                out.print(columnWidth);
                                out.write(_jsp_string37);
                                // right puts the column label, the message for the item's tooltip
                                // key, before the sort control.
                                if (sortIconLocation.equalsIgnoreCase("right")) {
                                    out.write(_jsp_string38);
                                    //  bean:message
                                    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_HashMap_1.get("_jspx_th_bean_message_0");
                                    _jspx_th_bean_message_0.setPageContext(pageContext);
                                    _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                    _jspx_th_bean_message_0.setKey(cellItem.getTooltip());
                                    _jspx_th_bean_message_0.doStartTag();
                                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string35);
                                }
                                // Unsortable columns get the blank spacer where a sort icon would
                                // be. The same spacer is written again after the left-label
                                // branch, so it appears on both sides of whichever label position
                                // is used.
                                if (isSortable.equals("false")) {
                                    out.write(_jsp_string39);
                                    out.print(request.getContextPath());
                                    out.write(_jsp_string40);
                                }
                                // Status and maintStatus columns never get sort links, even when
                                // marked sortable; they get a refresh link instead.
                                if (isSortable.equals("true")
                                        && !columnField.equals("status")
                                        && !columnField.equals("maintStatus")) {
                                    // The current sort column links to the opposite order. For
                                    // example, order ASC on column name gives col=name&order=DSC
                                    // with the ascending icon. Order DSC, or any text other than
                                    // ASC, gives order=ASC.
                                    if (columnField.equals(sortedColumn)) {
                                        String ascdsc;
                                        if (order.equalsIgnoreCase("ASC")) {
                                            ascdsc = "DSC";
                                        } else {
                                            ascdsc = "ASC";
                                        }
                                        out.write(_jsp_string41);
                                        out.print(formAction);
                                        out.write(_jsp_string42);
                                        out.print(columnField);
                                        out.write(_jsp_string43);
                                        out.print(ascdsc);
                                        out.write(_jsp_string37);
                                        // The icon shows the current order. An order that is
                                        // neither ASC nor DSC, ignoring case, closes the link with
                                        // no icon.
                                        if (order.equalsIgnoreCase("ASC")) {
                                            out.write(_jsp_string44);
                                            out.print(request.getContextPath());
                                            out.write(_jsp_string45);
                                            out.print(sortIcons[0]);
                                            out.write(_jsp_string46);
                                            if (_jspx_meth_bean_message_5(_jspx_th_HashMap_1, _jspx_th_logic_iterate_0, pageContext)) {
                                                return;
                                            }
                                            out.write(_jsp_string47);
                                        } else if (order.equalsIgnoreCase("DSC")) {
                                            out.write(_jsp_string44);
                                            out.print(request.getContextPath());
                                            out.write(_jsp_string45);
                                            out.print(sortIcons[1]);
                                            out.write(_jsp_string48);
                                            if (_jspx_meth_bean_message_6(_jspx_th_HashMap_1, _jspx_th_logic_iterate_0, pageContext)) {
                                                return;
                                            }
                                            out.write(_jsp_string47);
                                        } else {
                                            out.write(_jsp_string49);
                                        }
                                    } else {
                                        // Other sortable columns link with order=ASC and show the
                                        // Sort_none icon, so the first click on a column always
                                        // sorts ascending.
                                        out.write(_jsp_string41);
                                        out.print(formAction);
                                        out.write(_jsp_string42);
                                        out.print(columnField);
                                        out.write(_jsp_string50);
                                        out.print(request.getContextPath());
                                        out.write(_jsp_string45);
                                        out.print(sortIcons[2]);
                                        out.write(_jsp_string46);
                                        if (_jspx_meth_bean_message_7(_jspx_th_HashMap_1, _jspx_th_logic_iterate_0, pageContext)) {
                                            return;
                                        }
                                        out.write(_jsp_string47);
                                    }
                                }
                                // left puts the label after the sort control.
                                if (sortIconLocation.equalsIgnoreCase("left")) {
                                    out.write(_jsp_string38);
                                    //  bean:message
                                    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_HashMap_1.get("_jspx_th_bean_message_0");
                                    _jspx_th_bean_message_0.setPageContext(pageContext);
                                    _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                    _jspx_th_bean_message_0.setKey(cellItem.getTooltip());
                                    _jspx_th_bean_message_0.doStartTag();
                                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string35);
                                }
                                // Second spacer for unsortable columns, mirroring the one written
                                // before.
                                if (isSortable.equals("false")) {
                                    out.write(_jsp_string39);
                                    out.print(request.getContextPath());
                                    out.write(_jsp_string40);
                                }
                                out.write(_jsp_string51);
                                // Status columns get a refresh link to the parent page with the
                                // refresh.view message as ALT text.
                                if (columnField.equals("status") || columnField.equals("maintStatus")) {
                                    out.write(_jsp_string52);
                                    out.print(parent);
                                    out.write(_jsp_string53);
                                    out.print(request.getContextPath());
                                    out.write(_jsp_string54);
                                    if (_jspx_meth_bean_message_8(_jspx_th_HashMap_1, _jspx_th_logic_iterate_0, pageContext)) {
                                        return;
                                    }
                                    out.write(_jsp_string55);
                                }
                                // Only when the filter panel is visible does the column whose
                                // field equals wsmSearchFilter get a rule, the quick.search.label
                                // text, a colon and the escaped pattern. Example: filter name and
                                // pattern web* show that label and web* under the name header.
                                if (!wsmDisplayFilter.equals("none") && columnField.equals(wsmSearchFilter)) {
                                    out.write(_jsp_string56);
                                    if (_jspx_meth_bean_message_9(_jspx_th_HashMap_1, _jspx_th_logic_iterate_0, pageContext)) {
                                        return;
                                    }
                                    out.write(_jsp_string57);
                                    out.print(ResponseUtils.filter(wsmSearchPattern));
                                    out.write(_jsp_string51);
                                }
                                out.write(_jsp_string58);
                                // Counts header columns. After the loop it equals the number of
                                // items in collectionList_ext, which sizes the filter row.
                                itemIndex++;
                                out.write(_jsp_string59);
                                // doAfterBody advances the iteration; EVAL_BODY_AGAIN means
                                // another element was placed in cellItem, and anything else ends
                                // the loop.
                                int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                                cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                            // Pops the body writer only when one was pushed, that is when
                            // doStartTag did not return EVAL_BODY_INCLUDE.
                            if (i_iterate_0 != Tag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string60);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string61);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string1);
                        out.write(_jsp_string2);
                        //  tiles:useAttribute
                        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_HashMap_1.get("_jspx_th_tiles_useAttribute_0");
                        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                        _jspx_th_tiles_useAttribute_0.setParent(_jspx_th_html_form_0);
                        _jspx_th_tiles_useAttribute_0.setName("iterationName");
                        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                        _jspx_th_tiles_useAttribute_0.doStartTag();
                        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        String filterIterationName = (String) pageContext.findAttribute("iterationName");
                        out.write(_jsp_string1);
                        //  bean:define
                        _jspx_th_bean_define_3 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_3");
                        _jspx_th_bean_define_3.setPageContext(pageContext);
                        _jspx_th_bean_define_3.setParent(_jspx_th_html_form_0);
                        // setScope session restricts the bean lookup to session scope, so the
                        // filter values come from a session-scoped bean of that name. The
                        // typeFilter value is looked up without being kept in a local.
                        _jspx_th_bean_define_3.setId("typeFilter");
                        _jspx_th_bean_define_3.setName(filterIterationName);
                        _jspx_th_bean_define_3.setProperty("typeFilter");
                        _jspx_th_bean_define_3.setScope("session");
                        _jspx_th_bean_define_3.doStartTag();
                        if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        pageContext.findAttribute("typeFilter");
                        out.write(_jsp_string1);
                        //  bean:define
                        _jspx_th_bean_define_4 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_4");
                        _jspx_th_bean_define_4.setPageContext(pageContext);
                        _jspx_th_bean_define_4.setParent(_jspx_th_html_form_0);
                        _jspx_th_bean_define_4.setId("selectedNodeFilter");
                        _jspx_th_bean_define_4.setName(filterIterationName);
                        _jspx_th_bean_define_4.setProperty("selectedNodeFilter");
                        // Typed as String; printed escaped as the node field's VALUE.
                        _jspx_th_bean_define_4.setType("java.lang.String");
                        _jspx_th_bean_define_4.setScope("session");
                        _jspx_th_bean_define_4.doStartTag();
                        if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        String selectedNodeFilter = (String) pageContext.findAttribute("selectedNodeFilter");
                        out.write(_jsp_string1);
                        //  bean:define
                        _jspx_th_bean_define_4 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_4");
                        _jspx_th_bean_define_4.setPageContext(pageContext);
                        _jspx_th_bean_define_4.setParent(_jspx_th_html_form_0);
                        _jspx_th_bean_define_4.setId("selectedClusterFilter");
                        _jspx_th_bean_define_4.setName(filterIterationName);
                        _jspx_th_bean_define_4.setProperty("selectedClusterFilter");
                        // Printed escaped as the cluster field's VALUE.
                        _jspx_th_bean_define_4.setType("java.lang.String");
                        _jspx_th_bean_define_4.setScope("session");
                        _jspx_th_bean_define_4.doStartTag();
                        if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        String selectedClusterFilter = (String) pageContext.findAttribute("selectedClusterFilter");
                        out.write(_jsp_string1);
                        //  bean:define
                        _jspx_th_bean_define_4 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_4");
                        _jspx_th_bean_define_4.setPageContext(pageContext);
                        _jspx_th_bean_define_4.setParent(_jspx_th_html_form_0);
                        _jspx_th_bean_define_4.setId("selectedStatusFilter");
                        _jspx_th_bean_define_4.setName(filterIterationName);
                        _jspx_th_bean_define_4.setProperty("selectedStatusFilter");
                        // Read for the status filter. The status select itself takes its current
                        // value from the form's selectedStatusFilter property.
                        _jspx_th_bean_define_4.setType("java.lang.String");
                        _jspx_th_bean_define_4.setScope("session");
                        _jspx_th_bean_define_4.doStartTag();
                        if (_jspx_th_bean_define_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        String selectedStatusFilter = (String) pageContext.findAttribute("selectedStatusFilter");
                        out.write(_jsp_string1);
                        //  bean:define
                        _jspx_th_bean_define_2 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_2");
                        _jspx_th_bean_define_2.setPageContext(pageContext);
                        _jspx_th_bean_define_2.setParent(_jspx_th_html_form_0);
                        _jspx_th_bean_define_2.setId("serverTypesList");
                        _jspx_th_bean_define_2.setName(filterIterationName);
                        _jspx_th_bean_define_2.setProperty("serverTypesList");
                        _jspx_th_bean_define_2.setType("java.util.List");
                        _jspx_th_bean_define_2.setToScope("request");
                        _jspx_th_bean_define_2.doStartTag();
                        if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        List serverTypesList = (List) pageContext.findAttribute("serverTypesList");
                        out.write(_jsp_string61);

                        MessageResources filterResources = (MessageResources) application.getAttribute("org.apache.struts.action.MESSAGE");
                        // The TBODY's display style decides whether the panel starts open;
                        // showHideFilter in the button bar toggles it in the browser.
                        out.write(_jsp_string62);
                        out.print(wsmDisplayFilter);
                        out.write(_jsp_string63);
                        // Example: three header columns give COLSPAN=4. The extra column is
                        // counted even when checkboxes are hidden.
                        out.print(itemIndex + 1);
                        out.write(_jsp_string64);
                        if (_jspx_meth_bean_message_10(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string65);
                        if (_jspx_meth_bean_message_11(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string66);
                        if (_jspx_meth_bean_message_12(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string67);
                        //  html:select
                        _jspx_th_html_select_0 = (SelectTag) _jspx_th_HashMap_1.get("_jspx_th_html_select_0");
                        _jspx_th_html_select_0.setPageContext(pageContext);
                        _jspx_th_html_select_0.setParent(_jspx_th_html_form_0);
                        _jspx_th_html_select_0.setMultiple("true");
                        _jspx_th_html_select_0.setProperty("typeFilter");
                        _jspx_th_html_select_0.setSize("5");
                        int i_select_0 = _jspx_th_html_select_0.doStartTag();
                        if (i_select_0 != Tag.SKIP_BODY) {
                            if (i_select_0 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                                _jspx_th_html_select_0.doInitBody();
                            }
                            do {
                                out.write(_jsp_string68);
                                //  logic:iterate
                                _jspx_th_logic_iterate_1 = (IterateTag) _jspx_th_HashMap_1.get("_jspx_th_logic_iterate_1");
                                _jspx_th_logic_iterate_1.setPageContext(pageContext);
                                _jspx_th_logic_iterate_1.setParent(_jspx_th_html_select_0);
                                // The element id reuses the name typeFilter, so inside this loop
                                // findAttribute of typeFilter yields the current list entry, not
                                // the value defined from the bean above.
                                _jspx_th_logic_iterate_1.setId("typeFilter");
                                _jspx_th_logic_iterate_1.setName(filterIterationName);
                                _jspx_th_logic_iterate_1.setProperty("serverTypesList");
                                int i_iterate_2 = _jspx_th_logic_iterate_1.doStartTag();
                                if (i_iterate_2 != Tag.SKIP_BODY) {
                                    if (i_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        _jspx_th_logic_iterate_1.setBodyContent((BodyContent) out);
                                        _jspx_th_logic_iterate_1.doInitBody();
                                    }
                                    Object typeFilter = pageContext.findAttribute("typeFilter");
                                    do {
                                        out.write(_jsp_string69);
                                        // Entries are cast to String and trimmed, so a value made
                                        // only of spaces is treated as empty.
                                        String middlewareServerFilterValues = ((String) typeFilter).trim();
                                        if (!middlewareServerFilterValues.equals("")) {
                                            out.write(_jsp_string70);
                                            out.print(ResponseUtils.filter(middlewareServerFilterValues));
                                            out.write(_jsp_string71);
                                            out.print(ResponseUtils.filter(middlewareServerFilterValues));
                                            out.write(_jsp_string72);
                                            //  html:option
                                            _jspx_th_html_option_0 = (OptionTag) _jspx_th_HashMap_1.get("_jspx_th_html_option_0");
                                            _jspx_th_html_option_0.setPageContext(pageContext);
                                            _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_1);
                                            _jspx_th_html_option_0.setValue(middlewareServerFilterValues);
                                            int i_option_2 = _jspx_th_html_option_0.doStartTag();
                                            if (i_option_2 != Tag.SKIP_BODY) {
                                                if (i_option_2 != Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                                                    _jspx_th_html_option_0.doInitBody();
                                                }
                                                do {
                                                    out.print(ResponseUtils.filter(middlewareServerFilterValues));
                                                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                if (i_option_2 != Tag.EVAL_BODY_INCLUDE)
                                                    out = pageContext.popBody();
                                            }
                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string73);
                                        } else {
                                            // Blank entry: the label shows none.text and the
                                            // option's value stays the empty string.
                                            out.write(_jsp_string74);
                                            out.print(ResponseUtils.filter(middlewareServerFilterValues));
                                            out.write(_jsp_string71);
                                            if (_jspx_meth_bean_message_13(_jspx_th_HashMap_1, _jspx_th_logic_iterate_1, pageContext)) {
                                                return;
                                            }
                                            out.write(_jsp_string75);
                                            //  html:option
                                            _jspx_th_html_option_0 = (OptionTag) _jspx_th_HashMap_1.get("_jspx_th_html_option_0");
                                            _jspx_th_html_option_0.setPageContext(pageContext);
                                            _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_1);
                                            _jspx_th_html_option_0.setValue(middlewareServerFilterValues);
                                            int i_option_2_bd = _jspx_th_html_option_0.doStartTag();
                                            if (i_option_2_bd != Tag.SKIP_BODY) {
                                                if (i_option_2_bd != Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                                                    _jspx_th_html_option_0.doInitBody();
                                                }
                                                do {
                                                    if (_jspx_meth_bean_message_14(_jspx_th_HashMap_1, _jspx_th_html_option_0, pageContext)) {
                                                        return;
                                                    }
                                                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                if (i_option_2_bd != Tag.EVAL_BODY_INCLUDE)
                                                    out = pageContext.popBody();
                                            }
                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string73);
                                        }
                                        out.write(_jsp_string76);
                                        // The typeFilter local is refreshed after doAfterBody,
                                        // because the iterate tag moves the next list entry into
                                        // that attribute.
                                        int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                                        typeFilter = pageContext.findAttribute("typeFilter");
                                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                    } while (true);
                                    if (i_iterate_2 != Tag.EVAL_BODY_INCLUDE)
                                        out = pageContext.popBody();
                                }
                                if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string77);
                            } while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            if (i_select_0 != Tag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string78);
                        if (_jspx_meth_bean_message_15(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string79);
                        if (_jspx_meth_bean_message_16(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        // The search input shows the current pattern, escaped. When a saved entry
                        // matched, this is the translated text rather than the raw key.
                        out.write(_jsp_string80);
                        out.print(ResponseUtils.filter(wsmSearchPattern));
                        out.write(_jsp_string81);
                        if (_jspx_meth_bean_message_17(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string79);
                        if (_jspx_meth_bean_message_18(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string82);
                        out.print(ResponseUtils.filter(selectedNodeFilter));
                        out.write(_jsp_string83);
                        if (_jspx_meth_bean_message_19(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string79);
                        if (_jspx_meth_bean_message_20(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string84);
                        out.print(ResponseUtils.filter(selectedClusterFilter));
                        out.write(_jsp_string85);
                        if (_jspx_meth_bean_message_21(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string79);
                        if (_jspx_meth_bean_message_22(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string86);
                        //  html:select
                        _jspx_th_html_select_1 = (SelectTag) _jspx_th_HashMap_1.get("_jspx_th_html_select_1");
                        _jspx_th_html_select_1.setPageContext(pageContext);
                        _jspx_th_html_select_1.setParent(_jspx_th_html_form_0);
                        _jspx_th_html_select_1.setProperty("selectedStatusFilter");
                        _jspx_th_html_select_1.setSize("1");
                        int i_select_1 = _jspx_th_html_select_1.doStartTag();
                        if (i_select_1 != Tag.SKIP_BODY) {
                            if (i_select_1 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_html_select_1.setBodyContent((BodyContent) out);
                                _jspx_th_html_select_1.doInitBody();
                            }
                            do {
                                out.write(_jsp_string68);
                                //  logic:iterate
                                _jspx_th_logic_iterate_1 = (IterateTag) _jspx_th_HashMap_1.get("_jspx_th_logic_iterate_1");
                                _jspx_th_logic_iterate_1.setPageContext(pageContext);
                                _jspx_th_logic_iterate_1.setParent(_jspx_th_html_select_1);
                                _jspx_th_logic_iterate_1.setId("statusType");
                                _jspx_th_logic_iterate_1.setName(filterIterationName);
                                _jspx_th_logic_iterate_1.setProperty("statusTypes");
                                int i_iterate_3 = _jspx_th_logic_iterate_1.doStartTag();
                                if (i_iterate_3 != Tag.SKIP_BODY) {
                                    if (i_iterate_3 != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        _jspx_th_logic_iterate_1.setBodyContent((BodyContent) out);
                                        _jspx_th_logic_iterate_1.doInitBody();
                                    }
                                    Object statusType = pageContext.findAttribute("statusType");
                                    do {
                                        out.write(_jsp_string69);
                                        String statusTypeTemp = ((String) statusType).trim();
                                        if (!statusTypeTemp.equals("")) {
                                            out.write(_jsp_string87);
                                            out.print(ResponseUtils.filter(statusTypeTemp));
                                            out.write(_jsp_string71);
                                            //  bean:message
                                            _jspx_th_bean_message_0 = (MessageTag) _jspx_th_HashMap_1.get("_jspx_th_bean_message_0");
                                            _jspx_th_bean_message_0.setPageContext(pageContext);
                                            _jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_1);
                                            // The status value itself is the message key, so each
                                            // status needs an entry in the message resources.
                                            _jspx_th_bean_message_0.setKey(statusTypeTemp);
                                            _jspx_th_bean_message_0.doStartTag();
                                            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string72);
                                            //  html:option
                                            _jspx_th_html_option_0 = (OptionTag) _jspx_th_HashMap_1.get("_jspx_th_html_option_0");
                                            _jspx_th_html_option_0.setPageContext(pageContext);
                                            _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_1);
                                            _jspx_th_html_option_0.setValue(statusTypeTemp);
                                            int i_option_4 = _jspx_th_html_option_0.doStartTag();
                                            if (i_option_4 != Tag.SKIP_BODY) {
                                                if (i_option_4 != Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                                                    _jspx_th_html_option_0.doInitBody();
                                                }
                                                do {
                                                    //  bean:message
                                                    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_HashMap_1.get("_jspx_th_bean_message_0");
                                                    _jspx_th_bean_message_0.setPageContext(pageContext);
                                                    _jspx_th_bean_message_0.setParent(_jspx_th_html_option_0);
                                                    _jspx_th_bean_message_0.setKey(statusTypeTemp);
                                                    _jspx_th_bean_message_0.doStartTag();
                                                    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                if (i_option_4 != Tag.EVAL_BODY_INCLUDE)
                                                    out = pageContext.popBody();
                                            }
                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string73);
                                        } else {
                                            out.write(_jsp_string88);
                                            out.print(ResponseUtils.filter(statusTypeTemp));
                                            out.write(_jsp_string71);
                                            if (_jspx_meth_bean_message_23(_jspx_th_HashMap_1, _jspx_th_logic_iterate_1, pageContext)) {
                                                return;
                                            }
                                            out.write(_jsp_string75);
                                            //  html:option
                                            _jspx_th_html_option_0 = (OptionTag) _jspx_th_HashMap_1.get("_jspx_th_html_option_0");
                                            _jspx_th_html_option_0.setPageContext(pageContext);
                                            _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_1);
                                            _jspx_th_html_option_0.setValue(statusTypeTemp);
                                            int i_option_5 = _jspx_th_html_option_0.doStartTag();
                                            if (i_option_5 != Tag.SKIP_BODY) {
                                                if (i_option_5 != Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                                                    _jspx_th_html_option_0.doInitBody();
                                                }
                                                do {
                                                    if (_jspx_meth_bean_message_24(_jspx_th_HashMap_1, _jspx_th_html_option_0, pageContext)) {
                                                        return;
                                                    }
                                                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                if (i_option_5 != Tag.EVAL_BODY_INCLUDE)
                                                    out = pageContext.popBody();
                                            }
                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string73);
                                        }
                                        out.write(_jsp_string76);
                                        int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                                        statusType = pageContext.findAttribute("statusType");
                                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                    } while (true);
                                    if (i_iterate_3 != Tag.EVAL_BODY_INCLUDE)
                                        out = pageContext.popBody();
                                }
                                if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string77);
                            } while (_jspx_th_html_select_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            if (i_select_1 != Tag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string89);
                        // The submit button's VALUE is the wsc.collection.filter.go message.
                        if (_jspx_meth_bean_message_25(_jspx_th_HashMap_1, _jspx_th_html_form_0, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string90);
                        out.write(_jsp_string91);

                        // From here itemIndex counts rows. The checkbox label shows itemIndex + 1,
                        // and the empty-table check after the form tests it for 0.
                        itemIndex = 0;

                        out.write(_jsp_string92);
                        //  logic:iterate
                        _jspx_th_logic_iterate_1 = (IterateTag) _jspx_th_HashMap_1.get("_jspx_th_logic_iterate_1");
                        _jspx_th_logic_iterate_1.setPageContext(pageContext);
                        _jspx_th_logic_iterate_1.setParent(_jspx_th_html_form_0);
                        _jspx_th_logic_iterate_1.setId("listcheckbox");
                        _jspx_th_logic_iterate_1.setName(filterIterationName);
                        _jspx_th_logic_iterate_1.setProperty(iterationProperty);
                        int i_iterate_4 = _jspx_th_logic_iterate_1.doStartTag();
                        if (i_iterate_4 != Tag.SKIP_BODY) {
                            if (i_iterate_4 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_logic_iterate_1.setBodyContent((BodyContent) out);
                                _jspx_th_logic_iterate_1.doInitBody();
                            }
                            Object listcheckbox = pageContext.findAttribute("listcheckbox");
                            do {
                                out.write(_jsp_string51);
                                //  bean:define
                                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                                _jspx_th_bean_define_0.setPageContext(pageContext);
                                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                                _jspx_th_bean_define_0.setId("resourceUri");
                                _jspx_th_bean_define_0.setName("listcheckbox");
                                _jspx_th_bean_define_0.setProperty("resourceUri");
                                _jspx_th_bean_define_0.setType("java.lang.String");
                                _jspx_th_bean_define_0.doStartTag();
                                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                String resourceUri = (String) pageContext.findAttribute("resourceUri");
                                out.write(_jsp_string35);
                                //  bean:define
                                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                                _jspx_th_bean_define_0.setPageContext(pageContext);
                                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                                // Stored under the name contextId, so page-scope reads of that
                                // name now see this row. The local resourceContextId keeps the
                                // value for the checkbox and the link parameters.
                                _jspx_th_bean_define_0.setId("contextId");
                                _jspx_th_bean_define_0.setName("listcheckbox");
                                _jspx_th_bean_define_0.setProperty("contextId");
                                _jspx_th_bean_define_0.setType("java.lang.String");
                                _jspx_th_bean_define_0.doStartTag();
                                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                String resourceContextId = (String) pageContext.findAttribute("contextId");
                                out.write(_jsp_string51);
                                //  bean:define
                                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                                _jspx_th_bean_define_0.setPageContext(pageContext);
                                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                                _jspx_th_bean_define_0.setId("refId");
                                _jspx_th_bean_define_0.setName("listcheckbox");
                                _jspx_th_bean_define_0.setProperty("refId");
                                _jspx_th_bean_define_0.setType("java.lang.String");
                                _jspx_th_bean_define_0.doStartTag();
                                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                String refId = (String) pageContext.findAttribute("refId");
                                out.write(_jsp_string51);
                                //  bean:define
                                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                                _jspx_th_bean_define_0.setPageContext(pageContext);
                                _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_1);
                                // The row's type property, kept as rowServerType; the status
                                // column uses it to choose the type parameter of the status URLs.
                                _jspx_th_bean_define_0.setId("serverType");
                                _jspx_th_bean_define_0.setName("listcheckbox");
                                _jspx_th_bean_define_0.setProperty("type");
                                _jspx_th_bean_define_0.setType("java.lang.String");
                                _jspx_th_bean_define_0.doStartTag();
                                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                String rowServerType = (String) pageContext.findAttribute("serverType");
                                out.write(_jsp_string93);
                                // checkBoxValue is the row context id unless useRefId was present,
                                // in which case the row refId is used. Example: with useRefId set,
                                // a row whose refId is r7 submits r7 in selectedObjectIds.
                                if (showCheckBoxes.equals("true")) {
                                    String checkBoxValue = resourceContextId;
                                    if (useRefId != null)
                                        checkBoxValue = refId;
                                    out.write(_jsp_string94);
                                    if (_jspx_meth_bean_message_26(_jspx_th_HashMap_1, _jspx_th_logic_iterate_1, pageContext)) {
                                        return;
                                    }
                                    out.write(_jsp_string95);
                                    // The label title is select.row.text followed by the one-based
                                    // row number; the third row gets 3.
                                    out.print(itemIndex + 1);
                                    out.write(_jsp_string96);
                                    //  html:multibox
                                    _jspx_th_html_multibox_0 = (MultiboxTag) _jspx_th_HashMap_1.get("_jspx_th_html_multibox_0");
                                    _jspx_th_html_multibox_0.setPageContext(pageContext);
                                    _jspx_th_html_multibox_0.setParent(_jspx_th_logic_iterate_1);
                                    _jspx_th_html_multibox_0.setName("listcheckbox");
                                    _jspx_th_html_multibox_0.setProperty("selectedObjectIds");
                                    _jspx_th_html_multibox_0.setValue(checkBoxValue);
                                    _jspx_th_html_multibox_0.setOnclick("checkChecks(this)");
                                    _jspx_th_html_multibox_0.setOnkeypress("checkChecks(this)");
                                    _jspx_th_html_multibox_0.doStartTag();
                                    if (_jspx_th_html_multibox_0.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string97);
                                }
                                out.write(_jsp_string98);
                                //  logic:iterate
                                _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_HashMap_1.get("_jspx_th_logic_iterate_0");
                                _jspx_th_logic_iterate_0.setPageContext(pageContext);
                                _jspx_th_logic_iterate_0.setParent(_jspx_th_logic_iterate_1);
                                _jspx_th_logic_iterate_0.setId("cellItem");
                                _jspx_th_logic_iterate_0.setName("collectionList_ext");
                                _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.CollectionItem");
                                int i_iterate_5 = _jspx_th_logic_iterate_0.doStartTag();
                                if (i_iterate_5 != Tag.SKIP_BODY) {
                                    if (i_iterate_5 != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
                                        _jspx_th_logic_iterate_0.doInitBody();
                                    }
                                    CollectionItem cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                                    do {
                                        out.write(_jsp_string35);
                                        String columnField = cellItem.getColumnField();
                                        out.write(_jsp_string99);
                                        // A non-null, non-empty icon is written as an image under
                                        // the context path. An icon images/x.gif gives
                                        // <context>/images/x.gif.
                                        if (cellItem.getIcon() != null && cellItem.getIcon().length() > 0) {
                                            out.write(_jsp_string100);
                                            out.print(request.getContextPath());
                                            out.write(_jsp_string101);
                                            out.print(cellItem.getIcon());
                                            out.write(_jsp_string102);
                                        }
                                        // A column with a non-empty link becomes an anchor. The
                                        // base link gets contextId, resourceUri, perspective and
                                        // refId appended with ampersands, each URL-encoded with
                                        // pageEncoding. For example, base a.do?x=1 with contextId
                                        // cells/c1 gives a.do?x=1&contextId=cells%2Fc1 and so on.
                                        // The whole link is then HTML-escaped.
                                        if (cellItem.getLink().length() > 0) {
                                            String link = cellItem.getLink();
                                            link += "&contextId=" + URLEncoder.encode(resourceContextId, pageEncoding);
                                            link += "&resourceUri="
                                                    + URLEncoder.encode(resourceUri, pageEncoding);
                                            link += "&perspective="
                                                    + URLEncoder.encode(perspective, pageEncoding);
                                            link += "&refId="
                                                    + URLEncoder.encode(refId, pageEncoding);
                                            out.write(_jsp_string41);
                                            out.print(ResponseUtils.filter(link));
                                            out.write(_jsp_string79);
                                            //  bean:write
                                            _jspx_th_bean_write_0 = (WriteTag) _jspx_th_HashMap_1.get("_jspx_th_bean_write_0");
                                            _jspx_th_bean_write_0.setPageContext(pageContext);
                                            _jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_write_0.setName("listcheckbox");
                                            _jspx_th_bean_write_0.setProperty(columnField);
                                            _jspx_th_bean_write_0.doStartTag();
                                            if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string103);
                                        } else if (columnField.equalsIgnoreCase("status")) {
                                            String defaultStatusServlet = "/ibm/console/middlewareserverstatus";
                                            if (cellItem.getStatusServlet() != null)
                                                defaultStatusServlet = cellItem.getStatusServlet();

                                            String statusUrl = "";
                                            String statusTextUrl = "";

                                            out.write(_jsp_string104);
                                            //  bean:define
                                            _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                                            _jspx_th_bean_define_1.setPageContext(pageContext);
                                            _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_1.setId("node");
                                            _jspx_th_bean_define_1.setName("listcheckbox");
                                            _jspx_th_bean_define_1.setProperty("node");
                                            _jspx_th_bean_define_1.doStartTag();
                                            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            Object node = pageContext.findAttribute("node");
                                            out.write(_jsp_string105);
                                            //  bean:define
                                            _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                                            _jspx_th_bean_define_1.setPageContext(pageContext);
                                            _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_1.setId("name");
                                            _jspx_th_bean_define_1.setName("listcheckbox");
                                            _jspx_th_bean_define_1.setProperty("name");
                                            _jspx_th_bean_define_1.doStartTag();
                                            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            Object name = pageContext.findAttribute("name");
                                            out.write(_jsp_string38);
                                            //  bean:define
                                            _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                                            _jspx_th_bean_define_1.setPageContext(pageContext);
                                            _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_1.setId("type");
                                            _jspx_th_bean_define_1.setName("listcheckbox");
                                            _jspx_th_bean_define_1.setProperty("type");
                                            _jspx_th_bean_define_1.doStartTag();
                                            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            Object type = pageContext.findAttribute("type");
                                            out.write(_jsp_string106);

                                            // The branch decides the type parameter: genericserver
                                            // for that row type, the encoded row type for types
                                            // isForeignServer accepts, webserver when the type
                                            // property is WEB_SERVER, and server otherwise.
                                            // Branches are tried in this order, and a null row
                                            // type always falls through to server.
                                            if (rowServerType != null
                                                    && rowServerType.equals("genericserver")) {
                                                // Example: node n1 and name s1 give
                                                // <servlet>?text=true&type=genericserver&node=n1&name=s1
                                                // as the text URL. The image URL is the same without
                                                // text=true.
                                                statusTextUrl =
                                                        defaultStatusServlet + "?" + "text=true&type=genericserver&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                statusUrl =
                                                        defaultStatusServlet + "?" + "type=genericserver&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                // The escaped text URL is the anchor href and the
                                                // getObjectStatus argument, and the escaped image
                                                // URL is the image source. accessibilityNeeded fills
                                                // ALT and TITLE.
                                                out.write(_jsp_string107);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string108);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string109);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string110);
                                                out.print(ResponseUtils.filter(statusUrl));
                                                out.write(_jsp_string111);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string112);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string113);
                                            } else if (rowServerType != null
                                                    && MiddlewareServerAdminUtils.isForeignServer(rowServerType)) {
                                                // The row type is URL-encoded as well, since it
                                                // comes straight from the row data.
                                                statusTextUrl =
                                                        defaultStatusServlet + "?" + "text=true&type=" + URLEncoder.encode(rowServerType, pageEncoding) + "&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                statusUrl =
                                                        defaultStatusServlet + "?" + "type=" + URLEncoder.encode(rowServerType, pageEncoding) + "&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                out.write(_jsp_string107);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string108);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string109);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string110);
                                                out.print(ResponseUtils.filter(statusUrl));
                                                out.write(_jsp_string111);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string112);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string114);
                                            } else if (rowServerType != null
                                                    && type.equals("WEB_SERVER")) {
                                                statusTextUrl =
                                                        defaultStatusServlet + "?" + "text=true&type=webserver&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                statusUrl =
                                                        defaultStatusServlet + "?" + "type=webserver&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                out.write(_jsp_string115);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string108);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string109);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string110);
                                                out.print(ResponseUtils.filter(statusUrl));
                                                out.write(_jsp_string111);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string112);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string116);
                                            } else {
                                                // Every other row, including one with a null type,
                                                // uses type=server with the same node and name
                                                // parameters.
                                                statusTextUrl =
                                                        defaultStatusServlet + "?" + "text=true&type=server&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                statusUrl =
                                                        defaultStatusServlet + "?" + "type=server&node="
                                                        + URLEncoder.encode((String) node, pageEncoding)
                                                        + "&name=" + URLEncoder.encode((String) name, pageEncoding);
                                                out.write(_jsp_string115);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string108);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string109);
                                                out.print(ResponseUtils.filter(statusTextUrl));
                                                out.write(_jsp_string110);
                                                out.print(ResponseUtils.filter(statusUrl));
                                                out.write(_jsp_string111);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string112);
                                                out.print(accessibilityNeeded);
                                                out.write(_jsp_string116);
                                            }
                                            out.write(_jsp_string117);
                                        } else if (columnField.equalsIgnoreCase("maintStatus")) {
                                            String defaultStatusServlet = "/ibm/console/serverMaintstatus";
                                            if (cellItem.getStatusServlet() != null)
                                                defaultStatusServlet = cellItem.getStatusServlet();
                                            out.write(_jsp_string104);
                                            //  bean:define
                                            _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                                            _jspx_th_bean_define_1.setPageContext(pageContext);
                                            _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_1.setId("node1");
                                            _jspx_th_bean_define_1.setName("listcheckbox");
                                            _jspx_th_bean_define_1.setProperty("node");
                                            _jspx_th_bean_define_1.doStartTag();
                                            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            Object node1 = pageContext.findAttribute("node1");
                                            out.write(_jsp_string104);
                                            //  bean:define
                                            _jspx_th_bean_define_1 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_1");
                                            _jspx_th_bean_define_1.setPageContext(pageContext);
                                            _jspx_th_bean_define_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_1.setId("name1");
                                            _jspx_th_bean_define_1.setName("listcheckbox");
                                            _jspx_th_bean_define_1.setProperty("name");
                                            _jspx_th_bean_define_1.doStartTag();
                                            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            Object name1 = pageContext.findAttribute("name1");
                                            out.write(_jsp_string51);

                                            String statusTextUrl =
                                                    defaultStatusServlet + "?" + "text=true&node="
                                                    + URLEncoder.encode((String) node1, pageEncoding)
                                                    + "&server=" + URLEncoder.encode((String) name1, pageEncoding);
                                            String statusUrl =
                                                    defaultStatusServlet + "?" + "node="
                                                    + URLEncoder.encode((String) node1, pageEncoding)
                                                    + "&server=" + URLEncoder.encode((String) name1, pageEncoding);
                                            out.write(_jsp_string118);
                                            out.print(ResponseUtils.filter(statusTextUrl));
                                            out.write(_jsp_string119);
                                            out.print(ResponseUtils.filter(statusTextUrl));
                                            out.write(_jsp_string109);
                                            out.print(ResponseUtils.filter(statusTextUrl));
                                            out.write(_jsp_string110);
                                            out.print(ResponseUtils.filter(statusUrl));
                                            out.write(_jsp_string111);
                                            out.print(accessibilityNeeded);
                                            out.write(_jsp_string112);
                                            out.print(accessibilityNeeded);
                                            out.write(_jsp_string120);
                                        } else if (columnField.equalsIgnoreCase("action")) {
                                            out.write(_jsp_string121);
                                            //  bean:define
                                            _jspx_th_bean_define_0 = (DefineTag) _jspx_th_HashMap_1.get("_jspx_th_bean_define_0");
                                            _jspx_th_bean_define_0.setPageContext(pageContext);
                                            _jspx_th_bean_define_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_define_0.setId("actionMap");
                                            _jspx_th_bean_define_0.setName("listcheckbox");
                                            _jspx_th_bean_define_0.setProperty("actionMap");
                                            _jspx_th_bean_define_0.setType("java.util.SortedMap");
                                            _jspx_th_bean_define_0.doStartTag();
                                            if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            SortedMap actionMap = (SortedMap) pageContext.findAttribute("actionMap");
                                            out.write(_jsp_string122);
                                            if (actionMap.size() > 0) {
                                                Iterator labels = actionMap.keySet().iterator();
                                                out.write(_jsp_string123);
                                                out.print(ResponseUtils.filter(refId));
                                                out.write(_jsp_string124);
                                                while (labels.hasNext()) {
                                                    String value = (String) labels.next();
                                                    // Null or empty keys are skipped, so they never
                                                    // produce an option with a blank value.
                                                    if (value != null && value.length() > 0) {
                                                        String lab = (String) actionMap.get(value);
                                                        out.write(_jsp_string125);
                                                        out.print(ResponseUtils.filter(value));
                                                        out.write(_jsp_string126);
                                                        out.print(ResponseUtils.filter(lab));
                                                        out.write(_jsp_string127);
                                                    }  //if (value != null
                                                }  //while
                                            } else {
                                                out.write(_jsp_string123);
                                                out.print(ResponseUtils.filter(refId));
                                                out.write(_jsp_string128);
                                            }  //if actionMap.size()
                                            out.write(_jsp_string129);
                                        } else {
                                            out.write(_jsp_string130);
                                            //  bean:write
                                            _jspx_th_bean_write_1 = (WriteTag) _jspx_th_HashMap_1.get("_jspx_th_bean_write_1");
                                            _jspx_th_bean_write_1.setPageContext(pageContext);
                                            _jspx_th_bean_write_1.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_write_1.setName("listcheckbox");
                                            _jspx_th_bean_write_1.setProperty(columnField);
                                            _jspx_th_bean_write_1.setFilter(false);
                                            _jspx_th_bean_write_1.doStartTag();
                                            if (_jspx_th_bean_write_1.doEndTag() == Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string131);
                                        }
                                        out.write(_jsp_string132);
                                        // The cell loop ends when doAfterBody stops returning
                                        // EVAL_BODY_AGAIN. cellItem is reread first, because the
                                        // tag has moved the next column into page scope.
                                        int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                                        cellItem = (CollectionItem) pageContext.findAttribute("cellItem");
                                        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                            break;
                                    } while (true);
                                    if (i_iterate_5 != Tag.EVAL_BODY_INCLUDE)
                                        out = pageContext.popBody();
                                }
                                if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string133);
                                // Counts rows; a non-zero count after the loop suppresses the
                                // empty-table message.
                                itemIndex++;
                                out.write(_jsp_string35);
                                int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                                listcheckbox = pageContext.findAttribute("listcheckbox");
                                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                            } while (true);
                            if (i_iterate_4 != Tag.EVAL_BODY_INCLUDE)
                                out = pageContext.popBody();
                        }
                        if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        // The hidden field sends formAction back with the form as
                        // collectionFormAction.
                        out.write(_jsp_string134);
                        out.print(formAction);
                        out.write(_jsp_string135);
                    } while (_jspx_th_html_form_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string61);
            } catch (Exception e) {
                // If a tag fails while a body writer is pushed, out is popped back down to the
                // page writer before rethrowing. The outer handler then clears and reports through
                // the writer the page context expects.
                while (out != _jspx_out) {
                    out = pageContext.popBody();
                }
                throw e;
            }
            out.write(_jsp_string61);

            // Looks up the Persistence.none message for the request locale.
            MessageResources persistResources = (MessageResources) (pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE"));
            String noPersistence = persistResources.getMessage(request.getLocale(), "Persistence.none");

            // itemIndex is 0 when the row list was empty or the form body never ran. In that case
            // a one-cell table with the Persistence.none text is printed, inserted as is without
            // escaping.
            if (itemIndex == 0) {
                out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'>");
                out.println("<tr class='table-row'><td>" + noPersistence + "</td></tr></table>");
            }
            out.write(_jsp_string2);
        } catch (Throwable t) {
            // Any failure other than a skip-page signal discards buffered output and passes the
            // throwable to handlePageException, which handles it with the /error.jsp page given
            // above. A WsSkipPageException gets printStackTraceIfTraceEnabled called. Any other
            // SkipPageException ends the page silently.
            if (!(t instanceof SkipPageException)) {
                out = _jspx_out;
                // A buffer size of 0 means unbuffered output, which has no buffer to clear.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Releases the page context when the factory was obtained, then hands every tag
            // handler back. Both run whether the page finished, returned early on SKIP_PAGE or
            // failed.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_th_HashMap_1);
        }
    }
  /**
   * Builds the per-request handler map. For each tag used on the page, getTagHandler is called
   * with a pool key and the handler class name. The result is stored under the local name
   * _jspService looks up. The pool keys here must match those in cleanupTaglibLookup one for one,
   * so that each handler goes back under the key it came from.
   */
  private HashMap initTaglibLookup(final HttpServletRequest request) {
    final HashMap map = new HashMap();
    map.put("_jspx_th_tiles_useAttribute_0",
    (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_tiles_useAttribute_1",
    (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_tiles_useAttribute_2",
    (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1203140070", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_bean_define_0",
    (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_define_1",
    (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_define_2",
    (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_tiles_insert_0",
    (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", "org.apache.struts.taglib.tiles.InsertTag"));
    map.put("_jspx_th_tiles_put_0",
    (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    // The _1 put handler is fetched here but used only inside _jspx_meth_tiles_put_0, which takes
    // it from this map.
    map.put("_jspx_th_tiles_put_1",
    (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
    map.put("_jspx_th_html_form_0",
    (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", "org.apache.struts.taglib.html.FormTag"));
    map.put("_jspx_th_tiles_insert_1",
    (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
    // A single MessageTag handler serves every bean:message on the page, both inline and in the
    // helpers, so each use sets its key and parent again.
    map.put("_jspx_th_bean_message_0",
    (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    // Two iterate handlers exist so the row loop and the cell loop nested in it can run at the
    // same time without sharing state.
    map.put("_jspx_th_logic_iterate_0",
    (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    map.put("_jspx_th_bean_define_3",
    (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_765761217", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_define_4",
    (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-24002056", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_html_select_0",
    (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1792638022", "org.apache.struts.taglib.html.SelectTag"));
    map.put("_jspx_th_logic_iterate_1",
    (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    map.put("_jspx_th_html_option_0",
    (OptionTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    map.put("_jspx_th_html_select_1",
    (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1326330991", "org.apache.struts.taglib.html.SelectTag"));
    map.put("_jspx_th_html_multibox_0",
    (MultiboxTag)getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-1235754851", "org.apache.struts.taglib.html.MultiboxTag"));
    map.put("_jspx_th_bean_write_0",
    (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    map.put("_jspx_th_bean_write_1",
    (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_-1933634721", "org.apache.struts.taglib.bean.WriteTag"));
    return map;
  }
  /**
   * Hands every handler in the map back through putTagHandler under the key it was obtained with.
   * It runs from the finally block of _jspService, so handlers go back even when the page failed
   * or was skipped.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1203140070", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_2"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)map.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)map.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-618533357", (DefineTag)map.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1335855670", (InsertTag)map.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)map.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", (PutTag)map.get("_jspx_th_tiles_put_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", (FormTag)map.get("_jspx_th_html_form_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", (InsertTag)map.get("_jspx_th_tiles_insert_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)map.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)map.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_765761217", (DefineTag)map.get("_jspx_th_bean_define_3"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-24002056", (DefineTag)map.get("_jspx_th_bean_define_4"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1792638022", (SelectTag)map.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)map.get("_jspx_th_logic_iterate_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag)map.get("_jspx_th_html_option_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1326330991", (SelectTag)map.get("_jspx_th_html_select_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-1235754851", (MultiboxTag)map.get("_jspx_th_html_multibox_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)map.get("_jspx_th_bean_write_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_-1933634721", (WriteTag)map.get("_jspx_th_bean_write_1"));
  }
  /**
   * Puts the preferences attribute into the enclosing insert tag, taking its value from the
   * session-scope bean named preferences, which is the list filled in _jspService. tag must be a
   * Tag, since it is cast to set the parent. Returns true when doEndTag asks to skip the page, and
   * the caller then returns.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // tiles:put
    PutTag _jspx_th_tiles_put_1 = (PutTag) map.get("_jspx_th_tiles_put_1");
    _jspx_th_tiles_put_1.setPageContext(pageContext);
    _jspx_th_tiles_put_1.setParent((Tag) tag);
    _jspx_th_tiles_put_1.setName("preferences");
    _jspx_th_tiles_put_1.setBeanName("preferences");
    _jspx_th_tiles_put_1.setBeanScope("session");
    _jspx_th_tiles_put_1.doStartTag();
    if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the select.all.items message as the ALT text of the select-all image. Like every
   * message helper below, it takes the shared MessageTag from the map and returns true only when
   * doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_bean_message_0(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("select.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the deselect.all.items message as the ALT text of the deselect-all image; called only
   * when checkboxes are shown.
   */
  private boolean _jspx_meth_bean_message_1(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("deselect.all.items");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the show.filter message as the ALT text of the filter toggle image, which appears
   * whether or not checkboxes are shown.
   */
  private boolean _jspx_meth_bean_message_2(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("show.filter");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the clear.filter.value message as the ALT text of the clear-filter image.
   */
  private boolean _jspx_meth_bean_message_3(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("clear.filter.value");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the select.text message inside the checkbox column's header cell.
   */
  private boolean _jspx_meth_bean_message_4(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("select.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the sorted.ascending message as the ALT text of the icon on the current sort column
   * when order is ASC.
   */
  private boolean _jspx_meth_bean_message_5(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("sorted.ascending");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the sorted.descending message as the ALT text of that icon when order is DSC.
   */
  private boolean _jspx_meth_bean_message_6(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("sorted.descending");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the not.sorted message as the ALT text of the Sort_none icon on sortable columns other
   * than the sort column.
   */
  private boolean _jspx_meth_bean_message_7(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("not.sorted");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the refresh.view message as the ALT text of the refresh image on status and maintStatus
   * headers.
   */
  private boolean _jspx_meth_bean_message_8(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("refresh.view");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the quick.search.label message before the colon and pattern under the searched column's
   * header.
   */
  private boolean _jspx_meth_bean_message_9(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("quick.search.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.desc message in bold as the first line of the filter panel.
   */
  private boolean _jspx_meth_bean_message_10(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.serverType message into the TITLE of the server type label.
   */
  private boolean _jspx_meth_bean_message_11(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.serverType");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the same middlewareServer.filter.serverType key again, here as the visible text of that
   * label.
   */
  private boolean _jspx_meth_bean_message_12(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.serverType");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes none.text as the label text for a blank server type entry; the parent passed in is the
   * server type iteration.
   */
  private boolean _jspx_meth_bean_message_13(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("none.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes none.text as the option text for a blank server type; the parent is the option tag
   * whose body it fills.
   */
  private boolean _jspx_meth_bean_message_14(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("none.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.name message into the TITLE of the name field's label.
   */
  private boolean _jspx_meth_bean_message_15(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the same name key as the visible label text next to the search pattern input.
   */
  private boolean _jspx_meth_bean_message_16(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.node message into the TITLE of the node field's label.
   */
  private boolean _jspx_meth_bean_message_17(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.node");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the same node key as that label's visible text.
   */
  private boolean _jspx_meth_bean_message_18(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.node");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.cluster message into the TITLE of the cluster field's
   * label.
   */
  private boolean _jspx_meth_bean_message_19(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.cluster");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the same cluster key as that label's visible text.
   */
  private boolean _jspx_meth_bean_message_20(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.cluster");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the middlewareServer.filter.status message into the TITLE of the status select's label.
   */
  private boolean _jspx_meth_bean_message_21(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.status");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the same status key as that label's visible text.
   */
  private boolean _jspx_meth_bean_message_22(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("middlewareServer.filter.status");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes none.text as the label text for a blank status type, inside the status iteration.
   */
  private boolean _jspx_meth_bean_message_23(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("none.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes none.text as the option text for a blank status type, inside that option's body.
   */
  private boolean _jspx_meth_bean_message_24(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("none.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the wsc.collection.filter.go message as the VALUE, and so the caption, of the filter
   * submit button.
   */
  private boolean _jspx_meth_bean_message_25(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("wsc.collection.filter.go");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
  /**
   * Writes the select.row.text message at the start of each row checkbox's label title;
   * _jspService follows it with a space and the row number.
   */
  private boolean _jspx_meth_bean_message_26(HashMap map, JspTag tag, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    // bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) tag);
    _jspx_th_bean_message_0.setKey("select.row.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
    }
    return false;
  }
}
