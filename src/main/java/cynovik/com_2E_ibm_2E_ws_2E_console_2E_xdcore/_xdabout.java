package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.websphere.product.WASProduct;
import com.ibm.websphere.product.xml.product.product;
import com.ibm.ws.console.core.Constants;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import java.util.Locale;

import org.apache.struts.taglib.html.HtmlTag;

public final class _xdabout extends HttpJspBase
  implements JspClassInformation 
{  
  
  /**
   * Tag library descriptors this page depends on, each entry joining a path and a timestamp with
   * '^'. getDependants returns this same array, not a copy.
   */
  private static String[] _jspx_dependants;
  static {
    _jspx_dependants = new String[3];
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }
  
  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  
  /**
   * Fixed version text reported by getVersionInformation; the debug flag below is reported by
   * isDebugClassFile.
   */
  private static String _jspx_classVersion = new String("unknown");
  private static boolean _jspx_isDebugClassFile = false;
  
  public String getVersionInformation() {
    return _jspx_classVersion;
  }
  
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }
  
  /**
   * Fixed markup fragments written in order by _jspService; several are written more than once,
   * such as _jsp_string2 for a single line break.
   */
  private static final char[] _jsp_string1;
  private static final char[] _jsp_string2;
  private static final char[] _jsp_string3;
  private static final char[] _jsp_string4;
  private static final char[] _jsp_string5;
  private static final char[] _jsp_string6;
  private static final char[] _jsp_string7;
  private static final char[] _jsp_string8;
  private static final char[] _jsp_string9;
  static {
    _jsp_string1 = "\r\n\r\n".toCharArray();
    _jsp_string2 = "\r\n".toCharArray();
    _jsp_string3 = "<!-- WSC Console Federation-->".toCharArray();
    _jsp_string4 = "\r\n\r\n\r\n".toCharArray();
    _jsp_string5 = "<!-- WSC Console Federation -->".toCharArray();
    _jsp_string6 = "\r\n<head>\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n</head>\r\n<body>\r\n\r\n\r\n".toCharArray();
    // Opens a read-only textarea. The about text is printed right after it and _jsp_string8 closes
    // it, so these three writes must stay together and in this order.
    _jsp_string7 = "\r\n<STYLE>\r\nTEXTAREA { width:95%; border-style: none; scrollbar-face-color:#CCCCCC; scrollbar-shadow-color:#FFFFFF; scrollbar-highlight-color:#FFFFFF; scrollbar-3dlight-color:#6B7A92; scrollbar-darkshadow-color:#6B7A92; scrollbar-track-color:#E2E2E2; scrollbar-arrow-color:#6B7A92  }\r\n</STYLE>\r\n<form>\r\n<textarea name=\"abouttext\" rows='6' cols='40' CLASS=\"desctext\" READONLY>\r\n".toCharArray();
    _jsp_string8 = "\r\n</textarea>\r\n</form> \r\n\r\n".toCharArray();
    _jsp_string9 = "\r\n</body>\r\n".toCharArray();
  }
  
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;
  
  
  /**
   * Handles each request by setting up a session-backed page context with an 8192-character buffer
   * that autoflushes, then writing the markup in order, returning early if the locale tag asks to
   * skip the page. Any failure other than a page skip clears the buffered output and goes to the
   * page context's exception handler.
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
    
    // Handlers are obtained before the try, so the finally block always has a map to return them
    // from.
    java.util.HashMap _jspx_th_map = initTaglibLookup(request);
    java.lang.Object _jspx_th_xsltRestore_0 = null;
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
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string1);
      out.write(_jsp_string3);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string2);
      out.write(_jsp_string4);
      
                    // A missing session attribute is treated as false, so the unboxing in the next
                    // test does not fail on null.
                    Boolean launchedTask = (Boolean) request.getSession().getAttribute("WscIscLaunchedTask");
                    if(launchedTask == null){
                        launchedTask = new Boolean(false);
                    }
                    // Any locale whose text starts with "en", or equals "C", maps to the first
                    // entry of Constants.LOCALES. Other locales try entries from index 1 in order,
                    // and the first entry that equals the locale text or is a prefix of it wins,
                    // else "en" stays. For example, if the list held "fr", then "fr_FR" would
                    // select it by prefix.
                    if(launchedTask){
                        Locale locale = request.getLocale();
                        String selectedLang = "en";
                        String[] langs = Constants.LOCALES;
                        if (locale.toString().startsWith("en") || locale.toString().equals("C")) {
                            selectedLang = langs[0];
                           }
                           else {
                             boolean found = false;
                             for(int i=1;i<langs.length && !found;i++) {
                                   if(locale.toString().equals(langs[i])) {
                                     selectedLang = langs[i];
                                     found = true;
                                   } else if (locale.toString().startsWith(langs[i])) {
                                     selectedLang = langs[i];
                                     found = true;
                                   }  
                             }
                        }
                        final String wscInternalIscLocale = selectedLang;
                    }
            
      out.write(_jsp_string1);
      out.write(_jsp_string5);
      out.write(_jsp_string2);
      // The helper returns true only when the locale tag ends with SKIP_PAGE; the method then
      // returns at once, and the outer finally still releases the context and handlers.
      boolean _jspx_th_ibmcommon_detectLocale_0_reused = false;
      try {
        _jspx_th_ibmcommon_detectLocale_0_reused = _jspx_meth_ibmcommon_detectLocale_0(_jspx_th_map, pageContext);
        if (_jspx_th_ibmcommon_detectLocale_0_reused) 
          return;
      } finally {
      }
      
      out.write(_jsp_string1);
      
    // The Struts html tag is taken from the lookup map, bound to this page with no parent, and has
    // its locale attribute set to true before its start tag runs.
    javax.servlet.jsp.tagext.Tag _jspx_th_html_html_0 = (javax.servlet.jsp.tagext.Tag) _jspx_th_map.get("_jspx_th_html_html_0");
    _jspx_th_html_html_0.setPageContext(pageContext);
    _jspx_th_html_html_0.setParent((javax.servlet.jsp.tagext.Tag) null);
    ((org.apache.struts.taglib.html.HtmlTag)_jspx_th_html_html_0).setLocale(true);
    int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
    // The body is written once per pass and repeats only while doAfterBody returns
    // EVAL_BODY_AGAIN.
    if (_jspx_eval_html_html_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        
        out.write(_jsp_string6);
                
         // Collect name, version and build info of every installed product
         WASProduct wasProduct = new WASProduct();
         product _product = null;

         /* Retrieve the locale */
         java.util.Locale locale = (java.util.Locale)session.getAttribute("org.apache.struts.action.LOCALE");

         // Get the apps resources file
         org.apache.struts.util.MessageResources messages = (org.apache.struts.util.MessageResources)application.getAttribute("org.apache.struts.action.MESSAGE");
 
         /* Get the copyright string */
         String copyright = messages.getMessage(locale,"welcome.copyright", new String[]{"5724-i63, 5724-H88, 5655-N01, 5733-W61", "1996, 2006"});
 
         // Each detected product adds a block to this text: name and version joined by ", ", then
         // build-level and build-date lines with localized labels, then a dashed line. For
         // example, product P at version 1.0 with level L and date D adds "P, 1.0", "<build.num
         // label> L", "<build.date label> D" and the dashes, each on its own line.
         String aboutTxt = "";
         String _aboutTxt2= "";
         
         String _tmpWeb = "";
         // The first three IDs are checked independently, so any combination of them can appear,
         // always in this fixed order.
         if(wasProduct.productPresent("WXDOP"))
         {
         	_product = wasProduct.getProductById("WXDOP");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------\n";
         	}         
         if(wasProduct.productPresent("WXDDG"))
         {
         	_product = wasProduct.getProductById("WXDDG");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------\n";
         }
         if(wasProduct.productPresent("WXDCG"))
         {
         	_product = wasProduct.getProductById("WXDCG");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------\n";
         }
         
       // At most one of XDA, WXD and XD is listed, because the chain stops at the first present
       // ID. If both XDA and XD are present, only XDA appears.
       if(wasProduct.productPresent("XDA"))
         {
         	_product = wasProduct.getProductById("XDA");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------\n";
         }
       else if(wasProduct.productPresent("WXD"))
         {
         	_product = wasProduct.getProductById("WXD");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------" + "\n";
         }
       else if(wasProduct.productPresent("XD"))
         {
         	_product = wasProduct.getProductById("XD");
         		_tmpWeb = new String(_product.getName() + ", " + _product.getVersion());
         	 	aboutTxt = aboutTxt + _tmpWeb + "\n" + messages.getMessage(locale,"about.build.num") + " " + _product.getBuildInfo().getLevel() + "\n" + messages.getMessage(locale,"about.build.date") + " " + _product.getBuildInfo().getDate() + "\n" + "---------------------------------------" + "\n";
         }
         
         aboutTxt = aboutTxt + "\n";

         aboutTxt = aboutTxt + copyright;
               
      out.write(_jsp_string7);
      // Printed between _jsp_string7 and _jsp_string8, so the text lands inside the textarea.
      out.print(aboutTxt);
      out.write(_jsp_string8);
      out.write(_jsp_string5);
      out.write(_jsp_string9);
        int evalDoAfterBody = ((javax.servlet.jsp.tagext.IterationTag) _jspx_th_html_html_0).doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // A trailing line break is written unless doEndTag returns SKIP_PAGE; either way the method
    // returns and the finally block runs.
    if (_jspx_th_html_html_0.doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE)  {
      out.write(_jsp_string1);
      return;
    }
    return;
          
        } catch (java.lang.Throwable t) {
          // A SkipPageException ends the page without being treated as an error; the server's own
          // subclass is only handed to printStackTraceIfTraceEnabled.
          if (!(t instanceof javax.servlet.jsp.SkipPageException)){
            out = _jspx_out;
            // Buffered output is discarded first, so partial page content is not sent ahead of the
            // error handling.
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
         * Takes one handler per tag from getTagHandler, using an instance key and a class name,
         * and stores each under the name the rest of the class reads. The keys must match those
         * used in cleanupTaglibLookup.
         */
        private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest request) {
          java.util.HashMap lookupMap = new java.util.HashMap();
          
          lookupMap.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
          lookupMap.put("_jspx_th_html_html_0", (HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
          return lookupMap;
        }
        
        /**
         * Hands each handler back through putTagHandler under the same key it was taken with.
         */
        private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest request, java.util.HashMap lookupMap) {
          putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",(DetectLocaleTag) lookupMap.get("_jspx_th_ibmcommon_detectLocale_0"));
          putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944",(HtmlTag) lookupMap.get("_jspx_th_html_html_0"));
        }
        /**
         * Binds the detectLocale tag to the page with no parent and runs its start and end.
         * Returns true only when doEndTag returns SKIP_PAGE, telling the caller to stop writing
         * the page.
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
        
        
      }
