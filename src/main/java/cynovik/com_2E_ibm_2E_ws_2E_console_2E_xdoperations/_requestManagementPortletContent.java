/*
 * Renders a labeled four-row select box whose entries come from the list "RequestManagementList".
 * The Tiles attribute "desc" names the control: it is the label's for target, the select's name
 * and id, and a message key whose localized text becomes the label. A Struts iterate tag writes
 * one option per list element. When the session list is empty, a single option carrying the
 * localized "Persistence.none" message is written as well. initTaglibLookup borrows the pooled tag
 * handlers before rendering, and cleanupTaglibLookup returns them in _jspService's finally block.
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.IterationTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;

public final class _requestManagementPortletContent
    extends HttpJspBase
    implements JspClassInformation {

    /**
     * Tag library descriptors this page depends on; getDependants returns this array itself.
     */
    private static   String[] dependants = new String[5];

    static {
        dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
        dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
        dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
        dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
        dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    /**
     * Never reassigned, so getVersionInformation always reports "unknown".
     */
    private static   String classVersion = new String("unknown");

    public String[] getDependants() {
        return( dependants );
    }

    public String getVersionInformation() {
        return( classVersion );
    }

    /**
     * Only assigned here, so isDebugClassFile always reports false.
     */
    private static   boolean debugClassFile = false;

    public boolean isDebugClassFile() {
        return( debugClassFile );
    }

    private static   ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Writes the whole page; any Throwable other than a skip-page signal goes to the page
     * context's error handling after buffered output is discarded, and the finally block releases
     * the page context and borrowed handlers on every exit.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                 throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        Object page = (Object) this;

        PageContext _jspx_page_context = null;

        // Borrowed before the try so the finally block can hand the handlers back even when setup
        // fails.
        HashMap _jspx_taghandlerPool = initTaglibLookup(request);

        String _value = null;
        Object obj = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // No error page URL, a session is required, and output uses an 8192-character buffer
            // with auto-flush.
            pageContext = _jspxFactory.getPageContext(this, request, response,
     null, true, 8192, true);
            _jspx_page_context = pageContext;
            javax.servlet.ServletContext application = pageContext.getServletContext();
            javax.servlet.ServletConfig config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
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
out.write(text1);
out.write(text2);
out.write(text2);
out.write(text1);
out.write(text1);
out.write(text1);
out.write(text1);
out.write(text1);
out.write(text2);
out.write(text2);
out.write(text3);
out.write(text1);

    
/**
desc is the message key
*/
  
 
/**
Get desc attribute value.
*/ {
           // Exposes the Tiles attribute "desc" under the id "desc", which findAttribute below
           // reads back as a String.
           org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlerPool.get("_jspx_th_tiles_useAttribute_0");
                             _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setId("desc");
            _jspx_th_tiles_useAttribute_0.setName("desc");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
            // SKIP_PAGE ends the request here; cleanup still runs in the finally block.
            if( _jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
           _jspx_th_tiles_useAttribute_0 = null;
 {
        String desc = null;
        // findAttribute searches page, request, session and application scopes in turn; if none
        // holds "desc", the null value prints as the text "null" in each attribute below.
        desc = (String) pageContext.findAttribute("desc");
 
    

out.write(text2);
out.write(text4);
out.write(text1);

	// Used only for the emptiness test after the options; the options themselves come from the
	// iterate tag, which looks the list up by name.
	List	requestManagementList = (List)request.getSession().getAttribute("RequestManagementList");
	
	
// desc fills the label's for attribute; the message text looked up with desc as key then becomes
// the label body.
out.write(text5);
out.print(desc);
out.write(text6);
 

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_0.setPageContext(pageContext);
            _jspx_th_bean_message_0.setParent(null);
            _jspx_th_bean_message_0.setKey( desc );
            int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
            if( _jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_0 = null;
out.write(text7);
// The same desc value becomes the select's name and id, so the label's for refers to this control;
// size="4" shows four rows.
out.print(desc);
out.write(text8);
out.print(desc);
out.write(text9);
 

        // Walks the bean named "RequestManagementList" and exposes each element as the String
        // scripting variable attributeItem.
        org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0 = (org.apache.struts.taglib.logic.IterateTag) _jspx_taghandlerPool.get("_jspx_th_logic_iterate_0");
                             _jspx_th_logic_iterate_0.setPageContext(pageContext);
            _jspx_th_logic_iterate_0.setParent(null);
            _jspx_th_logic_iterate_0.setId("attributeItem");
            _jspx_th_logic_iterate_0.setName("RequestManagementList");
            _jspx_th_logic_iterate_0.setType("java.lang.String");
            int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
            // SKIP_BODY means no elements, so no options are written. Any result other than
            // EVAL_BODY_INCLUDE redirects out into a pushed body buffer, which must be popped
            // after the loop to restore the page writer.
            if( _jspx_eval_logic_iterate_0 != Tag.SKIP_BODY ) {  
                if( _jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE ) {
                    // The body buffer is handed to the tag before doInitBody, as the tag lifecycle
                    // requires, so the loop body's output is captured there.
                    out = pageContext.pushBody();
                    _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                    _jspx_th_logic_iterate_0.doInitBody();
                }
 {
        String attributeItem = null;
     // Holds the first element, which doStartTag has already exposed.
     attributeItem = (String) pageContext.findAttribute("attributeItem"); 
    
        int _jspx_eval_after_body_0;
do {
// Each element is both the option value and its visible text, e.g. "x" yields <option
// value="x">x</option>.
out.write(text10);
out.print(attributeItem);
out.write(text6);
out.print(attributeItem);
out.write(text11);
        _jspx_eval_after_body_0 = _jspx_th_logic_iterate_0.doAfterBody();
        // the iterate tag exposes the next element under the same name
        attributeItem = (String) pageContext.findAttribute("attributeItem");

    }
 while (_jspx_eval_after_body_0 == IterationTag.EVAL_BODY_AGAIN);
                }
                if( _jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE ) {
                    out = pageContext.popBody();
                }
            }
            // SKIP_PAGE from the finished iterate tag ends the request; the finally block still
            // runs.
            if( _jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_logic_iterate_0 = null;
out.write(text12);

	// An empty list adds one placeholder option, so for [] the select shows only the localized
	// "Persistence.none" text, and for ["a","b"] it shows the two options and no placeholder;
	// size() requires the session attribute to be present.
	if (requestManagementList.size()== 0 ) {
				// The Struts message resources are stored in the servlet context under this key
				// and are queried for "Persistence.none" in the request's locale.
				MessageResources messages = (MessageResources) pageContext.getServletContext().getAttribute("org.apache.struts.action.MESSAGE");
		String item  = messages.getMessage(request.getLocale(), "Persistence.none");
	
out.write(text13);
// The localized text serves as both the option value and its label, as with the list elements.
out.print(item);
out.write(text6);
out.print(item);
out.write(text11);
		}	
	
	
// Closes the select, cell, row and table opened by text5 and text7.
out.write(text14);


    
}
 }

            } catch (Throwable t) {
                // Discards buffered output so a partial select box does not come before the error
                // page output.
                if (!(t instanceof SkipPageException)){
                    out = _jspx_out;
                    if (out != null && out.getBufferSize() != 0)
                        out.clearBuffer();
                    if (pageContext != null) {
                        pageContext.handlePageException(t);
                    }
                }
                else if (t instanceof WsSkipPageException){
                    ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
                }
            } finally {
                // Runs on normal completion, on each SKIP_PAGE return, and after exceptions.
                if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
                cleanupTaglibLookup(request, _jspx_taghandlerPool);
            }
        }

    /**
     * Borrows one handler for each of the three tag types, each obtained from getTagHandler with a
     * pool key and its class name; the keys must match cleanupTaglibLookup.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_taghandlerPool = new HashMap();
        _jspx_taghandlerPool.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_taghandlerPool.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_taghandlerPool.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
        return _jspx_taghandlerPool;
    }

    /**
     * Returns each handler under the same key it was borrowed with in initTaglibLookup.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taghandlerPool) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) _jspx_taghandlerPool.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag) _jspx_taghandlerPool.get("_jspx_th_logic_iterate_0"));
    }

	/**
	 * Fixed HTML pieces placed around dynamic values; several end inside an attribute (text5 in
	 * for=", text7 in name=", text8 in id=", text10 and text13 in value=") and text6 closes the
	 * opening tag with a quote and >.
	 */
	private final static char[] text1 = "\r\n".toCharArray();
	private final static char[] text2 = "\r\n\r\n".toCharArray();
	private final static char[] text3 = "<!-- [REQUIRED] description description porlet content -->".toCharArray();
	private final static char[] text4 = "<!--  -->".toCharArray();
	private final static char[] text5 = "\r\n\r\n<table>\r\n  <tr>\r\n  \t<td class=\"table-text\">\r\n  \t\t<label for=\"".toCharArray();
	private final static char[] text6 = "\">".toCharArray();
	private final static char[] text7 = "</label>\r\n  \t</td>\r\n  </tr>\r\n  <tr>\r\n    <td class=\"table-text\">\r\n\t  <select name=\"".toCharArray();
	private final static char[] text8 = "\" size=\"4\" id=\"".toCharArray();
	private final static char[] text9 = "\">\r\n\t    ".toCharArray();
	private final static char[] text10 = "\r\n  \t\t  <option value=\"".toCharArray();
	private final static char[] text11 = "</option>\r\n\t    ".toCharArray();
	private final static char[] text12 = "\r\n\t  \r\n\t    ".toCharArray();
	private final static char[] text13 = "\r\n\t      <option value=\"".toCharArray();
	private final static char[] text14 = "\r\n\t  </select>\r\n    </td>\r\n  </tr>\r\n</table>".toCharArray();
}
