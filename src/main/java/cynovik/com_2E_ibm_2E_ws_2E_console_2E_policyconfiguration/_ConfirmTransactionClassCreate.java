/*
 * Renders an HTML confirmation page after a transaction class is created in a policy-configuration
 * console. It reads the tile attribute "actionForm" as the name of a form bean and copies that
 * bean's name, description and selectedURIsText properties into locals. It then uses the session
 * attribute "nextAction" to pick a service-class form from the session, which supplies the owning
 * service class's name. After that comes a message table, where one of four message keys is chosen
 * by which of description and selectedURIsText are empty. Tag handlers are borrowed from the
 * request's pool before any output and handed back in the finally block, once per request.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _ConfirmTransactionClassCreate extends HttpJspBase
    implements JspClassInformation {

  /**
   * Tag library descriptors this page relies on, returned as-is by getDependants. The array has
   * five slots, and the static block fills each one, so the size and the entries must change
   * together.
   */
  private static  String[] dependants = new String[5];

  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
  }
  public _ConfirmTransactionClassCreate( ) {
  }

  public String[] getDependants() {
    return dependants;
  }

  public String getVersionInformation() {
    return "unknown";
  }
  public boolean isDebugClassFile() {
    return false;
  }

  private static final char[] _html0 = "\n".toCharArray();

  private static final char[] _html1 = "\n\n".toCharArray();

  private static final char[] _html2 = "\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\n\n  <tr valign=\"baseline\" >\n      <td class=\"wizard-step-text\" width=\"100%\" align=\"left\"> \n          ".toCharArray();

  private static final char[] _html3 = "\n          ".toCharArray();

  private static final char[] _html4 = "  \n\t  </td>\n  </tr>\n</table>\n\t  \n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\" class=\"framing-table\">\n   <tr> \n      <th class=\"column-head-name\" scope=\"col\">\n          ".toCharArray();

  private static final char[] _html5 = "\n\t  </th>\n   </tr>\n   <tr> \n      <td class=\"table-text\"  valign=\"top\">\n      ".toCharArray();

  private static final char[] _html6 = "\n\t        ".toCharArray();

  private static final char[] _html7 = "\n\t  ".toCharArray();

  private static final char[] _html8 = "\n\t  </td>\n   </tr>\n   \n</table>\n".toCharArray();

  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    JspFactory _jspxFactory = null;
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter  _jspx_out = null;
    // The handler map is built before the try, so the finally block can return the same handlers
    // however the page ends. A failure inside initTaglibLookup itself happens before the try and
    // reaches no catch here.
    HashMap _jspx_tags = initTaglibLookup(request);

    try {
      _jspxFactory = JspFactory.getDefaultFactory();
      response.setContentType("text/html");
      // This page context has session support, an 8192-character buffer and autoflush. The buffer
      // is what lets the catch block discard output that was written but not yet sent before it
      // reports an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      pageContext.getServletContext();
      pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;


      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html1);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html0);
      out.write(_html1);
      // Each handler is fetched by class name plus a numeric suffix. The key must match the one
      // used in initTaglibLookup and cleanupTaglibLookup exactly, or get returns null and the
      // setter call that follows fails.
      org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_tags.get("org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      // Every doEndTag result is tested for SKIP_PAGE, and that value makes the method return at
      // once with the rest of the page unwritten. The finally block still releases the context and
      // returns the handlers.
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      // The useAttribute tag has put the tile attribute into a scope. findAttribute reads it back
      // as the bean name that the three define tags below query.
      String actionForm = (String) pageContext.findAttribute("actionForm");
      out.write(_html1);
      // One DefineTag handler is used three times in a row. Before each use the same six setters
      // run, so the id, property and bean name come from that use alone.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tags.get("org.apache.struts.taglib.bean.DefineTag_578942253");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("name");
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("name");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      // Each define tag stores its property under its id, and the value is read back here as a
      // String. name, description and selectedURIsText later serve as message arguments and as the
      // emptiness tests for the branch choice.
      String name = (String) pageContext.findAttribute("name");
      out.write(_html0);
      _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tags.get("org.apache.struts.taglib.bean.DefineTag_578942253");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("description");
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("description");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String description = (String) pageContext.findAttribute("description");
      out.write(_html0);
      _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tags.get("org.apache.struts.taglib.bean.DefineTag_578942253");
      _jspx_th_bean_define_0.setPageContext(pageContext);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("selectedURIsText");
      _jspx_th_bean_define_0.setName(actionForm);
      _jspx_th_bean_define_0.setProperty("selectedURIsText");
      _jspx_th_bean_define_0.setType("java.lang.String");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      String selectedURIsText = (String) pageContext.findAttribute("selectedURIsText");
      out.write(_html1);

      // Chooses the session key of the form that holds the service class: "success" selects
      // ServiceClassDetailForm, and any other value, for example "next", selects
      // CreateServiceClassStep3Form.
      String nextAction = (String)session.getAttribute("nextAction");
      String formName = "";
      String serviceClassName = "";
      
      if (nextAction.equals("success")) {
        formName = "ServiceClassDetailForm";
      }
      else {
        formName = "CreateServiceClassStep3Form";
      }
      
      // Whichever key was chosen, the session value is cast to ServiceClassDetailForm. A
      // ClassCastException or any other failure here reaches the catch block and
      // handlePageException.
      ServiceClassDetailForm sdf = (ServiceClassDetailForm) session.getAttribute(formName);
      serviceClassName = sdf.getName();

      out.write(_html2);
      // The first header message takes the service class name as its only argument, while the two
      // helper calls after it write messages with no arguments.
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-233276937");
      _jspx_th_bean_message_0.setPageContext(pageContext);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey("transactionclass.confirm.msg1");
      _jspx_th_bean_message_0.setArg0(serviceClassName);
      _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(_html3);
      // The helper methods return true only when their tag asked for SKIP_PAGE, and that result is
      // passed on here by returning at once.
      if (_jspx_meth_bean_message_0(_jspx_tags, pageContext))
        return;
      out.write(_html4);
      if (_jspx_meth_bean_message_1(_jspx_tags, pageContext))
        return;
      out.write(_html5);
// The message is chosen by emptiness. Both empty gives msg.min with name only; description "" and
// selectedURIsText "a,b" give msg.members with name and "a,b"; description "x" and
// selectedURIsText "" give msg.desc with name and "x"; both non-empty give msg4 with all three. A
// length is never negative, so the four branches cover every case.
if (((description.length()==0) && (selectedURIsText.length()==0))) {
      out.write(_html6);
      // Handlers are grouped by how many arguments they set: the one-argument message uses the
      // -233276937 entry, both two-argument branches share 1104509987, and the three-argument
      // branch uses -183694088.
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-233276937");
      _jspx_th_bean_message_1.setPageContext(pageContext);
      _jspx_th_bean_message_1.setParent(null);
      _jspx_th_bean_message_1.setKey("transactionclass.confirm.msg.min");
      _jspx_th_bean_message_1.setArg0(name);
      _jspx_th_bean_message_1.doStartTag();
      if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(_html7);
}
else if (((description.length()==0) && (selectedURIsText.length()>0))) {
      out.write(_html6);
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_1104509987");
      _jspx_th_bean_message_2.setPageContext(pageContext);
      _jspx_th_bean_message_2.setParent(null);
      _jspx_th_bean_message_2.setKey("transactionclass.confirm.msg.members");
      _jspx_th_bean_message_2.setArg0(name);
      _jspx_th_bean_message_2.setArg1(selectedURIsText);
      _jspx_th_bean_message_2.doStartTag();
      if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(_html7);
}
else if (((description.length()>0) && (selectedURIsText.length()==0))) {
      out.write(_html6);
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_1104509987");
      _jspx_th_bean_message_3.setPageContext(pageContext);
      _jspx_th_bean_message_3.setParent(null);
      _jspx_th_bean_message_3.setKey("transactionclass.confirm.msg.desc");
      _jspx_th_bean_message_3.setArg0(name);
      _jspx_th_bean_message_3.setArg1(description);
      _jspx_th_bean_message_3.doStartTag();
      if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(_html7);
}
else {
      out.write(_html6);
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-183694088");
      _jspx_th_bean_message_4.setPageContext(pageContext);
      _jspx_th_bean_message_4.setParent(null);
      _jspx_th_bean_message_4.setKey("transactionclass.confirm.msg4");
      _jspx_th_bean_message_4.setArg0(name);
      _jspx_th_bean_message_4.setArg1(description);
      _jspx_th_bean_message_4.setArg2(selectedURIsText);
      _jspx_th_bean_message_4.doStartTag();
      if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return;
      out.write(_html7);
}
      out.write(_html8);
    } catch (Throwable t) {
      // For anything but SkipPageException, output that is buffered and not yet sent is cleared
      // before handlePageException takes the error. out is null if the failure came before getOut,
      // and a zero-size buffer is left alone.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          out.clearBuffer();
        if (pageContext != null) pageContext.handlePageException(t);
      }
    else if(t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException){
         com.ibm.ws.jsp.runtime.WsSkipPageException ee = (com.ibm.ws.jsp.runtime.WsSkipPageException)t;
         ee.printStackTraceIfTraceEnabled();}

    } finally {
      // The page context is released only if a factory was obtained. cleanupTaglibLookup runs on
      // every path out of the try, including the early returns on SKIP_PAGE.
      if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
      cleanupTaglibLookup(request, _jspx_tags);
    }
  }

  // Tag handlers are borrowed from the request's pool here and handed back in cleanupTaglibLookup.
  private HashMap initTaglibLookup(HttpServletRequest request) {
    // Six handlers are borrowed: one useAttribute, one define and four message handlers. The
    // -1729453182 message entry serves both helper methods.
    HashMap _jspx_tags = new HashMap();
    _jspx_tags.put("org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_tags.put("org.apache.struts.taglib.bean.DefineTag_578942253",
        (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
        "org.apache.struts.taglib.bean.DefineTag"));
    _jspx_tags.put("org.apache.struts.taglib.bean.MessageTag_-233276937",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937",
        "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_tags.put("org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_tags.put("org.apache.struts.taglib.bean.MessageTag_1104509987",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987",
        "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_tags.put("org.apache.struts.taglib.bean.MessageTag_-183694088",
        (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-183694088",
        "org.apache.struts.taglib.bean.MessageTag"));
    return _jspx_tags;
  }

  /**
   * Returns each of the six handlers under the key it was borrowed with. A key added to
   * initTaglibLookup needs a matching line here, or that handler is never handed back.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_tags) {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
        (UseAttributeTag) _jspx_tags.get("org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335"));
    putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
        (DefineTag) _jspx_tags.get("org.apache.struts.taglib.bean.DefineTag_578942253"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937",
        (MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-233276937"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
        (MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-1729453182"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_1104509987",
        (MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_1104509987"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-183694088",
        (MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-183694088"));
  }

  /**
   * Writes the message with key msg2, without arguments, using the -1729453182 handler. It returns
   * true only when doEndTag yields SKIP_PAGE, so the caller stops rendering.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_tags, PageContext pageContext)
          throws Throwable {
    pageContext.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-1729453182");
      _jspx_th_bean_message_5.setPageContext(pageContext);
      _jspx_th_bean_message_5.setParent(null);
      _jspx_th_bean_message_5.setKey("transactionclass.confirm.msg2");
      _jspx_th_bean_message_5.doStartTag();
      if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
      return false;
  }

  /**
   * Writes msg3 with the same handler that _jspx_meth_bean_message_0 uses. Sharing works because
   * the two calls run one after the other and each one sets the page context, parent and key again
   * before doStartTag.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_tags, PageContext pageContext)
          throws Throwable {
    pageContext.getOut();
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tags.get("org.apache.struts.taglib.bean.MessageTag_-1729453182");
      _jspx_th_bean_message_6.setPageContext(pageContext);
      _jspx_th_bean_message_6.setParent(null);
      _jspx_th_bean_message_6.setKey("transactionclass.confirm.msg3");
      _jspx_th_bean_message_6.doStartTag();
      if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) return true;
      return false;
  }
}
