/*
 * Renders the HTML fragment that asks the user to pick an application type: a required-field label
 * and a select box bound to the form property selectedAppType, with one option per string in the
 * form bean's appTypeList. _jspService takes its tag handlers from a per-request map that
 * initTaglibLookup builds from getTagHandler and that cleanupTaglibLookup hands back through
 * putTagHandler in the finally block. The tiles attribute actionForm supplies the bean name that
 * the iterate tag reads. Each option's value and its message key are the same list element.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _InstallWizSelectAppType extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {

    public String[] getDependants()
        {
            return dependants;
        }
    /**
     * Holds five tag library descriptor paths, each followed by further fields joined with '^',
     * and getDependants returns them.
     */
    private static String[] dependants = new String[5];
    public String getVersionInformation()
        {
            return classVersion;
        }
    /**
     * Always the literal "unknown", since nothing reassigns it.
     */
    private static String classVersion = new String("unknown");
    public boolean isDebugClassFile()
        {
            return isDebugClassFile;
        }
    private static boolean isDebugClassFile = false;



  

    /**
     * Fills the dependants array once, when the class loads, before any getDependants call can
     * read it.
     */
    static
    {
        dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
        dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response) 
          throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter _jspx_out    = null;
        JspWriter out = null;
        // Built before the try, so if fetching a handler throws, the finally block that returns
        // handlers never runs.
        HashMap _jspx_th_tagHandlerMap = initTaglibLookup(request);
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
        MessageTag _jspx_th_bean_message_0 = null;
        SelectTag _jspx_th_html_select_0 = null;
        OptionTag _jspx_th_html_option_0 = null;
        IterateTag _jspx_th_logic_iterate_0 = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");

     // Asks for an 8192-character output buffer with autoflush on; the catch block relies on that
     // buffer to discard partial output.
     pageContext = _jspxFactory.getPageContext(this, request, response
			    , null, true, 8192, true);
     pageContext.getServletContext();
     pageContext.getServletConfig();
     pageContext.getSession();
     _jspx_out = pageContext.getOut();
     out = _jspx_out;


            // Only line breaks are written here; they come before the table markup.
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);
            out.write(text1);
            out.write(text2);

    // useAttribute _jspx_th_tiles_useAttribute_0 begins
    _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_tagHandlerMap.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setName("actionForm");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // If the tiles tag asks to skip the page, the whole form is left out and the method falls
    // through to the finally block.
    if( _jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE ) {
// The found attribute is a bean name, not the form itself; the iterate tag below uses it to look
// up the bean holding appTypeList.
String formString = (String) pageContext.findAttribute("actionForm");

            out.write(text2);
            out.write(text2);
            // text3 stops inside the label's title attribute, so the next message becomes the
            // tooltip, and text4 closes that attribute.
            out.write(text3);

    // message _jspx_th_bean_message_0 begins
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.apptype.description");
    _jspx_th_bean_message_0.doStartTag();
    if( _jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            // text4 stops inside the img alt attribute, so the information.required message
            // becomes the marker's alternative text.
            out.write(text4);

    // message _jspx_th_bean_message_0 begins
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if( _jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            out.write(text5);

    // message _jspx_th_bean_message_0 begins
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.apptype.displayName");
    _jspx_th_bean_message_0.doStartTag();
    if( _jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            // The message written before this is the visible label text, and text6 closes the
            // label and span before the select begins.
            out.write(text6);

    // select _jspx_th_html_select_0 begins
    _jspx_th_html_select_0 = (SelectTag) _jspx_th_tagHandlerMap.get("_jspx_th_html_select_0");
    _jspx_th_html_select_0.setPageContext(pageContext);
    _jspx_th_html_select_0.setParent(null);
    _jspx_th_html_select_0.setProperty("selectedAppType");
    _jspx_th_html_select_0.setStyleId("applicationType");
    // Unless doStartTag returns SKIP_BODY or EVAL_BODY_INCLUDE, the body is buffered: out is
    // swapped for a BodyContent and must be popped after the loop, or later writes would go into
    // the tag's buffer instead of the page.
    int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if( _jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
        if( _jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          out = pageContext.pushBody();
          _jspx_th_html_select_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_html_select_0.doInitBody();
        }
        do {

            out.write(text7);

    // IterateTag _jspx_th_logic_iterate_0 begins
    _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_tagHandlerMap.get("_jspx_th_logic_iterate_0");
    _jspx_th_logic_iterate_0.setPageContext(pageContext);
    // Parenting the iterate tag to the select lets nested option tags find the enclosing select
    // when they mark the selected value.
    _jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_0);
    _jspx_th_logic_iterate_0.setId("appType");
    // With a bean name of, say, myForm, the iterate walks myForm.appTypeList and exposes each
    // element under the scripting id appType.
    _jspx_th_logic_iterate_0.setName(formString);
    _jspx_th_logic_iterate_0.setProperty("appTypeList");
    _jspx_th_logic_iterate_0.setType("java.lang.String");
    int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
    if( _jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
        if( _jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          out = pageContext.pushBody();
          _jspx_th_logic_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_logic_iterate_0.doInitBody();
        }
// Reads the first element; on an empty list the Struts iterate tag returns SKIP_BODY, this block
// is skipped and the select is written with no options.
String appType = (String) pageContext.findAttribute("appType");
        int _jspx_after_logic_iterate_0;
        do {

            out.write(text7);
            out.write(text8);

    // OptionTag _jspx_th_html_option_0 begins
    _jspx_th_html_option_0 = (OptionTag) _jspx_th_tagHandlerMap.get("_jspx_th_html_option_0");
    _jspx_th_html_option_0.setPageContext(pageContext);
    _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
    // The option value is the list string itself, so on submit selectedAppType receives that
    // string.
    _jspx_th_html_option_0.setValue(appType );
    int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
    if( _jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY ) {
        if( _jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          out = pageContext.pushBody();
          _jspx_th_html_option_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_html_option_0.doInitBody();
        }
        do {

            // Because the option body is the message text, a list of two keys yields two option
            // elements, each labelled with its own message and valued with its raw key.
            out.write(text9);

    // message _jspx_th_bean_message_0 begins
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_tagHandlerMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(_jspx_th_html_option_0);
    // The list element doubles as a resource key, so each string in appTypeList needs a matching
    // entry in the message resources.
    _jspx_th_bean_message_0.setKey(appType);
    _jspx_th_bean_message_0.doStartTag();
    if( _jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            out.write(text8);
        } while (_jspx_th_html_option_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if( _jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          // Restores the page writer that was replaced when the option body was buffered.
          out = pageContext.popBody();
        }
    }
    if( _jspx_th_html_option_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            out.write(text7);
        // the iterator exposes the next element only after doAfterBody
        _jspx_after_logic_iterate_0 = _jspx_th_logic_iterate_0.doAfterBody();
// Without this refresh every option would reuse the first element's value and label.
appType = (String) pageContext.findAttribute("appType");
        } while (_jspx_after_logic_iterate_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if( _jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          out = pageContext.popBody();
        }
    }
    // The iterate tag's end is handled only after the loop, so a SKIP_PAGE here stops output after
    // all options are written.
    if( _jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            out.write(text7);
        } while (_jspx_th_html_select_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        if( _jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE ) {
          out = pageContext.popBody();
        }
    }
    if( _jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE )
      return;

            // Closes the table cell, row and table that text3 opened.
            out.write(text10);
}
    // useAttribute _jspx_th_tiles_useAttribute_0 ends
  }
 catch( Throwable t ) {
   // A SkipPageException ends the request quietly without the error page; the WebSphere subtype
   // may print its trace when tracing is on.
   if (t instanceof SkipPageException){
         if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
                ( ( com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
         }
         return;
   }
   // Clears buffered, unsent output so that the error handling starts from an empty buffer and no
   // half-built table is sent.
   if( _jspx_out != null && _jspx_out.getBufferSize() != 0 )
     _jspx_out.clearBuffer();
   if( pageContext != null ) pageContext.handlePageException( t );
  }
 finally {
  // Runs on normal completion, on each early SKIP_PAGE return and after exceptions, so the page
  // context is released and the handlers are returned every time the try is entered.
  if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
  cleanupTaglibLookup(request, _jspx_th_tagHandlerMap);
 }
}

    /**
     * Fetches one handler for each of the five tag classes the page uses, keyed by the names
     * _jspService looks up; the cast fails fast if getTagHandler returns another type.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap _jspx_th_tagHandlerMap = new HashMap();
    _jspx_th_tagHandlerMap.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_tagHandlerMap.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_tagHandlerMap.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_tagHandlerMap.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", "org.apache.struts.taglib.logic.IterateTag"));
    _jspx_th_tagHandlerMap.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    return _jspx_th_tagHandlerMap;
    }



    /**
     * Uses the same getTagHandler keys as initTaglibLookup, so each handler goes back under the
     * key it came from.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_tagHandlerMap) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) _jspx_th_tagHandlerMap.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_th_tagHandlerMap.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", (SelectTag) _jspx_th_tagHandlerMap.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", (IterateTag) _jspx_th_tagHandlerMap.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) _jspx_th_tagHandlerMap.get("_jspx_th_html_option_0"));
    }


    /**
     * Written as char arrays once per class, so each request writes the markup without building
     * strings again.
     */
    private static final char[] text1 = "\r\n".toCharArray();

  
    private static final char[] text2 = "\r\n\r\n".toCharArray();

  
    /**
     * Ends inside an open title attribute; a message is written next, and text4 supplies the
     * closing quote.
     */
    private static final char[] text3 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List Table\">\r\n    <tbody>\r\n        <tr valign=\"top\">\r\n            <td class=\"table-text\" scope=\"row\">\r\n                <span class=\"requiredField\">\r\n                    <label for=\"selectedAppType\" title=\"".toCharArray();

  
    /**
     * Ends inside an open alt attribute; text5 closes the img element.
     */
    private static final char[] text4 = "\">\r\n                        <img src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\"".toCharArray();

  
    private static final char[] text5 = "\"/>\r\n                        ".toCharArray();

  
    private static final char[] text6 = "\r\n                    </label>\r\n                </span>\r\n                <br/>\r\n\r\n                ".toCharArray();

  
    private static final char[] text7 = "\r\n                ".toCharArray();

  
    private static final char[] text8 = "\r\n                    ".toCharArray();

  
    private static final char[] text9 = "\r\n                        ".toCharArray();

  
    /**
     * Closes the structure opened by text3; it is written only when the tiles attribute tag did
     * not skip the page.
     */
    private static final char[] text10 = "\r\n            </td>\r\n        </tr>\r\n    </tbody>\r\n</table>\r\n".toCharArray();

    private static ProtectedFunctionMapper functionMapper = null;

}
