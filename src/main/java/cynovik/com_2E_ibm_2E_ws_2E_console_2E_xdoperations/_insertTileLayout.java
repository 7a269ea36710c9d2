/*
 * Serves a page that runs the locale-detection tag, copies the contextType and scopeChanged
 * parameters into request attributes, and then inserts the Tiles definition named by the attr
 * parameter. Tag handlers are borrowed from a per-request pool by initTaglibLookup before the try
 * block. They are shared through a map keyed by handler variable name and handed back by
 * cleanupTaglibLookup in finally, so the early returns still give them back. Throwables other than
 * skip-page exceptions clear the buffered output and go to the page context's error handling.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.taglib.common.DetectLocaleTag;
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
import org.apache.struts.taglib.tiles.InsertTag;

/**
 * JSP servlet generated from the insertTileLayout page of the xdoperations console module.
 */
public final class _insertTileLayout extends HttpJspBase implements JspClassInformation {
	/**
	 * Tag library descriptors this page depends on, returned as-is by getDependants; each entry
	 * packs a path and time stamps separated by '^'.
	 */
	private static String[] dependants = new String[2];
	private static String classVersion;
	private static boolean debugClassFile;
	private static ProtectedFunctionMapper functionMapper;
	
	static {
		dependants[0] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
		dependants[1] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
		classVersion = new String("unknown");
		debugClassFile = false;
		functionMapper = null;
	}
	
	public String[] getDependants() {
		return dependants;
	}
	
	public String getVersionInformation() {
		return classVersion;
	}
	
	public boolean isDebugClassFile() {
		return debugClassFile;
	}
	
	/**
	 * Static character arrays shared by every request for the page's whitespace output, so they
	 * must never be modified.
	 */
	private final static char [] lf="\n".toCharArray();
	private final static char [] lfLf="\n\n".toCharArray();
	private final static char [] crLfLf="\r\n\n".toCharArray();

	/**
	 * This method is the entry point of the JSP
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {
		JspFactory factory = null;
		PageContext pageContext = null;
		JspWriter out = null;
		// Runs before the try, so the map exists for cleanupTaglibLookup in finally; a failure
		// here skips that cleanup.
		HashMap _jspx_taglib = initTaglibLookup(request);
								
		try {
									factory = JspFactory.getDefaultFactory();
									response.setContentType("text/html");
									// Arguments: no error page URL, a session is needed, an
									// 8192-character buffer and autoflush on.
									pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
									pageContext.getServletContext();
									pageContext.getServletConfig();
									// Because the page context was requested with a session, this
									// creates one if the client has none.
									pageContext.getSession();
									
									out = pageContext.getOut();
									// Begin JSP
out.write(lf);
out.write(lf);
out.write(lf);
out.write(lf);
out.write(lfLf);
out.write(lf);
out.write(lfLf);

		// When the locale tag ends with SKIP_PAGE, the rest of the page, including the Tiles
		// insert, is skipped; finally still returns the handlers to the pool.
		if(invokeDetectLocale( _jspx_taglib,  pageContext))
			return ;
		
out.write(crLfLf);


	// copy the contextType parameter into request scope
	request.setAttribute("contextType",request.getParameter("contextType"));
	
	// scopeChanged is kept in request scope only when it is "true"
	String scopeChanged = request.getParameter("scopeChanged");
	
	// Only the exact string "true" is kept, so "TRUE" or a missing parameter removes any
	// scopeChanged attribute set earlier in this request.
	if(scopeChanged != null && scopeChanged.equals("true")) {
		request.setAttribute("scopeChanged",scopeChanged);
	} else {
		request.removeAttribute("scopeChanged");
	}
	// May be null; it is passed unchanged as the definition name below.
	String value = request.getParameter("attr");
	
out.write(lf);

		// insert the tiles definition named by the "attr" parameter
		InsertTag _jspx_th_tiles_insert_0 = (InsertTag)_jspx_taglib.get("_jspx_th_tiles_insert_0");
		_jspx_th_tiles_insert_0.setPageContext(pageContext);
		_jspx_th_tiles_insert_0.setParent(null);
		_jspx_th_tiles_insert_0.setDefinition(value);
		_jspx_th_tiles_insert_0.setFlush(true);
		_jspx_th_tiles_insert_0.doStartTag();
		// On normal completion the two newlines are written and the method returns; if the tag
		// answers SKIP_PAGE they are not written and control falls to the end of the try.
		if (_jspx_th_tiles_insert_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
			out.write(lfLf);
			return;
		}

			
		// End JSP
		}catch (Throwable t){
				// Skip-page exceptions end the page quietly; any other throwable first discards
				// buffered output so that partial page text is not sent ahead of the error
				// handling.
				if (!(t instanceof SkipPageException)){
					if (out != null && out.getBufferSize() != 0)
						out.clearBuffer();
					if (pageContext != null){
						pageContext.handlePageException(t);
					}
				}else if (t instanceof WsSkipPageException){
					((WsSkipPageException) t).printStackTraceIfTraceEnabled();
				}
				
		}finally{
			// The factory stays null only if the failure came before it was fetched.
			if (factory != null) factory.releasePageContext(pageContext);
			cleanupTaglibLookup( request, _jspx_taglib);
		}
	}

	/**
	 * Borrows one handler for each tag used on the page; the pool keys here must equal those in
	 * cleanupTaglibLookup.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request){	
		HashMap _jspx_taglib = new HashMap();
		_jspx_taglib.put("_jspx_th_ibmcommon_detectLocale_0",(DetectLocaleTag)getTagHandler(request,"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119","com.ibm.ws.console.taglib.common.DetectLocaleTag"));
		_jspx_taglib.put("_jspx_th_tiles_insert_0",(InsertTag)getTagHandler(request,"org.apache.struts.taglib.tiles.InsertTag_-73127926","org.apache.struts.taglib.tiles.InsertTag"));
		return _jspx_taglib;
	}
	/**
	 * Gives both handlers back under the same keys; it runs from finally, even when a tag threw.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_taglib){
		putTagHandler(request,"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",(DetectLocaleTag)_jspx_taglib.get("_jspx_th_ibmcommon_detectLocale_0"));
		putTagHandler(request,"org.apache.struts.taglib.tiles.InsertTag_-73127926",(InsertTag)_jspx_taglib.get("_jspx_th_tiles_insert_0"));
	}

	/**
	 * Returns true only when the tag's end answers SKIP_PAGE; anything the tag throws propagates
	 * to _jspService's catch.
	 */
	private boolean invokeDetectLocale(HashMap _jspx_taglib,PageContext pageContext)throws Throwable{
		pageContext.getOut();
		DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag)_jspx_taglib.get("_jspx_th_ibmcommon_detectLocale_0");
		_jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
		_jspx_th_ibmcommon_detectLocale_0.setParent(null);
		_jspx_th_ibmcommon_detectLocale_0.doStartTag();
		if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
		return true;
		}else{
		return false;
		}
	}

}
