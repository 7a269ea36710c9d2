/*
 * Renders a collapsible preferences form as HTML, writing one text field or checkbox for each
 * PreferenceItem found in the request. _jspService reads the form action from a Tiles attribute,
 * the expanded or collapsed state from the session and the stored values from a UserPreferenceBean
 * in the session, then writes fixed markup fragments with these values printed between them. At
 * the start of each request, initTaglibLookup takes tag handlers from a pool into a HashMap.
 * _jspService and the _jspx_meth_ helpers reuse them, and cleanupTaglibLookup hands them back in
 * the finally block. Each helper returns true when its tag asks to skip the rest of the page, and
 * the caller then returns at once. A running counter is added to every field name so the fields of
 * one item can be matched on submit, and the final count is posted in a hidden field.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.bean.UserPreferenceBean;
import com.ibm.ws.console.core.item.PreferenceItem;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletConfig;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.ResetTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Serves the page through HttpJspBase and answers the JspClassInformation queries from the static
 * fields below.
 */
public final class _customPreferencesLayout extends HttpJspBase
  implements JspClassInformation {

  /**
   * Holds the four tag library descriptors the page relies on. Each entry joins the descriptor
   * path, a numeric modification stamp and its readable form with '^' characters.
   */
  private static String[] _jspx_dependants;
  /**
   * Returned unchanged by getVersionInformation; nothing in this class assigns it another value.
   */
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  /**
   * _jsp_string1 to _jsp_string54 are fixed HTML fragments converted to char arrays once, when the
   * class loads, so each request writes them without converting them again. _jspService prints the
   * dynamic values between consecutive fragments, so each fragment that ends inside an open
   * attribute quote depends on the print that follows it.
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
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    // The array is sized for exactly the four descriptors assigned below.
    _jspx_dependants = new String[4];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n\r\n".toCharArray();
    _jsp_string3 = "\r\n\r\n\r\n".toCharArray();
    // Ends inside the image's SRC attribute. _jspService then prints the context path, "/images/"
    // and the arrow image name, which together form the icon URL.
    _jsp_string4 = "\r\n\r\n\r\n        <table border=\"0\" cellpadding=\"2\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Framing Table\" >\r\n        <tbody>\r\n          <tr valign=\"top\"> \r\n            <td class=\"table-text-white\" id=\"prefs\" nowrap scope=\"rowgroup\"> \r\n              <a href=\"javascript:showHideSection('com_ibm_ws_prefsTable')\" CLASS=\"expand-task\">\r\n              <img id=\"com_ibm_ws_prefsTableImg\" SRC=\""
        .toCharArray();
    _jsp_string5 = "/images/".toCharArray();
    _jsp_string6 = "\" alt=\"".toCharArray();
    _jsp_string7 = "\" title=\"".toCharArray();
    _jsp_string8 = "\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n              ".toCharArray();
    _jsp_string9 = "</A>\r\n              ".toCharArray();
    // Ends inside the style attribute, so the printed tableDisplay value becomes the CSS display
    // value of the collapsible table. The table id matches the session attribute read in
    // _jspService and the argument passed to showHideSection in the link above.
    _jsp_string10 = "\r\n            </td>\r\n          </tr>\r\n          </tbody>\r\n        </table>\r\n        \r\n        \r\n      \r\n\r\n\r\n        <table id=\"com_ibm_ws_prefsTable\" style=\"display:"
        .toCharArray();
    _jsp_string11 = "\" border=\"0\" cellpadding=\"2\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Framing Table\" >\r\n          <tbody>\r\n                    \r\n              <tr> \r\n                <td class=\"complex-property\"> \r\n                  <table border=\"0\" cellpadding=\"4\" cellspacing=\"1\" width=\"90%\" summary=\"Properties Table\">\r\n                  "
        .toCharArray();
    _jsp_string12 = "\r\n                      <tr>\r\n                      \r\n                            <td class=\"find-filter\"  scope=\"row\" valign=\"top\" nowrap>\r\n                      "
        .toCharArray();
    // Opens a label whose FOR and TITLE attributes are filled next with the field name and the
    // localized description.
    _jsp_string13 = "\r\n                               <label FOR=\"".toCharArray();
    _jsp_string14 = "\" TITLE=\"".toCharArray();
    _jsp_string15 = "\">\r\n                               ".toCharArray();
    _jsp_string16 = "\r\n                               </label>                                \r\n                                <BR> \r\n                        \r\n                        \r\n                        "
        .toCharArray();
    _jsp_string17 = "\r\n                        \r\n                             ".toCharArray();
    // _jsp_string18, 26, 28 and 31 all open the same text input and differ only in leading
    // whitespace. This lets each branch of _jspService keep its own indentation.
    _jsp_string18 = "\r\n                                        <INPUT type=\"text\" id=\"".toCharArray();
    _jsp_string19 = "\" class=\"textEntry\" name=\"".toCharArray();
    _jsp_string20 = "\" size=\"".toCharArray();
    _jsp_string21 = "\" value=\"".toCharArray();
    _jsp_string22 = "\"/>\r\n                                     ".toCharArray();
    _jsp_string23 = "   \r\n                                    ".toCharArray();
    _jsp_string24 = " ".toCharArray();
    _jsp_string25 = "\r\n                                 \r\n                             ".toCharArray();
    _jsp_string26 = "\r\n                                       <INPUT type=\"text\" id=\"".toCharArray();
    _jsp_string27 = "\"/>\r\n                                 ".toCharArray();
    _jsp_string28 = "      \r\n                                       <INPUT type=\"text\" id=\"".toCharArray();
    _jsp_string29 = "\r\n\r\n                             ".toCharArray();
    _jsp_string30 = "\r\n                             \r\n                        ".toCharArray();
    _jsp_string31 = "\r\n                                 <INPUT type=\"text\" id=\"".toCharArray();
    _jsp_string32 = "\r\n \r\n                        ".toCharArray();
    // Starts the hidden fields that carry each text item's data type, preference entry and default
    // value, so the receiving action gets them back together with the typed value.
    _jsp_string33 = "\r\n                        \r\n                          \r\n                        <INPUT type=\"hidden\"  name=\""
        .toCharArray();
    _jsp_string34 = "\"     value=\"".toCharArray();
    _jsp_string35 = "\" />\r\n                        <INPUT type=\"hidden\"  name=\"".toCharArray();
    _jsp_string36 = "\"         value=\"".toCharArray();
    _jsp_string37 = "\" /> \r\n                        \r\n                        \r\n                        \r\n                     "
        .toCharArray();
    _jsp_string38 = "\r\n                      \r\n\r\n                       \r\n                  ".toCharArray();
    _jsp_string39 = " \r\n                        \r\n                           ".toCharArray();
    _jsp_string40 = "\r\n                           \r\n                        ".toCharArray();
    _jsp_string41 = "                           \r\n                           \r\n                          <label FOR=\""
        .toCharArray();
    _jsp_string42 = "\">                          \r\n                               <INPUT class=\"chkbox\" id=\""
        .toCharArray();
    _jsp_string43 = "\" type=\"checkbox\" name=\"".toCharArray();
    _jsp_string44 = "\"  ".toCharArray();
    _jsp_string45 = " /> \r\n                               ".toCharArray();
    _jsp_string46 = "\r\n                          </label>\r\n\r\n                       ".toCharArray();
    _jsp_string47 = "\r\n                       \r\n                       \r\n                        <INPUT type=\"hidden\"   name=\""
        .toCharArray();
    _jsp_string48 = "\" />\r\n                        <INPUT type=\"hidden\"   name=\"".toCharArray();
    _jsp_string49 = "\" />\r\n                        \r\n                    \r\n                   ".toCharArray();
    // Ends inside the VALUE attribute of the "counter" hidden field, which is filled with the
    // number of items processed.
    _jsp_string50 = "\r\n            \r\n                     </td>\r\n                    </tr>\r\n                \r\n               \r\n  \r\n          <INPUT type=\"hidden\" name=\"counter\" VALUE=\""
        .toCharArray();
    _jsp_string51 = "\" />\r\n          \r\n                   <tr> \r\n                  <td valign=\"top\" class=\"navigation-button-section\"> \r\n                    "
        .toCharArray();
    _jsp_string52 = "\r\n                    ".toCharArray();
    // The hidden field always sends submit2=Enter with the form. The submit button, whose property
    // is also submit2, adds its own value only when it is clicked.
    _jsp_string53 = "\r\n                    <INPUT type=\"hidden\" name=\"submit2\" value=\"Enter\" />\r\n                    "
        .toCharArray();
    _jsp_string54 = "\r\n                  </td>\r\n                </tr>\r\n\r\n              </table>\r\n            </td>\r\n          </tr>\r\n          </tbody>\r\n        </table>\r\n\r\n"
        .toCharArray();
  }

  /**
   * Returns the static array itself, not a copy.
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
 * Runs once per request. It takes the handlers, sets up the page context, writes the header and
 * the form, loops over the preference items, and then writes the buttons. The finally block
 * releases the page context and returns the handlers on every path out, including early returns on
 * SKIP_PAGE.
 */
public void _jspService(HttpServletRequest request,
HttpServletResponse response)
 throws IOException, ServletException{

  JspFactory factory = null;
  PageContext context = null;

  ServletContext application = null;
  ServletConfig config = null;
  HttpSession session = null;
  JspWriter out = null;
  JspWriter _jspx_out = null;
  // The handlers are fetched before the try block, so the finally block always has the same map to
  // hand back to the pool.
  HashMap _jspx_th = initTaglibLookup(request);

  try {
    factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // The arguments ask for no error page, a session, an 8192-character output buffer and
    // automatic flushing. Because a session is requested, the session read below is set even on a
    // first visit.
    context = factory.getPageContext(this,request,response,
    			null, true, 8192, true);
    application = context.getServletContext();
    config = context.getServletConfig();
    session = context.getSession();
    out = context.getOut();
    _jspx_out = out;
    // These writes only emit the line breaks that sit between the page's directives.
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string1);
    out.write(_jsp_string2);
    // The Tiles useAttribute tag copies the "formAction" attribute into page scope under the id
    // "formAction". The findAttribute call below then reads it back, so the two names have to stay
    // in step.
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0.setPageContext(context);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setId("formAction");
    _jspx_th_tiles_useAttribute_0.setName("formAction");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // Returning here still runs the finally block, so the page context is released and the
    // handlers go back to the pool.
    if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
      return;
    String formAction = (String) context.findAttribute("formAction");
    out.write(_jsp_string2);
    // Takes the Struts message resources from the application scope and localizes
    // "show.preferences" for the request's locale. The result is used as both the alt and the
    // title text of the arrow icon.
    MessageResources messages = (MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");
    String showPreferences = messages.getMessage(request.getLocale(), "show.preferences");
    // expanded/collapsed state of the preferences section, kept in the session
    String tableDisplay = (String) session.getAttribute("com_ibm_ws_prefsTable");
    // Example: a session value of "inline" gives arrow_expanded.gif with display:inline. A missing
    // value gives display:none with the collapsed arrow. Any other stored value, such as "none",
    // keeps the collapsed arrow and is printed as the display value unchanged.
    String arrowImage = "arrow_collapsed.gif";
    if (tableDisplay == null) {
      tableDisplay = "none";
    } else if (tableDisplay.equals("inline")) {
      arrowImage = "arrow_expanded.gif";
    }
    out.write(_jsp_string3);
    // Configures the pooled Struts form tag to submit by GET to formAction with the CSS class
    // "nopad".
    FormTag _jspx_th_html_form_0 = (FormTag)_jspx_th.get("_jspx_th_html_form_0");
    _jspx_th_html_form_0.setPageContext(context);
    _jspx_th_html_form_0.setParent(null);
    _jspx_th_html_form_0.setAction(formAction);
    _jspx_th_html_form_0.setMethod("get");
    _jspx_th_html_form_0.setStyleClass("nopad");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    // The body is written straight to the page writer, because no body buffer is pushed here. It
    // is repeated only while doAfterBody asks for EVAL_BODY_AGAIN.
    if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
      do {
        out.write(_jsp_string4);
        out.print(request.getContextPath());
        out.write(_jsp_string5);
        out.print(arrowImage);
        out.write(_jsp_string6);
        out.print(showPreferences);
        out.write(_jsp_string7);
        out.print(showPreferences);
        out.write(_jsp_string8);
        // Writes the localized "statustray.preferences.label" text as the visible link label that
        // expands or collapses the section.
        if (_jspx_meth_bean_message_0(_jspx_th, _jspx_th_html_form_0, context))
          return;
        out.write(_jsp_string9);
        // Emits the Struts hidden field "show" with the value "collapsed" inside the form.
        if (_jspx_meth_html_hidden_0(_jspx_th, _jspx_th_html_form_0, context))
          return;
        out.write(_jsp_string10);
        out.print(tableDisplay);
        out.write(_jsp_string11);
        // The counter is raised before each item is handled, so fields are numbered from 1. It
        // counts every item, including items of an unrecognized type that get only the opening row
        // markup.
        int counter = 0;
        // The request must carry a "preferences" List. If it is missing, iterator() throws, and
        // the catch block hands the error to handlePageException.
        List collection = (List) request.getAttribute("preferences");
        // The bean is read only for items that have a preference entry. Such items need it to be
        // present in the session.
        UserPreferenceBean thePrefsBean = (UserPreferenceBean)session.getAttribute("prefsBean");
        Iterator i = collection.iterator();
        while (i.hasNext()) {
          counter++;
          PreferenceItem item = (PreferenceItem) i.next();
          out.write(_jsp_string12);
          // Items whose type is neither "text" nor "checkbox" get only the opening row and cell
          // fragment and no input.
          if (item.getPrefType().equals("text")) {
            String dataType = item.getDataType();
            String prefEntry = item.getPrefEntry();
            String defaultValue = item.getDefaultValue();
            String units = item.getUnits();
            // With counter 2 these names are text2, dataType2, node2 and defaultValue2. The shared
            // suffix is what ties one item's fields together on submit.
            String textField = "text"+counter;
            String dataTypeField = "dataType"+counter;
            String nodeField = "node"+counter;
            String defaultValueField = "defaultValue"+counter;
            out.write(_jsp_string13);
            out.print(textField);
            out.write(_jsp_string14);
            // A single MessageTag handler serves every message on the page. For that reason each
            // use sets the page context, parent and key again before doStartTag.
            MessageTag descTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
            descTag.setPageContext(context);
            descTag.setParent(_jspx_th_html_form_0);
            descTag.setKey(item.getDesc());
            descTag.doStartTag();
            if (descTag.doEndTag() == Tag.SKIP_PAGE)
              return;
            out.write(_jsp_string15);
            MessageTag labelTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
            labelTag.setPageContext(context);
            labelTag.setParent(_jspx_th_html_form_0);
            labelTag.setKey(item.getLabel());
            labelTag.doStartTag();
            if (labelTag.doEndTag() == Tag.SKIP_PAGE)
              return;
            out.write(_jsp_string16);
            if (prefEntry != null)
            {
              // Example: an entry "x" is looked up as the request attribute "x_InvalidValue". The
              // attribute is removed once read, so it cannot appear again later in the same
              // request.
              String invalidValueStr = prefEntry + "_InvalidValue";
              String invalidValue = (String) request.getAttribute(invalidValueStr);
              request.removeAttribute(invalidValueStr);
              out.write(_jsp_string17);
              // Four cases follow. When a default exists, the stored value falls back to it; when
              // there is none, it falls back to the empty string. In either case a rejected value
              // replaces the stored one.
              if (defaultValue != null) {
                // a rejected value is shown again for correction
                if (invalidValue != null) {
                  out.write(_jsp_string18);
                  out.print(textField);
                  out.write(_jsp_string19);
                  out.print(textField);
                  out.write(_jsp_string20);
                  out.print(item.getSize());
                  out.write(_jsp_string21);
                  // ResponseUtils.filter escapes HTML-sensitive characters before the value goes
                  // inside the quoted value attribute.
                  out.print(ResponseUtils.filter(invalidValue));
                  out.write(_jsp_string14);
                  MessageTag titleTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  titleTag.setPageContext(context);
                  titleTag.setParent(_jspx_th_html_form_0);
                  titleTag.setKey(item.getDesc());
                  titleTag.doStartTag();
                  if (titleTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string22);
                }
                else {
                  out.write(_jsp_string18);
                  out.print(textField);
                  out.write(_jsp_string19);
                  out.print(textField);
                  out.write(_jsp_string20);
                  out.print(item.getSize());
                  out.write(_jsp_string21);
                  // Shows the bean's stored value for the entry, or the item's default when the
                  // bean holds none.
                  out.print(ResponseUtils.filter(thePrefsBean.getProperty(prefEntry, defaultValue)));
                  out.write(_jsp_string14);
                  MessageTag titleTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  titleTag.setPageContext(context);
                  titleTag.setParent(_jspx_th_html_form_0);
                  titleTag.setKey(item.getDesc());
                  titleTag.doStartTag();
                  if (titleTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string22);
                }
                out.write(_jsp_string23);
                // The units text is shown only when units is not null, not empty and not a single
                // space. Its message key is then looked up through the shared message handler.
                if (units != null && !units.equals(" ") && !units.equals("")) {
                  out.write(_jsp_string24);
                  MessageTag unitsTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  unitsTag.setPageContext(context);
                  unitsTag.setParent(_jspx_th_html_form_0);
                  unitsTag.setKey(units);
                  unitsTag.doStartTag();
                  if (unitsTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string24);
                }
                out.write(_jsp_string25);
              }
              else {
                // No default exists here, so the markup matches the branch above but the stored
                // value falls back to the empty string.
                if (invalidValue != null) {
                  out.write(_jsp_string26);
                  out.print(textField);
                  out.write(_jsp_string19);
                  out.print(textField);
                  out.write(_jsp_string20);
                  out.print(item.getSize());
                  out.write(_jsp_string21);
                  out.print(ResponseUtils.filter(invalidValue));
                  out.write(_jsp_string14);
                  MessageTag titleTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  titleTag.setPageContext(context);
                  titleTag.setParent(_jspx_th_html_form_0);
                  titleTag.setKey(item.getDesc());
                  titleTag.doStartTag();
                  if (titleTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string27);
                }
                else {
                  out.write(_jsp_string28);
                  out.print(textField);
                  out.write(_jsp_string19);
                  out.print(textField);
                  out.write(_jsp_string20);
                  out.print(item.getSize());
                  out.write(_jsp_string21);
                  out.print(ResponseUtils.filter(thePrefsBean.getProperty(prefEntry, "")));
                  out.write(_jsp_string14);
                  MessageTag titleTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  titleTag.setPageContext(context);
                  titleTag.setParent(_jspx_th_html_form_0);
                  titleTag.setKey(item.getDesc());
                  titleTag.doStartTag();
                  if (titleTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string27);
                }
                out.write(_jsp_string23);
                if (units != null && !units.equals(" ") && !units.equals("")) {
                  out.write(_jsp_string24);
                  MessageTag unitsTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                  unitsTag.setPageContext(context);
                  unitsTag.setParent(_jspx_th_html_form_0);
                  unitsTag.setKey(units);
                  unitsTag.doStartTag();
                  if (unitsTag.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string24);
                }
                out.write(_jsp_string29);
              }
              out.write(_jsp_string30);
            }
            else {
              // prefEntry == null: the field has no stored value
              out.write(_jsp_string31);
              out.print(textField);
              out.write(_jsp_string19);
              out.print(textField);
              out.write(_jsp_string20);
              out.print(item.getSize());
              out.write(_jsp_string14);
              MessageTag titleTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
              titleTag.setPageContext(context);
              titleTag.setParent(_jspx_th_html_form_0);
              titleTag.setKey(item.getDesc());
              titleTag.doStartTag();
              if (titleTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_string27);
              if (units != null && !units.equals(" ") && !units.equals("")) {
                out.write(_jsp_string24);
                MessageTag unitsTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
                unitsTag.setPageContext(context);
                unitsTag.setParent(_jspx_th_html_form_0);
                unitsTag.setKey(units);
                unitsTag.doStartTag();
                if (unitsTag.doEndTag() == Tag.SKIP_PAGE)
                  return;
                out.write(_jsp_string24);
              }
              out.write(_jsp_string32);
            }
            // These hidden fields are written for every text item. JspWriter.print writes the text
            // "null" for a null String, so an item without an entry posts nodeN as "null".
            out.write(_jsp_string33);
            out.print(dataTypeField);
            out.write(_jsp_string34);
            out.print(dataType);
            out.write(_jsp_string35);
            out.print(nodeField);
            out.write(_jsp_string36);
            out.print(prefEntry);
            out.write(_jsp_string35);
            out.print(defaultValueField);
            out.write(_jsp_string21);
            out.print(defaultValue);
            out.write(_jsp_string37);
          }
          else if (item.getPrefType().equals("checkbox")) {
            String prefEntry = item.getPrefEntry();
            String defaultValue = item.getDefaultValue();
            String units = item.getUnits();
            String checkboxField = "checkbox"+counter;
            String nodeField = "node"+counter;
            String defaultValueField = "defaultValue"+counter;
            out.write(_jsp_string38);
            if (prefEntry != null) {
              out.write(_jsp_string39);
              // A missing default becomes "false". Because this happens before the hidden default
              // field is written, that field then also carries "false".
              if (defaultValue == null) defaultValue = "false";
              // The box is checked only when the stored value, or the default when nothing is
              // stored, equals "true" exactly; "TRUE" or "yes" leaves it unchecked.
              String prefValue = thePrefsBean.getProperty(prefEntry, defaultValue);
              out.write(_jsp_string40);
              // Both the units and the label keys are resolved against the request locale. The
              // text to show beside the box is chosen just below.
              String unitMessage = messages.getMessage(request.getLocale(),units);
              String labelMessage = messages.getMessage(request.getLocale(),item.getLabel());
              // the longer of the units and label texts is shown beside the checkbox
              if (units == null || units.equals("") || units.equals(" ") || (unitMessage.length() < labelMessage.length()) ) {
                unitMessage = labelMessage;
              }
              out.write(_jsp_string41);
              out.print(checkboxField);
              out.write(_jsp_string14);
              MessageTag descTag = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
              descTag.setPageContext(context);
              descTag.setParent(_jspx_th_html_form_0);
              descTag.setKey(item.getDesc());
              descTag.doStartTag();
              if (descTag.doEndTag() == Tag.SKIP_PAGE)
                return;
              out.write(_jsp_string42);
              out.print(checkboxField);
              out.write(_jsp_string43);
              out.print(checkboxField);
              out.write(_jsp_string44);
              out.print(prefValue.equals("true") ? "CHECKED" : "");
              out.write(_jsp_string45);
              out.print(unitMessage);
              out.write(_jsp_string46);
            }
            // The hidden node and default fields are written even when the entry is null. In that
            // case both print as "null", because the "false" substitution above never ran.
            out.write(_jsp_string47);
            out.print(nodeField);
            out.write(_jsp_string36);
            out.print(prefEntry);
            out.write(_jsp_string48);
            out.print(defaultValueField);
            out.write(_jsp_string21);
            out.print(defaultValue);
            out.write(_jsp_string49);
          }
        } // end of while
        // Posts the total number of items seen, which gives the upper bound of the numbered field
        // names.
        out.write(_jsp_string50);
        out.print(counter);
        out.write(_jsp_string51);
        // Renders the Apply submit button. If it signals SKIP_PAGE, the rest of the page is
        // dropped.
        if (_jspx_meth_html_submit_0(_jspx_th, _jspx_th_html_form_0, context))
          return;
        out.write(_jsp_string52);
        out.write(_jsp_string53);
        // Renders the Reset button with the same styling as the submit button.
        if (_jspx_meth_html_reset_0(_jspx_th, _jspx_th_html_form_0, context))
          return;
        out.write(_jsp_string54);
      } while (_jspx_th_html_form_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    // Lets the form tag close its markup. If it returns SKIP_PAGE, nothing more is written.
    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE)
      return;
  } catch (Throwable e) {
    // Any error other than a skip-page signal discards the buffered output and goes to the page
    // context's error handling. Among skip-page signals, a WsSkipPageException prints its trace
    // when tracing is enabled; any other is ignored.
    if (!(e instanceof SkipPageException)){
      out = _jspx_out;
      // A buffer size of 0 means the writer is unbuffered, so there is nothing to clear.
      if (out != null && out.getBufferSize() != 0)
        out.clearBuffer();
      if (context != null) context.handlePageException(e);
    }
    else if (e instanceof WsSkipPageException){
      ((WsSkipPageException)e).printStackTraceIfTraceEnabled(); 
      return;
    }
  } finally {
    // Runs on every exit. The page context is released only if the factory was obtained, while the
    // handlers are always returned.
    if (factory != null) factory.releasePageContext(context);
    cleanupTaglibLookup(request, _jspx_th);
  }
}
/**
 * Takes one handler for each of the six tag kinds from the request-scoped pool, by pool key and
 * class name, and maps each to the name the page code uses. One MessageTag serves all message
 * lookups, including those in the helpers.
 */
private HashMap initTaglibLookup(HttpServletRequest request) {
  HashMap result = new HashMap();
  result.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
  result.put("_jspx_th_html_form_0", (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-919801649", "org.apache.struts.taglib.html.FormTag"));
  result.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
  result.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057", "org.apache.struts.taglib.html.HiddenTag"));
  result.put("_jspx_th_html_submit_0", (SubmitTag)getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
  result.put("_jspx_th_html_reset_0", (ResetTag)getTagHandler(request, "org.apache.struts.taglib.html.ResetTag_503188770", "org.apache.struts.taglib.html.ResetTag"));

  return result;
}
/**
 * Returns each handler under the same pool key it was taken with. Any change to the keys must be
 * made here and in initTaglibLookup together.
 */
private void cleanupTaglibLookup(HttpServletRequest request, HashMap lookup) {
  putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag)lookup.get("_jspx_th_tiles_useAttribute_0"));
  putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-919801649", (FormTag)lookup.get("_jspx_th_html_form_0"));
  putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)lookup.get("_jspx_th_bean_message_0"));
  putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057", (HiddenTag)lookup.get("_jspx_th_html_hidden_0"));
  putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag)lookup.get("_jspx_th_html_submit_0"));
  putTagHandler(request, "org.apache.struts.taglib.html.ResetTag_503188770", (ResetTag)lookup.get("_jspx_th_html_reset_0"));
}
/**
 * Configures the shared MessageTag with the key "statustray.preferences.label" and runs it. It
 * returns true only when the tag ends with SKIP_PAGE, and _jspService then stops.
 */
private boolean _jspx_meth_bean_message_0(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)tag);
    _jspx_th_bean_message_0.setKey("statustray.preferences.label");
    _jspx_th_bean_message_0.doStartTag();
    if ( _jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE )
      return true;
      return false;
  }
/**
 * Emits the hidden "show" field with the value "collapsed" through the pooled HiddenTag. It
 * returns true on SKIP_PAGE.
 */
private boolean _jspx_meth_html_hidden_0(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    pageContext.getOut();
    HiddenTag _jspx_th_html_hidden_0 = (HiddenTag)_jspx_th.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_0.setPageContext(pageContext);
    _jspx_th_html_hidden_0.setParent((Tag)tag);
    _jspx_th_html_hidden_0.setProperty("show");
    _jspx_th_html_hidden_0.setValue("collapsed");
    _jspx_th_html_hidden_0.doStartTag();
    if ( _jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE )
      return true;
      return false;
  }
/**
 * Writes the localized "button.apply" text as the body of the submit button, reusing the shared
 * MessageTag.
 */
private boolean _jspx_meth_bean_message_1(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent((Tag)tag);
    _jspx_th_bean_message_1.setKey("button.apply");
    _jspx_th_bean_message_1.doStartTag();
    if ( _jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE )
      return true;
      return false;
  }
/**
 * Renders the "submit2" button. When doStartTag asks for a buffered body, a body buffer is pushed
 * so the nested message becomes the button label, and the buffer is popped after the loop.
 */
private boolean _jspx_meth_html_submit_0(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    JspWriter out = pageContext.getOut();
    SubmitTag _jspx_th_html_submit_0 = (SubmitTag)_jspx_th.get("_jspx_th_html_submit_0");
    _jspx_th_html_submit_0.setPageContext(pageContext);
    _jspx_th_html_submit_0.setParent((Tag)tag);
    _jspx_th_html_submit_0.setProperty("submit2");
    _jspx_th_html_submit_0.setStyleClass("buttons");
    _jspx_th_html_submit_0.setStyleId("section-button");
    int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
    if (_jspx_eval_html_submit_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_submit_0.setBodyContent((BodyContent) out);
        _jspx_th_html_submit_0.doInitBody();
      }
      do {
        out.write(_jsp_string52);
        if (_jspx_meth_bean_message_1(_jspx_th, _jspx_th_html_submit_0, pageContext))
          return true;
        out.write(_jsp_string52);
      } while (_jspx_th_html_submit_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_html_submit_0 != Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    if (_jspx_th_html_submit_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
  /**
   * Writes the localized "button.reset" text as the body of the reset button through the shared
   * MessageTag.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_th.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent((Tag)tag);
    _jspx_th_bean_message_2.setKey("button.reset");
    _jspx_th_bean_message_2.doStartTag();
    if ( _jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE )
      return true;
      return false;
  }
/**
 * Renders the reset button the same way as the submit button: it buffers the body when asked,
 * writes the reset label inside it, and returns true on SKIP_PAGE.
 */
private boolean _jspx_meth_html_reset_0(HashMap _jspx_th,JspTag tag,PageContext pageContext) 
   throws Throwable{
    JspWriter out = pageContext.getOut();
    ResetTag _jspx_th_html_reset_0 = (ResetTag)_jspx_th.get("_jspx_th_html_reset_0");
    _jspx_th_html_reset_0.setPageContext(pageContext);
    _jspx_th_html_reset_0.setParent((Tag)tag);
    _jspx_th_html_reset_0.setStyleClass("buttons");
    _jspx_th_html_reset_0.setStyleId("section-button");
    int _jspx_eval_html_reset_0 = _jspx_th_html_reset_0.doStartTag();
    if (_jspx_eval_html_reset_0 != Tag.SKIP_BODY) {
      if (_jspx_eval_html_reset_0 != Tag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_reset_0.setBodyContent((BodyContent) out);
        _jspx_th_html_reset_0.doInitBody();
      }
      do {
        out.write(_jsp_string52);
        if (_jspx_meth_bean_message_2(_jspx_th, _jspx_th_html_reset_0, pageContext))
          return true;
        out.write(_jsp_string52);
      } while (_jspx_th_html_reset_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_html_reset_0 != Tag.EVAL_BODY_INCLUDE)
        pageContext.popBody();
    }
    if (_jspx_th_html_reset_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false;
  }
}
