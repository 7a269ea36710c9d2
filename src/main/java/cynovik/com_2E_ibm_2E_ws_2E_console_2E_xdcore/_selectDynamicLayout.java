/*
 * Renders one labelled HTML drop-down field for a page that supplies its settings as eleven Tiles
 * attributes. Each attribute is read through a UseAttributeTag handler into a local string, and
 * the locals then choose the markup. A read-only field prints the form bean's current value with
 * WriteTag. Otherwise a SelectTag wraps an IterateTag over the list property, with one OptionTag
 * per item. The tag handlers are collected into a map by initTagHandlers at the start and passed
 * to releaseTagHandlers in the finally block. One handler instance serves many tags in turn, so
 * every use sets its page context, parent and attributes again before calling doStartTag.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Page class whose _jspService renders the field on each request. The static dependants array and
 * the text arrays are shared by all requests, while the handler map is built anew by
 * initTagHandlers on every call.
 */
public final class _selectDynamicLayout extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation
  {
    /**
     * Holds the five tag library descriptors the page depends on, returned by getDependants. Each
     * entry is a descriptor path followed by '^'-separated fields.
     */
    private static java.lang.String[] _jspx_dependants;
    /**
     * Returned unchanged by getVersionInformation; nothing in the class assigns it again.
     */
    private static String _ibmjspx_version = "unknown";

    static {
	  // Sized for exactly the five entries filled below, so a sixth library needs a larger array
	  // as well as a new index.
	  _jspx_dependants = new java.lang.String[5];
    
	  _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    
	  _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    
	  _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    
	  _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    
	  _jspx_dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    }

    /**
     * Returns the shared static array itself, so any caller that writes into it changes what every
     * later call sees.
     */
    public java.lang.String[] getDependants() {
      return _jspx_dependants;
    }

    public String getVersionInformation() {
      return _ibmjspx_version;
    }

	/**
	 * Fixed answer that does not depend on any state.
	 */
	public boolean isDebugClassFile(){
		return false;
	}

    /**
     * Emits the HTML comments describing each attribute, reads the attributes, then writes the
     * label, an optional required marker, the select list or read-only value, optional units, and
     * the optional surrounding table. A doEndTag result of SKIP_PAGE returns at once, and the
     * finally block still runs in that case.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

      // These start as null so the catch and finally blocks can tell how far setup got before a
      // failure.
      JspFactory _jspxFactory = null;
      PageContext pageContext = null;
      JspWriter out = null;

	  // Keeps the original page writer, because out is replaced by pushBody buffers inside the tag
	  // bodies. The catch block restores out from this field before clearing.
	  JspWriter _jspx_out = null;

	  // Get the tag handlers.
	  HashMap _jspx_th_handlers = initTagHandlers(request);
	
	  // The attributes read with handler _0 (label, desc, property, listProperty, formBean) are
	  // used below without null checks. The ones read with handler _1 (isRequired, units,
	  // readOnly, multiSelect, includeTD, translateList) set ignore to true and are each tested
	  // for null or defaulted before use.
	  String label = null;
	  String desc = null;
	  String isRequired = null;
	  String multiSelect = null;
	  
	  String property = null;
	  String listProperty = null;
	  String readOnly = null;
	  String formBean = null;
	  String includeTD = null;
	  String translateList = null;
	  String units = null;
	
	  try {

        // Get a JspFactory.
        _jspxFactory = JspFactory.getDefaultFactory();

		// Initialize the page context.  
        response.setContentType("text/html");      
        // Arguments are: no error page URL, a session is needed, an 8192-character output buffer,
        // and autoflush on.
        pageContext = _jspxFactory.getPageContext(this, request, response,
        			null, true, 8192, true);      
        // The results of these three calls are discarded and nothing below uses them.
        pageContext.getServletContext();
        pageContext.getServletConfig();
        pageContext.getSession();
        // The page writer; the pushBody and popBody pairs below temporarily swap out for a body
        // buffer and then restore it.
        out = pageContext.getOut();
        _jspx_out = out;

		// Leading CRLF runs (text1 is one CRLF, text2 is two) that separate the descriptive HTML
		// comments in the output.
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
		out.write(text1);
		out.write(text1);
		out.write(text2);

		// label
	    out.write(text3);
		out.write(text1);
      // Handler _0 exposes the Tiles attribute named by setName under the id given to setId, and
      // findAttribute then reads it back into the local.
      UseAttributeTag _jspx_th_tiles_useAttribute_0 =     
		(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
	    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("label");
        _jspx_th_tiles_useAttribute_0.setName("label");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");      		
        // The doStartTag result is ignored here; only the SKIP_PAGE check on doEndTag decides
        // whether the page stops.
        _jspx_th_tiles_useAttribute_0.doStartTag();
        // Returning here ends the response early, but the finally block still releases the page
        // context and hands back the handlers.
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// findAttribute looks in page, request, session and application scope in that order and
		// returns the first match.
		label = (String)pageContext.findAttribute("label");

		
		// desc
	    out.write(text2);
	    out.write(text4);
		out.write(text1);
		// Same handler _0 as for label, so id, name and class name must all be set again before
		// each reuse.
		_jspx_th_tiles_useAttribute_0 =     
		(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
	    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("desc");
        _jspx_th_tiles_useAttribute_0.setName("desc");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		desc = (String)pageContext.findAttribute("desc");


		// isRequired (yes,no)
	    out.write(text2);	
  	    out.write(text5);
		out.write(text1);
		UseAttributeTag _jspx_th_tiles_useAttribute_1 =     
		(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
	    _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("isRequired");
        _jspx_th_tiles_useAttribute_1.setName("isRequired");
        // With ignore set to true, a missing isRequired attribute does not stop the page; the
        // local can then be null, which the required check below allows for.
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// Compared later only against "yes", ignoring case.
		isRequired = (String)pageContext.findAttribute("isRequired");
						
		
		// units
	    out.write(text2);
	    out.write(text6);
		out.write(text1);
        _jspx_th_tiles_useAttribute_1 =     
		(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
	    _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("units");
        _jspx_th_tiles_useAttribute_1.setName("units");
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// May be null; the units block near the end tests for null, "" and " " before looking up a
		// message.
		units = (String)pageContext.findAttribute("units");


		// property (eg. propertyName)
		out.write(text2);
		out.write(text7);
		out.write(text1);
        _jspx_th_tiles_useAttribute_0 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("property");
        _jspx_th_tiles_useAttribute_0.setName("property");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// Names the bean property the select is bound to. It is also used as the label's for
		// attribute and the select's styleId, so the two match.
		property = (String)pageContext.findAttribute("property");


		// list property (eg. propertyList)
		out.write(text2);
		out.write(text8);
		out.write(text1);
        _jspx_th_tiles_useAttribute_0 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("listProperty");
        _jspx_th_tiles_useAttribute_0.setName("listProperty");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// Names the bean property holding the list of option keys that IterateTag walks, as
		// distinct from property, which receives the selection.
		listProperty = (String)pageContext.findAttribute("listProperty");


		// formBean (eg. formBeanName)
		out.write(text2);
		out.write(text9);
		out.write(text1);
		_jspx_th_tiles_useAttribute_0 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_0.setParent(null);
        _jspx_th_tiles_useAttribute_0.setId("formBean");
        _jspx_th_tiles_useAttribute_0.setName("formBean");
        _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_0.doStartTag();
        if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// Bean name passed to WriteTag, DefineTag, SelectTag and IterateTag, so all of them read
		// from the same form bean.
		formBean = (String)pageContext.findAttribute("formBean");
			
	 
		// read only (true, false)
		out.write(text2);
		out.write(text10);
		out.write(text1);
		_jspx_th_tiles_useAttribute_1 =     
		(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("readOnly");
        _jspx_th_tiles_useAttribute_1.setName("readOnly");
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		// Compared with case-sensitive equals below, unlike multiSelect and translateList.
		readOnly = (String)pageContext.findAttribute("readOnly");


		// multi select (true, false)
		// we default to false if this is not set
		out.write(text2);
		out.write(text11);
		out.write(text1);
		_jspx_th_tiles_useAttribute_1 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("multiSelect");
        _jspx_th_tiles_useAttribute_1.setName("multiSelect");
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		multiSelect = (String)pageContext.findAttribute("multiSelect");


		// include TD (true, false)
		// we default to true
		out.write(text2);
		out.write(text12);
		out.write(text1);
		_jspx_th_tiles_useAttribute_1 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("includeTD");
        _jspx_th_tiles_useAttribute_1.setName("includeTD");
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		includeTD = (String)pageContext.findAttribute("includeTD");


		// translate the list property keys as NLS
		out.write(text2);
		out.write(text13);
		out.write(text1);
		_jspx_th_tiles_useAttribute_1 =     
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);    
        _jspx_th_tiles_useAttribute_1.setParent(null);
        _jspx_th_tiles_useAttribute_1.setId("translateList");
        _jspx_th_tiles_useAttribute_1.setName("translateList");
        _jspx_th_tiles_useAttribute_1.setIgnore(true);
        _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");      		
        _jspx_th_tiles_useAttribute_1.doStartTag();
        if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		translateList = (String)pageContext.findAttribute("translateList");

		// end of get the attributes

		
		// fix variables
		out.write(text2);
		// Defaulting to "true" means both later equalsIgnoreCase calls on includeTD never see
		// null. For example, a missing attribute becomes "true" and the table is written.
		if ( includeTD == null ) {
			includeTD = "true";
		}
	

		// write out the table
		out.write(text2);
		// Any value other than "false" in any letter case opens the table, so "no" or "0" still
		// produce it. The same test near the end closes it, so the open and close tags pair up.
		if ( !includeTD.equalsIgnoreCase("false" ) ) {
			out.write(text14);
		}

		// Builds <label for="property" title="desc message">label message</label>. The property
		// string is printed as is, so a null property prints the text "null".
		out.write(text15);
		out.print( property );
		out.write(text16);
		MessageTag _jspx_th_bean_message_0 =     
			(MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);    
        _jspx_th_bean_message_0.setParent(null);
        // The message for the desc key becomes the label's title attribute.
        _jspx_th_bean_message_0.setKey(desc);      		
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

		out.write(text17);
		_jspx_th_bean_message_0 =     
			(MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);    
        _jspx_th_bean_message_0.setParent(null);
        // The message for the label key becomes the visible label text.
        _jspx_th_bean_message_0.setKey(label);      		
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }

	out.write(text18);
		// a read only drop down only shows the current value
		if ( readOnly != null && readOnly.equals("true") ) {
			out.write(text19);

		  // WriteTag prints the bean's current value for property; no select or input element is
		  // written in this branch.
		  WriteTag _jspx_th_bean_write_0 =     
			(WriteTag) _jspx_th_handlers.get("_jspx_th_bean_write_0");
			_jspx_th_bean_write_0.setPageContext(pageContext);    
       		_jspx_th_bean_write_0.setParent(null);
       		_jspx_th_bean_write_0.setProperty(property);
       		_jspx_th_bean_write_0.setName(formBean);     		
       		_jspx_th_bean_write_0.doStartTag();
       		if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
         		return;
       		}

			out.write(text20);		
		}
		else {
			// we only support yes here
			// if it is required
			if ( isRequired != null && isRequired.equalsIgnoreCase("yes") ) {
				// text21 opens an img tag up to its alt attribute. requiredMessageFirst fills alt,
				// text16 closes alt and opens title, requiredMessageSecond fills title, and text22
				// closes the tag.
				out.write(text21);
				// The helper returns true only when the message tag's doEndTag asked to skip the
				// page, and the caller then stops.
				if ( requiredMessageFirst( _jspx_th_handlers, pageContext ) ) {
					return;
				}
				out.write(text16);
				if ( requiredMessageSecond( _jspx_th_handlers, pageContext ) ) {
					return;
				}
				out.write(text22);		
			}
	
	out.write(text23);

     	// Compared ignoring case; a null or any other value chooses the single-line select.
     	if ( multiSelect != null && multiSelect.equalsIgnoreCase("true") ) {

			out.write(text24);
		// DefineTag exposes the formBean's listProperty value under the id listItem with type
		// ArrayList, so that the list length can be read back below.
		DefineTag _jspx_th_bean_define_0 =     
			(DefineTag) _jspx_th_handlers.get("_jspx_th_bean_define_0");
			_jspx_th_bean_define_0.setPageContext(pageContext);    
        	_jspx_th_bean_define_0.setParent(null);
        	_jspx_th_bean_define_0.setId("listItem");
        	_jspx_th_bean_define_0.setName(formBean);
        	_jspx_th_bean_define_0.setProperty(listProperty);
        	_jspx_th_bean_define_0.setType("ArrayList");      		
        	_jspx_th_bean_define_0.doStartTag();
        	if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
          		return;
        	}

			// Read back only for its size. The options themselves come from IterateTag, which
			// reads the same bean property again.
			ArrayList listItems = (ArrayList)pageContext.findAttribute("listItem");
			out.write(text24);
			// the multi select list is tall enough to show every item
			String listSize = new StringBuffer().append(listItems.size()).toString();

			out.write(text25);
		// select_0 binds the selection to formBean.property. setMultiple("true") lets the browser
		// submit several chosen values.
		SelectTag _jspx_th_html_select_0 =     
			(SelectTag) _jspx_th_handlers.get("_jspx_th_html_select_0");
			_jspx_th_html_select_0.setPageContext(pageContext);    
        	_jspx_th_html_select_0.setParent(null);
        	_jspx_th_html_select_0.setProperty(property);
        	_jspx_th_html_select_0.setName(formBean);
        	_jspx_th_html_select_0.setSize(listSize);
			// Giving the select the id property matches the label's for attribute written earlier.
			_jspx_th_html_select_0.setStyleId(property);
        	_jspx_th_html_select_0.setMultiple("true"); 

        	// The body-tag protocol follows. SKIP_BODY skips the body, and
        	// EVAL_BODY_INCLUDE writes the body straight through. Any other value buffers the
        	// body with pushBody, and that buffered body must be matched by popBody after the
        	// loop, which restores the earlier writer to out.
        	int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
        	if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
            			if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                			out = pageContext.pushBody();
                			_jspx_th_html_select_0.setBodyContent((BodyContent) out);
                			_jspx_th_html_select_0.doInitBody();
            			}
            			// Repeats the select body until doAfterBody returns anything other than
            			// EVAL_BODY_AGAIN.
            			do {
              				out.write(text26);
	
	              			// IterateTag walks formBean.listProperty. Its parent is set to the
	              			// select handler so the handler nesting matches the markup nesting.
	              			IterateTag _jspx_th_logic_iterate_0 =     
								(IterateTag) _jspx_th_handlers.get("_jspx_th_logic_iterate_0");
						
	    	          		_jspx_th_logic_iterate_0.setPageContext(pageContext);    
	        	      		_jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_0);
	            	  		// Each element is exposed under the id dropDownItem, which the body
	            	  		// reads through findAttribute.
	            	  		_jspx_th_logic_iterate_0.setId("dropDownItem");  
							_jspx_th_logic_iterate_0.setName(formBean);
							_jspx_th_logic_iterate_0.setProperty(listProperty);
	
	            		    int _jspx_eval_logic_iterate_0 = 
								_jspx_th_logic_iterate_0.doStartTag();
	                      if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
	                        if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
	                          out = pageContext.pushBody();
	                          _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
	                          _jspx_th_logic_iterate_0.doInitBody();
	                        }
	                        // The first element is read before the loop. The next one is read
	                        // after each doAfterBody, because doAfterBody is what moves the
	                        // iterator forward.
	                        Object dropDownItem = pageContext.findAttribute("dropDownItem");
	                        do {
	                          out.write(text26);

							  		// Each element must be a String: any other type throws
							  		// ClassCastException, which the catch at the end passes to
							  		// handlePageException. Trimming turns " " into "", so a
							  		// whitespace-only item is treated as the empty item.
							  		String messageKey = ((String) dropDownItem).trim();
                          
							  		// Non-empty keys become real options. An empty key becomes an
							  		// option with value "" whose text is the none.text message.
							  		if ( !messageKey.equals("") ) {
							  			// For a key "abc", translateList "true" (any case) shows
							  			// the message for abc as the option text, while any other
							  			// value shows "abc" itself; the option value is "abc" in
							  			// both cases.
							  			if ( translateList != null && translateList.equalsIgnoreCase("true")) {
										out.write(text27);

		// OptionTag carries the submitted value; its body text becomes the visible text, which is
		// why the message tag is evaluated inside the option body.
		OptionTag _jspx_th_html_option_0 =     
			(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0");
						    				    _jspx_th_html_option_0.setPageContext(pageContext);    
    	  		  							_jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
   			  		  							_jspx_th_html_option_0.setValue(messageKey);	
												int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
			                    	            if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
			                    	            	if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
			                    	            		out = pageContext.pushBody();
			                    	            		_jspx_th_html_option_0.setBodyContent((BodyContent) out);
			                    	            		_jspx_th_html_option_0.doInitBody();
			                    	            	}
                           		  		            do {
								// Although named _1, this is the same message handler stored as
								// _jspx_th_bean_message_0. Sharing works because each use reaches
								// doEndTag before the next use begins, and the key and parent are
								// set again here.
								MessageTag _jspx_th_bean_message_1 =     
									(MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
																    _jspx_th_bean_message_1.setPageContext(pageContext);    
							  	                                	_jspx_th_bean_message_1.setParent(_jspx_th_html_option_0);
				  			  	                                    _jspx_th_bean_message_1.setKey(messageKey);      		
		        	  	        	  	                            _jspx_th_bean_message_1.doStartTag();
						                    	    	  		    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
                          		    	      		  		  		return;
                          			              			    }

                                         							// The option body runs again only while doAfterBody
                                         							// returns EVAL_BODY_AGAIN.
                                         							int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
  
		                                                    		if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
		                                                				break;
		                                                    		}
			                                            } while (true);
  	                                            		    // popBody runs only when doStartTag led to pushBody,
  	                                            		    // so the writer stack stays balanced and out returns
  	                                            		    // to the enclosing writer.
  	                                            		    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
    	                                	  		                out = pageContext.popBody();
                            		            		    }
                                        			}
		                                            // SKIP_PAGE from the option ends the page; otherwise
		                                            // rendering moves on to the next item.
		                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
    		                                			return;
        		                            		}

										out.write(text28);	
									}
									else {
										out.write(text29);

		    					// Untranslated case: the option's visible text is the key string
		    					// itself.
		    					OptionTag _jspx_th_html_option_0 =     
									(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0");
																	_jspx_th_html_option_0.setPageContext(pageContext);    
    	  		  							_jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
   			  		  							_jspx_th_html_option_0.setValue(messageKey);	
												int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
			                    	            if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
			                    	            	if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
			                    	            		out = pageContext.pushBody();
			                    	            		_jspx_th_html_option_0.setBodyContent((BodyContent) out);
			                    	            		_jspx_th_html_option_0.doInitBody();
			                    	            	}
                           		  		            do {
                                  						// The key is printed into the option body, so for
                                  						// "abc" the text is "abc".
                                  						out.print(messageKey);
                                         							int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
  		                                                    		if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
		                                                				break;
		                                                    		}
			                                            } while (true);
  	                                            		    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
    	                                	  		                out = pageContext.popBody();
                            		            		    }
                                        			 }
		                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
    		                                			return;
        		                            		}

										out.write(text30);	
									}
									out.write(text31);
	                                       
							} // empty item gets the "none" text
		                    else {
								// Empty-key case: the option value is "" and its text comes from
								// the none.text message.
								out.write(text32);	
		    			OptionTag _jspx_th_html_option_0 =     
								(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0");
																    _jspx_th_html_option_0.setPageContext(pageContext);    
    	  		  							_jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
   			  		  							_jspx_th_html_option_0.setValue(messageKey);	
												int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
			                    	            if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
			                    	            	if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
			                    	            		out = pageContext.pushBody();
			                    	            		_jspx_th_html_option_0.setBodyContent((BodyContent) out);
			                    	            		_jspx_th_html_option_0.doInitBody();
			                    	            	}
                           		  		            do {
                                  
										// Returns true only when the none.text message tag asked
										// to skip the page.
										if ( noneTextMessageInOption(
											_jspx_th_handlers,
											_jspx_th_html_option_0,
											pageContext ) ) {
												return;
										}
                                         							int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
  
		                                                    		if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
		                                                				break;
		                                                    		}
			                                            } while (true);
  	                                            		    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
    	                                	  		                out = pageContext.popBody();
                            		            		    }
                                        			}
		                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
    		                                			return;
        		                            		}

										out.write(text26);	
		                    }
		                            		out.write(text26);	  
              				// doAfterBody decides whether the iterator has another element; the
              				// new dropDownItem is fetched right after for the next pass.
              				int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
	              			dropDownItem = pageContext.findAttribute("dropDownItem");
    	          			if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
        	      				break;
            	  			}
                	    } while (true);
                	    // Balances the pushBody done for the iterate tag before control goes back
                	    // to the select body.
                	    if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                	      out = pageContext.popBody();
                	    }
                      }
                      // doEndTag of the iterator is called whether or not its body ran, for
                      // example when the list is empty.
                      if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
                         return;
                      }

						out.write(text33);
            
					  // The select body normally finishes after the one pass that holds the whole
					  // iteration.
					  int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
		              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
    		        		break;
        		      }
	                } while (true);

					// Restores out from the select's body buffer only when one was pushed.
					if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
						out = pageContext.popBody();
					}
				}
         			// Calling doEndTag on the select writes the closing markup it is responsible
         			// for.
         			if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
            			return;
         			}

				out.write(text23);

			} /* not multi select */
         	else { 
				// Single-line path: select_1 has size "1" and is not multiple. Options are never
				// translated here, so every non-empty item shows its raw key as text.
				out.write(text33);
			/* 
			The property is the drop down field we set,
			while the listProperty is the list property we iterate over.
			*/

			SelectTag _jspx_th_html_select_1 =     
			(SelectTag) _jspx_th_handlers.get("_jspx_th_html_select_1");
	      		// select_1 is a separate handler entry from select_0, so the multiple setting
	      		// given to select_0 is never set on this handler.
	      		_jspx_th_html_select_1.setPageContext(pageContext);    
        		_jspx_th_html_select_1.setParent(null);
        		_jspx_th_html_select_1.setProperty(property);
        		_jspx_th_html_select_1.setName(formBean);       
				_jspx_th_html_select_1.setSize("1");
				_jspx_th_html_select_1.setStyleId(property);

        		// Same body protocol as the multi-select branch: push a body buffer unless the tag
        		// returns EVAL_BODY_INCLUDE, and pop it after the loop.
        		int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
        		if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
            			if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                			out = pageContext.pushBody();
                			_jspx_th_html_select_1.setBodyContent((BodyContent) out);
                			_jspx_th_html_select_1.doInitBody();
            			}
            			do {
              				out.write(text26);

              			// Same iterator entry as the multi-select branch; only one branch runs per
              			// request, so they never overlap.
              			IterateTag _jspx_th_logic_iterate_0 =     
							(IterateTag) _jspx_th_handlers.get("_jspx_th_logic_iterate_0");
			
	    	          		_jspx_th_logic_iterate_0.setPageContext(pageContext);    
	        	      		_jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_1);
	            	  		_jspx_th_logic_iterate_0.setId("dropDownItem");  
							_jspx_th_logic_iterate_0.setName(formBean);
							_jspx_th_logic_iterate_0.setProperty(listProperty);
	
	            		    int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
	                      if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
	                        if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
	                          out = pageContext.pushBody();
	                          _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
	                          _jspx_th_logic_iterate_0.doInitBody();
	                        }
	                        // First element read before the loop; later ones after each
	                        // doAfterBody below.
	                        Object dropDownItem = pageContext.findAttribute("dropDownItem");
	                        do {
	                    	  out.write(text26);

							  		// Same String and trim rule as the multi-select branch: a
							  		// whitespace-only entry becomes the none option.
							  		String messageKey = ((String) dropDownItem).trim();
                          
							  		if ( !messageKey.equals("") ) {
										out.write(text34);	
		     					OptionTag _jspx_th_html_option_0 =     
								(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0");
												
				    				    _jspx_th_html_option_0.setPageContext(pageContext);    
			  		  					_jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
   			  		  					_jspx_th_html_option_0.setValue(messageKey);
			                    	      int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
			                    	      if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
			                    	      	if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
			                    	      		out = pageContext.pushBody();
			                    	      		_jspx_th_html_option_0.setBodyContent((BodyContent) out);
			                    	      		_jspx_th_html_option_0.doInitBody();
			                    	      	}
                           		  		            do {
                                  						// The visible text is the trimmed key, for example
                                  						// "abc" for the element " abc ".
                                  						out.print(messageKey);
                                         							int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
  
		                                                    		if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
		                                                				break;
		                                                    		}
			                                            } while (true);
  	                                            		    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
    	                                	  		                out = pageContext.popBody();
                            		            		    }
                                        			 }
		                                            if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
    		                                			return;
        		                            		}

										out.write(text31);	
									} // empty item gets the "none" text
		                            else {
	  									
	  									out.write(text35);	
		     					OptionTag _jspx_th_html_option_0 =     
									(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0");
												
				    				    _jspx_th_html_option_0.setPageContext(pageContext);    
			  		  					_jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
   			  		  					_jspx_th_html_option_0.setValue(messageKey);
			                    	      int _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
			                    	      if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
			                    	      	if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
			                    	      		out = pageContext.pushBody();
			                    	      		_jspx_th_html_option_0.setBodyContent((BodyContent) out);
			                    	      		_jspx_th_html_option_0.doInitBody();
			                    	      	}
                           		  		            do {
                                  
											// Writes the none.text message as the text of the
											// empty option; returns true only on SKIP_PAGE.
											if ( noneTextMessageInSelect(
													_jspx_th_handlers,
													_jspx_th_html_option_0,
													pageContext ) ) {
													return;
											}
                                         	int evalDoAfterBody = _jspx_th_html_option_0.doAfterBody();
  		                                    if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
		                                    	break;
		                                    }
			                              } while (true);
  	                                      if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
    	                                	  out = pageContext.popBody();
                            		      }
                                        }
		                                if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
    		                             		return;
        		                        }

										out.write(text26);	
									
									}

	                            	out.write(text26);
	                            	
	                            	// Moves to the next element; the refreshed dropDownItem is
	                            	// what the next loop pass trims.
	                            	int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
	                            	dropDownItem = pageContext.findAttribute("dropDownItem");
             			
	                            	if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
        	                      		break;
            	                    }
                  
	                          } while (true);
	                          // Pops the iterate body buffer so out again points at the select's
	                          // writer.
	                          if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
	                            out = pageContext.popBody();
	                          }
    	                    }
        	                if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
	                            return;
    	                    }

							out.write(text33);
            
          		    int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
		            if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {
    		        	break;
        		    }
    	        	} while (true);

					// Returns out to the page writer once the select body is complete.
					if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
						out = pageContext.popBody();
					}
				}
				if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
    		       return;
        	    }

					out.write(text36);
				}
			out.write(text37);

		// Units appear only when the value is not null, "" or a single space. A value of two
		// spaces still passes and is used as a message key.
		if ( units != null && !units.equals("") && !units.equals(" ") ) {

			out.write(text38);
	
		_jspx_th_bean_message_0 =     
			(MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
			_jspx_th_bean_message_0.setPageContext(pageContext);    
  			_jspx_th_bean_message_0.setParent(null);  
			// The units value is a message key, and its message text is written after the select.
			_jspx_th_bean_message_0.setKey(units);     		
  			_jspx_th_bean_message_0.doStartTag();
  			if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE){
         		return;
  			}

			out.write(text39);		
		
		}
		// Runs only on the editable path; the read-only branch skips units.
		out.write(text40);

		} // end not read only
		
				// Written on both paths, before the optional table close.
				out.write(text41);

		// Same test as the opening one, so the closing tags appear exactly when the table was
		// opened.
		if (!includeTD.equalsIgnoreCase("false" ) ) {

			out.write(text42);

		}

      } catch (Throwable t) {
	    // SkipPageException is not treated as an error. A WsSkipPageException only prints its
	    // trace when tracing is enabled. Any other throwable resets out to the page writer,
	    // because out may still point at a pushed body, clears buffered output when there is a
	    // buffer, and hands the throwable to handlePageException.
	    if (!(t instanceof SkipPageException)){
			// Restoring the original writer means clearBuffer discards the page output, not just a
			// nested body buffer.
			out = _jspx_out;
			if (out != null && out.getBufferSize() != 0)
	  			out.clearBuffer();
			if (pageContext != null) pageContext.handlePageException(t);
	  		}
	  	else if (t instanceof WsSkipPageException) {
			((WsSkipPageException) t).printStackTraceIfTraceEnabled();
	  	}
      } finally {
		  // The factory is null only if getDefaultFactory was never reached. After the page
		  // context is released, the handler map goes back through releaseTagHandlers even when
		  // the page returned early on SKIP_PAGE.
		  if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
	  	  
		  // Release the tag handlers.
		  releaseTagHandlers(request, _jspx_th_handlers);      
      }

    }
    
    /**
     * Builds a map of nine handlers, each keyed by the local name the page uses. Each is obtained
     * from getTagHandler with a pool key and a class name, and releaseTagHandlers passes each back
     * under the same pool key, so a key changed here must be changed there too.
     */
    private HashMap initTagHandlers(HttpServletRequest request) {
    	HashMap _jspx_th_handlers = new HashMap();

    	// Two UseAttributeTag entries exist: _1 is always given setIgnore(true) and _0 never has
    	// setIgnore called, so the two must not be swapped.
    	_jspx_th_handlers.put("_jspx_th_tiles_useAttribute_0",
    		(UseAttributeTag) getTagHandler(request,
           		"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
           		"org.apache.struts.taglib.tiles.UseAttributeTag"));
	
    	_jspx_th_handlers.put("_jspx_th_tiles_useAttribute_1",
    		(UseAttributeTag) getTagHandler(request,
	    		"org.apache.struts.taglib.tiles.UseAttributeTag_334957568",
           		"org.apache.struts.taglib.tiles.UseAttributeTag"));

    	// One message handler entry serves every message tag on the page, including the ones the
    	// page and helpers name _1.
    	_jspx_th_handlers.put("_jspx_th_bean_message_0",
    		(MessageTag) getTagHandler(request,
    			"org.apache.struts.taglib.bean.MessageTag_-1729453182",
           		"org.apache.struts.taglib.bean.MessageTag"));

    	_jspx_th_handlers.put("_jspx_th_bean_write_0",
    		(WriteTag) getTagHandler(request,
                    "org.apache.struts.taglib.bean.WriteTag_427398802",
                    "org.apache.struts.taglib.bean.WriteTag"));

    	_jspx_th_handlers.put("_jspx_th_bean_define_0",
    		(DefineTag) getTagHandler(request,
                    "org.apache.struts.taglib.bean.DefineTag_578942253",
                    "org.apache.struts.taglib.bean.DefineTag"));	

    	// Two SelectTag entries, one per branch; select_0 is the only one given setMultiple.
    	_jspx_th_handlers.put("_jspx_th_html_select_0",
    		(SelectTag) getTagHandler(request,          
                    "org.apache.struts.taglib.html.SelectTag_-488696473",           
                    "org.apache.struts.taglib.html.SelectTag"));

    	_jspx_th_handlers.put("_jspx_th_logic_iterate_0",
            (IterateTag) getTagHandler(request,  
                    "org.apache.struts.taglib.logic.IterateTag_-2086863618",  
                    "org.apache.struts.taglib.logic.IterateTag"));

    	_jspx_th_handlers.put("_jspx_th_html_option_0",
    		(OptionTag) getTagHandler(request,  
                    "org.apache.struts.taglib.html.OptionTag_1752640809",  
                    "org.apache.struts.taglib.html.OptionTag"));

    	_jspx_th_handlers.put("_jspx_th_html_select_1",
    		(SelectTag) getTagHandler(request,          
                    "org.apache.struts.taglib.html.SelectTag_-456854830",           
                    "org.apache.struts.taglib.html.SelectTag"));
 
		return _jspx_th_handlers;
    }

    /**
     * Passes each of the nine handlers back with the same pool key used in initTagHandlers. It is
     * called from the finally block, so it also runs after an early SKIP_PAGE return.
     */
    private void releaseTagHandlers(HttpServletRequest request, HashMap _jspx_th_handlers) {	
		putTagHandler(
			request, 
			"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.tiles.UseAttributeTag_334957568",
			(UseAttributeTag) _jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.bean.MessageTag_-1729453182",
			(MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.bean.WriteTag_427398802",
			(WriteTag) _jspx_th_handlers.get("_jspx_th_bean_write_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.bean.DefineTag_578942253",
			(DefineTag) _jspx_th_handlers.get("_jspx_th_bean_define_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.html.SelectTag_-488696473",
			(SelectTag)_jspx_th_handlers.get("_jspx_th_html_select_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.logic.IterateTag_-2086863618",
			(IterateTag)_jspx_th_handlers.get("_jspx_th_logic_iterate_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.html.OptionTag_1752640809",
			(OptionTag) _jspx_th_handlers.get("_jspx_th_html_option_0") );	

		putTagHandler(
			request, 
			"org.apache.struts.taglib.html.SelectTag_-456854830",
			(SelectTag)_jspx_th_handlers.get("_jspx_th_html_select_1") );			

	}

	// functions
	private boolean requiredMessageFirst(
		HashMap _jspx_th_handlers, PageContext pageContext )throws Throwable  {
		// Writes the information.required message as the marker's alt text through the shared
		// message handler, and returns true when its doEndTag asks to skip the page. The getOut
		// result is discarded.
		pageContext.getOut();                            			
		MessageTag _jspx_th_bean_message_0;
		_jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);    
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("information.required");       		
  	  	_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;	
	}

	/**
	 * Writes the same information.required message as requiredMessageFirst, this time for the
	 * marker's title attribute, with the same true-on-SKIP_PAGE result.
	 */
	private boolean requiredMessageSecond(
		HashMap _jspx_th_handlers, PageContext pageContext )throws Throwable  {
		pageContext.getOut();                            			
		MessageTag _jspx_th_bean_message_0;
		_jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(pageContext);    
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("information.required");       		
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;                                                                          	    				    
		}
		return false;
	}

	/**
	 * Writes the none.text message inside the given option handler for the multi-select branch,
	 * setting that option as the message's parent. Returns true only on SKIP_PAGE.
	 */
	private boolean noneTextMessageInOption(
		HashMap _jspx_th_handlers,
		JspTag _jspx_th_html_option_0,
		PageContext pageContext )throws Throwable 
	{
		pageContext.getOut();                            			
		MessageTag _jspx_th_bean_message_1;
		_jspx_th_bean_message_1 = (MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_1.setPageContext(pageContext);    
  		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_html_option_0);
  		_jspx_th_bean_message_1.setKey("none.text");       		
  		_jspx_th_bean_message_1.doStartTag();
  		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
         		return true;                                                                          	    				    
  		}
		return false;
	}

	/**
	 * Same work as noneTextMessageInOption, used by the single-line select branch: none.text
	 * inside the given option, true only on SKIP_PAGE.
	 */
	private boolean noneTextMessageInSelect(
		HashMap _jspx_th_handlers,
		JspTag _jspx_th_html_option_0,
		PageContext pageContext )throws Throwable 
	{
		pageContext.getOut();                            			
		MessageTag _jspx_th_bean_message_1;
		_jspx_th_bean_message_1 = (MessageTag) _jspx_th_handlers.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_1.setPageContext(pageContext);    
  		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_html_option_0);
  		_jspx_th_bean_message_1.setKey("none.text");       		
  		_jspx_th_bean_message_1.doStartTag();
  		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
         		return true;                                                                          	    				    
  		}
		return false;
	}

	// text strings
	private static final char text1[] = "\r\n".toCharArray();

	/**
	 * Two CRLFs, used to separate blocks of output.
	 */
	private static final char text2[] = "\r\n\r\n".toCharArray();

	/**
	 * These HTML comments, text3 through text13, are written into the page ahead of each attribute
	 * read and describe what that attribute controls.
	 */
	private static final char text3[] = "<!-- label for drop down menu -->".toCharArray();

	private static final char text4[] = "<!-- label description for drop down menu -->".toCharArray();

	private static final char text5[] = "<!-- \"yes\" if you want this drop down item to be required. -->".toCharArray();

	private static final char text6[] = "<!-- give units if applicable -->".toCharArray();

	private static final char text7[] = "<!-- Name of form attribute to get and set the selected value. -->".toCharArray();

	private static final char text8[] = "<!-- Name of form attribute to get the list of drop down options.  -->".toCharArray();

	private static final char text9[] = "<!-- action form  -->".toCharArray();

	private static final char text10[] = "<!-- \"true\" if drop down should be read only -->".toCharArray();

	private static final char text11[] = "<!-- \"true\" if you wish to allow multiple selections. -->".toCharArray();

	private static final char text12[] = "<!-- \"true\" if you wish to have TD tag. -->".toCharArray();

	private static final char text13[] = "<!-- \"true\" if the listProperty contains only NLS keys -->".toCharArray();

	/**
	 * Opens the surrounding table and first cell; written only when includeTD is not "false".
	 */
	private static final char text14[] = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\r\n\t<tbody>\r\n\t  <tr valign=\"top\">\r\n\t\t <td class=\"table-text\" nowrap valign=\"top\">\r\n".toCharArray();

	/**
	 * Start of the label element; the property name follows as its for value.
	 */
	private static final char text15[] = "\r\n           <label for=\"".toCharArray();

	/**
	 * Closes one attribute value and opens title; used both for the label and for the required
	 * marker image.
	 */
	private static final char text16[] = "\" title=\"".toCharArray();

	private static final char text17[] = "\">\r\n             ".toCharArray();

	private static final char text18[] = "\r\n           </label>\r\n           <br />\r\n           ".toCharArray();

	private static final char text19[] = "\r\n       \t\t    ".toCharArray();

	private static final char text20[] = "\r\n           ".toCharArray();

	/**
	 * Required marker image up to its alt value, which requiredMessageFirst fills.
	 */
	private static final char text21[] = "\r\n            \t  <img src=\"images/attend.gif\" width=\"6\" height=\"15\" align=\"absmiddle\" alt=\"".toCharArray();

	private static final char text22[] = "\">\r\n           ".toCharArray();

	private static final char text23[] = "\r\n             ".toCharArray();

	private static final char text24[] = "\r\n\t\t\t\t".toCharArray();

	private static final char text25[] = "\r\n\t\t\t\t\r\n                ".toCharArray();

	private static final char text26[] = "\r\n                  ".toCharArray();

	private static final char text27[] = "\r\n    \t                    ".toCharArray();

	private static final char text28[] = "\r\n                     ".toCharArray();

	private static final char text29[] = "\r\n\t            \t        ".toCharArray();

	private static final char text30[] = "\r\n\t            \t ".toCharArray();

	private static final char text31[] = "\r\n\t\t\t      ".toCharArray();

	private static final char text32[] = "\r\n                  \t    ".toCharArray();

	private static final char text33[] = "\r\n                ".toCharArray();

	private static final char text34[] = "\r\n            \t        ".toCharArray();

	private static final char text35[] = "\r\n                   \t  ".toCharArray();

	private static final char text36[] = "\r\n            ".toCharArray();

	private static final char text37[] = "\r\n           \r\n            ".toCharArray();

	private static final char text38[] = " \r\n                  ".toCharArray();

	private static final char text39[] = " \r\n            ".toCharArray();

	private static final char text40[] = "\r\n         ".toCharArray();

	private static final char text41[] = "\r\n         \r\n".toCharArray();

	/**
	 * Closes the cell and the table opened by text14.
	 */
	private static final char text42[] = "\r\n         </td>\r\n\t  </tr>\t\t\r\n\t</tbody>\r\n</table>\r\n".toCharArray();

  }
