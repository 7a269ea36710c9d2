/*
 * Renders the membership panel of a work class detail page: a multi-select list of the class's
 * match patterns plus an optional Edit Patterns button that sends the parent frame to the pattern
 * editor. _jspService reads three Tiles attributes for the form, looks up the work class from the
 * session collection form, and decides whether the controls are disabled. It then stores the
 * formatted match list in page scope and drives the Struts html, form, select, options, button and
 * message tags in nested order. Tag handlers come from a per-request map built by initTaglibLookup
 * and are always handed back by cleanupTaglibLookup in the finally block, even when a tag ends the
 * page early.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.workclass.form.WorkClassCollectionForm;
import com.ibm.ws.console.workclass.form.WorkClassDetailForm;
import com.ibm.ws.console.workclass.util.WorkClassConfigUtils;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;
import com.ibm.ws.sm.workspace.WorkSpace;
import com.ibm.ws.xd.config.workclass.exceptions.WorkClassNotFoundException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.ButtonTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _wcMembershipList
        extends HttpJspBase
        implements JspClassInformation {

    /**
     * Tag library descriptors the page relies on, each entry a path, a number and a text field
     * joined by '^'; getDependants returns this array as is.
     */
    private static String[] dependants = new String[5];
    static {
        dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }
    private static String classVersion = new String("unknown");
    private static boolean debugClassFile = false;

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
     * Fixed markup and whitespace written verbatim by _jspService; the order of the out.write
     * calls, not these names, decides where each piece lands in the response.
     */
    private static final char[] _char0 = "\r\n".toCharArray();
    private static final char[] _char1 = "\r\n\r\n".toCharArray();
    /**
     * The work class type and name are each encoded as a query value before the URL is assembled.
     */
    private static final char[] _char2 = "\r\n\r\n<script language=\"JavaScript\">\r\n\r\nfunction EditPatternsClicked(wcType, formName) {\r\n\t//parent.location=\"/ibm/console/WorkClassDetail.do?&EditPatternsClicked=true\" + \"&wcType=\" + encodeURI(wcType) + \"&wcName=\" + encodeURI(formName);\r\n\tparent.location=\"/ibm/console/WorkClassDetail.do?&EditPatternsClicked=true\" + \"&wcType=\" + encodeURIComponent(wcType) + \"&wcName=\" + encodeURIComponent(formName);\r\n//\twindow.location=\"/ibm/console/WorkClassDetail.do?&EditPatternsClicked=true\" + \"&wcType=\" + encodeURI(wcType) + \"&wcName=\" + encodeURI(formName);\r\n}\r\n\r\n</script>\r\n".toCharArray();
    private static final char[] _char3 = "\r\n<HEAD>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
    private static final char[] _char4 = "/scripts/menu_functions.js\"></script>\r\n<script language=\"JavaScript\" src=\"".toCharArray();
    private static final char[] _char5 = "/scripts/collectionform.js\"></script>\r\n\r\n".toCharArray();
    /**
     * Closes HEAD, marks the page as immediately expired and opens BODY, so any head content must
     * be written before this chunk.
     */
    private static final char[] _char6 = "\r\n\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n</HEAD>\r\n\r\n<BODY CLASS=\"content\"  leftmargin=\"0\" topmargin=\"0\" marginwidth=\"0\" marginheight=\"0\" class=\"table-row\">\r\n\r\n".toCharArray();
    private static final char[] _char7 = "\r\n\t<table border=\"0\">\r\n\t\t<tr class=\"table-row\">\r\n\t\t\t<td valign=\"top\" scope=\"row\" nowrap>\r\n\t\t\t".toCharArray();
    /**
     * Opens an HTML comment that the following chunk closes with "-->", so the table cell markup
     * between them is ignored by the browser while the select tag after it still renders.
     */
    private static final char[] _char8 = "<!--".toCharArray();
    private static final char[] _char9 = "<td valign=\"top\" class=\"table-text\" scope=\"row\" nowrap>-->\r\n\t\t\t\t".toCharArray();
    private static final char[] _char10 = "\r\n\t\t\t\t\t".toCharArray();
    private static final char[] _char11 = "\r\n\t\t\t\t".toCharArray();
    private static final char[] _char12 = "\r\n\t\t\t</td>\r\n\t\t\t<td valign=\"top\" scope=\"row\" nowrap>\r\n\t\t\t".toCharArray();
    private static final char[] _char13 = "<td valign=\"top\" class=\"table-text\" scope=\"row\" nowrap>-->\r\n".toCharArray();
    private static final char[] _char14 = "\r\n\t\t\t    \t".toCharArray();
    private static final char[] _char15 = "\r\n\t    \t        \t".toCharArray();
    private static final char[] _char16 = "\r\n    \t\t\t\t".toCharArray();
    private static final char[] _char17 = "\r\n    \t\t</td>\t\r\n\t\t</tr>\r\n\t</table>\t\t\t\r\n".toCharArray();
    /**
     * On load the page calls parent.adjustISize with its own window name, so it works only inside
     * a frame whose parent defines that function.
     */
    private static final char[] _char18 = "\r\n\r\n<SCRIPT>\r\n\r\nfunction getISize(name) {\r\n    parent.adjustISize(window.name);\r\n}\r\n\r\nwindow.onload=getISize;\r\n</SCRIPT>\r\n\r\n\r\n</body>\r\n".toCharArray();

    


/**
 * Each step writes straight to the page buffer; any tag whose doEndTag returns SKIP_PAGE ends the
 * method at once, and the finally block still releases the page context and returns the tag
 * handlers.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {



    JspFactory factory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;

    // Built before the try so that cleanupTaglibLookup in finally always has the map, even when
    // getting the page context fails.
    HashMap _jspx_th_tiles_useAttribute_0_vector = initTaglibLookup(request);


    try {
        factory = JspFactory.getDefaultFactory();
        response.setContentType("text/html");
        // Arguments are: no error page URL, a session is required, an 8192-character buffer, and
        // auto-flush on.
        pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
        pageContext.getServletContext();
        pageContext.getServletConfig();
        session = pageContext.getSession();
        out = pageContext.getOut();
        _jspx_out = out;
    

      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char1);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char1);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char0);
      out.write(_char1);
// formAction, formName and formType become the action, name and type of the html:form further
// down; each is read back with findAttribute after its UseAttributeTag has placed it in a scope.
String formAction      = null; 
 /* Use AttributeTag to retrieve the tiles attribute formAction */
      UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formAction");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
 formAction = (String) pageContext.findAttribute("formAction"); 
      out.write(_char0);
      // Uses the same handler instance as formAction, reset with a new page context, name and
      // class before each use; the three uses run one after another, so no state overlaps.
      UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_1.setParent(null);
      _jspx_th_tiles_useAttribute_1.setName("formName");
      _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_1.doStartTag();
      if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
 String formName        = (String) pageContext.findAttribute("formName"); 
      out.write(_char0);
      UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_2.setParent(null);
      _jspx_th_tiles_useAttribute_2.setName("formType");
      _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_2.doStartTag();
      if (_jspx_th_tiles_useAttribute_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
 String formType        = (String) pageContext.findAttribute("formType"); 
      out.write(_char1);
      // doDetectLocale returns true only when the locale tag asks to skip the rest of the page.
      if (doDetectLocale(_jspx_th_tiles_useAttribute_0_vector, pageContext)) {
        return;
      }
      out.write(_char2);

// The work class is found by the wcName request attribute within the session's
// WorkClassCollectionForm; a WorkClassNotFoundException is caught and leaves detailForm null.
WorkClassDetailForm detailForm = null;
    WorkClassCollectionForm collectionForm = (WorkClassCollectionForm)session.getAttribute("WorkClassCollectionForm");
    String wcName 			= (String) request.getAttribute("wcName");

    String requestType        = (String) request.getAttribute("requestType");
    try {
	detailForm = WorkClassConfigUtils.getWorkClassDetailForm(wcName, collectionForm);
    } catch (WorkClassNotFoundException wcnfe) {
    }
    // Example traces: a class named "Default_A" ends disabled in every case by the later check;
    // with security off a non-default class is enabled; with security on it is enabled only for a
    // user in the administrator, configurator or deployer role.
    boolean disableGrayDynamic = false;
    if(  detailForm.getName().indexOf("Default_") == -1 
         && (request.isUserInRole("administrator")
         || request.isUserInRole("configurator")
         || request.isUserInRole("deployer"))  )
	disableGrayDynamic = false;
    else
        disableGrayDynamic = true;  // default to max security
    // With security off, the role result is overridden and controls are enabled, except for
    // default classes, which the next check disables again.
    if( !SecurityContext.isSecurityEnabled()) disableGrayDynamic = false;
    // default work classes are never editable
    if(detailForm.getName().indexOf("Default_") != -1)
        disableGrayDynamic = true;
    
	// The session workspace is passed on so the matches can be resolved against the current
	// configuration for display.
	WorkSpace ws = 
	    (WorkSpace)session.getAttribute("workspace");
    
    // The collection form supplies the application name, edition and scope, and the detail form
    // supplies the raw matches and type; the result is cast to ArrayList so the extra line can be
    // appended.
    ArrayList list = (ArrayList)WorkClassConfigUtils.formatMatchesForDisplay(
        detailForm.getModMatches(), collectionForm.getApplicationName(), 
        collectionForm.getEdition(), ws, detailForm.getType(), collectionForm.getWCScope());
    
// This line of dashes becomes the last option in the select list, after all formatted matches.
list.add("-------------------------------------------");

     // Must be set before the select tag runs, because doOptions reads the options collection by
     // this exact page-scope name.
     pageContext.setAttribute("matchNamesBean", list);

String editPatternsOnclick;
editPatternsOnclick = new StringBuffer("EditPatternsClicked(")
                                                           .append("'")
                                                           .append(escapeForScript(requestType))
                                                           .append("'")
                                                           .append(", ")
                                                           .append("'")
                                                           .append(escapeForScript(detailForm.getName()))
                                                           .append("'")
                                                           .append(")").toString();
      out.write(_char1);
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_html_html_0");
      _jspx_th_html_html_0.setPageContext(pageContext);
      _jspx_th_html_html_0.setParent(null);
      _jspx_th_html_html_0.setLocale(true);
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // Standard body-tag loop: the body is written again while doAfterBody returns
      // EVAL_BODY_AGAIN and stops at any other value.
      if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
        do {
          out.write(_char3);
          // The context path prefixes both script URLs, so they resolve when the application is
          // not deployed at the root.
          out.print(request.getContextPath());
          out.write(_char4);
          out.print(request.getContextPath());
          out.write(_char5);
          // The browser detection page is included with a flush first, so the markup already
          // buffered is sent ahead of the included output.
          JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
          out.write(_char6);
          org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_html_form_0");
          _jspx_th_html_form_0.setPageContext(pageContext);
          _jspx_th_html_form_0.setParent(_jspx_th_html_html_0);
          _jspx_th_html_form_0.setAction(formAction);
          _jspx_th_html_form_0.setName(formName);
          _jspx_th_html_form_0.setType(formType);
          int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
          if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
            do {
              out.write(_char7);
              out.write(_char8);
              out.write(_char9);
              // A size-8 multi-select bound to a property named notUsed; its contents come only
              // from the options tag, and it is disabled under the same rule as the button.
              org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_html_select_0");
              _jspx_th_html_select_0.setPageContext(pageContext);
              _jspx_th_html_select_0.setParent(_jspx_th_html_form_0);
              _jspx_th_html_select_0.setMultiple("true");
              _jspx_th_html_select_0.setSize("8");
              _jspx_th_html_select_0.setProperty("notUsed");
              _jspx_th_html_select_0.setStyleId("available");
              _jspx_th_html_select_0.setOnchange("");
              _jspx_th_html_select_0.setDisabled(disableGrayDynamic);
              int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                // When the tag asks for a buffered body, out is swapped for a body content buffer;
                // the matching popBody after the loop must run before anything else writes, or
                // later output would land in the tag's buffer.
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.pushBody();
                  _jspx_th_html_select_0.setBodyContent((BodyContent) out);
                  _jspx_th_html_select_0.doInitBody();
                }
                do {
                  out.write(_char10);
                  if (doOptions(_jspx_th_tiles_useAttribute_0_vector, _jspx_th_html_select_0, pageContext)) {
                    return;
                  }
                  out.write(_char11);
                  int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                  out = pageContext.popBody();
                }
              }
              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              out.write(_char12);
              out.write(_char8);
              out.write(_char13);
              // The button is rendered only when security is off or the user holds one of the
              // three roles; such a user still sees it disabled for a Default_ work class.
              if (!SecurityContext.isSecurityEnabled()
                      || request.isUserInRole("administrator")
                      || request.isUserInRole("configurator")
                      || request.isUserInRole("deployer")) {
                  out.write(_char14);
                  org.apache.struts.taglib.html.ButtonTag _jspx_th_html_button_0 = (org.apache.struts.taglib.html.ButtonTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_html_button_0");
                  _jspx_th_html_button_0.setPageContext(pageContext);
                  _jspx_th_html_button_0.setParent(_jspx_th_html_form_0);
                  _jspx_th_html_button_0.setStyleClass("buttons");
                  _jspx_th_html_button_0.setProperty("notUsed");
                  // The onclick built above calls the page's EditPatternsClicked script, which
                  // sends the parent frame to WorkClassDetail.do with the type and name as query
                  // values.
                  _jspx_th_html_button_0.setOnclick(editPatternsOnclick);
                  _jspx_th_html_button_0.setStyleId("other");
                  _jspx_th_html_button_0.setDisabled(disableGrayDynamic);
                  int _jspx_eval_html_button_0 = _jspx_th_html_button_0.doStartTag();
                  if (_jspx_eval_html_button_0 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_button_0.setBodyContent((BodyContent) out);
                      _jspx_th_html_button_0.doInitBody();
                    }
                    do {
                      out.write(_char15);
                      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_bean_message_0");
                      _jspx_th_bean_message_0.setPageContext(pageContext);
                      _jspx_th_bean_message_0.setParent(_jspx_th_html_button_0);
                      _jspx_th_bean_message_0.setKey("workclass.button.editpatterns");
                      // The button label comes from the message resource key, with the request
                      // type filled in as its first argument.
                      _jspx_th_bean_message_0.setArg0(requestType);
                      _jspx_th_bean_message_0.doStartTag();
                      if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      out.write(_char16);
                      int evalDoAfterBody = _jspx_th_html_button_0.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_html_button_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_button_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(_char0);
              }
              out.write(_char17);
              int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          out.write(_char18);
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      } else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Runs on every exit, including early returns on SKIP_PAGE, so the page context is released
      // and every tag handler is handed back.
      if (factory != null)
      factory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_th_tiles_useAttribute_0_vector);
    }
  }

    /**
     * Fetches one handler per tag used on the page through getTagHandler, keyed by tag class name
     * plus a suffix, and maps each under the name the page code looks it up by.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap vector = new HashMap();
        
        vector.put("_jspx_th_tiles_useAttribute_0", 
           (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));        vector.put("_jspx_th_ibmcommon_detectLocale_0", 
           (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));        vector.put("_jspx_th_html_html_0", 
           (org.apache.struts.taglib.html.HtmlTag)getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));        vector.put("_jspx_th_html_form_0", 
           (org.apache.struts.taglib.html.FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));        vector.put("_jspx_th_html_select_0", 
           (org.apache.struts.taglib.html.SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1301912642", "org.apache.struts.taglib.html.SelectTag"));        vector.put("_jspx_th_html_options_0", 
           (org.apache.struts.taglib.html.OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag"));        vector.put("_jspx_th_html_button_0", 
           (org.apache.struts.taglib.html.ButtonTag)getTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_-1238700489", "org.apache.struts.taglib.html.ButtonTag"));        vector.put("_jspx_th_bean_message_0", 
           (org.apache.struts.taglib.bean.MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", "org.apache.struts.taglib.bean.MessageTag"));        return vector;
    }
    /**
     * Hands each handler from the map back through putTagHandler under the same key it was fetched
     * with in initTaglibLookup; the two key lists must stay in step.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap vector) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)vector.get("_jspx_th_tiles_useAttribute_0"));        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)vector.get("_jspx_th_ibmcommon_detectLocale_0"));        putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (org.apache.struts.taglib.html.HtmlTag)vector.get("_jspx_th_html_html_0"));        putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (org.apache.struts.taglib.html.FormTag)vector.get("_jspx_th_html_form_0"));        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_1301912642", (org.apache.struts.taglib.html.SelectTag)vector.get("_jspx_th_html_select_0"));        putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", (org.apache.struts.taglib.html.OptionsTag)vector.get("_jspx_th_html_options_0"));        putTagHandler(request, "org.apache.struts.taglib.html.ButtonTag_-1238700489", (org.apache.struts.taglib.html.ButtonTag)vector.get("_jspx_th_html_button_0"));        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937", (org.apache.struts.taglib.bean.MessageTag)vector.get("_jspx_th_bean_message_0"));    }

    private static ProtectedFunctionMapper functionMapper=null;

    
    /**
     * Runs the locale detection tag with no parent; the true result tells _jspService to stop
     * rendering.
     */
    private boolean doDetectLocale(HashMap _jspx_th_tiles_useAttribute_0_vector, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_ibmcommon_detectLocale_0");
      _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_detectLocale_0.setParent(null);
      _jspx_th_ibmcommon_detectLocale_0.doStartTag();
      if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    }
    
    /**
     * Renders the option elements from the page-scope collection named matchNamesBean inside the
     * given select tag, which is why that attribute must exist before the select starts.
     */
    private boolean doOptions(HashMap _jspx_th_tiles_useAttribute_0_vector, JspTag parent, PageContext pageContext) throws Throwable {
      pageContext.getOut();
      org.apache.struts.taglib.html.OptionsTag _jspx_th_html_options_0 = (org.apache.struts.taglib.html.OptionsTag) _jspx_th_tiles_useAttribute_0_vector.get("_jspx_th_html_options_0");
      _jspx_th_html_options_0.setPageContext(pageContext);
      _jspx_th_html_options_0.setParent((Tag) parent);
      _jspx_th_html_options_0.setName("matchNamesBean");
      _jspx_th_html_options_0.doStartTag();
      if (_jspx_th_html_options_0.doEndTag() == Tag.SKIP_PAGE) {
        return true;
      }
      return false;
    }

    /**
     * Writes every character other than letters, digits and spaces as a script unicode escape, so
     * the value stays literal inside a quoted script string within an HTML attribute.
     */
    private static String escapeForScript(String value) {
      String s = String.valueOf(value);
      StringBuffer sb = new StringBuffer(s.length());
      for (int i = 0; i < s.length(); i++) {
        char c = s.charAt(i);
        // Character.isLetterOrDigit also accepts non-ASCII letters and digits, so those pass
        // through unescaped.
        if (Character.isLetterOrDigit(c) || c == ' ') {
          sb.append(c);
        } else {
          // A char is at most 0xFFFF, so the hex text never exceeds four digits and the padding
          // only adds leading zeros; characters outside the basic plane are escaped as two
          // separate surrogate chars.
          String hex = Integer.toHexString(c);
          sb.append("\\u");
          for (int j = hex.length(); j < 4; j++) sb.append('0');
          sb.append(hex);
        }
      }
      return sb.toString();
    }
}
