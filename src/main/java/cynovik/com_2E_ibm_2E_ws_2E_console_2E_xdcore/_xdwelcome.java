/*
 * Serves a welcome page by writing fixed markup, clearing the "currentFormType" session attribute,
 * and running a locale-detection tag that may end the page. It then either redirects to the
 * invalid-session page or inserts the "xd.welcome.page" Tiles definition. Tag handlers are
 * obtained per request by initTaglibLookup, used by the two helper methods, and given back by
 * cleanupTaglibLookup in the finally block of _jspService.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.console.core.servlet.WSCRequestWrapper;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import org.apache.struts.taglib.tiles.InsertTag;

public final class _xdwelcome extends HttpJspBase
  implements JspClassInformation 
{  
  
  /**
   * Tag library descriptors this page depends on, each entry joining a path and a timestamp with
   * '^'; getDependants returns this same array.
   */
  private static String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[2];
    _jspx_dependants[0] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[1] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }
  
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  
  /**
   * Fixed line breaks and a marker comment, written in order by _jspService.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  static {
    _jsp_string1 = "\r\n".toCharArray();
    _jsp_string2 = "\r\n\r\n".toCharArray();
    _jsp_string3 = "<!-- WSC Console Federation -->".toCharArray();
    _jsp_string4 = "\r\n\r\n\r\n".toCharArray();
  }
  
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
  
  
  /**
   * Runs once per request with a session-backed page context and an 8192-character autoflush
   * buffer. Failures other than a page skip clear the buffer and go to the page context's handler.
   * The finally block releases the context and handlers on every path, including the early returns
   * and the redirect.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {
          
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.http.HttpSession session = null;
    javax.servlet.ServletContext application = null;
    javax.servlet.ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    java.lang.Object page = this;
    java.lang.Throwable exception = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    
    java.util.HashMap _jspx_th_map = initTaglibLookup(request);
    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
                  null, true, 8192, true);
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string2);
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string4);
     
          // Removed on each request that reaches this point, before the session check, so it is
          // cleared even when the session proves invalid.
          session.removeAttribute("currentFormType");
            
      out.write(_jsp_string2);
      boolean _jspx_th_ibmcommon_detectLocale_0_reused = false;
      try {
        // A true result means the locale tag ended with SKIP_PAGE, and nothing after it is
        // written.
        _jspx_th_ibmcommon_detectLocale_0_reused = _jspx_meth_ibmcommon_detectLocale_0(_jspx_th_map, pageContext);
        if (_jspx_th_ibmcommon_detectLocale_0_reused) 
          return;
      } finally {
      }
      
      out.write(_jsp_string2);
      
          // Only a WSCRequestWrapper can set this flag through isFromIsc; any other request type
          // leaves it false.
          boolean _isFromIsc = false;
          if (request instanceof WSCRequestWrapper){
              _isFromIsc=((WSCRequestWrapper)request).isFromIsc();
              
          }
      
           //check if session is valid
           if (!ConfigFileHelper.isSessionValid(request)){
					// The redirect target is built from the context path. A request flagged by
					// isFromIsc gets "?&wscWelcomePageFlag=true" appended, so context "/console"
					// gives "/console/unsecure/sessionInvalid.jsp?&wscWelcomePageFlag=true".
					String _invalidSessionPage= request.getContextPath() + "/unsecure/sessionInvalid.jsp";
                                        if(_isFromIsc){
						_invalidSessionPage +="?"+"&"+"wscWelcomePageFlag"+"="+"true";
					}
					// After the redirect nothing more is written; control falls through to the
					// return.
					response.sendRedirect(_invalidSessionPage);
				} 
					
				else{
      out.write(_jsp_string1);
      // The Tiles definition is inserted only for a valid session; a true result means the insert
      // tag ended with SKIP_PAGE.
      if (_jspx_meth_tiles_insert_0(_jspx_th_map, pageContext))
        return;
      out.write(_jsp_string2);
      // end else for session valid
				}       
          
    return;
          
        } catch (java.lang.Throwable t) {
          if (!(t instanceof javax.servlet.jsp.SkipPageException)){
            out = _jspx_out;
            if (out != null && out.getBufferSize() != 0)
              out.clearBuffer();
            if (pageContext != null) 
              pageContext.handlePageException(t);
          } else if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException) {
            ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
          }
          
          } finally {
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_th_map);
          }
        }
        
        /**
         * Takes the locale and insert tag handlers from getTagHandler under fixed instance keys;
         * these keys must match those in cleanupTaglibLookup.
         */
        private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest request) {
          java.util.HashMap lookupMap = new java.util.HashMap();
          
          lookupMap.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
          lookupMap.put("_jspx_th_tiles_insert_0", (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926", "org.apache.struts.taglib.tiles.InsertTag"));
          return lookupMap;
        }
        
        /**
         * Returns each handler through putTagHandler under the key it was taken with.
         */
        private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest request, java.util.HashMap lookupMap) {
          putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",(DetectLocaleTag) lookupMap.get("_jspx_th_ibmcommon_detectLocale_0"));
          putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-73127926",(InsertTag) lookupMap.get("_jspx_th_tiles_insert_0"));
        }
        /**
         * Binds the detectLocale tag with no parent and runs it; returns true only when doEndTag
         * returns SKIP_PAGE.
         */
        private boolean _jspx_meth_ibmcommon_detectLocale_0(java.util.HashMap lookupMap, javax.servlet.jsp.PageContext pageContext)
                    throws Throwable { 
          
          javax.servlet.jsp.JspWriter out = pageContext.getOut();
          //  ibmcommon:detectLocale
          com.ibm.ws.console.taglib.common.DetectLocaleTag  _jspx_th_ibmcommon_detectLocale_0  = (com.ibm.ws.console.taglib.common.DetectLocaleTag) lookupMap.get("_jspx_th_ibmcommon_detectLocale_0");
          _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
          _jspx_th_ibmcommon_detectLocale_0.setParent( null );
          int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
          if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
          return false;
        }
        
        
        /**
         * Binds the insert tag with no parent, names the "xd.welcome.page" definition and sets
         * flush to true before running it. Returns true only when doEndTag returns SKIP_PAGE.
         */
        private boolean _jspx_meth_tiles_insert_0(java.util.HashMap lookupMap, javax.servlet.jsp.PageContext pageContext)
                    throws Throwable { 
          
          javax.servlet.jsp.JspWriter out = pageContext.getOut();
          //  tiles:insert
          org.apache.struts.taglib.tiles.InsertTag  _jspx_th_tiles_insert_0  = (org.apache.struts.taglib.tiles.InsertTag) lookupMap.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_0.setPageContext(pageContext);
          _jspx_th_tiles_insert_0.setParent( null );
          _jspx_th_tiles_insert_0.setDefinition("xd.welcome.page");
          _jspx_th_tiles_insert_0.setFlush(true);
          int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
          if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
          }
          return false;
        }
        
        
      }
