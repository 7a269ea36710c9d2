/*
 * Renders a labelled drop-down list as an HTML table cell, driven by Tiles attributes and a Struts
 * form bean. _jspService reads each Tiles attribute into a local through a UseAttributeTag handler
 * and stores the bean's current value as selectedAction. It then writes one of two outputs: the
 * plain property value when readOnly is "true", or a select element whose options come from
 * iterating a list property of the same bean. Tag handler instances are fetched once per request
 * by initTaglibLookup and handed back by cleanupTaglibLookup in the finally block, so one instance
 * serves every tag that shares a map key. Static char arrays hold the fixed markup written between
 * the dynamic parts.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;

/**
 * Page servlet for the combo-box layout; the three JspClassInformation methods only report the
 * static fields below, and all request work happens in _jspService.
 */
public final class _comboBoxLayout extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {

	/**
	 * Holds five tag library descriptor entries, each a descriptor path joined to further fields
	 * by '^'; getDependants hands this array out as is.
	 */
	private static String[] dependants = new String[5];
	/**
	 * Fixed version string reported by getVersionInformation; nothing in this class changes it.
	 */
	private static String classVersion = new String("unknown");
	/**
	 * Always false here, so isDebugClassFile reports a non-debug class.
	 */
	private static boolean debugClassFile = false;

	static {
		// The static block fills each of the five slots in order; the array size must grow with
		// any added entry, or the assignment throws during class initialisation.
		dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
	}
  
    /**
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#getDependants()
     */
    public String[] getDependants() {
    	// Returns the shared static array itself, so a caller that writes into it changes what
    	// every later call sees.
    	return dependants;
    }
    
    /**
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#getVersionInformation()
     */
    public String getVersionInformation() { 
    	return classVersion;
    }

    /**
     * @see com.ibm.ws.jsp.runtime.JspClassInformation#isDebugClassFile()
     */
    public boolean isDebugClassFile() { 
    	return debugClassFile;
    }

    /**
     * @see com.ibm.ws.jsp.runtime.HttpJspBase#_jspService(javax.servlet.http.HttpServletRequest, javax.servlet.http.HttpServletResponse)
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
      throws java.io.IOException, ServletException {

    // These locals are declared before the try so the catch and finally blocks can reach them;
    // _jspxFactory staying null tells finally to skip releasePageContext.
    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    JspWriter _jspx_out = null;
	// The handler map is built before the try, so if initTaglibLookup throws, the finally block
	// and its cleanupTaglibLookup call never run for this request.
	HashMap _taglibs = initTaglibLookup(request);
	// label, isRequired, property, listProperty, formBean and selectedAction are method-scope
	// locals rather than block locals, because later branches read them after the tag blocks that
	// set them.
	String label = null;
	String isRequired = null;
	String property = null;
	String listProperty = null;
	String formBean = null;
	Object selectedAction = null;
	try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // Arguments mean no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on; the buffer is what lets the catch block discard partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page-level writer, because pushBody later replaces out with a body
      // buffer and the catch block must write to the real page writer again.
      _jspx_out = out;

		// These fixed runs reproduce the whitespace and HTML comments that sit between the
		// attribute declarations; they carry no data.
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_2);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_2);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_1);
		out.write(TEXT_2);
		out.write(TEXT_3);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
		// The handler stored under key _0 is shared by every required attribute below; each use
		// sets page context, parent, id, name and class name again before doStartTag, so nothing
		// from the previous attribute is read.
		_jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_0.setParent(null);
		// setId names the page-scope variable the tag creates, setName names the Tiles attribute
		// to read; the findAttribute call after the tag looks up the id, not the name.
		_jspx_th_tiles_useAttribute_0.setId("refId");
		_jspx_th_tiles_useAttribute_0.setName("refId");
		_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_0.doStartTag();
		// SKIP_PAGE makes the method return at once; the return still passes through finally, so
		// the page context is released and the handlers are handed back.
		if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String refId = null;
		// findAttribute searches page, request, session and application scopes in that order, so a
		// same-named attribute in a wider scope is found if the page scope lacks one.
		refId = (java.lang.String) pageContext.findAttribute("refId");
		out.write(TEXT_2);
		out.write(TEXT_3);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
		_jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_1.setParent(null);
		_jspx_th_tiles_useAttribute_1.setId("rowindex");
		_jspx_th_tiles_useAttribute_1.setName("rowindex");
		_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_1.doStartTag();
		if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String rowIndex = null;
		rowIndex = (java.lang.String) pageContext.findAttribute("rowindex");
		out.write(TEXT_2);
		out.write(TEXT_4);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_2 = null;
		_jspx_th_tiles_useAttribute_2 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_2.setParent(null);
		_jspx_th_tiles_useAttribute_2.setId("label");
		_jspx_th_tiles_useAttribute_2.setName("label");
		_jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_2.doStartTag();
		if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		label = null;
		label = (java.lang.String) pageContext.findAttribute("label");
		out.write(TEXT_2);
		out.write(TEXT_5);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_3 = null;
		_jspx_th_tiles_useAttribute_3 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_3.setParent(null);
		_jspx_th_tiles_useAttribute_3.setId("desc");
		_jspx_th_tiles_useAttribute_3.setName("desc");
		_jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_3.doStartTag();
		if (_jspx_th_tiles_useAttribute_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String desc = null;
		desc = (java.lang.String) pageContext.findAttribute("desc");
		out.write(TEXT_2);
		out.write(TEXT_6);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_4 = null;
		// Optional attributes use the separate handler under key _1 with setIgnore(true), so a
		// missing Tiles attribute does not fail the page; this also keeps the ignore flag off the
		// _0 handler used for the required ones.
		_jspx_th_tiles_useAttribute_4 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_4.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_4.setParent(null);
		_jspx_th_tiles_useAttribute_4.setId("isRequired");
		_jspx_th_tiles_useAttribute_4.setName("isRequired");
		_jspx_th_tiles_useAttribute_4.setIgnore(true);
		_jspx_th_tiles_useAttribute_4.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_4.doStartTag();
		if (_jspx_th_tiles_useAttribute_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		isRequired = null;
		// isRequired stays null when the attribute was absent and no scope holds that name; the
		// later check treats null as not required.
		isRequired = (java.lang.String) pageContext.findAttribute("isRequired");
		out.write(TEXT_2);
		out.write(TEXT_7);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_5 = null;
		_jspx_th_tiles_useAttribute_5 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_5.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_5.setParent(null);
		_jspx_th_tiles_useAttribute_5.setId("units");
		_jspx_th_tiles_useAttribute_5.setName("units");
		_jspx_th_tiles_useAttribute_5.setIgnore(true);
		_jspx_th_tiles_useAttribute_5.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_5.doStartTag();
		if (_jspx_th_tiles_useAttribute_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String units = null;
		// units is read into a local but nothing below writes it out.
		units = (java.lang.String) pageContext.findAttribute("units");
		out.write(TEXT_2);
		out.write(TEXT_8);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_6 = null;
		_jspx_th_tiles_useAttribute_6 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_6.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_6.setParent(null);
		_jspx_th_tiles_useAttribute_6.setId("property");
		_jspx_th_tiles_useAttribute_6.setName("property");
		_jspx_th_tiles_useAttribute_6.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_6.doStartTag();
		if (_jspx_th_tiles_useAttribute_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		property = null;
		// property is used three ways later: as the bean property read by bean:define and
		// bean:write, and printed raw as the label's for value and the select's id and name.
		property = (java.lang.String) pageContext.findAttribute("property");
		out.write(TEXT_2);
		out.write(TEXT_9);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_7 = null;
		_jspx_th_tiles_useAttribute_7 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_7.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_7.setParent(null);
		_jspx_th_tiles_useAttribute_7.setId("listProperty");
		_jspx_th_tiles_useAttribute_7.setName("listProperty");
		_jspx_th_tiles_useAttribute_7.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_7.doStartTag();
		if (_jspx_th_tiles_useAttribute_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		listProperty = null;
		listProperty = (java.lang.String) pageContext.findAttribute("listProperty");
		out.write(TEXT_2);
		out.write(TEXT_10);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_8 = null;
		_jspx_th_tiles_useAttribute_8 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_8.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_8.setParent(null);
		_jspx_th_tiles_useAttribute_8.setId("formBean");
		_jspx_th_tiles_useAttribute_8.setName("formBean");
		_jspx_th_tiles_useAttribute_8.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_8.doStartTag();
		if (_jspx_th_tiles_useAttribute_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		formBean = null;
		formBean = (java.lang.String) pageContext.findAttribute("formBean");
		out.write(TEXT_2);
		out.write(TEXT_11);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_9 = null;
		_jspx_th_tiles_useAttribute_9 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_9.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_9.setParent(null);
		_jspx_th_tiles_useAttribute_9.setId("readOnly");
		_jspx_th_tiles_useAttribute_9.setName("readOnly");
		_jspx_th_tiles_useAttribute_9.setIgnore(true);
		_jspx_th_tiles_useAttribute_9.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_9.doStartTag();
		if (_jspx_th_tiles_useAttribute_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String readOnly = null;
		// readOnly, like the other optional values, is null when absent, and the later check
		// treats null as editable.
		readOnly = (java.lang.String) pageContext.findAttribute("readOnly");
		out.write(TEXT_2);
		out.write(TEXT_12);
		out.write(TEXT_1);
		
		//  tiles:useAttribute
		org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_10 = null;
		_jspx_th_tiles_useAttribute_10 = (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_10.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_10.setParent(null);
		_jspx_th_tiles_useAttribute_10.setId("multiSelect");
		// The page variable id is multiSelect while the Tiles attribute read is multiselect; the
		// lookup on the next lines uses the id spelling.
		_jspx_th_tiles_useAttribute_10.setName("multiselect");
		_jspx_th_tiles_useAttribute_10.setIgnore(true);
		_jspx_th_tiles_useAttribute_10.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_10.doStartTag();
		if (_jspx_th_tiles_useAttribute_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String multiSelect = null;
		multiSelect = (java.lang.String) pageContext.findAttribute("multiSelect");
		out.write(TEXT_13);
		
		//  bean:define
		org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = null;
		// DefineTag reads the property named by property from the bean named by formBean and
		// stores the result under selectedAction; it needs formBean and property, so it must come
		// after both useAttribute blocks.
		_jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _taglibs.get("_jspx_th_bean_define_0");
		_jspx_th_bean_define_0.setPageContext(pageContext);
		_jspx_th_bean_define_0.setParent(null);
		_jspx_th_bean_define_0.setId("selectedAction");
		_jspx_th_bean_define_0.setName(formBean);
		_jspx_th_bean_define_0.setProperty(property);
		_jspx_th_bean_define_0.doStartTag();
		if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		selectedAction = null;
		// selectedAction is kept as Object here and is only cast to String inside the
		// single-select loop, where it is compared with each option.
		selectedAction = pageContext.findAttribute("selectedAction");
		out.write(TEXT_14);
		// The same raw property string goes into the label's for attribute here and into the
		// select's id below, which is what ties the label to the list.
		out.print( property);
		out.write(TEXT_15);
		
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = null;
		_jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _taglibs.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent(null);
		// The description text is looked up as a message key taken from desc, and the resolved
		// text lands inside the label's title attribute.
		_jspx_th_bean_message_0.setKey(desc);
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		out.write(TEXT_16);
		
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = null;
		// The same MessageTag instance as the description uses is reconfigured here with the label
		// key; the two calls run one after the other, so neither sees the other's key.
		_jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _taglibs.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_1.setPageContext(pageContext);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey(label);
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		out.write(TEXT_17);
			// Read-only needs the exact, case-sensitive string "true", unlike isRequired and
			// multiSelect, which ignore case; for example readOnly "TRUE" still renders an
			// editable select.
			if (readOnly != null && readOnly.equals("true")) {
				
				out.write(TEXT_18);
				
				//  bean:write
				org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_0 = null;
				_jspx_th_bean_write_0 = (org.apache.struts.taglib.bean.WriteTag) _taglibs.get("_jspx_th_bean_write_0");
				_jspx_th_bean_write_0.setPageContext(pageContext);
				_jspx_th_bean_write_0.setParent(null);
				// In read-only mode bean:write prints the form bean's current property value in
				// place of any select element.
				_jspx_th_bean_write_0.setProperty(property);
				_jspx_th_bean_write_0.setName(formBean);
				_jspx_th_bean_write_0.doStartTag();
				if (_jspx_th_bean_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(TEXT_19);
			}
			else {
				
				// "yes" in any case turns on the required marker; for example "Yes" shows the
				// image, while null or "true" does not.
				if (isRequired != null && isRequired.equalsIgnoreCase("yes")) {
					
					out.write(TEXT_20);
					// Each message helper returns true only when its tag asked to skip the rest of
					// the page, and the caller then returns at once.
					if (_jspx_meth_bean_message_0(_taglibs, pageContext)) {
						return;
					}
					out.write(TEXT_15);
					if (_jspx_meth_bean_message_1(_taglibs, pageContext)) {
						return;
					}
					out.write(TEXT_21);
				}
				out.write(TEXT_22);
				// Multi-select needs "true" in any case; any other value, including null, takes
				// the single-select branch, which is the only one that preselects an option.
				if (multiSelect != null && multiSelect.equalsIgnoreCase("true")) {
					
					out.write(TEXT_23);
					out.print( property);
					out.write(TEXT_24);
					out.print( property);
					out.write(TEXT_25);
					
					//  logic:iterate
					org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_0 = null;
					// Both branches fetch the iterate handler under key _0; since only one branch
					// runs per request, the instance is never in use twice at once.
					_jspx_th_logic_iterate_0 = (org.apache.struts.taglib.logic.IterateTag) _taglibs.get("_jspx_th_logic_iterate_0");
					_jspx_th_logic_iterate_0.setPageContext(pageContext);
					_jspx_th_logic_iterate_0.setParent(null);
					_jspx_th_logic_iterate_0.setId("dropDownItem");
					_jspx_th_logic_iterate_0.setName(formBean);
					_jspx_th_logic_iterate_0.setProperty(listProperty);
					// SKIP_BODY, which the tag returns when the collection has no elements, leaves
					// the list empty, but doEndTag below still runs and the select wrapper is
					// still closed.
					int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
					if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						// For any return other than EVAL_BODY_INCLUDE, output is redirected into a
						// BodyContent buffer handed to the tag; popBody after the loop restores
						// the enclosing writer, so these pushes and pops must stay paired.
						if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.pushBody();
							_jspx_th_logic_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_logic_iterate_0.doInitBody();
						}
						java.lang.Object dropDownItem = null;
						// The current element is read from scope after doStartTag has exposed the
						// first one, and is read again after each doAfterBody.
						dropDownItem = pageContext.findAttribute("dropDownItem");
						for (;;) {
							out.write(TEXT_26);
    					// Each element is cast to String and trimmed, and the trimmed value
    					// decides the case below; for example an element "  " trims to "" and
    					// becomes the none.text option.
    					java.lang.String ddiString = ((java.lang.String) dropDownItem).trim();
	                      // Non-blank items are passed through ResponseUtils.filter, which escapes
	                      // HTML special characters, and used as both option value and visible
	                      // text; blank items get their (empty) value written directly and a
	                      // localized none.text label.
	                      if(!ddiString.equals("")){
									
									out.write(TEXT_27);
									out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
									out.write(TEXT_28);
									out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
									out.write(TEXT_29);
								}
								else {
									
									out.write(TEXT_30);
									out.print(ddiString);
									out.write(TEXT_28);
									if (_jspx_meth_bean_message_2(_taglibs, _jspx_th_logic_iterate_0, pageContext)) {
										return;
									}
									out.write(TEXT_31);
								}
								out.write(TEXT_26);
							
							// doAfterBody returns EVAL_BODY_AGAIN while elements remain; any other
							// result ends the loop after the last option.
							int _jspx_after_logic_iterate_0 = _jspx_th_logic_iterate_0.doAfterBody();
							dropDownItem = pageContext.findAttribute("dropDownItem");
							if (_jspx_after_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						}
						if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
							out = pageContext.popBody();
					}
					// doEndTag runs whether or not the body ran, so the iterate tag always
					// completes its own end-of-tag processing.
					if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					out.write(TEXT_32);
				}
				else {
					
					out.write(TEXT_33);
					out.print( property);
					out.write(TEXT_24);
					out.print( property);
					out.write(TEXT_34);
					
					//  logic:iterate
					org.apache.struts.taglib.logic.IterateTag _jspx_th_logic_iterate_1 = null;
					// The single-select branch reuses the same iterate handler and the same scope
					// name dropDownItem as the multi-select branch.
					_jspx_th_logic_iterate_1 = (org.apache.struts.taglib.logic.IterateTag) _taglibs.get("_jspx_th_logic_iterate_0");
					_jspx_th_logic_iterate_1.setPageContext(pageContext);
					_jspx_th_logic_iterate_1.setParent(null);
					_jspx_th_logic_iterate_1.setId("dropDownItem");
					_jspx_th_logic_iterate_1.setName(formBean);
					_jspx_th_logic_iterate_1.setProperty(listProperty);
					int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
					if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.pushBody();
							_jspx_th_logic_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_logic_iterate_1.doInitBody();
						}
						java.lang.Object dropDownItem = null;
						dropDownItem = pageContext.findAttribute("dropDownItem");
						for (;;) {
							out.write(TEXT_26);
    					java.lang.String ddiString = ((java.lang.String) dropDownItem).trim();
    					// The current value is trimmed on every pass, so whitespace on either side
    					// does not block a match; for example a bean value " web " and an item
    					// "web" both become "web" and that option is marked.
    					java.lang.String selAct = ((java.lang.String) selectedAction).trim();
	                      if(!ddiString.equals("")){
							
									out.write(TEXT_35);
									
									// preselect the option matching the current value
									if(ddiString.equals(selAct)){
									
										out.write(TEXT_36);
										out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
										// The matched branch differs from the other branch only in
										// the character arrays written after the value and after
										// the text.
										out.write(TEXT_37);
										out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
										out.write(TEXT_38);
									}
									else{
									
										out.write(TEXT_36);
										out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
										out.write(TEXT_28);
										out.print(org.apache.struts.util.ResponseUtils.filter(ddiString));
										out.write(TEXT_39);
									}
								
									out.write(TEXT_40);
								}
								else {
									
									out.write(TEXT_41);
									out.print(ddiString);
									out.write(TEXT_28);
									// Blank items in this list use helper _3, which sets the
									// none.text key with the iterate tag as parent, just as _2
									// does for the multi-select list.
									if (_jspx_meth_bean_message_3(_taglibs, _jspx_th_logic_iterate_1, pageContext)) {
										return;
									}
									out.write(TEXT_42);
								}
								out.write(TEXT_26);
							
							int _jspx_after_logic_iterate_1 = _jspx_th_logic_iterate_1.doAfterBody();
							dropDownItem = pageContext.findAttribute("dropDownItem");
							if (_jspx_after_logic_iterate_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						}
						if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
							out = pageContext.popBody();
					}
					if (_jspx_th_logic_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					out.write(TEXT_43);
				}
				out.write(TEXT_44);
			}
			// This closing markup runs for the read-only and editable paths alike, ending the
			// table opened before the label.
			out.write(TEXT_45);
	} catch (java.lang.Throwable t) {
		// Any Throwable other than a skip-page exception resets out to the page writer, because it
		// may still point at a pushed body buffer, and then hands the error to
		// handlePageException.
		if (!(t instanceof javax.servlet.jsp.SkipPageException)){
				out = _jspx_out;
				// A buffer size of zero means the writer is unbuffered and there is nothing to
				// clear; otherwise the partly written table is discarded so the error handling
				// starts from an empty buffer.
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			} else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
				com.ibm.ws.jsp.runtime.WsSkipPageException wspe = (com.ibm.ws.jsp.runtime.WsSkipPageException) t;
				wspe.printStackTraceIfTraceEnabled();
			}
	} finally {
		// The page context is released only when a factory was obtained; cleanupTaglibLookup runs
		// after every normal end, early return or caught exception.
		if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
		cleanupTaglibLookup(request, _taglibs);
	}
}
  
/**
 * Builds a fresh map for this request with six entries, each a handler obtained through
 * getTagHandler by a lookup key string and a class name; _jspService and the helpers only read
 * these entries.
 */
private HashMap initTaglibLookup(HttpServletRequest request){
	HashMap _taglibs = new HashMap();
	// Both UseAttributeTag entries have the same class but different lookup keys, so the
	// required-attribute and optional-attribute tags get separate instances.
	_taglibs.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
	_taglibs.put("_jspx_th_tiles_useAttribute_1", (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_334957568", "org.apache.struts.taglib.tiles.UseAttributeTag"));
	_taglibs.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", "org.apache.struts.taglib.bean.DefineTag"));
	_taglibs.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
	_taglibs.put("_jspx_th_bean_write_0", (org.apache.struts.taglib.bean.WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
	_taglibs.put("_jspx_th_logic_iterate_0", (org.apache.struts.taglib.logic.IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
	return _taglibs;
}

/**
 * Hands each of the six handlers back through putTagHandler under the same lookup key string that
 * initTaglibLookup used; a key added to one method must be added to the other with the identical
 * string.
 */
private void cleanupTaglibLookup(HttpServletRequest request, HashMap _taglibs){
	putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get( "_jspx_th_tiles_useAttribute_0"));
	putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_334957568", (org.apache.struts.taglib.tiles.UseAttributeTag) _taglibs.get( "_jspx_th_tiles_useAttribute_1"));
	putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748", (org.apache.struts.taglib.bean.DefineTag) _taglibs.get( "_jspx_th_bean_define_0"));
	putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag) _taglibs.get( "_jspx_th_bean_message_0"));
	putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (org.apache.struts.taglib.bean.WriteTag) _taglibs.get( "_jspx_th_bean_write_0"));
	putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (org.apache.struts.taglib.logic.IterateTag) _taglibs.get( "_jspx_th_logic_iterate_0"));
}

// bean:message for the required marker's alt text
private boolean _jspx_meth_bean_message_0(HashMap _taglibs, PageContext pageContext) throws Throwable {
	// The writer returned here is not used; the message tag writes through the pageContext it is
	// given.
	pageContext.getOut();
	// This is the same MessageTag instance the page uses for the description and label,
	// reconfigured with the information.required key and a null parent.
	MessageTag _jspx_th_bean_message = (MessageTag) _taglibs.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message.setPageContext(pageContext);
	_jspx_th_bean_message.setParent(null);
	// Helpers _0 and _1 set the same key, so the image's alt text and title show the same
	// localized text.
	_jspx_th_bean_message.setKey("information.required");
	_jspx_th_bean_message.doStartTag();
	if (_jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	return false;
}

// bean:message for the required marker's title
private boolean _jspx_meth_bean_message_1(HashMap _taglibs, PageContext pageContext) throws Throwable {
	// As in _jspx_meth_bean_message_0, the fetched writer is discarded and the tag writes its
	// output through the page context.
	pageContext.getOut();
	MessageTag _jspx_th_bean_message = (MessageTag) _taglibs.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message.setPageContext(pageContext);
	_jspx_th_bean_message.setParent(null);
	_jspx_th_bean_message.setKey("information.required");
	_jspx_th_bean_message.doStartTag();
	if (_jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	return false;
}

// bean:message for an empty option in the multi-select list
private boolean _jspx_meth_bean_message_2(HashMap _taglibs, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable {
	// The discarded writer aside, this helper differs from the top-level ones in taking the
	// enclosing iterate tag as a parameter.
	pageContext.getOut();
	MessageTag _jspx_th_bean_message = (MessageTag) _taglibs.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message.setPageContext(pageContext);
	// The parent is the enclosing iterate tag rather than null, because this message is written
	// inside that tag's body.
	_jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
	_jspx_th_bean_message.setKey("none.text");
	_jspx_th_bean_message.doStartTag();
	if (_jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	return false;
}

// bean:message for an empty option in the single-select list
private boolean _jspx_meth_bean_message_3(HashMap _taglibs, JspTag _jspx_th_parent, PageContext pageContext) throws Throwable {
	// Same steps as _jspx_meth_bean_message_2, called from the single-select loop with its own
	// iterate tag as the parent.
	pageContext.getOut();
	MessageTag _jspx_th_bean_message = (MessageTag) _taglibs.get("_jspx_th_bean_message_0");
	_jspx_th_bean_message.setPageContext(pageContext);
	_jspx_th_bean_message.setParent((Tag) _jspx_th_parent);
	// Blank options in both lists show this none.text message while their value stays empty.
	_jspx_th_bean_message.setKey("none.text");
	_jspx_th_bean_message.doStartTag();
	if (_jspx_th_bean_message.doEndTag() == Tag.SKIP_PAGE) {
		return true;
	}
	return false;
}
  
/**
 * These arrays are static and shared by every request; the code only reads them through out.write
 * and never changes them.
 */
private static final char[] TEXT_1  =new char[]{13,10};
private static final char[] TEXT_2  =new char[]{13,10,13,10};
/**
 * The HTML comments in these arrays are sent to the browser as part of the page.
 */
private static final char[] TEXT_3  ="<!-- Row of rule that is being edited. -->".toCharArray();
private static final char[] TEXT_4  ="<!-- label for drop down menu -->".toCharArray();
private static final char[] TEXT_5  ="<!-- label description for drop down menu -->".toCharArray();
private static final char[] TEXT_6  ="<!-- \"yes\" if you want this drop down item to be required. -->".toCharArray();
private static final char[] TEXT_7  ="<!-- give units if applicable -->".toCharArray();
private static final char[] TEXT_8  ="<!-- Name of form attribute to get and set the selected value. -->".toCharArray();
private static final char[] TEXT_9  ="<!-- Name of form attribute to get the list of drop down options.  -->".toCharArray();
private static final char[] TEXT_10  ="<!-- action form  -->".toCharArray();
private static final char[] TEXT_11  ="<!-- \"true\" if drop down should be read only -->".toCharArray();
private static final char[] TEXT_12  ="<!-- \"true\" if you wish to allow multiple selections. -->".toCharArray();
private static final char[] TEXT_13  ="\r\n\r\n  \t\t \r\n \t\r\n \t\t\r\n\t".toCharArray();
/**
 * Opens the table, its row, the cell and the label's for attribute; TEXT_45 closes the table, row
 * and cell on every path that gets that far.
 */
private static final char[] TEXT_14  ="\r\n           \r\n               \r\n\r\n\t\t\r\n\t\t\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\r\n\t<tbody>\r\n\t  <tr valign=\"top\">\r\n\t\t <td class=\"table-text\" nowrap valign=\"top\">\r\n           <label for=\"".toCharArray();
private static final char[] TEXT_15  =new char[]{34,32,116,105,116,108,101,61,34};
private static final char[] TEXT_16  ="\">\r\n             ".toCharArray();
private static final char[] TEXT_17  ="\r\n           </label>\r\n           <br />\r\n           ".toCharArray();
private static final char[] TEXT_18  ="\r\n       \t\t    ".toCharArray();
private static final char[] TEXT_19  ="\r\n           ".toCharArray();
/**
 * Opens the required-marker image up to its alt attribute, which the first message helper then
 * fills.
 */
private static final char[] TEXT_20  ="\r\n            \t  <img src=\"images/attend.gif\" width=\"6\" height=\"15\" align=\"absmiddle\" alt=\"".toCharArray();
private static final char[] TEXT_21  ="\">\r\n           ".toCharArray();
private static final char[] TEXT_22  ="\r\n             \r\n             ".toCharArray();
/**
 * The multi-select opening differs from TEXT_33 only by leading whitespace; the multiple attribute
 * is added later by TEXT_25.
 */
private static final char[] TEXT_23  ="\r\n                <select dojoType=\"ComboBox\" autocomplete=\"false\" style=\"width: 300px;\" maxListLength=\"15\" id=\"".toCharArray();
private static final char[] TEXT_24  =new char[]{34,32,110,97,109,101,61,34};
private static final char[] TEXT_25  ="\" multiple=\"true\">\r\n                  ".toCharArray();
private static final char[] TEXT_26  ="\r\n                  ".toCharArray();
private static final char[] TEXT_27  ="\r\n            \t        <option value=\"".toCharArray();
private static final char[] TEXT_28  =new char[]{34,62};
private static final char[] TEXT_29  ="</option>\r\n\t\t\t      ".toCharArray();
private static final char[] TEXT_30  ="\r\n                  \t    <option value=\"".toCharArray();
private static final char[] TEXT_31  ="</option>\r\n                  ".toCharArray();
private static final char[] TEXT_32  ="\r\n                </select>\r\n             ".toCharArray();
private static final char[] TEXT_33  ="\r\n\t\t\t\t\r\n                <select dojoType=\"ComboBox\" autocomplete=\"false\" style=\"width: 300px;\" maxListLength=\"15\" id=\"".toCharArray();
private static final char[] TEXT_34  ="\">\r\n                 ".toCharArray();
private static final char[] TEXT_35  ="\r\n                  \t  ".toCharArray();
private static final char[] TEXT_36  ="\r\n\t\t\t\t<option value=\"".toCharArray();
/**
 * Written only for the option equal to the current value; the other options get TEXT_28 at this
 * point.
 */
private static final char[] TEXT_37  =new char[]{34,32,115,101,108,101,99,116,101,100,62};
private static final char[] TEXT_38  ="</option>\r\n\t\t\t".toCharArray();
private static final char[] TEXT_39  ="</option>\r\n\t\t\t\r\n            \t  \t".toCharArray();
private static final char[] TEXT_40  ="        \t        \t\r\n            \t      ".toCharArray();
private static final char[] TEXT_41  ="\r\n                   \t  <option value=\"".toCharArray();
private static final char[] TEXT_42  ="</option>\r\n                 \t ".toCharArray();
private static final char[] TEXT_43  ="\r\n                </select>\r\n            ".toCharArray();
private static final char[] TEXT_44  ="\r\n           \r\n            \r\n         ".toCharArray();
/**
 * Closes the cell, row, body and table opened by TEXT_14.
 */
private static final char[] TEXT_45  ="\r\n         </td>\r\n\t  </tr>\t\t\r\n\t</tbody>\r\n</table>\r\n".toCharArray();
private static ProtectedFunctionMapper functionMapper = null; 
}
