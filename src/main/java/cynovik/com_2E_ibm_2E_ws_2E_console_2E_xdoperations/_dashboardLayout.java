/*
 * Renders an operations dashboard page as HTML. It reads the user's preference form and the chart
 * collection form from the session, picks which charts to show, and lays them out in a table with
 * a set number of charts per row. _jspService drives the whole request in order: it fetches pooled
 * tag handlers into a lookup map, runs the locale-detection tag, writes a script that defines
 * reloadCharts over every chart, then writes one table cell per selected chart, each filled by a
 * Tiles insert of a portlet layout. A closing script starts a reload timer when auto refresh is
 * on, and the finally block hands the handlers back and releases the page context.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdoperations;

import com.ibm.ws.console.xdoperations.chart.ChartCollectionForm;
import com.ibm.ws.console.xdoperations.chart.ChartDetailForm;
import com.ibm.ws.console.xdoperations.prefs.PreferencesDetailForm;
import com.ibm.ws.console.xdoperations.prefs.PropertyGroupDetailForm;
import com.ibm.ws.console.xdoperations.util.PreferencesUtil;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Hashtable;
import java.util.Iterator;
import java.util.Set;
import java.util.StringTokenizer;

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

import org.apache.struts.util.MessageResources;

public final class _dashboardLayout extends HttpJspBase implements
		JspClassInformation {

	/**
	 * Lists the tag library descriptor files the page depends on. Each entry is a path followed by
	 * further fields separated by '^'. getDependants returns this array itself, not a copy.
	 */
	private static java.lang.String _jspx_dependants[];

	private static String _jspx_classVersion = new String("unknown");

	static {
		_jspx_dependants = new java.lang.String[5];
		_jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
		_jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
		_jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1161658847000^Mon Oct 23 23:00:47 EDT 2006";
		_jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
		_jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";
	}

	public java.lang.String[] getDependants() {
		return _jspx_dependants;
	}

	public java.lang.String getVersionInformation() {
		return _jspx_classVersion;
	}

	private static boolean _jspx_isDebugClassFile = false;

	public boolean isDebugClassFile() {
		return _jspx_isDebugClassFile;
	}

	/**
	 * Writes the whole response. Any Throwable thrown here, including a NumberFormatException or
	 * NullPointerException from the form reads below, lands in the catch block. Every return,
	 * normal or early, passes through the finally block.
	 */
	public void _jspService(HttpServletRequest request,
			HttpServletResponse response) throws java.io.IOException,
			ServletException {

		JspFactory _jspxFactory = null;
		PageContext pageContext = null;
		HttpSession session = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;

		// The handlers are fetched before the try block so that the finally block can always hand
		// back the same map through cleanupTaglibLookup.
		HashMap _jspx_tagHandlerLookup_shared = initTaglibLookup(request);

		try {
			_jspxFactory = JspFactory.getDefaultFactory();
			response.setContentType("text/html");

			// The arguments are: error page /secure/error.jsp (the target of handlePageException),
			// session required, an 8192-character output buffer, and auto flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					"/secure/error.jsp", true, 8192, true);
			pageContext.getServletContext();
			pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// These writes emit only line breaks, the whitespace left between the page's
			// directives.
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
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string1);
			out.write(_jsp_string2);
			// Returns true only when the detectLocale tag's doEndTag asks to skip the page. The
			// method then returns at once and writes nothing more.
			if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_tagHandlerLookup_shared, pageContext)) {
				return;
			}

			out.write(_jsp_string3);
			out.print( request.getContextPath() );
			out.write(_jsp_string4);

// Both session forms must already be present. A missing one causes a NullPointerException, which
// the catch block sends to the error page.
PreferencesDetailForm mtForm = (PreferencesDetailForm)session.getAttribute("PreferencesDetailForm");
PropertyGroupDetailForm pgForm = mtForm.getPropertyGroup();
MessageResources cmdMsgs = MessageResources.getMessageResources("com.ibm.ws.console.core.resources.ConsoleAppResources");
String pleaseWaitLabel = cmdMsgs.getMessage(request.getLocale(), "trace.tree.pleaseWaitLabel");
pleaseWaitLabel.replaceAll("'", "\\\\'");

ChartCollectionForm chartCollectionForm = (ChartCollectionForm)request.getSession().getAttribute("ChartCollectionForm");

String enableDashboardRefresh = chartCollectionForm.getEnableAutoRefresh();
String dashboardRate = chartCollectionForm.getRefreshInterval();

String cellsPerRow = PreferencesUtil.getPropertyValue(pgForm, "chartsPerRow");
// chartsPerRow must parse as an integer. A non-numeric value throws NumberFormatException, and 0
// later makes the modulo operations throw ArithmeticException; both go to the error page.
int chartsPerRow = Integer.parseInt(cellsPerRow);
String displaySummaryCharts = PreferencesUtil.getPropertyValue(pgForm, "displaySummaryCharts");
String displayChartGroup = PreferencesUtil.getPropertyValue(pgForm, "displayChartGroup");
String chartGroupName = PreferencesUtil.getPropertyValue(pgForm, "defaultChartGroup");
// chartsPanels supplies only the key set. Each key is then looked up in chartForms, so every key
// must map to a non-null ArrayList of ChartDetailForm there, or the loops throw.
Hashtable chartsPanels = chartCollectionForm.getTargets();

Hashtable chartForms = chartCollectionForm.getTabTable();
Set contextTypes = chartsPanels.keySet();

out.write(_jsp_string5);

	// This first pass writes one reload block inside the reloadCharts function for every chart of
	// every context, including charts the filter below leaves out of the table.
	Iterator j = contextTypes.iterator();
	while (j.hasNext()) {
		String contextType = (String)j.next();
		ArrayList tabPanels = (ArrayList)chartForms.get(contextType);
		for (int i=0; i<tabPanels.size(); i++){
			ChartDetailForm form = (ChartDetailForm)tabPanels.get(i);
out.write(_jsp_string6);
// The refId lands inside a double-quoted JavaScript string, so it is escaped for JavaScript rather
// than for HTML.
out.print(encodeForJavaScript(form.getRefId()));
out.write(_jsp_string7);
		}
	}

out.write(_jsp_string8);

		// pageCount counts only the charts actually placed in the table and drives row breaks.
		// count numbers the chart-group titles, starting at 1.
		int pageCount = 0;
		int count = 1;
		// The key set is iterated a second time in the same order as the first loop, because the
		// same Set instance is used.
		j = contextTypes.iterator();
		while (j.hasNext()) {
			String context = (String)j.next();
			ArrayList tabPanels = (ArrayList)chartForms.get(context);
			for (int i=0; i<tabPanels.size(); i++){
				if (pageCount%chartsPerRow == 0) {
out.write(_jsp_string9);
				}
				ChartDetailForm form = (ChartDetailForm)tabPanels.get(i);
				// Only the part of the context key before the first '*' is tested. A key such as
				// "ApplicationSummary*x" gives "ApplicationSummary". A key that is empty or made
				// only of '*' makes nextToken throw NoSuchElementException.
				StringTokenizer contextTokenizer = new StringTokenizer(context, "*");
				String contextType = contextTokenizer.nextToken();
				// A chart is shown if its context type contains "Summary" and summary charts are
				// enabled, or if a non-empty default group name equals the chart's group and group
				// display is enabled. Both preference strings must be non-null, or equals throws.
				if ((contextType.contains("Summary") && displaySummaryCharts.equals("true")) ||
						(((chartGroupName != null) && (!chartGroupName.equals(""))) &&
								chartGroupName.equals(form.getChartGroup()) &&
								displayChartGroup.equals("true")) ) {
					// These request attributes are overwritten for each chart just before its tile
					// insert, so each insert runs with that chart's own context type and refId.
					request.setAttribute("chartLite", "true");
					request.setAttribute("dashboard", "true");
					request.setAttribute("contextType", contextType);
					request.setAttribute("refId", form.getRefId());
					String title = "nav.app.summary";
					String isLabelNLSKey = "false";
					// The group test is repeated so that a chart meeting both conditions gets the
					// group title. With group "Web", the first two matches are titled "Web 1" and
					// "Web 2", and the title is plain text (isLabelNLSKey false).
					if (((chartGroupName != null) && (!chartGroupName.equals(""))) &&
							chartGroupName.equals(form.getChartGroup()) &&
							displayChartGroup.equals("true")) {
						isLabelNLSKey = "false";
						title = chartGroupName + " " + (count++);
					} else {
						// Otherwise the title is a message key. It is chosen by the first of
						// "Application", "Deployment" or "Service" found in the context type, and
						// falls back to "nav.app.summary" when none matches.
						isLabelNLSKey = "true";
						if (contextType.contains("Application")) {
							title = "nav.app.summary";
						} else if (contextType.contains("Deployment")) {
							title = "nav.dt.summary";
						} else if (contextType.contains("Service")) {
							title = "nav.sp.summary";
						}
					}
out.write(_jsp_string10);
// The same refId is both the widgetId and the element id of the ContentPane, so the reload script
// can find the pane and its chart elements by that id.
out.print(encodeForHtmlAttribute(form.getRefId()));
out.write(_jsp_string11);
out.print(encodeForHtmlAttribute(form.getRefId()));
out.write(_jsp_string12);
// The label is written into a double-quoted attribute without HTML encoding.
out.print( pleaseWaitLabel );
out.write(_jsp_string13);
// The title and the NLS flag pass into the insert as dynamic tiles:put values. A true return means
// a tag asked to skip the rest of the page.
if (_jspx_meth_tiles_insert_0(_jspx_tagHandlerLookup_shared, pageContext, title, isLabelNLSKey)) {
	return;
}
out.write(_jsp_string16);
					// A row closes after its last cell. With chartsPerRow 3, pageCount 0 writes
					// the opening row tag and 2 writes the closing one. A final partial row is
					// left without a closing row tag.
					if (pageCount%chartsPerRow == (chartsPerRow-1)) {
out.write(_jsp_string17);
					}
					pageCount = (pageCount+1);
				}
			}
		}

out.write(_jsp_string18);
// Both values sit inside single-quoted JavaScript strings. The rate is multiplied by 1000 in the
// script, so it is read as seconds, and the timer starts only when the flag is exactly 'true'.
out.print( encodeForJavaScript(enableDashboardRefresh) );
out.write(_jsp_string19);
out.print( encodeForJavaScript(dashboardRate) );
out.write(_jsp_string20);
			return;
		} catch (Throwable t) {
			// For errors other than a skip, whatever is buffered and unflushed is discarded before
			// the page context forwards to the error page. A WsSkipPageException only has its
			// stack trace printed, and only when tracing is enabled.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					out.clearBuffer();
				if (pageContext != null)
					pageContext.handlePageException(t);
			} else if (t instanceof WsSkipPageException) {
				((WsSkipPageException) t).printStackTraceIfTraceEnabled();
			}
			return;
		} finally {

			if (_jspxFactory != null) {
				_jspxFactory.releasePageContext(pageContext);
			}
			cleanupTaglibLookup(request, _jspx_tagHandlerLookup_shared);

		}
	}
	/**
	 * Escapes the five characters that can end or break out of a quoted HTML attribute. For
	 * example, a&"b becomes a&amp;&quot;b. A null value becomes the text "null" through
	 * String.valueOf.
	 */
	private static String encodeForHtmlAttribute(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
			case '&': sb.append("&amp;"); break;
			case '<': sb.append("&lt;"); break;
			case '>': sb.append("&gt;"); break;
			case '"': sb.append("&quot;"); break;
			case '\'': sb.append("&#39;"); break;
			default: sb.append(c);
			}
		}
		return sb.toString();
	}

	private static String encodeForJavaScript(String value) {
		String s = String.valueOf(value);
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c < 0x20 || c == '\\' || c == '"' || c == '\'' || c == '<'
					|| c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
				String hex = Integer.toHexString(c);
				sb.append("\\u");
				for (int k = hex.length(); k < 4; k++) {
					sb.append('0');
				}
				sb.append(hex);
			} else {
				sb.append(c);
			}
		}
		return sb.toString();
	}

	/**
	 * Fetches one handler for each of the three tag types through getTagHandler, keyed by a pool
	 * key and a class name. The map keys here must match those read by cleanupTaglibLookup and by
	 * the tag methods.
	 */
	private HashMap initTaglibLookup(HttpServletRequest request) {
		HashMap _jspx_tagHandlerLookup_shared = new HashMap();
		_jspx_tagHandlerLookup_shared.put(
				"_jspx_th_ibmcommon_detectLocale_0",
				(com.ibm.ws.console.taglib.common.DetectLocaleTag) getTagHandler(
						request,
						"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
						"com.ibm.ws.console.taglib.common.DetectLocaleTag"));
		_jspx_tagHandlerLookup_shared.put(
				"_jspx_th_tiles_insert_0",
				(org.apache.struts.taglib.tiles.InsertTag) getTagHandler(
						request,
						"org.apache.struts.taglib.tiles.InsertTag_-83863534",
						"org.apache.struts.taglib.tiles.InsertTag"));
		_jspx_tagHandlerLookup_shared.put(
				"_jspx_th_tiles_put_0",
				(org.apache.struts.taglib.tiles.PutTag) getTagHandler(
						request,
						"org.apache.struts.taglib.tiles.PutTag_-754542801",
						"org.apache.struts.taglib.tiles.PutTag"));
		return _jspx_tagHandlerLookup_shared;
	}

	/**
	 * Hands each handler back through putTagHandler under the same pool key it was fetched with,
	 * even when rendering failed partway.
	 */
	private void cleanupTaglibLookup(HttpServletRequest request,
			HashMap _jspx_tagHandlerLookup_shared) {
		putTagHandler(
				request,
				"com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
				(com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_tagHandlerLookup_shared
						.get("_jspx_th_ibmcommon_detectLocale_0"));
		putTagHandler(
				request,
				"org.apache.struts.taglib.tiles.InsertTag_-83863534",
				(org.apache.struts.taglib.tiles.InsertTag) _jspx_tagHandlerLookup_shared
						.get("_jspx_th_tiles_insert_0"));
		putTagHandler(
				request,
				"org.apache.struts.taglib.tiles.PutTag_-754542801",
				(org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
						.get("_jspx_th_tiles_put_0"));
	}

	/**
	 * The doStartTag result is not acted on. Only a SKIP_PAGE from doEndTag makes this return
	 * true.
	 */
	private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_tagHandlerLookup_shared, PageContext pageContext_)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  ibmcommon:detectLocale
		com.ibm.ws.console.taglib.common.DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (com.ibm.ws.console.taglib.common.DetectLocaleTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_ibmcommon_detectLocale_0");
		_jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext_);
		_jspx_th_ibmcommon_detectLocale_0.setParent(null);
		int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0
				.doStartTag();
		if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Like the other put methods, this one reuses the single PutTag handler stored under
	 * "_jspx_th_tiles_put_0". Name, value and parent are set again before each start/end cycle, so
	 * the previous put's settings are overwritten.
	 */
	private boolean _jspx_meth_tiles_put_0(HashMap _jspx_tagHandlerLookup_shared, JspTag _jspx_th_tiles_insert_0, PageContext pageContext_)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_0.setPageContext(pageContext_);
		_jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		// Passes the chart layout page to the inserted portlet layout as its "tiledefinition"
		// attribute.
		_jspx_th_tiles_put_0.setName("tiledefinition");
		_jspx_th_tiles_put_0.setValue( "/com.ibm.ws.console.xdoperations/chartLayout.jsp" );
		int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
		if (_jspx_th_tiles_put_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	private boolean _jspx_meth_tiles_put_1(HashMap _jspx_tagHandlerLookup_shared, JspTag _jspx_th_tiles_insert_0, PageContext pageContext_)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_1 = (org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_1.setPageContext(pageContext_);
		_jspx_th_tiles_put_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		// Marks the tiledefinition value as a page.
		_jspx_th_tiles_put_1.setName("tileDefinitionType");
		_jspx_th_tiles_put_1.setValue( "page" );
		int _jspx_eval_tiles_put_1 = _jspx_th_tiles_put_1.doStartTag();
		if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	private boolean _jspx_meth_tiles_put_2(HashMap _jspx_tagHandlerLookup_shared, JspTag _jspx_th_tiles_insert_0, PageContext pageContext_)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_2 = (org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_2.setPageContext(pageContext_);
		_jspx_th_tiles_put_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		// Passes the forward action that reloads the dashboard as the "refreshLink" attribute.
		_jspx_th_tiles_put_2.setName("refreshLink");
		_jspx_th_tiles_put_2.setValue( "com.ibm.ws.console.xdoperations.forwardCmd.do?forwardName=dashboard.xdoperations.main.extends" );
		int _jspx_eval_tiles_put_2 = _jspx_th_tiles_put_2.doStartTag();
		if (_jspx_th_tiles_put_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	private boolean _jspx_meth_tiles_put_3(HashMap _jspx_tagHandlerLookup_shared, JspTag _jspx_th_tiles_insert_0, PageContext pageContext_)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_3 = (org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_put_0");
		_jspx_th_tiles_put_3.setPageContext(pageContext_);
		_jspx_th_tiles_put_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		// Sets "isSubTab" to "false" on the enclosing insert.
		_jspx_th_tiles_put_3.setName("isSubTab");
		_jspx_th_tiles_put_3.setValue( "false" );
		int _jspx_eval_tiles_put_3 = _jspx_th_tiles_put_3.doStartTag();
		if (_jspx_th_tiles_put_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	// Sets a tiles:put attribute with a runtime value on the enclosing insert tag
	private boolean _jspx_meth_tiles_put_dynamic(HashMap _jspx_tagHandlerLookup_shared, JspTag _jspx_th_tiles_insert_0, PageContext pageContext_, String name, String value)
			throws Throwable {
		//  tiles:put
		org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put = (org.apache.struts.taglib.tiles.PutTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_put_0");
		// The insert tag is set as parent, so the put adds its name/value pair to that insert.
		_jspx_th_tiles_put.setPageContext(pageContext_);
		_jspx_th_tiles_put.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
		_jspx_th_tiles_put.setName(name);
		_jspx_th_tiles_put.setValue( value );
		_jspx_th_tiles_put.doStartTag();
		if (_jspx_th_tiles_put.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Inserts the portlet layout page without flushing first. The body runs the seven puts in a
	 * fixed order: label and desc both take the title, then the NLS flag, then the four fixed
	 * puts. Any put asking to skip the page makes this return true at once.
	 */
	private boolean _jspx_meth_tiles_insert_0(HashMap _jspx_tagHandlerLookup_shared, PageContext pageContext_, String title, String isLabelNLSKey)
			throws Throwable {
		JspWriter out = pageContext_.getOut();
		//  tiles:insert
		org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_tagHandlerLookup_shared
				.get("_jspx_th_tiles_insert_0");
		_jspx_th_tiles_insert_0.setPageContext(pageContext_);
		_jspx_th_tiles_insert_0.setParent(null);
		_jspx_th_tiles_insert_0.setPage( "/com.ibm.ws.console.xdcore/portletLayout.jsp" );
		_jspx_th_tiles_insert_0.setFlush(false);
		int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
		// The body runs only if doStartTag does not return SKIP_BODY, and repeats while
		// doAfterBody returns EVAL_BODY_AGAIN.
		if (_jspx_eval_tiles_insert_0 != Tag.SKIP_BODY) {
			do {
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_dynamic(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_, "label", title)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_dynamic(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_, "desc", title)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_dynamic(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_, "isLabelNLSKey", isLabelNLSKey)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_0(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_1(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_2(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_)) {
					return true;
				}
				out.write(_jsp_string14);
				if (_jspx_meth_tiles_put_3(_jspx_tagHandlerLookup_shared, _jspx_th_tiles_insert_0, pageContext_)) {
					return true;
				}
				out.write(_jsp_string15);
				int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_tiles_insert_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		return false;
	}

	/**
	 * Fixed text fragments of the page, written between the dynamic values in _jspService and the
	 * insert body.
	 */
	private static final char[] _jsp_string1, _jsp_string2, _jsp_string3,
			_jsp_string4, _jsp_string5, _jsp_string6, _jsp_string7,
			_jsp_string8, _jsp_string9, _jsp_string10, _jsp_string11,
			_jsp_string12, _jsp_string13, _jsp_string14, _jsp_string15,
			_jsp_string16, _jsp_string17, _jsp_string18, _jsp_string19,
			_jsp_string20;
	static {
		_jsp_string1 = "\r\n".toCharArray();
		_jsp_string2 = "\r\n\r\n".toCharArray();
		_jsp_string3 = "\r\n\r\n<script type=\"text/javascript\" language=\"JavaScript\"\r\n\tsrc=\""
				.toCharArray();
		_jsp_string4 = "/com.ibm.ws.console.xdoperations/svgchart.js\"></script>\r\n\r\n<table>\r\n\r\n"
				.toCharArray();
		// Opens the reloadCharts function. Fragments 6 and 7 wrap each chart's objectId, and
		// fragment 8 closes the function and its script.
		_jsp_string5 = "\r\n\r\n<script type=\"text/javascript\">\r\n\tthis.reloadCharts = function () {\r\n\t"
				.toCharArray();
		_jsp_string6 = "\r\n\t\t  \t\tobjectId = \"".toCharArray();
		// For each chart, the browser script reloads an SVG element whose id is prefixed "svg" if
		// one exists. Otherwise it points a "jpeg"-prefixed image at ChartServlet with a random
		// parameter, so each reload fetches a new image.
		_jsp_string7 = "\";\r\n\t\t    \tif (dojo.widget.byId(objectId)) {\r\n\t\t\t\t\tif (dojo.byId) {\r\n\t\t\t\t\t\tif (dojo.byId(\"svg\"+objectId) != null) {\r\n\t\t\t\t\t\t\ttry {\r\n\t\t\t\t\t\t\t\tdojo.byId(\"svg\"+objectId).reload();\r\n\t\t\t\t\t\t\t} catch (e) {\r\n\t\t\t\t\t\t\t\tif (dojo.byId(\"svg\"+objectId).getSVGDocument() != null) {\r\n\t\t\t\t\t\t\t\t\tdojo.byId(\"svg\"+objectId).getSVGDocument().rootElement.suspendRedraw(100);\r\n\t\t\t\t\t\t\t\t\tdojo.byId(\"svg\"+objectId).getSVGDocument().location.reload(); //322754 for Firefox 1.5\r\n\t\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t} else {\r\n\t\t\t\t\t\t  \tif (dojo.byId('jpeg'+objectId) != null) {\r\n\t\t\t\t\t\t   \t\tdojo.byId('jpeg'+objectId).src = 'ChartServlet?selectedRefId='+objectId+'&format=jpeg&contextType=DashboardOperations&currWindow=detail&random=' + Math.random() + '&isIE=' + isIE;\r\n\t\t\t\t\t\t\t\tdocument.getElementById(\"com_ibm_ws_chart_settings_\"+objectId).style.zIndex = 500;\r\n\t\t\t\t\t\t\t\tdocument.getElementById(\"chartingPreferences\").style.zIndex = 499;\r\n\t\t\t\t\t\t   \t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}"
				.toCharArray();
		_jsp_string8 = "\r\n\t}\r\n</script>\r\n\r\n".toCharArray();
		_jsp_string9 = "<tr>".toCharArray();
		_jsp_string10 = "\r\n\t\t      <td valign=\"top\">\r\n\t\t\t\t<div widgetId=\""
				.toCharArray();
		_jsp_string11 = "\" id=\"".toCharArray();
		_jsp_string12 = "\" style=\"overflow: none;\" label=\"blah\" dojoType=\"ContentPane\" scriptSeparation=\"false\" executeScripts=\"true\" refreshOnShow=\"false\" loadingMessage=\""
				.toCharArray();
		_jsp_string13 = "\" adjustPaths=\"false\" cacheContent=\"false\">\r\n   \t\t\t    "
				.toCharArray();
		_jsp_string14 = "\r\n\t\t\t\t\t".toCharArray();
		_jsp_string15 = "\r\n\t    \t    ".toCharArray();
		_jsp_string16 = "\r\n\t\t\t  \t</div>\r\n\t\t      </td>".toCharArray();
		_jsp_string17 = "</tr>".toCharArray();
		// Fragments 18 to 20 close the table and wrap the refresh flag and rate in quotes for the
		// auto-refresh script.
		_jsp_string18 = "\r\n</table>\r\n<script type=\"text/javascript\">\r\n\tvar enableDashboardRefresh = '"
				.toCharArray();
		_jsp_string19 = "';\r\n\tif (enableDashboardRefresh == 'true') {\r\n\t\tvar dashboardRate = '"
				.toCharArray();
		_jsp_string20 = "';\r\n\t\twindow.setInterval( 'window.reloadCharts()', dashboardRate * 1000 );\r\n\t}\r\n</script>\r\n"
				.toCharArray();
	}

	private static org.apache.jasper.runtime.ProtectedFunctionMapper _jspx_fnmap = null;

}
