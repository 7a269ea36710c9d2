/*
 * Renders a collapsible message panel for a console page as HTML with inline JavaScript.
 * _jspService reads five Tiles attributes (two message keys and three element ids) into locals and
 * maps the request's contextType. It then streams fixed character chunks interleaved with those
 * values and with Struts resource messages. Two tag handler instances are fetched by
 * initTaglibLookup at the start of each request, reset and reused for every tag use, and handed
 * back by cleanupTaglibLookup in the finally block. In the browser, a hidden iframe loads a
 * retriever page, and its onload hook copies the fetched messages into a visible div.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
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
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * getTagHandler and putTagHandler, used by the lookup helpers below, come from the HttpJspBase
 * superclass; the three small getters satisfy JspClassInformation.
 */
public final class _messageLayout
  extends HttpJspBase
  implements JspClassInformation
{

  /**
   * Each entry is a tag library descriptor path followed by caret-separated stamps for that file;
   * getDependants hands back this shared array itself, not a copy.
   */
  private static String[] _jspx_dependants = new String[5];
  static
  {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009"; 
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009"; 
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006"; 
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009"; 
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009"; 
  }

  private static String _jspx_classVersion = new String("unknown");

  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  private static boolean _jspx_isDebugClassFile = false;

  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Output order matters: every write below appends to the same buffered writer, so moving a chunk
   * moves it in the page. Each early return after a SKIP_PAGE still runs the finally block, so
   * handlers and the page context are released on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) 
    throws IOException, ServletException 
  {
    JspFactory factory = null;
    PageContext context = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    
    // Built before the try so the finally block has a map to pass back to cleanupTaglibLookup.
    HashMap _jspx_th_lookup = initTaglibLookup(request);

    
    try {
      factory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments are: no error page URL, the page joins a session, an 8192-character buffer, and
      // autoflush on.
      context = factory.getPageContext(this, request, response,
                  null, true, 8192, true);
      context.getServletContext();
      context.getServletConfig();
      context.getSession();
      out = context.getOut();
      _jspx_out = out;
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string2);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string1);}
      {out.write(_jsp_string2);}
      // One UseAttributeTag instance serves all five attribute reads; it is re-fetched and fully
      // reset (context, parent, name, class) before each use, so state never carries over between
      // reads.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("messageLegend");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // SKIP_PAGE from any tag ends the response here; the same check follows every tag below.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String messageLegend = null;
      // Tiles useAttribute exposes the attribute under its own name; findAttribute then searches
      // page, request, session and application scopes in that order, and yields null if none holds
      // it.
      messageLegend = (java.lang.String) context.findAttribute("messageLegend");
      {out.write(_jsp_string1);}
      // Same handler as above, reset for the next attribute name.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("loading");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String loading = null;
      loading = (java.lang.String) context.findAttribute("loading");
      {out.write(_jsp_string1);}
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("retrieverFrameId");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String retrieverFrameId = null;
      retrieverFrameId = (java.lang.String) context.findAttribute("retrieverFrameId");
      {out.write(_jsp_string1);}
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("statusCellId");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String statusCellId = null;
      statusCellId = (java.lang.String) context.findAttribute("statusCellId");
      {out.write(_jsp_string1);}
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_lookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(context);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("alertDivId");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      java.lang.String alertDivId = null;
      alertDivId = (java.lang.String) context.findAttribute("alertDivId");
      {out.write(_jsp_string3);}
      {out.write(_jsp_string4);}
      {out.write(_jsp_string1);}

        // contextType is read straight from the request, not from Tiles, and is later baked into
        // both retriever URLs.
        String contextType = (String)request.getAttribute("contextType");

        // Example: absent gives "xdoverall", "XDOperations" gives "all", and any other value such
        // as "cell" passes through unchanged.
        if (contextType == null) {
            contextType = "xdoverall";
        } else if (contextType.equals("XDOperations")) {
            contextType = "all";
        }

    
      {out.write(_jsp_string5);}
      {out.write(_jsp_string6);}
      {out.write(_jsp_string7);}
      // retrieverFrameId is used as a JavaScript identifier (function suffix and variable name)
      // and as the iframe id, so it must be a valid identifier for the script to parse. For "msgs"
      // this emits function finalizeMessageContainer_msgs() calling
      // msgs.finalizeMessageContainer(contextPath,'msgs',statusCellId).
      out.print(retrieverFrameId );
      {out.write(_jsp_string8);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string9);}
      out.print(request.getContextPath() );
      {out.write(_jsp_string10);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string10);}
      out.print(statusCellId );
      {out.write(_jsp_string11);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string12);}
      // The resolved text for the loading key becomes the loadingMsg string inside single quotes
      // in the script object.
      MessageTag _jspx_th_bean_message_0 = null;
      _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(loading);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      {out.write(_jsp_string13);}
      // divId tells updateContainerHTML which element receives the iframe's body HTML.
      out.print(alertDivId );
      {out.write(_jsp_string14);}
      // The contextType chosen above is fixed into refreshMessages' URL, so a refresh keeps the
      // same context as the first load.
      out.print(contextType );
      {out.write(_jsp_string15);}
      // The table id is retrieverFrameId plus "_table", the same name setMessageStatus builds when
      // it hides an empty panel; for "msgs" that is msgs_table.
      out.print(retrieverFrameId );
      {out.write("_table");}
      {out.write(_jsp_string16);}
      // The link calls showHideMessages with the alert div id, context path, frame id and status
      // cell id, in the order the script function declares.
      out.print(retrieverFrameId );
      {out.write(_jsp_string17);}
      out.print(alertDivId );
      {out.write(_jsp_string10);}
      out.print(request.getContextPath() );
      {out.write(_jsp_string10);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string10);}
      out.print(statusCellId );
      {out.write(_jsp_string18);}
      // The arrow image id is alertDivId plus "Img", matching the lookup showHideMessages does to
      // swap the expanded and collapsed arrows.
      out.print(alertDivId );
      {out.write("Img");}
      {out.write(_jsp_string19);}
        {
          // A true result means the tag requested SKIP_PAGE, so rendering stops; this helper fills
          // the alt text and the next one the title text.
          if(_jspx_meth_bean_message_0(_jspx_th_lookup, context))
            return;
        }
      {out.write(_jsp_string20);}
        {
          if(_jspx_meth_bean_message_1(_jspx_th_lookup, context))
            return;
        }
      {out.write(_jsp_string21);}
      // The legend text resolved from messageLegend becomes the link text beside the arrow.
      _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(messageLegend);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      {out.write(_jsp_string22);}
      // The status cell starts showing the loading text in italics; clearStatusMessage or
      // setMessageSummary replace it once the iframe finishes.
      out.print(statusCellId );
      {out.write(_jsp_string23);}
      _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(loading);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      {out.write(_jsp_string24);}
      // The refresh link reloads the iframe and puts the loading text back in the status cell.
      out.print(retrieverFrameId );
      {out.write(_jsp_string25);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string10);}
      out.print(statusCellId );
      {out.write(_jsp_string26);}
      out.print(request.getContextPath());
      {out.write("/images/refresh.gif");}
      {out.write(_jsp_string27);}
        {
          // Both this helper and the next use the "refresh" key, for the icon's alt and title.
          if(_jspx_meth_bean_message_2(_jspx_th_lookup, context))
            return;
        }
      {out.write(_jsp_string20);}
        {
          if(_jspx_meth_bean_message_3(_jspx_th_lookup, context))
            return;
        }
      {out.write(_jsp_string28);}
      // The iframe's id and name are both retrieverFrameId, and it is styled display:none; only
      // its loaded content is shown, copied into the div.
      out.print(retrieverFrameId );
      {out.write(_jsp_string29);}
      // The legend text is reused as the iframe title.
      _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
      _jspx_th_bean_message_0.setPageContext(context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey(messageLegend);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      {out.write(_jsp_string30);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string31);}
      // The URL is relative to the current page and passes the frame id and the mapped contextType
      // as query parameters.
      out.write("com.ibm.ws.console.xdoperations/messageRetriever.jsp?retrieverFrameId=");
      out.print(retrieverFrameId );
      out.write("&contextType=");
      out.print(contextType);
      {out.write(_jsp_string32);}
      // Each load of the iframe, first or after refresh, fires finalizeMessageContainer_ plus the
      // id, which clears the loading flag, counts messages and copies them into the div.
      out.print(retrieverFrameId );
      {out.write(_jsp_string33);}
      // This div is the visible target whose innerHTML is replaced with the iframe body.
      out.print(alertDivId );
      {out.write(_jsp_string34);}
      // The chunk before this ends with "//", so the showHideMessages call written here sits
      // inside a JavaScript line comment and does not run.
      out.print(retrieverFrameId );
      {out.write(_jsp_string17);}
      out.print(alertDivId );
      {out.write(_jsp_string10);}
      out.print(request.getContextPath() );
      {out.write(_jsp_string10);}
      out.print(retrieverFrameId );
      {out.write(_jsp_string10);}
      out.print(statusCellId );
      {out.write(_jsp_string35);}
    } catch( Throwable t ) {
      // Any other throwable discards buffered output and goes to handlePageException, which
      // forwards to an error page or rethrows. A plain SkipPageException ends the page quietly.
      if (!(t instanceof SkipPageException)){
         out = _jspx_out;
         if (out != null && out.getBufferSize() != 0)
           out.clearBuffer();
         if (context != null) context.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
         WsSkipPageException skipPageException = (WsSkipPageException)t;
         skipPageException.printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releasing the page context is guarded on the factory because the factory lookup itself can
      // throw first.
      if (factory != null) factory.releasePageContext(context);
      cleanupTaglibLookup(request, _jspx_th_lookup);
    }
  }

  /**
   * Shared line-break chunk written between directives and before scripts.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
  /**
   * Styles for validation and message text, written once near the top of the panel.
   */
  private static final char _jsp_string3[] = "\r\n\r\n<style type=\"text/css\">\r\n.validation-error {\r\n    color: #CC0000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-warn-info {\r\n    color: #000000; font-family: Verdana,Helvetica, sans-serif; \r\n}\r\n.validation-header { \r\n    color: #FFFFFF; background-color:#6B7A92; font-family: Verdana, sans-serif;\r\n    font-weight:bold; \r\n    font-size: 65.0% \r\n}\r\n.msg-text {   font-family: Verdana, sans-serif; font-size:65.0%;  \r\n    background-image: none; \r\n    background-color: #F7F7F7;  \r\n}\r\n\r\n</style>\r\n".toCharArray();
  private static final char _jsp_string4[] = "<!--  -->".toCharArray();
  private static final char _jsp_string5[] = "\r\n\r\n<script type=\"text/javascript\">\r\n".toCharArray();
  /**
   * These two chunks open a markup comment around the explanatory note, then begin the global
   * wrapper function whose name is completed by the frame id. A global function is needed so the
   * iframe's onload attribute can call it by name.
   */
  private static final char _jsp_string6[] = "<!-- Needed finalizeMessageContainer_".toCharArray();
  private static final char _jsp_string7[] = "<retrieverframeid> method for IE - otherwise recieved errors when trying to invoke it on the variable object -->\r\nfunction finalizeMessageContainer_".toCharArray();
  private static final char _jsp_string8[] = "(){\r\n\t".toCharArray();
  private static final char _jsp_string9[] = ".finalizeMessageContainer('".toCharArray();
  private static final char _jsp_string10[] = "','".toCharArray();
  private static final char _jsp_string11[] = "');\r\n}\r\n\r\nvar ".toCharArray();
  /**
   * Opens a self-invoking function returning the panel object; loading starts true and state
   * starts "inline", matching the initially expanded arrow.
   */
  private static final char _jsp_string12[] = " = function(){\r\n\treturn {\r\n\t\tloading : true,\r\n\t        state : \"inline\",\r\n\t\tloadingMsg : '".toCharArray();
  private static final char _jsp_string13[] = "',\r\n\t\tdivId : \"".toCharArray();
  /**
   * updateContainerHTML reads the iframe document through contentDocument or
   * contentWindow.document, and any error lands in window.status. clearStatusMessage acts only
   * once loading is false. refreshMessages resets the frame source, shows the loading text and
   * sets loading true again.
   */
  private static final char _jsp_string14[] = "\",\r\n\t\tupdateContainerHTML : function(frameId){\r\n\t\t\ttry{\r\n\t\t\t\tframe = document.getElementById(frameId);\r\n\t\t\t\tinnerDoc = (frame.contentDocument) ? frame.contentDocument : frame.contentWindow.document;\r\n\t\t\t\tobjToResize = (frame.style) ? frame.style : frame;\r\n\t\t\t\t//alert(frameId+\" \"+innerDoc.body.scrollHeight);\r\n\t\t\t\t//objToResize.height = innerDoc.body.scrollHeight;\r\n\t\t\t\tdiv = document.getElementById(this.divId);\r\n\t\t\t\tdiv.innerHTML = innerDoc.body.innerHTML;\r\n\t\t\t}catch(err){\r\n\t\t\t\twindow.status = err.message;\r\n\t\t\t}\r\n\t\t},\r\n\r\n\t\tclearStatusMessage : function(statusCellId){\r\n\t\t\tif (!this.loading){\r\n\t\t\t\tobj = document.getElementById(statusCellId);\r\n\t\t\t\tobj.innerHTML=\"\";\r\n\t\t\t}\r\n\t\t},\r\n\r\n\t\trefreshMessages : function(frameId, statusCellId){\r\n\t\t\tframe = document.getElementById(frameId);\r\n\t\t\tframe.src=\"com.ibm.ws.console.xdoperations/messageRetriever.jsp?retrieverFrameId=\"+frameId+\"&contextType=".toCharArray();
  /**
   * setMessageStatus counts occurrences of Error.gif, Warning.gif and Information.gif in the
   * iframe body. With two error icons and one warning icon it gets 2, 1, 0. When loading is over
   * and all three are zero, the table is hidden. A collapsed panel then shows the counts in the
   * status cell; an expanded one clears it. finalizeMessageContainer sets loading false before
   * counting so that hiding and the summary take effect.
   */
  private static final char _jsp_string15[] = "\";\r\n\t\t\tobj = document.getElementById(statusCellId);\r\n\t\t\tobj.innerHTML=\"<i>\"+this.loadingMsg+\"</i>\";\r\n\t\t\tthis.loading=true;\r\n\t\t},\r\n\r\n\t\tshowHideMessages : function(objectId, context, retrieverFrameId, statusCellId){\r\n\t\t    if (document.getElementById(objectId) != null) {\r\n\t\t        if (document.getElementById(objectId).style.display == \"none\") {\r\n\t\t            document.getElementById(objectId).style.display = \"inline\";\r\n\t\t            if (document.getElementById(objectId+\"Img\")) {\r\n\t\t                document.getElementById(objectId+\"Img\").src = \"/ibm/console/images/arrow_expanded.gif\";\r\n\t\t            }\r\n\t\t\t    this.state = \"inline\";\r\n\t\t\t    this.updateContainerHTML(retrieverFrameId);\r\n\t\t        } else {\r\n\t\t            document.getElementById(objectId).style.display = \"none\";\r\n\t\t            if (document.getElementById(objectId+\"Img\")) {\r\n\t\t                document.getElementById(objectId+\"Img\").src = \"/ibm/console/images/arrow_collapsed.gif\";\r\n\t\t            }\r\n\t\t\t    this.state = \"none\";\r\n\t\t        }\r\n\t\t\tthis.setMessageStatus(context, retrieverFrameId, statusCellId);\r\n\t\t    }\r\n\t\t},\r\n\r\n\t\tsetMessageSummary : function(numE, numW, numI,context,statusCellId){\r\n\t\t    if(!this.loading){\r\n\t\t\tsummary=\"\";\r\n\t\t    \tif (numE > 0){\r\n\t\t\t\tsummary += \"<img src=\\\"\"+context+\"/images/Error.gif\\\" border=\\\"0\\\" align=\\\"absmiddle\\\" alt=\\\"Error messages\\\" >: \"+numE+\"</br>\";\r\n\t\t    \t}\t   \r\n\t\t   \tif (numW > 0){\r\n\t\t\t\tsummary += \"<img src=\\\"\"+context+\"/images/Warning.gif\\\" border=\\\"0\\\" align=\\\"absmiddle\\\" alt=\\\"Warning messages\\\" >: \"+numW+\"</br>\";\r\n\t\t   \t}\r\n\t\t    \tif (numI > 0){\r\n\t\t\t\tsummary += \"<img src=\\\"\"+context+\"/images/Information.gif\\\" border=\\\"0\\\" align=\\\"absmiddle\\\" alt=\\\"Information messages\\\" >: \"+numI+\"</br>\";\r\n\t\t    \t}\r\n\t\t    \tobj = document.getElementById(statusCellId);\r\n\t\t    \tobj.innerHTML=summary;\r\n\t\t    }\r\n\t\t},\r\n\r\n\t\tsetMessageStatus : function(context, retrieverFrameId, statusCellId){\r\n\t\t\t\t\t   \r\n\t\t\tframe = document.getElementById(retrieverFrameId);\r\n\t\t\tinnerDoc = (frame.contentDocument) ? frame.contentDocument : frame.contentWindow.document;\r\n\t\t        theMess = innerDoc.body.innerHTML;\r\n\t\t        numE = 0;\r\n\t\t        numW = 0;\r\n\t\t        numI = 0;\r\n\t\t        Es = theMess.match(/Error.gif/g);\r\n\t\t        if (Es != null) {\r\n\t\t            numE = Es.length;\r\n\t\t        }\r\n\t\t        Ws = theMess.match(/Warning.gif/g);\r\n\t\t        if (Ws != null) {\r\n\t\t            numW = Ws.length;\r\n\t\t        }\r\n\t\t        Is = theMess.match(/Information.gif/g);\r\n\t\t        if (Is != null) {\r\n\t\t            numI = Is.length;\r\n\t\t        }\r\n\t\t\t// if there are no messages, then hide the div layer alltogether\r\n\t\t\tif (this.loading == false){\r\n\t\t\t    if ((numE == 0) && (numW ==0) && (numI==0)){\r\n\t\t\t        tblId = retrieverFrameId+\"_table\";\r\n\t\t\t    \tdocument.getElementById(tblId).style.display = \"none\";\r\n\t\t    \t    }\t    \r\n\t\t\t}\r\n\t\t        if (this.state == \"none\") {\r\n\t\t\t   this.setMessageSummary(numE, numW, numI, context, statusCellId);\t\t\t    \r\n\t\t        } else {\r\n\t\t            this.clearStatusMessage(statusCellId);\r\n\t\t        }\r\n\t\t},\r\n\t\t\r\n\t\tsetLoading : function(b_load){\r\n\t\t\tthis.loading = b_load;\r\n\t\t},\r\n\t\t\r\n\t        finalizeMessageContainer : function(context, retrieverFrameId, statusCellId){\r\n\t\t\tthis.setLoading(false);\r\n\t\t\tthis.setMessageStatus(context, retrieverFrameId, statusCellId);\r\n\t\t\tthis.updateContainerHTML(retrieverFrameId);\r\n\t\t}\t\t\t\t   \r\n\t\t\t \r\n\t};\r\n}();\r\n\r\n</script>\t\r\n\r\n\r\n<p align=\"center\">\r\n  <table id=\"".toCharArray();
  private static final char _jsp_string16[] = "\" class=\"messagePortlet\" border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" width=\"75%\" summary=\"Operational Messages\">\r\n\t<tr valign=\"top\">\r\n\t\t<td class=\"messageTitle\">\r\n\t\t\t<A href=\"javascript:".toCharArray();
  private static final char _jsp_string17[] = ".showHideMessages('".toCharArray();
  private static final char _jsp_string18[] = "')\" CLASS=\"expand-task\">\r\n\t\t\t<img id=\"".toCharArray();
  private static final char _jsp_string19[] = "\" src=\"/ibm/console/images/arrow_expanded.gif\" alt=\"".toCharArray();
  private static final char _jsp_string20[] = "\" title=\"".toCharArray();
  private static final char _jsp_string21[] = "\" border=\"0\" align=\"absmiddle\"/> \r\n\t\t\t".toCharArray();
  private static final char _jsp_string22[] = "\r\n\t\t\t</A>\r\n\t\t</TD>\r\n\t\t<td id=\"".toCharArray();
  private static final char _jsp_string23[] = "\" class=\"messageTitle\">\r\n\t\t<i>".toCharArray();
  private static final char _jsp_string24[] = "</i>\r\n\t\t</td>\r\n\t\t<td align=\"right\" class=\"messageTitle\">\r\n\t\t\t<a href=\"javascript:".toCharArray();
  private static final char _jsp_string25[] = ".refreshMessages('".toCharArray();
  private static final char _jsp_string26[] = "')\"> \r\n\t\t\t<img id=\"refresh\" name=\"refresh\" src='".toCharArray();
  private static final char _jsp_string27[] = "' alt=\"".toCharArray();
  /**
   * Ends the title row, then opens the message body where the hidden retriever iframe is placed.
   */
  private static final char _jsp_string28[] = "\" border=\"0\" align=\"absmiddle\"/>\r\n\t\t\t</A>\r\n\t\t</TD>\r\n\t</TR>\r\n\t<TBODY ID=\"com_ibm_ws_inlineMessages\">\r\n\t<TR>\r\n  \t\t<iframe id=\"".toCharArray();
  private static final char _jsp_string29[] = "\"\r\n  \t\t\t\ttitle=\"".toCharArray();
  private static final char _jsp_string30[] = "\"\r\n  \t\t\t\tname=\"".toCharArray();
  private static final char _jsp_string31[] = "\" \r\n  \t\t\t\tstyle=\"display:none;\" \r\n  \t\t\t\tsrc=\"".toCharArray();
  private static final char _jsp_string32[] = "\" \r\n  \t\t\t\tframeborder=0 \r\n  \t\t\t\twidth=\"75%\" \r\n  \t\t\t\tonload=\"finalizeMessageContainer_".toCharArray();
  private static final char _jsp_string33[] = "()\">\r\n\t\t       \tYour browser does not support Iframes!\r\n  \t\t</iframe>\t\r\n\t\t<TD class=\"complex-property\" COLSPAN=3>\r\n\t\t\t<div style=\"max-width:75%;overflow:hidden\" id=\"".toCharArray();
  /**
   * Closes the panel and opens the trailing script; the final "//" comments out whatever is
   * written after it on that line.
   */
  private static final char _jsp_string34[] = "\">\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t</tr>\r\n\t</TBODY>\r\n</table>\r\n</p>\r\n\r\n<script type=\"text/javascript\">\r\n\t//".toCharArray();
  private static final char _jsp_string35[] = "');\r\n</script>".toCharArray();
  /**
   * Builds a fresh map per request holding one UseAttributeTag and one MessageTag, each obtained
   * from getTagHandler under a fixed key. Every later tag use fetches from this map by the same
   * map key string.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
      HashMap result= new HashMap();
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"); 
      result.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
      MessageTag _jspx_th_bean_message_0 = null;
      _jspx_th_bean_message_0 = (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"); 
      result.put("_jspx_th_bean_message_0", _jspx_th_bean_message_0);
      return result;
  }

  /**
   * Returns both handlers under the exact keys used in initTaglibLookup; those keys must stay in
   * step with the ones there.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap result)
  {
      putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) result.get("_jspx_th_tiles_useAttribute_0"));
      putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) result.get("_jspx_th_bean_message_0"));
  }

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  /**
   * Renders the expand/collapse alt text through the shared MessageTag. It returns true only when
   * doEndTag answers SKIP_PAGE, which the caller turns into an early return.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_lookup, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = null;
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Same key as the previous helper; its output fills the arrow image's title attribute rather
   * than its alt.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_lookup, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = null;
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Renders the "refresh" message for the refresh icon's alt attribute, with the same SKIP_PAGE
   * signalling as the other helpers.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_lookup, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = null;
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("refresh");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }

  /**
   * Renders the "refresh" message again, this time for the refresh icon's title attribute.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_lookup, PageContext _jspx_page_context) throws Throwable {
    _jspx_page_context.getOut();
    MessageTag _jspx_th_bean_message_0 = null;
    _jspx_th_bean_message_0 = (MessageTag) _jspx_th_lookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("refresh");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    return false;
  }
}
