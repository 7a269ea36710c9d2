/*
 * Renders a centered fieldset that lists the operational messages stored in the session under
 * "messageList". The Tiles attribute "messageLegend" supplies a message key, and its localized
 * text labels the fieldset. Each PropertyItem in the list becomes one line showing an icon, a
 * localized label, an attribute name and a description. _jspService does all the rendering: it
 * writes the fixed HTML fragments held in the text constants between tag handler calls, and it
 * stops early when the list is empty. Tag handlers are borrowed per request by initTaglibLookup
 * and handed back by cleanupTaglibLookup in the finally block, so both methods must use the same
 * key strings.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _operationalMessageLayout
    extends HttpJspBase
    implements JspClassInformation {

    /**
     * Tag library descriptors this page depends on, each entry a path followed by caret-separated
     * values; getDependants hands out this array itself, not a copy.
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
     * Returned by getVersionInformation and never reassigned here, so it stays "unknown".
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
     * context's error handling after buffered output is discarded, and the page context and
     * borrowed handlers are released on every exit, early returns included.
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

        // Handlers are borrowed before the try so the finally block can return them even when
        // obtaining the page context fails.
        HashMap _jspx_taghandlerPool = initTaglibLookup(request);

        String _value = null;
        Object obj = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // No error page URL, a session is required, and output goes through an 8192-character
            // buffer that flushes automatically.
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
out.write(text1);
out.write(text1);
out.write(text1);
out.write(text2);

    
/**
messageLegend is the message key of the fieldset legend.
*/
  
 
/**
Get messageLegend attribute value.
*/ {
           // One pooled UseAttributeTag, given only a name and a class, exposes the Tiles
           // attribute "messageLegend" under that same name so findAttribute below can read it.
           org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlerPool.get("_jspx_th_tiles_useAttribute_0");
                             _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("messageLegend");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
            // SKIP_PAGE from a tag ends the request at once; the finally block still releases the
            // page context and handlers.
            if( _jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_tiles_useAttribute_0 = null;
 {
        String messageLegend = null;
        // findAttribute searches the page, request, session and application scopes in that order
        // and yields null when none holds the name.
        messageLegend = (String) pageContext.findAttribute("messageLegend");
 
    

     out.write(text2);
out.write(text3);
out.write(text1);

	// Taken straight from the HTTP session rather than from Tiles; the elements are cast to
	// PropertyItem in the loop below.
	List	messageList = (List)request.getSession().getAttribute("messageList");

	
out.write(text2);

	// With an empty list, only the leading line breaks and the empty comment are written and no
	// fieldset appears; the return still passes through the finally block.
	if ( messageList.size() <=0 ) {
		return ;	}

	
out.write(text4);
 

        // This single pooled MessageTag, under the key "_jspx_th_bean_message_0", serves this call
        // and every later message call, so each use resets page context, parent and key before
        // doStartTag.
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_0.setPageContext(pageContext);
            _jspx_th_bean_message_0.setParent(null);
            // The localized legend text is written four times: as the fieldset id (text4 ends
            // inside id="), in the legend's for and title attributes, and as the visible legend
            // body that text8 closes.
            _jspx_th_bean_message_0.setKey( messageLegend );
            int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
            if( _jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_0 = null;
out.write(text5);
 

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_1.setPageContext(pageContext);
            _jspx_th_bean_message_1.setParent(null);
            _jspx_th_bean_message_1.setKey( messageLegend );
            int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
            if( _jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_1 = null;
out.write(text6);
 

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_2.setPageContext(pageContext);
            _jspx_th_bean_message_2.setParent(null);
            _jspx_th_bean_message_2.setKey( messageLegend );
            int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
            if( _jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_2 = null;
out.write(text7);
 

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_3.setPageContext(pageContext);
            _jspx_th_bean_message_3.setParent(null);
            _jspx_th_bean_message_3.setKey( messageLegend );
            int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
            if( _jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_3 = null;
out.write(text8);

		// The same iterator is asked again at the end of each pass to decide whether a separator
		// follows.
		Iterator iterator = messageList.iterator(); 
	    while ( iterator.hasNext()) {
	    	
	    	PropertyItem propertyItem = (PropertyItem)iterator.next();
	    
// Each item becomes a span whose class is the item's units value, holding a 16x16 image whose src
// is the context path followed directly by the legend, e.g. "/admin" and "/img/w.gif" give
// "/admin/img/w.gif".
out.write(text9);
 out.print(propertyItem.getUnits());
out.write(text10);
 out.print(request.getContextPath()); out.print(propertyItem.getLegend());
out.write(text11);
out.write(text12);
out.write(text13);
 

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0");
                             _jspx_th_bean_message_4.setPageContext(pageContext);
            _jspx_th_bean_message_4.setParent(null);
            // The item's label is used as a message key, so its localized text, not the key,
            // precedes the bold attribute name.
            _jspx_th_bean_message_4.setKey( propertyItem.getLabel() );
            int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
            if( _jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE ) {  
                return;
            }
          _jspx_th_bean_message_4 = null;
out.write(text14);
out.print(propertyItem.getAttribute());
out.write(text15);
// The description follows the "</b>: " written by text15 on the same line.
out.print(propertyItem.getDescription());
out.write(text16);
	    // A break is written only between items: three items produce two br elements and a single
	    // item produces none.
	    if ( iterator.hasNext()) {
out.write(text17);}

		}	    
	    
	    // Closes the fieldset, cell, row, table and center opened by text4; reached only when the
	    // list had entries.
	    out.write(text18);


    
 
    
    					
    			
		    								    }
 }

            } catch (Throwable t) {
                // Buffered output is discarded first so a half-written fieldset does not come
                // before the error page output.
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
                // Runs after normal completion, after each early return on SKIP_PAGE or an empty
                // list, and after exceptions.
                if( _jspxFactory != null ) _jspxFactory.releasePageContext(pageContext);
                cleanupTaglibLookup(request, _jspx_taghandlerPool);
            }
        }

    /**
     * Borrows one handler per tag type for this request, passing getTagHandler a pool key and the
     * handler's class name; the keys must match those used in cleanupTaglibLookup.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_taghandlerPool = new HashMap();
        _jspx_taghandlerPool.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_taghandlerPool.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        return _jspx_taghandlerPool;
    }

    /**
     * Hands each borrowed handler back under the exact key it was obtained with in
     * initTaglibLookup.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taghandlerPool) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) _jspx_taghandlerPool.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_taghandlerPool.get("_jspx_th_bean_message_0"));
    }

	/**
	 * Fixed HTML pieces written between dynamic values; several end inside an attribute (text4 in
	 * id=", text5 in for=', text6 in title=', text9 in class=', text10 in src=") so the next
	 * printed value fills that attribute.
	 */
	private final static char[] text1 = "\r\n".toCharArray();
	private final static char[] text2 = "\r\n\r\n".toCharArray();
	private final static char[] text3 = "<!--  -->".toCharArray();
	private final static char[] text4 = "\r\n<center>\r\n  <table valign=\"top\" width=\"60%\">\r\n    <tr>\r\n      <td class=\"complex-property\">\r\n\t\t<fieldset id=\"".toCharArray();
	private final static char[] text5 = "\">\r\n\t\t\t<legend for ='".toCharArray();
	private final static char[] text6 = "' title='".toCharArray();
	private final static char[] text7 = "'>\r\n\t\t\t\t".toCharArray();
	private final static char[] text8 = "\r\n\t\t\t</legend>\r\n\t\t\t ".toCharArray();
	private final static char[] text9 = "\r\n\t\t\t\t\t&nbsp;\r\n\t\t\t\t\t<span class='".toCharArray();
	private final static char[] text10 = "'>\r\n\t\t\t\t\t\t<img align=\"baseline\" height=\"16\" width=\"16\" \r\n\t\t\t\t\t\t\tsrc=\"".toCharArray();
	private final static char[] text11 = "\" />\r\n\t\t\t\t\t\t".toCharArray();
	private final static char[] text12 = "<!-- Message format: \"resourceType resourceName: message\" -->".toCharArray();
	private final static char[] text13 = "\r\n\t\t\t\t\t\t".toCharArray();
	private final static char[] text14 = " \r\n\t\t\t\t\t\t<b>".toCharArray();
	private final static char[] text15 = "</b>: ".toCharArray();
	private final static char[] text16 = "\r\n\t\t\t\t\t</span>\r\n\t\t\t\t".toCharArray();
	private final static char[] text17 = "\r\n\t\t\t\t\t<br />\r\n\t\t\t\t".toCharArray();
	private final static char[] text18 = "\r\n\t\t</fieldset>\r\n\t  </td>\r\n    </tr>\r\n  </table>\r\n</center>\r\n".toCharArray();
}
