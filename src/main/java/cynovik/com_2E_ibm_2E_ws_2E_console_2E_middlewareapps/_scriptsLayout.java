/*
 * Renders a form that shows the current setup and clean-up scripts and takes replacements, either
 * as uploaded local files or as paths on the server. _jspService reads Tiles attributes into
 * locals and sets plugin and help information. It then writes fixed markup chunks with Struts tag
 * output between them; each tag inside the form is emitted by a private helper that reports
 * whether the page must stop. Tag handlers come from initTaglibLookup at the start of a request,
 * are reused for every tag of their kind by calling their setters again, and are handed back by
 * cleanupTaglibLookup in the finally block. Element ids set on the tags must match the ids named
 * in the page's inline script strings.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;

import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;

import java.io.IOException;
import java.util.HashMap;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FileTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HiddenTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * The container calls _jspService once per request, and the three JspClassInformation methods
 * expose the static fields below. No per-request state is kept in fields; everything a request
 * needs lives in locals and in the handler map.
 */
public final class _scriptsLayout extends HttpJspBase
    implements JspClassInformation
{

  /**
   * Tag library descriptors this page depends on, each written as a path followed by ^-separated
   * stamps.
   */
  private static String[] _jspx_dependants;
  /**
   * Reported by getVersionInformation; set once in the static block.
   */
  private static String _jspx_classVersion;
  /**
   * Reported by isDebugClassFile; set to false in the static block and not changed anywhere in
   * this class.
   */
  private static boolean _jspx_isDebugClassFile;
  private static ProtectedFunctionMapper _jspx_fnmap = null;

  static {
    // One entry for each of the five descriptors: struts-bean, struts-html, ibmcommon,
    // struts-logic and tiles. The array size must grow with any added entry, or the extra
    // assignment throws ArrayIndexOutOfBoundsException while the class loads.
    _jspx_dependants = new String[5];
      _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1233180626000^Wed Jan 28 17:10:26 EST 2009";
      _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1233180632000^Wed Jan 28 17:10:32 EST 2009";
      _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^1156451370000^Thu Aug 24 16:29:30 EDT 2006";
      _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1233180638000^Wed Jan 28 17:10:38 EST 2009";
      _jspx_dependants[4] = "/WEB-INF/tiles.tld^1233180652000^Wed Jan 28 17:10:52 EST 2009";

      _jspx_classVersion = new String("unknown");
      _jspx_isDebugClassFile = false;

  }

  /**
   * Returns the static array itself, so every caller sees the same array and any change to it.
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

  /**
   * Fixed markup chunks, converted to char arrays once when the class loads instead of on every
   * request. _jspService and the submit helpers write them in a set order between tag outputs.
   * Several are written in more than one place, such as _jsp_string1, a bare CRLF, so editing one
   * chunk can change the markup at every place it is written.
   */
  private static final char _jsp_string1[] = "\r\n".toCharArray();
  private static final char _jsp_string2[] = "\r\n\r\n".toCharArray();
  /**
   * Defines setRemoteFileType. It finds the form through the element with id
   * update_remoteSetupScriptBrowse and stores its argument in the form's remoteFileType field.
   * That id is set on the first browse button in _jspx_meth_html_submit_0, and the field is the
   * hidden input from _jspx_meth_html_hidden_0, so renaming either one breaks the script.
   */
  private static final char _jsp_string3[] = "\r\n\r\n<script>\r\n    function setRemoteFileType(typeValue) {\r\n        document.getElementById('update_remoteSetupScriptBrowse').form.remoteFileType.value = typeValue;\r\n    }\r\n</script>\r\n\r\n".toCharArray();
  /**
   * Opens the outer layout table and the first inner table; the open row is then filled by the
   * heading from _jspx_meth_bean_message_0.
   */
  private static final char _jsp_string4[] = "\r\n\r\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"0\" width=\"100%\" summary=\"List Table\">\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"3\" cellpadding=\"3\">\r\n                <tr valign=\"baseline\">\r\n                    ".toCharArray();
  /**
   * Ends inside an open title attribute: _jspx_meth_bean_message_1 supplies its text, and
   * _jsp_string6 closes it. _jspx_meth_bean_message_2 then writes the same key as visible text,
   * followed by the colon and break in _jsp_string7. Strings 8, 10, 12, 14, 15, 17 and 21 also end
   * inside an open title attribute, and the next chunk written closes it.
   */
  private static final char _jsp_string5[] = "<br/>\r\n                </tr>\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"setupScript\" title=\"".toCharArray();
  private static final char _jsp_string6[] = "\">\r\n                            ".toCharArray();
  private static final char _jsp_string7[] = ":<br/>\r\n                            ".toCharArray();
  private static final char _jsp_string8[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"cleanUpScript\" title=\"".toCharArray();
  private static final char _jsp_string9[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n\r\n    <tr valign=\"top\">\r\n        <td class=\"table-text\" nowrap>\r\n\r\n            <table width=\"100%\" border=\"0\" cellspacing=\"0\" cellpadding=\"3\">\r\n                <tr valign=\"baseline\">\r\n                    ".toCharArray();
  private static final char _jsp_string10[] = "<br/>\r\n                </tr>\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"update_localFile\" class=\"collectionLabel\" title=\"".toCharArray();
  /**
   * Local-upload radio, checked by default. Its onclick passes enableDisable two comma-separated
   * groups of colon-separated ids. The first group starts with this radio's id and the second with
   * update_remoteFile. The other ids are the styleId values set by the file, text and submit
   * helpers, so an id change there must be made here too.
   */
  private static final char _jsp_string11[] = "\">\r\n                            <input type=\"radio\" name=\"uploadModeSelection\" value=\"localFile\" onclick=\"enableDisable('update_localFile:local_setupScript:local_cleanUpScript,update_remoteFile:remote_setupScript:update_remoteSetupScriptBrowse:remote_cleanUpScript:update_remoteCleanUpScriptBrowse')\" id=\"update_localFile\" checked=\"checked\">\r\n                            ".toCharArray();
  private static final char _jsp_string12[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"local_setupScript\" title=\"".toCharArray();
  private static final char _jsp_string13[] = "<br/>\r\n                            ".toCharArray();
  private static final char _jsp_string14[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"local_cleanUpScript\" title=\"".toCharArray();
  private static final char _jsp_string15[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <tr valign=\"baseline\">\r\n                    <td class=\"table-text\">\r\n                        <label for=\"update_remoteFile\" CLASS=\"collectionLabel\" title=\"".toCharArray();
  /**
   * Server-path radio with the same enableDisable argument as the local radio; it differs only in
   * value and id, and it has no checked attribute.
   */
  private static final char _jsp_string16[] = "\">\r\n                            <input type=\"radio\" name=\"uploadModeSelection\" value=\"remoteFile\" onclick=\"enableDisable('update_localFile:local_setupScript:local_cleanUpScript,update_remoteFile:remote_setupScript:update_remoteSetupScriptBrowse:remote_cleanUpScript:update_remoteCleanUpScriptBrowse')\" id=\"update_remoteFile\">\r\n                            ".toCharArray();
  private static final char _jsp_string17[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"remote_setupScript\" title=\"".toCharArray();
  /**
   * Places the first browse button inside a label for update_remoteSetupScriptBrowse.
   * _jsp_string19 and _jsp_string20 are the indents the submit helpers write around the button's
   * label text.
   */
  private static final char _jsp_string18[] = "\r\n                        </label>\r\n                        <label for=\"update_remoteSetupScriptBrowse\">\r\n                            ".toCharArray();
  private static final char _jsp_string19[] = "\r\n                                ".toCharArray();
  private static final char _jsp_string20[] = "\r\n                            ".toCharArray();
  private static final char _jsp_string21[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n                <tr>\r\n                    <td class=\"complex-property\" nowrap>\r\n                        <label for=\"remote_cleanUpScript\" title=\"".toCharArray();
  private static final char _jsp_string22[] = "\r\n                        </label>\r\n                        <label for=\"update_remoteCleanUpScriptBrowse\">\r\n                            ".toCharArray();
  /**
   * Calls enableDisable once with the same id list while the page loads, so the fields start in
   * the state that matches the local radio, which is checked by default, instead of waiting for a
   * click.
   */
  private static final char _jsp_string23[] = "\r\n                        </label>\r\n                    </td>\r\n                </tr>\r\n\r\n                <script>\r\n                    enableDisable('update_localFile:local_setupScript:local_cleanUpScript,update_remoteFile:remote_setupScript:update_remoteSetupScriptBrowse:remote_cleanUpScript:update_remoteCleanUpScriptBrowse');\r\n                </script>\r\n            </table>\r\n\r\n        </td>\r\n    </tr>\r\n\r\n".toCharArray();
  /**
   * Opens the button row; written only when showButtons passes the check in _jspService.
   */
  private static final char _jsp_string24[] = "\r\n    <tr>\r\n        <td class=\"navigation-button-section\" nowrap VALIGN=\"top\">\r\n\r\n            ".toCharArray();
  /**
   * Each button chunk ends inside an open value attribute; a message helper fills it, and
   * _jsp_string26 closes the input. Apply, OK, reset and cancel use strings 25, 28, 29 and 30.
   */
  private static final char _jsp_string25[] = "\r\n            <input type=\"submit\" name=\"apply\" value=\"".toCharArray();
  private static final char _jsp_string26[] = "\" class=\"buttons\" id=\"navigation\">\r\n            ".toCharArray();
  private static final char _jsp_string27[] = "\r\n\r\n            ".toCharArray();
  private static final char _jsp_string28[] = "\r\n            <input type=\"submit\" name=\"save\" value=\"".toCharArray();
  private static final char _jsp_string29[] = "\r\n            <input type=\"reset\" name=\"reset\" value=\"".toCharArray();
  /**
   * Struts checks for the parameter name org.apache.struts.taglib.html.CANCEL to treat a
   * submission as cancelled.
   */
  private static final char _jsp_string30[] = "\r\n            <input type=\"submit\" name=\"org.apache.struts.taglib.html.CANCEL\" value=\"".toCharArray();
  private static final char _jsp_string31[] = "\r\n\r\n        </td>\r\n    </tr>\r\n".toCharArray();
  /**
   * Closes the outer table; written on each pass through the form body, whether or not any buttons
   * were shown.
   */
  private static final char _jsp_string32[] = "\r\n</table>\r\n\r\n".toCharArray();


  /**
   * Handles one request: it obtains the handlers, reads the Tiles attributes, writes the page, and
   * in every case releases the page context and hands the handlers back. Whenever a handler's
   * doEndTag returns SKIP_PAGE, the method ends at once with a plain return, and the finally block
   * still runs.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

	JspFactory factory = null;
	PageContext pageContext = null;
	JspWriter out = null;

	//Initialize the taghandlers we will be needing
	HashMap tagHandlers = initTaglibLookup( request );

    // The handler map is built before this try, so a failure while obtaining handlers skips both
    // the error handling and the cleanup below.
    try
    {
		// The page context is created with no error page URL, a required session, an
		// 8192-character buffer and auto-flush on. The content type is set before the writer is
		// obtained.
		factory = JspFactory.getDefaultFactory();
		response.setContentType("text/html");
		pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);

		//Implicit objects of the page
		pageContext.getServletContext();
		pageContext.getServletConfig();
		pageContext.getSession();
		// Every write below goes to this buffered writer, and the catch block may throw away what
		// it holds.
		out = pageContext.getOut();

				// Line breaks left between the page's directives and tag declarations; they carry
				// no content but still go into the response.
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
				out.write(_jsp_string1);
				out.write(_jsp_string2);

		// Stores the Tiles attribute actionHandler under that same name, and findAttribute below
		// reads it back into a local. The same handler instance is then used for actionForm,
		// formType, helpTopic and pluginId. Each use sets every value it needs before doStartTag
		// runs.
		UseAttributeTag comp_2 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
		comp_2.setPageContext (pageContext);
		comp_2.setParent(null);
		comp_2.setName("actionHandler");
		// The cast after findAttribute assumes a String; a value of another type throws
		// ClassCastException, which the catch block handles.
		comp_2.setClassname("java.lang.String");
		comp_2.doStartTag ();
		if (comp_2.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		// findAttribute searches page, request, session and application scope in that order and
		// returns the first match, or null.
		String actionHandler = (String)pageContext.findAttribute("actionHandler");
		out.write(_jsp_string1);

		UseAttributeTag comp_3 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
		comp_3.setPageContext (pageContext);
		comp_3.setParent(null);
		comp_3.setName("actionForm");
		comp_3.setClassname("java.lang.String");
		comp_3.doStartTag ();
		if (comp_3.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String actionForm = (String)pageContext.findAttribute("actionForm");
		out.write(_jsp_string1);

		UseAttributeTag comp_4 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
		comp_4.setPageContext (pageContext);
		comp_4.setParent(null);
		comp_4.setName("formType");
		comp_4.setClassname("java.lang.String");
		comp_4.doStartTag ();
		if (comp_4.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String formType = (String)pageContext.findAttribute("formType");
		out.write(_jsp_string1);

		// Optional attributes use the second handler with setIgnore(true): a missing Tiles
		// attribute is then skipped without an error, and the local below stays null unless some
		// scope holds that name. setIgnore is never reset, so the flag stays on this instance and
		// never reaches the _0 instance used for the required attributes.
		UseAttributeTag comp_5 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_1");
		comp_5.setPageContext (pageContext);
		comp_5.setParent(null);
		comp_5.setName("showButtons");
		comp_5.setClassname("java.lang.String");
		comp_5.setIgnore(true);
		comp_5.doStartTag ();
		if (comp_5.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		// Can be null; the button checks further down test for null before comparing.
		String showButtons = (String)pageContext.findAttribute("showButtons");
		out.write(_jsp_string1);

		UseAttributeTag comp_6 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_1");
		comp_6.setPageContext (pageContext);
		comp_6.setParent(null);
		comp_6.setName("showOkButton");
		comp_6.setClassname("java.lang.String");
		comp_6.setIgnore(true);
		comp_6.doStartTag ();
		if (comp_6.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String showOkButton = (String)pageContext.findAttribute("showOkButton");
		out.write(_jsp_string1);

		UseAttributeTag comp_7 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_1");
		comp_7.setPageContext (pageContext);
		comp_7.setParent(null);
		comp_7.setName("showApplyButton");
		comp_7.setClassname("java.lang.String");
		comp_7.setIgnore(true);
		comp_7.doStartTag ();
		if (comp_7.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String showApplyButton = (String)pageContext.findAttribute("showApplyButton");
		out.write(_jsp_string1);

		UseAttributeTag comp_8 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_1");
		comp_8.setPageContext (pageContext);
		comp_8.setParent(null);
		comp_8.setName("showCancelButton");
		comp_8.setClassname("java.lang.String");
		comp_8.setIgnore(true);
		comp_8.doStartTag ();
		if (comp_8.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String showCancelButton = (String)pageContext.findAttribute("showCancelButton");
		out.write(_jsp_string1);

		UseAttributeTag comp_9 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_1");
		comp_9.setPageContext (pageContext);
		comp_9.setParent(null);
		comp_9.setName("showResetButton");
		comp_9.setClassname("java.lang.String");
		comp_9.setIgnore(true);
		comp_9.doStartTag ();
		if (comp_9.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String showResetButton = (String)pageContext.findAttribute("showResetButton");
		out.write(_jsp_string1);

		UseAttributeTag comp_10 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
		comp_10.setPageContext (pageContext);
		comp_10.setParent(null);
		comp_10.setName("helpTopic");
		comp_10.setClassname("java.lang.String");
		comp_10.doStartTag ();
		if (comp_10.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		// helpTopic feeds both the fieldHelp request attribute and the info tag below.
		String helpTopic = (String)pageContext.findAttribute("helpTopic");
		out.write(_jsp_string1);

		UseAttributeTag comp_11 = (UseAttributeTag)tagHandlers.get("_jspx_th_tiles_useAttribute_0");
		comp_11.setPageContext (pageContext);
		comp_11.setParent(null);
		comp_11.setName("pluginId");
		comp_11.setClassname("java.lang.String");
		comp_11.doStartTag ();
		if (comp_11.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		String pluginId = (String)pageContext.findAttribute("pluginId");
		out.write(_jsp_string2);

									// Stores the help topic as the request attribute fieldHelp
									// before any tag below runs. Under the servlet API, a null
									// helpTopic removes the attribute instead of setting it.
									request.setAttribute("fieldHelp", helpTopic);
				
		out.write(_jsp_string1);

		// Passes pluginId with an empty context root, before the info tag and the form are
		// rendered.
		PluginInformationTag comp_12 = (PluginInformationTag)tagHandlers.get("_jspx_th_ibmcommon_setPluginInformation_0");
		comp_12.setPageContext (pageContext);
		comp_12.setParent(null);
		comp_12.setPluginIdentifier(pluginId);
		comp_12.setPluginContextRoot("");
		comp_12.doStartTag ();
		if (comp_12.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		out.write(_jsp_string1);

		// Emits the info tag for helpTopic, with its image given by the key
		// help.additional.information.image.
		InfoTag comp_13 = (InfoTag)tagHandlers.get("_jspx_th_ibmcommon_info_0");
		comp_13.setPageContext (pageContext);
		comp_13.setParent(null);
		comp_13.setImage("help.additional.information.image");
		comp_13.setTopic(helpTopic);
		comp_13.doStartTag ();
		if (comp_13.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		out.write(_jsp_string3);

		// Struts form bound to the action path, form bean name and bean type read from Tiles.
		// Every nested helper receives this handler as its parent tag.
		FormTag comp_14 = (FormTag)tagHandlers.get("_jspx_th_html_form_0");
		comp_14.setPageContext (pageContext);
		comp_14.setParent(null);
		comp_14.setAction(actionHandler);
		comp_14.setName(actionForm);
		comp_14.setType(formType);
		// Multipart encoding is needed for the two file inputs; without it, browsers send only
		// file names and not file content.
		comp_14.setEnctype("multipart/form-data");
		// The body is written straight to out, with no pushed body content, and repeats while
		// doAfterBody returns EVAL_BODY_AGAIN. If doStartTag returns SKIP_BODY, nothing inside the
		// form is written, including the buttons and the closing table tag.
		if (comp_14.doStartTag () != Tag.SKIP_BODY)
		{
		do
		{
			out.write(_jsp_string2);
	// Each helper returns true only when its tag's doEndTag returns SKIP_PAGE, and the page then
	// stops at once. The order of helper calls and chunk writes fixes the HTML order. For the
	// current setup row it is: title text, visible label, colon and break, then the read-only
	// setupScript field.
	if(_jspx_meth_html_hidden_0(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string4);
	if(_jspx_meth_bean_message_0(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string5);
	if(_jspx_meth_bean_message_1(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_2(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string7);
	if(_jspx_meth_html_text_0(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string8);
	if(_jspx_meth_bean_message_3(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_4(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string7);
	if(_jspx_meth_html_text_1(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string9);
	if(_jspx_meth_bean_message_5(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string10);
	if(_jspx_meth_bean_message_6(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string11);
	if(_jspx_meth_bean_message_7(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string12);
	if(_jspx_meth_bean_message_8(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_9(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string13);
	// Each local file input comes after its label; the multipart upload fills the setupScriptFile
	// and cleanUpScriptFile properties.
	if(_jspx_meth_html_file_0(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string14);
	if(_jspx_meth_bean_message_10(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_11(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string13);
	if(_jspx_meth_html_file_1(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string15);
	if(_jspx_meth_bean_message_12(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string16);
	if(_jspx_meth_bean_message_13(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string17);
	if(_jspx_meth_bean_message_14(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_15(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string13);
	if(_jspx_meth_html_text_2(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string18);
	// Each browse button writes its label as a tag body, so _jspx_meth_bean_message_16 and
	// _jspx_meth_bean_message_19 are called from inside the submit helpers and not from here.
	if(_jspx_meth_html_submit_0(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string21);
	if(_jspx_meth_bean_message_17(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string6);
	if(_jspx_meth_bean_message_18(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string13);
	if(_jspx_meth_html_text_3(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string22);
	if(_jspx_meth_html_submit_1(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string23);

		// The whole button row depends on showButtons compared ignoring case, while each button
		// inside needs exactly lowercase yes. For example, showButtons=YES with
		// showApplyButton=yes writes the row and the Apply button; with showApplyButton=Yes the
		// row is written but the Apply button is not. A null value hides the row or the button.
		if ( (showButtons != null && showButtons.equalsIgnoreCase("yes")) )
		{
			out.write(_jsp_string24);

		if ( (showApplyButton != null && showApplyButton.equals("yes")) )
		{
			out.write(_jsp_string25);
	if(_jspx_meth_bean_message_20(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string26);

		}
		// _jsp_string27 separates the buttons and is written whether or not the button before it
		// appeared.
		out.write(_jsp_string27);

		// The OK button is written from _jsp_string28, so it is submitted under the name save.
		if ( (showOkButton != null && showOkButton.equals("yes")) )
		{
			out.write(_jsp_string28);
	if(_jspx_meth_bean_message_21(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string26);

		}
		out.write(_jsp_string27);

		if ( (showResetButton != null && showResetButton.equals("yes")) )
		{
			out.write(_jsp_string29);
	if(_jspx_meth_bean_message_22(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string26);

		}
		out.write(_jsp_string27);

		if ( (showCancelButton != null && showCancelButton.equals("yes")) )
		{
			out.write(_jsp_string30);
	if(_jspx_meth_bean_message_23(tagHandlers,(JspTag)comp_14,pageContext)){return;}
		out.write(_jsp_string26);

		}
		// Closes the button cell and row opened by _jsp_string24.
		out.write(_jsp_string31);

		}
		out.write(_jsp_string32);

		} while (comp_14.doAfterBody() == FormTag.EVAL_BODY_AGAIN);
		}
		// doEndTag runs even when the body was skipped; SKIP_PAGE from the form ends the page
		// before the final line break is written.
		if (comp_14.doEndTag() == Tag.SKIP_PAGE)
		{
			return;
		}
		out.write(_jsp_string1);

    }
    catch(Throwable e)
    {
		// A SkipPageException means a tag asked to stop the page, so it is not handled as an
		// error. For any other Throwable, the buffered output is cleared first when the writer has
		// a buffer, so a half-written form is not kept in front of the error handling. With a
		// buffer size of zero, output was never held, so there is nothing to clear.
		if (!(e instanceof SkipPageException)) {
			//Discard what was buffered and let the page context report the error
			JspWriter writer = out;
			if (writer != null && writer.getBufferSize() != 0) {
				writer.clearBuffer();
			}
			// pageContext is still null only when the failure came before or inside
			// getPageContext.
			if (pageContext != null) {
				pageContext.handlePageException(e);
			}
		}
		else if (e instanceof WsSkipPageException) {
			((WsSkipPageException)e).printStackTraceIfTraceEnabled();
		}
    }
    finally {
		// Runs on every exit, including the early SKIP_PAGE returns. The page context is released
		// only if the factory was obtained, and cleanupTaglibLookup then hands back every handler
		// taken in initTaglibLookup.
		if (factory != null) {
			factory.releasePageContext(pageContext);
		}

		//Cleanup the tagHandlers cache
		cleanupTaglibLookup(request, tagHandlers);
    }

  }

  /**
   * Fetches one handler for each tag kind and setting group through the inherited getTagHandler,
   * passing the request, a pool key and the handler class name. Each handler is stored under the
   * name the rendering code looks up. These eleven entries serve every tag on the page, because
   * each handler is reused for every tag of its kind. Each pool key here must appear again in
   * cleanupTaglibLookup with the same map name.
   */
  private HashMap initTaglibLookup(final HttpServletRequest request) {
	final HashMap tagTree = new HashMap();
		java.lang.Object taghandler;
		// The two UseAttributeTag entries have different pool keys, which keeps the instance with
		// the ignore flag separate from the one without it.
		taghandler = getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335","org.apache.struts.taglib.tiles.UseAttributeTag");
		tagTree.put("_jspx_th_tiles_useAttribute_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168","org.apache.struts.taglib.tiles.UseAttributeTag");
		tagTree.put("_jspx_th_tiles_useAttribute_1", taghandler);

		taghandler = getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107","com.ibm.ws.console.taglib.common.PluginInformationTag");
		tagTree.put("_jspx_th_ibmcommon_setPluginInformation_0", taghandler);

		taghandler = getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331","com.ibm.ws.console.taglib.common.InfoTag");
		tagTree.put("_jspx_th_ibmcommon_info_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.FormTag_-665088915","org.apache.struts.taglib.html.FormTag");
		tagTree.put("_jspx_th_html_form_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057","org.apache.struts.taglib.html.HiddenTag");
		tagTree.put("_jspx_th_html_hidden_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182","org.apache.struts.taglib.bean.MessageTag");
		tagTree.put("_jspx_th_bean_message_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.TextTag_988238319","org.apache.struts.taglib.html.TextTag");
		tagTree.put("_jspx_th_html_text_0", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.FileTag_526663888","org.apache.struts.taglib.html.FileTag");
		tagTree.put("_jspx_th_html_file_0", taghandler);

		// There are two TextTag entries: _0 for the read-only current-script fields and _1 for the
		// editable remote path fields. readonly is never cleared, so a single shared instance
		// would carry it over to the remote fields.
		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888","org.apache.struts.taglib.html.TextTag");
		tagTree.put("_jspx_th_html_text_1", taghandler);

		taghandler = getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770","org.apache.struts.taglib.html.SubmitTag");
		tagTree.put("_jspx_th_html_submit_0", taghandler);

	return tagTree;
  }

  /**
   * Hands every handler back through putTagHandler under the same pool key it was fetched with.
   * The JspTag casts accept any tag handler or null.
   */
  private void cleanupTaglibLookup(final HttpServletRequest request, final HashMap tagTree) {
			  putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (JspTag)tagTree.get("_jspx_th_tiles_useAttribute_0"));
			  putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (JspTag)tagTree.get("_jspx_th_tiles_useAttribute_1"));
			  putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (JspTag)tagTree.get("_jspx_th_ibmcommon_setPluginInformation_0"));
			  putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (JspTag)tagTree.get("_jspx_th_ibmcommon_info_0"));
			  putTagHandler(request, "org.apache.struts.taglib.html.FormTag_-665088915", (JspTag)tagTree.get("_jspx_th_html_form_0"));
			  putTagHandler(request, "org.apache.struts.taglib.html.HiddenTag_-2133635057", (JspTag)tagTree.get("_jspx_th_html_hidden_0"));
			  putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (JspTag)tagTree.get("_jspx_th_bean_message_0"));
			  putTagHandler(request, "org.apache.struts.taglib.html.TextTag_988238319", (JspTag)tagTree.get("_jspx_th_html_text_0"));
			  putTagHandler(request, "org.apache.struts.taglib.html.FileTag_526663888", (JspTag)tagTree.get("_jspx_th_html_file_0"));
			  putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888", (JspTag)tagTree.get("_jspx_th_html_text_1"));
			  putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_1313914770", (JspTag)tagTree.get("_jspx_th_html_submit_0"));
  }

    /**
     * Emits the hidden remoteFileType field with an empty value. The setRemoteFileType script
     * fills it when a browse button is clicked, so the form submission carries which remote path
     * was browsed.
     */
    private boolean _jspx_meth_html_hidden_0(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		HiddenTag comp_32 = (HiddenTag)tagTree.get("_jspx_th_html_hidden_0");
		comp_32.setPageContext (pageContext);
		comp_32.setParent((Tag)tag_arg1);
		comp_32.setProperty("remoteFileType");
		comp_32.setValue("");
		comp_32.doStartTag ();
		if (comp_32.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Each message helper follows one pattern: take the shared MessageTag, set the form as its
     * parent, set a resource key, then run the start and end methods. Only the key changes between
     * calls, so nothing from one use carries over to the next. This one writes the heading with
     * key middlewareapps.detail.scripts.current.
     */
    private boolean _jspx_meth_bean_message_0(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_33 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_33.setPageContext (pageContext);
		comp_33.setParent((Tag)tag_arg1);
		comp_33.setKey("middlewareapps.detail.scripts.current");
		comp_33.doStartTag ();
		if (comp_33.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Fills the title attribute of the current setup label; _jspx_meth_bean_message_2 writes the
     * same key as visible text.
     */
    private boolean _jspx_meth_bean_message_1(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_34 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_34.setPageContext (pageContext);
		comp_34.setParent((Tag)tag_arg1);
		comp_34.setKey("middlewareapps.scripts.setup");
		comp_34.doStartTag ();
		if (comp_34.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Visible text of the current setup label; _jsp_string7 appends the colon and line break.
     */
    private boolean _jspx_meth_bean_message_2(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_35 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_35.setPageContext (pageContext);
		comp_35.setParent((Tag)tag_arg1);
		comp_35.setKey("middlewareapps.scripts.setup");
		comp_35.doStartTag ();
		if (comp_35.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Read-only text field bound to setupScript. Its id, setupScript, matches the label's for
     * attribute in _jsp_string5. readonly stays set on the _0 TextTag, which only read-only fields
     * use.
     */
    private boolean _jspx_meth_html_text_0(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		TextTag comp_36 = (TextTag)tagTree.get("_jspx_th_html_text_0");
		comp_36.setPageContext (pageContext);
		comp_36.setParent((Tag)tag_arg1);
		comp_36.setProperty("setupScript");
		comp_36.setStyleId("setupScript");
		comp_36.setReadonly(true);
		comp_36.setStyleClass("fileUpload");
		comp_36.doStartTag ();
		if (comp_36.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title text for the current clean-up label opened by _jsp_string8.
     */
    private boolean _jspx_meth_bean_message_3(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_37 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_37.setPageContext (pageContext);
		comp_37.setParent((Tag)tag_arg1);
		comp_37.setKey("middlewareapps.scripts.clean");
		comp_37.doStartTag ();
		if (comp_37.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_4(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_38 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_38.setPageContext (pageContext);
		comp_38.setParent((Tag)tag_arg1);
		comp_38.setKey("middlewareapps.scripts.clean");
		comp_38.doStartTag ();
		if (comp_38.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Same instance and settings as _jspx_meth_html_text_0 except for the property and id, which
     * must match the cleanUpScript label in _jsp_string8.
     */
    private boolean _jspx_meth_html_text_1(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		TextTag comp_39 = (TextTag)tagTree.get("_jspx_th_html_text_0");
		comp_39.setPageContext (pageContext);
		comp_39.setParent((Tag)tag_arg1);
		comp_39.setProperty("cleanUpScript");
		comp_39.setStyleId("cleanUpScript");
		comp_39.setReadonly(true);
		comp_39.setStyleClass("fileUpload");
		comp_39.doStartTag ();
		if (comp_39.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Heading for the new-script section, written after _jsp_string9 opens the second inner table.
     */
    private boolean _jspx_meth_bean_message_5(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_40 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_40.setPageContext (pageContext);
		comp_40.setParent((Tag)tag_arg1);
		comp_40.setKey("middlewareapps.detail.scripts.new");
		comp_40.doStartTag ();
		if (comp_40.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title of the local-upload radio label; _jspx_meth_bean_message_7 writes its visible text.
     */
    private boolean _jspx_meth_bean_message_6(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_41 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_41.setPageContext (pageContext);
		comp_41.setParent((Tag)tag_arg1);
		comp_41.setKey("appinstall.upload.localpath");
		comp_41.doStartTag ();
		if (comp_41.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_7(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_42 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_42.setPageContext (pageContext);
		comp_42.setParent((Tag)tag_arg1);
		comp_42.setKey("Upload.path.local");
		comp_42.doStartTag ();
		if (comp_42.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title for the local setup file label, whose for attribute names local_setupScript, the id
     * set in _jspx_meth_html_file_0.
     */
    private boolean _jspx_meth_bean_message_8(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_43 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_43.setPageContext (pageContext);
		comp_43.setParent((Tag)tag_arg1);
		comp_43.setKey("middlewareapps.scripts.setup");
		comp_43.doStartTag ();
		if (comp_43.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * File input for a new setup script, bound to setupScriptFile. Its id, local_setupScript, is
     * in the enableDisable id list. Both file inputs set size 30, because the shared FileTag keeps
     * the last value set on it.
     */
    private boolean _jspx_meth_html_file_0(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		FileTag comp_44 = (FileTag)tagTree.get("_jspx_th_html_file_0");
		comp_44.setPageContext (pageContext);
		comp_44.setParent((Tag)tag_arg1);
		comp_44.setProperty("setupScriptFile");
		comp_44.setStyleId("local_setupScript");
		comp_44.setSize("30");
		comp_44.setStyleClass("fileUpload");
		comp_44.doStartTag ();
		if (comp_44.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Visible label text for the local setup file; _jsp_string13 then adds only a line break, with
     * no colon.
     */
    private boolean _jspx_meth_bean_message_9(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_45 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_45.setPageContext (pageContext);
		comp_45.setParent((Tag)tag_arg1);
		comp_45.setKey("middlewareapps.scripts.setup");
		comp_45.doStartTag ();
		if (comp_45.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title for the local clean-up file label opened by _jsp_string14.
     */
    private boolean _jspx_meth_bean_message_10(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_46 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_46.setPageContext (pageContext);
		comp_46.setParent((Tag)tag_arg1);
		comp_46.setKey("middlewareapps.scripts.clean");
		comp_46.doStartTag ();
		if (comp_46.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * File input for a new clean-up script, bound to cleanUpScriptFile. Its id,
     * local_cleanUpScript, is the last id in the first enableDisable group.
     */
    private boolean _jspx_meth_html_file_1(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		FileTag comp_47 = (FileTag)tagTree.get("_jspx_th_html_file_0");
		comp_47.setPageContext (pageContext);
		comp_47.setParent((Tag)tag_arg1);
		comp_47.setProperty("cleanUpScriptFile");
		comp_47.setStyleId("local_cleanUpScript");
		comp_47.setSize("30");
		comp_47.setStyleClass("fileUpload");
		comp_47.doStartTag ();
		if (comp_47.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_11(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_48 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_48.setPageContext (pageContext);
		comp_48.setParent((Tag)tag_arg1);
		comp_48.setKey("middlewareapps.scripts.clean");
		comp_48.doStartTag ();
		if (comp_48.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title for the server-path radio label opened by _jsp_string15.
     */
    private boolean _jspx_meth_bean_message_12(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_49 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_49.setPageContext (pageContext);
		comp_49.setParent((Tag)tag_arg1);
		comp_49.setKey("appinstall.upload.serverpath");
		comp_49.doStartTag ();
		if (comp_49.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Visible text of the server-path radio.
     */
    private boolean _jspx_meth_bean_message_13(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_50 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_50.setPageContext (pageContext);
		comp_50.setParent((Tag)tag_arg1);
		comp_50.setKey("Upload.path.remote");
		comp_50.doStartTag ();
		if (comp_50.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Title for the remote setup path label opened by _jsp_string17.
     */
    private boolean _jspx_meth_bean_message_14(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_51 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_51.setPageContext (pageContext);
		comp_51.setParent((Tag)tag_arg1);
		comp_51.setKey("middlewareapps.scripts.setup");
		comp_51.doStartTag ();
		if (comp_51.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_15(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_53 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_53.setPageContext (pageContext);
		comp_53.setParent((Tag)tag_arg1);
		comp_53.setKey("middlewareapps.scripts.setup");
		comp_53.doStartTag ();
		if (comp_53.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Editable field, bound to remoteSetupScriptPath with size 60, for the path of a setup script
     * on the server. It uses the _1 TextTag, on which readonly is never set.
     */
    private boolean _jspx_meth_html_text_2(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		TextTag comp_52 = (TextTag)tagTree.get("_jspx_th_html_text_1");
		comp_52.setPageContext (pageContext);
		comp_52.setParent((Tag)tag_arg1);
		comp_52.setProperty("remoteSetupScriptPath");
		comp_52.setStyleId("remote_setupScript");
		comp_52.setSize("60");
		comp_52.setStyleClass("fileUpload");
		comp_52.doStartTag ();
		if (comp_52.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Label text of the first browse button, written into the button body by
     * _jspx_meth_html_submit_0.
     */
    private boolean _jspx_meth_bean_message_16(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_56 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_56.setPageContext (pageContext);
		comp_56.setParent((Tag)tag_arg1);
		comp_56.setKey("appmanagement.button.browse");
		comp_56.doStartTag ();
		if (comp_56.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Submit button for the remote setup path, with property installAction. Its onclick stores
     * remoteSetupScript in the hidden field, and its id, update_remoteSetupScriptBrowse, is also
     * how the inline script finds the form. Returns true if the nested message or the button
     * itself asks to skip the page.
     */
    private boolean _jspx_meth_html_submit_0(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
		// Declared as Object because it holds either the page writer or the pushed BodyContent.
		java.lang.Object out = pageContext.getOut();
		SubmitTag comp_54 = (SubmitTag)tagTree.get("_jspx_th_html_submit_0");
		comp_54.setPageContext (pageContext);
		comp_54.setParent((Tag)tag_arg1);
		comp_54.setProperty("installAction");
		comp_54.setStyleClass("buttons special");
		comp_54.setStyleId("update_remoteSetupScriptBrowse");
		comp_54.setOnclick("setRemoteFileType('remoteSetupScript')");
		// With SKIP_BODY no label is written. EVAL_BODY_INCLUDE writes the label straight into
		// out. Any other result captures it in a pushed BodyContent that is handed to the tag.
		final int doStartTag = comp_54.doStartTag ();
		//Body is written into a pushed body content unless the tag includes it directly
		if (doStartTag != Tag.SKIP_BODY) {
			if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
				// After pushBody, pageContext.getOut returns the body content, so the nested
				// message tag also writes into the button body.
				out = pageContext.pushBody();
				comp_54.setBodyContent((BodyContent)out);
				comp_54.doInitBody();
			}
			do {
				((JspWriter)out).write(_jsp_string19);
				if (_jspx_meth_bean_message_16(tagTree, (JspTag)comp_54, pageContext)) {
					return true;
				}
				((JspWriter)out).write(_jsp_string20);
			} while (comp_54.doAfterBody() == SubmitTag.EVAL_BODY_AGAIN);
			// popBody restores the earlier writer; it is paired with pushBody above through the
			// same condition.
			if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
				pageContext.popBody();
			}
		}
		if (comp_54.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_17(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_57 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_57.setPageContext (pageContext);
		comp_57.setParent((Tag)tag_arg1);
		comp_57.setKey("middlewareapps.scripts.clean");
		comp_57.doStartTag ();
		if (comp_57.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_18(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_59 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_59.setPageContext (pageContext);
		comp_59.setParent((Tag)tag_arg1);
		comp_59.setKey("middlewareapps.scripts.clean");
		comp_59.doStartTag ();
		if (comp_59.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_html_text_3(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		TextTag comp_58 = (TextTag)tagTree.get("_jspx_th_html_text_1");
		comp_58.setPageContext (pageContext);
		comp_58.setParent((Tag)tag_arg1);
		comp_58.setProperty("remoteCleanUpScriptPath");
		comp_58.setStyleId("remote_cleanUpScript");
		comp_58.setSize("60");
		comp_58.setStyleClass("fileUpload");
		comp_58.doStartTag ();
		if (comp_58.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    private boolean _jspx_meth_bean_message_19(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_61 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_61.setPageContext (pageContext);
		comp_61.setParent((Tag)tag_arg1);
		comp_61.setKey("appmanagement.button.browse");
		comp_61.doStartTag ();
		if (comp_61.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Works like _jspx_meth_html_submit_0, but for the clean-up path: id
     * update_remoteCleanUpScriptBrowse, an onclick that stores remoteCleanUpScript, and
     * _jspx_meth_bean_message_19 as its label. Both buttons share the installAction property, so
     * the hidden remoteFileType value is what tells them apart in the submission.
     */
    private boolean _jspx_meth_html_submit_1(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
		java.lang.Object out = pageContext.getOut();
		SubmitTag comp_60 = (SubmitTag)tagTree.get("_jspx_th_html_submit_0");
		comp_60.setPageContext (pageContext);
		comp_60.setParent((Tag)tag_arg1);
		comp_60.setProperty("installAction");
		comp_60.setStyleClass("buttons special");
		comp_60.setStyleId("update_remoteCleanUpScriptBrowse");
		comp_60.setOnclick("setRemoteFileType('remoteCleanUpScript')");
		final int doStartTag = comp_60.doStartTag ();
		//Body is written into a pushed body content unless the tag includes it directly
		if (doStartTag != Tag.SKIP_BODY) {
			if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
				out = pageContext.pushBody();
				comp_60.setBodyContent((BodyContent)out);
				comp_60.doInitBody();
			}
			do {
				((JspWriter)out).write(_jsp_string19);
				if (_jspx_meth_bean_message_19(tagTree, (JspTag)comp_60, pageContext)) {
					return true;
				}
				((JspWriter)out).write(_jsp_string20);
			} while (comp_60.doAfterBody() == SubmitTag.EVAL_BODY_AGAIN);
			if (doStartTag != Tag.EVAL_BODY_INCLUDE) {
				pageContext.popBody();
			}
		}
		if (comp_60.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Apply button label, written into the value attribute opened by _jsp_string25.
     */
    private boolean _jspx_meth_bean_message_20(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_62 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_62.setPageContext (pageContext);
		comp_62.setParent((Tag)tag_arg1);
		comp_62.setKey("button.apply");
		comp_62.doStartTag ();
		if (comp_62.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * OK button label; the input it labels is named save.
     */
    private boolean _jspx_meth_bean_message_21(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_63 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_63.setPageContext (pageContext);
		comp_63.setParent((Tag)tag_arg1);
		comp_63.setKey("button.ok");
		comp_63.doStartTag ();
		if (comp_63.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Label for the reset input, which restores the form fields in the browser without submitting.
     */
    private boolean _jspx_meth_bean_message_22(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_64 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_64.setPageContext (pageContext);
		comp_64.setParent((Tag)tag_arg1);
		comp_64.setKey("button.reset");
		comp_64.doStartTag ();
		if (comp_64.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

    /**
     * Label for the cancel input opened by _jsp_string30.
     */
    private boolean _jspx_meth_bean_message_23(HashMap tagTree, final JspTag tag_arg1, final PageContext pageContext) throws Throwable {
	final JspWriter out =  pageContext.getOut();
		MessageTag comp_65 = (MessageTag)tagTree.get("_jspx_th_bean_message_0");
		comp_65.setPageContext (pageContext);
		comp_65.setParent((Tag)tag_arg1);
		comp_65.setKey("button.cancel");
		comp_65.doStartTag ();
		if (comp_65.doEndTag() == Tag.SKIP_PAGE)
		{
		return true;
		}
		return false;
	}

}
