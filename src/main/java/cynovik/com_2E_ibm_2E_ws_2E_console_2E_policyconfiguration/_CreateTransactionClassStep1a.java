/*
 * Renders the first step of a wizard page for creating a transaction class: an HTML table with a
 * required name text field, a description textarea, and labels and hints drawn from message keys.
 * Each request starts with initTaglibLookup, which fills a map of tag handlers from getTagHandler.
 * _jspService then reads three tiles attributes and strips plugin data out of descImage. It sets
 * plugin and locale information, derives a message prefix from formType and picks a session form
 * by the nextAction attribute. It then writes fixed HTML fragments between tag outputs. The
 * finally block hands each handler back through cleanupTaglibLookup, even after an early return or
 * an error.
 */
package cynovik.com_2E_ibm_2E_ws_2E_console_2E_policyconfiguration;

import com.ibm.ws.console.policyconfiguration.form.ServiceClassDetailForm;
import com.ibm.ws.console.taglib.common.DetectLocaleTag;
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
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.ProtectedFunctionMapper;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.html.TextTag;
import org.apache.struts.taglib.html.TextareaTag;
import org.apache.struts.taglib.tiles.UseAttributeTag;

/**
 * A WebSphere Server Pages source file for an page compiled as
 * part of a Web Application.
 */
public final class _CreateTransactionClassStep1a extends HttpJspBase implements JspClassInformation
{

    //
    // Methods for JspClassInformation
    //

    
    /**
     * Get the dependants for this file.
     *
     * @return    String list of dependants
     */
    public String[] getDependants() {
        // Returns the static array itself, so a caller that writes into it changes what later
        // calls see.
        return _jspx_dependants;
    }

    /**
     * This is the string indicating the full version and 
     * date on which the source text for this compiled 
     * representation was generated.
     *
     * @return    Version string
     */
    public String getVersionInformation() {
        return _jspx_classVersion;
    }

    /**
     * This is the string indicating whether the class file
     * was compiled with debug support on.
     *
     * @return    debug boolean
     */
    public boolean isDebugClassFile() {
        return _jspx_isDebugClassFile;
    }


    /**
     * Each entry is a tag library descriptor path followed by fields separated by '^'; the static
     * block that follows fills all five slots at class load.
     */
    private static String[] _jspx_dependants = new String[5];

    static {
            _jspx_dependants[0] = "/WEB-INF/struts-bean.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[1] = "/WEB-INF/struts-html.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[2] = "/WEB-INF/ibmcommon.tld^0^Wed Dec 31 19:00:00 EST 1969";
            _jspx_dependants[3] = "/WEB-INF/struts-logic.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
            _jspx_dependants[4] = "/WEB-INF/tiles.tld^1142547765000^Thu Mar 16 17:22:45 EST 2006";
    }
    /**
     * Reported by getVersionInformation; holds the fixed text "unknown".
     */
    private static String _jspx_classVersion = new String("unknown");
    private static boolean _jspx_isDebugClassFile = false;
    /**
     * The twenty-one fragments declared here are blank finals, assigned once in the static block
     * at the end of the class, before any request can reach _jspService.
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
    /**
     * Declared but not read anywhere in this class.
     */
    private static ProtectedFunctionMapper _jspx_fnmap= null;


    /**
     * Writes the page in document order, so each out.write and each tag call must keep its place:
     * several fragments open an attribute or an element that the next tag's output fills and a
     * later fragment closes.
     */
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

        JspFactory _jspxFactory = null;
        javax.servlet.jsp.PageContext pageContext = null;
        HttpSession session = null;
        JspWriter out = null;
        JspWriter _jspx_out = null;
        // Built before the try, so the map exists when the finally block passes it to
        // cleanupTaglibLookup.
        HashMap _jspx_TagLookup = initTaglibLookup(request);


        try {
            _jspxFactory = JspFactory.getDefaultFactory();
            response.setContentType("text/html");
            // Arguments are: no error page URL, a session is required, an 8192-character output
            // buffer, and auto-flush on. The buffer size matters to the catch block, which clears
            // unsent output only when the buffer is non-zero.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
 
// Blank lines are emitted as newline fragments: _jsp_string1 is one newline, _jsp_string2 two and
// _jsp_string3 three.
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
out.write(_jsp_string1);
out.write(_jsp_string3);


    // This handler exposes the "actionForm" tiles attribute as a String in page scope, and
    // findAttribute reads it back a few lines below.
    UseAttributeTag _jspx_th_tiles_useAttribute_0 = (UseAttributeTag)_jspx_TagLookup.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_0.setPageContext(pageContext);
    _jspx_th_tiles_useAttribute_0.setParent(null);
    _jspx_th_tiles_useAttribute_0.setName("actionForm");
    _jspx_th_tiles_useAttribute_0.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_0.doStartTag();
    // On SKIP_PAGE the method returns at once; since the return happens inside the try, the
    // finally block still releases the page context and returns the handlers. Each later tag
    // follows the same pattern.
    if (_jspx_th_tiles_useAttribute_0.doEndTag()==Tag.SKIP_PAGE) return;

    String actionForm = null;
    actionForm = (String) pageContext.findAttribute("actionForm");
out.write(_jsp_string1);

    // This use and the next fetch the same map entry as the first use, so one handler instance is
    // reconfigured with a new name each time rather than three separate instances being used.
    UseAttributeTag _jspx_th_tiles_useAttribute_1 = (UseAttributeTag)_jspx_TagLookup.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_1.setPageContext(pageContext);
    _jspx_th_tiles_useAttribute_1.setParent(null);
    _jspx_th_tiles_useAttribute_1.setName("formType");
    _jspx_th_tiles_useAttribute_1.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_1.doStartTag();
    if (_jspx_th_tiles_useAttribute_1.doEndTag()==Tag.SKIP_PAGE) return;

    String formType = null;
    formType = (String) pageContext.findAttribute("formType");
out.write(_jsp_string1);

    UseAttributeTag _jspx_th_tiles_useAttribute_2 = (UseAttributeTag)_jspx_TagLookup.get("_jspx_th_tiles_useAttribute_0");
    _jspx_th_tiles_useAttribute_2.setPageContext(pageContext);
    _jspx_th_tiles_useAttribute_2.setParent(null);
    _jspx_th_tiles_useAttribute_2.setName("descImage");
    _jspx_th_tiles_useAttribute_2.setClassname("java.lang.String");
    _jspx_th_tiles_useAttribute_2.doStartTag();
    if (_jspx_th_tiles_useAttribute_2.doEndTag()==Tag.SKIP_PAGE) return;

    String descImage = null;
    descImage = (String) pageContext.findAttribute("descImage");
out.write(_jsp_string3);


        // Both start empty, so when descImage holds neither marker the plugin tag below gets empty
        // identifier and context root values.
        String pluginId = "";
        String pluginContextRoot = "";

        // descImage may carry a trailing "pluginId=" or "pluginContextRoot=" value
        if (descImage!=""){
            // Only one marker is handled: if "pluginId=" is present, any "pluginContextRoot=" text
            // is not split out and becomes part of pluginId.
            if (descImage.indexOf("pluginId=")>=0){
                int pidSt = descImage.indexOf("pluginId=");
                // Skips the nine characters of "pluginId=". For example, "pic.gifpluginId=abc"
                // gives pidSt 7, pluginId "abc" and descImage "pic.gif".
                pluginId = descImage.substring(pidSt+9);
                // A marker at index 0 means there was no image text before it, so descImage
                // becomes empty; for "pluginId=abc" the result is pluginId "abc" and descImage "".
                if (pidSt==0) {
                    descImage = "";
                } else {
                    descImage = descImage.substring(0,pidSt);
                }
            } else {
                if (descImage.indexOf("pluginContextRoot=")>=0) {
                    int crSt = descImage.indexOf("pluginContextRoot=");
                    // Skips the eighteen characters of "pluginContextRoot="; the rest of the
                    // string, to its end, is the context root.
                    pluginContextRoot = descImage.substring(crSt+18);
                    if (crSt==0) {
                        descImage = "";
                    } else {
                        descImage = descImage.substring(0,crSt);
                    }
                }
            }
        }

out.write(_jsp_string1);


    // Receives the pluginId and pluginContextRoot parsed above, so the parsing must come before
    // this tag.
    PluginInformationTag _jspx_th_ibmcommon_setPluginInformation_0 = (PluginInformationTag)_jspx_TagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0");
    _jspx_th_ibmcommon_setPluginInformation_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_setPluginInformation_0.setParent(null);
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginIdentifier(pluginId);
    _jspx_th_ibmcommon_setPluginInformation_0.setPluginContextRoot(pluginContextRoot);
    _jspx_th_ibmcommon_setPluginInformation_0.doStartTag();
    if (_jspx_th_ibmcommon_setPluginInformation_0.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string1);

    // Runs after the plugin information tag and before any message tag writes localized text.
    DetectLocaleTag _jspx_th_ibmcommon_detectLocale_0 = (DetectLocaleTag)_jspx_TagLookup.get("_jspx_th_ibmcommon_detectLocale_0");
    _jspx_th_ibmcommon_detectLocale_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_detectLocale_0.setParent(null);
    _jspx_th_ibmcommon_detectLocale_0.doStartTag();
    if (_jspx_th_ibmcommon_detectLocale_0.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string2);

    String fullPrefixStr = "";
    String messageTok = "DetailForm";
    String prefix = "";

    // message key prefix: simple class name of the form type without "DetailForm"
    int prefixIdx = formType.lastIndexOf('.');
    // The check is > 0, so a formType with no dot, or with its only dot at index 0, leaves prefix
    // empty and fullPrefixStr becomes ".detail.".
    if (prefixIdx > 0) {
        String fullPrefix = formType.substring(prefixIdx + 1);
        if (fullPrefix.endsWith(messageTok)) {
            // For formType "a.b.ServiceClassDetailForm", fullPrefix is "ServiceClassDetailForm";
            // removing the ten characters of "DetailForm" leaves "ServiceClass". A name without
            // that suffix is kept whole.
            prefix = fullPrefix.substring(0, fullPrefix.length()-messageTok.length());
        } else {
            prefix = fullPrefix;
        }
    }

    // Continuing the example, this yields "ServiceClass.detail.", which later has field names
    // appended to it.
    String step3ClassName = new StringBuffer().append(prefix).append(".detail.").toString();
    fullPrefixStr = step3ClassName;

    // Only the exact value "success" selects the ServiceClassDetailForm session attribute; any
    // other value selects CreateServiceClassStep3Form.
    String nextAction = (String)session.getAttribute("nextAction");
    String formDescr = "";
    String formName = "";
    String workWithFormName;
    if (nextAction.equals("success")) {
        workWithFormName = "ServiceClassDetailForm";
    } else {
        workWithFormName = "CreateServiceClassStep3Form"; 
    }
    // Both session keys are read as ServiceClassDetailForm, and its name is passed as the first
    // argument of the wizard description message below.
    ServiceClassDetailForm form = ((ServiceClassDetailForm)session.getAttribute(workWithFormName));
    formName = form.getName();

// Opens the html, body and table markup and the first row's label cell; the tag that follows
// writes the wizard description inside that cell.
out.write(_jsp_string4);


    MessageTag _jspx_th_bean_message_0 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_0");
    _jspx_th_bean_message_0.setPageContext(pageContext);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("transactionclass.sp.wizard.description");
    // The form name fills the message's first placeholder.
    _jspx_th_bean_message_0.setArg0(formName);
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag()==Tag.SKIP_PAGE) return;

// Ends inside an open single-quoted title attribute of the name label; the next message fills that
// title.
out.write(_jsp_string5);

                        

    // This handler is fetched again under the same key for every later plain message, with only
    // its key changed before each use.
    MessageTag _jspx_th_bean_message_1 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_1.setPageContext(pageContext);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("transactionclass.desc.name");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag()==Tag.SKIP_PAGE) return;

// Closes the title and opens the alt attribute of the required-field image, which the next message
// fills.
out.write(_jsp_string6);

                        

    MessageTag _jspx_th_bean_message_2 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_2.setPageContext(pageContext);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("information.required");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag()==Tag.SKIP_PAGE) return;

// Closes the image tag; the following message is the visible label text.
out.write(_jsp_string7);

                        

    MessageTag _jspx_th_bean_message_3 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_3.setPageContext(pageContext);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("transactionclass.label.name");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string8);


    // Renders the input bound to the form's "name" property; the styleId "name" matches the
    // label's for attribute written earlier.
    TextTag _jspx_th_html_text_0 = (TextTag)_jspx_TagLookup.get("_jspx_th_html_text_0");
    _jspx_th_html_text_0.setPageContext(pageContext);
    _jspx_th_html_text_0.setParent(null);
    _jspx_th_html_text_0.setProperty("name");
    _jspx_th_html_text_0.setSize("30");
    _jspx_th_html_text_0.setStyleId("name");
    _jspx_th_html_text_0.setStyleClass("textEntryRequired");
    _jspx_th_html_text_0.doStartTag();
    if (_jspx_th_html_text_0.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string9);

    // For the example above this is "ServiceClass.detail.name".
    String fullyQualifiedFormName = new StringBuffer().append(fullPrefixStr).append("name").toString();

out.write(_jsp_string10);
// Opens an HTML comment; the help cell and info tag written next stay inside it until
// _jsp_string14 closes it.
out.write(_jsp_string11);
out.write(_jsp_string12);

    // Two uses share this handler and both get the same image and topic values.
    InfoTag _jspx_th_ibmcommon_info_0 = (InfoTag)_jspx_TagLookup.get("_jspx_th_ibmcommon_info_0");
    _jspx_th_ibmcommon_info_0.setPageContext(pageContext);
    _jspx_th_ibmcommon_info_0.setParent(null);
    _jspx_th_ibmcommon_info_0.setImage("help.additional.information.image.align");
    _jspx_th_ibmcommon_info_0.setTopic("%//=fieldLevelHelpTopic%");
    _jspx_th_ibmcommon_info_0.doStartTag();
    if (_jspx_th_ibmcommon_info_0.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string13);

                        

    // Fills the title attribute of the description label that _jsp_string14 opened.
    MessageTag _jspx_th_bean_message_4 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_4.setPageContext(pageContext);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("transactionclass.desc.name");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string14);

                        

    MessageTag _jspx_th_bean_message_5 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_5.setPageContext(pageContext);
    _jspx_th_bean_message_5.setParent(null);
    _jspx_th_bean_message_5.setKey("transactionclass.detail.description.description");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string15);

                        

    MessageTag _jspx_th_bean_message_6 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_6.setPageContext(pageContext);
    _jspx_th_bean_message_6.setParent(null);
    _jspx_th_bean_message_6.setKey("transactionclass.detail.descname");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string16);


    // Renders a 38-column, 5-row textarea bound to the "description" property; its styleId matches
    // the label's for attribute.
    TextareaTag _jspx_th_html_textarea_0 = (TextareaTag)_jspx_TagLookup.get("_jspx_th_html_textarea_0");
    _jspx_th_html_textarea_0.setPageContext(pageContext);
    _jspx_th_html_textarea_0.setParent(null);
    _jspx_th_html_textarea_0.setProperty("description");
    _jspx_th_html_textarea_0.setCols("38");
    _jspx_th_html_textarea_0.setRows("5");
    _jspx_th_html_textarea_0.setStyleId("description");
    _jspx_th_html_textarea_0.setStyleClass("textEntry");
    _jspx_th_html_textarea_0.doStartTag();
    if (_jspx_th_html_textarea_0.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string17);

new StringBuffer().append(fullPrefixStr).append("description").toString();

out.write(_jsp_string10);
// Opens a second HTML comment around the description row's help cell, closed by _jsp_string21.
out.write(_jsp_string18);
out.write(_jsp_string19);

    InfoTag _jspx_th_ibmcommon_info_1 = (InfoTag)_jspx_TagLookup.get("_jspx_th_ibmcommon_info_0");
    _jspx_th_ibmcommon_info_1.setPageContext(pageContext);
    _jspx_th_ibmcommon_info_1.setParent(null);
    _jspx_th_ibmcommon_info_1.setImage("help.additional.information.image.align");
    _jspx_th_ibmcommon_info_1.setTopic("%//=fieldLevelHelpTopic%");
    _jspx_th_ibmcommon_info_1.doStartTag();
    if (_jspx_th_ibmcommon_info_1.doEndTag()==Tag.SKIP_PAGE) return;

out.write(_jsp_string20);

                        

    // Writes the second hint text inside the commented-out help cell.
    MessageTag _jspx_th_bean_message_7 = (MessageTag)_jspx_TagLookup.get("_jspx_th_bean_message_1");
    _jspx_th_bean_message_7.setPageContext(pageContext);
    _jspx_th_bean_message_7.setParent(null);
    _jspx_th_bean_message_7.setKey("transactionclass.detail.description.description");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag()==Tag.SKIP_PAGE) return;

// Closes the comment, the row, the table, the body and the html element.
out.write(_jsp_string21);
        } 
        catch (Throwable t) {
            // For other errors any buffered output is dropped and the page context handles the
            // error. A SkipPageException is absorbed, and only the WebSphere subtype may print its
            // trace.
            if (!(t instanceof SkipPageException)){
                out = _jspx_out;
                // A zero buffer size means output was already sent and cannot be cleared.
                if (out != null && out.getBufferSize() != 0)
                    out.clearBuffer();
                if (pageContext != null) pageContext.handlePageException(t);
            }
            else {
                if (t instanceof WsSkipPageException)
                    ((WsSkipPageException) t).printStackTraceIfTraceEnabled();
            }
        }
        finally {
            // The factory is null only if getDefaultFactory itself failed, and then no page
            // context exists to release.
            if (_jspxFactory != null) _jspxFactory.releasePageContext(pageContext);
            // Runs on every exit path, so each handler taken in initTaglibLookup is handed back.
            cleanupTaglibLookup(request, _jspx_TagLookup);
        }
    }

    /**
     * Maps each local lookup name to a handler, where getTagHandler is given a request-level key
     * and the class to use. Five of the eight entries are reused for several tags in _jspService.
     */
    private HashMap initTaglibLookup(HttpServletRequest request) {
        HashMap _jspx_TagLookup = new HashMap();
        _jspx_TagLookup.put("_jspx_th_tiles_useAttribute_0",
            (UseAttributeTag) getTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
                "org.apache.struts.taglib.tiles.UseAttributeTag"));
        _jspx_TagLookup.put("_jspx_th_ibmcommon_setPluginInformation_0",
            (PluginInformationTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
                "com.ibm.ws.console.taglib.common.PluginInformationTag"));
        _jspx_TagLookup.put("_jspx_th_ibmcommon_detectLocale_0",
            (DetectLocaleTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
                "com.ibm.ws.console.taglib.common.DetectLocaleTag"));
        _jspx_TagLookup.put("_jspx_th_bean_message_0",
            (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937",
                "org.apache.struts.taglib.bean.MessageTag"));
        // Serves seven of the eight message tags; only the wizard description uses the other
        // message handler.
        _jspx_TagLookup.put("_jspx_th_bean_message_1",
            (MessageTag) getTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
                "org.apache.struts.taglib.bean.MessageTag"));
        _jspx_TagLookup.put("_jspx_th_html_text_0",
            (TextTag) getTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888",
                "org.apache.struts.taglib.html.TextTag"));
        _jspx_TagLookup.put("_jspx_th_ibmcommon_info_0",
            (InfoTag) getTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
                "com.ibm.ws.console.taglib.common.InfoTag"));
        _jspx_TagLookup.put("_jspx_th_html_textarea_0",
            (TextareaTag) getTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1981007664",
                "org.apache.struts.taglib.html.TextareaTag"));
        return _jspx_TagLookup;
    }

    /**
     * Returns each handler under the same request-level key used in initTaglibLookup, so every key
     * pair must match exactly.
     */
    private void cleanupTaglibLookup(HttpServletRequest request, HashMap _jspx_TagLookup) {
        putTagHandler(request, "org.apache.struts.taglib.tiles.UseAttributeTag_-1682844335",
            (UseAttributeTag) _jspx_TagLookup.get("_jspx_th_tiles_useAttribute_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.PluginInformationTag_721785107",
            (PluginInformationTag) _jspx_TagLookup.get("_jspx_th_ibmcommon_setPluginInformation_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.DetectLocaleTag_855270119",
            (DetectLocaleTag) _jspx_TagLookup.get("_jspx_th_ibmcommon_detectLocale_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-233276937",
            (MessageTag) _jspx_TagLookup.get("_jspx_th_bean_message_0"));
        putTagHandler(request, "org.apache.struts.taglib.bean.MessageTag_-1729453182",
            (MessageTag) _jspx_TagLookup.get("_jspx_th_bean_message_1"));
        putTagHandler(request, "org.apache.struts.taglib.html.TextTag_526663888",
            (TextTag) _jspx_TagLookup.get("_jspx_th_html_text_0"));
        putTagHandler(request, "com.ibm.ws.console.taglib.common.InfoTag_369059331",
            (InfoTag) _jspx_TagLookup.get("_jspx_th_ibmcommon_info_0"));
        putTagHandler(request, "org.apache.struts.taglib.html.TextareaTag_1981007664",
            (TextareaTag) _jspx_TagLookup.get("_jspx_th_html_textarea_0"));
    }

    static {
        // Runs at class load after the earlier static block, and gives every final fragment its
        // value.
        String str;
        str = "\n"; _jsp_string1 = str.toCharArray();
        str = "\n\n"; _jsp_string2 = str.toCharArray();
        str = "\n\n\n"; _jsp_string3 = str.toCharArray();
        // Opens the html, body and table markup and the first row's label cell.
        str = "\n\n<html>\n<body>\n<table border=\"0\" cellpadding=\"3\" cellspacing=\"1\" width=\"100%\" \tsummary=\"List table\">\n\t<tbody>\n\t\t<tr valign=\"top\">\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap width=\"20%\">\n\t\t\t\t"; _jsp_string4 = str.toCharArray();
        str = "\n\t\t\t\t<br /><br />\n    \t\t \t<span class=\"requiredField\">\n\t               <label for=\"name\" title='"; _jsp_string5 = str.toCharArray();
        str = "'>\n\t                <img id=\"requiredImage\" src=\"images/attend.gif\" width=\"8\" height=\"8\" align=\"absmiddle\" alt=\""; _jsp_string6 = str.toCharArray();
        str = "\">\n                    "; _jsp_string7 = str.toCharArray();
        str = "\n\t               </label>\n\t     \t    </span>\n                <br>\n                "; _jsp_string8 = str.toCharArray();
        str = "\n            </td>\n\t"; _jsp_string9 = str.toCharArray();
        str = "  \n"; _jsp_string10 = str.toCharArray();
        str = "<!-- \n        "; _jsp_string11 = str.toCharArray();
        str = "<td class=\"table-text\" valign=\"top\" width=\"33%\">\n           "; _jsp_string12 = str.toCharArray();
        str = "\n           "; _jsp_string13 = str.toCharArray();
        // Closes the first comment and the first row, opens the description row, and leaves a
        // title attribute open.
        str = "\n        </td>\n-->\n\n\t\t</tr>\n\t\t<tr valign=\"top\">\n\t\t\t<td class=\"table-text\" scope=\"row\" nowrap width=\"20%\">\n                <label for=\"description\" title='"; _jsp_string14 = str.toCharArray();
        str = "'>\n                 "; _jsp_string15 = str.toCharArray();
        str = "\n                </label>\n                <br>\n                "; _jsp_string16 = str.toCharArray();
        str = "\n            </td>\n\t\t\t"; _jsp_string17 = str.toCharArray();
        str = "<!-- \n\t\t     "; _jsp_string18 = str.toCharArray();
        str = "<td class=\"table-text\" valign=\"top\" width=\"33%\">\n\t           "; _jsp_string19 = str.toCharArray();
        str = "\n\t           "; _jsp_string20 = str.toCharArray();
        str = "\n\t        </td>\n -->\n\t\t\t\t\n\t\t</tr>\n\n\n\t</tbody>\n</table>\n</body>\n</html>\n"; _jsp_string21 = str.toCharArray();
    }
}
