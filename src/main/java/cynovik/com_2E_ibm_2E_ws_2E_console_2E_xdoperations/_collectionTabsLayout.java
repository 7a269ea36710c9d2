/*
 * Serves an HTML page that shows one browser tab per chart for the current target, plus a form for
 * saving, switching and removing named chart groups. _jspService reads Tiles attributes and bean
 * properties into locals. It then writes the fixed text held in the textN arrays, interleaved with
 * escaped request values, and embeds script that calls TargetServlet as tabs are opened, switched,
 * closed or launched. initTaglibLookup puts the tag handlers into one map at the start of each
 * request, each is reused by every tag of its kind, and cleanupTaglibLookup hands them back in the
 * finally block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.core.User;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.xdoperations.chart.ChartDetailForm;
import com.ibm.ws.console.xdoperations.util.Utils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.xd.visualizationengine.cacheservice.util.CacheConstants;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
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
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Page servlet class; through JspClassInformation the container can read the tag library
 * dependencies and the version and debug fields declared below.
 */
public final class _collectionTabsLayout extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Tag library descriptors the page depends on, one per taglib; each entry joins a descriptor
   * path and further fields with '^'. getDependants returns this array itself.
   */
  private static String[] dependants = new String[5];

  /**
   * Fills all five slots, so the array length must match the number of entries written here.
   */
  static
  {
    dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }

  /**
   * Reported by getVersionInformation and never reassigned.
   */
  private static String classVersion = new String("unknown");

  /**
   * Reported by isDebugClassFile and stays false.
   */
  private static boolean isDebugClassFile = false;
  /**
   * A bare line break, written many times between tags and scriptlets so the output keeps the
   * page's line layout.
   */
  private static final char[] text1 = "\r\n".toCharArray();

  private static final char[] text2 = "\r\n\r\n".toCharArray();

  /**
   * text3 to text19 make up the first script block. _jspService fills the gaps between them, in
   * order, with contextType, the context path twice, the user id, the window id, the two action
   * URLs and three message texts.
   */
  private static final char[] text3 = "\r\n\r\n<script type=\"text/javascript\">\t\r\n\t//Bug 9143: variable is missing, need to reset it when switch tabs.\r\n\tvar contextType = \""
    .toCharArray();

  private static final char[] text4 = "\";\r\n\t//alert(\"contextType: [\"+contextType+\"]\");\r\n\t"
    .toCharArray();

  /**
   * text5 to text9 surround the Operations test in _jspService, so only one of the two djConfig
   * assignments (text7 or text9) reaches the page.
   */
  private static final char[] text5 = "\r\n\t"
    .toCharArray();

  private static final char[] text6 = "\r\n \t  "
    .toCharArray();

  private static final char[] text7 = "\r\n  \t  //alert(\"Operations was found in contextType\");\r\n      djConfig = { isDebug: false, parseWidgets: false, searchIds: [\"mainTabContainer\"]};\r\n    "
    .toCharArray();

  private static final char[] text8 = "\r\n  \t    "
    .toCharArray();

  private static final char[] text9 = "\r\n  \t    //alert(\"Operations was NOT found in contextType\");\r\n\t\tif (typeof djConfig == 'undefined') {\r\n\t\t\tdjConfig = { isDebug: false};\r\n\t\t}\r\n\t"
    .toCharArray();

  /**
   * The script loads Dojo and the SVG chart script only when the global dojo is undefined, so a
   * page that already has Dojo does not load it again; the context path is printed between text10
   * and text11 and between text11 and text12.
   */
  private static final char[] text10 = "\r\n\t\r\n\tif (window.itsmozillacompat > 0 && window.itsgecko > 0) {\r\n\t \tdocument.all = false;\r\n\t}\r\n\t\r\n\ttry {\r\n\t\tif (typeof dojo == 'undefined') {\r\n\t\t\tdocument.writeln('<script type=\\\"text/javascript\\\" src=\\\""
    .toCharArray();

  private static final char[] text11 = "/com.ibm.ws.console.dojo/dojo.js\\\"><\\/script>');\r\n\t\t\tdocument.writeln('<script type=\\\"text/javascript\\\">');\r\n\t\t\tdocument.writeln('dojo.require(\\\"dojo.widget.TabContainer\\\");');\r\n\t\t\tdocument.writeln('dojo.require(\\\"dojo.widget.ContentPane\\\");');\r\n\t\t\tdocument.writeln('dojo.require(\\\"dojo.event.*\\\");');\r\n\t\t\tdocument.writeln('<\\/script>');\r\n\t\t\tdocument.writeln('<script type=\\\"text/javascript\\\" src=\\\""
    .toCharArray();

  private static final char[] text12 = "/com.ibm.ws.console.xdoperations/svgchart.js\\\"><\\/script>');\r\n\t\t}\r\n\t} catch (e) {\r\n\t}\t\r\n\r\nvar user = '"
    .toCharArray();

  private static final char[] text13 = "';\r\nvar currwindow = '"
    .toCharArray();

  private static final char[] text14 = "';\r\nvar detailActionUrl = '"
    .toCharArray();

  private static final char[] text15 = "';\r\nvar chartCollectionUrl = '"
    .toCharArray();

  private static final char[] text16 = "';\r\n\r\nvar CHART_TAB = '"
    .toCharArray();

  private static final char[] text17 = "';\r\nvar CHART_WINDOW= '"
    .toCharArray();

  private static final char[] text18 = "';\r\nvar CHART_LAUNCH= '"
    .toCharArray();

  private static final char[] text19 = "';\r\n</script>\r\n\t\t\t\r\n"
    .toCharArray();

  /**
   * text20 to text35 make up the tab script. selectedRefId starts as the target's selected chart
   * id, and switchTabs, openNewChart and closeTab each update it afterwards.
   */
  private static final char[] text20 = "\r\n\r\n<script>\r\nvar selectedRefId = \""
    .toCharArray();

  /**
   * switchTabs blanks the previously selected pane, tells TargetServlet which refId is now
   * selected, then points the selected pane at chartLayout.jsp; text22 to text24 continue that
   * request with contextType, window id and context path.
   */
  private static final char[] text21 = "\";\r\n\r\nvar isReloading = false;\r\nthis.reloadChart = function (refId) {\r\n    if (dojo.widget.byId(refId) && dojo.widget.byId(refId).scriptScope.reload) {\r\n        isReloading = true;\r\n        dojo.widget.byId(refId).scriptScope.reload();\r\n        isReloading = false;\r\n    }\r\n}\r\n\r\nthis.switchTabs = function () {\r\n\tvar tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n\tvar prevTab = dojo.widget.byId(selectedRefId);\r\n\tif (prevTab)\r\n\t\tprevTab.setContent(\"<p>Chart</p>\");\r\n\tvar selectedTab = tabContainer.selectedChildWidget;\r\n\tvar refId = selectedTab.widgetId;\r\n\turiState = \"TargetServlet?switchTabs=true&refId=\" + refId + \"&contextType="
    .toCharArray();

  private static final char[] text22 = "&currWindow=".toCharArray();

  private static final char[] text23 = "\";\r\n\tsetState = scriptScope.doXmlHttpRequest(uriState);\r\n\tselectedTab.setUrl(\""
    .toCharArray();

  /**
   * Written three times after the context path; it builds the chartLayout.jsp URL up to the
   * contextType value for switchTabs, launchChart's single-chart URL and setContent.
   */
  private static final char[] text24 = "/com.ibm.ws.console.xdoperations/chartLayout.jsp?refId=\" + refId + \"&contextType="
    .toCharArray();

  /**
   * doXmlHttpRequest sends a synchronous GET with a random parameter appended, so cached replies
   * are not reused, and returns the response text, or null when no request object could be made.
   * openNewChart then asks TargetServlet to open a tab with fixed default settings.
   */
  private static final char[] text25 = "\");    \r\n\tselectedRefId = refId;\r\n}\r\n\r\nthis.doXmlHttpRequest = function (sUri) {\r\n    var isMoz = false;\r\n    var mozLoaded = false;\r\n    var xmlhttp = null;\r\n    var xmlDoc = null;\r\n    if (window.ActiveXObject) {\r\n        try {\r\n            xmlhttp = new ActiveXObject('Msxml2.XMLHTTP');\r\n        } catch (e1) {\r\n            try {\r\n                xmlhttp = new ActiveXObject('Microsoft.XMLHTTP');\r\n            } catch (e2) {\r\n                // Ignore\r\n            }\r\n        }\r\n    } else if (window.XMLHttpRequest) {\r\n        xmlhttp = new XMLHttpRequest();\r\n    }\r\n\r\n    if (xmlhttp) {\r\n        // Add random number parameter to try generating a unique URL \r\n        // to avoid getting a cached result which is a problem in IE\r\n        sUri += '&_random_=' + Math.floor(Math.random() * 10000);\r\n        xmlhttp.open('GET', sUri, false);\r\n        xmlhttp.send(null);\r\n        xmlDoc = xmlhttp.responseText;\r\n        mozLoaded = true;\r\n    }\r\n\r\n    return xmlDoc;\r\n}\r\n\r\nthis.openNewChart = function () {\r\n    //scope=all\r\n\tvar location = \"TargetServlet?openTab=true&contextType="
    .toCharArray();

  /**
   * openNewChart expects a reply of the form refId:label followed by +endTransmission. For the
   * reply "c7:Response time+endTransmission", refId is "c7" and label is "Response time". The
   * please-wait label is printed between text26 and text27.
   */
  private static final char[] text26 = "&scope=all&name=-- Select Name --&subdomain=sc&metric=rt&type=line&yaxis2=none&filter=none&currWindow=\" + currwindow;\r\n\tsetState = this.doXmlHttpRequest(location);\r\n\tsetState = setState.substring(0,setState.indexOf(\"+endTransmission\"));\r\n\tvar refId = setState.substring(0,setState.indexOf(\":\"));\r\n\tvar label = setState.substring(setState.indexOf(\":\")+1);\r\n\t//alert('refId=' + refId + ' label=' + label);\r\n\t\r\n\tvar newTab = dojo.widget.createWidget(\"ContentPane\", \r\n\t\t{ id:refId, label:label, style: \"overflow: auto;\", preload:\"false\", cacheContent:\"false\", refreshOnShow:\"false\", executeScripts:\"true\", closable:\"true\", loadingMessage:\""
    .toCharArray();

  /**
   * The new pane is added and selected, then the previous pane is blanked and setContent loads the
   * new one; selectedRefId is set last, so the blanking step still finds the old id.
   */
  private static final char[] text27 = "\", adjustPaths:\"false\", parseContent:\"false\", extractContent:\"false\" });\r\n\t\r\n\tvar tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n\ttabContainer.addChild(newTab);\r\n\ttabContainer.selectChild(newTab);\r\n\tvar prevTab = dojo.widget.byId(selectedRefId);\r\n\tif (prevTab) \r\n\t\tprevTab.setContent(\"<p>Chart</p>\");\r\n\tthis.setContent();\r\n\tselectedRefId = refId;\r\n\t//window.location = chartCollectionUrl + \"?new=true&contextType="
    .toCharArray();

  /**
   * launchChart posts launchChart for the selected tab and closes that tab. It then polls the
   * clock until isReloading is false or the minute value changes, and only then opens the chart on
   * its own in a new named window.
   */
  private static final char[] text28 = "&scope=cell&name=-- Select Name --&subdomain=sc&metric=rt&type=line&yaxis2=none&filter=none&currWindow=\" + currwindow;\r\n}\r\n\r\nthis.launchChart = function () {\r\n    var tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n    var selectedTab = tabContainer.selectedChildWidget;\r\n    if (selectedTab) {\r\n        var refId = selectedTab.widgetId;\r\n        var newWinName = user + 'graphFrame' + Math.round(Math.random()*100);\r\n        var features = \"height=700,width=700,alwaysLowered=0,alwaysRaised=0,channelmode=0,dependent=0,directories=0,fullscreen=0,hotkeys=1,location=0,menubar=0,resizable=1,scrollbars=1,status=0,titlebar=1,toolbar=0,z-lock=0\";\r\n        var parentWin = currwindow;\r\n        var url = \"TargetServlet?launchChart=\" + refId + \"&currWindow=\" + parentWin + \"&newWindow=\" + newWinName + \"&contextType="
    .toCharArray();

  /**
   * singleChartURL is completed by the context path, text24, contextType and text30, giving
   * ".../chartLayout.jsp?refId=" + refId + "&contextType=" + the type + "&currWindow=" +
   * newWinName plus the original window, single flag and chart format.
   */
  private static final char[] text29 = "\";\r\n        setState = scriptScope.doXmlHttpRequest(url);\r\n        tabContainer.closeChild(selectedTab); // Close tab\r\n    \r\n        // Wait if a chart is currently reloading\r\n        var date = new Date();\r\n        var mins = date.getMinutes();\r\n        var newmins = mins;\r\n        while (newmins < mins + 1) {\r\n            if (!isReloading) {\r\n                var chartFormat = '';\r\n                var defaultChartFormat = dojo.byId('defaultChartFormat');\r\n                if (defaultChartFormat) {\r\n                    chartFormat = defaultChartFormat.options[defaultChartFormat.selectedIndex].value;\r\n                }\r\n                var singleChartURL = \""
    .toCharArray();

  /**
   * closeTab posts closeTab for the removed pane and takes the new selectedRefId from the reply
   * text before +endTransmission.
   */
  private static final char[] text30 = "&currWindow=\" + newWinName + \"&originalWindow=\" + parentWin + \"&single=true&chartFormat=\" + chartFormat;\r\n                var newWin = window.open(singleChartURL, newWinName, features, parentWin);\r\n                break;\r\n            }\r\n            tmp = new Date();\r\n            newmins = tmp.getMinutes();\r\n        }\r\n    }\r\n}\r\n\r\nthis.closeTab = function (tab) {\r\n\tvar refId = tab.widgetId;\r\n\turiState = \"TargetServlet?closeTab=\" + refId + \"&currWindow=\" + currwindow + \"&contextType="
    .toCharArray();

  /**
   * disconnect removes the selectChild and removeChild bindings so that leaving the page does not
   * fire switchTabs or closeTab. setContent loads chartLayout.jsp into the selected pane.
   */
  private static final char[] text31 = "\";\r\n\tsetState = scriptScope.doXmlHttpRequest(uriState);\r\n\tselectedRefId = setState.substring(0,setState.indexOf(\"+endTransmission\"));\r\n}\r\n\r\nthis.disconnectTabs = function () {\r\n\tscriptScope.disconnect();\r\n}\r\n\r\nthis.disconnect = function () {\r\n\tvar tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n\tif (tabContainer) {\r\n\t\tdojo.event.disconnect(tabContainer, \"selectChild\", scriptScope, \"switchTabs\");\r\n\t\tdojo.event.disconnect(tabContainer, \"removeChild\", scriptScope, \"closeTab\");\r\n\t}\r\n} \r\n\r\nthis.setContent = function () {\r\n\tvar tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n\tif (tabContainer) {\r\n\t\tvar selectedTab = tabContainer.selectedChildWidget;\r\n\t\tif (selectedTab) {\r\n\t\t\tvar refId = selectedTab.widgetId;\r\n\t\t\tselectedTab.setUrl(\""
    .toCharArray();

  /**
   * init retries every 50 ms until the tab container widget exists, then loads the selected pane
   * and connects the two events. saveChartGroup, switchChartGroup and removeChartGroup disconnect
   * first, then navigate to chartCollectionUrl with an action flag and the group name.
   */
  private static final char[] text32 = "\");\r\n\t\t}\r\n\t} \r\n}\r\n\r\nfunction init() {\r\n\tvar tabContainer = dojo.widget.byId(\"chartTabContainer\");\r\n\tif (tabContainer) {\r\n\t\tscriptScope.setContent();\r\n\t\tdojo.event.connect(tabContainer, \"selectChild\", scriptScope, \"switchTabs\");\r\n\t\tdojo.event.connect(tabContainer, \"removeChild\", scriptScope, \"closeTab\");\r\n\t} else {\r\n\t \tsetTimeout(init, \"50\");\r\n\t}\r\n}\r\n\r\nvar scriptScope = this;\r\nif(typeof _container_ == 'undefined'){\r\n\tvar _container_ = dojo;\r\n}\r\n\t\t\t\r\ninit();\r\n</script>\t\r\n\t\r\n<script>\r\nfunction saveChartGroup () {\r\n\tscriptScope.disconnect();\r\n\tvar group = dojo.byId('chartGroup');\r\n\twindow.location = chartCollectionUrl + \"?saveChartGroup=true&contextType="
    .toCharArray();

  private static final char[] text33 = "&chartGroup=\" + group.value;\r\n}\r\n\r\nfunction switchChartGroup(cg) {\r\n\tscriptScope.disconnect()\r\n\twindow.location = chartCollectionUrl + \"?switchChartGroup=true&contextType="
    .toCharArray();

  private static final char[] text34 = "&chartGroup=\" + cg;\r\n}\r\n\r\nfunction removeChartGroup(cg) {\r\n\tscriptScope.disconnect()\r\n\twindow.location = chartCollectionUrl + \"?removeChartGroup=true&contextType="
    .toCharArray();

  /**
   * text35 to text37 write the two buttons that call openNewChart and launchChart; their labels
   * come from message tags run between the pieces.
   */
  private static final char[] text35 = "&chartGroup=\" + cg;\r\n}\r\n</script>\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\r\n\t<tr valign=\"top\">\r\n        <td nowrap>\r\n\t\t\t<input id=\"navigation\" class=\"buttons\" type=\"button\" name=\"newchart\" value=\""
    .toCharArray();

  private static final char[] text36 = "\" onclick=\"scriptScope.openNewChart();\"/>\r\n\t\t\t<input id=\"navigation\" class=\"buttons\" type=\"button\" name=\"popoffChart\" value=\""
    .toCharArray();

  private static final char[] text37 = "\" onclick=\"scriptScope.launchChart();\"/>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<br>\r\n\r\n<b>"
    .toCharArray();

  private static final char[] text38 = ":  "
    .toCharArray();

  /**
   * The tab container gets selectedChild set to the target's selected chart id, so that pane is
   * shown first.
   */
  private static final char[] text39 = "</b>\r\n<br>\r\n\r\n<div widgetId=\"chartTabContainer\" id=\"chartTabContainer\" dojoType=\"TabContainer\" style=\"width:100%; overflow:auto;\" doLayout=\"false\" selectedChild=\""
    .toCharArray();

  private static final char[] text40 = "\">\t\r\n\t"
    .toCharArray();

  /**
   * text41 to text45 are written once per chart; widgetId and id both carry the refId that the
   * script later sends to TargetServlet.
   */
  private static final char[] text41 = "\r\n\r\n\t\t<div widgetId=\""
    .toCharArray();

  private static final char[] text42 = "\" id=\""
    .toCharArray();

  private static final char[] text43 = "\" dojoType=\"ContentPane\" label=\""
    .toCharArray();

  private static final char[] text44 = "\" style=\"overflow: auto;\" preload=\"false\" cacheContent=\"false\" refreshOnShow=\"false\" executeScripts=\"true\" closable=\"true\" loadingMessage=\""
    .toCharArray();

  private static final char[] text45 = "\" adjustPaths=\"false\" parseContent=\"false\" extractContent=\"false\">\r\n\t\t</div>\t\r\n\t\t\t\t\t\t\t\t\t\t\r\n\t"
    .toCharArray();

  /**
   * From text46 on comes the chart group section: a style rule, then a div marked parseWidgets
   * false that holds the form.
   */
  private static final char[] text46 = "\r\n</div>\r\n\r\n<style>\r\n.chartgroup-button-section { \r\n    font-size: 70%; \r\n    padding-left: 8px; font-family: \r\n    Verdana,Helvetica, sans-serif;  \r\n    text-align: left;  \r\n    color: #000000;  \r\n    font-weight: normal; \r\n    background-color: #d1d9e8;  \r\n    padding-top: 0.25em; \r\n}\r\n</style>\r\n\r\n<div parseWidgets=\"false\">\r\n\t"
    .toCharArray();

  private static final char[] text47 = "\r\n\t\r\n"
    .toCharArray();

  private static final char[] text48 = "\r\n<input type=\"hidden\" name=\"contextType\" value=\""
    .toCharArray();

  /**
   * The colspan printed after text49 and after text58 is the number of chart groups plus two, the
   * width of the row of group links.
   */
  private static final char[] text49 = "\"/>\r\n\t<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" class=\"button-section\">\r\n\t\t<tbody>\r\n\t\t\t<tr valign=\"top\">\r\n\t\t\t\t<td colspan=\""
    .toCharArray();

  private static final char[] text50 = "\" class=\"chartgroup-button-section\">\r\n\t\t\t\t\t<label for=\"chartGroup\">"
    .toCharArray();

  private static final char[] text51 = "</label>\r\n\t\t\t\t\t<input type=\"text\" name=\"chartGroup\" id=\"chartGroup\"/ value=\""
    .toCharArray();

  private static final char[] text52 = "\">\r\n\t\t\t\t\t<input id=\"functions\" class=\"buttons\" type=\"submit\" name=\"saveChartGroup\" value=\""
    .toCharArray();

  private static final char[] text53 = "\"/>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr valign=\"top\">\r\n\t\t\t\t<td width=\"20%\" class=\"chartgroup-button-section\">\r\n\t\t\t\t\t"
    .toCharArray();

  private static final char[] text54 = ":  \r\n\t\t\t\t</td>\r\n\t\t\t\t"
    .toCharArray();

  /**
   * text55 to text57 make one link cell per saved chart group, each calling switchChartGroup with
   * that group's name.
   */
  private static final char[] text55 = "\r\n\t\t\t\t\t<td class=\"chartgroup-button-section\"><a href=\"#\" onclick=\"switchChartGroup('"
    .toCharArray();

  private static final char[] text56 = "');\">"
    .toCharArray();

  private static final char[] text57 = "</a></td>\r\n\t\t\t\t"
    .toCharArray();

  private static final char[] text58 = "\r\n\t\t\t\t<td width=\"90%\" class=\"chartgroup-button-section\">\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\t\r\n\t\t\t<tr valign=\"top\">\r\n\t\t\t\t<td colspan=\""
    .toCharArray();

  private static final char[] text59 = "\" class=\"chartgroup-button-section\">\r\n\t\t\t\t\t<input id=\"functions\" class=\"buttons\" type=\"submit\" name=\"removeChartGroup\" value=\""
    .toCharArray();

  private static final char[] text60 = "\"/>\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\t\r\n\t\t\t\t\r\n\t\t</tbody>\r\n\t</table>\r\n"
    .toCharArray();

  private static final char[] text61 = "\r\n</div>\r\n\r\n"
    .toCharArray();

  /**
   * Stays null; no functions are mapped.
   */
  private static ProtectedFunctionMapper functionMapper = null;

  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return isDebugClassFile;
  }

  /**
   * Builds three HTML lines of the form "<b>label</b> value<br>" for scope, name and chart type,
   * looking each up in resources for the request locale. For scope "cell" and type "line" the keys
   * are scope.cell.name and type.line.name. The group and node arguments are not read.
   */
  String getTranslatedPopup(MessageResources resources, HttpServletRequest request, String scope, String name, String group, String node, String type)
  {
    String nameKey = new StringBuffer().append("scope.").append(scope).append(".name").toString();
    // The scope at index 16 of CacheConstants.SCOPES takes its text from label.node instead of a
    // scope.*.name key.
    if (scope.equals(CacheConstants.SCOPES[16])) {
      nameKey = "label.node";
    }
    String translatedScope = resources.getMessage(request.getLocale(), nameKey);

    String translatedName = name;
    // The placeholder name, compared after trimming, is replaced by the localized select.name
    // text; any other name is shown as given.
    if (name.trim().equals("-- Select Name --")) {
      translatedName = resources.getMessage(request.getLocale(), "select.name");
    }

    String translatedType = resources.getMessage(request.getLocale(), new StringBuffer().append("type.").append(type).append(".name").toString());

    // These labels come from fixed keys; labels and values are joined into the markup directly.
    String scopeLabel = resources.getMessage(request.getLocale(), "data.scope");
    String nameLabel = resources.getMessage(request.getLocale(), "data.name");
    String typeLabel = resources.getMessage(request.getLocale(), "chart.type");

    String text = new StringBuffer().append("<b>").append(scopeLabel).append("</b> ").append(translatedScope).append("<br>").toString();
    text = new StringBuffer().append(text).append("<b>").append(nameLabel).append("</b> ").append(translatedName).append("<br>").toString();
    text = new StringBuffer().append(text).append("<b>").append(typeLabel).append("</b> ").append(translatedType).append("<br>").toString();

    return text;
  }

  /**
   * Escapes single quotes for use inside a single-quoted script string. It leaves alone the first
   * occurrence of one of two anchor markers whose quotes are meant to break into script
   * concatenation. Returns null for null.
   */
  String escape(String text)
  {
    if (text == null) {
      return text;
    }

    // Exact marker strings. When text holds both, only start is preserved, because the first
    // branch returns.
    String start = "<a href=\"'+ svgAutoInstallPage+'\">";
    String start1 = "<a href=\"'+adobeSVGPage+'\">";

    if (text.indexOf(start) > -1)
    {
      int index = text.indexOf(start);
      String strStart = text.substring(0, index);
      // Text before and after the marker is escaped separately and the marker is joined back
      // unchanged. Only the first occurrence is kept; a second copy inside strEnd gets its quotes
      // escaped.
      String strEnd = text.substring(index + start.length());
      // The Java literal "\\\\'" is the regex replacement \\' , which writes a literal backslash
      // and then a quote; "it's" becomes "it\'s".
      return new StringBuffer().append(strStart.replaceAll("'", "\\\\'")).append(start).append(strEnd.replaceAll("'", "\\\\'")).toString();
    }

    if (text.indexOf(start1) > -1)
    {
      int index = text.indexOf(start1);
      String strStart = text.substring(0, index);
      String strEnd = text.substring(index + start1.length());
      return new StringBuffer().append(strStart.replaceAll("'", "\\\\'")).append(start1).append(strEnd.replaceAll("'", "\\\\'")).toString();
    }

    // No marker was found, so every single quote is escaped.
    return text.replaceAll("'", "\\\\'");
  }

  /**
   * Message for key in the request's locale, passed through escape; used for text that is printed
   * inside script strings.
   */
  String getString(String key, MessageResources messageResources, HttpServletRequest request)
  {
    return escape(messageResources.getMessage(request.getLocale(), key));
  }

  private static String jsEscape(String value)
  {
    if (value == null) {
      return null;
    }
    // The initial capacity is the input length; each escaped character adds five more, and the
    // buffer grows as needed.
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
      char c = value.charAt(i);
      // Covers backslash, both quote kinds, the three HTML-special characters, control characters
      // below 0x20, and the Unicode line and paragraph separators, which also end a script line.
      if (c == '\\' || c == '\'' || c == '"' || c == '<' || c == '>' || c == '&' || c < 0x20 || c == 0x2028 || c == 0x2029) {
        String hex = Integer.toHexString(c);
        sb.append("\\u").append("0000".substring(hex.length())).append(hex);
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Renders the chart tab collection page. This includes the script that manages Dojo tabs, one
   * ContentPane per chart for the current target, and the chart group form. Each nested block runs
   * only when the tag before it did not ask to skip the rest of the page (doEndTag returning
   * SKIP_PAGE).
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Declared before the try so the catch and finally blocks can test what was created before any
    // failure.
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    // Takes all tag handlers for this request up front; the finally block returns them even when
    // rendering stops early.
    HashMap _jspx_th_bean_message_var = initTaglibLookup(request);

    int idx = 0;
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Error page error.jsp, session enabled, an 8192-character buffer and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, "error.jsp", true, 8192, true);

      application = pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();

      // These line breaks stand in the output for the page's directive and taglib lines, which
      // produce nothing else.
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
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);

      out.write(text2);

      // One UseAttributeTag handler, stored under _jspx_th_tiles_useAttribute_0, is reset and
      // reused for all eight Tiles attributes; each use sets page context, parent, name and class
      // before running.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);

      // Copies the Tiles attribute formAction into a page attribute, which findAttribute reads
      // back below.
      _jspx_th_tiles_useAttribute_0.setName("formAction");

      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE from any tag ends rendering, so each later block is nested inside the test of
      // the tag before it.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE)
      {
        String formAction = null;
        formAction = (String)pageContext.findAttribute("formAction");
        out.write(text1);

        UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_1.setParent(null);

        _jspx_th_tiles_useAttribute_1.setName("formName");

        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE)
        {
          String formName = null;
          formName = (String)pageContext.findAttribute("formName");
          out.write(text1);

          UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
          _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
          _jspx_th_tiles_useAttribute_2.setParent(null);

          _jspx_th_tiles_useAttribute_2.setName("formType");

          _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
          _jspx_th_tiles_useAttribute_2.doStartTag();
          if (_jspx_th_tiles_useAttribute_2.doEndTag() != Tag.SKIP_PAGE)
          {
            String formType = null;
            formType = (String)pageContext.findAttribute("formType");
            out.write(text1);

            UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_3.setParent(null);

            // iterationName names the bean whose tabTable, targets and chartGroup properties the
            // define tags read further down.
            _jspx_th_tiles_useAttribute_3.setName("iterationName");

            _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_3.doStartTag();
            if (_jspx_th_tiles_useAttribute_3.doEndTag() != Tag.SKIP_PAGE)
            {
              String iterationName = null;
              iterationName = (String)pageContext.findAttribute("iterationName");
              out.write(text1);

              UseAttributeTag _jspx_th_tiles_useAttribute_4 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
              _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
              _jspx_th_tiles_useAttribute_4.setParent(null);

              _jspx_th_tiles_useAttribute_4.setName("selectUri");

              _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
              _jspx_th_tiles_useAttribute_4.doStartTag();
              if (_jspx_th_tiles_useAttribute_4.doEndTag() != Tag.SKIP_PAGE)
              {
                String selectUri = null;
                selectUri = (String)pageContext.findAttribute("selectUri");
                out.write(text1);

                UseAttributeTag _jspx_th_tiles_useAttribute_5 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_5.setParent(null);

                _jspx_th_tiles_useAttribute_5.setName("detailFormAction");

                _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_5.doStartTag();
                if (_jspx_th_tiles_useAttribute_5.doEndTag() != Tag.SKIP_PAGE)
                {
                  String detailFormAction = null;
                  detailFormAction = (String)pageContext.findAttribute("detailFormAction");
                  out.write(text1);

                  UseAttributeTag _jspx_th_tiles_useAttribute_6 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
                  _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
                  _jspx_th_tiles_useAttribute_6.setParent(null);

                  _jspx_th_tiles_useAttribute_6.setName("detailFormName");

                  _jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
                  _jspx_th_tiles_useAttribute_6.doStartTag();
                  if (_jspx_th_tiles_useAttribute_6.doEndTag() != Tag.SKIP_PAGE)
                  {
                    String detailFormName = null;
                    detailFormName = (String)pageContext.findAttribute("detailFormName");
                    out.write(text1);

                    UseAttributeTag _jspx_th_tiles_useAttribute_7 = (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0");
                    _jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
                    _jspx_th_tiles_useAttribute_7.setParent(null);

                    _jspx_th_tiles_useAttribute_7.setName("detailFormType");

                    _jspx_th_tiles_useAttribute_7.setClassname("java.lang.String");
                    _jspx_th_tiles_useAttribute_7.doStartTag();
                    if (_jspx_th_tiles_useAttribute_7.doEndTag() != Tag.SKIP_PAGE)
                    {
                      String detailFormType = null;
                      detailFormType = (String)pageContext.findAttribute("detailFormType");
                      // The detectLocale tag runs before any localized text is written.
                      out.write(text2);
                      // A true return means the tag asked to skip the page; the method returns and
                      // the finally block still cleans up.
                      if (invokeDetectLocale(_jspx_th_bean_message_var, pageContext)) {
                        return;
                      }
                      out.write(text2);

                      // Precondition: the session holds a User under "user". Single quotes are
                      // stripped from the id, and jsEscape is applied again when it is printed.
                      String user = ((User)request.getSession().getAttribute("user")).getUserID().replaceAll("'", "");

                      // The window id and context type come from request attributes set before
                      // this page runs. contextType must be non-null, because contains is called
                      // on it below.
                      String currwindow = (String)request.getAttribute("currWindow");

                      String contextType = (String)request.getAttribute("contextType");
                      out.write(text2);
                      // Custom Dojo styles are included here with a flush, before the first script
                      // block.
                      JspRuntimeLibrary.include(request, response, "/com.ibm.ws.console.xdcore/styles/customDojoStyles.jsp", out, true);
                      out.write(text3);
                      // Every request value printed inside the script goes through jsEscape, so
                      // quotes and markup characters cannot close the string literal.
                      out.print(jsEscape(contextType));
                      out.write(text4);
                      out.write(text5);

                      // Substring test: "Operations" anywhere in the context type selects the
                      // djConfig with parseWidgets false and searchIds set to mainTabContainer;
                      // otherwise djConfig is only defined when missing.
                      if (contextType.contains("Operations"))
                      {
                        out.write(text6);
                        out.write(text7);

                      }
                      else
                      {
                        out.write(text8);
                        out.write(text9);
                      }

                      out.write(text10);
                      // The context path prefixes both script URLs so that they resolve under this
                      // web application.
                      out.print(request.getContextPath());
                      out.write(text11);
                      out.print(request.getContextPath());
                      out.write(text12);
                      out.print(jsEscape(user));
                      out.write(text13);
                      out.print(jsEscape(currwindow));
                      out.write(text14);
                      // encodeURL may add the session id when URL rewriting is in use. With
                      // context path "/app" and detailFormAction "chartDetail.do" the value is
                      // "/app/chartDetail.do".
                      out.print(response.encodeURL(new StringBuffer().append(request.getContextPath()).append("/").append(detailFormAction).toString()));
                      out.write(text15);
                      // chartCollectionUrl, the target of the chart group functions, is built the
                      // same way from formAction.
                      out.print(response.encodeURL(new StringBuffer().append(request.getContextPath()).append("/").append(formAction).toString()));
                      out.write(text16);

                      // The three message texts land inside single-quoted script strings as
                      // CHART_TAB, CHART_WINDOW and CHART_LAUNCH.
                      if (invokeMessage0(_jspx_th_bean_message_var, pageContext)) {
                        return;
                      }
                      out.write(text17);
                      if (invokeMessage1(_jspx_th_bean_message_var, pageContext)) {
                        return;
                      }
                      out.write(text18);
                      if (invokeMessage2(_jspx_th_bean_message_var, pageContext)) {
                        return;
                      }
                      out.write(text19);

                      // The Struts default message bundle from application scope, used by the
                      // getString lookups below.
                      MessageResources messageResources = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");

                      out.write(text2);
                      out.write(text2);

                      // One DefineTag handler is reused three times to copy the bean properties
                      // tabTable, targets and chartGroup into page attributes of the same names.
                      DefineTag _jspx_th_bean_define_0 = (DefineTag)_jspx_th_bean_message_var.get("_jspx_th_bean_define_0");
                      _jspx_th_bean_define_0.setPageContext(pageContext);
                      _jspx_th_bean_define_0.setParent(null);
                      _jspx_th_bean_define_0.setId("tabTable");
                      _jspx_th_bean_define_0.setName(iterationName);
                      _jspx_th_bean_define_0.setProperty("tabTable");
                      _jspx_th_bean_define_0.setType("java.util.Hashtable");
                      _jspx_th_bean_define_0.doStartTag();
                      if (_jspx_th_bean_define_0.doEndTag() != Tag.SKIP_PAGE)
                      {
                        Hashtable tabTable = null;
                        // tabTable maps a target key to the list of chart forms shown as tabs for
                        // that target.
                        tabTable = (Hashtable)pageContext.findAttribute("tabTable");
                        out.write(text1);

                        DefineTag _jspx_th_bean_define_1 = (DefineTag)_jspx_th_bean_message_var.get("_jspx_th_bean_define_0");
                        _jspx_th_bean_define_1.setPageContext(pageContext);
                        _jspx_th_bean_define_1.setParent(null);
                        _jspx_th_bean_define_1.setId("targets");
                        _jspx_th_bean_define_1.setName(iterationName);
                        _jspx_th_bean_define_1.setProperty("targets");
                        _jspx_th_bean_define_1.setType("java.util.Hashtable");
                        _jspx_th_bean_define_1.doStartTag();
                        if (_jspx_th_bean_define_1.doEndTag() != Tag.SKIP_PAGE)
                        {
                          Hashtable targets = null;
                          // targets maps the same target key to the refId of the selected chart.
                          targets = (Hashtable)pageContext.findAttribute("targets");
                          out.write(text1);

                          DefineTag _jspx_th_bean_define_2 = (DefineTag)_jspx_th_bean_message_var.get("_jspx_th_bean_define_0");
                          _jspx_th_bean_define_2.setPageContext(pageContext);
                          _jspx_th_bean_define_2.setParent(null);
                          _jspx_th_bean_define_2.setId("chartGroup");
                          _jspx_th_bean_define_2.setName(iterationName);
                          _jspx_th_bean_define_2.setProperty("chartGroup");
                          _jspx_th_bean_define_2.setType("java.lang.String");
                          _jspx_th_bean_define_2.doStartTag();
                          if (_jspx_th_bean_define_2.doEndTag() != Tag.SKIP_PAGE)
                          {
                            String chartGroup = null;
                            chartGroup = (String)pageContext.findAttribute("chartGroup");
                            out.write(text2);

                            // Utils.getResourceName is consulted with the session; when it returns
                            // a non-empty name, that name becomes the middle part of the target
                            // key.
                            String resourceName = Utils.getResourceName(session, contextType);

                            // Example: contextType "Ops" and window "w1" give "Ops*w1"; with
                            // resource name "srv1" the key is "Ops*srv1*w1". The key must match
                            // the way tabTable and targets were filled.
                            String currentTarget = new StringBuffer().append(contextType).append("*").append(currwindow).toString();
                            if (resourceName.length() > 0) {
                              currentTarget = new StringBuffer().append(contextType).append("*").append(resourceName).append("*").append(currwindow).toString();
                            }

                            Object defaultcurrentTab = null;
                            ArrayList currentTab = null;
                            String emptyId = "";

                            // Precondition: tabTable holds a list for currentTarget, since the
                            // loop below reads its size.
                            currentTab = (ArrayList)tabTable.get(currentTarget);

                            // targetId is compared with each chart's refId below and becomes the
                            // container's selected child.
                            String targetId = (String)targets.get(currentTarget);

                            // Quote-escaped, because it is printed into script strings and into
                            // each pane's loadingMessage attribute.
                            String pleaseWaitLabel = getString("trace.tree.pleaseWaitLabel", messageResources, request);

                            // Escaped once and printed many times into the script that follows.
                            String jsContextType = jsEscape(contextType);

                            // The order of the prints here must match the gaps between text20 and
                            // text35, since each textN ends just where a value is needed;
                            // inserting a value out of order would shift every later piece.
                            out.write(text20);
                            out.print(jsEscape(targetId));
                            out.write(text21);
                            out.print(jsContextType);
                            out.write(text22);
                            out.print(jsEscape(currwindow));
                            out.write(text23);
                            out.print(request.getContextPath());
                            out.write(text24);
                            out.print(jsContextType);
                            out.write(text25);
                            // In order, the contextType values below fill openNewChart's query,
                            // the commented redirect in text27, launchChart's request, the
                            // single-chart URL, closeTab's query and setContent's URL.
                            out.print(jsContextType);
                            out.write(text26);
                            out.print(pleaseWaitLabel);
                            out.write(text27);
                            out.print(jsContextType);
                            out.write(text28);
                            out.print(jsContextType);
                            out.write(text29);
                            out.print(request.getContextPath());
                            out.write(text24);
                            out.print(jsContextType);
                            out.write(text30);
                            out.print(jsContextType);
                            out.write(text31);
                            out.print(request.getContextPath());
                            out.write(text24);
                            out.print(jsContextType);
                            out.write(text32);

                            // The last three contextType values complete the save, switch and
                            // remove chart group redirects.
                            out.print(jsContextType);
                            out.write(text33);
                            out.print(jsContextType);
                            out.write(text34);
                            out.print(jsContextType);
                            out.write(text35);

                            // Labels for the new-chart and launch buttons and the chart group
                            // heading; any of them can stop the page.
                            if (invokeMessage3(_jspx_th_bean_message_var, pageContext)) {
                              return;
                            }
                            out.write(text36);
                            if (invokeMessage4(_jspx_th_bean_message_var, pageContext)) {
                              return;
                            }
                            out.write(text37);
                            if (invokeMessage5(_jspx_th_bean_message_var, pageContext)) {
                              return;
                            }
                            out.write(text38);

                            // filter escapes HTML-special characters in the group name shown in
                            // bold.
                            out.print(ResponseUtils.filter(chartGroup));
                            out.write(text39);

                            out.print(ResponseUtils.filter(targetId));
                            out.write(text40);

                            // One ContentPane per chart in the list; an empty list writes the
                            // container with no panes.
                            for (int i = 0; i < currentTab.size(); i++)
                            {
                              ChartDetailForm cd = (ChartDetailForm)currentTab.get(i);
                              String refId = cd.getRefId();
                              String label = cd.getDisplayName();
                              // Case-insensitive match with the selected id. The matching form is
                              // stored in session under "ChartDetailForm"; if two forms match, the
                              // later one overwrites the earlier.
                              if (targetId.equalsIgnoreCase(refId))
                              {
                                request.getSession().setAttribute("ChartDetailForm", cd);
                                String url = new StringBuffer().append(request.getContextPath()).append("/com.ibm.ws.console.xdoperations/chartLayout.jsp?refId=").append(refId).append("&contextType=").append(contextType).toString();

                              }

                              // Two placeholder labels are replaced by localized text; other
                              // labels are shown as stored, after HTML filtering.
                              String displayLabel = label;
                              if (label.trim().equals("-- Select Name --")) {
                                displayLabel = getString("select.name", messageResources, request);
                              } else if (label.trim().equals("-- Select an application/EJB pair --")) {
                                displayLabel = getString("select.app.ejb.pair", messageResources, request);
                              }
                              // refId is filtered before it goes into both the widgetId and id
                              // attributes.
                              out.write(text41);
                              out.print(ResponseUtils.filter(refId));
                              out.write(text42);
                              out.print(ResponseUtils.filter(refId));
                              out.write(text43);
                              out.print(ResponseUtils.filter(displayLabel));
                              out.write(text44);
                              // Printed without filter; getString has already escaped its quotes.
                              out.print(pleaseWaitLabel);
                              out.write(text45);
                            }
                            out.write(text46);

                            // Precondition: the session holds the chartGroups list; its size sets
                            // the colspan and each entry becomes a link.
                            List chartGroups = (List)request.getSession().getAttribute("chartGroups");

                            out.write(text47);

                            // The form handler gets the action, name and type read from the Tiles
                            // attributes at the top of the page.
                            FormTag _jspx_th_html_form_0 = (FormTag)_jspx_th_bean_message_var.get("_jspx_th_html_form_0");
                            _jspx_th_html_form_0.setPageContext(pageContext);
                            _jspx_th_html_form_0.setParent(null);
                            _jspx_th_html_form_0.setAction(formAction);
                            _jspx_th_html_form_0.setName(formName);
                            _jspx_th_html_form_0.setType(formType);
                            int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
                            // The form body is written only when doStartTag does not return
                            // SKIP_BODY. It is repeated while doAfterBody returns
                            // EVAL_BODY_AGAIN.
                            if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
                              do
                              {
                                out.write(text48);
                                out.print(ResponseUtils.filter(contextType));
                                out.write(text49);
                                // Group count plus two: one label cell, one cell per group and one
                                // trailing filler cell. With 3 groups the colspan is 5.
                                out.print(chartGroups.size() + 2);
                                out.write(text50);

                                // Message tags inside the form get the form tag as parent.
                                if (invokeMessage6(_jspx_th_bean_message_var, _jspx_th_html_form_0, pageContext)) {
                                  return;
                                }
                                out.write(text51);
                                out.print(ResponseUtils.filter(chartGroup));
                                out.write(text52);
                                if (invokeMessage7(_jspx_th_bean_message_var, _jspx_th_html_form_0, pageContext)) {
                                  return;
                                }
                                out.write(text53);
                                if (invokeMessage8(_jspx_th_bean_message_var, _jspx_th_html_form_0, pageContext)) {
                                  return;
                                }
                                out.write(text54);
                                // Each entry is cast to String; list order sets the link order.
                                for (Iterator iter = chartGroups.iterator(); iter.hasNext(); ) {
                                  String temp = (String)iter.next();
                                  out.write(text55);
                                  out.print(ResponseUtils.filter(jsEscape(temp)));
                                  out.write(text56);
                                  // The visible link text is only HTML-filtered.
                                  out.print(ResponseUtils.filter(temp));
                                  out.write(text57);
                                }
                                out.write(text58);

                                out.print(chartGroups.size() + 2);
                                out.write(text59);

                                if (invokeMessage9(_jspx_th_bean_message_var, _jspx_th_html_form_0, pageContext)) {
                                  return;
                                }
                                out.write(text60);
                              }while (_jspx_th_html_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                            }

                            // The form's end tag can still stop the page after its body has been
                            // written.
                            if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
                              return;
                            }

                            out.write(text61);

                            out.write(text1);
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
    catch (Throwable t)
    {
      // Skip-page exceptions end rendering without an error page. Any other throwable clears the
      // buffered output and goes to handlePageException, which forwards to the configured error
      // page.
      if (!(t instanceof SkipPageException)) {
        // Clearing applies only when out exists and is buffered; clearBuffer throws on an
        // unbuffered writer.
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
    finally {
      // The page context goes back to the factory whether rendering finished, was skipped or
      // failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      // Returns every handler taken in initTaglibLookup, under the same keys.
      cleanupTaglibLookup(request, _jspx_th_bean_message_var);
    }
  }

  /**
   * Builds this request's map of tag handlers, one of each kind, keyed by the names the rest of
   * the class looks up. Despite the variable's name, the map holds handlers of all five kinds,
   * each fetched by getTagHandler with a handler key and a class name.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_bean_message_var = new HashMap();

    _jspx_th_bean_message_var.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));

    _jspx_th_bean_message_var.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));

    _jspx_th_bean_message_var.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_th_bean_message_var.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));

    _jspx_th_bean_message_var.put("_jspx_th_html_form_0", (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));

    return _jspx_th_bean_message_var;
  }

  /**
   * Mirrors initTaglibLookup: each handler goes back through putTagHandler under the key it was
   * fetched with, so the keys in both methods must stay identical.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_bean_message_var)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_th_bean_message_var.get("_jspx_th_tiles_useAttribute_0"));

    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_bean_message_var.get("_jspx_th_ibmcommon_detectLocale_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)_jspx_th_bean_message_var.get("_jspx_th_bean_define_0"));

    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag)_jspx_th_bean_message_var.get("_jspx_th_html_form_0"));
  }
  /**
   * Runs the locale detection tag with no parent; true means its end tag returned SKIP_PAGE and
   * the caller must stop.
   */
  private boolean invokeDetectLocale(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    DetectLocaleTag detectLocaleTag = (DetectLocaleTag)_jspx_th_bean_message_var.get("_jspx_th_ibmcommon_detectLocale_0");

    detectLocaleTag.setPageContext(pageContext);
    detectLocaleTag.setParent(null);
    detectLocaleTag.doStartTag();
    if (detectLocaleTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Has the shared MessageTag write the open.chart.tab text to the current output; true means
   * SKIP_PAGE. invokeMessage1 to invokeMessage5 differ only in key, and the one handler is
   * re-keyed each time.
   */
  private boolean invokeMessage0(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("open.chart.tab");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage1(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("open.chart.window");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage2(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("launch.current.chart");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage3(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("open.chart.tab");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage4(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("launch.current.chart");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage5(HashMap _jspx_th_bean_message_var, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent(null);
    messageTag.setKey("chart.group");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Works like the top-level message helpers but sets the enclosing form tag as parent;
   * invokeMessage6 to invokeMessage9 use keys save.chart.group.msg, button.save,
   * saved.chart.groups and remove.group.label.
   */
  private boolean invokeMessage6(HashMap _jspx_th_bean_message_var, JspTag parent, PageContext pageContext) throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("save.chart.group.msg");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage7(HashMap _jspx_th_bean_message_var, JspTag parent, PageContext pageContext) throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("button.save");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage8(HashMap _jspx_th_bean_message_var, JspTag parent, PageContext pageContext) throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("saved.chart.groups");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  private boolean invokeMessage9(HashMap _jspx_th_bean_message_var, JspTag parent, PageContext pageContext) throws Throwable
  {
    JspWriter out = pageContext.getOut();

    MessageTag messageTag = (MessageTag)_jspx_th_bean_message_var.get("_jspx_th_bean_message_0");

    messageTag.setPageContext(pageContext);
    messageTag.setParent((Tag)parent);
    messageTag.setKey("remove.group.label");
    messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
