/*
 * Renders one form table cell: a required-field label with an icon and a localized title, then
 * either the read-only value of a form bean property or an editable text field, and finally a
 * drop-down of interval options built from two session vectors. _jspService reads eight Tiles
 * attributes into locals and defines the form bean and its two disabled flags. It then drives each
 * Struts tag handler through setPageContext, setParent, its setters, doStartTag and doEndTag, and
 * returns early whenever doEndTag reports SKIP_PAGE. Handlers are borrowed into a per-request map
 * by initTaglibLookup and handed back by cleanupTaglibLookup in the finally block. The two private
 * helper methods write fixed-key messages and report SKIP_PAGE by returning true.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Vector;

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
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

/**
 *  goalValueTextFieldLayout template with a select combo
*/

public final class _goalValueTextFieldLayout extends HttpJspBase
    implements JspClassInformation  {


  /**
   * Each entry joins a tag library descriptor path and two further fields with '^'; getDependants
   * hands this array out.
   */
  private static String _jspx_dependants[];
  /**
   * Reported by getVersionInformation; nothing reassigns it, so it stays "unknown".
   */
  private static String _jspx_classVersion = new String("unknown");
  /**
   * Returned by isDebugClassFile; nothing assigns it, so it is always false.
   */
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * Fixed markup chunks, filled once in the static initializer so each write in _jspService takes
   * a ready char array.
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
  /**
   * Left null, and nothing in this class reads it.
   */
  private static ProtectedFunctionMapper  _jspx_fnmap = null;

  static {
    // Runs once when the class loads, before any request, so every char array below is set before
    // _jspService writes it.
    _jspx_dependants = new String[4];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jsp_string1 = "\n".toCharArray();
    _jsp_string2 = "\n\n\n".toCharArray();
    _jsp_string3 = "\n\n".toCharArray();
    _jsp_string4 = "\n\n\n   ".toCharArray();
    _jsp_string5 = "\n   ".toCharArray();
    _jsp_string6 = "\n\n   ".toCharArray();
    _jsp_string7 = "\n\n    ".toCharArray();
    // The cell markup is split around the dynamic parts: string8 ends inside the label's for
    // attribute (the property name goes there), string9 opens title (the desc message), string10
    // opens the icon's alt (the information.required message), string11 closes the img, and
    // string12 closes the label and span after the label message.
    _jsp_string8 = "\n\n        <td class=\"table-text\"  scope=\"row\" valign=\"top\" nowrap>\n\t \t<span class=\"requiredField\">\n\t             <label for=\"".toCharArray();
    _jsp_string9 = "\" title=\"".toCharArray();
    _jsp_string10 = "\">\n\t             <img id=\"requiredImage\" src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\"".toCharArray();
    _jsp_string11 = "\">\n\t             ".toCharArray();
    _jsp_string12 = "\n\t             </LABEL>\n\t     \t</SPAN>\n            <br>\n\n\n            ".toCharArray();
    _jsp_string13 = "\n                   ".toCharArray();
    _jsp_string14 = "\n            ".toCharArray();
    _jsp_string15 = "\n                            \t\t\n            ".toCharArray();
    _jsp_string16 = "\n                ".toCharArray();
    _jsp_string17 = "\n\t\t\t\t\t         ".toCharArray();
    _jsp_string18 = "\n\t\t\t\t\t".toCharArray();
    _jsp_string19 = "\n\n                 \t".toCharArray();
    // Closes the table cell once the select has been written.
    _jsp_string20 = "\n        </td>\n\n\n\n\n\n\n\n".toCharArray();
  }

  /**
   * Returns the shared static array itself, so a change to an element by a caller is seen by every
   * later call.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Writes the cell in document order and stops at the first SKIP_PAGE without writing anything
   * after it; the finally block still releases the page context and returns the handlers on that
   * early return.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Built before the try block, so the finally clause can hand back every borrowed handler even
    // when rendering throws.
    HashMap _jspx_th_map = initTaglibLookup(request);


    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page URL, the page joins the session, an 8192-character buffer, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
      application = pageContext.getServletContext();
      // The config is fetched but its result is not kept.
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // out is later swapped for body-content writers while select and option bodies run;
      // _jspx_out keeps the page writer so the catch block clears the right buffer.
      _jspx_out = out;
      // Whitespace runs are written in sequence before any tag output, which keeps the line breaks
      // of the source page.
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string4);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      // Each useAttribute block copies one Tiles attribute into a page variable named by id and
      // typed as String, then findAttribute reads it back into a local; SKIP_PAGE from doEndTag
      // ends the request here.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("label");
      _jspx_th_tiles_useAttribute_0.setName("label");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE ) return;
      String label = null;
      label = (String)pageContext.findAttribute("label");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      // The handler comes from the same map key as the first block, so all eight blocks reuse one
      // instance; id, name and classname must each be set again because earlier values persist.
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setId("isReadOnly");
      _jspx_th_tiles_useAttribute_1.setName("isReadOnly");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE ) return;
      String isReadOnly = null;
      isReadOnly = (String)pageContext.findAttribute("isReadOnly");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setId("isRequired");
      _jspx_th_tiles_useAttribute_2.setName("isRequired");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE ) return;
      String isRequired = null;
      isRequired = (String)pageContext.findAttribute("isRequired");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_3.setParent(null);
      _jspx_th_tiles_useAttribute_3.setId("size");
      _jspx_th_tiles_useAttribute_3.setName("size");
      _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_3.doStartTag();
      if (_jspx_th_tiles_useAttribute_3.doEndTag() == Tag.SKIP_PAGE ) return;
      String size = null;
      size = (String)pageContext.findAttribute("size");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_4 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_4.setParent(null);
      _jspx_th_tiles_useAttribute_4.setId("units");
      _jspx_th_tiles_useAttribute_4.setName("units");
      _jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_4.doStartTag();
      if (_jspx_th_tiles_useAttribute_4.doEndTag() == Tag.SKIP_PAGE ) return;
      String units = null;
      units = (String)pageContext.findAttribute("units");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_5 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_5.setParent(null);
      _jspx_th_tiles_useAttribute_5.setId("desc");
      _jspx_th_tiles_useAttribute_5.setName("desc");
      _jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_5.doStartTag();
      if (_jspx_th_tiles_useAttribute_5.doEndTag() == Tag.SKIP_PAGE ) return;
      String desc = null;
      desc = (String)pageContext.findAttribute("desc");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_6 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_6.setParent(null);
      _jspx_th_tiles_useAttribute_6.setId("property");
      _jspx_th_tiles_useAttribute_6.setName("property");
      _jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_6.doStartTag();
      if (_jspx_th_tiles_useAttribute_6.doEndTag() == Tag.SKIP_PAGE ) return;
      String property = null;
      property = (String)pageContext.findAttribute("property");
      out.write(_jsp_string5);
      //  tiles:useAttribute
      UseAttributeTag _jspx_th_tiles_useAttribute_7 = (UseAttributeTag) _jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_7.setParent(null);
      _jspx_th_tiles_useAttribute_7.setId("formBean");
      // The Tiles attribute is named bean but becomes the variable formBean, which holds the name
      // under which the form bean is stored, not the bean itself.
      _jspx_th_tiles_useAttribute_7.setName("bean");
      _jspx_th_tiles_useAttribute_7.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_7.doStartTag();
      if (_jspx_th_tiles_useAttribute_7.doEndTag() == Tag.SKIP_PAGE ) return;
      String formBean = null;
      formBean = (String)pageContext.findAttribute("formBean");
      out.write(_jsp_string6);
      //  bean:define
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_0");
      // Without a property, define looks up the object named by formBean and exposes it as the
      // page attribute "bean"; the findAttribute result is discarded.
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("bean");
      _jspx_th_bean_define_0.setName(formBean);
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE ) return;
      pageContext.findAttribute("bean");
      out.write(_jsp_string5);
      //  bean:define
      DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1");
      // With a property set, define reads the disabled property of the form bean into
      // isTimeDisabled; the next block reuses this same handler for valueDisabled.
      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("isTimeDisabled");
      _jspx_th_bean_define_1.setProperty("disabled");
      _jspx_th_bean_define_1.setName(formBean);
      _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE ) return;
      Object isTimeDisabled = null;
      isTimeDisabled = pageContext.findAttribute("isTimeDisabled");
      out.write(_jsp_string5);
      //  bean:define
      DefineTag _jspx_th_bean_define_2 = (DefineTag) _jspx_th_map.get("_jspx_th_bean_define_1");
      _jspx_th_bean_define_2.setPageContext(pageContext);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("isValueDisabled");
      _jspx_th_bean_define_2.setProperty("valueDisabled");
      _jspx_th_bean_define_2.setName(formBean);
      _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE ) return;
      Object isValueDisabled = null;
      isValueDisabled = pageContext.findAttribute("isValueDisabled");
      out.write(_jsp_string7);

	    // Struts keeps its default message resources in application scope under this key; the
	    // request locale picks the translation for unit0.
	    MessageResources appResources = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");
        Locale locale   =  request.getLocale();
	    // The two vectors are parallel: valueVector holds option values and descVector holds the
	    // message key at the same index, so descVector must be at least as long as valueVector or
	    // elementAt throws in the option loop.
	    Vector valueVector = (Vector)session.getAttribute("valueVector");
	    Vector descVector = (Vector)session.getAttribute("descVector");
	    boolean disableValue = false;
	    boolean disableTime = false;
	    // The flags are compared by their string form with a case-sensitive equals, so a Boolean
	    // true or the string "true" disables the field, while "True" does not; a null attribute
	    // makes toString throw, and the catch block passes that to handlePageException.
	    if (isValueDisabled.toString().equals("true"))
	    {
	        disableValue = true;
	    }
	    if (isTimeDisabled.toString().equals("true"))
	    {
	        disableTime = true;
	    }
	    // The seconds message is the default; it switches to minutes only when valueVector holds
	    // the exact string UNITS_MINUTES, e.g. values {"UNITS_SECONDS","UNITS_MINUTES"} give the
	    // minutes text, which becomes argument 0 of the title message.
	    String unit0 = appResources.getMessage(locale, "UNITS_SECONDS");
	    if (valueVector.contains("UNITS_MINUTES"))
		    unit0 = appResources.getMessage(locale, "UNITS_MINUTES");

      out.write(_jsp_string8);
      // The property name fills the label's for attribute and matches the styleId given to the
      // text field below.
      out.print(property);
      out.write(_jsp_string9);
      //  bean:message
      MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_0");
      // The key comes from the desc attribute, and unit0 replaces the {0} placeholder in that
      // message; the result fills the title attribute.
      _jspx_th_bean_message_0.setPageContext(pageContext);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(desc);
      _jspx_th_bean_message_0.setArg0(unit0);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE ) return;
      out.write(_jsp_string10);
      // Writes the information.required message into the icon's alt text; a true return means
      // SKIP_PAGE, so rendering stops.
      if (_jspx_meth_bean_message_0(_jspx_th_map, pageContext))
        return;
      out.write(_jsp_string11);
      //  bean:message
      MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_1");
      // This handler's map key is shared with both helper methods and the option labels; each use
      // sets its key again before doStartTag.
      _jspx_th_bean_message_1.setPageContext(pageContext);
      _jspx_th_bean_message_1.setParent(null);
      _jspx_th_bean_message_1.setKey(label);
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE ) return;
      out.write(_jsp_string12);
      // The check ignores case, so "YES" or "Yes" shows plain text and any other value, such as
      // "no" or "", shows an input; a null attribute throws and goes to the catch block.
      if (isReadOnly.equalsIgnoreCase("yes")) {
        out.write(_jsp_string13);
        //  bean:write
        WriteTag _jspx_th_bean_write_0 = (WriteTag) _jspx_th_map.get("_jspx_th_bean_write_0");
        // Prints the named property of the form bean as text, with no input element.
        _jspx_th_bean_write_0.setPageContext(pageContext);
        _jspx_th_bean_write_0.setParent(null);
        _jspx_th_bean_write_0.setProperty(property);
        _jspx_th_bean_write_0.setName(formBean);
        _jspx_th_bean_write_0.doStartTag();
        if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE ) return;
        out.write(_jsp_string14);
      }
      else {
        out.write(_jsp_string13);
        //  html:text
        TextTag _jspx_th_html_text_0 = (TextTag) _jspx_th_map.get("_jspx_th_html_text_0");
        // styleId equals the property name so the label's for attribute points at this input; size
        // passes through as the Tiles string, and disableValue comes from the valueDisabled flag.
        _jspx_th_html_text_0.setPageContext(pageContext);
        _jspx_th_html_text_0.setParent(null);
        _jspx_th_html_text_0.setProperty(property);
        _jspx_th_html_text_0.setName(formBean);
        _jspx_th_html_text_0.setSize(size);
        _jspx_th_html_text_0.setStyleId(property);
        _jspx_th_html_text_0.setDisabled(disableValue);
        _jspx_th_html_text_0.setStyleClass("textEntryRequired");
        _jspx_th_html_text_0.doStartTag();
        if (_jspx_th_html_text_0.doEndTag() == Tag.SKIP_PAGE ) return;
        out.write(_jsp_string14);
      }
      // The select follows in both branches, so the interval list appears whether or not the value
      // is read-only.
      out.write(_jsp_string15);
      //  html:select
      SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_th_map.get("_jspx_th_html_select_0");
      _jspx_th_html_select_0.setPageContext(pageContext);
      _jspx_th_html_select_0.setParent(null);
      // Bound to the form bean's timeInterval property, so Struts marks the option whose value
      // matches that property as selected; disableTime comes from the disabled flag.
      _jspx_th_html_select_0.setProperty("timeInterval");
      _jspx_th_html_select_0.setName(formBean);
      _jspx_th_html_select_0.setStyleId("timeInterval>");
      _jspx_th_html_select_0.setDisabled(disableTime);
      _jspx_th_html_select_0.setOnchange("");
      // SKIP_BODY skips the options, EVAL_BODY_INCLUDE writes them straight to out, and any other
      // result pushes a BodyContent buffer that must be popped afterwards to restore the page
      // writer.
      int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
      if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_html_select_0.setBodyContent((BodyContent) out);
          _jspx_th_html_select_0.doInitBody();
        }
        // The body repeats as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write(_jsp_string16);
          // For each index the value comes from valueVector and the trimmed key from descVector; a
          // blank key, e.g. "  " trimmed to "", labels the option with the none.text message
          // instead.
          for (int i = 0; i<valueVector.size(); i++) {
            String value1 = (String)valueVector.elementAt(i);
            String desc1 = ((String)descVector.elementAt(i)).trim();
            if (!desc1.equals("")){
              out.write(_jsp_string17);
              //  html:option
              OptionTag _jspx_th_html_option_0 = (OptionTag) _jspx_th_map.get("_jspx_th_html_option_0");
              _jspx_th_html_option_0.setPageContext(pageContext);
              // Setting the select as parent records the nesting for the option handler.
              _jspx_th_html_option_0.setParent(_jspx_th_html_select_0);
              _jspx_th_html_option_0.setValue(value1);
              int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
              if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                // When buffered, the message written in the loop body is captured in the option's
                // body content and becomes its visible text.
                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_option_0.doInitBody();
                }
                do {
                  //  bean:message
                  MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_1");
                  _jspx_th_bean_message_2.setPageContext(pageContext);
                  _jspx_th_bean_message_2.setParent(_jspx_th_html_option_0);
                  _jspx_th_bean_message_2.setKey(desc1);
                  _jspx_th_bean_message_2.doStartTag();
                  if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE ) return;
                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                // The buffer is popped before the option's doEndTag so the option markup goes into
                // the select's body rather than the option's own buffer.
                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
                  out = pageContext.popBody();
              }
              if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE ) return;
              out.write(_jsp_string18);
            }
            else {
              // Same option handling as above, but the text is the fixed none.text message from
              // the helper.
              out.write(_jsp_string17);
              //  html:option
              OptionTag _jspx_th_html_option_0 = (OptionTag) _jspx_th_map.get("_jspx_th_html_option_0");
              _jspx_th_html_option_0.setPageContext(pageContext);
              _jspx_th_html_option_0.setParent(_jspx_th_html_select_0);
              _jspx_th_html_option_0.setValue(value1);
              int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
              if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_option_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_option_0.doInitBody();
                }
                do {
                  // Passes the option as parent; a true return means SKIP_PAGE and ends the
                  // request.
                  if (_jspx_meth_bean_message_1(_jspx_th_map, _jspx_th_html_option_0, pageContext))
                    return;
                } while (_jspx_th_html_option_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
                  out = pageContext.popBody();
              }
              if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE ) return;
              // A different whitespace run follows blank-key options, which changes only the
              // layout of the output.
              out.write(_jsp_string19);
            }
          }
          out.write(_jsp_string14);
          // Any result other than EVAL_BODY_AGAIN ends the loop after one full pass over the
          // vectors.
          int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer before the select's doEndTag writes the finished select markup.
        if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
          out = pageContext.popBody();
      }
      if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE ) return;
      out.write(_jsp_string20);
    }
    catch (Throwable t) {
      // SkipPageException is a normal stop, not an error; any other throwable resets out to the
      // page writer, drops buffered output when there is a buffer, and goes to the page context's
      // error handling.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException)
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
    }
    finally {
      // Runs on every path, including early returns, so the page context is released and the
      // handlers are handed back each time.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup( request, _jspx_th_map );
    }
  }

  /**
   * Borrows one handler per map key through getTagHandler with a lookup key and a class name;
   * _jspService reads the handlers only through these nine map keys.
   */
  private HashMap initTaglibLookup( HttpServletRequest request ) {
    HashMap map = new HashMap();
    map.put( "_jspx_th_tiles_useAttribute_0",( (UseAttributeTag)  getTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809","org.apache.struts.taglib.tiles.UseAttributeTag" ) ) );
    map.put( "_jspx_th_bean_define_0",( (DefineTag)  getTagHandler( request, "org.apache.struts.taglib.bean.DefineTag_-2073355832","org.apache.struts.taglib.bean.DefineTag" ) ) );
    map.put( "_jspx_th_bean_define_1",( (DefineTag)  getTagHandler( request, "org.apache.struts.taglib.bean.DefineTag_328496748","org.apache.struts.taglib.bean.DefineTag" ) ) );
    map.put( "_jspx_th_bean_message_0",( (MessageTag)  getTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-233276937","org.apache.struts.taglib.bean.MessageTag" ) ) );
    map.put( "_jspx_th_bean_message_1",( (MessageTag)  getTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag" ) ) );
    map.put( "_jspx_th_bean_write_0",( (WriteTag)  getTagHandler( request, "org.apache.struts.taglib.bean.WriteTag_427398802","org.apache.struts.taglib.bean.WriteTag" ) ) );
    map.put( "_jspx_th_html_text_0",( (TextTag)  getTagHandler( request, "org.apache.struts.taglib.html.TextTag_1096136063","org.apache.struts.taglib.html.TextTag" ) ) );
    map.put( "_jspx_th_html_select_0",( (SelectTag)  getTagHandler( request, "org.apache.struts.taglib.html.SelectTag_1424995931","org.apache.struts.taglib.html.SelectTag" ) ) );
    map.put( "_jspx_th_html_option_0",( (OptionTag)  getTagHandler( request, "org.apache.struts.taglib.html.OptionTag_1752640809","org.apache.struts.taglib.html.OptionTag" ) ) );
    return map;
  }
	
  /**
   * Each handler goes back under the exact lookup key it was borrowed with, so these strings must
   * stay in step with initTaglibLookup.
   */
  private void cleanupTaglibLookup( HttpServletRequest request, HashMap map ) {
    putTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0") );
    putTagHandler( request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", (DefineTag) map.get("_jspx_th_bean_define_0") );
    putTagHandler( request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag) map.get("_jspx_th_bean_define_1") );
    putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (MessageTag) map.get("_jspx_th_bean_message_0") );
    putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) map.get("_jspx_th_bean_message_1") );
    putTagHandler( request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag) map.get("_jspx_th_bean_write_0") );
    putTagHandler( request, "org.apache.struts.taglib.html.TextTag_1096136063", (TextTag) map.get("_jspx_th_html_text_0") );
    putTagHandler( request, "org.apache.struts.taglib.html.SelectTag_1424995931", (SelectTag) map.get("_jspx_th_html_select_0") );
    putTagHandler( request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) map.get("_jspx_th_html_option_0") );
  }

  /**
   * Writes the information.required message with the shared message handler and no parent; it
   * returns true only on SKIP_PAGE so the caller can stop.
   */
  private boolean _jspx_meth_bean_message_0( HashMap _jspx_th_map, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE )
      return true;
    return false;
  }

  /**
   * Writes the none.text message inside an option, casting the given parent to Tag; true means
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_map, JspTag _jspx_parent, PageContext pageContext) throws Throwable {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_map.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_0.setKey("none.text");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE )
      return true;
    return false;
  }
}
