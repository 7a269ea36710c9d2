/*
 * Renders a preferences form: it reads Tiles attributes that give the form action, form bean name
 * and type, and which buttons to show, then takes a PreferencesDetailForm from the session under
 * that form name. It writes an HTML form containing an optional help and breadcrumb header, a
 * collapsible table for the top-level property group, one Tiles insert of propertyLayout.jsp per
 * visible property and one of propertyGroupLayout.jsp per visible sub-group, and optional Apply,
 * OK, Reset and Cancel buttons. Tag handlers are fetched once per request into a HashMap by
 * initTaglibLookup, configured again for every use, and handed back by cleanupTaglibLookup in the
 * finally block. Each private _jspx_meth_ helper sets up one tag and returns true when that tag
 * asks to skip the rest of the page, which makes the caller return at once. Static char arrays
 * hold the fixed markup written between the dynamic parts.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.xdoperations.prefs.PreferencesDetailForm;
import com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm;
import com.ibm.ws.console.xdoperations.prefs.PropertyGroupDetailForm;
import com.ibm.ws.console.xdoperations.util.Utils;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.SkipPageException;

import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;

/**
 * A servlet whose _jspService writes the page. The JspClassInformation methods only report the
 * static fields declared below.
 */
public final class _preferences   
    extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation{
    
    
  /**
   * Five tag library descriptors this page uses. Each entry is a path followed by two
   * '^'-separated fields. getDependants exposes them.
   */
  private static  java.lang.String[]   _jspx_dependants = new  java.lang.String[5];
  
  static {
  
    _jspx_dependants[0]="/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
    _jspx_dependants[1]="/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
    _jspx_dependants[2]="/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
    _jspx_dependants[3]="/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
    _jspx_dependants[4]="/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  
  /**
   * Returns the shared static array itself, not a copy, so a caller that changes an element
   * changes it for every instance.
   */
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
   
 /**
  * Fixed at "unknown"; only getVersionInformation reads it.
  */
 private static java.lang.String _jspx_classVersion= new java.lang.String("unknown");
 
 /**
  * Always false here; isDebugClassFile reports it.
  */
 private static  boolean     _jspx_isDebugClassFile= false; 
 
 public java.lang.String getVersionInformation() {
   return _jspx_classVersion;
 }

 public boolean isDebugClassFile() {
   return _jspx_isDebugClassFile;
 }

 
 
 
 
 
 
 /**
  * Steps in order: the help header, then the property and sub-group tiles, then the buttons. Any
  * helper or tag that returns SKIP_PAGE makes this method return immediately. The finally block
  * still releases the page context and hands back the pooled tag handlers.
  */
 public  void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
				JspFactory _jspxFactory = null;
				javax.servlet.jsp.PageContext pageContext = null;
				
				
				Object page=this;
				JspWriter out=null;
				 
 // Built before the try block, so an exception thrown here propagates directly and the finally
 // block that returns the handlers does not run.
 HashMap _jspx_th_tiles_lookup = initTaglibLookup(request);
         
				   Object _jspxObject_res_=null;
				   String _jspxResVal=null;
				   boolean _jspxIsPrevNested=false;
    			   int _jspxResInt=0;
      
				   Object _jspxObject_ret_=null;
				   short _jspxRetVal=0;
    
				
				try {
					
					
					_jspxFactory = JspFactory.getDefaultFactory();
					response.setContentType("text/html");
					// Arguments: no error page URL, a session is required, an 8192-character
					// output buffer, and autoflush on. The session obtained below is used to find
					// the detail form.
					pageContext = _jspxFactory.getPageContext(this, request, response,
				null, true,  8192, true);
					pageContext.getServletContext();
					pageContext.getServletConfig();
					javax.servlet.http.HttpSession session = pageContext.getSession();
					 out=pageContext.getOut();
					
			// Only whitespace is written up to the first useAttribute tag.
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string2);
			out.write( _jsp_string3);
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string3);
			out.write( _jsp_string2);
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string1);
			out.write( _jsp_string3);
			out.write( _jsp_string4);
    
  
	String formAction  = null;
	// Copies the Tiles attribute "formAction" into page scope. This handler never has setIgnore
	// called, so a definition that omits formAction, formName or formType makes the tag fail
	// instead of yielding null.
	org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_0");
  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_0.setParent(null);
  _jspx_th_tiles_useAttribute_0.setName("formAction");
  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_0.doStartTag();
  // Each SKIP_PAGE check opens a block. All remaining output sits inside eight nested ifs, one per
  // useAttribute, which close together just before the catch.
  if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	formAction  = null;
	// findAttribute searches page, request, session and application scope in that order and
	// returns the first match.
	formAction = (String) pageContext.findAttribute("formAction");

			out.write( _jsp_string3);

	String formName  = null;
	// The same pooled handler is reused for formName. The earlier use finished with doEndTag, and
	// every property it needs is set again before doStartTag.
	_jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_0");
  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_0.setParent(null);
  _jspx_th_tiles_useAttribute_0.setName("formName");
  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_0.doStartTag();
  if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	formName  = null;
	formName = (String) pageContext.findAttribute("formName");

			out.write( _jsp_string3);

	String formType  = null;
	_jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_0");
  _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_0.setParent(null);
  _jspx_th_tiles_useAttribute_0.setName("formType");
  _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_0.doStartTag();
  if (_jspx_th_tiles_useAttribute_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	formType  = null;
	formType = (String) pageContext.findAttribute("formType");

			out.write( _jsp_string3);

	String showButtons  = null;
	// A separate handler for the optional attributes. It gets setIgnore(true) on every use, and
	// keeping it apart from _0 keeps that flag off the three required lookups.
	org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_1");
  _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_1.setParent(null);
  _jspx_th_tiles_useAttribute_1.setName("showButtons");
  _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_1.setIgnore(true);
  _jspx_th_tiles_useAttribute_1.doStartTag();
  if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	showButtons  = null;
	// With ignore on, a missing showButtons attribute is simply left unset, findAttribute returns
	// null, and the null checks in the button section treat that as "do not show".
	showButtons = (String) pageContext.findAttribute("showButtons");

			out.write( _jsp_string3);

	String showOkButton  = null;
	_jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_1");
  _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_1.setParent(null);
  _jspx_th_tiles_useAttribute_1.setName("showOkButton");
  _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_1.setIgnore(true);
  _jspx_th_tiles_useAttribute_1.doStartTag();
  if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	showOkButton  = null;
	// Null unless the definition supplies showOkButton; only the exact value "yes" shows the OK
	// button.
	showOkButton = (String) pageContext.findAttribute("showOkButton");

			out.write( _jsp_string3);

	String showApplyButton  = null;
	_jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_1");
  _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_1.setParent(null);
  _jspx_th_tiles_useAttribute_1.setName("showApplyButton");
  _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_1.setIgnore(true);
  _jspx_th_tiles_useAttribute_1.doStartTag();
  if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	showApplyButton  = null;
	// Null unless the definition supplies showApplyButton; only the exact value "yes" shows the
	// Apply button.
	showApplyButton = (String) pageContext.findAttribute("showApplyButton");

			out.write( _jsp_string3);

	String showCancelButton  = null;
	_jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_1");
  _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_1.setParent(null);
  _jspx_th_tiles_useAttribute_1.setName("showCancelButton");
  _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_1.setIgnore(true);
  _jspx_th_tiles_useAttribute_1.doStartTag();
  if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	showCancelButton  = null;
	// Null unless the definition supplies showCancelButton; only the exact value "yes" shows the
	// Cancel button.
	showCancelButton = (String) pageContext.findAttribute("showCancelButton");

			out.write( _jsp_string3);

	String showResetButton  = null;
	_jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_useAttribute_1");
  _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
  _jspx_th_tiles_useAttribute_1.setParent(null);
  _jspx_th_tiles_useAttribute_1.setName("showResetButton");
  _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
  _jspx_th_tiles_useAttribute_1.setIgnore(true);
  _jspx_th_tiles_useAttribute_1.doStartTag();
  if (_jspx_th_tiles_useAttribute_1.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
  
	showResetButton  = null;
	// Null unless the definition supplies showResetButton; only the exact value "yes" shows the
	// Reset button.
	showResetButton = (String) pageContext.findAttribute("showResetButton");

			out.write( _jsp_string5);

// The form bean is looked up in the session by the name held in formName. When it is absent,
// detailForm is null and the page writes only the form shell, hidden field and optional help
// header. contextType comes from a request attribute and feeds both the hidden field and the help
// topic.
PreferencesDetailForm detailForm = (PreferencesDetailForm)session.getAttribute(formName);
  String contextType = (String)request.getAttribute("contextType");

			// Writes the showHideSection script. It toggles an element's display between none and
			// block and swaps the image whose id is the section id plus "Img". The swapped image
			// paths are fixed strings, whereas the first image is written with
			// request.getContextPath() as its prefix.
			out.write( _jsp_string6);

// The html:form handler takes its action, bean name and bean type straight from the three required
// Tiles attributes.
org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_th_tiles_lookup.get("_jspx_th_html_form_0");
_jspx_th_html_form_0.setPageContext(pageContext);
_jspx_th_html_form_0.setParent(null);
_jspx_th_html_form_0.setAction(formAction);
_jspx_th_html_form_0.setName(formName);
_jspx_th_html_form_0.setType(formType);
int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
if (_jspx_eval_html_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  // The form body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
  do {


			out.write( _jsp_string7);
			// JspWriter.print writes the text "null" when contextType is null, so the hidden field
			// then carries that literal value.
			out.print(contextType);
			out.write( _jsp_string8);

// Saves the request-scope pluginId before the plugin-information tag runs, so it can be put back
// after the help header (see the matching setAttribute below).
String olderPluginId = (String)pageContext.getAttribute("pluginId", pageContext.REQUEST_SCOPE);
// An empty help topic skips the whole help and breadcrumb block. The equals call requires
// getHelpTopic to return a non-null string.
String helpKey = Utils.getHelpTopic(contextType);
// Always empty; it is passed as the breadcrumb handler.
String helpId = "";

			
			if(!helpKey.equals("")){

			out.write( _jsp_string9);
// A true result means the plugin-information tag returned SKIP_PAGE, so rendering stops here and
// the finally block cleans up.
if (_jspx_meth_ibmcommon_setPluginInformation_0(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string10);

	// Writes the help-page link whose label is the message key wsc.field.help.page.link, for the
	// topic just computed.
	com.ibm.ws.console.taglib.common.InfoTag _jspx_th_ibmcommon_info_0 = (com.ibm.ws.console.taglib.common.InfoTag) _jspx_th_tiles_lookup.get("_jspx_th_ibmcommon_info_0");
  _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
  _jspx_th_ibmcommon_info_0.setParent(_jspx_th_html_form_0);
  _jspx_th_ibmcommon_info_0.setLabel("wsc.field.help.page.link");
  _jspx_th_ibmcommon_info_0.setTopic(helpKey);
  _jspx_th_ibmcommon_info_0.doStartTag();
  // On SKIP_PAGE the method returns; output already buffered stays in place and the finally block
  // runs.
  if (_jspx_th_ibmcommon_info_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }

			out.write( _jsp_string11);

	// The breadcrumb uses helpKey as its id and the empty helpId as its handler, with rendering
	// switched off through setRenderer("false").
	com.ibm.ws.console.taglib.common.BreadcrumbTag _jspx_th_ibmcommon_breadcrumbs_0 = (com.ibm.ws.console.taglib.common.BreadcrumbTag) _jspx_th_tiles_lookup.get("_jspx_th_ibmcommon_breadcrumbs_0");
  _jspx_th_ibmcommon_breadcrumbs_0.setPageContext(pageContext);
  _jspx_th_ibmcommon_breadcrumbs_0.setParent(_jspx_th_html_form_0);
  _jspx_th_ibmcommon_breadcrumbs_0.setTitle("name");
  _jspx_th_ibmcommon_breadcrumbs_0.setId(helpKey);
  _jspx_th_ibmcommon_breadcrumbs_0.setHandler(helpId);
  _jspx_th_ibmcommon_breadcrumbs_0.setRenderer("false");
  _jspx_th_ibmcommon_breadcrumbs_0.doStartTag();
  if (_jspx_th_ibmcommon_breadcrumbs_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }

			out.write( _jsp_string12);

// Puts back the pluginId saved before the header. This happens only in this branch, the only place
// the plugin-information tag runs.
pageContext.setAttribute("pluginId", olderPluginId, pageContext.REQUEST_SCOPE);
			}

			// Opens the outer "Properties Table". It is closed by _jsp_string38 whether or not a
			// detail form exists.
			out.write( _jsp_string13);

if(detailForm != null){
	// The detail form must return a non-null property group; its lists of sub-groups and
	// properties drive the two loops below.
	PropertyGroupDetailForm propertyGroup = detailForm.getPropertyGroup();
	//properties for a property group ...
	boolean propertyGroupExpandable = propertyGroup.isExpandable();
	List groups = propertyGroup.getPropertyGroups();
	List properties = propertyGroup.getProperties();

			// The group header link passes formAction as the section id. For example, formAction
			// "/prefs.do" gives showHideSection('/prefs.do') and an image id of "/prefs.do" +
			// "Img" = "/prefs.do" followed by Img. That is the id the script builds from
			// sectionId+"Img".
			out.write( _jsp_string14);
			out.print(formAction);
			out.write( _jsp_string15);
			out.print(formAction);
			out.write( _jsp_string16);
			out.print(request.getContextPath());
			out.write( _jsp_string17);

	org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_tiles_lookup.get("_jspx_th_bean_message_0");
  _jspx_th_bean_message_0.setPageContext(pageContext);
  _jspx_th_bean_message_0.setParent(_jspx_th_html_form_0);
  // The legend text is the message resolved from the group's display-name key, under the form tag
  // as parent.
  _jspx_th_bean_message_0.setKey(propertyGroup.getDisplayNameKey());
  _jspx_th_bean_message_0.doStartTag();
  if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }

			out.write( _jsp_string18);
			// The collapsible table also takes formAction as its id and starts with display none.
			// That matches the plus-sign image written above, so the first click expands it and
			// shows the minus sign.
			out.print(formAction);
			out.write( _jsp_string19);

			
			  List attributeList = new ArrayList();
		      // Properties are written in list order. Entries whose isHidden is true produce no
		      // output at all, not even the surrounding whitespace.
		      for (Iterator e = properties.iterator(); e.hasNext();) {
                PropertyDetailForm aProperty = (PropertyDetailForm) e.next();
                if(aProperty.isHidden()) continue;
              // Passed to the inserted tile below as its "attributeList" value.
              ArrayList tableData = aProperty.getPropertyItems();
			// The current property is stored in the session under a fixed key, which is the value
			// the formName put below hands to propertyLayout.jsp. Each pass overwrites it, and the
			// insert flushes and renders within the same pass, so it must be set before the insert
			// tag runs.
			session.setAttribute("com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm",aProperty);// name used in Tile...
			

			out.write( _jsp_string20);

// Inserts propertyLayout.jsp once per visible property, with setFlush(true) so earlier output is
// flushed before the included tile writes.
InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext(pageContext);
_jspx_th_tiles_insert_0.setParent(_jspx_th_html_form_0);
_jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdoperations/propertyLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(true);
int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
  do {

			out.write( _jsp_string21);
			// The puts run in a fixed order: formName and formType (both set to the
			// PropertyDetailForm key), then attributeList, then readOnlyView. Any of them
			// returning SKIP_PAGE ends the page.
			if (_jspx_meth_tiles_put_0(_jspx_th_tiles_lookup, _jspx_th_tiles_insert_0, pageContext))
        return;
			out.write( _jsp_string22);
			if (_jspx_meth_tiles_put_1(_jspx_th_tiles_lookup, _jspx_th_tiles_insert_0, pageContext))
        return;
			out.write( _jsp_string21);

// Configured inline rather than in a helper because its value is the runtime list tableData. It
// reuses the same pooled PutTag instance as the helpers, which is only possible because each put
// finishes doEndTag before the next one is set up.
PutTag _jspx_th_tiles_put_2 = (org.apache.struts.taglib.tiles.PutTag) _jspx_th_tiles_lookup.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_2.setPageContext(pageContext);
_jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_2.setName("attributeList");
_jspx_th_tiles_put_2.setValue(tableData);
_jspx_th_tiles_put_2.doStartTag();
if (_jspx_th_tiles_put_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }

			out.write( _jsp_string21);
			if (_jspx_meth_tiles_put_2(_jspx_th_tiles_lookup, _jspx_th_tiles_insert_0, pageContext))
        return;
			out.write( _jsp_string23);
   // The insert body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
   int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
// The insert's doEndTag is where the tile is actually included; SKIP_PAGE here stops the page.
if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }

			out.write( _jsp_string24);
			}//end of for

			out.write( _jsp_string25);

           //populate propertyGroups...
		   for (Iterator e = groups.iterator(); e.hasNext();) {
	         // Sub-groups are processed in list order, and hidden ones are skipped with no output.
	         PropertyGroupDetailForm subPropertyGroup = (PropertyGroupDetailForm) e.next();
	         if(subPropertyGroup.isHidden()) continue;
			// propertyGroupLayout.jsp reads the current sub-group through this session key, which
			// the formName put in _jspx_meth_tiles_put_3 names. It is overwritten on every pass
			// before that pass's insert.
			session.setAttribute("com.ibm.ws.console.xdoperations.prefs.PropertyGroupDetailForm",subPropertyGroup);

			out.write( _jsp_string20);
// Inserts the group layout through a helper because every value it passes is constant. A true
// result means SKIP_PAGE occurred somewhere inside it.
if (_jspx_meth_tiles_insert_0(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string24);
									
		  } // end of for

			out.write( _jsp_string27);

                // The master switch ignores case, so "Yes" or "YES" enables the section. The four
                // button flags below use case-sensitive equals: showOkButton="YES" shows no OK
                // button even when showButtons="yes".
                if(showButtons != null && showButtons.equalsIgnoreCase("yes")){

			out.write( _jsp_string28);

					// Apply is a submit input named "apply" whose label comes from the message key
					// button.apply.
					if(showApplyButton != null && showApplyButton.equals("yes")){

			out.write( _jsp_string29);
if (_jspx_meth_bean_message_0(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string30);
			  	}
				 
			out.write( _jsp_string31);
					// The OK button is submitted under the name "save", not "ok"; its label is the
					// button.ok message.
					if(showOkButton != null && showOkButton.equals("yes")){

			out.write( _jsp_string32);
if (_jspx_meth_bean_message_1(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string33);
			  	}
				 
			out.write( _jsp_string31);
					// A plain HTML reset input: it restores the form fields in the browser and
					// sends nothing to the server.
					if(showResetButton != null && showResetButton.equals("yes")){

			out.write( _jsp_string34);
if (_jspx_meth_bean_message_2(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string35);
			  }
				 
			out.write( _jsp_string31);
				// Struts treats a submitted parameter named org.apache.struts.taglib.html.CANCEL
				// as a cancel request, so the action can tell a cancel apart from a save.
				if(showCancelButton != null && showCancelButton.equals("yes")){

			out.write( _jsp_string36);
if (_jspx_meth_bean_message_3(_jspx_th_tiles_lookup, _jspx_th_html_form_0, pageContext))
        return;
			out.write( _jsp_string30);
 		}// end of cancel button
			 } /* end of showButtons if */ 

			// Closes the button cell, its row and the group's table and row. It is written only
			// when a detail form exists.
			out.write( _jsp_string37);
}//end of the if detailForm != null

			out.write( _jsp_string38);
   // The form body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
   int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
      break;
  } while (true);
}
if (_jspx_th_html_form_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) { _jspxIsPrevNested=true; return; }
		

  } // end of if..
} // end of if..
} // end of if..
} // end of if..
} // end of if..
} // end of if..
} // end of if..
} // end of if..
      }
      catch (java.lang.Throwable t) {
        // For any failure other than SkipPageException, the buffered output is cleared so no
        // partial page is sent, and then the page context handles the exception.
        if (!(t instanceof SkipPageException)){
          if (out != null && out.getBufferSize() != 0)
            out.clearBuffer();
          if (pageContext != null) pageContext.handlePageException(t);
        }
        else {
          // A SkipPageException is not an error and is otherwise ignored. The WsSkipPageException
          // subtype only prints its stack trace when tracing is enabled.
          if (t instanceof WsSkipPageException) // WSKPE type extends SKIPPAGE
            ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        }
      }
      finally {
        // Runs on every path once the try block is entered, early returns included, so the
        // handlers are always handed back through putTagHandler.
        if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
        cleanupTaglibLookup(request,_jspx_th_tiles_lookup);
      }
    }

 /**
  * One pooled handler per distinct tag configuration, nine entries in all. Each is fetched under a
  * key formed from its class name plus a numeric suffix. cleanupTaglibLookup must use exactly the
  * same keys, or handlers are returned under a different name.
  */
 private HashMap initTaglibLookup(HttpServletRequest request){
   HashMap tagLookup = new HashMap();
     tagLookup.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag"));
     tagLookup.put("_jspx_th_tiles_useAttribute_1", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168","org.apache.struts.taglib.tiles.UseAttributeTag"));
     tagLookup.put("_jspx_th_html_form_0", (org.apache.struts.taglib.html.FormTag) getTagHandler(request,"org.apache.struts.taglib.html.FormTag_388167000","org.apache.struts.taglib.html.FormTag"));
     tagLookup.put("_jspx_th_ibmcommon_setPluginInformation_0", (com.ibm.ws.console.taglib.common.PluginInformationTag) getTagHandler(request,"com.ibm.ws.console.taglib.common.PluginInformationTag_721785107","com.ibm.ws.console.taglib.common.PluginInformationTag"));
     tagLookup.put("_jspx_th_ibmcommon_info_0", (com.ibm.ws.console.taglib.common.InfoTag) getTagHandler(request,"com.ibm.ws.console.taglib.common.InfoTag_371473308","com.ibm.ws.console.taglib.common.InfoTag"));
     tagLookup.put("_jspx_th_ibmcommon_breadcrumbs_0", (com.ibm.ws.console.taglib.common.BreadcrumbTag) getTagHandler(request,"com.ibm.ws.console.taglib.common.BreadcrumbTag_-979219725","com.ibm.ws.console.taglib.common.BreadcrumbTag"));
     tagLookup.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag"));
     tagLookup.put("_jspx_th_tiles_insert_0", (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(request,"org.apache.struts.taglib.tiles.InsertTag_-83863534","org.apache.struts.taglib.tiles.InsertTag"));
     tagLookup.put("_jspx_th_tiles_put_0", (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request,"org.apache.struts.taglib.tiles.PutTag_-754542801","org.apache.struts.taglib.tiles.PutTag"));
    return tagLookup;   
  }
  
  /**
   * Returns each of the nine handlers under the key it was obtained with in initTaglibLookup; the
   * two methods must be kept in step when a tag is added or removed.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagLookup)                     {
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0;
    _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_0");
   putTagHandler( request ,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",_jspx_th_tiles_useAttribute_0) ;
 
    org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1;
    _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) tagLookup.get("_jspx_th_tiles_useAttribute_1");
   putTagHandler( request ,"org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",_jspx_th_tiles_useAttribute_1) ;
 
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0;
    _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) tagLookup.get("_jspx_th_html_form_0");
   putTagHandler( request ,"org.apache.struts.taglib.html.FormTag_388167000",_jspx_th_html_form_0) ;
 
    com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0;
    _jspx_th_ibmcommon_setPluginInformation_0 = (com.ibm.ws.console.taglib.common.PluginInformationTag) tagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
   putTagHandler( request ,"com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",_jspx_th_ibmcommon_setPluginInformation_0) ;
 
    com.ibm.ws.console.taglib.common.InfoTag _jspx_th_ibmcommon_info_0;
    _jspx_th_ibmcommon_info_0 = (com.ibm.ws.console.taglib.common.InfoTag) tagLookup.get("_jspx_th_ibmcommon_info_0");
   putTagHandler( request ,"com.ibm.ws.console.taglib.common.InfoTag_371473308",_jspx_th_ibmcommon_info_0) ;
 
    com.ibm.ws.console.taglib.common.BreadcrumbTag _jspx_th_ibmcommon_breadcrumbs_0;
    _jspx_th_ibmcommon_breadcrumbs_0 = (com.ibm.ws.console.taglib.common.BreadcrumbTag) tagLookup.get("_jspx_th_ibmcommon_breadcrumbs_0");
   putTagHandler( request ,"com.ibm.ws.console.taglib.common.BreadcrumbTag_-979219725",_jspx_th_ibmcommon_breadcrumbs_0) ;
 
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0;
    _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagLookup.get("_jspx_th_bean_message_0");
   putTagHandler( request ,"org.apache.struts.taglib.bean.MessageTag_-1729453182",_jspx_th_bean_message_0) ;
 
    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0;
    _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
   putTagHandler( request ,"org.apache.struts.taglib.tiles.InsertTag_-83863534",_jspx_th_tiles_insert_0) ;
 
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0;
    _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) tagLookup.get("_jspx_th_tiles_put_0");
   putTagHandler( request ,"org.apache.struts.taglib.tiles.PutTag_-754542801",_jspx_th_tiles_put_0) ;
} 

/**
 * Configures the plugin-information tag with a fixed plugin identifier and an empty context root,
 * under the form tag as parent. It returns true only when doEndTag answers SKIP_PAGE.
 */
private boolean _jspx_meth_ibmcommon_setPluginInformation_0(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (com.ibm.ws.console.taglib.common.PluginInformationTag) tagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
    _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_setPluginInformation_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier("com.ibm.ws.console.xdoperations");
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot("");
    _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
    if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Tells propertyLayout.jsp which session key holds its bean; the value equals the key under which
 * _jspService stores each property.
 */
private boolean _jspx_meth_tiles_put_0(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) tagLookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_tiles_put_0.setName("formName");
    _jspx_th_tiles_put_0.setValue("com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Gives the inserted property tile its bean type, which is the same string as the formName key.
 */
private boolean _jspx_meth_tiles_put_1(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) tagLookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_tiles_put_0.setName("formType");
    _jspx_th_tiles_put_0.setValue("com.ibm.ws.console.xdoperations.prefs.PropertyDetailForm");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Passes readOnlyView "no" to the property tile on every insert from this page.
 */
private boolean _jspx_meth_tiles_put_2(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) tagLookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_tiles_put_0.setName("readOnlyView");
    _jspx_th_tiles_put_0.setValue("no");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Names the session key where _jspService stores the current sub-group, for use by
 * propertyGroupLayout.jsp.
 */
private boolean _jspx_meth_tiles_put_3(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) tagLookup.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_tiles_put_0.setName("formName");
    _jspx_th_tiles_put_0.setValue("com.ibm.ws.console.xdoperations.prefs.PropertyGroupDetailForm");
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Inserts propertyGroupLayout.jsp with flushing, under the form tag as parent, and runs
 * _jspx_meth_tiles_put_3 in its body. It returns true as soon as that put or the insert itself
 * returns SKIP_PAGE, so _jspService can stop.
 */
private boolean _jspx_meth_tiles_insert_0(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) tagLookup.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdoperations/propertyGroupLayout.jsp");
    _jspx_th_tiles_insert_0.setFlush(true);
    int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
    if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {

			out.write( _jsp_string26);
			if (_jspx_meth_tiles_put_3(tagLookup, _jspx_th_tiles_insert_0, pageContext))
        return true;
			out.write( _jsp_string20);
      int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Writes the localized text for the message key button.apply into the value attribute of the Apply
 * input.
 */
private boolean _jspx_meth_bean_message_0(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_bean_message_0.setKey("button.apply");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Writes the button.ok message into the value attribute of the input named save.
 */
private boolean _jspx_meth_bean_message_1(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_bean_message_0.setKey("button.ok");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Writes the button.reset message into the value attribute of the reset input.
 */
private boolean _jspx_meth_bean_message_2(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_bean_message_0.setKey("button.reset");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }

/**
 * Writes the button.cancel message into the value attribute of the Struts cancel input.
 */
private boolean _jspx_meth_bean_message_3(HashMap tagLookup,  javax.servlet.jsp.tagext.JspTag _jspx_th_parent, 
				javax.servlet.jsp.PageContext pageContext)
          throws Throwable {

    
  	JspWriter out = pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) tagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_parent);
    _jspx_th_bean_message_0.setKey("button.cancel");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return true;
    return false;
  }


    /**
     * Fixed markup fragments, filled once in the static block below and written with out.write
     * between dynamic values; several fragments are written many times.
     */
    private final static char[]  _jsp_string35;
    private final static char[]  _jsp_string18;
    private final static char[]  _jsp_string9;
    private final static char[]  _jsp_string28;
    private final static char[]  _jsp_string22;
    private final static char[]  _jsp_string25;
    private final static char[]  _jsp_string5;
    private final static char[]  _jsp_string29;
    private final static char[]  _jsp_string12;
    private final static char[]  _jsp_string21;
    private final static char[]  _jsp_string24;
    private final static char[]  _jsp_string31;
    private final static char[]  _jsp_string33;
    private final static char[]  _jsp_string6;
    private final static char[]  _jsp_string32;
    private final static char[]  _jsp_string4;
    private final static char[]  _jsp_string10;
    private final static char[]  _jsp_string26;
    private final static char[]  _jsp_string19;
    private final static char[]  _jsp_string1;
    private final static char[]  _jsp_string30;
    private final static char[]  _jsp_string3;
    private final static char[]  _jsp_string17;
    private final static char[]  _jsp_string7;
    private final static char[]  _jsp_string20;
    private final static char[]  _jsp_string14;
    private final static char[]  _jsp_string37;
    private final static char[]  _jsp_string27;
    private final static char[]  _jsp_string23;
    private final static char[]  _jsp_string38;
    private final static char[]  _jsp_string11;
    private final static char[]  _jsp_string16;
    private final static char[]  _jsp_string8;
    private final static char[]  _jsp_string13;
    private final static char[]  _jsp_string2;
    private final static char[]  _jsp_string15;
    private final static char[]  _jsp_string34;
    private final static char[]  _jsp_string36;
    
    static {
      // The static initializer turns each literal into a char array once per class load. Every
      // request then writes these arrays directly.
      _jsp_string35 = "\" class=\"buttons\" id=\"navigation\">\r\n\t            \r\n\t            \r\n\t            ".toCharArray();
      _jsp_string18 = "</b>\r\n\t\t\t\t</a>\n\t\t\t\t</legend> \n\t\t           \r\n\t\t  \t\t<table id=\"".toCharArray();
      _jsp_string9 = "\r\n\t<div align=\"right\">\r\n\t\t<table>\r\n\t\t\t<tr><td class=\"table-text\" align=\"right\" valign=\"top\">\r\n\t\t\t\t".toCharArray();
      _jsp_string28 = "\r\n\t\r\n\t\t\t\t<tr>\r\n        \t\t<td class=\"navigation-button-section\" nowrap VALIGN=\"top\">\r\n        \r\n\t            ".toCharArray();
      _jsp_string22 = "\r\n\t\t\t\t\t        ".toCharArray();
      _jsp_string25 = "\n\t\t    \t\r\n\t\t    \t\t".toCharArray();
      _jsp_string5 = "\r\n\n".toCharArray();
      _jsp_string29 = "\r\n\t\r\n\t            <input type=\"submit\" name=\"apply\" value=\"".toCharArray();
      _jsp_string12 = "\r\n\t\r\n".toCharArray();
      _jsp_string21 = "\n\t\t\t\t\t        ".toCharArray();
      _jsp_string24 = "\n\t\t        \t".toCharArray();
      _jsp_string31 = "\r\n\t            \r\n\t            ".toCharArray();
      _jsp_string33 = "\" class=\"buttons\" id=\"navigation\">\r\n\t            \r\n\t            ".toCharArray();
      _jsp_string6 = "\r\n<script>\r\nfunction showHideSection(sectionId) {\r\n    if (document.getElementById(sectionId) != null) {\r\n        if (document.getElementById(sectionId).style.display == \"none\") {\r\n            document.getElementById(sectionId).style.display = \"block\";\r\n            if (document.getElementById(sectionId+\"Img\")) {\r\n                document.getElementById(sectionId+\"Img\").src = \"/ibm/console/com.ibm.ws.console.xdoperations/images/minus_sign.gif\";\r\n            }\r\n        } else {\r\n            document.getElementById(sectionId).style.display = \"none\";\r\n            if (document.getElementById(sectionId+\"Img\")) {\r\n                document.getElementById(sectionId+\"Img\").src = \"/ibm/console/com.ibm.ws.console.xdoperations/images/plus_sign.gif\";\r\n            }\r\n        }\r\n    }\r\n}\r\n</script>\r\n\r\n".toCharArray();
      _jsp_string32 = " \r\n\t            \r\n\t            <input type=\"submit\" name=\"save\" value=\"".toCharArray();
      _jsp_string4 = "\n\r\n".toCharArray();
      _jsp_string10 = "\r\n\t\t\t\t".toCharArray();
      _jsp_string26 = "\n\t\t\t\t        \t".toCharArray();
      _jsp_string19 = "\" style=\"display: none;\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"ForeignServer Table\" >\n\t\t \t\t\t<tbody>\n\t\t\n\t\t        \t".toCharArray();
      _jsp_string1 = "\n".toCharArray();
      _jsp_string30 = "\" class=\"buttons\" id=\"navigation\">\r\n\t            ".toCharArray();
      _jsp_string3 = "\r\n".toCharArray();
      _jsp_string17 = "/com.ibm.ws.console.xdoperations/images/plus_sign.gif\" alt=\"\" title=\"\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>            \n\t\t\t\t\t<b>".toCharArray();
      _jsp_string7 = "\r\n<input type=\"hidden\" name=\"contextType\" value=\"".toCharArray();
      _jsp_string20 = "\n\t\t\t\t        ".toCharArray();
      _jsp_string14 = "\r\n   \r\n\t\t<tr valign=\"top\">\n\t\t\t<td class=\"table-text\"  scope=\"row\" valign=\"top\">\n\t\t   \t\t<legend>\r\n\t\t   \t\t<a href=\"javascript:showHideSection('".toCharArray();
      _jsp_string37 = "\r\n            \r\n       \t\t</td>\r\n    \t</tr>\n\t\t           </tbody>\n\t\t    \t</table>\n\t\t\t</td>\n\t\t</tr>\n\t\t".toCharArray();
      _jsp_string27 = "\r\n\t\t        \t\r\n\t\t        \t".toCharArray();
      _jsp_string23 = "\t\t\t\t\t   \n\t\t\t\t        ".toCharArray();
      _jsp_string38 = "\r\n\t</tbody>\r\n</table>\r\n".toCharArray();
      _jsp_string11 = "\r\n\t\t\t</td></tr>\r\n\t\t</table>\r\n\t</div>\r\n\t\r\n\t".toCharArray();
      _jsp_string16 = "Img\" SRC=\"".toCharArray();
      _jsp_string8 = "\"/>\r\n".toCharArray();
      _jsp_string13 = "\r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Table\" >\r\n\t<tbody>\r\n\r\n".toCharArray();
      _jsp_string2 = "\n\n".toCharArray();
      _jsp_string15 = "')\" CLASS=\"expand-task\">\r\n\t            \t<img id=\"".toCharArray();
      _jsp_string34 = "\r\n\t            \r\n\t            <input type=\"reset\" name=\"reset\" value=\"".toCharArray();
      _jsp_string36 = "\r\n\t            \r\n\t            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
    
    }

    /**
     * Stays null; no code shown here reads it.
     */
    private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
