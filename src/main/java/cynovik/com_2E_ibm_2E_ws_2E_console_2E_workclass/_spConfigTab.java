/*
 * Renders an HTML configuration tab for work classes inside a Struts form. The service method
 * writes fixed text chunks and, between them, drives Struts and Tiles tag handlers taken from a
 * per-request map that initTaglibLookup fills and cleanupTaglibLookup hands back in the finally
 * block. It reads the form action, form name, form type and a list of property items from Tiles
 * attributes, a width multiplier and the WorkClassCollectionForm from the session, and derives a
 * panel ID prefix and a routing suffix from the form's scope and view. Each protocol item that
 * WorkClassConfigUtils reports visible becomes a collapsible section whose open or closed state
 * comes from a session attribute. Any tag whose doEndTag returns SKIP_PAGE stops rendering at
 * once.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.util.ApplicationUtil;
import com.ibm.ws.xd.config.workclass.util.WorkClassXDUtil;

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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _spConfigTab extends HttpJspBase
    implements JspClassInformation {
  /**
   * Tag library descriptors the page depends on; getDependants returns this array itself, and each
   * entry joins a descriptor path and two more fields with '^'.
   */
  private static String[] _jspx_dependants = new String[4];
  static {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  /**
   * Stays "unknown" for the life of the class and is what getVersionInformation reports.
   */
  private static String __version = new String("unknown");
  private static boolean __isDebugClassFile = false;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation() {
      return __version;
  }

  public boolean isDebugClassFile(){
      return __isDebugClassFile;
  }

  /**
   * Writes the whole page in document order; the order of writes and tag calls is the order of the
   * HTML, so moving a step moves its output.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException{
    JspFactory factory = null;
    PageContext page = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    HttpSession session = null;

    // Built before the try block so the finally block can always pass the same handlers to
    // cleanupTaglibLookup; if this call throws, no page context exists yet and nothing is
    // released.
    final HashMap jspx_th_map = initTaglibLookup(request);

    try{
        factory = JspFactory.getDefaultFactory();
        final String contentType = "text/html";
        response.setContentType(contentType);
        // Arguments are this servlet, the request and response, no error page URL, a session
        // required, an 8192-byte buffer and autoflush on; session and out below both come from
        // this context.
        page = factory.getPageContext(this, request, response, null, true, 8192, true);
        // The servlet context and config are fetched but their results are not kept.
        page.getServletContext();
        page.getServletConfig();
        session = page.getSession();
        out = page.getOut();
        _jspx_out = out;
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text2);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text3);
out.write(_text1);
out.write(_text1);
out.write(_text1);
out.write(_text2);
    //  tiles:useAttribute
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0.setPageContext(page);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setName("formAction");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // SKIP_PAGE ends the request here; the finally block still releases the page context and
    // returns the handlers.
    if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) return;
    java.lang.String formAction = null;
    // findAttribute searches page, request, session and application scope in that order, so the
    // attribute the tag just exposed is found in page scope first.
    formAction = (java.lang.String) page.findAttribute("formAction");
out.write(_text1);
    //  tiles:useAttribute
    UseAttributeTag _jspx_th_tiles_useAttribute_0_0 = (UseAttributeTag) jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0_0.setPageContext(page);
    _jspx_th_tiles_useAttribute_0_0.setParent(null);
    _jspx_th_tiles_useAttribute_0_0.setName("formName");
    _jspx_th_tiles_useAttribute_0_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0_0.doStartTag();
    if (_jspx_th_tiles_useAttribute_0_0.doEndTag() == Tag.SKIP_PAGE) return;
    java.lang.String formName = null;
    formName = (java.lang.String) page.findAttribute("formName");
out.write(_text1);
    //  tiles:useAttribute
    UseAttributeTag _jspx_th_tiles_useAttribute_0_1 = (UseAttributeTag) jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0_1.setPageContext(page);
    _jspx_th_tiles_useAttribute_0_1.setParent(null);
    _jspx_th_tiles_useAttribute_0_1.setName("formType");
    _jspx_th_tiles_useAttribute_0_1.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0_1.doStartTag();
    if (_jspx_th_tiles_useAttribute_0_1.doEndTag() == Tag.SKIP_PAGE) return;
    java.lang.String formType = null;
    formType = (java.lang.String) page.findAttribute("formType");
out.write(_text1);
    //  tiles:useAttribute
    UseAttributeTag _jspx_th_tiles_useAttribute_0_2 = (UseAttributeTag) jspx_th_map.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0_2.setPageContext(page);
    _jspx_th_tiles_useAttribute_0_2.setParent(null);
    _jspx_th_tiles_useAttribute_0_2.setName("attributeList");
    _jspx_th_tiles_useAttribute_0_2.setClassname("java.util.List");
    _jspx_th_tiles_useAttribute_0_2.doStartTag();
    if (_jspx_th_tiles_useAttribute_0_2.doEndTag() == Tag.SKIP_PAGE) return;
    List attributeList = null;
    attributeList = (List) page.findAttribute("attributeList");
out.write(_text2);

	// The session must hold "multiplier" as a Double; if it is missing the unboxing throws, and
	// the catch block hands the error to handlePageException. With a multiplier of 2.0 the width
	// is 130.0, written between _text4 and _text5 as "font-size: 130.0%".
	double multi=((Double)session.getAttribute("multiplier")).doubleValue();
	double wholeWidth = 65 * multi;
out.write(_text4);
out.print(wholeWidth);
out.write(_text5);
    //  html:form
    FormTag _jspx_th_html_form_0 = (FormTag) jspx_th_map.get("_jspx_th_html_form_0");
    // The form tag wraps all further output, and later tags take it as their parent.
    _jspx_th_html_form_0.setPageContext(page);
    _jspx_th_html_form_0.setParent(null);
    _jspx_th_html_form_0.setAction(formAction);
    _jspx_th_html_form_0.setName(formName);
    _jspx_th_html_form_0.setType(formType);
    // The body is written once and repeated only while doAfterBody returns EVAL_BODY_AGAIN.
    if(_jspx_th_html_form_0.doStartTag() != Tag.SKIP_BODY){
      do{
out.write(_text2);


	// get the workspace from a session
	WorkSpace workSpace = (WorkSpace) session.getAttribute("workspace");

	// get the WorkClassCollectionForm
	WorkClassCollectionForm wcForm = (WorkClassCollectionForm) request.getSession().getAttribute("WorkClassCollectionForm");


	// Decide which type of page to display
	int wcScope = -1;
	int wcView = -1;
	// View and scope are read as ints; the branches below test them against 0, 1 and 2.
	wcView = wcForm.getWCView();
	wcScope = wcForm.getWCScope();

	// Stays false when the scope is 2 or the form has no application name; otherwise
	// ApplicationUtil checks the named application against the session workspace, and the result
	// later decides which protocol sections show.
	boolean appOnZos = false;

	// Is the application deployed to a zOS server?
	if((wcScope != 2) && (wcForm.getApplicationName() != null)) {
		appOnZos = ApplicationUtil.isAppDeployedOnZOS(wcForm.getApplicationName(),null, workSpace);
	}

	String routingStr = "";
	String panelIDPrefix = "";
	// The prefix and suffix keep their empty defaults when this test fails.
	if (wcForm != null){
		String appName = "";
		// Scope 1 names the panel after node and ODR: node "n1" and ODR "odr1" with view 0 give
		// the prefix "n1_odr1_0". View 1 in other scopes uses the normalized application name, and
		// any other case uses the raw one.
		if (wcScope == 1) {
			appName = wcForm.getNodeName() + "_" + wcForm.getODRName();
		} else if (wcView == 1) {
			appName = WorkClassXDUtil.normalizeAppName(wcForm.getApplicationName());
		} else {
			appName = wcForm.getApplicationName();
		}
		// Give the panel a unique identifier based on the
		// application name and wcView.
		panelIDPrefix = appName +"_" + wcView;

		// For the routing table link, need to append a suffix to the topic name
		if (wcScope == 1) {
        	if (wcView == 1){
        		routingStr = ".odr.routing";
        	} else {
        		routingStr = ".odr.service";
        	}
		} else {
			if (wcView == 1){
	       		routingStr = ".routing";
	       	} 
		}
	}

// Opens the table that holds every row written below.
out.write(_text6);

  // The row with the pop-up topology link is written only when view and scope are both 0.
  if(wcView==0 && wcScope==0){
	
	//Need the open in new window link
	String forwardName= "/ibm/console/com.ibm.ws.console.policyconfiguration.forwardCmd.do?" + "forwardName=" + "serviceclasstopology.content.main";
// The same forward URL is written into both onclick and onkeypress so mouse and keyboard open the
// same limited window.
out.write(_text7);
out.print(forwardName);
out.write(_text8);
out.print(forwardName);
out.write(_text9);
// The context path prefixes the pop-up icon path that _text10 completes.
out.print(request.getContextPath());
out.write(_text10);
	    // The helper renders the link label and returns true on SKIP_PAGE, which must end this
	    // method too.
	    if (_jspx_meth_bean_message_0(jspx_th_map, _jspx_th_html_form_0, page)) return;
out.write(_text11);
}
out.write(_text1);
// _text12 opens an HTML comment that _text14 closes, so the row written between them reaches the
// browser but is not displayed.
out.write(_text12);
out.write(_text13);
out.print(request.getContextPath());
out.write(_text14);
	// The suffix picks the description text: ".odr.service" gives
	// "workclass.odr.service.config.description", and an empty suffix gives
	// "workclass.config.description".
	String messageKey = "workclass" + routingStr + ".config.description";

out.write(_text15);
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(page);
    _jspx_th_bean_message_0.setParent(_jspx_th_html_form_0);
    _jspx_th_bean_message_0.setKey(messageKey);
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text16);
    //  tiles:insert
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag) jspx_th_map.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(page);
    _jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
    _jspx_th_tiles_insert_0.setDefinition("workclass.content.main.buttons");
    _jspx_th_tiles_insert_0.setFlush(false);
    if(_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY){
      do{
out.write(_text15);


	// Set ".routing" based on whether we need
	// a routing or service table link.
	String labelext = "";
	// Unlike routingStr, this depends only on the view: view 1 gives ".routing" and every other
	// view gives an empty string.
	if (wcView == 1){
       	labelext = ".routing";
	} 
out.write(_text15);
    //  tiles:put
    PutTag _jspx_th_tiles_put_0 = (PutTag) jspx_th_map.get("_jspx_th_tiles_put_0");
    // The put's parent is the insert tag, which is how the value reaches the button definition.
    _jspx_th_tiles_put_0.setPageContext(page);
    _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
    _jspx_th_tiles_put_0.setName("labelext");
    _jspx_th_tiles_put_0.setValue(labelext);
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text17);
      }while(_jspx_th_tiles_insert_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    // Ending the insert tag is what writes the buttons, after the body has supplied labelext.
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text18);
    //  logic:iterate
    IterateTag _jspx_th_logic_iterate_0 = (IterateTag) jspx_th_map.get("_jspx_th_logic_iterate_0");
    _jspx_th_logic_iterate_0.setPageContext(page);
    _jspx_th_logic_iterate_0.setParent(_jspx_th_html_form_0);
    _jspx_th_logic_iterate_0.setId("item");
    _jspx_th_logic_iterate_0.setName("attributeList");
    _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
    int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
    if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
      // When the tag asks for a buffered body, output is redirected into a BodyContent until
      // popBody restores the outer writer below.
      if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
        out = page.pushBody();
        _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
        _jspx_th_logic_iterate_0.doInitBody();
      }
      PropertyItem item = null;
      // Read once before the first pass and again after each doAfterBody, so every pass sees the
      // current element.
      item = (PropertyItem) page.findAttribute("item");
      int evalDoAfterBody;
      do {
out.write(_text19);

								    // The item's attribute string is the protocol name that keys
								    // the section, its message and its request table.
								    java.lang.String stringItem = item.getAttribute();
	// Figure out whether we need to display this section/protocol
	
	boolean displayThisProtocol = WorkClassConfigUtils.isProtocolSectionVisable(stringItem, wcScope, wcView, appOnZos);
	if (displayThisProtocol) {
out.write(_text20);
		
		// Initialize parameters for javascript method showHideSection()
		String minusFull = "/ibm/console/com.ibm.ws.console.workclass/images/minus_sign.gif";
		String plusFull = "/ibm/console/com.ibm.ws.console.workclass/images/plus_sign.gif";
		// Sections start closed, showing the plus image.
		String initImg = plusFull;
		// Key is "com_ibm_ws_" plus prefix plus protocol, matching what the showHideSection script
		// stores with a sectionId of prefix plus protocol: prefix "n1_odr1_0" and protocol "HTTP"
		// give "com_ibm_ws_n1_odr1_0HTTP".
		String initState = (String) session.getAttribute("com_ibm_ws_"+panelIDPrefix+stringItem);

			// Verify that we have session state.
		    if ("display:block".equals(initState)) {
				initImg = minusFull;
			} else {
				initState = "display:none";
			}
out.write(_text21);
// The prefix and protocol form the sectionId passed to the script and, with "Img", the image id
// the script swaps.
out.print(panelIDPrefix);
out.print(stringItem);
out.write(_text22);
out.print(panelIDPrefix);
out.print(stringItem);
out.write(_text23);
out.print(initImg);
out.write(_text24);
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) jspx_th_map.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_1.setPageContext(page);
    _jspx_th_bean_message_1.setParent(_jspx_th_logic_iterate_0);
    _jspx_th_bean_message_1.setKey("workclass.requests.type1");
    // The protocol name fills the message's first placeholder.
    _jspx_th_bean_message_1.setArg0(stringItem);
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text25);
// The div id equals the sectionId, so the script toggles this div.
out.print(panelIDPrefix);
out.print(stringItem);
out.write(_text26);
// The stored or default state becomes the div's inline style.
out.print(initState);
out.write(_text27);
    //  tiles:insert
    InsertTag _jspx_th_tiles_insert_0_0 = (InsertTag) jspx_th_map.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0_0.setPageContext(page);
    _jspx_th_tiles_insert_0_0.setParent(_jspx_th_logic_iterate_0);
    _jspx_th_tiles_insert_0_0.setDefinition("workclass.content.main.requests");
    _jspx_th_tiles_insert_0_0.setFlush(false);
    if(_jspx_th_tiles_insert_0_0.doStartTag() != Tag.SKIP_BODY){
      do{
out.write(_text28);
    //  tiles:put
    PutTag _jspx_th_tiles_put_0_0 = (PutTag) jspx_th_map.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0_0.setPageContext(page);
    _jspx_th_tiles_put_0_0.setParent(_jspx_th_tiles_insert_0_0);
    _jspx_th_tiles_put_0_0.setName("requestType");
    // Passes the protocol to the inserted definition as requestType.
    _jspx_th_tiles_put_0_0.setValue(stringItem);
    _jspx_th_tiles_put_0_0.doStartTag();
    if (_jspx_th_tiles_put_0_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text29);
      }while(_jspx_th_tiles_insert_0_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_tiles_insert_0_0.doEndTag() == Tag.SKIP_PAGE) return;
// Closes the section's div, cell and row.
out.write(_text30);
}
out.write(_text31);
        // The iterate tag's doAfterBody decides whether another element follows.
        evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
        item = (PropertyItem) page.findAttribute("item");
      } while (evalDoAfterBody == IterationTag.EVAL_BODY_AGAIN);
      // Pops only when a body was pushed above, keeping push and pop paired.
      if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
        out = page.popBody();
      }
    }
    // The iterate tag's end runs even when the list gave no body passes.
    if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text32);
      }while(_jspx_th_html_form_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) return;
out.write(_text1);
  }
  catch( java.lang.Throwable t ) {
    // SkipPageException only means rendering stopped; any other error clears unsent buffered
    // output and goes to handlePageException, when a page context exists.
    if( !(t instanceof SkipPageException)){
      out = _jspx_out;
      if( out != null && out.getBufferSize() != 0 ) {
        out.clearBuffer();
      }
      if( page != null ) {
        page.handlePageException( t );
      }
    }
    else{
      if (t instanceof WsSkipPageException) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    }
  }
  finally {
    // Runs on every path, including early SKIP_PAGE returns, so the page context is released and
    // each handler handed back.
    if( factory != null ) factory.releasePageContext(page);
    cleanupTaglibLookup(request, jspx_th_map);
  }
}

/**
 * Each entry pairs a pool key with the handler class name; the same keys must appear in
 * cleanupTaglibLookup so every handler taken here is returned there.
 */
private HashMap initTaglibLookup(final HttpServletRequest request){
  final HashMap jspx_th_map = new HashMap();
    jspx_th_map.put("_jspx_th_tiles_useAttribute_0",(UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag") );
    jspx_th_map.put("_jspx_th_html_form_0",(FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag") );
    jspx_th_map.put("_jspx_th_bean_message_0",(MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag") );
    jspx_th_map.put("_jspx_th_tiles_insert_0",(InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118", "org.apache.struts.taglib.tiles.InsertTag") );
    jspx_th_map.put("_jspx_th_tiles_put_0",(PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag") );
    jspx_th_map.put("_jspx_th_logic_iterate_0",(IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag") );
    jspx_th_map.put("_jspx_th_bean_message_1",(MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag") );
  return jspx_th_map;
}

/**
 * Returns all seven handlers with the keys used in initTaglibLookup; a handler added to one method
 * needs a matching entry in the other.
 */
private void cleanupTaglibLookup(final HttpServletRequest request, final HashMap jspx_th_map){
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",(UseAttributeTag)jspx_th_map.get("_jspx_th_tiles_useAttribute_0") );
    putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000",(FormTag)jspx_th_map.get("_jspx_th_html_form_0") );
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",(MessageTag)jspx_th_map.get("_jspx_th_bean_message_0") );
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_1735468118",(InsertTag)jspx_th_map.get("_jspx_th_tiles_insert_0") );
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",(PutTag)jspx_th_map.get("_jspx_th_tiles_put_0") );
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413",(IterateTag)jspx_th_map.get("_jspx_th_logic_iterate_0") );
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937",(MessageTag)jspx_th_map.get("_jspx_th_bean_message_1") );
  }

  // Renders the topology link label; returns true when the rest of the page is to be skipped.
  private boolean _jspx_meth_bean_message_0(final HashMap jspx_th_map, final JspTag _jspx_th_html_form_0, final PageContext page)
        throws java.lang.Throwable {
    // The writer is fetched but not used; the message tag writes through the page context itself.
    page.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) jspx_th_map.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(page);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_th_html_form_0);
    // Fixed key for the topology link label, unlike the description message, whose key depends on
    // the routing suffix.
    _jspx_th_bean_message_0.setKey("workclass.service.config.topologyLink");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) return true;
    return false;
  }

  private static final char[] _text1 /* \n */ =
    "\n".toCharArray();
  private static final char[] _text2 /* \n\n */ =
    "\n\n".toCharArray();
  private static final char[] _text3 /* \n\n\n\n */ =
    "\n\n\n\n".toCharArray();
  /**
   * Ends just before the font-size value, which the service method prints between this chunk and
   * _text5.
   */
  private static final char[] _text4 /* \n \n<style type="text/css">\na.tree { color: #000000; text-decoration: none; }\n\n.workclassRow {\n\tfont-size: */ =
    "\n \n<style type=\"text/css\">\na.tree { color: #000000; text-decoration: none; }\n\n.workclassRow {\n\tfont-size: ".toCharArray();
  /**
   * Holds the CSS rest and two scripts: showHideSection flips a section between shown and hidden,
   * swaps the plus and minus images and stores the state through javascriptToSession.jsp, the
   * value read back into the session key; popUpLimitedWindow opens the topology link in a
   * fixed-size window.
   */
  private static final char[] _text5 /* %;\n\tfont-family: Verdana,Helvetica, sans-serif;\n\tbackground-color: #f7f7f7; \t\n\tborder: 0;\n\tmargin-left: 2em;\n }\n</style>\n\n\n<script language="JavaScript">\n\nfunction showHideSection(sectionId) {\n    if (document.getElementById(sectionId) != null) {\n        if (document.getElementById(sectionId).style.display == "none") {\n            document.getElementById(sectionId).style.display = "block";\n            state = "display:block";\n            if (document.getElementById(sectionId+"Img")) {\n                document.getElementById(sectionId+"Img").src = "/ibm/console/com.ibm.ws.console.workclass/images/minus_sign.gif";\n            }\n        } else {\n            document.getElementById(sectionId).style.display = "none";           \n            state = "display:none";\n            if (document.getElementById(sectionId+"Img")) {\n                document.getElementById(sectionId+"Img").src = "/ibm/console/com.ibm.ws.console.workclass/images/plus_sign.gif";\n            }\n        }\n        \n\t\turiState = "secure/javascriptToSession.jsp?req=set&sessionVariable=com_ibm_ws_"+sectionId+"&variableValue="+state;\n\t\tsetState = doXmlHttpRequest(uriState);\n\t\tsetState = setState.substring(0,setState.indexOf("+endTransmission"));        \n    }\n}\n\nfunction popUpLimitedWindow(winUrl) {\n    var features = "height=500,width=600,alwaysLowered=0,alwaysRaised=0,channelmode=0,dependent=0,directories=0,fullscreen=0,hotkeys=1,location=0,menubar=0,resizable=1,scrollbars=1,status=0,titlebar=1,toolbar=0,z-lock=0";\n    var parentWin = window.name;\n    var newWin = open(winUrl, 'SupportingEvidence', features, parentWin);\n}\n\n</script>\n */ =
    "%;\n\tfont-family: Verdana,Helvetica, sans-serif;\n\tbackground-color: #f7f7f7; \t\n\tborder: 0;\n\tmargin-left: 2em;\n }\n</style>\n\n\n<script language=\"JavaScript\">\n\nfunction showHideSection(sectionId) {\n    if (document.getElementById(sectionId) != null) {\n        if (document.getElementById(sectionId).style.display == \"none\") {\n            document.getElementById(sectionId).style.display = \"block\";\n            state = \"display:block\";\n            if (document.getElementById(sectionId+\"Img\")) {\n                document.getElementById(sectionId+\"Img\").src = \"/ibm/console/com.ibm.ws.console.workclass/images/minus_sign.gif\";\n            }\n        } else {\n            document.getElementById(sectionId).style.display = \"none\";           \n            state = \"display:none\";\n            if (document.getElementById(sectionId+\"Img\")) {\n                document.getElementById(sectionId+\"Img\").src = \"/ibm/console/com.ibm.ws.console.workclass/images/plus_sign.gif\";\n            }\n        }\n        \n\t\turiState = \"secure/javascriptToSession.jsp?req=set&sessionVariable=com_ibm_ws_\"+sectionId+\"&variableValue=\"+state;\n\t\tsetState = doXmlHttpRequest(uriState);\n\t\tsetState = setState.substring(0,setState.indexOf(\"+endTransmission\"));        \n    }\n}\n\nfunction popUpLimitedWindow(winUrl) {\n    var features = \"height=500,width=600,alwaysLowered=0,alwaysRaised=0,channelmode=0,dependent=0,directories=0,fullscreen=0,hotkeys=1,location=0,menubar=0,resizable=1,scrollbars=1,status=0,titlebar=1,toolbar=0,z-lock=0\";\n    var parentWin = window.name;\n    var newWin = open(winUrl, 'SupportingEvidence', features, parentWin);\n}\n\n</script>\n".toCharArray();
  private static final char[] _text6 /* \n\n\t<table border="0" cellpadding="3" cellspacing="1" width="100%" STYLE="margin-top:-1em">\n\n\t\t */ =
    "\n\n\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" STYLE=\"margin-top:-1em\">\n\n\t\t".toCharArray();
  private static final char[] _text7 /* \n\t\t<tr>\n\t\t\t<td class="table-text" scope="row" nowrap>\n                  <a href="#" onclick="popUpLimitedWindow(' */ =
    "\n\t\t<tr>\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap>\n                  <a href=\"#\" onclick=\"popUpLimitedWindow('".toCharArray();
  private static final char[] _text8 /* ')" onkeypress="popUpLimitedWindow(' */ =
    "')\" onkeypress=\"popUpLimitedWindow('".toCharArray();
  private static final char[] _text9 /* ')">\n\t                  <img id="allSPsImg" SRC=" */ =
    "')\">\n\t                  <img id=\"allSPsImg\" SRC=\"".toCharArray();
  /**
   * Written after the context path to complete the pop-up icon's image path.
   */
  private static final char[] _text10 /* /com.ibm.ws.console.workclass/images/popup_icon.gif" alt="Open in new window" border="0" align="texttop" tabindex="1">\n    \t               */ =
    "/com.ibm.ws.console.workclass/images/popup_icon.gif\" alt=\"Open in new window\" border=\"0\" align=\"texttop\" tabindex=\"1\">\n    \t              ".toCharArray();
  private static final char[] _text11 /* \n    \t          </a>\n\t\t\t</td>\n\t\t</tr>\n\t\t */ =
    "\n    \t          </a>\n\t\t\t</td>\n\t\t</tr>\n\t\t".toCharArray();
  private static final char[] _text12 /* <!--   \n\t\t */ =
    "<!--   \n\t\t".toCharArray();
  private static final char[] _text13 /* <tr>\n\t\t\t<td class="table-text" scope="row" nowrap>\n                  <a href="#"><img id="specificSPsImg" SRC=" */ =
    "<tr>\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap>\n                  <a href=\"#\"><img id=\"specificSPsImg\" SRC=\"".toCharArray();
  /**
   * Closes the HTML comment opened by _text12 and opens the cell that holds the description
   * message.
   */
  private static final char[] _text14 /* /images/popup_icon.gif" alt="" border="0" align="texttop" tabindex="1"/>\n                  View the service policies that are mapped to this application</A>\n\t\t\t</td>\n\t\t</tr>\n-->\t\t\t\n\t\t<tr>\n\t\t\t<td class="table-text" scope="row" nowrap>\n\t\t\t */ =
    "/images/popup_icon.gif\" alt=\"\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\n                  View the service policies that are mapped to this application</A>\n\t\t\t</td>\n\t\t</tr>\n-->\t\t\t\n\t\t<tr>\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap>\n\t\t\t".toCharArray();
  private static final char[] _text15 /* \n\t\t\t\t */ =
    "\n\t\t\t\t".toCharArray();
  private static final char[] _text16 /* \n\t\t\t</td>\n\t\t</tr>\n\t\t<tr>\n\t\t\t<td class="navigation-button-section" scope="row" nowrap>\n\t\t\t\t */ =
    "\n\t\t\t</td>\n\t\t</tr>\n\t\t<tr>\n\t\t\t<td class=\"navigation-button-section\" scope=\"row\" nowrap>\n\t\t\t\t".toCharArray();
  private static final char[] _text17 /* \n\t    \t\t */ =
    "\n\t    \t\t".toCharArray();
  private static final char[] _text18 /* \n\t\t\t</td>\n\t\t</tr>\n\t\t\n\t\t\n         */ =
    "\n\t\t\t</td>\n\t\t</tr>\n\t\t\n\t\t\n        ".toCharArray();
  private static final char[] _text19 /* \n\n\t\t */ =
    "\n\n\t\t".toCharArray();
  private static final char[] _text20 /* \n\n\t\t<tr>\n\t\t\t<td class="table-text" scope="row" nowrap>\n\t\t\t\t */ =
    "\n\n\t\t<tr>\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap>\n\t\t\t\t".toCharArray();
  private static final char[] _text21 /* \n\t\t\t\t<a href="javascript:showHideSection(' */ =
    "\n\t\t\t\t<a href=\"javascript:showHideSection('".toCharArray();
  private static final char[] _text22 /* ')" class="tree">\n\t\t\t        <img id=" */ =
    "')\" class=\"tree\">\n\t\t\t        <img id=\"".toCharArray();
  private static final char[] _text23 /* Img" border="0" align="middle" src=" */ =
    "Img\" border=\"0\" align=\"middle\" src=\"".toCharArray();
  private static final char[] _text24 /* " />\n\t\t\t\t    */ =
    "\" />\n\t\t\t\t    ".toCharArray();
  private static final char[] _text25 /* \n\t\t\t\t</a>\n\t\t\n\t\t\t\t<div id=" */ =
    "\n\t\t\t\t</a>\n\t\t\n\t\t\t\t<div id=\"".toCharArray();
  private static final char[] _text26 /* " style=" */ =
    "\" style=\"".toCharArray();
  private static final char[] _text27 /* ">\n\t\t\t\t   \t */ =
    "\">\n\t\t\t\t   \t".toCharArray();
  private static final char[] _text28 /* \n\t\t\t    \t\t */ =
    "\n\t\t\t    \t\t".toCharArray();
  private static final char[] _text29 /* \n\t    \t\t\t */ =
    "\n\t    \t\t\t".toCharArray();
  private static final char[] _text30 /* \n\t\t\t\t</div>\n\t\t\t</td>\n\t\t</tr>\n               \n         */ =
    "\n\t\t\t\t</div>\n\t\t\t</td>\n\t\t</tr>\n               \n        ".toCharArray();
  private static final char[] _text31 /*  \n         */ =
    " \n        ".toCharArray();
  /**
   * Closes the table opened by _text6.
   */
  private static final char[] _text32 /* \n        \t\t\t\t\n\t<br /><br />\n\t</table>\n */ =
    "\n        \t\t\t\t\n\t<br /><br />\n\t</table>\n".toCharArray();
}
