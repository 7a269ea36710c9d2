/*
 * Renders one row of a rule builder as HTML and JavaScript. It reads its inputs from Tiles
 * attributes, looks up a rule form in the session under Rule_ plus refId, and works out which
 * operand is selected before writing any controls. The only request entry point, _jspService,
 * writes fixed character runs mixed with request values such as refId. It drives Struts tag
 * handlers that initTaglibLookup borrows for the request and cleanupTaglibLookup hands back in a
 * finally block, and it calls small _jspx_meth helpers for fixed message, option and put tags; a
 * helper returns true when its tag asks to skip the rest of the page, and the caller then returns
 * at once. Element ids and script function names end in refId, and the updateOperand script it
 * writes shows or hides the simple, between and in value groups according to the chosen operator.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.console.xdcore.form.RuleDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.operand.BooleanOperand;
import com.ibm.wsspi.expr.operand.FieldName;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.SelectableValue;
import com.ibm.wsspi.odr.OdrManagerFactory;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Vector;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Generated JSP servlet class for the rule builder layout page. Holds the
 * dependency list, version metadata, and the character arrays of the page's
 * literal output.
 */
public final class _ruleBuilderLayout
    extends HttpJspBase
    implements JspClassInformation
{
  /**
   * The JSP page compile generated dependents list
   */
    private static String[] _jspx_dependants = new String[5];

    static {

      // Each entry is the path of a tag library descriptor this page uses, followed by more fields
      // after '^' separators. getDependants hands out this same array, so the five slots filled
      // here are exactly what callers see.
      _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
      _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
      _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
      _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
      _jspx_dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }

  /**
   * the shared version and debug variable. 
   */
    private static String _jspx_classVersion = new String("unknown");

    /**
     * Reported by isDebugClassFile. No code in this class assigns it after this initializer, so
     * that method returns false.
     */
    private static boolean _jspx_isDebugClassFile = false;

  /**
   * Get dependants information 
   * @return java.lang.String[] 
   */
  public java.lang.String[] getDependants(){
    // Returns the static array itself, not a copy. A caller that writes into it changes what every
    // later call, from any thread, gets back.
    return _jspx_dependants;
  }

  /**
   * Get Version information 
   * @return java.lang.String 
   */
  public java.lang.String getVersionInformation(){
    // No code in this class reassigns the field after its initializer, so the result is the string
    // unknown.
    return _jspx_classVersion;
  }

  /**
   * Get Debug information 
   * @return boolean 
   */
  public boolean isDebugClassFile(){
    // Returns the static flag set to false above. Nothing in this class changes it at run time.
    return _jspx_isDebugClassFile;
  }

    /**
     * Each of these arrays holds one fixed run of markup, whitespace or script text. _jspService
     * writes them in page order with out.write, and fills the gaps between them with out.print of
     * request values such as refId, rule and the derived element ids.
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

    private static final char[] _jsp_string136;

    private static final char[] _jsp_string137;

    private static final char[] _jsp_string138;

    private static final char[] _jsp_string139;

    private static final char[] _jsp_string140;

    private static final char[] _jsp_string141;

    private static final char[] _jsp_string142;

    private static final char[] _jsp_string143;

    private static final char[] _jsp_string144;

    private static final char[] _jsp_string145;

    private static final char[] _jsp_string146;

    private static final char[] _jsp_string147;

    private static final char[] _jsp_string148;

    private static final char[] _jsp_string149;

    private static final char[] _jsp_string150;

    private static final char[] _jsp_string151;

    private static final char[] _jsp_string152;

    private static final char[] _jsp_string153;

    private static final char[] _jsp_string154;

    private static final char[] _jsp_string155;

    private static final char[] _jsp_string156;

    private static final char[] _jsp_string157;

    private static final char[] _jsp_string158;

    private static final char[] _jsp_string159;

    private static final char[] _jsp_string160;

    private static final char[] _jsp_string161;

    private static final char[] _jsp_string162;

    private static final char[] _jsp_string163;

    private static final char[] _jsp_string164;

    private static final char[] _jsp_string165;

    private static final char[] _jsp_string166;

    private static final char[] _jsp_string167;

    private static final char[] _jsp_string168;

    private static final char[] _jsp_string169;

    private static final char[] _jsp_string170;

    private static final char[] _jsp_string171;

    private static final char[] _jsp_string172;

    private static final char[] _jsp_string173;

    private static final char[] _jsp_string174;

    private static final char[] _jsp_string175;

    private static final char[] _jsp_string176;

    private static final char[] _jsp_string177;

    private static final char[] _jsp_string178;

    private static final char[] _jsp_string179;

    private static final char[] _jsp_string180;

    private static final char[] _jsp_string181;

    private static final char[] _jsp_string182;

    private static final char[] _jsp_string183;

    private static final char[] _jsp_string184;

    private static final char[] _jsp_string185;

    private static final char[] _jsp_string186;

    private static final char[] _jsp_string187;

    /**
     * Assigned only by the static block below, which sets it to null. No method in this class
     * reads it.
     */
    private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap;

    static {
      // Each literal is turned into a char array once, at class load, so every request can pass
      // the same array to out.write without converting a String each time. All requests share
      // these arrays concurrently, so their contents must stay fixed after this block.
      _jsp_string1 = "\r\n".toCharArray();
      _jsp_string2 = "\r\n\r\n".toCharArray();
      // Runs such as this one contain only spaces, tabs or line breaks. They shape the whitespace
      // of the response and not its structure, so merging or dropping one changes formatting only.
      _jsp_string3 = "  ".toCharArray();
      // HTML comments are written into the response unchanged, so the browser receives this text
      // inside the markup.
      _jsp_string4 = "<!-- helpfile.txt key for rule quick help -->".toCharArray();
      _jsp_string5 = "<!-- Webui plugin id -->".toCharArray();
      _jsp_string6 = "<!-- Form attribute used to set and get the rule. -->".toCharArray();
      _jsp_string7 = "\r\n\r\n   ".toCharArray();
      _jsp_string8 = "\r\n\r\n\r\n".toCharArray();
      _jsp_string9 = "\r\n\t\t".toCharArray();
      _jsp_string10 = "\r\n\t\r\n\t".toCharArray();
      _jsp_string11 = "\r\n\t".toCharArray();
      _jsp_string12 = "\r\n\r\n\t".toCharArray();
      // Starts the first client-side function. _jspService prints refId right after this run, so
      // for refId 4 the function is named operandNameChange4, and string14 then supplies its
      // (rowindex) parameter list.
      _jsp_string13 = "\r\n\r\n<script language=\"JavaScript\">\r\nfunction operandNameChange".toCharArray();
      // The operand drop-down is read by its form field name, which _jspService completes with
      // refId, for example selectedOperand4; appendWith4 is read the same way in string15.
      _jsp_string14 = "(rowindex) {\r\n\tvar selectedOperand = document.forms[0].selectedOperand".toCharArray();
      _jsp_string15 = ".value;\r\n\tvar appendWith = document.forms[0].appendWith".toCharArray();
      // selectedOperator stays an empty string when _jspService leaves out string17 and string18.
      // That happens for a BooleanOperand, for which no operator drop-down is rendered.
      _jsp_string16 = ".value;\r\n\tvar selectedOperator = \"\";\r\n\t".toCharArray();
      _jsp_string17 = "\r\n\t\tselectedOperator = document.forms[0].selectedOperator".toCharArray();
      _jsp_string18 = ".value;\r\n\t".toCharArray();
      // The rule field is first taken as an element of a field array indexed by rowindex, and,
      // when that yields nothing, as a single field. In both cases the field name is the rule
      // value that _jspService prints between these runs.
      _jsp_string19 = "\r\n\t\r\n\tvar rule = rule = document.forms[0].".toCharArray();
      _jsp_string20 = "[rowindex];\r\n\tif (rule == null)\r\n\t\trule = document.forms[0].".toCharArray();
      // Ends the handler by setting window.location. The action name printed next, actionHandler,
      // is followed by .do and a query string, so changing the operand makes the browser reload
      // the builder from the server.
      _jsp_string21 = ";\r\n\t\t\r\n\trule = rule.value\r\n\r\n\twindow.location = \"/ibm/console/".toCharArray();
      // The query lists operand, operator, appendWith, rule and finally refId. _jspService prints
      // refId directly after this run, which closes the refId value.
      _jsp_string22 = ".do?operand=\" + selectedOperand + \"&operator=\" + selectedOperator + \"&appendWith=\" + appendWith + \"&rule=\" + rule + \"&refId=".toCharArray();
      _jsp_string23 = "\";\r\n}\r\n\r\nfunction customOperandNameChange".toCharArray();
      // Same as string16 plus a builder variable fixed to builder2. string25 adds that variable to
      // the query as a builder parameter, which string22 for the plain handler does not carry.
      _jsp_string24 = ".value;\r\n\tvar selectedOperator = \"\";\r\n\tvar builder = \"builder2\";\r\n\t\r\n\t".toCharArray();
      _jsp_string25 = ".do?operand=\" + selectedOperand + \"&builder=\" + builder + \"&operator=\" + selectedOperator + \"&appendWith=\" + appendWith + \"&rule=\" + rule + \"&refId=".toCharArray();
      _jsp_string26 = "\";\r\n}\r\n\r\nfunction updateOperand".toCharArray();
      // Body shared by updateOperand and customUpdateOperand. The ids printed after string27,
      // string28 and string29 are the simple, between and in group ids, for example
      // simpleMatchInput4, betweenMatchInput4 and inMatchInput4.
      _jsp_string27 = "(){\r\n\tvar simpleInput = document.getElementById(\"".toCharArray();
      _jsp_string28 = "\");\r\n\tvar btwnInput = document.getElementById(\"".toCharArray();
      _jsp_string29 = "\");\r\n\tvar inInput = document.getElementById(\"".toCharArray();
      _jsp_string30 = "\");\r\n\tvar selectedOperator = document.getElementById(\"selectedOperator".toCharArray();
      // fakeappendValue0 to fakeappendValue4, each suffixed with refId, are the placeholder text
      // fields written for field slots the selected operand lacks. The script hides each one that
      // exists and skips those that do not.
      _jsp_string31 = "\");\r\n\t\r\n\tvar appendValue0 = document.getElementById(\"fakeappendValue0".toCharArray();
      _jsp_string32 = "\");\r\n\tif (appendValue0 != null)\r\n\t\tappendValue0.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue1 = document.getElementById(\"fakeappendValue1".toCharArray();
      _jsp_string33 = "\");\r\n\tif (appendValue1 != null)\r\n\t\tappendValue1.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue2 = document.getElementById(\"fakeappendValue2".toCharArray();
      _jsp_string34 = "\");\r\n\tif (appendValue2 != null)\r\n\t\tappendValue2.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue3 = document.getElementById(\"fakeappendValue3".toCharArray();
      _jsp_string35 = "\");\r\n\tif (appendValue3 != null)\r\n\t\tappendValue3.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue4 = document.getElementById(\"fakeappendValue4".toCharArray();
      _jsp_string36 = "\");\r\n\tif (appendValue4 != null)\r\n\t\tappendValue4.style.display=\"none\";\r\n\t\r\n\t".toCharArray();
      _jsp_string37 = "\r\n\t\tvar operator = document.forms[0].selectedOperator".toCharArray();
      // The operator constants compared against are printed by _jspService between these runs:
      // BETWEEN, IN, IS NOT NULL and IS NULL. The script reads the operator drop-down by its form
      // name first and then shows it.
      _jsp_string38 = ".value;\r\n\t\tselectedOperator.style.display=\"\";\r\n\t\tif(operator==\"".toCharArray();
      // For BETWEEN only the between group is shown. string40 then shows only the in group when
      // the operator is IN or the literal LIKEIN written inside the run itself.
      _jsp_string39 = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
      _jsp_string40 = "\" || operator==\"LIKEIN\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
      _jsp_string41 = "\" || operator==\"".toCharArray();
      // IS NOT NULL and IS NULL hide every value group. Any operator not matched by an earlier
      // test falls into the final else and shows only the simple group.
      _jsp_string42 = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse{\r\n\t\t\tsimpleInput.style.display=\"\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t".toCharArray();
      // Written in place of string37 to string42 when the selected operand is a BooleanOperand.
      // All three value groups and the operator control are hidden, so no value input is visible
      // for such an operand.
      _jsp_string43 = "\r\n\t\tsimpleInput.style.display=\"none\";\r\n\t\tbtwnInput.style.display=\"none\";\r\n\t\tinInput.style.display=\"none\";\r\n\t\tselectedOperator.style.display=\"none\";\r\n\t".toCharArray();
      _jsp_string44 = "\r\n}\r\n\r\nfunction customUpdateOperand".toCharArray();
      // Closes the script block and opens the outer table. The title attribute and the text of the
      // title label are filled by two message helpers that _jspService calls right after this run
      // and string46.
      _jsp_string45 = "\r\n}\r\n\r\n</script>\r\n\r\n\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" class=\"wasPortlet\">\r\n  <tr>\r\n    <th class=\"wpsPortletTitle\">\r\n      <label for=\"rule.edit.link.subexpression\" title=\"".toCharArray();
      _jsp_string46 = "\">\r\n        ".toCharArray();
      _jsp_string47 = "\r\n      </label>\r\n\t</th>\r\n    <th class=\"wpsPortletTitleControls\">\r\n\t\t".toCharArray();
      // Start of the help link, written only when quickPluginId and quickHelpTopic are both
      // non-empty. The plugin id and topic are printed around the slash of string49 to form the
      // topic path.
      _jsp_string48 = "\r\n          <a href=\"/ibm/help/index.jsp?topic=/".toCharArray();
      _jsp_string49 = "/".toCharArray();
      _jsp_string50 = "\" target=\"_blank\">\r\n              <img id=\"".toCharArray();
      _jsp_string51 = "\"\r\n              \ttitle=\"".toCharArray();
      _jsp_string52 = "\"\r\n              \tsrc=\"".toCharArray();
      // The help image source is the request context path printed just before this run, followed
      // by the fixed image path it contains.
      _jsp_string53 = "/images/title_help.gif\"\r\n              \talt=\"".toCharArray();
      _jsp_string54 = "\"\r\n              \tborder=\"0\" align=\"absmiddle\" tabindex=\"1\"\r\n              \tclass=\"wpsPortletTitleIcon\"/>\r\n          </a>\r\n\t    ".toCharArray();
      _jsp_string55 = "\r\n    </th>\r\n  </tr>\r\n\r\n  <tr>\r\n    <td class=\"wpsPortletArea\" colspan=\"3\">\r\n\t\t<table class=\"framing-table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" summary=\"Properties Table\">\r\n\t\t  <tr>\r\n\t\t    <td class=\"table-text\">\r\n \t\t      ".toCharArray();
      _jsp_string56 = "\r\n\t\t      <label for=\"".toCharArray();
      _jsp_string57 = "\" title=\"".toCharArray();
      _jsp_string58 = "\">\r\n\t\t\t    ".toCharArray();
      _jsp_string59 = "<br/>\r\n\t\t        ".toCharArray();
      _jsp_string60 = "\r\n\t\t          ".toCharArray();
      // Visible text of the first fixed option of the appendWith select, written by
      // _jspx_meth_html_option_0.
      _jsp_string61 = "or".toCharArray();
      // Visible text of the second fixed option, written by _jspx_meth_html_option_1.
      _jsp_string62 = "and".toCharArray();
      _jsp_string63 = "\r\n\t\t        ".toCharArray();
      // After the appendWith label, a fieldset begins whose legend title and text come from two
      // message helpers.
      _jsp_string64 = "\r\n\t\t      </label>\r\n\t\t    </td>\r\n\t\t  </tr>\r\n\t\t  <tr>\r\n\t\t    <td class=\"table-text\">\r\n\t\t      <fieldset>\r\n\t\t        <legend title=\"".toCharArray();
      _jsp_string65 = "\">\r\n\t\t\t\t  ".toCharArray();
      _jsp_string66 = "\t\t                \t\r\n\t\t \t    </legend>\r\n\t\t\r\n\t\t\t\t<table>\r\n\t\t\t\t  <tbody>\r\n\t\t\t\t\t<tr>\r\n\t\t\t\t\t <td class=\"table-text\">\r\n\t\t\t\t\t  <label title=\"".toCharArray();
      _jsp_string67 = "\">\r\n\t\t\t\t\t\t".toCharArray();
      _jsp_string68 = "\r\n\t\t\t\t\t  </label>\r\n\t\t\t\t\t  <br />\r\n\t\t\t\t\t  ".toCharArray();
      _jsp_string69 = "\r\n\t\t\r\n\t\t              ".toCharArray();
      _jsp_string70 = "\r\n\t\t\t\t              ".toCharArray();
      _jsp_string71 = "\r\n\t\t\t\t                  ".toCharArray();
      _jsp_string72 = "\r\n\t\t\t\t            \t        ".toCharArray();
      _jsp_string73 = "\r\n\t\t\t\t\t\t\t      ".toCharArray();
      _jsp_string74 = "\r\n\t\t\t\t                  \t    ".toCharArray();
      _jsp_string75 = "\r\n\t\t\t\t\r\n\t\t              ".toCharArray();
      _jsp_string76 = "\r\n\t\t\t\t\t\t\t\r\n\t\t\t              ".toCharArray();
      _jsp_string77 = "\r\n\t\t\t                  ".toCharArray();
      _jsp_string78 = "\r\n\t\t\t            \t        ".toCharArray();
      _jsp_string79 = "\r\n\t\t\t\t\t\t      ".toCharArray();
      _jsp_string80 = "\r\n\t\t\t                  \t    ".toCharArray();
      _jsp_string81 = "\r\n\t\t\t              ".toCharArray();
      _jsp_string82 = "\r\n\t\t              ".toCharArray();
      _jsp_string83 = "\r\n\t\t\r\n\t\t\r\n\t\t             </td>\r\n\t\t\t\t\t</tr>\r\n\t\t\t      </tbody>\r\n\t\t".toCharArray();
      // Opens the tbody that holds the five append-value slots. Its id, printed next, is
      // appendableInput plus refId.
      _jsp_string84 = "\t\t\t\r\n\t\t\t\t\t<tbody id=\"".toCharArray();
      _jsp_string85 = "\">".toCharArray();
      // Start of one labeled append-value row. The label's for attribute receives appendValueN
      // plus refId; appendValue2 with refId 4 gives appendValue24.
      _jsp_string86 = "\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t  <td class=\"table-text\" scope=\"row\" valign=\"top\">\r\n\t\t\t\t                <label for=\"".toCharArray();
      _jsp_string87 = "\">\r\n\t\t\t\t\t       \t\t    ".toCharArray();
      _jsp_string88 = "\r\n\t\t\t\t\t       \t\t    ".toCharArray();
      _jsp_string89 = "\r\n\t\t\t\t\t       \t\t\t       \t".toCharArray();
      _jsp_string90 = "\r\n\t\t\t\t\t       \t\t\t       \t\t".toCharArray();
      _jsp_string91 = "\r\n\t\t\t\t\t       \t\t\t".toCharArray();
      _jsp_string92 = "\r\n\t\t\t\t\t       \t\t</label>\r\n\t\t\t\t   \t\t\t  </td>\r\n\t\t\t\t\t\t    </tr>".toCharArray();
      _jsp_string93 = "\">\r\n\t\t\t\t                \t".toCharArray();
      _jsp_string94 = "\r\n\t\t\t\t                \t<br>\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string95 = "\r\n\t\t\t\t                </label>\r\n\t\t\t\t              </td>\r\n\t\t\t\t   \t\t\t</tr> ".toCharArray();
      // A label with class hidden that points at the placeholder text field written after
      // string97. It is used for a slot the selected operand has no field for.
      _jsp_string96 = "\r\n\t\t\t\t        <label class=\"hidden\" for=\"".toCharArray();
      _jsp_string97 = "\"></label>\r\n\t\t\t\t\t\t".toCharArray();
      _jsp_string98 = "\r\n\t\t\t\t                \t<br />\r\n\t\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string99 = "\r\n\r\n\t\t\t\t\t</tbody>\r\n\t\t".toCharArray();
      _jsp_string100 = "\r\n\t\t\t\t\t<tr>\r\n\t\t".toCharArray();
      _jsp_string101 = "\r\n\t\t\t\t      <td class=\"table-text\">\r\n\t\t\t\t\t    <table>\r\n\t\t\t\t\t      <tr>\r\n\t\t\t\t\t\t    <td class=\"table-text\" valign=\"top\">\r\n\t\t\t\t\t\t  \t  ".toCharArray();
      _jsp_string102 = "\r\n\t\t\t\t\t\t  \t  \r\n\t\t\t\t\t\t  \t  ".toCharArray();
      _jsp_string103 = "\r\n\t\t\t\t\t\t\t\t  \t  <label for=\"".toCharArray();
      _jsp_string104 = "\">\r\n\t\t\t\t               \t\t    ".toCharArray();
      _jsp_string105 = "\r\n\t\t\t\t\t\t\t\t  \t    <br/>\r\n\t\t\t\t\t\t\t\t\t    ".toCharArray();
      _jsp_string106 = "\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string107 = "\r\n\t\t\t\t\t\t\t\t\t        ".toCharArray();
      _jsp_string108 = "\r\n\t\t\t\t\t\t\t\t  \t\t      ".toCharArray();
      _jsp_string109 = "\r\n\t\t\t\t\t\t\t\t        ".toCharArray();
      _jsp_string110 = "\r\n\t\t\t\t\t\t\t\t      </label>\t\t\t\r\n\t\t\t\t\t\t  \t ".toCharArray();
      _jsp_string111 = "\r\n\t\t\t\t\t\t  \t  \t\t <label for=\"".toCharArray();
      _jsp_string112 = "\r\n\t\t\t\t\t\t\t\t      </label>\t  \r\n\t\t\t\t\t\t  \t ".toCharArray();
      _jsp_string113 = "\r\n\t\t\t\t\t\t    </td>\r\n\t\t\t\t\t      </tr>\r\n\t\t\t\t   \t    </table>\r\n\t\t\t\t  \t  </td>\r\n\t\t\t\t    </tr>\r\n\t\t".toCharArray();
      // Boolean operands get this plain text input named selectedOperator instead of an operator
      // drop-down. Its size is the inputSize value, its value is empty, and its id is
      // selectedOperator plus refId.
      _jsp_string114 = "\r\n\t\t\t\t\t\t<input name=\"selectedOperator\" type=\"text\" size=\"".toCharArray();
      _jsp_string115 = "\" value=\"\" class=\"textEntry\" id=\"selectedOperator".toCharArray();
      _jsp_string116 = "\" />".toCharArray();
      _jsp_string117 = "\r\n\t\t\t\t".toCharArray();
      _jsp_string118 = "<!-- Start operand input -->".toCharArray();
      // Opens the simple-value group. Its tbody id is simpleMatchInput plus refId, the same id the
      // updateOperand script shows or hides.
      _jsp_string119 = "\r\n\t\t\t\t<tr>\t\r\n\t\t\t\t  <td class=\"table-text\">\r\n\t\t    \t\t<table>\r\n\t\t\t\t\t  <tbody id=\"".toCharArray();
      _jsp_string120 = "\">\r\n\t\t    \t\t\t<tr valign=\"top\">\r\n\t\t".toCharArray();
      _jsp_string121 = "\r\n\t\t\t\t\t       <td class=\"table-text\">        \t\t\r\n\t\t\t\t\t\t     <label for=\"".toCharArray();
      _jsp_string122 = "\">\r\n\t\t        \t\t\t   ".toCharArray();
      _jsp_string123 = "<br/>\r\n\t\t\t\t\t\t\t   ".toCharArray();
      _jsp_string124 = "\r\n\t\t                       ".toCharArray();
      _jsp_string125 = "\r\n\t\t                \t        ".toCharArray();
      _jsp_string126 = "\r\n\t\t    \t\t\t         ".toCharArray();
      _jsp_string127 = "\r\n\t\t                      \t    ".toCharArray();
      _jsp_string128 = "\r\n\t\t                         ".toCharArray();
      _jsp_string129 = "\r\n\t\t\t\t\t\t\t   ".toCharArray();
      _jsp_string130 = "\r\n\t\t\t\t\t\t\t </label>\r\n\t\t\t\t\t       </td>\t\r\n\t\t".toCharArray();
      _jsp_string131 = "    \t\t\t\r\n\t\t\t\t\t\t\t".toCharArray();
      _jsp_string132 = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string133 = "\r\n\t\t\t\t\t\t\t".toCharArray();
      // Closes the simple group and opens the between group, whose tbody id betweenMatchInput plus
      // refId is printed next.
      _jsp_string134 = "\r\n\t\t    \t\t\t</tr>\r\n\t\t\t\t\t  </tbody>\t\t\r\n\t\t    \t\t  <tbody id=\"".toCharArray();
      _jsp_string135 = "\">\r\n\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t  <td class=\"table-text\">\r\n\t\t\t\t\t\t\t<table>\r\n\t\t\t\t\t\t\t  <tr>\r\n\t\t".toCharArray();
      _jsp_string136 = "\r\n\t\t\t\t\t\t\t\t<td class=\"table-text\">\r\n\t\t  \t\t\t\t\t\t  <label for=\"".toCharArray();
      _jsp_string137 = "\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string138 = "\r\n\t\t\t\t\t            \t".toCharArray();
      _jsp_string139 = "<br/>\r\n\t\t\t\t                       ".toCharArray();
      _jsp_string140 = "\r\n\t\t\t\t                \t        ".toCharArray();
      _jsp_string141 = "\r\n\t\t\t\t    \t\t\t         ".toCharArray();
      _jsp_string142 = "\r\n\t\t\t\t                      \t    ".toCharArray();
      _jsp_string143 = "\r\n\t\t\t\t                         ".toCharArray();
      _jsp_string144 = "\r\n\t\t\t\t                       ".toCharArray();
      _jsp_string145 = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string146 = "\r\n\t\t\t\t\t\t\t\t  </label>\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t".toCharArray();
      _jsp_string147 = " \t\t\t\r\n\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string148 = "  \t\r\n\t\t\t\t\t\t\t  </tr>\r\n\t\t\t\t\t\t\t  <tr align=\"center\">\r\n\t\t\t\t\t\t\t\t<td class=\"table-text\"  scope=\"row\" valign=\"top\" align=\"center\">\r\n\t\t\t\t\t\t\t\t  <span align=\"center\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
      _jsp_string149 = "\r\n\t\t\t\t\t\t\t\t  </span>\t\t\t\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t  </tr>\r\n\t\t\t\t\t\t\t <tr>\r\n\t\t".toCharArray();
      _jsp_string150 = "\r\n\t\t\t\t\t\t\t   <td class=\"table-text\">\r\n\t\t\t\t\t\t\t\t <label for=\"".toCharArray();
      _jsp_string151 = "\">\r\n\t\t\t\t\t\t\t\t   ".toCharArray();
      _jsp_string152 = "<br/>\r\n\t\t\t\t\t\t\t\t   ".toCharArray();
      _jsp_string153 = "\r\n\t\t\t                       ".toCharArray();
      _jsp_string154 = "\r\n\t\t\t                \t        ".toCharArray();
      _jsp_string155 = "\r\n\t\t\t    \t\t\t         ".toCharArray();
      _jsp_string156 = "\r\n\t\t\t                      \t    ".toCharArray();
      _jsp_string157 = "\r\n\t\t\t                         ".toCharArray();
      _jsp_string158 = "\r\n\t\t\t\t\t\t\t\t   ".toCharArray();
      _jsp_string159 = "\r\n\t\t        \t\t\t\t</label>\r\n\t\t\t\t\t\t\t  </td>\r\n\t\t".toCharArray();
      _jsp_string160 = "   \t\t\t\t\r\n\t\t".toCharArray();
      // Closes the between group and opens the in group, whose tbody id inMatchInput plus refId
      // follows.
      _jsp_string161 = "\r\n\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t  </table>\r\n\t\t\t\t\t\t</td>    \t\t\t\r\n\t\t\t\t\t  </tr>\r\n\t\t\t\t\t</tbody>\r\n\t\t\t\t\t<tbody id=\"".toCharArray();
      _jsp_string162 = "\">\r\n\t\t    \t\t  <tr>\r\n\t\t\t\t\t    <td class=\"table-text\">\r\n\t\t\t    \t\t  ".toCharArray();
      _jsp_string163 = "\r\n\t\t\t\t\t    \t".toCharArray();
      _jsp_string164 = "\r\n\t\t    \t\t\t\t".toCharArray();
      _jsp_string165 = "\r\n\t\t    \t\t\t  ".toCharArray();
      _jsp_string166 = "\r\n\t\t\t\t\t    </td>\r\n\t\t    \t\t  </tr>\r\n\t\t\t\t\t</tbody>\r\n\t\t\t\t\t  <tr>\r\n\t\t\t\t\t    <td valign=\"top\" class=\"wizard-step-text\" colspan=\"2\">\r\n\t\t                  ".toCharArray();
      _jsp_string167 = "\r\n\t\t                  \t\t ".toCharArray();
      _jsp_string168 = "\r\n\t\t              \t    \t\t".toCharArray();
      _jsp_string169 = "\r\n\t\t \t  \t          \t\t".toCharArray();
      _jsp_string170 = "\r\n\t\t                  ".toCharArray();
      _jsp_string171 = "\r\n\t\t\r\n\t\t                  ".toCharArray();
      _jsp_string172 = "\r\n\t\t\r\n\t\t            \t\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t  </tr>\r\n\t\t\t\t\t  <tr>\r\n\t\t\t\t\t\t  ".toCharArray();
      _jsp_string173 = "\r\n\t\t\t\t\t\t    ".toCharArray();
      _jsp_string174 = "\r\n\t\t\t\t\t\t  ".toCharArray();
      _jsp_string175 = "\r\n\t\t\t\t\t  </tr>\r\n\t\t\t\t\t  <tr>\r\n\t\t\t\t\t\r\n\t\t\t\t\t  \t".toCharArray();
      _jsp_string176 = "\r\n\t\t\t\t\t\t  \t<td valign=\"top\" class=\"wizard-step-text\">\r\n\t\t\t\t\t\t\r\n\t\t\t            \t  ".toCharArray();
      _jsp_string177 = "\r\n\t\t\t              \t    ".toCharArray();
      _jsp_string178 = "\r\n\t\t\t \t  \t          ".toCharArray();
      _jsp_string179 = "\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t".toCharArray();
      _jsp_string180 = "\r\n\t\t\t\t\t\t\t<td valign=\"top\" class=\"wizard-step-text\">\r\n\t\t\t            \t  ".toCharArray();
      _jsp_string181 = "\r\n\t\t\t              \t  \t".toCharArray();
      // The show/hide link passes ruleBuilder plus refId and refId itself to the script function
      // showHideSection. _jspService prints refId four times so that the click and key-press
      // handlers receive the same two arguments.
      _jsp_string182 = "\r\n\t\t\t\t\t  \t\r\n\t\t\t\t\t  \t\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<td  class=\"table-text\" nowrap>\r\n\t\t                  [ <a href=\"#\" onclick=\"showHideSection('ruleBuilder".toCharArray();
      _jsp_string183 = "', '".toCharArray();
      _jsp_string184 = "')\" onkeypress=\"showHideSection('ruleBuilder".toCharArray();
      _jsp_string185 = "')\">\r\n\t\t\t\t\t\t\t ".toCharArray();
      // Closes every open table and fieldset, then starts a script that calls updateOperand plus
      // refId. The call runs after all the markup exists, so the groups it looks up by id are
      // present.
      _jsp_string186 = "</a> ]\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t  </tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t  </td>\r\n\t\t\t\t</tr>\r\n\t\t\t  </table>\r\n\t\t\t  </fieldset>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t</table>\r\n\t</td>\r\n  </tr>\r\n</table>\r\n\r\n\r\n<script language=\"JavaScript\">\r\n\tupdateOperand".toCharArray();
      _jsp_string187 = "();\r\n</script>".toCharArray();
  }
  static {
  /**
   * The shared object which contains all the custom action function map.
   */
    _jspx_fnmap = null;

  }

    /**
     * Each request runs in one pass: read the Tiles attributes, resolve the form and the selected
     * operand, write the script functions, then write the form controls from top to bottom. Each
     * doEndTag that returns SKIP_PAGE, and each helper that returns true, ends the method with a
     * plain return. The finally block still releases the page context and hands back the borrowed
     * tag handlers.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException,
            ServletException {
        JspFactory factory = null;
        PageContext pageContext = null;
        JspWriter pageOut = null;
        // Borrowed before the try block, so the finally block can hand the same map back on every
        // exit from the try. If this call itself throws, the method leaves before the try and
        // neither cleanup step runs.
        HashMap taglibLookup = initTaglibLookup(request);
        try {
            factory = JspFactory.getDefaultFactory();
            // Set before the page context and its writer are created, so the header is in place
            // before any output reaches the response.
            response.setContentType("text/html");
            // Per the JspFactory arguments: no error page URL, the page takes part in a session,
            // an 8192-character buffer, and auto-flush on. The buffer is what lets the catch block
            // discard partial output when nothing has been flushed yet.
            pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            // out is reassigned each time a body tag pushes or pops a BodyContent. pageOut keeps
            // the top-level writer for the catch block, which must clear the real page buffer and
            // not a nested one.
            JspWriter out = pageContext.getOut();
            pageOut = out;
            // These writes emit only line breaks and spaces before the first markup. They shape
            // the whitespace at the top of the response and nothing else.
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string3);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string1);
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
            out.write(_jsp_string1);
            out.write(_jsp_string1);
            out.write(_jsp_string2);
            // This HTML comment lands in the response just before the quick-help attribute is
            // read.
            out.write(_jsp_string4);
            out.write(_jsp_string1);

            // A doEndTag() result of SKIP_PAGE ends the page.
            UseAttributeTag helpTopicTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            helpTopicTag.setPageContext(pageContext);
            helpTopicTag.setParent(null);
            // With ignore set, a missing quickHelpTopic attribute does not fail the tag, and the
            // variable read below is then null. A null or empty topic later suppresses the whole
            // help link.
            helpTopicTag.setName("quickHelpTopic");
            helpTopicTag.setClassname("java.lang.String");
            helpTopicTag.setIgnore(true);
            helpTopicTag.doStartTag();
            if (helpTopicTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // The tag places the attribute in page scope under its name, and findAttribute reads
            // it back from there. The result is null when the Tiles attribute was absent.
            String quickHelpTopic = (String) pageContext.findAttribute("quickHelpTopic");
            out.write(_jsp_string2);
            out.write(_jsp_string5);
            out.write(_jsp_string1);

            // Same handler instance as helpTopicTag. Page context, parent, name, class name and
            // ignore flag are all set again here before doStartTag runs.
            UseAttributeTag pluginIdTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            pluginIdTag.setPageContext(pageContext);
            pluginIdTag.setParent(null);
            pluginIdTag.setName("quickPluginId");
            pluginIdTag.setClassname("java.lang.String");
            pluginIdTag.setIgnore(true);
            pluginIdTag.doStartTag();
            if (pluginIdTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String quickPluginId = (String) pageContext.findAttribute("quickPluginId");
            out.write(_jsp_string2);

            // formAction and refId, actionHandler and rule use the second useAttribute handler,
            // which this page never sets ignore on. The other five attributes go through the first
            // handler with ignore set.
            UseAttributeTag formActionTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1");
            formActionTag.setPageContext(pageContext);
            formActionTag.setParent(null);
            formActionTag.setName("formAction");
            formActionTag.setClassname("java.lang.String");
            formActionTag.doStartTag();
            if (formActionTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Names the form bean that the later define, select, text and put tags read. It is
            // replaced below when the session holds a rule form and a detailFormType is given.
            String formAction = (String) pageContext.findAttribute("formAction");
            out.write(_jsp_string1);

            UseAttributeTag detailFormTypeTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            detailFormTypeTag.setPageContext(pageContext);
            detailFormTypeTag.setParent(null);
            detailFormTypeTag.setName("detailFormType");
            detailFormTypeTag.setIgnore(true);
            detailFormTypeTag.setClassname("java.lang.String");
            detailFormTypeTag.doStartTag();
            if (detailFormTypeTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // detailFormType names the page attribute under which the session's rule form is
            // published for the rest of the page.
            String detailFormType = (String) pageContext.findAttribute("detailFormType");
            out.write(_jsp_string1);

            UseAttributeTag actionHandlerTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1");
            actionHandlerTag.setPageContext(pageContext);
            actionHandlerTag.setParent(null);
            actionHandlerTag.setName("actionHandler");
            actionHandlerTag.setClassname("java.lang.String");
            actionHandlerTag.doStartTag();
            if (actionHandlerTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String actionHandler = (String) pageContext.findAttribute("actionHandler");
            out.write(_jsp_string1);

            UseAttributeTag rowIndexTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            rowIndexTag.setPageContext(pageContext);
            rowIndexTag.setParent(null);
            // rowindex is optional. An absent or empty value is replaced by 0 further down, and
            // that case is remembered in rowIndexDefaulted.
            rowIndexTag.setName("rowindex");
            rowIndexTag.setIgnore(true);
            rowIndexTag.setClassname("java.lang.String");
            rowIndexTag.doStartTag();
            if (rowIndexTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String rowIndex = (String) pageContext.findAttribute("rowindex");
            out.write(_jsp_string1);

            UseAttributeTag refIdTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1");
            refIdTag.setPageContext(pageContext);
            refIdTag.setParent(null);
            refIdTag.setName("refId");
            refIdTag.setClassname("java.lang.String");
            refIdTag.doStartTag();
            if (refIdTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // refId is appended to nearly every element id and script function name on the page.
            // It is also part of the session key Rule_ plus refId.
            String refId = (String) pageContext.findAttribute("refId");
            out.write(_jsp_string1);
            out.write(_jsp_string6);
            out.write(_jsp_string1);

            UseAttributeTag ruleTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1");
            ruleTag.setPageContext(pageContext);
            ruleTag.setParent(null);
            ruleTag.setName("rule");
            ruleTag.setClassname("java.lang.String");
            ruleTag.doStartTag();
            if (ruleTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // rule is printed into the script as a form field name, used to read a field by that
            // name. The rule expression text itself is not printed.
            String rule = (String) pageContext.findAttribute("rule");
            out.write(_jsp_string1);

            UseAttributeTag customOperandsTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            customOperandsTag.setPageContext(pageContext);
            customOperandsTag.setParent(null);
            customOperandsTag.setName("customOperands");
            customOperandsTag.setIgnore(true);
            customOperandsTag.setClassname("java.lang.String");
            customOperandsTag.doStartTag();
            if (customOperandsTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            String customOperands = (String) pageContext.findAttribute("customOperands");
            out.write(_jsp_string1);

            UseAttributeTag inButtonTag = (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0");
            inButtonTag.setPageContext(pageContext);
            inButtonTag.setParent(null);
            inButtonTag.setName("inButtonPropertyName");
            inButtonTag.setIgnore(true);
            inButtonTag.setClassname("java.lang.String");
            inButtonTag.doStartTag();
            if (inButtonTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Defaults to installAction below when absent. It is passed on to the in-value layout
            // as a Tiles attribute.
            String inButtonPropertyName = (String) pageContext.findAttribute("inButtonPropertyName");
            out.write(_jsp_string7);
            // The application's Struts message resources, read from the servlet context under the
            // standard Struts key. They supply the title text of the append-value text fields for
            // the request locale.
            MessageResources messages = (MessageResources) pageContext.getServletContext()
                    .getAttribute("org.apache.struts.action.MESSAGE");
            out.write(_jsp_string8);
            if (inButtonPropertyName == null) {
                inButtonPropertyName = "installAction";
            }
            // Per the servlet API, setting a request attribute to null removes it, so no builder
            // attribute remains in the request while this row renders.
            request.setAttribute("builder", null);
            // The session key is Rule_ followed by refId. For refId 4 the form is looked up as
            // Rule_4, and a null refId is appended as the text null, giving Rule_null.
            RuleDetailForm ruleDetailForm = (RuleDetailForm) request.getSession()
                    .getAttribute(new StringBuffer("Rule_").append(refId).toString());
            // Set by the two searches below, or by the fallback just before the append-value
            // slots.
            Operand selectedOperand = null;
            boolean rowIndexDefaulted = false;
            // Stays true only when no entry of the first operand list matches. In that case the
            // customOperands property is searched, and the operator names later come from the
            // cluster definition language.
            boolean useAppendableOperands = true;
            // rowIndexDefaulted records that rowindex was missing or empty. The submit buttons
            // later get empty onclick scripts in that case instead of setRowIndex calls.
            if (rowIndex == null || rowIndex.equals("")) {
                rowIndex = "0";
                rowIndexDefaulted = true;
            }
            // When both exist, the session form is put in page scope under the detailFormType
            // name, and formAction is redefined to that same name. Every later tag then reads the
            // session form instead of the bean named by the formAction Tiles attribute.
            if (ruleDetailForm != null && detailFormType != null) {
                pageContext.setAttribute(detailFormType, ruleDetailForm);
                out.write(_jsp_string9);
                DefineTag formActionDefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_0");
                formActionDefineTag.setPageContext(pageContext);
                formActionDefineTag.setParent(null);
                formActionDefineTag.setId("formAction");
                // setValue makes the defined bean the detailFormType string itself, not the form
                // object. Reading it back below gives formAction the name the form was just stored
                // under.
                formActionDefineTag.setValue(detailFormType);
                formActionDefineTag.doStartTag();
                if (formActionDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                formAction = (String) pageContext.findAttribute("formAction");
                out.write(_jsp_string1);
            }
            out.write(_jsp_string10);
            // Reads the operands property of the formAction bean as an ArrayList and publishes it
            // under the id operands, which findAttribute then returns.
            DefineTag operandsDefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_1");
            operandsDefineTag.setPageContext(pageContext);
            operandsDefineTag.setParent(null);
            operandsDefineTag.setId("operands");
            operandsDefineTag.setName(formAction);
            operandsDefineTag.setProperty("operands");
            operandsDefineTag.setType("ArrayList");
            operandsDefineTag.doStartTag();
            if (operandsDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            ArrayList operandList = (ArrayList) pageContext.findAttribute("operands");
            out.write(_jsp_string11);
            // No type is set, so the selected operand name is held as a plain Object. The code
            // below compares it against operand names with equals.
            DefineTag operandDefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_2");
            operandDefineTag.setPageContext(pageContext);
            operandDefineTag.setParent(null);
            operandDefineTag.setId("operand");
            operandDefineTag.setName(formAction);
            operandDefineTag.setProperty("selectedOperand");
            operandDefineTag.doStartTag();
            if (operandDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            Object selectedOperandName = pageContext.findAttribute("operand");
            out.write(_jsp_string12);
            // With a customOperands attribute, the operand list and the selected name both come
            // from the custom properties instead, replacing the two values just read.
            if (customOperands != null) {
                out.write(_jsp_string11);
                DefineTag customOperandsDefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_1");
                customOperandsDefineTag.setPageContext(pageContext);
                customOperandsDefineTag.setParent(null);
                customOperandsDefineTag.setId("operands");
                customOperandsDefineTag.setName(formAction);
                customOperandsDefineTag.setProperty("customOperands");
                customOperandsDefineTag.setType("ArrayList");
                customOperandsDefineTag.doStartTag();
                if (customOperandsDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                operandList = (ArrayList) pageContext.findAttribute("operands");
                out.write(_jsp_string11);
                DefineTag customOperandDefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_2");
                customOperandDefineTag.setPageContext(pageContext);
                customOperandDefineTag.setParent(null);
                customOperandDefineTag.setId("operand");
                customOperandDefineTag.setName(formAction);
                customOperandDefineTag.setProperty("selectedCustomOperand");
                customOperandDefineTag.doStartTag();
                if (customOperandDefineTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                selectedOperandName = pageContext.findAttribute("operand");
                out.write(_jsp_string11);
            }
            out.write(_jsp_string8);
            // First search. An operand is chosen when its name equals the selected name, or when
            // the selected name is the empty string, in which case the first entry wins. With
            // selected name uri and list [host, uri], uri is chosen and useAppendableOperands
            // becomes false.
            for (Operand candidate : (ArrayList<Operand>) operandList) {
                if (selectedOperandName.equals(candidate.getName()) || selectedOperandName.equals("")) {
                    useAppendableOperands = false;
                    selectedOperand = candidate;
                    break;
                }
            }
            // Second search, run only when the first found nothing. It reads the customOperands
            // property, so it repeats the first list's source when customOperands was already set.
            if (useAppendableOperands) {
                out.write(_jsp_string9);
                DefineTag list2DefineTag = (DefineTag) taglibLookup.get("_jspx_th_bean_define_1");
                list2DefineTag.setPageContext(pageContext);
                list2DefineTag.setParent(null);
                list2DefineTag.setId("list2");
                list2DefineTag.setName(formAction);
                list2DefineTag.setProperty("customOperands");
                list2DefineTag.setType("ArrayList");
                list2DefineTag.doStartTag();
                if (list2DefineTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Read under the id list2, so the operands attribute defined above is left as it
                // was.
                ArrayList customOperandList = (ArrayList) pageContext.findAttribute("list2");
                out.write(_jsp_string9);
                // The same match rule as the first search. A match here leaves
                // useAppendableOperands true, which later sends the operator lookup to the cluster
                // definition language.
                for (Operand candidate : (ArrayList<Operand>) customOperandList) {
                    if (selectedOperandName.equals(candidate.getName()) || selectedOperandName.equals("")) {
                        selectedOperand = candidate;
                        break;
                    }
                }
            }
            // Ids of the four input groups and of the upper-bound select. With refId 4 they are
            // appendableInput4, simpleMatchInput4, betweenMatchInput4, inMatchInput4 and
            // betweenUpperBoundMatch4.
            String appendableInputId = new StringBuffer("appendableInput").append(refId).toString();
            String simpleMatchInputId = new StringBuffer("simpleMatchInput").append(refId).toString();
            String betweenMatchInputId = new StringBuffer("betweenMatchInput").append(refId).toString();
            String inMatchInputId = new StringBuffer("inMatchInput").append(refId).toString();
            String betweenUpperBoundMatchId = new StringBuffer("betweenUpperBoundMatch").append(refId).toString();
            // Writes operandNameChange plus refId. Each print of refId completes a function name
            // or a form field name that the preceding run started.
            out.write(_jsp_string13);
            out.print(refId);
            out.write(_jsp_string14);
            out.print(refId);
            out.write(_jsp_string15);
            out.print(refId);
            out.write(_jsp_string16);
            // For a BooleanOperand the script does not read selectedOperator, because no operator
            // drop-down exists for it. A null selectedOperand is not an instance of BooleanOperand
            // and takes the non-Boolean path.
            if (!(selectedOperand instanceof BooleanOperand)) {
                out.write(_jsp_string17);
                out.print(refId);
                out.write(_jsp_string18);
            }
            // rule is printed twice: once for the indexed field lookup and once for the
            // single-field fallback.
            out.write(_jsp_string19);
            out.print(rule);
            out.write(_jsp_string20);
            out.print(rule);
            out.write(_jsp_string21);
            // actionHandler becomes the path segment before .do in the navigation URL. refId,
            // printed after the query, closes the refId parameter and string23 ends the function.
            out.print(actionHandler);
            out.write(_jsp_string22);
            out.print(refId);
            // Second function, customOperandNameChange plus refId. It is built from the same runs
            // except string24 and string25, which add builder=builder2 to the query.
            out.write(_jsp_string23);
            out.print(refId);
            out.write(_jsp_string14);
            out.print(refId);
            out.write(_jsp_string15);
            out.print(refId);
            out.write(_jsp_string24);
            if (!(selectedOperand instanceof BooleanOperand)) {
                out.write(_jsp_string17);
                out.print(refId);
                out.write(_jsp_string18);
            }
            out.write(_jsp_string19);
            out.print(rule);
            out.write(_jsp_string20);
            out.print(rule);
            out.write(_jsp_string21);
            out.print(actionHandler);
            out.write(_jsp_string25);
            out.print(refId);
            out.write(_jsp_string26);
            // Writes updateOperand plus refId. It finds the three groups and the operator control
            // by id and hides the five placeholder fields before choosing which group to show.
            out.print(refId);
            out.write(_jsp_string27);
            out.print(simpleMatchInputId);
            out.write(_jsp_string28);
            out.print(betweenMatchInputId);
            out.write(_jsp_string29);
            out.print(inMatchInputId);
            out.write(_jsp_string30);
            out.print(refId);
            out.write(_jsp_string31);
            out.print(refId);
            out.write(_jsp_string32);
            out.print(refId);
            out.write(_jsp_string33);
            out.print(refId);
            out.write(_jsp_string34);
            out.print(refId);
            out.write(_jsp_string35);
            out.print(refId);
            out.write(_jsp_string36);
            // The operator constants are printed between runs, so the script compares the
            // drop-down value against BETWEEN, IN, IS NOT NULL and IS NULL. For a Boolean operand
            // string43 hides everything instead.
            if (!(selectedOperand instanceof BooleanOperand)) {
                out.write(_jsp_string37);
                out.print(refId);
                out.write(_jsp_string38);
                out.print("BETWEEN");
                out.write(_jsp_string39);
                out.print("IN");
                out.write(_jsp_string40);
                out.print("IS NOT NULL");
                out.write(_jsp_string41);
                out.print("IS NULL");
                out.write(_jsp_string42);
            } else {
                out.write(_jsp_string43);
            }
            // customUpdateOperand plus refId repeats updateOperand's body exactly. The custom
            // operator select calls it on change, and the plain select calls updateOperand.
            out.write(_jsp_string44);
            out.print(refId);
            out.write(_jsp_string27);
            out.print(simpleMatchInputId);
            out.write(_jsp_string28);
            out.print(betweenMatchInputId);
            out.write(_jsp_string29);
            out.print(inMatchInputId);
            out.write(_jsp_string30);
            out.print(refId);
            out.write(_jsp_string31);
            out.print(refId);
            out.write(_jsp_string32);
            out.print(refId);
            out.write(_jsp_string33);
            out.print(refId);
            out.write(_jsp_string34);
            out.print(refId);
            out.write(_jsp_string35);
            out.print(refId);
            out.write(_jsp_string36);
            if (!(selectedOperand instanceof BooleanOperand)) {
                out.write(_jsp_string37);
                out.print(refId);
                out.write(_jsp_string38);
                out.print("BETWEEN");
                out.write(_jsp_string39);
                out.print("IN");
                out.write(_jsp_string40);
                out.print("IS NOT NULL");
                out.write(_jsp_string41);
                out.print("IS NULL");
                out.write(_jsp_string42);
            } else {
                out.write(_jsp_string43);
            }
            // Closes the script and begins the visible table. The first message fills the title
            // attribute of the title label, and the second fills its text.
            out.write(_jsp_string45);
            if (_jspx_meth_bean_message_0(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string46);
            if (_jspx_meth_bean_message_1(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string47);
            // The help link needs both values non-null and non-empty. Both attributes were read
            // with ignore set, so a missing one drops the link instead of failing the page.
            if (quickHelpTopic != null && quickHelpTopic.length() > 0 && quickPluginId != null
                    && quickPluginId.length() > 0) {
                out.write(_jsp_string48);
                out.print(quickPluginId);
                out.write(_jsp_string49);
                out.print(quickHelpTopic);
                out.write(_jsp_string50);
                // The same menu help message fills the image's id, title and alt attributes,
                // through three separate helper calls.
                if (_jspx_meth_bean_message_2(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string51);
                if (_jspx_meth_bean_message_3(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string52);
                // The context path prefix makes the image path relative to the application rather
                // than the server root.
                out.print(request.getContextPath());
                out.write(_jsp_string53);
                if (_jspx_meth_bean_message_4(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string54);
            }
            out.write(_jsp_string55);
            // Id of the appendWith select, for example appendWith4. The label written next points
            // at it through its for attribute.
            String appendWithId = new StringBuffer("appendWith").append(refId).toString();
            out.write(_jsp_string56);
            out.print(appendWithId);
            out.write(_jsp_string57);
            if (_jspx_meth_bean_message_5(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string58);
            if (_jspx_meth_bean_message_6(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string59);
            // Select bound to the appendWith property of the formAction bean, showing one row. Its
            // only options are the two fixed ones written by the helpers.
            SelectTag appendWithSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
            appendWithSelectTag.setPageContext(pageContext);
            appendWithSelectTag.setParent(null);
            appendWithSelectTag.setProperty("appendWith");
            appendWithSelectTag.setName(formAction);
            appendWithSelectTag.setSize("1");
            appendWithSelectTag.setStyleId(appendWithId);
            // This tag protocol applies to every body tag on this page. doStartTag returning SKIP_BODY
            // skips the body, and EVAL_BODY_INCLUDE writes the body straight to out. Any other value (buffered)
            // pushes a BodyContent, which the tag receives before the body runs. The body repeats
            // while doAfterBody returns EVAL_BODY_AGAIN.
            int appendWithEval = appendWithSelectTag.doStartTag();
            if (appendWithEval != Tag.SKIP_BODY) {
                if (appendWithEval != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    appendWithSelectTag.setBodyContent((BodyContent) out);
                    appendWithSelectTag.doInitBody();
                }
                do {
                    out.write(_jsp_string60);
                    // The helpers write the or option first and the and option second, so or is
                    // listed first.
                    if (_jspx_meth_html_option_0(taglibLookup, appendWithSelectTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string60);
                    if (_jspx_meth_html_option_1(taglibLookup, appendWithSelectTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string63);
                } while (appendWithSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                // Popping restores the enclosing writer into out. It must pair with the push
                // above, or later output would land in the tag's BodyContent instead of the page.
                if (appendWithEval != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            // The select writes its closing markup in doEndTag, so that call has to run even when
            // doStartTag skipped the body.
            if (appendWithSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string64);
            if (_jspx_meth_bean_message_7(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string65);
            if (_jspx_meth_bean_message_8(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string66);
            if (_jspx_meth_bean_message_9(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string67);
            if (_jspx_meth_bean_message_10(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string68);
            // Scripts bound to the operand select's onchange handler. With refId 4 and rowindex 2
            // they read operandNameChange4('2') and customOperandNameChange4('2'); a defaulted
            // rowindex gives ('0').
            String selectedOperandId = new StringBuffer("selectedOperand").append(refId).toString();
            String operandChangeScript = new StringBuffer("operandNameChange").append(refId).append("('")
                    .append(rowIndex).append("')").toString();
            String customOperandChangeScript = new StringBuffer("customOperandNameChange").append(refId)
                    .append("('").append(rowIndex).append("')").toString();
            out.write(_jsp_string69);
            // Two mutually exclusive branches build the operand select. The custom branch binds
            // selectedCustomOperand and iterates customOperands; the other binds selectedOperand
            // and iterates operands.
            if (customOperands != null) {
                out.write(_jsp_string70);
                SelectTag operandSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_1");
                operandSelectTag.setPageContext(pageContext);
                operandSelectTag.setParent(null);
                operandSelectTag.setName(formAction);
                operandSelectTag.setProperty("selectedCustomOperand");
                operandSelectTag.setSize("1");
                operandSelectTag.setStyleId(selectedOperandId);
                operandSelectTag.setOnchange(customOperandChangeScript);
                int operandSelectEval = operandSelectTag.doStartTag();
                if (operandSelectEval != Tag.SKIP_BODY) {
                    if (operandSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        operandSelectTag.setBodyContent((BodyContent) out);
                        operandSelectTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string71);
                        // The iterate tag runs inside the select body and is given the select as
                        // its parent. It walks the customOperands property of the formAction bean.
                        IterateTag iterateTag = (IterateTag) taglibLookup.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(operandSelectTag);
                        iterateTag.setId("dropDownItem");
                        iterateTag.setName(formAction);
                        iterateTag.setProperty("customOperands");
                        int iterateEval = iterateTag.doStartTag();
                        if (iterateEval != Tag.SKIP_BODY) {
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent) out);
                                iterateTag.doInitBody();
                            }
                            // The first element is read only after doStartTag, because the tag
                            // puts it in page scope at that point. For an empty list doStartTag
                            // returns SKIP_BODY, this whole block is skipped, and the select is written
                            // with no options.
                            Object dropDownItem = pageContext.findAttribute("dropDownItem");
                            int iterateAfterBody;
                            do {
                                out.write(_jsp_string71);
                                // Each item is cast to Operand. Its toString result is the option
                                // value, and its display name for the request locale is the option
                                // text.
                                Operand itemOperand = (Operand) dropDownItem;
                                String itemValue = dropDownItem.toString();
                                String itemDisplayName = itemOperand.getDisplayName(request.getLocale());
                                // An empty value becomes an option labeled with the none.text
                                // message instead of a display name, so the empty choice still
                                // shows readable text.
                                if (!itemValue.equals("")) {
                                    out.write(_jsp_string72);
                                    // The option handler is reused for every item. Value and
                                    // parent are set again on each pass, because the instance
                                    // still holds the previous item's settings.
                                    OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                    optionTag.setPageContext(pageContext);
                                    optionTag.setParent(iterateTag);
                                    optionTag.setValue(itemValue);
                                    int optionEval = optionTag.doStartTag();
                                    if (optionEval != Tag.SKIP_BODY) {
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.pushBody();
                                            optionTag.setBodyContent((BodyContent) out);
                                            optionTag.doInitBody();
                                        }
                                        do {
                                            out.print(itemDisplayName);
                                        } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string73);
                                } else {
                                    out.write(_jsp_string74);
                                    OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                    optionTag.setPageContext(pageContext);
                                    optionTag.setParent(iterateTag);
                                    optionTag.setValue(itemValue);
                                    int optionEval = optionTag.doStartTag();
                                    if (optionEval != Tag.SKIP_BODY) {
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.pushBody();
                                            optionTag.setBodyContent((BodyContent) out);
                                            optionTag.doInitBody();
                                        }
                                        do {
                                            // The message helper writes none.text as the option
                                            // body. A true result means its tag asked to skip the
                                            // page, so the method returns at once.
                                            if (_jspx_meth_bean_message_11(taglibLookup, optionTag, pageContext)) {
                                                return;
                                            }
                                        } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string71);
                                }
                                out.write(_jsp_string71);
                                iterateAfterBody = iterateTag.doAfterBody();
                                // IterateTag publishes each element under the id "dropDownItem"
                                // only after doAfterBody has advanced, so the variable has to be
                                // read again here. Reading it once before the loop would print the
                                // first operand on every pass. The loop keeps going while
                                // doAfterBody returns EVAL_BODY_AGAIN.
                                dropDownItem = pageContext.findAttribute("dropDownItem");
                            } while (iterateAfterBody == IterationTag.EVAL_BODY_AGAIN);
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        // doEndTag of the iterate tag runs after its loop ends, also when
                        // doStartTag returned SKIP_BODY for an empty list.
                        if (iterateTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string70);
                    } while (operandSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (operandSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (operandSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string75);
            } else {
                out.write(_jsp_string76);
                // Same handler key as in the custom branch. Only one branch runs per request, so
                // the two uses never overlap.
                SelectTag operandSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_1");
                operandSelectTag.setPageContext(pageContext);
                operandSelectTag.setParent(null);
                operandSelectTag.setName(formAction);
                operandSelectTag.setProperty("selectedOperand");
                operandSelectTag.setSize("1");
                operandSelectTag.setStyleId(selectedOperandId);
                // Bound to the plain operandNameChange script, whose navigation URL carries no
                // builder parameter.
                operandSelectTag.setOnchange(operandChangeScript);
                int operandSelectEval = operandSelectTag.doStartTag();
                if (operandSelectEval != Tag.SKIP_BODY) {
                    if (operandSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        operandSelectTag.setBodyContent((BodyContent) out);
                        operandSelectTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string77);
                        IterateTag iterateTag = (IterateTag) taglibLookup.get("_jspx_th_logic_iterate_0");
                        iterateTag.setPageContext(pageContext);
                        iterateTag.setParent(operandSelectTag);
                        iterateTag.setId("dropDownItem");
                        iterateTag.setName(formAction);
                        iterateTag.setProperty("operands");
                        int iterateEval = iterateTag.doStartTag();
                        if (iterateEval != Tag.SKIP_BODY) {
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                iterateTag.setBodyContent((BodyContent) out);
                                iterateTag.doInitBody();
                            }
                            // Read right after doStartTag, as in the custom branch, because
                            // IterateTag publishes the first element at that point.
                            Object dropDownItem = pageContext.findAttribute("dropDownItem");
                            int iterateAfterBody;
                            do {
                                out.write(_jsp_string77);
                                Operand itemOperand = (Operand) dropDownItem;
                                String itemValue = dropDownItem.toString();
                                String itemDisplayName = itemOperand.getDisplayName(request.getLocale());
                                // Same empty-value rule as the custom branch; the none.text label
                                // comes from a separate helper with the same key.
                                if (!itemValue.equals("")) {
                                    out.write(_jsp_string78);
                                    OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                    optionTag.setPageContext(pageContext);
                                    optionTag.setParent(iterateTag);
                                    optionTag.setValue(itemValue);
                                    int optionEval = optionTag.doStartTag();
                                    if (optionEval != Tag.SKIP_BODY) {
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.pushBody();
                                            optionTag.setBodyContent((BodyContent) out);
                                            optionTag.doInitBody();
                                        }
                                        do {
                                            out.print(itemDisplayName);
                                        } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string79);
                                } else {
                                    out.write(_jsp_string80);
                                    OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                    optionTag.setPageContext(pageContext);
                                    optionTag.setParent(iterateTag);
                                    optionTag.setValue(itemValue);
                                    int optionEval = optionTag.doStartTag();
                                    if (optionEval != Tag.SKIP_BODY) {
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.pushBody();
                                            optionTag.setBodyContent((BodyContent) out);
                                            optionTag.doInitBody();
                                        }
                                        do {
                                            if (_jspx_meth_bean_message_12(taglibLookup, optionTag, pageContext)) {
                                                return;
                                            }
                                        } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                        if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                            out = pageContext.popBody();
                                        }
                                    }
                                    if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string77);
                                }
                                out.write(_jsp_string77);
                                iterateAfterBody = iterateTag.doAfterBody();
                                // Re-read after doAfterBody for the same reason as in the custom
                                // branch, since the tag has just published the next element.
                                dropDownItem = pageContext.findAttribute("dropDownItem");
                            } while (iterateAfterBody == IterationTag.EVAL_BODY_AGAIN);
                            if (iterateEval != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        if (iterateTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string81);
                    } while (operandSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (operandSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (operandSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string82);
            }
            out.write(_jsp_string83);
            // Text field width: 30 normally, 50 when the selected name is clientipv6 or
            // serveripv6. The width applies to the append-value fields, the Boolean operator input
            // and the simple and between text fields.
            String inputSize = "30";
            if (selectedOperandName.equals("clientipv6") || selectedOperandName.equals("serveripv6")) {
                inputSize = "50";
            }
            out.write(_jsp_string84);
            out.print(appendableInputId);
            out.write(_jsp_string85);
            // Final fallback when neither search matched: the first element of operandList is
            // used. operandList is the customOperands list when that attribute was given. An empty
            // list leaves selectedOperand null.
            if (selectedOperand == null) {
                Iterator iterator = operandList.iterator();
                if (iterator.hasNext()) {
                    selectedOperand = (Operand) iterator.next();
                }
            }
            // getFieldNames decides how many of the five append-value slots become real inputs. A
            // null array makes all five slots placeholders.
            FieldName[] fieldNames = selectedOperand.getFieldNames();
            // Message key shared by each append-value label and, through the message resources, by
            // the title of each append-value text field.
            String appendValueKey = "rule.builder.appendvalue.desc";

            // Slot 0 of five fixed slots, appendValue0 to appendValue4, each bound to the form
            // property of the same name.
            String appendValue0Property = "appendValue0";
            int fieldIndex0 = 0;
            // Slot present: the field offers either fixed choices as a select or free input as a
            // text field. Slot absent: a placeholder text field with id fake plus property plus
            // refId is written, for example fakeappendValue04, which updateOperand hides.
            if (fieldNames != null && fieldNames.length > fieldIndex0) {
                SelectableValue[] selectableValues = fieldNames[fieldIndex0].getSelectableValues();
                if (selectableValues != null && selectableValues.length > 0) {
                    out.write(_jsp_string86);
                    // Label target id. appendValue0 with refId 4 gives appendValue04, the same id
                    // given to the select below as its styleId.
                    out.print(new StringBuffer(String.valueOf(appendValue0Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    // Writes the append value description as the label's title attribute, between
                    // string57 and string87.
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string87);
                    // Reuses the appendWith select's handler after that tag has finished, with all
                    // its attributes set again for this slot.
                    SelectTag valueSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
                    valueSelectTag.setPageContext(pageContext);
                    valueSelectTag.setParent(null);
                    valueSelectTag.setProperty(appendValue0Property);
                    valueSelectTag.setName(formAction);
                    valueSelectTag.setSize("1");
                    valueSelectTag.setStyleId(new StringBuffer(String.valueOf(appendValue0Property)).append(refId)
                            .toString());
                    int valueSelectEval = valueSelectTag.doStartTag();
                    if (valueSelectEval != Tag.SKIP_BODY) {
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            valueSelectTag.setBodyContent((BodyContent) out);
                            valueSelectTag.doInitBody();
                        }
                        do {
                            out.write(_jsp_string88);
                            // One option per selectable value. The value's name is what the form
                            // submits, and its display name for the request locale is the visible
                            // text.
                            for (int j = 0; j < selectableValues.length; j++) {
                                out.write(_jsp_string89);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(valueSelectTag);
                                optionTag.setValue(selectableValues[j].getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string90);
                                        out.print(selectableValues[j].getDisplayName(request.getLocale()));
                                        out.write(_jsp_string89);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            }
                            out.write(_jsp_string91);
                        } while (valueSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (valueSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string92);
                } else {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue0Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string93);
                    // The label shows the field's own display name, followed by a line break and
                    // then the text input.
                    out.print(fieldNames[fieldIndex0].getDisplayName(request.getLocale()));
                    out.write(_jsp_string94);
                    TextTag valueTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_0");
                    valueTextTag.setPageContext(pageContext);
                    valueTextTag.setParent(null);
                    valueTextTag.setProperty(appendValue0Property);
                    valueTextTag.setName(formAction);
                    valueTextTag.setSize(inputSize);
                    valueTextTag.setStyleId(new StringBuffer(String.valueOf(appendValue0Property)).append(refId)
                            .toString());
                    valueTextTag.setStyleClass("textEntry");
                    // Title text is looked up in the message resources read at the start of the
                    // request, using the request locale and the shared append value key.
                    valueTextTag.setTitle(messages.getMessage(request.getLocale(), appendValueKey));
                    valueTextTag.doStartTag();
                    if (valueTextTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string95);
                }
            } else {
                // Placeholder id with a fake prefix. It matches the fakeappendValueN id that
                // updateOperand looks up and hides.
                String fakeStyleId = new StringBuffer("fake").append(appendValue0Property).append(refId).toString();
                out.write(_jsp_string96);
                out.print(fakeStyleId);
                out.write(_jsp_string97);
                // Uses the second text handler. Unlike the visible field, no title is set on it,
                // and it sits under the hidden label written just before.
                TextTag fakeTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_1");
                fakeTextTag.setPageContext(pageContext);
                fakeTextTag.setParent(null);
                fakeTextTag.setProperty(appendValue0Property);
                fakeTextTag.setName(formAction);
                fakeTextTag.setSize(inputSize);
                fakeTextTag.setStyleId(fakeStyleId);
                fakeTextTag.setStyleClass("textEntry");
                fakeTextTag.doStartTag();
                if (fakeTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
            }

            // Slot 1 repeats slot 0 with appendValue1. Its select body writes no leading string88,
            // and its text field follows string98 instead of string94.
            String appendValue1Property = "appendValue1";
            int fieldIndex1 = 1;
            // A field list of length 1 fails this test and gets a placeholder here. With refId 4
            // its id is fakeappendValue14.
            if (fieldNames != null && fieldNames.length > fieldIndex1) {
                SelectableValue[] selectableValues = fieldNames[fieldIndex1].getSelectableValues();
                if (selectableValues != null && selectableValues.length > 0) {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue1Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string87);
                    SelectTag valueSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
                    valueSelectTag.setPageContext(pageContext);
                    valueSelectTag.setParent(null);
                    valueSelectTag.setProperty(appendValue1Property);
                    valueSelectTag.setName(formAction);
                    valueSelectTag.setSize("1");
                    valueSelectTag.setStyleId(new StringBuffer(String.valueOf(appendValue1Property)).append(refId)
                            .toString());
                    int valueSelectEval = valueSelectTag.doStartTag();
                    if (valueSelectEval != Tag.SKIP_BODY) {
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            valueSelectTag.setBodyContent((BodyContent) out);
                            valueSelectTag.doInitBody();
                        }
                        do {
                            for (int j = 0; j < selectableValues.length; j++) {
                                out.write(_jsp_string89);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(valueSelectTag);
                                optionTag.setValue(selectableValues[j].getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string90);
                                        out.print(selectableValues[j].getDisplayName(request.getLocale()));
                                        out.write(_jsp_string89);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            }
                            out.write(_jsp_string91);
                        } while (valueSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (valueSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string92);
                } else {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue1Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string93);
                    out.print(fieldNames[fieldIndex1].getDisplayName(request.getLocale()));
                    out.write(_jsp_string98);
                    TextTag valueTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_0");
                    valueTextTag.setPageContext(pageContext);
                    valueTextTag.setParent(null);
                    valueTextTag.setProperty(appendValue1Property);
                    valueTextTag.setName(formAction);
                    valueTextTag.setSize(inputSize);
                    valueTextTag.setStyleId(new StringBuffer(String.valueOf(appendValue1Property)).append(refId)
                            .toString());
                    valueTextTag.setStyleClass("textEntry");
                    valueTextTag.setTitle(messages.getMessage(request.getLocale(), appendValueKey));
                    valueTextTag.doStartTag();
                    if (valueTextTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string95);
                }
            } else {
                String fakeStyleId = new StringBuffer("fake").append(appendValue1Property).append(refId).toString();
                out.write(_jsp_string96);
                out.print(fakeStyleId);
                out.write(_jsp_string97);
                TextTag fakeTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_1");
                fakeTextTag.setPageContext(pageContext);
                fakeTextTag.setParent(null);
                fakeTextTag.setProperty(appendValue1Property);
                fakeTextTag.setName(formAction);
                fakeTextTag.setSize(inputSize);
                fakeTextTag.setStyleId(fakeStyleId);
                fakeTextTag.setStyleClass("textEntry");
                fakeTextTag.doStartTag();
                if (fakeTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
            }

            // Slot 2, bound to appendValue2. A field list with fewer than three entries gets the
            // placeholder fakeappendValue2 plus refId.
            String appendValue2Property = "appendValue2";
            int fieldIndex2 = 2;
            if (fieldNames != null && fieldNames.length > fieldIndex2) {
                SelectableValue[] selectableValues = fieldNames[fieldIndex2].getSelectableValues();
                if (selectableValues != null && selectableValues.length > 0) {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue2Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string87);
                    SelectTag valueSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
                    valueSelectTag.setPageContext(pageContext);
                    valueSelectTag.setParent(null);
                    valueSelectTag.setProperty(appendValue2Property);
                    valueSelectTag.setName(formAction);
                    valueSelectTag.setSize("1");
                    valueSelectTag.setStyleId(new StringBuffer(String.valueOf(appendValue2Property)).append(refId)
                            .toString());
                    int valueSelectEval = valueSelectTag.doStartTag();
                    if (valueSelectEval != Tag.SKIP_BODY) {
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            valueSelectTag.setBodyContent((BodyContent) out);
                            valueSelectTag.doInitBody();
                        }
                        do {
                            for (int j = 0; j < selectableValues.length; j++) {
                                out.write(_jsp_string89);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(valueSelectTag);
                                optionTag.setValue(selectableValues[j].getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string90);
                                        out.print(selectableValues[j].getDisplayName(request.getLocale()));
                                        out.write(_jsp_string89);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            }
                            out.write(_jsp_string91);
                        } while (valueSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (valueSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string92);
                } else {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue2Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string93);
                    out.print(fieldNames[fieldIndex2].getDisplayName(request.getLocale()));
                    out.write(_jsp_string98);
                    TextTag valueTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_0");
                    valueTextTag.setPageContext(pageContext);
                    valueTextTag.setParent(null);
                    valueTextTag.setProperty(appendValue2Property);
                    valueTextTag.setName(formAction);
                    valueTextTag.setSize(inputSize);
                    valueTextTag.setStyleId(new StringBuffer(String.valueOf(appendValue2Property)).append(refId)
                            .toString());
                    valueTextTag.setStyleClass("textEntry");
                    valueTextTag.setTitle(messages.getMessage(request.getLocale(), appendValueKey));
                    valueTextTag.doStartTag();
                    if (valueTextTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string95);
                }
            } else {
                String fakeStyleId = new StringBuffer("fake").append(appendValue2Property).append(refId).toString();
                out.write(_jsp_string96);
                out.print(fakeStyleId);
                out.write(_jsp_string97);
                TextTag fakeTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_1");
                fakeTextTag.setPageContext(pageContext);
                fakeTextTag.setParent(null);
                fakeTextTag.setProperty(appendValue2Property);
                fakeTextTag.setName(formAction);
                fakeTextTag.setSize(inputSize);
                fakeTextTag.setStyleId(fakeStyleId);
                fakeTextTag.setStyleClass("textEntry");
                fakeTextTag.doStartTag();
                if (fakeTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
            }

            // Slot 3, bound to appendValue3, with the same select, text or placeholder choice as
            // the slots before it.
            String appendValue3Property = "appendValue3";
            int fieldIndex3 = 3;
            if (fieldNames != null && fieldNames.length > fieldIndex3) {
                SelectableValue[] selectableValues = fieldNames[fieldIndex3].getSelectableValues();
                if (selectableValues != null && selectableValues.length > 0) {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue3Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string87);
                    SelectTag valueSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
                    valueSelectTag.setPageContext(pageContext);
                    valueSelectTag.setParent(null);
                    valueSelectTag.setProperty(appendValue3Property);
                    valueSelectTag.setName(formAction);
                    valueSelectTag.setSize("1");
                    valueSelectTag.setStyleId(new StringBuffer(String.valueOf(appendValue3Property)).append(refId)
                            .toString());
                    int valueSelectEval = valueSelectTag.doStartTag();
                    if (valueSelectEval != Tag.SKIP_BODY) {
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            valueSelectTag.setBodyContent((BodyContent) out);
                            valueSelectTag.doInitBody();
                        }
                        do {
                            for (int j = 0; j < selectableValues.length; j++) {
                                out.write(_jsp_string89);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(valueSelectTag);
                                optionTag.setValue(selectableValues[j].getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string90);
                                        out.print(selectableValues[j].getDisplayName(request.getLocale()));
                                        out.write(_jsp_string89);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            }
                            out.write(_jsp_string91);
                        } while (valueSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (valueSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string92);
                } else {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue3Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string93);
                    out.print(fieldNames[fieldIndex3].getDisplayName(request.getLocale()));
                    out.write(_jsp_string98);
                    TextTag valueTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_0");
                    valueTextTag.setPageContext(pageContext);
                    valueTextTag.setParent(null);
                    valueTextTag.setProperty(appendValue3Property);
                    valueTextTag.setName(formAction);
                    valueTextTag.setSize(inputSize);
                    valueTextTag.setStyleId(new StringBuffer(String.valueOf(appendValue3Property)).append(refId)
                            .toString());
                    valueTextTag.setStyleClass("textEntry");
                    valueTextTag.setTitle(messages.getMessage(request.getLocale(), appendValueKey));
                    valueTextTag.doStartTag();
                    if (valueTextTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string95);
                }
            } else {
                String fakeStyleId = new StringBuffer("fake").append(appendValue3Property).append(refId).toString();
                out.write(_jsp_string96);
                out.print(fakeStyleId);
                out.write(_jsp_string97);
                TextTag fakeTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_1");
                fakeTextTag.setPageContext(pageContext);
                fakeTextTag.setParent(null);
                fakeTextTag.setProperty(appendValue3Property);
                fakeTextTag.setName(formAction);
                fakeTextTag.setSize(inputSize);
                fakeTextTag.setStyleId(fakeStyleId);
                fakeTextTag.setStyleClass("textEntry");
                fakeTextTag.doStartTag();
                if (fakeTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
            }

            // Slot 4 is the last slot. A field list with six or more entries leaves each entry
            // past index 4 without an input.
            String appendValue4Property = "appendValue4";
            int fieldIndex4 = 4;
            if (fieldNames != null && fieldNames.length > fieldIndex4) {
                SelectableValue[] selectableValues = fieldNames[fieldIndex4].getSelectableValues();
                if (selectableValues != null && selectableValues.length > 0) {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue4Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string87);
                    SelectTag valueSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_0");
                    valueSelectTag.setPageContext(pageContext);
                    valueSelectTag.setParent(null);
                    valueSelectTag.setProperty(appendValue4Property);
                    valueSelectTag.setName(formAction);
                    valueSelectTag.setSize("1");
                    valueSelectTag.setStyleId(new StringBuffer(String.valueOf(appendValue4Property)).append(refId)
                            .toString());
                    int valueSelectEval = valueSelectTag.doStartTag();
                    if (valueSelectEval != Tag.SKIP_BODY) {
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            valueSelectTag.setBodyContent((BodyContent) out);
                            valueSelectTag.doInitBody();
                        }
                        do {
                            for (int j = 0; j < selectableValues.length; j++) {
                                out.write(_jsp_string89);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(valueSelectTag);
                                optionTag.setValue(selectableValues[j].getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string90);
                                        out.print(selectableValues[j].getDisplayName(request.getLocale()));
                                        out.write(_jsp_string89);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                            }
                            out.write(_jsp_string91);
                        } while (valueSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (valueSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (valueSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string92);
                } else {
                    out.write(_jsp_string86);
                    out.print(new StringBuffer(String.valueOf(appendValue4Property)).append(refId).toString());
                    out.write(_jsp_string57);
                    MessageTag messageTag = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
                    messageTag.setPageContext(pageContext);
                    messageTag.setParent(null);
                    messageTag.setKey(appendValueKey);
                    messageTag.doStartTag();
                    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string93);
                    out.print(fieldNames[fieldIndex4].getDisplayName(request.getLocale()));
                    out.write(_jsp_string98);
                    TextTag valueTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_0");
                    valueTextTag.setPageContext(pageContext);
                    valueTextTag.setParent(null);
                    valueTextTag.setProperty(appendValue4Property);
                    valueTextTag.setName(formAction);
                    valueTextTag.setSize(inputSize);
                    valueTextTag.setStyleId(new StringBuffer(String.valueOf(appendValue4Property)).append(refId)
                            .toString());
                    valueTextTag.setStyleClass("textEntry");
                    valueTextTag.setTitle(messages.getMessage(request.getLocale(), appendValueKey));
                    valueTextTag.doStartTag();
                    if (valueTextTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string95);
                }
            } else {
                String fakeStyleId = new StringBuffer("fake").append(appendValue4Property).append(refId).toString();
                out.write(_jsp_string96);
                out.print(fakeStyleId);
                out.write(_jsp_string97);
                TextTag fakeTextTag = (TextTag) taglibLookup.get("_jspx_th_html_text_1");
                fakeTextTag.setPageContext(pageContext);
                fakeTextTag.setParent(null);
                fakeTextTag.setProperty(appendValue4Property);
                fakeTextTag.setName(formAction);
                fakeTextTag.setSize(inputSize);
                fakeTextTag.setStyleId(fakeStyleId);
                fakeTextTag.setStyleClass("textEntry");
                fakeTextTag.doStartTag();
                if (fakeTextTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
            }
            // Closes the append-value tbody; the operator row follows.
            out.write(_jsp_string99);
            // Non-Boolean operands get an operator drop-down. A Boolean operand gets the empty
            // selectedOperator text input in the else branch.
            if (!(selectedOperand instanceof BooleanOperand)) {
                out.write(_jsp_string100);
                Object[] operatorNames;
                // Operator names come from the protocol language of the operand's name only when
                // the operand was found in the plain operand list and no custom operands were
                // given. In every other case they come from the cluster definition language of the
                // manager that OdrManagerFactory returns.
                if (customOperands == null && !useAppendableOperands) {
                    operatorNames = Protocols.findLanguage(selectedOperand.getName())
                            .getOperatorNames(selectedOperand);
                } else {
                    operatorNames = OdrManagerFactory.getManager().getClusterDefinitionLanguage()
                            .getOperators(selectedOperand);
                }
                // Copied into a Vector, which both select branches below read by index. Each
                // element is cast to Identifier when it is written.
                Vector operators = new Vector();
                for (int j = 0; j < operatorNames.length; j++) {
                    operators.add(operatorNames[j]);
                }
                out.write(_jsp_string101);
                // With refId 4 these are selectedOperator4, updateOperand4() and
                // customUpdateOperand4().
                String selectedOperatorId = new StringBuffer("selectedOperator").append(refId).toString();
                String updateOperandScript = new StringBuffer("updateOperand").append(refId).append("()")
                        .toString();
                String customUpdateOperandScript = new StringBuffer("customUpdateOperand").append(refId)
                        .append("()").toString();
                out.write(_jsp_string102);
                // The custom branch binds selectedCustomOperator and calls customUpdateOperand on
                // change; the other binds selectedOperator and calls updateOperand. Both carry the
                // id selectedOperator plus refId, which the scripts read.
                if (customOperands != null) {
                    out.write(_jsp_string103);
                    out.print(selectedOperatorId);
                    out.write(_jsp_string57);
                    if (_jspx_meth_bean_message_13(taglibLookup, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string104);
                    if (_jspx_meth_bean_message_14(taglibLookup, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string105);
                    SelectTag operatorSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_2");
                    operatorSelectTag.setPageContext(pageContext);
                    operatorSelectTag.setParent(null);
                    operatorSelectTag.setName(formAction);
                    operatorSelectTag.setProperty("selectedCustomOperator");
                    operatorSelectTag.setStyleId(selectedOperatorId);
                    operatorSelectTag.setOnchange(customUpdateOperandScript);
                    int operatorSelectEval = operatorSelectTag.doStartTag();
                    if (operatorSelectEval != Tag.SKIP_BODY) {
                        if (operatorSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            operatorSelectTag.setBodyContent((BodyContent) out);
                            operatorSelectTag.doInitBody();
                        }
                        do {
                            out.write(_jsp_string106);
                            for (int j = 0; j < operators.size(); j++) {
                                Identifier identifier = (Identifier) operators.get(j);
                                String operatorLabel;
                                // The option label is the display name followed by the name in
                                // parentheses; display Equals and name = give Equals (=).
                                // String.valueOf turns a null display name into the text null. If
                                // getDisplayName throws, the bare name is used.
                                try {
                                    operatorLabel = new StringBuffer(String.valueOf(identifier.getDisplayName(request.getLocale())))
                                            .append(" (").append(identifier.getName()).append(")").toString();
                                    if (operatorLabel == null) {
                                        operatorLabel = identifier.getName();
                                    }
                                } catch (Exception e) {
                                    operatorLabel = identifier.getName();
                                }
                                out.write(_jsp_string107);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(operatorSelectTag);
                                // The option value is the operator's bare name, so the form
                                // receives the name and not the label.
                                optionTag.setValue(identifier.getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string108);
                                        out.print(operatorLabel);
                                        out.write(_jsp_string107);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string106);
                            }
                            out.write(_jsp_string109);
                        } while (operatorSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (operatorSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (operatorSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string110);
                } else {
                    out.write(_jsp_string111);
                    out.print(selectedOperatorId);
                    out.write(_jsp_string57);
                    if (_jspx_meth_bean_message_15(taglibLookup, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string104);
                    if (_jspx_meth_bean_message_16(taglibLookup, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string105);
                    SelectTag operatorSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_2");
                    operatorSelectTag.setPageContext(pageContext);
                    operatorSelectTag.setParent(null);
                    operatorSelectTag.setName(formAction);
                    operatorSelectTag.setProperty("selectedOperator");
                    operatorSelectTag.setStyleId(selectedOperatorId);
                    operatorSelectTag.setOnchange(updateOperandScript);
                    int operatorSelectEval = operatorSelectTag.doStartTag();
                    if (operatorSelectEval != Tag.SKIP_BODY) {
                        if (operatorSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            operatorSelectTag.setBodyContent((BodyContent) out);
                            operatorSelectTag.doInitBody();
                        }
                        do {
                            out.write(_jsp_string106);
                            for (int j = 0; j < operators.size(); j++) {
                                Identifier identifier = (Identifier) operators.get(j);
                                String operatorLabel;
                                try {
                                    // Same label rule as the custom branch: display name plus the
                                    // name in parentheses, or the bare name when getDisplayName
                                    // throws.
                                    operatorLabel = new StringBuffer(String.valueOf(identifier.getDisplayName(request.getLocale())))
                                            .append(" (").append(identifier.getName()).append(")").toString();
                                    if (operatorLabel == null) {
                                        operatorLabel = identifier.getName();
                                    }
                                } catch (Exception e) {
                                    operatorLabel = identifier.getName();
                                }
                                out.write(_jsp_string107);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(operatorSelectTag);
                                optionTag.setValue(identifier.getName());
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.write(_jsp_string108);
                                        out.print(operatorLabel);
                                        out.write(_jsp_string107);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string106);
                            }
                            out.write(_jsp_string109);
                        } while (operatorSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                        if (operatorSelectEval != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                        }
                    }
                    if (operatorSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string112);
                }
                out.write(_jsp_string113);
            } else {
                // Boolean operand: a plain text input replaces the operator select. It carries the
                // inputSize width and the id selectedOperator plus refId.
                out.write(_jsp_string114);
                out.print(inputSize);
                out.write(_jsp_string115);
                out.print(refId);
                out.write(_jsp_string116);
            }
            out.write(_jsp_string117);
            // Marks the start of the three value groups, simple, between and in, written in that
            // order.
            out.write(_jsp_string118);
            out.write(_jsp_string119);
            out.print(simpleMatchInputId);
            out.write(_jsp_string120);
            // Operands with selectable values get a select for each value input. The others get
            // the Tiles text field layout, configured through put tags.
            if (selectedOperand.getSelectableValues() != null && selectedOperand.getSelectableValues().length > 0) {
                SelectableValue[] selectableValues = selectedOperand.getSelectableValues();
                out.write(_jsp_string121);
                out.print(simpleMatchInputId);
                out.write(_jsp_string57);
                if (_jspx_meth_bean_message_17(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string122);
                if (_jspx_meth_bean_message_18(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string123);
                SelectTag matchSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_3");
                matchSelectTag.setPageContext(pageContext);
                matchSelectTag.setParent(null);
                matchSelectTag.setName(formAction);
                // Bound to the simpleMatch property of the form bean. Its id is the simple group
                // id, which the label before it also points at.
                matchSelectTag.setProperty("simpleMatch");
                matchSelectTag.setStyleId(simpleMatchInputId);
                int matchSelectEval = matchSelectTag.doStartTag();
                if (matchSelectEval != Tag.SKIP_BODY) {
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        matchSelectTag.setBodyContent((BodyContent) out);
                        matchSelectTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string124);
                        for (int j = 0; j < selectableValues.length; j++) {
                            String name = selectableValues[j].getName();
                            String displayName = selectableValues[j].getDisplayName(request.getLocale());
                            // As in the operand select, an empty name becomes an option labeled
                            // with the none.text message.
                            if (!name.equals("")) {
                                out.write(_jsp_string125);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.print(displayName);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string126);
                            } else {
                                out.write(_jsp_string127);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        if (_jspx_meth_bean_message_19(taglibLookup, optionTag, pageContext)) {
                                            return;
                                        }
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string128);
                            }
                            out.write(_jsp_string124);
                        }
                        out.write(_jsp_string129);
                    } while (matchSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (matchSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string130);
            } else {
                out.write(_jsp_string131);
                // Inserts the text field layout with flush off, so the page buffer is not flushed
                // before the include.
                InsertTag textFieldTag = (InsertTag) taglibLookup.get("_jspx_th_tiles_insert_0");
                textFieldTag.setPageContext(pageContext);
                textFieldTag.setParent(null);
                textFieldTag.setPage("/secure/layouts/textFieldLayout.jsp");
                textFieldTag.setFlush(false);
                if (textFieldTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string132);
                        // The helpers pass property simpleMatch, isReadOnly false, isRequired true
                        // and the label key. Size and bean are set inline because they vary per
                        // request. Empty units and the description key follow.
                        if (_jspx_meth_tiles_put_0(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                        if (_jspx_meth_tiles_put_1(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                        if (_jspx_meth_tiles_put_2(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                        if (_jspx_meth_tiles_put_3(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                        // Size is inputSize, so the simple field widens to 50 for the IPv6 operand
                        // names.
                        PutTag sizePutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        sizePutTag.setPageContext(pageContext);
                        sizePutTag.setParent(textFieldTag);
                        sizePutTag.setName("size");
                        sizePutTag.setValue(inputSize);
                        sizePutTag.doStartTag();
                        if (sizePutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string132);
                        PutTag beanPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        beanPutTag.setPageContext(pageContext);
                        beanPutTag.setParent(textFieldTag);
                        beanPutTag.setName("bean");
                        // bean is the formAction name, so the layout binds to the same form bean
                        // as the rest of the page.
                        beanPutTag.setValue(formAction);
                        beanPutTag.doStartTag();
                        if (beanPutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string132);
                        if (_jspx_meth_tiles_put_4(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                        if (_jspx_meth_tiles_put_5(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string133);
                    } while (textFieldTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                }
                if (textFieldTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string9);
            }
            // Closes the simple group and opens the between group with the id betweenMatchInput
            // plus refId.
            out.write(_jsp_string134);
            out.print(betweenMatchInputId);
            out.write(_jsp_string135);
            if (selectedOperand.getSelectableValues() != null && selectedOperand.getSelectableValues().length > 0) {
                SelectableValue[] selectableValues = selectedOperand.getSelectableValues();
                out.write(_jsp_string136);
                out.print(betweenMatchInputId);
                out.write(_jsp_string57);
                if (_jspx_meth_bean_message_20(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string137);
                if (_jspx_meth_bean_message_21(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string138);
                SelectTag matchSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_3");
                matchSelectTag.setPageContext(pageContext);
                matchSelectTag.setParent(null);
                matchSelectTag.setName(formAction);
                // Lower bound of the between group, bound to betweenLowerBoundMatch. The select
                // takes the between group id as its own id.
                matchSelectTag.setProperty("betweenLowerBoundMatch");
                matchSelectTag.setStyleId(betweenMatchInputId);
                int matchSelectEval = matchSelectTag.doStartTag();
                if (matchSelectEval != Tag.SKIP_BODY) {
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        matchSelectTag.setBodyContent((BodyContent) out);
                        matchSelectTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string139);
                        for (int j = 0; j < selectableValues.length; j++) {
                            String name = selectableValues[j].getName();
                            String displayName = selectableValues[j].getDisplayName(request.getLocale());
                            if (!name.equals("")) {
                                out.write(_jsp_string140);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.print(displayName);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string141);
                            } else {
                                out.write(_jsp_string142);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        if (_jspx_meth_bean_message_22(taglibLookup, optionTag, pageContext)) {
                                            return;
                                        }
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string143);
                            }
                            out.write(_jsp_string144);
                        }
                        out.write(_jsp_string145);
                    } while (matchSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (matchSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string146);
            } else {
                out.write(_jsp_string147);
                InsertTag textFieldTag = (InsertTag) taglibLookup.get("_jspx_th_tiles_insert_0");
                textFieldTag.setPageContext(pageContext);
                textFieldTag.setParent(null);
                textFieldTag.setPage("/secure/layouts/textFieldLayout.jsp");
                textFieldTag.setFlush(false);
                if (textFieldTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string145);
                        // The helpers configure the lower-bound field: property
                        // betweenLowerBoundMatch, read-write, required, with the lower bound label
                        // and description keys.
                        if (_jspx_meth_tiles_put_6(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_7(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_8(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_9(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        PutTag sizePutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        sizePutTag.setPageContext(pageContext);
                        sizePutTag.setParent(textFieldTag);
                        sizePutTag.setName("size");
                        sizePutTag.setValue(inputSize);
                        sizePutTag.doStartTag();
                        if (sizePutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string145);
                        PutTag beanPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        beanPutTag.setPageContext(pageContext);
                        beanPutTag.setParent(textFieldTag);
                        beanPutTag.setName("bean");
                        beanPutTag.setValue(formAction);
                        beanPutTag.doStartTag();
                        if (beanPutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_10(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_11(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                    } while (textFieldTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                }
                if (textFieldTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string9);
            }
            // The between-and message sits centered in its own row between the two bounds.
            out.write(_jsp_string148);
            if (_jspx_meth_bean_message_23(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string149);
            // Upper bound of the between group, bound to betweenUpperBoundMatch, with id
            // betweenUpperBoundMatch plus refId.
            if (selectedOperand.getSelectableValues() != null && selectedOperand.getSelectableValues().length > 0) {
                SelectableValue[] selectableValues = selectedOperand.getSelectableValues();
                out.write(_jsp_string150);
                out.print(betweenUpperBoundMatchId);
                out.write(_jsp_string57);
                if (_jspx_meth_bean_message_24(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string151);
                if (_jspx_meth_bean_message_25(taglibLookup, pageContext)) {
                    return;
                }
                out.write(_jsp_string152);
                SelectTag matchSelectTag = (SelectTag) taglibLookup.get("_jspx_th_html_select_3");
                matchSelectTag.setPageContext(pageContext);
                matchSelectTag.setParent(null);
                matchSelectTag.setName(formAction);
                matchSelectTag.setProperty("betweenUpperBoundMatch");
                matchSelectTag.setStyleId(betweenUpperBoundMatchId);
                int matchSelectEval = matchSelectTag.doStartTag();
                if (matchSelectEval != Tag.SKIP_BODY) {
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        matchSelectTag.setBodyContent((BodyContent) out);
                        matchSelectTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string153);
                        for (int j = 0; j < selectableValues.length; j++) {
                            String name = selectableValues[j].getName();
                            String displayName = selectableValues[j].getDisplayName(request.getLocale());
                            if (!name.equals("")) {
                                out.write(_jsp_string154);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        out.print(displayName);
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string155);
                            } else {
                                out.write(_jsp_string156);
                                OptionTag optionTag = (OptionTag) taglibLookup.get("_jspx_th_html_option_0");
                                optionTag.setPageContext(pageContext);
                                optionTag.setParent(matchSelectTag);
                                optionTag.setValue(name);
                                int optionEval = optionTag.doStartTag();
                                if (optionEval != Tag.SKIP_BODY) {
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        optionTag.setBodyContent((BodyContent) out);
                                        optionTag.doInitBody();
                                    }
                                    do {
                                        if (_jspx_meth_bean_message_26(taglibLookup, optionTag, pageContext)) {
                                            return;
                                        }
                                    } while (optionTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                                    if (optionEval != Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                if (optionTag.doEndTag() == Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(_jsp_string157);
                            }
                            out.write(_jsp_string153);
                        }
                        out.write(_jsp_string158);
                    } while (matchSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (matchSelectEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (matchSelectTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string159);
            } else {
                out.write(_jsp_string132);
                InsertTag textFieldTag = (InsertTag) taglibLookup.get("_jspx_th_tiles_insert_0");
                textFieldTag.setPageContext(pageContext);
                textFieldTag.setParent(null);
                textFieldTag.setPage("/secure/layouts/textFieldLayout.jsp");
                textFieldTag.setFlush(false);
                if (textFieldTag.doStartTag() != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string145);
                        // The helpers configure the upper-bound field: property
                        // betweenUpperBoundMatch, read-write, required, with the upper bound label
                        // and description keys.
                        if (_jspx_meth_tiles_put_12(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_13(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_14(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_15(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        PutTag sizePutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        sizePutTag.setPageContext(pageContext);
                        sizePutTag.setParent(textFieldTag);
                        sizePutTag.setName("size");
                        sizePutTag.setValue(inputSize);
                        sizePutTag.doStartTag();
                        if (sizePutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string145);
                        PutTag beanPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                        beanPutTag.setPageContext(pageContext);
                        beanPutTag.setParent(textFieldTag);
                        beanPutTag.setName("bean");
                        beanPutTag.setValue(formAction);
                        beanPutTag.doStartTag();
                        if (beanPutTag.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_16(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string145);
                        if (_jspx_meth_tiles_put_17(taglibLookup, textFieldTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string132);
                    } while (textFieldTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                }
                if (textFieldTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string160);
            }
            // Closes the between group and opens the in group, whose id is inMatchInput plus
            // refId.
            out.write(_jsp_string161);
            out.print(inMatchInputId);
            out.write(_jsp_string162);
            // The in group is inserted for every operand kind. It hands four values to the
            // in-value layout: formName, the selected Operand object, rowindex and the in-button
            // property name.
            InsertTag inInputTag = (InsertTag) taglibLookup.get("_jspx_th_tiles_insert_0");
            inInputTag.setPageContext(pageContext);
            inInputTag.setParent(null);
            inInputTag.setPage("/com.ibm.ws.console.xdcore/inInputLayout.jsp");
            inInputTag.setFlush(false);
            if (inInputTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(_jsp_string163);
                    PutTag formNamePutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                    formNamePutTag.setPageContext(pageContext);
                    formNamePutTag.setParent(inInputTag);
                    formNamePutTag.setName("formName");
                    formNamePutTag.setValue(formAction);
                    formNamePutTag.doStartTag();
                    if (formNamePutTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string164);
                    PutTag operandPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                    operandPutTag.setPageContext(pageContext);
                    operandPutTag.setParent(inInputTag);
                    operandPutTag.setName("operand");
                    // This put passes the Operand object itself, not a string, so the layout
                    // receives the resolved operand.
                    operandPutTag.setValue(selectedOperand);
                    operandPutTag.doStartTag();
                    if (operandPutTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string164);
                    PutTag rowIndexPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                    rowIndexPutTag.setPageContext(pageContext);
                    rowIndexPutTag.setParent(inInputTag);
                    rowIndexPutTag.setName("rowindex");
                    // Passes the possibly defaulted rowindex; an empty or missing one arrives as
                    // 0.
                    rowIndexPutTag.setValue(rowIndex);
                    rowIndexPutTag.doStartTag();
                    if (rowIndexPutTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string164);
                    PutTag inButtonPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                    inButtonPutTag.setPageContext(pageContext);
                    inButtonPutTag.setParent(inInputTag);
                    inButtonPutTag.setName("inButtonPropertyName");
                    inButtonPutTag.setValue(inButtonPropertyName);
                    inButtonPutTag.doStartTag();
                    if (inButtonPutTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string165);
                } while (inInputTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (inInputTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string166);
            // Onclick scripts for the submit buttons. rowindex 2 gives setRowIndex('2') and
            // setCustomRowIndex('2'), while a defaulted rowindex leaves both as empty strings, so
            // the buttons get no onclick code.
            String rowIndexScript = "";
            String customRowIndexScript = "";
            if (!rowIndexDefaulted) {
                rowIndexScript = new StringBuffer("setRowIndex('").append(rowIndex).append("')").toString();
            }
            if (!rowIndexDefaulted) {
                customRowIndexScript = new StringBuffer("setCustomRowIndex('").append(rowIndex).append("')")
                        .toString();
            }
            // Generate button: property installAction3 with the custom script when customOperands
            // is set, otherwise installAction with the plain script. Both show the generate
            // message and use the id other.
            if (customOperands != null) {
                out.write(_jsp_string167);
                SubmitTag submitTag = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
                submitTag.setPageContext(pageContext);
                submitTag.setParent(null);
                submitTag.setProperty("installAction3");
                submitTag.setStyleId("other");
                submitTag.setStyleClass("buttons");
                submitTag.setOnclick(customRowIndexScript);
                int submitEval = submitTag.doStartTag();
                if (submitEval != Tag.SKIP_BODY) {
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        submitTag.setBodyContent((BodyContent) out);
                        submitTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string168);
                        if (_jspx_meth_bean_message_27(taglibLookup, submitTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string169);
                    } while (submitTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (submitTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string170);
            } else {
                out.write(_jsp_string167);
                SubmitTag submitTag = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
                submitTag.setPageContext(pageContext);
                submitTag.setParent(null);
                submitTag.setProperty("installAction");
                submitTag.setStyleId("other");
                submitTag.setStyleClass("buttons");
                submitTag.setOnclick(rowIndexScript);
                int submitEval = submitTag.doStartTag();
                if (submitEval != Tag.SKIP_BODY) {
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        submitTag.setBodyContent((BodyContent) out);
                        submitTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string168);
                        if (_jspx_meth_bean_message_28(taglibLookup, submitTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string169);
                    } while (submitTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (submitTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string171);
            }
            out.write(_jsp_string172);
            // Subexpression text field through the text field layout: property subexpression,
            // isReadOnly and isRequired both no, a fixed size of 50, empty units, and the
            // formAction bean.
            InsertTag appendTextFieldTag = (InsertTag) taglibLookup.get("_jspx_th_tiles_insert_0");
            appendTextFieldTag.setPageContext(pageContext);
            appendTextFieldTag.setParent(null);
            appendTextFieldTag.setPage("/secure/layouts/textFieldLayout.jsp");
            appendTextFieldTag.setFlush(false);
            if (appendTextFieldTag.doStartTag() != Tag.SKIP_BODY) {
                do {
                    out.write(_jsp_string133);
                    if (_jspx_meth_tiles_put_18(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string173);
                    if (_jspx_meth_tiles_put_19(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string173);
                    if (_jspx_meth_tiles_put_20(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string173);
                    if (_jspx_meth_tiles_put_21(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string173);
                    if (_jspx_meth_tiles_put_22(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string133);
                    if (_jspx_meth_tiles_put_23(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string133);
                    if (_jspx_meth_tiles_put_24(taglibLookup, appendTextFieldTag, pageContext)) {
                        return;
                    }
                    out.write(_jsp_string173);
                    PutTag beanPutTag = (PutTag) taglibLookup.get("_jspx_th_tiles_put_0");
                    beanPutTag.setPageContext(pageContext);
                    beanPutTag.setParent(appendTextFieldTag);
                    beanPutTag.setName("bean");
                    beanPutTag.setValue(formAction);
                    beanPutTag.doStartTag();
                    if (beanPutTag.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string174);
                } while (appendTextFieldTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
            }
            if (appendTextFieldTag.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string175);
            // Append button: installAction2 with the custom script when customOperands is set, or
            // installAction with the plain script. On the plain path it has the same property as
            // the generate button.
            if (customOperands != null) {
                out.write(_jsp_string176);
                SubmitTag submitTag = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
                submitTag.setPageContext(pageContext);
                submitTag.setParent(null);
                submitTag.setProperty("installAction2");
                submitTag.setStyleId("other");
                submitTag.setStyleClass("buttons");
                submitTag.setOnclick(customRowIndexScript);
                int submitEval = submitTag.doStartTag();
                if (submitEval != Tag.SKIP_BODY) {
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        submitTag.setBodyContent((BodyContent) out);
                        submitTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string177);
                        if (_jspx_meth_bean_message_29(taglibLookup, submitTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string178);
                    } while (submitTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (submitTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string179);
            } else {
                out.write(_jsp_string180);
                SubmitTag submitTag = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
                submitTag.setPageContext(pageContext);
                submitTag.setParent(null);
                submitTag.setProperty("installAction");
                submitTag.setStyleId("other");
                submitTag.setStyleClass("buttons");
                submitTag.setOnclick(rowIndexScript);
                int submitEval = submitTag.doStartTag();
                if (submitEval != Tag.SKIP_BODY) {
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        submitTag.setBodyContent((BodyContent) out);
                        submitTag.doInitBody();
                    }
                    do {
                        out.write(_jsp_string181);
                        if (_jspx_meth_bean_message_30(taglibLookup, submitTag, pageContext)) {
                            return;
                        }
                        out.write(_jsp_string178);
                    } while (submitTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
                    if (submitEval != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (submitTag.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string179);
            }
            // Writes the show/hide link. refId is printed four times to fill both arguments of the
            // click and key-press handlers.
            out.write(_jsp_string182);
            out.print(refId);
            out.write(_jsp_string183);
            out.print(refId);
            out.write(_jsp_string184);
            out.print(refId);
            out.write(_jsp_string183);
            out.print(refId);
            out.write(_jsp_string185);
            if (_jspx_meth_bean_message_31(taglibLookup, pageContext)) {
                return;
            }
            out.write(_jsp_string186);
            // The closing script calls updateOperand plus refId, which sets the starting
            // visibility of the groups once the markup is in place.
            out.print(refId);
            out.write(_jsp_string187);
        } catch (Throwable e) {
            // SkipPageException is a normal stop and is not reported. Any other throwable clears
            // the buffered output, when the writer buffers, and goes to handlePageException, which
            // forwards to an error page or rethrows.
            if (!(e instanceof SkipPageException)) {
                if (pageOut != null && pageOut.getBufferSize() != 0) {
                    pageOut.clearBuffer();
                }
                if (pageContext != null) {
                    pageContext.handlePageException(e);
                }
                return;
            }
            // Reached only for a SkipPageException. The WsSkipPageException kind prints its stack
            // trace when tracing is enabled.
            if (e instanceof WsSkipPageException) {
                ((WsSkipPageException) e).printStackTraceIfTraceEnabled();
            }
        } finally {
            // The page context is released only when the factory was obtained. The handlers are
            // handed back on every path out of the try, including the early returns.
            if (factory != null) {
                factory.releasePageContext(pageContext);
            }
            cleanupTaglibLookup(request, taglibLookup);
        }
    }

  /**
   * Borrows one handler per key for this request through getTagHandler and stores it under the
   * name the page code uses. Every tag that shares a key uses the same instance, one after
   * another, so each use sets its attributes again.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap tlmap = new HashMap();
    tlmap.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tlmap.put("_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tlmap.put("_jspx_th_bean_define_0", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452", "org.apache.struts.taglib.bean.DefineTag"));
    tlmap.put("_jspx_th_bean_define_1", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    tlmap.put("_jspx_th_bean_define_2", (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    tlmap.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    tlmap.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-456854830", "org.apache.struts.taglib.html.SelectTag"));
    tlmap.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    tlmap.put("_jspx_th_html_select_1", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-36365474", "org.apache.struts.taglib.html.SelectTag"));
    tlmap.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    tlmap.put("_jspx_th_html_text_0", (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_540997881", "org.apache.struts.taglib.html.TextTag"));
    tlmap.put("_jspx_th_html_text_1", (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_299215776", "org.apache.struts.taglib.html.TextTag"));
    tlmap.put("_jspx_th_html_select_2", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-62296870", "org.apache.struts.taglib.html.SelectTag"));
    tlmap.put("_jspx_th_html_select_3", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-2096775962", "org.apache.struts.taglib.html.SelectTag"));
    tlmap.put("_jspx_th_tiles_insert_0", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    tlmap.put("_jspx_th_tiles_put_0", (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    tlmap.put("_jspx_th_html_submit_0", (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770", "org.apache.struts.taglib.html.SubmitTag"));
    return tlmap;
  }

  /**
   * Hands each handler back with putTagHandler under the key it was borrowed with. These keys must
   * match those in initTaglibLookup entry for entry, so each instance returns under the key it
   * came from.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tlmap) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) tlmap.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) tlmap.get("_jspx_th_tiles_useAttribute_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452", (DefineTag) tlmap.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag) tlmap.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag) tlmap.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) tlmap.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-456854830", (SelectTag) tlmap.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) tlmap.get("_jspx_th_html_option_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-36365474", (SelectTag) tlmap.get("_jspx_th_html_select_1"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag) tlmap.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_540997881", (TextTag) tlmap.get("_jspx_th_html_text_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_299215776", (TextTag) tlmap.get("_jspx_th_html_text_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-62296870", (SelectTag) tlmap.get("_jspx_th_html_select_2"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-2096775962", (SelectTag) tlmap.get("_jspx_th_html_select_3"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag) tlmap.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag) tlmap.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770", (SubmitTag) tlmap.get("_jspx_th_html_submit_0"));
  }

  /**
   * Writes the rule.edit.link.subexpression message as the title label's title attribute. Like
   * every helper here, it returns true only when doEndTag asks to skip the page, and the caller
   * must then return.
   */
  private boolean _jspx_meth_bean_message_0(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("rule.edit.link.subexpression");
    // The doStartTag result is stored but not tested, because a message tag has no body to
    // evaluate.
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Same key as helper 0. This call supplies the visible text of the title label.
   */
  private boolean _jspx_meth_bean_message_1(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_1 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("rule.edit.link.subexpression");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The menu help text becomes the id attribute of the help image. Helpers 3 and 4 write the same
   * key into its title and alt attributes.
   */
  private boolean _jspx_meth_bean_message_2(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_2 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("menu.help");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes menu help into the help image's title attribute.
   */
  private boolean _jspx_meth_bean_message_3(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_3 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("menu.help");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes menu help into the help image's alt attribute.
   */
  private boolean _jspx_meth_bean_message_4(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_4 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("menu.help");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The append-with description fills the title attribute of the appendWith label.
   */
  private boolean _jspx_meth_bean_message_5(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_5 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_5.setPageContext(pageContext);
    _jspx_th_bean_message_5.setParent(null);
    _jspx_th_bean_message_5.setKey("rule.builder.appendwith.desc");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The append-with text is the visible label shown above the appendWith select.
   */
  private boolean _jspx_meth_bean_message_6(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_6 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_6.setPageContext(pageContext);
    _jspx_th_bean_message_6.setParent(null);
    _jspx_th_bean_message_6.setKey("rule.builder.appendwith");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes the fixed or option inside the appendWith select. The body loop follows the same
   * protocol as in _jspService, written as an endless loop with a break: it repeats while
   * doAfterBody returns EVAL_BODY_AGAIN.
   */
  private boolean _jspx_meth_html_option_0(HashMap tlmap, JspTag _jspx_th_html_select_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    OptionTag _jspx_th_html_option_0 = (OptionTag) tlmap.get("_jspx_th_html_option_0");
    _jspx_th_html_option_0.setPageContext(pageContext);
    // The parent is the appendWith select passed in by the caller.
    _jspx_th_html_option_0.setParent((Tag) _jspx_th_html_select_0);
    _jspx_th_html_option_0.setValue("or");
    int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
    if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_option_0.setBodyContent((BodyContent) out);
        _jspx_th_html_option_0.doInitBody();
      }
      do {
        // Writes or as the visible text; the submitted value was set to or before doStartTag.
        out.write(_jsp_string61);
        int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The and option, built like the or option with the same handler key and the value and.
   */
  private boolean _jspx_meth_html_option_1(HashMap tlmap, JspTag _jspx_th_html_select_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    OptionTag _jspx_th_html_option_0 = (OptionTag) tlmap.get("_jspx_th_html_option_0");
    _jspx_th_html_option_0.setPageContext(pageContext);
    _jspx_th_html_option_0.setParent((Tag) _jspx_th_html_select_0);
    _jspx_th_html_option_0.setValue("and");
    int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
    if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_option_0.setBodyContent((BodyContent) out);
        _jspx_th_html_option_0.doInitBody();
      }
      do {
        // Writes and as the visible text, matching the option value.
        out.write(_jsp_string62);
        int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
        if (evalDoAfterBody != IterationTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Fills the legend's title attribute with the subexpression message.
   */
  private boolean _jspx_meth_bean_message_7(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_7 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_7.setPageContext(pageContext);
    _jspx_th_bean_message_7.setParent(null);
    _jspx_th_bean_message_7.setKey("rule.edit.link.subexpression");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Supplies the legend's visible text, using the same key as helper 7.
   */
  private boolean _jspx_meth_bean_message_8(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_8 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_8.setPageContext(pageContext);
    _jspx_th_bean_message_8.setParent(null);
    _jspx_th_bean_message_8.setKey("rule.edit.link.subexpression");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Title attribute of the operand label above the operand select.
   */
  private boolean _jspx_meth_bean_message_9(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_9 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_9.setPageContext(pageContext);
    _jspx_th_bean_message_9.setParent(null);
    _jspx_th_bean_message_9.setKey("rule.builder.operand.label.desc");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible text of the operand label.
   */
  private boolean _jspx_meth_bean_message_10(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_10 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_10.setPageContext(pageContext);
    _jspx_th_bean_message_10.setParent(null);
    _jspx_th_bean_message_10.setKey("rule.builder.operand.label");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Writes none.text as the body of an empty-value option in the custom operand select. At its
   * only call site the parent passed in is the enclosing option tag, whatever the parameter name
   * says.
   */
  private boolean _jspx_meth_bean_message_11(HashMap tlmap, JspTag _jspx_th_html_select_1, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_11 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_11.setPageContext(pageContext);
    _jspx_th_bean_message_11.setParent((Tag) _jspx_th_html_select_1);
    _jspx_th_bean_message_11.setKey("none.text");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Same none.text body for the plain operand select. The caller passes the enclosing option tag
   * as parent.
   */
  private boolean _jspx_meth_bean_message_12(HashMap tlmap, JspTag _jspx_th_html_select_0, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_12 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_12.setPageContext(pageContext);
    _jspx_th_bean_message_12.setParent((Tag) _jspx_th_html_select_0);
    _jspx_th_bean_message_12.setKey("none.text");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Title attribute of the operator label in the custom operator branch.
   */
  private boolean _jspx_meth_bean_message_13(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_13 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_13.setPageContext(pageContext);
    _jspx_th_bean_message_13.setParent(null);
    _jspx_th_bean_message_13.setKey("rule.builder.operator.desc");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible operator label in the custom operator branch.
   */
  private boolean _jspx_meth_bean_message_14(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_14 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_14.setPageContext(pageContext);
    _jspx_th_bean_message_14.setParent(null);
    _jspx_th_bean_message_14.setKey("rule.builder.operator");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Title attribute of the operator label in the plain operator branch.
   */
  private boolean _jspx_meth_bean_message_15(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_15 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_15.setPageContext(pageContext);
    _jspx_th_bean_message_15.setParent(null);
    _jspx_th_bean_message_15.setKey("rule.builder.operator.desc");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible operator label in the plain operator branch.
   */
  private boolean _jspx_meth_bean_message_16(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_16 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_16.setPageContext(pageContext);
    _jspx_th_bean_message_16.setParent(null);
    _jspx_th_bean_message_16.setKey("rule.builder.operator");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Title attribute of the simple value label, used when the operand has selectable values.
   */
  private boolean _jspx_meth_bean_message_17(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_17 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_17.setPageContext(pageContext);
    _jspx_th_bean_message_17.setParent(null);
    _jspx_th_bean_message_17.setKey("rule.builder.value.desc");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Visible text of the simple value label.
   */
  private boolean _jspx_meth_bean_message_18(HashMap tlmap, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_18 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_18.setPageContext(pageContext);
    _jspx_th_bean_message_18.setParent(null);
    _jspx_th_bean_message_18.setKey("rule.builder.value");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * none.text body for an empty-name option of the simple value select. The parent is the
   * enclosing option tag passed by the caller.
   */
  private boolean _jspx_meth_bean_message_19(HashMap tlmap, JspTag _jspx_th_html_select_3, PageContext pageContext) throws Throwable {
    JspWriter out = pageContext.getOut();
    MessageTag _jspx_th_bean_message_19 = (MessageTag) tlmap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_19.setPageContext(pageContext);
    _jspx_th_bean_message_19.setParent((Tag) _jspx_th_html_select_3);
    _jspx_th_bean_message_19.setKey("none.text");
    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * First put of the simple text field layout. It names simpleMatch as the form property the
   * layout binds to.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("simpleMatch");
    _jspx_th_tiles_put_0.doStartTag();
    // Tag.SKIP_PAGE means the tag asked that the rest of the page not be written. True
    // tells the caller to stop, and any other result, EVAL_PAGE included, gives false.
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes isReadOnly as the string false.
   */
  private boolean _jspx_meth_tiles_put_1(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_1 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_1.setPageContext(pageContext);
    _jspx_th_tiles_put_1.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_1.setName("isReadOnly");
    _jspx_th_tiles_put_1.setValue("false");
    _jspx_th_tiles_put_1.doStartTag();
    if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes isRequired as the string true.
   */
  private boolean _jspx_meth_tiles_put_2(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_2 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_2.setPageContext(pageContext);
    _jspx_th_tiles_put_2.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_2.setName("isRequired");
    _jspx_th_tiles_put_2.setValue("true");
    _jspx_th_tiles_put_2.doStartTag();
    if (_jspx_th_tiles_put_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes the value message key as the label attribute, as a key string rather than resolved
   * text.
   */
  private boolean _jspx_meth_tiles_put_3(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_3 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_3.setPageContext(pageContext);
    _jspx_th_tiles_put_3.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_3.setName("label");
    _jspx_th_tiles_put_3.setValue("rule.builder.value");
    _jspx_th_tiles_put_3.doStartTag();
    if (_jspx_th_tiles_put_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes an empty units string.
   */
  private boolean _jspx_meth_tiles_put_4(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_4 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_4.setPageContext(pageContext);
    _jspx_th_tiles_put_4.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_4.setName("units");
    _jspx_th_tiles_put_4.setValue("");
    _jspx_th_tiles_put_4.doStartTag();
    if (_jspx_th_tiles_put_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes the value description key as desc.
   */
  private boolean _jspx_meth_tiles_put_5(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_5 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_5.setPageContext(pageContext);
    _jspx_th_tiles_put_5.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_5.setName("desc");
    _jspx_th_tiles_put_5.setValue("rule.builder.value.desc");
    _jspx_th_tiles_put_5.doStartTag();
    if (_jspx_th_tiles_put_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Title attribute of the lower-bound label in the select form of the between group.
   */
  private boolean _jspx_meth_bean_message_20(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_20 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_20.setPageContext(pageContext);
    _jspx_th_bean_message_20.setParent(null);
    _jspx_th_bean_message_20.setKey("rule.builder.lowerbound.desc");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Visible text of the lower-bound label.
   */
  private boolean _jspx_meth_bean_message_21(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_21 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_21.setPageContext(pageContext);
    _jspx_th_bean_message_21.setParent(null);
    _jspx_th_bean_message_21.setKey("rule.builder.lowerbound");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * none.text body for an empty-name lower-bound option. The caller passes the enclosing option
   * tag, not an insert tag, as the parent.
   */
  private boolean _jspx_meth_bean_message_22(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_22 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_22.setPageContext(pageContext);
    _jspx_th_bean_message_22.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_22.setKey("none.text");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Names betweenLowerBoundMatch as the property the lower-bound text field binds to.
   */
  private boolean _jspx_meth_tiles_put_6(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_6 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_6.setPageContext(pageContext);
    _jspx_th_tiles_put_6.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_6.setName("property");
    _jspx_th_tiles_put_6.setValue("betweenLowerBoundMatch");
    _jspx_th_tiles_put_6.doStartTag();
    if (_jspx_th_tiles_put_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Lower-bound field: isReadOnly false.
   */
  private boolean _jspx_meth_tiles_put_7(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_7 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_7.setPageContext(pageContext);
    _jspx_th_tiles_put_7.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_7.setName("isReadOnly");
    _jspx_th_tiles_put_7.setValue("false");
    _jspx_th_tiles_put_7.doStartTag();
    if (_jspx_th_tiles_put_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Lower-bound field: isRequired true.
   */
  private boolean _jspx_meth_tiles_put_8(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_8 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_8.setPageContext(pageContext);
    _jspx_th_tiles_put_8.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_8.setName("isRequired");
    _jspx_th_tiles_put_8.setValue("true");
    _jspx_th_tiles_put_8.doStartTag();
    if (_jspx_th_tiles_put_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Lower-bound field: label key for the lower bound.
   */
  private boolean _jspx_meth_tiles_put_9(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_9 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_9.setPageContext(pageContext);
    _jspx_th_tiles_put_9.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_9.setName("label");
    _jspx_th_tiles_put_9.setValue("rule.builder.lowerbound");
    _jspx_th_tiles_put_9.doStartTag();
    if (_jspx_th_tiles_put_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Lower-bound field: empty units.
   */
  private boolean _jspx_meth_tiles_put_10(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_10 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_10.setPageContext(pageContext);
    _jspx_th_tiles_put_10.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_10.setName("units");
    _jspx_th_tiles_put_10.setValue("");
    _jspx_th_tiles_put_10.doStartTag();
    if (_jspx_th_tiles_put_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Lower-bound field: description key for the lower bound.
   */
  private boolean _jspx_meth_tiles_put_11(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_11 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_11.setPageContext(pageContext);
    _jspx_th_tiles_put_11.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_11.setName("desc");
    _jspx_th_tiles_put_11.setValue("rule.builder.lowerbound.desc");
    _jspx_th_tiles_put_11.doStartTag();
    if (_jspx_th_tiles_put_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Text of the between-and row, written between the lower and upper bounds.
   */
  private boolean _jspx_meth_bean_message_23(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_23 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_23.setPageContext(pageContext);
    _jspx_th_bean_message_23.setParent(null);
    _jspx_th_bean_message_23.setKey("rule.builder.between.and");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Title attribute of the upper-bound label.
   */
  private boolean _jspx_meth_bean_message_24(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_24 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_24.setPageContext(pageContext);
    _jspx_th_bean_message_24.setParent(null);
    _jspx_th_bean_message_24.setKey("rule.builder.upperbound.desc");
    _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Visible text of the upper-bound label.
   */
  private boolean _jspx_meth_bean_message_25(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_25 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_25.setPageContext(pageContext);
    _jspx_th_bean_message_25.setParent(null);
    _jspx_th_bean_message_25.setKey("rule.builder.upperbound");
    _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * none.text body for an empty-name upper-bound option. The caller passes the enclosing option
   * tag as parent.
   */
  private boolean _jspx_meth_bean_message_26(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_26 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_26.setPageContext(pageContext);
    _jspx_th_bean_message_26.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_26.setKey("none.text");
    _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Names betweenUpperBoundMatch as the property the upper-bound text field binds to.
   */
  private boolean _jspx_meth_tiles_put_12(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_12 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_12.setPageContext(pageContext);
    _jspx_th_tiles_put_12.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_12.setName("property");
    _jspx_th_tiles_put_12.setValue("betweenUpperBoundMatch");
    _jspx_th_tiles_put_12.doStartTag();
    if (_jspx_th_tiles_put_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Upper-bound field: isReadOnly false.
   */
  private boolean _jspx_meth_tiles_put_13(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_13 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_13.setPageContext(pageContext);
    _jspx_th_tiles_put_13.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_13.setName("isReadOnly");
    _jspx_th_tiles_put_13.setValue("false");
    _jspx_th_tiles_put_13.doStartTag();
    if (_jspx_th_tiles_put_13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Upper-bound field: isRequired true.
   */
  private boolean _jspx_meth_tiles_put_14(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_14 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_14.setPageContext(pageContext);
    _jspx_th_tiles_put_14.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_14.setName("isRequired");
    _jspx_th_tiles_put_14.setValue("true");
    _jspx_th_tiles_put_14.doStartTag();
    if (_jspx_th_tiles_put_14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Upper-bound field: label key for the upper bound.
   */
  private boolean _jspx_meth_tiles_put_15(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_15 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_15.setPageContext(pageContext);
    _jspx_th_tiles_put_15.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_15.setName("label");
    _jspx_th_tiles_put_15.setValue("rule.builder.upperbound");
    _jspx_th_tiles_put_15.doStartTag();
    if (_jspx_th_tiles_put_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Upper-bound field: empty units.
   */
  private boolean _jspx_meth_tiles_put_16(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_16 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_16.setPageContext(pageContext);
    _jspx_th_tiles_put_16.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_16.setName("units");
    _jspx_th_tiles_put_16.setValue("");
    _jspx_th_tiles_put_16.doStartTag();
    if (_jspx_th_tiles_put_16.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Upper-bound field: description key for the upper bound.
   */
  private boolean _jspx_meth_tiles_put_17(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_17 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_17.setPageContext(pageContext);
    _jspx_th_tiles_put_17.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_17.setName("desc");
    _jspx_th_tiles_put_17.setValue("rule.builder.upperbound.desc");
    _jspx_th_tiles_put_17.doStartTag();
    if (_jspx_th_tiles_put_17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Button text of the custom generate button. The parent passed in is the submit tag whose body
   * is being written.
   */
  private boolean _jspx_meth_bean_message_27(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_27 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_27.setPageContext(pageContext);
    _jspx_th_bean_message_27.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_27.setKey("rule.builder.generate.button");
    _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Button text of the plain generate button, with the same key; the parent is again the submit
   * tag.
   */
  private boolean _jspx_meth_bean_message_28(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_28 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_28.setPageContext(pageContext);
    _jspx_th_bean_message_28.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_28.setKey("rule.builder.generate.button");
    _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Names subexpression as the property of the subexpression text field.
   */
  private boolean _jspx_meth_tiles_put_18(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_18 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_18.setPageContext(pageContext);
    _jspx_th_tiles_put_18.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_18.setName("property");
    _jspx_th_tiles_put_18.setValue("subexpression");
    _jspx_th_tiles_put_18.doStartTag();
    if (_jspx_th_tiles_put_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes isReadOnly as no, unlike the value fields, which pass false.
   */
  private boolean _jspx_meth_tiles_put_19(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_19 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_19.setPageContext(pageContext);
    _jspx_th_tiles_put_19.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_19.setName("isReadOnly");
    _jspx_th_tiles_put_19.setValue("no");
    _jspx_th_tiles_put_19.doStartTag();
    if (_jspx_th_tiles_put_19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Passes isRequired as no, so this field gets a different setting from the required value
   * fields.
   */
  private boolean _jspx_meth_tiles_put_20(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_20 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_20.setPageContext(pageContext);
    _jspx_th_tiles_put_20.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_20.setName("isRequired");
    _jspx_th_tiles_put_20.setValue("no");
    _jspx_th_tiles_put_20.doStartTag();
    if (_jspx_th_tiles_put_20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Label key for the subexpression field.
   */
  private boolean _jspx_meth_tiles_put_21(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_21 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_21.setPageContext(pageContext);
    _jspx_th_tiles_put_21.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_21.setName("label");
    _jspx_th_tiles_put_21.setValue("rule.builder.subexpression");
    _jspx_th_tiles_put_21.doStartTag();
    if (_jspx_th_tiles_put_21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Description key for the subexpression field.
   */
  private boolean _jspx_meth_tiles_put_22(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_22 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_22.setPageContext(pageContext);
    _jspx_th_tiles_put_22.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_22.setName("desc");
    _jspx_th_tiles_put_22.setValue("rule.builder.subexpression.desc");
    _jspx_th_tiles_put_22.doStartTag();
    if (_jspx_th_tiles_put_22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Fixed size 50 for the subexpression field. It does not depend on inputSize.
   */
  private boolean _jspx_meth_tiles_put_23(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_23 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_23.setPageContext(pageContext);
    _jspx_th_tiles_put_23.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_23.setName("size");
    _jspx_th_tiles_put_23.setValue("50");
    _jspx_th_tiles_put_23.doStartTag();
    if (_jspx_th_tiles_put_23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Empty units for the subexpression field.
   */
  private boolean _jspx_meth_tiles_put_24(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_24 = (PutTag)tagMap.get("_jspx_th_tiles_put_0");

    _jspx_th_tiles_put_24.setPageContext(pageContext);
    _jspx_th_tiles_put_24.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_24.setName("units");
    _jspx_th_tiles_put_24.setValue("");
    _jspx_th_tiles_put_24.doStartTag();
    if (_jspx_th_tiles_put_24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Button text of the custom append button; the parent is the submit tag passed in.
   */
  private boolean _jspx_meth_bean_message_29(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_29 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_29.setPageContext(pageContext);
    _jspx_th_bean_message_29.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_29.setKey("rule.builder.append.button");
    _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Button text of the plain append button, with the same key as helper 29.
   */
  private boolean _jspx_meth_bean_message_30(HashMap tagMap, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_30 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_30.setPageContext(pageContext);
    _jspx_th_bean_message_30.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_bean_message_30.setKey("rule.builder.append.button");
    _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }

  /**
   * Text of the show/hide link at the bottom of the builder, written just before the link closes.
   */
  private boolean _jspx_meth_bean_message_31(HashMap tagMap, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_31 = (MessageTag)tagMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_31.setPageContext(pageContext);
    _jspx_th_bean_message_31.setParent(null);
    _jspx_th_bean_message_31.setKey("rule.edit.link.subexpression.close");
    _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false; }
}
