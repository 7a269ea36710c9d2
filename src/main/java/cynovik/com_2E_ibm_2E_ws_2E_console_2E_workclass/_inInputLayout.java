/*
 * Renders a form fragment for editing a list of values. It shows a field for entering a new value,
 * Add and Remove buttons, and a multi-select that lists the values already in the list.
 * _jspService reads two tile attributes, formName and operand. It then renders a text-field tile
 * when the operand has no selectable values, or a drop-down of those values when it has some, and
 * finishes with a select bound to the form bean's inputList. Tag handlers are fetched per request
 * by initTaglibLookup into a map, reused for every tag of their kind, and handed back by
 * cleanupTaglibLookup in the finally block, so both methods must agree on the keys.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_workclass;

import com.ibm.ws.jsp.runtime.HttpJspBase;
import com.ibm.ws.jsp.runtime.JspClassInformation;
import com.ibm.ws.jsp.runtime.WsSkipPageException;
import com.ibm.wsspi.expr.operand.Operand;
import com.ibm.wsspi.expr.operand.SelectableValue;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.OptionTag;
import org.apache.struts.taglib.html.SelectTag;
import org.apache.struts.taglib.tiles.InsertTag;
import org.apache.struts.taglib.tiles.PutTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;
import org.apache.struts.util.ResponseUtils;

/**
 * A servlet whose whole response comes from _jspService; the JspClassInformation methods only
 * report static metadata about the page.
 */
public final class _inInputLayout extends HttpJspBase implements JspClassInformation {

    /**
     * Tag library descriptors the page depends on, four in all: bean, html, logic and tiles. Each
     * entry is a descriptor path followed by caret-separated modification details.
     */
    private static String[] _jspx_dependants = new String[4];

    static {
        _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[2] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
        _jspx_dependants[3] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }

    /**
     * Returns the shared static array itself rather than a copy, so every caller sees the same
     * four entries.
     */
    public String[] getDependants() {
        return _jspx_dependants;
    }

    /**
     * Always reports the fixed string held in _jspx_classVersion.
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * Always false, because _jspx_isDebugClassFile is never reassigned.
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }

    private static String _jspx_classVersion = new String("unknown");

    private static boolean _jspx_isDebugClassFile = false;

    private static ProtectedFunctionMapper _jspx_fnmap = null;


    /**
     * Writes the whole fragment for one request: static HTML from the _jsp_string arrays,
     * interleaved with tag handler calls in document order. Each handler follows the usual cycle
     * of setting the page context, parent and attributes, then calling doStartTag, looping the
     * body while doAfterBody asks for it, and calling doEndTag. Any doEndTag that returns
     * SKIP_PAGE ends the method at once.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
            throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        PageContext pageContext = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;

        // Borrowed before the try, so once execution is inside the try the finally block hands
        // every entry back, whichever path the page takes.
        HashMap _jspx_th_pool = initTaglibLookup(request);
        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            // Set before any output is produced so that the Cp1252 charset applies to the writer
            // behind out.
            response.setContentType("text/html; charset=Cp1252");
            // The arguments mean: no error page URL, a session is required, an 8192-character
            // buffer, and autoflush on.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            out = pageContext.getOut();
            // Keeps the top-level writer. out is swapped for BodyContent buffers inside select and
            // option tags, and the catch block needs the original writer back.
            _jspx_out = out;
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
            //  tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) _jspx_th_pool.get("_jspx_th_tiles_useAttribute_0");
            // Page context and parent are reset on every use because the handler comes from the
            // shared pool and may still hold settings from an earlier tag.
            _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_0.setParent(null);
            _jspx_th_tiles_useAttribute_0.setName("formName");
            _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
            _jspx_th_tiles_useAttribute_0.doStartTag();
            // Returning here still runs the finally block, so the page context is released and the
            // handlers are returned.
            if (_jspx_th_tiles_useAttribute_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // findAttribute searches the page, request, session and application scopes in turn and
            // returns null if the name is absent. formName later serves as the bean name for the
            // selects, the define tag and the text-field tile.
            String formName = (String) pageContext.findAttribute("formName");
            out.write(_jsp_string1);
            Operand operand;
            //  tiles:useAttribute
            UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag) _jspx_th_pool.get("_jspx_th_tiles_useAttribute_0");
            _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
            _jspx_th_tiles_useAttribute_1.setParent(null);
            _jspx_th_tiles_useAttribute_1.setName("operand");
            _jspx_th_tiles_useAttribute_1.setClassname("Operand");
            _jspx_th_tiles_useAttribute_1.doStartTag();
            if (_jspx_th_tiles_useAttribute_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // A missing operand makes operand.getName() below throw, and the catch block passes
            // that exception to handlePageException.
            operand = (Operand) pageContext.findAttribute("operand");
            out.write(_jsp_string3);

            // An operand named clientipv6 gets size 50. Any other name, including one that differs
            // only in case such as ClientIPv6, keeps 30, because equals is case-sensitive.
            String inputSize = "30"; //default input field size
            if ("clientipv6".equals(operand.getName()) || "serveripv6".equals(operand.getName())) {
                inputSize = "50"; //ipv6 requires longer input field
            }

            // A null array and an empty array both take the text-field branch; an array with at
            // least one entry takes the drop-down branch.
            if (operand.getSelectableValues() == null || operand.getSelectableValues().length <= 0) {
                // no selectable values: render a plain text field
                out.write(_jsp_string2);
                //  tiles:insert
                InsertTag _jspx_th_tiles_insert_1 = (InsertTag) _jspx_th_pool.get("_jspx_th_tiles_insert_0");
                _jspx_th_tiles_insert_1.setPageContext(pageContext);
                _jspx_th_tiles_insert_1.setParent(null);
                _jspx_th_tiles_insert_1.setPage("/secure/layouts/textFieldLayout.jsp");
                _jspx_th_tiles_insert_1.setFlush(false);
                int _jspx_eval_tiles_insert_1 = _jspx_th_tiles_insert_1.doStartTag();
                // The body is skipped only on SKIP_BODY and repeats while doAfterBody returns
                // EVAL_BODY_AGAIN. No pushBody is done, so the body text goes straight to out.
                if (_jspx_eval_tiles_insert_1 != Tag.SKIP_BODY) {
                    do {
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_1 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_1.setPageContext(pageContext);
                        _jspx_th_tiles_put_1.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_1.setName("property");
                        // Binds the field to the form property newInValue, the same property the
                        // drop-down branch binds to.
                        _jspx_th_tiles_put_1.setValue("newInValue");
                        _jspx_th_tiles_put_1.doStartTag();
                        if (_jspx_th_tiles_put_1.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_2 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_2.setPageContext(pageContext);
                        _jspx_th_tiles_put_2.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_2.setName("isReadOnly");
                        _jspx_th_tiles_put_2.setValue("false");
                        _jspx_th_tiles_put_2.doStartTag();
                        if (_jspx_th_tiles_put_2.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_3 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_3.setPageContext(pageContext);
                        _jspx_th_tiles_put_3.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_3.setName("isRequired");
                        _jspx_th_tiles_put_3.setValue("true");
                        _jspx_th_tiles_put_3.doStartTag();
                        if (_jspx_th_tiles_put_3.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_4 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_4.setPageContext(pageContext);
                        _jspx_th_tiles_put_4.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_4.setName("label");
                        // The label and desc puts pass message keys, not display text.
                        _jspx_th_tiles_put_4.setValue("workclass.rulebuilder.newInValue.label");
                        _jspx_th_tiles_put_4.doStartTag();
                        if (_jspx_th_tiles_put_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_5 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_5.setPageContext(pageContext);
                        _jspx_th_tiles_put_5.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_5.setName("size");
                        // Either "30" or "50", as chosen from the operand name above.
                        _jspx_th_tiles_put_5.setValue(inputSize);
                        _jspx_th_tiles_put_5.doStartTag();
                        if (_jspx_th_tiles_put_5.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_6 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_6.setPageContext(pageContext);
                        _jspx_th_tiles_put_6.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_6.setName("bean");
                        // Using formName here means the text field works against the same form
                        // bean as the selects further down.
                        _jspx_th_tiles_put_6.setValue(formName);
                        _jspx_th_tiles_put_6.doStartTag();
                        if (_jspx_th_tiles_put_6.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_7 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_7.setPageContext(pageContext);
                        _jspx_th_tiles_put_7.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_7.setName("units");
                        // An empty units value, so this field carries no units.
                        _jspx_th_tiles_put_7.setValue("");
                        _jspx_th_tiles_put_7.doStartTag();
                        if (_jspx_th_tiles_put_7.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        //  tiles:put
                        PutTag _jspx_th_tiles_put_8 = (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0");
                        _jspx_th_tiles_put_8.setPageContext(pageContext);
                        _jspx_th_tiles_put_8.setParent(_jspx_th_tiles_insert_1);
                        _jspx_th_tiles_put_8.setName("desc");
                        _jspx_th_tiles_put_8.setValue("workclass.rulebuilder.newInValue.label.desc");
                        _jspx_th_tiles_put_8.doStartTag();
                        if (_jspx_th_tiles_put_8.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                        if (_jspx_th_tiles_insert_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
                            break;
                        }
                    } while (true);
                }
                if (_jspx_th_tiles_insert_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string1);
            } else {
                // operand has selectable values, so it is rendered as a select box
                SelectableValue[] selectableValues = operand.getSelectableValues();

                // Opens the table cell and a label element whose title attribute is filled by the
                // next message.
                out.write(_jsp_string4);
                //  bean:message
                MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
                _jspx_th_bean_message_1.setPageContext(pageContext);
                _jspx_th_bean_message_1.setParent(null);
                // The description key fills the label's title attribute; _jsp_string5 then closes
                // the attribute, and the label key that follows becomes the visible text.
                _jspx_th_bean_message_1.setKey("workclass.rulebuilder.newInValue.label.desc");
                _jspx_th_bean_message_1.doStartTag();
                if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string5);
                //  bean:message
                MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
                _jspx_th_bean_message_2.setPageContext(pageContext);
                _jspx_th_bean_message_2.setParent(null);
                _jspx_th_bean_message_2.setKey("workclass.rulebuilder.newInValue.label");
                _jspx_th_bean_message_2.doStartTag();
                if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                out.write(_jsp_string6);
                //  html:select
                SelectTag _jspx_th_html_select_1 = (SelectTag) _jspx_th_pool.get("_jspx_th_html_select_0");
                _jspx_th_html_select_1.setPageContext(pageContext);
                _jspx_th_html_select_1.setParent(null);
                _jspx_th_html_select_1.setName(formName);
                _jspx_th_html_select_1.setProperty("newInValue");
                int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
                if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
                    // When doStartTag returns neither SKIP_BODY nor EVAL_BODY_INCLUDE, the body is
                    // buffered. out is redirected into a BodyContent that the tag receives, and
                    // the matching popBody after the loop restores the enclosing writer.
                    if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.pushBody();
                        _jspx_th_html_select_1.setBodyContent((BodyContent) out);
                        _jspx_th_html_select_1.doInitBody();
                    }
                    do {
                        out.write(_jsp_string7);
                        // One option per selectable value. Values named A and B give two options
                        // whose value and visible text are A and B.
                        for (int i = 0; i < selectableValues.length; i++) {
                            String value = selectableValues[i].getName();
                            out.write(_jsp_string8);
                            //  html:option
                            OptionTag _jspx_th_html_option_1 = (OptionTag) _jspx_th_pool.get("_jspx_th_html_option_0");
                            _jspx_th_html_option_1.setPageContext(pageContext);
                            // The option's parent is the select handler that encloses it.
                            _jspx_th_html_option_1.setParent(_jspx_th_html_select_1);
                            _jspx_th_html_option_1.setValue(value);
                            int _jspx_eval_html_option_1 = _jspx_th_html_option_1.doStartTag();
                            if (_jspx_eval_html_option_1 != Tag.SKIP_BODY) {
                                if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.pushBody();
                                    _jspx_th_html_option_1.setBodyContent((BodyContent) out);
                                    _jspx_th_html_option_1.doInitBody();
                                }
                                do {
                                    // Each selectable value's name is printed as the option's body
                                    // text, and it is also the option's value.
                                    out.print(value);
                                    if (_jspx_th_html_option_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
                                        break;
                                    }
                                } while (true);
                                // Pops only when a body was pushed, keeping pushBody and popBody
                                // paired. An unpaired pop or push would leave out pointing at the
                                // wrong writer for the rest of the page.
                                if (_jspx_eval_html_option_1 != Tag.EVAL_BODY_INCLUDE) {
                                    out = pageContext.popBody();
                                }
                            }
                            if (_jspx_th_html_option_1.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                            }
                            out.write(_jsp_string1);
                        }
                        out.write(_jsp_string7);
                        if (_jspx_th_html_select_1.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
                            break;
                        }
                    } while (true);
                    if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
                        out = pageContext.popBody();
                    }
                }
                if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                }
                // Closes the label and the table cell opened by _jsp_string4.
                out.write(_jsp_string9);
            }
            // Starts a nested table holding two submit inputs named add and remove. Their value
            // attributes are filled by the localized workclass.button.add and
            // workclass.button.remove messages.
            out.write(_jsp_string10);
            //  bean:message
            MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_3.setPageContext(pageContext);
            _jspx_th_bean_message_3.setParent(null);
            _jspx_th_bean_message_3.setKey("workclass.button.add");
            _jspx_th_bean_message_3.doStartTag();
            if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string11);
            //  bean:message
            MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_4.setPageContext(pageContext);
            _jspx_th_bean_message_4.setParent(null);
            _jspx_th_bean_message_4.setKey("workclass.button.remove");
            _jspx_th_bean_message_4.doStartTag();
            if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string12);
            //  bean:define
            DefineTag _jspx_th_bean_define_1 = (DefineTag) _jspx_th_pool.get("_jspx_th_bean_define_0");
            _jspx_th_bean_define_1.setPageContext(pageContext);
            _jspx_th_bean_define_1.setParent(null);
            _jspx_th_bean_define_1.setId("inputList");
            _jspx_th_bean_define_1.setName(formName);
            _jspx_th_bean_define_1.setProperty("inputList");
            _jspx_th_bean_define_1.setType("java.util.List");
            _jspx_th_bean_define_1.doStartTag();
            if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Read back by name, as with formName, so the loop below can iterate the form bean's
            // list.
            List inputList = (List) pageContext.findAttribute("inputList");
            out.write(_jsp_string13);
            //  bean:message
            MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_5.setPageContext(pageContext);
            _jspx_th_bean_message_5.setParent(null);
            _jspx_th_bean_message_5.setKey("workclass.rulebuilder.inlist.label.desc");
            _jspx_th_bean_message_5.doStartTag();
            if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string14);
            //  bean:message
            MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0");
            _jspx_th_bean_message_6.setPageContext(pageContext);
            _jspx_th_bean_message_6.setParent(null);
            _jspx_th_bean_message_6.setKey("workclass.rulebuilder.inlist.label");
            _jspx_th_bean_message_6.doStartTag();
            if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            out.write(_jsp_string15);
            //  html:select
            SelectTag _jspx_th_html_select_2 = (SelectTag) _jspx_th_pool.get("_jspx_th_html_select_1");
            _jspx_th_html_select_2.setPageContext(pageContext);
            _jspx_th_html_select_2.setParent(null);
            _jspx_th_html_select_2.setName(formName);
            _jspx_th_html_select_2.setProperty("selectedInValues");
            // multiple true with size 3 gives a list box three rows tall bound to
            // selectedInValues, so every selected option is submitted under that property.
            _jspx_th_html_select_2.setMultiple("true");
            _jspx_th_html_select_2.setSize("3");
            int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
            if (_jspx_eval_html_select_2 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.pushBody();
                    _jspx_th_html_select_2.setBodyContent((BodyContent) out);
                    _jspx_th_html_select_2.doInitBody();
                }
                do {
                    out.write(_jsp_string16);
                    // Each element is cast to String; a non-String element throws
                    // ClassCastException, which ends in the catch block. An empty list yields a
                    // select with no options.
                    for (java.util.Iterator iter = inputList.iterator(); iter.hasNext(); ) {
                        String inValue = (String) iter.next();
                        out.write(_jsp_string17);
                        //  html:option
                        OptionTag _jspx_th_html_option_2 = (OptionTag) _jspx_th_pool.get("_jspx_th_html_option_0");
                        _jspx_th_html_option_2.setPageContext(pageContext);
                        _jspx_th_html_option_2.setParent(_jspx_th_html_select_2);
                        _jspx_th_html_option_2.setValue(inValue);
                        int _jspx_eval_html_option_2 = _jspx_th_html_option_2.doStartTag();
                        if (_jspx_eval_html_option_2 != Tag.SKIP_BODY) {
                            if (_jspx_eval_html_option_2 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.pushBody();
                                _jspx_th_html_option_2.setBodyContent((BodyContent) out);
                                _jspx_th_html_option_2.doInitBody();
                            }
                            do {
                                // ResponseUtils.filter escapes HTML-sensitive characters, so a
                                // value such as a<b shows as literal text in the option label.
                                out.print(ResponseUtils.filter(inValue));
                                if (_jspx_th_html_option_2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
                                    break;
                                }
                            } while (true);
                            if (_jspx_eval_html_option_2 != Tag.EVAL_BODY_INCLUDE) {
                                out = pageContext.popBody();
                            }
                        }
                        if (_jspx_th_html_option_2.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                        }
                        out.write(_jsp_string1);
                    }
                    out.write(_jsp_string1);
                    if (_jspx_th_html_select_2.doAfterBody() != BodyTag.EVAL_BODY_AGAIN) {
                        break;
                    }
                } while (true);
                if (_jspx_eval_html_select_2 != Tag.EVAL_BODY_INCLUDE) {
                    out = pageContext.popBody();
                }
            }
            if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
            }
            // Closes the label, the cell, the row and the outer table opened by _jsp_string3.
            out.write(_jsp_string18);
        } catch (Throwable t) {
            // SkipPageException means a tag asked the page to stop; that is not handled as an
            // error.
            if (!(t instanceof SkipPageException)) {
                // Restores the top-level writer, since the throw may have happened while out still
                // pointed at a pushed BodyContent.
                out = _jspx_out;
                // Discards output that is still buffered so error handling starts clean. A writer
                // with no buffer is left alone, and content already flushed by autoflush cannot be
                // taken back.
                if (out != null && out.getBufferSize() != 0) {
                    out.clearBuffer();
                }
                // handlePageException needs the page context, so this call is skipped when the
                // failure came before getPageContext returned.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                }
            } else {
                // A WsSkipPageException only prints its stack trace when tracing is on; nothing
                // else is done for skip-page exceptions.
                if (t instanceof WsSkipPageException) {
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
                }
            }

        } finally {
            // The page context is released only once the factory has been obtained; the value
            // passed may still be null if getPageContext failed.
            if (_jspxFactory != null) {
                _jspxFactory.releasePageContext(pageContext);
            }
            // Runs after normal completion, after a SKIP_PAGE return and after a caught exception
            // alike, so borrowed handlers go back every time.
            cleanupTaglibLookup(request, _jspx_th_pool);
        }
    }


    /**
     * Builds the per-request pool: eight entries covering seven tag classes, with SelectTag taken
     * twice. getTagHandler is given a lookup key and a class name, and each handler is stored
     * under the local name that _jspService uses to fetch it.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_pool = new HashMap();
        UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag) getTagHandler(
                request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                "org.apache.struts.taglib.tiles.UseAttributeTag");
        _jspx_pool.put("_jspx_th_tiles_useAttribute_0", _jspx_th_tiles_useAttribute_0);
        MessageTag _jspx_th_bean_message_0 = (MessageTag) getTagHandler(
                request,
                "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                "org.apache.struts.taglib.bean.MessageTag");
        _jspx_pool.put("_jspx_th_bean_message_0", _jspx_th_bean_message_0);
        SelectTag _jspx_th_html_select_0 = (SelectTag) getTagHandler(
                request,
                "org.apache.struts.taglib.html.SelectTag_-1609150471",
                "org.apache.struts.taglib.html.SelectTag");
        _jspx_pool.put("_jspx_th_html_select_0", _jspx_th_html_select_0);
        OptionTag _jspx_th_html_option_0 = (OptionTag) getTagHandler(
                request,
                "org.apache.struts.taglib.html.OptionTag_1752640809",
                "org.apache.struts.taglib.html.OptionTag");
        _jspx_pool.put("_jspx_th_html_option_0", _jspx_th_html_option_0);
        InsertTag _jspx_th_tiles_insert_0 = (InsertTag) getTagHandler(
                request,
                "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                "org.apache.struts.taglib.tiles.InsertTag");
        _jspx_pool.put("_jspx_th_tiles_insert_0", _jspx_th_tiles_insert_0);
        PutTag _jspx_th_tiles_put_0 = (PutTag) getTagHandler(
                request,
                "org.apache.struts.taglib.tiles.PutTag_-754542801",
                "org.apache.struts.taglib.tiles.PutTag");
        _jspx_pool.put("_jspx_th_tiles_put_0", _jspx_th_tiles_put_0);
        DefineTag _jspx_th_bean_define_0 = (DefineTag) getTagHandler(
                request,
                "org.apache.struts.taglib.bean.DefineTag_578942253",
                "org.apache.struts.taglib.bean.DefineTag");
        _jspx_pool.put("_jspx_th_bean_define_0", _jspx_th_bean_define_0);
        // A second SelectTag under a different lookup key, used only by the multi-select for
        // inputList.
        SelectTag _jspx_th_html_select_1 = (SelectTag) getTagHandler(
                request,
                "org.apache.struts.taglib.html.SelectTag_-2109678796",
                "org.apache.struts.taglib.html.SelectTag");
        _jspx_pool.put("_jspx_th_html_select_1", _jspx_th_html_select_1);
        return _jspx_pool;
    }

    /**
     * Hands each pooled handler back under the same lookup key initTaglibLookup used. Adding a tag
     * kind therefore needs a matching entry in both methods, or a handler is borrowed and never
     * returned.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_th_pool) {
        putTagHandler(request,
                "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                (UseAttributeTag) _jspx_th_pool.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                (MessageTag) _jspx_th_pool.get("_jspx_th_bean_message_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_-1609150471",
                (SelectTag) _jspx_th_pool.get("_jspx_th_html_select_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.OptionTag_1752640809",
                (OptionTag) _jspx_th_pool.get("_jspx_th_html_option_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.tiles.InsertTag_-83863534",
                (InsertTag) _jspx_th_pool.get("_jspx_th_tiles_insert_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.tiles.PutTag_-754542801",
                (PutTag) _jspx_th_pool.get("_jspx_th_tiles_put_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.bean.DefineTag_578942253",
                (DefineTag) _jspx_th_pool.get("_jspx_th_bean_define_0"));
        putTagHandler(request,
                "org.apache.struts.taglib.html.SelectTag_-2109678796",
                (SelectTag) _jspx_th_pool.get("_jspx_th_html_select_1"));
    }


    /**
     * Static HTML fragments, kept as char arrays so out.write(char[]) can emit them directly. Most
     * of them are only newlines and tabs between tags.
     */
    private static final char _jsp_string17[] = "\n\t\t\t".toCharArray();
    /**
     * Opens the button cell and the add submit input, up to its value attribute.
     */
    private static final char _jsp_string10[] = "\n\n<td class=\"table-text\">\n<table>\n<tr><td><input type=\"submit\" name=\"add\" value=\"".toCharArray();
    private static final char _jsp_string3[] = "\n\n<table><tr>\n\n".toCharArray();
    private static final char _jsp_string2[] = "\n\n".toCharArray();
    private static final char _jsp_string1[] = "\n".toCharArray();
    /**
     * Closes the remove input, the button table and its cell, then opens the cell for the list.
     */
    private static final char _jsp_string12[] = "\" class=\"buttons\" id=\"navigation\" styleId=\"other\"/></td></tr>\n</table>\n</td>\n<td class=\"table-text\">\n".toCharArray();
    private static final char _jsp_string15[] = "<br/>\n\n".toCharArray();
    private static final char _jsp_string16[] = "\n\t".toCharArray();
    /**
     * Closes the label, cell, row and table at the very end of the fragment.
     */
    private static final char _jsp_string18[] = "\n</label>\n</td>\n</tr></table>".toCharArray();
    /**
     * Opens the drop-down's cell and the label element's title attribute.
     */
    private static final char _jsp_string4[] = "\n<td class=\"table-text\">\n        \t <label title=\"".toCharArray();
    /**
     * Opens the list's label element and its title attribute.
     */
    private static final char _jsp_string13[] = "\n<label title=\"".toCharArray();
    private static final char _jsp_string14[] = "\">\n\t".toCharArray();
    private static final char _jsp_string8[] = "\n\t\t\t\t\t  \t".toCharArray();
    private static final char _jsp_string5[] = "\">\n        \t\t".toCharArray();
    private static final char _jsp_string6[] = "<br/>\n        \t\n\t            ".toCharArray();
    /**
     * Closes the add input and opens the remove submit input, up to its value attribute.
     */
    private static final char _jsp_string11[] = "\" class=\"buttons\" id=\"navigation\" styleId=\"other\"/></td></tr>\n<tr><td><input type=\"submit\" name=\"remove\" value=\"".toCharArray();
    /**
     * Closes the label and cell used by the drop-down branch.
     */
    private static final char _jsp_string9[] = "\n             </label>\n</td>        \t\t\n        \t".toCharArray();
    private static final char _jsp_string7[] = "\n                ".toCharArray();

}
