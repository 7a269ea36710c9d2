/*
 * Renders the first step of a work-class creation form. It reads three Tiles attributes
 * (actionForm, formType and descImage), derives plugin information from descImage, and detects the
 * locale. It then writes an HTML table row with a required-field label and a name text field.
 * _jspService runs these steps in order and calls small helper methods for the message and text
 * tags; each helper returns true when its tag ends with SKIP_PAGE, and _jspService then returns at
 * once. Tag handlers are pooled: initTaglibLookup borrows one per tag class for each request and
 * cleanupTaglibLookup returns them in finally. A WorkClassDetailForm must already be in the
 * session under that name.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

public final class _CreateWorkClassStep1a extends com.ibm.ws.jsp.runtime.HttpJspBase
    implements com.ibm.ws.jsp.runtime.JspClassInformation {

  /**
   * Five descriptor entries, in the same caret-separated form that getDependants returns.
   */
  private static java.lang.String[] _jspx_dependants = new java.lang.String[5];

  static {
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  public _CreateWorkClassStep1a( ) {
  }

  public java.lang.String[] getDependants() {
    return _jspx_dependants;
  }
  public java.lang.String getVersionInformation() {
           return "unknown"; 
  }
  public boolean isDebugClassFile() {
           return false;      
  }
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse  response)
throws java.io.IOException, javax.servlet.ServletException {
    javax.servlet.jsp.JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    javax.servlet.jsp.JspWriter out = null;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    java.util.HashMap _jspx_taglibMap = initTaglibLookup(request);
    // Declared outside the try block but only assigned and read inside it, after the tags have
    // run.
    com.ibm.ws.console.workclass.form.WorkClassDetailForm formName;
    try {
      _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      pageContext = _jspxFactory.getPageContext(this, request, response,
  			null, true, 8192, true);
 pageContext.getServletContext();
 pageContext.getServletConfig();
 // The session is kept because the detail form is read from it further down.
 javax.servlet.http.HttpSession session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      /* ****** Output Stage ********** */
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
      out.write(_jsp_string2);
      // Each useAttribute step copies a Tiles attribute into the page as a String, and
      // findAttribute then reads it back by the same name. All three steps share one pooled
      // handler, fetched under the _0 key, and reset it with setPageContext, setParent and setName
      // before each use.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // findAttribute searches page, request, session and then application scope, and returns null
      // if no scope holds the name.
      java.lang.String actionForm = (java.lang.String) pageContext.findAttribute("actionForm");
      out.write(_jsp_string1);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("formType");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      java.lang.String formType = (java.lang.String) pageContext.findAttribute("formType");
      out.write(_jsp_string1);
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_2 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taglibMap.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("descImage");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      java.lang.String descImage = (java.lang.String) pageContext.findAttribute("descImage");
      out.write(_jsp_string3);
      // Both values start empty and at most one is filled. pluginId= wins, and pluginContextRoot=
      // is looked for only when pluginId= is absent. The text after the marker is kept:
      // "a?pluginId=x.y" finds the marker at index 2, takes the substring from 11 and gives
      // pluginId "x.y", leaving pluginContextRoot empty.
      java.lang.String pluginId="";
      java.lang.String pluginContextRoot="";
      if(descImage != "") {
       int pluginIdIndex = descImage.indexOf("pluginId=");
       if(pluginIdIndex >=0) {
          // 9 is the length of "pluginId=", so the substring starts just after the equals sign.
          pluginId = descImage.substring(pluginIdIndex + 9);
          String tmpString;
          if(pluginIdIndex != 0) {
             tmpString = descImage.substring(0,pluginIdIndex);
          } else {
             tmpString = "";   
          }
       } else {
          int pluginContextRootIndex = descImage.indexOf("pluginContextRoot=");
          if(pluginContextRootIndex >=0) {
             // 18 is the length of "pluginContextRoot=", so only the value after it is kept.
             pluginContextRoot= descImage.substring(pluginContextRootIndex + 18);
             String tmpString;
             if(pluginContextRootIndex != 0) {
                tmpString = descImage.substring(0,pluginContextRootIndex);
             } else {
                tmpString = "";
             }
          }
       }
      }
      out.write(_jsp_string1);
      // The plugin tag gets both values, either or both of which may be empty, before locale
      // detection and the message lookups run.
      com.ibm.ws.console.taglib.common.PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (com.ibm.ws.console.taglib.common.PluginInformationTag) _jspx_taglibMap.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
      _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(_jsp_string1);
      // Locale detection runs before any bean:message tag, so the messages below are looked up
      // after it has run.
      if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string2);
      // The cast throws ClassCastException if the session holds some other type under this name.
      formName = (com.ibm.ws.console.workclass.form.WorkClassDetailForm)session.getAttribute("WorkClassDetailForm");
      java.lang.String defClass = formName.getSelectedTC();
      java.lang.String name = "";
      java.lang.String suffix = "DetailForm";
      java.lang.String idName = "";
      // Derives idName from the simple class name at the end of formType and drops a trailing
      // "DetailForm". For example, "com.ibm.ws.console.workclass.form.WorkClassDetailForm" gives
      // idName "WorkClass" and a prefix of "WorkClass.detail.". If formType has no dot, or only a
      // dot at index 0, idName stays empty and the prefix is ".detail.".
      int lastIndex = formType.lastIndexOf('.');
      if (lastIndex > 0) {
         String className = formType.substring(lastIndex + 1);
         if (className.endsWith(suffix)) {
            idName = className.substring(0, className.length()-suffix.length());
         } else {
            idName = className;
         }
      }
      java.lang.String MY_RESOURCE_BUNDLE_NAME = idName + ".detail.";
      // The writes below interleave template text with tag output to build the label. _jsp_string4
      // ends inside the label's title attribute, and the first message fills it. The second
      // message fills the image's alt text, the third is the visible label, and the text tag
      // renders the input after it.
      out.write(_jsp_string4);
      if (_jspx_meth_bean_message_0(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string5);
      if (_jspx_meth_bean_message_1(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string6);
      if (_jspx_meth_bean_message_2(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string7);
      if (_jspx_meth_html_text_0(_jspx_taglibMap, pageContext))
         return;
      out.write(_jsp_string8);
      java.lang.String labelid = new StringBuffer().append(MY_RESOURCE_BUNDLE_NAME).append("name").toString();
      // _jsp_string9 closes the row, table, body and html elements that _jsp_string4 opened.
      out.write(_jsp_string9);
    }
    catch (java.lang.Throwable t) {
      // SkipPageException is a deliberate stop and is not treated as an error; any other throwable
      // clears unsent buffered output and goes to the page context.
      if (t instanceof javax.servlet.jsp.SkipPageException) {
          if ((t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)) {
              ((com.ibm.ws.jsp.runtime.WsSkipPageException)t).printStackTraceIfTraceEnabled();
          }
      }
      else {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    }
    finally {
      // Runs on success, skip and error alike, so the context is released and every borrowed
      // handler goes back to the pool.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_taglibMap);
    }
  }

  /**
   * Borrows one handler per tag class from the base class pool; each map key is the name that the
   * page code uses to fetch it. The three message helpers all use the _jspx_th_bean_message_0
   * entry, and the three useAttribute steps all use the _jspx_th_tiles_useAttribute_0 entry.
   */
  private java.util.HashMap initTaglibLookup(javax.servlet.http.HttpServletRequest request) {
    java.util.HashMap _jspx_taglibMap = new java.util.HashMap();
    _jspx_taglibMap.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_taglibMap.put("_jspx_th_ibmcommon_setPluginInformation_0", (com.ibm.ws.console.taglib.common.PluginInformationTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
    _jspx_taglibMap.put("_jspx_th_ibmcommon_detectLocale_0", (com.ibm.ws.console.taglib.common.DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    _jspx_taglibMap.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_taglibMap.put("_jspx_th_html_text_0", (org.apache.struts.taglib.html.TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", "org.apache.struts.taglib.html.TextTag"));
    return _jspx_taglibMap;
  }

  /**
   * Returns each handler borrowed in initTaglibLookup under its own pool key. A new tag kind needs
   * a matching line in both this method and initTaglibLookup.
   */
  private void cleanupTaglibLookup(javax.servlet.http.HttpServletRequest request, java.util.HashMap _jspx_taglibMap) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_taglibMap.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (com.ibm.ws.console.taglib.common.PluginInformationTag)_jspx_taglibMap.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (com.ibm.ws.console.taglib.common.DetectLocaleTag)_jspx_taglibMap.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_jspx_taglibMap.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (org.apache.struts.taglib.html.TextTag)_jspx_taglibMap.get("_jspx_th_html_text_0"));
  }

  /**
   * Runs the locale tag with no attributes and returns true only when doEndTag yields SKIP_PAGE.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    pageContext.getOut();
    com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_taglibMap.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the message for key workclass.desc.name, which becomes the label's title text.
   */
  private boolean _jspx_meth_bean_message_0(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.desc.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Uses the same pooled handler as _jspx_meth_bean_message_0. setKey replaces the earlier key, so
   * these helpers must run one after another and never nested.
   */
  private boolean _jspx_meth_bean_message_1(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("information.required");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Writes the message for key workclass.label.name, the visible label text, again through the
   * shared message handler.
   */
  private boolean _jspx_meth_bean_message_2(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    pageContext.getOut();
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taglibMap.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("workclass.label.name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Renders an input bound to the form's name property, 30 characters wide and styled as a
   * required entry. Its id is "name", so the label's for attribute points at it.
   */
  private boolean _jspx_meth_html_text_0(java.util.HashMap _jspx_taglibMap, javax.servlet.jsp.PageContext pageContext)
          throws java.lang.Throwable {
    pageContext.getOut();
    org.apache.struts.taglib.html.TextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.html.TextTag) _jspx_taglibMap.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("name");
    _jspx_th_html_text_0.setSize("30");
    _jspx_th_html_text_0.setStyleId("name");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }

  /**
   * Template text for the page. The numbered pieces are written in the order called in
   * _jspService, not in the order they are declared here.
   */
  private final static char _jsp_string9[] = "  \n\t\t</tr>\n\t</tbody>\n</table>\n</body>\n</html>\n".toCharArray();
  private final static char _jsp_string1[] = "\n".toCharArray();
  private final static char _jsp_string8[] = "\n            </td>\n\t".toCharArray();
  /**
   * Changing the selected application reloads step 1 with appName and AppChanged=true. The name is
   * encoded once, as a URI component.
   */
  private final static char _jsp_string3[] = "\n\n<script language=\"JavaScript\">\nfunction appNameChange() {\n\t//When the app name changes we need to reset the WebModName lists\n\tvar selectedApp = document.forms[0].selectedApp.value;\n\twindow.location = \"/ibm/console/CreateWorkClassStep1.do?appName=\" + encodeURIComponent(selectedApp) + \"&AppChanged=true\";\n}\n\nfunction myOnChange() {}\n</script>\n\n".toCharArray();
  /**
   * Opens the document, the table and the first row, and ends inside the label's title attribute,
   * which the first message completes.
   */
  private final static char _jsp_string4[] = "\n\n<html>\n<body>\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" \tsummary=\"List table\">\n\t<tbody>\n\t\t<tr valign=\"top\">\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap width=\"20%\">\n    \t\t \t<span class=\"requiredField\">\n\t               <label for=\"name\" title='".toCharArray();
  /**
   * Closes the title attribute and ends inside the required image's alt attribute, which the
   * second message completes.
   */
  private final static char _jsp_string5[] = "'>\n\t                <img id=\"requiredImage\" src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\"".toCharArray();
  private final static char _jsp_string6[] = "\">\n                    ".toCharArray();
  /**
   * Closes the label and its span and adds a line break before the name input.
   */
  private final static char _jsp_string7[] = "\n\t               </label>\n\t     \t    </span>\n                <br>\n                ".toCharArray();
  private final static char _jsp_string2[] = "\n\n".toCharArray();
  private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
