/*
 * Renders the rule-editing fragment of a Tiles page as a servlet, using Struts bean, html and
 * tiles tag handlers. _jspService first copies about two dozen Tiles attributes into page scope
 * and locals. It then finds the rule detail form in the session and works out whether a
 * subexpression builder should start open. Finally it writes the hand-edit panel (rule builder
 * include, rule textarea, optional rule action include, validate and cancel buttons) and the
 * static summary panel. initTaglibLookup fetches one handler per tag kind at the start of the
 * request, and cleanupTaglibLookup hands the same instances back in the finally block. Each
 * handler is reused for several tags, so every use sets its page context, parent and attributes
 * again before doStartTag.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import com.ibm.ws.console.xdcore.form.RuleDetailForm;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.ws.security.core.SecurityContext;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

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
import org.apache.struts.taglib.bean.WriteTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.html.TextareaTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * The servlet container calls _jspService once per request. The static members only describe the
 * page and hold its fixed template text.
 */
public final class _ruleEditLayout extends HttpJspBase implements JspClassInformation {

    /**
     * Paths of the five tag library descriptors this page uses, each followed by a caret-separated
     * modification stamp. The static block fills the array once at class load.
     */
    private static String[] _jspx_dependants;

    static {
        // Five slots, one for each descriptor: struts-bean, struts-html, ibmcommon, struts-logic
        // and tiles.
        _jspx_dependants = new String[5];
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    }

    /**
     * Reported through getVersionInformation. No version number is recorded, so callers always get
     * the text "unknown".
     */
    private static String _jspx_classVersion = new String("unknown");
    /**
     * Reported through isDebugClassFile; nothing in the class changes it from false.
     */
    private static boolean _jspx_isDebugClassFile = false;
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    /**
     * Returns the shared static array itself, so a caller that writes into it changes the value
     * every later caller sees.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    public _ruleEditLayout() {
    }

/**
 * Builds the page in one pass. A Tiles attribute whose use tag returns SKIP_PAGE closes every
 * nested block, so nothing after it renders. Every early return sits inside the try, so the
 * finally block still releases the page context and returns the tag handlers.
 */
public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    JspFactory factory = null;
    PageContext pageContext = null;
    JspWriter _jspx_out = null;
    // Handlers are fetched before the try so that the finally block always has this map to pass to
    // cleanupTaglibLookup.
    HashMap map = initTaglibLookup(request);
    try {
    factory = JspFactory.getDefaultFactory();
    response.setContentType("text/html");
    // Arguments are no error page, session participation on, an 8192-character buffer and
    // auto-flush. Because a session is requested, getSession below returns a live session that the
    // later attribute reads and writes depend on.
    pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
    pageContext.getServletContext();
    pageContext.getServletConfig();
    HttpSession session = pageContext.getSession();
    JspWriter out = pageContext.getOut();
    // Kept outside the try-local out so that the catch block can still reach the writer to clear
    // its buffer.
    _jspx_out = out;
// Line breaks and blank lines from the page source before the first tag. Output stays
// byte-identical only if this order of writes is kept.
out.write(_jsp_string1); out.write(_jsp_string1); out.write(_jsp_string1); out.write(_jsp_string2);
out.write(_jsp_string1);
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
out.write(_jsp_string2);

// Handler 0 serves every attribute that is read without the ignore flag. Each use names a Tiles
// attribute, copies it into page scope under that name, and findAttribute then reads it back as a
// String.
UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0");
_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("actionForm");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
// Each attribute read opens a block that stays open to the end of the page, so the whole rest of
// the page is nested about twenty levels deep.
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
// Name of the form bean that supplies the rule; it is replaced below when a detail form type is
// given.
String actionForm = (String) pageContext.findAttribute("actionForm");
out.write(_jsp_string1);

// Handler 1 is the second pooled instance and is used for each attribute read with ignore set to
// true.
UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_1");
_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
_jspx_th_tiles_useAttribute_1.setName("detailFormType");
// With ignore on, a missing Tiles attribute does not raise an error and the local simply ends up
// null; the later null checks rely on this.
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String detailFormType = (String) pageContext.findAttribute("detailFormType");
out.write(_jsp_string1);

// Handler 0 is reused, so the name and class name have to be set again for every attribute even
// though the class name never changes.
_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("label");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
// Message key for the legend label. It is compared against routing.rules.policy.expression later,
// so it must be present.
String label = (String) pageContext.findAttribute("label");
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("desc");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
// Message key for the description shown above the rule textarea.
String desc = (String) pageContext.findAttribute("desc");
out.write(_jsp_string2);
out.write(_jsp_string3);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Help topic for the quick-help link; the subexpression label case below can overwrite it.
_jspx_th_tiles_useAttribute_1.setName("quickHelpTopic");
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String quickHelpTopic = (String) pageContext.findAttribute("quickHelpTopic");
out.write(_jsp_string2);
out.write(_jsp_string4);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Help plugin id that pairs with quickHelpTopic to build the help link; both must be non-empty for
// the link to appear.
_jspx_th_tiles_useAttribute_1.setName("quickPluginId");
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String quickPluginId = (String) pageContext.findAttribute("quickPluginId");
out.write(_jsp_string2);
out.write(_jsp_string5);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
_jspx_th_tiles_useAttribute_1.setName("detailActionHandler");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String detailActionHandler = (String) pageContext.findAttribute("detailActionHandler");
out.write(_jsp_string2);
out.write(_jsp_string6);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// When this equals true, ignoring case, the validate and cancel row is left out.
_jspx_th_tiles_useAttribute_0.setName("hideValidate");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String hideValidate = (String) pageContext.findAttribute("hideValidate");
out.write(_jsp_string2);
out.write(_jsp_string7);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// When this equals true, the rule action row and the static summary panel are left out. Some
// checks below call equalsIgnoreCase on it directly, so a null value would throw there.
_jspx_th_tiles_useAttribute_0.setName("hideRuleAction");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String hideRuleAction = (String) pageContext.findAttribute("hideRuleAction");
out.write(_jsp_string2);
out.write(_jsp_string8);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Suffix appended to element ids and JavaScript calls so several rule editors can share one HTML
// page; for example "2" gives handEditDiv2 and staticEditDiv2.
_jspx_th_tiles_useAttribute_0.setName("rowindex");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String rowindex = (String) pageContext.findAttribute("rowindex");
out.write(_jsp_string2);
out.write(_jsp_string8);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Identifier for this rule editor. It is used for session and request keys, element ids and script
// arguments, and contains is called on it, so it must be non-null.
_jspx_th_tiles_useAttribute_0.setName("refId");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String refId = (String) pageContext.findAttribute("refId");
out.write(_jsp_string2);
out.write(_jsp_string9);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Name of the form property that holds the rule expression, not the expression itself.
_jspx_th_tiles_useAttribute_0.setName("rule");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String rule = (String) pageContext.findAttribute("rule");
out.write(_jsp_string2);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Passed through unchanged to the rule action layout.
_jspx_th_tiles_useAttribute_1.setName("ruleDetailForm");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String ruleDetailForm = (String) pageContext.findAttribute("ruleDetailForm");
out.write(_jsp_string2);
out.write(_jsp_string10);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Optional page path that replaces the default rule builder layout when non-empty.
_jspx_th_tiles_useAttribute_1.setName("customRuleBuilderLayout");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String customRuleBuilderLayout = (String) pageContext.findAttribute("customRuleBuilderLayout");
out.write(_jsp_string2);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Only its presence matters: any non-null value switches the name used to derive the action
// handler to the SIP rules collection form.
_jspx_th_tiles_useAttribute_1.setName("sipAction");
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String sipAction = (String) pageContext.findAttribute("sipAction");
out.write(_jsp_string2);
out.write(_jsp_string11);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Passed through to the rule action layout together with the template and the action item names.
_jspx_th_tiles_useAttribute_0.setName("ruleActionContext");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String ruleActionContext = (String) pageContext.findAttribute("ruleActionContext");
out.write(_jsp_string2);
out.write(_jsp_string12);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Selects how the static summary builds its "then" text and which message key labels the match
// rule.
_jspx_th_tiles_useAttribute_0.setName("template");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String template = (String) pageContext.findAttribute("template");
out.write(_jsp_string2);
out.write(_jsp_string13);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Form property holding the selected action; it is read back below to build the summary text.
_jspx_th_tiles_useAttribute_0.setName("actionItem0");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String actionItem0 = (String) pageContext.findAttribute("actionItem0");
out.write(_jsp_string2);
out.write(_jsp_string14);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Passed to the rule action layout.
_jspx_th_tiles_useAttribute_0.setName("actionListItem0");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String actionListItem0 = (String) pageContext.findAttribute("actionListItem0");
out.write(_jsp_string2);
out.write(_jsp_string15);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
// Form property holding the second action value; it is read as the routing action when the
// template is routing.
_jspx_th_tiles_useAttribute_0.setName("actionItem1");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String actionItem1 = (String) pageContext.findAttribute("actionItem1");
out.write(_jsp_string2);
out.write(_jsp_string16);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_0.setParent(null);
_jspx_th_tiles_useAttribute_0.setName("actionListItem1");
_jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_0.doStartTag();
if (_jspx_th_tiles_useAttribute_0.doEndTag() != Tag.SKIP_PAGE) {
String actionListItem1 = (String) pageContext.findAttribute("actionListItem1");
out.write(_jsp_string2);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Its presence selects the rule builder branch that uses the SIP routing subexpression display and
// passes the custom operands through.
_jspx_th_tiles_useAttribute_1.setName("customOperands");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String customOperands = (String) pageContext.findAttribute("customOperands");
out.write(_jsp_string2);
out.write(_jsp_string17);
out.write(_jsp_string1);

_jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
_jspx_th_tiles_useAttribute_1.setParent(null);
// Property name for the add and remove buttons of the IN operator; it is defaulted just below.
_jspx_th_tiles_useAttribute_1.setName("inButtonPropertyName");
_jspx_th_tiles_useAttribute_1.setIgnore(true);
_jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
_jspx_th_tiles_useAttribute_1.doStartTag();
if (_jspx_th_tiles_useAttribute_1.doEndTag() != Tag.SKIP_PAGE) {
String inButtonPropertyName = (String) pageContext.findAttribute("inButtonPropertyName");
out.write(_jsp_string2);

// When the Tiles attribute is absent the handler leaves the value null, so installAction is
// substituted before it is handed to the rule builder.
if (inButtonPropertyName == null) {

	inButtonPropertyName = "installAction";

}

// Client-side helpers: section toggling, placing the subexpression builder next to the rule action
// row, and swapping between the edit and static panels.
out.write(_jsp_string18);

	// Drops any session attribute named builder before the rule form is located.
	session.removeAttribute("builder");
       // Snapshot of the original form name. It survives the redefinition of actionForm below and
       // is the source for the action handler name.
       String actionFormName = actionForm;
   // The detail form is keyed per editor; refId "r1" looks up session attribute "Rule_r1". When
   // that is missing, the SIP rules detail form stored under its class name is used instead, and
   // either result may still be null.
   RuleDetailForm detailForm = (RuleDetailForm) request.getSession().getAttribute("Rule_"+refId);
   if ( detailForm == null ) {
   	detailForm = (RuleDetailForm) request.getSession().getAttribute("com.ibm.ws.console.siprules.form.SIPRulesDetailForm") ;
   }
   
   String openSubexpression = null;
   String openSipRoutingSubexpression = null;
   String editRuleDisplay = null;
   Map subexpressionMap = new HashMap();
   String sipRoutingSuffix = "sipRouting";
   String subexpressionOpenKey;
   String subexpressionOpenSipRoutingKey;
   // Both keys are built from the part of refId before "sipRouting". For example, "abc sipRouting"
   // gives prefix "abc", so the keys are "subexpressionOpenabc" and
   // "subexpressionOpenabcsipRouting". Plain "r1" gives "subexpressionOpenr1" and
   // "subexpressionOpenr1sipRouting".
   if ( refId.contains(sipRoutingSuffix)) {
   	String refPrefix = refId.substring(0, refId.indexOf(sipRoutingSuffix)).trim();
   	subexpressionOpenKey = "subexpressionOpen"+refPrefix;
   	subexpressionOpenSipRoutingKey = "subexpressionOpen"+refPrefix+"sipRouting";
   } else {
  	subexpressionOpenKey = "subexpressionOpen"+refId;
  	subexpressionOpenSipRoutingKey = "subexpressionOpen"+refId+"sipRouting";
   }
   
   //::Begin Subexpression Opening::
   if (request.getAttribute("submap") != null) {
   	// A map placed in the request under submap can name which subexpression to open; without it
   	// the empty map created above makes every lookup below miss.
   	subexpressionMap = (Map)request.getAttribute("submap");
   	
   	for(Object key : subexpressionMap.keySet()) {
   		
   	}
   	for(Object val : subexpressionMap.values()) {
   		
   	}
   }
   
   // Checked in fixed order: submap plain key, submap SIP key, request plain key, request SIP key.
   // The first hit wins, so at most one of the two open values is set.
   if (subexpressionMap.get(subexpressionOpenKey) != null) {
   	openSubexpression = (String) subexpressionMap.get(subexpressionOpenKey);
   	// The map is emptied and stored back so another editor rendered later in the same request does
   	// not open the same subexpression again.
   	subexpressionMap.clear();
   	request.setAttribute("submap", subexpressionMap);
   } else if (subexpressionMap.get(subexpressionOpenSipRoutingKey) != null) {
   	openSipRoutingSubexpression = (String) subexpressionMap.get(subexpressionOpenSipRoutingKey);
	subexpressionMap.clear();
   	request.setAttribute("submap",subexpressionMap);
   }	else if (request.getAttribute(subexpressionOpenKey) != null) {
   	openSubexpression = (String) request.getAttribute(subexpressionOpenKey);
   	// Setting a request attribute to null removes it under the Servlet API, so the open flag is
   	// used up by this render.
   	request.setAttribute(subexpressionOpenKey, null);
   }	else if (request.getAttribute(subexpressionOpenSipRoutingKey) != null) {
   	openSipRoutingSubexpression = (String) request.getAttribute(subexpressionOpenSipRoutingKey);
   	request.setAttribute(subexpressionOpenSipRoutingKey, null);
   }
   // Becomes "true" when either builder starts open. It is written into the onload script, which
   // then places the builder next to the rule action row.
   String subexpressionShown = "false";
   
   String openSectionDisplay; 
   String openSipRoutingSectionDisplay;
   
   // A non-null open value makes the plain rule builder div visible through its CSS display value.
   if ( openSubexpression != null ) {
   	openSectionDisplay = "block";
   	subexpressionShown = "true";
   } else {
   	openSectionDisplay = "none";
   }
       
   // The same for the SIP routing builder, which is the div used when customOperands is set.
   if ( openSipRoutingSubexpression != null ) {
   	openSipRoutingSectionDisplay = "block";
   	subexpressionShown = "true";
   } else {
       openSipRoutingSectionDisplay = "none";
   }
   
   // Left null unless the request flags this editor for editing; any non-null value forces the
   // hand-edit panel open below.
   if (request.getAttribute("editruleOpen"+refId) != null) {
   	editRuleDisplay = "block";
   }
   
   //::End Subexpression Opening::
   
   
   if (detailForm != null && detailFormType != null){
   		// When both are known, the found form is placed in the session under detailFormType so the
   		// tags below can look it up by that name.
   		pageContext.getSession().setAttribute(detailFormType, detailForm);
		
		out.write(_jsp_string19);

// Defines actionForm as the literal string detailFormType. From here on, every tag that names
// actionForm reads the form just stored in the session.
DefineTag _jspx_th_bean_define_0 = (DefineTag) map.get("_jspx_th_bean_define_0");
_jspx_th_bean_define_0.setPageContext(pageContext);
_jspx_th_bean_define_0.setParent(null);
_jspx_th_bean_define_0.setId("actionForm");
_jspx_th_bean_define_0.setValue(detailFormType);
_jspx_th_bean_define_0.doStartTag();
// A SKIP_PAGE result ends the response at once; the return is inside the try, so cleanup still
// runs.
if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
actionForm = (String) pageContext.findAttribute("actionForm");
out.write(_jsp_string1);
   }

out.write(_jsp_string2);

// Reads the property named by rule from the bean named by actionForm; for example, rule
// "matchExpression" reads that property of the form.
DefineTag _jspx_th_bean_define_1 = (DefineTag) map.get("_jspx_th_bean_define_1");
_jspx_th_bean_define_1.setPageContext(pageContext);
_jspx_th_bean_define_1.setParent(null);
_jspx_th_bean_define_1.setId("myRule");
_jspx_th_bean_define_1.setName(actionForm);
_jspx_th_bean_define_1.setProperty(rule);
_jspx_th_bean_define_1.doStartTag();
if (_jspx_th_bean_define_1.doEndTag() != Tag.SKIP_PAGE) {
// The current rule value. equals is called on it below, so the define must find a non-null value.
Object myRule = pageContext.findAttribute("myRule");
out.write(_jsp_string2);

	//An empty rule, or an open subexpression or edit section, shows the editing section
	//instead of the static text.
	String placeholderString = "";

// Defaults show the static summary and hide the hand-edit panel; the check below reverses them.
String handEditDisplay = "none";
String staticEditDisplay = "block";

// The hand-edit panel opens when the rule value is empty, the rule action is hidden, either
// builder is open, or the edit flag is set. For example, an empty rule with nothing else set still
// opens it.
if ((myRule.equals(placeholderString)) || (hideRuleAction.equalsIgnoreCase("true")) || openSectionDisplay.equals("block") || openSipRoutingSectionDisplay.equals("block") || editRuleDisplay != null) {
	handEditDisplay = "block";
	staticEditDisplay = "none";
}

// Writes an onload script with refId and subexpressionShown filled in; one branch handles a page
// with no onload function yet, the other chains the existing one.
out.write(_jsp_string20);
out.print( refId );
out.write(_jsp_string21);
out.print(subexpressionShown );
out.write(_jsp_string22);
out.print( refId );
out.write(_jsp_string23);
out.print( refId );
out.write(_jsp_string24);
out.print( refId );
out.write(_jsp_string25);
out.print(subexpressionShown );
out.write(_jsp_string22);
out.print( refId );
out.write(_jsp_string23);
out.print( refId );
out.write(_jsp_string26);

// Only actionFormName changes here; the form named by actionForm is left as it was.
if (sipAction != null){
	actionFormName = "SIPRulesCollectionForm";
}

// Opens the hand-edit div. Its id ends in rowindex so that showSectionParent with the same index
// can toggle it against the static div.
out.write(_jsp_string27);
out.print( rowindex );
out.write(_jsp_string28);
out.print(handEditDisplay );
out.write(_jsp_string29);
// Each message helper returns true when its tag asks to skip the page, and the caller then returns
// at once.
if (_jspx_meth_bean_message_0(map, pageContext)) {
return;
}
out.write(_jsp_string30);
// The rule property name is written as both the label CSS class prefix and the for target.
out.print( rule );
out.write(_jsp_string31);
out.print( rule );
out.write(_jsp_string32);
if (_jspx_meth_bean_message_1(map, pageContext)) {
return;
}
out.write(_jsp_string33);
if (_jspx_meth_bean_message_2(map, pageContext)) {
return;
}
out.write(_jsp_string34);


    // Default builder page; a non-empty customRuleBuilderLayout replaces it, while an empty string
    // keeps the default.
    String ruleBuilderPage = "/com.ibm.ws.console.xdcore/ruleBuilderLayout.jsp";
    if (customRuleBuilderLayout != null && customRuleBuilderLayout.length() > 0){
    	ruleBuilderPage = customRuleBuilderLayout;
    }

    
 	//if the rule edit is building the subexpression, then redirect user to the help file for subexpression
 	if (label.equals("routing.rules.policy.expression")) {
 		// Help for subexpression editing comes from the SIP rules plugin, so both the topic and
 		// the plugin id are replaced together.
 		quickHelpTopic = "sip_subexpression.html";
 		quickPluginId = "com.ibm.ws.console.siprules";
 	}   

    // The two branches differ only in which display value opens the builder div and whether
    // customOperands is passed on.
    if (customOperands != null) {
	
      // Strips everything from the first "Form" on; "SIPRulesCollectionForm" becomes
      // "SIPRulesCollection". A name without "Form" makes indexOf return -1 and substring throw
      // StringIndexOutOfBoundsException.
      String actionHandler = actionFormName.substring(0,actionFormName.indexOf("Form"));
      
// The builder div id is ruleBuilder plus refId, matching the id that showHideSection and the
// onload script look for.
out.write(_jsp_string35);
out.print( refId);
out.write(_jsp_string36);
out.print( openSipRoutingSectionDisplay);
out.write(_jsp_string37);

// The insert tag includes ruleBuilderPage, and the put tags in its body supply the values the
// included page reads as Tiles attributes.
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) map.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext(pageContext);
_jspx_th_tiles_insert_0.setParent(null);
_jspx_th_tiles_insert_0.setPage(ruleBuilderPage);
_jspx_th_tiles_insert_0.setFlush(false);
// The body, and with it every put, is evaluated only when the insert does not return SKIP_BODY,
// and again for as long as doAfterBody asks for another pass.
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
  do {
  out.write(_jsp_string38);

PutTag _jspx_th_tiles_put_0 = (PutTag) map.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext(pageContext);
// Making the insert tag the parent is how each put finds the insert to store its value in, so
// setParent must come before doStartTag.
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("quickHelpTopic");
_jspx_th_tiles_put_0.setValue(quickHelpTopic);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string38);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("quickPluginId");
_jspx_th_tiles_put_0.setValue(quickPluginId);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("formAction");
// Passes the possibly redefined actionForm, so the builder sees the session name of the detail
// form when one was found.
_jspx_th_tiles_put_0.setValue(actionForm);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionHandler");
_jspx_th_tiles_put_0.setValue(actionHandler);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("refId");
_jspx_th_tiles_put_0.setValue(refId);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("rule");
_jspx_th_tiles_put_0.setValue(rule);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("rowindex");
_jspx_th_tiles_put_0.setValue(rowindex);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("customOperands");
// Only this branch passes customOperands; the other branch leaves it unset for the builder page.
_jspx_th_tiles_put_0.setValue(customOperands);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string40);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("inButtonPropertyName");
_jspx_th_tiles_put_0.setValue(inButtonPropertyName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);
  } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
// The include itself happens when the insert tag ends, after all puts are stored.
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string42);

      
      
}
else {
	   // Same derivation as the other branch, with the same exception when "Form" is missing from
	   // the name.
	   String actionHandler = actionFormName.substring(0,actionFormName.indexOf("Form"));
out.write(_jsp_string43);
out.print( refId);
out.write(_jsp_string36);
// This branch uses the plain subexpression display value, not the SIP routing one.
out.print( openSectionDisplay);
out.write(_jsp_string37);

InsertTag _jspx_th_tiles_insert_0 = (InsertTag) map.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext(pageContext);
_jspx_th_tiles_insert_0.setParent(null);
_jspx_th_tiles_insert_0.setPage(ruleBuilderPage);
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
  do {
  out.write(_jsp_string38);

PutTag _jspx_th_tiles_put_0 = (PutTag) map.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("quickHelpTopic");
_jspx_th_tiles_put_0.setValue(quickHelpTopic);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string38);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("quickPluginId");
_jspx_th_tiles_put_0.setValue(quickPluginId);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("formAction");
_jspx_th_tiles_put_0.setValue(actionForm);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionHandler");
_jspx_th_tiles_put_0.setValue(actionHandler);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("refId");
_jspx_th_tiles_put_0.setValue(refId);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("rule");
_jspx_th_tiles_put_0.setValue(rule);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("rowindex");
_jspx_th_tiles_put_0.setValue(rowindex);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string39);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("inButtonPropertyName");
_jspx_th_tiles_put_0.setValue(inButtonPropertyName);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string44);
  } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string45);
}

// Link that shows or hides the ruleBuilder div for this refId and places it next to the rule
// action row when it opens.
out.write(_jsp_string46);
out.print( refId );
out.write(_jsp_string23);
out.print( refId );
out.write(_jsp_string47);
out.print( refId );
out.write(_jsp_string23);
out.print( refId );
out.write(_jsp_string48);
if (_jspx_meth_bean_message_3(map, pageContext)) {
return;
}
out.write(_jsp_string49);


  // The help link needs both a topic and a plugin id to be non-null and non-empty; its path puts
  // the plugin id and the topic after the help index, joined by a slash, for example plugin "p"
  // and topic "t.html" give ".../p/t.html".
  if ((quickHelpTopic != null) && (quickHelpTopic.length() > 0) && (quickPluginId != null) && (quickPluginId.length() > 0)) {
out.write(_jsp_string50);
out.print( quickPluginId);
out.write(_jsp_string51);
out.print( quickHelpTopic);
out.write(_jsp_string52);
if (_jspx_meth_bean_message_4(map, pageContext)) {
return;
}
out.write(_jsp_string53);
}

out.write(_jsp_string54);

 // Element id for the textarea; rule "matchExpression" with rowindex "2" gives "matchExpression2".
 String ruleStyleId = rule+rowindex;
 // Rule properties whose names contain defaultSipRoutingmatchExpression bind the textarea to the
 // SIP rules collection form by fixed name instead of to actionForm.
 if (rule.contains("defaultSipRoutingmatchExpression")) {

out.write(_jsp_string55);
out.print( rule);
out.write(_jsp_string31);
out.print( ruleStyleId);
out.write(_jsp_string32);

// The same message handler writes two keys in turn: the description first, then the label.
MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext(pageContext);
_jspx_th_bean_message_0.setParent(null);
_jspx_th_bean_message_0.setKey(desc);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string56);

_jspx_th_bean_message_0.setPageContext(pageContext);
_jspx_th_bean_message_0.setParent(null);
_jspx_th_bean_message_0.setKey(label);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string57);

// Binds the textarea to the property named by rule on the fixed SIP rules collection form, sized
// 60 columns by 3 rows.
TextareaTag _jspx_th_html_textarea_0 = (TextareaTag) map.get("_jspx_th_html_textarea_0");
_jspx_th_html_textarea_0.setPageContext(pageContext);
_jspx_th_html_textarea_0.setParent(null);
_jspx_th_html_textarea_0.setProperty(rule);
_jspx_th_html_textarea_0.setName("com.ibm.ws.console.siprules.form.SIPRulesCollectionForm");
_jspx_th_html_textarea_0.setCols("60");
_jspx_th_html_textarea_0.setRows("3");
_jspx_th_html_textarea_0.setStyleClass("textEntry");
_jspx_th_html_textarea_0.setStyleId(ruleStyleId);
// The start result decides how the body is handled: SKIP_BODY writes none, EVAL_BODY_INCLUDE
// writes it straight through, and any other value buffers it.
int textareaStart = _jspx_th_html_textarea_0.doStartTag();
if (textareaStart != Tag.SKIP_BODY) {
  if (textareaStart != Tag.EVAL_BODY_INCLUDE) {
    // Buffered output goes into a body content object that the tag reads. While it is pushed, out
    // points at the buffer instead of the page.
    out = pageContext.pushBody();
    _jspx_th_html_textarea_0.setBodyContent((BodyContent) out);
    _jspx_th_html_textarea_0.doInitBody();
  }
  do {
    out.write(_jsp_string58);
  } while (_jspx_th_html_textarea_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  if (textareaStart != Tag.EVAL_BODY_INCLUDE) {
    // Every push must be matched by a pop, otherwise out keeps pointing at the buffer and the rest
    // of the page would go to the tag.
    out = pageContext.popBody();
  }
}
// The textarea markup is written when the tag ends.
if (_jspx_th_html_textarea_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string59);
}else{
out.write(_jsp_string60);
out.print( rule);
out.write(_jsp_string31);
out.print( ruleStyleId);
out.write(_jsp_string32);

MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext(pageContext);
_jspx_th_bean_message_0.setParent(null);
_jspx_th_bean_message_0.setKey(desc);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string56);

_jspx_th_bean_message_0.setPageContext(pageContext);
_jspx_th_bean_message_0.setParent(null);
_jspx_th_bean_message_0.setKey(label);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string57);

TextareaTag _jspx_th_html_textarea_0 = (TextareaTag) map.get("_jspx_th_html_textarea_0");
_jspx_th_html_textarea_0.setPageContext(pageContext);
_jspx_th_html_textarea_0.setParent(null);
_jspx_th_html_textarea_0.setProperty(rule);
// Here the textarea is bound to the bean named by actionForm, the detail form when one was found.
_jspx_th_html_textarea_0.setName(actionForm);
_jspx_th_html_textarea_0.setCols("60");
_jspx_th_html_textarea_0.setRows("3");
_jspx_th_html_textarea_0.setStyleClass("textEntry");
_jspx_th_html_textarea_0.setStyleId(ruleStyleId);
int textareaStart = _jspx_th_html_textarea_0.doStartTag();
if (textareaStart != Tag.SKIP_BODY) {
  if (textareaStart != Tag.EVAL_BODY_INCLUDE) {
    out = pageContext.pushBody();
    _jspx_th_html_textarea_0.setBodyContent((BodyContent) out);
    _jspx_th_html_textarea_0.doInitBody();
  }
  do {
    out.write(_jsp_string58);
  } while (_jspx_th_html_textarea_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  if (textareaStart != Tag.EVAL_BODY_INCLUDE) {
    out = pageContext.popBody();
  }
}
if (_jspx_th_html_textarea_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string61);
  }

// For rowindex "2" this yields applyButtonClicked('2'), which is then used in a script tag and in
// the quick-edit link.
String applyButtonCall = "applyButtonClicked('"+rowindex+"')";

out.write(_jsp_string62);

	// A null or non-true hideRuleAction shows the rule action row; its id ruleAction plus refId is
	// the anchor that positionSubexpressionBuilder measures.
	if ( hideRuleAction == null || ! hideRuleAction.equalsIgnoreCase("true")) {

out.write(_jsp_string63);
out.print( refId);
out.write(_jsp_string64);

// Includes the rule action layout and passes the form name, identifiers, context, template, action
// item names and the detail form attribute.
InsertTag _jspx_th_tiles_insert_0 = (InsertTag) map.get("_jspx_th_tiles_insert_0");
_jspx_th_tiles_insert_0.setPageContext(pageContext);
_jspx_th_tiles_insert_0.setParent(null);
_jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.xdcore/ruleActionLayout.jsp");
_jspx_th_tiles_insert_0.setFlush(false);
if (_jspx_th_tiles_insert_0.doStartTag() != Tag.SKIP_BODY) {
  do {
  out.write(_jsp_string44);

PutTag _jspx_th_tiles_put_0 = (PutTag) map.get("_jspx_th_tiles_put_0");
_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionForm");
_jspx_th_tiles_put_0.setValue(actionForm);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string44);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("refId");
_jspx_th_tiles_put_0.setValue(refId);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string44);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("rowindex");
_jspx_th_tiles_put_0.setValue(rowindex);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("ruleActionContext");
_jspx_th_tiles_put_0.setValue(ruleActionContext);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("template");
_jspx_th_tiles_put_0.setValue(template);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionItem0");
_jspx_th_tiles_put_0.setValue(actionItem0);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionListItem0");
_jspx_th_tiles_put_0.setValue(actionListItem0);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionItem1");
_jspx_th_tiles_put_0.setValue(actionItem1);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("actionListItem1");
_jspx_th_tiles_put_0.setValue(actionListItem1);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string41);

_jspx_th_tiles_put_0.setPageContext(pageContext);
_jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
_jspx_th_tiles_put_0.setName("ruleDetailForm");
_jspx_th_tiles_put_0.setValue(ruleDetailForm);
_jspx_th_tiles_put_0.doStartTag();
if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string65);
  } while (_jspx_th_tiles_insert_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string66);
}

out.write(_jsp_string67);
	// A null or non-true hideValidate shows the validate submit button and the cancel button.
	if ( hideValidate == null || ! hideValidate.equalsIgnoreCase("true")) {

out.write(_jsp_string68);
// For rowindex "2" the onclick becomes setRowIndex('2').
String setRowIndexCall = "setRowIndex('"+rowindex+"')";

out.write(_jsp_string69);

// The property sets the submit button's name, so the submitted request carries
// rule.action.matchrule.validate.button as a parameter.
SubmitTag _jspx_th_html_submit_0 = (SubmitTag) map.get("_jspx_th_html_submit_0");
_jspx_th_html_submit_0.setPageContext(pageContext);
_jspx_th_html_submit_0.setParent(null);
_jspx_th_html_submit_0.setStyleClass("buttons");
_jspx_th_html_submit_0.setProperty("rule.action.matchrule.validate.button");
_jspx_th_html_submit_0.setStyleId("other");
_jspx_th_html_submit_0.setOnclick(setRowIndexCall);
// Same body handling as the textarea: buffer only when the start result is neither SKIP_BODY nor
// EVAL_BODY_INCLUDE.
int submitStart = _jspx_th_html_submit_0.doStartTag();
if (submitStart != Tag.SKIP_BODY) {
  if (submitStart != Tag.EVAL_BODY_INCLUDE) {
    out = pageContext.pushBody();
    _jspx_th_html_submit_0.setBodyContent((BodyContent) out);
    _jspx_th_html_submit_0.doInitBody();
  }
  do {
  out.write(_jsp_string70);
// The button label comes from a message tag whose parent is the submit tag, so any buffered text
// becomes the button's value.
if (_jspx_meth_bean_message_5(map, _jspx_th_html_submit_0, pageContext)) {
return;
}
out.write(_jsp_string69);
  } while (_jspx_th_html_submit_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
  if (submitStart != Tag.EVAL_BODY_INCLUDE) {
    out = pageContext.popBody();
  }
}
if (_jspx_th_html_submit_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}

// The cancel button toggles back to the static panel through showSectionParent with this rowindex.
out.write(_jsp_string71);
if (_jspx_meth_bean_message_6(map, pageContext)) {
return;
}
out.write(_jsp_string72);
out.print( rowindex);
out.write(_jsp_string73);

	}

out.write(_jsp_string74);

	// The static summary panel exists only when hideRuleAction is not true; equalsIgnoreCase is
	// called on it directly here.
	if (!hideRuleAction.equalsIgnoreCase("true")) {

out.write(_jsp_string75);

// Reads the property named by actionItem0 from the action form as a String; this becomes the
// default "then" text.
DefineTag _jspx_th_bean_define_2 = (DefineTag) map.get("_jspx_th_bean_define_2");
_jspx_th_bean_define_2.setPageContext(pageContext);
_jspx_th_bean_define_2.setParent(null);
_jspx_th_bean_define_2.setId("thenExpression");
_jspx_th_bean_define_2.setName(actionForm);
_jspx_th_bean_define_2.setProperty(actionItem0);
_jspx_th_bean_define_2.setType("java.lang.String");
_jspx_th_bean_define_2.doStartTag();
if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
return;
}
// ResponseUtils.filter escapes HTML-sensitive characters, so a stored action value cannot inject
// markup into the span.
String thenExpression = ResponseUtils.filter((String) pageContext.findAttribute("thenExpression"));
out.write(_jsp_string76);
out.print(rowindex);
out.write(_jsp_string28);
// The static panel starts with the display value set opposite to the hand-edit panel above.
out.print(staticEditDisplay);
out.write(_jsp_string77);

// This compares the rule property name, not its value: only an empty name shows the empty-rule
// message.
if (rule.equals("")) {

out.write(_jsp_string78);
out.print( applyButtonCall );
out.write(_jsp_string79);
if (_jspx_meth_bean_message_7(map, pageContext)) {
return;
}
out.write(_jsp_string80);

// The quick-edit link appears when security is off or the user has the administrator or
// configurator role; other users see only the message.
if (!SecurityContext.isSecurityEnabled() || request.isUserInRole("administrator") || request.isUserInRole("configurator")) {
		
out.write(_jsp_string81);
out.print(rowindex);
out.write(_jsp_string82);
out.print( applyButtonCall );
out.write(_jsp_string83);
out.print(rowindex);
out.write(_jsp_string84);
if (_jspx_meth_bean_message_8(map, pageContext)) {
return;
}
out.write(_jsp_string85);
}

out.write(_jsp_string86);

} else {

out.write(_jsp_string87);
if (_jspx_meth_bean_message_9(map, pageContext)) {
return;
}
out.write(_jsp_string88);

// Writes the current rule value from the form; Struts bean:write escapes HTML by default.
WriteTag _jspx_th_bean_write_0 = (WriteTag) map.get("_jspx_th_bean_write_0");
_jspx_th_bean_write_0.setPageContext(pageContext);
_jspx_th_bean_write_0.setParent(null);
_jspx_th_bean_write_0.setName(actionForm);
_jspx_th_bean_write_0.setProperty(rule);
_jspx_th_bean_write_0.doStartTag();
if (_jspx_th_bean_write_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string89);

// Keys follow the template; template "service" gives "rule.action.matchrule.service", and
// "sip.rules.routing" is shortened to "rule.action.matchrule.routing".
String matchRuleKey = "rule.action.matchrule."+template;
String matchRuleDescKey = "rule.action.matchrule."+template+".desc";

if (template.equals("sip.rules.routing")){
	matchRuleKey = matchRuleKey.replace("sip.rules.routing", "routing");
	matchRuleDescKey.replace("sip.rules.routing", "routing");
}

out.write(_jsp_string90);

// Writes the match rule label for the template key built above.
MessageTag _jspx_th_bean_message_0 = (MessageTag) map.get("_jspx_th_bean_message_0");
_jspx_th_bean_message_0.setPageContext(pageContext);
_jspx_th_bean_message_0.setParent(null);
_jspx_th_bean_message_0.setKey(matchRuleKey);
_jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
return;
}
out.write(_jsp_string91);

// Routing template: the "then" text becomes the routing action followed by the target taken from
// the selected action item.
if (template.equals("routing")){

out.write(_jsp_string92);

_jspx_th_bean_define_2.setPageContext(pageContext);
_jspx_th_bean_define_2.setParent(null);
_jspx_th_bean_define_2.setId("routingAction");
_jspx_th_bean_define_2.setName(actionForm);
_jspx_th_bean_define_2.setProperty(actionItem1);
_jspx_th_bean_define_2.setType("java.lang.String");
_jspx_th_bean_define_2.doStartTag();
if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
return;
}
String routingAction = (String) pageContext.findAttribute("routingAction");
out.write(_jsp_string93);

_jspx_th_bean_define_2.setPageContext(pageContext);
_jspx_th_bean_define_2.setParent(null);
_jspx_th_bean_define_2.setId("matchActionItem");
_jspx_th_bean_define_2.setName(actionForm);
_jspx_th_bean_define_2.setProperty(actionItem0);
_jspx_th_bean_define_2.setType("java.lang.String");
_jspx_th_bean_define_2.doStartTag();
if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
return;
}
String matchActionItem = (String) pageContext.findAttribute("matchActionItem");
out.write(_jsp_string94);

// Keeps the part after the first colon; "permit:cluster1" gives "cluster1", and a value with no
// colon is kept whole because indexOf returns -1.
String matchActionTarget = matchActionItem.substring(matchActionItem.indexOf(":")+1);

// Both parts are escaped separately and joined by one space, for example "permit cluster1".
thenExpression = ResponseUtils.filter(routingAction)+" "+ResponseUtils.filter(matchActionTarget);

}
else if (template.equals("sip.rules.routing")){

out.write(_jsp_string93);

_jspx_th_bean_define_2.setPageContext(pageContext);
_jspx_th_bean_define_2.setParent(null);
_jspx_th_bean_define_2.setId("matchActionItem2");
_jspx_th_bean_define_2.setName(actionForm);
_jspx_th_bean_define_2.setProperty(actionItem0);
_jspx_th_bean_define_2.setType("java.lang.String");
_jspx_th_bean_define_2.doStartTag();
if (_jspx_th_bean_define_2.doEndTag() == Tag.SKIP_PAGE) {
return;
}
String matchActionItem = (String) pageContext.findAttribute("matchActionItem2");
out.write(_jsp_string94);

// The number of colon-separated parts chooses the label: "a:b:c" has three parts and is shown as
// permit with c on a new line, while "a:b" has two parts and is shown as reject followed by b.
String [] splitMatchActionItem = matchActionItem.split(":");
// Looks up the console message bundle by name to localize the chosen label.
MessageResources res = MessageResources.getMessageResources(
    "com.ibm.ws.console.core.resources.ConsoleAppResources") ;
String matchActionFirst = "";
String matchActionLabel = "";
String matchActionTarget = "";

if (splitMatchActionItem.length == 3){
	matchActionLabel = "workclass.matchrule.routing.label.permit";
	matchActionTarget = "<br />" + ResponseUtils.filter(splitMatchActionItem[2]);
	
} else if (splitMatchActionItem.length == 2){
	matchActionLabel = "workclass.matchrule.routing.label.reject";
	matchActionTarget = " " + ResponseUtils.filter(splitMatchActionItem[1]);
}
	
	
// Resolves the label key for the request's locale before it is joined to the target.
matchActionLabel = res.getMessage(request.getLocale(), matchActionLabel);

thenExpression = matchActionLabel + matchActionFirst + matchActionTarget;

}

// Writes the summary span, whose id is te plus rowindex, followed by the quick-edit link that runs
// applyButtonCall and then opens the hand-edit panel.
out.write(_jsp_string95);
out.print( rowindex );
out.write(_jsp_string96);
out.print( thenExpression );
out.write(_jsp_string97);
out.print( rowindex );
out.write(_jsp_string82);
out.print( applyButtonCall );
out.write(_jsp_string83);
out.print(rowindex);
out.write(_jsp_string84);
if (_jspx_meth_bean_message_10(map, pageContext)) {
return;
}
out.write(_jsp_string98);
}


// Closes the static panel div.
out.write(_jsp_string99);
}
// Closes the outer table; the long run of braces below then closes each attribute-read block in
// turn.
out.write(_jsp_string100);
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
}
} catch (Throwable t) {
    // A SkipPageException means a tag ended the page on purpose, so it is not reported. Any other
    // throwable discards the buffered output and goes to the page context's error handling.
    if (!(t instanceof SkipPageException)) {
        JspWriter out = _jspx_out;
        // Only buffered output can be discarded; with a zero-size buffer the content has already
        // gone out.
        if (out != null && out.getBufferSize() != 0) {
            out.clearBuffer();
        }
        if (pageContext != null) {
            pageContext.handlePageException(t);
        }
        return;
    }
    // The server-specific skip exception prints its stack trace only when tracing is on; otherwise
    // the skip is silent.
    if (t instanceof WsSkipPageException) {
        ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
    }
    return;
} finally {
    // The page context is released only if the factory was obtained, because a failure before that
    // leaves nothing to release.
    if (factory != null) {
        factory.releasePageContext(pageContext);
    }
    // Runs on every exit path, so each handler fetched for this request is handed back.
    cleanupTaglibLookup(request, map);
}
}

    /**
     * Fetches one handler for each tag kind the page uses, eleven in all, by a key made of the
     * class name and a numeric suffix. The map key is the name _jspService looks it up by. Both
     * the keys and the casts must match cleanupTaglibLookup exactly.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap map = new HashMap();
        map.put("_jspx_th_tiles_useAttribute_0",
                (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                "org.apache.struts.taglib.tiles.UseAttributeTag"));
        map.put("_jspx_th_tiles_useAttribute_1",
                (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                "org.apache.struts.taglib.tiles.UseAttributeTag"));
        map.put("_jspx_th_bean_define_0",
                (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452",
                "org.apache.struts.taglib.bean.DefineTag"));
        map.put("_jspx_th_bean_define_1",
                (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
                "org.apache.struts.taglib.bean.DefineTag"));
        map.put("_jspx_th_bean_message_0",
                (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                "org.apache.struts.taglib.bean.MessageTag"));
        map.put("_jspx_th_tiles_insert_0",
                (InsertTag) getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                "org.apache.struts.taglib.tiles.InsertTag"));
        map.put("_jspx_th_tiles_put_0",
                (PutTag) getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
                "org.apache.struts.taglib.tiles.PutTag"));
        map.put("_jspx_th_html_textarea_0",
                (TextareaTag) getTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1281526236",
                "org.apache.struts.taglib.html.TextareaTag"));
        map.put("_jspx_th_html_submit_0",
                (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770",
                "org.apache.struts.taglib.html.SubmitTag"));
        map.put("_jspx_th_bean_define_2",
                (DefineTag) getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
                "org.apache.struts.taglib.bean.DefineTag"));
        map.put("_jspx_th_bean_write_0",
                (WriteTag) getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802",
                "org.apache.struts.taglib.bean.WriteTag"));
        return map;
    }

    /**
     * Hands each handler back under the same key it was fetched with. The instances come from the
     * map, so any attribute state the page left on them goes back with them.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap map) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                (UseAttributeTag) map.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_157866452",
                (DefineTag) map.get("_jspx_th_bean_define_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_328496748",
                (DefineTag) map.get("_jspx_th_bean_define_1"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                (MessageTag) map.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                (InsertTag) map.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801",
                (PutTag) map.get("_jspx_th_tiles_put_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1281526236",
                (TextareaTag) map.get("_jspx_th_html_textarea_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770",
                (SubmitTag) map.get("_jspx_th_html_submit_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253",
                (DefineTag) map.get("_jspx_th_bean_define_2"));
        putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802",
                (WriteTag) map.get("_jspx_th_bean_write_0"));
    }

    /**
     * Writes the rule.edit message as the legend title. It shares handler _jspx_th_bean_message_0
     * with every other message in the page and resets it before use. A true result tells the
     * caller to stop the page.
     */
    private boolean _jspx_meth_bean_message_0(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes rule.edit.desc as the label title, reusing the shared message handler.
     */
    private boolean _jspx_meth_bean_message_1(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit.desc");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes rule.edit again as the visible legend label text.
     */
    private boolean _jspx_meth_bean_message_2(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the text of the show or hide subexpression builder link.
     */
    private boolean _jspx_meth_bean_message_3(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit.link.subexpression");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the text of the quick-help link; it is called only when both the topic and the plugin
     * id are set.
     */
    private boolean _jspx_meth_bean_message_4(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.syntax.help");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the validate button label. It is the one helper that takes a parent, the enclosing
     * submit tag, so the text is captured in the submit tag's body.
     */
    private boolean _jspx_meth_bean_message_5(HashMap map, JspTag parent, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent((Tag) parent);
        tag.setKey("rule.action.matchrule.validate.button");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the cancel button value into the input's value attribute.
     */
    private boolean _jspx_meth_bean_message_6(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("button.cancel");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the message shown in the static panel when the rule property name is empty.
     */
    private boolean _jspx_meth_bean_message_7(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.action.matchrule.emptyrule");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the quick-edit link text in the empty-rule case.
     */
    private boolean _jspx_meth_bean_message_8(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the match rule caption above the current rule value in the static panel.
     */
    private boolean _jspx_meth_bean_message_9(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit.matchrule.label");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the quick-edit link text under the "then" summary.
     */
    private boolean _jspx_meth_bean_message_10(HashMap map, PageContext pageContext) throws Throwable {
        pageContext.getOut();
        MessageTag tag = (MessageTag) map.get("_jspx_th_bean_message_0");
        tag.setPageContext(pageContext);
        tag.setParent(null);
        tag.setKey("rule.edit");
        tag.doStartTag();
        if (tag.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Fixed page text kept as char arrays so it can be passed straight to JspWriter.write; the
     * numbers follow the order in which each chunk first appears.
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
    private static final char[] _jsp_string10;
    private static final char[] _jsp_string11;
    private static final char[] _jsp_string12;
    private static final char[] _jsp_string13;
    private static final char[] _jsp_string14;
    private static final char[] _jsp_string15;
    private static final char[] _jsp_string16;
    private static final char[] _jsp_string17;
    private static final char[] _jsp_string18;
    private static final char[] _jsp_string19;
    private static final char[] _jsp_string20;
    private static final char[] _jsp_string21;
    private static final char[] _jsp_string22;
    private static final char[] _jsp_string23;
    private static final char[] _jsp_string24;
    private static final char[] _jsp_string25;
    private static final char[] _jsp_string26;
    private static final char[] _jsp_string27;
    private static final char[] _jsp_string28;
    private static final char[] _jsp_string29;
    private static final char[] _jsp_string30;
    private static final char[] _jsp_string31;
    private static final char[] _jsp_string32;
    private static final char[] _jsp_string33;
    private static final char[] _jsp_string34;
    private static final char[] _jsp_string35;
    private static final char[] _jsp_string36;
    private static final char[] _jsp_string37;
    private static final char[] _jsp_string38;
    private static final char[] _jsp_string39;
    private static final char[] _jsp_string40;
    private static final char[] _jsp_string41;
    private static final char[] _jsp_string42;
    private static final char[] _jsp_string43;
    private static final char[] _jsp_string44;
    private static final char[] _jsp_string45;
    private static final char[] _jsp_string46;
    private static final char[] _jsp_string47;
    private static final char[] _jsp_string48;
    private static final char[] _jsp_string49;
    private static final char[] _jsp_string50;
    private static final char[] _jsp_string51;
    private static final char[] _jsp_string52;
    private static final char[] _jsp_string53;
    private static final char[] _jsp_string54;
    private static final char[] _jsp_string55;
    private static final char[] _jsp_string56;
    private static final char[] _jsp_string57;
    private static final char[] _jsp_string58;
    private static final char[] _jsp_string59;
    private static final char[] _jsp_string60;
    private static final char[] _jsp_string61;
    private static final char[] _jsp_string62;
    private static final char[] _jsp_string63;
    private static final char[] _jsp_string64;
    private static final char[] _jsp_string65;
    private static final char[] _jsp_string66;
    private static final char[] _jsp_string67;
    private static final char[] _jsp_string68;
    private static final char[] _jsp_string69;
    private static final char[] _jsp_string70;
    private static final char[] _jsp_string71;
    private static final char[] _jsp_string72;
    private static final char[] _jsp_string73;
    private static final char[] _jsp_string74;
    private static final char[] _jsp_string75;
    private static final char[] _jsp_string76;
    private static final char[] _jsp_string77;
    private static final char[] _jsp_string78;
    private static final char[] _jsp_string79;
    private static final char[] _jsp_string80;
    private static final char[] _jsp_string81;
    private static final char[] _jsp_string82;
    private static final char[] _jsp_string83;
    private static final char[] _jsp_string84;
    private static final char[] _jsp_string85;
    private static final char[] _jsp_string86;
    private static final char[] _jsp_string87;
    private static final char[] _jsp_string88;
    private static final char[] _jsp_string89;
    private static final char[] _jsp_string90;
    private static final char[] _jsp_string91;
    private static final char[] _jsp_string92;
    private static final char[] _jsp_string93;
    private static final char[] _jsp_string94;
    private static final char[] _jsp_string95;
    private static final char[] _jsp_string96;
    private static final char[] _jsp_string97;
    private static final char[] _jsp_string98;
    private static final char[] _jsp_string99;
    private static final char[] _jsp_string100;
    static {
        // Every chunk is built once at class load. Line breaks are carriage return plus line feed,
        // and whitespace is kept exactly, so that output matches the page source.
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        // The HTML comments written after the attribute reads describe to a reader of the page
        // what each Tiles attribute is for.
        _jsp_string3 = "<!-- helpfile.txt key for rule quick help -->".toCharArray();
        _jsp_string4 = "<!-- Webui plugin id -->".toCharArray();
        _jsp_string5 = "<!-- Action class to use for editing an individual rule -->"
                .toCharArray();
        _jsp_string6 = "<!-- \"true\" if you do not want to use only one rule. -->"
                .toCharArray();
        _jsp_string7 = "<!-- \"true\" if you do not want the rule action displaying. -->"
                .toCharArray();
        _jsp_string8 = "<!-- If using collection layout this must be passed into this layout. -->"
                .toCharArray();
        _jsp_string9 = "<!-- Form attribute used to set and get the rule. -->"
                .toCharArray();
        _jsp_string10 = "<!-- To use a different ruleBuilderLayout.jsp if this attribute is set -->"
                .toCharArray();
        _jsp_string11 = "<!-- Context of action\r\n  Known uses:\r\n  (1) \"service\" policy\r\n  (2) \"routing\" policy\r\n  (3) \"odr.service\" policy\r\n  (4) \"odr.routing\" policy\r\n\r\n  Potential future uses:\r\n  (5) \"job\" policy\r\n  (6) \"health\" policy\r\n  (7) \"sip\" policy\r\n-->"
                .toCharArray();
        _jsp_string12 = "<!-- Template to follow for action layout\r\n   Valid templates:\r\n   (1) service\r\n   (2) routing\r\n\r\n   Template allows us to not have unique message keys per reusable component.  Some\r\n   labels are global and always apply to either service or routing.  If completely\r\n   new set of labels are desired just add a new valid value for tempalte similar to\r\n   the ruleActionContext.\r\n\r\n   Labels that need to be unique will use the ruleActionContext instead of the template.\r\n-->"
                .toCharArray();
        _jsp_string13 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected transaction class.\r\n   (2) Hold selected action type: permit, reject, redirect, permitsticky\r\n-->"
                .toCharArray();
        _jsp_string14 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold list of available transaction classes.\r\n   (2) Hold list of available action types: permit, reject, redirect, permitsticky\r\n-->"
                .toCharArray();
        _jsp_string15 = "<!-- Name of form attribute to get and set some needed object.\r\n   Known uses:\r\n   (1) Hold selected GSC\r\n   (2) Hold selected application edition\r\n-->"
                .toCharArray();
        _jsp_string16 = "<!-- Name of form attribute to get and set a List of some needed objects.\r\n   Known uses:\r\n   (1) Hold available list of GSCs.\r\n   (2) Hold available list of application editions.\r\n-->"
                .toCharArray();
        _jsp_string17 = "<!-- Specifies the add/remove button property name for the IN operator. \r\n   Known uses:\r\n   (1) SIP rules custom expression.\r\n-->"
                .toCharArray();
        // The script block defines actionList, the show and hide helpers, getElementPosition and
        // showSectionParent. The element ids it uses must match the handEditDiv, staticEditDiv,
        // ruleBuilder and ruleAction ids written elsewhere.
        _jsp_string18 = "\r\n\r\n<script language=\"JavaScript\">\r\nvar actionList = [\"permit\", \"permit\", \"redirect\", \"reject\"];\r\nvar showActionList;\r\nvar inited = false;\r\n\r\nfunction forceShowRuleBuilderDiv(){\r\n\tobjectId = \"ruleBuilder\";\r\n\tif (document.getElementById(objectId) != null) {\r\n\t\tif (document.getElementById(objectId).style.display == \"block\") {\r\n\t\t\tdocument.getElementById(objectId).style.zIndex = 500;\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction initVars(formElem, index){\r\n\tif (inited){ return inited; }\r\n\r\n\tshowActionList = formElem.options;\r\n\r\n\tinited=true;\r\n\treturn inited;\r\n}\r\nfunction mapToAction(docId) {\r\n\tfor (var i=0; i<showActionList.length;i++) {\r\n\t\tif (docId == showActionList[i].value) {\r\n\t\t\treturn actionList[i];\r\n\t\t}\r\n\t}\r\n\treturn \"\";\r\n}\r\nfunction showSection(docId, refId) {\r\n\tvar sectionId = mapToAction(docId) + refId;\r\n\tfor (var i=0;i<actionList.length;i++) {\r\n\t\tvar shownElement = actionList[i] +refId;\r\n\t\tif (document.getElementById(shownElement) != null) {\r\n\t\t\tdocument.getElementById(shownElement).style.display = \"none\";\r\n\t\t}\r\n\t }\r\n    if (document.getElementById(sectionId) != null) {\r\n        if (document.getElementById(sectionId).style.display == \"none\") {\r\n            document.getElementById(sectionId).style.display = \"block\";\r\n        } else {\r\n            document.getElementById(sectionId).style.display = \"none\";\r\n        }\r\n    }\r\n}\r\nfunction applyButtonClicked(refId) {\r\n\t//document.getElementById(\"rowIndex\").value = refId;\r\n}\r\n\r\nfunction showHideSection(objectId, refId) {\r\n\t//alert(\"showHideSection, ruleEditLayout\");\r\n\t//alert(\"object id:  \"+ objectId);\r\n    if (document.getElementById(objectId) != null) {\r\n    //alert(\"object != null\");\r\n        if (document.getElementById(objectId).style.display == \"none\") {\r\n        \t//alert(\"display is none\");\r\n            document.getElementById(objectId).style.display = \"block\";\r\n            positionSubexpressionBuilder(objectId, refId);\r\n        } else {\r\n        \t//alert(\"display is block\");\r\n            document.getElementById(objectId).style.display = \"block\";\r\n            document.getElementById(objectId).style.display = \"none\";\r\n        }\r\n    }\r\n}\r\n\r\nfunction positionSubexpressionBuilder(objectId, refId) {\r\n\tif (refId != \"\") {\r\n\t\t//alert(\"positionSubexpressionBuilder\");\r\n\t\tvar ruleAction = getElementPosition(\"ruleAction\"+refId);\r\n\t\tvar actionTop = ruleAction.top;\r\n\t\tvar actionLeft = ruleAction.left;\t\t\r\n\t\tvar objectHeight = document.getElementById(objectId).offsetHeight;\r\n\t\tvar newObjectTop = actionTop-objectHeight;\r\n\t\tif(newObjectTop >  0 && actionLeft > 0){\t\r\n\t\t\tdocument.getElementById(objectId).style.left = actionLeft;\r\n\t\t\tdocument.getElementById(objectId).style.top = newObjectTop;\r\n\t\t}\r\n\t\t//alert(\"actionLeft: \"+actionLeft);\r\n\t\t//alert(\"newObjectTop: \"+ newObjectTop);\r\n\t\t\r\n\t}\r\n}\r\n\r\nfunction getElementPosition(id) {\r\n\tvar offsetTrail = document.getElementById(id);\r\n\tvar offsetLeft = 0;\r\n\tvar offsetTop = 0;\r\n\twhile (offsetTrail) {\r\n\t\toffsetLeft += offsetTrail.offsetLeft;\r\n\t\toffsetTop += offsetTrail.offsetTop;\r\n\t\toffsetTrail = offsetTrail.offsetParent;\r\n\t}\r\n\t\r\n\tif (navigator.userAgent.indexOf(\"Mac\") != -1 &&\r\n\t\ttypeof document.body.leftMargin != \"undefined\") {\r\n\t\toffsetLeft += document.body.leftMargin;\r\n\t\toffsetTop += document.body.topMargin;\t\r\n\t}\r\n\r\n\treturn {left:offsetLeft, top:offsetTop};\r\n}\r\n\r\n\r\nfunction showSectionParent(objectNum) {\r\n\r\n    objectId = \"handEditDiv\"+objectNum;\r\n    objectIdStatic = \"staticEditDiv\"+objectNum;\r\n\r\n    //alert(window.name);\r\n\r\n    if (document.getElementById(objectId) != null) {\r\n        if (document.getElementById(objectId).style.display == \"none\") {\r\n            document.getElementById(objectId).style.display = \"block\";\r\n            document.getElementById(objectIdStatic).style.display = \"none\";\r\n        } else {\r\n            document.getElementById(objectId).style.display = \"none\";\r\n            document.getElementById(objectIdStatic).style.display = \"block\";\r\n        }\r\n\r\n    }\r\n}\r\n</script>\r\n\r\n"
                .toCharArray();
        _jsp_string19 = "\r\n\t\t".toCharArray();
        // The onload script is split into pieces so refId and subexpressionShown can be printed
        // between them; its quotes and parentheses only balance once all pieces are written in
        // order.
        _jsp_string20 = "\r\n\r\n<script language=\"JavaScript\">\r\nvar currentOnLoad = window.onload;\r\nif (typeof window.onload != 'function') {\r\n\t  function(){\r\n\t\tif (\""
                .toCharArray();
        _jsp_string21 = "\" == \"\") {\r\n\t\t\twindow.onload = forceShowRuleBuilderDiv();\r\n\t\t}\r\n\t\t\r\n\t\tif (\""
                .toCharArray();
        _jsp_string22 = "\" == \"true\") {\r\n\t\t\tpositionSubexpressionBuilder('ruleBuilder".toCharArray();
        _jsp_string23 = "', '".toCharArray();
        _jsp_string24 = "');\r\n\t\t}\r\n\t}\r\n} else {\r\n\twindow.onload = function(){\r\n\t\tif (!initCurrentOnLoadDone) {\r\n                 initCurrentOnLoadDone = true;\r\n\t\t   \t\t  currentOnLoad();\r\n               }\r\n\t\tif (\""
                .toCharArray();
        _jsp_string25 = "\" == \"\") {\r\n\t\t\tforceShowRuleBuilderDiv();\r\n\t\t}\r\n\r\n\t\tif (\"".toCharArray();
        _jsp_string26 = "');\r\n\t\t}\r\n\t}\r\n}\r\n</script>\r\n".toCharArray();
        // Starts the outer table and the hand-edit div; rowindex and the display value are printed
        // between this and the next pieces.
        _jsp_string27 = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" summary=\"List table\">\r\n\t<tbody>\r\n\t  <tr valign=\"top\">\r\n\t\t <td class=\"table-text\" nowrap valign=\"top\">\r\n           <div id=\"handEditDiv"
                .toCharArray();
        _jsp_string28 = "\" style=\"display:".toCharArray();
        _jsp_string29 = ";z-index:101;background-color:white;\" >\r\n\t     \t <fieldset>\r\n\t\t\t   <legend title=\""
                .toCharArray();
        _jsp_string30 = "\">\r\n\t\t\t     <label class=\"".toCharArray();
        _jsp_string31 = "Label\" for=\"".toCharArray();
        _jsp_string32 = "\" title=\"".toCharArray();
        _jsp_string33 = "\"/>\r\n\t\t\t\t   ".toCharArray();
        _jsp_string34 = "\r\n\t\t\t\t </label>\t\t\t\t\t\t                \t\t\t\t\t\t\t                \t\r\n               </legend>\r\n\r\n\t\t\t   <table cellpadding=\"5\" cellspacing=\"0\">\r\n\t\t\t\t <tr>\r\n\t\t\t\t   <td class=\"table-text\" valign=\"top\">\r\n\t\t\t\t     "
                .toCharArray();
        _jsp_string35 = "\r\n\t\t\t\t      <div id=\"ruleBuilder".toCharArray();
        _jsp_string36 = "\" height=\"100%\" style=\"display:".toCharArray();
        // Absolute positioning with a high z-index lets the builder div float over the table until
        // the script moves it next to the rule action row.
        _jsp_string37 = "; position:absolute; top:135; left:170; border-top:1px solid #E2E2E2; border-left:1px solid #E2E2E2; border-right:3px outset #CCCCCC; border-bottom:3px outset #CCCCCC; z-index:105;\">\r\n                       "
                .toCharArray();
        _jsp_string38 = "\r\n                         ".toCharArray();
        _jsp_string39 = "\r\n\t                     ".toCharArray();
        _jsp_string40 = "\r\n\t\t\t\t\t\t ".toCharArray();
        _jsp_string41 = "\r\n                   \t   ".toCharArray();
        _jsp_string42 = "\r\n                   \t </div>\r\n\t\t\t\t     \t\t\r\n\t\t\t\t     \t\t\r\n\t\t\t\t     "
                .toCharArray();
        _jsp_string43 = "\r\n\r\n\t\t\t\t     <div id=\"ruleBuilder".toCharArray();
        _jsp_string44 = "\r\n\t                   ".toCharArray();
        _jsp_string45 = "\r\n                   \t </div>\r\n                   \t\r\n                   \t  "
                .toCharArray();
        _jsp_string46 = "\r\n\r\n                  \t [ <a href=\"#\" onclick=\"showHideSection('ruleBuilder"
                .toCharArray();
        _jsp_string47 = "')\" onkeypress=\"showHideSection('ruleBuilder".toCharArray();
        _jsp_string48 = "')\">\r\n\t\t\t\t\t ".toCharArray();
        _jsp_string49 = "</a> ]\r\n\r\n\t\t\t\t\t".toCharArray();
        // Start of the help link path; the plugin id, a slash and the topic are printed after it.
        _jsp_string50 = "\r\n\t\t\t\t\t\t[ <a href=\"/ibm/help/index.jsp?topic=/"
                .toCharArray();
        _jsp_string51 = "/".toCharArray();
        _jsp_string52 = "\"\r\n\t\t\t\t\t\t     target=\"_blank\">\r\n\t\t\t\t\t\t"
                .toCharArray();
        _jsp_string53 = "</a> ]\r\n\t\t\t\t    ".toCharArray();
        _jsp_string54 = "\r\n\r\n\t\t\t\t   </td>\r\n\t\t\t\t </tr>\r\n\t\t\t\t <tr>\r\n\t\t\t\t   <td class=\"table-text-white\" valign=\"top\">\r\n\t\t\t         "
                .toCharArray();
        _jsp_string55 = "\r\n\t\t\t        <label class=\"".toCharArray();
        _jsp_string56 = "\"/>\r\n\t\t\t\t\t   ".toCharArray();
        _jsp_string57 = "\r\n\t\t\t\t\t </label>\r\n\t\t\t\t   </td>\r\n\t\t\t\t </tr>\r\n\t\t\t\t <tr>\r\n\t\t\t       <td class=\"table-text-white\" valign=\"top\">\r\n\t\t\t\t\t "
                .toCharArray();
        _jsp_string58 = "\r\n\t\t\t\t\t ".toCharArray();
        _jsp_string59 = "\r\n\t\t\t\t   </td>\r\n\t\t\t\t </tr>\r\n\t\t\t         \r\n\t\t\t     "
                .toCharArray();
        _jsp_string60 = "\r\n\t\t\t     \t<label class=\"".toCharArray();
        _jsp_string61 = "\r\n\t\t\t\t   </td>\r\n\t\t\t\t </tr>\r\n\t\t\t     \r\n\t\t\t         \t\r\n\t\t\t      "
                .toCharArray();
        _jsp_string62 = "\t\t\t\t\r\n\t\t\t     ".toCharArray();
        _jsp_string63 = "\r\n\t\t\t\t <tr id=\"ruleAction".toCharArray();
        _jsp_string64 = "\">\r\n\t\t\t\t   <td class=\"table-text-white\" valign=\"top\" colspan=2>\r\n                     "
                .toCharArray();
        _jsp_string65 = "\r\n                   \t ".toCharArray();
        _jsp_string66 = "\r\n\t\t           </td>\r\n\t\t\t\t </tr>\r\n                 "
                .toCharArray();
        _jsp_string67 = "\r\n\t\t\t     ".toCharArray();
        _jsp_string68 = "\r\n                 <tr>\r\n            \t   <td class=\"table-text\" valign=\"top\" colspan=2>\r\n                     <span style=\"margin-left:1em\">\r\n                       "
                .toCharArray();
        _jsp_string69 = "\r\n\t\t\t\t       ".toCharArray();
        _jsp_string70 = "\r\n\t\t\t\t         ".toCharArray();
        // The cancel control is a plain button, not a submit, so pressing it only runs the
        // client-side toggle.
        _jsp_string71 = "\r\n                       <input type=\"button\" name=\"Cancel\" value=\"".toCharArray();
        _jsp_string72 = "\" class=\"buttons\" id=\"other\" onclick=\"showSectionParent('".toCharArray();
        _jsp_string73 = "')\"/>\r\n                     </span>\r\n                   </td>\r\n\t\t\t\t </tr>\r\n\t\t\t\t "
                .toCharArray();
        _jsp_string74 = "\r\n               </table>\r\n             </fieldset>\r\n            </div>\r\n\r\n"
                .toCharArray();
        _jsp_string75 = "\r\n            ".toCharArray();
        _jsp_string76 = "\r\n            <div id=\"staticEditDiv".toCharArray();
        _jsp_string77 = "\">\r\n\r\n            ".toCharArray();
        _jsp_string78 = "\r\n\t            <script>\r\n        \t        ".toCharArray();
        _jsp_string79 = ";\r\n    \t        </script>\r\n\t            <i><span style=\"color:gray\">".toCharArray();
        _jsp_string80 = "</span></i><br/>\r\n".toCharArray();
        _jsp_string81 = "\r\n    \t\t       [ <a id=\"quickEditLink".toCharArray();
        _jsp_string82 = "\" href=\"javascript:".toCharArray();
        _jsp_string83 = ";showSectionParent('".toCharArray();
        _jsp_string84 = "')\">\r\n\t\t\t\t\t\t".toCharArray();
        _jsp_string85 = "</a> ]\r\n".toCharArray();
        _jsp_string86 = "\r\n           \t\t<br/>\r\n\t\t\t".toCharArray();
        _jsp_string87 = "\r\n\t            ".toCharArray();
        _jsp_string88 = "\r\n\t            <span style=\"color:gray\">\r\n\t\t\t\t\t".toCharArray();
        _jsp_string89 = "\r\n\t\t\t\t</span>\r\n\t\t\t\t<br/>\r\n\t            ".toCharArray();
        _jsp_string90 = "\r\n   \t            ".toCharArray();
        _jsp_string91 = "\r\n   \t\r\n\t\t\t\t".toCharArray();
        _jsp_string92 = "\r\n\t\t\t            ".toCharArray();
        _jsp_string93 = "\r\n\t                    ".toCharArray();
        _jsp_string94 = " ".toCharArray();
        // The summary span id is te plus rowindex.
        _jsp_string95 = "\r\n\r\n    \t        <span style=\"color:gray\" id=\"te".toCharArray();
        _jsp_string96 = "\">".toCharArray();
        _jsp_string97 = "</span><br/>\r\n\t\t           [ <a id=\"quickEditLink".toCharArray();
        _jsp_string98 = "</a> ]\r\n           \t\t<br/>\r\n\t\t\t".toCharArray();
        _jsp_string99 = "\r\n            </div>\r\n".toCharArray();
        // Closes the cell, row, body and table opened by the outer table chunk.
        _jsp_string100 = "\r\n\r\n         </td>\r\n\t  </tr>\t\t\r\n\t</tbody>\r\n</table>".toCharArray();

    }

}
