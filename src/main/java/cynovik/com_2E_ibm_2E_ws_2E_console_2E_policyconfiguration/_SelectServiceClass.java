/*
 * Renders a form for choosing a service class. It reads four Tiles attributes, fills a drop-down
 * from the names held by the session's ServiceClassDetailForm, and writes OK and Cancel buttons
 * plus a script that sends the browser to ServiceClassDetail.do with the chosen name. _jspService
 * runs every step in order, taking each Struts tag handler from the per-request map that
 * initTaglibLookup fills; cleanupTaglibLookup hands the handlers back. One handler instance per
 * tag type serves every use of that type, so each use sets page context, parent and attributes
 * again before doStartTag. _jspx_meth_bean_message_3 and _4 render the two button labels inside
 * the same form.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.OptionsTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

public final class _SelectServiceClass extends HttpJspBase implements JspClassInformation
{
    /**
     * Each entry is a tag library descriptor path, a numeric timestamp and the same time as text,
     * joined by '^'; getDependants returns this array itself.
     */
    private static String[] _jspx_dependants = new String[5];

    static
    {
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
        _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }

    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;


    private static final char[] NEWLINE = "\n".toCharArray();
    private static final char[] NEWLINES = "\n\n".toCharArray();
    /**
     * The script in _jspx_psc0 works with later output. initVars keeps the form element named
     * servclassField, which is the select's styleId. submitIt then sends the browser to
     * ServiceClassDetail.do with that element's value URL-encoded as scName. Chunks psc3, psc4,
     * psc8, psc9 and psc10 end inside attribute values, so the text written after each of them
     * lands inside a title, value or onclick attribute.
     */
    private static final char[] _jspx_psc0 = "\n\n<script language=\"JavaScript\">\nvar scField;\n\nfunction initVars(formElem){\n\tvar theform = formElem.form;\n\tscField = theform.servclassField;\n\treturn true;\n}\n\n\nfunction submitIt() {\n\tvar selectedApp = scField.value;\n\t\twindow.location = \"/ibm/console/ServiceClassDetail.do?SCSelected=true\" + \"&scName=\" + encodeURIComponent(selectedApp);\t\n}\n\n\n</script>\n\n".toCharArray(); private static final char[] _jspx_psc1 = "\n        \n".toCharArray(); private static final char[] _jspx_psc2 = "\n   <table>\n        <TR>\n        <TD CLASS=\"table-text\">\n        \n        <FIELDSET>\n        <LEGEND>\n\t\t\t".toCharArray(); private static final char[] _jspx_psc3 = "\n\t    </LEGEND>                        \n                                \n        <table class=\"categorizedField\" id=\"transactionclass.move.table\" border=\"0\" cellpadding=\"5\" cellspacing=\"0\" width=\"100%\" summary=\"Properties Category Table\" >\n  \t\t\t<tbody>\n            <tr valign=\"top\">\n       \t\t\t<td class=\"table-text\"  scope=\"row\" valign=\"top\">\n              \t\t<span class=\"requiredField\">\n\t\t                <label for=\"notUsed\" title=\"".toCharArray(); private static final char[] _jspx_psc4 = "\">\n\t\t                \t".toCharArray(); private static final char[] _jspx_psc5 = " \n        \t\t        </label>\n              \t\t</span>\n            \t</td>\n\t            <td class=\"table-text\" valign=\"top\" width=\"25%\">\n\t\t\t\t\t".toCharArray(); private static final char[] _jspx_psc6 = "\n\t\t\t\t\t\t".toCharArray(); private static final char[] _jspx_psc7 = "\n\t\t\t\t\t".toCharArray(); private static final char[] _jspx_psc8 = "\n\t\t\t\t</td>                \n             </TR>        \n        </FIELDSET>\n        <tr>\n\t      <td>\n            <input type=\"button\" name=\"selectSC\" value=\"".toCharArray(); private static final char[] _jspx_psc9 = "\" class=\"buttons\" id=\"navigation\" onclick=\"".toCharArray(); private static final char[] _jspx_psc10 = "\">\n            <input type=\"submit\" name=\"cancelSelectSC\" value=\"".toCharArray(); private static final char[] _jspx_psc11 = "\" class=\"buttons\" id=\"navigation\">\n          </td>\n        </tr>\n      </tbody>\n    </table>\n     </TD>\n    </TR>\n   </table>\n".toCharArray(); private static final char[] _jspx_psc12 = "\t\t\t".toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap = null;

    public String[] getDependants() {
        return _jspx_dependants;
    }

    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException
    {
        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // The handlers are fetched before the try, so if getTagHandler throws here the finally
        // block never runs and nothing is handed back.
        HashMap _jspx_taghandlermap = initTaglibLookup(request);

        String readOnlyView = null;
        String formAction = null;
        String formName = null;
        String formType = null;

        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Exceptions passed to handlePageException go to /error.jsp; a session is required
            // because the form bean is read from it further down.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            "/error.jsp", true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            HttpSession session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINES);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINES);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINE);
            out.write(NEWLINES);
            // useAttribute copies the named Tiles attribute into a page attribute of the same
            // name, typed as String. All four uses share the one handler stored under
            // _jspx_th_tiles_useAttribute_0, so name and classname are set again each time.
            UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("readOnlyView");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            // SKIP_PAGE from doEndTag ends the request at once; the finally block still releases
            // the context and returns the handlers.
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            // findAttribute searches page, request, session and application scope in turn; the
            // value is not checked for null before use.
            readOnlyView = (String) pageContext.findAttribute("readOnlyView");
            out.write(NEWLINE);
            UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_1.setParent(null);
            _jspx_th_tiles_useAttribute_1.setName("formAction");
            _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_1.doStartTag();
            if (_jspx_th_tiles_useAttribute_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            formAction = (String) pageContext.findAttribute("formAction");
            out.write(NEWLINE);
            UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_2.setParent(null);
            _jspx_th_tiles_useAttribute_2.setName("formName");
            _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_2.doStartTag();
            if (_jspx_th_tiles_useAttribute_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            formName = (String) pageContext.findAttribute("formName");
            out.write(NEWLINE);
            UseAttributeTag _jspx_th_tiles_useAttribute_3 = (UseAttributeTag)_jspx_taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_3.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_3.setParent(null);
            _jspx_th_tiles_useAttribute_3.setName("formType");
            _jspx_th_tiles_useAttribute_3.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_3.doStartTag();
            if (_jspx_th_tiles_useAttribute_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
            formType = (String) pageContext.findAttribute("formType");
            out.write(_jspx_psc0);

    // From here through the form, every Exception is caught by the catch below and only printed,
    // including JspExceptions and SkipPageExceptions thrown by the tag handlers. Such exceptions
    // never reach /error.jsp, and the trailing tabs are still written afterwards. Only Errors and
    // other Throwables that are not Exceptions get to the outer catch.
    try{
        String resourceBundle = "";
        String detailFormSuffix = "DetailForm";
        String scType = "";
        // scType is the simple class name from formType without a DetailForm suffix. For example,
        // "a.b.GoldDetailForm" gives index 3, then "GoldDetailForm", then "Gold", so
        // resourceBundle is "Gold.move.". "a.b.Gold" gives "Gold". With no dot, or a dot only at
        // position 0, scType stays empty and resourceBundle is ".move.". A null formType throws
        // here and the inner catch takes over.
        int index = formType.lastIndexOf('.');
        if (index > 0)
        {
            String scTypeTmp = formType.substring(index+1);
            if (scTypeTmp.endsWith(detailFormSuffix))
                scType = scTypeTmp.substring(0, scTypeTmp.length() - detailFormSuffix.length());
            else
                scType = scTypeTmp;
        }
        resourceBundle = scType + ".move.";
        // The names go into the page attribute appNamesBean, which the options tag reads by that
        // name. If the session holds no ServiceClassDetailForm, the call on null throws into the
        // inner catch and the form is not rendered.
        pageContext.setAttribute("appNamesBean", ((ServiceClassDetailForm)session.getAttribute("ServiceClassDetailForm")).getSCNamesToShow());
        String initVars = "initVars(this);";
        // The text is "initVars(this); submitIt()" and is printed as the OK button's onclick.
        // initVars must run first, because it binds scField from the button's form, which submitIt
        // then reads.
        String jsAction = initVars + " submitIt()";


            out.write(_jspx_psc1);
            int _jspx_eval_html_form_0 = 0;
            FormTag _jspx_th_html_form_0 = (FormTag) _jspx_taghandlermap.get("_jspx_th_html_form_0");
            _jspx_th_html_form_0.setPageContext(pageContext);
            _jspx_th_html_form_0.setParent(null);

            // The form takes its action, bean name and bean type straight from the Tiles
            // attributes read above.
            String theAction = formAction;
            _jspx_th_html_form_0.setAction(theAction);
            String theName = formName;
            _jspx_th_html_form_0.setName(theName);
            String theType = formType;
            _jspx_th_html_form_0.setType(theType);
            _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
            // Any start result but SKIP_BODY renders the form body, repeated while
            // doAfterBody answers EVAL_BODY_AGAIN.
            if (_jspx_eval_html_form_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                    out.write(_jspx_psc2);
                    // Every message use shares the handler stored under _jspx_th_bean_message_0,
                    // so key and parent are set again each time. The title goes in the legend,
                    // description1 goes into the label's title attribute, and the detail title
                    // goes inside the label.
                    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_0.setPageContext(pageContext);
                    _jspx_th_bean_message_0.setParent(_jspx_th_html_form_0);

                    String titleKey = "serviceclass.move.title";
                    _jspx_th_bean_message_0.setKey(titleKey);
                    _jspx_th_bean_message_0.doStartTag();
                    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                        return;
                    out.write(_jspx_psc3);
                    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_1.setPageContext(pageContext);
                    _jspx_th_bean_message_1.setParent(_jspx_th_html_form_0);

                    String descriptionKey = "serviceclass.move.description1";
                    _jspx_th_bean_message_1.setKey(descriptionKey);
                    _jspx_th_bean_message_1.doStartTag();
                    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                        return;
                    out.write(_jspx_psc4);
                    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
                    _jspx_th_bean_message_2.setPageContext(pageContext);
                    _jspx_th_bean_message_2.setParent(_jspx_th_html_form_0);

                    String detailTitleKey = "serviceclass.detail.title";
                    _jspx_th_bean_message_2.setKey(detailTitleKey);
                    _jspx_th_bean_message_2.doStartTag();
                    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                        return;
                    out.write(_jspx_psc5);
                    int _jspx_eval_html_select_0 = 0;
                    SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_taghandlermap.get("_jspx_th_html_select_0");
                    _jspx_th_html_select_0.setPageContext(pageContext);
                    _jspx_th_html_select_0.setParent(_jspx_th_html_form_0);

                    // These values must be set before doStartTag writes the opening select
                    // element. The styleId must stay servclassField, because the script's initVars
                    // looks up that name.
                    String size = "1";
                    _jspx_th_html_select_0.setSize(size);
                    String value = "SC test 4";
                    _jspx_th_html_select_0.setValue(value);
                    String property = "notUsed";
                    _jspx_th_html_select_0.setProperty(property);
                    String styleId = "servclassField";
                    _jspx_th_html_select_0.setStyleId(styleId);
                    _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
                    // the select body goes to its own writer; the page writer stays as it is
                    JspWriter bodyOut = out;
                    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        // EVAL_BODY_INCLUDE writes the body straight to out. Any other result that
                        // is not SKIP_BODY is treated as buffered: the body goes to a pushed
                        // BodyContent, which the tag receives before doInitBody.
                        if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                            bodyOut = pageContext.pushBody();
                            _jspx_th_html_select_0.setBodyContent((BodyContent) bodyOut);
                            _jspx_th_html_select_0.doInitBody();
                        }
                        do {
                            bodyOut.write(_jspx_psc6);
                            // The options tag writes one option for each entry of the appNamesBean
                            // page attribute set above, nested under the select.
                            OptionsTag _jspx_th_html_options_0 = (OptionsTag) _jspx_taghandlermap.get("_jspx_th_html_options_0");
                            _jspx_th_html_options_0.setPageContext(pageContext);
                            _jspx_th_html_options_0.setParent((Tag)_jspx_th_html_select_0);

                            String name = "appNamesBean";
                            _jspx_th_html_options_0.setName(name);
                            _jspx_th_html_options_0.doStartTag();
                            if (_jspx_th_html_options_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                                return;
                            bodyOut.write(_jspx_psc7);
                        } while (_jspx_th_html_select_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                        // popBody pairs with the pushBody above and restores out before doEndTag.
                        // With EVAL_BODY_INCLUDE nothing was pushed, so nothing is popped.
                        if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                            pageContext.popBody();
                    }
                    // doEndTag comes after popBody, so whatever the select writes at its end goes
                    // to the page writer.
                    if (_jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                        return;
                    out.write(_jspx_psc8);
                    // The OK label is written into the button's value attribute; true means
                    // SKIP_PAGE and ends the request.
                    if (_jspx_meth_bean_message_3(_jspx_taghandlermap, _jspx_th_html_form_0, pageContext))
                        return;
                    out.write(_jspx_psc9);
                    out.print(jsAction);
                    out.write(_jspx_psc10);
                    // The Cancel label goes into the value of the submit button, which posts the
                    // form to formAction.
                    if (_jspx_meth_bean_message_4(_jspx_taghandlermap, _jspx_th_html_form_0, pageContext))
                        return;
                    out.write(_jspx_psc11);
                } while (_jspx_th_html_form_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            }
            // A SKIP_PAGE result here returns before the trailing newline and tabs are written.
            if (_jspx_th_html_form_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

                return;
            out.write(NEWLINE);
        } catch(Exception e){
            e.printStackTrace();
        }
        // This is written whether the inner block finished or was caught, but not after a
        // SKIP_PAGE return.
        out.write(_jspx_psc12);
        } catch (Throwable t) {
    		// A real failure discards buffered output and is forwarded to /error.jsp; a skip
    		// counts as a normal end and is only traced when it is the runtime's
    		// WsSkipPageException.
    		if (!(t instanceof SkipPageException)){
    			if (_jspx_out != null && _jspx_out.getBufferSize() != 0)
                	_jspx_out.clearBuffer();
    			if (pageContext != null) pageContext.handlePageException(t);
    		}
            else{
            	if(t instanceof WsSkipPageException)
                	((WsSkipPageException)t).printStackTraceIfTraceEnabled();
            }
		} finally {
            // This runs on every exit, including the early returns on SKIP_PAGE.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            cleanupTaglibLookup(request, _jspx_taghandlermap);
        }
    }

    /**
     * One handler per tag type, five in all. The getTagHandler keys are the ones
     * cleanupTaglibLookup passes to putTagHandler, and the map keys are the ones _jspService and
     * the helpers look up.
     */
    private HashMap initTaglibLookup(final HttpServletRequest request) {
        HashMap _jspx_taghandlermap = new HashMap();
        {
            UseAttributeTag tag = (UseAttributeTag)getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag");
            _jspx_taghandlermap.put("_jspx_th_tiles_useAttribute_0", tag);
        }
        {
            FormTag tag = (FormTag)getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag");
            _jspx_taghandlermap.put("_jspx_th_html_form_0", tag);
        }
        {
            MessageTag tag = (MessageTag)getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag");
            _jspx_taghandlermap.put("_jspx_th_bean_message_0", tag);
        }
        {
            SelectTag tag = (SelectTag)getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-438385516", "org.apache.struts.taglib.html.SelectTag");
            _jspx_taghandlermap.put("_jspx_th_html_select_0", tag);
        }
        {
            OptionsTag tag = (OptionsTag)getTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", "org.apache.struts.taglib.html.OptionsTag");
            _jspx_taghandlermap.put("_jspx_th_html_options_0", tag);
        }
        return _jspx_taghandlermap;
    }

    /**
     * This runs from the finally block, so each of the five handlers is handed back after a skip
     * or failure too.
     */
    private void cleanupTaglibLookup(final HttpServletRequest request, final HashMap taghandlermap) {
        {
            UseAttributeTag tag = (UseAttributeTag) taghandlermap.get("_jspx_th_tiles_useAttribute_0");
            putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", tag);
        }
        {
            FormTag tag = (FormTag) taghandlermap.get("_jspx_th_html_form_0");
            putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", tag);
        }
        {
            MessageTag tag = (MessageTag) taghandlermap.get("_jspx_th_bean_message_0");
            putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", tag);
        }
        {
            SelectTag tag = (SelectTag) taghandlermap.get("_jspx_th_html_select_0");
            putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-438385516", tag);
        }
        {
            OptionsTag tag = (OptionsTag) taghandlermap.get("_jspx_th_html_options_0");
            putTagHandler(request, "org.apache.struts.taglib.html.OptionsTag_-1593085907", tag);
        }
    }

    /**
     * Renders the OK button label for key button.ok with the form as parent, and returns true only
     * when doEndTag answers SKIP_PAGE.
     */
    private boolean _jspx_meth_bean_message_3(HashMap _jspx_taghandlermap, JspTag _jspx_th_html_form_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_3.setPageContext(pageContext);
        _jspx_th_bean_message_3.setParent((Tag)_jspx_th_html_form_0);

        String key = "button.ok";
        _jspx_th_bean_message_3.setKey(key);
        _jspx_th_bean_message_3.doStartTag();
        if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

            return true;
        return false;
    }

    /**
     * Works like the OK helper, but for key button.cancel, which labels the submit button named
     * cancelSelectSC.
     */
    private boolean _jspx_meth_bean_message_4(HashMap _jspx_taghandlermap, JspTag _jspx_th_html_form_0, PageContext pageContext)
        throws Throwable
    {
        pageContext.getOut();

        MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_taghandlermap.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_4.setPageContext(pageContext);
        _jspx_th_bean_message_4.setParent((Tag)_jspx_th_html_form_0);

        String key = "button.cancel";
        _jspx_th_bean_message_4.setKey(key);
        _jspx_th_bean_message_4.doStartTag();
        if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE)

            return true;
        return false;
    }
}
