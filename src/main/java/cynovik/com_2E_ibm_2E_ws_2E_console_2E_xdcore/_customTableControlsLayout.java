/*
 * Renders the button bar above a console table as HTML. The bar holds optional select-all and
 * deselect-all links, then show-filter and clear-filter links, each an image whose alt and title
 * text come from Struts message keys. _jspService borrows two reusable tag handlers into a
 * per-request map through initTaglibLookup. It then reads the showCheckBoxes and formName Tiles
 * attributes and the contextType request attribute, and writes fixed markup chunks interleaved
 * with those values. Each _jspx_meth_bean_message_N method reconfigures the one shared message
 * handler with a key and reports whether the page must stop, and the finally block hands the
 * handlers back and releases the page context.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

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
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _customTableControlsLayout
extends HttpJspBase
implements JspClassInformation {
	/**
	 * Four caret-separated entries, each starting with a tag library descriptor path under
	 * /WEB-INF, handed out as-is by getDependants.
	 */
	private static String[] dependants = new String[4];
	/**
	 * Returned unchanged by getVersionInformation; nothing in this class reassigns it.
	 */
	private static String classVersion = new String("unknown");

	/**
	 * Reported by isDebugClassFile and never changed here.
	 */
	private static boolean debugClassFile=false;

	private static ProtectedFunctionMapper functionMapper=null;

	static {
		dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
		dependants[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
	}

	public String[] getDependants() {
		return dependants;
	}
	
	public String getVersionInformation() {
		return(classVersion);
	}
	
	public boolean isDebugClassFile() {
		return(debugClassFile);
	}

	/**
	 * Fixed markup chunks written in order by _jspService; dynamic values are printed between
	 * them, so a chunk often ends mid-attribute and the next value completes it.
	 */
	private final static char [] _jsp_string1 = "\r\n".toCharArray();
	private final static char [] _jsp_string2 = "\r\n\r\n".toCharArray();
	private final static char [] _jsp_string3 = "\r\n<table CLASS=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\r\n  <tr valign=\"top\">\r\n    <td class=\"function-button-section\"  nowrap>\r\n      <table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" valign=\"top\" >\r\n        <tr>\r\n        ".toCharArray();
	/**
	 * Ends inside the single-quoted argument of iscSelectAll, which formName fills and
	 * _jsp_string5 closes.
	 */
	private final static char [] _jsp_string4 = "\r\n          <td>\r\n            <A id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
	private final static char [] _jsp_string5 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n              <IMG id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
	private final static char [] _jsp_string6 = "/images/wtable_select_all.gif\" ALT='".toCharArray();
	/**
	 * Reused between every ALT and title pair, so each image gets its alt text from one message
	 * call and its tooltip from the next.
	 */
	private final static char [] _jsp_string7 = "' title='".toCharArray();
	private final static char [] _jsp_string8 = "' BORDER=\"0\" ALIGN=\"texttop\"> \r\n            </A>\r\n          </td>\r\n          <td>\r\n            <A id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
	private final static char [] _jsp_string9 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n              <IMG id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
	private final static char [] _jsp_string10 = "/images/wtable_deselect_all.gif\" ALT='".toCharArray();
	private final static char [] _jsp_string11 = "' BORDER=\"0\" ALIGN=\"texttop\"> \r\n            </A>  \r\n          </td>\r\n        ".toCharArray();
	/**
	 * Ends right after showHideFilter so the printed contextType becomes part of the function
	 * name: a contextType of Server yields showHideFilterServer().
	 */
	private final static char [] _jsp_string12 = "\r\n\t\t  <td>\r\n            <A HREF=\"javascript:showHideFilter".toCharArray();
	private final static char [] _jsp_string13 = "()\" tabindex=\"1\" CLASS=\"expand-task\">\r\n              <IMG id=\"filterTableImg\" align=\"top\" SRC=\"".toCharArray();
	private final static char [] _jsp_string14 = "/images/wtable_filter_row_show.gif\" ALT='".toCharArray();
	private final static char [] _jsp_string15 = "' BORDER=\"0\" ALIGN=\"texttop\"> \r\n            </A>\r\n          </td>\r\n          <td>\r\n            <A HREF=\"javascript:clearFilter".toCharArray();
	/**
	 * Opens the quoted argument of clearFilter plus contextType, which formName fills.
	 */
	private final static char [] _jsp_string16 = "('".toCharArray();
	private final static char [] _jsp_string17 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n              <IMG  id=\"clearFilterImg\" align=\"top\" SRC=\"".toCharArray();
	private final static char [] _jsp_string18 = "/images/wtable_clear_filters.gif\" ALT='".toCharArray();
	private final static char [] _jsp_string19 = "' BORDER=\"0\" ALIGN=\"texttop\"/> \r\n            </A>\r\n          </td>\r\n        </tr>\r\n      </table>\r\n    </td>        \r\n  </tr>\r\n</table>".toCharArray();

public void _jspService(HttpServletRequest request,HttpServletResponse response

) throws IOException, ServletException {

	JspFactory _jspxFactory = null;

	PageContext pageContext = null;

	JspWriter _jspx_out = null;

	JspWriter out = null;

		javax.servlet.ServletContext application = null;

		javax.servlet.ServletConfig config = null;

		javax.servlet.http.HttpSession session = null;

		// tag handlers are borrowed per request and handed back in cleanupTaglibLookup
		HashMap _jspx_taghandlermap=initTaglibLookup(request);
	
		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");
       		// Arguments select /error.jsp as the error page, join the session, and use an
       		// 8192-character autoflushing buffer.
       		pageContext = _jspxFactory.getPageContext(this, request, response, "/error.jsp", true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// The runs of line breaks reproduce the blank lines of the page source before the
			// first tag.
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
			out.write(_jsp_string1);
			out.write(_jsp_string2);

// The handler comes from the per-request map filled by initTaglibLookup, so every property must be
// set here before use.
UseAttributeTag _jspx_th_tiles_useAttribute_0=(UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_0.setParent(null);
		_jspx_th_tiles_useAttribute_0.setId("showCheckBoxes");
		_jspx_th_tiles_useAttribute_0.setName("showCheckBoxes");
		_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_0.doStartTag();
		// SKIP_PAGE ends the response at once; the finally block still returns the handlers and
		// releases the page context.
		if (_jspx_th_tiles_useAttribute_0.doEndTag()==Tag.SKIP_PAGE)
			return;

// Reads back the value the useAttribute tag just exposed under the id showCheckBoxes.
String showCheckBoxes = (String)pageContext.findAttribute("showCheckBoxes");

			out.write(_jsp_string1);

// Fetches the same handler instance under the same map key as the first useAttribute; resetting
// id, name and class name is what makes it read formName instead of showCheckBoxes.
UseAttributeTag _jspx_th_tiles_useAttribute_1=(UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
		_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
		_jspx_th_tiles_useAttribute_1.setParent(null);
		_jspx_th_tiles_useAttribute_1.setId("formName");
		_jspx_th_tiles_useAttribute_1.setName("formName");
		_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
		_jspx_th_tiles_useAttribute_1.doStartTag();
		if (_jspx_th_tiles_useAttribute_1.doEndTag()==Tag.SKIP_PAGE)
			return;

String formName = (String)pageContext.findAttribute("formName");

			out.write(_jsp_string2);

        // Taken from the request, not from the Tiles context; if absent, JspWriter.print writes
        // the text null into the JavaScript function names below.
        String cType = (String)request.getAttribute("contextType");

			out.write(_jsp_string3);

			// The checkbox buttons appear only when the attribute equals "true" exactly; a missing
			// attribute throws here and lands in the catch block, which clears the buffer and
			// hands the error to the page context.
			if ( showCheckBoxes.equals("true") )
			{

			out.write(_jsp_string4);
			// formName becomes the argument of iscSelectAll, naming the form whose checkboxes are
			// toggled.
			out.print(formName);
			out.write(_jsp_string5);
			// Prefixing the context path makes the image URL resolve under this web application's
			// root.
			out.print(request.getContextPath());
			out.write(_jsp_string6);
// Each message helper returns true when its tag asked to skip the page, so rendering stops at that
// point.
if (_jspx_meth_bean_message_0(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string7);
if (_jspx_meth_bean_message_1(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string8);
			out.print(formName);
			out.write(_jsp_string9);
			out.print(request.getContextPath());
			out.write(_jsp_string10);
if (_jspx_meth_bean_message_2(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string7);
if (_jspx_meth_bean_message_3(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string11);

			}

			// The filter controls are written whether or not the checkbox block was.
			out.write(_jsp_string12);
			out.print(cType);
			out.write(_jsp_string13);
			out.print(request.getContextPath());
			out.write(_jsp_string14);
if (_jspx_meth_bean_message_4(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string7);
if (_jspx_meth_bean_message_5(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string15);
			// Produces clearFilter<contextType>('<formName>'), so the clear action receives both
			// the table type and the form.
			out.print(cType);
			out.write(_jsp_string16);
			out.print(formName);
			out.write(_jsp_string17);
			out.print(request.getContextPath());
			out.write(_jsp_string18);
if (_jspx_meth_bean_message_6(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string7);
if (_jspx_meth_bean_message_7(_jspx_taghandlermap, pageContext))
				return;
			out.write(_jsp_string19);
		
		} catch (Throwable t) {
			// Ordinary failures discard any buffered output and go to handlePageException, which
			// routes to the error page set above.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null) pageContext.handlePageException(t);
			}
			else if (t instanceof WsSkipPageException) {
				WsSkipPageException exception = ((WsSkipPageException) t);
				exception.printStackTraceIfTraceEnabled();
			}
			
		} finally {
			// The factory is null only if getDefaultFactory was never reached, and then there is
			// no page context to release.
			if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
			// Runs on success, skip and failure alike, so borrowed handlers are returned on every
			// path.
			cleanupTaglibLookup(request,_jspx_taghandlermap);
		}
		
	}
	
	/**
	 * Obtains one UseAttributeTag and one MessageTag through the inherited getTagHandler, keyed by
	 * a pool key and class name, and files them under the map keys that _jspService and the
	 * message helpers look up; those keys must match exactly.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request){
		HashMap tagHandlerMap = new HashMap();

		Object tag;

		tag = (UseAttributeTag)getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809","org.apache.struts.taglib.tiles.UseAttributeTag");
		tagHandlerMap.put("_jspx_th_tiles_useAttribute_0",tag);

		tag = (MessageTag)getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag");
		tagHandlerMap.put("_jspx_th_bean_message_0",tag);
		
		return tagHandlerMap;
	}

	/**
	 * Hands each handler back under the same pool key it was borrowed with; a key differing from
	 * initTaglibLookup's would return the handler to another pool.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap tagHandlerMap) {
			
			putTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_1309241809",(UseAttributeTag)tagHandlerMap.get("_jspx_th_tiles_useAttribute_0"));

			putTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182",(MessageTag)tagHandlerMap.get("_jspx_th_bean_message_0"));
			
	}

	/**
	 * Writes the select.all.items message as the select-all image's alt text using the shared
	 * MessageTag, returning true only when doEndTag reports SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_0(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_0=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("select.all.items");
		int _jspx_eval_bean_message_0=_jspx_th_bean_message_0.doStartTag();
		// The message text is written by the tag itself during its start and end calls, so the
		// helper only has to relay the skip signal.
		if (_jspx_th_bean_message_0.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Same select.all.items key as the previous helper, this time supplying the select-all image's
	 * title.
	 */
	private boolean _jspx_meth_bean_message_1(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_1=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey("select.all.items");
		int _jspx_eval_bean_message_1=_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the deselect-all image's alt text from deselect.all.items, reusing the single
	 * shared MessageTag.
	 */
	private boolean _jspx_meth_bean_message_2(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_2=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent(null);
		_jspx_th_bean_message_2.setKey("deselect.all.items");
		int _jspx_eval_bean_message_2=_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the deselect-all image's title from deselect.all.items.
	 */
	private boolean _jspx_meth_bean_message_3(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_3=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent(null);
		_jspx_th_bean_message_3.setKey("deselect.all.items");
		int _jspx_eval_bean_message_3=_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the show-filter image's alt text from show.filter.
	 */
	private boolean _jspx_meth_bean_message_4(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_4=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent(null);
		_jspx_th_bean_message_4.setKey("show.filter");
		int _jspx_eval_bean_message_4=_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the show-filter image's title from show.filter.
	 */
	private boolean _jspx_meth_bean_message_5(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_5=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent(null);
		_jspx_th_bean_message_5.setKey("show.filter");
		int _jspx_eval_bean_message_5=_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the clear-filter image's alt text from clear.filter.value.
	 */
	private boolean _jspx_meth_bean_message_6(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_6=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent(null);
		_jspx_th_bean_message_6.setKey("clear.filter.value");
		int _jspx_eval_bean_message_6=_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

	/**
	 * Supplies the clear-filter image's title from clear.filter.value; like the other seven
	 * helpers it overwrites the key on the shared handler, so the calls must stay sequential
	 * within a request.
	 */
	private boolean _jspx_meth_bean_message_7(HashMap _jspx_taghandlermap,PageContext _jspx_page_context)
		throws Throwable
	{
		JspWriter out = _jspx_page_context.getOut();
		MessageTag _jspx_th_bean_message_7=(MessageTag)_jspx_taghandlermap.get("_jspx_th_bean_message_0");
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent(null);
		_jspx_th_bean_message_7.setKey("clear.filter.value");
		int _jspx_eval_bean_message_7=_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag()==Tag.SKIP_PAGE)
			return true;
		return false;
	}

}
