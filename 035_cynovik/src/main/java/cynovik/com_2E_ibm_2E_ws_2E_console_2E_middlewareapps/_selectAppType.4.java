package cynovik.com_2E_ibm_2E_ws_2E_console_2E_middlewareapps;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
import com.ibm.ws.console.taglib.common.ErrorsTag;
import com.ibm.ws.console.taglib.common.InfoTag;
import com.ibm.ws.console.taglib.common.PluginInformationTag;
import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import java.util.HashMap;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.CancelTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.html.SubmitTag;
import org.apache.struts.taglib.logic.IterateTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * Page class for choosing a middleware application type. It holds one tag handler per tag kind,
 * borrowed per request, and renders the locale, errors, message, submit and cancel tags through
 * the helper methods below.
 */
public final class _selectAppType extends HttpJspBase implements JspClassInformation {
    /**
     * Static text written before and after the label inside both the submit and the cancel
     * buttons. Both buttons share these two arrays, so changing one changes both.
     */
    private static final char[] _jsp_string217;
    private static final char[] _jsp_string234;

    /**
     * Borrows one handler per tag kind from the request, keyed by the local names the helper
     * methods look up. There is one entry per tag kind, not per use: all nineteen message helpers
     * share the single "_jspx_th_bean_message_0" handler.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap taglibLookup = new HashMap();
        // Each request key here must equal, character for character, the key used for the same
        // handler in cleanupTaglibLookup. The class-name prefix is part of what keeps keys apart,
        // because suffixes repeat across classes: SubmitTag and CancelTag share one, and
        // DetectLocaleTag and ErrorsTag share another.
        taglibLookup.put("_jspx_th_tiles_useAttribute_0", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_tiles_useAttribute_1", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_tiles_useAttribute_2", (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", "org.apache.struts.taglib.tiles.UseAttributeTag"));
        taglibLookup.put("_jspx_th_ibmcommon_detectLocale_0", (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        taglibLookup.put("_jspx_th_html_html_0", (HtmlTag) getTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", "org.apache.struts.taglib.html.HtmlTag"));
        taglibLookup.put("_jspx_th_html_form_0", (FormTag) getTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", "org.apache.struts.taglib.html.FormTag"));
        taglibLookup.put("_jspx_th_bean_message_0", (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", "org.apache.struts.taglib.bean.MessageTag"));
        taglibLookup.put("_jspx_th_ibmcommon_setPluginInformation_0", (PluginInformationTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", "com.ibm.ws.console.taglib.common.PluginInformationTag"));
        taglibLookup.put("_jspx_th_ibmcommon_info_0", (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", "com.ibm.ws.console.taglib.common.InfoTag"));
        taglibLookup.put("_jspx_th_ibmcommon_errors_0", (ErrorsTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", "com.ibm.ws.console.taglib.common.ErrorsTag"));
        taglibLookup.put("_jspx_th_html_select_0", (SelectTag) getTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", "org.apache.struts.taglib.html.SelectTag"));
        taglibLookup.put("_jspx_th_logic_iterate_0", (IterateTag) getTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", "org.apache.struts.taglib.logic.IterateTag"));
        taglibLookup.put("_jspx_th_html_option_0", (OptionTag) getTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", "org.apache.struts.taglib.html.OptionTag"));
        taglibLookup.put("_jspx_th_html_submit_0", (SubmitTag) getTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", "org.apache.struts.taglib.html.SubmitTag"));
        taglibLookup.put("_jspx_th_html_cancel_0", (CancelTag) getTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", "org.apache.struts.taglib.html.CancelTag"));
        return taglibLookup;
    }

    /**
     * Hands every borrowed handler back under the key it was taken with. Add or remove entries in
     * step with initTaglibLookup, or a handler is returned under the wrong key or not returned at
     * all.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap taglibLookup) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_1309241809", (UseAttributeTag) taglibLookup.get("_jspx_th_tiles_useAttribute_2"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119", (DetectLocaleTag) taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.HtmlTag_1070367944", (HtmlTag) taglibLookup.get("_jspx_th_html_html_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.FormTag_388167000", (FormTag) taglibLookup.get("_jspx_th_html_form_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182", (MessageTag) taglibLookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107", (PluginInformationTag) taglibLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331", (InfoTag) taglibLookup.get("_jspx_th_ibmcommon_info_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.ErrorsTag_855270119", (ErrorsTag) taglibLookup.get("_jspx_th_ibmcommon_errors_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SelectTag_-871470570", (SelectTag) taglibLookup.get("_jspx_th_html_select_0"));
        putTagHandler(request, "org.apache.struts.taglib.logic.IterateTag_-1236753549", (IterateTag) taglibLookup.get("_jspx_th_logic_iterate_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.OptionTag_1752640809", (OptionTag) taglibLookup.get("_jspx_th_html_option_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.SubmitTag_-175289144", (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.CancelTag_-175289144", (CancelTag) taglibLookup.get("_jspx_th_html_cancel_0"));
    }

    /**
     * Runs the locale tag with no body. It returns true only when doEndTag answers 5,
     * Tag.SKIP_PAGE, which tells the caller to stop rendering the rest of the page.
     */
    private boolean _jspx_meth_ibmcommon_detectLocale_0(HashMap taglibLookup, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag) taglibLookup.get("_jspx_th_ibmcommon_detectLocale_0");
        _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
        // The tag is placed at top level, so it has no enclosing tag handler.
        _jspx_th_ibmcommon_detectLocale_0.setParent(null);
        int _jspx_eval_ibmcommon_detectLocale_0 = _jspx_th_ibmcommon_detectLocale_0.doStartTag();
        if(_jspx_th_ibmcommon_detectLocale_0.doEndTag() == 5)
            return true;
        return false;
    }

    /**
     * All message helpers follow this shape: reset the shared MessageTag, set its key, run start
     * and end, and return true on SKIP_PAGE. Because one instance serves every message on the
     * page, the page context, parent and key must be set again on each call, or the previous
     * message's values carry over.
     */
    private boolean _jspx_meth_bean_message_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        // The parent is the enclosing tag handler passed in, so the message nests inside whatever
        // tag wraps it at this point.
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("nav.middlewareapps.label");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_1(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        // This is the same shared handler as in _jspx_meth_bean_message_0, not a second instance.
        // Only the key below makes this call render different text.
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("portal.close.page");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_2(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        // The same key is rendered again by _jspx_meth_bean_message_9 and
        // _jspx_meth_bean_message_17. Each of those calls sets it again rather than relying on
        // this one.
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    /**
     * Renders the errors tag inside the given parent. Like the message helpers, it returns true
     * only when the tag asks to skip the rest of the page.
     */
    private boolean _jspx_meth_ibmcommon_errors_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        ErrorsTag _jspx_th_ibmcommon_errors_0 = (ErrorsTag) taglibLookup.get("_jspx_th_ibmcommon_errors_0");
        _jspx_th_ibmcommon_errors_0.setPageContext(pageContext);
        _jspx_th_ibmcommon_errors_0.setParent((Tag) parent);
        int _jspx_eval_ibmcommon_errors_0 = _jspx_th_ibmcommon_errors_0.doStartTag();
        if(_jspx_th_ibmcommon_errors_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_3(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("middlewareapps.apptype.description");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_4(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("information.required");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_5(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("middlewareapps.apptype.displayName");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_6(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("appmanagement.button.next");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    /**
     * Renders the Next button. Its label is a nested message, so the button's body has to be
     * evaluated through the full body-tag protocol, not just start and end.
     */
    private boolean _jspx_meth_html_submit_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        SubmitTag _jspx_th_html_submit_0 = (SubmitTag) taglibLookup.get("_jspx_th_html_submit_0");
        _jspx_th_html_submit_0.setPageContext(pageContext);
        _jspx_th_html_submit_0.setParent((Tag) parent);
        // The cancel button also uses the "installAction" property. The two buttons are
        // distinguished here only by their style ids, "nextAction" and "cancelAction".
        _jspx_th_html_submit_0.setProperty("installAction");
        _jspx_th_html_submit_0.setStyleId("nextAction");
        _jspx_th_html_submit_0.setStyleClass("buttons special");
        int _jspx_eval_html_submit_0 = _jspx_th_html_submit_0.doStartTag();
        // A start result of 0, Tag.SKIP_BODY, leaves out the body, label included, and goes
        // straight to doEndTag.
        if(_jspx_eval_html_submit_0 != 0)
        {
            // A result of 1, EVAL_BODY_INCLUDE, writes the body straight to the current writer.
            // Any other value here is taken as EVAL_BODY_BUFFERED: a BodyContent is pushed so the
            // tag receives its body as buffered text before doInitBody runs.
            if(_jspx_eval_html_submit_0 != 1)
            {
                out = pageContext.pushBody();
                _jspx_th_html_submit_0.setBodyContent((BodyContent) out);
                _jspx_th_html_submit_0.doInitBody();
            }
            // The body is written once and then repeated for as long as doAfterBody returns 2,
            // IterationTag.EVAL_BODY_AGAIN. Each pass writes the opening text, the label and the
            // closing text into whichever writer is current.
            do
            {
                out.write(_jsp_string234);
                // The label message is parented to the submit handler, so it lands inside the
                // button's body. If the message asks to skip the page, rendering ends here at
                // once.
                if(_jspx_meth_bean_message_6(taglibLookup, _jspx_th_html_submit_0, pageContext))
                    return true;
                out.write(_jsp_string217);
            } while(_jspx_th_html_submit_0.doAfterBody() == 2);
            // The writer is popped only under the same condition it was pushed. Popping when
            // nothing was pushed would unbalance the page context's writer stack.
            if(_jspx_eval_html_submit_0 != 1)
                out = pageContext.popBody();
        }
        // A result of 5 from doEndTag, Tag.SKIP_PAGE, is passed up as true so the caller stops
        // output.
        if(_jspx_th_html_submit_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_7(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("appmanagement.button.cancel");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    /**
     * Renders the Cancel button. It follows the same body protocol and the same early-return rules
     * as the submit helper above, with the cancel label as its nested message.
     */
    private boolean _jspx_meth_html_cancel_0(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        CancelTag _jspx_th_html_cancel_0 = (CancelTag) taglibLookup.get("_jspx_th_html_cancel_0");
        _jspx_th_html_cancel_0.setPageContext(pageContext);
        _jspx_th_html_cancel_0.setParent((Tag) parent);
        _jspx_th_html_cancel_0.setProperty("installAction");
        _jspx_th_html_cancel_0.setStyleId("cancelAction");
        _jspx_th_html_cancel_0.setStyleClass("buttons special");
        int _jspx_eval_html_cancel_0 = _jspx_th_html_cancel_0.doStartTag();
        if(_jspx_eval_html_cancel_0 != 0)
        {
            if(_jspx_eval_html_cancel_0 != 1)
            {
                // The buffered body applies only when doStartTag answered something other than 0
                // or 1. The matching popBody is guarded by the same test.
                out = pageContext.pushBody();
                _jspx_th_html_cancel_0.setBodyContent((BodyContent) out);
                _jspx_th_html_cancel_0.doInitBody();
            }
            do
            {
                out.write(_jsp_string234);
                // The cancel label is parented to the cancel handler so it is written inside that
                // button's body.
                if(_jspx_meth_bean_message_7(taglibLookup, _jspx_th_html_cancel_0, pageContext))
                    return true;
                out.write(_jsp_string217);
            } while(_jspx_th_html_cancel_0.doAfterBody() == 2);
            if(_jspx_eval_html_cancel_0 != 1)
                out = pageContext.popBody();
        }
        if(_jspx_th_html_cancel_0.doEndTag() == 5)
            return true;
        return false;
    }

    /**
     * The messages from here on supply field-help and command-assistance text. Each one is a
     * separate key on the same shared handler, so they must be rendered one after another, never
     * nested inside each other.
     */
    private boolean _jspx_meth_bean_message_8(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_9(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_10(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        // This key is a different message from "wsc.field.help.label", rendered by
        // _jspx_meth_bean_message_8. The two helpers are not interchangeable.
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.field");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_11(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.noinfo");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_12(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.page");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_13(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.suggested.resources");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_14(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link.header");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_15(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("commandassistance.link");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_16(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.label.tasks");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_17(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.expand.collapse.alt");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }

    private boolean _jspx_meth_bean_message_18(HashMap taglibLookup, JspTag parent, PageContext pageContext)
        throws Throwable
    {
        JspWriter out = pageContext.getOut();
        MessageTag _jspx_th_bean_message_0 = (MessageTag) taglibLookup.get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((Tag) parent);
        _jspx_th_bean_message_0.setKey("wsc.field.help.tasks.link");
        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if(_jspx_th_bean_message_0.doEndTag() == 5)
            return true;
        return false;
    }
}
