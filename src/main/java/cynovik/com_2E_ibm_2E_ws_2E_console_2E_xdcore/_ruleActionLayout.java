/*
 * Renders one rule action as an HTML table, running as a servlet on the JSP runtime and working
 * inside a Tiles layout. _jspService first copies ten Tiles attributes into local strings. It may
 * then point actionForm at a RuleDetailForm kept in the session. Next it branches on the template
 * attribute: three values hand the work to an included layout page through an insert tag with
 * nested puts. The value "routing" instead draws two Struts select lists fed by iterate loops,
 * followed by redirect and reject sections that writeInsert0 and writeInsert1 build. Tag handlers
 * come from a per-request map built by initTagHandlers and are handed back by releaseTagHandlers
 * in the finally block, so each map entry is reconfigured and reused by every tag that fetches it.
 * Every tag step and helper stops rendering as soon as a tag's doEndTag returns SKIP_PAGE.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.xdcore.form.RuleDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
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
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Extends the JSP runtime's servlet base class and implements JspClassInformation, whose three
 * getters below report tag library dependencies, a version string and a debug flag. The container
 * calls _jspService once per request. Per-request values live in that method's locals and in its
 * handler map, while the fields hold only static data.
 */
public final class _ruleActionLayout
  extends HttpJspBase
  implements JspClassInformation
{
  /**
   * Paths of the five tag library descriptors the page relies on, each followed by two more fields
   * separated by '^'. The static block fills the array once and getDependants returns it.
   */
  private static String[] dependants = new String[5];
  /**
   * Value reported by getVersionInformation, and debugClassFile is the flag reported by
   * isDebugClassFile; neither is changed anywhere in this class.
   */
  private static String classVersion = new String("unknown");
  private static boolean debugClassFile = false;
  
  static {
    // Indexes 0 to 4 cover the bean, html, common, logic and tiles descriptors, so the field's
    // array length of 5 must grow if an entry is added here.
    dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
  }
  
  /**
   * Returns the static array itself rather than a copy, so a caller that writes into it changes
   * what every later caller sees.
   */
  public String[] getDependants()
  {
    return dependants;
  }
  
  public String getVersionInformation()
  {
    return classVersion;
  }
  
  public boolean isDebugClassFile()
  {
    return debugClassFile;
  }
  
  /**
   * Writes the whole page for one request. The order is: set up the page context, read the Tiles
   * attributes, resolve the form bean, derive message keys, and branch on template. The table
   * opening (text12) and closing (text52) are written for every template value. A template outside
   * the four handled values therefore yields an empty table cell. Any early return still passes
   * through the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter pageOut = null;
    JspWriter out = null;
    // Built before the try block so that the finally block can always hand the handlers back, even
    // when getPageContext or an early step fails.
    HashMap tagHandlers = initTagHandlers(request);
    
    // Handler references and the int results of their doStartTag calls. They are declared up front
    // so a tag's start result can be checked again after its body loop, to decide whether a body
    // stream must be popped. The _0 and _1 pairs belong to the two select lists of the routing
    // branch.
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
    
    String actionForm = null;
    
    DefineTag _jspx_th_bean_define_0 = null;
    InsertTag _jspx_th_tiles_insert_0 = null;
    int _jspx_eval_tiles_insert_0 = 0;
    PutTag _jspx_th_tiles_put_0 = null;
    MessageTag _jspx_th_bean_message_0 = null;
    SelectTag _jspx_th_html_select_0 = null;
    int _jspx_eval_html_select_0 = 0;
    IterateTag _jspx_th_logic_iterate_0 = null;
    int _jspx_eval_logic_iterate_0 = 0;
    OptionTag _jspx_th_html_option_0 = null;
    int _jspx_eval_html_option_0 = 0;
    DefineTag _jspx_th_bean_define_1 = null;
    SelectTag _jspx_th_html_select_1 = null;
    int _jspx_eval_html_select_1 = 0;
    IterateTag _jspx_th_logic_iterate_1 = null;
    int _jspx_eval_logic_iterate_1 = 0;
    OptionTag _jspx_th_html_option_1 = null;
    int _jspx_eval_html_option_1 = 0;
    try
    {
      // The container's default factory creates the page context here and takes it back in the
      // finally block.
      factory = JspFactory.getDefaultFactory();
      
      // Set before the page context is created, because the content type must be fixed before the
      // response writer is obtained.
      response.setContentType("text/html");
      // Arguments are the servlet, request, response, no error page URL, session required, an
      // 8192-character buffer and automatic flushing. With a buffer, the catch block can still
      // discard partial output before reporting an error.
      pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
      // The results of these three calls are discarded; only out is kept from this setup.
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      // pageOut keeps the page-level writer. out is reassigned whenever a body stream is pushed or
      // popped, and the catch block restores out from pageOut.
      pageOut = out;
      
      // Fixed line breaks written ahead of the attribute section; changing these calls changes
      // only whitespace in the output.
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
      out.write(text1);
      out.write(text2);
      
      // The same UseAttributeTag handler is fetched again for each of the ten attributes and
      // reconfigured with a new name. A null parent marks it as a top-level tag with no enclosing
      // handler.
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      // With a name and a class name, useAttribute copies the Tiles attribute of that name into
      // the page context under the same name, so findAttribute can read it below.
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      // The start result is not checked because useAttribute has no body to evaluate.
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // On Tag.SKIP_PAGE the page stops rendering right away, and the finally
      // block still releases the context and the handlers. Every later check against SKIP_PAGE follows the
      // same rule.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // findAttribute searches page, request, session and application scope in that order and
      // returns null when no scope holds the name.
      actionForm = (String)pageContext.findAttribute("actionForm");
      
      // text3 is an HTML comment sent to the browser, not a Java comment. text4 to text9 below
      // work the same way.
      out.write(text2);
      out.write(text3);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("refId");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // refId is part of the session key for the detail form and a suffix of the permit, redirect
      // and reject element ids.
      String refId = (String)pageContext.findAttribute("refId");
      
      out.write(text2);
      out.write(text3);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("rowindex");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // rowindex is only forwarded to the included page in the "service.bizgrid" and
      // "sip.rules.routing" branches.
      String rowindex = (String)
        pageContext.findAttribute("rowindex");
      
      out.write(text2);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("ruleDetailForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // ruleDetailForm is only forwarded in the "sip.rules.routing" branch.
      String ruleDetailForm = (String)pageContext.findAttribute("ruleDetailForm");
      
      out.write(text2);
      out.write(text4);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("ruleActionContext");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // ruleActionContext is read only in the routing branch, where it picks the style of the
      // action divs and builds the second label's message keys.
      String ruleActionContext = (String)
        pageContext.findAttribute("ruleActionContext");
      
      out.write(text2);
      out.write(text5);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("template");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // template is compared with equals further down, so the tile must supply it; a null value
      // would stop the page with an exception.
      String template = (String)pageContext.findAttribute("template");
      
      out.write(text2);
      out.write(text6);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("actionItem0");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // actionItem0 has startsWith called on it before any branch, so it must be present for every
      // template value.
      String actionItem0 = (String)
        pageContext.findAttribute("actionItem0");
      
      out.write(text2);
      out.write(text7);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("actionListItem0");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // actionListItem0 names the form property holding the first drop-down's option list.
      String actionListItem0 = (String)
        pageContext.findAttribute("actionListItem0");
      
      out.write(text2);
      out.write(text8);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("actionItem1");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      String actionItem1 = (String)
        pageContext.findAttribute("actionItem1");
      
      out.write(text2);
      out.write(text9);
      out.write(text1);
      
      _jspx_th_tiles_useAttribute_0 = 
        (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      
      _jspx_th_tiles_useAttribute_0.setName("actionListItem1");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // actionItem1 and actionListItem1 drive the second select list in the routing branch only.
      String actionListItem1 = (String)
        pageContext.findAttribute("actionListItem1");
      
      out.write(text2);
      // The session key joins actionForm, the literal "Rule" and refId. For example, actionForm
      // "myForm" and refId "7" give "myFormRule7". request.getSession() creates a session when
      // none exists.
      RuleDetailForm rdf = null;
      HttpSession sess = request.getSession();
      rdf = (RuleDetailForm)sess.getAttribute(actionForm + "Rule" + refId);
      // When no form is stored under that key, actionForm keeps the tile's value and no
      // "detailForm" attribute is set.
      if (rdf != null) {
        // Page scope makes the form reachable by the name "detailForm" for the tags that follow.
        pageContext.setAttribute("detailForm", rdf);
        out.write(text10);
        
        _jspx_th_bean_define_0 = 
          (DefineTag)tagHandlers.get("_jspx_th_bean_define_0");
        _jspx_th_bean_define_0.setPageContext(pageContext);
        _jspx_th_bean_define_0.setParent(null);
        
        // A define tag with a literal value stores the string "detailForm" under "actionForm".
        // After this, actionForm names the page attribute that holds the session form. The puts
        // and iterate tags below then look up that bean by name.
        _jspx_th_bean_define_0.setId("actionForm");
        _jspx_th_bean_define_0.setValue("detailForm");
        
        _jspx_th_bean_define_0.doStartTag();
        if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        // Re-read so the local variable matches the value the define tag just stored.
        actionForm = (String)pageContext.findAttribute("actionForm");
        
        out.write(text1);
      }
      
      out.write(text11);
      
      // Indexes 0, 2 and 3 are joined with refId further down to build the ids of the permit,
      // redirect and reject divs.
      String[] actionTypes = { "permit", "permit sticky", "redirect", "reject" };
      // style stays empty unless the routing branch finds ruleActionContext equal to
      // "odr.routing".
      String style = "";
      
      // The description key is derived before the optional prefix, so it never gains "default.".
      // For example, template "service" and actionItem0 "defaultAction" give the label key
      // "default.rule.action.matchrule.service" and the description key
      // "rule.action.matchrule.service.desc".
      String layoutMsgKey = "rule.action.matchrule." + template;
      
      String layoutMsgDescKey = layoutMsgKey + ".desc";
      if (actionItem0.startsWith("default")) {
        layoutMsgKey = "default." + layoutMsgKey;
      }
      
      out.write(text12);
      // Exactly one of four branches runs: "service", "service.bizgrid", "sip.rules.routing" or
      // "routing". Comparison is exact and case-sensitive.
      if (template.equals("service")) {
        out.write(text13);
        // In this branch the insert renders selectDynamicLayout.jsp with five puts: formBean,
        // label, desc, property and listProperty.
        _jspx_th_tiles_insert_0 = 
          (InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        _jspx_th_tiles_insert_0.setParent(null);
        
        _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdcore/selectDynamicLayout.jsp");
        
        // With flush false, the buffered output is not flushed before the page is included.
        _jspx_th_tiles_insert_0.setFlush(false);
        
        _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        // A return of SKIP_BODY means the tile ignores its body, so none of the puts run.
        // doEndTag still runs, and that is where the included page is rendered.
        if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
          // Each put names the insert as its parent, and that link is how the value reaches the
          // enclosing insert. The insert then passes the values to the included page when doEndTag
          // renders it.
          do {
            out.write(text14);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("formBean");
            // After the define step above, this value is "detailForm" whenever a session form was
            // found, and the tile's actionForm otherwise.
            _jspx_th_tiles_put_0.setValue(actionForm);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("label");
            // This label key carries the "default." prefix when actionItem0 starts with "default".
            _jspx_th_tiles_put_0.setValue(layoutMsgKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("desc");
            // This description key never carries the prefix, as traced where layoutMsgKey is
            // built.
            _jspx_th_tiles_put_0.setValue(layoutMsgDescKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("property");
            _jspx_th_tiles_put_0.setValue(actionItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("listProperty");
            _jspx_th_tiles_put_0.setValue(actionListItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text16);
          } while (_jspx_th_tiles_insert_0
            .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        // A SKIP_PAGE from the included page ends this page too, and the finally block still runs.
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text17);
      }
      else if (template.equals("service.bizgrid")) {
        // Same five puts as the "service" branch, plus rowindex and refId, sent to
        // comboBoxLayout.jsp instead.
        out.write(text18);
        _jspx_th_tiles_insert_0 = 
          (InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        _jspx_th_tiles_insert_0.setParent(null);
        
        _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdcore/comboBoxLayout.jsp");
        
        _jspx_th_tiles_insert_0.setFlush(false);
        
        _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
          do {
            out.write(text14);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("formBean");
            _jspx_th_tiles_put_0.setValue(actionForm);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("label");
            _jspx_th_tiles_put_0.setValue(layoutMsgKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("desc");
            _jspx_th_tiles_put_0.setValue(layoutMsgDescKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("property");
            _jspx_th_tiles_put_0.setValue(actionItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("listProperty");
            _jspx_th_tiles_put_0.setValue(actionListItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("rowindex");
            // rowindex is forwarded exactly as the tile supplied it, including null.
            _jspx_th_tiles_put_0.setValue(rowindex);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text19);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("refId");
            _jspx_th_tiles_put_0.setValue(refId);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text16);
          } while (_jspx_th_tiles_insert_0
            .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text20);
      }
      else if (template.equals("sip.rules.routing")) {
        // Eight puts here: the seven of the "service.bizgrid" branch plus ruleDetailForm, all sent
        // to routingRulesLayout.jsp.
        out.write(text18);
        _jspx_th_tiles_insert_0 = 
          (InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0");
        _jspx_th_tiles_insert_0.setPageContext(pageContext);
        _jspx_th_tiles_insert_0.setParent(null);
        
        _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdcore/routingRulesLayout.jsp");
        
        _jspx_th_tiles_insert_0.setFlush(false);
        
        _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
        if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
          do {
            out.write(text14);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("formBean");
            _jspx_th_tiles_put_0.setValue(actionForm);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("label");
            _jspx_th_tiles_put_0.setValue(layoutMsgKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("desc");
            _jspx_th_tiles_put_0.setValue(layoutMsgDescKey);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("property");
            _jspx_th_tiles_put_0.setValue(actionItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("listProperty");
            _jspx_th_tiles_put_0.setValue(actionListItem0);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text15);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("rowindex");
            _jspx_th_tiles_put_0.setValue(rowindex);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text19);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("refId");
            _jspx_th_tiles_put_0.setValue(refId);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text19);
            
            _jspx_th_tiles_put_0 = 
              (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
            _jspx_th_tiles_put_0.setPageContext(pageContext);
            _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
            
            _jspx_th_tiles_put_0.setName("ruleDetailForm");
            // ruleDetailForm is passed as the string read from the tile, not the RuleDetailForm
            // object found in the session.
            _jspx_th_tiles_put_0.setValue(ruleDetailForm);
            
            _jspx_th_tiles_put_0.doStartTag();
            if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text16);
          } while (_jspx_th_tiles_insert_0
            .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        }
        if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text21);
      }
      else if (template.equals("routing")) {
        // The change handler text embeds refId in single quotes. For example, refId "7" yields
        // initVars(this);showSection(this.value,'7'). refId is inserted as-is, so a quote inside
        // it would end the script string early.
        String onchange = "initVars(this);showSection(this.value,'" + refId + "')";
        
        // The label markup is built in pieces: text22, then actionItem0 as the class attribute,
        // then text23 adding for="listcheckbox" and opening title. The description message fills
        // title, text24 closes the start tag, and the label message becomes its text.
        out.write(text22);
        out.print(actionItem0);
        out.write(text23);
        
        _jspx_th_bean_message_0 = 
          (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        
        // The message tag writes the resource text for the description key at the current writer
        // position, which falls inside the title attribute.
        _jspx_th_bean_message_0.setKey(layoutMsgDescKey);
        
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text24);
        
        _jspx_th_bean_message_0 = 
          (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        
        // The label key, with any "default." prefix, supplies the visible label text.
        _jspx_th_bean_message_0.setKey(layoutMsgKey);
        
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text25);
        
        _jspx_th_html_select_0 = 
          (SelectTag)tagHandlers.get("_jspx_th_html_select_0");
        _jspx_th_html_select_0.setPageContext(pageContext);
        _jspx_th_html_select_0.setParent(null);
        
        // The property attribute names the form property that holds the selected value. The same
        // name becomes the element id through setStyleId, and a size of 1 renders a drop-down.
        _jspx_th_html_select_0.setProperty(actionItem0);
        
        _jspx_th_html_select_0.setSize("1");
        
        _jspx_th_html_select_0.setStyleId(actionItem0);
        
        _jspx_th_html_select_0.setOnchange(onchange);
        
        _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
        if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
          // A return of EVAL_BODY_INCLUDE writes the body straight to the page. Any other
          // value buffers the body, so a body stream is pushed here and must be popped
          // after the loop. Otherwise out would point at the wrong writer for the rest of the
          // page.
          if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
            out = pageContext.pushBody();
            _jspx_th_html_select_0.setBodyContent((BodyContent)out);
            
            _jspx_th_html_select_0.doInitBody();
          }
          do {
            out.write(text26);
            
            // Iterates the collection held in the property named by actionListItem0 on the bean
            // named by actionForm. Each element is published under "dropDownItem". The handler
            // sits under the select so the nested option tags can find the enclosing select.
            _jspx_th_logic_iterate_0 = 
              (IterateTag)tagHandlers.get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_0.setPageContext(pageContext);
            _jspx_th_logic_iterate_0.setParent(_jspx_th_html_select_0);
            
            _jspx_th_logic_iterate_0.setId("dropDownItem");
            
            _jspx_th_logic_iterate_0.setName(actionForm);
            
            _jspx_th_logic_iterate_0.setProperty(actionListItem0);
            
            // When the collection yields no elements the body is skipped, and the select ends up
            // with no options.
            _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
            if (_jspx_eval_logic_iterate_0 != Tag.SKIP_BODY) {
              Object dropDownItem = null;
              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_logic_iterate_0.setBodyContent((BodyContent)out);
                
                _jspx_th_logic_iterate_0.doInitBody();
              }
              // The first element is read before the loop; each later one is read right after
              // doAfterBody at the end of the loop.
              dropDownItem = pageContext.findAttribute("dropDownItem");
              int evalAfterBody;
              do
              {
                out.write(text26);
                
                // Each element must be a non-null String. A different type fails the cast, and a
                // null element fails the trim. Trimming means " permit " produces the value and
                // text "permit".
                String optionItem = ((String)dropDownItem).trim();
                // A non-empty item becomes an option whose value and visible text are both the
                // trimmed item. An empty or blank item instead becomes an option with value ""
                // labelled by the "none.text" message.
                if (!optionItem.equals("")) {
                  out.write(text27);
                  
                  _jspx_th_html_option_0 = 
                    (OptionTag)tagHandlers.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_0.setPageContext(pageContext);
                  // The option's parent is the iterate tag, whose own parent is the select. The
                  // option tag needs that chain to find the select and compare its own value with
                  // the selected one.
                  _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
                  
                  _jspx_th_html_option_0.setValue(optionItem);
                  
                  _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      
                      _jspx_th_html_option_0.doInitBody();
                    }
                    do {
                      // The item text is the option body, written to the option's body stream when
                      // one was pushed.
                      out.print(optionItem);
                    } while (_jspx_th_html_option_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    // The pop mirrors the push above and uses the same condition, so out returns
                    // to the iterate's writer.
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(text28);
                } else {
                  out.write(text29);
                  
                  _jspx_th_html_option_0 = 
                    (OptionTag)tagHandlers.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_0.setPageContext(pageContext);
                  _jspx_th_html_option_0.setParent(_jspx_th_logic_iterate_0);
                  
                  _jspx_th_html_option_0.setValue(optionItem);
                  
                  _jspx_eval_html_option_0 = _jspx_th_html_option_0.doStartTag();
                  if (_jspx_eval_html_option_0 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_0 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_0.setBodyContent((BodyContent)out);
                      
                      _jspx_th_html_option_0.doInitBody();
                    }
                    do {
                      // The helper writes the "none.text" message as the option body and returns
                      // true only when that message tag ends with SKIP_PAGE. The return then
                      // leaves the page at once.
                      if (writeNoneMessage0(tagHandlers, _jspx_th_html_option_0, pageContext)) {
                        return;
                      }
                    }
                    while (_jspx_th_html_option_0
                      .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
                // The next item is re-read after doAfterBody, because the iterate tag publishes
                // each element under "dropDownItem". A result of EVAL_BODY_AGAIN means more
                // elements remain.
                evalAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
                dropDownItem = pageContext.findAttribute("dropDownItem");
              } while (evalAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              // Pops the iterate's body stream under the same condition that pushed it, returning
              // out to the select's writer.
              if (_jspx_eval_logic_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
              }
            }
            if (_jspx_th_logic_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text13);
          } while (_jspx_th_html_select_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
            out = pageContext.popBody();
          }
        }
        if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        // text30 writes a line break between the first select and the first action div.
        out.write(text30);
        
        // Reads the property named by actionItem0 from the bean stored under "listcheckbox" as a
        // String, and exposes it as "actionType". It is used only to choose the div style below.
        _jspx_th_bean_define_1 = 
          (DefineTag)tagHandlers.get("_jspx_th_bean_define_1");
        _jspx_th_bean_define_1.setPageContext(pageContext);
        _jspx_th_bean_define_1.setParent(null);
        
        _jspx_th_bean_define_1.setId("actionType");
        _jspx_th_bean_define_1.setName("listcheckbox");
        _jspx_th_bean_define_1.setProperty(actionItem0);
        _jspx_th_bean_define_1.setType("java.lang.String");
        
        _jspx_th_bean_define_1.doStartTag();
        if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        String actionType = (String)
          pageContext.findAttribute("actionType");
        
        out.write(text13);
        
        // For refId "7" this gives the id "permit7", matching the redirect7 and reject7 ids built
        // further down.
        String actionTypePermit = actionTypes[0] + refId;
        // Only for the "odr.routing" context: a non-empty actionType hides the divs with
        // "display:none", while null or "" shows them with "display:block". Other contexts leave
        // style empty, so each div is written with style="". The same style is applied to the
        // permit, redirect and reject divs.
        if (ruleActionContext.equals("odr.routing")) {
          if ((actionType != null) && (!actionType.equals(""))) {
            style = "display:none";
          } else {
            style = "display:block";
          }
        }
        
        out.write(text31);
        
        // These keys come from ruleActionContext, never from template, and get no "default."
        // prefix. For example, "odr.routing" gives "rule.action.matchrule.odr.routing" and
        // "rule.action.matchrule.odr.routing.desc".
        String layoutMsgKey1 = "rule.action.matchrule." + ruleActionContext;
        
        String layoutMsgDescKey1 = layoutMsgKey1 + ".desc";
        
        // Writes the permit div opening. With refId "7" and an empty actionType in "odr.routing",
        // the output starts <div id="permit7" style="display:block">. A label follows whose for
        // attribute is actionItem1 and whose title holds the description message.
        out.write(text32);
        out.print(actionTypePermit);
        out.write(text33);
        out.print(style);
        out.write(text34);
        out.print(actionItem1);
        out.write(text35);
        
        _jspx_th_bean_message_0 = 
          (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        
        _jspx_th_bean_message_0.setKey(layoutMsgDescKey1);
        
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text36);
        
        _jspx_th_bean_message_0 = 
          (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        
        _jspx_th_bean_message_0.setKey(layoutMsgKey1);
        
        _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        out.write(text37);
        
        _jspx_th_html_select_1 = 
          (SelectTag)tagHandlers.get("_jspx_th_html_select_1");
        _jspx_th_html_select_1.setPageContext(pageContext);
        _jspx_th_html_select_1.setParent(null);
        
        // The second select lists the values named by actionItem1 and actionListItem1. It has no
        // change handler, unlike the first.
        _jspx_th_html_select_1.setProperty(actionItem1);
        
        _jspx_th_html_select_1.setSize("1");
        
        _jspx_th_html_select_1.setStyleId(actionItem1);
        
        _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
        if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
          if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
            out = pageContext.pushBody();
            _jspx_th_html_select_1.setBodyContent((BodyContent)out);
            
            _jspx_th_html_select_1.doInitBody();
          }
          do {
            out.write(text38);
            
            // This is fetched under the first iterate's key, so it is the same handler object as
            // the first list. That reuse works only because the first iterate has already run
            // doEndTag. The option handler fetched under the first option's key is reused the same
            // way.
            _jspx_th_logic_iterate_1 = 
              (IterateTag)tagHandlers.get("_jspx_th_logic_iterate_0");
            _jspx_th_logic_iterate_1.setPageContext(pageContext);
            _jspx_th_logic_iterate_1.setParent(_jspx_th_html_select_1);
            
            _jspx_th_logic_iterate_1.setId("dropDownItem");
            
            _jspx_th_logic_iterate_1.setName(actionForm);
            
            _jspx_th_logic_iterate_1.setProperty(actionListItem1);
            
            _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
            if (_jspx_eval_logic_iterate_1 != Tag.SKIP_BODY) {
              Object dropDownItem = null;
              if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_logic_iterate_1.setBodyContent((BodyContent)out);
                
                _jspx_th_logic_iterate_1.doInitBody();
              }
              dropDownItem = pageContext.findAttribute("dropDownItem");
              int evalAfterBody;
              do
              {
                out.write(text38);
                
                // The same rules as the first list apply: elements must be non-null Strings, and
                // blank ones become an option labelled by "none.text".
                String optionItem = ((String)dropDownItem).trim();
                if (!optionItem.equals("")) {
                  out.write(text39);
                  
                  _jspx_th_html_option_1 = 
                    (OptionTag)tagHandlers.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_1.setPageContext(pageContext);
                  _jspx_th_html_option_1.setParent(_jspx_th_logic_iterate_1);
                  
                  _jspx_th_html_option_1.setValue(optionItem);
                  
                  _jspx_eval_html_option_1 = _jspx_th_html_option_1.doStartTag();
                  if (_jspx_eval_html_option_1 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_1.setBodyContent((BodyContent)out);
                      
                      _jspx_th_html_option_1.doInitBody();
                    }
                    do {
                      out.print(optionItem);
                    } while (_jspx_th_html_option_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(text40);
                } else {
                  out.write(text41);
                  
                  _jspx_th_html_option_1 = 
                    (OptionTag)tagHandlers.get("_jspx_th_html_option_0");
                  _jspx_th_html_option_1.setPageContext(pageContext);
                  _jspx_th_html_option_1.setParent(_jspx_th_logic_iterate_1);
                  
                  _jspx_th_html_option_1.setValue(optionItem);
                  
                  _jspx_eval_html_option_1 = _jspx_th_html_option_1.doStartTag();
                  if (_jspx_eval_html_option_1 != Tag.SKIP_BODY) {
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.pushBody();
                      _jspx_th_html_option_1.setBodyContent((BodyContent)out);
                      
                      _jspx_th_html_option_1.doInitBody();
                    }
                    do {
                      if (writeNoneMessage1(tagHandlers, _jspx_th_html_option_1, pageContext)) {
                        return;
                      }
                    }
                    while (_jspx_th_html_option_1
                      .doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = pageContext.popBody();
                    }
                  }
                  if (_jspx_th_html_option_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  out.write(text38);
                }
                out.write(text38);
                evalAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
                dropDownItem = pageContext.findAttribute("dropDownItem");
              } while (evalAfterBody == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              if (_jspx_eval_logic_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
              }
            }
            if (_jspx_th_logic_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            out.write(text26);
          } while (_jspx_th_html_select_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
            out = pageContext.popBody();
          }
        }
        if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        // text42 closes the permit div before the redirect div opens.
        out.write(text42);
        
        // Builds the redirect div, for example id "redirect7", with the same style as the permit
        // div. Its content comes from writeInsert0, and text50 closes it.
        String actionTypeRedirect = actionTypes[2] + refId;
        out.write(text43);
        out.print(actionTypeRedirect);
        out.write(text33);
        out.print(style);
        out.write(text44);
        // The helper returns true when one of its tags asked to skip the page; the return still
        // passes through the finally block.
        if (writeInsert0(tagHandlers, pageContext)) return;
        out.write(text50);
        // Builds the reject div, for example id "reject7", filled by writeInsert1 and closed by
        // text51.
        String actionTypeReject = actionTypes[3] + refId;
        out.write(text43);
        out.print(actionTypeReject);
        out.write(text33);
        out.print(style);
        out.write(text44);
        if (writeInsert1(tagHandlers, pageContext)) return;
        out.write(text51);
      }
      
      // Closes the cell, row and table opened by text12. It is reached on every path that did not
      // return early.
      out.write(text52);
    }
    catch (Throwable t) {
      // A SkipPageException ends the page quietly. Its WsSkipPageException subtype only prints its
      // trace when tracing is on. Any other Throwable goes to the page context's error handling.
      if (!(t instanceof SkipPageException)) {
        // The exception may arrive while a body stream is pushed, so out is set back to the
        // page-level writer before the buffer is checked.
        out = pageOut;
        // Discards the partial page still in the buffer so the error output does not follow half a
        // table. With a zero-size buffer there is nothing to clear.
        if ((out != null) && (out.getBufferSize() != 0))
          out.clearBuffer();
        // pageContext stays null if the failure came before getPageContext returned, and then no
        // handling happens here.
        if (pageContext != null) pageContext.handlePageException(t);
      } else if ((t instanceof WsSkipPageException)) {
        ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
      }
    } finally { if (factory != null) factory.releasePageContext(pageContext); releaseTagHandlers(request, tagHandlers);
    }
  }
  
  /**
   * Fills the handler map with ten entries, each obtained from the base class's getTagHandler
   * using a pool key and a class name. The keys must match those in releaseTagHandlers one for
   * one. The second iterate and second option tags reuse the entries under the first keys and have
   * none of their own.
   */
  private HashMap initTagHandlers(HttpServletRequest request)
  {
    HashMap tagHandlers = new HashMap();
    
    tagHandlers.put("_jspx_th_tiles_useAttribute_0", 
      (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    tagHandlers.put("_jspx_th_bean_define_0", 
      (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452", "org.apache.struts.taglib.bean.DefineTag"));
    tagHandlers.put("_jspx_th_tiles_insert_0", 
      (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    tagHandlers.put("_jspx_th_tiles_put_0", 
      (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    tagHandlers.put("_jspx_th_bean_message_0", 
      (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    tagHandlers.put("_jspx_th_html_select_0", 
      (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-120654706", "org.apache.struts.taglib.html.SelectTag"));
    tagHandlers.put("_jspx_th_logic_iterate_0", 
      (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", "org.apache.struts.taglib.logic.IterateTag"));
    tagHandlers.put("_jspx_th_html_option_0", 
      (OptionTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
    tagHandlers.put("_jspx_th_bean_define_1", 
      (DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
    tagHandlers.put("_jspx_th_html_select_1", 
      (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1995897950", "org.apache.struts.taglib.html.SelectTag"));
    return tagHandlers;
  }
  

  /**
   * Hands each of the ten handlers back under the same key it was fetched with. It is called from
   * the finally block, so it runs after normal completion, early returns and exceptions alike.
   */
  private void releaseTagHandlers(HttpServletRequest request, HashMap tagHandlers)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)
      tagHandlers.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452", (DefineTag)
      tagHandlers.get("_jspx_th_bean_define_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)
      tagHandlers.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)
      tagHandlers.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)
      tagHandlers.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-120654706", (SelectTag)
      tagHandlers.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-2086863618", (IterateTag)
      tagHandlers.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag)
      tagHandlers.get("_jspx_th_html_option_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (DefineTag)
      tagHandlers.get("_jspx_th_bean_define_1"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-1995897950", (SelectTag)
      tagHandlers.get("_jspx_th_html_select_1"));
  }
  
  /**
   * Fixed markup and whitespace written between the dynamic values. Changing a constant changes
   * the page output only where that constant is written.
   */
  private static final char[] text1 = "\r\n".toCharArray();
  private static final char[] text2 = "\r\n\r\n".toCharArray();
  private static final char[] text3 = "<!-- If using collection layout this must be passed into this layout. -->".toCharArray();
  /**
   * This and the neighbouring HTML comment strings are written into the response, so the browser
   * receives their text inside the page source.
   */
  private static final char[] text4 = "<!-- Context of action \r\n  Known uses:\r\n  (1) \"service\" policy\r\n  (2) \"routing\" policy\r\n  (3) \"odr.service\" policy\r\n  (4) \"odr.routing\" policy\r\n  \r\n  Potential future uses:\r\n  (5) \"job\" policy \r\n  (6) \"health\" policy\r\n  (7) \"sip\" policy\r\n-->".toCharArray();
  
  private static final char[] text5 = "<!-- Template to follow for action layout\r\n   Valid templates:\r\n   (1) service\r\n   (2) routing\r\n   \r\n   Template allows us to not have unique message keys per reusable component.  Some\r\n   labels are global and always apply to either service or routing.  If completely\r\n   new set of labels are desired just add a new valid value for tempalte similar to\r\n   the ruleActionContext.\r\n   \r\n   Labels that need to be unique will use the ruleActionContext instead of the template.\r\n-->".toCharArray();
  
  private static final char[] text6 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected transaction class.\r\n   (2) Hold selected action type: permit, reject, redirect, permitsticky\r\n-->".toCharArray();
  
  private static final char[] text7 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold list of available transaction classes.\r\n   (2) Hold list of available action types: permit, reject, redirect, permitsticky\r\n-->".toCharArray();
  
  private static final char[] text8 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected GSC\r\n   (2) Hold selected application edition\r\n-->".toCharArray();
  
  private static final char[] text9 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold available list of GSCs.\r\n   (2) Hold available list of application editions.\r\n-->".toCharArray();
  
  private static final char[] text10 = "\r\n\t\t".toCharArray();
  private static final char[] text11 = "\r\n\r\n\r\n".toCharArray();
  /**
   * Opens a one-cell table that every template branch writes into; text52 closes it.
   */
  private static final char[] text12 = "\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\r\n\t<tbody>\r\n\t  <tr valign=\"top\">\r\n\t\t <td class=\"table-text\" nowrap valign=\"top\">\r\n\t\t ".toCharArray();
  private static final char[] text13 = "\r\n           ".toCharArray();
  private static final char[] text14 = "\r\n\t         ".toCharArray();
  private static final char[] text15 = "\r\n       \t     ".toCharArray();
  private static final char[] text16 = "\r\n       \t   ".toCharArray();
  private static final char[] text17 = "\r\n       \t \r\n       \t  ".toCharArray();
  private static final char[] text18 = "\r\n\t\t   ".toCharArray();
  private static final char[] text19 = "\r\n    \t\t ".toCharArray();
  private static final char[] text20 = "\r\n       \t \r\n\t\t ".toCharArray();
  private static final char[] text21 = "\r\n\t\t \t \r\n\t\t ".toCharArray();
  
  /**
   * text22 to text25 wrap the first label. actionItem0 goes between text22 and text23, the
   * description message between text23 and text24, and the label message between text24 and
   * text25.
   */
  private static final char[] text22 = "\r\n\r\n           <label class=\"".toCharArray();
  private static final char[] text23 = "\" for=\"listcheckbox\" title=\"".toCharArray();
  private static final char[] text24 = "\">\r\n             ".toCharArray();
  private static final char[] text25 = "\r\n           </label>\r\n           \t\t \r\n           ".toCharArray();
  private static final char[] text26 = "\r\n             ".toCharArray();
  private static final char[] text27 = "\r\n             \t  ".toCharArray();
  private static final char[] text28 = "\r\n\t\t\t    ".toCharArray();
  private static final char[] text29 = "\r\n                  ".toCharArray();
  private static final char[] text30 = "\r\n           <br />\r\n           \r\n           ".toCharArray();
  private static final char[] text31 = "\r\n           \t\t\t\t\t\t\t\t\t\r\n\t\t   ".toCharArray();
  
  /**
   * text32 to text37 wrap the permit div and its label. The id goes between text32 and text33,
   * style between text33 and text34, actionItem1 between text34 and text35, and the two messages
   * after text35 and text36.
   */
  private static final char[] text32 = "\r\n\t\t   \t\t\r\n\t\t   <div id=\"".toCharArray();
  private static final char[] text33 = "\" style=\"".toCharArray();
  private static final char[] text34 = "\">\t\t\t\t\t\t\t\t\t\r\n             <label for=\"".toCharArray();
  private static final char[] text35 = "\" title=\"".toCharArray();
  private static final char[] text36 = "\">\r\n               ".toCharArray();
  private static final char[] text37 = "\r\n             </label>\r\n           \t\t \r\n             ".toCharArray();
  
  private static final char[] text38 = "\r\n               ".toCharArray();
  private static final char[] text39 = "\r\n             \t    ".toCharArray();
  private static final char[] text40 = "\r\n\t\t\t      ".toCharArray();
  private static final char[] text41 = "\r\n                    ".toCharArray();
  private static final char[] text42 = "\t\t\t\t\t\t\t\r\n\t\t   </div>\r\n\t\t\t".toCharArray();
  
  /**
   * text43 and text44, with text33 between them, open the redirect and reject divs in the same way
   * as the permit div.
   */
  private static final char[] text43 = "\r\n\t\t\t<div id=\"".toCharArray();
  private static final char[] text44 = "\">\r\n              ".toCharArray();
  /**
   * Whitespace written between the seven puts inside writeInsert0 and writeInsert1.
   */
  private static final char[] text45 = "\r\n                ".toCharArray();
  private static final char[] text46 = "\r\n              \t".toCharArray();
  private static final char[] text47 = "\r\n       \t        ".toCharArray();
  private static final char[] text48 = "\r\n            \t".toCharArray();
  private static final char[] text49 = "\r\n              ".toCharArray();
  
  /**
   * text50 closes the redirect div and text51 closes the reject div.
   */
  private static final char[] text50 = "\r\n\t\t\t</div>\r\n\t\t\t".toCharArray();
  
  private static final char[] text51 = "\r\n\t\t\t</div>\t\t\t\t\t\r\n\t\t ".toCharArray();
  private static final char[] text52 = "\r\n         </td>\r\n\t  </tr>\t\t\r\n\t</tbody>\r\n</table>\r\n".toCharArray();
  
  private static ProtectedFunctionMapper functionMapper = null;
  

  /**
   * Writes the "none.text" message as the body of a blank option in the first list. It reuses the
   * shared message handler, with the option tag as parent. The message goes to the page context's
   * current writer, which is the option's body stream whenever one was pushed. Returns true only
   * when the message tag ends with SKIP_PAGE.
   */
  private boolean writeNoneMessage0(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)parentTag);
    
    _jspx_th_bean_message_0.setKey("none.text");
    
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Same as writeNoneMessage0, called from the second list; the parent is the option handler used
   * there.
   */
  private boolean writeNoneMessage1(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    MessageTag _jspx_th_bean_message_0 = (MessageTag)tagHandlers.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent((Tag)parentTag);
    
    _jspx_th_bean_message_0.setKey("none.text");
    
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * First of the seven puts for the redirect field: it names "redirectURL" as the form property
   * the text field edits. Each writePut helper returns true only when its put ends with SKIP_PAGE.
   */
  private boolean writePut0(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("redirectURL");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Marks the redirect field as editable by passing the string "no" for isReadOnly.
   */
  private boolean writePut1(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("isReadOnly");
    _jspx_th_tiles_put_0.setValue("no");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes "yes" for isRequired to the text field layout.
   */
  private boolean writePut2(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("isRequired");
    _jspx_th_tiles_put_0.setValue("yes");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Label message key for the redirect field.
   */
  private boolean writePut3(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("label");
    _jspx_th_tiles_put_0.setValue("rule.action.matchrule.redirect.url");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Description message key for the redirect field.
   */
  private boolean writePut4(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("desc");
    _jspx_th_tiles_put_0.setValue("rule.action.matchrule.redirect.url.desc");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes "30" for the field's size.
   */
  private boolean writePut5(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("size");
    _jspx_th_tiles_put_0.setValue("30");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes the literal string "formBean" as the bean attribute. The shown code does not replace it
   * with the actionForm value used by the other branches.
   */
  private boolean writePut6(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("bean");
    _jspx_th_tiles_put_0.setValue("formBean");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Fills the redirect div by inserting textFieldLayout.jsp with seven puts, writePut0 to
   * writePut6, in order. Any put that returns true ends the method with true, and so does a
   * SKIP_PAGE from the insert's doEndTag. The caller then stops the page.
   */
  private boolean writeInsert0(HashMap tagHandlers, PageContext pageContext)
    throws Throwable
  {
    // All body streams have been popped by the time this runs, so the current writer is the
    // page-level writer.
    JspWriter out = pageContext.getOut();
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent(null);
    
    _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
    
    _jspx_th_tiles_insert_0.setFlush(false);
    
    // When the insert skips its body, none of the puts run, but doEndTag still renders the
    // included page.
    if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(text45);
        if (writePut0(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text46);
        if (writePut1(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text47);
        if (writePut2(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut3(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut4(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut5(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text45);
        if (writePut6(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text49);
      } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * First put for the reject field: it names "rejectCode" as the form property the text field
   * edits.
   */
  private boolean writePut7(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("property");
    _jspx_th_tiles_put_0.setValue("rejectCode");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Marks the reject field as editable by passing "no" for isReadOnly.
   */
  private boolean writePut8(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("isReadOnly");
    _jspx_th_tiles_put_0.setValue("no");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes "yes" for isRequired on the reject field.
   */
  private boolean writePut9(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("isRequired");
    _jspx_th_tiles_put_0.setValue("yes");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Label message key for the reject return code.
   */
  private boolean writePut10(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("label");
    _jspx_th_tiles_put_0.setValue("rule.action.matchrule.reject.returncode");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Description message key for the reject return code.
   */
  private boolean writePut11(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("desc");
    _jspx_th_tiles_put_0.setValue("rule.action.matchrule.reject.returncode.desc");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes "30" for the reject field's size.
   */
  private boolean writePut12(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("size");
    _jspx_th_tiles_put_0.setValue("30");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Passes the literal "formBean" as the bean attribute, the same as the redirect field does.
   */
  private boolean writePut13(HashMap tagHandlers, JspTag parentTag, PageContext pageContext)
    throws Throwable
  {
    pageContext.getOut();
    PutTag _jspx_th_tiles_put_0 = (PutTag)tagHandlers.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_0.setPageContext(pageContext);
    _jspx_th_tiles_put_0.setParent((Tag)parentTag);
    
    _jspx_th_tiles_put_0.setName("bean");
    _jspx_th_tiles_put_0.setValue("formBean");
    
    _jspx_th_tiles_put_0.doStartTag();
    if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
  

  /**
   * Fills the reject div in the same way writeInsert0 fills the redirect div, using writePut7 to
   * writePut13. It reuses the insert handler, which is safe only because writeInsert0's insert has
   * already run doEndTag.
   */
  private boolean writeInsert1(HashMap tagHandlers, PageContext pageContext)
    throws Throwable
  {
    JspWriter out = pageContext.getOut();
    InsertTag _jspx_th_tiles_insert_0 = (InsertTag)tagHandlers.get("_jspx_th_tiles_insert_0");
    _jspx_th_tiles_insert_0.setPageContext(pageContext);
    _jspx_th_tiles_insert_0.setParent(null);
    
    _jspx_th_tiles_insert_0.setPage("/secure/layouts/textFieldLayout.jsp");
    
    _jspx_th_tiles_insert_0.setFlush(false);
    
    if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write(text45);
        if (writePut7(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text46);
        if (writePut8(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text47);
        if (writePut9(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut10(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut11(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text48);
        if (writePut12(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text45);
        if (writePut13(tagHandlers, _jspx_th_tiles_insert_0, pageContext)) return true;
        out.write(text49);
      } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // A true result tells _jspService to return before writing the closing div and table markup.
    if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    return false;
  }
}
