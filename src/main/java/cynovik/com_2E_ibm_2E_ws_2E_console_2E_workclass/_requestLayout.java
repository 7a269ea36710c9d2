/*
 * Renders the work class list tile of the console as HTML. Each work class item of the request
 * type this tile shows gets a checkbox row with an expandable section. That section holds
 * membership, classification-rule and action iframes or inline editing fields, and the tile also
 * has New/Delete buttons and optional OK/Cancel buttons. _jspService reads the tile attributes,
 * picks scope- and view-specific layout from the WorkClassCollectionForm kept in the session, then
 * drives Struts tag handlers and writes the static text fragments between them. Tag handlers are
 * fetched once per request by initTaglibLookup, reused for every tag of the same kind after their
 * properties are reset, and handed back by cleanupTaglibLookup in the finally block. Element ids
 * written here must agree with the ids the embedded script in text3 looks up.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.websphere.models.config.workclass.WorkClassType;
import com.ibm.ws.console.core.item.CollectionItem;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.form.WorkClassModuleDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.util.MiddlewareAppUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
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

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.MultiboxTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.html.TextareaTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Keeps no per-request state in fields: all request data lives in locals and in the taglibLookup
 * map built per call, and the static fields are only read after class initialization.
 */
public final class _requestLayout
 extends HttpJspBase
 implements JspClassInformation 
{
	/**
	 * Tag library descriptors the page relies on, one each for the bean, html, logic and tiles
	 * libraries. getDependants returns this array itself rather than a copy.
	 */
	private static String[] dependants = new String[4];

	/**
	 * Fills all four slots when the class loads, before getDependants can be called. Each entry
	 * joins a descriptor path and two further fields with '^'; nothing in this class reads the
	 * parts back.
	 */
	static 
	{
	    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
	    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
	    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
	    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
	}

	/**
	 * Reported by getVersionInformation; nothing here changes it from "unknown".
	 */
	private static String classVersion = new String("unknown");
	/**
	 * Reported by isDebugClassFile; nothing here sets it to true.
	 */
	private static boolean debugClassFile = false; 
	/**
	 * Static markup is held as char arrays so each out.write copies characters straight to the
	 * writer. text1 and text2 are a single and a double newline, reused wherever the page has bare
	 * line breaks between tags.
	 */
	private static final char[] 	text1 = "\n".toCharArray();
	private static final char[] 	text2 = "\n\n".toCharArray();
	/**
	 * Client script sent once per page. The new*Clicked functions open WorkClassCollection.do with
	 * NewClicked=true and the matching wcType, and the New button's onclick names one of them.
	 * initVars caches the form's hostList and the routing select's options on its first call.
	 * mapToAction maps a value containing "Permit" to permit, and otherwise maps the option's
	 * position to the same position in actionList. showSection hides every actionName+refId
	 * element and toggles the chosen one. selectActionClicked writes refId into the hidden field
	 * whose id is "refId"+refId.
	 */
	private static final char[] 	text3 = "\n\n\n<script language=\"JavaScript\">\nfunction newHTTPClicked() {\n    window.location=\"/ibm/console/WorkClassCollection.do?&NewClicked=true\" + \"&wcType=HTTP\";\t\n}\n\nfunction newIIOPClicked() {\n    window.location=\"/ibm/console/WorkClassCollection.do?&NewClicked=true\" + \"&wcType=IIOP\";\n}\n\nfunction newSOAPClicked() {\n    window.location=\"/ibm/console/WorkClassCollection.do?&NewClicked=true\" + \"&wcType=SOAP\";\n}\n\nfunction newJMSClicked() {\n    window.location=\"/ibm/console/WorkClassCollection.do?&NewClicked=true\" + \"&wcType=JMS\";\n}\n\nvar availHosts;\nvar actionList = [\"permit\", \"permit sticky\", \"redirect\", \"reject\",\"permitMaint\",\"permitAffMaint\"];\nvar showActionList;\nvar inited = false;\n\nfunction initVars(formElem, firstMembershipFormElemIndex){\n\tif (inited){ return inited; }\n\t\n\tvar theform = formElem.form;\t\t\n\tavailHosts = theform.hostList;\n\tshowActionList = formElem.options;\n\tinited=true;\n\treturn inited;\n}\nfunction hostChange(formName, requestType) {\n\t//When the transaction class changes we need to save it in the form\n\tvar selectedHost = availHosts.value;\n\twindow.location = \"/ibm/console/WorkClassDetail.do?virtualHost=\" + encodeURIComponent(selectedHost) + \"&wcName=\" + encodeURIComponent(formName) + \"&requestType=\" + encodeURIComponent(requestType) + \"&hostChanged=true\";\n}\nfunction mapToAction(docId) {\n\t//alert(\"requestLayout.docId:\" + docId);\n\tif (docId.indexOf(\"Permit\") != -1) {\n\t\treturn actionList[0];\n\t}\n\tfor (var i=0; i<showActionList.length;i++) {\n\t\tif (docId == showActionList[i].value) {\n\t\t\treturn actionList[i];\n\t\t}\n\t}\n\treturn \"\";\n}\nfunction showSection(docId, refId) {\n\t\n\tvar sectionId = mapToAction(docId) + refId;\n\t\n\tfor (var i=0;i<actionList.length;i++) {\n\t\tvar shownElement = actionList[i] +refId;\n\t\tif (document.getElementById(shownElement) != null) {\n\t\t\tdocument.getElementById(shownElement).style.display = \"none\";\n\t\t}\n\t }\n    if (document.getElementById(sectionId) != null) {\n        if (document.getElementById(sectionId).style.display == \"none\") {\n            document.getElementById(sectionId).style.display = \"block\";\n        } else {\n            document.getElementById(sectionId).style.display = \"none\";\n        }\n    }\n}\nfunction selectActionClicked(refId) {\n\tvar rowRefId = \"refId\" +refId;\n\tif (document.getElementById(rowRefId) != null) {\n\t\tdocument.getElementById(rowRefId).value = refId;\n\t}\n}\n\n//  isize adjust goes here\n\n\n\n//  Function used to adjust the height and width of the IFRAMES\nfunction adjustISize(sectionId,isrc) {\n\n\tif (isrc) {\n\t\tif (document.getElementById(sectionId)) {\n        \tif (document.getElementById(sectionId).src.indexOf(\"blank.html\")>-1) {\n            \tdocument.getElementById(sectionId).src = isrc;\n            }\n        }\n    }\n\n    try {                                                                              \n        // Mozilla branch\n        if (document.getElementById(sectionId).contentDocument) {\n        \n            // Add some padding, more for the classIFrame\n            if (sectionId.indexOf(\"classIFrame\")>-1) {\n                add = 25;\n            } else {\n                add = 10;\n            }\n    \n            // Set the height\n            sz = document.getElementById(sectionId).contentDocument.body.offsetHeight + add;       \n            document.getElementById(sectionId).style.height = sz+\"px\";\n        \n            // Set the width\n            szw = document.getElementById(sectionId).contentDocument.body.offsetWidth + add;\n            testszw = szws - szw;\n            document.getElementById(sectionId).style.width = szw+\"px\";\n        \n            // IE branch\n\t\t} else {\n    \n            // Set the height\n            sz = document.getElementById(sectionId).Document.body.scrollHeight;\n            if (sz > 0) {\n                document.getElementById(sectionId).style.height = sz;\n            }\n    \n            // Set the width\n            szw = document.getElementById(sectionId).Document.body.scrollWidth;\n            if (sz > 0) {\n                document.getElementById(sectionId).style.width = szw;\n            }\n    \n        }\n        \n    } catch(err) {\n        return;\n    }\n}\n\n\n\n</script>\n\n\t".toCharArray();
	private static final char[] 	text4 = "\n\n\t".toCharArray();
	private static final char[] 	text5 = "\n\n\n\n\n".toCharArray();
	/**
	 * text6 opens an HTML comment just before the form tag writes its opening element, and text7
	 * closes it. The browser therefore sees no form element opened by this tile; text110 and
	 * text111 do the same around the closing element.
	 */
	private static final char[] 	text6 = "<!--  \t".toCharArray();
	private static final char[] 	text7 = "  -->\n\n\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List table\" class=\"framing-table\" style=\"margin-left: 1em\">\n\t\t<tr class=\"function-button-section\">\n\t\t\t<td valign=\"top\" width=\"100%\" colspan=\"2\">\n".toCharArray();
	private static final char[] 	text8 = "\n\t\t\t\t\t".toCharArray();
	private static final char[] 	text9 = "\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text10 = " \n\t\t\t\t\t".toCharArray();
	/**
	 * Delete is a plain submit input named workclass.button.delete; its visible value is the
	 * message that deleteButtonMessage writes between text11 and text12.
	 */
	private static final char[] 	text11 = "\t\t\t\t\n\t\t\t\t\n\t\t\t\t\t&nbsp;\n\t\t\t\t\t<input type=\"submit\" name=\"workclass.button.delete\" value=\"".toCharArray();
	private static final char[] 	text12 = "\" class=\"buttons\" id=\"functions\"/>\n".toCharArray();
	/**
	 * These hidden inputs (context type, context id, perspective and formAction) are written for
	 * every user, outside the role check that guards the New and Delete buttons.
	 */
	private static final char[] 	text13 = "\n\t\t\t    <input type=\"hidden\" name=\"buttoncontextType\" value=\"ServicePolicy\"/>\n\t\t\t\t<input type=\"hidden\" name=\"buttoncontextId\" value=\"none\"/>\n\t\t\t\t<input type=\"hidden\" name=\"buttonperspective\" value=\"config\"/> \n\t\t\t\t<input type=\"hidden\" name=\"formAction\" value=\"WorkClassCollectionAction\"/>\n\t\t\t</td>\n\t\t</tr>\n \n\t\t".toCharArray();
	private static final char[] 	text14 = "\n\t    ".toCharArray();
	/**
	 * Each item is wrapped in a label whose for attribute is "aninput" plus itemCounter, so the
	 * number keeps rising across items of other types too.
	 */
	private static final char[] 	text15 = "\n        <label for=\"aninput".toCharArray();
	private static final char[] 	text16 = "\">\n        <tr class =\"table-row\"> \n\t\t".toCharArray();
	private static final char[] 	text17 = "\n        ".toCharArray();
	private static final char[] 	text18 = "\n            ".toCharArray();
	private static final char[] 	text19 = "\n             ".toCharArray();
	private static final char[] 	text20 = "\n              ".toCharArray();
	/**
	 * Opens the narrow checkbox cell that only the first column of an item gets; text22 and text23
	 * then write an alternative cell tag inside an HTML comment.
	 */
	private static final char[] 	text21 = "\n              <td width=\"1%\" valign=\"top\"> \n              ".toCharArray();
	private static final char[] 	text22 = "<!--".toCharArray();
	private static final char[] 	text23 = "<td class=\"table-text\"  width=\"1%\" valign=\"top\">-->\n\n\t\t\t  ".toCharArray();
	private static final char[] 	text24 = "\n             </td>\n              ".toCharArray();
	private static final char[] 	text25 = "\n              <td>\n              ".toCharArray();
	private static final char[] 	text26 = "<td class=\"table-text\">-->\n\t\t\t\t".toCharArray();
	private static final char[] 	text27 = "\n\t\t\t\t".toCharArray();
	/**
	 * text28 through text34 build the expander link. It calls showHideSection with the section id,
	 * then calls adjustISize once per iframe, each time with that iframe's id and its detail URL.
	 */
	private static final char[] 	text28 = "\t\t<a href=\"javascript:showHideSection('".toCharArray();
	private static final char[] 	text29 = "');adjustISize('".toCharArray();
	/**
	 * adjustISize sets an iframe's src to the given URL only while its current src still contains
	 * blank.html, so a collapsed row loads its content on first expand. It then sizes the frame to
	 * its content plus padding; for example, a classIFrame body 300px high becomes 325px (25
	 * added) and other frames get 10 added.
	 */
	private static final char[] 	text30 = "memberIFrame', '/ibm/console/WorkClassDetail.do?gotoMembershipList=true&wcName=".toCharArray();
	private static final char[] 	text31 = "&requestType=".toCharArray();
	private static final char[] 	text32 = "classIFrame', '/ibm/console/WorkClassDetail.do?gotoClassificationRules=true&wcName=".toCharArray();
	private static final char[] 	text33 = "matchIFrame', '/ibm/console/WorkClassDetail.do?gotoWCMatchAction=true&wcName=".toCharArray();
	private static final char[] 	text34 = "')\" class=\"tree\">".toCharArray();
	/**
	 * The plus/minus image id is the section key followed by "Img", so script can find the image
	 * from the same key it uses for the section.
	 */
	private static final char[] 	text35 = "\t\t\t\n    \t\t\t    <img id=\"".toCharArray();
	private static final char[] 	text36 = "Img\" border=\"0\" align=\"middle\"  src=\"".toCharArray();
	private static final char[] 	text37 = "\" />\n\t\t\t    \t".toCharArray();
	/**
	 * The collapsible section div takes the section key as its id and the stored display style,
	 * either display:none or display:block.
	 */
	private static final char[] 	text38 = "\n\t\t\t\t</a>\n\t\t\t\t\n\t\t\t\t<div id=\"".toCharArray();
	private static final char[] 	text39 = "\" style=\"".toCharArray();
	private static final char[] 	text40 = "\">\n\t\t\t\t".toCharArray();
	private static final char[] 	text41 = "\n\n\t\t\t\t".toCharArray();
	/**
	 * Used only in the per-ODR scope (wcScope 1), where membership is an editable list of URI
	 * match expressions rather than an iframe.
	 */
	private static final char[] 	text42 = "\n\t\t\t\t\t\n\t\t        \t<fieldset id=\"selectTemplate\">\n        \t\t       \t<legend for =\"patternMatches\" title='".toCharArray();
	private static final char[] 	text43 = "'>\n        \t        \t \t".toCharArray();
	private static final char[] 	text44 = "\n\t\t               \t</legend>\t\t\t\t\t\n\t\t\t\t\t\n\t\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text45 = "'>\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text46 = "\n\t                    </label>\n\t\t\t\t\t\t<br />\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text47 = "\n\t\t\t\t\t\t\n\n\t\t\t\t\t".toCharArray();
	private static final char[] 	text48 = "\t\t\n\t\t        \t<fieldset id=\"selectTemplate\">\n        \t\t       \t<legend for =\"patternMatches\" title='".toCharArray();
	private static final char[] 	text49 = "\n\t\t               \t</legend>\t\t\t\t\t\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text50 = "'>\n\t    \t\t\t\t\t".toCharArray();
	private static final char[] 	text51 = "\n\t                    </label>\t\t\n\t                    \t                    \n        \t            ".toCharArray();
	/**
	 * The membership iframe's id and name are the section key plus "memberIFrame". The key must
	 * match what the expander link passes to adjustISize, or the frame is never found.
	 */
	private static final char[] 	text52 = "\n\t\t\t\t\t\t<iframe id=\"".toCharArray();
	private static final char[] 	text53 = "memberIFrame\" name=\"".toCharArray();
	private static final char[] 	text54 = "memberIFrame\" src=\"/ibm/console/WorkClassDetail.do?gotoMembershipList=true&wcName=".toCharArray();
	/**
	 * text55 closes an iframe whose src is the real membership URL and is used when the row is
	 * expanded; text56 points at blank.html for collapsed rows so they fetch nothing until opened.
	 */
	private static final char[] 	text55 = "\" \n\t\t\t\t\t\t\t\tframeborder=\"0\" scrolling=\"auto\" width=\"100%\" height=\"100%\">\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text56 = "memberIFrame\" src=\"/ibm/console/blank.html\" \n\t\t\t\t\t\t\t\tframeborder=\"0\" scrolling=\"auto\" width=\"100%\" height=\"100%\">\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text57 = "\t                    \n\t                    \n\t\t\t\t\t\t</iframe>\t                    \n\t\t\t\t\t".toCharArray();
	private static final char[] 	text58 = "\n\n\t\t\t\t\t".toCharArray();
	private static final char[] 	text59 = "\n\t\t\t\t\t<br/><br/>\n\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text60 = "'>\n\t    \t\t\t\t".toCharArray();
	private static final char[] 	text61 = "\n                    </label><br />\t\t\t\t\t\n\t\t\t\t\t".toCharArray();
	private static final char[] 	text62 = "\n\t\t\t\t\t</fieldset>\n\t\t\t\t\t<br/><br/>\n\t\t\t\t\t\n\t\t\t\t\t".toCharArray();
	private static final char[] 	text63 = "\n\t\t        \t<fieldset id=\"selectTemplate\">\n        \t\t       \t<legend for =\"matchRules\" title='".toCharArray();
	private static final char[] 	text64 = "\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text65 = "\n\t\t               \t</legend>\n        \t            ".toCharArray();
	/**
	 * Classification-rule iframe, named like the membership frame but with the "classIFrame"
	 * suffix; adjustISize pads this suffix by 25px instead of 10.
	 */
	private static final char[] 	text66 = "classIFrame\" name=\"".toCharArray();
	private static final char[] 	text67 = "classIFrame\" src=\"/ibm/console/WorkClassDetail.do?gotoClassificationRules=true&wcName=".toCharArray();
	private static final char[] 	text68 = "classIFrame\" src=\"/ibm/console/blank.html\" \n\t\t\t\t\t\t\t\tframeborder=\"0\" scrolling=\"auto\" width=\"100%\" height=\"100%\">\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text69 = "\n\n\t\t\t\t\t\t</iframe>\n                    </fieldset>\n\t\t\t\t\t<br /><br />\n\t\t\t\t\t\n\t\t\t\t\t".toCharArray();
	/**
	 * Match action fieldset for views other than routing (wcView not 1); its iframe carries the
	 * "matchIFrame" suffix and loads WorkClassDetail.do with gotoWCMatchAction=true.
	 */
	private static final char[] 	text70 = "\t\t\n\t\t        \t<fieldset id=\"selectTemplate\">\n        \t\t       \t<legend for =\"matchAction\" title='".toCharArray();
	private static final char[] 	text71 = "\n\t\t               \t</legend>\t\t\t\t\t\n\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text72 = "\n\t\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text73 = "'>\n\t\t    \t\t\t\t".toCharArray();
	private static final char[] 	text74 = "\n        \t            </label>\n        \t            \n        \t            ".toCharArray();
	private static final char[] 	text75 = "\n\t\t\t\t\t\t\t<iframe id=\"".toCharArray();
	private static final char[] 	text76 = "matchIFrame\" name=\"".toCharArray();
	private static final char[] 	text77 = "matchIFrame\" src=\"/ibm/console/WorkClassDetail.do?gotoWCMatchAction=true&wcName=".toCharArray();
	private static final char[] 	text78 = "\"\n\t\t\t\t\t\t\t\tframeborder=\"0\" scrolling=\"auto\" width=\"100%\" height=\"100%\">\t\t\t\t\t\t\t\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text79 = "matchIFrame\" src=\"/ibm/console/blank.html\"\n\t\t\t\t\t\t\t\tframeborder=\"0\" scrolling=\"auto\" width=\"100%\" height=\"100%\">\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text80 = "\n\t\t\t\t\t\t</iframe>        \t            \n\t\t\t\t\t</fieldset>\n\t\t\t\t\t".toCharArray();
	/**
	 * Routing view fieldset: instead of an iframe it holds inline selects and text fields for the
	 * action, target, redirect URL and reject code.
	 */
	private static final char[] 	text81 = "\n\t\t\t        \t<fieldset id=\"selectTemplate\">\n    \t    \t\t       \t<legend for =\"matchAction\" title='".toCharArray();
	private static final char[] 	text82 = "'>\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text83 = "\n\t\t    \t           \t</legend>\t\t\t\t\t\t\n\t\t    \t           \t".toCharArray();
	private static final char[] 	text84 = "\n\t\t\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text85 = "'>\n\t\t\t    \t\t\t\t".toCharArray();
	private static final char[] 	text86 = "\n        \t\t            </label>\n        \t\t            <br />\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text87 = "\n\t\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text88 = "\n\t\t\t\t\t\t\t<br>\n\t\t\t\t\t\t".toCharArray();
	/**
	 * Opens the div for the target (cluster or edition) select; its id and style attribute are
	 * printed between text89, text39 and text90.
	 */
	private static final char[] 	text89 = "\n\n\t\t\t\t\t\t\t<div id=\"".toCharArray();
	private static final char[] 	text90 = "\">\n\t\t\t\t\t\t\t<br />\n\t\t\t\t\t\t\t<label for=\"description\" title='".toCharArray();
	private static final char[] 	text91 = "'>\n\t\t    \t\t\t\t\t".toCharArray();
	private static final char[] 	text92 = "\n        \t    \t        </label><br />\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text93 = "\n\t\t\t\t\t\t\t</div>\n\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text94 = "\n\t\t\t\t\t\t\t<div id=\"".toCharArray();
	private static final char[] 	text95 = "\n        \t        \t    </label><br />\n\t\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text96 = "\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t".toCharArray();
	private static final char[] 	text97 = "\n\t\t\t\t\t\t\t</div>\n\t\t\t\t\t\t</fieldset>\n\t\t\t\t".toCharArray();
	private static final char[] 	text98 = "\n\t\t\t\t\n\t\t\t\t</div>\n              </td>\n            ".toCharArray();
	private static final char[] 	text99 = "            \n\t\t\t".toCharArray();
	private static final char[] 	text100 = "\n        </tr>\n        </label>\n\t    ".toCharArray();
	private static final char[] 	text101 = "\n    ".toCharArray();
	private static final char[] 	text102 = "\n \n".toCharArray();
	private static final char[] 	text103 = "   \n        ".toCharArray();
	/**
	 * Button row shown only when createButtonsEqual finds the createButtons attribute equal to
	 * "true".
	 */
	private static final char[] 	text104 = "\n        <tr>\n            <td class=\"button-section\" colspan=\"4\"> \n                ".toCharArray();
	private static final char[] 	text105 = "\n                    ".toCharArray();
	private static final char[] 	text106 = "\n                ".toCharArray();
	/**
	 * The cancel input is named org.apache.struts.taglib.html.CANCEL, the parameter Struts treats
	 * as a cancelled submission.
	 */
	private static final char[] 	text107 = "\n                <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" \n                 value=\"".toCharArray();
	private static final char[] 	text108 = "\" class=\"buttons\" \n                 id=\"navigation\">\n            </td>\n        </tr>\n    ".toCharArray();
	private static final char[] 	text109 = "\n</table>\n".toCharArray();
	/**
	 * Together with text111 this puts the form tag's closing markup inside an HTML comment,
	 * matching text6 and text7 around the opening markup.
	 */
	private static final char[] 	text110 = "<!-- ".toCharArray();
	private static final char[] 	text111 = "   -->\n\n".toCharArray();
	private static final char[] 	text112 = "\n\n    ".toCharArray();
	/**
	 * Stays null; nothing in this class assigns it.
	 */
	private static ProtectedFunctionMapper  functionMapper = null;
	
	
	/**
	 * Returns the shared static array filled by the static block.
	 */
	public String[] getDependants() 
	{
		return dependants;
	}

	
	/**
	 * Returns the fixed version text held in classVersion.
	 */
	public String getVersionInformation() 
	{
		return classVersion;
	}


	/**
	 * Returns debugClassFile, which this class never changes from false.
	 */
	public boolean isDebugClassFile() 
	{
		return debugClassFile;
	}	

	/**
	 * Escapes the five HTML-significant characters so names can sit inside attribute values and
	 * element text. For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;. A null argument yields
	 * the text "null", not an empty string.
	 */
	private static String htmlEncode(String s)
	{
		String str = String.valueOf(s);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			switch (c)
			{
				case '<': sb.append("&lt;"); break;
				case '>': sb.append("&gt;"); break;
				case '&': sb.append("&amp;"); break;
				case '"': sb.append("&quot;"); break;
				case '\'': sb.append("&#39;"); break;
				default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String jsEncode(String s)
	{
		String str = String.valueOf(s);
		StringBuffer sb = new StringBuffer(str.length());
		for (int i = 0; i < str.length(); i++)
		{
			char c = str.charAt(i);
			if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9') || c == '_' || c == '.' || c == '-')
			{
				sb.append(c);
			}
			else
			{
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int j = hex.length(); j < 4; j++)
					sb.append('0');
				sb.append(hex);
			}
		}
		return sb.toString();
	}
	

	/**
	 * Writes the whole tile in one pass. It reads the tile attributes, derives wcKey, routeImg and
	 * the scope/view flags from the session's collection form, and opens the form. It then writes
	 * the New/Delete buttons if the role check allows, and iterates the collection, then the
	 * column list inside each item. Any tag returning SKIP_PAGE ends the method at once, and the
	 * finally block still releases the page context and returns the tag handlers.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException 
	{
		JspFactory factory = null;
		PageContext context = null;
		JspWriter out = null;
		JspWriter pageOut = null;
		HttpSession session = null;
		// Built before the try, so by the time the finally block runs there is always a map to
		// pass to cleanupTaglibLookup.
		HashMap taglibLookup = initTaglibLookup(request);

		// Tile attribute values copied out of page scope below; each stays null if its attribute
		// is absent. The four button-tile ones are read only when includeButtonTile is "true".
		String iterationName = null;
		String iterationProperty = null;
		String selectionType = null;
		List columnList = null;
		String createButtons = null;
		String selectName = null;
		String formAction = null;
		String formName = null;
		String formType = null;
		String includeButtonTile = null;
		String buttonCount = null;
		String definitionName = null;
		String includeForm = null;
		List actionList = null;
		String requestType = null;
		String order = null;
				
		try 
		{
			factory	= JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// Requests a session (needsSession true), an 8192-byte output buffer with autoflush
			// on, and no error page URL; errors are left to the catch block below.
			context	= factory.getPageContext(this, request, response, null, true, 8192, true);
			context.getServletContext();
			context.getServletConfig();
			session	= context.getSession();
			out	= context.getOut();
			// pageOut keeps the page's own writer, because out is swapped for body buffers by
			// pushBody and restored by popBody. The catch block clears pageOut, not whatever out
			// points at when an error occurs.
			pageOut	= out;
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text1);
			out.write(text2);
			out.write(text2);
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
			out.write(text2);
			// Counts every item the outer iterate visits, whether or not its type matches this
			// tile. It feeds the label ids, the section keys and the empty-table check at the end.
			int itemCounter = 0;
			out.write(text2);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_3 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_3.setPageContext(context);
			useAttributeTag_3.setParent(null);
			useAttributeTag_3.setName("iterationName");
			useAttributeTag_3.setClassname("java.lang.String");
			useAttributeTag_3.doStartTag();
			// SKIP_PAGE from any doEndTag means the rest of the response must not be written, so
			// the method returns straight away; the same check follows every tag below.
			if (useAttributeTag_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			iterationName	= (String)context.findAttribute("iterationName"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_10 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_10.setPageContext(context);
			useAttributeTag_10.setParent(null);
			useAttributeTag_10.setName("iterationProperty");
			useAttributeTag_10.setClassname("java.lang.String");
			useAttributeTag_10.doStartTag();
			if (useAttributeTag_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			iterationProperty	= (String)context.findAttribute("iterationProperty"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_17 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_17.setPageContext(context);
			useAttributeTag_17.setParent(null);
			useAttributeTag_17.setName("selectionType");
			useAttributeTag_17.setClassname("java.lang.String");
			useAttributeTag_17.doStartTag();
			if (useAttributeTag_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			selectionType	= (String)context.findAttribute("selectionType"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_24 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_24.setPageContext(context);
			useAttributeTag_24.setParent(null);
			useAttributeTag_24.setName("columnList");
			// columnList is declared as a List and is read again by name at the inner iterate,
			// which finds it through the page-scope attribute this tag puts in place.
			useAttributeTag_24.setClassname("java.util.List");
			useAttributeTag_24.doStartTag();
			if (useAttributeTag_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			columnList	= (List)context.findAttribute("columnList"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_31 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_31.setPageContext(context);
			useAttributeTag_31.setParent(null);
			useAttributeTag_31.setName("createButtons");
			useAttributeTag_31.setClassname("java.lang.String");
			useAttributeTag_31.doStartTag();
			if (useAttributeTag_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			createButtons	= (String)context.findAttribute("createButtons"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_38 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_38.setPageContext(context);
			useAttributeTag_38.setParent(null);
			useAttributeTag_38.setName("selectName");
			useAttributeTag_38.setClassname("java.lang.String");
			useAttributeTag_38.doStartTag();
			if (useAttributeTag_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			selectName	= (String)context.findAttribute("selectName"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_45 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_45.setPageContext(context);
			useAttributeTag_45.setParent(null);
			useAttributeTag_45.setName("formAction");
			useAttributeTag_45.setClassname("java.lang.String");
			useAttributeTag_45.doStartTag();
			if (useAttributeTag_45.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			formAction	= (String)context.findAttribute("formAction"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_52 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_52.setPageContext(context);
			useAttributeTag_52.setParent(null);
			useAttributeTag_52.setName("formName");
			useAttributeTag_52.setClassname("java.lang.String");
			useAttributeTag_52.doStartTag();
			if (useAttributeTag_52.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			formName	= (String)context.findAttribute("formName"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_59 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_59.setPageContext(context);
			useAttributeTag_59.setParent(null);
			useAttributeTag_59.setName("formType");
			useAttributeTag_59.setClassname("java.lang.String");
			useAttributeTag_59.doStartTag();
			if (useAttributeTag_59.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			formType	= (String)context.findAttribute("formType"); 

			out.write(text1);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_66 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_66.setPageContext(context);
			useAttributeTag_66.setParent(null);
			useAttributeTag_66.setName("includeButtonTile");
			useAttributeTag_66.setClassname("java.lang.String");
			useAttributeTag_66.doStartTag();
			if (useAttributeTag_66.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			includeButtonTile	= (String)context.findAttribute("includeButtonTile"); 

			out.write(text1);
			// The comparison ignores case, so "TRUE" also enables the four extra attributes; a
			// null or any other value leaves buttonCount, definitionName, includeForm and
			// actionList null.
			if (includeButtonTile != null && includeButtonTile.equalsIgnoreCase("true")) {
				out.write(text1);
				// Begin useAttribute

				UseAttributeTag useAttributeTag_43 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
				useAttributeTag_43.setPageContext(context);
				useAttributeTag_43.setParent(null);
				useAttributeTag_43.setName("buttonCount");
				useAttributeTag_43.setClassname("java.lang.String");
				useAttributeTag_43.doStartTag();
				if (useAttributeTag_43.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				buttonCount	= (String)context.findAttribute("buttonCount"); 

				out.write(text1);
				// Begin useAttribute

				UseAttributeTag useAttributeTag_50 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
				useAttributeTag_50.setPageContext(context);
				useAttributeTag_50.setParent(null);
				useAttributeTag_50.setName("definitionName");
				useAttributeTag_50.setClassname("java.lang.String");
				useAttributeTag_50.doStartTag();
				if (useAttributeTag_50.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				definitionName	= (String)context.findAttribute("definitionName"); 

				out.write(text1);
				// Begin useAttribute

				UseAttributeTag useAttributeTag_57 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
				useAttributeTag_57.setPageContext(context);
				useAttributeTag_57.setParent(null);
				useAttributeTag_57.setName("includeForm");
				useAttributeTag_57.setClassname("java.lang.String");
				useAttributeTag_57.doStartTag();
				if (useAttributeTag_57.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				includeForm	= (String)context.findAttribute("includeForm"); 

				out.write(text1);
				// Begin useAttribute

				UseAttributeTag useAttributeTag_64 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
				useAttributeTag_64.setPageContext(context);
				useAttributeTag_64.setParent(null);
				useAttributeTag_64.setName("actionList");
				useAttributeTag_64.setClassname("java.util.List");
				useAttributeTag_64.doStartTag();
				if (useAttributeTag_64.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
					return;
				actionList	= (List)context.findAttribute("actionList"); 

				out.write(text1);
			} // end if

			out.write(text2);
			// Begin useAttribute

			UseAttributeTag useAttributeTag_71 = (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0");
			useAttributeTag_71.setPageContext(context);
			useAttributeTag_71.setParent(null);
			useAttributeTag_71.setName("requestType");
			useAttributeTag_71.setClassname("java.lang.String");
			useAttributeTag_71.doStartTag();
			if (useAttributeTag_71.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			// requestType must be non-null: equals is called on it for every item, and a null
			// would throw into the catch block and be handled as a page exception.
			requestType	= (String)context.findAttribute("requestType"); 

			out.write(text3);
			// Begin define
			DefineTag defineTag_220 = (DefineTag)taglibLookup.get("_jspx_th_bean_define_0");
			defineTag_220.setPageContext(context);
			defineTag_220.setParent(null);
			defineTag_220.setId("order");
			defineTag_220.setName(iterationName);
			defineTag_220.setProperty("order");
			defineTag_220.setType("java.lang.String");
			defineTag_220.doStartTag();
			if (defineTag_220.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
			order	= (String)context.findAttribute("order"); 

			out.write(text4);
			out.write(text2);
			
			// Read straight from the session, not from the tile. When it is absent, wcScope and
			// wcView stay -1 and wcKey stays "", so no scope- or view-specific branch below runs.
			WorkClassCollectionForm collectionForm = (WorkClassCollectionForm)request.getSession().getAttribute("WorkClassCollectionForm"); 
			int wcScope = -1;
			int wcView = -1;
			String routeImg = "";
			String wcKey = "";
			boolean disabledDefaultRow = false;
			if (collectionForm != null){
				wcView    = collectionForm.getWCView();
				wcScope   = collectionForm.getWCScope();
				String appName;
				
				// The application part of the key depends on scope and view. For example, node
				// "n1" and ODR "odr1" in scope 1 give "n1_odr1". In the routing view (wcView 1)
				// the application name is normalized first, and otherwise it is used as is.
				if (wcScope == 1)
				{
					appName  = collectionForm.getNodeName() + "_" + collectionForm.getODRName();
				}
				else if (wcView == 1)
				{
					appName = WorkClassXDUtil.normalizeAppName(collectionForm.getApplicationName());
				}
				else
				{
					appName = collectionForm.getApplicationName();
				}
				
				// The key keeps the sections of different applications and views apart. For
				// example, appName "n1_odr1" with view 0 gives "n1_odr1_0", and each section id
				// then adds the item name and itemCounter.
				wcKey = appName + "_" + wcView;
				
				// routeImg is spliced into message keys. For example, "workclass.matchrule" +
				// ".routing" + ".description" reads workclass.matchrule.routing.description in the
				// routing view and workclass.matchrule.description elsewhere.
				if (wcView == 1)
				{
					routeImg = ".routing";
				}
				else
				{
					routeImg = "";
				}
			}
			
			// The session workspace is passed to every detail-form lookup of hosts, clusters,
			// editions and transaction classes below; it is not checked for null here.
			WorkSpace workspace = (WorkSpace)session.getAttribute("workspace");
		
			// These lists are replaced with fresh ones in the routing branch for each rendered
			// row; until then they are empty.
			ArrayList editionNames = new ArrayList();
			ArrayList tcNames = new ArrayList();
			ArrayList routeTypes = new ArrayList();
			ArrayList gscNames = new ArrayList();
			
			// The order of these names matches the actionList array in the page script. Indices 0,
			// 2 and 3 prefix the permit, redirect and reject div ids, which showSection rebuilds
			// as actionList[i]+refId.
			String[] actionNames ={"permit","permit sticky","redirect", "reject","permitMaint","permitAffMaint"};
			String action = "";
			out.write(text5);
			out.write(text6);
			// Begin form

			FormTag formTag_1 = (FormTag)taglibLookup.get("_jspx_th_html_form_0");
			formTag_1.setPageContext(context);
			formTag_1.setParent(null);
			formTag_1.setAction(formAction);
			formTag_1.setName(formName);
			formTag_1.setType(formType);
			int _jspx_eva_form_0	= formTag_1.doStartTag();
			if (_jspx_eva_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
			{
				do 
				{
					out.write(text7);
					// New and Delete are shown when security is off or the user holds the
					// administrator, configurator or deployer role; otherwise this branch writes
					// nothing.
					if(SecurityContext.isSecurityEnabled() && !request.isUserInRole("administrator") && 
					   !request.isUserInRole("configurator")  && !request.isUserInRole("deployer"))
					{
						;
					}
					else //if security is off, or the user is an administrator, configurator or deployer
					{
						// For requestType "HTTP" this yields newHTTPClicked(), one of the four
						// functions in text3. The request type must be HTTP, IIOP, SOAP or JMS for
						// the onclick to name a defined function.
						String newFunctionOnclick = "new" + requestType + "Clicked()";
						out.write(text8);
						// Begin button

						ButtonTag buttonTag_26 = (ButtonTag)taglibLookup.get("_jspx_th_html_button_0");
						buttonTag_26.setPageContext(context);
						buttonTag_26.setParent( formTag_1 );
						buttonTag_26.setStyleClass("buttons");
						buttonTag_26.setProperty("notUsed");
						buttonTag_26.setOnclick(newFunctionOnclick);
						buttonTag_26.setStyleId("other");
						int _jspx_eva_button_0	= buttonTag_26.doStartTag();
						if (_jspx_eva_button_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
						{
							if (_jspx_eva_button_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
							{
								out = context.pushBody();
								buttonTag_26.setBodyContent((BodyContent) out);
								buttonTag_26.doInitBody();
							} // end if
							do 
							{
								out.write(text9);
								// newButtonMessage returns true only when its message tag asked to
								// skip the page, and the caller passes that on by returning.
								if (newButtonMessage(taglibLookup, buttonTag_26, context))
									return;
								out.write(text10);
							}
							while (buttonTag_26.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							// Restores the enclosing writer once the buffered body is complete.
							// Without popBody, all later output would go into the button's
							// discarded buffer.
							if (_jspx_eva_button_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
							{
								out = context.popBody();
							} // end if
	
						} // end if
						
						if (buttonTag_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
							return;

						out.write(text11);
						// The message is written between two static fragments so it becomes the
						// value attribute of the delete input.
						if (deleteButtonMessage(taglibLookup, formTag_1, context))
							return;

						out.write(text12);
					} // end security
					out.write(text13);
					out.write(text14);

					// Begin iterate

					IterateTag iterateTag_31 = (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0");
					iterateTag_31.setPageContext(context);
					iterateTag_31.setParent(formTag_1);
					iterateTag_31.setId("collectionItem");
					iterateTag_31.setName(iterationName);
					iterateTag_31.setProperty("contents");
					int _jspx_eva_iterate_0	= iterateTag_31.doStartTag();
					if (_jspx_eva_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
					{
						if (_jspx_eva_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
						{
							out = context.pushBody();
							iterateTag_31.setBodyContent((BodyContent)out);
							iterateTag_31.doInitBody();
						} // end if
						// Taken once before the first pass and re-read after each doAfterBody,
						// because the iterate tag rebinds the attribute to the next element.
						Object collectionItem	= context.findAttribute("collectionItem");
						int doAfterBodyItem;
						do {		//START PRIMARY LOOP

							out.write(text15);
							// Printed with print so the int appears as decimal text, for example
							// aninput0 for the first item.
							out.print(itemCounter);
							out.write(text16);
							// Begin define
							DefineTag defineTag_221 = (DefineTag)taglibLookup.get("_jspx_th_bean_define_0");
							defineTag_221.setPageContext(context);
							defineTag_221.setParent(iterateTag_31);
							defineTag_221.setId("type");
							defineTag_221.setName("collectionItem");
							defineTag_221.setProperty("type");
							defineTag_221.setType("com.ibm.websphere.models.config.workclass.WorkClassType");
							defineTag_221.doStartTag();
							if (defineTag_221.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
								return;
							WorkClassType type	= (WorkClassType)context.findAttribute("type"); 

							out.write(text17);
							// Maps the tile's request type to a work class type: IIOP→get(1),
							// SOAP→get(2), JMS→get(3), and HTTP or anything else keeps get(0).
							WorkClassType compareType = WorkClassType.get(0);
							if (requestType.equals("IIOP"))
							{
								compareType = WorkClassType.get(1);
							}
							else if (requestType.equals("SOAP"))
							{
								compareType = WorkClassType.get(2);
							}
							else if (requestType.equals("JMS"))
							{
								compareType = WorkClassType.get(3);
							}
							
							// Only items of the tile's own type get a row body. Other items still
							// produce the empty label and row wrapper and still advance
							// itemCounter.
							if (compareType.equals(type))		{

								/* Draw the row for each member of the collection that corresponds
								 * to the same type as the tile is for
								 * -----------------------------------*/
								out.write(text18);
								// Reset for each item so the checkbox cell is written once per
								// item, in its first column.
								int firstRow = 0;
								out.write(text18);
								// Begin iterate

								IterateTag iterateTag_2 = (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_1");
								iterateTag_2.setPageContext(context);
								iterateTag_2.setParent(iterateTag_31);
								iterateTag_2.setId("column");
								iterateTag_2.setName("columnList");
								iterateTag_2.setType("com.ibm.ws.console.core.item.CollectionItem");
								int _jspx_eva_iterate_2	= iterateTag_2.doStartTag();
								if (_jspx_eva_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
								{
									if (_jspx_eva_iterate_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
									{
										out = context.pushBody();
										iterateTag_2.setBodyContent((BodyContent)out);
										iterateTag_2.doInitBody();
									} // end if
									// Read before the first pass and re-read after each
									// doAfterBody, because its getColumnField names the item
									// property shown for that column.
									CollectionItem column	= (CollectionItem)context.findAttribute("column");
									int doAfterBodyColumn;
									do {		//START SECONDARY LOOP

										out.write(text19);
										// Begin define
										DefineTag defineTag_229 = (DefineTag)taglibLookup.get("_jspx_th_bean_define_0");
										defineTag_229.setPageContext(context);
										defineTag_229.setParent(iterateTag_2);
										defineTag_229.setId("value");
										defineTag_229.setName("collectionItem");
										defineTag_229.setProperty(column.getColumnField());
										defineTag_229.setType("java.lang.String");
										defineTag_229.doStartTag();
										if (defineTag_229.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;
										String value	= (String)context.findAttribute("value"); 

										// The check below passes only on the first column of an
										// item: firstRow goes from 0 to 1 there, and later columns
										// see 1 or more and skip the checkbox cell.
										out.write(text20);
										//Display a multiselect row
										if( firstRow++ < 1){
											//The checkbox is disabled for the default work class
											out.write(text21);		
											out.write(text22);		
											out.write(text23);		  
											// An item whose first-column value contains "Default_"
											// counts as the default work class, which disables its
											// checkbox. The flag also disables the scope 1
											// textarea further down.
											if (value.indexOf("Default_") != -1)
											{
												disabledDefaultRow = true;
											}
											else
											{
												disabledDefaultRow = false;
											}
											out.write(text19);
											// Begin define
											DefineTag defineTag_230 = (DefineTag)taglibLookup.get("_jspx_th_bean_define_0");
											defineTag_230.setPageContext(context);
											defineTag_230.setParent(iterateTag_2);
											defineTag_230.setId("refId");
											defineTag_230.setName("collectionItem");
											defineTag_230.setProperty("refId");
											defineTag_230.setType("java.lang.String");
											defineTag_230.doStartTag();
											if (defineTag_230.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;
											String refId	= (String)context.findAttribute("refId"); 

											out.write(text19);
											// Begin multibox

											MultiboxTag multiboxTag_126 = (MultiboxTag)taglibLookup.get("_jspx_th_html_multibox_0");
											multiboxTag_126.setPageContext(context);
											multiboxTag_126.setParent(iterateTag_2);
											multiboxTag_126.setProperty("selectedObjectIds");
											multiboxTag_126.setName(formName);
											multiboxTag_126.setValue(refId);
											multiboxTag_126.setOnclick("");
											multiboxTag_126.setOnkeypress("");
											multiboxTag_126.setStyleId(refId);
											multiboxTag_126.setDisabled(disabledDefaultRow);
											multiboxTag_126.doStartTag();
											if (multiboxTag_126.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text24);
										}
										out.write(text25);
										out.write(text22);
										out.write(text26);
										out.write(text27);
										// Begin define
										DefineTag defineTag_231 = (DefineTag)taglibLookup.get("_jspx_th_bean_define_0");
										defineTag_231.setPageContext(context);
										defineTag_231.setParent(iterateTag_2);
										defineTag_231.setId("name");
										defineTag_231.setName("collectionItem");
										defineTag_231.setProperty("name");
										defineTag_231.setType("java.lang.String");
										defineTag_231.doStartTag();
										if (defineTag_231.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;
										String name	= (String)context.findAttribute("name"); 

										out.write(text27);
										
										// The row's open or closed state is kept in the session
										// under "com_ibm_ws_" + wcKey + name + itemCounter. For
										// example, wcKey "app_0", name "wc1" and counter 2 give
										// com_ibm_ws_app_0wc12.
										String displayStyle = (String)session.getAttribute("com_ibm_ws_" + wcKey + name + itemCounter);
										String imageSrc = request.getContextPath() + "/com.ibm.ws.console.workclass/images/plus_sign.gif";
										String membershipUrl = "/ibm/console/WorkClassDetail.do?gotoMembershipList=true&wcName=" + name + "&requestType=" + requestType;
										// A row with no stored state starts collapsed. Only the
										// exact text "display:block" shows the minus image; any
										// other stored text keeps the plus image and is printed as
										// the style unchanged.
										if (displayStyle == null)
										{
											displayStyle = "display:none";
										}
										else if (displayStyle.equals("display:block"))
										{
											imageSrc = request.getContextPath() + "/com.ibm.ws.console.workclass/images/minus_sign.gif";
										}
										// Outside scope 1 the link asks adjustISize for the
										// membership, classification and match iframes. In scope 1
										// the membership frame is left out because membership is
										// edited inline.
										if (wcScope != 1)										 
										{
											out.write(text28);
											// wcKey, name and itemCounter are printed back to back
											// with no separator to form the section id; the same
											// sequence must be repeated exactly for every
											// adjustISize argument.
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text29);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text30);
											out.print(jsEncode(name));
											out.write(text31);
											out.print( jsEncode(requestType) );
											out.write(text29);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text32);
											out.print(jsEncode(name));
											out.write(text31);
											out.print( jsEncode(requestType) );
											out.write(text29);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text33);
											out.print(jsEncode(name));
											out.write(text31);
											out.print( jsEncode(requestType) );
											out.write(text34);
										}
										else
										{
											out.write(text28);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text29);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text32);
											out.print(jsEncode(name));
											out.write(text31);
											out.print( jsEncode(requestType) );
											out.write(text29);
											out.print(jsEncode(wcKey));
											out.print(jsEncode(name));
											out.print(itemCounter);
											out.write(text33);
											out.print(jsEncode(name));
											out.write(text31);
											out.print( jsEncode(requestType) );
											out.write(text34);
										}
										// The same section id is printed with HTML escaping for
										// the image and div ids, while the link above uses
										// JavaScript escaping, so both refer to the same element
										// only for names that neither encoder changes.
										out.write(text35);
										out.print(htmlEncode(wcKey));
										out.print(htmlEncode(name));
										out.print(itemCounter);
										out.write(text36);
										// imageSrc is built from the context path and is printed
										// without escaping.
										out.print( imageSrc );
										out.write(text37);
										out.print( htmlEncode(name) );
										out.write(text38);
										out.print( htmlEncode(wcKey) );
										out.print( htmlEncode(name) );
										out.print( itemCounter );
										out.write(text39);
										// displayStyle comes from the session or the
										// "display:none" default and is printed into the style
										// attribute as is.
										out.print(displayStyle);
										out.write(text40);
										// The iterated element must be a WorkClassDetailForm; any
										// other type throws ClassCastException, which the catch
										// block handles as a page exception.
										WorkClassDetailForm detailForm = (WorkClassDetailForm)collectionItem;
										// Published as request attributes for the rest of this
										// request and overwritten for each row, so after the loop
										// they hold the last rendered row's values.
										request.setAttribute("wcName", name);
										request.setAttribute("requestType", requestType);
										out.write(text41);
										
										// refIdText carries the item name only when the detail
										// form reports itself invalid; for a valid form the hidden
										// field starts empty until selectActionClicked fills it on
										// the client.
										String value2 = name;
										String refId2 = "refId" + value2;
										String refIdText = "";
										if (!detailForm.getIsValid())
										{
											refIdText = value2;
										}
										out.write(text8);
										// Begin hidden

										HiddenTag hiddenTag_81 = (HiddenTag)taglibLookup.get("_jspx_th_html_hidden_0");
										hiddenTag_81.setPageContext(context);
										hiddenTag_81.setParent(iterateTag_2);
										hiddenTag_81.setProperty("refId");
										hiddenTag_81.setName("collectionItem");
										hiddenTag_81.setValue(refIdText);
										hiddenTag_81.setStyleId(refId2);
										hiddenTag_81.doStartTag();
										if (hiddenTag_81.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										out.write(text27);
										
										// Every editable control in the row runs this onchange so
										// editing any field marks the row through its hidden refId
										// field. The routing select swaps in a longer handler and
										// the later controls switch back.
										String getActionClicked = "selectActionClicked('" + jsEncode(value2) + "')";
										
										if (wcScope == 1)										 
										{
											// In scope 1 the row's first module form is its ODR
											// entry. When missing, one named after the
											// collection's ODR is created and added to the detail
											// form, so it then stays on the form.
											WorkClassModuleDetailForm odrForm = detailForm.getWorkClassModuleDetailForm(0);
											if (odrForm == null)
											{
												odrForm = new WorkClassModuleDetailForm();
												odrForm.setModuleName(collectionForm.getODRName());
												detailForm.addWorkClassModuleDetailForm(odrForm);
											}
											String matchExpression = odrForm.getMatchExpressionToShow();
											// Exposes the match expression under "uriNames" in
											// page scope, the same id the textarea uses as its
											// element id.
											context.setAttribute("uriNames", matchExpression);
											out.write(text42);
											// The helper methods write the membership legend title
											// and text, the description and the label, each with
											// the fixed argument "URI".
											if (membershipMatchesMessage(taglibLookup, iterateTag_2, context))
												return;
											out.write(text43);
											if (membershipMatchesMessage2(taglibLookup, iterateTag_2, context))
												return;
											out.write(text44);
											if (membershipDescriptionMessage(taglibLookup, iterateTag_2, context))
												return;
											out.write(text45);
											if (membershipLabelMessage(taglibLookup, iterateTag_2, context))
												return;
											out.write(text46);
											// Begin textarea

											TextareaTag textareaTag_98 = (TextareaTag)taglibLookup.get("_jspx_th_html_textarea_0");
											textareaTag_98.setPageContext(context);
											textareaTag_98.setParent(iterateTag_2);
											textareaTag_98.setRows("10");
											textareaTag_98.setCols("40");
											textareaTag_98.setValue( matchExpression );
											textareaTag_98.setName("collectionItem");
											textareaTag_98.setProperty("matchURIs");
											textareaTag_98.setStyleId("uriNames");
											textareaTag_98.setOnchange(getActionClicked);
											textareaTag_98.setDisabled(disabledDefaultRow);
											int _jspx_eva_textarea_0	= textareaTag_98.doStartTag();
											if (_jspx_eva_textarea_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_textarea_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													textareaTag_98.setBodyContent((BodyContent)out);
													textareaTag_98.doInitBody();
												} // end if
												do 
												{
													out.write(text9);
												}
												while (textareaTag_98.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_textarea_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (textareaTag_98.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text47);
											// Records the default work class's position in the
											// collection form so code handling the submission can
											// find that row by its counter.
											if (disabledDefaultRow)
											{
												collectionForm.setDefaultWCPosition(itemCounter);
											}
										}
										else
										{
										// Outside scope 1 the membership legend, description and
										// label messages take the request type as argument, for
										// example "SOAP".
										out.write(text48);
										// Begin message

										MessageTag messageTag_102 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
										messageTag_102.setPageContext(context);
										messageTag_102.setParent(iterateTag_2);
										messageTag_102.setKey("workclass.membership.matches");
										messageTag_102.setArg0( requestType );
										messageTag_102.doStartTag();
										if (messageTag_102.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										out.write(text43);
										// Begin message

										MessageTag messageTag_100 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
										messageTag_100.setPageContext(context);
										messageTag_100.setParent(iterateTag_2);
										messageTag_100.setKey("workclass.membership.matches");
										messageTag_100.setArg0( requestType );
										messageTag_100.doStartTag();
										if (messageTag_100.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										out.write(text49);
										// Begin message

										MessageTag messageTag_34 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
										messageTag_34.setPageContext(context);
										messageTag_34.setParent(iterateTag_2);
										messageTag_34.setKey("workclass.membership.label.description");
										messageTag_34.setArg0( requestType );
										messageTag_34.doStartTag();
										if (messageTag_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										out.write(text50);
										// Begin message

										MessageTag messageTag_35 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
										messageTag_35.setPageContext(context);
										messageTag_35.setParent(iterateTag_2);
										messageTag_35.setKey("workclass.membership.label");
										messageTag_35.setArg0( requestType );
										messageTag_35.doStartTag();
										if (messageTag_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
											return;

										out.write(text51);

										// Expanded rows get the real membership URL at once, while
										// collapsed rows get blank.html, which adjustISize
										// replaces when the user opens the section.
										if(displayStyle.equals("display:block")){
											out.write(text52);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text53);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text54);
											out.print( htmlEncode(name) );
											out.write(text31);
											out.print( htmlEncode(requestType) );
											out.write(text55);
										}
										else{
										out.write(text52);
										out.print(htmlEncode(wcKey));
										out.print(htmlEncode(name));
										out.print(itemCounter);
										out.write(text53);
										out.print(htmlEncode(wcKey));
										out.print(htmlEncode(name));
										out.print(itemCounter);
										out.write(text56);
										}
										out.write(text57);
										}
										out.write(text58);
										// Scope 1 adds a virtual host select. Its options come
										// from the hostList page attribute set here and read by
										// hostOptions.
										if (wcScope == 1)										 
										{             
											ArrayList virtualHosts = detailForm.getVirtualHosts(workspace);
											String selectedHost  = detailForm.getSelectedHost();
											context.setAttribute("hostList",virtualHosts );
										
											// One message key serves as both the label's title and
											// its visible text, so both message tags below use it.
											String hostNameText = "workclass.odr.routing.host.label";
											
											out.write(text59);
											// Begin message

											MessageTag messageTag_120 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_120.setPageContext(context);
											messageTag_120.setParent(iterateTag_2);
											messageTag_120.setKey(hostNameText);
											messageTag_120.doStartTag();
											if (messageTag_120.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text60);
											// Begin message

											MessageTag messageTag_121 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_121.setPageContext(context);
											messageTag_121.setParent(iterateTag_2);
											messageTag_121.setKey(hostNameText);
											messageTag_121.doStartTag();
											if (messageTag_121.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text61);
   
											// Begin select

											SelectTag selectTag_122 = (SelectTag)taglibLookup.get("_jspx_th_html_select_0");
											selectTag_122.setPageContext(context);
											selectTag_122.setParent(iterateTag_2);
											selectTag_122.setSize("1");
											selectTag_122.setValue( selectedHost );
											selectTag_122.setName("collectionItem");
											selectTag_122.setProperty("selectedHost");
											selectTag_122.setStyleId("hostList");
											selectTag_122.setOnchange(getActionClicked);
											int _jspx_eva_select_0	= selectTag_122.doStartTag();
											if (_jspx_eva_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_select_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													selectTag_122.setBodyContent((BodyContent)out);
													selectTag_122.doInitBody();
												} // end if
												do 
												{
													out.write(text9);
													// hostOptions writes one option per entry of the
													// hostList bean inside the select body.
													if (hostOptions(taglibLookup, selectTag_122, context))
														return;
													out.write(text8);
												}
												while (selectTag_122.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_select_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (selectTag_122.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text8);
										}
										out.write(text62);
										// JMS work classes get no classification-rule section;
										// every other type gets the rules fieldset with its
										// iframe.
										if (!type.equals(WorkClassType.JMSWORKCLASS_LITERAL))											
										{
											// For example, in the routing view this builds
											// workclass.matchrule.routing.description, and
											// elsewhere workclass.matchrule.description.
											String matchRuleKey = "workclass.matchrule" + routeImg + ".description";
										
											out.write(text63);
											// Begin message

											MessageTag messageTag_123 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_123.setPageContext(context);
											messageTag_123.setParent(iterateTag_2);
											messageTag_123.setKey(matchRuleKey);
											messageTag_123.doStartTag();
											if (messageTag_123.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text50);
											// Built like the description key. For example, the
											// routing view gives workclass.routing.rules.label and
											// other views give workclass.rules.label.
											String ruleLabelKey = "workclass" + routeImg + ".rules.label";
											out.write(text64);
											// Begin message

											MessageTag messageTag_124 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_124.setPageContext(context);
											messageTag_124.setParent(iterateTag_2);
											messageTag_124.setKey(ruleLabelKey);
											messageTag_124.doStartTag();
											if (messageTag_124.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text65);
  
											// The classification iframe follows the membership
											// frame: the real gotoClassificationRules URL when
											// expanded and blank.html when collapsed.
											if(displayStyle.equals("display:block")){
											out.write(text52);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text66);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text67);
											out.print( htmlEncode(name) );
											out.write(text31);
											out.print( htmlEncode(requestType) );
											out.write(text55);
											} else{
											out.write(text52);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text66);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text68);
											}
											out.write(text69);
										}
										// Views other than routing show the match action as an
										// iframe. The routing view (wcView 1) edits the action
										// inline with selects and text fields in the else branch.
										if (wcView != 1)											
										{
											
											// For example, this builds
											// workclass.default.action.label outside the routing
											// view; the same key feeds both the title attribute
											// and the legend text.
											String defaultActionKey = "workclass" + routeImg + ".default.action.label";
											out.write(text70);
											// Begin message

											MessageTag messageTag_118 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_118.setPageContext(context);
											messageTag_118.setParent(iterateTag_2);
											messageTag_118.setKey(defaultActionKey);
											messageTag_118.doStartTag();
											if (messageTag_118.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text45);
											// Begin message

											MessageTag messageTag_119 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_119.setPageContext(context);
											messageTag_119.setParent(iterateTag_2);
											messageTag_119.setKey(defaultActionKey);
											messageTag_119.doStartTag();
											if (messageTag_119.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text71);
											
											String defaultActionLabelKey = "workclass" + routeImg + ".default.action.label.label";
											out.write(text72);
											// Begin message

											MessageTag messageTag_125 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_125.setPageContext(context);
											messageTag_125.setParent(iterateTag_2);
											messageTag_125.setKey(defaultActionLabelKey);
											messageTag_125.doStartTag();
											if (messageTag_125.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text73);
											// Begin message

											MessageTag messageTag_204 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_204.setPageContext(context);
											messageTag_204.setParent(iterateTag_2);
											messageTag_204.setKey(defaultActionLabelKey);
											messageTag_204.doStartTag();
											if (messageTag_204.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text74);
											// The match action iframe loads gotoWCMatchAction for
											// expanded rows and blank.html for collapsed ones,
											// like the other two frames.
											if(displayStyle.equals("display:block")){
											out.write(text75);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text76);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text77);
											out.print( htmlEncode(name) );
											out.write(text31);
											out.print( htmlEncode(requestType) );
											out.write(text78);
											} 
											else{
											out.write(text75);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text76);
											out.print(htmlEncode(wcKey));
											out.print(htmlEncode(name));
											out.print(itemCounter);
											out.write(text79);
											}
											out.write(text80);
										}
										else
										{
											
											String defaultActionKey = "workclass" + routeImg + ".default.action.label";
											out.write(text81);
											// Begin message

											MessageTag messageTag_206 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_206.setPageContext(context);
											messageTag_206.setParent(iterateTag_2);
											messageTag_206.setKey(defaultActionKey);
											messageTag_206.doStartTag();
											if (messageTag_206.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text82);
											// Begin message

											MessageTag messageTag_207 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_207.setPageContext(context);
											messageTag_207.setParent(iterateTag_2);
											messageTag_207.setKey(defaultActionKey);
											messageTag_207.doStartTag();
											if (messageTag_207.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text83);
											
											String defaultActionLabelKey = "workclass" + routeImg + ".default.action.label.label";
											out.write(text84);
											// Begin message

											MessageTag messageTag_208 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_208.setPageContext(context);
											messageTag_208.setParent(iterateTag_2);
											messageTag_208.setKey(defaultActionLabelKey);
											messageTag_208.doStartTag();
											if (messageTag_208.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text85);
											// Begin message

											MessageTag messageTag_209 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_209.setPageContext(context);
											messageTag_209.setParent(iterateTag_2);
											messageTag_209.setKey(defaultActionLabelKey);
											messageTag_209.doStartTag();
											if (messageTag_209.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text86);
											
											// Fresh lists for each rendered row, so options from
											// one row never leak into the next.
											editionNames      = new ArrayList();
											tcNames           = new ArrayList();
											routeTypes        = new ArrayList();
											gscNames          = new ArrayList();
											// The six localized labels are added in the same order
											// as actionNames and the script's actionList (permit,
											// permit sticky, redirect, reject, maintenance,
											// affinity). mapToAction pairs the option position
											// with that array, so the order must not change.
											MessageResources resources = MessageResources.getMessageResources("com.ibm.ws.console.core.resources.ConsoleAppResources");
											String permitLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.permit");
											routeTypes.add(permitLabel);
											String permitStickyLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.permitsticky");
											routeTypes.add(permitStickyLabel);
											String redirectLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.redirect");
											routeTypes.add(redirectLabel);
											String rejectLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.reject");
											routeTypes.add(rejectLabel);	
											String maintenanceLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.maintenance");
											routeTypes.add(maintenanceLabel);	
											String affinityLabel = resources.getMessage(request.getLocale(),"workclass.matchrule.routing.label.affinity");
											routeTypes.add(affinityLabel);
											
											// Editions are listed only when the collection names
											// an application. Scope 2 asks MiddlewareAppUtil with
											// the raw name, while other scopes ask the detail form
											// with the normalized name; with no application the
											// list stays empty.
											String scope = collectionForm.getApplicationName();
											if (scope != null && !scope.equals(""))
											{
												String normalizedScope = WorkClassXDUtil.normalizeAppName(scope);
												if (wcScope == 2)
												{
													editionNames = (ArrayList)MiddlewareAppUtil.listApplicationEditions(scope,workspace);
												}
												else
												{
													editionNames = detailForm.getEditions(workspace,normalizedScope);
												}
											}
											// The lists are exposed as page beans by name so the
											// options tags below can look them up through
											// optionsName2.
											gscNames = detailForm.getGSClusters(workspace);
											tcNames  = detailForm.getTCs(workspace, wcScope);
											context.setAttribute("editionNamesBean", editionNames);
											context.setAttribute("gscNamesBean", gscNames);
											context.setAttribute("routeTypesBean", routeTypes);
											context.setAttribute("tcNamesBean", tcNames);
											// The routing select's onchange first caches the form
											// members through initVars, then marks the row, then
											// shows the section matching the chosen option. For
											// example, choosing the redirect option for "wc1"
											// reveals redirectwc1.
											getActionClicked = "initVars(this);" + "selectActionClicked('" + jsEncode(value2) + "');" + "showSection(" + "this.value" + ",'" + jsEncode(value2) + "')";
											
											String scopeSelectedKey;
											String sval;
											String optionsName2;
											// In the routing view the action select is bound to
											// selectedType and filled from the routing labels; the
											// other path binds selectedTC to the transaction class
											// names.
											if (wcView == 1)
											{
												scopeSelectedKey = "selectedType";
												sval = detailForm.getSelectedType();
												if (sval != null && !sval.equals(""))
												{
													routeTypes.remove(action);
												}
												optionsName2 = "routeTypesBean";
											}
											else
											{
												scopeSelectedKey = "selectedTC";
												sval = detailForm.getSelectedTC();
												optionsName2 = "tcNamesBean";
											}
											// Here the disabled flag is recomputed from roles
											// alone: false when security is off, otherwise true
											// unless the user is administrator, configurator or
											// deployer. The next item's first column resets it
											// from its "Default_" check.
											if(!SecurityContext.isSecurityEnabled()){
												disabledDefaultRow = false;
											}
											else{
												disabledDefaultRow = (!request.isUserInRole("administrator") && 
														  !request.isUserInRole("configurator")  && !request.isUserInRole("deployer"));
											}
											out.write(text64);
											// Begin select

											SelectTag selectTag_210 = (SelectTag)taglibLookup.get("_jspx_th_html_select_1");
											selectTag_210.setPageContext(context);
											selectTag_210.setParent(iterateTag_2);
											selectTag_210.setSize("1");
											selectTag_210.setValue( sval );
											selectTag_210.setName("collectionItem");
											selectTag_210.setProperty(scopeSelectedKey);
											selectTag_210.setStyleId("tcList");
											selectTag_210.setOnchange(getActionClicked);
											selectTag_210.setDisabled(disabledDefaultRow);
											int _jspx_eva_select_2	= selectTag_210.doStartTag();
											if (_jspx_eva_select_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_select_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													selectTag_210.setBodyContent((BodyContent)out);
													selectTag_210.doInitBody();
												} // end if
												do 
												{
													out.write(text87);
													// Begin options

													OptionsTag optionsTag_219 = (OptionsTag)taglibLookup.get("_jspx_th_html_options_0");
													optionsTag_219.setPageContext(context);
													optionsTag_219.setParent(selectTag_210);
													optionsTag_219.setName(optionsName2);
													optionsTag_219.doStartTag();
													if (optionsTag_219.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
														return;

													out.write(text64);
												}
												while (selectTag_210.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_select_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (selectTag_210.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text88);
											// Div ids are an action name plus the item name. For
											// item "wc1" they are permitwc1, redirectwc1 and
											// rejectwc1, which showSection rebuilds from
											// actionList and refId.
											String actionStyleId = actionNames[0] + value2;
											getActionClicked = "selectActionClicked('" + jsEncode(value2) + "')";
											String selectedOption;
											String style;
											String ruleLabelKey;
											// The target div is shown when no action is chosen, or
											// when the chosen label is permit, permit sticky,
											// maintenance or affinity (ignoring case), and hidden
											// for redirect or reject. Scope 1 targets a cluster,
											// and other scopes target an edition.
											if (wcScope == 1)										 
											{
												scopeSelectedKey = "selectedGSCluster";
												selectedOption = detailForm.getSelectedGSCluster();
												optionsName2 = "gscNamesBean";
												if ((sval != null) && (!sval.equals("")))
												{
													if (sval.equalsIgnoreCase(permitLabel) || sval.equalsIgnoreCase(permitStickyLabel) || sval.equalsIgnoreCase(maintenanceLabel) || sval.equalsIgnoreCase(affinityLabel))
													{
														style = "display:block";
													}
													else
													{
														style = "display:none";
													}

												}
												else
													style = "display:block";
												ruleLabelKey = "workclass.matchrule" + routeImg + ".label.gsc";
											}
											else
											{
												scopeSelectedKey = "selectedEdition";
												selectedOption = detailForm.getSelectedEdition();
												optionsName2 = "editionNamesBean";
												if ((sval != null) && (!sval.equals("")))
												{
													if (sval.equalsIgnoreCase(permitLabel) || sval.equalsIgnoreCase(permitStickyLabel) || sval.equalsIgnoreCase(maintenanceLabel) || sval.equalsIgnoreCase(affinityLabel))
													{
														style = "display:block";
													}
													else
													{
														style = "display:none";
													}

												}
												else
													style = "display:block";
												ruleLabelKey = "workclass.matchrule" + routeImg + ".label.edition";
											}
										
											// The target div's id is escaped for the attribute;
											// the style text is one of two fixed values.
											out.write(text89);
											out.print(htmlEncode(actionStyleId));
											out.write(text39);
											out.print(style);
											out.write(text90);
											// Begin message

											MessageTag messageTag_147 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_147.setPageContext(context);
											messageTag_147.setParent(iterateTag_2);
											messageTag_147.setKey(ruleLabelKey);
											messageTag_147.doStartTag();
											if (messageTag_147.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text91);
											// Begin message

											MessageTag messageTag_148 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_148.setPageContext(context);
											messageTag_148.setParent(iterateTag_2);
											messageTag_148.setKey(ruleLabelKey);
											messageTag_148.doStartTag();
											if (messageTag_148.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text92);
   
											// Begin select

											SelectTag selectTag_149 = (SelectTag)taglibLookup.get("_jspx_th_html_select_2");
											selectTag_149.setPageContext(context);
											selectTag_149.setParent(iterateTag_2);
											selectTag_149.setSize("1");
											selectTag_149.setValue( selectedOption );
											selectTag_149.setName("collectionItem");
											selectTag_149.setProperty(scopeSelectedKey);
											selectTag_149.setOnchange(getActionClicked);
											selectTag_149.setDisabled(disabledDefaultRow);
											int _jspx_eva_select_1	= selectTag_149.doStartTag();
											if (_jspx_eva_select_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_select_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													selectTag_149.setBodyContent((BodyContent)out);
													selectTag_149.doInitBody();
												} // end if
												do 
												{
													out.write(text87);
													// Begin options

													OptionsTag optionsTag_179 = (OptionsTag)taglibLookup.get("_jspx_th_html_options_0");
													optionsTag_179.setPageContext(context);
													optionsTag_179.setParent(selectTag_149);
													optionsTag_179.setName(optionsName2);
													optionsTag_179.doStartTag();
													if (optionsTag_179.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
														return;

													out.write(text64);
												}
												while (selectTag_149.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_select_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (selectTag_149.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text93);
											// The redirect block is visible only when the chosen
											// action equals the localized redirect label, ignoring
											// case.
											String redirectStyleId = actionNames[2] + value2;
											String redirectURL = detailForm.getRedirectURL();
											String redirectStyle;
											if ((sval!=null) && (sval.equalsIgnoreCase(redirectLabel)))
											{
												redirectStyle = "display:block";
											}
											else
											{
												redirectStyle = "display:none";
											}
											
											String uriKey = "workclass.matchrule.routing.label.uri";
											
											out.write(text94);
											out.print(htmlEncode(redirectStyleId));
											out.write(text39);
											out.print(redirectStyle);
											out.write(text90);
											// Begin message

											MessageTag messageTag_150 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_150.setPageContext(context);
											messageTag_150.setParent(iterateTag_2);
											messageTag_150.setKey(uriKey);
											messageTag_150.doStartTag();
											if (messageTag_150.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text91);
											// Begin message

											MessageTag messageTag_151 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_151.setPageContext(context);
											messageTag_151.setParent(iterateTag_2);
											messageTag_151.setKey(uriKey);
											messageTag_151.doStartTag();
											if (messageTag_151.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text95);
   
											// Begin text

											TextTag textTag_152 = (TextTag)taglibLookup.get("_jspx_th_html_text_0");
											textTag_152.setPageContext(context);
											textTag_152.setParent(iterateTag_2);
											textTag_152.setName("collectionItem");
											textTag_152.setProperty("redirectURL");
											textTag_152.setSize("40");
											textTag_152.setValue( redirectURL );
											textTag_152.setOnchange(getActionClicked);
											int _jspx_eva_text_0	= textTag_152.doStartTag();
											if (_jspx_eva_text_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_text_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													textTag_152.setBodyContent((BodyContent)out);
													textTag_152.doInitBody();
												} // end if
												do 
												{
													out.write(text64);
												}
												while (textTag_152.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_text_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (textTag_152.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text96);
											// The reject block is visible only when the chosen
											// action equals the localized reject label, ignoring
											// case.
											String rejectStyleId = actionNames[3] + value2;
											String rejectCode = detailForm.getRejectCode();
											String rejectStyle;
											if ((sval!=null) &&(sval.equalsIgnoreCase(rejectLabel)))
											{
												rejectStyle = "display:block";
											}
											else{
												rejectStyle = "display:none";
											}

											String reasonKey = "workclass.matchrule.routing.label.returncode";
											
											out.write(text94);
											out.print(htmlEncode(rejectStyleId));
											out.write(text39);
											out.print(rejectStyle);
											out.write(text90);
											// Begin message

											MessageTag messageTag_153 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_153.setPageContext(context);
											messageTag_153.setParent(iterateTag_2);
											messageTag_153.setKey(reasonKey);
											messageTag_153.doStartTag();
											if (messageTag_153.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text91);
											// Begin message

											MessageTag messageTag_154 = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
											messageTag_154.setPageContext(context);
											messageTag_154.setParent(iterateTag_2);
											messageTag_154.setKey(reasonKey);
											messageTag_154.doStartTag();
											if (messageTag_154.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text95);
   
											// Begin text

											TextTag textTag_155 = (TextTag)taglibLookup.get("_jspx_th_html_text_0");
											textTag_155.setPageContext(context);
											textTag_155.setParent(iterateTag_2);
											textTag_155.setName("collectionItem");
											textTag_155.setProperty("rejectCode");
											textTag_155.setSize("10");
											textTag_155.setValue( rejectCode );
											textTag_155.setOnchange(getActionClicked);
											int _jspx_eva_text_1	= textTag_155.doStartTag();
											if (_jspx_eva_text_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) 
											{
												if (_jspx_eva_text_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) 
												{
													out = context.pushBody();
													textTag_155.setBodyContent((BodyContent)out);
													textTag_155.doInitBody();
												} // end if
												do 
												{
													out.write(text64);
												}
												while (textTag_155.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
												if (_jspx_eva_text_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
												{
													out = context.popBody();
												} // end if

											} // end if
											
											if (textTag_155.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
												return;

											out.write(text97);
										}
										out.write(text98);
										// Moves to the next column and re-reads it so the next
										// pass defines its value from the right property.
										doAfterBodyColumn = iterateTag_2.doAfterBody();
										column	= (CollectionItem)context.findAttribute("column");
									} while (doAfterBodyColumn == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									// Restores the item-level writer after the column loop's
									// buffered body, so the row's closing markup lands in the
									// right place.
									if (_jspx_eva_iterate_2 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
									{
										out = context.popBody();
									} // end if

								} // end if
								
								if (iterateTag_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
									return;

								out.write(text99);
							} // end type if

							// Closes the label and row for every item, matching or not, and then
							// advances the counter that makes every id in the next item unique.
							out.write(text100);
							itemCounter++;
							out.write(text101);
							// Advances the outer iterate and rebinds collectionItem to the next
							// element before the loop test.
							doAfterBodyItem = iterateTag_31.doAfterBody();
							collectionItem	= context.findAttribute("collectionItem");
						} while (doAfterBodyItem == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eva_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
						{
							out = context.popBody();
						} // end if

					} // end if
					
					if (iterateTag_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
						return;

					out.write(text102);
					out.write(text103);
					// Writes the OK/Cancel button row when createButtons equals "true"; a true
					// return means a nested tag asked to skip the page.
					if (createButtonsEqual(taglibLookup, formTag_1, context))
						return;

					out.write(text109);
					out.write(text110);
				} while (formTag_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);

			} // end form if

			// The form tag writes its closing markup here, between text110 and text111, so it also
			// ends up inside an HTML comment.
			if (formTag_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;

			out.write(text111);
			out.write(text2);
			out.write(text112);

            // When the collection produced no items at all, a one-cell table shows the
            // Persistence.none message in the request locale. Items of other types still raise
            // itemCounter, so a tile showing no matching rows prints nothing here.
            String prop = "Persistence.none";
            String tmp;
            MessageResources messages = (MessageResources)context.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
            tmp = messages.getMessage(request.getLocale(), prop);
            if (itemCounter == 0) out.println("<table class='framing-table' cellpadding='3' cellspacing='1' width='100%'><tr><td class='table-text'>"+tmp+"</td></tr></table>");
		} 
		catch (Throwable ex) 
		{
			// SkipPageException only means the page stopped early, so it is not treated as an
			// error. Other failures clear any buffered partial output and then go to
			// handlePageException.
			if ( !(ex instanceof SkipPageException) )
			{
				if ((pageOut!=null) && (pageOut.getBufferSize()!=0))
					pageOut.clearBuffer();
				if (context != null)
					context.handlePageException(ex);
			} // end skip page exception if
			else if ( ex instanceof WsSkipPageException )
			{
			    ((WsSkipPageException)ex).printStackTraceIfTraceEnabled();
			}
		}
		finally 
		{
			// Runs on every exit, including the early SKIP_PAGE returns, so the page context is
			// released and each tag handler is handed back.
			if (factory != null)
				factory.releasePageContext(context);
			cleanupTaglibLookup(request, taglibLookup);
		}
	}

	/**
	 * Hands each handler back to putTagHandler under the same key initTaglibLookup used to fetch
	 * it. The two key lists must stay identical, one entry per handler kind.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookup)
	{
		putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)taglibLookup.get("_jspx_th_bean_define_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag)taglibLookup.get("_jspx_th_html_form_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", (ButtonTag)taglibLookup.get("_jspx_th_html_button_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)taglibLookup.get("_jspx_th_bean_message_0"));
		putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_0"));
		putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)taglibLookup.get("_jspx_th_logic_iterate_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-1853897141", (MultiboxTag)taglibLookup.get("_jspx_th_html_multibox_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1903971956", (HiddenTag)taglibLookup.get("_jspx_th_html_hidden_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag)taglibLookup.get("_jspx_th_bean_message_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_-922412935", (TextareaTag)taglibLookup.get("_jspx_th_html_textarea_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_437329744", (SelectTag)taglibLookup.get("_jspx_th_html_select_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag)taglibLookup.get("_jspx_th_html_options_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-2041083089", (SelectTag)taglibLookup.get("_jspx_th_html_select_1"));
		putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1110968004", (SelectTag)taglibLookup.get("_jspx_th_html_select_2"));
		putTagHandler(request, "org.apache.struts.taglib.html.TextTag_2126790237", (TextTag)taglibLookup.get("_jspx_th_html_text_0"));
		putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-1637206770", (EqualTag)taglibLookup.get("_jspx_th_logic_equal_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag)taglibLookup.get("_jspx_th_html_submit_0"));
	}

	/**
	 * Fetches one handler per tag kind from getTagHandler, keyed per kind with the class to use,
	 * and files it under a short lookup name. _jspService and the helpers then reuse that instance
	 * for every tag of the kind.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request)
	{
		HashMap taglibLookup = new HashMap();
		// Begin useAttribute
		taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
		// Begin define
		taglibLookup.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
		// Begin form
		taglibLookup.put("_jspx_th_html_form_0", (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
		// Begin button
		taglibLookup.put("_jspx_th_html_button_0", (ButtonTag)getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_690646808", "org.apache.struts.taglib.html.ButtonTag"));
		// Begin message
		taglibLookup.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
		// Begin iterate
		taglibLookup.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
		// Begin iterate
		taglibLookup.put("_jspx_th_logic_iterate_1", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
		// Begin multibox
		taglibLookup.put("_jspx_th_html_multibox_0", (MultiboxTag)getTagHandler(request, "org.apache.struts.taglib.html.MultiboxTag_-1853897141", "org.apache.struts.taglib.html.MultiboxTag"));
		// Begin hidden
		taglibLookup.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-1903971956", "org.apache.struts.taglib.html.HiddenTag"));
		// Begin message
		taglibLookup.put("_jspx_th_bean_message_1", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));
		// Begin textarea
		taglibLookup.put("_jspx_th_html_textarea_0", (TextareaTag)getTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_-922412935", "org.apache.struts.taglib.html.TextareaTag"));
		// Begin select
		taglibLookup.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_437329744", "org.apache.struts.taglib.html.SelectTag"));
		// Begin options
		taglibLookup.put("_jspx_th_html_options_0", (OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
		// Begin select
		taglibLookup.put("_jspx_th_html_select_1", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-2041083089", "org.apache.struts.taglib.html.SelectTag"));
		// Begin select
		taglibLookup.put("_jspx_th_html_select_2", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1110968004", "org.apache.struts.taglib.html.SelectTag"));
		// Begin text
		taglibLookup.put("_jspx_th_html_text_0", (TextTag)getTagHandler(request, "org.apache.struts.taglib.html.TextTag_2126790237", "org.apache.struts.taglib.html.TextTag"));
		// Begin equal
		taglibLookup.put("_jspx_th_logic_equal_0", (EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-1637206770", "org.apache.struts.taglib.logic.EqualTag"));
		// Begin submit
		taglibLookup.put("_jspx_th_html_submit_0", (SubmitTag)getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));

		return taglibLookup;
	}

	/**
	 * Writes the New button label through the shared message handler. Like every helper below, it
	 * resets page context, parent and key before use and returns true only when the tag asks to
	 * skip the page.
	 */
	private boolean newButtonMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.button.new");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Writes the Delete label inside the value attribute; its parent is the form tag rather than a
	 * button.
	 */
	private boolean deleteButtonMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.button.delete");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * The bean_message_1 handler is used only by tags that set arg0, so no argument is left over
	 * from another use; this one fills it with the literal "URI".
	 */
	private boolean membershipMatchesMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.membership.matches");
		messageTag.setArg0( "URI" );
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Same key and argument as membershipMatchesMessage, used for the legend text after that
	 * method filled its title attribute.
	 */
	private boolean membershipMatchesMessage2(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.membership.matches");
		messageTag.setArg0( "URI" );
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Writes the membership description message with "URI" as its argument, placed inside a title
	 * attribute by text44 and text45.
	 */
	private boolean membershipDescriptionMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.membership.label.description");
		messageTag.setArg0("URI");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Writes the visible membership label with the "URI" argument, between text45 and text46.
	 */
	private boolean membershipLabelMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_1");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("workclass.membership.label");
		messageTag.setArg0("URI");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Lists the options from the hostList page attribute, which _jspService sets just before the
	 * host select is opened.
	 */
	private boolean hostOptions(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin options
		OptionsTag optionsTag = (OptionsTag)taglibLookup.get("_jspx_th_html_options_0");
		optionsTag.setPageContext(context);
		optionsTag.setParent((Tag)parentTag);
		optionsTag.setName("hostList");
		optionsTag.doStartTag();
		if (optionsTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Supplies the OK button's label from the button.ok message inside the submit tag's body.
	 */
	private boolean okButtonMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("button.ok");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Writes the OK submit input with property "action". When the tag asks for buffering, its
	 * body, the OK label, is collected in a pushed BodyContent and popped again before doEndTag
	 * writes the input.
	 */
	private boolean submitButton(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		JspWriter out = context.getOut();
		// Begin submit
		SubmitTag submitTag = (SubmitTag)taglibLookup.get("_jspx_th_html_submit_0");
		submitTag.setPageContext(context);
		submitTag.setParent((Tag)parentTag);
		submitTag.setProperty("action");
		submitTag.setStyleClass("buttons");
		submitTag.setStyleId("navigation");
		int _jspx_eva_submit_0	= submitTag.doStartTag();
		if (_jspx_eva_submit_0 != Tag.SKIP_BODY) {
			if (_jspx_eva_submit_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
				out = context.pushBody();
				submitTag.setBodyContent((BodyContent)out);
				submitTag.doInitBody();
			} // end if
			do {
				out.write(text105);
				if (okButtonMessage(taglibLookup, submitTag, context))
					return true;
				out.write(text106);
			} while (submitTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			if (_jspx_eva_submit_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
				context.popBody();
			} // end if

		} // end if

		if (submitTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * Writes the cancel label into the value attribute of the static cancel input in text107.
	 */
	private boolean cancelButtonMessage(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		context.getOut();
		// Begin message
		MessageTag messageTag = (MessageTag)taglibLookup.get("_jspx_th_bean_message_0");
		messageTag.setPageContext(context);
		messageTag.setParent((Tag)parentTag);
		messageTag.setKey("button.cancel");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

	/**
	 * The body, the whole button row, is written only when the createButtons attribute equals
	 * "true". As a conditional tag it includes its body directly, so no body buffer is pushed.
	 */
	private boolean createButtonsEqual(HashMap taglibLookup, JspTag parentTag, PageContext context)
			throws Throwable {
		JspWriter out = context.getOut();
		// Begin equal
		EqualTag equalTag = (EqualTag)taglibLookup.get("_jspx_th_logic_equal_0");
		equalTag.setPageContext(context);
		equalTag.setParent((Tag)parentTag);
		equalTag.setName("createButtons");
		equalTag.setValue("true");
		int _jspx_eva_logic_equal_0	= equalTag.doStartTag();
		if (_jspx_eva_logic_equal_0 != Tag.SKIP_BODY) {
			do {
				out.write(text104);
				if (submitButton(taglibLookup, equalTag, context))
					return true;
				out.write(text107);
				if (cancelButtonMessage(taglibLookup, equalTag, context))
					return true;
				out.write(text108);
			} while (equalTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		} // end if

		if (equalTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
			return true;

		return false;
	}

}
