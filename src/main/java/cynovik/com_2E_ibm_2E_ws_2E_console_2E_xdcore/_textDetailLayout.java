/*
 * Renders an HTML fragment that lays out a list of property items as a table, with one row per
 * item: a left cell with a localized label and a right cell whose markup depends on the item's
 * type. An optional "includeTD" tiles attribute decides whether the table is wrapped in an outer
 * table cell. The list is walked with a Struts iterate tag, and Struts message tags turn item keys
 * into localized text. Tag handlers are taken through getTagHandler when a request starts, kept in
 * a local map for the page, and handed back through putTagHandler in the finally block. Output
 * goes to the page writer, which the iterate tag may swap for a body buffer until the loop ends.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Servlet behind the page. The container calls _jspService once per request, and the static fields
 * are fixed tables shared by all requests.
 */
public final class _textDetailLayout
  extends com.ibm.ws.jsp.runtime.HttpJspBase
  implements com.ibm.ws.jsp.runtime.JspClassInformation {


	public _textDetailLayout( ) {
	}

	/**
	 * Names the four tag library descriptors the page uses, filled in by the static block. Each
	 * entry joins a descriptor path and further fields with '^'.
	 */
	private static java.lang.String[] _jspx_dependants = new java.lang.String[4];
	private static java.lang.String _jspx_classversion = new String("unknown");
	private static boolean _jspx_debugclass = false;
	private static ProtectedFunctionMapper _jspx_fnmap = null;
	static {
		_jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		_jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		_jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		_jspx_dependants[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
	}
	/**
	 * Returns the shared static array itself, so any change a caller makes to it is seen by every
	 * instance.
	 */
	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}
	public java.lang.String getVersionInformation() {
		return _jspx_classversion;
	}
	public boolean isDebugClassFile() {
		return _jspx_debugclass;
	}

	/**
	 * Writes the fragment in a fixed order: the optional opening cell, the table with one row per
	 * list element, then the optional closing cell. Any tag returning SKIP_PAGE ends the method
	 * early, but the finally block still runs.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException {

		JspFactory _jspxFactory = null;
		javax.servlet.jsp.PageContext pageContext = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		javax.servlet.http.HttpSession session = null;
		javax.servlet.jsp.JspWriter out = null;
		javax.servlet.jsp.JspWriter _jspx_out = null;
		// Built before the try block so the finally block can return the same handlers. It holds
		// one handler per tag class, under the names used in the lookups below.
		java.util.HashMap _jspx_taglibLookup = _jspUtil_initTaglibLookup(request);
	
		try {
			_jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
			response.setContentType("text/html");
			// No error page URL, a session is required, an 8192-character buffer, and auto-flush
			// on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
	
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText1, 0, _jspXsp_staticText1.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText2, 0, _jspXsp_staticText2.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		out.write(_jspXsp_staticText2, 0, _jspXsp_staticText2.length);
		// Copies the tiles attribute "includeTD" into a page variable. Because ignore is true, a
		// missing attribute is not an error, and findAttribute then returns null.
		UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_0.setParent(null);
		_jspx_th_tiles_useAttribute_0.setId("includeTD");
		_jspx_th_tiles_useAttribute_0.setName("includeTD");
		_jspx_th_tiles_useAttribute_0.setIgnore(true);
		_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_0.doStartTag();
		if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		java.lang.String string = null;
		string = (java.lang.String) pageContext.findAttribute("includeTD");
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
		
			List attrList = (List)request.getSession().getAttribute("attributeList");
		
		out.write(_jspXsp_staticText3, 0, _jspXsp_staticText3.length);
		
		// The outer cell opens only when the flag is null or exactly "true", compared
		// case-sensitively. "TRUE" or "false" leave it out. The same test guards the closing cell,
		// which keeps the markup balanced.
		if (string == null || string.equals("true")) {
		
		out.write(_jspXsp_staticText4, 0, _jspXsp_staticText4.length);
		
		}
		
		out.write(_jspXsp_staticText5, 0, _jspXsp_staticText5.length);
		// Walks the bean named "attributeList" and exposes each element as the page attribute
		// "propertyItem", cast to PropertyItem.
		IterateTag _jspx_th_logic_iterate_0 = (IterateTag) _jspx_taglibLookup.get("_jspx_th_logic_iterate_0");
		_jspx_th_logic_iterate_0.setPageContext(pageContext);
		_jspx_th_logic_iterate_0.setParent(null);
		_jspx_th_logic_iterate_0.setId("propertyItem");
		_jspx_th_logic_iterate_0.setName("attributeList");
		_jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
		int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
		// SKIP_BODY, as for an empty list, writes a table with no rows. doEndTag is still called
		// afterwards.
		if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.SKIP_BODY) {
			java.lang.Object propertyItem = null;
			// For any result other than EVAL_BODY_INCLUDE, the rows go into a pushed BodyContent
			// handed to the tag. The popBody after the loop must match this push, or later output
			// would keep going into the buffer.
			if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				_jspx_th_logic_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
				_jspx_th_logic_iterate_0.doInitBody();
			}
			// Read after doStartTag, because the tag only sets the current element once iteration
			// begins.
			propertyItem = (PropertyItem) pageContext.findAttribute("propertyItem");
			int _jspx_after_logic_iterate_0;
			do {
				out.write(_jspXsp_staticText6, 0, _jspXsp_staticText6.length);
				
			        // For "html" items, compared without regard to case, the label's for attribute
			        // takes getRequired. All other types use getAttribute. In both cases the title
			        // is the message for getDescription.
			        if (((PropertyItem)propertyItem).getType().equalsIgnoreCase("html")) {
			        
				out.write(_jspXsp_staticText7, 0, _jspXsp_staticText7.length);
				out.print(((PropertyItem)propertyItem).getRequired());
				out.write(_jspXsp_staticText8, 0, _jspXsp_staticText8.length);
				// A single MessageTag instance, stored under "_jspx_th_bean_message_0", serves all
				// seven message lookups. Each use resets the page context, parent and key before
				// doStartTag, so the uses run one after another and never overlap.
				MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_0.setPageContext(pageContext);
				_jspx_th_bean_message_0.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_0.setKey(((PropertyItem)propertyItem).getDescription());
				_jspx_th_bean_message_0.doStartTag();
				if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText9, 0, _jspXsp_staticText9.length);
				
			        } else {
			        
				out.write(_jspXsp_staticText7, 0, _jspXsp_staticText7.length);
				out.print(((PropertyItem)propertyItem).getAttribute());
				out.write(_jspXsp_staticText8, 0, _jspXsp_staticText8.length);
				MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_1.setPageContext(pageContext);
				_jspx_th_bean_message_1.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_1.setKey(((PropertyItem)propertyItem).getDescription());
				_jspx_th_bean_message_1.doStartTag();
				if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText10, 0, _jspXsp_staticText10.length);
				
			        }
			        
				// The label text is the message for getLabel, placed inside the label element
				// opened above.
				out.write(_jspXsp_staticText11, 0, _jspXsp_staticText11.length);
				MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_2.setPageContext(pageContext);
				_jspx_th_bean_message_2.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_2.setKey(((PropertyItem)propertyItem).getLabel());
				_jspx_th_bean_message_2.doStartTag();
				if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText12, 0, _jspXsp_staticText12.length);
				out.write(_jspXsp_staticText13, 0, _jspXsp_staticText13.length);
				
			        // Picks the value cell's markup by type. "label" shows the localized text for
			        // getAttribute in gray italics. "icon" writes an img element. "html" prints
			        // getAttribute as it stands. Any other type shows getAttribute in gray italics
			        // with no message lookup.
			        if (((PropertyItem)propertyItem).getType().equalsIgnoreCase("label")) {
			        
				out.write(_jspXsp_staticText14, 0, _jspXsp_staticText14.length);
				MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_3.setPageContext(pageContext);
				_jspx_th_bean_message_3.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_3.setKey(((PropertyItem)propertyItem).getAttribute());
				_jspx_th_bean_message_3.doStartTag();
				if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText15, 0, _jspXsp_staticText15.length);
				
			        } else if (((PropertyItem)propertyItem).getType().equalsIgnoreCase("icon")) {
			        
				// The img id is the localized getAttribute text followed by "Img". Its title and
				// alt use that same localized text.
				out.write(_jspXsp_staticText16, 0, _jspXsp_staticText16.length);
				MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_4.setPageContext(pageContext);
				_jspx_th_bean_message_4.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_4.setKey(((PropertyItem)propertyItem).getAttribute());
				_jspx_th_bean_message_4.doStartTag();
				if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText17, 0, _jspXsp_staticText17.length);
				// src is the context path followed by getRequired. For example, "/console" and
				// "/images/a.gif" give "/console/images/a.gif". With an empty context path, the
				// value is getRequired alone.
				out.print(request.getContextPath() + ((PropertyItem)propertyItem).getRequired());
				out.write(_jspXsp_staticText18, 0, _jspXsp_staticText18.length);
				MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_5.setPageContext(pageContext);
				_jspx_th_bean_message_5.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_5.setKey(((PropertyItem)propertyItem).getAttribute());
				_jspx_th_bean_message_5.doStartTag();
				if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText19, 0, _jspXsp_staticText19.length);
				MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_taglibLookup.get("_jspx_th_bean_message_0");
				_jspx_th_bean_message_6.setPageContext(pageContext);
				_jspx_th_bean_message_6.setParent(_jspx_th_logic_iterate_0);
				_jspx_th_bean_message_6.setKey(((PropertyItem)propertyItem).getAttribute());
				_jspx_th_bean_message_6.doStartTag();
				if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
					return;
				}
				out.write(_jspXsp_staticText20, 0, _jspXsp_staticText20.length);
				
			        } else if (((PropertyItem)propertyItem).getType().equalsIgnoreCase("html")) {
			        
				out.write(_jspXsp_staticText21, 0, _jspXsp_staticText21.length);
				// Printed without any escaping, so any markup in the value becomes part of the
				// page.
				out.print(((PropertyItem)propertyItem).getAttribute());
				out.write(_jspXsp_staticText13, 0, _jspXsp_staticText13.length);
				
			        } else {
			        
				out.write(_jspXsp_staticText14, 0, _jspXsp_staticText14.length);
				out.print(((PropertyItem)propertyItem).getAttribute());
				out.write(_jspXsp_staticText15, 0, _jspXsp_staticText15.length);
				
			        }
			        
				out.write(_jspXsp_staticText22, 0, _jspXsp_staticText22.length);
				// doAfterBody moves to the next element. EVAL_BODY_AGAIN repeats the row, so
				// propertyItem is read again just below.
				_jspx_after_logic_iterate_0 = _jspx_th_logic_iterate_0.doAfterBody();
				propertyItem = (PropertyItem) pageContext.findAttribute("propertyItem");
			} while (_jspx_after_logic_iterate_0 == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
			if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.popBody();
			}
		}
		// Runs even when the body was skipped, so the tag always finishes before the table is
		// closed.
		if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return;
		}
		
		out.write(_jspXsp_staticText23, 0, _jspXsp_staticText23.length);
		
			// Closes the outer cell only under the same condition that opened it.
			if (string == null || string.equals("true")) {
		
		out.write(_jspXsp_staticText24, 0, _jspXsp_staticText24.length);
		
			}
		
		out.write(_jspXsp_staticText0, 0, _jspXsp_staticText0.length);
	 }	catch( Throwable t ){
			if (! (t instanceof SkipPageException)){
				// Goes back to the original writer, because a pushed body buffer may still be
				// current when the error occurs. Clearing that writer drops unflushed output
				// before handlePageException takes over.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) 
					out.clearBuffer();
				if (pageContext != null) 
					pageContext.handlePageException(t);
			}
			else if ( t instanceof WsSkipPageException)
			{
				((WsSkipPageException)t).printStackTraceIfTraceEnabled();
			}
			
		}
		finally { 
			// Runs after normal completion, early returns and errors alike. It releases the page
			// context and hands the borrowed tag handlers back.
			if( _jspxFactory != null ) 
				_jspxFactory.releasePageContext(pageContext);
			_jspUtil_cleanupTaglibLookup(request, _jspx_taglibLookup);
		}
	}
		
		/**
		 * Fetches one handler for each tag class through getTagHandler, keyed by the tag's class
		 * name plus a suffix. The map keys are the local names that _jspService looks up.
		 */
		private java.util.HashMap _jspUtil_initTaglibLookup(HttpServletRequest request) {
			java.util.HashMap _jspx_taglibLookup = new java.util.HashMap();
				 _jspx_taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_334957568", "org.apache.struts.taglib.tiles.UseAttributeTag" )); 
				 _jspx_taglibLookup.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler( request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag" )); 
				 _jspx_taglibLookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag" )); 
			return _jspx_taglibLookup;
		}
		
		/**
		 * Returns each handler under the same key it was fetched with. A mismatch with the keys in
		 * _jspUtil_initTaglibLookup would return handlers under the wrong key.
		 */
		private void _jspUtil_cleanupTaglibLookup(HttpServletRequest request, java.util.HashMap _jspx_taglibLookup) {
			putTagHandler( request, "org.apache.struts.taglib.tiles.UseAttributeTag_334957568", (UseAttributeTag) _jspx_taglibLookup.get( "_jspx_th_tiles_useAttribute_0" ) );
			putTagHandler( request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag) _jspx_taglibLookup.get( "_jspx_th_logic_iterate_0" ) );
			putTagHandler( request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) _jspx_taglibLookup.get( "_jspx_th_bean_message_0" ) );
		}
	

	/**
	 * Fixed markup is kept as char arrays, so each write copies constant characters without
	 * building new strings per request.
	 */
	private final static char _jspXsp_staticText0[] = 
	"\r\n".toCharArray();
	private final static char _jspXsp_staticText1[] = 
	"\r\n\r\n\r\n".toCharArray();
	private final static char _jspXsp_staticText2[] = 
	"\r\n\r\n".toCharArray();
	private final static char _jspXsp_staticText3[] = 
	"\r\n   \r\n    ".toCharArray();
	/**
	 * Opens the outer cell. It pairs with the closing cell written from _jspXsp_staticText24.
	 */
	private final static char _jspXsp_staticText4[] = 
	"\r\n        <td class=\"table-text\"  scope=\"row\" valign=\"top\">\r\n    ".toCharArray();
	private final static char _jspXsp_staticText5[] = 
	"\r\n    \r\n\t<table>\r\n\t".toCharArray();
	private final static char _jspXsp_staticText6[] = 
	"\r\n\t  <tr>\r\n\t    <td class=\"table-text\">\r\n\t\t  ".toCharArray();
	/**
	 * The label element is written in pieces: this text, the for value, _jspXsp_staticText8, the
	 * title message, and then _jspXsp_staticText9 or _jspXsp_staticText10 to close the tag.
	 */
	private final static char _jspXsp_staticText7[] = 
	"\r\n\t      <label for =\"".toCharArray();
	private final static char _jspXsp_staticText8[] = 
	"\" title=\"".toCharArray();
	private final static char _jspXsp_staticText9[] = 
	"\">\r\n\t\t  ".toCharArray();
	private final static char _jspXsp_staticText10[] = 
	"\">\r\n         ".toCharArray();
	private final static char _jspXsp_staticText11[] = 
	"\r\n\t\t    ".toCharArray();
	private final static char _jspXsp_staticText12[] = 
	"\r\n\t      </label>\r\n \t    </td>\r\n\t    <td class=\"table-text\">\r\n\t      ".toCharArray();
	private final static char _jspXsp_staticText13[] = 
	"\r\n\t      ".toCharArray();
	/**
	 * Starts the gray italic text used for "label" items and for unknown types.
	 * _jspXsp_staticText15 closes it.
	 */
	private final static char _jspXsp_staticText14[] = 
	"\r\n\t\t\t<i><span style=\"color:gray\">".toCharArray();
	private final static char _jspXsp_staticText15[] = 
	"</span></i>\r\n\t      ".toCharArray();
	/**
	 * Starts the img element for "icon" items. The attribute pieces that follow come from
	 * _jspXsp_staticText17 through _jspXsp_staticText20.
	 */
	private final static char _jspXsp_staticText16[] = 
	"\r\n\t\t\t\t\t\t\t<img id=\"".toCharArray();
	private final static char _jspXsp_staticText17[] = 
	"Img\" \r\n\t\t\t\t\t\t\t\tsrc=\"".toCharArray();
	private final static char _jspXsp_staticText18[] = 
	"\"\r\n\t\t\t\t\t\t\t\ttitle=\"".toCharArray();
	private final static char _jspXsp_staticText19[] = 
	"\" \r\n\t\t\t\t\t\t\t\talt=\"".toCharArray();
	private final static char _jspXsp_staticText20[] = 
	"\" \r\n\t\t\t\t\t\t\t\tborder=\"0\" \r\n\t\t\t\t\t\t\t\talign=\"texttop\" \r\n\t\t\t\t\t\t\t\ttabindex=\"1\">\r\n\t      ".toCharArray();
	private final static char _jspXsp_staticText21[] = 
	"\r\n\t\t\t".toCharArray();
	/**
	 * Closes the value cell and the row at the end of each loop pass.
	 */
	private final static char _jspXsp_staticText22[] = 
	"\r\n\t    </td>\r\n\t  </tr>\r\n\t".toCharArray();
	private final static char _jspXsp_staticText23[] = 
	"\r\n\t</table>\r\n\t\r\n    ".toCharArray();
	/**
	 * Closes the outer cell opened by _jspXsp_staticText4.
	 */
	private final static char _jspXsp_staticText24[] = 
	"\r\n        </td>\r\n    ".toCharArray();

}
