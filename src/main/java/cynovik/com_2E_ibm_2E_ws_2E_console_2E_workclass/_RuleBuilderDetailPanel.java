package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.websphere.product.WASProduct;
import com.ibm.ws.classify.definitions.Protocols;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.selector.ConfigurationElementSelector;
import com.ibm.ws.console.core.selector.FieldSelector;
import com.ibm.ws.console.workclass.form.RuleBuilderConditionForm;
import com.ibm.ws.console.workclass.util.MatchRuleUtils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.wsspi.IExtension;
import com.ibm.wsspi.IPluginRegistry;
import com.ibm.wsspi.IPluginRegistryFactory;
import com.ibm.wsspi.expr.core.Identifier;
import com.ibm.wsspi.expr.operand.BooleanOperand;
import com.ibm.wsspi.expr.operand.FieldName;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.SelectableValue;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Properties;
import java.util.Vector;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.html.TextareaTag;
import org.apache.struts.taglib.logic.NotEmptyTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 * Renders the rule builder detail panel: an operand chooser, up to five operand field inputs, an
 * operator chooser, and simple, between and in value inputs, plus the generated subexpression. Tag
 * handlers come from a per-request pool and are reused many times in one render, so every property
 * a handler needs is set again before each use.
 */
public final class _RuleBuilderDetailPanel
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Each entry is "path^lastModified^readable time" for a tag library this page depends on. The
   * container can compare these to decide whether the page class is out of date.
   */
  private static String _jspx_dependants[] = new String[5];
  private static String _jspx_version = new String("unknown");
  private static boolean _jspx_debugFlag = false;
  /**
   * Literal page text is kept as char arrays so each write copies no String.
   */
  private static final char _jspx_text0[] = "\r\n".toCharArray();
  private static final char _jspx_text1[] = "\r\n\r\n".toCharArray();
  private static final char _jspx_text2[] = "  ".toCharArray();
  private static final char _jspx_text3[] = "\r\n\r\n\r\n".toCharArray();
  /**
   * Client script: operandNameChange reloads the detail action with the chosen operand,
   * URI-encoded, and OperandChanged=true. updateOperand shows or hides the three input bodies by
   * id, so those ids must match the tbody ids written later.
   */
  private static final char _jspx_text4[] = "\r\n\r\n<script language=\"JavaScript\">\r\n\r\nfunction operandNameChange() {\r\n\tvar selectedOperand = document.forms[0].selectedOperand.value;\r\n\twindow.location = \"/ibm/console/RuleBuilderConditionDetail.do?operand=\" + encodeURIComponent(selectedOperand) + \"&OperandChanged=true\";\r\n}\r\n\r\nfunction updateOperand(){\r\n\tvar simpleInput = document.getElementById(\"simpleMatchInput\");\r\n\tvar btwnInput = document.getElementById(\"betweenMatchInput\")\r\n\tvar inInput = document.getElementById(\"inMatchInput\");\r\n\r\n".toCharArray();
  /**
   * Each fragment ends or starts inside a JavaScript string literal. The operator names printed
   * between them complete the comparisons, so the fragment order must match the print order in
   * _jspService.
   */
  private static final char _jspx_text5[] = "\r\n\t\tvar operator = document.forms[0].operator.value;\r\n\t\tif(operator==\"".toCharArray();
  private static final char _jspx_text6[] = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
  /**
   * LIKEIN is written literally here. It is the only operator in the script that does not come
   * from a print call, and it shares the "in" input with IN.
   */
  private static final char _jspx_text7[] = "\" || operator==\"LIKEIN\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"\";\r\n\t\t}\r\n\t\telse if(operator==\"".toCharArray();
  private static final char _jspx_text8[] = "\" || operator==\"".toCharArray();
  private static final char _jspx_text9[] = "\"){\r\n\t\t\tsimpleInput.style.display=\"none\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n\t\telse{\r\n\t\t\tsimpleInput.style.display=\"\";\r\n\t\t\tbtwnInput.style.display=\"none\";\r\n\t\t\tinInput.style.display=\"none\";\r\n\t\t}\r\n".toCharArray();
  /**
   * Used for a BooleanOperand, which takes no typed value, so all three input bodies stay hidden
   * whatever the operator is.
   */
  private static final char _jspx_text10[] = "\r\n\tsimpleInput.style.display=\"none\";\r\n\tbtwnInput.style.display=\"none\";\r\n\tinInput.style.display=\"none\";\r\n".toCharArray();
  private static final char _jspx_text11[] = "\r\n}\r\n</script>\r\n\r\n".toCharArray();
  private static final char _jspx_text12[] = "\r\n<table class=\"framing-table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n\t<tr>\r\n\t\t<td class=\"table-text\">\r\n\t\t\t<table>\r\n\t\t\t\t<tbody>\r\n\t\t\t\t<tr>\r\n\t\t\t\t\t\t<label title=\"".toCharArray();
  private static final char _jspx_text13[] = "\">\r\n\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text14[] = "\r\n\t\t\t\t\t\t</label><br />\r\n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text15[] = "\r\n\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text16[] = "\r\n\t\t\t\t</tr>\r\n        \t".toCharArray();
  /**
   * The id is spelled "appendableInputl" with a trailing l. Nothing in this page's script refers
   * to it.
   */
  private static final char _jspx_text17[] = "\t\t\t<tbody id=\"appendableInputl\">".toCharArray();
  private static final char _jspx_text18[] = "\r\n            \t\t\t\t<tr>\r\n            \t\t\t\t  <td class=\"table-text\" scope=\"row\" valign=\"top\">\r\n\t\t            \t\t    ".toCharArray();
  private static final char _jspx_text19[] = "\r\n\t\t            \t\t\t       \t".toCharArray();
  private static final char _jspx_text20[] = "\r\n\t\t            \t\t\t       \t\t".toCharArray();
  private static final char _jspx_text21[] = "\r\n\t\t            \t\t\t".toCharArray();
  private static final char _jspx_text22[] = "\r\n\t            \t\t\t  </td>\r\n            \t\t\t    </tr>".toCharArray();
  private static final char _jspx_text23[] = "\r\n            \t\t\t\t<tr>\r\n            \t\t\t\t  <td class=\"table-text\" scope=\"row\" valign=\"top\">\r\n            \t\t\t\t\t".toCharArray();
  private static final char _jspx_text24[] = "\r\n\t\t\t\t                <label  for=\"".toCharArray();
  private static final char _jspx_text25[] = "\" title=\"".toCharArray();
  private static final char _jspx_text26[] = "\">\r\n\t\t\t\t                \t".toCharArray();
  private static final char _jspx_text27[] = "\r\n\t\t\t\t                \t<br />\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text28[] = "\r\n\t\t\t\t                </label>\r\n\t\t\t\t              </td>\r\n\t            \t\t\t</tr> ".toCharArray();
  private static final char _jspx_text29[] = "\r\n\t\t\t</tbody>\r\n\r\n".toCharArray();
  private static final char _jspx_text30[] = "\r\n\t\t\t<tr>\r\n".toCharArray();
  private static final char _jspx_text31[] = "\r\n\t\t      <td class=\"table-text\">\r\n\t\t\t    <table>\r\n\t\t\t      <tr>\r\n\t\t\t\t    <td class=\"table-text\" valign=\"top\">\r\n\t\t\t\t      <label title=\"".toCharArray();
  private static final char _jspx_text32[] = "\">\r\n               \t\t    ".toCharArray();
  private static final char _jspx_text33[] = "\r\n\t\t\t\t  \t    <br/>\r\n\t\t\t\t\t    ".toCharArray();
  private static final char _jspx_text34[] = "\r\n\t\t\t\t\t        ".toCharArray();
  private static final char _jspx_text35[] = "\r\n\t\t\t\t  \t\t      ".toCharArray();
  private static final char _jspx_text36[] = "\r\n\t\t\t\t        ".toCharArray();
  private static final char _jspx_text37[] = "\r\n\t\t\t\t      </label>\t\t\t\t\r\n\t\t\t\t    </td>\r\n\t\t\t      </tr>\r\n\t\t   \t    </table>\r\n\t\t  \t  </td>\r\n\t\t    </tr>\r\n".toCharArray();
  /**
   * Written instead of the operator select for a BooleanOperand, so the form still posts an
   * operator field, with an empty value.
   */
  private static final char _jspx_text38[] = "\t\t\t    <input type=\"hidden\" name=\"operator\" value=\"\"/> ".toCharArray();
  private static final char _jspx_text39[] = "\r\n\r\n\t\t\t    ".toCharArray();
  private static final char _jspx_text40[] = "<!-- Start operand input -->".toCharArray();
  private static final char _jspx_text41[] = "\r\n\t\t\t   \t<tr>\r\n\t\t\t\t\t<td class=\"table-text\">\r\n    \t\t\t\t\t<table>\r\n\t\t\t    \t\t\t<tbody id=\"simpleMatchInput\">\r\n    \t\t\t\t\t\t<tr valign=\"top\">\r\n".toCharArray();
  private static final char _jspx_text42[] = "\r\n\t\t\t    \t\t\t\t<td class=\"table-text\">        \t\t\r\n\t\t\t\t\t\t\t\t\t<label title=\"".toCharArray();
  private static final char _jspx_text43[] = "\">\r\n        \t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text44[] = "<br/>\r\n\t\t\t\t\t            \t\t".toCharArray();
  private static final char _jspx_text45[] = "\r\n                ".toCharArray();
  private static final char _jspx_text46[] = "\r\n\t\t\t\t\t\t\t\t\t  \t\t".toCharArray();
  private static final char _jspx_text47[] = "\r\n\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text48[] = "\r\n\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t    \t\t\t\t</td>\t\t\t\t\t\t\t\t\t\r\n".toCharArray();
  private static final char _jspx_text49[] = "    \t\t\t\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text50[] = "\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text51[] = "    \t\t\t\t\r\n\r\n    \t\t\t\t\t\t</tr>\r\n\t\t\t\t    \t\t</tbody>\r\n    \t\t\t\t\t\t<tbody id=\"betweenMatchInput\">\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td class=\"table-text\">\r\n\t\t\t\t\t\t\t\t\t<table>\r\n\t\t\t\t\t\t\t\t\t\t<tr>\r\n".toCharArray();
  private static final char _jspx_text52[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t<td class=\"table-text\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t<label title=\"".toCharArray();
  private static final char _jspx_text53[] = "\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text54[] = "\r\n\t\t\t\t\t\t\t\t\t            \t".toCharArray();
  private static final char _jspx_text55[] = "<br/>\r\n                ".toCharArray();
  private static final char _jspx_text56[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t  \t\t".toCharArray();
  private static final char _jspx_text57[] = "\r\n\t\t\t\t\t\t\t\t\t                ".toCharArray();
  private static final char _jspx_text58[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t\t\t\t</td>      \t\t\r\n".toCharArray();
  private static final char _jspx_text59[] = " \t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text60[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text61[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text62[] = "  \t\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t<tr align=\"center\">\r\n\t\t\t\t\t\t\t\t\t\t\t<td class=\"table-text\"  scope=\"row\" valign=\"top\" align=\"center\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t<span align=\"center\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text63[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t</span>\t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t<tr>\r\n".toCharArray();
  private static final char _jspx_text64[] = "<br/>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text65[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text66[] = "\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text67[] = "\r\n        \t\t\r\n\t\t\t\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t\t\t\t</td>\r\n".toCharArray();
  private static final char _jspx_text68[] = "    \t\t\t\r\n\t\t\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text69[] = "   \t\t\t\t\r\n".toCharArray();
  private static final char _jspx_text70[] = "\r\n\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t\t\t</td>    \t\t\t\r\n\t\t\t\t    \t\t</tr>\r\n\t\t\t    \t\t\t</tbody>\r\n\t\t\t    \t\t\t<tbody id=\"inMatchInput\">\r\n    \t\t\t\t\t\t<tr>\r\n\t\t\t    \t\t\t\t<td class=\"table-text\">\r\n\t    \t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text71[] = "\r\n\t\t\t    \t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text72[] = "\r\n    \t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text73[] = "\r\n    \t\t\t\t\t\t\t\t".toCharArray();
  /**
   * The button text is written into a value attribute, so the message placed between these
   * fragments must not contain an unescaped double quote.
   */
  private static final char _jspx_text74[] = "\r\n\t\t\t    \t\t\t\t</td>\r\n    \t\t\t\t\t\t</tr>\r\n\t\t\t    \t\t\t</tbody>\r\n\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t<td class=\"navigation-button-section\" nowrap VALIGN=\"top\">\r\n    \t\t\t\t\t\t\t\t<input type=\"submit\" name=\"buildsubexpression\" value=\"".toCharArray();
  private static final char _jspx_text75[] = "\" class=\"buttons\" id=\"navigation\" />\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>  \r\n\t\t\t\t\t\t\t<tr>\t\r\n\t\t\t\t\t\t\t\t<td class=\"table-text\" nowrap VALIGN=\"top\">\r\n\t\t\t\t\t\t\t\t    <br />\r\n\t\t\t\t\t\t\t\t\t<fieldset>\r\n\t\t\t\t\t\t               \t<legend title=\"".toCharArray();
  private static final char _jspx_text76[] = "\">\r\n\t\t\t\t\t\t\t               \t".toCharArray();
  private static final char _jspx_text77[] = "\r\n\t\t\t\t\t\t\t            </legend>\t\t\t\t\t\r\n\t\t\t\t\t\t\t            \r\n\t\t\t\t\t\t\t\t\t\t<label title=\"".toCharArray();
  private static final char _jspx_text78[] = "\">\r\n    \t\t           \t\t\t\t\t\t".toCharArray();
  /**
   * The generated expression goes into this value attribute. Because of that it passes through
   * escapeHtml before it is written.
   */
  private static final char _jspx_text79[] = "\r\n    \t\t           \t\t\t\t\t\t<br />\r\n\t    \t\t                            <input type=\"text\" size=\"50\" nowrap valign=\"top\" value=\"".toCharArray();
  private static final char _jspx_text80[] = "\" class=\"textEntry\" />\r\n\t\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t\t</fieldset>\r\n    \t                        </td>\r\n    \t                        ".toCharArray();
  private static final char _jspx_text81[] = "\r\n\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text82[] = "<td class=\"table-text\" nowrap VALIGN=\"top\">\r\n\t\t\t\t\t\t\t\t\t".toCharArray();
  private static final char _jspx_text83[] = "\r\n\t\t\t\t\t\t\t\t</td>\r\n\t\t\t\t\t\t\t</tr>\t\t\t\t\t\t\t      \t\t\t\r\n\t\t\t\t    \t</table>\r\n\t\t\t    \t</td>\r\n\t\t\t    </tr>\t\r\n\t\t\t</table>\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n".toCharArray();
  /**
   * Runs after all three tbody elements exist, so the first operand and operator state is applied
   * on load as well as on change.
   */
  private static final char _jspx_text84[] = "\r\n\r\n<script language=\"JavaScript\">\r\n\tupdateOperand();\r\n</script>".toCharArray();
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static
  {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  /**
   * Returns the shared static array itself, not a copy. A caller that changes it changes it for
   * every request.
   */
  public String[] getDependants()
  {
    return _jspx_dependants;
  }
  
  public String getVersionInformation() {
    return _jspx_version;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_debugFlag;
  }
  
  /**
   * Any doEndTag result of Tag.SKIP_PAGE returns at once. The finally block still
   * releases the page context and puts the pooled handlers back. A doAfterBody result of
   * EVAL_BODY_AGAIN repeats a body. A doStartTag result other than SKIP_BODY or
   * EVAL_BODY_INCLUDE means a buffered body, which needs a pushBody now and a matching popBody
   * later.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    // Taken before the try, so cleanupTaglibLookup in finally can always return these handlers. If
    // this call throws, no page context exists yet.
    HashMap _jspx_th_handler_lookup = initTaglibLookup(request);
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    NotEmptyTag _jspx_th_logic_notEmpty_0 = null;
    DefineTag _jspx_th_bean_define_0 = null;
    DefineTag _jspx_th_bean_define_1 = null;
    FormTag _jspx_th_html_form_0 = null;
    MessageTag _jspx_th_bean_message_0 = null;
    SelectTag _jspx_th_html_select_0 = null;
    SelectTag _jspx_th_html_select_1 = null;
    OptionTag _jspx_th_html_option_0 = null;
    TextTag _jspx_th_html_text_0 = null;
    SelectTag _jspx_th_html_select_2 = null;
    SelectTag _jspx_th_html_select_3 = null;
    InsertTag _jspx_th_tiles_insert_0 = null;
    PutTag _jspx_th_tiles_put_0 = null;
    TextareaTag _jspx_th_html_textarea_0 = null;
    
    try
    {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments are: no error page URL, a session is needed, an 8192-char buffer, and
      // autoflush. clearBuffer in the catch can only drop output still inside this buffer.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      ServletContext application = pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text1);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text2);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text1);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text0);
      out.write(_jspx_text3);
      // One useAttribute handler is reused three times. Each use resets name and class name and
      // reads the value from page scope right after doEndTag, before the next use overwrites it.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_useAttribute_0");

      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formAction");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String formAction = null;
      formAction = (java.lang.String)pageContext.findAttribute("formAction");
      out.write(_jspx_text0);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_useAttribute_0");

      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formName");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String formName = null;
      formName = (java.lang.String)pageContext.findAttribute("formName");
      out.write(_jspx_text0);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_useAttribute_0");

      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formType");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String formType = null;
      formType = (java.lang.String)pageContext.findAttribute("formType");
      out.write(_jspx_text0);
      // Stays null unless the form bean has a non-empty contextId. A null contextId skips the node
      // metadata lookup below.
      java.lang.String contextId = null;
      out.write(_jspx_text0);
      _jspx_th_logic_notEmpty_0 = (NotEmptyTag)_jspx_th_handler_lookup.get("_jspx_th_logic_notEmpty_0");

      _jspx_th_logic_notEmpty_0.setPageContext(pageContext);
      _jspx_th_logic_notEmpty_0.setParent(null);
      _jspx_th_logic_notEmpty_0.setName(formName);
      _jspx_th_logic_notEmpty_0.setProperty("contextId");
      int _jspx_eval_logic_notEmpty_0 = _jspx_th_logic_notEmpty_0.doStartTag();
      // The body runs only when formName's contextId property is non-empty. It copies the defined
      // bean into contextId. The loop repeats only if doAfterBody returns EVAL_BODY_AGAIN.
      if (_jspx_eval_logic_notEmpty_0 != Tag.SKIP_BODY)
      {
        int evalDoAfterBody;
        do
        {
          out.write(_jspx_text0);
          _jspx_th_bean_define_0 = (DefineTag)_jspx_th_handler_lookup.get("_jspx_th_bean_define_0");

          _jspx_th_bean_define_0.setPageContext(pageContext);
          _jspx_th_bean_define_0.setParent(_jspx_th_logic_notEmpty_0);
          _jspx_th_bean_define_0.setId("contextId_new");
          _jspx_th_bean_define_0.setName(formName);
          _jspx_th_bean_define_0.setProperty("contextId");
          _jspx_th_bean_define_0.setType("java.lang.String");
          _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) return;
          java.lang.String contextId_new = null;
          contextId_new = (java.lang.String)pageContext.findAttribute("contextId_new");
          out.write(_jspx_text0);
          contextId = contextId_new;
          out.write(_jspx_text0);
          evalDoAfterBody = _jspx_th_logic_notEmpty_0.doAfterBody();
        }
        while (evalDoAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_logic_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) return;
      out.write(_jspx_text0);
      _jspx_th_bean_define_1 = (DefineTag)_jspx_th_handler_lookup.get("_jspx_th_bean_define_1");

      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("perspective");
      _jspx_th_bean_define_1.setName(formName);
      _jspx_th_bean_define_1.setProperty("perspective");
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.Object perspective = null;
      perspective = pageContext.findAttribute("perspective");
      out.write(_jspx_text0);
      // The same define handler is reused outside the notEmpty body, so its parent is reset to
      // null here. Otherwise it would still point at the notEmpty tag.
      _jspx_th_bean_define_0 = (DefineTag)_jspx_th_handler_lookup.get("_jspx_th_bean_define_0");

      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("type");
      _jspx_th_bean_define_0.setName(formName);
      _jspx_th_bean_define_0.setProperty("conditionType");
      // The type is given as "String" here and as "java.lang.String" above. Both are only passed
      // on to the define tag.
      _jspx_th_bean_define_0.setType("String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) return;
      java.lang.String type = null;
      type = (java.lang.String)pageContext.findAttribute("type");
      out.write(_jspx_text1);
      // The Struts message bundle is read from application scope. The title of the append-value
      // text field calls getMessage on it.
      MessageResources bundle = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");
      
      out.write(_jspx_text1);
      // curOperand becomes the operand whose name equals the form's conditionType. If none
      // matches, or type is null, the first listed operand is used. If the list is empty,
      // operandArray[0] throws, and the catch below turns that into a page exception.
      Operand[] operandArray = MatchRuleUtils.listClassificationOperands(request);
      Operand curOperand = null;
      for (int i = 0; i < operandArray.length; i++) {
        if (operandArray[i].getName().equals(type)) {
          curOperand = operandArray[i];
          break;
        }
      }
      if (curOperand == null) {
        curOperand = operandArray[0];
      }
      
      out.write(_jspx_text4);
      
      // Non-boolean operands get the operator-driven show/hide logic. The printed operator names
      // must be the same strings the operator select posts as option values, or no branch matches.
      if (!(curOperand instanceof BooleanOperand))
      {

        out.write(_jspx_text5);
        out.print("BETWEEN");
        out.write(_jspx_text6);
        out.print("IN");
        out.write(_jspx_text7);
        out.print("IS NOT NULL");
        out.write(_jspx_text8);
        out.print("IS NULL");
        out.write(_jspx_text9);
      } else {
        out.write(_jspx_text10);
      }
      out.write(_jspx_text11);
      
      String resourceBundle = (String)request.getAttribute("contextType");

      Properties mdprops = null;
      // The form is read from the session under formName, not from request scope. A missing
      // session attribute gives null, and the call to getSelectedOperand below then throws.
      RuleBuilderConditionForm formF = (RuleBuilderConditionForm)request.getSession().getAttribute(formName);

      // An absent expression is replaced by the empty string so escapeHtml, which does not accept
      // null, can always run on it.
      String generatedExpression = (String)request.getSession().getAttribute("generatedExpression");
      if (generatedExpression == null) {
        generatedExpression = "";
      }
      
      ArrayList cats=new ArrayList();
      IPluginRegistry registry=IPluginRegistryFactory.getPluginRegistry();

     String ext_pt_id="com.ibm.websphere.wsc.form";
     
     IExtension[] exts;
     ConfigurationElementSelector directSelector = new ConfigurationElementSelector(resourceBundle, ext_pt_id);
     // A failing extension lookup is treated the same as finding no extensions. The page still
     // renders, just without extension fields.
     try
     {
         exts=registry.getExtensions(ext_pt_id,directSelector);
     }
     catch(Exception e)
     {
         exts=null;
     }
     if(exts!=null && exts.length>0){        
       // "nocontext" acts as a marker meaning no node context, so only a real context id gets node
       // metadata properties.
       if (contextId !=null && !"nocontext".equals(contextId)) {
                mdprops = ConfigFileHelper.getNodeMetadataProperties(contextId);
       }

        cats = FieldSelector.getFields(exts,cats, ConfigFileHelper.getAdditionalAdaptiveProperties(request, mdprops, formName),(String)perspective);
         
     }
      // Runs even when no extensions were found, with exts possibly null and cats as an empty
      // list.
      pageContext.setAttribute("attributeList_ext", FieldSelector.getCategories(exts, cats, (String)perspective));
      out.write(_jspx_text1);
      if (SecurityContext.isSecurityEnabled() && !request.isUserInRole("administrator") &&
        request.isUserInRole("configurator")) {
        ; //is configurator
      }
      out.write(_jspx_text1);

      
      WASProduct wasProduct = new WASProduct();
      String prodInitials = "";
      String detailFormSuffix = "DetailForm";
      String collectionName = "";
      
      // Example: formType "x.y.RuleBuilderDetailForm" gives collectionName "RuleBuilder" and
      // collectionKey "RuleBuilder.detail.". With no dot, or a dot at index 0, collectionName
      // stays empty and the key is ".detail.". A null formType throws here.
      int dotLocation = formType.lastIndexOf('.');
      if (dotLocation > 0) {
        collectionName = formType.substring(dotLocation + 1);
        if (collectionName.endsWith(detailFormSuffix)) {
          collectionName = collectionName.substring(0, collectionName.length() - detailFormSuffix.length());
        }
      }
      String collectionKey = prodInitials + collectionName + ".detail.";
    
      String selectedOperand = formF.getSelectedOperand();
      // The return value is discarded. The option list comes from operandNamesBean, set just
      // below.
      formF.getOperands();
      
      // Must be placed in page scope before writeOperandOptions runs, because the options tag
      // looks the bean up by this name.
      pageContext.setAttribute("operandNamesBean", MatchRuleUtils.getOperandsCollection(request));
      
      String operandNameChange = "operandNameChange()";
      
      out.write(_jspx_text0);
      _jspx_th_html_form_0 = (FormTag)_jspx_th_handler_lookup.get("_jspx_th_html_form_0");

      _jspx_th_html_form_0.setPageContext(pageContext);
      _jspx_th_html_form_0.setParent(null);
      _jspx_th_html_form_0.setAction(formAction);
      _jspx_th_html_form_0.setName(formName);
      _jspx_th_html_form_0.setType(formType);
      _jspx_th_html_form_0.setFocus("operator");
      int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
      // A form body returning EVAL_BODY_AGAIN from doAfterBody would render the whole form body again, including
      // the hidden action field.
      if (_jspx_eval_html_form_0 != Tag.SKIP_BODY)
      {
        for (;;)
        {
          out.write(_jspx_text0);
          if (writeHiddenAction(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
          out.write(_jspx_text12);
          if (writeOperandLabelDesc(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
          out.write(_jspx_text13);
          
          if (writeOperandLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
          out.write(_jspx_text14);
          _jspx_th_html_select_0 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_0");

          _jspx_th_html_select_0.setPageContext(pageContext);
          _jspx_th_html_select_0.setParent(_jspx_th_html_form_0);
          // The property is "notUsed" and the value is selectedOperand, so this select only marks
          // the current choice. The onchange handler reloads the page with the new operand instead
          // of posting it with the form.
          _jspx_th_html_select_0.setSize("1");
          _jspx_th_html_select_0.setValue(selectedOperand);
          _jspx_th_html_select_0.setProperty("notUsed");
          _jspx_th_html_select_0.setStyleId("selectedOperand");
          _jspx_th_html_select_0.setOnchange(operandNameChange);
          int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
          if (_jspx_eval_html_select_0 != Tag.SKIP_BODY)
          {
            // Only a buffered body gets its own BodyContent. An included body writes straight to
            // the current out.
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_html_select_0.setBodyContent((BodyContent)out);
              _jspx_th_html_select_0.doInitBody();
            }
            for (;;)
            {
              out.write(_jspx_text15);
              if (writeOperandOptions(_jspx_th_handler_lookup, _jspx_th_html_select_0, pageContext)) return;
              out.write(_jspx_text15);
              
              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) return;
          out.write(_jspx_text16);
          
          // IPv6 operand names get a wider field, size 50 instead of 30. The same size goes to the
          // append-value text fields and to every text field layout below.
          String inputSize="30";
          if (curOperand.getName().equals("clientipv6") || curOperand.getName().equals("serveripv6") ) {
            inputSize = "50";
          }
          out.write(_jspx_text17);
          
          FieldName[] fields = curOperand.getFieldNames();
          if(null!=fields && fields.length>0){
            String appendValue;
            
            // Each field i binds to form property "appendValue"+i, which is also its element id,
            // for example appendValue0 up to appendValue4. Only the first five fields get an
            // input. Fields from index 5 on are skipped without any message.
            for (int i = 0; i < fields.length; i++) {
              appendValue="appendValue"+i;
              if(i<5){
                SelectableValue svs[]=fields[i].getSelectableValues();
                // A field with selectable values gets a drop-down of their names. A field without
                // them gets a text box with a localized label.
                if(null!=svs && svs.length>0){
                  out.write(_jspx_text18);
                  _jspx_th_html_select_1 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_1");

                  _jspx_th_html_select_1.setPageContext(pageContext);
                  _jspx_th_html_select_1.setParent(_jspx_th_html_form_0);
                  _jspx_th_html_select_1.setProperty(appendValue);
                  _jspx_th_html_select_1.setName(formName);
                  _jspx_th_html_select_1.setSize("1");
                  _jspx_th_html_select_1.setStyleId(appendValue);
                  int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
                  if (_jspx_eval_html_select_1 != Tag.SKIP_BODY)
                  {
                    if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_select_1.setBodyContent((BodyContent)out);
                      _jspx_th_html_select_1.doInitBody();
                    }
                    for (;;)
                    {
                      // The option handler is reset for each value, with its parent set to this
                      // select. Otherwise it would still be tied to an earlier select.
                      for(int v=0;v<svs.length;v++){
                        out.write(_jspx_text19);
                        _jspx_th_html_option_0 = (OptionTag)_jspx_th_handler_lookup.get("_jspx_th_html_option_0");

                        _jspx_th_html_option_0.setPageContext(pageContext);
                        _jspx_th_html_option_0.setParent(_jspx_th_html_select_1);
                        _jspx_th_html_option_0.setValue(svs[v].getName());
                        int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                        if (_jspx_eval_html_option_0 != Tag.SKIP_BODY)
                        {
                          if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.pushBody();
                            _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                            _jspx_th_html_option_0.doInitBody();
                          }
                          for (;;)
                          {
                            out.write(_jspx_text20);
                            out.print(svs[v].getDisplayName((request.getLocale())));
                            out.write(_jspx_text19);
                            int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                              break;
                          }
                          if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                            out = pageContext.popBody();
                          }
                        }
                        if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return;
                      }
                      out.write(_jspx_text21);
                      
                      int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                        // popBody happens only on the final pass, so the buffered body stays in
                        // place while doAfterBody asks for another pass.
                        if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                          out = pageContext.popBody();
                        }
                        break;
                      }
                    }
                  }
                  if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text22);
                  
                }else{
                  out.write(_jspx_text23);
                  // The same key sets the label title through the message tag and the text field
                  // title through the bundle, so both show the same text.
                  String key="rule.builder.appendvalue.desc";
                  out.write(_jspx_text24);
                  out.print(appendValue);
                  out.write(_jspx_text25);
                  _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");

                  _jspx_th_bean_message_0.setPageContext(pageContext);
                  _jspx_th_bean_message_0.setParent(_jspx_th_html_form_0);
                  _jspx_th_bean_message_0.setKey(key);
                  _jspx_th_bean_message_0.doStartTag();
                  if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text26);
                  out.print(fields[i].getDisplayName((request.getLocale())));
                  out.write(_jspx_text27);
                  _jspx_th_html_text_0 = (TextTag)_jspx_th_handler_lookup.get("_jspx_th_html_text_0");

                  _jspx_th_html_text_0.setPageContext(pageContext);
                  _jspx_th_html_text_0.setParent(_jspx_th_html_form_0);
                  _jspx_th_html_text_0.setProperty(appendValue);
                  _jspx_th_html_text_0.setName(formName);
                  _jspx_th_html_text_0.setSize(inputSize);
                  _jspx_th_html_text_0.setStyleId(appendValue);
                  _jspx_th_html_text_0.setStyleClass("textEntry");
                  // The title comes from the bundle directly, not through a tag, so bundle must be
                  // present in application scope or this throws.
                  _jspx_th_html_text_0.setTitle(bundle.getMessage(request.getLocale(),key));
                  _jspx_th_html_text_0.doStartTag();
                  if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text28);
                  
                }
              }
            }
          }
          
          out.write(_jspx_text29);
          if (!(curOperand instanceof BooleanOperand))
          {

            out.write(_jspx_text30);
            
            // The operators offered depend on both the language found for the operand's name and
            // the operand itself.
            Identifier[] allOps = Protocols.findLanguage(curOperand.getName()).getOperatorNames(curOperand);
            Vector reachableOps = new Vector();
            for (int i = 0; i < allOps.length; i++) {
              reachableOps.add(allOps[i]);
            }
            
            out.write(_jspx_text31);
            if (writeOperatorLabelDesc(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text32);
            
            if (writeOperatorLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text33);
            _jspx_th_html_select_2 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_2");

            _jspx_th_html_select_2.setPageContext(pageContext);
            _jspx_th_html_select_2.setParent(_jspx_th_html_form_0);
            _jspx_th_html_select_2.setName(formName);
            _jspx_th_html_select_2.setProperty("operator");
            _jspx_th_html_select_2.setStyleId("operator");
            _jspx_th_html_select_2.setOnchange("updateOperand()");
            _jspx_th_html_select_2.setOnfocus("updateOperand()");
            int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
            if (_jspx_eval_html_select_2 != Tag.SKIP_BODY)
            {
              if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_select_2.setBodyContent((BodyContent)out);
                _jspx_th_html_select_2.doInitBody();
              }
              for (;;)
              {
                out.write(_jspx_text0);
                for (int i = 0; i < reachableOps.size(); i++) {
                  Identifier thisIdentifier = (Identifier)reachableOps.get(i);
                  // Each label reads "display name (identifier)". If getDisplayName throws, the
                  // plain identifier name is used. A null display name is shown as "null
                  // (identifier)" because String.valueOf turns it into the text "null".
                  String optionLabel = "";
                  try {
                    optionLabel = thisIdentifier.getDisplayName((request.getLocale()));
                    optionLabel = new StringBuffer(String.valueOf(optionLabel)).append(" (").append(thisIdentifier.getName()).append(")").toString();
                    if (optionLabel == null) {
                      optionLabel = thisIdentifier.getName();
                    }
                  }
                  catch (Exception e) {
                    optionLabel = thisIdentifier.getName();
                  }
                  
                  out.write(_jspx_text34);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_handler_lookup.get("_jspx_th_html_option_0");

                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_2);
                  // The option value is the identifier name. The script compares the selected
                  // value against BETWEEN, IN, LIKEIN, IS NOT NULL and IS NULL, so these names
                  // drive which input is shown.
                  _jspx_th_html_option_0.setValue(thisIdentifier.getName());
                  int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY)
                  {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody();
                    }
                    for (;;)
                    {
                      out.write(_jspx_text35);
                      out.print(optionLabel);
                      out.write(_jspx_text34);
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text0);
                  
                }
                
                out.write(_jspx_text36);
                
                int evalDoAfterBody = _jspx_th_html_select_2.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                  if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                  break;
                }
              }
            }
            if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text37);
          } else {
            out.write(_jspx_text38);
          }
          out.write(_jspx_text39);
          out.write(_jspx_text40);
          out.write(_jspx_text41);
          
          // An operand with selectable values gets drop-downs for the simple, lower-bound and
          // upper-bound inputs. Other operands get text field layouts. The same test is repeated
          // for each of the three sections so they always agree.
          if (curOperand.getSelectableValues() != null && curOperand.getSelectableValues().length > 0) {
            
            SelectableValue[] svs = curOperand.getSelectableValues();
            
            out.write(_jspx_text42);
            if (writeSimpleMatchLabelDesc(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text43);
            if (writeSimpleMatchLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text44);
            _jspx_th_html_select_3 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_3");

            _jspx_th_html_select_3.setPageContext(pageContext);
            _jspx_th_html_select_3.setParent(_jspx_th_html_form_0);
            _jspx_th_html_select_3.setName(formName);
            _jspx_th_html_select_3.setProperty("simpleMatch");
            // The select_3 handler is reused for the simple, lower and upper selects. Only the
            // property differs: simpleMatch, betweenLowerBoundMatch or betweenUpperBoundMatch.
            int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
            if (_jspx_eval_html_select_3 != Tag.SKIP_BODY)
            {
              if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_select_3.setBodyContent((BodyContent)out);
                _jspx_th_html_select_3.doInitBody();
              }
              for (;;)
              {
                out.write(_jspx_text45);
                for (int i = 0; i < svs.length; i++) {
                  String svName = svs[i].getName();
                  
                  out.write(_jspx_text46);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_handler_lookup.get("_jspx_th_html_option_0");

                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_3);
                  _jspx_th_html_option_0.setValue(svName);
                  int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY)
                  {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody();
                    }
                    for (;;)
                    {
                      // Option text is the raw value name, unlike the append-value options, which
                      // show a localized display name.
                      out.print(svName);
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text0);
                  
                }
                out.write(_jspx_text47);
                
                int evalDoAfterBody = _jspx_th_html_select_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                  if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                  break;
                }
              }
            }
            if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text48);
          } else {
            out.write(_jspx_text49);
            _jspx_th_tiles_insert_0 = (InsertTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_insert_0");

            _jspx_th_tiles_insert_0.setPageContext(pageContext);
            _jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
            _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
            // With flush false, the included layout is not flushed before inclusion, so the page
            // buffer can still be cleared if a later step fails.
            _jspx_th_tiles_insert_0.setFlush(false);
            int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
            if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY)
            {
              for (;;)
              {
                out.write(_jspx_text47);
                // The puts pass the layout its property, read-only flag, required flag, label key,
                // size, bean name, units and description key. Each put helper returns true on
                // SKIP_PAGE, and the caller then returns.
                if (writeSimpleMatchProperty(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text47);
                if (writeSimpleMatchReadOnly(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text47);
                if (writeSimpleMatchRequired(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text47);
                if (writeSimpleMatchLabelPut(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text47);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("size");
                _jspx_th_tiles_put_0.setValue(inputSize);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
                out.write(_jspx_text47);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("bean");
                // The layout binds to the bean named formName, so it reads the same form object as
                // the selects.
                _jspx_th_tiles_put_0.setValue(formName);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
                out.write(_jspx_text47);
                if (writeSimpleMatchUnits(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text47);
                if (writeSimpleMatchDesc(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text50);
                int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              }
            }
            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text0);
          }
          out.write(_jspx_text51);
          
          if (curOperand.getSelectableValues() != null && curOperand.getSelectableValues().length > 0) {
            
            SelectableValue[] svs = curOperand.getSelectableValues();
            
            out.write(_jspx_text52);
            if (writeLowerBoundLabelDesc(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text53);
            if (writeLowerBoundLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)) return;
            out.write(_jspx_text54);
            _jspx_th_html_select_3 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_3");

            _jspx_th_html_select_3.setPageContext(pageContext);
            _jspx_th_html_select_3.setParent(_jspx_th_html_form_0);
            _jspx_th_html_select_3.setName(formName);
            _jspx_th_html_select_3.setProperty("betweenLowerBoundMatch");
            int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
            if (_jspx_eval_html_select_3 != Tag.SKIP_BODY)
            {
              if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_select_3.setBodyContent((BodyContent)out);
                _jspx_th_html_select_3.doInitBody();
              }
              for (;;)
              {
                out.write(_jspx_text55);
                for (int i = 0; i < svs.length; i++) {
                  String svName = svs[i].getName();
                  
                  out.write(_jspx_text56);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_handler_lookup.get("_jspx_th_html_option_0");

                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_3);
                  _jspx_th_html_option_0.setValue(svName);
                  int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY)
                  {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody();
                    }
                    for (;;)
                    {
                      out.print(svName);
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text0);
                  
                }
                out.write(_jspx_text57);
                
                int evalDoAfterBody = _jspx_th_html_select_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                  if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                  break;
                }
              }
            }
            if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text58);
          } else {
            out.write(_jspx_text59);
            _jspx_th_tiles_insert_0 = (InsertTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_insert_0");

            _jspx_th_tiles_insert_0.setPageContext(pageContext);
            _jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
            _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
            _jspx_th_tiles_insert_0.setFlush(false);
            int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
            if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY)
            {
              for (;;)
              {
                out.write(_jspx_text60);
                if (writeLowerBoundProperty(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text60);
                if (writeLowerBoundReadOnly(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text60);
                if (writeLowerBoundRequired(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text60);
                if (writeLowerBoundLabelPut(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)) return;
                out.write(_jspx_text60);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("size");
                _jspx_th_tiles_put_0.setValue(inputSize);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) { return;
                }
                out.write(_jspx_text60);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("bean");
                _jspx_th_tiles_put_0.setValue(formName);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) { return;
                }
                out.write(_jspx_text60);
                if (writeLowerBoundUnits(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                if (writeLowerBoundDesc(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text61);
                
                int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              }
            }
            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text0);
          }
          out.write(_jspx_text62);
          if (writeBetweenAndLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text63);
          
          if (curOperand.getSelectableValues() != null && curOperand.getSelectableValues().length > 0) {
            
            SelectableValue[] svs = curOperand.getSelectableValues();
            out.write(_jspx_text52);
            if (writeUpperBoundLabelDesc(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
            }
            out.write(_jspx_text53);
            if (writeUpperBoundLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
            }
            out.write(_jspx_text64);
            _jspx_th_html_select_3 = (SelectTag)_jspx_th_handler_lookup.get("_jspx_th_html_select_3");

            _jspx_th_html_select_3.setPageContext(pageContext);
            _jspx_th_html_select_3.setParent(_jspx_th_html_form_0);
            _jspx_th_html_select_3.setName(formName);
            _jspx_th_html_select_3.setProperty("betweenUpperBoundMatch");
            int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
            if (_jspx_eval_html_select_3 != Tag.SKIP_BODY)
            {
              if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_select_3.setBodyContent((BodyContent)out);
                _jspx_th_html_select_3.doInitBody();
              }
              for (;;)
              {
                out.write(_jspx_text45);
                for (int i = 0; i < svs.length; i++) {
                  String svName = svs[i].getName();
                  
                  out.write(_jspx_text65);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_handler_lookup.get("_jspx_th_html_option_0");

                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_3);
                  _jspx_th_html_option_0.setValue(svName);
                  int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY)
                  {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody();
                    }
                    for (;;)
                    {
                      out.print(svName);
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    }
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) return;
                  out.write(_jspx_text0);
                  
                }
                out.write(_jspx_text66);
                
                int evalDoAfterBody = _jspx_th_html_select_3.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                  if (_jspx_eval_html_select_3 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                  }
                  break;
                }
              }
            }
            if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text67);
          } else {
            out.write(_jspx_text68);
            _jspx_th_tiles_insert_0 = (InsertTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_insert_0");

            _jspx_th_tiles_insert_0.setPageContext(pageContext);
            _jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
            _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
            _jspx_th_tiles_insert_0.setFlush(false);
            int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
            if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY)
            {
              for (;;)
              {
                out.write(_jspx_text60);
                if (writeUpperBoundProperty(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                if (writeUpperBoundReadOnly(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                if (writeUpperBoundRequired(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                if (writeUpperBoundLabelPut(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("size");
                _jspx_th_tiles_put_0.setValue(inputSize);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
                out.write(_jspx_text60);
                _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

                _jspx_th_tiles_put_0.setPageContext(pageContext);
                _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
                _jspx_th_tiles_put_0.setName("bean");
                _jspx_th_tiles_put_0.setValue(formName);
                _jspx_th_tiles_put_0.doStartTag();
                if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
                out.write(_jspx_text60);
                if (writeUpperBoundUnits(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text60);
                if (writeUpperBoundDesc(_jspx_th_handler_lookup, _jspx_th_tiles_insert_0, pageContext)){return;
                }
                out.write(_jspx_text61);
                int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              }
            }
            if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) return;
            out.write(_jspx_text69);
          }
          out.write(_jspx_text70);
          
          _jspx_th_tiles_insert_0 = (InsertTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_insert_0");

          _jspx_th_tiles_insert_0.setPageContext(pageContext);
          _jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
          // The in-list layout receives the form name and the Operand object itself, not its name.
          _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.workclass/inInputLayout.jsp");
          _jspx_th_tiles_insert_0.setFlush(false);
          int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
          if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY)
          {
            for (;;)
            {
              out.write(_jspx_text71);
              _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

              _jspx_th_tiles_put_0.setPageContext(pageContext);
              _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_0.setName("formName");
              _jspx_th_tiles_put_0.setValue(formName);
              _jspx_th_tiles_put_0.doStartTag();
              if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
              out.write(_jspx_text72);
              _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");

              _jspx_th_tiles_put_0.setPageContext(pageContext);
              _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_0.setName("operand");
              // The operand is passed as an object value, so the layout receives curOperand as an
              // object, not as text.
              _jspx_th_tiles_put_0.setValue(curOperand);
              _jspx_th_tiles_put_0.doStartTag();
              if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
              out.write(_jspx_text73);
              int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            }
          }
          if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) return;
          out.write(_jspx_text74);
          if (writeRuleBuilderButton(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text75);
          if (writeGenerateSubexpressionDescription(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text76);
          if (writeGenerateSubexpressionLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text77);
          if (writeSubexpressionDescription(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text78);
          if (writeSubexpressionLabel(_jspx_th_handler_lookup, _jspx_th_html_form_0, pageContext)){return;
          }
          out.write(_jspx_text79);
          // Escaping keeps quotes and angle brackets in the expression from closing the value
          // attribute. For example, a"b<c becomes a&quot;b&lt;c.
          out.print(escapeHtml(generatedExpression));
          out.write(_jspx_text80);
          out.write(_jspx_text81);
          out.write(_jspx_text82);
          _jspx_th_html_textarea_0 = (TextareaTag)_jspx_th_handler_lookup.get("_jspx_th_html_textarea_0");

          _jspx_th_html_textarea_0.setPageContext(pageContext);
          _jspx_th_html_textarea_0.setParent(_jspx_th_html_form_0);
          _jspx_th_html_textarea_0.setProperty("expression");
          _jspx_th_html_textarea_0.setName(formName);
          _jspx_th_html_textarea_0.setCols("50");
          // One row by 50 columns.
          _jspx_th_html_textarea_0.setRows("1");
          _jspx_th_html_textarea_0.setStyleClass("textEntry");
          _jspx_th_html_textarea_0.setStyleId("expression");
          int _jspx_eval_html_textarea_0 = _jspx_th_html_textarea_0.doStartTag();
          if (_jspx_eval_html_textarea_0 != Tag.SKIP_BODY)
          {
            if (_jspx_eval_html_textarea_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_html_textarea_0.setBodyContent((BodyContent)out);
              _jspx_th_html_textarea_0.doInitBody();
            }
            for (;;)
            {
              out.write(_jspx_text50);
              int evalDoAfterBody = _jspx_th_html_textarea_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            }
            if (_jspx_eval_html_textarea_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_html_textarea_0.doEndTag() == Tag.SKIP_PAGE) return;
          out.write(_jspx_text83);
          int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        }
      }
      if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) return;
      out.write(_jspx_text84);

    }
    catch (Throwable t)
    {
      // SkipPageException ends the page without error handling. Any other throwable drops buffered
      // output and goes to the page exception handler. WsSkipPageException only prints its trace
      // when tracing is enabled.
      if (!(t instanceof SkipPageException)) {
        if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0))
          _jspx_out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit path, including SKIP_PAGE returns, so the page context is released and
      // every pooled handler goes back for the next request.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_handler_lookup);
    }
  }

  // Escapes text written into an HTML attribute value.
  private static String escapeHtml(String text) {
    StringBuffer buf = new StringBuffer(text.length());
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      switch (c) {
        case '&': buf.append("&amp;"); break;
        case '<': buf.append("&lt;"); break;
        case '>': buf.append("&gt;"); break;
        case '"': buf.append("&quot;"); break;
        case '\'': buf.append("&#39;"); break;
        default: buf.append(c);
      }
    }
    return buf.toString();
  }
  
  /**
   * Takes one handler per tag position from the request's pool, under keys of the form class name,
   * underscore, number. Each key must be the same string that cleanupTaglibLookup uses to return
   * the handler, or the pool gets the wrong handler back.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap map = new HashMap();
    map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    

    map.put("_jspx_th_logic_notEmpty_0", (NotEmptyTag)getTagHandler(request, "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618", "org.apache.struts.taglib.logic.NotEmptyTag"));
    

    map.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    

    map.put("_jspx_th_bean_define_1", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    

    map.put("_jspx_th_html_form_0", (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_1345710769", "org.apache.struts.taglib.html.FormTag"));
    

    // The hidden, options, select_0 and other handlers used only by the helper methods are still
    // taken here, because the helpers read them from this map and do not fetch them themselves.
    map.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", "org.apache.struts.taglib.html.HiddenTag"));
    

    map.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    

    map.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", "org.apache.struts.taglib.html.SelectTag"));
    

    map.put("_jspx_th_html_options_0", (OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_1037812291", "org.apache.struts.taglib.html.OptionsTag"));
    

    map.put("_jspx_th_html_select_1", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-456854830", "org.apache.struts.taglib.html.SelectTag"));
    

    map.put("_jspx_th_html_option_0", (OptionTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    

    map.put("_jspx_th_html_text_0", (TextTag)getTagHandler(request, "org.apache.struts.taglib.html.TextTag_540997881", "org.apache.struts.taglib.html.TextTag"));
    

    map.put("_jspx_th_html_select_2", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1143237620", "org.apache.struts.taglib.html.SelectTag"));
    

    map.put("_jspx_th_html_select_3", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1609150471", "org.apache.struts.taglib.html.SelectTag"));
    

    map.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    

    map.put("_jspx_th_tiles_put_0", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    

    map.put("_jspx_th_html_textarea_0", (TextareaTag)getTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1281526236", "org.apache.struts.taglib.html.TextareaTag"));
    return map;
  }
  
  /**
   * Returns every handler under the key it was taken with. It runs once per request, whether the
   * page finished, was skipped, or failed.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.logic.NotEmptyTag_-2086863618", (NotEmptyTag)map.get("_jspx_th_logic_notEmpty_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)map.get("_jspx_th_bean_define_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)map.get("_jspx_th_bean_define_1"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_1345710769", (FormTag)map.get("_jspx_th_html_form_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", (HiddenTag)map.get("_jspx_th_html_hidden_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)map.get("_jspx_th_bean_message_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1236227200", (SelectTag)map.get("_jspx_th_html_select_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_1037812291", (OptionsTag)map.get("_jspx_th_html_options_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-456854830", (SelectTag)map.get("_jspx_th_html_select_1"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag)map.get("_jspx_th_html_option_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_540997881", (TextTag)map.get("_jspx_th_html_text_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1143237620", (SelectTag)map.get("_jspx_th_html_select_2"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1609150471", (SelectTag)map.get("_jspx_th_html_select_3"));
    

    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)map.get("_jspx_th_tiles_insert_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)map.get("_jspx_th_tiles_put_0"));
    

    putTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1281526236", (TextareaTag)map.get("_jspx_th_html_textarea_0"));
  }
  
  /**
   * Writes the hidden "action" field inside the form. Returns true when the tag asks to skip the
   * rest of the page.
   */
  private boolean writeHiddenAction(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)_jspx_th_handler_lookup.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_html_hidden_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_html_hidden_0.setProperty("action");
    _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * This helper and the other message helpers below share one pooled message handler. Each call
   * resets its page context, parent and key before use, then returns true on SKIP_PAGE.
   */
  private boolean writeOperandLabelDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("rulebuilder.operand.label.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeOperandLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("rulebuilder.operand.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Reads the options from page-scope bean "operandNamesBean", using the "operands" property for
   * the labels. That bean must be set before this call.
   */
  private boolean writeOperandOptions(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_select_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    OptionsTag _jspx_th_html_options_0 = (OptionsTag)_jspx_th_handler_lookup.get("_jspx_th_html_options_0");
    _jspx_th_html_options_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_html_options_0.setParent((Tag)_jspx_th_html_select_0);
    _jspx_th_html_options_0.setName("operandNamesBean");
    _jspx_th_html_options_0.setLabelProperty("operands");
    _jspx_th_html_options_0.doStartTag();
    if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeOperatorLabelDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("rulebuilder.operator.label.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeOperatorLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("rulebuilder.operator.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeSimpleMatchLabelDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.simpleMatch.label.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeSimpleMatchLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.simpleMatch.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Tells the text field layout to bind the simpleMatch form property. The property must match the
   * simple select's property so both input forms fill the same field.
   */
  private boolean writeSimpleMatchProperty(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("simpleMatch");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * All three text field layouts are put as editable, not read-only.
   */
  private boolean writeSimpleMatchReadOnly(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isReadOnly");
    _jspx_th_tiles_put_0.setValue("false");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * All three text field layouts are marked as required.
   */
  private boolean writeSimpleMatchRequired(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isRequired");
    _jspx_th_tiles_put_0.setValue("true");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The label and desc values are message keys, not text. The layout resolves them itself.
   */
  private boolean writeSimpleMatchLabelPut(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("label");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.simpleMatch.label");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The simple, lower-bound and upper-bound fields all carry empty units.
   */
  private boolean writeSimpleMatchUnits(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("units");
    _jspx_th_tiles_put_0.setValue("");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeSimpleMatchDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("desc");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.simpleMatch.label.desc");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundLabelDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.lowerBoundMatch.label.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.lowerBoundMatch.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * This must name the same form property as the lower-bound select, betweenLowerBoundMatch.
   */
  private boolean writeLowerBoundProperty(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("betweenLowerBoundMatch");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundReadOnly(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isReadOnly");
    _jspx_th_tiles_put_0.setValue("false");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundRequired(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isRequired");
    _jspx_th_tiles_put_0.setValue("true");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundLabelPut(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("label");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.lowerBoundMatch.label");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundUnits(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("units");
    _jspx_th_tiles_put_0.setValue("");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeLowerBoundDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("desc");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.lowerBoundMatch.label.desc");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeBetweenAndLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.between.and.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundLabelDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.upperBoundMatch.label.desc");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.rulebuilder.upperBoundMatch.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * This must name the same form property as the upper-bound select, betweenUpperBoundMatch.
   */
  private boolean writeUpperBoundProperty(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("betweenUpperBoundMatch");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundReadOnly(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isReadOnly");
    _jspx_th_tiles_put_0.setValue("false");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundRequired(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("isRequired");
    _jspx_th_tiles_put_0.setValue("true");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundLabelPut(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("label");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.upperBoundMatch.label");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundUnits(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("units");
    _jspx_th_tiles_put_0.setValue("");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeUpperBoundDesc(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_tiles_insert_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)_jspx_th_handler_lookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_tiles_put_0.setParent((Tag)_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("desc");
    _jspx_th_tiles_put_0.setValue("workclass.rulebuilder.upperBoundMatch.label.desc");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * The message text is written into the submit button's value attribute.
   */
  private boolean writeRuleBuilderButton(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.button.rulebuilder");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeGenerateSubexpressionDescription(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.generate.subexpression.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeGenerateSubexpressionLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.generate.subexpression.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeSubexpressionDescription(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.subexpression.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }

  private boolean writeSubexpressionLabel(HashMap _jspx_th_handler_lookup, JspTag _jspx_th_html_form_0, PageContext _jspx_internal_page_context)
    throws Throwable
  {
    _jspx_internal_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_handler_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_internal_page_context);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey("workclass.matchrule.subexpression.label");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
}
