/*
 * Renders a wizard-style steps page: a title bar, a numbered list of steps with the current one
 * marked, the current step's own page inserted through Tiles, Previous/Next/Finish/Cancel buttons
 * and a help panel. _jspService reads the layout's Tiles attributes and adds plugin-contributed
 * steps just before the last step. It caches in the session the titles of the steps whose form
 * beans exist, then writes static markup from the char arrays, interleaved with values and tag
 * output. Tag handlers come from initTaglibLookup before the try and go back through
 * cleanupTaglibLookup in finally, one instance per key, so each use re-sets its attributes before
 * doStartTag. Every helper returns true when its tag answers SKIP_PAGE, and the caller then
 * returns at once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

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
import javax.servlet.jsp.tagext.BodyTag;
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
 * Default Show Me Steps layout JSP.
 * This JSP is the default layout that is used by steps layouts.
 **/
public final class _showMeStepsLayout
        extends HttpJspBase
        implements JspClassInformation
    {
    
        /**
         * Paths of the tag library descriptors and the included help fragment this page depends
         * on, each joined with two further fields by '^'; filled once in the static block and
         * exposed through getDependants.
         */
        static private String[] _jspx_dependants;
    
        /**
         * Version text reported by getVersionInformation; the static block sets it to "unknown".
         */
        static private String _jspx_classVersion;
    
        /**
         * Flag reported by isDebugClassFile; it is private, and the static block is the only place
         * that assigns it, setting it to false.
         */
        static private boolean _jspx_isDebugClassFile;
    
        /**
         * Returns the shared static array itself, so a caller that writes into it changes what
         * every later call sees.
         */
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
         * Runs once when the class is loaded, so all three fields are set before any instance
         * method, including the JspClassInformation getters, can run.
         */
        static
        {
            // Six slots, one per assignment below: five tag library descriptors and one included
            // fragment; adding an entry without growing the array throws
            // ArrayIndexOutOfBoundsException at class load.
            _jspx_dependants = new String[6];
            _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
            _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[5] = "/secure/layouts/helpPortlet.jspf^0^Wed Dec 31 19:00:00 EST 1969";
            _jspx_classVersion = new String("unknown");
            _jspx_isDebugClassFile = false;
        }

      /**
       * Static HTML fragments, turned into char arrays once at class load so each out.write copies
       * characters without building a String per request; each fragment ends where a value or tag
       * output is inserted, so the order of writes in _jspService is the page layout.
       */
      private static final char __jsp_string1[] = "\r\n".toCharArray();
      private static final char __jsp_string2[] = "\r\n\r\n".toCharArray();
      private static final char __jsp_string3[] = "\r\n\r\n\r\n".toCharArray();
      private static final char __jsp_string4[] = "\r\n<HEAD>\r\n".toCharArray();
      /**
       * Together with the next fragment, it wraps request.getContextPath(), so the script URLs
       * resolve under whatever context root the application runs at.
       */
      private static final char __jsp_string5[] = "\r\n\r\n<script language=\"JavaScript\" src=\"".toCharArray();
      private static final char __jsp_string6[] = "/scripts/menu_functions.js\"></script>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
      /**
       * Finishes the HEAD with a UTF-8 content type and an Expires value of 0, then opens the BODY
       * with zero margins.
       */
      private static final char __jsp_string7[] = "/scripts/collectionform.js\"></script>\r\n\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=\"content\"  leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\">\r\n\r\n".toCharArray();
      /**
       * Opens the title bar table; pageTitle is printed right after this fragment without HTML
       * escaping.
       */
      private static final char __jsp_string8[] = "\r\n\r\n\r\n    <TABLE WIDTH=\"97%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\r\n    <TR>\r\n        <TD CLASS=\"pageTitle\">".toCharArray();
      private static final char __jsp_string9[] = "\r\n        </TD>\r\n        <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
      private static final char __jsp_string10[] = "/secure/content.jsp\">".toCharArray();
      /**
       * Ends the title bar with the close link and opens the main portlet table; its header cell
       * receives the titleKey message.
       */
      private static final char __jsp_string11[] = "</A>\r\n        </TD>\r\n    </TR>\r\n    </TABLE>\r\n\r\n\r\n  <TABLE WIDTH=\"100%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\">\r\n  <TR><TD valign=\"top\">\r\n\r\n  <TABLE WIDTH=\"97%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n  <TR>\r\n    <TH class=\"wpsPortletTitle\">".toCharArray();
      private static final char __jsp_string12[] = "</TH>\r\n    <TH class=\"wpsPortletTitleControls\">\r\n\t".toCharArray();
      private static final char __jsp_string13[] = "\r\n\t\t".toCharArray();
      private static final char __jsp_string14[] = "\r\n\t".toCharArray();
      /**
       * The collapse control calls showHidePortlet with wasUniPortlet, the id of the TBODY opened
       * two fragments later, so both ids must stay in step.
       */
      private static final char __jsp_string15[] = "\t\r\n    <A href=\"javascript:showHidePortlet('wasUniPortlet')\">\r\n    <img id=\"wasUniPortletImg\" SRC=\"".toCharArray();
      private static final char __jsp_string16[] = "/images/title_minimize.gif\" alt=\"".toCharArray();
      private static final char __jsp_string17[] = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n    </A>\r\n    </TH>\r\n  </TR>\r\n\r\n\r\n  <TBODY ID=\"wasUniPortlet\">\r\n  <TR>\r\n  <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" >\r\n\r\n\r\n\r\n    <a name=\"important\"></a>\r\n    ".toCharArray();
      private static final char __jsp_string18[] = "\r\n\r\n\r\n<p class=\"instruction-text\">\r\n".toCharArray();
      private static final char __jsp_string19[] = "\r\n</p>\r\n\r\n".toCharArray();
      /**
       * Starts the outer wizard table; the left cell, 25 percent wide, holds the list of steps
       * written by the step loop.
       */
      private static final char __jsp_string20[] = "\r\n\r\n<TABLE width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" class=\"wizard-table\" ID=\"outterMostTable\">\r\n  <TR>\r\n    <TD WIDTH=\"25%\" VALIGN=\"top\">\r\n        <TABLE width=\"100%\" height=\"100%\" cellpadding=\"8\" cellspacing=\"0\">\r\n\r\n".toCharArray();
      private static final char __jsp_string21[] = "\r\n\r\n\r\n            ".toCharArray();
      /**
       * Hidden input whose value is the current step's message text, quoted with single quotes;
       * the message is written between this fragment and the next.
       */
      private static final char __jsp_string22[] = "\r\n            <input TYPE=\"hidden\" id=\"currentStepText\" name=\"currentStepText\" value='".toCharArray();
      private static final char __jsp_string23[] = "' />\r\n            <TR>\r\n            <TD CLASS=\"wizard-tabs-image\" VALIGN=\"top\" WIDTH=\"1%\">\r\n              <img src=\"".toCharArray();
      private static final char __jsp_string24[] = "/images/wwizard_step_current.gif\" width=\"15\" height=\"15\" align=\"left\" alt='".toCharArray();
      private static final char __jsp_string25[] = "'>\r\n            </TD>\r\n            <TD CLASS=\"wizard-tabs-on\" VALIGN=\"top\" >\r\n              ".toCharArray();
      private static final char __jsp_string26[] = "&nbsp;".toCharArray();
      private static final char __jsp_string27[] = ":&nbsp;".toCharArray();
      private static final char __jsp_string28[] = "\r\n            </TD>\r\n            </TR>\r\n".toCharArray();
      private static final char __jsp_string29[] = "\r\n            <TR>\r\n            <TD CLASS=\"wizard-tabs-image\" VALIGN=\"top\" WIDTH=\"1%\">\r\n              <img src=\"".toCharArray();
      private static final char __jsp_string30[] = "\" width=\"15\" height=\"15\" align=\"left\" alt=\"".toCharArray();
      /**
       * Opens the cell of a non-current step with an anchor named after the step's running number,
       * giving each listed step its own in-page anchor.
       */
      private static final char __jsp_string31[] = "\">\r\n            </TD>\r\n            <TD CLASS=\"wizard-tabs-off\" VALIGN=\"top\">\r\n\r\n              <a name=\"".toCharArray();
      private static final char __jsp_string32[] = "\"></a>\r\n            ".toCharArray();
      private static final char __jsp_string33[] = "\r\n                       ".toCharArray();
      private static final char __jsp_string34[] = " ".toCharArray();
      private static final char __jsp_string35[] = ":\r\n\r\n            ".toCharArray();
      private static final char __jsp_string36[] = "\r\n\r\n                       ".toCharArray();
      private static final char __jsp_string37[] = "\r\n                         ".toCharArray();
      private static final char __jsp_string38[] = "\r\n            ".toCharArray();
      private static final char __jsp_string39[] = "\r\n            \t   ".toCharArray();
      private static final char __jsp_string40[] = "\r\n            </TD>\r\n            </TR>\r\n\r\n".toCharArray();
      /**
       * Closes the step list and opens the right-hand DIV with id thestep, which holds the current
       * step's title and content.
       */
      private static final char __jsp_string41[] = "\r\n            </TABLE>\r\n         <TD VALIGN=\"top\" CLASS=\"not-highlighted\">\r\n\r\n         <SCRIPT>\r\n         function changeHeight() {\r\n             thisvisibleWin = document.body.clientHeight;\r\n             thistotalWin = document.body.scrollHeight + thisvisibleWin;\r\n             thisoffset = document.all[\"thestep\"].offsetTop;\r\n             //document.all[\"thestep\"].style.pixelHeight = thisvisibleWin - thisoffset - 50;\r\n             //if (thistotalWin > thisvisibleWin) {\r\n             //    document.all[\"thestep\"].style.overflow = \"scroll\";\r\n             //}\r\n             //alert(\"thistotal is \"+thistotalWin+\" and thisvisibleWin is \"+thisvisibleWin);\r\n         }\r\n\r\n         </SCRIPT>\r\n\r\n         <DIV style=\"position:relative; margin-left:0px;margin-right:0px\" id=\"thestep\">\r\n            <TABLE width=\"100%\" height=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\r\n            <TR>\r\n            <TD CLASS=\"wizard-step-title\">\r\n                    ".toCharArray();
      private static final char __jsp_string42[] = "<!-- This includes the step title in the top of the inserted step content -->".toCharArray();
      private static final char __jsp_string43[] = "\r\n                    ".toCharArray();
      private static final char __jsp_string44[] = "<!--".toCharArray();
      /**
       * Together with the fragments around it, this puts the H2 tags inside HTML comments: "<!--"
       * plus "<H2>-->" is one comment before the title and "<!--" plus "</H2>-->" another after
       * it, so the title text shows without heading markup.
       */
      private static final char __jsp_string45[] = "<H2>-->\r\n                    ".toCharArray();
      private static final char __jsp_string46[] = "</H2>-->\r\n            </TD>\r\n            </TR>\r\n              <tr>\r\n                <td class=\"wizard-step-expanded\" valign=\"top\">\r\n\r\n                  ".toCharArray();
      private static final char __jsp_string47[] = "\r\n                     ".toCharArray();
      private static final char __jsp_string48[] = "\r\n                  ".toCharArray();
      /**
       * Closes the step content and opens the button row that holds Previous, Next or Finish, and
       * Cancel.
       */
      private static final char __jsp_string49[] = "\r\n                </td>\r\n              </tr>\r\n            </TABLE>\r\n            </DIV>\r\n          </TD>\r\n        </TR>\r\n\r\n\r\n          <TR>\r\n          <TD COLSPAN=\"3\">\r\n\r\n            <TABLE width=\"100%\" cellpadding=\"6\" cellspacing=\"0\">\r\n              <tr>\r\n                <td class=\"wizard-button-section\"  ALIGN=\"center\">\r\n                  ".toCharArray();
      private static final char __jsp_string50[] = "\r\n                      ".toCharArray();
      private static final char __jsp_string51[] = "\r\n                        ".toCharArray();
      private static final char __jsp_string52[] = "\r\n                </td>\r\n              </tr>\r\n            </TABLE>\r\n        </TD>\r\n        </TR>\r\n\r\n</TABLE>\r\n\r\n\r\n        </TD>\r\n    </TR>\r\n   </TBODY>\r\n</TABLE>\r\n\r\n\r\n</TD>\r\n\r\n\r\n\r\n\r\n        ".toCharArray();
      private static final char __jsp_string53[] = "\n".toCharArray();
      private static final char __jsp_string54[] = "\n\n".toCharArray();
      private static final char __jsp_string55[] = "<!--WSC Console: needed for Federation-->".toCharArray();
      private static final char __jsp_string56[] = "<!--CommandAssistance LI3509-->".toCharArray();
      /**
       * Script setting federationAdder to 10; written instead of the next fragment only when both
       * the launched-task and portlet-compatible session flags are true.
       */
      private static final char __jsp_string57[] = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 10;\n\t</script>\n".toCharArray();
      /**
       * Script setting federationAdder to 0; the default when either federation flag is false or
       * missing.
       */
      private static final char __jsp_string58[] = "\n\t<script language=\"JavaScript\">\n\tvar federationAdder = 0;\n\t</script>\n".toCharArray();
      private static final char __jsp_string59[] = "\n\n\n   ".toCharArray();
      private static final char __jsp_string60[] = "<!-- CommandAssistance LI3509-59 start -->".toCharArray();
      /**
       * Command assistance script: loadCAWindow opens one window whose name ends with the encoded
       * user id, or focuses and reloads it when already open, and reloadCAWindow reloads it only
       * when open; the handle lives on the top window object.
       */
      private static final char __jsp_string61[] = "\n\t<script language=\"JavaScript\">\n\n   function loadCAWindow(username)\n   {\n      initializeCAWindowVar();\n      if (top.CAWindowHandle==null ||\n          top.CAWindowHandle.closed)\n      {\n         //alert(\"caWindow is null or closed\");\n         var windowName = \"wsadminCAWindow\" + username;\n         //alert(windowName);\n         top.CAWindowHandle = window.open('com.ibm.ws.console.core.commandassistance.forwardCmd.do?forwardName=console.commandassistance.main', windowName, 'resizable=yes,scrollbars=yes,width=700,height=350');\n         top.CAWindowHandle.focus();\n      }\n      else\n      {\n         //alert(\"caWindow exits - give focus and reload\");\n         top.CAWindowHandle.focus();\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n\n   function reloadCAWindow()\n   {\n      //alert(\"in reloadCAWindow()\");\n      if (top.CAWindowHandle!=null && !top.CAWindowHandle.closed)\n      {\n         top.CAWindowHandle.location.reload();\n      }\n   }\n\n   function initializeCAWindowVar() {\n      // Create it if it doesn't exist yet, read the value if it does\n      if (top.CAWindowVar == null) {\n         top.CAWindowVar = \"initialized\";\n         top.CAWindowHandle = null;\n      }\n   }\n\n\n\t</script>\n   ".toCharArray();
      private static final char __jsp_string62[] = "<!-- CommandAssistance LI3509-59 end -->".toCharArray();
      private static final char __jsp_string63[] = "\n\n         ".toCharArray();
      private static final char __jsp_string64[] = "\n\n      <TD valign=\"top\" WIDTH=\"".toCharArray();
      private static final char __jsp_string65[] = "\" >\n\n      ".toCharArray();
      private static final char __jsp_string66[] = "<!--WSC Console Federation-->".toCharArray();
      private static final char __jsp_string67[] = "\n     <div class=\"hpWidth\">\n     <div class=\"hpMinWidth\">\n     <div class=\"hpLayout\">\n     <div class=\"hpContainer\">\n      <DIV ID=\"wasHelpPortletPos\" style=\"".toCharArray();
      private static final char __jsp_string68[] = "\">\n      <TABLE WIDTH=\"90%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\n      <TR>\n      \t".toCharArray();
      private static final char __jsp_string69[] = "\n      \t<TH class=\"wpsPortletFederationHelpTitle\">\n      \t".toCharArray();
      private static final char __jsp_string70[] = "\n        <TH class=\"wpsPortletTitle\">\n        ".toCharArray();
      private static final char __jsp_string71[] = "\n        ".toCharArray();
      private static final char __jsp_string72[] = "</TH>\n      \t".toCharArray();
      private static final char __jsp_string73[] = "\n        <TH class=\"wpsPortletTitleControlsFederation\">\n      \t".toCharArray();
      private static final char __jsp_string74[] = "\n        <TH class=\"wpsPortletTitleControls\">\n        ".toCharArray();
      private static final char __jsp_string75[] = "\n        <A href=\"javascript:showHidePortlet('wasHelpPortlet')\">\n        <img id=\"wasHelpPortletImg\" SRC=\"".toCharArray();
      private static final char __jsp_string76[] = "/images/".toCharArray();
      private static final char __jsp_string77[] = "\" alt=\"".toCharArray();
      /**
       * The TBODY's display style is printed from helpPortletDisplay, so the help panel opens
       * expanded or collapsed according to the session attribute wasHelpPortlet.
       */
      private static final char __jsp_string78[] = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n        </A>\n        </TH>\n      </TR>\n\n\n      <TBODY ID=\"wasHelpPortlet\" style=\"display:".toCharArray();
      private static final char __jsp_string79[] = "\">\n      <TR>\n      \t".toCharArray();
      private static final char __jsp_string80[] = "\n        <TD CLASS=\"wpsPortletAreaHelpFederation\" COLSPAN=\"2\" valign=\"top\">\n      \t".toCharArray();
      private static final char __jsp_string81[] = "\n      <TD CLASS=\"wpsPortletArea\" COLSPAN=\"2\" valign=\"top\">\n        ".toCharArray();
      private static final char __jsp_string82[] = "\n\n\n      <div class=\"helpSectionTitles\">".toCharArray();
      private static final char __jsp_string83[] = "</div>\n\n      ".toCharArray();
      private static final char __jsp_string84[] = "\n\t   <DIV CLASS=\"table-textHelpFederation\" ID=\"fieldHelpPortlet\">\n\t  ".toCharArray();
      private static final char __jsp_string85[] = "\n      <DIV CLASS=\"table-text-help-portlet\" ID=\"fieldHelpPortlet\">\n      ".toCharArray();
      private static final char __jsp_string86[] = "\n         ".toCharArray();
      private static final char __jsp_string87[] = "\n      </DIV>\n\n".toCharArray();
      private static final char __jsp_string88[] = "\n\n\n".toCharArray();
      private static final char __jsp_string89[] = "\n      <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
      private static final char __jsp_string90[] = "</div>\n      ".toCharArray();
      private static final char __jsp_string91[] = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n\t  ".toCharArray();
      private static final char __jsp_string92[] = "\n      <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n      ".toCharArray();
      private static final char __jsp_string93[] = "\n\n\t   ".toCharArray();
      private static final char __jsp_string94[] = "\n\n      </DIV>\n".toCharArray();
      /**
       * Script that publishes helpProdVersion to the top window only if it has none yet, and
       * helpWASVersion only when helpNewMehod is the string "true"; printing the boolean writes
       * "true" or "false", so on the fallback path the null version printed as "null" is never
       * copied.
       */
      private static final char __jsp_string95[] = "\n<script language=\"JavaScript\">\n  var helpProdVersion = \"".toCharArray();
      private static final char __jsp_string96[] = "\";\n  var helpWASVersion = \"".toCharArray();
      private static final char __jsp_string97[] = "\";\n  var helpNewMehod = \"".toCharArray();
      private static final char __jsp_string98[] = "\";\n\n  if (!top.helpProdVersion) {\n       top.helpProdVersion = helpProdVersion;\n  }\n\n  if (helpNewMehod == \"true\") {\n     if (!top.helpWASVersion) {\n          top.helpWASVersion = helpWASVersion;\n     }\n  }\n</script>\n".toCharArray();
      private static final char __jsp_string99[] = "\n     <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
      private static final char __jsp_string100[] = "</div>\n        ".toCharArray();
      private static final char __jsp_string101[] = "\n\t   <DIV CLASS=\"table-textHelpFederation\" id=\"pageHelpLink\">\n        ".toCharArray();
      private static final char __jsp_string102[] = "\n          <DIV CLASS=\"table-text-help-portlet\" id=\"pageHelpLink\">\n        ".toCharArray();
      /**
       * Help link carrying version, product and topic query parameters; used when the help token
       * manager supplied the version and token.
       */
      private static final char __jsp_string103[] = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=".toCharArray();
      private static final char __jsp_string104[] = "&product=".toCharArray();
      private static final char __jsp_string105[] = "&topic=".toCharArray();
      private static final char __jsp_string106[] = "\" target=\"_blank\">".toCharArray();
      private static final char __jsp_string107[] = "</a>\n        ".toCharArray();
      /**
       * Help link for the fallback path: the version parameter is fixed and only the product and
       * topic vary.
       */
      private static final char __jsp_string108[] = "\n            <a href=\"http://www14.software.ibm.com/webapp/wsbroker/redirect?version=pix&product=".toCharArray();
      private static final char __jsp_string109[] = "\n          </DIV>\n        ".toCharArray();
      private static final char __jsp_string110[] = "\n      ".toCharArray();
      private static final char __jsp_string111[] = "\n        <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n           ".toCharArray();
      /**
       * The command assistance link puts the encoded user id inside a single-quoted JavaScript
       * string; after successful encoding the id holds only letters, digits, '-' and '_', so it
       * cannot end that string early.
       */
      private static final char __jsp_string112[] = "\n        </div>\n\n        <DIV CLASS=\"table-text-help-portlet\">\n        <A href=\"#\" onClick=\"loadCAWindow('".toCharArray();
      private static final char __jsp_string113[] = "');return false;\">".toCharArray();
      private static final char __jsp_string114[] = "</A>\n        </DIV>\n        <script>\n           //alert(\"reloading caWindow\");\n           reloadCAWindow()\n        </script>\n\n      ".toCharArray();
      private static final char __jsp_string115[] = "\n\n              <div STYLE=\"margin-top:1.25em\" class=\"helpSectionTitles\">\n              ".toCharArray();
      private static final char __jsp_string116[] = "\n              </div>\n      ".toCharArray();
      private static final char __jsp_string117[] = "\n\t   <DIV CLASS=\"table-textHelpFederation\" NOWRAP>\n\t  ".toCharArray();
      private static final char __jsp_string118[] = "\n      <DIV CLASS=\"table-text-help-portlet\" NOWRAP>\n      ".toCharArray();
      /**
       * Task help link that loads into taskHelpIFrame and also calls findTaskHelpLink with the
       * same topic and product type printed into its URL.
       */
      private static final char __jsp_string119[] = "\n\n              <A target=\"taskHelpIFrame\" href=\"/ibm/console/secure/javascriptToURL.jsp?topic=".toCharArray();
      private static final char __jsp_string120[] = "&version=".toCharArray();
      private static final char __jsp_string121[] = "\" onclick=\"findTaskHelpLink('".toCharArray();
      private static final char __jsp_string122[] = "','".toCharArray();
      private static final char __jsp_string123[] = "')\"  CLASS=\"expand-task\">\n              <img id=\"taskHelpDivImg\" SRC=\"".toCharArray();
      private static final char __jsp_string124[] = "/images/arrow_collapsed.gif\" alt=\"".toCharArray();
      private static final char __jsp_string125[] = "\" border=\"0\" align=\"left\" tabindex=\"1\" />\n              ".toCharArray();
      /**
       * The task help iframe starts on a blank page under the context root, and the script after
       * it sets its height to 1 percent.
       */
      private static final char __jsp_string126[] = "\n              </A>\n      </DIV>\n\n      <DIV id=\"taskHelpDiv\" style=\"height:1%\">\n            <IFRAME NAME=\"taskHelpIFrame\" ID=\"taskHelpIFrame\" SCROLLING=\"AUTO\" FRAMEBORDER=\"0\" width=\"100%\" SRC=\"".toCharArray();
      private static final char __jsp_string127[] = "/blank.html\"></IFRAME>\n      </DIV>\n\n            <script>\n            document.getElementById(\"taskHelpIFrame\").height=\"1%\";\n            </script>\n\n ".toCharArray();
      private static final char __jsp_string128[] = "\n\n\n\n      </TD>\n      </TR>\n\n      </TBODY>\n\n\n\n      </TABLE>\n\n      </DIV>\n     </div>\n     </div>\n     </div>\n     </div>\n\n\n    </TD>\n\n       ".toCharArray();
      private static final char __jsp_string129[] = "\r\n\r\n\r\n\r\n\r\n\r\n\r\n</TR>\r\n</TABLE>\r\n\r\n\r\n".toCharArray();
      private static final char __jsp_string130[] = "\r\n<SCRIPT>\r\n//changeHeight();\r\n</SCRIPT>\r\n</body>\r\n".toCharArray();

      private static ProtectedFunctionMapper _jspx_fnmap = null;

      /**
       * Order matters here: the Tiles attributes are read before the step list is built, the
       * session step cache must exist before the step loop, and the loop must finish before the
       * content insert because it decides which step page is included and which navigation buttons
       * appear.
       */
      public void _jspService(HttpServletRequest request, HttpServletResponse response)
          throws IOException, ServletException
          {

            // Start as null so the catch and finally blocks can tell which resources were obtained
            // before a failure.
            JspFactory _jspxFactory = null;
            PageContext pageContext = null;
            HttpSession session = null;
            JspWriter out = null;
            JspWriter _jspx_out = null;

            // Handlers are fetched outside the try so that cleanupTaglibLookup in finally always
            // has the map, even when the page fails or returns early on SKIP_PAGE.
            HashMap tagLookup = initTaglibLookup(request);

            try {
                _jspxFactory = JspFactory.getDefaultFactory();
                response.setContentType("text/html");
                // Standard JspFactory arguments: no error page URL, the page takes part in the
                // session, an 8192-character buffer and auto-flush on; every session attribute
                // below is read from the session obtained here.
                pageContext = _jspxFactory.getPageContext(this, request, response,
                                                                (String)null, true, 8192, true);

                pageContext.getServletContext();
                pageContext.getServletConfig();
                session = pageContext.getSession();
                out = pageContext.getOut();
                // Keeps the top-level writer: out is later replaced while a button body is pushed,
                // and the catch block must clear the page's own buffer rather than a tag body.
                _jspx_out = out;

                // Leading newlines come before any markup; with an 8192-character buffer they stay
                // unsent, so the catch block can still clear them if the page fails early.
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string2);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string1);
                out.write(__jsp_string2);

                //  tiles:useAttribute
                UseAttributeTag stepsListTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                // Copies the Tiles attribute stepsList into page scope under the same name; ignore
                // is left false, so the handler fails if the attribute is missing. The list must
                // hold AppInstallItem objects, the last being the finish step.
                stepsListTag.setPageContext(pageContext);
                stepsListTag.setParent(null);
                stepsListTag.setName("stepsList");
                stepsListTag.setClassname("java.util.List");
                stepsListTag.doStartTag();
                // SKIP_PAGE from a tag ends the page; the return still runs the finally block,
                // which releases the page context and returns every handler.
                if (stepsListTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // findAttribute searches page, request, session and application scope in that
                // order, so it finds the value the tag just stored in page scope.
                List stepsList = (List) pageContext.findAttribute("stepsList");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag stepArraySessionKeyTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                // The same handler instance from the lookup map is reused for every attribute read
                // under this key, so name and classname are set again before doStartTag to replace
                // the previous use's values.
                stepArraySessionKeyTag.setPageContext(pageContext);
                stepArraySessionKeyTag.setParent(null);
                stepArraySessionKeyTag.setName("stepArraySessionKey");
                stepArraySessionKeyTag.setClassname("java.lang.String");
                stepArraySessionKeyTag.doStartTag();
                if (stepArraySessionKeyTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Names the session attribute that caches the filtered step titles; wizards that
                // share a key also share one cache.
                String stepArraySessionKey = (String) pageContext.findAttribute("stepArraySessionKey");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag reqdTaskSessionKeyTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                reqdTaskSessionKeyTag.setPageContext(pageContext);
                reqdTaskSessionKeyTag.setParent(null);
                reqdTaskSessionKeyTag.setName("reqdTaskSessionKey");
                reqdTaskSessionKeyTag.setClassname("java.lang.String");
                reqdTaskSessionKeyTag.doStartTag();
                if (reqdTaskSessionKeyTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Names the session attribute holding the map from form key to completion flag,
                // used to mark steps that still need input.
                String reqdTaskSessionKey = (String) pageContext.findAttribute("reqdTaskSessionKey");
                out.write(__jsp_string3);

                //  tiles:useAttribute
                UseAttributeTag contextTypeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
                contextTypeTag.setPageContext(pageContext);
                contextTypeTag.setParent(null);
                contextTypeTag.setId("contextType");
                contextTypeTag.setName("contextType");
                contextTypeTag.setClassname("java.lang.String");
                contextTypeTag.doStartTag();
                if (contextTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String contextType = (String) pageContext.findAttribute("contextType");
                out.write(__jsp_string1);
                // Also published in request scope, so pages included later in this request, such
                // as the step content, can read it; page scope alone would not reach them.
                request.setAttribute("contextType", contextType);
                out.write(__jsp_string1);

                // Copy the step list, then insert the steps contributed by plugin extensions
                // in front of the final step.
                ArrayList initialStepsListExt = new ArrayList();
                // The copy leaves the Tiles-supplied list unchanged, since contributed steps go
                // only into this request's copy. Each element must be an AppInstallItem or the
                // casts fail, and an empty stepsList makes the following remove(-1) throw
                // IndexOutOfBoundsException.
                for (int initialStepsCntr = 0; initialStepsCntr < stepsList.size(); initialStepsCntr++) {
                    initialStepsListExt.add(stepsList.get(initialStepsCntr));
                }
                // pull off the finish item
                AppInstallItem finishItem = (AppInstallItem) initialStepsListExt.remove(initialStepsListExt.size() - 1);

                // The plugin registry returns the wizard step extensions for the extension point,
                // filtered through a ConfigurationElementSelector built from contextType and the
                // same extension point id.
                IPluginRegistry prMain = IPluginRegistryFactory.getPluginRegistry();
                String extensionPointExt = "com.ibm.ws.console.core.wizardStep";
                IExtension[] extMain = prMain.getExtensions(extensionPointExt, new ConfigurationElementSelector(contextType, extensionPointExt));
                out.write(__jsp_string1);
                // A null result adds no steps, leaving the copy without its finish item until that
                // item is appended again below.
                if (extMain != null) {
                    for (int i = 0; i < extMain.length; i++) {
                        IConfigurationElement[] ce = extMain[i].getConfigurationElements();
                        for (int j = 0; j < ce.length; j++) {
                            // An element needs both jspName and name, and one missing either is
                            // skipped; jspName "/steps/extraStep" and name "extra.step" give an
                            // item whose link is "/steps/extraStep" and whose value, later used as
                            // the step's message key and title, is "extra.step".
                            if (ce[j].getAttributeValue("jspName") != null &&
                                ce[j].getAttributeValue("name") != null) {
                                AppInstallItem addItem = new AppInstallItem();
                                addItem.setLink(ce[j].getAttributeValue("jspName"));
                                addItem.setValue(ce[j].getAttributeValue("name"));
                                initialStepsListExt.add(addItem);
                            }
                        }
                    }
                }
                // put the finish item back on
                initialStepsListExt.add(finishItem);
                // Appending the finish item keeps it last: stepsList [A, B, Finish] with one
                // contributed step X becomes [A, B, X, Finish]. The merged list is also stored in
                // page scope as stepsList_ext.
                pageContext.setAttribute("stepsList_ext", initialStepsListExt);
                out.write(__jsp_string3);

                // Pick up the titles of the available steps; build them on first use
                ArrayList stepsArrayList = (ArrayList) session.getAttribute(stepArraySessionKey);
                // Built only when the session has no list under stepArraySessionKey; later
                // requests reuse the cached list, so steps contributed or forms created afterwards
                // do not change which steps are listed until that attribute is removed.
                if (stepsArrayList == null) {
                    stepsArrayList = new ArrayList();
                    // Slot 0 holds null so that size minus one is the number of applicable steps
                    // and positions match the 1-based step numbers: three applicable steps give
                    // [null, a, b, c], size 4.
                    stepsArrayList.add(0, null);
                    Iterator initialStepListIter = initialStepsListExt.iterator();
                    while (initialStepListIter.hasNext()) {
                        AppInstallItem iTmpItem = (AppInstallItem) initialStepListIter.next();
                        // only list the step if its form is present in the session
                        String tmpNext = iTmpItem.getLink();
                        // The form key is the link text after the last '/': "/steps/appStep2"
                        // gives "appStep2", and the session is checked for "appStep2Form". A link
                        // without '/' makes lastIndexOf return -1, so the whole link becomes the
                        // key; only steps whose form bean exists are listed.
                        String tmpFormVarKey = tmpNext.substring(tmpNext.lastIndexOf("/") + 1);
                        Object tmpCheckFormPresent = session.getAttribute(tmpFormVarKey + "Form");
                        if (tmpCheckFormPresent != null) {
                            stepsArrayList.add(iTmpItem.getValue());
                        }
                    }
                    // The cache is stored before any further markup is written, so a request that
                    // fails later still leaves the list in the session.
                    session.setAttribute(stepArraySessionKey, stepsArrayList);
                    int totalSectionCount = stepsArrayList.size() - 1;
                }
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag titleKeyTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                titleKeyTag.setPageContext(pageContext);
                titleKeyTag.setParent(null);
                titleKeyTag.setName("titleKey");
                titleKeyTag.setClassname("java.lang.String");
                titleKeyTag.doStartTag();
                if (titleKeyTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Message key for the portlet header; the breadcrumb check below can replace the
                // title bar text but not this header.
                String titleKey = (String) pageContext.findAttribute("titleKey");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag descKeyTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                descKeyTag.setPageContext(pageContext);
                descKeyTag.setParent(null);
                descKeyTag.setName("descKey");
                descKeyTag.setClassname("java.lang.String");
                descKeyTag.doStartTag();
                if (descKeyTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Message key of the instruction paragraph written after the errors.
                String descKey = (String) pageContext.findAttribute("descKey");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag actionHandlerTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                actionHandlerTag.setPageContext(pageContext);
                actionHandlerTag.setParent(null);
                actionHandlerTag.setName("actionHandler");
                actionHandlerTag.setClassname("java.lang.String");
                actionHandlerTag.doStartTag();
                if (actionHandlerTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Base name of the Struts action: the form posts to actionHandler + ".do", and the
                // current step is the one whose link ends in this name, compared ignoring case.
                String actionHandler = (String) pageContext.findAttribute("actionHandler");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag actionFormTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                actionFormTag.setPageContext(pageContext);
                actionFormTag.setParent(null);
                actionFormTag.setName("actionForm");
                actionFormTag.setClassname("java.lang.String");
                actionFormTag.doStartTag();
                if (actionFormTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Name of the form bean; it becomes the form's name and element id and is handed
                // to the inserted step page through tiles:put.
                String actionForm = (String) pageContext.findAttribute("actionForm");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag formTypeTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                formTypeTag.setPageContext(pageContext);
                formTypeTag.setParent(null);
                formTypeTag.setName("formType");
                formTypeTag.setClassname("java.lang.String");
                formTypeTag.doStartTag();
                if (formTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Fully qualified form bean class; it sets the form's type and, when helpTopic and
                // pluginId are not both given, feeds the topic derivation below.
                String formType = (String) pageContext.findAttribute("formType");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag disableStepsLinkTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
                disableStepsLinkTag.setPageContext(pageContext);
                disableStepsLinkTag.setParent(null);
                disableStepsLinkTag.setName("disableStepsLink");
                disableStepsLinkTag.setClassname("java.lang.String");
                disableStepsLinkTag.doStartTag();
                if (disableStepsLinkTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Parsed later with new Boolean: only "true", in any case, turns step links into
                // plain text; null or any other text keeps them as submit buttons.
                String disableStepsLink = (String) pageContext.findAttribute("disableStepsLink");
                out.write(__jsp_string1);

                // helpTopic and pluginId are optional
                //  tiles:useAttribute
                UseAttributeTag helpTopicTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_2");
                // This handler key carries ignore=true, so a missing helpTopic is not an error;
                // findAttribute then yields a helpTopic attribute from another scope or null.
                helpTopicTag.setPageContext(pageContext);
                helpTopicTag.setParent(null);
                helpTopicTag.setName("helpTopic");
                helpTopicTag.setClassname("java.lang.String");
                helpTopicTag.setIgnore(true);
                helpTopicTag.doStartTag();
                if (helpTopicTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String helpTopic = (String) pageContext.findAttribute("helpTopic");
                out.write(__jsp_string1);

                //  tiles:useAttribute
                UseAttributeTag pluginIdTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_2");
                pluginIdTag.setPageContext(pageContext);
                pluginIdTag.setParent(null);
                pluginIdTag.setName("pluginId");
                pluginIdTag.setClassname("java.lang.String");
                pluginIdTag.setIgnore(true);
                pluginIdTag.doStartTag();
                if (pluginIdTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                String pluginId = (String) pageContext.findAttribute("pluginId");
                out.write(__jsp_string2);

                // Runs the locale detection tag and then the plugin information tag with this
                // module's fixed plugin id before any markup; either can end the page with
                // SKIP_PAGE.
                if (_jspx_meth_ibmcommon_detectLocale_0(tagLookup, pageContext))
                    return;
                out.write(__jsp_string1);
                if (_jspx_meth_ibmcommon_setPluginInformation_0(tagLookup, pageContext))
                    return;
                out.write(__jsp_string2);

                // defaults
                String detailSuffix     = "DetailForm";
                String collectionSuffix = "CollectionForm";
                String formSuffix       = "Form";
                String theTopic;
                String thePluginId      = "";

                // Both values must be non-empty. Only this branch sets thePluginId, and the title
                // bar help icon is drawn only when thePluginId is set, so topics derived from
                // formType in the other branches never reach the page.
                if (helpTopic != null && helpTopic.length() > 0 &&
                    pluginId != null && pluginId.length() > 0)
                {
                    // We have a helpTopic and pluginId.  Accept these as the topic id
                    theTopic = helpTopic;
                    thePluginId = pluginId;
                }
                else if (formType != null && formType.length() > 0)
                {
                    // fall back to the form type
                    int theIndex = formType.lastIndexOf('.');
                    // Examples: "a.b.AppDetailForm" gives "App.detail", "a.b.AppCollectionForm"
                    // gives "App.collection", "a.b.AppForm" gives "App", "a.b.AppBean" gives
                    // "AppBean". A formType with no dot, or with its only dot at position 0, keeps
                    // theIndex at or below 0, so the whole formType is used.
                    if (theIndex > 0) {
                        String formName = formType.substring(theIndex + 1);
                        if (formName.endsWith(detailSuffix)) {
                            theTopic = formName.substring(0, formName.length() - detailSuffix.length()) + ".detail";
                        } else if (formName.endsWith(collectionSuffix)) {
                            // returns substring of "XXX" from XXXCollectionForm
                            theTopic = formName.substring(0, formName.length() - collectionSuffix.length()) + ".collection";
                        } else if (formName.endsWith(formSuffix)) {
                            // returns substring of "XXX" from XXXForm
                            theTopic = formName.substring(0, formName.length() - formSuffix.length());
                        } else {
                            // just get the type as is
                            theTopic = formName;
                        }
                    } else {
                        theTopic = formType;
                    }
                }
                else
                {
                    theTopic = "";
                }
                out.write(__jsp_string2);

                //  html:html
                HtmlTag htmlTag = (HtmlTag) tagLookup.get("_jspx_th_html_html_0");
                // With locale set to true, the Struts html tag writes the element's lang attribute
                // from the current locale.
                htmlTag.setPageContext(pageContext);
                htmlTag.setParent(null);
                htmlTag.setLocale(true);
                // The html tag's body runs when the tag does not skip it and again while
                // doAfterBody asks for it; everything from the HEAD to the closing BODY script is
                // written inside this loop.
                if (htmlTag.doStartTag() != Tag.SKIP_BODY) {
                  do {
                    out.write(__jsp_string4);
                    // Includes the browser detection page into the same writer, flushing first, so
                    // its output lands inside the HEAD.
                    JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
                    out.write(__jsp_string5);
                    out.print(request.getContextPath());
                    out.write(__jsp_string6);
                    out.print(request.getContextPath());
                    out.write(__jsp_string7);
                    // For actionHandler "appStep2" the form posts to "appStep2.do".
                    String formAction = actionHandler + ".do";
                    out.write(__jsp_string2);

                    // Struts keeps its default MessageResources under this servlet context
                    // attribute; if it is absent, the next line fails with a NullPointerException.
                    MessageResources messages = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
                    // The title is resolved for the browser's request locale.
                    String pageTitle = messages.getMessage(request.getLocale(), titleKey);
                    // with breadcrumbs the title comes from the first breadcrumb name,
                    // and the referring page is remembered as the breadcrumb link
                    if (session.getAttribute("bcnames") != null) {
                        // When breadcrumbs exist, the first breadcrumb name replaces the title bar
                        // text; bclinks must then also be present, with at least two entries.
                        pageTitle = ((String[]) session.getAttribute("bcnames"))[0];
                        String[] bcLinks = (String[]) session.getAttribute("bclinks");
                        // Finds the first empty breadcrumb link, the slot for the current page. If
                        // none is empty, or only the first one is, the slot becomes 1. For ["a",
                        // "", ""] the slot is 1; for ["a", "b", ""] it is 2.
                        int linkIndex = 0;
                        for (int i = 0; i < bcLinks.length; i++) {
                            if (bcLinks[i].equals("")) {
                                linkIndex = i;
                                break;
                            }
                        }
                        String referer = request.getHeader("Referer");
                        if (linkIndex == 0) {
                            linkIndex = 1;
                        }
                        // The referring URL replaces the slot only when it contains forwardName=
                        // after its first character and the slot holds neither forwardName= nor
                        // EditAction=true, so a slot that already holds such a link is kept.
                        if (referer != null
                                && referer.indexOf("forwardName=") > 0
                                && bcLinks[linkIndex].indexOf("forwardName=") < 0
                                && bcLinks[linkIndex].indexOf("EditAction=true") < 0) {
                            // The modified array, the same object the session already held, is set
                            // again under bclinks.
                            bcLinks[linkIndex] = referer;
                            session.setAttribute("bclinks", bcLinks);
                        }
                    }
                    out.write(__jsp_string2);

                    //  html:form
                    FormTag formTag = (FormTag) tagLookup.get("_jspx_th_html_form_0");
                    // Nested in the html tag; name and styleId both take actionForm, so scripts
                    // can find the form by that id, and type takes formType.
                    formTag.setPageContext(pageContext);
                    formTag.setParent(htmlTag);
                    formTag.setAction(formAction);
                    formTag.setName(actionForm);
                    formTag.setStyleId(actionForm);
                    formTag.setType(formType);
                    if (formTag.doStartTag() != Tag.SKIP_BODY) {
                      do {
                        out.write(__jsp_string8);
                        // pageTitle, from the message resources or the first breadcrumb, is
                        // printed as is.
                        out.print(pageTitle);
                        out.write(__jsp_string9);
                        out.print(request.getContextPath());
                        out.write(__jsp_string10);
                        // Writes the text of the close link that leads back to the content page.
                        if (_jspx_meth_bean_message_0(tagLookup, formTag, pageContext))
                            return;
                        out.write(__jsp_string11);

                        //  bean:message
                        MessageTag titleMessageTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                        // Portlet header text from titleKey; this is the single MessageTag
                        // instance that every message on the page reuses, so the key is set before
                        // each run.
                        titleMessageTag.setPageContext(pageContext);
                        titleMessageTag.setParent(formTag);
                        titleMessageTag.setKey(titleKey);
                        titleMessageTag.doStartTag();
                        if (titleMessageTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(__jsp_string12);

                        // additional help icon
                        if (!theTopic.equals("") && !thePluginId.equals(""))
                        {
                            // Writes the additional help icon, which appears only when both
                            // theTopic and thePluginId are non-empty. The plugin information
                            // handler is the instance first run with this module's fixed id; here
                            // it is pointed at the page's own pluginId before the icon is drawn.
                            out.write(__jsp_string13);
                            PluginInformationTag pluginInfoTag = (PluginInformationTag) tagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
                            pluginInfoTag.setPageContext(pageContext);
                            pluginInfoTag.setParent(formTag);
                            pluginInfoTag.setPluginIdentifier(thePluginId);
                            pluginInfoTag.setPluginContextRoot("");
                            pluginInfoTag.doStartTag();
                            if (pluginInfoTag.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(__jsp_string13);
                            // The info handler draws the additional information image linked to
                            // theTopic; the same instance is reset later for the viewlet link and
                            // the page help link.
                            InfoTag topicInfoTag = (InfoTag) tagLookup.get("_jspx_th_ibmcommon_info_0");
                            topicInfoTag.setPageContext(pageContext);
                            topicInfoTag.setParent(formTag);
                            topicInfoTag.setImage("help.additional.information.image");
                            topicInfoTag.setTopic(theTopic);
                            topicInfoTag.doStartTag();
                            if (topicInfoTag.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(__jsp_string14);
                        }
                        out.write(__jsp_string15);
                        out.print(request.getContextPath());
                        out.write(__jsp_string16);
                        if (_jspx_meth_bean_message_1(tagLookup, formTag, pageContext))
                            return;
                        out.write(__jsp_string17);
                        // Writes the errors tag's output between the portlet header and the
                        // instruction paragraph.
                        if (_jspx_meth_ibmcommon_errors_0(tagLookup, formTag, pageContext))
                            return;
                        out.write(__jsp_string18);

                        //  bean:message
                        MessageTag descMessageTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                        // Instruction text from descKey, followed by the viewlet help link and its
                        // label.
                        descMessageTag.setPageContext(pageContext);
                        descMessageTag.setParent(formTag);
                        descMessageTag.setKey(descKey);
                        descMessageTag.doStartTag();
                        if (descMessageTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(__jsp_string1);
                        if (_jspx_meth_ibmcommon_info_0(tagLookup, formTag, pageContext))
                            return;
                        out.write(__jsp_string1);
                        if (_jspx_meth_bean_message_2(tagLookup, formTag, pageContext))
                            return;
                        out.write(__jsp_string19);
                        out.write(__jsp_string2);

                        // completion state of the required steps
                        HashMap completionStateMap = (HashMap) session.getAttribute(reqdTaskSessionKey);
                        // Initialize variables
                        int counter = 1;
                        // Walks the merged list, so steps appear in merged order while the cached
                        // titles decide which of them are shown.
                        Iterator iteratorStatus = initialStepsListExt.iterator();
                        // Stay at 1 and empty when no listed step matches actionHandler: then no
                        // step is highlighted, no Previous button appears and tiles:insert
                        // receives an empty page name.
                        int currentStepNumber = 1;
                        String currentTheStep = "";
                        String currentStepText = "";  // this holds the title for the currently selected step
                        out.write(__jsp_string20);
                        // Steps whose title is missing from the cached list are skipped without
                        // using a number: with cached titles a and c and items a, b, c, a is step
                        // 1 and c is step 2.
                        while (iteratorStatus.hasNext()) {
                            AppInstallItem iAppItem = (AppInstallItem) iteratorStatus.next();
                            // skip the steps that do not apply
                            if (!stepsArrayList.contains(iAppItem.getValue())) {
                                continue;
                            }
                            String theNext = iAppItem.getLink();
                            String decideFormVarKey = theNext.substring(theNext.lastIndexOf("/") + 1);
                            // The current step's link ends, ignoring case, in actionHandler:
                            // "appstep2" matches "/steps/AppStep2", so the page inserted below is
                            // "/steps/AppStep2.jsp".
                            if (actionHandler.equalsIgnoreCase(decideFormVarKey)) {
                                // current step
                                currentTheStep = iAppItem.getLink() + ".jsp";
                                out.write(__jsp_string21);

                                //  html:hidden
                                HiddenTag currentStepTag = (HiddenTag) tagLookup.get("_jspx_th_html_hidden_0");
                                // Posts the current step's title key back with the form as
                                // currentStep.
                                currentStepTag.setPageContext(pageContext);
                                currentStepTag.setParent(formTag);
                                currentStepTag.setProperty("currentStep");
                                currentStepTag.setValue(iAppItem.getValue());
                                currentStepTag.doStartTag();
                                if (currentStepTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(__jsp_string22);

                                //  bean:message
                                MessageTag stepTextTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                                // Resolves the same key again as the value of the currentStepText
                                // hidden input.
                                stepTextTag.setPageContext(pageContext);
                                stepTextTag.setParent(formTag);
                                stepTextTag.setKey(iAppItem.getValue());
                                stepTextTag.doStartTag();
                                if (stepTextTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(__jsp_string23);
                                out.print(request.getContextPath());
                                out.write(__jsp_string24);
                                // Alt text of the current-step image, then the step label, the
                                // number and the title: for counter 2 the cell reads the label,
                                // "&nbsp;2:&nbsp;" and the step title.
                                if (_jspx_meth_bean_message_3(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string25);
                                if (_jspx_meth_bean_message_4(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string26);
                                out.print(Integer.toString(counter));
                                out.write(__jsp_string27);

                                //  bean:message
                                MessageTag stepTitleTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                                stepTitleTag.setPageContext(pageContext);
                                stepTitleTag.setParent(formTag);
                                stepTitleTag.setKey(iAppItem.getValue());
                                stepTitleTag.doStartTag();
                                if (stepTitleTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(__jsp_string28);
                                // Kept for the title above the content, the Previous check and the
                                // Next or Finish choice, all after the loop.
                                currentStepNumber = counter;
                                currentStepText = iAppItem.getValue();
                            } else {
                                // new Boolean(String) is true only for "true" ignoring case; a
                                // null value yields false.
                                boolean linkDisabledChild = new Boolean(disableStepsLink).booleanValue();
                                String imgSrc = request.getContextPath() + "/images/onepix.gif";
                                String theAttendMsg = "";
                                // mark steps that still need information
                                if (completionStateMap != null && !((Boolean) completionStateMap.get(decideFormVarKey)).booleanValue()) {
                                    // When a completion map exists, it must hold a Boolean for
                                    // every listed non-current step's form key, since a missing
                                    // entry fails on booleanValue; a false entry swaps the blank
                                    // image for the attention image with the
                                    // "information.required" message as alt text.
                                    imgSrc = request.getContextPath() + "/images/attend.gif";
                                    theAttendMsg = messages.getMessage(request.getLocale(), "information.required");
                                }
                                out.write(__jsp_string29);
                                out.print(imgSrc);
                                out.write(__jsp_string30);
                                out.print(theAttendMsg);
                                out.write(__jsp_string31);
                                // The anchor name is the step number, for example 3 for the third
                                // listed step.
                                out.print(Integer.toString(counter));
                                out.write(__jsp_string32);
                                // Disabled links show the plain label, number and colon; otherwise
                                // the number sits on a stepSubmit button, which posts the whole
                                // form when pressed.
                                if (linkDisabledChild) {
                                    out.write(__jsp_string33);
                                    if (_jspx_meth_bean_message_5(tagLookup, formTag, pageContext))
                                        return;
                                    out.write(__jsp_string34);
                                    out.print(Integer.toString(counter));
                                    out.write(__jsp_string35);
                                } else {
                                    out.write(__jsp_string36);

                                    // the step link is a submit button so that the form values are posted
                                    //  html:submit
                                    SubmitTag stepSubmitTag = (SubmitTag) tagLookup.get("_jspx_th_html_submit_0");
                                    stepSubmitTag.setPageContext(pageContext);
                                    stepSubmitTag.setParent(formTag);
                                    stepSubmitTag.setProperty("stepSubmit");
                                    stepSubmitTag.setStyleId("steps");
                                    stepSubmitTag.setStyleClass("buttons");
                                    // SKIP_BODY draws no label, EVAL_BODY_INCLUDE writes straight
                                    // to out, and any other result pushes a BodyContent so the tag
                                    // receives the label and number as its body.
                                    int stepSubmitEval = stepSubmitTag.doStartTag();
                                    if (stepSubmitEval != Tag.SKIP_BODY) {
                                        if (stepSubmitEval != Tag.EVAL_BODY_INCLUDE) {
                                            // out now points at the body buffer; the popBody below
                                            // must stay paired with this push, or all later output
                                            // goes into the tag's body.
                                            out = pageContext.pushBody();
                                            stepSubmitTag.setBodyContent((BodyContent) out);
                                            stepSubmitTag.doInitBody();
                                        }
                                        do {
                                            out.write(__jsp_string37);
                                            if (_jspx_meth_bean_message_6(tagLookup, stepSubmitTag, pageContext))
                                                return;
                                            out.write(__jsp_string34);
                                            out.print(Integer.toString(counter));
                                            out.write(__jsp_string33);
                                        } while (stepSubmitTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                        if (stepSubmitEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (stepSubmitTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(__jsp_string38);
                                }
                                out.write(__jsp_string39);

                                //  bean:message
                                MessageTag stepNameTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                                // Step title after the number, written in both the disabled and
                                // the button form.
                                stepNameTag.setPageContext(pageContext);
                                stepNameTag.setParent(formTag);
                                stepNameTag.setKey(iAppItem.getValue());
                                stepNameTag.doStartTag();
                                if (stepNameTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(__jsp_string40);
                            }
                            // Incremented only for listed steps, so the numbers run 1, 2, 3
                            // without gaps.
                            counter++;
                            out.write(__jsp_string2);
                        } // while

                        out.write(__jsp_string41);
                        out.write(__jsp_string42);
                        out.write(__jsp_string43);
                        out.write(__jsp_string44);
                        out.write(__jsp_string45);

                        //  bean:message
                        MessageTag currentStepTitleTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                        // The title above the content uses the key remembered for the current
                        // step.
                        currentStepTitleTag.setPageContext(pageContext);
                        currentStepTitleTag.setParent(formTag);
                        currentStepTitleTag.setKey(currentStepText);
                        currentStepTitleTag.doStartTag();
                        if (currentStepTitleTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(__jsp_string43);
                        out.write(__jsp_string44);
                        out.write(__jsp_string46);

                        //  tiles:insert
                        InsertTag insertTag = (InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
                        // Inserts the current step's page after flushing; its body runs the put
                        // helper, which hands the page-scope value actionForm, the form bean name
                        // read at the top, to the inserted page as the Tiles attribute actionForm.
                        insertTag.setPageContext(pageContext);
                        insertTag.setParent(formTag);
                        insertTag.setPage(currentTheStep);
                        insertTag.setFlush(true);
                        if (insertTag.doStartTag() != Tag.SKIP_BODY) {
                            do {
                                out.write(__jsp_string47);
                                if (_jspx_meth_tiles_put_0(tagLookup, insertTag, pageContext))
                                    return;
                                out.write(__jsp_string48);
                            } while (insertTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                        }
                        if (insertTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(__jsp_string49);

                        // previous button, from the second step on
                        if (currentStepNumber > 1) {
                            // Previous appears from the second listed step on; on step 1 only Next
                            // or Finish and Cancel are drawn.
                            out.write(__jsp_string50);
                            if (_jspx_meth_html_submit_0(tagLookup, formTag, pageContext))
                                return;
                            out.write(__jsp_string48);
                        }
                        out.write(__jsp_string50);

                        //  html:submit
                        SubmitTag nextSubmitTag = (SubmitTag) tagLookup.get("_jspx_th_html_submit_0");
                        nextSubmitTag.setPageContext(pageContext);
                        nextSubmitTag.setParent(formTag);
                        // Next, Finish and Previous all post under installAction and differ only
                        // in their label, which the submit tag takes from its body.
                        nextSubmitTag.setProperty("installAction");
                        nextSubmitTag.setStyleId("navigation");
                        nextSubmitTag.setStyleClass("buttons");
                        int nextSubmitEval = nextSubmitTag.doStartTag();
                        if (nextSubmitEval != Tag.SKIP_BODY) {
                            if (nextSubmitEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                nextSubmitTag.setBodyContent((BodyContent) out);
                                nextSubmitTag.doInitBody();
                            }
                            do {
                                out.write(__jsp_string48);
                                // next button until the last step, then finish
                                if (currentStepNumber < stepsArrayList.size() - 1) {
                                    // The cached list supplies the total: with [null, a, b, c],
                                    // size 4, steps 1 and 2 get Next and step 3 gets Finish.
                                    out.write(__jsp_string50);
                                    if (_jspx_meth_bean_message_8(tagLookup, nextSubmitTag, pageContext))
                                        return;
                                    out.write(__jsp_string48);
                                } else {
                                    out.write(__jsp_string50);
                                    if (_jspx_meth_bean_message_9(tagLookup, nextSubmitTag, pageContext))
                                        return;
                                    out.write(__jsp_string48);
                                }
                                out.write(__jsp_string48);
                            } while (nextSubmitTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                            if (nextSubmitEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        if (nextSubmitTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(__jsp_string48);
                        // Cancel also posts under installAction.
                        if (_jspx_meth_html_cancel_0(tagLookup, formTag, pageContext))
                            return;
                        // Newlines and HTML comment markers that start the help panel section;
                        // they are written even when the panel itself is hidden.
                        out.write(__jsp_string52);
                        out.write(__jsp_string53);
                        out.write(__jsp_string53);
                        out.write(__jsp_string53);
                        out.write(__jsp_string53);
                        out.write(__jsp_string54);
                        out.write(__jsp_string53);
                        out.write(__jsp_string54);
                        out.write(__jsp_string55);
                        out.write(__jsp_string53);
                        out.write(__jsp_string54);
                        out.write(__jsp_string56);
                        out.write(__jsp_string53);
                        out.write(__jsp_string54);

                        //  tiles:useAttribute
                        UseAttributeTag additionalInfoTag = (UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_2");
                        // Optional list of suggested resources; with ignore=true a missing
                        // attribute leaves additionalInfo null and that section is left out.
                        additionalInfoTag.setPageContext(pageContext);
                        additionalInfoTag.setParent(formTag);
                        additionalInfoTag.setName("additionalInfo");
                        additionalInfoTag.setClassname("java.util.List");
                        additionalInfoTag.setIgnore(true);
                        additionalInfoTag.doStartTag();
                        if (additionalInfoTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        List additionalInfo = (List) pageContext.findAttribute("additionalInfo");
                        out.write(__jsp_string53);

                        // Check for launched task
                        Boolean WscIscLaunchedTask = (Boolean) (request.getSession().getAttribute("WscIscLaunchedTask"));
                        // A missing flag counts as false; both flags must be true for the
                        // federation look: federationAdder 10, the Federation CSS classes and the
                        // help panel offset.
                        if (WscIscLaunchedTask == null) { WscIscLaunchedTask = new Boolean(false); }
                        // Check product version for compatibility
                        Boolean WscIscPortletCompatible = (Boolean) (request.getSession().getAttribute("portletCompatible"));
                        if (WscIscPortletCompatible == null) { WscIscPortletCompatible = new Boolean(false); }
                        // Write out federation support
                        if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                        {
                            // Exactly one of the two federationAdder scripts is written.
                            out.write(__jsp_string57);
                        }
                        else
                        {
                            out.write(__jsp_string58);
                        }
                        out.write(__jsp_string59);
                        out.write(__jsp_string60);
                        // The command assistance script is written on every page, whether or not
                        // the link that calls it appears below.
                        out.write(__jsp_string61);
                        out.write(__jsp_string62);
                        out.write(__jsp_string63);

                        // The help portlet is shown only when the user wants field descriptions
                        UserPreferenceBean prefsBean = (UserPreferenceBean) session.getAttribute("prefsBean");
                        // prefsBean must be in the session. Its System/workspace descriptionsShow
                        // preference, defaulting to "true", decides the help panel: only the exact
                        // text "true" shows it, and anything else hides the whole panel, including
                        // suggested resources and the command assistance link.
                        Boolean showDescriptions = new Boolean("true");
                        String fieldHelpEnabled = prefsBean.getProperty("System/workspace", "descriptionsShow", "true");
                        if (fieldHelpEnabled != null && fieldHelpEnabled.equals("true"))
                        {
                            showDescriptions = Boolean.TRUE;
                        } else {
                            showDescriptions = Boolean.FALSE;
                        }
                        // Null means expanded, with CSS display table-row-group and a 20 percent
                        // cell; "none" means collapsed, with the restore image and a 1 percent
                        // cell; any other value goes into the style as is, with the minimize image
                        // and 20 percent.
                        String helpPortletDisplay = (String) session.getAttribute("wasHelpPortlet");
                        String spanMinimizeImage = "title_minimize.gif";
                        if (WscIscLaunchedTask.booleanValue())
                        {
                            // The launched-task flag alone selects the IRU minimize image, while
                            // the IRU restore image below needs both flags.
                            spanMinimizeImage = "IRU_title_minimize.gif";
                        }
                        String spanMinimizeOrientation = "20%";
                        if (helpPortletDisplay == null)
                        {
                            // expand scenario
                            helpPortletDisplay = "table-row-group";
                        }
                        else if (helpPortletDisplay.equals("none"))
                        {
                            spanMinimizeImage = "title_restore.gif";
                            if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                            {
                                spanMinimizeImage = "IRU_title_restore.gif";
                            }
                            spanMinimizeOrientation = "1%";
                        }
                        // With both federation flags set, the help panel is moved down by 10 in
                        // its inline style.
                        String helpPosition = "position:relative";
                        if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                        {
                            helpPosition = "position:relative;top:10";
                        }
                        if (showDescriptions.booleanValue())
                        {
                            out.write(__jsp_string64);
                            out.print(spanMinimizeOrientation);
                            out.write(__jsp_string65);
                            out.write(__jsp_string66);
                            out.write(__jsp_string67);
                            out.print(helpPosition);
                            out.write(__jsp_string68);
                            if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                            {
                                out.write(__jsp_string69);
                            }
                            else
                            {
                                out.write(__jsp_string70);
                            }
                            out.write(__jsp_string71);
                            if (_jspx_meth_bean_message_11(tagLookup, formTag, pageContext))
                                return;
                            out.write(__jsp_string72);
                            if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                            {
                                out.write(__jsp_string73);
                            }
                            else
                            {
                                out.write(__jsp_string74);
                            }
                            out.write(__jsp_string75);
                            out.print(request.getContextPath());
                            out.write(__jsp_string76);
                            out.print(spanMinimizeImage);
                            out.write(__jsp_string77);
                            if (_jspx_meth_bean_message_12(tagLookup, formTag, pageContext))
                                return;
                            out.write(__jsp_string78);
                            out.print(helpPortletDisplay);
                            out.write(__jsp_string79);
                            if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                            {
                                out.write(__jsp_string80);
                            }
                            else
                            {
                                out.write(__jsp_string81);
                            }
                            out.write(__jsp_string82);
                            if (_jspx_meth_bean_message_13(tagLookup, formTag, pageContext))
                                return;
                            out.write(__jsp_string83);
                            if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                            {
                                out.write(__jsp_string84);
                            }
                            else
                            {
                                out.write(__jsp_string85);
                            }
                            out.write(__jsp_string86);
                            if (_jspx_meth_bean_message_14(tagLookup, formTag, pageContext))
                                return;
                            out.write(__jsp_string87);
                            // Optional request attribute naming the page's help topic; when
                            // present, a page help link is drawn for it.
                            String fieldHelpKey = (String) request.getAttribute("fieldHelp");
                            out.write(__jsp_string88);
                            if (fieldHelpKey != null)
                            {
                                out.write(__jsp_string89);
                                if (_jspx_meth_bean_message_15(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string90);
                                if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                                {
                                    out.write(__jsp_string91);
                                }
                                else
                                {
                                    out.write(__jsp_string92);
                                }
                                out.write(__jsp_string93);

                                //  ibmcommon:info
                                InfoTag pageHelpInfoTag = (InfoTag) tagLookup.get("_jspx_th_ibmcommon_info_0");
                                // Reuses the info handler with a different image key and
                                // fieldHelpKey as topic.
                                pageHelpInfoTag.setPageContext(pageContext);
                                pageHelpInfoTag.setParent(formTag);
                                pageHelpInfoTag.setImage("wsc.field.help.page.link");
                                pageHelpInfoTag.setTopic(fieldHelpKey);
                                pageHelpInfoTag.doStartTag();
                                if (pageHelpInfoTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(__jsp_string94);
                            }
                            out.write(__jsp_string54);

                            // theWASVersion stays null and helpNewMethod false unless the help
                            // token manager is found.
                            String theWASVersion = null;
                            boolean helpNewMethod = false;
                            String theProductVersion;
                            // Looks the help token manager up by name, so the page also works
                            // where that class is absent; only ClassNotFoundException selects the
                            // fallback, and any other reflection failure escapes to the page-level
                            // catch.
                            try
                            {
                                // use the help token manager when it is available
                                Class helpManagerClass = Class.forName("com.ibm.ws.console.core.help.token.HelpTokenManager");
                                // getInstance is static, so it is invoked with a null target;
                                // getHelpToken and getVersion each receive the current request.
                                Object helpManagerInstance = helpManagerClass.getMethod("getInstance").invoke(null);
                                theProductVersion = (String) helpManagerClass.getMethod("getHelpToken", new Class[] { HttpServletRequest.class }).invoke(helpManagerInstance, request);
                                theWASVersion = (String) helpManagerClass.getMethod("getVersion", new Class[] { HttpServletRequest.class }).invoke(helpManagerInstance, request);
                                helpNewMethod = true;
                            }
                            catch (ClassNotFoundException cnfEx)
                            {
                                // otherwise build the product version from the platform and installed products
                                String strSysName = System.getProperty("os.name").trim();
                                // Selects the zos suffix on OS/390 or z/OS unless the system
                                // property com.ibm.websphere.zos.forcedist is "true", which
                                // Boolean.getBoolean reads; OS/400 selects iseries, and every
                                // other system dist.
                                boolean bz390 = ((strSysName.equals("OS/390") ||
                                    strSysName.equals("z/OS")) &&
                                    !Boolean.getBoolean("com.ibm.websphere.zos.forcedist"));
                                boolean biSeries = (strSysName.equals("OS/400"));
                                WASProduct oProduct = new WASProduct();

                                //base|express|nd|zos
                                String sProdVersion = "was-";
                                // Edition part: ND first, then Express or embedded Express, then
                                // Base, and nothing when none is present. ND on a distributed
                                // system gives "was-nd-dist", Express on z/OS gives
                                // "was-express-zos", and no edition on OS/400 gives "was-iseries".
                                if (oProduct.productPresent("ND")) {
                                    sProdVersion = sProdVersion + "nd-";
                                }
                                else if (oProduct.productPresent("EXPRESS") || oProduct.productPresent("embeddedEXPRESS")) {
                                    sProdVersion = sProdVersion + "express-";
                                }
                                else if (oProduct.productPresent("BASE")) {
                                    sProdVersion = sProdVersion + "base-";
                                }

                                if (bz390) {
                                    theProductVersion = sProdVersion + "zos";
                                }
                                else if (biSeries) {
                                    theProductVersion = sProdVersion + "iseries";
                                }
                                else {
                                    theProductVersion = sProdVersion + "dist";
                                }
                            }
                            // Add the javascript to the jsp
                            out.write(__jsp_string95);
                            out.print(theProductVersion);
                            out.write(__jsp_string96);
                            out.print(theWASVersion);
                            out.write(__jsp_string97);
                            out.print(helpNewMethod);
                            out.write(__jsp_string98);
                            // Written only when the list attribute exists; an empty list writes
                            // the heading alone.
                            if (additionalInfo != null) {
                                out.write(__jsp_string99);
                                if (_jspx_meth_bean_message_16(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string100);
                                // each entry is "<message key>:<topic id>"
                                Iterator iter = additionalInfo.iterator();
                                while (iter.hasNext()) {
                                    String item = (String) iter.next();
                                    // Splits at the first colon: "res.key:topic.id" gives key
                                    // "res.key" and topic "topic.id", and "a:b:c" gives "a" and
                                    // "b:c". An entry with no colon makes indexOf return -1, and
                                    // substring throws StringIndexOutOfBoundsException.
                                    String msgKey = item.substring(0, item.indexOf(":"));
                                    String topicId = item.substring(item.indexOf(":") + 1);
                                    out.write(__jsp_string71);
                                    if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                                    {
                                        out.write(__jsp_string101);
                                    }
                                    else
                                    {
                                        out.write(__jsp_string102);
                                    }
                                    out.write(__jsp_string71);
                                    // With the token manager, the link carries theWASVersion and
                                    // the help token; otherwise the fixed-version link carries the
                                    // derived product version.
                                    if (helpNewMethod) {
                                        out.write(__jsp_string103);
                                        out.print(theWASVersion);
                                        out.write(__jsp_string104);
                                        out.print(theProductVersion);
                                        out.write(__jsp_string105);
                                        out.print(topicId);
                                        out.write(__jsp_string106);

                                        //  bean:message
                                        MessageTag linkTextTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                                        linkTextTag.setPageContext(pageContext);
                                        linkTextTag.setParent(formTag);
                                        linkTextTag.setKey(msgKey);
                                        linkTextTag.doStartTag();
                                        if (linkTextTag.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        out.write(__jsp_string107);
                                    } else {
                                        out.write(__jsp_string108);
                                        out.print(theProductVersion);
                                        out.write(__jsp_string105);
                                        out.print(topicId);
                                        out.write(__jsp_string106);

                                        //  bean:message
                                        MessageTag linkTextTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
                                        linkTextTag.setPageContext(pageContext);
                                        linkTextTag.setParent(formTag);
                                        linkTextTag.setKey(msgKey);
                                        linkTextTag.doStartTag();
                                        if (linkTextTag.doEndTag() == Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        out.write(__jsp_string107);
                                    }
                                    out.write(__jsp_string109);
                                }
                                out.write(__jsp_string53);
                            }
                            out.write(__jsp_string54);
                            out.write(__jsp_string110);

                            // command assistance link
                            String caRequestId = (String) request.getAttribute("CmdAsstReqId");
                            // The link appears when the request forces it with "true", or when it
                            // carries a request id that CommandAssistance reports as instrumented
                            // for this session id.
                            String forceCALink = (String) request.getAttribute("CmdAsstForceLink");
                            if ("true".equals(forceCALink) || ((caRequestId != null) && CommandAssistance.isRequestInstrumented(request.getSession().getId(), caRequestId)))
                            {
                                // Records the request id in the session; the user object must also
                                // be in the session, since its id names the assistance window.
                                session.setAttribute("lastCARequest", caRequestId);
                                User user = (User) session.getAttribute("user");
                                String sUserId = user.getUserID();
                                // make the user id usable as part of a browser window name
                                try {
                                    // URL encoding comes first, then '.', '*' and '+' become %2E,
                                    // %2A and %20, and last every '%' becomes '_': "ad.min x"
                                    // gives "ad.min+x", then "ad%2Emin%20x", then "ad_2Emin_20x".
                                    // If encoding throws, the message is printed and the unencoded
                                    // id goes through the same replacements.
                                    sUserId = URLEncoder.encode(sUserId, "UTF-8");
                                }
                                catch (Exception ex)
                                {
                                    System.out.println(ex.toString());
                                }
                                sUserId = sUserId.replace(".", "%2E");
                                sUserId = sUserId.replace("*", "%2A");
                                sUserId = sUserId.replace("+", "%20");
                                sUserId = sUserId.replace("%", "_");
                                out.write(__jsp_string111);
                                if (_jspx_meth_bean_message_17(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string112);
                                out.print(sUserId);
                                out.write(__jsp_string113);
                                if (_jspx_meth_bean_message_18(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string114);
                                // Removed once the link is written, so nothing later in the same
                                // request finds them and writes a second link.
                                request.removeAttribute("CmdAsstReqId");
                                request.removeAttribute("CmdAsstForceLink");
                            }
                            out.write(__jsp_string110);
                            out.write(__jsp_string53);
                            out.write(__jsp_string54);

                            // Product type for the task help link: ND when ND is present, BASE
                            // when only BASE is, and ND when neither is.
                            WASProduct product = new WASProduct();
                            String theProductType;
                            if (product.productPresent("ND"))
                            {
                                theProductType = "ND";
                            }
                            else if (product.productPresent("BASE"))
                            {
                                theProductType = "BASE";
                            }
                            else
                            {
                                theProductType = "ND";
                            }
                            Boolean externalConnection = new Boolean("false");
                            session.setAttribute("externalConnection", externalConnection);
                            if (session.getAttribute("externalConnection") != null) {
                                externalConnection = (Boolean) session.getAttribute("externalConnection");
                            }
                            if (externalConnection.booleanValue())
                            {
                                // Task help section: a link that loads the task help page into the
                                // iframe below, with fieldHelpKey as topic and theProductType as
                                // version; a null fieldHelpKey prints as "null".
                                out.write(__jsp_string115);
                                if (_jspx_meth_bean_message_19(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string116);
                                if (WscIscLaunchedTask.booleanValue() && WscIscPortletCompatible.booleanValue())
                                {
                                    out.write(__jsp_string117);
                                }
                                else
                                {
                                    out.write(__jsp_string118);
                                }
                                out.write(__jsp_string119);
                                out.print(fieldHelpKey);
                                out.write(__jsp_string120);
                                out.print(theProductType);
                                out.write(__jsp_string121);
                                out.print(fieldHelpKey);
                                out.write(__jsp_string122);
                                out.print(theProductType);
                                out.write(__jsp_string123);
                                out.print(request.getContextPath());
                                out.write(__jsp_string124);
                                if (_jspx_meth_bean_message_20(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string125);
                                if (_jspx_meth_bean_message_21(tagLookup, formTag, pageContext))
                                    return;
                                out.write(__jsp_string126);
                                out.print(request.getContextPath());
                                out.write(__jsp_string127);
                            }
                            // Closes the help panel's table, its nested DIVs and the cell opened
                            // at its start.
                            out.write(__jsp_string128);
                        }
                        out.write(__jsp_string54);
                        out.write(__jsp_string129);
                      } while (formTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (formTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    // Closing BODY script, written once per pass of the html tag body.
                    out.write(__jsp_string130);
                  } while (htmlTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                }
                if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(__jsp_string1);
            } /* end try */
            catch (Throwable exc) {
                // SkipPageException, raised by a tag or include to stop the page, ends the request
                // quietly; the WsSkipPageException subclass prints its stack trace only when
                // tracing is on.
                if (!(exc instanceof SkipPageException)) {
                    // Any other error clears the unsent buffer of the top-level writer and goes to
                    // handlePageException; clearBuffer throws IOException when the buffer was
                    // already flushed, for example by the flushing include or insert.
                    out = _jspx_out;
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    if (pageContext != null) pageContext.handlePageException(exc);
                }
                else {
                    if (exc instanceof WsSkipPageException)
                        ((WsSkipPageException) exc).printStackTraceIfTraceEnabled();
                }
            }
            finally {
                // Runs on normal completion, on every early return and after errors: releases the
                // page context and returns each borrowed handler.
                if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
                cleanupTaglibLookup(request, tagLookup);
            }
        }

        /**
         * Borrows one handler per lookup key through the inherited getTagHandler, passing a pool
         * key and the handler class name; all uses of a tag with the same attribute set share a
         * lookup key and therefore one instance.
         */
        private HashMap initTaglibLookup(HttpServletRequest request) {
            HashMap tl = new HashMap();
            tl.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
            tl.put("_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
            tl.put("_jspx_th_tiles_useAttribute_2", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
            tl.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
            tl.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
            tl.put("_jspx_th_html_html_0", (HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
            tl.put("_jspx_th_html_form_0", (FormTag) getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", "org.apache.struts.taglib.html.FormTag"));
            tl.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
            tl.put("_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", "com.ibm.ws.console.taglib.common.InfoTag"));
            tl.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));
            tl.put("_jspx_th_html_hidden_0", (HiddenTag) getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057", "org.apache.struts.taglib.html.HiddenTag"));
            tl.put("_jspx_th_html_submit_0", (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
            tl.put("_jspx_th_tiles_insert_0", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
            tl.put("_jspx_th_tiles_put_0", (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
            tl.put("_jspx_th_html_cancel_0", (CancelTag) getTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", "org.apache.struts.taglib.html.CancelTag"));
            return tl;
        }

        /**
         * Must return each handler under exactly the pool key it was borrowed with in
         * initTaglibLookup; the two lists have to change together.
         */
        private void cleanupTaglibLookup(HttpServletRequest request, HashMap tl) {
            putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) tl.get("_jspx_th_tiles_useAttribute_0"));
            putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) tl.get("_jspx_th_tiles_useAttribute_1"));
            putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) tl.get("_jspx_th_tiles_useAttribute_2"));
            putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag) tl.get("_jspx_th_ibmcommon_detectLocale_0"));
            putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag) tl.get("_jspx_th_ibmcommon_setPluginInformation_0"));
            putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (HtmlTag) tl.get("_jspx_th_html_html_0"));
            putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-1855744885", (FormTag) tl.get("_jspx_th_html_form_0"));
            putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) tl.get("_jspx_th_bean_message_0"));
            putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag) tl.get("_jspx_th_ibmcommon_info_0"));
            putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag) tl.get("_jspx_th_ibmcommon_errors_0"));
            putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057", (HiddenTag) tl.get("_jspx_th_html_hidden_0"));
            putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag) tl.get("_jspx_th_html_submit_0"));
            putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag) tl.get("_jspx_th_tiles_insert_0"));
            putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", (PutTag) tl.get("_jspx_th_tiles_put_0"));
            putTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", (CancelTag) tl.get("_jspx_th_html_cancel_0"));
        }

        /**
         * Like every helper below, returns true when its tag ended with SKIP_PAGE, and the caller
         * must then return immediately.
         */
        private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap tagLookup, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  ibmcommon:detectLocale
            DetectLocaleTag detectLocaleTag = (DetectLocaleTag) tagLookup.get("_jspx_th_ibmcommon_detectLocale_0");
            detectLocaleTag.setPageContext(pageContext);
            detectLocaleTag.setParent(null);
            detectLocaleTag.doStartTag();
            if (detectLocaleTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        private boolean _jspx_meth_ibmcommon_setPluginInformation_0(HashMap tagLookup, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  ibmcommon:setPluginInformation
            PluginInformationTag pluginInfoTag = (PluginInformationTag) tagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
            pluginInfoTag.setPageContext(pageContext);
            pluginInfoTag.setParent(null);
            // Fixed plugin id for this module; the title bar later resets the same handler to the
            // page's pluginId when one is given.
            pluginInfoTag.setPluginIdentifier("com.ibm.ws.console.workclass");
            pluginInfoTag.setPluginContextRoot("");
            pluginInfoTag.doStartTag();
            if (pluginInfoTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /** Writes the message for a fixed key inside the given parent tag. */
        private boolean writeMessage(HashMap tagLookup, JspTag parent, PageContext pageContext, String key)
            throws Throwable {
            // Shared by the fixed-key message helpers: it resets the single MessageTag instance's
            // context, parent and key before running it, so the text lands in whichever writer the
            // page context currently has, including a pushed button body.
            JspWriter out = pageContext.getOut();
            //  bean:message
            MessageTag messageTag = (MessageTag) tagLookup.get("_jspx_th_bean_message_0");
            messageTag.setPageContext(pageContext);
            messageTag.setParent((Tag) parent);
            messageTag.setKey(key);
            messageTag.doStartTag();
            if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Text of the close link in the title bar.
         */
        private boolean _jspx_meth_bean_message_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "portal.close.page");
        }

        /**
         * Alt text of the main portlet's collapse image.
         */
        private boolean _jspx_meth_bean_message_1(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.expand.collapse.alt");
        }

        /**
         * Runs the errors tag inside the form, between the portlet header and the instruction
         * paragraph.
         */
        private boolean _jspx_meth_ibmcommon_errors_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  ibmcommon:errors
            ErrorsTag errorsTag = (ErrorsTag) tagLookup.get("_jspx_th_ibmcommon_errors_0");
            errorsTag.setPageContext(pageContext);
            errorsTag.setParent((Tag) parent);
            errorsTag.doStartTag();
            if (errorsTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Viewlet help link under the instruction text, with fixed image and topic keys; it resets
         * the info handler that the title bar icon also uses.
         */
        private boolean _jspx_meth_ibmcommon_info_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  ibmcommon:info
            InfoTag infoTag = (InfoTag) tagLookup.get("_jspx_th_ibmcommon_info_0");
            infoTag.setPageContext(pageContext);
            infoTag.setParent((Tag) parent);
            infoTag.setImage("policy.help.viewlet.image");
            infoTag.setTopic("policy.topology.viewlet");
            infoTag.doStartTag();
            if (infoTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Label written after the viewlet help link.
         */
        private boolean _jspx_meth_bean_message_2(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "viewlet.showme");
        }

        /**
         * Alt text of the current-step image.
         */
        private boolean _jspx_meth_bean_message_3(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "current.step");
        }

        /**
         * Step label before the current step's number.
         */
        private boolean _jspx_meth_bean_message_4(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "step.string");
        }

        /**
         * Step label in the plain text form used when step links are disabled.
         */
        private boolean _jspx_meth_bean_message_5(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "step.string");
        }

        /**
         * Step label inside a step button's body.
         */
        private boolean _jspx_meth_bean_message_6(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "step.string");
        }

        /**
         * Hands the page-scope bean named actionForm, the form bean name read from the Tiles
         * attribute, to the inserted page as the Tiles attribute actionForm.
         */
        private boolean _jspx_meth_tiles_put_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  tiles:put
            PutTag putTag = (PutTag) tagLookup.get("_jspx_th_tiles_put_0");
            putTag.setPageContext(pageContext);
            putTag.setParent((Tag) parent);
            putTag.setName("actionForm");
            putTag.setBeanName("actionForm");
            putTag.setBeanScope("page");
            putTag.doStartTag();
            if (putTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Label of the Previous button.
         */
        private boolean _jspx_meth_bean_message_7(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "button.previous");
        }

        /**
         * Previous button: the same property, id and style as Next and Cancel, with the same body
         * handling as the step buttons and button.previous as its body.
         */
        private boolean _jspx_meth_html_submit_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  html:submit
            SubmitTag previousSubmitTag = (SubmitTag) tagLookup.get("_jspx_th_html_submit_0");
            previousSubmitTag.setPageContext(pageContext);
            previousSubmitTag.setParent((Tag) parent);
            previousSubmitTag.setProperty("installAction");
            previousSubmitTag.setStyleId("navigation");
            previousSubmitTag.setStyleClass("buttons");
            int evalStart = previousSubmitTag.doStartTag();
            if (evalStart != Tag.SKIP_BODY) {
                if (evalStart != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    previousSubmitTag.setBodyContent((BodyContent) out);
                    previousSubmitTag.doInitBody();
                }
                do {
                    out.write(__jsp_string51);
                    if (_jspx_meth_bean_message_7(tagLookup, previousSubmitTag, pageContext))
                        return true;
                    out.write(__jsp_string50);
                } while (previousSubmitTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (evalStart != Tag.EVAL_BODY_INCLUDE) {
                    pageContext.popBody();
                }
            }
            if (previousSubmitTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Label of the Next button, used before the last listed step.
         */
        private boolean _jspx_meth_bean_message_8(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "button.next");
        }

        /**
         * Label of the Finish button, used on the last listed step.
         */
        private boolean _jspx_meth_bean_message_9(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "button.finish");
        }

        /**
         * Label of the Cancel button.
         */
        private boolean _jspx_meth_bean_message_10(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "button.cancel");
        }

        /**
         * Cancel button with the same property, id and style as the navigation submits, labelled
         * with button.cancel through its body.
         */
        private boolean _jspx_meth_html_cancel_0(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            JspWriter out = pageContext.getOut();
            //  html:cancel
            CancelTag cancelTag = (CancelTag) tagLookup.get("_jspx_th_html_cancel_0");
            cancelTag.setPageContext(pageContext);
            cancelTag.setParent((Tag) parent);
            cancelTag.setProperty("installAction");
            cancelTag.setStyleId("navigation");
            cancelTag.setStyleClass("buttons");
            int evalStart = cancelTag.doStartTag();
            if (evalStart != Tag.SKIP_BODY) {
                if (evalStart != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    cancelTag.setBodyContent((BodyContent) out);
                    cancelTag.doInitBody();
                }
                do {
                    out.write(__jsp_string43);
                    if (_jspx_meth_bean_message_10(tagLookup, cancelTag, pageContext))
                        return true;
                    out.write(__jsp_string48);
                } while (cancelTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (evalStart != Tag.EVAL_BODY_INCLUDE) {
                    pageContext.popBody();
                }
            }
            if (cancelTag.doEndTag() == Tag.SKIP_PAGE) {
                return true;
            }
            return false;
        }

        /**
         * Help panel header text.
         */
        private boolean _jspx_meth_bean_message_11(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.label");
        }

        /**
         * Alt text of the help panel's collapse image.
         */
        private boolean _jspx_meth_bean_message_12(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.expand.collapse.alt");
        }

        /**
         * Heading of the field help section.
         */
        private boolean _jspx_meth_bean_message_13(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.label.field");
        }

        /**
         * Initial content of the field help DIV.
         */
        private boolean _jspx_meth_bean_message_14(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.noinfo");
        }

        /**
         * Heading of the page help section.
         */
        private boolean _jspx_meth_bean_message_15(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.label.page");
        }

        /**
         * Heading of the suggested resources section.
         */
        private boolean _jspx_meth_bean_message_16(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.suggested.resources");
        }

        /**
         * Heading above the command assistance link.
         */
        private boolean _jspx_meth_bean_message_17(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "commandassistance.link.header");
        }

        /**
         * Text of the command assistance link.
         */
        private boolean _jspx_meth_bean_message_18(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "commandassistance.link");
        }

        /**
         * Heading of the task help section.
         */
        private boolean _jspx_meth_bean_message_19(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.label.tasks");
        }

        /**
         * Alt text of the task help expand image.
         */
        private boolean _jspx_meth_bean_message_20(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.expand.collapse.alt");
        }

        /**
         * Text of the task help link.
         */
        private boolean _jspx_meth_bean_message_21(HashMap tagLookup, JspTag parent, PageContext pageContext)
            throws Throwable {
            return writeMessage(tagLookup, parent, pageContext, "wsc.field.help.tasks.link");
        }
}
