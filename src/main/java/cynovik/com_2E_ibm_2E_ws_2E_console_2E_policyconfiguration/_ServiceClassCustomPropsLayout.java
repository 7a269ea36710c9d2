/*
 * Writes the HTML for one service class as a Struts form: a property table driven by the Tiles
 * list "attributeList", a member list, and a row of buttons that call a client script written
 * earlier in the page. _jspService first reads its Tiles attributes and the pctDisabled bean
 * property, then writes the script. It then picks one form from the Tiles flag, the security
 * setting and the caller's roles. Both forms walk the same PropertyItem list, drop rows by icon
 * and goal type, and hand each field to a Tiles layout through pooled insert and put tags.
 * Handlers come from initTaglibLookup before rendering, travel in one map to the small helper
 * methods, and go back through cleanupTaglibLookup in the finally block, so each use of a handler
 * must be configured and ended before the next use of that same handler starts.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.RepositoryContext;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtil;
import com.ibm.ws.workspace.query.WorkSpaceQueryUtilFactory;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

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
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Renders the service class detail page for the admin console as HTML. It has two variants: a
 * read-only view that lists each property and its member list, and an editable form with add,
 * remove, modify and move buttons for members. The page reads its inputs from Tiles attributes,
 * from the session form "ServiceClassDetailForm" and from the session flag "descriptionsOn".
 */
public final class _ServiceClassCustomPropsLayout 
        extends HttpJspBase
        implements JspClassInformation
    {

    /**
     * One entry per tag library this page uses. Each entry has the form path^millis^text. The
     * runtime compares these entries to decide when the page must be rebuilt, so the count of 5
     * has to match the entries filled in below.
     */
    private static String[] _jspx_dependants = new String[5];
    /**
     * Returned by getVersionInformation. The static block is the only place that assigns it, and
     * it assigns a new String holding "unknown", so that is the only value callers can see.
     */
    private static String _jspx_classVersion;
    /**
     * Reported by isDebugClassFile. The static block sets it to false and nothing else writes it.
     */
    private static boolean _jspx_isDebugClassFile;
    /**
     * Fixed page text, split wherever the output needs a computed value, a tag's output or a
     * branch. Each piece is turned into a char array once in the static block, so each request
     * writes the same arrays with out.write instead of building new strings for static markup.
     * Many pieces end in the middle of an HTML attribute or cell, and the code that writes them
     * must print the matching value next.
     */
    private static final char[] _jsp_string1;
    private static final char[] _jsp_string2;
    /**
     * _jsp_string3 holds the complete client script. It is written once per request, before either
     * form, so that the onclick and onchange strings built later can call its functions by name.
     */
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
    /**
     * _jsp_string84 is the last piece of the editable variant. It closes the button cell, the
     * button row, the tbody and the properties table opened by _jsp_string50.
     */
    private static final char[] _jsp_string84;
    /**
     * Null because the page calls no EL functions.
     */
    private static ProtectedFunctionMapper _jspx_fnmap;

    static {
        // The five descriptors name the tag sets this page uses: bean, html, logic and tiles from
        // Struts, plus the set that supplies the info tag used for help icons.
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        // new String creates a distinct instance instead of reusing the interned literal, so a
        // caller comparing by reference with == will not find it equal to another "unknown"
        // literal; equals still matches.
        _jspx_classVersion = new String("unknown");
        _jspx_isDebugClassFile = false;
        // _jsp_string1 and _jsp_string2 hold only line breaks. They fill the gaps between dynamic
        // parts and between tag calls, and most of the early writes in _jspService use them.
        _jsp_string1 = "\n".toCharArray();
        _jsp_string2 = "\n\n".toCharArray();
        // The client script below uses fixed form element indices. initVars reads desc=1, type=2,
        // value=3, time=4, percent=5 and importance=6. It finds the membership list at the index
        // passed in from fieldCount. Reordering the editable fields breaks these lookups.
        _jsp_string3 = " \n\n\n<script language=\"JavaScript\">\n\nfunction myOnChange() \n{\n\tvar goalTypeValue = document.ServiceClassDetailForm.goalType.value;\n\tif (goalTypeValue == \"GOAL_TYPE_DISCRETIONARY\") {\n\t\tdisableTextField(document.ServiceClassDetailForm.goalValue);\n\t\tdisableTextField(document.ServiceClassDetailForm.goalPercent);\n\t\tdocument.ServiceClassDetailForm.timeInterval.disabled = true;\n\t\tdocument.ServiceClassDetailForm.importance.disabled = true;\n\t}\n\tif (goalTypeValue == \"GOAL_TYPE_PCT_RESPONSE_TIME\") {\n\t\tenableTextField(document.ServiceClassDetailForm.goalValue);\n\t\tenableTextField(document.ServiceClassDetailForm.goalPercent);\n\t\tdocument.ServiceClassDetailForm.importance.disabled = false;\n\t\tdocument.ServiceClassDetailForm.timeInterval.disabled = false;\n\t}\n\tif (goalTypeValue == \"GOAL_TYPE_AVG_RESPONSE_TIME\") {\n\t\tdocument.ServiceClassDetailForm.timeInterval.disabled = false;\n\t\tdocument.ServiceClassDetailForm.importance.disabled = false;\n\t\tenableTextField(document.ServiceClassDetailForm.goalValue);\n\t\tdisableTextField(document.ServiceClassDetailForm.goalPercent);\n\t\tif (document.ServiceClassDetailForm.timeInterval.value == \"UNITS_NONE\")\n\t\t\tdocument.ServiceClassDetailForm.timeInterval.value = \"UNITS_SECONDS\";\n\t}\n\tif (goalTypeValue == \"GOAL_TYPE_QUEUETIME\") {\n\t\tdocument.ServiceClassDetailForm.timeInterval.disabled = false;\n\t\tdocument.ServiceClassDetailForm.importance.disabled = false;\n\t\tenableTextField(document.ServiceClassDetailForm.goalValue);\n\t\tdisableTextField(document.ServiceClassDetailForm.goalPercent);\n\t\tdocument.ServiceClassDetailForm.timeInterval.value = \"UNITS_MINUTES\";\n\t}\n\tif (goalTypeValue == \"GOAL_TYPE_COMPLETIONTIME\") {\n\t\tdocument.ServiceClassDetailForm.timeInterval.disabled = false;\n\t\tdocument.ServiceClassDetailForm.importance.disabled = false;\n\t\tenableTextField(document.ServiceClassDetailForm.goalValue);\n\t\tdisableTextField(document.ServiceClassDetailForm.goalPercent);\n\t\tdocument.ServiceClassDetailForm.timeInterval.value = \"UNITS_MINUTES\";\n\t}\n}\n\nfunction disableTextField(field) {\nif (document.all || document.getElementById)\n   field.disabled = true;\nelse {\n\tfield.oldOnFocus = field.onfocus;\n\tfield.onfocus=skip;\n\t}\n}\n\nfunction enableTextField(field) {\nif (document.all || document.getElementById)\n   field.disabled = false;\nelse {\n\tfield.onfocus = field.oldOnFocus;\n\t}\n}\n\nvar changing = false;\nvar selectedAvailableNodes; // array of currently selected available nodes \nvar selectedCurrentNodes; // array of currently selected member nodes \nvar availNodes;\nvar currentNodes;\nvar inited = false;\nvar descField;\nvar valueField;\nvar impField;\nvar timeField;\nvar typeField;\nvar percentField;\n\nfunction addClicked(optionsToAdd) {\n\t\tvar optionsToAddString = \"\";\n\t\tvar newDesc = descField.value;\n\t\tvar newValue = valueField.value;\n\t\tvar newImp = impField.value;\n\t\tvar newTime = timeField.value;\n\t\tvar newType = typeField.value;\n\t\tvar newPercent = percentField.value;\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?AddClicked=true\" + \"&desc=\" + encodeURIComponent(newDesc) + \"&val=\" + encodeURIComponent(newValue) + \"&imp=\" + encodeURIComponent(newImp) + \"&time=\" + encodeURIComponent(newTime) + \"&pct=\" + encodeURIComponent(newPercent) + \"&type=\" + encodeURIComponent(newType) + \"&uriStringToAdd=\" + encodeURIComponent(optionsToAddString);\t\n}\n\nfunction removeClicked(optionsToRemove) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\tvar newDesc = descField.value;\n\t\tvar newValue = valueField.value;\n\t\tvar newImp = impField.value;\n\t\tvar newTime = timeField.value;\n\t\tvar newType = typeField.value;\n\t\tvar newPercent = percentField.value;\n\t\t\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?RemoveClicked=true\" + \"&StringToRemove=\" + encodeURIComponent(optionsToRemoveString) + \"&desc=\" + encodeURIComponent(newDesc) + \"&val=\" + encodeURIComponent(newValue) + \"&imp=\"+ encodeURIComponent(newImp) + \"&time=\" + encodeURIComponent(newTime) + \"&pct=\" + encodeURIComponent(newPercent) + \"&type=\"+encodeURIComponent(newType);\t\n\t}\n}\n\nfunction moveClicked(optionsToRemove) {\n\tif (optionsToRemove.length > 0) {\n\t\tvar optionsToRemoveString = \"\";\n\t\tfor(var x = 0; x < optionsToRemove.length; x++){\n\t\t\toptionsToRemoveString = optionsToRemoveString + \";;\" + optionsToRemove[x].value;\n\t\t}\n\t\toptionsToRemoveString=optionsToRemoveString.substring(2); //take off the first 2 \";;\"\n\t\tvar newDesc = descField.value;\n\t\tvar newValue = valueField.value;\n\t\tvar newImp = impField.value;\n\t\tvar newTime = timeField.value;\n\t\tvar newType = typeField.value;\n\t\tvar newPercent = percentField.value;\n\t\t\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?MoveClicked=true\" + \"&StringToMove=\" + encodeURIComponent(optionsToRemoveString) + \"&desc=\" + encodeURIComponent(newDesc) + \"&val=\" + encodeURIComponent(newValue) + \"&imp=\"+ encodeURIComponent(newImp) + \"&time=\" + encodeURIComponent(newTime) + \"&pct=\" + encodeURIComponent(newPercent) + \"&type=\"+encodeURIComponent(newType);\t\n\t}\n}\n\nfunction modifyClicked(optionsToRemove) {\n\tif (optionsToRemove.length == 1) {\n\t\tvar optionsToRemoveString = \"\";\n\t\toptionsToRemoveString=optionsToRemove[0].value; \n\t\tvar newDesc = descField.value;\n\t\tvar newValue = valueField.value;\n\t\tvar newImp = impField.value;\n\t\tvar newTime = timeField.value;\n\t\tvar newType = typeField.value;\n\t\tvar newPercent = percentField.value;\n\t\t\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?EditClicked=true\" + \"&StringToModify=\" + encodeURIComponent(optionsToRemoveString) + \"&desc=\" + encodeURIComponent(newDesc) + \"&val=\" + encodeURIComponent(newValue) + \"&imp=\"+ encodeURIComponent(newImp) + \"&time=\" + encodeURIComponent(newTime) + \"&pct=\" + encodeURIComponent(newPercent) + \"&type=\"+encodeURIComponent(newType);\t\n\t}\n\telse {\n\t//I need to figure out how to put up a message that they have to pick only one.\n\t}\n}\n\nfunction viewClicked(optionsToView) {\n\tif (optionsToView.length == 1) {\n\t\tvar optionsToViewString = optionsToView[0].value;\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?ViewClicked=true\" + \"&StringToView=\" + encodeURIComponent(optionsToViewString);\t\n\t}\n\telse {\n\t//I need to figure out how to put up a message that they have to pick only one.\n\t}\n}\n\nfunction initROVars(formElem) {\n\tif (inited){\n\t\treturn inited;\n\t}\n\t\tvar theform = formElem.form;\n\t\tchanging = false;\n\t\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\t\tcurrentNodes = theform.elements[0];\n\t\tinited=true;\n\t\treturn inited;\n}\n\nfunction initVars(formElem, firstMembershipFormElemIndex){\n\tif (inited){\n\t\treturn inited;\n\t}\n\t\n\tvar theform = formElem.form;\n\t\n\tchanging = false;\n\tselectedAvailableNodes = new Array(); //associative array of currently selected available nodes (keyed on Node Name)\n\tselectedCurrentNodes = new Array(); //associative array of currently selected member nodes (keyed on Node Name)\n\t\n\tcurrentNodes = theform.elements[0 + firstMembershipFormElemIndex];\n\tdescField = theform.elements[1];\n\tvalueField = theform.elements[3];\n\timpField = theform.elements[6];\n\tpercentField = theform.elements[5]\n\ttimeField = theform.elements[4];\n\ttypeField = theform.elements[2];\n\t\t\n\tinited=true;\n\treturn inited;\n}\n\n\n/*\nThis function sets the global selectedAvailableNodes array to correspond with the selected \nobjects in the box represented by \"nodeList\" (either currentNodes or availNodes)\n*/\nfunction setSelectedNodes(nodeList, selectObject){\n\tchanging = true;\n\tempty(nodeList);\n\tvar numSelected = 0;\t\n\tvar itemSelected;\n\tif (selectObject.selectedIndex != -1){\n\t\tvar index=0;\n\t\tvar str;\n\t\tfor (var x = 0; x < selectObject.options.length; x++) {\n\t\t\tif (selectObject.options[x].selected){\t\t\t\t\n\t\t\t\tnodeList[index++] = selectObject.options[x]; //copy a reference to this field into our list of selected Options\n\t\t\t\titemSelected = selectObject.options[x].value;\n\t\t\t\tnumSelected = numSelected + 1;\n\t\t\t}\t\t\t\t\n\t\t}\t\t\n\t}\t\n\tvar tempString=\"\";\n\tfirst = true;\n\tfor (var y = 0; y < nodeList.length; y++){\n\t\tif (!first){\n\t\t\ttempString += \"!\";\t\t\t\n\t\t}\n\t\ttempString += nodeList[y].value;\n\t\tfirst = false;\n\t}\t\n\n\tchanging = false;\n\n}\n\n//this function removes all elements from the array \"nodeList\"\nfunction empty(nodeList){\n\twhile (nodeList.length > 0){\n\t\tnodeList.pop();\n\t}\n}\n\nfunction submitIt(){\n\twhile (changing){}\n\tchanging=true;\n\t//document.forms[0].submit();\n}\n\n//this function resets the membership form to the initial state (before any changes were made by the user)\nfunction resetForm(){\n\twindow.location = \"/ibm/console/ServiceClassDetail.do?&ResetClicked=true\";\t\n}\n\n//optionsList: options array from a select object which will be emptied, and repopulated according to \"stringValue\"\n//stringValue: \"!\" tokenized string of values which correspond to the nodes which will be placed in \"optionsList\"\nfunction setOptionsList(optionsList, stringValue){\n\toptionsList.length = 0;\n\tvar tokens = stringValue.split(\"!\");\n\tfor (var a = 0; a < tokens.length; a++){\n\t\tif (tokens[a].length > 0)\n\t\t\toptionsList[optionsList.length] = new Option(tokens[a], tokens[a], false, false);\t\t\t\n\t}\n}\n\n</script>\n\n"
                .toCharArray();
        // An anchor named "general" is written just before whichever form is chosen. The read-only
        // header cell in _jsp_string6 repeats an anchor with the same name.
        _jsp_string4 = "\n\n<a name=\"general\"></a>\n\n".toCharArray();
        // Opens the read-only properties table and its header row. The text stops inside the
        // colspan attribute value, so the caller must print buttonSpan next and then write
        // _jsp_string6 to close the quote.
        _jsp_string5 = "\n      \n      <table class=\"framing-table\" border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"Properties Table\" >\n        \n        <tbody>\n        <tr valign=\"top\">\n          <th colspan=\""
                .toCharArray();
        // Finishes the header cell start tag. The header text that follows comes from the
        // config.general.properties message, written by _jspx_meth_bean_message_0.
        _jsp_string6 = "\" class=\"column-head\" scope=\"rowgroup\">\n            <a name=\"general\"></a>"
                .toCharArray();
        // _jsp_string7 closes the header row. Both variants write it right after their header
        // message.
        _jsp_string7 = "</th>\n        </tr>\n        \n        ".toCharArray();
        _jsp_string8 = "\n  \n".toCharArray();
        // Opens a row for a select field in the read-only view. The Tiles layout inserted right
        // after it writes the cells inside the row, and _jsp_string28 closes the row later in the
        // same pass.
        _jsp_string9 = "\n                    <tr valign=\"top\">                   \n                     "
                .toCharArray();
        _jsp_string10 = "\n                        ".toCharArray();
        _jsp_string11 = "\n                    ".toCharArray();
        _jsp_string12 = "               \n                \t".toCharArray();
        // Starts a password row with its label cell. The label text is filled in by a message
        // lookup on the item's label key right after this piece.
        _jsp_string13 = "\n \t\t\t       <tr valign=\"top\">           \n\t\t\t          <td class=\"table-text\" scope=\"row\" nowrap><label  for=\"{attributeName}\">"
                .toCharArray();
        // Closes the label cell and writes the value cell with six asterisks, regardless of the
        // stored value or its length. No bean property is read for this row.
        _jsp_string14 = "</label></td>\n\t\t\t          <td class=\"table-text\" valign=\"top\">******</td> \n                "
                .toCharArray();
        // Starts the goalValue row in the read-only view. The order of writes is: label message,
        // _jsp_string16, the bean value, _jsp_string17, the unit message, then _jsp_string18.
        _jsp_string15 = "\t\t\t          \n \t\t\t\t\t       <tr valign=\"top\">           \n\t\t\t          \t\t<td class=\"table-text\" scope=\"row\" nowrap><label  for=\"{attributeName}\">"
                .toCharArray();
        // Shared by the goalValue and goalPercent rows. It closes the label cell and opens the
        // value cell that the write tag fills.
        _jsp_string16 = "</label></td>\n\t\t\t          \t\t<td class=\"table-text\" valign=\"top\">".toCharArray();
        _jsp_string17 = "  \n\t\t\t        \t\t".toCharArray();
        // _jsp_string18 closes the value cell of the goalValue and goalPercent rows. The row stays
        // open so that the description cell can still be added before _jsp_string28.
        _jsp_string18 = "</td>  ".toCharArray();
        // Starts the goalPercent row. After the value, _jsp_string20 separates it from the
        // percent.sign message.
        _jsp_string19 = "\n \t\t\t\t\t       <tr valign=\"top\">           \n\t\t\t          \t\t<td class=\"table-text\" scope=\"row\" nowrap><label  for=\"{attributeName}\">"
                .toCharArray();
        _jsp_string20 = "  \n\t\t\t\t\t\t\t".toCharArray();
        // Default read-only row for any attribute not handled by the earlier branches. The order
        // is: label message, _jsp_string22, the bean value, then _jsp_string23 closing the value
        // cell.
        _jsp_string21 = "\n\t\t \t\t\t       <tr valign=\"top\">           \n\t\t\t\t\t          <td class=\"table-text\" scope=\"row\" nowrap><label  for=\"{attributeName}\">"
                .toCharArray();
        _jsp_string22 = "</label></td>\n\t\t\t\t\t          <td class=\"table-text\" valign=\"top\">".toCharArray();
        _jsp_string23 = " </td>         \n    \t\t    ".toCharArray();
        _jsp_string24 = "\n          \n\t\t  ".toCharArray();
        // Opens the description cell of a read-only row. The info icon and the item's description
        // message are written into it, and _jsp_string27 closes it.
        _jsp_string25 = "  \n                  <td class=\"table-text\" valign=\"top\">\n\t                  "
                .toCharArray();
        _jsp_string26 = "\n\t                  ".toCharArray();
        _jsp_string27 = "\n                  </td>\n          ".toCharArray();
        // _jsp_string28 is the only piece that ends a read-only row. That is why it is written
        // only when includeRow is true; a row that was never opened gets no closing tag.
        _jsp_string28 = "\n\t\t\t\t</tr>\t\t\n\t\t\t".toCharArray();
        _jsp_string29 = "        \n        \n        ".toCharArray();
        _jsp_string30 = "  \n        \n        ".toCharArray();
        _jsp_string31 = "\n        \n        ".toCharArray();
        _jsp_string32 = "\n\n\n          ".toCharArray();
        // An HTML comment written into the output as a marker just before the membership row. It
        // displays nothing in the browser.
        _jsp_string33 = "<!-- INSERT THE MEMBERSHIP ROW HERE -->".toCharArray();
        _jsp_string34 = "\n\t\t".toCharArray();
        // Starts the membership row. The label cell takes the serviceclass.membership message,
        // then _jsp_string36 stops inside the colspan attribute so that membershipSpan can be
        // printed.
        _jsp_string35 = "      \n\n        <tr>        \n        <td class=\"table-text\"  scope=\"row\" valign=\"top\" nowrap>\n            <label for=\"membership\"> "
                .toCharArray();
        _jsp_string36 = "</label>                                \n        </td>\n\n\t\t<td class=\"table-text\" nowrap valign=\"top\" colspan=\""
                .toCharArray();
        _jsp_string37 = "\">\n\t\t".toCharArray();
        _jsp_string38 = "  \n          \t".toCharArray();
        _jsp_string39 = "\n           \t".toCharArray();
        _jsp_string40 = "\n\t\t\t<br>\n\t\t".toCharArray();
        // Nested tables for the member list. The caption cell receives the membersOf message, and
        // _jsp_string42 then opens the cell that holds the select.
        _jsp_string41 = "  \n\t\t<table class=\"framing-table\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100%\">\n\n\t\t\n\t\t<tr>\n\t\t\t<td class=\"table-text\">\n\t\t\t<table>\n\t\t\t\t<tr>\n        \t\t\n\t\t\t\t<td align=\"center\" valign=\"top\" width=\"35%\">\n\t\t\t\t\t\t<span class=\"table-text\"> "
                .toCharArray();
        _jsp_string42 = " \n\t\t\t\t\t\t</span>\n\t\t\t\t\t</td>\n\t\t\t\t</tr>\n\t\t\t\t<tr>\n\t\t\t\t\t\n\t\t\t\t\t\n\t\t\t\t<td align=\"center\" rowspan=2 valign=\"top\" class=\"table-text\">\n\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string43 = "\n\t\t\t\t\t\t\t".toCharArray();
        _jsp_string44 = "\n\t\t\t\t\t\t".toCharArray();
        // Used only in the read-only view. It closes the select cell and opens the middle cell
        // that holds the single View button.
        _jsp_string45 = "\n\t\t\t\t</td>\n\t\t\t\t<td align=\"center\" valign=\"middle\" width=\"30%\">\t\n\t\t\t\t\t<br>\n\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string46 = "\n\t\t\t\t\t\t\t ".toCharArray();
        // Closes the membership tables and starts the read-only button row. It stops inside
        // colspan so that buttonSpan can be printed next.
        _jsp_string47 = "\n\t\t\t\t\t<br>\n\t\t\t\t\t</td>\n\t\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t</table>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t</td>\n        </tr>\n        \n        \n        \n        \n        <tr>\n          <th class=\"button-section\" colspan=\""
                .toCharArray();
        // Read-only cancel button. Its label comes from the button.back message, written between
        // this piece and _jsp_string49.
        _jsp_string48 = "\">\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\""
                .toCharArray();
        // Closes the read-only button row, tbody and properties table.
        _jsp_string49 = "\" class=\"buttons\" id=\"navigation\">\n          </th>\n        </tr>\n        \n        </tbody>\n        \n      </table>\n\n"
                .toCharArray();
        // Editable table start, written right after the hidden action field. Like _jsp_string5, it
        // stops inside colspan for buttonSpan.
        _jsp_string50 = "\n    <table class=\"framing-table\" border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"Properties Table\" >\n        <tbody>\n        <tr valign=\"top\">\n            <th colspan=\""
                .toCharArray();
        _jsp_string51 = "\" class=\"column-head\" scope=\"rowgroup\">\n            ".toCharArray();
        _jsp_string52 = "\n             \n".toCharArray();
        // Opens an editable row for an included item. _jsp_string72 closes it after the type
        // branches and the optional description cell.
        _jsp_string53 = "\n\n        <tr valign=\"top\">    \n \n                ".toCharArray();
        _jsp_string54 = "\n \n                 ".toCharArray();
        _jsp_string55 = "\n\t\t\t                    ".toCharArray();
        _jsp_string56 = "\n\t\t\t                        ".toCharArray();
        _jsp_string57 = "\n\t\t                        \t".toCharArray();
        // _jsp_string58 follows only the goalValue layout. The other text layouts are followed by
        // _jsp_string62.
        _jsp_string58 = "             \t\t\n\t\t               \t".toCharArray();
        _jsp_string59 = "\n\t\t\t\t\t\t   ".toCharArray();
        _jsp_string60 = "\n\t\t                        ".toCharArray();
        _jsp_string61 = "\n\t\t                    ".toCharArray();
        _jsp_string62 = "\n\t\t                ".toCharArray();
        _jsp_string63 = "\n\t\t                \n    \n                ".toCharArray();
        _jsp_string64 = "\n                ".toCharArray();
        _jsp_string65 = "\n        \n                ".toCharArray();
        _jsp_string66 = "\n                    \n                    ".toCharArray();
        _jsp_string67 = "\n        \t\t    ".toCharArray();
        _jsp_string68 = "\n                           \n\t\t".toCharArray();
        // Editable description cell, given one third of the table width.
        _jsp_string69 = "  \n\t\t        <td class=\"table-text\" valign=\"top\" width=\"33%\">\n\t\t           "
                .toCharArray();
        _jsp_string70 = "\n\t\t           ".toCharArray();
        _jsp_string71 = "\n\t\t        </td>\n\t\t".toCharArray();
        // _jsp_string72 ends every included editable row, whether or not a field layout matched
        // the item's type.
        _jsp_string72 = "  \n\t\t</tr>\n".toCharArray();
        _jsp_string73 = "    \n\n   ".toCharArray();
        // Used only in the editable view. After the select cell, it opens the middle cell that
        // holds Add, Remove, Modify and Move.
        _jsp_string74 = "\n\t\t\t\t</td>\n\t\t\t\t<td align=\"center\" valign=\"middle\" width=\"30%\">\t\n\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string75 = " \n\t\t\t\t\t\t".toCharArray();
        _jsp_string76 = "\n\t\t\t\t\t<br>\n\t\t\t\t\t\t".toCharArray();
        // _jsp_string77 closes the membership tables in the editable view, before the button row
        // starts.
        _jsp_string77 = "\n\t\t\t\t\t\t\n\t\t\t\t\t</td>\n\t\n\t\t\t\t\t\t\t\t\t\n\t\t\t\t\t\t\t\t</tr>\n\t\t\t\t\t\t\t</table>\n\t\t\t\t\t\t</tr>\n\t\t\t\t\t</table>\n\t</td>\n        </tr>\n        \n        "
                .toCharArray();
        // Starts the editable button row and stops inside colspan so that buttonSpan can be
        // printed next.
        _jsp_string78 = "          \n                        \n        <tr>\n              <td class=\"button-section\" colspan=\""
                .toCharArray();
        // Apply submit button, submitted under the name "apply". Its label is written next, then
        // _jsp_string80 closes the value and opens the onclick attribute.
        _jsp_string79 = "\">\n                <input type=\"submit\" name=\"apply\" value=\"".toCharArray();
        // Reused after the Apply, OK and Reset labels. It closes the value attribute and opens
        // onclick, so a script string must be printed right after each use.
        _jsp_string80 = "\" class=\"buttons\" id=\"navigation\" onclick=\"".toCharArray();
        // OK button, submitted under the name "save". Its label comes from the button.ok message.
        _jsp_string81 = "\">\n                <input type=\"submit\" name=\"save\" value=\"".toCharArray();
        // A reset-type input. Its onclick attribute is filled with resetScript, so clicking it
        // also runs resetForm.
        _jsp_string82 = "\">\n                <input type=\"reset\" name=\"reset\" value=\"".toCharArray();
        // Cancel button named after the Struts cancel token. Unlike the three buttons before it,
        // it gets no onclick script.
        _jsp_string83 = "\">\n                <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\""
                .toCharArray();
        // Closes the editable button cell, button row, tbody and table.
        _jsp_string84 = "\" class=\"buttons\" id=\"navigation\">\n              </td>\n        </tr>\n                \n        </tbody>\n    </table>\n\n"
                .toCharArray();
        _jspx_fnmap = null;
    }

    /**
     * Returns the shared static array itself, not a copy.
     */
    public String[] getDependants() {
        // Because the array is shared, a caller that changes an element changes what this page
        // reports to every later caller.
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Reports the flag that the static block fixes to false.
     */
    public boolean isDebugClassFile() {return _jspx_isDebugClassFile;}


    /**
     * Rendering order: the Tiles attributes are read first, then the access mode is decided, then
     * exactly one of the two form variants is written. Tag handlers are taken from a per-request
     * pool and are always returned in the finally block.
     */
    public void _jspService( HttpServletRequest request, 
                             HttpServletResponse response )
            throws IOException, ServletException {

        // Declared outside the try so that the finally block can test it. A null value means
        // getDefaultFactory never ran, and then no page context exists to release.
        JspFactory jspxFactory = null;
        // Stays null if getPageContext fails. Both the catch block and releasePageContext are
        // reached with that null.
        PageContext pageContext = null;
        // A second reference to the page-level writer. The local out is swapped for body content
        // while a body tag runs. The catch block therefore clears myout, which still points at the
        // page buffer, instead of whatever out held when the error struck.
        JspWriter myout = null;
        // Built before the try block so that the finally block can always hand every handler back,
        // even when rendering fails early.
        HashMap _jspx_th_Map = initTaglibLookup( request );
        try {
            // The factory must be fetched before anything else, because both getPageContext and
            // the releasePageContext call in finally go through it.
            jspxFactory = JspFactory.getDefaultFactory();
            // Set before any output is written. Once the response is committed, a later content
            // type change has no effect. No character set is given here.
            response.setContentType("text/html");
            // Uncaught errors forward to /error.jsp. The page uses a session, an 8192-char buffer
            // and autoflush.
            pageContext = jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // The session that the page context joined or created. Later code reads the form bean,
            // descriptionsOn and currentCellContext from it, and writes descVector and valueVector
            // to it.
            HttpSession session = pageContext.getSession();
            // This is the buffered writer described above. Output reaches the client when the
            // 8192-char buffer fills, or at the end if no error clears it first.
            JspWriter out = pageContext.getOut();
            myout=out;
            // These writes only emit line breaks ahead of the script block and have no effect on
            // layout.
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
            out.write(_jsp_string2);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            // Any Exception thrown while rendering is printed by the catch that closes this block,
            // and rendering stops at that point. The closing line break is still written, and the
            // response keeps whatever was already written. Throwables that are not Exceptions go
            // on to the outer handler and the error page.
            try {
                // Local handler variables for the tags this method configures directly. Each is
                // filled from _jspx_th_Map right before use, so all of them refer to the pooled
                // instances.
                UseAttributeTag _jspx_th_tiles_useAttribute_0;
                DefineTag _jspx_th_bean_define_0;
                FormTag _jspx_th_html_form_0;
                MessageTag _jspx_th_bean_message_0;
                MessageTag _jspx_th_bean_message_1;
                IterateTag _jspx_th_logic_iterate_0;
                InsertTag _jspx_th_tiles_insert_0;
                PutTag _jspx_th_tiles_put_0;
                WriteTag _jspx_th_bean_write_0;
                InfoTag _jspx_th_ibmcommon_info_0;
                SelectTag _jspx_th_html_select_0;
                ButtonTag _jspx_th_html_button_0;

                // Writes to standard error on every request to this page.
                System.err.println("in ServiceClassCustomPropsLayout.jsp"); 

                out.write(_jsp_string2);
                // The same pooled UseAttributeTag instance is reconfigured for each of the six
                // attributes. That is safe only because each use finishes with doEndTag before the
                // next setName.
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                // The page context and parent are set on every use because the pooled instance may
                // still hold values from its previous use. A null parent marks this tag as top
                // level, with no enclosing tag.
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                // Asks the tag to expose the Tiles attribute "readOnlyView". The value is then
                // read back from the page context by name.
                _jspx_th_tiles_useAttribute_0.setName("readOnlyView");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                // The start tag's return value is ignored. Only doEndTag can end the page at this
                // point.
                _jspx_th_tiles_useAttribute_0.doStartTag();
                // If a tag asks to skip the page, rendering stops here and nothing after this
                // point is written.
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // Null when the Tiles definition does not supply "readOnlyView". The null check
                // below handles that case.
                String compReadOnlyView = (String) pageContext.findAttribute("readOnlyView");
                out.write(_jsp_string1);
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                // attributeList must hold PropertyItem objects, because both loops cast each
                // element to PropertyItem before reading it.
                _jspx_th_tiles_useAttribute_0.setName("attributeList");
                _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // This list drives both iterate loops below. The iterate tag looks it up by the
                // name "attributeList", not through this local variable.
                List attributeList = (List) pageContext.findAttribute("attributeList");
                out.write(_jsp_string1);
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formAction");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // Passed to the form tag as its action in both variants, so both forms submit to
                // the same target.
                String formAction = (String) pageContext.findAttribute("formAction");
                out.write(_jsp_string1);
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formName");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // formName is used in three ways: as the form tag's bean name, as the bean that
                // the write tags read values from, and as the "bean" put for each Tiles field
                // layout. The define tag below also reads pctDisabled from the bean of this name.
                String formName = (String) pageContext.findAttribute("formName");
                out.write(_jsp_string1);
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formType");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // Must not be null: lastIndexOf below dereferences it.
                String formType = (String) pageContext.findAttribute("formType");
                // Besides giving the form tag its bean type, this value is the source of the help
                // topic root computed below.
                out.write(_jsp_string1);
                _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
                _jspx_th_tiles_useAttribute_0.setName("formFocus");
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
                _jspx_th_tiles_useAttribute_0.doStartTag();
                if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                String formFocus = (String) pageContext.findAttribute("formFocus");
                out.write(_jsp_string1);
                // Copies the form bean property pctDisabled into a page attribute. Only the
                // editable goalPercent field uses it, as its "disabled" value.
                _jspx_th_bean_define_0 = (DefineTag) _jspx_th_Map.get("_jspx_th_bean_define_0");
                // setId names the page attribute to create, setProperty names the bean property to
                // copy, and setName names the bean to read it from. Here that bean is the form
                // named by formName.
                _jspx_th_bean_define_0.setPageContext(pageContext);_jspx_th_bean_define_0.setParent(null);
                _jspx_th_bean_define_0.setId("pctDisabled");
                _jspx_th_bean_define_0.setProperty("pctDisabled");
                _jspx_th_bean_define_0.setName(formName);
                _jspx_th_bean_define_0.doStartTag();
                if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                // The property value is passed on unchanged as the "disabled" put of the
                // goalPercent layout. Its runtime type is whatever the form bean returns.
                Object pctDisabled = pageContext.findAttribute("pctDisabled");
                // Writes the client script that both form variants rely on.
                out.write(_jsp_string3);

                // read-only unless the user is an administrator or configurator when security is on
                String isCompReadOnly = "no";
                // A case-insensitive "yes" in the Tiles attribute forces read-only for everyone,
                // before any role is checked. For example, "YES" counts, while "true" or a missing
                // attribute falls through to the security check.
                if ( compReadOnlyView!=null && compReadOnlyView.equalsIgnoreCase("yes") ) {
                    isCompReadOnly = "yes";
                } else { 
                    // With security off, every user gets the editable form. With security on, the
                    // flag starts at "yes" and only the two roles below clear it, so a user in
                    // neither role sees the read-only form.
                    if (SecurityContext.isSecurityEnabled()) {
                        isCompReadOnly = "yes";
                        // isUserInRole checks the user of the current request. An unauthenticated
                        // request is in no role and therefore stays read-only.
                        if ( request.isUserInRole("administrator")) { 
                            isCompReadOnly = "no";
                        } else {
                            if ( request.isUserInRole("configurator")) { 
                                isCompReadOnly = "no";
                            } 
                        }
                    }
                }

                // Both variants dereference this form without a null check, so it must already be
                // in the session.
                ServiceClassDetailForm detailForm = (ServiceClassDetailForm) session.getAttribute("ServiceClassDetailForm");
                // Must be present in the session; it is unboxed without a null check.
                Boolean descriptionsOn = (Boolean)session.getAttribute("descriptionsOn");
                // Column count for header and button rows. It is 3 when the description column is
                // shown and 2 when it is hidden.
                String buttonSpan = "3";
                // If "descriptionsOn" is missing, the NullPointerException raised here is caught
                // at the end of the rendering block. The page then holds the script but no form.
                if(!descriptionsOn.booleanValue())
                {
                    buttonSpan = "2";
                }

                // Used only to test whether optional products are present, which decides whether
                // rows tagged "ND" or "PME" appear.
                WASProduct wasProduct = new WASProduct();
                out.write(_jsp_string2);

                // Derives the help topic prefix from the form class name. For example,
                // "a.b.ServiceClassDetailForm" gives "ServiceClass.detail.", and "a.b.Foo" gives
                // "Foo.detail.". With no dot, or a dot only at index 0, the prefix is just
                // ".detail.".
                String suffix = "DetailForm";
                // Stays empty when formType has no usable dot, so the root then collapses to just
                // ".detail.".
                String topicRoot="";
                // lastIndexOf returns -1 when there is no dot. The > 0 test also skips a leading
                // dot.
                int beginIndex = formType.lastIndexOf('.');
                // The test is > 0 rather than >= 0 because index 0 would mean a name that starts
                // with a dot.
                if (beginIndex > 0)
                {
                    String tempTopic = formType.substring(beginIndex+1);
                    if (tempTopic.endsWith(suffix))
                    {
                        // The suffix is stripped only when it ends the simple name. For example,
                        // "a.DetailForm" leaves "" and the root becomes ".detail.", while
                        // "a.DetailFormX" keeps "DetailFormX.detail.".
                        topicRoot = tempTopic.substring(0,tempTopic.length()-suffix.length());
                    }
                    else
                    {
                        topicRoot = tempTopic;
                    }
                }
                // The root is joined with each attribute name to make row help topics, and with
                // "membership" for the membership row. The bean type "a.b.ServiceClassDetailForm"
                // gives "ServiceClass.detail.goalType" and "ServiceClass.detail.membership".
                topicRoot = topicRoot + ".detail.";

                // Both variants follow this anchor.
                out.write(_jsp_string4);
                // The two blocks below test opposite values of the same flag. Because the flag
                // only ever holds "yes" or "no", exactly one of them renders.
                if (isCompReadOnly.equalsIgnoreCase("yes")) {
                    // Several rows are shown or hidden depending on this value, so it must not be
                    // null when the list contains importance, goalValue or goalPercent rows.
                    String goalType = detailForm.getGoalType();
                    // In the read-only view, this counter goes up by one each time a row is
                    // closed. It starts at 1, like the editable counter.
                    int fieldCount = 1;
                    out.write(_jsp_string2);
                    _jspx_th_html_form_0 = (FormTag) _jspx_th_Map.get("_jspx_th_html_form_0");
                    _jspx_th_html_form_0.setPageContext(pageContext);_jspx_th_html_form_0.setParent(null);
                    // The form tag takes its action, bean name and bean type from the Tiles
                    // attributes read above. In Struts, the form tag looks the bean up by name and
                    // type and makes it available to nested tags.
                    _jspx_th_html_form_0.setAction(formAction);
                    _jspx_th_html_form_0.setName(formName);
                    _jspx_th_html_form_0.setType(formType);
                    // The form body loops for as long as the form tag asks for another evaluation.
                    if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
                        // The body runs once for each time the form tag asks for it. Everything up
                        // to the read-only button row is written inside this loop.
                        do {
                            out.write(_jsp_string5);
                            // Prints the column count into the colspan attribute that _jsp_string5
                            // left open.
                            out.print(buttonSpan);
                            out.write(_jsp_string6);
                            // Writes the header text. If the message tag asks to skip the page,
                            // the method returns at once, and only the finally block still runs.
                            if (_jspx_meth_bean_message_0(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string7);
                            //  logic:iterate
                            _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_Map.get("_jspx_th_logic_iterate_0");
                            // With the form tag as parent, nested tags can find their enclosing
                            // form by walking the tag tree.
                            _jspx_th_logic_iterate_0.setPageContext(pageContext);_jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
                            // Each element is exposed under the page attribute "item", which is
                            // read back below.
                            _jspx_th_logic_iterate_0.setId("item");
                            _jspx_th_logic_iterate_0.setName("attributeList");
                            _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
                            // When the tag returns EVAL_BODY_BUFFERED, output goes into pushed
                            // body content. The matching popBody further down restores "out" to
                            // the page writer.
                            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                            // An empty list makes doStartTag return SKIP_BODY. No property rows
                            // are then written, but the header, the membership row and the buttons
                            // still are.
                            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                                    // pushBody returns a BodyContent that becomes the writer for
                                    // the loop body. Each write below, including the output of
                                    // nested tags, goes into it until popBody.
                                    out = pageContext.pushBody();
                                    _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                                    // doInitBody runs once, before the first pass of the body.
                                    _jspx_th_logic_iterate_0.doInitBody();
                                }
                                // Read once here, then read again after each doAfterBody, because
                                // the iterate tag rebinds "item" to the next element.
                                PropertyItem item = (PropertyItem) pageContext.findAttribute("item");
                                int evalDoAfterBody;
                                // Each pass of this loop renders one list element. The iterate tag
                                // decides in doAfterBody whether another pass follows.
                                do {
                                    out.write(_jsp_string8);
                                    // Stays true unless the goal type hides this row. It controls
                                    // both the description cell and the row closing markup.
                                    boolean includeRow = true;
                                    // attributeName must not be null, because equals is called on
                                    // it next. A null would raise an exception that ends rendering
                                    // through the catch at the end of the block.
                                    String attributeName = item.getAttribute();
                                    String topicName;
                                    // A blank or single-space attribute name cannot form a topic,
                                    // so the item label is used as the help topic instead.
                                    if (!attributeName.equals(" ") && !attributeName.equals(""))
                                    {
                                        // For example, attribute "goalType" with root
                                        // "ServiceClass.detail." gives the topic
                                        // "ServiceClass.detail.goalType".
                                        topicName = topicRoot + attributeName;
                                    }
                                    else
                                    {
                                        // For example, attribute " " with label key "x.label" uses
                                        // "x.label" as its topic, instead of the meaningless
                                        // "ServiceClass.detail. ".
                                        topicName = item.getLabel();
                                    }
                                    // A null icon is allowed. The check below treats it the same
                                    // as an empty one.
                                    String iconName = item.getIcon();
                                    boolean includeEntry = true;
                                    // Row filter by icon. An empty or null icon means a base row,
                                    // which is always shown. "ND" is shown only when that product
                                    // is present and the cell is not standalone. "PME" is shown
                                    // only when that product is present. Any other icon is hidden.
                                    if (iconName != null && !iconName.equals(""))
                                    {
                                        // The equals test comes first and && short-circuits, so
                                        // productPresent is asked about "ND" only here and about
                                        // "PME" only in the next branch. An "ND" row whose product
                                        // is absent falls to the last else and is hidden.
                                        if (iconName.equals("ND") && wasProduct.productPresent(iconName))
                                        {
                                            // The util and the cell context are fetched anew for
                                            // each "ND" row. The cell context comes from the
                                            // session and is null if the session lacks
                                            // "currentCellContext".
                                            WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                                            RepositoryContext cellContext = (RepositoryContext) session.getAttribute("currentCellContext");
                                            try
                                            {
                                                // If the standalone check fails, the row is hidden
                                                // rather than aborting the page.
                                                if (util.isStandAloneCell(cellContext))
                                                {
                                                    includeEntry = false;
                                                }
                                                else 
                                                {
                                                    includeEntry = true;
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                // Writes the exception text to standard output. The
                                                // next line then hides the row.
                                                System.out.println("exception in util.isStandAloneCell "+e.toString());
                                                includeEntry = false;
                                            }
                                        }
                                        else if (iconName.equals("PME") && wasProduct.productPresent(iconName))
                                        {
                                            includeEntry = true;
                                        }
                                        else
                                        {
                                            includeEntry = false;
                                        }
                                    }
                                    else
                                    {
                                        iconName = "BASE";
                                    }
                                    // A hidden entry writes nothing for its row. All row markup,
                                    // the description cell and the counter sit inside this block,
                                    // so only the loop's spacing pieces appear for it.
                                    if (includeEntry)
                                    {
                                        // getType must not be null. Select is tested before the
                                        // attribute-name checks, so a select item whose attribute
                                        // is goalValue takes this branch and not the goalValue
                                        // one. The comparison ignores case, so "SELECT" also
                                        // matches.
                                        if (item.getType().equalsIgnoreCase("Select"))
                                        {
                                            // In the read-only view, the importance select is
                                            // hidden when the goal type is discretionary. Every
                                            // other select is shown.
                                            if (!item.getAttribute().equalsIgnoreCase("importance") ||
                                                    !goalType.equals("GOAL_TYPE_DISCRETIONARY")) {
                                                // The two removals are wrapped in their own try, so
                                                // a failure there still lets the vectors be rebuilt
                                                // below.
                                                try{
                                                    // Clears the previous row's option lists before new
                                                    // ones are stored. Any failure to remove them is
                                                    // ignored.
                                                    session.removeAttribute("valueVector");
                                                    session.removeAttribute("descVector");
                                                } catch (Exception e){}
                                                // Here enum strings split on both ';' and ','.
                                                // StringTokenizer skips empty tokens, so "a;;b"
                                                // gives two entries. Descriptions and values are
                                                // split independently, so their lists can differ in
                                                // length.
                                                StringTokenizer descValues = new StringTokenizer(item.getEnumDesc(), ";,");
                                                // Vector is the list type that the select layout
                                                // receives for both the descriptions and the values.
                                                // Index i of each is meant to pair with index i of
                                                // the other.
                                                Vector descVector = new Vector();
                                                while(descValues.hasMoreTokens()) {
                                                    descVector.addElement(descValues.nextToken());
                                                }
                                                // getEnumDesc and getEnumValues must not return
                                                // null, because the StringTokenizer constructor
                                                // throws on a null string. An empty string gives an
                                                // empty vector.
                                                StringTokenizer enumValues = new StringTokenizer(item.getEnumValues(), ";,");
                                                Vector valueVector = new Vector();
                                                while(enumValues.hasMoreTokens()) {
                                                    valueVector.addElement(enumValues.nextToken());
                                                }
                                                // The vectors are stored in the session as well as
                                                // passed as Tiles attributes. The session copies
                                                // hold only the most recent select row's options.
                                                session.setAttribute("descVector",descVector);
                                                session.setAttribute("valueVector",valueVector);
                                                // Opens the row for the select. The layout inserted
                                                // next fills its cells.
                                                out.write(_jsp_string9);
                                                // tiles:insert
                                                _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                                // The iterate tag is the insert tag's parent, and
                                                // the puts below in turn take the insert tag as
                                                // their parent. That is how each put finds the
                                                // insert it adds attributes to.
                                                _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                                // The same layout as the editable select. It is made
                                                // read-only through the fixed readOnly="true" put.
                                                _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.policyconfiguration/submitLayoutWithOnChange.jsp");
                                                // With flush false, the insert does not flush the
                                                // writer before including the layout. Output keeps
                                                // collecting in the iterate body content, and the
                                                // page buffer stays clearable on error.
                                                _jspx_th_tiles_insert_0.setFlush(false);
                                                // The put tags run in the insert body, and the
                                                // layout is included with the collected attributes
                                                // when the insert tag ends.
                                                if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("label");
                                                        // Each put adds one named attribute for the layout.
                                                        // The name and value are set fresh each time because
                                                        // one pooled handler serves every put in the page.
                                                        _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        // Every put uses the single pooled PutTag. Each one
                                                        // must reach doEndTag before the next is configured.
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isRequired");
                                                        _jspx_th_tiles_put_0.setValue(item.getRequired());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        if (_jspx_meth_tiles_put_0(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("valueVector");
                                                        _jspx_th_tiles_put_0.setValue(valueVector);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("descVector");
                                                        _jspx_th_tiles_put_0.setValue(descVector);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        // Two fixed puts follow: size "30" and an empty
                                                        // units value.
                                                        if (_jspx_meth_tiles_put_1(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string10);
                                                        if (_jspx_meth_tiles_put_2(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("property");
                                                        // "property" names the form bean field that the
                                                        // select is bound to.
                                                        _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("desc");
                                                        _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("bean");
                                                        // "bean" carries the form bean's name, not the bean
                                                        // object. The layout looks the bean up by that name.
                                                        _jspx_th_tiles_put_0.setValue(formName);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string10);
                                                        // The read-only select also gets the onChange
                                                        // handler myOnChange().
                                                        if (_jspx_meth_tiles_put_3(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string11);
                                                    } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                // The layout output is produced when the insert tag
                                                // ends, so a SKIP_PAGE returned here stops the whole
                                                // page.
                                                if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string12);
                                            }
                                            else {
                                                // Setting this false suppresses the description cell
                                                // and the row end, so no half row is closed.
                                                includeRow = false;
                                            }
                                        }
                                        else if (item.getType().equalsIgnoreCase("Password"))
                                        {
                                            // Password values are never written out; the value
                                            // cell shows a fixed mask.
                                            out.write(_jsp_string13);
                                            // One pooled message handler serves labels, units and
                                            // descriptions in both loops. Each use sets its own
                                            // key before it runs, so no key carries over.
                                            _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                            _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                            // The label is a message key that the message tag
                                            // resolves in the resource bundle. It is not printed
                                            // as literal text.
                                            _jspx_th_bean_message_0.setKey(item.getLabel());
                                            _jspx_th_bean_message_0.doStartTag();
                                            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string14);
                                        }
                                        else if (item.getAttribute().equalsIgnoreCase("goalValue"))
                                        {
                                            // Discretionary goals have no goal value, so the row
                                            // is dropped.
                                            if (!goalType.equals("GOAL_TYPE_DISCRETIONARY")) {
                                                // Read only for this row. The value is used below as
                                                // the message key for the unit shown after the goal
                                                // value.
                                                String timeInterval = detailForm.getTimeInterval();
                                                out.write(_jsp_string15);
                                                _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                                _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                                _jspx_th_bean_message_0.setKey(item.getLabel());
                                                _jspx_th_bean_message_0.doStartTag();
                                                if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string16);
                                                _jspx_th_bean_write_0 = (WriteTag) _jspx_th_Map.get("_jspx_th_bean_write_0");
                                                _jspx_th_bean_write_0.setPageContext(pageContext);_jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                                                // The write tag reads the bean property named by the
                                                // item's attribute, for example goalValue, from the
                                                // bean named formName, and prints it. By default it
                                                // escapes HTML characters in the value.
                                                _jspx_th_bean_write_0.setProperty(item.getAttribute());
                                                _jspx_th_bean_write_0.setName(formName);
                                                _jspx_th_bean_write_0.doStartTag();
                                                if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string17);
                                                _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                                _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                                // The time interval string is used as a message key.
                                                // It is shown as the unit after the goal value.
                                                _jspx_th_bean_message_0.setKey(timeInterval);
                                                // For example, a time interval of UNITS_SECONDS is
                                                // looked up as the message key UNITS_SECONDS, and
                                                // its text follows the value.
                                                _jspx_th_bean_message_0.doStartTag();
                                                if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string18);
                                            }
                                            else {
                                                includeRow = false;
                                            }
                                        }
                                        else if (item.getAttribute().equalsIgnoreCase("goalPercent"))
                                        {
                                            // Percent is shown only for percentile response time
                                            // goals. All other goal types drop the row.
                                            if (goalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME")) {
                                                // This branch is reached only for the percentile
                                                // response time goal type, checked just above with a
                                                // case-sensitive equals.
                                                out.write(_jsp_string19);
                                                _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                                _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                                _jspx_th_bean_message_0.setKey(item.getLabel());
                                                _jspx_th_bean_message_0.doStartTag();
                                                if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string16);
                                                _jspx_th_bean_write_0 = (WriteTag) _jspx_th_Map.get("_jspx_th_bean_write_0");
                                                _jspx_th_bean_write_0.setPageContext(pageContext);_jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                                                _jspx_th_bean_write_0.setProperty(item.getAttribute());
                                                _jspx_th_bean_write_0.setName(formName);
                                                _jspx_th_bean_write_0.doStartTag();
                                                if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string20);
                                                // The percent sign message is written right after
                                                // the value, separated only by the spacing in
                                                // _jsp_string20.
                                                if (_jspx_meth_bean_message_1(_jspx_th_Map, _jspx_th_logic_iterate_0, pageContext)) return;
                                                out.write(_jsp_string18);
                                            }
                                            else {
                                                includeRow = false;
                                            }
                                        }
                                        else
                                        {
                                            // Default row for any item that is not a Select, not a
                                            // Password and not goalValue or goalPercent. It shows
                                            // the label and the stored value as plain text, with
                                            // no input.
                                            out.write(_jsp_string21);
                                            _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                            _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_message_0.setKey(item.getLabel());
                                            _jspx_th_bean_message_0.doStartTag();
                                            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string22);
                                            _jspx_th_bean_write_0 = (WriteTag) _jspx_th_Map.get("_jspx_th_bean_write_0");
                                            _jspx_th_bean_write_0.setPageContext(pageContext);_jspx_th_bean_write_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_write_0.setProperty(item.getAttribute());
                                            _jspx_th_bean_write_0.setName(formName);
                                            _jspx_th_bean_write_0.doStartTag();
                                            if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string23);
                                        }
                                        // Written for each included entry. Unlike the row end, it
                                        // is written even when includeRow was cleared.
                                        out.write(_jsp_string24);
                                        // A description cell is written only when descriptions are
                                        // on and the row was actually opened.
                                        if (descriptionsOn.booleanValue() && includeRow) {
                                            // Writes the info icon linked to the row's help topic,
                                            // followed by the item's description message.
                                            out.write(_jsp_string25);
                                            _jspx_th_ibmcommon_info_0 = (InfoTag) _jspx_th_Map.get("_jspx_th_ibmcommon_info_0");
                                            _jspx_th_ibmcommon_info_0.setPageContext(pageContext);_jspx_th_ibmcommon_info_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image.align");
                                            // topicName, built at the top of the pass, links the
                                            // icon to this row's help topic.
                                            _jspx_th_ibmcommon_info_0.setTopic(topicName);
                                            _jspx_th_ibmcommon_info_0.doStartTag();
                                            if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string26);
                                            _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                            _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                            // The description is a message key, like the label.
                                            _jspx_th_bean_message_0.setKey(item.getDescription());
                                            _jspx_th_bean_message_0.doStartTag();
                                            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string27);
                                        }
                                        // The count rises and the row closes only here, so rows
                                        // dropped for their goal type leave both untouched.
                                        if (includeRow) {
                                            fieldCount++;
                                            out.write(_jsp_string28);
                                        }
                                        out.write(_jsp_string29);
                                    }
                                    // Written on every pass, including passes for hidden entries.
                                    out.write(_jsp_string30);
                                    // doAfterBody moves to the next element and returns
                                    // EVAL_BODY_AGAIN while elements remain.
                                    evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                                    // Re-reads the current element after doAfterBody has advanced
                                    // the iteration.
                                    item = (PropertyItem) pageContext.findAttribute("item");
                                } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                                // This popBody must match the pushBody above. It restores the page
                                // writer before the membership section is written.
                                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string31);

                            // The member names shown in the list. They are exposed under the page
                            // attribute name "selectedNodesBean", which the options tag looks up.
                            ArrayList mySelectedNodesList = detailForm.getTCNames();
                            // The ref id fills argument {0} of the membersOf caption above the
                            // member list.
                            String displayName = detailForm.getRefId();
                            // Page scope is enough here because the options tag reads the list
                            // during this same request.
                            pageContext.setAttribute("selectedNodesBean", mySelectedNodesList);
                            // initROVars takes the membership list from form element 0, because
                            // the read-only form has no input fields before it.
                            String onchangeScript = "initROVars(this);" +
                                    "setSelectedNodes(selectedCurrentNodes, currentNodes)";
                            // viewClicked sends only the selected member's value and no field
                            // values. It acts only when exactly one member is selected.
                            String viewScript = "initROVars(this);" +
                                    "viewClicked(selectedCurrentNodes)";
                            out.write(_jsp_string32);
                            out.write(_jsp_string33);
                            out.write(_jsp_string34);
                            // The label cell takes one column, so the list cell spans the rest.
                            // For example, 3 becomes 2 and 2 becomes 1.
                            int membershipSpan = Integer.parseInt(buttonSpan);
                            // The guard keeps the span from going negative. Since buttonSpan is
                            // only ever "3" or "2", the result here is 2 or 1.
                            if (membershipSpan > 0) {
                                membershipSpan--;
                            }
                            // Help topic for the info icon in the membership row.
                            String membershipTopic = topicRoot + "membership";
                            out.write(_jsp_string35);
                            // Writes the membership label from the serviceclass.membership key.
                            if (_jspx_meth_bean_message_2(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string36);
                            // Printed into the colspan attribute that _jsp_string36 left open.
                            out.print(membershipSpan);
                            out.write(_jsp_string37);
                            // With descriptions on, the membership cell starts with the info icon
                            // and the membership description, placed above the member list.
                            if (descriptionsOn.booleanValue()) {
                                out.write(_jsp_string38);
                                _jspx_th_ibmcommon_info_0 = (InfoTag) _jspx_th_Map.get("_jspx_th_ibmcommon_info_0");
                                _jspx_th_ibmcommon_info_0.setPageContext(pageContext);_jspx_th_ibmcommon_info_0.setParent(_jspx_th_html_form_0);
                                _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image.align");
                                _jspx_th_ibmcommon_info_0.setTopic(membershipTopic);
                                _jspx_th_ibmcommon_info_0.doStartTag();
                                if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                                    return;
                                out.write(_jsp_string39);
                                if (_jspx_meth_bean_message_3(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                                out.write(_jsp_string40);
                            }
                            out.write(_jsp_string41);
                            // This is the second pooled message handler, and it is the only
                            // message lookup in the page that sets arg0.
                            _jspx_th_bean_message_1 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_1");
                            _jspx_th_bean_message_1.setPageContext(pageContext);_jspx_th_bean_message_1.setParent(_jspx_th_html_form_0);
                            _jspx_th_bean_message_1.setKey("serviceclass.details.membersOf");
                            // getRefId fills {0} in the caption text.
                            _jspx_th_bean_message_1.setArg0(displayName);
                            _jspx_th_bean_message_1.doStartTag();
                            if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string42);
                            //  html:select
                            _jspx_th_html_select_0 = (SelectTag) _jspx_th_Map.get("_jspx_th_html_select_0");
                            _jspx_th_html_select_0.setPageContext(pageContext);_jspx_th_html_select_0.setParent(_jspx_th_html_form_0);
                            // A multi-select list of 10 rows. Its "notUsed" property is just a
                            // binding name; the buttons read the selection on the client.
                            _jspx_th_html_select_0.setMultiple("true");
                            // Shows ten rows at once. Longer member lists scroll inside the
                            // select.
                            _jspx_th_html_select_0.setSize("10");
                            _jspx_th_html_select_0.setProperty("notUsed");
                            // Selecting members calls setSelectedNodes, which copies the selected
                            // option objects into selectedCurrentNodes. The View button reads that
                            // array.
                            _jspx_th_html_select_0.setOnchange(onchangeScript);
                            _jspx_th_html_select_0.setStyle("width:200px;");
                            int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                            if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_select_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_select_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string43);
                                    // The options helper writes one option per member name from
                                    // selectedNodesBean.
                                    if (_jspx_meth_html_options_0(_jspx_th_Map, _jspx_th_html_select_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string45);
                            //  html:button
                            _jspx_th_html_button_0 = (ButtonTag) _jspx_th_Map.get("_jspx_th_html_button_0");
                            _jspx_th_html_button_0.setPageContext(pageContext);_jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_html_button_0.setStyleClass("buttons");
                            _jspx_th_html_button_0.setProperty("notUsed");
                            // View acts only when exactly one member is selected. Other selections
                            // do nothing.
                            _jspx_th_html_button_0.setOnclick(viewScript);
                            _jspx_th_html_button_0.setStyle("width:125px;");
                            int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_button_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_button_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string46);
                                    // The button label comes from serviceclass.button.view.
                                    if (_jspx_meth_bean_message_4(_jspx_th_Map, _jspx_th_html_button_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string47);
                            // Printed into the colspan attribute that _jsp_string47 left open.
                            out.print(buttonSpan);
                            // Named after the Struts cancel token, so the submit is handled as a
                            // cancel.
                            out.write(_jsp_string48);
                            // The read-only cancel button is labelled from button.back, not
                            // button.cancel.
                            if (_jspx_meth_bean_message_5(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string49);
                        } while (_jspx_th_html_form_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    // The form tag writes its closing markup when it ends.
                    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    out.write(_jsp_string2);
                }
                // Written between the two variants, whichever of them ran.
                out.write(_jsp_string2);
                if (isCompReadOnly.equalsIgnoreCase("no")) {
                    out.write(_jsp_string1);
                    // Counts rendered input fields, starting after the hidden action field. After
                    // the loop it holds the form element index of the membership list.
                    int fieldCount = 1;
                    // The counter starts at 1 because the hidden field written first takes element
                    // index 0.
                    out.write(_jsp_string1);
                    _jspx_th_html_form_0 = (FormTag) _jspx_th_Map.get("_jspx_th_html_form_0");
                    _jspx_th_html_form_0.setPageContext(pageContext);_jspx_th_html_form_0.setParent(null);
                    _jspx_th_html_form_0.setAction(formAction);
                    _jspx_th_html_form_0.setName(formName);
                    _jspx_th_html_form_0.setType(formType);
                    // As in the read-only view, the form body runs once for each pass the form tag
                    // requests.
                    if (_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY) {
                        do {
                            out.write(_jsp_string1);
                            // The hidden "action" field is the first element of the editable form.
                            // The fixed script indices count from it.
                            if (_jspx_meth_html_hidden_0(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string50);
                            out.print(buttonSpan);
                            out.write(_jsp_string51);
                            // The header text uses config.general.properties, the same key as the
                            // read-only header.
                            if (_jspx_meth_bean_message_6(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string7);
                            //  logic:iterate
                            _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_Map.get("_jspx_th_logic_iterate_0");
                            _jspx_th_logic_iterate_0.setPageContext(pageContext);_jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_logic_iterate_0.setId("item");
                            _jspx_th_logic_iterate_0.setName("attributeList");
                            _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
                            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
                            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                                    _jspx_th_logic_iterate_0.doInitBody();
                                }
                                // The first element is read once before the loop. Each later
                                // element is read after doAfterBody at the bottom of the pass.
                                PropertyItem item = (PropertyItem) pageContext.findAttribute("item");
                                int evalDoAfterBody;
                                do {
                                    // Each row below is filtered by icon with the same rules as
                                    // the read-only loop.
                                    out.write(_jsp_string52);
                                    // attributeName must not be null here either, because equals
                                    // is called on it next.
                                    String attributeName = item.getAttribute();
                                    String topicName;
                                    if (!attributeName.equals(" ") && !attributeName.equals(""))
                                    {
                                        topicName = topicRoot + attributeName;
                                    }
                                    else
                                    {
                                        topicName = item.getLabel();
                                    }
                                    String iconName = item.getIcon();
                                    boolean includeEntry = true;
                                    if (iconName != null && !iconName.equals(""))
                                    {
                                        if (iconName.equals("ND") && wasProduct.productPresent(iconName))
                                        {
                                            WorkSpaceQueryUtil util = WorkSpaceQueryUtilFactory.getUtil();
                                            RepositoryContext cellContext = (RepositoryContext) session.getAttribute("currentCellContext");
                                            try
                                            {
                                                if (util.isStandAloneCell(cellContext))
                                                {
                                                    includeEntry = false;
                                                }
                                                else 
                                                {
                                                    includeEntry = true;
                                                }
                                            }
                                            catch (Exception e)
                                            {
                                                System.out.println("exception in util.isStandAloneCell "+e.toString());
                                                includeEntry = false;
                                            }
                                        }
                                        else if (iconName.equals("PME") && wasProduct.productPresent(iconName))
                                        {
                                            includeEntry = true;
                                        }
                                        else
                                        {
                                            includeEntry = false;
                                        }
                                    }
                                    else
                                    {
                                        iconName = "BASE";
                                    }
                                    if (includeEntry)
                                    { 
                                        // Each included item opens a row, even when its type
                                        // matches none of the four layouts below. Such a row has
                                        // no input and leaves fieldCount unchanged; a "Password"
                                        // item is one example, since this variant has no password
                                        // branch.
                                        out.write(_jsp_string53);
                                        // These three item strings are passed to every layout, as
                                        // isRequired, and as isReadOnly or readOnly depending on
                                        // the layout.
                                        String required = item.getRequired();
                                        String type = item.getType();
                                        // This is the item's own read-only setting, separate from
                                        // the whole-page read-only decision made earlier.
                                        String readOnly = item.getReadOnly();
                                        out.write(_jsp_string54);
                                        // The type checks are separate ifs, not a chain. Each type
                                        // matches at most one of them, and each rendered field
                                        // adds one to fieldCount.
                                        if (type.equalsIgnoreCase("Text"))
                                        {
                                            // goalValue gets a layout that also takes option
                                            // vectors. In this variant the enum strings split on
                                            // ',' only.
                                            if (item.getAttribute().equalsIgnoreCase("goalValue"))
                                            {  
                                                // Clears the previous row's vectors before this
                                                // row's vectors are stored. A failure while removing
                                                // them is swallowed.
                                                try{
                                                    session.removeAttribute("valueVector");
                                                    session.removeAttribute("descVector");
                                                } catch (Exception e){}
                                                // The vectors are built the same way as for selects,
                                                // with ',' as the only separator.
                                                StringTokenizer descValues = new StringTokenizer(item.getEnumDesc(), ",");
                                                Vector descVector = new Vector();
                                                while(descValues.hasMoreTokens()) {
                                                    descVector.addElement(descValues.nextToken());
                                                }
                                                StringTokenizer enumValues = new StringTokenizer(item.getEnumValues(), ",");
                                                Vector valueVector = new Vector();
                                                while(enumValues.hasMoreTokens()) {
                                                    valueVector.addElement(enumValues.nextToken());
                                                }
                                                session.setAttribute("descVector",descVector);
                                                session.setAttribute("valueVector",valueVector);
                                                out.write(_jsp_string55);
                                                // tiles:insert
                                                _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                                _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                                // This layout receives both the units and the option
                                                // vectors for goalValue.
                                                _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.policyconfiguration/goalValueTextFieldLayout.jsp");
                                                // With flush false, output keeps going into the
                                                // iterate body content.
                                                _jspx_th_tiles_insert_0.setFlush(false);
                                                if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("property");
                                                        _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isReadOnly");
                                                        _jspx_th_tiles_put_0.setValue(readOnly);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isRequired");
                                                        _jspx_th_tiles_put_0.setValue(required);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("label");
                                                        _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        if (_jspx_meth_tiles_put_4(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("units");
                                                        // Here the unit label comes from the item. The
                                                        // read-only view instead uses the form's time
                                                        // interval as the unit key.
                                                        _jspx_th_tiles_put_0.setValue(item.getUnits());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("desc");
                                                        _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("bean");
                                                        _jspx_th_tiles_put_0.setValue(formName);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string56);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("valueVector");
                                                        // Only this text layout receives the option vectors;
                                                        // the other text layouts do not.
                                                        _jspx_th_tiles_put_0.setValue(valueVector);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string57);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("descVector");
                                                        _jspx_th_tiles_put_0.setValue(descVector);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string55);
                                                    } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string58);
                                                // Each rendered input adds one form element. The
                                                // counter has to track the elements exactly so that
                                                // initVars finds the membership list.
                                                fieldCount++;
                                            }
                                            else if (item.getAttribute().equalsIgnoreCase("goalPercent"))
                                            {
                                                // The goalPercent row is drawn with a layout that
                                                // can show the field disabled.
                                                out.write(_jsp_string59);
                                                // tiles:insert
                                                _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                                _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                                // The percent field can render disabled. The
                                                // pctDisabled value read from the form bean decides
                                                // this.
                                                _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.policyconfiguration/disableableTextFieldLayout.jsp");
                                                // As with the other inserts, the writer is not
                                                // flushed before the layout is included.
                                                _jspx_th_tiles_insert_0.setFlush(false);
                                                if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("property");
                                                        _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isReadOnly");
                                                        _jspx_th_tiles_put_0.setValue(readOnly);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isRequired");
                                                        _jspx_th_tiles_put_0.setValue(required);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("label");
                                                        _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        if (_jspx_meth_tiles_put_5(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string60);
                                                        if (_jspx_meth_tiles_put_6(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("desc");
                                                        _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("bean");
                                                        _jspx_th_tiles_put_0.setValue(formName);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("disabled");
                                                        _jspx_th_tiles_put_0.setValue(pctDisabled);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string61);
                                                    } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string62);
                                                fieldCount++;
                                            }
                                            else
                                            {
                                                out.write(_jsp_string59);
                                                // tiles:insert
                                                _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                                _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                                // Any other text attribute uses the shared text
                                                // field layout, with size "30" and the item's own
                                                // units.
                                                _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
                                                _jspx_th_tiles_insert_0.setFlush(false);
                                                if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("property");
                                                        _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isReadOnly");
                                                        _jspx_th_tiles_put_0.setValue(readOnly);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("isRequired");
                                                        _jspx_th_tiles_put_0.setValue(required);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("label");
                                                        _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        if (_jspx_meth_tiles_put_7(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("units");
                                                        _jspx_th_tiles_put_0.setValue(item.getUnits());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("desc");
                                                        _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string60);
                                                        _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                        _jspx_th_tiles_put_0.setName("bean");
                                                        _jspx_th_tiles_put_0.setValue(formName);
                                                        _jspx_th_tiles_put_0.doStartTag();
                                                        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                            return;
                                                        out.write(_jsp_string61);
                                                    } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                    return;
                                                out.write(_jsp_string62);
                                                // Each of the three text branches adds exactly one
                                                // to the count, so a Text item adds one whichever
                                                // layout it gets.
                                                fieldCount++;
                                            }
                                        }
                                        // The remaining type tests are separate ifs, but an item
                                        // whose type is Text fails all three, so at most one
                                        // layout renders per item.
                                        out.write(_jsp_string63);
                                        // TextArea items use the shared text area layout. The
                                        // comparison ignores case.
                                        if (type.equalsIgnoreCase("TextArea"))
                                        {
                                            out.write(_jsp_string11);
                                            // tiles:insert
                                            _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                            _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_tiles_insert_0.setPage("/secure/layouts/textAreaLayout.jsp");
                                            _jspx_th_tiles_insert_0.setFlush(false);
                                            if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                do {
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("property");
                                                    _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("isReadOnly");
                                                    _jspx_th_tiles_put_0.setValue(readOnly);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("isRequired");
                                                    _jspx_th_tiles_put_0.setValue(required);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("label");
                                                    _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    // Passes size "5" to the text area layout.
                                                    if (_jspx_meth_tiles_put_8(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("units");
                                                    _jspx_th_tiles_put_0.setValue(item.getUnits());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("desc");
                                                    _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("bean");
                                                    _jspx_th_tiles_put_0.setValue(formName);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string11);
                                                } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string64);
                                            fieldCount++;
                                        }
                                        out.write(_jsp_string65);
                                        // The comparison ignores case, so "CheckBox" and
                                        // "CHECKBOX" also match.
                                        if (type.equalsIgnoreCase("checkbox"))
                                        {
                                            out.write(_jsp_string11);
                                            // tiles:insert
                                            _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                            _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_tiles_insert_0.setPage("/secure/layouts/checkBoxLayout.jsp");
                                            _jspx_th_tiles_insert_0.setFlush(false);
                                            if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                do {
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("property");
                                                    _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("isReadOnly");
                                                    _jspx_th_tiles_put_0.setValue(readOnly);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("isRequired");
                                                    _jspx_th_tiles_put_0.setValue(required);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("label");
                                                    _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    // Size "30" is passed to the check box layout as
                                                    // well.
                                                    if (_jspx_meth_tiles_put_9(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("units");
                                                    _jspx_th_tiles_put_0.setValue(item.getUnits());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("desc");
                                                    _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("bean");
                                                    _jspx_th_tiles_put_0.setValue(formName);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string11);
                                                } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string64);
                                            fieldCount++;
                                        }
                                        out.write(_jsp_string65);
                                        // Editable selects always render the select layout. Unlike
                                        // the read-only view, importance is not dropped for
                                        // discretionary goals; when the goal type is changed to
                                        // discretionary, the client function myOnChange disables
                                        // it instead.
                                        if (type.equalsIgnoreCase("Select"))
                                        {
                                            try{
                                                session.removeAttribute("valueVector");
                                                session.removeAttribute("descVector");
                                            } catch (Exception e){}
                                            // Editable selects split enum strings on ',' only,
                                            // unlike the read-only view, which also splits on ';'.
                                            StringTokenizer descValues = new StringTokenizer(item.getEnumDesc(), ",");
                                            Vector descVector = new Vector();
                                            while(descValues.hasMoreTokens()) {
                                                descVector.addElement(descValues.nextToken());
                                            }
                                            // For example, the enum string "x;y,z" gives two
                                            // entries here, "x;y" and "z", while the read-only
                                            // view gives three: "x", "y" and "z".
                                            StringTokenizer enumValues = new StringTokenizer(item.getEnumValues(), ",");
                                            Vector valueVector = new Vector();
                                            while(enumValues.hasMoreTokens()) {
                                                valueVector.addElement(enumValues.nextToken());
                                            }
                                            session.setAttribute("descVector",descVector);
                                            session.setAttribute("valueVector",valueVector);
                                            out.write(_jsp_string66);
                                            // tiles:insert
                                            _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_Map.get("_jspx_th_tiles_insert_0");
                                            _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
                                            // This is the same layout as the read-only select, but
                                            // here it is passed the item's own readOnly value
                                            // instead of a fixed "true".
                                            _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.policyconfiguration/submitLayoutWithOnChange.jsp");
                                            _jspx_th_tiles_insert_0.setFlush(false);
                                            if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
                                                do {
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("property");
                                                    _jspx_th_tiles_put_0.setValue(item.getAttribute());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    // This layout takes "readOnly", whereas the text
                                                    // layouts take "isReadOnly".
                                                    _jspx_th_tiles_put_0.setName("readOnly");
                                                    _jspx_th_tiles_put_0.setValue(readOnly);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("isRequired");
                                                    _jspx_th_tiles_put_0.setValue(required);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("label");
                                                    _jspx_th_tiles_put_0.setValue(item.getLabel());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    // Size "30" and empty units, as for the read-only
                                                    // select.
                                                    if (_jspx_meth_tiles_put_10(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                    out.write(_jsp_string10);
                                                    if (_jspx_meth_tiles_put_11(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("desc");
                                                    _jspx_th_tiles_put_0.setValue(item.getDescription());
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
                                                    _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                                                    _jspx_th_tiles_put_0.setName("bean");
                                                    _jspx_th_tiles_put_0.setValue(formName);
                                                    _jspx_th_tiles_put_0.doStartTag();
                                                    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
                                                        return;
                                                    out.write(_jsp_string10);
                                                    // The onChange handler re-enables or disables the
                                                    // goal fields for the chosen goal type.
                                                    if (_jspx_meth_tiles_put_12(_jspx_th_Map, _jspx_th_tiles_insert_0, pageContext)) return;
                                                    // Ends the insert body for the editable select.
                                                    out.write(_jsp_string67);
                                                } while (_jspx_th_tiles_insert_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string64);
                                            fieldCount++;
                                        }
                                        out.write(_jsp_string68);
                                        // Unlike the read-only loop, this cell depends on
                                        // descriptionsOn alone. The row is always opened for
                                        // included items.
                                        if (descriptionsOn.booleanValue()) {
                                            // The editable description cell takes one third of the
                                            // table width.
                                            out.write(_jsp_string69);
                                            _jspx_th_ibmcommon_info_0 = (InfoTag) _jspx_th_Map.get("_jspx_th_ibmcommon_info_0");
                                            _jspx_th_ibmcommon_info_0.setPageContext(pageContext);_jspx_th_ibmcommon_info_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image.align");
                                            _jspx_th_ibmcommon_info_0.setTopic(topicName);
                                            _jspx_th_ibmcommon_info_0.doStartTag();
                                            if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string70);
                                            _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
                                            _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
                                            _jspx_th_bean_message_0.setKey(item.getDescription());
                                            _jspx_th_bean_message_0.doStartTag();
                                            if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                                                return;
                                            out.write(_jsp_string71);
                                        }
                                        // Closes the row opened at the start of this item.
                                        out.write(_jsp_string72);
                                    }
                                    out.write(_jsp_string73);
                                    // Moves the editable loop to the next element, if there is
                                    // one.
                                    evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                                    item = (PropertyItem) pageContext.findAttribute("item");
                                } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
                                // Restores the page writer before the membership section is
                                // written.
                                if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string2);

                            // The member list and the caption argument are the same as in the
                            // read-only view.
                            ArrayList mySelectedNodesList = detailForm.getTCNames();
                            String displayName = detailForm.getRefId();
                            pageContext.setAttribute("selectedNodesBean", mySelectedNodesList);
                            // fieldCount is the form element index of the membership list
                            String onchangeScript = "initVars(this, " + fieldCount +
                                    ");setSelectedNodes(selectedCurrentNodes, currentNodes)";
                            // For example, with the hidden field at index 0 and six rendered
                            // fields, fieldCount ends at 7. Each script then starts with
                            // initVars(this, 7), and initVars takes elements[7] as the member
                            // list. A wrong count would point currentNodes at a different element.
                            String removeScript = "initVars(this, " + fieldCount +
                                    ");removeClicked(selectedCurrentNodes)";
                            // addClicked ignores its argument. It sends the current field values
                            // to ServiceClassDetail.do with AddClicked=true.
                            String addScript = "initVars(this, " + fieldCount +
                                    ");addClicked(selectedAvailableNodes)";
                            // moveClicked and removeClicked join the selected values with ";;"
                            // before sending them. For example, members "a" and "b" become "a;;b".
                            // With nothing selected, neither function does anything.
                            String moveScript = "initVars(this, " + fieldCount +
                                    ");moveClicked(selectedCurrentNodes)";
                            // Modify acts only when exactly one member is selected.
                            String modifyScript = "initVars(this, " + fieldCount +
                                    ");modifyClicked(selectedCurrentNodes)";
                            // From here the membership section mirrors the read-only one, except
                            // for the middle buttons.
                            out.write(_jsp_string32);
                            out.write(_jsp_string33);
                            out.write(_jsp_string34);
                            // The span rule is the same as in the read-only view: 3 becomes 2, and
                            // 2 becomes 1.
                            int membershipSpan = Integer.parseInt(buttonSpan);
                            if (membershipSpan > 0) {
                                membershipSpan--;
                            }
                            String membershipTopic = topicRoot + "membership";
                            out.write(_jsp_string35);
                            // Membership label for the editable form.
                            if (_jspx_meth_bean_message_7(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string36);
                            out.print(membershipSpan);
                            out.write(_jsp_string37);
                            if (descriptionsOn.booleanValue()) {
                                out.write(_jsp_string38);
                                _jspx_th_ibmcommon_info_0 = (InfoTag) _jspx_th_Map.get("_jspx_th_ibmcommon_info_0");
                                _jspx_th_ibmcommon_info_0.setPageContext(pageContext);_jspx_th_ibmcommon_info_0.setParent(_jspx_th_html_form_0);
                                _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image.align");
                                _jspx_th_ibmcommon_info_0.setTopic(membershipTopic);
                                _jspx_th_ibmcommon_info_0.doStartTag();
                                if (_jspx_th_ibmcommon_info_0.doEndTag() == Tag.SKIP_PAGE)
                                    return;
                                out.write(_jsp_string39);
                                if (_jspx_meth_bean_message_8(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                                out.write(_jsp_string40);
                            }
                            out.write(_jsp_string41);
                            _jspx_th_bean_message_1 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_1");
                            _jspx_th_bean_message_1.setPageContext(pageContext);_jspx_th_bean_message_1.setParent(_jspx_th_html_form_0);
                            _jspx_th_bean_message_1.setKey("serviceclass.details.membersOf");
                            _jspx_th_bean_message_1.setArg0(displayName);
                            _jspx_th_bean_message_1.doStartTag();
                            if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string42);
                            //  html:select
                            _jspx_th_html_select_0 = (SelectTag) _jspx_th_Map.get("_jspx_th_html_select_0");
                            _jspx_th_html_select_0.setPageContext(pageContext);_jspx_th_html_select_0.setParent(_jspx_th_html_form_0);
                            // A 10-row multi-select, as in the read-only view. Its onchange keeps
                            // selectedCurrentNodes up to date for Remove, Modify and Move.
                            _jspx_th_html_select_0.setMultiple("true");
                            _jspx_th_html_select_0.setSize("10");
                            _jspx_th_html_select_0.setProperty("notUsed");
                            _jspx_th_html_select_0.setOnchange(onchangeScript);
                            _jspx_th_html_select_0.setStyle("width:200px;");
                            int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                            if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_select_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_select_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string43);
                                    // The options come from the same source, selectedNodesBean.
                                    if (_jspx_meth_html_options_1(_jspx_th_Map, _jspx_th_html_select_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_select_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string74);
                            //  html:button (add)
                            _jspx_th_html_button_0 = (ButtonTag) _jspx_th_Map.get("_jspx_th_html_button_0");
                            _jspx_th_html_button_0.setPageContext(pageContext);_jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_html_button_0.setStyleClass("buttons");
                            _jspx_th_html_button_0.setProperty("notUsed");
                            // addScript sends the current values of the six goal fields, which
                            // initVars takes from form elements 1 to 6.
                            _jspx_th_html_button_0.setOnclick(addScript);
                            _jspx_th_html_button_0.setStyle("width:125px;");
                            int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_button_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_button_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string43);
                                    if (_jspx_meth_bean_message_9(_jspx_th_Map, _jspx_th_html_button_0, pageContext)) return;
                                    out.write(_jsp_string75);
                                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string76);
                            //  html:button (remove)
                            _jspx_th_html_button_0 = (ButtonTag) _jspx_th_Map.get("_jspx_th_html_button_0");
                            _jspx_th_html_button_0.setPageContext(pageContext);_jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_html_button_0.setStyleClass("buttons");
                            _jspx_th_html_button_0.setProperty("notUsed");
                            // Remove does something only when at least one member is selected. It
                            // sends the joined values together with the goal field values.
                            _jspx_th_html_button_0.setOnclick(removeScript);
                            _jspx_th_html_button_0.setStyle("width:125px;");
                            _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_button_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_button_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string46);
                                    if (_jspx_meth_bean_message_10(_jspx_th_Map, _jspx_th_html_button_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string76);
                            //  html:button (modify)
                            _jspx_th_html_button_0 = (ButtonTag) _jspx_th_Map.get("_jspx_th_html_button_0");
                            _jspx_th_html_button_0.setPageContext(pageContext);_jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_html_button_0.setStyleClass("buttons");
                            _jspx_th_html_button_0.setProperty("notUsed");
                            // Modify sends the single selected member's value as StringToModify,
                            // together with the goal field values.
                            _jspx_th_html_button_0.setOnclick(modifyScript);
                            _jspx_th_html_button_0.setStyle("width:125px;");
                            _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_button_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_button_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string46);
                                    if (_jspx_meth_bean_message_11(_jspx_th_Map, _jspx_th_html_button_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string76);
                            //  html:button (move)
                            _jspx_th_html_button_0 = (ButtonTag) _jspx_th_Map.get("_jspx_th_html_button_0");
                            _jspx_th_html_button_0.setPageContext(pageContext);_jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                            _jspx_th_html_button_0.setStyleClass("buttons");
                            _jspx_th_html_button_0.setProperty("notUsed");
                            // Move sends all selected members, joined with ";;", together with the
                            // goal field values, just like Remove.
                            _jspx_th_html_button_0.setOnclick(moveScript);
                            _jspx_th_html_button_0.setStyle("width:125px;");
                            _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                            if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_button_0.setBodyContent((BodyContent)out);
                                    _jspx_th_html_button_0.doInitBody();
                                }
                                do {
                                    out.write(_jsp_string46);
                                    if (_jspx_meth_bean_message_12(_jspx_th_Map, _jspx_th_html_button_0, pageContext)) return;
                                    out.write(_jsp_string44);
                                } while (_jspx_th_html_button_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                                if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE)
                                    out = pageContext.popBody();
                            }
                            if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE)
                                return;
                            out.write(_jsp_string77);
                            // OK and Apply both run submitIt after initialising the variables.
                            // Reset navigates to ServiceClassDetail.do with ResetClicked=true
                            // instead of resetting locally.
                            String initScript = "initVars(this, " + fieldCount + ");";
                            // initVars does its setup only on the first call; later calls return
                            // at once. The index given on the first click therefore stays in force
                            // for the rest of the page's life in the browser.
                            String submitScript = initScript + " submitIt()";
                            String resetScript = initScript + " resetForm()";
                            out.write(_jsp_string78);
                            // Printed into the colspan attribute that _jsp_string78 left open.
                            out.print(buttonSpan);
                            out.write(_jsp_string79);
                            if (_jspx_meth_bean_message_13(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string80);
                            // Apply and OK get the same script. The script does not cancel the
                            // click, so the browser then submits the form with the pressed
                            // button's name, "apply" or "save".
                            out.print(submitScript);
                            out.write(_jsp_string81);
                            if (_jspx_meth_bean_message_14(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string80);
                            out.print(submitScript);
                            out.write(_jsp_string82);
                            if (_jspx_meth_bean_message_15(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string80);
                            // resetScript runs on the reset-type input.
                            out.print(resetScript);
                            out.write(_jsp_string83);
                            // The cancel label comes from button.cancel.
                            if (_jspx_meth_bean_message_16(_jspx_th_Map, _jspx_th_html_form_0, pageContext)) return;
                            out.write(_jsp_string84);
                        } while (_jspx_th_html_form_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    }
                    // Ends the editable form, and the form tag writes its closing markup.
                    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                    out.write(_jsp_string2);
                }
            } catch (Exception ie ) {
                // Prints to standard error. No error page is shown for exceptions caught here.
                ie.printStackTrace();
            }
            // This write is skipped when a SKIP_PAGE return has already left the method.
            out.write(_jsp_string1);
        } catch (Throwable t) {
            // Skip-page exceptions end the page quietly. All other throwables discard the buffered
            // output and go to the error page.
            if (!(t instanceof SkipPageException)){
                // Clearing the buffer keeps partial page output from mixing with the error page.
                if (myout != null && myout.getBufferSize() != 0)
                    myout.clearBuffer();
                // handlePageException forwards to the error page given to getPageContext. It is
                // skipped when no page context was created.
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
                // A WsSkipPageException prints its trace only when tracing is enabled. Any other
                // SkipPageException ends the page with no trace.
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Always releases the page context and returns the pooled handlers, including after an
            // early return on SKIP_PAGE.
            if (jspxFactory != null) jspxFactory.releasePageContext(pageContext);
            // This runs even after SKIP_PAGE returns and after errors, so each handler borrowed
            // for this request goes back to the pool.
            cleanupTaglibLookup(request, _jspx_th_Map);
        }
    }

    /**
     * Borrows one handler per tag kind from the request-scoped pool. Each pool key must match the
     * key used in cleanupTaglibLookup, or a handler is never returned.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        // Maps a fixed local key to each borrowed handler. The rendering code and the helper
        // methods look handlers up by these keys, never by the pool keys.
        HashMap map = new HashMap();
        // getTagHandler receives the pool key and then the handler class name for each tag kind.
        map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        map.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
        map.put("_jspx_th_html_form_0", (FormTag) getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
        // The two MessageTag entries use different pool keys, so this request gets two separate
        // message handler instances.
        map.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        map.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
        map.put("_jspx_th_tiles_insert_0", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
        map.put("_jspx_th_tiles_put_0", (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
        map.put("_jspx_th_bean_write_0", (WriteTag) getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
        map.put("_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", "com.ibm.ws.console.taglib.common.InfoTag"));
        map.put("_jspx_th_bean_message_1", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));
        map.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1990491390", "org.apache.struts.taglib.html.SelectTag"));
        // The options handler is shared by both options helpers; only one of them runs per
        // request.
        map.put("_jspx_th_html_options_0", (OptionsTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));
        map.put("_jspx_th_html_button_0", (ButtonTag) getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_354159737", "org.apache.struts.taglib.html.ButtonTag"));
        // Used only by the hidden field helper in the editable form.
        map.put("_jspx_th_html_hidden_0", (HiddenTag) getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", "org.apache.struts.taglib.html.HiddenTag"));
        // All fourteen keys are borrowed, whether or not the variant that uses them runs.
        return map;
    }

    /**
     * Returns every handler taken in initTaglibLookup under the same pool keys.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap map ) {
        // Each key here must be the same string used for borrowing, so that each handler goes back
        // to the pool it came from.
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag) map.get("_jspx_th_bean_define_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag) map.get("_jspx_th_html_form_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) map.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag) map.get("_jspx_th_logic_iterate_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag) map.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag) map.get("_jspx_th_tiles_put_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag) map.get("_jspx_th_bean_write_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag) map.get("_jspx_th_ibmcommon_info_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag) map.get("_jspx_th_bean_message_1"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1990491390", (SelectTag) map.get("_jspx_th_html_select_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (OptionsTag) map.get("_jspx_th_html_options_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_354159737", (ButtonTag) map.get("_jspx_th_html_button_0"));
        // Fourteen handlers are returned, matching the fourteen borrowed in initTaglibLookup.
        putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", (HiddenTag) map.get("_jspx_th_html_hidden_0"));
    }

    /**
     * Each helper below sets up one pooled tag, runs it and returns true when the page must be
     * skipped. Callers then return immediately.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        // The parent is cast to Tag, and each caller passes a classic tag such as the form,
        // iterate, insert, select or button handler.
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        // Header text of the read-only form.
        _jspx_th_bean_message_0.setKey("config.general.properties");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Adds readOnly "true" to the read-only select layout. It is called between the isRequired and
     * valueVector puts.
     */
    private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("readOnly");
        // Makes the select in the read-only view non-editable.
        _jspx_th_tiles_put_0.setValue("true");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Adds size "30" to the read-only select layout.
     */
    private boolean _jspx_meth_tiles_put_1(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        _jspx_th_tiles_put_0.setValue("30");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Adds an empty units value to the read-only select layout.
     */
    private boolean _jspx_meth_tiles_put_2(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("units");
        // An empty units value means no unit label after the select.
        _jspx_th_tiles_put_0.setValue("");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Adds the onChange put, the last of the read-only select's puts.
     */
    private boolean _jspx_meth_tiles_put_3(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("onChange");
        // Runs the client function that enables or disables the goal fields by goal type.
        _jspx_th_tiles_put_0.setValue("myOnChange()");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Despite its name, this helper uses the _jspx_th_bean_message_0 handler. The separate _1
     * handler is reserved for the membersOf caption, which sets arg0.
     */
    private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        // Shown after the percent value in the read-only view.
        _jspx_th_bean_message_0.setKey("percent.sign");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Membership label for the read-only form.
     */
    private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.membership");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Description text above the read-only member list. It is written only when descriptions are
     * on.
     */
    private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.membershipdescription");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Builds the options of the read-only member list.
     */
    private boolean _jspx_meth_html_options_0(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  html:options
        OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_th_Map.get("_jspx_th_html_options_0");
        _jspx_th_html_options_0.setPageContext(pageContext);_jspx_th_html_options_0.setParent((Tag) parent);
        // Reads the member list the page stored under "selectedNodesBean".
        _jspx_th_html_options_0.setName("selectedNodesBean");
        // With only a name set, each element of the list serves as both the option value and its
        // label. The client scripts then send those values to the server.
        _jspx_th_html_options_0.doStartTag();
        if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the View button.
     */
    private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.button.view");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the read-only cancel button.
     */
    private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("button.back");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Writes the hidden field. It runs before any field layout, so the action field gets index 0,
     * which the client script's fixed indices depend on.
     */
    private boolean _jspx_meth_html_hidden_0(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  html:hidden
        HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) _jspx_th_Map.get("_jspx_th_html_hidden_0");
        _jspx_th_html_hidden_0.setPageContext(pageContext);_jspx_th_html_hidden_0.setParent((Tag) parent);
        // Writes the form bean's "action" property as a hidden field. It is element 0 of the
        // editable form.
        _jspx_th_html_hidden_0.setProperty("action");
        // The hidden tag reads the action value from the form bean of the enclosing form tag.
        _jspx_th_html_hidden_0.doStartTag();
        if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Header text of the editable form. It uses the same key as the read-only header but is a
     * separate call site.
     */
    private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("config.general.properties");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the goalValue layout.
     */
    private boolean _jspx_meth_tiles_put_4(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        // Width of the goal value text field.
        _jspx_th_tiles_put_0.setValue("15");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the goalPercent layout.
     */
    private boolean _jspx_meth_tiles_put_5(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        // A three-character field for the percent value.
        _jspx_th_tiles_put_0.setValue("3");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Units put for the goalPercent layout.
     */
    private boolean _jspx_meth_tiles_put_6(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("units");
        // A message key, not literal text; the layout resolves it for the unit label.
        _jspx_th_tiles_put_0.setValue("percent.sign");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the shared text field layout.
     */
    private boolean _jspx_meth_tiles_put_7(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        _jspx_th_tiles_put_0.setValue("30");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the text area layout.
     */
    private boolean _jspx_meth_tiles_put_8(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        // Size value passed to the text area layout.
        _jspx_th_tiles_put_0.setValue("5");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the check box layout.
     */
    private boolean _jspx_meth_tiles_put_9(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        _jspx_th_tiles_put_0.setValue("30");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Size for the editable select layout.
     */
    private boolean _jspx_meth_tiles_put_10(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("size");
        _jspx_th_tiles_put_0.setValue("30");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Empty units for the editable select, so no unit label follows it.
     */
    private boolean _jspx_meth_tiles_put_11(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("units");
        _jspx_th_tiles_put_0.setValue("");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * onChange put for the editable select. Changing the goal type runs myOnChange, which enables
     * or disables goalValue, goalPercent, timeInterval and importance. For example, choosing queue
     * time or completion time sets timeInterval to UNITS_MINUTES, while average response time
     * switches it to UNITS_SECONDS only if it was UNITS_NONE.
     */
    private boolean _jspx_meth_tiles_put_12(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  tiles:put
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_Map.get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) parent);
        _jspx_th_tiles_put_0.setName("onChange");
        _jspx_th_tiles_put_0.setValue("myOnChange()");
        _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Membership label for the editable form.
     */
    private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.membership");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Membership description for the editable form, written only when descriptions are on.
     */
    private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.membershipdescription");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Builds the options of the editable member list.
     */
    private boolean _jspx_meth_html_options_1(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  html:options
        OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_th_Map.get("_jspx_th_html_options_0");
        _jspx_th_html_options_0.setPageContext(pageContext);_jspx_th_html_options_0.setParent((Tag) parent);
        // Uses the same list as the read-only view, so both variants show the same members.
        _jspx_th_html_options_0.setName("selectedNodesBean");
        _jspx_th_html_options_0.doStartTag();
        if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Add button.
     */
    private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.button.add");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Remove button.
     */
    private boolean _jspx_meth_bean_message_10(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.button.remove");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Modify button.
     */
    private boolean _jspx_meth_bean_message_11(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.button.modify");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Move button.
     */
    private boolean _jspx_meth_bean_message_12(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("serviceclass.button.move");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Apply button, submitted under the name "apply".
     */
    private boolean _jspx_meth_bean_message_13(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("button.apply");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the OK button, which is submitted under the name "save".
     */
    private boolean _jspx_meth_bean_message_14(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("button.ok");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the Reset button.
     */
    private boolean _jspx_meth_bean_message_15(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("button.reset");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }

    /**
     * Label of the editable cancel button.
     */
    private boolean _jspx_meth_bean_message_16(HashMap _jspx_th_Map, JspTag parent, PageContext pageContext)
            throws Throwable {
        //  bean:message
        MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("button.cancel");
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return true;
        return false;
    }
}
