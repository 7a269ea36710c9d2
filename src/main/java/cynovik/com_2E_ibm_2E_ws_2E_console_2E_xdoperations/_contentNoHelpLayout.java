/*
 * Renders an HTML content page from four Tiles attributes: a title message key, a parent link, a
 * parent title key and a content list. The page has an optional header with a close link, a title
 * row, an optional breadcrumb and an inserted vertical box layout that receives the content list.
 * _jspService drives the whole render, writing static markup fragments from the static char arrays
 * between tag calls. Tag handlers come from a per-request map built by initTaglibLookup and are
 * handed back in the finally block by cleanupTaglibLookup. The helper methods share that map and
 * return true when a tag asks to skip the rest of the page.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Page servlet whose render logic is all in _jspService. The three JspClassInformation getters
 * expose static metadata fields.
 */
public final class _contentNoHelpLayout extends HttpJspBase
    implements JspClassInformation
{

    /**
     * Returns the shared static array itself, not a copy, so a caller that writes into it changes
     * what later calls see.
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
   * Each tag handler is configured, started and ended in place. A doEndTag result of SKIP_PAGE
   * returns at once, but the finally block still releases the page context and returns the
   * handlers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {
    JspFactory factory = null;
    PageContext pageContext = null;
    Object page = null;
    Object config = null;
    JspWriter out = null;
    // Built before the try so that the finally block can always pass the map to
    // cleanupTaglibLookup. If building it throws, the try is never entered.
    HashMap _jspx_th_tag_map = initTaglibLookup(request);
    Object _jspx_th_firsttime = null;
    Object httpLookup = null;

    try {
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html; charset=UTF-8");
        // Arguments are: no error page URL, session participation on, an 8192-character buffer and
        // autoflush on. The session fetched next therefore exists for the session reads further
        // down.
        pageContext = factory.getPageContext(this,request,response,null,true,8192,true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        HttpSession session = pageContext.getSession();
        out = pageContext.getOut();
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
        out.write(_jsp_string2);
// All four useAttribute steps take the same handler from the map, under the key
// _jspx_th_tiles_useAttribute_0. Each step must set name and classname again before doStartTag, or
// it would reuse the previous step's settings.
UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_tag_map.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);_jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("portletTitle");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
                String portletTitle = null;
// findAttribute searches page, request, session and application scope in that order. A value that
// is not a String makes the cast throw, and the catch block hands that to handlePageException.
portletTitle = (java.lang.String) pageContext.findAttribute("portletTitle");
out.write(_jsp_string1);
UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_tag_map.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);_jspx_th_tiles_useAttribute_1.setParent(null);
            _jspx_th_tiles_useAttribute_1.setName("parentLink");
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
                String parentLink = null;
parentLink = (java.lang.String) pageContext.findAttribute("parentLink");
out.write(_jsp_string1);
UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_tag_map.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);_jspx_th_tiles_useAttribute_2.setParent(null);
            _jspx_th_tiles_useAttribute_2.setName("parentTitle");
_jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_2.doStartTag();
if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
                String parentTitle = null;
parentTitle = (java.lang.String) pageContext.findAttribute("parentTitle");
out.write(_jsp_string1);
UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag) _jspx_th_tag_map.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);_jspx_th_tiles_useAttribute_3.setParent(null);
            _jspx_th_tiles_useAttribute_3.setName("contentList");
_jspx_th_tiles_useAttribute_3.setClassname("java.util.List");
            _jspx_th_tiles_useAttribute_3.doStartTag();
if (_jspx_th_tiles_useAttribute_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
                List contentList = null;
// contentList is not used again in this method. The nested put tag fetches the list again by the
// bean name contentList in page scope.
contentList = (java.util.List) pageContext.findAttribute("contentList");
out.write(_jsp_string2);
// An optional display name placed in the session by other code overrides the default heading text
// for the breadcrumb.
String appName = (String)session.getAttribute("DisplayName");
        // A null or blank value such as "  " falls back to text that embeds the title key. A value
        // such as A&B is escaped to A&amp;B before it is printed.
        if(appName == null || appName.trim().equals(""))
            appName = "<bean:message key=\"" + portletTitle + "\"/>";
        else
            appName = escapeHtml(appName);
        // Removing the attribute after reading it means it affects only this one render. A later
        // request falls back to the default unless the attribute is set again.
        session.removeAttribute("DisplayName");
out.write(_jsp_string2);
out.write(_jsp_string3);
out.write(_jsp_string1);
out.write(_jsp_string2);
// With flush true, the output written so far is flushed before the browser detection page is
// included. It therefore appears ahead of the included output.
JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true); 
out.write(_jsp_string4);
// Both session flags default to false when absent, so the unboxing in the test below never meets
// null.
Boolean wsc = (Boolean)request.getSession().getAttribute("WscIscLaunchedTask");
        if( wsc == null )
            wsc = Boolean.FALSE;
        Boolean portletCompatible = (Boolean)request.getSession().getAttribute("portletCompatible");
        if( portletCompatible == null )
            portletCompatible = Boolean.FALSE;
out.write(_jsp_string2);
// The header table, with its title and close link, is written only when neither flag is set.
// Fragments 5 and 8 open and close that table inside this branch.
if( !wsc.booleanValue() && !portletCompatible.booleanValue()){
out.write(_jsp_string5);
// The message tag resolves portletTitle as a resource key, so the attribute holds a key rather
// than display text.
MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_tag_map.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_0.setPageContext(pageContext);_jspx_th_bean_message_0.setParent(null);
            _jspx_th_bean_message_0.setKey(portletTitle);
            _jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
  
out.write(_jsp_string6);
// The close link is the context path followed by fragment 7. For example, a context path of /ctx
// gives an href of /ctx/navigation.do?wpageid=... with the rest of the query.
out.print( request.getContextPath() );
out.write(_jsp_string7);
// Writes the close label. A true result means a tag requested SKIP_PAGE, so rendering stops here.
if (_jspx_meth_bean_message_0(_jspx_th_tag_map, pageContext))
                return;
out.write(_jsp_string8);
}
out.write(_jsp_string9);
out.write(_jsp_string10);
// The title row reuses the single pooled message handler, with the same portletTitle key as the
// header.
MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th_tag_map.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_1.setPageContext(pageContext);_jspx_th_bean_message_1.setParent(null);
            _jspx_th_bean_message_1.setKey(portletTitle);
            _jspx_th_bean_message_1.doStartTag();
if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
  
out.write(_jsp_string11);
if(!parentLink.trim().equals("")){
out.write(_jsp_string12);
out.print( request.getContextPath() );
out.write(_jsp_string13);
out.print( parentLink );
out.write(_jsp_string14);
MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th_tag_map.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_2.setPageContext(pageContext);_jspx_th_bean_message_2.setParent(null);
            _jspx_th_bean_message_2.setKey(parentTitle);
            _jspx_th_bean_message_2.doStartTag();
if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return ; }
out.write(_jsp_string15);
// appName is printed as is. Escaping happens earlier and applies only to a display name taken from
// the session.
out.print( appName );
out.write(_jsp_string16);
}
out.write(_jsp_string17);
// Inserts the vertical box layout, whose nested put passes the content list. This must follow
// fragment 17, which opens the table cell the layout renders into.
if (_jspx_meth_tiles_insert_0(_jspx_th_tag_map, pageContext))
                return;
out.write(_jsp_string20);
  } catch( Throwable t ) {
        // SkipPageException is the normal way for a tag to end the page, so it is not reported as
        // an error. For any other failure, buffered output is cleared first, so the error handling
        // does not emit partial markup.
        if( !(t instanceof SkipPageException) ){
            if (out != null && out.getBufferSize() != 0) 
                out.clearBuffer();
            if (pageContext != null) pageContext.handlePageException(t);
        } else {
            if( t instanceof WsSkipPageException )
                ((WsSkipPageException)t).printStackTraceIfTraceEnabled();

        }
    } finally {
        // Release and handler return both run on success, early return and failure alike.
        if (factory != null) factory.releasePageContext(pageContext);
        cleanupTaglibLookup(request ,_jspx_th_tag_map); 

    }
  }

  /**
   * Replaces the five characters that are special in HTML text and attribute values. For example,
   * a<b>&"c' becomes a&lt;b&gt;&amp;&quot;c&#39;. The buffer starts at the input length and grows
   * as entities expand it. The value must not be null.
   */
  private static String escapeHtml(String value) {
    StringBuffer sb = new StringBuffer(value.length());
    for (int i = 0; i < value.length(); i++) {
        char c = value.charAt(i);
        switch (c) {
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '&': sb.append("&amp;"); break;
            case '"': sb.append("&quot;"); break;
            case '\'': sb.append("&#39;"); break;
            default: sb.append(c);
        }
    }
    return sb.toString();
  }

  /**
   * Fetches one handler for each of the four tag classes with getTagHandler, passing the request
   * and a key string. Each handler is stored under the map key that the render code and helpers
   * look up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    HashMap map = new HashMap();
    map.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) this.getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    map.put("_jspx_th_bean_message_0", (MessageTag) this.getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    map.put("_jspx_th_tiles_insert_0", (InsertTag) this.getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    map.put("_jspx_th_tiles_put_0", (PutTag) this.getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", "org.apache.struts.taglib.tiles.PutTag"));
    return map;
  }

  /**
   * Hands each of the four handlers back with putTagHandler under the same key string used in
   * initTaglibLookup. The two methods' keys must stay matched.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
    this.putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
    this.putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) map.get("_jspx_th_bean_message_0"));
    this.putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag) map.get("_jspx_th_tiles_insert_0"));
    this.putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_468612770", (PutTag) map.get("_jspx_th_tiles_put_0"));
  }

  /**
   * Writes the localized text for the key portal.close.page inside the close link. It returns true
   * only when the tag's doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_tag_map, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_th_tag_map.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_3.setPageContext(pageContext);_jspx_th_bean_message_3.setParent(null);
            _jspx_th_bean_message_3.setKey("portal.close.page");
            _jspx_th_bean_message_3.doStartTag();
if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return true; }
  
        return false;
    }

  /**
   * Puts the attribute list into the enclosing insert, taking its value from the bean named
   * contentList in page scope.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_tag_map, JspTag _jspx_th_tiles_insert_0, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_tag_map.get("_jspx_th_tiles_put_0");
            // The parent is set to the insert tag so that the put can reach the enclosing insert.
            // Without it the put would have no insert to add its attribute to.
            _jspx_th_tiles_put_0.setPageContext(pageContext);_jspx_th_tiles_put_0.setParent((Tag) _jspx_th_tiles_insert_0);
            _jspx_th_tiles_put_0.setName("list");
_jspx_th_tiles_put_0.setBeanName("contentList");
_jspx_th_tiles_put_0.setBeanScope("page");
            _jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return true; }
  
        return false;
    }

  /**
   * Includes /secure/layouts/vboxLayout.jsp with flush on. It runs the body, which holds the
   * nested put, only when doStartTag does not return SKIP_BODY.
   */
  private boolean _jspx_meth_tiles_insert_0(HashMap _jspx_th_tag_map, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_tag_map.get("_jspx_th_tiles_insert_0");
                    _jspx_th_tiles_insert_0.setPageContext(pageContext);_jspx_th_tiles_insert_0.setParent(null);
_jspx_th_tiles_insert_0.setPage("/secure/layouts/vboxLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(true);
                    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
                    if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY){
            
                // The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Each pass writes the
                // whitespace fragments 18 and 19 around another put call.
                do {
                    out.write(_jsp_string18);
if (_jspx_meth_tiles_put_0(_jspx_th_tag_map, (JspTag) _jspx_th_tiles_insert_0, pageContext))
                return true;
out.write(_jsp_string19);
} while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
// doEndTag runs whether or not the body was evaluated. Its SKIP_PAGE result is passed up as true.
if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
 return true; }
  
        return false;
    }

    private static final char[] _jsp_string11;
    private static final char[]  _jsp_string12 ;
    private static final char[]  _jsp_string9 ;
    /**
     * Tag library descriptor entries returned by getDependants. Each entry is a path followed by
     * further ^-separated fields.
     */
    private static String _jspx_dependants[];
    private static final char[]  _jsp_string19 ;
    private static final char[]  _jsp_string15 ;
    private static final char[]  _jsp_string13 ;
    private static final char[]  _jsp_string6 ;
    private static final char[]  _jsp_string8 ;
    private static ProtectedFunctionMapper _jspx_fnmap = null;
    private static final char[]  _jsp_string5;
    private static final char[]  _jsp_string16;
    private static final char[] _jsp_string17;
    private static final char[]  _jsp_string4;
    private static final char[]  _jsp_string14;
    private static final char[]  _jsp_string18 ;
    private static final char[]  _jsp_string10 ;
    private static final char[]  _jsp_string20 ;
    private static final char[] _jsp_string1;
    private static final char[] _jsp_string2;
    private static final char[] _jsp_string3;
    private static final char[] _jsp_string7;
    static 
    {
        _jspx_dependants = new java.lang.String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }
    /**
     * Reported by getVersionInformation. Both this and the debug flag are fixed at class load.
     */
    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    static 
    {
        // Fragment 1 is a single CRLF and fragment 2 is two CRLFs. They form the blank lines
        // written between tag steps.
        _jsp_string2 = new char[] {
            '\r', '\n', '\r', '\n'
        };
    }
    static 
    {
        _jsp_string19 = "\r\n\t\t\t\t\t\t\t\t    ".toCharArray();
    }
    static 
    {
        _jsp_string1 = new char[] {
            '\r', '\n'
        };
    }
    static 
    {
        _jsp_string18 = "\r\n\t\t\t\t\t\t\t    \t    ".toCharArray();
    }
    static 
    {
        // Opens the breadcrumb heading and its href attribute. Fragment 13 adds the slash between
        // the context path and parentLink, and fragment 14 closes the attribute.
        _jsp_string12 = "\r\n\t\t\t\t\t\t\t<h1 id=\"title-bread-crumb\"><a href='".toCharArray();
    }
    static 
    {
        _jsp_string13 = new char[] {
            '/'
        };
    }
    static 
    {
        // Opens the outer full-width table and the inner 98% table that the title row and content
        // sit in.
        _jsp_string9 = "\r\n\r\n  <TABLE WIDTH=\"100%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\">\r\n  \t<TR>\r\n  \t\t<TD valign=\"top\">\r\n  \r\n  \t\t\t<TABLE WIDTH=\"98%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n\t\t\t".toCharArray();
    }
    static 
    {
        // Written right after the browser detection include. It adds a script element to the page
        // head area.
        _jsp_string4 = new char[] {
            '\r', '\n', '\r', '\n', '<', 's', 'c', 'r', 'i', 'p',
            't', ' ', 'l', 'a', 'n', 'g', 'u', 'a', 'g', 'e',
            '=', '"', 'J', 'a', 'v', 'a', 'S', 'c', 'r', 'i',
            'p', 't', '"', ' ', 's', 'r', 'c', '=', '"', '/',
            'i', 'b', 'm', '/', 'c', 'o', 'n', 's', 'o', 'l',
            'e', '/', 's', 'c', 'r', 'i', 'p', 't', 's', '/',
            'm', 'e', 'n', 'u', '_', 'f', 'u', 'n', 'c', 't',
            'i', 'o', 'n', 's', '.', 'j', 's', '"', '>', '<',
            '/', 's', 'c', 'r', 'i', 'p', 't', '>', '\r', '\n',
            '\r', '\n'
        };
    }
    static 
    {
        _jsp_string14 = "'>".toCharArray();
    }
    static 
    {
        _jsp_string7 = "/navigation.do?wpageid=com.ibm.isclite.welcomeportlet.layoutElement.A&moduleRef=com.ibm.isclite.ISCAdminPortlet\">".toCharArray();
    }
    static 
    {
        // An HTML comment written into the page after the display name handling.
        _jsp_string3 = new char[] {
            '<', '!', '-', '-', 'W', 'S', 'C', ' ', 'C', 'o',
            'n', 's', 'o', 'l', 'e', ':', ' ', 'n', 'e', 'e',
            'd', 'e', 'd', ' ', 'f', 'o', 'r', ' ', 'F', 'e',
            'd', 'e', 'r', 'a', 't', 'i', 'o', 'n', '-', '-',
            '>'
        };
    }
    static 
    {
        _jsp_string10 = "\r\n  \t\t\t\t<TR>\r\n      \t\t\t\t<TH class=\"wpsPortletTitle\" width=\"100%\">".toCharArray();
    }
    static 
    {
        _jsp_string15 = new char[] {
            '<', '/', 'a', '>', ' ', '>', ' '
        };
    }
    static 
    {
        _jsp_string16 = "</h1>\r\n\t\t\t\t\t\t\t<br>\r\n\t\t\t\t\t\t".toCharArray();
    }
    static 
    {
        // Closes, in reverse order, everything opened by fragments 17, 11 and 9: the layout
        // table's cell, row, body and table, then the content cell, row and body, then the inner
        // and outer tables. Any change to those openers must be matched here.
        _jsp_string20 = "\r\n\t\t                        </TD>\r\n        \t\t\t        </TR>\r\n\t\t\t\t\t        </TBODY>\r\n\t\t\t\t\t\t</TABLE>\r\n  \t\t\t\t\t</TD>\r\n \t\t\t\t\t</TR>\r\n  \t\t\t\t</TBODY>\r\n \t\t\t</TABLE>\r\n \t\t</TD>\r\n\t</TR>\r\n  </TABLE>\r\n".toCharArray();
    }
    static 
    {
        _jsp_string6 = "\r\n          </TD>\r\n          <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
    }
    static 
    {
        // Closes the title row and opens the body section and the content cell. It also writes an
        // anchor named important just before the breadcrumb.
        _jsp_string11 = "</TH>\r\n  \t\t\t\t</TR>\r\n  \t\t\t\t<TBODY ID=\"wasUniPortlet\">\r\n    \t\t\t\t<TR>   \r\n  \t\t\t\t\t<TD CLASS=\"wpsPortletArea\" COLSPAN=\"3\" >\r\n    \r\n        \t\t\t\t<a name=\"important\"></a> \r\n\t\t\t\t\t\t".toCharArray();
    }
    static 
    {
        // Opens the header table and its title cell. It is written only inside the branch for
        // sessions with neither flag set.
        _jsp_string5 = "\r\n  <TABLE WIDTH=\"98%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\r\n      <TR>\r\n          <TD CLASS=\"pageTitle\">".toCharArray();
    }
    static 
    {
        _jsp_string8 = "</A>\r\n          </TD>\r\n      </TR>\r\n  </TABLE>\r\n".toCharArray();
    }
    static 
    {
        // Opens the layout table and the layout-manager cell into which the inserted layout
        // writes.
        _jsp_string17 = "\r\n\r\n\r\n\t\t\t\t\t\t<TABLE BORDER=\"0\" CELLSPACING=\"0\" CELLPADDING=\"0\" WIDTH=\"100%\" SUMMARY=\"List layout table\">\r\n\t\t\t\t\t\t\t<TBODY>\r\n\t\t\t\t\t\t\t<TR>\r\n\t\t\t\t\t\t\t\t<TD CLASS=\"layout-manager\" id=\"notabs\">\r\n\r\n\t\t\t\t\t\t\t\t    ".toCharArray();
    }
}
