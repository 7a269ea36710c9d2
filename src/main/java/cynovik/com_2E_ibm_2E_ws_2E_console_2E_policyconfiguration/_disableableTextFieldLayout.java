/*
 * Renders one HTML table row fragment: a label cell, then a value cell that shows a form property
 * either as read-only text or as a text input that may be disabled, optionally followed by a units
 * message. _jspService first copies nine tiles attributes into locals through one reused
 * UseAttributeTag handler. It defines a "bean" attribute from the form bean name, then writes the
 * label, required marker, value and units in that order. Tag handlers for the request come from
 * initTaglibLookup and are handed back by cleanupTaglibLookup in the finally block, so they are
 * returned even when rendering stops early or fails.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

/**
 * The JspClassInformation methods only return the static fields below, and _jspService does all
 * the rendering.
 */
public final class _disableableTextFieldLayout
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Four tag library descriptor entries, each a path joined to two more fields by '^'; the static
   * block fills them once when the class loads.
   */
  private static String[] dependants = new String[4];
  private static String   classVersion = new String("unknown");
  private static boolean  debugClassFile = false;

  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  /**
   * Returns the shared static array itself, so a caller that changes an element changes it for
   * every later call.
   */
  public String[] getDependants()
  {
    return dependants;
  }

  public String getVersionInformation()
  {
    return classVersion;
  }

  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }


  /**
   * Fixed text written between tag outputs; several fragments are only whitespace and are kept so
   * the output layout stays the same.
   */
  private static final char[] text1 = "\n".toCharArray();
  private static final char[] text2 = "\n\n\n".toCharArray();
  private static final char[] text3 = "\n\n\n   ".toCharArray();
  private static final char[] text4 = "\n   ".toCharArray();
  private static final char[] text5 = "\n\n   ".toCharArray();
  private static final char[] text6 = "\n\n".toCharArray();
  /**
   * With text8 and text9, opens the label cell, puts the property name into the label's for
   * attribute and then opens the value cell; the label text itself is written between text8 and
   * text9.
   */
  private static final char[] text7 = "\n        <td class=\"table-text\"  scope=\"row\" valign=\"top\" nowrap>\n            <label  for=\"".toCharArray();
  private static final char[] text8 = "\"> ".toCharArray();
  private static final char[] text9 = "</label>\n        </td>\n\n        <td class=\"table-text\" nowrap valign=\"top\">\n\n            ".toCharArray();
  /**
   * Opens an img tag and leaves its alt attribute open, so the required message written next
   * becomes the alt text; text11 closes the quote and the tag.
   */
  private static final char[] text10 = "\n                        <img src=\"images/attend.gif\" width=\"6\" height=\"15\" align=\"absmiddle\" alt=\"".toCharArray();
  private static final char[] text11 = "\">\n            ".toCharArray();
  private static final char[] text12 = "\n\n            ".toCharArray();
  private static final char[] text13 = "\n                ".toCharArray();
  private static final char[] text14 = "\n            ".toCharArray();
  private static final char[] text15 = " ".toCharArray();
  private static final char[] text16 = "\n        </td>\n".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap_0= null;


  /**
   * Fetches attributes, writes the label and then one of two value renderings; any tag whose
   * doEndTag returns SKIP_PAGE ends the method at once, and the finally block still runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException
  {

    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = this;
    JspWriter _jspx_out = null;


    // Done before the try so the finally block can always hand the same handler instances back.
    HashMap _jspx_th_Map = initTaglibLookup(request); 
    PageContext _jspx_page_context = null;
    Object _jspx_th_tiles_useAttribute_0 = null;
    Object _jspx_th_bean_define_0 = null;
    Object _jspx_th_bean_message_0 = null;
    Object _jspx_th_bean_write_0 = null;
    Object _jspx_th_html_text_0 = null;


    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Requests a session, an 8192-character buffer and auto-flush; the buffer size matters in
      // the catch block, where only unflushed output can be cleared.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      JspWriter out = pageContext.getOut();
      _jspx_out = out;

      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text2);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text1);
      out.write(text3);
      // All eight attribute reads share this one handler instance from the map, so id, name and
      // classname must be set again before each doStartTag, or values left from the previous use
      // would apply.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_00 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_00.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_00.setParent(null);
      _jspx_th_tiles_useAttribute_00.setId("label");
      _jspx_th_tiles_useAttribute_00.setName("label");
      _jspx_th_tiles_useAttribute_00.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_00.doStartTag();
      if (_jspx_th_tiles_useAttribute_00.doEndTag() == Tag.SKIP_PAGE)
        return;
      // Reads back the value the tag exposed under the id just set; findAttribute searches the
      // page, request, session and application scopes in that order.
      String label = (String) pageContext.findAttribute("label");
      out.write(text4);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_01 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_01.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_01.setParent(null);
      _jspx_th_tiles_useAttribute_01.setId("isReadOnly");
      _jspx_th_tiles_useAttribute_01.setName("isReadOnly");
      _jspx_th_tiles_useAttribute_01.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_01.doStartTag();
      if (_jspx_th_tiles_useAttribute_01.doEndTag() == Tag.SKIP_PAGE)
        return;
      String isReadOnly = (String) pageContext.findAttribute("isReadOnly");
	 out.write(text4);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_02 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_02.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_02.setParent(null);
      _jspx_th_tiles_useAttribute_02.setId("isRequired");
      _jspx_th_tiles_useAttribute_02.setName("isRequired");
      _jspx_th_tiles_useAttribute_02.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_02.doStartTag();
      if (_jspx_th_tiles_useAttribute_02.doEndTag() == Tag.SKIP_PAGE)
        return;
      String isRequired = (String) pageContext.findAttribute("isRequired");
	 out.write(text4);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_03 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_03.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_03.setParent(null);
      _jspx_th_tiles_useAttribute_03.setId("size");
      _jspx_th_tiles_useAttribute_03.setName("size");
      _jspx_th_tiles_useAttribute_03.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_03.doStartTag();
      if (_jspx_th_tiles_useAttribute_03.doEndTag() == Tag.SKIP_PAGE)
        return;
      String size = (String) pageContext.findAttribute("size");
	 out.write(text4);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_04 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_04.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_04.setParent(null);
      _jspx_th_tiles_useAttribute_04.setId("units");
      _jspx_th_tiles_useAttribute_04.setName("units");
      _jspx_th_tiles_useAttribute_04.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_04.doStartTag();
      if (_jspx_th_tiles_useAttribute_04.doEndTag() == Tag.SKIP_PAGE)
        return;
      String units = (String) pageContext.findAttribute("units");
	 out.write(text4);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_05 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_05.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_05.setParent(null);
      _jspx_th_tiles_useAttribute_05.setId("desc");
      _jspx_th_tiles_useAttribute_05.setName("desc");
      _jspx_th_tiles_useAttribute_05.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_05.doStartTag();
      if (_jspx_th_tiles_useAttribute_05.doEndTag() == Tag.SKIP_PAGE)
        return;
      String desc = (String) pageContext.findAttribute("desc");
	 out.write(text4);

      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_06 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_06.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_06.setParent(null);
      _jspx_th_tiles_useAttribute_06.setId("property");
      _jspx_th_tiles_useAttribute_06.setName("property");
      _jspx_th_tiles_useAttribute_06.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_06.doStartTag();
      if (_jspx_th_tiles_useAttribute_06.doEndTag() == Tag.SKIP_PAGE)
        return;
      String property = (String) pageContext.findAttribute("property");
	 out.write(text4);
      // Here the id and name differ: the tiles attribute "bean" is exposed as "formBean", a string
      // holding the name of the form bean, not the bean object.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_07 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_07.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_07.setParent(null);
      _jspx_th_tiles_useAttribute_07.setId("formBean");
      _jspx_th_tiles_useAttribute_07.setName("bean");
      _jspx_th_tiles_useAttribute_07.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_07.doStartTag();
      if (_jspx_th_tiles_useAttribute_07.doEndTag() == Tag.SKIP_PAGE)
        return;
      String formBean = (String) pageContext.findAttribute("formBean");
	 out.write(text4);
      // The only attribute read as a Boolean; it must be present, because it is unboxed without a
      // null check when isDisabled is computed.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_08 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_08.setPageContext(_jspx_page_context);
      _jspx_th_tiles_useAttribute_08.setParent(null);
      _jspx_th_tiles_useAttribute_08.setId("disabled");
      _jspx_th_tiles_useAttribute_08.setName("disabled");
      _jspx_th_tiles_useAttribute_08.setClassname("java.lang.Boolean");
      _jspx_th_tiles_useAttribute_08.doStartTag();
      if (_jspx_th_tiles_useAttribute_08.doEndTag() == Tag.SKIP_PAGE)
        return;
      Boolean disabled = (Boolean) pageContext.findAttribute("disabled");

      out.write(text5);
      // Exposes the object stored under the name held in formBean as the page attribute "bean"; if
      // formBean is "myForm", the object found as "myForm" becomes "bean".
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_00 = (org.apache.struts.taglib.bean.DefineTag) _jspx_th_Map.get("_jspx_th_bean_define_0");
      _jspx_th_bean_define_00.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_00.setParent(null);
      _jspx_th_bean_define_00.setId("bean");
      _jspx_th_bean_define_00.setName(formBean);
      _jspx_th_bean_define_00.doStartTag();
      if (_jspx_th_bean_define_00.doEndTag() == Tag.SKIP_PAGE)
        return;
      pageContext.findAttribute("bean");

      out.write(text6);

    // If disabled is null, booleanValue throws a NullPointerException, and the catch block passes
    // it to handlePageException.
    boolean isDisabled = false;
    if (disabled.booleanValue() == true){
        isDisabled = true;
    }

      // The property name is written unescaped inside the for attribute; the text input below sets
      // its styleId to the same property, so the label and the input are linked by that id.
      out.write(text7);
      out.print(property);
      out.write(text8);
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_00 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_00.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_00.setParent(null);
      // The label attribute is used as a message resource key, not shown as literal text.
      _jspx_th_bean_message_00.setKey(label);
      _jspx_th_bean_message_00.doStartTag();
      if (_jspx_th_bean_message_00.doEndTag() == Tag.SKIP_PAGE)
        return;
      out.write(text9);
      // Matching ignores case, so "Yes" or "YES" also add the marker; isRequired must not be null,
      // since equalsIgnoreCase is called on it.
      if (isRequired.equalsIgnoreCase("yes"))
	  {  out.write(text10);
        // A true result means the message tag asked to skip the page, so rendering stops before
        // text11 is written.
        if (writeRequiredMessage(_jspx_th_Map, pageContext))
          return;
         out.write(text11);
	   }
      out.write(text12);

        // isReadOnly must not be null either; any value other than some casing of "yes" leads to
        // the editable input.
        if (isReadOnly.equalsIgnoreCase("yes"))
        {
            out.write(text13);
            // Writes the value of the property on the bean named by formBean as plain text, with
            // no input element, so no element in this fragment carries the id the label points to.
            org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_00 = (org.apache.struts.taglib.bean.WriteTag) _jspx_th_Map.get("_jspx_th_bean_write_0");
            _jspx_th_bean_write_00.setPageContext(_jspx_page_context);
            _jspx_th_bean_write_00.setParent(null);
            _jspx_th_bean_write_00.setProperty(property);
            _jspx_th_bean_write_00.setName(formBean);
            _jspx_th_bean_write_00.doStartTag();
            if (_jspx_th_bean_write_00.doEndTag() == Tag.SKIP_PAGE)
              return;
            out.write(text14);
        }
        else
        {
            out.write(text13);
            // The editable branch builds the text input from the same property and bean name, with
            // size taken as the raw size attribute string.
            org.apache.struts.taglib.html.TextTag _jspx_th_html_text_00 = (org.apache.struts.taglib.html.TextTag) _jspx_th_Map.get("_jspx_th_html_text_0");
            _jspx_th_html_text_00.setPageContext(_jspx_page_context);
            _jspx_th_html_text_00.setParent(null);
            _jspx_th_html_text_00.setProperty(property);
            _jspx_th_html_text_00.setName(formBean);
            _jspx_th_html_text_00.setSize(size);
            _jspx_th_html_text_00.setStyleId(property);
            // isDisabled is true only when the disabled attribute is Boolean.TRUE; false keeps the
            // field editable.
            _jspx_th_html_text_00.setDisabled(isDisabled);
            _jspx_th_html_text_00.doStartTag();
            if (_jspx_th_html_text_00.doEndTag() == Tag.SKIP_PAGE)
              return;
            out.write(text14);
        }
    out.write(text12);

     // Units are skipped when null, empty or a single space, so a layout can pass " " to mean no
     // units; any other value is used as a message key and written between two spaces.
     if (units == null || units.equals(" ") || units.equals("")){
       ;
     }else{ 
        out.write(text15);
        // This is the same MessageTag instance used for the label, so its key is set again here.
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_01 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_01.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_01.setParent(null);
        _jspx_th_bean_message_01.setKey(units);
        _jspx_th_bean_message_01.doStartTag();
        if (_jspx_th_bean_message_01.doEndTag() == Tag.SKIP_PAGE)
          return;
        out.write(text15);
     } 

      out.write(text16);
      return;
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        JspWriter out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
      else {
        // A skip-page exception is not an error here: it is not rethrown or handled, and only this
        // subtype gets its stack trace printed, and only when trace is enabled.
        if (t instanceof WsSkipPageException)
          ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // factory is null only if getDefaultFactory itself had not returned yet, in which case no
      // page context exists to release.
      if (factory != null) factory.releasePageContext(pageContext);
      // Runs on success, early return and failure alike, so the handlers taken in initTaglibLookup
      // are always handed back.
      cleanupTaglibLookup(request, _jspx_th_Map);
    }
  }


  /**
   * Takes one handler per tag type through getTagHandler, each under a fixed key, and stores it in
   * a fresh map under a shorter name that _jspService and writeRequiredMessage use to look it up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap _jspx_th_Map = new HashMap();
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag");
    _jspx_th_Map.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", "org.apache.struts.taglib.bean.DefineTag");
    _jspx_th_Map.put("_jspx_th_bean_define_0", _jspx_th_bean_define_0);
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag");
    _jspx_th_Map.put("_jspx_th_bean_message_0", _jspx_th_bean_message_0);
    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_0 = (org.apache.struts.taglib.bean.WriteTag) getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag");
    _jspx_th_Map.put("_jspx_th_bean_write_0", _jspx_th_bean_write_0);
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_240011969", "org.apache.struts.taglib.html.TextTag");
    _jspx_th_Map.put("_jspx_th_html_text_0", _jspx_th_html_text_0);
    return _jspx_th_Map;
  }

  /**
   * Hands each handler back under the same key it was taken with, so keys here must match
   * initTaglibLookup exactly.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_Map) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_Map.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-2073355832", (org.apache.struts.taglib.bean.DefineTag) _jspx_th_Map.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (org.apache.struts.taglib.bean.WriteTag) _jspx_th_Map.get("_jspx_th_bean_write_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_240011969", (org.apache.struts.taglib.html.TextTag) _jspx_th_Map.get("_jspx_th_html_text_0"));
  }


  /**
   * Writes the "information.required" resource message into the open alt attribute; it returns
   * true when the tag asked to skip the page, which tells _jspService to return.
   */
  private boolean writeRequiredMessage(HashMap _jspx_th_Map, PageContext _jspx_page_context)
          throws Throwable
  {
    _jspx_page_context.getOut();
        // Uses the same MessageTag instance as the label and units, so the key is set again before
        // the tag runs.
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_02 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_Map.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_02.setPageContext(_jspx_page_context);
        _jspx_th_bean_message_02.setParent(null);
        _jspx_th_bean_message_02.setKey("information.required");
        _jspx_th_bean_message_02.doStartTag();
        if (_jspx_th_bean_message_02.doEndTag() == Tag.SKIP_PAGE)
          return true;
        return false;
  }
}
