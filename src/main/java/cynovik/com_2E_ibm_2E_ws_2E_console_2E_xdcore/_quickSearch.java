/*
 * Renders a quick-search HTML form whose visible text comes from Struts message resources, writing
 * fixed markup fragments and tag output to the page writer in one strict order. _jspService
 * borrows three tag handlers for the request through initTaglibLookup and runs a locale-detection
 * tag. It then opens a Struts html tag and, inside its body, interleaves the static char arrays
 * with nine message lookups done by the handleMessage methods. Each handler returns true when its
 * tag asks to skip the page, and the caller then returns at once. The finally block releases the
 * page context and hands the handlers back through cleanupTaglibLookup on normal, early-return and
 * failure paths alike.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * The container calls _jspService for each request; the static fields below are shared by all
 * requests, while tag handlers are held only for one request.
 */
public final class _quickSearch extends com.ibm.ws.jsp.runtime.HttpJspBase implements com.ibm.ws.jsp.runtime.JspClassInformation {
    /**
     * One entry per tag library the page uses, filled in the static block; getDependants returns
     * this array itself, so a caller writing into it would change what later callers see.
     */
    private static String[] dependants = new String[3];
	/**
	 * Reported by getVersionInformation; stays "unknown" because nothing in this class reassigns
	 * it.
	 */
	private static String classVersion = new String( "unknown" );
    /**
     * Never changed here, so isDebugClassFile reports false.
     */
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
	 * Markup fragments kept as char arrays so each can go straight to JspWriter.write without
	 * building a string per request; _jspService writes them roughly in declared order, reusing
	 * newline and tagClose, with a message lookup between most neighbouring fragments.
	 */
	private final static char[] newline = "\n".toCharArray();
	private final static char[] doctypeHeader = "\n\n<!DOCTYPE HTML PUBLIC \"-//W3C//DTD HTML 4.01 Transitional//EN\">\n\n".toCharArray();
	private final static char[] blankLines = "\n\n\n".toCharArray();
	private final static char[] headOpen = "\n<HEAD>\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html; charset=UTF-8\">\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\n\n\n".toCharArray();
	/**
	 * Ends inside an open src attribute; _jspService prints the request context path right after
	 * it, so with a context path of "/console" the script source becomes
	 * "/console/scripts/menu_functions.js".
	 */
	private final static char[] scriptTagStart = "\n\n<script language=\"JavaScript\" src=\"".toCharArray();
	/**
	 * Besides closing the head, carries a chooseDoc script that rewrites the form action whenever
	 * the document selector changes, then opens the form and table; the trailing gray span is
	 * filled by the first message lookup.
	 */
	private final static char[] menuScriptEnd = "/scripts/menu_functions.js\"></script>\n\n</HEAD>\n\n\n\n\n <SCRIPT>\n\nfunction chooseDoc() {\n    selIndex = document.getElementById(\"quickSearchForm\").docSelect.selectedIndex;\n    comboValue = document.getElementById(\"quickSearchForm\").docSelect.options[selIndex].value;\n    if (comboValue == \"ND\") {\n        document.getElementById(\"quickSearchForm\").setAttribute(\"action\",\"http://publib.boulder.ibm.com/infocenter/wasinfo/v6r1/index.jsp\");\n    } else {\n        document.getElementById(\"quickSearchForm\").setAttribute(\"action\",\"http://publib.boulder.ibm.com/infocenter/wxdinfo/v6r1/index.jsp\");\n    }\n}\n\n\n\n\n\n </SCRIPT>\n\n          \n<FORM id=\"quickSearchForm\" name=\"quickSearchForm\" action=\"http://publib.boulder.ibm.com/infocenter/wxdinfo/v6r1/index.jsp\" target=\"Infocenter\">\n\n<TABLE WIDTH=\"100%\" CELLPADDING=\"2\" CELLSPACING=\"1\" BORDER=\"0\">\n\n<TR>   \n<TD CLASS=\"table-text\" COLSPAN=\"2\">\n<span class=\"graytext\">".toCharArray();
	/**
	 * Ends inside a single-quoted document.write string with an open TITLE attribute, so the
	 * message written next lands inside both a script string and an attribute value.
	 */
	private final static char[] labelStart = "</span>\n</TD>\n</TR>\n  \n<SCRIPT>  \n//  This section is being written out with javascript in order to make it available to all scripted users, but the\n//  NOSCRIPT user would just see the search box and launch a search against the XD infocenter\n document.write(\"<TR>\");\n document.write('<TD CLASS=\"table-text\" ALIGN=\"right\" NOWRAP><span class=\"graytext\">');\n document.write('<LABEL TITLE=\"".toCharArray();
	/**
	 * Closes a double-quoted attribute and ends the tag; used twice, after the selector label's
	 * TITLE and after the search label's TITLE.
	 */
	private final static char[] tagClose = "\">".toCharArray();
	/**
	 * Closes the label written by script and opens the document selector; the next message
	 * supplies the text of its first option, which matches the form's default action.
	 */
	private final static char[] labelEndAndSelect = "</LABEL>');\n document.write('</span></TD>');\n document.write(' <TD CLASS=\"table-text\" ALIGN=\"left\"><span class=\"graytext\">');\n document.write('<SELECT NAME=\"docSelect\" onchange=\"chooseDoc()\">');\n document.write('<OPTION ID=\"XD\" VALUE=\"XD\">".toCharArray();
	/**
	 * Closes the first option and opens the second; the message written next becomes its text.
	 */
	private final static char[] optionEndAndNdOption = "</OPTION>');\n document.write('<OPTION ID=\"ND\" VALUE=\"ND\">".toCharArray();
	private final static char[] selectEnd = "</OPTION>');\n document.write('</SELECT>');\n document.write('</span></TD>');\n document.write('</TR>');\n</SCRIPT>\n\n<TR>\n<TD CLASS=\"table-text\" ALIGN=\"right\" NOWRAP>\n<span class=\"graytext\"><LABEL TITLE=\"".toCharArray();
	/**
	 * Holds the search text field, which always starts empty, and opens the submit button's
	 * single-quoted value attribute.
	 */
	private final static char[] searchRowStart = "</LABEL></SPAN>\n</TD>\n<TD CLASS=\"table-text\" ALIGN=\"left\" NOWRAP><span class=\"graytext\">\n<label for=\"searchWord\"><input type=\"text\" id=\"searchWord\" name=\"searchWord\" value='' size=\"20\" class=\"textEntry\"/></label>\n<label for=\"functions\"><input type=\"submit\"  value='".toCharArray();
	/**
	 * Closes the button value and opens its alt attribute, also single-quoted.
	 */
	private final static char[] buttonAltStart = "' name=\"submit\" class=\"buttons\" id=\"functions\" alt='".toCharArray();
	/**
	 * Closes the button, adds a hidden field that sets tab to search, and closes the table and
	 * form.
	 */
	private final static char[] formEnd = "'/></label>\n<input type=\"hidden\" name=\"tab\" value=\"search\"/></SPAN>\n</TD>\n</TR>\n  \n</TABLE>\n  \n  \n</FORM>\n\n\n".toCharArray();
	static {

	// The three entries match the three tag libraries whose handlers initTaglibLookup borrows:
	// bean for MessageTag, html for HtmlTag and ibmcommon for DetectLocaleTag.
	dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10\u003a15\u003a48 EDT 2006";
	dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10\u003a15\u003a48 EDT 2006";
	dependants[2] = "/WEB-INF/ibmcommon.tld^1158243348000^Thu Sep 14 10\u003a15\u003a48 EDT 2006";
	}
	/**
	 * Borrows one handler per tag class through getTagHandler, keyed by class name plus a suffix,
	 * and stores each under a fixed local name; all nine message lookups later share the single
	 * MessageTag stored here, which is why every handleMessage call sets its key afresh.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request) {
		HashMap taglibLookups = new HashMap();
		taglibLookups.put("_jspx_th_ibmcommon_detectLocale_0", (com.ibm.ws.console.taglib.common.DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119" , "com.ibm.ws.console.taglib.common.DetectLocaleTag" ));
		taglibLookups.put("_jspx_th_html_html_0", (org.apache.struts.taglib.html.HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944" , "org.apache.struts.taglib.html.HtmlTag" ));
		taglibLookups.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182" , "org.apache.struts.taglib.bean.MessageTag" ));
		return taglibLookups;
	}
	/**
	 * Hands each handler back with putTagHandler under the same key it was borrowed with, so these
	 * keys must match initTaglibLookup exactly.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookups){
		putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119" , (com.ibm.ws.console.taglib.common.DetectLocaleTag) taglibLookups.get("_jspx_th_ibmcommon_detectLocale_0"));
		putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944" , (org.apache.struts.taglib.html.HtmlTag) taglibLookups.get("_jspx_th_html_html_0"));
		putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182" , (org.apache.struts.taglib.bean.MessageTag) taglibLookups.get("_jspx_th_bean_message_0"));
	}
	private static ProtectedFunctionMapper functionMapper = null;
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		  throws java.io.IOException, ServletException {
		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
        JspWriter _jspx_out = null;
		// Handlers are borrowed before the try, so the finally block can return them even when
		// setup inside the try fails.
		HashMap taglibLookups = initTaglibLookup(request);
		int tagEvalVal=0;
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Asks for an 8192-character buffer with autoflush and session use and no error page
            // URL; the buffer is what lets the catch block discard output not yet flushed.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            _jspx_out = out;
            // Blank lines and the doctype go out before any tag runs, so they are written even if
            // locale detection then skips the page.
            out.write(newline); out.write(newline); out.write(newline); out.write(newline); out.write(doctypeHeader); out.write(newline); out.write(newline); out.write(blankLines);
            // A true result means the locale tag asked to skip the rest of the page; returning
            // here still runs the finally block.
            if (handleDetectLocale(taglibLookups, pageContext)) {
                return;
            }
            out.write(newline);
			org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag)taglibLookups.get("_jspx_th_html_html_0");
			org.apache.struts.taglib.html.HtmlTag htmlTag = _jspx_th_html_html_0;
			htmlTag.setPageContext(pageContext);
			htmlTag.setParent(null);
			// Attributes are set before doStartTag because the tag reads them when it starts.
			htmlTag.setLocale(true);
			tagEvalVal = htmlTag.doStartTag();
			// Unless the html tag skips its body, the head and form are written at least once; the
			// loop repeats only while doAfterBody returns EVAL_BODY_AGAIN.
			if (tagEvalVal != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write(headOpen);
					// Inserts the output of browser_detection.jsp here; the true flag flushes this
					// page's buffer first.
					JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
					out.write(scriptTagStart);
					out.print(request.getContextPath());
					out.write(menuScriptEnd);
					// Each lookup prints one message between two fragments; if any of them skips
					// the page, the form stays half written and the request ends.
					if (handleMessage0(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(labelStart);
					if (handleMessage1(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(tagClose);
					if (handleMessage2(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(labelEndAndSelect);
					if (handleMessage3(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(optionEndAndNdOption);
					if (handleMessage4(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(selectEnd);
					if (handleMessage5(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(tagClose);
					if (handleMessage6(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(searchRowStart);
					if (handleMessage7(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(buttonAltStart);
					// Uses the same key as the previous lookup, so the button shows one message as
					// both its value and its alt text.
					if (handleMessage8(taglibLookups, htmlTag, pageContext)) {
						return;
					}
					out.write(formEnd);
					int evalDoAfterBody = htmlTag.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// A SKIP_PAGE result returns at once; any other result reaches the end of the try, and
			// both lead to the finally block.
			if (htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				return;
        } catch (Throwable t) {
            // Any other failure first clears buffered, unflushed output so a partial page is not
            // mixed with the error response, and is handed to the page context only when one was
            // created.
            if (!(t instanceof SkipPageException)){
                JspWriter out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            } else {
                if (t instanceof com.ibm.ws.jsp.runtime.WsSkipPageException)
                    ((com.ibm.ws.jsp.runtime.WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Releases the page context only if the factory was obtained; the handlers go back
            // right after, on every path.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
			cleanupTaglibLookup(request, taglibLookups);
        }
	}
	/**
	 * Runs the locale tag with no parent and no attributes, and returns true only when its
	 * doEndTag asks to skip the page.
	 */
	private boolean handleDetectLocale(HashMap taglibLookups, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag)taglibLookups.get("_jspx_th_ibmcommon_detectLocale_0");
			com.ibm.ws.console.taglib.common.DetectLocaleTag localeTag = _jspx_th_ibmcommon_detectLocale_0;
			localeTag.setPageContext(pageContext);
			localeTag.setParent(null);
			localeTag.doStartTag();
			if (localeTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Prints the message under key xd.infocenter.desc.qs into the gray cell at the top of the
	 * form, with the html tag as parent; returns true only if doEndTag asks to skip the page.
	 */
	private boolean handleMessage0(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			// The parent link lets the message tag find its enclosing html tag.
			messageTag.setParent(parent);
			// The shared tag still holds the last key it was given, so the key must be set before
			// doStartTag on every call.
			messageTag.setKey("xd.infocenter.desc.qs");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the TITLE attribute of the document selector label.
	 */
	private boolean handleMessage1(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.source");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the visible text of the document selector label.
	 */
	private boolean handleMessage2(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.label");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the text of the selector's first option, the one matching the form's default
	 * action.
	 */
	private boolean handleMessage3(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.source.xd");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the text of the selector's second option.
	 */
	private boolean handleMessage4(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.source.was");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the TITLE attribute of the search row label.
	 */
	private boolean handleMessage5(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.search");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the visible text of the search row label.
	 */
	private boolean handleMessage6(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.search.label");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the submit button's value.
	 */
	private boolean handleMessage7(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.search.go");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
	/**
	 * Supplies the submit button's alt text with the same key as handleMessage7.
	 */
	private boolean handleMessage8(HashMap taglibLookups, org.apache.struts.taglib.html.HtmlTag parent, PageContext pageContext) throws Throwable {
		pageContext.getOut();
			org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag)taglibLookups.get("_jspx_th_bean_message_0");
			org.apache.struts.taglib.bean.MessageTag messageTag = _jspx_th_bean_message_0;
			messageTag.setPageContext(pageContext);
			messageTag.setParent(parent);
			messageTag.setKey("xd.infocenter.doc.search.go");
			messageTag.doStartTag();
			if (messageTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
				{ return true; }return false;
	}
}
