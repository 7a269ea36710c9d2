package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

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

      // Each entry has three fields separated by '^': a tag library path, a numeric stamp and a
      // readable stamp. All five entries carry the same two stamps. The array is sized 5 to match
      // indices 0 to 4, so adding a dependency means growing the array as well.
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
     * Nothing in this class assigns this flag, so isDebugClassFile returns false.
     */
    private static boolean _jspx_isDebugClassFile = false;

  /**
   * Get dependants information 
   * @return java.lang.String[] 
   */
  public java.lang.String[] getDependants(){
    // This hands out the static array itself, not a copy. Any change a caller makes to an element
    // is seen by every later caller and every instance.
    return _jspx_dependants;
  }

  /**
   * Get Version information 
   * @return java.lang.String 
   */
  public java.lang.String getVersionInformation(){
    // The value is a distinct String built with new, so comparing it with == against a literal
    // "unknown" gives false. Use equals.
    return _jspx_classVersion;
  }

  /**
   * Get Debug information 
   * @return boolean 
   */
  public boolean isDebugClassFile(){
    return _jspx_isDebugClassFile;
  }

    /**
     * These arrays hold the page's literal text. They are filled once in the static block below,
     * so each write can send a ready char[] instead of converting a String on every request. The
     * references are final but the contents are not. Writing into one of these arrays would change
     * the output of every later request.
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

    static {
      // The fragments are cut wherever the page inserts a runtime value. Many of them end or begin
      // in the middle of an HTML attribute or a JavaScript statement, and they only form valid
      // markup or script once the inserted value sits between them. Whitespace-only fragments keep
      // the page's original line breaks and indentation, and trimming them changes only the
      // formatting.
      _jsp_string1 = "\r\n".toCharArray();
      _jsp_string2 = "\r\n\r\n".toCharArray();
      _jsp_string3 = "  ".toCharArray();
      _jsp_string4 = "<!-- helpfile.txt key for rule quick help -->".toCharArray();
      _jsp_string5 = "<!-- Webui plugin id -->".toCharArray();
      _jsp_string6 = "<!-- Form attribute used to set and get the rule. -->".toCharArray();
      _jsp_string7 = "\r\n\r\n   ".toCharArray();
      _jsp_string8 = "\r\n\r\n\r\n".toCharArray();
      _jsp_string9 = "\r\n\t\t".toCharArray();
      _jsp_string10 = "\r\n\t\r\n\t".toCharArray();
      _jsp_string11 = "\r\n\t".toCharArray();
      _jsp_string12 = "\r\n\r\n\t".toCharArray();
      // The function name is left open. Whatever is written before string14's "(rowindex)" becomes
      // the end of the name. If nothing is written there, the function is plain operandNameChange,
      // and its name clashes with a second copy on the same page.
      _jsp_string13 = "\r\n\r\n<script language=\"JavaScript\">\r\nfunction operandNameChange".toCharArray();
      _jsp_string14 = "(rowindex) {\r\n\tvar selectedOperand = document.forms[0].selectedOperand".toCharArray();
      _jsp_string15 = ".value;\r\n\tvar appendWith = document.forms[0].appendWith".toCharArray();
      _jsp_string16 = ".value;\r\n\tvar selectedOperator = \"\";\r\n\t".toCharArray();
      _jsp_string17 = "\r\n\t\tselectedOperator = document.forms[0].selectedOperator".toCharArray();
      _jsp_string18 = ".value;\r\n\t".toCharArray();
      // The index lookup covers a form with several same-named fields. With only one such field,
      // the browser returns the element itself, indexing it gives undefined, and "== null" is true
      // for undefined too. The next line then falls back to the unindexed field.
      _jsp_string19 = "\r\n\t\r\n\tvar rule = rule = document.forms[0].".toCharArray();
      _jsp_string20 = "[rowindex];\r\n\tif (rule == null)\r\n\t\trule = document.forms[0].".toCharArray();
      // The script builds the target URL by joining plain strings. The action name written after
      // this fragment lands between "/ibm/console/" and ".do".
      _jsp_string21 = ";\r\n\t\t\r\n\trule = rule.value\r\n\r\n\twindow.location = \"/ibm/console/".toCharArray();
      _jsp_string22 = ".do?operand=\" + selectedOperand + \"&operator=\" + selectedOperator + \"&appendWith=\" + appendWith + \"&rule=\" + rule + \"&refId=".toCharArray();
      // customOperandNameChange is built from the same pieces as operandNameChange. It differs
      // only in string24, which adds builder = "builder2", and string25, which sends that value as
      // an extra "builder" parameter.
      _jsp_string23 = "\";\r\n}\r\n\r\nfunction customOperandNameChange".toCharArray();
      _jsp_string24 = ".value;\r\n\tvar selectedOperator = \"\";\r\n\tvar builder = \"builder2\";\r\n\t\r\n\t".toCharArray();
      _jsp_string25 = ".do?operand=\" + selectedOperand + \"&builder=\" + builder + \"&operator=\" + selectedOperator + \"&appendWith=\" + appendWith + \"&rule=\" + rule + \"&refId=".toCharArray();
      _jsp_string26 = "\";\r\n}\r\n\r\nfunction updateOperand".toCharArray();
      _jsp_string27 = "(){\r\n\tvar simpleInput = document.getElementById(\"".toCharArray();
      _jsp_string28 = "\");\r\n\tvar btwnInput = document.getElementById(\"".toCharArray();
      _jsp_string29 = "\");\r\n\tvar inInput = document.getElementById(\"".toCharArray();
      _jsp_string30 = "\");\r\n\tvar selectedOperator = document.getElementById(\"selectedOperator".toCharArray();
      // Each of the five fakeappendValue elements, suffixes 0 to 4, is checked for null before it
      // is hidden, because a page may render fewer of them. Without the checks, the first missing
      // one would raise a script error and stop updateOperand before the operand inputs are set.
      _jsp_string31 = "\");\r\n\t\r\n\tvar appendValue0 = document.getElementById(\"fakeappendValue0".toCharArray();
      _jsp_string32 = "\");\r\n\tif (appendValue0 != null)\r\n\t\tappendValue0.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue1 = document.getElementById(\"fakeappendValue1".toCharArray();
      _jsp_string33 = "\");\r\n\tif (appendValue1 != null)\r\n\t\tappendValue1.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue2 = document.getElementById(\"fakeappendValue2".toCharArray();
      _jsp_string34 = "\");\r\n\tif (appendValue2 != null)\r\n\t\tappendValue2.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue3 = document.getElementById(\"fakeappendValue3".toCharArray();
      _jsp_string35 = "\");\r\n\tif (appendValue3 != null)\r\n\t\tappendValue3.style.display=\"none\";\r\n\t\t\r\n\tvar appendValue4 = document.getElementById(\"fakeappendValue4".toCharArray();
      _jsp_string36 = "\");\r\n\tif (appendValue4 != null)\r\n\t\tappendValue4.style.display=\"none\";\r\n\t\r\n\t".toCharArray();
      _jsp_string37 = "\r\n\t\tvar operator = document.forms[0].selectedOperator".toCharArray();
      // The operator chain decides which of the three operand inputs is visible. The first
      // inserted operator shows only the between input. The second, and also "LIKEIN", shows only
      // the "in" input. The next two inserted operators hide all three. Any other operator shows
      // only the simple input. Whatever value the server writes in each gap becomes the compared
      // literal, so those values must match the option values of the selectedOperator field.
      _jsp_string38 = ".value;\r\n\t\tselectedOperator.style.display=\"\";\r\n\t\tif(operator==\"".toCharArray();
      _jsp_string39 = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
      _jsp_string40 = "\" || operator==\"LIKEIN\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
      _jsp_string41 = "\" || operator==\"".toCharArray();
      _jsp_string42 = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse{\r\n\t\t\tsimpleInput.style.display=\"\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t".toCharArray();
      // This branch hides all three inputs and the operator field together. It is emitted in place
      // of the chain above when the surrounding condition writes it instead.
      _jsp_string43 = "\r\n\t\tsimpleInput.style.display=\"none\";\r\n\t\tbtwnInput.style.display=\"none\";\r\n\t\tinInput.style.display=\"none\";\r\n\t\tselectedOperator.style.display=\"none\";\r\n\t".toCharArray();
      _jsp_string44 = "\r\n}\r\n\r\nfunction customUpdateOperand".toCharArray();
      // The script block closes here and the visible table starts. The title attribute stays open
      // until the inserted text, and string46 closes it.
      _jsp_string45 = "\r\n}\r\n\r\n</script>\r\n\r\n\r\n\r\n<table cellpadding=\"0\" cellspacing=\"0\" border=\"0\" class=\"wasPortlet\">\r\n  <tr>\r\n    <th class=\"wpsPortletTitle\">\r\n      <label for=\"rule.edit.link.subexpression\" title=\"".toCharArray();
      _jsp_string46 = "\">\r\n        ".toCharArray();
      _jsp_string47 = "\r\n      </label>\r\n\t</th>\r\n    <th class=\"wpsPortletTitleControls\">\r\n\t\t".toCharArray();
      // The help link is put together as "/ibm/help/index.jsp?topic=/", then an inserted value,
      // then "/" from string49, then a second inserted value. Both values are inserted as they
      // stand.
      _jsp_string48 = "\r\n          <a href=\"/ibm/help/index.jsp?topic=/".toCharArray();
      _jsp_string49 = "/".toCharArray();
      _jsp_string50 = "\" target=\"_blank\">\r\n              <img id=\"".toCharArray();
      _jsp_string51 = "\"\r\n              \ttitle=\"".toCharArray();
      _jsp_string52 = "\"\r\n              \tsrc=\"".toCharArray();
      _jsp_string53 = "/images/title_help.gif\"\r\n              \talt=\"".toCharArray();
      _jsp_string54 = "\"\r\n              \tborder=\"0\" align=\"absmiddle\" tabindex=\"1\"\r\n              \tclass=\"wpsPortletTitleIcon\"/>\r\n          </a>\r\n\t    ".toCharArray();
      _jsp_string55 = "\r\n    </th>\r\n  </tr>\r\n\r\n  <tr>\r\n    <td class=\"wpsPortletArea\" colspan=\"3\">\r\n\t\t<table class=\"framing-table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" summary=\"Properties Table\">\r\n\t\t  <tr>\r\n\t\t    <td class=\"table-text\">\r\n \t\t      ".toCharArray();
      _jsp_string56 = "\r\n\t\t      <label for=\"".toCharArray();
      _jsp_string57 = "\" title=\"".toCharArray();
      _jsp_string58 = "\">\r\n\t\t\t    ".toCharArray();
      _jsp_string59 = "<br/>\r\n\t\t        ".toCharArray();
      _jsp_string60 = "\r\n\t\t          ".toCharArray();
      // These are the literal words "or" and "and", written as page text in the rule label.
      _jsp_string61 = "or".toCharArray();
      _jsp_string62 = "and".toCharArray();
      _jsp_string63 = "\r\n\t\t        ".toCharArray();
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
      // The tbody id is inserted between this fragment and string85, and updateOperand looks these
      // elements up by that id. The id written here must match the one written into the
      // getElementById calls in the script.
      _jsp_string84 = "\t\t\t\r\n\t\t\t\t\t<tbody id=\"".toCharArray();
      _jsp_string85 = "\">".toCharArray();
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
      // The input's name is always "selectedOperator", but its id takes an inserted suffix. With
      // several builders on one page, form lookups by name can return several fields, while id
      // lookups stay distinct per builder.
      _jsp_string114 = "\r\n\t\t\t\t\t\t<input name=\"selectedOperator\" type=\"text\" size=\"".toCharArray();
      _jsp_string115 = "\" value=\"\" class=\"textEntry\" id=\"selectedOperator".toCharArray();
      _jsp_string116 = "\" />".toCharArray();
      _jsp_string117 = "\r\n\t\t\t\t".toCharArray();
      _jsp_string118 = "<!-- Start operand input -->".toCharArray();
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
      // The same pair of arguments is written twice, once for onclick and once for onkeypress.
      // Keyboard users then toggle the section the same way mouse users do, so both copies must be
      // given the same values.
      _jsp_string182 = "\r\n\t\t\t\t\t  \t\r\n\t\t\t\t\t  \t\r\n\t\t\t\t\t\r\n\t\t\t\t\t\t<td  class=\"table-text\" nowrap>\r\n\t\t                  [ <a href=\"#\" onclick=\"showHideSection('ruleBuilder".toCharArray();
      _jsp_string183 = "', '".toCharArray();
      _jsp_string184 = "')\" onkeypress=\"showHideSection('ruleBuilder".toCharArray();
      _jsp_string185 = "')\">\r\n\t\t\t\t\t\t\t ".toCharArray();
      // updateOperand runs from a script placed after the whole table. By then every element it
      // fetches with getElementById exists. If the call ran earlier, the lookups would return null
      // and the first style change would fail. The inserted suffix must match the one used when
      // the function was declared.
      _jsp_string186 = "</a> ]\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t  </tr>\r\n\t\t\t\t\t</table>\r\n\t\t\t\t  </td>\r\n\t\t\t\t</tr>\r\n\t\t\t  </table>\r\n\t\t\t  </fieldset>\r\n\t\t\t</td>\r\n\t\t  </tr>\r\n\t\t</table>\r\n\t</td>\r\n  </tr>\r\n</table>\r\n\r\n\r\n<script language=\"JavaScript\">\r\n\tupdateOperand".toCharArray();
      _jsp_string187 = "();\r\n</script>".toCharArray();
  }
  static {
  /**
   * The shared object which contains all the custom action function map.
   */
    _jspx_fnmap = null;

  }

}
