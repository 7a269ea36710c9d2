/*
 * Renders one table cell for a form field laid out with Tiles: a label, then a rendering of a
 * form-bean property, then an optional units message. The label is marked required when the
 * "isRequired" attribute is "yes". The property is shown either read-only or as a Struts select
 * whose options come from the session vectors "valueVector" and "descVector". _jspService first
 * copies the Tiles attributes into locals, and every later step reads those locals, so that order
 * must hold. Tag handlers come from a map that initTaglibLookup fills from the request at the
 * start of each call and cleanupTaglibLookup hands back in the finally block. One handler instance
 * per map key is reconfigured and reused for every tag of its kind, and any doEndTag returning
 * SKIP_PAGE ends the response early.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * The three JspClassInformation methods below only return the static values set in the static
 * initializer.
 */
public final class _submitLayoutWithOnChange extends HttpJspBase
    implements JspClassInformation {
  /**
   * Filled once in the static initializer with four taglib descriptor entries and returned as this
   * same array by getDependants.
   */
  private static String[] _jspx_dependants = new String[4];
  private static String _jspx_classVersion;
  private static boolean _jspx_isDebugClassFile;
  /**
   * Stays null, so the page runs with no function mapper.
   */
  private static ProtectedFunctionMapper _jspx_fnmap;

  static {
    // Each entry is a descriptor path followed by '^'-separated fields, one entry per taglib the
    // page depends on.
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_classVersion = new String("unknown");
    _jspx_isDebugClassFile = false;
    _jspx_fnmap = null;
  }

  /**
   * Returns the shared static array itself, not a copy.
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
   * Serves one request by writing the cell markup to the page's writer, interleaving fixed text
   * pieces with Struts and Tiles tags; every tag is driven by hand through setPageContext,
   * setParent, its attributes, doStartTag and doEndTag.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws IOException, ServletException
  {
    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Built before the try block so the finally block can always hand the handlers back, even when
    // obtaining the page context fails.
    HashMap _jspx_th_taglibLookup = initTaglibLookup(request);
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    DefineTag _jspx_th_bean_define_0 = null;
    DefineTag _jspx_th_bean_define_1 = null;
    MessageTag _jspx_th_bean_message_0 = null;
    DefineTag _jspx_th_bean_define_2 = null;
    WriteTag _jspx_th_bean_write_0 = null;
    SelectTag _jspx_th_html_select_0 = null;
    OptionTag _jspx_th_html_option_0 = null;
    int _jspx_eval_html_select_0 = 0;
    // Everything from here runs inside the try block, so any failure reaches the catch block and
    // is reported through handlePageException.
    try { _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, a session is required, and output goes through an 8192-character buffer
      // that flushes automatically when full.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      // The same UseAttributeTag instance serves every Tiles attribute read below. Each use resets
      // page context, parent, id, name and class name before doStartTag, so those five settings
      // never carry over from the previous attribute.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("label");
      _jspx_th_tiles_useAttribute_0.setName("label");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      // The start result is not used; only doEndTag decides whether the page continues.
      int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE: stop rendering the rest of the page
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String label = null;
      // findAttribute searches page, request, session and application scope in that order, so the
      // value the tag just exposed under "label" is read back into a local; later code uses the
      // local, not the tag.
      label = (String)pageContext.findAttribute("label");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("isRequired");
      _jspx_th_tiles_useAttribute_0.setName("isRequired");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String isRequired = null;
      // isRequired is only compared with "yes" ignoring case, so "YES" takes the required branch
      // while "no" or "yes " with a trailing space takes the plain one. A null value makes
      // equalsIgnoreCase throw NullPointerException, which the catch block passes to
      // handlePageException.
      isRequired = (String)pageContext.findAttribute("isRequired");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("units");
      _jspx_th_tiles_useAttribute_0.setName("units");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_2 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String units = null;
      units = (String)pageContext.findAttribute("units");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("desc");
      _jspx_th_tiles_useAttribute_0.setName("desc");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_3 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String desc = null;
      desc = (String)pageContext.findAttribute("desc");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("property");
      _jspx_th_tiles_useAttribute_0.setName("property");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_4 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String property = null;
      property = (String)pageContext.findAttribute("property");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      // The Tiles attribute named "bean" is exposed under the id "formBean" and cast to String, so
      // it holds the name of the form bean, not the bean itself.
      _jspx_th_tiles_useAttribute_0.setId("formBean");
      _jspx_th_tiles_useAttribute_0.setName("bean");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_5 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String formBean = null;
      formBean = (String)pageContext.findAttribute("formBean");
      out.write(_jsp_string4);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setId("readOnly");
      _jspx_th_tiles_useAttribute_0.setName("readOnly");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      int _jspx_eval_tiles_useAttribute_6 = _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      String readOnly = null;
      readOnly = (String)pageContext.findAttribute("readOnly");
      out.write(_jsp_string5);
      _jspx_th_bean_define_0 = (DefineTag)_jspx_th_taglibLookup.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("bean");
      // formBean is the name DefineTag looks up; the bean found is exposed under the id "bean".
      _jspx_th_bean_define_0.setName(formBean);
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      Object bean = null;
      bean = pageContext.findAttribute("bean");
      out.write(_jsp_string4);
      _jspx_th_bean_define_1 = (DefineTag)_jspx_th_taglibLookup.get("_jspx_th_bean_define_1");
      _jspx_th_bean_define_1.setPageContext(pageContext);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("isImpDisabled");
      // Exposes the bean's impDisabled property as "isImpDisabled"; it is only read later, when
      // the select is built for the property "importance".
      _jspx_th_bean_define_1.setProperty("impDisabled");
      _jspx_th_bean_define_1.setName(formBean);
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE)
        return;
      Object isImpDisabled = null;
      isImpDisabled = pageContext.findAttribute("isImpDisabled");
      out.write(_jsp_string3);
      // Both vectors are read from the session on every request, even when readOnly means the
      // select and its option loop never run.
      Vector valueVector = (Vector)session.getAttribute("valueVector");
      Vector descVector = (Vector)session.getAttribute("descVector");
      out.write(_jsp_string6);
      if ( isRequired.equalsIgnoreCase("yes"))
      {
        out.write(_jsp_string7);
        // The property name is printed as the label's for attribute; the select later gets the
        // same name as its styleId, so the label points at that element.
        out.print(property);
        out.write(_jsp_string8);
        _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        // desc is a message key; its resolved text becomes the label's title attribute.
        _jspx_th_bean_message_0.setKey(desc);
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(_jsp_string9);
        // Writes the "information.required" message as the alt text of the required image; a true
        // result means that tag asked to skip the page, so the method returns at once.
        if (_jspx_meth_bean_message_0(_jspx_th_taglibLookup, pageContext))
          return;
        out.write(_jsp_string10);
        _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        // label is also a message key, and its resolved text is the visible label inside the label
        // element.
        _jspx_th_bean_message_0.setKey(label);
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(_jsp_string11);
      } else
      {
        out.write(_jsp_string12);
        out.print(property);
        out.write(_jsp_string8);
        _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey(desc);
        int _jspx_eval_bean_message_1 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(_jsp_string13);
        _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        _jspx_th_bean_message_0.setKey(label);
        int _jspx_eval_bean_message_3 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(_jsp_string14);
      }
      out.write(_jsp_string15);
      // readOnly "true" in exact case shows the message keyed by the property's value, "yes" in
      // any case shows the raw property value, and anything else builds the select. For example
      // "TRUE" fails equals and is not "yes", so it produces the editable select, while "YES"
      // produces the raw value.
      if ( readOnly.equals("true"))
      {
        out.write(_jsp_string16);
        _jspx_th_bean_define_2 = (DefineTag)_jspx_th_taglibLookup.get("_jspx_th_bean_define_2");
        _jspx_th_bean_define_2.setPageContext(pageContext);
        _jspx_th_bean_define_2.setParent(null);
        _jspx_th_bean_define_2.setId("key");
        // The property's current value, typed as String, is exposed as "key" and then used as a
        // message key, so the read-only text is the localized message rather than the stored
        // value.
        _jspx_th_bean_define_2.setProperty(property);
        _jspx_th_bean_define_2.setName(formBean);
        _jspx_th_bean_define_2.setType("java.lang.String");
        int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
        if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE)
          return;
        String key = null;
        key = (String)pageContext.findAttribute("key");
        out.write(_jsp_string17);
        _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        // A null or unknown key here is handled by MessageTag, not by this page.
        _jspx_th_bean_message_0.setKey(key);
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(_jsp_string18);
      } else {
        out.write(_jsp_string16);
        // onChange is read only outside the "true" branch; the "yes" branch reads it but never
        // uses it, and the select receives it as its onchange handler.
        _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
        _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("onChange");
        _jspx_th_tiles_useAttribute_0.setName("onChange");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
        int _jspx_eval_tiles_useAttribute_7 = _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE)
          return;
        String onChange = null;
        onChange = (String)pageContext.findAttribute("onChange");
        out.write(_jsp_string16);
        if ( readOnly.equalsIgnoreCase("yes"))
        {
          out.write(_jsp_string19);
          _jspx_th_bean_write_0 = (WriteTag)_jspx_th_taglibLookup.get("_jspx_th_bean_write_0");
          _jspx_th_bean_write_0.setPageContext(pageContext);
          _jspx_th_bean_write_0.setParent(null);
          // Writes the bean property's value directly, without a message lookup, unlike the "true"
          // branch.
          _jspx_th_bean_write_0.setProperty(property);
          _jspx_th_bean_write_0.setName(formBean);
          int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
          if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string16);
        } else
        {
          // Starts false, so the select is enabled for every property other than "importance".
          boolean importanceDisabled = false;
          if ( property.equals("importance"))
          {
            // Compares the defined value's toString with "true", so both Boolean.TRUE and the
            // String "true" disable the select; Boolean.FALSE leaves it enabled.
            if (isImpDisabled.toString().equals("true"))
            {
              importanceDisabled = true;
            }
          }
          out.write(_jsp_string20);
          // The select is bound to formBean's property, which Struts uses to mark the option whose
          // value equals the property's current value as selected.
          _jspx_th_html_select_0 = (SelectTag)_jspx_th_taglibLookup.get("_jspx_th_html_select_0");
          _jspx_th_html_select_0.setPageContext(pageContext);
          _jspx_th_html_select_0.setParent(null);
          _jspx_th_html_select_0.setProperty(property);
          _jspx_th_html_select_0.setName(formBean);
          _jspx_th_html_select_0.setStyleId(property);
          // Only the editable select gets the onChange value; the read-only branches above render
          // no element that could use it.
          _jspx_th_html_select_0.setOnchange(onChange);
          _jspx_th_html_select_0.setDisabled(importanceDisabled);
          // SKIP_BODY skips the body and EVAL_BODY_INCLUDE writes the body straight to out. Any
          // other value means the body is buffered in a BodyContent pushed just below. When
          // doAfterBody returns EVAL_BODY_AGAIN, the body runs again.
          _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
          if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
            {
              // While the body is buffered, out points at the BodyContent, so every option written
              // in the loop goes into the select's buffer until popBody restores out.
              out = pageContext.pushBody();
              _jspx_th_html_select_0.setBodyContent((BodyContent)out);
              _jspx_th_html_select_0.doInitBody(); }
            do { out.write(_jsp_string21);
              Object option = null;
              Object optionValue = null;
              // valueVector gives each option's value and descVector, at the same index, the
              // message key for its text. descVector therefore needs at least valueVector.size()
              // entries, and both must hold Strings, or elementAt or the casts throw. Example:
              // values ["1","2"] with keys ["low.key","  "] give option "1" labeled by message
              // "low.key" and option "2" labeled by "none.text", since the second key trims to
              // empty.
              for (int i = 0; i < valueVector.size(); i++) {
                option = (String)valueVector.elementAt(i);
                // Trimming makes a key made only of spaces count as empty, sending it to the
                // "none.text" branch.
                optionValue = ((String)descVector.elementAt(i)).trim();
                if ( !((String)optionValue).equals("")) {
                  out.write(_jsp_string22);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_taglibLookup.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_0.setPageContext(pageContext);
                  // Parent is the select so the option tag can find its enclosing select when
                  // deciding whether it is the selected one.
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_0);
                  _jspx_th_html_option_0.setValue((String)option);
                  int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE)
                    {
                      // Same push and pop rule as the select, one level deeper: the option's label
                      // text is buffered in its own BodyContent, and popBody afterwards returns
                      // out to the select's buffer.
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody(); }
                    do { _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_0.setPageContext(pageContext);
                      _jspx_th_bean_message_0.setParent(_jspx_th_html_option_0);
                      // The trimmed description is the message key, and its text becomes the
                      // option's label; the parent is the option so the message lands in the
                      // option's body.
                      _jspx_th_bean_message_0.setKey((String)optionValue);
                      int _jspx_eval_bean_message_5 = _jspx_th_bean_message_0.doStartTag();
                      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
                        return;
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      // Ends the option's body loop unless the option asks for its body to be
                      // evaluated again.
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break; }
                    while (true);
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string23);
                } else { out.write(_jsp_string22);
                  _jspx_th_html_option_0 = (OptionTag)_jspx_th_taglibLookup.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_html_select_0);
                  _jspx_th_html_option_0.setValue((String)option);
                  int _jspx_eval_html_option_1 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_1 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE)
                    {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      _jspx_th_html_option_0.doInitBody(); }
                    do { if (_jspx_meth_bean_message_1(_jspx_th_taglibLookup, _jspx_th_html_option_0, pageContext))
                        return;
                      int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break; }
                    while (true);
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE)
                    return;
                  out.write(_jsp_string24);
                }
              }out.write(_jsp_string16);
              // After all options are written, the select decides whether its body runs again; on
              // EVAL_BODY_AGAIN the whole option loop repeats.
              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) break; }
            while (true);
            // Only a result other than EVAL_BODY_INCLUDE pushed a BodyContent, so only that case pops one.
            if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
              out = pageContext.popBody();
            }
          }
          // doEndTag completes the select element; as everywhere else, SKIP_PAGE ends the response
          // here.
          if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string16);
        }
      }
        // Reached on every path that did not return early, whether the field was read-only or
        // editable.
        out.write(_jsp_string16);
        // Units appear only when non-null, not empty and not exactly one space; a value of two
        // spaces still passes and is used as a message key. Example: units "unit.key" writes its
        // message text with one space on each side.
        if ( (units != null) && (!units.equals("")) && (!units.equals(" ")) )
        {
          out.write(_jsp_string25);
          _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
          _jspx_th_bean_message_0.setPageContext(pageContext);
          _jspx_th_bean_message_0.setParent(null);
          _jspx_th_bean_message_0.setKey(units);
          int _jspx_eval_bean_message_6 = _jspx_th_bean_message_0.doStartTag();
          if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
            return;
          out.write(_jsp_string25);
        }
        out.write(_jsp_string26);
      // Final whitespace, then a return so a normal finish goes straight to the finally block.
      out.write(_jsp_string27);
      return;
    } catch (Throwable t) {
      // A SkipPageException means a tag stopped the page on purpose, so no buffer clearing or
      // error handling happens. Any other throwable first discards output still in the buffer,
      // which cannot include text already flushed, and then goes to handlePageException.
      if (!(t instanceof SkipPageException)) {
        if ((_jspx_out != null) && (_jspx_out.getBufferSize() != 0)) {
          _jspx_out.clearBuffer();
        }
        if (pageContext != null) {
          pageContext.handlePageException(t);
        }
      } else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally { if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      // The finally block runs on every exit, including the early SKIP_PAGE returns, so the page
      // context is released and every handler is handed back to the request each time.
      cleanupTaglibLookup(request, _jspx_th_taglibLookup); }
  }
  /**
   * Obtains one handler per map key through getTagHandler, passing a request key and the handler's
   * class name. The map keys must match the strings that _jspService and the two helper methods
   * look up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) { HashMap map = new HashMap();
    map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_bean_define_0", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_define_1", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    map.put("_jspx_th_bean_define_2", (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    map.put("_jspx_th_bean_write_0", (WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
    map.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1424995931", "org.apache.struts.taglib.html.SelectTag"));
    map.put("_jspx_th_html_option_0", (OptionTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    return map; }
  /**
   * Hands each handler back under the same request key it was obtained with, so the key lists here
   * and in initTaglibLookup must stay paired one to one.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) { putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", (DefineTag)map.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (DefineTag)map.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)map.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)map.get("_jspx_th_bean_define_2"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (WriteTag)map.get("_jspx_th_bean_write_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1424995931", (SelectTag)map.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag)map.get("_jspx_th_html_option_0"));
  }
  /**
   * Writes the "information.required" message with no parent tag. It returns true only when the
   * tag's doEndTag asks to skip the page, and the caller then returns at once; the getOut result
   * is not used.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_taglibLookup, PageContext pageContext) throws Throwable { pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("information.required");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false; }
  /**
   * Works like _jspx_meth_bean_message_0 but uses the key "none.text" and takes the enclosing
   * option as parent, giving the label for an option whose description is blank.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_option_0, PageContext pageContext) throws Throwable { pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)_jspx_th_html_option_0);
    _jspx_th_bean_message_0.setKey("none.text");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    return false; }
  /**
   * Fixed text pieces written between tag calls; together they hold the cell's HTML markup and the
   * whitespace around it.
   */
  private static final char[] _jsp_string1 = "\n".toCharArray();
  private static final char[] _jsp_string2 = "\n\n".toCharArray();
  private static final char[] _jsp_string3 = "\n\n   ".toCharArray();
  private static final char[] _jsp_string4 = "\n   ".toCharArray();
  private static final char[] _jsp_string5 = "\n\n\n   ".toCharArray();
  /**
   * Opens the table cell, which _jsp_string26 closes after the optional units.
   */
  private static final char[] _jsp_string6 = "\n\n        <td class=\"table-text\"  scope=\"row\" valign=\"top\" nowrap>\n            ".toCharArray();
  private static final char[] _jsp_string7 = "\n             \t<span class=\"requiredField\">\n            \t\t<label  for=\"".toCharArray();
  private static final char[] _jsp_string8 = "\" title=\"".toCharArray();
  /**
   * Starts the required marker image; its alt text is the "information.required" message written
   * right after this piece.
   */
  private static final char[] _jsp_string9 = "\">\n            \t\t\t<img id=\"requiredImage\" src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\"".toCharArray();
  private static final char[] _jsp_string10 = "\">\n            \t\t\t".toCharArray();
  private static final char[] _jsp_string11 = "\n            \t\t</label>\n           \t\t</span>\n           \t".toCharArray();
  private static final char[] _jsp_string12 = "\n            \t<label  for=\"".toCharArray();
  private static final char[] _jsp_string13 = "\">\n            \t\t".toCharArray();
  private static final char[] _jsp_string14 = "\n            \t</label>\n           \t".toCharArray();
  private static final char[] _jsp_string15 = "\n        <br>\n\n        ".toCharArray();
  private static final char[] _jsp_string16 = "\n            ".toCharArray();
  private static final char[] _jsp_string17 = "\n             &nbsp;&nbsp;".toCharArray();
  private static final char[] _jsp_string18 = "\n\n        ".toCharArray();
  private static final char[] _jsp_string19 = "\n                  ".toCharArray();
  private static final char[] _jsp_string20 = "\n\n            ".toCharArray();
  private static final char[] _jsp_string21 = "\n                ".toCharArray();
  /**
   * Indentation written before each option, in both the described and the blank-description
   * branch.
   */
  private static final char[] _jsp_string22 = "\n                                                                ".toCharArray();
  private static final char[] _jsp_string23 = "\n                                                 ".toCharArray();
  private static final char[] _jsp_string24 = "\n\n                                                         ".toCharArray();
  private static final char[] _jsp_string25 = " ".toCharArray();
  private static final char[] _jsp_string26 = "\n        </td>\n        ".toCharArray();
  private static final char[] _jsp_string27 = "\n\n\n".toCharArray();
}
