/*
 * Renders a console page fragment in which a user picks one TC for a work class from a
 * single-choice drop-down. The service method reads three Tiles attributes (form action, name and
 * type) and runs locale detection. It then loads the work class detail form from session data and
 * puts its TC list into page scope as tcBean. Next it writes the head scripts and a Struts form
 * whose select element appears only when the collection view is not 1, and is disabled for users
 * without a configuring role when security is on. Tag handlers come from a per-request map built
 * by initTaglibLookup and are handed back by cleanupTaglibLookup in the finally block, so both
 * methods must cover the same keys.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;

import java.util.ArrayList;
import java.util.HashMap;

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

import org.apache.jasper.runtime.JspRuntimeLibrary;

public final class _wcMatchActionLayout extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation
{

  /**
   * Tag library descriptors this page depends on, returned by getDependants. Each entry joins a
   * descriptor path and two further fields with '^'.
   */
  static private String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[5];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }

  /**
   * Reported by getVersionInformation; the value is the fixed text "unknown".
   */
  static private String _jspx_classVersion = new String("unknown");
  static private boolean _jspx_isDebugClassFile = false;

  static private final char[] _jsp_string1 = "\r\n".toCharArray();
  static private final char[] _jsp_string2 = "\r\n\r\n".toCharArray();
  /**
   * Client script: initVars finds the tcList element once and caches it in availTCs. tcNameChange
   * then sends the browser to WorkClassDetail.do with the selected TC, work class name and request
   * type URI-encoded, plus tcChanged=true. A change of selection therefore reloads the detail page
   * rather than submitting the form.
   */
  static private final char[] _jsp_string3 = "\r\n\r\n<script language=\"JavaScript\">\r\nvar inited = false;\r\nvar availTCs;\r\n\r\nfunction initVars(formElem, firstMembershipFormElemIndex){\r\n\tif (inited){ return inited; }\r\n\t\r\n\tvar theform = formElem.form;\t\t\r\n\tavailTCs = theform.tcList;\r\n\r\n\tinited=true;\r\n\treturn inited;\r\n}\r\n\r\nfunction tcNameChange(formName, requestType) {\r\n\t//When the transaction class changes we need to save it in the form\r\n\tvar selectedTC = availTCs.value;\r\n\twindow.location = \"/ibm/console/WorkClassDetail.do?tcName=\" + encodeURIComponent(selectedTC) + \"&wcName=\" + encodeURIComponent(formName) + \"&requestType=\" + encodeURIComponent(requestType) + \"&tcChanged=true\";\r\n}\r\n\r\n</script>\r\n".toCharArray();
  static private final char[] _jsp_string4 = "\r\n<HEAD>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
  static private final char[] _jsp_string5 = "/scripts/menu_functions.js\"></script>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
  static private final char[] _jsp_string6 = "/scripts/collectionform.js\"></script>\r\n\r\n".toCharArray();
  static private final char[] _jsp_string7 = "\r\n\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=\"content\"  leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" class=\"table-row\">\r\n\r\n\r\n\r\n\r\n\r\n".toCharArray();
  static private final char[] _jsp_string8 = "\r\n\t<table>\t\r\n\t\t<tr class=\"table-row\">\r\n\t\t\t<td valign=\"top\">\r\n            ".toCharArray();
  static private final char[] _jsp_string9 = "\r\n                ".toCharArray();
  static private final char[] _jsp_string10 = "\r\n\t\t\t\t\t".toCharArray();
  static private final char[] _jsp_string11 = "\r\n\t\t\t\t".toCharArray();
  static private final char[] _jsp_string12 = "\t\r\n\t\t\t".toCharArray();
  static private final char[] _jsp_string13 = "\r\n\t\t\t</td>\r\n\t\t</tr>\r\n\t</table>\t\t\t\r\n".toCharArray();
  /**
   * On load, getISize calls parent.adjustISize with this window's name, so the page expects to sit
   * in a frame whose parent defines that function.
   */
  static private final char[] _jsp_string14 = "\r\n\r\n<SCRIPT>\r\n\r\nfunction getISize(name) {\r\n    parent.adjustISize(window.name);\r\n}\r\n\r\nwindow.onload=getISize;\r\n</SCRIPT>\r\n\r\n\r\n</body>\r\n".toCharArray();

  public String[] getDependants() {
    return _jspx_dependants;
  }

  public String getVersionInformation()
  {
    return _jspx_classVersion;
  }
 
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    // Built before the try block so the finally block can always hand the pooled handlers back,
    // including on SKIP_PAGE returns.
    HashMap _jspx_taglibLookup = initTaglibLookup(request);
    
    int _jspx_eval_html_html_0 = 0;
    int _jspx_eval_html_form_0 = 0;
    int _jspx_eval_html_select_0 = 0;


    try {

      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // No error page, session required, an 8192-character buffer and autoflush on.
      pageContext =_jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Only line breaks are written before the first tag; they add no markup.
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
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
  	  
      // tiles:useAttribute 
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      // Exposes the tile attribute formAction, then reads it back with findAttribute. That
      // searches page, request, session and application scope in order and yields null if the tile
      // does not set the attribute.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formAction");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // A SKIP_PAGE result ends the response at once; the finally block still releases the page
      // context and returns the handlers.
      if(_jspx_th_tiles_useAttribute_0.doEndTag()== Tag.SKIP_PAGE)
        return;
      java.lang.String formAction = null;
      formAction = (java.lang.String) pageContext.findAttribute("formAction");
      out.write(_jsp_string1);
  	  
      // tiles:useAttribute 
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("formName");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if(_jspx_th_tiles_useAttribute_1.doEndTag()== Tag.SKIP_PAGE)
        return;
      java.lang.String formName = null;
      formName = (java.lang.String) pageContext.findAttribute("formName");
      out.write(_jsp_string1);
  	  
      // tiles:useAttribute 
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_2 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("formType");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if(_jspx_th_tiles_useAttribute_2.doEndTag()== Tag.SKIP_PAGE)
        return;
      java.lang.String formType = null;
      formType = (java.lang.String) pageContext.findAttribute("formType");
      out.write(_jsp_string2);

  //Determine Language and CharSet of client
      if (includeDetectLocale(_jspx_taglibLookup, pageContext))
        return;
      // Written only after locale detection, which can end the page early through
      // includeDetectLocale.
      out.write(_jsp_string3);

	// Without a collection form in the session, view and scope stay -1. The select is then still
	// shown, because -1 is not 1, and -1 is the scope passed to getTCs.
	WorkClassCollectionForm wcCollectionForm = (WorkClassCollectionForm)session.getAttribute("WorkClassCollectionForm");     

	//set the view		
	int wcView = -1;
	int wcScope = -1;
    if (wcCollectionForm != null){
		wcView = wcCollectionForm.getWCView();
		wcScope = wcCollectionForm.getWCScope();		
	}

	// Both values are request attributes and may be absent. A null ends up as the text "null" in
	// the onchange script, through escapeJsString.
	String wcName = (String)request.getAttribute("wcName");
	String requestType = (String)request.getAttribute("requestType");
		
    //Get detail form for the Work Class
    WorkClassDetailForm wcForm = null;
    try {
		wcForm = com.ibm.ws.console.workclass.util.WorkClassConfigUtils.getWorkClassDetailForm(wcName, wcCollectionForm);		
    } catch (WorkClassNotFoundException e) {}
	    
	//Get list of available TCs from which can make only one selection
	ArrayList tcList = wcForm.getTCs((WorkSpace)session.getAttribute("workspace"), wcScope);

	//Get the selected TCs
	String selectedTC = wcForm.getSelectedTC(); 
	    
	//Set the bean
	pageContext.setAttribute("tcBean", tcList);

    //Form the onChangeScript
    StringBuffer sbOnChange = new StringBuffer();
	// Builds the select's onchange handler. For wcName "my wc" and requestType "edit" it yields
	// initVars(this);tcNameChange('my wc', 'edit'). Both values pass through escapeJsString, so a
	// quote in them cannot close the JS string literal.
	sbOnChange.append("initVars(this);");
	sbOnChange.append("tcNameChange(");
    sbOnChange.append("'").append(escapeJsString(wcName)).append("', ");
    sbOnChange.append("'").append(escapeJsString(requestType)).append("'");
    sbOnChange.append(")");

    String onChangeScript = sbOnChange.toString();    

      out.write(_jsp_string2);
  	  
      // html:html 
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_taglibLookup.get("_jspx_th_html_html_0");
      _jspx_th_html_html_0.setPageContext(pageContext);
      _jspx_th_html_html_0.setParent(null);
      // Renders the html element using the request locale.
      _jspx_th_html_html_0.setLocale(true);
  	  
      _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
  	  
      // The html, form and select bodies each repeat only while doAfterBody returns
      // EVAL_BODY_AGAIN; any other result leaves the loop.
      if (_jspx_eval_html_html_0!=Tag.SKIP_BODY){
  		  
        do {

      out.write(_jsp_string4);
      // The context path prefixes the script URLs so they resolve wherever the application is
      // mounted.
      out.print( request.getContextPath() );
      out.write(_jsp_string5);
      out.print( request.getContextPath() );
      out.write(_jsp_string6);
  	    
      // including JSP file 
      JspRuntimeLibrary.include(request, response,"/secure/layouts/browser_detection.jsp", out, true);
      // Follows the browser detection page, which is included with flush enabled. Output before
      // that point is therefore sent first, and a later error can no longer clear it.
      out.write(_jsp_string7);
  	      
    // html:form 
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_taglibLookup.get("_jspx_th_html_form_0");
    _jspx_th_html_form_0.setPageContext(pageContext);
    // Nested inside the html tag. Action, name and type come straight from the Tiles attributes,
    // so they are null when the tile omits them.
    _jspx_th_html_form_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_html_form_0.setAction(formAction);
    _jspx_th_html_form_0.setName(formName);
    _jspx_th_html_form_0.setType(formType);
      _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
      do {
          out.write(_jsp_string8);

		// A view value of 1 leaves out the whole select; the surrounding table row is still
		// written.
		if (wcView != 1){
			// users without a configuring role only see the selection
			boolean disabled = false;
			// The select is disabled only when security is enabled and the user holds none of the
			// administrator, configurator or deployer roles. With security off it is always
			// enabled.
			if (SecurityContext.isSecurityEnabled()){
				if(!(request.isUserInRole("administrator") || request.isUserInRole("configurator") || request.isUserInRole("deployer"))){
					disabled = true;
				}
			}
		
      out.write(_jsp_string9);

    // html:select 
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup.get("_jspx_th_html_select_0");
    _jspx_th_html_select_0.setPageContext(pageContext);
    _jspx_th_html_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_form_0);
    _jspx_th_html_select_0.setSize("1");
    // selectedTC sets which option starts selected. The style id tcList matches the element that
    // initVars reads as theform.tcList.
    _jspx_th_html_select_0.setValue(selectedTC);
    _jspx_th_html_select_0.setProperty("notUsed");
    _jspx_th_html_select_0.setStyleId("tcList");
    _jspx_th_html_select_0.setOnchange(onChangeScript);
    _jspx_th_html_select_0.setDisabled(disabled);
      _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
    if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
      // When the select asks for a buffered body rather than inline inclusion, output is
      // redirected into a BodyContent until the matching popBody below.
      if (_jspx_eval_html_select_0 != BodyTag.EVAL_BODY_INCLUDE) {
        out = pageContext.pushBody();
        _jspx_th_html_select_0.setBodyContent((BodyContent) out);
        _jspx_th_html_select_0.doInitBody();
      }
      do {
        out.write(_jsp_string10);

    // html:options 
    if (includeOptions(_jspx_taglibLookup, _jspx_th_html_select_0, pageContext))
      return;
          out.write(_jsp_string11);

        int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer. It must pair with the pushBody above, or later output would
      // go into the select's body buffer.
      if (_jspx_eval_html_select_0 != BodyTag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    if (_jspx_th_html_select_0.doEndTag()==Tag.SKIP_PAGE)
      return;
          out.write(_jsp_string12);
	}

      out.write(_jsp_string13);
        // Form body loop; same EVAL_BODY_AGAIN rule as the other bodies.
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_form_0.doEndTag()==Tag.SKIP_PAGE)
      return;
      out.write(_jsp_string14);
        // Html body loop; everything from the head scripts to the closing body markup lies inside
        // it.
        int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_html_html_0.doEndTag()==Tag.SKIP_PAGE)
      return;
  
    } catch (Throwable t) {
      // For any error other than SkipPageException, out is reset to the original writer, because
      // it may still point at a pushed body. Its uncommitted buffer is then cleared and the error
      // goes to handlePageException. Skip exceptions only print a stack trace, and only for the
      // WsSkipPageException subtype when tracing is on.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else {
        if ( t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException ) {
          ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
    } finally {
      // Releases the page context only if the factory was obtained, then returns every pooled
      // handler, whether the page finished, skipped or failed.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglibLookup);
    }
  }
  /**
   * Takes one handler per tag kind through getTagHandler, each under its own pool key, and stores
   * it in a map under the local name that the service and include methods look up.
   */
  private HashMap initTaglibLookup(HttpServletRequest request) {
    
    HashMap taglibs = new HashMap();
    
    // declare tag handlers here
    
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
      request, 
      "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", 
      "org.apache.struts.taglib.tiles.UseAttributeTag");
    taglibs.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
    com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) getTagHandler(
      request, 
      "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", 
      "com.ibm.ws.console.taglib.common.DetectLocaleTag");
    taglibs.put("_jspx_th_ibmcommon_detectLocale_0", _jspx_th_ibmcommon_detectLocale_0);
    org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) getTagHandler(
      request, 
      "org.apache.struts.taglib.html.HtmlTag_1070367944", 
      "org.apache.struts.taglib.html.HtmlTag");
    taglibs.put("_jspx_th_html_html_0", _jspx_th_html_html_0);
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) getTagHandler(
      request, 
      "org.apache.struts.taglib.html.FormTag_388167000", 
      "org.apache.struts.taglib.html.FormTag");
    taglibs.put("_jspx_th_html_form_0", _jspx_th_html_form_0);
    org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag) getTagHandler(
      request, 
      "org.apache.struts.taglib.html.SelectTag_1556003137", 
      "org.apache.struts.taglib.html.SelectTag");
    taglibs.put("_jspx_th_html_select_0", _jspx_th_html_select_0);
    org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag) getTagHandler(
      request, 
      "org.apache.struts.taglib.html.OptionsTag_-1593085907", 
      "org.apache.struts.taglib.html.OptionsTag");
    taglibs.put("_jspx_th_html_options_0", _jspx_th_html_options_0);
    return taglibs;
  }
  
  /**
   * Returns each handler under the same pool key initTaglibLookup used, so any new tag kind must
   * be added to both methods.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taglibLookup) {
    
    putTagHandler(
      request, 
      "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", 
      (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(
      request, 
      "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", 
      (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(
      request, 
      "org.apache.struts.taglib.html.HtmlTag_1070367944", 
      (org.apache.struts.taglib.html.HtmlTag) _jspx_taglibLookup.get("_jspx_th_html_html_0"));
    putTagHandler(
      request, 
      "org.apache.struts.taglib.html.FormTag_388167000", 
      (org.apache.struts.taglib.html.FormTag) _jspx_taglibLookup.get("_jspx_th_html_form_0"));
    putTagHandler(
      request, 
      "org.apache.struts.taglib.html.SelectTag_1556003137", 
      (org.apache.struts.taglib.html.SelectTag) _jspx_taglibLookup.get("_jspx_th_html_select_0"));
    putTagHandler(
      request, 
      "org.apache.struts.taglib.html.OptionsTag_-1593085907", 
      (org.apache.struts.taglib.html.OptionsTag) _jspx_taglibLookup.get("_jspx_th_html_options_0"));
  }

  /**
   * Runs the detect-locale tag with no parent. Returns true when its doEndTag asks to skip the
   * page, and the caller then returns at once.
   */
  private boolean includeDetectLocale(HashMap _jspx_taglibLookup, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    
	com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0");
	_jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
	_jspx_th_ibmcommon_detectLocale_0.setParent(null);
	_jspx_th_ibmcommon_detectLocale_0.doStartTag();
	if(_jspx_th_ibmcommon_detectLocale_0.doEndTag()== Tag.SKIP_PAGE) {
		return true;
	}
	return false;
  }

  /**
   * Renders the options inside the select passed as parent. It returns true on SKIP_PAGE, which
   * makes the service method stop.
   */
  private boolean includeOptions(HashMap _jspx_taglibLookup, JspTag parent, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    
	org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag) _jspx_taglibLookup.get("_jspx_th_html_options_0");
	_jspx_th_html_options_0.setPageContext(pageContext);
	_jspx_th_html_options_0.setParent((javax.servlet.jsp.tagext.Tag) parent);
	// Reads the tcBean list that the service method puts into page scope before the select starts.
	// That value must therefore be set before this runs.
	_jspx_th_html_options_0.setName("tcBean");
	_jspx_th_html_options_0.doStartTag();
	if(_jspx_th_html_options_0.doEndTag()== Tag.SKIP_PAGE) {
		return true;
	}
	return false;
  }

  private static String escapeJsString(String value) {
    String str = String.valueOf(value);
    StringBuffer sb = new StringBuffer(str.length());
    for (int i = 0; i < str.length(); i++) {
      char c = str.charAt(i);
      if ((c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || (c >= '0' && c <= '9')
          || c == ' ' || c == '_' || c == '-' || c == '.') {
        sb.append(c);
      } else {
        String hex = Integer.toHexString(c);
        sb.append("\\u");
        for (int j = hex.length(); j < 4; j++) {
          sb.append('0');
        }
        sb.append(hex);
      }
    }
    return sb.toString();
  }
}
