/*
 * Renders an HTML form fragment for service class settings, writing static markup from prebuilt
 * character arrays between calls to Struts and Tiles tag handlers. _jspService reads Tiles
 * attributes and takes the goal type from the form stored in the session under
 * CreateServiceClassStep1Form. It then loops over a PropertyItem list and inserts a text,
 * text-area or select layout for each item, followed by a violation section whose inputs depend on
 * violationEnabled. Tag handlers come from a per-request pool that initTaglibLookup builds and
 * cleanupTaglibLookup returns in the finally block.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.core.item.PropertyItem;
import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.StringTokenizer;
import java.util.Vector;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.CheckboxTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Servlet whose _jspService writes the whole page. The JspClassInformation methods below report
 * the tag library descriptors the page depends on, a version string and a debug flag, all held in
 * static fields.
 */
public final class _CreateServiceClassStep2a extends HttpJspBase
    implements JspClassInformation
  {

    /**
     * Sized for exactly five entries, which the static initializer fills with the paths of the
     * bean, html, console common, logic and tiles tag library descriptors. Each path carries extra
     * caret-separated fields. getDependants returns this same array, not a copy, so callers can
     * see any change made to it.
     */
    private static String[] _jspx_dependants = new String[5];


    /**
     * Fixed at "unknown"; getVersionInformation returns it unchanged and nothing in the class
     * reassigns it.
     */
    private static String _jspx_classVersion="unknown";

    /**
     * Stays false; isDebugClassFile reports it, and nothing in the class sets it.
     */
    private static boolean _jspx_isDebugClassFile = false;

  /**
   * Returns the shared static array of tag library descriptor entries filled in by the static
   * initializer.
   */
  public String[] getDependants() {
    return _jspx_dependants;
  }

  /**
   * Reports the version string held in _jspx_classVersion, which is "unknown" here.
   */
  public String getVersionInformation() {
    return _jspx_classVersion;
  }

  /**
   * Reports the debug flag, which is false for this class.
   */
  public boolean isDebugClassFile() {
    return _jspx_isDebugClassFile;
  }

  /**
   * Each array holds one fixed run of markup or whitespace. They are converted from String once,
   * when the class loads, so every request writes the same arrays through out.write without
   * building new character data. Several arrays, such as _jsp_string1 and _jsp_string3, are
   * written many times.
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
  static {
    // Fills the five dependant slots in a fixed order: bean, html, console common, logic, then
    // tiles. The array was created with length five, so any added dependant also needs a larger
    // array.
    _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
    _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    // From here on each assignment turns a markup literal into the char array that _jspService
    // writes at the matching point in the page.
    _jsp_string1 = "\n".toCharArray();
    // Defines two client-side functions. myOnChange has an empty body, and the select layout's
    // onChange put calls it. checkViolation enables the five violation inputs (goalDeltaValue,
    // goalDeltaValueUnits, goalDeltaPercent, timePeriodValue, timePeriodValueUnits) when the
    // checkbox is ticked and disables them otherwise. The script refers to these form fields by
    // name, so renaming any property below also requires changing this script.
    _jsp_string2 = "\n\n<SCRIPT type=\"text/javascript\">\n\nfunction myOnChange() {}\n\nfunction checkViolation(spvBox) {\n\tif (spvBox.checked) {\n\t\tspvBox.form.goalDeltaValue.disabled = false;\n\t\tspvBox.form.goalDeltaValueUnits.disabled = false;\n\t\tspvBox.form.goalDeltaPercent.disabled = false;\n\t\tspvBox.form.timePeriodValue.disabled = false;\n\t\tspvBox.form.timePeriodValueUnits.disabled = false;\n\t} else {\n\t\tspvBox.form.goalDeltaValue.disabled = true;\n\t\tspvBox.form.goalDeltaValueUnits.disabled = true;\n\t\tspvBox.form.goalDeltaPercent.disabled = true;\n\t\tspvBox.form.timePeriodValue.disabled = true;\n\t\tspvBox.form.timePeriodValueUnits.disabled = true;\n\t}\n}\n\n</SCRIPT>\n\n".toCharArray();
    _jsp_string3 = "\n\n".toCharArray();
    _jsp_string4 = "\n\n\n".toCharArray();
    // The onload handler runs checkViolation on the form's violationEnabled checkbox, so the
    // disabled state of the violation inputs matches the checkbox when the page loads. This works
    // only if the enclosing form is named CreateServiceClassStep2Form.
    _jsp_string5 = "\n<html>\n<body onload=\"checkViolation(document.CreateServiceClassStep2Form.violationEnabled)\">\n".toCharArray();
    _jsp_string6 = "<!-- ONLOAD doesn't appear to work properly under the Console Framework/Layout. -->".toCharArray();
    _jsp_string7 = "<!-- Back/Forward Button won't have to SPV Fields shaded properly. -->".toCharArray();
    _jsp_string8 = "\n\t<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" \tsummary=\"property table\">\n\n        <tbody>\n        \n        ".toCharArray();
    _jsp_string9 = "\n        <tr valign=\"top\">    \n \n                ".toCharArray();
    _jsp_string10 = "\n \n                 ".toCharArray();
    _jsp_string11 = "\n\t\t\t                    ".toCharArray();
    _jsp_string12 = "\n\t\t\t                        ".toCharArray();
    _jsp_string13 = "\n\t\t                        \t".toCharArray();
    _jsp_string14 = "             \t\t\n\t\t               \t".toCharArray();
    _jsp_string15 = "\n\t\t\t\t\t\t   ".toCharArray();
    _jsp_string16 = "\n\t\t                        ".toCharArray();
    _jsp_string17 = "\n\t\t                    ".toCharArray();
    _jsp_string18 = "\n\t\t                ".toCharArray();
    _jsp_string19 = "\n\t\t                \n    \n                ".toCharArray();
    _jsp_string20 = "\n                    ".toCharArray();
    _jsp_string21 = "\n                        ".toCharArray();
    _jsp_string22 = "\n                ".toCharArray();
    _jsp_string23 = "\n        \n\n        \n                ".toCharArray();
    _jsp_string24 = "\n                    \n                    ".toCharArray();
    _jsp_string25 = "\n        \t\t    ".toCharArray();
    _jsp_string26 = "\n \n        \t</tr>\n\n    \t".toCharArray();
    // Opens the row that holds the violation checkbox. This markup is written only inside the
    // goal-type check near the end of _jspService.
    _jsp_string27 = "\n             <TR valign=\"top\" id=\"SPVCheckBox\">\n             \t<TD class=\"table-text\" valign=\"top\">\n".toCharArray();
    _jsp_string28 = "\n\n                    ".toCharArray();
    _jsp_string29 = "\n             \t\t<LABEL for=\"violationEnabled\" title=\"".toCharArray();
    _jsp_string30 = "\">\n             \t\t\t".toCharArray();
    _jsp_string31 = "\n             \t\t</LABEL>\n             \t</TD>\n             </TR>\n             <TR valign=\"top\" id=\"SPVText\">\n             \t<TD class=\"complex-property\" valign=\"top\">\n             \t\t".toCharArray();
    // Ends the violation description row and opens the goal delta value row. The style attribute
    // is left open, so _jspService prints goalDeltaValueSPVTextVisibility right after writing this
    // array.
    _jsp_string32 = "\n             \t</TD>\n             </TR>\n             <TR valign=\"top\" id=\"GoalDeltaValueTextBox\" style=\"".toCharArray();
    _jsp_string33 = "\">\n             \t<TD class=\"complex-property\" valign=\"top\">\n             \t\t<LABEL for=\"goalDeltaValue\" title=\"".toCharArray();
    _jsp_string34 = "\n             \t\t</LABEL>\n             \t\t<BR>\n             \t\t".toCharArray();
    _jsp_string35 = "\r\n\t\t\t\t\t<label class=\"hidden\" for=\"goalDeltaValueUnits\" title=\"".toCharArray();
    _jsp_string36 = "\">\r\n\t\t             \t".toCharArray();
    _jsp_string37 = "\r\n        \t\t    </label>\n\t\t\t\t\t".toCharArray();
    _jsp_string38 = "\n\t\t\t\t\t\t".toCharArray();
    _jsp_string39 = "\n\t\t\t\t\t".toCharArray();
    // Opens the goal delta percent row with its style attribute left open.
    // goalDeltaPercentSPVTextVisibility is printed into it, so only one of the two delta rows is
    // shown.
    _jsp_string40 = "\n             \t</TD>\n             </TR>\n             <TR valign=\"top\" id=\"GoalDeltaPercentTextBox\" style=\"".toCharArray();
    _jsp_string41 = "\">\n             \t<TD class=\"complex-property\" valign=\"top\">\n             \t\t<LABEL for=\"goalDeltaPercent\" title=\"".toCharArray();
    // Writes the literal percent sign after the percent input, then opens the time period row.
    // This row has a fixed display:block style, so it shows for every goal type that reaches this
    // section.
    _jsp_string42 = "\n             \t\t%\n             \t</TD>\n             </TR>\n             <TR valign=\"top\" id=\"TimePeriodValueTextBox\" style=\"display:block\">\n             \t<TD class=\"complex-property\" valign=\"top\">\n             \t\t<LABEL for=\"timePeriodValue\" title=\"".toCharArray();
    _jsp_string43 = "\r\n\t\t\t\t\t<label class=\"hidden\" for=\"timePeriodValueUnits\" title=\"".toCharArray();
    _jsp_string44 = "\n             \t</TD>\n             </TR>\n".toCharArray();
    _jsp_string45 = "\n\n\t</tbody>\n</table> \n\n<br>\n\n</body>\n</html>".toCharArray();
    // No EL function mapper is needed, so the field stays null.
    _jspx_fnmap= null;
  }

    /**
     * Set to null in the static initializer and not read anywhere else in the class.
     */
    private static ProtectedFunctionMapper  _jspx_fnmap;

  /**
   * Handles one request. It writes the page top to bottom, pulls Tiles attributes into locals,
   * renders one table row per PropertyItem and then, for goal types other than queue time and
   * completion time, the violation inputs. Any tag that returns SKIP_PAGE makes the method return
   * at once. The finally block still releases the page context and returns the pooled tag
   * handlers.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // The pool is built before the try block because the finally block passes it to
        // cleanupTaglibLookup. Every tag handler used in this request comes from this one map, and
        // tags of the same class share one instance.
        HashMap _jspx_th_handlerPool = initTaglibLookup(request);
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
        PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = null;


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // autoflush on. Because the buffer exists, the catch block can discard partial output
            // before handing the error on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            // Never null here, because getPageContext was asked to create a session. Both the item
            // vectors and the step-one form are read from or written to it.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the page's top-level writer. out is later swapped for BodyContent by pushBody,
            // and the catch block must clear the buffer of the original writer, not a nested one.
            _jspx_out = out;

        // Leading whitespace and the checkViolation script go out before any tag runs, so they
        // appear even if a later tag ends the page.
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
      out.write(_jsp_string3);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string1);
      out.write(_jsp_string4);
      // Copies the Tiles attribute attributeList into a scoped variable. findAttribute reads it
      // right after, since the tag itself does not assign the Java local.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("attributeList");
      _jspx_th_tiles_useAttribute_0.setClassname("java.util.List");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // findAttribute searches the page, request, session and application scopes in that order and
      // returns the first match, or null if none.
      List attributeList = (List)pageContext.findAttribute("attributeList");
      out.write(_jsp_string1);
      // The same pooled UseAttributeTag is reconfigured for each attribute. Each
      // setName/setClassname pair overwrites the last, so each doStartTag/doEndTag must finish
      // before the next attribute is set up.
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("actionForm");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // actionForm is only passed on as the bean put for each layout inserted below.
      String actionForm = (String)pageContext.findAttribute("actionForm");
      out.write(_jsp_string1);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("formType");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // formType drives the bundleName derivation further down.
      String formType = (String)pageContext.findAttribute("formType");
      out.write(_jsp_string1);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("readOnlyView");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // readOnlyView is read from the Tiles context but not used later in this method.
      String readOnlyView = (String)pageContext.findAttribute("readOnlyView");
      out.write(_jsp_string1);
      _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0");
      _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
      _jspx_th_tiles_useAttribute_0.setParent(null);
      _jspx_th_tiles_useAttribute_0.setName("descImage");
      _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
      _jspx_th_tiles_useAttribute_0.doStartTag();
      if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // descImage may carry a plugin marker that the block below splits off.
      String descImage = (String)pageContext.findAttribute("descImage");
      out.write(_jsp_string3);

			// Both default to empty strings, so the plugin tag below receives empty values when
			// descImage carries neither marker.
			String thePluginId = "";
			String thePluginPath = "";
			
			int scIdx;
						
			// pluginId= is checked first, and pluginContextRoot= only when pluginId= is absent, so
			// at most one of the two outputs is set. For example, "abc.gifpluginId=my.plugin"
			// gives scIdx 7, thePluginId "my.plugin" and descImage "abc.gif". A marker at index 0
			// leaves descImage empty.
			if (descImage != "") {
				if ((scIdx=descImage.indexOf("pluginId=")) >= 0) {
					thePluginId = descImage.substring(scIdx + "pluginId=".length());
					descImage = (scIdx==0)?(""):(descImage.substring(0,scIdx));
				} else if ((scIdx=descImage.indexOf("pluginContextRoot=")) >= 0) {
					thePluginPath = descImage.substring(scIdx + "pluginContextRoot=".length());
					descImage = (scIdx==0)?(""):(descImage.substring(0,scIdx));
				}
				
			}
			

      out.write(_jsp_string3);
      // Passes the parsed plugin identifier and context root to the console plugin tag. An empty
      // string is passed for whichever value was not found.
      _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag) _jspx_th_handlerPool.get("_jspx_th_ibmcommon_setPluginInformation_0");
      _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
      _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(thePluginId);
      _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(thePluginPath);
      _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
      if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(_jsp_string1);

	// The helper returns true only when the locale tag's doEndTag asks to skip the rest of the
	// page. In that case nothing more is written.
	if (_jspx_meth_ibmcommon_detectLocale_0(_jspx_th_handlerPool, pageContext))
		return;
	
      out.write(_jsp_string3);

		// Builds a message-key prefix from the last segment of formType. For
		// "a.b.ServiceClassDetailForm", dotIdx > 0 gives className "ServiceClassDetailForm"; the
		// suffix is stripped to "ServiceClass", and the result is "ServiceClass.detail.".
		// "a.FooForm" keeps its name and gives "FooForm.detail.". With no dot, or a dot only at
		// index 0, the prefix is just ".detail.".
		String separator = ".";
		String suffix = "DetailForm";
		String bundleName = "";
		int dotIdx = formType.lastIndexOf('.');
		if (dotIdx > 0) {
			String className = formType.substring(dotIdx + 1);
			if (className.endsWith(suffix)) {
				bundleName= className.substring(0, className.length() -
						suffix.length());
			} else {
				bundleName= className;
			}
		}
		bundleName += separator + "detail" + separator;

      out.write(_jsp_string3);

		
		// The page needs this session attribute to hold a ServiceClassDetailForm with a non-null
		// goal type. theGoalType is compared with equals in several places, and a missing form or
		// goal type would throw there.
		ServiceClassDetailForm theForm = 
			(ServiceClassDetailForm)
			session.getAttribute("CreateServiceClassStep1Form");
		String theGoalType = theForm.getGoalType(); 
			
      // Opens the html and body elements, whose onload handler syncs the violation inputs, then
      // writes two fixed HTML comments.
      out.write(_jsp_string5);
      out.write(_jsp_string6);
      out.write(_jsp_string1);
      out.write(_jsp_string7);
      out.write(_jsp_string3);

	// Writes a hidden input bound to the form's action property before the property table opens.
	if (_jspx_meth_html_hidden_0(_jspx_th_handlerPool, pageContext))
		return;
	
      out.write(_jsp_string8);
      //  logic:iterate
      IterateTag _jspx_th_logic_iterate_0 = (IterateTag) _jspx_th_handlerPool.get("_jspx_th_logic_iterate_0");
      _jspx_th_logic_iterate_0.setPageContext(pageContext);
      _jspx_th_logic_iterate_0.setParent(null);
      _jspx_th_logic_iterate_0.setId("item");
      _jspx_th_logic_iterate_0.setName("attributeList");
      _jspx_th_logic_iterate_0.setType("com.ibm.ws.console.core.item.PropertyItem");
      int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
      // SKIP_BODY means the list produced nothing to iterate. The whole loop is then skipped and
      // only the table's closing markup follows.
      if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        PropertyItem item = null;
        // When the tag asks for a buffered body instead of EVAL_BODY_INCLUDE, output goes into a
        // BodyContent pushed here. The matching popBody after the loop restores the outer writer.
        if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = pageContext.pushBody();
          _jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
          _jspx_th_logic_iterate_0.doInitBody();
        }
        // Picks up the first element before the loop starts. Later elements are re-read after each
        // doAfterBody call, which advances the iteration.
        item = (PropertyItem) pageContext.findAttribute("item");
        do {
          out.write(_jsp_string9);

            // These item fields are read once per row and reused by whichever layout branch
            // matches.
            String req = item.getRequired();	
            String type = item.getType();   
    		String ro = item.getReadOnly();
    		String fName = bundleName + item.getAttribute();
    		
          out.write(_jsp_string10);
 // The type comparisons ignore case, and "Text", "TextArea" and "Select" are distinct words, so at
 // most one of the three independent branches renders for a given item.
 if (type.equalsIgnoreCase("Text")) { 
 // The goalValue text item needs unit choices, so it gets its own layout and two vectors built
 // from the item's enum lists.
 if (item.getAttribute().equalsIgnoreCase("goalValue")) { 

											//Clean up the sessions if they are left open from a prev page 
											try {
												// Clears vectors left in the session by an earlier
												// page before new ones are stored. Any exception is
												// swallowed, such as the IllegalStateException an
												// invalidated session throws.
												session.removeAttribute("valueVector");
												session.removeAttribute("descVector");
											} catch (Exception e) {
												//Ignore 
											}
											Vector descVector = new Vector();
											Vector valueVector = new Vector();
											
											// Queue-time and completion-time goals offer minutes
											// as their only unit, with one entry in each vector.
											// Every other goal type splits the item's
											// comma-separated enum descriptions and values.
											// StringTokenizer skips empty tokens, so "a,,b" yields
											// ["a","b"]. Descriptions and values pair up by
											// position, so both strings need the same number of
											// non-empty tokens.
											if (theGoalType.equals("GOAL_TYPE_QUEUETIME") ||
												theGoalType.equals("GOAL_TYPE_COMPLETIONTIME")) {
												descVector.add("UNITS_MINUTES");
												valueVector.add("UNITS_MINUTES");
												
										   } else {				

												StringTokenizer descFields =
													new StringTokenizer(item.getEnumDesc(), ",");
												while(descFields.hasMoreTokens()) {
													descVector.addElement(descFields.nextToken()); 
												}
												StringTokenizer valueFields =
													new StringTokenizer(item.getEnumValues(), ",");
												while(valueFields.hasMoreTokens()) {
													valueVector.addElement(valueFields.nextToken());  
												}
									  
											}
									// The vectors are stored in the session and also handed to the
									// layout as the valueVector and descVector puts below.
									session.setAttribute("descVector", descVector);
									session.setAttribute("valueVector", valueVector);
										
										
          out.write(_jsp_string11);
          // tiles:insert
          InsertTag _jspx_th_tiles_insert_0 = (InsertTag) _jspx_th_handlerPool.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_0.setPageContext(pageContext);
          // Making the iterate tag the parent keeps the insert nested inside the current row's
          // body.
          _jspx_th_tiles_insert_0.setParent(_jspx_th_logic_iterate_0);
          _jspx_th_tiles_insert_0.setPage("/com.ibm.ws.console.policyconfiguration/goalValueTextFieldLayout.jsp");
          _jspx_th_tiles_insert_0.setFlush(false);
          int _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0.doStartTag();
          if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_0 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_0.setPageContext(pageContext);
              _jspx_th_tiles_put_0.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_0.setName("property");
              _jspx_th_tiles_put_0.setValue(item.getAttribute());
              _jspx_th_tiles_put_0.doStartTag();
              if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_1 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_1.setPageContext(pageContext);
              _jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_1.setName("isReadOnly");
              _jspx_th_tiles_put_1.setValue(ro);
              _jspx_th_tiles_put_1.doStartTag();
              if (_jspx_th_tiles_put_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_2 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_2.setPageContext(pageContext);
              _jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_2.setName("isRequired");
              _jspx_th_tiles_put_2.setValue(req);
              _jspx_th_tiles_put_2.doStartTag();
              if (_jspx_th_tiles_put_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_3 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_3.setPageContext(pageContext);
              _jspx_th_tiles_put_3.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_3.setName("label");
              _jspx_th_tiles_put_3.setValue(item.getLabel());
              _jspx_th_tiles_put_3.doStartTag();
              if (_jspx_th_tiles_put_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);

				// Adds a size put of "15" for the goal value field through a helper that uses the
				// same pooled PutTag.
				if (_jspx_meth_tiles_put_0(_jspx_th_handlerPool, _jspx_th_tiles_insert_0, pageContext))
					return;
				
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_5 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_5.setPageContext(pageContext);
              _jspx_th_tiles_put_5.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_5.setName("units");
              _jspx_th_tiles_put_5.setValue(item.getUnits());
              _jspx_th_tiles_put_5.doStartTag();
              if (_jspx_th_tiles_put_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_6 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_6.setPageContext(pageContext);
              _jspx_th_tiles_put_6.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_6.setName("desc");
              _jspx_th_tiles_put_6.setValue(item.getDescription());
              _jspx_th_tiles_put_6.doStartTag();
              if (_jspx_th_tiles_put_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_7 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_7.setPageContext(pageContext);
              _jspx_th_tiles_put_7.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_7.setName("bean");
              _jspx_th_tiles_put_7.setValue(actionForm);
              _jspx_th_tiles_put_7.doStartTag();
              if (_jspx_th_tiles_put_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string12);
              // tiles:put
              PutTag _jspx_th_tiles_put_8 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_8.setPageContext(pageContext);
              _jspx_th_tiles_put_8.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_8.setName("valueVector");
              // Passes the Vector object itself, not a string, as the valueVector attribute.
              _jspx_th_tiles_put_8.setValue(valueVector);
              _jspx_th_tiles_put_8.doStartTag();
              if (_jspx_th_tiles_put_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string13);
              // tiles:put
              PutTag _jspx_th_tiles_put_9 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_9.setPageContext(pageContext);
              _jspx_th_tiles_put_9.setParent(_jspx_th_tiles_insert_0);
              _jspx_th_tiles_put_9.setName("descVector");
              _jspx_th_tiles_put_9.setValue(descVector);
              _jspx_th_tiles_put_9.doStartTag();
              if (_jspx_th_tiles_put_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string11);
              // The insert body runs again only when doAfterBody returns EVAL_BODY_AGAIN. Any
              // other result ends the loop, and the insert then finishes in doEndTag.
              int evalDoAfterBody = _jspx_th_tiles_insert_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Checked after the body loop. SKIP_PAGE from the insert ends the request just as it
          // would for any other tag.
          if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_jsp_string14);
 } else if (item.getAttribute().equalsIgnoreCase("goalPercent")) { 
 if (theGoalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME")) { 
          out.write(_jsp_string15);
          // tiles:insert
          InsertTag _jspx_th_tiles_insert_1 = (InsertTag) _jspx_th_handlerPool.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_1.setPageContext(pageContext);
          _jspx_th_tiles_insert_1.setParent(_jspx_th_logic_iterate_0);
          _jspx_th_tiles_insert_1.setPage("/secure/layouts/textFieldLayout.jsp");
          _jspx_th_tiles_insert_1.setFlush(false);
          int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1.doStartTag();
          if (_jspx_eval_tiles_insert_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_10 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_10.setPageContext(pageContext);
              _jspx_th_tiles_put_10.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_10.setName("property");
              _jspx_th_tiles_put_10.setValue(item.getAttribute());
              _jspx_th_tiles_put_10.doStartTag();
              if (_jspx_th_tiles_put_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_11 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_11.setPageContext(pageContext);
              _jspx_th_tiles_put_11.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_11.setName("isReadOnly");
              _jspx_th_tiles_put_11.setValue(ro);
              _jspx_th_tiles_put_11.doStartTag();
              if (_jspx_th_tiles_put_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_12 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_12.setPageContext(pageContext);
              _jspx_th_tiles_put_12.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_12.setName("isRequired");
              _jspx_th_tiles_put_12.setValue(req);
              _jspx_th_tiles_put_12.doStartTag();
              if (_jspx_th_tiles_put_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_13 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_13.setPageContext(pageContext);
              _jspx_th_tiles_put_13.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_13.setName("label");
              _jspx_th_tiles_put_13.setValue(item.getLabel());
              _jspx_th_tiles_put_13.doStartTag();
              if (_jspx_th_tiles_put_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);

				// The percent field gets size "3" and the units key "percent.sign" from two
				// helpers, instead of the item's own units.
				if (_jspx_meth_tiles_put_1(_jspx_th_handlerPool, _jspx_th_tiles_insert_1, pageContext))
					return;
				
              out.write(_jsp_string16);

				if (_jspx_meth_tiles_put_2(_jspx_th_handlerPool, _jspx_th_tiles_insert_1, pageContext))
					return;
				
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_16 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_16.setPageContext(pageContext);
              _jspx_th_tiles_put_16.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_16.setName("desc");
              _jspx_th_tiles_put_16.setValue(item.getDescription());
              _jspx_th_tiles_put_16.doStartTag();
              if (_jspx_th_tiles_put_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_17 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_17.setPageContext(pageContext);
              _jspx_th_tiles_put_17.setParent(_jspx_th_tiles_insert_1);
              _jspx_th_tiles_put_17.setName("bean");
              _jspx_th_tiles_put_17.setValue(actionForm);
              _jspx_th_tiles_put_17.doStartTag();
              if (_jspx_th_tiles_put_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string17);
              int evalDoAfterBody = _jspx_th_tiles_insert_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_tiles_insert_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_jsp_string18);
 } 
 } else { 
          // Any other Text item uses the generic text field layout with size "30" and the item's
          // own units.
          out.write(_jsp_string15);
          // tiles:insert
          InsertTag _jspx_th_tiles_insert_2 = (InsertTag) _jspx_th_handlerPool.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_2.setPageContext(pageContext);
          _jspx_th_tiles_insert_2.setParent(_jspx_th_logic_iterate_0);
          _jspx_th_tiles_insert_2.setPage("/secure/layouts/textFieldLayout.jsp");
          _jspx_th_tiles_insert_2.setFlush(false);
          int _jspx_eval_tiles_insert_2 = _jspx_th_tiles_insert_2.doStartTag();
          if (_jspx_eval_tiles_insert_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_18 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_18.setPageContext(pageContext);
              _jspx_th_tiles_put_18.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_18.setName("property");
              _jspx_th_tiles_put_18.setValue(item.getAttribute());
              _jspx_th_tiles_put_18.doStartTag();
              if (_jspx_th_tiles_put_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_19 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_19.setPageContext(pageContext);
              _jspx_th_tiles_put_19.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_19.setName("isReadOnly");
              _jspx_th_tiles_put_19.setValue(ro);
              _jspx_th_tiles_put_19.doStartTag();
              if (_jspx_th_tiles_put_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_20 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_20.setPageContext(pageContext);
              _jspx_th_tiles_put_20.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_20.setName("isRequired");
              _jspx_th_tiles_put_20.setValue(req);
              _jspx_th_tiles_put_20.doStartTag();
              if (_jspx_th_tiles_put_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_21 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_21.setPageContext(pageContext);
              _jspx_th_tiles_put_21.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_21.setName("label");
              _jspx_th_tiles_put_21.setValue(item.getLabel());
              _jspx_th_tiles_put_21.doStartTag();
              if (_jspx_th_tiles_put_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);

				if (_jspx_meth_tiles_put_3(_jspx_th_handlerPool, _jspx_th_tiles_insert_2, pageContext))
					return;
				
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_23 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_23.setPageContext(pageContext);
              _jspx_th_tiles_put_23.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_23.setName("units");
              _jspx_th_tiles_put_23.setValue(item.getUnits());
              _jspx_th_tiles_put_23.doStartTag();
              if (_jspx_th_tiles_put_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_24 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_24.setPageContext(pageContext);
              _jspx_th_tiles_put_24.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_24.setName("desc");
              _jspx_th_tiles_put_24.setValue(item.getDescription());
              _jspx_th_tiles_put_24.doStartTag();
              if (_jspx_th_tiles_put_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string16);
              // tiles:put
              PutTag _jspx_th_tiles_put_25 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_25.setPageContext(pageContext);
              _jspx_th_tiles_put_25.setParent(_jspx_th_tiles_insert_2);
              _jspx_th_tiles_put_25.setName("bean");
              _jspx_th_tiles_put_25.setValue(actionForm);
              _jspx_th_tiles_put_25.doStartTag();
              if (_jspx_th_tiles_put_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string17);
              int evalDoAfterBody = _jspx_th_tiles_insert_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_tiles_insert_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_jsp_string18);
 }
 }
          // Closes the Text section. The TextArea and Select checks that follow are separate ifs
          // on the same type string.
          out.write(_jsp_string19);
 if (type.equalsIgnoreCase("TextArea")) { 
          // The text-area layout receives the same attribute names as the text field layout, with
          // size "5".
          out.write(_jsp_string20);
          // tiles:insert
          InsertTag _jspx_th_tiles_insert_3 = (InsertTag) _jspx_th_handlerPool.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_3.setPageContext(pageContext);
          _jspx_th_tiles_insert_3.setParent(_jspx_th_logic_iterate_0);
          _jspx_th_tiles_insert_3.setPage("/secure/layouts/textAreaLayout.jsp");
          _jspx_th_tiles_insert_3.setFlush(false);
          int _jspx_eval_tiles_insert_3 = _jspx_th_tiles_insert_3.doStartTag();
          if (_jspx_eval_tiles_insert_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_26 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_26.setPageContext(pageContext);
              _jspx_th_tiles_put_26.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_26.setName("property");
              _jspx_th_tiles_put_26.setValue(item.getAttribute());
              _jspx_th_tiles_put_26.doStartTag();
              if (_jspx_th_tiles_put_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_27 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_27.setPageContext(pageContext);
              _jspx_th_tiles_put_27.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_27.setName("isReadOnly");
              _jspx_th_tiles_put_27.setValue(ro);
              _jspx_th_tiles_put_27.doStartTag();
              if (_jspx_th_tiles_put_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_28 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_28.setPageContext(pageContext);
              _jspx_th_tiles_put_28.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_28.setName("isRequired");
              _jspx_th_tiles_put_28.setValue(req);
              _jspx_th_tiles_put_28.doStartTag();
              if (_jspx_th_tiles_put_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_29 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_29.setPageContext(pageContext);
              _jspx_th_tiles_put_29.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_29.setName("label");
              _jspx_th_tiles_put_29.setValue(item.getLabel());
              _jspx_th_tiles_put_29.doStartTag();
              if (_jspx_th_tiles_put_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);

				// Size "5" for the text area comes from a helper rather than from the item.
				if (_jspx_meth_tiles_put_4(_jspx_th_handlerPool, _jspx_th_tiles_insert_3, pageContext))
					return;
				
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_31 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_31.setPageContext(pageContext);
              _jspx_th_tiles_put_31.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_31.setName("units");
              _jspx_th_tiles_put_31.setValue(item.getUnits());
              _jspx_th_tiles_put_31.doStartTag();
              if (_jspx_th_tiles_put_31.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_32 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_32.setPageContext(pageContext);
              _jspx_th_tiles_put_32.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_32.setName("desc");
              _jspx_th_tiles_put_32.setValue(item.getDescription());
              _jspx_th_tiles_put_32.doStartTag();
              if (_jspx_th_tiles_put_32.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_33 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_33.setPageContext(pageContext);
              _jspx_th_tiles_put_33.setParent(_jspx_th_tiles_insert_3);
              _jspx_th_tiles_put_33.setName("bean");
              _jspx_th_tiles_put_33.setValue(actionForm);
              _jspx_th_tiles_put_33.doStartTag();
              if (_jspx_th_tiles_put_33.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string20);
              int evalDoAfterBody = _jspx_th_tiles_insert_3.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_tiles_insert_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_jsp_string22);
 } 
          out.write(_jsp_string23);
 // Select items rebuild both vectors from the item's comma-separated enum lists, with no goal-type
 // special case. The stale session copies are removed first, and exceptions are ignored as in the
 // goalValue branch.
 if (type.equalsIgnoreCase("Select")) { 
          //  Need to remove the enumerations from session. 

											try {
												session.removeAttribute("valueVector");
												session.removeAttribute("descVector");
											} catch (Exception e) {
												//Ignore 
											}
								  StringTokenizer descFields =
											  new StringTokenizer(item.getEnumDesc(), ",");
								  Vector descVector = new Vector();
								  while(descFields.hasMoreTokens()) {
									descVector.addElement(descFields.nextToken()); 
								  }
								  StringTokenizer valueFields =
											  new StringTokenizer(item.getEnumValues(), ",");
								  Vector valueVector = new Vector();
								  while(valueFields.hasMoreTokens()) {
									valueVector.addElement(valueFields.nextToken()); 
								  }
									// Only the session carries these vectors to the select layout.
									// Unlike the goalValue layout, no valueVector or descVector
									// put is added.
									session.setAttribute("descVector", descVector);
									session.setAttribute("valueVector", valueVector);
								  
								   
          out.write(_jsp_string24);
          // tiles:insert
          InsertTag _jspx_th_tiles_insert_4 = (InsertTag) _jspx_th_handlerPool.get("_jspx_th_tiles_insert_0");
          _jspx_th_tiles_insert_4.setPageContext(pageContext);
          _jspx_th_tiles_insert_4.setParent(_jspx_th_logic_iterate_0);
          // This layout receives a readOnly put rather than isReadOnly, plus size, empty units and
          // an onChange handler from helpers.
          _jspx_th_tiles_insert_4.setPage("/com.ibm.ws.console.policyconfiguration/submitLayoutWithOnChange.jsp");
          _jspx_th_tiles_insert_4.setFlush(false);
          int _jspx_eval_tiles_insert_4 = _jspx_th_tiles_insert_4.doStartTag();
          if (_jspx_eval_tiles_insert_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_34 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_34.setPageContext(pageContext);
              _jspx_th_tiles_put_34.setParent(_jspx_th_tiles_insert_4);
              _jspx_th_tiles_put_34.setName("property");
              _jspx_th_tiles_put_34.setValue(item.getAttribute());
              _jspx_th_tiles_put_34.doStartTag();
              if (_jspx_th_tiles_put_34.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_35 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_35.setPageContext(pageContext);
              _jspx_th_tiles_put_35.setParent(_jspx_th_tiles_insert_4);
              // The attribute name here is readOnly, while the text and text-area layouts receive
              // isReadOnly. The key must match what the select layout reads.
              _jspx_th_tiles_put_35.setName("readOnly");
              _jspx_th_tiles_put_35.setValue(ro);
              _jspx_th_tiles_put_35.doStartTag();
              if (_jspx_th_tiles_put_35.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_36 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_36.setPageContext(pageContext);
              _jspx_th_tiles_put_36.setParent(_jspx_th_tiles_insert_4);
              _jspx_th_tiles_put_36.setName("isRequired");
              _jspx_th_tiles_put_36.setValue(req);
              _jspx_th_tiles_put_36.doStartTag();
              if (_jspx_th_tiles_put_36.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_37 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_37.setPageContext(pageContext);
              _jspx_th_tiles_put_37.setParent(_jspx_th_tiles_insert_4);
              _jspx_th_tiles_put_37.setName("label");
              _jspx_th_tiles_put_37.setValue(item.getLabel());
              _jspx_th_tiles_put_37.doStartTag();
              if (_jspx_th_tiles_put_37.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);

				if (_jspx_meth_tiles_put_5(_jspx_th_handlerPool, _jspx_th_tiles_insert_4, pageContext))
					return;
				
              out.write(_jsp_string21);

				if (_jspx_meth_tiles_put_6(_jspx_th_handlerPool, _jspx_th_tiles_insert_4, pageContext))
					return;
				
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_40 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_40.setPageContext(pageContext);
              _jspx_th_tiles_put_40.setParent(_jspx_th_tiles_insert_4);
              _jspx_th_tiles_put_40.setName("desc");
              _jspx_th_tiles_put_40.setValue(item.getDescription());
              _jspx_th_tiles_put_40.doStartTag();
              if (_jspx_th_tiles_put_40.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);
              // tiles:put
              PutTag _jspx_th_tiles_put_41 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
              _jspx_th_tiles_put_41.setPageContext(pageContext);
              _jspx_th_tiles_put_41.setParent(_jspx_th_tiles_insert_4);
              _jspx_th_tiles_put_41.setName("bean");
              _jspx_th_tiles_put_41.setValue(actionForm);
              _jspx_th_tiles_put_41.doStartTag();
              if (_jspx_th_tiles_put_41.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              out.write(_jsp_string21);

				// Sets onChange to "myOnChange()", the empty function defined in the page script.
				if (_jspx_meth_tiles_put_7(_jspx_th_handlerPool, _jspx_th_tiles_insert_4, pageContext))
					return;
				
              out.write(_jsp_string25);
              int evalDoAfterBody = _jspx_th_tiles_insert_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_tiles_insert_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          out.write(_jsp_string22);
 } 
          // Closes the row, then asks the iterate tag whether another element remains.
          out.write(_jsp_string26);
          int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
          // Re-reads item after doAfterBody, because that is where the iterate tag stores the next
          // element under "item".
          item = (PropertyItem) pageContext.findAttribute("item");
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer pushed before the loop. It pops only when a body was pushed, so the
        // writer stack stays balanced.
        if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      // The iterate tag's end handling runs even when the list was empty.
      if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      out.write(_jsp_string3);

		// By default the value-delta row is shown and the percent-delta row hidden. These strings
		// are printed into the rows' style attributes.
		String goalDeltaValueSPVTextVisibility	= "display:block";
		String	goalDeltaPercentSPVTextVisibility	= "display:none";

		// Percentile goals show the percent delta row instead of the value delta row
		if (theGoalType.equals("GOAL_TYPE_PCT_RESPONSE_TIME")) {
			goalDeltaValueSPVTextVisibility		= "display:none";
			goalDeltaPercentSPVTextVisibility		= "display:block";
		} 
		

      out.write(_jsp_string3);

	// The whole violation section, with its checkbox, delta rows and time period row, is omitted
	// for queue-time and completion-time goals.
	if (!theGoalType.equals("GOAL_TYPE_QUEUETIME") && !theGoalType.equals("GOAL_TYPE_COMPLETIONTIME")) { 
          out.write(_jsp_string27);
          out.write(_jsp_string28);
          // The checkbox calls checkViolation(this) on click, so toggling it enables or disables
          // the inputs below without a round trip.
          if (_jspx_meth_html_checkbox_0(_jspx_th_handlerPool, pageContext))
            return;
          out.write(_jsp_string29);
          // This message text goes inside the label's title attribute, opened by the preceding
          // markup.
          if (_jspx_meth_bean_message_0(_jspx_th_handlerPool, pageContext))
            return;
          out.write(_jsp_string30);
        
		// Writes the visible label text, taken from the violation title key.
		if (_jspx_meth_bean_message_1(_jspx_th_handlerPool, pageContext))
			return;

          out.write(_jsp_string31);
          if (_jspx_meth_bean_message_2(_jspx_th_handlerPool, pageContext))
            return;
          out.write(_jsp_string32);
          // Prints "display:block" or "display:none" into the row's open style attribute.
          out.print(goalDeltaValueSPVTextVisibility);
          out.write(_jsp_string33);
        if (_jspx_meth_bean_message_3(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string30);
        if (_jspx_meth_bean_message_4(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string34);
 {
          //  html:text
          TextTag _jspx_th_html_text_0 = (TextTag) _jspx_th_handlerPool.get("_jspx_th_html_text_0");
          _jspx_th_html_text_0.setPageContext(pageContext);
          _jspx_th_html_text_0.setParent(null);
          _jspx_th_html_text_0.setSize("30");
          // The property name goalDeltaValue must match both the form bean property and the field
          // name the script disables.
          _jspx_th_html_text_0.setProperty("goalDeltaValue");
          _jspx_th_html_text_0.setStyleId("GoalDeltaValue");
          _jspx_th_html_text_0.setStyleClass("textEntry");
          _jspx_th_html_text_0.setDisabled(! theForm.isViolationEnabled());
          _jspx_th_html_text_0.doStartTag();
          if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
        }
        // A visually hidden label, with its title from a message key, names the units select for
        // the value delta.
        out.write(_jsp_string35);
        if (_jspx_meth_bean_message_5(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string36);
        if (_jspx_meth_bean_message_6(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string37);
       {
          //  html:select
          SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_th_handlerPool.get("_jspx_th_html_select_0");
          _jspx_th_html_select_0.setPageContext(pageContext);
          _jspx_th_html_select_0.setParent(null);
          _jspx_th_html_select_0.setSize("1");
          _jspx_th_html_select_0.setProperty("goalDeltaValueUnits");
          _jspx_th_html_select_0.setStyleId("goalDeltaValueUnits");
          _jspx_th_html_select_0.setDisabled(! theForm.isViolationEnabled());
          int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
          if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Same buffered-body handling as the iterate tag. Option output goes to a pushed
            // BodyContent unless the select asks for EVAL_BODY_INCLUDE.
            if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_html_select_0.setBodyContent((BodyContent) out);
              _jspx_th_html_select_0.doInitBody();
            }
            do {
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_0(_jspx_th_handlerPool, _jspx_th_html_select_0, pageContext))
                return;
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_1(_jspx_th_handlerPool, _jspx_th_html_select_0, pageContext))
                return;
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_2(_jspx_th_handlerPool, _jspx_th_html_select_0, pageContext))
                return;
              out.write(_jsp_string39);
              // The options are written once per body pass. Another pass happens only if the
              // select returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
        }
        out.write(_jsp_string40);
        // Prints the percent row's visibility, which is the opposite of the value row's.
        out.print(goalDeltaPercentSPVTextVisibility);
        out.write(_jsp_string41);
        if (_jspx_meth_bean_message_7(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string30);
        if (_jspx_meth_bean_message_8(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string34);
 {
          //  html:text
          TextTag _jspx_th_html_text_1 = (TextTag) _jspx_th_handlerPool.get("_jspx_th_html_text_0");
          _jspx_th_html_text_1.setPageContext(pageContext);
          _jspx_th_html_text_1.setParent(null);
          _jspx_th_html_text_1.setSize("30");
          _jspx_th_html_text_1.setProperty("goalDeltaPercent");
          _jspx_th_html_text_1.setStyleId("GoalDeltaPercent");
          _jspx_th_html_text_1.setStyleClass("textEntry");
          _jspx_th_html_text_1.setDisabled(! theForm.isViolationEnabled());
          _jspx_th_html_text_1.doStartTag();
          if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
        }
        // Writes the literal percent sign and opens the time period row, which has no visibility
        // toggle.
        out.write(_jsp_string42);
        if (_jspx_meth_bean_message_9(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string30);
        if (_jspx_meth_bean_message_10(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string34);
 {
          //  html:text
          TextTag _jspx_th_html_text_2 = (TextTag) _jspx_th_handlerPool.get("_jspx_th_html_text_0");
          _jspx_th_html_text_2.setPageContext(pageContext);
          _jspx_th_html_text_2.setParent(null);
          _jspx_th_html_text_2.setSize("30");
          _jspx_th_html_text_2.setProperty("timePeriodValue");
          _jspx_th_html_text_2.setStyleId("TimePeriodValue");
          _jspx_th_html_text_2.setStyleClass("textEntry");
          _jspx_th_html_text_2.setDisabled(! theForm.isViolationEnabled());
          _jspx_th_html_text_2.doStartTag();
          if (_jspx_th_html_text_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
        }
        out.write(_jsp_string43);
        if (_jspx_meth_bean_message_11(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string36);
        if (_jspx_meth_bean_message_12(_jspx_th_handlerPool, pageContext))
          return;
        out.write(_jsp_string37);
       {
          //  html:select
          SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_th_handlerPool.get("_jspx_th_html_select_0");
          _jspx_th_html_select_1.setPageContext(pageContext);
          _jspx_th_html_select_1.setParent(null);
          _jspx_th_html_select_1.setSize("1");
          _jspx_th_html_select_1.setProperty("timePeriodValueUnits");
          _jspx_th_html_select_1.setStyleId("timePeriodValueUnits");
          _jspx_th_html_select_1.setDisabled(! theForm.isViolationEnabled());
          int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
          if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = pageContext.pushBody();
              _jspx_th_html_select_1.setBodyContent((BodyContent) out);
              _jspx_th_html_select_1.doInitBody();
            }
            do {
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_3(_jspx_th_handlerPool, _jspx_th_html_select_1, pageContext))
                return;
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_4(_jspx_th_handlerPool, _jspx_th_html_select_1, pageContext))
                return;
              out.write(_jsp_string38);
              if (_jspx_meth_html_option_5(_jspx_th_handlerPool, _jspx_th_html_select_1, pageContext))
                return;
              out.write(_jsp_string39);
              int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = pageContext.popBody();
            }
          }
          if (_jspx_th_html_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
        }
        // Closes the time period row, and with it the violation section.
        out.write(_jsp_string44);
      }
      // Closes the table, body and html elements. This markup is written whether or not the
      // violation section was rendered.
      out.write(_jsp_string45);
   } catch(Throwable _jspx_e) {
        // A SkipPageException ends the page without error handling. The console's subclass only
        // logs its stack trace when tracing is enabled.
        if (_jspx_e instanceof SkipPageException){
            if (_jspx_e instanceof WsSkipPageException){
               
                WsSkipPageException skipPageException = (WsSkipPageException)_jspx_e;
                skipPageException.printStackTraceIfTraceEnabled();
               
            }   
            return;
        }
        // Discards any buffered, unflushed page output so that error handling does not start after
        // half a page. A zero-size buffer has nothing to discard.
        if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
            _jspx_out.clearBuffer();
        // Passes the throwable to the page context, which routes it to the configured error
        // handling. With a null pageContext the exception is swallowed.
        if (pageContext != null) pageContext.handlePageException(_jspx_e);
    }
    finally {
    // Releases the page context on every path, including early returns on SKIP_PAGE.
    if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
    // Runs in finally, so every pooled handler goes back even when rendering failed or returned
    // early.
    cleanupTaglibLookup(request, _jspx_th_handlerPool);
    }
  }


  /**
   * Obtains one handler instance for each of the twelve tag classes the page uses and keys each by
   * a pool name. Every tag of that class in the request reuses that instance. Each lookup string
   * is paired with the same string in cleanupTaglibLookup, so the two methods must change
   * together.
   */
  private HashMap initTaglibLookup(HttpServletRequest request)
  {
    HashMap _jspx_th_handlerPool = new HashMap();

    _jspx_th_handlerPool.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
    _jspx_th_handlerPool.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
    _jspx_th_handlerPool.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag)getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
    _jspx_th_handlerPool.put("_jspx_th_html_hidden_0", (HiddenTag)getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", "org.apache.struts.taglib.html.HiddenTag"));
    _jspx_th_handlerPool.put("_jspx_th_logic_iterate_0", (IterateTag)getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", "org.apache.struts.taglib.logic.IterateTag"));
    _jspx_th_handlerPool.put("_jspx_th_tiles_insert_0", (InsertTag)getTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", "org.apache.struts.taglib.tiles.InsertTag"));
    _jspx_th_handlerPool.put("_jspx_th_tiles_put_0", (PutTag)getTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", "org.apache.struts.taglib.tiles.PutTag"));
    _jspx_th_handlerPool.put("_jspx_th_html_checkbox_0", (CheckboxTag)getTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_1391855052", "org.apache.struts.taglib.html.CheckboxTag"));
    _jspx_th_handlerPool.put("_jspx_th_bean_message_0", (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
    _jspx_th_handlerPool.put("_jspx_th_html_text_0", (TextTag)getTagHandler(request, "org.apache.struts.taglib.html.TextTag_1563379601", "org.apache.struts.taglib.html.TextTag"));
    _jspx_th_handlerPool.put("_jspx_th_html_select_0", (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_77518081", "org.apache.struts.taglib.html.SelectTag"));
    _jspx_th_handlerPool.put("_jspx_th_html_option_0", (OptionTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_-882676611", "org.apache.struts.taglib.html.OptionTag"));
    return _jspx_th_handlerPool;
  }


  /**
   * Hands each pooled handler back under the exact lookup string used to obtain it in
   * initTaglibLookup.
   */
  private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_handlerPool)
  {
    putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag)_jspx_th_handlerPool.get("_jspx_th_tiles_useAttribute_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag)_jspx_th_handlerPool.get("_jspx_th_ibmcommon_setPluginInformation_0"));
    putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag)_jspx_th_handlerPool.get("_jspx_th_ibmcommon_detectLocale_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_1466602845", (HiddenTag)_jspx_th_handlerPool.get("_jspx_th_html_hidden_0"));
    putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-28576413", (IterateTag)_jspx_th_handlerPool.get("_jspx_th_logic_iterate_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.InsertTag_-83863534", (InsertTag)_jspx_th_handlerPool.get("_jspx_th_tiles_insert_0"));
    putTagHandler(request, "org.apache.struts.taglib.tiles.PutTag_-754542801", (PutTag)_jspx_th_handlerPool.get("_jspx_th_tiles_put_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.CheckboxTag_1391855052", (CheckboxTag)_jspx_th_handlerPool.get("_jspx_th_html_checkbox_0"));
    putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag)_jspx_th_handlerPool.get("_jspx_th_bean_message_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.TextTag_1563379601", (TextTag)_jspx_th_handlerPool.get("_jspx_th_html_text_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_77518081", (SelectTag)_jspx_th_handlerPool.get("_jspx_th_html_select_0"));
    putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_-882676611", (OptionTag)_jspx_th_handlerPool.get("_jspx_th_html_option_0"));
  }

  /**
   * Like the other _jspx_meth helpers, it returns true only when the tag's doEndTag returns
   * SKIP_PAGE, and the caller then returns from _jspService.
   */
  private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) _jspx_th_handlerPool.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    if (_jspx_th_ibmcommon_detectLocale_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Binds a hidden input to the form bean's action property.
   */
  private boolean _jspx_meth_html_hidden_0(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:hidden
    HiddenTag _jspx_th_html_hidden_0 = (HiddenTag) _jspx_th_handlerPool.get("_jspx_th_html_hidden_0");
    _jspx_th_html_hidden_0.setPageContext(pageContext);
    _jspx_th_html_hidden_0.setParent(null);
    _jspx_th_html_hidden_0.setProperty("action");
    _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Size "15" for the goal value field, set on the shared PutTag under the given insert.
   */
  private boolean _jspx_meth_tiles_put_0(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_14 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_14.setPageContext(pageContext);
    _jspx_th_tiles_put_14.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_14.setName("size");
    _jspx_th_tiles_put_14.setValue("15");
    _jspx_th_tiles_put_14.doStartTag();
    if (_jspx_th_tiles_put_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Size "3" for the goal percent field.
   */
  private boolean _jspx_meth_tiles_put_1(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_22 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_22.setPageContext(pageContext);
    _jspx_th_tiles_put_22.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_22.setName("size");
    _jspx_th_tiles_put_22.setValue("3");
    _jspx_th_tiles_put_22.doStartTag();
    if (_jspx_th_tiles_put_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * The goal percent field uses the fixed units key "percent.sign" instead of the item's units.
   */
  private boolean _jspx_meth_tiles_put_2(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_30 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_30.setPageContext(pageContext);
    _jspx_th_tiles_put_30.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_30.setName("units");
    _jspx_th_tiles_put_30.setValue("percent.sign");
    _jspx_th_tiles_put_30.doStartTag();
    if (_jspx_th_tiles_put_30.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Size "30" for the generic text field layout.
   */
  private boolean _jspx_meth_tiles_put_3(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_22 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_22.setPageContext(pageContext);
    _jspx_th_tiles_put_22.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_22.setName("size");
    _jspx_th_tiles_put_22.setValue("30");
    _jspx_th_tiles_put_22.doStartTag();
    if (_jspx_th_tiles_put_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Size "5" for the text-area layout.
   */
  private boolean _jspx_meth_tiles_put_4(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_38 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_38.setPageContext(pageContext);
    _jspx_th_tiles_put_38.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_38.setName("size");
    _jspx_th_tiles_put_38.setValue("5");
    _jspx_th_tiles_put_38.doStartTag();
    if (_jspx_th_tiles_put_38.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Size "30" for the select layout.
   */
  private boolean _jspx_meth_tiles_put_5(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_46 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_46.setPageContext(pageContext);
    _jspx_th_tiles_put_46.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_46.setName("size");
    _jspx_th_tiles_put_46.setValue("30");
    _jspx_th_tiles_put_46.doStartTag();
    if (_jspx_th_tiles_put_46.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Gives the select layout an empty units value.
   */
  private boolean _jspx_meth_tiles_put_6(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_47 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_47.setPageContext(pageContext);
    _jspx_th_tiles_put_47.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_47.setName("units");
    _jspx_th_tiles_put_47.setValue("");
    _jspx_th_tiles_put_47.doStartTag();
    if (_jspx_th_tiles_put_47.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Points the select layout's onChange at the empty client-side myOnChange function.
   */
  private boolean _jspx_meth_tiles_put_7(HashMap _jspx_th_handlerPool, JspTag _jspx_th_tiles_insert, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  tiles:put
    PutTag _jspx_th_tiles_put_51 = (PutTag) _jspx_th_handlerPool.get("_jspx_th_tiles_put_0");
    _jspx_th_tiles_put_51.setPageContext(pageContext);
    _jspx_th_tiles_put_51.setParent((Tag) _jspx_th_tiles_insert);
    _jspx_th_tiles_put_51.setName("onChange");
    _jspx_th_tiles_put_51.setValue("myOnChange()");
    _jspx_th_tiles_put_51.doStartTag();
    if (_jspx_th_tiles_put_51.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * The checkbox id violationEnabled is the target of the label's for attribute and the name used
   * by the onload call. Its onclick passes the box itself to checkViolation.
   */
  private boolean _jspx_meth_html_checkbox_0(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:checkbox
    CheckboxTag _jspx_th_html_checkbox_0 = (CheckboxTag) _jspx_th_handlerPool.get("_jspx_th_html_checkbox_0");
    _jspx_th_html_checkbox_0.setPageContext(pageContext);
    _jspx_th_html_checkbox_0.setParent(null);
    _jspx_th_html_checkbox_0.setProperty("violationEnabled");
    _jspx_th_html_checkbox_0.setStyleId("violationEnabled");
    _jspx_th_html_checkbox_0.setStyleClass("chkbox");
    _jspx_th_html_checkbox_0.setOnclick("checkViolation(this)");
    _jspx_th_html_checkbox_0.doStartTag();
    if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Each bean:message helper sets only a key on the shared MessageTag, which looks the key up in
   * the message resources and writes the text. This one and _jspx_meth_bean_message_2 use the same
   * description key.
   */
  private boolean _jspx_meth_bean_message_0(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the violation title text inside the checkbox label.
   */
  private boolean _jspx_meth_bean_message_1(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.title");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the violation description text into the row under the checkbox.
   */
  private boolean _jspx_meth_bean_message_2(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Supplies the title attribute text for the goal delta value label.
   */
  private boolean _jspx_meth_bean_message_3(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.goaldeltavalue.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the visible goal delta value label text.
   */
  private boolean _jspx_meth_bean_message_4(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.goaldeltavalue");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Supplies the title text for the hidden label of the goal delta units select. The same key
   * serves the time period units label in _jspx_meth_bean_message_11.
   */
  private boolean _jspx_meth_bean_message_5(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.detail.timeinterval.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the hidden label text for the goal delta units select.
   */
  private boolean _jspx_meth_bean_message_6(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.detail.timeinterval");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Option value and key are the same constant. The key is looked up in the message resources for
   * the displayed text, and the value is what gets submitted.
   */
  private boolean _jspx_meth_html_option_0(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_0, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_0 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_0.setPageContext(pageContext);
    _jspx_th_html_option_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    _jspx_th_html_option_0.setValue("UNITS_MILLISECONDS");
    _jspx_th_html_option_0.setKey("UNITS_MILLISECONDS");
    _jspx_th_html_option_0.doStartTag();
    if (_jspx_th_html_option_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Seconds option for the goal delta units select.
   */
  private boolean _jspx_meth_html_option_1(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_0, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_1 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_1.setPageContext(pageContext);
    _jspx_th_html_option_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    _jspx_th_html_option_1.setValue("UNITS_SECONDS");
    _jspx_th_html_option_1.setKey("UNITS_SECONDS");
    _jspx_th_html_option_1.doStartTag();
    if (_jspx_th_html_option_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Minutes option for the goal delta units select.
   */
  private boolean _jspx_meth_html_option_2(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_0, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_2 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_2.setPageContext(pageContext);
    _jspx_th_html_option_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_0);
    _jspx_th_html_option_2.setValue("UNITS_MINUTES");
    _jspx_th_html_option_2.setKey("UNITS_MINUTES");
    _jspx_th_html_option_2.doStartTag();
    if (_jspx_th_html_option_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Supplies the title text for the goal delta percent label.
   */
  private boolean _jspx_meth_bean_message_7(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.goaldeltapercent.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the visible goal delta percent label text.
   */
  private boolean _jspx_meth_bean_message_8(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.goaldeltapercent");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Supplies the title text for the time period label.
   */
  private boolean _jspx_meth_bean_message_9(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.timeperiodvalue.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the visible time period label text.
   */
  private boolean _jspx_meth_bean_message_10(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.violation.timeperiodvalue");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Title text for the hidden label of the time period units select. It uses the same key as the
   * goal delta units label.
   */
  private boolean _jspx_meth_bean_message_11(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.detail.timeinterval.description");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Writes the hidden label text for the time period units select.
   */
  private boolean _jspx_meth_bean_message_12(HashMap _jspx_th_handlerPool, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_th_handlerPool.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("serviceclass.detail.timeinterval");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Milliseconds option for the time period units select. It mirrors the goal delta option with
   * the time period select as parent.
   */
  private boolean _jspx_meth_html_option_3(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_1, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_3 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_3.setPageContext(pageContext);
    _jspx_th_html_option_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_1);
    _jspx_th_html_option_3.setValue("UNITS_MILLISECONDS");
    _jspx_th_html_option_3.setKey("UNITS_MILLISECONDS");
    _jspx_th_html_option_3.doStartTag();
    if (_jspx_th_html_option_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Seconds option for the time period units select.
   */
  private boolean _jspx_meth_html_option_4(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_1, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_4 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_4.setPageContext(pageContext);
    _jspx_th_html_option_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_1);
    _jspx_th_html_option_4.setValue("UNITS_SECONDS");
    _jspx_th_html_option_4.setKey("UNITS_SECONDS");
    _jspx_th_html_option_4.doStartTag();
    if (_jspx_th_html_option_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }

  /**
   * Minutes option for the time period units select, the last of its three options.
   */
  private boolean _jspx_meth_html_option_5(HashMap _jspx_th_handlerPool, JspTag _jspx_th_html_select_1, javax.servlet.jsp.PageContext pageContext)
      throws Throwable
  {
    pageContext.getOut();
    //  html:option
    OptionTag _jspx_th_html_option_5 = (OptionTag) _jspx_th_handlerPool.get("_jspx_th_html_option_0");
    _jspx_th_html_option_5.setPageContext(pageContext);
    _jspx_th_html_option_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_select_1);
    _jspx_th_html_option_5.setValue("UNITS_MINUTES");
    _jspx_th_html_option_5.setKey("UNITS_MINUTES");
    _jspx_th_html_option_5.doStartTag();
    if (_jspx_th_html_option_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
    {
      return true;
    }
    return false;
  }
}
