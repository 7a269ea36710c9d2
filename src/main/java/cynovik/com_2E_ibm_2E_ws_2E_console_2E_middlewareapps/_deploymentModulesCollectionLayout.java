/*
 * Renders the deployment-modules part of a middleware application's detail page as a JSP page. The
 * output is a row of buttons, optional select-all and deselect-all links, a header row, and one
 * checkbox row per module. _jspService drives the whole response: it reads a form name from a
 * Tiles attribute, loads the MiddlewareAppsDetailForm stored in the session under that name, and
 * walks that form's parallel module lists by index. Tag handlers are borrowed per request in
 * initTaglibLookup and run through the start, body and end tag protocol, either inline or in the
 * _jspx_meth_ helpers. They are handed back in cleanupTaglibLookup from the finally block. For the
 * type key middlewareapps.type.wasce, the install and remove buttons, the selection links and the
 * deployment-target column are left out.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.middlewareapps.form.MiddlewareAppsDetailForm;
import com.ibm.ws.console.middlewareapps.util.MiddlewareAppsUtil;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;

import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * The class relies on the inherited getTagHandler and putTagHandler to borrow and return tag
 * handlers. It implements JspClassInformation through getDependants, getVersionInformation and
 * isDebugClassFile.
 */
public final class _deploymentModulesCollectionLayout
  extends HttpJspBase
  implements JspClassInformation {

    /**
     * Tag library descriptors this page uses, one per taglib it imports. Each entry joins a
     * descriptor path and its modification stamps with '^'. The static block fills it once when
     * the class loads.
     */
    private static String[] _jspx_dependants;
    static {
      _jspx_dependants = new String[5];
      _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
      _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
      _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
      _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
      _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
    }

    /**
     * Returns the shared static array itself, so every instance and caller sees the same five
     * entries.
     */
    public String[] getDependants() {
      return _jspx_dependants;
    }

    /**
     * Fixed text that getVersionInformation reports unchanged for every request.
     */
    private static String _jspx_classVersion = new String("unknown");
    public String getVersionInformation() {return _jspx_classVersion;}
    /**
     * Never changed after initialisation, so isDebugClassFile answers false for every instance.
     */
    private static boolean _jspx_isDebugClassFile=false;
    public boolean isDebugClassFile(){return _jspx_isDebugClassFile;}


  /**
   * Writes the whole page to the response. Early returns taken when a tag's doEndTag answers
   * SKIP_PAGE still pass through finally, so the page context is released and the borrowed
   * handlers go back on every path out of the try block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {


    JspFactory _jspxFactory = null;
    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out=null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    // The handlers are borrowed before the try block. An error while obtaining them therefore
    // never reaches handlePageException, and the finally block that returns them does not run.
    HashMap _jspx_th_taglibLookup =  initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // The arguments mean no error page URL, a session required, an 8192-character buffer and
      // autoflush on. Requiring a session is what lets getSession below yield the session that
      // holds the detail form.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the page-level writer. out is swapped for a BodyContent while a body tag
      // buffers, and the catch block must clear the real page buffer rather than a tag's buffer.
      _jspx_out = out;

      // These writes emit only line breaks: staticText1 is one CR LF and staticText2 is two.
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText2);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText2);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText1);
      out.write(staticText2);
      // org.apache.struts.taglib.tiles.UseAttributeTag
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0");
      // Tag protocol order: the page context and parent are set before the attributes, then
      // doStartTag and doEndTag run. A SKIP_PAGE answer from doEndTag ends rendering at once.
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      // The tag has exposed the Tiles attribute under the name actionForm. findAttribute searches
      // page, request, session and application scope in that order and returns the first match, or
      // null.
      java.lang.String actionForm = null;
      actionForm = (java.lang.String) _jspx_page_context.findAttribute("actionForm");
      out.write(staticText3);
      out.write(staticText4);
      out.write(staticText1);
      
// The attribute value is the session key of the detail form. If the session holds no form under
// that key, getTypeKey on the next line throws a NullPointerException, which the catch block
// passes to handlePageException.
MiddlewareAppsDetailForm	mappsDetailForm	=	(MiddlewareAppsDetailForm)	
																																			session.getAttribute(actionForm);
String type = mappsDetailForm.getTypeKey();


boolean noModules = false;
// getAppType maps the type key to an app type. Membership of that app type in NoModulesAppTypes is
// the only way noModules becomes true, and noModules later disables the install and remove submit
// buttons.
String appType = MiddlewareAppsUtil.getAppType(mappsDetailForm.getTypeKey());
if(MiddlewareAppsUtil.NoModulesAppTypes.contains(appType)){
	// Install and remove buttons are disabled for these types since the user is not allowed to add modules
	noModules = true;
}



// ArrayList.remove(Object) drops only the first element equal to the dash separator string. It
// does nothing when no such element is present.
mappsDetailForm.getAvailableModuleDeploymentTargets().remove("----------------------------------------");

// Form name used by the select/deselect all links
String formName = "com.ibm.ws.console.middlewareapps.form." + actionForm;

      // Opens the outer table and the button-section table. The first submit button, labelled by
      // middlewareapps.button.edit, is written for every type and is never disabled.
      out.write(staticText5);
      if (_jspx_meth_html_submit_0(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText7);
      // This is the first of three identical string tests in the page. The raw type key, not the
      // derived appType, decides the wasce layout.
      if (!type.equals("middlewareapps.type.wasce"))
      {
	      out.write(staticText7);
      // org.apache.struts.taglib.html.SubmitTag
      org.apache.struts.taglib.html.SubmitTag _jspx_th_html_submit_1 = (org.apache.struts.taglib.html.SubmitTag) _jspx_th_taglibLookup.get("_jspx_th_html_submit_1");
      // Configured like the first button, except that setDisabled(noModules) disables it for types
      // in NoModulesAppTypes.
      _jspx_th_html_submit_1.setPageContext(pageContext);
      _jspx_th_html_submit_1.setParent(null);
      _jspx_th_html_submit_1.setProperty("installAction");
      _jspx_th_html_submit_1.setStyleId("other");
      _jspx_th_html_submit_1.setStyleClass("buttons");
      _jspx_th_html_submit_1.setDisabled(noModules);
      // SKIP_BODY omits the body and EVAL_BODY_INCLUDE writes it straight to the current writer.
      // Any other answer means the tag wants its body buffered, so pushBody swaps out for a
      // BodyContent that is handed to the tag before doInitBody.
      int _jspx_eval_html_submit_1 = _jspx_th_html_submit_1.doStartTag();
      if (_jspx_eval_html_submit_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_submit_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_html_submit_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_html_submit_1.doInitBody();
        }
        // Writes the body, which is the button.new label, then asks doAfterBody whether to repeat.
        // Only EVAL_BODY_AGAIN loops again.
        do {
          out.write(staticText6);
          if (_jspx_meth_bean_message_1(_jspx_th_taglibLookup, _jspx_th_html_submit_1, _jspx_page_context))
            return;
          out.write(staticText7);
          int evalDoAfterBody = _jspx_th_html_submit_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody must match the earlier pushBody and restores out to the enclosing writer.
        // Without it, every later write would land in the button's buffer instead of the page.
        if (_jspx_eval_html_submit_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_html_submit_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(staticText7);
      // org.apache.struts.taglib.html.SubmitTag
      org.apache.struts.taglib.html.SubmitTag _jspx_th_html_submit_2 = (org.apache.struts.taglib.html.SubmitTag) _jspx_th_taglibLookup.get("_jspx_th_html_submit_1");
      // Second button, labelled by button.remove, built with the same attributes and disabled
      // under the same noModules rule.
      _jspx_th_html_submit_2.setPageContext(pageContext);
      _jspx_th_html_submit_2.setParent(null);
      _jspx_th_html_submit_2.setProperty("installAction");
      _jspx_th_html_submit_2.setStyleId("other");
      _jspx_th_html_submit_2.setStyleClass("buttons");
      _jspx_th_html_submit_2.setDisabled(noModules);
      int _jspx_eval_html_submit_2 = _jspx_th_html_submit_2.doStartTag();
      if (_jspx_eval_html_submit_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_html_submit_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_html_submit_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_html_submit_2.doInitBody();
        }
        do {
          out.write(staticText6);
          if (_jspx_meth_bean_message_2(_jspx_th_taglibLookup, _jspx_th_html_submit_2, _jspx_page_context))
            return;
          out.write(staticText7);
          int evalDoAfterBody = _jspx_th_html_submit_2.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_html_submit_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_html_submit_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(staticText7);
      } // end of if type
      // Closes the button-section table that the buttons sit in.
      out.write(staticText8);
			
      if (!type.equals("middlewareapps.type.wasce"))
      {
      // Select-all link. formName goes inside a javascript iscSelectAll('...') call, and the
      // context path prefixes the image URL: a context path of /console gives
      // /console/images/wtable_select_all.gif.
      out.write(staticText9);
      out.print(formName);
      out.write(staticText10);
      out.print(request.getContextPath());
      out.write(staticText11);
      // The message tag writes the select.all.items text into the ALT attribute of the select-all
      // image.
      if (_jspx_meth_bean_message_3(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText12);
      out.print(formName);
      out.write(staticText13);
      out.print(request.getContextPath());
      out.write(staticText14);
      // Same pattern as the select-all link, with iscDeselectAll, the deselect image and the
      // deselect.all.items text.
      if (_jspx_meth_bean_message_4(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText15);
      }
      // Starts the module table and its header row. The first header cell, sized to 1% width,
      // carries the select.text label over the checkbox column.
      out.write(staticText16);
      if (_jspx_meth_bean_message_5(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText17);
      if (_jspx_meth_bean_message_6(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText18);
      if (_jspx_meth_bean_message_7(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText17);
      if (_jspx_meth_bean_message_8(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText19);
      // The deployment-target header exists only outside wasce, matching the extra cell that each
      // non-wasce row adds, so columns stay aligned.
      if (!type.equals("middlewareapps.type.wasce"))
      {
      out.write(staticText20);
      if (_jspx_meth_bean_message_9(_jspx_th_taglibLookup, _jspx_page_context))
        return;
      out.write(staticText21);
			}
      out.write(staticText22);

    // Unmanaged Modules Collection
	ArrayList moduleNames_colls =  mappsDetailForm.getAvailableModuleNames();
	// These lists are read in step by the index i: names, context roots, virtual hosts and, per
	// module, a nested ArrayList of deployment targets. Each list used must hold at least as many
	// entries as the names list, or get(i) throws IndexOutOfBoundsException.
	ArrayList moduleCtxRoot_colls =  mappsDetailForm.getAvailableModuleContextRoot();
	ArrayList moduleVritualHosts_colls =  mappsDetailForm.getAvailableModuleVirtualHosts();      	
	ArrayList moduleDepTargets_colls =  mappsDetailForm.getAvailableModuleDeploymentTargets();

		// Deployment targets of the current module, joined for display
  	String displayDepTargets="";

// One table row per entry of the names list; that list alone sets the row count.
for (int i=0; i< moduleNames_colls.size(); i++)
{
    // Initialize the string
     displayDepTargets = "";
    
    // Non-wasce rows add a fifth cell listing the module's deployment targets.
    if (!type.equals("middlewareapps.type.wasce"))
    {
			// Drop the separator entry from the module's deployment targets
			((ArrayList) moduleDepTargets_colls.get(i)).remove("----------------------------------------");
      out.write(staticText23);
      // org.apache.struts.taglib.html.CheckboxTag
      org.apache.struts.taglib.html.CheckboxTag _jspx_th_html_checkbox_0 = (org.apache.struts.taglib.html.CheckboxTag) _jspx_th_taglibLookup.get("_jspx_th_html_checkbox_0");
      _jspx_th_html_checkbox_0.setPageContext(pageContext);
      _jspx_th_html_checkbox_0.setParent(null);
      _jspx_th_html_checkbox_0.setProperty("checkBoxes");
      _jspx_th_html_checkbox_0.setStyleId("moduleMember");
      // The checkbox value is the row index as text: the third module posts "2" under checkBoxes.
      // Submitted choices therefore refer to positions in these lists, not to module names.
      _jspx_th_html_checkbox_0.setValue(Integer.toString(i));
      _jspx_th_html_checkbox_0.setOnclick("checkChecks(this)");
      _jspx_th_html_checkbox_0.setOnkeypress("checkChecks(this)");
      // A checkbox has no body, so the start result goes unused and only a SKIP_PAGE answer from
      // doEndTag can stop rendering.
      int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
      if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(staticText24);
      // ResponseUtils.filter escapes HTML special characters in each value. String.valueOf turns a
      // null entry into the text "null" instead of throwing.
      out.print(ResponseUtils.filter(String.valueOf(moduleNames_colls.get(i))));
      out.write(staticText25);
      out.print(ResponseUtils.filter(String.valueOf(moduleCtxRoot_colls.get(i))));
      out.write(staticText25);
      out.print(ResponseUtils.filter(String.valueOf(moduleVritualHosts_colls.get(i))));
      out.write(staticText26);
      			// Appends each escaped target followed by ";<BR>": targets server1 and cluster1
      			// give server1;<BR>cluster1;<BR>. An empty list leaves the cell empty, because the
      			// string is reset at the top of each pass.
      			for (int j=0; j< ((ArrayList) moduleDepTargets_colls.get(i)).size(); j++)
      				displayDepTargets+= ResponseUtils.filter(String.valueOf(((ArrayList) moduleDepTargets_colls.get(i)).get(j)))	+ ";" + "<BR>";
      out.write(staticText27);
      // Printed as is, because the <BR> separators must stay markup while each target inside was
      // already escaped.
      out.print(displayDepTargets);
      out.write(staticText28);
    } else {
      // Check box associated with the collection
      out.write(staticText23);
      // org.apache.struts.taglib.html.CheckboxTag
      org.apache.struts.taglib.html.CheckboxTag _jspx_th_html_checkbox_0 = (org.apache.struts.taglib.html.CheckboxTag) _jspx_th_taglibLookup.get("_jspx_th_html_checkbox_0");
      // Wasce rows repeat the checkbox and the first three cells but close with staticText29,
      // which ends the row without a target cell.
      _jspx_th_html_checkbox_0.setPageContext(pageContext);
      _jspx_th_html_checkbox_0.setParent(null);
      _jspx_th_html_checkbox_0.setProperty("checkBoxes");
      _jspx_th_html_checkbox_0.setStyleId("moduleMember");
      _jspx_th_html_checkbox_0.setValue(Integer.toString(i));
      _jspx_th_html_checkbox_0.setOnclick("checkChecks(this)");
      _jspx_th_html_checkbox_0.setOnkeypress("checkChecks(this)");
      int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
      if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(staticText24);
      out.print(ResponseUtils.filter(String.valueOf(moduleNames_colls.get(i))));
      out.write(staticText25);
      out.print(ResponseUtils.filter(String.valueOf(moduleCtxRoot_colls.get(i))));
      out.write(staticText25);
      out.print(ResponseUtils.filter(String.valueOf(moduleVritualHosts_colls.get(i))));
      out.write(staticText29);
  }
}

//display zero records panel.
MessageResources resources = (MessageResources) application.getAttribute(Globals.MESSAGES_KEY);
   // An empty names list gets a single placeholder row spanning five columns. It shows the
   // Persistence.none message in the request's locale, taken from the MessageResources that the
   // servlet context holds under Globals.MESSAGES_KEY.
   if (moduleNames_colls.size() ==0)
   {
      String no_entry = resources.getMessage(request.getLocale(), "Persistence.none");
         // println writes the row straight to the current writer, and the message text goes into
         // the HTML exactly as returned.
         out.println("<tr class='table-row'><td colspan='5'>" + no_entry + "</td></tr>");  
   }
   
      // Closes the module table and the outer layout table opened by staticText5.
      out.write(staticText30);
    } catch (Throwable t) {
      // For any other throwable, buffered but unsent output is discarded from the page-level
      // writer and the throwable goes to handlePageException. A plain SkipPageException is dropped
      // silently, while a WsSkipPageException only prints its trace when tracing is enabled.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of zero means unbuffered output, which leaves nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      }
      else if (t instanceof WsSkipPageException) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally {
      // Releases the page context only when the factory was obtained, then returns the borrowed
      // tag handlers.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(_jspx_page_context);
      cleanupTaglibLookup(request, _jspx_th_taglibLookup);
    }
  }

    /**
     * Borrows one handler per entry through getTagHandler, passing a key and the handler's class
     * name, and indexes them by the tag names used in this class. Every MessageTag use shares the
     * _jspx_th_bean_message_0 entry, and every checkbox row shares _jspx_th_html_checkbox_0.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
      // tag handlers used by this page, keyed by tag id
      HashMap _jspx_th_taglibLookup = new HashMap();
      _jspx_th_taglibLookup.put("_jspx_th_tiles_useAttribute_0",
                                getTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                                                       "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_taglibLookup.put("_jspx_th_html_submit_0",
                                getTagHandler(request,"org.apache.struts.taglib.html.SubmitTag_-175289144",
                                                       "org.apache.struts.taglib.html.SubmitTag"));
      _jspx_th_taglibLookup.put("_jspx_th_bean_message_0",
                                getTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182",
                                                       "org.apache.struts.taglib.bean.MessageTag"));
      _jspx_th_taglibLookup.put("_jspx_th_html_submit_1",
                                getTagHandler(request,"org.apache.struts.taglib.html.SubmitTag_144486793",
                                                       "org.apache.struts.taglib.html.SubmitTag"));
      _jspx_th_taglibLookup.put("_jspx_th_html_checkbox_0",
                                getTagHandler(request,"org.apache.struts.taglib.html.CheckboxTag_-824547814",
                                                       "org.apache.struts.taglib.html.CheckboxTag"));
    return _jspx_th_taglibLookup;
  }

  /**
   * Returns each handler with putTagHandler under the same key it was borrowed with. Any key added
   * in initTaglibLookup must also appear here, or that handler is never handed back.
   */
  private void cleanupTaglibLookup( HttpServletRequest request, HashMap _jspx_th_taglibLookup) {
    putTagHandler(request,"org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                          (Tag) _jspx_th_taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
     putTagHandler(request,"org.apache.struts.taglib.html.SubmitTag_-175289144",
                          (Tag) _jspx_th_taglibLookup.get("_jspx_th_html_submit_0"));
     putTagHandler(request,"org.apache.struts.taglib.bean.MessageTag_-1729453182",
                          (Tag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0"));
     putTagHandler(request,"org.apache.struts.taglib.html.SubmitTag_144486793",
                          (Tag) _jspx_th_taglibLookup.get("_jspx_th_html_submit_1"));
     putTagHandler(request,"org.apache.struts.taglib.html.CheckboxTag_-824547814",
                          (Tag) _jspx_th_taglibLookup.get("_jspx_th_html_checkbox_0"));
  }


  /**
   * Writes the middlewareapps.button.edit label inside the first submit button, with that button
   * as the tag's parent. Returns true when doEndTag answers SKIP_PAGE, and each caller turns true
   * into an immediate return.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_submit_0, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_0);
    _jspx_th_bean_message_0.setKey("middlewareapps.button.edit");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Runs the first submit button with the same body protocol as the inline buttons, but never sets
   * disabled. A true result tells _jspService to stop writing the page.
   */
  private boolean _jspx_meth_html_submit_0(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.html.SubmitTag
    org.apache.struts.taglib.html.SubmitTag _jspx_th_html_submit_0 = (org.apache.struts.taglib.html.SubmitTag) _jspx_th_taglibLookup.get("_jspx_th_html_submit_0");
    _jspx_th_html_submit_0.setPageContext(_jspx_page_context);
    _jspx_th_html_submit_0.setParent(null);
    _jspx_th_html_submit_0.setProperty("installAction");
    _jspx_th_html_submit_0.setStyleId("other");
    _jspx_th_html_submit_0.setStyleClass("buttons");
    int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
    if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        // out is a local here, but pushBody and popBody still switch the writer held by the page
        // context, so the pair must stay matched within this method.
        out = _jspx_page_context.pushBody();
        _jspx_th_html_submit_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_html_submit_0.doInitBody();
      }
      do {
        out.write(staticText6);
        // A true result from the nested message is passed straight up, skipping this button's
        // doEndTag and popBody.
        if (_jspx_meth_bean_message_0(_jspx_th_taglibLookup, (javax.servlet.jsp.tagext.JspTag) _jspx_th_html_submit_0, _jspx_page_context))
          return true;
        out.write(staticText7);
        int evalDoAfterBody = _jspx_th_html_submit_0.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (_jspx_th_html_submit_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the button.new label for the button built inline in _jspService, reusing the shared
   * MessageTag with that button as parent.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_submit_1, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_1);
    _jspx_th_bean_message_0.setKey("button.new");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Same as _jspx_meth_bean_message_1, but writes the button.remove key for the second inline
   * button.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_taglibLookup, JspTag _jspx_th_html_submit_2, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_2);
    _jspx_th_bean_message_0.setKey("button.remove");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Top-level message with a null parent, writing the select.all.items text into the select-all
   * image's ALT attribute.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("select.all.items");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the deselect.all.items text into the ALT attribute of the deselect-all image; also
   * top-level.
   */
  private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("deselect.all.items");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the select.text label placed in the narrow first header cell above the checkboxes.
   */
  private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("select.text");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the header label for the module name column, key middlewareapps.unmanaged.displayName.
   */
  private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.unmanaged.displayName");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the header label for the context root column, key middlewareapps.unmanaged.contextRoot.
   */
  private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.unmanaged.contextRoot");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the header label for the virtual host column, key middlewareapps.unmanaged.virtualHost.
   */
  private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.unmanaged.virtualHost");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

  /**
   * Writes the deployment-target header label, reached only outside the wasce layout.
   */
  private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_taglibLookup, PageContext _jspx_page_context)
          throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    // org.apache.struts.taglib.bean.MessageTag
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_taglibLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("middlewareapps.unmanaged.deploymentTarget");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
    return false;
  }

	/**
	 * Closes the deployment-target cell and the row, for non-wasce modules.
	 */
	private static final char []staticText28 = "</td>\r\n\t\t\t\r\n\t\t\t</tr>\r\n\r\n".toCharArray();
	private static final char []staticText3 = "\r\n\r\n\r\n".toCharArray();
	private static final char []staticText12 = "\" BORDER=\"0\" ALIGN=\"texttop\"> \r\n\t            </a>\r\n\t            <a id=\"deselectAllButton\" HREF=\"javascript:iscDeselectAll('".toCharArray();
	private static final char []staticText14 = "/images/wtable_deselect_all.gif\" ALT=\"".toCharArray();
	/**
	 * Ends a wasce row directly after the virtual-host cell, since those rows have no target
	 * column.
	 */
	private static final char []staticText29 = "</td>\r\n\t\t\t</tr>\r\n\r\n".toCharArray();
	/**
	 * A single CR LF, written repeatedly for the blank lines at the top of the page.
	 */
	private static final char []staticText1 = "\r\n".toCharArray();
	private static final char []staticText5 = "\r\n\r\n<table border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr>\r\n        <td>\r\n            <table class=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n                <tr>\r\n                    <th valign=\"top\" class=\"function-button-section\">        \r\n                        ".toCharArray();
	private static final char []staticText21 = "\r\n\t\t          </th>\r\n\t          ".toCharArray();
	private static final char []staticText22 = "\r\n\t        </tr>\r\n\r\n".toCharArray();
	private static final char []staticText17 = "\r\n\t          </th>\r\n\t          <th class=\"column-head-name\" scope=\"col\" >\r\n\t            ".toCharArray();
	/**
	 * Separator written between the name, context-root and virtual-host cells of a module row.
	 */
	private static final char []staticText25 = "</td>\r\n\t\t\t\t<td class=\"collection-table-text\">".toCharArray();
	private static final char []staticText9 = "\r\n\t      <table class=\"button-section\" border=\"0\" cellpadding=\"3\" cellspacing=\"0\" valign=\"top\" width=\"100%\" summary=\"Generic funtions for the table, such as content filtering\">\r\n\t        <tr valign=\"top\">\r\n\t          <td class=\"function-button-section\"  nowrap>\r\n\t            <a id=\"selectAllButton\" HREF=\"javascript:iscSelectAll('".toCharArray();
	/**
	 * Opens a module row, its narrow first cell and the label that wraps the checkbox.
	 */
	private static final char []staticText23 = "\r\n\r\n\t\t\t<tr class=\"table-row\"> \r\n\t\t\t\t<td class=\"collection-table-text\" width=\"1%\">\r\n\t\t\t\t\t<label class=\"collectionLabel\">\r\n\t\t\t\t\t\t".toCharArray();
	private static final char []staticText7 = "\r\n                        ".toCharArray();
	/**
	 * HTML comment that names the page source in the delivered markup.
	 */
	private static final char []staticText4 = "<!-- deploymentModulesCollectionLayout.jsp -->".toCharArray();
	/**
	 * Closes the iscSelectAll call and opens the image whose SRC starts with the context path.
	 */
	private static final char []staticText10 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n\t              <img id=\"selectAllImg\" align=\"top\" SRC=\"".toCharArray();
	private static final char []staticText26 = "</td>\r\n\t\t\t".toCharArray();
	private static final char []staticText19 = "\r\n\t          </th>\r\n\t          ".toCharArray();
	private static final char []staticText20 = "\r\n\t\t          <th class=\"column-head-name\" scope=\"col\" >\r\n\t\t            ".toCharArray();
	private static final char []staticText16 = "\r\n\t      <table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\r\n\t        <tr> \r\n\t          <th class=\"column-head-name\" scope=\"col\" width=\"1%\" >\r\n\t            ".toCharArray();
	private static final char []staticText18 = "\r\n\t          </th>\r\n\t          \r\n\t          <th class=\"column-head-name\" scope=\"col\" >\r\n\t            ".toCharArray();
	private static final char []staticText8 = "\r\n                    </th>\r\n                </tr>\r\n            </table>\r\n\t\t\r\n          ".toCharArray();
	/**
	 * Closes the iscDeselectAll call and opens the deselect image, mirroring staticText10.
	 */
	private static final char []staticText13 = "')\" tabindex=\"1\" CLASS=\"expand-task\">\r\n\t              <img id=\"deselectAllImg\" align=\"top\" SRC=\"".toCharArray();
	private static final char []staticText2 = "\r\n\r\n".toCharArray();
	private static final char []staticText27 = "\r\n\t\t\t\t<td class=\"collection-table-text\">".toCharArray();
	private static final char []staticText24 = "\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td class=\"collection-table-text\">".toCharArray();
	private static final char []staticText15 = "\" BORDER=\"0\" ALIGN=\"texttop\"> \r\n\t            </a>         \r\n\t          </td>        \r\n\t        </tr>\r\n\t      </table>\r\n          ".toCharArray();
	/**
	 * Closes the module table and every enclosing layout element, ending the page.
	 */
	private static final char []staticText30 = "\r\n\r\n      </table>\r\n    </td>\r\n  </tr>\r\n</table>\r\n".toCharArray();
	private static final char []staticText11 = "/images/wtable_select_all.gif\" ALT=\"".toCharArray();
	private static final char []staticText6 = "\r\n                            ".toCharArray();

	private static ProtectedFunctionMapper _jspx_fnmap = null;

}
