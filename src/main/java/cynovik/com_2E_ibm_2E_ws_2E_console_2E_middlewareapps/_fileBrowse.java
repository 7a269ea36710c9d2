/*
 * Renders a console page that lists the contents of a remote directory held in the
 * MiddlewareAppsRemoteBrowseForm bean and lets the user pick files with radio buttons or
 * checkboxes before pressing OK or Cancel. _jspService writes fixed HTML kept in static char
 * arrays and mixes in values from Tiles attributes, the HTTP session, the application's message
 * resources and the form bean. Struts tag handlers are driven through doStartTag, doAfterBody and
 * doEndTag, and a SKIP_PAGE result from any doEndTag ends rendering at once. The handlers are
 * fetched into a per-request map by initTaglibLookup before rendering and passed back by
 * cleanupTaglibLookup in the finally block, so they are returned on each exit from the try. The
 * private _jspx_meth_ helpers each run one tag and return true when that tag asks to skip the rest
 * of the page, which the caller turns into an immediate return.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.websphere.management.fileservice.RemoteFile;
import com.ibm.ws.console.core.ConfigFileHelper;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.net.URLEncoder;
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
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.Globals;
import org.apache.struts.util.MessageResources;
import org.apache.struts.util.ResponseUtils;

/**
 * Page class for the remote file browse view; getTagHandler and putTagHandler, used by the two
 * lookup methods below, are not defined here and come from HttpJspBase.
 */
public final class _fileBrowse extends HttpJspBase
    implements JspClassInformation{
	/**
	 * Paths of the tag library descriptors this page uses, each joined with ^ to a millisecond
	 * timestamp and a readable form of that same time. The array is filled once in the static
	 * block below and handed out unchanged by getDependants.
	 */
	private static String[] _jspx_dependants = new String[5];

	static {
	_jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17\u003a10\u003a26 EST 2009";
	_jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17\u003a10\u003a32 EST 2009";
	_jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16\u003a29\u003a30 EDT 2006";
	_jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17\u003a10\u003a38 EST 2009";
	_jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17\u003a10\u003a52 EST 2009";
	}

/**
 * Returns the static array itself rather than a copy, so a caller that writes into it changes what
 * every later call and every other instance sees.
 */
public String[] getDependants(){
	return  _jspx_dependants;
}

	/**
	 * Fixed answers for getVersionInformation and isDebugClassFile; nothing in this class assigns
	 * them after class loading, so the first always reports "unknown" and the second always false.
	 */
	private static String _jspx_classVersion = new String("unknown");
	private static boolean _jspx_isDebugClassFile = false;

	private static ProtectedFunctionMapper _jspx_fnmap = null;

	public String getVersionInformation() {
		return _jspx_classVersion;
	}

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

    /**
     * Static markup pieces of the page, turned into char arrays once in the static block so each
     * request writes them straight to the JspWriter without converting a String again. The numbers
     * give no order of output: _jspService decides where each piece goes, and some pieces, such as
     * _jsp_string1 and _jsp_string2, are written many times in different places.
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

    static {
        _jsp_string1 = "\r\n".toCharArray();
        _jsp_string2 = "\r\n\r\n".toCharArray();
        _jsp_string3 = "\r\n\r\n\r\n\r\n<HEAD>\r\n\r\n".toCharArray();
        // Several pieces stop in the middle of an attribute and are completed by a value printed
        // between them: _jsp_string4 ends at src=" and _jsp_string5 begins with /scripts/, so the
        // context path printed in between forms the script URL. Changing the quote or slash at
        // either end breaks every URL built this way.
        _jsp_string4 = "\r\n<script language=\"JavaScript\" src=\"".toCharArray();
        _jsp_string5 = "/scripts/menu_functions.js\"></script>\r\n\r\n<META HTTP-EQUIV=\"Content-Type\" CONTENT=\"text/html;charset=UTF-8\">\r\n<META HTTP-EQUIV=\"Expires\" CONTENT=\"0\">\r\n\r\n</HEAD>\r\n\r\n<BODY>\r\n\r\n    <TABLE WIDTH=\"97%\" CELLPADDING=\"0\" CELLSPACING=\"0\" BORDER=\"0\" class=\"portalPage\">\r\n    <TR>\r\n        <TD CLASS=\"pageTitle\">".toCharArray();
        // _jsp_string6 and _jsp_string7 wrap the context path into the close link's href, and
        // _jsp_string8 closes that link after its localized label and opens the portlet header
        // cell that the titleKey message fills.
        _jsp_string6 = "</TD>\r\n        <TD CLASS=\"pageClose\"><A HREF=\"".toCharArray();
        _jsp_string7 = "/secure/content.jsp\">".toCharArray();
        _jsp_string8 = "</A></TD>\r\n    </TR>\r\n    </TABLE>\r\n\r\n    <TABLE WIDTH=\"97%\" CELLPADDING=\"2\" CELLSPACING=\"0\" BORDER=\"0\" CLASS=\"wasPortlet\">\r\n    <TR>\r\n        <TH class=\"wpsPortletTitle\" width=\"100%\">".toCharArray();
        // _jsp_string9 to _jsp_string11 frame two image URLs around the context path. The string
        // wasUniPortlet appears both in the showHidePortlet call here and as the TBODY id opened
        // in _jsp_string11, so renaming one without the other breaks the link between them.
        _jsp_string9 = "</TH>\r\n        <TH class=\"wpsPortletTitleControls\">\r\n            <A href=\"javascript:showHidePortlet('wasUniPortlet')\">\r\n            <img id=\"wasUniPortletImg\" SRC=\"".toCharArray();
        _jsp_string10 = "/images/title_minimize.gif\" alt=\"show/hide portlet\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n            </A>\r\n        </TH>\r\n        <TH class=\"wpsPortletTitleControls\">\r\n            <A href=\"#\" TARGET=\"HelpWindow\">\r\n            <img id=\"wasUniPortletHelp\" SRC=\"".toCharArray();
        _jsp_string11 = "/images/title_help.gif\" alt=\"View page help\" border=\"0\" align=\"texttop\" tabindex=\"1\"/>\r\n            </A>\r\n        </TH>\r\n    </TR>\r\n\r\n    <TBODY ID=\"wasUniPortlet\">\r\n    <TR>\r\n    <TD CLASS=\"wpsPortletArea\" COLSPAN=\"3\" >\r\n\r\n    <a name=\"important\"></a> \r\n    ".toCharArray();
        _jsp_string12 = "\r\n\r\n\r\n".toCharArray();
        _jsp_string13 = "\r\n\r\n<p class=\"instruction-text\">".toCharArray();
        _jsp_string14 = "</p>\r\n\r\n<TABLE BORDER=\"0\" CELLPADDING=\"3\" CELLSPACING=\"1\" WIDTH=\"100%\" SUMMARY=\"List Table\" CLASS=\"framing-table\">\r\n    <tr>\r\n    <td class=\"column-head-name\" colspan=\"2\">\r\n        <img src=\"images/onepix.gif\" width=\"1\" height=\"16\">\r\n        ".toCharArray();
        _jsp_string15 = "&nbsp;".toCharArray();
        _jsp_string16 = "\r\n    </td>\r\n    </tr>\r\n\r\n".toCharArray();
        // _jsp_string17 and _jsp_string18 enclose the parent-directory href; the link text
        // parentDir is fixed markup, not a localized message, so it reads the same in every
        // locale.
        _jsp_string17 = "\r\n\r\n    <tr class=\"table-row\">\r\n    <td class=\"collection-table-text\">\r\n        <DIV CLASS=\"indent1\">\r\n        <img src=\"images/parent_dir.gif\" align=\"absmiddle\" border=\"0\">&nbsp;<a href=\"".toCharArray();
        _jsp_string18 = "\">parentDir</a>\r\n        </DIV>\r\n    </td>\r\n    </tr>\r\n\r\n".toCharArray();
        // Directory rows: _jsp_string19 opens the href attribute, _jsp_string20 closes it, and
        // _jsp_string21 follows the escaped directory name and ends the row.
        _jsp_string19 = "\r\n\r\n\t\t    <tr class=\"table-row\">\r\n\t\t    <td class=\"collection-table-text\">\r\n\t\t        <DIV CLASS=\"indent2\">\r\n\t\t        <img src=\"images/closed_folder.gif\" align=\"absmiddle\" border=\"0\">&nbsp;<a href=\"".toCharArray();
        _jsp_string20 = "\">".toCharArray();
        _jsp_string21 = "</a>\r\n\t\t        </DIV>\r\n\t\t    </td>\r\n\t\t    </tr>\r\n\r\n".toCharArray();
        _jsp_string22 = "                            \r\n\t\t\t\r\n\t\t    ".toCharArray();
        _jsp_string23 = "\r\n\t\t    ".toCharArray();
        _jsp_string24 = "\r\n\r\n\t\t\t".toCharArray();
        // Three sets of file-row markup follow (25 to 29, 30 to 34 and 37 to 41), one per branch
        // in _jspService; they differ only in whitespace, so a change to the row layout has to be
        // made in all three to keep rows alike.
        _jsp_string25 = "\r\n\t\t\t\t\t<tr class=\"table-row\">\r\n\t\t\t\t\t<td class=\"collection-table-text\" width=\"1%\">\r\n\t\t\t\t\t    <label class=\"collectionLabel\">\r\n\t\t\t\t\t    ".toCharArray();
        _jsp_string26 = "\r\n\t\t\t\t\t        ".toCharArray();
        _jsp_string27 = "\r\n\t\t\t\t\t    ".toCharArray();
        _jsp_string28 = "\r\n\t\t\t\t\t    <img src=\"images/file.gif\" align=\"absmiddle\" border=\"0\">&nbsp;".toCharArray();
        _jsp_string29 = "\r\n\t\t\t\t\t    </label>\r\n\t\t\t\t\t</td>\r\n\t\t\t\t\t</tr>\r\n\t\t\r\n\t\t\t".toCharArray();
        _jsp_string30 = "\r\n\t\t\r\n\t\t\t\t    <tr class=\"table-row\">\r\n\t\t\t\t    <td class=\"collection-table-text\" width=\"1%\">\r\n\t\t\t\t        <label class=\"collectionLabel\">\r\n\t\t\t\t        ".toCharArray();
        _jsp_string31 = "\r\n\t\t\t\t            ".toCharArray();
        _jsp_string32 = "\r\n\t\t\t\t        ".toCharArray();
        _jsp_string33 = "\r\n\t\t\t\t        <img src=\"images/file.gif\" align=\"absmiddle\" border=\"0\">&nbsp;".toCharArray();
        _jsp_string34 = "\r\n\t\t\t\t        </label>\r\n\t\t\t\t    </td>\r\n\t\t\t\t    </tr>\r\n\t\t\r\n\t\t".toCharArray();
        _jsp_string35 = "\r\n\r\n    \t\t".toCharArray();
        _jsp_string36 = "\r\n    \t\t\r\n\t\t    ".toCharArray();
        _jsp_string37 = "\r\n\t\t\r\n\t\t    <tr class=\"table-row\">\r\n\t\t    <td class=\"collection-table-text\" width=\"1%\">\r\n\t\t        <label class=\"collectionLabel\">\r\n\t\t        ".toCharArray();
        _jsp_string38 = "\r\n\t\t            ".toCharArray();
        _jsp_string39 = "\r\n\t\t        ".toCharArray();
        _jsp_string40 = "\r\n\t\t        <img src=\"images/file.gif\" align=\"absmiddle\" border=\"0\">&nbsp;".toCharArray();
        _jsp_string41 = "\r\n\t\t        </label>\r\n\t\t    </td>\r\n\t\t    </tr>\r\n\t\t\r\n\t\t    ".toCharArray();
        // _jsp_string42 to _jsp_string45 hold the button row; _jsp_string43 and _jsp_string44 are
        // also written inside the submit and cancel tag bodies around each button label.
        _jsp_string42 = "\r\n\r\n    <tr class=\"table-row\">\r\n    <td class=\"file-button-section\" colspan=\"2\">\r\n        ".toCharArray();
        _jsp_string43 = "\r\n            ".toCharArray();
        _jsp_string44 = "\r\n        ".toCharArray();
        _jsp_string45 = "\r\n    </td>\r\n    </tr>\r\n\r\n</TABLE>\r\n\r\n".toCharArray();
        // Closes the portlet cell, row, TBODY and table opened by the earlier pieces, then the
        // BODY element opened in _jsp_string5.
        _jsp_string46 = "\r\n\r\n\r\n    </TD>\r\n    </TR>\r\n    </TBODY>\r\n    </TABLE>\r\n\r\n</BODY>\r\n\r\n".toCharArray();
    }

    /**
     * Writes the whole page for one request. The Tiles attributes and locale tag run first;
     * everything else, from the HEAD to the closing BODY, is written inside the html tag's body,
     * including the form with the parent link, one row per remote file and the two buttons. Any
     * tag whose doEndTag returns SKIP_PAGE ends the method with a plain return, and the finally
     * block still releases the page context and handlers.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        ServletContext application = null;
        ServletConfig config = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // Fetched before the try so the finally block always has a map to hand to
        // cleanupTaglibLookup; a failure inside initTaglibLookup itself happens outside the try
        // and skips that cleanup and the catch.
        HashMap _jspx_th_handlers = initTaglibLookup(request);
        try {
            // Initialize the page context for this request (buffer size 8K, autoflush on)
            _jspxFactory = JspFactory.getDefaultFactory();
            // The charset is set on the response before the page context and its writer exist,
            // which is what makes the writer encode as UTF-8; the later getCharacterEncoding call
            // reads the value back for URL encoding.
            response.setContentType("text/html;charset=UTF-8");
            // The null argument configures no error page, so failures go to handlePageException in
            // the catch; the first true asks for an HTTP session, which the page later reads for
            // bcnames and typeKey.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // Line breaks left by the page's directives and taglib declarations; they only shape
            // the whitespace at the top of the response.
            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string2);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string2);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string1);

            out.write(_jsp_string2);

            // Exposes the Tiles attribute contextType as a page variable whose id equals its name,
            // so findAttribute reads it back just below before it is copied into request scope.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent((javax.servlet.jsp.tagext.Tag) null);
            _jspx_th_tiles_useAttribute_0.setId("contextType");
            _jspx_th_tiles_useAttribute_0.setName("contextType");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0.doStartTag();
            // The doStartTag result is stored but not tested because this tag has no body; only
            // doEndTag decides whether the page continues. Returning here still runs the finally
            // block.
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            
            String contextType = null;
            // findAttribute searches page, request, session and application scopes in that order
            // and returns null when none holds the name, so contextType may be null when copied to
            // the request.
            contextType = (String)pageContext.findAttribute("contextType");
            out.write(_jsp_string1);
            // Expose the tile's context type to the included pages
            request.setAttribute("contextType",contextType);

            out.write(_jsp_string2);

            // Only the attribute name is set here; the page variable's id then defaults to that
            // name, which is why findAttribute("titleKey") finds it two lines down.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
            _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_1.setParent((javax.servlet.jsp.tagext.Tag) null);
            _jspx_th_tiles_useAttribute_1.setName("titleKey");
            _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_1.doStartTag();
            if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            
            String titleKey = null;
            titleKey = (String)pageContext.findAttribute("titleKey");
            out.write(_jsp_string1);

            // Reuses the handler object from the titleKey lookup, reconfigured for descKey; this
            // works because that handler's doEndTag has already completed. The same reuse of one
            // handler for several tags, one after another, recurs for message, radio, checkbox and
            // equal tags.
            org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_2 = (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1");
            _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_2.setParent((javax.servlet.jsp.tagext.Tag) null);
            _jspx_th_tiles_useAttribute_2.setName("descKey");
            _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
            int _jspx_eval_tiles_useAttribute_2 = _jspx_th_tiles_useAttribute_2.doStartTag();
            if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }
            
            String descKey = null;
            descKey = (String)pageContext.findAttribute("descKey");
            out.write(_jsp_string2);

            // Runs the locale detection tag through its helper; a true result means the tag asked
            // to skip the page, so nothing after it is written.
            if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_th_handlers, pageContext))
                return;
            out.write(_jsp_string2);

            // Top-level html tag with a null parent; all later markup up to the closing BODY is
            // written inside its body loop, so every tag below that takes a parent gets this tag
            // or one nested in it.
            org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag)_jspx_th_handlers.get("_jspx_th_html_html_0");
            _jspx_th_html_html_0.setPageContext(pageContext);
            _jspx_th_html_html_0.setParent((javax.servlet.jsp.tagext.Tag) null);
            _jspx_th_html_html_0.setLocale(true);
            int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
            // The body runs once and repeats only while doAfterBody returns EVAL_BODY_AGAIN; if
            // doStartTag returns SKIP_BODY none of the page content is written, yet doEndTag below
            // still runs.
            if (_jspx_eval_html_html_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write(_jsp_string2);
                    // typeKey is overwritten from the session a few lines down; its value later
                    // chooses which archive extensions the file rows accept.
                    String typeKey = "";

                    // The application's default Struts message resources, stored under
                    // Globals.MESSAGES_KEY; the title text is looked up for the request's locale
                    // using the key from the titleKey Tiles attribute.
                    MessageResources values = (MessageResources) application.getAttribute(Globals.MESSAGES_KEY);
                    String pageTitle = values.getMessage(request.getLocale(),titleKey);
                    // A session attribute bcnames, when present, replaces the looked-up title with
                    // the first element of its String array; for example bcnames {"Remote files",
                    // "x"} makes the title cell read Remote files. The portlet header further down
                    // still uses titleKey.
                    if ( session.getAttribute("bcnames") != null) {
                        pageTitle = (((String[])(session.getAttribute("bcnames")))[0]);
                    }
                    String defaultCharset = "UTF-8";
                    // The response charset becomes the encoding handed to URLEncoder for every
                    // link on the page; UTF-8 is used when the response reports none.
                    String encoding = response.getCharacterEncoding();
                    if (encoding == null)
                    encoding = defaultCharset;

                    typeKey = (String)session.getAttribute("typeKey");
                    out.write(_jsp_string3);

                    // Includes the browser detection page with flush set to true, so the output
                    // buffered so far is sent before the included page writes into the same
                    // response; after this point the catch can no longer discard that part.
                    JspRuntimeLibrary.include(request, response, "/secure/layouts/browser_detection.jsp", out, true);
                    out.write(_jsp_string4);

                    // The context path printed here completes the script src URL; for a context
                    // path of /app the result is /app/scripts/menu_functions.js.
                    out.print( request.getContextPath());

                    out.write(_jsp_string5);

                    // The title may come from the session, so it passes through
                    // ResponseUtils.filter, which escapes HTML special characters such as < and &
                    // before it goes into the pageTitle cell.
                    out.print( ResponseUtils.filter(pageTitle) );

                    out.write(_jsp_string6);

                    out.print( request.getContextPath() );

                    out.write(_jsp_string7);

                    // Writes the localized label of the close link that points to the content
                    // page; the helper gets the html tag as parent.
                    if (_jspx_meth_bean_message_0(_jspx_th_handlers, _jspx_th_html_html_0, pageContext))
                        return;
                    out.write(_jsp_string8);

                    // Writes the titleKey message into the portlet header; it takes the same
                    // handler as the close label, whose use already ended inside
                    // _jspx_meth_bean_message_0.
                    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_1.setPageContext(pageContext);
                    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_html_0);
                    _jspx_th_bean_message_1.setKey(titleKey);
                    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
                    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }
                    out.write(_jsp_string9);

                    out.print( request.getContextPath() );

                    out.write(_jsp_string10);

                    out.print( request.getContextPath() );

                    out.write(_jsp_string11);

                    // Runs the errors tag from the ibmcommon library right after the important
                    // anchor; as with the other tags, SKIP_PAGE from it ends the page.
                    if (_jspx_meth_ibmcommon_errors_0(_jspx_th_handlers, _jspx_th_html_html_0, pageContext))
                        return;
                    out.write(_jsp_string12);
                    // The form posts to extendedBrowseRemoteNodes.do and binds
                    // MiddlewareAppsRemoteBrowseForm; the radio and checkbox tags below take their
                    // bean from this enclosing form, while the parent and directory links reach
                    // the same action by plain GET links.
                    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_1 = (org.apache.struts.taglib.html.FormTag)_jspx_th_handlers.get("_jspx_th_html_form_0");
                    _jspx_th_html_form_1.setPageContext(pageContext);
                    _jspx_th_html_form_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_html_0);
                    _jspx_th_html_form_1.setAction("extendedBrowseRemoteNodes.do");
                    _jspx_th_html_form_1.setName("MiddlewareAppsRemoteBrowseForm");
                    _jspx_th_html_form_1.setType("com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm");
                    int _jspx_eval_html_form_1 = _jspx_th_html_form_1.doStartTag();
                    if (_jspx_eval_html_form_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                            out.write(_jsp_string13);

                            org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
                            _jspx_th_bean_message_3.setPageContext(pageContext);
                            _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_1);
                            // The instruction text comes from the descKey Tiles attribute read at
                            // the top of the page, with the form as the message tag's parent.
                            _jspx_th_bean_message_3.setKey(descKey);
                            int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
                            if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(_jsp_string14);

                            // Header cell: the browse.contents label, a non-breaking space from
                            // _jsp_string15, then the form's selectedItem property.
                            if (_jspx_meth_bean_message_1(_jspx_th_handlers, _jspx_th_html_form_1, pageContext))
                                return;
                            out.write(_jsp_string15);

                            if (_jspx_meth_bean_write_0(_jspx_th_handlers, _jspx_th_html_form_1, pageContext))
                                return;
                            out.write(_jsp_string16);

                            // Defines thisForm as a page variable holding the form bean;
                            // findAttribute then returns it, and getNode and getRemoteFiles below
                            // are called on this object.
                            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag)_jspx_th_handlers.get("_jspx_th_bean_define_0");
                            _jspx_th_bean_define_0.setPageContext(pageContext);
                            _jspx_th_bean_define_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_1);
                            _jspx_th_bean_define_0.setId("thisForm");
                            _jspx_th_bean_define_0.setName("MiddlewareAppsRemoteBrowseForm");
                            _jspx_th_bean_define_0.setType("com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm");
                            int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                            if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            
                            com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm thisForm = null;
                            thisForm = (com.ibm.ws.console.middlewareapps.form.MiddlewareAppsRemoteBrowseForm)pageContext.findAttribute("thisForm");
                            out.write(_jsp_string1);
 //Print the Parent Directory code....

                            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag)_jspx_th_handlers.get("_jspx_th_bean_define_1");
                            _jspx_th_bean_define_1.setPageContext(pageContext);
                            _jspx_th_bean_define_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_1);
                            _jspx_th_bean_define_1.setId("parentList");
                            _jspx_th_bean_define_1.setName("MiddlewareAppsRemoteBrowseForm");
                            _jspx_th_bean_define_1.setProperty("parentDir");
                            _jspx_th_bean_define_1.setType("java.util.ArrayList");
                            int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
                            if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            
                            java.util.ArrayList parentList = null;
                            parentList = (java.util.ArrayList)pageContext.findAttribute("parentList");
                            out.write(_jsp_string1);

                            // Index 1 of parentDir names the parent; the list needs at least two
                            // entries, otherwise get throws IndexOutOfBoundsException, which the
                            // catch hands to handlePageException.
                            String pName = (String) parentList.get(1);
                            // The parent name is encoded twice, first by
                            // ConfigFileHelper.urlEncode and then by URLEncoder in the response
                            // encoding, so whatever the first step produces becomes a valid query
                            // value; URLEncoder alone turns "my dir" into "my+dir".
                            String href = "extendedBrowseRemoteNodes.do?parentName=" + URLEncoder.encode(ConfigFileHelper.urlEncode(pName),encoding);
                            // Two names are special: cellContext links to the node list with an
                            // empty nodeName, and nodeContext links to the form's current node;
                            // any other name keeps the parentName link built above. For example
                            // pName "nodeContext" with getNode() returning n1 gives
                            // extendedBrowseRemoteNodes.do?nodeName= followed by n1 after both
                            // encoding steps.
                            if ( pName.equals("cellContext") ) {
                                href = "extendedBrowseRemoteNodes.do?nodeName=";
                            } else if ( pName.equals("nodeContext") ) {
                                String nName  =  thisForm.getNode();
                                href = "extendedBrowseRemoteNodes.do?nodeName=" + URLEncoder.encode(ConfigFileHelper.urlEncode(nName),encoding);
                            }

                            out.write(_jsp_string17);

                            out.print( href );

                            out.write(_jsp_string18);

                            // One row per entry of getRemoteFiles, in array order; directories get
                            // a link and other entries a selectable row. An empty array writes
                            // only the parent link and the buttons.
                            RemoteFile[] files = thisForm.getRemoteFiles();
                            for (int i=0; i < files.length; i++) {
                                RemoteFile fDir = files[i];
                                String name = fDir.getName();
                                String depath = fDir.getPath();
                                // For a root entry only the displayed name becomes the absolute
                                // path; depath, used in links and submitted values, stays as
                                // getPath returned it.
                                if (fDir.isRoot()) {
                                    name = fDir.getAbsolutePath();
                                }

                                // The directory link carries the entry's path, encoded the same
                                // two ways, as remoteFileName, so following it requests the browse
                                // action with that path. The displayed name is escaped with
                                // ResponseUtils.filter.
                                if (fDir.isDirectory()) {
                                    href = "extendedBrowseRemoteNodes.do?remoteFileName=" + URLEncoder.encode(ConfigFileHelper.urlEncode(depath),encoding);

                                    out.write(_jsp_string19);

                                    out.print( href );

                                    out.write(_jsp_string20);

                                    out.print( ResponseUtils.filter(name) );

                                    out.write(_jsp_string21);

                                } else {
                                    // Value submitted for a selected file: path and name joined by
                                    // a colon, the same string for radio and checkbox. For example
                                    // path /opt/apps with name shop.ear gives
                                    // "/opt/apps:shop.ear".
                                    String fName = depath + ":" + name;

                                    fDir.getType();

                                    out.write(_jsp_string22);

                                    out.write(_jsp_string23);

                                    //  logic:equal fileExt == middlewareApps
                                    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_0");
                                    _jspx_th_logic_equal_0.setPageContext(pageContext);
                                    _jspx_th_logic_equal_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_1);
                                    _jspx_th_logic_equal_0.setName("MiddlewareAppsRemoteBrowseForm");
                                    _jspx_th_logic_equal_0.setProperty("fileExt");
                                    _jspx_th_logic_equal_0.setValue("middlewareApps");
                                    // This test and the notEqual test below compare the same
                                    // fileExt property with the same value and opposite outcomes,
                                    // so for each file only one of the two bodies writes a row:
                                    // this one filters by archive extension, the other lists every
                                    // file.
                                    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
                                    if (_jspx_eval_logic_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(_jsp_string24);

                                            out.write(_jsp_string1);

                                            // Extensions are matched on the lower-cased absolute
                                            // path, so APP.EAR and app.ear both match .ear.
                                            String lowerPath = fDir.getAbsolutePath().toLowerCase();
                                            // With typeKey middlewareapps.type.wasce only .car,
                                            // .rar, .ear, .war and .jar files get a row; any other
                                            // typeKey accepts .zip, .tar, .tar.gz, .tgz and .jar.
                                            // Files outside the chosen list get no row. For
                                            // example x.tar.gz matches .tar.gz outside the wasce
                                            // case, while x.gz matches nothing.
                                            if (typeKey.equals("middlewareapps.type.wasce")) {
                                                // Archive types accepted for this middleware type
                                                if (lowerPath.endsWith(".car") || lowerPath.endsWith(".rar")
                                                        || lowerPath.endsWith(".ear") || lowerPath.endsWith(".war")
                                                        || lowerPath.endsWith(".jar")) {
                                                    out.write(_jsp_string25);

                                                    // The select property chooses the input: single
                                                    // gives a radio button, multi a checkbox, and any
                                                    // other value neither, leaving only the icon and
                                                    // name in the row.
                                                    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_1");
                                                    _jspx_th_logic_equal_1.setPageContext(pageContext);
                                                    _jspx_th_logic_equal_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_0);
                                                    _jspx_th_logic_equal_1.setName("MiddlewareAppsRemoteBrowseForm");
                                                    _jspx_th_logic_equal_1.setProperty("select");
                                                    _jspx_th_logic_equal_1.setValue("single");
                                                    int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
                                                    if (_jspx_eval_logic_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write(_jsp_string26);

                                                            // All radio buttons share the fileRadio property, so
                                                            // the browser submits at most one fName among them.
                                                            org.apache.struts.taglib.html.RadioTag _jspx_th_html_radio_0 = (org.apache.struts.taglib.html.RadioTag)_jspx_th_handlers.get("_jspx_th_html_radio_0");
                                                            _jspx_th_html_radio_0.setPageContext(pageContext);
                                                            _jspx_th_html_radio_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_1);
                                                            _jspx_th_html_radio_0.setProperty("fileRadio");
                                                            _jspx_th_html_radio_0.setValue(fName);
                                                            int _jspx_eval_html_radio_0 = _jspx_th_html_radio_0.doStartTag();
                                                            if (_jspx_th_html_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            out.write(_jsp_string27);

                                                        } while (_jspx_th_logic_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    // doEndTag runs whether or not the body was
                                                    // evaluated, and _jsp_string27 after it is written
                                                    // in both cases so the row's markup stays the same.
                                                    if (_jspx_th_logic_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                    out.write(_jsp_string27);

                                                    org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_2");
                                                    _jspx_th_logic_equal_2.setPageContext(pageContext);
                                                    _jspx_th_logic_equal_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_0);
                                                    _jspx_th_logic_equal_2.setName("MiddlewareAppsRemoteBrowseForm");
                                                    _jspx_th_logic_equal_2.setProperty("select");
                                                    _jspx_th_logic_equal_2.setValue("multi");
                                                    int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
                                                    if (_jspx_eval_logic_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                        do {
                                                            out.write(_jsp_string26);

                                                            // Every checkbox uses the checkBox property, so with
                                                            // select set to multi several fName values can be
                                                            // sent in one submission.
                                                            org.apache.struts.taglib.html.CheckboxTag _jspx_th_html_checkbox_0 = (org.apache.struts.taglib.html.CheckboxTag)_jspx_th_handlers.get("_jspx_th_html_checkbox_0");
                                                            _jspx_th_html_checkbox_0.setPageContext(pageContext);
                                                            _jspx_th_html_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_2);
                                                            _jspx_th_html_checkbox_0.setProperty("checkBox");
                                                            _jspx_th_html_checkbox_0.setValue(fName);
                                                            int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
                                                            if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                                return;
                                                            }
                                                            out.write(_jsp_string27);

                                                        } while (_jspx_th_logic_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                    }
                                                    if (_jspx_th_logic_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                    // The file icon and escaped name are written for
                                                    // every accepted file, whatever select holds.
                                                    out.write(_jsp_string28);

                                                    out.print( ResponseUtils.filter(name) );

                                                    out.write(_jsp_string29);

                                                }
                                            } else if (lowerPath.endsWith(".zip") || lowerPath.endsWith(".tar")
                                                    || lowerPath.endsWith(".tar.gz") || lowerPath.endsWith(".tgz")
                                                    || lowerPath.endsWith(".jar")) {
                                                // Branch for any typeKey other than the wasce one;
                                                // its row markup from _jsp_string30 to _jsp_string34
                                                // matches the wasce row apart from whitespace.
                                                out.write(_jsp_string30);

                                                // Same single or multi choice as in the wasce
                                                // branch, with its own map entries for the two equal
                                                // tests but the shared radio and checkbox handlers.
                                                org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_3 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_3");
                                                _jspx_th_logic_equal_3.setPageContext(pageContext);
                                                _jspx_th_logic_equal_3.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_0);
                                                _jspx_th_logic_equal_3.setName("MiddlewareAppsRemoteBrowseForm");
                                                _jspx_th_logic_equal_3.setProperty("select");
                                                _jspx_th_logic_equal_3.setValue("single");
                                                int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
                                                if (_jspx_eval_logic_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string31);

                                                        // Takes the handler stored under
                                                        // _jspx_th_html_radio_0; only one radio tag is open
                                                        // at a time, so the setters reset the shared object
                                                        // before each use.
                                                        org.apache.struts.taglib.html.RadioTag _jspx_th_html_radio_1 = (org.apache.struts.taglib.html.RadioTag)_jspx_th_handlers.get("_jspx_th_html_radio_0");
                                                        _jspx_th_html_radio_1.setPageContext(pageContext);
                                                        _jspx_th_html_radio_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_3);
                                                        _jspx_th_html_radio_1.setProperty("fileRadio");
                                                        _jspx_th_html_radio_1.setValue(fName);
                                                        int _jspx_eval_html_radio_1 = _jspx_th_html_radio_1.doStartTag();
                                                        if (_jspx_th_html_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            return;
                                                        }
                                                        out.write(_jsp_string32);

                                                    } while (_jspx_th_logic_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                if (_jspx_th_logic_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    return;
                                                }
                                                out.write(_jsp_string32);

                                                org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_4 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_4");
                                                _jspx_th_logic_equal_4.setPageContext(pageContext);
                                                _jspx_th_logic_equal_4.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_0);
                                                _jspx_th_logic_equal_4.setName("MiddlewareAppsRemoteBrowseForm");
                                                _jspx_th_logic_equal_4.setProperty("select");
                                                _jspx_th_logic_equal_4.setValue("multi");
                                                int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
                                                if (_jspx_eval_logic_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    do {
                                                        out.write(_jsp_string31);

                                                        org.apache.struts.taglib.html.CheckboxTag _jspx_th_html_checkbox_1 = (org.apache.struts.taglib.html.CheckboxTag)_jspx_th_handlers.get("_jspx_th_html_checkbox_0");
                                                        _jspx_th_html_checkbox_1.setPageContext(pageContext);
                                                        _jspx_th_html_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_4);
                                                        _jspx_th_html_checkbox_1.setProperty("checkBox");
                                                        _jspx_th_html_checkbox_1.setValue(fName);
                                                        int _jspx_eval_html_checkbox_1 = _jspx_th_html_checkbox_1.doStartTag();
                                                        if (_jspx_th_html_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                            return;
                                                        }
                                                        out.write(_jsp_string32);

                                                    } while (_jspx_th_logic_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                                }
                                                if (_jspx_th_logic_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    return;
                                                }
                                                out.write(_jsp_string33);

                                                out.print( ResponseUtils.filter(name) );

                                                out.write(_jsp_string34);

                                            }
                                            // Written at the end of each pass; the equal tag's
                                            // doAfterBody then decides whether its body repeats.
                                            out.write(_jsp_string35);

                                        } while (_jspx_th_logic_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_logic_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    out.write(_jsp_string36);

                                    //  logic:notEqual fileExt != middlewareApps
                                    org.apache.struts.taglib.logic.NotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.logic.NotEqualTag)_jspx_th_handlers.get("_jspx_th_logic_notEqual_0");
                                    _jspx_th_logic_notEqual_0.setPageContext(pageContext);
                                    _jspx_th_logic_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_1);
                                    _jspx_th_logic_notEqual_0.setName("MiddlewareAppsRemoteBrowseForm");
                                    _jspx_th_logic_notEqual_0.setProperty("fileExt");
                                    _jspx_th_logic_notEqual_0.setValue("middlewareApps");
                                    // The body runs for each non-directory file whenever fileExt
                                    // is anything other than middlewareApps, and applies no
                                    // extension filter.
                                    int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
                                    if (_jspx_eval_logic_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                        do {
                                            out.write(_jsp_string37);

                                            // Takes the handler stored under
                                            // _jspx_th_logic_equal_0, the fileExt test whose
                                            // doEndTag has already run; here its property and
                                            // value become select and single.
                                            org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_5 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_0");
                                            _jspx_th_logic_equal_5.setPageContext(pageContext);
                                            _jspx_th_logic_equal_5.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_notEqual_0);
                                            _jspx_th_logic_equal_5.setName("MiddlewareAppsRemoteBrowseForm");
                                            _jspx_th_logic_equal_5.setProperty("select");
                                            _jspx_th_logic_equal_5.setValue("single");
                                            int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
                                            if (_jspx_eval_logic_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write(_jsp_string38);

                                                    org.apache.struts.taglib.html.RadioTag _jspx_th_html_radio_2 = (org.apache.struts.taglib.html.RadioTag)_jspx_th_handlers.get("_jspx_th_html_radio_0");
                                                    _jspx_th_html_radio_2.setPageContext(pageContext);
                                                    _jspx_th_html_radio_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_5);
                                                    _jspx_th_html_radio_2.setProperty("fileRadio");
                                                    _jspx_th_html_radio_2.setValue(fName);
                                                    int _jspx_eval_html_radio_2 = _jspx_th_html_radio_2.doStartTag();
                                                    if (_jspx_th_html_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                    out.write(_jsp_string39);

                                                } while (_jspx_th_logic_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (_jspx_th_logic_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            out.write(_jsp_string39);

                                            org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_equal_6 = (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_0");
                                            _jspx_th_logic_equal_6.setPageContext(pageContext);
                                            _jspx_th_logic_equal_6.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_notEqual_0);
                                            _jspx_th_logic_equal_6.setName("MiddlewareAppsRemoteBrowseForm");
                                            _jspx_th_logic_equal_6.setProperty("select");
                                            _jspx_th_logic_equal_6.setValue("multi");
                                            int _jspx_eval_logic_equal_6 = _jspx_th_logic_equal_6.doStartTag();
                                            if (_jspx_eval_logic_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                do {
                                                    out.write(_jsp_string38);

                                                    org.apache.struts.taglib.html.CheckboxTag _jspx_th_html_checkbox_2 = (org.apache.struts.taglib.html.CheckboxTag)_jspx_th_handlers.get("_jspx_th_html_checkbox_0");
                                                    _jspx_th_html_checkbox_2.setPageContext(pageContext);
                                                    _jspx_th_html_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_logic_equal_6);
                                                    _jspx_th_html_checkbox_2.setProperty("checkBox");
                                                    _jspx_th_html_checkbox_2.setValue(fName);
                                                    int _jspx_eval_html_checkbox_2 = _jspx_th_html_checkbox_2.doStartTag();
                                                    if (_jspx_th_html_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                        return;
                                                    }
                                                    out.write(_jsp_string39);

                                                } while (_jspx_th_logic_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                            }
                                            if (_jspx_th_logic_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            // Icon and escaped file name close the row in this
                                            // branch as in the other two.
                                            out.write(_jsp_string40);

                                            out.print( ResponseUtils.filter(name) );

                                            out.write(_jsp_string41);

                                        } while (_jspx_th_logic_notEqual_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                                    }
                                    if (_jspx_th_logic_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                        return;
                                    }
                                    // Line breaks after each non-directory file, written after
                                    // both fileExt tests have finished.
                                    out.write(_jsp_string2);

                                }
                            }

                            // The button row is written once, after all files, still inside the
                            // form body.
                            out.write(_jsp_string42);

                            // OK button named okAction, labelled with the button.ok message inside
                            // the submit tag's body.
                            if (_jspx_meth_html_submit_0(_jspx_th_handlers, _jspx_th_html_form_1, pageContext))
                                return;
                            out.write(_jsp_string44);

                            // Cancel button named cancelAction, labelled with the button.cancel
                            // message.
                            if (_jspx_meth_html_cancel_0(_jspx_th_handlers, _jspx_th_html_form_1, pageContext))
                                return;
                            out.write(_jsp_string45);

                        } while (_jspx_th_html_form_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                    }
                    if (_jspx_th_html_form_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                    }

                    // Written after the form ends but still inside the html tag's body, closing
                    // the portlet tables and BODY.
                    out.write(_jsp_string46);

                } while (_jspx_th_html_html_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // doEndTag of the html tag runs even when its body was skipped and can still end the
            // page.
            if (_jspx_th_html_html_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
            }

            out.write(_jsp_string1);

        } catch (Throwable t) {
            // SkipPageException means a tag already chose to stop the page, so it is neither
            // cleared nor reported. For other failures a buffered writer drops output not yet
            // sent, while output already flushed, such as before the include, stays sent; the
            // error then goes to handlePageException when a page context exists.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            // A WsSkipPageException prints its stack trace only when tracing is enabled; this
            // check runs after the branch above, whether or not that branch ran.
            if (t instanceof WsSkipPageException) ((WsSkipPageException)t).printStackTraceIfTraceEnabled();
        } finally {
            // Releases the page context on every exit from the try, including the early returns on
            // SKIP_PAGE, then hands the tag handlers back.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_th_handlers);
        }
    }

    /**
     * Builds the per-request map from the names used by _jspService and the helpers to handler
     * objects from getTagHandler, called with the request, a lookup key and the class name. The
     * map lives only for this request and goes to cleanupTaglibLookup when rendering ends.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_th_handlers = new HashMap();
        _jspx_th_handlers.put("_jspx_th_tiles_useAttribute_0", (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_th_handlers.put("_jspx_th_tiles_useAttribute_1", (org.apache.struts.taglib.tiles.UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_th_handlers.put("_jspx_th_ibmcommon_detectLocale_0", (com.ibm.ws.console.taglib.common.DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        _jspx_th_handlers.put("_jspx_th_html_html_0", (org.apache.struts.taglib.html.HtmlTag)getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
        _jspx_th_handlers.put("_jspx_th_bean_message_0", (org.apache.struts.taglib.bean.MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_th_handlers.put("_jspx_th_ibmcommon_errors_0", (com.ibm.ws.console.taglib.common.ErrorsTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));
        _jspx_th_handlers.put("_jspx_th_html_form_0", (org.apache.struts.taglib.html.FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
        _jspx_th_handlers.put("_jspx_th_bean_write_0", (org.apache.struts.taglib.bean.WriteTag)getTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", "org.apache.struts.taglib.bean.WriteTag"));
        _jspx_th_handlers.put("_jspx_th_bean_define_0", (org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-1974006959", "org.apache.struts.taglib.bean.DefineTag"));
        _jspx_th_handlers.put("_jspx_th_bean_define_1", (org.apache.struts.taglib.bean.DefineTag)getTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", "org.apache.struts.taglib.bean.DefineTag"));
        _jspx_th_handlers.put("_jspx_th_logic_equal_0", (org.apache.struts.taglib.logic.EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", "org.apache.struts.taglib.logic.EqualTag"));
        // The equal tags 0 to 4 all request the same lookup key, and notEqual uses the same
        // numeric suffix with its own class name; each result is still stored under its own map
        // name.
        _jspx_th_handlers.put("_jspx_th_logic_equal_1", (org.apache.struts.taglib.logic.EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", "org.apache.struts.taglib.logic.EqualTag"));
        _jspx_th_handlers.put("_jspx_th_html_radio_0", (org.apache.struts.taglib.html.RadioTag)getTagHandler(request, "org.apache.struts.taglib.html.RadioTag_1466602845", "org.apache.struts.taglib.html.RadioTag"));
        _jspx_th_handlers.put("_jspx_th_logic_equal_2", (org.apache.struts.taglib.logic.EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", "org.apache.struts.taglib.logic.EqualTag"));
        _jspx_th_handlers.put("_jspx_th_html_checkbox_0", (org.apache.struts.taglib.html.CheckboxTag)getTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_-2133635057", "org.apache.struts.taglib.html.CheckboxTag"));
        _jspx_th_handlers.put("_jspx_th_logic_equal_3", (org.apache.struts.taglib.logic.EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", "org.apache.struts.taglib.logic.EqualTag"));
        _jspx_th_handlers.put("_jspx_th_logic_equal_4", (org.apache.struts.taglib.logic.EqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", "org.apache.struts.taglib.logic.EqualTag"));
        _jspx_th_handlers.put("_jspx_th_logic_notEqual_0", (org.apache.struts.taglib.logic.NotEqualTag)getTagHandler(request, "org.apache.struts.taglib.logic.NotEqualTag_-2086863618", "org.apache.struts.taglib.logic.NotEqualTag"));
        _jspx_th_handlers.put("_jspx_th_html_submit_0", (org.apache.struts.taglib.html.SubmitTag)getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
        _jspx_th_handlers.put("_jspx_th_html_cancel_0", (org.apache.struts.taglib.html.CancelTag)getTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", "org.apache.struts.taglib.html.CancelTag"));
        return _jspx_th_handlers;
    }
    /**
     * Passes each handler back to putTagHandler under the same lookup key it was fetched with, so
     * names and keys here must stay in step with initTaglibLookup; handlers that were fetched
     * under a shared key are each passed back under that key.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_handlers) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_handlers.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (org.apache.struts.taglib.tiles.UseAttributeTag)_jspx_th_handlers.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (com.ibm.ws.console.taglib.common.DetectLocaleTag)_jspx_th_handlers.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (org.apache.struts.taglib.html.HtmlTag)_jspx_th_handlers.get("_jspx_th_html_html_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (com.ibm.ws.console.taglib.common.ErrorsTag)_jspx_th_handlers.get("_jspx_th_ibmcommon_errors_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (org.apache.struts.taglib.html.FormTag)_jspx_th_handlers.get("_jspx_th_html_form_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.WriteTag_427398802", (org.apache.struts.taglib.bean.WriteTag)_jspx_th_handlers.get("_jspx_th_bean_write_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_-1974006959", (org.apache.struts.taglib.bean.DefineTag)_jspx_th_handlers.get("_jspx_th_bean_define_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.DefineTag_578942253", (org.apache.struts.taglib.bean.DefineTag)_jspx_th_handlers.get("_jspx_th_bean_define_1"));
        putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_1"));
        putTagHandler(request, "org.apache.struts.taglib.html.RadioTag_1466602845", (org.apache.struts.taglib.html.RadioTag)_jspx_th_handlers.get("_jspx_th_html_radio_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_2"));
        putTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_-2133635057", (org.apache.struts.taglib.html.CheckboxTag)_jspx_th_handlers.get("_jspx_th_html_checkbox_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_3"));
        putTagHandler(request, "org.apache.struts.taglib.logic.EqualTag_-2086863618", (org.apache.struts.taglib.logic.EqualTag)_jspx_th_handlers.get("_jspx_th_logic_equal_4"));
        putTagHandler(request, "org.apache.struts.taglib.logic.NotEqualTag_-2086863618", (org.apache.struts.taglib.logic.NotEqualTag)_jspx_th_handlers.get("_jspx_th_logic_notEqual_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (org.apache.struts.taglib.html.SubmitTag)_jspx_th_handlers.get("_jspx_th_html_submit_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", (org.apache.struts.taglib.html.CancelTag)_jspx_th_handlers.get("_jspx_th_html_cancel_0"));
    }

    /**
     * Runs the locale detection tag with no parent and no body handling; returns true only when
     * doEndTag returns SKIP_PAGE, which _jspService turns into an immediate return.
     */
    private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_handlers, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  ibmcommon:detectLocale

        com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag)_jspx_th_handlers.get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_detectLocale_0.setParent((javax.servlet.jsp.tagext.Tag)null);
        int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the portal.close.page message as the close link label, with the html tag passed in as
     * parent so the message tag sees it as its enclosing tag.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_handlers, JspTag _jspx_th_html_html_1, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_2.setPageContext(pageContext);
        _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_html_1);
        _jspx_th_bean_message_2.setKey("portal.close.page");
        int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
        if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Runs the errors tag with the html tag as parent; true means the rest of the page is skipped.
     */
    private boolean _jspx_meth_ibmcommon_errors_0(HashMap _jspx_th_handlers, JspTag _jspx_th_html_html_2, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  ibmcommon:errors
        com.ibm.ws.console.taglib.common.ErrorsTag _jspx_th_ibmcommon_errors_0 = (com.ibm.ws.console.taglib.common.ErrorsTag)_jspx_th_handlers.get("_jspx_th_ibmcommon_errors_0");
        _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_errors_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_html_2);
        int _jspx_eval_ibmcommon_errors_0 = _jspx_th_ibmcommon_errors_0.doStartTag();
        if (_jspx_th_ibmcommon_errors_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the browse.contents message at the head of the file table, with the form as parent.
     */
    private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_handlers, JspTag _jspx_th_html_form_2, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_4.setPageContext(pageContext);
        _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_2);
        _jspx_th_bean_message_4.setKey("browse.contents");
        int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the form bean's selectedItem property after the contents label; the Struts write tag
     * escapes HTML by default.
     */
    private boolean _jspx_meth_bean_write_0(HashMap _jspx_th_handlers, JspTag _jspx_th_html_form_3, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  bean:write
        org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_write_1 = (org.apache.struts.taglib.bean.WriteTag)_jspx_th_handlers.get("_jspx_th_bean_write_0");
        _jspx_th_bean_write_1.setPageContext(pageContext);
        _jspx_th_bean_write_1.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_3);
        _jspx_th_bean_write_1.setName("MiddlewareAppsRemoteBrowseForm");
        _jspx_th_bean_write_1.setProperty("selectedItem");
        int _jspx_eval_bean_write_1 = _jspx_th_bean_write_1.doStartTag();
        if (_jspx_th_bean_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the button.ok message; it is called inside the submit tag's body, so its output goes
     * to whatever writer the page context holds then, which may be the pushed body content.
     */
    private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_handlers, JspTag _jspx_th_html_submit_0, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_6.setPageContext(pageContext);
        _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_submit_0);
        _jspx_th_bean_message_6.setKey("button.ok");
        int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
        if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Runs the submit tag with a body. When doStartTag returns neither SKIP_BODY nor
     * EVAL_BODY_INCLUDE, the body is captured in a pushed BodyContent that the tag uses as the
     * button label; with EVAL_BODY_INCLUDE the body goes straight to the page writer.
     */
    private boolean _jspx_meth_html_submit_0(HashMap _jspx_th_handlers, JspTag _jspx_th_html_form_4, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();

        //  html:submit
        org.apache.struts.taglib.html.SubmitTag _jspx_th_html_submit_0 = (org.apache.struts.taglib.html.SubmitTag)_jspx_th_handlers.get("_jspx_th_html_submit_0");
        _jspx_th_html_submit_0.setPageContext(pageContext);
        _jspx_th_html_submit_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_4);
        _jspx_th_html_submit_0.setProperty("okAction");
        _jspx_th_html_submit_0.setStyleId("functions");
        _jspx_th_html_submit_0.setStyleClass("buttons");
        int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
        if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // setBodyContent and doInitBody are called only in the buffered case, and the pushBody
            // here is matched by the popBody after the loop.
            if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_submit_0.setBodyContent((BodyContent) out);
                _jspx_th_html_submit_0.doInitBody();
            }
            // Label markup: _jsp_string43, the message, then _jsp_string44, repeated while
            // doAfterBody asks for another pass.
            do {
                out.write(_jsp_string43);

                if (_jspx_meth_bean_message_2(_jspx_th_handlers, _jspx_th_html_submit_0, pageContext))
                    return true;
                out.write(_jsp_string44);

            } while (_jspx_th_html_submit_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // popBody restores the page writer before doEndTag, so the button element the tag
            // writes at the end goes to the page and not into its own body.
            if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
            }
        }
        if (_jspx_th_html_submit_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the button.cancel message inside the cancel tag's body, with the cancel tag as
     * parent.
     */
    private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_handlers, JspTag _jspx_th_html_cancel_0, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();
        //  bean:message
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag)_jspx_th_handlers.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_8.setPageContext(pageContext);
        _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_cancel_0);
        _jspx_th_bean_message_8.setKey("button.cancel");
        int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
        if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Same body handling as _jspx_meth_html_submit_0, for the cancel button named cancelAction,
     * labelled with the button.cancel message and sharing the functions id and buttons class.
     */
    private boolean _jspx_meth_html_cancel_0(HashMap _jspx_th_handlers, JspTag _jspx_th_html_form_5, javax.servlet.jsp.PageContext pageContext)
        throws Throwable {
        JspWriter out = pageContext.getOut();

        //  html:cancel
        org.apache.struts.taglib.html.CancelTag _jspx_th_html_cancel_0 = (org.apache.struts.taglib.html.CancelTag)_jspx_th_handlers.get("_jspx_th_html_cancel_0");
        _jspx_th_html_cancel_0.setPageContext(pageContext);
        _jspx_th_html_cancel_0.setParent((javax.servlet.jsp.tagext.Tag)_jspx_th_html_form_5);
        _jspx_th_html_cancel_0.setProperty("cancelAction");
        _jspx_th_html_cancel_0.setStyleId("functions");
        _jspx_th_html_cancel_0.setStyleClass("buttons");
        int _jspx_eval_html_cancel_0 = _jspx_th_html_cancel_0.doStartTag();
        if (_jspx_eval_html_cancel_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Buffered case only: the body is captured for the tag's label, and popBody below must
            // run before doEndTag writes the button.
            if (_jspx_eval_html_cancel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.pushBody();
                _jspx_th_html_cancel_0.setBodyContent((BodyContent) out);
                _jspx_th_html_cancel_0.doInitBody();
            }
            do {
                out.write(_jsp_string43);

                if (_jspx_meth_bean_message_3(_jspx_th_handlers, _jspx_th_html_cancel_0, pageContext))
                    return true;
                out.write(_jsp_string44);

            } while (_jspx_th_html_cancel_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_html_cancel_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                out = pageContext.popBody();
            }
        }
        if (_jspx_th_html_cancel_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

}
