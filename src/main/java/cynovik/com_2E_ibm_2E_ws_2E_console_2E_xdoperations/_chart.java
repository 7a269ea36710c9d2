/*
 * Serves a page that first runs a locale-detection tag and then inserts one of two Tiles
 * definitions, chosen by whether the request carries an "initial" parameter. Before any output,
 * the service method takes one DetectLocaleTag and one InsertTag from a per-request handler pool
 * into a map, and the helper methods configure and run them from that map. Both tile branches
 * reuse the same InsertTag instance, which works because only one branch runs per request. Every
 * exit, including an early return when a tag ends with SKIP_PAGE, passes through the finally block
 * that releases the page context and hands the handlers back to the pool.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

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
import org.apache.struts.taglib.tiles.InsertTag;

public final class _chart 
       extends HttpJspBase
    implements JspClassInformation {
    
  /**
   * Each entry pairs a tag library descriptor path with caret-separated fields; the static block
   * fills it once and getDependants returns the array itself.
   */
  private static String[] dependants = new String[2];

  private static String classVersion = new String("unknown");

  private static boolean debugClassFile = false;

  public  _chart () {
  }

  static {
    dependants[0]="/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
    dependants[1]="/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
  }
  private static final char[] NEWLINE ="\n".toCharArray();
  private static final char[] DOUBLE_NEWLINE ="\n\n".toCharArray();
  private static final char[] NEWLINE_TAB ="\n\t".toCharArray();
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

    JspWriter out = null;

    JspWriter _jspx_out = null;


    // Tag handlers pooled for this request

    HashMap _jspx_th_protectedMap = initTaglibLookup(request);             

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments are: no error page URL, session required, an 8192-character buffer and
      // auto-flush on. The buffer is what lets the catch block discard output that has not yet
      // been flushed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);
      out.write(NEWLINE);
      out.write(DOUBLE_NEWLINE);

        
	// Locale detection runs before either tile is inserted. A true result means the tag asked to
	// skip the rest of the page, and returning here still runs the finally block.
	if(detectLocale(_jspx_th_protectedMap, pageContext)){
	    return;	
	}

    
      out.write(DOUBLE_NEWLINE);

// getParameter yields null only when the parameter is absent. A request with no "initial" gets the
// tabs definition, while "?initial=" with an empty value or "?initial=true" gets the main
// definition.
if (request.getParameter("initial") == null) {

    
      out.write(NEWLINE_TAB);

	if(insertTabs(_jspx_th_protectedMap, pageContext)){
	    return;	
	}

    
      out.write(NEWLINE);

} else {

    
      out.write(NEWLINE_TAB);

	if(insertMain(_jspx_th_protectedMap, pageContext)){
	    return;	
	}

    
      out.write(NEWLINE);

}

    
      out.write(DOUBLE_NEWLINE);


    } catch (Throwable t) {
      // A SkipPageException means a tag ended the page on purpose, so it is not treated as an
      // error. Any other Throwable first clears unflushed output and is then passed to the page
      // context's error handling.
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
      // This runs on every path, including the early returns, so the page context is released and
      // the pooled handlers are given back even when a tag throws or skips the page.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request,_jspx_th_protectedMap); 
    }
  }

  // Auto generated support methods

  private HashMap initTaglibLookup(HttpServletRequest request){
	// These map keys must match those read in detectLocale, insertTabs and insertMain. If a key
	// were absent, map.get would return null and the helper's first call on it would throw
	// NullPointerException.
	HashMap map = new HashMap();
	DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0= (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag");
	map.put("_jspx_th_ibmcommon_detectLocale_0",_jspx_th_ibmcommon_detectLocale_0);
	InsertTag _jspx_th_tiles_insert_0= (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1365986875", "org.apache.struts.taglib.tiles.InsertTag");
	map.put("_jspx_th_tiles_insert_0",_jspx_th_tiles_insert_0);
		return map;
	}

  /**
   * Returns each handler to the request pool under the same pool key that initTaglibLookup used to
   * fetch it.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
	putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)map.get("_jspx_th_ibmcommon_detectLocale_0"));
	putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-1365986875", (InsertTag)map.get("_jspx_th_tiles_insert_0"));
   }

  /**
   * Binds the pooled locale tag to this page as a top-level tag with a null parent and runs its
   * start and end callbacks. It returns true only when doEndTag answers SKIP_PAGE.
   */
  private boolean detectLocale(HashMap _jspx_th_protectedMap, PageContext pageContext ) throws Throwable {

    pageContext.getOut();
      DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) _jspx_th_protectedMap.get("_jspx_th_ibmcommon_detectLocale_0");
      _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_detectLocale_0.setParent(null);
      _jspx_th_ibmcommon_detectLocale_0.doStartTag();
		if (_jspx_th_ibmcommon_detectLocale_0.doEndTag()==Tag.SKIP_PAGE)
		  return true;
		return false;
  }

  private boolean insertTabs( HashMap _jspx_th_protectedMap, PageContext pageContext )
  throws Throwable
  {

pageContext.getOut();
      InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_protectedMap.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      // Selects the tab definition. insertMain sets a different definition on this same shared
      // handler, so each use must set the definition before doStartTag.
      _jspx_th_tiles_insert_0.setDefinition("xdoperations.chart.tabs");
	
	_jspx_th_tiles_insert_0.doStartTag();
		if (_jspx_th_tiles_insert_0.doEndTag()==Tag.SKIP_PAGE)
		  return true;
		return false;
}
  private boolean insertMain( HashMap _jspx_th_protectedMap, PageContext pageContext )
  throws Throwable
  {

pageContext.getOut();
      InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_protectedMap.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
      _jspx_th_tiles_insert_0.setParent(null);
      // Same steps as insertTabs, but with the main definition name; it overwrites whatever
      // definition earlier use left on the shared handler.
      _jspx_th_tiles_insert_0.setDefinition("xdoperations.chart.main");
	
	_jspx_th_tiles_insert_0.doStartTag();
		if (_jspx_th_tiles_insert_0.doEndTag()==Tag.SKIP_PAGE)
		  return true;
		return false;
}
}
