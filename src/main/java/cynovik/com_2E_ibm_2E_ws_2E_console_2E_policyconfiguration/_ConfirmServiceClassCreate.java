/*
 * Renders an HTML confirmation summary for a service class that is about to be created. It takes
 * the name of a form bean from a tiles attribute and copies about a dozen of that bean's
 * properties into locals, one define tag at a time. It escapes the free-text values, then picks
 * localized messages by goal type, description and member text, and writes them between fixed HTML
 * fragments. Tag handlers are borrowed into a per-request HashMap by initTaglibLookup, reset with
 * setPageContext/setParent before every use, and handed back in finally by cleanupTaglibLookup. A
 * doEndTag result of SKIP_PAGE at any point ends rendering early, while other throwables clear the
 * buffer and go to the page context's error handling.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;

import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Servlet page class. Its only request entry point is _jspService; the three getters report static
 * metadata through JspClassInformation.
 */
public final class _ConfirmServiceClassCreate extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Sized for exactly the five entries the static block at the bottom fills in. Each entry joins a
   * tag library descriptor path and two further fields with '^' separators.
   */
  private static String[] _jspx_dependants = new String[5];
  /**
   * Fixed text handed back by getVersionInformation; it does not change at run time.
   */
  private static String _jspx_classVersion = new String("unknown");
  /**
   * Nothing in this class assigns it, so isDebugClassFile reports the default false.
   */
  private static boolean _jspx_isDebugClassFile;
  /**
   * Fixed markup and whitespace pieces, written in order between the dynamic parts. Keeping them
   * as char arrays lets each JspWriter.write(char[]) call pass them directly, with no string built
   * per request.
   */
  private static final char[] _jsp_string1 = "\n".toCharArray();
  private static final char[] _jsp_string2 = "\n\n".toCharArray();
  private static final char[] _jsp_string3 = " \n".toCharArray();
  /**
   * Opens the step-text table and the cell that holds the msg1 and msg2 headings, which are
   * written right after this piece and the next.
   */
  private static final char[] _jsp_string4 = "\n\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\n\n  <tr valign=\"baseline\" >\n      <td class=\"wizard-step-text\" width=\"100%\" align=\"left\"> \n          ".toCharArray();
  private static final char[] _jsp_string5 = "\n          ".toCharArray();
  /**
   * Closes the step-text table and opens the framing table's header cell, where the msg3 heading
   * goes.
   */
  private static final char[] _jsp_string6 = "  \n\t  </td>\n  </tr>\n</table>\n\t  \n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\n   <tr> \n      <th class=\"column-head-name\" scope=\"col\">\n          ".toCharArray();
  /**
   * Opens the single data cell; every goal-specific message lands inside it until _jsp_string17
   * closes it.
   */
  private static final char[] _jsp_string7 = "\n\t  </th>\n   </tr>\n   <tr> \n      <td class=\"table-text\"  valign=\"top\">\n\n      ".toCharArray();
  /**
   * The pieces from here to _jsp_string16 are only newline and tab runs, used to space the
   * messages inside the data cell.
   */
  private static final char[] _jsp_string8 = "\n        \t\t".toCharArray();
  private static final char[] _jsp_string9 = "\n      \t\t".toCharArray();
  private static final char[] _jsp_string10 = "\n\t\t\t    ".toCharArray();
  private static final char[] _jsp_string11 = "\n\t\t\t".toCharArray();
  private static final char[] _jsp_string12 = "\n\t\t\t\t\t".toCharArray();
  private static final char[] _jsp_string13 = "\n\t\t".toCharArray();
  private static final char[] _jsp_string14 = "\n\t\t    \t".toCharArray();
  private static final char[] _jsp_string15 = "\n\t\t    ".toCharArray();
  private static final char[] _jsp_string16 = "\n\t\t\t\t".toCharArray();
  /**
   * Closing cell, row and table tags. Written last on every path that is not cut short by
   * SKIP_PAGE or an exception.
   */
  private static final char[] _jsp_string17 = "\n\t  </td>\n   </tr>\n   \n</table>\n".toCharArray();

  /**
   * Returns the shared static array itself, so any change a caller makes to an element is seen by
   * every later caller.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Always "unknown", from the static initializer above.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  /**
   * Returns the static flag, which stays false because nothing sets it.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Renders the whole page for one request. It reads the form bean's fields, escapes them and
   * builds TCText, then writes the fixed headings and one message group chosen by goalType. Each
   * tag use follows the same order: fetch the handler from the map, set the page context, clear
   * the parent, set the attributes, then doStartTag and doEndTag. Leaving out setPageContext would
   * let a reused handler write to an earlier request's context.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    JspWriter out = null;
    // Called before the try, so a failure while borrowing handlers skips both the catch and the
    // finally cleanup.
    HashMap jspx_page_context = initTaglibLookup(request);
    ServletContext application = null;
    try
    {
      // The page context gets no error page URL, takes part in the session, uses an 8192-character
      // buffer and flushes automatically when it fills.
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The buffer size matters later: the catch only clears output when the buffer size is not
      // zero.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      application = pageContext.getServletContext();
      // These results are not stored; only the writer fetched just below is kept for output.
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // All output in this method goes through this alias of out; the catch block uses out itself.
      JspWriter _jspx_out = out;

      // Line breaks left over from directives at the top of the page; they change only whitespace
      // in the HTML.
      _jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);
      _jspx_out.write(_jsp_string2);
      _jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);_jspx_out.write(_jsp_string1);
      _jspx_out.write(_jsp_string2);

      // Copies the tiles attribute "actionForm" into a scripting attribute so findAttribute can
      // read it. Its value is a String that names the form bean, not the bean itself.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)jspx_page_context.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // Returning stops rendering, and finally still releases the page context
      // and hands the handlers back.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      // aForm is passed as the bean name to every define tag below. If it is null, those tags get
      // a null name.
      String aForm = null;
      aForm = (String)pageContext.findAttribute("actionForm");
      _jspx_out.write(_jsp_string2);

      // Each define tag reads one property of the bean named aForm and publishes it under its id.
      // findAttribute then reads it back by that same id, so id and lookup name have to stay
      // equal.
      DefineTag _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("name");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("name");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String name = null;
      name = (String)pageContext.findAttribute("name");
      _jspx_out.write(_jsp_string1);

      // The map holds one define handler, so this fetch returns the same object. Each use sets
      // every attribute again, so values never leak from the previous define.
      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("description");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("description");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String desc = null;
      desc = (String)pageContext.findAttribute("description");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalType");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalType");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalType = null;
      goalType = (String)pageContext.findAttribute("goalType");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalValueString");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalValueString");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalValueString = null;
      goalValueString = (String)pageContext.findAttribute("goalValueString");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalPercentString");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalPercentString");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalPercentString = null;
      goalPercentString = (String)pageContext.findAttribute("goalPercentString");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      // Here the published id is goalIntervalString but the bean property is timeInterval. The
      // findAttribute call below has to use the id, not the property name.
      _jspx_th_bean_define_0.setId("goalIntervalString");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("timeInterval");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalIntervalString = null;
      goalIntervalString = (String)pageContext.findAttribute("goalIntervalString");
      // A space plus newline, not a bare newline like the pieces around it. Only the page
      // whitespace changes.
      _jspx_out.write(_jsp_string3);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("selectedTCsText");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("selectedTCsText");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String selectedTCsText = null;
      selectedTCsText = (String)pageContext.findAttribute("selectedTCsText");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("importance");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("importance");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String importance = null;
      importance = (String)pageContext.findAttribute("importance");
      _jspx_out.write(_jsp_string2);

      // Id and property differ again: the property goalDeltaValueString is exposed as
      // goalDeltaValue. The same holds for the unit, timePeriodValue and their unit fields further
      // down.
      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalDeltaValue");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalDeltaValueString");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalDeltaValue = null;
      goalDeltaValue = (String)pageContext.findAttribute("goalDeltaValue");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalDeltaValueUnit");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalDeltaValueUnits");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalDeltaValueUnit = null;
      goalDeltaValueUnit = (String)pageContext.findAttribute("goalDeltaValueUnit");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("goalDeltaPercent");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("goalDeltaPercentString");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String goalDeltaPercent = null;
      goalDeltaPercent = (String)pageContext.findAttribute("goalDeltaPercent");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("timePeriodValue");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("timePeriodValueString");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String timePeriodValue = null;
      timePeriodValue = (String)pageContext.findAttribute("timePeriodValue");
      _jspx_out.write(_jsp_string1);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("timePeriodValueUnit");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("timePeriodValueUnits");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String timePeriodValueUnit = null;
      timePeriodValueUnit = (String)pageContext.findAttribute("timePeriodValueUnit");
      _jspx_out.write(_jsp_string2);

      _jspx_th_bean_define_0 = (DefineTag)jspx_page_context.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      // The only non-String field. Later it is unboxed with booleanValue() in the three time-based
      // branches and the percentile branch, so a null there throws and ends up in the catch.
      _jspx_th_bean_define_0.setId("violationEnabled");
      _jspx_th_bean_define_0.setName(aForm);
      _jspx_th_bean_define_0.setProperty("violationEnabled");
      _jspx_th_bean_define_0.setType("java.lang.Boolean");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      Boolean violationEnabled = null;
      violationEnabled = (Boolean)pageContext.findAttribute("violationEnabled");
      _jspx_out.write(_jsp_string2);

      // Struts message bundle stored in application scope. The code uses it to translate
      // importance, interval and unit keys into text. The discretionary branch never touches it.
      MessageResources messageResources = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");

      // Labels are translated with the request's own locale.
      Locale locale = request.getLocale();

      // The description only has "<" and ">" turned into numeric references. For example "a<b>"
      // becomes "a&#60;b&#62;". A null description throws here.
      String escapedDescription = desc.replaceAll("<", "&#60;");
      // replaceAll takes a regex, but '<' and '>' have no special meaning there, so they match
      // literally. '&' is left as typed, so "x &lt; y" reaches the message unchanged.
      escapedDescription = escapedDescription.replaceAll(">", "&#62;");

      // ResponseUtils.filter replaces HTML-special characters with entities before these values go
      // into messages. goalType, importance, the interval and the unit keys are not filtered. They
      // are only compared or used as bundle keys, and the translated text is used as is.
      name = ResponseUtils.filter(name);
      selectedTCsText = ResponseUtils.filter(selectedTCsText);
      goalValueString = ResponseUtils.filter(goalValueString);
      goalPercentString = ResponseUtils.filter(goalPercentString);
      goalDeltaValue = ResponseUtils.filter(goalDeltaValue);
      goalDeltaPercent = ResponseUtils.filter(goalDeltaPercent);
      timePeriodValue = ResponseUtils.filter(timePeriodValue);

      // The three heading helpers write msg1, msg2 and msg3. Each one returns true only when its
      // tag asked to skip the page, and then this method returns at once.
      _jspx_out.write(_jsp_string4);
      if (_jspx_meth_bean_message_0(jspx_page_context, pageContext)) return;
      _jspx_out.write(_jsp_string5);
      if (_jspx_meth_bean_message_1(jspx_page_context, pageContext)) return;
      _jspx_out.write(_jsp_string6);
      if (_jspx_meth_bean_message_2(jspx_page_context, pageContext)) return;
      _jspx_out.write(_jsp_string7);
      // TCText always starts with "Default_TC_". For example, name "web" with no selected members
      // gives "Default_TC_web", and members "a,b" give "Default_TC_web:a,b". A null
      // selectedTCsText throws at the length check.
      String TCText;
      if (selectedTCsText.length() == 0) {
        TCText = new StringBuffer("Default_TC_").append(name).toString();
      } else {
        TCText = new StringBuffer("Default_TC_").append(name).append(":").append(selectedTCsText).toString();
      }
      // The goal type is compared case-insensitively. A value that matches none of the five
      // branches writes nothing between _jsp_string7 and _jsp_string17, and a null goalType throws
      // here.
      if (goalType.equalsIgnoreCase("GOAL_TYPE_DISCRETIONARY")) {
        // The four cases cover every mix of empty and non-empty description and member text, and
        // each picks a message key that takes only the args it needs. For example, an empty
        // description with a non-empty TCText selects "disc.nodesc" with args name and TCText.
        if ((escapedDescription.length() == 0) && (TCText.length() == 0)) {
          _jspx_out.write(_jsp_string8);

          // Handlers are borrowed by slot, not by message. Any MessageTag slot can carry any key,
          // because key and args are set again before every doStartTag.
          MessageTag _jspx_th_bean_message_1 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_1");
          _jspx_th_bean_message_1.setPageContext(pageContext);
          _jspx_th_bean_message_1.setParent(null);
          _jspx_th_bean_message_1.setKey("serviceclass.confirm.disc.min");
          _jspx_th_bean_message_1.setArg0(name);
          _jspx_th_bean_message_1.doStartTag();
          if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string9);
        }
        else if ((escapedDescription.length() == 0) && (TCText.length() > 0)) {
          _jspx_out.write(_jsp_string8);

          MessageTag _jspx_th_bean_message_2 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_2");
          _jspx_th_bean_message_2.setPageContext(pageContext);
          _jspx_th_bean_message_2.setParent(null);
          _jspx_th_bean_message_2.setKey("serviceclass.confirm.disc.nodesc");
          _jspx_th_bean_message_2.setArg0(name);
          _jspx_th_bean_message_2.setArg1(TCText);
          _jspx_th_bean_message_2.doStartTag();
          if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string9);
        }
        else if ((escapedDescription.length() > 0) && (TCText.length() == 0)) {
          _jspx_out.write(_jsp_string8);

          MessageTag _jspx_th_bean_message_2 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_2");
          _jspx_th_bean_message_2.setPageContext(pageContext);
          _jspx_th_bean_message_2.setParent(null);
          _jspx_th_bean_message_2.setKey("serviceclass.confirm.disc.nomembers");
          _jspx_th_bean_message_2.setArg0(name);
          _jspx_th_bean_message_2.setArg1(escapedDescription);
          _jspx_th_bean_message_2.doStartTag();
          if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string9);
        }
        else {
          _jspx_out.write(_jsp_string8);

          MessageTag _jspx_th_bean_message_3 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_3");
          _jspx_th_bean_message_3.setPageContext(pageContext);
          _jspx_th_bean_message_3.setParent(null);
          _jspx_th_bean_message_3.setKey("serviceclass.confirm.disc");
          _jspx_th_bean_message_3.setArg0(name);
          _jspx_th_bean_message_3.setArg1(escapedDescription);
          _jspx_th_bean_message_3.setArg2(TCText);
          _jspx_th_bean_message_3.doStartTag();
          if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string9);
        }

      }
      else if (goalType.equalsIgnoreCase("GOAL_TYPE_AVG_RESPONSE_TIME"))
      {
        // Both labels are translated before the description check, because either message variant
        // uses them as its last two args.
        String importanceString = messageResources.getMessage(locale, importance);
        String intervalString = messageResources.getMessage(locale, goalIntervalString);
        // The description decides between two keys. The one with a description shifts the goal
        // value, interval and importance one place right, to arg2 through arg4.
        if (escapedDescription.length() == 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.confirm.avg.nodesc");
          _jspx_th_bean_message_4.setArg0(name);
          _jspx_th_bean_message_4.setArg1(goalValueString);
          _jspx_th_bean_message_4.setArg2(intervalString);
          _jspx_th_bean_message_4.setArg3(importanceString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        } else {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_5 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_5");
          _jspx_th_bean_message_5.setPageContext(pageContext);
          _jspx_th_bean_message_5.setParent(null);
          _jspx_th_bean_message_5.setKey("serviceclass.confirm.avg");
          _jspx_th_bean_message_5.setArg0(name);
          _jspx_th_bean_message_5.setArg1(escapedDescription);
          _jspx_th_bean_message_5.setArg2(goalValueString);
          _jspx_th_bean_message_5.setArg3(intervalString);
          _jspx_th_bean_message_5.setArg4(importanceString);
          _jspx_th_bean_message_5.doStartTag();
          if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        // Member text gets its own follow-up line, under the key shared by the three time-based
        // goal types.
        if (TCText.length() > 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_1 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_1");
          _jspx_th_bean_message_1.setPageContext(pageContext);
          _jspx_th_bean_message_1.setParent(null);
          _jspx_th_bean_message_1.setKey("serviceclass.confirm.avga");
          _jspx_th_bean_message_1.setArg0(TCText);
          _jspx_th_bean_message_1.doStartTag();
          if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        // Extra violation line, written only when the form enables it. It uses the delta value
        // with its translated unit and the time period with its translated unit, in arg0 through
        // arg3.
        if (violationEnabled.booleanValue()) {
          String deltaUnitString = messageResources.getMessage(locale, goalDeltaValueUnit);
          String unitString = messageResources.getMessage(locale, timePeriodValueUnit);
          _jspx_out.write(_jsp_string12);
          // Slot 4 already served the no-description message above. Using it again is sound only
          // because the earlier use has finished its doEndTag.
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.violation.confirmation");
          _jspx_th_bean_message_4.setArg0(goalDeltaValue);
          _jspx_th_bean_message_4.setArg1(deltaUnitString);
          _jspx_th_bean_message_4.setArg2(timePeriodValue);
          _jspx_th_bean_message_4.setArg3(unitString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        // Closes this branch's whitespace before the shared closing markup.
        _jspx_out.write(_jsp_string13);
      }
      else if (goalType.equalsIgnoreCase("GOAL_TYPE_QUEUETIME")) {
        // Translated up front for the same reason as in the average branch: both message variants
        // need them as their last two args.
        String importanceString = messageResources.getMessage(locale, importance);
        String intervalString = messageResources.getMessage(locale, goalIntervalString);
        if (escapedDescription.length() == 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.confirm.queue.nodesc");
          _jspx_th_bean_message_4.setArg0(name);
          _jspx_th_bean_message_4.setArg1(goalValueString);
          _jspx_th_bean_message_4.setArg2(intervalString);
          _jspx_th_bean_message_4.setArg3(importanceString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        } else {
          _jspx_out.write(_jsp_string14);
          MessageTag _jspx_th_bean_message_5 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_5");
          _jspx_th_bean_message_5.setPageContext(pageContext);
          _jspx_th_bean_message_5.setParent(null);
          _jspx_th_bean_message_5.setKey("serviceclass.confirm.queue");
          _jspx_th_bean_message_5.setArg0(name);
          _jspx_th_bean_message_5.setArg1(escapedDescription);
          _jspx_th_bean_message_5.setArg2(goalValueString);
          _jspx_th_bean_message_5.setArg3(intervalString);
          _jspx_th_bean_message_5.setArg4(importanceString);
          _jspx_th_bean_message_5.doStartTag();
          if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        // Reuses the "avga" key from the average branch for the member text line.
        if (TCText.length() > 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_1 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_1");
          _jspx_th_bean_message_1.setPageContext(pageContext);
          _jspx_th_bean_message_1.setParent(null);
          _jspx_th_bean_message_1.setKey("serviceclass.confirm.avga");
          _jspx_th_bean_message_1.setArg0(TCText);
          _jspx_th_bean_message_1.doStartTag();
          if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        // The same violation block as the average branch, with the same four args in the same
        // order.
        if (violationEnabled.booleanValue()) {
          String deltaUnitString = messageResources.getMessage(locale, goalDeltaValueUnit);
          String unitString = messageResources.getMessage(locale, timePeriodValueUnit);
          _jspx_out.write(_jsp_string12);
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.violation.confirmation");
          _jspx_th_bean_message_4.setArg0(goalDeltaValue);
          _jspx_th_bean_message_4.setArg1(deltaUnitString);
          _jspx_th_bean_message_4.setArg2(timePeriodValue);
          _jspx_th_bean_message_4.setArg3(unitString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        _jspx_out.write(_jsp_string13);
      }
      else if (goalType.equalsIgnoreCase("GOAL_TYPE_COMPLETIONTIME")) {
        // As in the queue branch, both labels are computed before the description check.
        String importanceString = messageResources.getMessage(locale, importance);
        String intervalString = messageResources.getMessage(locale, goalIntervalString);

        if (escapedDescription.length() == 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.confirm.completiontime.nodesc");
          _jspx_th_bean_message_4.setArg0(name);
          _jspx_th_bean_message_4.setArg1(goalValueString);
          _jspx_th_bean_message_4.setArg2(intervalString);
          _jspx_th_bean_message_4.setArg3(importanceString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        } else {
          _jspx_out.write(_jsp_string14);
          MessageTag _jspx_th_bean_message_5 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_5");
          _jspx_th_bean_message_5.setPageContext(pageContext);
          _jspx_th_bean_message_5.setParent(null);
          _jspx_th_bean_message_5.setKey("serviceclass.confirm.completiontime");
          _jspx_th_bean_message_5.setArg0(name);
          _jspx_th_bean_message_5.setArg1(escapedDescription);
          _jspx_th_bean_message_5.setArg2(goalValueString);
          _jspx_th_bean_message_5.setArg3(intervalString);
          _jspx_th_bean_message_5.setArg4(importanceString);
          _jspx_th_bean_message_5.doStartTag();
          if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        // Member line, again under the shared "avga" key.
        if (TCText.length() > 0) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_1 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_1");
          _jspx_th_bean_message_1.setPageContext(pageContext);
          _jspx_th_bean_message_1.setParent(null);
          _jspx_th_bean_message_1.setKey("serviceclass.confirm.avga");
          _jspx_th_bean_message_1.setArg0(TCText);
          _jspx_th_bean_message_1.doStartTag();
          if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        // Violation line with the same argument layout as the other two time-based branches.
        if (violationEnabled.booleanValue()) {
          String deltaUnitString = messageResources.getMessage(locale, goalDeltaValueUnit);
          String unitString = messageResources.getMessage(locale, timePeriodValueUnit);
          _jspx_out.write(_jsp_string12);
          MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
          _jspx_th_bean_message_4.setPageContext(pageContext);
          _jspx_th_bean_message_4.setParent(null);
          _jspx_th_bean_message_4.setKey("serviceclass.violation.confirmation");
          _jspx_th_bean_message_4.setArg0(goalDeltaValue);
          _jspx_th_bean_message_4.setArg1(deltaUnitString);
          _jspx_th_bean_message_4.setArg2(timePeriodValue);
          _jspx_th_bean_message_4.setArg3(unitString);
          _jspx_th_bean_message_4.doStartTag();
          if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        _jspx_out.write(_jsp_string13);
      }
      else if (goalType.equalsIgnoreCase("GOAL_TYPE_PCT_RESPONSE_TIME")) {
        // Unlike the three branches above, the percentile branch uses these labels only in the
        // "pcta" line written after the case messages.
        String importanceString = messageResources.getMessage(locale, importance);
        String intervalString = messageResources.getMessage(locale, goalIntervalString);
        // Both empty: the "pct.min" key needs only the name.
        if ((escapedDescription.length() == 0) && (TCText.length() == 0)) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_1 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_1");
          _jspx_th_bean_message_1.setPageContext(pageContext);
          _jspx_th_bean_message_1.setParent(null);
          _jspx_th_bean_message_1.setKey("serviceclass.confirm.pct.min");
          _jspx_th_bean_message_1.setArg0(name);
          _jspx_th_bean_message_1.doStartTag();
          if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        else if ((escapedDescription.length() > 0) && (TCText.length() == 0)) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_2 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_2");
          _jspx_th_bean_message_2.setPageContext(pageContext);
          _jspx_th_bean_message_2.setParent(null);
          _jspx_th_bean_message_2.setKey("serviceclass.confirm.pct.desc");
          _jspx_th_bean_message_2.setArg0(name);
          _jspx_th_bean_message_2.setArg1(escapedDescription);
          _jspx_th_bean_message_2.doStartTag();
          if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        else if ((escapedDescription.length() == 0) && (TCText.length() > 0)) {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_2 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_2");
          _jspx_th_bean_message_2.setPageContext(pageContext);
          _jspx_th_bean_message_2.setParent(null);
          _jspx_th_bean_message_2.setKey("serviceclass.confirm.pct.members");
          _jspx_th_bean_message_2.setArg0(name);
          _jspx_th_bean_message_2.setArg1(TCText);
          _jspx_th_bean_message_2.doStartTag();
          if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }
        else {
          _jspx_out.write(_jsp_string10);
          MessageTag _jspx_th_bean_message_3 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_3");
          _jspx_th_bean_message_3.setPageContext(pageContext);
          _jspx_th_bean_message_3.setParent(null);
          _jspx_th_bean_message_3.setKey("serviceclass.confirm.pct");
          _jspx_th_bean_message_3.setArg0(name);
          _jspx_th_bean_message_3.setArg1(escapedDescription);
          _jspx_th_bean_message_3.setArg2(TCText);
          _jspx_th_bean_message_3.doStartTag();
          if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string11);
        }

        // Written for every percentile goal, whichever case ran above. Args are the percentage,
        // goal value, translated interval and translated importance, in that order.
        _jspx_out.write(_jsp_string15);
        MessageTag _jspx_th_bean_message_4 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_4");
        _jspx_th_bean_message_4.setPageContext(pageContext);
        _jspx_th_bean_message_4.setParent(null);
        _jspx_th_bean_message_4.setKey("serviceclass.confirm.pcta");
        _jspx_th_bean_message_4.setArg0(goalPercentString);
        _jspx_th_bean_message_4.setArg1(goalValueString);
        _jspx_th_bean_message_4.setArg2(intervalString);
        _jspx_th_bean_message_4.setArg3(importanceString);
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
        _jspx_out.write(_jsp_string15);

        // The percentile violation line uses goalDeltaPercent instead of the delta value and unit,
        // so only the time-period unit is translated.
        if (violationEnabled.booleanValue()) {
          String unitString = messageResources.getMessage(locale, timePeriodValueUnit);
          _jspx_out.write(_jsp_string16);
          // Slot 3 may have just been used for the "pct" case message. Resetting key and args
          // before doStartTag keeps that earlier content out of this one.
          MessageTag _jspx_th_bean_message_3 = (MessageTag)jspx_page_context.get("_jspx_th_bean_message_3");
          _jspx_th_bean_message_3.setPageContext(pageContext);
          _jspx_th_bean_message_3.setParent(null);
          _jspx_th_bean_message_3.setKey("serviceclass.violation.percentile.confirmation");
          _jspx_th_bean_message_3.setArg0(goalDeltaPercent);
          _jspx_th_bean_message_3.setArg1(timePeriodValue);
          _jspx_th_bean_message_3.setArg2(unitString);
          _jspx_th_bean_message_3.doStartTag();
          if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
          _jspx_out.write(_jsp_string15);
        }

        // Closes the percentile branch before the shared closing markup.
        _jspx_out.write(_jsp_string13);
      }
      // Closing markup, reached after any goal branch or when no branch matches.
      _jspx_out.write(_jsp_string17);
    }
    catch (Throwable exception)
    {
      // A SkipPageException means a stop on purpose, so it is not reported. Any other throwable
      // first drops the buffered, half-built HTML so the error handling starts from empty output.
      if (!(exception instanceof SkipPageException)) {
        if ((out != null) && (out.getBufferSize() != 0)) {
          out.clearBuffer();
        }
        // With no page context (for example, getPageContext itself failed) the exception is
        // swallowed here, and the finally block still runs.
        if (pageContext != null) pageContext.handlePageException(exception);
      }
      else
      {
        // The container's own skip exception is only traced, and only when tracing is on.
        if (exception instanceof WsSkipPageException) {
          ((WsSkipPageException)exception).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Runs on normal end, on every early SKIP_PAGE return and after the catch. The page context
      // is released only if the factory was obtained, and the borrowed handlers always go back.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, jspx_page_context);
    }
  }

  /**
   * Borrows one handler per slot through the base class's getTagHandler, passing a pool key and
   * the handler's class name. The map keys are the exact names the render code and helpers look
   * up, so a slot missing here would make a lookup return null and the first setter throw.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    // A new map for each request, so handlers are never shared between concurrent requests through
    // this class.
    HashMap _jspx_page_context = new HashMap();

    // One UseAttributeTag, one DefineTag and six MessageTag slots. The render code reuses these
    // eight objects for all its tags.
    _jspx_page_context.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));

    _jspx_page_context.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));

    _jspx_page_context.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_page_context.put("_jspx_th_bean_message_1", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_page_context.put("_jspx_th_bean_message_2", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_page_context.put("_jspx_th_bean_message_3", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-183694088", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_page_context.put("_jspx_th_bean_message_4", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-778710844", "org.apache.struts.taglib.bean.MessageTag"));

    _jspx_page_context.put("_jspx_th_bean_message_5", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1489394695", "org.apache.struts.taglib.bean.MessageTag"));

    return _jspx_page_context;
  }

  /**
   * Returns every borrowed handler under the same pool key it was borrowed with. The keys and slot
   * names here must stay paired exactly as in initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_page_context)
  {
    // A handler that set-up failed to borrow would reach this as null from the map. Normally
    // cleanup only runs after set-up has succeeded, because set-up runs outside the try.
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_page_context.get("_jspx_th_tiles_useAttribute_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)_jspx_page_context.get("_jspx_th_bean_define_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_0"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_1"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_2"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-183694088", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_3"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-778710844", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_4"));

    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1489394695", (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_5"));
  }

  /**
   * Writes the first heading message with slot 0. It returns true only when doEndTag asks to skip
   * the rest of the page, and its caller then returns at once.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_page_context, PageContext pageContext)
    throws Throwable
  {
    // The writer is fetched but not kept; the message tag writes through the page context it is
    // given.
    pageContext.getOut();

    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.confirm.msg1");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * The second heading, with the same slot and pattern as the first and key msg2.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_page_context, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    // The three heading helpers share slot 0. This is sound because each one finishes before the
    // next starts.
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.confirm.msg2");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * The third heading, for the framing table's column header, under key msg3.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_page_context, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();

    // Slot 0 again; the key set below replaces msg2 from the previous helper.
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_page_context.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.confirm.msg3");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Fills the five dependants slots in index order. Adding an entry means growing the array
   * declared at the top as well.
   */
  static
  {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
}
