/*
 * Renders a fieldset that lists operations messages for a core component summary. The legend key
 * comes from the Tiles attribute "messageLegend", which a useAttribute tag exposes before the page
 * reads it; the messages come from a CoreComponentSummaryDetailForm kept in the HTTP session. Each
 * message becomes a span holding its style class, an icon whose URL is prefixed with the context
 * path, and its text, with a line break between consecutive messages. The UseAttributeTag and one
 * MessageTag are taken from a per-request pool before any output and given back in the finally
 * block on every exit path; the single MessageTag serves both the legend title attribute and the
 * legend text.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.xdoperations.detail.summary.CoreComponentSummaryDetailForm;
import com.ibm.ws.console.xdoperations.util.Message;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _componentMessageLayout 
       extends HttpJspBase
    implements JspClassInformation {
    
  private static String[] dependants = new String[5];

  private static String classVersion = new String("unknown");

  private static boolean debugClassFile = false;

  public  _componentMessageLayout () {
  }

  static {
    dependants[0]="/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    dependants[1]="/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    dependants[2]="/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
    dependants[3]="/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    dependants[4]="/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  private static final char[] CRLF ="\r\n".toCharArray();
  private static final char[] DOUBLE_CRLF ="\r\n\r\n".toCharArray();
  /**
   * Inline CSS written once per response; the msg-text class defined here is the one the legend
   * and the message container use.
   */
  private static final char[] STYLE_BLOCK ="\r\n\r\n<style type=\"text/css\">\r\n.validation-error {\r\n    color: #CC0000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-warn-info {\r\n    color: #000000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-header { \r\n    color: #FFFFFF; background-color:#6B7A92; font-family: Verdana, sans-serif;\r\n    font-weight:bold; \r\n    font-size: 65.0% \r\n}\r\n.msg-text {   font-family: Verdana, sans-serif; font-size:65.0%;  \r\n    background-image: none; \r\n}\r\n.opsMessagePortlet {\r\n    background-color: #F7F7F7; border: 1px solid #88a4d7;\r\n}\r\n.opsMessageTitle {\r\n    FONT-SIZE: 65.0%;\r\n    /*background-color:#DCDFEF;*/\r\n}\r\n.opsComplex-property { \r\n    font-family: Verdana,Helvetica, sans-serif; \r\n    font-size:65.0%; \r\n    padding-left: 2.5em;  \r\n}\r\n\r\n\r\n\r\n</style>\r\n".toCharArray();
  private static final char[] EMPTY_COMMENT ="<!--  -->".toCharArray();
  private static final char[] LEGEND_OPEN ="\r\n<table>\r\n<tr>\r\n<td >\r\n<FIELDSET id=\"compMessages\">\r\n\t<LEGEND for=\"compMessages\" class=\"msg-text\" TITLE=\"".toCharArray();
  private static final char[] LEGEND_TITLE_END ="\">\r\n                 ".toCharArray();
  private static final char[] LEGEND_CLOSE_TABLE_OPEN ="\r\n\t</LEGEND>\r\n  <table id=\"comp_message_table\" style=\"min-width:90%;max-width:90%\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" width=\"90%\" summary=\"Operations Messages\">\r\n\t<tr>\r\n\t<td>\r\n\t<div class=\"msg-text\">\r\n\t".toCharArray();
  private static final char[] SPAN_CLASS_OPEN ="\r\n\t\t<span class=\"".toCharArray();
  private static final char[] ICON_IMG_OPEN ="\">\r\n\t\t<img align=\"baseline\" height=\"16\" width=\"16\" src=\"".toCharArray();
  private static final char[] ICON_IMG_CLOSE ="\" />\r\n\t\t".toCharArray();
  private static final char[] SPAN_CLOSE ="\r\n\t\t</span>\r\n\t\t".toCharArray();
  private static final char[] LINE_BREAK_BR ="\r\n\t\t</br>\r\n\t".toCharArray();
  private static final char[] NEWLINE_TAB ="\r\n\t".toCharArray();
  private static final char[] MESSAGES_CLOSE ="\r\n\t</div>\r\n\t</td>\r\n\t</tr>\r\n\t</table>\r\n</FIELDSET>\r\n</td>\r\n</tr>\r\n</table>\r\n\r\n\r\n\r\n\r\n".toCharArray();
  public String[] getDependants(){
    return dependants;
  }
	
	public String getVersionInformation(){
	    return classVersion;
	}
	public boolean isDebugClassFile(){
	    return debugClassFile;
	}      

  private static ProtectedFunctionMapper functionMapper = null;

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {



    JspFactory _jspxFactory = null;

    javax.servlet.jsp.PageContext pageContext = null;


    HttpSession session = null;

    JspWriter out = null;

    JspWriter _jspx_out = null;


    // Tag handlers pooled for this request

    HashMap _jspx_th_protectedMap = initTaglibLookup(request);             

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The session is required, so getSession returns one for the later form lookup. The
      // 8192-character buffer lets the catch block discard output that has not yet been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(CRLF);
      out.write(DOUBLE_CRLF);
      // The useAttribute tag copies the Tiles attribute "messageLegend" into a scoped attribute of
      // the same name, declared as a String. Its SKIP_PAGE check returns before anything but the
      // leading line breaks is written.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_protectedMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("messageLegend");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
		if (_jspx_th_tiles_useAttribute_0.doEndTag()==Tag.SKIP_PAGE)
		  return;
            java.lang.String messageLegend = null;
                // findAttribute searches page, request, session and application scope in that
                // order and gives null if none holds the name; the cast matches the class name set
                // on the tag.
                messageLegend = (java.lang.String)pageContext.findAttribute("messageLegend");


      out.write(STYLE_BLOCK);
      out.write(EMPTY_COMMENT);
      out.write(CRLF);

    //end useAttribute tag

    CoreComponentSummaryDetailForm coreComponentForm = (CoreComponentSummaryDetailForm)session.getAttribute("com.ibm.ws.console.xdoperations.detail.summary.CoreComponentSummaryDetailForm");

    List msgList = null;

    // The form is looked up in the session under its fully qualified class name. When it is
    // absent, msgList stays null, the loop below writes nothing, and only the legend and empty
    // container are produced.
    if(coreComponentForm != null)
    {
	msgList = coreComponentForm.getMessageList();

    }

    
      out.write(LEGEND_OPEN);
      // legend title attribute
      {
      // This first use of the message tag writes the resolved text for the legend key inside the
      // TITLE attribute; LEGEND_OPEN ends with an open quote and LEGEND_TITLE_END closes it.
      MessageTag _jspx_th_bean_message_0= (MessageTag) _jspx_th_protectedMap.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(pageContext);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(messageLegend);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      }

      out.write(LEGEND_TITLE_END);
      // legend text, using the same pooled handler
      {
      // The same pooled handler is set up again with the same key, so the legend body shows the
      // same text as its title.
      MessageTag _jspx_th_bean_message_0= (MessageTag) _jspx_th_protectedMap.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(pageContext);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(messageLegend);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
        return;
      }

      out.write(LEGEND_CLOSE_TABLE_OPEN);
      
     Iterator it = null;

     if(msgList != null)
	it = msgList.iterator();

     while(it != null && it.hasNext())
     {
	Message message = (Message)it.next(); 

    
      // Each message produces one span with its style class, a 16 by 16 icon, and then the message
      // text.
      out.write(SPAN_CLASS_OPEN);
            out.print( message.getSpanClass() );
      out.write(ICON_IMG_OPEN);
            // The icon path is appended to the context path; for example, a context path "/app"
            // and an icon "/img/e.gif" give "/app/img/e.gif".
            out.print( request.getContextPath() + message.getIcon() );
      out.write(ICON_IMG_CLOSE);
            out.print( message.getMessage() );
      out.write(SPAN_CLOSE);

	 // For three messages this writes span 1, break, span 2, break, span 3; checking after each
	 // span means no break follows the last one.
	 if (it.hasNext())
	   {

    
      out.write(LINE_BREAK_BR);

	  }

     }

     // An empty list still gets this trailing line break, because only a null list (no form in the
     // session) omits it.
     if(msgList != null)
      out.write(NEWLINE_TAB);

    
      out.write(MESSAGES_CLOSE);


    

    } catch (Throwable t) {
      // Only errors other than SkipPageException clear the unflushed buffer and go to the page
      // context's error handling; a WsSkipPageException prints its trace only when tracing is
      // enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if (t instanceof WsSkipPageException)
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // This runs after early returns too, so the page context is released and both pooled
      // handlers go back to the request pool whatever happened above.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request,_jspx_th_protectedMap); 
    }
  }

  // Auto generated support methods

  private HashMap initTaglibLookup(HttpServletRequest request){
	// Each handler is fetched by a pool key plus its class name and stored under the map key that
	// the service method reads; both uses of the message tag share the one MessageTag stored here.
	HashMap map = new HashMap();
	UseAttributeTag _jspx_th_tiles_useAttribute_0= (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag");
	map.put("_jspx_th_tiles_useAttribute_0",_jspx_th_tiles_useAttribute_0);
	MessageTag _jspx_th_bean_message_0= (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag");
	map.put("_jspx_th_bean_message_0",_jspx_th_bean_message_0);
		return map;
	}

  /**
   * Gives each handler back under the pool key used to fetch it, so the keys here must stay in
   * step with initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
	putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)map.get("_jspx_th_tiles_useAttribute_0"));
	putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)map.get("_jspx_th_bean_message_0"));
   }
}
