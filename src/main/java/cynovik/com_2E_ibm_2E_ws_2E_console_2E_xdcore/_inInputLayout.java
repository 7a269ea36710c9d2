/*
 * Renders one row of a rule editor as an HTML table. The row offers a new-value input, Add and
 * Remove buttons, and a multi-select list of the values already held in the form's input list.
 * _jspService first reads formName, operand, rowindex and an optional button property name through
 * nested Tiles useAttribute tags. It then drives Struts tag handlers looked up in a per-request
 * map, which initTaglibLookup fills and cleanupTaglibLookup hands back in the finally block. The
 * _jspx_meth_* helpers each configure one shared handler and return true when its end tag asks to
 * skip the rest of the page, and every caller then returns at once. Literal markup between the
 * tags comes from the static char arrays at the bottom.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_xdcore;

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

import org.apache.jasper.runtime.ProtectedFunctionMapper;

/**
 * As an HttpJspBase subclass the container calls _jspService once per request. JspClassInformation
 * exposes the descriptor list and flags below to the runtime.
 */
public final class _inInputLayout extends HttpJspBase
        implements JspClassInformation {
    /**
     * Holds one entry per tag library descriptor path the page depends on, each path joined with
     * '^' to two more fields. The same array instance is returned by getDependants, so callers see
     * the static array itself.
     */
    private static String dependants[];
    /**
     * Reported unchanged by getVersionInformation. Nothing in the class assigns it after
     * initialisation.
     */
    private static String classVersion = "unknown";
    /**
     * Reported by isDebugClassFile. It stays false because no code in the class writes it.
     */
    private static boolean debugClassFile = false;

    static {
        // Four slots, filled in a fixed order from index 0 to 3. Adding a descriptor means growing
        // this size as well, or the extra assignment throws ArrayIndexOutOfBoundsException during
        // class initialisation.
        dependants = new String[4];
        dependants[0] = "/WEB-INF/struts-bean.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[1] = "/WEB-INF/struts-html.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[2] = "/WEB-INF/struts-logic.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
        dependants[3] = "/WEB-INF/tiles.tld^1158243348000^Thu Sep 14 10:15:48 EDT 2006";
    }

    /**
     * Returns the shared static array, not a copy. A caller that writes into it changes what every
     * later caller sees.
     */
    public String[] getDependants() {
        return dependants;
    }


    /**
     * Always returns the classVersion field, which holds the text "unknown" here.
     */
    public String getVersionInformation() {
        return classVersion;
    }


    /**
     * Always false here, since debugClassFile is never reassigned.
     */
    public boolean isDebugClassFile() {
        return debugClassFile;
    }


    /**
     * Control runs through a chain of nested ifs. Each useAttribute or define tag must finish with
     * something other than SKIP_PAGE before the next section runs, and any handler's SKIP_PAGE
     * makes the method return at once. Whatever the exit, the finally block releases the page
     * context and returns every pooled handler.
     */
    public void _jspService(HttpServletRequest request,
            HttpServletResponse response)
            throws IOException, ServletException {
        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        javax.servlet.ServletContext application = null;
        javax.servlet.ServletConfig config = null;
        javax.servlet.http.HttpSession session = null;
        JspWriter out = null;
        Object page = this;
        // Built before the try so that the finally block always has a map to hand back, even when
        // getting the factory or the page context throws. The map holds ten handlers keyed by
        // their role name.
        HashMap _jspx_taghandlermap = initTaglibLookup(request);
        javax.servlet.jsp.JspWriter _jspx_out = null;
        ProtectedFunctionMapper functionMapper = null;
        org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_0 = null;
        int _jspx_eval_tiles_useAttribute_0 = 0;
        org.apache.struts.taglib.tiles.UseAttributeTag _jspx_th_tiles_useAttribute_1 = null;
        int _jspx_eval_tiles_useAttribute_1 = 0;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = null;
        int _jspx_eval_bean_message_0 = 0;
        org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_0 = null;
        int _jspx_eval_html_select_0 = 0;
        org.apache.struts.taglib.html.OptionTag _jspx_th_html_option_0 = null;
        int _jspx_eval_html_option_0 = 0;
        org.apache.struts.taglib.tiles.InsertTag _jspx_th_tiles_insert_0 = null;
        int _jspx_eval_tiles_insert_0 = 0;
        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = null;
        int _jspx_eval_tiles_put_0 = 0;
        org.apache.struts.taglib.html.SubmitTag _jspx_th_html_submit_0 = null;
        int _jspx_eval_html_submit_0 = 0;
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = null;
        int _jspx_eval_bean_define_0 = 0;
        org.apache.struts.taglib.html.SelectTag _jspx_th_html_select_1 = null;
        int _jspx_eval_html_select_1 = 0;
        // Everything that can fail sits inside this try. The catch turns failures into page
        // exceptions, and the finally cleans up on every path, including the early returns below.
        try {
            _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
            // Set before getPageContext creates the writer, so the writer is built for the Cp1252
            // character encoding and the header reaches the client with the first flush.
            response.setContentType("text/html; charset=Cp1252");
            // The arguments are: no error page URL, a session is required, an 8192-character
            // buffer, and auto-flush on. With auto-flush the buffer is flushed when full instead
            // of overflowing, so a large input list streams out in chunks.
            pageContext = _jspxFactory.getPageContext(this, request, response,
                    null, true, 8192, true);
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Looked up only because the page asked for a session. None of the variables
            // application, config or session is read again in this method.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the page's top-level writer. out is later swapped for BodyContent objects by
            // pushBody, and the catch block needs the outer writer back to clear the buffer.
            _jspx_out = out;
            // These writes emit only line breaks taken from the layout's source between
            // directives. They change the whitespace of the output, not its structure.
            out.write(text1);

            out.write(text1);
            out.write(text1);
            out.write(text1);
            out.write(text2);

            out.write(text3);
            out.write(text3);
            out.write(text3);
            out.write(text3);
            out.write(text4);
            out.write(text3);
            out.write(text3);
            out.write(text3);
            out.write(text1);
            out.write(text5);


            // The first of three uses of the same useAttribute handler, here for formName with
            // class java.lang.String. Each use resets the page context and parent because the
            // pooled instance still carries state from its last use.
            _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap
                    .get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            {
                _jspx_th_tiles_useAttribute_0.setName("formName");
            }

            {
                _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            }
            // The start-tag result is stored but never tested. For these bodyless tags only the
            // end tag decides whether the page continues.
            _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0
                    .doStartTag();
            // The whole rest of the page sits inside this if and the ones nested under it. If the
            // end tag returns SKIP_PAGE the method falls through to the finally block and writes
            // nothing more.
            if (_jspx_th_tiles_useAttribute_0
                    .doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                String formName = null;
                // findAttribute searches page, request, session and application scope in that
                // order. If the attribute is bound to a non-String, the cast throws
                // ClassCastException, which the catch block passes to handlePageException.
                formName = (String) pageContext.findAttribute("formName");
                out.write(text3);


                // The handler is fetched again under the same key. This returns the same pooled
                // instance, now repointed at the operand attribute.
                _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap
                        .get("_jspx_th_tiles_useAttribute_0");
                _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                _jspx_th_tiles_useAttribute_0.setParent(null);
                {
                    _jspx_th_tiles_useAttribute_0.setName("operand");
                }

                {
                    _jspx_th_tiles_useAttribute_0.setClassname("Operand");
                }
                _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0
                        .doStartTag();
                if (_jspx_th_tiles_useAttribute_0
                        .doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    // The operand must be present. The code below calls getName and
                    // getSelectableValues on it without a null check.
                    com.ibm.wsspi.expr.operand.Operand operand = null;
                    operand = (com.ibm.wsspi.expr.operand.Operand) pageContext
                            .findAttribute("operand");
                    out.write(text1);


                    // The third use of the shared handler reads rowindex. Its value goes into
                    // every id and script call the row emits, so one page can hold many rows
                    // without id clashes.
                    _jspx_th_tiles_useAttribute_0 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap
                            .get("_jspx_th_tiles_useAttribute_0");
                    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
                    _jspx_th_tiles_useAttribute_0.setParent(null);
                    {
                        _jspx_th_tiles_useAttribute_0.setName("rowindex");
                    }

                    {
                        _jspx_th_tiles_useAttribute_0
                                .setClassname("java.lang.String");
                    }
                    _jspx_eval_tiles_useAttribute_0 = _jspx_th_tiles_useAttribute_0
                            .doStartTag();
                    if (_jspx_th_tiles_useAttribute_0
                            .doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        // rowindex is used as a raw string. Its value is never parsed or checked.
                        String rowindex = null;
                        rowindex = (String) pageContext
                                .findAttribute("rowindex");
                        out.write(text2);
                        out.write(text6);
                        out.write(text1);


                        // Uses a handler separate from the one above because this tag also sets
                        // ignore. The two handlers are pooled under different keys in
                        // initTaglibLookup.
                        _jspx_th_tiles_useAttribute_1 = (org.apache.struts.taglib.tiles.UseAttributeTag) _jspx_taghandlermap
                                .get("_jspx_th_tiles_useAttribute_1");
                        _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
                        _jspx_th_tiles_useAttribute_1.setParent(null);
                        {
                            _jspx_th_tiles_useAttribute_1
                                    .setName("inButtonPropertyName");
                        }

                        {
                            // With ignore set, a missing inButtonPropertyName attribute does not
                            // end the page. The variable is simply left null, which the default
                            // below handles.
                            _jspx_th_tiles_useAttribute_1.setIgnore(true);
                        }

                        {
                            _jspx_th_tiles_useAttribute_1
                                    .setClassname("java.lang.String");
                        }
                        _jspx_eval_tiles_useAttribute_1 = _jspx_th_tiles_useAttribute_1
                                .doStartTag();
                        if (_jspx_th_tiles_useAttribute_1
                                .doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            String inButtonPropertyName = null;
                            inButtonPropertyName = (String) pageContext
                                    .findAttribute("inButtonPropertyName");
                            out.write(text1);
                            // Gives the button property a default when the including page does not
                            // supply one. Both submit buttons then post under installAction.
                            if (inButtonPropertyName == null) {
                                inButtonPropertyName = "installAction";
                            }
                            // With rowindex "2" this gives setRowIndex('2'), newInValue2 and
                            // selectedInValues2. If rowindex is null, string concatenation gives
                            // setRowIndex('null') and newInValuenull instead.
                            String setRowIndexJS = "setRowIndex('" + rowindex
                                    + "')";
                            String inId = "newInValue" + rowindex;
                            String inValuesId = "selectedInValues" + rowindex;
                            out.write(text7);
                            // The default input width is 30. Only an operand whose name is exactly
                            // clientipv6 or serveripv6 gets 50; the comparison is case-sensitive,
                            // so ClientIPv6 stays at 30. The value only reaches the text-field
                            // branch, as the size attribute.
                            String inputSize = "30";
                            if (operand.getName().equals("clientipv6") || operand
                                    .getName()
                                    .equals("serveripv6")) {
                                inputSize = "50";
                            }
                            // Picks the input style. A non-null, non-empty array of selectable
                            // values gives a drop-down. A null or zero-length array gives a
                            // free-text field from the included layout.
                            if (operand.getSelectableValues() != null && operand
                                    .getSelectableValues().length > 0) {
                                com.ibm.wsspi.expr.operand.SelectableValue[] strValues = operand
                                        .getSelectableValues();
                                // Together with text9, text10 and text11 this builds a label
                                // wrapper. With inId newInValue2 it reads <td
                                // class="table-text"><label for="newInValue2"
                                // title="DESC">LABEL<br/>, where DESC and LABEL are the two
                                // resource messages.
                                out.write(text8);
                                out.print(inId);
                                out.write(text9);
                                // The description message goes into the title attribute and is
                                // written before the visible label text. A true return means
                                // SKIP_PAGE, so the method returns and only the finally block
                                // runs.
                                if (_jspx_meth_bean_message_0(_jspx_taghandlermap, pageContext)) {
                                    return;
                                }
                                out.write(text10);
                                if (_jspx_meth_bean_message_1(_jspx_taghandlermap, pageContext)) {
                                    return;
                                }
                                out.write(text11);


                                _jspx_th_html_select_0 = (org.apache.struts.taglib.html.SelectTag) _jspx_taghandlermap
                                        .get("_jspx_th_html_select_0");
                                _jspx_th_html_select_0.setPageContext(pageContext);
                                _jspx_th_html_select_0.setParent(null);
                                {
                                    // Binds the drop-down to the newInValue property of the form
                                    // bean named by formName. Setting styleId to inId makes the
                                    // element id match the label's for attribute written above.
                                    _jspx_th_html_select_0.setName(formName);
                                }

                                {
                                    _jspx_th_html_select_0
                                            .setProperty("newInValue");
                                }

                                {
                                    _jspx_th_html_select_0.setStyleId(inId);
                                }
                                _jspx_eval_html_select_0 = _jspx_th_html_select_0
                                        .doStartTag();
                                // This follows the JSP body-tag protocol. With SKIP_BODY no body
                                // is produced. With EVAL_BODY_INCLUDE the body goes straight to
                                // the current writer. Any other result gets a pushed BodyContent
                                // that the handler can read after its body has run.
                                if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                        // From here until the matching popBody, out is the
                                        // BodyContent. Every write in the loop, including the
                                        // nested option tags, goes into that buffer rather than to
                                        // the response.
                                        out = pageContext.pushBody();
                                        _jspx_th_html_select_0
                                                .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                        _jspx_th_html_select_0.doInitBody();
                                    }
                                    // The body runs once, and again for each time doAfterBody
                                    // returns EVAL_BODY_AGAIN. Any other result leaves the loop,
                                    // so the option list is normally emitted a single time.
                                    do {
                                        out.write(text12);
                                        // Emits one option for each selectable value, in array
                                        // order. Duplicate names produce duplicate options, since
                                        // no filtering is done.
                                        for (int i = 0; i < strValues.length; i++) {
                                            String value = strValues[i]
                                                    .getName();
                                            // The visible label comes from the value's display
                                            // name for the request's locale, so the same value can
                                            // read differently for different users.
                                            String displayValue = strValues[i]
                                                    .getDisplayName(request
                                                            .getLocale());
                                            // An entry whose name is the empty string becomes a
                                            // none option. Its label comes from the none.text
                                            // message instead of the display name, though its
                                            // value is still the empty string.
                                            if (!value.equals("")) {
                                                out.write(text13);


                                                // The same pooled option handler serves every
                                                // iteration and both branches. It is re-initialised
                                                // each time, and its parent is set to the enclosing
                                                // select.
                                                _jspx_th_html_option_0 = (org.apache.struts.taglib.html.OptionTag) _jspx_taghandlermap
                                                        .get("_jspx_th_html_option_0");
                                                _jspx_th_html_option_0
                                                        .setPageContext(pageContext);
                                                _jspx_th_html_option_0
                                                        .setParent(_jspx_th_html_select_0);
                                                {
                                                    _jspx_th_html_option_0
                                                            .setValue(value);
                                                }
                                                _jspx_eval_html_option_0 = _jspx_th_html_option_0
                                                        .doStartTag();
                                                // The same three-way body protocol as the select,
                                                // one level deeper. If the option pushes its own
                                                // BodyContent, it nests inside the select's buffer
                                                // and must be popped before the select's next write.
                                                if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                        out = pageContext.pushBody();
                                                        _jspx_th_html_option_0
                                                                .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                        _jspx_th_html_option_0.doInitBody();
                                                    }
                                                    do {
                                                        // The display name is written into the option body
                                                        // exactly as returned, with no character escaping.
                                                        out.print(displayValue);
                                                        int evalDoAfterBody = _jspx_th_html_option_0
                                                                .doAfterBody();
                                                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                            break;
                                                        }
                                                    } while (true);
                                                    // Restores out to the select's BodyContent. Skipping
                                                    // this pop would send the rest of the drop-down into
                                                    // the option's buffer.
                                                    if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                        out = pageContext.popBody();
                                                    }
                                                }
                                                // Returning here from deep inside the loop still
                                                // runs the finally block, which releases the page
                                                // context and the pooled handlers.
                                                if (_jspx_th_html_option_0
                                                        .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    return;
                                                }
                                                out.write(text14);
                                            } else {
                                                // This branch handles the empty-name entry. It
                                                // differs from the one above only in where the
                                                // option text comes from and in the whitespace
                                                // around it.
                                                out.write(text15);


                                                _jspx_th_html_option_0 = (org.apache.struts.taglib.html.OptionTag) _jspx_taghandlermap
                                                        .get("_jspx_th_html_option_0");
                                                _jspx_th_html_option_0
                                                        .setPageContext(pageContext);
                                                _jspx_th_html_option_0
                                                        .setParent(_jspx_th_html_select_0);
                                                {
                                                    _jspx_th_html_option_0
                                                            .setValue(value);
                                                }
                                                _jspx_eval_html_option_0 = _jspx_th_html_option_0
                                                        .doStartTag();
                                                if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                    if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                        out = pageContext.pushBody();
                                                        _jspx_th_html_option_0
                                                                .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                        _jspx_th_html_option_0.doInitBody();
                                                    }
                                                    do {
                                                        // Writes the none.text message as the option label,
                                                        // passing the option handler as the message's
                                                        // parent. A true return means the message tag
                                                        // requested SKIP_PAGE.
                                                        if (_jspx_meth_bean_message_2(
                                                                _jspx_taghandlermap,
                                                                _jspx_th_html_option_0,
                                                                pageContext)) {
                                                            return;
                                                        }
                                                        int evalDoAfterBody = _jspx_th_html_option_0
                                                                .doAfterBody();
                                                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                            break;
                                                        }
                                                    } while (true);
                                                    if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                        out = pageContext.popBody();
                                                    }
                                                }
                                                if (_jspx_th_html_option_0
                                                        .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                    return;
                                                }
                                                out.write(text16);
                                            }
                                            out.write(text17);
                                        }
                                        out.write(text18);
                                        // Decides whether the whole option list is emitted again.
                                        // Only EVAL_BODY_AGAIN repeats it.
                                        int evalDoAfterBody = _jspx_th_html_select_0
                                                .doAfterBody();
                                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                            break;
                                        }
                                    } while (true);
                                    // Pops the select's BodyContent so that out is the page writer
                                    // again before the select's end tag runs and the closing
                                    // markup is written.
                                    if (_jspx_eval_html_select_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.popBody();
                                    }
                                }
                                // The select's end tag is where its output appears, built from the
                                // buffered body. A SKIP_PAGE result here ends the page.
                                if (_jspx_th_html_select_0
                                        .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                // Closes the label and the table cell opened by the label wrapper
                                // above.
                                out.write(text19);
                            } else {
                                out.write(text20);


                                // The text-field branch includes
                                // /secure/layouts/textFieldLayout.jsp with flush false, so the
                                // response is not committed before the include.
                                _jspx_th_tiles_insert_0 = (org.apache.struts.taglib.tiles.InsertTag) _jspx_taghandlermap
                                        .get("_jspx_th_tiles_insert_0");
                                _jspx_th_tiles_insert_0.setPageContext(pageContext);
                                _jspx_th_tiles_insert_0.setParent(null);
                                _jspx_th_tiles_insert_0
                                        .setPage("/secure/layouts/textFieldLayout.jsp");
                                _jspx_th_tiles_insert_0.setFlush(false);
                                _jspx_eval_tiles_insert_0 = _jspx_th_tiles_insert_0
                                        .doStartTag();
                                // Only SKIP_BODY is checked here and no BodyContent is pushed. The
                                // insert's body, which is just whitespace and put tags, is written
                                // straight to the current writer.
                                if (_jspx_eval_tiles_insert_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    do {
                                        out.write(text21);
                                        // Four fixed attributes are passed first by helpers:
                                        // property newInValue, isReadOnly false, isRequired true
                                        // and a label key. Each helper returns true on SKIP_PAGE.
                                        if (_jspx_meth_tiles_put_0(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text21);
                                        if (_jspx_meth_tiles_put_1(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text21);
                                        if (_jspx_meth_tiles_put_2(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text21);
                                        if (_jspx_meth_tiles_put_3(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text21);


                                        // Unlike the helper puts, these two carry per-request
                                        // values. size takes the 30 or 50 computed earlier, and
                                        // bean takes formName. The same pooled put handler is
                                        // re-initialised for each of the six puts.
                                        _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                                                .get("_jspx_th_tiles_put_0");
                                        _jspx_th_tiles_put_0
                                                .setPageContext(pageContext);
                                        _jspx_th_tiles_put_0
                                                .setParent(_jspx_th_tiles_insert_0);
                                        {
                                            _jspx_th_tiles_put_0.setName("size");
                                        }

                                        {
                                            _jspx_th_tiles_put_0
                                                    .setValue(inputSize);
                                        }
                                        _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0
                                                .doStartTag();
                                        // The start result is ignored. The put's end tag is what
                                        // completes it, and SKIP_PAGE there ends the page.
                                        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        out.write(text21);


                                        _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                                                .get("_jspx_th_tiles_put_0");
                                        _jspx_th_tiles_put_0
                                                .setPageContext(pageContext);
                                        _jspx_th_tiles_put_0
                                                .setParent(_jspx_th_tiles_insert_0);
                                        {
                                            _jspx_th_tiles_put_0
                                                    .setName("bean");
                                        }

                                        {
                                            _jspx_th_tiles_put_0
                                                    .setValue(formName);
                                        }
                                        _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0
                                                .doStartTag();
                                        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                            return;
                                        }
                                        out.write(text21);
                                        // units is passed as the empty string, then desc with a
                                        // message key. This completes the six attributes the
                                        // included layout receives in this branch.
                                        if (_jspx_meth_tiles_put_4(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text21);
                                        if (_jspx_meth_tiles_put_5(_jspx_taghandlermap, _jspx_th_tiles_insert_0,
                                                pageContext)) {
                                            return;
                                        }
                                        out.write(text22);
                                        // Repeats the whole set of puts only while doAfterBody
                                        // returns EVAL_BODY_AGAIN.
                                        int evalDoAfterBody = _jspx_th_tiles_insert_0
                                                .doAfterBody();
                                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                            break;
                                        }
                                    } while (true);
                                }
                                // The insert's end tag runs after all its puts have been attached
                                // to it through their parent link.
                                if (_jspx_th_tiles_insert_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                out.write(text3);
                            }
                            // Opens the middle cell and a nested table that holds the two buttons,
                            // one per row.
                            out.write(text23);


                            // The Add button. It submits under inButtonPropertyName with id other
                            // and class buttons, and its onclick calls setRowIndex with this row's
                            // index.
                            _jspx_th_html_submit_0 = (org.apache.struts.taglib.html.SubmitTag) _jspx_taghandlermap
                                    .get("_jspx_th_html_submit_0");
                            _jspx_th_html_submit_0.setPageContext(pageContext);
                            _jspx_th_html_submit_0.setParent(null);
                            {
                                _jspx_th_html_submit_0
                                        .setProperty(inButtonPropertyName);
                            }

                            {
                                _jspx_th_html_submit_0.setStyleId("other");
                            }

                            {
                                _jspx_th_html_submit_0.setStyleClass("buttons");
                            }

                            {
                                _jspx_th_html_submit_0
                                        .setOnclick(setRowIndexJS);
                            }
                            _jspx_eval_html_submit_0 = _jspx_th_html_submit_0
                                    .doStartTag();
                            // Uses the body protocol so that the submit handler gets the message
                            // written in its body as the button's text.
                            if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_submit_0
                                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_html_submit_0.doInitBody();
                                }
                                do {
                                    out.write(text24);
                                    // The button text comes from the rule.builder.add.button
                                    // message. The whitespace written around it is part of the
                                    // buffered body.
                                    if (_jspx_meth_bean_message_3(_jspx_taghandlermap, _jspx_th_html_submit_0,
                                            pageContext)) {
                                        return;
                                    }
                                    out.write(text25);
                                    int evalDoAfterBody = _jspx_th_html_submit_0
                                            .doAfterBody();
                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                                if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (_jspx_th_html_submit_0
                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(text26);


                            // The Remove button has the same property, id, class and onclick as
                            // Add; only its body message differs. Both buttons therefore post
                            // under the same parameter name and emit the same id other on every
                            // row.
                            _jspx_th_html_submit_0 = (org.apache.struts.taglib.html.SubmitTag) _jspx_taghandlermap
                                    .get("_jspx_th_html_submit_0");
                            _jspx_th_html_submit_0.setPageContext(pageContext);
                            _jspx_th_html_submit_0.setParent(null);
                            {
                                _jspx_th_html_submit_0
                                        .setProperty(inButtonPropertyName);
                            }

                            {
                                _jspx_th_html_submit_0.setStyleId("other");
                            }

                            {
                                _jspx_th_html_submit_0.setStyleClass("buttons");
                            }

                            {
                                _jspx_th_html_submit_0
                                        .setOnclick(setRowIndexJS);
                            }
                            _jspx_eval_html_submit_0 = _jspx_th_html_submit_0
                                    .doStartTag();
                            if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_submit_0
                                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                    _jspx_th_html_submit_0.doInitBody();
                                }
                                do {
                                    out.write(text24);
                                    // Writes the rule.builder.remove.button message as this
                                    // button's text.
                                    if (_jspx_meth_bean_message_4(_jspx_taghandlermap, _jspx_th_html_submit_0,
                                            pageContext)) {
                                        return;
                                    }
                                    out.write(text25);
                                    int evalDoAfterBody = _jspx_th_html_submit_0
                                            .doAfterBody();
                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                                if (_jspx_eval_html_submit_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (_jspx_th_html_submit_0
                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                return;
                            }
                            // Closes the button table and its cell, then opens the third cell,
                            // which holds the current-values list.
                            out.write(text27);


                            // Reads the inputList property of the form bean named by formName and
                            // binds it as the page attribute inputList, typed java.util.List. Its
                            // end tag decides whether the list section is written at all.
                            _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_taghandlermap
                                    .get("_jspx_th_bean_define_0");
                            _jspx_th_bean_define_0.setPageContext(pageContext);
                            _jspx_th_bean_define_0.setParent(null);
                            {
                                _jspx_th_bean_define_0.setId("inputList");
                            }

                            {
                                _jspx_th_bean_define_0.setName(formName);
                            }

                            {
                                _jspx_th_bean_define_0
                                        .setProperty("inputList");
                            }

                            {
                                _jspx_th_bean_define_0
                                        .setType("java.util.List");
                            }
                            _jspx_eval_bean_define_0 = _jspx_th_bean_define_0
                                    .doStartTag();
                            if (_jspx_th_bean_define_0
                                    .doEndTag() != javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                java.util.List inputList = null;
                                // The list must be non-null, because size() is called on it for
                                // the loop below. An empty list just produces a select with no
                                // options.
                                inputList = (java.util.List) pageContext
                                        .findAttribute("inputList");
                                // With text9, text29 and text30 this writes <label
                                // for="selectedInValues2" title="DESC">LABEL<br/> for row 2. DESC
                                // comes from rule.builder.inlist.desc and LABEL from
                                // rule.builder.inlist.
                                out.write(text28);
                                out.print(inValuesId);
                                out.write(text9);
                                if (_jspx_meth_bean_message_5(_jspx_taghandlermap, pageContext)) {
                                    return;
                                }
                                out.write(text29);
                                if (_jspx_meth_bean_message_6(_jspx_taghandlermap, pageContext)) {
                                    return;
                                }
                                out.write(text30);


                                // A multiple-choice select shown three rows high, bound to
                                // selectedInValues and given the id inValuesId so the label above
                                // points at it.
                                _jspx_th_html_select_1 = (org.apache.struts.taglib.html.SelectTag) _jspx_taghandlermap
                                        .get("_jspx_th_html_select_1");
                                _jspx_th_html_select_1.setPageContext(pageContext);
                                _jspx_th_html_select_1.setParent(null);
                                {
                                    _jspx_th_html_select_1.setName(formName);
                                }

                                {
                                    _jspx_th_html_select_1
                                            .setProperty("selectedInValues");
                                }

                                {
                                    _jspx_th_html_select_1
                                            .setMultiple("true");
                                }

                                {
                                    _jspx_th_html_select_1.setSize("3");
                                }

                                {
                                    _jspx_th_html_select_1.setStyleId(inValuesId);
                                }
                                _jspx_eval_html_select_1 = _jspx_th_html_select_1
                                        .doStartTag();
                                if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                    if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                        out = pageContext.pushBody();
                                        _jspx_th_html_select_1
                                                .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                        _jspx_th_html_select_1.doInitBody();
                                    }
                                    do {
                                        out.write(text3);
                                        // The loop bound is read again on every pass, so each
                                        // element is visited once in list order.
                                        for (int i = 0; i < inputList
                                                .size(); i++) {
                                            // Each element serves as both option value and option
                                            // text. The cast to String below throws
                                            // ClassCastException for any other type, and that
                                            // exception ends up in the catch block.
                                            Object value = inputList.get(i);
                                            out.write(text31);


                                            // This is the same pooled option handler used in the
                                            // drop-down, now parented to the list select.
                                            _jspx_th_html_option_0 = (org.apache.struts.taglib.html.OptionTag) _jspx_taghandlermap
                                                    .get("_jspx_th_html_option_0");
                                            _jspx_th_html_option_0
                                                    .setPageContext(pageContext);
                                            _jspx_th_html_option_0
                                                    .setParent(_jspx_th_html_select_1);
                                            {
                                                _jspx_th_html_option_0
                                                        .setValue((String) value);
                                            }
                                            _jspx_eval_html_option_0 = _jspx_th_html_option_0
                                                    .doStartTag();
                                            if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                                                if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.pushBody();
                                                    _jspx_th_html_option_0
                                                            .setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                                                    _jspx_th_html_option_0.doInitBody();
                                                }
                                                do {
                                                    // The value is escaped for the option text. For
                                                    // example, a<b prints as a&lt;b, and a null element
                                                    // prints as the text null.
                                                    out.print(escapeHtml(String.valueOf(value)));
                                                    int evalDoAfterBody = _jspx_th_html_option_0
                                                            .doAfterBody();
                                                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                                        break;
                                                    }
                                                } while (true);
                                                if (_jspx_eval_html_option_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                                    out = pageContext.popBody();
                                                }
                                            }
                                            if (_jspx_th_html_option_0
                                                    .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                                return;
                                            }
                                            // A line break after each option, written into
                                            // whatever writer is current, normally the select's
                                            // BodyContent.
                                            out.write(text3);
                                        }
                                        out.write(text32);
                                        int evalDoAfterBody = _jspx_th_html_select_1
                                                .doAfterBody();
                                        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
                                            break;
                                        }
                                    } while (true);
                                    if (_jspx_eval_html_select_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                                        // Pops the list select's buffer so that the closing markup
                                        // and any later output go to the page writer.
                                        out = pageContext.popBody();
                                    }
                                }
                                if (_jspx_th_html_select_1
                                        .doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                                    return;
                                }
                                // Closes the label, the cell, the row and the outer table opened
                                // before the buttons.
                                out.write(text33);
                            }
                        }
                    }
                }
            }

        } catch (Throwable t) {
            // A SkipPageException ends the page quietly. The server-specific subclass only prints
            // its trace when tracing is on. Any other Throwable clears pending output and is
            // handed to the page context.
            if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
                // Goes back to the top-level writer. out may still be a BodyContent if the failure
                // came between a pushBody and its popBody.
                out = _jspx_out;
                // A buffer size of 0 means the writer is unbuffered and there is nothing to clear.
                // Otherwise the partial row is discarded before the error is handled.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                // pageContext is still null if the failure happened before getPageContext
                // returned. In that case the Throwable is not passed on here.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            } else if (t instanceof WsSkipPageException) {
                ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        } finally {
            // Releases the page context on every path, normal or early return, as long as
            // getDefaultFactory returned before the failure.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
            // Runs after the release and on every exit, handing each pooled handler back under the
            // key it was borrowed with.
            cleanupTaglibLookup(request, _jspx_taghandlermap);
        }
    }

    /**
     * Borrows the ten handlers this page uses through the inherited getTagHandler, each under a
     * pool key paired with its class name. One handler per key is shared by every use of that tag
     * role within a request. The map must be built before any tag runs and handed back only
     * through cleanupTaglibLookup.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap tagHandlerMap = new HashMap();
        // The two useAttribute handlers use different pool keys. The plain one is reused for three
        // attributes, while the one with ignore set is used once.
        tagHandlerMap.put("_jspx_th_tiles_useAttribute_0",
                (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                        "org.apache.struts.taglib.tiles.UseAttributeTag"));
        tagHandlerMap.put("_jspx_th_tiles_useAttribute_1",
                (org.apache.struts.taglib.tiles.UseAttributeTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                        "org.apache.struts.taglib.tiles.UseAttributeTag"));
        // A single message handler serves all seven message helpers. Each helper resets its page
        // context, parent and key before use.
        tagHandlerMap.put("_jspx_th_bean_message_0",
                (org.apache.struts.taglib.bean.MessageTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                        "org.apache.struts.taglib.bean.MessageTag"));
        // The drop-down and the current-values list each get their own select handler and key,
        // because their properties, multiple setting and size differ.
        tagHandlerMap.put("_jspx_th_html_select_0",
                (org.apache.struts.taglib.html.SelectTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.html.SelectTag_-2096775962",
                        "org.apache.struts.taglib.html.SelectTag"));
        // One option handler backs every option in both selects, re-initialised for each one.
        tagHandlerMap.put("_jspx_th_html_option_0",
                (org.apache.struts.taglib.html.OptionTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.html.OptionTag_1752640809",
                        "org.apache.struts.taglib.html.OptionTag"));
        tagHandlerMap.put("_jspx_th_tiles_insert_0",
                (org.apache.struts.taglib.tiles.InsertTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                        "org.apache.struts.taglib.tiles.InsertTag"));
        // One put handler backs all six attributes passed to the insert.
        tagHandlerMap.put("_jspx_th_tiles_put_0",
                (org.apache.struts.taglib.tiles.PutTag) getTagHandler(request,
                        "org.apache.struts.taglib.tiles.PutTag_-754542801",
                        "org.apache.struts.taglib.tiles.PutTag"));
        tagHandlerMap.put("_jspx_th_html_submit_0",
                (org.apache.struts.taglib.html.SubmitTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.html.SubmitTag_1313914770",
                        "org.apache.struts.taglib.html.SubmitTag"));
        tagHandlerMap.put("_jspx_th_bean_define_0",
                (org.apache.struts.taglib.bean.DefineTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.bean.DefineTag_578942253",
                        "org.apache.struts.taglib.bean.DefineTag"));
        tagHandlerMap.put("_jspx_th_html_select_1",
                (org.apache.struts.taglib.html.SelectTag) getTagHandler(
                        request,
                        "org.apache.struts.taglib.html.SelectTag_-488696473",
                        "org.apache.struts.taglib.html.SelectTag"));
        return tagHandlerMap;
    }

    /**
     * Hands each handler back under exactly the key initTaglibLookup borrowed it with. The key
     * strings here must stay in step with those in initTaglibLookup. It is called only from the
     * finally block, so it runs once per request whatever happened.
     */
    private void cleanupTaglibLookup(HttpServletRequest request,
            HashMap tagHandlerMap) {
        putTagHandler(
                request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                (org.apache.struts.taglib.tiles.UseAttributeTag) tagHandlerMap
                        .get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(
                request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1639991168",
                (org.apache.struts.taglib.tiles.UseAttributeTag) tagHandlerMap
                        .get("_jspx_th_tiles_useAttribute_1"));
        putTagHandler(request,
                "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                (org.apache.struts.taglib.bean.MessageTag) tagHandlerMap
                        .get("_jspx_th_bean_message_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_-2096775962",
                (org.apache.struts.taglib.html.SelectTag) tagHandlerMap
                        .get("_jspx_th_html_select_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.OptionTag_1752640809",
                (org.apache.struts.taglib.html.OptionTag) tagHandlerMap
                        .get("_jspx_th_html_option_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                (org.apache.struts.taglib.tiles.InsertTag) tagHandlerMap
                        .get("_jspx_th_tiles_insert_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.tiles.PutTag_-754542801",
                (org.apache.struts.taglib.tiles.PutTag) tagHandlerMap
                        .get("_jspx_th_tiles_put_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.SubmitTag_1313914770",
                (org.apache.struts.taglib.html.SubmitTag) tagHandlerMap
                        .get("_jspx_th_html_submit_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.bean.DefineTag_578942253",
                (org.apache.struts.taglib.bean.DefineTag) tagHandlerMap
                        .get("_jspx_th_bean_define_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_-488696473",
                (org.apache.struts.taglib.html.SelectTag) tagHandlerMap
                        .get("_jspx_th_html_select_1"));
    }

    /**
     * Writes the newInValue label description message at top level, with a null parent. It returns
     * true only when the tag's end returns SKIP_PAGE, telling the caller to stop rendering. Its
     * output goes into the title attribute of the drop-down's label.
     */
    private boolean _jspx_meth_bean_message_0(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        // Fetched by the helper in the same form as the other helpers, but this writer is never
        // written to. The message tag writes through the page context it is given.
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        {
            _jspx_th_bean_message_0
                    .setKey("workclass.rulebuilder.newInValue.label.desc");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        // The start result is not used. Only a SKIP_PAGE end result makes the helper return true.
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the none.text message as the body of the none option. The message handler's parent is
     * set to the option handler passed in, after casting it from JspTag to Tag.
     */
    private boolean _jspx_meth_bean_message_2(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_option,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        // The cast succeeds because the caller always passes the Struts option handler, which is a
        // classic Tag.
        _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_option);
        {
            _jspx_th_bean_message_0.setKey("none.text");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the visible newInValue label text, placed after the title attribute has closed.
     */
    private boolean _jspx_meth_bean_message_1(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        {
            _jspx_th_bean_message_0
                    .setKey("workclass.rulebuilder.newInValue.label");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes the property attribute newInValue to the included text-field layout, so the text
     * field binds to the same form property as the drop-down does in the other branch.
     */
    private boolean _jspx_meth_tiles_put_0(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("property");
        }

        {
            _jspx_th_tiles_put_0.setValue("newInValue");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes isReadOnly as the string "false", not a boolean, to the included layout.
     */
    private boolean _jspx_meth_tiles_put_1(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("isReadOnly");
        }

        {
            _jspx_th_tiles_put_0.setValue("false");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes isRequired as the string "true" to the included layout.
     */
    private boolean _jspx_meth_tiles_put_2(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("isRequired");
        }

        {
            _jspx_th_tiles_put_0.setValue("true");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes the message key rule.builder.newInValue as the label attribute. The text is resolved
     * by whatever reads the attribute, not here.
     */
    private boolean _jspx_meth_tiles_put_3(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("label");
        }

        {
            _jspx_th_tiles_put_0.setValue("rule.builder.newInValue");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes units as the empty string, so the layout receives the attribute with no text rather
     * than no attribute.
     */
    private boolean _jspx_meth_tiles_put_4(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("units");
        }

        {
            _jspx_th_tiles_put_0.setValue("");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Passes the message key rule.builder.newInValue.desc as the desc attribute of the included
     * layout.
     */
    private boolean _jspx_meth_tiles_put_5(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_tiles_insert_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.tiles.PutTag _jspx_th_tiles_put_0 = (org.apache.struts.taglib.tiles.PutTag) _jspx_taghandlermap
                .get("_jspx_th_tiles_put_0");
        _jspx_th_tiles_put_0.setPageContext(pageContext);
        _jspx_th_tiles_put_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_tiles_insert_0);
        {
            _jspx_th_tiles_put_0.setName("desc");
        }

        {
            _jspx_th_tiles_put_0.setValue("rule.builder.newInValue.desc");
        }

        int _jspx_eval_tiles_put_0 = _jspx_th_tiles_put_0.doStartTag();
        if (_jspx_th_tiles_put_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the Add button's text. The submit handler passed in becomes the message's parent, so
     * the text lands in the submit's buffered body.
     */
    private boolean _jspx_meth_bean_message_3(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_html_submit_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_0);
        {
            _jspx_th_bean_message_0.setKey("rule.builder.add.button");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the Remove button's text into the second submit's body, with that submit handler as
     * the parent.
     */
    private boolean _jspx_meth_bean_message_4(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.tagext.JspTag _jspx_th_html_submit_0,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_html_submit_0);
        {
            _jspx_th_bean_message_0.setKey("rule.builder.remove.button");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the description for the current-values list, which ends up in its label's title
     * attribute.
     */
    private boolean _jspx_meth_bean_message_5(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        {
            _jspx_th_bean_message_0.setKey("rule.builder.inlist.desc");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Writes the visible label text shown above the current-values list.
     */
    private boolean _jspx_meth_bean_message_6(HashMap _jspx_taghandlermap,
            javax.servlet.jsp.PageContext pageContext)
            throws Throwable {
        javax.servlet.jsp.JspWriter out = pageContext.getOut();

        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_taghandlermap
                .get("_jspx_th_bean_message_0");
        _jspx_th_bean_message_0.setPageContext(pageContext);
        _jspx_th_bean_message_0.setParent(null);
        {
            _jspx_th_bean_message_0.setKey("rule.builder.inlist");
        }

        int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
        if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return true;
        }
        return false;
    }

    /**
     * Each literal fragment is converted to a char array once, when the class loads, and written
     * with write(char[]) on every request. The fragments mix CRLF and LF line ends, and the output
     * keeps them as they are.
     */
    private static final char[] text1 = "\r\n"
            .toCharArray();
    private static final char[] text2 = "\r\n\r\n"
            .toCharArray();
    private static final char[] text3 = "\n"
            .toCharArray();
    private static final char[] text4 = "\n\n"
            .toCharArray();
    private static final char[] text5 = "\r\n\n\n"
            .toCharArray();
    /**
     * An HTML comment emitted into every rendered row, right after the row index is read.
     */
    private static final char[] text6 = "<!-- Added to support custom expression vs. normal expression. -->"
            .toCharArray();
    /**
     * Opens the outer table and its only row. text33 closes them at the very end.
     */
    private static final char[] text7 = "\n\n<table>\r\n  <tr>\n"
            .toCharArray();
    private static final char[] text8 = "\n        <td class=\"table-text\">\n          <label for=\""
            .toCharArray();
    /**
     * Used by both label wrappers. It closes the for attribute value and opens the title
     * attribute.
     */
    private static final char[] text9 = "\" title=\""
            .toCharArray();
    private static final char[] text10 = "\">\n        \t"
            .toCharArray();
    private static final char[] text11 = "<br/>        \t\n\t        "
            .toCharArray();
    private static final char[] text12 = "\n                       "
            .toCharArray();
    private static final char[] text13 = "\r\n                \t        "
            .toCharArray();
    private static final char[] text14 = "\r\n    \t\t\t         "
            .toCharArray();
    private static final char[] text15 = "\r\n                      \t    "
            .toCharArray();
    private static final char[] text16 = "\r\n                         "
            .toCharArray();
    private static final char[] text17 = "\r\n                       "
            .toCharArray();
    private static final char[] text18 = "\n            "
            .toCharArray();
    /**
     * Closes the drop-down's label and its cell. It is written only in the drop-down branch, since
     * the text-field branch gets its markup from the included layout.
     */
    private static final char[] text19 = "\n          </label>\n        </td>        \t\t\n"
            .toCharArray();
    private static final char[] text20 = "\n\t    "
            .toCharArray();
    /**
     * Whitespace written between the put tags inside the insert body. It reaches the current
     * writer directly, because the insert pushes no buffer.
     */
    private static final char[] text21 = "\n\t\t\t"
            .toCharArray();
    private static final char[] text22 = "\n\t\t"
            .toCharArray();
    /**
     * Opens the middle cell and a nested table whose first row holds the Add button.
     */
    private static final char[] text23 = "\n\t    <td class=\"table-text\">\n\t\t  <table>\n\t\t\t<tr>\r\n\t\t\t  <td valign=\"top\" class=\"wizard-step-text\">\r\n\t\t\t    "
            .toCharArray();
    private static final char[] text24 = "\r\n              \t  "
            .toCharArray();
    private static final char[] text25 = "\r\n \t  \t        "
            .toCharArray();
    /**
     * Closes the Add button's row and opens a second row for the Remove button.
     */
    private static final char[] text26 = "\r\n\t\t\t  </td>\r\n\t\t\t</tr>\n\t\t\t<tr>\r\n\t\t\t  <td valign=\"top\" class=\"wizard-step-text\">\r\n\t\t\t    "
            .toCharArray();
    /**
     * Closes the button table and its cell, then opens the cell that holds the current-values
     * list.
     */
    private static final char[] text27 = "\r\n\t\t\t  </td>\r\n\t\t\t</tr>\n\t\t  </table>\n\t\t</td>\n\t\t<td class=\"table-text\">\n\t\t  "
            .toCharArray();
    private static final char[] text28 = "\n\t\t  <label for=\""
            .toCharArray();
    private static final char[] text29 = "\">\n\t  \t    "
            .toCharArray();
    private static final char[] text30 = "<br/>\n\t\t    "
            .toCharArray();
    private static final char[] text31 = "\n\t\t\t  "
            .toCharArray();
    private static final char[] text32 = "\n\t\t    "
            .toCharArray();
    /**
     * Closes the list's label, the cell, the row and the outer table opened by text7.
     */
    private static final char[] text33 = "\n\t\t</label>\n\t  </td>\n\t</tr>\r\n  </table>"
            .toCharArray();
    private static ProtectedFunctionMapper _jspx_fnmap_0 = null;

    /**
     * Replaces the five characters that are special in HTML text and attributes. For example, <a
     * href='x'> becomes &lt;a href=&#39;x&#39;&gt;. s must be non-null. An empty string returns
     * empty.
     */
    private static String escapeHtml(String s) {
        // The buffer starts at the input length and grows as entities expand. For example, a&b (3
        // characters) becomes a&amp;b (7 characters).
        StringBuffer sb = new StringBuffer(s.length());
        // Scans one char at a time, so a surrogate pair passes through as its two halves,
        // unchanged and in order.
        for (int i = 0; i < s.length(); i++) {
            char c = s.charAt(i);
            switch (c) {
            case '&': sb.append("&amp;"); break;
            case '<': sb.append("&lt;"); break;
            case '>': sb.append("&gt;"); break;
            case '"': sb.append("&quot;"); break;
            // The single quote is escaped too, so the result is also safe inside single-quoted
            // attribute values.
            case '\'': sb.append("&#39;"); break;
            // Every other character, including non-ASCII ones, is copied as is. Encoding them is
            // left to the response's character set.
            default: sb.append(c);
            }
        }
        return sb.toString();
    }

}
