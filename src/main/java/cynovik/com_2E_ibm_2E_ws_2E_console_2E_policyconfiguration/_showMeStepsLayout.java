/*
 * Renders one wizard page: it reads its inputs as Tiles attributes, builds the list of wizard
 * steps, writes a tab for each step shown, inserts the current step's page, adds Previous, Next or
 * Finish and Cancel buttons, and can add a help column. _jspService does the rendering, and each
 * nested block runs only while no tag has asked to skip the page. Any helper that returns true
 * makes it return at once. Tag handlers come from createTagHandlers into one HashMap and are
 * reused by many tags. cleanupTaglibLookup hands them back in the finally block. Session
 * attributes carry the shown-step list, required-task flags, breadcrumbs and help display state
 * between requests.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.User;
import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.commandassistance.CommandAssistance;
import com.ibm.ws.console.core.item.AppInstallItem;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.IConfigurationElement;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;

import java.io.IOException;
import java.net.URLEncoder;
import java.util.ArrayList;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.CancelTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * The three JspClassInformation methods report the fixed dependants, classVersion and
 * debugClassFile values. All page output is produced by _jspService and the private helpers it
 * calls.
 */
public final class _showMeStepsLayout extends HttpJspBase implements JspClassInformation {
	/**
	 * Paths of the tag library descriptors and the help fragment this page depends on. Each entry
	 * joins a path and two stamp fields with '^'. getDependants returns this same array object.
	 */
	private static String[] dependants = new String[6];
	static {
		dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
		dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
		dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
		dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
		dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
		dependants[5] = "/secure/layouts/helpPortlet.jspf^0^Wed Dec 31 19:00:00 EST 1969";
	}
	/**
	 * Returned by getVersionInformation; no code in this class assigns it again.
	 */
	private static String classVersion = new String("unknown");
	/**
	 * Returned by isDebugClassFile and fixed at false here.
	 */
	private static boolean debugClassFile = false;
	/**
	 * The char arrays from here on are fixed markup and script pieces. _jspService and its helpers
	 * write them in page order with JspWriter.write(char[]). Each one is converted from a string
	 * once, when the class loads, so static text needs no string building per request.
	 */
	private static final char[] crlf = "\r\n".toCharArray();
	private static final char[] crlfPair = "\r\n\r\n".toCharArray();
	private static final char[] crlfTriple = "\r\n\r\n\r\n".toCharArray();
	/**
	 * Opens HEAD. browser_detection.jsp is included right after this piece, so its output lands
	 * inside the head.
	 */
	private static final char[] headOpen = "\r\n<HEAD>\r\n".toCharArray();
	/**
	 * menuScriptOpen, menuScriptMiddle and collectionScriptAndBodyOpen surround two copies of the
	 * context path. With context path /app the script sources become
	 * /app/scripts/menu_functions.js and /app/scripts/collectionform.js. The last piece also
	 * closes HEAD and opens BODY.
	 */
	private static final char[] menuScriptOpen = "\r\n\r\n<script language=\"JavaScript\" src=\"".toCharArray();
	private static final char[] menuScriptMiddle = "/scripts/menu_functions.js\"></script>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
	private static final char[] collectionScriptAndBodyOpen = "/scripts/collectionform.js\"></script>\r\n\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=\"content\"  leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n".toCharArray();
	/**
	 * Leaves the title cell open for titlePhrase. pageCloseLinkOpen and contentLinkClose then
	 * build a close link to the context path plus /secure/content.jsp.
	 */
	private static final char[] portalPageTableOpen = "\r\n\r\n\r\n    <TABLE WIDTH=\"97%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\r\n    <TR>\r\n        <TD CLASS=\"pageTitle\">".toCharArray();
	private static final char[] pageCloseLinkOpen = "\r\n        </TD>\r\n        <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
	private static final char[] contentLinkClose = "/secure/content.jsp\">".toCharArray();
	/**
	 * Closes the page title table and opens the main portlet. Its title cell then receives the
	 * titleKey message.
	 */
	private static final char[] pageCloseAndPortletHeaderOpen = "</A>\r\n        </TD>\r\n    </TR>\r\n    </TABLE>\r\n\r\n\r\n  <TABLE WIDTH=\"100%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\">\r\n  <TR><TD valign=\"top\">\r\n\r\n  <TABLE WIDTH=\"97%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n  <TR>\r\n    <TH class=\"wpsPortletTitle\">".toCharArray();
	private static final char[] portletTitleControlsOpen = "</TH>\r\n    <TH class=\"wpsPortletTitleControls\">\r\n\t".toCharArray();
	private static final char[] whitespaceEight = "\r\n        ".toCharArray();
	private static final char[] whitespaceTabs2 = "\r\n\t\t".toCharArray();
	private static final char[] whitespaceTab = "\r\n\t".toCharArray();
	/**
	 * The argument passed to showHidePortlet is the same string as the TBODY id that
	 * minimizeLinkClose opens. The image id is that string plus Img.
	 */
	private static final char[] minimizeLinkOpen = "\t\r\n    <A href=\"javascript:showHidePortlet('wasUniPortlet')\">\r\n    <img id=\"wasUniPortletImg\" SRC=\"".toCharArray();
	private static final char[] minimizeImageAlt = "/images/title_minimize.gif\" alt=\"".toCharArray();
	/**
	 * Closes the portlet title row and opens the portlet area, where the errors tag and then the
	 * instruction paragraph are written.
	 */
	private static final char[] minimizeLinkClose = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n    </A>\r\n    </TH>\r\n  </TR>\r\n\r\n\r\n  <TBODY ID=\"wasUniPortlet\">\r\n  <TR>\r\n  <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" >\r\n\r\n\r\n\r\n    <a name=\"important\"></a>\r\n    ".toCharArray();
	private static final char[] instructionParaOpen = "\r\n\r\n\r\n<p class=\"instruction-text\">\r\n".toCharArray();
	private static final char[] instructionParaClose = "\r\n</p>\r\n\r\n".toCharArray();
	/**
	 * Opens the outer wizard table and its left column of step tabs, a 150 pixel table inside a
	 * 25% cell.
	 */
	private static final char[] wizardTableOpen = "\r\n\r\n<TABLE width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" class=\"wizard-table\" ID=\"outterMostTable\">\r\n  <TR>\r\n    <TD WIDTH=\"25%\" VALIGN=\"top\">\r\n        <TABLE width=\"150\" height=\"100%\" cellpadding=\"8\" cellspacing=\"0\">\r\n\r\n".toCharArray();
	private static final char[] wizardStepIndent = "\r\n\r\n\r\n            ".toCharArray();
	/**
	 * Opens a hidden input named currentStepText whose single-quoted value is filled by the
	 * message for the current step's value. currentStepImageOpen closes that quote.
	 */
	private static final char[] currentStepHiddenOpen = "\r\n            <input TYPE=\"hidden\" id=\"currentStepText\" name=\"currentStepText\" value='".toCharArray();
	private static final char[] currentStepImageOpen = "' />\r\n            <TR>\r\n            <TD CLASS=\"wizard-tabs-image\" VALIGN=\"top\" WIDTH=\"1%\">\r\n              <img src=\"".toCharArray();
	/**
	 * The current step image is the context path plus /images/wwizard_step_current.gif. Its alt
	 * text comes from the current.step message.
	 */
	private static final char[] currentStepImageAlt = "/images/wwizard_step_current.gif\" width=\"15\" height=\"15\" align=\"left\" alt='".toCharArray();
	private static final char[] currentStepTabOpen = "'>\r\n            </TD>\r\n            <TD CLASS=\"wizard-tabs-on\" VALIGN=\"top\" >\r\n              ".toCharArray();
	/**
	 * Used around the number on the current tab, giving text such as <step.string
	 * text>&nbsp;2:&nbsp;<step name>.
	 */
	private static final char[] nbsp = "&nbsp;".toCharArray();
	private static final char[] colonNbsp = ":&nbsp;".toCharArray();
	private static final char[] currentStepTabClose = "\r\n            </TD>\r\n            </TR>\r\n".toCharArray();
	/**
	 * For a tab that is not current, the image src and alt are printed between these pieces. An
	 * anchor named by the step number follows.
	 */
	private static final char[] otherStepImageOpen = "\r\n            <TR>\r\n            <TD CLASS=\"wizard-tabs-image\" VALIGN=\"top\" WIDTH=\"1%\">\r\n              <img src=\"".toCharArray();
	private static final char[] otherStepImageAlt = "\" width=\"15\" height=\"15\" align=\"left\" alt=\"".toCharArray();
	private static final char[] otherStepTabOpen = "\">\r\n            </TD>\r\n            <TD CLASS=\"wizard-tabs-off\" VALIGN=\"top\">\r\n\r\n              <a name=\"".toCharArray();
	private static final char[] otherStepAnchorClose = "\"></a>\r\n            ".toCharArray();
	/**
	 * deepIndentA, space and colonBreak build the plain-text label <step.string text> n: that is
	 * used when step links are disabled.
	 */
	private static final char[] deepIndentA = "\r\n                       ".toCharArray();
	private static final char[] space = " ".toCharArray();
	private static final char[] colonBreak = ":\r\n\r\n            ".toCharArray();
	private static final char[] deepIndentB = "\r\n\r\n                       ".toCharArray();
	private static final char[] deepIndentC = "\r\n                         ".toCharArray();
	private static final char[] indentTwelve = "\r\n            ".toCharArray();
	private static final char[] indentTab = "\r\n            \t   ".toCharArray();
	private static final char[] otherStepTabClose = "\r\n            </TD>\r\n            </TR>\r\n\r\n".toCharArray();
	/**
	 * Closes the tab column and opens the step pane. The script defines changeHeight, which reads
	 * the window sizes and the offset of the div with id thestep. That div is opened at the end of
	 * this piece.
	 */
	private static final char[] stepScriptAndDivOpen = "\r\n            </TABLE>\r\n         <TD VALIGN=\"top\" CLASS=\"not-highlighted\">\r\n\r\n         <SCRIPT>\r\n         function changeHeight() {\r\n             thisvisibleWin = document.body.clientHeight;\r\n             thistotalWin = document.body.scrollHeight + thisvisibleWin;\r\n             thisoffset = document.all[\"thestep\"].offsetTop;\r\n             //document.all[\"thestep\"].style.pixelHeight = thisvisibleWin - thisoffset - 50;\r\n             //if (thistotalWin > thisvisibleWin) {\r\n             //    document.all[\"thestep\"].style.overflow = \"scroll\";\r\n             //}\r\n             //alert(\"thistotal is \"+thistotalWin+\" and thisvisibleWin is \"+thisvisibleWin);\r\n         }\r\n\r\n         </SCRIPT>\r\n\r\n         <DIV style=\"position:relative; margin-left:0px;margin-right:0px\" id=\"thestep\">\r\n            <TABLE width=\"100%\" height=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\r\n            <TR>\r\n            <TD CLASS=\"wizard-step-title\">\r\n                    ".toCharArray();
	private static final char[] stepTitleComment = "<!-- This includes the step title in the top of the inserted step content -->".toCharArray();
	private static final char[] stepTitleIndent = "\r\n                    ".toCharArray();
	/**
	 * commentOpen plus commentH2Open write <!--<H2>-->. After the title, commentOpen plus
	 * commentH2CloseStepBody write <!--</H2>-->. The H2 tags therefore sit inside HTML comments,
	 * while the step title text between them is still shown.
	 */
	private static final char[] commentOpen = "<!--".toCharArray();
	private static final char[] commentH2Open = "<H2>-->\r\n                    ".toCharArray();
	/**
	 * Also closes the title row and opens the cell into which Tiles inserts the current step's
	 * page.
	 */
	private static final char[] commentH2CloseStepBody = "</H2>-->\r\n            </TD>\r\n            </TR>\r\n              <tr>\r\n                <td class=\"wizard-step-expanded\" valign=\"top\">\r\n\r\n                  ".toCharArray();
	private static final char[] stepBodyIndentA = "\r\n                     ".toCharArray();
	private static final char[] stepBodyIndentB = "\r\n                  ".toCharArray();
	/**
	 * Closes the step pane and opens the centred button row for Previous, Next or Finish, and
	 * Cancel.
	 */
	private static final char[] stepBodyClose = "\r\n                </td>\r\n              </tr>\r\n            </TABLE>\r\n            </DIV>\r\n          </TD>\r\n        </TR>\r\n\r\n\r\n          <TR>\r\n          <TD COLSPAN=\"3\">\r\n\r\n            <TABLE width=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\r\n              <tr>\r\n                <td class=\"wizard-button-section\"  ALIGN=\"center\">\r\n                  ".toCharArray();
	private static final char[] buttonIndentA = "\r\n                      ".toCharArray();
	private static final char[] buttonIndentB = "\r\n                        ".toCharArray();
	/**
	 * Closes the button row, the wizard table and the main portlet, ending the content cell that
	 * the help column sits beside.
	 */
	private static final char[] tableCloseFooter = "\r\n                </td>\r\n              </tr>\r\n            </TABLE>\r\n        </TD>\r\n        </TR>\r\n\r\n</TABLE>\r\n\r\n\r\n        </TD>\r\n    </TR>\r\n   </TBODY>\r\n</TABLE>\r\n\r\n\r\n</TD>\r\n\r\n\r\n\r\n\r\n        ".toCharArray();
	private static final char[] lf = "\n".toCharArray();
	private static final char[] lfPair = "\n\n".toCharArray();
	/**
	 * These marker pieces are written only as HTML comments and add nothing visible.
	 */
	private static final char[] federationComment = "<!--WSC Console: needed for Federation-->".toCharArray();
	private static final char[] commandAssistComment = "<!--CommandAssistance LI3509-->".toCharArray();
	/**
	 * One of these two pieces is written. It sets the page's JavaScript federationAdder to 10 when
	 * wscIscLaunched and portletCompatible are both true, and to 0 otherwise.
	 */
	private static final char[] federationAdderTen = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 10;\n\t</script>\n".toCharArray();
	private static final char[] federationAdderZero = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 0;\n\t</script>\n".toCharArray();
	private static final char[] lfIndent = "\n\n\n   ".toCharArray();
	private static final char[] commandAssistStartComment = "<!-- CommandAssistance LI3509-59 start -->".toCharArray();
	/**
	 * Keeps one command assistance popup per browser top window in top.CAWindowHandle.
	 * loadCAWindow opens it under the name wsadminCAWindow plus the user name passed in, or
	 * focuses and reloads it if it is already open. reloadCAWindow refreshes it only while it is
	 * open.
	 */
	private static final char[] commandAssistScript = "\n\t<script language=\"JavaScript\">\n\n   function loadCAWindow(username)\n   {\n      initializeCAWindowVar();\n      if (top.CAWindowHandle==null ||\n          top.CAWindowHandle.closed)\n      {\n         //alert(\"caWindow is null or closed\");\n         var windowName = \"wsadminCAWindow\" + username;\n         //alert(windowName);\n         top.CAWindowHandle = window.open('com.ibm.ws.console.core.commandassistance.forwardCmd.do?forwardName=console.commandassistance.main', windowName, 'resizable=yes,scrollbars=yes,width=700,height=350');\n         top.CAWindowHandle.focus();\n      }\n      else\n      {\n         //alert(\"caWindow exits - give focus and reload\");\n         top.CAWindowHandle.focus();\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n\n   function reloadCAWindow()\n   {\n      //alert(\"in reloadCAWindow()\");\n      if (top.CAWindowHandle!=null && !top.CAWindowHandle.closed)\n      {\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n   function initializeCAWindowVar() {\n      // Create it if it doesn't exist yet, read the value if it does\n      if (top.CAWindowVar == null) {\n         top.CAWindowVar = \"initialized\";\n         top.CAWindowHandle = null;\n      }\n   }\n\n\n\t</script>\n   ".toCharArray();
	private static final char[] commandAssistEndComment = "<!-- CommandAssistance LI3509-59 end -->".toCharArray();
	private static final char[] lfIndentNine = "\n\n         ".toCharArray();
	/**
	 * helpCellOpen and helpCellWidthClose wrap helpCellWidth, which is 20% or, when the help
	 * portlet is collapsed, 1%.
	 */
	private static final char[] helpCellOpen = "\n\n      <TD valign=\"top\" WIDTH=\"".toCharArray();
	private static final char[] helpCellWidthClose = "\" >\n\n      ".toCharArray();
	private static final char[] federationHelpComment = "<!--WSC Console Federation-->".toCharArray();
	/**
	 * The inline style of the wasHelpPortletPos div is filled with helpPortletPosition.
	 */
	private static final char[] helpContainerOpen = "\n     <div class=\"hpWidth\">\n     <div class=\"hpMinWidth\">\n     <div class=\"hpLayout\">\n     <div class=\"hpContainer\">\n      <DIV ID=\"wasHelpPortletPos\" style=\"".toCharArray();
	private static final char[] helpPortletTableOpen = "\">\n      <TABLE WIDTH=\"90%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n      <TR>\n      \t".toCharArray();
	private static final char[] helpFederationTitleOpen = "\n      \t<TH class=\"wpsPortletFederationHelpTitle\">\n      \t".toCharArray();
	private static final char[] helpTitleOpen = "\n        <TH class=\"wpsPortletTitle\">\n        ".toCharArray();
	private static final char[] lfIndentEight = "\n        ".toCharArray();
	private static final char[] helpTitleClose = "</TH>\n      \t".toCharArray();
	private static final char[] helpFederationControlsOpen = "\n        <TH class=\"wpsPortletTitleControlsFederation\">\n      \t".toCharArray();
	private static final char[] helpControlsOpen = "\n        <TH class=\"wpsPortletTitleControls\">\n        ".toCharArray();
	/**
	 * The image SRC is built as the context path, then imagesPath, then helpPortletImage, for
	 * example /app/images/title_restore.gif when the portlet is collapsed.
	 */
	private static final char[] helpMinimizeLinkOpen = "\n        <A href=\"javascript:showHidePortlet('wasHelpPortlet')\">\n        <img id=\"wasHelpPortletImg\" SRC=\"".toCharArray();
	private static final char[] imagesPath = "/images/".toCharArray();
	private static final char[] altAttrMiddle = "\" alt=\"".toCharArray();
	/**
	 * Ends with an open style value that receives helpPortletDisplay, giving display:none or
	 * display:table-row-group, for example.
	 */
	private static final char[] helpMinimizeLinkClose = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n        </A>\n        </TH>\n      </TR>\n\n\n      <TBODY ID=\"wasHelpPortlet\" style=\"display:".toCharArray();
	private static final char[] helpBodyRowOpen = "\">\n      <TR>\n      \t".toCharArray();
	private static final char[] helpAreaFederationOpen = "\n        <TD CLASS=\"wpsPortletAreaHelpFederation\" COLSPAN=\"2\" valign=\"top\">\n      \t".toCharArray();
	private static final char[] helpAreaOpen = "\n      <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" valign=\"top\">\n        ".toCharArray();
	private static final char[] helpSectionTitleOpen = "\n\n\n      <div class=\"helpSectionTitles\">".toCharArray();
	private static final char[] helpSectionTitleClose = "</div>\n\n      ".toCharArray();
	private static final char[] fieldHelpFederationOpen = "\n\t   <DIV CLASS=\"table-textHelpFederation\" ID=\"fieldHelpPortlet\">\n\t  ".toCharArray();
	private static final char[] fieldHelpOpen = "\n      <DIV CLASS=\"table-text-help-portlet\" ID=\"fieldHelpPortlet\">\n      ".toCharArray();
	private static final char[] lfIndentNineSpace = "\n         ".toCharArray();
	private static final char[] fieldHelpClose = "\n      </DIV>\n\n".toCharArray();
	private static final char[] lfTriple = "\n\n\n".toCharArray();
	private static final char[] helpSectionTitleStyledOpen = "\n      <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
	private static final char[] helpSectionTitleStyledClose = "</div>\n      ".toCharArray();
	private static final char[] pageHelpFederationOpen = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n\t  ".toCharArray();
	private static final char[] pageHelpOpen = "\n      <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n      ".toCharArray();
	private static final char[] helpIndentTab = "\n\n\t   ".toCharArray();
	private static final char[] helpDivClose = "\n\n      </DIV>\n".toCharArray();
	/**
	 * Emits three JavaScript strings. The closing part copies helpProdVersion to the top window
	 * only when it has none yet. It copies helpWASVersion only when helpNewMehod is the text true,
	 * which is what print(boolean) writes when newHelpMethod is true.
	 */
	private static final char[] helpVersionScriptOpen = "\n<script language=\"JavaScript\">\n  var helpProdVersion = \"".toCharArray();
	private static final char[] helpWasVersionMiddle = "\";\n  var helpWASVersion = \"".toCharArray();
	private static final char[] helpNewMethodMiddle = "\";\n  var helpNewMehod = \"".toCharArray();
	private static final char[] helpVersionScriptClose = "\";\n\n  if (!top.helpProdVersion) {\n       top.helpProdVersion = helpProdVersion;\n  }\n\n  if (helpNewMehod == \"true\") {\n     if (!top.helpWASVersion) {\n          top.helpWASVersion = helpWASVersion;\n     }\n  }\n</script>\n".toCharArray();
	private static final char[] helpSectionTitleStyledOpen2 = "\n     <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
	private static final char[] helpSectionTitleStyledClose2 = "</div>\n        ".toCharArray();
	private static final char[] pageHelpFederationOpen2 = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n        ".toCharArray();
	private static final char[] pageHelpOpen2 = "\n          <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n        ".toCharArray();
	/**
	 * These are two link forms for suggested resources. With the new help method, helpVersion
	 * fills the version parameter. In the helpLinkPixOpen form the version is fixed, and only
	 * product and topic vary.
	 */
	private static final char[] helpLinkOpen = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=".toCharArray();
	private static final char[] productParam = "&product=".toCharArray();
	private static final char[] topicParam = "&topic=".toCharArray();
	private static final char[] helpLinkTargetClose = "\" target=\"_blank\">".toCharArray();
	private static final char[] helpLinkClose = "</a>\n        ".toCharArray();
	private static final char[] helpLinkPixOpen = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=pix&product=".toCharArray();
	private static final char[] pageHelpClose = "\n          </DIV>\n        ".toCharArray();
	private static final char[] lfIndentSix = "\n      ".toCharArray();
	private static final char[] commandAssistTitleOpen = "\n        <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
	/**
	 * Wraps caUserName as the single-quoted argument of loadCAWindow in the onClick handler.
	 */
	private static final char[] commandAssistTitleCloseLink = "\n        </div>\n\n        <DIV CLASS=\"table-text-help-portlet\">\n        <A href=\"#\" onClick=\"loadCAWindow('".toCharArray();
	private static final char[] commandAssistLinkClose = "');return false;\">".toCharArray();
	private static final char[] commandAssistFooter = "</A>\n        </DIV>\n        <script>\n           //alert(\"reloading caWindow\");\n           reloadCAWindow()\n        </script>\n\n      ".toCharArray();
	private static final char[] externalTitleOpen = "\n\n              <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n              ".toCharArray();
	private static final char[] externalTitleClose = "\n              </div>\n      ".toCharArray();
	private static final char[] externalPageHelpFederationOpen = "\n\t   <DIV CLASS=\"table-textHelpFederation\" NOWRAP>\n\t  ".toCharArray();
	private static final char[] externalPageHelpOpen = "\n      <DIV CLASS=\"table-text-help-portlet\" NOWRAP>\n      ".toCharArray();
	/**
	 * The task help link targets taskHelpIFrame. It passes fieldHelp and productVersion twice: in
	 * the href query and as the two arguments of findTaskHelpLink.
	 */
	private static final char[] taskHelpLinkOpen = "\n\n              <A target=\"taskHelpIFrame\" href=\"/ibm/console/secure/javascriptToURL.jsp?topic=".toCharArray();
	private static final char[] versionParam = "&version=".toCharArray();
	private static final char[] taskHelpOnClickOpen = "\" onclick=\"findTaskHelpLink('".toCharArray();
	private static final char[] taskHelpArgSeparator = "','".toCharArray();
	private static final char[] taskHelpImageOpen = "')\"  CLASS=\"expand-task\">\n              <img id=\"taskHelpDivImg\" SRC=\"".toCharArray();
	private static final char[] arrowImageAlt = "/images/arrow_collapsed.gif\" alt=\"".toCharArray();
	private static final char[] arrowImageClose = "\" border=\"0\" align=\"left\" tabindex=\"1\" />\n              ".toCharArray();
	private static final char[] taskHelpIframeOpen = "\n              </A>\n      </DIV>\n\n      <DIV id=\"taskHelpDiv\" style=\"height:1%\">\n            <IFRAME NAME=\"taskHelpIFrame\" ID=\"taskHelpIFrame\" SCROLLING=\"AUTO\" FRAMEBORDER=\"0\" width=\"100%\" SRC=\"".toCharArray();
	/**
	 * Points the frame at the context path plus /blank.html, and a script sets its height to 1%.
	 */
	private static final char[] taskHelpIframeClose = "/blank.html\"></IFRAME>\n      </DIV>\n\n            <script>\n            document.getElementById(\"taskHelpIFrame\").height=\"1%\";\n            </script>\n\n ".toCharArray();
	private static final char[] helpBodyClose = "\n\n\n\n      </TD>\n      </TR>\n\n      </TBODY>\n\n\n\n      </TABLE>\n\n      </DIV>\n     </div>\n     </div>\n     </div>\n     </div>\n\n\n    </TD>\n\n       ".toCharArray();
	/**
	 * trailerA ends each pass of the form body. trailerB ends each pass of the html body and
	 * closes BODY.
	 */
	private static final char[] trailerA = "\r\n\r\n\r\n\r\n\r\n\r\n\r\n</TR>\r\n</TABLE>\r\n\r\n\r\n".toCharArray();
	private static final char[] trailerB = "\r\n<SCRIPT>\r\n//changeHeight();\r\n</SCRIPT>\r\n</body>\r\n".toCharArray();
	private static ProtectedFunctionMapper functionMap = null;
	/**
	 * Returns the static array itself, so writing into the result changes it for every later
	 * caller.
	 */
	public String[] getDependants() {
		return dependants;
	}

	public String getVersionInformation() {
		return classVersion;
	}

	public boolean isDebugClassFile() {
		return debugClassFile;
	}

	/**
	 * Writes the whole page for one request as a chain of nested blocks, one per Tiles attribute
	 * read, followed by the html and form tag bodies. Any throwable other than SkipPageException
	 * clears the page buffer and goes to handlePageException. The page context and every tag
	 * handler are released in all cases.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)	throws IOException, ServletException {
		// These are declared before the try so the finally block can release the page context even
		// if getPageContext or any later step throws.
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		Object out = null;
		// the page writer; out is replaced by tag body contents while they are evaluated
		Object pageOut = null;
		// Handlers are fetched before the try. If createTagHandlers throws, neither the catch nor
		// the finally runs, and cleanupTaglibLookup is never called.
		HashMap _jspx_th_map = createTagHandlers(request);
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Asks for a session, an 8192-character buffer and auto-flush. The null argument means
			// no error page URL.
			pageContext = _jspxFactory.getPageContext(this, request,
					response, null, true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			// The session exists because the page context was created with needsSession true. It
			// later supplies the shown-step list, required tasks, breadcrumbs, preferences and
			// help state.
			HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			pageOut = out;
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlfPair);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlf);
			((JspWriter) out).write(crlfPair);

			// A Tiles useAttribute tag copies the named attribute of the current Tiles context
			// into a scripting variable of the given class. findAttribute then reads it back by
			// name, searching page, request, session and application scope in that order.
			UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_map
					.get("_jspx_th_tiles_useAttribute_0");
			_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
			_jspx_th_tiles_useAttribute_0.setParent(null);
			// stepsList is the base list of wizard steps. Its last entry is treated below as the
			// final step, and contributed steps go in before it.
			_jspx_th_tiles_useAttribute_0.setName("stepsList");
			_jspx_th_tiles_useAttribute_0
					.setClassname("java.util.List");
			_jspx_th_tiles_useAttribute_0.doStartTag();
			// Each nested block runs only when the
			// attribute tag did not ask to skip the rest of the page. When it does ask, control
			// falls out of every block and the method ends with nothing more written.
			if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
				List stepsList = (List) pageContext
						.findAttribute("stepsList");

				((JspWriter) out).write(crlf);

				// The same handler instance as _jspx_th_tiles_useAttribute_0 is fetched again and
				// reconfigured. Map keys stand for handler configurations, not for tag uses. Key
				// _0 serves uses that set name plus classname, key _1 uses that also set an id,
				// and key _2 uses that set ignore.
				UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_map
						.get("_jspx_th_tiles_useAttribute_0");
				_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
				_jspx_th_tiles_useAttribute_1.setParent(null);
				// stepArraySessionKey is the session attribute name under which the list of shown
				// step names is kept.
				_jspx_th_tiles_useAttribute_1
						.setName("stepArraySessionKey");
				_jspx_th_tiles_useAttribute_1
						.setClassname("java.lang.String");
				_jspx_th_tiles_useAttribute_1.doStartTag();
				if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
					String stepArraySessionKey = (String) pageContext
							.findAttribute("stepArraySessionKey");

					((JspWriter) out).write(crlf);

					UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_map
							.get("_jspx_th_tiles_useAttribute_0");
					_jspx_th_tiles_useAttribute_2
							.setPageContext(pageContext);
					_jspx_th_tiles_useAttribute_2.setParent(null);
					// reqdTaskSessionKey is the session attribute name of a map from step page
					// name to Boolean. A false value marks a step that gets the attention image.
					_jspx_th_tiles_useAttribute_2
							.setName("reqdTaskSessionKey");
					_jspx_th_tiles_useAttribute_2
							.setClassname("java.lang.String");
					_jspx_th_tiles_useAttribute_2.doStartTag();
					if (_jspx_th_tiles_useAttribute_2.doEndTag() != Tag.SKIP_PAGE) {
						String reqdTaskSessionKey = (String) pageContext
								.findAttribute("reqdTaskSessionKey");

						((JspWriter) out).write(crlfPair);

						UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) _jspx_th_map
								.get("_jspx_th_tiles_useAttribute_1");
						_jspx_th_tiles_useAttribute_3
								.setPageContext(pageContext);
						_jspx_th_tiles_useAttribute_3.setParent(null);
						_jspx_th_tiles_useAttribute_3
								.setId("contextType");
						// Sets an explicit id of contextType, which is why this use needs the
						// separately keyed handler _jspx_th_tiles_useAttribute_1.
						_jspx_th_tiles_useAttribute_3
								.setName("contextType");
						_jspx_th_tiles_useAttribute_3
								.setClassname("java.lang.String");
						_jspx_th_tiles_useAttribute_3.doStartTag();
						if (_jspx_th_tiles_useAttribute_3.doEndTag() != Tag.SKIP_PAGE) {
							String contextType = (String) pageContext
									.findAttribute("contextType");

							((JspWriter) out).write(crlf);

							// Request scope is shared with included and inserted pages, unlike
							// page scope, so the included browser detection page and the inserted
							// step page can both read contextType.
							request.setAttribute("contextType",
									contextType);

							((JspWriter) out).write(crlf);

							// need to clone the original stepsList so we
							// can modify its contents
							ArrayList stepsListExt = new ArrayList();
							// Copying element by element gives a separate list, so the removal and
							// additions below leave the Tiles attribute's own list as it was.
							for (int jj = 0; jj < stepsList.size(); jj++) {
								stepsListExt.add(stepsList.get(jj));
							}

							// need to save off the done step from the
							// stepsList because we want to insert our steps
							// into the stepsList before this step.
							AppInstallItem doneStep = (AppInstallItem) stepsListExt
									.remove(stepsListExt.size() - 1);

							// stepsListExt has just lost its last entry, so stepsList must hold at
							// least one step. On an empty list, remove(size() - 1) throws
							// IndexOutOfBoundsException, which the outer catch passes to
							// handlePageException.
							IPluginRegistry registry = IPluginRegistryFactory
									.getPluginRegistry();
							String extensionPoint = "com.ibm.ws.console.core.wizardStep";
							// The selector, built from contextType and the same extension point
							// name, is passed to the registry to choose which wizardStep
							// extensions are returned for this context.
							ConfigurationElementSelector matchObj = new ConfigurationElementSelector(
									contextType, extensionPoint);
							IExtension[] extensions = registry
									.getExtensions(extensionPoint,
											matchObj);

							((JspWriter) out).write(crlf);

							// A null array adds no steps. Example: base [A, B, Done] with
							// contributed elements X and Y gives [A, B, X, Y, Done]. With null
							// extensions it gives [A, B, Done] again.
							if (extensions != null) {
								for (int j = 0; j < extensions.length; j++) {
									IConfigurationElement[] cfgElements = extensions[j]
											.getConfigurationElements();
									for (int k = 0; k < cfgElements.length; k++) {
										// An element without either jspName or name is skipped
										// without notice. A kept element becomes an AppInstallItem
										// with jspName as its link and name as its value, the same
										// link and value pair that the base steps carry.
										if (cfgElements[k]
												.getAttributeValue("jspName") != null
												&& cfgElements[k]
														.getAttributeValue("name") != null) {
											AppInstallItem da = new AppInstallItem();
											da
													.setLink(cfgElements[k]
															.getAttributeValue("jspName"));
											da
													.setValue(cfgElements[k]
															.getAttributeValue("name"));
											// Contributed steps keep the order of the extensions,
											// and within each extension the order of its elements.
											stepsListExt.add(da);
										}
									}
								}
							}

							// now add the done step back to the bottom of
							// the stepsList
							stepsListExt.add(doneStep);

							// this is the modified stepsList for this
							// context which includes the externally contri-
							// buted steps before the done step, if any
							pageContext.setAttribute(
									"stepsList_ext", stepsListExt);

							((JspWriter) out).write(crlfTriple);

							// retrieve an arraylist from the session context
							// which contains the steps to be shown; when it
							// is missing it is rebuilt from the steps whose
							// form is already in the session.
							ArrayList text;
							// The shown-step list is built once per session key and then reused as
							// stored. While that attribute stays in the session, later requests do
							// not rescan the forms, so a form added later does not add its step.
							if ((text = (ArrayList) session
									.getAttribute(stepArraySessionKey)) == null) {
								text = new ArrayList();
								// Index 0 holds a null placeholder, so text.size() - 1 equals the
								// number of step names added. The Next or Finish choice further
								// down depends on that count.
								text.add(0, null);
								for (Iterator i = stepsListExt.iterator(); i
										.hasNext();) {
									AppInstallItem item = (AppInstallItem) i
											.next();
									String value = item.getLink();
									// The page name is the part of the link after its last '/'. If
									// there is no '/', lastIndexOf returns -1 and the whole link
									// is kept. Example: link /steps/mapModules gives mapModules
									// and the session key mapModulesForm.
									value = value.substring(value
											.lastIndexOf("/") + 1);
									Object check = session
											.getAttribute(value + "Form");
									// Only steps whose form bean is already in the session are
									// recorded, by their value. The same value later serves as the
									// message key of the step's label.
									if (check != null) {
										text.add(item.getValue());
									}
								}
								session.setAttribute(stepArraySessionKey,
										text);
								int currentStep = text.size() - 1;
							}

							((JspWriter) out).write(crlf);

							// Each of the following blocks reads one more string attribute with
							// the plain-keyed handler. The variables stay in scope for the rest of
							// the page.
							UseAttributeTag _jspx_th_tiles_useAttribute_4 = (UseAttributeTag) _jspx_th_map
									.get("_jspx_th_tiles_useAttribute_0");
							_jspx_th_tiles_useAttribute_4
									.setPageContext(pageContext);
							_jspx_th_tiles_useAttribute_4
									.setParent(null);
							_jspx_th_tiles_useAttribute_4
									.setName("titleKey");
							// titleKey is the message key for the portlet title. It also gives the
							// page title when no breadcrumb names exist.
							_jspx_th_tiles_useAttribute_4
									.setClassname("java.lang.String");
							_jspx_th_tiles_useAttribute_4.doStartTag();
							if (_jspx_th_tiles_useAttribute_4
									.doEndTag() != Tag.SKIP_PAGE) {
								String titleKey = (String) pageContext
										.findAttribute("titleKey");

								((JspWriter) out).write(crlf);

								UseAttributeTag _jspx_th_tiles_useAttribute_5 = (UseAttributeTag) _jspx_th_map
										.get("_jspx_th_tiles_useAttribute_0");
								_jspx_th_tiles_useAttribute_5
										.setPageContext(pageContext);
								_jspx_th_tiles_useAttribute_5
										.setParent(null);
								_jspx_th_tiles_useAttribute_5
										.setName("descKey");
								// descKey is the message key of the instruction paragraph written
								// under the portlet header.
								_jspx_th_tiles_useAttribute_5
										.setClassname("java.lang.String");
								_jspx_th_tiles_useAttribute_5
										.doStartTag();
								if (_jspx_th_tiles_useAttribute_5
										.doEndTag() != Tag.SKIP_PAGE) {
									String descKey = (String) pageContext
											.findAttribute("descKey");

									((JspWriter) out).write(crlf);

									UseAttributeTag _jspx_th_tiles_useAttribute_6 = (UseAttributeTag) _jspx_th_map
											.get("_jspx_th_tiles_useAttribute_0");
									_jspx_th_tiles_useAttribute_6
											.setPageContext(pageContext);
									_jspx_th_tiles_useAttribute_6
											.setParent(null);
									// actionHandler is used twice: actionHandler plus .do is the
									// form action, and a case-insensitive comparison with each
									// step's page name picks the current step.
									_jspx_th_tiles_useAttribute_6
											.setName("actionHandler");
									_jspx_th_tiles_useAttribute_6
											.setClassname("java.lang.String");
									_jspx_th_tiles_useAttribute_6
											.doStartTag();
									if (_jspx_th_tiles_useAttribute_6
											.doEndTag() != Tag.SKIP_PAGE) {
										String actionHandler = (String) pageContext
												.findAttribute("actionHandler");

										((JspWriter) out).write(crlf);

										UseAttributeTag _jspx_th_tiles_useAttribute_7 = (UseAttributeTag) _jspx_th_map
												.get("_jspx_th_tiles_useAttribute_0");
										_jspx_th_tiles_useAttribute_7
												.setPageContext(pageContext);
										_jspx_th_tiles_useAttribute_7
												.setParent(null);
										// actionForm names the form bean and the form element id.
										// The put helper also hands it to the inserted step page.
										_jspx_th_tiles_useAttribute_7
												.setName("actionForm");
										_jspx_th_tiles_useAttribute_7
												.setClassname("java.lang.String");
										_jspx_th_tiles_useAttribute_7
												.doStartTag();
										if (_jspx_th_tiles_useAttribute_7
												.doEndTag() != Tag.SKIP_PAGE) {
											String actionForm = (String) pageContext
													.findAttribute("actionForm");

											((JspWriter) out)
													.write(crlf);

											UseAttributeTag _jspx_th_tiles_useAttribute_8 = (UseAttributeTag) _jspx_th_map
													.get("_jspx_th_tiles_useAttribute_0");
											_jspx_th_tiles_useAttribute_8
													.setPageContext(pageContext);
											_jspx_th_tiles_useAttribute_8
													.setParent(null);
											// formType is the form bean class name. The form tag
											// uses it, and so does the help topic derivation when
											// no explicit topic is given.
											_jspx_th_tiles_useAttribute_8
													.setName("formType");
											_jspx_th_tiles_useAttribute_8
													.setClassname("java.lang.String");
											_jspx_th_tiles_useAttribute_8
													.doStartTag();
											if (_jspx_th_tiles_useAttribute_8
													.doEndTag() != Tag.SKIP_PAGE) {
												String formType = (String) pageContext
														.findAttribute("formType");

												((JspWriter) out)
														.write(crlf);

												UseAttributeTag _jspx_th_tiles_useAttribute_9 = (UseAttributeTag) _jspx_th_map
														.get("_jspx_th_tiles_useAttribute_0");
												_jspx_th_tiles_useAttribute_9
														.setPageContext(pageContext);
												_jspx_th_tiles_useAttribute_9
														.setParent(null);
												// This is parsed later with new Boolean(String).
												// Only true, in any letter case, turns the other
												// steps into plain text. Any other value, or null,
												// leaves them as submit buttons.
												_jspx_th_tiles_useAttribute_9
														.setName("disableStepsLink");
												_jspx_th_tiles_useAttribute_9
														.setClassname("java.lang.String");
												_jspx_th_tiles_useAttribute_9
														.doStartTag();
												if (_jspx_th_tiles_useAttribute_9
														.doEndTag() != Tag.SKIP_PAGE) {
													String disableStepsLink = (String) pageContext
															.findAttribute("disableStepsLink");

													((JspWriter) out)
															.write(crlf);

													UseAttributeTag _jspx_th_tiles_useAttribute_10 = (UseAttributeTag) _jspx_th_map
															.get("_jspx_th_tiles_useAttribute_2");
													_jspx_th_tiles_useAttribute_10
															.setPageContext(pageContext);
													_jspx_th_tiles_useAttribute_10
															.setParent(null);
													_jspx_th_tiles_useAttribute_10
															.setName("helpTopic");
													_jspx_th_tiles_useAttribute_10
															.setClassname("java.lang.String");
													// With ignore set, a missing helpTopic attribute
													// does not fail the page. The variable is then null,
													// which the help topic choice handles.
													_jspx_th_tiles_useAttribute_10
															.setIgnore(true);
													_jspx_th_tiles_useAttribute_10
															.doStartTag();
													if (_jspx_th_tiles_useAttribute_10
															.doEndTag() != Tag.SKIP_PAGE) {
														String helpTopic = (String) pageContext
																.findAttribute("helpTopic");

														((JspWriter) out)
																.write(crlf);

														UseAttributeTag _jspx_th_tiles_useAttribute_11 = (UseAttributeTag) _jspx_th_map
																.get("_jspx_th_tiles_useAttribute_2");
														_jspx_th_tiles_useAttribute_11
																.setPageContext(pageContext);
														_jspx_th_tiles_useAttribute_11
																.setParent(null);
														_jspx_th_tiles_useAttribute_11
																.setName("pluginId");
														_jspx_th_tiles_useAttribute_11
																.setClassname("java.lang.String");
														_jspx_th_tiles_useAttribute_11
																.setIgnore(true);
														_jspx_th_tiles_useAttribute_11
																.doStartTag();
														if (_jspx_th_tiles_useAttribute_11
																.doEndTag() != Tag.SKIP_PAGE) {
															String pluginId = (String) pageContext
																	.findAttribute("pluginId");

															((JspWriter) out)
																	.write(crlfPair);

															// Runs the locale detection tag before any HTML
															// markup is written. A true result means it asked to
															// skip the page, so the method ends with nothing
															// more written.
															if (detectLocale(
																	_jspx_th_map,
																	pageContext))
																return;

															((JspWriter) out)
																	.write(crlf);

															// Registers this page's own fixed plugin identifier
															// at top level. The title controls may later run the
															// same handler again with selectedPluginId.
															if (setPluginInformation(
																	_jspx_th_map,
																	pageContext))
																return;

															((JspWriter) out)
																	.write(crlfPair);

															//
															// Compute the field help topic used to find the
															// context sensitive field help link: an explicitly
															// set help topic and plugin id win; otherwise the
															// topic comes from the formType, turning a
															// "DetailForm" ending into ".detail", a
															// "CollectionForm" ending into ".collection" and
															// dropping a plain "Form" ending.
															final String detailForm = "DetailForm";
															final String collectionForm = "CollectionForm";
															final String regularForm = "Form";

															final String emptyString = "";
															// Both stay empty unless a branch below sets them.
															// An empty selectedPluginId later keeps the info
															// link out of the title bar.
															String selectedHelpTopic = emptyString;
															String selectedPluginId = emptyString;
															// The explicit pair is used only when both strings
															// are non-null and non-empty. Giving only one of
															// them falls through to the formType branch.
															if ((helpTopic != null)
																	&& helpTopic
																			.length() > 0
																	&& (pluginId != null)
																	&& pluginId
																			.length() > 0) {
																selectedHelpTopic = helpTopic;
																selectedPluginId = pluginId;
															} else if ((formType != null)
																	&& formType
																			.length() > 0) {
																// lastPt > 0 requires a dot after the first
																// character. A name with no dot, or whose only dot
																// is at index 0, is used whole in the last branch.
																int lastPt = formType
																		.lastIndexOf('.');
																if (lastPt > 0) {
																	String sFormType = formType
																			.substring(lastPt + 1);
																	// DetailForm and CollectionForm are tested before
																	// the plain Form suffix because both also end in
																	// Form. Reversing the order would leave Detail or
																	// Collection in the topic. Example:
																	// com.x.ServerDetailForm gives ServerDetailForm,
																	// length 16 minus 10 keeps Server, and the result is
																	// Server.detail.
																	if (sFormType
																			.endsWith(detailForm)) {
																		selectedHelpTopic = sFormType
																				.substring(
																						0,
																						sFormType
																								.length()
																								- detailForm
																										.length())
																				+ ".detail";
																	} else if (sFormType
																			.endsWith(collectionForm)) {
																		// Example: com.x.PortCollectionForm has length 18.
																		// Removing the 14 characters of CollectionForm keeps
																		// Port, and the topic becomes Port.collection.
																		selectedHelpTopic = sFormType
																				.substring(
																						0,
																						sFormType
																								.length()
																								- collectionForm
																										.length())
																				+ ".collection";
																	} else if (sFormType
																			.endsWith(regularForm)) {
																		// Example: com.x.StepForm keeps Step, and no suffix
																		// is added.
																		selectedHelpTopic = sFormType
																				.substring(
																						0,
																						sFormType
																								.length()
																								- regularForm
																										.length());
																	} else {
																		// A class name with none of the suffixes, such as
																		// com.x.Settings, gives Settings unchanged.
																		selectedHelpTopic = sFormType;
																	}
																} else {
																	// Example: formType SimpleForm has no dot, so it is
																	// used as is, Form suffix included.
																	selectedHelpTopic = formType;
																}
															}

															((JspWriter) out)
																	.write(crlfPair);

															HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_th_map
																	.get("_jspx_th_html_html_0");
															_jspx_th_html_html_0
																	.setPageContext(pageContext);
															_jspx_th_html_html_0
																	.setParent(null);
															// Asks the Struts html tag to take the page language
															// from the request locale.
															_jspx_th_html_html_0
																	.setLocale(true);
															int _jspx_eval_html_html_0 = _jspx_th_html_html_0
																	.doStartTag();
															// Unless the start result is SKIP_BODY, the
															// body is written, and it is written again each time
															// doAfterBody returns EVAL_BODY_AGAIN.
															if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
																do {

																	((JspWriter) out)
																			.write(headOpen);

																	// The browser detection page is included inside HEAD
																	// with flush true, so everything buffered so far is
																	// flushed before the include runs.
																	JspRuntimeLibrary
																			.include(
																					request,
																					response,
																					"/secure/layouts/browser_detection.jsp",
																					(JspWriter) out,
																					true);

																	((JspWriter) out)
																			.write(menuScriptOpen);
																	((JspWriter) out)
																			.print(request
																					.getContextPath());
																	((JspWriter) out)
																			.write(menuScriptMiddle);
																	((JspWriter) out)
																			.print(request
																					.getContextPath());
																	((JspWriter) out)
																			.write(collectionScriptAndBodyOpen);

																	// Example: actionHandler appStep gives the form
																	// action appStep.do.
																	String action = actionHandler
																			+ ".do";

																	((JspWriter) out)
																			.write(crlfPair);

																	// Struts keeps its default message resources in the
																	// servlet context under this key. titlePhrase is the
																	// title message for the request's locale.
																	MessageResources resources = (MessageResources) pageContext
																			.getServletContext()
																			.getAttribute(
																					"org.apache.struts.action.MESSAGE");
																	String titlePhrase = resources
																			.getMessage(
																					request
																							.getLocale(),
																					titleKey);
																	// When breadcrumb names are in the session, the
																	// first name replaces the localized title. The
																	// matching bclinks array may have one entry replaced
																	// with the referring URL.
																	if (session
																			.getAttribute("bcnames") != null) {
																		titlePhrase = ((String[]) session
																				.getAttribute("bcnames"))[0];
																		String[] names = (String[]) session
																				.getAttribute("bclinks");
																		// cntr becomes the index of the first empty link. If
																		// there is none, or it is at index 0, it is forced
																		// to 1 below, so the entry checked is names[cntr -
																		// 1]. Example: links {"a", "b", "", ""} give cntr 2,
																		// and names[1] is the entry examined.
																		int cntr = 0;
																		for (int c = 0; c < names.length; c++) {
																			if (names[c]
																					.equals("")) {
																				cntr = c;
																				break;
																			}
																		}

																		String referer = request
																				.getHeader("Referer");
																		// A missing Referer header is treated as empty,
																		// which fails the forwardName= test below.
																		if (referer == null)
																			referer = "";
																		if (cntr == 0)
																			cntr = 1;
																		// The test is indexOf > 0, so a referer that starts
																		// with forwardName= does not count. The link is
																		// replaced only when the referer contains
																		// forwardName= and the link has neither forwardName=
																		// nor EditAction=true.
																		if (referer
																				.indexOf("forwardName=") > 0
																				&& names[cntr - 1]
																						.indexOf("forwardName=") < 0
																				&& names[cntr - 1]
																						.indexOf("EditAction=true") < 0) {
																			names[cntr - 1] = referer;
																			// The changed array is stored back in the session
																			// under bclinks.
																			session
																					.setAttribute(
																							"bclinks",
																							names);
																		}
																	}

																	((JspWriter) out)
																			.write(crlfPair);

																	// The form is nested in the html tag, posts to
																	// action, and binds the bean named actionForm of
																	// class formType. actionForm is also the element id.
																	FormTag _jspx_th_html_form_0 = (FormTag) _jspx_th_map
																			.get("_jspx_th_html_form_0");
																	_jspx_th_html_form_0
																			.setPageContext(pageContext);
																	_jspx_th_html_form_0
																			.setParent(_jspx_th_html_html_0);
																	_jspx_th_html_form_0
																			.setAction(action);
																	_jspx_th_html_form_0
																			.setName(actionForm);
																	_jspx_th_html_form_0
																			.setStyleId(actionForm);
																	_jspx_th_html_form_0
																			.setType(formType);
																	int _jspx_eval_html_form_0 = _jspx_th_html_form_0
																			.doStartTag();
																	if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
																		do {
																			((JspWriter) out).write(portalPageTableOpen);
																			((JspWriter) out).print(titlePhrase);
																			((JspWriter) out).write(pageCloseLinkOpen);
																			((JspWriter) out).print(request.getContextPath());
																			((JspWriter) out).write(contentLinkClose);
																			// Writes the portal.close.page message as the text
																			// of the close link.
																			if (_jspx_meth_bean_message_0(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																				return;
																			((JspWriter) out).write(pageCloseAndPortletHeaderOpen);

																			MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_map
																					.get("_jspx_th_bean_message_0");
																			_jspx_th_bean_message_0.setPageContext(pageContext);
																			_jspx_th_bean_message_0.setParent(_jspx_th_html_form_0);
																			// The portlet title comes from titleKey. Every
																			// message on the page goes through this one shared
																			// MessageTag handler, so each use sets its key again
																			// before doStartTag.
																			_jspx_th_bean_message_0.setKey(titleKey);
																			_jspx_th_bean_message_0.doStartTag();
																			if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
																				return;

																			((JspWriter) out).write(portletTitleControlsOpen);
																			// selectedPluginId is set only in the explicit
																			// branch above, so this block runs only when
																			// helpTopic and pluginId were both given. A topic
																			// derived from formType is not shown here.
																			if (!selectedHelpTopic.equals("") && !selectedPluginId.equals("")) {
																				((JspWriter) out).write(whitespaceEight);
																				// Putting the topic in request scope lets the help
																				// column read it back as fieldHelp and show a page
																				// help link.
																				request.setAttribute("fieldHelp", selectedHelpTopic);
																				((JspWriter) out).write(whitespaceTabs2);

																				PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_1 = (PluginInformationTag) _jspx_th_map
																						.get("_jspx_th_ibmcommon_setPluginInformation_0");
																				_jspx_th_ibmcommon_setPluginInformation_1.setPageContext(pageContext);
																				_jspx_th_ibmcommon_setPluginInformation_1.setParent(_jspx_th_html_form_0);
																				// Reconfigures the shared plugin information handler
																				// with selectedPluginId and an empty context root,
																				// now with the form as parent, then runs it ahead of
																				// the info tag.
																				_jspx_th_ibmcommon_setPluginInformation_1.setPluginIdentifier(selectedPluginId);
																				_jspx_th_ibmcommon_setPluginInformation_1.setPluginContextRoot("");
																				_jspx_th_ibmcommon_setPluginInformation_1.doStartTag();
																				if (_jspx_th_ibmcommon_setPluginInformation_1.doEndTag() == Tag.SKIP_PAGE)
																					return;

																				((JspWriter) out).write(whitespaceTabs2);

																				InfoTag _jspx_th_ibmcommon_info_0 = (InfoTag) _jspx_th_map
																						.get("_jspx_th_ibmcommon_info_0");
																				_jspx_th_ibmcommon_info_0.setPageContext(pageContext);
																				_jspx_th_ibmcommon_info_0.setParent(_jspx_th_html_form_0);
																				_jspx_th_ibmcommon_info_0.setImage("help.additional.information.image");
																				// The info tag gets selectedHelpTopic and the image
																				// key help.additional.information.image.
																				_jspx_th_ibmcommon_info_0.setTopic(selectedHelpTopic);
																				_jspx_th_ibmcommon_info_0.doStartTag();
																				if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
																					return;

																				((JspWriter) out).write(whitespaceTab);
																			}
																			((JspWriter) out).write(minimizeLinkOpen);
																			((JspWriter) out).print(request.getContextPath());
																			((JspWriter) out).write(minimizeImageAlt);
																			// Writes the wsc.expand.collapse.alt message into
																			// the alt attribute of the minimize image.
																			if (_jspx_meth_bean_message_1(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																				return;
																			((JspWriter) out).write(minimizeLinkClose);
																			// The errors tag writes into the portlet area after
																			// the important anchor and before the instruction
																			// paragraph.
																			if (_jspx_meth_ibmcommon_errors_0(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																				return;
																			((JspWriter) out).write(instructionParaOpen);

																			MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th_map
																					.get("_jspx_th_bean_message_0");
																			_jspx_th_bean_message_1.setPageContext(pageContext);
																			_jspx_th_bean_message_1.setParent(_jspx_th_html_form_0);
																			// The instruction paragraph text comes from descKey,
																			// again through the shared message handler.
																			_jspx_th_bean_message_1.setKey(descKey);
																			_jspx_th_bean_message_1.doStartTag();
																			if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
																				return;

																			((JspWriter) out).write(crlf);
																			((JspWriter) out).write(instructionParaClose);
																			((JspWriter) out).write(crlfPair);

																			// reqdTasks is null when nothing is stored under
																			// reqdTaskSessionKey. The tab loop then shows no
																			// attention images.
																			HashMap reqdTasks = (HashMap) session.getAttribute(reqdTaskSessionKey);
																			// stepNumber counts only shown steps. If no shown
																			// step matches actionHandler, currentStepPage and
																			// currentStepName stay empty and currentStepNumber
																			// stays 1, so no Previous button is written.
																			int stepNumber = 1;
																			Iterator stepIter = stepsListExt.iterator();
																			int currentStepNumber = 1;
																			String currentStepPage = "";
																			String currentStepName = "";

																			((JspWriter) out).write(wizardTableOpen);

																			while (stepIter.hasNext()) {
																				AppInstallItem step = (AppInstallItem) stepIter.next();
																				// only the steps listed in the session are shown
																				if (!text.contains(step.getValue())) {
																					continue;
																				}
																				String link = step.getLink();
																				// The page name is taken the same way as when the
																				// shown-step list was built, from the text after the
																				// link's last '/'.
																				String stepName = link.substring(link.lastIndexOf("/") + 1);
																				// The match ignores case, so actionHandler AppStep
																				// selects a step whose link ends in /appstep.
																				if (actionHandler.equalsIgnoreCase(stepName)) {
																					// The inserted page is the full link plus .jsp, for
																					// example /steps/appStep becomes /steps/appStep.jsp.
																					currentStepPage = step.getLink() + ".jsp";

																					((JspWriter) out).write(wizardStepIndent);

																					HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) _jspx_th_map
																							.get("_jspx_th_html_hidden_0");
																					_jspx_th_html_hidden_0.setPageContext(pageContext);
																					_jspx_th_html_hidden_0.setParent(_jspx_th_html_form_0);
																					// The hidden form field currentStep sends the
																					// current step's value back with every submit from
																					// this form.
																					_jspx_th_html_hidden_0.setProperty("currentStep");
																					_jspx_th_html_hidden_0.setValue(step.getValue());
																					_jspx_th_html_hidden_0.doStartTag();
																					if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE)
																						return;

																					((JspWriter) out).write(currentStepHiddenOpen);

																					MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th_map
																							.get("_jspx_th_bean_message_0");
																					_jspx_th_bean_message_2.setPageContext(pageContext);
																					_jspx_th_bean_message_2.setParent(_jspx_th_html_form_0);
																					// The step value serves as a message key here, for
																					// the hidden text field and then for the tab label.
																					_jspx_th_bean_message_2.setKey(step.getValue());
																					_jspx_th_bean_message_2.doStartTag();
																					if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
																						return;

																					((JspWriter) out).write(currentStepImageOpen);
																					((JspWriter) out).print(request.getContextPath());
																					((JspWriter) out).write(currentStepImageAlt);
																					// current.step supplies the alt text of the current
																					// step image, and step.string the word written
																					// before the step number.
																					if (_jspx_meth_bean_message_2(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(currentStepTabOpen);
																					if (_jspx_meth_bean_message_3(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(nbsp);
																					((JspWriter) out).print(Integer.toString(stepNumber));
																					((JspWriter) out).write(colonNbsp);

																					MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_th_map
																							.get("_jspx_th_bean_message_0");
																					_jspx_th_bean_message_3.setPageContext(pageContext);
																					_jspx_th_bean_message_3.setParent(_jspx_th_html_form_0);
																					_jspx_th_bean_message_3.setKey(step.getValue());
																					_jspx_th_bean_message_3.doStartTag();
																					if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
																						return;

																					((JspWriter) out).write(currentStepTabClose);
																					// These are kept for the step title, the Previous
																					// button test and the Next or Finish choice after
																					// the loop.
																					currentStepNumber = stepNumber;
																					currentStepName = step.getValue();
																				} else {
																					boolean disableLinks = new Boolean(disableStepsLink);
																					// Defaults are the onepix.gif placeholder with empty
																					// alt text. They are replaced only when reqdTasks
																					// exists and maps this step's page name to false.
																					String stepImage = request.getContextPath() + "/images/onepix.gif";
																					String stepImageAlt = "";
																					// steps still needing information get the attention image
																					if (reqdTasks != null && !(Boolean) reqdTasks.get(stepName)) {
																						stepImage = request.getContextPath() + "/images/attend.gif";
																						// The attention image gets its alt text from
																						// information.required in the request locale,
																						// through the MessageResources looked up earlier.
																						stepImageAlt = resources.getMessage(request.getLocale(), "information.required");
																					}
																					((JspWriter) out).write(otherStepImageOpen);
																					((JspWriter) out).print(stepImage);
																					((JspWriter) out).write(otherStepImageAlt);
																					((JspWriter) out).print(stepImageAlt);
																					((JspWriter) out).write(otherStepTabOpen);
																					((JspWriter) out).print(Integer.toString(stepNumber));
																					((JspWriter) out).write(otherStepAnchorClose);
																					// With links disabled, the tab shows <step.string
																					// text> n: as plain text. Otherwise it shows a
																					// submit button named stepSubmit with that label,
																					// and clicking it posts the form.
																					if (disableLinks) {
																						((JspWriter) out).write(deepIndentA);
																						if (_jspx_meth_bean_message_4(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																							return;
																						((JspWriter) out).write(space);
																						((JspWriter) out).print(Integer.toString(stepNumber));
																						((JspWriter) out).write(colonBreak);
																					} else {
																						((JspWriter) out).write(deepIndentB);

																						SubmitTag _jspx_th_html_submit_0 = (SubmitTag) _jspx_th_map
																								.get("_jspx_th_html_submit_0");
																						_jspx_th_html_submit_0.setPageContext(pageContext);
																						_jspx_th_html_submit_0.setParent(_jspx_th_html_form_0);
																						// Every step button shares the property stepSubmit
																						// and the id steps. Only the number in the label
																						// tells them apart.
																						_jspx_th_html_submit_0.setProperty("stepSubmit");
																						_jspx_th_html_submit_0.setStyleId("steps");
																						_jspx_th_html_submit_0.setStyleClass("buttons");
																						int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
																						// On a start result of EVAL_BODY_INCLUDE the
																						// body goes straight to the current writer. Any
																						// other result but SKIP_BODY buffers the body: out
																						// becomes the pushed BodyContent and must be popped
																						// after the loop. If it is not popped, the rest of
																						// the page is written into the button body.
																						if (_jspx_eval_html_submit_0 != Tag.SKIP_BODY) {
																							if (_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE) {
																								out = pageContext.pushBody();
																								_jspx_th_html_submit_0.setBodyContent((BodyContent) out);
																								_jspx_th_html_submit_0.doInitBody();
																							}
																							do {
																								((JspWriter) out).write(deepIndentC);
																								if (_jspx_meth_bean_message_5(_jspx_th_map, _jspx_th_html_submit_0, pageContext))
																									return;
																								((JspWriter) out).write(space);
																								((JspWriter) out).print(Integer.toString(stepNumber));
																								((JspWriter) out).write(deepIndentA);
																							} while (_jspx_th_html_submit_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
																							if (_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE) {
																								out = pageContext.popBody();
																							}
																						}
																						if (_jspx_th_html_submit_0.doEndTag() == Tag.SKIP_PAGE)
																							return;

																						((JspWriter) out).write(indentTwelve);
																					}
																					((JspWriter) out).write(indentTab);

																					// The step name follows as the tab text, looked up
																					// with the step value as message key, whether the
																					// tab is plain text or a button.
																					MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_th_map
																							.get("_jspx_th_bean_message_0");
																					_jspx_th_bean_message_4.setPageContext(pageContext);
																					_jspx_th_bean_message_4.setParent(_jspx_th_html_form_0);
																					_jspx_th_bean_message_4.setKey(step.getValue());
																					_jspx_th_bean_message_4.doStartTag();
																					if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
																						return;

																					((JspWriter) out).write(otherStepTabClose);
																				}
																				// This also runs for the current step, so the
																				// numbers of later tabs continue past it.
																				stepNumber++;
																				((JspWriter) out).write(crlfPair);
																			}

																			((JspWriter) out).write(stepScriptAndDivOpen);
																			((JspWriter) out).write(stepTitleComment);
																			((JspWriter) out).write(stepTitleIndent);
																			((JspWriter) out).write(commentOpen);
																			((JspWriter) out).write(commentH2Open);

																			MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_th_map
																					.get("_jspx_th_bean_message_0");
																			_jspx_th_bean_message_5.setPageContext(pageContext);
																			_jspx_th_bean_message_5.setParent(_jspx_th_html_form_0);
																			// The step title comes from currentStepName and sits
																			// between the commented-out H2 tags.
																			_jspx_th_bean_message_5.setKey(currentStepName);
																			_jspx_th_bean_message_5.doStartTag();
																			if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
																				return;

																			((JspWriter) out).write(stepTitleIndent);
																			((JspWriter) out).write(commentOpen);
																			((JspWriter) out).write(commentH2CloseStepBody);

																			// Tiles inserts the current step's page into the
																			// step pane with flush true. The body's put gives
																			// that page an actionForm attribute.
																			InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_map
																					.get("_jspx_th_tiles_insert_0");
																			_jspx_th_tiles_insert_0.setPageContext(pageContext);
																			_jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
																			_jspx_th_tiles_insert_0.setPage(currentStepPage);
																			_jspx_th_tiles_insert_0.setFlush(true);
																			if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
																				do {
																					((JspWriter) out).write(stepBodyIndentA);
																					if (_jspx_meth_tiles_put_0(_jspx_th_map, _jspx_th_tiles_insert_0, pageContext))
																						return;
																					((JspWriter) out).write(stepBodyIndentB);
																				} while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
																			}
																			if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
																				return;

																			((JspWriter) out).write(stepBodyClose);
																			// Previous appears only after the first shown step.
																			// On step 1 of 3, only Next and Cancel are written.
																			if (currentStepNumber > 1) {
																				((JspWriter) out).write(buttonIndentA);
																				if (_jspx_meth_html_submit_0(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																					return;
																				((JspWriter) out).write(stepBodyIndentB);
																			}
																			((JspWriter) out).write(buttonIndentA);

																			// Next and Finish use the shared SubmitTag with
																			// property installAction and id navigation. Only the
																			// label inside the body differs.
																			SubmitTag _jspx_th_html_submit_1 = (SubmitTag) _jspx_th_map
																					.get("_jspx_th_html_submit_0");
																			_jspx_th_html_submit_1.setPageContext(pageContext);
																			_jspx_th_html_submit_1.setParent(_jspx_th_html_form_0);
																			_jspx_th_html_submit_1.setProperty("installAction");
																			_jspx_th_html_submit_1.setStyleId("navigation");
																			_jspx_th_html_submit_1.setStyleClass("buttons");
																			int _jspx_eval_html_submit_1 = _jspx_th_html_submit_1.doStartTag();
																			if (_jspx_eval_html_submit_1 != Tag.SKIP_BODY) {
																				if (_jspx_eval_html_submit_1 != Tag.EVAL_BODY_INCLUDE) {
																					out = pageContext.pushBody();
																					_jspx_th_html_submit_1.setBodyContent((BodyContent) out);
																					_jspx_th_html_submit_1.doInitBody();
																				}
																				do {
																					((JspWriter) out).write(stepBodyIndentB);
																					// text.size() - 1 is the number of shown steps
																					// because of the null at index 0. Example: text
																					// [null, a, b, c] has size 4, so steps 1 and 2 get
																					// button.next and step 3 gets button.finish.
																					if (currentStepNumber < text.size() - 1) {
																						((JspWriter) out).write(buttonIndentA);
																						if (_jspx_meth_bean_message_7(_jspx_th_map, _jspx_th_html_submit_1, pageContext))
																							return;
																						((JspWriter) out).write(stepBodyIndentB);
																					} else {
																						((JspWriter) out).write(buttonIndentA);
																						if (_jspx_meth_bean_message_8(_jspx_th_map, _jspx_th_html_submit_1, pageContext))
																							return;
																						((JspWriter) out).write(stepBodyIndentB);
																					}
																					((JspWriter) out).write(stepBodyIndentB);
																				} while (_jspx_th_html_submit_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
																				if (_jspx_eval_html_submit_1 != Tag.EVAL_BODY_INCLUDE) {
																					out = pageContext.popBody();
																				}
																			}
																			if (_jspx_th_html_submit_1.doEndTag() == Tag.SKIP_PAGE)
																				return;

																			((JspWriter) out).write(stepBodyIndentB);
																			// Cancel uses CancelTag with the same installAction
																			// property and navigation id, labelled
																			// button.cancel.
																			if (_jspx_meth_html_cancel_0(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																				return;
																			((JspWriter) out).write(tableCloseFooter);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lfPair);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lfPair);
																			((JspWriter) out).write(federationComment);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lfPair);
																			((JspWriter) out).write(commandAssistComment);
																			((JspWriter) out).write(lf);
																			((JspWriter) out).write(lfPair);

																			// additionalInfo is read with ignore set. It is null
																			// when the layout does not define it, which leaves
																			// out the suggested resources section.
																			UseAttributeTag _jspx_th_tiles_useAttribute_12 = (UseAttributeTag) _jspx_th_map
																					.get("_jspx_th_tiles_useAttribute_2");
																			_jspx_th_tiles_useAttribute_12.setPageContext(pageContext);
																			_jspx_th_tiles_useAttribute_12.setParent(_jspx_th_html_form_0);
																			_jspx_th_tiles_useAttribute_12.setName("additionalInfo");
																			_jspx_th_tiles_useAttribute_12.setClassname("java.util.List");
																			_jspx_th_tiles_useAttribute_12.setIgnore(true);
																			_jspx_th_tiles_useAttribute_12.doStartTag();
																			if (_jspx_th_tiles_useAttribute_12.doEndTag() == Tag.SKIP_PAGE)
																				return;
																			List additionalInfo = (List) pageContext.findAttribute("additionalInfo");

																			((JspWriter) out).write(lf);

																			// Both flags default to false when absent from the
																			// session. Only both being true selects the
																			// federation classes, the top offset and
																			// federationAdder 10.
																			Boolean wscIscLaunched = (Boolean) request.getSession()
																					.getAttribute("WscIscLaunchedTask");
																			if (wscIscLaunched == null) {
																				wscIscLaunched = new Boolean(false);
																			}
																			Boolean portletCompatible = (Boolean) request.getSession()
																					.getAttribute("portletCompatible");
																			if (portletCompatible == null) {
																				portletCompatible = new Boolean(false);
																			}
																			if (wscIscLaunched && portletCompatible) {
																				((JspWriter) out).write(federationAdderTen);
																			} else {
																				((JspWriter) out).write(federationAdderZero);
																			}
																			((JspWriter) out).write(lfIndent);
																			((JspWriter) out).write(commandAssistStartComment);
																			((JspWriter) out).write(commandAssistScript);
																			((JspWriter) out).write(commandAssistEndComment);
																			((JspWriter) out).write(lfIndentNine);

																			// prefsBean must be in the session. Its
																			// System/workspace descriptionsShow property, which
																			// defaults to true, decides whether the help column
																			// is written at all.
																			UserPreferenceBean prefsBean = (UserPreferenceBean) session.getAttribute("prefsBean");
																			new Boolean("true");
																			String descriptionsShow = prefsBean.getProperty("System/workspace",
																					"descriptionsShow", "true");
																			Boolean showDescriptions;
																			// Only the exact lower-case text true shows
																			// descriptions. TRUE, any other text or null hides
																			// the help column.
																			if (descriptionsShow != null && descriptionsShow.equals("true")) {
																				showDescriptions = Boolean.TRUE;
																			} else {
																				showDescriptions = Boolean.FALSE;
																			}
																			// The session value wasHelpPortlet holds the saved
																			// display state of the help portlet body.
																			String helpPortletDisplay = (String) session.getAttribute("wasHelpPortlet");
																			// The image depends on the case. The default is
																			// title_minimize.gif. Launched alone gives
																			// IRU_title_minimize.gif. A display of none gives
																			// title_restore.gif, or IRU_title_restore.gif when
																			// launched and compatible. Example: launched, not
																			// compatible, display none ends with
																			// title_restore.gif.
																			String helpPortletImage = "title_minimize.gif";
																			if (wscIscLaunched) {
																				helpPortletImage = "IRU_title_minimize.gif";
																			}
																			// The help column is 20% wide and shrinks to 1% only
																			// when the saved display is none. A null saved
																			// display becomes table-row-group, and any other
																			// value is written unchanged.
																			String helpCellWidth = "20%";
																			if (helpPortletDisplay == null) {
																				helpPortletDisplay = "table-row-group";
																			} else if (helpPortletDisplay.equals("none")) {
																				helpPortletImage = "title_restore.gif";
																				if (wscIscLaunched && portletCompatible) {
																					helpPortletImage = "IRU_title_restore.gif";
																				}
																				helpCellWidth = "1%";
																			}
																			// In federation mode the help portlet is shifted
																			// down with top:10.
																			String helpPortletPosition = "position:relative";
																			if (wscIscLaunched && portletCompatible) {
																				helpPortletPosition = "position:relative;top:10";
																			}
																			// Everything down to helpBodyClose belongs to the
																			// help column. When descriptions are hidden, the
																			// page goes straight on to trailerA.
																			if (showDescriptions) {
																				((JspWriter) out).write(helpCellOpen);
																				((JspWriter) out).print(helpCellWidth);
																				((JspWriter) out).write(helpCellWidthClose);
																				((JspWriter) out).write(federationHelpComment);
																				((JspWriter) out).write(helpContainerOpen);
																				((JspWriter) out).print(helpPortletPosition);
																				((JspWriter) out).write(helpPortletTableOpen);
																				if (wscIscLaunched && portletCompatible) {
																					((JspWriter) out).write(helpFederationTitleOpen);
																				} else {
																					((JspWriter) out).write(helpTitleOpen);
																				}
																				((JspWriter) out).write(lfIndentEight);
																				// The help portlet title is the wsc.field.help.label
																				// message, in a title cell whose class depends on
																				// federation mode.
																				if (_jspx_meth_bean_message_10(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																					return;
																				((JspWriter) out).write(helpTitleClose);
																				if (wscIscLaunched && portletCompatible) {
																					((JspWriter) out).write(helpFederationControlsOpen);
																				} else {
																					((JspWriter) out).write(helpControlsOpen);
																				}
																				((JspWriter) out).write(helpMinimizeLinkOpen);
																				((JspWriter) out).print(request.getContextPath());
																				((JspWriter) out).write(imagesPath);
																				((JspWriter) out).print(helpPortletImage);
																				((JspWriter) out).write(altAttrMiddle);
																				if (_jspx_meth_bean_message_11(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																					return;
																				((JspWriter) out).write(helpMinimizeLinkClose);
																				((JspWriter) out).print(helpPortletDisplay);
																				((JspWriter) out).write(helpBodyRowOpen);
																				if (wscIscLaunched && portletCompatible) {
																					((JspWriter) out).write(helpAreaFederationOpen);
																				} else {
																					((JspWriter) out).write(helpAreaOpen);
																				}
																				((JspWriter) out).write(helpSectionTitleOpen);
																				// Writes the field help section title, then the
																				// wsc.field.help.noinfo text inside the
																				// fieldHelpPortlet div.
																				if (_jspx_meth_bean_message_12(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																					return;
																				((JspWriter) out).write(helpSectionTitleClose);
																				if (wscIscLaunched && portletCompatible) {
																					((JspWriter) out).write(fieldHelpFederationOpen);
																				} else {
																					((JspWriter) out).write(fieldHelpOpen);
																				}
																				((JspWriter) out).write(lfIndentNineSpace);
																				if (_jspx_meth_bean_message_13(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																					return;
																				((JspWriter) out).write(fieldHelpClose);

																				// fieldHelp is non-null when the title controls put
																				// it in the request. This page does that only when
																				// helpTopic and pluginId were both given.
																				String fieldHelp = (String) request.getAttribute("fieldHelp");

																				((JspWriter) out).write(lfTriple);
																				// The page help link is written only when there is a
																				// fieldHelp topic. The info tag renders it with the
																				// image key wsc.field.help.page.link.
																				if (fieldHelp != null) {
																					((JspWriter) out).write(helpSectionTitleStyledOpen);
																					if (_jspx_meth_bean_message_14(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(helpSectionTitleStyledClose);
																					if (wscIscLaunched && portletCompatible) {
																						((JspWriter) out).write(pageHelpFederationOpen);
																					} else {
																						((JspWriter) out).write(pageHelpOpen);
																					}
																					((JspWriter) out).write(helpIndentTab);

																					InfoTag _jspx_th_ibmcommon_info_1 = (InfoTag) _jspx_th_map
																							.get("_jspx_th_ibmcommon_info_0");
																					_jspx_th_ibmcommon_info_1.setPageContext(pageContext);
																					_jspx_th_ibmcommon_info_1.setParent(_jspx_th_html_form_0);
																					_jspx_th_ibmcommon_info_1.setImage("wsc.field.help.page.link");
																					_jspx_th_ibmcommon_info_1.setTopic(fieldHelp);
																					_jspx_th_ibmcommon_info_1.doStartTag();
																					if (_jspx_th_ibmcommon_info_1.doEndTag() == Tag.SKIP_PAGE)
																						return;

																					((JspWriter) out).write(helpDivClose);
																				}
																				((JspWriter) out).write(lfPair);

																				// the help token manager is optional; without it the
																				// product version is derived from the installed product
																				String helpVersion = null;
																				// newHelpMethod records whether the optional token
																				// manager was found. It chooses the link form for
																				// suggested resources and is also written into the
																				// version script.
																				boolean newHelpMethod = false;
																				String helpProdVersion;
																				try {
																					// The class is looked up by name at run time, so the
																					// page works with or without it. Only
																					// ClassNotFoundException selects the fallback. Any
																					// reflection or invocation failure goes to the outer
																					// catch.
																					Class tokenManagerClass = Class.forName("com.ibm.ws.console.core.help.token.HelpTokenManager");
																					// getInstance is invoked as a static method, with a
																					// null target. The help token and the version are
																					// then asked for per request.
																					Object tokenManager = tokenManagerClass.getMethod("getInstance").invoke(null);
																					helpProdVersion = (String) tokenManagerClass
																							.getMethod("getHelpToken", new Class[] { HttpServletRequest.class })
																							.invoke(tokenManager, request);
																					helpVersion = (String) tokenManagerClass
																							.getMethod("getVersion", new Class[] { HttpServletRequest.class })
																							.invoke(tokenManager, request);
																					newHelpMethod = true;
																				} catch (ClassNotFoundException e) {
																					// The fallback builds the help product token from
																					// the product edition and the operating system name.
																					// Example: ND present, with os.name matching neither
																					// the isZos nor the isISeries names, gives
																					// was-nd-dist.
																					String osName = System.getProperty("os.name").trim();
																					// isZos requires a matching os.name and the
																					// forcedist system property not set to true. With
																					// that property set, the dist suffix is used.
																					boolean isZos = (osName.equals("OS/390") || osName.equals("z/OS"))
																							&& !Boolean.getBoolean("com.ibm.websphere.zos.forcedist");
																					boolean isISeries = osName.equals("OS/400");
																					WASProduct product = new WASProduct();
																					String productPrefix = "was-";
																					// ND wins over EXPRESS and BASE. With none present
																					// the prefix stays was-, giving was-dist, for
																					// example.
																					if (product.productPresent("ND")) {
																						productPrefix = productPrefix + "nd-";
																					} else if (product.productPresent("EXPRESS")
																							|| product.productPresent("embeddedEXPRESS")) {
																						productPrefix = productPrefix + "express-";
																					} else if (product.productPresent("BASE")) {
																						productPrefix = productPrefix + "base-";
																					}
																					if (isZos) {
																						helpProdVersion = productPrefix + "zos";
																					} else if (isISeries) {
																						helpProdVersion = productPrefix + "iseries";
																					} else {
																						// On this path helpVersion stays null and
																						// newHelpMethod stays false. JspWriter.print writes
																						// the text null for the version in the script.
																						helpProdVersion = productPrefix + "dist";
																					}
																				}

																				((JspWriter) out).write(helpVersionScriptOpen);
																				((JspWriter) out).print(helpProdVersion);
																				((JspWriter) out).write(helpWasVersionMiddle);
																				((JspWriter) out).print(helpVersion);
																				((JspWriter) out).write(helpNewMethodMiddle);
																				((JspWriter) out).print(newHelpMethod);
																				((JspWriter) out).write(helpVersionScriptClose);
																				// The suggested resources section appears only when
																				// the layout supplied additionalInfo. Each entry
																				// becomes one link.
																				if (additionalInfo != null) {
																					((JspWriter) out).write(helpSectionTitleStyledOpen2);
																					if (_jspx_meth_bean_message_15(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(helpSectionTitleStyledClose2);
																					// each entry is "messageKey:topic"
																					for (Iterator infoIter = additionalInfo.iterator(); infoIter.hasNext();) {
																						String info = (String) infoIter.next();
																						// Splits at the first colon. more.info:cfg_topic
																						// gives key more.info and topic cfg_topic, and any
																						// later colons stay in the topic. An entry with no
																						// colon makes substring(0, -1) throw
																						// StringIndexOutOfBoundsException.
																						String infoKey = info.substring(0, info.indexOf(":"));
																						String infoTopic = info.substring(info.indexOf(":") + 1);
																						((JspWriter) out).write(lfIndentEight);
																						if (wscIscLaunched && portletCompatible) {
																							((JspWriter) out).write(pageHelpFederationOpen2);
																						} else {
																							((JspWriter) out).write(pageHelpOpen2);
																						}
																						((JspWriter) out).write(lfIndentEight);
																						// With newHelpMethod the link carries helpVersion,
																						// helpProdVersion and the topic. Otherwise the
																						// fixed-version form carries only helpProdVersion
																						// and the topic. Both forms open in a new window and
																						// use the infoKey message as their text.
																						if (newHelpMethod) {
																							((JspWriter) out).write(helpLinkOpen);
																							((JspWriter) out).print(helpVersion);
																							((JspWriter) out).write(productParam);
																							((JspWriter) out).print(helpProdVersion);
																							((JspWriter) out).write(topicParam);
																							((JspWriter) out).print(infoTopic);
																							((JspWriter) out).write(helpLinkTargetClose);

																							MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_th_map
																									.get("_jspx_th_bean_message_0");
																							_jspx_th_bean_message_6.setPageContext(pageContext);
																							_jspx_th_bean_message_6.setParent(_jspx_th_html_form_0);
																							_jspx_th_bean_message_6.setKey(infoKey);
																							_jspx_th_bean_message_6.doStartTag();
																							if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
																								return;

																							((JspWriter) out).write(helpLinkClose);
																						} else {
																							((JspWriter) out).write(helpLinkPixOpen);
																							((JspWriter) out).print(helpProdVersion);
																							((JspWriter) out).write(topicParam);
																							((JspWriter) out).print(infoTopic);
																							((JspWriter) out).write(helpLinkTargetClose);

																							MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_th_map
																									.get("_jspx_th_bean_message_0");
																							_jspx_th_bean_message_7.setPageContext(pageContext);
																							_jspx_th_bean_message_7.setParent(_jspx_th_html_form_0);
																							_jspx_th_bean_message_7.setKey(infoKey);
																							_jspx_th_bean_message_7.doStartTag();
																							if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
																								return;

																							((JspWriter) out).write(helpLinkClose);
																						}
																						((JspWriter) out).write(pageHelpClose);
																					}
																					((JspWriter) out).write(lf);
																				}
																				((JspWriter) out).write(lfPair);
																				((JspWriter) out).write(lfIndentSix);

																				// The command assistance link is shown when
																				// CmdAsstForceLink is the text true, or when a
																				// request id exists and CommandAssistance reports it
																				// instrumented for this session id. && binds tighter
																				// than ||, so the force flag alone is enough.
																				String cmdAsstReqId = (String) request.getAttribute("CmdAsstReqId");
																				if ("true".equals((String) request.getAttribute("CmdAsstForceLink"))
																						|| cmdAsstReqId != null
																						&& CommandAssistance.isRequestInstrumented(request.getSession()
																								.getId(), cmdAsstReqId)) {
																					// Keeps the last request id in the session. With
																					// only the force flag set, it stores null, which the
																					// servlet API treats as removing the attribute.
																					session.setAttribute("lastCARequest", cmdAsstReqId);
																					// The session must hold a User under user. That
																					// user's id is used to name the popup window.
																					String userID = ((User) session.getAttribute("user")).getUserID();
																					// Example: id a.b c encodes to a.b+c. Then . becomes
																					// %2E, + becomes %20 and every % becomes _, giving
																					// a_2Eb_20c. * is handled the same way, so after a
																					// successful encode only letters, digits, - and _
																					// remain.
																					try {
																						userID = URLEncoder.encode(userID, "UTF-8");
																					} catch (Exception e) {
																						// A failed encode is only printed to standard
																						// output, and the raw id is used from then on.
																						System.out.println(e.toString());
																					}
																					// turn the encoded user id into a valid window name
																					String caUserName = userID.replace(".", "%2E").replace("*", "%2A")
																							.replace("+", "%20").replace("%", "_");
																					((JspWriter) out).write(commandAssistTitleOpen);
																					// The section title comes from
																					// commandassistance.link.header, and the link text
																					// from commandassistance.link.
																					if (_jspx_meth_bean_message_16(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(commandAssistTitleCloseLink);
																					((JspWriter) out).print(caUserName);
																					((JspWriter) out).write(commandAssistLinkClose);
																					if (_jspx_meth_bean_message_17(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(commandAssistFooter);
																					// Removing both request attributes means any later
																					// check of them in this request finds neither.
																					request.removeAttribute("CmdAsstReqId");
																					request.removeAttribute("CmdAsstForceLink");
																				}
																				((JspWriter) out).write(lfIndentSix);
																				((JspWriter) out).write(lf);
																				((JspWriter) out).write(lfPair);

																				WASProduct wasProduct = new WASProduct();
																				String productVersion;
																				// productVersion is ND unless only BASE is found.
																				// With neither present it is ND as well.
																				if (wasProduct.productPresent("ND")) {
																					productVersion = "ND";
																				} else if (wasProduct.productPresent("BASE")) {
																					productVersion = "BASE";
																				} else {
																					productVersion = "ND";
																				}
																				Boolean externalConnection = new Boolean("false");
																				session.setAttribute("externalConnection", externalConnection);
																				if (session.getAttribute("externalConnection") != null) {
																					externalConnection = (Boolean) session.getAttribute("externalConnection");
																				}
																				// When externalConnection is true, a task help
																				// section is written. It holds a link that loads
																				// into taskHelpIFrame with fieldHelp and
																				// productVersion, and a frame that starts on
																				// blank.html.
																				if (externalConnection) {
																					((JspWriter) out).write(externalTitleOpen);
																					if (_jspx_meth_bean_message_18(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(externalTitleClose);
																					if (wscIscLaunched && portletCompatible) {
																						((JspWriter) out).write(externalPageHelpFederationOpen);
																					} else {
																						((JspWriter) out).write(externalPageHelpOpen);
																					}
																					((JspWriter) out).write(taskHelpLinkOpen);
																					((JspWriter) out).print(fieldHelp);
																					((JspWriter) out).write(versionParam);
																					((JspWriter) out).print(productVersion);
																					((JspWriter) out).write(taskHelpOnClickOpen);
																					((JspWriter) out).print(fieldHelp);
																					((JspWriter) out).write(taskHelpArgSeparator);
																					((JspWriter) out).print(productVersion);
																					((JspWriter) out).write(taskHelpImageOpen);
																					((JspWriter) out).print(request.getContextPath());
																					((JspWriter) out).write(arrowImageAlt);
																					// The collapsed-arrow image gets alt text from
																					// wsc.expand.collapse.alt, followed by the
																					// wsc.field.help.tasks.link message as the link
																					// text.
																					if (_jspx_meth_bean_message_19(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(arrowImageClose);
																					if (_jspx_meth_bean_message_20(_jspx_th_map, _jspx_th_html_form_0, pageContext))
																						return;
																					((JspWriter) out).write(taskHelpIframeOpen);
																					((JspWriter) out).print(request.getContextPath());
																					((JspWriter) out).write(taskHelpIframeClose);
																				}
																				((JspWriter) out).write(helpBodyClose);
																			}
																			((JspWriter) out).write(lfPair);
																			((JspWriter) out).write(trailerA);
																		} while (_jspx_th_html_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
																	}
																	// A SKIP_PAGE from the form's end returns here, and
																	// the finally block still releases everything.
																	if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
																		return;

																	((JspWriter) out).write(trailerB);
																} while (_jspx_th_html_html_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
															}
															if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE)
																return;

															((JspWriter) out).write(crlf);
															// Normal end of the page. The finally block runs
															// after this return.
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
		} catch (Throwable t) {
			// SkipPageException, including WsSkipPageException, ends the page without the error
			// path. Any other throwable clears the buffer and goes to handlePageException.
			if (!(t instanceof SkipPageException)) {
				// pageOut is used because out may still be a pushed BodyContent when the failure
				// happens. A buffer size of 0 means an unbuffered writer with nothing to clear.
				if (pageOut != null && ((JspWriter) pageOut).getBufferSize() != 0)
					((JspWriter) pageOut).clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
				return;
			}
			if (t instanceof WsSkipPageException)
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
		} finally {
			// _jspxFactory is null only if getDefaultFactory was never reached or returned null.
			// Otherwise the page context is released, error or not.
			if (_jspxFactory != null)
				_jspxFactory.releasePageContext(pageContext);
			// Hands back every handler fetched by createTagHandlers, whether the page ended
			// normally, skipped or failed.
			cleanupTaglibLookup(request, _jspx_th_map);
		}
	}

	/**
	 * Fetches one handler per distinct tag configuration through the inherited getTagHandler. Each
	 * is stored under a label such as _jspx_th_html_form_0. The first string is the lookup key and
	 * the second the handler class name. cleanupTaglibLookup uses the same key strings, so the two
	 * lists must change together.
	 */
	private HashMap createTagHandlers(HttpServletRequest request) {
		HashMap map = new HashMap();
		// There are three UseAttributeTag entries with separate lookup keys, one for each
		// attribute set: name only, with id, and with ignore.
		map.put("_jspx_th_tiles_useAttribute_0",
				getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
						"org.apache.struts.taglib.tiles.UseAttributeTag"));
		map.put("_jspx_th_tiles_useAttribute_1",
				getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
						"org.apache.struts.taglib.tiles.UseAttributeTag"));
		map.put("_jspx_th_tiles_useAttribute_2",
				getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
						"org.apache.struts.taglib.tiles.UseAttributeTag"));
		map.put("_jspx_th_ibmcommon_detectLocale_0",
				getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
						"com.ibm.ws.console.taglib.common.DetectLocaleTag"));
		map.put("_jspx_th_ibmcommon_setPluginInformation_0",
				getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
						"com.ibm.ws.console.taglib.common.PluginInformationTag"));
		map.put("_jspx_th_html_html_0",
				getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944",
						"org.apache.struts.taglib.html.HtmlTag"));
		map.put("_jspx_th_html_form_0",
				getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885",
						"org.apache.struts.taglib.html.FormTag"));
		// One MessageTag instance serves every message on the page, one use after another.
		map.put("_jspx_th_bean_message_0",
				getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
						"org.apache.struts.taglib.bean.MessageTag"));
		map.put("_jspx_th_ibmcommon_info_0",
				getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
						"com.ibm.ws.console.taglib.common.InfoTag"));
		map.put("_jspx_th_ibmcommon_errors_0",
				getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119",
						"com.ibm.ws.console.taglib.common.ErrorsTag"));
		map.put("_jspx_th_html_hidden_0",
				getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057",
						"org.apache.struts.taglib.html.HiddenTag"));
		// One SubmitTag serves the step buttons, Previous, and Next or Finish, each configured
		// just before use.
		map.put("_jspx_th_html_submit_0",
				getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144",
						"org.apache.struts.taglib.html.SubmitTag"));
		map.put("_jspx_th_tiles_insert_0",
				getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
						"org.apache.struts.taglib.tiles.InsertTag"));
		map.put("_jspx_th_tiles_put_0",
				getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
						"org.apache.struts.taglib.tiles.PutTag"));
		map.put("_jspx_th_html_cancel_0",
				getTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144",
						"org.apache.struts.taglib.html.CancelTag"));
		return map;
	}

	/**
	 * Passes each handler back through putTagHandler under the same key it was fetched with.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
				(UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
				(UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_1"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
				(UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_2"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
				(DetectLocaleTag) map.get("_jspx_th_ibmcommon_detectLocale_0"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
				(PluginInformationTag) map.get("_jspx_th_ibmcommon_setPluginInformation_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944",
				(HtmlTag) map.get("_jspx_th_html_html_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885",
				(FormTag) map.get("_jspx_th_html_form_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
				(MessageTag) map.get("_jspx_th_bean_message_0"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
				(InfoTag) map.get("_jspx_th_ibmcommon_info_0"));
		putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119",
				(ErrorsTag) map.get("_jspx_th_ibmcommon_errors_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057",
				(HiddenTag) map.get("_jspx_th_html_hidden_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144",
				(SubmitTag) map.get("_jspx_th_html_submit_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
				(InsertTag) map.get("_jspx_th_tiles_insert_0"));
		putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770",
				(PutTag) map.get("_jspx_th_tiles_put_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144",
				(CancelTag) map.get("_jspx_th_html_cancel_0"));
	}

	/**
	 * This returns true when the locale tag ends with SKIP_PAGE, telling the caller to stop
	 * the page.
	 */
	private boolean detectLocale(HashMap map, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		// Uses the map's single DetectLocaleTag with no parent and no attributes set before
		// running it.
		DetectLocaleTag tag = (DetectLocaleTag) map.get("_jspx_th_ibmcommon_detectLocale_0");
		tag.setPageContext(pageContext);
		tag.setParent(null);
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Runs the shared PluginInformationTag at top level with this page's fixed plugin identifier
	 * and an empty context root. Returns true when its end asks to skip the page.
	 */
	private boolean setPluginInformation(HashMap map, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		PluginInformationTag tag = (PluginInformationTag) map.get("_jspx_th_ibmcommon_setPluginInformation_0");
		tag.setPageContext(pageContext);
		tag.setParent(null);
		tag.setPluginIdentifier("com.ibm.ws.console.policyconfiguration");
		tag.setPluginContextRoot("");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Every bean message helper calls this. It resets the shared MessageTag's parent and key and
	 * runs start and end. A true result means SKIP_PAGE, and the caller must return without
	 * writing more. The message goes to whichever writer the page context holds at the time, such
	 * as a pushed button body.
	 */
	private boolean writeMessage(HashMap map, JspTag parent, PageContext pageContext, String key) throws Throwable {
		pageContext.getOut();
		MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
		tag.setPageContext(pageContext);
		tag.setParent((Tag) parent);
		tag.setKey(key);
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Text of the page close link.
	 */
	private boolean _jspx_meth_bean_message_0(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "portal.close.page");
	}

	/**
	 * Alt text of the main portlet's minimize image.
	 */
	private boolean _jspx_meth_bean_message_1(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.expand.collapse.alt");
	}

	/**
	 * Runs the shared ErrorsTag with the given parent and no attributes. Returns true when its end
	 * asks to skip the page.
	 */
	private boolean _jspx_meth_ibmcommon_errors_0(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		ErrorsTag tag = (ErrorsTag) map.get("_jspx_th_ibmcommon_errors_0");
		tag.setPageContext(pageContext);
		tag.setParent((Tag) parent);
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Alt text of the current step image.
	 */
	private boolean _jspx_meth_bean_message_2(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "current.step");
	}

	/**
	 * Word before the number on the current tab. Helpers _4 and _5 write the same key for
	 * plain-text tabs and button tabs.
	 */
	private boolean _jspx_meth_bean_message_3(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "step.string");
	}

	private boolean _jspx_meth_bean_message_4(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "step.string");
	}

	private boolean _jspx_meth_bean_message_5(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "step.string");
	}

	/**
	 * Runs inside the insert tag's body, with the insert tag as parent, so the put applies to the
	 * page being inserted.
	 */
	private boolean _jspx_meth_tiles_put_0(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
		PutTag tag = (PutTag) map.get("_jspx_th_tiles_put_0");
		tag.setPageContext(pageContext);
		tag.setParent((Tag) parent);
		// Puts the page-scope bean named actionForm, the form name string read by useAttribute,
		// under the Tiles attribute name actionForm for the inserted step page.
		tag.setName("actionForm");
		tag.setBeanName("actionForm");
		tag.setBeanScope("page");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Label inside the Previous button body.
	 */
	private boolean _jspx_meth_bean_message_6(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "button.previous");
	}

	/**
	 * Builds the Previous button with property installAction, id navigation, class buttons and the
	 * label button.previous. Its own push and pop of a body content keep the page context's writer
	 * as the caller left it.
	 */
	private boolean _jspx_meth_html_submit_0(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		Object out = pageContext.getOut();
		SubmitTag tag = (SubmitTag) map.get("_jspx_th_html_submit_0");
		tag.setPageContext(pageContext);
		tag.setParent((Tag) parent);
		tag.setProperty("installAction");
		tag.setStyleId("navigation");
		tag.setStyleClass("buttons");
		int eval = tag.doStartTag();
		if (eval != Tag.SKIP_BODY) {
			// Any start result other than EVAL_BODY_INCLUDE and SKIP_BODY buffers the label into a
			// pushed BodyContent. The pop after the loop must match that push.
			if (eval != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				tag.setBodyContent((BodyContent) out);
				tag.doInitBody();
			}
			do {
				((JspWriter) out).write(buttonIndentB);
				if (_jspx_meth_bean_message_6(map, tag, pageContext)) {
					return true;
				}
				((JspWriter) out).write(buttonIndentA);
			} while (tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			if (eval != Tag.EVAL_BODY_INCLUDE) {
				pageContext.popBody();
			}
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Next label, used while the current step comes before the last shown step.
	 */
	private boolean _jspx_meth_bean_message_7(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "button.next");
	}

	/**
	 * Finish label, used on the last shown step.
	 */
	private boolean _jspx_meth_bean_message_8(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "button.finish");
	}

	/**
	 * Label inside the Cancel button body.
	 */
	private boolean _jspx_meth_bean_message_9(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "button.cancel");
	}

	/**
	 * Same shape as the Previous helper, but with CancelTag and the button.cancel label. Its body
	 * starts with stepTitleIndent whitespace.
	 */
	private boolean _jspx_meth_html_cancel_0(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		Object out = pageContext.getOut();
		CancelTag tag = (CancelTag) map.get("_jspx_th_html_cancel_0");
		tag.setPageContext(pageContext);
		tag.setParent((Tag) parent);
		tag.setProperty("installAction");
		tag.setStyleId("navigation");
		tag.setStyleClass("buttons");
		int eval = tag.doStartTag();
		if (eval != Tag.SKIP_BODY) {
			if (eval != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				tag.setBodyContent((BodyContent) out);
				tag.doInitBody();
			}
			do {
				((JspWriter) out).write(stepTitleIndent);
				if (_jspx_meth_bean_message_9(map, tag, pageContext)) {
					return true;
				}
				((JspWriter) out).write(stepBodyIndentB);
			} while (tag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			if (eval != Tag.EVAL_BODY_INCLUDE) {
				pageContext.popBody();
			}
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Title of the help portlet.
	 */
	private boolean _jspx_meth_bean_message_10(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.label");
	}

	/**
	 * Alt text of the help portlet's minimize or restore image.
	 */
	private boolean _jspx_meth_bean_message_11(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.expand.collapse.alt");
	}

	/**
	 * Heading of the field help section.
	 */
	private boolean _jspx_meth_bean_message_12(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.label.field");
	}

	/**
	 * Text shown in the field help area.
	 */
	private boolean _jspx_meth_bean_message_13(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.noinfo");
	}

	/**
	 * Heading of the page help section, written only when fieldHelp is set.
	 */
	private boolean _jspx_meth_bean_message_14(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.label.page");
	}

	/**
	 * Heading of the suggested resources section built from additionalInfo.
	 */
	private boolean _jspx_meth_bean_message_15(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.suggested.resources");
	}

	/**
	 * Heading of the command assistance section.
	 */
	private boolean _jspx_meth_bean_message_16(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "commandassistance.link.header");
	}

	/**
	 * Text of the link that opens the command assistance popup.
	 */
	private boolean _jspx_meth_bean_message_17(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "commandassistance.link");
	}

	/**
	 * Heading of the task help section, written only when externalConnection is true.
	 */
	private boolean _jspx_meth_bean_message_18(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.label.tasks");
	}

	/**
	 * Alt text of the task help arrow image.
	 */
	private boolean _jspx_meth_bean_message_19(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.expand.collapse.alt");
	}

	/**
	 * Text of the task help link next to the arrow image.
	 */
	private boolean _jspx_meth_bean_message_20(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
		return writeMessage(map, parent, pageContext, "wsc.field.help.tasks.link");
	}
}
